/*
 * Shows the results for a hyperbola whose transverse axis is horizontal, from four text values for
 * h, k, a and b passed in the launching Intent's string array. onCreate turns each value into an
 * integer fraction with toFraction. It then renders these as LaTeX in MathView widgets: the
 * standard form, the expanded general form, c and the eccentricity, both asymptotes, and the foci
 * and vertices. Next it samples both branches, the asymptotes and the a-by-b box into a GraphView
 * and fits a viewport around them. All of that runs once in onCreate and lives in locals.
 * Separately, an interstitial ad is loaded at creation and reloaded after a random delay by
 * scheduleAd, which onStart, onResume and the ad's close callback all call.
 */
package com.syvatia.conics.analyticgeometry;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.syvatia.conics.util.ExactFractions;
import com.syvatia.conics.util.LatexFormatter;

import io.github.kexanie.library.MathView;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.Random;

/**
 * One screen, built in onCreate from the Intent extra "key". The only state kept between callbacks
 * is the interstitial ad and the two views.
 */
public class HiperbolaCasoUnoResultado1 extends AppCompatActivity {

    public static final int zero = 0;

    /**
     * Created and first loaded in onCreate. scheduleAd reads it later, so onCreate must run before
     * onStart or onResume call scheduleAd.
     */
    public InterstitialAd interstitialAd;
    public Button btnBack;
    /**
     * Holds the line that echoes the raw input strings back to the user.
     */
    public TextView tvLabel;

    /**
     * Returns {numerator, denominator} for text such as "3/4", "2.5", "2,5" or "7". Decimal text
     * is scaled to an integer over a power of ten, reduced by gcd, and then fed back through the
     * "/" branch. That makes the recursion at most one level deep. Example: "0.75" becomes 75/100,
     * gcd 25 reduces it to "3/4", and the result is {3, 4}.
     */
    public int[] toFraction(String decimal) {

        int[] vector = new int[2];


        // Text with a slash is split and parsed as is, with no reduction. "6/8" stays {6, 8}, and
        // any text that is not an integer on either side makes Integer.parseInt throw.
        if (decimal.contains("/")) {
            String[] parts = decimal.split("/");
            vector[0] = Integer.parseInt(parts[0]);
            vector[1] = Integer.parseInt(parts[1]);
        } else {

            // A comma decimal separator is accepted by rewriting it to a point before parsing and
            // before the precision count. The count below looks for '.' only.
            if (decimal.contains(",")) {
                decimal = decimal.replace(',', '.');
            }
            double dec = Double.parseDouble(decimal);
            // precision is the number of characters after the point. For "2.5", length is 2 and
            // the point is at 1, so precision is 1. With no point, indexOf gives -1, so "3" gets
            // precision 0 and becomes 3/1.
            int length = decimal.length() - 1;
            int pointPosition = decimal.indexOf('.');
            int precision = pointPosition < 0 ? 0 : length - pointPosition;
            int denominator = 1;
            // Scaling the double and the denominator together keeps their ratio. "2.5" gives dec
            // 25.0 and denominator 10.
            for (int i = 0; i < precision; i++) {
                dec *= 10;
                denominator *= 10;
            }

            // Rounding absorbs binary error from the repeated multiplication by ten, so 0.1 * 10
            // lands on exactly 1.
            int numerator = (int) Math.round(dec);

            // The sign of gcd follows the recursion, so a negative input can move the minus sign
            // to the denominator. For "-2.5": dec is -25, gcd(-25, 10) returns -5, and the
            // fraction becomes 5/-2, still worth -2.5.
            int common = gcd(numerator, denominator);

            numerator = numerator / common;

            denominator = denominator / common;

            return toFraction(String.valueOf(numerator) + "/" + String.valueOf(denominator));

        }
        return vector;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hiperbola_caso_uno_resultado1);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, and hide would then
        // throw. The layout is assumed to run under a theme that has one.
        actionBar.hide();

        interstitialAd = new InterstitialAd(this);
        interstitialAd.loadAd(LatexFormatter.buildAdRequest(interstitialAd, "ca-app-pub-0000000000000000/0000000000"));
        // Only onAdClosed acts. Closing the ad schedules the next reload through scheduleAd.
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int error_code) {

            }

            @Override
            public void onAdClosed() {
                scheduleAd();
            }

        });

        this.btnBack = (Button) findViewById(R.id.btnatras);
        // The back button starts a new MainActivity instead of finishing this one, so this screen
        // stays on the back stack.
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HiperbolaCasoUnoResultado1.this, MainActivity.class);
                startActivity(intent);
            }

        });

        //resultados
        this.tvLabel = (TextView) findViewById(R.id.textView0);
        TextView tvLabel1 = (TextView) findViewById(R.id.textView1);
        TextView tvLabel2 = (TextView) findViewById(R.id.textView2);
        TextView tvLabel3 = (TextView) findViewById(R.id.textView3);


        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The array must hold at least four strings, in the order h, k, a, b. A missing extra
        // makes extras or results null, and the method fails before any view is filled.
        String[] results = extras.getStringArray("key");
        int[] vh = toFraction(results[0]);
        int[] vk = toFraction(results[1]);
        int[] va = toFraction(results[2]);
        int[] vb = toFraction(results[3]);
        // Each input splits into an integer numerator and denominator. The exact general form
        // below works only with these integers.
        int h = vh[0], dh = vh[1], k = vk[0], dk = vk[1], a = va[0], da = va[1], b = vb[0], db = vb[1];
        double hd = h, dhd = dh, kd = k, dkd = dk, ad = a, dad = da, bd = b, dbd = db;
        // The squares of a and b are kept as separate numerator and denominator, so a^2 = a_square
        // / grad_a_df stays exact for the general form.
        int a_square = a * a;
        int grad_a_df = da * da;
        int b_square = b * b;
        int grad_b_df = db * db;
        // Later code uses a2 as the center's x value h, b2 as k, a2Real as a and b2Real as b.
        // aSquare and bSquare are the denominators a^2 and b^2 of the standard form. All of these
        // are doubles used only for display and plotting.
        double a2 = LatexFormatter.distance(hd, dhd, hd, dhd), b2 = LatexFormatter.distance(kd, dkd, kd, dkd), a2Real = LatexFormatter.distance(ad, dad, ad, dad), b2Real = LatexFormatter.distance(bd, dbd, bd, dbd),
                aSquare = LatexFormatter.distance(a_square, grad_a_df, a_square, grad_a_df), bSquare = LatexFormatter.distance(b_square, grad_b_df, b_square, grad_b_df);
        // Three decimals, the same threshold each countDecimals(...) > 3 test uses to decide when
        // a value is rounded for display.
        DecimalFormat df = new DecimalFormat("0.000");
        // The sign is taken opposite to the value, so the standard form reads (x-h). A center at h
        // = 3 prints "-" before 3, and h = -2 prints "+" before 2.
        String ecHText = LatexFormatter.formatValue(a2, a2 > 0 ? LatexFormatter.newBuilder("-") : LatexFormatter.newBuilder("+"));
        String ecKText = LatexFormatter.formatValue(b2, new StringBuilder().append(b2 > 0 ? "-" : "+"));
        // Values with more than three digits after the point are replaced by their df-rounded
        // text. Shorter ones keep the plain formatted text.
        String equation_ellipse_h = (countDecimals(a2)) > 3 ? LatexFormatter.formatRounded(a2, df, (a2 > 0) ? LatexFormatter.newBuilder("-") : LatexFormatter.newBuilder("+")) : ecHText;
        String equation_ellipse_k = (countDecimals(b2)) > 3 ? LatexFormatter.formatRounded(b2, df, (b2 > 0) ? LatexFormatter.newBuilder("-") : LatexFormatter.newBuilder("+")) : ecKText;
        LatexFormatter.appendValue(a2Real, LatexFormatter.newBuilder(""), "").append(Math.abs(b2Real)).toString();
        if (countDecimals(a2Real) > 3) {
            LatexFormatter.appendRounded(a2Real, df, LatexFormatter.newBuilder(""));
        }
        if (countDecimals(b2Real) > 3) {
            LatexFormatter.appendRounded(b2Real, df, LatexFormatter.newBuilder(""));
        }
        if (countDecimals(a2Real) == 0) {
            LatexFormatter.newBuilder("").append((int) Math.abs(a2Real)).toString();
        }
        if (countDecimals(a2Real) == 0) {
            LatexFormatter.newBuilder("").append((int) Math.abs(a2Real)).toString();
        }
        // Denominator text of the standard form. It carries no sign because a^2 and b^2 cannot be
        // negative.
        String a_asintota_text = LatexFormatter.formatValue(aSquare, LatexFormatter.newBuilder(""));
        String b_asintota_text = LatexFormatter.formatValue(bSquare, LatexFormatter.newBuilder(""));
        if (countDecimals(aSquare) > 3) {
            a_asintota_text = LatexFormatter.formatRounded(aSquare, df, LatexFormatter.newBuilder(""));
        }
        if (countDecimals(bSquare) > 3) {
            b_asintota_text = LatexFormatter.formatRounded(bSquare, df, LatexFormatter.newBuilder(""));
        }
        // When LatexFormatter.difference reports zero, the shift text is rebuilt from the
        // int-truncated magnitude with the same opposite sign. This replaces any rounded text
        // chosen above.
        if ((LatexFormatter.difference(a2, Math.abs(a2))) == 0.0) {
            equation_ellipse_h = (a2 > 0) ? LatexFormatter.newBuilder("-").append((int) Math.abs(a2)).toString() : LatexFormatter.newBuilder("+").append((int) Math.abs(a2)).toString();
        }
        if ((LatexFormatter.difference(b2, Math.abs(b2))) == 0.0) {
            equation_ellipse_k = (b2 > 0) ? LatexFormatter.newBuilder("-").append((int) Math.abs(b2)).toString() : LatexFormatter.newBuilder("+").append((int) Math.abs(b2)).toString();
        }
        // A whole double such as 9.0 is printed through an int cast, so the denominator shows "9"
        // and not "9.0".
        if (aSquare - Math.floor(aSquare) == 0.0) {
            a_asintota_text = LatexFormatter.newBuilder("").append((int) Math.abs(aSquare)).toString();
        }

        if (bSquare - Math.floor(bSquare) == 0.0) {
            b_asintota_text = LatexFormatter.newBuilder("").append((int) Math.abs(bSquare)).toString();
        }

        MathView formula_eje = (MathView) findViewById(R.id.tv1);
        MathView formula_directriz = (MathView) findViewById(R.id.tv2);
        MathView formula_focos = (MathView) findViewById(R.id.tv3);
        MathView formula_asintotas = (MathView) findViewById(R.id.tv4);
        MathView formula_vertices = (MathView) findViewById(R.id.tv5);


        // Exactly one of the four branches runs, chosen by whether h and k are exactly zero. A
        // zero coordinate prints as a bare x^2 or y^2 and not as (x+0)^2.
        if (a2 != 0 && b2 != 0)
            formula_eje.setText(LatexFormatter.buildText(LatexFormatter.buildLatex("$$\\frac{(x", equation_ellipse_h, ")^2}{", a_asintota_text, "}-\\frac{(y"), equation_ellipse_k, ")^2}{", b_asintota_text, "}=1$$"));
        if (a2 != 0 && b2 == 0)
            LatexFormatter.setLatex(LatexFormatter.buildLatex("$$\\frac{(x", equation_ellipse_h, ")^2}{", a_asintota_text, "}-\\frac{y^2}{"), b_asintota_text, "}=1$$", formula_eje);
        if (a2 == 0 && b2 != 0)
            LatexFormatter.setLatex(LatexFormatter.buildLatex("$$\\frac{x^2}{", a_asintota_text, "}-\\frac{(y", equation_ellipse_k, ")^2}{"), b_asintota_text, "}=1$$", formula_eje);
        if (a2 == 0 && b2 == 0)
            formula_eje.setText(LatexFormatter.concat("$$\\frac{x^2}{", a_asintota_text, "}-\\frac{y^2}{", b_asintota_text, "}=1$$"));

        // These are integer coefficients of the expanded general form A x^2 + B y^2 + C x + D y +
        // F = 0. They are built by clearing every denominator of h, k, a^2 and b^2. The products
        // are taken exactly and divided by their gcd before they are kept as long.
        int h_df_square = dh * dh;
        int k_df_square = dk * dk;
        // Worked example with h = 1, k = 2, a = 3, b = 2 and every denominator 1. bigXX = 4, bigYY
        // = 9, bigX = -8, bigY = -36 and bigF = -36 + 4 - 36 = -68. Their gcd is 1.
        BigInteger bigXX = ExactFractions.product(grad_a_df, h_df_square, k_df_square, b_square);
        // Like bigY, this term is stored with the sign of a positive (y-k)^2 expansion. The
        // hyperbola's minus sign is applied after reduction, by negating grad_b_yy and grad_d_x.
        BigInteger bigYY = ExactFractions.product(grad_b_df, h_df_square, k_df_square, a_square);
        BigInteger bigX = ExactFractions.product(grad_a_df, -2, dh, k_df_square, b_square, h);
        BigInteger bigY = ExactFractions.product(grad_b_df, -2, h_df_square, dk, a_square, k);
        BigInteger bigF = ExactFractions.product(grad_b_df, h_df_square, a_square, -k, k)
                .add(ExactFractions.product(grad_a_df, k_df_square, b_square, h, h))
                .subtract(ExactFractions.product(h_df_square, k_df_square, a_square, b_square));
        // BigInteger.gcd is never negative, so dividing by it keeps each coefficient's sign. If
        // every product were zero, the division would throw ArithmeticException.
        BigInteger common = bigXX.gcd(bigYY).gcd(bigX).gcd(bigY).gcd(bigF);
        long grad_a_xx = bigXX.divide(common).longValue();
        long grad_b_yy = bigYY.divide(common).longValue();
        long grad_c_xy = bigX.divide(common).longValue();
        long grad_d_x = bigY.divide(common).longValue();
        long grad_f = bigF.divide(common).longValue();
        long max_common_div = 1;
        // A second reduction, now on the long values through ExactFractions.gcd. Coefficients that
        // are zero are left out of the gcd, and Math.abs keeps the divisor positive so the signs
        // survive.
        if ((grad_c_xy == 0) && (grad_d_x == 0)) {
            max_common_div = Math.abs(gcd(gcd(grad_a_xx, grad_b_yy), grad_f));
        }
        if ((grad_c_xy == 0) && (grad_d_x != 0)) {
            max_common_div = Math.abs(gcd(gcd(gcd(grad_a_xx, grad_b_yy), grad_d_x), grad_f));
        }
        if ((grad_c_xy != 0) && (grad_d_x == 0)) {
            max_common_div = Math.abs(gcd(gcd(gcd(grad_a_xx, grad_b_yy), grad_c_xy), grad_f));
        }
        if ((grad_c_xy != 0) && (grad_d_x != 0)) {
            max_common_div = Math.abs(gcd(gcd(gcd(gcd(grad_a_xx, grad_b_yy), grad_c_xy), grad_d_x), grad_f));
        }

        grad_a_xx = grad_a_xx / max_common_div;

        // Negating here applies the minus from -(y-k)^2/b^2. The example above ends as 4x^2 - 9y^2
        // - 8x + 36y - 68 = 0, which is 4(x-1)^2 - 9(y-2)^2 = 36 expanded.
        grad_b_yy = -(grad_b_yy) / max_common_div;

        grad_c_xy = grad_c_xy / max_common_div;

        grad_d_x = -(grad_d_x) / max_common_div;

        grad_f = grad_f / max_common_div;

        String grad_a_xx_s = "", grad_b_yy_s = "", grad_c_xy_s = "", grad_d_x_s = "", grad_f_s = "";
        // Only the leading coefficient is hidden when it equals 1, so the form shows "x^2". Every
        // other term keeps its digits.
        if (grad_a_xx != 1)
            grad_a_xx_s = "" + grad_a_xx;
        // Positive coefficients get an explicit "+", and negative ones carry their own "-". A zero
        // prints as "0", so the branches below choose which terms to include.
        if (grad_b_yy > 0)
            grad_b_yy_s = new StringBuilder().append("+").append(grad_b_yy).toString();
        else
            grad_b_yy_s = new StringBuilder().append("").append(grad_b_yy).toString();
        if (grad_c_xy > 0)
            grad_c_xy_s = new StringBuilder().append("+").append(grad_c_xy).toString();
        else
            grad_c_xy_s = new StringBuilder().append("").append(grad_c_xy).toString();
        if (grad_d_x > 0)
            grad_d_x_s = new StringBuilder().append("+").append(grad_d_x).toString();
        else
            grad_d_x_s = new StringBuilder().append("").append(grad_d_x).toString();
        if (grad_f > 0)
            grad_f_s = new StringBuilder().append("+").append(grad_f).toString();
        else
            grad_f_s = new StringBuilder().append("").append(grad_f).toString();

        // The x and y terms are dropped when h or k is exactly zero, since bigX contains h and
        // bigY contains k as a factor. The constant is dropped when it reduced to zero.
        if (a2 != 0 && b2 != 0) {
            if (grad_f != 0) {
                StringBuilder directrixText = LatexFormatter.buildLatex("$$", grad_a_xx_s, "x^2", grad_b_yy_s, "y^2");
                LatexFormatter.appendAll(directrixText, grad_c_xy_s, "x", grad_d_x_s, "y");
                LatexFormatter.setLatex(directrixText, grad_f_s, "=0$$", formula_directriz);
            } else
                formula_directriz.setText(LatexFormatter.buildText(LatexFormatter.buildLatex("$$", grad_a_xx_s, "x^2", grad_b_yy_s, "y^2"), grad_c_xy_s, "x", grad_d_x_s, "y=0$$"));
        }
        if (a2 == 0 && b2 != 0) {
            StringBuilder directrixText = new StringBuilder();
            LatexFormatter.appendAll(directrixText, "$$", grad_a_xx_s, "x^2", grad_b_yy_s);
            if (grad_f != 0) {
                LatexFormatter.appendAll(directrixText, "y^2", grad_d_x_s, "y", grad_f_s);
                directrixText.append("=0$$");
            } else
                LatexFormatter.appendTail(directrixText, "y^2", grad_d_x_s, "y=0$$");
            formula_directriz.setText(directrixText.toString());
        }
        if (a2 != 0 && b2 == 0) {
            StringBuilder directrixText = new StringBuilder();
            LatexFormatter.appendAll(directrixText, "$$", grad_a_xx_s, "x^2", grad_b_yy_s);
            if (grad_f != 0) {
                LatexFormatter.appendAll(directrixText, "y^2", grad_c_xy_s, "x", grad_f_s);
                directrixText.append("=0$$");
            } else
                LatexFormatter.appendTail(directrixText, "y^2", grad_c_xy_s, "x=0$$");
            formula_directriz.setText(directrixText.toString());
        }
        if (a2 == 0 && b2 == 0) {
            // With h and k both zero, only x^2, y^2 and the constant remain. If the constant is
            // zero too, a fixed text is shown in place of an equation.
            formula_directriz.setText(grad_f != 0 ? LatexFormatter.finishText(LatexFormatter.buildLatex("$$", grad_a_xx_s, "x^2", grad_b_yy_s, "y^2"), grad_f_s, "=0$$") : "$$maaaaaal$$");
        }

        // c comes from c^2 = a^2 + b^2. With a = 3 and b = 4, c = 5, and e = 5/3 displays as 1.667
        // after rounding.
        double aRealSquare = a2Real * a2Real;
        double bRealSquare = b2Real * b2Real;
        double c_value = Math.sqrt(aRealSquare + bRealSquare);
        String c_value_text = LatexFormatter.formatValue(c_value, LatexFormatter.newBuilder(""));
        if (countDecimals(c_value) > 3) {
            c_value_text = LatexFormatter.formatRounded(c_value, df, LatexFormatter.newBuilder(""));
        }

        // The eccentricity divides by a. With a = 0, double division gives Infinity or NaN and no
        // exception.
        double e_value = c_value / a2Real;
        String e_value_text = LatexFormatter.formatDouble("", e_value);
        if (countDecimals(e_value) > 3) {
            e_value_text = LatexFormatter.formatRounded(e_value, df, LatexFormatter.newBuilder(""));
        }
        // c prints through an int cast when LatexFormatter.difference reports zero, and otherwise
        // as the possibly rounded c_value_text.
        formula_focos.setText(LatexFormatter.concat("$$c=\\sqrt{a^2+b^2}=",
                ((LatexFormatter.difference(c_value, Math.abs(c_value))) == 0.0) ? LatexFormatter.newBuilder("").append((int) Math.abs(c_value)).toString() : c_value_text, " , e=", e_value_text, "$$"));

        // Asymptote slopes and intercepts from y - k = ±(b/a)(x - h): m1 = b/a, b1 = k - bh/a, m2
        // = -b/a and aux2 = k + bh/a. With h = 1, k = 2, a = 3, b = 2, m1 = 0.667 and b1 = 1.333
        // after rounding.
        double m1 = b2Real / a2Real, aux1 = b2Real * a2 / a2Real, b1 = b2 - aux1, m2 = -b2Real / a2Real, aux2 = aux1 + b2;
        String m1text = LatexFormatter.formatValue(m1, LatexFormatter.newBuilder("")),
                b1text = LatexFormatter.formatValue(b1, LatexFormatter.newBuilder("")),
                m2text = LatexFormatter.formatValue(m2, LatexFormatter.newBuilder("")),
                b2text2 = LatexFormatter.formatValue(aux2, LatexFormatter.newBuilder(""));
        if (countDecimals(m1) > 3) {
            m1text = LatexFormatter.formatRounded(m1, df, LatexFormatter.newBuilder(""));
        }
        if (countDecimals(b1) > 3) {
            b1text = LatexFormatter.formatRounded(b1, df, LatexFormatter.newBuilder(""));
        }
        if (countDecimals(m2) > 3) {
            m2text = LatexFormatter.formatRounded(m2, df, LatexFormatter.newBuilder(""));
        }
        if (countDecimals(aux2) > 3) {
            b2text2 = LatexFormatter.formatRounded(aux2, df, LatexFormatter.newBuilder(""));
        }


        // Only negative slopes get a sign, because the slope follows "y=" directly.
        if (0 > m1)
            m1text = LatexFormatter.prepend("-", m1text);
        if (b1 > 0)
            b1text = LatexFormatter.prepend("+", b1text);
        if (0 > b1)
            b1text = LatexFormatter.prepend("-", b1text);
        // A zero intercept is shown as a blank, so the line reads "y=...x" with no constant.
        if (0 == b1)
            b1text = " ";

        if (0 > m2)
            m2text = LatexFormatter.prepend("-", m2text);
        if (aux2 > 0)
            b2text2 = LatexFormatter.prepend("+", b2text2);
        if (0 > aux2)
            b2text2 = LatexFormatter.prepend("-", b2text2);
        if (0 == aux2)
            b2text2 = " ";
        // Both asymptotes go into one MathView as two display blocks. Each pairs the numbers with
        // the symbolic formula they came from.
        formula_asintotas.setText(LatexFormatter.buildText(LatexFormatter.buildLatex(" $$\\small  l1: y=", m1text, "x", b1text, " = \\frac{b}{a}x+(k-\\frac{bh}{a})$$ $$\\small l2: y="), m2text, "x", b2text2, " = -\\frac{b}{a}x+(k+\\frac{bh}{a})$$  "));


        // x coordinates h + c and h - c for the foci, h + a and h - a for the vertices, and the
        // box's top and bottom k + b and k - b. With h = 1, k = 2, a = 3, b = 4: 6, -4, 4, -2, 6
        // and -2.
        double cH_value = a2 + c_value, a_value = a2 - c_value, c_value1 = a2 + a2Real, c_value2 = a2 - a2Real, d_value = b2 + b2Real, e_value1 = b2 - b2Real;
        String vertice_f_text = LatexFormatter.formatValue(cH_value, LatexFormatter.newBuilder(""));
        String vertice_f1_text = LatexFormatter.formatValue(a_value, LatexFormatter.newBuilder(""));
        String focos_text = LatexFormatter.formatValue(c_value1, LatexFormatter.newBuilder(""));
        String focos_text2 = LatexFormatter.formatValue(c_value2, LatexFormatter.newBuilder(""));
        // focos_text3 ends up as the shared y text for all four points printed below, since foci
        // and vertices all lie on y = k.
        String focos_text3 = LatexFormatter.formatValue(b2, LatexFormatter.appendValue(a2, LatexFormatter.appendValue(e_value1, LatexFormatter.appendValue(d_value, LatexFormatter.newBuilder(""), ""), ""), ""));
        if (countDecimals(cH_value) > 3) {
            vertice_f_text = LatexFormatter.formatRounded(cH_value, df, LatexFormatter.newBuilder(""));
        }
        if (countDecimals(a_value) > 3) {
            vertice_f1_text = LatexFormatter.formatRounded(a_value, df, LatexFormatter.newBuilder(""));
        }
        if (countDecimals(c_value1) > 3) {
            focos_text = LatexFormatter.formatRounded(c_value1, df, LatexFormatter.newBuilder(""));
        }
        if (countDecimals(c_value2) > 3) {
            focos_text2 = LatexFormatter.formatRounded(c_value2, df, LatexFormatter.newBuilder(""));
        }
        if (countDecimals(a2) > 3) {
            LatexFormatter.appendRounded(a2, df, LatexFormatter.newBuilder(""));
        }
        if (countDecimals(b2) > 3) {
            focos_text3 = LatexFormatter.formatRounded(b2, df, LatexFormatter.newBuilder(""));
        }
        // The texts above hold |value|, so a negative value gets its "-" back here. The
        // integer checks below still replace whole values with their own signed text.
        if (0 > cH_value)
            vertice_f_text = LatexFormatter.prepend("-", vertice_f_text);
        if (0 > a_value)
            vertice_f1_text = LatexFormatter.prepend("-", vertice_f1_text);
        if (0 > c_value1)
            focos_text = LatexFormatter.prepend("-", focos_text);
        if (0 > c_value2)
            focos_text2 = LatexFormatter.prepend("-", focos_text2);
        if (0 > b2)
            focos_text3 = LatexFormatter.prepend("-", focos_text3);
        // For whole values the text is rebuilt from the int-truncated magnitude with an explicit
        // sign. This replaces the prefixed text above.
        if ((LatexFormatter.difference(cH_value, Math.abs(cH_value))) == 0.0) {
            vertice_f_text = (cH_value > 0) ? LatexFormatter.newBuilder("").append((int) Math.abs(cH_value)).toString() : LatexFormatter.newBuilder("-").append((int) Math.abs(cH_value)).toString();
        }
        if ((LatexFormatter.difference(a_value, Math.abs(a_value))) == 0.0) {
            vertice_f1_text = (a_value > 0) ? LatexFormatter.newBuilder("").append((int) Math.abs(a_value)).toString() : LatexFormatter.newBuilder("-").append((int) Math.abs(a_value)).toString();
        }
        if ((LatexFormatter.difference(c_value1, Math.abs(c_value1))) == 0.0) {
            focos_text = (c_value1 > 0) ? LatexFormatter.newBuilder("").append((int) Math.abs(c_value1)).toString() : LatexFormatter.newBuilder("-").append((int) Math.abs(c_value1)).toString();
        }
        if ((LatexFormatter.difference(c_value2, Math.abs(c_value2))) == 0.0) {
            focos_text2 = (c_value2 > 0) ? LatexFormatter.newBuilder("").append((int) Math.abs(c_value2)).toString() : LatexFormatter.newBuilder("-").append((int) Math.abs(c_value2)).toString();
        }
        if ((LatexFormatter.difference(d_value, Math.abs(d_value))) == 0.0) {
            (d_value > 0 ? LatexFormatter.newBuilder("") : LatexFormatter.newBuilder("-")).append((int) Math.abs(d_value)).toString();
        }
        if ((LatexFormatter.difference(e_value1, Math.abs(e_value1))) == 0.0) {
            (e_value1 > 0 ? LatexFormatter.newBuilder("") : LatexFormatter.newBuilder("-")).append((int) Math.abs(e_value1)).toString();
        }
        if ((LatexFormatter.difference(a2, Math.abs(a2))) == 0.0) {
            LatexFormatter.newBuilder("").append(a2 > 0 ? (int) Math.abs(a2) : (int) a2).toString();
        }
        if ((LatexFormatter.difference(b2, Math.abs(b2))) == 0.0) {
            focos_text3 = (b2 > 0) ? LatexFormatter.newBuilder("").append((int) Math.abs(b2)).toString() : LatexFormatter.newBuilder("").append((int) b2).toString();
        }
        // The four points are printed in the order F, F', V, V'. Their x texts come from h+c, h-c,
        // h+a and h-a, and their y text is always focos_text3.
        StringBuilder verticesText = LatexFormatter.buildLatex(" $$\\small F(h+c,k)=(", vertice_f_text, ",", focos_text3, ") , F'(h-c,k)=(");
        LatexFormatter.appendAll(verticesText, vertice_f1_text, ",", focos_text3, ")$$ $$\\small V(h+a,k)=(");
        LatexFormatter.appendAll(verticesText, focos_text, ",", focos_text3, ") , V'(h-a,k)=(");
        formula_vertices.setText(LatexFormatter.buildText(verticesText, focos_text2, ",", focos_text3, ")$$  "));

        // Echoes the four input strings exactly as received, not the parsed fractions.
        LatexFormatter.setLabel(LatexFormatter.newBuilder("The data are \nC(").append(results[0]).append(";").append(results[1]).append("), a=").append(results[2]).append(" and , b="), results[3], tvLabel);


        // Samples per half branch. The plotting loops below use the literal 1000 and must stay
        // equal to this.
        int xi = 1000;

        double x[] = new double[xi];
        double y[] = new double[xi];
        double y1[] = new double[xi];


        // The left branch is sampled from h - 2.4a toward the left vertex h - a, a width of 1.4a.
        // With h = 1 and a = 3, it starts at -6.2 over a width of 4.2.
        x[0] = a2 - 2.4 * a2Real;
        double xRange = Math.abs(c_value2 - x[0]);
        double minusBSquare = -b2Real * b2Real;
        // Each x gets two y values, one from upperBranch and one from lowerBranch, using x - h,
        // a^2, -b^2 and k.
        y[0] = LatexFormatter.upperBranch(x[0], a2, (x[0] - a2) * bRealSquare, aRealSquare, minusBSquare, b2);
        y1[0] = LatexFormatter.lowerBranch(x[0], a2, (x[0] - a2) * bRealSquare, aRealSquare, minusBSquare, b2);


        for (int i = 1; i < xi; i++) {
            // Each x comes from the previous one through LatexFormatter.step, with the count xi
            // and the width xRange. GraphView's appendData needs these x values in ascending
            // order.
            x[i] = LatexFormatter.step(xi, xRange, xi, x[i - 1]);
            y[i] = LatexFormatter.upperBranch(x[i], a2, (x[i] - a2) * bRealSquare, aRealSquare, minusBSquare, b2);
            y1[i] = LatexFormatter.lowerBranch(x[i], a2, (x[i] - a2) * bRealSquare, aRealSquare, minusBSquare, b2);

        }
        // Setting the last lower-half sample equal to the upper one makes the two halves of the
        // left branch meet at their final x.
        y1[xi - 1] = y[xi - 1];


        double x2[] = new double[xi];
        double y2[] = new double[xi];
        double y3[] = new double[xi];

        // The right branch starts at the right vertex h + a and walks outward over the same width
        // as the left branch, so the two branches mirror each other about x = h.
        x2[0] = c_value1;
        y2[0] = LatexFormatter.upperBranch(x2[0], a2, (x2[0] - a2) * bRealSquare, aRealSquare, minusBSquare, b2);
        y3[0] = LatexFormatter.lowerBranch(x2[0], a2, (x2[0] - a2) * bRealSquare, aRealSquare, minusBSquare, b2);


        // In this loop y2 takes the lower half and y3 the upper half, as the window below reads
        // them. At the vertex, point 0, both halves are k, so the order there does not matter.
        for (int i = 1; i < xi; i++) {
            x2[i] = LatexFormatter.step(xi, xRange, xi, x2[i - 1]);
            y2[i] = LatexFormatter.lowerBranch(x2[i], a2, (x2[i] - a2) * bRealSquare, aRealSquare, minusBSquare, b2);
            y3[i] = LatexFormatter.upperBranch(x2[i], a2, (x2[i] - a2) * bRealSquare, aRealSquare, minusBSquare, b2);
        }
        // Both halves start from one shared point, so the right branch is drawn as a closed curve
        // at its vertex.
        y2[0] = y3[0];

        // Each asymptote needs only 20 points because it is a straight line. The points span from
        // the left branch's first x to the right branch's last x.
        int pointCount = 20;
        double x4[] = new double[pointCount];
        double y4[] = new double[pointCount];
        double y5[] = new double[pointCount];

        x4[0] = x[0];
        // y4 = m1(x - h) + k and y5 = -m1(x - h) + k. Both pass through the center (h, k).
        double slopeH = m1 * a2;
        y4[0] = x4[0] * m1 - slopeH + b2;
        double minusSlope = -m1;
        y5[0] = x4[0] * minusSlope + slopeH + b2;


        for (int i = 1; i < pointCount; i++) {
            x4[i] = LatexFormatter.step(pointCount, x2[xi - 1] - x[0], pointCount, x4[i - 1]);
            y4[i] = x4[i] * m1 - slopeH + b2;
            y5[i] = x4[i] * minusSlope + slopeH + b2;
        }


        if (Math.abs(a2) > Math.abs(b2)) {
            Math.abs(a2);
        }
        if (Math.abs(b2) > Math.abs(a2)) {
            Math.abs(b2);
        }
        if (Math.abs(a2) == 0) {
            Math.abs(b2);
        }

        // largo_contorno is the plotted width from the first left sample to the last right sample.
        // largo_lado_menor is the vertical gap between the two halves at the last right sample.
        double largo_contorno = Math.abs(x2[xi - 1] - x[0]);
        double largo_lado_menor = Math.abs(y3[xi - 1] - y2[xi - 1]);
        // Viewport bounds depend on which side of the axes the curves lie
        double span = 0, minX = 0, maxX = 0, minY = 0, maxY = 0;
        // Case in which the whole plot lies right of the y axis. Inside it, the sign of the last
        // right-branch y values picks whether the curve is above, below, or across the x axis.
        if (x[0] >= 0.0) {
            double extentX = x[0] + largo_contorno;
            if (y2[xi - 1] >= 0.0) {
                double extentY = Math.abs(y2[xi - 1]) + largo_lado_menor;
                // The window stays square by using the larger extent for both axes. Example: x[0]
                // = 5 and largo_contorno = 12 give extentX = 17. If extentY is 9, span is 17 and
                // the window runs from -1 to 17 on both axes.
                if (extentX >= extentY) {
                    span = extentX;
                }
                if (extentY > extentX) {
                    span = extentY;
                }
                minX = -1.0;
                maxY = span + -1.0 + 1.0;
                maxX = maxY;
                minY = -1.0;
            }
            if (0.0 > y3[xi - 1]) {
                double extentY = Math.abs(y3[xi - 1]) + largo_lado_menor;
                if (extentX >= extentY) {
                    span = extentX;
                }
                if (extentY > extentX) {
                    span = extentY;
                }
                maxX = span + -1.0;
                minY = y2[xi - 1] - 1.0;
                maxY = minY + span;
                minX = -1.0;
            }
            if ((y3[xi - 1] > 0.0) && (0.0 > y2[xi - 1])) {
                if (extentX >= largo_lado_menor) {
                    span = extentX;
                }
                if (largo_lado_menor > extentX) {
                    span = largo_lado_menor;
                }
                maxX = -1.0 + span;
                minY = y2[xi - 1] - 1.0;
                maxY = minY + span;
                minX = -1.0;
            }
        }
        // Case in which the whole plot lies left of the y axis. The window extends left from x = 1
        // by span plus two units of margin.
        if (0.0 > x2[xi - 1]) {
            double extentX = Math.abs(x2[xi - 1]) + largo_contorno;
            if (y2[xi - 1] >= 0.0) {
                double extentY = Math.abs(y2[xi - 1]) + largo_lado_menor;
                if (extentX >= extentY) {
                    span = extentX;
                }
                if (extentY > extentX) {
                    span = extentY;
                }
                maxY = -1.0 + span + 1.0;
                minX = -(span + 1.0 + 1.0);
                minY = -1.0;
                maxX = 1.0;
            }
            if (0.0 > y3[xi - 1]) {
                double extentY = Math.abs(y3[xi - 1]) + largo_lado_menor;
                if (extentX >= extentY) {
                    span = extentX;
                }
                if (extentY > extentX) {
                    span = extentY;
                }
                minX = -(span + 1.0 + 1.0);
                minY = y2[xi - 1] - 1.0;
                maxX = 1.0;
                maxY = minY + span;
            }
            if (y3[xi - 1] > 0.0) {
                if (0.0 > y2[xi - 1]) {
                    if (extentX >= largo_lado_menor) {
                        span = extentX;
                    }
                    if (largo_lado_menor > extentX) {
                        span = largo_lado_menor;
                    }
                    minX = -(1.0 + span + 1.0);
                    minY = y2[xi - 1] - 1.0;
                    maxY = minY + span;
                    maxX = 1.0;
                }
            }
        }

        // Case in which the plot crosses the y axis. The x range follows the curve from x[0] - 1
        // over its own width plus one unit, and span sizes only the y range. If no case matches,
        // every bound stays 0.
        if ((x2[xi - 1] > 0.0) && (0.0 > x[0])) {
            if (y2[xi - 1] >= 0.0) {
                double extentY = Math.abs(y2[xi - 1]) + largo_lado_menor;
                if (largo_contorno >= extentY) {
                    span = largo_contorno;
                }
                if (extentY > largo_contorno) {
                    span = extentY;
                }
                minX = x[0] - 1.0;
                maxX = minX + largo_contorno + 1.0;
                maxY = -1.0 + span + 1.0;
                minY = -1.0;
            }
            if (0.0 > y3[xi - 1]) {
                double extentY = Math.abs(y3[xi - 1]) + largo_lado_menor;
                if (largo_contorno >= extentY) {
                    span = largo_contorno;
                }
                if (extentY > largo_contorno) {
                    span = extentY;
                }
                minX = x[0] - 1.0;
                minY = y2[xi - 1] - 1.0;
                maxX = minX + largo_contorno + 1.0;
                maxY = minY + span;
            }
            if ((y3[xi - 1] > 0.0) && (0.0 > y2[xi - 1])) {
                if (largo_contorno >= largo_lado_menor) {
                    span = largo_contorno;
                }
                if (largo_lado_menor > largo_contorno) {
                    span = largo_lado_menor;
                }
                minX = x[0] - 1.0;
                maxX = minX + largo_contorno + 1.0;
                minY = y2[xi - 1] - 1.0;
                maxY = minY + span;
            }
        }
        GraphView graph = (GraphView) findViewById(R.id.graph);

        // The four branch halves are separate series, so no line is drawn between the left and
        // right branches. The right branch adds its upper half y3 before its lower half y2.
        LineGraphSeries<DataPoint> series = new LineGraphSeries<DataPoint>(new DataPoint[]{});
        for (int i = 0; i < 1000; i++) {
            series.appendData(new DataPoint(x[i], y[i]), true, 1000000);
        }
        graph.addSeries(series);
        LineGraphSeries<DataPoint> series1 = new LineGraphSeries<DataPoint>(new DataPoint[]{});
        for (int i = 0; i < 1000; i++) {
            series1.appendData(new DataPoint(x[i], y1[i]), true, 1000000);
        }
        graph.addSeries(series1);
        LineGraphSeries<DataPoint> series2 = new LineGraphSeries<DataPoint>(new DataPoint[]{});
        for (int i = 0; i < 1000; i++) {
            series2.appendData(new DataPoint(x2[i], y3[i]), true, 1000000);
        }
        graph.addSeries(series2);
        LineGraphSeries<DataPoint> series3 = new LineGraphSeries<DataPoint>(new DataPoint[]{});
        for (int i = 0; i < 1000; i++) {
            series3.appendData(new DataPoint(x2[i], y2[i]), true, 1000000);
        }
        graph.addSeries(series3);

        LineGraphSeries<DataPoint> series4 = new LineGraphSeries<DataPoint>(new DataPoint[]{});
        for (int i = 0; i < 20; i++) {
            series4.appendData(new DataPoint(x4[i], y4[i]), true, 1000000);
        }
        graph.addSeries(series4);
        // Asymptotes are drawn thinner, in two greys, to set them apart from the curve.
        series4.setColor(Color.rgb(192, 192, 192));
        series4.setThickness(2);
        LineGraphSeries<DataPoint> series5 = new LineGraphSeries<DataPoint>(new DataPoint[]{});
        for (int i = 0; i < 20; i++) {
            series5.appendData(new DataPoint(x4[i], y5[i]), true, 1000000);
        }
        graph.addSeries(series5);
        series5.setThickness(2);
        series5.setColor(Color.rgb(169, 169, 169));

        // Four segments form the box with corners (h ± a, k ± b), whose diagonals lie on the
        // asymptotes. The blue edges are the bottom and top, the red ones the left and right
        // sides.
        LineGraphSeries series8 = new LineGraphSeries<>(new DataPoint[]{new DataPoint(c_value2, e_value1), new DataPoint(c_value1, e_value1)});
        graph.addSeries(series8);
        series8.setColor(Color.rgb(153, 153, 255));
        series8.setThickness(2);

        LineGraphSeries series9 = new LineGraphSeries<>(new DataPoint[]{new DataPoint(c_value2, d_value), new DataPoint(c_value1, d_value)});
        graph.addSeries(series9);
        series9.setColor(Color.rgb(153, 153, 255));
        series9.setThickness(2);

        LineGraphSeries series10 = new LineGraphSeries<>(new DataPoint[]{new DataPoint(c_value2, e_value1), new DataPoint(c_value2, d_value)});
        graph.addSeries(series10);
        series10.setColor(Color.rgb(255, 153, 153));
        series10.setThickness(2);

        LineGraphSeries series11 = new LineGraphSeries<>(new DataPoint[]{new DataPoint(c_value1, e_value1), new DataPoint(c_value1, d_value)});
        graph.addSeries(series11);
        series11.setColor(Color.rgb(255, 153, 153));
        series11.setThickness(2);


        // Single-point series: the center (h, k), the origin, and the focus (h + c, k) in green.
        // Each point is drawn as a dot by setDrawDataPoints.
        LineGraphSeries series7 = new LineGraphSeries<>(new DataPoint[]{new DataPoint(a2, b2), new DataPoint(a2, b2)});
        graph.addSeries(series7);
        LineGraphSeries series12 = new LineGraphSeries<>(new DataPoint[]{new DataPoint(0, 0), new DataPoint(0, 0)});
        graph.addSeries(series12);
        series12.setDrawDataPoints(true);
        series12.setDataPointsRadius(10);

        LineGraphSeries series6 = new LineGraphSeries<>(new DataPoint[]{new DataPoint(cH_value, b2), new DataPoint(cH_value, b2)});
        graph.addSeries(series6);
        series6.setDrawDataPoints(true);
        series6.setDataPointsRadius(10);
        series6.setColor(Color.GREEN);


        LineGraphSeries series15 = new LineGraphSeries<>(new DataPoint[]{new DataPoint(a_value, b2), new DataPoint(a_value, b2)});
        // The second focus (h - c, k) is added as a green dot here, and the viewport bounds
        // computed above are applied in the same chain.
        LatexFormatter.setMaxXBound(LatexFormatter.setMinXBound(LatexFormatter.addPointSeries(graph, series15, true, 10.0F, Color.GREEN), true, graph, minX), maxX, graph, true).setMinY(minY);
        LatexFormatter.setMaxYBound(graph, maxY, series7, true);
        // The center dot is drawn at twice the radius of the other dots.
        series7.setDataPointsRadius(20.0F);


    }

    /**
     * The result is measured from the point's index in Double.toString's text. Callers compare it
     * with 3, the digits df keeps, to decide whether to show the rounded text.
     */
    public int countDecimals(Double num) {
        String numero = String.valueOf(num);
        int posicionPunto = numero.indexOf('.');
        return LatexFormatter.lengthOffset(numero, -1) - posicionPunto;
    }

    /**
     * Euclid's algorithm by recursion: gcd(x, 0) returns x. The sign of the result follows the
     * inputs, so gcd(-25, 10) returns -5, as traced in toFraction.
     */
    public int gcd(int a, int b) {
        if (b == 0)
            return a;
        return gcd(b, a % b);
    }

    // The long coefficients' gcd calls reach ExactFractions.gcd through this overload.
    private long gcd(long a, long b) {
        return ExactFractions.gcd(a, b);
    }

    /**
     * Acts only when an ad is already loaded. It posts a reload on the current thread's looper
     * after 5000 to 6999 ms, and a call while no ad is loaded does nothing.
     */
    public final void scheduleAd() {
        final Random random = new Random();

        // Each call that passes this check posts its own delayed reload, so onStart followed by
        // onResume can queue two.
        if (interstitialAd.isLoaded()) {

            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            AdRequest adRequest = LatexFormatter.newAdRequest(interstitialAd);
                            interstitialAd.loadAd(adRequest);
                        }
                    },
                    random.nextInt(2000) + 5000);

        }
    }

    @Override
    public void onResume() {


        super.onResume();

        scheduleAd();
    }

    @Override
    public void onStart() {

        super.onStart();
        scheduleAd();

    }
}
