/*
 * Shows the result screen for a horizontal-axis parabola through three points read from the
 * launching intent. onCreate parses each coordinate into a fraction, solves a 3×3 linear system
 * with determinant() for the coefficients, and derives vertex, focus, directrix, p and latus
 * rectum from them. It renders these values and the integer general form as LaTeX in MathViews,
 * then plots the curve, directrix, latus rectum, vertex, focus, origin and the three points in a
 * GraphView. parseFraction, determinant and gcd are the numeric helpers. The interstitial ad
 * created in onCreate is reloaded from onStart, onResume and the ad's close callback.
 */
package com.syvatia.conics.analyticgeometry;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jjoe64.graphview.GraphView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import io.github.kexanie.library.MathView;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.Random;
import com.syvatia.conics.util.ExactFractions;
import com.syvatia.conics.util.LatexFormatter;

/**
 * Esta clase crea la ventana parabola_caso_cinco_dos_resultado.xml y contiene el código que muestra los resultados
 * finales del problema.
 */

public class ParabolaCasoCincoDosResultado extends AppCompatActivity {

    /**
     * Created in onCreate, which runs before onStart and onResume, so showInterstitialAd can use
     * it from those callbacks.
     */
    public InterstitialAd interstitialAd;
    public static final int DEFAULT_VALUE = 0;

    public Button backButton;
    public TextView pointsTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parabola_caso_cinco_dos_resultado);

        // getSupportActionBar() returns null when the theme has no action bar, so this line needs
        // a theme that supplies one.
        getSupportActionBar().hide();

        interstitialAd = new InterstitialAd(this);
        AdRequest adRequest = LatexFormatter.j(interstitialAd, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {
            }
            @Override
            public void onAdClosed() {

                // Closing an ad goes through showInterstitialAd again, so the reload cycle keeps
                // going while the screen is open.
                showInterstitialAd();
            }
        });

        backButton = findViewById(R.id.btnatras);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts ParabolaCasoCincoDos as a new activity; this one is not finished here.
                Intent intent = new Intent(ParabolaCasoCincoDosResultado.this, ParabolaCasoCincoDos.class);
                startActivity(intent);
            }
        });

        pointsTextView = findViewById(R.id.textView0);
        TextView equationTextView = findViewById(R.id.textView1);
        TextView focalDistanceTextView = findViewById(R.id.textView2);
        TextView latusRectumTextView = findViewById(R.id.textView3);
        TextView directrixTextView = findViewById(R.id.textView4);
        TextView focusTextView = findViewById(R.id.textView5);
        TextView vertexTextView = findViewById(R.id.textView6);

        final Bundle extras = getIntent().getExtras();
        // Expects six strings, ordered as the points text below echoes them: (0;1), (2;3), (4;5).
        // A missing extra or an unparsable string throws from these calls.
        final String[] parameters = extras.getStringArray("key");
        String x1 = parameters[0];
        String y1 = parameters[1];
        String x2 = parameters[2];
        String y2 = parameters[3];
        String x3 = parameters[4];
        String y3 = parameters[5];

        int[] num1 = parseFraction(x1);
        int[] num2 = parseFraction(y1);
        int[] num3 = parseFraction(x2);
        int[] num4 = parseFraction(y2);
        int[] num5 = parseFraction(x3);
        int[] num6 = parseFraction(y3);

        // The names do not follow the entry order: y2n, x2n and x3n hold entries 1, 3 and 5, the
        // second coordinate of each point, while y1n, x1n and y3n hold entries 0, 2 and 4.
        int y1n = num1[0], y1d = num1[1];
        int y2n = num2[0], y2d = num2[1];
        int x1n = num3[0], x1d = num3[1];
        int x2n = num4[0], x2d = num4[1];
        int y3n = num5[0], y3d = num5[1];
        int x3n = num6[0], x3d = num6[1];

        double ecu1, ecu2, ecu3, ecu4, ecu5, ecu6;
        // ecu1 to ecu3 come from entries 1, 3 and 5 and act as y values; ecu4 to ecu6 come from
        // entries 0, 2 and 4 and act as x values. The matrix rows and the red dots plotted at
        // (ecu4, ecu1) and so on use them this way.
        ecu1 = LatexFormatter.x(y2n, y2d, y2n, y2d, y2n, y2d);
        ecu2 = LatexFormatter.x(x2n, x2d, x2n, x2d, x2n, x2d);
        ecu3 = LatexFormatter.x(x3n, x3d, x3n, x3d, x3n, x3d);
        ecu4 = LatexFormatter.x(y1n, y1d, y1n, y1d, y1n, y1d);
        ecu5 = LatexFormatter.x(x1n, x1d, x1n, x1d, x1n, x1d);
        ecu6 = LatexFormatter.x(y3n, y3d, y3n, y3d, y3n, y3d);

        double m0, m2, m4;
        // Each m is the right-hand side -y² of b·y + a·x + c = -y² for one point.
        m0 = -ecu1 * ecu1;

        m2 = -ecu2 * ecu2;

        m4 = -ecu3 * ecu3;

        // Resuelve y^2 + b*y + a*x + c = 0 con los tres puntos por la regla de Cramer
        double[][] D = new double[3][3];
        // Rows are (y, x, 1). For the points (0;0), (1;1), (1;-1), the rows are (0,0,1), (1,1,1),
        // (-1,1,1) and den = 2.
        D[0][0] = ecu1;
        D[0][1] = ecu4;
        D[0][2] = 1;
        D[1][0] = ecu2;
        D[1][1] = ecu5;
        D[1][2] = 1;
        D[2][0] = ecu3;
        D[2][1] = ecu6;
        D[2][2] = 1;

        double num = 0, den = 0;
        // den is zero when the system has no unique solution. The double divisions below then give
        // infinite or NaN values instead of throwing.
        den = determinant(D, 3);

        // Cramer for b: column one is replaced by the m values. In the example two rows become
        // (-1,1,1), so b = 0.
        D[0][0] = m0;
        D[0][1] = ecu4;
        D[0][2] = 1;
        D[1][0] = m2;
        D[1][1] = ecu5;
        D[1][2] = 1;
        D[2][0] = m4;
        D[2][1] = ecu6;
        D[2][2] = 1;

        num = determinant(D, 3);
        double b = num / den;

        // Column two is replaced for a. In the example the rows are (0,0,1), (1,-1,1), (-1,-1,1),
        // the determinant is -2 and a = -1.
        D[0][0] = ecu1;
        D[0][1] = m0;
        D[0][2] = 1;
        D[1][0] = ecu2;
        D[1][1] = m2;
        D[1][2] = 1;
        D[2][0] = ecu3;
        D[2][1] = m4;
        D[2][2] = 1;

        num = determinant(D, 3);
        double a = num / den;

        // Column three is replaced for c. In the example the first row is all zero, so c = 0.
        D[0][0] = ecu1;
        D[0][1] = ecu4;
        D[0][2] = m0;
        D[1][0] = ecu2;
        D[1][1] = ecu5;
        D[1][2] = m2;
        D[2][0] = ecu3;
        D[2][1] = ecu6;
        D[2][2] = m4;

        num = determinant(D, 3);
        double c = num / den;

        // Completing the square gives (y-k)² = -a(x-h), with k = -b/2 and h = (k²-c)/a. Then 4p =
        // |a|. In the example k = 0, h = 0, p = 0.25 and focal = 1.
        double k = -0.5 * b;
        double p = Math.abs(0.25 * a);
        double focal = Math.abs(a);
        double h = -((c - k * k) / a);
        double focus_x, directrix;

        // a < 0 makes -a positive, so the curve opens toward +x with the focus right of the
        // vertex. In the example focus_x = 0.25 and directrix = -0.25.
        if (0 > a) {
            focus_x = h + p;
            directrix = h - p;
        } else {
            focus_x = h - p;
            directrix = h + p;
        }

        String resultsP = "";
        String resultsFocal = "";
        String resultsLatus = "";
        String resultsFocusX = "";
        String resultsK = "";

        resultsP = LatexFormatter.y(resultsP, p);
        resultsFocal = LatexFormatter.y(resultsFocal, focal);
        resultsLatus = LatexFormatter.y(resultsLatus, focal);
        resultsFocusX = LatexFormatter.y(resultsFocusX, focus_x);
        resultsK = LatexFormatter.y(resultsK, k);

        // focal is |a|, but the coefficient in the vertex form is -a. When a > 0 the string is
        // rebuilt with "-" passed in.
        if (a > 0) {
            resultsFocal = LatexFormatter.y("-", focal);
        }

        DecimalFormat decimalFormat = new DecimalFormat("0.000");

        StringBuilder h_sign;
        // The signs are inverted because the vertex form subtracts h and k. For example, h = 2
        // takes "-".
        if (h > 0) {
            h_sign = LatexFormatter.K("-");
        } else {
            h_sign = LatexFormatter.K("+");
        }
        StringBuilder builderHVert = new StringBuilder();
        if (h > 0) {
            builderHVert.append("-");
        } else {
            builderHVert.append("+");
        }
        String h_vertex = "";
        h_vertex = LatexFormatter.q(h, builderHVert);

        StringBuilder builderKVert = new StringBuilder();
        if (k > 0) {
            builderKVert.append("-");
        } else {
            builderKVert.append("+");
        }
        String k_vertex = LatexFormatter.q(k, builderKVert);

        StringBuilder k_sign;
        if (k > 0) {
            k_sign = LatexFormatter.K("-");
        } else {
            k_sign = LatexFormatter.K("+");
        }

        // A value with more than three decimals by decimalPlaces is rebuilt with the "0.000"
        // pattern, so 0.3333333333333333 becomes 0.333.
        if (decimalPlaces(h) > 3) {
            h_vertex = LatexFormatter.r(h, decimalFormat, h_sign);
        }
        if (decimalPlaces(k) > 3) {
            k_vertex = LatexFormatter.r(k, decimalFormat, k_sign);
        }
        if (decimalPlaces(p) > 3) {
            resultsP = LatexFormatter.r(p, decimalFormat, LatexFormatter.K(""));
        }
        if (decimalPlaces(focal) > 3) {
            // Keeps the same minus rule as the unrounded focal string above.
            resultsFocal = LatexFormatter.r(focal, decimalFormat, LatexFormatter.K(a > 0 ? "-" : ""));
        }
        if (decimalPlaces(focus_x) > 3) {
            // The focus coordinates stand alone inside F(x;y), so they get no sign prefix.
            resultsFocusX = LatexFormatter.K("").append(decimalFormat.format(focus_x)).toString();
        }
        if (decimalPlaces(k) > 3) {
            resultsK = LatexFormatter.K("").append(decimalFormat.format(k)).toString();
        }

        MathView latexText = findViewById(R.id.tv1);
        MathView latexTextTwo = findViewById(R.id.tv2);
        MathView latexTextThree = findViewById(R.id.tv3);
        MathView latexTextFour = findViewById(R.id.tv4);
        MathView latexTextFive = findViewById(R.id.tv5);
        MathView latexTextSix = findViewById(R.id.tv6);
        MathView latexTextSeven = findViewById(R.id.tv7);

        // Exactly one branch fits each zero/non-zero pattern of h and k. Each drops the shift
        // whose vertex coordinate is zero; y² = x takes the last one.
        if (h != 0 && k != 0) {
            LatexFormatter.S(LatexFormatter.M("$$(y", k_vertex, ")^2=", resultsFocal, "(x"), h_vertex, ")$$", latexText);
        }
        if (0 != h && k == 0) {
            latexText.setText(LatexFormatter.D("$$y^2=", resultsFocal, "(x", h_vertex, ")$$"));
        }
        if (0 == h && 0 != k) {
            latexText.setText(LatexFormatter.D("$$(y", k_vertex, ")^2=", resultsFocal, "x$$"));
        }
        if (0 == h && 0 == k) {
            LatexFormatter.Q("$$y^2=", resultsFocal, "x$$", latexText);
        }

        // h, k and -a go back through parseFraction as decimal strings, to build the integer
        // coefficients of the general form.
        num1 = parseFraction(h + "");
        num2 = parseFraction(k + "");
        // The earlier variables are reused: h goes into y1n/y1d, k into x1n/x1d and -a into
        // y2n/y2d.
        y1n = num1[0];
        y1d = num1[1];
        x1n = num2[0];
        x1d = num2[1];
        num3 = parseFraction(-a + "");
        y2n = num3[0];
        y2d = num3[1];

        int denominator = x1d * x1d;
        int g, fd = 0;

        g = Math.max(denominator, y2d);
        fd = Math.min(denominator, y2d);
        int mcm = g / gcd(g, fd) * fd;

        g = Math.max(mcm, x1d);
        fd = Math.min(mcm, x1d);
        // x1d²·y2d·y1d clears the denominators of k², -a·h and -a, and becomes the y² coefficient.
        BigInteger mcmF = ExactFractions.product(x1d, x1d, y2d, y1d);

        // Expanding gives y² - 2k·y + a·x + (k² - a·h) = 0. Times mcmF this yields xn, xn2 and
        // xn3. For y² = x (h = 0/1, k = 0/1, -a = 1/1): mcmF = 1, xn = 0, xn2 = -1, xn3 = 0.
        double xn = ExactFractions.product(x1n, -2, x1d, y2d, y1d).doubleValue();
        double xn2 = ExactFractions.product(-y2n, x1d, x1d, y1d).doubleValue();
        double xn3 = ExactFractions.product(x1d, x1d, y2n, y1n).add(ExactFractions.product(x1n, x1n, y2d, y1d)).doubleValue();
        String mcmLatex = "" + mcmF;
        String xLatex = LatexFormatter.y("", xn);
        String xLatex2 = LatexFormatter.y("", xn2);
        String xLatex3 = LatexFormatter.y("", xn3);

        // Positive terms get "+" so they join the term before them; negative ones carry their own
        // minus.
        if (0 < xn) {
            xLatex = LatexFormatter.y("+", xn);
        }
        if (0 < xn2) {
            xLatex2 = LatexFormatter.y("+", xn2);
        }
        if (0 < xn3) {
            xLatex3 = LatexFormatter.y("+", xn3);
        }
        // A multiplier of 1 is left blank in front of y².
        if (BigInteger.ONE.equals(mcmF)) {
            mcmLatex = " ";
        }
        // The seven branches cover each zero pattern except all three zero, where tv2 is not set.
        // The y² = x example takes the branch with only the x term.
        if (0 != xn && 0 != xn2 && 0 != xn3) {
            latexTextTwo.setText(LatexFormatter.F(LatexFormatter.M("$$", mcmLatex, "y^2", xLatex, "y"), xLatex2, "x", xLatex3, "=0$$"));
        }
        if (0 == xn && 0 != xn2 && 0 != xn3) {
            LatexFormatter.S(LatexFormatter.M("$$", mcmLatex, "y^2", xLatex2, "x"), xLatex3, "=0$$", latexTextTwo);
        }
        if (0 != xn && 0 == xn2 && 0 != xn3) {
            LatexFormatter.S(LatexFormatter.M("$$", mcmLatex, "y^2", xLatex, "y"), xLatex3, "=0$$", latexTextTwo);
        }
        if (0 != xn && 0 != xn2 && 0 == xn3) {
            LatexFormatter.S(LatexFormatter.M("$$", mcmLatex, "y^2", xLatex, "y"), xLatex2, "x=0$$", latexTextTwo);
        }
        if (0 != xn && 0 == xn2 && 0 == xn3) {
            latexTextTwo.setText(LatexFormatter.D("$$", mcmLatex, "y^2", xLatex, "y=0$$"));
        }
        if (0 == xn && 0 != xn2 && 0 == xn3) {
            latexTextTwo.setText(LatexFormatter.D("$$", mcmLatex, "y^2", xLatex2, "x=0$$"));
        }
        if (0 == xn && 0 == xn2 && 0 != xn3) {
            latexTextTwo.setText(LatexFormatter.D("$$", mcmLatex, "y^2", xLatex3, "=0$$"));
        }

        // Directrix, vertex and the text fields use the raw doubles, without the three-decimal
        // rounding applied to the other results.
        latexTextFour.setText("$$ x = " + directrix + " $$");
        latexTextThree.setText("$$p = " + resultsP + " $$");
        latexTextFive.setText("$$LR = " + resultsLatus + " $$");

        StringBuilder builderFoco = new StringBuilder();
        LatexFormatter.V(builderFoco, "$$F(", resultsFocusX, ";", resultsK);
        latexTextSix.setText(builderFoco.append(")$$").toString());
        latexTextSeven.setText("$$V(" + h + ";" + k + ")$$");
        pointsTextView.setText(LatexFormatter.K("The data are the points \n(").append(parameters[0]).append(";").append(parameters[1]).append(") , (").append(parameters[2]).append(";").append(parameters[3]).append(") and (").append(parameters[4]).append(";").append(parameters[5]).append(") ").toString());

        double[] x = new double[1000];
        double[] yUpper = new double[1000];
        double[] yLower = new double[1000];

        // Latus rectum endpoints are k ± focal/2, since half its length is 2p. x_alt = h - a/4
        // equals focus_x in both cases. In the example the dashed segment runs at x = 0.25 from y
        // = -0.5 to 0.5.
        double y_sup = k + focal * 0.5;
        double y_inf = k - focal * 0.5;
        double x_alt = -a * 0.25 + h;

        yUpper[0] = k - focal;
        x[0] = h;
        // Abscisa hasta la que se dibuja la parábola
        double x_end = ((yUpper[0] - k) * (yUpper[0] - k)) / (-a) + h;
        yUpper[0] = k;
        yLower[0] = yUpper[0];

        double punS2;
        // h + a/4 is the directrix abscissa in both cases: -0.25 in the example.
        punS2 = -0.25 * (-a) + h;

        for (int i = 1; i < 1000; i++) {
            // Opening right, the step is 2(x_end-h)/1000 = -2a/1000, so x runs from h to about h -
            // 2a. In the example the step is 0.002, the last x is 1.998 and yUpper ends near
            // 1.4135.
            if (h < focus_x) {
                x[i] = x[i - 1] + 2 * (x_end - h) / (double) 1000;
                yUpper[i] = k + Math.sqrt((x[i] - h) * (-a));
                yLower[i] = k - Math.sqrt((x[i] - h) * (-a));
            }

            // Opening left, x[0] restarts at h - focal with y = k ± focal, since sqrt(focal·a) =
            // |a| there. The step focal/1000 ends one step short of the vertex. x[0] must be set
            // before x[i] on i = 1, since x[1] is built from it.
            if (focus_x < h) {
                yUpper[0] = k + focal;
                yLower[0] = k - focal;
                x[0] = h - focal;
                x[i] = x[i - 1] + focal / (double) 1000;
                yUpper[i] = k + Math.sqrt((x[i] - h) * (-a));
                yLower[i] = k - Math.sqrt((x[i] - h) * (-a));
                x_end = h;
            }
        }

        // c_max is the larger of |h| and |k|, and 0 at the origin.
        double c_max = 0;
        if (Math.abs(k) >= Math.abs(h)) {
            c_max = Math.abs(k);
        }
        if (Math.abs(h) > Math.abs(k)) {
            c_max = Math.abs(h);
        }
        if (Math.abs(k) == 0 && Math.abs(h) == 0) {
            c_max = 0;
        }

        // The viewport spans 1.4·margin past both the origin and c_max, so the origin and the
        // vertex stay in view. For y² = x, both axes run from -1.05 to 1.05.
        double margin = focal * 0.75;
        double ux_inf = 0;
        double ux_sup = 0;
        double uy_inf = 0;
        double uy_sup = 0;

        // k > 0 places the y range from below the origin to above k; the x range then follows the
        // sign of h.
        if (k > 0) {
            uy_inf = margin * -1.4;
            uy_sup = margin * 1.4 + c_max;
            if (h > 0) {
                ux_inf = uy_inf;
                ux_sup = uy_sup;
            }
            if (0 > h) {
                ux_inf = -c_max - margin * 1.4;
                ux_sup = margin * 1.4;
            }
            if (0 == h) {
                ux_inf = c_max * -0.5 - margin * 1.4;
                ux_sup = c_max * 0.5 + margin * 1.4;
            }
        }

        if (0 > k) {
            uy_sup = margin * 1.4;
            uy_inf = -c_max - margin * 1.4;
            if (h > 0) {
                ux_inf = margin * -1.4;
                ux_sup = c_max + margin * 1.4;
            }
            if (0 > h) {
                ux_inf = uy_inf;
                ux_sup = uy_sup;
            }
            if (0 == h) {
                ux_inf = c_max * -0.5 - margin * 1.4;
                ux_sup = c_max * 0.5 + margin * 1.4;
            }
        }

        if (0 == k) {
            uy_inf = c_max * -0.5 - margin * 1.4;
            uy_sup = c_max * 0.5 + margin * 1.4;
            if (h > 0) {
                ux_inf = margin * -1.4;
                ux_sup = c_max + margin * 1.4;
            }
            if (0 > h) {
                ux_inf = -c_max - margin * 1.4;
                ux_sup = margin * 1.4;
            }
            if (0 == h) {
                ux_inf = uy_inf;
                ux_sup = uy_sup;
            }
        }


        GraphView graph = findViewById(R.id.graph);
        LineGraphSeries<DataPoint> parabolaD;
        parabolaD = new LineGraphSeries<>(new DataPoint[]{

        });
        for (int i = 0; i < 1000; i++) {
            // maxDataPoints of 1000000 keeps all 1000 points. Both branches add a positive step
            // for a non-zero a, so x rises through the array.
            parabolaD.appendData(new DataPoint(x[i], yUpper[i]), true, 1000000, false);
        }
        graph.addSeries(parabolaD);
        LineGraphSeries<DataPoint> parabolaD2;
        parabolaD2 = new LineGraphSeries<>(new DataPoint[]{

        });
        for (int i = 0; i < 1000; i++) {
            parabolaD2.appendData(new DataPoint(x[i], yLower[i]), true, 1000000, false);
        }
        graph.addSeries(parabolaD2);

        // Dashed latus rectum at the focus abscissa, drawn with 8-on, 5-off dashes.
        LineGraphSeries<DataPoint> dataSv = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(x_alt, y_inf),
                new DataPoint(x_alt, y_sup),
        });
        Paint paint3 = new Paint();
        paint3.setStyle(Paint.Style.STROKE);
        paint3.setStrokeWidth(10);
        paint3.setPathEffect(new DashPathEffect(new float[]{8, 5}, 0));
        dataSv.setDrawAsPath(true);
        dataSv.setDrawAsPath(true);
        dataSv.setCustomPaint(paint3);
        graph.addSeries(dataSv);

        // Directrix, spanning the full viewport height.
        graph.addSeries(new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(punS2, uy_inf),
                new DataPoint(punS2, uy_sup)
        }));

        // Two equal points give a zero-length series that shows as a single dot once data points
        // are drawn: here the vertex.
        LineGraphSeries<DataPoint> vDataPoint = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(h, k),
                new DataPoint(h, k)
        });
        graph.addSeries(vDataPoint);

        LineGraphSeries<DataPoint> dataSeries = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(focus_x, k),
                new DataPoint(focus_x, k)
        });
        graph.addSeries(dataSeries);

        LineGraphSeries<DataPoint> vDataPoint2;
        // Origin marker with a smaller radius.
        vDataPoint2 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(0, 0),
                new DataPoint(0, 0)
        });

        graph.addSeries(vDataPoint2);

        vDataPoint2.setDrawDataPoints(true);
        vDataPoint2.setDataPointsRadius(10);
        LineGraphSeries<DataPoint> dataPoint;
        // The three input points in red, at (x, y) = (ecu4, ecu1), (ecu5, ecu2), (ecu6, ecu3).
        dataPoint = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(ecu4, ecu1),
                new DataPoint(ecu4, ecu1)
        });
        graph.addSeries(dataPoint);
        dataPoint.setDrawDataPoints(true);
        dataPoint.setDataPointsRadius(20);
        dataPoint.setColor(Color.RED);

        LineGraphSeries<DataPoint> dataPoint2;
        dataPoint2 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(ecu5, ecu2),
                new DataPoint(ecu5, ecu2)
        });
        graph.addSeries(dataPoint2);
        dataPoint2.setDrawDataPoints(true);
        dataPoint2.setDataPointsRadius(20);
        dataPoint2.setColor(Color.RED);

        LineGraphSeries<DataPoint> dataPoint3;
        dataPoint3 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(ecu6, ecu3),
                new DataPoint(ecu6, ecu3)
        });
        graph.addSeries(dataPoint3);
        dataPoint3.setDrawDataPoints(true);
        dataPoint3.setDataPointsRadius(20);
        dataPoint3.setColor(Color.RED);

        // Bounds come from the sign cases above.
        graph.getViewport().setXAxisBoundsManual(true);
        graph.getViewport().setMinX(ux_inf);
        graph.getViewport().setMaxX(ux_sup);

        LatexFormatter.n(graph, true).setMinY(uy_inf);
        graph.getViewport().setMaxY(uy_sup);

        vDataPoint.setDrawDataPoints(true);
        vDataPoint.setDataPointsRadius(20);


        dataSeries.setDrawDataPoints(true);
        dataSeries.setDataPointsRadius(20);
        dataSeries.setColor(Color.GREEN);
    }

    /**
     * Converts "n/d" or a decimal string into {numerator, denominator}, with ',' accepted as the
     * decimal separator. For "0.25": 2 digits after the point, v = 25, fd = 100, gcd 25, giving
     * "1/4" and then {1, 4}. For a string with no point the count is 0, so "5" is not scaled
     * and gives {5, 1}.
     */
    public int[] parseFraction(String decimal) {
        int[] fraction = new int[2];
        int fd = 1;
        // Only the first two parts are read; each must be an integer or parseInt throws.
        if (decimal.contains("/")) {
            String[] parts = decimal.split("/");
            fraction[0] = Integer.parseInt(parts[0]);
            fraction[1] = Integer.parseInt(parts[1]);
            return fraction;
        }
        decimal = decimal.replace(',', '.');
        double v = Double.parseDouble(decimal);
        int parseDouble = decimal.contains(".") ? decimal.length() - 1 - decimal.indexOf('.') : 0;
        // Scaling stops early if another factor of 10 would push v or fd past int range.
        for (int i = 0; i < parseDouble && Math.abs(v * 10) <= Integer.MAX_VALUE && fd <= Integer.MAX_VALUE / 10; i++) {
            v *= 10;
            fd *= 10;
        }
        int n = (int) Math.round(v);
        // Past nine decimals the int scale overflows, so the continued-fraction convergent is used.
        if (parseDouble > 9) {
            v = Double.parseDouble(decimal);
            int[] f = ExactFractions.convergent(v);
            n = f[0];
            fd = f[1];
        }
        // gcd keeps the sign of the last non-zero remainder. For "-0.5": n = -5, fd = 10 and gcd =
        // -5, so the result is {1, -2} with the sign in the denominator.
        int g = gcd(n, fd);
        fd = fd / g;
        n = n / g;
        // The reduced pair goes back through the "/" branch to build the array.
        return parseFraction(n + "/" + fd);
    }

    @Override
    public void onResume() {
        // onStart and onResume both call the ad routine, so each return to the screen may schedule
        // another reload.
        super.onResume();
        showInterstitialAd();
    }

    @Override
    public void onStart() {
        super.onStart();
        showInterstitialAd();
    }

    public int decimalPlaces(Double valor) {
        // Returns LatexFormatter.e(res, -1) minus the index of '.' in the double's text. Callers
        // only compare the result with 3, and their primitive doubles are boxed to Double.
        String res = String.valueOf(valor);
        int decimal = res.indexOf('.');
        int limit = LatexFormatter.e(res, -1);
        return limit - decimal;
    }

    // Determinante por desarrollo de cofactores sobre la primera columna
    public double determinant(double[][] D, int n) {
        // The base case is n == 2, so n must be at least 2; this class only calls it with 3.
        if (n == 2) {
            return (D[0][0] * D[1][1] - D[0][1] * D[1][0]);
        } else {
            double sum = 0.0;
            int sign = -1, subi, i, j, subj;
            for (subi = 0; subi < n; subi++) {
                // Each minor drops row subi and column 0, since i starts at 1. sign starts at -1
                // and flips before use, giving +, -, +.
                double[][] M = new double[n - 1][n - 1];
                sign = -1 * sign;
                subj = 0;
                for (j = 0; j < n; j++) {
                    if (subi == j)
                        continue;
                    for (i = 1; i < n; i++) {
                        M[subj][i - 1] = D[j][i];
                    }
                    subj++;
                }
                sum = sum + sign * D[subi][0] * determinant(M, n - 1);
            }
            return sum;
        }
    }

    public int gcd(int a, int b) {
        // Euclid's rule: gcd(x, 0) = x. Java's % keeps the dividend's sign, so the result can be
        // negative.
        if (b == 0)
            return a;
        else
            return gcd(b, a % b);
    }

    /**
     * This does nothing unless interstitialAd.isLoaded() is true. Then, after a random delay of 5000
     * to 6999 ms, the ad is shown and a new request is loaded. It is reached from onStart, onResume
     * and the listener's onAdClosed() callback, so several requests may be scheduled.
     */
    public final void showInterstitialAd() {
        Random time = new Random();

        // Returns before scheduling anything until the current request has finished loading.
        if (!interstitialAd.isLoaded()) return;
        // Handler() binds to the calling thread's Looper. The lifecycle and listener callbacks
        // that reach here run on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AdRequest adRequest = LatexFormatter.i(interstitialAd);
                interstitialAd.loadAd(adRequest);
            }
        }, time.nextInt(2000) + 5000);
    }
}
