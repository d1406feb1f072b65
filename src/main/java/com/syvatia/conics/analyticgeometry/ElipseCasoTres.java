/*
 * Screen that collects five numbers for an ellipse, typed on an in-app keyboard, checks them and
 * passes them on to ElipseCasoTresResultado. onCreate wires each field so that focusing it turns
 * off the system keyboard and points the shared custom keyboard at that field. The calculate
 * button needs all five fields filled and runs parseFraction on each to reject malformed text. It
 * then rejects the first two values when either is zero or their signs differ. Accepted input is
 * sent on as the raw strings, not the parsed values, in a String array under the key "key".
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

public class ElipseCasoTres extends AppCompatActivity {

    public Button calculateButton;
    public Button backButton;

    /**
     * Returns {numerator, denominator}. Text with a slash is split and parsed as two ints without
     * reducing, so "4/6" gives {4, 6}. Other text is read as a decimal, scaled to a whole number
     * over a power of ten, reduced, and fed back through the slash branch. A comma decimal
     * separator is not converted here, so "1,5" throws NumberFormatException.
     */
    public int[] parseFraction(String fractionStr) {
        int[] ret = new int[2];

        //Revisar si es una fracción o un decimal
        if(fractionStr.contains("/")) {//Distinguir una fracción de un número
            // split drops trailing empty tokens, so "1/" leaves one token and reading tokens[1]
            // throws ArrayIndexOutOfBoundsException. "/2" gives an empty first token and throws
            // NumberFormatException. Tokens past the second, as in "1/2/3", are ignored.
            String[] tokens = fractionStr.split("/");
            ret[0] = Integer.parseInt(tokens[0]);//Numerador
            ret[1] = Integer.parseInt(tokens[1]);//Denominador
            return ret;
        } else {
            double aux = Double.parseDouble(fractionStr);
            // Counts the digits after the point. With no point, indexOf returns -1, so pot equals
            // 0. For "12" the value is not scaled: 12 over 1, which reduces to
            // 12/1.
            int pot = fractionStr.contains(".") ? fractionStr.length() - 1 - fractionStr.indexOf('.') : 0;//Potencia
            int den = 1;//Denominador inicial

            // Each decimal digit multiplies both value and denominator by ten: "0.5" has pot 1, so
            // aux becomes 5 and den 10.
            for(int i = 0; i < pot; i++) {
                aux *= 10;//Factor
                den *= 10;//Potencia aumentada
            }

            // Rounding absorbs floating-point error from the repeated multiplication; a product
            // landing just below a whole number would be cut one too low by the cast alone.
            int num = (int) Math.round(aux);//Redondear

            //Máximo común divisor
            int d;//Divisor
            // den reaches zero only if multiplying by ten overflows int, which first happens at 32
            // digits after the point. Otherwise, for "0.5", d is gcd(10, 5) = 5, giving 1/2. For
            // "-0.5", num % den is -5 and gcd returns -5, so the result is 1/-2, with the sign on
            // the denominator.
            if(den == 0)
                d = num;
            else
                d = gcd(den, num % den);//Obtención del máximo común divisor

            num = num / d;//Obtención del numerador irreducible
            den = den / d;//Obtención del denominador irreducible
            // The rebuilt string always contains a slash, so this recursion goes only one level
            // deep and the slash branch builds the returned array.
            return parseFraction(num + "/" + den);
        }
    }

    /**
     * Euclid's algorithm by recursion: gcd(10, 5) calls gcd(5, 0) and returns 5. With a negative
     * argument the result can be negative, e.g. gcd(10, -5) returns -5.
     */
    public int gcd(int a, int b) {
        if(b == 0)
            return a;
        else
            return gcd(b, a % b);
    }
// ocultar el teclado por defecto
    public  void disableSoftInput(EditText edittext)
    {
        // From API 21 the method is called directly. Older releases look it up by reflection, and
        // any exception there is swallowed, so the call simply has no effect.
        if(Build.VERSION.SDK_INT >= 21)
        {
            edittext.setShowSoftInputOnFocus(false);
        }
        else
        {
            try
            {
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", Boolean.TYPE);
                method.setAccessible(true);
                method.invoke(edittext, false);
            }
            catch (Exception e)
            {
            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elipse_caso_tres);
        getSupportActionBar().hide();

        backButton = (Button) findViewById(R.id.btnatras);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens MainActivity; this screen is not finished here.
                Intent nuevoform = new Intent(ElipseCasoTres.this,MainActivity.class);
                startActivity(nuevoform);
            }
        });

        // Keeps the system keyboard hidden when the screen opens, since input comes from the
        // custom keyboard view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //Bindear teclado
        final MyKeyboard keyboard = (MyKeyboard) findViewById(R.id.keyboard);

        final EditText e1 = (EditText) findViewById(R.id.editText);
        // Runs on both gaining and losing focus. Each time, it turns off the system keyboard for
        // this field and hands the shared custom keyboard the InputConnection that
        // LatexFormatter.h returns for it. The four listeners below repeat this for their own
        // fields.
        e1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInput(e1);
                InputConnection ic = LatexFormatter.h(e1);
                keyboard.setInputConnection(ic);
        }
        });

        final EditText e2 = (EditText) findViewById(R.id.editText2);
        e2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInput(e2);
                InputConnection ic = LatexFormatter.h(e2);
                keyboard.setInputConnection(ic);
        }
        });
        final EditText e3 = (EditText) findViewById(R.id.editText3);
        e3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInput(e3);
                InputConnection ic = LatexFormatter.h(e3);
                keyboard.setInputConnection(ic);
        }
        });
        final EditText e4 = (EditText) findViewById(R.id.editText4);
        e4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInput(e4);
                InputConnection ic = LatexFormatter.h(e4);
                keyboard.setInputConnection(ic);
        }
        });
        final EditText e5 = (EditText) findViewById(R.id.editText5);
        e5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInput(e5);
                InputConnection ic = LatexFormatter.h(e5);
                keyboard.setInputConnection(ic);
        }
        });

        //Botón para calcular
        calculateButton = (Button) findViewById(R.id.btncalcular);

        calculateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // All five fields must have text; otherwise the else branch marks each empty one.
                if(!TextUtils.isEmpty(e1.getText()) && !TextUtils.isEmpty(e2.getText()) && !TextUtils.isEmpty(e3.getText())&& !TextUtils.isEmpty(e4.getText())  && !TextUtils.isEmpty(e5.getText())) {

                    // Every field is parsed here, as the result screen parses them all, so text
                    // such as "-", "." or "1/" is flagged on its field instead of crashing.
                    for (EditText field : new EditText[]{e1, e2, e3, e4, e5}) {
                        try {
                            parseFraction(field.getText().toString());
                        } catch (NumberFormatException | ArrayIndexOutOfBoundsException ex) {
                            // Only the first malformed field is marked, because the handler
                            // returns at once.
                            field.setError("Dato inválido");
                            return;
                        }
                    }
                    // These parses cannot throw now, since the loop above already parsed the same
                    // text.
                    int[] tempr = parseFraction(e1.getText().toString());//Arreglo temporal
                    int[] temp2 = parseFraction(e2.getText().toString());//Arreglo temporal


                    // A negative product means the first two values have opposite signs. That pair
                    // is rejected as not an ellipse, and so is a zero value or a zero
                    // denominator in either of them.
                    if (tempr[0] == 0 || tempr[1] == 0 || temp2[0] == 0 || temp2[1] == 0 || 0 > ((double) tempr[0] / tempr[1]) * ((double) temp2[0] / temp2[1])){
                        // For "2" and "-3" the product is 2 × -3 = -6, so both fields are marked.
                        // "3/0" in either field is caught by the zero-denominator test, which
                        // short-circuits before the product.
                        e1.setError("No corresponde a una elipse");
                        e2.setError("No corresponde a una elipse");
                    } else {
                        Bundle inputData = new Bundle(); //Creación del paquete donde se enviará la información
                        // The five strings go in field order exactly as typed, for example "1,5"
                        // never reaches here but "4/6" is sent unreduced.
                        inputData.putStringArray("key", new String[]{e1.getText().toString(), e2.getText().toString(), e3.getText().toString(), e4.getText().toString(), e5.getText().toString()});
                        Intent i = new Intent(ElipseCasoTres.this, ElipseCasoTresResultado.class);
                        i.putExtras(inputData);
                        startActivity(i);
                    }
                } else {
                    //Verificación de que los datos se hayan ingresado
                    if(TextUtils.isEmpty(e1.getText())) {
                        // Each empty field is tested separately, so all missing fields are marked
                        // in one click.
                        e1.setError("Falta el dato!");
                    }
                    if(TextUtils.isEmpty(e2.getText())) {
                        e2.setError("Falta el dato!");
                    }
                    if(TextUtils.isEmpty(e3.getText())) {
                        e3.setError("Falta el dato!");
                    }
                    if(TextUtils.isEmpty(e4.getText())) {
                        e4.setError("Falta el dato!");
                    }
                    if(TextUtils.isEmpty(e5.getText())) {
                        e5.setError("Falta el dato!");
                    }
                }
            }
        });

    }
}
