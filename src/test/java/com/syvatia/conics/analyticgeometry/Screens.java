package com.syvatia.conics.analyticgeometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.Viewport;

import org.robolectric.Robolectric;

/** Drives the screens as a user does: typing on the on-screen keyboard and pressing buttons. */
final class Screens {
    /**
     * KEYS.charAt(i) is pressed through KEY_IDS[i], so the two must stay aligned. A character
     * missing from KEYS makes indexOf return -1, and the lookup below throws.
     */
    private static final String KEYS = "1234567890./-";
    private static final int[] KEY_IDS = {R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4, R.id.button_5,
            R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9, R.id.button_0, R.id.button_point,
            R.id.button_frac, R.id.button_less};

    private Screens() {
    }

    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Focuses the field, which hands it to the keyboard, and presses the keys of the text. */
    static void type(Activity screen, int fieldId, String text) {
        EditText field = screen.findViewById(fieldId);
        // Focus comes first because the keys write into the focused field.
        field.requestFocus();
        // A screen carries either keyboard or keyboard2; keyboard is tried first.
        View keyboard = screen.findViewById(R.id.keyboard) != null
                ? screen.findViewById(R.id.keyboard) : screen.findViewById(R.id.keyboard2);
        for (char c : text.toCharArray()) {
            keyboard.findViewById(KEY_IDS[KEYS.indexOf(c)]).performClick();
        }
        // The field must hold exactly the typed text, so a key that drops or changes a character
        // fails here.
        assertEquals(text, field.getText().toString());
    }

    /** Types each text into the fields in order, presses calculate and starts the result screen. */
    static Activity calculate(Activity screen, int[] fields, String... texts) {
        for (int i = 0; i < fields.length; i++) {
            type(screen, fields[i], texts[i]);
        }
        screen.findViewById(R.id.btncalcular).performClick();
        // This removes the started intent. Without one, the assertion fails with a message instead
        // of a NullPointerException.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull("no result screen opened", next);
        try {
            // The intent goes to the result screen so it is built with what calculate put in it.
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of a TextView or MathView. */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The graph's window on screen as {minX, maxX, minY, maxY}. */
    static double[] window(Activity screen) {
        Viewport viewport = ((GraphView) screen.findViewById(R.id.graph)).getViewport();
        // false reads the window currently shown, not the complete range of the data.
        return new double[]{viewport.getMinX(false), viewport.getMaxX(false), viewport.getMinY(false), viewport.getMaxY(false)};
    }
}
