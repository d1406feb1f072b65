/*
 * Collects a slope m and an intercept b in two text fields typed on the keyboard view
 * R.id.keyboard, and the calculate button passes both strings under "key" to
 * RectasCasoTresResultado. Each field suppresses the system keyboard through hideSoftKeyboard and
 * hands its InputConnection to that keyboard view.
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

public class RectasCasoTres extends AppCompatActivity {
    public Button calculateButton;
    public Button backButton;
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rectas_caso_tres);

        getSupportActionBar().hide();//ocultar barra de título.

        backButton = (Button) findViewById(R.id.btnatras);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RectasCasoTres.this, Rectas.class);
                startActivity(intent);
            }
        });

        // Keeps the system keyboard closed when the screen first appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        MyKeyboard keyboard = findViewById(R.id.keyboard);

        final EditText mEdit = (EditText) findViewById(R.id.editText);
        // This runs on losing focus as well as gaining it, and each time points the keyboard view
        // at a new InputConnection for this field.
        mEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            hideSoftKeyboard(mEdit);
                // route the custom keyboard's input to this field
                final InputConnection ic = mEdit.onCreateInputConnection(new EditorInfo());

                keyboard.setInputConnection(ic);
            }
        });

        final EditText bEdit = (EditText) findViewById(R.id.editText2);
        bEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                hideSoftKeyboard(bEdit);
                // route the custom keyboard's input to this field
                final InputConnection ic = bEdit.onCreateInputConnection(new EditorInfo());

                keyboard.setInputConnection(ic);
            }
        });

        calculateButton = (Button) findViewById(R.id.btncalcular);
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bundle is filled before validation but is sent only once both fields pass.
                Bundle bundle = new Bundle();

                String[] values = new String[2];
                values[0] = mEdit.getText().toString();
                values[1] = bEdit.getText().toString();
                bundle.putStringArray("key", values);
                // Each empty field is tested on its own, so both show their error in one tap.
                if (TextUtils.isEmpty(mEdit.getText()) || TextUtils.isEmpty(bEdit.getText())) {
                    if (TextUtils.isEmpty(mEdit.getText())) {
                        mEdit.setError("Escribe el número m!");
                    }
                    if (TextUtils.isEmpty(bEdit.getText())) {
                        bEdit.setError("Escribe el número b!");
                    }
                    return;
                } else {
                    // The non-short-circuit | makes check run on both fields even when the first
                    // returns false.
                    if (!NumberText.check(mEdit, "Número m no válido!")
                            | !NumberText.check(bEdit, "Número b no válido!")) {
                        return;
                    }
                    Intent intent = new Intent(RectasCasoTres.this, RectasCasoTresResultado.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * From API 21 setShowSoftInputOnFocus is called directly; older versions reach it by
     * reflection, and any exception there is dropped, leaving the system keyboard behaviour
     * unchanged.
     */
    public void hideSoftKeyboard(EditText editText){
        if(Build.VERSION.SDK_INT>=21){
            editText.setShowSoftInputOnFocus(false);
        }
        else{
            try {
                final Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            }
            catch (Exception e) {
            }
        }
    }
}
