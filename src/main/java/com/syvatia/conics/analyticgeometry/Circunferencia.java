package com.syvatia.conics.analyticgeometry;

import android.os.Bundle;

public class Circunferencia extends MenuActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circunferencia);
        open(R.id.caso_uno, CircunferenciaCasoUno.class);
        open(R.id.caso_dos, CircunferenciaCasoDos.class);
        open(R.id.caso_tres, CircunferenciaCasoTres.class);
        open(R.id.caso_cuatro, CircunferenciaCasoCuatro.class);
    }
}
