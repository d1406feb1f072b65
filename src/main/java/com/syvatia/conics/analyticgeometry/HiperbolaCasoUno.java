/*
 * Reads a hyperbola's centre and one pair of values from six text fields, checks them and hands
 * the raw texts to one of five result screens. The fields are filled through the MyKeyboard2 in
 * the layout: each focus change turns off the system keyboard with disableSoftInput and points
 * keyboard2 at that field. On calculate, parseRatio turns each text into an integer numerator and
 * denominator, reducing decimals with gcd. The parsed numbers serve only to reject bad text and to
 * test c > a, c > b and e > 1. Any parse failure is caught once for the whole click and then
 * traced back to the fields that caused it.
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

/**
 * Input screen for a hyperbola given its centre (h, k) and one of the pairs (a, b), (a, c), (a, e),
 * (b, c) and (b, e), e being the eccentricity; each valid pair opens its own result screen.
 */
public class HiperbolaCasoUno extends AppCompatActivity {

    public Button backButton;
    public Button calculateButton;

    /**
     * Returns {numerator, denominator} for text such as "3/4", "2,5" or "-0.75". Text with a slash
     * is split and both sides are parsed as they stand, so "6/8" stays [6, 8] and any part after a
     * second slash is ignored. Other text is read as a decimal, scaled to an integer over a power
     * of ten, reduced by gcd and sent back through the slash branch. It throws
     * NumberFormatException for a non-numeric part and ArrayIndexOutOfBoundsException when the
     * right side is missing, since "3/" splits into one element.
     */
    public int[] parseRatio(String s) {
        int[] res = new int[2];
        if (s.contains("/")) {
            String[] s_array = s.split("/");
            res[0] = Integer.parseInt(s_array[0]);
            res[1] = Integer.parseInt(s_array[1]);
        } else {
            if (s.contains(",")) {
                // A comma is taken as the decimal separator, because parseDouble only reads a
                // point.
                s = s.replace(',', '.');
            }
            double decimal_f = Double.parseDouble(s);
            // Counts the digits after the point: "2.125" gives 3. With no point, indexOf returns
            // -1, so the count is 0: "12" gives 0, and the fraction
            // comes out as 12/1.
            int decimal_i = s.contains(".") ? s.length() - 1 - s.indexOf('.') : 0;
            int denominator = 1;
            for (int i = 0; i < decimal_i; i++) {
                // Each pass moves the point one place, so "2.5" becomes 25.0 over 10.
                decimal_f *= 10.0;
                denominator *= 10;
            }
            // Rounding instead of casting keeps a product such as 114.99999999999999 from being
            // cut down to 114.
            int nominator = (int)Math.round(decimal_f);
            int denominator_div;
            // The zero check keeps the modulo below from dividing by zero.
            if (denominator == 0) {
                denominator_div = nominator;
            } else {
                // gcd(d, n % d) equals gcd(d, n). For "2.5": n = 25, d = 10, gcd(10, 5) = 5,
                // giving 5/2. For "-2.5": -25 % 10 is -5 and gcd returns -5, so the result is [5,
                // -2]. The sign can therefore move to the denominator.
                denominator_div = gcd(denominator, nominator % denominator);
            }
            nominator /= denominator_div;
            denominator /= denominator_div;
            // The rebuilt text contains a slash, so the recursion stops after one level.
            res = parseRatio(nominator + "/" + denominator);
        }
        return res;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hiperbola_caso_uno);

        getSupportActionBar().hide();

        backButton = (Button) findViewById(R.id.btnatras);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();//Ends the application
                System.exit(0);
            }
        });

        // Keeps the system keyboard closed when the screen opens, so input comes from keyboard2.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        final MyKeyboard2 keyboard2 = (MyKeyboard2) findViewById(R.id.keyboard2);

        final EditText h = (EditText) findViewById(R.id.h);
        // Runs when the field gains focus and also when it loses it, because hasFocus is not read.
        // The listeners for k, a, b, c and e repeat this pattern.
        h.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInput(h);
                InputConnection ic = LatexFormatter.h(h);
                keyboard2.setInputConnection(ic);
            }
        });

        final EditText k = (EditText) findViewById(R.id.k);
        k.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInput(k);
                InputConnection ic = LatexFormatter.h(k);
                keyboard2.setInputConnection(ic);
            }
        });

        final EditText a = (EditText) findViewById(R.id.a);
        a.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInput(a);
                InputConnection ic = LatexFormatter.h(a);
                keyboard2.setInputConnection(ic);
            }
        });

        final EditText b = (EditText) findViewById(R.id.b);
        b.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInput(b);
                InputConnection ic = LatexFormatter.h(b);
                keyboard2.setInputConnection(ic);
            }
        });

        final EditText c = (EditText) findViewById(R.id.c);
        c.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInput(c);
                InputConnection ic = LatexFormatter.h(c);
                keyboard2.setInputConnection(ic);
            }
        });

        final EditText e = (EditText) findViewById(R.id.e);
        e.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInput(e);
                InputConnection ic = LatexFormatter.h(e);
                keyboard2.setInputConnection(ic);
            }
        });

        calculateButton = (Button) findViewById(R.id.btncalcular);
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(h.getText()) && !TextUtils.isEmpty(k.getText())) {
                    // These flags decide which of the pair branches below run.
                    boolean has_a = !TextUtils.isEmpty(a.getText()),
                            has_b = !TextUtils.isEmpty(b.getText()),
                            has_c = !TextUtils.isEmpty(c.getText()),
                            has_e = !TextUtils.isEmpty(e.getText());
                    // A single catch covers every parse in the click. A result screen already
                    // started by an earlier branch stays open when a later branch throws.
                    try {
                    // h and k are parsed first, so a malformed centre throws before any result
                    // screen starts.
                    int[] var = parseRatio(h.getText().toString());
                    int h_n = var[0];
                    int h_d = var[1];
                    var = parseRatio(k.getText().toString());
                    int k_n = var[0];
                    int k_d = var[1];
                    // The pair tests are separate ifs, not else-ifs, so each pair that holds
                    // starts its own screen. With a, b and c all filled, Resultado1 opens, and
                    // Resultado2 opens too if a < c.
                    if (has_a && has_b) {
                        // a and b are parsed only to reject malformed text; no relation between
                        // them is checked.
                        var = parseRatio(a.getText().toString());
                        int a_n = var[0];
                        int a_d = var[1];
                        var = parseRatio(b.getText().toString());
                        int b_n = var[0];
                        int b_d = var[1];
                        Bundle bundle = new Bundle();
                        // The texts are sent, not the parsed ratios, in the order h, k, a, b.
                        bundle.putStringArray("key",
                                new String[]{
                                        h.getText().toString(),
                                        k.getText().toString(),
                                        a.getText().toString(),
                                        b.getText().toString()});
                        Toast.makeText(getApplicationContext(), "Bien", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(HiperbolaCasoUno.this, HiperbolaCasoUnoResultado1.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    if (has_a && has_c) {
                        var = parseRatio(a.getText().toString());
                        double a_n = (double)var[0];
                        double a_d = (double)var[1];
                        var = parseRatio(c.getText().toString());
                        double c_n = (double)var[0];
                        double c_d = (double)var[1];
                        // Compared as doubles. a = 3 with c = 5 passes. a = 5/2 with c = 2 gives
                        // 2.5 >= 2.0 and puts the error on a. Equal values also fail.
                        if (a_n/a_d >= c_n/c_d) {
                            a.setError("c debe ser mayor que a");
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putStringArray("key",
                                    new String[]{
                                            h.getText().toString(),
                                            k.getText().toString(),
                                            a.getText().toString(),
                                            c.getText().toString()});
                            Toast.makeText(getApplicationContext(), "Bien", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(HiperbolaCasoUno.this, HiperbolaCasoUnoResultado2.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                    if (has_a && has_e) {
                        var = parseRatio(a.getText().toString());
                        double a_n = (double)var[0];
                        double a_d = (double)var[1];
                        var = parseRatio(e.getText().toString());
                        double eccentricity_n = (double)var[0];
                        double eccentricity_d = (double)var[1];
                        // e must be strictly above 1: e = 3/2 gives 1.5 and passes, while e = 1
                        // fails. a is parsed but its size is not checked.
                        if (1 >= eccentricity_n/eccentricity_d) {
                            e.setError("La excentricidad debe ser e > 1");
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putStringArray("key",
                                    new String[]{
                                            h.getText().toString(),
                                            k.getText().toString(),
                                            a.getText().toString(),
                                            e.getText().toString()});
                            Toast.makeText(getApplicationContext(), "Bien", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(HiperbolaCasoUno.this, HiperbolaCasoUnoResultado3.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                    if (has_b && has_c) {
                        var = parseRatio(b.getText().toString());
                        double b_n = (double) var[0];
                        double b_d = (double) var[1];
                        var = parseRatio(c.getText().toString());
                        double c_n = (double) var[0];
                        double c_d = (double) var[1];
                        // Same rule as the a, c branch with b in place of a; the error is shown on
                        // b.
                        if (b_n / b_d >= c_n / c_d) {
                            b.setError("c debe ser mayor que b");
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putStringArray("key",
                                    new String[]{
                                            h.getText().toString(),
                                            k.getText().toString(),
                                            b.getText().toString(),
                                            c.getText().toString()});
                            Toast.makeText(getApplicationContext(), "Bien", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(HiperbolaCasoUno.this, HiperbolaCasoUnoResultado4.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                    if (has_b && has_e) {
                        var = parseRatio(b.getText().toString());
                        double b_n = (double)var[0];
                        double b_d = (double)var[1];
                        var = parseRatio(e.getText().toString());
                        double eccentricity_n = (double)var[0];
                        double eccentricity_d = (double)var[1];
                        // Same e > 1 rule as the a, e branch; a passing pair opens Resultado5.
                        if (1 >= eccentricity_n/eccentricity_d) {
                            e.setError("La excentricidad debe ser e > 1");
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putStringArray("key",
                                    new String[]{
                                            h.getText().toString(),
                                            k.getText().toString(),
                                            b.getText().toString(),
                                            e.getText().toString()});
                            Toast.makeText(getApplicationContext(), "Bien", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(HiperbolaCasoUno.this, HiperbolaCasoUnoResultado5.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                    } catch (NumberFormatException | ArrayIndexOutOfBoundsException ex) {
                        // The catch does not know which field failed, so each non-empty field is
                        // parsed again on its own and every one that throws is marked. Empty
                        // fields are skipped, because parsing "" would throw as well. For example,
                        // h = "3/" is marked, while a valid a is left alone.
                        for (EditText field : new EditText[]{h, k, a, b, c, e}) {
                            try {
                                if (!TextUtils.isEmpty(field.getText())) parseRatio(field.getText().toString());
                            } catch (NumberFormatException | ArrayIndexOutOfBoundsException bad) {
                                field.setError("Dato no válido!");
                            }
                        }
                    }
                } else {
                    // Only h and k are flagged here; a, b, c and e may be empty on any path.
                    if(TextUtils.isEmpty(h.getText())) {
                        h.setError("Falta el dato!");
                    }
                    if(TextUtils.isEmpty(k.getText())) {
                        k.setError("Falta el dato!");
                    }
                }
            }
        });
    }
    /**
     * Stops the field from opening the system keyboard when it gets focus. From API 21 the public
     * setter is called directly. Older versions reach the same method by reflection, and any
     * exception is discarded, which leaves the field's default setting.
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
    /**
     * Euclid's algorithm by recursion: gcd(10, 5) calls gcd(5, 0) and returns 5. The sign follows
     * the inputs, so gcd(10, -5) returns -5, and gcd(0, 0) returns 0.
     */
    public int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }
}
