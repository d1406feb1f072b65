/*
 * Solves a parabola given as x² + A·x + B·y + C = 0 and plots it. onCreate reads three coefficient
 * strings from the "key" extras array, turns each into a fraction with parseFraction and then into
 * a double with LatexFormatter. It then completes the square to get the vertex (h, k), the focal
 * distance |B|/4, the latus rectum |B|, the focus and the directrix. Those values are cut to three
 * decimals where they are longer, written as LaTeX into MathViews, and drawn on a GraphView whose
 * window is sized from the vertex and |B|. An interstitial ad is loaded on create and reloaded
 * after a random delay by reloadAdDelayed.
 */
package com.syvatia.conics.analyticgeometry;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jjoe64.graphview.GraphView;

import com.syvatia.conics.util.LatexFormatter;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import io.github.kexanie.library.MathView;

import java.text.DecimalFormat;
import java.util.Random;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ParabolaCasoCuatroUnoResultado extends AppCompatActivity {

    /**
     * Shared by the ad listener set up in onCreate and by reloadAdDelayed, which reloads it only
     * while it reports an ad as loaded.
     */
    public InterstitialAd interstitialAd;

    public static final  int DEFAULT_INDEX=0;

    public Button backButton;

    /**
     * Holds the view that shows the input equation as HTML.
     */
    public TextView raiz2_parabolacd;

    @Override
    public void onCreate(final Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.parabola_caso_cuatro_uno_resultado);
        getSupportActionBar().hide();

        interstitialAd = new InterstitialAd(this);
        // LatexFormatter.requestForAdUnit receives the ad and its unit id, and the request it
        // returns starts the first load.
        interstitialAd.loadAd(LatexFormatter.requestForAdUnit(interstitialAd,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"));

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Closing the shown ad schedules a new load, so a fresh ad is ready for the next
                // showing.
                reloadAdDelayed();
            }

            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdLoaded() {

            }
        });

       backButton=findViewById(R.id.btnatras);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Opens the input screen as a new activity on top of this one rather than
                // finishing this one.
                Intent myIntent = new Intent(ParabolaCasoCuatroUnoResultado.this,
                        ParabolaCasoCuatroUno.class);
                startActivity(myIntent);
            }

        });



        raiz2_parabolacd= findViewById(R.id.textView0);
        TextView parabolatextviewV_parabolacd = findViewById(R.id.textView1);
        TextView textView2 = findViewById(R.id.textView2);
        TextView parabolatextviewP_parabolacd = findViewById(R.id.textView3);
        TextView parabolatextviewL_parabolacd = findViewById(R.id.textView4);
        TextView parabolatextviewEcuacion_parabolacd = findViewById(R.id.textView5);
        TextView textViewRepuesta = findViewById(R.id.textView6);





        Bundle extras = getIntent().getExtras();
        // Precondition: the launching intent carries a String array under "key" with at least
        // three entries, read as A, B and C in that order.
        final String strtext = extras.getStringArray("key")[0];
        final String strtext1 = extras.getStringArray("key")[1];
        final String strtext2 = extras.getStringArray("key")[2];


        //parsefracciones


        int[] coeficiente_a_Separadas= parseFraction(strtext);
        int[] coeficiente_b_Separadas= parseFraction(strtext1);
        int[] coeficiente_c_Separadas= parseFraction(strtext2);


        int coeficiente_a_Separadas_0=coeficiente_a_Separadas[0];
        int coeficiente_a_Separadas_1=coeficiente_a_Separadas[1];

        int coeficiente_b_Separadas_0=coeficiente_b_Separadas[0];
        int coeficiente_b_Separadas_1=coeficiente_b_Separadas[1];

        int coeficiente_c_Separadas_0=coeficiente_c_Separadas[0];
        int coeficiente_c_Separadas_1=coeficiente_c_Separadas[1];


        int coeficiente_a_numerador= coeficiente_a_Separadas_0;
        int coeficiente_a_dinominador=coeficiente_a_Separadas_1;

        int coeficiente_b_numerador=coeficiente_b_Separadas_0;
        int coeficiente_b_dinominador=coeficiente_b_Separadas_1;

        int coeficiente_c_numerador=coeficiente_c_Separadas_0;
        int coeficiente_c_dinominador=coeficiente_c_Separadas_1;

        // The numerator and denominator are passed twice, and the returned double is used as the
        // coefficient's decimal value.
        double coeficiente_A= LatexFormatter.fractionValue(coeficiente_a_numerador,coeficiente_a_dinominador,coeficiente_a_numerador,coeficiente_a_dinominador);
        double coeficiente_B= LatexFormatter.fractionValue(coeficiente_b_numerador,coeficiente_b_dinominador,coeficiente_b_numerador,coeficiente_b_dinominador);
        double coeficiente_C= LatexFormatter.fractionValue(coeficiente_c_numerador,coeficiente_c_dinominador,coeficiente_c_numerador,coeficiente_c_dinominador);



        // Completing the square gives x² + A·x = (x + A/2)² − A²/4, so h = −A/2; for A = −4, h =
        // 2.
        double hParabola=-0.5*coeficiente_A;
        // pParabola = |B| is the latus rectum length, and parabolaP = |B|/4 is the vertex-to-focus
        // distance.
        double pParabola= Math.abs(coeficiente_B);
        double parabolaP = Math.abs(0.25*coeficiente_B);


        // Signed 4p of the vertex form (x − h)² = −B·(y − k); its sign decides whether the curve
        // opens up or down.
        double l_parabola=-coeficiente_B;

        // From −B·y − C + h² = −B·(y − k). With A = −4, B = −8, C = 12: h = 2 and k = −(12 −
        // 4)/(−8) = 1, giving (x − 2)² = 8(y − 1).
        double kParabola= -(coeficiente_C-(hParabola*hParabola))/coeficiente_B;
        double yRectaA;
        double yRectaB;
        // yRectaA becomes the focus height and yRectaB the directrix height; B < 0 opens the curve
        // upward, so the focus lies above the vertex. With k = 1 and |B|/4 = 2, the focus is at y
        // = 3 and the directrix at y = −1.
        if (0 > coeficiente_B) {

            yRectaA= kParabola+(parabolaP);
            yRectaB= kParabola-(parabolaP);

        } else {

            yRectaA= kParabola-(parabolaP);
            yRectaB= kParabola+(parabolaP);

        }


        //formato de numeros




        String parabolaPF= LatexFormatter.prefixNumber("",parabolaP);
        String pParabolaF= LatexFormatter.prefixNumber("",pParabola);
        String l_parabolaF= LatexFormatter.prefixNumber("",pParabola);
        String hParabolaF= LatexFormatter.prefixNumber("",hParabola);
        String yRectaAF= LatexFormatter.prefixNumber("",yRectaA);



        // For positive B the printed coefficient of (y − k) gets a leading "-", so the shown
        // factor carries the sign of −B.
        if(coeficiente_B>0) {

            pParabolaF=LatexFormatter.prefixNumber("-",pParabola);

        }




        // Three fixed decimals, e.g. 0.3333333333333333 prints as "0.333"; DecimalFormat rounds
        // half-even.
        java.text.DecimalFormat format = new DecimalFormat("0.000");


        // The sign prefix is "-" for positive h and "+" otherwise; k below follows the same rule.
        String hParabolaRoundFinal= LatexFormatter.appendNumber(hParabola, hParabola> 0 ?
                LatexFormatter.newBuilder("-") : LatexFormatter.newBuilder("+"));


        String kParabolaRoundFinal= LatexFormatter.appendNumber(kParabola, kParabola> 0 ?
                LatexFormatter.newBuilder("-") : LatexFormatter.newBuilder("+"));


        // Only values whose string form has more than three decimals are reformatted, so 2.5 keeps
        // its text and 1/3 becomes 0.333.
        if(decimalPlaces(hParabola)>3){

            hParabolaRoundFinal= LatexFormatter.appendFormatted(hParabola,
                    format, hParabola> 0 ?
                            LatexFormatter.newBuilder("-") : LatexFormatter.newBuilder("+"));

        }



        if(decimalPlaces(kParabola)>3){

            kParabolaRoundFinal= LatexFormatter.appendFormatted(kParabola,
                    format, kParabola> 0 ?
                            LatexFormatter.newBuilder("-") : LatexFormatter.newBuilder("+"));

        }



        // These plain formats are the defaults that the rounding checks below may replace.
        String parabolaPRoundFinal= parabolaPF;
        String pParabolaRoundFinal=pParabolaF;
        String l_parabolaRoundFinal=l_parabolaF;
        String hParabolaRoundFinal2=hParabolaF;
        String yRectaRoundFinal= yRectaAF;

        if(decimalPlaces(parabolaP)>3){

            parabolaPRoundFinal= LatexFormatter.appendFormatted( parabolaP,
                    format, LatexFormatter.newBuilder(""));
        }


        if(decimalPlaces(pParabola)>3){

            // The rounded value keeps the same leading-minus rule for positive B that was applied
            // above.
            pParabolaRoundFinal= LatexFormatter.appendFormatted( pParabola,
                    format, LatexFormatter.newBuilder(coeficiente_B>0 ? "-" : ""));

        }



        if(decimalPlaces(hParabola)>3){

            hParabolaRoundFinal2=LatexFormatter.newBuilder("")
                    .append(format.format(hParabola)).toString();

        }



        if(decimalPlaces(yRectaA)>3){

            yRectaRoundFinal= LatexFormatter.newBuilder("")
                    .append(format.format(yRectaA)).toString();

        }



        MathView parabolatextviewV_parabolacd_equation = findViewById(R.id.tv1);
        MathView textView2_equation = findViewById(R.id.tv2);
        MathView parabolatextviewP_parabolacd_equation = findViewById(R.id.tv3);
        MathView parabolatextviewL_parabolacd_equation = findViewById(R.id.tv4);
        MathView Parabolatextview_equation_equation = findViewById(R.id.tv5);
        MathView textViewRepuesta_equation = findViewById(R.id.tv6);

        MathView parabolatextviewV_parabolacd_equation_inf = findViewById(R.id.tv7);


        // The four checks are mutually exclusive: a zero h drops the (x − h) shift and a zero k
        // drops the (y − k) shift, so h = 0 and k = 1 yields x² = …(y …).
        if(hParabola!=0 && kParabola!=0) {

            LatexFormatter.appendAndShow(LatexFormatter.builderOfParts("$$(x",hParabolaRoundFinal,")^2="
            ,pParabolaRoundFinal,"(y"),kParabolaRoundFinal,")$$",parabolatextviewV_parabolacd_equation);
        }


        if(hParabola==0  && kParabola!=0 ) {

            parabolatextviewV_parabolacd_equation.setText(LatexFormatter.joinParts("$$x^2=",pParabolaRoundFinal,"(y",kParabolaRoundFinal,")$$"));

        }


        if(hParabola!=0  && kParabola==0 ) {

            parabolatextviewV_parabolacd_equation.setText(LatexFormatter.joinParts("$$(x",hParabolaRoundFinal,")^2="
            ,pParabolaRoundFinal,"y$$"));

        }



        if(hParabola==0 && kParabola==0 ) {

            LatexFormatter.joinAndShow("$$x^2=",pParabolaRoundFinal,"y$$",parabolatextviewV_parabolacd_equation);

        }


        // The directrix and, below, the vertex are printed from raw doubles, not from the rounded
        // strings.
        textView2_equation
                .
                        setText("$$y = " + yRectaB + " $$");
        parabolatextviewP_parabolacd_equation
                .
                        setText("$$p = " + parabolaPRoundFinal + " $$");
        Parabolatextview_equation_equation
                .
                        setText("$$LR = " + l_parabolaRoundFinal + " $$");
        // Focus F(h; yRectaA), using the three-decimal strings when rounding applied.
        StringBuilder builder = new StringBuilder();
        LatexFormatter.appendParts(
                                builder,
                                "$$F(",
                                hParabolaRoundFinal2, ";",
                                yRectaRoundFinal);
        textViewRepuesta_equation
                .
                        setText(builder
                                .
                                        append(")$$").toString());

        parabolatextviewV_parabolacd_equation_inf.setText("$$V(" + hParabola + ";" + kParabola + ")$$");


        // HTML rendering collapses the "\n\n" into ordinary whitespace.
        raiz2_parabolacd.setText(Html.fromHtml(" The data is the equation  "
                + "\n\n" + "x<sup>2</sup>" + "+" + coeficiente_A + "x"+
                "+"+ coeficiente_B + "y" +"+"+coeficiente_C+"=0"));


        //resolviendo la parabola


        double[] x_parabolacd_nc = new double[100];
        // 100 sample points of the curve, filled in the loop below.
        double[] y_parabolacd_nc = new double[100];


        // x1 and x2 = h ∓ |B|/2 at height y1 = k − B/4, the focus height. Both points satisfy (x −
        // h)² = B²/4 = −B·(y − k), so they are the ends of the latus rectum.
        double x1parabolacd = hParabola -(0.5*pParabola);
        double y1parabolacd = kParabola+(0.25*l_parabola);

        double x2parabolacd = hParabola +(0.5*pParabola);
        double y2parabolacd = kParabola+(-0.25*l_parabola);

        // Sampling starts |B| to the left of the vertex.
        double x3parabolacd = x1parabolacd-(0.5*pParabola);

        x_parabolacd_nc[0]=x3parabolacd;
        // Vertex form solved for y: y = k + (x − h)²/(−B). For h = 2, k = 1, B = −8, the first x
        // is −6 and y = 1 + 64/8 = 9.
        y_parabolacd_nc[0]=kParabola+ (((x_parabolacd_nc[0]-hParabola)*((x_parabolacd_nc[0]-hParabola))/ l_parabola));

        for (int i=1; i<100;i++){

            // Each x comes from the previous one through LatexFormatter.nextStep, given 100, twice
            // |l_parabola| and 100.
            x_parabolacd_nc[i] = LatexFormatter.nextStep(100,2*(Math.abs(l_parabola)),
                    100,
                    x_parabolacd_nc[i-1]);

            y_parabolacd_nc[i] = kParabola+ (((x_parabolacd_nc[i]-hParabola)*((x_parabolacd_nc[i]-hParabola))/ l_parabola));

        }



        // largest of |h| and |k|
        double maxAbs=0;


        // maxAbs is the larger of |h| and |k|; a tie takes |h|.
        if(Math.abs(hParabola)>=Math.abs(kParabola)) {

            maxAbs=Math.abs(hParabola);

        }

        if(Math.abs(kParabola)>Math.abs(hParabola)) {

            maxAbs=Math.abs(kParabola);

        }

        if(Math.abs(hParabola)==0 && Math.abs(kParabola)==0) {

            maxAbs=0;

        }


        // Every margin below is 1.4·0.75·|B| = 1.05·|B|.
        double constante= 0.75;

        double xmax_recta=0;
        double xmin_recta=0;


        double ymax_recta=0;
        double ymin_recta=0;


        // positiva

        if(hParabola>0) {

            // For h > 0 the x window runs from −margin to maxAbs + margin, so it holds both the
            // origin and the vertex. For h = 2, k = 1, B = −8 that is −8.4 to 10.4, and y gets the
            // same range because k > 0.
            xmax_recta=maxAbs+(1.4*(constante*pParabola));
            xmin_recta=-1.4*(constante*pParabola);


            if(kParabola>0) {

                ymax_recta=xmax_recta;
                ymin_recta=xmin_recta;

            }

            if(0>kParabola) {

                ymax_recta=1.4*(constante*pParabola);
                ymin_recta=-maxAbs-(1.4*(constante*pParabola));

            }


            if(0==kParabola) {

                // A zero k centres the y window on the axis at ±(maxAbs/2 + margin).
                ymax_recta=(0.5*maxAbs)+(1.4*(constante*pParabola));
                ymin_recta=-(0.5*maxAbs)-(1.4*(constante*pParabola));

            }

        }



        // Mirror of the h > 0 case: the window extends to the left of the origin instead.
        if(0>hParabola) {

            xmax_recta=1.4*(constante*pParabola);
            xmin_recta=-maxAbs-(1.4*(constante*pParabola));


            if(kParabola>0) {

                ymax_recta=maxAbs+(1.4*(constante*pParabola));
                ymin_recta=-1.4*(constante*pParabola);

            }

            if(0>kParabola) {

                ymax_recta=xmax_recta;
                ymin_recta=xmin_recta;

            }


            if(0==kParabola) {

                ymax_recta=(0.5*maxAbs)+(1.4*(constante*pParabola));
                ymin_recta=-(0.5*maxAbs)-(1.4*(constante*pParabola));

            }

        }


        // A zero h centres the x window on the axis.
        if(0==hParabola) {

            xmax_recta=(0.5*maxAbs)+(1.4*(constante*pParabola));
            xmin_recta=-(0.5*maxAbs)-(1.4*(constante*pParabola));



            if(kParabola>0) {

                ymax_recta=maxAbs+(1.4*(constante*pParabola));
                ymin_recta=-1.4*(constante*pParabola);


            }

            if(0>kParabola) {

                ymax_recta=1.4*(constante*pParabola);
                ymin_recta=-maxAbs-(1.4*(constante*pParabola));

            }


            if(0==kParabola) {

                // Vertex at the origin: the y window is the same square ±margin as the x window.
                ymin_recta=xmin_recta;
                ymax_recta=xmax_recta;

            }





        }





        GraphView graph = findViewById(R.id.graph);


        // Starts empty; the loop appends the 100 curve points.
        LineGraphSeries<DataPoint> nuevapuntos_parabolacd = new LineGraphSeries<>
                (
                        new DataPoint[]{

                        });


        for (int i=0; i<100;i++){


            // scrollToEnd is true, and the cap of 1000000 points keeps all 100 samples.
            nuevapuntos_parabolacd.appendData(new DataPoint(x_parabolacd_nc[i], y_parabolacd_nc[i]),true,1000000,false);
        }

        graph.addSeries(nuevapuntos_parabolacd);





        // Dashed chord across the focus, joining the latus rectum endpoints computed above.
        LineGraphSeries<DataPoint> recta = new LineGraphSeries<>
                (
                        new DataPoint[]{

                                new DataPoint(x1parabolacd, y1parabolacd),
                                new DataPoint(x2parabolacd, y1parabolacd)


                        });


        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        // The dash pattern is 8 px drawn and 5 px gap, on a 10 px stroke.
        paint.setPathEffect(new DashPathEffect(new float[]{8, 5}, 0));
        // Drawing as a path lets the custom Paint's dash effect apply to the line.
        recta.setDrawAsPath(true);

        recta.setDrawAsPath(true);

        recta.setCustomPaint(paint);

        graph.addSeries(recta);


        //y=a


        LineGraphSeries<DataPoint> rectapAnexa1 = new LineGraphSeries<DataPoint>(new DataPoint[]{
                new DataPoint(xmin_recta, (kParabola+(-0.25*l_parabola))),
                new DataPoint(xmax_recta, (kParabola+(-0.25*l_parabola)))
        });
        // Directrix at y = k − l_parabola/4 = k + B/4, drawn across the whole x window.
        graph.addSeries(rectapAnexa1);






        // Two identical points make a single dot at the vertex, shown once setDrawDataPoints is
        // set below.
        LineGraphSeries<DataPoint> puntoCircunferencia = new LineGraphSeries<>
                (
                        new DataPoint[]{

                                new DataPoint(hParabola,kParabola   ),
                                new DataPoint(hParabola,kParabola )

                        });

        graph.addSeries(puntoCircunferencia);


        // Foco
        LineGraphSeries<DataPoint> puntoEspecial = new LineGraphSeries<>
                (
                        new DataPoint[]{

                                new DataPoint(hParabola,yRectaA ),
                                new DataPoint(hParabola,yRectaA  )

                        });

        graph.addSeries(puntoEspecial);


        // Marks the origin with a smaller dot of radius 10.
        LineGraphSeries<DataPoint> puntoEspecialgr3_diameter = new LineGraphSeries<>
                (
                        new DataPoint[]{

                                new DataPoint(0,0 ),
                                new DataPoint( 0,0 )

                        });

        graph.addSeries(puntoEspecialgr3_diameter);

        puntoEspecialgr3_diameter.setDrawDataPoints(true);
        puntoEspecialgr3_diameter.setDataPointsRadius(10);



        // Manual bounds stop GraphView from auto-scaling over the window computed above.
        graph.getViewport().setXAxisBoundsManual(true);
        graph.getViewport().setMinX(xmin_recta);
        graph.getViewport().setMaxX(xmax_recta);


        // viewportWithYBounds returns the graph's viewport, and setMinY is applied to it.
        LatexFormatter.viewportWithYBounds(graph,true).setMinY(ymin_recta);
        graph.getViewport().setMaxY(ymax_recta);


        puntoCircunferencia.setDrawDataPoints(true);
        puntoCircunferencia.setDataPointsRadius(20);

        puntoEspecial.setDrawDataPoints(true);
        puntoEspecial.setDataPointsRadius(20);


        // Green sets the focus apart from the vertex dot.
        puntoEspecial.setColor(Color.GREEN);



    }


    /**
     * Turns "3/4", "0.25" or "2,5" into {numerator, denominator}. Decimals are scaled by 10 per
     * digit after the point and reduced by their gcd.
     */
    public int[] parseFraction(String fraction) {
        int[] result = new int[2];
        int denominator = 1;
        // "3/4" gives {3, 4}; only the first two parts are read. "3/" has no second part and
        // throws ArrayIndexOutOfBoundsException, and non-integer parts throw
        // NumberFormatException.
        if (fraction.contains("/"))  {
            String[] parts = fraction.split("/");
            result[0] = Integer.parseInt(parts[0]); // numerator
            result[1] = Integer.parseInt(parts[1]); // denominator
            return result;
        }
        if (fraction.contains(","))  {

            // Accepts a comma as the decimal separator.
            fraction=fraction.replace(',','.');
        }

            // For "0.25" the loop runs 4 − 1 − 1 = 2 times, giving 25.0 over 100; "3" has no point
            // and keeps 3 over 1.
            double numerator = Double.parseDouble(fraction);
            // scale to an integer, counting the same power of 10 in the denominator
            for(int i=0; fraction.contains(".") && i < (fraction.length() - 1) - fraction.indexOf('.'); i++) {
                numerator *= 10;
                denominator *= 10;
            }
            // Rounding removes binary error, e.g. "1.1" scales to 11.000000000000002 and becomes
            // 11.
            int round = (int)Math.round(numerator);

            // gcd(d, r mod d) equals gcd(r, d): "0.25" gives gcd(100, 25) = 25. For "-0.5" it
            // gives gcd(10, −5) = −5, so the result is {1, −2} with the sign in the denominator.
            final int divisor = 0 == denominator ? round : gcd(
                    denominator, round % denominator); // GCD

            // The rebuilt string always contains "/", so the recursive call returns through the
            // first branch; "3" ends as "3/1".
            return parseFraction(round / divisor
                    + "/" + denominator/divisor);
    }

    /**
     * Euclid's algorithm: gcd(100, 25) → gcd(25, 0) → 25. The sign of the result follows the
     * inputs.
     */
    public int gcd(int a, int b) {

        if (b == 0) {
            return a;
        }
        return gcd(b, a % b);
    }


    @Override
    public void onResume() {
        super.onResume();
        // onStart and onResume both schedule a reload, so a first showing of the screen runs it
        // twice.
        reloadAdDelayed();
    }
    @Override
    public void onStart() {
        super.onStart();
        reloadAdDelayed();

    }

    /**
     * Counts from the position of '.' in String.valueOf(number), subtracted from
     * LatexFormatter.lengthPlus(numString, -1).
     */
    public int decimalPlaces(Double number) {

        String numString = String.valueOf(number);
        int pointIndex = numString.indexOf('.');
        int decimalCount = LatexFormatter.lengthPlus(numString, -1) - pointIndex;
        return decimalCount;
    }



    /**
     * Does nothing unless the current ad is loaded. Otherwise it posts a new load on this thread's
     * looper after 5000 to 6999 ms, since nextInt(2000) yields 0–1999.
     */
    public final void reloadAdDelayed() {
        Random random = new Random();
        if (interstitialAd.isLoaded()) {
            new Handler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            AdRequest adRequest = LatexFormatter.newAdRequest(interstitialAd);
                            interstitialAd.loadAd(adRequest);

                        }
                    },
                    random.nextInt(2000) + 5000);
        }

    }


}
