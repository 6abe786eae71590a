package com.kongzue.paywhere.adapter.bean;

import com.kongzue.paywhere.billparse.AmountCalculator;

/**
 * Running total spent in one year and month.
 */
public class HistoryBean {
    private double sum = 0;
    private int year;
    private int month;

    /**
     * The first amount is added to the zero starting sum through the same AmountCalculator.add path that
     * later additions use.
     */
    public HistoryBean(double addNum, int year, int month) {
        sum = AmountCalculator.add(sum, addNum);
        this.year = year;
        this.month = month;
    }

    public void addSpended(double addNum) {
        sum = AmountCalculator.add(sum, addNum);
    }

    public double getSum() {
        return sum;
    }

    /**
     * Matches only when both year and month are equal.
     */
    public boolean isDateEqual(int year, int month) {
        return year == this.year && month == this.month;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }
}
