/*
 * Takes a hyperbola's centre (h, k), semi-axis a and eccentricity e as typed strings, derives c =
 * a*e and b, and shows b, c, the standard and general equations, the asymptotes, foci and vertices
 * as LaTeX, then plots the branches, asymptotes, the 2a-by-2b box and key points. onCreate does
 * all of it: parseFraction turns each input into a numerator and denominator, doubles drive the
 * texts and the plot, and BigInteger products give exact general-form coefficients. The
 * interstitial ad is the only state shared across methods; onCreate creates it, and scheduleAd
 * reloads it when called from the listener, onStart and onResume.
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

public class HiperbolaCasoUnoResultado3 extends AppCompatActivity {

    /**
     * Shows the four input strings exactly as received, before any parsing or rounding.
     */
    public TextView dataLabel;
    public static final int ZERO = 0;
    /**
     * Shared by onCreate, its listener and scheduleAd; Android runs onCreate before onStart and
     * onResume, so the field is set before either calls scheduleAd.
     */
    public InterstitialAd adInterstitial;
    public Button backButton;

    // Converts "p/q" or a decimal number into a reduced {numerator, denominator} pair.
    public int[] parseFraction(String value) {
        int[] arrayFrac = new int[2];

        int numerator, denominator;
        if (value.contains("/"))
        {
            // Only the first two pieces are read; "5/" splits into one piece, so a[1] throws
            // ArrayIndexOutOfBoundsException, and a part that is not an int throws
            // NumberFormatException.
            String[] a = value.split("/");
            numerator = Integer.parseInt(a[0]);
            denominator = Integer.parseInt(a[1]);
            // This pair is returned without reduction or sign change, so "6/4" stays {6, 4} and
            // "1/-2" stays {1, -2}.
            arrayFrac[0]=numerator;
            arrayFrac[1]=denominator;
            return arrayFrac;
        }
        else if (value.contains(","))
        {
            // A decimal comma becomes the point that Double.parseDouble needs, so "2,5" is read as
            // "2.5".
            value = value.replace(',', '.');
        }

        double gfg = Double.parseDouble(value);
        // Counts the digits after the decimal separator. When there is no separator, indexOf
        // returns -1, so "3" gives len 0 and is read as {3, 1}.
        int len = value.contains(".") ? value.length() - 1 - value.indexOf('.') : 0;
        denominator = 1;

        for (int y = 0; y < len; y++)
        {
            // Each digit after the point multiplies both parts by ten until the value is whole:
            // 2.25 becomes 225.0 over 100.
            gfg = gfg * 10;
            denominator = denominator * 10;
        }

        // Math.round absorbs binary error from the repeated multiplication, where 0.1 * 10 need
        // not land exactly on 1.0; the int cast limits numerators to int range.
        numerator = (int)Math.round(gfg);

        // gcd takes its sign from its inputs, so a negative value moves the sign to the
        // denominator: "-0.5" gives -5 over 10, gcd -5, and returns {1, -2}; "2.25" gives gcd 25
        // and {9, 4}.
        int temp = gcd(numerator, denominator);

        // The rebuilt "p/q" string goes through the slash branch, which returns the reduced pair,
        // so the recursion is one level deep.
        return parseFraction((numerator / temp) + "/" + (denominator / temp));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.hiperbola_caso_uno_resultado3);

        getSupportActionBar().hide();

        adInterstitial = new InterstitialAd(this);
        // loadAd starts fetching before the listener below is attached.
        AdRequest adRequest = LatexFormatter.createAdRequest(adInterstitial, "ca-app-pub-0000000000000000/0000000000");
        adInterstitial.loadAd(adRequest);
        // Each close of the interstitial asks scheduleAd for a later reload; load success and
        // failure are ignored.
        adInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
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
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity is started on top of this screen; this activity is not finished, so
                // it stays in the back stack.
                Intent intent = new Intent(HiperbolaCasoUnoResultado3.this, MainActivity.class);
                startActivity(intent);
            }
        });

        dataLabel = (TextView)findViewById(R.id.textView0);
        TextView errorText= (TextView)findViewById(R.id.textView1);
        TextView text= (TextView)findViewById(R.id.textView2);
        TextView text2=(TextView) findViewById(R.id.textView3);

        // The launching intent must carry a "key" String array with at least four entries, in the
        // order centre x, centre y, a, e; missing extras throw NullPointerException on the next
        // line.
        Bundle extras = this.getIntent().getExtras();
        String[] valor = extras.getStringArray("key");

        String centrex= valor[0];
        String centrey=valor[1];
        String valAreal= valor[2];
        String valAreai=valor[3];

        // Each input becomes an exact numerator and denominator; the pairs feed both the
        // BigInteger general form and the double values below.
        int[] h=parseFraction(centrex);
        int[] k=parseFraction(centrey);
        int[] a=parseFraction(valAreal);
        int[] b2=parseFraction(valAreai);

        int  hnum = h[0];
        int  hdenom = h[1];
        int  knum = k[0];
        int  kdenom = k[1];
        int  anum = a[0];
        int  adenom = a[1];
        int  b2num  = b2[0];
        int  b2denom = b2[1];


        // hVal, kVal, aVal and eVal are the doubles that every displayed number and plot point
        // comes from; the fourth input acts as the eccentricity, as c = a*e below shows.
        double  hVal=LatexFormatter.distance(hnum,hdenom,hnum,hdenom);

        double  kVal=LatexFormatter.distance(knum,kdenom,knum,kdenom);

        double  aVal=LatexFormatter.distance(anum,adenom,anum,adenom);

        double  eVal=LatexFormatter.distance(b2num,b2denom,b2num,b2denom);

        // cnum over cdenom is a squared as a fraction, so a = 3/2 gives 9/4; fc2 built from them
        // is the a^2 written under the x term.
        int cnum=anum*anum;
        double c2_f=cnum;
        int cdenom=adenom*adenom;
        double c2_den=cdenom;
        double fc2=LatexFormatter.distance(c2_f, c2_den, c2_f, c2_den);

        // c = a*e and b = sqrt(c^2 - a^2)
        double aux = aVal * eVal;
        double aux2 = aux * aux;
        double aux3 = aVal * aVal;
        double bcuadrada = aux2 - aux3;
        // Example a = 2, e = 1.5: c = 3, b^2 = 9 - 4 = 5, b ≈ 2.236. For e below 1 the difference
        // is negative and Math.sqrt gives NaN, which reaches b, the asymptote slope and the plot
        // points; e = 1 gives b = 0.
        double b = Math.sqrt(bcuadrada);
        // fc2_den is b squared back from the root, so it can differ from c^2 - a^2 in the last
        // bits: sqrt(5) * sqrt(5) is 5.000000000000001, which has more than three decimals and
        // takes the three-decimal path below, not the whole-number one.
        double fc2_den= b*b;


        // The pattern 0.000 writes every value it formats with exactly three decimals.
        DecimalFormat df = new DecimalFormat("0.000");
        // The sign before h is the opposite of h, since the term reads (x - h): h = 3 gives a "-"
        // prefix for (x-3), and h = -2 a "+" prefix for (x+2).
        String txtdig= LatexFormatter.formatValue(hVal, (hVal > 0 ? LatexFormatter.newBuilder("-"):LatexFormatter.newBuilder("+")));
        StringBuilder signK = new StringBuilder();
        if (kVal > 0) {
            signK.append("-");
        } else {
            signK.append("+");
        }
        String txtdig2 = LatexFormatter.formatValue(kVal, signK);


        // Values whose string form has more than three digits after the point switch to the
        // three-decimal form; shorter ones such as 2.5 keep their plain text.
        int var=(decimalPlaces(hVal));


        if (var>3){
            txtdig = LatexFormatter.formatDecimal(hVal, df, (hVal > 0 ? LatexFormatter.newBuilder("-"):LatexFormatter.newBuilder("+")));
        }
        if (decimalPlaces(kVal)>3){
            txtdig2 = LatexFormatter.formatDecimal(kVal, df, (kVal > 0 ? LatexFormatter.newBuilder("-"):LatexFormatter.newBuilder("+")));
        }

        String txtdig3 = LatexFormatter.formatValue(b, LatexFormatter.appendNumber(aVal, LatexFormatter.newBuilder(""), ""));

        if (decimalPlaces(aVal)>3){
            LatexFormatter.formatDecimalInPlace(aVal, df, LatexFormatter.newBuilder(""));
        }
        // txtdig4 is the text shown after b=, using the three-decimal form only when b has more
        // than three decimals.
        String txtdig4 = decimalPlaces(b)>3 ? LatexFormatter.formatDecimal(b, df, LatexFormatter.newBuilder("")) : txtdig3;
        if (decimalPlaces(aVal)==0){
            LatexFormatter.newBuilder("").append((int) Math.abs(aVal)).toString();
        }
        if (decimalPlaces(aVal)==0){
            LatexFormatter.newBuilder("").append((int) Math.abs(aVal)).toString();
        }

        // raiz3 and raiz4 are the a^2 and b^2 denominators of the standard form.
        String raiz3= LatexFormatter.formatValue(fc2, LatexFormatter.newBuilder(""));
        String raiz4= LatexFormatter.formatValue(fc2_den, LatexFormatter.newBuilder(""));

        if (decimalPlaces(fc2)>3){
            raiz3 = LatexFormatter.formatDecimal(fc2,df, LatexFormatter.newBuilder(""));
        }
        if (decimalPlaces(fc2_den)>3){
            raiz4 = LatexFormatter.formatDecimal(fc2_den,df, LatexFormatter.newBuilder(""));

        }
        double resta=LatexFormatter.difference(hVal,Math.abs(hVal));
        double b2num_resta=LatexFormatter.difference(kVal,Math.abs(kVal));
        // When resta is zero, the centre text is rebuilt from the truncated integer part of |h|
        // with the same flipped sign.
        if( resta==0){
            txtdig = (hVal > 0 ? LatexFormatter.newBuilder("-"):LatexFormatter.newBuilder("+"))
                    .append((int) Math.abs(hVal))
                    .toString();

        }
        if( b2num_resta==0){

            txtdig2 = (kVal > 0 ? LatexFormatter.newBuilder("-"):LatexFormatter.newBuilder("+"))
                    .append((int) Math.abs(kVal))
                    .toString();
        }

        // Subtracting the floor leaves only the fractional part, so a whole a^2 or b^2 such as 4.0
        // is written as the int text 4.
        double num3_resta=fc2-Math.floor(fc2);
        double num4_resta=fc2_den-Math.floor(fc2_den);
        if(num3_resta==0){
            raiz3=LatexFormatter.newBuilder("")
                    .append((int) Math.abs(fc2))
                    .toString();
        }
        if(num4_resta==0){
            raiz4=LatexFormatter.newBuilder("")
                    .append((int) Math.abs(fc2_den))
                    .toString();
        }


        MathView latexValores = (MathView) findViewById(R.id.tv0);
        MathView texValores = (MathView) findViewById(R.id.tv1);
        MathView texC = (MathView) findViewById(R.id.tv2);
        MathView texR = (MathView) findViewById(R.id.tv3);
        MathView lineasMath = (MathView) findViewById(R.id.tv4);
        MathView verticeMath = (MathView) findViewById(R.id.tv5);

        LatexFormatter.setLatex("$$ b=", txtdig4, "$$", latexValores);

        // The four cases choose between (x-h)^2 and x^2 and between (y-k)^2 and y^2, so a zero
        // centre coordinate drops its shift; each of h and k is either zero or not, even NaN, so
        // exactly one case matches.
        if (hVal!=0 && kVal!=0) {
            texValores.setText(LatexFormatter.concat(LatexFormatter.buildLatex("$$\\frac{(x", txtdig, ")^2}{", raiz3, "}-\\frac{(y"), txtdig2, ")^2}{", raiz4, "}=1$$"));
        }
        if(hVal!=0 && kVal==0)
        {
            LatexFormatter.setLatexTail(LatexFormatter.buildLatex("$$\\frac{(x", txtdig, ")^2}{", raiz3, "}-\\frac{y^2}{"), raiz4, "}=1$$", texValores);
        }
        if(hVal==0 && kVal!=0)
        {
            LatexFormatter.setLatexTail(LatexFormatter.buildLatex("$$\\frac{x^2}{", raiz3, "}-\\frac{(y", txtdig2, ")^2}{"), raiz4, "}=1$$", texValores);
        }
        if(hVal==0 && kVal==0)
        {
            texValores.setText(LatexFormatter.joinLatex("$$\\frac{x^2}{", raiz3, "}-\\frac{y^2}{", raiz4, "}=1$$"));
        }

        // Integer coefficients of the general form Ax^2+By^2+Cx+Dy+E=0
        // b^2 = a^2(e^2-1) is the exact fraction of the typed a and e, not the text tv1 shows.
        int[] b_array = {cnum*(b2num*b2num - b2denom*b2denom), cdenom*b2denom*b2denom};
        int  aux13  = b_array[0];
        int  bdenomSq = b_array[1];
        int  aux8 = hdenom*hdenom;
        int  aux9 = kdenom*kdenom;
        int  ii = LatexFormatter.multiplyAll(cdenom, aux8, aux9, aux13);
        int  bhDenomSq = bdenomSq*aux8;
        int  jj = bhDenomSq*aux9*cnum;
        int  xCoef = LatexFormatter.linearTerm(cdenom, -2, hdenom, aux9, aux13, hnum);
        int  yCoef = LatexFormatter.linearTerm(bdenomSq, -2, aux8, kdenom, cnum, knum);
        int  constCoef = LatexFormatter.constantTerm(aux8, aux9, cnum, aux13,
                LatexFormatter.addProduct(bhDenomSq, -cnum, knum*knum, LatexFormatter.multiplyAll(cdenom, aux9, aux13, hnum*hnum)));

        // Common divisor of the non-zero coefficients
        int divisor;
        if (xCoef != 0 && yCoef != 0) {
            divisor = Math.abs(gcd(gcd(gcd(gcd(ii, jj), xCoef), yCoef), constCoef));
        } else {
            divisor = 1;
        }
        if (xCoef != 0 && yCoef == 0) {
            divisor = Math.abs(gcd(gcd(gcd(ii, jj), xCoef), constCoef));
        }
        if (xCoef == 0 && yCoef != 0) {
            divisor = Math.abs(gcd(gcd(gcd(ii, jj), yCoef), constCoef));
        }
        if (xCoef == 0 && yCoef == 0) {
            divisor = Math.abs(gcd(gcd(ii, jj), constCoef));
        }

        // ii to constCoef are int products, which wrap around for decimal inputs such as h = 0.1,
        // k = 0.2, a = 1.1, e = 1.1. The coefficients shown are taken exactly from the typed
        // numerators and denominators instead, and divided by their gcd before they are kept as long.
        BigInteger bigBNum = ExactFractions.product(anum, anum, (long) b2num * b2num - (long) b2denom * b2denom);
        BigInteger bigBDen = ExactFractions.product(adenom, adenom, b2denom, b2denom);
        // The coefficients come from b^2(x-h)^2 - a^2(y-k)^2 = a^2 b^2 multiplied by bigBDen *
        // adenom^2 * hdenom^2 * kdenom^2, which clears every fraction: x^2 gets the b^2 numerator,
        // the x term -2h times that factor, and the y terms follow the same pattern with a^2.
        BigInteger bigX2 = ExactFractions.product(adenom, adenom, hdenom, hdenom, kdenom, kdenom).multiply(bigBNum);
        BigInteger bigY2 = ExactFractions.product(hdenom, hdenom, kdenom, kdenom, anum, anum).multiply(bigBDen);
        BigInteger bigX = ExactFractions.product(adenom, adenom, -2, hdenom, kdenom, kdenom, hnum).multiply(bigBNum);
        BigInteger bigY = ExactFractions.product(-2, hdenom, hdenom, kdenom, anum, anum, knum).multiply(bigBDen);
        // The constant is b^2 h^2 - a^2 k^2 - a^2 b^2, each term scaled by the same multiplier so
        // it matches the other four coefficients.
        BigInteger bigConstant = ExactFractions.product(adenom, adenom, kdenom, kdenom, hnum, hnum).multiply(bigBNum)
                .subtract(ExactFractions.product(hdenom, hdenom, anum, anum, knum, knum).multiply(bigBDen))
                .subtract(ExactFractions.product(hdenom, hdenom, kdenom, kdenom, anum, anum).multiply(bigBNum));
        // BigInteger.gcd is never negative, so dividing keeps every sign. Example centre (0, 0), a
        // = 2, e = 1.5: 20, 16, 0, 0 and -80 share 4, giving 5x^2 - 4y^2 - 20 = 0. With a = 0 all
        // five are zero, common is zero and divide throws ArithmeticException.
        BigInteger common = bigX2.gcd(bigY2).gcd(bigX).gcd(bigY).gcd(bigConstant);
        // longValue keeps only the low 64 bits of a quotient too large for a long.
        long d1 = bigX2.divide(common).longValue();
        // bigY2 and bigY hold the a^2 terms with the opposite sign, so negating them gives the
        // actual y^2 and y coefficients.
        long H1 = -bigY2.divide(common).longValue();
        long f1 = bigX.divide(common).longValue();
        long o1 = -bigY.divide(common).longValue();
        long c1 = bigConstant.divide(common).longValue();

        String ds1;
        // A leading coefficient of 1 is left out so the equation starts with x^2; any other value,
        // including -1, is written out.
        if(d1!=1)
        {
            ds1= "" + d1;
        }
        else
        {
            ds1="";
        }


        // Positive coefficients get an explicit "+", negative ones carry their own "-", and zero
        // becomes a bare "0"; the cases below avoid showing a zero linear term by dropping it when
        // its centre coordinate is zero.
        String cs1= (H1>0 ? LatexFormatter.newBuilder("+"):LatexFormatter.newBuilder(""))
                .append(H1).toString();
        StringBuilder sbX = new StringBuilder();
        if (f1 > 0) {
            sbX.append("+");
        } else {
            sbX.append("");
        }
        String cs2= sbX.append(f1).toString();
        StringBuilder sbY = new StringBuilder();
        if (o1 > 0) {
            sbY.append("+");
        } else {
            sbY.append("");
        }
        String cs3= sbY.append(o1).toString();
        StringBuilder sbC = new StringBuilder();
        if (c1 > 0) {
            sbC.append("+");
        } else {
            sbC.append("");
        }
        String cs4= sbC.append(c1).toString();


        // f1 has hnum and o1 has knum as a factor, so the x term appears only when h is non-zero
        // and the y term only when k is non-zero; the constant is dropped when c1 is zero.
        if(hVal!=0 && kVal!=0) {
            if (c1 != 0) {
                StringBuilder sb1 = LatexFormatter.buildLatex("$$", ds1, "x^2",
                        cs1, "y^2");
                LatexFormatter.appendParts(sb1, cs2, "x", cs3, "y");
                LatexFormatter.setLatexTail(sb1, cs4, "=0$$", texC);
            } else {
                texC.setText(LatexFormatter.concat(LatexFormatter.buildLatex("$$", ds1, "x^2", cs1, "y^2"), cs2, "x", cs3, "y=0$$"));
            }
        }
        if(hVal==0 && kVal!=0)
        {
            StringBuilder sb1 = new StringBuilder();
            LatexFormatter.appendParts(sb1, "$$", ds1, "x^2", cs1);
            if(c1!=0) {
                LatexFormatter.appendParts(sb1, "y^2", cs3, "y", cs4);

                sb1.append("=0$$");
            }
            else {
                LatexFormatter.appendPartsEnd(sb1, "y^2", cs3, "y=0$$");
            }

            texC.setText(sb1.toString());

        }
        if(hVal!=0 && kVal==0)
        {


            StringBuilder sb1= LatexFormatter.buildLatex("$$", ds1,"x^2", cs1, "y^2");
            if(c1!=0)
            {
                LatexFormatter.appendParts(sb1, cs2, "x", cs4, "=0$$");
            }
            else
            {
                sb1.append(cs2);
                sb1.append("x=0$$");

            }
            texC.setText(sb1.toString());
        }
        if(hVal==0 && kVal==0)
        {
            // With the centre at the origin, c1 is zero for example when e = 1, and then this
            // initial text is what tv2 shows.
            String math="$$maaaaaal$$";
            if(c1!=0)
            {

                math=LatexFormatter.concatTail(LatexFormatter.buildLatex("$$", ds1,"x^2", cs1, "y^2"), cs4, "=0$$");
            }
            texC.setText(math);
        }

        // The value shown after \sqrt{a^2+b^2} is aux = a*e, which equals that root because b^2
        // was taken as c^2 - a^2; a = 2, e = 1.5 shows 3.
        String txtcodigo = LatexFormatter.formatValue(aux, LatexFormatter.newBuilder(""));
        if (decimalPlaces(aux)>3){
            txtcodigo = LatexFormatter.formatDecimal(aux, df, LatexFormatter.newBuilder(""));
        }
        String eText = "" + eVal;
        if (decimalPlaces(eVal)>3){
            LatexFormatter.formatDecimalInPlace(eVal, df, LatexFormatter.newBuilder(""));
        }
        String fraf = (LatexFormatter.difference(aux, Math.abs(aux)) == 0 ? LatexFormatter.newBuilder("").append((int) Math.abs(aux)).toString() : txtcodigo);
        texR.setText("$$c=\\sqrt{a^2+b^2}="+fraf+"$$");



        // l1 is the asymptote slope b/a and l2 = bh/a, so l1b = k - bh/a and l2b = k + bh/a are
        // the y-intercepts of the lines through (h, k) with slopes b/a and -b/a. Example h = 1, k
        // = 2, a = 2, e = 1.5: l1 ≈ 1.118, l1b ≈ 0.882, l2b ≈ 3.118.
        double l1=(b)/aVal,
                l2=(b*hVal)/aVal;
        double l1b=(kVal)-(l2),
                l2b=(l2)+(kVal);

        String rect1=LatexFormatter.formatValue(l1, LatexFormatter.newBuilder(""));
        String rect2=LatexFormatter.formatValue(l1b, LatexFormatter.newBuilder(""));
        String rect3=LatexFormatter.formatValue(-l1, LatexFormatter.newBuilder(""));
        String rect4=LatexFormatter.formatValue(l2b, LatexFormatter.newBuilder(""));

        if(decimalPlaces(l1)>3){
            rect1 = LatexFormatter.formatDecimal(l1, df, LatexFormatter.newBuilder(""));
        }
        if(decimalPlaces(l1b)>3){
            rect2 = LatexFormatter.formatDecimal(l1b, df, LatexFormatter.newBuilder(""));
        }
        if(decimalPlaces(-l1)>3){
            rect3 = LatexFormatter.formatDecimal(-l1, df, LatexFormatter.newBuilder(""));
        }
        if(decimalPlaces(l2b)>3){
            rect4 = LatexFormatter.formatDecimal(l2b, df, LatexFormatter.newBuilder(""));
        }


        // Each sign is put in front of its number text here; rect3 holds the slope -b/a, so with
        // positive a and b it is the one that gets a minus.
        if (l1<0){
            rect1=LatexFormatter.prepend("-", rect1);
        }

        if (l1b>0) {
            rect2 = LatexFormatter.prepend("+", rect2);
        }

        if (l1b<0) {
            rect2 = LatexFormatter.prepend("-", rect2);
        }

        // A zero intercept becomes a space, so the line reads y = mx with no trailing +0.
        if (l1b==0){
            rect2 = " ";
        }

        if (-l1<0){
            rect3=LatexFormatter.prepend("-", rect3);
        }

        if (l2b>0) {
            rect4 = LatexFormatter.prepend("+", rect4);
        }

        if (l2b<0) {
            rect4 = LatexFormatter.prepend("-", rect4);
        }

        if (l2b==0){
            rect4 = " ";
        }

        lineasMath.setText(LatexFormatter.concat(LatexFormatter.buildLatex(" $$\\small  l1: y=", rect1,"x", rect2,
                " = \\frac{b}{a}x+(k-\\frac{bh}{a})$$ $$\\small l2: y="), rect3,"x", rect4, " = -\\frac{b}{a}x+(k+\\frac{bh}{a})$$  "));


        // F and Fp are the foci h ± c, v and vp the vertices h ± a on the line y = k, and k1a and
        // k2b are the top and bottom of the box, k ± b. Example h = 1, a = 2, e = 1.5: foci 4 and
        // -2, vertices 3 and -1.
        double F=hVal+aux;
        double Fp=hVal-aux;
        double v=hVal+aVal;
        double vp=hVal-aVal;
        double k1a = kVal + b;
        double k2b = kVal - b;

        String F1= LatexFormatter.formatValue(F, LatexFormatter.newBuilder(""));
        String F2= LatexFormatter.formatValue(Fp, LatexFormatter.newBuilder(""));
        String V1= LatexFormatter.formatValue(v, LatexFormatter.newBuilder(""));
        String V2= LatexFormatter.formatValue(vp, LatexFormatter.newBuilder(""));
        String K = LatexFormatter.formatValue(kVal, LatexFormatter.appendNumber(hVal, LatexFormatter.appendNumber(k2b, LatexFormatter.appendNumber(k1a, LatexFormatter.newBuilder(""), ""), ""), ""));
        if (decimalPlaces(F)>3){
            F1=LatexFormatter.formatDecimal(F,df, LatexFormatter.newBuilder(""));

        }
        if (decimalPlaces(Fp)>3){
            F2= LatexFormatter.formatDecimal(Fp,df, LatexFormatter.newBuilder(""));
        }
        if (decimalPlaces(v)>3){
            V1= LatexFormatter.formatDecimal(v,df, LatexFormatter.newBuilder(""));
        }
        if (decimalPlaces(vp)>3){
            V2= LatexFormatter.formatDecimal(vp,df, LatexFormatter.newBuilder(""));
        }
        // k ± b is formatted here too when it has more than three decimals, but the result is
        // not stored, so F1 and F2 keep the foci.
        if (decimalPlaces(k1a)>3){
            LatexFormatter.formatDecimal(k1a,df, LatexFormatter.newBuilder(""));
        }
        if (decimalPlaces(k2b)>3){
            LatexFormatter.formatDecimal(k2b,df, LatexFormatter.newBuilder(""));
        }
        if (decimalPlaces(hVal)>3){
            LatexFormatter.formatDecimalInPlace(hVal,df, LatexFormatter.newBuilder(""));
        }
        if (decimalPlaces(kVal)>3){
            K= LatexFormatter.formatDecimal(kVal,df, LatexFormatter.newBuilder(""));
        }

        // The texts above hold |value|, so a negative value gets its "-" back here. The
        // integer checks below still replace whole values with their own signed text.
        if (0 > F){
            F1 = LatexFormatter.prepend("-", F1);
        }
        if (0 > Fp){
            F2 = LatexFormatter.prepend("-", F2);
        }
        if (0 > v){
            V1 = LatexFormatter.prepend("-", V1);
        }
        if (0 > vp){
            V2 = LatexFormatter.prepend("-", V2);
        }
        if (0 > kVal){
            K = LatexFormatter.prepend("-", K);
        }
        double resta4=LatexFormatter.difference(F,Math.abs(F));
        double resta5=LatexFormatter.difference(Fp,Math.abs(Fp));
        double resta6=LatexFormatter.difference(v,Math.abs(v));
        double resta7=LatexFormatter.difference(vp,Math.abs(vp));
        double resta8=LatexFormatter.difference(k1a,Math.abs(k1a));
        double resta9=LatexFormatter.difference(k2b,Math.abs(k2b));
        double resta10=LatexFormatter.difference(hVal,Math.abs(hVal));
        double resta11=LatexFormatter.difference(kVal,Math.abs(kVal));



        // Whole values are rebuilt as signed integer text, so F = 4 gives "4" and F' = -2 gives
        // "-2".
        if( resta4==0){

            F1 = (F > 0 ? LatexFormatter.newBuilder(""):LatexFormatter.newBuilder("-"))
                    .append((int) Math.abs(F))
                    .toString();

        }
        if( resta5==0){

            F2 = (Fp > 0 ? LatexFormatter.newBuilder(""):LatexFormatter.newBuilder("-"))
                    .append((int) Math.abs(Fp))
                    .toString();
        }
        if( resta6==0) {

            V1 = (v > 0 ? LatexFormatter.newBuilder(""):LatexFormatter.newBuilder("-"))
                    .append((int) Math.abs(v))
                    .toString();
        }
        if ( resta7==0) {
            V2 = (vp > 0 ? LatexFormatter.newBuilder(""):LatexFormatter.newBuilder("-"))
                    .append((int) Math.abs(vp))
                    .toString();
        }
        if( resta8==0) {

            (k1a > 0 ? LatexFormatter.newBuilder(""):LatexFormatter.newBuilder("-"))
                    .append((int) Math.abs(k1a))
                    .toString();
        }
        if ( resta9==0) {
            (k2b > 0 ? LatexFormatter.newBuilder(""):LatexFormatter.newBuilder("-"))
                    .append((int) Math.abs(k2b))
                    .toString();
        }
        if ( resta10==0) {

            LatexFormatter.newBuilder("")
                    .append(hVal > 0 ? (int) Math.abs(hVal) : (int) hVal)
                    .toString();
        }
        // K, the y-coordinate shared by all four points, is rebuilt as signed integer text when
        // resta11 is zero.
        if(resta11==0) {
            if (kVal>0){

                K = LatexFormatter.newBuilder("")
                        .append((int) Math.abs(kVal))
                        .toString();
            }
            else {
                K = LatexFormatter.newBuilder("")
                        .append((int) kVal)
                        .toString();
            }

        }


        // Every focus and vertex reuses K, since they all lie on the line y = k.
        StringBuilder sb8= LatexFormatter.buildLatex(" $$\\small F(h+c,k)=(", F1, ",", K, ") , F'(h-c,k)=(");
        LatexFormatter.appendParts(sb8, F2, ",", K, ")$$ $$\\small V(h+a,k)=(");
        LatexFormatter.appendParts(sb8, V1, ",", K, ") , V'(h-a,k)=(");
        verticeMath.setText(LatexFormatter.concat(sb8, V2, ",", K, ")$$  "));

        // The label repeats the raw input strings, not the parsed or rounded values.
        LatexFormatter.setTextLabel(LatexFormatter.newBuilder("The data are \nC(").append(valor[0]).append(";").append(valor[1]).append("), a=").append(valor[2]).append(" and , e="), valor[3], dataLabel);


        // Each half of each branch is sampled at 1000 points.
        int valor2=1000;

        // Left branch of the hyperbola
        double[] ValorX1 = new double[valor2];
        double[] ValorY1 = new double[valor2];
        double[] ValorY2 = new double[valor2];
        // The left branch starts 2.4a left of the centre and spans rangoX = |(h - a) - (h - 2.4a)|
        // = 1.4|a| toward the left vertex. Example h = 0, a = 2: start -4.8, span 2.8.
        ValorX1[0] = hVal - 2.4 * aVal;
        double rangoX = Math.abs(vp - ValorX1[0]);
        double bNegSq = -b * b;
        // upperBranch and lowerBranch get x, h, (x - h) times b^2, a^2, -b^2 and k, and give the
        // two halves at that x.
        ValorY1[0] = LatexFormatter.upperBranch(ValorX1[0], hVal, (ValorX1[0] - hVal) * fc2_den, aux3, bNegSq, kVal);
        ValorY2[0] = LatexFormatter.lowerBranch(ValorX1[0], hVal, (ValorX1[0] - hVal) * fc2_den, aux3, bNegSq, kVal);
        for (int i = 1; i < valor2; i++) {
            // Each x comes from the previous one through advance, with span rangoX and count 1000;
            // GraphView's appendData expects ascending x values, so this sequence must not
            // decrease.
            ValorX1[i] = LatexFormatter.advance(valor2, rangoX, valor2, ValorX1[i - 1]);
            ValorY1[i] = LatexFormatter.upperBranch(ValorX1[i], hVal, (ValorX1[i] - hVal) * fc2_den, aux3, bNegSq, kVal);
            ValorY2[i] = LatexFormatter.lowerBranch(ValorX1[i], hVal, (ValorX1[i] - hVal) * fc2_den, aux3, bNegSq, kVal);
        }
        // The lower half's last value is set to the upper half's, so both left series end at one
        // shared point.
        ValorY2[valor2 - 1] = ValorY1[valor2 - 1];

        // Right branch of the hyperbola
        double[] ValorX2 = new double[valor2];
        double[] ValorYR2 = new double[valor2];
        double[] ValorYR1 = new double[valor2];
        // The right branch starts at the right vertex h + a and advances with the same span rangoX
        // as the left one.
        ValorX2[0] = v;
        ValorYR1[0] = LatexFormatter.upperBranch(ValorX2[0], hVal, (ValorX2[0] - hVal) * fc2_den, aux3, bNegSq, kVal);
        ValorYR2[0] = LatexFormatter.lowerBranch(ValorX2[0], hVal, (ValorX2[0] - hVal) * fc2_den, aux3, bNegSq, kVal);
        // In this loop ValorYR1 takes the lower half and ValorYR2 the upper half, as the window below
        // reads them. At the vertex, point 0, both halves are k, so the order there does not matter.
        for (int i = 1; i < valor2; i++) {
            ValorX2[i] = LatexFormatter.advance(valor2, rangoX, valor2, ValorX2[i - 1]);
            ValorYR1[i] = LatexFormatter.lowerBranch(ValorX2[i], hVal, (ValorX2[i] - hVal) * fc2_den, aux3, bNegSq, kVal);
            ValorYR2[i] = LatexFormatter.upperBranch(ValorX2[i], hVal, (ValorX2[i] - hVal) * fc2_den, aux3, bNegSq, kVal);
        }
        // ValorYR2[0] still holds the lowerBranch value from before the loop, so both right series
        // start from that one value.
        ValorYR1[0] = ValorYR2[0];

        // Asymptotes
        double[] ValorX3 = new double[20];
        double[] ValorY3 = new double[20];
        double[] ValorY4 = new double[20];
        // Twenty points run from the left branch's first x across to the right branch's last x; y
        // = l1(x - h) + k and y = -l1(x - h) + k both pass through (h, k).
        ValorX3[0] = ValorX1[0];
        double pendienteH = l1 * hVal;
        ValorY3[0] = ValorX3[0] * l1 - pendienteH + kVal;
        double negSlope = -l1;
        ValorY4[0] = ValorX3[0] * negSlope + pendienteH + kVal;
        for (int i = 1; i < 20; i++) {
            ValorX3[i] = LatexFormatter.advance(20, ValorX2[valor2 - 1] - ValorX1[0], 20, ValorX3[i - 1]);
            ValorY3[i] = ValorX3[i] * l1 - pendienteH + kVal;
            ValorY4[i] = ValorX3[i] * negSlope + pendienteH + kVal;
        }

        if (Math.abs(hVal) > Math.abs(kVal)) {
            Math.abs(hVal);
        }
        if (Math.abs(kVal) > Math.abs(hVal)) {
            Math.abs(kVal);
        }
        if (Math.abs(hVal) == 0) {
            Math.abs(kVal);
        }

        // Viewport bounds from the extent of both branches
        double limiteDerech = Math.abs(ValorX2[valor2 - 1] - ValorX1[0]);
        double limiteIzqu2 = Math.abs(ValorYR2[valor2 - 1] - ValorYR1[valor2 - 1]);

        // minY keeps -1 only when the plot straddles x = 0 and the right branch's lower end is not
        // below zero; every other path assigns it.
        double minY = -1.0;
        double mayorW;
        double minYAux;
        double maxY;
        double maxX;
        double minX;

        // The three blocks sort the plot against x = 0: all at x ≥ 0, all at x < 0, or across it.
        // Within each, cases follow whether the right branch's far ends (ValorYR1 lower, ValorYR2
        // upper) lie above, below or on both sides of y = 0, and size both ranges from the larger
        // of the needed width and height, with one unit of margin. The blocks run in sequence, so
        // a later matching case overwrites earlier values.
        if (ValorX1[0] >= 0) {
            double derechaX = ValorX1[0] + limiteDerech;
            if (ValorYR1[valor2 - 1] >= 0) {
                mayorW = Math.abs(ValorYR1[valor2 - 1]) + limiteIzqu2;
                double submayor = derechaX >= mayorW ? derechaX : 0.0;
                if (!(mayorW > derechaX)) {
                    mayorW = submayor;
                }
                minX = -1.0;
                maxY = -1.0 + mayorW + 1.0;
                maxX = maxY;
                minYAux = -1.0;
            } else {
                // These zeros stand only until one of the next two cases matches and overwrites
                // them.
                minYAux = 0.0;
                mayorW = 0.0;
                minX = 0.0;
                maxY = 0.0;
                maxX = 0.0;
            }
            if (0 > ValorYR2[valor2 - 1]) {
                double submayor = Math.abs(ValorYR2[valor2 - 1]) + limiteIzqu2;
                if (derechaX >= submayor) {
                    mayorW = derechaX;
                }
                if (submayor > derechaX) {
                    mayorW = submayor;
                }
                maxX = mayorW - 1.0;
                minYAux = ValorYR1[valor2 - 1] - 1.0;
                maxY = minYAux + mayorW;
                minX = -1.0;
            }
            if (ValorYR2[valor2 - 1] > 0 && 0 > ValorYR1[valor2 - 1]) {
                if (derechaX >= limiteIzqu2) {
                    mayorW = derechaX;
                }
                if (limiteIzqu2 > derechaX) {
                    mayorW = limiteIzqu2;
                }
                maxX = -1.0 + mayorW;
                minYAux = ValorYR1[valor2 - 1] - 1.0;
                maxY = minYAux + mayorW;
                minX = -1.0;
            }
        } else {
            minX = 0.0;
            mayorW = 0.0;
            minYAux = 0.0;
            maxY = 0.0;
            maxX = 0.0;
        }

        double limIntegX;
        // When the whole plot lies left of x = 0, the window runs from about -(size + 2) up to x =
        // 1.
        if (0 > ValorX2[valor2 - 1]) {
            double anchoIzq = Math.abs(ValorX2[valor2 - 1]) + limiteDerech;
            if (ValorYR1[valor2 - 1] >= 0) {
                double submayor = Math.abs(ValorYR1[valor2 - 1]) + limiteIzqu2;
                if (anchoIzq >= submayor) {
                    mayorW = anchoIzq;
                }
                if (submayor > anchoIzq) {
                    mayorW = submayor;
                }
                maxY = -1.0 + mayorW + 1.0;
                minX = -(mayorW + 1.0 + 1.0);
                minYAux = -1.0;
                maxX = 1.0;
            }
            if (0 > ValorYR2[valor2 - 1]) {
                limIntegX = Math.abs(ValorYR2[valor2 - 1]) + limiteIzqu2;
                if (anchoIzq >= limIntegX) {
                    mayorW = anchoIzq;
                }
                if (!(limIntegX > anchoIzq)) {
                    limIntegX = mayorW;
                }
                minX = -(limIntegX + 1.0 + 1.0);
                minYAux = ValorYR1[valor2 - 1] - 1.0;
                maxX = 1.0;
                maxY = minYAux + limIntegX;
            } else {
                limIntegX = mayorW;
            }
            if (ValorYR2[valor2 - 1] > 0 && 0 > ValorYR1[valor2 - 1]) {
                if (anchoIzq >= limiteIzqu2) {
                    limIntegX = anchoIzq;
                }
                if (limiteIzqu2 > anchoIzq) {
                    limIntegX = limiteIzqu2;
                }
                minX = -(1.0 + limIntegX + 1.0);
                minYAux = ValorYR1[valor2 - 1] - 1.0;
                maxY = minYAux + limIntegX;
                maxX = 1.0;
            } else {
                mayorW = limIntegX;
            }
        } else {
            limIntegX = mayorW;
        }

        // When the plot crosses x = 0, x runs from one unit left of the left branch's start over
        // the full width plus one. Example h = 0, a = 2: minX = -4.8 - 1 = -5.8.
        if (ValorX2[valor2 - 1] > 0 && 0 > ValorX1[0]) {
            if (ValorYR1[valor2 - 1] >= 0) {
                double submayor = Math.abs(ValorYR1[valor2 - 1]) + limiteIzqu2;
                if (limiteDerech >= submayor) {
                    limIntegX = limiteDerech;
                }
                if (submayor > limiteDerech) {
                    limIntegX = submayor;
                }
                minX = ValorX1[0] - 1.0;
                maxX = minX + limiteDerech + 1.0;
                maxY = -1.0 + limIntegX + 1.0;
            } else {
                minY = minYAux;
            }
            if (0 > ValorYR2[valor2 - 1]) {
                double submayor = Math.abs(ValorYR2[valor2 - 1]) + limiteIzqu2;
                if (limiteDerech >= submayor) {
                    limIntegX = limiteDerech;
                }
                if (submayor > limiteDerech) {
                    limIntegX = submayor;
                }
                minX = ValorX1[0] - 1.0;
                minY = ValorYR1[valor2 - 1] - 1.0;
                maxY = minY + limIntegX;
                maxX = minX + limiteDerech + 1.0;
            }
            if (ValorYR2[valor2 - 1] > 0 && 0 > ValorYR1[valor2 - 1]) {
                // submayor is the larger of width and height; its limIntegX fallback is reached
                // only when a comparison involves NaN.
                double submayor = !(limiteIzqu2 > limiteDerech) ? limiteDerech >= limiteIzqu2 ? limiteDerech : limIntegX : limiteIzqu2;
                minX = ValorX1[0] - 1.0;
                maxX = limiteDerech + minX + 1.0;
                minYAux = ValorYR1[valor2 - 1] - 1.0;
                maxY = minYAux + submayor;
                minY = minYAux;
            }
        } else {
            minY = minYAux;
        }


        GraphView graph = (GraphView) findViewById(R.id.graph);


        // In appendData, true scrolls the viewport to the newest point, and 1000000 is the most
        // points kept, well above the 1000 appended.
        BaseSeries serie = new LineGraphSeries<>(new DataPoint[] {});

        for (int i = 0; i<valor2; i++)
            serie.appendData(new DataPoint(ValorX1[i],ValorY1[i]),true, 1000000);
        graph.addSeries(serie);
        BaseSeries serie2 = new LineGraphSeries<>(new DataPoint[] {});
        for (int i = 0; i<valor2; i++)
            serie2.appendData(new DataPoint(ValorX1[i],ValorY2[i]),true, 1000000);
        graph.addSeries(serie2);

        // Serie3 draws the right branch's upper half and serie5 its lower half, matching the roles
        // the right-branch loop gave ValorYR2 and ValorYR1.
        BaseSeries Serie3 = new LineGraphSeries<>(new DataPoint[] {});
        for (int i = 0; i<valor2; i++)
            Serie3.appendData(new DataPoint(ValorX2[i],ValorYR2[i]),true, 1000000);
        graph.addSeries(Serie3);

        BaseSeries serie5 = new LineGraphSeries<>(new DataPoint[] {});
        for (int i = 0; i<valor2; i++)
            serie5.appendData(new DataPoint(ValorX2[i],ValorYR1[i]),true, 1000000);
        graph.addSeries(serie5);




        LineGraphSeries serrie7=new LineGraphSeries<>(new DataPoint[]{});
        for(int i = 0; i< 20; i++)
            serrie7.appendData(new DataPoint(ValorX3[i],ValorY3[i]), true,1000000);
        graph.addSeries(serrie7);

        // The two asymptotes are drawn thin in two light greys so they stand apart from the
        // branches.
        serrie7.setColor(Color.rgb(192, 192, 192));
        serrie7.setThickness(2);

        LineGraphSeries serrie8= new LineGraphSeries<>(new DataPoint[]{});
        for (int i = 0; i< 20; i++)
            serrie8.appendData(new DataPoint(ValorX3[i],ValorY4[i]), true,1000000);
        graph.addSeries(serrie8);
        serrie8.setThickness(2);
        serrie8.setColor(Color.rgb(169, 169, 169));




        // SerieA, SerieC, SerieD and SerieE are the bottom, top, left and right sides of the box
        // from x = h - a to h + a and y = k - b to k + b; its corners lie on the asymptotes.
        LineGraphSeries SerieA= new LineGraphSeries<>(new DataPoint[] {
                new DataPoint(vp,k2b),
                new DataPoint(v,k2b),
        });
        graph.addSeries(SerieA);
        SerieA.setColor(Color.rgb(153, 153, 255));
        SerieA.setThickness(2);


        LineGraphSeries SerieC= new LineGraphSeries<>(new DataPoint[] {
                new DataPoint(vp,k1a),
                new DataPoint(v,k1a),
        });
        graph.addSeries(SerieC);
        SerieC.setColor(Color.rgb(153, 153, 255));
        SerieC.setThickness(2);

        LineGraphSeries SerieD= new LineGraphSeries<>(new DataPoint[] {
                new DataPoint(vp,k2b),
                new DataPoint(vp,k1a),
        });
        graph.addSeries(SerieD);
        SerieD.setColor(Color.rgb(255, 153, 153));
        SerieD.setThickness(2);

        LineGraphSeries SerieE= new LineGraphSeries<>(new DataPoint[] {
                new DataPoint(v,k2b),
                new DataPoint(v,k1a),
        });
        graph.addSeries(SerieE);
        SerieE.setColor(Color.rgb(255, 153, 153));
        SerieE.setThickness(2);

        // Two equal points make a zero-length series that marks the centre; its dot radius is set
        // to 20 after maxY is applied.
        LineGraphSeries Serie2v= new LineGraphSeries<>(new DataPoint[] {
                new DataPoint(hVal,kVal),

                new DataPoint(hVal,kVal),
        });
        graph.addSeries(Serie2v);


        // serie4 marks the origin with a radius-10 dot.
        LineGraphSeries serie4 = new LineGraphSeries<>(new DataPoint[] {
                new DataPoint(0, 0),
                new DataPoint(0, 0)
        });
        graph.addSeries(serie4);


        serie4.setDrawDataPoints(true);
        serie4.setDataPointsRadius(10);

        // serie6 marks the focus F = (h + c, k) in green.
        LineGraphSeries serie6 = new LineGraphSeries<>(new DataPoint[] {
                new DataPoint(F, kVal),
                new DataPoint(F, kVal)
        });
        graph.addSeries(serie6);


        serie6.setDrawDataPoints(true);
        serie6.setDataPointsRadius(10);
        serie6.setColor(Color.GREEN);

        // The other focus F' = (h - c, k) is added through styleSeries with the same radius-10
        // green dot, then the x and y bounds worked out above are applied to the viewport.
        LatexFormatter.applyMaxX(LatexFormatter.applyMinX(LatexFormatter.styleSeries(graph, new LineGraphSeries<>(new DataPoint[] {
                new DataPoint(Fp, kVal),

                new DataPoint(Fp, kVal)
        }), true, 10, Color.GREEN), true, graph, minX), maxX, graph, true).setMinY(minY);
        LatexFormatter.applyMaxY(graph, maxY, Serie2v, true);
        Serie2v.setDataPointsRadius(20);

    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart and onResume both call scheduleAd, so a normal start can post two reload
        // requests when an ad is already loaded.
        scheduleAd();
    }
    @Override
    public void onStart() {
        super.onStart();
        scheduleAd();
    }

    // Number of digits after the decimal point in the value's string form.
    public int decimalPlaces(Double d){
        // String.valueOf always writes at least one digit after the point, so a whole 3.0 counts
        // as one place; below 10^-3 or from 10^7 it uses E notation such as 1.0E7, whose exponent
        // characters count too.
        String input = String.valueOf(d);
        return (LatexFormatter.lengthPlus(input, -1) - input.indexOf('.'));
    }

    public int gcd(int numerator, int denominator)
    {
        // Euclid's algorithm by recursion: gcd(x, 0) returns x unchanged, so the result can be
        // negative, and gcd(0, 0) is 0.
        if (denominator == 0)
            return numerator;
        return gcd(denominator, numerator % denominator);
    }

    // Requests another interstitial after a random delay of 5 to 7 seconds.
    public final void scheduleAd() {
        // Handler() binds to the calling thread's looper; the lifecycle callbacks that call
        // scheduleAd here run on the main thread.
        final Random generator = new Random();
        // A reload is only scheduled when the ad reports true from isLoaded(). The delay is 5000 to 6999
        // ms.
        if (adInterstitial.isLoaded()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The delayed reload uses the one-argument createAdRequest and loads into the
                    // same InterstitialAd field.
                    AdRequest adRequest = LatexFormatter.createAdRequest(adInterstitial);
                    adInterstitial.loadAd(adRequest);
                }
            }, 5000 + generator.nextInt(2000));
        }
    }



}
