/*
 * Shows the results for a circle given by its center and radius. It reads three values from the
 * launching intent and turns each into an integer fraction with parseFraction. It then writes the
 * standard equation and the general equation Ax^2 + Cy^2 + Dx + Ey + F = 0 as LaTeX into two
 * MathView widgets. The general coefficients are built in long arithmetic from the fractions'
 * numerators and denominators, then divided by an absolute gcd found with gcdLong. The center and
 * radius as doubles also drive a GraphView plot of the two half-circles, the center and the
 * origin, while requestInterstitialAd schedules further ad requests from onStart, onResume and the
 * ad's close callback.
 */
package com.syvatia.conics.analyticgeometry;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jjoe64.graphview.GraphView;

import com.syvatia.conics.util.LatexFormatter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import io.github.kexanie.library.MathView;

import java.text.DecimalFormat;
import java.util.Random;
import com.google.android.gms.ads.AdListener;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

/**
 * All of the work runs once in onCreate, and the ad object it creates is used afterwards by the
 * lifecycle callbacks.
 */
@SuppressWarnings("ALL")
public class CircunferenciaCasoUnoResultado extends AppCompatActivity {

    /**
     * Created in onCreate, which Android runs before onStart and onResume, so
     * requestInterstitialAd can dereference it from those callbacks.
     */
    public InterstitialAd interstitialAd;
    /**
     * Compared with x0 and y0 to pick the sign written before each center coordinate.
     */
    public static final int ZERO = 0;
    public Button backButton;
    public TextView resultTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circunferencia_caso_uno_resultado);

        getSupportActionBar().hide();
        String idBanner = "ca-app-pub-0000000000000000/0000000000";
        interstitialAd = new InterstitialAd(CircunferenciaCasoUnoResultado.this);
        AdRequest request = LatexFormatter.buildAdRequest(interstitialAd, idBanner);
        interstitialAd.loadAd(request);
        // Only onAdClosed acts: closing an ad leads to a new request, while the load success and
        // load failure callbacks do nothing.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestInterstitialAd();
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }
        });

        // Opens CircunferenciaCasoUno with a new intent; finish() is not called here.
        backButton = (Button) findViewById(R.id.btnatras);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(CircunferenciaCasoUnoResultado.this,
                        CircunferenciaCasoUno.class);
                startActivity(intent);
            }
        });

        resultTextView = (TextView) this.findViewById(R.id.textView0);

        // Precondition: the intent must carry a String array under "key" with at least three
        // entries: center x, center y and radius, each an integer, a "p/q" fraction or a decimal.
        Bundle extras = getIntent().getExtras();
        String[] textViewData = extras.getStringArray("key");

        // Each value becomes {numerator, denominator}. A typed "p/q" is kept as written, so "2/4"
        // stays {2, 4}, while decimals are reduced, so "0.25" gives {1, 4}.
        int[] h = parseFraction(textViewData[0]);
        int[] k = parseFraction(textViewData[1]);
        int[] r = parseFraction(textViewData[2]);

        // These doubles feed the standard equation and the plot, while the general equation uses
        // the integer parts in h, k and r instead.
        double x0 = LatexFormatter.quotient(h[0], h[1], h[0], h[1]);
        double y0 = LatexFormatter.quotient(k[0], k[1], k[0], k[1]);
        double Radio = LatexFormatter.quotient(r[0], r[1], r[0], r[1]);
        double Radio2 = Radio * Radio;

        String Radius = toFractionString(r[0], r[1]);

        if (parseFraction(Radius)[1] == 1) {
            Radius = String.valueOf(parseFraction(Radius)[0]);
        }

        // Applied only when a value's text has more than three digits after the point; for
        // example, 1/3 prints as 0.3333333333333333 and is shown as 0.333.
        DecimalFormat decim = new DecimalFormat("0.000");
        // The builder gets "-" for a positive coordinate and "+" otherwise, matching the (x - h)
        // form; a zero coordinate never reaches the screen through xh or yk because the zero cases
        // below drop that term.
        String xh = LatexFormatter.appendNumber(x0, (x0 > ZERO ? LatexFormatter.builderOf("-") : LatexFormatter.builderOf("+")));
        String yk = LatexFormatter.appendNumber(y0, (y0 > ZERO ? LatexFormatter.builderOf("-") : LatexFormatter.builderOf("+")));
        String radius2 = LatexFormatter.concatNumber("", Radio2);

        if (countDecimalDigits(x0) > 3) {
            xh = LatexFormatter.appendFormatted(x0, decim, (x0 > ZERO ? LatexFormatter.builderOf("-") : LatexFormatter.builderOf("+")));
        }
        if (countDecimalDigits(y0) > 3) {
            yk = LatexFormatter.appendFormatted(y0, decim, (y0 > ZERO ? LatexFormatter.builderOf("-") : LatexFormatter.builderOf("+")));
        }
        if (countDecimalDigits(Radio2) > 3) {
            radius2 = LatexFormatter.appendFormatted(Radio2, decim, LatexFormatter.builderOf(""));
        }

        MathView tv = (MathView) findViewById(R.id.tv1);
        MathView tv1 = (MathView) findViewById(R.id.tv2);

        // Exactly one of these four blocks runs, and a zero center coordinate drops its shifted
        // square to a bare x^2 or y^2.
        if (x0 != 0 && y0 != 0) {
            LatexFormatter.appendAndShow(LatexFormatter.builderOfFive("$$(x", xh, ")^2+(y", yk, ")^2="), radius2, "$$", tv);
        }
		
        if (x0 == 0 && y0 != 0) {
            tv.setText(LatexFormatter.concatFive("$$x^2+(y", yk, ")^2=", radius2, "$$"));
        }
        if (x0 != 0 && y0 == 0) {
            tv.setText(LatexFormatter.concatFive("$$(x", xh, ")^2+y^2=", radius2, "$$"));
        }
        if (x0 == 0 && y0 == 0) {
            LatexFormatter.concatAndShow("$$x^2+y^2=", radius2, "$$", tv);
        }
        {
            // IMPORTE Ecuación General := Ax^2 + Cy^2 + Dx + Ey + F = 0
            long den1 = h[1];
            long nume2 = h[0];
            long den2 = k[1];
            long nume3 = k[0];
            long den3 = r[1];
            // These are long products of squared denominators and numerators, so very large
            // denominators can still exceed long range.
            long A = (den1 * den1) * (den2 * den2) * (den3 * den3);
            long D = -2 * nume2 * den1 * (den2 * den2) * (den3 * den3);
            long E = -2 * nume3 * den2 * (den1 * den1) * (den3 * den3);
            long F = ((nume2 * nume2) * (den2 * den2) * (den3 * den3) +
                    (nume3 * nume3) * (den1 * den1) * (den3 * den3)) -
                    ((long) r[0] * r[0]) * (den1 * den1) * (den2 * den2);

            // genIII is the divisor applied to all four coefficients; genIV and genIII2 only hold
            // intermediate gcds.
            long genIII = 1;
            long genIV = 1;
            long genIII2 = 1;

            // The four branches cover every zero pattern of D and E, so genIII is always
            // reassigned, and a zero D or E is left out of the gcd. gcdLong(A, A) is A itself.
            // Math.abs matters because gcdLong can return a negative value, and dividing by it
            // would flip every sign. In the worked case, gcdLong(4, -4) is -4 and gcdLong(-4, -3)
            // is -1, so genIII is 1.
            if (D != 0 && E != 0) {
                long genI = gcdLong(gcdLong(gcdLong(A, A), D), E);
                genIII = Math.abs(gcdLong(genI, F));
            }
            if (D != 0 && E == 0) {
                genIII2 = gcdLong(gcdLong(A, A), D);
                genIII = Math.abs(gcdLong(genIII2, F));
            }
            if (D == 0 && E != 0) {
                genIV = gcdLong(gcdLong(A, A), E);
                genIII = Math.abs(gcdLong(genIV, F));
            }
            if (D == 0 && E == 0) {
                genIII = Math.abs(gcdLong(gcdLong(A, A), F));
            }

            // The divisions are exact because genIII divides A, D, E and F.
            A = A / genIII;
            D = D / genIII;
            E = E / genIII;
            F = F / genIII;
            // En la circunferencia C coincide con A
            long C = A;
            // A "+" is prefixed only to positive values, since negative longs already print with
            // "-" and zero prints as "0".
            String Av = A + "";
            String Cv = Av;
            String Dv = (D > 0 ? "+" : "") + D;
            String Ev = (E > 0 ? "+" : "") + E;
            String Fv = (F > 0 ? "+" : "") + F;

            // C was just set to A, so this tests A == 1 alone, and then x^2 and y^2 are printed
            // without coefficients.
            if (A == 1 && C == 1) {
                // The center coordinates decide which linear terms appear, and F is left out when
                // it is zero. For example, center (3, 4) with radius 5 gives D = -6, E = -8 and F
                // = 9 + 16 - 25 = 0.
                if (x0 != 0 && y0 != 0) {
                    StringBuilder general1 = new StringBuilder();
                    LatexFormatter.appendFour(general1, "$$x^2+y^2", Dv, "x", Ev);
                    if (F != 0) {
                        LatexFormatter.appendThree(general1, "y", Fv, "=0$$");
                    } else {
                        general1.append("y=0$$");
                    }
                    tv1.setText(general1.toString());
                }
                if (x0 == 0 && y0 != 0) {
                    StringBuilder general2 = new StringBuilder();
                    if (F != 0) {
                        LatexFormatter.appendFour(general2, "$$x^2+y^2", Ev, "y", Fv);
                        general2.append("=0$$");
                    } else {
                        LatexFormatter.appendThree(general2, "$$x^2+y^2", Ev, "y=0$$");
                    }
                    tv1.setText(general2.toString());
                }
                if (x0 != 0 && y0 == 0) {
                    StringBuilder general3 = new StringBuilder();
                    if (F != 0) {
                        LatexFormatter.appendFour(general3, "$$x^2+y^2", Dv, "x", Fv);
                        general3.append("=0$$");
                    } else {
                        LatexFormatter.appendThree(general3, "$$x^2+y^2", Dv, "x=0$$");
                    }
                    tv1.setText(general3.toString());
                }
                if (x0 == 0 && y0 == 0) {
                    String gen;
                    if (F == 0) {
                        gen = "$$x^2+y^2=0$$";
                    } else {
                        StringBuilder general4 = LatexFormatter.builderOf("$$x^2+y^2");
                        gen = LatexFormatter.appendTwoToString(general4, Fv, "=0$$");
                    }
                    tv1.setText(gen);
                }
            } else {
                // Av and Cv are always equal here and lead both squares.
                if (x0 != 0 && y0 != 0) {
                    StringBuilder generalAC1 = LatexFormatter.builderOfFive("$$", Av, "x^2+", Cv, "y^2");
                    LatexFormatter.appendFour(generalAC1, Dv, "x", Ev, "y");
                    LatexFormatter.appendAndShow(generalAC1, Fv, "=0$$", tv1);
                }

                if (x0 == 0 && y0 != 0) {
                    tv1.setText(LatexFormatter.appendFourToString(LatexFormatter.builderOfFive("$$", Av, "x^2+", Cv, "y^2"), Ev, "y", Fv, "=0$$"));
                }
                if (x0 != 0 && y0 == 0) {
                    tv1.setText(LatexFormatter.appendFourToString(LatexFormatter.builderOfFive("$$", Av, "x^2+", Cv, "y^2"), Dv, "x", Fv, "=0$$"));
                }
                if (x0 == 0 && y0 == 0) {
                    StringBuilder ngenC1 = LatexFormatter.builderOfFive("$$", Av, "x^2+", Cv, "y^2");
                    String ngeneral = LatexFormatter.appendTwoToString(ngenC1, Fv, "=0$$");
                    tv1.setText(ngeneral);
                }
            }

            // The label is built from the three raw input strings as typed, not from the reduced
            // fractions.
            StringBuilder a11 = LatexFormatter.builderOf("The data are \nC(");
            StringBuilder a22 = a11.append(textViewData[0]).append(";").append(textViewData[1]);
            StringBuilder a33 = a22.append(") and R=");
            LatexFormatter.appendAndSetText(a33, textViewData[2], resultTextView);

            // Grafica
            double x_min = 0;
            double x_max = 0;
            double y_min = 0;
            double y_max = 0;
            // There are 1000 sample abscissas: y1 holds the upper half-circle and y2 the lower
            // one.
            double[] x = new double[1000];
            double[] y1 = new double[1000];
            double[] y2 = new double[1000];

            // The first sample sits at the left end of the circle, where the radicand is zero up
            // to rounding, so y1[0] and y2[0] are both about y0.
            x[0] = x0 - Radio;
            y1[0] = Math.sqrt(Radio2 - (x[0] - x0) * (x[0] - x0)) + y0;
            y2[0] = -Math.sqrt(Radio2 - (x[0] - x0) * (x[0] - x0)) + y0;

			/*Generación de Puntos para la gráfica*/
            for (int i = 1; i < 1000; i++) {
                // Each abscissa comes from the previous one through LatexFormatter.nextStep, given
                // the diameter 2R and the count 1000.
                x[i] = LatexFormatter.nextStep((1000), Radio * 2.0, 1000, x[i - 1]);
                y1[i] = Math.sqrt(Radio2 - (x[i] - x0) * (x[i] - x0)) + y0;
                y2[i] = -Math.sqrt(Radio2 - (x[i] - x0) * (x[i] - x0)) + y0;
            }
            // This makes both series end on the same point.
            y2[999] = y1[999];
            // Para centrar los puntos de la gráfica
            double mayorabsoluto = 0;
            if (Math.abs(x0) >= Math.abs(y0)) {
                mayorabsoluto = Math.abs(x0);
            }
            if (Math.abs(y0) > Math.abs(x0)) {
                mayorabsoluto = Math.abs(y0);
            }
            if (Math.abs(x0) == 0 && Math.abs(y0) == 0) {
                mayorabsoluto = 0;
            }
            // For a non-negative radius, all nine sign cases give the x and y ranges the same
            // width, mayorabsoluto + 2.8R, and both ranges contain the circle and the origin. For
            // example, center (1, 2) with R = 3 gives mayorabsoluto = 2, x from -4.2 to 6.2 and y
            // from -4.2 to 6.2.
            if (x0 > 0) {
                x_max = mayorabsoluto + 1.4 * Radio;
                x_min = -1.4 * Radio;
                if (y0 > 0) {
                    y_min = -1.4 * Radio;
                    y_max = +mayorabsoluto + 1.4 * Radio;
                }
                if (0 > y0) {
                    y_min = -mayorabsoluto - 1.4 * Radio;
                    y_max = 1.4 * Radio;
                }
                if (0 == y0) {
                    y_min = -0.5 * mayorabsoluto - 1.4 * Radio;
                    y_max = 0.5 * mayorabsoluto + 1.4 * Radio;
                }
            }
            if (0 > x0) {
                x_max = 1.4 * Radio;
                x_min = -mayorabsoluto - 1.4 * Radio;
                if (y0 > 0) {
                    y_min = -1.4 * Radio;
                    y_max = mayorabsoluto + 1.4 * Radio;
                }
                if (0 > y0) {
                    y_min = -mayorabsoluto - 1.4 * Radio;
                    y_max = +1.4 * Radio;
                }
                if (0 == y0) {
                    y_min = -0.5 * mayorabsoluto - 1.4 * Radio;
                    y_max = 0.5 * mayorabsoluto + 1.4 * Radio;
                }
            }
            if (0 == x0) {
                x_max = 0.5 * mayorabsoluto + 1.4 * Radio;
                x_min = -0.5 * mayorabsoluto - 1.4 * Radio;
                if (y0 > 0) {
                    y_min = -1.4 * Radio;
                    y_max = +mayorabsoluto + 1.4 * Radio;
                }
                if (0 > y0) {
                    y_min = -mayorabsoluto - 1.4 * Radio;
                    y_max = +1.4 * Radio;
                }
                if (0 == y0) {
                    y_min = -0.5 * mayorabsoluto - 1.4 * Radio;
                    y_max = 0.5 * mayorabsoluto + 1.4 * Radio;
                }
            }

            GraphView graph = (GraphView) findViewById(R.id.graph);
            LineGraphSeries<DataPoint> graphSeries;
            DataPoint[] dataPoint;

            // Series1
            graphSeries = new LineGraphSeries<>(new DataPoint[] {
            });

            // The cap of 1000000 points passed to appendData is far above the 1000 appended, so
            // none are dropped.
            for (int i = 0; i < 1000; i++) {
                graphSeries.appendData(new DataPoint(x[i], y1[i]), true, 1000000, false);
            }

            graph.addSeries(graphSeries);

            // series2
            graphSeries = new LineGraphSeries<>(new DataPoint[] {
            });

            for (int i = 0; i < 1000; i++) {
                graphSeries.appendData(new DataPoint(x[i], y2[i]), true, 1000000, false);
            }

            graph.addSeries(graphSeries);

            // Centro
            dataPoint = new DataPoint[2];
            dataPoint[0] = new DataPoint(x0, y0);
            dataPoint[1] = new DataPoint(x0, y0);
            LineGraphSeries<DataPoint> centerSeries = new LineGraphSeries<>(dataPoint);

            graph.addSeries(centerSeries);

            // origen
            dataPoint = new DataPoint[2];
            dataPoint[0] = new DataPoint(0, 0);
            dataPoint[1] = new DataPoint(0, 0);
            graphSeries = new LineGraphSeries<>(dataPoint);

            graph.addSeries(graphSeries);
            graphSeries.setDrawDataPoints(true);
            graphSeries.setDataPointsRadius((float) 10.0);

            // Configuracion de la grafica
            graph.getViewport().setXAxisBoundsManual(true);

            graph.getViewport().setMinX(x_min);
            graph.getViewport().setMaxX(x_max);

            LatexFormatter.viewportOf(graph, true).setMinY(y_min);

            graph.getViewport().setMaxY(y_max);

            centerSeries.setDrawDataPoints(true);
            centerSeries.setDataPointsRadius((float) 20.0);
        }
    }

	
    // Funcion para obtener la fraccion de un numero
    public int[] parseFraction(String number) {

        // A string with "/" is parsed side by side without reduction. Any other string is scaled
        // to an integer over a power of ten and rebuilt as "p/q", so the recursive call takes the
        // "/" branch.
        int[] fraction = new int[2];
        if (number.contains("/")) {
            String[] fractionString = number.split("/");
            fraction[0] = Integer.parseInt(fractionString[0]);
            fraction[1] = Integer.parseInt(fractionString[1]);
        } else {
            // A comma decimal separator is accepted, so "0,5" is read as 0.5.
            if (number.contains(",")) {
                number = number.replace(',', '.');
            }
            double nnumber;
            double n = Double.parseDouble(number);
            nnumber = n;
            int multiplicador = 1;
            // Without a '.', indexOf is -1 and d is 0: "3" is not scaled and, as 3/1, it
            // reduces to {3, 1}.
            int d = number.contains(".") ? (number.length() - 1) - number.indexOf('.') : 0;
            for (int i = 0; i < d; i++) {
                nnumber = nnumber * 10;
                multiplicador = multiplicador * 10;
            }
            // Rounding corrects values that the repeated * 10 leaves just off an integer.
            int nume = (int) Math.round(nnumber);
            int den = multiplicador;
            // With a negative numerator the sign can move into the denominator: "-0.5" gives
            // gcd(-5, 10) = -5 and so {1, -2}. The general-equation terms use only nume*den and
            // squares, which keep their values.
            int gcd = gcd(nume, den);
            number = (nume / gcd) + "/" + (den / gcd);
            return parseFraction(number);
        }
        return fraction;
    }
 
	@Override
    public void onResume() {
        super.onResume();
        this.requestInterstitialAd();
    }

    @Override
    public void onStart() {
        super.onStart();
        this.requestInterstitialAd();
    }
 
    /**
     * Compares the '.' index with LatexFormatter.lengthPlus(s, -1) on Double's text form, which
     * switches to scientific notation below 0.001 or from 10^7 upward, as in 1.0E-4, so exponent
     * characters then fall inside the difference.
     */
    public int countDecimalDigits(Double number) {
        String s = String.valueOf(number);
        int i = LatexFormatter.lengthPlus(s, -1);
        return i - s.indexOf('.');
    }

    // Funcion para obtener la fraccion reducida como texto
    public String toFractionString(int numerator, int denominator) {
        // If both arguments are zero, gcd returns 0 and the divisions throw ArithmeticException.
        int d = gcd(numerator, denominator);
        numerator = numerator / d;
        denominator = denominator / d;
        return LatexFormatter.concatFraction(numerator, "/", denominator);
    }

    // Funcion para obtener el mcd
    public int gcd(int a, int b) {
        if (b == 0) return a;
        return gcd(b, a % b);
    }

    /**
     * Same recursion and sign behavior as gcd, applied to the long general-equation coefficients.
     */
    private long gcdLong(long a, long b) {
        if (b == 0) return a;
        return gcdLong(b, a % b);
    }

    /**
     * When interstitialAd.isLoaded() returns true, a new ad request is sent after a random delay of 5000
     * to 6999 ms. This method runs from onStart, onResume and the ad's onAdClosed() callback, so each of
     * those can schedule its own request.
     */
    public final void requestInterstitialAd() {
        Random random = new Random();
        // Nothing is scheduled while no ad is loaded, and the failure callback is empty, so a
        // failed load leads to no further request from this code.
        if (interstitialAd.isLoaded()) {
            // new Handler() binds to the calling thread's looper, which is the main thread in
            // these lifecycle callbacks, so the delayed load runs there.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    AdRequest request = LatexFormatter.newAdRequest(interstitialAd);
                    interstitialAd.loadAd(request);
                }
            }, random.nextInt(2000) + 5000);
        }
    }
}
