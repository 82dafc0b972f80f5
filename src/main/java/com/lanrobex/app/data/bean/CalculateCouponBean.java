/*
 * Models a coupon calculation payload: one OrderBean summarising the bill, a list of ConponsBean
 * coupons and a list of DetailsBean line items, matching the three keys of the sample above. The
 * outer class only holds these three references, and all are null until set. The nested
 * constructors fill their String fields with empty values and leave numeric amounts at 0, so a
 * freshly built order, coupon or line has no null text. Nothing here sums line TotalMoney into the
 * order TotalMoney or spreads coupon amounts over the lines.
 */
package com.lanrobex.app.data.bean;

import com.lanrobex.app.net.http.response.StaffsBean;

import java.io.Serializable;
import java.util.List;

public class CalculateCouponBean implements Serializable {

    /**
     * Order : {"MemID":"B378AC5AB277E37B500915DAC5FD177E","BillCode":"YF20180919090445322001","TotalMoney":9.8,"DiscountMoney":0,"TotalPoint":0.1}
     * Conpons : [{"ConponSendId":"100121","ConponCode":"zY1234567","CouponAmount":0}]
     * Details : [{"BatchCode":"001290","GoodsID":"100290","GoodsType":"3","GoodsCode":"E0170017042502","GoodsName":"麻辣面","SpecsId":"","GID":"","OilGunID":"","OilGunNum":"","Number":2,"TotalMoney":9.8,"DiscountMoney":0,"DiscountPrice":9.8,"CouponAmount":0}]
     */

    private OrderBean Order;
    /**
     * Conpons and Details are null until set, so code that loops over them on a newly built
     * instance must assign the lists first.
     */
    private List<ConponsBean> Conpons;
    private List<DetailsBean> Details;

    public OrderBean getOrder() {
        return Order;
    }

    public void setOrder(OrderBean order) {
        Order = order;
    }

    public List<ConponsBean> getConpons() {
        return Conpons;
    }

    public void setConpons(List<ConponsBean> conpons) {
        Conpons = conpons;
    }

    public List<DetailsBean> getDetails() {
        return Details;
    }

    public void setDetails(List<DetailsBean> details) {
        Details = details;
    }

    /**
     * Holds the bill-level totals. The sample shows only MemID, BillCode, TotalMoney,
     * DiscountMoney and TotalPoint; every other numeric field stays 0 unless a caller sets it.
     */
    public static class OrderBean implements Serializable {
        /**
         * MemID : B378AC5AB277E37B500915DAC5FD177E
         * BillCode : YF20180919090445322001
         * TotalMoney : 9.8
         * DiscountMoney : 0.0
         * TotalPoint : 0.1
         */

        private int OrderType;       // ▶️ 订单类型 订单类型  0零售单 1预点餐单，不能为空
        private int Source;          // ▶️ 订单来源：0线下，1即时配送，2自提，3闪电送货，4网络零售，5自定义来源，100微信公众号，默认为0
        private String MemID;
        private String BillCode;
        /**
         * The four discount amounts, TotalMoney, TotalPoint and DiscountMoney are independent
         * doubles, and the bean derives none of them from the others. With binary doubles, 9.8 -
         * 0.1 evaluates to 9.700000000000001, so totals need rounding.
         */
        private double SingleAmount;    // ▶️  单品折扣优惠金额
        private double ZeroAmount;       // ▶️ 抹零减免金额
        private double CouponAmount;     // ▶️  优惠券券面金额（所有单品券面金额，不含红包）
        private double ActivityAmount;   // ▶️ 活动合计优惠金额
        private double TotalMoney;            // 合计   原价
        private double TotalPoint;           //  积分
        private double DiscountMoney;      // 订单优惠


        public int getSource() {
            return Source;
        }

        public void setSource(int source) {
            Source = source;
        }

        public int getOrderType() {
            return OrderType;
        }

        public void setOrderType(int orderType) {
            OrderType = orderType;
        }

        public double getActivityAmount() {
            return ActivityAmount;
        }

        public void setActivityAmount(double activityAmount) {
            ActivityAmount = activityAmount;
        }

        public double getCouponAmount() {
            return CouponAmount;
        }

        public void setCouponAmount(double couponAmount) {
            CouponAmount = couponAmount;
        }

        public double getZeroAmount() {
            return ZeroAmount;
        }

        public void setZeroAmount(double zeroAmount) {
            ZeroAmount = zeroAmount;
        }

        public double getSingleAmount() {
            return SingleAmount;
        }

        public void setSingleAmount(double singleAmount) {
            SingleAmount = singleAmount;
        }

        public double getTotalMoney() {
            return TotalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            TotalMoney = totalMoney;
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

        public void setTotalPoint(double totalPoint) {
            TotalPoint = totalPoint;
        }

        public String getMemID() {
            return MemID;
        }

        public void setMemID(String MemID) {
            this.MemID = MemID;
        }

        public String getBillCode() {
            return BillCode;
        }

        public void setBillCode(String BillCode) {
            this.BillCode = BillCode;
        }

        /**
         * Declaring this field among the methods has no effect on behaviour. The constructor below
         * initialises it in the same way as MemID and BillCode.
         */
        private String Remark;

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String remark) {
            Remark = remark;
        }



        /**
         * Fills the three String fields so that getMemID, getBillCode and getRemark return
         * non-null without any setter call.
         */
        public OrderBean() {
            MemID = "";
            BillCode = "";
            Remark = "";

        }
    }

    public static class ConponsBean implements Serializable {
        /**
         * ConponCode 券号        ConponSendId 券ID
         * ConponSendId : 100121
         * ConponCode : zY1234567
         * CouponAmount : 0.0
         */

        private String ConponSendId;
        private String ConponCode;
        private double CouponAmount;


        /**
         * Sets both identifiers to empty text so they are non-null. CouponAmount keeps 0.0 until
         * setCouponAmount is called.
         */
        public ConponsBean() {
            ConponSendId = "";
            ConponCode = "";

        }


        public double getCouponAmount() {
            return CouponAmount;
        }

        public void setCouponAmount(double couponAmount) {
            CouponAmount = couponAmount;
        }

        public String getConponSendId() {
            return ConponSendId;
        }

        public void setConponSendId(String ConponSendId) {
            this.ConponSendId = ConponSendId;
        }

        public String getConponCode() {
            return ConponCode;
        }

        public void setConponCode(String ConponCode) {
            this.ConponCode = ConponCode;
        }
    }

    /**
     * Represents one line item of the order. Goods identity is held as text in BatchCode, GoodsID,
     * GoodsType, GoodsCode, GoodsName, SpecsId and GID, with two oil-gun text fields alongside.
     * The quantity and money fields are doubles, and none of them is computed here.
     */
    public static class DetailsBean implements Serializable {
        /**
         * BatchCode : 001290
         * GoodsID : 100290
         * GoodsType : 3
         * GoodsCode : E0170017042502
         * GoodsName : 麻辣面
         * SpecsId :
         * GID :
         * OilGunID :  加油枪条码（加油单品专用)
         * OilGunNum :  加油枪编号（加油单品专用，需要打印）
         * Number : 2.0
         * TotalMoney : 9.8
         * DiscountMoney : 0.0
         * DiscountPrice : 9.8
         * CouponAmount : 0.0
         */
        //  储值加油
        private int IsModify;             //  是否可改价(微信/储值加油)

        /**
         * Staffs stays null until set. Because DetailsBean is Serializable, serializing a line
         * with a non-null Staffs list requires both that list and every StaffsBean in it to be
         * serializable; otherwise writeObject throws NotSerializableException.
         */
        private List<StaffsBean> Staffs;// 员工奖励


        private String BatchCode;
        private String GoodsID;
        /**
         * GoodsType is text even though the sample value is a digit, so it must be compared with
         * String equals rather than numerically.
         */
        private String GoodsType;

        private String GoodsCode;
        private String GoodsName;
        private String SpecsId;

        /**
         * The GID accessors sit above the field they use; source order has no effect in Java.
         */
        public String getGID() {
            return GID;
        }

        public void setGID(String GID) {
            this.GID = GID;
        }

        private String GID;
        private String OilGunID;
        private String OilGunNum;

        /**
         * Number is a double, so a line can carry a fractional quantity; the sample writes 2 as
         * 2.0.
         */
        private double Number;
        /**
         * DiscountAmount and Point do not appear in the sample payload and default to 0.0 when
         * unset.
         */
        private double DiscountAmount;   // 折扣金额
        private double TotalMoney;
        private double CouponAmount;   // 优惠券金额
        private double DiscountPrice;   // 折扣售价


        private double Point;

        /**
         * IsModify is an int flag that defaults to 0, so a line that is never given a value reads
         * as 0.
         */
        public int getIsModify() {
            return IsModify;
        }

        public void setIsModify(int isModify) {
            IsModify = isModify;
        }

        public double getDiscountAmount() {
            return DiscountAmount;
        }

        public void setDiscountAmount(double discountAmount) {
            DiscountAmount = discountAmount;
        }

        public double getCouponAmount() {
            return CouponAmount;
        }

        public void setCouponAmount(double couponAmount) {
            CouponAmount = couponAmount;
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


        //  积分和
        public double getPoint() {
            return Point;
        }

        public void setPoint(double point) {
            Point = point;
        }


        public String getBatchCode() {
            return BatchCode;
        }

        public void setBatchCode(String BatchCode) {
            this.BatchCode = BatchCode;
        }

        public String getGoodsID() {
            return GoodsID;
        }

        public void setGoodsID(String GoodsID) {
            this.GoodsID = GoodsID;
        }

        public String getGoodsType() {
            return GoodsType;
        }

        public void setGoodsType(String GoodsType) {
            this.GoodsType = GoodsType;
        }

        public String getGoodsCode() {
            return GoodsCode;
        }

        public void setGoodsCode(String GoodsCode) {
            this.GoodsCode = GoodsCode;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String GoodsName) {
            this.GoodsName = GoodsName;
        }

        public String getSpecsId() {
            return SpecsId;
        }

        public void setSpecsId(String SpecsId) {
            this.SpecsId = SpecsId;
        }


        public String getOilGunID() {
            return OilGunID;
        }

        public void setOilGunID(String OilGunID) {
            this.OilGunID = OilGunID;
        }

        public String getOilGunNum() {
            return OilGunNum;
        }

        public void setOilGunNum(String OilGunNum) {
            this.OilGunNum = OilGunNum;
        }

        public List<StaffsBean> getStaffs() {
            return Staffs;
        }

        public void setStaffs(List<StaffsBean> staffs) {
            Staffs = staffs;
        }

        /**
         * Fills all nine String fields so that no goods or oil-gun text getter returns null for a
         * new line. Staffs is not set here and stays null.
         */
        public DetailsBean() {
            BatchCode = "";
            GoodsID = "";
            GoodsType = "";
            GoodsCode = "";
            GoodsName = "";
            SpecsId = "";
            GID="";
            OilGunID = "";
            OilGunNum = "";

        }
    }
}
