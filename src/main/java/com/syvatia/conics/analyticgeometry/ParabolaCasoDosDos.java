/*
 * Collects three numbers, named h, k and y0 in its error messages, through an in-app MyKeyboard
 * instead of the system keyboard, and hands them to ParabolaCasoDosDosResultado. When any field's
 * focus changes, that field switches off the system keyboard for itself and points the shared
 * keyboard at its own InputConnection. The calculate button checks that no field is empty and that
 * each text parses with parseFraction, marking each failing field with an error. Only then does it
 * start the result screen with the raw texts under "key".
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

public class ParabolaCasoDosDos extends AppCompatActivity {

    /**
     * Returns to MainActivity as a new activity.
     */
    public Button backButton;


    public Button calcButton;

    @Override
    public void onCreate(final Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.parabola_caso_dos_dos);
        getSupportActionBar().hide();

       backButton=findViewById(R.id.btnatras);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(ParabolaCasoDosDos.this,
                        MainActivity.class);
                startActivity(myIntent);
            }

        });

        // Keeps the system keyboard hidden when the window opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // One keyboard is shared by all three fields; it types into whichever field last rebound
        // it.
        final MyKeyboard keyboard = (MyKeyboard) findViewById(R.id.keyboard);


        final EditText firstField = (EditText) findViewById(R.id.editText);
        // b is not checked, so the rebind runs on focus loss as well as gain. When focus moves
        // between fields the losing field is called first, so the gaining field ends up bound.
        firstField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                disableSoftKeyboard(firstField);
                // create an InputConnection for the choosen TextView
                // createInputConnection is called through a null-typed local. That is valid only
                // because the method is static; it would fail if it became an instance method.
                InputConnection ic = LatexFormatter.createInputConnection(firstField);
                keyboard.setInputConnection(ic);
            }
        });

        final EditText secondField = (EditText) findViewById(R.id.editText2);
        secondField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                disableSoftKeyboard(secondField);
                // create an InputConnection for the choosen TextView
                InputConnection ic = LatexFormatter.createInputConnection(secondField);
                keyboard.setInputConnection(ic);
            }
        });



        final EditText thirdField = (EditText) findViewById(R.id.editText3);
        thirdField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                disableSoftKeyboard(thirdField);
                // create an InputConnection for the choosen TextView
                InputConnection ic = LatexFormatter.createInputConnection(thirdField);
                keyboard.setInputConnection(ic);
            }
        });





        calcButton=findViewById(R.id.btncalcular);

        calcButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Built before validation and discarded if a check returns early.
                Bundle dataBundle = new Bundle();

                // Texts are stored raw, in the order h, k, y0.
                dataBundle.putStringArray("key", new String[]{firstField.getText().toString(),secondField.getText()
                        .toString(),thirdField.getText().toString()});



                // Every empty field gets its own error in one pass, not just the first one found.
                if (TextUtils.isEmpty(firstField.getText())
                        ||TextUtils.isEmpty(secondField.getText())
                        ||TextUtils.isEmpty(thirdField.getText())) {
                    if (TextUtils.isEmpty(firstField.getText())) {
                        firstField.setError("Escribe el número h!");
                    }

                    if (TextUtils.isEmpty(secondField.getText())) {
                        secondField.setError("Escribe el número k!");
                    }

                    if (TextUtils.isEmpty(thirdField.getText())) {
                        thirdField.setError("Escribe el número y0!");
                    }

                    return;

                }


                // Parsing here only rejects malformed input before moving on. The parsed values
                // are not sent; the result screen parses the same texts again.
                int[] coeficiente_a_Separadas;
                // Both exception types come from parseFraction, e.g. "3/" raises
                // ArrayIndexOutOfBoundsException and "abc" raises NumberFormatException.
                try {
                    coeficiente_a_Separadas= parseFraction(firstField.getText().toString());
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    firstField.setError("Escribe un número h válido!");
                    return;
                }
                int coeficiente_a_Separadas_0=coeficiente_a_Separadas[0];
                int coeficiente_a_Separadas_1=coeficiente_a_Separadas[1];


                int[] coeficiente_b_Separadas;
                try {
                    coeficiente_b_Separadas= parseFraction(secondField.getText().toString());
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    secondField.setError("Escribe un número k válido!");
                    return;
                }
                int coeficiente_b_Separadas_0=coeficiente_b_Separadas[0];
                int coeficiente_b_Separadas_1=coeficiente_b_Separadas[1];


                int[] coeficiente_c_Separadas;
                try {
                    coeficiente_c_Separadas= parseFraction(thirdField.getText().toString());
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    thirdField.setError("Escribe un número y0 válido!");
                    return;
                }
                int coeficiente_c_Separadas_0=coeficiente_c_Separadas[0];
                int coeficiente_c_Separadas_1=coeficiente_c_Separadas[1];



                Intent myIntent = new Intent(ParabolaCasoDosDos.this,
                        ParabolaCasoDosDosResultado.class);

                myIntent.putExtras(dataBundle);
                // Reached only when all three texts parsed.
                startActivity(myIntent);


            }
        });



    }






    /**
     * Same conversion as in the result screen: "2,5" becomes "2.5", scales to 25 over 10, and
     * reduces by gcd(10, 5) = 5 to {5, 2}.
     */
    public int[] parseFraction(String fraction) {
        int[] result = new int[2];
        int denominator = 1;
        if (fraction.contains("/"))  {
            String[] parts = fraction.split("/");
            result[0] = Integer.parseInt(parts[0]); // numerator
            result[1] = Integer.parseInt(parts[1]); // denominator
            return result;
        }
        if (fraction.contains(","))  {

            fraction=fraction.replace(',','.');
        }

            double numerator = Double.parseDouble(fraction);
            // scale to an integer, counting the same power of 10 in the denominator
            for(int i=0; fraction.contains(".") && i < (fraction.length() - 1) - fraction.indexOf('.'); i++) {
                numerator *= 10;
                denominator *= 10;
            }
            int round = (int)Math.round(numerator);

            // A zero denominator would make the rounded numerator the divisor.
            final int divisor = 0 == denominator ? round : gcd(
                    denominator, round % denominator); // GCD

            return parseFraction(round / divisor
                    + "/" + denominator/divisor);
    }


    /**
     * Euclid's algorithm with gcd(a, 0) = a; a negative input can give a negative result.
     */
    public int gcd(int a, int b) {

        if (b == 0) {
            return a;
        }
        return gcd(b, a % b);
    }



    /**
     * Stops the system keyboard from opening when the field gains focus.
     */
    public void disableSoftKeyboard(EditText mEdit)
    {
        // setShowSoftInputOnFocus is public from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            mEdit.setShowSoftInputOnFocus(false);

        } else
        {
            // Below API 21 the method is looked up by reflection; any exception is swallowed and
            // the field keeps its default behaviour.
            try {
                final Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus"
                        , new Class[]{boolean.class});
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(mEdit, false);


            } catch (Exception e) {
            }
        }
    }

}
