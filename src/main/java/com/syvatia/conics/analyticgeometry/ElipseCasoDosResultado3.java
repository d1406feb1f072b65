/*
 * Shows a worked solution for an ellipse with a vertical major axis, given its center (h,k),
 * semi-major axis a and eccentricity e. onCreate reads four strings from the "key" extra and turns
 * each into a numerator/denominator pair with parseFraction, then derives c=e·a and b=√(a²−c²). It
 * writes b, the standard equation, an integer general form, c and the foci, vertices and
 * co-vertices as LaTeX into MathViews. It then plots both halves of the curve with markers on a
 * GraphView whose bounds depend on the signs of h and k. An interstitial ad loads in onCreate, and
 * scheduleAd shows it after a delay, gated by adsActive, which onResume and onPause toggle.
 */
package com.syvatia.conics.analyticgeometry;

import android.content.Intent;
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

import io.github.kexanie.library.MathView;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.Random;

public class ElipseCasoDosResultado3 extends AppCompatActivity {
    public static final int ZERO=0;
    public InterstitialAd adInterstitial;
    /**
     * Built on the thread that creates the activity, so its delayed show runs on that thread;
     * onPause and scheduleAd clear every pending message on it.
     */
    private final Handler adHandler = new Handler();
    /**
     * True only between onResume and onPause; scheduleAd does nothing while it is false.
     */
    private boolean adsActive;
    public Button backButton;
    public TextView dataTextView;

    /**
     * Counts the characters after the '.' in Double's string form, so 2.5 gives 1, 0.125 gives 3
     * and a whole 3.0 still gives 1; callers detect whole numbers separately with floor tests.
     */
    public int countDecimalPlaces(Double valorFracc){
        String valorString = String.valueOf(valorFracc);
        int decimales = (valorString.length() - (1+valorString.indexOf('.')));
        return decimales;
    }


    /**
     * Returns {numerator, denominator}; a "p/q" string is split and parsed directly, while a
     * decimal is first rewritten as a reduced "p/q" and parsed again through the same branch.
     */
    public int[] parseFraction(String s){
        int[] aux = new int[2];
        String numString;
        String denString;
        if(s.contains("/")){
            String[] tokens = s.split("/");
            numString = tokens[0];
            denString = tokens[1];
            aux[0]=Integer.parseInt(numString);
            aux[1]=Integer.parseInt(denString);
        }
        else{
            // A decimal comma is accepted by turning it into the dot Double.parseDouble expects.
            if(s.contains(",")){
                s=s.replace(',','.');
            }
            double temp = Double.parseDouble(s);
            int temp2 = 1;
            // For a string without a '.', indexOf returns -1 and decimalPlaces is 0, so the
            // number is not scaled; e.g. "3" is read as 3 over 1, which
            // reduces to 3/1.
            int decimalPlaces = s.contains(".") ? s.length()-1 - s.indexOf('.') : 0;
            // Shifts the decimal point out one digit at a time: "0.75" has 2 places, so temp
            // becomes 75 over temp2 = 100.
            for(int i=0;i < decimalPlaces;i++){
                temp *= 10 ;
                temp2*=10;
            }
            // Rounding absorbs any binary error left by the repeated multiplications before the
            // int division.
            int temp3 = (int) Math.round(temp);
            // Reduces by the gcd, e.g. 75/100 becomes 3/4; a negative input can leave the sign on
            // the denominator, since "-1.5" gives gcd(-15,10) = -5 and so 3/-2, which still has
            // the value -1.5.
            int gcd = gcd(temp3,temp2);
            temp = temp3/gcd;
            temp2 = temp2/gcd;
            s=String.valueOf((int) temp)+'/'+String.valueOf(temp2);
            // The rebuilt string contains '/', so the recursion stops after one more call.
            return parseFraction(s);
        }
        return aux;
    }


    /**
     * Euclid's algorithm by recursion; gcd(x,0) is x, and with Java's % the result can come out
     * negative.
     */
    public int gcd(int x, int y){
        if(y == 0){
            return x;
        }
        else{
            return gcd(y,x%y);
        }
    }

    // The long coefficients' gcd calls reach ExactFractions.gcd through this overload.
    private long gcd(long x, long y){
        return ExactFractions.gcd(x, y);
    }

    /**
     * Shows the interstitial 5 to 7 seconds after a trigger and then loads the next one; it is
     * called from onStart, onResume and onAdLoaded; a newer trigger replaces a pending show, and
     * none is scheduled or kept while the screen is paused.
     */
    public final void scheduleAd(){
        Random rand = new Random();

        // Nothing is posted until an ad has finished loading; when one loads later, onAdLoaded
        // calls scheduleAd again.
        if (adsActive && adInterstitial.isLoaded()) {
            adHandler.removeCallbacksAndMessages(null);
            adHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdRequest adRequest;

                    adInterstitial.show();
                    adRequest = new AdRequest.Builder().build();
                    // The fresh load triggers onAdLoaded, which reschedules, so while the screen
                    // stays resumed each shown ad leads to another show after the next load and
                    // delay.
                    adInterstitial.loadAd(adRequest);
                }
            }, 5000 + rand.nextInt(2000));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag must be set before scheduleAd, which checks it.
        adsActive = true;
        scheduleAd();
    }

    @Override
    public void onPause() {
        // Clearing the flag and pending callbacks before the superclass call keeps a delayed show
        // from firing once the screen is paused.
        adsActive = false;
        adHandler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();

        scheduleAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.elipse_caso_dos_resultado3);
        getSupportActionBar().hide();

        AdRequest adRequest;

        // The listener ties ad loading to scheduleAd; failed loads and closes are ignored.
        adInterstitial = new InterstitialAd(this);
        adInterstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adRequest = new AdRequest.Builder().build();
        adInterstitial.loadAd(adRequest);
        adInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                scheduleAd();
            }

            @Override
            public void onAdClosed() {}

            @Override
            public void onAdFailedToLoad(int i) {}
        });

        backButton = findViewById(R.id.btnatras);
        // Starts MainActivity with a new Intent; this screen is not finished.
        backButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                Intent myIntent = new Intent(ElipseCasoDosResultado3.this,MainActivity.class);
                ElipseCasoDosResultado3.this.startActivity(myIntent);
            }
        });
        dataTextView=findViewById(R.id.textView0);
        TextView dataTextView2=findViewById(R.id.textView1);
        TextView dataTextView3=findViewById(R.id.textView2);
        TextView dataTextView4=findViewById(R.id.textView3);
        Bundle extras = getIntent().getExtras();
        // Expects at least four parseable strings, in the order h, k, a, e.
        String[] infoSetup=extras.getStringArray("key");
        int[] hFraction=parseFraction(infoSetup[0]);
        int[] kFraction=parseFraction(infoSetup[1]);
        int[] aFraction=parseFraction(infoSetup[2]);
        int[] eFraction=parseFraction(infoSetup[3]);
        int hNum=hFraction[0];
        int hDen=hFraction[1];
        int kNum=kFraction[0];
        int kDen=kFraction[1];
        int aNum=aFraction[0];
        int aDen=aFraction[1];
        int eNum=eFraction[0];
        int eDen=eFraction[1];
        // The decimal values feed the displayed text and the plot; the exact general form below
        // uses the integer pairs instead.
        double h=(double) hNum/hDen;
        double k=(double) kNum/kDen;
        double a=(double) aNum/aDen;
        double e=(double) eNum/eDen;
        double aSquared=(double) (aNum*aNum)/(aDen*aDen);
        // Since c = e·a, b = √(a²−c²) = a·√(1−e²); for a = 5 and e = 3/5 that is c = 3 and b = 4.
        double c=e*a;
        double a2=a*a;
        double b=Math.sqrt(a2-c*c);
        double bSquared=b*b;
        String m="";
        m+=(c);
        DecimalFormat decimalFor = new DecimalFormat("0.000");
        // c's label starts as Double's text, becomes three decimals if longer, and becomes a plain
        // integer if whole; the whole-number test runs last, so it wins.
        if(countDecimalPlaces(c)>3){
            m="";
            m +=decimalFor.format(c);
        }
        if(Math.abs(c)-Math.floor(Math.abs(c))==0){
            m="";
            m+=((int)Math.abs(c));
        }
        String s="";
        String t="";
        // The sign printed is the opposite of h's, so h = 2 reads "(x-2)"; for h = 0 the template
        // without the shift is chosen below.
        if(h>0){
            s="-";
        }else{
            s="+";
        }
        if(k>0){
            t="-";
        }else{
            t="+";
        }
        // n2 and q1 put |h| and |k| after that sign, so h=-0.5 shows as "+0.5".
        String n2=s+Math.abs(h);
        String q1=t+Math.abs(k);
        if(countDecimalPlaces(h)>3){
            n2=s+decimalFor.format(Math.abs(h));
        }
        if(countDecimalPlaces(k)>3){
            q1=t+decimalFor.format(Math.abs(k));
        }
        String q="";
        String n3="";
        q+=(a);
        n3+=(b);
        if(countDecimalPlaces(a)>3){
            q="";
            q +=decimalFor.format(a);
        }
        if(countDecimalPlaces(b)>3){
            n3="";
            n3 +=decimalFor.format(b);
        }
        if(countDecimalPlaces(a)==0){
            q="";
            q+=((int)Math.abs(a));
        }
        if(countDecimalPlaces(a)==0){
            q="";
            q+=((int)Math.abs(a));
        }
        String q5="";
        String n5="";
        q5+=(aSquared);
        n5+=(bSquared);
        if(countDecimalPlaces(aSquared)>3){
            q5="";
            q5 +=decimalFor.format(aSquared);
        }
        if(countDecimalPlaces(bSquared)>3){
            n5="";
            n5 +=decimalFor.format(bSquared);
        }
        // Whole-number checks come after the three-decimal formatting so that, for example, 16.0
        // prints as "16".
        if(Math.abs(h)-Math.floor(Math.abs(h))==0){
            n2=s+((int)Math.abs(h));
        }
        if(Math.abs(k)-Math.floor(Math.abs(k))==0){
            q1=t+((int)Math.abs(k));
        }
        if(aSquared-Math.floor(aSquared)==0){
            q5="";
            q5+=((int)Math.abs(aSquared));
        }
        if(bSquared-Math.floor(bSquared)==0){
            n5="";
            n5+=((int)Math.abs(bSquared));
        }
        MathView math0 = findViewById(R.id.tv0);
        MathView math1 = findViewById(R.id.tv1);
        MathView math2 = findViewById(R.id.tv2);
        MathView math3 = findViewById(R.id.tv3);
        MathView math4 = findViewById(R.id.tv4);
        math0.setText("$$ b="+n3+"$$");

        // One of four templates is chosen so a zero h or k gives a bare x² or y²; b² sits under x
        // and a² under y because the major axis is vertical.
        if(h!=0 && k!=0){
            math1.setText("$$\\frac{(x"+n2+")^2}{"+n5+"}+\\frac{(y"+q1+")^2}{"+q5+"}=1$$");
        }
        if(h!=0 && k==0){
            math1.setText("$$\\frac{(x"+n2+")^2}{"+n5+"}+\\frac{y^2}{"+q5+"}=1$$");
        }
        if(h==0 && k!=0){
            math1.setText("$$\\frac{x^2}{"+n5+"}+\\frac{(y"+q1+")^2}{"+q5+"}=1$$");
        }
        if(h==0 && k==0){
            math1.setText("$$\\frac{x^2}{"+n5+"}+\\frac{y^2}{"+q5+"}=1$$");
        }

        // Integer coefficients of the general form Ax^2+By^2+Cx+Dy+E=0
        // b^2 = a^2(1-e^2) and a^2 are exact fractions of the typed a and e.
        long bNumSquared=((long) aNum*aNum*(eDen*eDen-eNum*eNum));
        long bDenFactor=((long) aDen*aDen*eDen*eDen);
        int[] pAux={aNum*aNum, aDen*aDen};
        long aSquaredNum=(pAux[0]);
        long aSquaredDen=(pAux[1]);
        // The terms below are those of the horizontal ellipse; with the major axis vertical a^2 goes
        // with x^2 and b^2 with y^2, so the two fractions trade places.
        long swap=bNumSquared; bNumSquared=aSquaredNum; aSquaredNum=swap;
        swap=bDenFactor; bDenFactor=aSquaredDen; aSquaredDen=swap;
        // From here bNumSquared/bDenFactor is a² and aSquaredNum/aSquaredDen is b², and each
        // product is a term of a²(x−h)² + b²(y−k)² − a²b² = 0 multiplied by L =
        // a²den·b²den·hDen²·kDen².
        int hDenSquared=(hDen*hDen);
        int kDenSquared=(kDen*kDen);
        // Example h = 1, k = 2, a = 5, e = 3/5: a² = 25/1 and b² = 400/25, giving x² 625, y² 400,
        // x −1250, y −1600 and constant 1600 + 625 − 10000 = −7775.
        BigInteger bigX2=ExactFractions.product(aSquaredDen,hDenSquared,kDenSquared,bNumSquared);
        BigInteger bigY2=ExactFractions.product(bDenFactor,hDenSquared,kDenSquared,aSquaredNum);
        BigInteger bigX=ExactFractions.product(aSquaredDen,-2,hDen,kDenSquared,bNumSquared,hNum);
        BigInteger bigY=ExactFractions.product(bDenFactor,-2,hDenSquared,kDen,aSquaredNum,kNum);
        // Divisions by aSquaredDen and bDen are cleared by scaling every term, so the general form
        // keeps only integer coefficients; they are taken exactly and divided by their gcd before
        // they are kept as long.
        BigInteger bigConstant=ExactFractions.product(bDenFactor,hDenSquared,aSquaredNum,kNum,kNum)
                .add(ExactFractions.product(aSquaredDen,kDenSquared,bNumSquared,hNum,hNum))
                .subtract(ExactFractions.product(hDenSquared,kDenSquared,aSquaredNum,bNumSquared));
        // BigInteger's gcd is never negative; in the example it is 25, leaving 25, 16, −50, −64
        // and −311.
        BigInteger common=bigX2.gcd(bigY2).gcd(bigX).gcd(bigY).gcd(bigConstant);
        long xSquaredCoef=bigX2.divide(common).longValue();
        long ySquaredCoef=bigY2.divide(common).longValue();
        long xCoef=bigX.divide(common).longValue();
        long yCoef=bigY.divide(common).longValue();
        long constant=bigConstant.divide(common).longValue();
        long divisor;
        // Each branch leaves a zero x or y coefficient out of the gcd it takes.
        if(xCoef!=0 && yCoef!=0){
            divisor=Math.abs(gcd(gcd(gcd(gcd(xSquaredCoef,ySquaredCoef),xCoef),yCoef),constant));
        }else{
            divisor=1;
        }
        if(xCoef!=0 && yCoef==0){
            divisor=Math.abs(gcd(gcd(gcd(xSquaredCoef,ySquaredCoef),xCoef),constant));
        }
        if(xCoef==0 && yCoef!=0){
            divisor=Math.abs(gcd(gcd(gcd(xSquaredCoef,ySquaredCoef),yCoef),constant));
        }
        if(xCoef==0 && yCoef==0){
            divisor=Math.abs(gcd(gcd(xSquaredCoef,ySquaredCoef),constant));
        }
        long dl1=xSquaredCoef/divisor;
        long dl2=ySquaredCoef/divisor;
        long dl3=xCoef/divisor;
        long dl4=yCoef/divisor;
        long dl5=constant/divisor;
        // A leading coefficient of exactly 1 is omitted so "x^2" is shown instead of "1x^2".
        String coefX2="";
        if(dl1!=1){
            coefX2+=dl1;
        }
        String coefY2="";
        if(dl2!=1){
            coefY2+=dl2;
        }
        String coefX;
        // Positive values get an explicit "+" because Long's text already carries "-" for
        // negatives; the example prints 25x^2+16y^2-50x-64y-311=0.
        if(dl3>0){
            coefX="+"+dl3;
        }else{
            coefX=""+dl3;
        }
        String coefY;
        if(dl4>0){
            coefY="+"+dl4;
        }else{
            coefY=""+dl4;
        }
        String coefC;
        if(dl5>0){
            coefC="+"+dl5;
        }else{
            coefC=""+dl5;
        }
        // The x and y terms are dropped by testing h and k, and the constant term is dropped when
        // it is zero.
        if(h!=0 && k!=0){
            if(dl5!=0){
                math2.setText("$$"+coefX2+"x^2+"+coefY2+"y^2"+coefX+"x"+coefY+"y"+coefC+"=0$$");
            }else{
                math2.setText("$$"+coefX2+"x^2+"+coefY2+"y^2"+coefX+"x"+coefY+"y=0$$");
            }
        }
        if(h==0 && k!=0){
            if(dl5!=0){
                math2.setText("$$"+coefX2+"x^2+"+coefY2+"y^2"+coefY+"y"+coefC+"=0$$");
            }else{
                math2.setText("$$"+coefX2+"x^2+"+coefY2+"y^2"+coefY+"y=0$$");
            }
        }
        if(h!=0 && k==0){
            if(dl5!=0){
                math2.setText("$$"+coefX2+"x^2+"+coefY2+"y^2"+coefX+"x"+coefC+"=0$$");
            }else{
                math2.setText("$$"+coefX2+"x^2+"+coefY2+"y^2"+coefX+"x=0$$");
            }
        }
        if(h==0 && k==0){
            if(dl5!=0){
                math2.setText("$$"+coefX2+"x^2+"+coefY2+"y^2"+coefC+"=0$$");
            }else{
                math2.setText("$$maaaaaal$$");
            }
        }
        // The reused m still holds c's formatted label.
        math3.setText("$$c=\\sqrt{a^2-b^2}="+m+"$$");

        // Foci are (h, k±c), vertices (h, k±a) and co-vertices (h±b, k), matching the vertical
        // major axis.
        double kPlusC=k+c;
        double kMinusC=k-c;
        double kPlusA=k+a;
        double kMinusA=k-a;
        double hPlusB=h+b;
        double hMinusB=h-b;
        String m1=""+kPlusC;
        String m2=""+kMinusC;
        String m3=""+kPlusA;
        String m4=""+kMinusA;
        String m5=""+hPlusB;
        String m6=""+hMinusB;
        String m13=""+h;
        String m14=""+k;
        if(countDecimalPlaces(kPlusC)>3){
            m1=""+decimalFor.format(kPlusC);
        }
        if(countDecimalPlaces(kMinusC)>3){
            m2=""+decimalFor.format(kMinusC);
        }
        if(countDecimalPlaces(kPlusA)>3){
            m3=""+decimalFor.format(kPlusA);
        }
        if(countDecimalPlaces(kMinusA)>3){
            m4=""+decimalFor.format(kMinusA);
        }
        if(countDecimalPlaces(hPlusB)>3){
            m5=""+decimalFor.format(hPlusB);
        }
        if(countDecimalPlaces(hMinusB)>3){
            m6=""+decimalFor.format(hMinusB);
        }
        if(countDecimalPlaces(h)>3){
            m13=""+decimalFor.format(h);
        }
        if(countDecimalPlaces(k)>3){
            m14=""+decimalFor.format(k);
        }
        // Whole values are written as a sign plus the integer of the absolute value, replacing any
        // decimal text set above.
        if(Math.abs(kPlusC)-Math.floor(Math.abs(kPlusC))==0){
            m1=(kPlusC>0?"":"-")+((int)Math.abs(kPlusC));
        }
        if(Math.abs(kMinusC)-Math.floor(Math.abs(kMinusC))==0){
            m2=(kMinusC>0?"":"-")+((int)Math.abs(kMinusC));
        }
        if(Math.abs(kPlusA)-Math.floor(Math.abs(kPlusA))==0){
            m3=(kPlusA>0?"":"-")+((int)Math.abs(kPlusA));
        }
        if(Math.abs(kMinusA)-Math.floor(Math.abs(kMinusA))==0){
            m4=(kMinusA>0?"":"-")+((int)Math.abs(kMinusA));
        }
        if(Math.abs(hPlusB)-Math.floor(Math.abs(hPlusB))==0){
            m5=(hPlusB>0?"":"-")+((int)Math.abs(hPlusB));
        }
        if(Math.abs(hMinusB)-Math.floor(Math.abs(hMinusB))==0){
            m6=(hMinusB>0?"":"-")+((int)Math.abs(hMinusB));
        }
        if(Math.abs(h)-Math.floor(Math.abs(h))==0){
            if(h>0){
                m13=""+((int)Math.abs(h));
            }else{
                m13=""+((int)h);
            }
        }
        if(Math.abs(k)-Math.floor(Math.abs(k))==0){
            if(k>0){
                m14=""+((int)Math.abs(k));
            }else{
                m14=""+((int)k);
            }
        }

        // m is rebuilt to hold three display blocks: the foci, the vertices and the co-vertices.
        m="";
        m+=(" $$\\small F(h,k+c)=(");
        m+=(m13);
        m+=(",");
        m+=(m1);
        m+=(") , F'(h,k-c)=(");
        m+=(m13);
        m+=(",");
        m+=(m2);
        m+=(")$$ $$\\small A(h,k+a)=(");
        m+=(m13);
        m+=(",");
        m+=(m3);
        m+=(") , A'(h,k-a)=(");
        m+=(m13);
        m+=(",");
        m+=(m4);
        m+=(")$$  $$\\small B(h+b,k)=(");
        m+=(m5);
        m+=(",");
        m+=(m14);
        m+=(") , B'(h-b,k)=(");
        m+=(m6);
        m+=(",");
        m+=(m14);
        m+=(")$$ ");
        math4.setText(m);

        // Shows the inputs exactly as typed, not in their parsed form.
        dataTextView.setText("The data are \nC("+infoSetup[0]+";"+infoSetup[1]+"), a="+infoSetup[2]+" and , e="+infoSetup[3]);
        double[] x=new double[1000];
        double[] y=new double[1000];
        double[] y2=new double[1000];
        // Upper and lower halves of the vertical ellipse
        x[ZERO]=h-b;
        y[ZERO]=k+Math.sqrt(a2-(x[ZERO]-h)*((x[ZERO]-h)*a2)/bSquared);
        y2[ZERO]=k-Math.sqrt(a2-(x[ZERO]-h)*((x[ZERO]-h)*a2)/bSquared);
        // x moves from h−b in steps of 2b/1000, so with b = 4 the step is 0.008 and x[999] is h +
        // 0.998b, just short of h+b; each y is k ± a·√(1 − (x−h)²/b²).
        for(int n=1;n<1000;n++){
            double pointCount=1000;
            x[n]=x[n-1]+(b*2.0)/pointCount;
            y[n]=k+Math.sqrt(a2-(x[n]-h)*((x[n]-h)*a2)/bSquared);
            y2[n]=k-Math.sqrt(a2-(x[n]-h)*((x[n]-h)*a2)/bSquared);
        }
        // Ending the lower half on the upper half's last point joins the two curves on the right.
        y2[999]=y[999];

        // maxCoord is the larger of |h| and |k|.
        double maxCoord;
        if(Math.abs(h)>=Math.abs(k)){
            maxCoord=Math.abs(h);
        }else{
            maxCoord=0.0;
        }
        if(Math.abs(k)>Math.abs(h)){
            maxCoord=Math.abs(k);
        }
        if(Math.abs(h)==0.0 && Math.abs(k)==0.0){
            maxCoord=0.0;
        }
        double minX;
        double maxX;
        double minY;
        double maxY;
        // Bounds use a margin of 1.4a around a square range; for h = 1, k = 2, a = 5 the margin is
        // 7, maxCoord is 2, and x and y both span −7 to 9.
        if(h>0.0){
            double margin=a*1.4;
            minX=a*-1.4;
            maxX=maxCoord+margin;
            if(k>0.0){
                minY=minX;
                maxY=maxX;
            }else{
                // This placeholder is replaced by one of the two k tests that follow.
                maxY=0.0;
                minY=0.0;
            }
            if(0.0>k){
                minY=-maxCoord-margin;
                maxY=margin;
            }
            if(0.0==k){
                minY=maxCoord*-0.5-margin;
                maxY=maxCoord*0.5+margin;
            }
        }else{
            // Zero defaults give the bounds a definite assignment; the h<0 and h==0 blocks below
            // replace them.
            minX=0.0;
            maxX=0.0;
            maxY=0.0;
            minY=0.0;
        }
        // The mirror of the h>0 case: the range extends left by maxCoord plus the margin, and maxX
        // doubles as the margin.
        if(0.0>h){
            maxX=a*1.4;
            minX=-maxCoord-maxX;
            if(k>0.0){
                minY=a*-1.4;
                maxY=maxCoord+maxX;
            }
            if(0.0>k){
                minY=minX;
                maxY=maxX;
            }
            if(0.0==k){
                minY=maxCoord*-0.5-maxX;
                maxY=maxCoord*0.5+maxX;
            }
        }
        // With h = 0, x is symmetric about the axis, and y grows toward k's side.
        if(0.0==h){
            double margin=1.4*a;
            minX=-0.5*maxCoord-margin;
            maxX=0.5*maxCoord+margin;
            if(k>0.0){
                minY=a*-1.4;
                maxY=maxCoord+margin;
            }
            if(0.0>k){
                minY=-maxCoord-margin;
                maxY=margin;
            }
            if(0.0==k){
                minY=minX;
                maxY=maxX;
            }
        }

        GraphView grafica = findViewById(R.id.graph);
        BaseSeries<DataPoint> series = new LineGraphSeries<>(new DataPoint[] {

        });

        // appendData is given x values in rising order, and its limit of 1000000 points is far
        // above the 1000 added, so no points are dropped.
        for(int i=0;i<1000;i++) {
            series.appendData(new DataPoint(x[i],y[i]),true,1000000);
        }
        grafica.addSeries(series);

        BaseSeries<DataPoint> series2 = new LineGraphSeries<>(new DataPoint[] {

        });

        for(int i=0;i<1000;i++) {
            series2.appendData(new DataPoint(x[i],y2[i]),true,1000000);
        }
        grafica.addSeries(series2);
        // Two equal points draw a zero-length line, so only the data-point dot, enlarged at the
        // end, marks the center.
        LineGraphSeries<DataPoint> series1 = new LineGraphSeries<>(new DataPoint[] {new DataPoint(h,k), new DataPoint(h,k)});
        grafica.addSeries(series1);

        // A smaller dot marks the origin.
        LineGraphSeries<DataPoint> series4 = new LineGraphSeries<>(new DataPoint[] {new DataPoint(0,0), new DataPoint(0,0)});
        grafica.addSeries(series4);
        series4.setDrawDataPoints(true);
        series4.setDataPointsRadius(10);
        // The two foci use the same two-point trick and are set apart by color.
        LineGraphSeries<DataPoint> series7 = new LineGraphSeries<>(new DataPoint[] {new DataPoint(h,kPlusC), new DataPoint(h,kPlusC)});
        grafica.addSeries(series7);
        series7.setDrawDataPoints(true);
        series7.setDataPointsRadius(20);
        series7.setColor(0xff00ff00);
        LineGraphSeries<DataPoint> series8 = new LineGraphSeries<>(new DataPoint[] {new DataPoint(h,kMinusC), new DataPoint(h,kMinusC)});
        grafica.addSeries(series8);
        series8.setDrawDataPoints(true);
        series8.setDataPointsRadius(20);
        series8.setColor(0xff00ff00);
        // Manual bounds replace the library's automatic range with the window computed above.
        grafica.getViewport().setXAxisBoundsManual(true);
        grafica.getViewport().setMinX(minX);
        grafica.getViewport().setMaxX(maxX);
        grafica.getViewport().setYAxisBoundsManual(true);
        grafica.getViewport().setMinY(minY);
        grafica.getViewport().setMaxY(maxY);
        series1.setDrawDataPoints(true);
        series1.setDataPointsRadius(20);
    }
}
