/*
 * Robolectric tests for the four circle input screens. They check that each screen turns its typed
 * numbers into the standard and general equations, the radius, the centre and the graph window
 * shown on the result screen, and that bad input is flagged. Each result test goes through run,
 * which starts an input screen, fills the first fields in FIELDS order and passes them to
 * Screens.calculate. The Activity that call returns is read as the result screen. Input screens
 * that take fewer than six numbers use only the leading ids of FIELDS.
 */
package com.syvatia.conics.analyticgeometry;

import static com.syvatia.conics.analyticgeometry.Screens.calculate;
import static com.syvatia.conics.analyticgeometry.Screens.start;
import static com.syvatia.conics.analyticgeometry.Screens.text;
import static com.syvatia.conics.analyticgeometry.Screens.window;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.jjoe64.graphview.GraphView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CircunferenciaTest {
    /**
     * Field ids in the order the screens read them; the empty and malformed tests index into this
     * array by field position.
     */
    private static final int[] FIELDS = {R.id.editText, R.id.editText2, R.id.editText3, R.id.editText4,
            R.id.editText5, R.id.editText6};

    /**
     * Trims FIELDS to as many ids as there are values, so a three-value screen such as the
     * centre-and-radius one gets only the first three ids.
     */
    private static Activity run(Class<? extends Activity> screen, String... input) {
        return calculate(start(screen), java.util.Arrays.copyOf(FIELDS, input.length), input);
    }

    @Test
    public void centreAndRadius() {
        // Centre (2;-3) and R = 4 expand to x²-4x+4 + y²+6y+9 - 16, which gives the constant -3 in
        // tv2.
        Activity result = run(CircunferenciaCasoUno.class, "2", "-3", "4");
        assertEquals("$$(x-2.0)^2+(y+3.0)^2=16.0$$", text(result, R.id.tv1));
        assertEquals("$$x^2+y^2-4x+6y-3=0$$", text(result, R.id.tv2));
        // The four values are an x range and then a y range. -5.6..8.6 covers x from -2 to 6, and
        // -8.6..5.6 covers y from -7 to 1.
        assertArrayEquals(new double[]{-5.6, 8.6, -8.6, 5.6}, window(result), 1e-9);
    }

    @Test
    public void centreAndPoint() {
        // The radius is the distance from (1;2) to (4;6): √(3²+4²) = 5. The general constant is
        // 1+4-25 = -20.
        Activity result = run(CircunferenciaCasoDos.class, "1", "2", "4", "6");
        assertEquals("$$R = 5.0 $$", text(result, R.id.tv3));
        assertEquals("$$(x-1.0)^2+(y-2.0)^2=25.0$$", text(result, R.id.tv1));
        assertEquals("$$x^2+y^2-2x-4y-20=0$$", text(result, R.id.tv2));
    }

    @Test
    public void centreEqualToPointIsAPointAtThatCentre() {
        // A point typed on the centre gives R = 0, and both tv1 and tv3 report a point rather than
        // an equation.
        Activity result = run(CircunferenciaCasoDos.class, "1", "2", "1", "2");
        assertEquals("C(h;k) = (1;2) \n Is a point. Not a circumferece", text(result, R.id.tv1));
        assertEquals("R = 0 \n Is a point. Not a circumferece", text(result, R.id.tv3));
    }

    /** x²+y²+4x-6y-3=0 has its centre at (-D/2, -E/2) = (-2, 3), also in the graph. */
    @Test
    public void generalForm() {
        // The inputs are D, E and F. R² = 2² + 3² - (-3) = 16, so R = 4.
        Activity result = run(CircunferenciaCasoTres.class, "4", "-6", "-3");
        assertEquals("$$(x+2.0)^2+(y-3.0)^2=16.0$$", text(result, R.id.tv1));
        assertEquals("$$R = 4.0 $$", text(result, R.id.tv3));
        assertArrayEquals(new double[]{-8.6, 5.6, -5.6, 8.6}, window(result), 1e-9);
    }

    @Test
    public void generalFormOfAPointNamesItsCentre() {
        // For D = 2, E = -4, F = 5, the centre is (-1;2) and R² = 1 + 4 - 5 = 0, so the screen
        // names the centre as a point.
        assertEquals("C(h;k) = (-1.0;2.0) \n Is a point. Not a circumferece",
                text(run(CircunferenciaCasoTres.class, "2", "-4", "5"), R.id.tv1));
        // k = -1/32 has more than three decimals
        assertEquals("C(h;k) = (-0.0;-0.031) \n Is a point. Not a circumferece",
                text(run(CircunferenciaCasoTres.class, "0", "1/16", "1/1024"), R.id.tv1));
    }

    @Test
    public void threePoints() {
        // The points (0;0), (4;0) and (0;6) give centre (2;3) and R² = 4 + 9 = 13. The constant 4
        // + 9 - 13 = 0 is left out of tv2.
        Activity result = run(CircunferenciaCasoCuatro.class, "0", "0", "4", "0", "0", "6");
        assertEquals("$$C(h;k) = (2.0;3.0)$$", text(result, R.id.tv4));
        assertEquals("$$R = 3.606 $$", text(result, R.id.tv3));
        assertEquals("$$(x-2.0)^2+(y-3.0)^2=13.0$$", text(result, R.id.tv1));
        assertEquals("$$x^2+y^2-4.0x-6.0y=0$$", text(result, R.id.tv2));
        // the upper half is drawn across the circle, from h-R to about h+R
        GraphView graph = result.findViewById(R.id.graph);
        // Series 0 is the drawn upper half. Its left end must be exactly h-R, while its right end
        // only has to come within 0.01 of h+R.
        assertEquals(2 - Math.sqrt(13), graph.getSeries().get(0).getLowestValueX(), 1e-9);
        assertEquals(2 + Math.sqrt(13), graph.getSeries().get(0).getHighestValueX(), 0.01);
    }

    @Test
    public void threePointsCentreWithNegativeCoordinates() {
        assertEquals("$$C(h;k) = (-2.0;-3.0)$$",
                text(run(CircunferenciaCasoCuatro.class, "0", "0", "-4", "0", "0", "-6"), R.id.tv4));
        // -2/3 halved is -1/3, which tv4 shows rounded to three decimals as -0.333.
        assertEquals("$$C(h;k) = (-0.333;-0.333)$$",
                text(run(CircunferenciaCasoCuatro.class, "0", "0", "-2/3", "0", "0", "-2/3"), R.id.tv4));
    }

    /** A negative centre used to be printed as "+-" inside (x-h) and (y-k). */
    @Test
    public void threePointsShiftOfANegativeCentre() {
        // Centre (-4;0) and R = 2. With k = 0 the y term is written as a bare y² with no shift.
        assertEquals("$$(x+4.0)^2+y^2=4.0$$",
                text(run(CircunferenciaCasoCuatro.class, "-2", "0", "-4", "2", "-6", "0"), R.id.tv1));
        // The three points give centre (-0.5;-1.5). (-0.5;1) lies 2.5 above it, so R² = 6.25.
        assertEquals("$$(x+0.5)^2+(y+1.5)^2=6.25$$",
                text(run(CircunferenciaCasoCuatro.class, "-3", "-3/2", "2", "-3/2", "-1/2", "1"), R.id.tv1));
    }

    /** Centre (10, 10), R = 1 on each screen: the window reaches past the circle, not only ±1.4 round the origin. */
    @Test
    public void windowHoldsCircleWhenAbsHEqualsAbsK() {
        // The same circle is described four ways: centre and radius, centre and point (11;10),
        // general form 100+100-199 = 1, and three points on the circle.
        Activity[] results = {run(CircunferenciaCasoUno.class, "10", "10", "1"),
                run(CircunferenciaCasoDos.class, "10", "10", "11", "10"),
                run(CircunferenciaCasoTres.class, "-20", "-20", "199"),
                run(CircunferenciaCasoCuatro.class, "9", "10", "11", "10", "10", "11")};
        for (Activity result : results) {
            // The x range -1.4..11.4 holds the circle's 9..11 and also the origin; the y range is
            // the same.
            assertArrayEquals(new double[]{-1.4, 11.4, -1.4, 11.4}, window(result), 1e-9);
        }
    }

    @Test
    public void emptyFieldIsFlaggedAndNothingOpens() {
        // Each row gives the screen, how many fields it has, and the error expected on its last
        // field.
        Object[][] cases = {{CircunferenciaCasoUno.class, 3, "Escribe el número R!"},
                {CircunferenciaCasoDos.class, 4, "Escribe el número y0!"},
                {CircunferenciaCasoTres.class, 3, "Escribe el número F!"},
                {CircunferenciaCasoCuatro.class, 6, "Escribe el número y3!"}};
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            Activity screen = start((Class<? extends Activity>) c[0]);
            // Only the fields before the last are filled with "1", so the last one stays empty
            // when calculate is pressed.
            int last = (Integer) c[1] - 1;
            for (int i = 0; i < last; i++) {
                Screens.type(screen, FIELDS[i], "1");
            }
            screen.findViewById(R.id.btncalcular).performClick();
            assertEquals(c[2], ((EditText) screen.findViewById(FIELDS[last])).getError().toString());
            // No next activity means the result screen was never started.
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    /** A half-typed number used to crash the input screen or the result screen. */
    @Test
    public void malformedNumberIsFlaggedAndNothingOpens() {
        // Each row gives the screen, the typed values, the index of the field expected to carry
        // the error, and that error. The bad entries are a trailing slash, a lone sign and a lone
        // point.
        Object[][] cases = {{CircunferenciaCasoUno.class, new String[]{"1", "2", "5/"}, 2, "Escribe el número R!"},
                {CircunferenciaCasoUno.class, new String[]{"-", "2", "3"}, 0, "Escribe el número h!"},
                {CircunferenciaCasoDos.class, new String[]{"1", "2", ".", "4"}, 2, "Escribe el número x0!"},
                {CircunferenciaCasoTres.class, new String[]{"4", "-6", "3/"}, 2, "Escribe el número F!"},
                {CircunferenciaCasoCuatro.class, new String[]{"0", "0", "4", "-", "0", "6"}, 3, "Escribe el número y2!"}};
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            Activity screen = start((Class<? extends Activity>) c[0]);
            String[] input = (String[]) c[1];
            for (int i = 0; i < input.length; i++) {
                Screens.type(screen, FIELDS[i], input[i]);
            }
            screen.findViewById(R.id.btncalcular).performClick();
            // The malformed field gets the same message text as an empty field on these screens.
            assertEquals(c[3], ((EditText) screen.findViewById(FIELDS[(Integer) c[2]])).getError().toString());
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    /** Products of the decimals' denominators used to overflow int and show wrong coefficients. */
    @Test
    public void decimalCentresGiveTheRightGeneralEquation() {
        // Centre (1.001;2.001) with R = 3 gives x²+y²-2.002x-4.002y-3.993998. Multiplied by
        // 500000, every coefficient becomes a whole number.
        assertEquals("$$500000x^2+500000y^2-1001000x-2001000y-1996999=0$$",
                text(run(CircunferenciaCasoUno.class, "1.001", "2.001", "3"), R.id.tv2));
        // The constant here is about 3.75·10⁹, above the int maximum of 2147483647.
        assertEquals("$$5000x^2+5000y^2-5000100x-100y-3750049999=0$$",
                text(run(CircunferenciaCasoDos.class, "500.01", "0.01", "-500", "0"), R.id.tv2));
    }

    /** The slope test missed these collinear decimals and showed a circle of radius about 10^16. */
    @Test
    public void threeCollinearDecimalPointsAreNotACircle() {
        // All three points satisfy y = 3x.
        Activity result = run(CircunferenciaCasoCuatro.class, "0.1", "0.3", "0.2", "0.6", "0.7", "2.1");
        assertEquals("Three points in a same straight line  \n Not a circumference", text(result, R.id.tv3));
        assertEquals("Three points in a same straight line \n Not a circumference", text(result, R.id.tv4));
    }

    @Test
    public void backButtonsReturnToTheMenuAndToTheInput() {
        Class<?>[] inputs = {CircunferenciaCasoUno.class, CircunferenciaCasoDos.class, CircunferenciaCasoTres.class,
                CircunferenciaCasoCuatro.class};
        // One valid input row per screen, in the same order as inputs, used to reach each result
        // screen.
        String[][] data = {{"1", "1", "1"}, {"1", "1", "2", "2"}, {"0", "0", "-1"}, {"0", "0", "1", "0", "0", "1"}};
        for (int i = 0; i < inputs.length; i++) {
            @SuppressWarnings("unchecked")
            Activity input = start((Class<? extends Activity>) inputs[i]);
            // Pressed before anything is typed, the input screen's back button must start the
            // Circunferencia menu.
            input.findViewById(R.id.btnatras).performClick();
            assertEquals(Circunferencia.class.getName(),
                    shadowOf(input).getNextStartedActivity().getComponent().getClassName());
            // A fresh input screen of the same class is started for the calculation, and the
            // result's back button must lead to that class.
            Activity result = run(input.getClass(), data[i]);
            result.findViewById(R.id.btnatras).performClick();
            assertEquals(inputs[i].getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Whole numbers of five digits used to be scaled by 10 per digit and overflow int; R = 30000 was refused. */
    @Test
    public void largeWholeNumbersAreReadAsTyped() {
        // A five-digit centre must appear as typed, 30000.0.
        assertEquals("$$(x-30000.0)^2+y^2=1.0$$", text(run(CircunferenciaCasoUno.class, "30000", "0", "1"), R.id.tv1));
        // 1 + 4 - 30000² = -899999995.
        assertEquals("$$x^2+y^2-2x-4y-899999995=0$$", text(run(CircunferenciaCasoUno.class, "1", "2", "30000"), R.id.tv2));
        assertEquals("$$(x-30000.0)^2+y^2=1.0$$", text(run(CircunferenciaCasoDos.class, "30000", "0", "30000", "1"), R.id.tv1));
        // D = 30000 with E = F = 0 gives R² = 15000², so R = 15000.
        assertEquals("$$R = 15000.0 $$", text(run(CircunferenciaCasoTres.class, "30000", "0", "0"), R.id.tv3));
        assertEquals("$$(x-30001.0)^2+(y-1.0)^2=1.0$$",
                text(run(CircunferenciaCasoCuatro.class, "30000", "1", "30002", "1", "30001", "2"), R.id.tv1));
    }
}
