/*
 * Shows the result screen for a circle given by an equation of the form x²+y²+…x+…y+…=0. It reads
 * three coefficient strings from the "key" string-array extra and splits each into an integer
 * numerator and denominator with parseFraction. From the three resulting values it derives the
 * centre (h;k) and the radius. It writes the standard-form equation and the radius into MathViews
 * and the input equation into a TextView. It then plots an upper half-circle, a lower half-circle,
 * the centre and the origin, with bounds sized to keep the circle and the origin in view. An
 * interstitial ad is created and loaded in onCreate, and scheduleAdReload requests it again after
 * the ad closes and on each start or resume.
 */
package com.syvatia.conics.analyticgeometry;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jjoe64.graphview.GraphView;

import com.syvatia.conics.util.LatexFormatter;
import com.google.android.gms.ads.InterstitialAd;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import io.github.kexanie.library.MathView;

import java.text.DecimalFormat;
import java.util.Random;
import com.google.android.gms.ads.AdListener;

public class CircunferenciaCasoTresResultado extends AppCompatActivity {
    public Button backButton;
    public TextView resultText;
    /**
     * Shared by onCreate, which creates it, and scheduleAdReload, which reloads it; Android runs
     * onCreate before onStart and onResume, so it is assigned before either calls
     * scheduleAdReload.
     */
    public InterstitialAd interstitialAd;
    public static final int DEFAULT_INDEX = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circunferencia_caso_tres_resultado);

        getSupportActionBar().hide();

        // Request interstitial ad
        interstitialAd = new InterstitialAd(this);
        interstitialAd.loadAd(LatexFormatter.j(interstitialAd, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"));
        // Only a closed ad leads to a new request; the loaded and failed callbacks are empty, so a
        // failed load is not retried from here.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                scheduleAdReload();
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });


        backButton = (Button) findViewById(R.id.btnatras);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Starts a new CircunferenciaCasoTres screen rather than finishing this one.
                Intent mainIntent = new Intent(CircunferenciaCasoTresResultado.this, CircunferenciaCasoTres.class);
                startActivity(mainIntent);
            }
        });

        resultText = (TextView) findViewById(R.id.textView0);

        // The launching intent must carry a String array under "key" with at least three entries,
        // taken in order as the x, y and constant coefficients; a missing extra or a shorter array
        // throws here or just below.
        String[] data = getIntent().getExtras().getStringArray("key");


// Parse the three coefficients of the general equation.
        String number1 = data[0];
        // parseFraction returns {numerator, denominator} and throws NumberFormatException on
        // unreadable text, which is not caught in this method.
        int a[] = parseFraction(number1);
        String number2 = data[1];
        int b[] = parseFraction(number2);
        String number3 = data[2];
        int c[] = parseFraction(number3);

        double numerator2 = a[0];
        double denominator2 = a[1];
        double number1r2 = LatexFormatter.m(numerator2, denominator2, numerator2, denominator2);
        double numerator3 = b[0];
        double denominator3 = b[1];
        double number2r2 = LatexFormatter.m(numerator3, denominator3, numerator3, denominator3);
        double numerator4 = c[0];
        double denominator4 = c[1];
        double number3r2 = LatexFormatter.m(numerator4, denominator4, numerator4, denominator4);

// Centre (h;k) and radius of the circle.
        double number1r22=number1r2*-0.5;
        double number2r22=number2r2*-0.5;
        double number3r22=number1r22*number1r22+number2r22*number2r22-number3r2;
        // The text and the graph below show the centre (h;k), not D and E themselves.
        number1r2 = number1r22;
        // From here on, number1r2 and number2r2 hold h and k, so every later zero or sign test
        // refers to the centre.
        number2r2 = number2r22;
        // A negative r² makes this NaN, and the NaN spreads into the plotted points; the text for
        // that case is replaced further down.
        double number3r222=Math.sqrt(number3r22);
        // Squaring the root gives back r² for the right-hand side of the equation; for r² = 16
        // this is 16.
        double number3r2222 = number3r222*number3r222;
        int gcd = gcd(c[0], c[1]);
        int numer = c[0] / gcd;
        int denom = c[1] / gcd;

// Format the values as strings.
        DecimalFormat df = new DecimalFormat("0.000");
        String number1r=number1r2>0.0?LatexFormatter.q(number1r2, LatexFormatter.K("")):LatexFormatter.q(number1r2, LatexFormatter.K("-"));
        String number1r3=number1r2>0.0?LatexFormatter.q(number1r2, LatexFormatter.K("-")):LatexFormatter.q(number1r2, LatexFormatter.K("+"));
        String number2r=number2r2>0.0?LatexFormatter.q(number2r2, LatexFormatter.K("")):LatexFormatter.q(number2r2, LatexFormatter.K("-"));
        String number2r3=number2r2>0.0?LatexFormatter.q(number2r2, LatexFormatter.K("-")):LatexFormatter.q(number2r2, LatexFormatter.K("+"));


        // When decimalDigits reports more than three decimals, the value is passed to
        // LatexFormatter.r together with the 0.000 pattern instead of using the string built
        // above.
        String number1r22size=decimalDigits(number1r2)>3?number1r2>0.0?LatexFormatter.r(number1r2, df, LatexFormatter.K("")):LatexFormatter.r(number1r2, df, LatexFormatter.K("-")):number1r;
        String number2r22size=decimalDigits(number2r2)>3?number2r2>0.0?LatexFormatter.r(number2r2, df, LatexFormatter.K("")):LatexFormatter.r(number2r2, df, LatexFormatter.K("-")):number2r;
        String number3r2222size=LatexFormatter.y("",number3r222);
        String number3r22222size=decimalDigits(number3r222)>3?LatexFormatter.r(number3r222, df, LatexFormatter.K("")):number3r2222size;
        String number3r22222size2=LatexFormatter.y("",number3r2222);
        String number3r222222size=decimalDigits(number3r2222)>3?LatexFormatter.r(number3r2222, df, LatexFormatter.K("")):number3r22222size2;

        MathView tv = (MathView) findViewById(R.id.tv1);
        MathView tv2 = (MathView) findViewById(R.id.tv2);
        MathView tv3 = (MathView) findViewById(R.id.tv3);
        LatexFormatter.Q("$$R = ",number3r22222size," $$",tv3);
        // The four tests below cover each combination of zero and non-zero h and k, and drop the
        // shift from any squared term whose centre coordinate is zero; with h = 2 and k = -3, the
        // first test applies.
        if ((number1r2 != 0) && (number2r2 !=0))
            tv.setText("$$(x"+number1r3+")^2+(y" +number2r3+")^2="+number3r222222size+"$$");
        if ((number1r2 == 0.0) && (number2r2 !=0.0))
            tv.setText("$$x^2+(y" +number2r3+")^2="+number3r222222size+"$$");
        if ((number1r2 != 0.0) && (number2r2 ==0.0))
            tv.setText("$$(x"+number1r3+")^2+y^2="+number3r222222size+"$$");
        if ((number1r2 == 0.0) && (number2r2 ==0))
            tv.setText("$$x^2+y^2="+number3r222222size+"$$");


        // Runs after the equation text is set, so a zero radius replaces it with the centre and a
        // point message; the comparison is exact, so a radius that is merely close to zero still
        // counts as a circle.
        if (number3r222==0){
            tv.setText("C(h;k) = " +
                    "(" + number1r22size + ";" + number2r22size + ")" + " \n Is a point. Not a circumferece");
        tv3.setText("R = 0 \n Is a point. Not a circumferece");}

        // Checked last, so when r² is negative it overrides every message set above.
        if (number3r22<0){
            tv.setText("Not a circumferece");
            tv3.setText("Not a circumferece");}


// Initialise X values
        double vector1 = number1r2;
        double vector2 = number2r2;
        double vecror3 = number3r222;
        double function;

        // The three arrays are filled in step: x holds 1000 sample abscissas, y the upper half of
        // the circle at each one and y1 the lower half.
        final double x[] = new double[1000];
        final double y[] = new double[1000];
        final double y1[] = new double[1000];


// Leftmost x of the circle
        x[0] = vector1 - vecror3;

// Upper and lower halves of the circle at the first x value.
        function = vector2 + Math.sqrt(vecror3 * vecror3 - (x[0]-vector1) * (x[0]-vector1));
        y[0] = function;

        function = vector2 - Math.sqrt(vecror3 * vecror3 -(x[0]-vector1)*(x[0]-vector1));
        y1[0] = function;

// Increment through x values and find y values.
        for(int i=1; i<1000; i++) {
            // The step is 2r/1000, starting at h - r; with h = 2 and r = 4 the step is 0.008, and
            // x[999] = -2 + 999·0.008 = 5.992, just short of h + r.
            x[i] = x[i-1] + (2*vecror3/1000);
            function = Math.sqrt(vecror3 * vecror3 - (x[i]-vector1) * (x[i]-vector1)) + vector2;
            y[i] = function;

            function = - Math.sqrt(vecror3 * vecror3 - (x[i]-vector1) * (x[i]-vector1)) + vector2;
            y1[i] = function;}
// Grab final y value for symetry
        y1[999] = y[999];

// Largest absolute coordinate of the centre
        double max = 0;

        // max ends up as the larger of |h| and |k|; with h = 2 and k = -3 it is 3.
        if (Math.abs(vector1) >= Math.abs(vector2)) {max=Math.abs(vector1);}
        else {max=0;
        }
        if (Math.abs(vector2) > Math.abs(vector1)) {max=Math.abs(vector2);}
        if (Math.abs(vector1) == 0 && Math.abs(vector2) == 0) {max=0;
        }

// Viewport bounds around the circle and the origin
        double minX = 0;
        double maxX = 0;
        double minY = 0;
        double maxY = 0;

        // On the centre's side each bound is max + 1.4r and on the other side it is 1.4r, while a
        // zero coordinate splits max evenly; with h = 2, k = -3 and r = 4, x runs from -5.6 to 8.6
        // and y from -8.6 to 5.6.
        if (vector1 > 0) {

            minX = -1.4*vecror3;
            maxX = max + 1.4*vecror3;
            if (vector2 > 0) {minY = -1.4*vecror3;
                maxY = max + 1.4*vecror3;}
            if (0 > vector2) {minY = -max - 1.4*vecror3;
                maxY = 1.4*vecror3;}
            if (0 == vector2) {minY = -0.5*max - 1.4*vecror3;
                maxY = 0.5*max + 1.4*vecror3;}
        }
        if (0 > vector1) {
            minX = -max - 1.4*vecror3;
            maxX = 1.4*vecror3;
            if (vector2 > 0) {minY = -1.4*vecror3;
                maxY = max + 1.4*vecror3;}
            if (0 > vector2) {minY = -max - 1.4*vecror3;
                maxY = 1.4*vecror3;}
            if (0 == vector2) {minY = -0.5*max - 1.4*vecror3;
                maxY = 0.5*max + 1.4*vecror3;}
        }
        if (0 == vector1) {
            minX = -0.5*max - 1.4*vecror3;
            maxX = 0.5*max + 1.4*vecror3;
            if (vector2 > 0) {minY = -1.4*vecror3;
                maxY = max + 1.4*vecror3;}
            if (0 > vector2) {minY = -max - 1.4*vecror3;
                maxY = 1.4*vecror3;}
            if (0 == vector2) {minY = -0.5*max - 1.4*vecror3;
                maxY = 0.5*max + 1.4*vecror3;}
        }


        // The x and y coefficients are shown as double quotients of the parsed fractions, so 1/2
        // appears as 0.5; the constant is number3r2, which, unlike the other two, was not
        // overwritten with a centre coordinate.
        resultText.setText(Html.fromHtml(" The data is the equation  \n\n" + "x<sup>2</sup>" + "+" + "y<sup>2</sup>" + "+" + numerator2/denominator2 + "x" + "+" + numerator3/denominator3 + "y" + "+" + number3r2 + "=0"));

// Assign a new DataPoint array to a new Series.
        GraphView graph = (GraphView) findViewById(R.id.graph);
        LineGraphSeries series = new LineGraphSeries<>(new DataPoint[0]);
        // A maximum of 1000000 points keeps all 1000 samples in the series.
        for(int i = 0; i < 1000; i++)
            series.appendData(new DataPoint(x[i], y[i]),true,1000000,false);
        graph.addSeries(series);

        LineGraphSeries series2 = new LineGraphSeries<>(new DataPoint[0]);
        for(int i = 0; i < 1000; i++)
            series2.appendData(new DataPoint(x[i], y1[i]),true,1000000,false);
        graph.addSeries(series2);

// Plot the centre of the circle.
        LineGraphSeries circle = new LineGraphSeries<>(new DataPoint[] {
                new DataPoint(vector1, vector2),
                new DataPoint(vector1, vector2),

        });
        graph.addSeries(circle);

// Plot the origin

        LineGraphSeries origin = new LineGraphSeries<>(new DataPoint[] {

                new DataPoint(0, 0),
                new DataPoint(0, 0),

        });
        graph.addSeries(origin);
        origin.setDrawDataPoints(true);
        origin.setDataPointsRadius(10);

// Set manual bounds.
        graph.getViewport().setXAxisBoundsManual(true);
        graph.getViewport().setMinX(minX);
        graph.getViewport().setMaxX(maxX);

        LatexFormatter.n(graph, true).setMinY(minY);
        graph.getViewport().setMaxY(maxY);
        circle.setDrawDataPoints(true);
        circle.setDataPointsRadius(20);
    }

    //Use a method to separate simple fractions into numerator and denominator
    public int[] parseFraction(String simpleFraction) {
        // Text with a slash is split, and its first two parts are parsed directly without
        // reduction. Other text has a comma turned into a point, is scaled by ten for each digit
        // after the point, is rounded, and is then reduced by gcd. For "0,25": n = 2, giving
        // 25/100, gcd 25, result {1, 4}. Any unparseable part throws NumberFormatException.
        int[] numDen = new int[2];

        if(simpleFraction.contains("/"))
        {
            String[] split = simpleFraction.split("/");
            numDen[0] = Integer.parseInt(split[0]);
            numDen[1] = Integer.parseInt(split[1]);
            return numDen;
        }

        //Check if the string has a comma to represent decimals ie 0,54
        if(simpleFraction.contains(",")) //replace it by .
            simpleFraction = simpleFraction.replace(',','.');


        //Read number with decimal point
        double nf = Double.parseDouble(simpleFraction);
        //Number of digits after the decimal point
        int n = simpleFraction.contains(".") ? simpleFraction.length()-1-simpleFraction.indexOf('.') : 0;
        int denominator = 1;

        for(int i =0; i < n ;i++)
        {
            nf *= 10;
            denominator *= 10;
        }

        //Round the decimals
        int numerator = (int)Math.round(nf);

        //Remove common factors ie 8/4 becomes 2/1
        int gcd = gcd(numerator, denominator);

        // The rebuilt text always contains a slash, so the recursion ends after one level.
        return parseFraction(numerator/gcd + "/" + denominator/gcd);
    }
    @Override
    public void onResume() {
        super.onResume();
        scheduleAdReload();
    }

    @Override
    public void onStart() {
        super.onStart();
        scheduleAdReload();
    }

    // Function to find the number of decimals of a Double digit
    public int decimalDigits(Double digits) {
        // Works on the String.valueOf text of the value; callers treat a result above 3 as needing
        // the three-decimal pattern.
        String a = String.valueOf(digits);
        return LatexFormatter.e(a, -1) - a.indexOf('.');
    }


    //Use recursion to find the GCD


    public int gcd(int a, int b) {
        // This is Euclid's algorithm: gcd(25, 100) → gcd(100, 25) → gcd(25, 0) = 25. The sign
        // follows the operands, so gcd(-15, 10) = -5, which turns -1.5 into {3, -2}.
        if (b==0) return a;
        return gcd(b,a%b);
    }

    /**
     * Requests a new interstitial ad after a random delay of 5 to 7 seconds.
     */
    public final void scheduleAdReload() {
        Random rand = new Random();
        // Does nothing unless the current ad is loaded; otherwise it posts a reload on a Handler
        // for the calling thread's looper, delayed 5000 + nextInt(2000) ms, that is, 5000 to 6999
        // ms.
        if (interstitialAd.isLoaded()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    interstitialAd.loadAd(LatexFormatter.i(interstitialAd));
                }
            }, rand.nextInt(2000)+5000);
        }
    }
}
