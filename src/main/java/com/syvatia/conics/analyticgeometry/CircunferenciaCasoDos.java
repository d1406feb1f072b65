package com.syvatia.conics.analyticgeometry;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Method;
import com.syvatia.conics.util.LatexFormatter;
import com.syvatia.conics.util.NumberText;

/**
 * Input screen for the circle given its center (h, k) and one point (x0, y0) on it; it collects
 * four fields and passes them as text to CircunferenciaCasoDosResultado.
 */
public class CircunferenciaCasoDos extends AppCompatActivity {

    public Button buttonAtras, buttonCalcular;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circunferencia_caso_dos);

        getSupportActionBar().hide();

        //INICIO DEL BOTÓN ATRÁS
        buttonAtras = (Button) findViewById(R.id.btnatras);
        // Back starts a new Circunferencia activity rather than finishing this one, so each press
        // adds a screen to the back stack.
        buttonAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LLAMADO A LA ACTIVITY Circunferencia
                Intent intent = new Intent(CircunferenciaCasoDos.this, Circunferencia.class);
                startActivity(intent);
            }
        });
        //FIN DEL BOTÓN ATRÁS

        // Control para el teclado
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The in-app keyboard view is shared by all four fields; whichever field gains focus takes
        // over its input connection.
        final MyKeyboard keyboard = (MyKeyboard) findViewById(R.id.keyboard);

        final EditText hField = (EditText) findViewById(R.id.editText);
        // Runs on both focus gain and focus loss, so the keyboard is rebound even when hasFocus is
        // false.
        hField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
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

        final EditText y0Field = (EditText) findViewById(R.id.editText4);
        y0Field.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftKeyboard(y0Field);
                InputConnection ic = LatexFormatter.h(y0Field);
                keyboard.setInputConnection(ic);
            }
        });

        //INICIO DEL BOTÓN CALCULAR
        buttonCalcular = (Button) findViewById(R.id.btncalcular);

        buttonCalcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Order matters: the result screen reads index 0 as h, 1 as k, 2 as x0 and 3 as y0
                // under the key "key".
                String[] arrayString = new String[4];

                //SE RECIBEN LOS DATOS INGRESADOS POR EL USUARIO Y SE GUARDAN EN EL ARRAY STRING.
                arrayString[0] = hField.getText().toString();
                arrayString[1] = kField.getText().toString();
                arrayString[2] = x0Field.getText().toString();
                arrayString[3] = y0Field.getText().toString();

                //SE GUARDAN LOS DATOS DEL ARRAY STRING EN EL BUNDLE
                bundle.putStringArray("key", arrayString);

                // SE VERIFICA SI EL USUARIO INGRESÓ DATOS EN LOS CAMPOS.
                // SI LOS CAMPOS NO ESTÁN VACÍOS SE LLAMA A LA SIGUIENTE ACTIVITY
                if (!TextUtils.isEmpty(hField.getText()) && !TextUtils.isEmpty(kField.getText())
                        && !TextUtils.isEmpty(x0Field.getText()) && !TextUtils.isEmpty(y0Field.getText())) {

                    // Each field holding text that is not a number gets its error and nothing opens.
                    if (!(NumberText.check(hField, "Escribe el número h!")
                            & NumberText.check(kField, "Escribe el número k!")
                            & NumberText.check(x0Field, "Escribe el número x0!")
                            & NumberText.check(y0Field, "Escribe el número y0!"))) {
                        return;
                    }

                    // LLAMADO A LA SIGUIENTE ACTIVITY
                    Intent intent = new Intent(CircunferenciaCasoDos.this, CircunferenciaCasoDosResultado.class);
                    intent.putExtras(bundle); // AGREGAR EL BUNDLE AL INTENT
                    startActivity(intent);

                    // SI LOS DATOS SON VACÍOS, ENTONCES SE NOTIFICA AL USUARIO
                } else {
                    // Each empty field gets its own error, so several errors can show at once;
                    // filled fields are left unmarked.
                    if (TextUtils.isEmpty(hField.getText())) {
                        hField.setError("Escribe el número h!");
                    }
                    if (TextUtils.isEmpty(kField.getText())) {
                        kField.setError("Escribe el número k!");
                    }
                    if (TextUtils.isEmpty(x0Field.getText())) {
                        x0Field.setError("Escribe el número x0!");
                    }
                    if (TextUtils.isEmpty(y0Field.getText())) {
                        y0Field.setError("Escribe el número y0!");
                    }
                }
            }
        });
        // FIN DEL BOTÓN CALCULAR
    }// FIN ON CREATE

    // METODO PARA OCULAR EL TECLADO EN EL EDITTEXT
    public void disableSoftKeyboard(EditText et) {

        // From API 21 the call is made directly; older levels try the same method by reflection.
        if (Build.VERSION.SDK_INT >= 21) {

            et.setShowSoftInputOnFocus(false);

        } else {

            // If the method is missing on older devices, the exception is swallowed and the system
            // keyboard may still appear.
            try {
                final Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(et, false);

            } catch (final Exception ignored) {

            }
        }
    }

}
