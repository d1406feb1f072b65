/*
 * Collects three numbers, which its error messages call D, E and F, and sends them to
 * CircunferenciaCasoTresResultado. One MyKeyboard serves all three fields: each focus change turns
 * off the system keyboard for that field and hands the input connection from LatexFormatter.h to
 * MyKeyboard. Calcular checks every field with NumberText.check and starts the result screen only
 * when all pass, with the values under "key" in field order.
 */
package com.syvatia.conics.analyticgeometry;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Method;
import com.syvatia.conics.util.LatexFormatter;
import com.syvatia.conics.util.NumberText;

public class CircunferenciaCasoTres extends AppCompatActivity {

    public Button buttonAtras, buttonCalcular;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circunferencia_caso_tres);

        getSupportActionBar().hide();

        //INICIO DEL BOTÓN ATRÁS
        buttonAtras = (Button) findViewById(R.id.btnatras);
        buttonAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LLAMADO A LA ACTIVITY Circunferencia
                Intent intent = new Intent(CircunferenciaCasoTres.this, Circunferencia.class);
                // Starts a new Circunferencia screen without finishing this one.
                startActivity(intent);
            }
        });
        //FIN DEL BOTÓN ATRÁS


        // Control para el teclado
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // A single keyboard view is shared by the three fields and is re-pointed by each focus
        // listener.
        final MyKeyboard keyboard = (MyKeyboard) findViewById(R.id.keyboard);

        final EditText hField = (EditText) findViewById(R.id.editText);
        hField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs on gaining and on losing focus alike, since hasFocus is not read.
                disableSoftKeyboard(hField);
                InputConnection ic = LatexFormatter.h(hField);
                keyboard.setInputConnection(ic);
            }
        });

        final EditText kField = (EditText) findViewById(R.id.editText2);
        kField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftKeyboard(kField);
                InputConnection ic = LatexFormatter.h(kField);
                keyboard.setInputConnection(ic);
            }
        });

        final EditText x0Field = (EditText) findViewById(R.id.editText3);
        x0Field.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftKeyboard(x0Field);
                InputConnection ic = LatexFormatter.h(x0Field);
                keyboard.setInputConnection(ic);
            }
        });




        //INICIO DEL BOTÓN CALCULAR
        buttonCalcular = (Button) findViewById(R.id.btncalcular);

        // Each field that is empty or not a number gets its error, and nothing opens.
        buttonCalcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Indexes 0, 1 and 2 hold hField, kField and x0Field, the order the result screen
                // receives under "key".
                String[] arrayString = new String[3];

                //SE RECIBEN LOS DATOS INGRESADOS POR EL USUARIO Y SE GUARDAN EN EL ARRAY STRING.
                arrayString[0] = hField.getText().toString();
                arrayString[1] = kField.getText().toString();
                arrayString[2] = x0Field.getText().toString();


                //SE GUARDAN LOS DATOS DEL ARRAY STRING EN EL BUNDLE
                bundle.putStringArray("key", arrayString);

                // The non-short-circuit & runs all three checks, so every bad field shows its
                // error at once, not only the first.
                if (!(NumberText.check(hField, "Escribe el número D!")
                        & NumberText.check(kField, "Escribe el número E!")
                        & NumberText.check(x0Field, "Escribe el número F!"))) {
                    return;
                }

                    // LLAMADO A LA SIGUIENTE ACTIVITY
                    Intent intent = new Intent(CircunferenciaCasoTres.this, CircunferenciaCasoTresResultado.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
            }
        });


    }



    // METODO PARA OCULAR EL TECLADO EN EL EDITTEXT
    public void disableSoftKeyboard(EditText et) {

        // From API 21 the setter is called directly; earlier versions look it up by reflection.
        if (Build.VERSION.SDK_INT >= 21) {

            et.setShowSoftInputOnFocus(false);

        } else {

            try {
                final Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                // Any reflection failure is swallowed, so on those versions the system keyboard
                // may still appear.
                method.invoke(et, false);

            } catch (final Exception ignored) {

            }
        }
    }

}
