/*
 * Shows the circunferencia layout, then makes each of its four case buttons start its
 * CircunferenciaCaso screen. openOnClick can only find the buttons after the layout is set.
 */
package com.syvatia.conics.analyticgeometry;

import android.os.Bundle;

public class Circunferencia extends MenuActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circunferencia);
        openOnClick(R.id.caso_uno, CircunferenciaCasoUno.class);
        openOnClick(R.id.caso_dos, CircunferenciaCasoDos.class);
        openOnClick(R.id.caso_tres, CircunferenciaCasoTres.class);
        openOnClick(R.id.caso_cuatro, CircunferenciaCasoCuatro.class);
    }
}
