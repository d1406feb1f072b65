/*
 * Shows the solution for a parabola given its vertex (h, k) and a vertical directrix x = d, passed
 * in as three strings under the intent key "key". onCreate parses each string into a
 * numerator/denominator pair with parseFraction and also keeps a double of each. From these it
 * derives p = h − d, 4p, |p|, the latus rectum 4|p| and the focus x, h + p, and writes them as
 * LaTeX into the MathView widgets: the standard form, a general form with integer coefficients
 * built from the fraction parts, p, LR and the focus. It then samples both branches of the curve
 * into 1000-point arrays and plots them on a GraphView with the latus rectum, directrix, vertex,
 * focus and origin. An interstitial ad is loaded at start and re-requested through loadAd.
 */
package com.syvatia.conics.analyticgeometry;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jjoe64.graphview.GraphView;

import com.syvatia.conics.util.ExactFractions;
import com.syvatia.conics.util.LatexFormatter;

import com.google.android.gms.ads.InterstitialAd;

import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import io.github.kexanie.library.MathView;

import java.text.DecimalFormat;
import java.util.Random;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class ParabolaCasoDosUnoResultado extends AppCompatActivity{

    /**
     * onCreate assigns this before onStart and onResume run, and both of those call loadAd on it.
     */
    public InterstitialAd interstitialAd;
    public TextView infoText;
    public Button backButton;
    public static final int zero = 0;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parabola_caso_dos_uno_resultado);

        getSupportActionBar().hide();

        interstitialAd = new InterstitialAd(this);
        // Only this first request is sent directly; later requests are built inside loadAd with
        // LatexFormatter.buildAdRequest.
        AdRequest adRequest = LatexFormatter.prepareAdRequest(interstitialAd, "ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(adRequest);

        // Closing the ad asks loadAd for the next one, while load failures and successes do
        // nothing.
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed(){
                loadAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode){
            }

            @Override
            public void onAdLoaded(){
            }
        });

        backButton = (Button) findViewById(R.id.btnatras);
        backButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Opens the input screen as a new activity; this one is not finished, so it stays
                // on the back stack.
                Intent intent = new Intent(ParabolaCasoDosUnoResultado.this, ParabolaCasoDosUno.class);
                startActivity(intent);
            }
        });

        infoText = (TextView) findViewById(R.id.textView0);

        Bundle bundle = getIntent().getExtras();
        // Index 0 is the vertex h, index 1 is k and index 2 is the directrix d, each as typed: an
        // integer, a decimal with '.' or ',', or an a/b fraction.
        String[] arreglo = bundle.getStringArray("key");

        // parseFraction returns {numerator, denominator}, and both calls use the same string, so
        // they return the same pair.
        int h = parseFraction(arreglo[0])[0];
        int hDen = parseFraction(arreglo[0])[1];
        // The doubles pointX (h), k1 and d1 drive all the text and plotting. The integer pairs
        // h/hDen and k/kDen are kept for the exact general equation.
        double pointX = LatexFormatter.fractionValue(h, hDen, h, hDen, h, hDen);

        int k = parseFraction(arreglo[1])[0];
        int kDen = parseFraction(arreglo[1])[1];
        double k1 = LatexFormatter.fractionValue(k, kDen, k, kDen, k, kDen);

        int d = parseFraction(arreglo[2])[0];
        int dDen = parseFraction(arreglo[2])[1];
        double d1 = LatexFormatter.fractionValue(d, dDen, d, dDen, d, dDen);

        // one is the signed p = h − d; a positive value puts the focus right of the vertex. For h
        // = 2 and d = −1, p = 3 and two = 4p = 12.
        double one = pointX - d1;

        double two = one * 4;

        double three = 0;

        double four = 0;

        // three becomes |p| and four becomes the focus x, h + p, with one case for each side. For
        // example, h = 2 and d = 5 give three = 3 and four = 2 − 3 = −1. If h equals d, neither
        // branch runs and both values stay 0.
        if (pointX > d1) {
            three = one;
            four = pointX + three;
        }

        if (d1 > pointX) {
            three = (d1 - pointX);
            four = pointX - three;
        }

        // The latus rectum length 4|p| is never negative, unlike two, which carries the sign of p.
        double abosolute = three * 4;

        String one1 = LatexFormatter.joinDouble("", three);
        String two2 = LatexFormatter.joinDouble("", two);
        String three3 = LatexFormatter.joinDouble("", abosolute);
        String four4 = LatexFormatter.joinDouble("", four);

        // The fraction for 4p is read from two2 before two2 may be reformatted below, and the
        // general equation depends on this exact pair. A text such as 12.0 parses to 12/1.
        int numerator1 = parseFraction(two2)[0];
        int denominator2 = parseFraction(two2)[1];

        DecimalFormat df = new DecimalFormat("0.000");

        String pointX1 = "";

        // The sign is the opposite of h's, so the term reads as (x − h). h = 0 takes the '+'
        // branch, but formula1 leaves this term out in that case.
        if (pointX > 0) {
            pointX1 = LatexFormatter.appendDouble(pointX, LatexFormatter.builder("-"));
        }

        else {
            pointX1 = LatexFormatter.appendDouble(pointX, LatexFormatter.builder("+"));
        }

        String k11 = "";

        if (k1 > 0) {
            k11 = LatexFormatter.appendDouble(k1, LatexFormatter.builder("-"));
        }

        else {
            k11 = LatexFormatter.appendDouble(k1, LatexFormatter.builder("+"));
        }

        // Values with more than three decimals are rewritten through df in 0.000 form with the
        // same sign rule; shorter values keep the text built above.
        if (decimalPlaces(pointX) > 3) {

            StringBuilder finalpointX1 = pointX > 0 ? LatexFormatter.builder("-") : LatexFormatter.builder("+");
            pointX1 = LatexFormatter.appendFormatted(pointX, df, finalpointX1);

        }

        if (decimalPlaces(k1) > 3) {

            StringBuilder finalk1 = k1 > 0 ? LatexFormatter.builder("-") : LatexFormatter.builder("+");
            k11 = LatexFormatter.appendFormatted(k1, df, finalk1);

        }

        // one1 holds |p|, which formula3 shows as p.
        if (decimalPlaces(three) > 3) {

            double finalthree = three;
            one1 = LatexFormatter.appendFormatted(finalthree, df, LatexFormatter.builder(""));

        }

        if (decimalPlaces(abosolute) > 3) {

            double finalabsolute = abosolute;
            // This replaces two2, the signed 4p, with the formatted |4p| and the sign of 4p.
            two2 = LatexFormatter.appendFormatted(finalabsolute, df, LatexFormatter.builder(two < 0 ? "-" : ""));

        }

        MathView formula1 = (MathView) findViewById(R.id.tv1);
        MathView formula2 = (MathView) findViewById(R.id.tv2);
        MathView formula3 = (MathView) findViewById(R.id.tv3);
        MathView formula4 = (MathView) findViewById(R.id.tv4);
        MathView formula5 = (MathView) findViewById(R.id.tv5);
        MathView formula6 = (MathView) findViewById(R.id.tv6);

        /* ***************************************************************

         Ecuacion de la curva

           ****************************************************************** */

        if (pointX != 0 && k1 != 0) {

            // The four branches drop a (y − 0) or (x − 0) factor, so a zero k or h leaves a plain
            // y or x.
            StringBuilder simpleformula1 = LatexFormatter.builderOf("$$(y", k11, ")^2=", two2, "(x");
            LatexFormatter.appendAndShow(simpleformula1, pointX1, ")$$", formula1);

        } else if (pointX != 0 && k1 == 0) {

            formula1.setText(LatexFormatter.joinAll("$$y^2=", two2 , "(x", pointX1 , ")$$"));

        } else if (pointX == 0 && k1 != 0) {

            formula1.setText(LatexFormatter.joinAll("$$(y", k11 , ")^2=", two2 , "x$$"));

        } else if (pointX == 0 && k1 == 0) {

            LatexFormatter.joinAndShow("$$y^2=", two2, "x$$", formula1);

        }


        /* ***************************************************************

         Ecuacion de la curva General

           ****************************************************************** */

        int numerator2 = kDen * kDen;
        // denominator2 is the denominator of 4p taken from parseFraction(two2).
        int fractionNumerator2 = denominator2;

        int findLCM2 = Math.max(numerator2, fractionNumerator2);
        int findLCMDen2 = Math.min(numerator2, fractionNumerator2);

        // This takes the LCM of kDen² and the denominator of 4p, then the LCM with kDen. Dividing
        // by the gcd before multiplying keeps the intermediate value smaller. The leading y²
        // coefficient is the product kDen²·denominator2·hDen that the other terms are scaled by.
        int fractionNumerator1 = findLCM2 / gcd(findLCM2, findLCMDen2) * findLCMDen2;

        int fractionNumerator11 = Math.max(fractionNumerator1, kDen);
        int fractionNumerator12 = Math.min(fractionNumerator1, kDen);
        // mcm is the y² coefficient kDen²·denominator2·hDen, and multiplying (y − k)² = 4p(x − h)
        // by it clears every denominator. Each product is widened to long before multiplying, so
        // the int factors are not multiplied in int arithmetic.
        long mcm = (long) numerator2 * denominator2 * hDen;

        /* variable a de la ecuacion */
        long one_ = ((long) k * -2 * kDen * denominator2 * hDen);

        /* variable b de la ecuacion */
        int subtwo_ = kDen;
        int three_ = (-numerator1);
        long two_ = LatexFormatter.product((long) three_, subtwo_, subtwo_, hDen);

        /* variable c de la ecuacion */
        long nu2 = LatexFormatter.multiplyAdd(numerator2, numerator1, h, LatexFormatter.product((long) k, k, denominator2, hDen));

        // Worked example: k = 1/2, 4p = 3/1 and h = 1 give mcm = 4 and one_ = −2·1·2·1·1 = −4.
        // Clearing (y − 1/2)² = 3(x − 1) by 4 gives 4y² − 4y − 12x + 13 = 0, so one_, two_ and nu2
        // are the y, x and constant coefficients −4, −12 and 13.
        String x_1 = LatexFormatter.joinInt("", mcm);
        String y_1 = LatexFormatter.joinInt("", one_);
        String z_1 = LatexFormatter.joinInt("", two_);
        String z_1_1 = LatexFormatter.joinInt("", nu2);

        String y_11 = LatexFormatter.joinInt("+", one_);
        String z_11 = LatexFormatter.joinInt("+", two_);
        String z_11_1 = LatexFormatter.joinInt("+", nu2);

        // Positive coefficients switch to the text built with a leading '+'. Other values keep the
        // text with no '+' added, and zero terms are left out by the chain below.
        if (one_ > 0) {
            y_1 = y_11;
        }

        if (two_ > 0) {
            z_1 = z_11;
        }

        if (nu2 > 0) {
            z_1_1 = z_11_1;
        }

        // A y² coefficient of 1 is blanked, so the equation starts with a bare y².
        if (1 == mcm) {
            x_1 = " ";
        }

        // Each branch writes only the nonzero ones among the y, x and constant terms, and the y²
        // term appears in every branch.
        if (one_ != 0 && two_ != 0 && nu2 != 0) {

            formula2.setText(LatexFormatter.appendAll(LatexFormatter.builderOf("$$", x_1, "y^2", y_1, "y"), z_1, "x", z_1_1, "=0$$"));

        } else if (one_ == 0 && two_ != 0 && nu2 != 0) {

            LatexFormatter.appendAndShow(LatexFormatter.builderOf("$$", x_1, "y^2", z_1, "x"), z_1_1, "=0$$", formula2);

        } else if (one_ != 0 && two_ == 0 && nu2 != 0) {

            LatexFormatter.appendAndShow(LatexFormatter.builderOf("$$", x_1, "y^2", y_1, "y"), z_1_1, "=0$$", formula2);

        } else if (one_ != 0 && two_ != 0 && nu2 == 0) {

            LatexFormatter.appendAndShow(LatexFormatter.builderOf("$$", x_1, "y^2", y_1, "y"), z_1, "x=0$$", formula2);

        } else if (one_ != 0 && two_ == 0 && nu2 == 0) {

            formula2.setText(LatexFormatter.joinAll("$$", x_1, "y^2", y_1, "y=0$$"));

        } else if (one_ == 0 && two_ != 0 && nu2 == 0) {

            formula2.setText(LatexFormatter.joinAll("$$", x_1, "y^2", z_1, "x=0$$"));

        } else if (one_ == 0 && two_ == 0 && nu2 != 0) {

            formula2.setText(LatexFormatter.joinAll("$$", x_1, "y^2", z_1_1, "=0$$"));

        }

        // p is shown as |p| from one1 and LR as 4|p| from three3. The focus is shown as (h + p;
        // k), with four4 never rounded and k1 written as a raw double.
        formula3.setText("$$p = " + one1 + " $$");
        formula5.setText("$$LR = " + three3 + "$$ ");
        formula6.setText("$$F(" + four4 + ";" + k1 + ")$$");

        // The input strings are echoed as typed and passed through Html.fromHtml.
        infoText.setText(Html.fromHtml(LatexFormatter.builder(" The data are the vertex V(").append(arreglo[0]).append(";").append(arreglo[1]).append(") and directrix x=").append(arreglo[2]).toString()));


        //Grafica

        double[] x = new double[1000];
        double[] y = new double[1000];
        double[] z = new double[1000];

        // Lado recto: media longitud a cada lado del foco
        double three4 = 0.5 * abosolute;
        // The latus rectum is the vertical chord through the focus x, centroParabola = 0.25·4p + h
        // = h + p, and it spans k ± 2|p|. For p = 1 and k = 0 it runs from y = −2 to 2.
        double latusLeftY = k1 - three4;
        double latusRightY = three4 + k1;
        double centroParabola = 0.25 * two + pointX;

        double pointX4 = k1 - abosolute;

        //Posicion inicial
        y[0] = pointX4;
        x[0] = pointX;
        // x_3 = (−4|p|)²/(4p) + h = h + 4p, the x where the curve is 4|p| from k, and the loop
        // uses it to size its step. y[0] then goes back to k, so both branches start at the vertex
        // (h, k).
        double latusRightX2 = y[0] - k1;
        double x_3 = (y[0] - k1) * latusRightX2 / two + pointX;
        y[0] = k1;
        z[0] = y[0];

        // The directrix x = h − p, which equals the input d.
        double Directriz = -0.25 * two + pointX;

        int pointXFormula223 = 1000;

        // Ramas superior (y) e inferior (z) de la parabola
        for (int i = 1; i < 1000; i++) {

            // When the curve opens right, the step is (x_3 − h)·2/1000 = 8p/1000, so x runs from h
            // to just under h + 8p and the square-root argument stays ≥ 0. With h = 0, k = 0 and p
            // = 1, x[500] = 4, y[500] = 4 and z[500] = −4.
            if (four > pointX) {

                x[i] = (x_3 - pointX) * 2 / pointXFormula223 + x[i - 1];
                y[i] = Math.sqrt((x[i] - pointX) * two) + k1;
                z[i] = -Math.sqrt((x[i] - pointX) * two) + k1;

            }

            // When the curve opens left, index 0 is reset on every pass to (h − 4|p|, k ± 4|p|), a
            // point on the curve. x then climbs by 4|p|/1000 toward the vertex, so (x − h)·4p
            // stays ≥ 0. In both cases x only increases, which appendData below expects. When p =
            // 0 neither case runs, and the points after index 0 stay at 0.
            if (pointX > four) {

                y[0] = k1 + abosolute;

                x[0] = -abosolute + pointX;

                double variablePointXY1 = y[0];
                double variablePointXY2 = y[0];

                z[0] = pointX4;

                x[i] = abosolute / pointXFormula223 + x[i - 1];

                y[i] = Math.sqrt((x[i] - pointX) * two) + k1;
                z[i] = -Math.sqrt((x[i] - pointX) * two) + k1;

                x_3 = pointX;
            }
        }

        // maxy is the larger of |h| and |k|, or 0 when both are 0, so the window reaches from the
        // origin past the vertex.
        double maxy = 0;

        if (Math.abs(pointX) >= Math.abs(k1)) {
            maxy = Math.abs(pointX);
        }
        if (Math.abs(k1) > Math.abs(pointX)) {
            maxy = Math.abs(k1);
        }

        if (Math.abs(pointX) == 0 && Math.abs(k1) == 0) {
            maxy = 0;
        }

        // Limites de la ventana del grafico
        double margin = abosolute * 0.75;
        // margin is 0.75·4|p| = 3|p|, and each bound is padded by 1.4·margin. pointXminx and
        // pointXminy become the viewport's min and max X, and pointXminz and pointXmaxz become its
        // min and max Y.
        double pointXmaxx = 0;
        double pointXmaxz = 0;
        double pointXminx = 0, pointXminy = 0, pointXminz = 0;

        // Worked case with k > 0 and h > 0: h = 2, k = 1 and d = 1 give 4|p| = 4, margin = 3,
        // padding 4.2 and maxy = 2, so both axes span −4.2 to 6.2. A zero coordinate centres its
        // axis with 0.5·maxy on each side.
        if (k1 > 0) {

            pointXminz = margin * -1.4;
            pointXmaxx = margin * 1.4;
            pointXmaxz = maxy + pointXmaxx;

            if (pointX > 0) {
                pointXminx = pointXminz;
                pointXminy = pointXmaxz;
            }

            if (0 > pointX) {
                pointXminx = -maxy - pointXmaxx;
                pointXminy = pointXmaxx;
            }

            if (0 == pointX) {
                pointXminx = maxy * -0.5 - pointXmaxx;
                pointXminy = 0.5 * maxy + pointXmaxx;
            }
        }
        if (0 > k1) {
            pointXmaxz = margin * 1.4;
            pointXminz = -maxy - pointXmaxz;

            if (pointX > 0) {
                pointXminx = margin * -1.4;
                pointXminy = maxy + pointXmaxz;
            }

            if (0 > pointX) {
                pointXminx = pointXminz;
                pointXminy = pointXmaxz;
            }

            if (0 == pointX) {
                pointXminx = maxy * -0.5 - pointXmaxz;
                pointXminy = maxy * 0.5 + pointXmaxz;
            }

        }
        if (0 == k1) {
            pointXmaxx = 1.4 * margin;
            pointXminz = -0.5 * maxy - pointXmaxx;
            pointXmaxz = 0.5 * maxy + pointXmaxx;

            if (pointX > 0) {
                pointXminx = margin * -1.4;
                pointXminy = maxy + pointXmaxx;
            }
            if (0 > pointX) {
                pointXminx = -maxy - pointXmaxx;
                pointXminy = pointXmaxx;
            }
            if (0 == pointX) {
                pointXminx = pointXminz;
                pointXminy = pointXmaxz;
            }
        }

        GraphView graph = (GraphView) findViewById(R.id.graph);

        LineGraphSeries<DataPoint> series = new LineGraphSeries<>(new DataPoint[]{});

        for (int i = 0; i < 1000; i++) {
            // The appendData arguments are scroll to end, keep up to 1000000 points, and do not
            // stay silent.
            series.appendData(new DataPoint(x[i], y[i]), true, 1000000, false);

        }


        graph.addSeries(series);


        // series7 is the lower branch z over the same x values.
        LineGraphSeries<DataPoint> series7 = new LineGraphSeries<>(new DataPoint[]{});

        for (int i = 0; i < 1000; i++) {
            series7.appendData(new DataPoint(x[i], z[i]), true, 1000000, false);
        }
        graph.addSeries(series7);


        // The dashed latus rectum is a two-point vertical segment drawn as a path with paint3:
        // dash 8, gap 5, width 10.
        LineGraphSeries<DataPoint> series3 = new LineGraphSeries<DataPoint>(new DataPoint[]{
                new DataPoint(centroParabola, latusLeftY),
                new DataPoint(centroParabola, latusRightY),
        });
        Paint paint3 = new Paint();
        paint3.setStyle(Paint.Style.STROKE);
        paint3.setStrokeWidth(10);
        paint3.setPathEffect(new DashPathEffect(new float[]{8, 5}, 0));
        series3.setDrawAsPath(true);
        series3.setDrawAsPath(true);
        series3.setCustomPaint(paint3);
        graph.addSeries(series3);


        // The directrix spans the full Y range of the window.
        LineGraphSeries<DataPoint> series5 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(Directriz, pointXminz),
                new DataPoint(Directriz, pointXmaxz)
        });

        graph.addSeries(series5);

        // The vertex and focus series have zero length and show only as data-point dots of radius
        // 20; series2 marks the origin with radius 10.
        LineGraphSeries<DataPoint> series6 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(pointX, k1),
                new DataPoint(pointX, k1)
        });


        graph.addSeries(series6);


        LineGraphSeries<DataPoint> series1 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(four, k1),
                new DataPoint(four, k1)
        });
        graph.addSeries(series1);

        LineGraphSeries<DataPoint> series2 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(0, 0),
                new DataPoint(0, 0)
        });
        graph.addSeries(series2);
        series2.setDrawDataPoints(true);
        series2.setDataPointsRadius(10);


        // Both axes are fixed to the bounds computed above. LatexFormatter.manualViewport returns
        // the viewport that the Y minimum is set on.
        graph.getViewport().setXAxisBoundsManual(true);
        graph.getViewport().setMinX(pointXminx);
        graph.getViewport().setMaxX(pointXminy);
        LatexFormatter.manualViewport(graph, true).setMinY(pointXminz);
        graph.getViewport().setMaxY(pointXmaxz);

        series6.setDrawDataPoints(true);
        series6.setDataPointsRadius(20);

        series1.setDrawDataPoints(true);
        series1.setDataPointsRadius(20);

        // The focus dot is green, which tells it apart from the vertex.
        series1.setColor(Color.GREEN);
    }

    /**
     * Decimals are turned into numerator/denominator by scaling by 10 per digit after the point,
     * then reduced. For example, "2,5" becomes 25/10 and then 5/2. Input with no '.' gives index
     * -1, so it is not scaled.
     */
    public int[] parseFraction(String input) {

        int[] listFractions = new int[2];
        boolean ifTrue = input.contains("/");

        if (ifTrue) {

            // An input with '/' is split, and both sides are returned unreduced, so 4/6 stays 4/6.
            // A trailing '/' such as "4/" leaves one part and throws
            // ArrayIndexOutOfBoundsException.
            String[] replaceFractions = input.split("/");
            listFractions[0] = Integer.parseInt(replaceFractions[0]);
            listFractions[1] = Integer.parseInt(replaceFractions[1]);
            return listFractions;
        } else {

            if (input.contains(",")) {

                input = input.replace(',', '.');

            }

            double number = Double.parseDouble(input);
            int index = input.indexOf('.');
            int size = input.length();
            // subtract counts the digits after the point: in "-0.75" the point is at index 2 of
            // length 5, which gives 2.
            int subtract = index < 0 ? 0 : (size - 1) - index;
            int denominator = 1;

            for (int i = 0; i < subtract; i++) {
                number *= 10;
                denominator *= 10;
            }

            // Rounding absorbs the binary error that the repeated ×10 can leave, which a plain
            // cast would truncate.
            int numerator = (int) Math.round(number);

            // Past nine decimals the int scale overflows, so the continued-fraction convergent is used.
            if (subtract > 9) {
                number = Double.parseDouble(input);
                int[] f = ExactFractions.convergent(number);
                numerator = f[0];
                denominator = f[1];
            }

            // gcd keeps the signs of Java's %, so a negative input can move the sign to the
            // denominator. For example, −0.5 becomes −5/10 with gcd −5, giving 1/−2, the same
            // value.
            int gcd = gcd(numerator, denominator);
            int parteEntera = numerator / gcd;
            int finalDenom = denominator / gcd;
            // The reduced pair is passed back in as "n/d" text, which takes the '/' branch, so the
            // recursion goes one level deep.
            return parseFraction(parteEntera + "/" + finalDenom);

        }

    }

    @Override
    public void onResume(){
        super.onResume();
        // Returning to the screen runs onStart and then onResume. Each call to loadAd that finds
        // an ad loaded queues its own delayed request.
        loadAd();
    }

    @Override
    public void onStart(){
        super.onStart();
        loadAd();
    }

    public int decimalPlaces(Double number) {
        //toString() conversion
        String text = String.valueOf(number);
        int integerPlaces = text.indexOf('.');
        // The result is the gap between LatexFormatter.lengthPlus(text, −1) and the index of '.',
        // and onCreate only compares it with 3.
        int totalPlaces = LatexFormatter.lengthPlus(text, -1);
        int decimalPlaces = totalPlaces - integerPlaces;
        return decimalPlaces;

    }
    /**
     * Euclid's algorithm, reducing a and b in turn until one reaches 0. For gcd(25, 10), a becomes
     * 5 and then b becomes 0, so it returns 5.
     */
    public int gcd(int a, int b) {
        while (true) {
            if (zero == b) return a;
            a %= b;
            if (zero == a) return b;
            b %= a;
        }
    }

    /**
     * Only when the interstitial reports true from isLoaded() is a new request queued, after a random
     * delay of 5 to 7 seconds. This runs from onStart, onResume and the ad-closed callback.
     */
    public final void loadAd() {
        Random rand = new Random();
        if (interstitialAd.isLoaded()) {
            // Handler() binds to the calling thread's looper, which is the main thread for these
            // callers, so the delayed request runs there.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdRequest adRequest = LatexFormatter.buildAdRequest(interstitialAd);
                    interstitialAd.loadAd(adRequest);
                }
            }, rand.nextInt(2000) + 5000);
        }
    }
}
