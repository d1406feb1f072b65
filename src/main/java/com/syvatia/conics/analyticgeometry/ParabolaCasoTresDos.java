/*
 * Input screen for a parabola case that takes three values, h, k and y0, typed on the on-screen
 * MyKeyboard rather than the system keyboard. On any focus change, each field suppresses the soft
 * keyboard and points the shared MyKeyboard at its own input connection. The calculate button
 * checks that all three fields are filled and that each one parses with parseFraction. It then
 * opens ParabolaCasoTresDosResultado with the raw strings in a bundle under "key"; otherwise it
 * sets error messages on the fields.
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

import java.lang.reflect.Method;

public class ParabolaCasoTresDos extends AppCompatActivity {

    public Button calculateButton, backButton;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parabola_caso_tres_dos);

        getSupportActionBar().hide();

        backButton = (Button) findViewById(R.id.btnatras);
        backButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Opens MainActivity as a new activity instead of finishing this one.
                Intent intent = new Intent(ParabolaCasoTresDos.this, MainActivity.class);
                startActivity(intent);
            }
        });

        // Keeps the system keyboard hidden when the window opens, and hideSoftInput stops it from
        // showing later on focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        final MyKeyboard keyboard = (MyKeyboard) findViewById(R.id.keyboard);

        final EditText hInput = (EditText) findViewById(R.id.editText);

        // This runs on both gaining and losing focus because b is not checked, so the shared
        // keyboard is connected to whichever field fired last.
        hInput.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View view, boolean b){
                hideSoftInput(hInput);
                InputConnection ic = LatexFormatter.inputConnectionOf(hInput);
                keyboard.setInputConnection(ic);
            }
        });

        final EditText kInput = (EditText) findViewById(R.id.editText2);

        kInput.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View view, boolean b){
                hideSoftInput(kInput);
                InputConnection ic = LatexFormatter.inputConnectionOf(kInput);
                keyboard.setInputConnection(ic);
            }
        });

        final EditText y0Input = (EditText) findViewById(R.id.editText3);

        y0Input.setOnFocusChangeListener(new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View view, boolean b){
                hideSoftInput(y0Input);
                InputConnection ic = LatexFormatter.inputConnectionOf(y0Input);
                keyboard.setInputConnection(ic);
            }
        });


        calculateButton = (Button) findViewById(R.id.btncalcular);
        calculateButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                int h, k, y0;
                Bundle bundle = new Bundle();
                String[] arreglo = {hInput.getText().toString(),
                        kInput.getText().toString(), y0Input.getText().toString()};


                // The bundle is filled before validation but only sent once all three checks pass,
                // with the strings as typed in the order h, k, y0.
                bundle.putStringArray("key", arreglo);
                // The strings are parsed here only so a malformed number is flagged before the result
                // screen opens. The parsed values themselves are not passed along.
                if (!TextUtils.isEmpty(hInput.getText()) && (!TextUtils.isEmpty(kInput.getText())) &&
                        (!TextUtils.isEmpty(y0Input.getText()))){

                    // Fields are checked in the order h, k, y0. The first failure sets its error
                    // and returns, so later fields are not checked on that tap. Unparsable text
                    // throws NumberFormatException, and a trailing '/' such as "3/" throws
                    // ArrayIndexOutOfBoundsException.
                    try {
                        h = parseFraction(hInput.getText().toString())[0];
                        int hDen = parseFraction(hInput.getText().toString())[1];
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                        hInput.setError("Escribe un número h válido!");
                        return;
                    }

                    try {
                        k = parseFraction(kInput.getText().toString())[0];
                        int kDen = parseFraction(kInput.getText().toString())[1];
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                        kInput.setError("Escribe un número k válido!");
                        return;
                    }

                    try {
                        y0 = parseFraction(y0Input.getText().toString())[0];
                        int y0Den = parseFraction(y0Input.getText().toString())[1];
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                        y0Input.setError("Escribe un número y0 válido!");
                        return;
                    }


                    Intent intent = new Intent(ParabolaCasoTresDos.this, ParabolaCasoTresDosResultado.class);
                    intent.putExtras(bundle);
                    startActivity(intent);

                }else{

                    // Each empty field gets its own message, so several can be flagged at once,
                    // and no activity starts.
                    if(TextUtils.isEmpty(hInput.getText())){
                        hInput.setError("Escribe el número h!");}

                    if(TextUtils.isEmpty(kInput.getText())){
                        kInput.setError("Escribe el número k!");}

                    if(TextUtils.isEmpty(y0Input.getText())){
                        y0Input.setError("Escribe el número y0!");}

                }

            }
        });

    }

    public int[] parseFraction(String input){

        int[]  newFraction = new int[2];
        // An input with '/' is split and returned unreduced. A decimal input is scaled by 10 for
        // each digit after the point, reduced, and passed back in as "n/d", one level of
        // recursion.
        boolean ifTrue = input.contains("/");

        if(ifTrue) {
            String[] replaceFractions = input.split("/");
            newFraction[0] = Integer.parseInt(replaceFractions[0]);
            newFraction[1] = Integer.parseInt(replaceFractions[1]);
            return newFraction;
        }else {

            if (input.contains(",")){

                input = input.replace(',','.');

            }

            double number = Double.parseDouble(input);
            int index = input.indexOf('.');
            int size = input.length();
            int subtract = index < 0 ? 0 : (size - 1) - index;
            int denominator = 1;

            for (int i = 0; i < subtract; i++) {
                number *= 10;
                denominator *= 10;
            }

            int numerator = (int) Math.round(number);
            // The gcd starts from (denominator, numerator % denominator), which gives the same
            // result as gcd(numerator, denominator) after Euclid's first step. For "2.5", 25 % 10
            // = 5 and gcd(10, 5) = 5, so the result is 5/2. For "−0.5" the gcd is −5, which gives
            // 1/−2. With a zero denominator, the numerator itself is used as the divisor.
            int findMCDDenominator = (denominator == 0) ? 0 : numerator % denominator;
            int gcd = (denominator == 0) ? numerator : gcd(denominator, findMCDDenominator);
            int parteEntera = numerator / gcd;
            int finalDenom = denominator / gcd;
            return parseFraction(parteEntera + "/" + finalDenom);

        }

    }

    public void hideSoftInput(EditText editText){

        // From API 21 the public setter stops focus from opening the system keyboard. Older
        // versions look up the same method by reflection, and any failure is ignored, leaving the
        // field's default behaviour.
        if (Build.VERSION.SDK_INT >= 21) {
            editText.setShowSoftInputOnFocus(false);
        } else {
            try {
                final Method method = EditText.class.getMethod(
                        "setShowSoftInputOnFocus",
                        new Class[]{boolean.class});
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
                // ignore
            }
        }


    }

    /**
     * Euclid's algorithm by alternating remainders: it returns a when b is 0 and b when a reaches
     * 0, with signs following Java's %.
     */
    public int gcd(int a, int b) {
        while (true) {
            if (0 == b) return a;
            a %= b;
            if (0 == a) return b;
            b %= a;
        }
    }
}
