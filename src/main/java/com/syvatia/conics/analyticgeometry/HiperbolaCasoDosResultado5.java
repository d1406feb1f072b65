/*
 * Computes and displays a hyperbola with a vertical transverse axis from a center (h, k), a
 * semi-axis b and an eccentricity e, passed in as four strings under the extra "key". onCreate
 * turns each string into a {numerator, denominator} pair with parseFraction and derives a = b/√(e²
 * − 1) and c = e·a as doubles. From these it writes LaTeX into MathViews for the canonical
 * equation, the general equation, c, the asymptotes, and the foci and vertices. The general
 * equation's coefficients are computed exactly in BigInteger from the integer pairs. It then
 * samples both branches and both asymptotes at 1000 x values, picks a viewport and plots them on a
 * GraphView together with the rectangle, center, origin and foci, while an interstitial ad is
 * loaded in onCreate and reloaded through loadAd.
 */
package com.syvatia.conics.analyticgeometry;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.BaseSeries;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import com.syvatia.conics.util.ExactFractions;
import com.syvatia.conics.util.LatexFormatter;

import io.github.kexanie.library.MathView;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.Random;

/**
 * All of the computation and drawing happens in onCreate. Between callbacks the class keeps only
 * the ad and the two views as fields, and it calls gcd and decimalPlaces as helpers throughout.
 */
public class HiperbolaCasoDosResultado5 extends AppCompatActivity {
    public Button backButton;
    public TextView titleView;
    public static final int defaultIndex = 0;
    /**
     * Created and first loaded in onCreate, then read by loadAd. onStart and onResume run after
     * onCreate, so their loadAd calls find it already assigned.
     */
    public InterstitialAd interstitialAd;


    /**
     * Returns {numerator, denominator}. A decimal is scaled by 10 once per character after the
     * point, rounded, reduced by gcd and passed back through the "n/d" branch, so "2.5" becomes
     * 25/10 and then {5, 2}. A comma is read as the point, so "2,5" gives the same result. Without
     * a point, indexOf is -1 and the loop does not run, so "3" goes to 3/1, that is
     * {3, 1}. A negative decimal can leave the minus sign on the denominator: "-1.5" gives {3,
     * -2}, because gcd returns -5 there.
     */
    public int[] parseFraction(String input) {
        int[] frac = new int[2];
        if (input.contains("/")) {
            String split[] = input.split("/");
            // split cuts the text at every slash and only the first two pieces are read, so
            // "1/2/3" yields {1, 2}. A piece that is not an int, such as the "1.5" in "1.5/2",
            // makes Integer.parseInt throw NumberFormatException, and a denominator of 0 is
            // returned as it is.
            frac[0] = Integer.parseInt(split[0]);
            frac[1] = Integer.parseInt(split[1]);
            return frac;
        } else {
            if (input.contains(",")) {
                input = input.replace(',', '.');
            }
            // Double.parseDouble throws NumberFormatException on text it cannot read.
            double number = Double.parseDouble(input);
            int length = input.length();
            // With "0.25" the length is 4 and the point sits at index 1, so two digits follow and
            // the loop multiplies by 10 twice, giving 25 over 100.
            int intpart = input.contains(".") ? length - 1 - input.indexOf('.') : 0;
            int denominador = 1;
            for (int i = 0; i < intpart; i++) {
                denominador = denominador * 10;
                number = number * 10;
            }
            // Rounding brings the scaled double back to the nearest whole number, so a product
            // that lands a hair away from 25 still gives 25. Math.round returns a long, and the
            // int cast holds it only up to about 2.1 billion.
            int numerador = (int) Math.round(number);

            // A zero value still reduces: "0.0" gives 0 over 10, gcd(0, 10) calls gcd(10, 0) = 10,
            // and the result is {0, 1}.
            int mcd = gcd(numerador, denominador);

            numerador = numerador / mcd;
            denominador = denominador / mcd;

            String fraction = numerador + "/" + denominador;
            // The rebuilt text always contains a slash, so this call takes the first branch and
            // the recursion stops after one level.
            return parseFraction(fraction);
        }
    }

    /**
     * The order of steps matters here. The string array is parsed before any value is derived,
     * every text is built before it is placed in its MathView, and the viewport bounds are
     * computed from the sampled arrays before the graph receives them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hiperbola_caso_dos_resultado5);
        getSupportActionBar().hide();
        interstitialAd = new InterstitialAd(this);
        // LatexFormatter builds the request around the ad unit id string, and it is loaded once
        // here; every later request goes through loadAd.
        AdRequest adRequest = LatexFormatter.createAdRequest(interstitialAd, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd(adRequest);

        // Only onAdClosed does anything. Loaded and failed events are ignored, so this listener
        // does not retry a failed load.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                // loadAd schedules a new request only if isLoaded() is true at this moment.
                loadAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
        backButton = (Button) findViewById(R.id.btnatras);
        // The button starts MainActivity with a plain intent and does not finish this activity, so
        // this activity stays on the back stack beneath it.
        backButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(HiperbolaCasoDosResultado5.this, MainActivity.class);
                        startActivity(intent);
                    }
                });
        titleView = (TextView) findViewById(R.id.textView0);
        TextView dataView0 = (TextView) findViewById(R.id.textView1);
        TextView dataView2 = (TextView) findViewById(R.id.textView2);
        TextView dataView3 = (TextView) findViewById(R.id.textView3);
        // getExtras must return a bundle holding a String array under "key" with at least four
        // entries, read as h, k, b and e in that order. The title text built near the end prints
        // them in the same order.
        Bundle bundle = getIntent().getExtras();
        String[] myStringArray = bundle.getStringArray("key");

        // Each pair stays exact as {numerator, denominator}. The general equation is built from
        // these ints, while everything else uses the doubles derived next.
        int h[] = parseFraction(myStringArray[0]);
        int k[] = parseFraction(myStringArray[1]);
        int b[] = parseFraction(myStringArray[2]);
        int e[] = parseFraction(myStringArray[3]);

        int numh = h[0];
        int denh = h[1];
        int numk = k[0];
        int denk = k[1];
        int numb = b[0];
        int denb = b[1];
        int nume = e[0];
        int dene = e[1];

        double h1 = LatexFormatter.distance(numh, denh, numh, denh);
        double k1 = LatexFormatter.distance(numk, denk, numk, denk);
        double b1 = LatexFormatter.distance(numb, denb, numb, denb);
        double e1 = LatexFormatter.distance(nume, dene, nume, dene);
        // numb * numb and denb * denb are int products, so parts of b above 46340 in absolute
        // value wrap around before they reach LatexFormatter.
        double b2 = LatexFormatter.distance(numb * numb, denb * denb, numb * numb, denb * denb);
        // a = b / sqrt(e^2 - 1)
        double a1 = b1 / Math.sqrt(e1 * e1 - 1);
        // b en forma de fraccion
        int[] bFrac = b;
        // bFrac is the same array as b, so numbF and denbF equal numb and denb. With b1 = 3 and e1
        // = 1.25, e1² − 1 = 0.5625, whose root 0.75 gives a1 = 4, then r1 = 5 and h3 = 16. e1 = 1
        // divides by zero, and e1 < 1 takes the root of a negative number, which gives NaN.
        int numbF = bFrac[0];
        int denbF = bFrac[1];
        // c = e * a
        double r1 = e1 * a1;
        // a^2
        double h3 = a1 * a1;
        // Values whose decimalPlaces result is above 3 are rendered through this pattern with
        // three decimals, so 2.6666666666666665 becomes 2.667. dig0 is the zero that every
        // whole-number check below compares against.
        DecimalFormat formato = new DecimalFormat("0.000");
        double dig0 = 0;

        // The sign is the opposite of h1's, so the text reads as the term after x in (x − h): h1 =
        // 2 gets a leading "-" and h1 = −2 gets a "+". k1 gets the same treatment for (y − k).
        String hSigned = LatexFormatter.signedText(h1, h1 > 0.0 ? LatexFormatter.newBuilder("-") : LatexFormatter.newBuilder("+"));
        StringBuilder signBuilder;
        if (k1 > 0.0) {
            signBuilder = LatexFormatter.newBuilder("-");
        } else {
            signBuilder = LatexFormatter.newBuilder("+");
        }
        String kSigned = LatexFormatter.signedText(k1, signBuilder);
        // A value with more than three decimals is replaced by its three-decimal form, keeping the
        // same inverted sign.
        String resultoA = decimalPlaces(h1) > 3
                ? LatexFormatter.appendValue(h1, formato, h1 > 0.0 ? LatexFormatter.newBuilder("-") : LatexFormatter.newBuilder("+"))
                : hSigned;
        String resultkA = decimalPlaces(k1) > 3
                ? LatexFormatter.appendValue(k1, formato, k1 > 0.0 ? LatexFormatter.newBuilder("-") : LatexFormatter.newBuilder("+"))
                : kSigned;

        String resulta = LatexFormatter.signedText(a1, LatexFormatter.newBuilder(""));
        LatexFormatter.newBuilder("").append(Math.abs(b1)).toString();
        if (decimalPlaces(a1) > 3) {
            resulta = LatexFormatter.appendValue(a1, formato, LatexFormatter.newBuilder(""));
        }

        if (decimalPlaces(b1) > 3) {
            LatexFormatter.N(b1, formato, LatexFormatter.newBuilder(""));
        }

        if (decimalPlaces(a1) == 0) {
            resulta = LatexFormatter.newBuilder("").append((int) Math.abs(a1)).toString();
        }
        if (decimalPlaces(a1) == 0) {
            resulta = LatexFormatter.newBuilder("").append((int) Math.abs(a1)).toString();
        }

        // h3 is a² and b2 is b², the two denominators of the canonical equation.
        String a2Text = LatexFormatter.signedText(h3, LatexFormatter.newBuilder(""));
        String result3 = LatexFormatter.signedText(b2, LatexFormatter.newBuilder(""));
        String result2 = decimalPlaces(h3) > 3 ? LatexFormatter.appendValue(h3, formato, LatexFormatter.newBuilder("")) : a2Text;
        if (decimalPlaces(b2) > 3) {
            result3 = LatexFormatter.appendValue(b2, formato, LatexFormatter.newBuilder(""));
        }

        // When LatexFormatter.difference reports zero, the text is rebuilt as the inverted sign
        // followed by (int)|h1|. The cast truncates toward zero.
        if (LatexFormatter.difference(h1, Math.abs(h1)) == dig0) {
            resultoA = (h1 > 0.0 ? LatexFormatter.newBuilder("-") : LatexFormatter.newBuilder("+")).append((int) Math.abs(h1)).toString();
        }

        if (LatexFormatter.difference(k1, Math.abs(k1)) == dig0) {
            resultkA = (k1 > 0.0 ? LatexFormatter.newBuilder("-") : LatexFormatter.newBuilder("+")).append((int) Math.abs(k1)).toString();
        }

        // A whole a² such as 16.0 passes h3 − floor(h3) == 0 and prints as 16. Any fractional
        // part, even one left by binary rounding, keeps the earlier text.
        if (h3 - Math.floor(h3) == dig0) {
            result2 = LatexFormatter.newBuilder("").append((int) Math.abs(h3)).toString();
        }

        if (b2 - Math.floor(b2) == dig0) {
            result3 = LatexFormatter.newBuilder("").append((int) Math.abs(b2)).toString();
        }

        // Because the signs are inverted, a center at h = 2, k = −1 with whole coordinates shows
        // as "h:-2  k:+1".
        String mensaje = "h:" + resultoA + "  k:" + resultkA;
        Context context = getApplicationContext();
        int duration = Toast.LENGTH_SHORT;

        Toast toast = Toast.makeText(context, mensaje, duration);
        toast.show();


        // The variable names are offset from the layout ids. tv31 is R.id.tv0 and shows a, and tv0
        // is R.id.tv1 and shows the canonical equation. The rest show, in order, the general
        // equation (tv1), the focal distance (tv2), the asymptotes (tv3), and the foci and
        // vertices (tv4).
        MathView tv31 = (MathView) findViewById(R.id.tv0);
        MathView tv0 = (MathView) findViewById(R.id.tv1);
        MathView tv1 = (MathView) findViewById(R.id.tv2);
        MathView tv2 = (MathView) findViewById(R.id.tv3);
        MathView tv3 = (MathView) findViewById(R.id.tv4);
        MathView tv4 = (MathView) findViewById(R.id.tv5);

        LatexFormatter.setLatex("$$ a=", resulta, "$$", tv31);

        // ecuacion canonica
        if (k1 != 0.0 && h1 != 0.0) {
            // The four branches are mutually exclusive by whether h1 and k1 are exactly 0.0, and a
            // zero coordinate drops its shift. With h = 2, k = −1, a² = 16 and b² = 9 this branch
            // gives \frac{(y+1)^2}{16}-\frac{(x-2)^2}{9}=1, with the y term first because the
            // transverse axis is vertical.
            tv0.setText(LatexFormatter.concat(LatexFormatter.builderOf("$$\\frac{(y", resultkA, ")^2}{", result2, "}-\\frac{(x"),
                    resultoA, ")^2}{", result3, "}=1$$"));
        }

        if (k1 != 0.0 && h1 == 0.0) {
            LatexFormatter.setLatexBuilder(LatexFormatter.builderOf("$$\\frac{(y", resultkA, ")^2}{",
                    result2, "}-\\frac{x^2}{"), result3, "}=1$$", tv0);
        }
        if (k1 == 0.0 && h1 != 0.0) {
            LatexFormatter.setLatexBuilder(LatexFormatter.builderOf("$$\\frac{y^2}{", result2, "}-\\frac{(x",
                    resultoA, ")^2}{"), result3, "}=1$$", tv0);
        }
        if (k1 == 0.0 && h1 == 0.0) {
            tv0.setText(LatexFormatter.joinStrings("$$\\frac{y^2}{", result2, "}-\\frac{x^2}{", result3, "}=1$$"));
        }

        // a^2 = b^2/(e^2-1) en forma de fraccion exacta, a partir de b y e tal como se escribieron
        int[] aSquaredFrac = {numb * numb * dene * dene, denb * denb * (nume * nume - dene * dene)};
        // With b = 3 and e = 5/4 the pair is {9·16, 1·(25 − 16)} = {144, 9}, that is, a² = 16. If
        // nume equals dene the denominator is 0.
        int numa2 = aSquaredFrac[0];
        int dena2 = aSquaredFrac[1];
        // These int products wrap around without error if the numerators or denominators grow
        // large, which decimal inputs already do, so the coefficients shown are taken exactly below.
        int numbF2 = numbF * numbF;
        int denbF2 = denbF * denbF;
        int denh2 = denh * denh;
        int denk2 = denk * denk;

        // coeficientes de la ecuacion general
        int coefY2 = LatexFormatter.multiply(dena2, denh2, denk2, numbF2);
        int denbh2 = denbF2 * denh2;
        int coefX2 = denbh2 * denk2 * numa2;
        int linearY = LatexFormatter.multiplyTerms(dena2, -2, denk, denh2, numbF2, numk);
        int linearX = LatexFormatter.multiplyTerms(denbF2, -2, denk2, denh, numa2, numh);
        int constant = LatexFormatter.combineTerms(denh2, denk2, numa2, numbF2,
                LatexFormatter.multiplyAdd(dena2 * denh2, numbF2, numk * numk, LatexFormatter.multiply(-denbF2, denk2, numa2, numh * numh)));
        int mcd = 1;

        if (linearY != 0 && linearX != 0) {

            mcd = gcd(gcd(gcd(gcd(coefY2, coefX2), linearY), linearX), constant);
            mcd = Math.abs(mcd);

        }
        if (linearY != 0 && linearX == 0) {
            mcd = gcd(gcd(gcd(coefY2, coefX2), linearY), constant);
            mcd = Math.abs(mcd);

        }
        if (linearY == 0 && linearX != 0) {
            mcd = gcd(gcd(gcd(coefY2, coefX2), linearX), constant);
            mcd = Math.abs(mcd);

        }
        if (linearY == 0 && linearX == 0) {
            mcd = gcd(gcd(coefY2, coefX2), constant);
            mcd = Math.abs(mcd);

        }

        // In int, h = 0.1, k = 0.2, b = 2.9, e = 1.3 already wrap the products above around, so the
        // shown coefficients are the same products taken exactly from the typed numerators and
        // denominators, and divided by their gcd before they are kept as long.
        BigInteger bigANum = ExactFractions.product(numb, numb, dene, dene);
        BigInteger bigADen = ExactFractions.product(denb, denb, (long) nume * nume - (long) dene * dene);
        // Write a² = A/D, h = nh/dh, k = nk/dk and b = nb/db. These values are the coefficients of
        // D(y − k)²/A − db²(x − h)²/nb² = 1 multiplied through by A·nb²·dh²·dk². The y² term gets
        // D·nb²·dh²·dk² and the constant gets D·nb²·dh²·nk² − db²·A·dk²·nh² − A·nb²·dh²·dk². bigX2
        // and bigX hold the x² and x coefficients with the opposite sign, which the negations
        // below undo.
        BigInteger bigY2 = ExactFractions.product(denh, denh, denk, denk, numbF, numbF).multiply(bigADen);
        BigInteger bigX2 = ExactFractions.product(denbF, denbF, denh, denh, denk, denk).multiply(bigANum);
        BigInteger bigY = ExactFractions.product(-2, denk, denh, denh, numbF, numbF, numk).multiply(bigADen);
        BigInteger bigX = ExactFractions.product(denbF, denbF, -2, denk, denk, denh, numh).multiply(bigANum);
        BigInteger bigConstant = ExactFractions.product(denh, denh, numbF, numbF, numk, numk).multiply(bigADen)
                .subtract(ExactFractions.product(denbF, denbF, denk, denk, numh, numh).multiply(bigANum))
                .subtract(ExactFractions.product(denh, denh, denk, denk, numbF, numbF).multiply(bigANum));
        // With h = 2, k = −1, b = 3 and e = 5/4 the five values are 81, 144, 162, −576 and −1791.
        // Their gcd is 9, and the reduced, sign-corrected coefficients are 9, −16, 18, 64 and
        // −199, which is 9y² − 16x² + 18y + 64x − 199 = 0. BigInteger.gcd is never negative, so
        // dividing by it keeps every sign.
        BigInteger common = bigY2.gcd(bigX2).gcd(bigY).gcd(bigX).gcd(bigConstant);

        // Their exact gcd (common) is 0 only when every coefficient is 0, and the division then throws
        // ArithmeticException.
        long xx = bigY2.divide(common).longValue();
        // longValue keeps only the low 64 bits if a reduced coefficient does not fit in a long.
        long zz = -bigX2.divide(common).longValue();
        long yy = bigY.divide(common).longValue();
        long a6 = -bigX.divide(common).longValue();
        long b4 = bigConstant.divide(common).longValue();

        String x = "";
        String x1 = "";
        String x2 = "";
        String x3 = "";
        String x4 = "";
        // A y² coefficient of exactly 1 is left out, so it prints as "y^2" rather than "1y^2". The
        // other four always carry their number: positive ones get a "+" and zero prints as "0".
        if (xx != 1) {
            x = "" + xx;
        }
        if (zz > 0) {
            x1 = "+" + zz;
        } else {
            x1 = "" + zz;
        }
        if (yy > 0) {
            x2 = "+" + yy;
        } else {
            x2 = "" + yy;
        }
        if (a6 > 0) {
            x3 = "+" + a6;
        } else {
            x3 = "" + a6;
        }
        if (b4 > 0) {
            x4 = "+" + b4;
        } else {
            x4 = "" + b4;
        }

        // ecuacion general
        if (h1 != 0.0 && k1 != 0.0) {
            // The four cases follow the center: a zero h1 leaves out the x term and a zero k1
            // leaves out the y term. A zero constant b4 is also dropped before "=0". The worked
            // example prints $$9y^2-16x^2+18y+64x-199=0$$.
            StringBuilder generalBuilder = LatexFormatter.builderOf("$$", x, "y^2", x1, "x^2");
            if (b4 != 0) {
                LatexFormatter.appendTerms(generalBuilder, x2, "y", x3, "x");
                LatexFormatter.setLatexBuilder(generalBuilder, x4, "=0$$", tv1);
            } else {
                tv1.setText(LatexFormatter.concat(generalBuilder, x2, "y", x3, "x=0$$"));
            }
        }
        if (h1 != 0.0 && k1 == 0.0) {
            StringBuilder generalBuilder;
            if (b4 != 0) {
                generalBuilder = new StringBuilder();
                LatexFormatter.appendTerms(generalBuilder, "$$", x, "y^2", x1);
                LatexFormatter.appendTerms(generalBuilder, "x^2", x3, "x", x4);
                generalBuilder.append("=0$$");
            } else {
                generalBuilder = new StringBuilder();
                LatexFormatter.appendTerms(generalBuilder, "$$", x, "y^2", x1);
                LatexFormatter.appendRest(generalBuilder, "x^2", x3, "x=0$$");
            }
            tv1.setText(generalBuilder.toString());
        }
        if (h1 == 0.0 && k1 != 0.0) {
            StringBuilder generalBuilder = new StringBuilder();
            LatexFormatter.appendTerms(generalBuilder, "$$", x, "y^2", x1);
            if (b4 != 0) {
                LatexFormatter.appendTerms(generalBuilder, "x^2", x2, "y", x4);
                generalBuilder.append("=0$$");
            } else {
                LatexFormatter.appendRest(generalBuilder, "x^2", x2, "y=0$$");
            }
            tv1.setText(generalBuilder.toString());
        }


        if (h1 == 0.0 && k1 == 0.0) {
            // With both h1 and k1 at zero, only the two quadratic terms and a nonzero constant are
            // written.
            tv1.setText(b4 != 0 ? LatexFormatter.joinTail(LatexFormatter.builderOf("$$", x, "y^2", x1, "x^2"), x4, "=0$$") : "$$maaaaaal$$");
        }


        // distancia focal c
        String g1a = LatexFormatter.signedText(r1, LatexFormatter.newBuilder(""));
        if (decimalPlaces(r1) > 3) {
            g1a = LatexFormatter.appendValue(r1, formato, LatexFormatter.newBuilder(""));
        }

        double rr1 = (r1 / a1);
        String rr1Text = "" + rr1;

        if (decimalPlaces(rr1) > 3) {
            LatexFormatter.N(rr1, formato, LatexFormatter.newBuilder(""));
        }


        // The label shows √(a² + b²), but the value printed is r1 = e·a. The two agree because a²
        // = b²/(e² − 1) makes a² + b² = e²·a²; with a = 4 and b = 3, √25 = 5 = 1.25·4. Whole
        // values print as (int)|r1|.
        tv2.setText("$$c=\\sqrt{a^2+b^2}=" + (LatexFormatter.difference(r1, Math.abs(r1)) == dig0
                ? LatexFormatter.newBuilder("").append((int) Math.abs(r1)).toString() : g1a) + " $$");

        // asintotas
        double pendiente1 = a1 / b1;

        // Both asymptotes pass through the center (h, k) with slopes ±a/b, so their intercepts are
        // k ∓ a·h/b. With a = 4, b = 3, h = 2 and k = −1, yr = 8/3, yr1 = −11/3 and yr2 = 5/3, and
        // l1 at x = 2 gives 8/3 − 11/3 = −1.
        double yr = (a1 * h1) / b1;
        double yr1 = k1 - yr;

        double pendiente2 = -a1 / b1;

        double yr2 = yr + k1;

        String mb2 = LatexFormatter.signedText(pendiente1, LatexFormatter.newBuilder(""));
        String mb4 = LatexFormatter.signedText(yr1, LatexFormatter.newBuilder(""));
        String mb5 = LatexFormatter.signedText(pendiente2, LatexFormatter.newBuilder(""));
        String mb1 = LatexFormatter.signedText(yr2, LatexFormatter.newBuilder(""));


        if (decimalPlaces(pendiente1) > 3) {
            mb2 = LatexFormatter.appendValue(pendiente1, formato, LatexFormatter.newBuilder(""));
        }

        if (decimalPlaces(yr1) > 3) {
            mb4 = LatexFormatter.appendValue(yr1, formato, LatexFormatter.newBuilder(""));
        }
        if (decimalPlaces(pendiente2) > 3) {
            mb5 = LatexFormatter.appendValue(pendiente2, formato, LatexFormatter.newBuilder(""));
        }
        if (decimalPlaces(yr2) > 3) {
            mb1 = LatexFormatter.appendValue(yr2, formato, LatexFormatter.newBuilder(""));
        }


        // A negative slope gets its "-" here. A nonzero intercept always gets an explicit sign so
        // it reads as a term after "x", and a zero intercept becomes a blank so nothing like "+0"
        // is printed.
        if (0 > pendiente1) {
            mb2 = LatexFormatter.prependSign("-", mb2);
        }
        if (yr1 > 0) {
            mb4 = LatexFormatter.prependSign("+", mb4);
        }
        if (0 > yr1) {
            mb4 = LatexFormatter.prependSign("-", mb4);
        }
        if (0 == yr1) {
            mb4 = " ";
        }

        if (0 > pendiente2) {
            mb5 = LatexFormatter.prependSign("-", mb5);
        }
        if (yr2 > 0) {
            mb1 = LatexFormatter.prependSign("+", mb1);
        }
        if (0 > yr2) {
            mb1 = LatexFormatter.prependSign("-", mb1);
        }
        if (0 == yr2) {
            mb1 = " ";
        }

        // Each line is printed with its computed slope and intercept beside the symbolic form
        // written in terms of a, b, h and k.
        tv3.setText(LatexFormatter.concat(LatexFormatter.builderOf(" $$\\small  l1: y=", mb2, "x", mb4, " = \\frac{a}{b}x+(k-\\frac{ah}{b})$$ $$\\small l2: y="), mb5, "x", mb1, " = -\\frac{a}{b}x+(k+\\frac{ah}{b})$$  "));

        // focos y vertices
        double y3a = k1 + r1;
        // The foci are (h, k ± c) and the vertices (h, k ± a). In the worked example that gives
        // F(2, 4), F'(2, −6), V(2, 3) and V'(2, −5).
        double y3b = k1 - r1;
        double y4a = k1 + a1;
        double y4b = k1 - a1;
        double y4c = k1 + b1;
        double y4d = k1 - b1;
        String y3 = LatexFormatter.signedText(y3a, LatexFormatter.newBuilder(""));
        String y4 = LatexFormatter.signedText(y3b, LatexFormatter.newBuilder(""));
        String y1 = LatexFormatter.signedText(y4a, LatexFormatter.newBuilder(""));
        String y5 = LatexFormatter.signedText(y4b, LatexFormatter.newBuilder(""));
        String y6 = LatexFormatter.signedText(h1, LatexFormatter.appendNumber(y4d,
                LatexFormatter.appendNumber(y4c, LatexFormatter.newBuilder(""), ""), ""));
        LatexFormatter.newBuilder("").append(Math.abs(k1)).toString();


        if (decimalPlaces(y3a) > 3) {
            y3 = LatexFormatter.appendValue(y3a, formato, LatexFormatter.newBuilder(""));
        }
        if (decimalPlaces(y3b) > 3) {
            y4 = LatexFormatter.appendValue(y3b, formato, LatexFormatter.newBuilder(""));
        }
        if (decimalPlaces(y4a) > 3) {
            y1 = LatexFormatter.appendValue(y4a, formato, LatexFormatter.newBuilder(""));
        }
        if (decimalPlaces(y4b) > 3) {
            y5 = LatexFormatter.appendValue(y4b, formato, LatexFormatter.newBuilder(""));
        }
        if (decimalPlaces(y4c) > 3) {
            LatexFormatter.appendValue(y4c, formato, LatexFormatter.newBuilder(""));
        }
        if (decimalPlaces(y4d) > 3) {
            LatexFormatter.appendValue(y4d, formato, LatexFormatter.newBuilder(""));
        }
        if (decimalPlaces(h1) > 3) {
            y6 = LatexFormatter.appendValue(h1, formato, LatexFormatter.newBuilder(""));
        }
        if (decimalPlaces(k1) > 3) {
            LatexFormatter.N(k1, formato, LatexFormatter.newBuilder(""));
        }
        // The texts above hold |value|, so a negative value gets its "-" back here. The
        // integer checks below still replace whole values with their own signed text.
        if (0 > y3a) {
            y3 = LatexFormatter.prependSign("-", y3);
        }
        if (0 > y3b) {
            y4 = LatexFormatter.prependSign("-", y4);
        }
        if (0 > y4a) {
            y1 = LatexFormatter.prependSign("-", y1);
        }
        if (0 > y4b) {
            y5 = LatexFormatter.prependSign("-", y5);
        }
        if (0 > h1) {
            y6 = LatexFormatter.prependSign("-", y6);
        }
        // When the difference check passes, the text is rebuilt from the value's sign and
        // (int)|value|, replacing the text built above, so 4.0 prints as 4 and −6.0 as −6.
        if (LatexFormatter.difference(y3a, Math.abs(y3a)) == dig0) {
            y3 = (y3a > 0 ? LatexFormatter.newBuilder("") : LatexFormatter.newBuilder("-")).append((int) Math.abs(y3a)).toString();
        }
        if (LatexFormatter.difference(y3b, Math.abs(y3b)) == dig0) {
            y4 = (y3b > 0 ? LatexFormatter.newBuilder("") : LatexFormatter.newBuilder("-")).append((int) Math.abs(y3b)).toString();
        }
        if (LatexFormatter.difference(y4a, Math.abs(y4a)) == dig0) {
            y1 = (y4a > 0 ? LatexFormatter.newBuilder("") : LatexFormatter.newBuilder("-")).append((int) Math.abs(y4a)).toString();
        }
        if (LatexFormatter.difference(y4b, Math.abs(y4b)) == dig0) {
            y5 = (y4b > 0 ? LatexFormatter.newBuilder("") : LatexFormatter.newBuilder("-")).append((int) Math.abs(y4b)).toString();
        }
        if (LatexFormatter.difference(y4c, Math.abs(y4c)) == dig0) {
            (y4c > 0 ? LatexFormatter.newBuilder("") : LatexFormatter.newBuilder("-")).append((int) Math.abs(y4c)).toString();
        }
        if (LatexFormatter.difference(y4d, Math.abs(y4d)) == dig0) {
            (y4d > 0 ? LatexFormatter.newBuilder("") : LatexFormatter.newBuilder("-")).append((int) Math.abs(y4d)).toString();
        }
        if (LatexFormatter.difference(h1, Math.abs(h1)) == dig0) {
            y6 = LatexFormatter.newBuilder("").append(h1 > 0 ? (int) Math.abs(h1) : (int) h1).toString();
        }
        if (LatexFormatter.difference(k1, Math.abs(k1)) == dig0) {
            LatexFormatter.newBuilder("").append(k1 > 0 ? (int) Math.abs(k1) : (int) k1).toString();
        }
        // y6, the text for h, is the x coordinate of all four points, because the foci and
        // vertices all lie on the vertical line x = h.
        StringBuilder cadenaBuilder = LatexFormatter.builderOf(" $$\\small F(h,k+c)=(", y6, ",", y3, ") , F'(h,k-c)=(");
        LatexFormatter.appendTerms(cadenaBuilder, y6, ",", y4, ")$$ $$\\small V(h,k+a)=(");
        LatexFormatter.appendTerms(cadenaBuilder, y6, ",", y1, ") , V'(h,k-a)=(");
        tv4.setText(LatexFormatter.concat(cadenaBuilder, y6, ",", y5, ")$$  "));

        StringBuilder porBuilder = LatexFormatter.newBuilder("The data are \nC(").append(myStringArray[0]).append(";").append(myStringArray[1]).append("), b=").append(myStringArray[2]).append(" and , e=");
        LatexFormatter.setTextWith(porBuilder, myStringArray[3], titleView);
        // Five parallel arrays of 1000 samples share the index i: the x value, then both branches
        // and both asymptotes at that x.
        double xval[] = new double[1000];
        double yvalup[] = new double[1000];
        double yvaldown[] = new double[1000];
        double yvalr1[] = new double[1000];
        double yvalr2[] = new double[1000];
        // Sampling starts 2.4·a to the left of h, and xval1 = 4.8·a is the width handed to
        // nextValue on every step, together with the count 1000. With a = 4 and h = 2 the first x
        // is −7.6.
        xval[0] = h1 - a1 * 2.4d;
        double xval1 = 4.8d * a1;
        double dx0 = (xval[0] - h1) * h3;
        double dx0Squared = (xval[0] - h1) * dx0;
        double bSquared = b1 * b1;
        // Solving the canonical equation for y gives y = k ± a·√(1 + (x − h)²/b²). dx0Squared is
        // (x − h)²·a², so dividing it by b² and adding a² before the root yields the upper branch,
        // which equals k + a at x = h.
        yvalup[0] = Math.sqrt(dx0Squared / bSquared + h3) + k1;
        double dxLower0 = (xval[0] - h1) * h3;
        yvaldown[0] = LatexFormatter.curveLower(xval[0], h1, dxLower0, bSquared, h3, k1);
        yvalr1[0] = xval[0] * pendiente1 + yr1;
        yvalr2[0] = xval[0] * pendiente2 + yr2;

        for (int i = 1; i < 1000; ++i) {
            xval[i] = LatexFormatter.nextValue(1000, xval1, 1000, xval[i - 1]);
            double dxUpper = (xval[i] - h1) * h3;
            yvalup[i] = LatexFormatter.curveUpper(xval[i], h1, dxUpper, bSquared, h3, k1);
            double dxLower = (xval[i] - h1) * h3;
            yvaldown[i] = LatexFormatter.curveLower(xval[i], h1, dxLower, bSquared, h3, k1);
            yvalr1[i] = xval[i] * pendiente1 + yr1;
            yvalr2[i] = xval[i] * pendiente2 + yr2;
        }
        double max = 0.0;
        if (Math.abs(h1) > Math.abs(k1)) {
            max = Math.abs(h1);
        }
        if (Math.abs(k1) > Math.abs(h1)) {
            max = Math.abs(k1);
        }
        if (Math.abs(h1) == 0.0) {
            max = Math.abs(k1);
        }

        // limites de la ventana del grafico
        double xdistance = Math.abs(xval[999] - xval[0]);
        // xdistance is the sampled x span, and ydistance is the vertical gap between the two
        // branches at the last sample. The cases below take max as the larger extent and place the
        // bounds around it, usually with a margin of 1.
        double ydistance = Math.abs(yvalup[999] - yvaldown[999]);
        double fallbackMinY = -1.0;
        double maxy;
        double miny;
        double minx;
        double maxx;
        // This block covers samples that start at or right of zero, with sub-cases by where the
        // last branch points lie. Otherwise every bound starts at 0 and is left for the later
        // blocks to set.
        if (xval[0] >= 0.0) {
            double extentX = xdistance + xval[0];
            if (yvaldown[999] >= 0.0) {
                max = Math.abs(yvaldown[999]) + ydistance;
                // candidate is extentX when extentX is not below max. The check that follows
                // replaces max with it unless max exceeds extentX, so max ends as the larger of
                // the two.
                double candidate = extentX >= max ? extentX : 0.0;
                if (!(max > extentX)) {
                    max = candidate;
                }
                minx = -1.0;
                maxy = max + -1.0 + 1.0;
                maxx = maxy;
                miny = -1.0;
            } else {
                max = 0.0;
                miny = 0.0;
                minx = 0.0;
                maxy = 0.0;
                maxx = 0.0;
            }
            if (0.0 > yvalup[999]) {
                double extentY = Math.abs(yvalup[999]) + ydistance;
                if (extentX >= extentY) {
                    max = extentX;
                }
                if (extentY > extentX) {
                    max = extentY;
                }
                maxx = max + -1.0;
                miny = yvaldown[999] - 1.0;
                maxy = miny + max;
                minx = -1.0;
            }
            if (yvalup[999] > 0.0 && 0.0 > yvaldown[999]) {
                if (extentX >= ydistance) {
                    max = extentX;
                }
                if (ydistance > extentX) {
                    max = ydistance;
                }
                maxx = -1.0 + max;
                miny = yvaldown[999] - 1.0;
                maxy = miny + max;
                minx = -1.0;
            }
        } else {
            max = 0.0;
            miny = 0.0;
            minx = 0.0;
            maxy = 0.0;
            maxx = 0.0;
        }

        // This block covers samples lying entirely left of zero; the x window then ends at 1 and
        // begins at −(max + 2).
        if (0.0 > xval[999]) {
            double extentX = Math.abs(xval[999]) + xdistance;
            if (yvaldown[999] >= 0.0) {
                double extentY = Math.abs(yvaldown[999]) + ydistance;
                if (extentX >= extentY) {
                    max = extentX;
                }
                if (extentY > extentX) {
                    max = extentY;
                }
                maxy = -1.0 + max + 1.0;
                minx = -(max + 1.0 + 1.0);
                miny = -1.0;
                maxx = 1.0;
            }
            if (0.0 > yvalup[999]) {
                double extentY = Math.abs(yvalup[999]) + ydistance;
                if (extentX >= extentY) {
                    max = extentX;
                }
                // When extentY does not exceed extentX it is replaced by max, which is extentX
                // here. extentY therefore ends as the larger extent and sets both spans.
                if (!(extentY > extentX)) {
                    extentY = max;
                }
                minx = -(extentY + 1.0 + 1.0);
                miny = yvaldown[999] - 1.0;
                maxx = 1.0;
                maxy = miny + extentY;
                max = extentY;
            }
            if (yvalup[999] > 0.0 && 0.0 > yvaldown[999]) {
                if (extentX >= ydistance) {
                    max = extentX;
                }
                if (ydistance > extentX) {
                    max = ydistance;
                }
                minx = -(1.0 + max + 1.0);
                miny = yvaldown[999] - 1.0;
                maxy = miny + max;
                maxx = 1.0;
            }
        }

        // This block covers samples that cross zero. minx sits 1 to the left of the first sample,
        // and maxx lies max beyond it.
        if (xval[999] > 0.0 && 0.0 > xval[0]) {
            if (yvaldown[999] >= 0.0) {
                double extentY = Math.abs(yvaldown[999]) + ydistance;
                if (xdistance >= extentY) {
                    max = xdistance;
                }
                if (extentY > xdistance) {
                    max = extentY;
                }
                minx = xval[0] - 1.0;
                maxx = minx + max;
                maxy = -1.0 + max + 1.0;
            } else {
                // fallbackMinY holds the miny from before this block when the lower branch ends
                // below zero, and stays −1 otherwise. The upper-branch check then restores it
                // unless that case sets miny itself.
                fallbackMinY = miny;
            }
            if (0.0 > yvalup[999]) {
                double extentY = Math.abs(yvalup[999]) + ydistance;
                if (xdistance >= extentY) {
                    max = xdistance;
                }
                if (extentY > xdistance) {
                    max = extentY;
                }
                minx = xval[0] - 1.0;
                miny = yvaldown[999] - 1.0;
                maxx = minx + max;
                maxy = miny + max;
            } else {
                miny = fallbackMinY;
            }
            if (yvalup[999] > 0.0 && 0.0 > yvaldown[999]) {
                if (xdistance >= ydistance) {
                    max = xdistance;
                }
                // As above, ydistance is replaced by max when it is not the larger, so it ends as
                // the larger extent.
                if (!(ydistance > xdistance)) {
                    ydistance = max;
                }
                minx = xval[0] - 1.0;
                maxx = minx + ydistance;
                miny = yvaldown[999] - 1.0;
                maxy = miny + ydistance;
            }
        }


        GraphView graph = (GraphView) findViewById(R.id.graph);

        // rama superior
        BaseSeries<DataPoint> series0 = new LineGraphSeries<>(new DataPoint[0]);
        // appendData adds each sample with scrollToEnd set to true and a cap of 1000000 points,
        // far above the 1000 appended. GraphView expects the x values to arrive in ascending
        // order.
        for (int i = 0; i < 1000; ++i) {
            series0.appendData(new DataPoint(xval[i], yvalup[i]), true, 1000000);
        }
        graph.addSeries(series0);

        // rama inferior
        BaseSeries<DataPoint> series1 = new LineGraphSeries<>(new DataPoint[0]);
        for (int i = 0; i < 1000; ++i) {
            series1.appendData(new DataPoint(xval[i], yvaldown[i]), true, 1000000);
        }
        graph.addSeries(series1);

        // asintota 1
        LineGraphSeries<DataPoint> series2 = new LineGraphSeries<>(new DataPoint[0]);
        for (int i = 0; i < 1000; ++i) {
            series2.appendData(new DataPoint(xval[i], yvalr1[i]), true, 1000000);
        }
        graph.addSeries(series2);
        series2.setColor(Color.rgb(192, 192, 192));
        series2.setThickness(2);

        // asintota 2
        LineGraphSeries<DataPoint> series3 = new LineGraphSeries<>(new DataPoint[0]);
        for (int i = 0; i < 1000; ++i) {
            series3.appendData(new DataPoint(xval[i], yvalr2[i]), true, 1000000);
        }
        graph.addSeries(series3);


        series3.setThickness(2);
        series3.setColor(Color.rgb(169, 169, 169));

        // rectangulo: lado inferior
        LineGraphSeries<DataPoint> series4 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(h1 - b1, y4b),
                new DataPoint(h1 + b1, y4b)
        });
        // The four rectangle sides span x = h ± b and y = k ± a. Its corner-to-corner diagonals
        // have slopes ±a/b, so they lie on the two asymptotes.
        graph.addSeries(series4);
        series4.setColor(Color.rgb(255, 153, 153));
        series4.setThickness(2);

        // rectangulo: lado superior
        LineGraphSeries<DataPoint> series5 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(h1 - b1, y4a),
                new DataPoint(h1 + b1, y4a)
        });
        graph.addSeries(series5);
        series5.setColor(Color.rgb(255, 153, 153));
        series5.setThickness(2);

        // rectangulo: lado izquierdo
        LineGraphSeries<DataPoint> series6 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(h1 - b1, y4b),
                new DataPoint(h1 - b1, y4a)
        });
        graph.addSeries(series6);
        series6.setColor(Color.rgb(153, 153, 255));
        series6.setThickness(2);
        // rectangulo: lado derecho
        LineGraphSeries<DataPoint> series7 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(h1 + b1, y4b),
                new DataPoint(h1 + b1, y4a)
        });
        graph.addSeries(series7);
        series7.setColor(Color.rgb(153, 153, 255));
        series7.setThickness(2);
        // centro
        LineGraphSeries<DataPoint> series8 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(h1, k1),
                new DataPoint(h1, k1)
        });
        // Both points of each marker series are equal, so the series reduces to a single point
        // shown as its data-point dot. The center's radius is raised to 20 at the end, twice that
        // of the origin and foci.
        graph.addSeries(series8);


        // origen
        LineGraphSeries<DataPoint> series9 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(0.0, 0.0),
                new DataPoint(0.0, 0.0)
        });
        graph.addSeries(series9);
        series9.setDrawDataPoints(true);
        series9.setDataPointsRadius(10.0F);

        // foco superior
        LineGraphSeries<DataPoint> series10 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(h1, y3a),
                new DataPoint(h1, y3a)
        });
        graph.addSeries(series10);
        series10.setDrawDataPoints(true);
        series10.setDataPointsRadius(10.0F);
        series10.setColor(Color.GREEN);
        // foco inferior
        LineGraphSeries<DataPoint> series11 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(h1, y3b),
                new DataPoint(h1, y3b)
        });
        // The computed minx, maxx, miny and maxy become the graph's viewport through this chain.
        // The lower focus is passed to styleSeries with the same true, 10 and GREEN values that
        // style the upper focus.
        LatexFormatter.setLimits(LatexFormatter.setBoundary(LatexFormatter.styleSeries(graph, series11, true, 10.0F, Color.GREEN), true, graph, minx), maxx, graph, true).setMinY(miny);
        LatexFormatter.applyBound(graph, maxy, series8, true);


        series8.setDataPointsRadius(20.0F);


    }

    /**
     * onStart and onResume both call loadAd, so a launch runs it twice in a row. Each call
     * schedules a reload only if the ad is already loaded at that moment.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadAd();
    }

    @Override
    public void onStart() {
        super.onStart();
        loadAd();
    }

    /**
     * Measures the distance from the decimal point to the position
     * LatexFormatter.stringOffset(input, -1) returns, in Double.toString's text. Very large and
     * very small values are written in E notation, such as 1.0E-5, so the distance then spans the
     * exponent too.
     */
    public int decimalPlaces(Double number) {

        String input = String.valueOf(number);
        int lengthofdecimalpart = LatexFormatter.stringOffset(input, -1) - input.indexOf('.');
        return lengthofdecimalpart;
    }

    /**
     * Euclid's algorithm, by recursion: gcd(12, 18) → gcd(18, 12) → gcd(12, 6) → gcd(6, 0) = 6.
     * gcd(x, 0) returns x unchanged, so gcd(0, 0) is 0. Java's % keeps the dividend's sign, so
     * negative inputs can give a negative result.
     */
    public int gcd(int x, int y) {
        return (y == 0) ? x : gcd(y, x % y);
    }


    /**
     * Schedules a new request 5000 to 6999 ms later on a Handler for the calling thread's looper,
     * and only when the current ad reports isLoaded(). It never shows the ad, and it creates a new
     * Random on each call.
     */
    public final void loadAd() {
        final Random rand = new Random();
        if (interstitialAd.isLoaded()) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdRequest adRequest = LatexFormatter.buildAdRequest(interstitialAd);
                    interstitialAd.loadAd(adRequest);
                }
            }, (rand.nextInt(2000) + 5000));
        }
    }
}
