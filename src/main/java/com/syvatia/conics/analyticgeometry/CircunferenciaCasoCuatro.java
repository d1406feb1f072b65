/*
 * Screen that takes six numbers, the x and y of three points as its error messages name them,
 * through a keyboard view in the layout instead of the system keyboard. Whenever a text field's
 * focus changes, it turns off system soft input for itself and hands its input connection to that
 * keyboard view. Key presses then go to whichever field last changed focus. The calculate button
 * opens the result screen with the six texts only when all are non-empty and pass
 * NumberText.check; otherwise it marks empty fields with errors. The back button opens the
 * Circunferencia screen.
 */
package com.syvatia.conics.analyticgeometry;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.syvatia.conics.util.NumberText;

import java.lang.reflect.Method;

public class CircunferenciaCasoCuatro extends AppCompatActivity {
    public Button backButton;
    public Button calculateButton;

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.circunferencia_caso_cuatro);

        getSupportActionBar().hide();

        backButton = (Button) findViewById(R.id.btnatras);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new Circunferencia screen is started and this one is not finished, so it stays
                // on the back stack.
                Intent intAtras = new Intent(CircunferenciaCasoCuatro.this, Circunferencia.class);
                startActivity(intAtras);
            }
        });

        // Keeps the system keyboard hidden when the window opens, since input comes from the
        // keyboard view found below.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //teclado personalizado
        final MyKeyboard keyboard = (MyKeyboard)findViewById(R.id.keyboard);

        final EditText editText1 = (EditText) findViewById(R.id.editText);
        // The focus flag is ignored, so this also runs when the field loses focus, and the
        // keyboard ends up pointing at whichever field fired last. A new InputConnection is made
        // each time, and through it the keyboard view edits this field's text.
        editText1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                disableSoftInput(editText1);
                InputConnection ic = editText1.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
            }
        });

        // Same wiring as the first field, repeated for each of the other five.
        final EditText editText2 = (EditText) findViewById(R.id.editText2);
        editText2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                disableSoftInput(editText2);
                InputConnection ic = editText2.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
            }
        });

        final EditText editText3 = (EditText) findViewById(R.id.editText3);
        editText3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                disableSoftInput(editText3);
                InputConnection ic = editText3.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
            }
        });

        final EditText editText4 = (EditText) findViewById(R.id.editText4);
        editText4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                disableSoftInput(editText4);
                InputConnection ic = editText4.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
            }
        });

        final EditText editText5 = (EditText) findViewById(R.id.editText5);
        editText5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                disableSoftInput(editText5);
                InputConnection ic = editText5.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
            }
        });

        final EditText editText6 = (EditText) findViewById(R.id.editText6);
        editText6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                disableSoftInput(editText6);
                InputConnection ic = editText6.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
            }
        });

        calculateButton = (Button) findViewById(R.id.btncalcular);
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Order is x1, y1, x2, y2, x3, y3, matching the error messages below. The values
                // stay raw text and are parsed here only to be checked.
                String[] cordenadas = new String[6];
                cordenadas[0] = editText1.getText().toString();
                cordenadas[1] = editText2.getText().toString();
                cordenadas[2] = editText3.getText().toString();
                cordenadas[3] = editText4.getText().toString();
                cordenadas[4] = editText5.getText().toString();
                cordenadas[5] = editText6.getText().toString();

                // The array goes into the bundle before any checking, but the bundle only leaves
                // this screen once every check passes. The next screen gets the six strings, still
                // as text, under the name "key".
                bundle.putStringArray("key",cordenadas);
                // Emptiness is checked first, and then text that is not a number is kept from the result
                // screen.
                if (!TextUtils.isEmpty(editText1.getText()) && !TextUtils.isEmpty(editText2.getText()) && !TextUtils.isEmpty(editText3.getText()) && !TextUtils.isEmpty(editText4.getText()) && !TextUtils.isEmpty(editText5.getText()) && !TextUtils.isEmpty(editText6.getText())){
                    // The non-short-circuit & makes every check run even after one fails, so each
                    // field is looked at rather than stopping at the first bad one.
                    if (!(NumberText.check(editText1, "Escribe el número x1!")
                            & NumberText.check(editText2, "Escribe el número y1!")
                            & NumberText.check(editText3, "Escribe el número x2!")
                            & NumberText.check(editText4, "Escribe el número y2!")
                            & NumberText.check(editText5, "Escribe el número x3!")
                            & NumberText.check(editText6, "Escribe el número y3!"))) {
                        // At least one check failed, so the result screen is not opened.
                        return;
                    }
                    Intent intcalcular = new Intent(CircunferenciaCasoCuatro.this, CircunferenciaCasoCuatroResultado.class);
                    intcalcular.putExtras(bundle);

                    startActivity(intcalcular);
                }else {
                    // Each empty field gets its own error. Filled fields are not number-checked in
                    // this branch: with only y2 empty, just editText4 is flagged, and a
                    // non-numeric x1 is only checked once y2 is filled in.
                    if (TextUtils.isEmpty(editText1.getText())) {
                        editText1.setError("Escribe el número x1!");
                    }
                    if (TextUtils.isEmpty(editText2.getText())) {
                        editText2.setError("Escribe el número y1!");
                    }
                    if (TextUtils.isEmpty(editText3.getText())) {
                        editText3.setError("Escribe el número x2!");
                    }
                    if (TextUtils.isEmpty(editText4.getText())) {
                        editText4.setError("Escribe el número y2!");
                    }
                    if (TextUtils.isEmpty(editText5.getText())) {
                        editText5.setError("Escribe el número x3!");
                    }
                    if (TextUtils.isEmpty(editText6.getText())) {
                        editText6.setError("Escribe el número y3!");
                    }
                }
            }
        });

    }
    /**
     * Stops the system keyboard from opening when the field gets focus. From API 21 the public
     * setter is called. On older versions the same method is looked up by reflection, and any
     * exception is dropped, leaving the field's behaviour as it was.
     */
    public void disableSoftInput(EditText editText){
        if (Build.VERSION.SDK_INT>=21){
            editText.setShowSoftInputOnFocus(false);
        }else {
            try {
                Method method=EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText,false);
            }catch (Exception e){

            }
        }
    }
}
