/*
 * Collects two numbers, a and b, through an on-screen keyboard view and opens
 * RectasCasoCincoResultado with their raw text. It does this only once both fields are filled,
 * both parse as a fraction or a decimal, and both are nonzero. Focus listeners point the shared
 * keyboard at whichever field was focused last. The calculate handler checks for empty fields
 * first, then parses each field, then checks for zero. parseFraction and gcd serve only that
 * validation, and the parsed numbers are not passed on.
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

public class RectasCasoCinco extends AppCompatActivity {

    public Button backButton, calculateButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rectas_caso_cinco);

        getSupportActionBar().hide();

        backButton = findViewById(R.id.btnatras);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Starts a new Rectas activity without finishing this one, so this screen stays on
                // the back stack.
                Intent intent = new Intent(RectasCasoCinco.this, Rectas.class);
                startActivity(intent);
            }

        });

        // The system keyboard stays hidden at start, because input comes from the keyboard view in
        // the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        final MyKeyboard keyboard = findViewById(R.id.keyboard);

        final EditText editText = findViewById(R.id.editText);
        // Runs whenever focus is gained or lost, since hasFocus is ignored. It suppresses the
        // system keyboard for this field and hands the keyboard view the connection that
        // LatexFormatter.h returns for it.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInput(editText);
                InputConnection ic = LatexFormatter.h(editText);
                keyboard.setInputConnection(ic);
            }
        });
        final EditText editText2 = findViewById(R.id.editText2);
        editText2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInput(editText2);
                InputConnection ic = LatexFormatter.h(editText2);
                keyboard.setInputConnection(ic);
            }
        });
        calculateButton = findViewById(R.id.btncalcular);
        calculateButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {

                // The bundle holds the raw text under "key", which RectasCasoCincoResultado reads
                // and parses again. It is built before validation but attached only when every
                // check passes.
                Bundle bundle = new Bundle();
                String[] myStringArray = {editText.getText().toString(),
                editText2.getText().toString()};
                bundle.putStringArray("key", myStringArray);

                if(TextUtils.isEmpty(editText.getText()) || TextUtils.isEmpty(editText2.getText())){
                    if(TextUtils.isEmpty(editText.getText())){
                        editText.setError("Escribe el n\u00famero a!");
                    }
                    if(TextUtils.isEmpty(editText2.getText())){
                        editText2.setError("Escribe el n\u00famero b!");
                    }
                } else {

                    // Each field is parsed in its own try so that an error on a still lets b show
                    // its error. IndexOutOfBoundsException covers input like "3/", where split
                    // leaves no denominator.
                    int[] a = null, b = null;
                    try {
                        a = parseFraction(editText.getText().toString());
                    } catch (NumberFormatException | IndexOutOfBoundsException e) {
                        editText.setError("N\u00famero a no v\u00e1lido!");
                    }
                    try {
                        b = parseFraction(editText2.getText().toString());
                    } catch (NumberFormatException | IndexOutOfBoundsException e) {
                        editText2.setError("N\u00famero b no v\u00e1lido!");
                    }
                    if (a == null || b == null) {
                        return;
                    }

                    // A zero numerator means the value is zero, for example "0" becomes {0, 1}.
                    // The result screen's x/a+y/b=1 form needs both values nonzero.
                    if(a[0] == 0 || b[0] == 0){
                        if(a[0] == 0){
                            editText.setError("a debe ser distinto de cero!");
                        }
                        if(b[0] == 0){
                            editText2.setError("b debe ser distinto de cero!");
                        }
                    } else {
                      Intent intent = new Intent(RectasCasoCinco.this, RectasCasoCincoResultado.class);
                      intent.putExtras(bundle);
                      startActivity(intent);
                    }

                }
            }
        });


    }
    //Convert a String decimal number into fraction
    public int[] parseFraction(String s) {
        // Returns {numerator, denominator}. Slash input is split directly. Other input is scaled
        // to an integer fraction, reduced, rewritten as "n/d" and passed back through the slash
        // branch.
        int[] fraction = new int[2];

        if(s.contains("/")){

            String[] parts = s.split("/");

            fraction[0] = Integer.parseInt(parts[0]);  // numerator
            fraction[1] = Integer.parseInt(parts[1]);  // denominator
        } else {

            if(s.contains(",")){
                s = s.replace(',','.');
            }

            double decimal = Double.parseDouble(s);
            int index = s.indexOf('.');
            int deno = 1;

            // This counts the digits after the point. With no point, indexOf gives -1, so every
            // character counts: "5" scales to 50/10, which still reduces to 5/1.
            int dec_place = (s.length()-1)-index;

            for(int i = 0; i < dec_place; i++){
                decimal *= 10;
                deno *= 10;
            }

            int nume = (int) Math.round(decimal);

            int divisor;

            if(deno != 0) {
                // gcd(deno, nume % deno) equals gcd(deno, nume), so "0.25" gives 25/100, divides
                // by 25 and becomes "1/4". For "-0.5", the divisor comes out as -5, which yields
                // "1/-2".
                divisor = gcd(deno, nume % deno);
            } else {
                divisor = nume;
            }

            s = nume/divisor + "/" + deno/divisor;

            return parseFraction(s);
        } return fraction;
    }
    //The greatest common divisor
    public int gcd(int p, int q) {
        // Recursive Euclid. gcd(p, 0) is p, and the sign follows the last nonzero value, so
        // negative input can give a negative result.
        if (q == 0) return p;
        else return gcd(q, p % q);
    }
    public void disableSoftInput(EditText editText) {
        // From API 21 the call is made directly. Older versions try it through reflection and
        // swallow any failure, in which case the system keyboard can still appear.
        if (Build.VERSION.SDK_INT >= 21) {
            editText.setShowSoftInputOnFocus(false);
        } else {
            try {
                final Method method = EditText.class.getMethod(
                        "setShowSoftInputOnFocus"
                        , new Class[]{boolean.class});
                method.setAccessible(true);
                method.invoke(editText, false);
            } catch (Exception ignored) {
            }
        }
    }
}
