/*
 * Checks, under Robolectric, that each button opens its own screen, both on the main menu and on
 * the Rectas, Circunferencia and Parabola sub-menus. assertOpens starts one menu, clicks its
 * buttons in turn, takes each started intent from the activity's shadow and compares the intent's
 * target class with the expected screen.
 */
package com.syvatia.conics.analyticgeometry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Clicks each button of the menu and checks the screen it starts. */
    private static void assertOpens(Class<? extends Activity> menu, int[] buttons, Class<?>... screens) {
        // setup() takes the menu through create, start and resume, so its buttons exist and their
        // click listeners are set before any click.
        Activity activity = Robolectric.buildActivity(menu).setup().get();
        // Buttons and screens are paired by index, so screens needs at least as many entries as
        // buttons, or the lookup throws.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            // Each call removes the intent from Robolectric's queue, so every pass reads only its
            // own click's intent. If a click starts nothing, this returns null and the next line
            // throws.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // the screen itself starts too
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), started).setup();
        }
    }

    @Test
    public void mainMenuOpensEachFamily() {
        // Nine buttons are listed in the same order as the nine classes after them.
        assertOpens(MainActivity.class, new int[]{R.id.rectas, R.id.circunferencia, R.id.parabola, R.id.elipse_uno,
                        R.id.elipse_dos, R.id.elipse_tres, R.id.hiperbola_uno, R.id.hiperbola_dos, R.id.hiperbola_tres},
                Rectas.class, Circunferencia.class, Parabola.class, ElipseCasoUno.class, ElipseCasoDos.class,
                ElipseCasoTres.class, HiperbolaCasoUno.class, HiperbolaCasoDos.class, HiperbolaCasoTres.class);
    }

    @Test
    public void subMenusOpenEachCase() {
        assertOpens(Rectas.class, new int[]{R.id.caso_uno, R.id.caso_dos, R.id.caso_tres, R.id.caso_cuatro, R.id.caso_cinco},
                RectasCasoUno.class, RectasCasoDos.class, RectasCasoTres.class, RectasCasoCuatro.class, RectasCasoCinco.class);
        assertOpens(Circunferencia.class, new int[]{R.id.caso_uno, R.id.caso_dos, R.id.caso_tres, R.id.caso_cuatro},
                CircunferenciaCasoUno.class, CircunferenciaCasoDos.class, CircunferenciaCasoTres.class,
                CircunferenciaCasoCuatro.class);
        // Parabola cases two to five each come in two variants, so case one plus eight variant
        // buttons give nine screens.
        assertOpens(Parabola.class, new int[]{R.id.caso_uno, R.id.caso_dos_uno, R.id.caso_dos_dos, R.id.caso_tres_uno,
                        R.id.caso_tres_dos, R.id.caso_cuatro_uno, R.id.caso_cuatro_dos, R.id.caso_cinco_uno, R.id.caso_cinco_dos},
                ParabolaCasoUno.class, ParabolaCasoDosUno.class, ParabolaCasoDosDos.class, ParabolaCasoTresUno.class,
                ParabolaCasoTresDos.class, ParabolaCasoCuatroUno.class, ParabolaCasoCuatroDos.class,
                ParabolaCasoCincoUno.class, ParabolaCasoCincoDos.class);
    }
}
