/*
 * Holds the details of an open room order, all read-only. It keeps ids, bill codes and the opening
 * date as strings, order type as an int, advance-charge amount and count as doubles, a member card
 * and a list of RestItemBean lines. The class is not Serializable.
 */
package com.lanrobex.app.data.bean;

import com.lanrobex.app.net.http.response.MemCardBean;
import java.util.List;

public class RoomRestBean {
    private String OrderID;
    private String WaterBillCode;
    /**
     * A boolean flag read through isDeleteMember.
     */
    private boolean DeleteMember;
    private String BillCode;
    private String OpenOrderDate;
    private int OrderType;
    private String HandCode;
    private double AdvanceChargeAmount;
    private String Remark;
    /**
     * Member card attached to the order; may be null when no member is set.
     */
    private MemCardBean MemberInfo;
    /**
     * One RestItemBean per order line; may be null when nothing filled it.
     */
    private List<RestItemBean> Details;
    private double AdvanceChargeNum;

    public String getOrderID() {
        return OrderID;
    }

    public String getWaterBillCode() {
        return WaterBillCode;
    }

    public boolean isDeleteMember() {
        return DeleteMember;
    }

    public String getBillCode() {
        return BillCode;
    }

    public String getOpenOrderDate() {
        return OpenOrderDate;
    }

    public int getOrderType() {
        return OrderType;
    }

    public String getHandCode() {
        return HandCode;
    }

    public double getAdvanceChargeAmount() {
        return AdvanceChargeAmount;
    }

    public String getRemark() {
        return Remark;
    }

    public MemCardBean getMemberInfo() {
        return MemberInfo;
    }

    public List<RestItemBean> getDetails() {
        return Details;
    }

    public double getAdvanceChargeNum() {
        return AdvanceChargeNum;
    }
}
