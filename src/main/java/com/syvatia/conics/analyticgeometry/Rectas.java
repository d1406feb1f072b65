package com.syvatia.conics.analyticgeometry;

import android.os.Bundle;

public class Rectas extends MenuActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rectas);
        open(R.id.caso_uno, RectasCasoUno.class);
        open(R.id.caso_dos, RectasCasoDos.class);
        open(R.id.caso_tres, RectasCasoTres.class);
        open(R.id.caso_cuatro, RectasCasoCuatro.class);
        open(R.id.caso_cinco, RectasCasoCinco.class);
    }
}
