/*
 * Collects three numbers, A, B and C, from an on-screen keyboard view and opens
 * RectasCasoCuatroResultado with their raw text. All three fields share one keyboard view, and its
 * input connection follows focus. Validation runs in two stages: first every field must be
 * non-empty, then each must pass NumberText.check. Format errors therefore appear only after every
 * field has text.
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

public class RectasCasoCuatro extends AppCompatActivity {

    public Button backButton, calculateButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rectas_caso_cuatro);

        getSupportActionBar().hide();

        backButton = findViewById(R.id.btnatras);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Back starts a new Rectas activity and does not finish this one.
                Intent intent = new Intent(RectasCasoCuatro.this, Rectas.class);
                startActivity(intent);
            }

        });

        // Hides the system keyboard at start, since typing goes through the keyboard view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        final MyKeyboard keyboard = findViewById(R.id.keyboard);

        final EditText editText = findViewById(R.id.editText);
        // Fires when focus is gained or lost alike. It turns off the system keyboard for the field
        // and gives the keyboard view the connection that LatexFormatter.h returns for it.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInput(editText);
                InputConnection ic = LatexFormatter.h(editText);
                keyboard.setInputConnection(ic);
            }
        });
        final EditText editText2 = findViewById(R.id.editText2);
        editText2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInput(editText2);
                InputConnection ic = LatexFormatter.h(editText2);
                keyboard.setInputConnection(ic);
            }
        });
        // The third field gets the same wiring, so the last focus event decides where the keyboard
        // writes.
        final EditText editText3 = findViewById(R.id.editText3);
        editText3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInput(editText3);
                InputConnection ic = LatexFormatter.h(editText3);
                keyboard.setInputConnection(ic);
            }
        });
        calculateButton = findViewById(R.id.btncalcular);
        calculateButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                // The raw strings for A, B and C are stored under "key" in field order. The bundle
                // is built on every tap but sent only when both stages pass.
                Bundle bundle = new Bundle();
                String[] myStringArray = {editText.getText().toString(),
                        editText2.getText().toString(),
                        editText3.getText().toString()};
                bundle.putStringArray("key", myStringArray);

                // Every empty field gets its own error, not just the first one found. Unlike
                // RectasCasoCinco, no value is checked for zero here.
                if(TextUtils.isEmpty(editText.getText()) || TextUtils.isEmpty(editText2.getText())
                        || TextUtils.isEmpty(editText3.getText())){
                    if(TextUtils.isEmpty(editText.getText())){
                        editText.setError("Escribe el n\u00famero A!");
                    }
                    if(TextUtils.isEmpty(editText2.getText())){
                        editText2.setError("Escribe el n\u00famero B!");
                    }
                    if(TextUtils.isEmpty(editText3.getText())){
                        editText3.setError("Escribe el n\u00famero C!");
                    }
                } else {
                    // The non-short-circuit | evaluates all three checks even when an earlier one
                    // fails, so every field is checked on each tap. The activity starts only if
                    // all three return true.
                    if (!NumberText.check(editText, "N\u00famero A no v\u00e1lido!")
                            | !NumberText.check(editText2, "N\u00famero B no v\u00e1lido!")
                            | !NumberText.check(editText3, "N\u00famero C no v\u00e1lido!")) {
                        return;
                    }
                    Intent intent = new Intent(RectasCasoCuatro.this, RectasCasoCuatroResultado.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });


    }
    public void disableSoftInput(EditText editText) {
        // On API 21 and up the method is called directly. Below that it is looked up and invoked
        // by reflection, and any exception is ignored, which leaves the default behaviour in
        // place.
        if (Build.VERSION.SDK_INT >= 21) {
            editText.setShowSoftInputOnFocus(false);
        } else {
            try {
                final Method method = EditText.class.getMethod(
                        "setShowSoftInputOnFocus"
                        , new Class[]{boolean.class});
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception ignored) {
            }
        }
    }
}
