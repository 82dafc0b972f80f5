/*
 * Holds one order handle within a room. Id, hand code and use time are read-only. The
 * advance-charge flag, bill code and Selected can be changed, so a screen can tick handles and
 * edit these values locally.
 */
package com.lanrobex.app.data.bean;

public class RoomHandleBean {
    private String Id;
    private boolean AdvanceCharge;
    private String BillCode;
    private String HandCode;
    /**
     * Local selection state; it sits in the same object, so the change is seen wherever the same
     * instance is shared.
     */
    private boolean Selected;
    private String UseTime;

    public String getId() {
        return Id;
    }

    public boolean isAdvanceCharge() {
        return AdvanceCharge;
    }

    public void setAdvanceCharge(boolean advanceCharge) {
        AdvanceCharge = advanceCharge;
    }

    public String getBillCode() {
        return BillCode;
    }

    public void setBillCode(String billCode) {
        BillCode = billCode;
    }

    public String getHandCode() {
        return HandCode;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

    public String getUseTime() {
        return UseTime;
    }
}
