package com.syvatia.conics.analyticgeometry;

import android.os.Bundle;

public class Parabola extends MenuActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parabola);
        open(R.id.caso_uno, ParabolaCasoUno.class);
        open(R.id.caso_dos_uno, ParabolaCasoDosUno.class);
        open(R.id.caso_dos_dos, ParabolaCasoDosDos.class);
        open(R.id.caso_tres_uno, ParabolaCasoTresUno.class);
        open(R.id.caso_tres_dos, ParabolaCasoTresDos.class);
        open(R.id.caso_cuatro_uno, ParabolaCasoCuatroUno.class);
        open(R.id.caso_cuatro_dos, ParabolaCasoCuatroDos.class);
        open(R.id.caso_cinco_uno, ParabolaCasoCincoUno.class);
        open(R.id.caso_cinco_dos, ParabolaCasoCincoDos.class);
    }
}
