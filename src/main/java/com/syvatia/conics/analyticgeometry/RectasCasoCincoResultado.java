package com.syvatia.conics.analyticgeometry;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvatia.conics.util.LatexFormatter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.Viewport;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import io.github.kexanie.library.MathView;

import java.text.DecimalFormat;
import java.util.Random;

/**
 * Result screen for x/a + y/b = 1. It shows the slope-intercept and general forms, the intercepts
 * and a plot of the line.
 */
public class RectasCasoCincoResultado extends AppCompatActivity {

    public TextView equationText;
    public Button backButton;
    public InterstitialAd interstitialAd;
    public static final int A = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rectas_caso_cinco_resultado);

        getSupportActionBar().hide();

        interstitialAd = new InterstitialAd(this);
        AdRequest adRequest = LatexFormatter.j(interstitialAd, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd(adRequest);
        // When an ad is closed, another load is scheduled so one is ready for the next time.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdClosed() {
                loadAdWithDelay();
            }
        });

        backButton = findViewById(R.id.btnatras);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(RectasCasoCincoResultado.this, RectasCasoCinco.class);
                startActivity(intent);
            }
        });

        //TextView at the top of screen (given data)
        equationText = findViewById(R.id.textView0);

        Bundle b = getIntent().getExtras();
        // Expects the two-string array put under "key" by RectasCasoCinco. A missing extra makes
        // this throw.
        String[] a = b.getStringArray("key");

        int[] c = parseFraction(a[0]);
        int[] d = parseFraction(a[1]);

        // a = a2/a1 and b = b2/b1. The slope is -b/a = (-a1*b2)/(a2*b1), and the y-intercept is b
        // = b2/b1.
        final int a1 = c[1]; //denominator of a
        final int a2 = c[0]; //numerator of a
        final int b1 = d[1]; //denominator of b
        final int b2 = d[0]; //numerator of b

        int c1 = ((-a1)*b2);
        int c2 = (a2)*b1;

        int m1 = (b2)*(1);
        int m2 = (b1)*(1);

        double slope;
        double inter;

        // A zero slope term is marked by the sentinel 1000 instead of a computed value.
        if(c2 == A || c1 == A) {//slope
            slope = 1000;
        } else {
            slope = LatexFormatter.m((double) c1, c2, (double) c1, c2);
        }

        if(m2 == A){
            inter = 1000;
        } else {
            inter = LatexFormatter.m((double) m1, m2, (double) m1, m2);
        }

        // Zero denominators are replaced with 100 before fractionText, so gcd never returns 0 and
        // the division cannot fail.
        int l = c2;
        if(c2 == A){
            l = 100;
        }

        int k = m2;
        if(m2 == A){
            k = 100;
        }

        int l2 = c1;
        if(c1 == A){
            l2 = 100;
        }

        String fraction1 = fractionText(l2, l);
        c = parseFraction(fraction1);
        // A denominator of 1 is shown as a bare integer, for example "-2" instead of "-2/1".
        if(c[1] == 1) { //Integer
            fraction1 = String.valueOf(parseFraction(fractionText(l2, l))[0]);
        }

        String fraction2 = fractionText(m1, k);
        d = parseFraction(fraction2);
        if(d[1] == 1) { //Integer
            fraction2 = String.valueOf(parseFraction(fractionText(m1, k))[0]);
        }

        DecimalFormat df = new DecimalFormat("0.000");
        StringBuilder sb = new StringBuilder();

        //Make the sign of inter.
        if(inter > A){
            sb.append("+");
        } else {
            sb.append("");
        }
        String m = sb + String.valueOf(inter);

        if(inter == A){
            m = LatexFormatter.y("+", inter);
        }
        //Limit the number of decimals in inter variable
        int len = countDecimals(inter);
        String intery = m;
        // More than three decimals are rounded to three places by "0.000". The formatter uses the
        // device locale, so the decimal separator may be a comma.
        if(len > 3) {
            if(inter > A){
                intery = LatexFormatter.K("+").append(df.format(inter))
                        .toString();
            } else {
                intery = df.format(inter);
            }
        }
        //Limit the number of decimals in slope variable
        int len2 = countDecimals(slope);
        String slopey = LatexFormatter.y("", slope);
        if(len2 > 3) {
            slopey = df.format(slope);
        }
        //MathViews
        MathView att1 = findViewById(R.id.tv1);
        MathView att2 = findViewById(R.id.tv2);
        MathView att3 = findViewById(R.id.tv3);
        MathView att4 = findViewById(R.id.tv4);
        MathView att5 = findViewById(R.id.tv5);
        MathView att6 = findViewById(R.id.tv6);


        //Make the sign of inter for Latex.
        if(inter > A){
            fraction2 = LatexFormatter.B("+", fraction2);
        }
        if(A > inter){
            fraction2 = LatexFormatter.B("", fraction2);
        }
        //Convert line equation into slope-intercept form
        att3.setText(LatexFormatter.F(LatexFormatter.M("$$y=", fraction1, "x", fraction2,
                "$$ $$ y="), slopey, "x", intery, " $$"));

        if (inter == A){
            att3.setText(LatexFormatter.D("$$y=", fraction1, "x$$ $$ y=", slopey, "x$$"));
        }
        //Show slope and y-intercept values
        att1.setText(LatexFormatter.D("$$m = ", fraction1, ", b = ", fraction2, "$$"));

        // Show the line equation in different form
        int LCM = lcm(c2, m2);

        int A1 = (int) ((long) LCM*c1/c2);
        int B1 = lcm(c2, m2);
        int C1 = (int) ((long) LCM*m1/m2);

        //Coefficients before simplifying and their common divisor
        int[] A2 = {A1, B1, C1};
        // The common divisor is made positive, so only the sign branches below choose the overall
        // sign.
        int divisor = gcd(A1, B1);
        divisor = gcd(divisor, C1);
        divisor = Math.abs(divisor);

        // The coefficients are cleared first, so a sign case that matches no branch leaves 0s
        // rather than stale values.
        A1 = 0;
        B1 = 0;
        C1 = 0;

        //Equations in case both coeff. are positive
        if(c1 > A && c2 > A){
            if(m2 > A){
                A1 = A2[0]/divisor;
                B1 = -A2[1]/divisor;
                C1 = A2[2]/divisor;
            }
            if(m2 < A){
                A1 = -A2[0]/divisor;
                B1 = A2[1]/divisor;
                C1 = -A2[2]/divisor;
            }
        }
        //Equations in case this coeff. is negative
        if(c1 < A && c2 > A){
            if(m2 > A){
                A1 = -A2[0]/divisor;
                B1 = A2[1]/divisor;
                C1 = -A2[2]/divisor;
            }
            if(m2 < A){
                A1 = A2[0]/divisor;
                B1 = -A2[1]/divisor;
                C1 = A2[2]/divisor;
            }
        }
        //Equations in case this coeff. is negative
        if(c1 > A && c2 < A){
            if(m2 > A){
                A1 = -A2[0]/divisor;
                B1 = A2[1]/divisor;
                C1 = -A2[2]/divisor;
            }
            if(m2 < A){
                A1 = A2[0]/divisor;
                B1 = -A2[1]/divisor;
                C1 = A2[2]/divisor;
            }
        }
        //Equations in case both coeff. are negative
        if(c1 < A && c2 < A){
            if(m2 > A){
                A1 = A2[0]/divisor;
                B1 = -A2[1]/divisor;
                C1 = A2[2]/divisor;
            }
            if(m2 < A){
                A1 = -A2[0]/divisor;
                B1 = A2[1]/divisor;
                C1 = -A2[2]/divisor;
            }
        }
        //Write the general form with the signs of the coeff.
        if(A1 != 1 && B1 != 1) {
            if(B1 > A) {
                //Plus sign if the last coeff. is positive
                if (C1 > A) {
                    att4.setText(LatexFormatter.L("$$", A1, "x+", B1, "y+")
                            .append(C1).append("=0$$").toString());
                }
                //The last coeff. carries its own minus sign
                if (C1 < A) {
                    att4.setText(LatexFormatter.L("$$", A1, "x+", B1, "y")
                            .append(C1).append("=0$$").toString());
                }
                //If the last coeff. is zero then just show x and y
                if (C1 == A) {
                    att4.setText(LatexFormatter.A("$$", A1, "x+", B1, "y=0$$"));
                }
            }
            //The coeff. of y carries its own minus sign
            if (B1 < A) {
                //Plus sign if the last coeff. is positive
                if (C1 > A) {
                    att4.setText(LatexFormatter.L("$$", A1, "x", B1, "y+")
                            .append(C1).append("=0$$").toString());
                }
                //The last coeff. carries its own minus sign
                if (C1 < A) {
                    att4.setText(LatexFormatter.L("$$", A1, "x", B1, "y")
                            .append(C1).append("=0$$").toString());
                }
                //If the last coeff. is zero then just show x and y
                if (C1 == A) {
                    att4.setText(LatexFormatter.A("$$", A1, "x", B1, "y=0$$"));
                }
            }
        }
        if(A1 == 1 && B1 != 1) {
            if(B1 > A) {
                //Plus sign if the last coeff. is positive
                if (C1 > A) {
                    att4.setText(LatexFormatter.A("$$x+", B1, "y+", C1, "=0$$"));
                }
                //The last coeff. carries its own minus sign
                if (C1 < A) {
                    att4.setText(LatexFormatter.A("$$x+", B1, "y", C1, "=0$$"));
                }
                //If the last coeff. is zero then just show x and y
                if (C1 == A) {
                    LatexFormatter.P("$$x+", B1, "y=0$$", att4);
                }
            }
            if(B1 < A) {
                //Plus sign if the last coeff. is positive
                if (C1 > A) {
                    att4.setText(LatexFormatter.A("$$x", B1, "y+", C1, "=0$$"));
                }
                //The last coeff. carries its own minus sign
                if (C1 < A) {
                    att4.setText(LatexFormatter.A("$$x", B1, "y", C1, "=0$$"));
                }
                //If the last coeff. is zero then just show x and y
                if (C1 == A) {
                    LatexFormatter.P("$$x", B1, "y=0$$", att4);
                }
            }
        }
        if(A1 != 1 && B1 == 1) {
            //Plus sign if the last coeff. is positive
            if (C1 > A) {
                att4.setText(LatexFormatter.A("$$", A1, "x+y+", C1, "=0$$"));
            }
            //The last coeff. carries its own minus sign
            if (C1 < A) {
                att4.setText(LatexFormatter.A("$$", A1, "x+y", C1, "=0$$"));
            }
            //If the last coeff. is zero then just show x and y
            if (C1 == A) {
                LatexFormatter.P("$$", A1, "x+y=0$$", att4);
            }
        }

        if(A1 == 1 && B1 == 1) {
            //Plus sign if the last coeff. is positive
            if (C1 >= A) {
                LatexFormatter.P("$$x+y+", C1, "=0$$", att4);
            }
            //The last coeff. carries its own minus sign
            if (C1 <= A) {
                LatexFormatter.P("$$x+y", C1, "=0$$", att4);
            }
            //If the last coeff. is zero then just show x and y
            if (C1 == A) {
                att4.setText("$$x+y=0$$");
            }
        }

        //Find x & y intercepts
        double x1 = -inter/slope;

        if (countDecimals(x1) > 3 && countDecimals(inter) < 4) {
            att6.setText("$$x (" + df.format(x1).replace(",", ".")
                    + " ; 0) , y (0 ; " + inter + ")$$");
        }
        if (countDecimals(x1) > 3 && countDecimals(inter) > 3) {
            att6.setText(LatexFormatter.D("$$x (", df.format(x1).replace(",", "."), " ; 0) , y (0 ; ",
                    df.format(inter).replace(",", "."), ")$$"));
        }
        if (countDecimals(x1) < 4 && countDecimals(inter) > 3) {
            att6.setText("$$x (" + x1 + " ; 0) , y (0 ; "
                    + df.format(inter).replace(",", ".") + ")$$");
        }
        if (countDecimals(x1) < 4 && countDecimals(inter) < 4) {
            att6.setText("$$x (" + x1 + " ; 0) , y (0 ; " + inter + ")$$");
        }

        // An x-intercept of 0 means the line passes through the origin. Every output is replaced
        // with a message.
        if (x1 == 0) {
            String undefined;
            if (inter == 0) {
                undefined = "Undefined: a=0 y b=0";
            } else {
                undefined = "Undefined: a=0";
            }
            att3.setText(undefined);
            att4.setText(undefined);
            att1.setText(undefined);
            att6.setText(undefined);
        }
        if (inter == 0 && x1 != 0) {
            att3.setText("Undefined: b=0");
            att4.setText("Undefined: b=0");
            att1.setText("Undefined: b=0");
            att6.setText("Undefined: b=0");
        }

        //Show this in the TextView at the top of screen
        equationText.setText(LatexFormatter.K("The data is the equation \nx/")
                .append(a[0])
                .append("+y/")
                .append(a[1])
                .append("=1").toString());
        //Define start x value
        double y1, y2;
        double xStart, xEnd;
        xStart = 0;
        xEnd = 0;

        if(x1 > 0){
            xEnd = x1;
        }
        if(0 > x1){
            xStart = x1;
        }
        if(0 == x1){
            xEnd = 4;
            xStart = -4;
        }

        // With a zero intercept the plot is never drawn, and onCreate ends with an exception.
        if(inter == 0){
            throw new NullPointerException();
        } else {

            //Adding some extra space to graph on edge ends
            double ratio = 0.4;
            double xLength = (xEnd - xStart);
            double xBeyondLeft = (xLength*ratio);

            xStart = xStart - xBeyondLeft;
            //The right margin is measured from the already extended start
            double xBeyondRight = ((xEnd - xStart)*ratio);
            xEnd = xEnd + xBeyondRight;
            y1 = (slope * xStart) + inter;
            y2 = (slope * xEnd) + inter;
        }

        GraphView graph = findViewById(R.id.graph);
        //Plot the line
        LineGraphSeries<DataPoint> dataPointDataSeries;
        dataPointDataSeries = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(xStart, y1),//point 1
                new DataPoint(xEnd, y2) //point 2
        });
        /*
        Creation of another series to change color (x-intercept)
         */
        LineGraphSeries<DataPoint> dataPointDataSeries2 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(x1, 0),//point 1
                new DataPoint(x1, 0) //point 2
        });
        //Create another one for the y-intercept point
        LineGraphSeries<DataPoint> dataPointDataSeries3 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(0, inter),//point 1
                new DataPoint(0, inter) //point 2
        });

        graph.addSeries(dataPointDataSeries);
        graph.addSeries(dataPointDataSeries2);
        graph.addSeries(dataPointDataSeries3);

        // Manual bounds are used so the axes fit exactly the plotted segment.
        graph.getViewport().setXAxisBoundsManual(true);
        graph.getViewport().setMinX(xStart);/* Start graph on X = */
        graph.getViewport().setMaxX(xEnd);/* End graph on X = */
        Viewport viewport = LatexFormatter.n(graph, true);
        viewport.setMinY(Math.min(y1, y2));
        graph.getViewport().setMaxY(Math.max(y1, y2));

        //Point size
        dataPointDataSeries2.setDrawDataPoints(true);
        dataPointDataSeries2.setDataPointsRadius(20f);
        dataPointDataSeries2.setColor(Color.GREEN);

        dataPointDataSeries3.setDrawDataPoints(true);
        dataPointDataSeries3.setDataPointsRadius(20f);
        dataPointDataSeries3.setColor(Color.GREEN);

    }
    //The greatest common divisor
    public int gcd(int p, int q) {
        if (q == 0) {
            return p;
        } else {
            return gcd(q, p % q);
        }
    }
    //The least common multiple
    public int lcm(int num1, int num2){

        int max;
        int min;

        if(num1 > num2){
            max = num1;
            min = num2;
        } else {
            max = num2;
            min = num1;
        }

        int gcd = gcd(max, min);

        return (max/gcd)*min;
    }
    //Convert a String decimal number into fraction
    public int[] parseFraction(String s) {
        int[] fraction = new int[2];

        if(s.contains("/")){

            String[] parts = s.split("/");

            fraction[0] = Integer.parseInt(parts[0]);  // numerator
            fraction[1] = Integer.parseInt(parts[1]);  // denominator
        } else {

            if(s.contains(",")){
                s = s.replace(',','.');
            }

            double decimal = Double.parseDouble(s);
            int index = s.indexOf('.');
            int deno = 1;

            int dec_place = index < 0 ? 0 : (s.length()-1)-index;

            for(int i = 0; i < dec_place; i++){
                decimal *= 10;
                deno *= 10;
            }

            int nume = (int) Math.round(decimal);
            int divisor = gcd(nume, deno);

            s = nume/divisor + "/" + deno/divisor;

            return parseFraction(s);
        } return fraction;
    }

    /**
     * Counts the characters after '.' in Double.toString. Exponent forms such as "1.0E-5" count
     * the exponent characters too, and 1000.0 counts as 1.
     */
    public int countDecimals(Double d) {
        //Initialize the answer as well as getting the whole number "d" as a String.
        int answer = 0;
        String value = String.valueOf(d);

        /*We are going to count the number of digits after the ".", but we have to know where the
         * "." is located first.
         */
        int counter = 0;
        counter = value.indexOf('.');

        /*We then subtract the result of counter from the total length of the value, but we shift
         * a digit to the left because .indexOf() starts from zero not 1.
         */
        answer = LatexFormatter.e(value, -1) - counter;

        return answer;
    }

    /**
     * Reduces the fraction and moves a negative denominator's sign to the numerator. A pair with
     * both negative keeps both signs.
     */
    public String fractionText(int nume, int deno) {
        String text;
        int a;

        a = gcd(nume, deno);
        nume = nume / a;
        deno = deno / a;
        //Move the minus sign to the numerator
        if(nume > 0 && deno < 0){
            deno = -deno;
            nume = -nume;
        }

        text = LatexFormatter.t(nume, "/", deno);

        return text;

    }

    public void onResume() {
        super.onResume();
        loadAdWithDelay();
    }

    public void onStart(){
        super.onStart();
        loadAdWithDelay();
    }

    /**
     * Loading new ad
     */
    public final void loadAdWithDelay() {
        // Reloads after 5 to 7 seconds, but only when the ad check returns true.
        final Random rand = new Random();
        if (interstitialAd.isLoaded()) {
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
