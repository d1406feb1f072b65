/*
 * Shows the worked solution for an ellipse with a horizontal major axis, built from four strings
 * passed in the launching Intent and labelled C, b and c in the data text. onCreate turns each
 * string into a numerator/denominator pair with parseFraction and takes a = √(b² + c²). It then
 * writes LaTeX for a, the standard form, the general form Gx²+Hy²+Ix+Jy+K=0, the eccentricity and
 * the six notable points into MathView widgets through LatexFormatter helpers. Next it samples the
 * curve at 1000 x values and plots it on a GraphView with the center, the origin and both foci,
 * choosing the bounds from the signs of h and k. An interstitial ad held in a field is loaded in
 * onCreate and re-requested by loadAd from onStart, onResume and the ad-closed callback.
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

public class ElipseCasoUnoResultado4 extends AppCompatActivity {
    /**
     * Created in onCreate, which Android runs before onStart and onResume, so every loadAd call
     * finds it set; the listener and the delayed requests reuse this one instance.
     */
    public InterstitialAd interstitialAd;
    public static final int ZERO = 0;
    public TextView dataView;
    public Button backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elipse_caso_uno_resultado4);
        getSupportActionBar().hide();
        interstitialAd= new InterstitialAd(this);
        // LatexFormatter.buildRequest receives the ad and the ad unit id string, and the first
        // load starts here.
        AdRequest solicitud=LatexFormatter.buildRequest(interstitialAd,"ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(solicitud);
        // When callback onAdClosed() fires, loadAd() runs, which queues the next interstitial request.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                loadAd();
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
        backButton=(Button) findViewById(R.id.btnatras);
        // Starts MainActivity with a plain Intent, no flags and no call to finish, so this screen
        // stays on the back stack beneath it.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ElipseCasoUnoResultado4.this,MainActivity.class);
                ElipseCasoUnoResultado4.this.startActivity(intent);
            }
        });

        dataView=(TextView) findViewById(R.id.textView0);
        TextView text1=(TextView) findViewById(R.id.textView1);
        TextView text2=(TextView) findViewById(R.id.textView2);
        TextView text3=(TextView) findViewById(R.id.textView3);

        // The launching Intent must carry a String[] under "key" with at least four entries: C's
        // x, C's y, b and c. A missing extras Bundle or a shorter array throws here or in the
        // lines that follow.
        Bundle extras=getIntent().getExtras();
        String[] data = extras.getStringArray("key");

        int[] valorC=this.parseFraction(data[0]);
        int[] valorE=this.parseFraction(data[1]);
        int[] valorB=this.parseFraction(data[2]);
        int[] valorC2=this.parseFraction(data[3]);

        int nc,dc,ne,de,nb2,db,nc2,dc2;


        nc=valorC[0];
        dc=valorC[1];
        ne=valorE[0];
        de=valorE[1];

        nb2=valorB[0];
        db=valorB[1];

        nc2=valorC2[0];
        dc2=valorC2[1];


        // h, k, b and a are each made by LatexFormatter.dot from one numerator/denominator pair; a
        // comes from data[3], which the data text calls c, the distance from the center to a
        // focus.
        double h= LatexFormatter.dot(nc, dc, nc, dc);
        double k= LatexFormatter.dot(ne, de, ne, de);
        double b= LatexFormatter.dot(nb2, db, nb2, db);
        double a = LatexFormatter.dot(nc2, dc2, nc2, dc2);
        // b2/db2 keeps b² as a fraction for bcuadrado and for the exact general-form coefficients,
        // while cuadradoB is b² in double arithmetic, used for the plot.
        int b2=nb2*nb2;
        int db2=db*db;
        double bcuadrado=LatexFormatter.dot(b2, db2, b2, db2);
        double cuadradoB=b*b;
        // Semi-major axis from a² = b² + c², with the double a playing c. For b = c = 1, a2 = √2 ≈
        // 1.414, but cuadrado = a2·a2 is 2.0000000000000004 in doubles, so it fails the
        // whole-number test further down and is shown through the three-decimal format.
        double a2=Math.sqrt(a*a+cuadradoB);

        double cuadrado=a2*a2;
        StringBuilder salio = LatexFormatter.newBuilder("");
        salio.append(Math.abs(a));
        String salida = salio.toString();
        // Three fixed decimals; a value that decimalPlaces reports as having more than three is
        // rewritten through this format.
        DecimalFormat numberFormat = new DecimalFormat("0.000");
        if (this.decimalPlaces(a) > 3) {
            LatexFormatter.N(a, numberFormat, LatexFormatter.newBuilder(""));
        }

        // Eccentricity c/a. With c = 1 and a = √2 it is about 0.707, and its magnitude stays below
        // 1 whenever b is non-zero, since a2 then exceeds |c|.
        double e=a/a2;
        if (LatexFormatter.difference(a, Math.abs(a)) == 0) {
            salio = LatexFormatter.newBuilder("");
            salio.append((int) Math.abs(a));
            salida = salio.toString();
        }
        //expresiones
        StringBuilder prueba=LatexFormatter.newBuilder("");
        // The sign written inside (x−h) is the opposite of h's sign: h = 3 gets a "-" prefix and h
        // = −2 gets "+". The value after it is appended by formatValue.
        if(h>0){
            prueba=prueba.append("-");
        }
        else{
            prueba=prueba.append("+");
        }
        String expresionH= LatexFormatter.formatValue(h, prueba);

        StringBuilder prueba1=LatexFormatter.newBuilder("");
        if(k>0){
            prueba1=prueba1.append("-");
        }
        else{
            prueba1=prueba1.append("+");
        }
        String expresionK=LatexFormatter.formatValue(k, prueba1);

        StringBuilder prueba2=LatexFormatter.newBuilder("");
        // prueba2 and prueba3 repeat the same sign rule for the three-decimal text used when h or
        // k has more than three decimal places.
        if(h>0){
            prueba2=prueba2.append("-");
        }
        else{
            prueba2=prueba2.append("+");
        }


        if (this.decimalPlaces(h)>3) {
            expresionH=LatexFormatter.formatDecimal(h, numberFormat, prueba2);
        }

        StringBuilder prueba3=LatexFormatter.newBuilder("");
        if(k>0){
            prueba3=prueba3.append("-");
        }
        else{
            prueba3=prueba3.append("+");
        }


        if (this.decimalPlaces(k)>3) {

            expresionK=LatexFormatter.formatDecimal(k, numberFormat, prueba3);
        }


        //longa
        StringBuilder anchoLargo=LatexFormatter.newBuilder("");
        // expresionAnchM is the text of a2, the semi-major axis, for the "a=" formula in
        // mathView0.
        String expresionAnchM=LatexFormatter.formatValue(a2, anchoLargo);

        StringBuilder anchoLarg=LatexFormatter.newBuilder("");
        anchoLarg=anchoLarg.append(Math.abs(b));
        String anchoLarga=anchoLarg.toString();
        if (this.decimalPlaces(a2) > 3) {
            expresionAnchM= LatexFormatter.formatDecimal(a2, numberFormat, LatexFormatter.newBuilder(""));
        }

        if (this.decimalPlaces(b) > 3) {
            LatexFormatter.N(b, numberFormat, LatexFormatter.newBuilder(""));
        }

        // When decimalPlaces reports no decimals, a is shown as the integer (int)|a2|.
        if (this.decimalPlaces(a2) == 0) {
            anchoLarg = LatexFormatter.newBuilder("");
            anchoLarg.append((int) Math.abs(a2));
            expresionAnchM = anchoLarg.toString();
        }

        if (this.decimalPlaces(a2) == 0) {
            anchoLarg = LatexFormatter.newBuilder("");
            anchoLarg.append((int) Math.abs(a2));
            expresionAnchM = anchoLarg.toString();
        }

        StringBuilder ancho2=LatexFormatter.newBuilder("");
        StringBuilder ancho3=LatexFormatter.newBuilder("");
        // expresionBM and amp are the standard-form denominators a² and b².
        String expresionBM=LatexFormatter.formatValue(cuadrado, ancho2);
        String amp=LatexFormatter.formatValue(bcuadrado, ancho3);
       if (this.decimalPlaces(cuadrado)>3)
        {
            expresionBM=LatexFormatter.formatDecimal(cuadrado, numberFormat, LatexFormatter.newBuilder(""));
        }
        if(this.decimalPlaces(bcuadrado)>3)
        {
            amp=LatexFormatter.formatDecimal(bcuadrado, numberFormat, LatexFormatter.newBuilder(""));
        }


        // When LatexFormatter.difference(h, |h|) is 0, the h term is rebuilt from (int)|h| with
        // the same opposite-sign prefix, replacing whichever text was set earlier.
        if (LatexFormatter.difference(h, Math.abs(h)) == 0) {
            StringBuilder pru=LatexFormatter.newBuilder("");
            if(h>0){
                pru=pru.append("-");
            }
            else{
                pru=pru.append("+");
            }
            StringBuilder pruebaH= pru.append((int) Math.abs(h));
            expresionH=pruebaH.toString();
        }
        if (LatexFormatter.difference(k, Math.abs(k)) == 0) {
            StringBuilder pr2=LatexFormatter.newBuilder("");
            if(k>0){
                pr2=pr2.append("-");
            }
            else{
                pr2=pr2.append("+");
            }
            StringBuilder pruebaK= pr2.append((int) Math.abs(k));
            expresionK=pruebaK.toString();
        }

        // A value equal to its floor is written as an integer. This runs after the three-decimal
        // rewrite, so it takes priority.
        if(cuadrado-Math.floor(cuadrado)==0){
            StringBuilder aaa=LatexFormatter.newBuilder("");
            expresionBM=aaa.append((int) Math.abs(cuadrado)).toString();
        }
        if(bcuadrado-Math.floor(bcuadrado)==0)
        {
            StringBuilder bbb=LatexFormatter.newBuilder("");
            amp=bbb.append((int) Math.abs(bcuadrado)).toString();
        }

        MathView mathView0 = (MathView) findViewById(R.id.tv0);
        MathView mathView1 = (MathView) findViewById(R.id.tv1);
        MathView mathView2 = (MathView) findViewById(R.id.tv2);
        MathView mathView3 = (MathView) findViewById(R.id.tv3);
        MathView mathView4 = (MathView) findViewById(R.id.tv4);
        LatexFormatter.setFormula("$$ a=",expresionAnchM,"$$",mathView0);
        // Four mutually exclusive cases on h and k being zero choose the standard form. A zero
        // coordinate drops its shift, so h = 0, k = 2 gives x²/a² + (y−2)²/b² = 1 with the
        // denominators filled in.
        if(h!=(int)ZERO && k!=(int)ZERO)
        {
            mathView1.setText(LatexFormatter.finishFour(LatexFormatter.startBuilder("$$\\frac{(x",expresionH,")^2}{",expresionBM,"}+\\frac{(y"),expresionK,")^2}{",amp,"}=1$$"));
        }

        if(h!=(int)ZERO && k==(int)ZERO)
        {
            LatexFormatter.setFormulaBuilder(LatexFormatter.startBuilder("$$\\frac{(x",expresionH,")^2}{",expresionBM,"}+\\frac{y^2}{"),amp,"}=1$$",mathView1);
        }

        if(h==(int)ZERO && k!=(int)ZERO)
        {
            LatexFormatter.setFormulaBuilder(LatexFormatter.startBuilder("$$\\frac{x^2}{",expresionBM,"}+\\frac{(y",expresionK,")^2}{"),amp,"}=1$$",mathView1);
        }

        if(h==(int)ZERO && k==(int)ZERO)
        {
            mathView1.setText(LatexFormatter.concatFive("$$\\frac{x^2}{",expresionBM,"}+\\frac{y^2}{",amp,"}=1$$"));
        }
        //Simplificacion
        // c² as the fraction nue/due; a² = b² + c² is the long fraction aSquaredNum/aSquaredDen.
        int[] bandera={nc2*nc2, dc2*dc2};
        int nue=bandera[0];
        int due=bandera[1];
        // The sum is formed in long from int products. With b = 1 and c = 1, aSquaredNum = 1·1 +
        // 1·1 = 2 and aSquaredDen = 1.
        long aSquaredNum=(long) b2*due+(long) nue*db2, aSquaredDen=(long) db2*due;
        // Each coefficient of Gx²+Hy²+Ix+Jy+K=0 is a product of denominators, taken exactly and
        // divided by the gcd of all five before it is kept as a long.
        int lado1=dc*dc;
        int lado2=de*de;
        // Writing h = nc/dc, k = ne/de, b² = b2/db2 and a² = aSquaredNum/aSquaredDen, these five
        // products are the coefficients of b²(x−h)² + a²(y−k)² = a²b² after multiplying through by
        // db2·aSquaredDen·lado1·lado2.
        BigInteger bigG=ExactFractions.product(aSquaredDen,lado1,lado2,b2);
        long ladoB=(long) db2*lado1;
        BigInteger bigH=ExactFractions.product(ladoB,lado2,aSquaredNum);
        BigInteger bigI=ExactFractions.product(aSquaredDen, -2, dc, lado2, b2, nc);
        BigInteger bigJ=ExactFractions.product(db2, -2, lado1, de, aSquaredNum, ne);
        // Worked example: center (1, 2), b = 1, c = 1 gives G = 1, H = 2, I = −2, J = −8 and K = 8
        // + 1 − 2 = 7. That is x² + 2y² − 2x − 8y + 7 = 0, which is (x−1)²/2 + (y−2)² = 1
        // expanded.
        BigInteger bigK=ExactFractions.product(ladoB, aSquaredNum, ne, ne)
                .add(ExactFractions.product(aSquaredDen, lado2, b2, nc, nc))
                .subtract(ExactFractions.product(lado1, lado2, aSquaredNum, b2));
        // BigInteger.gcd is never negative, so dividing by it keeps each coefficient's sign. If
        // all five coefficients were zero the gcd would be 0 and divide would throw
        // ArithmeticException.
        BigInteger common=bigG.gcd(bigH).gcd(bigI).gcd(bigJ).gcd(bigK);
        long valorg=bigG.divide(common).longValue();
        long valorh=bigH.divide(common).longValue();
        long valori=bigI.divide(common).longValue();
        long valorj=bigJ.divide(common).longValue();
        long valork=bigK.divide(common).longValue();
        long bandera2=1;
        if(valori!=(int)ZERO && valorj!=(int)ZERO) {
            bandera2=Math.abs(this.gcd(this.gcd(this.gcd(this.gcd(valorg, valorh), valori), valorj), valork));
        }

        if(valori!=(int)ZERO && valorj==(int)ZERO ) {
            bandera2 = Math.abs(this.gcd(this.gcd(this.gcd(valorg, valorh), valori), valork));
        }

        if(valori==(int)ZERO && valorj!=(int)ZERO) {
            bandera2 = Math.abs(this.gcd(this.gcd(this.gcd(valorg, valorh), valorj), valork));
        }

        if(valori==(int)ZERO && valorj==(int)ZERO) {
            bandera2 = Math.abs(this.gcd(this.gcd(valorg, valorh), valork));
        }
        long valorggg=valorg/bandera2;
        long valororg=valorh/bandera2;
        long balorani=valori/bandera2;
        long balorahj=valorj/bandera2;
        long balorahk=valork/bandera2;
        String expresionGGG = "";
        // A coefficient of exactly 1 is left out, so G = 1 prints as x²; any other value,
        // including −1, is written out.
        if (valorggg != 1)
        {
            expresionGGG="" + valorggg;
        }
        String expresionH1 = "";
        if (valororg != 1)
        {
            expresionH1="" + valororg;
        }

        StringBuilder anchithj=LatexFormatter.newBuilder("");
        if(balorani>0){
            anchithj=anchithj.append("+");
        }
        else{
            anchithj=anchithj.append("");
        }
        String expresionBB=anchithj.append(balorani).toString();

        StringBuilder prueba13=LatexFormatter.newBuilder("");
        if(balorahj>0){
            prueba13=prueba13.append("+");
        }
        else{
            prueba13=prueba13.append("");
        }
        String expresionBB2=prueba13.append(balorahj).toString();
        // K is signed the same way and written only when non-zero, so K = 7 adds "+7" before "=0".
        String expresionk1="" + balorahk;
        if(balorahk>0)
        {
            expresionk1="+" + balorahk;
        }

        if(h!=(int)ZERO && k!=(int)ZERO)
        {
            if(balorahk!=(int)ZERO)
            {
                // For the center (1, 2) example the pieces, in order, are "$$", "", "x^2+", "2",
                // "y^2", "-2", "x", "-8", "y", "+7", "=0$$".
                StringBuilder construc=LatexFormatter.startBuilder("$$",expresionGGG,"x^2+",expresionH1,"y^2");
                LatexFormatter.appendFour(construc,expresionBB,"x", expresionBB2, "y");
                LatexFormatter.setFormulaBuilder(construc, expresionk1, "=0$$", mathView2);
            }
            else
            {
                mathView2.setText(LatexFormatter.finishFour(LatexFormatter.startBuilder("$$",expresionGGG,"x^2+",expresionH1,"y^2"), expresionBB,"x", expresionBB2, "y=0$$"));
            }

        }

        if(h==(int)ZERO && k!=(int)ZERO)
        {
            StringBuilder tantan=LatexFormatter.newBuilder("");
            LatexFormatter.appendFour(tantan,"$$",expresionGGG,"x^2+",expresionH1);
            if(balorahk!=(int)ZERO)
            {
                LatexFormatter.appendFour(tantan, "y^2", expresionBB2, "y", expresionk1);

                tantan.append("=0$$");
            }
            else
            {
                LatexFormatter.appendThree(tantan, "y^2", expresionBB2, "y=0$$");
            }
            mathView2.setText(tantan.toString());
        }

        if(h!=(int)ZERO && k==(int)ZERO)
        {
            StringBuilder tantan1=LatexFormatter.newBuilder("");
            LatexFormatter.appendFour(tantan1, "$$", expresionGGG, "x^2+", expresionH1);
            if(balorahk!=(int)ZERO)
            {
                LatexFormatter.appendFour(tantan1, "y^2", expresionBB, "x", expresionk1);

                tantan1.append("=0$$");
            }
            else
            {
                LatexFormatter.appendThree(tantan1, "y^2", expresionBB, "x=0$$");
            }
            mathView2.setText(tantan1.toString());
        }

        if(h==(int)ZERO && k==(int)ZERO)
        {
            if(balorahk!=(int)ZERO)
            {
                mathView2.setText(LatexFormatter.finishTwo(LatexFormatter.startBuilder("$$",expresionGGG,"x^2+",expresionH1,"y^2"), expresionk1, "=0$$"));
            }
            else
            {
                mathView2.setText("$$maaaaaal$$");
            }

        }

        // Double.toString gives the full binary value. With c = 1 and a = √2 it has far more than
        // three decimals, so it is replaced by the "0.000" form.
        String ecuacion=Double.toString(e);

        if (this.decimalPlaces(e)>3) {
            StringBuilder eeee=LatexFormatter.newBuilder("");
            ecuacion = LatexFormatter.formatDecimal(e, numberFormat, eeee);
        }
        mathView3.setText("$$ e="+ecuacion+"$$");

        // The foci are at h ± c and the vertices at h ± a, both on y = k; the co-vertices are at k
        // ± b on x = h. For the center (1, 2) example these are (2, 2), (0, 2), (1 ± 1.414, 2),
        // (1, 3) and (1, 1).
        double FPCx=h+a;

        double FPCx1=h-a;
        double APCx=h+a2;
        double APCx1=h-a2;
        double BPCy=k+b;
        double BPCy1=k-b;

        String APC=LatexFormatter.formatValue(FPCx, LatexFormatter.newBuilder(""));
        String APC1=LatexFormatter.formatValue(FPCx1, LatexFormatter.newBuilder(""));
        String APC2=LatexFormatter.formatValue(APCx,LatexFormatter.newBuilder(""));
        String APC3=LatexFormatter.formatValue(APCx1,LatexFormatter.newBuilder(""));
        String BPCy2=LatexFormatter.formatValue(BPCy,LatexFormatter.newBuilder(""));
        String BPCy3=LatexFormatter.formatValue(BPCy1,LatexFormatter.newBuilder(""));

        StringBuilder pruebaHH= LatexFormatter.newBuilder("");
        // expresion and expresionK1 are the bare coordinates used inside the point pairs, unlike
        // expresionH and expresionK, which carry the flipped sign for (x−h) and (y−k).
        String expresion=LatexFormatter.formatValue(h,pruebaHH);

        StringBuilder pruebaKK= LatexFormatter.newBuilder("");
        String expresionK1=LatexFormatter.formatValue(k,pruebaKK);

        if(this.decimalPlaces(FPCx)>3){
            APC=LatexFormatter.formatDecimal(FPCx,numberFormat,LatexFormatter.newBuilder(""));
        }

        if(this.decimalPlaces(FPCx1)>3){
            APC1=LatexFormatter.formatDecimal(FPCx1,numberFormat,LatexFormatter.newBuilder(""));
        }
        if(this.decimalPlaces(APCx)>3){
            APC2=LatexFormatter.formatDecimal(APCx,numberFormat,LatexFormatter.newBuilder(""));
        }

        if(this.decimalPlaces(APCx1)>3){
            APC3=LatexFormatter.formatDecimal(APCx1,numberFormat,LatexFormatter.newBuilder(""));
        }

        if(this.decimalPlaces(BPCy)>3){
            BPCy2=LatexFormatter.formatDecimal(BPCy,numberFormat,LatexFormatter.newBuilder(""));
        }

        if(this.decimalPlaces(BPCy1)>3){
            BPCy3=LatexFormatter.formatDecimal(BPCy1,numberFormat,LatexFormatter.newBuilder(""));
        }
        if(this.decimalPlaces(h)>3){
            expresion=LatexFormatter.formatDecimal(h,numberFormat,LatexFormatter.newBuilder(""));
        }
        if(this.decimalPlaces(k)>3){
            expresionK1=LatexFormatter.formatDecimal(k,numberFormat,LatexFormatter.newBuilder(""));
        }


        // q and r write the absolute value, so a negative coordinate gets its "-" back here.
        if (FPCx < 0) APC = "-" + APC;
        if (FPCx1 < 0) APC1 = "-" + APC1;
        if (APCx < 0) APC2 = "-" + APC2;
        if (APCx1 < 0) APC3 = "-" + APC3;
        if (BPCy < 0) BPCy2 = "-" + BPCy2;
        if (BPCy1 < 0) BPCy3 = "-" + BPCy3;
        if (h < 0) expresion = "-" + expresion;
        if (k < 0) expresionK1 = "-" + expresionK1;
        // When difference reports 0, each coordinate is redone as an integer: a positive value
        // bare, any other with "-" before its absolute value.
        if (LatexFormatter.difference(FPCx, Math.abs(FPCx)) == 0) {


            if(FPCx>0){
                APC=LatexFormatter.newBuilder("").append((int) Math.abs(FPCx)).toString();
            }
            else{
                APC=LatexFormatter.newBuilder("-").append((int) Math.abs(FPCx)).toString();
            }
        }
        if (LatexFormatter.difference(FPCx1, Math.abs(FPCx1)) == 0) {


            if(FPCx1>0){
                APC1=LatexFormatter.newBuilder("").append((int) Math.abs(FPCx1)).toString();
            }
            else{
                APC1=LatexFormatter.newBuilder("-").append((int) Math.abs(FPCx1)).toString();
            }
        }
        if (LatexFormatter.difference(APCx, Math.abs(APCx)) == 0) {


            if(APCx>0){
                APC2=LatexFormatter.newBuilder("").append((int) Math.abs(APCx)).toString();
            }
            else{
                APC2=LatexFormatter.newBuilder("-").append((int) Math.abs(APCx)).toString();
            }
        }

        if (LatexFormatter.difference(APCx1, Math.abs(APCx1)) == 0) {


            if(APCx1>0){
                APC3=LatexFormatter.newBuilder("").append((int) Math.abs(APCx1)).toString();
            }
            else{
                APC3=LatexFormatter.newBuilder("-").append((int) Math.abs(APCx1)).toString();
            }

        }

        if (LatexFormatter.difference(BPCy, Math.abs(BPCy)) == 0) {
            if(BPCy>0){
                BPCy2=LatexFormatter.newBuilder("").append((int) Math.abs(BPCy)).toString();
            }
            else{
                BPCy2=LatexFormatter.newBuilder("-").append((int) Math.abs(BPCy)).toString();
            }
        }

        if (LatexFormatter.difference(BPCy1, Math.abs(BPCy1)) == 0) {
            if(BPCy1>0){
                BPCy3=LatexFormatter.newBuilder("").append((int) Math.abs(BPCy1)).toString();
            }
            else{
                BPCy3=LatexFormatter.newBuilder("-").append((int) Math.abs(BPCy1)).toString();
            }
        }

        // For h and k, the non-positive case casts the signed value itself, so −3 gives "-3" with
        // no added prefix.
        if (LatexFormatter.difference(h, Math.abs(h)) == 0) {
            if(h>0){
                expresion=LatexFormatter.newBuilder("").append((int) Math.abs(h)).toString();
            }
            else{
                expresion=LatexFormatter.newBuilder("").append((int) h).toString();
            }
        }

        if (LatexFormatter.difference(k, Math.abs(k)) == 0) {
            if(k>0){
                expresionK1=LatexFormatter.newBuilder("").append((int) Math.abs(k)).toString();
            }
            else{
                expresionK1=LatexFormatter.newBuilder("").append((int) k).toString();
            }
        }

        // The six points are laid out as F, F′, then A, A′, then B, B′, each pair in its own
        // display formula. k is reused as the y of the first four and h as the x of the B points.
        StringBuilder fociFoci= LatexFormatter.startBuilder(" $$\\small F(h+c,k)=(", APC, ",", expresionK1, ") , F'(h-c,k)=(");
        LatexFormatter.appendFour(fociFoci, APC1, ",",expresionK1, ")$$ $$\\small A(h+a,k)=(");
        LatexFormatter.appendFour(fociFoci, APC2, ",", expresionK1, ") , A'(h-a,k)=(");
        LatexFormatter.appendFour(fociFoci,APC3, ",",expresionK1, ")$$  $$\\small B(h,k+b)=(");
        LatexFormatter.appendFour(fociFoci, expresion, ",", BPCy2, ") , B'(h,k-b)=(");
        mathView4.setText(LatexFormatter.finishFour(fociFoci, expresion, ",",BPCy3, ")$$ "));
        //----------------------------------Vista Grafica-------------------------------------------
        TextView dataView = this.dataView;
        // The raw input strings, not the parsed fractions, are echoed, so "0,75" appears as typed.
        LatexFormatter.setDataText(LatexFormatter.newBuilder("The data are \nC(").append(data[0]).append(";").append(data[1]).append("), b=").append(data[2]).append(" and , c="), data[3], dataView);
        // x holds 1000 sample abscissas starting at the left vertex h − a. For each x, darew and
        // garew hold LatexFormatter.branchPositive and branchNegative of x, h, (x−h)·b², a², b²
        // and k.
        double[] x=new double[1000];
        double[] darew=new double[1000];
        double[] garew=new double[1000];
        x[0]=APCx1;
        darew[0]=LatexFormatter.branchPositive(x[0],h,(x[0]-h)*cuadradoB,cuadrado,cuadradoB,k);
        garew[0]=LatexFormatter.branchNegative(x[0],h,(x[0]-h)*cuadradoB,cuadrado,cuadradoB,k);
        for(int c=1;c<1000;c++){
            // Each x comes from LatexFormatter.nextX, given the span 2a, the count 1000 and the
            // previous x. GraphView's appendData rejects an x smaller than the last one appended,
            // so these must not step backward.
            x[c]= LatexFormatter.nextX(1000,a2*2,1000,x[c-1]);
            darew[c]=LatexFormatter.branchPositive(x[c],h,(x[c]-h)*cuadradoB,cuadrado,cuadradoB,k);
            garew[c]=LatexFormatter.branchNegative(x[c],h,(x[c]-h)*cuadradoB,cuadrado,cuadradoB,k);
        }
        // The last sample of both series is set to the same point, so the two curves end at one
        // shared point.
        garew[999]=darew[999];

        double maxXYFP = 0;

        // Limites de la vista: xFP/xFPD en x, yFP/yFPD en y
        double xFP=0;
        double yFP=0;
        double xFPD=0;
        double yFPD=0;

        // maxXYFP is the larger of |h| and |k|.
        if (Math.abs(h) >= Math.abs(k)) {
            maxXYFP = Math.abs(h);
        }
        if (Math.abs(k) > Math.abs(h)) {
            maxXYFP = Math.abs(k);
        }
        if(Math.abs(h)==0&&Math.abs(k)==0){
            maxXYFP=0;
        }

        // Example with h = 1, k = 2, a ≈ 1.414: maxXYFP = 2, so x and y both run from about −1.98
        // to 3.98. A 1.4·a margin lies on each side, and the far side also adds the larger
        // coordinate.
        if(h>0)
        {
            xFP = (a2 * (-1.4));
            xFPD = (maxXYFP + a2 * 1.4);
            if(k>0)
            {

                yFP = xFP;
                yFPD = xFPD;
            }

            if(0>k)
            {
                yFP = (-maxXYFP - a2 * 1.4);
                yFPD = (a2 * 1.4);
            }

            // With k = 0 the y range is centered on zero, reaching half of maxXYFP plus the margin
            // each way.
            if(0==k)
            {
                yFP =  (maxXYFP*(-0.5)-a2*1.4);
                yFPD = (maxXYFP*0.5+a2*1.4);
            }
        }


        // Negative h mirrors the case above, with the extra maxXYFP on the low side.
        if(0>h)
        {
            xFP = (-maxXYFP-a2*1.4);
            xFPD = (a2*1.4);
            if(k>0)
            {

                yFP = (a2*(-1.4));
                yFPD = (maxXYFP+a2*1.4);
            }

            if(0>k)
            {
                yFP = xFP;
                yFPD = xFPD;
            }

            if(0==k)
            {
                yFP = (maxXYFP*(-0.5)-a2*1.4);
                yFPD = (maxXYFP*0.5+a2*1.4);
            }
        }


        // h = 0 centers the x range the same way k = 0 centers the y range.
        if(0==h)
        {
            xFP = (maxXYFP*(-0.5)-a2*1.4);
            xFPD = (maxXYFP*0.5+a2*1.4);
            if(k>0) {

                yFP = (a2 * (-1.4));
                yFPD = (maxXYFP + a2 * 1.4);
            }

            if(0>k) {
                yFP = (-maxXYFP - a2 * 1.4);
                yFPD = (a2 * 1.4);
            }

            if(0==k) {
                yFP = xFP;
                yFPD = xFPD;
            }
        }


        GraphView graph = (GraphView) findViewById(R.id.graph);

        // The third argument to appendData() caps the points kept. A cap of 1000000 keeps all 1000 samples.
        BaseSeries sargam= new LineGraphSeries<>(new DataPoint[0]);
        for (int i=0; i<1000; i++)
        {
            sargam.appendData(new DataPoint(x[i],darew[i]), true, 1000000);
        }

        graph.addSeries(sargam);
        BaseSeries sargam1=new LineGraphSeries<>(new DataPoint[0]);
        for (int i=0; i<1000; i++)
        {
            sargam1.appendData(new DataPoint(x[i],garew[i]),true, 1000000);
        }

        graph.addSeries(sargam1);

        // Two equal points mark the center (h, k) as a single spot. Its radius of 20 is set at the
        // end, after applyMaxY.
        LineGraphSeries series_puntoI= new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(h,k),
                new DataPoint(h,k)
        });

        graph.addSeries(series_puntoI);

        // The origin, drawn as a dot of radius 10.
        LineGraphSeries series_puntoI2= new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(0,0),
                new DataPoint(0,0)
        });

        graph.addSeries(series_puntoI2);
        series_puntoI2.setDrawDataPoints(true);
        series_puntoI2.setDataPointsRadius(10);

        // Focus F(h + c, k), drawn in green with radius 20.
        LineGraphSeries series_puntoM= new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(FPCx,k),
                new DataPoint(FPCx,k)
        });
        graph.addSeries(series_puntoM);
        series_puntoM.setDrawDataPoints(true);
        series_puntoM.setDataPointsRadius(20);
        series_puntoM.setColor(Color.GREEN);

        // Adds focus F′(h − c, k) through addStyledSeries with the same true, 20, GREEN arguments
        // used for F, then passes xFP to applyMinX and xFPD to applyMaxX. setMinY(yFP) is called
        // on what applyMaxX returns, and applyMaxY takes yFPD on the next line.
        LatexFormatter.applyMaxX(LatexFormatter.applyMinX(LatexFormatter.addStyledSeries(graph, new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(FPCx1,k),
                new DataPoint(FPCx1,k)
        }), true, 20, Color.GREEN), true, graph, xFP), xFPD, graph, true).setMinY(yFP);
        LatexFormatter.applyMaxY(graph, yFPD, series_puntoI, true);
        series_puntoI.setDataPointsRadius(20);
    }


    /**
     * Input with "/" is split and returned unreduced, so "2/4" gives {2, 4}. Otherwise it is read
     * as a decimal, with a comma taken as the point, scaled by 10 per fractional digit, rounded,
     * reduced by gcd and fed back in as "num/den". For example, "0.75" becomes 75/100, then {3, 4}
     * after dividing by 25, and "1,5" gives {3, 2}.
     */
    public int[] parseFraction(String A) {
        int[] s = new int[2];
        if (A.contains("/")) {
            String[] partes = A.split("/");
            s[0] = Integer.parseInt(partes[0]);
            s[1] = Integer.parseInt(partes[1]);
        } else {
            if (A.contains(",")) {
                String s1 = A;
                A = s1.replace(',', '.');
            }

            double valor = Double.parseDouble(A);
            // This counts the digits after '.'. With no '.', indexOf is −1, so "12" gives 0 and
            // is read as 12/1.
            int deno = A.contains(".") ? A.length() - 1 - A.indexOf('.') : 0;
            int c = 1;
            for (int b = 0; b < deno; ++b) {
                // The double is scaled alongside c, and Math.round below absorbs binary rounding
                // error from the repeated multiplication.
                valor = valor * 10;
                c *= 10;
            }

            int num = (int)Math.round(valor);
            int gcd = this.gcd(num, c);
            // gcd follows Java's % sign rules, so "-0.5" gives num −5, c 10 and gcd −5, hence
            // "1/-2", which returns {1, -2} with the sign on the denominator.
            s=this.parseFraction(Integer.toString(num / gcd) + "/" + Integer.toString((int)(c / gcd)));
        }

        return s;
    }

    /**
     * Together with onStart, each return to this screen calls loadAd.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        loadAd();
    }
    @Override
    public void onStart()
    {
        super.onStart();
        loadAd();
    }
    /**
     * Measures the Double.toString text as LatexFormatter.lengthPlus(text, −1) minus the index of
     * '.'. Callers treat a result above 3 as needing the "0.000" format and a result of 0 as a
     * whole number.
     */
    public int decimalPlaces(Double a) {
        String valorabsoluto = String.valueOf(a);
        int enteros = LatexFormatter.lengthPlus(valorabsoluto, -1) - valorabsoluto.indexOf('.');
        return enteros;
    }

    /**
     * Euclid's algorithm by recursion, for example gcd(75, 100) → gcd(100, 75) → gcd(75, 25) →
     * gcd(25, 0) = 25. The result takes the sign of the last non-zero remainder, so it can be
     * negative.
     */
    public int gcd(int p, int q) {
        if (q==0)
            return p;
        return gcd(q, p % q);
    }

    // The long coefficients' gcd calls reach ExactFractions.gcd through this overload.
    private long gcd(long p, long q) {
        return ExactFractions.gcd(p, q);
    }

    /**
     * new Handler() binds to the calling thread's Looper, and the lifecycle callers run on the
     * main thread, so the delayed request is posted there. Each call makes a fresh Random for the
     * delay.
     */
    public final void loadAd(){
        Random generator = new Random();
        // The request is queued only when interstitialAd.isLoaded() is true, after a random delay of 5000
        // to 6999 ms.
        if(interstitialAd.isLoaded()){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdRequest solicitud=LatexFormatter.createRequest(interstitialAd);
                    interstitialAd.loadAd(solicitud);
                }
            }, generator.nextInt(2000)+5000);
        }
    }
}
