/*
 * Read-only holder for one int and two doubles; all stay 0 unless assigned in-package.
 */
package com.selsalor.app.bean;

public class ActInfo {
    int IsDouble ;
    double value1 ;
    double value2;

    public int getIsDouble() {
        return IsDouble;
    }



    public double getValue1e() {
        return value1;
    }

    public double getValue2e() {
        return value2;
    }
}
