/*
 * Five package-private fields and no accessors; reachable directly only within this package.
 */
package com.selsalor.app.bean;

public class StockData {
    String GoodsID;
    String GoodsCode;
    String GoodsName;
    int Number;
    String GoodsPrice;
}
