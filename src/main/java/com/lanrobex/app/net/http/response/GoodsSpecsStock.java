/*
 * Stock quantity of one specification, held as a double and read-only.
 */
package com.lanrobex.app.net.http.response;

public class GoodsSpecsStock {
    private double StockNum;

    public double getStockNum() {
        return StockNum;
    }
}
