/*
 * Runs the ellipse input screens through Screens and checks what the result screen shows. fill
 * starts an input screen and types values by position into the UNO or TRES field ids, and open
 * then presses calculate and returns the started result screen. assertRefused clicks the button
 * itself and checks that nothing starts and that the field carries the error. The cases cover each
 * pair of known values for ElipseCasoUno and ElipseCasoDos, the general-form screen
 * ElipseCasoTres, exact general forms from fractions and long decimals, the graph window, and
 * refused input.
 */
package com.syvatia.conics.analyticgeometry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ellipse screens, run as a user does: type on the screen's keyboard, calculate, read the result. */
@RunWith(RobolectricTestRunner.class)
public class ElipseTest {
    /**
     * This is the field order for ElipseCasoUno and ElipseCasoDos: value i passed to fill goes to
     * entry i. So {"-0.5", "1.5", null, "3", "4"} types h, k, b and c and leaves a and e empty.
     */
    private static final int[] UNO = {R.id.h, R.id.k, R.id.a, R.id.b, R.id.c, R.id.e};
    /**
     * These are the coefficient fields of ElipseCasoTres in the order x², y², x, y, constant. For
     * example, 1, 4, -2, 0, -3 stands for x²+4y²-2x-3=0.
     */
    private static final int[] TRES = {R.id.editText, R.id.editText2, R.id.editText3, R.id.editText4, R.id.editText5};
    /**
     * This error is expected on R.id.e when e = 1 is typed, with either a or b as the other value.
     */
    private static final String E_RANGE = "La excentricidad debe ser 1 > e > 0";

    // The ellipse centred at (-0.5, 1.5) with a = 5, b = 3, c = 4: its negative non-whole coordinates
    // used to lose their "-".
    private static final String UNO_EQ = "$$\\frac{(x+0.5)^2}{25}+\\frac{(y-1.5)^2}{9}=1$$";
    /**
     * 9(x+0.5)²+25(y-1.5)²=225 expands to 9x²+25y²+9x-75y-166.5=0, and doubling clears the half to
     * give these whole coefficients.
     */
    private static final String UNO_GENERAL = "$$18x^2+50y^2+18x-150y-333=0$$";
    /**
     * The foci are at h±c = -0.5±4, the vertices at h±a = -0.5±5 and the points B at k±b = 1.5±3.
     * The spaces are part of the exact text compared.
     */
    private static final String UNO_POINTS = " $$\\small F(h+c,k)=(3.5,1.5) , F'(h-c,k)=(-4.5,1.5)$$ $$\\small "
            + "A(h+a,k)=(4.5,1.5) , A'(h-a,k)=(-5.5,1.5)$$  $$\\small B(h,k+b)=(-0.5,4.5) , B'(h,k-b)=(-0.5,-1.5)$$ ";
    /**
     * This is the same ellipse with a² = 25 under the y term, as ElipseCasoDos writes it.
     */
    private static final String DOS_EQ = "$$\\frac{(x+0.5)^2}{9}+\\frac{(y-1.5)^2}{25}=1$$";
    /**
     * 25(x+0.5)²+9(y-1.5)²=225 expands to 25x²+9y²+25x-27y-198.5=0, which is doubled here.
     */
    private static final String DOS_GENERAL = "$$50x^2+18y^2+50x-54y-397=0$$";
    /**
     * The foci and vertices now lie on x = h: k±c gives 5.5 and -2.5, and k±a gives 6.5 and -3.5.
     */
    private static final String DOS_POINTS = " $$\\small F(h,k+c)=(-0.5,5.5) , F'(h,k-c)=(-0.5,-2.5)$$ $$\\small "
            + "A(h,k+a)=(-0.5,6.5) , A'(h,k-a)=(-0.5,-3.5)$$  $$\\small B(h+b,k)=(2.5,1.5) , B'(h-b,k)=(-3.5,1.5)$$ ";

    /** Types the given values (null leaves a field empty) on the input screen. */
    private static Activity fill(Class<? extends Activity> input, String... values) {
        Activity screen = Screens.start(input);
        for (int i = 0; i < values.length; i++) {
            // A null value is not typed at all, so that field stays blank and the screen works
            // from the values that were typed.
            if (values[i] != null) {
                // ElipseCasoTres has its own five field ids, and every other input class is typed
                // through UNO.
                Screens.type(screen, (input == ElipseCasoTres.class ? TRES : UNO)[i], values[i]);
            }
        }
        return screen;
    }

    /** Fills the input screen, presses calculate and returns the result screen it opens. */
    private static Activity open(Class<? extends Activity> input, String... values) {
        // fill has already typed every value, so no further field ids are passed to
        // Screens.calculate.
        return Screens.calculate(fill(input, values), new int[0]);
    }

    /** Pressing calculate opens nothing and puts the message on the field. */
    private static void assertRefused(int field, String message, Class<? extends Activity> input, String... values) {
        Activity screen = fill(input, values);
        // The button is clicked directly because a refused input starts no result screen for
        // Screens.calculate to return.
        screen.findViewById(R.id.btncalcular).performClick();
        // getNextStartedActivity returns null when the click started no activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(message, ((EditText) screen.findViewById(field)).getError().toString());
    }

    /**
     * Takes view ids and expected texts alternately. Each id is boxed by the varargs and cast back
     * to Integer, and an odd count runs past the array.
     */
    private static void assertShows(Activity result, Object... idsAndTexts) {
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            assertEquals(idsAndTexts[i + 1], Screens.text(result, (Integer) idsAndTexts[i]));
        }
    }

    private static void assertWindow(Activity result, double... minXmaxXminYmaxY) {
        // Screens.window gives minX, maxX, minY and maxY in that order, and each is matched within
        // 1e-9.
        assertArrayEquals(minXmaxXminYmaxY, Screens.window(result), 1e-9);
    }

    @Test
    public void unoFromAAndB() {
        // With h = -0.5, k = 1.5, a = 5 and b = 3, c = √(25-9) = 4 and e = c/a = 0.8, as tv3
        // shows.
        Activity result = open(ElipseCasoUno.class, "-0.5", "1.5", "5", "3");
        assertEquals(ElipseCasoUnoResultado1.class, result.getClass());
        assertShows(result, R.id.tv1, UNO_EQ, R.id.tv2, UNO_GENERAL, R.id.tv3, "$$c=\\sqrt{a^2-b^2}=4 , e=0.8$$",
                R.id.tv4, UNO_POINTS);
    }

    @Test
    public void unoFromAAndC() {
        // a = 5 and c = 4 give b = √(25-16) = 3, which tv0 shows with one decimal.
        Activity result = open(ElipseCasoUno.class, "-0.5", "1.5", "5", null, "4");
        assertEquals(ElipseCasoUnoResultado2.class, result.getClass());
        assertShows(result, R.id.tv0, "$$ b=3.0$$", R.id.tv1, UNO_EQ, R.id.tv2, UNO_GENERAL, R.id.tv3, "$$ e=0.8$$",
                R.id.tv4, UNO_POINTS);
    }

    /** The centre used to be taken as (|h|, |k|). */
    @Test
    public void unoFromAAndE() {
        // e = 0.8 with a = 5 gives c = 4 and b = 3, the same ellipse as the cases before.
        Activity result = open(ElipseCasoUno.class, "-0.5", "1.5", "5", null, null, "0.8");
        assertEquals(ElipseCasoUnoResultado3.class, result.getClass());
        assertShows(result, R.id.tv0, "$$ b=3.0$$", R.id.tv2, UNO_GENERAL, R.id.tv3, "$$c=\\sqrt{a^2-b^2}=4$$",
                R.id.tv4, UNO_POINTS);
        // The window is 15.5 wide on both axes and holds every point, from x = -5.5 to 4.5 and
        // from y = -1.5 to 4.5.
        assertWindow(result, -8.5, 7, -7, 8.5);
    }

    @Test
    public void unoFromBAndC() {
        // b = 3 and c = 4 give a = √(9+16) = 5.
        Activity result = open(ElipseCasoUno.class, "-0.5", "1.5", null, "3", "4");
        assertEquals(ElipseCasoUnoResultado4.class, result.getClass());
        assertShows(result, R.id.tv0, "$$ a=5.0$$", R.id.tv1, UNO_EQ, R.id.tv2, UNO_GENERAL, R.id.tv3, "$$ e=0.8$$",
                R.id.tv4, UNO_POINTS);
    }

    @Test
    public void unoFromBAndE() {
        // b = 3 and e = 0.6 give a = 3/√(1-0.36) = 3.75, so a² = 14.0625 (shown as 14.062) and c =
        // a·e = 2.25. b² = 9 and a² = 14.0625 stand as 64 : 100, which are the x² and y²
        // coefficients.
        Activity result = open(ElipseCasoUno.class, "-0.5", "1.5", null, "3", null, "0.6");
        assertEquals(ElipseCasoUnoResultado5.class, result.getClass());
        assertShows(result, R.id.tv1, "$$\\frac{(x+0.5)^2}{14.062}+\\frac{(y-1.5)^2}{9}=1$$",
                R.id.tv2, "$$64x^2+100y^2+64x-300y-659=0$$", R.id.tv3, "$$c=\\sqrt{a^2-b^2}=2.25$$",
                R.id.tv4, " $$\\small F(h+c,k)=(1.75,1.5) , F'(h-c,k)=(-2.75,1.5)$$ $$\\small A(h+a,k)=(3.25,1.5) , "
                        + "A'(h-a,k)=(-4.25,1.5)$$  $$\\small B(h,k+b)=(-0.5,4.5) , B'(h,k-b)=(-0.5,-1.5)$$ ");
    }

    @Test
    public void dosFromAAndB() {
        // The vertical counterpart of unoFromAAndB uses the same inputs and is checked against the
        // DOS texts.
        Activity result = open(ElipseCasoDos.class, "-0.5", "1.5", "5", "3");
        assertEquals(ElipseCasoDosResultado1.class, result.getClass());
        assertShows(result, R.id.tv1, DOS_EQ, R.id.tv2, DOS_GENERAL, R.id.tv3, "$$c=\\sqrt{a^2-b^2}=4 , e=0.8$$",
                R.id.tv4, DOS_POINTS);
    }

    @Test
    public void dosFromAAndC() {
        Activity result = open(ElipseCasoDos.class, "-0.5", "1.5", "5", null, "4");
        assertEquals(ElipseCasoDosResultado2.class, result.getClass());
        assertShows(result, R.id.tv0, "$$ b=3.0$$", R.id.tv1, DOS_EQ, R.id.tv2, DOS_GENERAL, R.id.tv4, DOS_POINTS);
    }

    /** The general form used to be the horizontal one, and b's denominator was taken times a's. */
    @Test
    public void dosFromAAndE() {
        // Fractions are typed as text: a = 5/2 and e = 3/5 give c = 1.5 and b = √(6.25-2.25) = 2.
        // Then 25(x-1)²+16(y-2)²=100 expands to the general form shown.
        Activity result = open(ElipseCasoDos.class, "1", "2", "5/2", null, null, "3/5");
        assertEquals(ElipseCasoDosResultado3.class, result.getClass());
        assertShows(result, R.id.tv0, "$$ b=2.0$$", R.id.tv1, "$$\\frac{(x-1)^2}{4}+\\frac{(y-2)^2}{6.25}=1$$",
                R.id.tv2, "$$25x^2+16y^2-50x-64y-11=0$$", R.id.tv4, " $$\\small F(h,k+c)=(1,3.5) , F'(h,k-c)=(1,0.5)$$ "
                        + "$$\\small A(h,k+a)=(1,4.5) , A'(h,k-a)=(1,-0.5)$$  $$\\small B(h+b,k)=(3,2) , B'(h-b,k)=(-1,2)$$ ");
    }

    /** The general form used to be the horizontal one. */
    @Test
    public void dosFromBAndC() {
        // b = 3 and c = 4 give a = √(b²+c²) = 5, the formula tv0 states.
        Activity result = open(ElipseCasoDos.class, "-0.5", "1.5", null, "3", "4");
        assertEquals(ElipseCasoDosResultado4.class, result.getClass());
        assertShows(result, R.id.tv0, "$$ a=\\sqrt{b^2+c^2}=5.0$$", R.id.tv1, DOS_EQ, R.id.tv2, DOS_GENERAL,
                R.id.tv4, DOS_POINTS);
    }

    /** Every value here used to be cut to a whole number, and the general form was the horizontal one. */
    @Test
    public void dosFromBAndE() {
        // b = 3 and e = 0.6 give a = 3.75 and c = 2.25, which put the foci at k±c = 3.75 and
        // -0.75. Because a² = 14.0625 now sits under y, the ratio turns to 100 : 64.
        Activity result = open(ElipseCasoDos.class, "-0.5", "1.5", null, "3", null, "0.6");
        assertEquals(ElipseCasoDosResultado5.class, result.getClass());
        assertShows(result, R.id.tv0, "$$ a=\\frac{b}{\\sqrt{1-e^2}}=3.75$$",
                R.id.tv2, "$$100x^2+64y^2+100x-192y-731=0$$", R.id.tv3, "$$c=\\sqrt{a^2-b^2}=2.25$$",
                R.id.tv4, " $$\\small F(h,k+c)=(-0.5,3.75) , F'(h,k-c)=(-0.5,-0.75)$$ $$\\small A(h,k+a)=(-0.5,5.25) , "
                        + "A'(h,k-a)=(-0.5,-2.25)$$  $$\\small B(h+b,k)=(2.5,1.5) , B'(h-b,k)=(-3.5,1.5)$$ ");
    }

    /** A worked-out a² or b² such as 7.000000000000001 overflowed the general form; 6.1875 must not become the 6.188 shown. */
    @Test
    public void generalFormsFromInexactSquares() {
        // Each row is a value array for fill. The first gives a = 4 and c = 3, so b² = 16-9 = 7,
        // and 7(x+1)²+16(y+2)²=112 expands to 7x²+16y²+14x+64y-41=0.
        String[][] uno = {{"-1", "-2", "4", null, "3"}, {"-1", "-2", "4", null, null, "0.5"}, {"-1/2", "-3/2", null, "2", "1"},
                {"1", "2", null, "3", null, "0.8"}, {"1", "2", "2.5", null, "0.25"}, {"1", "2", "1.5", null, null, "0.5"},
                {"1", "2", null, "1.5", "0.25"}};
        // dos[0] moves the centre to (1/2, 3/2). Then 16(x-0.5)²+7(y-1.5)²=112 expands to
        // 16x²+7y²-16x-21y-92.25=0, and times 4 this is the first dosGeneral entry.
        String[][] dos = {{"1/2", "3/2", "4", null, "3"}, {"-1", "-2", "4", null, null, "0.5"}, {"-1", "-2", null, "2", "1"},
                {"1", "2", null, "3", null, "0.8"}, {"1", "2", "2.5", null, "0.25"}, {"1", "2", "1.5", null, null, "0.5"},
                {"1", "2", null, "1.5", "0.25"}};
        // The fifth row has a = 2.5 and c = 0.25, so b² = 6.1875. Times 64 it becomes 396 against
        // a²·64 = 400, rather than a rounded 6.188.
        String[] unoGeneral = {"7x^2+16y^2+14x+64y-41", "3x^2+4y^2+6x+16y-29", "16x^2+20y^2+16x+60y-31",
                "9x^2+25y^2-18x-100y-116", "396x^2+400y^2-792x-1600y-479", "12x^2+16y^2-24x-64y+49",
                "144x^2+148y^2-288x-592y+403"};
        String[] dosGeneral = {"64x^2+28y^2-64x-84y-369", "4x^2+3y^2+8x+12y-32", "5x^2+4y^2+10x+16y+1",
                "25x^2+9y^2-50x-36y-164", "400x^2+396y^2-800x-1584y-491", "16x^2+12y^2-32x-48y+37",
                "148x^2+144y^2-296x-576y+391"};
        // uno[i] and dos[i] run in one pass, each checked against the expected general form at the
        // same index.
        for (int i = 0; i < uno.length; i++) {
            assertShows(open(ElipseCasoUno.class, uno[i]), R.id.tv2, "$$" + unoGeneral[i] + "=0$$");
            assertShows(open(ElipseCasoDos.class, dos[i]), R.id.tv2, "$$" + dosGeneral[i] + "=0$$");
        }
    }

    /** A negative centre used to show as "+-" in (x-h) and (y-k). */
    @Test
    public void negativeCentresShowOneSign() {
        // a = 5 with e = 0.6 gives c = 3 and b = 4, and b = 4 with e = 0.6 gives a = 4/0.8 = 5. So
        // both ElipseCasoDos rows below share this equation.
        String vertical = "$$\\frac{(x+0.5)^2}{16}+\\frac{(y+1.5)^2}{25}=1$$";
        assertShows(open(ElipseCasoUno.class, "-1", "-2", "5", null, null, "0.8"), R.id.tv1,
                "$$\\frac{(x+1)^2}{25}+\\frac{(y+2)^2}{9}=1$$");
        // -1/3 and -2/3 appear rounded to three decimals, as 0.333 and 0.667, each after a single
        // plus sign.
        assertShows(open(ElipseCasoUno.class, "-1/3", "-2/3", "5", null, null, "0.8"), R.id.tv1,
                "$$\\frac{(x+0.333)^2}{25}+\\frac{(y+0.667)^2}{9}=1$$");
        assertShows(open(ElipseCasoDos.class, "-1/2", "-3/2", "5", null, null, "0.6"), R.id.tv1, vertical);
        assertShows(open(ElipseCasoDos.class, "-1/2", "-3/2", null, "4", null, "0.6"), R.id.tv1, vertical);
    }

    /** Both major axes; the standard form used to show (x+h). */
    @Test
    public void tresFromGeneralForm() {
        // x²+4y²-2x-3=0 completes to (x-1)²+4y²=4. This gives a = 2, b = 1 and c = √3, so the foci
        // sit at 1±1.732.
        Activity result = open(ElipseCasoTres.class, "1", "4", "-2", "0", "-3");
        assertShows(result, R.id.tv1, "$$ C(h;k) = (+1;+0)$$", R.id.tv2, "$$ a = 2$$ $$ b = 1$$",
                R.id.tv4, "$$\\frac{(x-1)^2}{4}+\\frac{y^2}{1}=1$$", R.id.tv5, " $$\\small F(h+c,k)=(2.732,0) , "
                        + "F'(h-c,k)=(-0.732,0)$$ $$\\small A(h+a,k)=(3,0) , A'(h-a,k)=(-1,0)$$  $$\\small B(h,k+b)=(1,1) , "
                        + "B'(h,k-b)=(1,-1)$$ ");
        // 4x²+y²-8x+4y+1=0 completes to 4(x-1)²+(y+2)²=7. The larger denominator 7 is under y, so
        // the major axis is vertical, with c = √5.25 ≈ 2.291.
        result = open(ElipseCasoTres.class, "4", "1", "-8", "4", "1");
        assertShows(result, R.id.tv1, "$$ C(h;k) = (+1;-2)$$", R.id.tv4, "$$\\frac{(x-1)^2}{1.75}+\\frac{(y+2)^2}{7}=1$$",
                R.id.tv5, " $$\\small F(h,k+c)=(1,0.291) , F'(h,k-c)=(1,-4.291)$$ $$\\small A(h,k+a)=(1,0.646) , "
                        + "A'(h,k-a)=(1,-4.646)$$  $$\\small B(h+b,k)=(2.323,-2) , B'(h-b,k)=(-0.323,-2)$$ ");
    }

    /** -x²-4y²+2x+3=0 is the ellipse above; its major axis used to be picked by signed comparison. */
    @Test
    public void tresWithBothSquaresNegative() {
        // Every coefficient of the first equation above is negated here, and the screen must still
        // give a = 2, b = 1, c = √3 and e = √3/2.
        Activity result = open(ElipseCasoTres.class, "-1", "-4", "2", "0", "3");
        assertShows(result, R.id.tv2, "$$ a = 2$$ $$ b = 1$$", R.id.tv3, "$$ c = +1.732    ,   e = 0.866$$",
                R.id.tv4, "$$\\frac{(x-1)^2}{4}+\\frac{y^2}{1}=1$$");
    }

    /** With |h| = |k| the window used to leave the centre's offset out, so this ellipse was off screen. */
    @Test
    public void windowReachesACentreAtTenTen() {
        // Every case has centre (10, 10) and a = 2, with b and c following from the other value.
        // The ElipseCasoTres row x²+4y²-20x-80y+496=0 completes to (x-10)²+4(y-10)²=4.
        Activity[] results = {open(ElipseCasoUno.class, "10", "10", "2", "1"),
                open(ElipseCasoUno.class, "10", "10", "2", null, "1.5"),
                open(ElipseCasoUno.class, "10", "10", "2", null, null, "0.5"),
                open(ElipseCasoUno.class, "10", "10", null, "1.2", "1.6"),
                open(ElipseCasoUno.class, "10", "10", null, "1.2", null, "0.8"),
                open(ElipseCasoDos.class, "10", "10", "2", "1"),
                open(ElipseCasoDos.class, "10", "10", "2", null, "1.5"),
                open(ElipseCasoDos.class, "10", "10", "2", null, null, "0.5"),
                open(ElipseCasoDos.class, "10", "10", null, "1.2", "1.6"),
                open(ElipseCasoDos.class, "10", "10", null, "1.2", null, "0.8"),
                open(ElipseCasoTres.class, "1", "4", "-20", "-80", "496")};
        for (Activity result : results) {
            // All eleven results share one window, 15.6 wide, running from -2.8 to 12.8 on both
            // axes.
            assertWindow(result, -2.8, 12.8, -2.8, 12.8);
        }
    }

    @Test
    public void eccentricityOneIsRefused() {
        // e = 1 is refused with a or with b as the other value, on both screens. With b, a =
        // b/√(1-e²) would have a zero denominator.
        assertRefused(R.id.e, E_RANGE, ElipseCasoUno.class, "1", "2", "5", null, null, "1");
        assertRefused(R.id.e, E_RANGE, ElipseCasoUno.class, "1", "2", null, "3", null, "1");
        assertRefused(R.id.e, E_RANGE, ElipseCasoDos.class, "1", "2", "5", null, null, "1");
        assertRefused(R.id.e, E_RANGE, ElipseCasoDos.class, "1", "2", null, "3", null, "1");
    }

    @Test
    public void missingFieldIsReported() {
        // An empty h is reported on h itself, while the general-form screen reports its empty
        // constant on editText5.
        assertRefused(R.id.h, "Falta el dato!", ElipseCasoUno.class, null, "2", "5", "3");
        assertRefused(R.id.h, "Falta el dato!", ElipseCasoDos.class, null, "2", "5", "3");
        assertRefused(R.id.editText5, "Falta el dato!", ElipseCasoTres.class, "1", "4", "-2", "0");
    }

    /** Whole numbers of five digits used to be scaled by 10 per digit and overflow int, and the checks refused them. */
    @Test
    public void largeWholeNumbersAreReadAsTyped() {
        // The first five rows put the centre at (30000, 0), and every pair there works out to a =
        // 5 and b = 3. The last two put a = 30000 at the origin.
        String[][] inputs = {{"30000", "0", "5", "3"}, {"30000", "0", "5", null, "4"}, {"30000", "0", "5", null, null, "0.8"},
                {"30000", "0", null, "3", "4"}, {"30000", "0", null, "3", null, "0.8"},
                {"0", "0", "30000", "4"}, {"0", "0", "30000", null, "4"}};
        // i / 5 picks shown[0] for the first five rows and shown[1] for the last two. Entry 0 of
        // each is checked on ElipseCasoUno and entry 1 on ElipseCasoDos.
        String[][] shown = {{"A(h+a,k)=(30005,0) , A'(h-a,k)=(29995,0)", "B(h+b,k)=(30003,0) , B'(h-b,k)=(29997,0)"},
                {"A(h+a,k)=(30000,0) , A'(h-a,k)=(-30000,0)", "A(h,k+a)=(0,30000) , A'(h,k-a)=(0,-30000)"}};
        for (int i = 0; i < inputs.length; i++) {
            String uno = Screens.text(open(ElipseCasoUno.class, inputs[i]), R.id.tv4);
            String dos = Screens.text(open(ElipseCasoDos.class, inputs[i]), R.id.tv4);
            assertTrue(uno, uno.contains(shown[i / 5][0]));
            assertTrue(dos, dos.contains(shown[i / 5][1]));
        }
        // 30000x²+30000y²-30000=0 divides down to x²+y²=1.
        assertShows(open(ElipseCasoTres.class, "30000", "30000", "0", "0", "-30000"), R.id.tv4,
                "$$\\frac{x^2}{1}+\\frac{y^2}{1}=1$$");
        // x²+4y²-2x-30000=0 completes to (x-1)²+4y²=30001, so the y denominator is 30001/4 =
        // 7500.25.
        assertShows(open(ElipseCasoTres.class, "1", "4", "-2", "0", "-30000"), R.id.tv4,
                "$$\\frac{(x-1)^2}{30001}+\\frac{y^2}{7500.25}=1$$");
    }

    /** Text such as "1/" used to crash the input screen, or the result screen for the general form's last fields. */
    @Test
    public void partlyTypedNumbersOpenNothing() {
        for (Class<? extends Activity> input : new Class[]{ElipseCasoUno.class, ElipseCasoDos.class}) {
            // The b field holds 3/, a fraction with no denominator, so the click must start
            // nothing.
            Activity screen = fill(input, "1", "2", "5", "3/");
            screen.findViewById(R.id.btncalcular).performClick();
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
        // A lone minus in the constant field gets Dato inválido. The next line shows that a zero
        // x² coefficient gets its own message on editText.
        assertRefused(R.id.editText5, "Dato inválido", ElipseCasoTres.class, "1", "4", "-2", "0", "-");
        assertRefused(R.id.editText, "No corresponde a una elipse", ElipseCasoTres.class, "0", "4", "-2", "0", "-3");
    }

    /** With a, b and c all typed, each pair used to open its own result screen. */
    @Test
    public void oneClickOpensOneScreen() {
        for (Class<? extends Activity> input : new Class[]{ElipseCasoUno.class, ElipseCasoDos.class}) {
            // a, b and c are all typed. The first getNextStartedActivity call takes the one
            // started screen, and a second call must find none.
            Activity screen = fill(input, "1", "2", "5", "3", "4");
            screen.findViewById(R.id.btncalcular).performClick();
            shadowOf(screen).getNextStartedActivity();
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    /** Two- and three-decimal values used to overflow int in the general form. */
    @Test
    public void generalFormsFromManyDecimals() {
        // b² = 5.01²-3.07² = 15.6752, so once the decimals are cleared the x² coefficient is
        // 15.6752·10⁸ = 1567520000. The constant is past the int range.
        assertShows(open(ElipseCasoUno.class, "0.01", "0.03", "5.01", null, "3.07"), R.id.tv2,
                "$$1567520000x^2+2510010000y^2-31350400x-150600600y-39342492991=0$$");
        assertShows(open(ElipseCasoUno.class, "0.15", "0.35", "1.23", null, null, "0.123"), R.id.tv2,
                "$$1231088750x^2+1250000000y^2-369326625x-875000000y-1681689673=0$$");
        assertShows(open(ElipseCasoDos.class, "0.15", "0.35", null, "1.23", null, "0.123"), R.id.tv2,
                "$$400000000x^2+393948400y^2-120000000x-275763880y-547901321=0$$");
        assertShows(open(ElipseCasoDos.class, "0.01", "0.03", "5.01", null, "3.07"), R.id.tv2,
                "$$2510010000x^2+1567520000y^2-50200200x-94051200y-39343246983=0$$");
        assertShows(open(ElipseCasoDos.class, "0.15", "0.35", "1.23", null, null, "0.123"), R.id.tv2,
                "$$1250000000x^2+1231088750y^2-375000000x-861762125y-1683580798=0$$");
        assertShows(open(ElipseCasoUno.class, "0.15", "0.35", null, "1.23", null, "0.123"), R.id.tv2,
                "$$393948400x^2+400000000y^2-118184520x-280000000y-547296161=0$$");
        assertShows(open(ElipseCasoUno.class, "0.01", "0.03", "5.01", "3.07"), R.id.tv2,
                "$$942490000x^2+2510010000y^2-18849800x-150600600y-23654239991=0$$");
        assertShows(open(ElipseCasoUno.class, "0.01", "0.03", null, "3.07", "4.01"), R.id.tv2,
                "$$942490000x^2+2550500000y^2-18849800x-153030000y-24035817751=0$$");
        // ElipseCasoDos puts a² = 5.499025 under x² and b² = 1.522756 under y², each scaled by
        // 4·10¹⁰ in the coefficients shown.
        assertShows(open(ElipseCasoDos.class, "0.015", "-0.125", "2.345", "1.234"), R.id.tv2,
                "$$219961000000x^2+60910240000y^2-6598830000x+15227560000y-333945718791=0$$");
        assertShows(open(ElipseCasoDos.class, "0.015", "-0.125", null, "1.234", "2.345"), R.id.tv2,
                "$$7021781000000x^2+1522756000000y^2-210653430000x+380689000000y-10667086185211=0$$");
    }
}
