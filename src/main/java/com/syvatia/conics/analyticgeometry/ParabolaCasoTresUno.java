/*
 * Collects a parabola's focus coordinates and a third value as text and passes them, unchanged, to
 * ParabolaCasoTresUnoResultado. The three fields share one on-screen MyKeyboard, and each field
 * points it at itself when its focus changes. Pressing calculate first checks that no field is
 * empty. It then checks that each field parses as a fraction or decimal, and starts the result
 * screen only if all three pass.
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

public class ParabolaCasoTresUno extends AppCompatActivity {

    public Button btnBack, btnCalculate;
    /**
     * Euclid's algorithm by recursion, ending when m reaches 0. Java's % keeps the dividend's
     * sign, so negative inputs can give a negative divisor.
     */
    public int gcd(int n, int m){
        int gcd = 0;
        if( m== 0 )
        {
            gcd= n;
        }
        else
        {
            gcd= gcd(m, n % m);
        }
        return gcd;
    }
    /**
     * Returns {numerator, denominator}. Text with a '/' is split and each side parsed as an int.
     * Other text goes through the else branch and re-enters in "a/b" form. A bad number throws
     * NumberFormatException, and "3/" throws an IndexOutOfBoundsException; the caller catches
     * both.
     */
    public int[] parseFraction(String decimal) {
        int[] result = new int[2];

        if (decimal.contains("/")) {
            String[] fraction = decimal.split("/");
            result[0] = Integer.parseInt(fraction[0]); //numerador
            result[1] = Integer.parseInt(fraction[1]); //denominador
        } else {
            if ( decimal.contains(",") ){
                // Accepts a comma as the decimal separator, so "0,75" is read like "0.75".
                decimal = decimal.replace(',','.');
            }

            double value = Double.parseDouble(decimal);
            int digits_number = decimal.contains(".") ? decimal.length() - 1 - decimal.indexOf('.') : 0;
            // Roles are swapped from their names here: numerator builds the power of ten (the real
            // denominator), and denominator holds the scaled, rounded value.
            int numerator = 1;
            for (int i = 0; i < digits_number; i++) {
                value *= 10;
                numerator *= 10;
            }

            //con numerador y denominador definidos, se encontrará el numerador y denominador de la fraccion irreducible
            int denominator = (int) Math.round(value);
            int gcd;
            // Reduces by the gcd, for example "0.75": 75 and 100 give gcd 25, so the result is
            // "3/4" and {3, 4}. With no decimal point the scale stays 1, so "12" gives {12, 1}.
            // For "-0.5" the gcd comes out as -5, which gives {1, -2}, with the sign on the
            // denominator.
            if (numerator == 0 ) gcd = denominator; else gcd = gcd(numerator, denominator % numerator);
            return parseFraction(denominator / gcd + "/" + numerator / gcd);
        }
        return result;
    }

    /**
     * From API 21 the platform setter is called directly. Earlier versions look the same method up
     * by reflection, and any exception there is ignored.
     */
    public void disableSoftInputOnFocus(EditText entrada)
    {
        if (Build.VERSION.SDK_INT >= 21)
        {
            entrada.setShowSoftInputOnFocus(false);
        }
        else
        {
            try {
                final Method method = EditText.class.getMethod(
                        "setShowSoftInputOnFocus"
                        , new Class[]{boolean.class});
                method.setAccessible(true);
                method.invoke(entrada, false);
            } catch (Exception e1) {

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parabola_caso_tres_uno);

        getSupportActionBar().hide();

        btnBack = (Button) findViewById(R.id.btnatras);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ParabolaCasoTresUno.this, MainActivity.class);
                startActivity(intent);
            }
        });

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//ELIMINAR EL TECLADO POR DEFECTO

        // The custom keyboard replaces the system one, which is hidden above.
        final MyKeyboard keyboard = (MyKeyboard) findViewById(R.id.keyboard);
        final EditText editText = (EditText) findViewById(R.id.editText);
        // The listener does not check hasFocus, so it runs both when the field gains focus and
        // when it loses it. Each run disables the soft input and hands that field's
        // InputConnection to the shared keyboard.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInputOnFocus(editText);
                InputConnection ic = LatexFormatter.inputConnectionOf(editText);
                keyboard.setInputConnection(ic);
            }
        });
        final EditText editText2 = (EditText) findViewById(R.id.editText2);
        editText2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInputOnFocus(editText2);
                InputConnection ic = LatexFormatter.inputConnectionOf(editText2);
                keyboard.setInputConnection(ic);
            }
        });
        final EditText editText3 = (EditText) findViewById(R.id.editText3);
        editText3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                disableSoftInputOnFocus(editText3);
                InputConnection ic = LatexFormatter.inputConnectionOf(editText3);
                keyboard.setInputConnection(ic);
            }
        });

        btnCalculate=(Button)findViewById(R.id.btncalcular);
        btnCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //CREANDO BUNDLE para enviar todos los datos de Parabola a ParabolaCasoTresUnoResultado
                Bundle bundle = new Bundle();
                // The raw strings go into the bundle before any validation, in the order of the
                // three fields.
                String[] data = {editText.getText().toString(), editText2.getText().toString(), editText3.getText().toString()}; //sending datas
                bundle.putStringArray("key", data);

                //When no input field is empty
                if (!TextUtils.isEmpty(editText.getText()) && !TextUtils.isEmpty(editText2.getText()) && !TextUtils.isEmpty(editText3.getText())) {

                    //Parsear xf
                    int[] f1;
                    // These parses only validate the input; the parsed parts are not sent. Each
                    // failure returns at once, so only the first bad field is marked.
                    try { f1= parseFraction (editText.getText().toString()); }
                    catch (NumberFormatException | IndexOutOfBoundsException e) { editText.setError("Escribe un número xf válido!"); return; }
                    int xfn=f1[0]; int xfd=f1[1];

                    //Parsear yf
                    int[] f2;
                    try { f2= parseFraction (editText2.getText().toString()); }
                    catch (NumberFormatException | IndexOutOfBoundsException e) { editText2.setError("Escribe un número yf válido!"); return; }
                    int yfn=f2[0]; int yfd=f2[1];

                    //Parsear x0
                    int[] f3;
                    try { f3= parseFraction (editText3.getText().toString()); }
                    catch (NumberFormatException | IndexOutOfBoundsException e) { editText3.setError("Escribe un número x0 válido!"); return; }
                    int yon=f3[0]; int yod=f3[1];

                    //PASANDO A LA SIGUIENTE ACTIVITY LOS PUNTOS DE COORDENADAS
                    Intent intent = new Intent(ParabolaCasoTresUno.this, ParabolaCasoTresUnoResultado.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                else
                {
                    // Each empty field gets its own error, so several can be marked at once.
                    if (TextUtils.isEmpty(editText.getText())){
                        editText.setError("Escribe el número xf!");
                    }
                    if (TextUtils.isEmpty(editText2.getText())) {
                        editText2.setError("Escribe el número yf!");
                    }
                    if (TextUtils.isEmpty(editText3.getText())) {
                        editText3.setError("Escribe el número x0!");
                    }
                }
            }
        });
    }

}
