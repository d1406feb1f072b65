/*
 * Runs the hyperbola input screens through Screens and checks the texts and graph window of the
 * result screen each opens. open types the centre and one pair into chosen fields and asserts
 * which result class that pair led to, and tres types the five coefficients of the general-form
 * screen. assertTexts compares tv0 onward in order, and assertShows checks that given points fall
 * inside the window. assertUno and assertDos gather the checks shared by the cases that reach a =
 * 3, b = 4 around (-0.5, -2.5).
 */
package com.syvatia.conics.analyticgeometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hyperbola screens, run as a user does: type on the screen's keyboard, press calculate, read the result. */
@RunWith(RobolectricTestRunner.class)
public class HiperbolaTest {
    // (x+0.5)^2/9 - (y+2.5)^2/16 = 1 and its vertical twin, reached from every pair but (b, e).
    private static final String UNO_FORM = "$$\\frac{(x+0.5)^2}{9}-\\frac{(y+2.5)^2}{16}=1$$";
    /**
     * 16(x+0.5)²-9(y+2.5)²=144 expands to 16x²-9y²+16x-45y-196.25=0, and times 4 this gives these
     * whole coefficients.
     */
    private static final String UNO_GENERAL = "$$64x^2-36y^2+64x-180y-785=0$$";
    /**
     * The foci are at h±c = -0.5±5 and the vertices at h±a = -0.5±3, all on y = k.
     */
    private static final String UNO_POINTS = " $$\\small F(h+c,k)=(4.5,-2.5) , F'(h-c,k)=(-5.5,-2.5)$$"
            + " $$\\small V(h+a,k)=(2.5,-2.5) , V'(h-a,k)=(-3.5,-2.5)$$  ";
    private static final String DOS_FORM = "$$\\frac{(y+2.5)^2}{9}-\\frac{(x+0.5)^2}{16}=1$$";
    /**
     * Here the y² term leads: 16(y+2.5)²-9(x+0.5)²=144 expands to 16y²-9x²+80y-9x-46.25=0, which
     * appears times 4.
     */
    private static final String DOS_GENERAL = "$$64y^2-36x^2+320y-36x-185=0$$";
    /**
     * Everything lies on x = h: the foci are at k±c = 2.5 and -7.5, and the vertices at k±a = 0.5
     * and -5.5.
     */
    private static final String DOS_POINTS = " $$\\small F(h,k+c)=(-0.5,2.5) , F'(h,k-c)=(-0.5,-7.5)$$"
            + " $$\\small V(h,k+a)=(-0.5,0.5) , V'(h,k-a)=(-0.5,-5.5)$$  ";
    /**
     * The coefficients come in the order x², y², x, y, constant, as 16, -9, -32, 36, -56 does for
     * 16x²-9y²-32x+36y-56=0.
     */
    private static final int[] TRES_FIELDS = {R.id.editText, R.id.editText2, R.id.editText3, R.id.editText4, R.id.editText5};

    /** Types the centre and one pair on the input screen and opens the result screen it starts. */
    private static Activity open(Class<? extends Activity> input, Class<?> result, String h, String k,
                                 int field1, String value1, int field2, String value2) {
        // field1 and field2 pick which two of a, b, c and e are typed, and the rest stay empty.
        Activity screen = Screens.calculate(Screens.start(input), new int[]{R.id.h, R.id.k, field1, field2},
                h, k, value1, value2);
        // The pair typed decides which of the five result screens opens, so the class is checked
        // before any text.
        assertEquals(result, screen.getClass());
        return screen;
    }

    private static Activity tres(String... coefficients) {
        return Screens.calculate(Screens.start(HiperbolaCasoTres.class), TRES_FIELDS, coefficients);
    }

    /** Asserts the texts of tv0, tv1, ... in order; null skips a view. */
    private static void assertTexts(Activity screen, String... texts) {
        // There are seven ids, so more than seven texts run past the array.
        int[] ids = {R.id.tv0, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                // The message tv plus the index names the view whose text differed.
                assertEquals("tv" + i, texts[i], Screens.text(screen, ids[i]));
            }
        }
    }

    /** Asserts that the graph's window shows each point, given as x, y pairs. */
    private static void assertShows(Activity screen, double... points) {
        // w holds minX, maxX, minY and maxY, and each point must lie inside with the bounds
        // included.
        double[] w = Screens.window(screen);
        for (int i = 0; i < points.length; i += 2) {
            assertTrue(Arrays.toString(w) + " misses (" + points[i] + ", " + points[i + 1] + ")",
                    w[0] <= points[i] && points[i] <= w[1] && w[2] <= points[i + 1] && points[i + 1] <= w[3]);
        }
    }

    private static void assertUno(Activity screen, String asymptotes) {
        assertTexts(screen, null, UNO_FORM, UNO_GENERAL, null, null, UNO_POINTS);
        // Only the start of tv4 is compared, so a caller can check the first asymptote alone or
        // both.
        assertTrue(Screens.text(screen, R.id.tv4), Screens.text(screen, R.id.tv4).startsWith(asymptotes));
        // The vertices (-3.5, -2.5) and (2.5, -2.5) must lie inside the window.
        assertShows(screen, -3.5, -2.5, 2.5, -2.5);
    }

    private static void assertDos(Activity screen) {
        assertTexts(screen, null, DOS_FORM, DOS_GENERAL, null, null, DOS_POINTS);
        // For the vertical hyperbola the slope is a/b: y+2.5 = 0.75(x+0.5) gives y = 0.75x-2.125.
        assertTrue(Screens.text(screen, R.id.tv4).startsWith(" $$\\small  l1: y=0.75x-2.125 = "));
        // The vertices (-0.5, 0.5) and (-0.5, -5.5) must lie inside the window.
        assertShows(screen, -0.5, 0.5, -0.5, -5.5);
    }

    @Test
    public void unoFromAAndB() {
        // a = 3 and b = 4 give c = √(9+16) = 5 and e = 5/3 ≈ 1.667.
        Activity screen = open(HiperbolaCasoUno.class, HiperbolaCasoUnoResultado1.class, "-0.5", "-2.5", R.id.a, "3", R.id.b, "4");
        assertTexts(screen, null, null, null, "$$c=\\sqrt{a^2+b^2}=5 , e=1.667$$");
        // y+2.5 = ±(4/3)(x+0.5) gives l1: y = 1.333x-1.833 and l2: y = -1.333x-3.167.
        assertUno(screen, " $$\\small  l1: y=1.333x-1.833 = \\frac{b}{a}x+(k-\\frac{bh}{a})$$ $$\\small l2: y=-1.333x-3.167 = ");
    }

    @Test
    public void unoFromAAndC() {
        // a = 3 and c = 5 give b = √(25-9) = 4.
        Activity screen = open(HiperbolaCasoUno.class, HiperbolaCasoUnoResultado2.class, "-0.5", "-2.5", R.id.a, "3", R.id.c, "5");
        assertTexts(screen, "$$ b=4.0$$", null, null, "$$ e=1.667$$");
        assertUno(screen, " $$\\small  l1: y=1.333x-1.833 = ");
    }

    @Test
    public void unoFromAAndE() {
        // e = 5/3 is typed as a fraction, giving c = a·e = 5 and then b = 4.
        Activity screen = open(HiperbolaCasoUno.class, HiperbolaCasoUnoResultado3.class, "-0.5", "-2.5", R.id.a, "3", R.id.e, "5/3");
        assertTexts(screen, "$$ b=4.0$$", null, null, "$$c=\\sqrt{a^2+b^2}=5$$");
        assertUno(screen, " $$\\small  l1: y=1.333x-1.833 = ");
    }

    @Test
    public void unoFromBAndC() {
        // b = 4 and c = 5 give a = √(25-16) = 3.
        Activity screen = open(HiperbolaCasoUno.class, HiperbolaCasoUnoResultado4.class, "-0.5", "-2.5", R.id.b, "4", R.id.c, "5");
        assertTexts(screen, "$$ a=3.0$$", null, null, "$$ e=1.667$$");
        assertUno(screen, " $$\\small  l1: y=1.333x-1.833 = ");
        // textView0 restates the centre and the pair as typed, with whole values shown without
        // decimals.
        assertEquals("The data are \nC(-0.5;-2.5), b=4 and , c=5", Screens.text(screen, R.id.textView0));
    }

    @Test
    public void unoFromBAndE() {
        // b = 3 and e = 1.25 give a = 3/√(1.5625-1) = 4 and c = 5, so here a² = 16 and b² = 9.
        // 9(x+0.5)²-16(y+2.5)²=144 times 4 is the general form shown.
        Activity screen = open(HiperbolaCasoUno.class, HiperbolaCasoUnoResultado5.class, "-0.5", "-2.5", R.id.b, "3", R.id.e, "1.25");
        assertTexts(screen, "$$ a=4.0$$", "$$\\frac{(x+0.5)^2}{16}-\\frac{(y+2.5)^2}{9}=1$$",
                "$$36x^2-64y^2+36x-320y-967=0$$", "$$c=\\sqrt{a^2+b^2}=5$$", null,
                " $$\\small F(h+c,k)=(4.5,-2.5) , F'(h-c,k)=(-5.5,-2.5)$$ $$\\small V(h+a,k)=(3.5,-2.5) , V'(h-a,k)=(-4.5,-2.5)$$  ");
        // The vertices are at h±a = 3.5 and -4.5 on y = -2.5.
        assertShows(screen, -4.5, -2.5, 3.5, -2.5);
    }

    @Test
    public void dosFromAAndB() {
        // The vertical screen takes the same pairs as the horizontal one and must land on
        // DOS_FORM.
        Activity screen = open(HiperbolaCasoDos.class, HiperbolaCasoDosResultado1.class, "-0.5", "-2.5", R.id.a, "3", R.id.b, "4");
        assertTexts(screen, null, null, null, "$$c=\\sqrt{a^2+b^2}=5 , e=1.667$$");
        assertDos(screen);
    }

    @Test
    public void dosFromAAndC() {
        Activity screen = open(HiperbolaCasoDos.class, HiperbolaCasoDosResultado2.class, "-0.5", "-2.5", R.id.a, "3", R.id.c, "5");
        assertTexts(screen, "$$ b=4.0$$", null, null, "$$ e=1.667$$");
        assertDos(screen);
    }

    @Test
    public void dosFromAAndE() {
        Activity screen = open(HiperbolaCasoDos.class, HiperbolaCasoDosResultado3.class, "-0.5", "-2.5", R.id.a, "3", R.id.e, "5/3");
        assertTexts(screen, "$$ b=4.0$$", null, null, "$$c=\\sqrt{a^2+b^2}=5 $$");
        assertDos(screen);
    }

    @Test
    public void dosFromBAndC() {
        Activity screen = open(HiperbolaCasoDos.class, HiperbolaCasoDosResultado4.class, "-0.5", "-2.5", R.id.b, "4", R.id.c, "5");
        assertTexts(screen, "$$ a=3.0$$", null, null, "$$ e=1.667$$");
        assertDos(screen);
    }

    @Test
    public void dosFromBAndE() {
        // The vertical twin of unoFromBAndE: a = 4 puts the vertices at k±a = 1.5 and -6.5.
        Activity screen = open(HiperbolaCasoDos.class, HiperbolaCasoDosResultado5.class, "-0.5", "-2.5", R.id.b, "3", R.id.e, "1.25");
        assertTexts(screen, "$$ a=4.0$$", "$$\\frac{(y+2.5)^2}{16}-\\frac{(x+0.5)^2}{9}=1$$",
                "$$36y^2-64x^2+180y-64x-367=0$$", "$$c=\\sqrt{a^2+b^2}=5 $$", null,
                " $$\\small F(h,k+c)=(-0.5,2.5) , F'(h,k-c)=(-0.5,-7.5)$$ $$\\small V(h,k+a)=(-0.5,1.5) , V'(h,k-a)=(-0.5,-6.5)$$  ");
        assertShows(screen, -0.5, 1.5, -0.5, -6.5);
    }

    @Test
    public void tresHorizontalEitherWayRound() {
        // (x-1)^2/2.25 - (y-2)^2/4 = 1, written once with +x^2 and once with +y^2
        for (String[] equation : new String[][]{{"16", "-9", "-32", "36", "-56"}, {"-16", "9", "32", "-36", "56"}}) {
            Activity screen = tres(equation);
            // c = √(2.25+4) = 2.5 and e = 2.5/1.5. The asymptotes y-2 = ±(4/3)(x-1) give
            // 1.333x+0.667 and -1.333x+3.333.
            assertTexts(screen, null, "$$ C(h;k) = (+1;+2)$$", "$$ a = 1.5   ,    b = 2$$", "$$ c = 2.5    ,   e = 1.667$$",
                    "$$\\frac{(x-1)^2}{2.25}-\\frac{(y-2)^2}{4}=1$$",
                    " $$\\small  l1: y=1.333x+0.667 = \\frac{b}{a}x+(k-\\frac{bh}{a})$$ $$\\small l2: y=-1.333x+3.333 = -\\frac{b}{a}x+(k+\\frac{bh}{a})$$  ",
                    " $$\\small F(h+c,k)=(3.5,2) , F'(h-c,k)=(-1.5,2)$$ $$\\small V(h+a,k)=(2.5,2) , V'(h-a,k)=(-0.5,2)$$  ");
            assertShows(screen, -0.5, 2, 2.5, 2);
        }
    }

    @Test
    public void tresVerticalEitherWayRound() {
        // (y-2)^2/4 - (x-1)^2/9 = 1, written once with +y^2 and once with +x^2
        for (String[] equation : new String[][]{{"-4", "9", "8", "-36", "-4"}, {"4", "-9", "-8", "36", "4"}}) {
            Activity screen = tres(equation);
            // a = 2 and b = 3 give c = √13 ≈ 3.606 and e ≈ 1.803, with the vertices at k±a = 4 and
            // 0.
            assertTexts(screen, null, "$$ C(h;k) = (+1;+2)$$", "$$ a = 2   ,    b = 3$$", "$$ c = +3.606    ,   e = 1.803$$",
                    "$$\\frac{(y-2)^2}{4}-\\frac{(x-1)^2}{9}=1$$", null,
                    " $$\\small F(h,k+c)=(1,5.606) , F'(h,k-c)=(1,-1.606)$$ $$\\small V(h,k+a)=(1,4) , V'(h,k-a)=(1,-0)$$  ");
            assertShows(screen, 1, 4, 1, 0);
        }
    }

    @Test
    public void dosGeneralFormWithTheCentreOnAnAxis() {
        // The first four pairs give a = 3 and b = 4. The fifth, b = 3 with e = 1.25, gives a = 4,
        // hence its different expected form.
        String[][] pairs = {{"3", "4"}, {"3", "5"}, {"3", "5/3"}, {"4", "5"}, {"3", "1.25"}};
        int[][] fields = {{R.id.a, R.id.b}, {R.id.a, R.id.c}, {R.id.a, R.id.e}, {R.id.b, R.id.c}, {R.id.b, R.id.e}};
        Class<?>[] results = {HiperbolaCasoDosResultado1.class, HiperbolaCasoDosResultado2.class,
                HiperbolaCasoDosResultado3.class, HiperbolaCasoDosResultado4.class, HiperbolaCasoDosResultado5.class};
        for (int i = 0; i < 5; i++) {
            // With centre (0, 2), 16(y-2)²-9x²=144 has no x term because h is 0.
            Activity screen = open(HiperbolaCasoDos.class, results[i], "0", "2", fields[i][0], pairs[i][0], fields[i][1], pairs[i][1]);
            assertTexts(screen, null, null, i < 4 ? "$$16y^2-9x^2-64y-80=0$$" : "$$9y^2-16x^2-36y-108=0$$");
            // With centre (2, 0), 16y²-9(x-2)²=144 has no y term because k is 0.
            screen = open(HiperbolaCasoDos.class, results[i], "2", "0", fields[i][0], pairs[i][0], fields[i][1], pairs[i][1]);
            assertTexts(screen, null, null, i < 4 ? "$$16y^2-9x^2+36x-180=0$$" : "$$9y^2-16x^2+64x-208=0$$");
        }
    }

    @Test
    public void generalFormsFromInexactSquares() {
        // The derived square comes out as 5.000000000000001, 11.250000000000002 or 3.2000000000000006.
        // Last, a² = 81/16 = 5.0625 shows as 5.062, yet the general form stays exact.
        int[][] fields = {{R.id.a, R.id.c}, {R.id.a, R.id.e}, {R.id.b, R.id.c}, {R.id.b, R.id.e}};
        // inputs[i] holds h, k and the pair values. Rows 0 to 3 go to HiperbolaCasoUno and rows 4
        // to 7 to HiperbolaCasoDos, and fields[i % 4] reuses the same four field pairs for both
        // halves.
        String[][] inputs = {{"-1", "-2", "2", "3"}, {"-1/2", "-3/2", "3", "1.5"}, {"-1", "-2", "2", "3"}, {"-1", "-2", "2", "1.5"},
                {"-1/2", "-3/2", "2", "3"}, {"-1", "-2", "3", "1.5"}, {"1/2", "3/2", "2", "3"}, {"-1/2", "-3/2", "4", "5/3"}};
        Class<?>[] results = {HiperbolaCasoUnoResultado2.class, HiperbolaCasoUnoResultado3.class, HiperbolaCasoUnoResultado4.class,
                HiperbolaCasoUnoResultado5.class, HiperbolaCasoDosResultado2.class, HiperbolaCasoDosResultado3.class,
                HiperbolaCasoDosResultado4.class, HiperbolaCasoDosResultado5.class};
        // In the first case a = 2 and c = 3 give b² = 5, and 5(x+1)²-4(y+2)²=20 expands to
        // 5x²-4y²+10x-16y-31=0.
        String[] general = {"$$5x^2-4y^2+10x-16y-31=0$$", "$$20x^2-16y^2+20x-48y-211=0$$", "$$4x^2-5y^2+8x-20y-36=0$$",
                "$$5x^2-4y^2+10x-16y-27=0$$", "$$20y^2-16x^2+60y-16x-39=0$$", "$$5y^2-4x^2+20y-8x-29=0$$",
                "$$16y^2-20x^2-48y+20x-49=0$$", "$$64y^2-36x^2+192y-36x-441=0$$"};
        for (int i = 0; i < 8; i++) {
            assertTexts(open(i < 4 ? HiperbolaCasoUno.class : HiperbolaCasoDos.class, results[i], inputs[i][0], inputs[i][1],
                    fields[i % 4][0], inputs[i][2], fields[i % 4][1], inputs[i][3]), null, null, general[i]);
        }
        // b = 3 and e = 5/3 give a = 3/(4/3) = 9/4, so a² = 5.0625. 9(x-1)²-5.0625(y-2)²=45.5625
        // times 16/9 is 16(x-1)²-9(y-2)²=81, which expands to the form shown.
        assertTexts(open(HiperbolaCasoUno.class, HiperbolaCasoUnoResultado5.class, "1", "2", R.id.b, "3", R.id.e, "5/3"),
                null, "$$\\frac{(x-1)^2}{5.062}-\\frac{(y-2)^2}{9}=1$$", "$$16x^2-9y^2-32x+36y-101=0$$");
    }

    @Test
    public void generalFormsFromManyDecimals() {
        // Two or three decimals used to wrap the int products of numerators and squared
        // denominators around; several of these coefficients are past the int range.
        Object[][] cases = {
                {HiperbolaCasoUnoResultado1.class, "0.125", "0.375", R.id.a, "1.234", R.id.b, "2.071",
                        "4289041000000x^2-1522756000000y^2-1072260250000x+1142067000000y-6678284213871"},
                {HiperbolaCasoUnoResultado2.class, "0.125", "0.375", R.id.a, "1.234", R.id.c, "3.071",
                        "1581657000000x^2-304551200000y^2-395414250000x+228413400000y-2426591808567"},
                {HiperbolaCasoUnoResultado3.class, "0.15", "0.35", R.id.a, "1.23", R.id.e, "1.23",
                        "6411250x^2-12500000y^2-1923375x+8750000y-11086577"},
                {HiperbolaCasoUnoResultado4.class, "0.125", "0.375", R.id.b, "2.071", R.id.c, "3.071",
                        "34312328000x^2-41136000000y^2-8578082000x+30852000000y-181682610451"},
                {HiperbolaCasoUnoResultado5.class, "0.15", "0.35", R.id.b, "2.07", R.id.e, "1.23",
                        "2051600x^2-4000000y^2-615480x+2800000y-17583439"},
                {HiperbolaCasoDosResultado1.class, "0.125", "0.375", R.id.a, "1.234", R.id.b, "2.071",
                        "4289041000000y^2-1522756000000x^2-3216780750000y+380689000000x-5951809588871"},
                {HiperbolaCasoDosResultado2.class, "0.15", "0.35", R.id.a, "1.23", R.id.c, "3.07",
                        "158240000y^2-30258000x^2-110768000y+9077400x-220697701"},
                {HiperbolaCasoDosResultado3.class, "0.125", "0.375", R.id.a, "1.234", R.id.e, "1.234",
                        "130689000000y^2-250000000000x^2-98016750000y+62500000000x-184535568259"},
                {HiperbolaCasoDosResultado4.class, "0.15", "0.35", R.id.b, "2.07", R.id.c, "3.07",
                        "17139600y^2-20560000x^2-11997720y+6168000x-86460543"},
                {HiperbolaCasoDosResultado5.class, "0.125", "0.375", R.id.b, "2.071", R.id.e, "1.234",
                        "8364096y^2-16000000x^2-6273072y+4000000x-67698455"}};
        // Each row holds the result class, h, k, the first field id and value, the second field id
        // and value, and the expected general form without its =0.
        for (Object[] c : cases) {
            Class<?> result = (Class<?>) c[0];
            // The input screen comes from the result class's simple name, so each row names only
            // the result.
            Class<? extends Activity> input = result.getSimpleName().startsWith("HiperbolaCasoUno")
                    ? HiperbolaCasoUno.class : HiperbolaCasoDos.class;
            // In the third row b²/a² = e²-1 = 0.5129, the same ratio as 6411250 : 12500000.
            assertTexts(open(input, result, (String) c[1], (String) c[2], (int) c[3], (String) c[4], (int) c[5], (String) c[6]),
                    null, null, "$$" + c[7] + "=0$$");
        }
    }

    @Test
    public void fociAreNotReplacedByTheBoxCorners() {
        // k ± b has more than three decimals here, and the foci are not whole.
        assertTexts(open(HiperbolaCasoUno.class, HiperbolaCasoUnoResultado2.class, "1", "2", R.id.a, "1", R.id.c, "2.5"),
                null, null, null, null, null, " $$\\small F(h+c,k)=(3.5,2) , F'(h-c,k)=(-1.5,2)$$ $$\\small V(h+a,k)=(2,2) , V'(h-a,k)=(-0,2)$$  ");
        // a = 1 and e = 1.5 give c = 1.5, so the foci are at 1±1.5 = 2.5 and -0.5.
        assertTexts(open(HiperbolaCasoUno.class, HiperbolaCasoUnoResultado3.class, "1", "2", R.id.a, "1", R.id.e, "1.5"),
                null, null, null, null, null, " $$\\small F(h+c,k)=(2.5,2) , F'(h-c,k)=(-0.5,2)$$ $$\\small V(h+a,k)=(2,2) , V'(h-a,k)=(-0,2)$$  ");
        // b = 1.0001 and c = 2.5 give a = √(6.25-1.00020001) ≈ 2.291. The vertices are at 1±2.291
        // while the foci stay whole.
        assertTexts(open(HiperbolaCasoUno.class, HiperbolaCasoUnoResultado4.class, "1", "2", R.id.b, "1.0001", R.id.c, "2.5"),
                null, null, null, null, null, " $$\\small F(h+c,k)=(3.5,2) , F'(h-c,k)=(-1.5,2)$$ $$\\small V(h+a,k)=(3.291,2) , V'(h-a,k)=(-1.291,2)$$  ");
        // On the vertical screen a = 1 and e = 1.5 put the foci at k±1.5 and the vertices at k±1.
        assertTexts(open(HiperbolaCasoDos.class, HiperbolaCasoDosResultado3.class, "1", "2", R.id.a, "1", R.id.e, "1.5"),
                null, null, null, null, null, " $$\\small F(h,k+c)=(1,3.5) , F'(h,k-c)=(1,0.5)$$ $$\\small V(h,k+a)=(1,3) , V'(h,k-a)=(1,1)$$  ");
        // 4x²-y²+2x+y-2=0 completes to 4(x+0.25)²-(y-0.5)²=2. This gives a² = 0.5, b² = 2 and c =
        // √2.5 ≈ 1.581, so the foci are at -0.25±1.581.
        assertTexts(tres("4", "-1", "2", "1", "-2"), null, null, null, null, null, null,
                " $$\\small F(h+c,k)=(1.331,0.5) , F'(h-c,k)=(-1.831,0.5)$$ $$\\small V(h+a,k)=(0.457,0.5) , V'(h-a,k)=(-0.957,0.5)$$  ");
        // This is the same equation with x and y swapped, giving the vertical hyperbola centred at
        // (0.5, -0.25).
        assertTexts(tres("-1", "4", "1", "2", "-2"), null, null, null, null, null, null,
                " $$\\small F(h,k+c)=(0.5,1.331) , F'(h,k-c)=(0.5,-1.831)$$ $$\\small V(h,k+a)=(0.5,0.457) , V'(h,k-a)=(0.5,-0.957)$$  ");
    }

    @Test
    public void anEmptyFieldIsReportedAndNothingOpens() {
        // h, a and b are typed but k is left empty, so the error lands on k and nothing starts.
        for (Class<? extends Activity> input : Arrays.asList(HiperbolaCasoUno.class, HiperbolaCasoDos.class)) {
            Activity screen = Screens.start(input);
            Screens.type(screen, R.id.h, "1");
            Screens.type(screen, R.id.a, "3");
            Screens.type(screen, R.id.b, "4");
            screen.findViewById(R.id.btncalcular).performClick();
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertEquals("Falta el dato!", String.valueOf(((EditText) screen.findViewById(R.id.k)).getError()));
        }
        Activity screen = Screens.start(HiperbolaCasoTres.class);
        for (int i = 0; i < 4; i++) {
            // Only the first four coefficients are typed, and the constant field stays empty.
            Screens.type(screen, TRES_FIELDS[i], "1");
        }
        screen.findViewById(R.id.btncalcular).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("Falta el dato!", String.valueOf(((EditText) screen.findViewById(R.id.editText5)).getError()));
    }

    @Test
    public void aHalfTypedNumberIsReportedAndNothingOpens() {
        for (Class<? extends Activity> input : Arrays.asList(HiperbolaCasoUno.class, HiperbolaCasoDos.class)) {
            Activity screen = Screens.start(input);
            Screens.type(screen, R.id.h, "1");
            // k holds 2/, a fraction with no denominator, and b holds a lone minus. Only k's error
            // is checked.
            Screens.type(screen, R.id.k, "2/");
            Screens.type(screen, R.id.a, "3");
            Screens.type(screen, R.id.b, "-");
            screen.findViewById(R.id.btncalcular).performClick();
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertEquals("Dato no válido!", String.valueOf(((EditText) screen.findViewById(R.id.k)).getError()));
        }
        // The lone minus sits first in the x² field, then in the x field.
        String[][] equations = {{"-", "9", "8", "-36", "-4"}, {"-4", "9", "-", "-36", "-4"}};
        for (int i = 0; i < 2; i++) {
            Activity screen = Screens.start(HiperbolaCasoTres.class);
            for (int f = 0; f < 5; f++) {
                Screens.type(screen, TRES_FIELDS[f], equations[i][f]);
            }
            screen.findViewById(R.id.btncalcular).performClick();
            assertNull(shadowOf(screen).getNextStartedActivity());
            // TRES_FIELDS[2 * i] is editText for the first row and editText3 for the second, the
            // fields where each minus was typed.
            assertEquals("Dato no válido!", String.valueOf(((EditText) screen.findViewById(TRES_FIELDS[2 * i])).getError()));
        }
    }

    @Test
    public void tresRefusesAZeroSquareTerm() {
        Activity screen = Screens.start(HiperbolaCasoTres.class);
        // A zero x² coefficient leaves no hyperbola, so editText gets the error.
        String[] equation = {"0", "9", "8", "-36", "-4"};
        for (int f = 0; f < 5; f++) {
            Screens.type(screen, TRES_FIELDS[f], equation[f]);
        }
        screen.findViewById(R.id.btncalcular).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("No corresponde a una hiperbola", String.valueOf(((EditText) screen.findViewById(R.id.editText)).getError()));
    }

    @Test
    public void largeWholeNumbersAreReadAsTyped() {
        int[] fields = {R.id.h, R.id.k, R.id.a, R.id.b, R.id.c, R.id.e};
        // Rows 0 to 4 centre at (30000, 0), and every pair there gives c = 5. Rows 5 and 6 put c =
        // 30000 at the origin.
        String[][] inputs = {{"30000", "0", "3", "4"}, {"30000", "0", "3", null, "5"}, {"30000", "0", "3", null, null, "5/3"},
                {"30000", "0", null, "4", "5"}, {"30000", "0", null, "3", null, "1.25"},
                {"0", "0", "3", null, "30000"}, {"0", "0", null, "4", "30000"}};
        // foci[i / 5][j] picks the horizontal text (j = 0) or the vertical text (j = 1) for each
        // group of rows.
        String[][] foci = {{"F(h+c,k)=(30005,0) , F'(h-c,k)=(29995,0)", "F(h,k+c)=(30000,5) , F'(h,k-c)=(30000,-5)"},
                {"F(h+c,k)=(30000,0) , F'(h-c,k)=(-30000,0)", "F(h,k+c)=(0,30000) , F'(h,k-c)=(0,-30000)"}};
        for (int i = 0; i < inputs.length; i++) {
            for (int j = 0; j < 2; j++) {
                Class<? extends Activity> input = j == 0 ? HiperbolaCasoUno.class : HiperbolaCasoDos.class;
                Activity screen = Screens.start(input);
                for (int f = 0; f < inputs[i].length; f++) {
                    if (inputs[i][f] != null) {
                        Screens.type(screen, fields[f], inputs[i][f]);
                    }
                }
                // Every value was typed above, so Screens.calculate gets no further field ids, and
                // tv5 holds the foci.
                String shown = Screens.text(Screens.calculate(screen, new int[0]), R.id.tv5);
                assertTrue(shown, shown.contains(foci[i / 5][j]));
            }
        }
        // 30000x²-y²-30000=0 divided by 30000 is x²-y²/30000=1.
        assertTexts(tres("30000", "-1", "0", "0", "-30000"), null, null, null, null, "$$\\frac{x^2}{1}-\\frac{y^2}{30000}=1$$");
    }
}
