/*
 * Robolectric tests for the parabola input screens. The screens build a parabola from a vertex and
 * focus, a vertex and directrix, a focus and directrix, a general equation, or three points, and
 * each test checks the texts the result screen shows in tv1 to tv7. Every calculation goes through
 * run, which also presses the result's back button and expects it to start the same input screen
 * again, so each result test checks that path as well. assertShows compares tv texts by position
 * and skips nulls, letting a test check only the equation it is about. The remaining tests check
 * field errors, back buttons, graph windows, and coefficients that pass the int range.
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

@RunWith(RobolectricTestRunner.class)
public class ParabolaTest {
    /**
     * Field ids in the order the screens read them; tests index into it by field position.
     */
    private static final int[] FIELDS = {R.id.editText, R.id.editText2, R.id.editText3, R.id.editText4,
            R.id.editText5, R.id.editText6};
    /**
     * Result text views by position; assertShows maps its i-th text to TV[i], so it accepts at
     * most seven texts.
     */
    private static final int[] TV = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7};

    /** Types the values on the input screen, calculates, and checks that the result's back button returns there. */
    private static Activity run(Class<? extends Activity> screen, String... values) {
        // FIELDS is trimmed to as many ids as there are values.
        Activity result = Screens.calculate(Screens.start(screen), Arrays.copyOf(FIELDS, values.length), values);
        result.findViewById(R.id.btnatras).performClick();
        // The back press happens after the calculation, so the checks on the returned result still
        // see the texts it showed.
        assertEquals(screen.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        return result;
    }

    /** Asserts tv1, tv2, ... in order; null skips a view. */
    private static void assertShows(Activity result, String... texts) {
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                assertEquals(texts[i], Screens.text(result, TV[i]));
            }
        }
    }

    @Test
    public void vertexAndFocus() {
        // V(2;3) and F(2;5) give p = 2 and 4p = 8. Expanding x²-4x+4 = 8y-24 gives the constant
        // 28, the directrix is y = 3-2 = 1, and LR = |4p| = 8.
        assertShows(run(ParabolaCasoUno.class, "2", "3", "2", "5"), "$$(x-2.0)^2=8.0(y-3.0)$$",
                "$$ x^2-4x-8y+28=0$$", "$$p = 2.0 $$", "$$y = 1.0$$ ", "$$LR = 8.0 $$");
    }

    @Test
    public void vertexAndVerticalDirectrix() {
        // The directrix x = -1 lies 3 left of the vertex, so p = 3 and F = (2+3;3). The fourth
        // view is skipped.
        assertShows(run(ParabolaCasoDosUno.class, "2", "3", "-1"), "$$(y-3.0)^2=12.0(x-2.0)$$",
                "$$ y^2-6y-12x+33=0$$", "$$p = 3.0 $$", null, "$$LR = 12.0$$ ", "$$F(5.0;3.0)$$");
    }

    @Test
    public void vertexAndHorizontalDirectrix() {
        // The directrix y = 1 lies 2 below V(2;3), so F is (2;5).
        assertShows(run(ParabolaCasoDosDos.class, "2", "3", "1"), "$$(x-2.0)^2=8.0(y-3.0)$$",
                "$$ x^2-4x-8y+28=0$$", "$$p = 2.0 $$", null, "$$LR = 8.0 $$", "$$F(2.0;5.0)$$");
    }

    @Test
    public void focusAndVerticalDirectrix() {
        // The vertex is the midpoint between F(3;2) and the directrix x = -1, which is (1;2), with
        // p = 2.
        assertShows(run(ParabolaCasoTresUno.class, "3", "2", "-1"), "$$(y-2.0)^2=8.0(x-1.0)$$",
                "$$ y^2-4y-8x+12=0$$", "$$p = 2.0 $$", null, "$$LR = 8.0$$ ", "$$V(1.0;2.0)$$");
    }

    /** A negative vertex used to be printed as "+-" inside (y-k) and (x-h). */
    @Test
    public void focusAndVerticalDirectrixWithANegativeVertex() {
        // F(-1;-3) with directrix x = -5 gives V(-3;-3) and p = 2, so both shifts read as "+3.0".
        assertShows(run(ParabolaCasoTresUno.class, "-1", "-3", "-5"), "$$(y+3.0)^2=8.0(x+3.0)$$");
        assertShows(run(ParabolaCasoTresUno.class, "-1/2", "-3/2", "-5/2"), "$$(y+1.5)^2=4.0(x+1.5)$$");
    }

    /** The constant of the general form comes from the vertex ordinate, not the focus ordinate. */
    @Test
    public void focusAndHorizontalDirectrix() {
        // F(2;5) and y = 1 give V(2;3). The constant is 2² + 8·3 = 28.
        assertShows(run(ParabolaCasoTresDos.class, "2", "5", "1"), "$$(x-2.0)^2=8.0(y-3.0)$$",
                "$$ x^2-4x-8y+28=0$$", "$$p = 2.0 $$", null, "$$LR = 8.0 $$", "$$V(2.0;3.0)$$");
    }

    @Test
    public void generalFormWithVerticalAxis() {
        // The inputs are the coefficients of x²+4x-8y+12 = 0. Completing the square gives (x+2)² =
        // 8(y-1), so p = 2, the directrix is y = -1, and F is (-2;3).
        assertShows(run(ParabolaCasoCuatroUno.class, "4", "-8", "12"), "$$(x+2.0)^2=8.0(y-1.0)$$",
                "$$y = -1.0 $$", "$$p = 2.0 $$", null, "$$LR = 8.0 $$", "$$F(-2.0;3.0)$$", "$$V(-2.0;1.0)$$");
    }

    /** y is the squared variable and the directrix is a line x = const. */
    @Test
    public void generalFormWithHorizontalAxis() {
        // y²+2y-8x+17 = 0 becomes (y+1)² = 8(x-2), giving the directrix x = 0 and F(4;-1).
        assertShows(run(ParabolaCasoCuatroDos.class, "2", "-8", "17"), "$$(y+1.0)^2=8.0(x-2.0)$$",
                "$$x = 0.0 $$", "$$p = 2.0 $$", null, "$$LR = 8.0 $$", "$$F(4.0;-1.0)$$", "$$V(2.0;-1.0)$$");
    }

    @Test
    public void threePointsVerticalAxis() {
        // The points lie on y = x²-2x, so (x-1)² = y+1. Then 4p = 1, p = 0.25, the directrix is y
        // = -1.25, and F is (1;-0.75).
        assertShows(run(ParabolaCasoCincoUno.class, "0", "0", "2", "0", "1", "-1"), "$$(x-1.0)^2=1.0(y+1.0)$$",
                "$$ x^2-2.0x-1.0y=0$$", "$$p = 0.25 $$", "$$ y = -1.25 $$", "$$LR = 1.0 $$", "$$F(1.0;-0.75)$$",
                "$$V(1.0;-1.0)$$");
    }

    @Test
    public void threePointsHorizontalAxis() {
        assertShows(run(ParabolaCasoCincoDos.class, "0", "0", "0", "2", "-1", "1"), "$$(y-1.0)^2=1.0(x+1.0)$$",
                "$$ y^2-2.0y-1.0x=0$$", "$$p = 0.25 $$", "$$ x = -1.25 $$", "$$LR = 1.0 $$", "$$F(-0.75;1.0)$$",
                "$$V(-1.0;1.0)$$");
    }

    /** An empty field is flagged and opens nothing; the back buttons go where the code says. */
    @Test
    public void emptyFieldIsFlaggedAndBackReturnsToMenu() {
        // Each row gives the screen, its field count, and the field name in the error. A count of
        // 0 skips the empty-field check, and that screen is only tested for its back button.
        Object[][] screens = {{ParabolaCasoUno.class, 4, "Fy"}, {ParabolaCasoDosUno.class, 3, "x0"},
                {ParabolaCasoDosDos.class, 3, "y0"}, {ParabolaCasoTresUno.class, 3, "x0"},
                {ParabolaCasoTresDos.class, 3, "y0"}, {ParabolaCasoCincoUno.class, 6, "y3"},
                {ParabolaCasoCincoDos.class, 6, "y3"}, {ParabolaCasoCuatroUno.class, 0, null},
                {ParabolaCasoCuatroDos.class, 0, null}};
        for (Object[] s : screens) {
            Activity input = Screens.start((Class<? extends Activity>) s[0]);
            int last = (Integer) s[1] - 1;
            // last is -1 for the general-form screens, which keeps them out of this block.
            if (last >= 0) {
                for (int i = 0; i < last; i++) {
                    Screens.type(input, FIELDS[i], "1");
                }
                input.findViewById(R.id.btncalcular).performClick();
                assertNull(shadowOf(input).getNextStartedActivity());
                assertEquals("Escribe el número " + s[2] + "!",
                        String.valueOf(((EditText) input.findViewById(FIELDS[last])).getError()));
            }
            input.findViewById(R.id.btnatras).performClick();
            // Of these screens, only the three-point vertical-axis screen goes back to Parabola;
            // the rest go back to MainActivity.
            assertEquals((s[0] == ParabolaCasoCincoUno.class ? Parabola.class : MainActivity.class).getName(),
                    shadowOf(input).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The x²/y² coefficient is the product of the denominators the other terms were scaled by. */
    @Test
    public void generalFormWithFractionalVertex() {
        // (x-0.5)² = 4(y-0.5) expands to x²-x-4y+2.25, and times 8 that is 8x²-8x-32y+18.
        assertShows(run(ParabolaCasoUno.class, "0.5", "0.5", "0.5", "1.5"), null, "$$8x^2-8x-32y+18=0$$");
        // V(0.5;0) and F(1.5;0) give y² = 4x-2. Doubled, that is 2y²-8x+4.
        assertShows(run(ParabolaCasoUno.class, "0.5", "0", "1.5", "0"), null, "$$2y^2-8x+4=0$$");
        assertShows(run(ParabolaCasoDosUno.class, "0.5", "0", "-0.5"), null, "$$2y^2-8x+4=0$$");
        assertShows(run(ParabolaCasoDosDos.class, "0.5", "0.5", "-0.5"), null, "$$8x^2-8x-32y+18=0$$");
        assertShows(run(ParabolaCasoTresUno.class, "3", "0", "0"), null, "$$2y^2-12x+18=0$$");
        assertShows(run(ParabolaCasoTresDos.class, "0.5", "1", "0"), null, "$$8x^2-8x-16y+10=0$$");
        assertShows(run(ParabolaCasoCincoUno.class, "0", "0.5", "1", "0.5", "2", "2.5"), null,
                "$$16x^2-16.0x-16.0y+8.0=0$$");
        assertShows(run(ParabolaCasoCincoDos.class, "0.5", "0", "0.5", "1", "2.5", "2"), null,
                "$$16y^2-16.0y-16.0x+8.0=0$$");
    }

    /** Through three points, a parabola opening down or left keeps the sign of its linear term. */
    @Test
    public void threePointsOpeningDownOrLeft() {
        assertShows(run(ParabolaCasoCincoUno.class, "0", "0", "2", "0", "1", "1"), "$$(x-1.0)^2=-1.0(y-1.0)$$",
                "$$ x^2-2.0x+1.0y=0$$");
        assertShows(run(ParabolaCasoCincoDos.class, "0", "0", "0", "2", "1", "1"), "$$(y-1.0)^2=-1.0(x-1.0)$$",
                "$$ y^2-2.0y+1.0x=0$$");
    }

    /** A negative 4p with more than three decimals is rounded without losing its sign. */
    @Test
    public void roundedCoefficientKeepsItsSign() {
        // F(0;-0.12345) gives 4p = -0.4938, which is shown as -0.494.
        assertShows(run(ParabolaCasoUno.class, "0", "0", "0", "-0.12345"), "$$x^2=-0.494y$$");
        assertShows(run(ParabolaCasoUno.class, "0", "0", "-0.12345", "0"), "$$y^2=-0.494x$$");
        assertShows(run(ParabolaCasoDosUno.class, "0", "0", "0.12345"), "$$y^2=-0.494x$$");
        assertShows(run(ParabolaCasoDosDos.class, "0", "0", "0.12345"), "$$x^2=-0.494y$$");
        // F(0;0) with directrix x = 0.2469 puts the vertex at 0.12345, shown as 0.123, with p =
        // -0.12345.
        assertShows(run(ParabolaCasoTresUno.class, "0", "0", "0.2469"), "$$y^2=-0.494(x-0.123)$$");
        assertShows(run(ParabolaCasoTresDos.class, "0", "0", "0.2469"), "$$x^2=-0.494(y-0.123)$$");
        assertShows(run(ParabolaCasoCuatroUno.class, "0", "0.4938", "0"), "$$x^2=-0.494y$$");
        assertShows(run(ParabolaCasoCuatroDos.class, "0", "0.4938", "0"), "$$y^2=-0.494x$$");
        // x = a(y-1)²+3.2 through (0;0) needs a = -3.2, so 4p = 1/a = -0.3125, shown as -0.312.
        assertShows(run(ParabolaCasoCincoDos.class, "0", "0", "0", "2", "3.2", "1"), "$$(y-1.0)^2=-0.312(x-3.2)$$");
    }

    /** With vertex V(10;10), |h| = |k|, the graph window still takes in the vertex. */
    @Test
    public void graphWindowHoldsVertexWhenAbsHEqualsAbsK() {
        // Every case places the vertex at (10;10). In general form, x²-20x+4y+140 = 0 becomes
        // (x-10)² = -4(y-10).
        Activity[] results = {run(ParabolaCasoUno.class, "10", "10", "10", "11"),
                run(ParabolaCasoUno.class, "10", "10", "11", "10"), run(ParabolaCasoDosUno.class, "10", "10", "9"),
                run(ParabolaCasoDosDos.class, "10", "10", "9"), run(ParabolaCasoTresUno.class, "11", "10", "9"),
                run(ParabolaCasoTresDos.class, "10", "11", "9"), run(ParabolaCasoCuatroUno.class, "-20", "-4", "140"),
                run(ParabolaCasoCuatroDos.class, "-20", "-4", "140"),
                run(ParabolaCasoCincoUno.class, "8", "11", "12", "11", "10", "10"),
                run(ParabolaCasoCincoDos.class, "11", "8", "11", "12", "10", "10")};
        for (Activity result : results) {
            double[] w = Screens.window(result);
            String window = result.getClass().getSimpleName() + " " + Arrays.toString(w);
            // The failure message carries the screen's class name and its window, so it shows
            // which case failed.
            assertTrue(window, w[0] < 10 && 10 < w[1] && w[2] < 10 && 10 < w[3]);
        }
    }

    /** Whole numbers of five digits used to be scaled by 10 per digit and overflow int. */
    @Test
    public void largeWholeNumbersAreReadAsTyped() {
        // the input screen used to refuse the focus (30000.0;1) as off the axis of the vertex (30000;0)
        assertShows(run(ParabolaCasoUno.class, "30000", "0", "30000.0", "1"), "$$(x-30000.0)^2=4.0y$$");
        assertShows(run(ParabolaCasoDosUno.class, "30000", "0", "29999"), "$$y^2=4.0(x-30000.0)$$");
        assertShows(run(ParabolaCasoDosDos.class, "0", "30000", "29999"), "$$x^2=4.0(y-30000.0)$$");
        assertShows(run(ParabolaCasoTresUno.class, "30001", "0", "29999"), "$$y^2=4.0(x-30000.0)$$");
        assertShows(run(ParabolaCasoTresDos.class, "0", "30001", "29999"), "$$x^2=4.0(y-30000.0)$$");
        // x²-30000y = 0 gives 4p = 30000 directly.
        assertShows(run(ParabolaCasoCuatroUno.class, "0", "-30000", "0"), "$$x^2=30000.0y$$");
        assertShows(run(ParabolaCasoCuatroDos.class, "0", "-30000", "0"), "$$y^2=30000.0x$$");
        // (x-1)² = y-29999 expands to x²-2x-y+30000.
        assertShows(run(ParabolaCasoCincoUno.class, "0", "30000", "2", "30000", "1", "29999"),
                "$$(x-1.0)^2=1.0(y-29999.0)$$", "$$ x^2-2.0x-1.0y+30000.0=0$$");
        assertShows(run(ParabolaCasoCincoDos.class, "30000", "0", "30000", "2", "29999", "1"),
                "$$(y-1.0)^2=1.0(x-29999.0)$$", "$$ y^2-2.0y-1.0x+30000.0=0$$");
    }

    /** A computed value with a long decimal text, from a third or from 0.1 - 0.3, is read back as its fraction. */
    @Test
    public void generalFormWithRepeatingDecimals() {
        // V(0;1/3) and F(0;1) give 4p = 8/3, so x² = 8y/3 - 8/9. Times 9, that is 9x²-24y+8.
        assertShows(run(ParabolaCasoUno.class, "0", "1/3", "0", "1"), null, "$$9x^2-24y+8=0$$");
        // V(0.1;0) with directrix x = 0.3 gives p = -0.2, so y² = -0.8x+0.08. Times 50, that is
        // 50y²+40x-4.
        assertShows(run(ParabolaCasoDosUno.class, "0.1", "0", "0.3"), null, "$$50y^2+40x-4=0$$");
        assertShows(run(ParabolaCasoDosDos.class, "0", "1/3", "0"), null, "$$9x^2-12y+4=0$$");
        assertShows(run(ParabolaCasoTresUno.class, "0.05", "0.05", "0.01"), null, "$$1000000y^2-100000y-80000x+4900=0$$");
        assertShows(run(ParabolaCasoTresDos.class, "0", "1/3", "0"), null, "$$18x^2-12y+2=0$$");
        assertShows(run(ParabolaCasoCincoUno.class, "0", "1/9", "1", "4/9", "1/3", "0"), null,
                "$$9x^2-6.0x-9.0y+1.0=0$$");
        assertShows(run(ParabolaCasoCincoDos.class, "1/9", "0", "4/9", "1", "0", "1/3"), null,
                "$$9y^2-6.0y-9.0x+1.0=0$$");
    }

    /** Thousandths give general-form coefficients past the int range. */
    @Test
    public void generalFormWithThousandths() {
        // 31250000000 is above the int maximum of 2147483647.
        assertShows(run(ParabolaCasoTresUno.class, "0.003", "0.002", "0.001"), null,
                "$$31250000000y^2-125000000y-125000000x+375000=0$$");
        assertShows(run(ParabolaCasoUno.class, "0.002", "0.003", "0.002", "0.001"), null,
                "$$-31250000000x^2+125000000x-250000000y+625000=0$$");
        assertShows(run(ParabolaCasoUno.class, "0.002", "0.003", "0.001", "0.003"), null,
                "$$-125000000000y^2+750000000y-500000000x-125000=0$$");
        assertShows(run(ParabolaCasoDosUno.class, "0.002", "0.003", "0.001"), null,
                "$$125000000000y^2-750000000y-500000000x+2125000=0$$");
        assertShows(run(ParabolaCasoDosDos.class, "0.002", "0.003", "0.001"), null,
                "$$31250000000x^2-125000000x-250000000y+875000=0$$");
        assertShows(run(ParabolaCasoTresDos.class, "0.002", "0.003", "0.001"), null,
                "$$31250000000x^2-125000000x-125000000y+375000=0$$");
    }

    /** Through three points with tenths, the vertex form's denominators multiply past the int range. */
    @Test
    public void threePointsWithTenths() {
        // The expected text mixes plain integers with E-notation doubles, matching how the result
        // screen writes each coefficient.
        assertShows(run(ParabolaCasoCincoUno.class, "0", "-0.2", "1.5", "0.8", "2", "1.9"), "$$(x-0.315)^2=1.304(y+0.276)$$",
                "$$2149178880x^2-1.35491712E9x-2.8032768E9y-5.6065536E8=0$$");
        assertShows(run(ParabolaCasoCincoDos.class, "-0.2", "0", "0.8", "1.5", "1.9", "2"), "$$(y-0.315)^2=1.304(x+0.276)$$",
                "$$2149178880y^2-1.35491712E9y-2.8032768E9x-5.6065536E8=0$$");
    }

    /** A lone sign, a lone point or a fraction with no denominator is flagged on its field and opens nothing. */
    @Test
    public void malformedNumberIsFlagged() {
        // Each row gives the screen, its field count, the last field's name, and the bad text
        // typed there: a lone sign, a lone point, or a trailing slash.
        Object[][] screens = {{ParabolaCasoUno.class, 4, "Fy", "-"}, {ParabolaCasoDosUno.class, 3, "x0", "."},
                {ParabolaCasoDosDos.class, 3, "y0", "1/"}, {ParabolaCasoTresUno.class, 3, "x0", "-"},
                {ParabolaCasoTresDos.class, 3, "y0", "."}, {ParabolaCasoCuatroUno.class, 3, "C", "1/"},
                {ParabolaCasoCuatroDos.class, 3, "F", "-"}, {ParabolaCasoCincoUno.class, 6, "y3", "."},
                {ParabolaCasoCincoDos.class, 6, "y3", "1/"}};
        for (Object[] s : screens) {
            Activity input = Screens.start((Class<? extends Activity>) s[0]);
            int last = (Integer) s[1] - 1;
            for (int i = 0; i < last; i++) {
                Screens.type(input, FIELDS[i], "1");
            }
            Screens.type(input, FIELDS[last], (String) s[3]);
            input.findViewById(R.id.btncalcular).performClick();
            assertNull(shadowOf(input).getNextStartedActivity());
            // Malformed input uses "Escribe un número … válido!", which differs from the
            // empty-field message.
            assertEquals("Escribe un número " + s[2] + " válido!",
                    String.valueOf(((EditText) input.findViewById(FIELDS[last])).getError()));
        }
    }
}
