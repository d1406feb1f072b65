/*
 * Input screen for a parabola from three values labelled h, k and x0, typed on an in-app
 * MyKeyboard instead of the system keyboard. When a field's focus changes, it turns off the soft
 * keyboard for itself and hands its InputConnection to MyKeyboard. On calculate, empty fields are
 * flagged. Otherwise each text is test-parsed with parseFraction, and the first one that fails is
 * flagged. Only when all three parse are the raw strings sent under "key" to
 * ParabolaCasoDosUnoResultado.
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

import com.syvatia.conics.util.LatexFormatter;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Method;

public class ParabolaCasoDosUno extends AppCompatActivity {

    public Button backButton, calculateButton;

    // Maximo comun divisor
    public int gcd (int a, int b) {
        // Recursive Euclid; when b is 0 it returns a, so gcd(x, 0) is x.
        return b==0 ? a : gcd (b, a%b);
    }

    //Convierte a fraccion cualquier peticion
    public int[] parseFraction(String entrada){
        int[] result = new int[2];
        double resultD = 0;
        int resultI1 = 0;
        int resultI2 = 1;
        int factoCom = 0;

        if( entrada.contains("/")){
            String[] values = entrada.split("/");
            result[0] = Integer.parseInt(values[0]);
            result[1] = Integer.parseInt(values[1]);

        }else{
            //Acepta la coma como separador decimal
            if (entrada.contains(",")) {
                entrada = entrada.replace(',', '.');
            }
            resultD = Double.parseDouble(entrada);
            int lenght = entrada.contains(".") ? entrada.length()-1 - entrada.indexOf('.') : 0;
            int count = 0;
            //Escala segun la cantidad de decimales
            for (int i = count; i<lenght;i++){
                resultD = resultD * 10;
                resultI2 = resultI2 * 10;
            }
            //Cast double to int but double resultD will rounded
            resultI1 = (int) Math.round(resultD);
            if (resultI2 == 0) {
                factoCom = resultI1;
            }
            else {
                // gcd(d, n mod d) equals gcd(n, d) for positive values, so 15/10 reduces by
                // gcd(10, 5) = 5 to "3/2".
                factoCom = gcd(resultI2, resultI1 % resultI2);
            }
            entrada = resultI1/ factoCom + "/" + resultI2 / factoCom;
            return parseFraction(entrada);
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parabola_caso_dos_uno);

        getSupportActionBar().hide();

        //Agregando el evento de click para el boton regresar
        backButton = (Button) findViewById(R.id.btnatras);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Back starts MainActivity rather than returning to the previous screen.
                Intent intent = new Intent(ParabolaCasoDosUno.this, MainActivity.class);

                //Iniciando intent
                startActivity(intent);

            }
        });
        //Disable default Android Keyboard
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        MyKeyboard keyboard = (MyKeyboard) findViewById(R.id.keyboard);

        final EditText editText1 = (EditText) findViewById(R.id.editText);
        // The listener runs on both gaining and losing focus, and each time it points MyKeyboard
        // at this field's connection; the other two fields repeat the pattern.
        editText1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                hideSoftKeyboard(editText1);
                InputConnection ic = LatexFormatter.inputConnection(editText1);
                keyboard.setInputConnection(ic);
            }
        });


        final EditText editText2 = (EditText) findViewById(R.id.editText2);
        editText2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                hideSoftKeyboard(editText2);
                InputConnection ic = LatexFormatter.inputConnection(editText2);
                keyboard.setInputConnection(ic);
            }
        });

        final EditText editText3 = (EditText) findViewById(R.id.editText3);
        editText3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                hideSoftKeyboard(editText3);
                InputConnection ic = LatexFormatter.inputConnection(editText3);
                keyboard.setInputConnection(ic);
            }
        });


        calculateButton = (Button) findViewById(R.id.btncalcular);
        calculateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                // The raw text is passed to the result screen; parsing here only checks the input,
                // so a malformed number is flagged before the next screen opens.
                String[] A = new String[] {editText1.getText().toString(), editText2.getText().toString(), editText3.getText().toString()};
                bundle.putStringArray("key", A);
                // Each empty field gets its own error at once, and nothing is sent.
                if(TextUtils.isEmpty(editText1.getText()) || TextUtils.isEmpty(editText2.getText()) || TextUtils.isEmpty(editText3.getText())) {
                    if(TextUtils.isEmpty(editText1.getText())) { editText1.setError("Escribe el número h!"); }
                    if(TextUtils.isEmpty(editText2.getText())) { editText2.setError("Escribe el número k!"); }
                    if(TextUtils.isEmpty(editText3.getText())) { editText3.setError("Escribe el número x0!"); }
                }else{
                    // current tracks the field being parsed so the catch marks the one that
                    // failed; return then skips starting the result screen.
                    EditText current = editText1;
                    try {
                    int[] parsedNumberA = parseFraction(editText1.getText().toString());
                    int a1 = parsedNumberA[0];
                    int a2 = parsedNumberA[1];

                    current = editText2;
                    int[] parsedNumberB = parseFraction(editText2.getText().toString());
                    int b1 = parsedNumberB[0];
                    int b2 = parsedNumberB[1];

                    current = editText3;
                    int[] parsedNumberC = parseFraction(editText3.getText().toString());
                    int c1 = parsedNumberC[0];
                    int c2 = parsedNumberC[1];
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                        current.setError("Escribe un número " + (current == editText1 ? "h" : current == editText2 ? "k" : "x0")
                                + " válido!");
                        return;
                    }

                    //PASSING INFORMATION TO NEXT ACTIVITY
                    Intent intent = new Intent(ParabolaCasoDosUno.this, ParabolaCasoDosUnoResultado.class);
                    intent.putExtras(bundle);
                    //Iniciando intent
                    startActivity(intent);
                }
            }//End Info on click
        });

    }

    public void hideSoftKeyboard(EditText editText){
        // From API 21 the setter is called directly; older versions call it by reflection, and any
        // failure is ignored, leaving the field's default keyboard behaviour.
        if (Build.VERSION.SDK_INT >= 21) {
            editText.setShowSoftInputOnFocus(false);
        } else {
            try {
                final Method method = EditText.class.getMethod("setShowSoftInputOnFocus",
                        boolean.class);
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception ignored) {
                // Ignore
            }
        }
    }
}
