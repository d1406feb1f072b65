/*
 * Reads five coefficient strings from the launching Intent, treats them as A x^2 + B y^2 + C x + D
 * y + E = 0, and shows the hyperbola's standard form, asymptotes, foci, vertices, center,
 * semi-axes, focal distance and eccentricity as LaTeX in MathView widgets, next to a GraphView
 * plot. Each coefficient passes through toFraction and gcd into a numerator and denominator pair
 * and then becomes a double, and onCreate picks the transverse-axis orientation from the sign of
 * (g-f) times B or times A. The block that runs fills the shared locals centerX, centerY, semiA,
 * semiB, aSquared, bSquared, focalC, eccentricity, aText and bText, which the closing summary
 * turns into text. An interstitial ad is created in onCreate and re-requested through loadAd,
 * which onStart, onResume and the ad's close callback call.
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

import com.syvatia.conics.util.LatexFormatter;

import java.text.DecimalFormat;
import java.util.Random;
import com.google.android.gms.ads.AdListener;
import com.jjoe64.graphview.series.BaseSeries;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;

/**
 * The whole result screen is built once in onCreate; apart from a constant, the instance state is
 * the ad object and two views, and every computed value lives in onCreate's locals.
 */
public class HiperbolaCasoTresResultado extends AppCompatActivity {
    public static final int CERO = 0;
    /**
     * Assigned in onCreate before loadAd can read it: Android calls onStart and onResume only
     * after onCreate, and the close callback is registered on this same object.
     */
    public InterstitialAd mInterstitialAd;
    public Button atrasbutton;
    /**
     * Bound to textView0 in onCreate; the coefficient summary is written to it near the start of
     * onCreate and handed to LatexFormatter.appendAndShow again at the end.
     */
    public TextView resultText;

    // Converts a decimal or "p/q" string into a reduced fraction {numerator, denominator}
    public int[] toFraction(String fraccion)
    {
        // Slot 0 holds the numerator and slot 1 the denominator; for a decimal input this first
        // array is replaced by the one the recursive call returns.
        int f[] = new int[2] ;
        String a[];
        // A string with a slash is split and parsed as it stands, with no reduction, so "6/8"
        // gives {6,8}; only the first two pieces are read, and a piece that is not an integer
        // makes Integer.parseInt throw NumberFormatException.
        if(fraccion.contains("/"))
        {
            a=fraccion.split("/");
            f[0]= Integer.parseInt(a[0]);
            f[1]= Integer.parseInt(a[1]);
        }
        else
        {
            char k;
            if(fraccion.contains(","))
            {
                k=',';
                // A comma decimal separator becomes a point so that Double.parseDouble and the
                // digit count below both accept it, e.g. "0,75" becomes "0.75".
                fraccion=fraccion.replace(k,'.');
            }
            int decimo,y = 1;

            // Double.parseDouble throws NumberFormatException on text that is not a number, so a
            // bad coefficient ends onCreate here.
            double cont = Double.parseDouble(fraccion);
            // Counts the characters after '.'. With no '.', indexOf returns -1 and this counts
            // none. "12" then gives decimo=0, x=12 and y=1, that is 12/1.
            decimo=fraccion.contains(".") ? fraccion.length()-1-fraccion.indexOf('.') : 0;
            // Each pass shifts the value one decimal digit left while y grows by the same factor
            // of ten, so "0.75" ends with cont=75.0 and y=100. With ten or more decimals,
            // y=10^decimo no longer fits in an int.
            for(int i=0;i<decimo;i++)
            {
                cont = cont*10;
                y=y*10;
            }
            // Rounding absorbs the binary error of the repeated multiplication, so a product such
            // as 74.99999999999999 still becomes 75.
            int x=(int) Math.round(cont);
            int mcd;
            if(y==0)
            {
                mcd=x;
            }
            else
            {
                // x%y stands in for x, which leaves the gcd unchanged; for x=75 and y=100 this
                // calls gcd(100,75) and gets 25.
                mcd= gcd(y,x%y);
            }
            // Divides both parts by the gcd and re-enters toFraction through the slash branch,
            // which parses the reduced pair: 75/100 becomes "3/4" and returns {3,4}. Java's %
            // keeps the dividend's sign, so for "-1.5" the gcd is -5 and the pair comes back as
            // {3,-2}, still worth -1.5.
            fraccion=x/mcd+"/"+y/mcd;
            f=toFraction(fraccion);
        }
        return f;
    }
    /**
     * Euclid's algorithm by recursion: each call replaces (p,q) with (q, p mod q) until q is zero.
     * The sign of the result follows Java's remainder, so it can be negative when an input is.
     */
    public int gcd(int p, int q)
    {
        // With q zero, p divides both original inputs and is returned as is, so gcd(p,0) is p.
        if (q == 0)
        {
            return p;
        }
        // Trace for gcd(100,75): it becomes gcd(75,25), then gcd(25,0), which returns 25.
        return gcd(q, p % q);
    }
    /**
     * Runs the whole calculation once, in this order: ad setup, button wiring, coefficient
     * parsing, one of the orientation blocks, and then the summary that reads the shared locals
     * those blocks fill.
     */
    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.hiperbola_caso_tres_resultado);
        getSupportActionBar().hide();

        // The ad object is created and its first request is made before any of the views are read.
        // The listener's onAdClosed() callback queues the next request through loadAd().
        mInterstitialAd = new InterstitialAd(this);
        AdRequest adRequest = LatexFormatter.prepareAdRequest(mInterstitialAd,"ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(adRequest);
        // Only onAdClosed does any work; a failed load is not retried from here, and loadAd itself
        // requests a new ad only while isLoaded() reports one ready.
        mInterstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdClosed()
            {
                loadAd();
            }

            @Override
            public void onAdLoaded()
            {
            }

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
            }
        });

        this.atrasbutton = ((Button)findViewById(R.id.btnatras));
        // The back button opens MainActivity with a new Intent and does not call finish(), so this
        // screen stays on the back stack beneath it.
        atrasbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent localIntent = new Intent(HiperbolaCasoTresResultado.this, MainActivity.class);
                HiperbolaCasoTresResultado.this.startActivity(localIntent);
            }
        });
        this.resultText = ((TextView)findViewById(R.id.textView0));
        Bundle localBundle = getIntent().getExtras();
        // Precondition: the Intent carries a String array under "key" with the coefficients A, B,
        // C, D and E at indexes 0 to 4; missing extras or a shorter array stop onCreate with an
        // exception.
        String[] n = localBundle.getStringArray("key");

        // Each coefficient becomes a {numerator, denominator} pair, while the original strings
        // stay in n for the data summaries.
        int fracA[] = toFraction(n[0]);
        int fracB[] = toFraction(n[1]);
        int fracC[] = toFraction(n[2]);
        int fracD[] = toFraction(n[3]);
        int fracE[] = toFraction(n[4]);

        int a1,a2,b1,b2,c1,c2,d1,d2,e1,e2;
        a1=fracA[0];
        a2=fracA[1];
        b1=fracB[0];
        b2=fracB[1];
        c1=fracC[0];
        c2=fracC[1];
        d1=fracD[0];
        d2=fracD[1];
        e1=fracE[0];
        e2=fracE[1];
        double AA,BB,CC,DD,EE;
        // The double used in all later arithmetic comes from LatexFormatter.fractionValue, which
        // receives each pair twice.
        AA=LatexFormatter.fractionValue(a1,a2,a1,a2);
        BB=LatexFormatter.fractionValue(b1,b2,b1,b2);
        CC=LatexFormatter.fractionValue(c1,c2,c1,c2);
        DD=LatexFormatter.fractionValue(d1,d2,d1,d2);
        EE=LatexFormatter.fractionValue(e1,e2,e1,e2);
        // g - f = 4*A*B*E - A*D^2 - B*C^2. This is the shared numerator for a^2 and b^2 in both
        // orientations. Example: A=1, B=-1, C=D=0, E=-4 gives f=0 and g=16.
        double f=AA*DD*DD+BB*CC*CC;
        // The partial products are shared: cuatroAB feeds g, cuatroABB (4*A*B^2) is the b^2
        // divisor of the x-axis case, and cuatroAAB (4*A^2*B) is the b^2 divisor of the y-axis
        // case. With A=1 and B=-4 they are -16, 64 and -16.
        double cuatroA=4.0*AA;
        double cuatroAB=cuatroA*BB;
        // g = 4*A*B*E. For x^2-4y^2-2x-3=0 (A=1, B=-4, C=-2, D=0, E=-3), f = 0 + (-4)(4) = -16 and
        // g = -3*(-16) = 48, so g-f = 64 and (g-f)*B = -256 selects the x-axis case.
        double g=EE*cuatroAB;
        double cuatroABB=cuatroAB*BB;
        TextView resultadoTexto = resultText;
        double cuatroAAB=cuatroA*AA*BB;
        // The raw input strings are shown, not the parsed fractions, so "0,75" appears with its
        // comma.
        resultadoTexto.setText(LatexFormatter.newBuilder("Los datos son  A=").append(n[0]).append(", B=").append(n[1]).append(", C=").append(n[2]).append(", D=").append(n[3]).append(" y E=").append(n[4]).toString());
        // tt1 to tt3 receive the summary at the end, tt4 the standard equation, tt5 the asymptotes
        // and tt6 the foci and vertices.
        MathView tt0 = (MathView)findViewById(R.id.tv0);
        MathView tt1 = (MathView)findViewById(R.id.tv1);
        MathView tt2 = (MathView)findViewById(R.id.tv2);
        MathView tt3 = (MathView)findViewById(R.id.tv3);
        MathView tt4 = (MathView)findViewById(R.id.tv4);
        MathView tt5 = (MathView)findViewById(R.id.tv5);
        MathView tt6 = (MathView)findViewById(R.id.tv6);
        // Read only in the straddling viewport case of the y-axis block; its starting -1.0 becomes
        // the lower y limit when the far end of the sampled curve lies wholly above the x axis.
        double fallbackMinY=-1.0;
        // These results get no value here; the x-axis block or its else assigns each one, and the
        // y-axis block may assign them again, so Java's definite-assignment rule holds for the
        // summary after both blocks.
        double centerX;
        double centerY;
        double semiB;
        double semiA;
        String aText;
        String bText;
        double focalC;
        double aSquared;
        double bSquared;
        double eccentricity;
        // Transverse axis parallel to the x axis
        // This is the case when a^2 = (g-f)/(-4*A^2*B) is positive, that is when (g-f)*B < 0. The
        // sign of A alone does not decide it: x^2 - y^2 + 4 = 0 opens along the y axis.
        if ((g-f)*BB<0.0)
        {
            // Shows the parsed A and B in a short toast, e.g. "A:1.0  B:-4.0", before the results
            // appear.
            Toast.makeText(getApplicationContext(),("A:"+AA+"  B:"+BB),Toast.LENGTH_SHORT).show();
            // Completing the squares gives the center h=-C/(2A), k=-D/(2B); the running example
            // yields h = -2*-0.5/1 = 1 and k = 0.
            double hValue=CC*-0.5/AA;
            double kValue=DD*-0.5/BB;
            double numerador=g-f;
            // With A=1, B=-1, C=D=0, E=-4: a^2 = 16/(-4*1*1*-1) = 4 and b^2 = 16/(4*1*-1*-1) = 4,
            // so x^2/4 - y^2/4 = 1. This branch runs only when a^2 > 0, and then b^2 > 0 too,
            // since A and B have opposite signs.
            aSquared=numerador/(-4.0*AA*AA*BB);
            // In the running example a^2 = 64/(-4*1*1*-4) = 4 and b^2 = 64/64 = 1, so the curve is
            // (x-1)^2/4 - y^2/1 = 1.
            bSquared=numerador/cuatroABB;
            semiA=Math.sqrt(aSquared);
            semiB=Math.sqrt(bSquared);
            // For a hyperbola c^2 = a^2 + b^2 and e = c/a, so e exceeds 1 whenever b^2 is
            // positive; the example gives c = sqrt(5) = 2.2360679... and e = 1.1180339...
            focalC=Math.sqrt(aSquared+bSquared);
            eccentricity=focalC/semiA;
            // A value with more than three decimals, as decimalPlaces counts them, is shown
            // through this pattern, which rounds to exactly three, e.g. 2.2360679... becomes
            // "2.236".
            DecimalFormat df = new DecimalFormat("0.000");
            // The sign placed in front is the opposite of h's because the equation prints (x-h):
            // h=1 gets a "-" and h=-2 a "+". k gets the same flip.
            String hRaw=LatexFormatter.appendValue(hValue,hValue>0.0?LatexFormatter.newBuilder("-"):LatexFormatter.newBuilder("+"));
            String kText=LatexFormatter.appendValue(kValue,kValue>0.0?LatexFormatter.newBuilder("-"):LatexFormatter.newBuilder("+"));
            String hText=decimalPlaces(hValue)>3
                    ?LatexFormatter.appendFormatted(hValue,df,hValue>0.0?LatexFormatter.newBuilder("-"):LatexFormatter.newBuilder("+")):hRaw;
            if(decimalPlaces(kValue)>3)
            {
                kText=LatexFormatter.appendFormatted(kValue,df,kValue>0.0?LatexFormatter.newBuilder("-"):LatexFormatter.newBuilder("+"));
            }
            String aRaw=LatexFormatter.appendValue(semiA,LatexFormatter.newBuilder(""));
            bText=LatexFormatter.appendValue(semiB,LatexFormatter.newBuilder(""));
            String aFormatted=decimalPlaces(semiA)>3?LatexFormatter.appendFormatted(semiA,df,LatexFormatter.newBuilder("")):aRaw;
            if(decimalPlaces(semiB)>3)
            {
                bText=LatexFormatter.appendFormatted(semiB,df,LatexFormatter.newBuilder(""));
            }
            if(decimalPlaces(semiA) == 0)
                aFormatted= LatexFormatter.newBuilder("").append((int) Math.abs(semiA)).toString();
            aText=decimalPlaces(semiA) == 0?LatexFormatter.newBuilder("").append((int) Math.abs(semiA)).toString():aFormatted;
            String a2Raw=LatexFormatter.appendValue(aSquared,LatexFormatter.newBuilder(""));
            String b2Raw=LatexFormatter.appendValue(bSquared,LatexFormatter.newBuilder(""));
            String a2Text=decimalPlaces(aSquared)>3?LatexFormatter.appendFormatted(aSquared,df,LatexFormatter.newBuilder("")):a2Raw;
            String b2Text=decimalPlaces(bSquared)>3?LatexFormatter.appendFormatted(bSquared,df,LatexFormatter.newBuilder("")):b2Raw;
            // A whole h is redone as an int with the flipped sign, so h=1.0 prints as "-1" and the
            // term reads (x-1); h=0 gets "+0" here, but the h==0 cases below leave that shift out.
            if(LatexFormatter.fractionalPart(hValue,Math.abs(hValue)) == 0.0)
            {
                StringBuilder builder;
                if(hValue > 0.0)
                    builder= LatexFormatter.newBuilder("-");
                else
                    builder= LatexFormatter.newBuilder("+");
                hText=builder.append((int) Math.abs(hValue)).toString();
            }
            if(LatexFormatter.fractionalPart(kValue,Math.abs(kValue)) == 0.0)
            {
                if(kValue > 0.0)
                    kText= LatexFormatter.newBuilder("-").append((int) Math.abs(kValue)).toString();
                else
                    kText= LatexFormatter.newBuilder("+").append((int) Math.abs(kValue)).toString();
            }
            // A whole a^2 or b^2 drops its ".0", so 4.0 prints as "4".
            if(aSquared-Math.floor(aSquared) == 0.0)
                a2Text=  LatexFormatter.newBuilder("").append((int) Math.abs(aSquared)).toString();
            if(bSquared-Math.floor(bSquared) == 0.0)
                b2Text=  LatexFormatter.newBuilder("").append((int) Math.abs(bSquared)).toString();

            // Exactly one of these four tests passes, and each writes a form that omits the shift
            // for a zero coordinate. The example has h=1 and k=0, so the second one prints
            // (x-1)^2/4 - y^2/1 = 1.
            if(hValue!= 0.0 && kValue!= 0.0)
            {
                tt4.setText(LatexFormatter.toText(LatexFormatter.startBuilder("$$\\frac{(x",hText,")^2}{",a2Text,"}-\\frac{(y"),kText,")^2}{",b2Text,"}=1$$"));
            }
            if(hValue!= 0.0 && kValue== 0.0)
            {
                LatexFormatter.setLatexText(LatexFormatter.startBuilder("$$\\frac{(x",hText,")^2}{",a2Text,"}-\\frac{y^2}{"),b2Text,"}=1$$",tt4);
            }
            if(hValue== 0.0 && kValue!= 0.0)
            {
                LatexFormatter.setLatexText(LatexFormatter.startBuilder("$$\\frac{x^2}{",a2Text,"}-\\frac{(y",kText,")^2}{"),b2Text,"}=1$$",tt4);
            }
            if(hValue== 0.0 && kValue== 0.0)
            {
                tt4.setText(LatexFormatter.joinText("$$\\frac{x^2}{",a2Text,"}-\\frac{y^2}{",b2Text,"}=1$$"));
            }

            // Asymptotes
            double slope1=semiB/semiA;
            // The asymptotes are y-k = ±(b/a)(x-h), expanded into slope and intercept: with a=2,
            // b=1, h=1 and k=0 the slopes are 0.5 and -0.5, offset is 0.5, and the intercepts are
            // -0.5 and 0.5.
            double offset=semiB*hValue/semiA;
            double intercept1=kValue-offset;
            double negB=-semiB;
            double slope2=negB/semiA;
            double intercept2=offset+kValue;
            String slope1Text=LatexFormatter.appendValue(slope1,LatexFormatter.newBuilder(""));
            String intercept1Text=LatexFormatter.appendValue(intercept1,LatexFormatter.newBuilder(""));
            String slope2Text=LatexFormatter.appendValue(slope2,LatexFormatter.newBuilder(""));
            String intercept2Raw=LatexFormatter.appendValue(intercept2,LatexFormatter.newBuilder(""));
            if(decimalPlaces(slope1)>3)
            {
                slope1Text=LatexFormatter.appendFormatted(slope1,df,LatexFormatter.newBuilder(""));
            }
            if(decimalPlaces(intercept1)>3)
            {
                intercept1Text=LatexFormatter.appendFormatted(intercept1,df,LatexFormatter.newBuilder(""));
            }
            if(decimalPlaces(slope2)>3)
            {
                slope2Text=LatexFormatter.appendFormatted(slope2,df,LatexFormatter.newBuilder(""));
            }
            if(decimalPlaces(intercept2)>3)
            {
                intercept2Raw=LatexFormatter.appendFormatted(intercept2,df,LatexFormatter.newBuilder(""));
            }
            // Signs are attached after any rounding; an intercept of exactly zero becomes a blank
            // so the line prints as y=mx with no constant term, and the intercept2 tests below
            // follow the same rule.
            if( 0.0 > slope1)
                slope1Text = LatexFormatter.prefix("-",slope1Text);
            if( intercept1 > 0.0 )
                intercept1Text = LatexFormatter.prefix("+",intercept1Text);
            if( 0.0 > intercept1 )
                intercept1Text = LatexFormatter.prefix("-",intercept1Text);
            if( 0.0 == intercept1 )
                intercept1Text = " ";
            if( 0.0 > slope2)
                slope2Text = LatexFormatter.prefix("-",slope2Text);
            if( intercept2 > 0.0 )
                intercept2Raw = LatexFormatter.prefix("+",intercept2Raw);
            String intercept2Signed = 0.0 > intercept2 ? LatexFormatter.prefix("-",intercept2Raw) : intercept2Raw;
            String intercept2Text = 0.0 == intercept2 ? " " : intercept2Signed;
            // Each line is shown twice, once with numbers and once in the general form with b/a
            // and k-bh/a, so the example reads y=0.5x-0.5 and y=-0.5x+0.5.
            tt5.setText(LatexFormatter.toText(LatexFormatter.startBuilder(" $$\\small  l1: y=",slope1Text,"x",intercept1Text," = \\frac{b}{a}x+(k-\\frac{bh}{a})$$ $$\\small l2: y="),slope2Text,"x",intercept2Text," = -\\frac{b}{a}x+(k+\\frac{bh}{a})$$  "));

            // Foci and vertices
            double focus1X=hValue+focalC;
            // Foci lie c on either side of the center along the x axis and vertices a on either
            // side, while topY and bottomY are the k±b heights that bound the box; the example
            // gives foci 3.236 and -1.236, vertices 3 and -1, and heights 1 and -1.
            double focus2X=hValue-focalC;
            double vertex1X=hValue+semiA;
            double vertex2X=hValue-semiA;
            double topY=kValue+semiB;
            double bottomY=kValue-semiB;
            String focus1Text=LatexFormatter.appendValue(focus1X,LatexFormatter.newBuilder(""));
            String focus2Raw=LatexFormatter.appendValue(focus2X,LatexFormatter.newBuilder(""));
            String vertex1Raw=LatexFormatter.appendValue(vertex1X,LatexFormatter.newBuilder(""));
            String vertex2Raw=LatexFormatter.appendValue(vertex2X,LatexFormatter.newBuilder(""));
            // One text serves as the y coordinate k of all four points; it comes from kValue
            // through LatexFormatter.appendValue on a builder prepared by nested offsetText calls.
            String kCoordText=LatexFormatter.appendValue(kValue,
                    LatexFormatter.offsetText(hValue,LatexFormatter.offsetText(bottomY,LatexFormatter.offsetText(topY,LatexFormatter.newBuilder(""),""),""),""));
            if(decimalPlaces(focus1X)>3)
            {
                focus1Text=LatexFormatter.appendFormatted(focus1X,df,LatexFormatter.newBuilder(""));
            }
            String focus2Text=decimalPlaces(focus2X)>3?LatexFormatter.appendFormatted(focus2X,df,LatexFormatter.newBuilder("")):focus2Raw;
            String vertex1Formatted=decimalPlaces(vertex1X)>3?LatexFormatter.appendFormatted(vertex1X,df,LatexFormatter.newBuilder("")):vertex1Raw;
            String vertex2Text=decimalPlaces(vertex2X)>3?LatexFormatter.appendFormatted(vertex2X,df,LatexFormatter.newBuilder("")):vertex2Raw;
            // The box heights are formatted here too when they have more than three decimals, but
            // the results are not stored, so the focus texts keep the focus values.
            if(decimalPlaces(topY)>3)
            {
                LatexFormatter.appendFormatted(topY,df,LatexFormatter.newBuilder(""));
            }
            if(decimalPlaces(bottomY)>3)
            {
                LatexFormatter.appendFormatted(bottomY,df,LatexFormatter.newBuilder(""));
            }
            if(decimalPlaces(hValue)>3)
            {
                LatexFormatter.formatValue(hValue,df,LatexFormatter.newBuilder(""));
            }
            if(decimalPlaces(kValue)>3)
            {
                kCoordText=LatexFormatter.appendFormatted(kValue,df,LatexFormatter.newBuilder(""));
            }
            // The texts above hold |value|, so a negative value gets its "-" back here. The
            // integer checks below still replace whole values with their own signed text.
            if( 0.0 > focus1X)
                focus1Text = LatexFormatter.prefix("-",focus1Text);
            if( 0.0 > focus2X)
                focus2Text = LatexFormatter.prefix("-",focus2Text);
            if( 0.0 > vertex1X)
                vertex1Formatted = LatexFormatter.prefix("-",vertex1Formatted);
            if( 0.0 > vertex2X)
                vertex2Text = LatexFormatter.prefix("-",vertex2Text);
            if( 0.0 > kValue)
                kCoordText = LatexFormatter.prefix("-",kCoordText);
            // A whole coordinate is rewritten as a signed int, replacing any text from above:
            // vertex1X=3.0 prints "3" and vertex2X=-1.0 prints "-1".
            if(LatexFormatter.fractionalPart(focus1X,Math.abs(focus1X)) == 0.0)
            {
                StringBuilder builder;
                if(focus1X > 0.0)
                    builder=LatexFormatter.newBuilder("");
                else
                    builder=LatexFormatter.newBuilder("-");
                focus1Text=builder.append((int) Math.abs(focus1X)).toString();
            }
            if(LatexFormatter.fractionalPart(focus2X,Math.abs(focus2X)) == 0.0)
            {
                focus2Text=(focus2X > 0.0 ? LatexFormatter.newBuilder("") : LatexFormatter.newBuilder("-")).append((int) Math.abs(focus2X)).toString();
            }
            String vertex1Text=LatexFormatter.fractionalPart(vertex1X,Math.abs(vertex1X)) == 0.0
                    ? (vertex1X > 0.0 ? LatexFormatter.newBuilder("") : LatexFormatter.newBuilder("-")).append((int) Math.abs(vertex1X)).toString() : vertex1Formatted;
            if(LatexFormatter.fractionalPart(vertex2X,Math.abs(vertex2X)) == 0.0)
            {
                vertex2Text=(vertex2X > 0.0 ? LatexFormatter.newBuilder("") : LatexFormatter.newBuilder("-")).append((int) Math.abs(vertex2X)).toString();
            }
            if(LatexFormatter.fractionalPart(topY,Math.abs(topY)) == 0.0)
            {
                (topY > 0.0 ? LatexFormatter.newBuilder("") : LatexFormatter.newBuilder("-")).append((int) Math.abs(topY)).toString();
            }
            if(LatexFormatter.fractionalPart(bottomY,Math.abs(bottomY)) == 0.0)
            {
                (bottomY > 0.0 ? LatexFormatter.newBuilder("") : LatexFormatter.newBuilder("-")).append((int) Math.abs(bottomY)).toString();
            }
            if(LatexFormatter.fractionalPart(hValue,Math.abs(hValue)) == 0.0)
            {
                StringBuilder builder;
                int entero;
                if(hValue > 0.0)
                {
                    builder=LatexFormatter.newBuilder("");
                    entero=(int) Math.abs(hValue);
                }
                else
                {
                    builder=LatexFormatter.newBuilder("");
                    entero=(int) hValue;
                }
                builder.append(entero).toString();
            }
            // For a whole k both arms start with an empty builder; the negative arm casts kValue
            // without Math.abs, so the int keeps its own sign: k=-2.0 prints "-2" and k=0.0 prints
            // "0".
            if(LatexFormatter.fractionalPart(kValue,Math.abs(kValue)) == 0.0)
            {
                StringBuilder builder;
                int entero;
                if(kValue > 0.0)
                {
                    builder=LatexFormatter.newBuilder("");
                    entero=(int) Math.abs(kValue);
                }
                else
                {
                    builder=LatexFormatter.newBuilder("");
                    entero=(int) kValue;
                }
                kCoordText=builder.append(entero).toString();
            }
            // All four points share kCoordText as their y coordinate; the appendLabel calls add
            // the remaining pieces to m_p, and toText completes the string for tt6.
            StringBuilder m_p= LatexFormatter.startBuilder(" $$\\small F(h+c,k)=(",focus1Text,",",kCoordText,") , F'(h-c,k)=(");
            LatexFormatter.appendLabel(m_p,focus2Text,",",kCoordText,")$$ $$\\small V(h+a,k)=(");
            LatexFormatter.appendLabel(m_p,vertex1Text,",",kCoordText,") , V'(h-a,k)=(");
            tt6.setText(LatexFormatter.toText(m_p,vertex2Text,",",kCoordText,")$$  "));

            // Left branch
            double[] leftX= new double[1000];
            double[] leftLower = new double[1000];
            double[] leftUpper = new double[1000];
            // The left branch is sampled from 2.4a left of the center toward the left vertex; with
            // h=1 and a=2 it starts at x=-3.8, and branchWidth is |-1-(-3.8)| = 2.8.
            leftX[0]=hValue-2.4*semiA;
            double branchWidth=Math.abs(vertex2X-leftX[0]);
            // negBSquared is -b^2, so the square root below takes b^2(x-h)^2/a^2 - b^2, which is
            // zero at a vertex and positive beyond it.
            double negBSquared=negB*semiB;
            double bb=semiB*semiB;
            double scaled0=(leftX[0]-hValue)*bb;
            double squared0=(leftX[0]-hValue)*scaled0;
            double aa=semiA*semiA;
            // The first lower point is written out: at x=-3.8 the root is sqrt(23.04/4 - 1) =
            // sqrt(4.76) = 2.182, so leftLower[0] = -2.182. The lowerBranch and upperBranch
            // helpers receive the same terms for the other points.
            leftLower[0]=kValue-Math.sqrt(squared0/aa+negBSquared);
            double scaledStart=(leftX[0]-hValue)*bb;
            leftUpper[0]=LatexFormatter.upperBranch(leftX[0],hValue,scaledStart,aa,negBSquared,kValue);
            for (int i=1;i<1000;i++)
            {
                // Each x comes from the previous one through LatexFormatter.nextStep, given the
                // sample count 1000 and the branch width; the series below add the points in this
                // index order.
                leftX[i]= LatexFormatter.nextStep(1000,branchWidth,1000,leftX[i-1]);
                double scaledLower=(leftX[i]-hValue)*bb;
                leftLower[i]= LatexFormatter.lowerBranch(leftX[i],hValue,scaledLower,aa,negBSquared,kValue);
                double scaledUpper=(leftX[i]-hValue)*bb;
                leftUpper[i]= LatexFormatter.upperBranch(leftX[i],hValue,scaledUpper,aa,negBSquared,kValue);
            }
            // The upper and lower halves end on one shared point, so the two drawn curves meet at
            // the end of the sampled range.
            leftUpper[999]=leftLower[999];

            // Right branch
            double[] rightX= new double[1000];
            double[] rightUpper = new double[1000];
            double[] rightLower = new double[1000];
            // The right branch starts at the right vertex, where the root is zero, and is sampled
            // over the same branchWidth as the left one.
            rightX[0]=vertex1X;
            double scaledRightLower0=(rightX[0]-hValue)*bb;
            rightLower[0]=LatexFormatter.lowerBranch(rightX[0],hValue,scaledRightLower0,aa,negBSquared,kValue);
            double scaledRightUpper0=(rightX[0]-hValue)*bb;
            rightUpper[0]=LatexFormatter.upperBranch(rightX[0],hValue,scaledRightUpper0,aa,negBSquared,kValue);
            for (int i=1;i<1000;i++)
            {
                rightX[i]= LatexFormatter.nextStep(1000,branchWidth,1000,rightX[i-1]);
                double scaledLower=(rightX[i]-hValue)*bb;
                rightLower[i]= LatexFormatter.lowerBranch(rightX[i],hValue,scaledLower,aa,negBSquared,kValue);
                double scaledUpper=(rightX[i]-hValue)*bb;
                rightUpper[i]= LatexFormatter.upperBranch(rightX[i],hValue,scaledUpper,aa,negBSquared,kValue);
            }
            // The halves start on one shared point at the right vertex, mirroring the closing step
            // of the left branch.
            rightLower[0]=rightUpper[0];

            // Asymptote lines
            double[] asymX=new double[20];
            double[] asym1Y = new double[20];
            double[] asym2Y = new double[20];
            // The asymptotes need only 20 points because they are straight; they span from the
            // left branch's start to the right branch's end.
            asymX[0]=leftX[0];
            double slopeTerm0=asymX[0]*slope1;
            double slopeTimesH=slope1*hValue;
            // Both lines use the point-slope form y = m(x-h)+k: at x=-3.8 with m=0.5, h=1 and k=0
            // this gives -2.4 for the first line and 2.4 for the second.
            asym1Y[0]=slopeTerm0-slopeTimesH+kValue;
            double negSlope=-slope1;
            asym2Y[0]=asymX[0]*negSlope+slopeTimesH+kValue;
            for (int i=1;i<20;i++)
            {
                // The range comes from two array entries that no longer change, so every step
                // receives the same value.
                double asymRange=rightX[999]-leftX[0];
                asymX[i]= LatexFormatter.nextStep(20,asymRange,20,asymX[i-1]);
                asym1Y[i]=asymX[i]*slope1-slopeTimesH+kValue;
                asym2Y[i]=asymX[i]*negSlope+slopeTimesH+kValue;
            }
            if(Math.abs(hValue) > Math.abs(kValue))
                Math.abs(hValue);
            if(Math.abs(kValue) > Math.abs(hValue))
                Math.abs(kValue);
            if(Math.abs(hValue) == 0.0)
                Math.abs(kValue);

            // Viewport limits
            double widthX=Math.abs(rightX[999]-leftX[0]);
            // widthX is the whole sampled x span and heightY the gap between the halves at the
            // right branch's far end; the cases below pick the limits from the signs of the
            // extreme x and y values.
            double heightY=Math.abs(rightUpper[999]-rightLower[999]);
            double extent;
            double maxY;
            double minY;
            double minX;
            double maxX;
            // Case: the sample starts at or right of the y axis, so the window is anchored one
            // unit left of it, at minX=-1.
            if(leftX[0] >= 0.0)
            {
                double reach=leftX[0]+widthX;
                if(rightLower[999] >= 0.0)
                {
                    extent=Math.abs(rightLower[999])+heightY;
                    // candidate and the test after it leave extent as the larger of reach and
                    // extent, so maxX and maxY both equal extent and the window is as tall as it
                    // is wide.
                    double candidate=reach >= extent ? reach : 0.0;
                    if(!(extent > reach))
                        extent=candidate;
                    minX=-1.0;
                    maxY=-1.0+extent+1.0;
                    maxX=maxY;
                    minY=-1.0;
                }
                else
                {
                    // The limits start at zero here so that each has a value whichever of the
                    // tests below runs.
                    minY=0.0;
                    extent=0.0;
                    minX=0.0;
                    maxY=0.0;
                    maxX=0.0;
                }
                if(0.0 > rightUpper[999])
                {
                    double candidate=Math.abs(rightUpper[999])+heightY;
                    if(reach >= candidate)extent=reach;
                    if(candidate > reach)extent=candidate;
                    maxX=extent+-1.0;
                    minY=rightLower[999]-1.0;
                    maxY=minY+extent;
                    minX=-1.0;
                }
                if(rightUpper[999] > 0.0 && 0.0 > rightLower[999])
                {
                    if(reach >= heightY)extent=reach;
                    if(heightY > reach)extent=heightY;
                    maxX=-1.0+extent;
                    minY=rightLower[999]-1.0;
                    maxY=minY+extent;
                    minX=-1.0;
                }
            }
            else
            {
                // These zeros give every limit a value; the left-of-axis and straddling cases
                // below overwrite them when they apply.
                maxX=0.0;
                minX=0.0;
                extent=0.0;
                minY=0.0;
                maxY=0.0;
            }
            double span;
            // Case: the whole sample lies left of the y axis; the window then ends at maxX=1 and
            // reaches left by the chosen size plus two units.
            if(0.0 > rightX[999])
            {
                double reach=Math.abs(rightX[999])+widthX;
                if(rightLower[999] >= 0.0)
                {
                    double candidate=Math.abs(rightLower[999])+heightY;
                    if(reach >= candidate)extent=reach;
                    if(candidate > reach)extent=candidate;
                    maxY=-1.0+extent+1.0;
                    minX=-(extent+1.0+1.0);
                    minY=-1.0;
                    maxX=1.0;
                }
                if(0.0 > rightUpper[999])
                {
                    span=Math.abs(rightUpper[999])+heightY;
                    if(reach >= span)extent=reach;
                    if(!(span > reach))span=extent;
                    minX=-(span+1.0+1.0);
                    minY=rightLower[999]-1.0;
                    maxX=1.0;
                    maxY=minY+span;
                }
                else
                {
                    span=extent;
                }
                if(rightUpper[999] > 0.0 && 0.0 > rightLower[999])
                {
                    if(reach >= heightY)span=reach;
                    if(heightY > reach)span=heightY;
                    minX=-(1.0+span+1.0);
                    minY=rightLower[999]-1.0;
                    maxY=minY+span;
                    maxX=1.0;
                }
                else
                {
                    extent=span;
                    span=extent;
                }
            }
            else
            {
                span=extent;
            }
            // Case: the sample crosses the y axis. If the right branch ends at x=5.8 in the
            // example, widthX = 9.6, the far-end halves sit at about ±2.18, and the third test
            // gives minX = -4.8, maxX = 5.8, minY = -3.18 and maxY = -3.18 + 9.6 = 6.42.
            if(rightX[999] > 0.0 && 0.0 > leftX[0])
            {
                if(rightLower[999] >= 0.0)
                {
                    double candidate=Math.abs(rightLower[999])+heightY;
                    if(widthX >= candidate)span=widthX;
                    if(candidate > widthX)span=candidate;
                    minX=leftX[0]-1.0;
                    maxX=minX+widthX+1.0;
                    maxY=-1.0+span+1.0;
                    minY=-1.0;
                }
                if(0.0 > rightUpper[999])
                {
                    double candidate=Math.abs(rightUpper[999])+heightY;
                    if(widthX >= candidate)span=widthX;
                    if(candidate > widthX)span=candidate;
                    minX=leftX[0]-1.0;
                    minY=rightLower[999]-1.0;
                    maxX=minX+widthX+1.0;
                    maxY=minY+span;
                }
                if(rightUpper[999] > 0.0 && 0.0 > rightLower[999])
                {
                    // The nested choice yields the larger of widthX and heightY whenever both are
                    // numbers, and that larger value sets the window's height.
                    double candidate=!(heightY > widthX) ? widthX >= heightY ? widthX : span : heightY;
                    minX=leftX[0]-1.0;
                    maxX=widthX+minX+1.0;
                    minY=rightLower[999]-1.0;
                    maxY=minY+candidate;
                }
            }
            // Every series below goes onto the single GraphView in the layout.
            GraphView graph = (GraphView) findViewById(R.id.graph);
            BaseSeries leftLowerSeries = new LineGraphSeries<>(new DataPoint[0]);
            for(int i=0;i<1000;i++)
            {
                // appendData adds each point at the end, with scrollToEnd true and a limit of
                // 1000000 points, far above the 1000 added, so no point is dropped.
                leftLowerSeries.appendData(new DataPoint(leftX[i],leftLower[i]),true,1000000);
            }
            graph.addSeries(leftLowerSeries);
            BaseSeries leftUpperSeries = new LineGraphSeries<>(new DataPoint[0]);
            for(int i=0;i<1000;i++)
            {
                leftUpperSeries.appendData(new DataPoint(leftX[i],leftUpper[i]),true,1000000);
            }
            graph.addSeries(leftUpperSeries);
            BaseSeries rightUpperSeries = new LineGraphSeries<>(new DataPoint[0]);
            for(int i=0;i<1000;i++)
            {
                rightUpperSeries.appendData(new DataPoint(rightX[i],rightUpper[i]),true,1000000);
            }
            graph.addSeries(rightUpperSeries);
            BaseSeries rightLowerSeries = new LineGraphSeries<>(new DataPoint[0]);
            for(int i=0;i<1000;i++)
            {
                rightLowerSeries.appendData(new DataPoint(rightX[i],rightLower[i]),true,1000000);
            }
            graph.addSeries(rightLowerSeries);
            LineGraphSeries asym1Series = new LineGraphSeries<>(new DataPoint[0]);
            for(int i=0;i<20;i++)
            {
                asym1Series.appendData(new DataPoint(asymX[i],asym1Y[i]),true,1000000);
            }
            graph.addSeries(asym1Series);
            // A light and a darker grey, each at thickness 2, set the two asymptotes apart from
            // the branches, which keep the default colour.
            asym1Series.setColor(Color.rgb(192, 192, 192));
            asym1Series.setThickness(2);
            LineGraphSeries asym2Series = new LineGraphSeries<>(new DataPoint[0]);
            for(int i=0;i<20;i++)
            {
                asym2Series.appendData(new DataPoint(asymX[i],asym2Y[i]),true,1000000);
            }
            graph.addSeries(asym2Series);
            asym2Series.setThickness(2);
            asym2Series.setColor(Color.rgb(169, 169, 169));

            // The four box sides join the corners (h±a, k±b), whose diagonals lie on the
            // asymptotes; in the example the corners run from (-1,-1) to (3,1). Horizontal sides
            // are light blue and vertical sides light red.
            LineGraphSeries boxBottom = new LineGraphSeries<>(new DataPoint[]{new DataPoint(vertex2X,bottomY), new DataPoint(vertex1X,bottomY)});
            graph.addSeries(boxBottom);
            boxBottom.setColor(Color.rgb(153, 153, 255));
            boxBottom.setThickness(2);

            LineGraphSeries boxTop = new LineGraphSeries<>(new DataPoint[]{new DataPoint(vertex2X,topY), new DataPoint(vertex1X,topY)});
            graph.addSeries(boxTop);
            boxTop.setColor(Color.rgb(153, 153, 255));
            boxTop.setThickness(2);

            LineGraphSeries boxLeft = new LineGraphSeries<>(new DataPoint[]{new DataPoint(vertex2X,bottomY), new DataPoint(vertex2X,topY)});
            graph.addSeries(boxLeft);
            boxLeft.setColor(Color.rgb(255, 153, 153));
            boxLeft.setThickness(2);

            LineGraphSeries boxRight = new LineGraphSeries<>(new DataPoint[]{new DataPoint(vertex1X,bottomY), new DataPoint(vertex1X,topY)});
            graph.addSeries(boxRight);
            boxRight.setColor(Color.rgb(255, 153, 153));
            boxRight.setThickness(2);

            centerX=hValue;
            centerY=kValue;
            // Both points are the center, so the series draws no visible line, only a marker once
            // data points are drawn; its radius of 20 is set after the viewport helpers.
            LineGraphSeries centerSeries = new LineGraphSeries<>(new DataPoint[]{new DataPoint(centerX,centerY), new DataPoint(centerX,centerY)});
            graph.addSeries(centerSeries);

            // The origin is marked with a dot of radius 10 as a reference point.
            LineGraphSeries originSeries = new LineGraphSeries<>(new DataPoint[]{new DataPoint(0.0,0.0), new DataPoint(0.0,0.0)});
            graph.addSeries(originSeries);
            originSeries.setDrawDataPoints(true);
            originSeries.setDataPointsRadius(10.0F);

            // Focus markers are green dots of radius 10 on the line y=k.
            LineGraphSeries focus1Series = new LineGraphSeries<>(new DataPoint[]{new DataPoint(focus1X,centerY), new DataPoint(focus1X,centerY)});
            graph.addSeries(focus1Series);
            focus1Series.setDrawDataPoints(true);
            focus1Series.setDataPointsRadius(10.0F);
            focus1Series.setColor(Color.GREEN);

            // Adds the second focus marker through LatexFormatter.addMarkerSeries with the same
            // settings as the first, then passes minX and maxX to the setMinX and setMaxX helpers;
            // the object setMaxX returns receives minY.
            LatexFormatter.setMaxX(LatexFormatter.setMinX(LatexFormatter.addMarkerSeries(graph,
                    new LineGraphSeries<>(new DataPoint[]{new DataPoint(focus2X,centerY), new DataPoint(focus2X,centerY)}),
                    true,10.0F,Color.GREEN),true,graph,minX),maxX,graph,true).setMinY(minY);
            // maxY and the center series go to LatexFormatter.setMaxY; the center's radius is then
            // set to 20, twice that of the other markers.
            LatexFormatter.setMaxY(graph,maxY,centerSeries,true);
            centerSeries.setDataPointsRadius(20.0F);
        }
        else
        {
            // Neutral values so that the summary below has something defined when the x-axis test
            // fails. The y-axis block replaces them when its own a^2 is positive.
            centerX=0.0;
            centerY=0.0;
            semiA=0.0;
            aSquared=0.0;
            focalC=0.0;
            eccentricity=0.0;
            semiB=0.0;
            bSquared=0.0;
            aText="";
            bText="";
        }

        // Transverse axis parallel to the y axis
        // Here a^2 = (g-f)/(-4*A*B^2) is positive, that is (g-f)*A < 0.
        if ((g-f)*AA<0.0)
        {
            // The center formulas match the x-axis case, but h goes straight into the shared
            // centerX while k stays local until centerY is set after the plot. For
            // -4x^2+y^2-2y-3=0 (A=-4, B=1, C=0, D=-2, E=-3), h=0 and k=1.
            double kValue=DD*-0.5/BB;
            centerX=CC*-0.5/AA;
            double numerador=g-f;
            // In that example f = -16, g = 48 and g-f = 64, so b^2 = 64/(4*16*1) = 1 and a^2 =
            // 64/(-4*-4*1*1) = 4, giving (y-1)^2/4 - x^2/1 = 1.
            bSquared=numerador/cuatroAAB;
            aSquared=numerador/(AA*-4.0*BB*BB);
            semiA=Math.sqrt(aSquared);
            semiB=Math.sqrt(bSquared);
            focalC=Math.sqrt(aSquared+bSquared);
            eccentricity=focalC/semiA;
            DecimalFormat df = new DecimalFormat("0.000");
            // As in the x-axis case, the sign placed in front is the opposite of the coordinate's,
            // because the equation prints (x-h) and (y-k).
            String hText=LatexFormatter.appendValue(centerX,centerX>0.0?LatexFormatter.newBuilder("-"):LatexFormatter.newBuilder("+"));
            String kText=LatexFormatter.appendValue(kValue,kValue>0.0?LatexFormatter.newBuilder("-"):LatexFormatter.newBuilder("+"));
            if(decimalPlaces(centerX)>3)
            {
                StringBuilder builder;
                if(centerX > 0.0)
                {
                    builder=new StringBuilder();
                    builder.append("-");
                }
                else
                {
                    builder=new StringBuilder();
                    builder.append("+");
                }
                hText=LatexFormatter.appendFormatted(centerX,df,builder);
            }
            if(decimalPlaces(kValue)>3)
            {
                StringBuilder builder=new StringBuilder();
                if(kValue > 0.0)
                    builder.append("-");
                else
                    builder.append("+");
                kText=LatexFormatter.appendFormatted(kValue,df,builder);
            }
            String aRaw=LatexFormatter.appendValue(semiA,LatexFormatter.newBuilder(""));
            bText=LatexFormatter.appendValue(semiB,LatexFormatter.newBuilder(""));
            String aFormatted=decimalPlaces(semiA)>3?LatexFormatter.appendFormatted(semiA,df,LatexFormatter.newBuilder("")):aRaw;
            if(decimalPlaces(semiB)>3)
            {
                bText=LatexFormatter.appendFormatted(semiB,df,LatexFormatter.newBuilder(""));
            }
            if(decimalPlaces(semiA) == 0)
                aFormatted=LatexFormatter.newBuilder("").append((int) Math.abs(semiA)).toString();
            aText=decimalPlaces(semiA) == 0?LatexFormatter.newBuilder("").append((int) Math.abs(semiA)).toString():aFormatted;
            String a2Raw=LatexFormatter.appendValue(aSquared,LatexFormatter.newBuilder(""));
            String b2Raw=LatexFormatter.appendValue(bSquared,LatexFormatter.newBuilder(""));
            String a2Text=decimalPlaces(aSquared)>3?LatexFormatter.appendFormatted(aSquared,df,LatexFormatter.newBuilder("")):a2Raw;
            String b2Text=decimalPlaces(bSquared)>3?LatexFormatter.appendFormatted(bSquared,df,LatexFormatter.newBuilder("")):b2Raw;
            if(LatexFormatter.fractionalPart(centerX,Math.abs(centerX)) == 0.0)
            {
                StringBuilder builder;
                if(centerX > 0.0)
                    builder=LatexFormatter.newBuilder("-");
                else
                    builder=LatexFormatter.newBuilder("+");
                hText=builder.append((int) Math.abs(centerX)).toString();
            }
            if(LatexFormatter.fractionalPart(kValue,Math.abs(kValue)) == 0.0)
            {
                kText=(kValue > 0.0 ? LatexFormatter.newBuilder("-") : LatexFormatter.newBuilder("+")).append((int) Math.abs(kValue)).toString();
            }
            if(aSquared-Math.floor(aSquared) == 0.0)
                a2Text=LatexFormatter.newBuilder("").append((int) Math.abs(aSquared)).toString();
            if(bSquared-Math.floor(bSquared) == 0.0)
                b2Text=LatexFormatter.newBuilder("").append((int) Math.abs(bSquared)).toString();

            // There is one case for each combination of zero and non-zero center coordinates, with
            // the y term first because the transverse axis is vertical. The example has k=1 and
            // h=0 and takes the second case, (y-1)^2/4 - x^2/1 = 1.
            if(kValue!= 0.0 && centerX!= 0.0)
            {
                tt4.setText(LatexFormatter.toText(LatexFormatter.startBuilder("$$\\frac{(y",kText,")^2}{",a2Text,"}-\\frac{(x"),hText,")^2}{",b2Text,"}=1$$"));
            }
            if(kValue!= 0.0 && centerX== 0.0)
            {
                LatexFormatter.setLatexText(LatexFormatter.startBuilder("$$\\frac{(y",kText,")^2}{",a2Text,"}-\\frac{x^2}{"),b2Text,"}=1$$",tt4);
            }
            if(kValue== 0.0 && centerX!= 0.0)
            {
                LatexFormatter.setLatexText(LatexFormatter.startBuilder("$$\\frac{y^2}{",a2Text,"}-\\frac{(x",hText,")^2}{"),b2Text,"}=1$$",tt4);
            }
            if(kValue== 0.0 && centerX== 0.0)
            {
                tt4.setText(LatexFormatter.joinText("$$\\frac{y^2}{",a2Text,"}-\\frac{x^2}{",b2Text,"}=1$$"));
            }

            // Asymptotes
            double slope1=semiA/semiB;
            // Here the asymptotes are y-k = ±(a/b)(x-h), since a now runs along y; the example
            // gives slopes 2 and -2, and both intercepts are 1 because offset is 0.
            double offset=semiA*centerX/semiB;
            double intercept1=kValue-offset;
            double slope2=-semiA/semiB;
            double intercept2=offset+kValue;
            String slope1Text=LatexFormatter.appendValue(slope1,LatexFormatter.newBuilder(""));
            String intercept1Text=LatexFormatter.appendValue(intercept1,LatexFormatter.newBuilder(""));
            String slope2Text=LatexFormatter.appendValue(slope2,LatexFormatter.newBuilder(""));
            String intercept2Raw=LatexFormatter.appendValue(intercept2,LatexFormatter.newBuilder(""));
            if(decimalPlaces(slope1)>3)
            {
                slope1Text=LatexFormatter.appendFormatted(slope1,df,LatexFormatter.newBuilder(""));
            }
            if(decimalPlaces(intercept1)>3)
            {
                intercept1Text=LatexFormatter.appendFormatted(intercept1,df,LatexFormatter.newBuilder(""));
            }
            if(decimalPlaces(slope2)>3)
            {
                slope2Text=LatexFormatter.appendFormatted(slope2,df,LatexFormatter.newBuilder(""));
            }
            if(decimalPlaces(intercept2)>3)
            {
                intercept2Raw=LatexFormatter.appendFormatted(intercept2,df,LatexFormatter.newBuilder(""));
            }
            if( 0.0 > slope1)
                slope1Text = LatexFormatter.prefix("-",slope1Text);
            if( intercept1 > 0.0 )
                intercept1Text = LatexFormatter.prefix("+",intercept1Text);
            if( 0.0 > intercept1 )
                intercept1Text = LatexFormatter.prefix("-",intercept1Text);
            if( 0.0 == intercept1 )
                intercept1Text = " ";
            if( 0.0 > slope2)
                slope2Text = LatexFormatter.prefix("-",slope2Text);
            if( intercept2 > 0.0 )
                intercept2Raw = LatexFormatter.prefix("+",intercept2Raw);
            String intercept2Signed = 0.0 > intercept2 ? LatexFormatter.prefix("-",intercept2Raw) : intercept2Raw;
            String intercept2Text = 0.0 == intercept2 ? " " : intercept2Signed;
            tt5.setText(LatexFormatter.toText(LatexFormatter.startBuilder(" $$\\small  l1: y=",slope1Text,"x",intercept1Text," = \\frac{a}{b}x+(k-\\frac{ah}{b})$$ $$\\small l2: y="),slope2Text,"x",intercept2Text," = -\\frac{a}{b}x+(k+\\frac{ah}{b})$$  "));

            // Foci and vertices
            double focus1Y=kValue+focalC;
            // Foci and vertices lie above and below the center at k±c and k±a, all with x=h: the
            // example gives foci at 1±2.236 and vertices at 3 and -1.
            double focus2Y=kValue-focalC;
            double vertex1Y=kValue+semiA;
            double vertex2Y=kValue-semiA;
            // sideHigh and sideLow are k±b; the box drawn later uses centerX±b and the vertex
            // heights.
            double sideHigh=kValue+semiB;
            double sideLow=kValue-semiB;
            String focus1Raw=LatexFormatter.appendValue(focus1Y,LatexFormatter.newBuilder(""));
            String focus2Text=LatexFormatter.appendValue(focus2Y,LatexFormatter.newBuilder(""));
            String vertex1Raw=LatexFormatter.appendValue(vertex1Y,LatexFormatter.newBuilder(""));
            String vertex2Raw=LatexFormatter.appendValue(vertex2Y,LatexFormatter.newBuilder(""));
            // One text serves as the x coordinate h of all four points.
            String hCoordText=LatexFormatter.appendValue(centerX,
                    LatexFormatter.offsetText(sideLow,LatexFormatter.offsetText(sideHigh,LatexFormatter.newBuilder(""),""),""));
            LatexFormatter.newBuilder("").append(Math.abs(kValue)).toString();
            String focus1Formatted=decimalPlaces(focus1Y)>3?LatexFormatter.appendFormatted(focus1Y,df,LatexFormatter.newBuilder("")):focus1Raw;
            if(decimalPlaces(focus2Y)>3)
            {
                focus2Text=LatexFormatter.appendFormatted(focus2Y,df,LatexFormatter.newBuilder(""));
            }
            String vertex1Text=decimalPlaces(vertex1Y)>3?LatexFormatter.appendFormatted(vertex1Y,df,LatexFormatter.newBuilder("")):vertex1Raw;
            String vertex2Formatted=decimalPlaces(vertex2Y)>3?LatexFormatter.appendFormatted(vertex2Y,df,LatexFormatter.newBuilder("")):vertex2Raw;
            // sideHigh and sideLow are not shown, so the focus texts keep their own values. The
            // integer checks below can still replace them with whole numbers.
            String focus1Text=focus1Formatted;
            if(decimalPlaces(sideLow)>3)
            {
                LatexFormatter.appendFormatted(sideLow,df,LatexFormatter.newBuilder(""));
            }
            if(decimalPlaces(centerX)>3)
            {
                hCoordText=LatexFormatter.appendFormatted(centerX,df,LatexFormatter.newBuilder(""));
            }
            if(decimalPlaces(kValue)>3)
            {
                LatexFormatter.formatValue(kValue,df,LatexFormatter.newBuilder(""));
            }
            // The texts above hold |value|, so a negative value gets its "-" back here. The
            // integer checks below still replace whole values with their own signed text.
            if( 0.0 > focus1Y)
                focus1Text = LatexFormatter.prefix("-",focus1Text);
            if( 0.0 > focus2Y)
                focus2Text = LatexFormatter.prefix("-",focus2Text);
            if( 0.0 > vertex1Y)
                vertex1Text = LatexFormatter.prefix("-",vertex1Text);
            if( 0.0 > vertex2Y)
                vertex2Formatted = LatexFormatter.prefix("-",vertex2Formatted);
            if( 0.0 > centerX)
                hCoordText = LatexFormatter.prefix("-",hCoordText);
            if(LatexFormatter.fractionalPart(focus1Y,Math.abs(focus1Y)) == 0.0)
            {
                StringBuilder builder;
                if(focus1Y > 0.0)
                    builder=LatexFormatter.newBuilder("");
                else
                    builder=LatexFormatter.newBuilder("-");
                focus1Text=builder.append((int) Math.abs(focus1Y)).toString();
            }
            if(LatexFormatter.fractionalPart(focus2Y,Math.abs(focus2Y)) == 0.0)
            {
                focus2Text=(focus2Y > 0.0 ? LatexFormatter.newBuilder("") : LatexFormatter.newBuilder("-")).append((int) Math.abs(focus2Y)).toString();
            }
            if(LatexFormatter.fractionalPart(vertex1Y,Math.abs(vertex1Y)) == 0.0)
            {
                StringBuilder builder;
                if(vertex1Y > 0.0)
                    builder=LatexFormatter.newBuilder("");
                else
                    builder=LatexFormatter.newBuilder("-");
                vertex1Text=builder.append((int) Math.abs(vertex1Y)).toString();
            }
            String vertex2Text=LatexFormatter.fractionalPart(vertex2Y,Math.abs(vertex2Y)) == 0.0
                    ? (vertex2Y > 0.0 ? LatexFormatter.newBuilder("") : LatexFormatter.newBuilder("-")).append((int) Math.abs(vertex2Y)).toString() : vertex2Formatted;
            if(LatexFormatter.fractionalPart(sideHigh,Math.abs(sideHigh)) == 0.0)
            {
                (sideHigh > 0.0 ? LatexFormatter.newBuilder("") : LatexFormatter.newBuilder("-")).append((int) Math.abs(sideHigh)).toString();
            }
            if(LatexFormatter.fractionalPart(sideLow,Math.abs(sideLow)) == 0.0)
            {
                (sideLow > 0.0 ? LatexFormatter.newBuilder("") : LatexFormatter.newBuilder("-")).append((int) Math.abs(sideLow)).toString();
            }
            if(LatexFormatter.fractionalPart(centerX,Math.abs(centerX)) == 0.0)
            {
                StringBuilder builder;
                int entero;
                if(centerX > 0.0)
                {
                    builder=LatexFormatter.newBuilder("");
                    entero=(int) Math.abs(centerX);
                }
                else
                {
                    builder=LatexFormatter.newBuilder("");
                    // The negative arm casts centerX without Math.abs, so the int keeps its sign:
                    // -3.0 prints "-3" and 0.0 prints "0".
                    entero=(int) centerX;
                }
                hCoordText=builder.append(entero).toString();
            }
            if(LatexFormatter.fractionalPart(kValue,Math.abs(kValue)) == 0.0)
            {
                StringBuilder builder;
                int entero;
                if(kValue > 0.0)
                {
                    builder=LatexFormatter.newBuilder("");
                    entero=(int) Math.abs(kValue);
                }
                else
                {
                    builder=LatexFormatter.newBuilder("");
                    entero=(int) kValue;
                }
                builder.append(entero).toString();
            }
            // Unlike the x-axis case, the shared coordinate comes first in each pair, so F(h,k+c)
            // is shown as (hCoordText, focus1Text).
            StringBuilder m_p= LatexFormatter.startBuilder(" $$\\small F(h,k+c)=(",hCoordText,",",focus1Text,") , F'(h,k-c)=(");
            LatexFormatter.appendLabel(m_p,hCoordText,",",focus2Text,")$$ $$\\small V(h,k+a)=(");
            LatexFormatter.appendLabel(m_p,hCoordText,",",vertex1Text,") , V'(h,k-a)=(");
            tt6.setText(LatexFormatter.toText(m_p,hCoordText,",",vertex2Text,")$$  "));

            // Both branches and the asymptotes over the same x range
            double[] xs= new double[1000];
            double[] upperY = new double[1000];
            double[] lowerY = new double[1000];
            double[] asym1Y = new double[1000];
            double[] asym2Y = new double[1000];
            // Both halves are sampled over one x range centered on h and 4.8a wide, because with a
            // vertical transverse axis each half is a function of x along the whole line; the
            // example runs from -4.8 for h=0 and a=2.
            xs[0]=centerX-2.4*semiA;
            double xRange=4.8*semiA;
            double aa=semiA*semiA;
            double scaled0=(xs[0]-centerX)*aa;
            double squared0=(xs[0]-centerX)*scaled0;
            double bb=semiB*semiB;
            // The upper half is y = k + sqrt(a^2(x-h)^2/b^2 + a^2), never less than k+a; at x=-4.8
            // in the example this is 1 + sqrt(92.16+4) = 10.806. The helpers receive the same
            // terms for the lower half and for later points.
            upperY[0]=Math.sqrt(squared0/bb+aa)+kValue;
            double scaledStart=(xs[0]-centerX)*aa;
            lowerY[0]=LatexFormatter.lowerBranch(xs[0],centerX,scaledStart,bb,aa,kValue);
            // The asymptotes are evaluated at the same 1000 x values as the branches, using the
            // slopes and intercepts from above.
            asym1Y[0]=xs[0]*slope1+intercept1;
            asym2Y[0]=xs[0]*slope2+intercept2;
            for (int i=1;i<1000;i++)
            {
                xs[i]= LatexFormatter.nextStep(1000,xRange,1000,xs[i-1]);
                double scaledUpper=(xs[i]-centerX)*aa;
                upperY[i]=LatexFormatter.upperBranch(xs[i],centerX,scaledUpper,bb,aa,kValue);
                double scaledLower=(xs[i]-centerX)*aa;
                lowerY[i]=LatexFormatter.lowerBranch(xs[i],centerX,scaledLower,bb,aa,kValue);
                asym1Y[i]=xs[i]*slope1+intercept1;
                asym2Y[i]=xs[i]*slope2+intercept2;
            }
            if(Math.abs(centerX) > Math.abs(kValue))
                Math.abs(centerX);
            if(Math.abs(kValue) > Math.abs(centerX))
                Math.abs(kValue);
            if(Math.abs(centerX) == 0.0)
                Math.abs(kValue);

            // Viewport limits
            double widthX=Math.abs(xs[999]-xs[0]);
            // heightY is the gap between the halves at the last x; in the example, with a last x
            // near 4.8, that is about 10.806 - (-8.806) = 19.6.
            double heightY=Math.abs(upperY[999]-lowerY[999]);
            double extent;
            double minX;
            double maxY;
            double minY;
            double maxX;
            // The three sign cases mirror those of the x-axis block, here using xs and the upper
            // and lower halves at the last x.
            if(xs[0] >= 0.0)
            {
                double reach=xs[0]+widthX;
                if(lowerY[999] >= 0.0)
                {
                    extent=Math.abs(lowerY[999])+heightY;
                    double candidate=reach >= extent ? reach : 0.0;
                    if(!(extent > reach))
                        extent=candidate;
                    maxY=-1.0+extent+1.0;
                    maxX=maxY;
                    minY=-1.0;
                    minX=-1.0;
                }
                else
                {
                    extent=0.0;
                    minY=0.0;
                    minX=0.0;
                    maxY=0.0;
                    maxX=0.0;
                }
                if(0.0 > upperY[999])
                {
                    double candidate=Math.abs(upperY[999])+heightY;
                    if(reach >= candidate)extent=reach;
                    if(candidate > reach)extent=candidate;
                    maxX=-1.0+extent;
                    minY=lowerY[999]-1.0;
                    maxY=minY+extent;
                    minX=-1.0;
                }
                if(upperY[999] > 0.0 && 0.0 > lowerY[999])
                {
                    if(reach >= heightY)extent=reach;
                    if(heightY > reach)extent=heightY;
                    maxX=-1.0+extent;
                    minY=lowerY[999]-1.0;
                    maxY=minY+extent;
                    minX=-1.0;
                }
            }
            else
            {
                maxX=0.0;
                extent=0.0;
                minX=0.0;
                minY=0.0;
                maxY=0.0;
            }
            if(0.0 > xs[999])
            {
                double reach=Math.abs(xs[999])+widthX;
                if(lowerY[999] >= 0.0)
                {
                    double candidate=Math.abs(lowerY[999])+heightY;
                    if(reach >= candidate)extent=reach;
                    if(candidate > reach)extent=candidate;
                    maxY=-1.0+extent+1.0;
                    minX=-(extent+1.0+1.0);
                    minY=-1.0;
                    maxX=1.0;
                }
                if(0.0 > upperY[999])
                {
                    double candidate=Math.abs(upperY[999])+heightY;
                    if(reach >= candidate)extent=reach;
                    if(!(candidate > reach))candidate=extent;
                    minX=-(candidate+1.0+1.0);
                    minY=lowerY[999]-1.0;
                    maxY=minY+candidate;
                    maxX=1.0;
                    extent=candidate;
                }
                if(upperY[999] > 0.0 && 0.0 > lowerY[999])
                {
                    if(reach >= heightY)extent=reach;
                    if(heightY > reach)extent=heightY;
                    minX=-(1.0+extent+1.0);
                    minY=lowerY[999]-1.0;
                    maxY=minY+extent;
                    maxX=1.0;
                }
            }
            // Straddling case: in the example, with widthX near 9.6 and heightY 19.6, only the
            // third test applies and gives a square window of side 19.6 starting at minX = -5.8
            // and minY = -9.806.
            if(xs[999] > 0.0 && 0.0 > xs[0])
            {
                if(lowerY[999] >= 0.0)
                {
                    double candidate=Math.abs(lowerY[999])+heightY;
                    if(widthX >= candidate)extent=widthX;
                    if(candidate > widthX)extent=candidate;
                    minX=xs[0]-1.0;
                    maxX=minX+extent;
                    maxY=-1.0+extent+1.0;
                }
                else
                {
                    // When the far end of the lower half is not above the axis, the current minY
                    // is saved so that the else below can put it back.
                    fallbackMinY=minY;
                }
                if(0.0 > upperY[999])
                {
                    double candidate=Math.abs(upperY[999])+heightY;
                    if(widthX >= candidate)extent=widthX;
                    if(candidate > widthX)extent=candidate;
                    minX=xs[0]-1.0;
                    minY=lowerY[999]-1.0;
                    maxX=minX+extent;
                    maxY=minY+extent;
                }
                else
                {
                    // Restores the saved lower limit, or -1.0 from fallbackMinY's starting value
                    // when the first test ran.
                    minY=fallbackMinY;
                }
                if(upperY[999] > 0.0 && 0.0 > lowerY[999])
                {
                    if(widthX >= heightY)extent=widthX;
                    // Together with the line above, this leaves heightY holding the larger of
                    // width and height, which then serves as the side of a square window.
                    if(!(heightY > widthX))heightY=extent;
                    minX=xs[0]-1.0;
                    maxX=minX+heightY;
                    minY=lowerY[999]-1.0;
                    maxY=minY+heightY;
                }
            }
            GraphView graph = (GraphView) findViewById(R.id.graph);
            BaseSeries upperSeries = new LineGraphSeries<>(new DataPoint[0]);
            for(int i=0;i<1000;i++)
            {
                upperSeries.appendData(new DataPoint(xs[i],upperY[i]),true,1000000);
            }
            graph.addSeries(upperSeries);
            BaseSeries lowerSeries = new LineGraphSeries<>(new DataPoint[0]);
            for(int i=0;i<1000;i++)
            {
                lowerSeries.appendData(new DataPoint(xs[i],lowerY[i]),true,1000000);
            }
            graph.addSeries(lowerSeries);
            LineGraphSeries asym1Series = new LineGraphSeries<>(new DataPoint[0]);
            for(int i=0;i<1000;i++)
            {
                asym1Series.appendData(new DataPoint(xs[i],asym1Y[i]),true,1000000);
            }
            graph.addSeries(asym1Series);
            asym1Series.setColor(Color.rgb(192, 192, 192));
            asym1Series.setThickness(2);
            LineGraphSeries asym2Series = new LineGraphSeries<>(new DataPoint[0]);
            for(int i=0;i<1000;i++)
            {
                asym2Series.appendData(new DataPoint(xs[i],asym2Y[i]),true,1000000);
            }
            graph.addSeries(asym2Series);
            asym2Series.setThickness(2);
            asym2Series.setColor(Color.rgb(169, 169, 169));

            // The box spans h±b across and runs between the two vertices vertically; its
            // horizontal sides are light red and its vertical sides light blue, the reverse of the
            // x-axis case.
            double boxLeftX=centerX-semiB;
            double boxRightX=centerX+semiB;
            LineGraphSeries boxBottom = new LineGraphSeries<>(new DataPoint[]{new DataPoint(boxLeftX,vertex2Y), new DataPoint(boxRightX,vertex2Y)});
            graph.addSeries(boxBottom);
            boxBottom.setColor(Color.rgb(255, 153, 153));
            boxBottom.setThickness(2);

            LineGraphSeries boxTop = new LineGraphSeries<>(new DataPoint[]{new DataPoint(boxLeftX,vertex1Y), new DataPoint(boxRightX,vertex1Y)});
            graph.addSeries(boxTop);
            boxTop.setColor(Color.rgb(255, 153, 153));
            boxTop.setThickness(2);

            LineGraphSeries boxLeft = new LineGraphSeries<>(new DataPoint[]{new DataPoint(boxLeftX,vertex2Y), new DataPoint(boxLeftX,vertex1Y)});
            graph.addSeries(boxLeft);
            boxLeft.setColor(Color.rgb(153, 153, 255));
            boxLeft.setThickness(2);

            LineGraphSeries boxRight = new LineGraphSeries<>(new DataPoint[]{new DataPoint(boxRightX,vertex2Y), new DataPoint(boxRightX,vertex1Y)});
            graph.addSeries(boxRight);
            boxRight.setColor(Color.rgb(153, 153, 255));
            boxRight.setThickness(2);

            // The center marker sits at (h,k); k is still local here and is copied to centerY once
            // the plot is set up.
            LineGraphSeries centerSeries = new LineGraphSeries<>(new DataPoint[]{new DataPoint(centerX,kValue), new DataPoint(centerX,kValue)});
            graph.addSeries(centerSeries);

            LineGraphSeries originSeries = new LineGraphSeries<>(new DataPoint[]{new DataPoint(0.0,0.0), new DataPoint(0.0,0.0)});
            graph.addSeries(originSeries);
            originSeries.setDrawDataPoints(true);
            originSeries.setDataPointsRadius(10.0F);

            LineGraphSeries focus1Series = new LineGraphSeries<>(new DataPoint[]{new DataPoint(centerX,focus1Y), new DataPoint(centerX,focus1Y)});
            graph.addSeries(focus1Series);
            focus1Series.setDrawDataPoints(true);
            focus1Series.setDataPointsRadius(10.0F);
            focus1Series.setColor(Color.GREEN);

            LatexFormatter.setMaxX(LatexFormatter.setMinX(LatexFormatter.addMarkerSeries(graph,
                    new LineGraphSeries<>(new DataPoint[]{new DataPoint(centerX,focus2Y), new DataPoint(centerX,focus2Y)}),
                    true,10.0F,Color.GREEN),true,graph,minX),maxX,graph,true).setMinY(minY);
            LatexFormatter.setMaxY(graph,maxY,centerSeries,true);
            centerSeries.setDataPointsRadius(20.0F);
            // Hands k to the summary; until now centerY held the value from the x-axis block or
            // its else.
            centerY=kValue;
        }
        // The summary runs for both orientations and reads only the shared results. When g-f is
        // zero neither test passes, and the zeros and empty texts of the else are shown.
        DecimalFormat df = new DecimalFormat("0.000");
        // Unlike the equation texts, the center shows its own sign: positive values get "+" and
        // all others "-" in front.
        String centerXRaw=LatexFormatter.appendValue(centerX,centerX > 0.0 ? LatexFormatter.newBuilder("+") : LatexFormatter.newBuilder("-"));
        StringBuilder signBuilder=new StringBuilder();
        if (centerY > 0.0)
            signBuilder.append("+");
        else
            signBuilder.append("-");
        String centerYRaw=LatexFormatter.appendValue(centerY,signBuilder);
        if (decimalPlaces(centerX) > 3) {
            centerXRaw=(centerX > 0.0 ? LatexFormatter.newBuilder("+") : LatexFormatter.newBuilder("-")).append(df.format(Math.abs(centerX))).toString();
        }
        String centerYFormatted=decimalPlaces(centerY) > 3
                ? LatexFormatter.appendFormatted(centerY,df,centerY > 0.0 ? LatexFormatter.newBuilder("+") : LatexFormatter.newBuilder("-")) : centerYRaw;
        if (decimalPlaces(semiA) > 3) {
            aText=LatexFormatter.appendFormatted(semiA,df,LatexFormatter.newBuilder("+"));
        }
        String bFormatted=decimalPlaces(semiB) > 3 ? LatexFormatter.appendFormatted(semiB,df,LatexFormatter.newBuilder("+")) : bText;
        String cFormatted;
        if (decimalPlaces(focalC) > 3) {
            cFormatted=LatexFormatter.appendFormatted(focalC,df,LatexFormatter.newBuilder("+"));
        } else {
            // A focal distance with three or fewer decimals keeps its plain text, as a and b do.
            // An exact integer is replaced by its int form below.
            cFormatted=LatexFormatter.appendValue(focalC,LatexFormatter.newBuilder(""));
        }
        if (decimalPlaces(aSquared) > 3) {
            LatexFormatter.formatValue(aSquared,df,LatexFormatter.newBuilder("+"));
        }
        if (decimalPlaces(bSquared) > 3) {
            LatexFormatter.formatValue(bSquared,df,LatexFormatter.newBuilder("+"));
        }
        // A whole coordinate is rewritten as a signed int, with zero counted as positive, so the
        // x-axis example's center (1, 0) prints as (+1;+0).
        String centerXText=LatexFormatter.fractionalPart(centerX,Math.abs(centerX)) == 0.0
                ? (centerX >= 0.0 ? LatexFormatter.newBuilder("+") : LatexFormatter.newBuilder("-")).append((int) Math.abs(centerX)).toString() : centerXRaw;
        String centerYText=LatexFormatter.fractionalPart(centerY,Math.abs(centerY)) == 0.0
                ? (centerY >= 0.0 ? LatexFormatter.newBuilder("+") : LatexFormatter.newBuilder("-")).append((int) Math.abs(centerY)).toString() : centerYFormatted;
        // Whole semi-axes print without decimals, e.g. a=2.0 as "2"; others keep the text chosen
        // in the orientation block or the rounded form above.
        String aFinal=semiA-Math.floor(semiA) == 0.0 ? LatexFormatter.newBuilder("").append((int) Math.abs(semiA)).toString() : aText;
        String bFinal=semiB-Math.floor(semiB) == 0.0 ? LatexFormatter.newBuilder("").append((int) Math.abs(semiB)).toString() : bFormatted;
        if (aSquared-Math.floor(aSquared) == 0.0) {
            LatexFormatter.newBuilder("").append((int) Math.abs(aSquared)).toString();
        }
        if (bSquared-Math.floor(bSquared) == 0.0) {
            LatexFormatter.newBuilder("").append((int) Math.abs(bSquared)).toString();
        }
        // A whole c becomes an int, e.g. a=3 and b=4 give c=5.0, printed as "5"; sqrt(5) keeps its
        // rounded text.
        String cText=focalC-Math.floor(focalC) == 0.0 ? LatexFormatter.newBuilder("").append((int) Math.abs(focalC)).toString() : cFormatted;
        // The center is written as C(h;k) with a semicolon separator, and a and b share one line
        // in tt2.
        tt1.setText(LatexFormatter.joinText("$$ C(h;k) = (",centerXText,";",centerYText,")$$"));
        tt2.setText("$$ a = " + aFinal + "   ,    b = " +bFinal+ "$$");
        // The eccentricity goes through the pattern only when it has more than three decimals, so
        // e = 1.1180339... becomes 1.118.
        String eRaw="" + eccentricity;
        tt3.setText(LatexFormatter.joinText("$$ c = ",cText,"    ,   e = ",
                decimalPlaces(eccentricity) > 3 ? LatexFormatter.appendFormatted(eccentricity,df,LatexFormatter.newBuilder("")) : eRaw,"$$"));
        TextView resultadoTexto0 = this.resultText;
        // The data summary goes to resultText again, this time with a line break after "Los datos
        // son", through LatexFormatter.appendAndShow with the last coefficient passed separately.
        LatexFormatter.appendAndShow(LatexFormatter.newBuilder("Los datos son \nA=").append(n[0]).append(" B =").append(n[1]).append(" C=").append(n[2]).append(" D=").append(n[3]).append(" E="),n[4],resultadoTexto0);
    }

    /**
     * Runs after onStart on each return to the foreground; loadAd does nothing unless an ad is
     * already loaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadAd();
    }

    /**
     * Paired with onResume, so a normal start calls loadAd twice, and each call may schedule its
     * own delayed request.
     */
    @Override
    public void onStart() {
        super.onStart();
        loadAd();
    }
    /**
     * Estimates how many characters follow the decimal point in the Double's string form, from
     * LatexFormatter.lengthOffset and indexOf('.'). Double.toString writes whole values as "4.0"
     * and very large or small ones in E notation such as "1.0E-5", whose exponent characters count
     * too; callers treat a result above 3 as a cue for the three-decimal pattern.
     */
    public int decimalPlaces(Double v)
    {
        String k=String.valueOf(v);

        return LatexFormatter.lengthOffset(k,-1)-k.indexOf('.');
    }
    /**
     * When an ad is loaded, schedules a fresh request after a random delay of 5000 to 6999 ms,
     * since nextInt(2000) returns 0 to 1999; otherwise it does nothing.
     */
    public final void loadAd(){
        Random r = new Random();
        if(mInterstitialAd.isLoaded()) {
            // new Handler() binds to the calling thread's Looper, so the request runs on the
            // thread that called loadAd, which is the main thread when the lifecycle methods call
            // it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Each delayed run builds a new AdRequest through LatexFormatter.newAdRequest
                    // and loads it into the same interstitial object.
                    AdRequest adRequest = LatexFormatter.newAdRequest(mInterstitialAd);
                    mInterstitialAd.loadAd(adRequest);
                }
            }, r.nextInt(2000) + 5000);
        }
    }
}
