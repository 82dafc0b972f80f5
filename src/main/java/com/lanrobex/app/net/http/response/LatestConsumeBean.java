/*
 * Holds one recent-consumption line as four strings: goods name, total count, unit and discount
 * amount. Count and amount are strings, so callers must parse them before any arithmetic.
 */
package com.lanrobex.app.net.http.response;

public class LatestConsumeBean {
    private String GoodsName;
    private String TotalNum;
    private String Unit;
    private String DiscountMoney;

    public String getGoodsName() {
        return GoodsName;
    }

    public String getTotalNum() {
        return TotalNum;
    }

    public String getUnit() {
        return Unit;
    }

    public String getDiscountMoney() {
        return DiscountMoney;
    }
}
