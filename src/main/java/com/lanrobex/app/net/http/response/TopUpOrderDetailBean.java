/*
 * Read-only details of one top-up order: member identity, bill code, amounts, applied activities,
 * payments and creation time, with no setters. Getters return the stored references, so callers
 * share the lists and can change them. Absent values read as null or 0.
 */
package com.lanrobex.app.net.http.response;

import com.lanrobex.app.data.bean.ActInfoBean;
import java.util.List;

public class TopUpOrderDetailBean {
    private String Avatar;
    private String CardName;
    private String CardID;
    private String Mobile;
    private String BillCode;
    /**
     * TotalMoney and RealMoney are stored separately; this class derives neither from the other.
     */
    private double TotalMoney;
    private List<ActInfoBean> ActInfo;
    private List<PaymentsBean> Payments;
    private double RealMoney;
    private long CreateTime;
    private String UserName;
    private String ShopName;
    private String Remark;

    public String getAvatar() {
        return Avatar;
    }

    public String getCardName() {
        return CardName;
    }

    public String getCardID() {
        return CardID;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getBillCode() {
        return BillCode;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public List<ActInfoBean> getActInfo() {
        return ActInfo;
    }

    public List<PaymentsBean> getPayments() {
        return Payments;
    }

    public double getRealMoney() {
        return RealMoney;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public String getUserName() {
        return UserName;
    }

    public String getShopName() {
        return ShopName;
    }

    public String getRemark() {
        return Remark;
    }
}
