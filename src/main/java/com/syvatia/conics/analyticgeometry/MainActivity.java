package com.syvatia.conics.analyticgeometry;

import android.os.Bundle;

public class MainActivity extends MenuActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        open(R.id.rectas, Rectas.class);
        open(R.id.circunferencia, Circunferencia.class);
        open(R.id.parabola, Parabola.class);
        open(R.id.elipse_uno, ElipseCasoUno.class);
        open(R.id.elipse_dos, ElipseCasoDos.class);
        open(R.id.elipse_tres, ElipseCasoTres.class);
        open(R.id.hiperbola_uno, HiperbolaCasoUno.class);
        open(R.id.hiperbola_dos, HiperbolaCasoDos.class);
        open(R.id.hiperbola_tres, HiperbolaCasoTres.class);
    }
}
