/*
 * Shows the parabola layout and wires nine buttons so each click starts one case screen. Case uno
 * has a single screen, and cases dos to cinco each have two, named with Uno and Dos at the end.
 */
package com.syvatia.conics.analyticgeometry;

import android.os.Bundle;

public class Parabola extends MenuActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first so that openOnClick can find each button id in it.
        setContentView(R.layout.parabola);
        openOnClick(R.id.caso_uno, ParabolaCasoUno.class);
        openOnClick(R.id.caso_dos_uno, ParabolaCasoDosUno.class);
        openOnClick(R.id.caso_dos_dos, ParabolaCasoDosDos.class);
        openOnClick(R.id.caso_tres_uno, ParabolaCasoTresUno.class);
        openOnClick(R.id.caso_tres_dos, ParabolaCasoTresDos.class);
        openOnClick(R.id.caso_cuatro_uno, ParabolaCasoCuatroUno.class);
        openOnClick(R.id.caso_cuatro_dos, ParabolaCasoCuatroDos.class);
        openOnClick(R.id.caso_cinco_uno, ParabolaCasoCincoUno.class);
        openOnClick(R.id.caso_cinco_dos, ParabolaCasoCincoDos.class);
    }
}
