/*
 * Holds one record of nine fields, seven strings and two ints, each behind a plain getter and
 * setter with no checks. Unlike several neighbouring beans, the strings have no initial value, so
 * each getter returns null until its setter runs, and the ints read 0. CreateTime is a String here
 * rather than a number, so any formatting or parsing happens outside this class.
 */
package com.lanrobex.app.data.bean;

public class ChowlineOrderConsumeBean {

    private String OrderId;
    private String ShopName;
    private String ClassName;
    private String ChowlineNo;
    private int PeopleCount;
    /**
     * Stored as given. The bean does not compute it from any list or position.
     */
    private int BeforeOrderCount;
    private String CreateTime;
    /**
     * Qrcode and TicketContent hold text exactly as set. The bean neither encodes nor renders
     * them.
     */
    private String Qrcode;
    private String TicketContent;

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String ShopName) {
        this.ShopName = ShopName;
    }

    public String getChowlineNo() {
        return ChowlineNo;
    }

    public void setChowlineNo(String ChowlineNo) {
        this.ChowlineNo = ChowlineNo;
    }

    public String getClassName() {
        return ClassName;
    }

    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    public int getPeopleCount() {
        return PeopleCount;
    }

    public void setPeopleCount(int PeopleCount) {
        this.PeopleCount = PeopleCount;
    }

    public int getBeforeOrderCount() {
        return BeforeOrderCount;
    }

    public void setBeforeOrderCount(int BeforeOrderCount) {
        this.BeforeOrderCount = BeforeOrderCount;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getQrcode() {
        return Qrcode;
    }

    public void setQrcode(String Qrcode) {
        this.Qrcode = Qrcode;
    }

    public String getTicketContent() {
        return TicketContent;
    }

    public void setTicketContent(String TicketContent) {
        this.TicketContent = TicketContent;
    }
}
