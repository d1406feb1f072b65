package com.syvatia.conics.util;

import java.math.BigInteger;

/**
 * Exact arithmetic shared by the result screens: the fraction a long decimal text stands for, and
 * the products and gcds of the general-form coefficients, which int arithmetic would overflow.
 */
public final class ExactFractions {
    private ExactFractions() {
    }

    /**
     * Returns {numerator, denominator} of the continued-fraction convergent equal to the value.
     * The screens call it for more than nine decimals, which overflow their int scale by powers
     * of ten, as the text 1.3333333333333333 of 4/3 does; this gives 4/3. The expansion stops once
     * the value is reached (to one ulp), or before a term, numerator or denominator would pass
     * the int range, keeping the last convergent that fits. The pair is not reduced.
     */
    public static int[] convergent(double value) {
        // floor, not a cast, so negatives start one below: -1.25 gives num -2 and rest 0.75.
        int num = (int) Math.floor(value);
        int den = 1;
        double rest = value - Math.floor(value);
        // The convergent before the first: 1/0 seeds the recurrence, so a first term t gives
        // (t*num + 1) / t.
        long prevNum = 1, prevDen = 0;
        // rest > 0 ends at once for an integer value, and for NaN, which returns {0, 1}.
        while (rest > 0 && Math.abs(value - (double) num / den) > Math.ulp(value)) {
            double inverse = 1 / rest;
            // For 1.3333333333333333: num 1, rest 0.333..., inverse 3.000..., term 3, next (3*1 +
            // 1) / (3*1 + 0) = 4/3.
            long term = (long) Math.floor(inverse);
            long nextNum = term * num + prevNum;
            long nextDen = term * den + prevDen;
            if (term > Integer.MAX_VALUE || Math.abs(nextNum) > Integer.MAX_VALUE || nextDen > Integer.MAX_VALUE) break;
            prevNum = num;
            prevDen = den;
            num = (int) nextNum;
            den = (int) nextDen;
            rest = inverse - term;
        }
        return new int[]{num, den};
    }

    /** The exact product of the factors, which no int or long product can overflow. */
    public static BigInteger product(long... factors) {
        // No factors gives 1.
        BigInteger result = BigInteger.ONE;
        for (long factor : factors) {
            result = result.multiply(BigInteger.valueOf(factor));
        }
        return result;
    }

    /**
     * Euclid's algorithm on longs. gcd(p, 0) is p, and the result can be negative when an
     * argument is negative, so callers take Math.abs.
     */
    public static long gcd(long p, long q) {
        // gcd(0, 0) is 0, so a caller dividing by the result has to check for zero first.
        return q == 0 ? p : gcd(q, p % q);
    }
}
