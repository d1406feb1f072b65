/*
 * Shows an ellipse from the centre, semi-axis a and eccentricity passed in the launching intent,
 * and loads an interstitial ad alongside. onCreate parses the four input strings into integer
 * fractions with parseFraction. From them it derives c = e·a and b = √(a² − c²), then fills five
 * MathViews with b, the standard form, the integer general form, c and the foci and vertices. It
 * plots both halves of the curve with the centre, origin and foci as dots on a GraphView. The
 * interstitialAd field is created in onCreate, and onStart, onResume and the ad's close callback
 * then pass it to loadAdDelayed to schedule a reload.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.jjoe64.graphview.series.BaseSeries;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.syvatia.conics.util.ExactFractions;

import io.github.kexanie.library.MathView;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.Random;

/**
 * Single-screen activity; all shown work runs in onCreate and the ad lifecycle callbacks.
 */
public class ElipseCasoUnoResultado3 extends AppCompatActivity {

    public static final int zero = 0;

    /**
     * Created in onCreate; onStart and onResume run after onCreate in the activity lifecycle, so
     * loadAdDelayed sees it set.
     */
    public InterstitialAd interstitialAd;

    public Button backButton;

    public TextView dataTextView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elipse_caso_uno_resultado3);

        getSupportActionBar().hide();

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);
        // Only onAdClosed acts, queuing a reload through loadAdDelayed; load results are ignored.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed(){
                loadAdDelayed();
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }
        });

        // The back button opens MainActivity with a plain intent.
        backButton = (Button) findViewById(R.id.btnatras);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ElipseCasoUnoResultado3.this, MainActivity.class);
                startActivity (intent);

            }
        });

        dataTextView = (TextView) findViewById(R.id.textView0);

        final TextView rightEyeGraduation = (TextView) findViewById(R.id.textView1);
        final TextView rightAxisGraduation= (TextView) findViewById(R.id.textView2);
        final TextView leftEyeGraduation = (TextView) findViewById(R.id.textView3);

        Bundle extras = getIntent().getExtras();
        // Requires extras holding a string array under "key" with at least four entries, in the
        // order centre x, centre y, a, e, as the summary text below labels them.
        String [] centerIntent = extras.getStringArray("key");

        // Each entry becomes {numerator, denominator}; the general form below is built from these
        // integers, not from the doubles.
        int [] centerIntentX = parseFraction(centerIntent[0]);
        int [] centerIntentY =parseFraction(centerIntent[1]);
        int [] positive_aIntent =parseFraction(centerIntent[2]);
        int [] positive_bIntent =parseFraction(centerIntent[3]);

        // h and k keep their sign; Math.sqrt(x*x) gives |x|, so a and e are the absolute values of
        // the typed fractions.
        double h = (double) centerIntentX[0] / centerIntentX[1];
        double k = (double) centerIntentY[0] / centerIntentY[1];
        double a = Math.sqrt((double) positive_aIntent[0] / positive_aIntent[1] * ((double) positive_aIntent[0] / positive_aIntent[1]));
        double e = Math.sqrt((double) positive_bIntent[0] / positive_bIntent[1] * ((double) positive_bIntent[0] / positive_bIntent[1]));
        int aNumeratorSquared = positive_aIntent[0] * positive_aIntent[0];
        int aDenominatorSquared = positive_aIntent[1] * positive_aIntent[1];
        // The square root of a square gives back the non-negative quotient aN²/aD², so this equals
        // a²; for a = 3/2 it is 9/4 = 2.25.
        double aSquared = Math.sqrt((double) aNumeratorSquared / aDenominatorSquared * ((double) aNumeratorSquared / aDenominatorSquared));

        // The foci lie at distance c = e·a from the centre. With a = 5 and e = 3/5: c = 3, b =
        // √(25 − 9) = 4, bb = 16. If e > 1, the radicand is negative and Math.sqrt returns NaN.
        double c = e * a;
        double aa = a * a;
        double b = Math.sqrt(aa - c * c);
        int [] ccc = parseFraction(""+b);
        double bb = b * b;

        ////////////////////////////////////c
        String dissC= ""+c;
        // Values that print with more than three decimals are rounded to three through this
        // pattern.
        DecimalFormat decimalFormat = new DecimalFormat("0.000");
        if(decimalPlaces(c)>3){
            dissC=""+decimalFormat.format(c);
        }
        // c is non-negative here, so this holds exactly for a whole c, which is then shown with no
        // ".0".
        if((c-Math.floor(Math.abs(c)))==0){
            dissC= ""+(int)Math.abs(c);
        }
        ////////////////////////////////////x-h, y-k
        String dissX = (h > 0 ? "-" : "+") + Math.abs(h);
        String dissY = (k > 0 ? "-" : "+") + Math.abs(k);
        if(decimalPlaces(h)>3){
            dissX = (h > 0 ? "-" : "+") + decimalFormat.format(Math.abs(h));
        }
        if(decimalPlaces(k)>3){
            dissY = (k > 0 ? "-" : "+") + decimalFormat.format(Math.abs(k));
        }
        //////////////////////////////////////b
        String dissA= ""+a;
        String disspp= ""+b;
        if(decimalPlaces(a)>3){
            dissA=""+decimalFormat.format(a);
        }
        if(decimalPlaces(b)>3){
            disspp=""+decimalFormat.format(b);
        }
        if(decimalPlaces(Double.valueOf(a))==0){
            dissA=""+(int)Math.abs(a);
        }
        if(decimalPlaces(Double.valueOf(a))==0){
            dissA=""+(int)Math.abs(a);
        }
        ///////////////////////////a^2, b^2
        String dissaa=""+aSquared;
        String dissbb=""+bb;
        if(decimalPlaces(Double.valueOf(aSquared))>3){
            dissaa=""+decimalFormat.format(aSquared);
        }
        if(decimalPlaces(bb)>3){
            dissbb=""+decimalFormat.format(bb);
        }
        // A whole |h| or |k| is shown as an int, overriding the text built above.
        if((Math.abs(h)-Math.floor(Math.abs(h)))==0){
            dissX = (h > 0 ? "-" : "+") + (int)Math.abs(h);
        }
        if((Math.abs(k)-Math.floor(Math.abs(k)))==0){
            dissY = (k > 0 ? "-" : "+") + (int)Math.abs(k);
        }
        if((aSquared-Math.floor(aSquared))==0){
            dissaa=""+(int)Math.abs(aSquared);
        }
        if((bb-Math.floor(bb))==0){
            dissbb=""+(int)Math.abs(bb);
        }
        ///////////////////////////////////////////////////////////////
        MathView tv0 = (MathView)findViewById(R.id.tv0);
        MathView tv1 = (MathView)findViewById(R.id.tv1);
        MathView tv2 = (MathView)findViewById(R.id.tv2);
        MathView tv3 = (MathView)findViewById(R.id.tv3);
        MathView tv4 = (MathView)findViewById(R.id.tv4);

        ///////////////////////////////
        String text = "$$ b=";
        String text4 = "$$";
        tv0.setText(text+disspp+text4);

        // The four conditions exclude each other, so only one setText runs; a zero centre
        // coordinate drops its shift and shows x² or y² alone.
        if(h != 0 && k != 0)tv1.setText("$$\\frac{(x"+dissX+")^2}{"+dissaa+"}+\\frac{(y"+dissY+")^2}{"+dissbb+"}=1$$");
        if(h != 0 && k == 0)tv1.setText("$$\\frac{(x"+dissX+")^2}{"+dissaa+"}+\\frac{y^2}{"+dissbb+"}=1$$");
        if(h ==0 && k != 0)tv1.setText("$$\\frac{x^2}{"+dissaa+"}+\\frac{(y"+dissY+")^2}{"+dissbb+"}=1$$");
        if(h == 0 && k == 0)tv1.setText("$$\\frac{x^2}{"+dissaa+"}+\\frac{y^2}{"+dissbb+"}=1$$");

        // Integer coefficients of the general form, scaled by the common denominator
        long [] bbFraction = {(long) aNumeratorSquared*(positive_bIntent[1]*positive_bIntent[1]-positive_bIntent[0]*positive_bIntent[0]), (long) aDenominatorSquared*positive_bIntent[1]*positive_bIntent[1]};
        long bbNumerator = bbFraction[0];
        long bbDenominator = bbFraction[1];

        // Squared denominators of h and k, used to clear h² and k² from the general form.
        int t2=(centerIntentX[1]*centerIntentX[1]);
        int t3=(centerIntentY[1]*centerIntentY[1]);
        // These are the integer coefficients of b^2(x-h)^2 + a^2(y-k)^2 - a^2 b^2 = 0 after
        // multiplying through by every denominator. With h=3/1, k=2/1, a=5, b^2=16: 16x^2 + 25y^2
        // - 96x - 100y - 156 = 0 before reduction. The products are taken exactly and divided by
        // the gcd of all five before they are kept as long, so large denominators cannot wrap them.
        BigInteger[] terms = {ExactFractions.product(aDenominatorSquared, t2, t3, bbNumerator),
                ExactFractions.product(bbDenominator, t2, t3, aNumeratorSquared),
                ExactFractions.product(aDenominatorSquared, -2, centerIntentX[1], t3, bbNumerator, centerIntentX[0]),
                ExactFractions.product(bbDenominator, -2, t2, centerIntentY[1], aNumeratorSquared, centerIntentY[0]),
                ExactFractions.product(aDenominatorSquared, t3, bbNumerator, centerIntentX[0], centerIntentX[0])
                        .add(ExactFractions.product(bbDenominator, t2, aNumeratorSquared, centerIntentY[0], centerIntentY[0]))
                        .subtract(ExactFractions.product(t2, t3, aNumeratorSquared, bbNumerator))};
        // In the 5, 3/5, centre (3, 2) example the raw terms are 400, 625, −2400, −2500 and −3900;
        // their gcd is 25, giving 16, 25, −96, −100 and −156. If a is 0, every term is zero,
        // common is zero and divide throws ArithmeticException.
        BigInteger common = terms[0].gcd(terms[1]).gcd(terms[2]).gcd(terms[3]).gcd(terms[4]);
        long xSquaredCoefficient = terms[0].divide(common).longValue();
        long ySquaredCoefficient = terms[1].divide(common).longValue();
        long xCoefficient = terms[2].divide(common).longValue();
        long yCoefficient = terms[3].divide(common).longValue();
        long constantTerm = terms[4].divide(common).longValue();

        long g;
        // A second reduction with the long gcd. Each case leaves a zero linear coefficient out of
        // the chain, and the four conditions together cover every combination.
        if(xCoefficient != 0 && yCoefficient != 0){
            g=Math.abs(gcd(gcd(gcd(gcd(xSquaredCoefficient,ySquaredCoefficient),xCoefficient),yCoefficient),constantTerm));
        }else{
            g=1;
        }
        if(xCoefficient != 0 && yCoefficient == 0){
            g=Math.abs(gcd(gcd(gcd(xSquaredCoefficient,ySquaredCoefficient),xCoefficient),constantTerm));
        }
        if(xCoefficient == 0 && yCoefficient != 0){
            g=Math.abs(gcd(gcd(gcd(xSquaredCoefficient,ySquaredCoefficient),yCoefficient),constantTerm));
        }
        if(xCoefficient == 0 && yCoefficient == 0){
            g=Math.abs(gcd(gcd(xSquaredCoefficient,ySquaredCoefficient),constantTerm));
        }

        xSquaredCoefficient = xSquaredCoefficient/g;
        ySquaredCoefficient = ySquaredCoefficient/g;
        xCoefficient = xCoefficient/g;
        yCoefficient = yCoefficient/g;
        constantTerm = constantTerm/g;

        String vvv;
        // A leading coefficient of exactly 1 is left out, so the term shows as x^2.
        if(xSquaredCoefficient!=1){
            vvv = ""+xSquaredCoefficient;
        }else {
            vvv = "";
        }
        String www;
        if(ySquaredCoefficient!=1){
            www = ""+ySquaredCoefficient;
        }else {
            www = "";
        }
        // Positive coefficients get an explicit "+"; negative ones already carry "-" from the
        // number itself.
        String vvv4 = (xCoefficient > 0 ? "+" : "") + xCoefficient;
        String vvv5 = (yCoefficient > 0 ? "+" : "") + yCoefficient;
        String vvv6;
        if(constantTerm>0){
            vvv6 = "+"+constantTerm;
        }else{
            vvv6 = ""+constantTerm;
        }

        // The y² term always follows a literal "+", so its coefficient is written without a sign
        // of its own.
        String txto="$$"+vvv+"x^2+";
        String txto2=www+"y^2";

        String faalseString = "$$maaaaaal$$";

        // The branch is picked from h and k: a zero centre coordinate drops the matching linear
        // term. A zero constant drops the constant term.
        if(h != 0 && k != 0){
            if(constantTerm != 0){
                tv2.setText(txto+txto2+vvv4+"x"+vvv5+"y"+vvv6+"=0$$");
            }else{
                tv2.setText(txto+txto2+vvv4+"x"+vvv5+"y=0$$");
            }
        }
        if(h == 0 && k != 0){
            if(constantTerm != 0){
                tv2.setText(txto+txto2+vvv5+"y"+vvv6+"=0$$");
            }else{
                tv2.setText(txto+txto2+vvv5+"y=0$$");
            }
        }
        if(h != 0 && k == 0){
            if(constantTerm != 0){
                tv2.setText(txto+txto2+vvv4+"x"+vvv6+"=0$$");
            }else{
                tv2.setText(txto+txto2+vvv4+"x=0$$");
            }
        }
        if(h == 0 && k == 0){
            // For a centre at the origin only x², y² and the constant remain; a zero constant
            // shows faalseString instead.
            tv2.setText(constantTerm != 0 ? txto+txto2+vvv6+"=0$$" : faalseString);
        }

        ////////////////////c
        tv3.setText("$$c=\\sqrt{a^2-b^2}="+dissC+"$$");

        // Foci and vertices A, A' lie on the line y = k and co-vertices B, B' on x = h. In the
        // example (h 3, k 2, a 5, b 4, c 3) this gives F(6,2), F'(0,2), A(8,2), A'(−2,2), B(3,6)
        // and B'(3,−2).
        double focusRightX = h+c;
        double focusLeftX = h-c;
        double vertexRightX = h+a;
        double vertexLeftX = h-a;
        double vertexTopY = k+b;
        double vertexBottomY = k-b;

        String validacion = ""+focusRightX;
        String validacion2 = ""+focusLeftX;
        String validacion3 = ""+vertexRightX;
        String validacion4 = ""+vertexLeftX;
        String validacion5 = ""+vertexTopY;
        String validacion6 = ""+vertexBottomY;
        String dissH = ""+h;
        String dissK = ""+k;
        // Same three-decimal rounding as above, applied to each coordinate string.
        if(decimalPlaces(focusRightX) > 3) {
            validacion = ""+decimalFormat.format(focusRightX);}
        if(decimalPlaces(Double.valueOf(focusLeftX)) > 3) {
            validacion2 = ""+decimalFormat.format(focusLeftX);}
        if(decimalPlaces(Double.valueOf(vertexRightX)) > 3) {
            validacion3 = ""+decimalFormat.format(vertexRightX);}
        if(decimalPlaces(Double.valueOf(vertexLeftX)) > 3) {
            validacion4 = ""+decimalFormat.format(vertexLeftX);}
        if(decimalPlaces(Double.valueOf(vertexTopY)) > 3) {
            validacion5 = ""+decimalFormat.format(vertexTopY);}
        if(decimalPlaces(Double.valueOf(vertexBottomY)) > 3) {
            validacion6 = ""+decimalFormat.format(vertexBottomY);}
        if(decimalPlaces(h) > 3) {
            dissH = ""+decimalFormat.format(h);}
        if(decimalPlaces(k) > 3) {
            dissK = ""+decimalFormat.format(k);}

        // For a non-negative whole value such as 6.0, 6.0 − floor(6.0) is 0, so it prints as "6".
        if(focusRightX - Math.floor(Math.abs(focusRightX)) == 0){
            validacion = (focusRightX > 0 ? "" : "-")+(int) Math.abs(focusRightX);
        }
        if(focusLeftX - Math.floor(Math.abs(focusLeftX)) == 0){
            validacion2 = (focusLeftX > 0 ? "" : "-")+(int) Math.abs(focusLeftX);
        }
        if(vertexRightX - Math.floor(Math.abs(vertexRightX)) == 0){
            validacion3 = (vertexRightX > 0 ? "" : "-")+(int) Math.abs(vertexRightX);
        }
        if(vertexLeftX - Math.floor(Math.abs(vertexLeftX)) == 0){
            validacion4 = (vertexLeftX > 0 ? "" : "-")+(int) Math.abs(vertexLeftX);
        }
        if(vertexTopY - Math.floor(Math.abs(vertexTopY)) == 0){
            validacion5 = (vertexTopY > 0 ? "" : "-")+(int) Math.abs(vertexTopY);
        }
        if(vertexBottomY - Math.floor(Math.abs(vertexBottomY)) == 0){
            validacion6 = (vertexBottomY > 0 ? "" : "-")+(int) Math.abs(vertexBottomY);
        }
        if(h - Math.floor(Math.abs(h)) == 0){
            if(h > 0){
                dissH = ""+(int) Math.abs(h);
            }else{
                dissH = ""+(int) h;
            }
        }
        if(k - Math.floor(Math.abs(k)) == 0){
            if(k > 0){
                dissK = ""+(int) Math.abs(k);
            }else{
                dissK = ""+(int) k;
            }
        }

        // Three display rows, each pairing one point with its mirror across the centre; each label
        // states its formula before the value.
        String dissN1 = " $$\\small F(h+c,k)=("+validacion+","+dissK+") , F'(h-c,k)=("+validacion2+","+dissK+")$$ $$\\small A(h+a,k)=("+validacion3+","+dissK+") , A'(h-a,k)=("+validacion4+","+dissK+")$$  $$\\small B(h,k+b)=("+dissH+","+validacion5+") , B'(h,k-b)=("+dissH+","+validacion6+")$$ ";

        tv4.setText(dissN1);

        // Echoes the raw input strings as the user typed them, not the parsed values.
        dataTextView.setText("The data are \nC("+centerIntent[0]+";"+centerIntent[1]+"), a="+centerIntent[2]+" and"+"" +" , e="+centerIntent[3]);

        //////////////////////////////////////
        // Upper and lower halves of the ellipse from h-a towards h+a
        double [] xValues = new double[1000];
        // 1000 samples of the upper (yValues) and lower (yValues2) halves over the same x values.
        double [] yValues = new double[1000];
        double [] yValues2 = new double[1000];

        // At x = h − a the radicand is b² − b², so both halves start at the left vertex (h − a,
        // k).
        xValues[0] = vertexLeftX;
        yValues[0] = k + Math.sqrt(bb - (xValues[0] - h) * bb * (xValues[0] - h) / aa);
        yValues2[0] = k - Math.sqrt(bb - (xValues[0] - h) * bb * (xValues[0] - h) / aa);

        for (int n = 1; n < 1000; n++) {
            // Steps of 2a/1000; with a = 5 the step is 0.01, and the last x is h − a + 999·0.01 =
            // h + 4.99, just short of the right vertex.
            xValues[n] = xValues[n-1] + a * 2.0 / 1000;

            // From (x−h)²/a² + (y−k)²/b² = 1, y = k ± √(b² − (x−h)²·b²/a²).
            yValues[n] = k + Math.sqrt(bb - (xValues[n] - h) * bb * (xValues[n] - h) / aa);
            yValues2[n] = k - Math.sqrt(bb - (xValues[n] - h) * bb * (xValues[n] - h) / aa);
        }
        // The lower half's last point is set to the upper half's, so the two series meet at their
        // right end.
        yValues2[999]=yValues[999];


        double H2=0;
        // H2 is the larger of |h| and |k|.
        if(Math.abs(k)> Math.abs(h)){
            H2=Math.abs(k);

        }
        if(Math.abs(h) >= Math.abs(k)){
            H2=Math.abs(h);

        }
        if(Math.abs(h) == 0 && Math.abs(k)==0){H2=0;}

        // Viewport bounds around the ellipse and its centre
        double mioLeft= 0;
        double mioRight= 0;
        double mioBottom= 0;
        double mioTop= 0;
        // The bounds give 1.4a of margin past the ellipse on each side, with H2 added toward the
        // side the centre is offset to.
        if(h>0){
            mioLeft= a*(-1.4d);
            mioRight= H2+a*(1.4d);
            if(k>0){
                mioBottom= mioLeft;
                mioTop= mioRight;
            }
            if(0>k){
                mioBottom= -H2-a*(1.4d);
                mioTop= a*(1.4d);
            }
            if(0==k){
                mioBottom= H2*(-0.5d)-a*(1.4d);
                mioTop= H2*(0.5d)+a*(1.4d);
            }
        }
        // Mirror of the h > 0 case: the extra H2 goes on the left, and on the bottom when k < 0.
        if(0>h){
            mioRight= a*(1.4d);
            mioLeft= -H2-mioRight;
            if(k>0){
                mioBottom= a*(-1.4d);
                mioTop= H2+mioRight;
            }
            if(0>k){
                mioBottom= mioLeft;
                mioTop= mioRight;
            }
            if(0==k){
                mioBottom= H2*(-0.5d)-mioRight;
                mioTop= H2*(0.5d)+mioRight;
            }
        }
        // With h = 0, the H2 width is split evenly across both sides of x; when k is also 0, H2 is
        // 0 and the box is a 1.4a square about the origin.
        if(0==h){
            mioLeft= (-0.5d)*H2-(1.4d)*a;
            mioRight= (0.5d)*H2+(1.4d)*a;
            if(k>0){
                mioBottom= a*(-1.4d);
                mioTop= H2+(1.4d)*a;
            }
            if(0>k){
                mioBottom= -H2-(1.4d)*a;
                mioTop= (1.4d)*a;
            }
            if(0==k){
                mioBottom= mioLeft;
                mioTop= mioRight;
            }
        }

        // init a graph
        GraphView graph = (GraphView) findViewById(R.id.graph);

        // The points go in with x increasing; appendData scrolls to the end and keeps at most
        // 1000000 points, more than the 1000 added.
        BaseSeries<DataPoint> series = new LineGraphSeries<>(new DataPoint[0]);
        for (int i=0; i<1000; i++) {
            series.appendData(new DataPoint(xValues[i], yValues[i]), true, 1000000);
        }
        graph.addSeries(series);

        BaseSeries<DataPoint> series2 = new LineGraphSeries<>(new DataPoint[0]);
        for (int i=0; i<1000; i++) {
            series2.appendData(new DataPoint(xValues[i], yValues2[i]), true, 1000000);
        }
        graph.addSeries(series2);

        ////////////////////////////////////centre
        LineGraphSeries<DataPoint> seriesC = new LineGraphSeries<>(new DataPoint[] {
                new DataPoint(h, k),
                new DataPoint(h, k)
        });
        graph.addSeries(seriesC);
        ////////////////////////////////////origin
        LineGraphSeries<DataPoint> seriesYS = new LineGraphSeries<>(new DataPoint[] {
                new DataPoint(0.0, 0.0),
                new DataPoint(0.0, 0.0)
        });
        graph.addSeries(seriesYS);
        seriesYS.setDrawDataPoints(true);
        seriesYS.setDataPointsRadius(10.0F);
        ////////////////////////////////////foci
        LineGraphSeries<DataPoint> seriesc = new LineGraphSeries<>(new DataPoint[] {
                new DataPoint(focusRightX, k),
                new DataPoint(focusRightX, k)
        });
        graph.addSeries(seriesc);
        seriesc.setDrawDataPoints(true);
        seriesc.setDataPointsRadius(20.0F);
        // Opaque green in ARGB, so the foci stand apart from the default-coloured series.
        seriesc.setColor(0xFF00FF00);

        LineGraphSeries<DataPoint> seriesr = new LineGraphSeries<>(new DataPoint[] {
                new DataPoint(focusLeftX, k),
                new DataPoint(focusLeftX, k)
        });
        graph.addSeries(seriesr);
        seriesr.setDrawDataPoints(true);
        seriesr.setDataPointsRadius(20.0F);
        seriesr.setColor(0xFF00FF00);

        // Manual bounds make the graph use the box computed above instead of fitting to the data.
        graph.getViewport().setXAxisBoundsManual(true);
        graph.getViewport().setMinX(mioLeft);
        graph.getViewport().setMaxX(mioRight);
        graph.getViewport().setYAxisBoundsManual(true);
        graph.getViewport().setMinY(mioBottom);
        graph.getViewport().setMaxY(mioTop);
        seriesC.setDrawDataPoints(true);
        seriesC.setDataPointsRadius(20.0F);
    }


    /**
     * Counts the characters after the '.' in Double's string form: 2.5 gives 1 and 0.1234 gives 4,
     * which the callers then round to three places.
     */
    public int decimalPlaces(Double x){
        String stringDecimalPlaces = String.valueOf(x);
        int index = stringDecimalPlaces.indexOf('.');
        int decimalPlaces = stringDecimalPlaces.length() - 1 - index;
        return decimalPlaces;
    }

    /**
     * Euclid's algorithm: gcd(75, 100) → gcd(100, 75) → gcd(75, 25) → gcd(25, 0) = 25. Because of
     * Java's %, a negative input can give a negative result, e.g. gcd(−6, 10) = −2.
     */
    public int gcd(int a, int b){
        if (b==0)
            return a;
        else
            return gcd(b, a%b);
    }

    // The long coefficients' gcd calls reach ExactFractions.gcd through this overload.
    private long gcd(long a, long b){
        return ExactFractions.gcd(a, b);
    }

    /**
     * Accepts "p/q", or a decimal with '.' or ',', and returns {numerator, denominator}. For
     * "0,75": 75/100 is reduced to 3/4. For a value with no '.', indexOf returns -1, so the length
     * expression is taken as 0 and 2 becomes 2 over 1, which reduces to 2/1. A denominator
     * of 0 in "p/0" is passed through as is.
     */
    public int[] parseFraction(String numbers){
        // Filled as {numerator, denominator}; the decimal branch comes back through the "/"
        // branch.
        int[] fractions = new int[2];

        if(numbers.contains("/")){
            // Both sides must be plain integers, or Integer.parseInt throws NumberFormatException.
            String[] numberDelim = numbers.split("/");
            fractions[0] = Integer.parseInt(numberDelim[0]);
            fractions[1] = Integer.parseInt(numberDelim[1]);
        }else{
            if (numbers.contains(",")){
                numbers = numbers.replace(',', '.');
            }
            double allNumber = Double.parseDouble(numbers);
            // Counts digits after the decimal point; "0.75" gives 2, so the loop scales by 100.
            int lenghtDec = numbers.contains(".") ? numbers.length() - 1 - numbers.indexOf('.') : 0;
            int denominator = 1;
            for (int i = 0; i<lenghtDec; i++){
                allNumber = allNumber * 10.0;
                denominator = denominator * 10;
            }
            // Rounding absorbs binary error from the scaling; 1.1·10 is 11.000000000000002 as a
            // double, which rounds to 11.
            int numerator = (int)Math.round(allNumber);
            // The reduction keeps the value but can move the sign: "-0.6" is −6/10, gcd −2, giving
            // 3/−5.
            int gcd = gcd(numerator, denominator);
            numerator = numerator / gcd;
            denominator = denominator / gcd;
            numbers = numerator + "/" + denominator;
            // The rebuilt string always contains "/", so this recursion goes only one level deep.
            int [] fraction= parseFraction(numbers);
            fractions[0] = fraction[0];
            fractions[1] = fraction[1];
        }
        return fractions;
    }

    public final void loadAdDelayed() {
        Random rand = new Random();
        // A reload is queued only when isLoaded reports an ad loaded; otherwise nothing is
        // scheduled.
        if (interstitialAd.isLoaded()) {
            // The no-argument Handler posts to the calling thread's looper; all three callers run
            // on the main thread.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdRequest adRequest= new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                }
            }, rand.nextInt(2000) + 5000);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to the screen can queue another delayed reload.
        loadAdDelayed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart also runs before the first onResume, so a fresh launch calls loadAdDelayed
        // twice.
        loadAdDelayed();

    }

}
