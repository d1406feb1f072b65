/*
 * Computes and displays a horizontal hyperbola from a center (h, k) and two lengths, which the
 * result text labels b and c. It shows a = √(c² − b²), the standard and general equations, the
 * eccentricity, both asymptotes, the foci and vertices, and a plot. onCreate does all the work in
 * one pass. parseFraction turns each typed string into an int numerator/denominator pair; double
 * values drive the displayed numbers and the graph, while the general-form coefficients are built
 * exactly with BigInteger and reduced by their gcd. Each result goes as LaTeX text into its own
 * MathView, and the branches, asymptotes, auxiliary rectangle and marked points are added as
 * GraphView series. An interstitial ad is created in onCreate; loadInterstitialAd, called from
 * onStart, onResume and after the ad closes, depends on that field already existing.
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

/**
 * Keeps only views and the ad object as fields; every computed value lives in onCreate's locals,
 * so re-creating the activity recomputes everything from the same Intent.
 */
public class HiperbolaCasoUnoResultado4 extends AppCompatActivity {
    /**
     * Base case of the int gcd recursion: gcd(a, 0) returns a unchanged, sign included.
     */
    public static final int ZERO = 0;
    /**
     * Filled at the end of onCreate with the raw input strings, so the user sees what was typed
     * rather than the parsed fractions.
     */
    public TextView resultTextView;
    public Button backButton;
    /**
     * Created in onCreate; loadInterstitialAd dereferences it, so that method must not run before
     * onCreate, which the lifecycle order guarantees for onStart and onResume.
     */
    public InterstitialAd interstitialAd;

    /**
     * Returns {numerator, denominator} as ints. Slash input is split and both parts are parsed as
     * they are, with no reduction and no sign handling: "4/8" stays [4, 8], "1/0" keeps a zero
     * denominator, and text after a second slash is ignored. Decimal input is turned into a
     * reduced "n/d" string and parsed again through the slash branch. Non-numeric parts throw
     * NumberFormatException.
     */
    public int[] parseFraction(String fraction) {
        int[] result = new int[2]; // The first element will store the numerator, and the second element will store the denominator

        if (fraction.contains("/")) {
            String[] parts = fraction.split("/");
            result[0] = Integer.parseInt(parts[0]);  // Numerator
            result[1] = Integer.parseInt(parts[1]);  // Denominator
        } else {
            // If there is no slash, it is a decimal number: scale it by a power of ten
            // and use that power of ten as the denominator.

            // Replace "," with "."
            if (fraction.contains(",")) {
                // Double.parseDouble accepts only '.', so a comma typed as the decimal separator
                // is swapped first. The place count below also searches for '.', so this
                // replacement must come before it.
                fraction = fraction.replace(',', '.');
            }

            // The parsed double is used only for scaling. The place count comes from the text, so
            // "1.50" counts 2 places, becomes 150/100, and is reduced to 3/2.
            double decimal = Double.parseDouble(fraction);
            // This counts the characters after the '.'. For "1.25" it is 4 - 1 - 1 = 2. Without a
            // '.', indexOf returns -1, so the count is 0. "3" then gives
            // 0 places and is read as 3/1.
            int decimalPlaces = fraction.contains(".") ? fraction.length() - 1 - fraction.indexOf('.') : 0;
            int denominator = 1;

            // Each place multiplies both values by ten. The double can land slightly off a whole
            // number, which Math.round below absorbs. The int denominator holds 10^9 at nine
            // places, and a tenth place takes it past Integer.MAX_VALUE.
            for (int i = 0; i < decimalPlaces; i++) {
                decimal *= 10;
                denominator *= 10;
            }

            // Math.round returns a long here, and the cast keeps its low 32 bits. For "-1.5" the
            // scaled pair is -15/10, and the int gcd returns -5 for these signs, so the recursion
            // receives "3/-2" and yields [3, -2]. The value is right, but the denominator can come
            // out negative.
            int numerator = (int) Math.round(decimal);

            // Simplify using GCD
            int gcd = gcd(numerator, denominator);

            // Call parseFraction recursively with the simplified fraction
            return parseFraction((numerator / gcd) + "/" + (denominator / gcd));
        }

        // Only the slash branch reaches this return; the decimal branch returns the result of its
        // recursive call.
        return result;
    }

    /**
     * Reads the inputs, derives every result and writes it to the views in one pass; nothing is
     * recomputed later. The Intent must carry a String array under "key" with at least four
     * entries, read as h, k, b, c. Missing extras or a shorter array throw at the lines that read
     * them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any of the findViewById calls below, or they find nothing.
        setContentView(R.layout.hiperbola_caso_uno_resultado4);

        // Requires a theme that supplies an action bar; getSupportActionBar returns null
        // otherwise, and this call then throws.
        getSupportActionBar().hide();
        // The ad object exists before its first load and before any lifecycle callback can reach
        // loadInterstitialAd.
        interstitialAd = new InterstitialAd(this);

        // Configura el bloque de anuncio
        interstitialAd.loadAd(LatexFormatter.j(interstitialAd, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"));

// Configura el listener de anuncios
        interstitialAd.setAdListener(new AdListener() {
            // Load success and failure are both ignored; only dismissing the ad leads to another
            // load attempt.
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdClosed() {
                // After the ad is dismissed, loadInterstitialAd decides whether a new delayed
                // request is posted.
                loadInterstitialAd();
            }
        });

// Agrega un Listener al boton "Atras"
        backButton = findViewById(R.id.btnatras);
        // Opens MainActivity with a plain Intent; this activity is not finished here.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HiperbolaCasoUnoResultado4.this, MainActivity.class);
                startActivity(intent);
            }
        });

        resultTextView=(TextView)findViewById(R.id.textView0);
        TextView resultTextView2=(TextView)findViewById(R.id.textView1);
        TextView resultTextView3=(TextView)findViewById(R.id.textView2);
        TextView resultTextView4=(TextView)findViewById(R.id.textView3);

        // Obtener el intent y los valores enviados
        Intent intent = getIntent();
        // getExtras returns null when the Intent carries no extras, and the next line would then
        // throw.
        Bundle extras = intent.getExtras();


        // The entries stay as typed strings: they are parsed below and also shown word for word in
        // the summary text.
        String[] valores = extras.getStringArray("key");

        // Each pair is {numerator, denominator}; a decimal like "0.5" arrives as [1, 2] and an
        // integer like "3" as [3, 1].
        int[] h = parseFraction(valores[0]);
        int[] k = parseFraction(valores[1]);
        int[] a = parseFraction(valores[2]);
        int[] b = parseFraction(valores[3]);

        int hNumerator = h[0];
        int hDenominator = h[1];

        int kNumerator = k[0];
        int kDenominator = k[1];

        // The typed b (valores[2]) is held in the a... variables and the typed c (valores[3]) in
        // the b... variables, matching the labels in the summary text.
        int aNumerator = a[0];
        int aDenominator = a[1];

        int bNumerator = b[0];
        int bDenominator = b[1];

        // Valores decimales de h, k, a y b
        double h_minus_k = LatexFormatter.m((double) hNumerator, (double) hDenominator, (double) hNumerator, (double) hDenominator);
        double h_minus_negative_k = LatexFormatter.m((double) kNumerator, (double) kDenominator, (double) kNumerator, (double) kDenominator);
        double a_decimal = LatexFormatter.m((double) aNumerator, (double) aDenominator, (double) aNumerator, (double) aDenominator);
        double b_decimal = LatexFormatter.m((double) bNumerator, (double) bDenominator, (double) bNumerator, (double) bDenominator);
        // These int squares feed the b² shown under the y term. They wrap for numerators above
        // 46340 in absolute value.
        int aSquare = aNumerator * aNumerator;
        int aDenominatorSquare = aDenominator * aDenominator;

        // a^2 como fracción
        double a_squared = LatexFormatter.m((double) aSquare, (double) aDenominatorSquare, (double) aSquare, (double) aDenominatorSquare);

        double a_decimal_square = a_decimal * a_decimal;

// c = raíz de b^2 - a^2
        double c_decimal = Math.sqrt(b_decimal * b_decimal - a_decimal_square);

        // c_decimal is √(c² − b²) in the typed labels and is shown as a. If c < b the root is NaN,
        // and so is every value derived from it; if c = b it is 0. Squaring it back need not
        // restore the exact value: √2 squared is 2.0000000000000004, so c_square can fail the
        // integer check further down.
        double c_square = c_decimal * c_decimal;

        // The pattern "0.000" prints exactly three decimals and at least one integer digit, e.g.
        // 0.5 → "0.500". The separator follows the default locale, so some locales get a comma.
        // The pattern is passed to every rounding call below.
        DecimalFormat decimalFormat = new DecimalFormat("0.000");

        String h_minus_k_string = null;
        // For a positive h the "-" sign is passed in, so the x factor carries the opposite sign of
        // h, as in (x-1) for h = 1. Zero and negative h take "+", as in (x+2) for h = -2.
        if (h_minus_k > 0) {
            h_minus_k_string = LatexFormatter.q(h_minus_k, LatexFormatter.K("-"));
        } else {
            h_minus_k_string = LatexFormatter.q(h_minus_k, LatexFormatter.K("+"));
        }

        // The same sign choice applies to k in the y factor.
        String h_minus_negative_k_string = null;
        if (h_minus_negative_k > 0) {
            h_minus_negative_k_string = LatexFormatter.q(h_minus_negative_k, LatexFormatter.K("-"));
        } else {
            h_minus_negative_k_string = LatexFormatter.q(h_minus_negative_k, LatexFormatter.K("+"));
        }

// Conversión a tres decimales, si es necesario
        if (decimalPlaces(h_minus_k) > 3) {
            if (h_minus_k > 0) {
                h_minus_k_string = LatexFormatter.r(h_minus_k, decimalFormat, LatexFormatter.K("-"));
            } else {
                h_minus_k_string = LatexFormatter.r(h_minus_k, decimalFormat, LatexFormatter.K("+"));
            }
        }

        if (decimalPlaces(h_minus_negative_k) > 3) {
            if (h_minus_negative_k > 0) {
                h_minus_negative_k_string = LatexFormatter.r(h_minus_negative_k, decimalFormat, LatexFormatter.K("-"));
            } else {
                h_minus_negative_k_string = LatexFormatter.r(h_minus_negative_k, decimalFormat, LatexFormatter.K("+"));
            }
        }

// Format the c value
        String c_string = LatexFormatter.q(c_decimal, LatexFormatter.K(""));
        LatexFormatter.K("").append(Math.abs(a_decimal)).toString();

        // The same three-decimal rule applies to the value shown as a.
        if (decimalPlaces(c_decimal) > 3) {
            c_string = LatexFormatter.r(c_decimal, decimalFormat, LatexFormatter.K(""));
        }

        if (decimalPlaces(a_decimal) > 3) {
            LatexFormatter.N(a_decimal, decimalFormat, LatexFormatter.K(""));
        }

        // When decimalPlaces reports 0, the value is rendered from its int cast, which drops any
        // fraction, e.g. 4.0 → 4.
        if (decimalPlaces(c_decimal) == 0) {
            // Sin decimales se muestra como entero
            c_string = LatexFormatter.K("") + "" + ((int) Math.abs(c_decimal));
        }

        if (decimalPlaces(c_decimal) == 0) {
            c_string = LatexFormatter.K("") + "" + ((int) Math.abs(c_decimal));
        }

        // c_square goes under the x term and a_squared under the y term of the standard equation.
        String c_square_string=LatexFormatter.q(c_square, LatexFormatter.K(""));
        String a_square_string=LatexFormatter.q(a_squared, LatexFormatter.K(""));

        if (decimalPlaces(c_square) > 3) {
            c_square_string = LatexFormatter.r(c_square, decimalFormat, LatexFormatter.K(""));
        }

        if (decimalPlaces(a_squared) > 3) {
            a_square_string = LatexFormatter.r(a_squared, decimalFormat, LatexFormatter.K(""));
        }

        double h_minus_k_abs = LatexFormatter.a(h_minus_k, Math.abs(h_minus_k));
        if (h_minus_k_abs == 0.0) {
            if (h_minus_k > 0) {
                h_minus_k_string = LatexFormatter.K("-") + "" + (int) Math.abs(h_minus_k);
            } else {
                h_minus_k_string = LatexFormatter.K("+") + "" + (int) Math.abs(h_minus_k);
            }
        }

        double h_minus_negative_k_abs = LatexFormatter.a(h_minus_negative_k, Math.abs(h_minus_negative_k));
        if (h_minus_negative_k_abs == 0.0) {
            if (h_minus_negative_k > 0) {
                h_minus_negative_k_string = LatexFormatter.K("-") + "" + (int) Math.abs(h_minus_negative_k);
            } else {
                h_minus_negative_k_string = LatexFormatter.K("+") + "" + (int) Math.abs(h_minus_negative_k);
            }
        }

        // The fractional part is zero only for whole values, so 16.0 prints as 16. For √2 squared
        // (2.0000000000000004) it is not zero, and the text from the earlier branches stays.
        double c_square_intpart = c_square - Math.floor(c_square);
        if (c_square_intpart == 0.0) {
            c_square_string = LatexFormatter.K("") + "" + (int) Math.abs(c_square);
        }

        // The same integer test applies to the denominator under the y term.
        double a_square_intpart = a_squared - Math.floor(a_squared);
        if (a_square_intpart == 0.0) {
            a_square_string = LatexFormatter.K("") + "" + (int) Math.abs(a_squared);
        }

        MathView math0 = (MathView) findViewById(R.id.tv0);
        MathView math1 = (MathView) findViewById(R.id.tv1);
        MathView math2 = (MathView) findViewById(R.id.tv2);
        MathView math3 = (MathView) findViewById(R.id.tv3);
        MathView math4 = (MathView) findViewById(R.id.tv4);
        MathView math5 = (MathView) findViewById(R.id.tv5);

        // The root c_decimal is labeled a: it is the semi-axis along x, with the typed c as the
        // focal distance and the typed b as the other semi-axis. For b = 3 and c = 5 it is 4.
        math0.setText("$$ a=" + c_string + "$$");

// Establezca el texto en math1
        if ((h_minus_k != 0) && (h_minus_negative_k != 0)) {
            String text = "$$\\frac{(x" + h_minus_k_string + ")^2}{" + c_square_string + "}-\\frac{(y";
            text += h_minus_negative_k_string + ")^2}{" + a_square_string + "}=1$$";
            math1.setText(text);
        }

        if ((h_minus_k != 0) && (h_minus_negative_k == 0)){
            math1.setText("$$\\frac{(x" + h_minus_k_string + ")^2}{" + c_square_string + "}-\\frac{y^2}{" + a_square_string + "}=1$$");
        }

        if ((h_minus_k == 0) && (h_minus_negative_k != 0)){
            math1.setText("$$\\frac{x^2}{" + c_square_string + "}-\\frac{(y" + h_minus_negative_k_string + ")^2}{" + a_square_string + "}=1$$");
        }

        if ((h_minus_k == 0) && (h_minus_negative_k == 0)){
            math1.setText("$$\\frac{x^2}{" + c_square_string + "}-\\frac{y^2}{" + a_square_string + "}=1$$");
        }

// FIM ECUACION DEL HIPERBOLA

        int[] c_square_int_array={bNumerator*bNumerator*aDenominatorSquare - aSquare*bDenominator*bDenominator, aDenominatorSquare*bDenominator*bDenominator};
        int c_square_int_numerator=c_square_int_array[0];
        int c_square_int_denominator=c_square_int_array[1];

        // Squared denominators of h and k let the general form be cleared of fractions. Together
        // with the other squares they wrap int around for decimal inputs, so the products below take the typed parts.
        int hDenominatorSquare = hDenominator * hDenominator;
        int kDenominatorSquare = kDenominator * kDenominator;

// Coeficientes de la ecuación general
        // They are taken exactly from the typed numerators and denominators (in int, h = 0.1, k = 0.2,
        // b = 2.9, c = 3.1 already wrap around) and divided by their gcd before they are kept as long.
        BigInteger bigCNum = ExactFractions.product(bNumerator, bNumerator, aDenominator, aDenominator)
                .subtract(ExactFractions.product(aNumerator, aNumerator, bDenominator, bDenominator));
        // bigCNum/bigCDen is c² − b² for the typed values, the square of the value shown as a.
        // Each coefficient below is a term of b²(x−h)² − (c²−b²)(y−k)² − b²(c²−b²) = 0, multiplied
        // by aDenominator²·hDenominator²·kDenominator²·bigCDen so that every denominator cancels.
        BigInteger bigCDen = ExactFractions.product(aDenominator, aDenominator, bDenominator, bDenominator);
        // The x² coefficient is b² times that factor. In the example h = 1, k = 1, b = 2, c = 4:
        // bigCNum = 16 − 4 = 12, bigCDen = 1, and this term is 4.
        BigInteger bigX2 = ExactFractions.product(hDenominator, hDenominator, kDenominator, kDenominator,
                aNumerator, aNumerator).multiply(bigCDen);
        // The x coefficient is −2h·b², scaled; the example gives −2·1·4 = −8.
        BigInteger bigX = ExactFractions.product(-2, hDenominator, kDenominator, kDenominator,
                aNumerator, aNumerator, hNumerator).multiply(bigCDen);
        // The y² coefficient is (c² − b²), scaled and still positive here; its sign is flipped
        // after the reduction. The example gives 12.
        BigInteger bigY2 = ExactFractions.product(aDenominator, aDenominator, hDenominator, hDenominator,
                kDenominator, kDenominator).multiply(bigCNum);
        // The y coefficient is −2k·(c² − b²), scaled and also flipped later; the example gives
        // −24.
        BigInteger bigY = ExactFractions.product(aDenominator, aDenominator, -2, hDenominator, hDenominator,
                kDenominator, kNumerator).multiply(bigCNum);
        // The constant is b²h² − (c²−b²)k² − b²(c²−b²), scaled. In the example it is 4 − 12 − 48 =
        // −56.
        BigInteger bigConstant = ExactFractions.product(kDenominator, kDenominator, aNumerator, aNumerator,
                        hNumerator, hNumerator).multiply(bigCDen)
                .subtract(ExactFractions.product(aDenominator, aDenominator, hDenominator, hDenominator,
                        kNumerator, kNumerator).multiply(bigCNum))
                .subtract(ExactFractions.product(hDenominator, hDenominator, kDenominator, kDenominator,
                        aNumerator, aNumerator).multiply(bigCNum));
        // BigInteger.gcd is never negative, and gcd(n, 0) = |n|, so coefficients that are zero
        // because h or k is 0 don't change it. The example's gcd is 4. If all five are zero, which
        // needs typed b and c both 0, common is 0 and divide throws ArithmeticException.
        BigInteger common = bigX2.gcd(bigY2).gcd(bigX).gcd(bigY).gcd(bigConstant);
        // Each division is exact, and longValue keeps only the low 64 bits. The example reduces to
        // x² 1, x −2, y² 3, y −6 and constant −14.
        long multiplo_x2 = bigX2.divide(common).longValue();
        int producto_denominadores = aDenominatorSquare * hDenominatorSquare;
        long multiplo_x = bigX.divide(common).longValue();
        long multiplo_y2 = bigY2.divide(common).longValue();
        long multiplo_y = bigY.divide(common).longValue();
        long termino_independiente = bigConstant.divide(common).longValue();

// Simplifica los coeficientes por su máximo común divisor
        long divisor_comun;
        // Runs a second gcd over the long values, leaving out the x or y term when it is zero. The
        // four conditions cover every combination, so the default 1 is always replaced. The
        // example's terms have no common factor left at this point.
        if (multiplo_x != 0 && multiplo_y != 0) {
            divisor_comun = Math.abs(gcd(gcd(gcd(gcd(multiplo_x2, multiplo_y2), multiplo_x), multiplo_y), termino_independiente));
        } else {
            divisor_comun = 1;
        }
        if (multiplo_x != 0 && multiplo_y == 0) {
            divisor_comun = Math.abs(gcd(gcd(gcd(multiplo_x2, multiplo_y2), multiplo_x), termino_independiente));
        }
        if (multiplo_x == 0 && multiplo_y != 0) {
            divisor_comun = Math.abs(gcd(gcd(gcd(multiplo_x2, multiplo_y2), multiplo_y), termino_independiente));
        }
        if (multiplo_x == 0 && multiplo_y == 0) {
            divisor_comun = Math.abs(gcd(gcd(multiplo_x2, multiplo_y2), termino_independiente));
        }

        // Only the y² and y terms are negated, because they were built with the opposite sign;
        // after flipping they form −(c² − b²)(y − k)². The example becomes x² − 3y² − 2x + 6y − 14
        // = 0.
        multiplo_x2 = multiplo_x2 / divisor_comun;
        multiplo_y2 = -multiplo_y2 / divisor_comun;
        multiplo_x = multiplo_x / divisor_comun;
        multiplo_y = -multiplo_y / divisor_comun;
        termino_independiente = termino_independiente / divisor_comun;


// AHORA ANEXAR CADA COEFICIENTE
        String multiplo_x2_string;
        // A leading coefficient of 1 is left out, as in the example's x^2. No "+" is added because
        // this term starts the equation.
        if (multiplo_x2==1) {
            multiplo_x2_string="";
        }
        else
        {
            multiplo_x2_string= "" + multiplo_x2;
        }

// SEGUNDO ANEXA
        String multiplo_y2_string;
        // Later terms carry their own sign: positive ones get an explicit "+" and negative ones
        // already print "-", so −3 gives "-3" and 6 gives "+6". A zero coefficient would print as
        // "0".
        if (multiplo_y2 >0) {
            multiplo_y2_string= "+" + multiplo_y2;
        }
        else{
            multiplo_y2_string=""+multiplo_y2;
        }

// TERCER VALOR ANEXA
        String multiplo_x_string;

        if(multiplo_x>0){
            multiplo_x_string= "+"+multiplo_x;
        }
        else{
            multiplo_x_string=""+multiplo_x;
        }

// CUARTO VALOR DE ANEXO
        String multiplo_y_string;

        if(multiplo_y>0){
            multiplo_y_string= "+"+multiplo_y;
        }
        else{
            multiplo_y_string=""+multiplo_y;
        }

// QUINTO ANEXA
        String termino_independiente_string;
        if(termino_independiente>0){
            termino_independiente_string= "+"+termino_independiente;
        }else{
            termino_independiente_string=""+termino_independiente;}

// TERMINA DE AÑADIR CADA COEFICIENTE
        if ((h_minus_k != 0) && (h_minus_negative_k != 0)) {

            if (termino_independiente != 0) {
                StringBuilder stringBuilder = new StringBuilder();

                // For h = 1, k = 1, b = 2, c = 4 this builds $$x^2-3y^2-2x+6y-14=0$$.
                stringBuilder.append("$$");
                stringBuilder.append(multiplo_x2_string);
                stringBuilder.append("x^2");
                stringBuilder.append(multiplo_y2_string);
                stringBuilder.append("y^2");
                stringBuilder.append(multiplo_x_string);
                stringBuilder.append("x");
                stringBuilder.append(multiplo_y_string);
                stringBuilder.append("y");
                stringBuilder.append(termino_independiente_string);
                stringBuilder.append("=0$$");

                math2.setText(stringBuilder.toString());
            } else {
                StringBuilder stringBuilder = new StringBuilder();

                stringBuilder.append("$$");
                stringBuilder.append(multiplo_x2_string);
                stringBuilder.append("x^2");
                stringBuilder.append(multiplo_y2_string);
                stringBuilder.append("y^2");
                stringBuilder.append(multiplo_x_string);
                stringBuilder.append("x");
                stringBuilder.append(multiplo_y_string);
                stringBuilder.append("y=0$$");

                math2.setText(stringBuilder.toString());
            }
        }

        // h is 0 in this case, so the x linear term is not written.
        if ((h_minus_k == 0) && (h_minus_negative_k != 0)){

            if(termino_independiente !=0) {
                StringBuilder stringBuilder = new StringBuilder();

                stringBuilder.append("$$");
                stringBuilder.append(multiplo_x2_string);
                stringBuilder.append("x^2");
                stringBuilder.append(multiplo_y2_string);
                stringBuilder.append("y^2");
                stringBuilder.append(multiplo_y_string);
                stringBuilder.append("y");
                stringBuilder.append(termino_independiente_string);
                stringBuilder.append("=0$$");

                math2.setText(stringBuilder.toString());

            }
            else{
                StringBuilder stringBuilder = new StringBuilder();

                stringBuilder.append("$$");
                stringBuilder.append(multiplo_x2_string);
                stringBuilder.append("x^2");
                stringBuilder.append(multiplo_y2_string);
                stringBuilder.append("y^2");
                stringBuilder.append(multiplo_y_string);
                stringBuilder.append("y=0$$");


                math2.setText(stringBuilder.toString());
            }

        }

        // k is 0 in this case, so only the x linear term is written.
        if ((h_minus_k != 0) && (h_minus_negative_k == 0)) {

            if (termino_independiente != 0) {

                StringBuilder stringBuilder = new StringBuilder();

                stringBuilder.append("$$");
                stringBuilder.append(multiplo_x2_string);
                stringBuilder.append("x^2");
                stringBuilder.append(multiplo_y2_string);
                stringBuilder.append("y^2");
                stringBuilder.append(multiplo_x_string);
                stringBuilder.append("x");
                stringBuilder.append(termino_independiente_string);
                stringBuilder.append("=0$$");

                math2.setText(stringBuilder.toString());

            } else {

                StringBuilder stringBuilder = new StringBuilder();

                stringBuilder.append("$$");
                stringBuilder.append(multiplo_x2_string);
                stringBuilder.append("x^2");
                stringBuilder.append(multiplo_y2_string);
                stringBuilder.append("y^2");
                stringBuilder.append(multiplo_x_string);
                stringBuilder.append("x=0$$");

                math2.setText(stringBuilder.toString());
            }
        }

        // With the center at the origin only the squared terms and the constant remain; b = 3 and
        // c = 5 give 9x^2-16y^2-144=0.
        if ((h_minus_k == 0) && (h_minus_negative_k == 0)){
            if(termino_independiente!=0) {

                StringBuilder stringBuilder = new StringBuilder();

                stringBuilder.append("$$");
                stringBuilder.append(multiplo_x2_string);
                stringBuilder.append("x^2");
                stringBuilder.append(multiplo_y2_string);
                stringBuilder.append("y^2");
                stringBuilder.append(termino_independiente_string);
                stringBuilder.append("=0$$");

                math2.setText(stringBuilder.toString());
            }else {


                StringBuilder stringBuilder = new StringBuilder();

                stringBuilder.append("$$");
                stringBuilder.append("maaaaaal");
                stringBuilder.append("$$");

                math2.setText(stringBuilder.toString());
            }
        }

// ENCUENTRA E
        LatexFormatter.K("").append(Math.abs(b_decimal)).toString();

        if (decimalPlaces(b_decimal) > 3) {
            LatexFormatter.N(b_decimal, decimalFormat, LatexFormatter.K(""));
        }

        // e = c / a, the typed c over the root shown as a; for b = 3 and c = 5 it is 5 / 4 = 1.25.
        // A zero root gives Infinity and a NaN root gives NaN, since double division does not
        // throw.
        double e=b_decimal/c_decimal;
        String e_string=LatexFormatter.y("",e);

        if (decimalPlaces(e) > 3) {
            e_string = LatexFormatter.r(e, decimalFormat, LatexFormatter.K(""));
        }

        double e_abs = LatexFormatter.a(b_decimal, Math.abs(b_decimal));
        if (e_abs == 0.0) {
            LatexFormatter.K("").append((int) Math.abs(b_decimal)).toString();
        }

        math3.setText("$$ e="+e_string+"$$");
// ASINTOTAS
        double multiplo_x_entre_y= a_decimal/c_decimal;
        double producto_pendiente_centro= a_decimal*h_minus_k/c_decimal;
        double multiplo_integer_y= h_minus_negative_k-producto_pendiente_centro;
        double menos_a_decimal= -a_decimal;
        double multiplo_x_entre_y_asintota=menos_a_decimal/c_decimal;
        double multiplo_integer_y_con_asintota= producto_pendiente_centro +h_minus_negative_k;

        String multiplo_x_entre_y_string=LatexFormatter.q(multiplo_x_entre_y, LatexFormatter.K(""));

        String multiplo_integer_y_string=LatexFormatter.q(multiplo_integer_y, LatexFormatter.K(""));

        String  multiplo_x_entre_y_string_asintota= LatexFormatter.q(multiplo_x_entre_y_asintota, LatexFormatter.K(""));

        String multiplo_integer_y_con_asintota_string=LatexFormatter.q(multiplo_integer_y_con_asintota, LatexFormatter.K(""));

        if (decimalPlaces(multiplo_x_entre_y)>3){
            multiplo_x_entre_y_string=LatexFormatter.r(multiplo_x_entre_y, decimalFormat, LatexFormatter.K(""));
        }

        if (decimalPlaces(multiplo_integer_y)>3){
            multiplo_integer_y_string=LatexFormatter.r(multiplo_integer_y, decimalFormat, LatexFormatter.K(""));
        }

        if (decimalPlaces(multiplo_x_entre_y_asintota)>3){
            multiplo_x_entre_y_string_asintota=LatexFormatter.r(multiplo_x_entre_y_asintota, decimalFormat, LatexFormatter.K(""));
        }

        if (decimalPlaces(multiplo_integer_y_con_asintota)>3){
            multiplo_integer_y_con_asintota_string=LatexFormatter.r(multiplo_integer_y_con_asintota, decimalFormat, LatexFormatter.K(""));
        }


        // A slope gets a "-" only when negative; a positive slope gets no "+" because it follows
        // "y=" directly.
        if (0>multiplo_x_entre_y){
            multiplo_x_entre_y_string= LatexFormatter.B("-", multiplo_x_entre_y_string);
        }

        // An intercept always shows its sign, since it follows the x term. A zero intercept
        // becomes a blank, so the line reads y = mx.
        if (multiplo_integer_y>0){
            multiplo_integer_y_string= LatexFormatter.B("+", multiplo_integer_y_string);
        }

        if (0>multiplo_integer_y){
            multiplo_integer_y_string= LatexFormatter.B("-", multiplo_integer_y_string);
        }

        if (0==multiplo_integer_y){
            multiplo_integer_y_string=" ";
        }

        if(0>multiplo_x_entre_y_asintota){
            multiplo_x_entre_y_string_asintota= LatexFormatter.B("-", multiplo_x_entre_y_string_asintota);
        }

        if (multiplo_integer_y_con_asintota>0){
            multiplo_integer_y_con_asintota_string=LatexFormatter.B("+", multiplo_integer_y_con_asintota_string);
        }

        if (0>multiplo_integer_y_con_asintota){
            multiplo_integer_y_con_asintota_string= LatexFormatter.B("-", multiplo_integer_y_con_asintota_string);
        }

        if (0==multiplo_integer_y_con_asintota){
            multiplo_integer_y_con_asintota_string=" ";
        }

        math4.setText(" $$\\small  l1: y="+multiplo_x_entre_y_string+"x"+multiplo_integer_y_string+" = \\frac{b}{a}x+(k-\\frac{bh}{a})$$ $$\\small l2: y="+multiplo_x_entre_y_string_asintota+"x"+multiplo_integer_y_con_asintota_string+" = -\\frac{b}{a}x+(k+\\frac{bh}{a})$$  ");

// AHORA ENCUENTRA LOS PUNTOS DE FOCUS Y LOS PUNTOS VÉRTICES

        double punto_focus_x_positiva=h_minus_k+b_decimal;
        double punto_focus_x_negativa= h_minus_k-b_decimal;
        double punto_vertice_x_positiva=h_minus_k+c_decimal;
        double punto_vertice_x_negativa=h_minus_k-c_decimal;
        double punto_focus_y_positiva=h_minus_negative_k+a_decimal;
        double punto_focus_y_negativa=h_minus_negative_k-a_decimal;

        String punto_focus_x_positiva_string=LatexFormatter.q(punto_focus_x_positiva, LatexFormatter.K(""));
        String punto_focus_x_negativa_string=LatexFormatter.q(punto_focus_x_negativa, LatexFormatter.K(""));
        String punto_vertice_x_positiva_string=LatexFormatter.q(punto_vertice_x_positiva, LatexFormatter.K(""));
        String punto_vertice_x_negativa_string=LatexFormatter.q(punto_vertice_x_negativa, LatexFormatter.K(""));
        // One text for k serves as the y of both foci and both vertices in the final line. It is
        // replaced below when k needs rounding, a sign or an integer form.
        String punto_focus_y_string=LatexFormatter.q(h_minus_negative_k, LatexFormatter.H(h_minus_k, LatexFormatter.H(punto_focus_y_negativa, LatexFormatter.H(punto_focus_y_positiva, LatexFormatter.K(""),""),""),""));

        if (decimalPlaces(punto_focus_x_positiva)>3){
            punto_focus_x_positiva_string=LatexFormatter.r(punto_focus_x_positiva, decimalFormat, LatexFormatter.K(""));
        }
        if (decimalPlaces(punto_focus_x_negativa)>3){
            punto_focus_x_negativa_string=LatexFormatter.r(punto_focus_x_negativa, decimalFormat, LatexFormatter.K(""));
        }
        if (decimalPlaces(punto_vertice_x_positiva)>3){
            punto_vertice_x_positiva_string=LatexFormatter.r(punto_vertice_x_positiva, decimalFormat, LatexFormatter.K(""));
        }
        if (decimalPlaces(punto_vertice_x_negativa)>3){
            punto_vertice_x_negativa_string=LatexFormatter.r(punto_vertice_x_negativa, decimalFormat, LatexFormatter.K(""));
        }

        // The y-offset values are formatted here too when they need rounding, but the results
        // are not stored, so the x focus strings keep the foci.
        if (decimalPlaces(punto_focus_y_positiva)>3){
            LatexFormatter.r(punto_focus_y_positiva, decimalFormat, LatexFormatter.K(""));
        }
        if (decimalPlaces(punto_focus_y_negativa)>3){
            LatexFormatter.r(punto_focus_y_negativa, decimalFormat, LatexFormatter.K(""));
        }

        if (decimalPlaces(h_minus_k)>3){
            LatexFormatter.N(h_minus_k, decimalFormat, LatexFormatter.K(""));
        }
        if (decimalPlaces(h_minus_negative_k)>3){
            punto_focus_y_string=LatexFormatter.r(h_minus_negative_k, decimalFormat, LatexFormatter.K(""));
        }

        // The texts above hold |value|, so a negative value gets its "-" back here. The
        // integer checks below still replace whole values with their own signed text.
        if (0>punto_focus_x_positiva){
            punto_focus_x_positiva_string= LatexFormatter.B("-", punto_focus_x_positiva_string);
        }
        if (0>punto_focus_x_negativa){
            punto_focus_x_negativa_string= LatexFormatter.B("-", punto_focus_x_negativa_string);
        }
        if (0>punto_vertice_x_positiva){
            punto_vertice_x_positiva_string= LatexFormatter.B("-", punto_vertice_x_positiva_string);
        }
        if (0>punto_vertice_x_negativa){
            punto_vertice_x_negativa_string= LatexFormatter.B("-", punto_vertice_x_negativa_string);
        }
        if (0>h_minus_negative_k){
            punto_focus_y_string= LatexFormatter.B("-", punto_focus_y_string);
        }
        // When this check yields 0, the coordinate is rebuilt from its int cast, replacing the "-"
        // prefix added above. A negative value gets "-" in front of its absolute integer part, so
        // −3.0 prints -3.
        double punto_focus_x_positiva_abs=LatexFormatter.a(punto_focus_x_positiva, Math.abs(punto_focus_x_positiva));
        if (punto_focus_x_positiva_abs==0){
            if (punto_focus_x_positiva>0){
                punto_focus_x_positiva_string=LatexFormatter.K("")+""+(int) Math.abs(punto_focus_x_positiva);}
            else{
                punto_focus_x_positiva_string=LatexFormatter.K("-")+""+(int) Math.abs(punto_focus_x_positiva);}
        }

        double punto_focus_x_negativa_abs=LatexFormatter.a(punto_focus_x_negativa, Math.abs(punto_focus_x_negativa));
        if (punto_focus_x_negativa_abs==0){
            if (punto_focus_x_negativa>0){
                punto_focus_x_negativa_string=LatexFormatter.K("")+""+(int) Math.abs(punto_focus_x_negativa);}
            else{
                punto_focus_x_negativa_string=LatexFormatter.K("-")+""+(int) Math.abs(punto_focus_x_negativa);}
        }
        double punto_vertice_x_positiva_abs=LatexFormatter.a(punto_vertice_x_positiva, Math.abs(punto_vertice_x_positiva));
        if (punto_vertice_x_positiva_abs==0){
            if (punto_vertice_x_positiva>0){
                punto_vertice_x_positiva_string=LatexFormatter.K("")+""+(int) Math.abs(punto_vertice_x_positiva);}
            else{
                punto_vertice_x_positiva_string=LatexFormatter.K("-")+""+(int) Math.abs(punto_vertice_x_positiva);}
        }
        double punto_vertice_x_negativa_abs=LatexFormatter.a(punto_vertice_x_negativa, Math.abs(punto_vertice_x_negativa));
        if (punto_vertice_x_negativa_abs==0){
            if (punto_vertice_x_negativa>0 ){
                punto_vertice_x_negativa_string=LatexFormatter.K("")+""+ (int)Math.abs(punto_vertice_x_negativa);}
            else{
                punto_vertice_x_negativa_string=LatexFormatter.K("-")+""+(int)Math.abs(punto_vertice_x_negativa);}
        }

        double punto_focus_y_abs=        LatexFormatter.a(punto_focus_y_positiva, Math.abs(punto_focus_y_positiva));
        if (punto_focus_y_abs==0){
            (punto_focus_y_positiva > 0 ? LatexFormatter.K("") : LatexFormatter.K("-")).append((int) Math.abs(punto_focus_y_positiva)).toString();
        }

        double punto_focus_y_negativa_abs = LatexFormatter.a(punto_focus_y_negativa, Math.abs(punto_focus_y_negativa));
        if (punto_focus_y_negativa_abs == 0) {
            if (punto_focus_y_negativa > 0) {
                LatexFormatter.K("").append((int) Math.abs(punto_focus_y_negativa)).toString();
            } else {
                LatexFormatter.K("-").append((int) Math.abs(punto_focus_y_negativa)).toString();
            }
        }

        if (LatexFormatter.a(h_minus_k, Math.abs(h_minus_k))==0){
            if(h_minus_k>0){
                LatexFormatter.K("").append((int) Math.abs(h_minus_k)).toString();
            }
            else{
                LatexFormatter.K("").append((int) h_minus_k).toString();
            }
        }
        // Here the int cast keeps k's sign itself, so −3.0 prints -3, and the "-" added earlier is
        // discarded along with the old text.
        if (LatexFormatter.a(h_minus_negative_k, Math.abs(h_minus_negative_k))==0){
            if(h_minus_negative_k>0){
                punto_focus_y_string=LatexFormatter.K("")+""+(int) Math.abs(h_minus_negative_k);
            }
            else{
                punto_focus_y_string= LatexFormatter.K("")+""+(int)h_minus_negative_k;
            }
        }

        // All four points share k as their y. In the example the points are (6, 2), (−4, 2), (5,
        // 2) and (−3, 2).
        math5.setText(" $$\\small F(h+c,k)=("+punto_focus_x_positiva_string+","+punto_focus_y_string+") , F'(h-c,k)=("+punto_focus_x_negativa_string+","+punto_focus_y_string+")$$ $$\\small V(h+a,k)=("
                +punto_vertice_x_positiva_string+","+punto_focus_y_string+") , V'(h-a,k)=("+punto_vertice_x_negativa_string+","+punto_focus_y_string+")$$  ");

        // Shows the raw strings, so "0,5" keeps its comma even though it was parsed as 0.5.
        resultTextView.setText("The data are \n" +
                "C(" + valores[0] + ";" + valores[1] + "), b=" + valores[2]+" and , c="+valores[3]);

// AHORA GRAFICA LA ECUACIÓN HIPERBOLA

        double[] eucacion_izquierdo_pequeno=new double[1000];
        double[] eucacion_izquierdo_grande=new double[1000];
        double[] eucacion_izquierdo_grande2=new double[1000];


// Inicializar arreglos y generar valores para la rama izquierda de la hipérbola

        eucacion_izquierdo_pequeno[0] = h_minus_k-(2.4)*c_decimal;
        // The left branch's x samples start 2.4 root-lengths left of the center, and rango1 is the
        // 1.4·a gap from there to the left vertex h − a. With a = 4 and h = 1 the start is −8.6
        // and rango1 is 5.6.
        double rango1 = Math.abs(punto_vertice_x_negativa - eucacion_izquierdo_pequeno[0]);
        // Equals −b² for the typed b; it is passed with c_square, the a² of the root, to every
        // sample call below.
        double menos_a_decimal_cuadrado = menos_a_decimal * a_decimal;


        // Each x sample gets two y values, one from T and one from I, stored in separate arrays
        // and drawn as separate series. The third argument is (x − h)·b² for that sample.
        eucacion_izquierdo_grande[0] = LatexFormatter.T(eucacion_izquierdo_pequeno[0], h_minus_k,
                (eucacion_izquierdo_pequeno[0] - h_minus_k) * a_decimal_square,
                c_square, menos_a_decimal_cuadrado, h_minus_negative_k);


        eucacion_izquierdo_grande2[0] = LatexFormatter.I(eucacion_izquierdo_pequeno[0], h_minus_k,
                (eucacion_izquierdo_pequeno[0] - h_minus_k) * a_decimal_square,
                c_square, menos_a_decimal_cuadrado, h_minus_negative_k);


        // Each x is derived from the previous one and rango1, so the array depends on index 0 and
        // must be filled in order.
        for (int i=1;i<1000;i++)
        {    eucacion_izquierdo_pequeno[i]=LatexFormatter.b(1000.0,rango1,1000.0,eucacion_izquierdo_pequeno[i-1]);

            eucacion_izquierdo_grande[i]=LatexFormatter.T(eucacion_izquierdo_pequeno[i], h_minus_k,
                    (eucacion_izquierdo_pequeno[i]-h_minus_k)*a_decimal_square,
                    c_square ,menos_a_decimal_cuadrado,h_minus_negative_k);


            eucacion_izquierdo_grande2[i]=LatexFormatter.I(eucacion_izquierdo_pequeno[i], h_minus_k,
                    (eucacion_izquierdo_pequeno[i]-h_minus_k)*a_decimal_square,
                    c_square ,menos_a_decimal_cuadrado,h_minus_negative_k);
        }


        // Sets the last point of the second series to the first series' value, so the two
        // left-branch series end at the same point.
        eucacion_izquierdo_grande2[999]=eucacion_izquierdo_grande[999];

// Inicializar arreglos y generar valores para la rama derecha de la hipérbola

        double[] eucacion_derecho_pequeño=new double[1000];
        double[] eucacion_derecho_grande2=new double[1000];
        double[] eucacion_derecho_grande=new double[1000];

        // The right branch's x samples start at the right vertex h + a and advance with the same
        // rango1 as the left branch.
        eucacion_derecho_pequeño[0] = punto_vertice_x_positiva;

        eucacion_derecho_grande[0] = LatexFormatter.T(eucacion_derecho_pequeño[0], h_minus_k,
                (eucacion_derecho_pequeño[0] - h_minus_k) * a_decimal_square,
                c_square, menos_a_decimal_cuadrado, h_minus_negative_k);


        eucacion_derecho_grande2[0] = LatexFormatter.I(eucacion_derecho_pequeño[0], h_minus_k,
                (eucacion_derecho_pequeño[0] - h_minus_k) * a_decimal_square,
                c_square, menos_a_decimal_cuadrado, h_minus_negative_k);


        for (int i=1;i<1000;i++)
        {    eucacion_derecho_pequeño[i]=LatexFormatter.b(1000.0,rango1,1000.0,eucacion_derecho_pequeño[i-1]);

            eucacion_derecho_grande[i]=LatexFormatter.T(eucacion_derecho_pequeño[i], h_minus_k,
                    (eucacion_derecho_pequeño[i]-h_minus_k)*a_decimal_square,
                    c_square ,menos_a_decimal_cuadrado,h_minus_negative_k);


            eucacion_derecho_grande2[i]=LatexFormatter.I(eucacion_derecho_pequeño[i], h_minus_k,
                    (eucacion_derecho_pequeño[i]-h_minus_k)*a_decimal_square,
                    c_square ,menos_a_decimal_cuadrado,h_minus_negative_k);
        }


        // Index 0 is overwritten after the loop so that both right-branch series start at the same
        // point, at the vertex.
        eucacion_derecho_grande[0]=eucacion_derecho_grande2[0];

// Inicializar arreglos y generar valores para las asíntotas

        double[] eucacion_izquierdo_pequeno_asent_ref=new double[20];
        double[] eucacion_izquierdo_grande_asent1=new double[20];
        double[] eucacion_izquierdo_grande_asent2=new double[20];

        // The 20 asymptote x samples start at the left branch's first x and span up to the right
        // branch's last x. Each y is slope·x − slope·h + k, with the mirror line −slope·x +
        // slope·h + k. With slope 0.75, h = 1, k = 2 and x = −8.6 these give −5.2 and 9.2.
        eucacion_izquierdo_pequeno_asent_ref[0] = eucacion_izquierdo_pequeno[0];
        double pendiente_por_centro = multiplo_x_entre_y * h_minus_k;
        eucacion_izquierdo_grande_asent1[0] = eucacion_izquierdo_pequeno_asent_ref[0]*multiplo_x_entre_y-pendiente_por_centro+h_minus_negative_k;
        double pendiente_negativa = -multiplo_x_entre_y;
        eucacion_izquierdo_grande_asent2 [0]= eucacion_izquierdo_pequeno_asent_ref[0]*pendiente_negativa+pendiente_por_centro+h_minus_negative_k;

        for (int i=1;i<20;i++)
        {
            eucacion_izquierdo_pequeno_asent_ref[i]=LatexFormatter.b(20.0, eucacion_derecho_pequeño[999] - eucacion_izquierdo_pequeno[0], 20.0, eucacion_izquierdo_pequeno_asent_ref[i - 1]);

            eucacion_izquierdo_grande_asent1[i] = eucacion_izquierdo_pequeno_asent_ref[i]*multiplo_x_entre_y-pendiente_por_centro+h_minus_negative_k;
            eucacion_izquierdo_grande_asent2 [i]= eucacion_izquierdo_pequeno_asent_ref[i]*pendiente_negativa+pendiente_por_centro+h_minus_negative_k;

        }

        if (Math.abs(h_minus_k) > Math.abs(h_minus_negative_k)) {
            Math.abs(h_minus_k);
        }
        if (Math.abs(h_minus_negative_k) > Math.abs(h_minus_k)) {
            Math.abs(h_minus_negative_k);
        }
        if (Math.abs(h_minus_k) == 0.0) {
            Math.abs(h_minus_negative_k);
        }

// Límites de la ventana del gráfico
        double rango_x = Math.abs(eucacion_derecho_pequeño[999] - eucacion_izquierdo_pequeno[0]);
        double rango_y = Math.abs(eucacion_derecho_grande2[999] - eucacion_derecho_grande[999]);
        double lado_mayor;
        double x_minimo;
        double y_maximo;
        double y_minimo;
        double x_maximo;
        // First case: every x sample is at x ≥ 0, so the window starts at x = −1. The sub-cases
        // check the signs of the last right-branch y values. If the left start is negative, all
        // bounds are reset to 0 here, and the later cases overwrite them when they match.
        if (eucacion_izquierdo_pequeno[0] >= 0.0) {
            double extremo = eucacion_izquierdo_pequeno[0] + rango_x;
            if (eucacion_derecho_grande[999] >= 0.0) {
                double alto = Math.abs(eucacion_derecho_grande[999]) + rango_y;
                lado_mayor = extremo >= alto ? extremo : 0.0;
                if (alto > extremo) {
                    lado_mayor = alto;
                }
                x_minimo = -1.0;
                y_maximo = lado_mayor + -1.0 + 1.0;
                x_maximo = y_maximo;
                y_minimo = -1.0;
            } else {
                lado_mayor = 0.0;
                y_minimo = 0.0;
                x_minimo = 0.0;
                y_maximo = 0.0;
                x_maximo = 0.0;
            }
            if (0.0 > eucacion_derecho_grande2[999]) {
                double alto = Math.abs(eucacion_derecho_grande2[999]) + rango_y;
                if (extremo >= alto) {
                    lado_mayor = extremo;
                }
                if (alto > extremo) {
                    lado_mayor = alto;
                }
                x_maximo = lado_mayor + -1.0;
                y_minimo = eucacion_derecho_grande[999] - 1.0;
                y_maximo = y_minimo + lado_mayor;
                x_minimo = -1.0;
            }
            if (eucacion_derecho_grande2[999] > 0.0 && 0.0 > eucacion_derecho_grande[999]) {
                if (extremo >= rango_y) {
                    lado_mayor = extremo;
                }
                if (rango_y > extremo) {
                    lado_mayor = rango_y;
                }
                x_maximo = -1.0 + lado_mayor;
                y_minimo = eucacion_derecho_grande[999] - 1.0;
                y_maximo = y_minimo + lado_mayor;
                x_minimo = -1.0;
            }
        } else {
            lado_mayor = 0.0;
            x_minimo = 0.0;
            y_minimo = 0.0;
            y_maximo = 0.0;
            x_maximo = 0.0;
        }
        // Second case: the right end is at negative x, so the window ends at x = 1 and extends
        // left by lado_mayor plus 2.
        if (0.0 > eucacion_derecho_pequeño[999]) {
            double extremo = Math.abs(eucacion_derecho_pequeño[999]) + rango_x;
            if (eucacion_derecho_grande[999] >= 0.0) {
                double alto = Math.abs(eucacion_derecho_grande[999]) + rango_y;
                if (extremo >= alto) {
                    lado_mayor = extremo;
                }
                if (alto > extremo) {
                    lado_mayor = alto;
                }
                y_maximo = -1.0 + lado_mayor + 1.0;
                x_minimo = -(lado_mayor + 1.0 + 1.0);
                y_minimo = -1.0;
                x_maximo = 1.0;
            }
            if (0.0 > eucacion_derecho_grande2[999]) {
                double alto = Math.abs(eucacion_derecho_grande2[999]) + rango_y;
                if (extremo >= alto) {
                    lado_mayor = extremo;
                }
                if (alto > extremo) {
                    lado_mayor = alto;
                }
                x_minimo = -(lado_mayor + 1.0 + 1.0);
                y_minimo = eucacion_derecho_grande[999] - 1.0;
                x_maximo = 1.0;
                y_maximo = y_minimo + lado_mayor;
            }
            if (eucacion_derecho_grande2[999] > 0.0 && 0.0 > eucacion_derecho_grande[999]) {
                if (extremo >= rango_y) {
                    lado_mayor = extremo;
                }
                if (rango_y > extremo) {
                    lado_mayor = rango_y;
                }
                x_minimo = -(1.0 + lado_mayor + 1.0);
                y_minimo = eucacion_derecho_grande[999] - 1.0;
                y_maximo = y_minimo + lado_mayor;
                x_maximo = 1.0;
            }
        }
        // Third case: the samples straddle x = 0. The window runs from 1 left of the first x
        // across rango_x plus 1. The y range starts at −1, or 1 below the last first-series value
        // when that value is negative, and spans lado_mayor.
        if (eucacion_derecho_pequeño[999] > 0.0 && 0.0 > eucacion_izquierdo_pequeno[0]) {
            if (eucacion_derecho_grande[999] >= 0.0) {
                double alto = Math.abs(eucacion_derecho_grande[999]) + rango_y;
                if (rango_x >= alto) {
                    lado_mayor = rango_x;
                }
                if (alto > rango_x) {
                    lado_mayor = alto;
                }
                x_minimo = eucacion_izquierdo_pequeno[0] - 1.0;
                x_maximo = x_minimo + rango_x + 1.0;
                y_maximo = -1.0 + lado_mayor + 1.0;
                y_minimo = -1.0;
            }
            if (0.0 > eucacion_derecho_grande2[999]) {
                double alto = Math.abs(eucacion_derecho_grande2[999]) + rango_y;
                if (rango_x >= alto) {
                    lado_mayor = rango_x;
                }
                if (alto > rango_x) {
                    lado_mayor = alto;
                }
                x_minimo = eucacion_izquierdo_pequeno[0] - 1.0;
                y_minimo = eucacion_derecho_grande[999] - 1.0;
                x_maximo = x_minimo + rango_x + 1.0;
                y_maximo = y_minimo + lado_mayor;
            }
            if (eucacion_derecho_grande2[999] > 0.0 && 0.0 > eucacion_derecho_grande[999]) {
                if (rango_x >= rango_y) {
                    lado_mayor = rango_x;
                }
                if (rango_y > rango_x) {
                    lado_mayor = rango_y;
                }
                x_minimo = eucacion_izquierdo_pequeno[0] - 1.0;
                x_maximo = x_minimo + rango_x + 1.0;
                y_minimo = eucacion_derecho_grande[999] - 1.0;
                y_maximo = y_minimo + lado_mayor;
            }
        }

        GraphView grafico = (GraphView) findViewById(R.id.graph);


        // Each branch half is its own series built point by point. GraphView's appendData expects
        // ascending x values, so the samples must run left to right; the limit of 1000000 is far
        // above the 1000 points added.
        BaseSeries curvaizquierda_pequena = new LineGraphSeries<>(new DataPoint[] {
        });
        for (int i=0;i<1000;i++){
            curvaizquierda_pequena.appendData( new DataPoint(eucacion_izquierdo_pequeno[i], eucacion_izquierdo_grande[i]), true, 1000000);

        }
        grafico.addSeries(curvaizquierda_pequena);

        BaseSeries curvaizquierda_grande = new LineGraphSeries<>(new DataPoint[] {
        });
        for (int i=0;i<1000;i++){
            curvaizquierda_grande.appendData( new DataPoint(eucacion_izquierdo_pequeno[i], eucacion_izquierdo_grande2[i]), true, 1000000);

        }
        grafico.addSeries(curvaizquierda_grande);

        BaseSeries curvaderecha_pequena = new LineGraphSeries<>(new DataPoint[] {
        });
        for (int i=0;i<1000;i++){
            curvaderecha_pequena.appendData( new DataPoint(eucacion_derecho_pequeño[i], eucacion_derecho_grande2[i]), true, 1000000);

        }
        grafico.addSeries(curvaderecha_pequena);

        BaseSeries curvaderecha_grande = new LineGraphSeries<>(new DataPoint[] {
        });
        for (int i=0;i<1000;i++){
            curvaderecha_grande.appendData( new DataPoint(eucacion_derecho_pequeño[i], eucacion_derecho_grande[i]), true, 1000000);

        }
        grafico.addSeries(curvaderecha_grande);


        // Both asymptotes use the same 20 x samples and are drawn thinner, in greys.
        LineGraphSeries asintota_izquierda_pequena = new LineGraphSeries<>(new DataPoint[] {
        });


        for (int i=0;i<20;i++){
            asintota_izquierda_pequena.appendData( new DataPoint(eucacion_izquierdo_pequeno_asent_ref[i], eucacion_izquierdo_grande_asent1[i]), true, 1000000);
        }

        grafico.addSeries(asintota_izquierda_pequena);
        asintota_izquierda_pequena.setThickness(2);

        asintota_izquierda_pequena.setColor(Color.rgb(192, 192, 192));

        LineGraphSeries asintota_izquierda_pequena2 = new LineGraphSeries<>(new DataPoint[] {
        });
        for (int i=0;i<20;i++){
            asintota_izquierda_pequena2.appendData( new DataPoint(eucacion_izquierdo_pequeno_asent_ref[i], eucacion_izquierdo_grande_asent2[i]), true, 1000000);

        }
        grafico.addSeries(asintota_izquierda_pequena2);
        asintota_izquierda_pequena2.setThickness(2);

        asintota_izquierda_pequena2.setColor(Color.rgb(169, 169, 169));

        // Rectángulo auxiliar de las asíntotas
        LineGraphSeries conjunto_minimo = new LineGraphSeries<>(new DataPoint[] {
                new DataPoint(punto_vertice_x_negativa,punto_focus_y_negativa ),new DataPoint(punto_vertice_x_positiva,punto_focus_y_negativa )
        });
        // The horizontal sides of the auxiliary rectangle run between the vertex x values at y = k
        // ± b. The rectangle's diagonals pass through (h, k) with slopes ±b/a, so they lie on the
        // asymptotes.
        grafico.addSeries(conjunto_minimo);

        conjunto_minimo.setColor(Color.rgb(153, 153, 255));
        conjunto_minimo.setThickness(2);

        LineGraphSeries conjunto_mayor = new LineGraphSeries<>(new DataPoint[] {
                new DataPoint(punto_vertice_x_negativa,punto_focus_y_positiva ),new DataPoint(punto_vertice_x_positiva,punto_focus_y_positiva )
        });
        grafico.addSeries(conjunto_mayor);
        conjunto_mayor.setColor(Color.rgb(153, 153, 255));
        conjunto_mayor.setThickness(2);

        // The vertical sides at x = h ± a are tinted red to set them apart from the horizontal
        // ones.
        LineGraphSeries conjunto_asintota_izquierdo=new LineGraphSeries<>(new DataPoint[] {
                new DataPoint(punto_vertice_x_negativa,punto_focus_y_negativa ),new DataPoint(punto_vertice_x_negativa,punto_focus_y_positiva )
        });

        grafico.addSeries(conjunto_asintota_izquierdo);

        conjunto_asintota_izquierdo.setColor(Color.rgb(255, 153, 153));
        conjunto_asintota_izquierdo.setThickness(2);

        LineGraphSeries conjunto_asintota_derecho=new LineGraphSeries<>(new DataPoint[] {
                new DataPoint(punto_vertice_x_positiva,punto_focus_y_negativa ),new DataPoint(punto_vertice_x_positiva,punto_focus_y_positiva )
        });

        grafico.addSeries(conjunto_asintota_derecho);

        conjunto_asintota_derecho.setColor(Color.rgb(255, 153, 153));
        conjunto_asintota_derecho.setThickness(2);

        // Two identical points give a series with no visible line; the center's dot radius is set
        // at the end of the method.
        LineGraphSeries puntovertice =new LineGraphSeries<>(new DataPoint[] {
                new DataPoint(h_minus_k,h_minus_negative_k), new DataPoint(h_minus_k,h_minus_negative_k)
        });
        grafico.addSeries(puntovertice);

        // Marks the origin with a dot of radius 10.
        LineGraphSeries puntoestatico_x=new LineGraphSeries<>(new DataPoint[] {
                new DataPoint(0.0,0.0), new DataPoint(0.0,0.0)
        });
        grafico.addSeries(puntoestatico_x);
        puntoestatico_x.setDrawDataPoints(true);
        puntoestatico_x.setDataPointsRadius(10.0F);


        // Focus markers are at (h ± c, k) in green. The right one is configured here; the left
        // one's settings are passed to the chained call below.
        LineGraphSeries puntofocomayor_x=new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(punto_focus_x_positiva,h_minus_negative_k), new DataPoint(punto_focus_x_positiva,h_minus_negative_k)
        });

        grafico.addSeries(puntofocomayor_x);
        puntofocomayor_x.setDrawDataPoints(true);
        puntofocomayor_x.setDataPointsRadius(10.0F);

        puntofocomayor_x.setColor(Color.GREEN);

        LineGraphSeries puntofocomenor_x=new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(punto_focus_x_negativa,h_minus_negative_k), new DataPoint(punto_focus_x_negativa,h_minus_negative_k)
        });

        // x_minimo, x_maximo and y_minimo are passed to this chain and y_maximo to the next call,
        // so the bounds must be final before these lines run.
        LatexFormatter.o(LatexFormatter.p(LatexFormatter.l(grafico, puntofocomenor_x, true, 10.0F, Color.GREEN), true, grafico, x_minimo), x_maximo, grafico, true).setMinY(y_minimo);
        LatexFormatter.O(grafico, y_maximo, puntovertice, true);
        // The center dot gets twice the radius of the focus dots.
        puntovertice.setDataPointsRadius(20.0F);
    }

    /**
     * onStart and onResume both call the loader, so a normal start can post two delayed requests
     * when the ad is already loaded.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Inicia la carga del anuncio
        loadInterstitialAd();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Inicia la carga del anuncio
        loadInterstitialAd();
    }

    /**
     * The result is the index returned by LatexFormatter.e minus the position of '.' in the
     * double's text. Callers treat a result above 3 as needing three-decimal rounding and 0 as a
     * whole value. Double's text switches to exponent form below 10^-3 and from 10^7 up, e.g.
     * 1.0E-5.
     */
    public int decimalPlaces(Double d) {
        String dString = String.valueOf(d);
        int lastIndex = LatexFormatter.e(dString, -1);
        return lastIndex - dString.indexOf('.');
    }

    /**
     * Euclid's algorithm on ints. Java's % takes the dividend's sign, so the result's sign depends
     * on the inputs: gcd(-15, 10) → gcd(10, -5) → gcd(-5, 0) = -5. gcd(0, 0) is 0.
     */
    public int gcd(int a, int b) {
        if(b==ZERO){
            return a;
        }
        return gcd(b,a%b);
    }

    // The long coefficients' gcd calls reach ExactFractions.gcd through this overload.
    private long gcd(long a, long b) {
        return ExactFractions.gcd(a, b);
    }

    /**
     * Reads interstitialAd, so onCreate must have run first. The ad request is built when the
     * Runnable fires, not when it is posted.
     */
    public final void loadInterstitialAd() {
        Random random = new Random();

        // A load is only scheduled when interstitialAd.isLoaded() returns true.
        if (interstitialAd.isLoaded()) {
            // Crea un retardo de entre 5 y 7 segundos antes de cargar el anuncio
            final Handler handler = new Handler();
            // new Handler() binds to the calling thread's Looper; onStart and onResume call this
            // on the main thread, so the Runnable runs there too.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Crea una solicitud de anuncio
                    AdRequest adRequest = LatexFormatter.i(interstitialAd);

                    // Carga el anuncio
                    interstitialAd.loadAd(adRequest);
                }
            }, random.nextInt(2000) + 5000); // 5 segundos base + 0-2 segundos aleatorios adicionales
        }
    }
}
