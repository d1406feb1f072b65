/*
 * Shows the results for a parabola with a horizontal axis, given its focus and a vertical
 * directrix. The intent's "key" array supplies the focus x, focus y and directrix x, and
 * parseFraction turns each into a numerator/denominator pair. onCreate derives p, the vertex and
 * the signed latus-rectum coefficient. It writes the vertex form, the expanded general form, p,
 * the latus-rectum length and the vertex as LaTeX into MathViews, then samples both branches of
 * the curve and plots them on a GraphView with the latus rectum, directrix, vertex, focus and
 * origin. An interstitial ad is requested in onCreate, and loadInterstitialAd, called from
 * onStart, onResume and the ad's close callback, requests another one after a delay whenever one
 * is already loaded.
 */
package com.syvatia.conics.analyticgeometry;

import android.content.Intent;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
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

import java.text.DecimalFormat;
import java.util.Random;

public class ParabolaCasoTresUnoResultado extends AppCompatActivity {

    public TextView textoDescripcion;
    public InterstitialAd interstitialAd;
    public Button btnAtras;
    /**
     * Used both as index 0, the numerator slot of the parsed pairs, and as the base case of gcd.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parabola_caso_tres_uno_resultado);

        getSupportActionBar().hide();

        // The first ad request is made here; the listener set afterwards chains further requests
        // through loadInterstitialAd when an ad is closed.
        interstitialAd = new InterstitialAd(this);

        // set the ad unit ID
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }
        });

        btnAtras = findViewById(R.id.btnatras);
        // Starts a new input screen rather than finishing this one.
        btnAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ParabolaCasoTresUnoResultado.this, ParabolaCasoTresUno.class);
                startActivity(intent);
            }
        });

        textoDescripcion = findViewById(R.id.textView0);

        Bundle extras = getIntent().getExtras();
        // data holds the raw focus x, focus y and directrix x strings in that order; they are
        // shown verbatim in the description text further down.
        String[] data = extras.getStringArray("key");

        // Each input becomes a {numerator, denominator} pair and then a double; for example "1/2"
        // gives {1,2} and 0.5, and "0,25" gives {1,4} and 0.25.
        int[] Hfraccion = parseFraction(data[0]);
        double h = (double) Hfraccion[DEFAULT_VALUE] / (double) Hfraccion[1];

        int[] Kfraccion = parseFraction(data[1]);
        double k = (double) Kfraccion[DEFAULT_VALUE] / (double) Kfraccion[1];

        int[] DFraccion = parseFraction(data[2]);
        double d = (double) DFraccion[DEFAULT_VALUE] / (double) DFraccion[1];

        double Fx = h;
        double Fy = k;
        double x_lineaDirectriz = d;

        // r is the signed focus-to-directrix distance, so latusRectum is the signed coefficient 4p
        // of (y-k)^2 = 4p(x-h): positive when the focus lies right of the directrix and the curve
        // opens right.
        double r = Fx - x_lineaDirectriz;
        double latusRectum = 2 * r;

        // Distancia foco-vertice y abscisa del vertice
        double p = 0;
        double h_Vertice = 0;

        // p is half the focus-directrix distance and the vertex sits midway between them. Example:
        // focus x 3 and directrix x 1 give r 2, p 1, vertex x 2 and latusRectum 4. If focus and
        // directrix coincide, neither branch runs and p and the vertex stay 0.
        if (Fx > x_lineaDirectriz) {
            p = r * 0.5;
            h_Vertice = Fx - p;
        }

        if (x_lineaDirectriz > Fx) {
            p = (x_lineaDirectriz - Fx) * 0.5;
            h_Vertice = Fx + p;
        }

        // ladoRecto is the unsigned length 4p, while latusRectum keeps the sign of the opening
        // direction.
        double ladoRecto = 4 * p;

        // Values go through Double's text form, such as "4.0", and are parsed back into fractions
        // so the general form can use integer coefficients.
        String pp = "" + p;
        String pLadoRecto = "" + latusRectum;
        String LR = "" + ladoRecto;
        String x_lineaParaDirectriz = "" + h_Vertice;
        String F = "" + Fy;
        // Parsed before the three-decimal formatting below, so the fractions come from the full
        // double text.
        int[] latusR = parseFraction(pLadoRecto);
        int latusNum = latusR[0];
        int latusDen = latusR[1];

        int[] L = parseFraction(x_lineaParaDirectriz);
        int Ln = L[0];
        int Ld = L[1];

        int[] Ff = parseFraction(F);
        int Fn = Ff[0];
        int Fd = Ff[1];

        //Si la ecuacion es (y-k)^2=a(x-h)...
        String residuoX;
        String residuoY;

        DecimalFormat df = new DecimalFormat("0.000");
        // The shift terms carry the opposite sign of the vertex coordinate, so vertex x 2 gives
        // "-2.0" for (x-2.0); a zero coordinate gives "+0.0", which the equation cases below leave
        // out.
        residuoX = (h_Vertice > 0 ? "-" : "+") + Math.abs(h_Vertice);

        if (k > 0) {
            residuoY = new StringBuilder("-").append(k).toString();
        } else {
            residuoY = new StringBuilder("+").append(Math.abs(k)).toString();
        }

        //Formato si tiene decimales mayor a 3
        if (numD(h_Vertice) > 3) {
            residuoX = (h_Vertice > 0 ? "-" : "+") + df.format(Math.abs(h_Vertice));
        }

        if (numD(k) > 3) {
            residuoY = (k > 0 ? "-" : "+") + df.format(Math.abs(k));
        }

        if (numD(p) > 3) {
            pp = "" + df.format(p);
        }

        if (numD(ladoRecto) > 3) {
            pLadoRecto = "" + df.format(latusRectum);
        }

        //Texto de la ecuacion
        MathView ecuacion1 = (MathView) findViewById(R.id.tv1);
        MathView ecuacion2 = (MathView) findViewById(R.id.tv2);
        MathView ecuacion3 = (MathView) findViewById(R.id.tv3);
        MathView ecuacion4 = (MathView) findViewById(R.id.tv4);
        MathView ecuacion5 = (MathView) findViewById(R.id.tv5);
        MathView ecuacion6 = (MathView) findViewById(R.id.tv6);

        // Exactly one of the four cases holds, and each drops the shift for a zero vertex
        // coordinate. Example: focus (3;2) and directrix x=1 give (y-2.0)^2=4.0(x-2.0).
        if (h_Vertice != 0 && k != 0)
            ecuacion1.setText("$$(y" + residuoY + ")^2=" + pLadoRecto + "(x" + residuoX + ")$$");
        if (h_Vertice != 0 && k == 0)
            ecuacion1.setText("$$y^2=" + pLadoRecto + "(x" + residuoX + ")$$");
        if (h_Vertice == 0 && k != 0)
            ecuacion1.setText("$$(y" + residuoY + ")^2=" + pLadoRecto + "x$$");
        if (h_Vertice == 0 && k == 0)
            ecuacion1.setText("$$y^2=" + pLadoRecto + "x$$");

        //Forma general de la parabola

        int mayor = Math.max((Fd * Fd), latusDen);
        int menor = Math.min((Fd * Fd), latusDen);

        int MCM0a = mayor / gcd(mayor, menor) * menor;

        mayor = Math.max((MCM0a), Fd);
        menor = Math.min((MCM0a), Fd);

        // Multiplying (y - Fn/Fd)^2 = (latusNum/latusDen)(x - Ln/Ld) by Fd·Fd·latusDen·Ld clears
        // every denominator, and expanding with all terms moved left gives these four
        // coefficients, computed in long arithmetic. Example: focus (3;2) and directrix x=1 give
        // 1, -4, -4 and 12, that is y^2-4y-4x+12=0.
        long MCM0b = (long) Fd * Fd * latusDen * Ld;

        long coefY = (long) Fn * -2 * Fd * latusDen * Ld;

        long coefX = -(long) latusNum * Fd * Fd * Ld;

        long coefT = (long) Fd * Fd * latusNum * Ln + (long) Fn * Fn * latusDen * Ld;

        String coefficientY2 = "" + MCM0b;
        String coefficientY = "" + coefY;
        String coefficientX = "" + coefX;
        String Term = "" + coefT;

        // Positive coefficients get an explicit plus sign so they can be concatenated; negative
        // ones already carry their minus.
        if (coefY > 0) {
            coefficientY = "+" + coefY;
        }

        if (coefX > 0) {
            coefficientX = "+" + coefX;

        }

        if (coefT > 0) {
            Term = "+" + coefT;

        }

        // A leading coefficient of 1 is written as a blank instead of "1y^2".
        if (1 == MCM0b) {
            coefficientY2 = " ";
        }

        // Terms with a zero coefficient are omitted; the seven cases cover every combination
        // except all three zero, where no general form text is set.
        if (0 != coefY && 0 != coefX && 0 != coefT)
            ecuacion2.setText("$$" + coefficientY2 + "y^2" + coefficientY + "y" + coefficientX + "x" + Term + "=0$$");

        if (0 == coefY && 0 != coefX && 0 != coefT)
            ecuacion2.setText("$$" + coefficientY2 + "y^2" + coefficientX + "x" + Term + "=0$$");

        if (0 != coefY && 0 == coefX && 0 != coefT)
            ecuacion2.setText("$$" + coefficientY2 + "y^2" + coefficientY + "y" + Term + "=0$$");

        if (0 != coefY && 0 != coefX && 0 == coefT)
            ecuacion2.setText("$$" + coefficientY2 + "y^2" + coefficientY + "y" + coefficientX + "x=0$$");

        if (0 != coefY && 0 == coefX && 0 == coefT)
            ecuacion2.setText("$$" + coefficientY2 + "y^2" + coefficientY + "y=0$$");

        if (0 == coefY && 0 != coefX && 0 == coefT)
            ecuacion2.setText("$$" + coefficientY2 + "y^2" + coefficientX + "x=0$$");

        if (0 == coefY && 0 == coefX && 0 != coefT)
            ecuacion2.setText("$$" + coefficientY2 + "y^2" + Term + "=0$$");

        // p and LR are shown as positive lengths, and the vertex uses the unformatted vertex x and
        // focus y.
        ecuacion3.setText("$$p = " + pp + " $$");

        ecuacion5.setText("$$LR = " + LR + "$$ ");

        ecuacion6.setText("$$V(" + x_lineaParaDirectriz + ";" + Fy + ")$$");

        textoDescripcion.setText(Html.fromHtml(" Data are the Focus F(" + data[0] + ";" + data[1]
                + ") and directrix x=" + data[2]));

        // N samples per branch; both branches share the x values in xp, with ym holding the upper
        // half and yn the lower half.
        int N = 1000;
        double xp[] = new double[N];
        double ym[] = new double[N];
        double yn[] = new double[N];

        //Dibujar parabola
        double deltal = ladoRecto * 0.5;
        // Vy2 and Vy1 are the latus-rectum ends, 2p below and above the focus.
        double Vy2 = Fy - deltal;
        double Vy1 = deltal + Fy;
        // Abscisas del lado recto y de la directriz
        double Lx = 0.25 * latusRectum + h_Vertice;
        // Since latusRectum/4 is the signed p, Lx works out to the focus x and Dx to the directrix
        // x; for example vertex x 2 and latusRectum 4 give Lx 3 and Dx 1.
        double Dx = -0.25 * latusRectum + h_Vertice;

        // xMax is the curve's x where y lies one latus-rectum length from the axis,
        // ladoRecto²/latusRectum plus the vertex x, for example 16/4 + 2 = 6; the first sample is
        // then moved to the vertex itself.
        double yInicial = ym[0] = Fy - ladoRecto;
        xp[0] = h_Vertice;
        double dy = ym[0] - Fy;
        double xMax = (ym[0] - Fy) * dy / latusRectum + h_Vertice;
        ym[0] = Fy;
        yn[0] = ym[0];

        // For a right-opening curve, x advances from the vertex by 2(xMax - vertex)/N, stopping
        // one step short of twice that width; for example step 0.008 takes x from 2 to 9.992. y =
        // Fy ± sqrt((x - h)·latusRectum) gives the two branches.
        for (int i = 1; i < N; i++) {
            if (Fx > h_Vertice) {
                double xi = xp[i - 1];
                double dx1 = (xMax - h_Vertice) * 2.0;
                xp[i] = dx1 / N + xi;
                ym[i] = Math.sqrt((xp[i] - h_Vertice) * latusRectum) + Fy;
                yn[i] = -Math.sqrt((xp[i] - h_Vertice) * latusRectum) + Fy;//negativo, Se traza en el otro sentido
            }
            // For a left-opening curve, the start is reset to x = vertex - ladoRecto, where the
            // branches are Fy ± ladoRecto, and x climbs by ladoRecto/N toward the vertex; both
            // factors are then negative, so the root stays real. Only the first pass reads xp[0],
            // after its reset. If the focus x equals the vertex x, neither branch runs.
            if (h_Vertice > Fx) {
                ym[0] = Fy + ladoRecto;
                xp[0] = -ladoRecto + h_Vertice;

                double y1 = ym[0];
                y1 = ym[0];

                yn[0] = yInicial;

                double xi = xp[i - 1];
                xp[i] = ladoRecto / N + xi;
                ym[i] = Math.sqrt((xp[i] - h_Vertice) * latusRectum) + Fy;
                yn[i] = -Math.sqrt((xp[i] - h_Vertice) * latusRectum) + Fy;//negativo, Se traza en el otro sentido
                xMax = h_Vertice;
            }
        }

        // maxXy is the larger magnitude of the two vertex coordinates, so the window can reach the
        // vertex as well as the area around the origin.
        double maxXy = 0;
        if (Math.abs(Fy) >= Math.abs(h_Vertice)) {
            maxXy = Math.abs(Fy);
        }
        if (Math.abs(h_Vertice) > Math.abs(Fy)) {
            maxXy = Math.abs(h_Vertice);
        }
        if (Math.abs(Fy) == 0 && Math.abs(h_Vertice) == 0) {
            maxXy = 0;
        }

        double minX, maxX, minY, maxY;
        minX = 0;
        maxX = 0;
        minY = 0;
        maxY = 0;

        // Each bound pads 1.05·ladoRecto around the origin and adds maxXy on the side where the
        // vertex coordinate lies, or half of it on each side when that coordinate is 0; when
        // vertex x and Fy share a sign, or are both 0, the x range copies the y range. Example:
        // vertex (2;2) and ladoRecto 4 give -4.2 to 6.2 on both axes.
        if (Fy > 0) {
            minY = -1.4 * (0.75 * ladoRecto);
            maxY = 1.4 * (0.75 * ladoRecto) + maxXy;
            if (h_Vertice > 0) {
                minX = minY;
                maxX = maxY;
            }
            if (0 > h_Vertice) {
                minX = -maxXy - (1.4 * (0.75 * ladoRecto));
                maxX = 1.4 * (0.75 * ladoRecto);
            }
            if (0 == h_Vertice) {
                minX = -0.5 * maxXy - (1.4 * (0.75 * ladoRecto));
                maxX = 0.5 * maxXy + (1.4 * (0.75 * ladoRecto));
            }
        }
        if (0 > Fy) {
            maxY = 1.4 * (0.75 * ladoRecto);
            minY = -maxXy - 1.4 * (0.75 * ladoRecto);
            if (h_Vertice > 0) {
                minX = -1.4 * (0.75 * ladoRecto);
                maxX = maxXy + (1.4 * (0.75 * ladoRecto));
            }
            if (0 > h_Vertice) {
                minX = minY;
                maxX = maxY;
            }
            if (0 == h_Vertice) {
                minX = -0.5 * maxXy - (1.4 * (0.75 * ladoRecto));
                maxX = 0.5 * maxXy + (1.4 * (0.75 * ladoRecto));
            }
        }
        if (0 == Fy) {
            minY = -0.5 * maxXy - 1.4 * (0.75 * ladoRecto);
            maxY = 0.5 * maxXy + 1.4 * (0.75 * ladoRecto);
            if (h_Vertice > 0) {
                minX = -1.4 * (0.75 * ladoRecto);
                maxX = maxXy + (1.4 * (0.75 * ladoRecto));
            }
            if (0 > h_Vertice) {
                minX = -maxXy - (1.4 * (0.75 * ladoRecto));
                maxX = 1.4 * (0.75 * ladoRecto);
            }
            if (0 == h_Vertice) {
                minX = minY;
                maxX = maxY;
            }
        }

        final GraphView grafica = (GraphView) findViewById(R.id.graph);

        LineGraphSeries<DataPoint> sm = new LineGraphSeries<DataPoint>(new DataPoint[0]);

        LineGraphSeries<DataPoint> sn = new LineGraphSeries<DataPoint>(new DataPoint[0]);

        double m, n;
        // In both sampling branches xp grows with the index, so points are appended in ascending
        // x, and the large cap keeps all 1000 points.
        for (int i = 0; i < N; i++) {
            m = xp[i];
            n = ym[i];
            sm.appendData(new DataPoint(m, n), true, 1000000, false);
        }
        grafica.addSeries(sm);

        double u, o;
        for (int j = 0; j < N; j++) {
            u = xp[j];
            o = yn[j];
            sn.appendData(new DataPoint(u, o), true, 1000000, false);
        }
        grafica.addSeries(sn);
        //Fin de dibujar parabole


        //Dibujar Latus Rectum
        LineGraphSeries<DataPoint> series2 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(Lx, Vy2),
                new DataPoint(Lx, Vy1)
        });

        // Dashed stroke, 8 on and 5 off, 10 wide, with the series drawn as a path so the dash
        // effect is applied.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10f);

        paint.setPathEffect(new DashPathEffect(new float[]{8, 5}, 0));
        series2.setDrawAsPath(true);
        series2.setDrawAsPath(true);
        series2.setCustomPaint(paint);

        grafica.addSeries(series2);
        //Fin de linea lactus rectum


        //Dibujar linea directriz
        LineGraphSeries<DataPoint> s0 = new LineGraphSeries<DataPoint>(new DataPoint[]{
                new DataPoint(Dx, minY),
                new DataPoint(Dx, maxY),

        });
        // The directrix spans the whole visible y range.
        grafica.addSeries(s0);


        // Two identical points make a single-point series used as the vertex marker; t does the
        // same for the focus and ln for the origin.
        LineGraphSeries<DataPoint> s2 = new LineGraphSeries<DataPoint>(new DataPoint[]{
                new DataPoint(h_Vertice, Fy),
                new DataPoint(h_Vertice, Fy),
        });

        grafica.addSeries(s2);

        LineGraphSeries<DataPoint> t = new LineGraphSeries<DataPoint>(new DataPoint[]{
                new DataPoint(Fx, Fy),
                new DataPoint(Fx, Fy),
        });

        grafica.addSeries(t);

        LineGraphSeries<DataPoint> ln = new LineGraphSeries<DataPoint>(new DataPoint[]{
                new DataPoint(0, 0),
                new DataPoint(0, 0),
        });

        grafica.addSeries(ln);
        ln.setDrawDataPoints(true);
        ln.setDataPointsRadius(10f);

        // Escalado manual de grafica
        grafica.getViewport().setXAxisBoundsManual(true);
        grafica.getViewport().setMinX(minX);
        grafica.getViewport().setMaxX(maxX);
        grafica.getViewport().setYAxisBoundsManual(true);
        grafica.getViewport().setMinY(minY);
        grafica.getViewport().setMaxY(maxY);

        //Configuracion de estilos para s2 y t
        s2.setDrawDataPoints(true);
        s2.setDataPointsRadius(20f);
        t.setDrawDataPoints(true);
        t.setDataPointsRadius(20f);
        // The colour is ARGB, so the focus marker is drawn opaque green.
        t.setColor(0xff00ff00);

    }

    /**
     * A string containing "/" is split and returned as written, without reduction, so "2/4" gives
     * {2,4}. Other input is read as a decimal using "," or ".", and k digits after the point scale
     * it by 10^k into num/den. That pair is reduced by gcd and passed back through the "/" branch.
     * Example: "0.25" gives 25/100, then "1/4", then {1,4}.
     */
    public int[] parseFraction(String fraccion) {
        int num, den, reduce;
        int[] fraction = new int[2];

        if (fraccion.contains("/")) {

            //Numerador y denominador de una fraccion
            String[] frat = fraccion.split("/");
            fraction[0] = Integer.parseInt(frat[0]);
            fraction[1] = Integer.parseInt(frat[1]);

            return fraction;
        }

        //Acepta , en lugar de .
        fraccion = fraccion.contains(",") ? fraccion.replace(',', '.') : fraccion;

        double number = Double.parseDouble(fraccion);

        int result = fraccion.contains(".") ? fraccion.length() - 1 - fraccion.indexOf('.') : 0;

        den = 1;
        for (int i = 0; i < result; i++) {
            number = number * 10;
            den = den * 10;
        }

        num = (int) Math.round(number);
        // Past nine decimals the int scale overflows, so the continued-fraction convergent is used.
        if (result > 9) {
            number = Double.parseDouble(fraccion);
            int[] f = ExactFractions.convergent(number);
            num = f[0];
            den = f[1];
        }
        // For negative input the gcd can be negative, which moves the sign to the denominator:
        // "-1.5" gives -15/10, reduce -5 and "3/-2", with the value unchanged.
        reduce = gcd(num, den);
        String Fx = String.valueOf(num / reduce) + "/" + String.valueOf(den / reduce);
        return parseFraction(Fx);
    }

    /**
     * Euclid's algorithm; the result can be negative when an operand is, and gcd(0, 0) returns 0.
     */
    public int gcd(int numA, int numB) {
        if (numB == DEFAULT_VALUE) {
            return numA;
        }
        return gcd(numB, numA % numB);
    }

    /**
     * Requests a fresh ad only when the current one has finished loading, after a random 5000–6999
     * ms delay; the Handler posts to the calling thread, which here is the main thread.
     */
    public final void loadInterstitialAd() {
        Random random = new Random();
        if (interstitialAd.isLoaded()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    interstitialAd.loadAd(adRequest);
                }
            }, random.nextInt(2000) + 5000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadInterstitialAd();
    }

    /**
     * Both onStart and onResume call loadInterstitialAd, so coming back to this screen can queue
     * two delayed requests.
     */
    @Override
    public void onStart() {
        super.onStart();
        loadInterstitialAd();
    }

    /**
     * Counts the characters after the point in Double's text form, so 2.0 gives 1 and 1/3 gives
     * 16; callers only compare the result with 3.
     */
    public int numD(Double n) {
        String dec = String.valueOf(n);
        return dec.length() - 1 - dec.indexOf('.');
    }
}
