/*
 * Reads an ellipse's center h and k, its a and its c as four typed strings from the launching
 * Intent and turns each into an integer fraction. It then shows b, the standard form, an integer
 * general form, the eccentricity and the foci, vertices and co-vertices as LaTeX in MathViews, and
 * plots the curve in a GraphView. The label layout puts the foci at (h, k±c), so the major axis is
 * vertical. onCreate does all of this in one pass, in that order, and every later step reads
 * values computed earlier. An interstitial ad is loaded at creation, and scheduleInterstitial
 * queues further loads from onStart, from onResume and when the ad is closed.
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

public class ElipseCasoDosResultado2 extends AppCompatActivity {

    public Button backButton;
    public InterstitialAd interstitialAd;

    public TextView dataText;

    public static final int ZERO = 0;

    /**
     * Returns {numerator, denominator}. A "p/q" string is split and returned as typed, with no
     * reduction, and only the first two parts are read. A decimal is scaled by ten once per digit
     * after the point, reduced by gcd, and sent back in as "n/d" so the slash branch returns it.
     * For example "0.75" gives 75/100, gcd 25, and so {3,4}. Text that is not a number throws
     * NumberFormatException.
     */
    public int[] parseFraction(String input) {
        int[] result = new int[2];
        if (input.contains("/")) {
            String[] parts = input.split("/");
            result[0] = Integer.parseInt(parts[0]);
            result[1] = Integer.parseInt(parts[1]);
            return result;
        } else if (input.contains(",")) {
            input = input.replace(',', '.');
        }

        double invnum = Double.parseDouble(input);
        int den = 1;
        // Counts the digits after the decimal point. With no point, indexOf returns -1, so the
        // count is 0. For example, "5" gives 0, so it is read as "5/1".
        int dotpos = input.contains(".") ? input.length() - 1 - input.indexOf('.') : 0;
        for (int i = 0; i < dotpos; i++) {
            invnum *= 10;
            den *= 10;
        }

        // Rounding absorbs the small binary error that repeated multiplication by 10 can leave. A
        // negative input moves its sign to the denominator: "-1.5" gives -15/10, gcd(-15,10) is
        // -5, and the result is {3,-2}.
        int numerator = (int) Math.round(invnum);
        int gcd = gcd(numerator, den);
        String invstring = (numerator / gcd) + "/" + (den / gcd);
        return parseFraction(invstring);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elipse_caso_dos_resultado2);

        getSupportActionBar().hide();
        interstitialAd = new InterstitialAd(this);
        String adUnitId = "ca-app-pub-0000000000000000/0000000000";
        AdRequest request = LatexFormatter.j(interstitialAd, adUnitId);
        interstitialAd.loadAd(request);
        // Closing the ad queues another load. The loaded and failed callbacks do nothing, so a
        // failed load is simply ignored here.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Call next interstitial
                scheduleInterstitial();
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

        });

        backButton = (Button) findViewById(R.id.btnatras);
        // Starts MainActivity with a plain Intent. This activity is not finished, so it stays on
        // the back stack.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent activity = new Intent(ElipseCasoDosResultado2.this, MainActivity.class);

                startActivity(activity);

            }
        });
        dataText = (TextView) findViewById(R.id.textView0);
        TextView text1 = (TextView) findViewById(R.id.textView1);
        TextView text2 = (TextView) findViewById(R.id.textView2);
        TextView text3 = (TextView) findViewById(R.id.textView3);
        Bundle extras = getIntent().getExtras();
        // The extras must hold a "key" array with at least four strings, in the order h, k, a, c.
        String[] data = extras.getStringArray("key");
        int[] hFraction = parseFraction(data[0]);
        int[] kFraction = parseFraction(data[1]);
        int[] aFraction = parseFraction(data[2]);
        int[] cFraction = parseFraction(data[3]);

        // Numerator and denominator of each input. A denominator may carry the sign, as
        // parseFraction shows.
        int ha = hFraction[0];
        int hb = hFraction[1];
        int ka = kFraction[0];
        int kb = kFraction[1];
        int aa = aFraction[0];
        int ab = aFraction[1];
        int ca = cFraction[0];
        int cb = cFraction[1];
        double h = LatexFormatter.m((double) ha, (double) hb, (double) ha, (double) hb);
        double k = LatexFormatter.m((double) ka, (double) kb, (double) ka, (double) kb);
        double a = LatexFormatter.m((double) aa, (double) ab, (double) aa, (double) ab);
        double c = LatexFormatter.m((double) ca, (double) cb, (double) ca, (double) cb);
        // These squares are plain int arithmetic, and numerators or denominators past 46340 wrap
        // around silently; the general-form products below are taken exactly.
        int aaSquared = aa * aa;
        int abSquared = ab * ab;
        double a2 = LatexFormatter.m((double) aaSquared, (double) abSquared, (double) aaSquared, (double) abSquared);
        double aSquared = a * a;
        // b comes from b² = a² − c². For example a=5 and c=3 give b=4. When |c| is greater than
        // |a| the root is NaN, and that NaN flows into every label and into the plot.
        double b = Math.sqrt(aSquared - c * c);
        StringBuilder cBuilder = LatexFormatter.K("");
        double bSquared = b * b;
        cBuilder.append(Math.abs(c)).toString();
        DecimalFormat format = new DecimalFormat("0.000");
        if (decimalPlaces(c) > 3) {
            LatexFormatter.N(c, format, LatexFormatter.K(""));
        }
        // Eccentricity c/a, for example 3/5 = 0.6.
        double e = c / a;
        if (LatexFormatter.a(c, Math.abs(c)) == 0.0) {
            LatexFormatter.K("").append((int) Math.abs(c)).toString();
        }

        // The sign prefix is the opposite of h's sign because the term is written as (x − h). So
        // h=2 gets a "-" builder and h=−2 gets a "+".
        String hxDefault = LatexFormatter.q(h, h > 0.0 ? LatexFormatter.K("-") : LatexFormatter.K("+"));
        StringBuilder kySign = new StringBuilder();
        if (k > 0.0)
            kySign.append("-");
        else
            kySign.append("+");
        String kyDefault = LatexFormatter.q(k, kySign);
        String cStringhx;
        String cStringky;
        // More than three decimal places switches to the "0.000" DecimalFormat path. For example
        // h=1/3 prints as 0.3333333333333333, which has 16 places.
        if (decimalPlaces(h) > 3)
            cStringhx = LatexFormatter.r(h, format, h > 0.0 ? LatexFormatter.K("-") : LatexFormatter.K("+"));
        else
            cStringhx = hxDefault;
        if (decimalPlaces(k) > 3)
            cStringky = LatexFormatter.r(k, format, k > 0.0 ? LatexFormatter.K("-") : LatexFormatter.K("+"));
        else
            cStringky = kyDefault;
        String bPlain = LatexFormatter.q(b, LatexFormatter.H(a, LatexFormatter.K(""), ""));
        if (decimalPlaces(a) > 3) {
            LatexFormatter.N(a, format, LatexFormatter.K(""));
        }
        String cStringb;
        if (decimalPlaces(b) > 3)
            cStringb = LatexFormatter.r(b, format, LatexFormatter.K(""));
        else
            cStringb = bPlain;
        if (decimalPlaces(a) == 0) {
            LatexFormatter.K("").append((int) Math.abs(a)).toString();
        }
        if (decimalPlaces(a) == 0) {
            LatexFormatter.K("").append((int) Math.abs(a)).toString();
        }

        // The y-term denominator is a² from the squared typed fraction, and the x-term denominator
        // is b². This puts the major axis along y, matching the point labels below.
        String a2Plain = LatexFormatter.q(a2, LatexFormatter.K(""));
        String cStringbya = LatexFormatter.q(bSquared, LatexFormatter.K(""));
        String cStringbby;
        if (decimalPlaces(a2) > 3)
            cStringbby = LatexFormatter.r(a2, format, LatexFormatter.K(""));
        else
            cStringbby = a2Plain;
        if (decimalPlaces(bSquared) > 3) {
            cStringbya = LatexFormatter.r(bSquared, format, LatexFormatter.K(""));
        }
        if (LatexFormatter.a(h, Math.abs(h)) == 0.0) {
            cStringhx = (h > 0.0 ? LatexFormatter.K("-") : LatexFormatter.K("+")).append((int) Math.abs(h)).toString();
        }
        if (LatexFormatter.a(k, Math.abs(k)) == 0.0) {
            cStringky = (k > 0.0 ? LatexFormatter.K("-") : LatexFormatter.K("+")).append((int) Math.abs(k)).toString();
        }
        // A whole-number a² is written as a plain integer, so 25.0 shows as "25".
        if (a2 - Math.floor(a2) == 0.0) {
            cStringbby = LatexFormatter.K("").append((int) Math.abs(a2)).toString();
        }
        if (bSquared - Math.floor(bSquared) == 0.0) {
            cStringbya = LatexFormatter.K("").append((int) Math.abs(bSquared)).toString();
        }

        MathView texto1 = (MathView) findViewById(R.id.tv0);
        MathView texto2 = (MathView) findViewById(R.id.tv1);
        MathView texto3 = (MathView) findViewById(R.id.tv2);
        MathView texto4 = (MathView) findViewById(R.id.tv3);
        MathView texto5 = (MathView) findViewById(R.id.tv4);

        LatexFormatter.Q("$$ b=", cStringb, "$$", texto1);

        // Standard form, leaving out the shift of a coordinate whose center value is zero
        if (h != 0.0 && k != 0.0) {
            texto2.setText(LatexFormatter.F(LatexFormatter.M("$$\\frac{(x", cStringhx, ")^2}{", cStringbya, "}+\\frac{(y"), cStringky, ")^2}{", cStringbby, "}=1$$"));
        }
        if (h != 0.0 && k == 0.0) {
            LatexFormatter.S(LatexFormatter.M("$$\\frac{(x", cStringhx, ")^2}{", cStringbya, "}+\\frac{y^2}{"), cStringbby, "}=1$$", texto2);
        }
        if (h == 0.0 && k != 0.0) {
            LatexFormatter.S(LatexFormatter.M("$$\\frac{x^2}{", cStringbya, "}+\\frac{(y", cStringky, ")^2}{"), cStringbby, "}=1$$", texto2);
        }
        if (h == 0.0 && k == 0.0) {
            texto2.setText(LatexFormatter.D("$$\\frac{x^2}{", cStringbya, "}+\\frac{y^2}{", cStringbby, "}=1$$"));
        }

        // b^2 = a^2 - c^2 as an exact fraction of the typed a and c, so the general form can use
        // integers. b^2 is the ratio ch2a/ch2b.
        long[] ch2 = {(long) aaSquared * cb * cb - (long) ca * ca * abSquared, (long) abSquared * cb * cb};
        // With a=5/1 and c=3/1 this gives ch2a = 25·1·1 − 9·1 = 16 and ch2b = 1, so b² = 16.
        long ch2a = ch2[0];
        long ch2b = ch2[1];

        // Integer coefficients of the general form Ax^2+By^2+Cx+Dy+E=0
        int hbSquared = hb * hb;
        int kbSquared = kb * kb;
        // The products are taken exactly and divided by their gcd before they are kept as long.
        BigInteger bigA = ExactFractions.product(ch2b, hbSquared, kbSquared, aaSquared);
        BigInteger bigC = ExactFractions.product(ch2b, -2, hb, kbSquared, aaSquared, ha);
        BigInteger bigB = ExactFractions.product(abSquared, hbSquared, kbSquared, ch2a);
        BigInteger bigD = ExactFractions.product(abSquared, -2, hbSquared, kb, ch2a, ka);
        BigInteger bigE = ExactFractions.product(abSquared, hbSquared, ch2a, ka, ka)
                .add(ExactFractions.product(ch2b, kbSquared, aaSquared, ha, ha))
                .subtract(ExactFractions.product(hbSquared, kbSquared, ch2a, aaSquared));
        // BigInteger.gcd is never negative, so dividing by it keeps every coefficient's sign. In
        // the example the gcd is 1.
        BigInteger common = bigA.gcd(bigB).gcd(bigC).gcd(bigD).gcd(bigE);
        long A = bigA.divide(common).longValue();
        long C = bigC.divide(common).longValue();
        long B = bigB.divide(common).longValue();
        long D = bigD.divide(common).longValue();
        long E = bigE.divide(common).longValue();

        long divisor;
        // Only the nonzero linear coefficients enter this second gcd. The first if/else always
        // sets divisor, and when C or D is zero exactly one of the later conditions replaces it.
        if (C != 0 && D != 0) {
            divisor = Math.abs(gcd(gcd(gcd(gcd(A, B), C), D), E));
        } else {
            divisor = 1;
        }
        if (C != 0 && D == 0) {
            divisor = Math.abs(gcd(gcd(gcd(A, B), C), E));
        }
        if (C == 0 && D != 0) {
            divisor = Math.abs(gcd(gcd(gcd(A, B), D), E));
        }
        if (C == 0 && D == 0) {
            divisor = Math.abs(gcd(gcd(A, B), E));
        }
        A = A / divisor;
        B = B / divisor;
        C = C / divisor;
        D = D / divisor;
        E = E / divisor;

        String cA, cB, cC, cD, cE;
        // A coefficient of exactly 1 is left out, so A=1 prints "x^2". A value of −1 still prints
        // as "-1".
        if (A != 1)
            cA = "" + A;
        else
            cA = "";
        if (B != 1)
            cB = "" + B;
        else
            cB = "";
        // Positive values get an explicit "+", while negatives already carry their "-". So C=−100
        // becomes "-100".
        cC = (C > 0 ? LatexFormatter.K("+") : LatexFormatter.K("")).append(C).toString();
        StringBuilder dBuilder = new StringBuilder();
        if (D > 0)
            dBuilder.append("+");
        else
            dBuilder.append("");
        cD = dBuilder.append(D).toString();
        if (E > 0)
            cE = "+" + E;
        else
            cE = "" + E;


        // C carries the factor ha and D the factor ka. Testing h and k therefore decides which
        // linear terms are written, and E is omitted when it is zero.
        if (h != 0 && k != 0) {
            if (E != 0) {
                StringBuilder textc = LatexFormatter.M("$$", cA, "x^2+", cB, "y^2");
                LatexFormatter.V(textc, cC, "x", cD, "y");
                LatexFormatter.S(textc, cE, "=0$$", texto3);

            } else {

                texto3.setText(LatexFormatter.F(LatexFormatter.M("$$", cA, "x^2+", cB, "y^2"), cC, "x", cD, "y=0$$"));
            }

        }

        // With h=0 only the y linear term appears, giving A x² + B y² + D y + E = 0.
        if (h == 0 && k != 0) {
            StringBuilder textc = new StringBuilder();
            LatexFormatter.V(textc, "$$", cA, "x^2+", cB);
            if (E != 0) {
                LatexFormatter.V(textc, "y^2", cD, "y", cE);
                textc.append("=0$$");
            } else {
                LatexFormatter.U(textc, "y^2", cD, "y=0$$");
            }
            texto3.setText(textc.toString());

        }

        // With k=0 only the x linear term appears, written after the y² term.
        if (h != 0 && k == 0) {
            StringBuilder textc = new StringBuilder();
            LatexFormatter.V(textc, "$$", cA, "x^2+", cB);
            if (E != 0) {
                LatexFormatter.V(textc, "y^2", cC, "x", cE);
                textc.append("=0$$");
            } else {
                LatexFormatter.U(textc, "y^2", cC, "x=0$$");
            }
            texto3.setText(textc.toString());
        }

        if (h == 0 && k == 0) {
            if (E != 0) {
                texto3.setText(LatexFormatter.E(LatexFormatter.M("$$", cA, "x^2+", cB, "y^2"), cE, "=0$$"));
            } else {
                texto3.setText("$$maaaaaal$$");
            }

        }
        String ce = LatexFormatter.y("", e);

        if (decimalPlaces(e) > 3) {
            ce = LatexFormatter.r(e, format, LatexFormatter.K(""));
        }
        // Eccentricity line. e=0.6 has one decimal place and so skips the formatted path.
        texto4.setText("$$ e=" + ce + "$$");


        // Foci are (h, k±c), vertices (h, k±a) and co-vertices (h±b, k). For h=2, k=1, a=5, c=3,
        // b=4 these are F(2,4), F'(2,−2), A(2,6), A'(2,−4), B(6,1) and B'(−2,1).
        double up = k + c;
        double downb = k - c;
        double k1t = k + a;
        double k1tb = k - a;
        double h2t = h + b;
        double h2tb = h - b;
        String cStringup = LatexFormatter.q(up, LatexFormatter.K(""));
        String cStringdownb = LatexFormatter.q(downb, LatexFormatter.K(""));
        String cStringk1t = LatexFormatter.q(k1t, LatexFormatter.K(""));
        String cStringk1tb = LatexFormatter.q(k1tb, LatexFormatter.K(""));
        String cStringh2t = LatexFormatter.q(h2t, LatexFormatter.K(""));
        String cStringh2tb = LatexFormatter.q(h2tb, LatexFormatter.K(""));
        String cStringh = LatexFormatter.q(h, LatexFormatter.K(""));
        String cStringk = LatexFormatter.q(k, LatexFormatter.K(""));

        if (decimalPlaces(up) > 3) {
            cStringup = LatexFormatter.r(up, format, LatexFormatter.K(""));
        }

        if (decimalPlaces(downb) > 3) {
            cStringdownb = LatexFormatter.r(downb, format, LatexFormatter.K(""));
        }

        if (decimalPlaces(k1t) > 3) {
            cStringk1t = LatexFormatter.r(k1t, format, LatexFormatter.K(""));
        }

        if (decimalPlaces(k1tb) > 3) {
            cStringk1tb = LatexFormatter.r(k1tb, format, LatexFormatter.K(""));
        }

        if (decimalPlaces(h2t) > 3) {
            cStringh2t = LatexFormatter.r(h2t, format, LatexFormatter.K(""));
        }

        if (decimalPlaces(h2tb) > 3) {
            cStringh2tb = LatexFormatter.r(h2tb, format, LatexFormatter.K(""));
        }

        if (decimalPlaces(h) > 3) {
            cStringh = LatexFormatter.r(h, format, LatexFormatter.K(""));
        }

        if (decimalPlaces(k) > 3) {
            cStringk = LatexFormatter.r(k, format, LatexFormatter.K(""));
        }

        // q and r write the absolute value, so a negative coordinate gets its "-" back here.
        if (up < 0) cStringup = "-" + cStringup;
        if (downb < 0) cStringdownb = "-" + cStringdownb;
        if (k1t < 0) cStringk1t = "-" + cStringk1t;
        if (k1tb < 0) cStringk1tb = "-" + cStringk1tb;
        if (h2t < 0) cStringh2t = "-" + cStringh2t;
        if (h2tb < 0) cStringh2tb = "-" + cStringh2tb;
        if (h < 0) cStringh = "-" + cStringh;
        if (k < 0) cStringk = "-" + cStringk;
        if (LatexFormatter.a(up, Math.abs(up)) == 0.0) {
            if (up > 0) {
                cStringup = LatexFormatter.K("").append((int) Math.abs(up)).toString();
            } else {
                cStringup = LatexFormatter.K("-").append((int) Math.abs(up)).toString();
            }
        }
        if (LatexFormatter.a(downb, Math.abs(downb)) == 0.0) {
            if (downb > 0) {
                cStringdownb = LatexFormatter.K("").append((int) Math.abs(downb)).toString();
            } else {
                cStringdownb = LatexFormatter.K("-").append((int) Math.abs(downb)).toString();
            }
        }
        if (LatexFormatter.a(k1t, Math.abs(k1t)) == 0.0) {
            if (k1t > 0) {
                cStringk1t = LatexFormatter.K("").append((int) Math.abs(k1t)).toString();
            } else {
                cStringk1t = LatexFormatter.K("-").append((int) Math.abs(k1t)).toString();
            }
        }
        if (LatexFormatter.a(k1tb, Math.abs(k1tb)) == 0.0) {
            if (k1tb > 0) {
                cStringk1tb = LatexFormatter.K("").append((int) Math.abs(k1tb)).toString();
            } else {
                cStringk1tb = LatexFormatter.K("-").append((int) Math.abs(k1tb)).toString();
            }
        }

        if (LatexFormatter.a(h2t, Math.abs(h2t)) == 0.0) {
            if (h2t > 0) {

                cStringh2t = LatexFormatter.K("").append((int) Math.abs(h2t)).toString();
            } else {
                cStringh2t = LatexFormatter.K("-").append((int) Math.abs(h2t)).toString();
            }
        }

        if (LatexFormatter.a(h2tb, Math.abs(h2tb)) == 0.0) {
            if (h2tb > 0) {
                cStringh2tb = LatexFormatter.K("").append((int) Math.abs(h2tb)).toString();
            } else {
                cStringh2tb = LatexFormatter.K("-").append((int) Math.abs(h2tb)).toString();
            }
        }

        // For h and k, the non-positive branch appends (int) h or (int) k itself. That value keeps
        // its own minus sign, so no "-" prefix is added.
        if (LatexFormatter.a(h, Math.abs(h)) == 0.0) {
            if (h > 0) {
                cStringh = LatexFormatter.K("").append((int) Math.abs(h)).toString();
            } else {
                cStringh = LatexFormatter.K("").append((int) (h)).toString();
            }
        }

        if (LatexFormatter.a(k, Math.abs(k)) == 0.0) {
            cStringk = LatexFormatter.K("").append(k > 0 ? (int) Math.abs(k) : (int) k).toString();
        }

        // Builds three display lines: the foci pair, then the vertex pair, then the co-vertex
        // pair. Every pair reuses cStringh or cStringk for its fixed coordinate.
        StringBuilder asymptotetext = LatexFormatter.M(" $$\\small F(h,k+c)=(", cStringh, ",", cStringup, ") , F'(h,k-c)=(");
        LatexFormatter.V(asymptotetext, cStringh, ",", cStringdownb, ")$$ $$\\small A(h,k+a)=(");
        LatexFormatter.V(asymptotetext, cStringh, ",", cStringk1t, ") , A'(h,k-a)=(");
        LatexFormatter.V(asymptotetext, cStringh, ",", cStringk1tb, ")$$  $$\\small B(h+b,k)=(");
        LatexFormatter.V(asymptotetext, cStringh2t, ",", cStringk, ") , B'(h-b,k)=(");
        texto5.setText(LatexFormatter.F(asymptotetext, cStringh2tb, ",", cStringk, ")$$ "));

        // Echoes the raw typed strings from the Intent, not the parsed fractions.
        LatexFormatter.R(LatexFormatter.K("The data are \nC(").append(data[0]).append(";").append(data[1])
                .append("), a=").append(data[2]).append(" and , c="), data[3], dataText);

        // Sample both halves of the curve, starting at the left vertex B'
        double total = 1000;
        // Every array holds one entry per sample and must stay as long as total.
        double[] xI = new double[1000];
        double[] fxI = new double[1000];
        double[] gxI = new double[1000];
        xI[0] = h2tb;
        // fxI and gxI hold the two halves of the curve at the same x samples. Both get the x
        // offset pre-multiplied by a² together with b², a² and k.
        fxI[0] = LatexFormatter.W(xI[0], h, (xI[0] - h) * aSquared, bSquared, aSquared, k);
        gxI[0] = LatexFormatter.X(xI[0], h, (xI[0] - h) * aSquared, bSquared, aSquared, k);
        for (int i = 1; i < total; i++) {
            xI[i] = LatexFormatter.b(total, b * 2.0, total, xI[i - 1]);
            fxI[i] = LatexFormatter.W(xI[i], h, (xI[i] - h) * aSquared, bSquared, aSquared, k);
            gxI[i] = LatexFormatter.X(xI[i], h, (xI[i] - h) * aSquared, bSquared, aSquared, k);
        }
        // The last g sample is overwritten with the last f sample, so both halves end on the same
        // point.
        gxI[(int) total - 1] = fxI[(int) total - 1];
        // maxab is the larger of |h| and |k|.
        double maxab = 0.0;
        if (Math.abs(k) > Math.abs(h)) {
            maxab = Math.abs(k);
        }
        if (Math.abs(h) >= Math.abs(k)) {
            maxab = Math.abs(h);
        }
        if (Math.abs(k) == 0.0 && Math.abs(h) == 0.0) {
            maxab = 0.0;
        }

        // Viewport bounds depend on the signs of the center coordinates
        double minX = 0.0;
        double maxX = 0.0;
        double minY = 0.0;
        double maxY = 0.0;
        // For h=2, k=1, a=5: maxab=2, minX=−7, maxX=2+7=9, and since k>0 the y range copies the x
        // range, −7 to 9.
        if (h > 0.0) {
            minX = a * -1.4;
            double pad = a * 1.4;
            maxX = maxab + pad;
            if (k > 0.0) {
                minY = minX;
                maxY = maxX;
            }
            if (0.0 > k) {
                minY = -maxab - pad;
                maxY = pad;
            }
            if (0.0 == k) {
                minY = maxab * -0.5 - pad;
                maxY = maxab * 0.5 + pad;
            }
        }
        // For h=−3, k=0, a=5: maxX=7, minX=−3−7=−10, and the y range is −1.5−7 to 1.5+7.
        if (0.0 > h) {
            maxX = a * 1.4;
            minX = -maxab - maxX;
            if (k > 0.0) {
                minY = a * -1.4;
                maxY = maxab + maxX;
            }
            if (0.0 > k) {
                minY = minX;
                maxY = maxX;
            }
            if (0.0 == k) {
                minY = maxab * -0.5 - maxX;
                maxY = maxab * 0.5 + maxX;
            }
        }
        // With the center at the origin, maxab is 0, so both ranges are ±1.4a.
        if (0.0 == h) {
            double pad = 1.4 * a;
            minX = -0.5 * maxab - pad;
            maxX = 0.5 * maxab + pad;
            if (k > 0.0) {
                minY = a * -1.4;
                maxY = maxab + pad;
            }
            if (0.0 > k) {
                minY = -maxab - pad;
                maxY = pad;
            }
            if (0.0 == k) {
                minY = minX;
                maxY = maxX;
            }
        }
        GraphView graph = (GraphView) findViewById(R.id.graph);

        BaseSeries<DataPoint> func = new LineGraphSeries<>(new DataPoint[0]);
        for (int i = 0; i < total; i++) {
            // scrollToEnd is true, and the cap of 1000000 is far above the 1000 samples, so no
            // point is dropped.
            func.appendData(new DataPoint(xI[i], fxI[i]), true, 1000000);
        }
        graph.addSeries(func);

        func = new LineGraphSeries<>(new DataPoint[0]);
        for (int i = 0; i < total; i++) {
            func.appendData(new DataPoint(xI[i], gxI[i]), true, 1000000);
        }
        graph.addSeries(func);

        // Both points are the center (h,k), so this series marks a single spot rather than drawing
        // a line. Its radius is set at the end of onCreate.
        LineGraphSeries<DataPoint> axisX = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(h, k), new DataPoint(h, k)
        });
        graph.addSeries(axisX);

        // Marks the origin with dots of radius 10.
        LineGraphSeries<DataPoint> axisXmenos = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(0.0, 0.0), new DataPoint(0.0, 0.0)
        });
        graph.addSeries(axisXmenos);
        axisXmenos.setDrawDataPoints(true);
        axisXmenos.setDataPointsRadius(10f);

        // Upper focus (h, k+c), drawn as a green dot of radius 20.
        LineGraphSeries<DataPoint> Aup = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(h, up), new DataPoint(h, up)
        });
        graph.addSeries(Aup);
        Aup.setDrawDataPoints(true);
        Aup.setDataPointsRadius(20f);
        Aup.setColor(Color.GREEN);

        // Lower focus (h, k−c). The chained helper calls that follow receive this series together
        // with the graph and the viewport bounds.
        LineGraphSeries<DataPoint> AupB = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(h, downb), new DataPoint(h, downb)
        });
        LatexFormatter.o(LatexFormatter.p(LatexFormatter.l(graph, AupB, true, 20f, Color.GREEN), true, graph, minX), maxX, graph, true).setMinY(minY);


        LatexFormatter.O(graph, maxY, axisX, true);

        axisX.setDataPointsRadius(20f);
    }

    /**
     * Acts only when an ad is already loaded. The Handler is created on the calling thread, which
     * is the main thread for these lifecycle callbacks, and the delay is 5000 plus 0 to 1999 ms.
     * Each call posts its own runnable, so several loads can be queued.
     */
    public final void scheduleInterstitial() {
        final Random rand = new Random();

        // Request a new ad after a random delay of 5 to 7 seconds
        if (interstitialAd.isLoaded()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdRequest request = LatexFormatter.i(interstitialAd);
                    interstitialAd.loadAd(request);
                }
            }, 5000 + rand.nextInt(2000));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On a normal launch onStart and onResume both run, so each may queue a load if the ad is
        // loaded by then.
        scheduleInterstitial();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onCreate runs before onStart, so interstitialAd is already set when this call needs it.
        scheduleInterstitial();
    }

    /**
     * For finite values the Double text always contains a '.', as in "2.0" or "1.0E10". For NaN or
     * Infinity, indexOf returns −1.
     */
    public int decimalPlaces(Double value) {
        String text = String.valueOf(value);
        return LatexFormatter.e(text, -1) - text.indexOf('.');
    }

    /**
     * Euclid's algorithm by recursion. The result's sign follows the inputs: gcd(−15,10) goes
     * through gcd(10,−5), then gcd(−5,0), and returns −5. gcd(0,10) returns 10.
     */
    public int gcd(int x, int y) {
        if (y == 0)
            return x;
        else
            return gcd(y, x % y);
    }

    // The long coefficients' gcd calls reach ExactFractions.gcd through this overload.
    private long gcd(long x, long y) {
        return ExactFractions.gcd(x, y);
    }

}
