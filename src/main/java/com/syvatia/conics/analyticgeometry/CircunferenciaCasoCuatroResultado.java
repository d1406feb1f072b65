/*
 * Takes three points passed in as six number strings, finds the circle through them and shows its
 * center, radius, standard equation and general equation as LaTeX, along with a plot. Each string
 * becomes an exact [numerator, denominator] pair through parseFraction. The doubles from those
 * pairs feed Cramer's rule, which uses determinant to solve for D, E and F. From these come the
 * center (h, s) and r², which drive the text formatting, the degenerate-case messages, the curve
 * sampling and the viewport bounds. The interstitial ad created in onCreate is shared with
 * loadAdDelayed, which onStart, onResume and the ad's close callback call again.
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

import com.syvatia.conics.util.LatexFormatter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import io.github.kexanie.library.MathView;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.Random;

/**
 * Result screen for the three-point circle case; every computation runs once in onCreate from the
 * intent extras.
 */
public class CircunferenciaCasoCuatroResultado extends AppCompatActivity {

    public Button backButton;
    public TextView dataText;
    /**
     * Created in onCreate before onStart and onResume run, so loadAdDelayed always finds it set.
     */
    public InterstitialAd interstitialAd;
    public static final int ZERO = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.circunferencia_caso_cuatro_resultado);

        // tv2 is bound to the view with id tv1 and receives the standard equation; tv1 further
        // down is bound to id tv2 and receives the general equation.
        MathView tv2 = (MathView) findViewById(R.id.tv1);

        getSupportActionBar().hide();

        interstitialAd = new InterstitialAd(this);
        AdRequest adRequestInterstitial = LatexFormatter.j(interstitialAd, "ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(adRequestInterstitial);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdClosed() {
                loadAdDelayed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }
        });

        // startActivity opens a new CasoCuatro screen without finishing this one, so this activity
        // stays on the back stack.
        backButton = (Button) findViewById(R.id.btnatras);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(CircunferenciaCasoCuatroResultado.this, CircunferenciaCasoCuatro.class);
                startActivity(i);
            }
        });


        dataText = (TextView) findViewById(R.id.textView0);

        Bundle extras = getIntent().getExtras();

        // Expects at least six strings in the order x1, y1, x2, y2, x3, y3, as the data text built
        // below also assumes.
        String[] value = extras.getStringArray("key");

        // Each array holds [numerator, denominator]; the exact pairs are kept for the collinearity
        // test, and the doubles below are used everywhere else.
        int[] fraction1 = parseFraction(value[0]);
        int[] fraction2 = parseFraction(value[1]);
        int[] fraction3 = parseFraction(value[2]);
        int[] fraction4 = parseFraction(value[3]);
        int[] fraction5 = parseFraction(value[4]);
        int[] fraction6 = parseFraction(value[5]);

        int section1 = fraction1[0];
        int section2 = fraction1[1];
        int section3 = fraction2[0];
        int section4 = fraction2[1];
        int section5 = fraction3[0];
        int section6 = fraction3[1];
        int section7 = fraction4[0];
        int section8 = fraction4[1];
        int section9 = fraction5[0];
        int section10 = fraction5[1];
        int section11 = fraction6[0];
        int section12 = fraction6[1];

        double num1 = section1;
        double den1 = section2;
        double x1 = num1/den1;

        double num2 = section3;
        double den2 = section4;
        double y1 = num2/den2;

        double num3 = section5;
        double den3 = section6;
        double x2 = num3/den3;

        double num4 = section7;
        double den4 = section8;
        double y2 = num4/den4;

        double num5 = section9;
        double den5 = section10;
        double x3 = num5/den5;

        double num6 = section11;
        double den6 = section12;
        double y3 = num6/den6;

        // Each value is -(x²+y²) for one point, the right-hand side of Dx+Ey+F = -(x²+y²), which
        // every point on x²+y²+Dx+Ey+F=0 satisfies.
        double i = -x1*x1 - y1*y1;
        double q = -x2*x2 - y2*y2;
        double m = -x3*x3 - y3*y3;

        // Coefficient matrix with rows [x, y, 1]; its determinant d1 is zero exactly when the
        // three points lie on a line.
        double[][] Mlineal = new double[3][3];
        Mlineal[0][0] = x1;
        Mlineal[0][1] = y1;
        Mlineal[0][2] = 1;
        Mlineal[1][0] = x2;
        Mlineal[1][1] = y2;
        Mlineal[1][2] = 1;
        Mlineal[2][0] = x3;
        Mlineal[2][1] = y3;
        Mlineal[2][2] = 1;

        double d1 = determinant(Mlineal, 3);

        // Cramer's rule: column 0 is replaced by the right-hand side to get D's numerator; every
        // entry is rewritten, so reusing the matrix is fine.
        Mlineal[0][0] = i;
        Mlineal[0][1] = y1;
        Mlineal[0][2] = 1;
        Mlineal[1][0] = q;
        Mlineal[1][1] = y2;
        Mlineal[1][2] = 1;
        Mlineal[2][0] = m;
        Mlineal[2][1] = y3;
        Mlineal[2][2] = 1;

        double dd = determinant(Mlineal, 3);

        // Column 1 is replaced to get E's numerator.
        Mlineal[0][0] = x1;
        Mlineal[0][1] = i;
        Mlineal[0][2] = 1;
        Mlineal[1][0] = x2;
        Mlineal[1][1] = q;
        Mlineal[1][2] = 1;
        Mlineal[2][0] = x3;
        Mlineal[2][1] = m;
        Mlineal[2][2] = 1;

        double de = determinant(Mlineal, 3);

        double D = dd/d1;
        double E = de/d1;

        // Column 2 is replaced to get F's numerator.
        Mlineal[0][0] = x1;
        Mlineal[0][1] = y1;
        Mlineal[0][2] = i;
        Mlineal[1][0] = x2;
        Mlineal[1][1] = y2;
        Mlineal[1][2] = q;
        Mlineal[2][0] = x3;
        Mlineal[2][1] = y3;
        Mlineal[2][2] = m;

        double df = determinant(Mlineal, 3);

        double F =  df/d1;
        // Center is (-D/2, -E/2) and r² = h²+s²-F. For example, the points (1,0), (-1,0), (0,1)
        // give d1=-2, dd=0, de=0, df=2, hence D=E=0, F=-1, center (0,0), r²=1 and R=1.
        double h = -D*0.5;
        double s = -E*0.5;
        double ds= (h*h)+(s*s);
        double dpr = ds - F;
        double R = Math.sqrt(dpr);

        // Used only when a value has more decimal places than the thresholds checked below.
        DecimalFormat numberformat = new DecimalFormat("0.000");

        String Dlatexstring = "";
        String Dlatexstring1 = "";
        String Elatexstring = "";
        String Elatexstring1 = "";
        String Flatexstring = "";
        String Rlatexstring = "";
        String hlatexstring = "";
        String hlatexstring1 = "";
        String slatexstring = "";
        String slatexstring1 = "";
        String rlatexstring = "";

        // The second string is the signed term inside (x…): h=2 gives "-2.0", so the text reads
        // (x-2.0), and h=-2 gives "+2.0". The same rule applies to s below.
        if(h>0){
            hlatexstring=Double.toString(h);
            hlatexstring1="-"+h;
        }
        else {
            hlatexstring=Double.toString(h);
            hlatexstring1="+"+Math.abs(h);
        }

        if(s > 0){
            slatexstring=Double.toString(s);
            slatexstring1="-"+s;
        }
        else {
            slatexstring=Double.toString(s);
            slatexstring1="+"+Math.abs(s);
        }

        // D, E and F switch to three decimals when they have more than 2 places, while h, s, R and
        // r² use a threshold of 3.
        if(decimalPlaces(D)>2){
            Dlatexstring = numberformat.format(D);
        }
        else {
            Dlatexstring=Double.toString(D);
        }

        if(decimalPlaces(E)>2){
            Elatexstring = numberformat.format(E);
        }
        else {
            Elatexstring=Double.toString(E);
        }

        if(decimalPlaces(F)>2){
            Flatexstring = numberformat.format(F);
        }
        else {
            Flatexstring=Double.toString(F);
        }

        // Replaces both h strings built above whenever h needs rounding, keeping the sign rule the
        // same.
        if(decimalPlaces(h)>3){
            if(h>0){
                hlatexstring = numberformat.format(h);
                hlatexstring1 = "-"+numberformat.format(h);
            }
            else {
                hlatexstring = numberformat.format(h);
                hlatexstring1 = "+"+numberformat.format(Math.abs(h));
            }
        }

        if(decimalPlaces(s)>3){
            if(s>0){
                slatexstring = numberformat.format(s);
                slatexstring1 = "-"+numberformat.format(s);
            }
            else {
                slatexstring = numberformat.format(s);
                slatexstring1 = "+"+numberformat.format(Math.abs(s));
            }
        }

        // Only positive values get an explicit "+"; a negative value already carries its minus
        // sign, so either way the term can be appended directly after "x^2+y^2".
        if(D>0){
            Dlatexstring1="+"+Dlatexstring;
        }
        else {
            Dlatexstring1=Dlatexstring;
        }

        if(E>0){
            Elatexstring1= "+"+Elatexstring;
        }
        else {
            Elatexstring1= Elatexstring;
        }

        if(F>0){
            Flatexstring= "+"+Flatexstring;
        }

        if(decimalPlaces(R)>3){
            Rlatexstring = numberformat.format(R);
        }
        else {
            Rlatexstring=Double.toString(R);
        }

        // rlatexstring holds r² (dpr), not R, because it is the right-hand side of the standard
        // form.
        if(decimalPlaces(dpr)>3){
            rlatexstring = numberformat.format(dpr);
        }
        else {
            rlatexstring=Double.toString(dpr);
        }

        MathView tv1, tv3, tv4;

        tv1 = (MathView) findViewById(com.syvatia.conics.analyticgeometry.R.id.tv2);
        tv3 = (MathView) findViewById(com.syvatia.conics.analyticgeometry.R.id.tv3);
        tv4 = (MathView) findViewById(com.syvatia.conics.analyticgeometry.R.id.tv4);

        String l1 = "$$C(h;k) = (" + hlatexstring + ";" + slatexstring + ")$$";
        String l3 = "$$R = " + Rlatexstring + " $$";
        tv4.setText(l1);
        tv3.setText(l3);

        // Standard equation
        if (!(h == 0) && !(s == 0)) {
            // Exactly one of the four h/s zero tests matches, so tv2 gets a single form; a zero
            // coordinate collapses its square to x^2 or y^2.
            String eq = "$$(x" + hlatexstring1 + ")^2+(y" + slatexstring1 + ")^2=" + rlatexstring + "$$";
            tv2.setText(eq);
        }
        if (h == 0 && !(s == 0)) {
            String eq = "$$x^2+(y" + slatexstring1 + ")^2=" + rlatexstring + "$$";
            tv2.setText(eq);
        }
        if (!(h == 0) && s == 0) {
            String eq = "$$(x" + hlatexstring1 + ")^2+y^2=" + rlatexstring + "$$";
            tv2.setText(eq);
        }
        if (h == 0 && s == 0) {
            String eq = "$$x^2+y^2=" + rlatexstring + "$$";
            tv2.setText(eq);
        }
        // These run after the equations, so they replace the center, radius and standard-equation
        // texts for a zero radius.
        if (R == 0) {
            String eq = "C(h;k) = (" + hlatexstring + ";" + slatexstring + ") \n Is a point. Not a circumferece";
            tv2.setText(eq);
            String eq1 = "R = 0 \n Is a point. Not a circumferece";
            tv3.setText(eq1);
            String eq2 = " Is a point. Not a circumferece";
            tv1.setText(eq2);
            tv4.setText(eq2);
        }
        // r² < 0 makes R NaN, and this replaces the standard form, center and radius texts.
        if (dpr < 0) {
            tv2.setText("Not a circumferece");
            tv1.setText("Not a circumferece");
            tv3.setText("Not a circumferece");
            tv4.setText("Not a circumferece");
        }

        // General equation

        if (h == 0 && s == 0) {
            // These cases mirror the standard ones because h is zero exactly when D is (h = -D/2),
            // and likewise for s and E; F == 0 drops the constant term.
            if (F == 0) {
                String gleq1 = "$$x^2+y^2=0$$";
                tv1.setText(gleq1);
            } else {
                String gleq1 = "$$x^2+y^2" + Flatexstring + "=0$$";
                tv1.setText(gleq1);
            }
        }
        if (h == 0 && !(s == 0)) {
            if (F == 0) {
                String gleq1 = "$$x^2+y^2" + Elatexstring1 + "y=0$$";
                tv1.setText(gleq1);
            } else {
                String gleq1 = "$$x^2+y^2" + Elatexstring1 + "y" + Flatexstring + "=0$$";
                tv1.setText(gleq1);
            }
        }
        if (!(h == 0) && s == 0) {
            if (F == 0) {
                String gleq1 = "$$x^2+y^2" + Dlatexstring1 + "x=0$$";
                tv1.setText(gleq1);
            } else {
                String gleq1 = "$$x^2+y^2" + Dlatexstring1 + "x" + Flatexstring + "=0$$";
                tv1.setText(gleq1);
            }
        }

        if (!(h == 0) && !(s == 0)) {
            if (F == 0) {
                String gleq = "$$x^2+y^2" + Dlatexstring1 + "x" + Elatexstring1 + "y=0$$";
                tv1.setText(gleq);
            } else {
                String gleq = "$$x^2+y^2" + Dlatexstring1 + "x" + Elatexstring1 + "y" + Flatexstring + "=0$$";
                tv1.setText(gleq);
            }
        }

        // Arrays to store x,ytop and ybottom

        double x[] = new double[1000];
        double ytop[] = new double[1000];
        double ybottom[] = new double[1000];
        double step;

        // Sampling starts at the circle's left edge, x = h - R.
        step = (h - R);

        x[0] = step;

        step = (x[0] - h) * (x[0] - h);
        // Upper and lower semicircles follow y = s ± sqrt(r² - (x-h)²).
        ytop[0] = Math.sqrt(dpr - step) + s;

        step = (x[0] - h) * (x[0] - h);
        ybottom[0] = -Math.sqrt(dpr - step) + s;

        for (int index = 1; index < 1000; index++) {
            // Each step is 2R/1000, so x ascends when R > 0; for R=5 the step is 0.01 and x[999] =
            // h + 4.99.
            step = (x[index - 1] + (R * 2)/1000);
            x[index] = step;

            step = (x[index] - h) * (x[index] - h);
            ytop[index] = Math.sqrt(dpr - step) + s;

            step = (x[index] - h) * (x[index] - h);
            ybottom[index] = -Math.sqrt(dpr - step) + s;
        }

        ybottom[999] = ytop[999];

        double a3 = 0;

        // a3 is the larger of |h| and |s|.
        if(Math.abs(h)>=Math.abs(s)){
            a3 = Math.abs(h);
        }


        if(Math.abs(s)>Math.abs(h)){
            a3 = Math.abs(s);
        }

        if(Math.abs(h)==0 && Math.abs(s)==0){
            a3 = Math.abs(h);
        }

        // Viewport bounds around the circle
        double minX;
        double maxX;
        double minY;
        double maxY;

        if(h > 0) {
            // Example: h=2, s=3, R=1 gives x and y both in [-1.4, 4.4], a window holding the
            // origin and the whole circle with a 1.4R margin.
            step = R*1.4;
            minX = R* -1.4;
            maxX = a3 + step;

            if(s > 0) {
                minY = minX;
                maxY = maxX;
            }
            else {
                // These zeros are placeholders only when s ≤ 0, and the s < 0 or s == 0 branch
                // right below overwrites them.
                minY = 0;
                maxY = 0;
            }
            if(0 > s) {
                minY = -a3 - step;
                maxY = step;
            }
            if(0 == s){
                minY = -0.5 * a3 - step;
                maxY = a3 * 0.5 + step;
            }
        }
        else {
            // Placeholders for h ≤ 0; the h < 0 or h == 0 block below assigns all four bounds.
            minX = 0;
            maxX = 0;
            minY = 0;
            maxY = 0;
        }

        if(0 > h){
            // Example: h=-3, s=0, R=2 gives maxX=2.8, minX=-5.8, minY=-4.3, maxY=4.3.
            maxX = R*1.4;
            minX = -a3 - maxX;

            if(s > 0) {
                minY = R* -1.4;
                maxY = a3 + maxX;
            }
            if(0 > s) {
                minY = minX;
                maxY = maxX;
            }
            if(0 == s){
                minY = a3 * -0.5 - maxX;
                maxY = a3 * 0.5 + maxX;
            }
        }

        if(0 == h) {
            // With h == 0 the x range is symmetric; for s == 0 the y range copies it.
            step = 1.4 * R;
            minX = -0.5 * a3 - step;
            maxX = 0.5 * a3 + step;

            if(s > 0) {
                minY = R *-1.4;
                maxY = a3 + step;
            }
            if(0 > s) {
                minY = -a3 - step;
                maxY = step;
            }
            if(0 == s){
                minY = minX;
                maxY = maxX;
            }
        }

        // This is the slope of the line through points 1 and 2, evaluated at x3. Collinearity is
        // tested exactly on the entered fractions below, which also covers the vertical case.
        double den13 = x2 - x1;
        double num13 = y2 - y1;
        double mdm = num13/den13;
        double num14 = mdm*x3;
        double num15 = mdm*x1;
        double num16 = num14-num15;
        double num17 = num16  + y1;

        // Runs after every other text is set, so its message replaces them; the test uses exact
        // fractions, so rounding in the doubles cannot hide collinearity.
        if(collinear(fraction1, fraction2, fraction3, fraction4, fraction5, fraction6)){
            tv2.setText("Three points in a same straight line \n  Not a circumference");
            tv1.setText("Three points in a same straight line \n Not a circumference");
            tv3.setText("Three points in a same straight line  \n Not a circumference");
            tv4.setText("Three points in a same straight line \n Not a circumference");
        }

        // Catches all three x values being equal as doubles.
        if(den13 == 0 && (x3 - x1) == 0) {
            tv2.setText("Three points in a same straight line \n Not a circumference");
            tv1.setText("Three points in a same straight line \n Not a circumference");
            tv3.setText("Three points in a same straight line \n Not a circumference");
            tv4.setText("Three points in a same straight line \n Not a circumference");
        }


        // Echoes the strings exactly as entered, not the parsed fractions.
        dataText.setText("The data are the points \n(" + value[0] + ";" + value[1] + ") , (" + value[2] + ";" + value[3] + ") and (" + value[4] + ";" + value[5] + ") ");

        GraphView graph = (GraphView) findViewById(com.syvatia.conics.analyticgeometry.R.id.graph);

        // A maximum of 1000000 points keeps all 1000 samples in the series.
        LineGraphSeries series = new LineGraphSeries<>(new DataPoint[0]);
        for (int index = 0; index < 1000; index++) {
            series.appendData(new DataPoint(x[index], ytop[index]), true, 1000000, false);
        }
        graph.addSeries(series);

        LineGraphSeries series3 = new LineGraphSeries<>(new DataPoint[0]);
        for (int index = 0; index < 1000; index++) {
            series3.appendData(new DataPoint(x[index], ybottom[index]), true, 1000000, false);
        }
        graph.addSeries(series3);

        // Two identical points draw no visible line, so only the dot enabled at the end marks the
        // center.
        LineGraphSeries series2 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(h, s),
                new DataPoint(h, s)
        });
        graph.addSeries(series2);

        // Marks the origin with a smaller dot of radius 10.
        LineGraphSeries series4 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(0, 0),
                new DataPoint(0, 0)
        });
        graph.addSeries(series4);
        series4.setDrawDataPoints(true);
        series4.setDataPointsRadius(10);

        // The three input points are drawn as green dots of radius 20.
        LineGraphSeries series5 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(x1, y1),
                new DataPoint(x1, y1)
        });
        graph.addSeries(series5);
        series5.setDrawDataPoints(true);
        series5.setDataPointsRadius(20);
        series5.setColor(Color.GREEN);

        LineGraphSeries series6 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(x2, y2),
                new DataPoint(x2, y2)
        });
        graph.addSeries(series6);
        series6.setDrawDataPoints(true);
        series6.setDataPointsRadius(20);
        series6.setColor(Color.GREEN);

        LineGraphSeries series7 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(x3, y3),
                new DataPoint(x3, y3)
        });
        graph.addSeries(series7);
        series7.setDrawDataPoints(true);
        series7.setDataPointsRadius(20);
        series7.setColor(Color.GREEN);

        // Manual X bounds make the viewport use the minX and maxX computed above.
        graph.getViewport().setXAxisBoundsManual(true);
        graph.getViewport().setMinX(minX);
        graph.getViewport().setMaxX(maxX);
        LatexFormatter.n(graph, true).setMinY(minY);
        graph.getViewport().setMaxY(maxY);
        series2.setDrawDataPoints(true);
        series2.setDataPointsRadius(20);
    }

    /**
     * Laplace expansion along column 0, recursing on minors down to the 2×2 base case, so n must
     * be at least 2; for n=3 it makes three 2×2 calls.
     */
    public double determinant(double[][] matrix, int n) {

        double det = 0;

        if (n == 2)
            return ((matrix[0][0] * matrix[1][1]) - (matrix[0][1] * matrix[1][0]));

        else {

            double num1,num2;
            // Starts at -1 and is flipped before first use, giving signs +1, -1, +1 down the
            // column.
            int sign = -1;

            for (int i = 0; i < n; i++) {

                double[][] m = new double[n - 1][n - 1];
                sign = -sign;
                int x = 0;
                int y = 0;

                // The minor keeps every row except i and columns 1 through n-1.
                for (int a = 0; a < n; a++) {

                    if (!(i==a)) {

                        for (int b = 1; b < n; b++) {
                            m[x][y] = matrix[a][b];
                            y++;
                        }

                        y=0;
                        x++;

                    }

                }

                num1 = sign;
                num2 = matrix[i][0];
                det = det + (num1*num2) * (determinant(m, n-1));

            }
            return det;
        }

    }


    /**
     * Returns [numerator, denominator]. For example, "0,75" becomes "0.75", then 75/100, reduced
     * by gcd 25 to 3/4, and the recursive call returns [3, 4].
     */
    public int[] parseFraction(String s) {

        int[] output = new int[2];

        // An input like "a/b" is split and parsed as typed, with no reduction and signs kept as
        // written.
        if (s.contains("/")) {
            String str1 = s;
            String[] parts = str1.split("/");
            int s1 = Integer.parseInt(parts[0]);
            int s2 = Integer.parseInt(parts[1]);
            output[0] = s1;
            output[1] = s2;
            return output;
        }

        if (s.contains(",")) {
            s = s.replace(',', '.');
        }

        double d = Double.parseDouble(s);
        int scale = 0;
        int scaleCopy = 0;
        String text = s;
        // scale is the count of digits after '.', for example 2 for "0.75" and 0 for "5", which
        // gives den 1 and then "5/1".
        scale = text.contains(".") ? (text.length() - 1) - text.indexOf('.') : 0;
        scaleCopy = scale;
        int den = 1;

        while (scaleCopy > 0) {
            d *= 10;
            den *= 10;
            scaleCopy--;
        }

        // Rounding removes floating error left by the repeated multiplications by 10.
        int num = (int) Math.round(d);
        int factor = 0;

        if (den == 0) {
            factor = num;
        } else {
            // gcd(den, num % den) equals gcd(den, num) by Euclid. For "-0.5" it returns -5, giving
            // 1/-2, which keeps the value but moves the sign into the denominator.
            factor = gcd(den, num % den);
        }

        num /= factor;
        den /= factor;

        String s2 = Integer.toString(num) + "/" + Integer.toString(den);

        // The rebuilt string contains "/", so the recursion stops after one level.
        return parseFraction(s2);
    }

    @Override
    public void onResume () {
        super.onResume();
        // On first display onStart and onResume both call this, so two delayed reloads can be
        // posted if an ad is already loaded.
        loadAdDelayed();
    }

    @Override
    public void onStart(){

        super.onStart();
        loadAdDelayed();
    }

    /**
     * The load waits a random 5000 to 6999 ms and only runs when interstitialAd.isLoaded() returns true.
     */
    public final void loadAdDelayed(){
        Random ran = new Random();
        if(interstitialAd.isLoaded()){
            // The Handler binds to the calling thread's looper, which is the main thread for the
            // lifecycle and ad callbacks that call this.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdRequest adRequestInterstitial = LatexFormatter.i(interstitialAd);
                    interstitialAd.loadAd(adRequestInterstitial);
                }
            },5000+(ran.nextInt(2000)));
        }
    }

    /**
     * Callers compare the result with 2 (for D, E, F) or 3 (for h, s, R, r²) to choose between
     * Double.toString and the "0.000" format.
     */
    public int decimalPlaces(Double i){
        String str = String.valueOf(i);
        return (LatexFormatter.e(str, -1) - str.indexOf('.'));
    }

    /**
     * Recursive Euclid whose sign follows Java's %, so gcd(10, -5) returns -5.
     */
    public int gcd(int num, int rem){
        if (rem == 0){
            return num;
        }
        else{
            return gcd(rem, num % rem);
        }
    }

    /**
     * Tests (bx-ax)(cy-ay) == (by-ay)(cx-ax) exactly. With each difference held as n/d, the test
     * is cross-multiplied to a0·b0·c1·e1 == c0·e0·a1·b1; multiplying by nonzero denominators keeps
     * the equality whatever their signs.
     */
    private boolean collinear(int[] ax, int[] ay, int[] bx, int[] by, int[] cx, int[] cy) {
        BigInteger[] a = diff(bx, ax), b = diff(cy, ay), c = diff(by, ay), e = diff(cx, ax);
        return a[0].multiply(b[0]).multiply(c[1]).multiply(e[1])
                .equals(c[0].multiply(e[0]).multiply(a[1]).multiply(b[1]));
    }

    /**
     * Returns p - q as (pn·qd - qn·pd) / (pd·qd), unreduced, in BigInteger so the int products do
     * not overflow.
     */
    private BigInteger[] diff(int[] p, int[] q) {
        BigInteger pn = BigInteger.valueOf(p[0]), pd = BigInteger.valueOf(p[1]);
        BigInteger qn = BigInteger.valueOf(q[0]), qd = BigInteger.valueOf(q[1]);
        return new BigInteger[]{pn.multiply(qd).subtract(qn.multiply(pd)), pd.multiply(qd)};
    }
}
