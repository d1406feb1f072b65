/*
 * Checks, under Robolectric, that each of two screens' on-screen keyboards writes into whichever
 * field has focus and that delete edits only that field. Screens.type focuses a field and clicks
 * key buttons, and the fields are then read back.
 */
package com.syvatia.conics.analyticgeometry;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {

    /** Types into two fields of the screen, then deletes the last character of the second one. */
    private static void typesAndDeletes(Activity screen, int keyboardId, int first, int second) {
        Screens.type(screen, first, "1/2");
        Screens.type(screen, second, "-0.5");
        // The second field was focused last, so delete should strip only its last character:
        // "-0.5" becomes "-0." while the first field keeps "1/2".
        screen.findViewById(keyboardId).findViewById(R.id.button_delete).performClick();
        assertEquals("1/2", ((EditText) screen.findViewById(first)).getText().toString());
        assertEquals("-0.", ((EditText) screen.findViewById(second)).getText().toString());
    }

    @Test
    public void bothKeyboardsTypeIntoTheFocusedField() {
        // The two screens hold differently named keyboards, keyboard and keyboard2, and
        // Screens.type picks whichever one the screen has.
        typesAndDeletes(Screens.start(RectasCasoTres.class), R.id.keyboard, R.id.editText, R.id.editText2);
        typesAndDeletes(Screens.start(ElipseCasoUno.class), R.id.keyboard2, R.id.h, R.id.k);
    }
}
