/*
 * Shows a worked solution for a hyperbola with a vertical transverse axis, from the centre (h,k),
 * b and c passed as four strings in the launching Intent. onCreate turns each string into an int
 * numerator/denominator pair with toFraction and also into a double. It derives a from c² − b²,
 * then fills six MathView fields with a, the standard form, the expanded general form, the
 * eccentricity, the asymptotes, and the foci and vertices. It then plots the two branches, the
 * asymptotes, the reference rectangle and marker points on a GraphView. decimalPlaces decides
 * whether each number is shown raw, to three decimals, or as an integer. An interstitial ad is
 * loaded in onCreate, and reloadAd, called from onStart, onResume and the ad's close callback,
 * schedules a delayed reload.
 */
package com.syvatia.conics.analyticgeometry;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jjoe64.graphview.GraphView;

import com.syvatia.conics.util.ExactFractions;
import com.syvatia.conics.util.LatexFormatter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jjoe64.graphview.series.BaseSeries;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import io.github.kexanie.library.MathView;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.Random;

/**
 * All of the screen's work happens in onCreate. The only state kept between methods is the ad and
 * two views, because reloadAd and the click listener need them after onCreate returns.
 */
public class HiperbolaCasoDosResultado4 extends AppCompatActivity {

    public static final int ZERO = 0;
    /**
     * Assigned in onCreate and dereferenced by reloadAd. onCreate must run before onStart and
     * onResume, which the activity lifecycle guarantees.
     */
    public InterstitialAd interstitialAd;
    public Button backButton;

    /**
     * Shows the four input strings exactly as they were received, not the reduced fractions.
     */
    public TextView dataText;


    /**
     * Converts a decimal or "a/b" string into a reduced numerator/denominator pair.
     */
    public int[] toFraction(String decimal) {


        // Index 0 holds the numerator and index 1 the denominator.
        int[] fraction = new int[2];

        // A fraction is taken as written, with no reduction, so "2/4" returns {2,4}. Only the
        // first two parts are read, and Integer.parseInt throws NumberFormatException if either
        // part is not an integer, as in "1.5/2".
        if (decimal.contains("/")) {
            String[] split = decimal.split("/");
            int numerator = Integer.parseInt(split[0]);
            int denominator = Integer.parseInt(split[1]);
            fraction[0] = numerator;
            fraction[1] = denominator;
            return fraction;
        } else {
            // Accepts a comma as the decimal separator, so "1,5" is parsed as 1.5.
            if (decimal.contains(",")) {

                decimal = decimal.replace(',', '.');
            }
            // Throws NumberFormatException for text that is not a number. A string with no
            // separator, such as "3", gets precision 0, multiplier 1, and returns {3,1}.
            double value = Double.parseDouble(decimal);
            int length = decimal.length();
            // Digits after the separator; with no '.' indexOf gives -1, so precision is 0
            // and the value is not scaled. Example: "0.25" has
            // length 4 and '.' at 1, so precision is 2, multiplier 100 and numerator 25.
            int precision = decimal.contains(".") ? length - 1 - decimal.indexOf('.') : 0;
            // After the loop, multiplier is 10^precision and value has been scaled by the same
            // power.
            int multiplier = 1;
            for (int i = 0; i < precision; i++) {
                value *= 10;
                multiplier *= 10;
            }
            // Rounding to the nearest integer removes the binary error left by the repeated
            // multiplications by 10. The long result is then cast to int.
            int numerator = (int) Math.round(value);

            // Reduction goes through gcd, which can return a negative number. For "-0.5",
            // numerator -5 and multiplier 10 give a divisor of -5, so the result is {1,-2} and the
            // sign moves to the denominator. "0" gives gcd(0,1) = 1 and {0,1}. The multiplier is
            // at least 1, so the divisor is never zero.
            int divisor = gcd(numerator, multiplier);
            // The reduced pair is rebuilt as "n/d" text and passed back through the "/" branch, so
            // both branches return an array the same way.
            return toFraction((numerator / divisor) + "/" + (multiplier / divisor));

        }
    }


    /**
     * Greatest common divisor (Euclid).
     */
    public int gcd(int rn, int rd) {
        // Recursive Euclid. Java's % takes the sign of the dividend, so the result can be
        // negative, and gcd(x,0) is x. Example: gcd(12,18) goes to gcd(18,12), then gcd(12,6),
        // then gcd(6,0), giving 6. The callers in onCreate apply Math.abs where the sign matters.
        return rd == 0 ? rn : gcd(rd, rn % rd);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hiperbola_caso_dos_resultado4);

        getSupportActionBar().hide();

        // The ad is created and its first request is loaded before the listener is attached. Later
        // loads are started only by reloadAd.
        interstitialAd = new InterstitialAd(this);
        AdRequest adRequest = LatexFormatter.prepareAdRequest(interstitialAd, "ca-app-pub-0000000000000000/0000000000");


        interstitialAd.loadAd(adRequest);

        // Only closing the ad triggers reloadAd. The load and failure callbacks do nothing.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                reloadAd();
            }
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }
        });


        backButton = (Button) findViewById(R.id.btnatras);



        // Opens MainActivity as a new activity. This screen does not call finish here.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent inten = new Intent(HiperbolaCasoDosResultado4.this, MainActivity.class);
                HiperbolaCasoDosResultado4.this.startActivity(inten);
            }
        });

        dataText = findViewById(R.id.textView0);
        TextView b = findViewById(R.id.textView1);
        TextView c = findViewById(R.id.textView2);
        TextView kValueText = findViewById(R.id.textView3);



        Bundle b3 = getIntent().getExtras();
        String array[] = b3.getStringArray("key");


        // Each pair is reduced, and the sign may end up in the denominator, as traced in
        // toFraction. The int pairs feed the exact general-form arithmetic, and the doubles feed
        // the display and the plot.
        int[] fraccionH = toFraction(array[0]);
        int[] fraccionK = toFraction(array[1]);
        int[] fraccionB = toFraction(array[2]);
        int[] fraccionC = toFraction(array[3]);

        int hValueNumerator = fraccionH[0], hValueDenominator = fraccionH[1];
        int kValueNumerator = fraccionK[0], kValueDenominator = fraccionK[1];
        int bValueNumerator = fraccionB[0], bValueDenominator = fraccionB[1];
        int cValueNumerator = fraccionC[0], cValueDenominator = fraccionC[1];


        double hValue = LatexFormatter.quotient(hValueNumerator, hValueDenominator, hValueNumerator, hValueDenominator);

        double kValue = LatexFormatter.quotient(kValueNumerator, kValueDenominator, kValueNumerator, kValueDenominator);
        double bValue = LatexFormatter.quotient(bValueNumerator, bValueDenominator, bValueNumerator, bValueDenominator);
        double cValue = LatexFormatter.quotient(cValueNumerator, cValueDenominator, cValueNumerator, cValueDenominator);


        // b² is kept as an int numerator and denominator so it can be reused in the coefficient
        // products further down.
        int bNumeratorSquared = bValueNumerator * bValueNumerator;
        int bDenominatorSquared = bValueDenominator * bValueDenominator;
        double bcuadrado = LatexFormatter.quotient(bNumeratorSquared, bDenominatorSquared, bNumeratorSquared, bDenominatorSquared);
        // acuadrado holds a itself, the square root of c² − b², and aCuadrado holds a². Example: b
        // = 3 and c = 5 give a = 4 and a² = 16. If c is smaller than b, the square root of a
        // negative number is NaN.
        double acuadrado = Math.sqrt((cValue * cValue) - (bValue * bValue));
        double aCuadrado = acuadrado * acuadrado;

        DecimalFormat df1 = new DecimalFormat("0.000");
        // The sign is the reverse of h's sign because the standard form writes (x − h). So h = 2
        // gets a "-" prefix and h = -2 gets a "+".
        StringBuilder hNumber = hValue > 0.0 ? LatexFormatter.builder("-") : LatexFormatter.builder("+");
        String hValue0 = LatexFormatter.appendNumber(hValue, hNumber);
        StringBuilder kNumber = new StringBuilder();
        if (kValue > 0.0) {
            kNumber.append("-");
        } else {
            kNumber.append("+");
        }
        String kValue0 = LatexFormatter.appendNumber(kValue, kNumber);



        // A value with more than three digits after the point is replaced by its df1 text, so 1/3
        // is shown as 0.333.
        if (decimalPlaces(hValue) > 3) {
            hValue0 = LatexFormatter.appendFormatted(hValue, df1, hValue > 0.0 ? LatexFormatter.builder("-") : LatexFormatter.builder("+"));
        }

        if (decimalPlaces(kValue) > 3) {
            kValue0 = LatexFormatter.appendFormatted(kValue, df1, kValue > 0.0 ? LatexFormatter.builder("-") : LatexFormatter.builder("+"));
        }



        String aNumber = LatexFormatter.appendNumber(acuadrado, LatexFormatter.builder(""));


        if (decimalPlaces(acuadrado) > 3) {
            aNumber = LatexFormatter.appendFormatted(acuadrado, df1, LatexFormatter.builder(""));
        }
        String bNumber = LatexFormatter.builder("").append(Math.abs(bValue)).toString();
        if (decimalPlaces(bValue) > 3) {
            LatexFormatter.formatInto(bValue, df1, LatexFormatter.builder(""));
        }

        // A whole a is printed without a fractional part, so 4.0 becomes "4".
        if (decimalPlaces(acuadrado) == 0) {
            aNumber = LatexFormatter.builder("").append((int) Math.abs(acuadrado)).toString();
        }
        if (decimalPlaces(acuadrado) == 0) {
            aNumber = LatexFormatter.builder("").append((int) Math.abs(acuadrado)).toString();
        }


        String aSquaredNumber = LatexFormatter.appendNumber(aCuadrado, LatexFormatter.builder(""));
        // From here on, bNumber holds b², the denominator under the x term, and not b.
        bNumber = LatexFormatter.appendNumber(bcuadrado, LatexFormatter.builder(""));


        if (decimalPlaces(aCuadrado) > 3) {
            aSquaredNumber = LatexFormatter.appendFormatted(aCuadrado, df1, LatexFormatter.builder(""));
        }
        if (decimalPlaces(bcuadrado) > 3) {
            bNumber = LatexFormatter.appendFormatted(bcuadrado, df1, LatexFormatter.builder(""));
        }





        // A whole h is rewritten as a signed integer, so h = 3.0 gives "-3" and h = -3.0 gives
        // "+3". Because this runs after the three-decimal step, it has the last word for whole
        // values.
        if (LatexFormatter.fractionalPart(hValue,Math.abs(hValue))==0)
        {
            if (hValue>0.0)
                hValue0 = LatexFormatter.builder("-").append((int) Math.abs(hValue)).toString();
            else
                hValue0 = LatexFormatter.builder("+").append((int) Math.abs(hValue)).toString();
        }
        if (LatexFormatter.fractionalPart(kValue,Math.abs(kValue))==0)
        {
            if (kValue>0.0)
                kValue0 = LatexFormatter.builder("-").append((int) Math.abs(kValue)).toString();
            else
                kValue0 = LatexFormatter.builder("+").append((int) Math.abs(kValue)).toString();
        }


        // A whole a² or b² is shown as an integer, so 16.0 becomes "16".
        if (aCuadrado - Math.floor(aCuadrado) == 0) {
            aSquaredNumber = LatexFormatter.builder("").append((int) Math.abs(aCuadrado)).toString();
        }

        if (bcuadrado - Math.floor(bcuadrado) == 0) {
            bNumber = LatexFormatter.builder("").append((int) Math.abs(bcuadrado)).toString();
        }

        Toast.makeText(getApplicationContext(),
                "h:"+hValue0 + "  "  +"k:"+kValue0, Toast.LENGTH_SHORT)
                .show();




        MathView textView0 = (MathView) findViewById(R.id.tv0);
        MathView tv1 = (MathView) findViewById(R.id.tv1);
        MathView tv2 = (MathView) findViewById(R.id.tv2);
        MathView tv3 = (MathView) findViewById(R.id.tv3);
        MathView tv4 = (MathView) findViewById(R.id.tv4);
        MathView tv5 = (MathView) findViewById(R.id.tv5);


        // Shows a, not a², despite the field name aNumber.
        textView0.setText("$$ a=" + aNumber + "$$");

        // Exactly one of the four branches runs, and each one drops the shift for a zero centre
        // coordinate. Example: h = 2, k = -1, a = 4, b = 3 gives
        // \frac{(y+1)^2}{16}-\frac{(x-2)^2}{9}=1.
        if (kValue != 0 && hValue != 0) {
            tv1.setText("$$\\frac{(y" + kValue0 + ")^2}{" + aSquaredNumber + "}-\\frac{(x" + hValue0 + ")^2}{" + bNumber + "}=1$$");
        }
        if (kValue != 0 && hValue == 0) {
            tv1.setText("$$\\frac{(y" + kValue0 + ")^2}{" + aSquaredNumber + "}-\\frac{x^2}{" + bNumber + "}=1$$");
        }
        if (kValue == 0 && hValue != 0) {
            tv1.setText("$$\\frac{y^2}{" + aSquaredNumber + "}-\\frac{(x" + hValue0 + ")^2}{" + bNumber + "}=1$$");
        }
        if (kValue == 0 && hValue == 0) {
            tv1.setText("$$\\frac{y^2}{" + aSquaredNumber + "}-\\frac{x^2}{" + bNumber + "}=1$$");
        }


        // a² = c² − b² is the exact fraction of the typed b and c, so a four-decimal a² such as
        // 5.0625 stays exact instead of being cut to the text tv1 shows.
        int[] acuastica = {cValueNumerator * cValueNumerator * bDenominatorSquared - bNumeratorSquared * cValueDenominator * cValueDenominator, bDenominatorSquared * cValueDenominator * cValueDenominator};
        // a² as a fraction of the typed b and c. With b = 3/1 and c = 5/1, the numerator is 25·1 −
        // 9·1 = 16 and the denominator is 1.
        int aNumerator = acuastica[0], aDenominator = acuastica[1];

        int hDenSquared = hValueDenominator * hValueDenominator;
        int kDenSquared = kValueDenominator * kValueDenominator;

        // The general-form coefficients come from clearing every denominator by cross-multiplying
        // with int products, which wrap around for decimal inputs; the shown ones are exact, below.
        int x2Coefficient = LatexFormatter.productTerm(aDenominator, hDenSquared, kDenSquared, bNumeratorSquared);
        int bhDenSquared = bDenominatorSquared * hDenSquared;
        int y2Coefficient = bhDenSquared * kDenSquared * aNumerator;
        int xCoefficient = LatexFormatter.linearTerm(aDenominator, -2, kValueDenominator, hDenSquared, bNumeratorSquared, kValueNumerator);
        int yCoefficient = LatexFormatter.linearTerm(bDenominatorSquared, -2, kDenSquared, hValueDenominator, aNumerator, hValueNumerator);
        int constant = LatexFormatter.constantTerm(hDenSquared, kDenSquared, aNumerator, bNumeratorSquared, LatexFormatter.partialConstant(aDenominator * hDenSquared, bNumeratorSquared, kValueNumerator * kValueNumerator, LatexFormatter.productTerm(-bDenominatorSquared, kDenSquared, aNumerator, hValueNumerator * hValueNumerator)));


        int gcd = 1;

        // The four branches leave zero linear coefficients out of the gcd chain. Math.abs is
        // needed because the recursive gcd keeps the sign of its operands.
        if (xCoefficient != 0 && yCoefficient != 0) {
            gcd = gcd(gcd(gcd(gcd(x2Coefficient, y2Coefficient), xCoefficient), yCoefficient), constant);
            gcd = Math.abs(gcd);
        }
        if (xCoefficient != 0 && yCoefficient == 0) {
            gcd = gcd(gcd(gcd(x2Coefficient, y2Coefficient), xCoefficient), constant);
            gcd = Math.abs(gcd);
        }
        if (xCoefficient == 0 && yCoefficient != 0) {
            gcd = gcd(gcd(gcd(x2Coefficient, y2Coefficient), yCoefficient), constant);
            gcd = Math.abs(gcd);
        }
        if (xCoefficient == 0 && yCoefficient == 0) {
            gcd = gcd(gcd(x2Coefficient, y2Coefficient), constant);
            gcd = Math.abs(gcd);
        }

        // The shown coefficients are the same products taken exactly from the typed numerators and
        // denominators: in int, h = 0.1, k = 0.2, b = 2.9, c = 3.1 already wrap around. They are kept
        // as long once divided by their gcd.
        BigInteger bigANum = ExactFractions.product(cValueNumerator, cValueNumerator, bValueDenominator, bValueDenominator)
                .subtract(ExactFractions.product(bValueNumerator, bValueNumerator, cValueDenominator, cValueDenominator));
        // bigANum divided by bigADen equals a². Every coefficient below is a term of b²(y−k)² −
        // a²(x−h)² − a²b² multiplied by M = hd²·kd²·bd²·AD, which clears every denominator.
        BigInteger bigADen = ExactFractions.product(bValueDenominator, bValueDenominator, cValueDenominator, cValueDenominator);
        BigInteger bigX2 = ExactFractions.product(hValueDenominator, hValueDenominator, kValueDenominator, kValueDenominator,
                bValueNumerator, bValueNumerator).multiply(bigADen);
        BigInteger bigY2 = ExactFractions.product(bValueDenominator, bValueDenominator, hValueDenominator, hValueDenominator,
                kValueDenominator, kValueDenominator).multiply(bigANum);
        BigInteger bigX = ExactFractions.product(-2, kValueDenominator, hValueDenominator, hValueDenominator,
                bValueNumerator, bValueNumerator, kValueNumerator).multiply(bigADen);
        BigInteger bigY = ExactFractions.product(bValueDenominator, bValueDenominator, -2, kValueDenominator, kValueDenominator,
                hValueDenominator, hValueNumerator).multiply(bigANum);
        // Constant term equals b²k² − a²h² − a²b², each part multiplied by M. Example: h = 2, k =
        // -1, b = 3, c = 5 gives 9 − 64 − 144 = −199.
        BigInteger bigConstant = ExactFractions.product(hValueDenominator, hValueDenominator, bValueNumerator, bValueNumerator,
                        kValueNumerator, kValueNumerator).multiply(bigADen)
                .subtract(ExactFractions.product(bValueDenominator, bValueDenominator, kValueDenominator, kValueDenominator,
                        hValueNumerator, hValueNumerator).multiply(bigANum))
                .subtract(ExactFractions.product(hValueDenominator, hValueDenominator, kValueDenominator, kValueDenominator,
                        bValueNumerator, bValueNumerator).multiply(bigANum));
        // BigInteger.gcd is never negative, so dividing by it keeps every sign. It is zero only
        // when all five terms are zero, and then divide throws ArithmeticException. In the
        // example, gcd(9, 16, 18, −64, −199) is 1.
        BigInteger common = bigX2.gcd(bigY2).gcd(bigX).gcd(bigY).gcd(bigConstant);

        // Ax2 is the y² coefficient and Ay2 the x² coefficient, in the order tv2 prints them.
        // longValue keeps only the low 64 bits of the quotient.
        long Ax2 = bigX2.divide(common).longValue(), Ay2 = -bigY2.divide(common).longValue();
        long Ax = bigX.divide(common).longValue(), Ay = -bigY.divide(common).longValue();
        long Aconstant = bigConstant.divide(common).longValue();

        String Ax2string = "";
        // A leading coefficient of 1 is left out, so the equation reads "y^2" instead of "1y^2".
        if (Ax2 != 1) {
            Ax2string = Ax2string + Ax2;
        }
        // Positive terms get an explicit "+", and negative ones already carry their "-". The
        // example becomes 9y^2-16x^2+18y+64x-199=0.
        String Ay2string = Ay2 > 0 ? "+" + Ay2 : "" + Ay2;
        String Axstring = Ax > 0 ? "+" + Ax : "" + Ax;
        String Aystring = Ay > 0 ? "+" + Ay : "" + Ay;
        String Aconstantstring = Aconstant > 0 ? "+" + Aconstant : "" + Aconstant;

        // When k is 0, kn is 0 and the y term vanishes, so it is left out. When h is 0, the x term
        // is left out in the same way. A zero constant is dropped in each branch.
        if (hValue != 0 && kValue != 0) {
            if (Aconstant != 0)
                tv2.setText("$$" + Ax2string + "y^2" + Ay2string + "x^2" + Axstring + "y" + Aystring + "x" + Aconstantstring + "=0$$");
            else
                tv2.setText("$$" + Ax2string + "y^2" + Ay2string + "x^2" + Axstring + "y" + Aystring + "x" + "=0$$");
        }

        if (hValue != 0 && kValue == 0) {
            if (Aconstant != 0)
                tv2.setText("$$" + Ax2string + "y^2" + Ay2string + "x^2" + Aystring + "x" + Aconstantstring + "=0$$");
            else
                tv2.setText("$$" + Ax2string + "y^2" + Ay2string + "x^2" + Aystring + "x" + "=0$$");
        }
        if (hValue==0 && kValue != 0) {
            if (Aconstant != 0)
                tv2.setText("$$" + Ax2string + "y^2" + Ay2string + "x^2" + Axstring + "y" + Aconstantstring + "=0$$");
            else
                tv2.setText("$$" + Ax2string + "y^2" + Ay2string + "x^2" + Axstring + "y" + "=0$$");
        }
        if (hValue ==0 && kValue==0){
            if (Aconstant!=0)
                tv2.setText("$$" + Ax2string + "y^2" + Ay2string + "x^2" + Aconstantstring + "=0$$");
            else
                tv2.setText("$$maaaaaal$$");
        }

        String cNumber = LatexFormatter.builder("").append(Math.abs(cValue)).toString();
        if (decimalPlaces(cValue) > 3) {
            LatexFormatter.formatInto(cValue, df1, LatexFormatter.builder(""));
        }

        // Eccentricity c/a, so c = 5 and a = 4 give e = 1.25. A value with more than three
        // decimals is shown to three.
        double e = cValue / acuadrado;

        String eNumber = LatexFormatter.concatDouble("", e);
        if (decimalPlaces(e) > 3) {
            eNumber = LatexFormatter.appendFormatted(e, df1, LatexFormatter.builder(""));
        }
        if (LatexFormatter.fractionalPart(cValue,Math.abs(cValue))==0)
        {
            cNumber = LatexFormatter.builder("").append((int) Math.abs(cValue)).toString();
        }
        tv3.setText("$$ e=" + eNumber + "$$");

        // l1: y= ax+ ( k- ( ah/b ) )
        // l2: y= -ax+ ( k + ( ah/b) )

        double l1a = acuadrado / bValue;
        // Asymptotes pass through (h,k) with slopes ±a/b. For h = 2, k = -1, a = 4, b = 3, l1 has
        // slope 1.333… and intercept −1 − 8/3 ≈ −3.667, and l2 has intercept ≈ 1.667. If b is 0,
        // the division gives infinity or NaN.
        double l1b = kValue - ((acuadrado * hValue) / bValue);

        double l2a = -acuadrado / bValue;
        double l2b = kValue + ((acuadrado * hValue) / bValue);

        String def1 = LatexFormatter.appendNumber(l1a, LatexFormatter.builder(""));
        String def2 = LatexFormatter.appendNumber(l1b, LatexFormatter.builder(""));

        String def3 = LatexFormatter.appendNumber(l2a, LatexFormatter.builder(""));
        String def4 = LatexFormatter.appendNumber(l2b, LatexFormatter.builder(""));

        if (decimalPlaces(l1a) > 3) {
            def1 = LatexFormatter.appendFormatted(l1a, df1, LatexFormatter.builder(""));
        }
        if (decimalPlaces(l1b) > 3) {
            def2 = LatexFormatter.appendFormatted(l1b, df1, LatexFormatter.builder(""));
        }
        if (decimalPlaces(l2a) > 3) {
            def3 = LatexFormatter.appendFormatted(l2a, df1, LatexFormatter.builder(""));
        }
        if (decimalPlaces(l2b) > 3) {
            def4 = LatexFormatter.appendFormatted(l2b, df1, LatexFormatter.builder(""));
        }

        // The sign of each intercept is written out explicitly so the text reads "x+…" or "x-…". A
        // zero intercept becomes a blank, so no term follows x.
        if (0 > l1a) {
            def1 = LatexFormatter.concat("-",def1);
        }
        if (l1b > 0) {
            def2 = LatexFormatter.concat("+",def2);
        }
        if (0 > l1b) {
            def2 = LatexFormatter.concat("-",def2);
        }
        if (0 == l1b) {
            def2 = " ";
        }

        if (0 > l2a) {
            def3 = LatexFormatter.concat("-",def3);
        }
        if (l2b > 0) {
            def4 =LatexFormatter.concat("+",def4);
        }
        if (0 > l2b) {
            def4 = LatexFormatter.concat("-",def4);
        }
        if (0 == l2b) {
            def4 = " ";
        }


        // Each asymptote is shown twice, once with numbers and once in symbols, using a and b.
        tv4.setText("" + " $$\\small  l1: y=" + def1 + "x" + def2 + " = \\frac{a}{b}x+(k-\\frac{ah}{b})$$" + " $$\\small l2: y=" + def3 + "x" + def4 + " = -\\frac{a}{b}x+(k+\\frac{ah}{b})$$  ");


        // Foci F(h,k+c), F'(h,k-c), vertices V(h,k+a), V'(h,k-a), and (h,k+b), (h,k-b)
        double FFy = kValue + cValue;
        // In the example, the foci are (2,4) and (2,−6), and the vertices at 453–454 are (2,3) and
        // (2,−5).
        double FFy1 = kValue - cValue;

        double VVy = kValue + acuadrado;
        double VVy1 = kValue - acuadrado;

        double By = kValue + bValue;
        double By1 = kValue - bValue;

        String vvyString = LatexFormatter.appendNumber(FFy, LatexFormatter.builder(""));
        String vvy1String = LatexFormatter.appendNumber(FFy1, LatexFormatter.builder(""));

        String VVyString = LatexFormatter.appendNumber(VVy, LatexFormatter.builder(""));
        String VVy1String = LatexFormatter.appendNumber(VVy1, LatexFormatter.builder(""));

        String hCoord = LatexFormatter.appendNumber(hValue, LatexFormatter.appendAndRenew(By1, LatexFormatter.appendAndRenew(By, LatexFormatter.builder(""), ""), ""));
        String kCoord = LatexFormatter.builder("").append(Math.abs(kValue)).toString();

        // Same three-decimal fallback as the other displayed numbers, applied to each focus and
        // vertex ordinate.
        if (decimalPlaces(FFy) > 3) {
            vvyString = LatexFormatter.appendFormatted(FFy, df1, LatexFormatter.builder(""));
        }
        if (decimalPlaces(FFy1) > 3) {
            vvy1String = LatexFormatter.appendFormatted(FFy1, df1, LatexFormatter.builder(""));
        }

        if (decimalPlaces(VVy) > 3) {
            VVyString = LatexFormatter.appendFormatted(VVy, df1, LatexFormatter.builder(""));
        }
        if (decimalPlaces(VVy1) > 3) {
            VVy1String = LatexFormatter.appendFormatted(VVy1, df1, LatexFormatter.builder(""));
        }

        if (decimalPlaces(hValue) > 3) {
            hCoord = LatexFormatter.appendFormatted(hValue, df1, LatexFormatter.builder(""));
        }

        if (decimalPlaces(kValue) > 3) {
            LatexFormatter.formatInto(kValue, df1, LatexFormatter.builder(""));
        }



        // The texts above hold |value|, so a negative value gets its "-" back here. The
        // integer checks below still replace whole values with their own signed text.
        if (0 > FFy) {
            vvyString = LatexFormatter.concat("-",vvyString);
        }
        if (0 > FFy1) {
            vvy1String = LatexFormatter.concat("-",vvy1String);
        }
        if (0 > VVy) {
            VVyString = LatexFormatter.concat("-",VVyString);
        }
        if (0 > VVy1) {
            VVy1String = LatexFormatter.concat("-",VVy1String);
        }
        if (0 > hValue) {
            hCoord = LatexFormatter.concat("-",hCoord);
        }

        // Example: FFy = −6.0 has no fractional part, so vvyString becomes "-6".
        if (LatexFormatter.fractionalPart(FFy,Math.abs(FFy))==0)
        {
            if (FFy>0.0)
                vvyString = LatexFormatter.builder("").append((int) Math.abs(FFy)).toString();
            else
                vvyString = LatexFormatter.builder("-").append((int) Math.abs(FFy)).toString();
        }

        if (LatexFormatter.fractionalPart(FFy1,Math.abs(FFy1))==0)
        {
            if (FFy1>0.0)
                vvy1String = LatexFormatter.builder("").append((int) Math.abs(FFy1)).toString();
            else
                vvy1String = LatexFormatter.builder("-").append((int) Math.abs(FFy1)).toString();
        }


        if (LatexFormatter.fractionalPart(VVy,Math.abs(VVy))==0)
        {
            if (VVy>0.0)
                VVyString = LatexFormatter.builder("").append((int) Math.abs(VVy)).toString();
            else
                VVyString = LatexFormatter.builder("-").append((int) Math.abs(VVy)).toString();
        }

        if (LatexFormatter.fractionalPart(VVy1,Math.abs(VVy1))==0)
        {
            if (VVy1>0.0)
                VVy1String = LatexFormatter.builder("").append((int) Math.abs(VVy1)).toString();
            else
                VVy1String = LatexFormatter.builder("-").append((int) Math.abs(VVy1)).toString();
        }

        if (LatexFormatter.fractionalPart(By,Math.abs(By))==0)
        {
            (By > 0.0 ? LatexFormatter.builder("") : LatexFormatter.builder("-")).append((int) Math.abs(By)).toString();
        }

        if (LatexFormatter.fractionalPart(By1,Math.abs(By1))==0)
        {
            (By1 > 0.0 ? LatexFormatter.builder("") : LatexFormatter.builder("-")).append((int) Math.abs(By1)).toString();
        }


        // For a whole negative h, the (int) cast keeps the sign, so −2.0 gives "-2" with no prefix
        // added.
        if (LatexFormatter.fractionalPart(hValue,Math.abs(hValue))==0)
        {
            if (hValue>0.0)
                hCoord = LatexFormatter.builder("").append((int) Math.abs(hValue)).toString();
            else
                hCoord = LatexFormatter.builder("").append((int) hValue).toString();
        }

        if (LatexFormatter.fractionalPart(kValue,Math.abs(kValue))==0)
        {
            if (kValue>0.0)
                kCoord = LatexFormatter.builder("").append((int) Math.abs(kValue)).toString();
            else
                kCoord = LatexFormatter.builder("").append((int) kValue).toString();
        }


        // Foci and vertices share the abscissa h because the transverse axis is vertical. Only the
        // ordinate text differs.
        tv5.setText("" + " $$\\small F(h,k+c)=(" + hCoord + "," + vvyString + ") , F'(h,k-c)=(" + hCoord + "," + vvy1String + ")$$" +
                " $$\\small V(h,k+a)=(" + hCoord + "," + VVyString + ") , V'(h,k-a)=(" + hCoord + "," + VVy1String + ")$$  ");


        String a = array[0], bb = array[1], cc = array[2], ddd = array[3];
        dataText.setText("The data are \nC(" + a + ";" + bb + "), b=" + cc + " and , c=" + ddd);

        GraphView graph = (GraphView) findViewById(R.id.graph);

        // The plot starts 2.4a to the left of h. x holds 4.8a, twice that offset, which nextStep
        // receives together with the 1000-step count.
        double sizeGraph = 2.4;
        double x0, x;
        // 1000 samples per series. Index 999 is the last one, and the viewport logic reads it.
        double[] X = new double[1000];
        double[] Y1 = new double[1000];
        double[] Y2 = new double[1000];
        double[] Y3 = new double[1000];
        double[] Y4 = new double[1000];

        x0 = hValue - (sizeGraph * acuadrado);
        x = (4.80 * acuadrado);

        X[0] = x0;
        // firstBranch and secondBranch give the two curves at each X. The asymptotes Y3 and Y4 are
        // evaluated directly from their slopes and intercepts.
        Y1[0] = LatexFormatter.firstBranch(x0, hValue, (x0 - hValue) * aCuadrado, bValue * bValue, aCuadrado, kValue);
        Y2[0] = LatexFormatter.secondBranch(x0, hValue, (x0 - hValue) * aCuadrado, bValue * bValue, aCuadrado, kValue);
        Y3[0] = (l1a * x0) + (l1b);
        Y4[0] = (l2a * x0) + (l2b);
        int aux = 1000;


        for (int i = 1; i < 1000; i++) {

            X[i] = LatexFormatter.nextStep(aux, x, 1000, X[i - 1]);
            Y1[i] = LatexFormatter.firstBranch(X[i], hValue, (X[i] - hValue) * aCuadrado, bValue * bValue, aCuadrado, kValue);
            Y2[i] = LatexFormatter.secondBranch(X[i], hValue, (X[i] - hValue) * aCuadrado, bValue * bValue, aCuadrado, kValue);

            Y3[i] = (l1a * X[i]) + (l1b);
            Y4[i] = (l2a * X[i]) + (l2b);
        }

        double mayor = 1;

        if (Math.abs(hValue) > Math.abs(kValue)) {
            mayor = Math.abs(hValue);
        }
        if (Math.abs(kValue) > Math.abs(hValue)) {
            mayor = Math.abs(kValue);
        }
        if (Math.abs(hValue) == 0) {
            mayor = Math.abs(kValue);

        }

        int derEjeX = 999;

        // ejeXsum is the width of the sampled x range, and ejeYsum is the vertical gap between the
        // two curves at the last sample.
        double ejeXsum = Math.abs(X[derEjeX] - X[0]);
        double ejeYsum = Math.abs(Y1[derEjeX] - Y2[derEjeX]);

        // Viewport bounds taken from the extent of the plotted branches
        double mayorXY = 0;
        double minXY = 1;
        double maxX = 0;
        double maxY = 0;
        double minX = 0;
        double minY = 0;

        // The viewport cases depend on whether the sampled x range is all non-negative, ends below
        // zero, or straddles zero, and then on the signs of Y2 and Y1 at the last sample. When
        // several inner checks match, the later one overwrites the bounds.
        if (X[0] >= 0) {
            double aux2 = ejeXsum + X[0];
            if (Y2[999] >= 0) {
                double aux1 = Math.abs(Y2[999]) + ejeYsum;

                // mayorXY takes the larger of the horizontal and vertical extents, so both axes
                // span the same length.
                if (aux2 >= aux1) {
                    mayorXY = aux2;
                }
                if (aux1 > aux2) {
                    mayorXY = aux1;
                }

                maxX = mayorXY - 1 + minXY;
                maxY = maxX;

                minX = 1 - 2;
                minY = 1 - 2;
            } else {
                // This else resets every bound to zero. A later check in this block can still set
                // them again.
                mayorXY = 0;
                maxX = 0;
                maxY = 0;
                minX = 0;
                minY = 0;
            }
            if (0 > Y1[999]) {
                double aux1 = Math.abs(Y1[999]) + ejeYsum;

                if (aux2 >= aux1) {
                    mayorXY = aux2;
                }
                if (aux1 > aux2) {
                    mayorXY = aux1;
                }
                maxX = mayorXY - 1;
                minY = Y2[999] - 1;
                maxY = minY + mayorXY;

                minX = 1 - 2;
            }

            if (Y1[999] > 0 && 0 > Y2[999]) {
                if (aux2 >= ejeYsum) {
                    mayorXY = aux2;
                }
                if (ejeYsum > aux2) {
                    mayorXY = ejeYsum;
                }

                maxX = -1 + mayorXY;
                minY = Y2[999] - 1;
                maxY = minY + mayorXY;

                minX = 1 - 2;
            }
        }

        // Here the whole sampled range lies left of zero, so the window grows leftwards: minX is
        // −(mayorXY + 2) and maxX is fixed at 1.
        if (0 > X[derEjeX]) {
            double aux2 = Math.abs(X[derEjeX]) + ejeXsum;

            if (Y2[999] >= 0) {
                double aux1 = Math.abs(Y2[999]) + ejeYsum;

                if (aux2 >= aux1) {
                    mayorXY = aux2;
                }
                if (aux1 > aux2) {
                    mayorXY = aux1;
                }
                maxY = -1 + mayorXY + 1;
                minX = -(mayorXY + 1 + 1);
                minY = 1 - 2;
                maxX = 1;
            }
            if (0 > Y1[999]) {
                double aux1 = Math.abs(Y1[999]) + ejeYsum;

                if (aux2 >= aux1) {
                    mayorXY = aux2;
                }
                if (aux1 > aux2) {
                    mayorXY = aux1;
                }

                minX = -(mayorXY + 1 + 1);
                minY = Y2[999] - 1;
                maxY = minY + mayorXY;
                maxX = 1;
            }
            if (Y1[999] > 0 && 0 > Y2[999]) {
                if (aux2 >= ejeYsum) {
                    mayorXY = aux2;
                }
                if (ejeYsum > aux2) {
                    mayorXY = ejeYsum;
                }
                minX = -(1 + mayorXY + 1);
                minY = Y2[999] - 1;
                maxY = minY + mayorXY;
                maxX = 1;
            }
        }
        // With the range straddling zero, minX is X[0] − 1 and maxX is minX + mayorXY. For
        // example, X[0] = −7.6, ejeXsum = 19.2 and a larger ejeYsum of 30 give mayorXY = 30, minX
        // = −8.6 and maxX = 21.4.
        if (X[derEjeX] > 0 && 0 > X[0]) {
            if (Y2[999] >= 0) {
                double aux1 = Math.abs(Y2[999]) + ejeYsum;

                if (ejeXsum >= aux1) {
                    mayorXY = ejeXsum;
                }
                if (aux1 > ejeXsum) {
                    mayorXY = aux1;
                }
                minX = X[0] - 1;
                maxX = minX + mayorXY;
                maxY = -1 + mayorXY + 1;

                minY = 1 - 2;
            }
            if (0 > Y1[999]) {
                double aux1 = Math.abs(Y1[999]) + ejeYsum;

                if (ejeXsum >= aux1) {
                    mayorXY = ejeXsum;
                }
                if (aux1 > ejeXsum) {
                    mayorXY = aux1;
                }

                minX = X[0] - 1;
                minY = Y2[999] - 1;
                maxY = minY + mayorXY;
                maxX = minX + mayorXY;
            }
            if (Y1[999] > 0 && 0 > Y2[999]) {
                if (ejeXsum >= ejeYsum) {
                    mayorXY = ejeXsum;
                }
                if (ejeYsum > ejeXsum) {
                    mayorXY = ejeYsum;
                }
                minX = X[0] - 1;
                maxX = minX + mayorXY;
                minY = Y2[999] - 1;
                maxY = minY + mayorXY;
            }
        }

        // Each series is built point by point from the sampled arrays. The 1000000 cap is far
        // above the 1000 points appended.
        BaseSeries<DataPoint> seriesY1 = new LineGraphSeries<>(new DataPoint[]{});
        for (int i = 0; i < 1000; i++) {
            seriesY1.appendData(new DataPoint(X[i], Y1[i]), true, 1000000);
        }

        graph.addSeries(seriesY1);


        BaseSeries<DataPoint> seriesY2 = new LineGraphSeries<>(new DataPoint[]{});
        for (int i = 0; i < 1000; i++) {
            seriesY2.appendData(new DataPoint(X[i], Y2[i]), true, 1000000);
        }

        graph.addSeries(seriesY2);

        // asymptotes
        LineGraphSeries<DataPoint> seriesY3 = new LineGraphSeries<>(new DataPoint[]{});
        for (int i = 0; i < 1000; i++) {
            seriesY3.appendData(new DataPoint(X[i], Y3[i]), true, 1000000);
        }

        graph.addSeries(seriesY3);
        // Asymptotes are drawn as thin grey lines so they stand apart from the branches.
        seriesY3.setColor(Color.rgb(192, 192, 192));
        seriesY3.setThickness(2);
        LineGraphSeries<DataPoint> seriesY4 = new LineGraphSeries<>(new DataPoint[]{});
        for (int i = 0; i < 1000; i++) {
            seriesY4.appendData(new DataPoint(X[i], Y4[i]), true, 1000000);
        }

        graph.addSeries(seriesY4);
        seriesY4.setThickness(2);
        seriesY4.setColor(Color.rgb(169, 169, 169));
        /// D1 E1: ( h-b , k-a ) to ( h+b , k-a )

        double xD1 = hValue - bValue;
        // Corners (h±b, k±a) lie on both asymptotes, so the rectangle drawn from them has the
        // asymptotes as its diagonals.
        double yD1 = kValue - acuadrado;
        double xE1 = hValue + bValue;
        double yE1 = kValue - acuadrado;

        /// D E: ( h-b , k+a ) to ( h+b , k+a )

        double xD = hValue - bValue;
        double yD = kValue + acuadrado;
        double xE = hValue + bValue;
        double yE = kValue + acuadrado;

        // The horizontal sides of the rectangle come first, and seriesDD and seriesEE at 849 and
        // 859 add the vertical sides.
        LineGraphSeries<DataPoint> seriesD1E = new LineGraphSeries<DataPoint>(new DataPoint[]{
                new DataPoint(xD1, yD1),
                new DataPoint(xE1, yE1)
        });


        graph.addSeries(seriesD1E);

        seriesD1E.setColor(Color.rgb(255, 153, 153));
        seriesD1E.setThickness(2);

        LineGraphSeries<DataPoint> seriesDE = new LineGraphSeries<DataPoint>(new DataPoint[]{
                new DataPoint(xD, yD),
                new DataPoint(xE, yE)
        });

        graph.addSeries(seriesDE);

        seriesDE.setColor(Color.rgb(255, 153, 153));
        seriesDE.setThickness(2);


        LineGraphSeries<DataPoint> seriesDD = new LineGraphSeries<DataPoint>(new DataPoint[]{
                new DataPoint(xD1, yD1),
                new DataPoint(xD, yD)
        });

        graph.addSeries(seriesDD);

        seriesDD.setColor(Color.rgb(153, 153, 255));
        seriesDD.setThickness(2);

        LineGraphSeries<DataPoint> seriesEE = new LineGraphSeries<DataPoint>(new DataPoint[]{
                new DataPoint(xE1, yE1),
                new DataPoint(xE, yE)
        });

        graph.addSeries(seriesEE);

        seriesEE.setColor(Color.rgb(153, 153, 255));
        seriesEE.setThickness(2);


        // center (h,k)
        LineGraphSeries<DataPoint> series5 = new LineGraphSeries<DataPoint>(new DataPoint[]{
                new DataPoint(hValue, kValue),
                new DataPoint(hValue, kValue)
        });
        graph.addSeries(series5);

        // origin
        LineGraphSeries<DataPoint> seriesOrigin = new LineGraphSeries<DataPoint>(new DataPoint[]{
                new DataPoint(0, 0),
                new DataPoint(0, 0)
        });
        // Marks the origin as a single dot of radius 10.
        graph.addSeries(seriesOrigin);
        seriesOrigin.setDrawDataPoints(true);
        seriesOrigin.setDataPointsRadius(10);

        //F ( h,k+c)
        LineGraphSeries<DataPoint> series10 = new LineGraphSeries<DataPoint>(new DataPoint[]{
                new DataPoint(hValue, kValue + cValue),
                new DataPoint(hValue, kValue + cValue)
        });
        // Marks the focus (h, k+c) as a green dot.
        graph.addSeries(series10);
        series10.setDrawDataPoints(true);
        series10.setDataPointsRadius(10);
        series10.setColor(Color.GREEN);

        //// F´ ( h,k-c)
        LineGraphSeries<DataPoint> series9 = new LineGraphSeries<DataPoint>(new DataPoint[]{
                new DataPoint(hValue, kValue - cValue),
                new DataPoint(hValue, kValue - cValue)
        });

        // F' (series9) is added through the chained helpers, which also receive minX, maxX and
        // minY. The call at 903 receives maxY, so the window follows the case analysis above.
        LatexFormatter.withMaxX(LatexFormatter.withMinX(LatexFormatter.addPointSeries(graph, series9, true, 10, Color.GREEN), true, graph, minX), maxX, graph, true).setMinY(minY);
        LatexFormatter.withMaxY(graph, maxY, series5, true);
        series5.setDataPointsRadius(20);

    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart and onResume both call reloadAd when the screen comes back, so two delayed
        // reloads can be queued while the ad is loaded.
        reloadAd();
    }

    @Override
    public void onStart() {
        super.onStart();
        reloadAd();

    }

    /**
     * Number of characters after the decimal point in the number's string form.
     */
    public int decimalPlaces(Double number) {
        // Double.toString may use exponent notation, as in "1.0E-4", and then the exponent
        // characters are counted too. For NaN or Infinity there is no '.', and indexOf returns −1.
        String text = String.valueOf(number);
        int integerPlaces = text.indexOf('.');
        int decimalPlaces = LatexFormatter.lengthPlus(text, -1) - integerPlaces;
        return decimalPlaces;
    }

    public final void reloadAd() {
        // A new Random is created on each call and used only for the delay.
        Random random = new Random();
        // A new request is scheduled only when isLoaded() reports true on the current ad. The delay is 5
        // to 7 seconds, randomised.
        if (interstitialAd.isLoaded()) {
            // A Handler built without a Looper uses the calling thread's Looper, which is the main
            // thread here because every caller runs on it. The runnable is posted with a delay of
            // 5000 to 6999 milliseconds.
            Handler handler = new Handler();
            final Runnable r = new Runnable() {
                @Override
                public void run() {

                    // The request comes from LatexFormatter.nextAdRequest and is loaded into the
                    // same interstitialAd instance.
                    AdRequest adRequest = LatexFormatter.nextAdRequest(interstitialAd);
                    interstitialAd.loadAd(adRequest);

                }
            };
            handler.postDelayed(r, 5000 + random.nextInt(2000));

        }
    }

}
