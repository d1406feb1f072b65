/*
 * Collects three points (x1, y1), (x2, y2) and (x3, y3) as text and opens
 * ParabolaCasoCincoDosResultado with them. When any of the six fields changes focus, it turns off
 * the system keyboard and gives MyKeyboard the connection that LatexFormatter.h returns for that
 * field. On calculate, all six fields must be non-empty and each must pass NumberText.check. Only
 * then is the result screen started, with the raw texts in a string array under "key". The back
 * button starts MainActivity.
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

public class ParabolaCasoCincoDos extends AppCompatActivity {
    public Button backButton;
    public Button calculateButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parabola_caso_cinco_dos);

        getSupportActionBar().hide();

        backButton = (Button) findViewById(R.id.btnatras);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivity is called without finish(), so this screen is not closed here.
                Intent intent = new Intent(ParabolaCasoCincoDos.this, MainActivity.class);
                startActivity(intent);
            }
        });

        // Keeps the system keyboard closed at start, so text is entered through the MyKeyboard in
        // the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        final MyKeyboard keyboard = (MyKeyboard) findViewById(R.id.keyboard);

        final EditText x1 = (EditText) findViewById(R.id.editText);
        // Runs when the field gains focus and also when it loses it, since hasFocus is not read;
        // the five listeners below follow the same pattern.
        x1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInput(x1);
                InputConnection ic = LatexFormatter.h(x1);
                keyboard.setInputConnection(ic);
            }
        });

        final EditText y1 = (EditText) findViewById(R.id.editText2);
        y1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInput(y1);
                InputConnection ic = LatexFormatter.h(y1);
                keyboard.setInputConnection(ic);
            }
        });

        final EditText x2 = (EditText) findViewById(R.id.editText3);
        x2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInput(x2);
                InputConnection ic = LatexFormatter.h(x2);
                keyboard.setInputConnection(ic);
            }
        });

        final EditText y2 = (EditText) findViewById(R.id.editText4);
        y2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInput(y2);
                InputConnection ic = LatexFormatter.h(y2);
                keyboard.setInputConnection(ic);
            }
        });

        final EditText x3 = (EditText) findViewById(R.id.editText5);
        x3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInput(x3);
                InputConnection ic = LatexFormatter.h(x3);
                keyboard.setInputConnection(ic);
            }
        });

        final EditText y3 = (EditText) findViewById(R.id.editText6);
        y3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInput(y3);
                InputConnection ic = LatexFormatter.h(y3);
                keyboard.setInputConnection(ic);
            }
        });

        calculateButton = (Button) findViewById(R.id.btncalcular);
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bundle is built from whatever the fields hold before any check, but it is
                // sent only after every check passes.
                Bundle bundle = new Bundle();
                bundle.putStringArray("key",
                        new String[]{
                                x1.getText().toString(),
                                y1.getText().toString(),
                                x2.getText().toString(),
                                y2.getText().toString(),
                                x3.getText().toString(),
                                y3.getText().toString()});
                // Empty fields are flagged below, and a malformed number is flagged before the
                // result screen opens; that screen parses the same texts again.
                if(!TextUtils.isEmpty(x1.getText()) && !TextUtils.isEmpty(y1.getText())
                        && !TextUtils.isEmpty(x2.getText()) && !TextUtils.isEmpty(y2.getText())
                        && !TextUtils.isEmpty(x3.getText()) && !TextUtils.isEmpty(y3.getText())) {
                    // names[i] labels fields[i] in the message, so both arrays must keep the same
                    // order and length.
                    EditText[] fields = {x1, y1, x2, y2, x3, y3};
                    String[] names = {"x1", "y1", "x2", "y2", "x3", "y3"};
                    // Stops at the first field NumberText.check rejects, so later fields are not
                    // checked in that click.
                    for (int i = 0; i < fields.length; i++) {
                        if (!NumberText.check(fields[i], "Escribe un número " + names[i] + " válido!")) {
                            return;
                        }
                    }
                    Intent intent = new Intent(ParabolaCasoCincoDos.this, ParabolaCasoCincoDosResultado.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // Each empty field gets its own message; on this path the non-empty fields are
                    // not number-checked.
                    if(TextUtils.isEmpty(x1.getText())) {
                        x1.setError("Escribe el número x1!");
                    }
                    if(TextUtils.isEmpty(y1.getText())) {
                        y1.setError("Escribe el número y1!");
                    }
                    if(TextUtils.isEmpty(x2.getText())) {
                        x2.setError("Escribe el número x2!");
                    }
                    if(TextUtils.isEmpty(y2.getText())) {
                        y2.setError("Escribe el número y2!");
                    }
                    if(TextUtils.isEmpty(x3.getText())) {
                        x3.setError("Escribe el número x3!");
                    }
                    if(TextUtils.isEmpty(y3.getText())) {
                        y3.setError("Escribe el número y3!");
                    }
                }
            }
        });
    }

    /**
     * Suppresses the system keyboard for the field. From API 21 the setter is called directly.
     * Older versions reach it by reflection, and any failure there is discarded, which keeps the
     * field's default setting.
     */
    public void disableSoftInput(final EditText editText) {
        if (Build.VERSION.SDK_INT >= 21) {
            editText.setShowSoftInputOnFocus(false);
        } else {
            try {
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{boolean.class});
                method.setAccessible(true);
                method.invoke(editText, new Object[]{false});
            } catch (Exception ex) {
            }
        }
    }
}
