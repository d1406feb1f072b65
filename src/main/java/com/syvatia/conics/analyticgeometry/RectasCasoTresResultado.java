/*
 * Turns a line given in slope-intercept form, with slope and intercept received as strings that
 * may be fractions or decimals, into several displays: the reduced slope and intercept, the
 * general form with integer coefficients, the symmetric form, the two axis intersections and a
 * plotted segment with marked intercepts. onCreate does all of it in one pass. parseFraction and
 * fractionString turn input strings into reduced numerator/denominator pairs, gcd and lcm build
 * the integer coefficients, and decimalPlaces decides whether a value is shown raw or rounded to
 * three places. When the slope's numerator is 0, a block near the end overwrites the text outputs
 * and the graph bounds. An interstitial ad is requested at creation and requested again through
 * loadAd from onStart, onResume and after the ad is closed.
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
import com.jjoe64.graphview.Viewport;

import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import com.syvatia.conics.util.LatexFormatter;

import io.github.kexanie.library.MathView;

import java.text.DecimalFormat;
import java.util.Random;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class RectasCasoTresResultado extends AppCompatActivity {

    public static final int zeroValue = 0;
    public TextView equationView;
    public InterstitialAd interstitialAd;
    public Button backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rectas_caso_tres_resultado);

        getSupportActionBar().hide();

        interstitialAd = new InterstitialAd(this);
        AdRequest adRequest = LatexFormatter.j(interstitialAd, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd(adRequest);
        // The first request is sent before this listener is attached. onAdClosed calls loadAd,
        // which only schedules another request when an ad is currently loaded.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdClosed() {
                loadAd();
            }
        });

        // coloca acción para el botón atrás, la cual ejecuta una nueva actividad que regresa a la anterior
        backButton = findViewById(R.id.btnatras);
        // Starts a new RectasCasoTres instance rather than finishing this one, so this result
        // screen stays on the back stack beneath it.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RectasCasoTresResultado.this, RectasCasoTres.class);
                startActivity(intent);
            }
        });

        // recibe los datos de la actividad anterior (se programa mediante bundle)
        equationView = findViewById(R.id.textView0);

        Intent in = getIntent();
        Bundle extras = in.getExtras();

        // Expects at least two strings: index 0 is the slope and index 1 the intercept, each
        // written as "num/den", an integer or a decimal using '.' or ','. A missing extras bundle
        // or array makes this or the next lines throw NullPointerException.
        String[] value = extras.getStringArray("key");

        // Example: "0.5" gives [1, 2], while "-0.25" gives [1, -4] because gcd keeps the sign of
        // its inputs. The sign can therefore sit on either part, and the sign cases below branch
        // on m1, m2 and n2 for that reason.
        int[] fracion1 = parseFraction(value[0]);
        int[] fracion2 = parseFraction(value[1]);

        int m1 = fracion1[0];
        int m2 = fracion1[1];

        int n1 = fracion2[0];
        int n2 = fracion2[1];

        // m y n decimales
        double m = LatexFormatter.m(m1, m2, m1, m2);
        double n = LatexFormatter.m(n1, n2, n1, n2);

        // m y n fracción en String
        String mFraccion = fractionString(m1, m2);
        int[] mfraccion = parseFraction(mFraccion);
        // If reparsing the reduced fraction gives a denominator of 1, only the numerator is kept;
        // for example, 4/2 reduces to 2 over 1 in fractionString.
        if (mfraccion[1] == 1) {
            mFraccion = String.valueOf(parseFraction(fractionString(m1, m2))[0]);
        }
        String nFraccion = fractionString(n1, n2);
        int[] nfraccion = parseFraction(nFraccion);
        if (nfraccion[1] == 1) {
            nFraccion = String.valueOf(parseFraction(fractionString(n1, n2))[0]);
        }

        // muestra los valores de m y n
        MathView tvM = findViewById(R.id.tv1);
        MathView tvN = findViewById(R.id.tv2);
        MathView tvN2 = findViewById(R.id.tv3);
        MathView tvEC = findViewById(R.id.tv4);
        MathView tvEX = findViewById(R.id.tv5);
        MathView tvInt = findViewById(R.id.tv6);

        // decimales con 3 lugares
        DecimalFormat df = new DecimalFormat("0.000");

        tvM.setText(LatexFormatter.D("$$m = ", mFraccion, ", b = ", nFraccion, "$$"));

        // ********************************* EJERCICIO DE LAS RECTAS *********************************
        // coeficientes de la forma general: la ecuación se multiplica por el mcm de los denominadores
        int multcaso2 = (lcm(m2, n2) * m1) / m2;
        int division = lcm(m2, n2);
        int multcaso22 = (lcm(m2, n2) * n1) / n2;

        // varc2 is the common divisor used to reduce all three coefficients. In the example gcd(2,
        // 4) = 2 and then gcd(2, 3) = 1, so nothing is divided out.
        int varc2 = gcd(multcaso2, division);

        // si el término independiente es cero no interviene en el máximo común divisor
        if (multcaso22 != 0) {
            varc2 = gcd(varc2, multcaso22);
        }
        // The absolute value keeps this division from changing any sign; the signs are set
        // explicitly by the cases below.
        varc2 = Math.abs(varc2);

        int a = 0;
        int b = 0;
        int c2 = 0;

        // ajusta los signos de los coeficientes según los signos de los datos
        if (m1 > 0 && m2 > 0) {

            if (n2 > 0) {
                a = multcaso2 / varc2;
                b = (division * -1) / varc2;

                c2 = multcaso22 / varc2;
            }

            if (n2 < 0) {
                a = (multcaso2 * -1) / varc2;
                b = (division) / varc2;

                c2 = (multcaso22 * -1) / varc2;
            }
        }

        if (m1 < 0 && m2 > 0) {
            if (n2 > 0) {
                a = (multcaso2 * -1) / varc2;
                b = (division) / varc2;

                c2 = (multcaso22 * -1) / varc2;
            }
            if (n2 < 0) {
                a = multcaso2 / varc2;
                b = (division * -1) / varc2;

                c2 = multcaso22 / varc2;
            }
        }

        if (m1 > 0 && m2 < 0) {
            if (n2 > 0) {
                a = (multcaso2 * -1) / varc2;
                b = (division) / varc2;

                c2 = (multcaso22 * -1) / varc2;
            }
            if (n2 < 0) {
                a = multcaso2 / varc2;
                b = (division * -1) / varc2;

                c2 = multcaso22 / varc2;
            }
        }
        if (m1 < 0 && m2 < 0) {
            if (n2 > 0) {
                a = multcaso2 / varc2;
                b = (division * -1) / varc2;

                c2 = multcaso22 / varc2;
            }
            if (n2 < 0) {
                a = (multcaso2 * -1) / varc2;
                b = (division) / varc2;

                c2 = (multcaso22 * -1) / varc2;
            }
        }

        // CAMBIO DE FORMATO EN C2
        if (a != 1 && b != 1) {
            if (b > 0) {
                if (c2 > 0) {
                    tvEC.setText(LatexFormatter.L("$$", a, "x+", b, "y+").append(c2).append("=0$$").toString());
                }
                if (c2 < 0) {
                    tvEC.setText(LatexFormatter.L("$$", a, "x+", b, "y").append(c2).append("=0$$").toString());
                }
                if (c2 == 0) {
                    tvEC.setText(LatexFormatter.A("$$", a, "x+", b, "y=0$$"));
                }
            }
            if (b < 0) {

                if (c2 > 0) {
                    tvEC.setText(LatexFormatter.L("$$", a, "x", b, "y+").append(c2).append("=0$$").toString());
                }
                if (c2 < 0) {
                    tvEC.setText(LatexFormatter.L("$$", a, "x", b, "y").append(c2).append("=0$$").toString());
                }
                if (c2 == 0) {
                    tvEC.setText(LatexFormatter.A("$$", a, "x", b, "y=0$$"));
                }

                // This check runs after the general b < 0 cases, so for b == -1 its text
                // overwrites what they just set.
                if (b == -1) {
                    if (c2 > 0) {
                        tvEC.setText(LatexFormatter.A("$$", a, "x-y+", c2, "=0$$"));
                    }

                    if (c2 < 0) {
                        tvEC.setText(LatexFormatter.A("$$", a, "x-y", c2, "=0$$"));
                    }

                    if (c2 == 0) {
                        LatexFormatter.P("$$", a, "x-y=0$$", tvEC);
                    }
                }
            }
        }

        if (a == 1 && b != 1) {
            if (b > 0) {
                if (c2 > 0) {
                    tvEC.setText(LatexFormatter.A("$$x+", b, "y+", c2, "=0$$"));
                }
                if (c2 < 0) {
                    tvEC.setText(LatexFormatter.A("$$x+", b, "y", c2, "=0$$"));
                }
                if (c2 == 0) {
                    LatexFormatter.P("$$x+", b, "y=0$$", tvEC);
                }
            }
            if (b < 0) {

                if (c2 > 0) {
                    tvEC.setText(LatexFormatter.L("$$", a, "x", b, "y+").append(c2).append("=0$$").toString());
                }
                if (c2 < 0) {
                    tvEC.setText(LatexFormatter.L("$$", a, "x", b, "y").append(c2).append("=0$$").toString());
                }
                if (c2 == 0) {
                    tvEC.setText(LatexFormatter.A("$$", a, "x", b, "y=0$$"));
                }

                if (b == -1) {
                    if (c2 > 0) {
                        tvEC.setText(LatexFormatter.A("$$", a, "x-y+", c2, "=0$$"));
                    }

                    if (c2 < 0) {
                        tvEC.setText(LatexFormatter.A("$$", a, "x-y", c2, "=0$$"));
                    }

                    if (c2 == 0) {
                        LatexFormatter.P("$$", a, "x-y=0$$", tvEC);
                    }
                }
            }
        }

        if (a != 1 && b == 1) {
            if (c2 > 0) {
                tvEC.setText(LatexFormatter.A("$$", a, "x+y+", c2, "=0$$"));
            }
            if (c2 < 0) {
                tvEC.setText(LatexFormatter.A("$$", a, "x+y", c2, "=0$$"));
            }
            if (c2 == 0) {
                LatexFormatter.P("$$", a, "x+y=0$$", tvEC);
            }
        }
        if (a == 1 && b == 1) {
            // With both a and b equal to 1, a c2 of zero goes through this non-negative branch.
            if (c2 >= 0) {
                LatexFormatter.P("$$x+y+", c2, "=0$$", tvEC);
            }
            if (c2 < 0) {
                LatexFormatter.P("$$x+y", c2, "=0$$", tvEC);
            }
        }

        //********************************************

        // intersección con el eje x: x = -n/m
        double menosn = -n;
        // m is a double, so a slope of 0 gives Infinity or NaN here instead of throwing. The m1 ==
        // 0 block near the end overwrites every text built from x.
        double x = menosn / m;

        // x o y de la ecuación simplificada de 3 decimales
        // los if son para no mostrar decimales innecesarios ej: 0.000
        String x2 = "0.000";

        // decimalPlaces counts the characters after the point in Double.toString, so 0.5 gives 1
        // and 0.3333333333333333 gives 16. Only values with more than 3 places are rounded to
        // "0.000".
        if (decimalPlaces(x) > 3 && decimalPlaces(n) < 4) {
            x2 = df.format(x);
            x2 = x2.replace(",", ".");
            tvEX.setText("$$\\frac{x}{" + x2 + "}+\\frac{y}{" + n + "}=1$$");
            tvInt.setText("$$x (" + x2 + " ; 0) , y (0 ; " + n + ")$$");
        }
        if (decimalPlaces(x) > 3 && decimalPlaces(n) > 3) {
            x2 = df.format(x);
            x2 = x2.replace(",", ".");
            String nDecimal = df.format(n);
            nDecimal = nDecimal.replace(",", ".");
            tvEX.setText(LatexFormatter.D("$$\\frac{x}{", x2, "}+\\frac{y}{", nDecimal, "}=1$$"));
            LatexFormatter.S(new StringBuilder().append("$$x (").append(x2).append(" ; 0) , y (0 ; "), nDecimal, ")$$", tvInt);
        }
        if (decimalPlaces(x) < 4 && decimalPlaces(n) > 3) {
            String nDecimal = df.format(n);
            nDecimal = nDecimal.replace(",", ".");
            tvEX.setText("$$\\frac{x}{" + x + "}+\\frac{y}{" + nDecimal + "}=1$$");
            tvInt.setText("$$x (" + x + " ; 0) , y (0 ; " + nDecimal + ")$$");
        }
        if (decimalPlaces(x) < 4 && decimalPlaces(n) < 4) {
            tvEX.setText("$$\\frac{x}{" + x + "}+\\frac{y}{" + n + "}=1$$");
            tvInt.setText("$$x (" + x + " ; 0) , y (0 ; " + n + ")$$");
        }

        // si alguna intersección es cero la forma simétrica no está definida
        if (x == 0) {
            if (n == 0) {
                tvEX.setText("Undefined: a=0 y b=0");
            } else {
                tvEX.setText("Undefined: a=0");
            }
        }
        if (n == 0 && x != 0) {
            tvEX.setText("Undefined: b=0");
        }

        // muestra la ecuación recibida
        TextView tv6 = equationView;
        // Shows the raw input strings, not the reduced values.
        LatexFormatter.R(LatexFormatter.K("The data is the equation \n y=").append(value[0]).append("x+"), value[1], tv6);

        // SE DA EL 40% MAS O MENOS DESDE EL VALOR ENCONTRADO
        double leftX;
        double rightX;
        double topY;
        double bottomY;

        // The window covers both intercepts on the x axis plus margins, and topY and bottomY hold
        // the horizontal limits later passed to setMinX and setMaxX. Example with x = -1.5, n =
        // 0.75, m = 0.5: space is 1.5, topY is -2.1 and bottomY is 0.84 (0.4 of the already
        // widened span 2.1), so the segment ends at y = -0.3 and y = 1.17.
        leftX = Math.min(0, x);
        rightX = Math.max(0, x);

        double space = rightX - leftX;
        topY = leftX - 0.4d * space;// 40%
        bottomY = rightX + 0.4d * (rightX - topY);
        double leftYEnd = m * topY + n;
        double rightYEnd = m * bottomY + n;
        // si ax+b=0
        if (x == 0 && n == 0) {
            leftYEnd = m * (-10);
            topY = -10;
            rightYEnd = m * 10;
            bottomY = 10;
        }
        // si m=0
        if (m1 == 0) {
            if (decimalPlaces(n) > 3) {
                String nDecimal = df.format(n);
                nDecimal = nDecimal.replace(",", ".");
                tvEC.setText("horizontal line\n y=" + nDecimal);
                tvInt.setText("x undefined , y (0;" + nDecimal + ")");
                tvEX.setText("x undefined , horizontal line");
                tvM.setText("$$m = 0, b = " + nDecimal + "$$");
            } else {
                tvEC.setText("horizontal line\n y=" + n);
                tvInt.setText("x undefined , y (0;" + n + ")");
                tvEX.setText("x undefined , horizontal line");
                tvM.setText("$$m = 0, b = " + n + "$$");
            }
            topY = -10;
            bottomY = 10;
            leftYEnd = n;
            rightYEnd = leftYEnd;
        }

        // graph
        GraphView graph = findViewById(R.id.graph);
        // The line is a single segment between the two window ends. The y bounds set below equal
        // its end heights, so it runs from corner to corner of the view.
        graph.addSeries(new LineGraphSeries<>(
                new DataPoint[]{
                        new DataPoint(topY, leftYEnd),
                        new DataPoint(bottomY, rightYEnd)
                }));

        // intersección con el eje x
        LineGraphSeries<DataPoint> darg = new LineGraphSeries<>(
                new DataPoint[]{new DataPoint(x, 0), new DataPoint(x, 0),});
        graph.addSeries(darg);

        // intersección con el eje y
        LineGraphSeries<DataPoint> dar = new LineGraphSeries<>(
                new DataPoint[]{new DataPoint(0, n), new DataPoint(0, n)});
        graph.addSeries(dar);

        // límites de la gráfica
        graph.getViewport().setXAxisBoundsManual(true);
        graph.getViewport().setMinX(topY);
        graph.getViewport().setMaxX(bottomY);
        Viewport limits = LatexFormatter.n(graph, true);
        // For a horizontal line the minimum and maximum y coincide; the m1 == 0 block below widens
        // them to n - 10 and n + 10.
        limits.setMinY(Math.min(leftYEnd, rightYEnd));
        graph.getViewport().setMaxY(Math.max(leftYEnd, rightYEnd));

        darg.setDrawDataPoints(true);
        darg.setDataPointsRadius(20);
        darg.setColor(Color.GREEN);                // COLOR
        dar.setDrawDataPoints(true);
        dar.setDataPointsRadius(20);
        dar.setColor(Color.GREEN);                // COLOR

        // cuando m= 0
        if (m1 == 0) {
            // For a horizontal line, x is fixed to the range -10 to 10 and y to n - 10 through n +
            // 10, because leftYEnd equals rightYEnd and would otherwise give a zero-height range.
            graph.getViewport().setXAxisBoundsManual(true);
            // establece la x
            graph.getViewport().setMinX(-10);
            graph.getViewport().setMaxX(10);
            // establece la y
            Viewport viewport = LatexFormatter.n(graph, true);
            viewport.setMinY(n - 10);
            graph.getViewport().setMaxY(n + 10);
        }

        if (m1 != 0) {
            // intersección con el eje x
            LineGraphSeries<DataPoint> darg2 = new LineGraphSeries<>(
                    new DataPoint[]{
                            new DataPoint(x, 0),
                            new DataPoint(x, 0),
                    });
            graph.addSeries(darg2);

            // intersección con el eje y
            LineGraphSeries<DataPoint> dar2 = new LineGraphSeries<>(
                    new DataPoint[]{
                            new DataPoint(0, n),
                            new DataPoint(0, n)
                    });
            graph.addSeries(dar2);

            darg2.setDrawDataPoints(true);
            darg2.setDataPointsRadius(20);
            darg2.setColor(Color.GREEN);                // COLOR
            dar2.setDrawDataPoints(true);
            dar2.setDataPointsRadius(20);
            dar2.setColor(Color.GREEN);                // COLOR
        }
    }

    /**
     * Returns {numerator, denominator}. Slash input goes through Integer.parseInt, which throws
     * NumberFormatException on non-integers; any parts after the second are ignored. Other input
     * is scaled by 10 for each digit after the point, rounded, reduced by gcd and passed back
     * through the slash path, for example "1,25" becomes "1.25", then 125/100, then 5/4.
     */
    public int[] parseFraction(String s) {
        int[] f = new int[2];

        int num;
        int den = 1;

        if (s.contains("/")) {                                // the fraction is specified as num/den
            String[] z = s.split("/");
            num = Integer.parseInt(z[0]);
            den = Integer.parseInt(z[1]);
            f[0] = num;
            f[1] = den;

        } else {
            if (s.contains(",")) {
                char c = ',';
                char c1 = '.';
                s = s.replace(c, c1);        // convert ',' to '.' if needed
            }
            double sInNumerator = Double.parseDouble(s);
            // Counts the characters after the first '.', for example 2 for "1.25". Input without a
            // point is an integer, and den stays 1.
            int precision = s.contains(".") ? (s.length() - 1) - s.indexOf('.') : 0;                    // find length of precision
            for (int i = 0; i < precision; i++) {
                sInNumerator = sInNumerator * 10;
                den = den * 10;
            }
            // Math.round returns a long here, so a scaled value outside int range is cut off by
            // the cast.
            num = (int) Math.round(sInNumerator);
            int gcm = gcd(num, den);
            num = num / gcm;
            den = den / gcm;

            return parseFraction(String.valueOf(num) + "/" + String.valueOf(den));
        }
        return f;
    }

    // vuelve a cargar el anuncio después de 5 a 7 segundos
    public final void loadAd() {
        // Only when an ad is already loaded, posts a new request on this thread's Handler after
        // 5000 to 6999 ms; nextInt(2000) never returns 2000. Otherwise it does nothing.
        Random rand = new Random();
        if (interstitialAd.isLoaded()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdRequest adRequest = LatexFormatter.i(interstitialAd);
                    interstitialAd.loadAd(adRequest);
                }
            }, rand.nextInt(2000) + 5000);
        }
    }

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

    // calcula el número de campos decimales
    public int decimalPlaces(Double d) {
        String s = String.valueOf(d);
        int length = LatexFormatter.e(s, -1);
        return length - s.indexOf('.');
    }

    /**
     * Reduces by gcd and, when only the denominator is negative, moves the sign to the numerator:
     * (1, -4) becomes (-1, 4), while (-2, -4) comes out as (1, 2) because the gcd is then -2. (0,
     * 5) becomes (0, 1), and a (0, 0) pair makes gcd 0, so the division throws.
     */
    public String fractionString(int num, int den) {
        int gcm = gcd(num, den);
        num = num / gcm;
        den = den / gcm;
        if (num > 0 && den < 0) {
            num = -num;
            den = -den;
        }
        return LatexFormatter.t(num, "/", den);
    }

    /**
     * Euclid's algorithm. The result's sign follows the inputs, for example gcd(-25, 100) is -25,
     * and gcd(x, 0) is x.
     */
    public int gcd(int a, int b) {        // return gcd of two numbers
        if (b == 0) {
            return a;
        }
        return gcd(b, a % b);
    }

    /**
     * Divides before multiplying to keep the intermediate value small: lcm(2, 4) = 4 / gcd(4, 2) *
     * 2 = 4.
     */
    public int lcm(int a, int b) {        // return lcm of two numbers
        int max = Math.max(a, b);
        int min = Math.min(a, b);
        return max / gcd(max, min) * min;
    }
}
