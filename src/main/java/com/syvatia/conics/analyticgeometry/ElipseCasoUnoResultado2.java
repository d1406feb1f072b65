/*
 * Builds the result screen for an ellipse with a horizontal major axis from four strings passed in
 * the launching Intent: centre h and k, semi-major axis a and focal distance c. Each string is
 * parsed into an integer fraction; b is derived from a and c. The fractions and their decimal
 * values feed a series of MathView LaTeX texts: b, the standard form, an integer general form, the
 * eccentricity, and the foci, vertices and co-vertices. The same values are sampled into GraphView
 * series with a viewport sized around the centre and the origin. An interstitial ad is loaded in
 * onCreate and reloaded through loadInterstitial from onStart, onResume and the ad listener.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.syvatia.conics.util.ExactFractions;

import io.github.kexanie.library.MathView;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.Random;

public class ElipseCasoUnoResultado2 extends AppCompatActivity {

    public static final int ZERO = 0;
    /**
     * Created in onCreate, which runs before onStart and onResume, so loadInterstitial always
     * finds it set.
     */
    public InterstitialAd interstitialAd;

    // Converts "p/q" or a decimal number into a reduced {numerator, denominator} pair.
    public int[] parseFraction(String n) {
        // a[0] is the numerator and a[1] the denominator; the "p/q" branch keeps the two numbers
        // as written, so "2/4" stays 2 and 4.
        int[] a = new int[2];
        double b;
        if (n.contains("/")) {
            String[] parts = n.split("/");
            a[0] = Integer.parseInt(parts[0]);
            a[1] = Integer.parseInt(parts[1]);
        } else {
            if (n.contains(",")) {
                // Accepts a comma as the decimal separator, so "0,75" is read like "0.75".
                n = n.replace(',', '.');
            }
            b = Double.parseDouble(n);
            // Counts the digits after the decimal point. With no '.', indexOf is -1, so "5" gives
            // 0, and the value is not scaled, so it is read as 5/1.
            int decP = n.contains(".") ? n.length() - 1 - n.indexOf('.') : 0;
            int l = 1;
            // Scales value and denominator by ten once per decimal digit. Example "0.75": decP is
            // 2, b becomes 75.0 and l becomes 100.
            for (int i = 0; i < decP; i++) {
                b = b * (10);
                l = l * (10);
            }
            // Rounding absorbs binary error from the scaling, such as 0.1*10 not being exactly 1.
            int top = (int) Math.round(b);
            // Reduces by the gcd: 75/100 has gcd 25 and becomes 3/4. A zero value gives gcd(0, l)
            // = l, so "0.0" becomes 0/1.
            int r = gcd(top, l);
            top /= r;
            l /= r;
            String s = "" + top + "/" + l;
            // Re-enters through the "/" branch to turn the reduced text into the int pair.
            return parseFraction(s);
        }

        return a;
    }

    // Button to go back.
    public Button backButton;
    /**
     * Shows the raw input strings, filled at the end of onCreate.
     */
    public TextView dataView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.elipse_caso_uno_resultado2);

        // The screen draws its own back button, so the action bar is hidden.
        getSupportActionBar().hide();

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
                // Each closed ad triggers another reload attempt.
                loadInterstitial();
                // Code to be executed when the interstitial ad is closed.
            }
        });

        backButton = (Button) findViewById(R.id.btnatras);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts MainActivity as a new screen rather than finishing this one.
                Intent in = new Intent(ElipseCasoUnoResultado2.this, MainActivity.class);
                startActivity(in);
            }
        });

        dataView = (TextView) findViewById(R.id.textView0);
        TextView field = (TextView) findViewById(R.id.textView1);
        TextView textView2 = (TextView) findViewById(R.id.textView2);
        TextView textView3 = (TextView) findViewById(R.id.textView3);

        Bundle retrieveBundle = getIntent().getExtras();
        // The extras must hold a String array under "key" with at least four entries in the order
        // h, k, a, c, each in a form parseFraction accepts.
        String[] info = retrieveBundle.getStringArray("key");

        int[] arrayFH = parseFraction(info[0]);
        int[] arrayFK = parseFraction(info[1]);
        int[] arrayFa = parseFraction(info[2]);
        int[] arrayFc = parseFraction(info[3]);

        int mnh = arrayFH[0];
        int dnh = arrayFH[1];
        int mnk = arrayFK[0];
        int dnk = arrayFK[1];
        int mna = arrayFa[0];
        int dna = arrayFa[1];
        int mnc = arrayFc[0];
        int dnc = arrayFc[1];

        // Decimal values of the fractions.
        double h = (double) mnh / dnh;
        double k = (double) mnk / dnk;
        double a = (double) mna / dna;
        double c = (double) mnc / dnc;
        int mnaSquared = mna * mna;
        int dnaSquared = dna * dna;
        // a² is formed from the squared numerator and denominator, so whole or terminating values
        // stay exact for the display test below.
        double squareA = (double) mnaSquared / dnaSquared;
        double aSquared = a * a;

        // b = √(a² − c²). Example a=5, c=3 gives b=4. If |c| exceeds |a| the argument is negative
        // and Math.sqrt returns NaN, which then flows into the texts and the plot.
        double k_sqrt_b = Math.sqrt(aSquared - c * c);
        double bSquared = k_sqrt_b * k_sqrt_b;

        String trueb3 = (Math.abs(c)) + "";

        DecimalFormat decim = new DecimalFormat("0.000");
        if (decimalPlaces(c) > 3)
            trueb3 = decim.format(c);
        // Eccentricity c/a, shown further down.
        double ca = c / a;
        if ((Math.abs(c) - Math.floor(Math.abs(c))) == 0)
            trueb3 = "" + (int) Math.abs(c);

        String t1;
        // The standard form prints (y−k), so the sign is flipped: k=2 gives "-2.0" and k=−3 gives
        // "+3.0".
        if (k > 0) t1 = "-" + k;
        else t1 = "+" + Math.abs(k);

        String t2;
        if (h > 0) t2 = "-" + h;
        else t2 = "+" + Math.abs(h);

        String truek = t1;
        String trueh = t2;

        // decimalPlaces counts characters after the '.' of Double.toString, so 1/3 counts 16 and
        // is cut to "0.333" by the "0.000" pattern.
        if (decimalPlaces(h) > 3) {
            if (h > 0) trueh = "-" + decim.format(h);
            else trueh = "+" + decim.format(Math.abs(h));
        }

        if (decimalPlaces(k) > 3) {
            if (k > 0) truek = "-" + decim.format(k);
            else truek = "+" + decim.format(Math.abs(k));
        }

        String double_a = "" + a;
        String double_ka = "" + k_sqrt_b;
        if (decimalPlaces(a) > 3) double_a = decim.format(a);
        if (decimalPlaces(k_sqrt_b) > 3) double_ka = decim.format(k_sqrt_b);
        if (decimalPlaces(a) == 0) double_a = "" + (int) Math.abs(a);
        if (decimalPlaces(a) == 0) double_a = "" + (int) Math.abs(a);

        // These two texts are the denominators a² and b² of the standard form.
        String double_c = "" + squareA;
        String double_b = "" + bSquared;
        if (decimalPlaces(squareA) > 3) double_c = decim.format(squareA);
        if (decimalPlaces(bSquared) > 3) double_b = decim.format(bSquared);

        // Whole values are printed without ".0"; this runs after the three-place trimming and
        // overrides it, so h=2.0 ends as "-2".
        if ((Math.abs(h) - Math.floor(Math.abs(h))) == 0) {
            if (h > 0) {
                trueh = "-" + (int) Math.abs(h);
            } else {
                trueh = "+" + (int) Math.abs(h);
            }
        }
        if ((Math.abs(k) - Math.floor(Math.abs(k))) == 0) {
            if (k > 0) {
                truek = "-" + (int) Math.abs(k);
            } else {
                truek = "+" + (int) Math.abs(k);
            }
        }
        // Same whole-number cleanup for the denominators: a²=25.0 is shown as "25".
        if (squareA - Math.floor(squareA) == 0) {
            double_c = "" + (int) Math.abs(squareA);
        }
        if (bSquared - Math.floor(bSquared) == 0) {
            double_b = "" + (int) Math.abs(bSquared);
        }


        MathView tv0 = (MathView) findViewById(R.id.tv0);
        MathView tv1 = (MathView) findViewById(R.id.tv1);
        MathView tv2 = (MathView) findViewById(R.id.tv2);
        MathView tv3 = (MathView) findViewById(R.id.tv3);
        MathView tv4 = (MathView) findViewById(R.id.tv4);


        tv0.setText("$$ b=" + double_ka + "$$");

        // The four cases are exclusive; a zero coordinate drops the shift, so (x−0)² is written as
        // x².
        if (h != 0 && k != 0) {
            tv1.setText("$$\\frac{(x" + trueh + ")^2}" + "{" + double_c + "}+\\frac{(y" + truek + ")^2}" + "{" + double_b + "}=1$$");
        }
        if (h != 0 && k == 0) {
            tv1.setText("$$\\frac{(x" + trueh + ")^2}" + "{" + double_c + "}+\\frac{y^2}" + "{" + double_b + "}=1$$");
        }
        if (h == 0 && k != 0) {
            tv1.setText("$$\\frac{x^2}" + "{" + double_c + "}+\\frac{(y" + truek + ")^2}" + "{" + double_b + "}=1$$");
        }
        if (h == 0 && k == 0) {
            tv1.setText("$$\\frac{x^2}" + "{" + double_c + "}+\\frac{y^2}" + "{" + double_b + "}=1$$");
        }

        // General form: integer coefficients of Ax^2 + By^2 + Cx + Dy + E = 0.
        long[] array_f_h3 = {(long) mnaSquared * dnc * dnc - (long) mnc * mnc * dnaSquared, (long) dnaSquared * dnc * dnc};
        long ic = array_f_h3[0];
        long id = array_f_h3[1];
        int dnhSquared = dnh * dnh;
        int dnkSquared = dnk * dnk;
        // Multiplies (x-h)²/a² + (y-k)²/b² = 1 through by every denominator, so all terms are
        // integers. Example h=1, k=2, a=5, c=3 gives b²=16 and 16x²+25y²-32x-100y-284=0.
        // The products are taken exactly and divided by their gcd before they are kept as long.
        BigInteger bigX2 = ExactFractions.product(dnaSquared, dnhSquared, dnkSquared, ic);
        // Each coefficient is the expanded term b²(x−h)² + a²(y−k)² − a²b² times the common factor
        // id·dna²·dnh²·dnk². Here the x term is −2h·b² times that factor.
        BigInteger bigX = ExactFractions.product(dnaSquared, -2, dnh, dnkSquared, ic, mnh);
        BigInteger bigY2 = ExactFractions.product(id, dnhSquared, dnkSquared, mnaSquared);
        BigInteger bigY = ExactFractions.product(id, -2, dnhSquared, dnk, mnaSquared, mnk);
        // Constant term: b²h² + a²k² − a²b², each piece scaled by the same common factor.
        BigInteger bigConstant = ExactFractions.product(id, dnhSquared, mnaSquared, mnk, mnk)
                .add(ExactFractions.product(dnaSquared, dnkSquared, ic, mnh, mnh))
                .subtract(ExactFractions.product(dnhSquared, dnkSquared, mnaSquared, ic));
        // BigInteger.gcd is never negative, so dividing by it keeps every sign. In the example
        // with all denominators 1 the five values are 16, −32, 25, −100, −284, with gcd 1.
        BigInteger common = bigX2.gcd(bigX).gcd(bigY2).gcd(bigY).gcd(bigConstant);
        long coefX2 = bigX2.divide(common).longValue();
        long coefX = bigX.divide(common).longValue();
        long coefY2 = bigY2.divide(common).longValue();
        long coefY = bigY.divide(common).longValue();
        long constant = bigConstant.divide(common).longValue();

        long divisor;
        // Only the linear terms that are not zero join the second gcd, and Math.abs keeps the
        // divisor positive so the signs of the terms survive the division.
        if (coefX != 0 && coefY != 0) {
            divisor = Math.abs(gcd(gcd(gcd(gcd(coefX2, coefY2), coefX), coefY), constant));
        } else {
            divisor = 1;
        }
        if (coefX != 0 && coefY == 0) {
            divisor = Math.abs(gcd(gcd(gcd(coefX2, coefY2), coefX), constant));
        }
        if (coefX == 0 && coefY != 0) {
            divisor = Math.abs(gcd(gcd(gcd(coefX2, coefY2), coefY), constant));
        }
        if (coefX == 0 && coefY == 0) {
            divisor = Math.abs(gcd(gcd(coefX2, coefY2), constant));
        }
        coefX2 /= divisor;
        coefY2 /= divisor;
        coefX /= divisor;
        coefY /= divisor;
        constant /= divisor;

        // A leading coefficient of 1 is left out, so 1x² prints as x².
        String x2Text = (coefX2 != 1) ? "" + coefX2 : "";
        String y2Text = (coefY2 != 1) ? "" + coefY2 : "";
        // Positive linear and constant terms get an explicit "+"; negatives already carry their
        // "-" from the number.
        String xText = (coefX > 0 ? "+" : "") + coefX;
        String yText = (coefY > 0 ? "+" : "") + coefY;
        String constText = (constant > 0 ? "+" : "") + constant;

        // As in the standard form, the x and y terms appear only for a non-zero h or k, and a zero
        // constant drops the constant term.
        if (h != 0 && k != 0) {
            if (constant != 0) {
                tv2.setText("$$" + x2Text + "x^2+" + y2Text + "y^2" + xText + "x" + yText + "y" + constText + "=0$$");
            } else {
                tv2.setText("$$" + x2Text + "x^2+" + y2Text + "y^2" + xText + "x" + yText + "y=0$$");
            }
        }
        if (h == 0 && k != 0) {
            if (constant != 0) {
                tv2.setText("$$" + x2Text + "x^2+" + y2Text + "y^2" + yText + "y" + constText + "=0$$");
            } else {
                tv2.setText("$$" + x2Text + "x^2+" + y2Text + "y^2" + yText + "y=0$$");
            }
        }
        if (h != 0 && k == 0) {
            if (constant != 0) {
                tv2.setText("$$" + x2Text + "x^2+" + y2Text + "y^2" + xText + "x" + constText + "=0$$");
            } else {
                tv2.setText("$$" + x2Text + "x^2+" + y2Text + "y^2" + xText + "x=0$$");
            }
        }
        if (h == 0 && k == 0) {
            // With a zero centre and a zero constant a fixed text is shown instead of an equation.
            tv2.setText(constant != 0 ? "$$" + x2Text + "x^2+" + y2Text + "y^2" + constText + "=0$$"
                    : "$$maaaaaal$$");
        }

        // Eccentricity.
        String eText = "" + ca;
        // Example a=5, c=3: ca is 0.6, one decimal, so it is shown as "0.6".
        if (decimalPlaces(ca) > 3) eText = decim.format(ca);
        tv3.setText("$$ e=" + eText + "$$");

        // Foci are (h±c, k), vertices (h±a, k) and co-vertices (h, k±b), since the major axis lies
        // along x.
        double f_muchomas = h + c;
        double f_muchomenos = h - c;
        double h_muchomas = h + a;
        double h_muchomenos = h - a;
        double v_muchomas = k + k_sqrt_b;
        double v_muchomenos = k - k_sqrt_b;

        String f_muchomas_str = f_muchomas + "";
        String f_muchomenos_str = f_muchomenos + "";
        String h_muchomas_str = h_muchomas + "";
        String h_muchomenos_str = h_muchomenos + "";
        String v_muchomas_str = v_muchomas + "";
        String v_muchomenos_str = v_muchomenos + "";
        String f_h_str = h + "";
        String f_k_str = k + "";

        if (decimalPlaces(f_muchomas) > 3) f_muchomas_str = decim.format(f_muchomas);
        if (decimalPlaces(f_muchomenos) > 3) f_muchomenos_str = decim.format(f_muchomenos);
        if (decimalPlaces(h_muchomas) > 3) h_muchomas_str = decim.format(h_muchomas);
        if (decimalPlaces(h_muchomenos) > 3) h_muchomenos_str = decim.format(h_muchomenos);
        if (decimalPlaces(v_muchomas) > 3) v_muchomas_str = decim.format(v_muchomas);
        if (decimalPlaces(v_muchomenos) > 3) v_muchomenos_str = decim.format(v_muchomenos);
        if (decimalPlaces(h) > 3) f_h_str = decim.format(h);
        if (decimalPlaces(k) > 3) f_k_str = decim.format(k);

        // A whole value is printed as an int with the sign taken from the test, so −4.0 becomes
        // "-4".
        if ((Math.abs(f_muchomas) - Math.floor(Math.abs(f_muchomas))) == 0) {
            if (f_muchomas > 0) {
                f_muchomas_str = "" + (int) Math.abs(f_muchomas);
            } else {
                f_muchomas_str = "-" + (int) Math.abs(f_muchomas);
            }
        }
        if ((Math.abs(f_muchomenos) - Math.floor(Math.abs(f_muchomenos))) == 0) {
            if (f_muchomenos > 0) {
                f_muchomenos_str = "" + (int) Math.abs(f_muchomenos);
            } else {
                f_muchomenos_str = "-" + (int) Math.abs(f_muchomenos);
            }
        }
        if ((Math.abs(h_muchomas) - Math.floor(Math.abs(h_muchomas))) == 0) {
            if (h_muchomas > 0) {
                h_muchomas_str = "" + (int) Math.abs(h_muchomas);
            } else {
                h_muchomas_str = "-" + (int) Math.abs(h_muchomas);
            }
        }
        if ((Math.abs(h_muchomenos) - Math.floor(Math.abs(h_muchomenos))) == 0) {
            if (h_muchomenos > 0) {
                h_muchomenos_str = "" + (int) Math.abs(h_muchomenos);
            } else {
                h_muchomenos_str = "-" + (int) Math.abs(h_muchomenos);
            }
        }
        if ((Math.abs(v_muchomas) - Math.floor(Math.abs(v_muchomas))) == 0) {
            if (v_muchomas > 0) {
                v_muchomas_str = "" + (int) Math.abs(v_muchomas);
            } else {
                v_muchomas_str = "-" + (int) Math.abs(v_muchomas);
            }
        }
        if ((Math.abs(v_muchomenos) - Math.floor(Math.abs(v_muchomenos))) == 0) {
            if (v_muchomenos > 0) {
                v_muchomenos_str = "" + (int) Math.abs(v_muchomenos);
            } else {
                v_muchomenos_str = "-" + (int) Math.abs(v_muchomenos);
            }
        }
        // Unlike trueh and truek, these keep the coordinate's own sign because they are printed
        // inside point pairs.
        if ((Math.abs(h) - Math.floor(Math.abs(h))) == 0) {
            if (h > 0) {
                f_h_str = "" + (int) Math.abs(h);
            } else {
                f_h_str = "" + (int) h;
            }
        }
        if ((Math.abs(k) - Math.floor(Math.abs(k))) == 0) {
            if (k > 0) {
                f_k_str = "" + (int) Math.abs(k);
            } else {
                f_k_str = "" + (int) k;
            }
        }

        // Three display lines: foci, vertices and co-vertices, each pair sharing the centre's k or
        // h.
        String response = " $$\\small F(h+c,k)=(" + f_muchomas_str + "," + f_k_str + ") , F'(h-c,k)=(" + f_muchomenos_str + "," + f_k_str + ")$$ $$\\small A(h+a,k)=(" + h_muchomas_str + "," + f_k_str + ") , A'(h-a,k)=(" + h_muchomenos_str + "," + f_k_str + ")$$  $$\\small B(h,k+b)=(" + f_h_str + "," + v_muchomas_str + ") , B'(h,k-b)=(" + f_h_str + "," + v_muchomenos_str + ")$$ ";
        tv4.setText(response);

        // Second text which gives informational data.
        dataView.setText("The data are \nC(" + info[0] + ";" + info[1] + "), a=" + info[2] +" and , c=" + info[3]);

        // Sample the upper and lower halves of the ellipse from h-a to h+a.
        int t1_size = 1000;
        // The 1000 samples start at x = h − a and step 2a/1000, so the last lies just short of h +
        // a. For a=5 the step is 0.01.
        double[] t = new double[1000];
        double[] posITFy = new double[1000];
        double[] negITFy = new double[1000];
        t[0] = h_muchomenos;
        double t1_num = (t[0] - h) * bSquared;
        // Solves (x−h)²/a² + (y−k)²/b² = 1 for y: k ± √(b² − (x−h)²·b²/a²). At t[0] = h − a the
        // root is 0, so both halves start at k.
        posITFy[0] = k + Math.sqrt(bSquared - t1_num * (t[0] - h) / aSquared);
        negITFy[0] = k - Math.sqrt(bSquared - t1_num * (t[0] - h) / aSquared);

        for (int i = 1; i < t1_size; i++) {
            t[i] = t[i - 1] + (a * 2.0) / (double) t1_size;
            t1_num = (t[i] - h) * bSquared;
            posITFy[i] = k + Math.sqrt(bSquared - t1_num * (t[i] - h) / aSquared);
            negITFy[i] = k - Math.sqrt(bSquared - t1_num * (t[i] - h) / aSquared);
        }
        // Sets the last lower sample to the last upper y, so the two halves end at the same point.
        negITFy[t1_size - 1] = posITFy[t1_size - 1];

        double min_f1f2;
        // These tests leave min_f1f2 as the larger of |h| and |k|: h=1, k=2 gives 2.
        if (Math.abs(h) >= Math.abs(k)) min_f1f2 = Math.abs(h);
        else min_f1f2 = 0;
        if (Math.abs(k) > Math.abs(h)) min_f1f2 = Math.abs(k);
        if (Math.abs(h) == 0 && Math.abs(k) == 0) min_f1f2 = 0;

        // Viewport bounds depending on the quadrant of the center.
        double minX, maxX, minY, maxY;
        // Each bound extends 1.4a past the ellipse and keeps the origin in view. Example h=1, k=2,
        // a=5: min_f1f2 is 2, x runs from −7 to 9 and y copies it.
        if (h > 0) {
            minX = a * -1.4;
            maxX = min_f1f2 + a * 1.4;
            if (k > 0) {
                minY = minX;
                maxY = maxX;
            } else {
                minY = 0;
                maxY = 0;
            }
            if (0 > k) {
                minY = -min_f1f2 - a * 1.4;
                maxY = a * 1.4;
            }
            if (0 == k) {
                minY = min_f1f2 * -0.5 - a * 1.4;
                maxY = min_f1f2 * 0.5 + a * 1.4;
            }
        } else {
            // Zero defaults for h ≤ 0; the negative and zero cases below always overwrite them.
            minX = 0;
            maxX = 0;
            minY = 0;
            maxY = 0;
        }
        if (0 > h) {
            maxX = a * 1.4;
            // Mirror of the positive case: the margin is 1.4a on the right and the centre's
            // distance plus margin on the left.
            minX = -min_f1f2 - maxX;
            if (k > 0) {
                minY = a * -1.4;
                maxY = min_f1f2 + maxX;
            }
            if (0 > k) {
                minY = minX;
                maxY = maxX;
            }
            if (0 == k) {
                minY = min_f1f2 * -0.5 - maxX;
                maxY = min_f1f2 * 0.5 + maxX;
            }
        }
        if (0 == h) {
            double margin = 1.4 * a;
            // A centre on the y axis gets an x range symmetric about 0, widened by half of |k|.
            minX = -0.5 * min_f1f2 - margin;
            maxX = 0.5 * min_f1f2 + margin;
            if (k > 0) {
                minY = a * -1.4;
                maxY = min_f1f2 + margin;
            }
            if (0 > k) {
                minY = -min_f1f2 - margin;
                maxY = margin;
            }
            if (0 == k) {
                minY = minX;
                maxY = maxX;
            }
        }

        GraphView graph = (GraphView) findViewById(R.id.graph);
        LineGraphSeries<DataPoint> plot1 = new LineGraphSeries<>(new DataPoint[0]);
        for (int i = 0; i < t1_size; i++) {
            // t grows with i, so the points arrive in ascending x order as the series expects.
            plot1.appendData(new DataPoint(t[i], posITFy[i]), true, 1000000);
        }
        graph.addSeries(plot1);

        LineGraphSeries<DataPoint> plot2 = new LineGraphSeries<>(new DataPoint[0]);
        for (int i = 0; i < t1_size; i++) {
            plot2.appendData(new DataPoint(t[i], negITFy[i]), true, 1000000);
        }
        graph.addSeries(plot2);

        // plot3: center.
        LineGraphSeries<DataPoint> plot3 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(h, k),
                new DataPoint(h, k)
        });
        graph.addSeries(plot3);

        // plot4: origin.
        LineGraphSeries<DataPoint> plot4 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(0.0, 0.0),
                new DataPoint(0.0, 0.0),
        });
        graph.addSeries(plot4);
        // The origin marker is drawn at half the radius of the centre and focus markers.
        plot4.setDrawDataPoints(true);
        plot4.setDataPointsRadius(10.0F);

        // plot5: focus F.
        LineGraphSeries<DataPoint> plot5 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(f_muchomas, k),
                new DataPoint(f_muchomas, k),
        });
        graph.addSeries(plot5);
        plot5.setDrawDataPoints(true);
        plot5.setDataPointsRadius(20.0F);
        // Both foci use the same green marker.
        plot5.setColor(Color.GREEN);

        // plot6: focus F'.
        LineGraphSeries<DataPoint> plot6 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(f_muchomenos, k),
                new DataPoint(f_muchomenos, k),
        });
        graph.addSeries(plot6);
        plot6.setDrawDataPoints(true);
        plot6.setDataPointsRadius(20.0F);
        plot6.setColor(Color.GREEN);

        // Manual bounds make the viewport use the values computed above instead of fitting the
        // series.
        graph.getViewport().setXAxisBoundsManual(true);
        graph.getViewport().setMinX(minX);
        graph.getViewport().setMaxX(maxX);
        graph.getViewport().setYAxisBoundsManual(true);
        graph.getViewport().setMinY(minY);
        graph.getViewport().setMaxY(maxY);
        // The centre's marker settings are applied after the viewport and still take effect on the
        // same series.
        plot3.setDrawDataPoints(true);
        plot3.setDataPointsRadius(20.0F);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both onStart and onResume request a reload, so returning to the screen can schedule
        // another load.
        loadInterstitial();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadInterstitial();
    }

    /**
     * Counts characters after the '.' in Double.toString; 2.5 gives 1 and 2.0 also gives 1, since
     * that form always shows a decimal.
     */
    public int decimalPlaces(Double dec) {
        String test = String.valueOf(dec);
        return (int) test.length() - 1 - (int) test.indexOf('.');
    }

    /**
     * Recursive Euclid: gcd(75, 100) goes to gcd(100, 75), gcd(75, 25), gcd(25, 0) and returns 25.
     * The result takes its sign from the operands.
     */
    public int gcd(int p, int q) {
        if (q == 0) return p;
        return gcd(q, p % q);
    }

    // The long coefficients' gcd calls reach ExactFractions.gcd through this overload.
    private long gcd(long p, long q) {
        return ExactFractions.gcd(p, q);
    }

    /**
     * Only acts when an ad is already loaded. It then requests a new one after a random 5000 to
     * 6999 ms delay, since nextInt(2000) yields 0 to 1999.
     */
    public final void loadInterstitial() {
        Random rand = new Random();
        if (interstitialAd.isLoaded())
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            AdRequest adRequest = new AdRequest.Builder().build();
                            interstitialAd.loadAd(adRequest);
                        }
                    },
                    rand.nextInt(2000) + 5000);
    }
}
