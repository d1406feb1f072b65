/*
 * Shows the line through a given point with a given slope, read as three strings from the "key"
 * extra: point x, point y and slope m. onCreate turns each string into an integer
 * numerator/denominator pair with parse and computes the intercept b as an exact reduced fraction.
 * It then renders b, the slope-intercept form, the general form ax+by+c=0 with integer
 * coefficients and the intercept form into MathView widgets. The line, the given point and, for a
 * nonzero slope, both axis intercepts are plotted on a GraphView. An interstitial ad is loaded on
 * creation, and scheduleAd requests a fresh one a few seconds after the activity starts or
 * resumes, or after the ad closes.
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

public class RectasCasoDosResultado extends AppCompatActivity {
    public static final int INITIAL_VALUE = 0;
    public TextView dataTextView;
    public TextView equationTextView;
    public Button backButton;
    public InterstitialAd interstitialAd;
    /**
     * Returns {numerator, denominator}; a decimal like "2.5" is first turned into "5/2" and parsed
     * again, so the result is reduced. A whole number like "3" has no '.' and gives 3/1.
     */
    public int[] parse(String fraction) {
        // For input like "3/4" both halves are parsed directly, so a sign can sit in either part,
        // and nothing is reduced on this path.
        int[] ints = new int[2];
        if (fraction.contains("/")) { // fraction
            String[] parts = fraction.split("/"); // split fraction in half
            ints[0] = Integer.parseInt(parts[0]); // numerator
            ints[1] = Integer.parseInt(parts[1]); // denominator
        } else { // decimal
            fraction = fraction.replace(',', '.'); // replace , with . for german numbers for example
            double value = Double.parseDouble(fraction); // convert fraction string to double value, this is normally not the exact value

            // count decimal digits
            int digits = fraction.contains(".") ? fraction.length() - 1 - fraction.indexOf('.') : 0;
            int denom = 1;
            for (int i = 0; i < digits; i++) {  // loop through the amount of decimal digits
                value *= 10; // multiply value to get e.g. 2.5 to 25
                denom *= 10; // increase denominator from 1 to 10 or 10 to 100 etc.
            }
            // Rounding removes the floating-point error left by the repeated *10. For "-0.5" the
            // value becomes -5 and denom 10, and gcd(-5, 10) comes out as -5, so the recursive
            // call parses "1/-2" and the sign ends up in the denominator.
            int nom = (int) Math.round(value); // get numerator
            int gcd = gcd(nom, denom); // calculate divisor
            return parse((nom / gcd) + "/" + (denom / gcd)); // return recursive the value (this will return the ints array from above)
        }
        return ints;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rectas_caso_dos_resultado);

        getSupportActionBar().hide();//ocultar barra de título.

        // The listener acts only when the ad closes, where it calls scheduleAd; load success and
        // failure are ignored.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                scheduleAd();
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {

            }
        });

        backButton = findViewById(R.id.btnatras);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RectasCasoDosResultado.this, RectasCasoDos.class);
                startActivity(intent);
            }
        });
        dataTextView = findViewById(R.id.textView0);
        final TextView mTextView2 = findViewById(R.id.textView1);
        final TextView mTextView3 = findViewById(R.id.textView2);
        final TextView mTextView4 = findViewById(R.id.textView3);
        equationTextView = findViewById(R.id.textView4);
        // The previous screen supplies a String array of at least three entries under "key"; parse
        // throws NumberFormatException on text that is not a number.
        Bundle extras= getIntent().getExtras();
        String[] values = extras.getStringArray("key");
        int[] val1Parts = parse(values[0]);
        int[] val2Parts = parse(values[1]);
        int[] val3Parts = parse(values[2]);
        // Each pair is numerator then denominator, so x1/y1 is the point's x coordinate, x2/y2 its
        // y coordinate and m/n the slope, as v1, v2 and v3 show below.
        int x1 = val1Parts[0];
        int y1 = val1Parts[1];
        int x2 = val2Parts[0];
        int y2 = val2Parts[1];
        int m = val3Parts[0];
        int n = val3Parts[1];
        // Double forms of the point's x, the point's y, the slope and the intercept, used for
        // decimal display and for the graph.
        double v1=0,v2=0,v3=0,v4=0;
        v1 = (double) x1 / y1;
        v2 = (double) x2 / y2;
        // b = y - m*x over a common denominator: x2/y2 - (m/n)(x1/y1) = (x2*n*y1 -
        // m*y2*x1)/(y2*n*y1). For point (1;2) and m=3 with whole numbers: (2*1*1 - 3*1*1)/1 = -1.
        // The products are taken in long and the fraction reduced by their gcd, so that it fits int.
        long bNum = (long) x2 * n * y1 - (long) m * y2 * x1, bDen = (long) y2 * n * y1;
        // When bDen is 0 the gcd is skipped and 1 is used, so the divisions below never divide by
        // zero; the absolute value keeps the signs of bNum and bDen in numerator and denominator.
        long bGcd = bDen == 0 ? 1 : Math.abs(ExactFractions.gcd(bNum, bDen));
        int numerator = (int) (bNum / bGcd);
        int denominator = (int) (bDen / bGcd);
        // A zero m or n gives the double slope 1000; the m == 0 case is later replaced by a
        // horizontal-line display.
        if (n==0||m==0) {
            v3=1000;
        } else {
            v3 = (double) m / n;
        }
        if (denominator ==0) {
            v4 = 1000;
        } else {
            v4 = (double) numerator / denominator;
        }
        // fractionString reduces m/n, and when the reduced denominator is 1 only the integer is
        // shown: m=6, n=2 gives "3/1" and then "3".
        String mValue = fractionString(m,n);
        if (parse(mValue)[1] == 1) { // if denominator is 1
            mValue = String.valueOf(parse(fractionString(m,n))[0]);
        }
        String bValue = fractionString(numerator,denominator);
        if (parse(bValue)[1] == 1) { // if denominator is 1
            bValue = String.valueOf(parse(fractionString(numerator,denominator))[0]);
        }
        // DecimalFormat follows the default locale, which is why the later uses replace ',' with
        // '.'.
        DecimalFormat df4 = new DecimalFormat("0.000");
        StringBuilder bLatex = new StringBuilder();
        // Bvalue carries its own sign so it can follow "x" directly in the equation: positive
        // values get "+", negatives keep their "-", and zero becomes "+0.0". More than three
        // decimals are cut to three, so 1/3 becomes "+0.333".
        if (v4 > 0) {bLatex.append("+");} else {bLatex.append("");}
        bLatex.append(v4);
        String Bvalue = String.valueOf(bLatex);
        if (v4 == 0) {Bvalue = "+" + v4;}
        if (decimalPlaces(v4)>3){
            if (v4>0){
                bLatex = new StringBuilder("+").append(df4.format(v4));
                Bvalue = String.valueOf(bLatex);
            } else {
                Bvalue = df4.format(v4);
            }
        }
        // The decimal slope gets no sign prefix because it follows "y=" directly.
        String mvalue = "" + v3;
        if (decimalPlaces(v3)>3){
            mvalue = df4.format(v3);
        }
        MathView mathView1 = (MathView) findViewById(R.id.tv1);
        MathView mathView2 = (MathView) findViewById(R.id.tv2);
        MathView mathView3 = (MathView) findViewById(R.id.tv3);
        MathView mathView4 = (MathView) findViewById(R.id.tv4);
        MathView mathView5 = (MathView) findViewById(R.id.tv5);
        MathView mathView6 = (MathView) findViewById(R.id.tv6);
        // The first view shows b as a fraction and as a decimal, the second shows y = mx + b in
        // both ways; for b = 0 the decimal part or the b term is left out.
        mathView2.setText("$$b = " + bValue + ", b= " + String.valueOf(Bvalue) + "$$");
        if (v4 == 0){
            mathView2.setText("$$b = " + bValue + "$$");
        }
        mathView3.setText("$$y=" + mValue + "x+" + bValue + "$$ $$ y=" + mvalue + "x" + String.valueOf(Bvalue) + " $$");
        if (v4 == 0){
            mathView3.setText("$$y=" + mValue + "x$$ $$ y=" + mvalue + "x$$");
        }
        // general form: scale y = (m/n)x + b by the lcm of both denominators
        int denomMCM = 0;
        int numerMCM = 0;
        int numerMCDMCM = 0;
        // Multiplying y = (m/n)x + numerator/denominator by L = lcm(n, denominator) gives (L*m/n)x
        // - L*y + L*numerator/denominator = 0, so numerMCM, denomMCM and numerMCDMCM hold the x, y
        // and constant coefficients before reduction. When n is 0 all three are set to 1000.
        if (n != 0) {
            denomMCM = lcm(n, denominator);
            numerMCM = (int) ((long) denomMCM * m / n);
            numerMCDMCM = (int) ((long) denomMCM * numerator / denominator);
        }else {
            denomMCM = 1000;
            numerMCM = 1000;
            numerMCDMCM = 1000;
        }
        int divisorMCD = 0;
        // divisorMCD is the gcd of all three coefficients; taking its absolute value means
        // dividing by it never flips a sign.
        int divisorMCDx = gcd(numerMCM, denomMCM);
        int divisorMCDy = numerMCDMCM != 0 ? gcd(divisorMCDx,  numerMCDMCM) : divisorMCDx;
        divisorMCD = Math.abs(divisorMCDy);
        int a=0,b=0,c=0;
        // The branches pick either (numerMCM, -denomMCM, numerMCDMCM) or its negation: the first
        // when m, n and denominator multiply to a positive number, the negation when the product
        // is negative. A zero m, n or denominator leaves a, b and c at 0. For point (1;2) and m=3:
        // L=1, all signs positive, triple (3, -1, -1).
        if (m>0 & n>0) {
            if (denominator>0) {
                a = numerMCM / divisorMCD;
                b = -1 * denomMCM / divisorMCD;
                c = numerMCDMCM / divisorMCD;
            } else {
                a = 0;
                b = 0;
                c = 0;
            }
            if (denominator < 0) {
                a = -1 * numerMCM / divisorMCD;
                b = denomMCM / divisorMCD;
                c = -1 * numerMCDMCM / divisorMCD;
            }
        }else {
            a = 0;
            b = 0;
            c = 0;
        }
        if (m<0 & n>0) {
            if (denominator>0) {
                a = -1 * numerMCM / divisorMCD;
                b = denomMCM / divisorMCD;
                c = -1 * numerMCDMCM / divisorMCD;
            }
            if (denominator<0) {
                a = numerMCM / divisorMCD;
                b = -1 * denomMCM / divisorMCD;
                c = numerMCDMCM / divisorMCD;
            }
        }
        if (m>0 & n<0) {
            if (denominator>0) {
                a = -1 * numerMCM / divisorMCD;
                b = denomMCM / divisorMCD;
                c = -1 * numerMCDMCM / divisorMCD;
            }
            if (denominator<0) {
                a = numerMCM / divisorMCD;
                b = -1 * denomMCM / divisorMCD;
                c = numerMCDMCM / divisorMCD;
            }
        }
        if (m<0 & n<0) {
            if (denominator>0) {
                a = numerMCM / divisorMCD;
                b = -1 * denomMCM / divisorMCD;
                c = numerMCDMCM / divisorMCD;
            }
            if (denominator<0) {
                a = -1 * numerMCM / divisorMCD;
                b = denomMCM / divisorMCD;
                c = -1 * numerMCDMCM / divisorMCD;
            }
        }
        // Each block writes the equation for one pattern of a and b: a coefficient of 1 is
        // dropped, and "+" is inserted only before positive terms since negative ints print their
        // own minus. The example (3, -1, -1) lands here as "3x-1y-1=0".
        if (a!=1&& b!=1 && b>0){
            if (c>0){
                mathView4.setText("$$" + a + "x+" + b + "y+" + c + "=0$$");
            }
            if (c<0){
                mathView4.setText("$$" + a + "x+" + b + "y" + c + "=0$$");
            }
            if (c==0){
                mathView4.setText("$$" + a + "x+" + b + "y=0$$");
            }
        }
        if (a!=1&& b!=1 && b<0){
            if (c>0){
                mathView4.setText("$$" + a + "x" + b + "y+" + c + "=0$$");
            }
            if (c<0){
                mathView4.setText("$$" + a + "x" + b + "y" + c + "=0$$");
            }
            if (c==0){
                mathView4.setText("$$" + a + "x" + b + "y=0$$");
            }
        }
        if (a==1&&b!=1 && b>0){
            if (c>0){
                mathView4.setText("$$x+" + b + "y+" + c + "=0$$");
            }
            if (c<0){
                mathView4.setText("$$x+" + b + "y" + c + "=0$$");
            }
            if (c==0){
                mathView4.setText("$$x+" + b + "y=0$$");
            }
        }
        if (a==1&&b!=1 && b<0){
            if (c>0){
                mathView4.setText("$$x" + b + "y+" + c + "=0$$");
            }
            if (c<0){
                mathView4.setText("$$x" + b + "y" + c + "=0$$");
            }
            if (c==0){
                mathView4.setText("$$x" + b + "y=0$$");
            }
        }
        if (a!=1&&b==1){
            if (c>0){
                mathView4.setText("$$" + a + "x+y+" + c + "=0$$");
            }
            if (c<0){
                mathView4.setText("$$" + a + "x+y" + c + "=0$$");
            }
            if (c==0){
                mathView4.setText("$$" + a + "x+y=0$$");
            }
        }
        if (a==1&&b==1){
            if (c>=0){
                mathView4.setText("$$x+y+" + c + "=0$$");
            }
            equationTextView.setText(("x+y+"+ c + "=0"));
            if (c<=0){
                mathView4.setText("$$x+y" + c + "=0$$");
            }
            equationTextView.setText(("x+y"+ c + "=0"));
            if (c==0){
                mathView4.setText("$$x+y=0$$");
            }
            equationTextView.setText(("x+y=0"));
        }
        // xValueA is the x-intercept, from solving 0 = v3*x + v4. For y = 3x - 1 it is 0.333...,
        // with more than three decimals, and v4 = -1.0 has one, so the first branch shows x/0.333
        // + y/-1.0 = 1 and the points (0.333 ; 0) and (0 ; -1.0).
        double xValueA = -v4/v3;
        if (decimalPlaces(xValueA)>3 & decimalPlaces(v4)<4){
            String xval = df4.format(xValueA).replace(",",".");
            mathView5.setText("$$\\frac{x}{"+xval+"}+\\frac{y}{"+ v4 +"}=1$$");
            mathView6.setText("$$x ("+xval +" ; 0) , y (0 ; "+v4+")$$");
        }
        if (decimalPlaces(xValueA)>3 & decimalPlaces(v4)>3){
            String xval = df4.format(xValueA).replace(",",".");
            String bval = df4.format(v4).replace(",",".");
            mathView5.setText("$$\\frac{x}{" + xval + "}+\\frac{y}{" + String.valueOf(bval) + "}=1$$");
            mathView6.setText("$$x (" + xval + " ; 0) , y (0 ; " + bval + ")$$");
        }
        if(decimalPlaces(xValueA)<4 & decimalPlaces(v4)>3){
            String bval = df4.format(v4).replace(",",".");
            mathView5.setText("$$\\frac{x}{"+xValueA+"}+\\frac{y}{"+ bval +"}=1$$");
            mathView6.setText("$$x ("+xValueA +" ; 0) , y (0 ; "+bval+")$$");
        }
        if(decimalPlaces(xValueA)<4 & decimalPlaces(v4)<4){
            mathView5.setText("$$\\frac{x}{"+xValueA+"}+\\frac{y}{"+ v4+"}=1$$");
            mathView6.setText("$$x ("+xValueA +" ; 0) , y (0 ; "+v4+")$$");
        }
        // These override the intercept form when an intercept is zero, since x/a + y/b = 1 needs
        // both intercepts nonzero.
        if (xValueA == 0  ){
            if (v4 ==0){
                mathView5.setText("Undefined: a=0 y b=0");
            }else {
                mathView5.setText("Undefined: a=0");
            }
        }
        if (v4 == 0 && xValueA != 0 ){
            mathView5.setText("Undefined: b=0");
        }
        dataTextView.setText("The data are \n(" + values[0] + ";" + values[1] + ") and m=" + values[2]);
        GraphView graph = (GraphView) findViewById(R.id.graph);
        double xValue = v1;
        // The x range covers 0, the x-intercept and the point's x, widened by 40% of the span on
        // each side, and y is taken from the line at both ends. With x-intercept 1/3 and point x
        // 1, the span 0..1 becomes -0.4..1.56, since the upper pad uses the already widened lower
        // bound.
        double maxX = Math.max(0,Math.max(xValueA, xValue));
        double minX = Math.min(0,Math.min(xValueA, xValue));
        minX = minX - ((maxX - minX)*0.4); // adds some space below the lowest value and above the highest value
        double minY = minX*v3+v4;
        maxX = maxX + ((maxX - minX)*0.4);
        double maxY = maxX*v3+v4;
        // A point at the origin gives b = 0 and a zero span, so a fixed window from -10 to 10 is
        // used instead.
        if (v1==0 && v2==0) {
            minX = -10;
            maxX = 10;
            maxY = 10*v3;
            minY = -10*v3;
        }
        double yvalue = v2;
        // A zero slope replaces the texts with horizontal-line messages and draws y = v2 across
        // -10..10.
        if (m==0){
            minY = yvalue;
            maxY = yvalue;
            mathView3.setText("horizontal line\n y="+yvalue);
            mathView2.setText("horizontal line\n y="+yvalue);
            mathView5.setText("Undefined: m=0");
            mathView6.setText("x undefined , y (0;"+v2+")");
            minX = -10;
            maxX = 10;
        }
        LineGraphSeries<DataPoint> line = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(minX, minY),
                new DataPoint(maxX, maxY)
        });
        // Both DataPoints are the same, so this series is a single position shown as the radius-20
        // dot enabled below.
        LineGraphSeries<DataPoint> point = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(xValue, yvalue),
                new DataPoint(xValue, yvalue)
        });
        graph.addSeries(line);
        graph.addSeries(point);
        graph.getViewport().setXAxisBoundsManual(true);
        graph.getViewport().setMinX(minX);
        graph.getViewport().setMaxX(maxX);
        graph.getViewport().setYAxisBoundsManual(true);
        // Min and max are taken because a negative slope makes minY larger than maxY.
        graph.getViewport().setMinY(Math.min(minY,maxY));
        graph.getViewport().setMaxY(Math.max(maxY,minY));
        point.setDrawDataPoints(true);
        point.setDataPointsRadius(20f);
        // For a horizontal line the y range becomes 10 below to 10 above the line.
        if (m==0){
            graph.getViewport().setXAxisBoundsManual(true);
            graph.getViewport().setMinX(-10);
            graph.getViewport().setMaxX(10);
            graph.getViewport().setYAxisBoundsManual(true);
            graph.getViewport().setMinY(yvalue - 10);
            graph.getViewport().setMaxY(yvalue + 10);
        }
        // Green dots mark the x-intercept on the x axis and b on the y axis; they are added only
        // for a nonzero m.
        if (m!=0){
            LineGraphSeries<DataPoint> a1 = new LineGraphSeries<>(new DataPoint[]{
                    new DataPoint(xValueA, 0),
                    new DataPoint(xValueA, 0)
            });
            graph.addSeries(a1);
            LineGraphSeries<DataPoint> b1 = new LineGraphSeries<>(new DataPoint[]{
                    new DataPoint(0, v4),
                    new DataPoint(0, v4)
            });
            graph.addSeries(b1);
            a1.setDrawDataPoints(true);
            a1.setDataPointsRadius(20f);
            a1.setColor(Color.GREEN);
            b1.setDrawDataPoints(true);
            b1.setDataPointsRadius(20f);
            b1.setColor(Color.GREEN);
        }
    }
    /**
     * Java's % keeps the dividend's sign, so gcd may be negative and the sign can land on either
     * side; only a positive numerator over a negative denominator is flipped. Both (1, -2) and
     * (-1, 2) give "-1/2".
     */
    public String fractionString(int nom, int denom) {
        int gcd = gcd(nom, denom);
        nom = nom / gcd;
        denom = denom / gcd;
        if (nom > 0 && denom < 0) {
            nom = -nom;
            denom = -denom;
        }
        return nom + "/" + denom;
    }
    /**
     * Euclid's algorithm: gcd(x, 0) is x, and the result's sign follows the operands, e.g. gcd(-5,
     * 10) is -5.
     */
    public int gcd(int nom, int denom) {
        return denom == 0 ? nom : gcd(denom, nom % denom);
    }
    /**
     * Dividing the larger value by the gcd before multiplying keeps the intermediate smaller:
     * lcm(4, 6) = 6/2*4 = 12.
     */
    public int lcm(int a, int b){
        return Math.max(a,b)/gcd(Math.max(a, b), Math.min(a, b))*Math.min(a, b);
    }
    /**
     * Counts characters after the '.' in Double's string form: 2.5 gives 1, a whole 3.0 gives 1,
     * and 1/3 gives 16.
     */
    public int decimalPlaces(Double decimal) {
        String value = String.valueOf(decimal); // convert to string
        return value.length() - 1 - value.indexOf('.'); // subtract index of . from length to get decimal places
    }
    /**
     * Only when an ad is already loaded, it waits a random 5000 to 6999 ms on a Handler and then
     * loads a new request; otherwise it does nothing. Since onStart, onResume and the close
     * listener all call it, several delayed loads can be pending at once.
     */
    public final void scheduleAd() {
        Random rand = new Random();
        if (interstitialAd.isLoaded()){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                }
            }, rand.nextInt(2000) + 5000);

        }
    }

    @Override
    public void onStart() {
        super.onStart();
        scheduleAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleAd();
    }
}
