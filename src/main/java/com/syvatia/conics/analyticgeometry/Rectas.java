/*
 * Shows the rectas layout and wires its five case buttons, so a click on each starts the matching
 * RectasCaso screen. The layout is set first so that the buttons can be found.
 */
package com.syvatia.conics.analyticgeometry;

import android.os.Bundle;

public class Rectas extends MenuActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rectas);
        openOnClick(R.id.caso_uno, RectasCasoUno.class);
        openOnClick(R.id.caso_dos, RectasCasoDos.class);
        openOnClick(R.id.caso_tres, RectasCasoTres.class);
        openOnClick(R.id.caso_cuatro, RectasCasoCuatro.class);
        openOnClick(R.id.caso_cinco, RectasCasoCinco.class);
    }
}
