/*
 * Reads an ellipse's h and k plus two of the values in the fields with ids a, b, c and e, which
 * are typed on a custom keyboard view instead of the system one. toFraction and gcd turn each
 * typed value into a reduced numerator and denominator; the value may be an integer, a decimal
 * with '.' or ',', or n/d. The calculate handler divides these pairs to compare values. It checks
 * the first filled pair and starts one of five result screens, passing the four raw strings in a
 * Bundle. Input that cannot be parsed ends in a toast instead.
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

import com.syvatia.conics.util.LatexFormatter;

import java.lang.reflect.Method;

public class ElipseCasoDos extends AppCompatActivity {

    /**
     * Both buttons are assigned in onCreate from the layout and stay null until then.
     */
    public Button backButton;
    public Button calculateButton;

    /**
     * Returns {numerator, denominator}. An "n/d" string is split as it stands and is not reduced.
     * A decimal is scaled to an integer over a power of ten and reduced; for example "0,75"
     * becomes 75/100 and then {3, 4}. Unparsable text throws NumberFormatException, which the
     * click handler catches.
     */
    public int[] toFraction(String decimalNumber) {
        int[] fraction = new int[2];
        boolean b = decimalNumber.contains("/");

        if (b) {
            //if contains "/" just parse numerator and denominator
            String[] split = decimalNumber.split("/");
            fraction[0] = Integer.parseInt(split[0]);//numerator
            // Input such as "3/" splits into one piece, so split[1] throws
            // ArrayIndexOutOfBoundsException; the click handler catches it.
            fraction[1] = Integer.parseInt(split[1]);//denominator
        } else {
            if (decimalNumber.contains(",")) {
                //if decimal separator is ',' we change it to '.', to parse
                //a valid number
                decimalNumber = decimalNumber.replace(',', '.');
            }
            double decimal = Double.parseDouble(decimalNumber);
            //get decimal digits number from string rather than from double
            int nRealDecimals = decimalNumber.contains(".") ? (decimalNumber.length() - 1) - decimalNumber.indexOf('.') : 0;
            int numerator;
            int denominator = 1;

            // Moves the point right once per digit, so "0.75" becomes 75.0 over 100.
            for (int i = 0; i < nRealDecimals; i++) {
                decimal *= 10;
                denominator *= 10;
            }

            //round to drop the floating-point error left by the repeated multiplication
            numerator = (int) Math.round(decimal);
            //and now get common divisor
            int gcd;
            if (denominator == 0) {
                gcd = numerator;
            } else {
                // With 75/100 this gives gcd(100, 75) = 25. With "-1.5", giving -15/10, it gives
                // gcd(10, -5) = -5, so the result is 3/-2. The sign can end up on the denominator,
                // but the quotient stays -1.5.
                gcd = gcd(denominator, numerator % denominator);
            }
            //simplify the fraction by dividing both by the gcd
            numerator /= gcd;
            denominator /= gcd;
            // Goes back through the "/" path so both branches return the same array shape; "3/4"
            // gives {3, 4}. A whole number such as "5" gives "5/1" and then {5, 1}.
            fraction = toFraction(numerator + "/" + denominator);
        }
        return fraction;
    }

    /**
     * Euclid's algorithm, recursing until the second argument is 0. The sign of the result follows
     * the inputs; for example gcd(10, -5) returns -5.
     */
    public int gcd(int i, int j) {
        return j == 0 ? i : gcd(j, i % j);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen reuses the elipse_caso_uno layout, so every id looked up below must exist in
        // it.
        setContentView(R.layout.elipse_caso_uno);

        getSupportActionBar().hide();

        backButton = ((Button) findViewById(R.id.btnatras));


        backButton.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View view) {
                                              // Finishes this screen and then ends the whole
                                              // process with System.exit(0).
                                              finish();
                                              System.exit(0);
                                          }
                                      }
        );

        // Keeps the system keyboard hidden when the screen opens; MyKeyboard2 is the input source
        // for the fields below.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        final MyKeyboard2 keyboard = findViewById(R.id.keyboard2);

        final EditText etA = findViewById(R.id.h);

        // hasFocus is not checked, so this also runs when the field loses focus. Each of the six
        // fields uses the same pattern: it blocks the system keyboard and points MyKeyboard2 at
        // the InputConnection returned by LatexFormatter.h for that field.
        etA.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInput(etA);
                InputConnection inputCon = LatexFormatter.h(etA);
                keyboard.setInputConnection(inputCon);
            }
        });

        final EditText etC = findViewById(R.id.k);

        etC.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInput(etC);
                InputConnection inputCon = LatexFormatter.h(etC);
                keyboard.setInputConnection(inputCon);
            }
        });

        final EditText etD = findViewById(R.id.a);

        etD.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInput(etD);
                InputConnection inputCon = LatexFormatter.h(etD);
                keyboard.setInputConnection(inputCon);
            }
        });

        final EditText etE = findViewById(R.id.b);

        etE.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInput(etE);
                InputConnection inputCon = LatexFormatter.h(etE);
                keyboard.setInputConnection(inputCon);
            }
        });

        final EditText etF = findViewById(R.id.c);

        etF.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInput(etF);
                InputConnection inputCon = LatexFormatter.h(etF);
                keyboard.setInputConnection(inputCon);
            }
        });

        final EditText etG = findViewById(R.id.e);

        etG.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInput(etG);
                InputConnection inputCon = LatexFormatter.h(etG);
                keyboard.setInputConnection(inputCon);
            }
        });

        calculateButton = ((Button) findViewById(R.id.btncalcular));

        // etA and etC are required. Each filled pair among D, E, F and G is then checked on its
        // own and opens its own result screen, but only the first filled pair in the order below,
        // so one click opens one screen when more than two of these fields are filled.
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(etA.getText()) &&
                        !TextUtils.isEmpty(etC.getText())) {
                    try {

                    boolean isEmptyD = TextUtils.isEmpty(etD.getText());
                    boolean isEmptyE = TextUtils.isEmpty(etE.getText());
                    boolean isEmptyF = TextUtils.isEmpty(etF.getText());
                    boolean isEmptyG = TextUtils.isEmpty(etG.getText());

                    // A and C are parsed before any pair is checked, so a bad value in either
                    // shows the toast even when no pair is filled.
                    int[] fA = toFraction(etA.getText().toString());
                    int nA = fA[0], dA = fA[1];
                    int[] fC = toFraction(etC.getText().toString());
                    int nC = fC[0], dC = fC[1];

                    // If A and C are filled but none of the five listed pairs is, for example only
                    // F and G, no branch matches and nothing opens.
                    if (!isEmptyD && !isEmptyE) {
                        int[] fD = toFraction(etD.getText().toString());
                        int nD = fD[0], dD = fD[1];
                        double dD1 = nD, dD2 = dD, dResultD;
                        dResultD = dD1 / dD2;
                        int[] fE = toFraction(etE.getText().toString());
                        int nE = fE[0], dE = fE[1];
                        double dE1 = nE, dE2 = dE, dResultE;
                        dResultE = dE1 / dE2;

                        // Equal values pass, and only a larger E is refused. For example, D "1/2"
                        // and E "0,75" give 0.5 < 0.75, so the error is set on etD.
                        if (!(dResultE > dResultD)) {
                            Bundle b2 = new Bundle();
                            // The strings are passed exactly as typed, not as fractions, in the
                            // order A, C, then the pair. Each result screen reads four strings
                            // under "key".
                            b2.putStringArray("key", new String[]{
                                    etA.getText().toString(),
                                    etC.getText().toString(),
                                    etD.getText().toString(),
                                    etE.getText().toString()
                            });

                            Toast.makeText(getApplicationContext(),
                                    "Bien", Toast.LENGTH_SHORT).show();

                            Intent i2 = new Intent(ElipseCasoDos.this, ElipseCasoDosResultado1.class);
                            i2.putExtras(b2);
                            startActivity(i2);
                        } else {
                            etD.setError("El semieje a debe ser mayor que el b");
                        }
                    }

                    else if (!isEmptyD && !isEmptyF) {
                        int[] fD = toFraction(etD.getText().toString());
                        int nD = fD[0], dD = fD[1];
                        double dD1 = nD, dD2 = dD, dResultD;
                        dResultD = dD1 / dD2;

                        int[] fF = toFraction(etF.getText().toString());
                        int nF = fF[0], dF = fF[1];
                        double dE1 = nF, dE2 = dF, dResultF;
                        dResultF = dE1 / dE2;

                        // The same rule as the D and E branch, with F compared against D. The pair
                        // goes to the second result screen.
                        if (!(dResultF > dResultD)) {
                            Bundle b2 = new Bundle();
                            b2.putStringArray("key", new String[]{
                                    etA.getText().toString(),
                                    etC.getText().toString(),
                                    etD.getText().toString(),
                                    etF.getText().toString()
                            });

                            Toast.makeText(getApplicationContext(),
                                    "Bien", Toast.LENGTH_SHORT).show();

                            Intent i2 = new Intent(ElipseCasoDos.this, ElipseCasoDosResultado2.class);
                            i2.putExtras(b2);
                            startActivity(i2);
                        } else {
                            etD.setError("a debe ser mayor que c");
                        }
                    }

                    // D and G only check G, which must lie in 0 <= e < 1 (e = 1 is refused, as the
                    // message says). D is parsed here but not compared.
                    else if (!isEmptyD && !isEmptyG) {
                        int[] fD = toFraction(etD.getText().toString());
                        int nD = fD[0], dD = fD[1];

                        int[] fG = toFraction(etG.getText().toString());
                        int nG = fG[0], dG = fG[1];

                        double dG1 = nG, dG2 = dG, dResultG;
                        dResultG = dG1 / dG2;
                        // For example, "1/2" gives 0.5 and passes. "1" and "-1/2", which gives
                        // -0.5, are both refused.
                        if (dResultG >= 1 || 0 > dResultG) {
                            etG.setError("La excentricidad debe ser 1 > e > 0");
                        } else {
                            Bundle b2 = new Bundle();
                            b2.putStringArray("key", new String[]{
                                    etA.getText().toString(),
                                    etC.getText().toString(),
                                    etD.getText().toString(),
                                    etG.getText().toString()
                            });

                            Toast.makeText(getApplicationContext(),
                                    "Bien", Toast.LENGTH_SHORT).show();

                            Intent i2 = new Intent(ElipseCasoDos.this, ElipseCasoDosResultado3.class);
                            i2.putExtras(b2);
                            startActivity(i2);
                        }
                    }

                    else if (!isEmptyE && !isEmptyF) {
                        // E and F are parsed only so that bad input throws into the catch below;
                        // their values are not compared.
                        int[] fE = toFraction(etE.getText().toString());
                        int nE = fE[0], dE = fE[1];
                        int[] fF = toFraction(etF.getText().toString());
                        int nF = fF[0], dF = fF[1];
                        Bundle b2 = new Bundle();
                        b2.putStringArray("key", new String[]{
                                etA.getText().toString(),
                                etC.getText().toString(),
                                etE.getText().toString(),
                                etF.getText().toString()
                        });

                        Toast.makeText(getApplicationContext(),
                                "Bien", Toast.LENGTH_SHORT).show();

                        Intent i2 = new Intent(ElipseCasoDos.this, ElipseCasoDosResultado4.class);
                        i2.putExtras(b2);
                        startActivity(i2);
                    }

                    else if (!isEmptyE && !isEmptyG) {
                        // This branch mirrors the D and G branch, with the same eccentricity range
                        // check on G, and leads to the fifth result screen.
                        int[] fE = toFraction(etE.getText().toString());
                        int nE = fE[0], dE = fE[1];

                        int[] fG = toFraction(etG.getText().toString());
                        int nG = fG[0], dG = fG[1];

                        double dG1 = nG, dG2 = dG, dResultG;
                        dResultG = dG1 / dG2;
                        if (dResultG >= 1 || 0 > dResultG) {
                            etG.setError("La excentricidad debe ser 1 > e > 0");
                        } else {
                            Bundle b2 = new Bundle();
                            b2.putStringArray("key", new String[]{
                                    etA.getText().toString(),
                                    etC.getText().toString(),
                                    etE.getText().toString(),
                                    etG.getText().toString()
                            });

                            Toast.makeText(getApplicationContext(),
                                    "Bien", Toast.LENGTH_SHORT).show();

                            Intent i2 = new Intent(ElipseCasoDos.this, ElipseCasoDosResultado5.class);
                            i2.putExtras(b2);
                            startActivity(i2);
                        }
                    }
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                        // Covers parse failures from toFraction for any field read in the chosen
                        // branch.
                        Toast.makeText(getApplicationContext(),
                                "Dato no válido", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Each missing required field is flagged on its own, so both get an error when
                    // both are empty.
                    if (TextUtils.isEmpty(etA.getText())) {
                        etA.setError("Falta el dato!");
                    }
                    if (TextUtils.isEmpty(etC.getText()))
                        etC.setError("Falta el dato!");
                }
            }
        });
    }

    /**
     * Stops the system keyboard from opening when the field gets focus. From API 21 it calls
     * setShowSoftInputOnFocus directly; on older versions it tries the same method through
     * reflection.
     */
    public void disableSoftInput(EditText edittext) {
        if (Build.VERSION.SDK_INT >= 21) {
            edittext.setShowSoftInputOnFocus(false);
        } else {
            try {
                // If the method is absent on older platforms, the exception is swallowed and the
                // system keyboard may still appear.
                final Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(edittext, false);
            } catch (Exception e) {
                // keep the default behaviour if the method cannot be called
            }
        }
    }
}
