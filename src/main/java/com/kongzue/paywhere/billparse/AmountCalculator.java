/*
 * Performs money arithmetic through BigDecimal values built from Double.toString, so 0.1 + 0.2
 * comes back as 0.3 rather than 0.30000000000000004; divide and round use HALF_UP.
 */
package com.kongzue.paywhere.billparse;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on money amounts.
 */
public class AmountCalculator {

    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double subtract(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double divide(double v1, double v2, int scale) {
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double round(double v, int scale) {
        return new BigDecimal(Double.toString(v)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static double getBalance(double budget, double spent) {
        return subtract(budget, spent);
    }

    public static double calculateRatio(double part, double total) {
        // A zero total yields a ratio of 0 instead of letting BigDecimal.divide throw
        // ArithmeticException.
        if (total == 0) return 0;
        // The ratio is kept to 4 places with HALF_UP: part 1 of total 3 gives 0.3333, which
        // scaleToWidth at width 300 turns into 99.99.
        return divide(part, total, 4);
    }

    public static double scaleToWidth(double ratio, int width) {
        return new BigDecimal(Double.toString(ratio)).multiply(new BigDecimal(width)).doubleValue();
    }
}
