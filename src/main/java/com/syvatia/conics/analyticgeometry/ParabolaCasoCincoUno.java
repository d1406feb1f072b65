/*
 * Collects the three points of a parabola, entered as x1, y1, x2, y2, x3 and y3 in six fields,
 * through an in-layout MyKeyboard instead of the system keyboard, and forwards them to
 * ParabolaCasoCincoUnoResultado. Each field's focus listener turns off the system keyboard for
 * that field and points the single shared keyboard at it. Pressing calculate reads all six texts
 * into a bundle first, then flags every empty field. If none is empty, it checks each value in
 * order with NumberText.check. The activity is started only when all six pass.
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

public class ParabolaCasoCincoUno extends AppCompatActivity {
    /**
     * Both buttons are assigned in onCreate, so they stay null until that has run.
     */
    public Button calculateButton, backButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parabola_caso_cinco_uno);

        // Called on the AppCompat action bar returned by getSupportActionBar().
        getSupportActionBar().hide();

        //Botón que te regresa a la página anterior

        backButton = (Button) findViewById(R.id.btnatras);
        // This starts a fresh Parabola activity rather than finishing this one, so this screen
        // stays on the back stack below it.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //El siguiente método va a mandarnos a otra activity "Parabola.class"
                Intent intent = new Intent(ParabolaCasoCincoUno.this,Parabola.class);
                startActivity(intent);
            }
        });

        // Keeps the system keyboard hidden when the window first appears; disableSystemKeyboard
        // then stops it from opening on each field's focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // One keyboard serves all six fields, so it writes into whichever field's focus listener
        // last gave it an input connection.
        final MyKeyboard keyboard =  (MyKeyboard) findViewById(R.id.keyboard);

        final EditText editText1 = (EditText) findViewById(R.id.editText);
        // The focus flag b is ignored, so this runs both when the field gains focus and when it
        // loses it, and rebinds the keyboard each time.
        editText1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                disableSystemKeyboard(editText1);
                // The connection from LatexFormatter is handed to the keyboard, so its key presses
                // reach this field.
                InputConnection connection = LatexFormatter.createInputConnection(editText1);
                keyboard.setInputConnection(connection);
            }
        });

        final EditText editText2 = (EditText) findViewById(R.id.editText2);
        editText2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                disableSystemKeyboard(editText2);
                InputConnection connection = LatexFormatter.createInputConnection(editText2);
                keyboard.setInputConnection(connection);
            }
        });

        final EditText editText3 = (EditText) findViewById(R.id.editText3);
        editText3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                disableSystemKeyboard(editText3);
                InputConnection connection = LatexFormatter.createInputConnection(editText3);
                keyboard.setInputConnection(connection);
            }
        });

        final EditText editText4 = (EditText) findViewById(R.id.editText4);
        editText4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                disableSystemKeyboard(editText4);
                InputConnection connection = LatexFormatter.createInputConnection(editText4);
                keyboard.setInputConnection(connection);
            }
        });

        final EditText editText5 = (EditText) findViewById(R.id.editText5);
        editText5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                disableSystemKeyboard(editText5);
                InputConnection connection = LatexFormatter.createInputConnection(editText5);
                keyboard.setInputConnection(connection);
            }
        });

        final EditText editText6 = (EditText) findViewById(R.id.editText6);
        editText6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                disableSystemKeyboard(editText6);
                InputConnection connection = LatexFormatter.createInputConnection(editText6);
                keyboard.setInputConnection(connection);
            }
        });


        //Botón para calcular caso 5-1
        calculateButton = (Button) findViewById(R.id.btncalcular);
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //La clase bundle nos permite enviar varios argumentos entre los Activities por medio del Intent
                Bundle extras = new Bundle();
                // The array is built before validation and its order is fixed at x1, y1, x2, y2,
                // x3, y3, which is how the result screen receives the values under "key". When
                // validation fails, the bundle is simply discarded.
                extras.putStringArray("key", new String[] {editText1.getText().toString(),
                editText2.getText().toString(),
                editText3.getText().toString(),
                editText4.getText().toString(),
                editText5.getText().toString(),
                editText6.getText().toString()});
                //Se están guardando los datos de cada EditText, en un Array String con clave "key"

                if(TextUtils.isEmpty(editText1.getText()) || TextUtils.isEmpty(editText2.getText()) ||
                        TextUtils.isEmpty(editText3.getText()) ||
                        TextUtils.isEmpty(editText4.getText()) ||
                        TextUtils.isEmpty(editText5.getText()) ||
                        TextUtils.isEmpty(editText6.getText())) {

                    // Each empty field gets its own error, so several can be flagged in one press;
                    // nothing is sent until all six hold text.
                    if(TextUtils.isEmpty(editText1.getText())) {
                        // The message for each empty field names the coordinate it expects,
                        // matching the array order above.
                        editText1.setError("Escribe el número x1!");
                    }
                    if(TextUtils.isEmpty(editText2.getText())) {
                        editText2.setError("Escribe el número y1!");
                    }

                    if(TextUtils.isEmpty(editText3.getText())) {
                        editText3.setError("Escribe el número x2!");
                    }

                    if(TextUtils.isEmpty(editText4.getText())) {
                        editText4.setError("Escribe el número y2!");
                    }

                    if(TextUtils.isEmpty(editText5.getText())) {
                        editText5.setError("Escribe el número x3!");
                    }
                    if(TextUtils.isEmpty(editText6.getText())) {
                        editText6.setError("Escribe el número y3!");
                    }
                }
                else {
                    // fields and names are parallel arrays. For example, at i = 3 the check runs
                    // on editText4 with the message "Escribe un número y2 válido!".
                    EditText[] fields = {editText1, editText2, editText3, editText4, editText5, editText6};
                    String[] names = {"x1", "y1", "x2", "y2", "x3", "y3"};
                    for (int i = 0; i < fields.length; i++) {
                        if (!NumberText.check(fields[i], "Escribe un número " + names[i] + " válido!")) {
                            // Stops at the first field that fails, so later fields are not checked
                            // and no activity is started. The error for that field is whatever
                            // NumberText.check applied.
                            return;
                        }
                    }
                    //Se va hacia otro Activity llamado "ParabolaCasoCincoUnoResultado.class"
                    Intent intent = new Intent(ParabolaCasoCincoUno.this,ParabolaCasoCincoUnoResultado.class);
                    //Ahora vamos a mandar todos los argumentos con la clase Bundle al Activity "ParabolaCasoCincoUnoResultado.class"
                    intent.putExtras(extras);
                    // The extras carry the six raw strings exactly as typed, not parsed numbers.
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Stops the system soft keyboard from opening when this field gets focus, leaving input to
     * MyKeyboard.
     */
    public void disableSystemKeyboard (EditText editText) {

        // From API level 21, setShowSoftInputOnFocus is a public method and can be called
        // directly.
        if(Build.VERSION.SDK_INT >= 21) {
            editText.setShowSoftInputOnFocus(false);
        }
        else {

            try {
                // Below level 21, the method is looked up by name with a single boolean parameter,
                // so the call compiles whatever API the app is built against.
                final Method method = EditText.class.getMethod(
                        "setShowSoftInputOnFocus",
                        new Class[] { boolean.class });
                method.setAccessible(true);
                // Passes false, the same value as the direct call. If the lookup or the call
                // throws, the empty catch below swallows it and the field keeps its normal
                // keyboard behaviour.
                method.invoke(editText, false);
            } catch (Exception e) {
                // Older platforms may lack the method; the system keyboard then stays enabled
            }

        }
    }
}
