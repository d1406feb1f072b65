/*
 * Tests five line-calculator screens under Robolectric by typing numbers into their fields,
 * pressing calculate and checking the exact text, graph points and back navigation of what opens.
 * run starts a screen and hands back the activity that shows the result, which assertTv, drawn and
 * assertBack then inspect. The inputs differ per screen: two points, a point and a slope, a slope
 * and an intercept, three general-form coefficients, or two axis intercepts. Expected strings must
 * match character for character, including the $$ math delimiters and spacing.
 */
package com.syvatia.conics.analyticgeometry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPointInterface;
import com.jjoe64.graphview.series.Series;

import java.util.Arrays;
import java.util.Iterator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RectasTest {
    /**
     * Input field ids in typing order; each screen uses the first two to four of them.
     */
    private static final int[] FIELDS = {R.id.editText, R.id.editText2, R.id.editText3, R.id.editText4};
    /**
     * Result views in display order; assertTv indexes this array, so at most six expected texts
     * can be passed.
     */
    private static final int[] TV = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6};

    /** Types the texts into the first fields of the screen and opens its result. */
    private static Activity run(Class<? extends Activity> screen, String... texts) {
        // Arrays.copyOf keeps only as many field ids as there are texts, so two texts fill
        // editText and editText2 only.
        return Screens.calculate(Screens.start(screen), Arrays.copyOf(FIELDS, texts.length), texts);
    }

    /** Checks tv1, tv2, … in order; null skips a view. */
    private static void assertTv(Activity result, String... texts) {
        for (int i = 0; i < texts.length; i++) {
            // A null entry skips that view, letting a test check only the lines it cares about.
            if (texts[i] != null) {
                assertEquals(texts[i], Screens.text(result, TV[i]));
            }
        }
    }

    private static void assertBack(Activity screen, Class<?> target) {
        screen.findViewById(R.id.btnatras).performClick();
        // Only the class name of the next started activity is compared. From a result screen the
        // target is its input screen; from an input screen it is the Rectas menu.
        assertEquals(target.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** Every point the graph draws, series after series. */
    private static String drawn(Activity result) {
        StringBuilder points = new StringBuilder();
        for (Series<?> series : ((GraphView) result.findViewById(R.id.graph)).getSeries()) {
            // The range from -1e9 to 1e9 is wide enough to return every point the tests draw, so
            // nothing is cut off by the query.
            for (Iterator<? extends DataPointInterface> it = series.getValues(-1e9, 1e9); it.hasNext(); ) {
                DataPointInterface p = it.next();
                points.append('(').append(p.getX()).append(',').append(p.getY()).append(')');
            }
        }
        return points.toString();
    }

    @Test
    public void twoPoints() {
        // Points (-1,1) and (1,5) give m = 4/2 = 2 and b = 1 - 2·(-1) = 3, so the x-intercept is
        // -3/2 = -1.5.
        Activity result = run(RectasCasoUno.class, "-1", "1", "1", "5");
        assertTv(result, "$$m = 2,  m= 2.0$$", "$$b = 3, b= +3.0$$", "$$y=2x+3$$ $$ y=2.0x+3.0 $$", "$$2x-1y+3=0$$",
                "$$\\frac{x}{-1.5}+\\frac{y}{3.0}=1$$", "$$x (-1.5 ; 0) , y (0 ; 3.0)$$");
        assertArrayEquals(new double[]{-2.5, 2.4, -2, 7.8}, Screens.window(result), 1e-9);
        assertBack(result, RectasCasoUno.class);
    }

    @Test
    public void pointAndSlope() {
        // Point (1,2) with slope 3 gives b = 2 - 3 = -1 and an x-intercept of 1/3, shown as 0.333.
        Activity result = run(RectasCasoDos.class, "1", "2", "3");
        assertTv(result, null, "$$b = -1, b= -1.0$$", "$$y=3x+-1$$ $$ y=3.0x-1.0 $$", "$$3x-1y-1=0$$",
                "$$\\frac{x}{0.333}+\\frac{y}{-1.0}=1$$", "$$x (0.333 ; 0) , y (0 ; -1.0)$$");
        assertArrayEquals(new double[]{-0.4, 1.56, -2.2, 3.68}, Screens.window(result), 1e-9);
        assertBack(result, RectasCasoDos.class);
    }

    @Test
    public void slopeAndIntercept() {
        Activity result = run(RectasCasoTres.class, "2", "3");
        assertTv(result, "$$m = 2, b = 3$$", null, null, "$$2x-y+3=0$$",
                "$$\\frac{x}{-1.5}+\\frac{y}{3.0}=1$$", "$$x (-1.5 ; 0) , y (0 ; 3.0)$$");
        assertArrayEquals(new double[]{-2.1, 0.84, -1.2, 4.68}, Screens.window(result), 1e-9);
        assertBack(result, RectasCasoTres.class);
    }

    @Test
    public void generalForm() {
        // Coefficients 2, -1, 3 stand for 2x - y + 3 = 0, so m = -2/-1 = 2 and b = -3/-1 = 3.
        Activity result = run(RectasCasoCuatro.class, "2", "-1", "3");
        assertTv(result, "$$m = 2, b = +3$$", null, "$$y=2x+3$$ $$ y=2.0x+3.0 $$", null,
                "$$\\frac{x}{-1.5}+\\frac{y}{3.0}=1$$", "$$x (-1.5 ; 0) , y (0 ; 3.0)$$");
        assertArrayEquals(new double[]{-2.1, 0.84, -1.2, 4.68}, Screens.window(result), 1e-9);
        assertBack(result, RectasCasoCuatro.class);
    }

    @Test
    public void interceptForm() {
        // Intercepts 2 and 3 give m = -3/2 and, multiplied by 6, the general form 3x + 2y - 6 = 0.
        Activity result = run(RectasCasoCinco.class, "2", "3");
        assertTv(result, "$$m = -3/2, b = +3$$", null, "$$y=-3/2x+3$$ $$ y=-1.5x+3.0 $$", "$$3x+2y-6=0$$",
                null, "$$x (2.0 ; 0) , y (0 ; 3.0)$$");
        assertArrayEquals(new double[]{-0.8, 3.12, -1.68, 4.2}, Screens.window(result), 1e-9);
        assertBack(result, RectasCasoCinco.class);
    }

    @Test
    public void emptyFieldIsFlaggedAndBackReturnsToMenu() {
        Class<?>[] screens = {RectasCasoUno.class, RectasCasoDos.class, RectasCasoTres.class, RectasCasoCuatro.class,
                RectasCasoCinco.class};
        int[] fieldCounts = {4, 3, 2, 3, 2};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = Screens.start(screens[i].asSubclass(Activity.class));
            // Every field except the last one is filled, so only the last one should carry an
            // error.
            for (int f = 0; f < fieldCounts[i] - 1; f++) {
                Screens.type(screen, FIELDS[f], "1");
            }
            screen.findViewById(R.id.btncalcular).performClick();
            // No activity may start while an input is invalid.
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertNotNull(((EditText) screen.findViewById(FIELDS[fieldCounts[i] - 1])).getError());
            assertBack(screen, Rectas.class);
        }
    }

    /** A lone sign or a slash with nothing after it crashed the input or the result screen. */
    @Test
    public void malformedNumberIsFlagged() {
        Class<?>[] screens = {RectasCasoUno.class, RectasCasoDos.class, RectasCasoTres.class, RectasCasoCuatro.class,
                RectasCasoCinco.class};
        int[] fieldCounts = {4, 3, 2, 3, 2};
        for (int i = 0; i < screens.length; i++) {
            Activity screen = Screens.start(screens[i].asSubclass(Activity.class));
            for (int f = 0; f < fieldCounts[i]; f++) {
                // The first field gets "-" and the last gets "1/"; any fields between get "1". On
                // two-field screens only the two bad values are typed.
                Screens.type(screen, FIELDS[f], f == 0 ? "-" : f == fieldCounts[i] - 1 ? "1/" : "1");
            }
            screen.findViewById(R.id.btncalcular).performClick();
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertNotNull(((EditText) screen.findViewById(FIELDS[0])).getError());
            assertNotNull(((EditText) screen.findViewById(FIELDS[fieldCounts[i] - 1])).getError());
        }
    }

    /** An x-intercept with more than three decimals and b with exactly four left both views empty. */
    @Test
    public void interceptsShownWhenBHasFourDecimals() {
        // All three inputs give y = 3x + 1/16: the points (0,1/16) and (1,49/16) have slope 48/16
        // = 3. The x-intercept is -0.0625/3 ≈ -0.02083, shown as -0.021, and b is shown as 0.062.
        for (Activity result : new Activity[]{run(RectasCasoUno.class, "0", "1/16", "1", "49/16"),
                run(RectasCasoTres.class, "3", "0.0625"), run(RectasCasoCuatro.class, "3", "-1", "0.0625")}) {
            assertTv(result, null, null, null, null, "$$\\frac{x}{-0.021}+\\frac{y}{0.062}=1$$",
                    "$$x (-0.021 ; 0) , y (0 ; 0.062)$$");
        }
    }

    /** The segment between the points was drawn with the placeholder slope 1000; the x-intercept read (0;x). */
    @Test
    public void twoPointsOnHorizontalOrVerticalLine() {
        // For y = 3 the expected string is the span (-10,3) to (10,3), followed by the two typed
        // points.
        assertEquals("(-10.0,3.0)(10.0,3.0)(0.0,3.0)(2.0,3.0)", drawn(run(RectasCasoUno.class, "0", "3", "2", "3")));
        // Both points have x = 2, so the view shows a vertical line message instead of a general
        // form.
        assertTv(run(RectasCasoUno.class, "2", "1", "2", "5"), null, null, null, "vertical line\n x=2.0", null,
                "x (2.0;0) , y undefined");
    }

    /** Points whose denominators are all 20 overflowed the general form; a vertical line put its points at y=3000. */
    @Test
    public void twoPointsWithTwentiethsOrOnVerticalLine() {
        // Slope 0.8/0.3 = 8/3 and b = 0.15 - (8/3)·0.05 = 1/60; multiplying by 60 gives 160x - 60y
        // + 1 = 0.
        assertTv(run(RectasCasoUno.class, "0.05", "0.15", "0.35", "0.95"), null, null, null, "$$160x-60y+1=0$$");
        assertEquals("(2.0,-10.0)(2.0,10.0)(2.0,1.0)(2.0,5.0)", drawn(run(RectasCasoUno.class, "2", "1", "2", "5")));
    }

    /** Hundredths and thousandths overflowed the int products of the intercept and the general form. */
    @Test
    public void hundredthsAndThousandthsGiveTheRightLine() {
        // Slope -12.16/-5.24 = 304/131. Multiplying y = mx + b by 13100 gives the integer
        // coefficients 30400, -13100 and 36887.
        assertTv(run(RectasCasoUno.class, "0.98", "5.09", "-4.26", "-7.07"), "$$m = 304/131,  m= 2.321$$",
                "$$b = 36887/13100, b= +2.816$$", null, "$$30400x-13100y+36887=0$$");
        assertTv(run(RectasCasoDos.class, "0.98", "5.09", "2.88"), null, "$$b = 5669/2500, b= +2.268$$", null,
                "$$7200x-2500y+5669=0$$");
        // Intercepts 2.725 and 3.274 are turned into a general form whose coefficients need no
        // fractions.
        assertTv(run(RectasCasoCinco.class, "2.725", "3.274"), null, null, null, "$$65480x+54500y-178433=0$$");
    }

    /** Horizontal and vertical lines got intercept markers built from the placeholder 1000. */
    @Test
    public void generalFormMarksOnlyRealIntercepts() {
        // 2y - 6 = 0 is the line y = 3, which only has a y-intercept, so both markers sit at
        // (0,3). In the next line, 2x - 6 = 0 is x = 3 and both markers sit at (3,0).
        assertEquals("(-10.0,3.0)(10.0,3.0)(0.0,3.0)(0.0,3.0)", drawn(run(RectasCasoCuatro.class, "0", "2", "-6")));
        assertEquals("(3.0,-10.0)(3.0,10.0)(3.0,0.0)(3.0,0.0)", drawn(run(RectasCasoCuatro.class, "2", "0", "-6")));
    }

    /** Whole numbers were scaled by 10 per character and overflowed from 5 digits on. */
    @Test
    public void largeWholeNumbersAreReadAsTyped() {
        // Five-digit whole numbers must come through unchanged, both in fraction form and in
        // decimal form.
        assertTv(run(RectasCasoUno.class, "0", "0", "1", "30000"), "$$m = 30000,  m= 30000.0$$");
        assertTv(run(RectasCasoDos.class, "0", "0", "25000"), null, null, "$$y=25000x$$ $$ y=25000.0x$$");
        assertTv(run(RectasCasoTres.class, "30000", "1"), "$$m = 30000, b = 1$$");
        assertTv(run(RectasCasoCuatro.class, "30000", "-1", "0"), "$$m = 30000, b = 0$$");
        // The intercept form x/30000 + y/1 = 1 gives a slope of -1/30000.
        assertTv(run(RectasCasoCinco.class, "30000", "1"), "$$m = -1/30000, b = +1$$");
    }
}
