/*
 * Shows the solution for a line given as ax + by + c = 0. The three strings under "key" are parsed
 * into integer fractions and turned into the slope m = -a/b and intercept b = -c/b, both as
 * reduced fractions and as values from LatexFormatter. Those results fill four MathView texts
 * (slope and intercept, slope-intercept equation, intercept form, axis crossings) and a GraphView
 * showing the line and its axis points. Separate branches overwrite the texts and bounds when a or
 * b is zero. parseFraction, fractionString and gcd share the integer fraction work, and scheduleAd
 * reloads the interstitial after start, resume and ad close.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jjoe64.graphview.Viewport;

import io.github.kexanie.library.MathView;

import java.text.DecimalFormat;
import java.util.Random;
import com.google.android.gms.ads.AdListener;
import com.jjoe64.graphview.series.DataPoint;
import com.syvatia.conics.util.LatexFormatter;
import com.jjoe64.graphview.series.LineGraphSeries;

public class RectasCasoCuatroResultado extends AppCompatActivity {
    /**
     * Splits a fraction like "3/4" into numerator and denominator; a decimal such as "0.25"
     * becomes 25/100, is reduced to 1/4 and passed through again. A plain integer "5" has no '.',
     * so precision is 0 and it gives 5/1.
     */
    public int[] parseFraction(String str) {
        // pa holds the numerator at index 0 and the denominator at index 1.
        int[] pa = new int[2];
        if (str.contains("/")) {
            String[] partes1 = str.split("/");
            // Only the first two pieces of the split are read, and parseInt throws
            // NumberFormatException on any piece that is not an integer, such as "1.5/2".
            pa[0] = Integer.parseInt(partes1[0]);
            pa[1] = Integer.parseInt(partes1[1]);
            return pa;
        } else {


            if (str.contains(",")) {
                // A comma is accepted as the decimal separator by switching it to a dot, because
                // Double.parseDouble only reads dots.
                str = str.replace(',', '.');
            }

            double valor = Double.parseDouble(str);

            int oldindex;
            oldindex = str.indexOf('.');
            // precision counts the digits after the dot; for "0.125" the dot is at index 1 and the
            // length is 5, so precision is 3.
            int precision = oldindex < 0 ? 0 : str.length() - 1 - oldindex;
            int p = 1;
            for (int i = 0; i < precision; i++) {
                valor = valor * 10;
                p = p * 10;
            }
            double num = valor;
            // Rounding rather than truncating absorbs binary error: 0.29 * 100 is
            // 28.999999999999996, which rounds to 29.
            int num1 = (int) (Math.round(num));
            int den1 = p;
            int gcd = gcd(num1, den1);
            int num2, den2;
            num2 = num1 / gcd;
            den2 = den1 / gcd;

            str = num2 + "/" + den2;
            // The rebuilt "num/den" string takes the "/" branch on the recursive call, so the
            // recursion ends after one level.
            return parseFraction(str);
        }
    }

    /**
     * Shared by onCreate, the ad listener and scheduleAd; scheduleAd relies on onCreate having set
     * it, which holds because onStart and onResume come after onCreate.
     */
    public InterstitialAd interstitialAd;


    public static final int ZERO_VALUE = 0;

    public TextView equationText;
    public Button backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.rectas_caso_cuatro_resultado);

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
                // Closing a shown ad queues the next reload.
                scheduleAd();
            }
        });
        backButton = (Button) findViewById(R.id.btnatras);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new RectasCasoCuatro instead of finishing, so this screen stays on the
                // back stack.
                Intent intent = new Intent(RectasCasoCuatroResultado.this, RectasCasoCuatro.class);
                startActivity(intent);
            }
        });

        equationText = (TextView) findViewById(R.id.textView0);
        Bundle bundle = this.getIntent().getExtras();
        // Requires the launching intent to carry a String array of at least three entries under
        // "key"; getExtras returns null when there are no extras.
        String[] numbers = bundle.getStringArray("key");

        int[] fractionA, fractionB, fractionN;
        // Entries 0, 1 and 2 are a, b and c of ax + by + c = 0, as the text built near the end
        // shows.
        fractionA = parseFraction(numbers[0]);
        fractionB = parseFraction(numbers[1]);
        fractionN = parseFraction(numbers[2]);
        int nA = fractionA[0];
        int dA = fractionA[1];// denominado A
        int nB = fractionB[0];
        int dB = fractionB[1];
        int n = fractionN[0];
        int dn = fractionN[1];

        double y;
// formula y= - (a/b)x - n/b si b=/= de 0
        int mNum = -1 * nA * dB; // numerador de m
        int mDen = dA * nB;
        int bNum = -1 * n * dB;// numerador de b
        int bDen = dn * nB;
        // y is used below as the slope in the intercept and graph math. A zero numerator or
        // denominator skips m and leaves the sentinel 1000; the nA == 0 and nB == 0 branches later
        // replace the texts and graph points for those lines.
        if (mDen == 0 || mNum == 0) {
            y = 1000;
        } else
            y = LatexFormatter.m(mNum, mDen, mNum, mDen);

        double y0;
        // Same sentinel for the intercept when b is zero, which happens for a vertical line.
        if (bDen == 0) {
            y0 = 1000;
        } else
            y0 = LatexFormatter.m(bNum, bDen, bNum, bDen);


        // Swapping zeros for 100 keeps fractionString from ever getting 0/0, where gcd returns 0
        // and the integer division would throw ArithmeticException; the texts for these cases are
        // overwritten later.
        if (mDen == 0) mDen = 100;
        if (bDen == 0) bDen = 100;
        if (mNum == 0) mNum = 100;
        String sm = fractionString(mNum, mDen), sb = fractionString(bNum, bDen);
        int partsm1[] = parseFraction(sm), partsb1[] = parseFraction(sb);
        // A reduced denominator of 1 is shown as a bare integer; -8/4 reduces to -2/1 and prints
        // "-2".
        if (partsm1[1] == 1) {
            sm = String.valueOf(partsm1[0]);

        } // quito el /1
        if (partsb1[1] == 1) {
            sb = String.valueOf(parseFraction(fractionString(bNum, bDen))[0]); //fraction string me da lo mas simplificado que puede.

        }
        String stb, stm;
        // DecimalFormat uses the default locale's separator, which can be a comma, so the
        // intercept texts below swap it back to a dot.
        DecimalFormat df = new DecimalFormat("0.000");
        if (y0 > 0) {
            stb = LatexFormatter.y("+", y0);
        } else
            stb = LatexFormatter.y("", y0);

        if (y0 == 0) stb = LatexFormatter.y("+", y0);
        // Values with more than three decimal places are rounded to three by df.
        if (decimalPlaces(y0) > 3) {
            if (y0 > 0) {
                stb = LatexFormatter.K("+").append(df.format(y0)).toString();
            } else {
                // A negative df result already carries its minus sign, so no sign is added.
                stb = df.format(y0);
            }
        }
        if (decimalPlaces(y) > 3) {
            stm = df.format(y);

        } else
            stm = LatexFormatter.y("", y);


        MathView slopeInterceptView = findViewById(R.id.tv1);
        MathView mv2 = findViewById(R.id.tv2);
        MathView lineEquationView = findViewById(R.id.tv3);
        MathView mv4 = (MathView) findViewById(R.id.tv4);
        MathView interceptFormulaView = (MathView) findViewById(R.id.tv5);
        MathView interceptPointsView = (MathView) findViewById(R.id.tv6);


        // agrega el signo "+" cuando b es positivo
        if (y0 > 0) {
            sb = LatexFormatter.B("+", sb);

        }
        if (0 > y0) {
            sb = LatexFormatter.B("", sb);


        }


        // Writes the equation twice, first with the fractions sm and sb and then with stm and stb;
        // a zero intercept drops the constant term in the next block.
        lineEquationView.setText(LatexFormatter.F(LatexFormatter.M("$$y=", sm, "x", sb, "$$ $$ y="), stm, "x", stb, " $$"));

        if (y0 == 0) {

            lineEquationView.setText(LatexFormatter.D("$$y=", sm, "x$$ $$ y=", stm, "x$$"));


        }
        slopeInterceptView.setText(LatexFormatter.D("$$m = ", sm, ", b = ", sb, "$$"));
        // Setting y to 0 in y = slope·x + y0 gives x = -y0/slope; a slope of 2 and y0 of 4 give xx
        // = -2.
        double xx = (-y0 / y);

        // The four conditions cover each pairing of xx and y0 having at most three or more than
        // three places, so exactly one of these blocks writes the intercept texts.
        if (decimalPlaces(xx) > 3 && decimalPlaces(y0) < 4) {

            String xk = df.format(xx).replace(",", ".");

            interceptFormulaView.setText("$$" + "\\frac{x}{" + xk + "}+\\frac{y}{" + y0 + "}" + "=1$$");

            interceptPointsView.setText("$$" + "x (" + xk + " ; 0) , y (0 ; " + y0 + ")$$");
        }

        if (decimalPlaces(xx) > 3 && decimalPlaces(y0) > 3) {

            String xk = df.format(xx).replace(",", ".");
            String yk = df.format(y0).replace(",", ".");

            interceptFormulaView.setText(LatexFormatter.D("$$" + "\\frac{x}{", xk, "}+\\frac{y}{", yk, "}" + "=1$$"));

            LatexFormatter.S(new StringBuilder().append("$$x (").append(xk).append(" ; 0) , y (0 ; "), yk, ")$$", interceptPointsView);
        }
        if (decimalPlaces(xx) < 4 && decimalPlaces(y0) > 3) {

            String yk = df.format(y0).replace(",", ".");

            interceptFormulaView.setText("$$" + "\\frac{x}{" + xx + "}+\\frac{y}{" + yk + "}" + "=1$$");

            interceptPointsView.setText("$$" + "x (" + xx + " ; 0) , y (0 ; " + yk + ")$$");
        }

        if (decimalPlaces(xx) < 4 && decimalPlaces(y0) < 4) {

            interceptFormulaView.setText("$$" + "\\frac{x}{" + xx + "}+\\frac{y}{" + y0 + "}" + "=1$$");

            interceptPointsView.setText("$$" + "x (" + xx + " ; 0) , y (0 ; " + y0 + ")$$");
        }

        // A zero crossing on either axis makes the intercept form x/p + y/q = 1 undefined, so its
        // text is replaced after the blocks above.
        if (xx == 0) {
            if (y0 == 0) interceptFormulaView.setText("Undefined: a=0 y b=0");
            else
                interceptFormulaView.setText("Undefined: a=0");
        }
        if (y0 == 0) {
            if (xx != 0) interceptFormulaView.setText("Undefined: b=0");

        }
        // a = 0 gives a horizontal line; all four views are rewritten with the constant stb.
        if (nA == 0) {

            LatexFormatter.Q("horizontal line\n y=", stb, "", lineEquationView);
            interceptFormulaView.setText("Undefined: horizontal line");
            interceptPointsView.setText("x undefined , y (0;" + stb + ")");
            slopeInterceptView.setText("$$m = 0, b = " + stb + "$$");

        }
        if (nB == 0) {
            // x = -c/a, computed in double because of the 1.0 factor; 2x + 0y + 4 = 0 gives xd =
            // -4/2 = -2.
            double xd = (-1.0 * n * dA / (nA * dn));
            if (decimalPlaces(xd) > 3) {
                lineEquationView.setText(LatexFormatter.K("vertical line\n x=").append(df.format(xd)).append("").toString());
                interceptPointsView.setText(new StringBuilder().append("x (").append(df.format(xd)).append(",0) , y undefined").toString());
            } else {
                lineEquationView.setText("vertical line\n x=" + xd);
                interceptPointsView.setText(new StringBuilder().append("x (").append(xd).append(",0) , y undefined").toString());

            }

            slopeInterceptView.setText("Undefined");
            interceptFormulaView.setText("Undefined: vertical line");
        }

        equationText.setText(LatexFormatter.K("The data is the equation \n").append(numbers[0]).append("x+").append(numbers[1]).append("y+").append(numbers[2]).append("=0").toString());


        //Graph
        double x1 = 0., x2 = 0.;

        // The plotted range runs between 0 and the x-intercept, and it defaults to -4..4 when the
        // intercept is 0.
        if (xx > 0) {
            x2 = xx;//grande
        }
        if (0 > xx) {
            x1 = xx;
            x2 = 0;
        }
        if (0 == xx) {
            x1 = -4;
            x2 = 4;
        }



        // Each end is widened by 40%; for xx = 5, x7 = 0 - 5·0.4 = -2 and x8 = 5 + 7·0.4 = 7.8.
        double x7 = x1 - ((x2 - x1) * 0.4);
        double x8 = x2 + ((x2 - x7) * 0.4);
        double y7 = (y * x7) + y0;
        double y8 = (y * x8) + y0;
        // A horizontal line is drawn at height y0 from -10 to 10, so the sentinel slope is never
        // plotted.
        if (nA == 0) {
            y7 = y0;
            y8 = y7;
            x7 = -10;
            x8 = 10;
        }
        // A vertical line has both ends at x = xd, from y = -10 to 10; xx is moved to xd so the
        // x-axis point sits on the line.
        if (nB == 0) {
            double xd = (-1.0 * n * dA / (nA * dn));
            xx = xd;
            x7 = xd;
            x8 = xd;
            y7 = -10;
            y8 = 10;
        }
        GraphView graph = (GraphView) findViewById(R.id.graph);

        LineGraphSeries series = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(x7, y7),
                new DataPoint(x8, y8)
        });
        // punto de corte con el eje x
        LineGraphSeries series2 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(xx, 0),
                new DataPoint(xx, 0)
        });
        // punto de corte con el eje y
        LineGraphSeries series3 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(0, y0),
                new DataPoint(0, y0)
        });
        // These run after the series are built, so they change only the viewport: ±5 around y0 for
        // a horizontal line and ±5 around xd for a vertical one.
        if (nA == 0) {
            y7 = y0 - 5;
            y8 = y0 + 5;
            x7 = -10;
            x8 = 10;

        }
        if (nB == 0) {
            double xd = (-1.0 * n * dA / (nA * dn));
            x7 = xd - 5;
            x8 = xd + 5;
            y7 = -10;
            y8 = 10;
        }
        graph.addSeries(series); //la recta de la forma general
        // The x-axis point is skipped for a horizontal line and the y-axis point for a vertical
        // line.
        if (nA != 0) graph.addSeries(series2);
        if (nB != 0) graph.addSeries(series3);

        graph.getViewport().setXAxisBoundsManual(true);
        graph.getViewport().setMinX(x7); //x inicial
        graph.getViewport().setMaxX(x8);  // x final
        Viewport gr = LatexFormatter.n(graph, true);
        // The viewport's height spans the y values of the two line ends.
        double by = Math.min(y7, y8);
        gr.setMinY(by); // la menor de las y de la recta va a ser la base del grafico
        double fy = Math.max(y7, y8);
        graph.getViewport().setMaxY(fy);  // la mayor de las y es la altura del grafico

        // Each point series holds two identical points, so drawing data points at radius 20 shows
        // it as a single dot.
        series2.setDrawDataPoints(true);  //pinta los puntos
        series2.setDataPointsRadius(20);
        series2.setColor(Color.GREEN);                   //color del segundo punto

        series3.setDrawDataPoints(true);  //pinta los puntos
        series3.setDataPointsRadius(20);
        series3.setColor(Color.GREEN);  //color del tercer Punto

    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart and onResume both run when the activity becomes visible, so each may post its
        // own delayed reload.
        scheduleAd();
    }

    @Override
    public void onStart() {
        super.onStart();
        scheduleAd();
    }

    /**
     * Callers switch to the "0.000" format when this result exceeds 3; it subtracts the index of
     * '.' in String.valueOf(valor) from what e returns.
     */
    public int decimalPlaces(Double valor) {
        String s = String.valueOf(valor);
        int nrdp;
        nrdp = s.indexOf('.');
        String str = s;
        return LatexFormatter.e(str, -1) - nrdp;
    }

    public String fractionString(int num, int den) {


        // With negative inputs gcd can come back negative, which flips the signs of both parts.
        int divisor = gcd(num, den);
        num = num / divisor;
        den = den / divisor;
        // Moves a remaining minus sign from the denominator to the numerator; for (3, -6) gcd is
        // 3, giving 1/-2 and then -1/2.
        if (num > 0 && den < 0) {
            num = -num;
            den = -den;

        }
        return LatexFormatter.t(num, "/", den);
    }

    public int gcd(int p, int q) { // recursion
        // Euclid's algorithm: gcd(25, 100) goes to gcd(100, 25), then gcd(25, 0) = 25; gcd(0, 0)
        // returns 0.
        if (q == 0) {
            return p;
        }
        return gcd(q, p % q);
    }

    /**
     * Reloads the interstitial after a random 5 to 7 second delay when it reports true from isLoaded(),
     * spreading out repeated requests.
     */
    public final void scheduleAd() {


        Random rand = new Random();
        // An ad that is not loaded posts nothing.
        if (interstitialAd.isLoaded()) {

            // The Handler binds to the calling thread's looper, the main thread for these
            // lifecycle and listener calls, so the reload runs there.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdRequest adRequest = LatexFormatter.i(interstitialAd);

                    interstitialAd.loadAd(adRequest);
                }
            }, 5000 + rand.nextInt(2000));
        }
    }
}
