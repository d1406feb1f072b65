/*
 * Shows the worked solution for an ellipse given its center and two semi-axes, read as text from
 * the launching Intent. onCreate parses each entry into an integer fraction with parseFraction,
 * then renders four LaTeX views: the standard equation, the integer general form, c and e, and the
 * foci and vertices. It then plots the curve on a GraphView with dots for the center, the origin
 * and both foci. The general form is computed exactly with BigInteger and reduced by gcd, while
 * the displayed numbers come from doubles whose text is chosen by countDecimals. An interstitial
 * ad is loaded in onCreate, and reloadAd reschedules it from onStart, onResume and the ad's close
 * event through the shared interstitialAd field.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import io.github.kexanie.library.MathView;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.Random;

import com.syvatia.conics.util.ExactFractions;
import com.syvatia.conics.util.LatexFormatter;
import com.jjoe64.graphview.series.BaseSeries;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

/**
 * Every computation runs once in onCreate; the only state kept after it is the three fields below.
 */
public class ElipseCasoUnoResultado1 extends AppCompatActivity {
    public Button backButton;
    /**
     * Created and first loaded in onCreate; Android runs onCreate before onStart and onResume, so
     * reloadAd always finds it assigned.
     */
    public InterstitialAd interstitialAd;
    /**
     * Shows the four input strings exactly as typed, not the parsed fractions.
     */
    public TextView dataLabel;

    // Turns a fraction or decimal text into {numerator, denominator}, reduced by the gcd
    public int[] parseFraction(String value)
    {
        // Result slot; the slash branch fills it directly, and the decimal branch replaces it with
        // the array returned by the recursive call.
        int[] da = new int[2];
        if(value.contains("/"))
        {
            // Only the first two pieces are read, and each must be plain integer text or
            // Integer.parseInt throws NumberFormatException; "3/4" gives {3, 4} as written.
            String values [] = value.split("/");
            da[0]= Integer.parseInt(values[0]);
            da[1]= Integer.parseInt(values[1]);
        }
        else
        {
            if(value.contains(","))
            {
                // Both comma and dot decimal separators are accepted, so "0,5" is handled as
                // "0.5".
                value = value.replace(',','.');
            }
            double decimalNumber = Double.parseDouble(value);
            // Number of digits after the '.', where 46 is the char code of '.'. For "0.25" this is
            // 4-1-1 = 2. For "3" indexOf gives -1, so length is 0 and "3" becomes 3 over 1,
            // which reduces to 3/1.
            int length = value.contains(".") ? value.length() - 1 - value.indexOf('.') : 0;
            double num_probar = decimalNumber;
            int den_probar = 1;

            // Scales the numerator and denominator by ten once per decimal digit: "0.25" gives
            // 25.0 over 100.
            for (int it = 0; it < length; it++)
            {
                num_probar *= 10;
                den_probar *= 10;
            }
            // Rounding removes the small binary error that repeated multiplication by ten can
            // leave, so the integer matches the typed digits.
            int num_actual = (int)Math.round(num_probar);
            int den_actual = den_probar;
            // 25/100 has a gcd of 25, giving "1/4", which the recursive call returns as {1, 4}
            // through the slash branch.
            int max = gcd( num_actual,den_actual);
            num_actual /= max;
            den_actual /= max;
            da = parseFraction(num_actual+"/"+den_actual);
        }
        return da;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elipse_caso_uno_resultado1);
        getSupportActionBar().hide();
        interstitialAd = new InterstitialAd(this);
        AdRequest adRequest = LatexFormatter.initAdRequest(interstitialAd, "ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(adRequest);
        // onAdClosed is what keeps ads cycling, because each closed ad calls reloadAd; the load
        // and failure callbacks do nothing.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                reloadAd();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLoaded() {
            }

        });
        backButton = (Button) findViewById(R.id.btnatras);
        // Opens MainActivity with a new Intent on each tap rather than finishing this screen.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent2 = new Intent(ElipseCasoUnoResultado1.this,MainActivity.class);
                startActivity(intent2);
            }
        });

        dataLabel = (TextView) findViewById(R.id.textView0);
        TextView cLabel = (TextView) findViewById(R.id.textView1);
        TextView PB = (TextView) findViewById(R.id.textView2);
        TextView MN = (TextView) findViewById(R.id.textView3);
        // Expects at least four strings, in the order center x, center y, first semi-axis and
        // second semi-axis, matching the text later built for dataLabel; a missing Bundle or key
        // makes parsing fail with an exception.
        String data [] = (getIntent().getExtras()).getStringArray("key");
        int[] h_var, k_var, a_var, b_var;
        h_var = parseFraction(data[0]);
        k_var = parseFraction(data[1]);
        a_var = parseFraction(data[2]);
        b_var = parseFraction(data[3]);

        int numerator_h = h_var[0];
        int denominator_h = h_var[1];
        int numerator_k = k_var[0];
        int denominator_k = k_var[1];
        int numerator_a = a_var[0];
        int denominator_a = a_var[1];
        int numerator_b = b_var[0];
        int denominator_b = b_var[1];


        // Despite their names, a and b end up used as the center coordinates h and k, and asquare
        // and bsquare as the semi-axes, as the plotted DataPoint(a, b) and the labels F(h+c,k) and
        // B(h,k+b) show. asqrt and bsqrt are built from the squared fractions and serve as the
        // standard form's denominators.
        double a = LatexFormatter.deviation(numerator_h, denominator_h, numerator_h, denominator_h);
        double b = LatexFormatter.deviation(numerator_k, denominator_k, numerator_k, denominator_k);
        double asquare = LatexFormatter.deviation(numerator_a, denominator_a, numerator_a, denominator_a);
        double bsquare = LatexFormatter.deviation(numerator_b, denominator_b, numerator_b, denominator_b);
        double asqrt = LatexFormatter.deviation(numerator_a * numerator_a, denominator_a * denominator_a, numerator_a * numerator_a, denominator_a * denominator_a);
        double bsqrt = LatexFormatter.deviation(numerator_b * numerator_b, denominator_b * denominator_b, numerator_b * numerator_b, denominator_b * denominator_b);

        DecimalFormat df = new DecimalFormat("0.000");
        String writeoutA = "";
        String writeoutB = "";
        StringBuilder stringBuilder;
        StringBuilder stringBuilder2;

        // The sign is flipped because the standard form writes x minus the center: a positive
        // center gets "-", and a zero or negative one gets "+".
        if (a > 0)
            stringBuilder = LatexFormatter.newBuilder("-");
        else
            stringBuilder = LatexFormatter.newBuilder("+");
        writeoutA = LatexFormatter.formatSigned(a , stringBuilder);
        stringBuilder2 = new StringBuilder();
        if (b > 0)
            stringBuilder2.append("-");
        else
            stringBuilder2.append("+");
        writeoutB = LatexFormatter.formatSigned(b, stringBuilder2);
        // A count above 3 switches to the fixed "0.000" pattern, so a center of 1/3 is shown
        // rounded to three places instead of its full double text.
        if(countDecimals(a)>3) {
            if(a>0)
                stringBuilder = LatexFormatter.newBuilder("-");
            else
                stringBuilder = LatexFormatter.newBuilder("+");
            writeoutA = LatexFormatter.formatDecimal(a, df, stringBuilder);
        }
        if(countDecimals(b)>3) {
            if(b>0)
                stringBuilder2 = LatexFormatter.newBuilder("-");
            else
                stringBuilder2 = LatexFormatter.newBuilder("+");
            writeoutB = LatexFormatter.formatDecimal(b, df, stringBuilder2);
        }
        StringBuilder stringBuilder3 = LatexFormatter.appendAbsolute(asquare, LatexFormatter.newBuilder(""), "");
        stringBuilder3.append(Math.abs(bsquare));
        stringBuilder3.toString();

        if(countDecimals(asquare)>3) {
            stringBuilder3 = LatexFormatter.newBuilder("");
            LatexFormatter.formatNumber(asquare, df, stringBuilder3);
        }

        if(countDecimals(bsquare)>3) {
            stringBuilder3 = LatexFormatter.newBuilder("");
            LatexFormatter.formatNumber(bsquare, df, stringBuilder3);
        }

        if (countDecimals(asquare) == 0) {
            stringBuilder3 = LatexFormatter.newBuilder("");
            stringBuilder3.append((int)Math.abs(asquare));
            stringBuilder3.toString();
        }
        if (countDecimals(asquare) == 0) {
            stringBuilder3 = LatexFormatter.newBuilder("");
            stringBuilder3.append((int)Math.abs(asquare));
            stringBuilder3.toString();
        }
        // Denominators start from signed text, switch to the three-place form when they carry more
        // than three decimals, and switch to integer text when whole.
        String writeoutCsqrt = LatexFormatter.formatSigned(asqrt, LatexFormatter.newBuilder(""));
        String writeoutDsqrt = LatexFormatter.formatSigned(bsqrt, LatexFormatter.newBuilder(""));
        if (countDecimals(asqrt) > 3){
            stringBuilder3 = LatexFormatter.newBuilder("");
            writeoutCsqrt = LatexFormatter.formatDecimal(asqrt, df, stringBuilder3);}
        if (countDecimals(bsqrt) > 3){
            stringBuilder3 = LatexFormatter.newBuilder("");
            writeoutDsqrt = LatexFormatter.formatDecimal(bsqrt, df, stringBuilder3);}
        // When this check passes, the integer value with the flipped sign replaces the text, so a
        // center x of 2 gives "-2" and the numerator reads (x-2).
        if (LatexFormatter.mod(a,Math.abs(a)) == 0){
            if (a>0)
                writeoutA = LatexFormatter.newBuilder("-").append((int)Math.abs(a)).toString();
            else
                writeoutA = LatexFormatter.newBuilder("+").append((int)Math.abs(a)).toString();
        }
        if (LatexFormatter.mod(b,Math.abs(b)) == 0){
            if (b>0)
                writeoutB = LatexFormatter.newBuilder("-").append((int)Math.abs(b)).toString();
            else
                writeoutB = LatexFormatter.newBuilder("+").append((int)Math.abs(b)).toString();
        }
        // A whole denominator such as 9.0 is written as "9" rather than the double's "9.0".
        if (asqrt-Math.floor(asqrt) == 0){
            stringBuilder3 = LatexFormatter.newBuilder("");
            writeoutCsqrt =  (stringBuilder3.append((int)Math.abs(asqrt))).toString();
        }
        if (bsqrt-Math.floor(bsqrt) == 0){
            stringBuilder3 = LatexFormatter.newBuilder("");
            writeoutDsqrt =  (stringBuilder3.append((int)Math.abs(bsqrt))).toString();
        }
        MathView formula1 = (MathView) this.findViewById(R.id.tv1);
        MathView formula2 = (MathView) this.findViewById(R.id.tv2);
        MathView formula3 = (MathView) this.findViewById(R.id.tv3);
        MathView formula4 = (MathView) this.findViewById(R.id.tv4);
        // Exactly one of the four branches runs; a zero center coordinate drops the parentheses
        // and the shift, so center (0, 2) gives x^2 over the first denominator plus (y-2)^2 over
        // the second.
        if (a!= 0 && b!= 0){
            formula1.setText(LatexFormatter.buildString(LatexFormatter.newLatexBuilder("$$\\frac{(x",writeoutA,")^2}{",writeoutCsqrt,"}+\\frac{(y"),writeoutB,")^2}{",writeoutDsqrt,"}=1$$"));}
        if (a != 0 && b == 0){
            LatexFormatter.setLatexText(LatexFormatter.newLatexBuilder("$$\\frac{(x",writeoutA,")^2}{",writeoutCsqrt,"}+\\frac{y^2}{"),writeoutDsqrt,"}=1$$",formula1);}
        if (a == 0 && b != 0){
            LatexFormatter.setLatexText(LatexFormatter.newLatexBuilder("$$\\frac{x^2}{",writeoutCsqrt,"}+\\frac{(y",writeoutB,")^2}{"),writeoutDsqrt,"}=1$$",formula1);}
        if (a==0 && b==0){
            formula1.setText(LatexFormatter.D("$$\\frac{x^2}{",writeoutCsqrt,"}+\\frac{y^2}{",writeoutDsqrt,"}=1$$"));
        }
        // Integer coefficients of the general form of the equation
        int numerator_a2 = numerator_a*numerator_a;
        // Clearing fractions multiplies the standard form by na^2 nb^2 dh^2 dk^2, which makes
        // every coefficient an integer product of these squares; the int squares stay exact only
        // while each part is at most 46340 in magnitude.
        int denominator_a2 = denominator_a*denominator_a;
        int numerator_b2 = numerator_b*numerator_b;
        int denominator_b2 = denominator_b*denominator_b;
        int denominator_h2 = denominator_h*denominator_h;
        int denominator_k2 = denominator_k*denominator_k;
        // The products are taken exactly and divided by their gcd before they are kept as long.
        BigInteger bigX2 = ExactFractions.product(denominator_a2, denominator_h2, denominator_k2, numerator_b2);
        // The cast comes before the multiplication, so the int product cannot wrap before it is
        // widened.
        long denominator_bh2 = (long) denominator_b2*denominator_h2;
        BigInteger bigY2 = ExactFractions.product(denominator_bh2, denominator_k2, numerator_a2);
        BigInteger bigX = ExactFractions.product(denominator_a2, -2, denominator_h, denominator_k2, numerator_b2, numerator_h);
        BigInteger bigY = ExactFractions.product(denominator_b2, -2, denominator_h2, denominator_k, numerator_a2, numerator_k);
        // The constant is the k^2 and h^2 contributions minus the cleared 1. For center (1, 2)
        // with semi-axes 3 and 2, the five values are 4, 9, -8, -36 and 36+4-36=4.
        BigInteger bigConstant = ExactFractions.product(denominator_bh2, numerator_a2, numerator_k, numerator_k)
                .add(ExactFractions.product(denominator_a2, denominator_k2, numerator_b2, numerator_h, numerator_h))
                .subtract(ExactFractions.product(denominator_h2, denominator_k2, numerator_a2, numerator_b2));
        // BigInteger.gcd is never negative, so dividing keeps each coefficient's sign, and zero
        // coefficients leave the gcd unchanged; longValue keeps only the low 64 bits of a quotient
        // that is out of range.
        BigInteger common = bigX2.gcd(bigY2).gcd(bigX).gcd(bigY).gcd(bigConstant);
        long x2_coefficient = bigX2.divide(common).longValue();
        long xy2_coefficient = bigY2.divide(common).longValue();
        long x_coefficient = bigX.divide(common).longValue();
        long y_coefficient = bigY.divide(common).longValue();
        long absq_coefficient = bigConstant.divide(common).longValue();
        long greatest_common_denominator = 1;

        // Zero linear terms are left out of this gcd, and Math.abs keeps each coefficient's sign
        // when they are divided below.
        if(x_coefficient!=0 && y_coefficient!=0){
            greatest_common_denominator = Math.abs(gcd(gcd(gcd(gcd(x2_coefficient,xy2_coefficient), x_coefficient), y_coefficient), absq_coefficient));//Greatest common divisor of the five coefficients
        }
        if (x_coefficient!=0 && y_coefficient==0){
            greatest_common_denominator = Math.abs(gcd(gcd(gcd(x2_coefficient,xy2_coefficient), x_coefficient), absq_coefficient));}
        if (x_coefficient==0 && y_coefficient!=0){
            greatest_common_denominator = Math.abs(gcd(gcd(gcd(x2_coefficient,xy2_coefficient), y_coefficient), absq_coefficient));}
        if (x_coefficient==0 && y_coefficient==0){
            greatest_common_denominator = Math.abs(gcd(gcd(x2_coefficient,xy2_coefficient), absq_coefficient));
        }
        x2_coefficient = x2_coefficient/greatest_common_denominator;
        xy2_coefficient = xy2_coefficient/greatest_common_denominator;
        x_coefficient = x_coefficient/greatest_common_denominator;
        y_coefficient = y_coefficient/greatest_common_denominator;
        absq_coefficient = absq_coefficient/greatest_common_denominator;
        String X2 = "", Y2 = "";

        // A coefficient of exactly 1 is left empty so the text shows x^2 instead of 1x^2; -1 is
        // still written out.
        if(x2_coefficient != 1)
            X2 = "" + x2_coefficient;
        if(xy2_coefficient != 1)
            Y2 = "" + xy2_coefficient;
        StringBuilder Xbuilder;
        StringBuilder Ybuilder;
        String X, Y, ABSQ;
        // Positive linear terms and a positive constant get an explicit "+"; negative values bring
        // their own "-", and zero gets no sign.
        if(x_coefficient>0){
            Xbuilder = LatexFormatter.newBuilder("+");
        }
        else{
            Xbuilder = LatexFormatter.newBuilder("");
        }
        X = Xbuilder.append(x_coefficient).toString();
        if(y_coefficient>0){
            Ybuilder = new StringBuilder();
            Ybuilder.append("+");
        }
        else{
            Ybuilder = new StringBuilder();
            Ybuilder.append("");
        }
        Y = Ybuilder.append(y_coefficient).toString();
        if(absq_coefficient>0){
            ABSQ = "+" + absq_coefficient;}
        else{
            ABSQ = "" + absq_coefficient;}
        // Branches follow the center: a zero coordinate leaves its linear term out, and a zero
        // constant drops ABSQ. The example above renders as 4x^2+9y^2-8x-36y+4=0.
        if (a!=0 && b!=0){
            if(absq_coefficient!=0){
                StringBuilder stringBuilder1 = LatexFormatter.newLatexBuilder("$$",X2,"x^2+",Y2,"y^2");
                LatexFormatter.appendParts(stringBuilder1,X,"x",Y,"y");
                LatexFormatter.setLatexText(stringBuilder1, ABSQ, "=0$$", formula2);}
            else{
                formula2.setText((LatexFormatter.buildString(LatexFormatter.newLatexBuilder("$$",X2,"x^2+",Y2,"y^2"),X,"x",Y,"y=0$$")));}}
        if (a==0 && b!=0){
            StringBuilder stringBuilder1 = new StringBuilder();
            LatexFormatter.appendParts(stringBuilder1,"$$",X2,"x^2+",Y2);
            if(absq_coefficient!=0){
                LatexFormatter.appendParts(stringBuilder1,"y^2",Y,"y",ABSQ);
                stringBuilder1.append("=0$$");}
            else{
                LatexFormatter.appendThreeParts(stringBuilder1,"y^2",Y,"y=0$$");}
            formula2.setText(stringBuilder1.toString());}
        if (a!=0 && b==0){
            StringBuilder stringBuilder1 = new StringBuilder();
            LatexFormatter.appendParts(stringBuilder1,"$$",X2,"x^2+",Y2);
            if(absq_coefficient!=0){
                LatexFormatter.appendParts(stringBuilder1,"y^2",X,"x",ABSQ);
                stringBuilder1.append("=0$$");}
            else{
                LatexFormatter.appendThreeParts(stringBuilder1,"y^2",X,"x=0$$");}
            formula2.setText(stringBuilder1.toString());}
        if (a==0 && b==0){
            if(absq_coefficient!=0){
                formula2.setText(LatexFormatter.buildEquation(LatexFormatter.newLatexBuilder("$$",X2,"x^2+",Y2,"y^2"), ABSQ, "=0$$"));}
            else{
                formula2.setText("$$maaaaaal$$");
            }
        }
        // a_squared and b_squared are the squares of the semi-axes, so c is the focal distance:
        // semi-axes 5 and 3 give c = 4 and e = 4/5 = 0.8. If the second semi-axis is longer, the
        // argument is negative and Math.sqrt returns NaN.
        double a_squared = asquare*asquare;
        double b_squared = bsquare*bsquare;
        double c = Math.sqrt(a_squared - b_squared);
        String strc =  LatexFormatter.formatSigned(c, LatexFormatter.newBuilder(""));
        if(countDecimals(c)>3) {
            strc = LatexFormatter.formatDecimal(c, df, LatexFormatter.newBuilder(""));}
        double e = c/asquare;
        String stre = LatexFormatter.formatCoefficient("", e);
        if(countDecimals(e)>3) {
            stre = LatexFormatter.formatDecimal(e, df, LatexFormatter.newBuilder(""));}
        if (LatexFormatter.mod(c,Math.abs(c)) == 0)
            strc = LatexFormatter.newBuilder("").append((int)Math.abs(c)).toString();
        formula3.setText(LatexFormatter.D("$$c=\\sqrt{a^2-b^2}=",strc," , e=",stre,"$$"));
        // Foci and vertices lie on the horizontal and vertical lines through the center: center
        // (1, 2) with semi-axes 5 and 3 gives F(5,2), F'(-3,2), A(6,2), A'(-4,2), B(1,5) and
        // B'(1,-1).
        double fx_ax = a + c;
        double fx_xa = a - c;
        double ax_ax = a + asquare;
        double ax_xa = a - asquare;
        double x_ab = b + bsquare;
        double x_ba = b - bsquare;
        String swfx_ax = LatexFormatter.formatSigned(fx_ax, LatexFormatter.newBuilder(""));
        String swfx_xa = LatexFormatter.formatSigned(fx_xa, LatexFormatter.newBuilder(""));
        String swax_ax = LatexFormatter.formatSigned(ax_ax, LatexFormatter.newBuilder(""));
        String swax_xa = LatexFormatter.formatSigned(ax_xa, LatexFormatter.newBuilder(""));
        String swx_ab = LatexFormatter.formatSigned(x_ab, LatexFormatter.newBuilder(""));
        String swx_ba = LatexFormatter.formatSigned(x_ba, LatexFormatter.newBuilder(""));
        String swfx_aa = LatexFormatter.formatSigned(a, LatexFormatter.newBuilder(""));
        String swfx_ab = LatexFormatter.formatSigned(b, LatexFormatter.newBuilder(""));
        // Each coordinate follows the same rule as the equation terms, so more than three decimals
        // switches it to the three-place pattern.
        if(countDecimals(fx_ax)>3)
            swfx_ax = LatexFormatter.formatDecimal(fx_ax, df, LatexFormatter.newBuilder(""));
        if(countDecimals(fx_xa)>3)
            swfx_xa = LatexFormatter.formatDecimal(fx_xa, df, LatexFormatter.newBuilder(""));
        if(countDecimals(ax_ax)>3)
            swax_ax = LatexFormatter.formatDecimal(ax_ax, df, LatexFormatter.newBuilder(""));
        if(countDecimals(ax_xa)>3)
            swax_xa = LatexFormatter.formatDecimal(ax_xa, df, LatexFormatter.newBuilder(""));
        if(countDecimals(x_ab)>3)
            swx_ab = LatexFormatter.formatDecimal(x_ab, df, LatexFormatter.newBuilder(""));
        if(countDecimals(x_ba)>3)
            swx_ba = LatexFormatter.formatDecimal(x_ba, df, LatexFormatter.newBuilder(""));
        if(countDecimals(a)>3)
            swfx_aa = LatexFormatter.formatDecimal(a, df, LatexFormatter.newBuilder(""));
        if(countDecimals(b)>3)
            swfx_ab = LatexFormatter.formatDecimal(b, df, LatexFormatter.newBuilder(""));
        // q and r write the absolute value, so a negative coordinate gets its "-" back here.
        if (fx_ax < 0) swfx_ax = "-" + swfx_ax;
        if (fx_xa < 0) swfx_xa = "-" + swfx_xa;
        if (ax_ax < 0) swax_ax = "-" + swax_ax;
        if (ax_xa < 0) swax_xa = "-" + swax_xa;
        if (x_ab < 0) swx_ab = "-" + swx_ab;
        if (x_ba < 0) swx_ba = "-" + swx_ba;
        if (a < 0) swfx_aa = "-" + swfx_aa;
        if (b < 0) swfx_ab = "-" + swfx_ab;
        // Whole-number coordinates are rewritten as integers whose sign comes from the value
        // itself, replacing both the text and the sign prefix set above.
        if (LatexFormatter.mod(fx_ax,Math.abs(fx_ax)) == 0){
            if (fx_ax>0)
                swfx_ax = LatexFormatter.newBuilder("").append((int)Math.abs(fx_ax)).toString();
            else
                swfx_ax = LatexFormatter.newBuilder("-").append((int)Math.abs(fx_ax)).toString();
        }
        if (LatexFormatter.mod(fx_xa,Math.abs(fx_xa)) == 0){
            if (fx_xa>0)
                swfx_xa = LatexFormatter.newBuilder("").append((int)Math.abs(fx_xa)).toString();
            else
                swfx_xa = LatexFormatter.newBuilder("-").append((int)Math.abs(fx_xa)).toString();
        }
        if (LatexFormatter.mod(ax_ax,Math.abs(ax_ax)) == 0){
            if (ax_ax>0)
                swax_ax = LatexFormatter.newBuilder("").append((int)Math.abs(ax_ax)).toString();
            else
                swax_ax = LatexFormatter.newBuilder("-").append((int)Math.abs(ax_ax)).toString();
        }
        if (LatexFormatter.mod(ax_xa,Math.abs(ax_xa)) == 0){
            if (ax_xa>0)
                swax_xa = LatexFormatter.newBuilder("").append((int)Math.abs(ax_xa)).toString();
            else
                swax_xa = LatexFormatter.newBuilder("-").append((int)Math.abs(ax_xa)).toString();
        }
        if (LatexFormatter.mod(x_ab,Math.abs(x_ab)) == 0){
            if (x_ab>0)
                swx_ab = LatexFormatter.newBuilder("").append((int)Math.abs(x_ab)).toString();
            else
                swx_ab = LatexFormatter.newBuilder("-").append((int)Math.abs(x_ab)).toString();
        }
        if (LatexFormatter.mod(x_ba,Math.abs(x_ba)) == 0){
            if (x_ba>0)
                swx_ba = LatexFormatter.newBuilder("").append((int)Math.abs(x_ba)).toString();
            else
                swx_ba = LatexFormatter.newBuilder("-").append((int)Math.abs(x_ba)).toString();
        }
        // For the center coordinates, the negative case appends the signed int directly, which
        // gives the same "-n" text as the other coordinates.
        if (LatexFormatter.mod(a,Math.abs(a)) == 0){
            if (a>0)
                swfx_aa = LatexFormatter.newBuilder("").append((int)Math.abs(a)).toString();
            else
                swfx_aa = LatexFormatter.newBuilder("").append((int)a).toString();
        }
        if (LatexFormatter.mod(b,Math.abs(b)) == 0){
            if (b>0)
                swfx_ab = LatexFormatter.newBuilder("").append((int)Math.abs(b)).toString();
            else
                swfx_ab = LatexFormatter.newBuilder("").append((int)b).toString();
        }
        // Assembled in the order F, F', A, A', B, B'; the F and A points take the center y, and
        // the B points take the center x.
        stringBuilder3 = LatexFormatter.newLatexBuilder(" $$\\small F(h+c,k)=(",swfx_ax,",",swfx_ab,") , F'(h-c,k)=(");
        LatexFormatter.appendParts(stringBuilder3,swfx_xa,",",swfx_ab,")$$ $$\\small A(h+a,k)=(");
        LatexFormatter.appendParts(stringBuilder3,swax_ax,",",swfx_ab,") , A'(h-a,k)=(");
        LatexFormatter.appendParts(stringBuilder3,swax_xa,",",swfx_ab,")$$  $$\\small B(h,k+b)=(");
        LatexFormatter.appendParts(stringBuilder3,swfx_aa,",",swx_ab,") , B'(h,k-b)=(");
        formula4.setText(LatexFormatter.buildString(stringBuilder3,swfx_aa,",",swx_ba,")$$ "));
        // The raw input strings are echoed, not the parsed fractions, so the user sees exactly
        // what was typed.
        StringBuilder strdata = LatexFormatter.newBuilder("The data are \nC(").append(data[0]).append(";").append(data[1]).append("), a=").append(data[2]).append(" and , b=");
        LatexFormatter.appendLatex(strdata,data[3],dataLabel);
        // The curve is sampled at 1000 x positions; k is a double loop counter, cast to int for
        // each array index.
        int iterations = 1000;
        double k = 0;
        // Lower and upper halves of the curve, sampled from h-a onwards
        double[] x_array = new double[iterations], y1_array = new double[iterations], y2_array = new double[iterations];
        // Sampling starts at the left vertex h-A, and stepX derives each later x from the previous
        // one using the width 2A and the sample count.
        x_array[0] = ax_xa;
        // Both halves get the same arguments: the center, (x-h) times B^2, and the squared
        // semi-axes.
        y1_array[0] = LatexFormatter.yLower(x_array[0], a, (x_array[0] - a) * b_squared, a_squared, b_squared, b);
        y2_array[0] = LatexFormatter.yUpper(x_array[0], a, (x_array[0] - a) * b_squared, a_squared, b_squared, b);
        for (k=1; k<iterations; k++)
        {
            x_array[(int)k] = LatexFormatter.stepX(iterations, 2*asquare, iterations, x_array[(int)k-1]);
            y1_array[(int)k] = LatexFormatter.yLower(x_array[(int)k], a, (x_array[(int)k] - a) * b_squared, a_squared, b_squared, b);
            y2_array[(int)k] = LatexFormatter.yUpper(x_array[(int)k], a, (x_array[(int)k] - a) * b_squared, a_squared, b_squared, b);
        }
        //Joins both halves at the last point
        y2_array[iterations-1] = y1_array[iterations-1];
        //Largest center coordinate, used to size the view
        double range = 0;
        // Center (1, 2) gives a range of 2; center (0, 0) leaves it at 0.
        if(Math.abs(a)>=Math.abs(b))
            range = Math.abs(a);
        if(Math.abs(b)>Math.abs(a))
            range = Math.abs(b);
        if(Math.abs(a)==0 && Math.abs(b)==0)
            range = 0;
        //Viewport bounds from the center position and the semi-axis a
        double x_min = 0 , x_max = 0, y_min = 0, y_max = 0;
        // Each axis gets a margin of 1.4A, widened by range on the side toward the center, so
        // center (1, 2) with A = 5 makes both axes span -7 to 9. A zero coordinate splits range
        // evenly across both sides.
        if(a>0){
            x_min = -1.4*asquare;
            x_max = 1.4*asquare + range;
            if(b>0){
                y_min=x_min;
                y_max=x_max;
            }
            if(0>b){
                y_min = -range - 1.4*asquare;
                y_max = 1.4*asquare;
            }
            if(0==b){
                y_min = -0.5*range - 1.4*asquare;
                y_max = 0.5*range + 1.4*asquare;
            }
        }
        if(0>a){
            x_max = 1.4*asquare;
            x_min = -range - 1.4*asquare;
            if(b>0){
                y_min = -1.4*asquare;
                y_max = range + 1.4*asquare;
            }
            if(0>b){
                y_min=x_min;
                y_max=x_max;
            }
            if(0==b){
                y_min = -0.5*range - 1.4*asquare;
                y_max = 0.5*range + 1.4*asquare;
            }
        }
        if(0==a){
            x_min = -0.5*range - 1.4*asquare;
            x_max = 0.5*range + 1.4*asquare;
            if(b>0){
                y_min = -1.4*asquare;
                y_max = range + 1.4*asquare;
            }
            if(0>b){
                y_min = -range - 1.4*asquare;
                y_max = 1.4*asquare;
            }
            if(0==b){
                y_min=x_min;
                y_max=x_max;
            }
        }
        // The lower and upper halves are added as two series that share the same x samples.
        GraphView graph = (GraphView) findViewById(R.id.graph);
        BaseSeries series = new LineGraphSeries<>(new DataPoint[0]);
        for (k = 0; k<iterations; k++){
            double value1 = (double) x_array[(int)k];
            double value2 = (double) y1_array[(int)k];
            // The last two arguments make the graph scroll to the newest point and cap the series
            // at 1000000 points, far above the 1000 appended.
            series.appendData(new DataPoint(value1, value2), true, 1000000);
        }
        graph.addSeries(series);
        series = new LineGraphSeries<>(new DataPoint[0]);
        for (k = 0; k<iterations; k++){
            double value1 = (double) x_array[(int)k];
            double value2 = (double) y2_array[(int)k];
            series.appendData(new DataPoint(value1, value2), true, 1000000);
        }
        graph.addSeries(series);
        // Each marker is a series of two identical points, so no segment is visible and only its
        // dot shows once point drawing is enabled.
        LineGraphSeries centerSeries = new LineGraphSeries<>(new DataPoint[] {new DataPoint(a, b), new DataPoint(a, b),});
        graph.addSeries(centerSeries);
        // Marks the origin with a smaller dot than the center and foci.
        LineGraphSeries pointSeries = new LineGraphSeries<>(new DataPoint[] {new DataPoint(0.0, 0.0), new DataPoint(0.0, 0.0),});
        graph.addSeries(pointSeries);
        pointSeries.setDrawDataPoints(true);
        pointSeries.setDataPointsRadius(10.0F);
        // The first focus F(h+c, k), drawn in green.
        pointSeries = new LineGraphSeries<>(new DataPoint[] {new DataPoint(fx_ax, b), new DataPoint(fx_ax, b),});
        graph.addSeries(pointSeries);
        pointSeries.setDrawDataPoints(true);
        pointSeries.setDataPointsRadius(20.0F);
        pointSeries.setColor(Color.GREEN);
        // Adds the second focus F'(h-c, k) the same way and passes the computed x_min, x_max and
        // y_min to the graph; y_max and the center series are handled on the next line.
        LatexFormatter.applyMaxX(LatexFormatter.applyMinX(LatexFormatter.addStyledSeries(graph,
                new LineGraphSeries<>(new DataPoint[] {new DataPoint(fx_xa, b), new DataPoint(fx_xa, b),}), true,
                20.0F, Color.GREEN), true, graph, x_min), x_max, graph, true).setMinY(y_min);
        LatexFormatter.applyMaxY(graph, y_max, centerSeries, true);
        centerSeries.setDataPointsRadius(20.0F);
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadAd();
    }

    @Override
    public void onStart() {
        super.onStart();
        reloadAd();
    }

    /**
     * Takes a boxed Double, so the double arguments are autoboxed; String.valueOf writes whole
     * values such as "3.0", and callers compare the result with 0 and with 3.
     */
    public int countDecimals(Double value) {
        String valueString = String.valueOf(value);
        return LatexFormatter.lengthWithOffset(valueString, -1) - valueString.indexOf('.');
    }


    public static final int ZERO = 0;
    /**
     * Euclid's recursion: gcd(25, 100) goes to gcd(100, 25), then gcd(25, 0), giving 25; with
     * Java's remainder, a negative input can give a negative result.
     */
    public int gcd(int a, int b) {
        return (b == ZERO) ? a : gcd(b, a%b);
    }

    // The long coefficients' gcd calls reach ExactFractions.gcd through this overload.
    private long gcd(long a, long b) {
        return ExactFractions.gcd(a, b);
    }

    /**
     * Requests a new interstitial after a random delay of 5 to 7 seconds, but only when
     * interstitialAd.isLoaded() is true. This method runs from onStart, onResume and the ad's onAdClosed()
     * callback, so several requests can be queued at once.
     */
    public final void reloadAd(){
        // The no-argument Handler binds to the calling thread's looper, and every caller here is a
        // main-thread callback; the delay is 5000 + nextInt(2000) ms, so it ranges from 5000 to
        // 6999 ms.
        Random r = new Random();
        if (interstitialAd.isLoaded()){
            final Handler handler = new Handler();
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    AdRequest adRequest = LatexFormatter.buildAdRequest(interstitialAd);
                    interstitialAd.loadAd(adRequest);
                }
            };
            handler.postDelayed(runnable, r.nextInt(2000)+5000);
        }
    }
}
