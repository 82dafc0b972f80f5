/*
 * Holds the RowsData fields plus StartTime and EndTime, all Strings with no accessors.
 */
package com.selsalor.app.bean;

public class RowsTimeData {
    String Qty;
    String Code;
    String Name;
    String Price;
    String Sum;
    String StartTime;
    String EndTime;
}
