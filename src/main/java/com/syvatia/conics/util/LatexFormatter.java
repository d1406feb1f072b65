/*
 * Static helpers that build TeX and label text from numbers, compute square-root branch values and
 * int or long coefficient products, and adjust a GraphView's viewport and series and an
 * InterstitialAd. The class has no fields, so the only state is what callers pass in. Appending
 * helpers change the caller's StringBuilder and return its whole content, so later appends
 * continue after earlier ones. K, L and M start new builders instead. Graph helpers change the
 * given graph's viewport and series in place and hand back a Viewport, so bound setters can follow
 * one another.
 */
package com.syvatia.conics.util;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.Viewport;
import com.jjoe64.graphview.series.LineGraphSeries;

import io.github.kexanie.library.MathView;

import java.text.DecimalFormat;

/**
 * The screens' shared helpers for building TeX text, reading fractions, drawing the graph and
 * requesting ads. Each one-letter method does the work; the longer names the screens also call
 * hand on to their letter.
 */
public final class LatexFormatter {
    /**
     * The only constructor is private, so no other class can create an instance; every member is
     * static.
     */
    private LatexFormatter() {
    }

    /**
     * Returns absValue minus the floor of |value|. When absValue is |value|, the result is the
     * fractional part of the magnitude: value = -2.75 and absValue = 2.75 give 2.75 - floor(2.75)
     * = 0.75. Taking the absolute value before flooring matters, because floor(-2.75) alone would
     * be -3.
     */
    public static double a(double value, double absValue) {
        return absValue - Math.floor(Math.abs(value));
    }

    /**
     * Moves one step of width / n past prev. With n = 4, width = 10 and prev = -5, the result is
     * -5 + 2.5 = -2.5, so repeated calls from a start point walk n equal steps across width. With
     * n = 0, double division gives an infinite or NaN result rather than an exception.
     */
    public static double b(double n, double width, double n2, double prev) {
        return prev + width / n;
    }

    /**
     * Subtracts the product of the four factors from acc. For example, p = 2, q = 3, r = 1, s = -1
     * and acc = 10 give 10 - (-6) = 16. All arithmetic is int, so a product beyond the int range
     * wraps silently before the subtraction.
     */
    public static int c(int p, int q, int r, int s, int acc) {
        return acc - p * q * r * s;
    }

    /**
     * Multiplies six ints left to right; 3, -2, 1, 1, 2, 1 gives -12. An out-of-range product
     * wraps silently, as int arithmetic does.
     */
    public static int d(int p, int minusTwo, int q, int r, int s, int t) {
        return p * minusTwo * q * r * s * t;
    }

    /**
     * Returns the length of s plus offset, so "abc" with offset 2 gives 5 and a negative offset
     * counts back from the end. A null s throws NullPointerException.
     */
    public static int e(String s, int offset) {
        return s.length() + offset;
    }

    /**
     * The EditorInfo is created here and handed to the view, which may fill it in; it is not
     * returned, so callers get only the InputConnection.
     */
    public static InputConnection h(EditText editText) {
        return editText.onCreateInputConnection(new EditorInfo());
    }

    /** Shows the loaded interstitial and returns the request for the next one. */
    public static AdRequest i(InterstitialAd interstitialAd) {
        // The ad is shown before the request is built. The request is a fresh AdRequest with no
        // options, and nothing here loads it; it only takes effect once passed to a load call.
        interstitialAd.show();
        return new AdRequest.Builder().build();
    }

    /**
     * Sets the unit id and builds a request with no options, but loads nothing; the returned
     * request only takes effect when passed to a load call on the ad.
     */
    public static AdRequest j(InterstitialAd interstitialAd, String adUnitId) {
        interstitialAd.setAdUnitId(adUnitId);
        return new AdRequest.Builder().build();
    }

    /**
     * Adds the series to the graph first, then sets point drawing, point radius and colour on that
     * same series object. It returns the graph's viewport so bound setters such as o and p can be
     * applied next.
     */
    public static Viewport l(GraphView graph, LineGraphSeries<?> series, boolean drawDataPoints, float radius, int color) {
        graph.addSeries(series);
        series.setDrawDataPoints(drawDataPoints);
        series.setDataPointsRadius(radius);
        series.setColor(color);
        return graph.getViewport();
    }

    /**
     * Returns num / den by double division, so 3 and 4 give 0.75. A den of 0 gives Infinity,
     * -Infinity or NaN instead of throwing.
     */
    public static double m(double num, double den, double num2, double den2) {
        return num / den;
    }

    /**
     * Fetches the viewport from the graph on each call and sets only the flag for manual Y bounds;
     * the Y limits themselves are set through O.
     */
    public static Viewport n(GraphView graph, boolean yManual) {
        Viewport viewport = graph.getViewport();
        viewport.setYAxisBoundsManual(yManual);
        return viewport;
    }

    /**
     * maxX goes to the viewport passed in, while the manual-Y flag goes through n to the graph's
     * own viewport. The graph's viewport is what comes back.
     */
    public static Viewport o(Viewport viewport, double maxX, GraphView graph, boolean yManual) {
        viewport.setMaxX(maxX);
        return n(graph, yManual);
    }

    /**
     * The manual-X flag is set on the viewport passed in, and minX on the graph's own viewport,
     * which is also what is returned. Together with o this gives the X range both a lower and an
     * upper bound.
     */
    public static Viewport p(Viewport viewport, boolean xManual, GraphView graph, double minX) {
        viewport.setXAxisBoundsManual(xManual);
        graph.getViewport().setMinX(minX);
        return graph.getViewport();
    }

    /**
     * Appends |value| in Double.toString form and returns the builder's whole content, not just
     * the new part. For example, "y=" with -3 becomes "y=3.0", and magnitudes of 10^7 or more
     * switch to exponent form such as "1.0E7". The sign is dropped, so a caller writes any sign
     * itself.
     */
    public static String q(double value, StringBuilder sb) {
        sb.append(Math.abs(value));
        return sb.toString();
    }

    /**
     * Works like q but formats |value| with df. With a "0.##" pattern in a locale that uses a
     * point, -2.5 appends "2.5" and 1/3 appends "0.33". The builder keeps the appended text for
     * later calls.
     */
    public static String r(double value, DecimalFormat df, StringBuilder sb) {
        sb.append(df.format(Math.abs(value)));
        return sb.toString();
    }

    /**
     * Joins the two ints around sep; 3, "/", 4 gives "3/4", and a negative int keeps its leading
     * minus.
     */
    public static String t(int num, String sep, int den) {
        return num + sep + den;
    }

    public static double x(double n1, double d1, double n2, double d2, double n3, double d3) {
        return n1 / d1;
    }

    /**
     * Concatenation uses Double.toString, so whole numbers keep ".0": "a=" with 2.0 gives "a=2.0".
     * A null prefix is written as "null".
     */
    public static String y(String prefix, double value) {
        return prefix + value;
    }

    /**
     * Joins a prefix and an int; "k=" and 7 give "k=7". Java picks this overload for int arguments
     * and the long one below only for long arguments.
     */
    public static String z(String prefix, int value) {
        return prefix + value;
    }

    /**
     * Same join for long values, so numbers beyond the int range keep all their digits.
     */
    public static String z(String prefix, long value) {
        return prefix + value;
    }

    /**
     * Interleaves three strings with two ints, so "\\frac{", 3, "}{", 4, "}" yields \frac{3}{4}.
     */
    public static String A(String s1, int v1, String s2, int v2, String s3) {
        return s1 + v1 + s2 + v2 + s3;
    }

    /**
     * B, C and D join two, three and five strings with +, returning a new String; a null piece
     * appears as "null".
     */
    public static String B(String s1, String s2) {
        return s1 + s2;
    }

    public static String C(String s1, String s2, String s3) {
        return s1 + s2 + s3;
    }

    public static String D(String s1, String s2, String s3, String s4, String s5) {
        return s1 + s2 + s3 + s4 + s5;
    }

    /**
     * Appends both strings to the caller's builder and returns its full content. The builder stays
     * changed, so a later append to it continues after s2.
     */
    public static String E(StringBuilder sb, String s1, String s2) {
        sb.append(s1);
        sb.append(s2);
        return sb.toString();
    }

    /**
     * Appends four strings through V, then returns everything the builder now holds, including
     * text from earlier calls.
     */
    public static String F(StringBuilder sb, String s1, String s2, String s3, String s4) {
        V(sb, s1, s2, s3, s4);
        return sb.toString();
    }

    /**
     * For example, with sb holding "y=", value -2 and next "x", sb ends as "y=2.0" and the
     * returned builder holds only "x".
     */
    public static StringBuilder H(double value, StringBuilder sb, String next) {
        // finishes the current text, which every caller drops, and starts the next one
        q(value, sb);
        return K(next);
    }

    /**
     * Upper square-root branch k + sqrt(add + scaled·(x − h)/div), where the multiply and divide
     * run left to right. Take x = 5, h = 1, scaled = 4, div = 2, add = 1, k = 3: (5 − 1)·4 = 16,
     * 16/2 = 8, 8 + 1 = 9, and the root is 3, so the result is 6. A negative radicand gives NaN,
     * and div = 0 makes the radicand infinite or NaN.
     */
    public static double I(double x, double h, double scaled, double div, double add, double k) {
        return k + Math.sqrt(add + scaled * (x - h) / div);
    }

    /**
     * Starts a new builder holding s; a null s is appended as the text "null".
     */
    public static StringBuilder K(String s) {
        StringBuilder sb = new StringBuilder();
        sb.append(s);
        return sb;
    }

    /**
     * Builds in a new builder the same text A returns, so "\\frac{", 1, "}{", 2, "}" gives
     * \frac{1}{2}, ready for further appends.
     */
    public static StringBuilder L(String s1, int v1, String s2, int v2, String s3) {
        StringBuilder sb = new StringBuilder();
        sb.append(s1).append(v1).append(s2).append(v2).append(s3);
        return sb;
    }

    /**
     * Puts five strings into a fresh builder for callers that keep appending; D gives the same
     * text as a String.
     */
    public static StringBuilder M(String s1, String s2, String s3, String s4, String s5) {
        StringBuilder sb = new StringBuilder();
        sb.append(s1).append(s2).append(s3).append(s4).append(s5);
        return sb;
    }

    /**
     * Unlike r, formats the signed value, so a "0.##" pattern turns -2.5 into "-2.5". Returns the
     * builder's whole content.
     */
    public static String N(double value, DecimalFormat df, StringBuilder sb) {
        sb.append(df.format(value));
        return sb.toString();
    }

    /**
     * Sets the maximum Y on the graph's viewport and turns data-point drawing on or off for the
     * series. It does not touch the manual-Y flag, which n sets.
     */
    public static void O(GraphView graph, double maxY, LineGraphSeries<?> series, boolean drawDataPoints) {
        graph.getViewport().setMaxY(maxY);
        series.setDrawDataPoints(drawDataPoints);
    }

    /**
     * Writes s1, then v in decimal, then s2 into the MathView in one setText call, replacing what
     * it showed before.
     */
    public static void P(String s1, int v, String s2, MathView view) {
        view.setText(s1 + v + s2);
    }

    /**
     * Joins the three strings and replaces the MathView's text with the result.
     */
    public static void Q(String s1, String s2, String s3, MathView view) {
        view.setText(s1 + s2 + s3);
    }

    /**
     * The builder keeps s after the call, and the TextView shows the whole accumulated text: after
     * a builder holding "a" gets "b", the view shows "ab".
     */
    public static void R(StringBuilder sb, String s, TextView view) {
        sb.append(s);
        view.setText(sb.toString());
    }

    /**
     * Appends s1 and s2 through E, then shows the builder's whole content in the MathView.
     */
    public static void S(StringBuilder sb, String s1, String s2, MathView view) {
        view.setText(E(sb, s1, s2));
    }

    public static double T(double x, double h, double scaled, double div, double add, double k) {
        return k - Math.sqrt(add + scaled * (x - h) / div);
    }

    /**
     * Appends three strings and returns nothing; the text is read from the builder later.
     */
    public static void U(StringBuilder sb, String s1, String s2, String s3) {
        sb.append(s1).append(s2).append(s3);
    }

    /**
     * Appends four strings and returns nothing; F uses it before calling toString.
     */
    public static void V(StringBuilder sb, String s1, String s2, String s3, String s4) {
        sb.append(s1).append(s2).append(s3).append(s4);
    }

    /**
     * Branch with the scaled term subtracted: k + sqrt(minuend − scaled·(x − h)/div). Take x = 5,
     * h = 1, scaled = 5, div = 4, minuend = 9, k = 1: 5·4 = 20, 20/4 = 5, 9 − 5 = 4, and the root
     * is 2, so the result is 3. Once the scaled term exceeds minuend, the root is NaN.
     */
    public static double W(double x, double h, double scaled, double div, double minuend, double k) {
        return k + Math.sqrt(minuend - scaled * (x - h) / div);
    }

    /**
     * Lower counterpart of W; the numbers traced at W give 1 − 2 = −1.
     */
    public static double X(double x, double h, double scaled, double div, double minuend, double k) {
        return k - Math.sqrt(minuend - scaled * (x - h) / div);
    }

    /**
     * Computes p·q·r + add in int arithmetic, so 2, 3, −1, 10 gives 4. A product overflow wraps
     * before add is applied.
     */
    public static int Y(int p, int q, int r, int add) {
        return p * q * r + add;
    }

    /**
     * The long overload, chosen when any argument is long. For example, 100000·100000·1 + 0 =
     * 10^10 fits here but would wrap as int.
     */
    public static long Y(long p, long q, long r, long add) {
        return p * q * r + add;
    }

    /**
     * Product of four ints, so 2, −3, 1, 5 gives −30; an out-of-range product wraps.
     */
    public static int Z(int p, int q, int r, int s) {
        return p * q * r * s;
    }

    /**
     * Long form of Z, chosen when any argument is long, so larger products keep their value.
     */
    public static long Z(long p, long q, long r, long s) {
        return p * q * r * s;
    }

    /**
     * Reaches Y with int arguments: 1, 2, 3, 4 gives 1·2·3 + 4 = 10.
     */
    public static int accumulateTerms(int p, int q, int r, int add) {
        return Y(p, q, r, add);
    }

    /**
     * Same as j: sets the unit id on the ad and returns a new, unloaded request.
     */
    public static AdRequest adRequestWithUnit(InterstitialAd interstitialAd, String adUnitId) {
        return j(interstitialAd, adUnitId);
    }

    /**
     * Through l the series joins the graph and then gets its point style and colour; the graph's
     * viewport comes back.
     */
    public static Viewport addMarkerSeries(GraphView graph, LineGraphSeries<?> series, boolean drawDataPoints, float radius, int color) {
        return l(graph, series, drawDataPoints, radius, color);
    }

    public static Viewport addPointSeries(GraphView graph, LineGraphSeries<?> series, boolean drawDataPoints, float radius, int color) {
        return l(graph, series, drawDataPoints, radius, color);
    }

    /**
     * Int Y: 2, 2, 2, −8 gives 8 − 8 = 0.
     */
    public static int addProduct(int p, int q, int r, int add) {
        return Y(p, q, r, add);
    }

    public static Viewport addSeriesStyled(GraphView graph, LineGraphSeries<?> series, boolean drawDataPoints, float radius, int color) {
        return l(graph, series, drawDataPoints, radius, color);
    }

    public static Viewport addStyledSeries(GraphView graph, LineGraphSeries<?> series, boolean drawDataPoints, float radius, int color) {
        return l(graph, series, drawDataPoints, radius, color);
    }

    /**
     * Step through b: n = 5, width = 2, prev = 0 gives 0.4.
     */
    public static double advance(double n, double width, double n2, double prev) {
        return b(n, width, n2, prev);
    }

    /**
     * Through H, |value| is appended to sb, and a new builder holding next is returned; sb's text
     * is not in the result.
     */
    public static StringBuilder appendAbsolute(double value, StringBuilder sb, String next) {
        return H(value, sb, next);
    }

    /**
     * Through F the four strings go onto sb, and the full builder text is returned.
     */
    public static String appendAll(StringBuilder sb, String s1, String s2, String s3, String s4) {
        return F(sb, s1, s2, s3, s4);
    }

    public static String appendAllToString(StringBuilder sb, String s1, String s2, String s3, String s4) {
        return F(sb, s1, s2, s3, s4);
    }

    public static StringBuilder appendAndRenew(double value, StringBuilder sb, String next) {
        return H(value, sb, next);
    }

    /**
     * Through R, sb keeps s and the TextView shows all of sb.
     */
    public static void appendAndSetText(StringBuilder sb, String s, TextView view) {
        R(sb, s, view);
    }

    /**
     * Through S, the MathView shows sb's earlier text followed by s1 and s2.
     */
    public static void appendAndShow(StringBuilder sb, String s1, String s2, MathView view) {
        S(sb, s1, s2, view);
    }

    /**
     * The three-argument form writes to a TextView through R; the four-argument form above writes
     * to a MathView.
     */
    public static void appendAndShow(StringBuilder sb, String s, TextView view) {
        R(sb, s, view);
    }

    /**
     * Through q, 0.1 appends "0.1", and -0.0 appends "0.0" because Math.abs clears the sign.
     */
    public static String appendDouble(double value, StringBuilder sb) {
        return q(value, sb);
    }

    /**
     * Through r, |value| is formatted. DecimalFormat rounds half-even by default, so -12.5 with
     * pattern "0" appends "12".
     */
    public static String appendFormatted(double value, DecimalFormat df, StringBuilder sb) {
        return r(value, df, sb);
    }

    /**
     * Through N the sign is kept, so -0.5 with pattern "0.#" appends "-0.5".
     */
    public static String appendFormattedNumber(double value, DecimalFormat df, StringBuilder sb) {
        return N(value, df, sb);
    }

    /**
     * Through V the four strings are appended and nothing is returned.
     */
    public static void appendFour(StringBuilder sb, String s1, String s2, String s3, String s4) {
        V(sb, s1, s2, s3, s4);
    }

    public static String appendFourAndBuild(StringBuilder sb, String s1, String s2, String s3, String s4) {
        return F(sb, s1, s2, s3, s4);
    }

    public static String appendFourToString(StringBuilder sb, String s1, String s2, String s3, String s4) {
        return F(sb, s1, s2, s3, s4);
    }

    /**
     * Same four-string append as V; read the text from sb afterwards.
     */
    public static void appendLabel(StringBuilder sb, String s1, String s2, String s3, String s4) {
        V(sb, s1, s2, s3, s4);
    }

    /**
     * Four-string V overload; the three-argument appendLatex below goes to R and updates a
     * TextView.
     */
    public static void appendLatex(StringBuilder sb, String s1, String s2, String s3, String s4) {
        V(sb, s1, s2, s3, s4);
    }

    /**
     * Through R: appends s, then shows the whole builder in the TextView.
     */
    public static void appendLatex(StringBuilder sb, String s, TextView view) {
        R(sb, s, view);
    }

    /**
     * Through U the three strings are appended, with no return.
     */
    public static void appendLatexEnd(StringBuilder sb, String s1, String s2, String s3) {
        U(sb, s1, s2, s3);
    }

    /**
     * Two-argument form through q returns a String; the three-argument overload below goes to H
     * and returns a new builder.
     */
    public static String appendNumber(double value, StringBuilder sb) {
        return q(value, sb);
    }

    /**
     * Through H: |value| finishes sb, and the builder returned holds only next.
     */
    public static StringBuilder appendNumber(double value, StringBuilder sb, String next) {
        return H(value, sb, next);
    }

    public static StringBuilder appendNumberThen(double value, StringBuilder sb, String next) {
        return H(value, sb, next);
    }

    public static StringBuilder appendNumberThenStart(double value, StringBuilder sb, String next) {
        return H(value, sb, next);
    }

    public static void appendParts(StringBuilder sb, String s1, String s2, String s3, String s4) {
        V(sb, s1, s2, s3, s4);
    }

    public static void appendPartsEnd(StringBuilder sb, String s1, String s2, String s3) {
        U(sb, s1, s2, s3);
    }

    public static void appendRest(StringBuilder sb, String s1, String s2, String s3) {
        U(sb, s1, s2, s3);
    }

    /**
     * Through N, a "0.##" pattern drops unused optional digits, so 2.0 appends "2".
     */
    public static String appendRounded(double value, DecimalFormat df, StringBuilder sb) {
        return N(value, df, sb);
    }

    public static void appendStrings(StringBuilder sb, String s1, String s2, String s3, String s4) {
        V(sb, s1, s2, s3, s4);
    }

    public static void appendTail(StringBuilder sb, String s1, String s2, String s3) {
        U(sb, s1, s2, s3);
    }

    public static String appendTerms(StringBuilder sb, String s1, String s2, String s3, String s4) {
        return F(sb, s1, s2, s3, s4);
    }

    public static void appendThree(StringBuilder sb, String s1, String s2, String s3) {
        U(sb, s1, s2, s3);
    }

    public static void appendThreeParts(StringBuilder sb, String s1, String s2, String s3) {
        U(sb, s1, s2, s3);
    }

    /**
     * Through E the two strings are appended and the full builder text is returned.
     */
    public static String appendTwoAndBuild(StringBuilder sb, String s1, String s2) {
        return E(sb, s1, s2);
    }

    public static void appendTwoAndShow(StringBuilder sb, String s1, String s2, MathView view) {
        S(sb, s1, s2, view);
    }

    public static String appendTwoToString(StringBuilder sb, String s1, String s2) {
        return E(sb, s1, s2);
    }

    /**
     * With a DecimalFormat this goes to r; the other appendValue forms reach H or q depending on
     * their argument list.
     */
    public static String appendValue(double value, DecimalFormat df, StringBuilder sb) {
        return r(value, df, sb);
    }

    public static StringBuilder appendValue(double value, StringBuilder sb, String next) {
        return H(value, sb, next);
    }

    public static String appendValue(double value, StringBuilder sb) {
        return q(value, sb);
    }

    /**
     * Through O: sets the viewport's maximum Y and the series' point drawing.
     */
    public static void applyBound(GraphView graph, double maxY, LineGraphSeries<?> series, boolean drawDataPoints) {
        O(graph, maxY, series, drawDataPoints);
    }

    /**
     * Through o: maxX on the given viewport, then the manual-Y flag on the graph's.
     */
    public static Viewport applyMaxX(Viewport viewport, double maxX, GraphView graph, boolean yManual) {
        return o(viewport, maxX, graph, yManual);
    }

    public static void applyMaxY(GraphView graph, double maxY, LineGraphSeries<?> series, boolean drawDataPoints) {
        O(graph, maxY, series, drawDataPoints);
    }

    /**
     * Through p: manual-X flag on the given viewport, minX on the graph's.
     */
    public static Viewport applyMinX(Viewport viewport, boolean xManual, GraphView graph, double minX) {
        return p(viewport, xManual, graph, minX);
    }

    public static void applyUpperBound(GraphView graph, double maxY, LineGraphSeries<?> series, boolean drawDataPoints) {
        O(graph, maxY, series, drawDataPoints);
    }

    /**
     * Through M: five strings in a new builder.
     */
    public static StringBuilder beginLatex(String s1, String s2, String s3, String s4, String s5) {
        return M(s1, s2, s3, s4, s5);
    }

    /**
     * Through I: the root of add + scaled·(x − h)/div is added to k.
     */
    public static double branchMax(double x, double h, double scaled, double div, double add, double k) {
        return I(x, h, scaled, div, add, k);
    }

    /**
     * Through T: same radicand as I, with the root subtracted from k.
     */
    public static double branchMin(double x, double h, double scaled, double div, double add, double k) {
        return T(x, h, scaled, div, add, k);
    }

    /**
     * Through X: the radicand subtracts the scaled term from minuend, and the root is subtracted
     * from k.
     */
    public static double branchNegative(double x, double h, double scaled, double div, double minuend, double k) {
        return X(x, h, scaled, div, minuend, k);
    }

    /**
     * Through W: minuend form of the radicand, with the root added to k.
     */
    public static double branchPositive(double x, double h, double scaled, double div, double minuend, double k) {
        return W(x, h, scaled, div, minuend, k);
    }

    /**
     * With a unit id this goes to j; the one-argument overload below goes to i, which shows the ad
     * first.
     */
    public static AdRequest buildAdRequest(InterstitialAd interstitialAd, String adUnitId) {
        return j(interstitialAd, adUnitId);
    }

    /**
     * Through i: the ad is shown before the request is returned.
     */
    public static AdRequest buildAdRequest(InterstitialAd interstitialAd) {
        return i(interstitialAd);
    }

    public static AdRequest buildAdRequestForUnit(InterstitialAd interstitialAd, String adUnitId) {
        return j(interstitialAd, adUnitId);
    }

    /**
     * Through E: two strings onto sb, with its full text returned.
     */
    public static String buildEquation(StringBuilder sb, String s1, String s2) {
        return E(sb, s1, s2);
    }

    /**
     * Through M: a new builder holding the five strings.
     */
    public static StringBuilder buildLatex(String s1, String s2, String s3, String s4, String s5) {
        return M(s1, s2, s3, s4, s5);
    }

    public static AdRequest buildRequest(InterstitialAd interstitialAd, String adUnitId) {
        return j(interstitialAd, adUnitId);
    }

    public static AdRequest buildRequest(InterstitialAd interstitialAd) {
        return i(interstitialAd);
    }

    public static AdRequest buildRequestWithUnitId(InterstitialAd interstitialAd, String adUnitId) {
        return j(interstitialAd, adUnitId);
    }

    /**
     * Through F: four strings onto sb, with its full text returned.
     */
    public static String buildString(StringBuilder sb, String s1, String s2, String s3, String s4) {
        return F(sb, s1, s2, s3, s4);
    }

    public static String buildText(StringBuilder sb, String s1, String s2, String s3, String s4) {
        return F(sb, s1, s2, s3, s4);
    }

    /**
     * Through K: a fresh builder seeded with s.
     */
    public static StringBuilder builder(String s) {
        return K(s);
    }

    public static StringBuilder builderOf(String s) {
        return K(s);
    }

    /**
     * The five-string overload goes to M; the one-string builderOf above goes to K.
     */
    public static StringBuilder builderOf(String s1, String s2, String s3, String s4, String s5) {
        return M(s1, s2, s3, s4, s5);
    }

    public static StringBuilder builderOfAll(String s1, String s2, String s3, String s4, String s5) {
        return M(s1, s2, s3, s4, s5);
    }

    public static StringBuilder builderOfFive(String s1, String s2, String s3, String s4, String s5) {
        return M(s1, s2, s3, s4, s5);
    }

    public static StringBuilder builderOfParts(String s1, String s2, String s3, String s4, String s5) {
        return M(s1, s2, s3, s4, s5);
    }

    /**
     * Through m: num / den, so 9 and 3 give 3.0.
     */
    public static double calculateDistance(double num, double den, double num2, double den2) {
        return m(num, den, num2, den2);
    }

    public static StringBuilder chainValue(double value, StringBuilder sb, String next) {
        return H(value, sb, next);
    }

    /**
     * Six int arguments reach d, a plain product.
     */
    public static int coefficient(int p, int minusTwo, int q, int r, int s, int t) {
        return d(p, minusTwo, q, r, s, t);
    }

    /**
     * The double overload goes to m (num / den), while the six-int coefficient above goes to d;
     * the two return unrelated values.
     */
    public static double coefficient(double num, double den, double num2, double den2) {
        return m(num, den, num2, den2);
    }

    /**
     * Through the int z: "c=" and −4 give "c=-4".
     */
    public static String coefficientText(String prefix, int value) {
        return z(prefix, value);
    }

    /**
     * Through c: acc − p·q·r·s, so 1, 1, 1, 1 with acc 0 gives −1.
     */
    public static int combine(int p, int q, int r, int s, int acc) {
        return c(p, q, r, s, acc);
    }

    public static int combineConstants(int p, int q, int r, int add) {
        return Y(p, q, r, add);
    }

    /**
     * Long Y, used when any argument is long.
     */
    public static long combineConstants(long p, long q, long r, long add) {
        return Y(p, q, r, add);
    }

    public static int combineProduct(int p, int q, int r, int add) {
        return Y(p, q, r, add);
    }

    public static int combineProducts(int p, int q, int r, int s, int acc) {
        return c(p, q, r, s, acc);
    }

    /**
     * Four ints go to the int Z; the long overload follows.
     */
    public static int combineTerms(int p, int q, int r, int s) {
        return Z(p, q, r, s);
    }

    public static long combineTerms(long p, long q, long r, long s) {
        return Z(p, q, r, s);
    }

    /**
     * Five int arguments select c (acc minus the product) rather than Z.
     */
    public static int combineTerms(int p, int q, int r, int s, int acc) {
        return c(p, q, r, s, acc);
    }

    public static int compositeTerm(int p, int q, int r, int add) {
        return Y(p, q, r, add);
    }

    /**
     * Two strings go to B; the builder form goes to F, and five strings go to D.
     */
    public static String concat(String s1, String s2) {
        return B(s1, s2);
    }

    public static String concat(StringBuilder sb, String s1, String s2, String s3, String s4) {
        return F(sb, s1, s2, s3, s4);
    }

    public static String concat(String s1, String s2, String s3, String s4, String s5) {
        return D(s1, s2, s3, s4, s5);
    }

    /**
     * Through Q: three strings shown in the MathView.
     */
    public static void concatAndShow(String s1, String s2, String s3, MathView view) {
        Q(s1, s2, s3, view);
    }

    /**
     * Through y: Double.toString form, so 0.25 gives prefix + "0.25".
     */
    public static String concatDouble(String prefix, double value) {
        return y(prefix, value);
    }

    public static String concatFive(String s1, String s2, String s3, String s4, String s5) {
        return D(s1, s2, s3, s4, s5);
    }

    /**
     * Through t: −1, "/", 2 gives "-1/2".
     */
    public static String concatFraction(int num, String sep, int den) {
        return t(num, sep, den);
    }

    public static String concatInt(String prefix, int value) {
        return z(prefix, value);
    }

    public static String concatInt(String prefix, long value) {
        return z(prefix, value);
    }

    /**
     * Through D: five strings joined into a new String.
     */
    public static String concatLatex(String s1, String s2, String s3, String s4, String s5) {
        return D(s1, s2, s3, s4, s5);
    }

    public static String concatNumber(String prefix, double value) {
        return y(prefix, value);
    }

    /**
     * Through E: the builder's earlier text plus s1 and s2.
     */
    public static String concatTail(StringBuilder sb, String s1, String s2) {
        return E(sb, s1, s2);
    }

    public static int constant(int p, int q, int r, int s, int acc) {
        return c(p, q, r, s, acc);
    }

    public static int constantTerm(int p, int q, int r, int s, int acc) {
        return c(p, q, r, s, acc);
    }

    /**
     * Four ints go to Y; the five-int constantTerm above goes to c.
     */
    public static int constantTerm(int p, int q, int r, int add) {
        return Y(p, q, r, add);
    }

    public static AdRequest createAdRequest(InterstitialAd interstitialAd, String adUnitId) {
        return j(interstitialAd, adUnitId);
    }

    /**
     * The one-argument form shows the ad through i; the two-argument form above sets the unit id
     * through j.
     */
    public static AdRequest createAdRequest(InterstitialAd interstitialAd) {
        return i(interstitialAd);
    }

    /**
     * Through h: a fresh EditorInfo is passed to the view.
     */
    public static InputConnection createInputConnection(EditText editText) {
        return h(editText);
    }

    public static AdRequest createRequest(InterstitialAd interstitialAd) {
        return i(interstitialAd);
    }

    /**
     * Through T: k minus the root.
     */
    public static double curveLower(double x, double h, double scaled, double div, double add, double k) {
        return T(x, h, scaled, div, add, k);
    }

    /**
     * Through I: k plus the root.
     */
    public static double curveUpper(double x, double h, double scaled, double div, double add, double k) {
        return I(x, h, scaled, div, add, k);
    }

    public static double deviation(double num, double den, double num2, double den2) {
        return m(num, den, num2, den2);
    }

    /**
     * Through a: value 3.2 with absValue 3.2 gives 0.20000000000000018 because of binary rounding,
     * not exactly 0.2.
     */
    public static double difference(double value, double absValue) {
        return a(value, absValue);
    }

    public static double distance(double num, double den, double num2, double den2) {
        return m(num, den, num2, den2);
    }

    public static double distanceSquared(double num, double den, double num2, double den2) {
        return m(num, den, num2, den2);
    }

    public static double dot(double num, double den, double num2, double den2) {
        return m(num, den, num2, den2);
    }

    /**
     * Through e: s.length() + offset.
     */
    public static int endIndex(String s, int offset) {
        return e(s, offset);
    }

    /**
     * Through Z: product of four ints.
     */
    public static int expression4(int p, int q, int r, int s) {
        return Z(p, q, r, s);
    }

    public static String finishFour(StringBuilder sb, String s1, String s2, String s3, String s4) {
        return F(sb, s1, s2, s3, s4);
    }

    public static String finishJoin(StringBuilder sb, String s1, String s2, String s3, String s4) {
        return F(sb, s1, s2, s3, s4);
    }

    /**
     * The four-string form goes to F; the two-string finishLatex below goes to E.
     */
    public static String finishLatex(StringBuilder sb, String s1, String s2, String s3, String s4) {
        return F(sb, s1, s2, s3, s4);
    }

    public static String finishLatex(StringBuilder sb, String s1, String s2) {
        return E(sb, s1, s2);
    }

    public static String finishLatexText(StringBuilder sb, String s1, String s2) {
        return E(sb, s1, s2);
    }

    public static String finishText(StringBuilder sb, String s1, String s2) {
        return E(sb, s1, s2);
    }

    public static String finishTwo(StringBuilder sb, String s1, String s2) {
        return E(sb, s1, s2);
    }

    /**
     * Through I: the same upper-branch value traced there.
     */
    public static double firstBranch(double x, double h, double scaled, double div, double add, double k) {
        return I(x, h, scaled, div, add, k);
    }

    /**
     * Through a: absValue minus the floor of |value|.
     */
    public static double floorGap(double value, double absValue) {
        return a(value, absValue);
    }

    public static String formatCoefficient(String prefix, double value) {
        return y(prefix, value);
    }

    /**
     * Through r: the sign is dropped before formatting.
     */
    public static String formatDecimal(double value, DecimalFormat df, StringBuilder sb) {
        return r(value, df, sb);
    }

    public static String formatDecimalInPlace(double value, DecimalFormat df, StringBuilder sb) {
        return N(value, df, sb);
    }

    public static String formatDouble(String prefix, double value) {
        return y(prefix, value);
    }

    /**
     * Int prefix join through z; the long overload follows.
     */
    public static String formatInt(String prefix, int value) {
        return z(prefix, value);
    }

    public static String formatInt(String prefix, long value) {
        return z(prefix, value);
    }

    public static String formatInto(double value, DecimalFormat df, StringBuilder sb) {
        return N(value, df, sb);
    }

    /**
     * With a DecimalFormat this goes to N and keeps the sign; the String-and-double overload below
     * goes to y.
     */
    public static String formatNumber(double value, DecimalFormat df, StringBuilder sb) {
        return N(value, df, sb);
    }

    public static String formatNumber(String prefix, double value) {
        return y(prefix, value);
    }

    /**
     * Through q: the magnitude in Double.toString form.
     */
    public static String formatPlain(double value, StringBuilder sb) {
        return q(value, sb);
    }

    public static String formatRounded(double value, DecimalFormat df, StringBuilder sb) {
        return r(value, df, sb);
    }

    /**
     * Through q, so the appended text carries no minus sign even when value is negative.
     */
    public static String formatSigned(double value, StringBuilder sb) {
        return q(value, sb);
    }

    public static String formatValue(double value, StringBuilder sb) {
        return q(value, sb);
    }

    /**
     * With a DecimalFormat this reaches N and keeps the sign; formatValue without one reaches q
     * and drops it.
     */
    public static String formatValue(double value, DecimalFormat df, StringBuilder sb) {
        return N(value, df, sb);
    }

    public static String formatWithDecimals(double value, DecimalFormat df, StringBuilder sb) {
        return r(value, df, sb);
    }

    /**
     * The four-argument form goes to m (num / den); the six-argument overload below goes to x (n1
     * / d1).
     */
    public static double fractionValue(double num, double den, double num2, double den2) {
        return m(num, den, num2, den2);
    }

    public static double fractionValue(double n1, double d1, double n2, double d2, double n3, double d3) {
        return x(n1, d1, n2, d2, n3, d3);
    }

    /**
     * Through a: value −0.25 with absValue 0.25 gives 0.25.
     */
    public static double fractionalPart(double value, double absValue) {
        return a(value, absValue);
    }

    public static AdRequest initAdRequest(InterstitialAd interstitialAd, String adUnitId) {
        return j(interstitialAd, adUnitId);
    }

    /**
     * Through h: returns the view's InputConnection.
     */
    public static InputConnection inputConnection(EditText editText) {
        return h(editText);
    }

    public static InputConnection inputConnectionFor(EditText editText) {
        return h(editText);
    }

    public static InputConnection inputConnectionOf(EditText editText) {
        return h(editText);
    }

    /**
     * Through D: five strings joined.
     */
    public static String join(String s1, String s2, String s3, String s4, String s5) {
        return D(s1, s2, s3, s4, s5);
    }

    public static String joinAll(String s1, String s2, String s3, String s4, String s5) {
        return D(s1, s2, s3, s4, s5);
    }

    /**
     * Through Q: replaces the MathView's text.
     */
    public static void joinAndShow(String s1, String s2, String s3, MathView view) {
        Q(s1, s2, s3, view);
    }

    public static String joinDouble(String prefix, double value) {
        return y(prefix, value);
    }

    public static String joinInt(String prefix, int value) {
        return z(prefix, value);
    }

    public static String joinInt(String prefix, long value) {
        return z(prefix, value);
    }

    /**
     * Through D: null pieces appear as "null".
     */
    public static String joinLatex(String s1, String s2, String s3, String s4, String s5) {
        return D(s1, s2, s3, s4, s5);
    }

    public static String joinParts(String s1, String s2, String s3, String s4, String s5) {
        return D(s1, s2, s3, s4, s5);
    }

    public static String joinStrings(String s1, String s2, String s3, String s4, String s5) {
        return D(s1, s2, s3, s4, s5);
    }

    public static String joinTail(StringBuilder sb, String s1, String s2) {
        return E(sb, s1, s2);
    }

    /**
     * Through M, which returns a StringBuilder, not a String.
     */
    public static StringBuilder joinTerms(String s1, String s2, String s3, String s4, String s5) {
        return M(s1, s2, s3, s4, s5);
    }

    public static String joinText(String s1, String s2, String s3, String s4, String s5) {
        return D(s1, s2, s3, s4, s5);
    }

    public static String joinValue(String prefix, double value) {
        return y(prefix, value);
    }

    /**
     * Through S: appends s1 and s2, then shows the builder in the MathView.
     */
    public static void latexEnd(StringBuilder sb, String s1, String s2, MathView view) {
        S(sb, s1, s2, view);
    }

    public static String latexText(StringBuilder sb, String s1, String s2, String s3, String s4) {
        return F(sb, s1, s2, s3, s4);
    }

    /**
     * Through e: "" with offset 3 gives 3.
     */
    public static int lengthFrom(String s, int offset) {
        return e(s, offset);
    }

    public static int lengthOffset(String s, int offset) {
        return e(s, offset);
    }

    public static int lengthPlus(String s, int offset) {
        return e(s, offset);
    }

    public static int lengthWithOffset(String s, int offset) {
        return e(s, offset);
    }

    /**
     * Through d: 1, −2, 1, 1, 1, 1 gives −2.
     */
    public static int linearCoefficient(int p, int minusTwo, int q, int r, int s, int t) {
        return d(p, minusTwo, q, r, s, t);
    }

    public static int linearTerm(int p, int minusTwo, int q, int r, int s, int t) {
        return d(p, minusTwo, q, r, s, t);
    }

    /**
     * Through T: the lower value for the add form.
     */
    public static double lowerBranch(double x, double h, double scaled, double div, double add, double k) {
        return T(x, h, scaled, div, add, k);
    }

    /**
     * Through X: the lower value for the minuend form.
     */
    public static double lowerBranchY(double x, double h, double scaled, double div, double minuend, double k) {
        return X(x, h, scaled, div, minuend, k);
    }

    /**
     * Through m: num / den.
     */
    public static double magnitude(double num, double den, double num2, double den2) {
        return m(num, den, num2, den2);
    }

    /**
     * Through n: the graph's viewport with only the manual-Y flag changed.
     */
    public static Viewport manualViewport(GraphView graph, boolean yManual) {
        return n(graph, yManual);
    }

    public static Viewport manualYViewport(GraphView graph, boolean yManual) {
        return n(graph, yManual);
    }

    /**
     * Through a: absValue minus the floor of |value|.
     */
    public static double minusFloor(double value, double absValue) {
        return a(value, absValue);
    }

    public static int mixedCoefficient(int p, int q, int r, int s) {
        return Z(p, q, r, s);
    }

    /**
     * Through a: value −7.5 with absValue 7.5 gives 0.5.
     */
    public static double mod(double value, double absValue) {
        return a(value, absValue);
    }

    public static int multiply(int p, int q, int r, int s) {
        return Z(p, q, r, s);
    }

    /**
     * Int Y; the long overload follows and is chosen for long arguments.
     */
    public static int multiplyAdd(int p, int q, int r, int add) {
        return Y(p, q, r, add);
    }

    public static long multiplyAdd(long p, long q, long r, long add) {
        return Y(p, q, r, add);
    }

    public static int multiplyAll(int p, int q, int r, int s) {
        return Z(p, q, r, s);
    }

    public static int multiplyFour(int p, int q, int r, int s) {
        return Z(p, q, r, s);
    }

    /**
     * Through d: six ints multiplied.
     */
    public static int multiplySix(int p, int minusTwo, int q, int r, int s, int t) {
        return d(p, minusTwo, q, r, s, t);
    }

    public static int multiplyTerms(int p, int minusTwo, int q, int r, int s, int t) {
        return d(p, minusTwo, q, r, s, t);
    }

    public static int multiplyThreeAndAdd(int p, int q, int r, int add) {
        return Y(p, q, r, add);
    }

    /**
     * Through i: shows the ad, then returns a new request.
     */
    public static AdRequest newAdRequest(InterstitialAd interstitialAd) {
        return i(interstitialAd);
    }

    /**
     * Through K: a new builder seeded with s.
     */
    public static StringBuilder newBuilder(String s) {
        return K(s);
    }

    public static StringBuilder newLatex(String s1, String s2, String s3, String s4, String s5) {
        return M(s1, s2, s3, s4, s5);
    }

    public static StringBuilder newLatexBuilder(String s1, String s2, String s3, String s4, String s5) {
        return M(s1, s2, s3, s4, s5);
    }

    public static AdRequest newRequest(InterstitialAd interstitialAd) {
        return i(interstitialAd);
    }

    public static AdRequest newRequestFor(InterstitialAd interstitialAd) {
        return i(interstitialAd);
    }

    public static AdRequest nextAdRequest(InterstitialAd interstitialAd) {
        return i(interstitialAd);
    }

    /**
     * Through b: n = 2, width = 1, prev = 3 gives 3.5.
     */
    public static double nextStep(double n, double width, double n2, double prev) {
        return b(n, width, n2, prev);
    }

    public static double nextValue(double n, double width, double n2, double prev) {
        return b(n, width, n2, prev);
    }

    public static double nextX(double n, double width, double n2, double prev) {
        return b(n, width, n2, prev);
    }

    public static int offsetLength(String s, int offset) {
        return e(s, offset);
    }

    /**
     * Through H: returns a new builder holding next.
     */
    public static StringBuilder offsetText(double value, StringBuilder sb, String next) {
        return H(value, sb, next);
    }

    public static int partialConstant(int p, int q, int r, int add) {
        return Y(p, q, r, add);
    }

    /**
     * Through B: s1 followed by s2.
     */
    public static String prefix(String s1, String s2) {
        return B(s1, s2);
    }

    public static String prefixCoefficient(String prefix, int value) {
        return z(prefix, value);
    }

    public static String prefixNumber(String prefix, int value) {
        return z(prefix, value);
    }

    /**
     * The double form goes to y; the int prefixNumber above goes to z.
     */
    public static String prefixNumber(String prefix, double value) {
        return y(prefix, value);
    }

    public static String prefixSign(String s1, String s2) {
        return B(s1, s2);
    }

    public static String prefixed(String prefix, int value) {
        return z(prefix, value);
    }

    public static String prefixedInt(String prefix, int value) {
        return z(prefix, value);
    }

    /**
     * Through j: sets the unit id, with nothing loaded.
     */
    public static AdRequest prepareAdRequest(InterstitialAd interstitialAd, String adUnitId) {
        return j(interstitialAd, adUnitId);
    }

    public static String prepend(String s1, String s2) {
        return B(s1, s2);
    }

    public static String prependSign(String s1, String s2) {
        return B(s1, s2);
    }

    /**
     * Int Z; the long overload follows.
     */
    public static int product(int p, int q, int r, int s) {
        return Z(p, q, r, s);
    }

    public static long product(long p, long q, long r, long s) {
        return Z(p, q, r, s);
    }

    public static int productPlus(int p, int q, int r, int add) {
        return Y(p, q, r, add);
    }

    /**
     * Long Y: p·q·r + add without int wrapping.
     */
    public static long productPlus(long p, long q, long r, long add) {
        return Y(p, q, r, add);
    }

    public static int productSum(int p, int q, int r, int add) {
        return Y(p, q, r, add);
    }

    public static int productTerm(int p, int q, int r, int s) {
        return Z(p, q, r, s);
    }

    /**
     * Through m: num / den.
     */
    public static double quotient(double num, double den, double num2, double den2) {
        return m(num, den, num2, den2);
    }

    public static AdRequest requestForAdUnit(InterstitialAd interstitialAd, String adUnitId) {
        return j(interstitialAd, adUnitId);
    }

    public static AdRequest requestWithUnitId(InterstitialAd interstitialAd, String adUnitId) {
        return j(interstitialAd, adUnitId);
    }

    /**
     * Through N: signed value formatted with df.
     */
    public static String round(double value, DecimalFormat df, StringBuilder sb) {
        return N(value, df, sb);
    }

    /**
     * Through d: six-int product.
     */
    public static int scaledProduct(int p, int minusTwo, int q, int r, int s, int t) {
        return d(p, minusTwo, q, r, s, t);
    }

    /**
     * Through T: root subtracted from k.
     */
    public static double secondBranch(double x, double h, double scaled, double div, double add, double k) {
        return T(x, h, scaled, div, add, k);
    }

    /**
     * Through p: sets manual X and minX.
     */
    public static Viewport setBoundary(Viewport viewport, boolean xManual, GraphView graph, double minX) {
        return p(viewport, xManual, graph, minX);
    }

    public static void setDataText(StringBuilder sb, String s, TextView view) {
        R(sb, s, view);
    }

    /**
     * Through Q: three strings into the MathView.
     */
    public static void setFormula(String s1, String s2, String s3, MathView view) {
        Q(s1, s2, s3, view);
    }

    public static void setFormulaBuilder(StringBuilder sb, String s1, String s2, MathView view) {
        S(sb, s1, s2, view);
    }

    public static void setJoined(String s1, String s2, String s3, MathView view) {
        Q(s1, s2, s3, view);
    }

    public static void setJoinedText(StringBuilder sb, String s1, String s2, MathView view) {
        S(sb, s1, s2, view);
    }

    public static void setLabel(StringBuilder sb, String s, TextView view) {
        R(sb, s, view);
    }

    public static void setLatex(String s1, String s2, String s3, MathView view) {
        Q(s1, s2, s3, view);
    }

    /**
     * Builder form through S; the three-String setLatex below goes to Q without a builder.
     */
    public static void setLatex(StringBuilder sb, String s1, String s2, MathView view) {
        S(sb, s1, s2, view);
    }

    public static void setLatexBuilder(StringBuilder sb, String s1, String s2, MathView view) {
        S(sb, s1, s2, view);
    }

    public static void setLatexPlain(String s1, String s2, String s3, MathView view) {
        Q(s1, s2, s3, view);
    }

    public static void setLatexTail(StringBuilder sb, String s1, String s2, MathView view) {
        S(sb, s1, s2, view);
    }

    public static void setLatexTerms(StringBuilder sb, String s1, String s2, MathView view) {
        S(sb, s1, s2, view);
    }

    public static void setLatexText(StringBuilder sb, String s1, String s2, MathView view) {
        S(sb, s1, s2, view);
    }

    public static void setLatexText(String s1, String s2, String s3, MathView view) {
        Q(s1, s2, s3, view);
    }

    /**
     * Through o: maxX on the given viewport, then the manual-Y flag on the graph's.
     */
    public static Viewport setLimits(Viewport viewport, double maxX, GraphView graph, boolean yManual) {
        return o(viewport, maxX, graph, yManual);
    }

    public static void setMathText(String s1, String s2, String s3, MathView view) {
        Q(s1, s2, s3, view);
    }

    public static Viewport setMaxX(Viewport viewport, double maxX, GraphView graph, boolean yManual) {
        return o(viewport, maxX, graph, yManual);
    }

    public static Viewport setMaxXBound(Viewport viewport, double maxX, GraphView graph, boolean yManual) {
        return o(viewport, maxX, graph, yManual);
    }

    /**
     * Through O: maximum Y and point drawing.
     */
    public static void setMaxY(GraphView graph, double maxY, LineGraphSeries<?> series, boolean drawDataPoints) {
        O(graph, maxY, series, drawDataPoints);
    }

    public static void setMaxYBound(GraphView graph, double maxY, LineGraphSeries<?> series, boolean drawDataPoints) {
        O(graph, maxY, series, drawDataPoints);
    }

    /**
     * Through p: manual X, then minX.
     */
    public static Viewport setMinX(Viewport viewport, boolean xManual, GraphView graph, double minX) {
        return p(viewport, xManual, graph, minX);
    }

    public static Viewport setMinXBound(Viewport viewport, boolean xManual, GraphView graph, double minX) {
        return p(viewport, xManual, graph, minX);
    }

    public static void setSummaryText(StringBuilder sb, String s, TextView view) {
        R(sb, s, view);
    }

    public static void setTextLabel(StringBuilder sb, String s, TextView view) {
        R(sb, s, view);
    }

    public static void setTextWith(StringBuilder sb, String s, TextView view) {
        R(sb, s, view);
    }

    /**
     * Through j: sets the unit id and returns an unloaded request.
     */
    public static AdRequest setUnitIdAndBuildRequest(InterstitialAd interstitialAd, String adUnitId) {
        return j(interstitialAd, adUnitId);
    }

    public static Viewport setViewportMaxX(Viewport viewport, double maxX, GraphView graph, boolean yManual) {
        return o(viewport, maxX, graph, yManual);
    }

    public static void setViewportMaxY(GraphView graph, double maxY, LineGraphSeries<?> series, boolean drawDataPoints) {
        O(graph, maxY, series, drawDataPoints);
    }

    public static Viewport setViewportMinX(Viewport viewport, boolean xManual, GraphView graph, double minX) {
        return p(viewport, xManual, graph, minX);
    }

    public static AdRequest setupInterstitial(InterstitialAd interstitialAd, String adUnitId) {
        return j(interstitialAd, adUnitId);
    }

    /**
     * Through Q: replaces the MathView's text.
     */
    public static void showConcat(String s1, String s2, String s3, MathView view) {
        Q(s1, s2, s3, view);
    }

    /**
     * Through q: the sign is dropped.
     */
    public static String signedText(double value, StringBuilder sb) {
        return q(value, sb);
    }

    public static StringBuilder startBuilder(String s1, String s2, String s3, String s4, String s5) {
        return M(s1, s2, s3, s4, s5);
    }

    /**
     * Through b: one width / n step past prev.
     */
    public static double step(double n, double width, double n2, double prev) {
        return b(n, width, n2, prev);
    }

    public static double stepFrom(double n, double width, double n2, double prev) {
        return b(n, width, n2, prev);
    }

    public static double stepValue(double n, double width, double n2, double prev) {
        return b(n, width, n2, prev);
    }

    public static double stepX(double n, double width, double n2, double prev) {
        return b(n, width, n2, prev);
    }

    public static int stringOffset(String s, int offset) {
        return e(s, offset);
    }

    /**
     * Through l: adds the series, then styles it.
     */
    public static Viewport styleSeries(GraphView graph, LineGraphSeries<?> series, boolean drawDataPoints, float radius, int color) {
        return l(graph, series, drawDataPoints, radius, color);
    }

    /**
     * Through c: acc minus the four-way product.
     */
    public static int subtractProduct(int p, int q, int r, int s, int acc) {
        return c(p, q, r, s, acc);
    }

    public static int term(int p, int q, int r, int s) {
        return Z(p, q, r, s);
    }

    public static int term2(int p, int q, int r, int add) {
        return Y(p, q, r, add);
    }

    public static int term5(int p, int q, int r, int s, int acc) {
        return c(p, q, r, s, acc);
    }

    /**
     * Through x: n1 / d1, so 1 and 8 give 0.125.
     */
    public static double toDecimal(double n1, double d1, double n2, double d2, double n3, double d3) {
        return x(n1, d1, n2, d2, n3, d3);
    }

    public static String toText(StringBuilder sb, String s1, String s2, String s3, String s4) {
        return F(sb, s1, s2, s3, s4);
    }

    /**
     * Through I: upper value for the add form.
     */
    public static double upperBranch(double x, double h, double scaled, double div, double add, double k) {
        return I(x, h, scaled, div, add, k);
    }

    /**
     * Through W: upper value for the minuend form.
     */
    public static double upperBranchY(double x, double h, double scaled, double div, double minuend, double k) {
        return W(x, h, scaled, div, minuend, k);
    }

    public static String valueText(String prefix, double value) {
        return y(prefix, value);
    }

    public static Viewport viewportOf(GraphView graph, boolean yManual) {
        return n(graph, yManual);
    }

    /**
     * Through n: sets the manual-Y flag.
     */
    public static Viewport viewportWithYBounds(GraphView graph, boolean yManual) {
        return n(graph, yManual);
    }

    public static Viewport withMaxX(Viewport viewport, double maxX, GraphView graph, boolean yManual) {
        return o(viewport, maxX, graph, yManual);
    }

    public static void withMaxY(GraphView graph, double maxY, LineGraphSeries<?> series, boolean drawDataPoints) {
        O(graph, maxY, series, drawDataPoints);
    }

    /**
     * Through p: lower X bound.
     */
    public static Viewport withMinX(Viewport viewport, boolean xManual, GraphView graph, double minX) {
        return p(viewport, xManual, graph, minX);
    }

    public static Viewport yBoundsViewport(GraphView graph, boolean yManual) {
        return n(graph, yManual);
    }

    /**
     * Through X: the numbers traced at W give −1.
     */
    public static double yLower(double x, double h, double scaled, double div, double minuend, double k) {
        return X(x, h, scaled, div, minuend, k);
    }

    /**
     * Through W: the numbers traced there give 3.
     */
    public static double yUpper(double x, double h, double scaled, double div, double minuend, double k) {
        return W(x, h, scaled, div, minuend, k);
    }
}
