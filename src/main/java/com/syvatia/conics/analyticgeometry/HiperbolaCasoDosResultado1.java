/*
 * Shows the worked results for a hyperbola whose transverse axis is vertical, from four strings
 * for h, k, a and b passed in the launching intent. onCreate does everything in one pass, and the
 * order matters: it turns each string into a numerator/denominator pair with parseFraction, then
 * builds the standard and general equations, c and e, the asymptotes, the foci and vertices, and
 * last the plot. Each later section reuses numbers from earlier ones, such as c for the foci and
 * the asymptote slopes for the plotted lines. An interstitial ad is loaded at creation, and
 * scheduleAdLoad reloads it from onStart, onResume and the ad's close callback.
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
 * An activity bound to the hiperbola_caso_dos_resultado1 layout. It keeps no state between
 * launches beyond the ad object.
 */
public class HiperbolaCasoDosResultado1 extends AppCompatActivity {

    /**
     * Created in onCreate and read by scheduleAdLoad. The lifecycle runs onCreate before onStart
     * and onResume, so the field is already set when those callbacks reach it.
     */
    public InterstitialAd interstitialAd;
    /**
     * Used as the index of the numerator in the two-element arrays that parseFraction returns;
     * index 1 holds the denominator.
     */
    public static final int ZERO = 0;
    public Button backButton;
    public TextView dataView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hiperbola_caso_dos_resultado1);
        // getSupportActionBar returns null when the activity's theme has no action bar, so this
        // line needs a theme that provides one.
        getSupportActionBar().hide();
        // The first request goes out right away. Later requests only come from scheduleAdLoad.
        interstitialAd = new InterstitialAd(this);
        AdRequest adRequest = LatexFormatter.j(interstitialAd, "ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            // Closing an ad arranges the next load, so another ad is ready for a later display.
            @Override
            public void onAdClosed() {
                scheduleAdLoad();
            }
        });
        backButton = (Button) findViewById(R.id.btnatras);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh MainActivity is started without finish(), so this result screen stays on
                // the back stack below it.
                Intent intent = new Intent(HiperbolaCasoDosResultado1.this, MainActivity.class);
                startActivity(intent);
            }
        });
        dataView = (TextView) findViewById(R.id.textView0);
        TextView textView=(TextView) findViewById(R.id.textView1);
        TextView textView2=(TextView) findViewById(R.id.textView2);
        TextView textView3=(TextView) findViewById(R.id.textView3);
        // The array must hold at least four strings, in the order h, k, a, b, as the data text
        // near the end echoes them as C(h;k), a and b. Each is parsed before anything is shown, so
        // one malformed entry throws NumberFormatException out of onCreate.
        String[] datos = getIntent().getExtras().getStringArray("key");
        // Each pair keeps the value exactly as a ratio of ints. The general equation below is
        // built from these integers, not from the doubles.
        int[] h_ = parseFraction(datos[0]);
        int[] k_ = parseFraction(datos[1]);
        int[] a_ = parseFraction(datos[2]);
        int[] b_ = parseFraction(datos[3]);
        int h_numerator = h_[ZERO];
        int h_denominator = h_[1];
        int k_numerator = k_[ZERO];
        int k_denominator = k_[1];
        int a_numerator = a_[ZERO];
        int a_denominator = a_[1];
        int b_numerator = b_[ZERO];
        int b_denominator = b_[1];
        // Each numerator/denominator pair is passed to m twice. The later sections use hh, kk, aa
        // and bb as h, k, a and b in the formulas they print.
        double hh = LatexFormatter.m(h_numerator, h_denominator, h_numerator, h_denominator);
        double kk = LatexFormatter.m(k_numerator, k_denominator, k_numerator, k_denominator);
        double aa = LatexFormatter.m(a_numerator, a_denominator, a_numerator, a_denominator);
        double bb = LatexFormatter.m(b_numerator, b_denominator, b_numerator, b_denominator);
        // Squaring the numerator and the denominator separately gives a² as a fraction; aa_p is
        // the denominator printed under (y-k)².
        int a_numerator2 = a_numerator * a_numerator;
        int a_denominator2 = a_denominator * a_denominator;
        double aa_p = LatexFormatter.m(a_numerator2, a_denominator2, a_numerator2, a_denominator2);
        int b_numerator2 = b_numerator * b_numerator;
        int b_denominator2 = b_denominator * b_denominator;
        double bb_p = LatexFormatter.m(b_numerator2, b_denominator2, b_numerator2, b_denominator2);

        // The pattern 0.000 keeps exactly three decimals and rounds HALF_EVEN by default. It is
        // handed to r wherever decimalPlaces reports more than three places.
        DecimalFormat df = new DecimalFormat("0.000");



        // The sign is flipped so that the text reads as a subtraction. For example, h = 3 is
        // written with "-", giving (x-3), and h = -3 gets "+", giving (x+3).
        String Strhh = LatexFormatter.q(hh, hh > 0 ? LatexFormatter.K("-") : LatexFormatter.K("+"));
        StringBuilder kSign = new StringBuilder();
        if (kk > 0) {
            kSign.append("-");
        } else {
            kSign.append("+");
        }
        String Strkk = LatexFormatter.q(kk, kSign);
        // Values with more than three decimal places take the three-decimal text from df. Shorter
        // values keep the text from q.
        String Strhh_2 = decimalPlaces(hh) > 3 ? LatexFormatter.r(hh, df, hh > 0 ? LatexFormatter.K("-") : LatexFormatter.K("+")) : Strhh;
        String Strkk_2 = decimalPlaces(kk) > 3 ? LatexFormatter.r(kk, df, kk > 0 ? LatexFormatter.K("-") : LatexFormatter.K("+")) : Strkk;
        LatexFormatter.H(aa, LatexFormatter.K(""), "").append(Math.abs(bb)).toString();
        if (decimalPlaces(aa) > 3) {
            LatexFormatter.N(aa, df, LatexFormatter.K(""));
        }
        if (decimalPlaces(bb) > 3) {
            LatexFormatter.N(bb, df, LatexFormatter.K(""));
        }
        if (decimalPlaces(aa) == 0) {
            LatexFormatter.K("").append((int)(Math.abs(aa))).toString();
        }
        if (decimalPlaces(aa) == 0) {
            LatexFormatter.K("").append((int)(Math.abs(aa))).toString();
        }
        String Straa_p = LatexFormatter.q(aa_p, LatexFormatter.K(""));
        String Strbb_p = LatexFormatter.q(bb_p, LatexFormatter.K(""));
        Straa_p = (decimalPlaces(aa_p) > 3) ? LatexFormatter.r(aa_p, df, LatexFormatter.K("")) : Straa_p;
        Strbb_p = (decimalPlaces(bb_p) > 3) ? LatexFormatter.r(bb_p, df, LatexFormatter.K("")) : Strbb_p;
        // For a whole h the text is rebuilt from (int)|hh| behind the flipped sign. For example,
        // hh = -2.0 becomes "+2", so the equation shows (x+2) and not a trailing .0.
        Strhh_2 = (LatexFormatter.a(hh, Math.abs(hh)) == 0) ? (hh > 0 ? LatexFormatter.K("-") : LatexFormatter.K("+")).append((int)(Math.abs(hh))).toString() : Strhh_2;
        Strkk_2 = (LatexFormatter.a(kk, Math.abs(kk)) == 0) ? (kk > 0 ? LatexFormatter.K("-").append((int)(Math.abs(kk))).toString() : LatexFormatter.K("+").append((int)(Math.abs(kk))).toString()) : Strkk_2;
        // A whole a² or b² such as 9.0 is printed as "9". The floor test is exact only for values
        // that have no fractional part at all.
        Straa_p = (aa_p - Math.floor(aa_p) == 0) ? LatexFormatter.K("").append((int)(Math.abs(aa_p))).toString() : Straa_p;
        Strbb_p = (bb_p - Math.floor(bb_p) == 0) ? LatexFormatter.K("").append((int)(Math.abs(bb_p))).toString() : Strbb_p;
       int index;



        Toast.makeText(getApplicationContext(), "h:" + Strhh_2 +"  k:" + Strkk_2, Toast.LENGTH_SHORT).show();

        ///******primera ecuación*****///
        MathView tv = findViewById(R.id.tv1);
        MathView tv2 = findViewById(R.id.tv2);
        MathView tv3 = findViewById(R.id.tv3);
        MathView tv4 = findViewById(R.id.tv4);
        MathView tv5 = findViewById(R.id.tv5);


        // The four conditions split every sign case of h and k, so exactly one of them sets tv. A
        // zero center coordinate prints y or x alone and never (y+0) or (x-0).
        if(kk!=0 && hh!=0){
            tv.setText(LatexFormatter.F(LatexFormatter.M("$$\\frac{(y",Strkk_2,")^2}{",Straa_p,"}-\\frac{(x"),Strhh_2,")^2}{",Strbb_p,"}=1$$"));
        }

        if(kk!=0 && hh==0){
            LatexFormatter.S(LatexFormatter.M("$$\\frac{(y",Strkk_2,")^2}{",Straa_p,"}-\\frac{x^2}{"),Strbb_p,"}=1$$",tv);
        }

        if(kk==0 && hh!=0){
            LatexFormatter.S(LatexFormatter.M("$$\\frac{y^2}{",Straa_p,"}-\\frac{(x",Strhh_2,")^2}{"),Strbb_p,"}=1$$",tv);
        }

        if(kk==0 && hh==0){
            tv.setText(LatexFormatter.D("$$\\frac{y^2}{",Straa_p,"}-\\frac{x^2}{",Strbb_p,"}=1$$"));
        }

//-------------primera ecuación general -------------------------------------//

        int h_denominator2 = h_denominator * h_denominator;
        int k_denominator2 = k_denominator * k_denominator;
        int x1xy = LatexFormatter.Z(a_denominator2, h_denominator2, k_denominator2, b_numerator2);
        int bh_denominator2 = b_denominator2 * h_denominator2;
        int x1xxy = bh_denominator2 * k_denominator2 * a_numerator2;
        int y1yxy = LatexFormatter.d(a_denominator2, -2, k_denominator, h_denominator2, b_numerator2, k_numerator);
        int x1yxxy = LatexFormatter.d(b_denominator2, -2, k_denominator2, h_denominator, a_numerator2, h_numerator);
        int x1cy1 = LatexFormatter.c(h_denominator2, k_denominator2, a_numerator2, b_numerator2,
                LatexFormatter.Y(a_denominator2 * h_denominator2, b_numerator2, k_numerator * k_numerator,
                        LatexFormatter.Z(-b_denominator2, k_denominator2, a_numerator2, h_numerator * h_numerator)));


        // common divisor of all coefficients, used to simplify the general equation
        if(y1yxy!=0 && x1yxxy!=0) {
            index = Math.abs(gcd(gcd(gcd(gcd(x1xy, x1xxy), y1yxy), x1yxxy), x1cy1));
        }else{
             index=1;
        }
        if(y1yxy!=0 && x1yxxy==0 ){
             index = Math.abs(gcd(gcd(gcd(x1xy, x1xxy), y1yxy), x1cy1));
        }
        if(y1yxy ==0 &&  x1yxxy!=0){
            index = Math.abs(gcd(gcd(gcd(x1xy, x1xxy), x1yxxy), x1cy1));
        }
        if(y1yxy ==0 &&  x1yxxy==0){
            index = Math.abs(gcd(gcd(x1xy, x1xxy), x1cy1));
        }



        // In int, h = 0.1, k = 0.3, a = 2.7, b = 1.9 already wrap the products above around, so the
        // shown coefficients are the same products taken exactly from the typed numerators and
        // denominators, and divided by their gcd before they are kept as long.
        BigInteger bigY2 = ExactFractions.product(a_denominator, a_denominator, h_denominator, h_denominator,
                k_denominator, k_denominator, b_numerator, b_numerator);
        // With bigY2, these five values are the coefficients of y², x², y, x and the constant.
        // They come from multiplying (y-k)²/a² - (x-h)²/b² = 1 through by ad²·bd²·hd²·kd², using
        // the typed numerators and denominators. Expanding gives b²y² - a²x² - 2b²k·y + 2a²h·x +
        // b²k² - a²h² - a²b² = 0. The y and x terms carry k_numerator and h_numerator as factors,
        // so a zero k or h zeroes them.
        BigInteger bigX2 = ExactFractions.product(b_denominator, b_denominator, h_denominator, h_denominator,
                k_denominator, k_denominator, a_numerator, a_numerator);
        BigInteger bigY = ExactFractions.product(a_denominator, a_denominator, -2, k_denominator, h_denominator,
                h_denominator, b_numerator, b_numerator, k_numerator);
        BigInteger bigX = ExactFractions.product(b_denominator, b_denominator, -2, k_denominator, k_denominator,
                h_denominator, a_numerator, a_numerator, h_numerator);
        BigInteger bigConstant = ExactFractions.product(a_denominator, a_denominator, h_denominator, h_denominator,
                        b_numerator, b_numerator, k_numerator, k_numerator)
                .subtract(ExactFractions.product(b_denominator, b_denominator, k_denominator, k_denominator,
                        a_numerator, a_numerator, h_numerator, h_numerator))
                .subtract(ExactFractions.product(h_denominator, h_denominator, k_denominator, k_denominator,
                        a_numerator, a_numerator, b_numerator, b_numerator));
        // Dividing by the gcd of all five coefficients gives the smallest integer equation. For
        // example, h=1, k=2, a=3, b=4 (all over 1) gives 16, 9, -64, -18 and -89 with gcd 1, and
        // after the sign changes below it reads 16y²-9x²-64y+18x-89=0.
        BigInteger common = bigY2.gcd(bigX2).gcd(bigY).gcd(bigX).gcd(bigConstant);
        long primero_ = bigY2.divide(common).longValue();
        long segundo_ = -bigX2.divide(common).longValue();
        long tercero_ = bigY.divide(common).longValue();
        long cuarto_ = -bigX.divide(common).longValue();
        long quinto_ = bigConstant.divide(common).longValue();

        // A leading coefficient of exactly 1 is left out, so the equation starts with plain y².
        // The other terms get an explicit "+" when positive, and negative values keep their own
        // "-".
        String primero_1 = (primero_ != 1) ? "" + primero_ : "";
        String segundo_1 = (segundo_ > 0) ? ("+" + segundo_) : ("" + segundo_);
        String tercero_1 = (tercero_ > 0) ? ("+" + tercero_) : ("" + tercero_);
        String cuarto_1 = (cuarto_ > 0) ? ("+" + cuarto_) : ("" + cuarto_);
        String quinto_1 = (quinto_ > 0) ? ("+" + quinto_) : ("" + quinto_);

        ////segunda ecuación ////******segunda ecuación *******/////
        if(hh !=0 && kk !=0) {
            if (quinto_ != 0) {


                StringBuilder builder = LatexFormatter.M("$$",primero_1,"y^2",segundo_1,"x^2");
                LatexFormatter.V(builder,tercero_1,"y",cuarto_1,"x");
                LatexFormatter.S(builder,quinto_1,"=0$$",tv2);
            } else {
                tv2.setText(LatexFormatter.F(LatexFormatter.M("$$",primero_1,"y^2",segundo_1,"x^2"),tercero_1,"y",cuarto_1,"x=0$$"));
            }
        }
        if(hh !=0 && kk ==0) {
            if (quinto_ != 0) {
                StringBuilder builder = new StringBuilder();
                LatexFormatter.V(builder,"$$",primero_1,"y^2",segundo_1);
                LatexFormatter.V(builder,"x^2",cuarto_1,"x",quinto_1);
                builder.append("=0$$");
              tv2.setText(builder.toString());
            } else {

                StringBuilder builder = new StringBuilder();
                LatexFormatter.V(builder,"$$",primero_1,"y^2",segundo_1);
               LatexFormatter.U(builder,"x^2",cuarto_1,"x=0$$");
               tv2.setText(builder.toString());
            }
        }
        if(hh ==0 && kk !=0) {
            StringBuilder builder = new StringBuilder();
            LatexFormatter.V(builder,"$$",primero_1,"y^2",segundo_1);
            if (quinto_ != 0) {
                LatexFormatter.V(builder,"x^2",tercero_1,"y",quinto_1);
                builder.append("=0$$");
                tv2.setText(builder.toString());
            } else {
                LatexFormatter.U(builder,"x^2",tercero_1,"y=0$$");
                tv2.setText(builder.toString());
            }
        }
        if(hh ==0 && kk ==0) {

            tv2.setText((quinto_ != 0) ?
                    LatexFormatter.E(LatexFormatter.M("$$",primero_1,"y^2",segundo_1,"x^2"),quinto_1,"=0$$") : "$$maaaaaal$$");


        }



        // For a vertical hyperbola the focal distance is c = √(a²+b²). For example, a = 3 and b =
        // 4 give c = 5.
        double a_squared = aa * aa;
        double b_squared = bb * bb;
        double c = Math.sqrt(a_squared + b_squared);

        String Strc = LatexFormatter.q(c, LatexFormatter.K(""));
        Strc = (decimalPlaces(c) > 3) ? LatexFormatter.r(c, df, LatexFormatter.K("")) : Strc;

        // The eccentricity is c/a; with c = 5 and a = 3 it is 1.666…, which has more than three
        // decimal places and is passed with df to r.
        double e = c / aa;
        String Stre = LatexFormatter.y("", e);
        Stre = (decimalPlaces(e) > 3) ? LatexFormatter.r(e, df, LatexFormatter.K("")) : Stre;
        Strc = (LatexFormatter.a(c, Math.abs(c)) == 0) ? LatexFormatter.K("").append((int)(Math.abs(c))).toString() : Strc;

        tv3.setText(LatexFormatter.D("$$c=\\sqrt{a^2+b^2}=", Strc, " , e=", Stre, "$$"));



        ///*****tercera ecuación------///

        double pedientel_1 = aa / bb;
        // The asymptotes are y - k = ±(a/b)(x - h). Expanded, they are y = (a/b)x + (k - ah/b) and
        // y = -(a/b)x + (k + ah/b), with d = ah/b shared by both intercepts. For example, h=1,
        // k=2, a=3, b=4 give slopes ±0.75 and intercepts 1.25 and 2.75.
        double d = aa * hh / bb;
        double an_1 = kk - d;
        double pedientel_2 = -aa / bb;
        double an_2 = d + kk;
        String Strpedientel_1 = LatexFormatter.q(pedientel_1, LatexFormatter.K(""));
        String Stran_1 = LatexFormatter.q(an_1, LatexFormatter.K(""));
        String Strpedientel_2 = LatexFormatter.q(pedientel_2, LatexFormatter.K(""));
        String Stran_2 = LatexFormatter.q(an_2, LatexFormatter.K(""));
        Strpedientel_1 = (decimalPlaces(pedientel_1) > 3) ? LatexFormatter.r(pedientel_1, df, LatexFormatter.K("")) : Strpedientel_1;
        Stran_1 = (decimalPlaces(an_1) > 3) ? LatexFormatter.r(an_1, df, LatexFormatter.K("")) : Stran_1;
        Strpedientel_2 = (decimalPlaces(pedientel_2) > 3) ? LatexFormatter.r(pedientel_2, df, LatexFormatter.K("")) : Strpedientel_2;
        Stran_2 = (decimalPlaces(an_2) > 3) ? LatexFormatter.r(an_2, df, LatexFormatter.K("")) : Stran_2;
        // Only negative slopes get a "-" added, while intercepts get "+" or "-" so they follow the
        // "x" term. A zero intercept becomes a blank, so the line reads y=0.75x rather than ending
        // in +0.
        Strpedientel_1 = (0 > pedientel_1) ? LatexFormatter.B("-", Strpedientel_1) : Strpedientel_1;
        Stran_1 = (an_1 > 0) ? LatexFormatter.B("+", Stran_1) : Stran_1;
        Stran_1 = (0 > an_1) ? LatexFormatter.B("-", Stran_1) : Stran_1;
        Stran_1 = (0 == an_1) ? " " : Stran_1;
        Strpedientel_2 = (0 > pedientel_2) ? LatexFormatter.B("-", Strpedientel_2) : Strpedientel_2;
        Stran_2 = (an_2 > 0) ? LatexFormatter.B("+", Stran_2) : Stran_2;
        Stran_2 = (0 > an_2) ? LatexFormatter.B("-", Stran_2) : Stran_2;
        Stran_2 = (0 == an_2) ? " " : Stran_2;
        tv4.setText(LatexFormatter.F(LatexFormatter.M(" $$\\small  l1: y=", Strpedientel_1, "x", Stran_1,
                " = \\frac{a}{b}x+(k-\\frac{ah}{b})$$ $$\\small l2: y="), Strpedientel_2, "x", Stran_2,
                " = -\\frac{a}{b}x+(k+\\frac{ah}{b})$$  "));


///******------Cuara ecuación-----**//
        double Fp = kk + c;
        // Foci sit at (h, k±c) and vertices at (h, k±a) on the vertical axis. For example, h=1,
        // k=2, a=3, c=5 give F(1,7), F'(1,-3), V(1,5) and V'(1,-1).
        double Fm = kk - c;
        double V = kk + aa;
        double Vp = kk - aa;
        double Bp = kk + bb;
        double Bm = kk - bb;
        String StrFp = LatexFormatter.q(Fp, LatexFormatter.K(""));
        String StrFm = LatexFormatter.q(Fm, LatexFormatter.K(""));
        String StrV = LatexFormatter.q(V, LatexFormatter.K(""));
        String StrVp = LatexFormatter.q(Vp, LatexFormatter.K(""));

        String Strh = LatexFormatter.q(hh, LatexFormatter.H(Bm, LatexFormatter.H(Bp, LatexFormatter.K(""), ""), ""));
        LatexFormatter.K("").append(Math.abs(kk)).toString();
        StrFp = (decimalPlaces(Fp) > 3) ? LatexFormatter.r(Fp, df, LatexFormatter.K("")) : StrFp;
        StrFm = (decimalPlaces(Fm) > 3) ? LatexFormatter.r(Fm, df, LatexFormatter.K("")) : StrFm;
        StrV = (decimalPlaces(V) > 3) ? LatexFormatter.r(V, df, LatexFormatter.K("")) : StrV;
        StrVp = (decimalPlaces(Vp) > 3) ? LatexFormatter.r(Vp, df, LatexFormatter.K("")) : StrVp;
        if (decimalPlaces(Bp) > 3) {
            LatexFormatter.r(Bp, df, LatexFormatter.K(""));
        }
        if (decimalPlaces(Bm) > 3) {
            LatexFormatter.r(Bm, df, LatexFormatter.K(""));
        }
        Strh = (decimalPlaces(hh) > 3) ? LatexFormatter.r(hh, df, LatexFormatter.K("")) : Strh;
        if (decimalPlaces(kk) > 3) {
            LatexFormatter.N(kk, df, LatexFormatter.K(""));
        }
        // The texts above hold |value|, so a negative value gets its "-" back here. The
        // integer checks below still replace whole values with their own signed text.
        StrFp = (0 > Fp) ? LatexFormatter.B("-", StrFp) : StrFp;
        StrFm = (0 > Fm) ? LatexFormatter.B("-", StrFm) : StrFm;
        StrV = (0 > V) ? LatexFormatter.B("-", StrV) : StrV;
        StrVp = (0 > Vp) ? LatexFormatter.B("-", StrVp) : StrVp;
        Strh = (0 > hh) ? LatexFormatter.B("-", Strh) : Strh;
        // A whole value is printed without decimals and with its own sign, so 7.0 shows as "7" and
        // -3.0 as "-3".
        StrFp = (LatexFormatter.a(Fp, Math.abs(Fp)) == 0) ? ((Fp > 0) ? LatexFormatter.K("").append((int)(Math.abs(Fp))).toString() : LatexFormatter.K("-").append((int)(Math.abs(Fp))).toString()) : StrFp;
        StrFm = (LatexFormatter.a(Fm, Math.abs(Fm)) == 0) ? ((Fm > 0) ? LatexFormatter.K("").append((int)(Math.abs(Fm))).toString() : LatexFormatter.K("-").append((int)(Math.abs(Fm))).toString()) : StrFm;
        StrV = (LatexFormatter.a(V, Math.abs(V)) == 0) ? ((V > 0) ? LatexFormatter.K("").append((int)(Math.abs(V))).toString() : LatexFormatter.K("-").append((int)(Math.abs(V))).toString()) : StrV;
        StrVp = (LatexFormatter.a(Vp, Math.abs(Vp)) == 0) ? ((Vp > 0) ? LatexFormatter.K("").append((int)(Math.abs(Vp))).toString() : LatexFormatter.K("-").append((int)(Math.abs(Vp))).toString()) : StrVp;
        if (LatexFormatter.a(Bp, Math.abs(Bp)) == 0) {
            ((Bp > 0) ? LatexFormatter.K("") : LatexFormatter.K("-")).append((int)(Math.abs(Bp))).toString();
        }
        if (LatexFormatter.a(Bm, Math.abs(Bm)) == 0) {
            ((Bm > 0) ? LatexFormatter.K("") : LatexFormatter.K("-")).append((int)(Math.abs(Bm))).toString();
        }
        // A negative whole h is cast directly, so the cast keeps its "-" sign and no sign needs to
        // be added.
        Strh = (LatexFormatter.a(hh, Math.abs(hh)) == 0) ? ((hh > 0) ? LatexFormatter.K("").append((int)(Math.abs(hh))).toString() : LatexFormatter.K("").append((int)(hh)).toString()) : Strh;
        if (LatexFormatter.a(kk, Math.abs(kk)) == 0) {
            ((kk > 0) ? LatexFormatter.K("").append((int)(Math.abs(kk))) : LatexFormatter.K("").append((int)(kk))).toString();
        }

        // The labels show each point both as a formula, F(h,k+c), and as its value, (1,7), using
        // the texts built above.
        StringBuilder builder = LatexFormatter.M(" $$\\small F(h,k+c)=(" , Strh, ",", StrFp, ") , F'(h,k-c)=(");
        LatexFormatter.V(builder,Strh,",",StrFm,")$$ $$\\small V(h,k+a)=(");
        LatexFormatter.V(builder,Strh, "," ,StrV,") , V'(h,k-a)=(");
        tv5.setText(LatexFormatter.F(builder, Strh, ",", StrVp, ")$$  "));
        // The data line repeats the four strings exactly as they were typed, not the parsed
        // fractions.
        LatexFormatter.R(LatexFormatter.K("The data are \nC(").append(datos[ZERO]).append(";").append(datos[1])
                .append("), a=").append(datos[2]).append(" and , b="), datos[3], dataView);
///*********************************************//////////

        ///Dibujarrr//
        int numvalores_C = 1000;
        // 1000 samples drive all four plotted curves; every array is indexed by the same i, so
        // xGen[i] pairs with each yGen array at i.
        int numvalores_Inicio_C = 0;
        double[] xGen = new double[numvalores_C];
        double[] yGen_1 = new double[numvalores_C];
        double[] yGen_2 = new double[numvalores_C];
        double[] yGen_3 = new double[numvalores_C];
        double[] yGen_4 = new double[numvalores_C];
        // Sampling starts 2.4·a left of h. intervalo_C, 4.8·a, is twice that offset, and b
        // receives it with the previous x on each step of the loop.
        xGen[numvalores_Inicio_C] = hh - 2.4 * aa;
        double intervalo_C = 2 * 2.4 * aa;
        yGen_1[numvalores_Inicio_C] =LatexFormatter.I(xGen[numvalores_Inicio_C], hh, (xGen[numvalores_Inicio_C] - hh) * a_squared, b_squared, a_squared, kk);
        yGen_2[numvalores_Inicio_C] =LatexFormatter.T(xGen[numvalores_Inicio_C], hh, (xGen[numvalores_Inicio_C] - hh) * a_squared, b_squared, a_squared, kk);
        // The two asymptote lines are sampled at the same x values, using the slopes and
        // intercepts computed for tv4, so the plotted lines match the printed equations.
        yGen_3[numvalores_Inicio_C] = xGen[numvalores_Inicio_C] * pedientel_1 + an_1;
        yGen_4[numvalores_Inicio_C] = xGen[numvalores_Inicio_C] * pedientel_2 + an_2;
        for (int i = numvalores_Inicio_C + 1; i < numvalores_C; i++) {
            xGen[i] = LatexFormatter.b(numvalores_C, intervalo_C, numvalores_C, xGen[i - 1]);//Sumar intervalo
            yGen_1[i] = LatexFormatter.I(xGen[i], hh, ((xGen[i] - hh) * a_squared), b_squared, a_squared, kk);
            yGen_2[i] = LatexFormatter.T(xGen[i], hh, ((xGen[i] - hh) * a_squared), b_squared, a_squared, kk);
            yGen_3[i] = xGen[i] * pedientel_1 + an_1;
            yGen_4[i] = xGen[i] * pedientel_2 + an_2;
        }
        //definir limites de grafica
        if (Math.abs(hh) > Math.abs(kk)) {
            Math.abs(hh);
        }
        if (Math.abs(kk) > Math.abs(hh)) {
            Math.abs(kk);
        }
        if (Math.abs(hh) == 0) {
            Math.abs(kk);
        }

        // rangoX is the spread of the sampled x. rangoY is the vertical gap between the two branch
        // series at the last sample; the window below is sized from these.
        double rangoX = Math.abs(xGen[numvalores_C - 1] - xGen[0]);
        double rangoY = Math.abs(yGen_1[numvalores_C - 1] - yGen_2[numvalores_C - 1]);
        double rango;
        double xGmin;
        double xGmax;
        double yGmin;
        double yGmax;
        // The bounds are chosen by where the x samples lie: first x non-negative, last x negative,
        // or straddling zero. Each case sets rango to the larger of the horizontal and vertical
        // widths, and the window spans rango in both directions, so the plot keeps equal extents.
        // For example, anchoX 16 and anchoY 10 give x and y both from -1 to 16.
        if (xGen[0] >= 0) {
            double anchoX = rangoX + xGen[0];
            if (yGen_2[numvalores_C - 1] >= 0) {
                double anchoY = Math.abs(yGen_2[numvalores_C - 1]) + rangoY;
                rango = 0;
                if (anchoX >= anchoY) {
                    rango = anchoX;
                }
                if (anchoY > anchoX) {
                    rango = anchoY;
                }
                xGmin = -1;
                yGmax = rango - 1 + 1;
                xGmax = yGmax;
                yGmin = -1;
            } else {
                rango = 0;
                yGmin = 0;
                xGmin = 0;
                yGmax = 0;
                xGmax = 0;
            }
            // Within each x case the later checks run after the earlier ones and replace their
            // bounds, so the last matching test on the branch signs decides the window.
            if (yGen_1[numvalores_C - 1] < 0) {
                double anchoY = Math.abs(yGen_1[numvalores_C - 1]) + rangoY;
                if (anchoX >= anchoY) {
                    rango = anchoX;
                }
                if (anchoY > anchoX) {
                    rango = anchoY;
                }
                xGmax = rango - 1;
                yGmin = yGen_2[numvalores_C - 1] - 1;
                yGmax = yGmin + rango;
                xGmin = -1;
            }
            if (yGen_1[numvalores_C - 1] > 0 && yGen_2[numvalores_C - 1] < 0) {
                if (anchoX >= rangoY) {
                    rango = anchoX;
                }
                if (rangoY > anchoX) {
                    rango = rangoY;
                }
                xGmax = -1 + rango;
                yGmin = yGen_2[numvalores_C - 1] - 1;
                yGmax = yGmin + rango;
                xGmin = -1;
            }
        } else {
            rango = 0;
            yGmin = 0;
            xGmin = 0;
            yGmax = 0;
            xGmax = 0;
        }
        // A negative last x means every sample is left of zero, so the window ends at x = 1 and
        // reaches left by rango plus two units.
        if (xGen[numvalores_C - 1] < 0) {
            double anchoX = Math.abs(xGen[numvalores_C - 1]) + rangoX;
            if (yGen_2[numvalores_C - 1] >= 0) {
                double anchoY = Math.abs(yGen_2[numvalores_C - 1]) + rangoY;
                if (anchoX >= anchoY) {
                    rango = anchoX;
                }
                if (anchoY > anchoX) {
                    rango = anchoY;
                }
                yGmax = -1 + rango + 1;
                xGmin = -(rango + 1 + 1);
                yGmin = -1;
                xGmax = 1;
            }
            if (yGen_1[numvalores_C - 1] < 0) {
                double anchoY = Math.abs(yGen_1[numvalores_C - 1]) + rangoY;
                if (anchoX >= anchoY) {
                    rango = anchoX;
                }
                if (anchoY > anchoX) {
                    rango = anchoY;
                }
                xGmin = -(rango + 1 + 1);
                yGmin = yGen_2[numvalores_C - 1] - 1;
                xGmax = 1;
                yGmax = yGmin + rango;
            }
            if (yGen_1[numvalores_C - 1] > 0 && yGen_2[numvalores_C - 1] < 0) {
                if (anchoX >= rangoY) {
                    rango = anchoX;
                }
                if (rangoY > anchoX) {
                    rango = rangoY;
                }
                xGmin = -(1 + rango + 1);
                yGmin = yGen_2[numvalores_C - 1] - 1;
                yGmax = yGmin + rango;
                xGmax = 1;
            }
        }
        // When the samples straddle zero, the window starts one unit left of the first sample and
        // spans rango from there.
        if (xGen[numvalores_C - 1] > 0 && xGen[0] < 0) {
            if (yGen_2[numvalores_C - 1] >= 0) {
                double anchoY = Math.abs(yGen_2[numvalores_C - 1]) + rangoY;
                if (rangoX >= anchoY) {
                    rango = rangoX;
                }
                if (anchoY > rangoX) {
                    rango = anchoY;
                }
                xGmin = xGen[0] - 1;
                xGmax = xGmin + rango;
                yGmax = -1 + rango + 1;
                yGmin = -1;
            }
            if (yGen_1[numvalores_C - 1] < 0) {
                double anchoY = Math.abs(yGen_1[numvalores_C - 1]) + rangoY;
                if (rangoX >= anchoY) {
                    rango = rangoX;
                }
                if (anchoY > rangoX) {
                    rango = anchoY;
                }
                xGmin = xGen[0] - 1;
                yGmin = yGen_2[numvalores_C - 1] - 1;
                xGmax = xGmin + rango;
                yGmax = yGmin + rango;
            }
            if (yGen_1[numvalores_C - 1] > 0 && yGen_2[numvalores_C - 1] < 0) {
                if (rangoX >= rangoY) {
                    rango = rangoX;
                }
                if (rangoY > rangoX) {
                    rango = rangoY;
                }
                xGmin = xGen[0] - 1;
                xGmax = xGmin + rango;
                yGmin = yGen_2[numvalores_C - 1] - 1;
                yGmax = yGmin + rango;
            }
        }
        //Fin def de limites
        GraphView g = (GraphView) findViewById(R.id.graph);


        // appendData's second argument scrolls to the newest point, and its third caps the series
        // at 1000000 points, far above the 1000 added.
        BaseSeries s = new LineGraphSeries<DataPoint>(new DataPoint[]{});
        for (int i = 0; i < numvalores_C; i++) {
            s.appendData(new DataPoint(xGen[i], yGen_1[i]),
                    true, 1000000);
        }
        g.addSeries(s);
        BaseSeries h = new LineGraphSeries<DataPoint>(new DataPoint[]{});
        for (int i = 0; i < numvalores_C; i++) {
            h.appendData(new DataPoint(xGen[i], yGen_2[i]),
                    true, 1000000);
        }
        g.addSeries(h);

        LineGraphSeries gt = new LineGraphSeries<DataPoint>(new DataPoint[]{});
        for (int i = 0; i < numvalores_C; i++) {
            gt.appendData(new DataPoint(xGen[i], yGen_3[i]), true, 1000000);
        }
        g.addSeries(gt);
        // Both asymptotes are drawn thinner and in grey, to set them apart from the two branches
        // drawn in the default style.
        gt.setColor(Color.rgb(192, 192, 192));
        gt.setThickness(2);
        LineGraphSeries tt = new LineGraphSeries<DataPoint>(new DataPoint[]{});
        for (int i = 0; i < numvalores_C; i++) {
            tt.appendData(new DataPoint(xGen[i], yGen_4[i]),
                    true, 1000000);
        }
        g.addSeries(tt);
        tt.setThickness(2);
        tt.setColor(Color.rgb(169, 169, 169));
        //// LINE ESQUINA///
        LineGraphSeries bjj = new LineGraphSeries<DataPoint>(new DataPoint[]{new DataPoint(hh - bb, Vp), new DataPoint(hh + bb, Vp)});
        // These four segments form the rectangle with corners (h±b, k±a): pink sides at y = k-a
        // and k+a, blue sides at x = h-b and h+b. The asymptotes run through its corners; for
        // example, at x = h+b the first line gives (a/b)(h+b) + k - ah/b = k + a.
        g.addSeries(bjj);
        bjj.setColor(Color.rgb(255, 153, 153));
        bjj.setThickness(2);
        LineGraphSeries vVp = new LineGraphSeries<DataPoint>(new DataPoint[]{new DataPoint(hh - bb, V), new DataPoint(hh + bb, V)});
        g.addSeries(vVp);
        vVp.setColor(Color.rgb(255, 153, 153));
        vVp.setThickness(2);
        LineGraphSeries bP = new LineGraphSeries<DataPoint>(new DataPoint[]{new DataPoint(hh - bb, Vp), new DataPoint(hh - bb, V)});
        g.addSeries(bP);
        bP.setColor(Color.rgb(153, 153, 255));
        bP.setThickness(2);
        LineGraphSeries bPp = new LineGraphSeries<DataPoint>(new DataPoint[]{new DataPoint(hh + bb, Vp), new DataPoint(hh + bb, V)});
        g.addSeries(bPp);
        bPp.setColor(Color.rgb(153, 153, 255));
        bPp.setThickness(2);
        //// //LA LINEA Y EL PUNTO DEl CENTRO
        LineGraphSeries dzz = new LineGraphSeries<DataPoint>(new DataPoint[]{new DataPoint(hh, kk), new DataPoint(hh, kk)});
        // Each of the next series is one point repeated twice, which marks the center (h,k) and
        // the origin as dots rather than lines.
        g.addSeries(dzz);
        LineGraphSeries ddz = new LineGraphSeries<DataPoint>(new DataPoint[]{new DataPoint(0, 0), new DataPoint(0, 0)});
        g.addSeries(ddz);
        ddz.setDrawDataPoints(true);
        ddz.setDataPointsRadius(10);
        // The upper focus (h, k+c) is drawn as a green dot with radius 10.
        LineGraphSeries blackCircle = new LineGraphSeries<DataPoint>(new DataPoint[]{new DataPoint(hh, Fp), new DataPoint(hh, Fp)});
        g.addSeries(blackCircle);
        blackCircle.setDrawDataPoints(true);
        blackCircle.setDataPointsRadius(10);
        blackCircle.setColor(Color.GREEN);
        // The series built here holds the lower focus (h, k-c). The chained calls pass in xGmin,
        // xGmax and yGmin from the limits section, and the next line passes yGmax.
        LatexFormatter.o(LatexFormatter.p(LatexFormatter.l(g, new LineGraphSeries<DataPoint>(new DataPoint[]{
                new DataPoint(hh, Fm), new DataPoint(hh, Fm)
        }), true, 10, Color.GREEN), true, g, xGmin), xGmax, g, true).setMinY(yGmin);
        LatexFormatter.O(g, yGmax, dzz, true);
        // The center dot gets radius 20 so it stands out from the radius-10 focus dots.
        dzz.setDataPointsRadius(20);


    }

    /**
     * Returns {numerator, denominator}. The "a/b" form is split and read with Integer.parseInt;
     * any other text is read as a decimal, with a comma taken as the decimal point.
     */
    public int[] parseFraction(String fraction) {
        int[] result = new int[2];
        // Text containing "/" must have integers on both sides, or Integer.parseInt throws
        // NumberFormatException.
        if (fraction.contains("/")) {
            String[] nums = fraction.split("/");
            result[ZERO] = Integer.parseInt(nums[ZERO]);
            result[1] = Integer.parseInt(nums[1]);
        } else {
            if (fraction.contains(",")) {
                fraction = fraction.replace(',', '.');
            }
            double valor = Double.parseDouble(fraction);
            int dummy = ZERO;
            int dummy2 = 1;
            // The loop runs once per character after the point. With no point, indexOf returns -1,
            // so it does not run: "5" is read as {5, 1}.
            for (dummy = ZERO; dummy < (fraction.contains(".") ? fraction.length() - 1 - fraction.indexOf('.') : 0); dummy += 1) {
                valor = valor * 10d;
                dummy2 *= 10;
            }
            // After the loop the value is scaled to a whole number, and rounding absorbs binary
            // noise from the multiplications. For example, "0.25" gives 25 over 100.
            dummy = (int) Math.round(valor);
            // Dividing by the gcd reduces the fraction, and the rebuilt "n/d" string is parsed
            // again through the "/" branch. "0.25" ends as {1, 4}. For "-1.5" the gcd is -5, so
            // -15/10 becomes {3, -2}, with the sign on the denominator.
            int shared = gcd(dummy, dummy2);
            fraction = "" + dummy / shared + "/" + dummy2 / shared;
            result = parseFraction(fraction);
        }
        return result;
    }

    /**
     * Runs on every return to the foreground, in addition to onStart, so both paths can schedule a
     * reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        scheduleAdLoad();

    }
    @Override
    public void onStart() {
        super.onStart();
        scheduleAdLoad();
    }
    /**
     * The result is e's value for the Double's text minus the index of its point; for "2.5" that
     * index is 1. String.valueOf switches to exponent form such as "1.0E-5" for very small or
     * large values. Callers only compare the result with 3 and 0.
     */
    public int decimalPlaces(Double valorDecimal) {
        String val = String.valueOf(valorDecimal);
        return LatexFormatter.e(val, -1) - val.indexOf('.');

    }
    /**
     * Recursive Euclid: gcd(p, 0) is p. For example, gcd(12, 18) goes to gcd(18, 12), then gcd(12,
     * 6), then gcd(6, 0), giving 6. With negative inputs the result can be negative, since Java's
     * % keeps the sign of the dividend; gcd(-15, 10) gives -5.
     */
    public int gcd(int p, int q) {
        if (q == 0) return p;
        return gcd(q, p % q);
    }

    /**
     * Reloads only after an ad has finished loading, so nothing is scheduled while the first
     * request is still pending.
     */
    public final void scheduleAdLoad() {
        final Random random = new Random();
        if (interstitialAd.isLoaded()) {
            // The no-argument Handler posts to the looper of the calling thread, which is the main
            // thread for these lifecycle and ad callbacks. nextInt(2000) spreads the delay over
            // 5000 to 6999 milliseconds.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdRequest adRequest = LatexFormatter.i(interstitialAd);
                    interstitialAd.loadAd(adRequest);
                }
            }, random.nextInt(2000) + 5000);
        }
    }
}
