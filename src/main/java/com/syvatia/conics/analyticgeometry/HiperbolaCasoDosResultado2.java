/*
 * Builds the results screen for a hyperbola whose vertices and foci lie on the vertical line x =
 * h. Four typed strings (h, k, a, c) arrive in the launching Intent, and parseFraction turns each
 * into a numerator/denominator pair. onCreate then works out b, the standard and general
 * equations, the eccentricity, the asymptote lines and the foci and vertices, and writes each as
 * LaTeX into MathView widgets. The general equation's coefficients are rebuilt exactly with
 * BigInteger from the pairs; the other results use double values, shown to three decimals when
 * they have more digits. onCreate also samples 1000 x values for both curves and both asymptotes,
 * adds box and point series to a GraphView and sets its viewport from the sampled ends, while
 * reloadAd keeps an interstitial ad loading.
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import io.github.kexanie.library.MathView;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.Random;
import com.google.android.gms.ads.AdListener;
import com.jjoe64.graphview.series.BaseSeries;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

/**
 * All results are computed inside onCreate; the only fields are the views, one constant and the
 * ad.
 */
public class HiperbolaCasoDosResultado2 extends AppCompatActivity {
    public TextView dataTextView;
    public Button backButton;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Created in onCreate and read by reloadAd, which the ad listener, onStart and onResume all
     * call, so it must be assigned before any of them runs.
     */
    public InterstitialAd interstitialAd;

    /**
     * Converts "p/q", a decimal with '.' or ',' as separator, or an integer string into
     * {numerator, denominator}. A decimal is scaled by 10 per fractional digit, reduced by the gcd
     * and parsed again as "p/q", so "0,75" becomes 75/100 and then {3, 4}. An integer string such
     * as "5" has no '.', so indexOf returns -1 and the digit count is 0;
     * "5" therefore gives 5/1, that is {5, 1}. Text like "1.5e-3", an empty string, or
     * too many digits either throws NumberFormatException or overflows the int multiplier.
     */
    public int[] parseFraction(String str){
        int res[] = new int[2];
        // Only the first two pieces of the split are read, so "1/2/3" gives {1, 2}. This branch
        // neither reduces nor checks the denominator, so "2/4" stays {2, 4} and "3/0" is accepted.
        if(str.contains("/")){
            String[] parts = str.split("/");
            res[0] = Integer.parseInt(parts[0]);
            res[1] = Integer.parseInt(parts[1]);
            return res;
        }else{
            if(str.contains(",")){
                char ch[] = str.toCharArray();
                for(int i = 0; i < ch.length; i++){
                    if(ch[i] == ',') ch[i] = '.';
                }
                str = new String(ch);
            }
            // Parsing happens after the comma swap, so "0,75" reaches Double.parseDouble as
            // "0.75".
            double r = Double.parseDouble(str);
            int cont = str.contains(".") ? str.length() - 1 - str.indexOf('.') : 0;
            int mul = 1;
            for(int i = 0; i < cont; i++){
                r = r*10;
                mul*=10;
            }
            // Scaling a double by 10 can land just beside the whole number, so the value is
            // rounded rather than truncated before the gcd step.
            int d = (int)Math.round(r);
            int gcd = gcd(d,mul);
            // The rebuilt string always contains "/", so the recursive call ends in the first
            // branch. gcd keeps the signs that Java's % gives. "-0.75" yields gcd(-75, 100) = 25
            // and {-3, 4}, but "-0.5" yields gcd(-5, 10) = -5 and {1, -2}, which moves the sign to
            // the denominator. "0.0" gives gcd(0, 10) = 10 and {0, 1}.
            return parseFraction(d/gcd+"/"+mul/gcd);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hiperbola_caso_dos_resultado2);
        getSupportActionBar().hide();
        interstitialAd = new InterstitialAd(this);
        // The request comes from LatexFormatter.setUnitIdAndBuildRequest with the interstitial and
        // its unit id; loading starts before the listener below is attached.
        AdRequest adRequest = LatexFormatter.setUnitIdAndBuildRequest(interstitialAd, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdFailedToLoad(int i) {

            }
            @Override
            public void onAdClosed() {
                // Closing the ad calls reloadAd, which schedules a new load only if isLoaded still
                // reports true.
                reloadAd();
            }
        });
        backButton = findViewById(R.id.btnatras);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each press starts a fresh MainActivity rather than finishing this one, so this
                // screen stays on the back stack.
                Intent activity = new Intent(HiperbolaCasoDosResultado2.this, MainActivity.class);
                startActivity(activity);
            }
        });
        dataTextView = findViewById(R.id.textView0);
        TextView TitleA = findViewById(R.id.textView1), TitleB = findViewById(R.id.textView2), DataB = findViewById(R.id.textView3);

        //capturando valores de entrada
        Bundle bundle = getIntent().getExtras();
        // The array must hold at least four strings, in the order h, k, a, c, each in a form
        // parseFraction accepts; a shorter array throws ArrayIndexOutOfBoundsException.
        String[] array = bundle.getStringArray("key");
        int h1[] = parseFraction(array[0]);
        int k1[] = parseFraction(array[1]);
        int a1[] = parseFraction(array[2]);
        int c1[] = parseFraction(array[3]);

        // Each input is kept as a numerator and a denominator: "0,75" for a gives A = 3 and nA =
        // 4.
        int h = h1[0]; int nh = h1[1]; int k = k1[0]; int nk = k1[1];
        int A = a1[0]; int nA = a1[1]; int C = c1[0]; int nC = c1[1];

        // From here on, h0, k0, a0 and c0 act as the decimal values of the inputs for every
        // displayed result except the general equation.
        double h0 = LatexFormatter.quotient(h, nh, h, nh);
        double k0 = LatexFormatter.quotient(k, nk, k, nk);
        double a0 = LatexFormatter.quotient(A, nA, A, nA);
        double c0 = LatexFormatter.quotient(C, nC, C, nC);
        double a0Squared = a0*a0;
        // b comes from c² = a² + b², so a = 2 and c = 3 give b = √5 ≈ 2.236. When c < a the
        // argument is negative, Math.sqrt returns NaN, and that NaN reaches every later value
        // built from b.
        double b = Math.sqrt(c0*c0-a0Squared);
        // A² and nA² are int products, so a numerator or denominator above 46340 in size wraps
        // around.
        int aNumSquared = A*A;
        int aDenSquared = nA*nA;
        double A0 = LatexFormatter.quotient(aNumSquared, aDenSquared, aNumSquared, aDenSquared);
        double B0 = b*b;

        // The pattern keeps three decimals, so 2.2360679… is shown as 2.236.
        DecimalFormat df = new DecimalFormat("0.000");

        // The sign is the reverse of the center's, because the equation shows (x − h) and (y − k).
        String h0S = LatexFormatter.appendNumber(h0, h0>0 ? LatexFormatter.builderOf("-") : LatexFormatter.builderOf("+"));
        String k0S = LatexFormatter.appendNumber(k0, k0>0 ? LatexFormatter.builderOf("-") : LatexFormatter.builderOf("+"));

        // A value with more than three characters after the point switches to the three-decimal
        // form; shorter values keep the text from appendNumber.
        if(decimalPlaces(h0) > 3)
            h0S = LatexFormatter.appendFormatted(h0,df,h0>0 ? LatexFormatter.builderOf("-") : LatexFormatter.builderOf("+"));

        if(decimalPlaces(k0) > 3)
            k0S = LatexFormatter.appendFormatted(k0,df,k0>0 ? LatexFormatter.builderOf("-") : LatexFormatter.builderOf("+"));

        String bS = LatexFormatter.appendNumber(b, LatexFormatter.appendNumberThenStart(a0, LatexFormatter.builderOf(""), ""));

        if(decimalPlaces(a0) > 3)
            LatexFormatter.appendFormattedNumber(a0,df,LatexFormatter.builderOf(""));

        if(decimalPlaces(b) > 3)
            bS = LatexFormatter.appendFormatted(b,df,LatexFormatter.builderOf(""));

        if(decimalPlaces(a0) == 0){
            LatexFormatter.builderOf("").append((int)(Math.abs(a0))).toString();
        }

        if(decimalPlaces(a0) == 0){
            LatexFormatter.builderOf("").append((int)(Math.abs(a0))).toString();
        }

        String S = LatexFormatter.appendNumber(A0,LatexFormatter.builderOf("")), O = LatexFormatter.appendNumber(B0,LatexFormatter.builderOf(""));
        if(decimalPlaces(A0) > 3)
            S = LatexFormatter.appendFormatted(A0,df,LatexFormatter.builderOf(""));

        if(decimalPlaces(B0) > 3)
            O = LatexFormatter.appendFormatted(B0,df,LatexFormatter.builderOf(""));

        // For a whole-number center, the text becomes the reversed sign plus the integer part: h0
        // = 3 gives "-3" for (x-3), and h0 = -2 gives "+2" for (x+2).
        if(LatexFormatter.floorGap(h0,Math.abs(h0)) == 0.0){
            h0S =  h0>0 ? LatexFormatter.builderOf("-").append((int)Math.abs(h0)).toString():LatexFormatter.builderOf("+").append((int)Math.abs(h0)).toString();
        }
        if(LatexFormatter.floorGap(k0,Math.abs(k0)) == 0.0){
            k0S =  k0>0 ? LatexFormatter.builderOf("-").append((int)Math.abs(k0)).toString():LatexFormatter.builderOf("+").append((int)Math.abs(k0)).toString();
        }
        // A whole a² such as 4.0 is written as "4", without the ".0" that a double's text carries.
        if(A0-Math.floor(A0) == 0.0){
            S = LatexFormatter.builderOf("").append((int)Math.abs(A0)).toString();
        }
        if(B0-Math.floor(B0) == 0.0){
            O = LatexFormatter.builderOf("").append((int)Math.abs(B0)).toString();
        }
        // A short toast shows the two center texts as built so far.
        Toast.makeText(getApplicationContext(), "h:"+h0S+"  k:"+k0S, Toast.LENGTH_SHORT).show();

        MathView tv0 = (MathView) findViewById(R.id.tv0);
        MathView tv1 = (MathView) findViewById(R.id.tv1);
        MathView tv2 = (MathView) findViewById(R.id.tv2);
        MathView tv3 = (MathView) findViewById(R.id.tv3);
        MathView tv4 = (MathView) findViewById(R.id.tv4);
        MathView tv5 = (MathView) findViewById(R.id.tv5);

        LatexFormatter.showConcat("$$ b=", bS, "$$", tv0);

        // The four conditions cover every case, so exactly one of them writes tv1. A zero
        // coordinate drops its parentheses, giving y^2 in place of (y+0)^2.
        if(k0!=0 && h0!=0 )
            tv1.setText(LatexFormatter.appendFourAndBuild(LatexFormatter.builderOfFive("$$\\frac{(y",k0S,")^2}{",S,"}-\\frac{(x"),h0S,")^2}{",O,"}=1$$"));
        if(k0!=0 && h0==0 )
            LatexFormatter.appendTwoAndShow(LatexFormatter.builderOfFive("$$\\frac{(y",k0S,")^2}{",S,"}-\\frac{x^2}{"), O, "}=1$$", tv1);
        if(k0==0 && h0!=0 )
            LatexFormatter.appendTwoAndShow(LatexFormatter.builderOfFive("$$\\frac{y^2}{",S,"}-\\frac{(x",h0S,")^2}{"), O, "}=1$$", tv1);
        if(k0==0 && h0==0 )
            tv1.setText(LatexFormatter.concatFive("$$\\frac{y^2}{",S, "}-\\frac{x^2}{",O, "}=1$$"));

        // b² = c² − a² is the exact fraction of the typed a and c, so a = 2 and c = 3 give
        // {5, 1} however tv1 rounds it.
        int nBo[] = {C*C*aDenSquared - aNumSquared*nC*nC, aDenSquared*nC*nC};
        int Bo = nBo[0]; int nBo1 = nBo[1];
        int nhSquared = nh*nh;
        int nkSquared = nk*nk;
        int F = LatexFormatter.multiplyFour(aDenSquared, nhSquared, nkSquared, Bo);
        int nBoNhSquared = nBo1*nhSquared;
        int G = LatexFormatter.multiplySix(aDenSquared, -2, nk, nhSquared, Bo, k);
        int H = nBoNhSquared*nkSquared*aNumSquared;
        int I = LatexFormatter.multiplySix(nBo1, -2, nkSquared, nh, aNumSquared, h);
        int J = LatexFormatter.subtractProduct(nhSquared, nkSquared, aNumSquared, Bo, LatexFormatter.multiplyThreeAndAdd(aDenSquared*nhSquared, Bo, k*k, LatexFormatter.multiplyFour(-nBo1, nkSquared, aNumSquared, h*h)));
        int gcd = 1;

        if(G!=0 && I!=0 ) gcd = Math.abs(gcd(gcd(gcd(gcd(F,H),G),I),J));
        if(G!=0 && I==0 ) gcd = Math.abs(gcd(gcd(gcd(F,H),G),J));
        if(G==0 && I!=0 ) gcd = Math.abs(gcd(gcd(gcd(F,H),I),J));
        if(G==0 && I==0 ) gcd = Math.abs(gcd(gcd(F,H),J));

        // F to J are int products, which wrap around for decimal inputs such as h = 0.1, k = 0.2,
        // a = 1.1, c = 2.1. The coefficients shown are taken exactly from the typed numerators and
        // denominators instead, and divided by their gcd before they are kept as long.
        BigInteger bigBo = ExactFractions.product(C, C, nA, nA).subtract(ExactFractions.product(A, A, nC, nC));
        BigInteger bigBo1 = ExactFractions.product(nA, nA, nC, nC);
        BigInteger bigF = ExactFractions.product(nA, nA, nh, nh, nk, nk).multiply(bigBo);
        BigInteger bigG = ExactFractions.product(nA, nA, -2, nk, nh, nh, k).multiply(bigBo);
        BigInteger bigH = ExactFractions.product(nh, nh, nk, nk, A, A).multiply(bigBo1);
        BigInteger bigI = ExactFractions.product(-2, nk, nk, nh, A, A, h).multiply(bigBo1);
        BigInteger bigJ = ExactFractions.product(nA, nA, nh, nh, k, k).multiply(bigBo)
                .subtract(ExactFractions.product(nk, nk, A, A, h, h).multiply(bigBo1))
                .subtract(ExactFractions.product(nh, nh, nk, nk, A, A).multiply(bigBo));
        // Worked case h = 1, k = 2, a = 2, c = 3: bigBo = 5, bigBo1 = 1, F = 5, G = -20, H = 4, I
        // = -8 and J = 20 − 4 − 20 = -4. common = 1 gives 5y² − 4x² − 20y + 8x − 4 = 0.
        // BigInteger.gcd is never negative, so the division keeps each sign.
        BigInteger common = bigF.gcd(bigG).gcd(bigH).gcd(bigI).gcd(bigJ);

        // longValue keeps only the low 64 bits, so a reduced coefficient beyond the long range
        // would wrap.
        long y2Coef = bigF.divide(common).longValue();
        long x2Coef = -bigH.divide(common).longValue();
        long yCoef = bigG.divide(common).longValue();
        long xCoef = -bigI.divide(common).longValue();
        long constTerm = bigJ.divide(common).longValue();

        // A leading coefficient of exactly 1 is left out, so the equation starts "y^2" rather than
        // "1y^2".
        String F0 = y2Coef!=1 ? "" + y2Coef : "";
        // Positive values get an explicit "+", negative ones carry their own "-", and zero prints
        // "0" with no sign; x2Coef = -4 gives "-4".
        String g1st = new StringBuilder().append(x2Coef>0 ? "+" : "").append(x2Coef).toString();
        String h1st = new StringBuilder().append(yCoef>0 ? "+" : "").append(yCoef).toString();
        String i1st = new StringBuilder().append(xCoef>0 ? "+" : "").append(xCoef).toString();
        String j1st = new StringBuilder().append(constTerm>0 ? "+" : "").append(constTerm).toString();

        // Which terms appear depends on the center and the constant. A zero h0 drops the x term, a
        // zero k0 drops the y term and a zero constTerm drops the constant, so the worked case
        // shows 5y^2-4x^2-20y+8x-4=0.
        if(h0!=0 && k0!=0 ){
            if(constTerm!= 0) {
                StringBuilder equation = LatexFormatter.builderOfFive("$$", F0, "y^2", g1st, "x^2");
                LatexFormatter.appendFour(equation, h1st, "y", i1st, "x");
                LatexFormatter.appendTwoAndShow(equation, j1st, "=0$$", tv2);
            } else {
                tv2.setText(LatexFormatter.appendFourAndBuild(LatexFormatter.builderOfFive("$$", F0, "y^2", g1st, "x^2"), h1st, "y", i1st, "x=0$$"));
            }
        }

        if(h0!=0 && k0==0 ){
            StringBuilder equation;
            if(constTerm!= 0) {
                equation = new StringBuilder();
                LatexFormatter.appendFour(equation, "$$", F0, "y^2", g1st);
                LatexFormatter.appendFour(equation, "x^2", i1st, "x", j1st);
                equation.append("=0$$");
            } else {
                equation = new StringBuilder();
                LatexFormatter.appendFour(equation, "$$", F0, "y^2", g1st);
                LatexFormatter.appendThree(equation, "x^2", i1st, "x=0$$");
            }
            tv2.setText(equation.toString());
        }

        if(h0==0 && k0!=0 ){
            StringBuilder equation;
            if(constTerm!= 0) {
                equation = new StringBuilder();
                LatexFormatter.appendFour(equation, "$$", F0, "y^2", g1st);
                LatexFormatter.appendFour(equation, "x^2", h1st, "y", j1st);
                equation.append("=0$$");
            } else {
                equation = new StringBuilder();
                LatexFormatter.appendFour(equation, "$$", F0, "y^2", g1st);
                LatexFormatter.appendThree(equation, "x^2", h1st, "y=0$$");
            }
            tv2.setText(equation.toString());
        }

        if(h0==0 && k0==0 ){
            tv2.setText(constTerm!= 0 ? LatexFormatter.appendTwoAndBuild(LatexFormatter.builderOfFive("$$", F0, "y^2", g1st, "x^2"), j1st, "=0$$") : "$$maaaaaal$$");
        }

        LatexFormatter.builderOf("").append(Math.abs(c0)).toString();
        if(decimalPlaces(c0) > 3)
            LatexFormatter.appendFormattedNumber(c0, df, LatexFormatter.builderOf(""));

        // e = c/a, so a = 2 and c = 3 give 1.5.
        double e0 = c0/a0;
        String e0S = LatexFormatter.concatDouble("",e0);
        if(decimalPlaces(e0) > 3)
            e0S = LatexFormatter.appendFormatted(e0,df,LatexFormatter.builderOf(""));

        if(LatexFormatter.floorGap(c0,Math.abs(c0)) == 0.0){
            LatexFormatter.builderOf("").append((int)Math.abs(c0)).toString();
        }

        tv3.setText("$$ e="+e0S+"$$");

        // The asymptotes are y − k = ±(a/b)(x − h), written as y = mx + (k − n) and y = m0x + (k +
        // n) with n = ah/b. For h = 1, k = 2, a = 2, c = 3 this gives m ≈ 0.894, y0 ≈ 1.106 and y1
        // ≈ 2.894.
        double m = a0/b, n = a0*h0/b;
        double y0 = k0-n, m0 = -a0/b, y1 = n+k0;
        String mS = LatexFormatter.appendNumber(m,LatexFormatter.builderOf("")), y0S = LatexFormatter.appendNumber(y0, LatexFormatter.builderOf("")), m0S = LatexFormatter.appendNumber(m0, LatexFormatter.builderOf("")), y1S = LatexFormatter.appendNumber(y1,LatexFormatter.builderOf(""));

        if(decimalPlaces(m) > 3)
            mS = LatexFormatter.appendFormatted(m,df,LatexFormatter.builderOf(""));
        if(decimalPlaces(y0) > 3)
            y0S = LatexFormatter.appendFormatted(y0,df,LatexFormatter.builderOf(""));
        if(decimalPlaces(m0) > 3)
            m0S = LatexFormatter.appendFormatted(m0,df,LatexFormatter.builderOf(""));
        if(decimalPlaces(y1) > 3)
            y1S = LatexFormatter.appendFormatted(y1,df,LatexFormatter.builderOf(""));

        if(0.0>m){
            mS = LatexFormatter.concat("-",mS);
        }
        // y0S and y1S become signed constant terms; at exactly zero they become a blank, so no
        // "+0" follows the x term.
        if(y0>0.0){
            y0S = LatexFormatter.concat("+",y0S);
        }
        if(0.0>y0){
            y0S = LatexFormatter.concat("-",y0S);
        }
        if(0.0==y0){
            y0S = " ";
        }
        if(0.0>m0){
            m0S = LatexFormatter.concat("-",m0S);
        }
        if(y1>0.0){
            y1S = LatexFormatter.concat("+",y1S);
        }
        if(0.0>y1){
            y1S = LatexFormatter.concat("-",y1S);
        }
        if(0.0==y1){
            y1S = " ";
        }
        tv4.setText(LatexFormatter.appendFourAndBuild(LatexFormatter.builderOfFive(" $$\\small  l1: y=",mS, "x", y0S, " = \\frac{a}{b}x+(k-\\frac{ah}{b})$$ $$\\small l2: y="), m0S, "x", y1S, " = -\\frac{a}{b}x+(k+\\frac{ah}{b})$$  "));

        // Foci sit at k ± c, vertices at k ± a and the box edges at k ± b, all on x = h. With k =
        // 2, a = 2, c = 3, the foci are at y = 5 and y = -1 and the vertices at y = 4 and y = 0.
        double Fl = k0+c0;
        double F2 = k0-c0;
        double Vl = k0+a0;
        double V2 = k0-a0;
        double Wl = k0+b;
        double W2 = k0-b;

        String FlS = LatexFormatter.appendNumber(Fl,LatexFormatter.builderOf("")), F2S = LatexFormatter.appendNumber(F2,LatexFormatter.builderOf("")), VlS = LatexFormatter.appendNumber(Vl,LatexFormatter.builderOf("")), V2S = LatexFormatter.appendNumber(V2,LatexFormatter.builderOf(""));
        // ldS is the text of h0, shared as the x coordinate of all four points in tv5.
        String ldS = LatexFormatter.appendNumber(h0, LatexFormatter.appendNumberThenStart(W2, LatexFormatter.appendNumberThenStart(Wl, LatexFormatter.builderOf(""), ""), ""));

        LatexFormatter.builderOf("").append(Math.abs(k0)).toString();
        if(decimalPlaces(Fl) > 3 )
            FlS = LatexFormatter.appendFormatted(Fl,df, LatexFormatter.builderOf(""));

        if(decimalPlaces(F2) > 3 )
            F2S = LatexFormatter.appendFormatted(F2,df, LatexFormatter.builderOf(""));

        if(decimalPlaces(Vl) > 3 )
            VlS = LatexFormatter.appendFormatted(Vl,df, LatexFormatter.builderOf(""));

        if(decimalPlaces(V2) > 3 )
            V2S = LatexFormatter.appendFormatted(V2,df, LatexFormatter.builderOf(""));

        if(decimalPlaces(Wl) > 3 )
            LatexFormatter.appendFormatted(Wl,df, LatexFormatter.builderOf(""));

        if(decimalPlaces(W2) > 3 )
            LatexFormatter.appendFormatted(W2,df, LatexFormatter.builderOf(""));

        if(decimalPlaces(h0) > 3 )
            ldS = LatexFormatter.appendFormatted(h0,df, LatexFormatter.builderOf(""));

        if(decimalPlaces(k0) > 3 )
            LatexFormatter.appendFormattedNumber(k0,df, LatexFormatter.builderOf(""));

        // The texts above hold |value|, so a negative value gets its "-" back here. The
        // integer checks below still replace whole values with their own signed text.
        if(0.0>Fl){
            FlS = LatexFormatter.concat("-",FlS);
        }
        if(0.0>F2){
            F2S = LatexFormatter.concat("-",F2S);
        }
        if(0.0>Vl){
            VlS = LatexFormatter.concat("-",VlS);
        }
        if(0.0>V2){
            V2S = LatexFormatter.concat("-",V2S);
        }
        if(0.0>h0){
            ldS = LatexFormatter.concat("-",ldS);
        }

        // A whole-number value gets plain signed integer text in place of the text built above; F2
        // = -1 gives "-1".
        if(LatexFormatter.floorGap(Fl,Math.abs(Fl)) == 0.0){
            FlS =  Fl>0? LatexFormatter.builderOf("").append((int)Math.abs(Fl)).toString():LatexFormatter.builderOf("-").append((int)Math.abs(Fl)).toString();
        }

        if(LatexFormatter.floorGap(F2,Math.abs(F2)) == 0.0){
            F2S =  F2>0? LatexFormatter.builderOf("").append((int)Math.abs(F2)).toString():LatexFormatter.builderOf("-").append((int)Math.abs(F2)).toString();
        }

        if(LatexFormatter.floorGap(Vl,Math.abs(Vl)) == 0.0){
            VlS =  Vl>0? LatexFormatter.builderOf("").append((int)Math.abs(Vl)).toString():LatexFormatter.builderOf("-").append((int)Math.abs(Vl)).toString();
        }

        if(LatexFormatter.floorGap(V2,Math.abs(V2)) == 0.0){
            V2S =  V2>0? LatexFormatter.builderOf("").append((int)Math.abs(V2)).toString():LatexFormatter.builderOf("-").append((int)Math.abs(V2)).toString();
        }

        if(LatexFormatter.floorGap(Wl,Math.abs(Wl)) == 0.0){
            (Wl>0? LatexFormatter.builderOf(""):LatexFormatter.builderOf("-")).append((int)Math.abs(Wl)).toString();
        }

        if(LatexFormatter.floorGap(W2,Math.abs(W2)) == 0.0){
            (W2>0? LatexFormatter.builderOf(""):LatexFormatter.builderOf("-")).append((int)Math.abs(W2)).toString();
        }

        // A negative whole h0 is cast directly, so (int)h0 supplies its own "-": h0 = -2 gives
        // "-2".
        if(LatexFormatter.floorGap(h0,Math.abs(h0)) == 0.0){
            ldS =  h0>0? LatexFormatter.builderOf("").append((int)Math.abs(h0)).toString():LatexFormatter.builderOf("").append((int)h0).toString();
        }

        if(LatexFormatter.floorGap(k0,Math.abs(k0)) == 0.0){
            LatexFormatter.builderOf("").append(k0>0? (int)Math.abs(k0) : (int)k0).toString();
        }
        // Each of the four points pairs ldS with its own y text; h = 1, k = 2, c = 3 give
        // F(h,k+c)=(1,5).
        StringBuilder points = LatexFormatter.builderOfFive(" $$\\small F(h,k+c)=(", ldS, ",", FlS, ") , F'(h,k-c)=(");
        LatexFormatter.appendFour(points, ldS, ",", F2S, ")$$ $$\\small V(h,k+a)=(");
        LatexFormatter.appendFour(points, ldS, ",", VlS, ") , V'(h,k-a)=(");
        tv5.setText(LatexFormatter.appendFourAndBuild(points, ldS, ",", V2S, ")$$  "));

        // Echoes the four typed strings unchanged, in the order C(h;k), a, c.
        LatexFormatter.appendAndSetText(LatexFormatter.builderOf("The data are \nC(").append(array[0]).append(";").append(array[1]).append("), a=").append(array[2]).append(" and , c="), array[3], dataTextView);

        // The five arrays are filled in step, so index i of each curve pairs with x[i].
        double[] x = new double[1000];
        double[] y0data = new double[1000];
        double[] y1data = new double[1000];
        double[] y2data = new double[1000];
        double[] y3data = new double[1000];

        // Sampling starts 2.4·a to the left of the center, over a width f0 = 4.8·a; h = 1 and a =
        // 2 start at x = -3.8 with width 9.6. Each later x comes from the previous one through
        // LatexFormatter.nextStep, with the count 1000 and that width.
        x[0] = h0 - 2.4*a0;
        double f0 = 4.8*a0;
        // f1 and f2 hold (x − h)·a² for the current x and go to the two branch functions together
        // with b², a² and k.
        double f1 = (x[0]-h0)*a0Squared;
        y0data[0] = LatexFormatter.upperBranch(x[0], h0, f1, B0, a0Squared, k0);
        double f2 = (x[0]-h0)*a0Squared;
        y1data[0] = LatexFormatter.lowerBranch(x[0], h0, f2, B0, a0Squared, k0);
        // The asymptotes are evaluated at the same x values, so all four series share one x grid.
        y2data[0] = x[0]*m+y0;
        y3data[0] = x[0]*m0+y1;
        double index;

        for (int i=1;i<1000;i++){
            index = x[i-1];
            x[i] = LatexFormatter.nextStep(1000, f0, 1000, index);
            f1 = (x[i]-h0)*a0Squared;
            y0data[i] = LatexFormatter.upperBranch(x[i], h0, f1, B0, a0Squared, k0);
            f2 = (x[i]-h0)*a0Squared;
            y1data[i] = LatexFormatter.lowerBranch(x[i], h0, f2, B0, a0Squared, k0);
            y2data[i] = x[i]*m+y0;
            y3data[i] = x[i]*m0+y1;
        }

        if(Math.abs(h0)>Math.abs(k0)) Math.abs(h0);
        if(Math.abs(k0)>Math.abs(h0)) Math.abs(k0);
        if(Math.abs(h0) == 0.0) Math.abs(k0);

        // viewport bounds derived from the plotted x range and the branch ends
        double scale = Math.abs(x[999]-x[0]), scale1 = Math.abs(y0data[999]-y1data[999]);
        // spareMinY holds a minY set by earlier blocks so that the straddling case can restore it.
        double spareMinY = -1.0;
        double span, maxY, minY, minX, maxX;
        // Three blocks run in turn: an x range entirely at or right of zero, a last x left of
        // zero, and a range straddling zero. Each later block that matches overwrites the earlier
        // bounds. Within a block, the signs of the curve ends at x[999] pick the case, and span
        // becomes the larger of the x extent and the y extent, so both axes get the same length.
        if(x[0]>=0.0){
            double reach = scale+x[0];
            if(y1data[999]>=0.0){
                span = Math.abs(y1data[999])+scale1;
                // candidate is reach when reach ≥ span, so span ends as the larger of the two;
                // reach 9 and span 7 give 9.
                double candidate = reach>=span ? reach : 0.0;
                if(!(span>reach)){
                    span = candidate;
                }
                minX = -1.0;
                maxY = span+-1.0+1.0;
                maxX = maxY;
                minY = -1.0;
            }else{
                span = 0.0;
                minY = 0.0;
                minX = 0.0;
                maxY = 0.0;
                maxX = 0.0;
            }
            if(0.0>y0data[999]){
                double yReach = Math.abs(y0data[999])+scale1;
                if(reach>=yReach){
                    span = reach;
                }
                if(yReach>reach){
                    span = yReach;
                }
                maxX = span+-1.0;
                minY = y1data[999]-1.0;
                maxY = minY+span;
                minX = -1.0;
            }
            if(y0data[999]>0.0 && 0.0>y1data[999]){
                if(reach>=scale1){
                    span = reach;
                }
                if(scale1>reach){
                    span = scale1;
                }
                maxX = -1.0+span;
                minY = y1data[999]-1.0;
                maxY = minY+span;
                minX = -1.0;
            }
        }else{
            // With x[0] < 0, every bound starts at zero and is replaced only by a later matching
            // block.
            span = 0.0;
            minY = 0.0;
            minX = 0.0;
            maxY = 0.0;
            maxX = 0.0;
        }
        if(0.0>x[999]){
            double reach = Math.abs(x[999])+scale;
            if(y1data[999]>=0.0){
                double yReach = Math.abs(y1data[999])+scale1;
                if(reach>=yReach){
                    span = reach;
                }
                if(yReach>reach){
                    span = yReach;
                }
                maxY = -1.0+span+1.0;
                minX = -(span+1.0+1.0);
                minY = -1.0;
                maxX = 1.0;
            }
            if(0.0>y0data[999]){
                double yReach = Math.abs(y0data[999])+scale1;
                if(reach>=yReach){
                    span = reach;
                }
                // When yReach does not exceed reach, it takes span, which was just set to reach,
                // so yReach ends as the larger of the two and becomes the window side.
                if(!(yReach>reach)){
                    yReach = span;
                }
                minX = -(yReach+1.0+1.0);
                minY = y1data[999]-1.0;
                maxX = 1.0;
                maxY = minY+yReach;
                span = yReach;
            }
            if(y0data[999]>0.0 && 0.0>y1data[999]){
                if(reach>=scale1){
                    span = reach;
                }
                if(scale1>reach){
                    span = scale1;
                }
                minX = -(1.0+span+1.0);
                minY = y1data[999]-1.0;
                maxY = minY+span;
                maxX = 1.0;
            }
        }
        if(x[999]>0.0 && 0.0>x[0]){
            if(y1data[999]>=0.0){
                double yReach = Math.abs(y1data[999])+scale1;
                if(scale>=yReach){
                    span = scale;
                }
                if(yReach>scale){
                    span = yReach;
                }
                // Windows in this block start one unit left of x[0] and extend span to the right.
                minX = x[0]-1.0;
                maxX = minX+span;
                maxY = -1.0+span+1.0;
            }else{
                // minY is saved here so that, when y0data[999] is not negative, the else branch
                // below puts the same value back.
                spareMinY = minY;
            }
            if(0.0>y0data[999]){
                double yReach = Math.abs(y0data[999])+scale1;
                if(scale>=yReach){
                    span = scale;
                }
                if(yReach>scale){
                    span = yReach;
                }
                minX = x[0]-1.0;
                minY = y1data[999]-1.0;
                maxX = minX+span;
                maxY = minY+span;
            }else{
                minY = spareMinY;
            }
            if(y0data[999]>0.0 && 0.0>y1data[999]){
                if(scale>=scale1){
                    span = scale;
                }
                // scale1 likewise ends as the larger of scale and scale1, and it sets both the
                // width and the height.
                if(!(scale1>scale)){
                    scale1 = span;
                }
                minX = x[0]-1.0;
                maxX = minX+scale1;
                minY = y1data[999]-1.0;
                maxY = minY+scale1;
            }
        }
        GraphView graphView = (GraphView) findViewById(R.id.graph);
        BaseSeries series0 = new LineGraphSeries<>(new DataPoint[0]);
        for(int i=0;i<1000;i++){//hiperbola 0
            // The point limit passed is 1000*1000, far above the 1000 points added, with
            // scrollToEnd true.
            series0.appendData(new DataPoint(x[i], y0data[i]),true,1000*1000);
        }
        graphView.addSeries(series0);
        BaseSeries series1 = new LineGraphSeries<>(new DataPoint[0]);
        for(int i=0;i<1000;i++){//hiperbola 1
            series1.appendData(new DataPoint(x[i], y1data[i]),true,1000*1000);
        }
        graphView.addSeries(series1);
        LineGraphSeries series2 = new LineGraphSeries<>(new DataPoint[0]);
        for(int i=0;i<1000;i++){//asindota 0
            series2.appendData(new DataPoint(x[i], y2data[i]),true,1000*1000);
        }
        graphView.addSeries(series2);
        // Both asymptotes get thickness 2 and their own gray shade, which sets them apart from the
        // curve series.
        series2.setColor(Color.rgb(192, 192, 192));
        series2.setThickness(2);

        LineGraphSeries series3 = new LineGraphSeries<>(new DataPoint[0]);
        for(int i=0;i<1000;i++){//asindota 1
            series3.appendData(new DataPoint(x[i], y3data[i]),true,1000*1000);
        }
        graphView.addSeries(series3);
        series3.setThickness(2);
        series3.setColor(Color.rgb(169, 169, 169));

        // Four segments outline the box with corners (h ± b, k ± a). The pink pair runs along y =
        // k − a and y = k + a, the blue pair along x = h − b and x = h + b, and the asymptotes
        // pass through the box's corners.
        LineGraphSeries series8 = new LineGraphSeries<>(new DataPoint[]{new DataPoint(h0-b,V2),new DataPoint(h0+b,V2)});
        graphView.addSeries(series8);
        series8.setColor(Color.rgb(255,153,153));
        series8.setThickness(2);

        LineGraphSeries series9 = new LineGraphSeries<>(new DataPoint[]{new DataPoint(h0-b,Vl),new DataPoint(h0+b,Vl)});
        graphView.addSeries(series9);
        series9.setColor(Color.rgb(255,153,153));
        series9.setThickness(2);

        LineGraphSeries series10 = new LineGraphSeries<>(new DataPoint[]{new DataPoint(h0-b,V2),new DataPoint(h0-b,Vl)});
        graphView.addSeries(series10);
        series10.setColor(Color.rgb(153,153,255));
        series10.setThickness(2);

        LineGraphSeries series11 = new LineGraphSeries<>(new DataPoint[]{new DataPoint(h0+b,V2),new DataPoint(h0+b,Vl)});
        graphView.addSeries(series11);
        series11.setColor(Color.rgb(153,153,255));
        series11.setThickness(2);

        // A two-point series at the center (h, k); its point radius is set to 20 after the bounds
        // are applied.
        LineGraphSeries series12 = new LineGraphSeries<>(new DataPoint[]{new DataPoint(h0,k0),new DataPoint(h0,k0)});
        graphView.addSeries(series12);

        // A point series at the origin, drawn with radius 10.
        LineGraphSeries series4 = new LineGraphSeries<>(new DataPoint[]{new DataPoint(0.0,0.0),new DataPoint(0.0,0.0)});
        graphView.addSeries(series4);
        series4.setDrawDataPoints(true);
        series4.setDataPointsRadius(10.0F);


        // Focus (h, k + c) is drawn as a green point; the other focus (h, k − c) is added the same
        // way through LatexFormatter.addPointSeries in the next statement.
        LineGraphSeries series5 = new LineGraphSeries<>(new DataPoint[]{new DataPoint(h0,Fl),new DataPoint(h0,Fl)});
        graphView.addSeries(series5);
        series5.setDrawDataPoints(true);
        series5.setDataPointsRadius(10.0F);
        series5.setColor(Color.GREEN);

        // This chain also applies minX, maxX and minY, and the next call applies maxY, so all four
        // bounds come from the viewport cases above.
        LatexFormatter.applyMaxX(LatexFormatter.applyMinX(LatexFormatter.addPointSeries(graphView,
                new LineGraphSeries<>(new DataPoint[]{new DataPoint(h0,F2),new DataPoint(h0,F2)}), true,
                10.0F, Color.GREEN), true, graphView, minX), maxX, graphView, true).setMinY(minY);
        LatexFormatter.applyMaxY(graphView, maxY, series12, true);
        series12.setDataPointsRadius(20.0F);
    }

    @Override
    public void onResume() {
        // onStart and onResume both run on each launch, so reloadAd is called at least twice then.
        super.onResume();
        reloadAd();
    }

    @Override
    public void onStart() {
        super.onStart();
        reloadAd();
    }

    /**
     * String.valueOf gives the double's text, such as "1.5". d is lengthPlus(str, -1) minus the
     * index of '.', and callers compare it with 0 and 3 to choose plain, integer or three-decimal
     * text.
     */
    public int decimalPlaces(Double num){
        String str = String.valueOf(num);
        int l = LatexFormatter.lengthPlus(str,-1);
        int i = str.indexOf('.');
        int d = l-i;
        return d;
    }

    /**
     * Euclid's rule by recursion. The result takes Java's remainder signs, so gcd(-5, 10) = -5 and
     * gcd(0, 0) = 0, and a zero second argument returns the first unchanged; the viewport-free gcd
     * chains in onCreate wrap it in Math.abs.
     */
    public int gcd(int a, int b) {
        if (b == 0) return a;
        return gcd(b, a % b);
    }

    /**
     * This schedules nothing unless the current interstitial reports isLoaded. In that case a new
     * request from LatexFormatter.newRequestFor is loaded after a random delay of 5000–6999 ms,
     * posted on a Handler for the calling thread's looper.
     */
    public final void reloadAd() {
        Random r = new Random();
        if (interstitialAd.isLoaded()) {
            int n = r.nextInt(2000) + 5000;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdRequest adRequest = LatexFormatter.newRequestFor(interstitialAd);
                    interstitialAd.loadAd(adRequest);
                }
            }, n);
        }
    }
}
