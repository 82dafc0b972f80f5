/*
 * Holds five private values identifying a room order, exposed through getters and setters that
 * store and return them unchanged. The fields keep capitalized names even though the setter
 * parameters use lower camel case, so the setters assign without this.
 */
package com.lanrobex.app.business.NewRoomConsume.model;

public class RoomOrderMoneyRequest {
    private String BillCode;
    private long CreateTime;
    private String Id;
    private String MemID;
    private String RoomID;

    public String getBillCode() {
        return BillCode;
    }

    public void setBillCode(String billCode) {
        BillCode = billCode;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getMemID() {
        return MemID;
    }

    public void setMemID(String memId) {
        MemID = memId;
    }

    public String getRoomID() {
        return RoomID;
    }

    public void setRoomID(String roomId) {
        RoomID = roomId;
    }
}
