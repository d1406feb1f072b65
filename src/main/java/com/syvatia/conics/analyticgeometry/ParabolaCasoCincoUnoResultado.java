/*
 * Finds the parabola with a vertical axis through three points entered on the previous screen. It
 * reads six coordinate strings from the launching intent and solves x² + Dx + Ey + F = 0 for D, E
 * and F by Cramer's rule, using the recursive determinant. From these it derives the vertex, |p|,
 * the latus rectum, the focus and the directrix. The results are shown as LaTeX in MathViews, in
 * standard form and in integer general form; for the general form, parseFraction and gcd turn the
 * decimals back into fractions. A GraphView plots the sampled curve, the latus rectum, the
 * directrix, the key points and the three inputs, while an interstitial ad is loaded in onCreate
 * and reloaded after a random delay by showInterstitial.
 */
package com.syvatia.conics.analyticgeometry;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jjoe64.graphview.GraphView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.syvatia.conics.util.ExactFractions;
import com.syvatia.conics.util.LatexFormatter;

import io.github.kexanie.library.MathView;

import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.Random;
import com.google.android.gms.ads.AdListener;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

public class ParabolaCasoCincoUnoResultado extends AppCompatActivity
{
    public Button btnBack;
    public TextView resultText;
    /**
     * Created in onCreate, which runs before onStart and onResume call showInterstitial, so it is
     * already set when they use it.
     */
    public InterstitialAd interstitialAd;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parabola_caso_cinco_uno_resultado);
        getSupportActionBar().hide();
        interstitialAd = new InterstitialAd(this);
        AdRequest adRequest = LatexFormatter.prepareAdRequest(interstitialAd, "ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(adRequest);
        // Closing an ad goes through showInterstitial, which schedules another load only if
        // isLoaded() reports true.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int i) {
            }
            @Override
            public void onAdClosed() {
                showInterstitial();
            }


        });
        btnBack = (Button) findViewById(R.id.btnatras);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the input screen with a fresh intent; none of the current points are
                // passed back.
                Intent intent = new Intent(ParabolaCasoCincoUnoResultado.this, ParabolaCasoCincoUno.class);
                startActivity(intent);
            }
        });
        resultText = (TextView) findViewById(R.id.textView0);
        final TextView textView1 = (TextView) findViewById(R.id.textView1);
        final TextView textView2 = (TextView) findViewById(R.id.textView2);
        final TextView textView3 = (TextView) findViewById(R.id.textView3);
        final TextView textView4 = (TextView) findViewById(R.id.textView4);
        final TextView textView5 = (TextView) findViewById(R.id.textView5);
        final TextView textView6 = (TextView) findViewById(R.id.textView6);
        Bundle extras = getIntent().getExtras();
        // The array must hold at least six strings: x, then y, for each of the three points, each
        // "p/q" or a decimal with '.' or ','. A missing bundle or a shorter array throws here or
        // below.
        String[] data = extras.getStringArray("key");

        int[] x1y1 = parseFraction(data[0]);
        int[] x2y2 = parseFraction(data[1]);
        int[] x3y3 = parseFraction(data[2]);
        int[] x4y4 = parseFraction(data[3]);
        int[] x5y5 = parseFraction(data[4]);
        int[] x6y6 = parseFraction(data[5]);
        int x1 = x1y1[0];
        int y1 = x1y1[1];
        int x2 = x2y2[0];
        int y2 = x2y2[1];
        int x3 = x3y3[0];
        int y3 = x3y3[1];
        int x4 = x4y4[0];
        int y4 = x4y4[1];
        int x5 = x5y5[0];
        int y5 = x5y5[1];
        int x6 = x6y6[0];
        int y6 = x6y6[1];

        // Each numerator/denominator pair becomes a double through LatexFormatter.fractionValue;
        // Q1..Q6 are the x and y of the three points, later plotted as the red dots.
        double Q1=LatexFormatter.fractionValue((double) x1,(double)y1,(double)x1,(double)y1,(double)x1,(double)y1);
        double Q2=LatexFormatter.fractionValue((double) x2,(double)y2,(double)x2,(double)y2,(double)x2,(double)y2);
        double Q3=LatexFormatter.fractionValue((double) x3,(double)y3,(double)x3,(double)y3,(double)x3,(double)y3);
        double Q4=LatexFormatter.fractionValue((double) x4,(double)y4,(double)x4,(double)y4,(double)x4,(double)y4);
        double Q5=LatexFormatter.fractionValue((double) x5,(double)y5,(double)x5,(double)y5,(double)x5,(double)y5);
        double Q6=LatexFormatter.fractionValue((double) x6,(double)y6,(double)x6,(double)y6,(double)x6,(double)y6);
        // For each point, the unknowns satisfy D·x + E·y + F = −x², and Qs1..Qs3 are those
        // right-hand sides.
        double Qs1=-Q1*Q1;
        double Qs2=-Q3*Q3;
        double Qs3=-Q5*Q5;


        // Cramer's rule: the coefficient matrix has rows (x, y, 1), and each unknown is the
        // determinant with its column replaced by the Qs column, divided by deter. If the three
        // points are collinear, deter is zero and the divisions give infinite or NaN values.
        double[][] matrix = new double[3][3];
        matrix[0][0] = Q1;
        matrix[0][1] = Q2;
        matrix[0][2] = 1;
        matrix[1][0] = Q3;
        matrix[1][1] = Q4;
        matrix[1][2] = 1;
        matrix[2][0] = Q5;
        matrix[2][1] = Q6;
        matrix[2][2] = 1;
        double deter = determinant(matrix, 3);
        matrix[0][0] = Qs1;
        matrix[0][1] = Q2;
        matrix[0][2] = 1;
        matrix[1][0] = Qs2;
        matrix[1][1] = Q4;
        matrix[1][2] = 1;
        matrix[2][0] = Qs3;
        matrix[2][1] = Q6;
        matrix[2][2] = 1;
        // Example: for the points (0,0), (1,1) and (−1,1), deter = 2 and the three replaced
        // determinants are 0, −2 and 0, so D = 0, E = −1 and F = 0, which is x² − y = 0.
        double detD = determinant(matrix, 3);
        double D = detD / deter;

        matrix[0][0] = Q1;
        matrix[0][1] = Qs1;
        matrix[0][2] = 1;
        matrix[1][0] = Q3;
        matrix[1][1] = Qs2;
        matrix[1][2] = 1;
        matrix[2][0] = Q5;
        matrix[2][1] = Qs3;
        matrix[2][2] = 1;
        detD = determinant(matrix, 3);
        double E = detD / deter;

        matrix[0][0] = Q1;
        matrix[0][1] = Q2;
        matrix[0][2] = Qs1;
        matrix[1][0] = Q3;
        matrix[1][1] = Q4;
        matrix[1][2] = Qs2;
        matrix[2][0] = Q5;
        matrix[2][1] = Q6;
        matrix[2][2] = Qs3;
        detD = determinant(matrix, 3);
        double F = detD / deter;

        // Completing the square gives (x − h)² = −E(y − k), with h = −D/2 and k = (h² − F)/E.
        // Since −E is 4p, q = |p| = |E|/4 and the latus rectum is |E|. If E is 0, k is a division
        // by zero.
        double h=-0.5*D;
        double q=Math.abs(0.25*E);
        double LR=Math.abs(E);
        double k=-(F-(h*h))/E;
        double y0,y1A;
        // The focus is p = −E/4 from the vertex along y, and the directrix is p the other way; a
        // negative E opens upward. In the example, k = 0 and E = −1, so y0 = 0.25 and y1A = −0.25.
        if(0>E){y0=k+q;y1A=k-q;}
        else{y0=k-q;y1A=k+q;}

        // ty is the coefficient written before (y − k), namely −E: LR alone when E is negative, or
        // LR with a '-' prefix when E is positive.
        String tp=LatexFormatter.joinDouble("",q);
        String tlr=LatexFormatter.joinDouble("",LR);
        String ty=LatexFormatter.joinDouble("",LR);
        String th=LatexFormatter.joinDouble("",h);
        String tk=LatexFormatter.joinDouble("",y0);

        if(0<E){
            ty=LatexFormatter.joinDouble("-",LR);
        }

        DecimalFormat format = new DecimalFormat("0.000");

        String thH;
        String tkK;
        // The text placed after x (and after y) starts with the sign opposite to h (or k), so a
        // positive h shows as (x - …). The number itself is appended by
        // LatexFormatter.appendValue.
        if(0<h){thH=LatexFormatter.appendValue(h,LatexFormatter.builderOf("-"));}
        else{thH=LatexFormatter.appendValue(h,LatexFormatter.builderOf("+"));}
        if(0<k){tkK=LatexFormatter.appendValue(k,new StringBuilder().append("-"));}
        else{tkK=LatexFormatter.appendValue(k,new StringBuilder().append("+"));}



        // Values with more than three characters after the point are rebuilt with the 0.000
        // pattern, which rounds to three decimals; for example, 0.3333333333333333 becomes 0.333.
        if(countDecimalDigits(h)>3){
            if(0<h){thH=LatexFormatter.appendFormatted(h,format,LatexFormatter.builderOf("-"));}
            else{thH=LatexFormatter.appendFormatted(h,format,LatexFormatter.builderOf("+"));}
        }
        if(countDecimalDigits(k)>3){
            if(0<k){tkK=LatexFormatter.appendFormatted(k,format,new StringBuilder().append("-"));}
            else{tkK=LatexFormatter.appendFormatted(k,format,new StringBuilder().append("+"));}


        }
        if(countDecimalDigits(q)>3){
            tp=LatexFormatter.appendFormatted(q,format,LatexFormatter.builderOf(""));
        }
        if(countDecimalDigits(LR)>3){
            ty=LatexFormatter.appendFormatted(LR,format,LatexFormatter.builderOf(0<E ? "-" : ""));
        }


        // th and tk are the focus coordinates (h, y0) shown in tv6, shortened by the same
        // three-decimal rule.
        if(countDecimalDigits(h)>3)
        {
            th=LatexFormatter.builderOf("").append(format.format(h)).toString();
        }
        if(countDecimalDigits(y0)>3)
        {
            tk=LatexFormatter.builderOf("").append(format.format(y0)).toString();
        }

        MathView tv1 = (MathView) findViewById(R.id.tv1);
        MathView tv2 = (MathView) findViewById(R.id.tv2);
        MathView tv3 = (MathView) findViewById(R.id.tv3);
        MathView tv4 = (MathView) findViewById(R.id.tv4);
        MathView tv5 = (MathView) findViewById(R.id.tv5);
        MathView tv6 = (MathView) findViewById(R.id.tv6);
        MathView tv7 = (MathView) findViewById(R.id.tv7);

        // Exactly one of these four zero tests matches, and zero shifts are left out. The example,
        // with h = 0, k = 0 and E = −1, takes the last branch.
        if((h!=0)&&(k!=0)){
            LatexFormatter.appendAndShow(LatexFormatter.builderOfAll("$$(x",thH,")^2=",ty,"(y"),tkK,")$$",tv1);
        }
        if((h==0)&&(k!=0)){
            tv1.setText(LatexFormatter.joinAll("$$x^2=",ty,"(y",tkK,")$$"));
        }
        if((h!=0)&&(k==0)){
            tv1.setText(LatexFormatter.joinAll("$$(x",thH,")^2=",ty,"y$$"));
        }
        if((h==0)&&(k==0)){
            LatexFormatter.joinAndShow("$$x^2=",ty,"y$$",tv1);
        }

        // Vertex and −E are turned back into integer fractions so the general form can be shown
        // with integer coefficients.
        int[] hh= parseFraction("" + h);
        int[] kk= parseFraction("" + k);
        int hP = hh[0];
        int hQ = hh[1];
        int kP = kk[0];
        int kQ = kk[1];
        // −E goes through the same conversion as h and k. A negative decimal can come back with
        // its sign on the denominator (see parseFraction), and the products below carry that sign
        // along.
        int[] tt = parseFraction("" + (-E));
        int P = tt[0];
        int Q = tt[1];
        // Least common multiples of the denominators
        int mcm1 = Math.max((hQ * hQ), Q) / gcd(Math.max((hQ * hQ), Q), Math.min((hQ * hQ), Q)) * Math.min((hQ * hQ), Q);
        // mcm2 = hQ²·Q·kQ is the x² coefficient. With h = hP/hQ, k = kP/kQ and −E = P/Q,
        // multiplying (x − h)² = −E(y − k) through by it gives the factor lists below.
        BigInteger mcm2 = ExactFractions.product(hQ, hQ, Q, kQ);

        // rB = −2·hP·hQ·Q·kQ is the x term, rC = −P·hQ²·kQ the y term, and rD = hQ²·P·kP +
        // hP²·Q·kQ the constant. In the example, h and k parse to 0/1 and −E to 1/1, giving mcm2 =
        // 1, rB = 0, rC = −1 and rD = 0.
        double rB=ExactFractions.product(-2,hP,hQ,Q,kQ).doubleValue();
        double rC=ExactFractions.product(-P,hQ,hQ,kQ).doubleValue();
        double rD=ExactFractions.product(hQ,hQ,P,kP).add(ExactFractions.product(hP,hP,Q,kQ)).doubleValue();


        String Ra=""+mcm2;
        String Rb=LatexFormatter.joinDouble("",rB);
        String Rc=LatexFormatter.joinDouble("",rC);
        String Rd=LatexFormatter.joinDouble("",rD);

        // A coefficient of one is left as a blank before x^2.
        if (BigInteger.ONE.equals(mcm2)) {
            Ra = " ";
        }

        // Only positive terms get an explicit '+' prefix; the others stay as joinDouble formatted
        // them.
        if (0<rB) {
            Rb = LatexFormatter.joinDouble("+",rB);
        }

        if (0<rC)
        {
            Rc = LatexFormatter.joinDouble("+",rC);
        }
        if (0<rD)
        {
             Rd= LatexFormatter.joinDouble("+",rD);
        }

        // The chain covers seven of the eight zero patterns of rB, rC and rD; when all three are
        // zero, no branch runs and tv2 is not set. The example (rB = 0, rC ≠ 0, rD = 0) takes the
        // branch that writes x^2, then Rc, then y=0.
        if((0.0!=rB)&&(0.0!=rC)&&(0.0!=rD))
        {
            tv2.setText(LatexFormatter.appendAllToString(LatexFormatter.builderOfAll("$$",Ra,"x^2",Rb,"x"),Rc,"y",Rd,"=0$$"));
        }

        else if((0.0==rB)&&(0.0!=rC)&&(0.0!=rD)) {
            LatexFormatter.appendAndShow(LatexFormatter.builderOfAll("$$", Ra, "x^2",Rc, "y"), Rd, "=0$$",tv2);
        }


        else if((0.0!=rB) && (0.0==rC)&&(0.0!=rD)) {
            LatexFormatter.appendAndShow(LatexFormatter.builderOfAll("$$",Ra,"x^2",Rb,"x"),Rd,"=0$$",tv2);
        }

        else if((0.0!=rB)&& (0.0!=rC)&&(0.0==rD))
        {
            LatexFormatter.appendAndShow(LatexFormatter.builderOfAll("$$",Ra,"x^2",Rb,"x"),Rc,"y=0$$",tv2);
        }
        else if((0.0!=rB)&&(0.0==rC)&&(0.0==rD))
        {
            tv2.setText(LatexFormatter.joinAll("$$",Ra,"x^2",Rb,"x=0$$"));
        }


        else if((0.0==rB)&&(0.0!=rC)&&(0.0==rD))
        {
            tv2.setText(LatexFormatter.joinAll("$$",Ra,"x^2",Rc,"y=0$$"));
        }

        else if((0.0==rB)&&(0.0==rC)&&(0.0!=rD))
        {
            tv2.setText(LatexFormatter.joinAll("$$",Ra,"x^2",Rd,"=0$$"));
        }
        // tv4 and tv7 print raw doubles, and tv5 uses tlr, which never gets the three-decimal
        // shortening; p and the focus use the shortened strings.
        tv4.setText("$$ y = "+ y1A + " $$");
        tv3.setText("$$p = " + tp + " $$");
        tv5.setText("$$LR = " + tlr + " $$");
        StringBuilder fbuilder = new StringBuilder();
        LatexFormatter.appendAll(fbuilder,"$$F(",th,";",tk);
        tv6.setText(fbuilder.append(")$$").toString());
        tv7.setText("$$V(" + (double) h + ";" + (double) k + ")$$");
        // Echoes the six input strings exactly as entered, not their parsed values.
        resultText.setText(LatexFormatter.builderOf("The data are the points \n(").append(data[0]).append(";").append(data[1]).append(") , (").append(data[2]).append(";").append(data[3]).append(") and (").append(data[4]).append(";").append(data[5]).append(") ").toString());


        //---------------------GRAFICA-------------------------

        double[] x = new double[100];
        double[] y = new double[100];
        double yP1,yP2;
        // yP1 = k − E/4 is the focus height and yP2 = k + E/4 the directrix height. xP1 and xP2
        // lie |E|/2 on either side of h, so series3 is the latus rectum; in the example it runs
        // from (−0.5, 0.25) to (0.5, 0.25), both points on y = x².
        yP1=k+0.25*(-E);
        yP2=k-0.25*(-E);
        double xP1,xP2;
        xP1=h-0.5*Math.abs(E);
        xP2=h+0.5*Math.abs(E);
        // The curve is sampled at 100 x values, starting at h − |E| with a step of 2|E|/100, so it
        // ends one step short of h + |E|. In the example, x runs from −1 to 0.98 and y = x².
        x[0] =h-0.5*Math.abs(E)-0.5*Math.abs(E);
        y[0] = ((x[0] - h) * (x[0] - h) / (-E)) + k;
        for(int i=1;i<100;i++){
            x[i]=x[i-1]+(2*Math.abs(E))/(100.0);
            y[i] = ((x[i] - h) * (x[i] - h) / (-E)) + k;
        }
        // maxX is the larger of |h| and |k|.
        double maxX=0;
        if(Math.abs(h)>=Math.abs(k)){
            maxX=Math.abs(h);
        }
        if(Math.abs(k)>Math.abs(h)){
            maxX=Math.abs(k);
        }
        if(Math.abs(h)==0&&Math.abs(k)==0){
            maxX=0;
        }
        // The margin 1.4·s3 equals 1.05·|E|. Each axis is widened by maxX toward the side where h
        // (for x) or k (for y) lies, or by half of maxX on both sides when that coordinate is
        // zero. With h = 2, k = −3 and E = −1, maxX = 3, so x spans [−1.05, 4.05] and y spans
        // [−4.05, 1.05].
        double s3= 0.75*Math.abs(E);
        double yMaxGrGraf=0,xMaxGrGraf=0, yMinGrGraf=0,xMinGrGraf=0;
        if(h>0){
            xMinGrGraf = -1.4 * s3;
            xMaxGrGraf = 1.4 * s3 + maxX;
            if (k > 0) {
                yMinGrGraf = -1.4 * s3;
                yMaxGrGraf = 1.4 * s3 + maxX;
            }
            if (0 > k) {

                yMinGrGraf = -maxX -  1.4 * s3;
                yMaxGrGraf = 1.4 * s3;
            }
            if(0==k){
                yMinGrGraf=-0.5*maxX -  1.4 * s3;
                yMaxGrGraf=0.5*maxX + 1.4 * s3;
            }

        }
        if(0>h){
            xMinGrGraf = -maxX - 1.4 * s3;
            xMaxGrGraf = 1.4 * s3;
            if (k > 0) {
                yMinGrGraf = -1.4 * s3;
                yMaxGrGraf = 1.4 * s3 + maxX;
            }

            if (0>k) {
                yMinGrGraf = -1.4 * s3 - maxX;
                yMaxGrGraf = 1.4 * s3;
            }
            if(0==k){
                yMinGrGraf=-0.5*maxX -  1.4 * s3;
                yMaxGrGraf=0.5*maxX + 1.4 * s3;
            }
        }
        if(0==h){
            xMinGrGraf = -0.5 * maxX - 1.4 * s3;
            xMaxGrGraf = 0.5 * maxX + 1.4 * s3;
            if (k > 0) {
                yMinGrGraf = -1.4 * s3;
                yMaxGrGraf = 1.4 * s3 + maxX;
            }

            if (0>k) {
                yMinGrGraf = -1.4 * s3 - maxX;
                yMaxGrGraf = 1.4 * s3;
            }
            // When h and k are both zero, the y range copies the x range, for example [−1.05,
            // 1.05] when E = −1.
            if(0==k){
                yMinGrGraf=xMinGrGraf;
                yMaxGrGraf=xMaxGrGraf;
            }
        }

        GraphView graph=(GraphView) findViewById(R.id.graph);
        LineGraphSeries<DataPoint> series1 = new LineGraphSeries<>(new DataPoint[0]);
        // GraphView's appendData expects increasing x. The sample step is positive for any
        // non-zero E, so the points arrive in order, and the 1000000 cap keeps all 100 of them.
        for(int i=0;i<100;i++){
            DataPoint dp1 = new DataPoint(x[i],y[i]);
            series1.appendData(dp1,true,1000000,false);
        }
        graph.addSeries(series1);
        LineGraphSeries<DataPoint> series3 = new LineGraphSeries<>(new DataPoint[] {
                new DataPoint(xP1, yP1),
                new DataPoint(xP2, yP1)
        });
        // Dashed stroke, applied only to the latus-rectum series.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10f);
        paint.setPathEffect(new DashPathEffect(new float[]{8, 5}, 0));
        series3.setDrawAsPath(true);
        series3.setDrawAsPath(true);
        series3.setCustomPaint(paint);

        graph.addSeries(series3);

        // The directrix is drawn across the whole x viewport, from xMinGrGraf to xMaxGrGraf.
        LineGraphSeries<DataPoint> series3a = new LineGraphSeries<>(new DataPoint[] {
                new DataPoint(xMinGrGraf, yP2),
                new DataPoint(xMaxGrGraf, yP2),
        });
        graph.addSeries(series3a);




        // Each marker series repeats one point and relies on setDrawDataPoints for its dot: the
        // vertex (default colour), the focus (green), the origin (radius 10) and the three input
        // points (red).
        LineGraphSeries<DataPoint> series4 = new LineGraphSeries<>(new DataPoint[] {
                new DataPoint(h, k),
                new DataPoint(h, k)
        });

        graph.addSeries(series4);

        LineGraphSeries<DataPoint> series5 = new LineGraphSeries<>(new DataPoint[] {
                new DataPoint(h, y0),
                new DataPoint(h, y0)
        });

        graph.addSeries(series5);

        LineGraphSeries<DataPoint> series6 = new LineGraphSeries<>(new DataPoint[] {
                new DataPoint(0,0),
                new DataPoint(0,0)
        });

        graph.addSeries(series6);
        series6.setDrawDataPoints(true);
        series6.setDataPointsRadius(10);

        LineGraphSeries<DataPoint> series7 = new LineGraphSeries<>(new DataPoint[] {
                new DataPoint(Q1,Q2),
                new DataPoint(Q1,Q2)
        });

        graph.addSeries(series7);
        series7.setDrawDataPoints(true);
        series7.setDataPointsRadius(20);
        series7.setColor(Color.RED);


        LineGraphSeries<DataPoint> series8 = new LineGraphSeries<>(new DataPoint[] {
                new DataPoint(Q3,Q4),
                new DataPoint(Q3,Q4)
        });

        graph.addSeries(series8);
        series8.setDrawDataPoints(true);
        series8.setDataPointsRadius(20);
        series8.setColor(Color.RED);

        LineGraphSeries<DataPoint> series9 = new LineGraphSeries<>(new DataPoint[] {
                new DataPoint(Q5,Q6),
                new DataPoint(Q5,Q6)
        });


        graph.addSeries(series9);
        series9.setDrawDataPoints(true);
        series9.setDataPointsRadius(20);
        series9.setColor(Color.RED);


        // Manual bounds make GraphView use the setMinX and setMaxX values instead of its automatic
        // range.
        graph.getViewport().setXAxisBoundsManual(true);


        graph.getViewport().setMinX(xMinGrGraf);
        graph.getViewport().setMaxX(xMaxGrGraf);


        LatexFormatter.manualViewport(graph, true).setMinY(yMinGrGraf);
        graph.getViewport().setMaxY(yMaxGrGraf);


        series4.setDrawDataPoints(true);
        series4.setDataPointsRadius(20);

        series5.setDrawDataPoints(true);
        series5.setDataPointsRadius(20);
        series5.setColor(Color.GREEN);

    }
    // Converts "p/q" or a decimal string into a reduced numerator/denominator pair
    public int[] parseFraction(String fraction)
    {
        int[] frac = new int[2];
        // A "p/q" string is split and parsed as given, with no reduction; a part that is not an
        // integer throws NumberFormatException.
        if (fraction.contains("/"))
        {
            String[] frparts = fraction.split("/");
            frac[0] = Integer.parseInt(frparts[0]);
            frac[1] = Integer.parseInt(frparts[1]);
        } else
            {
                // A decimal comma is accepted by turning it into '.' before parsing.
                if(fraction.contains(","))
                {
                    fraction = fraction.replace(',', '.');
                }
                double tcD = Double.parseDouble(fraction);
                // Without a '.', no character counts as a decimal, so "12" is not scaled and
                // gives 12/1.
                int nzeros = fraction.contains(".") ? fraction.length() - 1 - fraction.indexOf('.') : 0;
                int d = 1;
                // Multiplies by ten once for each character after the point, stopping early if d
                // or |tcD| would leave the int range; for example, "0,75" ends with tcD = 75 and d
                // = 100.
                for (int i = 0; i < nzeros && d <= Integer.MAX_VALUE / 10 && Math.abs(tcD) * 10 <= Integer.MAX_VALUE; i++)
                {
                    tcD *= 10;
                    d *= 10;
                }
                // Rounding takes up the binary error the repeated multiplications can leave next
                // to an integer.
                int tn = (int)Math.round(tcD);
                // Past nine decimals the int scale overflows, so the continued-fraction convergent is used.
                if (nzeros > 9)
                {
                    tcD = Double.parseDouble(fraction);
                    int[] f = ExactFractions.convergent(tcD);
                    tn = f[0];
                    d = f[1];
                }
                // Dividing by the gcd reduces the pair, and the recursive call then takes the
                // "p/q" branch. For "0.75", the gcd of 75 and 100 is 25, giving 3/4, and "0.0"
                // gives 0/1. Because Java's % keeps the dividend's sign, gcd(−5, 10) is −5 for
                // "-0.5", so the result is 1/−2.
                int maxCD = gcd(tn, d);
                frac = parseFraction((tn / maxCD) + "/" + (d / maxCD));
            }
        return frac;
    }

    /**
     * Recursive Euclid's algorithm; the result takes the sign of the last non-zero remainder, so
     * it can be negative.
     */
    public int gcd(int m, int n)
    {
        if (n == 0)
        {
            return m;
        }
        return gcd(n, m % n);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        showInterstitial();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        showInterstitial();
    }


    /**
     * Counts the characters after the '.' in Double.toString; for example, 2.5 gives 1 and
     * 0.30000000000000004 gives 17. For scientific output such as 1.0E-5, the exponent characters
     * are counted too, giving 4.
     */
    public int countDecimalDigits(Double d)
    {
        return (String.valueOf(d).length() - 1) - (String.valueOf(d).indexOf('.'));
    }

    // Cofactor expansion along the first column
    public double determinant(double[][] matdd, int nim) {
        // Base case for a 2×2 matrix; the 3×3 matrices from onCreate reach it after one level of
        // recursion.
        if (nim == 2) {
            return ((matdd[0][0] * matdd[1][1] - matdd[0][1] * matdd[1][0]));
        }
        double sum = 0;
        // sg flips before each use, so the cofactor signs run +, −, + down the first column.
        int sg = -1;

        for (int f = 0; f < nim; f++) {
            sg *= -1;
            // mat1f is the minor without row f and column 0: each row j ≠ f is copied from column
            // 1 onward.
            double[][] mat1f = new double[nim - 1][nim - 1];
            int mov1f = 0;
            for (int j = 0; j < nim; j++) {
                if (f != j) {
                    for (int filaj = 1; filaj < nim; filaj++) {
                        mat1f[mov1f][filaj - 1] = matdd[j][filaj];
                    }
                    mov1f++;
                }
            }
            sum += sg * matdd[f][0] * determinant(mat1f, nim - 1);
        }
        return sum;
    }


    /**
     * Runs from onStart, onResume and the ad listener. Whenever isLoaded() is true, a fresh request is
     * loaded 5000–6999 ms later.
     */
    public final void showInterstitial() {
        Random rand = new Random();
        // Only a loaded ad leads to another load; if loading failed or is still pending, nothing
        // is queued.
        if (interstitialAd.isLoaded()) {
            // Load a new ad request after a random delay of 5 to 7 seconds
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AdRequest adRequest = LatexFormatter.newAdRequest(interstitialAd);
                    interstitialAd.loadAd(adRequest);
                }
            }, rand.nextInt(2000) + 5000);
        }
    }
}
