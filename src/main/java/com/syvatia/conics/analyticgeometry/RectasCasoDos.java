/*
 * Collects three numbers labelled x0, y0 and m and passes them to RectasCasoDosResultado. Each
 * field, when its focus changes, turns off the system keyboard for itself and hands an
 * InputConnection to the app's MyKeyboard, so key presses reach that field. Pressing calculate
 * first flags empty fields, then runs NumberText.check on all three, and starts the result screen
 * with the strings under "key" only when every check passes.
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

import java.lang.reflect.Method;
import com.syvatia.conics.util.LatexFormatter;
import com.syvatia.conics.util.NumberText;

public class RectasCasoDos extends AppCompatActivity {


    public Button backButton;
    public Button calcButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rectas_caso_dos);

        getSupportActionBar().hide();

        backButton = findViewById(R.id.btnatras);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RectasCasoDos.this, Rectas.class);
                startActivity(intent);

            }
        });

        // SOFT_INPUT_STATE_HIDDEN keeps the system keyboard closed when the window opens;
        // disableSoftKeyboard keeps it from opening when a field gets focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        final MyKeyboard keyboard = findViewById(R.id.keyboard);

        final EditText x0Field = findViewById(R.id.editText);

        // Runs both when the field gains focus and when it loses focus.
        x0Field.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftKeyboard(x0Field);
                InputConnection ic = LatexFormatter.h(x0Field);
                keyboard.setInputConnection(ic);

            }
        });
        final EditText y0Field = findViewById(R.id.editText2);

        y0Field.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftKeyboard(y0Field);
                InputConnection ic = LatexFormatter.h(y0Field);
                keyboard.setInputConnection(ic);

            }
        });
        final EditText mField = findViewById(R.id.editText3);

        mField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftKeyboard(mField);
                InputConnection ic = LatexFormatter.h(mField);
                keyboard.setInputConnection(ic);

            }
        });

        calcButton = findViewById(R.id.btncalcular);
        calcButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The bundle is filled before validation but is sent only when every check passes.
                Bundle bundle = new Bundle();
                bundle.putStringArray("key", new String[]{
                        (x0Field.getText().toString()),
                        y0Field.getText().toString(),
                        mField.getText().toString()
                });

                // Each empty field gets its own setError message, and no screen is started.
                if (TextUtils.isEmpty(x0Field.getText()) || TextUtils.isEmpty(y0Field.getText()) || TextUtils.isEmpty(mField.getText())) {
                    if (TextUtils.isEmpty(x0Field.getText())) {
                        x0Field.setError("Escribe el número x0!");
                    }
                    if (TextUtils.isEmpty(y0Field.getText())) {
                        y0Field.setError("Escribe el número y0!");
                    }
                    if (TextUtils.isEmpty(mField.getText())) {
                        mField.setError("Escribe el número m!");
                    }
                } else {
                    // The non-short-circuit | runs all three checks with their own messages, not
                    // just up to the first one that fails.
                    if (!NumberText.check(x0Field, "Número x0 no válido!")
                            | !NumberText.check(y0Field, "Número y0 no válido!")
                            | !NumberText.check(mField, "Número m no válido!")) {
                        return;
                    }
                    Intent intent = new Intent(RectasCasoDos.this, RectasCasoDosResultado.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * disables the softkeyboard
     *
     * @param et the Edittext for which the keyboard is disabled
     */
    public void disableSoftKeyboard(EditText et) {
        // setShowSoftInputOnFocus is public from API 21 on.
        if (Build.VERSION.SDK_INT >= 21) {
            et.setShowSoftInputOnFocus(false);
        } else {
            // Older versions reach the method by reflection; any exception is swallowed, so the
            // field's keyboard behaviour stays as it was.
            try {
                final Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{Boolean.TYPE});
                method.setAccessible(true);
                method.invoke(et, false);
            } catch (Exception e) {
            }
        }
    }


}
