/*
 * Reads four values from the launching intent, takes them as an ellipse's center (h, k),
 * semi-minor axis b and eccentricity e, and shows the results for that ellipse. onCreate turns
 * each value into a numerator and denominator with fraction_num_den, derives a and c as doubles,
 * and builds LaTeX text for b, the standard equation, the general equation, the focal distance,
 * and the foci and axis end points. It then samples the curve into two GraphView series and marks
 * the center, the origin and both foci. The interstitial ad field is created in onCreate; onStart,
 * onResume and the ad's close callback then call loadInterstitialAd, which reads that field.
 */
package com.syvatia.conics.analyticgeometry;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jjoe64.graphview.GraphView;

import com.syvatia.conics.util.ExactFractions;
import com.syvatia.conics.util.LatexFormatter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.Random;

/**
 * All work happens in onCreate. loadInterstitialAd reads interstitialAd, so it must not run before
 * onCreate has assigned that field.
 */
public class ElipseCasoUnoResultado5 extends AppCompatActivity {
    public Button btn_atras;

    /**
     * Gets the summary of the raw input strings, which onCreate passes along with its builder at
     * the end of the text section.
     */
    public TextView tx0;

    /**
     * Created and first loaded in onCreate. The lifecycle callbacks and the close listener use the
     * same instance afterwards.
     */
    public InterstitialAd interstitialAd;
    public static final int ZERO = 0;

    /**
     * Returns {numerator, denominator}. Text with a slash is parsed as written, so "6/8" stays
     * 6/8. Any other text is read as a decimal with either separator, scaled to an integer over a
     * power of ten, reduced, and sent back through this method as "num/den". For example, "0,75"
     * becomes 0.75 with pos 2, then 75/100, then 3/4 after dividing by gcd 25, and "2" becomes
     * 2/1. Text that Integer.parseInt or Double.parseDouble rejects throws NumberFormatException.
     */
    public int[] fraction_num_den (String fraction_check) {

        int[] num_den = null;

        // Only parts[0] and parts[1] are used. Anything after a second slash is ignored, and
        // nothing is reduced on this branch.
        if (fraction_check.contains("/")) {
            String[] parts = fraction_check.split("/");
            num_den = new int[2];

            int fraction_input_num = Integer.parseInt(parts[0]);
            int fraction_input_den = Integer.parseInt(parts[1]);

            num_den[0] = fraction_input_num;
            num_den[1] = fraction_input_den;

        } else {
            fraction_check = fraction_check.replace(',', '.');
            double x = Double.parseDouble(fraction_check);
            int pos = fraction_check.indexOf('.');
            int length = fraction_check.length();
            length = length - 1;
            pos = pos < 0 ? 0 : length - pos;
            int den;
            den=1;
            // pos is the count of digits after the separator, so x and den are scaled by ten that
            // many times. For an input with no separator, indexOf returns -1 and pos becomes the
            // digit count 0. The result stays exact only while x and den fit in an int.
            for (int i = 0; i < pos; i++) {
                x = x * 10;
                den = den * 10;
            }
            // Scaling by ten can leave x slightly off a whole number, so it is rounded rather than
            // truncated before the gcd step.
            int number = (int) Math.round(x);
            // With the int gcd below, a negative number can give a negative divisor. For -0.6,
            // gcd(-6, 10) is -2, so the text becomes "3/-5": the same value with the sign on the
            // denominator.
            int comdiv = gcd(number, den);
            number = number / comdiv;
            den = den / comdiv;
            String frac = String.valueOf(number) + '/' + String.valueOf(den);
            // The built text always contains '/', so this recursive call takes the first branch
            // and returns without recursing again.
            num_den = fraction_num_den(frac);
        }
        return num_den;
    }

    /**
     * Runs the whole pipeline in order: layout and ad, back button, input parsing, derived values,
     * LaTeX strings, then the graph. The intent's extras must hold a String array under "key" with
     * at least four entries. Without it, the lookups below fail before anything is shown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elipse_caso_uno_resultado5);
        getSupportActionBar().hide();

        interstitialAd = new InterstitialAd(this);
        String inAdUnit = "ca-app-pub-0000000000000000/0000000000";
        AdRequest interstitialRequest = LatexFormatter.j(interstitialAd, inAdUnit);
        interstitialAd.loadAd(interstitialRequest);
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                loadInterstitialAd();
            }

        });

        btn_atras = (Button)findViewById(R.id.btnatras);
        btn_atras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity without calling finish, so this screen stays on the back
                // stack below it.
                Intent secondActivity =new Intent(ElipseCasoUnoResultado5.this, MainActivity.class);
                startActivity(secondActivity);
            }
        });

        tx0 = findViewById(R.id.textView0);
        TextView tx1 = (TextView)findViewById(R.id.textView1);
        TextView tx2 = (TextView)findViewById(R.id.textView2);
        TextView tx3 = (TextView)findViewById(R.id.textView3);

        Bundle bundle = getIntent().getExtras();

        String[] arreglo_datos = bundle.getStringArray("key");

        int[] parte_entera_fraccion;
        // Index 0 goes to h and index 1 to k, then 2 to b and 3 to e. The summary text near the
        // end labels them in the same order as C(h;k), b and e.
        parte_entera_fraccion = fraction_num_den(arreglo_datos[0]);

        int h_num = parte_entera_fraccion[0];
        int h_den = parte_entera_fraccion[1];

        parte_entera_fraccion = fraction_num_den(arreglo_datos[1]);

        int k_num = parte_entera_fraccion[0];
        int k_den = parte_entera_fraccion[1];

        parte_entera_fraccion = fraction_num_den(arreglo_datos[2]);
        int b_num = parte_entera_fraccion[0];
        int b_den = parte_entera_fraccion[1];

        parte_entera_fraccion = fraction_num_den(arreglo_datos[3]);
        int e_num = parte_entera_fraccion[0];
        int e_den = parte_entera_fraccion[1];

        double h = LatexFormatter.m((double) h_num, (double) h_den, (double) h_num, (double) h_den);
        double k = LatexFormatter.m((double) k_num, (double) k_den, (double) k_num, (double) k_den);
        double b = LatexFormatter.m((double) b_num, (double) b_den, (double) b_num, (double) b_den);
        double e = LatexFormatter.m((double) e_num, (double) e_den, (double) e_num, (double) e_den);

        int N1;
        int D1;
        // N1/D1 is b² kept as an exact fraction. The int products wrap once a numerator or
        // denominator passes 46340 in absolute value.
        N1 = b_num * b_num;
        D1 = b_den * b_den;
        double b1 = LatexFormatter.m((double) N1, (double) D1, (double) N1, (double) D1);

        // Uses b² = a²(1 − e²) with the major axis along x. For b = 3 and e = 0.8, sqrt(0.36) =
        // 0.6, which gives a = 5, a1 = 25 and c = 4. With e = 1 the division gives Infinity, and
        // with |e| > 1 the square root gives NaN.
        double a = b / Math.sqrt(1 - e * e);
        double a1 = a * a;
        double c = e * a;
        String c_til = "";
        // Values that countDecimals reports as having more than three decimals are reformatted
        // with this three-place pattern.
        DecimalFormat decimalFormat = new DecimalFormat("0.000");
        c_til = LatexFormatter.q(c, LatexFormatter.K(c_til));
        // Each text value follows the same order: a default form, then the three-decimal form when
        // countDecimals exceeds 3, then a whole-number form. Later assignments override earlier
        // ones, so reordering these steps changes the output.
        if (countDecimals(c) > 3) {
            c_til = LatexFormatter.r(c, decimalFormat, LatexFormatter.K(""));
        }
        if ((LatexFormatter.a(c, Math.abs(c)) == 0)) {
            c_til = (LatexFormatter.K("").append((int) Math.abs(c))).toString();
        }

        //####################################
        //body of String center
        String h_til = "";
        // The sign passed in is the opposite of h's, because the equation reads (x − h). For h = 2
        // the term shows as (x-2), and for h = -2 it shows as (x+2).
        if (h > 0) {
            h_til = LatexFormatter.q(h, LatexFormatter.K("-"));
        } else {
            h_til = LatexFormatter.q(h, LatexFormatter.K("+"));
        }
        String k_til = "";

        if (k > 0) {
            k_til = LatexFormatter.q(k, LatexFormatter.K("-"));
        } else {
            k_til = LatexFormatter.q(k, LatexFormatter.K("+"));
        }

        if (countDecimals(h) > 3) {
            h_til = LatexFormatter.r(h, decimalFormat, LatexFormatter.K(h > 0 ? "-" : "+"));
        }

        if (countDecimals(k) > 3) {
            k_til = LatexFormatter.r(k, decimalFormat, LatexFormatter.K(k > 0 ? "-" : "+"));
        }

        //######################################

        //#########################################
        //body of String axes
        String a_til = "";
        String b_til = "";
        b_til = LatexFormatter.q(b, LatexFormatter.H(a, LatexFormatter.K(""), ""));
        if (countDecimals(a) > 3) {
            LatexFormatter.N(a, decimalFormat, LatexFormatter.K(""));
        }
        if (countDecimals(b) > 3) {
            b_til = LatexFormatter.r(b, decimalFormat, LatexFormatter.K(""));
        }
        if ((countDecimals(a) == 0)) {
            a_til = (LatexFormatter.K("").append((int) Math.abs(a))).toString();
        }
        if ((countDecimals(a) == 0)) {
            a_til = (LatexFormatter.K("").append((int) Math.abs(a))).toString();
        }
        // The x denominator shows a1, which is a², while b1_til shows b² from the exact N1/D1. So
        // for the b = 3, e = 0.8 example the standard form reads x²/25 + y²/9.
        a_til = LatexFormatter.q(a1, LatexFormatter.K(""));
        String b1_til = LatexFormatter.q(b1, LatexFormatter.K(""));

        //###################################################

        if (countDecimals(a1) > 3) {
            a_til = LatexFormatter.r(a1, decimalFormat, LatexFormatter.K(""));
        }
        if (countDecimals(b1) > 3) {
            b1_til = LatexFormatter.r(b1, decimalFormat, LatexFormatter.K(""));
        }

        if ((LatexFormatter.a(h, Math.abs(h)) == 0)) {
            // Rebuilt as a sign plus the integer part of |h|, still using the sign opposite to h.
            // For h = -3 this gives "+3".
            if (h > 0) {
                h_til = (LatexFormatter.K("-").append((int) Math.abs(h))).toString();
            } else {
                h_til = (LatexFormatter.K("+").append((int) Math.abs(h))).toString();
            }
        }

        if ((LatexFormatter.a(k, Math.abs(k)) == 0)) {
            if (k > 0) {
                k_til = (LatexFormatter.K("-").append((int) Math.abs(k))).toString();
            } else {
                k_til = (LatexFormatter.K("+").append((int) Math.abs(k))).toString();
            }
        }
        // A zero fractional part means a² is whole, so it is printed as an integer. For example,
        // 25.0 is written as "25" rather than in decimal form.
        if (((a1 - Math.floor(a1)) == 0.)) {
            a_til = (LatexFormatter.K("").append((int) Math.abs(a1))).toString();
        }
        if (((b1 - Math.floor(b1)) == 0.)) {
            b1_til = (LatexFormatter.K("").append((int) Math.abs(b1))).toString();
        }

        final io.github.kexanie.library.MathView tv_0 = (io.github.kexanie.library.MathView)
                findViewById(R.id.tv0);

        final io.github.kexanie.library.MathView tv_1 = (io.github.kexanie.library.MathView)
                findViewById(R.id.tv1);

        final io.github.kexanie.library.MathView tv_2 = (io.github.kexanie.library.MathView)
                findViewById(R.id.tv2);

        final io.github.kexanie.library.MathView tv_3 = (io.github.kexanie.library.MathView)
                findViewById(R.id.tv3);

        final io.github.kexanie.library.MathView tv_4 = (io.github.kexanie.library.MathView)
                findViewById(R.id.tv4);

        LatexFormatter.Q("$$ b=", b_til, "$$", tv_0);

        StringBuilder math1;
        // Four exclusive cases on whether h and k are zero. A zero coordinate is written as plain
        // x^2 or y^2, so no "(x+0)" ever appears in tv_1.
        if (!(h == 0) && !(k == 0)) {
            math1 = LatexFormatter.M("$$\\frac{(x", h_til, ")^2}{", a_til, "}+\\frac{(y");
            tv_1.setText(LatexFormatter.F(math1, k_til, ")^2}{", b1_til, "}=1$$"));
        }

        if (!(h == 0) && (k == 0)) {
            math1 = LatexFormatter.M("$$\\frac{(x", h_til, ")^2}{", a_til, "}+\\frac{y^2}{");
            LatexFormatter.S(math1, b1_til, "}=1$$", tv_1);
        }

        if ((h == 0) && !(k == 0)) {
            math1 = LatexFormatter.M("$$\\frac{x^2}{", a_til, "}+\\frac{(y", k_til, ")^2}{");
            LatexFormatter.S(math1, b1_til, "}=1$$", tv_1);
        }
        if ((h == 0) && (k == 0)) {
            tv_1.setText(LatexFormatter.D("$$\\frac{x^2}{", a_til, "}+\\frac{y^2}{", b1_til, "}=1$$"));
        }

        //create general equation
        //#############################################333

        long num1 = (long) N1 * e_den * e_den;
        long den1 = (long) D1 * (e_den * e_den - e_num * e_num);

        int den_h_2 = h_den * h_den;
        int den_k_2 = k_den * k_den;

        // The products are taken exactly and divided by their gcd before they are kept as long.
        BigInteger bigA = ExactFractions.product(den1, den_h_2, den_k_2, N1);
        // Each factor list is one term of the expanded equation den1/num1·(x−h)² + D1/N1·(y−k)² =
        // 1, multiplied through by num1·N1·h_den²·k_den². A, D, B and F are the coefficients of
        // x², x, y² and y, and G is the constant. For h = k = 0, b = 3 and e = 4/5, this gives A =
        // 81, B = 225, D = F = 0 and G = −2025.
        BigInteger bigD = ExactFractions.product(den1, -2, h_den, den_k_2, N1, h_num);
        BigInteger bigB = ExactFractions.product(D1, den_h_2, den_k_2, num1);
        BigInteger bigF = ExactFractions.product(D1, -2, den_h_2, k_den, num1, k_num);
        BigInteger bigG = ExactFractions.product(D1, den_h_2, num1, k_num, k_num)
                .add(ExactFractions.product(den1, den_k_2, N1, h_num, h_num))
                .subtract(ExactFractions.product(den_h_2, den_k_2, num1, N1));
        // BigInteger.gcd is never negative. Dividing by the common factor makes the five
        // coefficients share no factor, so the example above becomes 9, 25, 0, 0 and −225, that is
        // 9x² + 25y² − 225 = 0. longValue keeps only the low 64 bits of a quotient that is still
        // too large.
        BigInteger common = bigA.gcd(bigB).gcd(bigD).gcd(bigF).gcd(bigG);
        long A = bigA.divide(common).longValue();
        long D_op = bigD.divide(common).longValue();
        long B = bigB.divide(common).longValue();
        long F = bigF.divide(common).longValue();
        long G = bigG.divide(common).longValue();

        long comdiv = 1;

        // Repeats the reduction on the long values through the private gcd overload. D_op or F is
        // left out of the chain when it is zero, which the four exclusive branches select.
        if (!(D_op == 0) && !(F == 0)) {
            comdiv = Math.abs(gcd(gcd(gcd((gcd(A, B)), D_op), F), G));
        }
        if (!(D_op == 0) && (F == 0)) {
            comdiv = Math.abs(gcd(gcd(gcd(A, B), D_op), G));
        }
        if ((D_op == 0) && !(F == 0)) {
            comdiv = Math.abs(gcd(gcd(gcd(A, B), F), G));
        }
        if ((D_op == 0) && (F == 0)) {
            comdiv = Math.abs(gcd(gcd(A, B), G));

        }
        A = A / comdiv;
        B = B / comdiv;
        D_op = D_op / comdiv;
        F = F / comdiv;
        G = G / comdiv;

        String str_A = "";
        String str_B = "";
        String str_D = "";
        String str_F = "";
        String str_G = "";
        // A coefficient of exactly 1 is left blank so the text reads "x^2" rather than "1x^2".
        // Every other value, including -1, is written out.
        if (!(A == 1)) {
            str_A = str_A + A;
        }
        if (!(B == 1)) {
            str_B = str_B + B;
        }

        // Only positive values get an explicit "+", since negatives already print their "-". The
        // branches below leave out str_D when h is 0 and str_F when k is 0.
        str_D = (D_op > 0 ? LatexFormatter.K("+") : LatexFormatter.K("")).append(D_op).toString();
        str_F = new StringBuilder().append(F > 0 ? "+" : "").append(F).toString();

        // When G is 0, the branches below end at "=0" and do not print str_G.
        if (G > 0) {
            str_G = "+" + G;
        } else {
            str_G = "" + G;
        }
        //#############################################

        if (!(h == 0) && !(k == 0)) {
            if (!(G == 0)) {
                StringBuilder mathconstructor = LatexFormatter.M("$$", str_A, "x^2+", str_B, "y^2");
                LatexFormatter.V(mathconstructor, str_D, "x", str_F, "y");
                LatexFormatter.S(mathconstructor, str_G, "=0$$", tv_2);
            } else {
                StringBuilder mathconstructor = LatexFormatter.M("$$", str_A, "x^2+", str_B, "y^2");
                tv_2.setText(LatexFormatter.F(mathconstructor, str_D, "x", str_F, "y=0$$"));
            }

        }

        if ((h == 0) && !(k == 0)) {
            if (!(G == 0)) {
                StringBuilder mathcons = new StringBuilder();
                LatexFormatter.V(mathcons, "$$", str_A, "x^2+", str_B);
                LatexFormatter.V(mathcons, "y^2", str_F, "y", str_G);
                mathcons.append("=0$$");
                tv_2.setText(mathcons.toString());
            } else {
                StringBuilder mathcons = new StringBuilder();
                LatexFormatter.V(mathcons, "$$", str_A, "x^2+", str_B);
                LatexFormatter.U(mathcons, "y^2", str_F, "y=0$$");
                tv_2.setText(mathcons.toString());
            }
        }

        if (!(h == 0) && (k == 0)) {
            if (!(G == 0)) {
                StringBuilder mathcons = new StringBuilder();
                LatexFormatter.V(mathcons, "$$", str_A, "x^2+", str_B);
                LatexFormatter.V(mathcons, "y^2", str_D, "x", str_G);
                mathcons.append("=0$$");
                tv_2.setText(mathcons.toString());
            } else {
                StringBuilder mathcons = new StringBuilder();
                LatexFormatter.V(mathcons, "$$", str_A, "x^2+", str_B);
                LatexFormatter.U(mathcons, "y^2", str_D, "x=0$$");
                tv_2.setText(mathcons.toString());
            }
        }

        if ((h == 0) && (k == 0)) {
            if (!(G == 0)) {
                StringBuilder mathcons = LatexFormatter.M("$$", str_A, "x^2+", str_B, "y^2");
                tv_2.setText(LatexFormatter.E(mathcons, str_G, "=0$$"));
            } else {
                String mathcons = "$$maaaaaal$$";
                tv_2.setText(mathcons);
            }
        }

        //#############################################333
        String mathfo = "$$c=\\sqrt{a^2-b^2}=";
        mathfo = mathfo + c_til;
        String latexfo = "$$";
        mathfo = mathfo + latexfo;

        tv_3.setText(mathfo);

        //calculate vertices
        //###############33
        double h_p_c = h + c;
        double h_m_c = h - c;
        double h_p_a = h + a;
        double h_m_a = h - a;
        double k_p_b = k + b;
        double k_m_b = k - b;
        String h_p_c_str = "";
        String h_m_c_str = "";
        String h_p_a_str = "";
        String h_m_a_str = "";
        String k_p_b_str = "";
        String k_m_b_str = "";
        String h_str = "";
        String k_str = "";

        h_p_c_str = LatexFormatter.q(h_p_c, LatexFormatter.K(h_p_c_str));
        h_m_c_str = LatexFormatter.q(h_m_c, LatexFormatter.K(h_m_c_str));
        h_p_a_str = LatexFormatter.q(h_p_a, LatexFormatter.K(h_p_a_str));
        h_m_a_str = LatexFormatter.q(h_m_a, LatexFormatter.K(h_m_a_str));
        k_p_b_str = LatexFormatter.q(k_p_b, LatexFormatter.K(k_p_b_str));
        k_m_b_str = LatexFormatter.q(k_m_b, LatexFormatter.K(k_m_b_str));
        h_str = LatexFormatter.q(h, LatexFormatter.K(h_str));
        k_str = LatexFormatter.q(k, LatexFormatter.K(k_str));

        if (countDecimals(h_p_c) > 3) {
            h_p_c_str = LatexFormatter.r(h_p_c, decimalFormat, LatexFormatter.K(""));
        }
        if (countDecimals(h_m_c) > 3) {
            h_m_c_str = LatexFormatter.r(h_m_c, decimalFormat, LatexFormatter.K(""));
        }
        if (countDecimals(h_p_a) > 3) {
            h_p_a_str = LatexFormatter.r(h_p_a, decimalFormat, LatexFormatter.K(""));
        }
        if (countDecimals(h_m_a) > 3) {
            h_m_a_str = LatexFormatter.r(h_m_a, decimalFormat, LatexFormatter.K(""));
        }
        if (countDecimals(k_p_b) > 3) {
            k_p_b_str = LatexFormatter.r(k_p_b, decimalFormat, LatexFormatter.K(""));
        }
        if (countDecimals(k_m_b) > 3) {
            k_m_b_str = LatexFormatter.r(k_m_b, decimalFormat, LatexFormatter.K(""));
        }
        if (countDecimals(h) > 3) {
            h_str = LatexFormatter.r(h, decimalFormat, LatexFormatter.K(""));
        }
        if (countDecimals(k) > 3) {
            k_str = LatexFormatter.r(k, decimalFormat, LatexFormatter.K(""));
        }

        // q and r write the absolute value, so a negative coordinate gets its "-" back here.
        if (h_p_c < 0) h_p_c_str = "-" + h_p_c_str;
        if (h_m_c < 0) h_m_c_str = "-" + h_m_c_str;
        if (h_p_a < 0) h_p_a_str = "-" + h_p_a_str;
        if (h_m_a < 0) h_m_a_str = "-" + h_m_a_str;
        if (k_p_b < 0) k_p_b_str = "-" + k_p_b_str;
        if (k_m_b < 0) k_m_b_str = "-" + k_m_b_str;
        if (h < 0) h_str = "-" + h_str;
        if (k < 0) k_str = "-" + k_str;
        // Whole values are rebuilt from their integer part and replace the text from the previous
        // lines, sign included. A negative whole value therefore gets a single "-" here rather
        // than the one prepended above.
        if ((LatexFormatter.a(h_p_c, Math.abs(h_p_c)) == 0)) {
            if (h_p_c > 0) {
                h_p_c_str = (LatexFormatter.K("").append((int) Math.abs(h_p_c))).toString();
            } else {
                h_p_c_str = (LatexFormatter.K("-").append((int) Math.abs(h_p_c))).toString();
            }
        }
        if ((LatexFormatter.a(h_m_c, Math.abs(h_m_c)) == 0)) {
            if (h_m_c > 0) {
                h_m_c_str = (LatexFormatter.K("").append((int) Math.abs(h_m_c))).toString();
            } else {
                h_m_c_str = (LatexFormatter.K("-").append((int) Math.abs(h_m_c))).toString();
            }
        }
        if ((LatexFormatter.a(h_p_a, Math.abs(h_p_a)) == 0)) {
            if (h_p_a > 0) {
                h_p_a_str = (LatexFormatter.K("").append((int) Math.abs(h_p_a))).toString();
            } else {
                h_p_a_str = (LatexFormatter.K("-").append((int) Math.abs(h_p_a))).toString();
            }
        }
        if ((LatexFormatter.a(h_m_a, Math.abs(h_m_a)) == 0)) {
            if (h_m_a > 0) {
                h_m_a_str = (LatexFormatter.K("").append((int) Math.abs(h_m_a))).toString();
            } else {
                h_m_a_str = (LatexFormatter.K("-").append((int) Math.abs(h_m_a))).toString();
            }
        }
        if ((LatexFormatter.a(k_p_b, Math.abs(k_p_b)) == 0)) {
            if (k_p_b > 0) {
                k_p_b_str = (LatexFormatter.K("").append((int) Math.abs(k_p_b))).toString();
            } else {
                k_p_b_str = (LatexFormatter.K("-").append((int) Math.abs(k_p_b))).toString();
            }
        }
        if ((LatexFormatter.a(k_m_b, Math.abs(k_m_b)) == 0)) {
            if (k_m_b > 0) {
                k_m_b_str = (LatexFormatter.K("").append((int) Math.abs(k_m_b))).toString();
            } else {
                k_m_b_str = (LatexFormatter.K("-").append((int) Math.abs(k_m_b))).toString();
            }
        }
        if ((LatexFormatter.a(h, Math.abs(h)) == 0)) {
            if (h > 0) {
                h_str = (LatexFormatter.K("").append((int) Math.abs(h))).toString();
            } else {
                // Casting a negative h keeps its sign, so no "-" prefix is added in this branch.
                h_str = (LatexFormatter.K("").append((int) h)).toString();
            }
        }
        if ((LatexFormatter.a(k, Math.abs(k)) == 0)) {
            if (k > 0) {
                k_str = (LatexFormatter.K("").append((int) Math.abs(k))).toString();
            } else {
                k_str = (LatexFormatter.K("").append((int) k)).toString();
            }
        }

        // Builds three LaTeX lines in tv_4: the foci, then the major-axis ends, then the
        // minor-axis ends. Each point's text comes from the strings formatted above.
        StringBuilder row1 = LatexFormatter.M(" $$\\small F(h+c,k)=(", h_p_c_str, ",", k_str, ") , F'(h-c,k)=(");
        LatexFormatter.V(row1, h_m_c_str, ",", k_str, ")$$ $$\\small A(h+a,k)=(");
        LatexFormatter.V(row1, h_p_a_str, ",", k_str, ") , A'(h-a,k)=(");
        LatexFormatter.V(row1, h_m_a_str, ",", k_str, ")$$  $$\\small B(h,k+b)=(");
        LatexFormatter.V(row1, h_str, ",", k_p_b_str, ") , B'(h,k-b)=(");
        tv_4.setText(LatexFormatter.F(row1, h_str, ",", k_m_b_str, ")$$ "));

        // Shows the raw input strings rather than the parsed values, so input such as "0,75"
        // appears exactly as typed.
        StringBuilder star_tx = LatexFormatter.K("The data are \nC(").append(arreglo_datos[0]).append(";")
                .append(arreglo_datos[1]).append("), b=").append(arreglo_datos[2]).append(" and , e=");

        LatexFormatter.R(star_tx, arreglo_datos[3], tx0);

        // Takes 1000 samples starting at x = h − a. Each later x is derived from the previous one,
        // and y_p and y_m hold the two y values computed for that x.
        int n = 1000;
        double[] x = new double[n];
        double[] y_p = new double[n];
        double[] y_m = new double[n];
        double b2 = b * b;
        x[0] = h_m_a;
        y_p[0] = LatexFormatter.W(x[0], h, b2 * (x[0] - h), a1, b2, k);
        y_m[0] = LatexFormatter.X(x[0], h, b2 * (x[0] - h), a1, b2, k);
        for (int i = 1; i < n; i++) {
            double n_2 = n;
            double n_3 = n;
            x[i] = LatexFormatter.b(n_2, a * 2, n_3, x[i - 1]);
            y_p[i] = LatexFormatter.W(x[i], h, b2 * (x[i] - h), a1, b2, k);
            y_m[i] = LatexFormatter.X(x[i], h, b2 * (x[i] - h), a1, b2, k);
        }
        // Makes the last lower sample equal the last upper sample, so the two traces meet at the
        // final point.
        y_m[n - 1] = y_p[n - 1];

        // max is the larger of |h| and |k|. It widens the
        // viewport toward the side where the center lies.
        double max = 0;
        if (Math.abs(h) >= Math.abs(k)) {
            max = Math.abs(h);
        }
        if (Math.abs(k) > Math.abs(h)) {
            max = Math.abs(k);
        }
        if (Math.abs(h) == 0 && Math.abs(k) == 0) {
            max = 0;
        }

        //#######################################333
        //x,y start end for graph
        double x_s_graph = 0;
        double x_e_graph = 0;
        double y_s_graph = 0;
        double y_e_graph = 0;

        // Each bound adds a margin of 1.4·a, and the side toward the center is extended by max.
        // For h = 1, k = 2 and a = 5, max is 2, so both x and y run from -7 to 9. That range
        // covers the curve's x span of -4 to 6. The y bounds also use a, not b.
        if (h > 0) {
            x_s_graph = -1.4 * a;
            x_e_graph = max + 1.4 * a;
            if (k > 0) {
                y_s_graph = -1.4 * a;
                y_e_graph = max + 1.4 * a;
            }
            if (k < 0) {
                y_s_graph = -max - 1.4 * a;
                y_e_graph = 1.4 * a;
            }
            if (k == 0) {
                y_s_graph = -0.5 * max - 1.4 * a;
                y_e_graph = 0.5 * max + 1.4 * a;
            }
        }
        if (h < 0) {
            x_s_graph = -max - 1.4 * a;
            x_e_graph = 1.4 * a;
            if (k > 0) {
                y_s_graph = -1.4 * a;
                y_e_graph = max + 1.4 * a;
            }
            if (k < 0) {
                y_s_graph = -max - 1.4 * a;
                y_e_graph = 1.4 * a;
            }
            if (k == 0) {
                y_s_graph = -0.5 * max - 1.4 * a;
                y_e_graph = 0.5 * max + 1.4 * a;
            }
        }
        if (h == 0) {
            x_s_graph = -0.5 * max - 1.4 * a;
            x_e_graph = 0.5 * max + 1.4 * a;
            if (k > 0) {
                y_s_graph = -1.4 * a;
                y_e_graph = max + 1.4 * a;
            }
            if (k < 0) {
                y_s_graph = -max - 1.4 * a;
                y_e_graph = 1.4 * a;
            }
            if (k == 0) {
                y_s_graph = -0.5 * max - 1.4 * a;
                y_e_graph = 0.5 * max + 1.4 * a;
            }
        }

        //#######################################
        GraphView graph = findViewById(R.id.graph);
        // Points are appended in sample order with a cap of 1000000, well above the 1000 samples,
        // so no sample is dropped.
        LineGraphSeries<DataPoint> ser = new LineGraphSeries<>((new DataPoint[]{}));
        for (int i = 0; i < n; i++) {
            ser.appendData(new DataPoint(x[i], y_p[i]), true, 1000000);
        }
        graph.addSeries(ser);
        ser = new LineGraphSeries<>((new DataPoint[]{}));
        for (int i = 0; i < n; i++) {
            ser.appendData(new DataPoint(x[i], y_m[i]), true, 1000000);
        }
        graph.addSeries(ser);
        // Two identical points make a single-point series for the center. Its point style is set
        // at the end of onCreate.
        LineGraphSeries<DataPoint> center = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(h, k),
                new DataPoint(h, k)
        });
        graph.addSeries(center);
        // Marks the origin as a point of radius 10.
        ser = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(0, 0),
                new DataPoint(0, 0)
        });
        graph.addSeries(ser);
        ser.setDrawDataPoints(true);
        ser.setDataPointsRadius(10);
        //########################################
        //foci
        ser = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(h_p_c, k),
                new DataPoint(h_p_c, k)
        });
        graph.addSeries(ser);
        ser.setDrawDataPoints(true);
        ser.setDataPointsRadius(20);
        ser.setColor(Color.GREEN);
        //############################################
        ser = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(h_m_c, k),
                new DataPoint(h_m_c, k)
        });
        LatexFormatter.o(LatexFormatter.p(LatexFormatter.l(graph, ser, true, 20, Color.GREEN),
                true, graph, x_s_graph), x_e_graph, graph, true).setMinY(y_s_graph);

        LatexFormatter.O(graph, y_e_graph, center, true);
        center.setDataPointsRadius(20);

    }

    /**
     * onStart and onResume both call loadInterstitialAd when the screen opens. Each call can post
     * its own delayed reload if the ad is already loaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadInterstitialAd();
    }

    @Override
    public void onStart() {
        super.onStart();
        loadInterstitialAd();
    }

    /**
     * Takes a boxed Double, so every double argument is autoboxed. Double.toString switches to E
     * notation below 10^-3 and from 10^7 upward (for example 1.0E7), so the '.' position is then
     * measured inside mantissa-and-exponent text.
     */
    public int countDecimals(Double x) {

        String s = String.valueOf(x);
        int position = s.indexOf('.');
        return LatexFormatter.e(s, -1) - position;
    }

    /**
     * gcd - Metodo que hallará el GCD de dos numeros enteros
     *
     * @param a - primer entero
     * @param b - segundo entero
     * @return int - numero
     */
    public int gcd(int a, int b) {
        // Euclid's recursion: gcd(75, 100) → gcd(100, 75) → gcd(75, 25) → gcd(25, 0) = 25. Java's
        // % keeps the dividend's sign, so the result can be negative, as with gcd(-6, 10) = -2.
        if (b == 0)
            return a;
        else
            return gcd(b, a % b);
    }

    // The long coefficients' gcd calls reach ExactFractions.gcd through this overload.
    private long gcd(long a, long b) {
        return ExactFractions.gcd(a, b);
    }

    /**
     * Does nothing unless the current ad is already loaded. In that case it requests a new ad
     * after a delay of 5000 to 6999 ms. The Handler binds to the calling thread's looper, which is
     * the main thread for the lifecycle and listener callers here.
     */
    public final void loadInterstitialAd() {

        Random random = new Random();
        if (interstitialAd.isLoaded()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    AdRequest interstitialRequest = LatexFormatter.i(interstitialAd);
                    interstitialAd.loadAd(interstitialRequest);

                }
            }, (long) random.nextInt(2000) + 5000);

        }
    }

}
