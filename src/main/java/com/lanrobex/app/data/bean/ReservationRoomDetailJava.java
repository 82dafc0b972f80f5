/*
 * Holds the detail of one reservation as plain fields with a getter and a setter for each, plus a
 * nested type for deposit payment options. It does no parsing, checking or calculation of its own.
 * Callers fill it through the setters and read it through the getters, and no method depends on
 * another or on the order of calls. A fresh instance has non-null text in every String field, zero
 * or false in every primitive, and null in both lists, so each kind of field shows "unset" in its
 * own way.
 */
package com.lanrobex.app.data.bean;

import java.util.List;

/**
 * The block below lists sample values for most fields; Id, GoodsName, goodsImg, the mode fields,
 * the money totals and both lists are not in it, but they are stored and read the same way.
 */
public class ReservationRoomDetailJava {

   /**
    * OrderType : 1
    * MemID :
    * CardName :
    * CardID :
    * ResCode : A20200831000059
    * Mobile :
    * CustomerName :
    * ProjectID : ba8dcdef-9878-4ed8-8a36-0395cf7af5de
    * RoomID : 344d1900-ff28-4b3f-9f62-e1e4cd9f7009
    * Source : 0
    * Remark :
    * Status : 1
    * TimeSlot : [{"StartTime":"2020-08-31 00:30","EndTime":"2020-08-31 01:00"}]
    * ResDate : 2020-08-31
    * ResDateWeeks : 星期一
    * ShopName :
    * LinkMobile :
    * LinkAddress :
    * IsAllowCancelAfterPay : 2
    * AdvanceChargeAmount : 0
    * IsAdvanceCharge : false
    * IsDeleteMember : false
    * IsExistMember : true
    * IsMem : 0
    * Sex : 2
    * Avatar :
    */

   private String Id = "";
   /**
    * OrderType and the other int codes below (Source, Status, Confirmed, IsMem, Sex and the like)
    * read 0 when never set, so an explicit 0 and a missing value look the same to a reader.
    */
   private int OrderType;
   /**
    * Each String field starts non-null, so calling equals or length on a fresh instance cannot
    * throw. A setter stores whatever it is given, null included, and that null then comes back
    * from the getter.
    */
   private String MemID = "";
   private String CardName = "";
   private String CardID = "";
   private String ResCode = "";
   private String Mobile = "";
   private String CustomerName = "";
   private String ProjectID = "";
   private String RoomID = "";
   private String GoodsName = "";
   private String goodsImg = "";
   private int ProjectServiceMode;
   private int BillMode;
   /**
    * ServiceMode, ProjectServiceMode and BillMode are three separate ints; nothing in this class
    * links them or keeps them consistent with each other.
    */
   private int ServiceMode; // 1	钟数模式 2	次数模式 3	指定时间段 4	不限时模式 5	计时模式
   private int CustomerNum;//预约人数
   /**
    * IsOvertime and IsEnableSecurityPwd are int flags rather than booleans, so a caller compares
    * them against specific values.
    */
   private int IsOvertime;
   private int IsEnableSecurityPwd;//是否开启预约时 顾客需填写密码
   private int Confirmed;
   private int Source;
   private String Remark = "";
   private int Status;
   private int  WriteoffStatus;//核销状态；-1当前类型的方案不允许核销/实物 0未核销 1已核销；
   /**
    * ResDate and ResDateWeeks are independent strings; nothing here derives the weekday from the
    * date, so setting one leaves the other as it was.
    */
   private String ResDate = "";
   private String ResDateWeeks = "";
   private String ShopName = "";
   private String LinkMobile = "";
   private String LinkAddress = "";
   /**
    * Held as an int, not a boolean, and the sample above shows 2, so treating any non-zero value
    * as "true" can misread it; compare against explicit codes.
    */
   private int IsAllowCancelAfterPay;
   /**
    * The amount and the IsAdvanceCharge flag are stored separately, so an amount of 0 with the
    * flag true, or the reverse, is kept exactly as set.
    */
   private double AdvanceChargeAmount;
   private boolean IsAdvanceCharge;
   private boolean IsDeleteMember;
   private boolean IsExistMember;
   /**
    * Price and TotalAmount are plain stored values; TotalAmount is not computed from Price,
    * CustomerNum or SurplusDuration anywhere in this class.
    */
   private double Price;
   private double TotalAmount;
   private int IsMem;
   private int Sex;
   /**
    * Keeps the slot list as raw text (the sample shows an array of StartTime/EndTime objects), so
    * callers parse it themselves and should check for empty text first, since an unset instance
    * holds no array at all.
    */
   private String TimeSlot="";
   private String Avatar = "";
   private int SurplusDuration;//剩余次数
   /**
    * Both list fields have no initializer and stay null until a setter runs, unlike the String
    * fields, so check for null before iterating.
    */
   private List<AdvanceChargeLogBean> AdvanceChargeLogsList;
   private List<DepositPaySettingBean> DepositPaySetting;//支付方式及配置
   public String getId() {
      return Id;
   }

   public void setId(String id) {
      Id = id;
   }

   public int getOrderType() {
      return OrderType;
   }

   public void setOrderType(int orderType) {
      OrderType = orderType;
   }

   public String getMemID() {
      return MemID;
   }

   public void setMemID(String memID) {
      MemID = memID;
   }

   public String getCardName() {
      return CardName;
   }

   public void setCardName(String cardName) {
      CardName = cardName;
   }

   public String getCardID() {
      return CardID;
   }

   public void setCardID(String cardID) {
      CardID = cardID;
   }

   public String getResCode() {
      return ResCode;
   }

   public void setResCode(String resCode) {
      ResCode = resCode;
   }

   public String getMobile() {
      return Mobile;
   }

   public void setMobile(String mobile) {
      Mobile = mobile;
   }

   public String getCustomerName() {
      return CustomerName;
   }

   public void setCustomerName(String customerName) {
      CustomerName = customerName;
   }

   public String getProjectID() {
      return ProjectID;
   }

   public void setProjectID(String projectID) {
      ProjectID = projectID;
   }

   public String getRoomID() {
      return RoomID;
   }

   public void setRoomID(String roomID) {
      RoomID = roomID;
   }

   public int getProjectServiceMode() {
      return ProjectServiceMode;
   }

   public void setProjectServiceMode(int projectServiceMode) {
      ProjectServiceMode = projectServiceMode;
   }

   public String getGoodsName() {
      return GoodsName;
   }

   public void setGoodsName(String goodsName) {
      GoodsName = goodsName;
   }

   public String getGoodsImg() {
      return goodsImg;
   }

   public void setGoodsImg(String goodsImg) {
      // The parameter has the same name as the field, so this. is required here; without it the
      // assignment would write the parameter to itself and leave the field unchanged.
      this.goodsImg = goodsImg;
   }

   public int getSource() {
      return Source;
   }

   public void setSource(int source) {
      Source = source;
   }

   public String getRemark() {
      return Remark;
   }

   public void setRemark(String remark) {
      Remark = remark;
   }

   public int getStatus() {
      return Status;
   }

   public void setStatus(int status) {
      Status = status;
   }

   public int getConfirmed() {
      return Confirmed;
   }

   public void setConfirmed(int confirmed) {
      Confirmed = confirmed;
   }

   public int getWriteoffStatus() {
      return WriteoffStatus;
   }

   public void setWriteoffStatus(int writeoffStatus) {
      WriteoffStatus = writeoffStatus;
   }

   public String getTimeSlot() {
      return TimeSlot;
   }

   public void setTimeSlot(String timeSlot) {
      TimeSlot = timeSlot;
   }

   public String getResDate() {
      return ResDate;
   }

   public void setResDate(String resDate) {
      ResDate = resDate;
   }

   public String getResDateWeeks() {
      return ResDateWeeks;
   }

   public void setResDateWeeks(String resDateWeeks) {
      ResDateWeeks = resDateWeeks;
   }

   public int getIsOvertime() {
      return IsOvertime;
   }

   public void setIsOvertime(int isOvertime) {
      IsOvertime = isOvertime;
   }

   public int getBillMode() {
      return BillMode;
   }

   public void setBillMode(int billMode) {
      BillMode = billMode;
   }

   public int getServiceMode() {
      return ServiceMode;
   }

   public void setServiceMode(int serviceMode) {
      ServiceMode = serviceMode;
   }

   public int getCustomerNum() {
      return CustomerNum;
   }

   public void setCustomerNum(int customerNum) {
      CustomerNum = customerNum;
   }

   public String getShopName() {
      return ShopName;
   }

   public void setShopName(String shopName) {
      ShopName = shopName;
   }

   public String getLinkMobile() {
      return LinkMobile;
   }

   public void setLinkMobile(String linkMobile) {
      LinkMobile = linkMobile;
   }

   public String getLinkAddress() {
      return LinkAddress;
   }

   public void setLinkAddress(String linkAddress) {
      LinkAddress = linkAddress;
   }

   public int getIsAllowCancelAfterPay() {
      return IsAllowCancelAfterPay;
   }

   public void setIsAllowCancelAfterPay(int isAllowCancelAfterPay) {
      IsAllowCancelAfterPay = isAllowCancelAfterPay;
   }

   public double getAdvanceChargeAmount() {
      return AdvanceChargeAmount;
   }

   public void setAdvanceChargeAmount(double advanceChargeAmount) {
      AdvanceChargeAmount = advanceChargeAmount;
   }

   /**
    * Boolean getters keep the field's Is prefix after the usual is, giving isIsAdvanceCharge;
    * renaming one changes the accessor name that other code calls.
    */
   public boolean isIsAdvanceCharge() {
      return IsAdvanceCharge;
   }

   public void setIsAdvanceCharge(boolean isAdvanceCharge) {
      IsAdvanceCharge = isAdvanceCharge;
   }

   public int getSurplusDuration() {
      return SurplusDuration;
   }

   public void setSurplusDuration(int surplusDuration) {
      SurplusDuration = surplusDuration;
   }

   public int getIsEnableSecurityPwd() {
      return IsEnableSecurityPwd;
   }

   public void setIsEnableSecurityPwd(int isEnableSecurityPwd) {
      IsEnableSecurityPwd = isEnableSecurityPwd;
   }

   public double getPrice() {
      return Price;
   }

   public void setPrice(double price) {
      Price = price;
   }

   public double getTotalAmount() {
      return TotalAmount;
   }

   public void setTotalAmount(double totalAmount) {
      TotalAmount = totalAmount;
   }

   public boolean isIsDeleteMember() {
      return IsDeleteMember;
   }

   public void setIsDeleteMember(boolean isDeleteMember) {
      IsDeleteMember = isDeleteMember;
   }

   public boolean isIsExistMember() {
      return IsExistMember;
   }

   public void setIsExistMember(boolean isExistMember) {
      IsExistMember = isExistMember;
   }

   public int getIsMem() {
      return IsMem;
   }

   public void setIsMem(int isMem) {
      IsMem = isMem;
   }

   public int getSex() {
      return Sex;
   }

   public void setSex(int sex) {
      Sex = sex;
   }

   public String getAvatar() {
      return Avatar;
   }

   public void setAvatar(String avatar) {
      Avatar = avatar;
   }

   /**
    * Returns the stored list itself, not a copy, so adding to or removing from it changes this
    * bean's state; the same holds for getDepositPaySetting.
    */
   public List<AdvanceChargeLogBean> getAdvanceChargeLogsList() {
      return AdvanceChargeLogsList;
   }

   public void setAdvanceChargeLogsList(List<AdvanceChargeLogBean> advanceChargeLogsList) {
      AdvanceChargeLogsList = advanceChargeLogsList;
   }

   public List<DepositPaySettingBean> getDepositPaySetting() {
      return DepositPaySetting;
   }

   public void setDepositPaySetting(List<DepositPaySettingBean> depositPaySetting) {
      DepositPaySetting = depositPaySetting;
   }

   /**
    * A static nested type, so it needs no enclosing instance and can be built alone. Each element
    * of DepositPaySetting describes one payment option with its code, name, card count and amount.
    */
   public static class DepositPaySettingBean {
      /**
       * PayCode : 1
       * CardCount : 0
       * Money : 100.0
       * PayName : 钱包余额
       */

      private String PayCode = "";
      /**
       * CardCount and Money read 0 and 0.0 when never set, so a zero amount cannot be told apart
       * from a missing one.
       */
      private int CardCount;
      private double Money;
      private String PayName = "";

      /**
       * PayCode is text even though the sample value is numeric. Compare it with equals against a
       * String code, because == on strings compares references, not contents.
       */
      public String getPayCode() {
         return PayCode;
      }

      public void setPayCode(String payCode) {
         PayCode = payCode;
      }

      public int getCardCount() {
         return CardCount;
      }

      public void setCardCount(int cardCount) {
         CardCount = cardCount;
      }

      public double getMoney() {
         return Money;
      }

      public void setMoney(double money) {
         Money = money;
      }

      public String getPayName() {
         return PayName;
      }

      public void setPayName(String payName) {
         PayName = payName;
      }
   }
}
