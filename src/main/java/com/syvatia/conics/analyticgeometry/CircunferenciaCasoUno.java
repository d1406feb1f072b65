/*
 * Collects a circle's centre h, k and radius R on an input screen. Three EditTexts take input from
 * an on-screen MyKeyboard instead of the system keyboard. On each focus change, a field suppresses
 * the soft keyboard and hands the InputConnection obtained from LatexFormatter.h to that shared
 * keyboard. On calculate, any empty fields get an error message; otherwise all three are run
 * through parseFraction to reject unreadable text, and R must be positive. Only after those checks
 * pass are the raw strings sent to CircunferenciaCasoUnoResultado under "key".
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

public class CircunferenciaCasoUno extends AppCompatActivity {
    public Button calculateButton;
    public Button backButton;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circunferencia_caso_uno);

        getSupportActionBar().hide();


        backButton = (Button) findViewById(R.id.btnatras);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent mainIntent = new Intent(CircunferenciaCasoUno.this, Circunferencia.class);
                startActivity(mainIntent);
            }
        });

        // The system keyboard starts hidden, and disableSoftKeyboard then keeps it from opening
        // when a field gains focus.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        // One keyboard serves all three fields; the most recent focus-change callback decides
        // which field its keys go to.
        final MyKeyboard keyboard = (MyKeyboard) findViewById(R.id.keyboard);

        final EditText inputOne = (EditText) findViewById(R.id.editText);

        inputOne.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                disableSoftKeyboard(inputOne);
                InputConnection ic = LatexFormatter.h(inputOne);
                keyboard.setInputConnection(ic);
            }
        });

        final EditText inputTwo = (EditText) findViewById(R.id.editText2);

        inputTwo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                disableSoftKeyboard(inputTwo);
                InputConnection ic = LatexFormatter.h(inputTwo);
                keyboard.setInputConnection(ic);
            }
        });

        final EditText inputThree = (EditText) findViewById(R.id.editText3);

        inputThree.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                disableSoftKeyboard(inputThree);
                InputConnection ic = LatexFormatter.h(inputThree);
                keyboard.setInputConnection(ic);
            }
        });

        calculateButton = (Button) findViewById(R.id.btncalcular);
        calculateButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The bundle holds the raw texts in the order h, k, R; it is built before
                // validation but is sent only when every check passes.
                Bundle bundle = new Bundle();
                bundle.putStringArray("key", new String[]{inputOne.getText().toString(), inputTwo.getText().toString(), inputThree.getText().toString()});

                // Every empty field is flagged at once, not just the first, and nothing is parsed
                // in that case.
                if(TextUtils.isEmpty(inputOne.getText()) || TextUtils.isEmpty(inputTwo.getText()) || TextUtils.isEmpty(inputThree.getText())){
                if(TextUtils.isEmpty(inputOne.getText())) {
                    inputOne.setError("Escribe el número h!");
                }

                if(TextUtils.isEmpty(inputTwo.getText())){
                    inputTwo.setError("Escribe el número k!");
                }

                if(TextUtils.isEmpty(inputThree.getText())) {
                    inputThree.setError("Escribe el número R!");
                }
                }
                else{
                    // h and k are parsed only to flag text that the result screen could not read.
                    try {
                        parseFraction(inputOne.getText().toString());
                    } catch (NumberFormatException e) {
                        inputOne.setError("Escribe el número h!");
                        return;
                    }
                    try {
                        parseFraction(inputTwo.getText().toString());
                    } catch (NumberFormatException e) {
                        inputTwo.setError("Escribe el número k!");
                        return;
                    }
                    int a[];
                    try {
                        // Only R's parsed value is kept, so that its sign can be tested.
                        a = parseFraction(inputThree.getText().toString());
                    } catch (NumberFormatException e) {
                        inputThree.setError("Escribe el número R!");
                        return;
                    }

                    double numerator2 = a[0];
                    double denominator2= a[1];

                    // The test uses the double quotient: "-1/2" gives -0.5 and "0" gives 0/1 =
                    // 0.0, and both are rejected.
                    if((numerator2/denominator2)<=0.0) {
                        inputThree.setError("R debe ser positivo!");
                    }else{
                        Intent activityIntent = new Intent(CircunferenciaCasoUno.this, CircunferenciaCasoUnoResultado.class);
                        activityIntent.putExtras(bundle);
                        startActivity(activityIntent);}
                }
            }
        });


    }

    public void disableSoftKeyboard(EditText editText) {

        // From API 21 on, setShowSoftInputOnFocus is a public method; below that it is looked up
        // by reflection, and any failure is ignored, which leaves the system keyboard able to
        // appear.
        if (Build.VERSION.SDK_INT >= 21) {
            editText.setShowSoftInputOnFocus(false);
        } else {
            try {
                final Method method = EditText.class.getMethod("setShowSoftInputOnFocus", new Class[]{boolean.class});
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception e) {
                // ignore
            }
        }
    }
    //Use a method to separate simple fractions into numerator and denominator
    public int[] parseFraction(String simpleFraction) {
        int[] numDen = new int[2];

        if(simpleFraction.contains("/"))
        {
            // The -1 limit keeps a trailing empty part, so "3/" reaches Integer.parseInt("") and
            // throws NumberFormatException, which the calculate handler catches; any parts after
            // the second are ignored.
            String[] split = simpleFraction.split("/", -1);
            numDen[0] = Integer.parseInt(split[0]);
            numDen[1] = Integer.parseInt(split[1]);
            return numDen;
        }

        //Check if the string has a comma to represent decimals ie 0,54
        if(simpleFraction.contains(",")) //replace it by .
            simpleFraction = simpleFraction.replace(',','.');


        //Read number with decimal point
        double nf = Double.parseDouble(simpleFraction);
        //Number of digits after the decimal point
        int n = simpleFraction.contains(".") ? simpleFraction.length()-1-simpleFraction.indexOf('.') : 0;
        int denominator = 1;

        for(int i =0; i < n ;i++)
        {
            nf *= 10;
            denominator *= 10;
        }

        //Round the decimals
        int numerator = (int)Math.round(nf);

        //Remove common factors ie 8/4 becomes 2/1
        int gcd;
        if (denominator==0) {
            gcd=numerator;
        }
        else {
            // By Euclid's step this equals gcd(numerator, denominator); for 25/100 it is gcd(100,
            // 25) = 25, giving {1, 4}.
            gcd = gcd(denominator, numerator % denominator);
        }

        // The rebuilt text always contains a slash, so the recursion stops after one level.
        return parseFraction(numerator/gcd + "/" + denominator/gcd);
    }
    //Use recursion to find the GCD

    public int gcd(int a, int b) {
        // A zero second argument returns the first; negative inputs can give a negative divisor,
        // which moves the sign onto the denominator.
        if (b==0) return a;
        return gcd(b,a%b);
    }
}
