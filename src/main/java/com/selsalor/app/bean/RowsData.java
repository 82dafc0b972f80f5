/*
 * Five package-private String fields with no accessors; Sum is stored as given, not computed from
 * Qty and Price.
 */
package com.selsalor.app.bean;

public class RowsData {
    String Qty;
    String Code;
    String Name;
    String Price;
    String Sum;
}
