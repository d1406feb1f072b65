/*
 * The opening menu shows activity_main and wires nine buttons. Three open the Rectas,
 * Circunferencia and Parabola menus, and six open the ellipse and hyperbola case input screens
 * directly.
 */
package com.syvatia.conics.analyticgeometry;

import android.os.Bundle;

public class MainActivity extends MenuActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before any openOnClick call, because findViewById looks the buttons up in
        // this layout and finds none until it is set.
        setContentView(R.layout.activity_main);
        openOnClick(R.id.rectas, Rectas.class);
        openOnClick(R.id.circunferencia, Circunferencia.class);
        openOnClick(R.id.parabola, Parabola.class);
        openOnClick(R.id.elipse_uno, ElipseCasoUno.class);
        openOnClick(R.id.elipse_dos, ElipseCasoDos.class);
        openOnClick(R.id.elipse_tres, ElipseCasoTres.class);
        openOnClick(R.id.hiperbola_uno, HiperbolaCasoUno.class);
        openOnClick(R.id.hiperbola_dos, HiperbolaCasoDos.class);
        openOnClick(R.id.hiperbola_tres, HiperbolaCasoTres.class);
    }
}
