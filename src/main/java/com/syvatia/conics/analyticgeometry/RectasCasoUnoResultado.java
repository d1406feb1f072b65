/*
 * Shows the line through two points given as text: slope and intercept as reduced fractions and
 * decimals, the slope-intercept, general and symmetric forms, the axis intercepts, and a graph.
 * onCreate reads four coordinate strings from the launching Intent and turns each into an integer
 * fraction with parseFraction. It then computes slope and intercept exactly in long arithmetic,
 * builds $$-delimited text for six MathViews and adds GraphView series. Horizontal (sn zero) and
 * vertical (sd zero) lines are handled by later branches that overwrite the texts and graph
 * bounds. An interstitial ad is loaded on creation, and scheduleInterstitial reloads it after a
 * random delay on start, on resume and when an ad closes.
 */
package com.syvatia.conics.analyticgeometry;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jjoe64.graphview.GraphView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import io.github.kexanie.library.MathView;

import java.text.DecimalFormat;
import java.util.Random;
import com.google.android.gms.ads.AdListener;
import com.jjoe64.graphview.series.DataPoint;
import com.syvatia.conics.util.ExactFractions;
import com.syvatia.conics.util.LatexFormatter;
import com.jjoe64.graphview.series.LineGraphSeries;

public class RectasCasoUnoResultado extends AppCompatActivity {

    /**
     * Shared by onCreate, the ad listener and scheduleInterstitial; it is assigned in onCreate,
     * which runs before onStart and onResume call scheduleInterstitial and read isLoaded on it.
     */
    public InterstitialAd interstitialAd;
    public TextView points;
    public Button atras;
    public static final int DURATION = 0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rectas_caso_uno_resultado);
        getSupportActionBar().hide();
        interstitialAd = new InterstitialAd(this);
        AdRequest adRequestInterstitial = LatexFormatter.j(interstitialAd, "ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(adRequestInterstitial);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Closing an ad goes through the same delayed reload path used on start and
                // resume.
                scheduleInterstitial();
            }
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
        atras = (Button)findViewById(R.id.btnatras);
        atras.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens a new RectasCasoUno screen without finishing this one, so this activity
                // stays on the back stack.
                Intent atras = new Intent(RectasCasoUnoResultado.this, RectasCasoUno.class);
                startActivity(atras);
            }
        });
        points = (TextView)findViewById(R.id.textView0);
        TextView m = (TextView)findViewById(R.id.textView1);
        TextView m2 = (TextView)findViewById(R.id.textView2);
        TextView m3 = (TextView)findViewById(R.id.textView3);
        TextView m4 = (TextView)findViewById(R.id.textView4);
        Bundle extras = getIntent().getExtras();
        // The array must hold at least four strings in the order x1, y1, x2, y2; each may be
        // "a/b", a decimal with a dot or comma, or an integer, as parseFraction accepts.
        String[] value = extras.getStringArray("key");
        int[]p1x = parseFraction(value[0]);
        int[]p1yParts = parseFraction(value[1]);
        int[]p2x = parseFraction(value[2]);
        int[]p2y = parseFraction(value[3]);
        // Each coordinate is now numerator and denominator: n1/d1 and n2/d2 for the first point's
        // x and y, n3/d3 and n4/d4 for the second point's.
        int n1=p1x[0],d1=p1x[1],
                n2=p1yParts[0],d2=p1yParts[1],
                n3=p2x[0],d3=p2x[1],
                n4=p2y[0],d4=p2y[1];

        // paixtc1 and paixtc2 are doubles derived from the two x fractions, and p1y1 from the
        // first y fraction; they feed the graph range, the segment ends and the horizontal and
        // vertical line texts.
        double paixtc1 = LatexFormatter.m(n1, d1, n1, d1);
        double paixtc2 = LatexFormatter.m(n3, d3, n3, d3);


        double p1y1 = LatexFormatter.m(n2, d2, n2, d2);

        // slope sn/sd and intercept rn/rd of the line through both points
        long snFull = (long) (n4*d2 - n2*d4)*d1*d3, sdFull = (long) (n3*d1 - d3*n1)*d2*d4;
        // A zero denominator means both x values are equal; the divisor is then forced to 1 so sd
        // stays 0 for the vertical-line branches, and Math.abs keeps the fraction's signs in sn
        // and sd, so sd may be negative.
        long slopeGcd = sdFull == 0 ? 1 : Math.abs(ExactFractions.gcd(snFull, sdFull));
        int sn = (int) (snFull / slopeGcd);
        // Slope is (y2-y1)/(x2-x1) as an integer fraction over common denominators, taken in long
        // and reduced by the gcd, as the products of four ints overflow int from hundredths on;
        // e.g. points (1,2),(3,6) with all denominators 1 give sn=2, sd=1.
        int sd = (int) (sdFull / slopeGcd);
        // Intercept b = y1 - m*x1 over the common denominator d2*sd*d1, reduced the same way; with
        // (1,2),(3,6) this gives rn=2*1-2*1=0, rd=1, so b=0.
        long rnFull = (long) n2*sd*d1 - (long) sn*d2*n1, rdFull = (long) d2*sd*d1;
        // With nonzero input denominators rdFull is zero only when sd is zero, so this guard
        // leaves rd at 0 for vertical lines; rd can also come out negative.
        long interceptGcd = rdFull == 0 ? 1 : Math.abs(ExactFractions.gcd(rnFull, rdFull));
        int rn = (int) (rnFull / interceptGcd);
        int rd = (int) (rdFull / interceptGcd);

        Toast.makeText(getApplicationContext(), "orx:"+rd+"  ory:"+rn, Toast.LENGTH_SHORT).show();

        double p1y;
        double p;
        // p is the decimal slope used for the graph and the x-intercept; it is 1000 for zero or
        // undefined slopes, and the sn == 0 branch near the end resets it to 0.
        if(sn == 0 || sd == 0){
            p = 1000;
        }else{
            p = LatexFormatter.m(sn, sd, sn, sd);
        }
        // p1y is the decimal intercept; rd is zero only for vertical lines, whose texts are
        // overwritten later.
        if(rd == 0){
            p1y = 1000;
        }else {
            p1y = LatexFormatter.m(rn, rd, rn, rd);
        }


        // Zero parts are replaced by 100 only for the fraction texts, since simpleFraction divides
        // by gcd(num, den), which is 0 when both are 0; for zero or undefined slopes these texts
        // are overwritten by the sn == 0 and sd == 0 branches.
        int slopeDen = sd;
        if (sd == 0) {
            slopeDen = 100;
        }
        int interceptDen = rd;
        if (rd == 0) {
            interceptDen = 100;
        }
        int slopeNum = sn;
        if (sn == 0) {
            slopeNum = 100;
        }
        // When parseFraction reads a denominator of 1 back from the simpleFraction text, the text
        // is replaced by the numerator alone.
        String simplificoP = simpleFraction(slopeNum, slopeDen);
        int mf[] = parseFraction(simplificoP);
        int d6=mf[1];
        if(d6==1){
            int mf2[] = parseFraction(simpleFraction(slopeNum, slopeDen));
            int n6 = mf2[0];
            simplificoP = ""+n6;
        }

        // The intercept text goes through the same reduction and bare-numerator step, using
        // interceptDen so a zero rd is not passed on.
        String simplificoP2 = simpleFraction(rn, interceptDen);
        int bf[] = parseFraction(simplificoP2);
        int d9=bf[1];
        if(d9==1){
            int bf2[] = parseFraction(simpleFraction(rn, interceptDen));
            int n10 = bf2[0];
            simplificoP2 = ""+n10;
        }

        // The 0.000 pattern uses the default locale, so its output may contain a comma; the
        // symmetric-form texts below turn it into a dot, while newp and newm keep it as formatted.
        String w = "0.000";
        DecimalFormat df = new DecimalFormat(w);
        String newp = "";
        // newp is the intercept as signed text placed right after the x term: positive values get
        // a leading +, negative ones already carry their minus sign.
        if (p1y>0){
            newp += "+";
        }else{
            newp += "";
        }
        newp += p1y;
        if (p1y == 0.0) {
            newp = LatexFormatter.y("+", p1y);
        }
        // When decimalPlaces reports more than 3, the rounded 0.000 form is used instead of the
        // raw double text; the pattern turns 1/3 into 0.333.
        int dp = decimalPlaces(p1y);
        if (dp> 3) {
            if (p1y>0) {
                String r = "+";
                newp = LatexFormatter.K(r).append(df.format(p1y)).toString();
            }else{
                newp = df.format(p1y);
            }
        }



        // newm is the decimal slope text, cut to three decimals past the same threshold; it has no
        // sign prefix because it starts a term.
        String newm ="";
        int dm = decimalPlaces(p);
        if (dm> 3) {

            newm = df.format(p);
        }else{
            newm = LatexFormatter.y("", p);
        }

        MathView tv1 = (MathView)findViewById(R.id.tv1);
        MathView tv2 = (MathView)findViewById(R.id.tv2);
        MathView tv3 = (MathView)findViewById(R.id.tv3);
        MathView tv4 = (MathView)findViewById(R.id.tv4);
        MathView tv5 = (MathView)findViewById(R.id.tv5);
        MathView tv6 = (MathView)findViewById(R.id.tv6);
            // Each MathView pairs the reduced fraction with its decimal; when the intercept is
            // zero, tv3 is reset to the form without the intercept term.
            tv1.setText
                    (LatexFormatter.D("$$m = ", simplificoP, ",  m= ", newm, "$$"));
            LatexFormatter.S(new StringBuilder().append("$$b = ").append(simplificoP2).append(", b= "), newp, "$$", tv2);
            if (p1y== 0.0) {
                LatexFormatter.Q("$$b = ", simplificoP2, "$$", tv2);
            }

            tv3.setText(LatexFormatter.F(LatexFormatter.M("$$y=", simplificoP, "x+", simplificoP2, "$$ $$ y="), newm, "x", newp, " $$"));
            if (p1y== 0.0) {
                tv3.setText(LatexFormatter.D("$$y=", simplificoP, "x$$" + " $$ y=", newm, "x$$"));
            }

        // The 1000 defaults and gcd2 = 0 remain when sd is 0; the four sign branches below need sn
        // and sd both nonzero, so they never divide by a zero gcd2.
        int valorAA =0,MCMA=0,
            valorCC=0,valoresA = 1000,valoresC = 1000, valorFGVc=0,valorFGVa=0,valorFGVb=0,gcd2=0;
        if (sd != 0) {
            // Multiplying y = (sn/sd)x + rn/rd by L = lcm(sd, rd) gives ax - Ly + c = 0 with a =
            // L*sn/sd and c = L*rn/rd, taken in long before the int cast; slope 1/2 and intercept
            // 3 give L=2, a=1, c=6, so x - 2y + 6 = 0.
            valorAA = (int) ((long) lcm(sd, rd)*sn/sd);
            MCMA = lcm(sd, rd);
            valorCC = (int) ((long) lcm(sd, rd)*rn/rd);

            // gcd2 is the absolute gcd of all three coefficients, so dividing by it gives the
            // smallest integer triple; in the example above it is 1.
            valoresA = gcd(valorAA, MCMA);
            valoresC = gcd(valoresA, valorCC);
            gcd2 = Math.abs(valoresC);
        }


        // normalise the signs of the general form ax + by + c = 0
        if (sn>0 && sd>0){
            // Across the four branches the triple is negated exactly when an odd number of sn, sd
            // and rd are negative, and kept otherwise; sn=1, sd=2, rd=1 keeps a=1, b=-2, c=6.
            if (rd>0){
                valorFGVa = valorAA/gcd2;
                valorFGVb = MCMA*-1/gcd2;
                valorFGVc = valorCC/gcd2;
            }
            if (rd<0){
                valorFGVa = valorAA*-1/gcd2;
                valorFGVb = MCMA/gcd2;
                valorFGVc = valorCC*-1/gcd2;
            }
        }
        if(sn<0 && sd>0){
            if (rd>0){
                valorFGVa = valorAA*-1/gcd2;
                valorFGVb = MCMA/gcd2;
                valorFGVc = valorCC*-1/gcd2;
            }
            if (rd<0){
                valorFGVa = valorAA/gcd2;
                valorFGVb = MCMA*-1/gcd2;
                valorFGVc = valorCC/gcd2;
            }
        }
        if(sn>0 && sd<0){
            if (rd>0){
                valorFGVa = valorAA*-1/gcd2;
                valorFGVb = MCMA/gcd2;
                valorFGVc = valorCC*-1/gcd2;
            }
            if (rd<0){
                valorFGVa = valorAA/gcd2;
                valorFGVb = MCMA*-1/gcd2;
                valorFGVc = valorCC/gcd2;
            }
        }
        if(sn<0 && sd<0){
            if (rd>0){
                valorFGVa = valorAA/gcd2;
                valorFGVb = MCMA*-1/gcd2;
                valorFGVc = valorCC/gcd2;
            }
            if (rd<0){
                valorFGVa = valorAA*-1/gcd2;
                valorFGVb = MCMA/gcd2;
                valorFGVc = valorCC*-1/gcd2;
            }
        }

        // The output branches drop a coefficient of 1 before x or y, put + before positive b or c,
        // and leave out a zero constant term; other coefficient values are printed as they are.
        if(valorFGVa != 1 && valorFGVb != 1 ){
            if (valorFGVb>0 ) {
                if (valorFGVc>0) {
                    tv4.setText(LatexFormatter.L("$$", valorFGVa, "x+", valorFGVb, "y+").append(valorFGVc).append("=0$$").toString());
                }
                if (valorFGVc<0) {
                    tv4.setText(LatexFormatter.L("$$", valorFGVa, "x+", valorFGVb, "y").append(valorFGVc).append("=0$$").toString());
                }
                if (valorFGVc==0) {
                    tv4.setText(LatexFormatter.A("$$", valorFGVa, "x+", valorFGVb, "y=0$$"));
                }
            }
            if (valorFGVb<0) {
                if (valorFGVc>0) {
                    tv4.setText(LatexFormatter.L("$$", valorFGVa, "x", valorFGVb, "y+").append(valorFGVc).append("=0$$").toString());
                }
                if (valorFGVc<0) {
                    tv4.setText(LatexFormatter.L("$$", valorFGVa, "x", valorFGVb, "y").append(valorFGVc).append("=0$$").toString());
                }
                if (valorFGVc==0) {
                    tv4.setText(LatexFormatter.A("$$", valorFGVa, "x", valorFGVb, "y=0$$"));
                }
            }
        }

        if(valorFGVa == 1 && valorFGVb != 1){
            if (valorFGVb>0) {
                if (valorFGVc>0) {
                    tv4.setText(LatexFormatter.A("$$x+", valorFGVb, "y+", valorFGVc, "=0$$"));
                }
                if (valorFGVc<0) {
                    tv4.setText(LatexFormatter.A("$$x+", valorFGVb, "y", valorFGVc, "=0$$"));
                }if (valorFGVc==0) {
                    LatexFormatter.P("$$x+", valorFGVb, "y=0$$", tv4);
                }
            }
            if (valorFGVb<0) {
                if (valorFGVc>0) {
                    tv4.setText(LatexFormatter.A("$$x", valorFGVb, "y+", valorFGVc, "=0$$"));
                }
                if (valorFGVc<0) {
                    tv4.setText(LatexFormatter.A("$$x", valorFGVb, "y", valorFGVc, "=0$$"));
                }
                if (valorFGVc==0) {
                    LatexFormatter.P("$$x", valorFGVb, "y=0$$", tv4);
                }
            }
        }
        if(valorFGVa != 1 && valorFGVb == 1){
            if (valorFGVc>0) {
                tv4.setText(LatexFormatter.A("$$", valorFGVa, "x+y+", valorFGVc, "=0$$"));
            }
            if (valorFGVc<0) {
                tv4.setText(LatexFormatter.A("$$", valorFGVa, "x+y", valorFGVc, "=0$$"));
            }
            if (valorFGVc == 0) {
                LatexFormatter.P("$$", valorFGVa, "x+y=0$$", tv4);

            }
        }
        if(valorFGVa == 1 && valorFGVb == 1){
            if (valorFGVc>=0) {
                LatexFormatter.P("$$x+y+", valorFGVc, "=0$$", tv4);
            }
            if (valorFGVc<=0) {
                LatexFormatter.P("$$x+y", valorFGVc, "=0$$", tv4);
            }if (valorFGVc==0) {
                tv4.setText("$$x+y=0$$");
            }
        }



        // The x-intercept is -b/m; with m at 1000 for zero or undefined slopes, the value only
        // lasts until the sn == 0 and sd == 0 branches overwrite tv5 and tv6.
        double pecpx1 =-p1y/p;
        // The four combinations of short and long decimal text for the x-intercept a and
        // y-intercept b each build the symmetric form x/a + y/b = 1 and the intercept points; long
        // values use 0.000 with any comma turned into a dot.
        if(decimalPlaces(pecpx1)>3 && decimalPlaces(p1y)<4){
            String newa = df.format(pecpx1);
            newa = newa.replace(",", ".");
            String newb = String.valueOf(p1y);
            String rt = "$$\\frac{x}{";
            String rt2 ="}+\\frac{y}{";
            String rt3 ="}=1$$";
            tv5.setText(rt+newa+rt2+newb+rt3);
            tv6.setText("$$x ("+newa+" ; 0) , y (0 ; "+newb+")$$");
        }
        if(decimalPlaces(pecpx1)>3 && decimalPlaces(p1y)>3){
            String newa = df.format(pecpx1);
            newa = newa.replace(",", ".");
            String newb = df.format(p1y);
            newb = newb.replace(",", ".");
            String rt = "$$\\frac{x}{";
            String rt2 ="}+\\frac{y}{";
            String rt3 ="}=1$$";
            tv5.setText(LatexFormatter.D(rt, newa, rt2, newb, rt3));
            LatexFormatter.S(new StringBuilder().append("$$x (").append(newa).append(" ; 0) , y (0 ; "), newb, ")$$", tv6);
        }
        if(decimalPlaces(pecpx1)<4 && decimalPlaces(p1y)>3){
            String newb = df.format(p1y).replace(",", ".");
            String rt = "$$\\frac{x}{";
            String rt2 ="}+\\frac{y}{";
            String rt3 ="}=1$$";
            tv5.setText(rt+pecpx1+rt2+newb+rt3);
            tv6.setText("$$x ("+pecpx1+" ; 0) , y (0 ; "+newb+")$$");
        }
        if(decimalPlaces(pecpx1)<4 && decimalPlaces(p1y)<4){
            String rt = "$$\\frac{x}{";
            String rt2 ="}+\\frac{y}{";
            String rt3 ="}=1$$";
            tv5.setText(rt+pecpx1+rt2+p1y+rt3);
            tv6.setText("$$x ("+pecpx1+" ; 0) , y (0 ; "+p1y+")$$");
        }
        // A zero intercept leaves the symmetric form with a zero denominator, so these checks run
        // after the four branches and replace tv5.
        if(pecpx1==0.0){
            if(p1y==0.0)
                tv5.setText("Undefined: a=0 y b=0");
            else
                tv5.setText("Undefined: a=0");
        }
        if(p1y==0.0 && pecpx1!=0.0){
            tv5.setText("Undefined: b=0");
        }

        // The raw input strings are shown, not the reduced fractions, so the points appear as
        // typed.
        points.setText(LatexFormatter.K("The data are the points \n(").append(value[0]).append(";").append(value[1]).append(") and (").append(value[2]).append(";").append(value[3]).append(") ").toString());


        // The x range spans 0, the x-intercept and both input x values, then is padded: X1 moves
        // left by 40% of the span and Y1 right by 40% of Xmax - X1, so Xmin=0 and Xmax=4 give
        // X1=-1.6 and Y1=6.24.
        double Xmin = Math.min(0,Math.min(pecpx1, Math.min(paixtc1,paixtc2)));
        double Xmax = Math.max(0,Math.max(pecpx1, Math.max(paixtc1,paixtc2)));
        double X1 = Xmin-(( Xmax-Xmin)*0.4);
        double Y1 = Xmax+(( Xmax-X1)*0.4);

        // Py1 and Py2 are the line's y values at the two ends of that range, giving the long
        // series drawn across the whole view.
        double Py1 = (p*X1)+p1y;
        double Py2 = (p*Y1)+p1y;
        // For a horizontal line all six texts are replaced and the long series runs flat at p1y1
        // from x=-10 to 10; setting p to 0 makes the segment below flat at p1y.
        if(sn==0) {
            tv1.setText("m=0");
            tv2.setText("b="+p1y1);
            tv3.setText("horizontal line \n y="+p1y1);
            tv4.setText("horizontal line\n y="+p1y1);
            tv5.setText("Undefined: m=0");
            tv6.setText("x undefined , y ("+0+";" + p1y1+")");
            Y1 = 10;
            X1 = -10;
            Py1 = p1y1;
            Py2 = p1y1;
            p = 0;
        }
        // For a vertical line X1 and Y1 both become paixtc1, so the long series is the vertical
        // stretch from y=-10 to y=10 at that x.
        if(sd==0) {
            tv1.setText("m = undefined");
            tv2.setText("b = undefined");
            tv3.setText("Undefined: vertical line");
            tv4.setText("vertical line\n x="+paixtc1);
            tv5.setText("Undefined: vertical line");
            tv6.setText("x ("+paixtc1+";" + 0+") , y undefined");
            Py2 = 10;
            Y1 = paixtc1;
            X1 = Y1;
            Py1 = -10;
        }
        // The short segment joins the two input points at the smaller and larger x; for vertical
        // lines, whose y cannot come from p, the ends take the two input y values.
        double minX = Math.min(paixtc1, paixtc2);
        double maxX = Math.max(paixtc1, paixtc2);

        GraphView graph = (GraphView) findViewById(R.id.graph);
        LineGraphSeries<DataPoint> series = new LineGraphSeries<>(new DataPoint[] {
                new DataPoint(X1, Py1),
                new DataPoint(Y1, Py2)}
        );
        graph.addSeries(series);
        LineGraphSeries<DataPoint> segment = new LineGraphSeries<>(new DataPoint[] {
                new DataPoint(minX, sd == 0 ? p1y1 : (p*minX)+p1y),
                new DataPoint(maxX, sd == 0 ? LatexFormatter.m(n4, d4, n4, d4) : (p*maxX)+p1y)}
        );
        graph.addSeries(segment);
        // The viewport is fixed to the padded range so the long series spans the view.
        graph.getViewport().setXAxisBoundsManual(true);


        graph.getViewport().setMinX(X1);
        graph.getViewport().setMaxX(Y1);

        LatexFormatter.n(graph, true).setMinY(Math.min(Py1, Py2));
        graph.getViewport().setMaxY(Math.max(Py1, Py2));

        segment.setDrawDataPoints(true);
        segment.setDataPointsRadius(20);

        // These overrides run after the general bounds, so horizontal and vertical lines get a
        // 20-unit window centred on the line.
        if(sn==0) {
            graph.getViewport().setXAxisBoundsManual(true);
            graph.getViewport().setMinX(-10);
            graph.getViewport().setMaxX(10);
            LatexFormatter.n(graph, true).setMinY(p1y1 - 10);
            graph.getViewport().setMaxY(p1y1 + 10);
        }if(sd==0){
            graph.getViewport().setXAxisBoundsManual(true);
            graph.getViewport().setMinX(paixtc1 - 10);
            graph.getViewport().setMaxX(paixtc1 + 10);
            LatexFormatter.n(graph, true).setMinY(-10);
            graph.getViewport().setMaxY(10);
        }
        // Each green marker series holds two identical points, so only its dot shows: one at the
        // x-intercept and one at the y-intercept; they are only added when both sn and sd are
        // nonzero.
        if(sn!=0 && sd!=0) {
            LineGraphSeries<DataPoint> eje2 = new LineGraphSeries<>(new DataPoint[]{

                    new DataPoint(pecpx1, 0),
                    new DataPoint(pecpx1, 0),
            });
            graph.addSeries(eje2);
            LineGraphSeries<DataPoint> eje1 = new LineGraphSeries<>(new DataPoint[]{
                    new DataPoint(0, p1y),
                    new DataPoint(0, p1y),
            });
            graph.addSeries(eje1);
            eje2.setDrawDataPoints(true);
            eje2.setDataPointsRadius(20);
            eje2.setColor(Color.GREEN);
            eje1.setDrawDataPoints(true);
            eje1.setDataPointsRadius(20);
            eje1.setColor(Color.GREEN);
        }
    }
    /**
     * Returns {numerator, denominator}. "a/b" is split as given without reducing; decimal text,
     * with a comma or a dot, is scaled by 10 per digit after the point, reduced, and reparsed. For
     * example, "0,25" becomes 25/100, then 1/4. Integer text has no '.' and is read as n/1.
     */
    public int[] parseFraction( String fraction ) {
        int[] m = new int[2];

        int num, den;
        if( fraction.contains("/") ) {
            String[] tmp = fraction.split("/");
            num = Integer.parseInt( tmp[0] );
            den = Integer.parseInt( tmp[1] );
            m[0] = num;
            m[1] = den;
            return m;
        }else if(fraction.contains(",")){
            fraction = fraction.replace(',','.');
        }
        double fp = Double.parseDouble( fraction );
        // Counts digits after the point, so "-1.25" has length 5 and the point at index 2, giving
        // 2; text without a point gets 0 and den stays 1.
        int operations = fraction.contains(".") ? (fraction.length() - 1) - fraction.indexOf('.') : 0;
        den = 1;
        for ( int i=0; i < operations; i++ ) {
            fp *= 10;
            den *= 10;
        }
        // Rounding absorbs the binary error that repeated multiplication by 10 can leave in fp.
        num = (int) Math.round(fp);
        // gcd(-25, 100) is -25, so "-0.25" ends as 1/-4 with the sign on the denominator; the
        // slope formulas work with signed denominators.
        int div = gcd( num, den );
        num/=div;
        den/=div;
        String result = "";
        result = ""+num+"/"+den;
        // The recursive call always takes the "/" branch, since result contains a slash, so it
        // stops after one level.
        return  parseFraction( result );
    }
    @Override
    public void onResume() {
        super.onResume();
        // onStart is followed by onResume, so both calls run and can post two delayed reloads when
        // an ad is loaded.
        scheduleInterstitial();
    }

    @Override
    public void onStart() {
        super.onStart();
        scheduleInterstitial();
    }
    /**
     * Callers compare the result with 3 to choose between the raw double text and the 0.000 form;
     * the count is measured from the '.' in String.valueOf(val).
     */
    public int decimalPlaces(Double val){
        String init= String.valueOf(val);

        int last= LatexFormatter.e(init,-1);
        int total=last-init.indexOf('.');

        return total;

    }
    public String simpleFraction( int num, int den ) {
        // Java's % keeps the dividend's sign, so gcd can be negative; the sign step below then
        // moves it to n, e.g. -2/4 divides by gcd -2 to 1/-2 and is flipped to -1/2.
        int gcd = gcd( num, den );
        int n = num / gcd;
        int reducedDen = den / gcd;
        if ( n > 0 && reducedDen < 0 ) {
            n = -n;
            reducedDen = -reducedDen;
        }

        return LatexFormatter.t(n, "/", reducedDen);
    }

    public int gcd( int a, int b ) {
        // Euclid's algorithm by recursion; gcd(a, 0) returns a unchanged, so gcd(0, 0) is 0 and
        // the result's sign follows the operands.
        if(b == 0)
            return a;
        return gcd(b, a%b);
    }

    public int lcm(int a, int b) {
        // Divides before multiplying to keep the intermediate small, e.g. lcm(4, 6) = (6 / 2) * 4
        // = 12; callers pass sd and rd, which can be negative.
        int max = Math.max(a, b);
        int min = Math.min(a, b);
        return (max / gcd(max, min)) * min;
    }
    public final void scheduleInterstitial() {
        Random aleatorio = new Random();
        // Nothing is posted unless an ad is loaded, and the posted task only calls loadAd for a
        // new request.
        if (interstitialAd.isLoaded()) {
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                public void run() {
                    AdRequest adRequestInterstitial = LatexFormatter.i(interstitialAd);
                    interstitialAd.loadAd(adRequestInterstitial);
                }
            };
            // nextInt(2000) yields 0 to 1999, so the reload runs 5000 to 6999 ms later on the
            // thread the Handler was created on.
            handler.postDelayed(runnable, aleatorio.nextInt(2000) + 5000);
        }
    }
}
