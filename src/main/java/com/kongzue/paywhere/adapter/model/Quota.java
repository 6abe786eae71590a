package com.kongzue.paywhere.adapter.model;

import com.kongzue.paywhere.billparse.AmountCalculator;

/**
 * Running total and extra amount for one month, identified by year and month.
 */
public class Quota {
    private double total = 0;
    private double extra = 0;
    private int month;
    private int year;

    public Quota(double total, int year, int month) {
        // A negative starting total is dropped, leaving 0. addTotal has no such check.
        if (total >= 0) {
            this.total = AmountCalculator.add(this.total, total);
        }
        this.year = year;
        this.month = month;
    }

    public double getTotal() {
        return total;
    }

    public void addTotal(double total) {
        this.total = AmountCalculator.add(this.total, total);
    }

    /**
     * True only when both year and month match.
     */
    public boolean isSame(int year, int month) {
        return (year == this.year && month == this.month);
    }

    public int getYear() {
        return year;
    }

    public void addExtra(double extra) {
        this.extra = AmountCalculator.add(this.extra, extra);
    }

    public int getMonth() {
        return month;
    }
}
