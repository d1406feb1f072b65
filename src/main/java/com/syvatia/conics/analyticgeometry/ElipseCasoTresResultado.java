/*
 * Reads five coefficient strings from the starting Intent and treats them as A to E of an equation
 * with the fields A·x² + B·y² + C·x + D·y + E = 0. It turns each into a numerator/denominator pair
 * with parseFraction and then into a double through LatexFormatter. From these it derives the
 * centre (h, k), the squared semi-axes, c and the eccentricity. It renders these, the standard
 * form and the foci and vertices as LaTeX in MathView widgets, and plots the curve as an upper and
 * a lower half in a GraphView. The separate scheduleAdLoad path shares the interstitial field with
 * onCreate and is triggered from the lifecycle callbacks and the ad listener.
 */
package com.syvatia.conics.analyticgeometry;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.jjoe64.graphview.GraphView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import io.github.kexanie.library.MathView;

import java.text.DecimalFormat;
import java.util.Random;
import com.google.android.gms.ads.AdListener;
import com.jjoe64.graphview.series.BaseSeries;
import com.jjoe64.graphview.series.DataPoint;
import com.syvatia.conics.util.LatexFormatter;
import com.jjoe64.graphview.series.LineGraphSeries;

/**
 * All results are built once in onCreate; the class keeps no state between calls apart from its
 * three view and ad fields.
 */
public class ElipseCasoTresResultado extends AppCompatActivity {

    public Button botonatras;
    public TextView text2;
    /**
     * Assigned in onCreate and read by scheduleAdLoad, so scheduleAdLoad relies on onCreate having
     * run first; the lifecycle order onCreate, onStart, onResume guarantees that for the two
     * lifecycle callers.
     */
    public InterstitialAd mInterstitialAd;

    /**
     * Compared with results of LatexFormatter.a to pick the whole-number text for a coordinate.
     */
    public static final int ZERO = 0;

    // Convierte un número decimal o una fracción "n/m" en {numerador, denominador}
    public int[] parseFraction(String gotNumberAsString) {
        // Both branches overwrite the array, so its initial zeros are never returned.
        int[] fractionArray = new int[2];

        // The fraction path parses both sides as ints without reducing, so "6/8" gives {6, 8}. A
        // side that is not an integer, or a missing side as in "3/" or "/3", throws.
        if (gotNumberAsString.contains("/")) {
            String[] parts = gotNumberAsString.split("/");
            fractionArray[0] = Integer.parseInt(parts[0]);
            fractionArray[1] = Integer.parseInt(parts[1]);
        } else {
            // Decimal or integer text, parsed in full before being scaled to a whole number.
            double doubleNumber = Double.parseDouble(gotNumberAsString);
            // Counts the characters after '.', which sets the power of ten. With no '.', indexOf
            // returns -1, so the count is 0: "3" gives 0, so 3 over 1, which reduces
            // to 3/1.
            int digitCountAfterDec = gotNumberAsString.contains(".") ? gotNumberAsString.length() - 1 - gotNumberAsString.indexOf('.') : 0;
            int multiplierToEnteger = 1;
            // Scales the value and the denominator together, one factor of ten per digit: "0.25"
            // becomes 25.0 over 100.
            for (int i = 0; i < digitCountAfterDec; i++) {
                doubleNumber = doubleNumber * 10;
                multiplierToEnteger = multiplierToEnteger * 10;
            }
            // Rounding absorbs binary error: 0.29 scaled by 100 is 28.999999999999996 as a double,
            // and round gives 29.
            int main_n = (int) Math.round(doubleNumber);
            int main_m = multiplierToEnteger;
            // Reduces by the greatest common divisor: for "0.25", gcd(100, 25) = 25, giving 1/4.
            // The divisor carries the sign of the inputs, so "-0.5" gives 5 and 10, then gcd(10,
            // -5) = -5, and the result is {1, -2}, with the minus sign in the denominator.
            int gcd = 1;
            if (main_m == 0)
                gcd = main_n;
            else
                gcd = gcd(main_m, main_n % main_m);
            main_n = main_n / gcd;
            main_m = main_m / gcd;
            String fraccionString = main_n + "/" + main_m;
            // The reduced pair goes back through the "/" branch, so every result is produced by
            // the same split-and-parse step.
            fractionArray = parseFraction(fraccionString);

        }
        return fractionArray;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.elipse_caso_tres_resultado);
        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar is dereferenced directly, so this line depends on the activity's
        // theme supplying an action bar.
        supportActionBar.hide();

        // Inicialización del modulo de anuncios
        mInterstitialAd = new InterstitialAd(this);
        // The request comes from LatexFormatter.j, which is given the interstitial and the ad unit
        // text; the first load starts right away.
        AdRequest adRequest = LatexFormatter.j(mInterstitialAd, "ca-app-pub-0000000000000000/0000000000");
        // Cargar el anuncio.
        mInterstitialAd.loadAd(adRequest);
        // Listener que programa la carga del siguiente anuncio
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {

                scheduleAdLoad();
            }
        });


        // Boton para volver a MainActivity
        botonatras = findViewById(R.id.btnatras);
        // Starts MainActivity with an explicit Intent. Because finish is not called, this screen
        // stays on the back stack under it.
        botonatras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ElipseCasoTresResultado.this, MainActivity.class);
                startActivity(i);
            }
        });


        // Summary text view. It is filled here and passed again to LatexFormatter.R further down.
        text2 = (TextView) findViewById(R.id.textView0);

        // get the values from previous activity
        Bundle extras_0 = getIntent().getExtras();
        // Precondition: the caller must put a String array of at least five entries under "key".
        // Missing extras or a shorter array fail here or at the index reads. Each entry must be
        // text that parseFraction accepts.
        String[] g_mystring_ex_1 = extras_0.getStringArray("key");

        String entradaA_str = g_mystring_ex_1[0];
        String entradaB_str = g_mystring_ex_1[1];
        String entradaC_str = g_mystring_ex_1[2];
        String entradaD_str = g_mystring_ex_1[3];

        String entradaE_str = g_mystring_ex_1[4];

        // Each coefficient is parsed the same way; any parse exception aborts onCreate before any
        // result is shown.
        int[] arr_a = parseFraction(entradaA_str);
        int[] arr_b = parseFraction(entradaB_str);
        int[] arr_c = parseFraction(entradaC_str);
        int[] arr_d = parseFraction(entradaD_str);
        int[] arr_e = parseFraction(entradaE_str);

        int a_numerator_m = arr_a[0];
        int a_denominator_n = arr_a[1];
        int b_numerator_m = arr_b[0];
        int b_denominator_n = arr_b[1];
        int c_numerator_m = arr_c[0];
        int c_denominator_n = arr_c[1];
        int d_numerator_m = arr_d[0];
        int d_denominator_n = arr_d[1];
        int e_numerator_m = arr_e[0];
        int e_denominator_n = arr_e[1];

        // Each pair is passed twice to LatexFormatter.m, and all later arithmetic uses only these
        // five doubles.
        double A = LatexFormatter.m(a_numerator_m, a_denominator_n, a_numerator_m, a_denominator_n);
        double B = LatexFormatter.m(b_numerator_m, b_denominator_n, b_numerator_m, b_denominator_n);
        double C = LatexFormatter.m(c_numerator_m, c_denominator_n, c_numerator_m, c_denominator_n);
        double D = LatexFormatter.m(d_numerator_m, d_denominator_n, d_numerator_m, d_denominator_n);
        double E = LatexFormatter.m(e_numerator_m, e_denominator_n, e_numerator_m, e_denominator_n);
        // With A and B both negative the equation is the same ellipse times -1, so it is turned
        // around here: the tests below compare A and B as positive numbers.
        if (A < 0) { A = -A; B = -B; C = -C; D = -D; E = -E; }
        //testprint
        Toast.makeText(getApplicationContext(),"A="+A+"  B="+B, Toast.LENGTH_LONG).show();

        // Completing the square gives A(x+C/2A)² + B(y+D/2B)² = (BC² + AD² − 4ABE)/(4AB), so h =
        // −C/2A and k = −D/2B. Example A=4, B=9, C=−8, D=−36, E=4: h = 1 and k = 2. A zero A or B
        // makes these infinite or NaN.
        double h = (-0.5 * C) / A;
        double k = (-0.5 * D) / B;
        // Dividing by the right side gives x-denominator n/d1 and y-denominator n/d2. In the
        // example, n = 576 + 5184 − 576 = 5184, d1 = 576 and d2 = 1296. A negative n makes every
        // root NaN. n = 0 makes a, b and c zero, and e = 0/0, which is NaN.
        double n = (B * C * C) + (A * D * D) - (4 * A * B * E);
        double d1 = (4 * A * A * B);
        double d2 = (4 * A * B * B);
        double a_2;
        double b_2;
        double a;
        double b;
        double c;
        double e;


        if (B >= A) {
            // With B ≥ A we have d1 ≤ d2, so n/d1 is the larger, x-side denominator. In the
            // example a_2 = 9 and b_2 = 4, so a = 3, b = 2, c = √5 ≈ 2.236 and e ≈ 0.745.
            a_2 = n / d1;
            b_2 = n / d2;
            a = Math.sqrt(a_2);
            b = Math.sqrt(b_2);
            c = Math.sqrt(a_2 - b_2);
            e = c/a;
        } else {
            // With A > B the larger denominator is the y one, n/d2. Example A=9, B=4, E=−36,
            // C=D=0: n = 5184, d1 = 1296, d2 = 576, so a_2 = 9 (under y) and b_2 = 4 (under x).
            a_2 = n / d2;
            b_2 = n / d1;
            a = Math.sqrt(a_2);
            b = Math.sqrt(b_2);
            c = Math.sqrt(a_2 - b_2);
            e = c/a;
        }


        // Shows the intermediate n, d1 and d2 next to the earlier A and B toast.
        Toast.makeText(getApplicationContext(),"n="+n+"  d1="+d1+"  d2="+d2, Toast.LENGTH_LONG).show();

        // Echoes the raw input strings, not the parsed doubles, so "1/4" appears as typed.
        String mystring_ex_1 = LatexFormatter.K("The data are  A=")
                .append(g_mystring_ex_1[0])
                .append(", B=")
                .append(g_mystring_ex_1[1])
                .append(", C=")
                .append(g_mystring_ex_1[2])
                .append(", D=")
                .append(g_mystring_ex_1[3])
                .append(" and E=")
                .append(g_mystring_ex_1[4]).toString();
        text2.setText(mystring_ex_1);


        // Añadir ecuación
        String equation0 = ""+a_2;
        String equation1 = LatexFormatter.y("", b_2);
        String operatorh;
        // The sign is chosen from h, so it is "-" for both zero and negative h. The text that
        // follows is C(h;k) as it is; the standard form below flips the sign.
        if (h > 0) {
            operatorh = "+";
        } else {
            operatorh = "-";
        }
        String equation4 = LatexFormatter.q(h, LatexFormatter.K(operatorh));

        String operatork;
        if (k > 0) {
            operatork = "+";
        } else {
            operatork = "-";

        }
        String equation5 = LatexFormatter.q(k, LatexFormatter.K(operatork));
        String equation2 = ""+a;
        String equation3 = ""+b;
        String equation7 = ""+c;

        // Limitar a tres decimales
        DecimalFormat df = new DecimalFormat("0.000");

        // decimalPlaces counts digits in the double's text. c = 2.23606797749979 has 14, so its
        // text is replaced, while 1.5 keeps its default.
        if(decimalPlaces(h)>3) {
            equation4 = LatexFormatter.r(h, df, LatexFormatter.K(operatorh));
        }
        if(decimalPlaces(k)>3) {
            equation5= LatexFormatter.r(k, df, LatexFormatter.K(operatork));
        }

        if(decimalPlaces(a)>3) {
            equation2 =  LatexFormatter.r(a, df, LatexFormatter.K("+"));
        }
        if(decimalPlaces(b)>3) {
            equation3 =  LatexFormatter.r(b, df, LatexFormatter.K("+"));
        }
        if(decimalPlaces(c)>3) {
            equation7 =  LatexFormatter.r(c, df, LatexFormatter.K("+"));
        }


        if(decimalPlaces(a_2)>3) {
            equation0 = LatexFormatter.r(a_2, df, LatexFormatter.K("+"));
        }
        if(decimalPlaces(b_2)>3) {
            equation1 =  LatexFormatter.r(b_2, df, LatexFormatter.K("+"));
        }

        //cuando es entero
        if(LatexFormatter.a(h,Math.abs(h))==ZERO) {
            if(h >=0) {
                equation4 = LatexFormatter.K("+").append((int)  Math.abs(h)).toString();

            }else{
                equation4 = LatexFormatter.K("-").append((int)  Math.abs(h)).toString();
            }
        }

        if(LatexFormatter.a(k,Math.abs(k))==ZERO) {
            if(k >=0) {
                equation5 =  LatexFormatter.K("+").append((int)  Math.abs(k)).toString();

            }else{
                equation5 =  LatexFormatter.K("-").append((int)  Math.abs(k)).toString();
            }
        }

        //cuando es entero
        if(a-Math.floor(a)==0.) {
            equation2 = LatexFormatter.K("").append((int)  Math.abs(a)).toString();

        }
        if(b-Math.floor(b)==0.) {
            equation3 = LatexFormatter.K("").append((int)  Math.abs(b)).toString();

        }

        if(a_2-Math.floor(a_2)==0.) {
            equation0 = LatexFormatter.K("").append((int)  Math.abs(a_2)).toString();

        }
        if(b_2-Math.floor(b_2)==0.) {
            equation1 = LatexFormatter.K("").append((int)  Math.abs(b_2)).toString();

        }

        if(c-Math.floor(c)==0.) {
            equation7 = LatexFormatter.K("").append((int)  Math.abs(c)).toString();

        }



        // Output widgets: tv1 holds the centre, tv2 the axes, tv3 c and e, tv4 the standard form
        // and tv5 the foci and vertices. tv0 is looked up but not written to here.
        MathView tv0 = (MathView) findViewById(R.id.tv0);
        MathView tv1 = (MathView) findViewById(R.id.tv1);
        MathView tv2 = (MathView) findViewById(R.id.tv2);
        MathView tv3 = (MathView) findViewById(R.id.tv3);
        MathView tv4 = (MathView) findViewById(R.id.tv4);
        MathView tv5 = (MathView) findViewById(R.id.tv5);

        // The centre is printed with the signed strings, e.g. "C(h;k) = (+1;+2)" for the
        // horizontal example.
        tv1.setText(LatexFormatter.D("$$ C(h;k) = (", equation4, ";", equation5, ")$$"));

        // The semi-axis lengths a and b are shown as separate display formulas.
        tv2.setText("$$ a = "  + equation2 + "$$" + " $$ b = " + equation3 + "$$");
        String equation6=""+e;

        // The eccentricity uses the same three-decimal rule, but it has no whole-number override.
        if(decimalPlaces(e)>3) {
            equation6= LatexFormatter.r(e, df, LatexFormatter.K(""));
        }
        tv3.setText(LatexFormatter.D("$$ c = ", equation7, "    ,   e = ", equation6, "$$"));
        // The standard form is written (x-h) and (y-k), so the centre's signs are flipped here.
        equation4 = (h > 0 ? "-" : "+") + equation4.substring(1);
        // Continuing the example, "+1" becomes "-1" and "+2" becomes "-2", so the form reads (x-1)
        // and (y-2).
        equation5 = (k > 0 ? "-" : "+") + equation5.substring(1);

        //Caso B>A
        if (B>A) {
            // Example: (x-1)²/9 + (y-2)²/4 = 1.
            if(h!=0 && k!=0){
                tv4.setText(LatexFormatter.F(LatexFormatter.M("$$\\frac{(x", equation4, ")^2}{", equation0, "}+\\frac{(y"), equation5, ")^2}{", equation1, "}=1$$"));
            }
            if(h!=0 && k==0){
                LatexFormatter.S(LatexFormatter.M("$$\\frac{(x", equation4, ")^2}{", equation0, "}+\\frac{y^2}{"), equation1, "}=1$$", tv4);
            }
            if(h==0 && k!=0){
                LatexFormatter.S(LatexFormatter.M("$$\\frac{x^2}{", equation0, "}+\\frac{(y", equation5, ")^2}{"), equation1, "}=1$$", tv4);
            }
            if(h==0 && k==0){
                tv4.setText(  "$$\\frac{x^2}{" + equation0 + "}+\\frac{y^2}{" + equation1 + "}=1$$");
            }
        } else {

            // equation1 goes under x and equation0 under y, because a_2 is the y-denominator here.
            // With h=k=0 the vertical example prints x²/4 + y²/9 = 1.
            if(h!=0 && k!=0){
                tv4.setText(LatexFormatter.F(LatexFormatter.M("$$\\frac{(x", equation4, ")^2}{", equation1, "}+\\frac{(y"), equation5, ")^2}{", equation0, "}=1$$"));
            }
            if(h!=0 && k==0){
                LatexFormatter.S(LatexFormatter.M("$$\\frac{(x", equation4, ")^2}{", equation1, "}+\\frac{y^2}{"), equation0, "}=1$$", tv4);
            }
            if(h==0 && k!=0){
                LatexFormatter.S(LatexFormatter.M("$$\\frac{x^2}{", equation1, "}+\\frac{(y", equation5, ")^2}{"), equation0, "}=1$$", tv4);
            }
            if(h==0 && k==0){
                tv4.setText( "$$\\frac{x^2}{" + equation1 + "}+\\frac{y^2}{" + equation0 + "}=1$$");
            }


        }

        // A second summary of the raw inputs, with a line break, handed to LatexFormatter.R
        // together with the last value and text2.
        StringBuilder mystring_ex_segunda_parteB = LatexFormatter.K("The data are \nA=")
                .append(g_mystring_ex_1[0])
                .append(" B =")
                .append(g_mystring_ex_1[1])
                .append(" C=")
                .append(g_mystring_ex_1[2])
                .append(" D=")
                .append(g_mystring_ex_1[3])
                .append(" E=");
        LatexFormatter.R(mystring_ex_segunda_parteB, g_mystring_ex_1[4], text2);

        // These eight strings are shared by the two branches below, but their meaning differs: in
        // the A > B branch operadork2 holds k+c, and in the other it holds h+c.
        String operadork2;
        String operadork4;
        String operadork22;
        String operadork33;
        String operadorh22;
        String operadorh222;
        String h_1;
        String k_1;


        //CASO A> B
        if (A > B) {
            // For the vertical example, h = k = 0, a = 3, b = 2, c ≈ 2.236, so k+c ≈ 2.236 and k−a
            // = −3.
            double k__1 = k+c;//k+c
            double k__2 = k-c;//k-c
            double k_3 = k+a;//k+a
            double k_4 =k-a;//k-a
            double h_3 =h-b;//h-b

            operadork2 = LatexFormatter.q ( k__1, LatexFormatter.K ( "" ) );//k+c
            operadork4 = LatexFormatter.q ( k__2, LatexFormatter.K ( "" ) );//k-c
            operadork22 = LatexFormatter.q ( k_3, LatexFormatter.K ( "" ) );//k+a
            operadork33 = LatexFormatter.q ( k_4, LatexFormatter.K ( "" ) );//k-a
            operadorh22 = LatexFormatter.q ( h+b, LatexFormatter.K ( "" ) );//h+b
            operadorh222 = LatexFormatter.q ( h_3, LatexFormatter.K ( "" ) );//h-b
            h_1 = LatexFormatter.q ( h, LatexFormatter.K ( "" ) );//h
            k_1 = LatexFormatter.q ( k, LatexFormatter.K ( "" ) );//k

            // Same rule as above: more than three decimals switches to the formatted text with the
            // "0.000" pattern.
            if(decimalPlaces(k__1)>3) {
                operadork2  = LatexFormatter.r(k__1, df, LatexFormatter.K(""));

            }
            if(decimalPlaces(k__2)>3) {
                operadork4  = LatexFormatter.r(k__2, df, LatexFormatter.K(""));

            }

            if(decimalPlaces(k_3)>3) {
                operadork22  = LatexFormatter.r(k_3, df, LatexFormatter.K(""));

            }
            if(decimalPlaces(k_4)>3) {
                operadork33  = LatexFormatter.r(k_4, df, LatexFormatter.K(""));
            }
            if(decimalPlaces(h+b)>3) {
                operadorh22 =  LatexFormatter.r(h+b, df, LatexFormatter.K(""));
            }
            if(decimalPlaces(h_3)>3) {
                operadorh222 =  LatexFormatter.r(h_3, df, LatexFormatter.K(""));
            }
            if(decimalPlaces(h)>3) {
                h_1 =  LatexFormatter.r(h, df, LatexFormatter.K(""));
            }
            if(decimalPlaces(k)>3) {
                k_1 =  LatexFormatter.r(k, df, LatexFormatter.K(""));

            }
            // q and r write the absolute value, so a negative coordinate gets its "-" back here.
            if (k__1 < 0) operadork2 = "-" + operadork2;
            if (k__2 < 0) operadork4 = "-" + operadork4;
            if (k_3 < 0) operadork22 = "-" + operadork22;
            if (k_4 < 0) operadork33 = "-" + operadork33;
            if (h+b < 0) operadorh22 = "-" + operadorh22;
            if (h_3 < 0) operadorh222 = "-" + operadorh222;
            if (h < 0) h_1 = "-" + h_1;
            if (k < 0) k_1 = "-" + k_1;


            // The whole-number text is built last and includes its own sign, so it replaces any
            // earlier "-" prefix. k−a = −3.0 becomes "-3" and 3.0 becomes "3".
            if (LatexFormatter.a(k__1, Math.abs(k__1)) == ZERO) {
                operadork2 = k__1 > 0 ? LatexFormatter.K("").append((int) Math.abs(k__1)).toString() : LatexFormatter.K("-").append((int) Math.abs(k__1)).toString();
            }
            if (LatexFormatter.a(k__2, Math.abs(k__2)) == ZERO) {
                operadork4 = k__2 > 0 ? LatexFormatter.K("").append((int) Math.abs(k__2)).toString() : LatexFormatter.K("-").append((int) Math.abs(k__2)).toString();
            }
            if (LatexFormatter.a(k_3, Math.abs(k_3)) == ZERO) {
                operadork22 = k_3 > 0 ? LatexFormatter.K("").append((int) Math.abs(k_3)).toString() : LatexFormatter.K("-").append((int) Math.abs(k_3)).toString();
            }
            if (LatexFormatter.a(k_4, Math.abs(k_4)) == ZERO) {
                operadork33 = k_4 > 0 ? LatexFormatter.K("").append((int) Math.abs(k_4)).toString() : LatexFormatter.K("-").append((int) Math.abs(k_4)).toString();
            }
            if (LatexFormatter.a(h+b, Math.abs(h+b)) == ZERO) {
                operadorh22 = h+b > 0 ? LatexFormatter.K("").append((int) Math.abs(h+b)).toString() : LatexFormatter.K("-").append((int) Math.abs(h+b)).toString();
            }
            if (LatexFormatter.a(h_3, Math.abs(h_3)) == ZERO) {
                operadorh222 = h_3 > 0 ? LatexFormatter.K("").append((int) Math.abs(h_3)).toString() : LatexFormatter.K("-").append((int) Math.abs(h_3)).toString();
            }
            // For h ≤ 0 the cast (int)h keeps the minus sign, so −2.0 gives "-2" and 0.0 gives
            // "0".
            if (LatexFormatter.a(h, Math.abs(h)) == ZERO) {
                if(h>0){
                    h_1 = LatexFormatter.K("").append((int) Math.abs(h)).toString();
                }else {
                    h_1 = LatexFormatter.K("").append((int) h).toString();
                }
            }
            if (LatexFormatter.a(k, Math.abs(k)) == ZERO) {
                if(k>0){
                    k_1 = LatexFormatter.K("").append((int) Math.abs( k)).toString();
                }else {
                    k_1 = LatexFormatter.K("").append((int) k).toString();
                }
            }


            // Builds one LaTeX string labelled F, F', A, A', B, B' in that order; the coordinates
            // come from the strings prepared above.
            StringBuilder puntos = LatexFormatter.M(" $$\\small F(h,k+c)=(", h_1, ",", operadork2, ") , F\'(h,k-c)=(");
            LatexFormatter.V(puntos, h_1, ",", operadork4, ")$$ $$\\small A(h,k+a)=(");
            LatexFormatter.V(puntos, h_1, ",", operadork22, ") , A\'(h,k-a)=(");
            LatexFormatter.V(puntos, h_1, ",", operadork33, ")$$  $$\\small B(h+b,k)=(");
            LatexFormatter.V(puntos, operadorh22, ",", k_1, ") , B\'(h-b,k)=(");
            tv5.setText(LatexFormatter.F(puntos, operadorh222, ",", k_1, ")$$ "));

            // Sample buffers: g0_y1 is the upper half and g0_y2 the lower half, both over the same
            // x values.
            double[] g0_x = new double[1000];
            double[] g0_y1 = new double[1000];
            double[] g0_y2 = new double[1000];

            // Sampling starts at the left end of the ellipse, x = h−b. There (x−h)² = b², so the
            // root is √(a² − a²) = 0 and the first y is exactly k.
            g0_x[0] = h_3;
            g0_y1[0] = k + Math.sqrt((a * a) - (((g0_x[0] - h) * (a * a)) * (g0_x[0] - h)) / (b * b));
            g0_y2[0] = LatexFormatter.X(g0_x[0], h, (g0_x[0] - h) * (a * a), b * b,a * a, k);

            // Each x comes from the previous one through LatexFormatter.b, which is given 1000 and
            // the horizontal span 2*b. The two y values per x come from LatexFormatter.W and X
            // with the same arguments.
            for (int i = 1; i < 1000; i++) {
                double i_pre = 1000;
                g0_x[i] = LatexFormatter.b(i_pre, 2*b, i_pre, g0_x[i - 1]);

                g0_y1[i] = LatexFormatter.W(g0_x[i], h, (g0_x[i] - h) * (a * a), b * b,a * a, k);
                g0_y2[i] = LatexFormatter.X(g0_x[i], h, (g0_x[i] - h) * (a * a), b * b,a * a, k);
            }
            // Forces the two halves to share their final point, so the curve closes at the right
            // end.
            g0_y2[1000-1] = g0_y1[1000-1];

            // m_ax is the larger of |h| and |k|, used to widen the view toward the center.
            double m_ax = 0;
            if (Math.abs(h) >= Math.abs(k)) m_ax =  Math.abs(h);
            if (Math.abs(k) > Math.abs(h)) m_ax = Math.abs(k);
            if ((Math.abs(h)==0) && (Math.abs(k)==0)) m_ax =0;

            // The y-range pads 1.4·a on each side and stretches by m_ax toward the side where the
            // centre lies. For the vertical example (h = k = 0, a = 3) both bounds are ±4.2.
            double i1_g0_y1 = 0; double i2_g0_y2 = 0;
            double loweryaxis = 0;
            double upperyaxis = 0;
            if (h>0) {
                i1_g0_y1 = -1.4*a;
                i2_g0_y2 = 1.4*a+m_ax;
                if (k>0) {
                    loweryaxis = i1_g0_y1;
                    upperyaxis = i2_g0_y2;
                }if (0>k) {
                    loweryaxis = -m_ax-1.4*a;
                    upperyaxis = 1.4*a;
                }if (0==k) {
                    loweryaxis =-0.5*m_ax-1.4*a;
                    upperyaxis = 0.5*m_ax+1.4*a;
                }
            }
            if (0>h) {
                i1_g0_y1 = -(m_ax+1.4*a);
                i2_g0_y2 = 1.4*a;
                if (k>0) {
                    loweryaxis = -1.4*a;
                    upperyaxis = 1.4*a+m_ax;
                }if (0>k) {
                    loweryaxis = i1_g0_y1;
                    upperyaxis = i2_g0_y2;
                }if (0==k) {
                    loweryaxis =-0.5*m_ax-1.4*a;
                    upperyaxis = 0.5*m_ax+1.4*a;
                }
            }
            if (0==h) {
                i1_g0_y1 = -0.5*m_ax-1.4*a;
                i2_g0_y2 = 0.5*m_ax+1.4*a;
                if (k>0) {
                    loweryaxis = -1.4*a;
                    upperyaxis = 1.4*a+m_ax;
                }if (0>k) {
                    loweryaxis = -m_ax-1.4*a;
                    upperyaxis = 1.4*a;
                }if (0==k) {
                    loweryaxis = i1_g0_y1;
                    upperyaxis = i2_g0_y2;
                }
            }


            GraphView graph = (GraphView)findViewById(R.id.graph);
            BaseSeries series0 = new LineGraphSeries<>(new DataPoint[] { });
            // maxDataPoints of 1000000 is far above the 1000 samples, so no point is dropped. The
            // x values must arrive in ascending order, as GraphView's appendData expects.
            for (int i = 0; i < g0_x.length; i++) {
                DataPoint v = new DataPoint(g0_x[i], g0_y1[i]);
                series0.appendData(v, true, 1000000);}
            graph.addSeries(series0);

            BaseSeries series1 = new LineGraphSeries<>(new DataPoint[] { });
            for (int i = 0; i < g0_x.length; i++) {
                DataPoint v = new DataPoint(g0_x[i], g0_y2[i]);
                series1.appendData(v, true, 1000000);}
            graph.addSeries(series1);

            // Centro
            LineGraphSeries box3 = new LineGraphSeries<>(new DataPoint[] {
                    new DataPoint(h, k),
                    new DataPoint(h, k)});
            // A series of two equal points is a single spot, used as a marker. This one is for the
            // centre; its radius is set after the chained calls below.
            graph.addSeries(box3);

            // Origen
            LineGraphSeries box4 = new LineGraphSeries<>(new DataPoint[] {
                    new DataPoint(0, 0),
                    new DataPoint(0, 0)});
            graph.addSeries(box4);

            // The origin marker is drawn at half the radius of the centre and focus markers.
            box4.setDrawDataPoints(true);
            box4.setDataPointsRadius(10.0F);

            // Foco F
            LineGraphSeries box0 = new LineGraphSeries<>(new DataPoint[] {
                    new DataPoint(h, k__1),
                    new DataPoint(h, k__1)});
            graph.addSeries(box0);

            // Focus F is at (h, k+c) in this branch, drawn green with radius 20.
            box0.setDrawDataPoints(true);
            box0.setDataPointsRadius(20.0F);
            box0.setColor(Color.GREEN);


            // Foco F' y limites de la vista del grafico
            LineGraphSeries box00 = new LineGraphSeries<>(new DataPoint[] {
                    new DataPoint(h, k__2),
                    new DataPoint(h, k__2)});
            // Adds F' through LatexFormatter.l with the same green 20-radius style, passes
            // i1_g0_y1 and i2_g0_y2 through p and o, and applies loweryaxis with setMinY on the
            // object o returns.
            LatexFormatter.o(LatexFormatter.p(LatexFormatter.l(graph, box00, true, 20.0F, Color.GREEN), true, graph, i1_g0_y1), i2_g0_y2, graph, true).setMinY(loweryaxis);
            // upperyaxis goes to LatexFormatter.O together with the centre series, and the centre
            // marker then gets radius 20.
            LatexFormatter.O(graph, upperyaxis, box3, true);
            box3.setDataPointsRadius(20.0F);

        }


        //CASO B> A
        if (B >= A) {
            // Horizontal major axis. This test is the exact complement of A > B, so one of the two
            // blocks runs whenever A and B are ordinary numbers. For the horizontal example, h+c ≈
            // 3.236, h−c ≈ −1.236, h+a = 4 and h−a = −2.
            double h__1 = h + c;//h+c
            double h__2 = h - c;//h-c
            double h_4 = h -a;//h-a
            double h_5 =h+a;//h+a
            double k_2 =k+b;//k+b


            // Here the shared names hold x-coordinates of the foci and A-vertices, and
            // y-coordinates of the B-vertices.
            operadork2 = LatexFormatter.q ( h__1, LatexFormatter.K ( "" ) );//h+c
            operadork4 = LatexFormatter.q ( h__2, LatexFormatter.K ( "" ) );//h-c
            operadork22 = LatexFormatter.q ( h_5, LatexFormatter.K ( "" ) );//h+a
            operadork33 = LatexFormatter.q ( h_4, LatexFormatter.K ( "" ) );//h-a
            operadorh22 = LatexFormatter.q ( k_2, LatexFormatter.K ( "" ) );//k+b
            operadorh222 = LatexFormatter.q ( k-b, LatexFormatter.K ( "" ) );//k-b
            h_1 = LatexFormatter.q ( h, LatexFormatter.K ( "" ) );//h
            k_1 = LatexFormatter.q ( k, LatexFormatter.K ( "" ) );//k


            if(decimalPlaces(h__1)>3) {
                operadork2= LatexFormatter.r(h__1, df, LatexFormatter.K(""));

            }
            if(decimalPlaces(h__2)>3) {
                operadork4  = LatexFormatter.r(h__2, df, LatexFormatter.K(""));

            }

            if(decimalPlaces(h_5)>3) {
                operadork22  = LatexFormatter.r(h_5, df, LatexFormatter.K(""));

            }
            if(decimalPlaces(h_4)>3) {
                operadork33  = LatexFormatter.r(h_4, df, LatexFormatter.K(""));
            }
            if(decimalPlaces(k_2)>3) {
                operadorh22 =  LatexFormatter.r(k_2, df, LatexFormatter.K(""));
            }
            if(decimalPlaces(k-b)>3) {
                operadorh222 =  LatexFormatter.r(k-b, df, LatexFormatter.K(""));
            }
            if(decimalPlaces(h)>3) {
                h_1 =  LatexFormatter.r(h, df, LatexFormatter.K(""));
            }
            if(decimalPlaces(k)>3) {
                k_1 =  LatexFormatter.r(k, df, LatexFormatter.K(""));

            }
            // q and r write the absolute value, so a negative coordinate gets its "-" back here.
            if (h__1 < 0) operadork2 = "-" + operadork2;
            if (h__2 < 0) operadork4 = "-" + operadork4;
            if (h_5 < 0) operadork22 = "-" + operadork22;
            if (h_4 < 0) operadork33 = "-" + operadork33;
            if (k_2 < 0) operadorh22 = "-" + operadorh22;
            if (k-b < 0) operadorh222 = "-" + operadorh222;
            if (h < 0) h_1 = "-" + h_1;
            if (k < 0) k_1 = "-" + k_1;


            // As in the other branch, the whole-number text comes last and carries its own sign:
            // h−a = −2.0 becomes "-2".
            if (LatexFormatter.a(h__1, Math.abs(h__1)) == ZERO) {
                operadork2 = h__1 > 0 ? LatexFormatter.K("").append((int) Math.abs(h__1)).toString() : LatexFormatter.K("-").append((int) Math.abs(h__1)).toString();
            }
            if (LatexFormatter.a(h__2, Math.abs(h__2)) == ZERO) {
                operadork4 = h__2 > 0 ? LatexFormatter.K("").append((int) Math.abs(h__2)).toString() : LatexFormatter.K("-").append((int) Math.abs(h__2)).toString();
            }
            if (LatexFormatter.a(h_5, Math.abs(h_5)) == ZERO) {
                operadork22 = h_5 > 0 ? LatexFormatter.K("").append((int) Math.abs(h_5)).toString() : LatexFormatter.K("-").append((int) Math.abs(h_5)).toString();
            }
            if (LatexFormatter.a(h_4, Math.abs(h_4)) == ZERO) {
                operadork33 = h_4 > 0 ? LatexFormatter.K("").append((int) Math.abs(h_4)).toString() : LatexFormatter.K("-").append((int) Math.abs(h_4)).toString();
            }
            if (LatexFormatter.a(k_2, Math.abs(k_2)) == ZERO) {
                operadorh22 = k_2 > 0 ? LatexFormatter.K("").append((int) Math.abs(k_2)).toString() :LatexFormatter.K("-").append((int) Math.abs(k_2)).toString();
            }
            if (LatexFormatter.a(k-b, Math.abs(k-b)) == ZERO) {
                operadorh222 = k-b > 0 ? LatexFormatter.K("").append((int) Math.abs(k-b)).toString() : LatexFormatter.K("-").append((int) Math.abs(k-b)).toString();
            }
            if (LatexFormatter.a(h, Math.abs(h)) == ZERO) {
                if(h>0){
                    h_1 = LatexFormatter.K("").append((int) Math.abs(h)).toString();
                }else {
                    h_1 = LatexFormatter.K("").append((int) h).toString();
                }
            }
            if (LatexFormatter.a(k, Math.abs(k)) == ZERO) {
                if(k>0){
                    k_1 = LatexFormatter.K("").append((int) Math.abs( k)).toString();
                }else {
                    k_1 = LatexFormatter.K("").append((int) k).toString();
                }
            }



            // Labels follow the horizontal layout: F and A move along x with y = k, and B moves
            // along y with x = h.
            StringBuilder puntos = LatexFormatter.M(" $$\\small F(h+c,k)=(", operadork2, ",", k_1, ") , F\'(h-c,k)=(");
            LatexFormatter.V(puntos, operadork4, ",", k_1, ")$$ $$\\small A(h+a,k)=(");
            LatexFormatter.V(puntos, operadork22, ",", k_1, ") , A\'(h-a,k)=(");
            LatexFormatter.V(puntos, operadork33, ",", k_1, ")$$  $$\\small B(h,k+b)=(");
            LatexFormatter.V(puntos, h_1, ",", operadorh22, ") , B\'(h,k-b)=(");
            tv5.setText(LatexFormatter.F(puntos, h_1, ",", operadorh222, ")$$ "));

            double[] g0_x = new double[1000];
            double[] g0_y1 = new double[1000];
            double[] g0_y2 = new double[1000];

            // Starts at x = h−a, the left end, where the root is zero. For the example that is x =
            // −2 with y = 2.
            g0_x[0] = h_4;
            g0_y1[0] = k + Math.sqrt((b * b) - (((g0_x[0] - h) * (b * b)) * (g0_x[0] - h)) / (a * a));
            g0_y2[0] = LatexFormatter.X(g0_x[0], h, (g0_x[0] - h) * (b * b), a * a, b * b, k);

            // The span passed to LatexFormatter.b is 2*a here, because the major axis runs along
            // x.
            for (int i = 1; i < 1000; i++) {
                double i_pre = 1000;
                g0_x[i] = LatexFormatter.b(i_pre, 2*a, i_pre, g0_x[i - 1]);

                g0_y1[i] = LatexFormatter.W(g0_x[i], h, (g0_x[i] - h) * (b * b), a * a, b * b, k);
                g0_y2[i] = LatexFormatter.X(g0_x[i], h, (g0_x[i] - h) * (b * b), a * a, b * b, k);
            }
            // Closes the curve at its last sample, as in the vertical branch.
            g0_y2[1000-1] = g0_y1[1000-1];

            // The same bound rules, padded by 1.4·a. Example h=1, k=2, a=3: m_ax = 2, so the
            // bounds are −4.2 and 6.2.
            double m_ax = 0;
            if (Math.abs(h) >= Math.abs(k)) m_ax =  Math.abs(h);
            if (Math.abs(k) > Math.abs(h)) m_ax = Math.abs(k);
            if ((Math.abs(h)==0) && (Math.abs(k)==0)) m_ax =0;

            double i1_g0_y1 = 0; double i2_g0_y2 = 0;
            double loweryaxis = 0;
            double upperyaxis = 0;
            if (h>0) {
                i1_g0_y1 = -1.4*a;
                i2_g0_y2 = 1.4*a+m_ax;
                if (k>0) {
                    loweryaxis = i1_g0_y1;
                    upperyaxis = i2_g0_y2;
                }if (0>k) {
                    loweryaxis = -m_ax-1.4*a;
                    upperyaxis = 1.4*a;
                }if (0==k) {
                    loweryaxis =-0.5*m_ax-1.4*a;
                    upperyaxis = 0.5*m_ax+1.4*a;
                }
            }
            if (0>h) {
                i1_g0_y1 = -(m_ax+1.4*a);
                i2_g0_y2 = 1.4*a;
                if (k>0) {
                    loweryaxis = -1.4*a;
                    upperyaxis = 1.4*a+m_ax;
                }if (0>k) {
                    loweryaxis = i1_g0_y1;
                    upperyaxis = i2_g0_y2;
                }if (0==k) {
                    loweryaxis =-0.5*m_ax-1.4*a;
                    upperyaxis = 0.5*m_ax+1.4*a;
                }
            }
            if (0==h) {
                i1_g0_y1 = -0.5*m_ax-1.4*a;
                i2_g0_y2 = 0.5*m_ax+1.4*a;
                if (k>0) {
                    loweryaxis = -1.4*a;
                    upperyaxis = 1.4*a+m_ax;
                }if (0>k) {
                    loweryaxis = -m_ax-1.4*a;
                    upperyaxis = 1.4*a;
                }if (0==k) {
                    loweryaxis = i1_g0_y1;
                    upperyaxis = i2_g0_y2;
                }
            }


            GraphView graph = (GraphView)findViewById(R.id.graph);
            BaseSeries series2 = new LineGraphSeries<>(new DataPoint[] { });
            for (int i = 0; i < g0_x.length; i++) {
                DataPoint v = new DataPoint(g0_x[i], g0_y1[i]);
                series2.appendData(v, true, 1000000);}
            // Upper and lower halves are added as two separate line series with the same x
            // samples.
            graph.addSeries(series2);

            BaseSeries series3 = new LineGraphSeries<>(new DataPoint[] { });
            for (int i = 0; i < g0_x.length; i++) {
                DataPoint v = new DataPoint(g0_x[i], g0_y2[i]);
                series3.appendData(v, true, 1000000);}
            graph.addSeries(series3);

            // Centro
            LineGraphSeries box71 = new LineGraphSeries<>(new DataPoint[] {
                    new DataPoint(h, k),
                    new DataPoint(h, k)});
            graph.addSeries(box71);

            // Origen
            LineGraphSeries box41 = new LineGraphSeries<>(new DataPoint[] {
                    new DataPoint(0, 0),
                    new DataPoint(0, 0)});
            graph.addSeries(box41);

            box41.setDrawDataPoints(true);
            box41.setDataPointsRadius(10.0F);

            // Foco F
            LineGraphSeries box01 = new LineGraphSeries<>(new DataPoint[] {
                    new DataPoint(h__1, k),
                    new DataPoint(h__1, k)});
            // Focus F at (h+c, k), green with radius 20, about (3.236, 2) in the example.
            graph.addSeries(box01);

            box01.setDrawDataPoints(true);
            box01.setDataPointsRadius(20.0F);
            box01.setColor(Color.GREEN);


            // Foco F' y limites de la vista del grafico
            LineGraphSeries box02 = new LineGraphSeries<>(new DataPoint[] {
                    new DataPoint(h__2, k),
                    new DataPoint(h__2, k)});
            // F' at (h−c, k) is added and styled through the same chained calls as in the vertical
            // branch.
            LatexFormatter.o(LatexFormatter.p(LatexFormatter.l(graph, box02, true, 20.0F, Color.GREEN), true, graph, i1_g0_y1), i2_g0_y2, graph, true).setMinY(loweryaxis);
            LatexFormatter.O(graph, upperyaxis, box71, true);
            box71.setDataPointsRadius(20.0F);

        }

    }

    @Override
    public void onStart() {

        // The superclass call comes first; by now onCreate has created mInterstitialAd.
        super.onStart();
        scheduleAdLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so a load can be queued repeatedly while the ad
        // is already loaded.
        scheduleAdLoad();
    }



    // Cantidad de cifras tras el punto decimal
    public int decimalPlaces(Double n)
    {
        // Counts relative to the position of '.' in the double's text, e.g. "2.23606797749979" has
        // its point at index 1.
        String numberText = String.valueOf(n);

        // The digit count is LatexFormatter.e's result for the text minus the index of '.'.
        int i = LatexFormatter.e(numberText, -1) - numberText.indexOf('.');

        return i ;
    }



    public int gcd(int p, int q) {
        // Euclid's algorithm: gcd(100, 25) goes to gcd(25, 0), which returns 25. The result takes
        // the sign of the inputs, e.g. gcd(10, −5) returns −5.
        if (q == 0) {
            return p;
        }
        return gcd(q, p % q);
    }

    /**
     * It reloads the interstitial only when isLoaded() on it is true. The reload is delayed so it does
     * not fire at once. It is called from onStart, from onResume and from the listener's onAdClosed()
     * callback, so several reloads can be pending at the same time.
     */
    public final void scheduleAdLoad() {
        // Used only to vary the delay.
        Random aleatorio=new Random();

        //Carga el siguiente anuncio tras un retraso.
        if(mInterstitialAd.isLoaded()) {
            // Handler() binds to the calling thread's Looper; all callers here run on the main
            // thread. The delay is 5000 plus 0 to 1999 ms, so 5000 to 6999 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Each delayed run builds a fresh request through LatexFormatter.i and loads
                    // it into the same shared interstitial.
                    AdRequest adRequest = LatexFormatter.i(mInterstitialAd);
                    mInterstitialAd.loadAd(adRequest);
                }
            }, 5000 + aleatorio.nextInt(2000)); //Programa la siguiente aparición del anuncio de 5 a 7 segundos.
        }
    }
}
