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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import com.syvatia.conics.util.ExactFractions;
import com.syvatia.conics.util.LatexFormatter;

import io.github.kexanie.library.MathView;

import java.text.DecimalFormat;
import java.util.Random;
import com.google.android.gms.ads.AdListener;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

/**
 * Shows the result for a parabola given its focus F(xf; yf) and horizontal directrix y = y0, with
 * a vertical axis: canonical and general equations, p, LR, vertex and a graph.
 */
public class ParabolaCasoTresDosResultado extends AppCompatActivity {

    public Button btnBack;

    public InterstitialAd adInterstitial;
    public static final int ZERO = 0;
    public TextView resultText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parabola_caso_tres_dos_resultado);

        getSupportActionBar().hide();

        adInterstitial = new InterstitialAd(this);
        AdRequest adRequest = LatexFormatter.prepareAdRequest(adInterstitial, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adInterstitial.loadAd(adRequest);

        adInterstitial.setAdListener(new AdListener() {
            @Override public void onAdLoaded() {}
            @Override public void onAdFailedToLoad(int errorCode) {}
            @Override public void onAdClosed() { loadAdWithDelay();}
        });

        btnBack = (Button) findViewById(R.id.btnatras);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ParabolaCasoTresDosResultado.this, ParabolaCasoTresDos.class);
                startActivity(intent);
            }
        });

        resultText = (TextView) findViewById(R.id.textView0);

        //Get the Intent that started this activity and that contains the data
        Intent intent = getIntent();
        // The extras are read without a null check, so starting this screen without a "key" string
        // array of at least three entries throws.
        Bundle extras = intent.getExtras();

        //Extract the data from the Intent
        //mensajeEnviado is a string array
        String[] mensajeEnviado = extras.getStringArray("key");

        //Parsear xf
        int[] f1 = parseFraction(mensajeEnviado[0]);
        int xfn = f1[0];
        int xfd = f1[1];

        //Parsear yf
        int[] f2 = parseFraction(mensajeEnviado[1]);
        int yfn = f2[0];
        int yfd = f2[1];

        //Parsear y0
        int[] f3 = parseFraction(mensajeEnviado[2]);
        int yon = f3[0];
        int yod = f3[1];

        //Determinando coordenadas de foco y directriz
        double xf = LatexFormatter.fractionValue((double)xfn, (double)xfd, (double)xfn, (double)xfd, (double)xfn, (double)xfd);
        double yf = LatexFormatter.fractionValue((double)yfn, (double)yfd, (double)yfn, (double)yfd, (double)yfn, (double)yfd);
        double yo = LatexFormatter.fractionValue((double)yon, (double)yod, (double)yon, (double)yod, (double)yon, (double)yod);

        // If yf equals y0 the focus lies on the directrix and neither branch runs, so p and v stay
        // 0 and c becomes 0 as well.
        double v = 0.0;
        double p = 0.0;
        if (yf > yo) {//Está arriba
            // p is half the distance from focus to directrix and is always positive; for example,
            // yf = 3 and y0 = -1 give p = 2 and v = 1.
            p = (yf - yo) * 0.5;
            v = yf - p;
        }
        if (yo > yf) {//Está abajo
            p = (yo - yf) * 0.5;
            v = yf + p;
        }

        //Calculando coeficiente y latus rectum
        double c = (yf - yo) * 2.0;
        double lr = 4 * p;
        double h = xf;

        //Breve formateo
        String coeficiente = "";
        String radioFocal = LatexFormatter.concatDouble(coeficiente, p);
        String coeActual = LatexFormatter.concatDouble(coeficiente, c);
        String latusRectum = LatexFormatter.concatDouble(coeficiente, lr);
        String k2 = LatexFormatter.concatDouble(coeficiente, v);

        //Determinando coeficiente como fracción
        int[] coe = parseFraction(coeActual);
        int xn = coe[0];
        int xd = coe[1];

        DecimalFormat df = new DecimalFormat("0.000");
        //Luego se define si ir el +/-
        String sign_xf = LatexFormatter.appendDouble(xf, xf > 0.0 ? LatexFormatter.newBuilder("-") : LatexFormatter.newBuilder("+"));

        StringBuilder sign_v;
        if (v > 0.0) { sign_v = LatexFormatter.newBuilder("-"); }
        else { sign_v = LatexFormatter.newBuilder("+"); }
        String sign_yf = LatexFormatter.appendDouble(v, sign_v);

        // Values with more than three decimals are reshown rounded to three places, which keeps
        // repeating fractions such as 1/3 readable.
        if (decimalPlaces(xf) > 3) {
            sign_xf = LatexFormatter.appendFormatted(xf, df, xf > 0.0 ? LatexFormatter.newBuilder("-") : LatexFormatter.newBuilder("+"));
        }

        if (decimalPlaces(v) > 3) {
            sign_yf = LatexFormatter.appendFormatted(v, df, v > 0.0 ? LatexFormatter.newBuilder("-") : LatexFormatter.newBuilder("+"));
        }

        if (decimalPlaces(p) > 3) { radioFocal = LatexFormatter.appendFormatted(p, df, LatexFormatter.newBuilder("")); }
        // When lr has many decimals, its rounded value replaces coeActual, the coefficient printed
        // in the canonical equation.
        if (decimalPlaces(lr) > 3) { coeActual = LatexFormatter.appendFormatted(lr, df, LatexFormatter.newBuilder(c < 0 ? "-" : "")); }
        MathView tv1 = (MathView) findViewById(R.id.tv1);
        MathView tv2 = (MathView) findViewById(R.id.tv2);
        MathView tv3 = (MathView) findViewById(R.id.tv3);
        MathView tv4 = (MathView) findViewById(R.id.tv4);
        MathView tv5 = (MathView) findViewById(R.id.tv5);
        MathView tv6 = (MathView) findViewById(R.id.tv6);

        //Ecuación canónica
        if (xf != 0.0 && v != 0.0) LatexFormatter.appendAndShow(LatexFormatter.builderOf("$$(x", sign_xf, ")^2=", coeActual, "(y"), sign_yf, ")$$", tv1);
        if (xf == 0.0 && v != 0.0) tv1.setText(LatexFormatter.concat("$$x^2=", coeActual, "(y", sign_yf, ")$$"));
        if (xf != 0.0 && v == 0.0) tv1.setText(LatexFormatter.concat("$$(x", sign_xf, ")^2=", coeActual, "y$$"));
        if (xf == 0.0 && v == 0.0) LatexFormatter.concatAndShow("$$x^2=", coeActual, "y$$", tv1);

        //Ecuación general
        int xfd2 = xfd * xfd;
        // The vertex ordinate v, not the focus ordinate, is the k of (x-h)^2 = c(y-k).
        int[] vf = parseFraction(k2);
        int vn = vf[0], vd = vf[1];
        int m1c_MCM = Math.max(xfd2, xd); int m2c_MCM = Math.min(xfd2, xd); long MCM = m1c_MCM/gcd(m1c_MCM, m2c_MCM) * m2c_MCM;
        MCM = (long) xfd2 * xd * vd;
        // The products are in long, as large denominators would overflow int.
        long m = (long) xfn * -2 * xfd * xd * vd;
        long n = LatexFormatter.product((long) -xn, xfd, xfd, vd);
        long g = LatexFormatter.Y(xfd2, xn, vn, LatexFormatter.product((long) xfn, xfn, xd, vd));

        String a_g = "";
        String b_g = "";
        String d_g = "";
        String e_g = "";
        a_g = LatexFormatter.concatInt(a_g, MCM);
        b_g = LatexFormatter.concatInt(b_g, m);
        d_g = LatexFormatter.concatInt(d_g, n);
        e_g = LatexFormatter.concatInt(e_g, g);
        // A leading coefficient of 1 is hidden, so the output reads "x^2" rather than "1x^2".
        if(1 == MCM) { a_g = " "; }
        // Positive terms need an explicit "+". Negative ones already carry their "-" from the
        // integer.
        if (m > 0) { b_g = LatexFormatter.concatInt("+", m); }
        if (n > 0) { d_g = LatexFormatter.concatInt("+", n); }
        if (g > 0) { e_g = LatexFormatter.concatInt("+", g); }

        //General
        if (m != 0 && n != 0 && g != 0)
            tv2.setText(LatexFormatter.appendAll(LatexFormatter.builderOf("$$", a_g, "x^2", b_g, "x"), d_g, "y", e_g, "=0$$"));
        if (m == 0 && n != 0 && g != 0)
            LatexFormatter.appendAndShow(LatexFormatter.builderOf("$$", a_g, "x^2", d_g, "y"), e_g, "=0$$", tv2);
        if (m != 0 && n == 0 && g != 0)
            LatexFormatter.appendAndShow(LatexFormatter.builderOf("$$", a_g, "x^2", b_g, "x"), e_g, "=0$$", tv2);
        if (m != 0 && n != 0 && g == 0)
            LatexFormatter.appendAndShow(LatexFormatter.builderOf("$$", a_g, "x^2", b_g, "x"), d_g, "y=0$$", tv2);
        if (m != 0 && n == 0 && g == 0)
            tv2.setText(LatexFormatter.concat("$$", a_g, "x^2", b_g, "x=0$$"));
        if (m == 0 && n != 0 && g == 0)
            tv2.setText(LatexFormatter.concat("$$", a_g, "x^2", d_g, "y=0$$"));
        if (m == 0 && n == 0 && g != 0)
            tv2.setText(LatexFormatter.concat("$$", a_g, "x^2", e_g, "=0$$"));

        tv3.setText("$$p = " + radioFocal + " $$");
        tv5.setText("$$LR = " + latusRectum + " $$");
        tv6.setText("$$V(" + xf + ";" + k2 + ")$$");
        resultText.setText(Html.fromHtml(LatexFormatter.newBuilder("Data are the Focus F(")
                .append(mensajeEnviado[0])
                .append(";")
                .append(mensajeEnviado[1])
                .append(") and directrix y=")
                .append(mensajeEnviado[2])
                .toString()));

        //Declaración de arreglos para la gráfica
        int numero = 100;
        double[] x1 = new double[numero];
        double[] y1 = new double[numero];

        //Determinando los puntos limite de la abcisa
        double xL = h - lr * 0.5;
        double xR = h + lr * 0.5;
        double yT = v + c * 0.25;
        double yD = v - c * 0.25;


        // Sampling starts one latus rectum left of the vertex and takes 100 steps of |c|*2/100, so
        // it spans 2|c| = 8p and ends at h + 4p.
        x1[0] = xL - lr * 0.5; //primer punto inicial alejado del foco
        double xdldefoco = x1[0] - h;
        // Division by c gives Infinity or NaN when the focus lies on the directrix.
        y1[0] = xdldefoco * xdldefoco/c + v; // y - v = (x - h)^2/c
        for (int i = 1; i < numero; i++) {
            x1[i] = x1[i - 1] + Math.abs(c) * 2/numero; //Primera abcisa desde el principio hasta el final
            double xme = x1[i] - h;
            y1[i] = xme * xme/c + v; // y - v = (x - h)^2/c
        }

        //Determinando los máximos valores que podría tener la abcisa o la ordenada
        double max_c_v = 0.0;
        if (Math.abs(h) >= Math.abs(v)) max_c_v = Math.abs(h);
        if (Math.abs(v) > Math.abs(h)) max_c_v = Math.abs(v);

        if (Math.abs(h) == 0.0 && Math.abs(v) == 0.0) max_c_v = 0.0;

        double Abcisa_izq = 0.0; double Abcisa_der = 0.0;
        double Ordenada_inf = 0.0; double Ordenada_sup = 0.0;
        //Definiendo los valores necesarios para el adecuado mapa de la gráfica
        //Vértice con abcisa positiva
        if (h > 0.0) {
            Abcisa_izq = -1.4 * lr * 0.75;
            Abcisa_der = 1.4 * lr * 0.75 + max_c_v;
            if (v > 0.0) {//Vértice por encima del eje X
                Ordenada_inf = Abcisa_izq;
                Ordenada_sup = Abcisa_der;
            }
            if (0.0 > v) {//Vértice por debajo del eje X
                Ordenada_inf = -max_c_v - 1.4 * lr * 0.75;
                Ordenada_sup = 1.4 * lr * 0.75;
            }
            if (0.0 == v) { //Vértice en el eje X
                Ordenada_inf = -0.5 * max_c_v - 1.4 * lr * 0.75;
                Ordenada_sup = 0.5 * max_c_v + 1.4 * lr * 0.75;
            }
        }

        //Vértice con abcisa negativa
        if (0.0 > h) {
            Abcisa_izq = -max_c_v - 1.4 * lr * 0.75;
            Abcisa_der = 1.4 * lr * 0.75;
            if (v > 0.0) {//Vértice por encima del eje X
                Ordenada_inf = -1.4 * lr * 0.75;
                Ordenada_sup = 1.4 * lr * 0.75 + max_c_v;
            }
            if (0.0 > v) {//Vértice por debajo del eje X
                Ordenada_inf = Abcisa_izq;
                Ordenada_sup = Abcisa_der;
            }
            if (0.0 == v) {//Vértice en el eje X
                Ordenada_inf = -0.5 * max_c_v - 1.4 * lr * 0.75;
                Ordenada_sup = 0.5 * max_c_v + 1.4 * lr * 0.75;
            }
        }

        //Vértice en el eje de ordenadas
        if (0.0 == h) { //F y V en la parte positiva o negativa del eje "Y"
            Abcisa_izq = -1.4 * lr * 0.75 - 0.5 * max_c_v;
            Abcisa_der = 1.4 * lr * 0.75 + 0.5 * max_c_v;
            if (v > 0.0) {//V en el eje de ordenadas positivo
                Ordenada_inf = -1.4 * lr * 0.75;
                Ordenada_sup = 1.4 * lr * 0.75 + max_c_v;
            }
            if (0.0 > v) { //V en el eje de ordenadas negativo
                Ordenada_inf = -max_c_v - 1.4 * lr * 0.75;
                Ordenada_sup = 1.4 * lr * 0.75;
            }
            //El vértice en el origen
            if (0.0 == v) {
                Ordenada_inf = Abcisa_izq;
                Ordenada_sup = Abcisa_der;
            }
        }

        //Graficando
        GraphView graphview = (GraphView) findViewById(R.id.graph);
        LineGraphSeries<DataPoint> series = new LineGraphSeries<>(new DataPoint[]{});

        for (int i = 0; i < numero; i++)
            series.appendData(new DataPoint(x1[i], y1[i]), true, 1000000, false);

        graphview.addSeries(series);

        //Creando una línea paralela al eje de abcisas y que corte a la Parábola
        LineGraphSeries<DataPoint> series4 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(xL, yT),
                new DataPoint(xR, yT)
        });

        Paint mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(10.0F);
        float mEffects[] = {8,5};
        final DashPathEffect mEffect = new DashPathEffect(mEffects,0);
        mPaint.setPathEffect(mEffect);
        // The dashed paint is only used because this flag is set before the series is added.
        series4.setDrawAsPath(true);
        series4.setDrawAsPath(true);
        series4.setCustomPaint(mPaint);
        graphview.addSeries(series4);

        //Directriz
        LineGraphSeries<DataPoint> series2 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(Abcisa_izq, yD),
                new DataPoint(Abcisa_der, yD)
        });
        graphview.addSeries(series2);

        //Vértice
        LineGraphSeries<DataPoint> series1 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(h, v),
                new DataPoint(h, v),
        });
        graphview.addSeries(series1);

        //Foco
        LineGraphSeries<DataPoint> series5 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(h, yf),
                new DataPoint(h, yf),
        });
        graphview.addSeries(series5);

        //Origen
        LineGraphSeries<DataPoint> series0 = new LineGraphSeries<>(new DataPoint[]{
                new DataPoint(0, 0),
                new DataPoint(0, 0),
        });
        graphview.addSeries(series0);
        series0.setDrawDataPoints(true);
        series0.setDataPointsRadius(10.0F);

        //Dando los límites de x e y en la gráfica
        graphview.getViewport().setXAxisBoundsManual(true);
        graphview.getViewport().setMinX(Abcisa_izq);
        graphview.getViewport().setMaxX(Abcisa_der);

        LatexFormatter.manualViewport(graphview, true).setMinY(Ordenada_inf);
        graphview.getViewport().setMaxY(Ordenada_sup);

        //Ajustar el tamaño de los puntos en la gráfica
        series1.setDrawDataPoints(true);
        series1.setDataPointsRadius(20.0F);//radio de 20 cada punto
        series5.setDrawDataPoints(true);
        series5.setDataPointsRadius(20.0F);//radio de 20 cada punto
        series5.setColor(Color.GREEN);
    }

    /**
     * Counts the characters after '.' in Double's text form. With scientific notation such as
     * "1.0E-5", the exponent is counted as digits too.
     */
    public int decimalPlaces(java.lang.Double double_)
    {
        String digi = String.valueOf(double_);
        int x = LatexFormatter.lengthPlus(digi, -1);
        int y = digi.indexOf('.');
        return x - y; //Cantidad de caracteres después del punto decimal
    }

    //Método para calcular fracción irreducible a partir de un decimal
    public int[] parseFraction(String decimal) {
        int[] result = new int[2];
        if (decimal.contains("/")) {
            String[] fraction = decimal.split("/");
            result[0] = Integer.parseInt(fraction[0]); //numerador
            result[1] = Integer.parseInt(fraction[1]); //denominador
        }
        else {
            if (decimal.contains(",")) decimal = decimal.replace(',', '.');
            double value = Double.parseDouble(decimal);
            // With no '.', indexOf returns -1 and the count is 0, so "12" is not
            // scaled by 100 before the gcd reduces it again.
            int digits_number = decimal.contains(".") ? decimal.length() - 1 - decimal.indexOf('.') : 0;
            int denominator = 1;
            for (int i = 0; i < digits_number && denominator <= Integer.MAX_VALUE / 10 && Math.abs(value) * 10 <= Integer.MAX_VALUE; i++) {
                value *= 10;
                denominator *= 10;
            }
            //con numerador y denominador definidos, se encontrará el numerador y denominador de la fraccion irreducible
            int numerator = (int) Math.round(value);
            // Past nine decimals the int scale overflows, so the continued-fraction convergent is used.
            if (digits_number > 9) {
                value = Double.parseDouble(decimal);
                int[] f = ExactFractions.convergent(value);
                numerator = f[0];
                denominator = f[1];
            }

            int gcd = gcd(numerator, denominator);
            return parseFraction(numerator / gcd + "/" + denominator / gcd);
        }
        return result;
    }

    //Calcular Maximo Comun Divisor
    public int gcd(int n, int m){
        // Euclid's algorithm. The sign follows the inputs, and gcd(0, 0) is 0, which makes the
        // division in parseFraction fail.
        int gcd = 0;
        if( m== 0 ) gcd = n;
        else gcd = gcd(m, n % m);
        return gcd;
    }

    //Se llama la función loadAdWithDelay() para cargar el anuncio tan pronto como
    //suceda el evento onResume() o onStart().
    @Override public void onResume() { super.onResume(); loadAdWithDelay(); }
    @Override public void onStart() { super.onStart(); loadAdWithDelay(); }

    //Función loadAdWithDelay() para cargar el anuncio en un intervalo de 5 a 7 segundos.
    public final void loadAdWithDelay() {
        Random r3 = new Random();
        // Reloads only when the ad reports true, after a random wait of 5 to 7 seconds.
        if (adInterstitial.isLoaded())
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    AdRequest adRequest = LatexFormatter.newAdRequest(adInterstitial);
                    adInterstitial.loadAd(adRequest);
                }
            }, r3.nextInt(2000) + 5000); //Se carga el anuncio después de r segundos.
    }
}
