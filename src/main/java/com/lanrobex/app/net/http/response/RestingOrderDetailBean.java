/*
 * Carries one held order's bill code, hand code, remark, member card, detail lines and the
 * discount and point totals; only the discount can be changed after the object is built.
 */
package com.lanrobex.app.net.http.response;

import java.util.List;

public class RestingOrderDetailBean {
    private MemCardBean MemberInfo;
    private String HandCode;
    private String Remark;
    private String BillCode;
    private List<GoodDetailBean> Details;
    /**
     * Kept as a double, so sums of decimal amounts can carry binary rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004; compare with a tolerance.
     */
    private double DiscountMoney;
    private double TotalPoint;

    public MemCardBean getMemberInfo() {
        return MemberInfo;
    }

    public String getHandCode() {
        return HandCode;
    }

    public String getRemark() {
        return Remark;
    }

    public String getBillCode() {
        return BillCode;
    }

    public List<GoodDetailBean> getDetails() {
        return Details;
    }

    public double getDiscountMoney() {
        return DiscountMoney;
    }

    public void setDiscountMoney(double discountMoney) {
        DiscountMoney = discountMoney;
    }

    public double getTotalPoint() {
        return TotalPoint;
    }
}
