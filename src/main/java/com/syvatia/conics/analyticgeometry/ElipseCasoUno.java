/*
 * Screen for an ellipse given values h and k plus two of a, b, c and e, entered on an in-app
 * keyboard; it validates the input and opens one of five result screens. onCreate binds each field
 * so that focusing it turns off the system keyboard and points the custom keyboard at that field.
 * On calculate, h and k are required, then the first filled pair in a fixed order (a–b, c–a, a–e,
 * b–c, b–e) is checked and its text sent on. parseFraction and gcd turn each entry into a
 * numerator and denominator, and a malformed number in any field read shows one toast.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Method;
import com.syvatia.conics.util.LatexFormatter;

public class ElipseCasoUno extends AppCompatActivity {

    public Button calculateButton;
    public Button backButton;

    /**
     * Same conversion as ElipseCasoTres.parseFraction, except that a comma decimal separator is
     * first turned into a point, so "1,5" becomes 1.5 and returns {3, 2}. The comma is handled
     * only on the decimal path, so "1,5/2" still throws NumberFormatException.
     */
    public int[] parseFraction(String fractionStr) {
        int[] ret = new int[2];

        //Revisar si es una fracción o un decimal
        if (fractionStr.contains("/")) {//Distinguir una fracción de un número
            // "1/" throws ArrayIndexOutOfBoundsException and "/2" NumberFormatException; the click
            // handler catches both.
            String[] tokens = fractionStr.split("/");
            ret[0] = Integer.parseInt(tokens[0]);//Numerador
            ret[1] = Integer.parseInt(tokens[1]);//Denominador
            return ret;
        } else {
            //Reemplazar la coma decimal por punto
            if (fractionStr.contains(",")) {
                fractionStr = fractionStr.replace(',', '.');
            }
            double aux = Double.parseDouble(fractionStr);
            // Digits are counted after the comma swap, so "2,25" gets pot 2 and becomes 225/100,
            // which gcd 25 reduces to 9/4.
            int pot = fractionStr.contains(".") ? fractionStr.length() - 1 - fractionStr.indexOf('.') : 0;//Potencia
            int den = 1;//Denominador inicial

            for (int i = 0; i < pot; i++) {
                aux *= 10;//Factor
                den *= 10;//Potencia aumentada
            }

            // Rounding keeps a product that lands just below a whole number from being cut one too
            // low by the cast.
            int num = (int) Math.round(aux);//Redondear

            //Máximo común divisor
            int d;//Divisor
            // den reaches zero only if multiplying by ten overflows int, at 32 or more digits
            // after the point; then d is num itself.
            if (den == 0)
                d = num;
            else
                d = gcd(den, num % den);//Obtención del máximo común divisor

            num = num / d;//Obtención del numerador irreducible
            den = den / d;//Obtención del denominador irreducible
            // The rebuilt string always has a slash, so the recursion is one level deep.
            return parseFraction(num + "/" + den);
        }
    }

    /**
     * Euclid's algorithm; gcd(10, 5) returns 5 via gcd(5, 0), and gcd(10, -5) returns -5, so a
     * negative input can put the sign on the denominator.
     */
    public int gcd(int a, int b) {
        if (b == 0)
            return a;
        else
            return gcd(b, a % b);
    }

    public void disableSoftInput(EditText edittext) {
        // From API 21 the method is called directly. Older releases use reflection, and any
        // exception there is swallowed, leaving the call without effect.
        if (Build.VERSION.SDK_INT >= 21) {
            edittext.setShowSoftInputOnFocus(false);
        } else
        {
            try {
                Method method = EditText.class.getMethod("setShowSoftInputOnFocus", Boolean.TYPE);
                method.setAccessible(true);
                method.invoke(edittext, false);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elipse_caso_uno);
        getSupportActionBar().hide();

        backButton = (Button) findViewById(R.id.btnatras);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Finishes this screen and then ends the whole app process with System.exit,
                // rather than returning to an earlier screen.
                ElipseCasoUno.this.finish();
                System.exit(0);

            }
        });

        // Keeps the system keyboard hidden at start; input comes from the custom keyboard view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        //Bindear teclado
        final MyKeyboard2 keyboard = (MyKeyboard2) findViewById(R.id.keyboard2);

        //h
        final EditText h = (EditText) findViewById(R.id.h);
        // Runs on both gaining and losing focus. It turns off the system keyboard for h and gives
        // the shared custom keyboard the InputConnection that LatexFormatter.h returns for it. The
        // listeners for k, a, b, c and e repeat this for their own fields.
        h.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInput(h);
                InputConnection ic = LatexFormatter.h(h);
                keyboard.setInputConnection(ic);
            }
        });

        //k
        final EditText k = (EditText) findViewById(R.id.k);
        k.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInput(k);
                InputConnection ic = LatexFormatter.h(k);
                keyboard.setInputConnection(ic);
            }
        });
        //a
        final EditText a = (EditText) findViewById(R.id.a);
        a.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInput(a);
                InputConnection ic = LatexFormatter.h(a);
                keyboard.setInputConnection(ic);
            }
        });
        //b
        final EditText b = (EditText) findViewById(R.id.b);
        b.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInput(b);
                InputConnection ic = LatexFormatter.h(b);
                keyboard.setInputConnection(ic);
            }
        });
        //c
        final EditText c = (EditText) findViewById(R.id.c);
        c.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInput(c);
                InputConnection ic = LatexFormatter.h(c);
                keyboard.setInputConnection(ic);
            }
        });
        //e
        final EditText e = (EditText) findViewById(R.id.e);
        e.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInput(e);
                InputConnection ic = LatexFormatter.h(e);
                keyboard.setInputConnection(ic);
            }
        });

        //Botón para calcular
        calculateButton = (Button) findViewById(R.id.btncalcular);

        calculateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only h and k are required up front; the other four fields are optional, and
                // which pair of them has text decides the branch.
                if (!TextUtils.isEmpty(h.getText()) && !TextUtils.isEmpty(k.getText())) {
                    //Verify if that "a", "b", "c", "e" corresponding data are filled
                    boolean isCE = !TextUtils.isEmpty(c.getText());
                    // The flags track fields as isCE for c, isEE for e, isAB for a and isBE for b.
                    boolean isEE = !TextUtils.isEmpty(e.getText());
                    boolean isAB = !TextUtils.isEmpty(a.getText());
                    boolean isBE = !TextUtils.isEmpty(b.getText());
                    // The try covers every parse below, so malformed text in any field that a
                    // branch reads ends in the catch's toast.
                    try {
                    // Parsing h and k here sends malformed text in either to the catch on every
                    // branch.
                    int[] tempr = parseFraction(h.getText().toString());//Arreglo temporal
                    double hd = tempr[0];//Numerador
                    double dh = tempr[1];//Denominador
                    int[] temp2 = parseFraction(k.getText().toString());//Arreglo temporal
                    double kd = temp2[0];//Numerador
                    double dk = temp2[1];//Denominador
                    //Operation A - B
                    if (isAB & isBE) {
                        int[] arc = parseFraction(a.getText().toString());//Arreglo temporal
                        double au = arc[0];//Numerador
                        double da = arc[1];//Denominador
                        int[] btemp = parseFraction(b.getText().toString());//Arreglo temporal
                        double bu = btemp[0];//Numerador
                        double db = btemp[1];//Denominador
                        // b larger than a is rejected and equal values pass. For a = 3, b = 5, a
                        // is marked; for a = 5, b = 3, the strings h, k, a, b go to
                        // ElipseCasoUnoResultado1 in that order.
                        if ((bu / db) > (au / da)) {
                            a.setError("El semieje a debe ser mayor que el b");
                        } else {
                            Bundle inputData = new Bundle(); //Creación del paquete donde se enviará la información
                            inputData.putStringArray("key", new String[]{h.getText().toString(), k.getText().toString(), a.getText().toString(), b.getText().toString()});
                            Toast.makeText(getApplicationContext(), "Bien", Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(ElipseCasoUno.this, ElipseCasoUnoResultado1.class);
                            i.putExtras(inputData);
                            startActivity(i);
                        }
                    }
                    //Operation C - A
                    else if (isCE & isAB) {
                        int[] arc = parseFraction(a.getText().toString());//Arreglo temporal
                        double au = arc[0];//Numerador
                        double da = arc[1];//Denominador
                        int[] etemp = parseFraction(c.getText().toString());//Arreglo temporal
                        double cu = etemp[0];//Numerador
                        double dc = etemp[1];//Denominador
                        // c larger than a is rejected. For a = 5, c = 3, the strings h, k, a, c go
                        // to ElipseCasoUnoResultado2 in that order.
                        if ((cu / dc) > (au / da)) {
                            a.setError("a debe ser mayor que c");
                        } else {
                            Bundle inputData = new Bundle(); //Creación del paquete donde se enviará la información
                            inputData.putStringArray("key", new String[]{h.getText().toString(), k.getText().toString(), a.getText().toString(), c.getText().toString()});
                            Toast.makeText(getApplicationContext(), "Bien", Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(ElipseCasoUno.this, ElipseCasoUnoResultado2.class);
                            i.putExtras(inputData);
                            startActivity(i);
                        }
                    }
                    //Operation A - E
                    else if (isAB & isEE) {
                        // a is parsed so that malformed text in it throws; the bounds test below
                        // uses e alone.
                        int[] etemp = parseFraction(a.getText().toString());//Arreglo temporal
                        double ea = etemp[0];//Numerador
                        double dea = etemp[1];//Denominador

                        int[] etemp2 = parseFraction(e.getText().toString());//Arreglo temporal
                        // e = 1 is refused, as the message says; e = 0 (a circle) still passes.
                        double ecc = (double) etemp2[0] / etemp2[1];
                        // For e = "1/2" the value 0.5 passes and h, k, a, e are sent; "3/2" gives
                        // 1.5 and marks e.
                        if (ecc >= 1 || 0 > ecc) {
                            e.setError("La excentricidad debe ser 1 > e > 0");
                        } else {
                            Bundle inputData = new Bundle(); //Creación del paquete donde se enviará la información
                            inputData.putStringArray("key", new String[]{h.getText().toString(), k.getText().toString(), a.getText().toString(), e.getText().toString()});
                            Toast.makeText(getApplicationContext(), "Bien", Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(ElipseCasoUno.this, ElipseCasoUnoResultado3.class);
                            i.putExtras(inputData);
                            startActivity(i);
                        }
                    }
                    //Operation B - C
                    else if (isBE & isCE) {
                        // b and c are parsed only to reject malformed text; no relation between
                        // them is tested before h, k, b, c go to ElipseCasoUnoResultado4.
                        int[] eduto = parseFraction(b.getText().toString());//Arreglo temporal
                        double bd = eduto[0];//Numerador
                        double db = eduto[1];//Denominador

                        int[] ptemp = parseFraction(c.getText().toString());//Arreglo temporal
                        double cd = ptemp[0];//Numerador
                        double dc = ptemp[1];//Denominador
                        Bundle inputData = new Bundle(); //Creación del paquete donde se enviará la información
                        inputData.putStringArray("key", new String[]{h.getText().toString(), k.getText().toString(), b.getText().toString(), c.getText().toString()});
                        Toast.makeText(getApplicationContext(), "Bien", Toast.LENGTH_SHORT).show();
                        Intent i = new Intent(ElipseCasoUno.this, ElipseCasoUnoResultado4.class);
                        i.putExtras(inputData);
                        startActivity(i);
                    }
                    //Operation B - E
                    else if (isBE & isEE) {
                        int[] etemp = parseFraction(b.getText().toString());//Arreglo temporal
                        double ea = etemp[0];//Numerador
                        double dea = etemp[1];//Denominador

                        int[] etemp2 = parseFraction(e.getText().toString());//Arreglo temporal
                        // Same bounds as the a–e branch: 0 and values up to just below 1 pass; 1,
                        // anything larger or a negative value marks e.
                        double ecc = (double) etemp2[0] / etemp2[1];
                        if (ecc >= 1 || 0 > ecc) {
                            e.setError("La excentricidad debe ser 1 > e > 0");
                        } else {
                            Bundle inputData = new Bundle(); //Creación del paquete donde se enviará la información
                            inputData.putStringArray("key", new String[]{h.getText().toString(), k.getText().toString(), b.getText().toString(), e.getText().toString()});
                            Toast.makeText(getApplicationContext(), "Bien", Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(ElipseCasoUno.this, ElipseCasoUnoResultado5.class);
                            i.putExtras(inputData);
                            startActivity(i);
                        }
                    }
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException ex) {
                        // One generic toast covers every field; no field is marked with setError
                        // for a format error.
                        Toast.makeText(getApplicationContext(), "Formato de número inválido", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    //Verificación de que los datos (h, k) se hayan ingresado
                    if (TextUtils.isEmpty(h.getText())) {
                        // Only h and k are tested here, and each empty one is marked separately.
                        h.setError("Falta el dato!");
                    }
                    if (TextUtils.isEmpty(k.getText())) {
                        k.setError("Falta el dato!");
                    }
                }
            }
        });

    }
}
