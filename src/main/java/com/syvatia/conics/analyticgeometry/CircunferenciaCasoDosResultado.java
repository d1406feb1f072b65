/*
 * Reads four strings from the intent's "key" array as h, k, x0 and y0, turns each into an integer
 * fraction and a double, and takes the squared distance from (h, k) to (x0, y0) as R squared. It
 * writes R, the standard equation and the general equation into three MathViews, or a "point"
 * message when R is zero. The general equation is scaled to integers by the denominators and
 * reduced by their gcd. It then samples upper and lower half-circles into GraphView series, marks
 * the center, the origin and (x0, y0), and sets the axis bounds; an interstitial ad is loaded here
 * and reloaded later after a random delay.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import io.github.kexanie.library.MathView;

import java.text.DecimalFormat;
import java.util.Random;
import com.google.android.gms.ads.AdListener;
import com.jjoe64.graphview.series.DataPoint;
import com.syvatia.conics.util.LatexFormatter;
import com.jjoe64.graphview.series.LineGraphSeries;

public class CircunferenciaCasoDosResultado extends AppCompatActivity {

    public TextView result0;
    public Button buttonAtras;

    //Interstitial Ad
    public InterstitialAd interstitialAd;
    public static final int ZERO = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.circunferencia_caso_dos_resultado);

        getSupportActionBar().hide();

//======================================================================================================================
//NEW_INTERSTITIAL_AD

        interstitialAd = new InterstitialAd(this);

        // The request comes from LatexFormatter.j, given the ad object and the unit string, and
        // loadAd runs before the listener below is attached.
        AdRequest adRequest = LatexFormatter.j(interstitialAd, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        interstitialAd.loadAd(adRequest);


        // The loaded and failed callbacks are empty, so a failed load is not retried from this
        // listener.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(){
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
            // When the ad callback onAdClosed() fires, another ad load is scheduled.
            @Override
            public void onAdClosed() {
                loadAdWithDelay();
            }
        });


//======================================================================================================================
//BUTTON_BACK

        buttonAtras = (Button) findViewById(R.id.btnatras);
        buttonAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new CircunferenciaCasoDos activity; this one is not finished, so it
                // stays beneath the new one on the back stack.
                Intent intent = new Intent(CircunferenciaCasoDosResultado.this, CircunferenciaCasoDos.class);
                startActivity(intent);
            }
        });

        result0 = (TextView) findViewById(R.id.textView0);

//======================================================================================================================

        //SE ASIGNA EL VALOR DE UN ARRAY DE STRING, DONDE SE REGISTRAN LOS DATOS DEL BUNDLE
        Bundle bundle = this.getIntent().getExtras();
        // This is the array CircunferenciaCasoDos puts under "key", in the order h, k, x0, y0,
        // after every value passed NumberText.check there.
        String[] array = bundle.getStringArray("key");

        //SE RECIBEN LOS DATOS INGRESADOS EN EL ARRAY STRING. SON DE TIPO STRING
        String h = array[0];
        String k = array[1];
        String x0 = array[2];
        String y0 = array[3];

        // SE CONVIERTE CADA DATO EN NUMERADOR Y DENOMINADOR
        int[] arrayH = parseToFraction(h);
        int[] arrayK = parseToFraction(k);
        int[] arrayX0 = parseToFraction(x0);
        int[] arrayY0 = parseToFraction(y0);

        // Index 0 of each array is the numerator and index 1 the denominator; a negative decimal
        // can come back with the minus on the denominator (see parseToFraction), and the products
        // below keep the right sign either way.
        int h1 = arrayH[0];
        int h2 = arrayH[1];
        int k1 = arrayK[0];
        int k2 = arrayK[1];
        int x01 = arrayX0[0];
        int x02 = arrayX0[1];
        int y01 = arrayY0[0];
        int y02 = arrayY0[1];

// CALCULAR RADIO ------------------------------------------------------------------------------------------------------

        double h_1 = LatexFormatter.m(h1, h2, h1, h2);
        double k_1 = LatexFormatter.m(k1, k2, k1, k2);
        double x0_1 = LatexFormatter.m(x01, x02, x01, x02);
        double y0_1 = LatexFormatter.m(y01, y02, y01, y02);

        // RR is the squared distance between (h_1, k_1) and (x0_1, y0_1), the doubles
        // LatexFormatter.m returns for each numerator and denominator pair; with 1, 2, 4, 6 it is
        // 3² + 4² = 25, so radio is 5.
        double RR = ((h_1 - x0_1) * (h_1 - x0_1)) + ((k_1 - y0_1) * (k_1 - y0_1));

        double radio = Math.sqrt(RR);


        //FORMATO CON TRES DECIMALES
        DecimalFormat formatea = new DecimalFormat("0.000");

        // These plain strings are kept only when the value has at most three decimals; otherwise
        // the DecimalFormat "0.000" text replaces them below.
        String Rod = LatexFormatter.y("" , RR);
        String R_R = LatexFormatter.y("" , radio);

        // The operator paired with each coordinate is chosen by sign: "-" when the value is
        // positive and "+" otherwise, so the standard form reads (x - h) for a positive h.
        String h_h = LatexFormatter.q(h_1 , h_1 > 0 ? LatexFormatter.K("-") : LatexFormatter.K("+"));
        String k_k = LatexFormatter.q(k_1 , k_1 > 0 ? LatexFormatter.K("-") : LatexFormatter.K("+"));


        // More than three digits after the point swaps in the three-place format; DecimalFormat
        // follows the default locale, so that text may use a comma, which parseToFraction accepts.
        if(getDecimalDigits(h_1) > 3){
            h_h = LatexFormatter.r(h_1 , formatea , h_1 > 0 ? LatexFormatter.K("-") : LatexFormatter.K("+"));
        }

        if(getDecimalDigits(k_1) > 3){
            k_k = LatexFormatter.r(k_1 , formatea , k_1 > 0 ? LatexFormatter.K("-") : LatexFormatter.K("+"));
        }

        String rovi = getDecimalDigits(RR) > 3 ? LatexFormatter.r(RR , formatea , LatexFormatter.K("")) : Rod;
        String rad = getDecimalDigits(radio) > 3 ? LatexFormatter.r(radio , formatea , LatexFormatter.K("")) : R_R;


        //SE ASIGNA EN CADA ETIQUETA EL ID DE LAS VISTAS DEL ARCHIVO XML
        MathView tv1 = (MathView) findViewById(R.id.tv1);
        MathView tv2 = (MathView) findViewById(R.id.tv2);
        MathView tv3 = (MathView) findViewById(R.id.tv3);

        //CON EL OBJETO View SE PUEDEN IMPRIMIR LAS FÓRMULAS MATEMÁTICAS.
        //SE IMPRIME EL VALOR DEL RADIO


        LatexFormatter.Q("$$R = " , rad ," $$" , tv3);

        // The four cases are mutually exclusive and each drops the shift of whichever center
        // coordinate is zero, so h = 0 and k = 2 gives x^2+(y…)^2, and both zero gives x^2+y^2.
        if(h_1 == 0 && k_1 != 0){
            tv1.setText(LatexFormatter.D("$$x^2+(y" ,  k_k , ")^2=",  rovi , "$$"));

        }if(h_1 != 0 && k_1 == 0){
            tv1.setText(LatexFormatter.D("$$(x" ,  h_h , ")^2+y^2=",  rovi , "$$"));

        }if(h_1 == 0 && k_1 == 0){
            LatexFormatter.Q("$$x^2+y^2=" ,  rovi , "$$" , tv1);

        }if(h_1 != 0 && k_1 != 0) {
            LatexFormatter.S(LatexFormatter.M("$$(x" ,  h_h , ")^2+(y" ,  k_k , ")^2=" ), rovi , "$$" , tv1);

        }

        // A zero radius means the point equals the center; all three views are then overwritten
        // with a text message, replacing the equations set just above.
        if(radio == 0){
            tv1.setText(LatexFormatter.D("C(h;k) = (", h ,";", k ,") \n Is a point. Not a circumferece"));
            tv3.setText("R = 0 \n Is a point. Not a circumferece");
            tv2.setText(" Is a point. Not a circumferece");
        }

        // The general equation is built from the R² string as displayed, so a value with more than
        // three decimals enters rounded, e.g. "0.333" gives rr1/rr2 = 333/1000.
        int[] arrayRR = parseToFraction(rovi);
        int rr1 = arrayRR[0];
        int rr2 = arrayRR[1];

//ECUACIÓN GENERAL DE LAS CIRCUNFERENCIAS

        //HALLO EL COEFICIENTE DE X^2
        long x1 = ((long) h2 * h2) * ((long) k2 * k2) * rr2;

        //HALLO EL COEFICIENTE DE X^1
        long xx = -2L * h1 * h2 * k2 * k2 * rr2;

        //HALLO EL COEFICIENTE DE Y^1
        long yy = -2L * k1 * k2 * h2 * h2 * rr2;

        // ME HALLA EL EL VALOR CONSTANTE
        long xy = ((long) k1 * k1) * h2 * h2 * rr2;
        long yx = ((long) h1 * h1) * k2 * k2 * rr2;
        long ro = -(((long) k2 * k2) * ((long) h2 * h2) * rr1);
        // Multiplying x² + y² - 2hx - 2ky + h² + k² - R² = 0 through by h2²·k2²·rr2 gives these
        // integers, and the long casts and 2L keep the products from overflowing int; for h = 1/1,
        // k = 2/1, R² = 25/1 they are x1 = 1, xx = -2, yy = -4, tt = 4 + 1 - 25 = -20.
        long tt = xy + yx + ro;

        // EN ESTA SECCIÓN SE HALLA EL MÁXIMO COMÚN DIVISOR
        long num = 1;
        // Only nonzero linear coefficients enter the gcd, gcdLong(x1, x1) is just x1, and Math.abs
        // keeps each coefficient's sign when dividing; for 1, -2, -4, -20 num is 1.
        if (xx != 0 && yy != 0){
            num = Math.abs(gcdLong(gcdLong(gcdLong(gcdLong(x1,x1),xx),yy),tt));
        }
        if (xx != 0 && yy == 0){
            num = Math.abs(gcdLong(gcdLong(gcdLong(x1,x1),xx),tt));
        }
        if (xx == 0 && yy != 0){
            num = Math.abs(gcdLong(gcdLong(gcdLong(x1,x1),yy),tt));
        }
        if (xx == 0 && yy == 0){
            num = Math.abs(gcdLong(gcdLong(x1,x1),tt));
        }

        // EN ESTA SECCIÓN SE REALIZA LA SIMPLIFICACIÓN DE LAS FRACCIONES
        long hh = x1 / num;
        long cc = xx / num;
        long aa = yy / num;
        long oo = tt / num;
        String hh1;
        String cc1;
        String aa1;

        if (hh > 0){
            hh1 = "" + hh;

        }
        else {
            hh1 = "" + hh;

        }
        // Positive coefficients get a leading "+" so they can follow the previous term, while
        // negative values already print their "-"; aa1 and oo1 follow the same rule.
        if (cc > 0){
            cc1 = LatexFormatter.K("+").append(cc).toString();


        } else {
            cc1 = LatexFormatter.K("").append(cc).toString();

        }
        if (aa > 0){
            aa1 = "+" + aa;


        } else {
            aa1 = "" + aa;

        }

        String oo1;
        if (oo > 0){
            oo1 =   "+" + oo;

        } else{
            oo1 =   "" + oo;

        }

        String ecuaGenral;
        String ecuaGenraT;
        // When the reduced x² coefficient is 1 it is left out of the text; inside, each case keeps
        // only the linear terms whose center coordinate is nonzero, in the order x², y², x, y,
        // constant.
        if(hh == 1 && hh == 1){
            if( h_1 != 0 && k_1 != 0){
                StringBuilder tempTG = new StringBuilder();
                LatexFormatter.V(tempTG, "$$x^2+y^2" ,  cc1 , "x" ,  aa1);
                // A zero constant term is omitted, so the text ends right after the y term with
                // "=0".
                if(oo != 0){
                    LatexFormatter.U(tempTG, "y" , oo1 , "=0$$");
                } else{
                    tempTG.append("y=0$$");
                }
                ecuaGenraT = tempTG.toString();

                tv2.setText(ecuaGenraT);
            }

            if( h_1 == 0 && k_1 != 0){
                StringBuilder tempTG = new StringBuilder();

                if(oo != 0){
                    LatexFormatter.V(tempTG, "$$x^2+y^2" ,  aa1 , "y" ,  oo1);
                    tempTG.append("=0$$");
                } else{
                    LatexFormatter.U(tempTG, "$$x^2+y^2" ,  aa1 , "y=0$$");
                }
                ecuaGenraT = tempTG.toString();
                tv2.setText(ecuaGenraT);
            }

            if( h_1 != 0 && k_1 == 0){
                StringBuilder tempTG = new StringBuilder();

                if(oo != 0){
                    LatexFormatter.V(tempTG, "$$x^2+y^2" ,  cc1 , "x" ,  oo1);
                    tempTG.append("=0$$");
                } else{
                    LatexFormatter.U(tempTG, "$$x^2+y^2" ,  cc1 , "x=0$$");
                }
                ecuaGenraT = tempTG.toString();

                tv2.setText(ecuaGenraT);
            }

            if( h_1 == 0 && k_1 == 0){

                if(oo != 0){
                    ecuaGenraT = LatexFormatter.C("$$x^2+y^2" ,  oo1 , "=0$$");
                } else{
                    ecuaGenraT = "$$x^2+y^2=0$$";
                }

                tv2.setText(ecuaGenraT);
            }
        } else {
            // Otherwise hh1 prefixes both x^2 and y^2, and the same four center cases choose which
            // linear terms follow.
            if( h_1 != 0 && k_1 != 0){
                StringBuilder tempTG = LatexFormatter.M("$$" ,  hh1 , "x^2+" ,  hh1 , "y^2");

                LatexFormatter.V(tempTG, cc1 , "x" , aa1 , "y");
                LatexFormatter.S(tempTG, oo1 , "=0$$",tv2);
            }

            if( h_1 == 0 && k_1 != 0){

                ecuaGenral = LatexFormatter.F(LatexFormatter.M("$$" ,  hh1 , "x^2+" ,  hh1 , "y^2") ,  aa1 , "y" ,  oo1 , "=0$$");

                tv2.setText(ecuaGenral);
            }

            if( h_1 != 0 && k_1 == 0){

                ecuaGenral = LatexFormatter.F(LatexFormatter.M("$$" ,  hh1 , "x^2+" ,  hh1 , "y^2") ,  cc1 , "x" ,  oo1 , "=0$$");

                tv2.setText(ecuaGenral);
            }

            if( h_1 == 0 && k_1 == 0){

                ecuaGenral = LatexFormatter.E(LatexFormatter.M("$$", hh1, "x^2+", hh1, "y^2"), oo1, "=0$$");

                tv2.setText(ecuaGenral);
            }
        }


        // Echoes the raw input strings, not the parsed or rounded values.
        result0.setText(LatexFormatter.K("The data are \nC(" ).append(h).append(";").append(k).append(") and (").append(x0).append(" ; ").append(y0).append(")").toString());



//---------------------------------------------------------------------------------------------------------------------
//CALCULAR LOS PUNTOS PARA GRAFICAR LA CIRCUNFERENCIA
        int SL0 = 1000;

        // Parallel arrays: the shared x samples, the upper y values (RR00) and the lower y values
        // (YY00).
        double[] XX00 = new double[SL0];
        double[] YY00 = new double[SL0];
        double[] RR00 = new double[SL0];

        // Sampling starts at the leftmost point h - R, where the square root is zero, so both
        // halves begin at (h - R, k).
        XX00[0] = h_1 - radio;
        RR00[0] = (k_1 + Math.sqrt(RR - (XX00[0]-h_1)*(XX00[0]-h_1)  ));
        YY00[0] = (k_1 - Math.sqrt(RR - (XX00[0]-h_1)*(XX00[0]-h_1)  ));


        for(int i = 1; i < SL0; i++){
            // Each next x comes from LatexFormatter.b given the sample count, the diameter 2R and
            // the previous x.
            XX00[i] =  LatexFormatter.b(SL0, (2*radio), (SL0), XX00[i-1]);

            RR00[i] = (k_1 + Math.sqrt(RR - (XX00[i]-h_1)*(XX00[i]-h_1)  ));
            YY00[i] = (k_1 - Math.sqrt(RR - (XX00[i]-h_1)*(XX00[i]-h_1)  ));
        }
        //EL ÚLTIMO PUNTO DE ABAJO SE IGUALA AL ÚLTIMO PUNTO DE ARRIBA
        YY00[SL0 - 1] = RR00[SL0 - 1];

//ACÁ SE ESTAN ALMACENANDO LOS VALORES MÁSIMOS PARA GRAFICAR EN TODAS LAS COORDENADAS
        double maxH = 0;

        // maxH is the larger of |h| and |k|.
        if (Math.abs(h_1) >= Math.abs(k_1)) {

            maxH = Math.abs(h_1);

        } if(Math.abs(k_1) > Math.abs(h_1)){

            maxH = Math.abs(k_1);

        } if(Math.abs(h_1) == 0 && Math.abs(k_1) == 0){

            maxH = 0;

        }

//NOS PERMITIRÁ VISUALIZAR LA CIRCUNFERENCIA ENTERA.

//EJE X
        double EjePX = 0;
        double EjenX = 0;

//H > 0
        if(h_1 > 0){
            // Bounds leave a 1.4·R margin past the circle and keep the origin in view; h = 1, k =
            // 2, R = 5 gives maxH 2, x from -7 to 9 and y from -7 to 9.
            EjenX = (-1) * (radio * 1.4);
            EjePX = maxH  + (radio * 1.4);
        }

        //H < 0
        if(h_1 < 0){
            EjePX  = (radio * 1.4);
            EjenX = (-1) * maxH  - (radio * 1.4);
        }

        //H = 0
        if(h_1 == 0){
            // With h at zero the x range is centred on the origin, e.g. maxH 4 and R 1 give -3.4
            // to 3.4.
            EjenX = (-0.5 * maxH)  - (radio * 1.4);
            EjePX = (0.5 * maxH)  + (radio * 1.4);
        }


//EJE Y
        double EjePY = 0;
        double EjenY = 0;

        //K > 0
        if(k_1 > 0){
            EjenY = (-1) * (radio * 1.4);
            EjePY = maxH  + (radio * 1.4);
        }

        //K < 0
        if(k_1 < 0){
            EjePY  = (radio * 1.4);
            EjenY = (-1) * maxH  - (radio * 1.4);
        }

        //K = 0
        if(k_1 == 0){
            EjenY = (-0.5 * maxH)  - (radio * 1.4);
            EjePY = (0.5 * maxH)  + (radio * 1.4);
        }


//---------------------------------------------------------------------------------------------------------------------

//INICIO DE LA GRÁFICA
        GraphView graph = (GraphView) findViewById(R.id.graph);

//---------------------------------------------------------------------------------------------------------------------
//DIBUJAMOS LA CIRCUNFERENCIA
//ARRIBA

        LineGraphSeries series = new LineGraphSeries<>(new DataPoint[0]);

        //Asignamos los datos a la serie
        for (int i = 0; i < SL0; i++) {

            //(XX00[i],RR00[i]) son los puntos que hallamos previamente.
            series.appendData(new DataPoint(XX00[i], RR00[i]), true, 1000000, false);
        }

        // The upper and lower halves are separate series over the same x samples; the 1000000 cap
        // on stored points is far above the 1000 appended, so none is dropped.
        graph.addSeries(series);


//---------------------------------------------------------------------------------------------------------------------
//DIBUJAMOS LA CIRCUNFERENCIA
//ABAJO

        LineGraphSeries series1 = new LineGraphSeries<>(new DataPoint[0]);

        //Asignamos los datos a la serie
        for (int i = 0; i < SL0; i++) {

            //(XX00[i],YY00[i]) son los puntos que hallamos previamente.
            series1.appendData(new DataPoint(XX00[i], YY00[i]), true, 1000000, false);
        }

        graph.addSeries(series1);


//---------------------------------------------------------------------------------------------------------------------
//DIBUJAMOS EL CENTRO DE LA CIRCUNFERENCIA
        LineGraphSeries Centro = new LineGraphSeries<>(new DataPoint[]{

                new DataPoint(h_1, k_1),
                new DataPoint(h_1, k_1),
        });
        // Both points are the same, so this series draws no visible line, only the marker enabled
        // at the end of onCreate.
        graph.addSeries(Centro);


//---------------------------------------------------------------------------------------------------------------------
//PUNTO
        LineGraphSeries series3 = new LineGraphSeries<>(new DataPoint[]{

                new DataPoint(0, 0),
                new DataPoint(0, 0),

        });
        // Marks the origin with a marker half the size of the center and point markers.
        graph.addSeries(series3);

        series3.setDrawDataPoints(true);
        series3.setDataPointsRadius(10);

//---------------------------------------------------------------------------------------------------------------------
//PUNTO

        LineGraphSeries series41 = new LineGraphSeries<>(new DataPoint[]{

                new DataPoint(x0_1, y0_1),
                new DataPoint(x0_1, y0_1),

        });
        // Marks the given point (x0, y0) in green, at the same marker size as the center.
        graph.addSeries(series41);

        series41.setDrawDataPoints(true);
        series41.setDataPointsRadius(20);
        series41.setColor(Color.GREEN);

//---------------------------------------------------------------------------------------------------------------------

//MODIFICAMOS EL TAÑAMO QUE AMPLIAREMOS O HACEREMOS MENOR LA GRÁFICA
        graph.getViewport().setXAxisBoundsManual(true);
        // Manual bounds replace the automatic ones so the computed ranges apply; the minimum Y is
        // set on the object LatexFormatter.n returns for the graph.
        graph.getViewport().setMinX(EjenX); //MINIMO PARA GRAFICAR EN EL EJE X
        graph.getViewport().setMaxX(EjePX); //MÁXIMO PARA GRAFICAR EN EL EJE X
        LatexFormatter.n(graph, true).setMinY(EjenY); //MINIMO PARA GRAFICAR EN EL EJE Y
        graph.getViewport().setMaxY(EjePY); //MÁXIMO PARA GRAFICAR EN EL EJE Y

        Centro.setDrawDataPoints(true);
        Centro.setDataPointsRadius(20);


    }//FIN DE ONCREATE

    // CONVIERTE UN NÚMERO (FRACCIÓN O DECIMAL) EN NUMERADOR Y DENOMINADOR
    public int[] parseToFraction(String number) {

        // Returns {numerator, denominator}: slash input is split as written without reduction,
        // while decimal input is scaled to an integer, reduced and re-parsed through the slash
        // branch, so "0,25" becomes "0.25", then 25/100, then "1/4" and finally {1, 4}.
        int Array[] = new int[2];

        if (number.contains("/")) {

            String[] numbers = number.split("/");

            Array[0] = Integer.parseInt(numbers[0]);
            Array[1] = Integer.parseInt(numbers[1]);

            return Array;
        } else {

            // A comma is accepted as the decimal separator so locale-formatted text such as the R²
            // string parses.
            if (number.contains(",")) {
                number = number.replace(',', '.');
            }

            // Double.parseDouble throws NumberFormatException for text that is not a number, so
            // callers must pass checked input.
            double decimalNumber = Double.parseDouble(number);

            int pos = number.indexOf('.');
            // For a number with no point, pos is -1 and j is 0, so "12" is not scaled and
            // is read as 12/1.
            int j = pos < 0 ? 0 : number.length() - 1 - pos;

            int denominator = 1;
            for (int i = 0; i < j; i++) {

                decimalNumber *= 10;
                denominator *= 10;
            }

            // Rounding absorbs the binary error that repeated multiplying by 10 can leave, which
            // may put the product a hair off the integer.
            int numerator = (int) Math.round(decimalNumber);

            // The gcd takes the sign of its operands, so "-0.5" gives -5 and 10 with gcd -5 and
            // returns {1, -2}.
            int gcd = gcd(numerator, denominator);

            String newNumber = numerator / gcd + "/" + denominator / gcd;

            return parseToFraction(newNumber);

        }
    }

//ANUNCIOS----------------------------------------------------------------------------------------


    @Override
    public void onStart(){
        super.onStart();
        // onStart and onResume both call this on showing the screen, so two delayed reloads can be
        // posted when an ad is already loaded.
        loadAdWithDelay();

    }
    @Override
    public void onResume(){
        super.onResume();
        loadAdWithDelay();

    }

    //METODO PARA HALLAR LA CANTIDAD DE DÍGITOS DESPUÉS DEL PUNTO DECIMAL
    public int getDecimalDigits(Double numero){
        // String.valueOf gives Java's double text; the count is LatexFormatter.e's result for that
        // text minus the index of '.'.
        String NusmeroDobleString = String.valueOf(numero);

        int PuntoDecimal = NusmeroDobleString.indexOf('.');
        int CantidadDecimales = LatexFormatter.e(NusmeroDobleString, -1);

        int resultado = CantidadDecimales - PuntoDecimal;
        return resultado;
    }
//--------------------------------------------------------------------------------------------------



    public int gcd(int a, int b){

        // Euclid's algorithm by recursion: gcd(25, 100) → gcd(100, 25) → gcd(25, 0) = 25; with
        // negative operands the result can be negative.
        if(b == 0) return a;

        return gcd(b, a % b);
    }

    /**
     * The same recursion on long for the equation coefficients, whose callers apply Math.abs to
     * the result.
     */
    private long gcdLong(long a, long b){
        if(b == 0) return a;

        return gcdLong(b, a % b);
    }

    //ANUNCIO INTESTITIAL
    public final void loadAdWithDelay() {
        // The reload waits a random 5000 to 6999 ms, and only when interstitialAd.isLoaded() is true.
        Random random = new Random();
        //SE CARGA UN NUEVO ANUNCIO TRAS UNA ESPERA ALEATORIA DE 5 A 7 SEGUNDOS

        if (interstitialAd.isLoaded()) {
            // new Handler() binds to the calling thread's looper, here the main thread, so the new
            // request runs there once the delay ends.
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
