/*
 * Models one goods or service line. It carries catalogue data (ids, names, class, spec, unit,
 * image), price, stock and quantity numbers, discount and point settings, a start/end time window,
 * a flavor list, a clock-pause record and the staff credited on the line. The class only stores
 * values: each getter returns its field and each setter overwrites it. Totals, discounts and
 * points are never recomputed here and are only as consistent as the code that sets them. The
 * nested staff type implements Serializable, but the item itself does not.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This class does not implement Serializable, so writing a whole item through Java serialization
 * fails with NotSerializableException even though its staff entries could be serialized.
 */
public class RestItemBean {
   /**
    * These int flags read 0 when never set; the ones with comments below list their allowed
    * values.
    */
   private int IsModify;
   private int IsPoint;
   private int IsDiscount;
   private int IsWeighable;//是否称重 0=否，1=是
   private int SpecsType;//规格类型 0单规格 1无规格 2多规格
   private int GoodsType;

   private int HasNormalGoods;//0：无正式规格, 1:有正式规格
   private int IsEnableGoodsFlavor;
   /**
    * PointPercent and MinDiscount are stored as given, with no range check, so a value outside
    * what the UI expects passes through unchanged.
    */
   private double PointPercent;
   private double MinDiscount;

   private double Specials;//规格特价
   private double StockNum;//库存
   private double Point;
   private double DiscountPrice;//优惠金额
   /**
    * Number is a double, so a fractional quantity such as 0.5 fits. It is not rounded here and not
    * checked against StockNum.
    */
   private double Number;//数量
   /**
    * TotalMoney is not derived from the other fields. Setting UnitPrice to 12.5 and Number to 2
    * leaves it unchanged rather than 25, so whoever changes price or quantity must set it too.
    */
   private double TotalMoney;

   /**
    * The String fields start non-null, so a fresh item can be compared or shown without null
    * checks. A setter given null stores null.
    */
   private String Id = "";
   private String MeasureUnit = "";
   private String Images = "";
   private String GoodsClass = "";
   private String SpecsName = "";
   private String Staff = "";
   private String BatchCode = "";
   private String GoodsID = "";
   private String GoodsCode = "";
   private String GoodsName = "";
   private String SpecsId = "";
   private String MemberCountCardID = "";
   /**
    * UnitPrice sits among the Strings but is a primitive double that reads 0.0 when unset.
    */
   private double UnitPrice;
   /**
    * StartTime, EndTime and TotalMinutes are all text. TotalMinutes must be parsed before doing
    * arithmetic on it, and it is empty until set.
    */
   private String StartTime = "";
   private String EndTime = "";
   private String TotalMinutes = "";
   private String ParentGoodsClassID = "";
   /**
    * No initializer, so the flavor list is null until set, unlike the String fields above.
    */
   private List<TasteItemBean> GoodsFlavorList;
   /**
    * The accessors for IsCardCount are isCardCount and setCardCount, without the Is prefix that
    * the reservation beans keep.
    */
   private boolean IsCardCount;

   /**
    * Null until set; nothing here reads or updates it.
    */
   private RoomClockStopInfoBean ClockStopInfo; // 钟点暂停时间
   /**
    * Declared as ArrayList rather than List, so setComList accepts only an ArrayList. Another List
    * implementation has to be copied into a new ArrayList first.
    */
   private ArrayList<RestStaff> ComList;

   /**
    * A lower-case field that defaults to false; its accessors are isFromRest and setFromRest.
    */
   private boolean isFromRest;

   public int getIsModify() {
      return IsModify;
   }

   public void setIsModify(int isModify) {
      IsModify = isModify;
   }

   public int getIsPoint() {
      return IsPoint;
   }

   public void setIsPoint(int isPoint) {
      IsPoint = isPoint;
   }

   public int getIsDiscount() {
      return IsDiscount;
   }

   public void setIsDiscount(int isDiscount) {
      IsDiscount = isDiscount;
   }

   public int getIsWeighable() {
      return IsWeighable;
   }

   public void setIsWeighable(int isWeighable) {
      IsWeighable = isWeighable;
   }

   public int getSpecsType() {
      return SpecsType;
   }

   public void setSpecsType(int specsType) {
      SpecsType = specsType;
   }

   public int getGoodsType() {
      return GoodsType;
   }

   public void setGoodsType(int goodsType) {
      GoodsType = goodsType;
   }

   public int getHasNormalGoods() {
      return HasNormalGoods;
   }

   public void setHasNormalGoods(int hasNormalGoods) {
      HasNormalGoods = hasNormalGoods;
   }

   public int getIsEnableGoodsFlavor() {
      return IsEnableGoodsFlavor;
   }

   public void setIsEnableGoodsFlavor(int isEnableGoodsFlavor) {
      IsEnableGoodsFlavor = isEnableGoodsFlavor;
   }

   public double getUnitPrice() {
      return UnitPrice;
   }

   public void setUnitPrice(double unitPrice) {
      UnitPrice = unitPrice;
   }

   public double getPointPercent() {
      return PointPercent;
   }

   public void setPointPercent(double pointPercent) {
      PointPercent = pointPercent;
   }

   public double getMinDiscount() {
      return MinDiscount;
   }

   public void setMinDiscount(double minDiscount) {
      MinDiscount = minDiscount;
   }

   public double getSpecials() {
      return Specials;
   }

   public void setSpecials(double specials) {
      Specials = specials;
   }

   public double getStockNum() {
      return StockNum;
   }

   public void setStockNum(double stockNum) {
      StockNum = stockNum;
   }

   public double getPoint() {
      return Point;
   }

   public void setPoint(double point) {
      Point = point;
   }

   public double getDiscountPrice() {
      return DiscountPrice;
   }

   public void setDiscountPrice(double discountPrice) {
      DiscountPrice = discountPrice;
   }

   public double getNumber() {
      return Number;
   }

   public void setNumber(double number) {
      Number = number;
   }

   public double getTotalMoney() {
      return TotalMoney;
   }

   public void setTotalMoney(double totalMoney) {
      TotalMoney = totalMoney;
   }

   public String getId() {
      return Id;
   }

   public void setId(String id) {
      Id = id;
   }

   public String getMeasureUnit() {
      return MeasureUnit;
   }

   public void setMeasureUnit(String measureUnit) {
      MeasureUnit = measureUnit;
   }

   public String getImages() {
      return Images;
   }

   public void setImages(String images) {
      Images = images;
   }

   public String getGoodsClass() {
      return GoodsClass;
   }

   public void setGoodsClass(String goodsClass) {
      GoodsClass = goodsClass;
   }

   public String getSpecsName() {
      return SpecsName;
   }

   public void setSpecsName(String specsName) {
      SpecsName = specsName;
   }

   public String getStaff() {
      return Staff;
   }

   public void setStaff(String staff) {
      Staff = staff;
   }

   public String getBatchCode() {
      return BatchCode;
   }

   public void setBatchCode(String batchCode) {
      BatchCode = batchCode;
   }

   public String getGoodsID() {
      return GoodsID;
   }

   public void setGoodsID(String goodsID) {
      GoodsID = goodsID;
   }

   public String getGoodsCode() {
      return GoodsCode;
   }

   public void setGoodsCode(String goodsCode) {
      GoodsCode = goodsCode;
   }

   public String getGoodsName() {
      return GoodsName;
   }

   public void setGoodsName(String goodsName) {
      GoodsName = goodsName;
   }

   public String getSpecsId() {
      return SpecsId;
   }

   public void setSpecsId(String specsId) {
      SpecsId = specsId;
   }

   public String getMemberCountCardID() {
      return MemberCountCardID;
   }

   public void setMemberCountCardID(String memberCountCardID) {
      MemberCountCardID = memberCountCardID;
   }

   public String getStartTime() {
      return StartTime;
   }

   public void setStartTime(String startTime) {
      StartTime = startTime;
   }

   public String getEndTime() {
      return EndTime;
   }

   public void setEndTime(String endTime) {
      EndTime = endTime;
   }

   public String getTotalMinutes() {
      return TotalMinutes;
   }

   public void setTotalMinutes(String totalMinutes) {
      TotalMinutes = totalMinutes;
   }

   public String getParentGoodsClassID() {
      return ParentGoodsClassID;
   }

   public void setParentGoodsClassID(String parentGoodsClassID) {
      ParentGoodsClassID = parentGoodsClassID;
   }

   public RoomClockStopInfoBean getClockStopInfo() {
      return ClockStopInfo;
   }

   public void setClockStopInfo(RoomClockStopInfoBean clockStopInfo) {
      ClockStopInfo = clockStopInfo;
   }

   /**
    * Returns the stored list itself, not a copy, so a caller's edits change this item's staff
    * entries.
    */
   public ArrayList<RestStaff> getComList() {
      return ComList;
   }

   public void setComList(ArrayList<RestStaff> comList) {
      ComList = comList;
   }

   public List<TasteItemBean> getGoodsFlavorList() {
      return GoodsFlavorList;
   }

   public void setGoodsFlavorList(List<TasteItemBean> goodsFlavorList) {
      GoodsFlavorList = goodsFlavorList;
   }

   public boolean isFromRest() {
      return isFromRest;
   }

   public void setFromRest(boolean fromRest) {
      isFromRest = fromRest;
   }

   public boolean isCardCount() {
      return IsCardCount;
   }

   public void setCardCount(boolean cardCount) {
      IsCardCount = cardCount;
   }

   /**
    * Implements Serializable, and every field is a primitive or a String, so default serialization
    * covers it with no extra code. Each entry stands for one staff member credited on the parent
    * line.
    */
   public static class RestStaff implements Serializable {
      /**
       * AssignType reads 0 when unset; CommissionMoney is stored as given and never computed from
       * the item's money fields.
       */
      private int AssignType;
      private double CommissionMoney;
      /**
       * The String fields start non-null, as in the outer class.
       */
      private String StaffID = "";
      private String StaffClassId = "";
      private String StaffName = "";
      private String ClassName = "";
      private String Remark = "";

      public int getAssignType() {
         return AssignType;
      }

      public void setAssignType(int assignType) {
         AssignType = assignType;
      }

      public double getCommissionMoney() {
         return CommissionMoney;
      }

      public void setCommissionMoney(double commissionMoney) {
         CommissionMoney = commissionMoney;
      }

      public String getStaffID() {
         return StaffID;
      }

      public void setStaffID(String staffID) {
         StaffID = staffID;
      }

      public String getStaffClassId() {
         return StaffClassId;
      }

      public void setStaffClassId(String staffClassId) {
         StaffClassId = staffClassId;
      }

      public String getStaffName() {
         return StaffName;
      }

      public void setStaffName(String staffName) {
         StaffName = staffName;
      }

      public String getClassName() {
         return ClassName;
      }

      public void setClassName(String className) {
         ClassName = className;
      }

      public String getRemark() {
         return Remark;
      }

      public void setRemark(String remark) {
         Remark = remark;
      }
   }
}
