/*
 * Works out an ellipse with a vertical major axis from its center (h,k), semi-minor axis b and
 * eccentricity e, which arrive as four strings in the intent's "key" array. onCreate turns each
 * string into a numerator/denominator pair with parseFraction. It derives a = b/sqrt(1-e^2) and c
 * = e·a as doubles, then shows the formula for a, the canonical and general equations, c, and the
 * foci, vertices and minor-axis ends as LaTeX in MathViews, trimming numbers through decimalPlaces
 * and a three-decimal DecimalFormat. It also plots the curve and its key points in a GraphView.
 * Apart from that, the interstitial ad is requested again through scheduleInterstitial from
 * onStart, onResume and ad close.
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

import com.google.android.gms.ads.InterstitialAd;

import io.github.kexanie.library.MathView;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.Random;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.jjoe64.graphview.series.BaseSeries;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.syvatia.conics.util.ExactFractions;

public class ElipseCasoDosResultado5 extends AppCompatActivity {

    public Button btnatras;
    /**
     * Shared by onCreate and scheduleInterstitial; it is created in onCreate, which runs before
     * onStart and onResume, so the null check is not needed there.
     */
    public InterstitialAd interstitialAd;
    public TextView textView0;

    public static final int ZERO = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);


        setContentView(R.layout.elipse_caso_dos_resultado5);

        getSupportActionBar().hide();

        // Iniciamos el interstitial
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        // Only onAdClosed acts: closing an ad schedules the next request.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdClosed() {

                scheduleInterstitial();
            }
        });

        btnatras = (Button)findViewById(R.id.btnatras);
        btnatras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ElipseCasoDosResultado5.this, MainActivity.class);
                startActivity(intent);
            }
        }
        );

        GraphView graph = (GraphView) findViewById(R.id.graph);
        textView0 = (TextView) findViewById(R.id.textView0);
        TextView textView1 = (TextView) findViewById(R.id.textView1);
        TextView textView2 = (TextView) findViewById(R.id.textView2);
        TextView textView3 = (TextView) findViewById(R.id.textView3);

        Intent recibido = getIntent();
        Bundle bunAll = recibido.getExtras();
        // The intent must carry a string array under "key" with at least four entries, in the
        // order center x, center y, b, e.
        String[] datos = bunAll.getStringArray("key");

        // Each value becomes {numerator, denominator}; the exact integers feed the general
        // equation, while the doubles below feed display and plotting.
        int[] xAux = parseFraction(datos[0]);
        int[] yAux = parseFraction(datos[1]);
        int[] aAux = parseFraction(datos[2]);
        int[] eAux = parseFraction(datos[3]);


        int xNum = xAux[0];
        int xDen = xAux[1];
        int yNum = yAux[0];
        int yDen = yAux[1];
        int bNum = aAux[0];
        int bDen = aAux[1];
        int eNum = eAux[0];
        int eDen = eAux[1];

        double centerX = (double) xNum / (double) xDen;
        double centerY = (double) yNum / (double) yDen;
        double b = (double) bNum / (double) bDen;
        double e = (double) eNum / (double) eDen;
        // The squares are widened to long before multiplying, so a numerator such as 50000 does
        // not overflow int.
        long bNum2 = (long) bNum * bNum;
        long bDen2 = (long) bDen * bDen;
        double b2 = (double) bNum2 / (double) bDen2;

        // Semieje mayor a partir de b y la excentricidad
        double ll = b / Math.sqrt(1.0 - e * e);
        // Example: b=3, e=0.8 gives sqrt(0.36)=0.6, so a=5, a^2=25 and c=4. For a finite a, e must
        // lie in [0,1).
        double ll2 = ll * ll;
        double cc1 = e * ll;

        String cal = String.valueOf(cc1);
        // Used for any value whose String form has more than three digits after the point, e.g.
        // 1.41421356 shows as "1.414".
        DecimalFormat format = new DecimalFormat("0.000");

        if (decimalPlaces(cc1) > 3) {
            cal = format.format(cc1);
        }
        // x/|x|*|x| is x again, so this is x - (int)x, which is 0 only for a whole number. At 0.0
        // the division gives NaN, the cast gives 0, and the result is 0.0, so zero also counts as
        // whole.
        if (cc1 - (int) (cc1 / Math.abs(cc1) * Math.abs(cc1)) == 0.0) {
            cal = "" + (int) Math.abs(cc1);
        }

        // The sign is flipped because the number is written as (x - h): a center at 2 gives "x-2",
        // and a center at -2 gives "x+2".
        String sg1 = (centerX > 0.0 ? "-" : "+") + Math.abs(centerX);
        String sg2 = (centerY > 0.0 ? "-" : "+") + Math.abs(centerY);
        if (decimalPlaces(centerX) > 3) {
            sg1 = (centerX > 0.0 ? "-" : "+") + format.format(Math.abs(centerX));
        }
        if (decimalPlaces(centerY) > 3) {
            sg2 = (centerY > 0.0 ? "-" : "+") + format.format(Math.abs(centerY));
        }

        // a2os ends as an int string when a is whole, e.g. 5.0 gives "5", otherwise as the raw or
        // three-decimal value.
        String a2os = String.valueOf(ll);
        String.valueOf(Math.abs(b));
        if (decimalPlaces(ll) > 3) {
            a2os = format.format(ll);
        }
        if (decimalPlaces(b) > 3) {
            format.format(b);
        }
        if (decimalPlaces(ll) == 0) {
            a2os = "" + (int) Math.abs(ll);
        }
        if (decimalPlaces(ll) == 0) {
            a2os = "" + (int) Math.abs(ll);
        }

        // e2s holds a^2 and goes under the y term, c2s holds b^2 and goes under the x term,
        // because the major axis is vertical.
        String e2s = String.valueOf(ll2);
        String c2s = String.valueOf(b2);
        if (decimalPlaces(ll2) > 3) {
            e2s = format.format(ll2);
        }
        if (decimalPlaces(b2) > 3) {
            c2s = format.format(b2);
        }

        // A whole center replaces the formatted text with its int form, so 2.0 shows as "-2" in
        // (x-2).
        if (centerX - (int) (centerX / Math.abs(centerX) * Math.abs(centerX)) == 0.0) {

            sg1 = (centerX > 0.0 ? "-" : "+") + (int) Math.abs(centerX);

        }
        if (centerY - (int) (centerY / Math.abs(centerY) * Math.abs(centerY)) == 0.0) {

            sg2 = (centerY > 0.0 ? "-" : "+") + (int) Math.abs(centerY);

        }
        // A whole a^2 drops the ".0", so 25.0 gives "25".
        if (ll2 - Math.floor(ll2) == 0) {
            e2s = "" + (int) Math.abs(ll2);
        }
        // Whole b^2 values that print as "n.0" (decimalPlaces 1) become plain ints, e.g. 9.0 gives
        // "9".
        if (b2 - Math.floor(b2) == 0 && decimalPlaces(b2) == 1) {
            c2s = "" + (int) Math.abs(b2);
        }
        if (ll - Math.floor(ll) == 0 && decimalPlaces(ll) == 1) {
            a2os = "" + (int) Math.abs(ll);
        }

        MathView tv0 = (MathView) findViewById(R.id.tv0);
        final MathView tv1 = (MathView) findViewById(R.id.tv1);
        final MathView tv2 = (MathView) findViewById(R.id.tv2);
        final MathView tv3 = (MathView) findViewById(R.id.tv3);
        final MathView tv4 = (MathView) findViewById(R.id.tv4);

        tv0.setText("$$ a=\\frac{b}{\\sqrt{1-e^2}}=" + a2os + "$$");

        // Four cases: a zero center coordinate is written as x^2 or y^2 instead of (x+0)^2.
        if (centerX != 0 && centerY != 0) {
            tv1.setText("$$\\frac{(x" + sg1 + ")^2}{" + c2s + "}+\\frac{(y" + sg2 + ")^2}{" + e2s + "}=1$$");
        }
        if (centerX != 0 && centerY == 0) {
            tv1.setText("$$\\frac{(" + "x" + sg1 + ")^2}{" + c2s + "}+\\frac{y^2}{" + e2s + "}=1$$");
        }
        if (centerX == 0 && centerY != 0) {
            tv1.setText("$$\\frac{" + "x^2}{" + c2s + "}+\\frac{(y" + sg2 + ")^2}{" + e2s + "}=1$$");
        }
        if (centerX == 0 && centerY == 0) {
            tv1.setText("$$\\frac{x^2}{" + c2s + "}+\\frac{y^2}{" + e2s + "}=1$$");
        }


        // a^2 como fraccion para la ecuacion general
        long[] ccAux = {bNum2 * eDen * eDen, bDen2 * (eDen * eDen - eNum * eNum)};
        // a^2 as a fraction: b=3/1, e=4/5 gives 9·25 / (1·(25-16)) = 225/9, the value 25.
        long ccNum = ccAux[0];
        long ccDen = ccAux[1];
        // The terms below are those of the horizontal ellipse; with the major axis vertical a^2 goes
        // with x^2 and b^2 with y^2, so the two fractions trade places.
        long swap = ccNum; ccNum = bNum2; bNum2 = swap;
        swap = ccDen; ccDen = bDen2; bDen2 = swap;

        // Squared center denominators; the five terms below are all scaled by xDen^2·yDen^2 along
        // with both axis denominators.
        int xDen2 = xDen * xDen;
        int yDen2 = yDen * yDen;

        // These are the expanded coefficients of a^2(x-h)^2 + b^2(y-k)^2 = a^2 b^2, taken over a
        // common denominator. Example: h=1, k=2, b=3, a^2=25 gives 25x^2+9y^2-50x-36y-164=0. Every
        // term is taken exactly and divided by the gcd of all five before it is kept as a long.
        BigInteger[] terms = {ExactFractions.product(ccDen, xDen2, yDen2, bNum2),
                ExactFractions.product(bDen2, xDen2, yDen2, ccNum),
                ExactFractions.product(ccDen, -2, xDen, yDen2, bNum2, xNum),
                ExactFractions.product(bDen2, -2, xDen2, yDen, ccNum, yNum),
                ExactFractions.product(bDen2, xDen2, ccNum, yNum, yNum)
                        .add(ExactFractions.product(ccDen, yDen2, bNum2, xNum, xNum))
                        .subtract(ExactFractions.product(xDen2, yDen2, ccNum, bNum2))};
        // BigInteger.gcd is never negative, so dividing by it keeps each term's sign.
        BigInteger common = terms[0].gcd(terms[1]).gcd(terms[2]).gcd(terms[3]).gcd(terms[4]);
        // longValue keeps only the low 64 bits of the reduced term.
        long ap = terms[0].divide(common).longValue();
        long bp = terms[1].divide(common).longValue();
        long dp = terms[2].divide(common).longValue();
        long ep = terms[3].divide(common).longValue();
        long fp = terms[4].divide(common).longValue();

        long gc;

        // gc is the absolute gcd of A, B, F and whichever of D and E are nonzero; dividing by it
        // keeps signs.
        if (dp != 0 && ep != 0) {
            gc = Math.abs(gcd(gcd(gcd(gcd(ap, bp), dp), ep), fp));
        } else {
            gc = 1;
        }
        if (dp != 0 && ep == 0) {
            gc = Math.abs(gcd(gcd(gcd(ap, bp), dp), fp));
        }
        if (dp == 0 && ep != 0) {
            gc = Math.abs(gcd(gcd(gcd(ap, bp), ep), fp));
        }
        if (dp == 0 && ep == 0) {
            gc = Math.abs(gcd(gcd(ap, bp), fp));
        }


        ap = ap / gc;
        bp = bp / gc;
        dp = dp / gc;
        ep = ep / gc;
        fp = fp / gc;

        String ig = "";
        String ib = "";


        // A coefficient of 1 is left out, so the equation reads x^2 rather than 1x^2.
        if (ap != 1) {
            ig = ap + "";
        }
        if (bp != 1) {


            ib = bp + "";
        }


        // Positive values get an explicit "+" because they follow another term; negatives already
        // carry "-".
        String sgn1 = dp > 0 ? "+" + dp : "" + dp;
        String sgn2 = ep > 0 ? "+" + ep : "" + ep;
        String sgn3 = fp > 0 ? "+" + fp : "" + fp;

        // With h zero, dp is zero, and with k zero, ep is zero, so those branches leave out the x
        // or y term; fp zero drops the constant.
        if (centerX != 0 && centerY != 0) {//caso1
            if (fp != 0) {
                tv2.setText("$$" + ig + "x^2+" + ib + "y^2" + sgn1 + "x" +
                        sgn2 + "y" + sgn3 + "=0$$");
            } else {
                tv2.setText("$$" + ig + "x^2+" + ib + "y^2" + sgn1 + "x" +
                        sgn2 + "y" + "=0$$");
            }
        }
        if (centerX == 0 && centerY != 0) {
            if (fp != 0) {
                tv2.setText("$$" + ig + "x^2+" + ib + "y^2" + sgn2 + "y" + sgn3 + "=0$$");
            } else {
                tv2.setText("$$" + ig + "x^2+" + ib + "y^2" + sgn2 + "y" + "=0$$");
            }
        }
        if (centerX != 0 && centerY == 0) {
            if (fp != 0) {
                tv2.setText("$$" + ig + "x^2+" + ib + "y^2" + sgn1 + "x" + sgn3 + "=0$$");
            } else {
                tv2.setText("$$" + ig + "x^2+" + ib + "y^2" + sgn1 + "x" + "=0$$");
            }
        }
        if (centerX == 0 && centerY == 0) {
            tv2.setText(fp != 0 ? "$$" + ig + "x^2+" + ib + "y^2" + sgn3 + "=0$$" : "$$maaaaaal$$");
        }
        // c prints as an int when it is whole and its String has at most one decimal digit, e.g.
        // 4.0 gives "4"; otherwise the text from cal is used.
        tv3.setText("$$c=\\sqrt{a^2-b^2}=" + (cc1 - Math.floor(cc1) == 0 && decimalPlaces(cc1) < 2 ? "" + (int) Math.abs(cc1) : cal) + "$$");

        // Focos, vertices y extremos del eje menor
        double focusY1 = centerY + cc1;
        double focusY2 = centerY - cc1;
        double vertexY1 = centerY + ll;
        double vertexY2 = centerY - ll;
        double minorX1 = centerX + b;
        double minorX2 = centerX - b;

        String f1s = "" + focusY1;
        String f2s = "" + focusY2;
        String v1s = "" + vertexY1;
        String v2s = "" + vertexY2;
        String m1s = "" + minorX1;
        String m2s = "" + minorX2;
        String hs = "" + centerX;
        String ks = "" + centerY;

        if (decimalPlaces(focusY1) > 3) {
            f1s = format.format(focusY1);
        }
        if (decimalPlaces(focusY2) > 3) {
            f2s = format.format(focusY2);
        }
        if (decimalPlaces(vertexY1) > 3) {
            v1s = format.format(vertexY1);
        }
        if (decimalPlaces(vertexY2) > 3) {
            v2s = format.format(vertexY2);
        }
        if (decimalPlaces(minorX1) > 3) {
            m1s = format.format(minorX1);
        }
        if (decimalPlaces(minorX2) > 3) {
            m2s = format.format(minorX2);
        }
        if (decimalPlaces(centerX) > 3) {
            hs = format.format(centerX);
        }
        if (decimalPlaces(centerY) > 3) {
            ks = format.format(centerY);
        }

        // A whole coordinate becomes its int with a sign prefix, e.g. -3.0 gives "-3" and 9.0
        // gives "9".
        if (focusY1 - (int) (focusY1 / Math.abs(focusY1) * Math.abs(focusY1)) == 0.0) {
            f1s = (focusY1 > 0.0 ? "" : "-") + (int) Math.abs(focusY1);
        }
        if (focusY2 - (int) (focusY2 / Math.abs(focusY2) * Math.abs(focusY2)) == 0.0) {
            f2s = (focusY2 > 0.0 ? "" : "-") + (int) Math.abs(focusY2);
        }
        if (vertexY1 - (int) (vertexY1 / Math.abs(vertexY1) * Math.abs(vertexY1)) == 0.0) {
            v1s = (vertexY1 > 0.0 ? "" : "-") + (int) Math.abs(vertexY1);
        }
        if (vertexY2 - (int) (vertexY2 / Math.abs(vertexY2) * Math.abs(vertexY2)) == 0.0) {
            v2s = (vertexY2 > 0.0 ? "" : "-") + (int) Math.abs(vertexY2);
        }
        if (minorX1 - (int) (minorX1 / Math.abs(minorX1) * Math.abs(minorX1)) == 0.0) {
            m1s = (minorX1 > 0.0 ? "" : "-") + (int) Math.abs(minorX1);
        }
        if (minorX2 - (int) (minorX2 / Math.abs(minorX2) * Math.abs(minorX2)) == 0.0) {
            m2s = (minorX2 > 0.0 ? "" : "-") + (int) Math.abs(minorX2);
        }
        // For a whole negative center, casting the value itself keeps the minus sign, so -2.0
        // gives "-2".
        if (centerX - (int) (centerX / Math.abs(centerX) * Math.abs(centerX)) == 0.0) {
            hs = centerX > 0.0 ? "" + (int) Math.abs(centerX) : "" + (int) centerX;
        }
        if (centerY - (int) (centerY / Math.abs(centerY) * Math.abs(centerY)) == 0.0) {
            ks = centerY > 0.0 ? "" + (int) Math.abs(centerY) : "" + (int) centerY;
        }

        // Each point pairs the shared h or k text with its own computed coordinate, e.g. with h=1,
        // k=2, a=5, c=4 it shows F(1,6), F'(1,-2), A(1,7) and A'(1,-3).
        tv4.setText(" $$\\small F(h,k+c)=(" + hs + "," + f1s + ") , F'(h,k-c)=("
                + hs + "," + f2s + ")$$ $$\\small A(h,k+a)=("
                + hs + "," + v1s + ") , A'(h,k-a)=("
                + hs + "," + v2s + ")$$  $$\\small B(h+b,k)=("
                + m1s + "," + ks + ") , B'(h-b,k)=("
                + m2s + "," + ks + ")$$ ");

        // Echoes the four input strings as typed, before any parsing or reduction.
        textView0.setText("The data are \nC(" + datos[0] + ";" + datos[1] + "), b=" + datos[2] + " and , e=" + datos[3]);

        int i;
        // 1000 samples: x3 holds the x values, y3 the upper half and y4 the lower half of the
        // ellipse.
        double[] x3 = new double[1000];
        double[] y3 = new double[1000];
        double[] y4 = new double[1000];

        double bb = b * b;

        // Mitad superior e inferior de la elipse, desde h-b hacia h+b
        x3[0] = minorX2;
        // y = k ± a·sqrt(1 - (x-h)^2/b^2); at x = h-b the root is zero, so both halves start at
        // (h-b, k).
        y3[0] = Math.sqrt(ll2 - (x3[0] - centerX) * ((x3[0] - centerX) * ll2) / bb) + centerY;
        y4[0] = centerY - Math.sqrt(ll2 - (x3[0] - centerX) * ((x3[0] - centerX) * ll2) / bb);

        for (i = 1; i < 1000; i++) {

            // Step 2b/1000, so the last sample is at h+b-2b/1000, e.g. b=3 gives 3.994 past h-3.
            x3[i] = x3[i - 1] + b * 2.0 / 1000;


            y3[i] = Math.sqrt(ll2 - (x3[i] - centerX) * ((x3[i] - centerX) * ll2) / bb) + centerY;
            y4[i] = centerY - Math.sqrt(ll2 - (x3[i] - centerX) * ((x3[i] - centerX) * ll2) / bb);
        }
        // The lower series ends at the upper series' last point, so the two halves meet at the
        // right end.
        y4[999] = y3[999];

        /*****************************Bound Graphic imagination**********************************/

        double p = Math.abs(centerX) >= Math.abs(centerY) ? Math.abs(centerX) : 0;
        // p is the larger of |h| and |k|.
        p = Math.abs(centerY) > Math.abs(centerX) ? Math.abs(centerY) : p;
        // p is 0 when both center coordinates are 0.
        p = Math.abs(centerX) == 0 && Math.abs(centerY) == 0 ? 0 : p;

        double y1 = 0;
        double y2 = 0;
        double yy = 0;
        double yy2 = 0;

        // Bounds add a margin of 1.4a, and a ≥ b, so the whole curve fits. Example: h=3, k=0, a=5
        // gives p=3, x from -7 to 10 and y from -8.5 to 8.5.
        if (centerX > 0) {
            y1 = -1.4 * ll;
            y2 = p + 1.4 * ll;
            if (centerY > 0) {
                yy = y1;
                yy2 = y2;
            } else if (centerY < 0) {
                yy = -p - 1.4 * ll;
                yy2 = 1.4 * ll;
            } else if (centerY == 0) {
                yy = -0.5 * p - 1.4 * ll;
                yy2 = 0.5 * p + 1.4 * ll;
            }
        }

        if (centerX < 0) {
            y2 = 1.4 * ll;
            y1 = -p - y2;
            if (centerY > 0) {
                yy = -1.4 * ll;
                yy2 = p + y2;
            } else if (centerY < 0) {
                yy = y1;
                yy2 = y2;
            } else if (centerY == 0) {
                yy = -0.5 * p - y2;
                yy2 = 0.5 * p + y2;
            }
        }

        if (centerX == 0) {
            y1 = -0.5 * p - 1.4 * ll;
            y2 = 0.5 * p + 1.4 * ll;
            if (centerY > 0) {
                yy = -1.4 * ll;
                yy2 = p + 1.4 * ll;
            } else if (centerY < 0) {
                yy = -p - 1.4 * ll;
                yy2 = 1.4 * ll;
            } else if (centerY == 0) {
                yy = y1;
                yy2 = y2;
            }
        }

        // y5 and y6 are the x-axis bounds; yy and yy2 are the y-axis bounds.
        double y5 = y1;
        double y6 = y2;
        /*****************************************************/


        BaseSeries Traj = new LineGraphSeries<>(new DataPoint[0]);
        // appendData expects ascending x; x3 rises when b is positive. The cap of 1000000 points
        // is far above the 1000 added.
        for (i = 0; i < 1000; i++) {
            Traj.appendData(new DataPoint(x3[i], y3[i]), true, 1000000);
        }

        graph.addSeries(Traj);

        BaseSeries Traj2 = new LineGraphSeries<>(new DataPoint[0]);
        for (i = 0; i < 1000; i++) {
            Traj2.appendData(new DataPoint(x3[i], y4[i]), true, 1000000);
        }


        graph.addSeries(Traj2);

        // centro
        LineGraphSeries EYeje = new LineGraphSeries<>(new DataPoint[]{

                new DataPoint(centerX, centerY), new DataPoint(centerX, centerY)
        });

        // Two equal DataPoints draw no segment, so with data points enabled below only a dot shows
        // at the center.
        graph.addSeries(EYeje);

        LineGraphSeries EYeje1 = new LineGraphSeries<>(new DataPoint[]{

                new DataPoint(0, 0), new DataPoint(0, 0)
        });

        // A radius-10 dot at the origin, drawn next to the radius-20 center dot.
        graph.addSeries(EYeje1);

        EYeje1.setDrawDataPoints(true);
        EYeje1.setDataPointsRadius(10);

        // foco F

        LineGraphSeries BVertice = new LineGraphSeries<>(new DataPoint[]{

                new DataPoint(centerX, focusY1), new DataPoint(centerX, focusY1)
        });


        // The foci are radius-20 green dots at (h, k±c).
        graph.addSeries(BVertice);
        BVertice.setDataPointsRadius(20);
        BVertice.setColor(Color.GREEN);

        BVertice.setDrawDataPoints(true);


        // foco F'

        LineGraphSeries BVertice1 = new LineGraphSeries<>(new DataPoint[]{

                new DataPoint(centerX, focusY2), new DataPoint(centerX, focusY2)
        });


        graph.addSeries(BVertice1);
        BVertice1.setDataPointsRadius(20);
        BVertice1.setColor(Color.GREEN);
        BVertice1.setDrawDataPoints(true);

        // Limites manuales de la vista
        graph.getViewport().setXAxisBoundsManual(true);
        // Manual bounds make the viewport use the window computed above instead of fitting the
        // data.
        graph.getViewport().setMinX(y5);
        graph.getViewport().setMaxX(y6);
        graph.getViewport().setYAxisBoundsManual(true);
        graph.getViewport().setMinY(yy);
        graph.getViewport().setMaxY(yy2);

        EYeje.setDrawDataPoints(true);
        EYeje.setDataPointsRadius(20);


    }


    /**
     * Counts characters after the '.' in String.valueOf, so 2.5 gives 1 and a whole value such as
     * 3.0 also gives 1; the double argument is boxed to Double.
     */
    public int decimalPlaces(Double number) {
        String str = String.valueOf(number);
        return str.length() - 1 - str.indexOf('.');
    }

    /**
     * Euclid's method; the result takes its sign from Java's %, e.g. gcd(-15, 10) returns -5, and
     * gcd(n, 0) returns n.
     */
    public int gcd(int p, int q) {
        // base case
        if (q == 0) return p;

        // recursive case
        else return gcd(q, p % q);
    }

    // The long coefficients' gcd calls reach ExactFractions.gcd through this overload.
    private long gcd(long p, long q) {
        return ExactFractions.gcd(p, q);
    }

    /**
     * Returns {numerator, denominator}. A string containing "/" is split directly, and a
     * denominator of 0 gives Infinity or NaN later on. For a decimal string, a comma is read as
     * the decimal point. Example: "1,5" gives 15/10, which reduces to {3,2}. A string with no '.'
     * gets decimalPlaces = 0, so "3" gives 3/1.
     */
    public int[] parseFraction(String s) {
        int[] n = new int[2];
        if (s.contains("/")) {
            String[] stringSplit = s.split("/");
            n[0] = Integer.parseInt(stringSplit[0]);
            n[1] = Integer.parseInt(stringSplit[1]);
        } else {
            if (s.contains(","))
                s = s.replace(',', '.');
            double parsed = Double.parseDouble(s);
            int decimalPlaces = s.contains(".") ? s.length() - 1 - s.indexOf('.') : 0;
            int denominator = 1;
            for (int i = 0; i < decimalPlaces; i++) {
                parsed *= 10;
                denominator *= 10;
            }
            int numerator = (int) Math.round(parsed);
            // A negative numerator can give a negative g: "-1.5" becomes -15/10, g = -5, so the
            // result is {3,-2}, still worth -1.5. Zero gives "0/1".
            int g = gcd(numerator, denominator);
            return parseFraction((numerator / g) + "/" + (denominator / g));
        }
        return n;
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleInterstitial();
    }

    @Override
    public void onStart() {
        super.onStart();
        scheduleInterstitial();
    }

    /**
     * Requests a new ad only when the current one is loaded, after a random delay.
     */
    public final void scheduleInterstitial() {
        Random rnd = new Random();

        if( interstitialAd.isLoaded()) {
            // nextInt(2000) gives 0 to 1999, so the new request is posted 5000 to 6999 ms later on
            // the calling thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);

                }
            }, (long) (rnd.nextInt(2000) + 5000));
        }
    }

}
