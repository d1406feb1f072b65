/*
 * Shows the worked solution for a parabola given its vertex and focus. It reads four coordinate
 * strings from the launching intent, turns each into a fraction with parseFraction and into a
 * decimal value, and takes a vertical-axis path when vertex and focus share their x value or a
 * horizontal-axis path when they share their y value. Each path derives p, the directrix and the
 * latus rectum, writes the reduced and general equations as LaTeX into MathView fields, and plots
 * the curve, latus rectum, directrix, vertex, focus and origin on a GraphView whose bounds depend
 * on the vertex's quadrant. An interstitial ad is created in onCreate, and scheduleInterstitial
 * loads a new one after a delay; it is called from onStart, from onResume and when the ad is
 * closed.
 */
package com.syvatia.conics.analyticgeometry;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.syvatia.conics.util.ExactFractions;
import com.syvatia.conics.util.LatexFormatter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.BaseSeries;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

import io.github.kexanie.library.MathView;

import java.text.DecimalFormat;
import java.util.Random;

public class ParabolaCasoUnoResultado  extends AppCompatActivity {
        /**
         * Set up in onCreate; clicking it opens ParabolaCasoUno.
         */
        public Button backButton;
        /**
         * Filled by whichever case block runs, with the input coordinates exactly as they were
         * typed.
         */
        public TextView dataText;

    /**
     * Created and first loaded in onCreate. Android runs onCreate before onStart and onResume, so
     * this field is set before scheduleInterstitial reads it.
     */
    public InterstitialAd interstitialAd;

    // Metodo para parsear una cadena decimal en forma de fracion
    public int[] parseFraction (String param){
        // Returns {numerator, denominator}. The {0, 1} start value is overwritten in both
        // branches.
        int[] result = {0, 1};
        // A slash input is taken as it is and is not reduced, so "2/4" yields {2, 4}. Only the
        // text before the first slash and the text between the first and second slash are parsed.
        if(param.contains("/")) {
            String[] values = param.split("/");
            result[0] = Integer.parseInt(values[0]);
            result[1] = Integer.parseInt(values[1]);
        }else{
            // Accepts a decimal comma, so that "0,25" parses the same as "0.25".
            if(param.contains(",")) param = param.replace(',','.');
            double valor = Double.parseDouble(param);
            int num, den, d, decimal;
            // Counts the characters after the dot; with no dot it is 0. Any such count
            // is still a valid scale because the result is reduced afterwards.
            decimal = param.contains(".") ? param.length() - 1 - param.indexOf('.') : 0;
            // Scales the value and the denominator by ten once per decimal digit: "0.25" gives
            // valor 25.0 and den 100.
            den = 1;
            for (int i = 0; i < decimal; i++){
                valor *= 10;
                den *= 10;
            }
            // Rounding absorbs binary error from the repeated multiplication, which may not land
            // exactly on an integer.
            num = (int) Math.round(valor);
            // Past nine decimals the int scale overflows, so the continued-fraction convergent is used.
            if (decimal > 9) {
                // Re-reads the text, because valor has already been scaled by the loop.
                valor = Double.parseDouble(param);
                int[] f = ExactFractions.convergent(valor);
                num = f[0];
                den = f[1];
            }
            // Reduces by the gcd: 25/100 has gcd 25, giving 1/4. For a negative value the gcd
            // comes back negative, so "-0.25" gives {1, -4}, with the sign on the denominator.
            d = gcd(num, den);
            num = num/d;
            den = den/d;
            // The recursion goes through the slash branch, which only splits the reduced pair back
            // out, so the result equals {num, den}.
            result = parseFraction(num+"/"+den);
        }
        return result;
    }

    // Creando nuestra actividad
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must supply the back button, the text view, the five MathViews and the graph
        // looked up below.
        setContentView(R.layout.parabola_caso_uno_resultado);
        getSupportActionBar().hide();

        //Creando el anuncio intersticial
        interstitialAd =new InterstitialAd(ParabolaCasoUnoResultado.this);
        // LatexFormatter.setupInterstitial prepares the ad and returns the request that is loaded
        // on the next line.
        AdRequest adRequest = LatexFormatter.setupInterstitial(interstitialAd, "ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(adRequest);
        // Only onAdClosed does anything. A failed load or a finished load is ignored here, so this
        // listener does not retry a failed ad.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                scheduleInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdLoaded() {
            }
        });

        // The click starts ParabolaCasoUno with a new intent; this activity is not finished here.
        backButton = (Button) findViewById(R.id.btnatras);// instancia el boton atras
        backButton.setOnClickListener(new View.OnClickListener() {    //escucha al boton
            @Override
            public void onClick(View view) {

                // Si se ha presionado el botón Atrás
                Intent itn=new Intent(ParabolaCasoUnoResultado.this, ParabolaCasoUno.class);
                startActivity(itn);
            }
        });

        //Carga de datos en la activity desde un intent
        dataText = (TextView)findViewById(R.id.textView0);
        // The launcher must put a "key" string array with at least four entries: vertex x, vertex
        // y, focus x and focus y, in the order the data line prints them. If there are no extras,
        // getExtras returns null.
        Bundle extras = getIntent().getExtras();
        String[] data = extras.getStringArray("key");

        // Each coordinate becomes a {numerator, denominator} pair. The pairs feed both the decimal
        // values and the exact general-form coefficients.
        int[] v1 = parseFraction(data[0]);
        int[] v2 = parseFraction(data[1]);
        int[] vertice = parseFraction(data[2]);
        int[] foco = parseFraction(data[3]);

        int v1_n=v1[0], v1_d=v1[1];
        int v2_n=v2[0], v2_d=v2[1];
        // x_V_n and x_V_d come from data[2], and y_V_n and y_V_d from data[3]; these are the focus
        // coordinates.
        int x_V_n=vertice[0],  x_V_d=vertice[1];
        int y_V_n=foco[0], y_V_d=foco[1];

        // PASO 1: Valores decimales de las cuatro coordenadas de entrada
        double v1_val = LatexFormatter.distanceSquared(v1_n, v1_d, v1_n, v1_d);
        double v2_val = LatexFormatter.distanceSquared(v2_n, v2_d, v2_n, v2_d);
        double x_V = LatexFormatter.distanceSquared(x_V_n, x_V_d, x_V_n, x_V_d);
        double y_V = LatexFormatter.distanceSquared(y_V_n, y_V_d, y_V_n, y_V_d);

        //PASO 2: Se comparan las coordenadas del vertice y del foco para determinar el tipo de parabola

        //Parabola problema 1. Directriz Paralela al eje X
        if (v1_val == x_V){

            //PASO 3 Y,Y' LONGITUD FOCAL
            double p = y_V - v2_val;
            double p_2 = p*4;
            double y;
            double y_prima;
            // Focus below the vertex: the directrix lies the same distance above it. For example,
            // vertex y 3 and focus y 1 give y_prima 2 and y 5.
            if (v2_val>y_V){
                y_prima = v2_val - y_V;
                y = v2_val + y_prima;
            }else{
                y_prima = 0;
                y = 0;
            }
            // Focus above: the directrix is at k − p, so vertex (0,0) and focus (0,2) give y = −2.
            // Otherwise p is replaced by the positive distance. After this, p and lr are
            // magnitudes while p_2 stays signed: vertex y 3 and focus y 1 give p 2, p_2 −8 and lr
            // 8.
            if (y_V>v2_val){
                y = v2_val - p;
            }else{
                p = y_prima;
            }
            double lr = p*4;

            //PASO4 CONVIRTIENDO NUMEROS A STRINGS
            //Conviertiendo a string los numeros halladas para integrarlas en la cadena en Latex
            String p_str = LatexFormatter.formatNumber("",p);
            String p_2_str = LatexFormatter.formatNumber("",p_2);
            String lr_str = LatexFormatter.formatNumber("",lr);

            // The fraction is taken before the three-decimal reformatting below can replace
            // p_2_str, so the general form starts from formatNumber's text.
            int[] p_2_str_fraccion = parseFraction(p_2_str);
            int p_2_str_n = p_2_str_fraccion[0], p_2_str_d=p_2_str_fraccion[1];



            //PASO 5
            // Conviertiendo a string las coordenadas del vertice para integrarlas en la cadena en Latex
            String valor1str;
            String valor2str;
            // The pattern "0.000" always prints three decimals, so 1.33333 becomes "1.333".
            // DecimalFormat rounds HALF_EVEN by default.
            DecimalFormat dosDecimas_format = new DecimalFormat("0.000");
            // The sign is flipped for display: a vertex x of 3 is shown as (x-3) and −3 as (x+3),
            // so the builder starts with the opposite sign.
            StringBuilder sign1 = LatexFormatter.newBuilder(v1_val > 0 ? "-" : "+");
            StringBuilder sign2 = LatexFormatter.newBuilder(v2_val > 0 ? "-" : "+");

            valor1str = LatexFormatter.formatSigned(v1_val, sign1);
            valor2str = LatexFormatter.formatSigned(v2_val, sign2);

            // Values with more than three decimals are rebuilt with the fixed pattern and a new
            // sign builder, replacing the first formatting.
            if(countDecimalPlaces(v1_val) > 3) {
                sign1 = v1_val > 0 ? LatexFormatter.newBuilder("-"): LatexFormatter.newBuilder("+");
                valor1str = LatexFormatter.formatWithDecimals(v1_val, dosDecimas_format, sign1);
            }
            if(countDecimalPlaces(v2_val) > 3) {
                sign2 = v2_val > 0 ? LatexFormatter.newBuilder("-"): LatexFormatter.newBuilder("+");
                valor2str = LatexFormatter.formatWithDecimals(v2_val,  dosDecimas_format, sign2);
            }
            if(countDecimalPlaces(p) > 3) p_str = LatexFormatter.formatWithDecimals(p, dosDecimas_format, LatexFormatter.newBuilder(""));
            // lr equals |p_2| in this block, so lr printed with p_2's sign reproduces p_2 to three
            // decimals in the reduced equation. p_2_str_n and p_2_str_d were taken earlier and are
            // not affected.
            if(countDecimalPlaces(lr) > 3) p_2_str = LatexFormatter.formatWithDecimals(lr, dosDecimas_format, LatexFormatter.newBuilder(p_2 < 0 ? "-" : ""));

            //PASO 6 Conviertiendo texto predefinidos en en formato Latex utilizando la libreria "MathView"
            // Inicializando datos de las vistas
            MathView tv1 = (MathView) findViewById(R.id.tv1);
            MathView tv2 = (MathView) findViewById(R.id.tv2);
            MathView tv3 = (MathView) findViewById(R.id.tv3);
            MathView tv4 = (MathView) findViewById(R.id.tv4);
            MathView tv5 = (MathView) findViewById(R.id.tv5);

            //Reemplazando los texto predeterminados de la ecuacion reducida
            if (v1_val !=0 && v2_val!=0)
                LatexFormatter.setLatexTerms(LatexFormatter.joinTerms("$$(x", valor1str, ")^2=",
                        p_2_str, "(y"), valor2str, ")$$", tv1);
            if (v1_val == 0 && v2_val != 0)  tv1.setText(LatexFormatter.D("$$x^2=", p_2_str, "(y", valor2str, ")$$"));//Caso Vertice sobre el eje Y
            if (v1_val != 0 && v2_val == 0)  tv1.setText(LatexFormatter.D("$$(x", valor1str, ")^2=", p_2_str, "y$$"));  //Caso Vertice sobre el eje X
            if (v1_val == 0 && v2_val == 0) LatexFormatter.setLatexPlain("$$x^2=", p_2_str, "y$$", tv1); //Caso Vertice en el origen

            //Caso 7 Habilitando la variables para que contenga los terminos correspondientes de la ecuacion
            int den_1 = v1_d*v1_d;
            long den = (long) den_1 * p_2_str_d * v2_d;
            long a = (long) v1_n * -2 * v1_d * p_2_str_d * v2_d;
            long b = LatexFormatter.combineTerms((long) -p_2_str_n, v1_d, v1_d, v2_d);
            long c = LatexFormatter.combineConstants(den_1, p_2_str_n, v2_n, LatexFormatter.combineTerms((long) v1_n, v1_n, p_2_str_d, v2_d));
            String num_str = LatexFormatter.formatInt("", den);
            String a_str = LatexFormatter.formatInt("",a);
            String b_str = LatexFormatter.formatInt("",b);
            String c_str = LatexFormatter.formatInt("",c);

            // A denominator of 1 leaves the x² term with no leading number.
            if (1 == den) num_str = " ";
            // Positive coefficients get an explicit "+" so the terms can be joined. Other
            // coefficients keep formatInt's text.
            if (a > 0) a_str = LatexFormatter.formatInt("+",a);
            if (b > 0) b_str = LatexFormatter.formatInt("+",b);
            if (c > 0) c_str = LatexFormatter.formatInt("+",c);

            //Paso 8. Reemplazando los texto predeterminados del formulario general con los la ecuacion reducida
            if (a != 0 && b != 0 && c != 0 ) {
                tv2.setText(LatexFormatter.appendTerms(LatexFormatter.joinTerms("$$", num_str, "x^2",
                        a_str, "x"), b_str, "y", c_str, "=0$$"));
            }//Caso Ecuacion reducida expresada en su forma general
            if (a == 0 && b != 0 && c != 0 )  LatexFormatter.setLatexTerms(LatexFormatter.joinTerms("$$", num_str, "x^2", b_str, "y"),
                    c_str, "=0$$", tv2);
            if (a != 0 && b == 0 && c != 0 )  LatexFormatter.setLatexTerms(LatexFormatter.joinTerms("$$", num_str, "x^2", a_str, "x"),
                    c_str, "=0$$", tv2);
            if (a != 0 && b != 0 && c == 0 ) LatexFormatter.setLatexTerms(LatexFormatter.joinTerms("$$", num_str, "x^2", a_str, "x"),
                    b_str, "y=0$$", tv2);
            if (a!=0 && b==0 && c==0) tv2.setText(LatexFormatter.D("$$", num_str, "x^2", a_str, "x=0$$"));
            if (a==0 && b!=0 && c==0) tv2.setText(LatexFormatter.D("$$", num_str, "x^2", b_str, "y=0$$"));
            if (a==0 && b==0 && c!=0) tv2.setText(LatexFormatter.D("$$", num_str, "x^2", c_str, "=0$$"));

            //Paso 9 Concatenando los valores hallados a la cadena Latex
            tv3.setText("$$p = "+p_str+" $$");
            tv4.setText("$$y = "+y+"$$ ");
            tv5.setText("$$LR = "+lr_str+" $$");
            // The input strings are shown as typed, not as the parsed fractions.
            dataText.setText(Html.fromHtml(LatexFormatter.newBuilder(" The data are vertex V(").append(data[0]).append(";")
                    .append(data[1]).append(") and focus F(").append(data[2]).append(";").append(data[3]).append(")").toString()));

            //PASO 10 //Grafico de la ecuacion Reducida del problema 1
            // Inicializando los vectores para definir el numero de puntos a graficar
            double[] x = new double[100];
            double[] y1 = new double[100];

            // Inicializando variables
            double directrizPx1 = v1_val-lr*((double) 1/2);
            double directrizPx2 = v1_val+lr*((double) 1/2);
            double directrizPy1 =  v2_val+p_2*((double) 1/4);
            double directrizPy2 =  v2_val-p_2*((double) 1/4);
            // Sampling starts lr to the left of the vertex. For vertex (0,0) and focus (0,2), x[0]
            // = −8 and y1[0] = 64/8 = 8.
            x[0] = v1_val-lr*((double) 1/2)-lr*((double) 1/2);
            y1[0] = v2_val + ((x[0]-v1_val)*(x[0]-v1_val))/p_2;


            // Each x comes from LatexFormatter.stepValue applied to the previous x with a span of
            // 2·|p_2|, which is 2·lr here. The height is then recomputed from the equation.
            for (int i = 1; i < 100; i++) {
                x[i] = LatexFormatter.stepValue(100, Math.abs(p_2) * 2, 100, x[i - 1]);
                y1[i] = v2_val + ((x[i]-v1_val)*(x[i]-v1_val))/p_2;
            }

            // Encontrando el mayor valor absoluto de las coordenadas del vertice
            double xy_max = 0;
            if (Math.abs(v1_val)>=Math.abs(v2_val)) xy_max = Math.abs(v1_val);
            if (Math.abs(v2_val)>Math.abs(v1_val)) xy_max = Math.abs(v2_val);
            if ((Math.abs(v1_val)==0) && (Math.abs(v2_val)==0) ) xy_max = 0;
            // Encontrando los limite 'x_minimo', 'x_maximo', 'y_minimo', 'y_maximo' del grafico
            double x_min=0, x_max=0, y_min=0, y_max=0;
            if (v1_val>0) {
                x_min =-lr*((double) 3/4)*1.4;
                x_max = xy_max+lr*((double) 3/4)*1.4;
                if (v2_val>0) {
                    // When both vertex coordinates are positive, the y range copies the x range.
                    y_min = x_min;
                    y_max = x_max;
                }if (0>v2_val){
                    y_min = -xy_max-lr*((double) 3/4)*1.4;
                    y_max = lr*((double) 3/4)*1.4;
                }if (0==v2_val){
                    y_min = -xy_max*((double) 1/2)-lr*((double) 3/4)*1.4;
                    y_max = xy_max*((double) 1/2)+lr*((double) 3/4)*1.4;
                }
            }
            if (0>v1_val){
                x_min = -xy_max-lr*((double) 3/4)*1.4;
                x_max =  lr*((double) 3/4)*1.4;
                if (v2_val>0){
                    y_min =-lr*((double) 3/4)*1.4;
                    y_max = xy_max+lr*((double) 3/4)*1.4;
                }if (0>v2_val){
                    y_min = x_min;
                    y_max = x_max;
                }if (0==v2_val){
                    y_min = -xy_max*((double) 1/2)-lr*((double) 3/4)*1.4;
                    y_max = xy_max*((double) 1/2)+lr*((double) 3/4)*1.4;
                }
            }
            if (0==v1_val){
                x_min = -xy_max*((double) 1/2)-lr*((double) 3/4)*1.4;
                x_max =  xy_max*((double) 1/2)+lr*((double) 3/4)*1.4;
                if (v2_val>0){
                    y_min =-lr*((double) 3/4)*1.4;
                    y_max = xy_max+lr*((double) 3/4)*1.4;
                }if (0>v2_val){
                    y_min =-xy_max-lr*((double) 3/4)*1.4;
                    y_max = lr*((double) 3/4)*1.4;
                }
                if (0==v2_val){
                    y_min =x_min;
                    y_max =x_max;
                }
            }

            //Conviertiendo el vector x-y1 en una grafica
            GraphView graph = (GraphView) findViewById(R.id.graph);
            BaseSeries<DataPoint> series = new LineGraphSeries<>(new DataPoint[]{});
            for (int i=0; i<100;i++){
                series.appendData(new DataPoint(x[i], y1[i]),true,1000000);
            }
            graph.addSeries(series);
            // A dashed segment through the focus, from h − lr/2 to h + lr/2: the latus rectum.
            LineGraphSeries<DataPoint> series_df = new LineGraphSeries<>(new DataPoint[]{
                    new DataPoint(directrizPx1, directrizPy1),
                    new DataPoint(directrizPx2, directrizPy1),
            });
            // Stroke paint with 8-on, 5-off dashes; only series_df receives it.
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(10);

            float[] dashPath = {8,5};
            PathEffect effect = new DashPathEffect(dashPath,0);
            paint.setPathEffect(effect);
            series_df.setDrawAsPath(true);
            series_df.setDrawAsPath(true);
            series_df.setCustomPaint(paint);
            graph.addSeries(series_df);

            // The directrix is drawn across the full x range of the viewport.
            LineGraphSeries<DataPoint> series_dy = new LineGraphSeries<>(new DataPoint[]{
                    new DataPoint(x_min, directrizPy2),
                    new DataPoint(x_max, directrizPy2),
            });
            graph.addSeries(series_dy);

            // Vertex, focus and origin are each a two-point series on a single coordinate. They
            // have zero length and are visible only through their data-point markers.
            LineGraphSeries<DataPoint> series_Vertice = new LineGraphSeries<>(new DataPoint[]{
                    new DataPoint(v1_val, v2_val),
                    new DataPoint(v1_val, v2_val),
            });
            graph.addSeries(series_Vertice);

            LineGraphSeries<DataPoint> series_Foco = new LineGraphSeries<>(new DataPoint[]{
                    new DataPoint(x_V, y_V),
                    new DataPoint(x_V, y_V),
            });
            graph.addSeries(series_Foco);

            LineGraphSeries<DataPoint> series_Origen = new LineGraphSeries<>(new DataPoint[]{
                    new DataPoint(0, 0), new DataPoint(0, 0),
            });
            graph.addSeries(series_Origen);


            // Origin and focus get drawn markers, the focus in green with twice the origin's
            // radius. The vertex only gets a radius here and is passed to applyUpperBound below.
            series_Origen.setDrawDataPoints(true);
            series_Origen.setDataPointsRadius(10);
            series_Vertice.setDataPointsRadius(20);
            series_Foco.setDrawDataPoints(true);
            series_Foco.setDataPointsRadius(20);
            series_Foco.setColor(Color.GREEN);

            // Escalando el grafico
            graph.getViewport().setXAxisBoundsManual(true);
            graph.getViewport().setMinX(x_min);
            graph.getViewport().setMaxX(x_max);
            graph.getViewport().setYAxisBoundsManual(true);
            graph.getViewport().setMinY(y_min);
            LatexFormatter.applyUpperBound(graph, y_max, series_Vertice, true);

        }

        //Parabola problema 2. Directriz paralela al eje Y
        if (v2_val == y_V) {

            //PASO 11 p,x,LONGITUD FOCAL
            double p = x_V - v1_val;
            double p_2 = p * 4;
            double x = 0;
            double x_prima = 0;
            // Focus left of the vertex: the directrix lies the same distance to the right, at v1 +
            // x_prima. In that case p becomes that distance, so p and lr stay positive while p_2
            // is negative.
            if (v1_val > x_V) {
                x_prima = v1_val - x_V;
                x = v1_val + x_prima;
            }
            if (x_V > v1_val) {
                x = v1_val - p;
            } else {
                p = x_prima;
            }
            double lr = p * 4;

            //PASO 12 CONVIRTIENDO NUMEROS A STRINGS
            //Conviertiendo a string los numeros halladas para integrarlas en la cadena en Latex
            String p_str = LatexFormatter.formatNumber("", p);
            String p_2_str = LatexFormatter.formatNumber("", p_2);
            String lr_str = LatexFormatter.formatNumber("", lr);

            // As in the first case, the exact 4p for the general form is taken before any
            // reformatting of p_2_str.
            int[] p_2_str_fraccion = parseFraction(p_2_str);
            int p_2_str_n = p_2_str_fraccion[0], p_2_str_d=p_2_str_fraccion[1];

            //PASO 13 CONVIRTIENDO CADENA FIJA A STRING
            // Conviertiendo a string las coordenadas del vertice para integrarlas en la cadena en Latex
            String valor1str;
            String valor2str;
            DecimalFormat dosDecimas_format = new DecimalFormat("0.000");
            StringBuilder sign1 = LatexFormatter.newBuilder(v1_val > 0 ? "-" : "+");
            StringBuilder sign2 = LatexFormatter.newBuilder(v2_val > 0 ? "-" : "+");

            valor1str = LatexFormatter.formatSigned(v1_val, sign1);
            valor2str = LatexFormatter.formatSigned(v2_val, sign2);
            if(countDecimalPlaces(v1_val) > 3){
                sign1 = v1_val > 0 ? LatexFormatter.newBuilder("-"): LatexFormatter.newBuilder("+");
                valor1str = LatexFormatter.formatWithDecimals(v1_val, dosDecimas_format, sign1);
            }
            if(countDecimalPlaces(v2_val) > 3){
                sign2 = v2_val > 0 ? LatexFormatter.newBuilder("-"): LatexFormatter.newBuilder("+");
                valor2str = LatexFormatter.formatWithDecimals(v2_val, dosDecimas_format, sign2);
            }
            if(countDecimalPlaces(p) > 3) p_str = LatexFormatter.formatWithDecimals(p, dosDecimas_format, LatexFormatter.newBuilder(""));
            // As in the first case, lr printed with p_2's sign gives p_2 to three decimals.
            if(countDecimalPlaces(lr) > 3) p_2_str = LatexFormatter.formatWithDecimals(lr, dosDecimas_format, LatexFormatter.newBuilder(p_2 < 0 ? "-" : ""));


            //PASO 14 , CONCATENANDO LA CADENA EN LATEX
            //Conviertiendo textos predefinidos escrito en cadena Latex utilizando la libreriaMathView para definir un grafico
            MathView tv1 = (MathView) findViewById(R.id.tv1);
            MathView tv2 = (MathView) findViewById(R.id.tv2);
            MathView tv3 = (MathView) findViewById(R.id.tv3);
            MathView tv4 = (MathView) findViewById(R.id.tv4);
            MathView tv5 = (MathView) findViewById(R.id.tv5);

            // Reemplazando los texto predeterminados

            if (v1_val !=0 && v2_val!=0)  LatexFormatter.setLatexTerms(LatexFormatter.joinTerms("$$(y", valor2str, ")^2=", p_2_str, "(x"), valor1str, ")$$", tv1); //Caso Vertice en cualquier parte del plano
            if (v1_val != 0 && v2_val == 0)  tv1.setText(LatexFormatter.D("$$y^2=", p_2_str, "(x", valor1str, ")$$"));//Caso Vertice sobre el eje X
            if (v1_val == 0 && v2_val != 0)  tv1.setText(LatexFormatter.D("$$(y", valor2str, ")^2=", p_2_str, "x$$")); //Caso Vertice sobre el eje Y
            if (v1_val == 0 && v2_val == 0) LatexFormatter.setLatexPlain("$$y^2=", p_2_str, "x$$", tv1);//Caso Vertice en el origen

            //PASO 16 A)Determinado los terminos correspondientes de la ecuacion en forma general
            int den1 = v2_d*v2_d;
            long den = (long) den1 * p_2_str_d * v1_d;

            long a = (long) v2_n * -2 * v2_d * p_2_str_d * v1_d;
            long b = LatexFormatter.combineTerms((long) -p_2_str_n,v2_d,v2_d,v1_d);
            long c = LatexFormatter.combineConstants(den1, p_2_str_n, v1_n,
                    LatexFormatter.combineTerms((long) v2_n, v2_n, p_2_str_d, v1_d));

            //Convertir a string los valores hallados
            String num_str = LatexFormatter.formatInt("", den);
            String a_str = LatexFormatter.formatInt("", a);
            String b_str = LatexFormatter.formatInt("", b);
            String c_str = LatexFormatter.formatInt("", c);

            //Reemplazando los terminos de coeficientes para formular la ecuacion en forma general
            if (a > 0) a_str = LatexFormatter.formatInt("+", a);
            if (b > 0) b_str = LatexFormatter.formatInt("+", b);
            if (c > 0) c_str = LatexFormatter.formatInt("+", c);

            // A denominator of 1 blanks the leading coefficient. Here this runs after the sign
            // prefixes, with the same result, since it only touches num_str.
            if (1 == den) num_str = " ";

            // The same seven combinations as in the first case; when a, b and c are all zero, tv2
            // is left unchanged.
            if (a != 0 && b != 0 && c != 0)
                tv2.setText(LatexFormatter.appendTerms(LatexFormatter.joinTerms("$$", num_str, "y^2",
                        a_str, "y"), b_str, "x", c_str, "=0$$")); //Caso Ecuacion reducida expresada en forma general
            if (a == 0 && b != 0 && c != 0)
                LatexFormatter.setLatexTerms(LatexFormatter.joinTerms("$$", num_str, "y^2", b_str, "x"), c_str, "=0$$", tv2);
            if (a != 0 && b == 0 && c != 0)
                LatexFormatter.setLatexTerms(LatexFormatter.joinTerms("$$", num_str, "y^2", a_str, "y"), c_str, "=0$$", tv2);
            if (a != 0 && b != 0 && c == 0)
                LatexFormatter.setLatexTerms(LatexFormatter.joinTerms("$$", num_str, "y^2", a_str, "y"), b_str, "x=0$$", tv2);
            if (a != 0 && b == 0 && c == 0)
                tv2.setText(LatexFormatter.D("$$", num_str, "y^2", a_str, "y=0$$"));
            if (a == 0 && b != 0 && c == 0)
                tv2.setText(LatexFormatter.D("$$", num_str, "y^2", b_str, "x=0$$"));
            if (a == 0 && b == 0 && c != 0)
                tv2.setText(LatexFormatter.D("$$", num_str, "y^2", c_str, "=0$$"));

            //Paso 17 Concatenando los valores hallados a la cadena Latex
            tv3.setText("$$p = " + p_str + " $$");
            // x is the directrix, printed as a raw double.
            tv4.setText("$$x = " + x + " $$");
            tv5.setText("$$LR = " + lr_str + "$$ ");
            dataText.setText(Html.fromHtml(LatexFormatter.newBuilder(" Los datos son el vertice V(").append(data[0]).append(";")
                    .append(data[1]).append(") y el foco F(").append(data[2]).append(";").append(data[3]).append(")").toString()));

            //Paso 18 Definiendo un grafico en base a la ecuacion reducida
            double[] xl1 = new double[1000];
            double[] y = new double[1000];
            double[] x2 = new double[1000];

            // Inicializando datos
            double directrizPx1 = v2_val-lr*((double) 1/2);
            double directrizPx2 = v2_val+lr*((double) 1/2);
            double directrizPy1 = v1_val+p_2*((double) 1/4);
            double directrizPy2 = v1_val-p_2*((double) 1/4);

            // xl1[0] briefly holds k − lr, which is kept in xl1_inicial for the left-opening case.
            // Because lr equals |p_2|, xpx2y works out to h + p_2, which is 2 + 12 = 14 in the
            // example.
            xl1[0] =  v2_val-lr;
            double xl1_inicial = xl1[0];
            y[0] =v1_val;
            double xpx1x = xl1[0]-v2_val;
            double xpx2y = (xl1[0]-v2_val)*xpx1x/p_2+v1_val;
            // The right-opening walk starts at the vertex, where both branches meet at k.
            xl1[0] =  v2_val;

            x2[0] = xl1[0];
            for (int i = 1; i < 1000; i++) {
                // Focus right of the vertex: horizontal positions step from h with a span of 2·p_2
                // (24 in the example). Both branches take ±√((x−h)·p_2) around k.
                if (x_V>v1_val){
                    y[i] = LatexFormatter.stepValue(1000, (xpx2y-v1_val)*2, 1000, y[i - 1]);
                    xl1[i] = Math.sqrt((y[i]-v1_val)*p_2)+v2_val;
                    x2[i] = -Math.sqrt((y[i]-v1_val)*p_2)+v2_val;
                }if (v1_val>x_V){
                    xl1[0] =  v2_val+lr;
                    y[0] =-lr+v1_val;
                    double xvx1x = xl1[0];
                    double xvx2y = xl1[0];
                    x2[0] = xl1_inicial;
                    y[i] = LatexFormatter.stepValue(1000, lr,1000, y[i - 1]);
                    xl1[i] = Math.sqrt((y[i]-v1_val)*p_2)+v2_val;
                    x2[i] = -Math.sqrt((y[i]-v1_val)*p_2)+v2_val;
                    xpx2y = v1_val;
                }
            }

            // Encontrando el mayor valor absoluto de las coordenadas del vertice
            double xy_max = 0;
            if (Math.abs(v2_val) >= Math.abs(v1_val)) xy_max = Math.abs(v2_val);
            if (Math.abs(v1_val)>Math.abs(v2_val)) xy_max = Math.abs(v1_val);
            if (Math.abs(v2_val)==0 && Math.abs(v1_val)==0) xy_max = 0;

            // Encontrando los limite 'x_minimo', 'x_maximo', 'y_minimo', 'y_maximo' del grafico
            double x_min=0, x_max=0, y_min=0, y_max=0;
            if (v2_val>0) {
                y_min =-lr*((double) 3/4)*1.4;
                y_max = xy_max+lr*((double) 3/4)*1.4;
                if (v1_val>0) {
                    x_min =-lr*((double) 3/4)*1.4;
                    x_max = xy_max+lr*((double) 3/4)*1.4;
                }if (0>v1_val){
                    x_min = -xy_max-lr*((double) 3/4)*1.4;
                    x_max = lr*((double) 3/4)*1.4;
                }if (0==v1_val){
                    x_min = -xy_max*((double) 1/2)-lr*((double) 3/4)*1.4;
                    x_max = xy_max*((double) 1/2)+lr*((double) 3/4)*1.4;
                }
            }
            if (0>v2_val){
                y_min =-xy_max-lr*((double) 3/4)*1.4;
                y_max =lr*((double) 3/4)*1.4;
                if (v1_val>0){
                    x_min =-lr*((double) 3/4)*1.4;
                    x_max = xy_max+lr*((double) 3/4)*1.4;
                }if (0>v1_val){
                    x_min = y_min;
                    x_max = y_max;
                }if (0==v1_val){
                    x_min = -xy_max*((double) 1/2)-lr*((double) 3/4)*1.4;
                    x_max = xy_max*((double) 1/2)+lr*((double) 3/4)*1.4;
                }
            }
            if (0==v2_val){
                y_min =-xy_max*((double) 1/2)-lr*((double) 3/4)*1.4;
                y_max =xy_max*((double) 1/2)+lr*((double) 3/4)*1.4;
                if (v1_val>0){
                    x_min =-lr*((double) 3/4)*1.4;
                    x_max = xy_max+lr*((double) 3/4)*1.4;
                }if (0>v1_val){
                    x_min =-xy_max-lr*((double) 3/4)*1.4;
                    x_max = lr*((double) 3/4)*1.4;
                }
                if (0==v1_val){
                    x_min =y_min;
                    x_max =y_max;
                }
            }

            // Conviertiendo el vector y-x1 en una grafica
            GraphView graph = (GraphView) findViewById(R.id.graph);
            BaseSeries<DataPoint> series1 = new LineGraphSeries<>(new DataPoint[]{});
            for (int i=0; i<1000;i++){
                series1.appendData(new DataPoint(y[i], xl1[i]),true,1000000);
            }
            graph.addSeries(series1);
            BaseSeries<DataPoint> series2 = new LineGraphSeries<>(new DataPoint[]{});
            for (int i=0; i<1000;i++){
                series2.appendData(new DataPoint(y[i], x2[i]),true,1000000);
            }
            graph.addSeries(series2);
            // A dashed latus rectum at the focus x, running vertically from k − lr/2 to k + lr/2.
            LineGraphSeries<DataPoint> series_df = new LineGraphSeries<>(new DataPoint[]{
                    new DataPoint(directrizPy1, directrizPx1),
                    new DataPoint(directrizPy1, directrizPx2),
            });

            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(10);

            float[] dashPath = {8,5};
            PathEffect effect = new DashPathEffect(dashPath,0);
            paint.setPathEffect(effect);
            series_df.setDrawAsPath(true);
            series_df.setDrawAsPath(true);
            series_df.setCustomPaint(paint);
            graph.addSeries(series_df);

            // The directrix is drawn as a vertical line over the full y range.
            LineGraphSeries<DataPoint> series_dx = new LineGraphSeries<>(new DataPoint[]{
                    new DataPoint(directrizPy2, y_min),
                    new DataPoint(directrizPy2, y_max),
            });
            graph.addSeries(series_dx);

            LineGraphSeries<DataPoint> series_Vertice = new LineGraphSeries<>(new DataPoint[]{
                    new DataPoint(v1_val, v2_val),
                    new DataPoint(v1_val, v2_val),
            });
            graph.addSeries(series_Vertice);

            LineGraphSeries<DataPoint> series_Foco = new LineGraphSeries<>(new DataPoint[]{
                    new DataPoint(x_V, y_V),
                    new DataPoint(x_V, y_V),
            });
            graph.addSeries(series_Foco);

            LineGraphSeries<DataPoint> series_Origen = new LineGraphSeries<>(new DataPoint[]{
                    new DataPoint(0, 0), new DataPoint(0, 0),
            });
            graph.addSeries(series_Origen);

            series_Origen.setDrawDataPoints(true);
            series_Origen.setDataPointsRadius(10);
            series_Vertice.setDataPointsRadius(20);
            series_Foco.setDrawDataPoints(true);
            series_Foco.setDataPointsRadius(20);
            series_Foco.setColor(Color.GREEN);

            // Escalando el grafico
            graph.getViewport().setXAxisBoundsManual(true);
            graph.getViewport().setMinX(x_min);
            graph.getViewport().setMaxX(x_max);
            graph.getViewport().setYAxisBoundsManual(true);
            graph.getViewport().setMinY(y_min);
            LatexFormatter.applyUpperBound(graph, y_max, series_Vertice, true);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground. A new load is only scheduled if the current ad
        // is already loaded.
        scheduleInterstitial();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onResume follows onStart, so a normal start calls scheduleInterstitial twice, and a
        // loaded ad leads to two delayed loads.
        scheduleInterstitial();
    }

    /**
     * Measures from the dot's index to LatexFormatter.offsetLength applied to String.valueOf's
     * text with −1. Callers treat a result above 3 as needing the fixed three-decimal format.
     */
    public int countDecimalPlaces(Double number) {
        String strNumber = String.valueOf(number);
        return LatexFormatter.offsetLength(strNumber, -1) - strNumber.indexOf('.');
    }
    /**
     * Euclid's algorithm by recursion: gcd(12, 18) → gcd(18, 12) → gcd(12, 6) → gcd(6, 0) = 6. The
     * result's sign follows Java's remainder, and gcd(0, 0) is 0.
     */
    public int gcd(int a, int b) {
        if (b == 0) return a;
        return gcd(b, a % b);
    }
    /**
     * Divides before multiplying to keep the intermediate value small: lcm(4, 6) = 6 / gcd(6, 4) ·
     * 4 = 3 · 4 = 12. A zero input gives lcm(0, 5) = 5 / 5 · 0 = 0.
     */
    public int lcm(int a, int b) {
        int aa = Math.max(a, b);
        int bb = Math.min(a, b);
        return aa / gcd(aa, bb) * bb;
    }

    /**
     * Schedules a new interstitial load after a random delay of five to seven seconds.
     */
    public final void scheduleInterstitial() {
        Random random = new Random();
        // Does nothing unless the current interstitial reports it is loaded. The Handler posts to
        // the calling thread's looper, and the delay 5000 + nextInt(2000) falls between 5000 and
        // 6999 ms.
        if(interstitialAd.isLoaded()) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Builds a new request through LatexFormatter and starts the next load on the
                    // same InterstitialAd object.
                    AdRequest adRequest = LatexFormatter.newAdRequest(interstitialAd);
                    interstitialAd.loadAd(adRequest);
                }
            }, (5000 + random.nextInt(2000)));
        }
    }



}
