/*
 * Shows the solution for a parabola given its vertex (h, k) and a directrix y = c, read as three
 * strings from the "key" extra. onCreate parses each string into a numerator/denominator pair with
 * parseFraction. From these it derives p, the focus ordinate, the latus rectum and 4(k − c). It
 * writes the vertex form, the integer general form, p, LR and the focus into MathViews as
 * $$-delimited LaTeX. It then samples 100 points of the curve and plots them in a GraphView, with
 * the latus rectum, directrix, vertex, focus and origin, inside bounds taken from the vertex and
 * the latus rectum. An interstitial ad is loaded in onCreate and requested again through
 * scheduleAd when it closes and on start and resume.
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

import com.syvatia.conics.util.ExactFractions;
import com.syvatia.conics.util.LatexFormatter;

import androidx.appcompat.app.AppCompatActivity;

import com.jjoe64.graphview.GraphView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import io.github.kexanie.library.MathView;

import java.text.DecimalFormat;
import java.util.Random;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

public class ParabolaCasoDosDosResultado extends AppCompatActivity {
    //Muestra los datos ingresados
    public TextView vertexText;
    public Button backButton;
    /**
     * Shared by onCreate, the ad listener and scheduleAd; scheduleAd reads isLoaded() on it, so it
     * must exist before onStart and onResume run, which onCreate ensures since it runs first.
     */
    public InterstitialAd interstitialAd;

    public static final int ZERO = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parabola_caso_dos_dos_resultado);

        getSupportActionBar().hide();

        //Crea un objeto InterstialAd
        interstitialAd = new InterstitialAd(this);
        AdRequest adRequest = LatexFormatter.buildRequestWithUnitId(interstitialAd, "ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(adRequest);
        /**Se agrega un listener al intersticial que llama al metodo scheduleAd
         */
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                // Closing an ad leads to the next delayed request.
                scheduleAd();
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }
        });

        //Agregando el evento de click para el boton regresar
        backButton = (Button) findViewById(R.id.btnatras);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Goes back to the input screen by starting ParabolaCasoDosDos; startActivity does
                // not finish this activity, so it stays on the back stack.
                Intent intent = new Intent(ParabolaCasoDosDosResultado.this, ParabolaCasoDosDos.class);

                //Iniciando intent
                startActivity(intent);
            }
        });

        vertexText = (TextView) findViewById(R.id.textView0);

        Bundle extras = getIntent().getExtras();
        // The array holds h, k and the directrix ordinate c as typed, in that order; parseFraction
        // accepts each as a fraction like 3/4, a decimal with point or comma, or an integer.
        String[] stringValues = extras.getStringArray("key");


        int[] parsedNumberA_ = parseFraction(stringValues[ZERO]);
        int[] parsedNumberB_ = parseFraction(stringValues[1]);
        int[] parsedNumberC_ = parseFraction(stringValues[2]);

        //Aqui se pasa los numeros de este modo parsedNumberA_[0] y [1] a una variable
        int a1 = parsedNumberA_[ZERO];
        int a2 = parsedNumberA_[1];
        int b1 = parsedNumberB_[ZERO];
        int b2 = parsedNumberB_[1];
        int c1 = parsedNumberC_[ZERO];
        int c2 = parsedNumberC_[1];

        // From here on a, b and c are used as the double values of h, k and the directrix
        // ordinate.
        double a = LatexFormatter.toDecimal(a1, a2, a1, a2, a1, a2);
        double b = LatexFormatter.toDecimal(b1, b2, b1, b2, b1, b2);
        double c = LatexFormatter.toDecimal(c1, c2, c1, c2, c1, c2);

        //Parametro p, lado recto m, ordenada del foco t y 4(k - directriz)
        double m, p, t, delta;

        //Valor del vertice
        double h, k;
        h = a;
        k = b;
        // delta is 4(k − c), the signed 4p of (x − h)² = 4p(y − k): positive when the directrix is
        // below the vertex and y = (x − h)²/delta + k opens up, negative when it opens down.
        delta = (b - c) * 4;


        //Calculo de p y de la ordenada del foco segun la posicion de la directriz
        if (b > c) {
            p = b - c;
            t = b + p;
        }
        else {
            p = 0;
            t = 0;
        }
        if (c > b) {
            p = c - b;
            t = b - p;
        }

        // m is the latus rectum length 4p, which equals |delta|; with p = 2 it is 8.
        m = p * 4;

        String stp= LatexFormatter.concatDouble("", p);
        String stDelta = LatexFormatter.concatDouble("", delta);
        String stm = LatexFormatter.concatDouble("", m);
        String stt = LatexFormatter.concatDouble("", t);


        //Pasando a formato fraccion 4p
        int[] parsedNumberDelta = parseFraction(stDelta);
        int delta1 = parsedNumberDelta[ZERO];
        int delta2 = parsedNumberDelta[1];

        //**************************************************************************************
        //Valores con mas de 3 decimales se muestran redondeados
        DecimalFormat df = new DecimalFormat("0.000");
        // The sign written before h is the opposite of h's sign, '-' for a positive h and '+'
        // otherwise, as in (x − h); b_ does the same for k.
        String a_ = LatexFormatter.appendValue(a, a > 0 ? LatexFormatter.builder("-") : LatexFormatter.builder("+"));
        String b_ = LatexFormatter.appendValue(b, b > 0 ? LatexFormatter.builder("-") : LatexFormatter.builder("+"));


        // Values with more than three decimals are replaced by df's three-decimal rounded form;
        // shorter ones keep the text built above.
        if (decimalPlaces(a) > 3) {
            a_ = LatexFormatter.appendFormatted(a, df, a > 0 ? LatexFormatter.builder("-") : LatexFormatter.builder("+"));
        }
        if (decimalPlaces(b) > 3) {
            b_ = LatexFormatter.appendFormatted(b, df, b > 0 ? LatexFormatter.builder("-") : LatexFormatter.builder("+"));
        }

        if (decimalPlaces(p) > 3) {
            stp = LatexFormatter.appendFormatted(p, df, LatexFormatter.builder(""));
        }

        //Obteniendo el LR en forma decimal y se almacenaron los resultados en el string stDelta.
        if (decimalPlaces(m) > 3) {
            // Because m equals |delta|, writing m with a '-' when delta is negative shows delta
            // itself rounded, e.g. delta = -8.3333 is shown as -8.333.
            stDelta = LatexFormatter.appendFormatted(m, df, LatexFormatter.builder(delta < 0 ? "-" : ""));
        }

        //**************************************************************************************

        //Impresion de la Ec. en car. en el Aplicaicon
        MathView r1 = (MathView) findViewById(R.id.tv1);
        MathView r2 = (MathView) findViewById(R.id.tv2);
        MathView r3 = (MathView) findViewById(R.id.tv3);
        MathView r4 = (MathView) findViewById(R.id.tv4);
        MathView r5 = (MathView) findViewById(R.id.tv5);
        MathView r6 = (MathView) findViewById(R.id.tv6);

        //Comparaciones para a y b
        if (a != 0 && b != 0) {
            LatexFormatter.setJoinedText(LatexFormatter.builderOf("$$(x", a_, ")^2=", stDelta, "(y"), b_, ")$$", r1);
        }
        if (a == 0 && b != 0) {
            r1.setText(LatexFormatter.join("$$x^2=", stDelta, "(y", b_, ")$$"));
        }
        if (a != 0 && b == 0) {
            r1.setText(LatexFormatter.join("$$(x", a_, ")^2=", stDelta, "y$$"));
        }
        if (a == 0 && b == 0) {
            LatexFormatter.setJoined("$$x^2=", stDelta, "y$$", r1);
        }

        //Minimo comun multiplo de los denominadores
        int tv1D = a2 * a2;
        int howBigDen = Math.max(tv1D,delta2);
        int howSmallDen = Math.min(tv1D,delta2);
        int mDen = howBigDen/ gcd(howBigDen,howSmallDen)*howSmallDen;
        int howBigDen2 = Math.max(mDen,b2);
        int howSmallDen2 = Math.min(mDen,b2);
        // commonDen is the plain product a2²·delta2·b2, not reduced, and becomes the x²
        // coefficient once the denominators are cleared.
        long commonDen = (long) tv1D * delta2 * b2;

        long L1,M1,T1;
        // These integers come from expanding (x - h)^2 = delta(y - k) over the denominators
        // a2²·delta2·b2: L1 is the x coefficient, M1 the y coefficient and T1 the constant. They
        // are multiplied in long, which the products of large denominators would overflow as int.
        L1 = (long) a1 * -2 * a2 * delta2 * b2;
        M1 = LatexFormatter.product((long) -delta1,a2,a2,b2);
        T1 = LatexFormatter.productPlus(tv1D,delta1,b1,LatexFormatter.product((long) a1,a1,delta2,b2));

        // Example: h = 1, k = 3, c = 1 gives delta = 8 with all denominators 1, so commonDen = 1,
        // L1 = −2, M1 = −8 and T1 = 1 + 24 = 25, i.e. x² − 2x − 8y + 25 = 0, which is (x − 1)² =
        // 8(y − 3) expanded.
        String stm2 = LatexFormatter.concatInt("",commonDen);
        String sta2= LatexFormatter.concatInt("",L1);
        String stb2= LatexFormatter.concatInt("",M1);
        String stt2= LatexFormatter.concatInt("",T1);

        // A coefficient of 1 is written as a blank so the output reads x² rather than 1x².
        if (commonDen == 1){
            stm2 = " ";
        }

        // Positive coefficients get an explicit '+' that joins them to the term before; a negative
        // value brings its own minus from its text.
        if(L1 > 0){
            sta2 = LatexFormatter.concatInt("+",L1);
        }

        if(M1 > 0){
            stb2 = LatexFormatter.concatInt("+",M1);
        }

        if(T1 > 0){
            stt2 = LatexFormatter.concatInt("+",T1);
        }

        // Each branch leaves out the terms whose coefficient is zero, and the x² term with its
        // coefficient stm2 is written in every branch.
        if (L1 != 0 && M1 != 0 && T1 != 0) {
            r2.setText(LatexFormatter.finishJoin(LatexFormatter.builderOf("$$", stm2, "x^2", sta2, "x"), stb2, "y", stt2, "=0$$"));
        }
        if (L1 == 0 && M1 != 0 && T1 != 0) {
            LatexFormatter.setJoinedText(LatexFormatter.builderOf("$$", stm2, "x^2", stb2, "y"), stt2, "=0$$", r2);
        }
        if (L1 != 0 && M1 == 0 && T1 != 0) {
            LatexFormatter.setJoinedText(LatexFormatter.builderOf("$$", stm2, "x^2", sta2, "x"), stt2, "=0$$", r2);
        }
        if (L1 != 0 && M1 != 0 && T1 == 0) {
            LatexFormatter.setJoinedText(LatexFormatter.builderOf("$$", stm2, "x^2", sta2, "x"), stb2, "y=0$$", r2);
        }
        if (L1 != 0 && M1 == 0 && T1 == 0) {
            r2.setText(LatexFormatter.join("$$", stm2, "x^2", sta2, "x=0$$"));
        }
        if (L1 == 0 && M1 != 0 && T1 == 0) {
            r2.setText(LatexFormatter.join("$$", stm2, "x^2", stb2, "y=0$$"));
        }
        if (L1 == 0 && M1 == 0 && T1 != 0) {
            r2.setText(LatexFormatter.join("$$", stm2, "x^2", stt2, "=0$$"));
        }

        r3.setText("$$p = " + stp + " $$");
        r5.setText("$$LR = " + stm + " $$");
        // The focus abscissa is printed from the unrounded double a, while its ordinate uses the
        // text of t.
        r6.setText("$$F(" + a + ";" + stt + ")$$");

        // The input strings are echoed as typed, not as parsed.
        vertexText.setText(Html.fromHtml(" The data are vertex V(" + stringValues[ZERO] + ";" + stringValues[1] + ") and directrix y=" + stringValues[2]));

        //Operaciones para hallar y con cualquier valor del eje x
        double xS[] = new double[100];
        double yS[] = new double[100];

        // q = 2p is half the latus rectum, so direc1 and direc3h are its x ends at the focus
        // height direc2h = k + delta/4, and direc4h = k − delta/4 is the directrix c. With h = 1,
        // k = 3, delta = 8: ends at x = −3 and 5 with y = 5, and the directrix is y = 1.
        double q = m * 0.5;

        double direc1 = h - (q);
        double direc2h = k + 0.25 * delta;
        double direc3h = h + (q);
        double direc4h = k - 0.25 * delta;

        // Sampling starts one full latus rectum left of the vertex, at h − 4p; in the example x
        // starts at −7.
        double xo = direc1 - q;
        xS[0] = xo;
        double yo = (xS[ZERO] - h) * (xS[ZERO] - h) / (delta) + k;
        yS[0] = yo;

        for (int i = 1; i < 100; i++) {
            xo = xS[i - 1];
            // Each step adds 2|delta|/100, so x rises from point to point and the 100 points span
            // 1.98·|delta|; with delta = 8 the step is 0.16 and x runs from −7 to 8.84.
            double range = Math.abs(delta) * 2;
            double numX_double = 100;
            double dx = range / numX_double;

            xS[i] = (xo + (dx));
            // y=(x-h)²/(4p)+k
            double y = (xS[i] - h) * (xS[i] - h) / (delta) + k;
            yS[i] = y;
        }

        // Finding the biggest absolute value of the vertex coordinates
        double m0 = 0;
        if (Math.abs(h) >= Math.abs(k)){m0 = Math.abs(h);}
        if (Math.abs(k) > Math.abs(h)){m0 = Math.abs(k);}
        if (Math.abs(h) == 0 && Math.abs(k) == 0){m0 = 0;}

        //Domain and Range calculation
        double minDomain1, maxDomain1;
        double maxRange1, minRange1;

        minDomain1 = 0;
        maxDomain1 = 0;
        maxRange1 = 0;
        minRange1 = 0;

        // ldec = 1.05·m is the margin added around the vertex; with m = 8 it is 8.4.
        double ldec = m * 0.75;
        ldec = ldec * 1.4;
        double ml0 = m0;

        // The bounds follow the signs of h and k, so the side of each axis holding the vertex gets
        // m0 extra room. Example: h = 1, k = 3, m0 = 3 gives x and y both from −8.4 to 11.4. The
        // else branch zeroes everything, and the h < 0 and h == 0 blocks below then set the bounds
        // for those cases.
        if (h > 0) {

            minDomain1 = -ldec;
            maxDomain1 = ml0 + ldec;
            if (k > 0) {
                minRange1 = minDomain1;
                maxRange1 = maxDomain1;
            }
            if (0 > k) {
                minRange1 = -ml0 - ldec;
                maxRange1 = ldec;
            }
            if (0 == k) {
                minRange1 = -ml0 * 0.5 - ldec;
                maxRange1 = ml0 * 0.5 + ldec;
            }
        } else {
            minDomain1 = 0;
            maxDomain1 = 0;
            minRange1 = 0;
            maxRange1 = 0;
        }

        if (0 > h) {
            minDomain1 = -ml0 - ldec;
            maxDomain1 = ldec;

            if (k > 0) {
                minRange1 = -ldec;
                maxRange1 = ml0 + ldec;
            }
            if (0 > k) {
                minRange1 = minDomain1;
                maxRange1 = maxDomain1;
            }
            if (0 == k) {
                minRange1 = -ml0 * 0.5 - ldec;
                maxRange1 = ml0 * 0.5 + ldec;
            }
        }

        if (0 == h) {

            minDomain1 = -ml0 * 0.5 - ldec;
            maxDomain1 = ml0 * 0.5 + ldec;
            if (k > 0) {
                minRange1 = -ldec;
                maxRange1 = ml0 + ldec;
            }
            if (0 > k) {
                minRange1 = -ml0 - ldec;
                maxRange1 = ldec;
            }
            if (0 == k) {
                minRange1 = minDomain1;
                maxRange1 = maxDomain1;
            }
        }

        /*
         * Operacions regarding to Graph
         */
        GraphView graph = (GraphView) findViewById(R.id.graph);

        // The curve is appended point by point; true scrolls to the newest point, and 1000000 is
        // the point cap, far above the 100 points added.
        LineGraphSeries series0 = new LineGraphSeries<>(new DataPoint[]{});

        for (int i = 0; i < 100; i++) {
            DataPoint point = new DataPoint(xS[i],
                    yS[i]);
            series0.appendData(point, true,
                    1000000, false);
        }
        graph.addSeries(series0);
        //END primary serie

        // second serie (latus rectum)
        LineGraphSeries series1 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(direc1, direc2h),
                new DataPoint(direc3h, direc2h)
        });
        //Dascath
        Paint paint2 = new Paint();
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(10);
        paint2.setPathEffect(new DashPathEffect(new float[]{8, 5}, 0));
        series1.setDrawAsPath(true);
        series1.setDrawAsPath(true);
        series1.setCustomPaint(paint2);
        //End dascath
        graph.addSeries(series1);

        // directrix
        LineGraphSeries series2 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(minDomain1, direc4h),
                new DataPoint(maxDomain1, direc4h)
        });

        graph.addSeries(series2);

        // vertex
        LineGraphSeries series3 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(h, k),
                new DataPoint(h, k)
        });

        graph.addSeries(series3);

        // focus
        LineGraphSeries series4 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(h, t),
                new DataPoint(h, t)
        });

        graph.addSeries(series4);


        // origin
        LineGraphSeries series5 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(0, 0),
                new DataPoint(0, 0)
        });

        graph.addSeries(series5);

        // set manual X bounds
        graph.getViewport().setXAxisBoundsManual(true);

        graph.getViewport().setMinX(minDomain1);
        graph.getViewport().setMaxX(maxDomain1);

        // set manual Y bounds
        LatexFormatter.manualYViewport(graph, true).setMinY(minRange1);
        graph.getViewport().setMaxY(maxRange1);

        // Vertex and focus are drawn as radius-20 dots, the focus in green, and the origin as a
        // smaller radius-10 dot.
        series3.setDrawDataPoints(true);
        series3.setDataPointsRadius(20);


        series4.setDrawDataPoints(true);
        series4.setDataPointsRadius(20);
        series4.setColor(Color.GREEN);

        series5.setDrawDataPoints(true);
        series5.setDataPointsRadius(10);
    }

    // Maximo comun divisor
    public int gcd (int a, int b) {
        // Recursive Euclid: gcd(25, 100) → gcd(100, 25) → gcd(25, 0) = 25. Since % keeps the
        // dividend's sign, a negative input can give a negative result.
        return b==0 ? a : gcd (b, a%b);
    }

    /**
     * Returns {numerator, denominator}. Text with '/' is split and both sides are parsed as ints,
     * unreduced. Any other text is scaled to an integer over a power of ten, reduced by gcd and
     * rebuilt as "n/d", then parsed again through the '/' branch. Example: "0.25" → 25/100 → "1/4"
     * → {1, 4}; "2,5" becomes "2.5" → {5, 2}.
     */
    public int[] parseFraction(String entrada) {

        int[] result = new int[2];
        double resultD = 0;
        int resultI1 = 0;
        int resultI2 = 1;
        int factoCom = 0;

        if (entrada.contains("/")) {
            String[] values = entrada.split("/");
            result[ZERO] = Integer.parseInt(values[ZERO]);
            result[1] = Integer.parseInt(values[1]);

        } else {
            //Acepta la coma como separador decimal
            if (entrada.contains(",")) {
                entrada = entrada.replace(',', '.');
            }

            resultD = Double.parseDouble(entrada);
            // This counts the digits after the point; with no point indexOf is -1 and the count
            // is 0, so "5" is read as 5/1.
            int lenght = entrada.contains(".") ? entrada.length()-1 - entrada.indexOf('.') : 0;
            int count = 0;
            //Escala segun la cantidad de decimales
            for (int i = count; i<lenght && resultI2 <= Integer.MAX_VALUE / 10 && Math.abs(resultD * 10) <= Integer.MAX_VALUE;i++){
                resultD = resultD * 10;
                resultI2 = resultI2 * 10;
            }
            //Cast double to int but double resultD will rounded
            resultI1 = (int) Math.round(resultD);
            // Past nine decimals the int scale overflows, so the continued-fraction convergent is used.
            if (lenght > 9) {
                resultD = Double.parseDouble(entrada);
                int[] f = ExactFractions.convergent(resultD);
                resultI1 = f[0];
                resultI2 = f[1];
            }

            // An input of 0 gives the pair 0/1, whose gcd is 1, so it becomes "0/1".
            factoCom = gcd(resultI1, resultI2);

            entrada = resultI1 / factoCom + "/" + resultI2 / factoCom;
            return parseFraction(entrada);
        }

        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        // During a return to the screen onStart and onResume both run, so each calls scheduleAd.
        scheduleAd();
    }

    @Override
    public void onStart() {
        super.onStart();
        scheduleAd();
    }

    public int decimalPlaces(Double a){
        String ts_a = String.valueOf(a);
        // Counts the characters after the point in Java's decimal text of a; for 0.125 the text is
        // "0.125", the point is at index 1, and the count is 3.
        int n_a = LatexFormatter.lengthPlus(ts_a,-1) - ts_a.indexOf('.');
        return n_a;
    }

    /**
     * Despues de un tiempo aleatorio se solicita de nuevo el intersticial
     */
    public final void scheduleAd() {
        final Random rand = new Random();
        // A new request is scheduled only when the interstitial's isLoaded() is true, after a random
        // delay of 5 to 7 seconds.
        if (interstitialAd.isLoaded()) {
            // new Handler() posts to the looper of the thread that calls scheduleAd.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdRequest adRequest = LatexFormatter.buildRequest(interstitialAd);
                    interstitialAd.loadAd(adRequest);
                }
            }, 5000 + rand.nextInt(2000));
        }
    }
}
