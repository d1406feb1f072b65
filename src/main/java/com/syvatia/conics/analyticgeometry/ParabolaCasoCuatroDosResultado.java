/*
 * Reads the coefficients of y² + da·y + dc·x + de = 0, completes the square, and shows the vertex
 * form, focal distance, focus, directrix and latus rectum as LaTeX in MathView widgets.
 * parseFraction turns each input string into a numerator and denominator, and
 * LatexFormatter.coefficient turns that pair into a double. The same derived values drive a
 * GraphView plot: two branches sampled at 1000 x values, the latus rectum as a dashed segment, the
 * directrix, and markers for the vertex, focus and origin, inside a viewport sized from h, k and
 * |dc|. Interstitial ads load in onCreate and reload after a delay from onStart, onResume and each
 * ad close, but only while an ad is reported loaded.
 */
package com.syvatia.conics.analyticgeometry;

import android.content.Intent;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syvatia.conics.util.LatexFormatter;

import androidx.appcompat.app.AppCompatActivity;

import com.jjoe64.graphview.GraphView;

import io.github.kexanie.library.MathView;

import java.text.DecimalFormat;
import java.util.Random;
import com.google.android.gms.ads.AdListener;
import com.jjoe64.graphview.series.DataPoint;
import com.google.android.gms.ads.InterstitialAd;
import com.jjoe64.graphview.series.LineGraphSeries;

public class ParabolaCasoCuatroDosResultado extends AppCompatActivity {
    public TextView equation;
    public Button btnAtras;
    public InterstitialAd mInterstitialAd;
    public final static int resultCode = 0;
     
    @Override
public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.parabola_caso_cuatro_dos_resultado);
       getSupportActionBar().hide();
    

       // The ad object must exist before onStart and onResume run, because both call
       // requestInterstitial, which dereferences it.
       mInterstitialAd = new InterstitialAd(this);
       // Requests the first interstitial ad here; the listener's onAdClosed() callback requests the next
       // one.
       mInterstitialAd.loadAd(LatexFormatter.adRequestWithUnit(mInterstitialAd, "ca-app-pub-0000000000000000/0000000000"));
       mInterstitialAd.setAdListener(
        new AdListener(){
            @Override
            public void onAdLoaded(){ 
            }

            @Override 
            public void onAdFailedToLoad(int errorCode){
            }

            @Override
            public void onAdClosed(){
                requestInterstitial();
            }
        });
    
      //Flecha volver
        btnAtras = (Button) findViewById(R.id.btnatras);
        btnAtras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                // This starts a new input screen instead of finishing the current one, so going
                // back adds another activity to the stack.
                Intent intent2 = new Intent(ParabolaCasoCuatroDosResultado.this, ParabolaCasoCuatroDos.class);
                startActivity(intent2);
                    
                }
        });
      
    
      equation = findViewById(R.id.textView0);
    // Expects the three-element array that ParabolaCasoCuatroDos puts under "key". The order is y
    // coefficient, x coefficient, constant, and each entry has already passed NumberText.check.
    String[] arrydata = getIntent().getExtras().getStringArray("key");

    int[] fractionA = parseFraction(arrydata[0]);
    int[] fractionB = parseFraction(arrydata[1]); 
    int[] fractionC = parseFraction(arrydata[2]);

    int b = fractionA[0];
    int dn = fractionA[1];
    int r = fractionB[0];
    int l = fractionB[1];
    int u = fractionC[0];
    int t = fractionC[1];
    
   // y^2 + da*y + dc*x + de = 0
   double da = LatexFormatter.coefficient(b, dn, b, dn);
   double dc = LatexFormatter.coefficient(r, l, r, l);
   double de = LatexFormatter.coefficient(u, t, u, t);

   // Completing the square gives (y − k)² = −dc·(x − h), with k = −da/2 and h = (k² − de)/dc. Here
   // p = |dc| is the latus rectum, p2 = |dc|/4 is the focal distance, and v2 = −dc is four times
   // the signed focal distance. For y² − 4y − 8x + 12 = 0: k = 2, p = 8, p2 = 2, v2 = 8 and h =
   // −((12 − 4)/−8) = 1.
   double pmay = -0.5 * da;
   double p = Math.abs(dc);
   double p2 = Math.abs(dc * 0.25);
   double v2 = -dc;
   double fmay = -((de - pmay * pmay) / dc);
   double ll;
   double lr;
   // A negative dc opens the curve to the right, so the focus ll lies p2 right of the vertex and
   // the directrix lr lies p2 left of it. In the example, ll = 3 and lr = −1.
   if (0.0 > dc) {
       ll = fmay + p2;
       lr = fmay - p2;
   } else {
       ll = fmay - p2;
       lr = fmay + p2;
   }

  //Mostando coordenadas!!!
  String pText = LatexFormatter.prefixNumber("", p2);
  String coefText = LatexFormatter.prefixNumber("", p);
  String lrText = LatexFormatter.prefixNumber("", p);
  String focusXText = LatexFormatter.prefixNumber("", ll);
  String focusYText = LatexFormatter.prefixNumber("", pmay);
  // coefText holds |dc|. When dc is positive it gets a leading minus so the right side still reads
  // −dc·(x − h).
  if (dc > 0.0) {
    coefText = LatexFormatter.prefixNumber("-", p);
  }
  // Always prints three decimals using DecimalFormat's default half-even rounding, so 1/3 prints
  // as 0.333.
  DecimalFormat df2 = new DecimalFormat("0.000"); 
  // The sign prefix is chosen opposite to the value's sign, which builds the (x − h) and (y − k)
  // terms.
  String vertexXText = LatexFormatter.appendValue(fmay, fmay > 0.0 ? LatexFormatter.builder("-") : LatexFormatter.builder("+"));
  String vertexYText = LatexFormatter.appendValue(pmay, pmay > 0.0 ? LatexFormatter.builder("-") : LatexFormatter.builder("+"));
  // Values with more than three decimals are shown rounded
  if (decimalPlaces(fmay) > 3) {
    vertexXText = LatexFormatter.appendFormatted(fmay, df2, fmay > 0.0 ? LatexFormatter.builder("-") : LatexFormatter.builder("+"));
  }
  if (decimalPlaces(pmay) > 3) {
    vertexYText = LatexFormatter.appendFormatted(pmay, df2, pmay > 0.0 ? LatexFormatter.builder("-") : LatexFormatter.builder("+"));
  }
  // When no rounding is needed, the plain texts built above are used. The rounded coefficient
  // keeps the same minus prefix as coefText when dc > 0.
  String pShown = decimalPlaces(Double.valueOf(p2)) > 3 ? LatexFormatter.appendFormatted(p2, df2, LatexFormatter.builder("")) : pText;
  String coefShown = decimalPlaces(Double.valueOf(p)) > 3 ? LatexFormatter.appendFormatted(p, df2, LatexFormatter.builder(dc > 0.0 ? "-" : "")) : coefText;
  // The focus is (ll, k). It is printed as bare coordinates, so the rounded forms get no sign
  // prefix.
  if (decimalPlaces(ll) > 3) {
    focusXText = LatexFormatter.builder("").append(df2.format(ll)).toString();
  }
  String focusYShown = decimalPlaces(Double.valueOf(pmay)) > 3 ? LatexFormatter.builder("").append(df2.format(pmay)).toString() : focusYText;

  MathView f1 = (MathView) findViewById(R.id.tv1);
  MathView f2 = (MathView) findViewById(R.id.tv2); 
  MathView f3 = (MathView) findViewById(R.id.tv3); 
  MathView f4 = (MathView) findViewById(R.id.tv4); 
  MathView f5 = (MathView) findViewById(R.id.tv5);
  MathView f6 = (MathView) findViewById(R.id.tv6);
  MathView f7 = (MathView) findViewById(R.id.tv7);

  // These four branches are mutually exclusive and drop the zero vertex terms; k=0 gives y^2 and
  // h=0 gives a plain x.
  if(fmay !=0 && pmay !=0){
     LatexFormatter.appendAndShow(LatexFormatter.builderOf("$$(y", vertexYText, ")^2=", coefShown, "(x"), vertexXText, ")$$", f1);
  }
  if(fmay ==0 && pmay !=0){
     f1.setText(LatexFormatter.concat("$$(y", vertexYText, ")^2=", coefShown, "x$$"));
  }
  if(fmay !=0 && pmay ==0){
    f1.setText(LatexFormatter.concat("$$y^2=", coefShown, "(x", vertexXText, ")$$"));
  }
  if(fmay ==0 && pmay ==0){
    LatexFormatter.concatAndShow("$$y^2=", coefShown, "x$$", f1);
  }
  // The directrix x (h ∓ p2) and the vertex in f7 are concatenated as raw doubles, without the
  // rounding applied to the other values.
  f2.setText("$$x = " + lr + " $$");
  f3.setText("$$p = " + pShown + " $$");
  // Shows |dc|, which is the latus rectum length and four times the focal distance p.
  f5.setText("$$LR = " + lrText + " $$");
  StringBuilder focus = new StringBuilder();
  LatexFormatter.appendStrings(focus, "$$F(", focusXText, ";", focusYShown);
  f6.setText(focus.append(")$$").toString());
  f7.setText("$$V(" + fmay + ";" + pmay + ")$$");

// Echoes the parsed coefficients as doubles, using an HTML superscript for y².
equation.setText(Html.fromHtml("The data is the equation   \n\n"+"y<sup>2</sup>+"+da+"y+"+dc+"x+"+de+"=0"));
        // For each of the N samples, s holds the x value, y1 the upper branch and y2 the lower
        // branch.
        int N = 1000;
        double[] s = new double[N];
        double[] y1 = new double[N];
        double[] y2 = new double[N];
        // dashedX is h + v2/4, which equals the focus x ll, and secondX is h − v2/4, which equals
        // the directrix x lr. The dashed segment spans k ± p/2, the latus rectum of length |dc|.
        double halfLr = p * 0.5;
        double upperY = halfLr + pmay;
        double dashedX = 0.25 * v2 + fmay;
        double lowerY = pmay - halfLr;
        double secondX = -0.25 * v2 + fmay;
        // lowestY keeps k − p for the left-opening case. y1[0] is used as scratch: offset is −p,
        // so puntodeesquina = p²/v2 + h, which is h + |dc| when the curve opens right (example:
        // 64/8 + 1 = 9). y1[0] and y2[0] are then reset to the vertex k.
        double lowestY = y1[0] = pmay - p;
        s[0] = fmay;
        double offset = y1[0] - pmay;
        double puntodeesquina = (y1[0] - pmay) * offset / v2 + fmay;
        y1[0] = pmay;
        y2[0] = y1[0];
        // compute points

for(int i=1; i<N; i++){
     // Right-opening case: each x comes from LatexFormatter.stepFrom applied to the previous one,
     // with span 2·(puntodeesquina − h), which is 16 in the example. Each x gives k ± √((x −
     // h)·v2).
     if(ll > fmay){
            double previous = s[i - 1];
            s[i] = LatexFormatter.stepFrom(N, (puntodeesquina - fmay) * 2.0, N, previous);
            y1[i] = Math.sqrt((s[i] - fmay) * v2) + pmay;
            y2[i] = -Math.sqrt((s[i] - fmay) * v2) + pmay;
       }
      // Left-opening case: the first sample is reset on each pass to x = h − p with y = k ± p.
      // That point lies on the curve because (x − h)·v2 = (−p)(−p) = p². Later x values use
      // stepFrom with span p.
      if(fmay > ll){
         y1[0] = pmay + p;
         s[0] = -p + fmay;
         double cojo1 = y1[0];
         double cojo2 = y1[0];
         y2[0] = lowestY;
         double previous = s[i - 1];
         s[i] = LatexFormatter.stepFrom(N, p, N, previous);
         y1[i] = Math.sqrt((s[i] - fmay) * v2) + pmay;
         y2[i] = -Math.sqrt((s[i] - fmay) * v2) + pmay;
         puntodeesquina = fmay;
      }
}

// Viewport limits
double range;
// range is the larger of |h| and |k|, or 0 when both are 0.
if (Math.abs(pmay) >= Math.abs(fmay)) {
    range = Math.abs(pmay);
} else {
    range = 0.0;
}
if (Math.abs(fmay) > Math.abs(pmay)) {
    range = Math.abs(fmay);
}
if (Math.abs(pmay) == 0.0 && Math.abs(fmay) == 0.0) {
    range = 0.0;
}
// Each bound includes 1.4·margin = 1.05·|dc|. With h = 1, k = 2 and |dc| = 8, range is 2, y runs
// from −8.4 to 10.4, and because h > 0, x gets the same interval.
double margin = 0.75 * p;
double minX;
double maxY;
double maxX;
double minY;
// The signs of k and h choose the bounds. The side where the vertex lies gets range plus the
// margin, the opposite side gets only the margin, and a zero coordinate centres that axis on
// ±(range/2 + margin).
if (pmay > 0.0) {
    minY = margin * -1.4;
    double extra = margin * 1.4;
    maxY = range + extra;
    if (fmay > 0.0) {
        minX = minY;
        maxX = maxY;
    } else {
        minX = 0.0;
        maxX = 0.0;
    }
    if (0.0 > fmay) {
        minX = -range - extra;
        maxX = extra;
    }
    if (0.0 == fmay) {
        minX = -0.5 * range - extra;
        maxX = 0.5 * range + extra;
    }
} else {
    // For k ≤ 0 all four bounds start at zero. The two blocks below then set every bound again for
    // k < 0 and for k = 0.
    minY = 0.0;
    maxY = 0.0;
    minX = 0.0;
    maxX = 0.0;
}
if (0.0 > pmay) {
    maxY = margin * 1.4;
    minY = -range - maxY;
    if (fmay > 0.0) {
        minX = margin * -1.4;
        maxX = range + maxY;
    }
    if (0.0 > fmay) {
        minX = minY;
        maxX = maxY;
    }
    if (0.0 == fmay) {
        minX = range * -0.5 - maxY;
        maxX = range * 0.5 + maxY;
    }
}
if (0.0 == pmay) {
    double extra = 1.4 * margin;
    minY = -0.5 * range - extra;
    maxY = 0.5 * range + extra;
    if (fmay > 0.0) {
        minX = margin * -1.4;
        maxX = range + extra;
    }
    if (0.0 > fmay) {
        minX = -range - extra;
        maxX = extra;
    }
    if (0.0 == fmay) {
        minX = minY;
        maxX = maxY;
    }
}
     
    // Define the series of values on the graph
GraphView graph = (GraphView) findViewById(R.id.graph);  
    // Each branch is appended point by point from s and y1 or y2. The cap of 1000000 points is far
    // above N.
    LineGraphSeries series = new LineGraphSeries<>(new DataPoint[0]);
for(int i=0; i<N; i++){
 series.appendData(new DataPoint(s[i], y1[i]),true,1000000,false);
}
graph.addSeries(series);
     
 
 LineGraphSeries series2 = new LineGraphSeries<>(new DataPoint[0]);  
 for(int i = 0; i<N; i++){
  series2.appendData(new DataPoint(s[i], y2[i]),true,1000000,false);    
}
graph.addSeries(series2);

// Dashed segment
LineGraphSeries series3 = new LineGraphSeries<>(new DataPoint[] {
       new DataPoint(dashedX, lowerY),
       new DataPoint(dashedX, upperY) 
 });
// The latus rectum is drawn as a path using this 10 px stroke with an 8-on, 5-off dash pattern.
Paint paint = new Paint();
paint.setStyle(Paint.Style.STROKE);
paint.setStrokeWidth(10.0F);
paint.setPathEffect(new DashPathEffect(new float[]{8.0F, 5.0F}, 0.0F));
series3.setDrawAsPath(true);
series3.setDrawAsPath(true);
series3.setCustomPaint(paint);
graph.addSeries(series3);
// The directrix line spans the full viewport height, from minY to maxY.
graph.addSeries(new LineGraphSeries<>(new DataPoint[] {
       new DataPoint(secondX, minY),
       new DataPoint(secondX, maxY) 
 }));
  // Vertex
LineGraphSeries series4 = new LineGraphSeries<>(new DataPoint[] {
       new DataPoint(fmay, pmay),
       new DataPoint(fmay, pmay) 
 });
 graph.addSeries(series4);
 // Focus
 LineGraphSeries series5 = new LineGraphSeries<>(new DataPoint[] {
       new DataPoint(ll, pmay),
       new DataPoint(ll, pmay) 
 });
graph.addSeries(series5);
 // Origin
LineGraphSeries series6 = new LineGraphSeries<>(new DataPoint[] {
       new DataPoint(0.0, 0.0),
       new DataPoint(0.0, 0.0) 
 });
graph.addSeries(series6);
series6.setDrawDataPoints(true);
series6.setDataPointsRadius(10);

// The x bounds are set manually. The y bounds go through LatexFormatter.yBoundsViewport, and the
// viewport it returns receives minY.
graph.getViewport().setXAxisBoundsManual(true);
  
 graph.getViewport().setMinX(minX);
 graph.getViewport().setMaxX(maxX);
 LatexFormatter.yBoundsViewport(graph, true).setMinY(minY);

 graph.getViewport().setMaxY(maxY);
// The vertex and focus series each repeat one point twice, so they are visible only as 20 px dots.
// The origin uses 10 px dots.
series4.setDrawDataPoints(true);
series4.setDataPointsRadius(20);
series5.setDrawDataPoints(true);
series5.setDataPointsRadius(20);
//Configuração de cores
series5.setColor(0xFF00FF00);

}
/**
 * onStart and onResume each call requestInterstitial, and each call schedules a reload only if an
 * ad is loaded at that moment.
 */
public void onResume() {
super.onResume();
requestInterstitial();
}

@Override
public void onStart() { 
super.onStart();
requestInterstitial();
} 

/**
 * Text containing "/" is split and its first two parts are read as integers. Otherwise a comma
 * becomes a point, the value is scaled to an integer, reduced by the gcd, and re-parsed as "n/d".
 * For example, "0,25" becomes 25/100, the gcd is 25, and the result is {1, 4}; "5" becomes "5/1".
 * "-0.5" gives {1, −2}, because the gcd there is −5. Empty or non-numeric text throws
 * NumberFormatException.
 */
public int[] parseFraction(String inputStr){

    int output[];
        boolean hasFraction = inputStr.contains("/");
        boolean hasComma = inputStr.contains(",");
        output = new int[2];

        //If string is a fraction
        if (hasFraction){
            String[] parts = inputStr.split("/");
            output[0] = Integer.parseInt(parts[0]);
            output[1] = Integer.parseInt(parts[1]);

        //Otherwise read it as a decimal
        } else {
            if (hasComma) {
                inputStr = inputStr.replace(',', '.');
            }
          double decimal  = Double.parseDouble(inputStr);
            int power10 = 1;
            // Counts the characters after the point, so "2.125" gives 3 and the loop scales by
            // 1000.
            int digitsPostDp = inputStr.contains(".") ? inputStr.length() - 1 - inputStr.indexOf('.') : 0;
            for (int i = 0; i < digitsPostDp; i++){
                decimal *= 10;
                power10 *= 10;
            }
            // Repeated ×10 can leave a small error (0.29 scaled twice is not exactly 29 as a
            // double), and Math.round removes it. power10 is at least 1, so the gcd is always
            // computed from the remainder.
            int numerator = (int) Math.round(decimal);
            int denominator = power10;

            //Find gcd
            int gcd = (denominator == 0) ? numerator : gcd(denominator, numerator % denominator);

            //Simplify fraction
            numerator /= gcd;
            denominator /= gcd;

            String convertedFraction = numerator + "/" + denominator;

            //Pass converted fraction back to parseFraction method
            output = parseFraction(convertedFraction);
        }

        return output;
    }
    
    /**
     * Compares LatexFormatter.lengthPlus of the Double's string form with the position of its
     * point. The result decides between plain and three-decimal text above.
     */
    public int decimalPlaces(Double decimalNums){
      String valorpadrao = String.valueOf(decimalNums);
      return LatexFormatter.lengthPlus(valorpadrao, -1) - valorpadrao.indexOf(".");   
  }

    /**
     * Uses Euclid's method recursively: gcd(100, 25) → gcd(25, 0) → 25. The sign of the result
     * follows Java's % on the inputs.
     */
    public int gcd(int a, int b){
  return (b == 0) ? a : gcd(b, a % b);

    }
    
    /**
     * Schedules a reload 5 to 7 seconds later only when isLoaded() reports true.
     */
    public final void requestInterstitial(){
// nextInt(2000) + 5000 gives a delay between 5000 and 6999 ms.
Random rand = new Random();
if(mInterstitialAd.isLoaded()){
 new Handler().postDelayed(new Runnable() {
                 @Override
                 public void run() {
                     // Reload an AdRequest
                     mInterstitialAd.loadAd(LatexFormatter.newAdRequest(mInterstitialAd));
                 }
             }, rand.nextInt(2000) + 5000 );
      
   }
    }
}
