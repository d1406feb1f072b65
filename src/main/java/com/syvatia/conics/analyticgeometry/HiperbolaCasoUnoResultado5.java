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
 * Result screen for a hyperbola given its center (h,k), semi-axis b and eccentricity e. It shows
 * a, the canonical and general equations, c, the asymptotes, the foci and vertices, and a plot.
 */
public class HiperbolaCasoUnoResultado5 extends AppCompatActivity {
    public TextView infoText;
    public Button backButton;
    public InterstitialAd interstitialAd;
    public static final int ZERO = 0;


    @Override
    public void onResume() {
        super.onResume();
        scheduleAdReload();
    }

    @Override
    public void onStart() {
        super.onStart();
        scheduleAdReload();
    }

    //Calculate the number of decimal places when we enter a number in decimal
    public int decimalPlaces(Double a) {
        //Get the number entered in String format
        String aString = String.valueOf(a);
        //The number of digits after the decimal point
        return aString.length() - 1 - aString.indexOf('.');
    }

    //Calculate the greatest common divisor
    public int gcd(int a, int b) {
        //Base case
        if (b == 0) {
            return a;
        } else {
            //Algorithm continuation
            return gcd(b, a % b);
        }
    }

    // The long coefficients' gcd calls reach ExactFractions.gcd through this overload.
    private long gcd(long a, long b) {
        return ExactFractions.gcd(a, b);
    }

    //Transforms inputs to a fraction (that is, calculates two integers, numerator and denominator)
    public int[] parseFraction(String input) {
        // Fraction input such as "6/8" is split as written and not reduced. Decimal and integer
        // input is reduced through gcd before it is returned.
        int[] result = new int[2]; // [numerator, denominator]

        if (input.contains("/")) {
            // If input is already in fraction form
            String[] parts = input.split("/");
            result[0] = Integer.parseInt(parts[0]);
            result[1] = Integer.parseInt(parts[1]);
        } else {
            // If input is a decimal or integer
            if(input.contains(",")){
                input = input.replace(',', '.');
            }
            // A comma decimal separator was already turned into a dot above, so "0,25" and "0.25"
            // give the same result.
            double value = Double.parseDouble(input);
            int denominator = 1;

            // Scale the value and the denominator by the number of decimal places
            int decimalLength = input.contains(".") ? input.length() - 1 - input.indexOf('.') : 0;
            for (int i = 0; i < decimalLength; i++) {
                value *= 10;
                denominator *= 10;
            }

            // Round the value to the nearest integer
            int numerator = (int) Math.round(value);

            // Simplify the fraction using gcd (Greatest Common Divisor)
            int commonDivisor = gcd(numerator, denominator);
            // Worked example: "0.25" gives 25/100, gcd 25, then "1/4". The recursive call takes
            // the "/" branch and returns [1,4].
            result = parseFraction(numerator / commonDivisor + "/" + denominator / commonDivisor);
        }

        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hiperbola_caso_uno_resultado5);
        //Call the action bar
        getSupportActionBar().hide();
        interstitialAd = new InterstitialAd(this);
        AdRequest adRequestInterstitial = LatexFormatter.requestWithUnitId(interstitialAd, "ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(adRequestInterstitial);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdClosed() {
                scheduleAdReload();
            }
        });
        //Back button
        backButton = (Button)findViewById(R.id.btnatras);
        backButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                Intent i= new Intent(HiperbolaCasoUnoResultado5.this, MainActivity.class);
                //I start the activity through Intent
                startActivity(i);
            }
        });
        infoText = findViewById(R.id.textView0);
        TextView textView1;
        TextView textView2;
        TextView textView3;
        //We start the texts
        textView1 = findViewById(R.id.textView1);
        textView2 = findViewById(R.id.textView2);
        textView3 = findViewById(R.id.textView3);

        // The launching intent must carry a String array under "key" with at least four entries in
        // the order h, k, b, e. Each entry must be a fraction "n/d", an integer or a decimal,
        // since parseFraction reads them all.
        String[] array_shared = getIntent().getExtras().getStringArray("key");
        //We receive h
        int[] fh = parseFraction(array_shared[0]);
        //We receive k
        int[] fk = parseFraction(array_shared[1]);
        //We receive b
        int[] fb = parseFraction(array_shared[2]);
        //We receive e
        int[] fe = parseFraction(array_shared[3]);
        // Extract the final numerator and denominator
        int h = fh[0];
        int th = fh[1];
        int k = fk[0];
        int tk = fk[1];
        int b = fb[0];
        int tb = fb[1];
        int e = fe[0];
        int te = fe[1];

        double d3 = LatexFormatter.fractionValue(h, th, h, th); // h
        double d4 = LatexFormatter.fractionValue(k, tk, k, tk); // k
        double d5 = LatexFormatter.fractionValue(b, tb, b, tb); // b
        double d6 = LatexFormatter.fractionValue(e, te, e, te); // e

        double d8 = LatexFormatter.fractionValue(b * b, tb * tb, b * b, tb * tb); // b^2

        // c = a·e and c² = a² + b² give a²(e² − 1) = b², so a = b/√(e² − 1). Example: b = 3, e =
        // 5/4 gives e² − 1 = 9/16, so a = 3/(3/4) = 4 and c = 5. This needs e > 1. At e = 1 the
        // result is infinite, and below 1 it is NaN.
        double d9 = d5 / Math.sqrt(d6 * d6 - 1.0); // a

        // The numerator and denominator of b are the ones typed, so "2.5" gives 5/2. They feed the
        // b² coefficient of the general equation.
        int[] aresult5 = fb;
        int nasalar5= aresult5[0];
        int dasalar5= aresult5[1];


        double d10= d9*d6; // c
        double d11= d9*d9; // a^2


        DecimalFormat formatn = new DecimalFormat("0.000");
        //I display the numbers with three decimal places in case the number has more


        //h with the opposite sign for (x-h)
        String funcion0 = LatexFormatter.appendNumber(d3, d3 > 0 ? new StringBuilder("-") : new StringBuilder("+"));

        //k with the opposite sign for (y-k)
        String funcionb0 = LatexFormatter.appendNumber(d4, d4 > 0 ? new StringBuilder("-") : new StringBuilder("+"));

        if(decimalPlaces(d3)>3) {
            funcion0 = LatexFormatter.appendFormatted(d3, formatn, d3 > 0 ? new StringBuilder("-") : new StringBuilder("+"));
        }

        if(decimalPlaces(d4)>3) {
            funcionb0 = LatexFormatter.appendFormatted(d4, formatn, d4 > 0 ? new StringBuilder("-") : new StringBuilder("+"));
        }

        //Function to a
        String funcionm = LatexFormatter.appendNumber(d9, new StringBuilder(""));

        new StringBuilder("").append(Math.abs(d5)).toString();

        //if we have more than 3 decimal places we display only the first three
        if(decimalPlaces(d9)>3) {
            funcionm = LatexFormatter.appendFormatted(d9, formatn, new StringBuilder(""));
        }

        if(decimalPlaces(d5)>3) {
            LatexFormatter.formatNumber(d5, formatn, new StringBuilder(""));
        }

        // If there are no decimal places let's leave just the whole part
        if(decimalPlaces(d9)==0) {
            funcionm = new StringBuilder("").append((int)Math.abs(d9)).toString();
        }

        if(decimalPlaces(d9)==0) {
            funcionm = new StringBuilder("").append((int)Math.abs(d9)).toString();
        }

        //a^2 and b^2
        String funciond7 = LatexFormatter.appendNumber(d11, new StringBuilder(""));
        String funciond8 = LatexFormatter.appendNumber(d8, new StringBuilder(""));
        if(decimalPlaces(d11)>3) {
            funciond7 = LatexFormatter.appendFormatted(d11, formatn, new StringBuilder(""));

        }

        if(decimalPlaces(d8)>3) {
            funciond8 = LatexFormatter.appendFormatted(d8, formatn, new StringBuilder(""));

        }

        // If it is a whole number let's leave just the whole part
        if(LatexFormatter.minusFloor(d3, Math.abs(d3))==0){
            funcion0 = (d3 > 0 ? new StringBuilder("-") : new StringBuilder("+")).append((int) Math.abs(d3)).toString();
        }
        // If it is a whole number let's leave just the whole part
        if(LatexFormatter.minusFloor(d4, Math.abs(d4))==0){
            funcionb0 = (d4 > 0 ? new StringBuilder("-") : new StringBuilder("+")).append((int) Math.abs(d4)).toString();
        }
        //If it is a whole number let's leave just the whole part
        if(d11-Math.floor(d11)==0){
            funciond7= new StringBuilder("").append((int)Math.abs(d11)).toString();
        }
        //If it is a whole number let's leave just the whole part
        if(d8-Math.floor(d8)==0){
            funciond8= new StringBuilder("").append((int)Math.abs(d8)).toString();
        }

        //LaTeX visualizations
        MathView vista1 = (MathView) findViewById(R.id.tv1);
        MathView vista2 = (MathView) findViewById(R.id.tv2);
        MathView vista3 = (MathView) findViewById(R.id.tv3);
        MathView vista4 = (MathView) findViewById(R.id.tv4);
        MathView vista5 = (MathView) findViewById(R.id.tv5);
        MathView vista0 = (MathView) findViewById(R.id.tv0);
        vista0.setText("$$ a="+funcionm+"$$");
        //Canonical equation of the hyperbola
        //if d3!=0 and d4!=0
        if(d3!=0 && d4!=0){
            vista1.setText("$$\\frac{(x"+funcion0+")^2}{"+funciond7+"}-\\frac{(y"+funcionb0+")^2}{"+funciond8+"}=1$$");
        }
        //if d3!=0 and d4==0
        if(d3!=0 && d4==0){
            vista1.setText("$$\\frac{(x"+funcion0+")^2}{"+funciond7+"}-\\frac{y^2}{"+funciond8+"}=1$$");

        }
        //if d3==0 and d4!=0
        if(d3==0 && d4!=0){
            vista1.setText("$$\\frac{x^2}{"+funciond7+"}-\\frac{(y"+funcionb0+")^2}{"+funciond8+"}=1$$");

        }
        //if d3==0 and d4==0
        if(d3==0 && d4==0){
            vista1.setText("$$\\frac{x^2}{"+funciond7+"}-\\frac{y^2}{"+funciond8+"}=1$$");

        }
        /************************** General equation of the Hyperbola ***********************/
        int[] result = {b*b*te*te, tb*tb*(e*e - te*te)}; //a^2 = b^2/(e^2-1) from the typed b and e, in int
        int nasq = result[0]; //a^2 numerator
        int dasq = result[1]; //a^2 denominator

        int nbsq = nasalar5*nasalar5; //b^2 numerator
        int dbsq = dasalar5*dasalar5; //b^2 denominator
        int dhsq = th*th; //h^2 denominator
        int dksq = tk*tk; //k^2 denominator
        //Coefficients brought over a common denominator
        // The int values above wrap around for decimal inputs (h = 0.1, k = 0.2, b = 2.9, e = 1.3
        // already do), so the coefficients are taken exactly from the typed numerators and
        // denominators, and divided by their gcd before they are kept as long.
        BigInteger bigNasq = ExactFractions.product(b, b, te, te);
        BigInteger bigDasq = ExactFractions.product(tb, tb, (long) e * e - (long) te * te);
        BigInteger bigX2 = ExactFractions.product(th, th, tk, tk, nasalar5, nasalar5).multiply(bigDasq);
        BigInteger bigX = ExactFractions.product(-2, th, tk, tk, nasalar5, nasalar5, h).multiply(bigDasq);
        BigInteger bigY2 = ExactFractions.product(dasalar5, dasalar5, th, th, tk, tk).multiply(bigNasq);
        BigInteger bigY = ExactFractions.product(dasalar5, dasalar5, -2, th, th, tk, k).multiply(bigNasq);
        BigInteger bigConstant = ExactFractions.product(dasalar5, dasalar5, th, th, -k, k).multiply(bigNasq)
                .add(ExactFractions.product(tk, tk, nasalar5, nasalar5, h, h).multiply(bigDasq))
                .subtract(ExactFractions.product(th, th, tk, tk, nasalar5, nasalar5).multiply(bigNasq));
        BigInteger common = bigX2.gcd(bigY2).gcd(bigX).gcd(bigY).gcd(bigConstant);
        long x_sq_num = bigX2.divide(common).longValue(); //x^2 coefficient
        int dbh = dbsq*dhsq;
        long x_use0_num = bigX.divide(common).longValue(); //x coefficient
        long y_sq_num = bigY2.divide(common).longValue(); //y^2 coefficient
        long y_use0_num = bigY.divide(common).longValue(); //y coefficient
        long number0_num = bigConstant.divide(common).longValue(); //independent term

        //Find the greatest common divisor of all coefficients
        long common_denominator = 0;
        if(x_use0_num!=0 && y_use0_num!=0) {
            common_denominator = Math.abs(gcd(gcd(gcd(gcd(x_sq_num, y_sq_num), x_use0_num), y_use0_num), number0_num));
        }
        if(x_use0_num!=0 && y_use0_num==0) {
            common_denominator = Math.abs(gcd(gcd(gcd(x_sq_num, y_sq_num), x_use0_num), number0_num));
        }
        if(x_use0_num==0 && y_use0_num!=0) {
            common_denominator = Math.abs(gcd(gcd(gcd(x_sq_num, y_sq_num), y_use0_num), number0_num));
        }
        if(x_use0_num==0 && y_use0_num==0) {
            common_denominator = Math.abs(gcd(gcd(x_sq_num, y_sq_num), number0_num));
        }
        // Divide each coefficient by the common divisor
        //x^2
        x_sq_num = x_sq_num/common_denominator;
        //y^2
        y_sq_num = -y_sq_num/common_denominator;
        //x
        x_use0_num = x_use0_num/common_denominator;
        //y
        y_use0_num = -y_use0_num/common_denominator;
        //independent term
        number0_num = number0_num/common_denominator;
        //Define strings that are variables in the latex
        String cartesian_str[] = new String[6];

        //x^2
        if(x_sq_num==1){
            // A leading coefficient of 1 is written as plain "x^2".
            cartesian_str[0] = "";
        }
        if(x_sq_num!=1){
            cartesian_str[0] = ""+x_sq_num;
        }
        //+ or - in front of y^2
        if(y_sq_num>0){
            // Positive terms get an explicit "+" because they follow another term in the equation.
            // Negative values already print their own "-".
            cartesian_str[1] = "+"+y_sq_num;
        }
        if(y_sq_num<=0){
            cartesian_str[1] = ""+y_sq_num;
        }

        //+ or - in front of x
        if(x_use0_num>0){
            cartesian_str[3] = "+"+x_use0_num;
        }
        if(x_use0_num<=0){
            cartesian_str[3] = ""+x_use0_num;
        }
        //+ or - in front of y
        if(y_use0_num>0){
            cartesian_str[4] = "+"+y_use0_num;
        }
        if(y_use0_num<=0){
            cartesian_str[4] = ""+y_use0_num;
        }
        //+ or - in front of the independent term
        if(number0_num>0){
            cartesian_str[5] = "+"+number0_num;
        }
        if(number0_num<=0){
            cartesian_str[5] = ""+number0_num;
        }
        //General equation
        if(d3!=0 && d4!=0 ) {
            if(number0_num!=0){
                vista2.setText("$$"+cartesian_str[0]+"x^2"+cartesian_str[1]+"y^2"+cartesian_str[3]+"x"+cartesian_str[4]+"y"+cartesian_str[5]+"=0$$");
            }
            else{
                vista2.setText("$$"+cartesian_str[0]+"x^2"+cartesian_str[1]+"y^2"+cartesian_str[3]+"x"+cartesian_str[4]+"y=0$$");
            }
        }
        //General equation
        if(d3==0 && d4!=0 ){
            if(number0_num!=0){
                vista2.setText("$$"+cartesian_str[0]+"x^2"+cartesian_str[1]+"y^2"+cartesian_str[4]+"y"+cartesian_str[5]+"=0$$");
            }
            else{
                vista2.setText("$$"+cartesian_str[0]+"x^2"+cartesian_str[1]+"y^2"+cartesian_str[4]+"y=0$$");
            }
        }
        //General equation
        if(d3!=0 && d4==0 ){
            if(number0_num!=0){
                vista2.setText("$$"+cartesian_str[0]+"x^2"+cartesian_str[1]+"y^2"+cartesian_str[3]+"x"+cartesian_str[5]+"=0$$");
            }
            else{
                vista2.setText("$$"+cartesian_str[0]+"x^2"+cartesian_str[1]+"y^2"+cartesian_str[3]+"x=0$$");
            }
        }
        //General equation
        if(d3==0 && d4==0 ){
            if(number0_num!=0){
                vista2.setText("$$"+cartesian_str[0]+"x^2"+cartesian_str[1]+"y^2"+cartesian_str[5]+"=0$$");
            }
            else{
                vista2.setText("$$maaaaaal$$");
            }
        }

        /* Obtaining c */
        String funcionc = LatexFormatter.appendNumber(d10, new StringBuilder(""));
        //If d10 has many decimal places I show only the first three
        if(decimalPlaces(d10)>3) {
            funcionc = LatexFormatter.appendFormatted(d10, formatn, new StringBuilder(""));

        }

        // Eccentricity e is kept as the raw double text.
        String funcione = ""+d6;
        if(decimalPlaces(d6)>3) {
            LatexFormatter.formatNumber(d6, formatn, new StringBuilder(""));

        }
        if(LatexFormatter.minusFloor(d10, Math.abs(d10))==0){ //If d10 is a whole number I show the whole part
            funcionc= new StringBuilder("").append((int)Math.abs(d10)).toString();
        }

        // c comes from a·e, which equals √(a² + b²) for the e > 1 case.
        vista3.setText("$$c=\\sqrt{a^2+b^2}="+funcionc+"$$");

        //Obtaining the asymptotes
        double d27= d5/d9; // b/a
        double d30= d5*d3/d9; // bh/a
        double d31= d4-d30; // k-bh/a
        double d28= -d5;
        double d29= d28/d9; // -b/a
        double d32= d4+d30; // k+bh/a


        String funciond27 = LatexFormatter.appendNumber(d27, new StringBuilder(""));
        String funciond31 = LatexFormatter.appendNumber(d31, new StringBuilder(""));
        String funciond29 = LatexFormatter.appendNumber(d29, new StringBuilder(""));
        String funciond32 = LatexFormatter.appendNumber(d32, new StringBuilder(""));


        //If any of them has many decimal places we show only the first three
        if(decimalPlaces(d27)>3) {
            funciond27 = LatexFormatter.appendFormatted(d27, formatn, new StringBuilder(""));

        }

        if(decimalPlaces(d31)>3) {
            funciond31 = LatexFormatter.appendFormatted(d31, formatn, new StringBuilder(""));

        }

        if(decimalPlaces(d29)>3) {
            funciond29 = LatexFormatter.appendFormatted(d29, formatn, new StringBuilder(""));

        }

        if(decimalPlaces(d32)>3) {
            funciond32 = LatexFormatter.appendFormatted(d32, formatn, new StringBuilder(""));

        }

        // Add the signs
        if(0>d27){
            funciond27 = "-"+funciond27;
        }
        if(d31>0){
            funciond31 = "+"+funciond31;
        }
        if(0>d31){
            funciond31 = "-"+funciond31;
        }
        // A zero intercept is replaced by a blank so the line reads "y = mx".
        if(0==d31){
            funciond31 = " ";
        }
        if(0>d29){
            funciond29 = "-"+funciond29;
        }
        if(d32>0){
            funciond32 = "+"+funciond32;
        }
        if(0>d32){
            funciond32 = "-"+funciond32;
        }
        if(0==d32){
            funciond32 = " ";
        }


        vista4.setText(" $$\\small  l1: y="+funciond27+"x"+funciond31+" = \\frac{b}{a}x+(k-\\frac{bh}{a})$$ $$\\small l2: y="+funciond29+"x"+funciond32+" = -\\frac{b}{a}x+(k+\\frac{bh}{a})$$  ");
        //Obtaining the foci and vertices
        double d19= d3+d10; // h+c
        double d20= d3-d10; // h-c
        double d21= d3+d9; // h+a
        double d22= d3-d9; // h-a
        double d25= d4+d5; // k+b
        double d26= d4-d5; // k-b


        String funciong1 = LatexFormatter.appendNumber(d19, new StringBuilder(""));
        String funciong2 = LatexFormatter.appendNumber(d20, new StringBuilder(""));
        String funciong3 = LatexFormatter.appendNumber(d21, new StringBuilder(""));
        String funciong4 = LatexFormatter.appendNumber(d22, new StringBuilder(""));
        // Only the k part of this chain is kept for the display. The later lines overwrite it with
        // k alone, either rounded to three places or as a whole number.
        String funciong12 = LatexFormatter.appendNumber(d4, LatexFormatter.appendNumberThen(d3,
                LatexFormatter.appendNumberThen(d26, LatexFormatter.appendNumberThen(d25, new StringBuilder(""), ""), ""), ""));

        if(decimalPlaces(d19)>3) { // If there is more than three decimal places
            funciong1 = LatexFormatter.appendFormatted(d19, formatn, new StringBuilder(""));//we keep only the first three
        }
        if(decimalPlaces(d20)>3) {// If there is more than three decimal places
            funciong2 = LatexFormatter.appendFormatted(d20, formatn, new StringBuilder(""));//we keep only the first three
        }
        if(decimalPlaces(d21)>3) {// If there is more than three decimal places
            funciong3 = LatexFormatter.appendFormatted(d21, formatn, new StringBuilder(""));//we keep only the first three
        }
        if(decimalPlaces(d22)>3) {// If there is more than three decimal places
            funciong4 = LatexFormatter.appendFormatted(d22, formatn, new StringBuilder(""));//we keep only the first three
        }
        if(decimalPlaces(d25)>3) {
            LatexFormatter.appendFormatted(d25, formatn, new StringBuilder(""));
        }
        if(decimalPlaces(d26)>3) {
            LatexFormatter.appendFormatted(d26, formatn, new StringBuilder(""));
        }
        if(decimalPlaces(d3)>3) {
            LatexFormatter.formatNumber(d3, formatn, new StringBuilder(""));
        }
        if(decimalPlaces(d4)>3) {// If there is more than three decimal places
            funciong12 = LatexFormatter.appendFormatted(d4, formatn, new StringBuilder(""));//we keep only the first three
        }

        // The texts above hold |value|, so a negative value gets its "-" back here. The
        // integer checks below still replace whole values with their own signed text.
        if(0>d19){
            funciong1 = "-"+funciong1;
        }
        if(0>d20){
            funciong2 = "-"+funciong2;
        }
        if(0>d21){
            funciong3 = "-"+funciong3;
        }
        if(0>d22){
            funciong4 = "-"+funciong4;
        }
        if(0>d4){
            funciong12 = "-"+funciong12;
        }

        //If it is a whole number we leave only the whole part
        if(LatexFormatter.minusFloor(d19, Math.abs(d19))==0){
            if(d19>0){
                funciong1= new StringBuilder("").append((int)Math.abs(d19)).toString();
            }
            else{
                funciong1= new StringBuilder("-").append((int)Math.abs(d19)).toString();
            }
        }
        //If it is a whole number we leave only the whole part
        if(LatexFormatter.minusFloor(d20, Math.abs(d20))==0){
            if(d20>0){
                funciong2= new StringBuilder("").append((int)Math.abs(d20)).toString();
            }
            else{
                funciong2= new StringBuilder("-").append((int)Math.abs(d20)).toString();
            }
        }
        //If it is a whole number we leave only the whole part
        if(LatexFormatter.minusFloor(d21, Math.abs(d21))==0){
            if(d21>0){
                funciong3= new StringBuilder("").append((int)Math.abs(d21)).toString();
            }
            else{
                funciong3= new StringBuilder("-").append((int)Math.abs(d21)).toString();
            }
        }
        //If it is a whole number we leave only the whole part
        if(LatexFormatter.minusFloor(d22, Math.abs(d22))==0){
            if(d22>0){
                funciong4= new StringBuilder("").append((int)Math.abs(d22)).toString();
            }
            else{
                funciong4= new StringBuilder("-").append((int)Math.abs(d22)).toString();
            }
        }
        if(LatexFormatter.minusFloor(d25, Math.abs(d25))==0){
            (d25 > 0 ? new StringBuilder("") : new StringBuilder("-")).append((int)Math.abs(d25)).toString();
        }
        if(LatexFormatter.minusFloor(d26, Math.abs(d26))==0){
            (d26 > 0 ? new StringBuilder("") : new StringBuilder("-")).append((int)Math.abs(d26)).toString();
        }
        if(LatexFormatter.minusFloor(d3, Math.abs(d3))==0){
            if(d3>0){
                new StringBuilder("").append((int)Math.abs(d3)).toString();
            }
            else{
                new StringBuilder("").append((int)d3).toString();
            }
        }
        //If it is a whole number we leave only the whole part
        if(LatexFormatter.minusFloor(d4, Math.abs(d4))==0){
            if(d4>0){
                funciong12= new StringBuilder("").append((int)Math.abs(d4)).toString();
            }
            else{
                funciong12= new StringBuilder("").append((int)d4).toString();
            }
        }

        // Foci and vertices
        vista5.setText(" $$\\small F(h+c,k)=("+funciong1+","+funciong12+") , F'(h-c,k)=("+funciong2+","+funciong12+")$$ $$\\small V(h+a,k)=("+funciong3+","+funciong12+") , V'(h-a,k)=("+funciong4+","+funciong12+")$$  ");
        infoText.setText(new StringBuilder("The data are \nC(").append(array_shared[0]).append(";").append(array_shared[1]).append("), b=").
                append(array_shared[2]).append(" and , e=").append(array_shared[3]).toString());

        /* Hyperbola graphics */
        //Left branch
        double[] x_use0_data1 = new double[1000]; // how many points do I have
        double[] y_use0_data1 = new double[1000]; // how many points do I have
        double[] y_use0_data12 = new double[1000]; // how many points do I have

        x_use0_data1[0] = d3-d9*2.4; // first x point
        double render_length1x = Math.abs(d22-x_use0_data1[0]); // how much space on the x-axis I have for the lines

        double n6 = d28*d5; // -b^2
        double n7 = d5*d5; // b^2

        // Upper and lower halves share the same x points. The two y arrays hold the values on
        // either side of y = k.
        y_use0_data1[0] = LatexFormatter.upperBranch(x_use0_data1[0], d3, (x_use0_data1[0]-d3)*n7, d11, n6, d4);
        y_use0_data12[0] = LatexFormatter.lowerBranch(x_use0_data1[0], d3, (x_use0_data1[0]-d3)*n7, d11, n6, d4);

        for (int i=1; i<1000; i++){
            x_use0_data1[i] = LatexFormatter.advance(1000, render_length1x, 1000, x_use0_data1[i-1]); // x points
            y_use0_data1[i] = LatexFormatter.upperBranch(x_use0_data1[i], d3, (x_use0_data1[i]-d3)*n7, d11, n6, d4); // y points
            y_use0_data12[i] = LatexFormatter.lowerBranch(x_use0_data1[i], d3, (x_use0_data1[i]-d3)*n7, d11, n6, d4); // y points

        }

        //The last point joins both halves of the branch
        y_use0_data12[999]=y_use0_data1[999];

        //Right branch, starting at the vertex h+a
        double[] x_use0_data2 = new double[1000]; // how many points do I have
        double[] y_use0_data2 = new double[1000]; // how many points do I have
        double[] y_use0_data22 = new double[1000]; // how many points do I have

        // The right branch starts at the vertex h + a and reuses the left branch step length, so
        // both branches are mirror spans of 1.4a.
        x_use0_data2[0] = d21;
        y_use0_data22[0] = LatexFormatter.upperBranch(x_use0_data2[0], d3, (x_use0_data2[0]-d3)*n7, d11, n6, d4);
        y_use0_data2[0] = LatexFormatter.lowerBranch(x_use0_data2[0], d3, (x_use0_data2[0]-d3)*n7, d11, n6, d4);

        // In this loop y_use0_data22 takes the lower half and y_use0_data2 the upper half, as
        // the window below reads them. At the vertex, point 0, both halves are k, so the order there
        // does not matter.
        for (int i=1; i<1000; i++){
            x_use0_data2[i] = LatexFormatter.advance(1000, render_length1x, 1000, x_use0_data2[i-1]); // x points
            y_use0_data22[i] = LatexFormatter.lowerBranch(x_use0_data2[i], d3, (x_use0_data2[i]-d3)*n7, d11, n6, d4); // y points
            y_use0_data2[i] = LatexFormatter.upperBranch(x_use0_data2[i], d3, (x_use0_data2[i]-d3)*n7, d11, n6, d4); // y points

        }

        //The first point joins both halves of the branch
        y_use0_data22[0]=y_use0_data2[0];


        //Asymptotes
        double[] x_use0_data23 = new double[20]; // how many points do I have
        double[] y_use0_data23 = new double[20]; // how many points do I have
        double[] y_use0_data24 = new double[20]; // how many points do I have

        // The asymptote lines span from the left branch start to the right branch end, with 20
        // points each since they are straight.
        x_use0_data23[0] = x_use0_data1[0];
        double n8 = d27*d3; // slope times h
        // y = (b/a)x − (b/a)h + k, which matches l1 in the text. The second line uses the negated
        // slope.
        y_use0_data23[0] = x_use0_data23[0]*d27-n8+d4;
        double n9 = -d27;
        y_use0_data24[0] = x_use0_data23[0]*n9+n8+d4;
        for (int i=1; i<20; i++){
            x_use0_data23[i] = LatexFormatter.advance(20, x_use0_data2[999]-x_use0_data1[0], 20, x_use0_data23[i-1]); // x points
            y_use0_data23[i] = x_use0_data23[i]*d27-n8+d4;
            y_use0_data24[i] = x_use0_data23[i]*n9+n8+d4;
        }

        double render_length23ax;
        if(Math.abs(d3)>Math.abs(d4)){ //We want to create a range with more or less all the points that matter
            render_length23ax=Math.abs(d3);
        }

        if(Math.abs(d4)>Math.abs(d3)){
            render_length23ax=Math.abs(d4);
        }

        if(Math.abs(d3) == 0 ){
            render_length23ax=Math.abs(d4);
        }

        // The plot widths in x and y are used to size a roughly square viewport, taking the larger
        // extent as its side.
        double render_length2a = Math.abs(x_use0_data2[999]-x_use0_data1[0]); // (width x)
        double render_length2b = Math.abs(y_use0_data2[999]-y_use0_data22[999]); // (width y)
        double range=0;
        double minimumx=0;  // minimum on the x axis
        double maximumx=0;  // maximum of axis x
        double minimumy=0;  // minimum on the y axis
        double maximumy=0;  // maximum on the axis y

        //The graph starts to the right of the y axis
        if(x_use0_data1[0]>=0){

            double extentx = x_use0_data1[0]+render_length2a;

            if(y_use0_data22[999]>=0 ){
                double extenty = Math.abs(y_use0_data22[999])+render_length2b;
                if(extentx>=extenty){
                    range=extentx;
                }
                if(extenty>extentx) {
                    range=extenty;
                }
                minimumx=-1.0;
                maximumy=range+-1.0+1.0;
                maximumx=maximumy;
                minimumy=-1.0;
            }

            if(0>y_use0_data2[999])
            {
                double extenty = Math.abs(y_use0_data2[999])+render_length2b;
                if(extentx>=extenty){
                    range=extentx;
                }
                if(extenty>extentx) {
                    range=extenty;
                }
                maximumx=range+-1.0;
                minimumy=y_use0_data22[999]-1.0;
                maximumy=minimumy+range;
                minimumx=-1.0;
            }


            if(y_use0_data2[999]>0 && 0>y_use0_data22[999])
            {
                if(extentx>=render_length2b){
                    range=extentx;
                }
                if(render_length2b>extentx) {
                    range=render_length2b;
                }
                maximumx=-1.0+range;
                minimumy=y_use0_data22[999]-1.0;
                maximumy=minimumy+range;
                minimumx=-1.0;
            }

        }

        //The graph ends to the left of the y axis
        if(0>x_use0_data2[999])
        {

            double extentx = Math.abs(x_use0_data2[999])+render_length2a;
            if(y_use0_data22[999]>=0 ){
                double extenty = Math.abs(y_use0_data22[999])+render_length2b;
                if(extentx>=extenty){
                    range=extentx;
                }
                if(extenty>extentx) {
                    range=extenty;
                }
                maximumy=-1.0+range+1.0;
                minimumx=-(range+1.0+1.0);
                maximumx=1.0;
                minimumy=-1.0;
            }


            if(0>y_use0_data2[999])
            {
                double extenty = Math.abs(y_use0_data2[999])+render_length2b;
                if(extentx>=extenty){
                    range=extentx;
                }
                if(extenty>extentx) {
                    range=extenty;
                }
                minimumx=-(range+1.0+1.0);
                minimumy=y_use0_data22[999]-1.0;
                maximumx=1.0;
                maximumy=minimumy+range;
            }


            if(y_use0_data2[999]>0 && 0>y_use0_data22[999])
            {
                if(extentx>=render_length2b){
                    range=extentx;
                }
                if(render_length2b>extentx) {
                    range=render_length2b;
                }
                minimumx=-(1.0+range+1.0);
                minimumy=y_use0_data22[999]-1.0;
                maximumy=minimumy+range;
                maximumx=1.0;
            }
        }
        //The graph crosses the y axis
        if(x_use0_data2[999]>0 && 0>x_use0_data1[0])
        {

            if(y_use0_data22[999]>=0 ){
                double extenty = Math.abs(y_use0_data22[999])+render_length2b;
                if(render_length2a>=extenty){
                    range=render_length2a;
                }
                if(extenty>render_length2a) {
                    range=extenty;
                }
                minimumx=x_use0_data1[0]-1.0;
                maximumx=minimumx+render_length2a+1.0;
                maximumy=-1.0+range+1.0;
                minimumy=-1.0;
            }

            if(0>y_use0_data2[999])
            {
                double extenty = Math.abs(y_use0_data2[999])+render_length2b;
                if(render_length2a>=extenty){
                    range=render_length2a;
                }
                if(extenty>render_length2a) {
                    range=extenty;
                }
                minimumx=x_use0_data1[0]-1.0;
                minimumy=y_use0_data22[999]-1.0;
                maximumx=minimumx+render_length2a+1.0;
                maximumy=minimumy+range;
            }

            if(y_use0_data2[999]>0 && 0>y_use0_data22[999])
            {
                if(render_length2a>=render_length2b){
                    range=render_length2a;
                }
                if(render_length2b>render_length2a) {
                    range=render_length2b;
                }
                minimumx=x_use0_data1[0]-1.0;
                maximumx=render_length2a+minimumx+1.0;
                minimumy=y_use0_data22[999]-1.0;
                maximumy=minimumy+range;
            }
        }

        GraphView hyperbolarepresentation = (GraphView) findViewById(R.id.graph);
        // Each branch half is its own series, so the lines join points in x order without
        // connecting the upper and lower halves.
        BaseSeries series1 = new LineGraphSeries<>(new DataPoint[0]);

        for (int i = 0; i<1000; i++) {
            series1.appendData(new DataPoint(x_use0_data1[i],y_use0_data1[i]), true, 1000000); // 1000000 is the limit of points kept in the series
        }
        hyperbolarepresentation.addSeries(series1);


        // second half of the left branch
        BaseSeries series2 = new LineGraphSeries<>(new DataPoint[0]);

        for (int i = 0; i<1000; i++) {
            series2.appendData(new DataPoint(x_use0_data1[i],y_use0_data12[i]), true, 1000000);
        }
        hyperbolarepresentation.addSeries(series2);

        // right branch
        BaseSeries series3 = new LineGraphSeries<>(new DataPoint[0]);

        for (int i = 0; i<1000; i++) {
            series3.appendData(new DataPoint(x_use0_data2[i],y_use0_data2[i]), true, 1000000);
        }
        hyperbolarepresentation.addSeries(series3);


        // second half of the right branch
        BaseSeries series4 = new LineGraphSeries<>(new DataPoint[0]);

        for (int i = 0; i<1000; i++) {
            series4.appendData(new DataPoint(x_use0_data2[i],y_use0_data22[i]), true, 1000000);
        }
        hyperbolarepresentation.addSeries(series4);

        // first asymptote
        LineGraphSeries series5 = new LineGraphSeries<>(new DataPoint[0]);

        for (int i = 0; i<20; i++) {
            series5.appendData(new DataPoint(x_use0_data23[i],y_use0_data23[i]), true, 1000000);

        }

        hyperbolarepresentation.addSeries(series5);

        series5.setColor(Color.rgb(192, 192, 192));
        series5.setThickness(2);


        // second asymptote
        LineGraphSeries series6 = new LineGraphSeries<>(new DataPoint[0]);

        for (int i = 0; i<20; i++) {
            series6.appendData(new DataPoint(x_use0_data23[i],y_use0_data24[i]), true, 1000000);

        }
        hyperbolarepresentation.addSeries(series6);
        series6.setThickness(2);
        series6.setColor(Color.rgb(169, 169, 169));


        //Rectangle with sides 2a and 2b around the center
        LineGraphSeries series11 = new LineGraphSeries<>(new DataPoint[] {new DataPoint(d22,d26),
                new DataPoint(d21,d26)});
        hyperbolarepresentation.addSeries(series11);
        series11.setColor(Color.rgb(153, 153, 255));
        series11.setThickness(2);

        LineGraphSeries series12 = new LineGraphSeries<>(new DataPoint[] {new DataPoint(d22,d25),
                new DataPoint(d21,d25)});
        hyperbolarepresentation.addSeries(series12);
        series12.setColor(Color.rgb(153, 153, 255));
        series12.setThickness(2);

        LineGraphSeries series13 = new LineGraphSeries<>(new DataPoint[] {new DataPoint(d22,d26),
                new DataPoint(d22,d25)});
        hyperbolarepresentation.addSeries(series13);
        series13.setColor(Color.rgb(255, 153, 153));
        series13.setThickness(2);

        LineGraphSeries series14 = new LineGraphSeries<>(new DataPoint[] {new DataPoint(d21,d26),
                new DataPoint(d21,d25)});
        hyperbolarepresentation.addSeries(series14);
        series14.setColor(Color.rgb(255, 153, 153));
        series14.setThickness(2);

        //Center
        LineGraphSeries series9 = new LineGraphSeries<>(new DataPoint[] {new DataPoint(d3,d4),
                new DataPoint(d3,d4)});
        hyperbolarepresentation.addSeries(series9);

        //Origin
        LineGraphSeries series10 = new LineGraphSeries<>(new DataPoint[] {new DataPoint(0.0,0.0),
                new DataPoint(0.0,0.0)});
        hyperbolarepresentation.addSeries(series10);
        series10.setDrawDataPoints(true);
        series10.setDataPointsRadius(10.0F);

        //Focus F
        LineGraphSeries series7 = new LineGraphSeries<>(new DataPoint[] {new DataPoint(d19,d4),
                new DataPoint(d19,d4)});
        hyperbolarepresentation.addSeries(series7);
        series7.setDrawDataPoints(true);
        series7.setDataPointsRadius(10.0F);
        series7.setColor(Color.GREEN);

        //Focus F' and the viewport bounds
        LatexFormatter.withMaxX(LatexFormatter.withMinX(LatexFormatter.addPointSeries(hyperbolarepresentation,
                new LineGraphSeries<>(new DataPoint[] {new DataPoint(d20,d4), new DataPoint(d20,d4)}), true,
                10.0F, Color.GREEN), true, hyperbolarepresentation, minimumx), maximumx, hyperbolarepresentation, true).setMinY(minimumy);
        LatexFormatter.applyMaxY(hyperbolarepresentation, maximumy, series9, true);
        series9.setDataPointsRadius(20.0F);

    }

    /**
     * Reloads are posted with a random delay of 5000 to 6999 ms. This runs from onStart, onResume
     * and the listener callback onAdClosed(), so several reloads can be pending at once.
     */
    public final void scheduleAdReload() {
        Random random = new Random();
        if (interstitialAd.isLoaded()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdRequest adRequest = LatexFormatter.newRequest(interstitialAd);
                    interstitialAd.loadAd(adRequest);
                }
            }, random.nextInt(2000) + 5000);
        }
    }

}
