/*
 * Displays the analysis of an ellipse with a vertical major axis, built from four strings passed
 * in the launching intent: the center coordinates h and k, then a and b. onCreate parses each
 * string into an integer fraction and derives double values from the fractions. From these it
 * fills four MathViews: the standard equation, the general equation with integer coefficients, c
 * with the eccentricity, and the foci, vertices and co-vertices. It then plots both halves of the
 * curve and its marked points on a GraphView. An interstitial ad is requested in onCreate and
 * again through loadAd from onStart, onResume and the ad listener's close callback; loadAd
 * schedules a new request only while the current ad reports itself loaded.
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

import io.github.kexanie.library.MathView;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.Random;
import com.google.android.gms.ads.AdListener;
import com.jjoe64.graphview.series.BaseSeries;
import com.jjoe64.graphview.series.DataPoint;
import com.syvatia.conics.util.ExactFractions;
import com.syvatia.conics.util.LatexFormatter;
import com.jjoe64.graphview.series.LineGraphSeries;

public class ElipseCasoDosResultado1 extends AppCompatActivity {

    public static final int INITIAL_INDEX = 0;
    /**
     * Shared by onCreate, its listener and loadAd; onCreate assigns it before the lifecycle calls
     * to loadAd, which uses it without a null check.
     */
    public InterstitialAd interstitialAd;
    public Button backButton;
    public TextView dataText;

    // Parses "n/d" or a decimal number into a reduced {numerator, denominator} pair
    public int[] parseFraction(String input) {
        int[] result = new int[2];
        // A slash splits the text into two ints that are returned as written, so "2/4" stays {2,
        // 4}; only the decimal branch reduces. Text with more than one slash uses just the first
        // two parts.
        if (input.contains("/")) {
            String[] parts = input.split("/");
            result[0] = Integer.parseInt(parts[0]);
            result[1] = Integer.parseInt(parts[1]);
        } else {
            // A comma is accepted as the decimal separator, so "0,5" is parsed like "0.5".
            if (input.contains(",")) {
                input = input.replace(',', '.');
            }
            double value = Double.parseDouble(input);
            // When the text has no '.', indexOf returns -1 and no digit counts as a
            // decimal. For example "12" gives numerator 12 and denominator 1, which
            // reduces to 12/1.
            int decimals = input.contains(".") ? input.length() - 1 - input.indexOf('.') : 0;
            int denominator = 1;
            // Scales value and denominator by ten per decimal digit; an int denominator holds at
            // most nine such factors, since ten would exceed Integer.MAX_VALUE.
            for (int i = 0; i < decimals; i++) {
                value *= 10;
                denominator *= 10;
            }
            // Rounding absorbs any binary error left by the repeated multiplication by ten; "0.25"
            // becomes 25.0 over 100, giving numerator 25.
            int numerator = (int) Math.round(value);
            // gcd(25, 100) is 25, giving 1/4; for "0" or "0.0" the gcd equals the denominator, so
            // zero becomes 0/1.
            int commonDivisor = gcd(numerator, denominator);
            numerator /= commonDivisor;
            denominator /= commonDivisor;
            // The reduced pair is rebuilt as "n/d" text and sent back through the slash branch,
            // which returns it as the array.
            return parseFraction(numerator + "/" + denominator);
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elipse_caso_uno_resultado1);
        getSupportActionBar().hide();

        // The interstitial is created and its first request issued before the view is filled, and
        // its listener callback onAdClosed() calls loadAd again.
        interstitialAd = new InterstitialAd(this);
        AdRequest adRequest2 = LatexFormatter.j(interstitialAd,
                "ca-app-pub-0000000000000000/0000000000");

        interstitialAd.loadAd(adRequest2);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadAd();
            }

            @Override
            public void onAdLoaded() {
            }

            // A failed load schedules nothing here; later requests come only from loadAd.
            @Override
            public void onAdFailedToLoad(int i) {
            }
        });

        backButton = (Button) findViewById(R.id.btnatras);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity with a plain new intent; this activity is not finished here.
                Intent intent = new Intent(ElipseCasoDosResultado1.this,
                        MainActivity.class);
                startActivity(intent);
            }
        });

        dataText = (TextView) findViewById(R.id.textView0);
        TextView vertexesDataText = (TextView) findViewById(R.id.textView1);
        TextView foci1DataText = (TextView) findViewById(R.id.textView2);
        TextView semiAxisText = (TextView) findViewById(R.id.textView3);

        // Precondition: the extras must hold a String array under "key" with at least four
        // entries, in the order h, k, a, b as the data text shows. With no extras at all,
        // getExtras returns null and this line throws.
        String[] data = getIntent().getExtras().getStringArray("key");
        int[] centerXFraction = parseFraction(data[0]);
        int[] centerYFraction = parseFraction(data[1]);
        int[] majorAxisFraction = parseFraction(data[2]);
        int[] minorAxisFraction = parseFraction(data[3]);

        int centerXNumerator = centerXFraction[0];
        int centerXDenominator = centerXFraction[1];
        int centerYNumerator = centerYFraction[0];
        int centerYDenominator = centerYFraction[1];
        int minorAxisNumerator = minorAxisFraction[0];
        int minorAxisDenominator = minorAxisFraction[1];
        int majorAxisNumerator = majorAxisFraction[0];
        int majorAxisDenominator = majorAxisFraction[1];

        double centerX = LatexFormatter.m(centerXNumerator, centerXDenominator, centerXNumerator, centerXDenominator);
        double centerY = LatexFormatter.m(centerYNumerator, centerYDenominator, centerYNumerator, centerYDenominator);
        double bTerm = LatexFormatter.m(minorAxisNumerator, minorAxisDenominator, minorAxisNumerator, minorAxisDenominator);
        double aTerm = LatexFormatter.m(majorAxisNumerator, majorAxisDenominator, majorAxisNumerator, majorAxisDenominator);
        // Squares are taken in int, so they are exact only while each numerator and denominator
        // has magnitude at most 46340. a² and b² are built from these squared parts rather than by
        // squaring the doubles.
        int minorNumeratorSquared = minorAxisNumerator * minorAxisNumerator;
        int minorDenominatorSquared = minorAxisDenominator * minorAxisDenominator;
        double bSquared = LatexFormatter.m(minorNumeratorSquared, minorDenominatorSquared,
                minorNumeratorSquared, minorDenominatorSquared);
        int majorNumeratorSquared = majorAxisNumerator * majorAxisNumerator;
        int majorDenominatorSquared = majorAxisDenominator * majorAxisDenominator;
        double aSquared = LatexFormatter.m(majorNumeratorSquared, majorDenominatorSquared,
                majorNumeratorSquared, majorDenominatorSquared);
        DecimalFormat decimalFormat = new DecimalFormat("0.000");
        // The sign is the opposite of h's so the text reads (x−h): h=2 gets a "-" prefix and h=−3
        // a "+" prefix, giving (x-2) and (x+3).
        String centerXString = LatexFormatter.q(centerX, centerX > 0 ? LatexFormatter.K("-") : LatexFormatter.K("+"));
        String centerYString = LatexFormatter.q(centerY, centerY > 0 ? LatexFormatter.K("-") : LatexFormatter.K("+"));
        // When the double's text has more than three decimal digits, for example a center of 1/3,
        // the string is rebuilt through r with the "0.000" pattern.
        if (decimalPlaces(centerX) > 3) {
            centerXString = LatexFormatter.r(centerX, decimalFormat, centerX > 0 ? LatexFormatter.K("-") : LatexFormatter.K("+"));
        }
        if (decimalPlaces(centerY) > 3) {
            centerYString = LatexFormatter.r(centerY, decimalFormat, centerY > 0 ? LatexFormatter.K("-") : LatexFormatter.K("+"));
        }
        // Semi-axis texts built here are not displayed
        LatexFormatter.H(bTerm, LatexFormatter.K(""), "").append(Math.abs(aTerm)).toString();
        if (decimalPlaces(bTerm) > 3) {
            LatexFormatter.N(bTerm, decimalFormat, LatexFormatter.K(""));
        }
        if (decimalPlaces(aTerm) > 3) {
            LatexFormatter.N(aTerm, decimalFormat, LatexFormatter.K(""));
        }
        if (decimalPlaces(bTerm) == 0) {
            LatexFormatter.K("").append((int) Math.abs(bTerm)).toString();
        }
        if (decimalPlaces(bTerm) == 0) {
            LatexFormatter.K("").append((int) Math.abs(bTerm)).toString();
        }
        String bSquaredString = LatexFormatter.q(bSquared, LatexFormatter.K(""));
        String aSquaredString = LatexFormatter.q(aSquared, LatexFormatter.K(""));
        if (decimalPlaces(bSquared) > 3) {
            bSquaredString = LatexFormatter.r(bSquared, decimalFormat, LatexFormatter.K(""));
        }
        if (decimalPlaces(aSquared) > 3) {
            aSquaredString = LatexFormatter.r(aSquared, decimalFormat, LatexFormatter.K(""));
        }
        // When a(h, |h|) yields 0, the text is rebuilt from the integer cast of |h| with the same
        // opposite sign, replacing what q or r produced.
        if (LatexFormatter.a(centerX, Math.abs(centerX)) == 0) {
            centerXString = (centerX > 0 ? LatexFormatter.K("-") : LatexFormatter.K("+")).append((int) Math.abs(centerX)).toString();
        }
        if (LatexFormatter.a(centerY, Math.abs(centerY)) == 0) {
            if (centerY > 0) {
                centerYString = LatexFormatter.K("-").append((int) Math.abs(centerY)).toString();
            } else {
                centerYString = LatexFormatter.K("+").append((int) Math.abs(centerY)).toString();
            }
        }
        // A square with no fractional part is shown as a plain integer, so b² = 4.0 becomes "4";
        // the int cast is exact only up to Integer.MAX_VALUE.
        if (bSquared - Math.floor(bSquared) == 0) {
            bSquaredString = LatexFormatter.K("").append((int) Math.abs(bSquared)).toString();
        }
        if (aSquared - Math.floor(aSquared) == 0) {
            aSquaredString = LatexFormatter.K("").append((int) Math.abs(aSquared)).toString();
        }
        MathView equationView = (MathView) findViewById(R.id.tv1);
        MathView generalEquationView = (MathView) findViewById(R.id.tv2);
        MathView eccentricityView = (MathView) findViewById(R.id.tv3);
        MathView pointsView = (MathView) findViewById(R.id.tv4);
        // The four center tests are mutually exclusive and cover every case, so exactly one
        // standard-form text is set. A zero coordinate drops its shift, and b² always sits under
        // the x term while a² sits under the y term.
        if (centerX != 0 && centerY != 0) {
            equationView.setText(LatexFormatter.F(LatexFormatter.M("$$\\frac{(x", centerXString,
                    ")^2}{", bSquaredString, "}+\\frac{(y"),
                    centerYString, ")^2}{", aSquaredString, "}=1$$"));
        }
        if (centerX != 0 && centerY == 0) {
            LatexFormatter.S(LatexFormatter.M("$$\\frac{(x",
                    centerXString, ")^2}{", bSquaredString, "}+\\frac{y^2}{"), aSquaredString, "}=1$$", equationView);
        }
        if (centerX == 0 && centerY != 0) {
            LatexFormatter.S(LatexFormatter.M("$$\\frac{x^2}{", bSquaredString, "}+\\frac{(y", centerYString, ")^2}{"),
                    aSquaredString, "}=1$$", equationView);
        }
        if (centerX == 0 && centerY == 0) {
            equationView.setText(LatexFormatter.D("$$\\frac{x^2}{",
                    bSquaredString, "}+\\frac{y^2}{",
                    aSquaredString, "}=1$$"));
        }
        // Integer coefficients of the general form Ax^2+By^2+Cx+Dy+E=0
        int centerXDenominatorSquared = centerXDenominator * centerXDenominator;
        int centerYDenominatorSquared = centerYDenominator * centerYDenominator;
        // The products are taken exactly and divided by their gcd before they are kept as long.
        BigInteger bigX2 = ExactFractions.product(minorDenominatorSquared, centerXDenominatorSquared,
                centerYDenominatorSquared, majorNumeratorSquared);
        // Widened to long before multiplying so the product of two int squares cannot overflow. It
        // is reused for the y² term and for the k² part of the constant.
        long yFactor = (long) majorDenominatorSquared * centerXDenominatorSquared;
        BigInteger bigY2 = ExactFractions.product(yFactor, centerYDenominatorSquared, minorNumeratorSquared);
        BigInteger bigX = ExactFractions.product(minorDenominatorSquared, -2, centerXDenominator, centerYDenominatorSquared,
                majorNumeratorSquared, centerXNumerator);
        BigInteger bigY = ExactFractions.product(majorDenominatorSquared, -2, centerXDenominatorSquared, centerYDenominator,
                minorNumeratorSquared, centerYNumerator);
        // E = a²h² + b²k² - a²b² over the same denominators: the first product is negated, and the
        // squares of the center's numerators are taken in long.
        BigInteger bigConst = ExactFractions.product(centerXDenominatorSquared, centerYDenominatorSquared,
                minorNumeratorSquared, majorNumeratorSquared,
                -1).add(ExactFractions.product(minorNumeratorSquared, (long)
                        centerYNumerator * centerYNumerator,
                        yFactor).add(ExactFractions.product(minorDenominatorSquared, centerYDenominatorSquared, majorNumeratorSquared, (long)
                                centerXNumerator * centerXNumerator)));
        // BigInteger.gcd is never negative, so the division keeps each sign; it is zero only when
        // all five values are zero, and then divide throws ArithmeticException. longValue keeps
        // only the low 64 bits of any quotient too large for a long.
        BigInteger common = bigX2.gcd(bigY2).gcd(bigX).gcd(bigY).gcd(bigConst);
        long xSquaredCoeff = bigX2.divide(common).longValue();
        long ySquaredCoeff = bigY2.divide(common).longValue();
        long xCoeff = bigX.divide(common).longValue();
        long yCoeff = bigY.divide(common).longValue();
        long constValue = bigConst.divide(common).longValue();

        long commonDivisor = 1;
        // The four cases are exclusive and exhaustive; a zero x or y coefficient is left out of
        // the gcd chain. Math.abs strips any sign the gcd returns, so the divisions below keep the
        // coefficients' own signs.
        if (xCoeff != 0 && yCoeff != 0) {
            commonDivisor = Math.abs(gcd(gcd(gcd(gcd(xSquaredCoeff, ySquaredCoeff), xCoeff), yCoeff), constValue));
        }
        if (xCoeff != 0 && yCoeff == 0) {
            commonDivisor = Math.abs(gcd(gcd(gcd(xSquaredCoeff, ySquaredCoeff), xCoeff), constValue));
        }
        if (xCoeff == 0 && yCoeff != 0) {
            commonDivisor = Math.abs(gcd(gcd(gcd(xSquaredCoeff, ySquaredCoeff), yCoeff), constValue));
        }
        if (xCoeff == 0 && yCoeff == 0) {
            commonDivisor = Math.abs(gcd(gcd(xSquaredCoeff, ySquaredCoeff), constValue));
        }
        xSquaredCoeff /= commonDivisor;
        ySquaredCoeff /= commonDivisor;
        xCoeff /= commonDivisor;
        yCoeff /= commonDivisor;
        constValue /= commonDivisor;
        // A coefficient of exactly 1 is left blank so the text reads x^2 rather than 1x^2; every
        // other value, including −1, is written out.
        String xSquaredCoeffString = "";
        if (xSquaredCoeff != 1) {
            xSquaredCoeffString = "" + xSquaredCoeff;
        }
        String ySquaredCoeffString = "";
        if (ySquaredCoeff != 1) {
            ySquaredCoeffString = "" + ySquaredCoeff;
        }
        // Linear and constant terms carry their own sign: positive values get a leading "+" and
        // negative ones keep Java's "-". So an xCoeff of −18 becomes "-18" and 4 becomes "+4".
        String xCoeffString = "";
        if (xCoeff > 0) {
            xCoeffString = "+";
        }
        xCoeffString += xCoeff;
        String yCoeffString = "";
        if (yCoeff > 0) {
            yCoeffString = "+";
        }
        yCoeffString += yCoeff;
        String constString = "";
        if (constValue > 0) {
            constString = "+";
        }
        constString += constValue;
        // These branches use the same h and k zero tests as the standard form, not the
        // coefficients themselves. A zero h drops the x term and a zero k drops the y term, and a
        // zero constant is omitted so the text ends directly in "=0".
        if (centerX != 0 && centerY != 0) {
            StringBuilder builder = LatexFormatter.M("$$",
                    xSquaredCoeffString, "x^2+",
                    ySquaredCoeffString, "y^2");
            if (constValue != 0) {
                LatexFormatter.V(builder, xCoeffString, "x", yCoeffString, "y");
                builder.append(constString);
                builder.append("=0$$");
            } else {
                LatexFormatter.V(builder, xCoeffString, "x", yCoeffString, "y=0$$");
            }
            generalEquationView.setText(builder.toString());
        }
        if (centerX == 0 && centerY != 0) {
            if (constValue != 0) {
                StringBuilder builder = new StringBuilder();
                LatexFormatter.V(builder, "$$", xSquaredCoeffString, "x^2+", ySquaredCoeffString);
                LatexFormatter.V(builder, "y^2", yCoeffString, "y", constString);
                builder.append("=0$$");
                generalEquationView.setText(builder.toString());
            } else {
                StringBuilder builder = new StringBuilder();
                LatexFormatter.V(builder, "$$", xSquaredCoeffString, "x^2+", ySquaredCoeffString);
                LatexFormatter.U(builder, "y^2", yCoeffString, "y=0$$");
                generalEquationView.setText(builder.toString());
            }
        }
        if (centerX != 0 && centerY == 0) {
            StringBuilder builder = new StringBuilder();
            LatexFormatter.V(builder, "$$", xSquaredCoeffString, "x^2+", ySquaredCoeffString);
            if (constValue != 0) {
                LatexFormatter.V(builder, "y^2", xCoeffString, "x", constString);
                builder.append("=0$$");
            } else {
                LatexFormatter.U(builder, "y^2", xCoeffString, "x=0$$");
            }
            generalEquationView.setText(builder.toString());
        }
        // With the center at the origin only the x², y² and constant terms are written, and a zero
        // constant shows a fixed literal text instead.
        if (centerX == 0 && centerY == 0) {
            generalEquationView.setText(constValue != 0 ?
                    LatexFormatter.E(LatexFormatter.M("$$",
                            xSquaredCoeffString, "x^2+",
                            ySquaredCoeffString, "y^2"), constString, "=0$$") : "$$maaaaaal$$");
        }
        // c comes from a² − b²: for a=3, b=2 it is √5 ≈ 2.236 and e = c/a ≈ 0.745. When b exceeds
        // a the root is NaN, which carries into e and every focus coordinate.
        double aTermSquared = aTerm * aTerm;
        double bTermSquared = bTerm * bTerm;
        double c = Math.sqrt(aTermSquared - bTermSquared);
        String cString = LatexFormatter.q(c, LatexFormatter.K(""));
        if (decimalPlaces(c) > 3) {
            cString = LatexFormatter.r(c, decimalFormat, LatexFormatter.K(""));
        }
        double eccentricity = c / aTerm;
        String eString = LatexFormatter.y("", eccentricity);
        if (decimalPlaces(eccentricity) > 3) {
            eString = LatexFormatter.r(eccentricity, decimalFormat, LatexFormatter.K(""));
        }
        // c is written as an integer when a(c, |c|) yields 0, otherwise through cString.
        eccentricityView.setText(LatexFormatter.D("$$c=\\sqrt{a^2-b^2}=",
                LatexFormatter.a(c, Math.abs(c)) == 0 ? LatexFormatter.K("").append((int) Math.abs(c)).toString() : cString,
                " , e=", eString, "$$"));
        // Echoes the four raw input strings, not the parsed or reduced fractions, so "0,5" appears
        // as typed.
        dataText.setText(LatexFormatter.K("The data are \nC(")
                .append(data[0]).append(";").append(data[1]).append("), a=")
                .append(data[2]).append(" and , b=").append(data[3]).toString());
        // Foci lie at (h, k±c), vertices at (h, k±a) and co-vertices at (h±b, k). For h=1, k=2,
        // a=3, b=2 these give y = 4.236 and −0.236, y = 5 and −1, and x = 3 and −1.
        double focusYStart = centerY + c;
        double focusYEnd = centerY - c;
        double vertexYStart = centerY + aTerm;
        double vertexYEnd = centerY - aTerm;
        double semiMinorXStart = centerX + bTerm;
        double semiMinorXEnd = centerX - bTerm;
        String focusYStartString = LatexFormatter.q(focusYStart, LatexFormatter.K(""));
        String focusYEndString = LatexFormatter.q(focusYEnd, LatexFormatter.K(""));
        String vertexYStartString = LatexFormatter.q(vertexYStart, LatexFormatter.K(""));
        String vertexYEndString = LatexFormatter.q(vertexYEnd, LatexFormatter.K(""));
        String semiMinorXStartString = LatexFormatter.q(semiMinorXStart, LatexFormatter.K(""));
        String semiMinorXEndString = LatexFormatter.q(semiMinorXEnd, LatexFormatter.K(""));
        String centerXStringFinal = LatexFormatter.q(centerX, LatexFormatter.K(""));
        String centerYStringFinal = LatexFormatter.q(centerY, LatexFormatter.K(""));
        if (decimalPlaces(focusYStart) > 3) {
            focusYStartString = LatexFormatter.r(focusYStart, decimalFormat, LatexFormatter.K(""));
        }
        if (decimalPlaces(focusYEnd) > 3) {
            focusYEndString = LatexFormatter.r(focusYEnd, decimalFormat, LatexFormatter.K(""));
        }
        if (decimalPlaces(vertexYStart) > 3) {
            vertexYStartString = LatexFormatter.r(vertexYStart, decimalFormat, LatexFormatter.K(""));
        }
        if (decimalPlaces(vertexYEnd) > 3) {
            vertexYEndString = LatexFormatter.r(vertexYEnd, decimalFormat, LatexFormatter.K(""));
        }
        if (decimalPlaces(semiMinorXStart) > 3) {
            semiMinorXStartString = LatexFormatter.r(semiMinorXStart, decimalFormat, LatexFormatter.K(""));
        }
        if (decimalPlaces(semiMinorXEnd) > 3) {
            semiMinorXEndString = LatexFormatter.r(semiMinorXEnd, decimalFormat, LatexFormatter.K(""));
        }
        if (decimalPlaces(centerX) > 3) {
            centerXStringFinal = LatexFormatter.r(centerX, decimalFormat, LatexFormatter.K(""));
        }
        if (decimalPlaces(centerY) > 3) {
            centerYStringFinal = LatexFormatter.r(centerY, decimalFormat, LatexFormatter.K(""));
        }
        // q and r write the absolute value, so a negative coordinate gets its "-" back here.
        if (focusYStart < 0) focusYStartString = "-" + focusYStartString;
        if (focusYEnd < 0) focusYEndString = "-" + focusYEndString;
        if (vertexYStart < 0) vertexYStartString = "-" + vertexYStartString;
        if (vertexYEnd < 0) vertexYEndString = "-" + vertexYEndString;
        if (semiMinorXStart < 0) semiMinorXStartString = "-" + semiMinorXStartString;
        if (semiMinorXEnd < 0) semiMinorXEndString = "-" + semiMinorXEndString;
        if (centerX < 0) centerXStringFinal = "-" + centerXStringFinal;
        if (centerY < 0) centerYStringFinal = "-" + centerYStringFinal;
        // When a(...) yields 0 the coordinate is rewritten from its integer cast, with a "-"
        // unless it is positive. Positive values get no prefix, unlike the sign-flipped strings of
        // the standard form.
        if (LatexFormatter.a(focusYStart, Math.abs(focusYStart)) == 0) {
            focusYStartString = (focusYStart > 0 ? LatexFormatter.K("") : LatexFormatter.K("-")).append((int) Math.abs(focusYStart)).toString();
        }
        if (LatexFormatter.a(focusYEnd, Math.abs(focusYEnd)) == 0) {
            focusYEndString = (focusYEnd > 0 ? LatexFormatter.K("") : LatexFormatter.K("-")).append((int) Math.abs(focusYEnd)).toString();
        }
        if (LatexFormatter.a(vertexYStart, Math.abs(vertexYStart)) == 0) {
            vertexYStartString = (vertexYStart > 0 ? LatexFormatter.K("") : LatexFormatter.K("-")).append((int) Math.abs(vertexYStart)).toString();
        }
        if (LatexFormatter.a(vertexYEnd, Math.abs(vertexYEnd)) == 0) {
            vertexYEndString = (vertexYEnd > 0 ? LatexFormatter.K("") : LatexFormatter.K("-")).append((int) Math.abs(vertexYEnd)).toString();
        }
        if (LatexFormatter.a(semiMinorXStart, Math.abs(semiMinorXStart)) == 0) {
            semiMinorXStartString = (semiMinorXStart > 0 ? LatexFormatter.K("") : LatexFormatter.K("-")).append((int) Math.abs(semiMinorXStart)).toString();
        }
        if (LatexFormatter.a(semiMinorXEnd, Math.abs(semiMinorXEnd)) == 0) {
            semiMinorXEndString = (semiMinorXEnd > 0 ? LatexFormatter.K("") : LatexFormatter.K("-")).append((int) Math.abs(semiMinorXEnd)).toString();
        }
        // For the center the signed cast supplies the minus itself, so h = −3.0 becomes "-3".
        if (LatexFormatter.a(centerX, Math.abs(centerX)) == 0) {
            centerXStringFinal = (centerX > 0 ? LatexFormatter.K("") : LatexFormatter.K("")).append(centerX > 0 ? (int) Math.abs(centerX) : (int) centerX).toString();
        }
        if (LatexFormatter.a(centerY, Math.abs(centerY)) == 0) {
            centerYStringFinal = LatexFormatter.K("").append(centerY > 0 ? (int) Math.abs(centerY) : (int) centerY).toString();
        }
        // The points text lists F, F', A, A', B and B' in that order. The x of the foci and
        // vertices is always h, and the y of the co-vertices is always k.
        StringBuilder focusBuilder = LatexFormatter.M(" $$\\small F(h,k+c)=(",
                centerXStringFinal, ",",
                focusYStartString, ") , F'(h,k-c)=(");
        LatexFormatter.V(focusBuilder, centerXStringFinal, ",", focusYEndString, ")$$ $$\\small A(h,k+a)=(");
        LatexFormatter.V(focusBuilder, centerXStringFinal, ",", vertexYStartString, ") , A'(h,k-a)=(");
        LatexFormatter.V(focusBuilder, centerXStringFinal, ",", vertexYEndString, ")$$  $$\\small B(h+b,k)=(");
        LatexFormatter.V(focusBuilder, semiMinorXStartString, ",", centerYStringFinal, ") , B'(h-b,k)=(");
        pointsView.setText(LatexFormatter.F(focusBuilder, semiMinorXEndString, ",", centerYStringFinal, ")$$ "));
        // Sample both halves of the ellipse across [h-b, h+b]
        double[] xPoints = new double[1000];
        double[] upperYPoints = new double[1000];
        double[] lowerYPoints = new double[1000];
        // The first sample is the left co-vertex x = h − b. W and X receive identical arguments
        // and fill the upper and lower arrays, and each later x is derived from the previous one
        // through b with the count 1000 and the width 2b.
        xPoints[0] = semiMinorXEnd;
        upperYPoints[0] = LatexFormatter.W(xPoints[0], centerX, (xPoints[0] - centerX) * aTermSquared,
                bTermSquared, aTermSquared, centerY);
        lowerYPoints[0] = LatexFormatter.X(xPoints[0], centerX, (xPoints[0] - centerX) * aTermSquared,
                bTermSquared, aTermSquared, centerY);
        for (int i = 1; i < 1000; i++) {
            xPoints[i] = LatexFormatter.b(1000.0, bTerm * 2.0, 1000.0, xPoints[i - 1]);
            upperYPoints[i] = LatexFormatter.W(xPoints[i], centerX, (xPoints[i] - centerX) * aTermSquared,
                    bTermSquared, aTermSquared, centerY);
            lowerYPoints[i] = LatexFormatter.X(xPoints[i], centerX, (xPoints[i] - centerX) * aTermSquared,
                    bTermSquared, aTermSquared, centerY);
        }
        // The last lower sample is replaced by the last upper one, so both series end at the same
        // point.
        lowerYPoints[999] = upperYPoints[999];
        // The larger of |h| and |k|.
        double maxAxisValue = 0;
        if (Math.abs(centerX) >= Math.abs(centerY)) {
            maxAxisValue = Math.abs(centerX);
        }
        if (Math.abs(centerY) > Math.abs(centerX)) {
            maxAxisValue = Math.abs(centerY);
        }
        if (Math.abs(centerX) == 0 && Math.abs(centerY) == 0) {
            maxAxisValue = 0;
        }
        // Viewport bounds depend on the signs of the center coordinates
        double xAxisMin = 0;
        double yAxisMin = 0;
        double xAxisMax = 0;
        double yAxisMax = 0;
        if (centerX > 0) {
            double margin = aTerm * 1.4;
            xAxisMin = aTerm * -1.4;
            xAxisMax = maxAxisValue + margin;
            if (centerY > 0) {
                yAxisMin = xAxisMin;
                yAxisMax = xAxisMax;
            }
            if (0 > centerY) {
                yAxisMin = -maxAxisValue - margin;
                yAxisMax = margin;
            }
            if (0 == centerY) {
                yAxisMin = maxAxisValue * -0.5 - margin;
                yAxisMax = maxAxisValue * 0.5 + margin;
            }
        }
        // For negative h, xAxisMax doubles as the 1.4a margin, so the bounds mirror the positive
        // case: h=−1, k=−2, a=3 gives both axes from −6.2 to 4.2.
        if (0 > centerX) {
            xAxisMax = aTerm * 1.4;
            xAxisMin = -maxAxisValue - xAxisMax;
            if (centerY > 0) {
                yAxisMin = aTerm * -1.4;
                yAxisMax = maxAxisValue + xAxisMax;
            }
            if (0 > centerY) {
                yAxisMin = xAxisMin;
                yAxisMax = xAxisMax;
            }
            if (0 == centerY) {
                yAxisMin = maxAxisValue * -0.5 - xAxisMax;
                yAxisMax = maxAxisValue * 0.5 + xAxisMax;
            }
        }
        // A zero h gives a symmetric x range of ±(0.5 times the larger coordinate plus 1.4a).
        if (0 == centerX) {
            double margin = 1.4 * aTerm;
            xAxisMin = -0.5 * maxAxisValue - margin;
            xAxisMax = 0.5 * maxAxisValue + margin;
            if (centerY > 0) {
                yAxisMin = aTerm * -1.4;
                yAxisMax = maxAxisValue + margin;
            }
            if (0 > centerY) {
                yAxisMin = -maxAxisValue - margin;
                yAxisMax = margin;
            }
            if (0 == centerY) {
                yAxisMin = xAxisMin;
                yAxisMax = xAxisMax;
            }
        }
        GraphView graph = (GraphView) findViewById(R.id.graph);
        // Each half is appended point by point in array order with scrollToEnd true. The limit of
        // 1000000 points is far above the 1000 samples, so none are dropped.
        BaseSeries upperSeries = new LineGraphSeries<>(new DataPoint[0]);
        for (int i = 0; i < 1000; i++) {
            upperSeries.appendData(new DataPoint(xPoints[i], upperYPoints[i]), true, 1000000);
        }
        graph.addSeries(upperSeries);
        BaseSeries lowerSeries = new LineGraphSeries<>(new DataPoint[0]);
        for (int i = 0; i < 1000; i++) {
            lowerSeries.appendData(new DataPoint(xPoints[i], lowerYPoints[i]), true, 1000000);
        }
        graph.addSeries(lowerSeries);
        // Single points are drawn as two identical DataPoints, so the center, origin and foci show
        // only through their data point markers: radius 10 for the origin, radius 20 and green for
        // the foci.
        LineGraphSeries centerSeries = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(centerX, centerY),
                new DataPoint(centerX, centerY)
        });
        graph.addSeries(centerSeries);
        LineGraphSeries originSeries = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(0.0, 0.0),
                new DataPoint(0.0, 0.0)
        });
        graph.addSeries(originSeries);
        originSeries.setDrawDataPoints(true);
        originSeries.setDataPointsRadius(10.0F);
        LineGraphSeries upperFocusSeries = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(centerX, focusYStart),
                new DataPoint(centerX, focusYStart)
        });
        graph.addSeries(upperFocusSeries);
        upperFocusSeries.setDrawDataPoints(true);
        upperFocusSeries.setDataPointsRadius(20.0F);
        upperFocusSeries.setColor(Color.GREEN);
        // Adds the lower focus and applies the viewport bounds
        LatexFormatter.o(LatexFormatter.p(LatexFormatter.l(graph,
                new LineGraphSeries<>(new DataPoint[]{
                        new DataPoint(centerX, focusYEnd),
                        new DataPoint(centerX, focusYEnd)
                }), true, 20.0F, Color.GREEN), true, graph, xAxisMin), xAxisMax, graph, true).setMinY(yAxisMin);
        LatexFormatter.O(graph, yAxisMax, centerSeries, true);
        centerSeries.setDataPointsRadius(20.0F);
    }

    @Override
    public void onStart() {
        super.onStart();
        // On a fresh launch onStart and then onResume both call loadAd, so two delayed requests
        // can be scheduled when an ad is already loaded.
        loadAd();
    }


    @Override
    public void onResume() {
        super.onResume();
        loadAd();
    }

    // Number of digits after the decimal point in the number's text
    public int decimalPlaces(Double number) {
        // Takes a boxed Double, so each double argument at the call sites is autoboxed; callers
        // compare the result only with 3 or 0.
        String text = String.valueOf(number);
        return LatexFormatter.e(text, -1) - text.indexOf('.');
    }

    public int gcd(int a, int b) {
        // Euclid by recursion: gcd(25, 100) calls gcd(100, 25) and then gcd(25, 0), returning 25.
        // With negative inputs the result may be negative, because % keeps the dividend's sign.
        if (b == 0) {
            return a;
        } else {
            return gcd(b, a % b);
        }
    }

    // The long coefficients' gcd calls reach ExactFractions.gcd through this overload.
    private long gcd(long a, long b) {
        return ExactFractions.gcd(a, b);
    }

    // When an interstitial is loaded, requests a new one after a random 5-7 s delay
    public final void loadAd() {
        Random random = new Random();
        // When no ad is loaded nothing is scheduled. The Handler binds to the calling thread,
        // which is the main thread for lifecycle and listener calls, and nextInt(2000) + 5000
        // gives a delay of 5000 to 6999 ms.
        if (interstitialAd.isLoaded()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The request is built through i and sent on the activity's current
                    // interstitial when the delay ends, which may be after the activity has left
                    // the screen.
                    AdRequest adRequest2 = LatexFormatter.i(ElipseCasoDosResultado1.this.interstitialAd);

                    ElipseCasoDosResultado1.this.interstitialAd.loadAd(adRequest2);
                }
            }, random.nextInt(2000) + 5000);
        }
    }
}
