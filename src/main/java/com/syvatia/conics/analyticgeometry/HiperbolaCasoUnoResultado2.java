/*
 * Reads four numbers from the launching Intent's "key" string array (the center coordinates h and
 * k, then a and c) and turns each into a numerator/denominator pair. From these it fills a results
 * screen for a hyperbola whose x term is positive: b, the standard and general equations, the
 * eccentricity, both asymptotes, and the foci and vertices, each shown as LaTeX in a MathView. The
 * general-form coefficients are computed once in int arithmetic and once exactly with BigInteger,
 * and only the exact ones reach the screen. onCreate then samples both branches, builds asymptote
 * points and draws everything on a GraphView whose viewport comes from a case analysis on signs.
 * An interstitial ad is created in onCreate before onStart and onResume call showAdWithDelay,
 * which reads it without a null check.
 */
package com.syvatia.conics.analyticgeometry;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syvatia.conics.util.LatexFormatter;

import androidx.appcompat.app.AppCompatActivity;

import com.jjoe64.graphview.GraphView;
import com.syvatia.conics.util.ExactFractions;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import io.github.kexanie.library.MathView;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.Random;
import com.google.android.gms.ads.AdListener;
import com.jjoe64.graphview.series.BaseSeries;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

/**
 * Apart from the ad, the back button and the description view, every value lives in onCreate's
 * locals; the public fields are set there and read later by the listeners and by showAdWithDelay.
 */
public class HiperbolaCasoUnoResultado2 extends AppCompatActivity {

    /**
     * Used only as the starting index of the scaling loop in parseFraction.
     */
    public static final int ZERO = 0;
    public InterstitialAd interstitialAd;
    public Button backButton;
    public TextView descriptionView;

    /**
     * Returns {numerator, denominator}. Text with a slash is split and parsed as two ints without
     * reduction, so "4/6" gives {4, 6}. A decimal has any comma turned into a point, is scaled by
     * 10 once per digit after the point, rounded, reduced by gcd and fed back through the slash
     * branch. Example: "0,75" becomes "0.75", two places, 75/100, gcd 25, then "3/4" and finally
     * {3, 4}. Text that is not a number throws NumberFormatException.
     */
    public int[] parseFraction(String numberStr) {
        int numerator;
        int denominator;
        // Caso 1: en formato fracción "p/q"
        if (numberStr.contains("/")) {
            // Only the first two pieces are read, so "1/2/3" gives {1, 2}; "1/" splits into a
            // single piece, and reading parts[1] then throws ArrayIndexOutOfBoundsException.
            String[] parts = numberStr.split("/");
            numerator = Integer.parseInt(parts[0]);
            denominator = Integer.parseInt(parts[1]);
            return new int[] {numerator, denominator};
        }
        // Caso 2: en formato decimal
        // Cambiar la coma por punto
        if (numberStr.contains(",")) {
            numberStr = numberStr.replace(',', '.');
        }
        double decimal = Double.parseDouble(numberStr);
        // Calcular número de decimales
        int decimalPlaces = numberStr.contains(".") ? numberStr.length() - 1 - numberStr.indexOf('.') : 0;
        denominator = 1;
        for (int i = ZERO; i < decimalPlaces; i++) {
            decimal *= 10;
            denominator *= 10;
        }
        // The repeated multiplications can leave the scaled value a hair away from a whole number,
        // for example near 2675 for "2.675"; rounding brings it back to the intended integer.
        numerator = (int)Math.round(decimal);

        // This gcd can come out negative. For "-0.5" it is -5, so the pair becomes 1 and -2 and
        // the minus ends up on the denominator. For "0" it is 1, giving {0, 1}.
        int divisor = gcd(numerator, denominator);
        numerator /= divisor;
        denominator /= divisor;
        // The rebuilt string always contains a slash, so this recursion goes only one level deep
        // and simply returns the pair.
        return parseFraction(numerator + "/" + denominator);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hiperbola_caso_uno_resultado2);
        getSupportActionBar().hide();
        // The ad object has to exist before onStart and onResume run, because showAdWithDelay
        // calls isLoaded on it directly.
        interstitialAd = new InterstitialAd(this);
        AdRequest adRequest = LatexFormatter.createAdRequest(interstitialAd, "ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(adRequest);

        // Closing the ad schedules another reload through showAdWithDelay. The loaded and failed
        // callbacks do nothing.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                showAdWithDelay();
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        });

        backButton = (Button) findViewById(R.id.btnatras);
        // Starts MainActivity as a new activity on top of this one rather than finishing the
        // current screen.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HiperbolaCasoUnoResultado2.this, MainActivity.class);
                HiperbolaCasoUnoResultado2.this.startActivity(intent);
            }
        });
        descriptionView = (TextView) findViewById(R.id.textView0);
        MathView tv1;
        final TextView textView5 = (TextView) findViewById(R.id.textView1);
        final TextView textView6 = (TextView) findViewById(R.id.textView2);
        final TextView textView7 = (TextView) findViewById(R.id.textView3);
        // The input order is h, k, a, c. A missing extras bundle or an array shorter than four
        // entries makes this method throw before anything is shown.
        String[] data = getIntent().getExtras().getStringArray("key");
        String hxStr = data[0];
        String kyStr = data[1];
        String aStr = data[2];
        String cStr = data[3];
        int[] hx = parseFraction(hxStr);
        int[] ky = parseFraction(kyStr);
        int[] a = parseFraction(aStr);
        int[] c = parseFraction(cStr);
        // The [0] entries (numerators) go into the ts_ variables and the [1] entries
        // (denominators) into the ds_ ones. The exact BigInteger coefficients further down are
        // built from these ints alone.
        int ts_horizontal = hx[0];
        int ds_horizontal = hx[1];
        int ts_vertical = ky[0];
        int ds_vertical = ky[1];
        int ts_a = a[0];
        int ds_a = a[1];
        int ts_c = c[0];
        int ds_c = c[1];
        // Each double comes from its numerator/denominator pair through
        // LatexFormatter.calculateDistance, with the pair passed twice. The rest of the method
        // uses h and k3 as the center, a2 as a and c4 as c.
        final double h = LatexFormatter.calculateDistance(ts_horizontal, ds_horizontal, ts_horizontal, ds_horizontal);
        final double k3 = LatexFormatter.calculateDistance(ts_vertical, ds_vertical, ts_vertical, ds_vertical);
        final double a2 = LatexFormatter.calculateDistance(ts_a, ds_a, ts_a, ds_a);
        final double c4 = LatexFormatter.calculateDistance(ts_c, ds_c, ts_c, ds_c);
        final double aSquared = a2 * a2;
        // b comes from b² = c² − a², so a = 3, c = 5 gives sqrt(25 − 9) = 4. When c is less than a
        // the square root is NaN, and every value derived from b, including the curve points,
        // becomes NaN as well.
        double b = Math.sqrt(c4 * c4 - aSquared);
        // These are the squared numerator and denominator of a. c5 (the a² value) is built from
        // them.
        final int ts_a2 = ts_a * ts_a;
        final int ds_a2 = ds_a * ds_a;
        // a^2 como decimal
        double c5 = LatexFormatter.calculateDistance(ts_a2, ds_a2, ts_a2, ds_a2);
        final double c9 = b * b;
        // The pattern keeps exactly three decimals, e.g. 1.6666… shows as 1.667.
        DecimalFormat df = new DecimalFormat("0.000");
        // Signos opuestos de h y k para (x-h) y (y-k)
        StringBuilder hSignBuilder;
        if (h > 0.00) {
            hSignBuilder = LatexFormatter.newBuilder("-");
        } else {
            hSignBuilder = LatexFormatter.newBuilder("+");
        }
        String hText = LatexFormatter.formatValue(h, hSignBuilder);
        String kText = LatexFormatter.formatValue(k3, k3 > 0.00 ? LatexFormatter.newBuilder("-") : LatexFormatter.newBuilder("+"));
        // When decimalDigits reports more than three places, the center text is rebuilt through
        // formatDecimal with the 0.000 pattern. It keeps the same opposite-sign prefix as the
        // plain text.
        String hStr = decimalDigits(h) > 3
                ? LatexFormatter.formatDecimal(h, df, h > 0.00 ? LatexFormatter.newBuilder("-") : LatexFormatter.newBuilder("+"))
                : hText;
        String kStr = decimalDigits(k3) > 3
                ? LatexFormatter.formatDecimal(k3, df, k3 > 0.00 ? LatexFormatter.newBuilder("-") : LatexFormatter.newBuilder("+"))
                : kText;
        String bText = LatexFormatter.formatValue(b, LatexFormatter.chainValue(a2, LatexFormatter.newBuilder(""), ""));
        if (decimalDigits(a2) > 3) {
            LatexFormatter.round(a2, df, LatexFormatter.newBuilder(""));
        }
        String c4sign = decimalDigits(b) > 3 ? LatexFormatter.formatDecimal(b, df, LatexFormatter.newBuilder("")) : bText;
        if (decimalDigits(a2) == 0) {
            LatexFormatter.newBuilder("").append((int) Math.abs(a2)).toString();
        }
        if (decimalDigits(a2) == 0) {
            LatexFormatter.newBuilder("").append((int) Math.abs(a2)).toString();
        }
        // These two texts become the standard-form denominators: c5sign for a² and c5i_tohyp for
        // b². Each is rounded by df when it has more than three decimals.
        String a2Text = LatexFormatter.formatValue(c5, LatexFormatter.newBuilder(""));
        String c5i_tohyp = LatexFormatter.formatValue(c9, LatexFormatter.newBuilder(""));
        String c5sign = decimalDigits(c5) > 3 ? LatexFormatter.formatDecimal(c5, df, LatexFormatter.newBuilder("")) : a2Text;
        if (decimalDigits(c9) > 3) {
            c5i_tohyp = LatexFormatter.formatDecimal(c9, df, LatexFormatter.newBuilder(""));
        }

        // Evitar decimales irrelevantes
        if (LatexFormatter.fractionalPart(h, Math.abs(h)) == 0.00) {
            // A whole h is rewritten as a bare integer with the opposite sign, so h = 2 gives "-2"
            // and h = -3 gives "+3", reading (x-2) or (x+3). The int cast drops nothing because
            // the fractional part is 0.
            hStr = (h > 0.00 ? LatexFormatter.newBuilder("-") : LatexFormatter.newBuilder("+")).append((int) Math.abs(h)).toString();
        }
        if (LatexFormatter.fractionalPart(k3, Math.abs(k3)) == 0.00) {
            StringBuilder kSignBuilder;
            if (k3 > 0.00) {
                kSignBuilder = LatexFormatter.newBuilder("-");
            } else {
                kSignBuilder = LatexFormatter.newBuilder("+");
            }
            kStr = kSignBuilder.append((int) Math.abs(k3)).toString();
        }
        // A whole a² drops its decimals, so a² = 9 prints as "9" instead of "9.0".
        if (c5 - Math.floor(c5) == 0.00) {
            c5sign = LatexFormatter.newBuilder("").append((int) Math.abs(c5)).toString();
        }
        if (c9 - Math.floor(c9) == 0.00) {
            c5i_tohyp = LatexFormatter.newBuilder("").append((int) Math.abs(c9)).toString();
        }

        final MathView tv = (MathView) findViewById(R.id.tv0);
        tv1 = (MathView) findViewById(R.id.tv1);
        final MathView tv2 = (MathView) findViewById(R.id.tv2);
        final MathView tv3 = (MathView) findViewById(R.id.tv3);
        final MathView tv4 = (MathView) findViewById(R.id.tv4);
        final MathView tv5 = (MathView) findViewById(R.id.tv5);

        // tv shows b using c4sign, the text built for b above.
        LatexFormatter.setLatexText("$$ b=", c4sign, "$$", tv);
        // Exactly one of the four center cases runs, because h and k3 are each compared with 0
        // exactly. A zero coordinate drops its shift. Example: h = 2, k = 0, a = 3, c = 5 takes
        // the third case and shows (x-2)^2/9 − y^2/16 = 1.
        if (h != 0.00 && k3 != 0.00) {
            tv1.setText(LatexFormatter.latexText(LatexFormatter.newLatex("$$\\frac{(x", hStr, ")^2}{", c5sign, "}-\\frac{(y"),
                    kStr, ")^2}{", c5i_tohyp, "}=1$$"));
        }
        if (h != 0.00 && k3 == 0.00) {
            LatexFormatter.latexEnd(LatexFormatter.newLatex("$$\\frac{(x", hStr, ")^2}{", c5sign, "}-\\frac{y^2}{"),
                    c5i_tohyp, "}=1$$", tv1);
        }
        if (h == 0.00 && k3 != 0.00) {
            LatexFormatter.latexEnd(LatexFormatter.newLatex("$$\\frac{x^2}{", c5sign, "}-\\frac{(y", kStr, ")^2}{"),
                    c5i_tohyp, "}=1$$", tv1);
        }
        if (h == 0.00 && k3 == 0.00) {
            tv1.setText(LatexFormatter.concatLatex("$$\\frac{x^2}{", c5sign, "}-\\frac{y^2}{", c5i_tohyp, "}=1$$"));
        }

        // Coeficientes enteros de la ecuación general
        final int[] df1 = {ts_c*ts_c*ds_a2 - ts_a2*ds_c*ds_c, ds_a2*ds_c*ds_c};
        // df1 holds b² = (c_n/c_d)² − (a_n/a_d)² as an unreduced fraction over a_d²·c_d²; a = 3, c
        // = 5 give {16, 1}.
        final int a5 = df1[0];
        final int a6 = df1[1];
        final int b3 = ds_horizontal * ds_horizontal;
        final int b4 = ds_vertical * ds_vertical;
        // This expands the standard form into integer coefficients by multiplying out the
        // denominators of h, k, a² and b². All of these products are plain int and can overflow
        // for decimal inputs, so the coefficients shown (a3m to z) are taken exactly further down.
        final int x2Coef = LatexFormatter.product(ds_a2, b3, b4, a5);
        final int b3a6 = a6 * b3;
        final int y2Coef = b3a6 * b4 * ts_a2;
        final int xCoef = LatexFormatter.scaledProduct(ds_a2, -2, ds_horizontal, b4, a5, ts_horizontal);
        final int yCoef = LatexFormatter.scaledProduct(a6, -2, b3, ds_vertical, ts_a2, ts_vertical);
        final int constTerm = LatexFormatter.combine(b3, b4, ts_a2, a5,
                LatexFormatter.multiplyAdd(b3a6, -ts_a2, ts_vertical * ts_vertical,
                        LatexFormatter.product(ds_a2, b4, a5, ts_horizontal * ts_horizontal)));

        int dg_tohyp = 1;
        if (xCoef != 0 && yCoef != 0) {
            dg_tohyp = Math.abs(gcd(gcd(gcd(gcd(x2Coef, y2Coef), xCoef), yCoef), constTerm));
        }
        if (xCoef != 0 && yCoef == 0) {
            dg_tohyp = Math.abs(gcd(gcd(gcd(x2Coef, y2Coef), xCoef), constTerm));
        }
        if (xCoef == 0 && yCoef != 0) {
            dg_tohyp = Math.abs(gcd(gcd(gcd(x2Coef, y2Coef), yCoef), constTerm));
        }
        if (xCoef == 0 && yCoef == 0) {
            dg_tohyp = Math.abs(gcd(gcd(x2Coef, y2Coef), constTerm));
        }
        // Decimal inputs such as h = 0.1, k = 0.2, a = 1.1, c = 2.1 already wrap the int products
        // around, so the shown coefficients are the same products taken exactly from the typed
        // numerators and denominators, and divided by their gcd before they are kept as long.
        BigInteger bigBNum = ExactFractions.product(ts_c, ts_c, ds_a, ds_a)
                .subtract(ExactFractions.product(ts_a, ts_a, ds_c, ds_c));
        // bigBNum over bigBDen is b² as an exact fraction. The equation (x−h)²/a² − (y−k)²/b² = 1
        // is multiplied through by a_n²·h_d²·k_d²·bigBNum. That clears every denominator, and the
        // terms below are what remains for x², y², x, y and the constant.
        BigInteger bigBDen = ExactFractions.product(ds_a, ds_a, ds_c, ds_c);
        BigInteger bigX2 = ExactFractions.product(ds_a, ds_a, ds_horizontal, ds_horizontal, ds_vertical, ds_vertical)
                .multiply(bigBNum);
        BigInteger bigY2 = ExactFractions.product(ds_horizontal, ds_horizontal, ds_vertical, ds_vertical, ts_a, ts_a)
                .multiply(bigBDen);
        // The x term is −2h/a² times that multiplier, which leaves −2·h_n·h_d·a_d²·k_d²·bigBNum.
        BigInteger bigX = ExactFractions.product(ds_a, ds_a, -2, ds_horizontal, ds_vertical, ds_vertical, ts_horizontal)
                .multiply(bigBNum);
        BigInteger bigY = ExactFractions.product(-2, ds_horizontal, ds_horizontal, ds_vertical, ts_a, ts_a, ts_vertical)
                .multiply(bigBDen);
        // The constant is h²/a² − k²/b² − 1 times the multiplier, one product per term. With h =
        // 2, k = 0, a = 3, c = 5 it is 4·16 − 0 − 9·16 = −80.
        BigInteger bigConstant = ExactFractions.product(ds_a, ds_a, ds_vertical, ds_vertical, ts_horizontal, ts_horizontal)
                .multiply(bigBNum)
                .subtract(ExactFractions.product(ds_horizontal, ds_horizontal, ts_a, ts_a, ts_vertical, ts_vertical)
                        .multiply(bigBDen))
                .subtract(ExactFractions.product(ds_horizontal, ds_horizontal, ds_vertical, ds_vertical, ts_a, ts_a)
                        .multiply(bigBNum));
        // BigInteger.gcd is never negative, so dividing by it keeps every sign. In the example the
        // gcd of 16, 9, −64, 0 and −80 is 1.
        BigInteger common = bigX2.gcd(bigY2).gcd(bigX).gcd(bigY).gcd(bigConstant);
        // If every coefficient is 0, so is their exact gcd (common), and this integer
        // division throws ArithmeticException.
        final long a3m = bigX2.divide(common).longValue();
        // The y² and y terms enter the general form with opposite sign, hence the negations. The
        // example ends as 16x² − 9y² − 64x + 0y − 80 = 0. longValue keeps only the low 64 bits of
        // a reduced coefficient that does not fit in a long.
        final long b3m = -bigY2.divide(common).longValue();
        final long c1m = bigX.divide(common).longValue();
        final long b6c1 = -bigY.divide(common).longValue();
        final long z = bigConstant.divide(common).longValue();

        String a1;
        // A leading coefficient of exactly 1 is left out, so it prints as x^2 rather than 1x^2.
        if (a3m != 1) {
            a1 = "" + a3m;
        } else {
            a1 = "";
        }
        StringBuilder g1Builder = new StringBuilder();
        // Each later coefficient gets an explicit "+" when positive. A negative one already
        // carries its "-" from the number, and 0 prints as "0".
        if (b3m > 0) {
            g1Builder.append("+");
        } else {
            g1Builder.append("");
        }
        String g1 = g1Builder.append(b3m).toString();
        StringBuilder h1Builder = new StringBuilder();
        if (c1m > 0) {
            h1Builder.append("+");
        } else {
            h1Builder.append("");
        }
        String h1 = h1Builder.append(c1m).toString();
        StringBuilder i1Builder = new StringBuilder();
        if (b6c1 > 0) {
            i1Builder.append("+");
        } else {
            i1Builder.append("");
        }
        String i1 = i1Builder.append(b6c1).toString();
        StringBuilder jBuilder = new StringBuilder();
        if (z > 0) {
            jBuilder.append("+");
        } else {
            jBuilder.append("");
        }
        String j = jBuilder.append(z).toString();
        // Which linear terms are printed depends on h and k3, not on the coefficient values: the x
        // term only when h is nonzero and the y term only when k3 is nonzero. The constant is
        // dropped when z is 0.
        if (h != 0.00 && k3 != 0.00) {
            if (z != 0) {
                StringBuilder general = LatexFormatter.newLatex("$$", a1, "x^2", g1, "y^2");
                LatexFormatter.appendFour(general, h1, "x", i1, "y");
                LatexFormatter.latexEnd(general, j, "=0$$", tv2);
            } else {
                tv2.setText(LatexFormatter.latexText(LatexFormatter.newLatex("$$", a1, "x^2", g1, "y^2"), h1, "x", i1, "y=0$$"));
            }
        }
        if (h == 0.00 && k3 != 0.00) {
            StringBuilder general = new StringBuilder();
            LatexFormatter.appendFour(general, "$$", a1, "x^2", g1);
            if (z != 0) {
                LatexFormatter.appendFour(general, "y^2", i1, "y", j);
                general.append("=0$$");
            } else {
                LatexFormatter.appendThree(general, "y^2", i1, "y=0$$");
            }
            tv2.setText(general.toString());
        }
        if (h != 0.00 && k3 == 0.00) {
            StringBuilder general = new StringBuilder();
            LatexFormatter.appendFour(general, "$$", a1, "x^2", g1);
            if (z != 0) {
                LatexFormatter.appendFour(general, "y^2", h1, "x", j);
                general.append("=0$$");
            } else {
                LatexFormatter.appendThree(general, "y^2", h1, "x=0$$");
            }
            tv2.setText(general.toString());
        }
        if (h == 0.00 && k3 == 0.00) {
            // With the center at the origin there are no linear terms. If z is also 0, a fixed
            // text is shown instead of an equation.
            tv2.setText(z != 0
                    ? LatexFormatter.finishLatex(LatexFormatter.newLatex("$$", a1, "x^2", g1, "y^2"), j, "=0$$")
                    : "$$maaaaaal$$");
        }

        LatexFormatter.newBuilder("").append(Math.abs(c4)).toString();
        if (decimalDigits(c4) > 3) {
            LatexFormatter.round(c4, df, LatexFormatter.newBuilder(""));
        }
        // Excentricidad e = c/a
        final double eccentricity = c4 / a2;
        // With a = 3 and c = 5, e = 5/3 = 1.6666666666666667; it has more than three decimals, so
        // df shows it as 1.667. An a of 0 makes the quotient infinite or NaN.
        String eText = LatexFormatter.joinValue("", eccentricity);
        if (decimalDigits(eccentricity) > 3) {
            eText = LatexFormatter.formatDecimal(eccentricity, df, LatexFormatter.newBuilder(""));
        }
        if (LatexFormatter.fractionalPart(c4, Math.abs(c4)) == 0.00) {
            LatexFormatter.newBuilder("").append((int) Math.abs(c4)).toString();
        }
        tv3.setText("$$ e=" + eText + "$$");

        // Asíntotas
        final double a1e1 = b / a2;
        // l1 has slope b/a and intercept k − bh/a; l2 has slope −b/a and intercept k + bh/a. With
        // h = 2, k = 0, a = 3, b = 4: slopes ±1.333, bha = 2.667, so the intercepts are −2.667 and
        // +2.667.
        final double bha = b * h / a2;
        final double b1e1 = k3 - bha;
        final double negB = -b;
        final double e1y = negB / a2;
        final double e2y = bha + k3;
        String a1y = LatexFormatter.formatValue(a1e1, LatexFormatter.newBuilder(""));
        String e1z = LatexFormatter.formatValue(b1e1, LatexFormatter.newBuilder(""));
        String a2y = LatexFormatter.formatValue(e1y, LatexFormatter.newBuilder(""));
        String e2y0 = LatexFormatter.formatValue(e2y, LatexFormatter.newBuilder(""));
        String slopeText = decimalDigits(a1e1) > 3 ? LatexFormatter.formatDecimal(a1e1, df, LatexFormatter.newBuilder("")) : a1y;
        String interceptText = decimalDigits(b1e1) > 3 ? LatexFormatter.formatDecimal(b1e1, df, LatexFormatter.newBuilder("")) : e1z;
        String b1e1l = decimalDigits(e1y) > 3 ? LatexFormatter.formatDecimal(e1y, df, LatexFormatter.newBuilder("")) : slopeText;
        String l1Intercept = interceptText;

        // The sign tests prefix "-" to negative values and "+" to positive intercepts. A zero
        // intercept is replaced by a space so the line reads y = mx.
        if (0.00 > a1e1) {
            b1e1l = LatexFormatter.prefixSign("-", b1e1l);
        }
        if (b1e1 > 0.00) {
            l1Intercept = LatexFormatter.prefixSign("+", l1Intercept);
        }
        if (0.00 > b1e1) {
            l1Intercept = LatexFormatter.prefixSign("-", l1Intercept);
        }
        // Because the comparison is exact, only an intercept of exactly 0 is blanked, e.g. when h
        // and k are both 0.
        if (0.00 == b1e1) {
            l1Intercept = " ";
        }

        if (0.00 > e1y) {
            a2y = LatexFormatter.prefixSign("-", a2y);
        }
        if (e2y > 0.00) {
            e2y0 = LatexFormatter.prefixSign("+", e2y0);
        }
        String l2InterceptSigned = 0.00 > e2y ? LatexFormatter.prefixSign("-", e2y0) : e2y0;
        String l2Intercept = 0.00 == e2y ? " " : l2InterceptSigned;

        // Each asymptote is printed twice: with its numbers, and in its symbolic form for
        // comparison.
        tv4.setText(LatexFormatter.latexText(LatexFormatter.newLatex(" $$\\small  l1: y=", b1e1l, "x", l1Intercept,
                " = \\frac{b}{a}x+(k-\\frac{bh}{a})$$ $$\\small l2: y="), a2y, "x", l2Intercept,
                " = -\\frac{b}{a}x+(k+\\frac{bh}{a})$$  "));

        // Focos, vértices y rectángulo auxiliar
        final double focusRight = h + c4;
        final double focusLeft = h - c4;
        final double vertexRight = h + a2;
        final double vertexLeft = h - a2;
        final double boxTop = k3 + b;
        final double boxBottom = k3 - b;
        String h1g1a = LatexFormatter.formatValue(focusRight, LatexFormatter.newBuilder(""));
        String h2 = LatexFormatter.formatValue(focusLeft, LatexFormatter.newBuilder(""));
        String h3 = LatexFormatter.formatValue(vertexRight, LatexFormatter.newBuilder(""));
        String h4 = LatexFormatter.formatValue(vertexLeft, LatexFormatter.newBuilder(""));
        String h6 = LatexFormatter.formatValue(k3, LatexFormatter.chainValue(h, LatexFormatter.chainValue(boxBottom,
                LatexFormatter.chainValue(boxTop, LatexFormatter.newBuilder(""), ""), ""), ""));

        if (decimalDigits(focusRight) > 3) {
            h1g1a = LatexFormatter.formatDecimal(focusRight, df, LatexFormatter.newBuilder(""));
        }
        if (decimalDigits(focusLeft) > 3) {
            h2 = LatexFormatter.formatDecimal(focusLeft, df, LatexFormatter.newBuilder(""));
        }
        if (decimalDigits(vertexRight) > 3) {
            h3 = LatexFormatter.formatDecimal(vertexRight, df, LatexFormatter.newBuilder(""));
        }
        if (decimalDigits(vertexLeft) > 3) {
            h4 = LatexFormatter.formatDecimal(vertexLeft, df, LatexFormatter.newBuilder(""));
        }
        // The rectangle's y values are formatted here too, but the results are not stored, so
        // the foci keep their own texts.
        if (decimalDigits(boxTop) > 3) {
            LatexFormatter.formatDecimal(boxTop, df, LatexFormatter.newBuilder(""));
        }
        if (decimalDigits(boxBottom) > 3) {
            LatexFormatter.formatDecimal(boxBottom, df, LatexFormatter.newBuilder(""));
        }
        if (decimalDigits(h) > 3) {
            LatexFormatter.round(h, df, LatexFormatter.newBuilder(""));
        }
        if (decimalDigits(k3) > 3) {
            h6 = LatexFormatter.formatDecimal(k3, df, LatexFormatter.newBuilder(""));
        }
        // The texts above hold |value|, so a negative value gets its "-" back here. The
        // integer checks below still replace whole values with their own signed text.
        if (0.00 > focusRight) {
            h1g1a = LatexFormatter.prefixSign("-", h1g1a);
        }
        if (0.00 > focusLeft) {
            h2 = LatexFormatter.prefixSign("-", h2);
        }
        if (0.00 > vertexRight) {
            h3 = LatexFormatter.prefixSign("-", h3);
        }
        if (0.00 > vertexLeft) {
            h4 = LatexFormatter.prefixSign("-", h4);
        }
        if (0.00 > k3) {
            h6 = LatexFormatter.prefixSign("-", h6);
        }
        // A whole value is rebuilt from its integer part with its own sign, replacing the earlier
        // text; focusLeft = −3 gives "-3".
        if (LatexFormatter.fractionalPart(focusRight, Math.abs(focusRight)) == 0.00) {
            h1g1a = (focusRight > 0.00 ? LatexFormatter.newBuilder("") : LatexFormatter.newBuilder("-"))
                    .append((int) Math.abs(focusRight)).toString();
        }
        // h5 and h7 are the final texts for the left focus and the left vertex; h2 and h4 are only
        // their fallbacks when the value is not whole.
        String h5 = LatexFormatter.fractionalPart(focusLeft, Math.abs(focusLeft)) == 0.00
                ? (focusLeft > 0.00 ? LatexFormatter.newBuilder("") : LatexFormatter.newBuilder("-"))
                        .append((int) Math.abs(focusLeft)).toString()
                : h2;
        if (LatexFormatter.fractionalPart(vertexRight, Math.abs(vertexRight)) == 0.00) {
            h3 = (vertexRight > 0.00 ? LatexFormatter.newBuilder("") : LatexFormatter.newBuilder("-"))
                    .append((int) Math.abs(vertexRight)).toString();
        }
        String h7 = LatexFormatter.fractionalPart(vertexLeft, Math.abs(vertexLeft)) == 0.00
                ? (vertexLeft > 0.00 ? LatexFormatter.newBuilder("") : LatexFormatter.newBuilder("-"))
                        .append((int) Math.abs(vertexLeft)).toString()
                : h4;
        if (LatexFormatter.fractionalPart(boxTop, Math.abs(boxTop)) == 0.00) {
            (boxTop > 0.00 ? LatexFormatter.newBuilder("") : LatexFormatter.newBuilder("-"))
                    .append((int) Math.abs(boxTop)).toString();
        }
        if (LatexFormatter.fractionalPart(boxBottom, Math.abs(boxBottom)) == 0.00) {
            (boxBottom > 0.00 ? LatexFormatter.newBuilder("") : LatexFormatter.newBuilder("-"))
                    .append((int) Math.abs(boxBottom)).toString();
        }
        if (LatexFormatter.fractionalPart(h, Math.abs(h)) == 0.00) {
            StringBuilder hBuilder;
            int hWhole;
            if (h > 0.00) {
                hBuilder = LatexFormatter.newBuilder("");
                hWhole = (int) Math.abs(h);
            } else {
                hBuilder = LatexFormatter.newBuilder("");
                hWhole = (int) h;
            }
            hBuilder.append(hWhole).toString();
        }
        // Decimal de k
        if (LatexFormatter.fractionalPart(k3, Math.abs(k3)) == 0.00) {
            // A whole k replaces h6 with the plain signed integer, e.g. k3 = −2 gives "-2". The
            // int cast keeps the minus on the negative branch.
            StringBuilder kBuilder = LatexFormatter.newBuilder("");
            if (k3 > 0.00) {
                h6 = kBuilder.append((int) Math.abs(k3)).toString();
            } else {
                h6 = kBuilder.append((int) k3).toString();
            }
        }

        // h6 supplies the shared second coordinate of all four points, because both foci and both
        // vertices lie on the line y = k.
        final StringBuilder sb = LatexFormatter.newLatex(" $$\\small F(h+c,k)=(", h1g1a, ",", h6, ") , F'(h-c,k)=(");
        LatexFormatter.appendFour(sb, h5, ",", h6, ")$$ $$\\small V(h+a,k)=(");
        LatexFormatter.appendFour(sb, h3, ",", h6, ") , V'(h-a,k)=(");
        tv5.setText(LatexFormatter.latexText(sb, h7, ",", h6, ")$$  "));
        // The description repeats the four inputs exactly as typed, not as parsed, so "0,75" still
        // appears with its comma.
        LatexFormatter.appendAndShow(LatexFormatter.newBuilder("The data are \nC(").append(data[0]).append(";").append(data[1])
                .append("), a=").append(data[2]).append(" and , c="), data[3], descriptionView);

        // Rama izquierda
        final double[] x = new double[3000];
        final double[] y = new double[3000];
        final double[] y2 = new double[3000];
        // The left branch starts 2.4·a left of the center, and dx = 1.4·a is the gap from there to
        // the left vertex h − a. With h = 2 and a = 3: x[0] = −5.2 and dx = 4.2.
        x[0] = h - 2.4 * a2;
        final double dx = Math.abs(vertexLeft - x[0]);
        final double minusB2 = negB * b;
        final double a8b = (x[0] - h) * c9;
        y[0] = LatexFormatter.branchMax(x[0], h, a8b, aSquared, minusB2, k3);
        final double a8b1 = (x[0] - h) * c9;
        y2[0] = LatexFormatter.branchMin(x[0], h, a8b1, aSquared, minusB2, k3);

        for (int i = 1; i < 3000; i++) {
            // Each x is derived by LatexFormatter.nextStep from the previous x, dx and the count
            // 3000. The branch functions then give the two y values at that x from h, b², a², −b²
            // and k.
            x[i] = LatexFormatter.nextStep(3000, dx, 3000, x[i - 1]);
            final double a8b2 = (x[i] - h) * c9;
            y[i] = LatexFormatter.branchMax(x[i], h, a8b2, aSquared, minusB2, k3);
            final double a8b3 = (x[i] - h) * c9;
            y2[i] = LatexFormatter.branchMin(x[i], h, a8b3, aSquared, minusB2, k3);
        }
        // The last point of the second left series is set equal to the first's, so the two series
        // end on the same point.
        y2[3000 - 1] = y[3000 - 1];
        // Rama derecha
        final double[] x0 = new double[3000];
        final double[] y0a = new double[3000];
        final double[] y0b = new double[3000];
        // The right branch starts at the vertex h + a and reuses dx and the same step rule as the
        // left branch.
        x0[0] = vertexRight;
        final double a8b4 = (x0[0] - h) * c9;
        y0b[0] = LatexFormatter.branchMax(x0[0], h, a8b4, aSquared, minusB2, k3);
        final double a8b5 = (x0[0] - h) * c9;
        y0a[0] = LatexFormatter.branchMin(x0[0], h, a8b5, aSquared, minusB2, k3);
        // In this loop y0b takes the lower half and y0a the upper half, as the window below reads
        // them. At the vertex, point 0, both halves are k, so the order there does not matter.
        for (int i = 1; i < 3000; i++) {
            x0[i] = LatexFormatter.nextStep(3000, dx, 3000, x0[i - 1]);
            final double a8b6 = (x0[i] - h) * c9;
            y0b[i] = LatexFormatter.branchMin(x0[i], h, a8b6, aSquared, minusB2, k3);
            final double a8b7 = (x0[i] - h) * c9;
            y0a[i] = LatexFormatter.branchMax(x0[i], h, a8b7, aSquared, minusB2, k3);
        }
        y0b[0] = y0a[0];
        // Puntos de las asíntotas
        final double[] x1 = new double[20];
        final double[] y1a = new double[20];
        final double[] y1b = new double[20];
        x1[0] = x[0];
        final double slopeOffset = a1e1 * h;
        y1a[0] = x1[0] * a1e1 - slopeOffset + k3;
        final double negSlope = -a1e1;
        y1b[0] = x1[0] * negSlope + slopeOffset + k3;

        for (int i = 1; i < 20; i++) {
            // The step spans from the left branch's first x to the right branch's last x, so both
            // lines cover the full width of the curve.
            x1[i] = LatexFormatter.nextStep(20, x0[3000 - 1] - x[0], 20, x1[i - 1]);
            y1a[i] = x1[i] * a1e1 - slopeOffset + k3;
            y1b[i] = x1[i] * negSlope + slopeOffset + k3;
        }
        double originAxisSize = 0.0;
        if (Math.abs(h) > Math.abs(k3)) {
            originAxisSize = Math.abs(h);
        }
        if (Math.abs(k3) > Math.abs(h)) {
            originAxisSize = Math.abs(k3);
        }
        if (Math.abs(h) == 0.00) {
            originAxisSize = Math.abs(k3);
        }
        // Horizontal extent of series data
        final double hdif = Math.abs(x0[3000 - 1] - x[0]);
        // Vertical extent of series data
        final double vdif = Math.abs(y0a[3000 - 1] - y0b[3000 - 1]);
        final double firstX = x[0];
        double spare = -1.0;
        double vm;
        double maxY;
        double minY;
        double maxX;
        double minX;
        // When the whole drawing lies right of the y axis, the window starts at x = −1 so the
        // origin stays visible, and gy is the right branch's far x. In these groups both the width
        // and the height come from vm, the larger of the horizontal reach and the vertical extent,
        // so the picture is not stretched.
        if (firstX >= 0.00) {
            final double gy = x[0] + hdif;
            if (y0b[3000 - 1] >= 0.00) {
                vm = Math.abs(y0b[3000 - 1]) + vdif;
                final double candidate = gy >= vm ? gy : 0.00;
                if (!(vm > gy)) {
                    vm = candidate;
                }
                minX = -1.0;
                maxY = vm + -1.0 + 1.0;
                maxX = maxY;
                minY = -1.0;
            } else {
                vm = 0.00;
                minY = 0.00;
                minX = 0.00;
                maxY = 0.00;
                maxX = 0.00;
            }
            if (0.00 > y0a[3000 - 1]) {
                final double actualVdiff = Math.abs(y0a[3000 - 1]) + vdif;
                if (gy >= actualVdiff) {
                    vm = gy;
                }
                if (actualVdiff > gy) {
                    vm = actualVdiff;
                }
                maxX = vm + -1.0;
                minY = y0b[3000 - 1] - 1.0;
                maxY = minY + vm;
                minX = -1.0;
            }
            if (y0a[3000 - 1] > 0.00 && 0.00 > y0b[3000 - 1]) {
                if (gy >= vdif) {
                    vm = gy;
                }
                if (vdif > gy) {
                    vm = vdif;
                }
                maxX = -1.0 + vm;
                minY = y0b[3000 - 1] - 1.0;
                maxY = minY + vm;
                minX = -1.0;
            }
        } else {
            vm = 0.00;
            minX = 0.00;
            minY = 0.00;
            maxY = 0.00;
            maxX = 0.00;
        }
        // When the whole drawing lies left of the y axis, the window ends at x = 1 and reaches
        // left by vm plus 2. Each sign pattern of the right branch's last y values picks minY.
        if (0.00 > x0[3000 - 1]) {
            final double gy = Math.abs(x0[3000 - 1]) + hdif;
            if (y0b[3000 - 1] >= 0.00) {
                final double actualVdiff = Math.abs(y0b[3000 - 1]) + vdif;
                if (gy >= actualVdiff) {
                    vm = gy;
                }
                if (actualVdiff > gy) {
                    vm = actualVdiff;
                }
                maxY = -1.0 + vm + 1.0;
                minX = -(vm + 1.0 + 1.0);
                minY = -1.0;
                maxX = 1.0;
            }
            if (0.00 > y0a[3000 - 1]) {
                double actualVdiff = Math.abs(y0a[3000 - 1]) + vdif;
                if (gy >= actualVdiff) {
                    vm = gy;
                }
                if (!(actualVdiff > gy)) {
                    actualVdiff = vm;
                }
                minX = -(actualVdiff + 1.0 + 1.0);
                minY = y0b[3000 - 1] - 1.0;
                maxX = 1.0;
                maxY = minY + actualVdiff;
                vm = actualVdiff;
            }
            if (y0a[3000 - 1] > 0.00 && 0.00 > y0b[3000 - 1]) {
                if (gy >= vdif) {
                    vm = gy;
                }
                if (vdif > gy) {
                    vm = vdif;
                }
                minX = -(1.0 + vm + 1.0);
                minY = y0b[3000 - 1] - 1.0;
                maxY = minY + vm;
                maxX = 1.0;
            }
        }
        // When the drawing straddles the y axis, the window runs from one unit left of x[0] to
        // x[0] + hdif, the right branch's end.
        if (x0[3000 - 1] > 0.00 && 0.00 > x[0]) {
            if (y0b[3000 - 1] >= 0.00) {
                final double actualVdiff = Math.abs(y0b[3000 - 1]) + vdif;
                if (hdif >= actualVdiff) {
                    vm = hdif;
                }
                if (actualVdiff > hdif) {
                    vm = actualVdiff;
                }
                minX = x[0] - 1.0;
                maxX = minX + hdif + 1.0;
                maxY = -1.0 + vm + 1.0;
            } else {
                spare = minY;
            }
            if (0.00 > y0a[3000 - 1]) {
                final double actualVdiff = Math.abs(y0a[3000 - 1]) + vdif;
                if (hdif >= actualVdiff) {
                    vm = hdif;
                }
                if (actualVdiff > hdif) {
                    vm = actualVdiff;
                }
                minX = x[0] - 1.0;
                minY = y0b[3000 - 1] - 1.0;
                maxX = minX + hdif + 1.0;
                maxY = minY + vm;
            } else {
                minY = spare;
            }
            if (y0a[3000 - 1] > 0.00 && 0.00 > y0b[3000 - 1]) {
                // This amounts to the larger of vdif and hdif; vm is reached only when one of them
                // is NaN.
                final double range = !(vdif > hdif) ? hdif >= vdif ? hdif : vm : vdif;
                minX = x[0] - 1.0;
                maxX = minX + hdif + 1.0;
                minY = y0b[3000 - 1] - 1.0;
                maxY = minY + range;
            }
        }
        final GraphView graph = (GraphView) findViewById(R.id.graph);
        BaseSeries series;
        series = new LineGraphSeries<>(new DataPoint[0]);
        // Points go in in index order. GraphView's appendData requires each new x to be greater
        // than the previous one, and the cap of 1000000 keeps all 3000 points.
        for (int i = 0; i < 3000; i++) {
            series.appendData(new DataPoint(x[i], y[i]), true, 1000000);
        }
        graph.addSeries(series);
        series = new LineGraphSeries<>(new DataPoint[0]);
        for (int i = 0; i < 3000; i++) {
            series.appendData(new DataPoint(x[i], y2[i]), true, 1000000);
        }
        graph.addSeries(series);
        series = new LineGraphSeries<>(new DataPoint[0]);
        for (int i = 0; i < 3000; i++) {
            series.appendData(new DataPoint(x0[i], y0a[i]), true, 1000000);
        }
        graph.addSeries(series);
        series = new LineGraphSeries<>(new DataPoint[0]);
        for (int i = 0; i < 3000; i++) {
            series.appendData(new DataPoint(x0[i], y0b[i]), true, 1000000);
        }
        graph.addSeries(series);

        // The two asymptotes are drawn in two grey shades at thickness 2.
        LineGraphSeries asymptotes = new LineGraphSeries<>(new DataPoint[0]);
        for (int i = 0; i < 20; i++) {
            asymptotes.appendData(new DataPoint(x1[i], y1a[i]), true, 1000000);
        }
        graph.addSeries(asymptotes);
        asymptotes.setColor(Color.rgb(192, 192, 192));
        asymptotes.setThickness(2);
        asymptotes = new LineGraphSeries<>(new DataPoint[0]);
        for (int i = 0; i < 20; i++) {
            asymptotes.appendData(new DataPoint(x1[i], y1b[i]), true, 1000000);
        }
        graph.addSeries(asymptotes);
        asymptotes.setThickness(2);
        asymptotes.setColor(Color.rgb(169, 169, 169));
        // Rectángulo auxiliar
        LineGraphSeries extendedAxis = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(vertexLeft, boxBottom), new DataPoint(vertexRight, boxBottom)});
        // The auxiliary rectangle spans x from h − a to h + a and y from k − b to k + b. Its
        // horizontal sides are light blue and its vertical sides light red.
        graph.addSeries(extendedAxis);
        extendedAxis.setColor(Color.rgb(153, 153, 255));
        extendedAxis.setThickness(2);
        extendedAxis = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(vertexLeft, boxTop), new DataPoint(vertexRight, boxTop)});
        graph.addSeries(extendedAxis);
        extendedAxis.setColor(Color.rgb(153, 153, 255));
        extendedAxis.setThickness(2);
        extendedAxis = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(vertexLeft, boxBottom), new DataPoint(vertexLeft, boxTop)});
        graph.addSeries(extendedAxis);
        extendedAxis.setColor(Color.rgb(255, 153, 153));
        extendedAxis.setThickness(2);
        extendedAxis = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(vertexRight, boxBottom), new DataPoint(vertexRight, boxTop)});
        graph.addSeries(extendedAxis);
        extendedAxis.setColor(Color.rgb(255, 153, 153));
        extendedAxis.setThickness(2);

        // A series holding one point twice is how single markers are drawn. This one marks the
        // center, and its radius is set after the viewport calls.
        final LineGraphSeries center = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(h, k3), new DataPoint(h, k3)});
        graph.addSeries(center);
        // The origin is drawn as a dot of radius 10 so it stays visible as a reference.
        extendedAxis = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(0.0, 0.0), new DataPoint(0.0, 0.0)});
        graph.addSeries(extendedAxis);
        extendedAxis.setDrawDataPoints(true);
        extendedAxis.setDataPointsRadius(10f);

        // The right focus is a green dot; the left focus gets the same style in the chained call
        // below.
        extendedAxis = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(focusRight, k3), new DataPoint(focusRight, k3)});
        graph.addSeries(extendedAxis);
        extendedAxis.setDrawDataPoints(true);
        extendedAxis.setDataPointsRadius(10f);
        extendedAxis.setColor(Color.GREEN);
        // Foco izquierdo y límites de la vista
        LatexFormatter.setViewportMaxX(LatexFormatter.setViewportMinX(LatexFormatter.addPointSeries(graph,
                new LineGraphSeries<>(new DataPoint[]{new DataPoint(focusLeft, k3), new DataPoint(focusLeft, k3)}), true,
                10f, Color.GREEN), true, graph, minX), maxX, graph, true).setMinY(minY);
        // The bounds from the case analysis are applied through the chained LatexFormatter calls.
        // When none of the sign cases matched, minX, maxX, minY and maxY are all still 0.
        LatexFormatter.setViewportMaxY(graph, maxY, center, true);
        // The center marker is drawn at twice the radius of the focus and origin markers.
        center.setDataPointsRadius(20f);
    }

    @Override
    public void onResume() {
        super.onResume();
        showAdWithDelay();
    }

    /**
     * A normal launch passes through onStart and then onResume, so both calls here happen one
     * after the other.
     */
    @Override
    public void onStart() {
        super.onStart();
        showAdWithDelay();
    }

    /**
     * The value is turned into text with String.valueOf, and the count is measured from the index
     * of '.' using LatexFormatter.lengthFrom. Very large or very small doubles print in E
     * notation, e.g. 1.0E7, so the characters after the point then include the exponent.
     */
    public int decimalDigits(Double decimal) {
        String decimalString = String.valueOf(decimal);
        int decimalIndex = decimalString.indexOf('.');
        return (LatexFormatter.lengthFrom(decimalString, -1) - decimalIndex);


    }

    /**
     * This is Euclid's algorithm using Java's %, whose remainder takes the dividend's sign, so the
     * result can be negative: gcd(−5, 10) returns −5. gcd(0, 0) returns 0, and any caller dividing
     * by that result would throw.
     */
    public int gcd(int a, int b) {
        if (b == 0) {
            return a;
        }
        return gcd(b, a % b);
    }

    /**
     * The reload is posted 5–7 seconds later, with the extra delay chosen at random, and only
     * while interstitialAd.isLoaded() is true. It is called from onStart, onResume and the ad listener's
     * onAdClosed() callback, so the same reload can be scheduled more than once.
     */
    public final void showAdWithDelay() {
        final Random rand = new Random();
        // Nothing is scheduled while the ad is still loading or failed to load, and nothing here
        // retries later.
        if (interstitialAd.isLoaded()) {
            // A Handler created without a Looper uses the calling thread's, here the main thread
            // that runs the lifecycle callbacks, so loadAd runs on that thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdRequest adRequest = LatexFormatter.newAdRequest(interstitialAd);
                    interstitialAd.loadAd(adRequest);
                }
            }, 5000 + rand.nextInt(2000));
        }
    }
}
