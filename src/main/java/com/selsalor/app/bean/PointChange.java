/*
 * Holds one point-change record as a mutable object. Money and point amounts are doubles,
 * CreateTime is a long and CompID is an int, unlike the all-String PointBean. There is no explicit
 * constructor, so a new instance has zero numbers and null Strings until the setters run.
 */
package com.selsalor.app.bean;

public class PointChange {

    //消费单号
    private  String BillCode;
    //会员ID
    private  String MemID;
    //卡号
    private  String CardID;
    //卡名
    private  String CardName;
    //开卡金额
    private  double Money;
    //开卡积分
    private  double Point;
    //变动前积分
    private  double StartPoint;
    //变动积分
    private  double ChangePoint;
    //变动后积分
    private  double EndPoint;
    //创建时间
    private  long CreateTime;
    //操作员ID
    private  String MasterID;
    //操作员名称
    private  String MasterName;
    //所属店铺ID
    private  String ShopID;
    //所属门店
    private  String ShopName;
    //企业ID
    private  int CompID;
    //抬头
    private  String ShopTitle;
    //联系电话
    private  String Contact;
    //单据页脚
    private  String Footer;
    //摘要
    private  String Remark;

    public String getBillCode() {
        return BillCode;
    }

    public void setBillCode(String billCode) {
        BillCode = billCode;
    }

    public String getMemID() {
        return MemID;
    }

    public void setMemID(String memID) {
        MemID = memID;
    }

    public String getCardID() {
        return CardID;
    }

    public void setCardID(String cardID) {
        CardID = cardID;
    }

    public String getCardName() {
        return CardName;
    }

    public void setCardName(String cardName) {
        CardName = cardName;
    }

    public double getMoney() {
        return Money;
    }

    public void setMoney(double money) {
        Money = money;
    }

    public double getPoint() {
        return Point;
    }

    public void setPoint(double point) {
        Point = point;
    }

    public double getStartPoint() {
        return StartPoint;
    }

    /**
     * StartPoint, ChangePoint and EndPoint are stored independently. Setting StartPoint to 100 and
     * ChangePoint to 20 leaves EndPoint at whatever it held before (0.0 on a fresh instance), so
     * each one has to be set on its own.
     */
    public void setStartPoint(double startPoint) {
        StartPoint = startPoint;
    }

    public double getChangePoint() {
        return ChangePoint;
    }

    public void setChangePoint(double changePoint) {
        ChangePoint = changePoint;
    }

    public double getEndPoint() {
        return EndPoint;
    }

    public void setEndPoint(double endPoint) {
        EndPoint = endPoint;
    }

    /**
     * Returns the raw long. This class fixes no unit or time zone for it, and PaySuccessBean and
     * SelectVipBean hold their CreateTime as a String instead.
     */
    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    public String getMasterID() {
        return MasterID;
    }

    public void setMasterID(String masterID) {
        MasterID = masterID;
    }

    public String getMasterName() {
        return MasterName;
    }

    public void setMasterName(String masterName) {
        MasterName = masterName;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    /**
     * CompID is an int here but a String in PointBean, RechargeCount and RechargeMoney, so moving
     * a value between these classes needs a conversion.
     */
    public int getCompID() {
        return CompID;
    }

    public void setCompID(int compID) {
        CompID = compID;
    }

    public String getShopTitle() {
        return ShopTitle;
    }

    public void setShopTitle(String shopTitle) {
        ShopTitle = shopTitle;
    }

    public String getContact() {
        return Contact;
    }

    public void setContact(String contact) {
        Contact = contact;
    }

    public String getFooter() {
        return Footer;
    }

    public void setFooter(String footer) {
        Footer = footer;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
