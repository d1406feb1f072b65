/*
 * Collects four numbers, which the error messages label x10, y10, x20 and y20, typed through the
 * on-screen MyKeyboard instead of the system keyboard. Each field's focus listener turns off the
 * system keyboard for that field through suppressSoftInput and points MyKeyboard at that field's
 * input connection, so keys go to whichever field last changed focus. The calculate button
 * requires all four fields to be non-empty and then runs NumberText.check on each. Only when every
 * check passes does it start RectasCasoUnoResultado with the four strings, in field order, under
 * the extra "key".
 */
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

import com.syvatia.conics.util.LatexFormatter;
import com.syvatia.conics.util.NumberText;

import java.lang.reflect.Method;

public class RectasCasoUno extends AppCompatActivity {

    public Button backButton;
    public Button calculateButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rectas_caso_uno);

        getSupportActionBar().hide();

        // coloca acción para el botón atrás, la cual ejecuta una nueva actividad que regresa a la anterior
        backButton = findViewById(R.id.btnatras);
        // Opens a new Rectas screen rather than finishing, so this screen stays on the back stack.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RectasCasoUno.this, Rectas.class);
                startActivity(intent);
            }
        });

        // Keeps the system keyboard hidden when the screen opens; the focus listeners below also
        // disable it for each field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        final MyKeyboard keyboard = findViewById(R.id.keyboard);
        final EditText editText1 = findViewById(R.id.editText);
        // hasFocus is not checked, so this also runs when the field loses focus and points the
        // keyboard at this field again.
        editText1.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                suppressSoftInput(editText1);
                InputConnection ic = LatexFormatter.h(editText1);
                keyboard.setInputConnection(ic);
            }
        });

        final EditText editText2 = findViewById(R.id.editText2);
        editText2.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                suppressSoftInput(editText2);
                InputConnection ic2 = LatexFormatter.h(editText2);
                keyboard.setInputConnection(ic2);
            }
        });
        final EditText editText3 = findViewById(R.id.editText3);
        editText3.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                suppressSoftInput(editText3);
                InputConnection ic3 = LatexFormatter.h(editText3);
                keyboard.setInputConnection(ic3);
            }
        });

        final EditText editText4 = findViewById(R.id.editText4);
        editText4.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                suppressSoftInput(editText4);
                InputConnection ic4 = LatexFormatter.h(editText4);
                keyboard.setInputConnection(ic4);
            }
        });

        // coloca acción al presionar el botón calcular
        calculateButton = (Button) findViewById(R.id.btncalcular);
        calculateButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Bundle b = new Bundle();
                // The bundle is built before validation but is only attached when every field
                // passes. The string order is field 1 to field 4.
                b.putStringArray("key", new String[]{editText1.getText().toString(), editText2.getText().toString(), editText3.getText().toString(), editText4.getText().toString()});
                // Each empty field gets its own error so all missing values are flagged at once,
                // and no screen is started.
                if (TextUtils.isEmpty(editText1.getText())
                        || TextUtils.isEmpty(editText2.getText())
                        || TextUtils.isEmpty(editText3.getText())
                        || TextUtils.isEmpty(editText4.getText())) {
                    if (TextUtils.isEmpty(editText1.getText())) {
                        editText1.setError("Escribe el número x10!");
                    }
                    if (TextUtils.isEmpty(editText2.getText())) {
                        editText2.setError("Escribe el número y10!");
                    }
                    if (TextUtils.isEmpty(editText3.getText())) {
                        editText3.setError("Escribe el número x20!");
                    }
                    if (TextUtils.isEmpty(editText4.getText())) {
                        editText4.setError("Escribe el número y20!");
                    }
                } else {
                    // The non-short-circuit | runs every check even after one fails, so all four
                    // fields are evaluated. Any failure returns without starting the result
                    // screen.
                    if (!NumberText.check(editText1, "Número x10 no válido!")
                            | !NumberText.check(editText2, "Número y10 no válido!")
                            | !NumberText.check(editText3, "Número x20 no válido!")
                            | !NumberText.check(editText4, "Número y20 no válido!")) {
                        return;
                    }
                    Intent in = new Intent(RectasCasoUno.this, RectasCasoUnoResultado.class);
                    in.putExtras(b);
                    startActivity(in);
                }
            }
        });
    }

    /**
     * From API 21 (LOLLIPOP), setShowSoftInputOnFocus is called directly. Below that, the same
     * method is looked up by reflection, and any exception is ignored, leaving the field's default
     * keyboard behavior.
     */
    public void suppressSoftInput(EditText editText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            editText.setShowSoftInputOnFocus(false);
        } else {
            try {
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus",
                        new Class[]{boolean.class});
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
                // ignore
            }
        }
    }

}
