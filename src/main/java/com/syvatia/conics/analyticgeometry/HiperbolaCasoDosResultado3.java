/*
 * Reads a centre (h, k), a value a and a fourth value (labelled e on screen) from the launching
 * intent, turns each into a numerator/denominator pair with toFraction, and shows a hyperbola with
 * a vertical transverse axis. Decimal copies of the values feed the standard form, asymptotes,
 * foci, vertices and a 1000-sample GraphView plot, each shown in its own MathView or series. The
 * general equation instead comes from the integer pairs through BigInteger, so its coefficients
 * stay exact. onCreate must run before onStart and onResume, because both lifecycle callbacks and
 * the ad's close callback call scheduleAd, which reads the interstitialAd that onCreate creates.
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

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import io.github.kexanie.library.MathView;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.Random;
import com.jjoe64.graphview.series.BaseSeries;
import com.jjoe64.graphview.series.DataPoint;
import com.syvatia.conics.util.LatexFormatter;
import com.jjoe64.graphview.series.LineGraphSeries;

public class HiperbolaCasoDosResultado3 extends AppCompatActivity {
    public Button backButton;
    /**
     * Assigned in onCreate; scheduleAd reads it, so that method must not be reached before
     * onCreate has run.
     */
    public InterstitialAd interstitialAd;
    public static final int ZERO = 0;
    /**
     * Shows the four input strings exactly as typed, before any parsing or rounding.
     */
    public TextView dataView;
    @Override
    public void onResume() {
        // onResume follows onStart each time the activity comes to the front, so when an ad is
        // already loaded both callbacks post a reload, one after the other.
        super.onResume();
        scheduleAd();
    }
    /**
     * Returns [numerator, denominator] for text like "3/4", "0.25", "1,5" or "2". Decimal input is
     * reduced by gcd and then passed back through the slash branch.
     */
    public int[] toFraction(String fraction) {

        int[] Out = new int[2];

        // A slash form is split as is, with no reduction: "6/8" gives [6, 8], and any text after a
        // second slash is ignored.
        if(fraction.contains("/")){
            String[] parts = fraction.split("/");
            Out[0] = Integer.parseInt(parts[0]);
            Out[1] = Integer.parseInt(parts[1]);
            return Out;
        }

        // Lets a comma work as the decimal point, so Double.parseDouble accepts "1,5" as 1.5.
        if(fraction.contains(",")){
            fraction = fraction.replace(',','.');
        }
        double Decimal = Double.parseDouble(fraction);
        // Counts the characters after the point: "0.25" gives 2 and "3" gives 0, so whole numbers
        // get the denominator 1.
        int decimalPart = fraction.contains(".") ? fraction.length()-1-fraction.indexOf('.') : 0;
        int Den = 1;
        for(int i = 0; i<decimalPart;i++){
            Decimal*=10;
            Den*=10;
        }

        // Rounding absorbs binary error from the repeated *10. "0.25" becomes 25/100, gcd 25 gives
        // "1/4", and the recursive call returns [1, 4].
        int Num = (int)(Math.round(Decimal));
        // The sign follows Java's remainder: for "-0.5", gcd(-5, 10) is -5, so the result is [1,
        // -2], with the minus sign in the denominator.
        int i = gcd(Num,Den);
        return toFraction(Num/i+"/"+Den/i);
    }

    @Override
    public void onStart() {
        // On first launch this runs after onCreate, so interstitialAd is already set when
        // scheduleAd checks it.
        super.onStart();
        scheduleAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hiperbola_caso_dos_resultado3);
        // The ad is created and requested before the views are filled in. The listener's onAdClosed()
        // callback requests the next ad through scheduleAd.
        getSupportActionBar().hide();

        interstitialAd = new InterstitialAd(this);
        final String adUnitId = "ca-app-pub-0000000000000000/0000000000";
        final AdRequest adRequest = LatexFormatter.j(interstitialAd, adUnitId);
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdClosed(){
                scheduleAd();
            }
        });


        backButton=findViewById(R.id.btnatras);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivity with a plain intent; this activity is not finished here.
                Intent intent= new Intent(HiperbolaCasoDosResultado3.this,MainActivity.class);
                startActivity(intent);
            }
        });

        dataView = findViewById(R.id.textView0);

        TextView ejex = findViewById(R.id.textView1);
        TextView result = findViewById(R.id.textView2);
        TextView ejey = findViewById(R.id.textView3);

        Bundle bundle = getIntent().getExtras();

        // The extras must hold a String[] under "key" with at least four entries, in the order h,
        // k, a, e, as dataView shows them. A missing bundle or a shorter array throws here or just
        // below.
        String[] stringArray = bundle.getStringArray("key");

        // These integer pairs, not the doubles built next, are what the exact general equation
        // uses further down.
        int[] h_ = toFraction(stringArray[0]);
        int[] k_ = toFraction(stringArray[1]);
        int[] a_ = toFraction(stringArray[2]);
        int[] b_ = toFraction(stringArray[3]);

        double h = LatexFormatter.m(h_[0], h_[1], h_[0], h_[1]);
        double k = LatexFormatter.m(k_[0], k_[1], k_[0], k_[1]);
        double a = LatexFormatter.m(a_[0], a_[1], a_[0], a_[1]);
        double b = LatexFormatter.m(b_[0], b_[1], b_[0], b_[1]);

        double aaFr = LatexFormatter.m(a_[0] * a_[0], a_[1] * a_[1], a_[0] * a_[0], a_[1] * a_[1]);
        // With a = 3 and a fourth value of 5/3, b*a is 5 and c = sqrt(25 - 9) = 4, that is
        // a*sqrt(b^2 - 1). When b*a is smaller than a, the radicand is negative, Math.sqrt returns
        // NaN, and that NaN reaches every value built from c.
        double c = Math.sqrt((b * a) * (b * a) - (a * a));
        // The square of c, shown as the denominator of the x term in the standard form.
        double caaFr =  c * c;

        // The pattern always gives three decimals and at least one integer digit. It uses the
        // default locale's symbols, so the separator can be a comma.
        DecimalFormat df = new DecimalFormat("0.000");

        String hst = LatexFormatter.q(h, h>0?LatexFormatter.K("-"):LatexFormatter.K("+"));
        String kst = LatexFormatter.q(k, k>0?LatexFormatter.K("-"):LatexFormatter.K("+"));
        // Values with more than three digits after the point are switched to the df-based text.
        // Shorter values keep the text from the line above.
        if (decimalPlaces(h) > 3) {
            hst = LatexFormatter.r(h, df, h>0?LatexFormatter.K("-"):LatexFormatter.K("+"));
        }
        if (decimalPlaces(k) > 3) {
            kst = LatexFormatter.r(k, df, k>0?LatexFormatter.K("-"):LatexFormatter.K("+"));
        }
        String ast = LatexFormatter.q(c, LatexFormatter.H(a, LatexFormatter.K(""), ""));
        if (decimalPlaces(a) > 3) {
            LatexFormatter.N(a, df, LatexFormatter.K(""));
        }
        // The value shown below as b is c: bst starts as the text built around c and is replaced
        // by a three-decimal form when c has a longer fraction part.
        String bst = ast;
        if (decimalPlaces(Double.valueOf(c)) > 3) {
            bst = LatexFormatter.r(c, df, LatexFormatter.K(""));
        }


        if (decimalPlaces(Double.valueOf(a)) == 0) {
            ast = LatexFormatter.K("").append((int) Math.abs(a)).toString();
        }
        if (decimalPlaces(Double.valueOf(a)) == 0) {
            ast = LatexFormatter.K("").append((int) Math.abs(a)).toString();
        }

        String bqst = LatexFormatter.q(aaFr, LatexFormatter.K(""));
        String cqst = LatexFormatter.q(caaFr, LatexFormatter.K(""));

        if (decimalPlaces(Double.valueOf(aaFr)) > 3) {
            bqst = LatexFormatter.r(aaFr, df, LatexFormatter.K(""));
        }
        if (decimalPlaces(Double.valueOf(caaFr)) > 3) {
            cqst = LatexFormatter.r(caaFr, df, LatexFormatter.K(""));
        }

        if (LatexFormatter.a(h, Math.abs(h)) == 0.0) {
            // For a whole h, the text becomes the opposite sign of h followed by |h|: h = 3 gives
            // "-3", so the term reads (x-3), and h = -2 gives "+2".
            hst = (h > 0 ? LatexFormatter.K("-") : LatexFormatter.K("+")).append((int) Math.abs(h)).toString();
        }

        if (LatexFormatter.a(k, Math.abs(k)) == 0.0) {
            kst = (k > 0 ? LatexFormatter.K("-") : LatexFormatter.K("+")).append((int) Math.abs(k)).toString();
        }

        // A whole square prints without decimals: a = 3 gives aaFr 9 and the text "9".
        if (aaFr - Math.floor(aaFr) == 0.0) {
            bqst = LatexFormatter.K("").append((int) (Math.abs(aaFr))).toString();
        }
        if (caaFr - Math.floor(caaFr) == 0.0) {
            cqst = LatexFormatter.K("").append((int) (Math.abs(caaFr))).toString();
        }
        // Shows the two shift texts in a short toast while the screen is filled in.
        Toast.makeText(getApplicationContext(), "h:" + hst + "  k:" + kst, Toast.LENGTH_SHORT).show();


        MathView mathView = (MathView) findViewById(R.id.tv0);
        MathView mathView1 = (MathView) findViewById(R.id.tv1);
        MathView mathView2 = (MathView) findViewById(R.id.tv2);
        MathView mathView3 = (MathView) findViewById(R.id.tv3);
        MathView mathView4 = (MathView) findViewById(R.id.tv4);
        MathView mathView5 = (MathView) findViewById(R.id.tv5);

        LatexFormatter.Q("$$ b=", bst, "$$", mathView);
        // The four branches drop a shift that is zero, so the term shows y^2 or x^2 instead of a
        // (y+0)^2 style term.
        if (k != 0.0 && h != 0.0) {
            mathView1.setText(LatexFormatter.F(LatexFormatter.M("$$\\frac{(y", kst, ")^2}{", bqst, "}-\\frac{(x"), hst, ")^2}{", cqst, "}=1$$"));
        }
        if (k != 0.0 && h == 0.0) {
            LatexFormatter.S(LatexFormatter.M("$$\\frac{(y", kst, ")^2}{", bqst, "}-\\frac{x^2}{"), cqst, "}=1$$", mathView1);
        }
        if (k == 0.0 && h != 0.0) {
            LatexFormatter.S(LatexFormatter.M("$$\\frac{y^2}{", bqst, "}-\\frac{(x", hst, ")^2}{"), cqst, "}=1$$", mathView1);
        }
        if (k == 0.0 && h == 0.0) {
            mathView1.setText(LatexFormatter.D("$$\\frac{y^2}{", bqst, "}-\\frac{x^2}{", cqst, "}=1$$"));
        }

        // The general equation is built in integers from squared numerators and denominators. This
        // clears every fraction before the common factor is taken out.
        // c^2 = a^2(e^2-1) is the exact fraction of the typed a and e, not the text mathView1 shows.
        BigInteger Fra1 = ExactFractions.product(a_[0], a_[0], (long) b_[0] * b_[0] - (long) b_[1] * b_[1]);
        // Fra2 is a1^2*b1^2, so c^2 = Fra1/Fra2. With a = 3 and a fourth value of 5/3, Fra1 =
        // 9*(25-9) = 144 and Fra2 = 9, giving c^2 = 16.
        BigInteger Fra2 = ExactFractions.product(a_[1], a_[1], b_[1], b_[1]);

        int Fra3 = h_[1] * h_[1];
        int Fra4 = k_[0] * k_[0];
        int Fra5 = k_[1] * k_[1];

        // The products are taken exactly from the typed numerators and denominators, as int
        // products already wrap around for h = 0.1, k = 0.2, a = 1.1, e = 1.1, and divided by their
        // gcd before they are kept as long.
        BigInteger bigA = ExactFractions.product(a_[1], a_[1], h_[1], h_[1], k_[1], k_[1]).multiply(Fra1);
        BigInteger bigB = ExactFractions.product(h_[1], h_[1], k_[1], k_[1], a_[0], a_[0]).multiply(Fra2);
        BigInteger bigD = ExactFractions.product(a_[1], a_[1], -2, k_[1], h_[1], h_[1], k_[0]).multiply(Fra1);
        BigInteger bigE = ExactFractions.product(-2, k_[1], k_[1], h_[1], a_[0], a_[0], h_[0]).multiply(Fra2);
        BigInteger bigI = ExactFractions.product(a_[1], a_[1], h_[1], h_[1], k_[0], k_[0]).multiply(Fra1)
                .subtract(ExactFractions.product(k_[1], k_[1], a_[0], a_[0], h_[0], h_[0]).multiply(Fra2))
                .subtract(ExactFractions.product(h_[1], h_[1], k_[1], k_[1], a_[0], a_[0]).multiply(Fra1));
        // BigInteger.gcd is never negative, so dividing keeps every sign. With h = 1, k = 2, a = 3
        // and 5/3, the values 144, 81, -576, -162 and -801 share 9, giving 16, 9, -64, -18 and
        // -89.
        BigInteger common = bigA.gcd(bigB).gcd(bigD).gcd(bigE).gcd(bigI);
        long A = bigA.divide(common).longValue();
        long B = bigB.divide(common).longValue();
        long D = bigD.divide(common).longValue();
        long E = bigE.divide(common).longValue();
        long I = bigI.divide(common).longValue();

        // A zero D or E is left out of the gcd chain. In the worked example the five values share
        // no factor any more, so Constant is 1 and the divisions below change nothing.
        long Constant = 1;
        if(D!=0 && E!=0) {
            Constant = Math.abs(gcd(gcd(gcd(gcd(A, B), D), E), I));
        }
        if(D!=0 && E==0){
            Constant = Math.abs(gcd(gcd(gcd(A,B),D),I));
        }
        if(D==0 && E!=0){
            Constant = Math.abs(gcd(gcd(gcd(A,B),E),I));
        }
        if(D==0 && E==0){
            Constant = Math.abs(gcd(gcd(A,B),I));
        }

        A/=Constant;
        B/=Constant;
        // bigB and bigE were built with the opposite sign of the -a^2x^2 and +2a^2hx terms, so
        // both flip here. The example then reads 16y^2 - 9x^2 - 64y + 18x - 89 = 0, which matches
        // expanding 16(y-2)^2 - 9(x-1)^2 = 144.
        B*=-1;
        D/=Constant;
        E/=Constant;
        E*=-1;
        I/=Constant;

        String aq = "";
        String bq = "";
        String dq = "";
        String eq = "";
        String iq = "";

        // A coefficient of exactly 1 on y^2 is left unwritten.
        if (A != 1) {
            aq = "" + A;
        }
        // Positive values get an explicit "+"; negative ones already carry "-" from the long's own
        // text.
        bq = "" + (B > 0 ? LatexFormatter.K("+") : LatexFormatter.K("")).append(B).toString();
        dq = "" + new StringBuilder().append(D > 0 ? "+" : "").append(D).toString();
        eq = "" + new StringBuilder().append(E > 0 ? "+" : "").append(E).toString();
        iq = "" + new StringBuilder().append(I > 0 ? "+" : "").append(I).toString();
        // bigD carries the factor k0 and bigE the factor h0, so k = 0 makes D zero and h = 0 makes
        // E zero. The branches leave those terms out rather than printing "+0y" or "+0x".
        if (h != 0.0 && k != 0.0) {
            if(I != 0){
                StringBuilder builder = LatexFormatter.M("$$", aq, "y^2", bq, "x^2");
                LatexFormatter.V(builder, dq, "y", eq, "x");
                LatexFormatter.S(builder, iq, "=0$$", mathView2);
            }
            else {
                mathView2.setText(LatexFormatter.F(LatexFormatter.M("$$", aq, "y^2", bq, "x^2"), dq, "y", eq, "x=0$$"));
            }
        }
        if (h != 0.0 && k == 0.0) {
            if(I != 0){
                StringBuilder builder = LatexFormatter.M("$$", aq, "y^2", bq, "x^2");
                LatexFormatter.V(builder, eq, "x", iq, "=0$$");
                mathView2.setText(builder.toString());
            } else {
                mathView2.setText(LatexFormatter.M("$$", aq, "y^2", bq, "x^2").append(eq).append("x=0$$").toString());
            }
        }
        if (h == 0.0 && k != 0.0) {
            StringBuilder builder = new StringBuilder();
            LatexFormatter.V(builder, "$$", aq, "y^2", bq);
            if(I != 0){
                LatexFormatter.V(builder, "x^2", dq, "y", iq);
                builder.append("=0$$");
            } else {
                LatexFormatter.U(builder, "x^2", dq, "y=0$$");
            }
            mathView2.setText(builder.toString());
        }
        if (h == 0.0 && k == 0.0) {
            if(I != 0) {
                mathView2.setText(LatexFormatter.E(LatexFormatter.M("$$", aq, "y^2", bq, "x^2"), iq, "=0$$"));
            } else {
                mathView2.setText("$$maaaaaal$$");
            }
        }
        // The value shown as c is b*a, which is 5 in the worked example. It is the centre-to-focus
        // distance used for the foci further down.
        String cst = LatexFormatter.q(b * a, LatexFormatter.K(""));
        if (decimalPlaces(Double.valueOf(b * a)) > 3) {
            cst = LatexFormatter.r(b * a, df, LatexFormatter.K(""));
        }
        double f = (b * a) / a;
        String fc = "" + f;
        if (decimalPlaces(Double.valueOf(f)) > 3) {
            fc = LatexFormatter.N(f, df, LatexFormatter.K(""));
        }
        if (LatexFormatter.a(b * a, Math.abs(b * a)) == 0.0) {
            cst = LatexFormatter.K("").append((int) (Math.abs(b * a))).toString();
        }
        mathView3.setText("$$c=\\sqrt{a^2+b^2}=" + cst + " $$");

        // The asymptotes are y - k = +-(a/c)(x - h). With a = 3, c = 4, h = 1 and k = 2, the slope
        // is 0.75, the first intercept is 1.25 and the second is 2.75.
        double bda = a / c;
        double ahbc = (a * h) / c;

        double bmahbc = k - ahbc;
        double mbdakrcpahbc = (-1 * a) / c;
        double ppahbb = k + ahbc;

        String mpendiente1 = LatexFormatter.q(bda, LatexFormatter.K(""));
        String mpendiente2 = LatexFormatter.q(bmahbc, LatexFormatter.K(""));
        String mpendiente3 = LatexFormatter.q(mbdakrcpahbc, LatexFormatter.K(""));
        String mpendiente4 = LatexFormatter.q(ppahbb, LatexFormatter.K(""));

        if (decimalPlaces(Double.valueOf(bda)) > 3) {
            mpendiente1 = LatexFormatter.r(bda, df, LatexFormatter.K(""));
        }
        if (decimalPlaces(Double.valueOf(bmahbc)) > 3) {
            mpendiente2 = LatexFormatter.r(bmahbc, df, LatexFormatter.K(""));
        }
        if (decimalPlaces(Double.valueOf(mbdakrcpahbc)) > 3) {
            mpendiente3 = LatexFormatter.r(mbdakrcpahbc, df, LatexFormatter.K(""));
        }
        if (decimalPlaces(Double.valueOf(ppahbb)) > 3) {
            mpendiente4 = LatexFormatter.r(ppahbb, df, LatexFormatter.K(""));
        }

        // The slope gets "-" only when it is negative. Each intercept gets its own sign, and a
        // zero intercept becomes a blank, so no "+0" term is shown.
        mpendiente1 = 0 > bda ? LatexFormatter.B("-", mpendiente1) : mpendiente1;
        mpendiente2 = bmahbc > 0 ? LatexFormatter.B("+", mpendiente2) : mpendiente2;
        mpendiente2 = 0 > bmahbc ? LatexFormatter.B("-", mpendiente2) : mpendiente2;
        mpendiente2 = 0 == bmahbc ? " " : mpendiente2;
        mpendiente3 = 0 > mbdakrcpahbc ? LatexFormatter.B("-", mpendiente3) : mpendiente3;
        mpendiente4 = ppahbb > 0 ? LatexFormatter.B("+", mpendiente4) : mpendiente4;
        mpendiente4 = 0 > ppahbb ? LatexFormatter.B("-", mpendiente4) : mpendiente4;
        mpendiente4 = 0 == ppahbb ? " " : mpendiente4;

        mathView4.setText(LatexFormatter.F(LatexFormatter.M(" $$\\small  l1: y=", mpendiente1, "x", mpendiente2, " = \\frac{a}{b}x+(k-\\frac{ah}{b})$$ $$\\small l2: y="), mpendiente3, "x", mpendiente4, " = -\\frac{a}{b}x+(k+\\frac{ah}{b})$$  "));

        // These are the y values of the two foci (k +- b*a) and of the two vertices (k +- a). The
        // worked example gives 7, -3, 5 and -1.
        double kmc = k + b * a;
        double km2 = k - b * a;
        double kma = k + a;
        double kma2 = k - a;
        double hm = k + c;
        double hm2 = k - c;

        String kmcst = LatexFormatter.q(kmc, LatexFormatter.K(""));
        String km2st = LatexFormatter.q(km2, LatexFormatter.K(""));

        String kmastr = LatexFormatter.q(kma, LatexFormatter.K(""));
        String kma2str = LatexFormatter.q(kma2, LatexFormatter.K(""));
        String hqst = LatexFormatter.q(h, LatexFormatter.H(hm2, LatexFormatter.H(hm, LatexFormatter.K(""), ""), ""));

        String kst2 = LatexFormatter.K("").append(Math.abs(k)).toString();

        if (decimalPlaces(Double.valueOf(kmc)) > 3) {
            kmcst = LatexFormatter.r(kmc, df, LatexFormatter.K(""));
        }
        if (decimalPlaces(Double.valueOf(km2)) > 3) {
            km2st = LatexFormatter.r(km2, df, LatexFormatter.K(""));
        }
        if (decimalPlaces(Double.valueOf(kma)) > 3) {
            kmastr = LatexFormatter.r(kma, df, LatexFormatter.K(""));
        }
        if (decimalPlaces(Double.valueOf(kma2)) > 3) {
            kma2str = LatexFormatter.r(kma2, df, LatexFormatter.K(""));
        }
        if (decimalPlaces(Double.valueOf(hm)) > 3) {
            LatexFormatter.r(hm, df, LatexFormatter.K(""));
        }
        if (decimalPlaces(Double.valueOf(hm2)) > 3) {
            LatexFormatter.r(hm2, df, LatexFormatter.K(""));
        }
        if (decimalPlaces(Double.valueOf(h)) > 3) {
            hqst = LatexFormatter.r(h, df, LatexFormatter.K(""));
        }
        if (decimalPlaces(Double.valueOf(k)) > 3) {
            kst2 = LatexFormatter.N(k, df, LatexFormatter.K(""));
        }

        // The texts above hold |value|, so a negative value gets its "-" back here. The
        // integer checks below still replace whole values with their own signed text.
        kmcst = 0 > kmc ? LatexFormatter.B("-", kmcst) : kmcst;
        km2st = 0 > km2 ? LatexFormatter.B("-", km2st) : km2st;
        kmastr = 0 > kma ? LatexFormatter.B("-", kmastr) : kmastr;
        kma2str = 0 > kma2 ? LatexFormatter.B("-", kma2str) : kma2str;
        hqst = 0 > h ? LatexFormatter.B("-", hqst) : hqst;

        // A whole value is rewritten as its sign followed by its integer magnitude, for example
        // km2 = -3 gives "-3".
        if (LatexFormatter.a(kmc, Math.abs(kmc)) == 0.0) {
            kmcst = (kmc > 0 ? LatexFormatter.K("") : LatexFormatter.K("-")).append((int) Math.abs(kmc)).toString();
        }
        if (LatexFormatter.a(km2, Math.abs(km2)) == 0.0) {
            km2st = (km2 > 0 ? LatexFormatter.K("") : LatexFormatter.K("-")).append((int) Math.abs(km2)).toString();
        }
        if (LatexFormatter.a(kma, Math.abs(kma)) == 0.0) {
            kmastr = (kma > 0 ? LatexFormatter.K("") : LatexFormatter.K("-")).append((int) Math.abs(kma)).toString();
        }
        if (LatexFormatter.a(kma2, Math.abs(kma2)) == 0.0) {
            kma2str = (kma2 > 0 ? LatexFormatter.K("") : LatexFormatter.K("-")).append((int) Math.abs(kma2)).toString();
        }
        if (LatexFormatter.a(hm, Math.abs(hm)) == 0.0) {
            (hm > 0 ? LatexFormatter.K("") : LatexFormatter.K("-")).append((int) Math.abs(hm)).toString();
        }
        if (LatexFormatter.a(hm2, Math.abs(hm2)) == 0.0) {
            (hm2 > 0 ? LatexFormatter.K("") : LatexFormatter.K("-")).append((int) Math.abs(hm2)).toString();
        }
        if (LatexFormatter.a(h, Math.abs(h)) == 0.0) {
            // A positive whole h is printed as |h|, and a negative one is cast directly, so h = -2
            // gives "-2".
            hqst = LatexFormatter.K("").append((int) (h > 0 ? Math.abs(h) : h)).toString();
        }
        if (LatexFormatter.a(k, Math.abs(k)) == 0.0) {
            kst2 = LatexFormatter.K("").append((int) (k > 0 ? Math.abs(k) : k)).toString();
        }

        // All four points share the x coordinate h. The example prints F=(1,7), F'=(1,-3), V=(1,5)
        // and V'=(1,-1).
        StringBuilder focosVertices = LatexFormatter.M(" $$\\small F(h,k+c)=(", hqst, ",", kmcst, ") , F'(h,k-c)=(");
        LatexFormatter.V(focosVertices, hqst, ",", km2st, ")$$ $$\\small V(h,k+a)=(");
        LatexFormatter.V(focosVertices, hqst, ",", kmastr, ") , V'(h,k-a)=(");
        mathView5.setText(LatexFormatter.F(focosVertices, hqst, ",", kma2str, ")$$  "));


        // The fourth entry is labelled e here, which is the b used throughout the calculations
        // above.
        LatexFormatter.R(LatexFormatter.K("The data are \nC(").append(stringArray[0]).append(";").append(stringArray[1]).append("), a=").append(stringArray[2]).append(" and , e="), stringArray[3], dataView);

        double FlechaIzq = 0;
        double FlechaDer = 0;
        double FlechaArriba = 0;
        double FlechaAbajo = 0;
        double mayor = 0;

        // Each array holds 1000 samples that share the same index: x, the two values drawn as the
        // hyperbola series, and the two asymptote values.
        double[] x = new double[1000];
        double[] xsuperior = new double[1000];
        double[] yinferior = new double[1000];


        double[] MAS = new double[1000];
        double[] MENOS = new double[1000];


        // Sampling starts 2.4a left of the centre; intervalos is 4.8a, twice that offset.
        x[0] = h - 2.4 * a;
        double intervalos = 4.8 * a;


        xsuperior[0] = LatexFormatter.I(x[0], h, (x[0] - h) * (a * a), c * c, a * a, k);
        yinferior[0] = LatexFormatter.T(x[0], h, (x[0] - h) * (a * a), c * c, a * a, k);
        // Evaluates both asymptote lines at the same x as the hyperbola samples, so all four
        // series cover the same horizontal range.
        MAS[0] = x[0] * bda + bmahbc;
        MENOS[0] = x[0] * mbdakrcpahbc + ppahbb;

        for (int j = 1; j < 1000; j++) {
            // Each x is derived from the previous one, so the loop must run in index order
            // starting from x[0].
            x[j] = LatexFormatter.b(1000, intervalos, 1000, x[j - 1]);
            xsuperior[j] = LatexFormatter.I(x[j], h, (x[j] - h) * (a * a), c * c, a * a, k);
            yinferior[j] = LatexFormatter.T(x[j], h, (x[j] - h) * (a * a), c * c, a * a, k);
            MAS[j] = x[j] * bda + bmahbc;
            MENOS[j] = x[j] * mbdakrcpahbc + ppahbb;

        }

        int o = 1000;
        int w = 1000;

        // escalaTamanioejex is the span of the sampled x values. escalaTamanioejey is the gap
        // between the two series at the last sample.
        double escalaTamanioejex = Math.abs(x[o - 1] - x[0]);
        double escalaTamanioejey = Math.abs(xsuperior[w - 1] - yinferior[w - 1]);

        // Extremos del gráfico según el cuadrante en que quedan las ramas
        if (x[0]>=0.0){
            // x[0] >= 0 means the sampled range begins at or right of the y-axis. extremoX adds
            // the span to that start.
            double extremoX = escalaTamanioejex + x[0];
            if (yinferior[w - 1] >= 0.0){
                double extremoY = Math.abs(yinferior[w - 1]) + escalaTamanioejey;
                // mayor is the larger of the x and y extents. The inner cases pick the y extent by
                // the signs of the two series at the last sample.
                if(extremoX >= extremoY){
                    mayor = extremoX;
                }
                if(extremoY > extremoX){
                    mayor = extremoY;
                }
                // FlechaAbajo later becomes the graph's minimum Y, and -1 keeps the line y = 0 in
                // view. FlechaIzq here reduces to mayor.
                FlechaDer = -1.0;
                FlechaIzq = mayor + -1.0 + 1.0;
                FlechaArriba = FlechaIzq;
                FlechaAbajo = -1.0;
            }
            if (0.0 > xsuperior[w - 1]){
                double extremoY = Math.abs(xsuperior[w - 1]) + escalaTamanioejey;
                if(extremoX >= extremoY){
                    mayor = extremoX;
                }
                if(extremoY > extremoX){
                    mayor = extremoY;
                }
                FlechaArriba = mayor + -1.0;
                // The lower bound is placed one unit under the last sample of yinferior, so that
                // branch's end stays visible.
                FlechaAbajo = yinferior[w - 1] - 1.0;
                FlechaIzq = FlechaAbajo + mayor;
                FlechaDer = -1.0;
            }
            if(xsuperior[w-1]>0.0 && 0.0 > yinferior[w-1]){
                if(extremoX >= escalaTamanioejey){
                    mayor = extremoX;
                }
                if(escalaTamanioejey > extremoX){
                    mayor = escalaTamanioejey;
                }
                FlechaArriba = -1.0 + mayor;
                FlechaAbajo = yinferior[w - 1] - 1.0;
                FlechaIzq = FlechaAbajo + mayor;
                FlechaDer = -1.0;
            }
        }

        // This case applies when the last sample is left of the y-axis. The extent adds |x[o-1]|
        // to the span.
        if(0.0 > x[o-1]){
            double extremoX = Math.abs(x[o-1]) + escalaTamanioejex;
            if(yinferior[w-1]>=0.0) {
                double extremoY = Math.abs(yinferior[w-1]) + escalaTamanioejey;
                if (extremoX >= extremoY){
                    mayor = extremoX;
                }
                if (extremoY > extremoX){
                    mayor = extremoY;
                }
                FlechaIzq = -1.0 + mayor + 1.0;
                // Equals -(mayor + 2) once the +1.0 terms are added up.
                FlechaDer = -(mayor + 1.0 + 1.0);
                FlechaAbajo = -1.0;
                FlechaArriba = 1.0;
            }
            if(0.0 > xsuperior[w-1]){
                double extremoY = Math.abs(xsuperior[w-1]) + escalaTamanioejey;
                if (extremoX >= extremoY){
                    mayor = extremoX;
                }
                if (extremoY > extremoX){
                    mayor = extremoY;
                }
                FlechaDer = -(mayor + 1.0 + 1.0);
                FlechaAbajo = yinferior[w-1] - 1.0;
                FlechaArriba = 1.0;
                FlechaIzq = FlechaAbajo + mayor;
            }
            if(xsuperior[w-1]>0.0 && 0.0 > yinferior[w-1]){
                if (extremoX >= escalaTamanioejey){
                    mayor = extremoX;
                }
                if (escalaTamanioejey > extremoX){
                    mayor = escalaTamanioejey;
                }
                FlechaDer = -(1.0 + mayor + 1.0);
                FlechaAbajo = yinferior[w-1] - 1.0;
                FlechaIzq = FlechaAbajo + mayor;
                FlechaArriba = 1.0;
            }
        }

        // The sampled range crosses the y-axis, so the x extent is the span alone, and FlechaDer
        // sits one unit before x[0].
        if(x[o-1]>0.0 && 0.0 > x[0]){
            if (yinferior[w - 1] >= 0.0){
                double extremoY = Math.abs(yinferior[w - 1]) + escalaTamanioejey;
                if (escalaTamanioejex >= extremoY){
                    mayor = escalaTamanioejex;
                }
                if (extremoY > escalaTamanioejex){
                    mayor = extremoY;
                }
                FlechaDer = x[0] - 1.0;
                FlechaArriba = FlechaDer + mayor;
                FlechaIzq = -1.0 + mayor + 1.0;
                FlechaAbajo = -1.0;
            }
            if (0.0 > xsuperior[w-1]){
                double extremoY = Math.abs(xsuperior[w-1]) + escalaTamanioejey;
                if (escalaTamanioejex >= extremoY){
                    mayor = escalaTamanioejex;
                }
                if (extremoY > escalaTamanioejex){
                    mayor = extremoY;
                }
                FlechaDer = x[0] - 1.0;
                FlechaAbajo = yinferior[w-1] - 1.0;
                FlechaArriba = FlechaDer + mayor;
                FlechaIzq = FlechaAbajo + mayor;
            }
            if(xsuperior[w-1]>0.0 && 0.0>yinferior[w-1]){
                if (escalaTamanioejex >= escalaTamanioejey){
                    mayor = escalaTamanioejex;
                }
                if (escalaTamanioejey > escalaTamanioejex){
                    mayor = escalaTamanioejey;
                }
                FlechaDer = x[0] - 1.0;
                FlechaArriba = FlechaDer + mayor;
                FlechaAbajo = yinferior[w-1] - 1.0;
                FlechaIzq = FlechaAbajo + mayor;
            }
        }

        GraphView graphView = findViewById(R.id.graph);



        BaseSeries HiperbolaMas = new LineGraphSeries<>(new DataPoint[0]);
        for (int u = 0; u < 1000; u++) {
            // The third argument caps the series at 1,000,000 points, far above the 1000 appended,
            // so no sample is dropped.
            HiperbolaMas.appendData(new DataPoint(x[u], xsuperior[u]), true, 1000000);
        }
        graphView.addSeries(HiperbolaMas);




        BaseSeries HiperbolaMenos = new LineGraphSeries<>(new DataPoint[0]);
        for (int u = 0; u < 1000; u++) {
            HiperbolaMenos.appendData(new DataPoint(x[u], yinferior[u]), true, 1000000);
        }
        graphView.addSeries(HiperbolaMenos);

        LineGraphSeries<DataPoint> AsintotaMas = new LineGraphSeries<>(new DataPoint[0]);

        for (int u = 0; u < 1000; u++) {
            AsintotaMas.appendData(new DataPoint(x[u], MAS[u]), true, 1000000);
        }
        graphView.addSeries(AsintotaMas);
        // The two asymptotes are drawn thinner and in two greys, to set them apart from the
        // hyperbola series.
        AsintotaMas.setColor(Color.rgb(192,192,192));
        AsintotaMas.setThickness(2);

        LineGraphSeries<DataPoint> AsintotaMenos = new LineGraphSeries<>(new DataPoint[0]);

        for (int u = 0; u < 1000; u++) {
            AsintotaMenos.appendData(new DataPoint(x[u], MENOS[u]), true, 1000000);
        }
        graphView.addSeries(AsintotaMenos);
        AsintotaMenos.setThickness(2);
        AsintotaMenos.setColor(Color.rgb(169,169,169));

        // The four Ramitos segments form the box with corners (h +- c, k +- a). The worked example
        // spans x from -3 to 5 and y from -1 to 5, with the horizontal sides in pink and the
        // vertical sides in blue.
        LineGraphSeries<DataPoint> Ramitos1 = new LineGraphSeries<>(new DataPoint[]{

                new DataPoint(h - c, kma2), new DataPoint(h + c, kma2)
        });
        graphView.addSeries(Ramitos1);
        Ramitos1.setColor(Color.rgb(255,153,153));
        Ramitos1.setThickness(2);
        LineGraphSeries<DataPoint> Ramitos2 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(h - c, kma),new DataPoint(h + c, kma)
        });
        graphView.addSeries(Ramitos2);
        Ramitos2.setColor(Color.rgb(255,153,153));
        Ramitos2.setThickness(2);
        LineGraphSeries<DataPoint> Ramitos3 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(h - c, kma2), new DataPoint(h - c, kma)
        });
        graphView.addSeries(Ramitos3);
        Ramitos3.setColor(Color.rgb(153,153,255));
        Ramitos3.setThickness(2);
        LineGraphSeries<DataPoint> Ramitos4 = new LineGraphSeries<>(new DataPoint[]{

                new DataPoint(h + c, kma2), new DataPoint(h + c, kma)
        });
        graphView.addSeries(Ramitos4);
        Ramitos4.setThickness(2);
        Ramitos4.setColor(Color.rgb(153,153,255));

        // Both points are (h, k), so this series only marks the centre. Its 20-pixel point radius
        // is set after the call at the end.
        LineGraphSeries<DataPoint> Centro2 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(h, k),
                new DataPoint(h, k)});

        graphView.addSeries(Centro2);
        // A second identical point makes a zero-length series at the origin, drawn as a 10-pixel
        // point.
        LineGraphSeries<DataPoint> Focos1 = new LineGraphSeries<DataPoint>(new DataPoint[]{
                new DataPoint(0, 0),
                new DataPoint(0, 0),
        });
        graphView.addSeries(Focos1);
        Focos1.setDrawDataPoints(true);
        Focos1.setDataPointsRadius(10);

        // Marks the upper focus (h, k + b*a) as a green point.
        LineGraphSeries<DataPoint> Focos2 = new LineGraphSeries<DataPoint>(new DataPoint[]{
                new DataPoint(h, kmc),
                new DataPoint(h, kmc),
        });
        graphView.addSeries(Focos2);
        Focos2.setDrawDataPoints(true);
        Focos2.setDataPointsRadius(10);
        Focos2.setColor(Color.GREEN);

        // The series built inline sits at the lower focus (h, k - b*a). The chain ends by setting
        // FlechaAbajo as the minimum Y.
        LatexFormatter.o(LatexFormatter.p(LatexFormatter.l(graphView, new LineGraphSeries<DataPoint>(new DataPoint[]{
                new DataPoint(h, km2),
                new DataPoint(h, km2),
        }), true, 10, Color.GREEN), true, graphView, FlechaDer), FlechaArriba, graphView, true).setMinY(FlechaAbajo);
        LatexFormatter.O(graphView, FlechaIzq, Centro2, true);
        Centro2.setDataPointsRadius(20);
    }

    public int decimalPlaces(Double number) {
        // Double text always contains a point for finite values ("2.0", "1.0E10"), so indexOf
        // gives its position. The result is the first value minus that position, and callers
        // compare it with 3 or with 0.
        String text = String.valueOf(number);
        int integerPlaces = LatexFormatter.e(text, ~0);
        int decimalPlaces = text.indexOf('.');
        return integerPlaces - decimalPlaces;
    }

    public int gcd(int a, int b) {
        // Euclid's method by remainder. gcd(x, 0) returns x unchanged, and with a negative operand
        // the result can come out negative.
        return b == 0 ? a : gcd(b, a % b);
    }

    // The long coefficients' gcd calls reach ExactFractions.gcd through this overload.
    private long gcd(long a, long b) {
        return ExactFractions.gcd(a, b);
    }
    public final void scheduleAd() {
        // Does nothing while no ad is loaded. Otherwise it posts a new request to the current
        // thread's Looper, which is the main thread for these callers, after
        // random.nextInt(2000)+5000 ms, at most 6999.
        Random random = new Random();

        // Pide un nuevo anuncio tras un retraso aleatorio de 5 a 7 segundos
        if (interstitialAd.isLoaded()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    final AdRequest adRequest = LatexFormatter.i(interstitialAd);
                    interstitialAd.loadAd(adRequest);
                }
            }, random.nextInt(2000)+5000);
        }
    }
}
