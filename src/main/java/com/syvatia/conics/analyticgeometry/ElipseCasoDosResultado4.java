/*
 * Shows the results for an ellipse with a vertical major axis, given a center (h, k), a semi-minor
 * axis b and a focal distance c read as text from the launching intent. onCreate parses each value
 * into a numerator and denominator with parseRatio and derives the semi-major axis a = sqrt(b² +
 * c²), the eccentricity c/a, the standard and expanded equations, and the foci, vertices and
 * co-vertices. It writes them as LaTeX into MathView widgets, then plots both halves of the curve
 * with GraphView. The general equation's coefficients come from exact BigInteger products reduced
 * by their gcd, so they stay whole numbers. An interstitial ad loads at creation, and scheduleAd
 * reloads it after a random delay from onStart, onResume and whenever the ad closes.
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
import com.jjoe64.graphview.series.BaseSeries;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import com.syvatia.conics.util.ExactFractions;
import com.syvatia.conics.util.LatexFormatter;

import io.github.kexanie.library.MathView;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.Random;

/**
 * Expects its intent to carry a String array under "key" with at least four entries, in the order
 * h, k, b, c. Missing extras or a shorter array make onCreate fail before anything is shown.
 */
public class ElipseCasoDosResultado4 extends AppCompatActivity {

    public static final int ZERO = 0;

    // Interstitial ad
    public InterstitialAd interstitialAd;

    public Button backButton;
    public TextView dataTextView;

    // Method to create ratios from a data string (supports both fractions and decimal numbers)
    public int[] parseRatio(String ratio) {
        // Returns {numerator, denominator}. Text with "/" is split and its first two parts are
        // parsed as ints, so "3/4" gives [3, 4] without reduction. Decimal text is scaled to a
        // whole number, reduced and sent back through the "/" branch. Text that is not a number
        // throws NumberFormatException, and nothing here catches it.
        int[] intarray = new int[2];

        if (ratio.contains("/")) {
            String[] ratiostringarray = ratio.split("/");
            intarray[0] = Integer.parseInt(ratiostringarray[0]);
            intarray[1] = Integer.parseInt(ratiostringarray[1]);
        }
        else {
            // A comma is accepted as the decimal separator and turned into a point, since
            // Double.parseDouble reads only '.'; "0,25" is then handled as "0.25".
            if (ratio.contains(",")) {
                ratio = ratio.replace(',', '.');
            }
            double doubleratio = Double.parseDouble(ratio);
            int multiplier = 1;
            // Counts the digits after the point, e.g. "0.25" gives 2. With no point, indexOf
            // returns -1, so "5" counts 0 and is read as 5/1.
            int decimals = ratio.contains(".") ? ratio.length() - 1 - ratio.indexOf('.') : 0;
            // Each digit after the point multiplies both the value and multiplier by 10. The
            // multiplier stays within int range only up to nine decimal digits.
            for (int i=0; i<decimals; i++) {
                doubleratio *= 10;
                multiplier *= 10;
            }

            // Repeated multiplication by 10 can leave a small binary error, so rounding restores
            // the intended whole number; "0.25" becomes 25 over a multiplier of 100.
            long longratio = Math.round(doubleratio);

            // gcd(25, 100) is 25, so the recursive call sees "1/4". For "-0.5" the gcd of -5 and
            // 10 is -5, so the result is [1, -2], with the sign in the denominator.
            int divisor = gcd((int)longratio, multiplier);
            // Sending the reduced pair back as "n/d" reuses the split branch. "0" becomes [0, 1]
            // because gcd(0, 1) returns 1.
            intarray = parseRatio(((int)longratio/divisor) + "/" + (multiplier/divisor));
        }
        return intarray;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elipse_caso_dos_resultado4);
        this.getSupportActionBar().hide();

        interstitialAd = new InterstitialAd(this);
        AdRequest adRequest = LatexFormatter.buildAdRequestForUnit(interstitialAd, "ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(adRequest);

        // Only the close event is acted on. It calls scheduleAd, which requests a new ad only if
        // one is reported loaded.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                int x = ZERO;
                scheduleAd();
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });


        backButton = (Button) findViewById(R.id.btnatras);
        backButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts MainActivity on top of this screen. This activity is not finished
                        // here.
                        Intent myIntent = new Intent(ElipseCasoDosResultado4.this,
                                MainActivity.class);
                        ElipseCasoDosResultado4.this.startActivity(myIntent);
                    }
                });


        dataTextView = (TextView) findViewById(R.id.textView0);
        TextView input1 = (TextView) findViewById(R.id.textView1);
        TextView input2 = (TextView) findViewById(R.id.textView2);
        TextView input3 = (TextView) findViewById(R.id.textView3);


        Bundle extras = getIntent().getExtras();
        String[] mStringArray = extras.getStringArray("key");
        // Index 0 and 1 are the center's h and k, 2 is b and 3 is c, matching the summary text
        // written further down. Each becomes a {numerator, denominator} pair.
        int[] intArrayC = parseRatio(mStringArray[0]);
        int[] intArrayF1 = parseRatio(mStringArray[1]);
        int[] intArrayF2 = parseRatio(mStringArray[2]);
        int[] intArrayb = parseRatio(mStringArray[3]);
        int h1 = intArrayC[0];
        int h2 = intArrayC[1];
        int k1 = intArrayF1[0];
        int k2 = intArrayF1[1];
        int a1 = intArrayF2[0];
        int a2 = intArrayF2[1];
        int bbb1 = intArrayb[0];
        int bbb2 = intArrayb[1];

        // Each value reaches a double through LatexFormatter.magnitude with its pair given twice.
        // The int pairs are kept as well for the exact general equation below.
        double h = LatexFormatter.magnitude(h1, h2, h1, h2);
        double k = LatexFormatter.magnitude(k1, k2, k1, k2);
        double a = LatexFormatter.magnitude(a1, a2, a1, a2);
        double bb = LatexFormatter.magnitude(bbb1, bbb2, bbb1, bbb2);
        // Squaring b's numerator and denominator separately keeps b² as an int fraction,
        // raqa/raqb, so it can enter the exact coefficient products later.
        int raqa = a1*a1;
        int raqb = a2*a2;
        // Here c holds b², not the focal distance; the focal distance is bb.
        double c = LatexFormatter.magnitude(raqa, raqb, raqa, raqb);
        double caqa=a*a; // a squared
        // caqe is the semi-major axis a = sqrt(c² + b²), because bb holds c and a holds b. With b
        // = 3 and c = 4 it is 5, and caqe2 is 25.
        double caqe=Math.sqrt(bb*bb+caqa);
        double caqe2=caqe*caqe;

        LatexFormatter.newBuilder("").append(Math.abs(bb)).toString();
        DecimalFormat df11 = new DecimalFormat("0.000");
        if (countDecimalPlaces(bb) > 3) {
            LatexFormatter.N(bb, df11, LatexFormatter.newBuilder(""));
        }

        // Eccentricity

        double eccentricity=bb/caqe;

        if (LatexFormatter.difference(bb, Math.abs(bb)) == 0.0) {
            LatexFormatter.newBuilder("").append((int) Math.abs(bb)).toString();
        }

        // Signed center coordinates for the equation

        String vertex11df11 = LatexFormatter.formatPlain(h, h > 0.0 ? LatexFormatter.newBuilder("-") : LatexFormatter.newBuilder("+"));
        // The sign written is the opposite of the coordinate's, so h = 1 gets "-" and the factor
        // reads (x-1). Zero or negative coordinates get "+".
        String vertex12df12 = LatexFormatter.formatPlain(k, k > 0.0 ? LatexFormatter.newBuilder("-") : LatexFormatter.newBuilder("+"));
        if (countDecimalPlaces(h) > 3) {
            vertex11df11 = LatexFormatter.formatWithDecimals(h, df11, h > 0.0 ? LatexFormatter.newBuilder("-") : LatexFormatter.newBuilder("+"));
        }
        if (countDecimalPlaces(k) > 3) {
            vertex12df12 = LatexFormatter.formatWithDecimals(k, df11, k > 0.0 ? LatexFormatter.newBuilder("-") : LatexFormatter.newBuilder("+"));
        }

        String caqedf1 = LatexFormatter.formatPlain(caqe, LatexFormatter.newBuilder(""));
        LatexFormatter.newBuilder("").append(Math.abs(a)).toString();
        if (countDecimalPlaces(caqe) > 3) {
            caqedf1 = LatexFormatter.formatWithDecimals(caqe, df11, LatexFormatter.newBuilder(""));
        }
        if (countDecimalPlaces(a) > 3) {
            LatexFormatter.N(a, df11, LatexFormatter.newBuilder(""));
        }
        if (countDecimalPlaces(caqe) == 0) {
            caqedf1 = LatexFormatter.newBuilder("").append((int) Math.abs(caqe)).toString();
        }
        if (countDecimalPlaces(caqe) == 0) {
            caqedf1 = LatexFormatter.newBuilder("").append((int) Math.abs(caqe)).toString();
        }

        // Denominators of the equation

        String vertex11df12 = LatexFormatter.formatPlain(caqe2, LatexFormatter.newBuilder(""));
        // The x term is divided by b² (c) and the y term by a² (caqe2), so the major axis is
        // vertical. With b = 3 and c = 4 the denominators are 9 and 25.
        String vertex12df11 = LatexFormatter.formatPlain(c, LatexFormatter.newBuilder(""));
        if (countDecimalPlaces(caqe2) > 3) {
            vertex11df12 = LatexFormatter.formatWithDecimals(caqe2, df11, LatexFormatter.newBuilder(""));
        }
        if (countDecimalPlaces(c) > 3) {
            vertex12df11 = LatexFormatter.formatWithDecimals(c, df11, LatexFormatter.newBuilder(""));
        }

        if (LatexFormatter.difference(h, Math.abs(h)) == 0.0) {
            if (h >0) {
                vertex11df11 = LatexFormatter.newBuilder("-").append((int) Math.abs(h)).toString();
            } else vertex11df11 = LatexFormatter.newBuilder("+").append((int) Math.abs(h)).toString();
        }


        if (LatexFormatter.difference(k, Math.abs(k)) == 0.0) {
            if (k >0) {
                vertex12df12 = LatexFormatter.newBuilder("-").append((int) Math.abs(k)).toString();
            } else vertex12df12 = LatexFormatter.newBuilder("+").append((int) Math.abs(k)).toString();
        }

        // A whole a² is written through an int cast, so 25.0 shows as 25; the cast assumes the
        // value fits in an int.
        if (caqe2 - Math.floor(caqe2) == 0.0) {
            vertex11df12 = LatexFormatter.newBuilder("").append((int) Math.abs(caqe2)).toString();
        }

        if (c - Math.floor(c) == 0.0) {
            vertex12df11 = LatexFormatter.newBuilder("").append((int) Math.abs(c)).toString();
        }

        // math1 shows the semi-major axis, math2 the standard equation, math3 the expanded one,
        // math4 the eccentricity and math5 the points.
        MathView math1=(MathView) findViewById(R.id.tv0);
        MathView math2=(MathView) findViewById(R.id.tv1);
        MathView math3=(MathView) findViewById(R.id.tv2);
        MathView math4=(MathView) findViewById(R.id.tv3); // Eccentricity
        MathView math5=(MathView) findViewById(R.id.tv4); // Foci and vertices

        LatexFormatter.setMathText("$$ a=\\sqrt{b^2+c^2}=",caqedf1,"$$",math1);


        // The form of the equation depends on which center coordinates are zero.

        if ((h!=0.0) && (k!=0.0)) {

            // With both coordinates nonzero, both squares keep their shift; for center (1, 2), b =
            // 3, c = 4 this is (x-1)²/9 + (y-2)²/25 = 1. The four tests cover each zero/nonzero
            // combination once, so exactly one form is written.
            math2.setText(LatexFormatter.finishLatex(LatexFormatter.beginLatex("$$\\frac{(x", vertex11df11, ")^2}{", vertex12df11, "}+\\frac{(y"), vertex12df12, ")^2}{", vertex11df12, "}=1$$"));

        }

        if ((h!=0.0)  && (k==0.0)) {

            LatexFormatter.setLatexText(LatexFormatter.beginLatex("$$\\frac{(x", vertex11df11, ")^2}{", vertex12df11, "}+\\frac{y^2}{"), vertex11df12, "}=1$$", math2);

        }

        if ((h==0.0) && (k!=0.0)) {

            LatexFormatter.setLatexText(LatexFormatter.beginLatex("$$\\frac{x^2}{", vertex12df11, "}+\\frac{(y", vertex12df12, ")^2}{"), vertex11df12, "}=1$$", math2);

        }

        if ((h==0.0) && (k==0.0)) {

            math2.setText(LatexFormatter.joinLatex("$$\\frac{x^2}{", vertex12df11, "}+\\frac{y^2}{", vertex11df12, "}=1$$"));

        }

        // The equation is multiplied by the product of both denominators

        // a^2 = b^2 + c^2 as the long fraction majorNum/majorDen.
        long majorNum = (long) raqa*bbb2*bbb2 + (long) bbb1*bbb1*raqb, majorDen = (long) raqb*bbb2*bbb2;
        // The terms below are those of the horizontal ellipse; with the major axis vertical a^2 goes
        // with x^2 and b^2 with y^2, so the two fractions trade places: b^2 (raqa/raqb) is kept as
        // aSquaredNum/aSquaredDen, and a^2 goes where the horizontal terms have b^2.
        int[] intArrayA = {raqa, raqb};
        int aSquaredNum = intArrayA[0];
        int aSquaredDen = intArrayA[1];
        // num1 and num2 are h2² and k2², the denominators of h² and k².
        int num1 = h2*h2;
        int num2 = k2*k2;
        // The products are taken exactly and divided by their gcd before they are kept as long.
        BigInteger bigX2 = ExactFractions.product(aSquaredDen, num1, num2, majorNum); // Coefficient of x^2

        // Multiplying (x-h)²/b² + (y-k)²/a² = 1 through by aSquaredNum·majorNum·num1·num2 clears
        // every fraction. Each coefficient is what that factor leaves on its term, and
        // productoden, majorDen·h2², is shared by the y² and constant terms.
        BigInteger productoden = ExactFractions.product(majorDen, num1);
        BigInteger bigY2 = productoden.multiply(ExactFractions.product(num2, aSquaredNum)); // Coefficient of y^2

        // The x term of (x-h)²/b² is -2hx/b²; times the common factor it becomes
        // -2·h1·h2·k2²·aSquaredDen·majorNum. For center (1, 2), b = 3, c = 4 this is -50, and bigY
        // is -36.
        BigInteger bigX = ExactFractions.product(aSquaredDen, -2, h2, num2, majorNum, h1); // Coefficient of x
        BigInteger bigY = ExactFractions.product(majorDen, -2, num1, k2, aSquaredNum, k1); // Coefficient of y
        // The constant is h²/b² + k²/a² - 1 times the same factor, written as the k² part, plus
        // the h² part, minus the factor itself. For the example it is 36 + 25 - 225 = -164, with
        // bigX2 = 25 and bigY2 = 9.
        BigInteger bigConstant = productoden.multiply(ExactFractions.product(aSquaredNum, k1, k1))
                .add(ExactFractions.product(aSquaredDen, num2, majorNum, h1, h1))
                .subtract(ExactFractions.product(num1, num2, aSquaredNum, majorNum));
        // For the example the gcd of all five is 1, leaving 25x² + 9y² - 50x - 36y - 164 = 0.
        BigInteger common = bigX2.gcd(bigY2).gcd(bigX).gcd(bigY).gcd(bigConstant);
        // longValue keeps only the low 64 bits, so each reduced coefficient is expected to fit in
        // a long.
        long indeterminada = bigX2.divide(common).longValue();
        long terminoindep = bigY2.divide(common).longValue();
        long xapu = bigX.divide(common).longValue();
        long yapu = bigY.divide(common).longValue();
        long constante = bigConstant.divide(common).longValue();


        // Reduce all the terms of the equation by their greatest common divisor

        long maximoapu;

        // Linear terms that are zero are left out of the gcd. The else branch sets 1 as a default,
        // which one of the following tests always replaces, since together they cover every case
        // of xapu and yapu.
        if ((xapu !=0) && (yapu!=0)) {
            maximoapu = Math.abs(gcd(gcd(gcd(gcd(indeterminada, terminoindep), xapu), yapu), constante));
        }
        else { maximoapu=1; }

        if ((xapu !=0) && (yapu == 0)) {
            maximoapu = Math.abs(gcd(gcd(gcd(indeterminada, terminoindep), xapu), constante));
        }

        if ((xapu ==0) && (yapu!= 0)) {
            maximoapu = Math.abs(gcd(gcd(gcd(indeterminada, terminoindep), yapu), constante));
        }

        if ((xapu == 0) && (yapu == 0)) {
            maximoapu = Math.abs(gcd(gcd(indeterminada, terminoindep), constante));
        }

        long maxindeterminada=indeterminada / maximoapu;
        long maxterminoindep=terminoindep / maximoapu;
        long maxxapu=xapu / maximoapu;
        long maxyapu=yapu / maximoapu;
        long maxconstante=constante / maximoapu;

        // Next, the equation of the conic will be written according to the data.

        String indeterminada1, unexpleca;

        // A coefficient of exactly 1 is omitted so the term reads x^2. Any other value, including
        // -1, is written in full.
        if (maxindeterminada != 1) {
            unexpleca= "";
            indeterminada1=unexpleca + maxindeterminada;
        } else  indeterminada1="";

        String enx2;

        if (maxterminoindep != 1)  {
            unexpleca= "";
            enx2=unexpleca + maxterminoindep;
        } else enx2="";

        String xapu1;
        // Positive linear coefficients get an explicit "+"; negative ones carry their own "-" from
        // the number, so -50 reads -50x.
        if (maxxapu>0) xapu1=LatexFormatter.newBuilder("+").append(maxxapu).toString();
        else xapu1=LatexFormatter.newBuilder("").append(maxxapu).toString();

        String yapu1;
        if (maxyapu>0) yapu1="+"+maxyapu;
        else yapu1=""+maxyapu;

        String constante1;
        // The constant follows the same sign rule, so -164 is appended as it is and +7 would gain
        // its "+".
        if (maxconstante>0) { unexpleca= "+";
            constante1= unexpleca + maxconstante; }
        else { unexpleca= "";
            constante1= unexpleca + maxconstante; }


        StringBuilder textocaso2sh;
        // The tests split again on which center coordinates are zero. A zero coordinate makes its
        // linear coefficient zero, so that x or y term is left out. A zero constant ends the text
        // on the last term followed by "=0".
        if ((h!=0.0) && (k!=0.0)) {
            if (maxconstante!=0) {

                // For the example the pieces passed here are 25, 9, -50, -36 and -164.
                textocaso2sh = LatexFormatter.beginLatex("$$", indeterminada1, "x^2+", enx2, "y^2");
                LatexFormatter.appendLatex(textocaso2sh, xapu1, "x", yapu1, "y");
                LatexFormatter.setLatexText(textocaso2sh, constante1, "=0$$", math3);

            }

            else math3.setText(LatexFormatter.finishLatex(LatexFormatter.beginLatex("$$", indeterminada1, "x^2+", enx2, "y^2"), xapu1, "x", yapu1, "y=0$$"));

        }

        if ((h==0.0) && (k!=0.0)) {

            textocaso2sh = new StringBuilder();
            LatexFormatter.appendLatex(textocaso2sh, "$$" ,indeterminada1, "x^2+", enx2);

            if (maxconstante!=0) {

                LatexFormatter.appendLatex(textocaso2sh, "y^2", yapu1, "y", constante1);
                textocaso2sh.append("=0$$");
            }

            else { LatexFormatter.appendLatexEnd(textocaso2sh, "y^2", yapu1, "y=0$$"); }

            math3.setText(textocaso2sh.toString());

        }

        if ((h!=0.0) && (k==0.0)) {

            textocaso2sh = new StringBuilder();
            LatexFormatter.appendLatex(textocaso2sh,"$$", indeterminada1, "x^2+", enx2);

            if (maxconstante!=0) {

                LatexFormatter.appendLatex(textocaso2sh, "y^2", xapu1, "x", constante1);
                textocaso2sh.append("=0$$");
            }

            else { LatexFormatter.appendLatexEnd(textocaso2sh, "y^2", xapu1, "x=0$$"); }

            math3.setText(textocaso2sh.toString());

        }

        if ((h==0.0) && (k==0.0)) {

            if (maxconstante!=0) {

                math3.setText(LatexFormatter.finishLatexText(LatexFormatter.beginLatex("$$", indeterminada1, "x^2+",enx2,"y^2"), constante1, "=0$$"));

            }

            else math3.setText("$$maaaaaal$$");
        }


        String textocaso4;

        // e = c/a lies between 0 and 1 for nonzero b and positive c. With b = 3 and c = 4 it is
        // 0.8 and is written as it is; longer decimals go through the 0.000 pattern.
        String eccentricity1 = LatexFormatter.valueText("", eccentricity);

        if (countDecimalPlaces(eccentricity) > 3) {
            eccentricity1 = LatexFormatter.formatWithDecimals(eccentricity, df11, LatexFormatter.newBuilder(""));
        }

        textocaso4="$$ e="+eccentricity1+"$$";
        math4.setText(textocaso4);


        // Coordinates of the foci, the vertices and the co-vertices

        double coor2 = k + bb;
        // coor2 and coor22 are the foci k ± c, sumacb and restacb the vertices k ± a, and sumaa
        // and restaa the co-vertices h ± b. For center (1, 2), b = 3, c = 4 they are 6 and -2, 7
        // and -3, and 4 and -2.
        double coor22 = k - bb;
        double sumacb = k + caqe;
        double restacb = k - caqe;
        double sumaa = h + a;
        double restaa = h - a;
        String coor2df1 = LatexFormatter.formatPlain(coor2, LatexFormatter.newBuilder(""));
        String coor22df1 = LatexFormatter.formatPlain(coor22, LatexFormatter.newBuilder(""));
        String coorpos2fpdf1 = LatexFormatter.formatPlain(sumacb, LatexFormatter.newBuilder(""));
        String coorneg2fpdf1 = LatexFormatter.formatPlain(restacb, LatexFormatter.newBuilder(""));
        String coorpos1fpdf1 = LatexFormatter.formatPlain(sumaa, LatexFormatter.newBuilder(""));
        String coorneg1fpdf1 = LatexFormatter.formatPlain(restaa, LatexFormatter.newBuilder(""));
        String hdf1 = LatexFormatter.formatPlain(h, LatexFormatter.newBuilder(""));
        String kdf1 = LatexFormatter.formatPlain(k, LatexFormatter.newBuilder(""));
        if (countDecimalPlaces(coor2) > 3) {
            coor2df1 = LatexFormatter.formatWithDecimals(coor2, df11, LatexFormatter.newBuilder(""));
        }
        if (countDecimalPlaces(coor22) > 3) {
            coor22df1 = LatexFormatter.formatWithDecimals(coor22, df11, LatexFormatter.newBuilder(""));
        }
        if (countDecimalPlaces(sumacb) > 3) {
            coorpos2fpdf1 = LatexFormatter.formatWithDecimals(sumacb, df11, LatexFormatter.newBuilder(""));
        }
        if (countDecimalPlaces(restacb) > 3) {
            coorneg2fpdf1 = LatexFormatter.formatWithDecimals(restacb, df11, LatexFormatter.newBuilder(""));
        }
        if (countDecimalPlaces(sumaa) > 3) {
            coorpos1fpdf1 = LatexFormatter.formatWithDecimals(sumaa, df11, LatexFormatter.newBuilder(""));
        }
        if (countDecimalPlaces(restaa) > 3) {
            coorneg1fpdf1 = LatexFormatter.formatWithDecimals(restaa, df11, LatexFormatter.newBuilder(""));
        }
        if (countDecimalPlaces(h) > 3) {
            hdf1 = LatexFormatter.formatWithDecimals(h, df11, LatexFormatter.newBuilder(""));
        }
        if (countDecimalPlaces(k) > 3) {
            kdf1 = LatexFormatter.formatWithDecimals(k, df11, LatexFormatter.newBuilder(""));
        }

        // q and r write the absolute value, so a negative coordinate gets its "-" back here.
        if (coor2 < 0) coor2df1 = "-" + coor2df1;
        if (coor22 < 0) coor22df1 = "-" + coor22df1;
        if (sumacb < 0) coorpos2fpdf1 = "-" + coorpos2fpdf1;
        if (restacb < 0) coorneg2fpdf1 = "-" + coorneg2fpdf1;
        if (sumaa < 0) coorpos1fpdf1 = "-" + coorpos1fpdf1;
        if (restaa < 0) coorneg1fpdf1 = "-" + coorneg1fpdf1;
        if (h < 0) hdf1 = "-" + hdf1;
        if (k < 0) kdf1 = "-" + kdf1;
        // Whole values are written without decimals

        if (LatexFormatter.difference(coor2, Math.abs(coor2)) == 0.0) {
            if (coor2 >0) {coor2df1=LatexFormatter.newBuilder("").append((int) Math.abs(coor2)).toString();}
            else coor2df1=LatexFormatter.newBuilder("-").append((int) Math.abs(coor2)).toString();
        }

        if (LatexFormatter.difference(coor22, Math.abs(coor22)) == 0.0) {
            if (coor22 >0) {coor22df1=LatexFormatter.newBuilder("").append((int) Math.abs(coor22)).toString();}
            else coor22df1=LatexFormatter.newBuilder("-").append((int) Math.abs(coor22)).toString();
        }

        if (LatexFormatter.difference(sumacb, Math.abs(sumacb)) == 0.0) {
            if (sumacb >0) {coorpos2fpdf1=LatexFormatter.newBuilder("").append((int) Math.abs(sumacb)).toString();}
            else coorpos2fpdf1=LatexFormatter.newBuilder("-").append((int) Math.abs(sumacb)).toString();
        }

        if (LatexFormatter.difference(restacb, Math.abs(restacb)) == 0.0) {
            if (restacb >0) {coorneg2fpdf1=LatexFormatter.newBuilder("").append((int) Math.abs(restacb)).toString();}
            else coorneg2fpdf1=LatexFormatter.newBuilder("-").append((int) Math.abs(restacb)).toString();
        }

        if (LatexFormatter.difference(sumaa, Math.abs(sumaa)) == 0.0) {
            if (sumaa >0) {coorpos1fpdf1=LatexFormatter.newBuilder("").append((int) Math.abs(sumaa)).toString();}
            else coorpos1fpdf1=LatexFormatter.newBuilder("-").append((int) Math.abs(sumaa)).toString();
        }

        if (LatexFormatter.difference(restaa, Math.abs(restaa)) == 0.0) {
            if (restaa >0) {coorneg1fpdf1=LatexFormatter.newBuilder("").append((int) Math.abs(restaa)).toString();}
            else coorneg1fpdf1=LatexFormatter.newBuilder("-").append((int) Math.abs(restaa)).toString();
        }

        if (LatexFormatter.difference(h, Math.abs(h)) == 0.0) {
            if (h >0) { hdf1=LatexFormatter.newBuilder("").append((int) Math.abs(h)).toString();
            }
            else { hdf1=LatexFormatter.newBuilder("").append((int) h).toString(); }

        }

        if (LatexFormatter.difference(k, Math.abs(k)) == 0.0) {
            kdf1 = LatexFormatter.newBuilder("").append(k > 0 ? (int) Math.abs(k) : (int) k).toString();
        }

        // The foci and vertices share h as their x-coordinate and the co-vertices share k as their
        // y-coordinate, so hdf1 and kdf1 are reused. The example reads F(1,6), F'(1,-2), A(1,7),
        // A'(1,-3), B(4,2) and B'(-2,2).
        StringBuilder textocaso6sh= LatexFormatter.beginLatex(" $$\\small F(h,k+c)=(",hdf1,",",coor2df1,") , F'(h,k-c)=(");
        LatexFormatter.appendLatex(textocaso6sh,hdf1,",", coor22df1,")$$ $$\\small A(h,k+a)=(");
        LatexFormatter.appendLatex(textocaso6sh,hdf1,",",coorpos2fpdf1,") , A'(h,k-a)=(");
        LatexFormatter.appendLatex(textocaso6sh,hdf1,",", coorneg2fpdf1,")$$  $$\\small B(h+b,k)=(");
        LatexFormatter.appendLatex(textocaso6sh,coorpos1fpdf1,",",kdf1,") , B'(h-b,k)=(");
        math5.setText(LatexFormatter.finishLatex(textocaso6sh,coorneg1fpdf1,",", kdf1, ")$$ "));

        // Summary of the data entered by the user

        LatexFormatter.setSummaryText(LatexFormatter.newBuilder("The data are \nC(").append(mStringArray[0]).append(";").append(mStringArray[1]).append("), b=").append(mStringArray[2]).append(" and , c="), mStringArray[3], dataTextView);

        // Points of the upper and lower halves of the ellipse

        double[] xvalues = new double[1000];
        // Both halves are sampled at the same 1000 x positions, starting from the left co-vertex h
        // - b.
        double[] nvalues = new double[1000];
        double[] pvalues = new double[1000];
        xvalues[0] = restaa;

        // que1 and que2 hold (x - h)·a². They are passed with b² (caqa) and a² (caqe2) to the
        // branch functions, whose results fill nvalues and pvalues.
        double que1 = (xvalues[0] - h) * caqe2;
        nvalues[0] = LatexFormatter.upperBranchY(xvalues[0], h, que1, caqa, caqe2, k);
        double que2 = (xvalues[0] - h) * caqe2;
        pvalues[0] = LatexFormatter.lowerBranchY(xvalues[0], h, que2, caqa, caqe2, k);

        int z;

        for ( z=1; z<1000; z++) {
            // Each x comes from the previous one through nextX, with the width 2b and 1000 as its
            // count arguments.
            xvalues[z]=LatexFormatter.nextX(1000.0, a * 2.0, 1000.0, xvalues[z-1]);

            double que3 = (xvalues[z] - h) * caqe2;
            nvalues[z] = LatexFormatter.upperBranchY(xvalues[z], h, que3, caqa, caqe2, k);
            double que4 = (xvalues[z] - h) * caqe2;
            pvalues[z] = LatexFormatter.lowerBranchY(xvalues[z], h, que4, caqa, caqe2, k);
        }

        // The last lower point takes the last upper point

        pvalues[pvalues.length - 1] = nvalues[nvalues.length - 1];

        // Bounds of the visible area

        double maxonegra = 0;

        // Takes the larger of |h| and |k|.
        if (Math.abs(h) >= Math.abs(k)) {
            maxonegra = Math.abs(h);
        }

        if (Math.abs(k) > Math.abs(h)) {
            maxonegra = Math.abs(k);
        }

        if ((Math.abs(h) == 0) && (Math.abs(k) == 0)) {
            maxonegra= 0;
        }

        double yserinicial=0, ysermaxima=0, marcadorminimo=0, marcadormaximo=0;

        // Both axes use 1.4 times the semi-major axis as a margin and shift the window toward the
        // side where the center lies. For h = 1, k = 2, a = 5 this gives x from -7 to 9 and y from
        // -7 to 9, around the curve's x range -2..4 and y range -3..7.
        if (h > 0) {
            marcadorminimo = caqe * -1.4;
            double margen = caqe * 1.4;
            marcadormaximo = maxonegra + margen;

            if (k > 0) { yserinicial = marcadorminimo;
                ysermaxima = marcadormaximo; }

            // "=-" here is a plain assignment of a negated sum: the window starts at -maxonegra -
            // margen.
            if (0 > k) { yserinicial =- maxonegra - margen;
                ysermaxima =  margen; }

            if (0 == k) { yserinicial = maxonegra * -0.5 - margen;
                ysermaxima =  maxonegra * 0.5 + margen; }
        }

        if (0 > h) {
            // For a center left of the y-axis the x window is mirrored, running from -maxonegra -
            // 1.4a to 1.4a.
            marcadormaximo = caqe * 1.4; marcadorminimo = -maxonegra - marcadormaximo;
            if (k > 0) { yserinicial = caqe * -1.4;
                ysermaxima =  maxonegra + marcadormaximo; }
            if (0 > k) { yserinicial =marcadorminimo; ysermaxima =  marcadormaximo; }
            if (0 == k) { yserinicial = maxonegra * -0.5 - marcadormaximo;
                ysermaxima =  maxonegra * 0.5 + marcadormaximo; }
        }

        // For a center on the y-axis the x window is symmetric, ±(maxonegra/2 + 1.4a).
        if (0 == h) {
            double margen = 1.4 * caqe;
            marcadorminimo = -0.5 * maxonegra - margen;
            marcadormaximo = 0.5 * maxonegra + margen;
            if (k > 0) { yserinicial = caqe * -1.4;
                ysermaxima =  maxonegra + margen; }
            if (0 > k) { yserinicial =- maxonegra -  margen;
                ysermaxima =  margen; }
            if (0 == k) { yserinicial =marcadorminimo;
                ysermaxima =  marcadormaximo; }
        }

        // Upper and lower halves of the ellipse
        GraphView graph = (GraphView) findViewById(R.id.graph);
        BaseSeries series1 = new LineGraphSeries<>(new DataPoint[0]);
        int abrapu;

        for (abrapu=0; abrapu<1000; abrapu++) {
            // The second argument asks the view to scroll to the last point. The third caps the
            // series at 1000000 points, far above the 1000 added.
            series1.appendData(new DataPoint(xvalues[abrapu], nvalues[abrapu]), true, 1000000);
        }

        graph.addSeries(series1);

        BaseSeries series2 = new LineGraphSeries<>(new DataPoint[0]);

        for (abrapu=0; abrapu<1000; abrapu++) {
            series2.appendData(new DataPoint(xvalues[abrapu], pvalues[abrapu]), true, 1000000);
        }

        graph.addSeries(series2);

        // Center of the ellipse
        LineGraphSeries series3 = new LineGraphSeries<>(new DataPoint[] {
                new DataPoint(h, k),
                new DataPoint(h, k)
        });
        // A series of two equal points draws no segment, so only its marker shows. The center
        // marker's radius is set at the very end.
        graph.addSeries(series3);

        // Origin
        LineGraphSeries series1a0 = new LineGraphSeries<>(new DataPoint[] {
                new DataPoint(0.0, 0.0),
                new DataPoint(0.0, 0.0)
        });
        graph.addSeries(series1a0);
        // The origin is marked with the smaller radius of 10, against 20 for the foci and the
        // center.
        series1a0.setDrawDataPoints(true);
        series1a0.setDataPointsRadius(10.0F);

        // Foci
        LineGraphSeries series2c = new LineGraphSeries<>(new DataPoint[] {
                new DataPoint(h, coor2),
                new DataPoint(h, coor2)
        });
        graph.addSeries(series2c);
        series2c.setDrawDataPoints(true);
        series2c.setDataPointsRadius(20.0F);
        // Green marks the foci; this series is F at (h, k + c).
        series2c.setColor(Color.GREEN);

        // Adds the second focus F' at (h, k - c) with the same radius and color, then sets the x
        // bounds marcadorminimo..marcadormaximo. The chain ends in setMinY with yserinicial.
        LatexFormatter.applyMaxX(LatexFormatter.applyMinX(LatexFormatter.addSeriesStyled(graph,
                new LineGraphSeries<>(new DataPoint[] {new DataPoint(h, coor22), new DataPoint(h, coor22)}), true,
                20.0F, Color.GREEN), true, graph, marcadorminimo), marcadormaximo, graph, true).setMinY(yserinicial);
        // The upper y bound ysermaxima is applied last, together with series3, the center marker.
        LatexFormatter.applyMaxY(graph, ysermaxima, series3, true);
        series3.setDataPointsRadius(20.0F);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Android calls onStart before onResume, so a fresh start or a return from the background
        // runs scheduleAd twice, and each call may post its own delayed reload.
        scheduleAd();
    }

    @Override
    public void onStart() {
        super.onStart();
        scheduleAd();
    }

    public int gcd(int a,int b)
    {
        // Euclid's algorithm by recursion: gcd(25, 100) → gcd(100, 25) → gcd(25, 0) = 25. Java's %
        // keeps the dividend's sign, so negative inputs can give a negative result.
        return b==0?a:gcd(b,a%b);
    }

    // The long coefficients' gcd calls reach ExactFractions.gcd through this overload.
    private long gcd(long a, long b) {
        return ExactFractions.gcd(a, b);
    }

    public int countDecimalPlaces(Double d){
        String doubleStr = String.valueOf(d);
        // String.valueOf writes whole doubles with a trailing ".0", such as "5.0", so ordinary
        // finite values contain a point. NaN or Infinity contain none, and indexOf then returns
        // -1. The count runs from the point's index to the position LatexFormatter.endIndex gives.
        return LatexFormatter.endIndex(doubleStr, -1) - doubleStr.indexOf('.');
    }

    public final void scheduleAd() {

        Random r = new Random();

        // A new request is queued only when an ad is reported loaded, and then after a delay of
        // 5000 to 6999 ms.
        if (interstitialAd.isLoaded()) {
            // new Handler() binds to the calling thread's looper, which is the main thread for
            // these lifecycle and listener calls, so the reload runs there.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdRequest adRequest = LatexFormatter.buildAdRequest(interstitialAd);
                    interstitialAd.loadAd(adRequest);
                }
            }, r.nextInt(2000)+5000);
        }
    }

}
