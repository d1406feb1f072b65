/*
 * Reads a parabola's vertex (h, k) and focus (Fx, Fy) through a custom on-screen keyboard, checks
 * them and opens the result screen. Each of the four fields suppresses the system keyboard on
 * focus change and rebinds the shared MyKeyboard to its own input connection. The calculate button
 * turns each entry (an integer, a decimal with '.' or ',', or an a/b fraction) into a double using
 * parseFraction and gcd. It proceeds only when the vertex and focus share an x or a y coordinate,
 * and otherwise shows the problem as an error on a field.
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

import java.lang.reflect.Method;

public class ParabolaCasoUno extends AppCompatActivity {

    public Button btnCalcular;
    public Button btnAtras;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parabola_caso_uno);

        getSupportActionBar().hide();
        btnAtras = findViewById(R.id.btnatras);
        btnAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new MainActivity without finishing this one.
                Intent intent = new Intent(ParabolaCasoUno.this,MainActivity.class);
                startActivity(intent);
            }
        });

        //Programar el teclado
        this.getWindow().setSoftInputMode((WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN));

        // The field order is h, k, Fx, Fy, and the bundle array and the error messages use the
        // same order.
        final EditText edittext = findViewById(R.id.editText);
        final EditText edittext2 = findViewById(R.id.editText2);
        final EditText edittext3 = findViewById(R.id.editText3);
        final EditText edittext4 = findViewById(R.id.editText4);
        final MyKeyboard keyboard = findViewById(R.id.keyboard);

        // hasFocus is not checked, so the keyboard is rebound to this field whether it gains or
        // loses focus; the three listeners below do the same for the other fields.
        edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftKeyboard(edittext);
                InputConnection ic = edittext.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
            }
        });

        edittext2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftKeyboard(edittext2);
                InputConnection ic = edittext2.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
            }
        });

        edittext3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftKeyboard(edittext3);
                InputConnection ic = edittext3.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
            }
        });

        edittext4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftKeyboard(edittext4);
                InputConnection ic = edittext4.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
            }
        });

        //Fin teclado

        //Comienzo de ingreso de datos necesarios para calcular

        btnCalcular = findViewById(R.id.btncalcular);

        btnCalcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The array holds the raw text, not the parsed numbers, and is built before any
                // check, but it is sent only when every check passes.
                Bundle dataBundle = new Bundle();

                dataBundle.putStringArray("key", new String[]{edittext.getText().toString(), edittext2.getText().toString(), edittext3.getText().toString(),
                        edittext4.getText().toString()});

                //Verificar si el texto no esta vacio
                if (!TextUtils.isEmpty(edittext.getText()) && !TextUtils.isEmpty(edittext2.getText())
                        && !TextUtils.isEmpty(edittext3.getText()) && !TextUtils.isEmpty(edittext4.getText())) {

                    //El string ingresado con fracciones debe convertirse en decimal
                    EditText current = edittext;
                    // current moves forward before each parse so the catch can name the field that
                    // failed; the first failure stops the remaining fields from being read.
                    try {
                    int[] dataAlpha = parseFraction(edittext.getText().toString());
                    double h = dataAlpha[0];
                    // A zero denominator such as "3/0" gives an infinite double here, not an
                    // exception.
                    double hconqbarradefraccion = h / dataAlpha[1];

                    current = edittext2;
                    int[] dataBeta = parseFraction(edittext2.getText().toString());
                    double k = dataBeta[0];
                    double kconqbarradefraccion = k / dataBeta[1];

                    current = edittext3;
                    int[] dataFx = parseFraction(edittext3.getText().toString());
                    double xl = dataFx[0];
                    double FXCOMABARRA = xl / dataFx[1];//Fx

                    current = edittext4;
                    int[] dataFy = parseFraction(edittext4.getText().toString());
                    double yl = dataFy[0];
                    double FYCOMABARRA = yl / dataFy[1];


                    // The axis is parallel to a coordinate axis exactly when the vertex and focus
                    // share x or y; h=1, k=2, Fx=1, Fy=5 passes on h == Fx. The comparison is
                    // exact on doubles, so "0.5" and "1/2" match but "1/3" and "0.333" do not.
                    if (hconqbarradefraccion == FXCOMABARRA || kconqbarradefraccion == FYCOMABARRA) {
                        Intent intent = new Intent(ParabolaCasoUno.this, ParabolaCasoUnoResultado.class);
                        intent.putExtras(dataBundle);
                        startActivity(intent);
                    } else {
                        // The axis error is always placed on the Fx field.
                        edittext3.setError("Un dato está mal!\n"
                                +" La parabola debe ser paralela a un eje!");
                    }
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                        // "3/" throws ArrayIndexOutOfBoundsException because split drops the empty
                        // tail, while "/3" or "abc" throws NumberFormatException.
                        current.setError("Escribe un número " + (current == edittext ? "h" : current == edittext2 ? "k"
                                : current == edittext3 ? "Fx" : "Fy") + " válido!");
                    }

                } else {
                    // Each empty field gets its own error, so several fields can be flagged at
                    // once.
                    if (TextUtils.isEmpty(edittext.getText())) {
                        edittext.setError("Escribe el número h!");
                    }
                    if (TextUtils.isEmpty(edittext2.getText())) {
                        edittext2.setError("Escribe el número k!");
                    }
                    if (TextUtils.isEmpty(edittext3.getText())) {
                        edittext3.setError("Escribe el número Fx!");
                    }
                    if (TextUtils.isEmpty(edittext4.getText())) {
                        edittext4.setError("Escribe el número Fy!");
                    }
                }


            }
        });

        //Metodo de desabilitar el teclado
    }

    /**
     * From API 21 the public setter is called; earlier versions look it up by reflection, and any
     * failure is ignored, which leaves the default keyboard behaviour.
     */
    public void disableSoftKeyboard(EditText t) {
        if (Build.VERSION.SDK_INT >= 21) {
            t.setShowSoftInputOnFocus(false);
        } else {
            try {
                final Method method = EditText.class.getMethod(
                        "setShowSoftInputOnFocus"
                        , boolean.class);
                method.setAccessible(true);
                method.invoke(t, false);
            } catch (Exception e) {
                // Ignore if not successful
            }
        }
    }


    /**
     * Returns {numerator, denominator}. Text with a slash is split as it is and not reduced. Other
     * text is read as a decimal, scaled to a power-of-ten fraction, reduced, and passed back
     * through the slash branch, so the recursion goes only one level deep.
     */
    public int[] parseFraction(String fraccion) {

        int num, den, reduce;
        int[] fraction = new int[2];

        if (fraccion.contains("/")) {

            //Numerador y denominador de una fraccion
            String[] frat = fraccion.split("/");
            // Only the first two pieces are read, so "1/2/3" yields {1, 2}.
            fraction[0] = Integer.parseInt(frat[0]);
            fraction[1] = Integer.parseInt(frat[1]);

            return fraction;
        }

        //Acepta , en lugar de .
        fraccion=fraccion.contains(",")?fraccion.replace(',', '.'):fraccion;

        // Text that is not a number throws NumberFormatException here, which the caller catches.
        double number = Double.parseDouble(fraccion);

        //Cantidad de cifras despues del '.'
        int result = fraccion.contains(".") ? fraccion.length() - 1 - fraccion.indexOf('.') : 0;

        // Each decimal place multiplies both parts by ten, so "1,25" becomes 125/100.
        den = 1;
        for (int i = 0; i < result; i++) {
            number = number * 10;
            den = den * 10;
        }

        // Rounding absorbs the small binary error left by the repeated multiplications.
        num = (int) Math.round(number);
        // den is at least 1, so reduce is never zero. 125/100 reduces by 25 to 5/4. For "-0.5" the
        // gcd is -5, so -5/10 becomes 1/-2, which has the same value.
        reduce = gcd(num, den);
        String Fx = String.valueOf(num / reduce) + "/" + String.valueOf(den / reduce);
        return parseFraction(Fx);

    }

    /**
     * Uses Euclid's algorithm: gcd(a, 0) is a, and the sign of the result follows the inputs, so
     * it can be negative.
     */
    public int gcd(int numA, int numB) {
        if (numB == 0) {
            return numA;
        }
        return gcd(numB, numA % numB);
    }

}
