/*
 * Carries the detail of one order as plain data: a single OrderInfoBean header with customer,
 * status and money fields, three lists of OrderDetailListBean rows, a list of ActInfoBean records
 * and a list of PaymentsBean records. Nothing here computes or validates anything. Every getter
 * returns the stored value and every setter overwrites it, so totals, discounts and status codes
 * mean whatever the code that filled the bean put in. The outer fields start null. The two nested
 * classes give their String fields an empty-string start, so callers must null-check the outer
 * members but can read nested strings directly unless a setter stored null.
 */
package com.lanrobex.app.data.bean;

import com.lanrobex.app.net.http.response.PaymentsBean;

import java.util.List;

public class DinnerDetailsBean {

    /**
     * Starts null rather than as an empty OrderInfoBean; the defaults inside OrderInfoBean take
     * effect only once an instance is created and set here.
     */
    private OrderInfoBean OrderInfo;
    /**
     * Regular, other and returned rows share one row type, so code written against
     * OrderDetailListBean handles any of the three lists; the list a row sits in is the only thing
     * that tells them apart.
     */
    private List<OrderDetailListBean> OrderDetailList;
    private List<OrderDetailListBean> OtherOrderDetailList;
    private List<OrderDetailListBean> ReturnOrderDetailList;
    private List<ActInfoBean> ActInfo;
    private List<PaymentsBean> Payments;

    public OrderInfoBean getOrderInfo() {
        return OrderInfo;
    }

    public void setOrderInfo(OrderInfoBean OrderInfo) {
        this.OrderInfo = OrderInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing rows through the result
     * changes this bean; returns null when never set.
     */
    public List<OrderDetailListBean> getOrderDetailList() {
        return OrderDetailList;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * here too; the other list setters behave the same way.
     */
    public void setOrderDetailList(List<OrderDetailListBean> OrderDetailList) {
        this.OrderDetailList = OrderDetailList;
    }

    public List<OrderDetailListBean> getOtherOrderDetailList() {
        return OtherOrderDetailList;
    }

    public void setOtherOrderDetailList(List<OrderDetailListBean> OtherOrderDetailList) {
        this.OtherOrderDetailList = OtherOrderDetailList;
    }

    public List<OrderDetailListBean> getReturnOrderDetailList() {
        return ReturnOrderDetailList;
    }

    public void setReturnOrderDetailList(List<OrderDetailListBean> ReturnOrderDetailList) {
        this.ReturnOrderDetailList = ReturnOrderDetailList;
    }

    public List<ActInfoBean> getActInfo() {
        return ActInfo;
    }

    public void setActInfo(List<ActInfoBean> ActInfo) {
        this.ActInfo = ActInfo;
    }

    public List<PaymentsBean> getPayments() {
        return Payments;
    }

    public void setPayments(List<PaymentsBean> Payments) {
        this.Payments = Payments;
    }

    /**
     * Order header holding identity, origin and status codes, member data, timestamps and money
     * amounts as raw values, with no cross-checks between them.
     */
    public static class OrderInfoBean {

        /**
         * Starts as an empty string rather than null, so a view can show it without a null check;
         * a setter given null still stores null.
         */
        private String Avatar ="";
        public String getAvatar() {
            return Avatar;
        }

        public void setAvatar(String avatar) {
            Avatar = avatar;
        }

        private String Mobile="";
        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String mobile) {
            Mobile = mobile;
        }

        /**
         * Every other String field in this class also starts empty, while the int codes, long
         * times and double amounts start at zero until set.
         */
        private String RestaurantOrderID ="";
        //订单来源:1、扫码2、小程序3、堂吃4、app/收银端 -外卖0';
        private int OrderFlag;
        //餐厅订单状态:0.已下单(未付款)1、待后厨确认2、待就餐3、已出餐4、已退餐 (未付款)5、已完成 -外卖0';
        private int RestaurantStatus;
        //状态（外卖订单：0.未接单1、已接单待配送2、配送中已完成4、已完成 ）
        private int Status;
        //下单时间
        private long CreateTime;
        //订单号
        private String BillCode = "";
        //桌号
        private String DeskNo = "";
        //呼叫号
        private String CallNo = "";
        //会员编号
        private String CardID = "";
        //会员名
        private String CardName = "";
        //会员等级
        private String LevelName = "";
        //商铺名
        private String ShopName = "";
        //备注
        private String Remark = "";
        //退餐状态0、未提交1、已提交(还没处理)2、已退餐
        private int RevokeState;
        //退餐时间
        private long RevokeTime;
        //支付状态
        private int IsPay;
        //0、子订单 1、主订单
        private int IsMainOrder;
        //商品明细是否空 0、否(有数据)1、是(无数据)
        private int IsDetailEmpty;
        //订单金额
        private double TotalMoney;
        //实收金额
        private double DiscountMoney;
        //促销折扣
        private double ActivityAmount;
        //优惠券折扣
        private double CouponAmount;
        //抹零
        private double ZeroAmount;
        //单品折扣
        private double SingleAmount;
        //订单折扣
        private double TotalDiscount;

        //退餐人
        private String RevokeUserName = "";
        //退餐原因
        private String RevokeRemark = "";


        public String getRestaurantOrderID() {
            return RestaurantOrderID;
        }

        public void setRestaurantOrderID(String restaurantOrderID) {
            RestaurantOrderID = restaurantOrderID;
        }

        /**
         * OrderFlag, RestaurantStatus, Status, RevokeState, IsPay, IsMainOrder and IsDetailEmpty
         * are plain int codes with no range check, so any integer, including one outside the
         * meanings listed above, is stored and returned unchanged.
         */
        public int getOrderFlag() {
            return this.OrderFlag;
        }

        public void setOrderFlag(int OrderFlag) {
            this.OrderFlag = OrderFlag;
        }

        public int getRestaurantStatus() {
            return this.RestaurantStatus;
        }

        public void setRestaurantStatus(int RestaurantStatus) {
            this.RestaurantStatus = RestaurantStatus;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        /**
         * CreateTime and RevokeTime are raw long values; an unset time reads 0, which looks the
         * same here as a time deliberately set to 0.
         */
        public long getCreateTime() {
            return this.CreateTime;
        }

        public void setCreateTime(long CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getBillCode() {
            return this.BillCode;
        }

        public void setBillCode(String BillCode) {
            this.BillCode = BillCode;
        }

        public String getDeskNo() {
            return this.DeskNo;
        }

        public void setDeskNo(String DeskNo) {
            this.DeskNo = DeskNo;
        }

        public String getCallNo() {
            return this.CallNo;
        }

        public void setCallNo(String CallNo) {
            this.CallNo = CallNo;
        }

        public String getCardID() {
            return this.CardID;
        }

        public void setCardID(String CardID) {
            this.CardID = CardID;
        }

        public String getCardName() {
            return this.CardName;
        }

        public void setCardName(String CardName) {
            this.CardName = CardName;
        }

        public String getLevelName() {
            return this.LevelName;
        }

        public void setLevelName(String LevelName) {
            this.LevelName = LevelName;
        }

        public String getShopName() {
            return this.ShopName;
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }

        public String getRemark() {
            return this.Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public int getRevokeState() {
            return this.RevokeState;
        }

        public void setRevokeState(int RevokeState) {
            this.RevokeState = RevokeState;
        }

        public long getRevokeTime() {
            return this.RevokeTime;
        }

        public void setRevokeTime(long RevokeTime) {
            this.RevokeTime = RevokeTime;
        }

        public int getIsPay() {
            return this.IsPay;
        }

        public void setIsPay(int IsPay) {
            this.IsPay = IsPay;
        }

        public int getIsMainOrder() {
            return this.IsMainOrder;
        }

        public void setIsMainOrder(int IsMainOrder) {
            this.IsMainOrder = IsMainOrder;
        }

        public int getIsDetailEmpty() {
            return this.IsDetailEmpty;
        }

        public void setIsDetailEmpty(int IsDetailEmpty) {
            this.IsDetailEmpty = IsDetailEmpty;
        }

        /**
         * The money fields are doubles, so binary rounding applies: 0.1 + 0.2 evaluates to
         * 0.30000000000000004, and sums or equality checks on these amounts need rounding first.
         */
        public double getTotalMoney() {
            return this.TotalMoney;
        }

        public void setTotalMoney(double TotalMoney) {
            this.TotalMoney = TotalMoney;
        }

        /**
         * No money field is derived from another: setting ActivityAmount, CouponAmount,
         * ZeroAmount, SingleAmount or TotalDiscount leaves TotalMoney and DiscountMoney unchanged,
         * so whoever fills the bean must keep them consistent.
         */
        public double getDiscountMoney() {
            return this.DiscountMoney;
        }

        public void setDiscountMoney(double DiscountMoney) {
            this.DiscountMoney = DiscountMoney;
        }

        public double getActivityAmount() {
            return this.ActivityAmount;
        }

        public void setActivityAmount(double ActivityAmount) {
            this.ActivityAmount = ActivityAmount;
        }

        public double getCouponAmount() {
            return this.CouponAmount;
        }

        public void setCouponAmount(double CouponAmount) {
            this.CouponAmount = CouponAmount;
        }

        public double getZeroAmount() {
            return this.ZeroAmount;
        }

        public void setZeroAmount(double ZeroAmount) {
            this.ZeroAmount = ZeroAmount;
        }

        public double getSingleAmount() {
            return this.SingleAmount;
        }

        public void setSingleAmount(double SingleAmount) {
            this.SingleAmount = SingleAmount;
        }

        public double getTotalDiscount() {
            return this.TotalDiscount;
        }

        public void setTotalDiscount(double TotalDiscount) {
            this.TotalDiscount = TotalDiscount;
        }

        /**
         * The revoke name and remark are independent of RevokeState and RevokeTime; changing the
         * state leaves these strings as they were.
         */
        public String getRevokeUserName() {
            return RevokeUserName;
        }

        public void setRevokeUserName(String revokeUserName) {
            RevokeUserName = revokeUserName;
        }

        public String getRevokeRemark() {
            return RevokeRemark;
        }

        public void setRevokeRemark(String revokeRemark) {
            RevokeRemark = revokeRemark;
        }
    }

    /**
     * One line item; the outer bean uses this same shape for its regular, other and returned
     * lists.
     */
    public static class OrderDetailListBean {

        /**
         * String fields start empty, while GoodsType, the times, the amounts and the quantities
         * start at zero.
         */
        private String GoodsImg ="";
        private String RDetailID ="";
        private String GoodsID ="";
        //商品类型：0-无类型 1-商品 2-服务 3-套餐 4-赠品 5-实物, 6-虚拟, 7-组合, 9-代金券
        private int GoodsType;
        private String GoodsCode = "";
        private String GoodsName = "";
        /**
         * StartTime, EndTime and the ChargingDuration text are stored separately; the duration is
         * never computed from the two times, so they can disagree.
         */
        private long StartTime;
        private long EndTime;
        //总的折扣  总折扣=单品折扣+总单折扣+优惠券+活动折扣
        private double DiscountPrice;
        private double TotalMoney;
        /**
         * Number and RefundableQty are doubles, so fractional quantities such as 0.5 fit; nothing
         * keeps RefundableQty at or below Number, so storing 3.0 against a Number of 2.0 is
         * accepted as is.
         */
        private double Number;
        //可退餐数量
        private double RefundableQty;
        private String SpecsName = "";
        private String ChargingDuration = "";

        public String getGoodsImg() {
            return GoodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            GoodsImg = goodsImg;
        }
        public String getRDetailID() {
            return this.RDetailID;
        }

        public void setRDetailID(String RDetailID) {
            this.RDetailID = RDetailID;
        }

        public String getGoodsID() {
            return this.GoodsID;
        }

        public void setGoodsID(String GoodsID) {
            this.GoodsID = GoodsID;
        }

        /**
         * Accepts any int, including values with none of the listed meanings, so code switching on
         * it needs a default branch.
         */
        public int getGoodsType() {
            return this.GoodsType;
        }

        public void setGoodsType(int GoodsType) {
            this.GoodsType = GoodsType;
        }

        public String getGoodsCode() {
            return this.GoodsCode;
        }

        public void setGoodsCode(String GoodsCode) {
            this.GoodsCode = GoodsCode;
        }

        public String getGoodsName() {
            return this.GoodsName;
        }

        public void setGoodsName(String GoodsName) {
            this.GoodsName = GoodsName;
        }

        public long getStartTime() {
            return this.StartTime;
        }

        public void setStartTime(long StartTime) {
            this.StartTime = StartTime;
        }

        public long getEndTime() {
            return this.EndTime;
        }

        public void setEndTime(long EndTime) {
            this.EndTime = EndTime;
        }

        /**
         * Returns the stored total discount; the sum described at the field is never recomputed
         * here, so changing a component elsewhere leaves this value as it was.
         */
        public double getDiscountPrice() {
            return this.DiscountPrice;
        }

        public void setDiscountPrice(double DiscountPrice) {
            this.DiscountPrice = DiscountPrice;
        }

        public double getTotalMoney() {
            return this.TotalMoney;
        }

        public void setTotalMoney(double TotalMoney) {
            this.TotalMoney = TotalMoney;
        }

        public double getNumber() {
            return this.Number;
        }

        public void setNumber(double Number) {
            this.Number = Number;
        }

        public double getRefundableQty() {
            return this.RefundableQty;
        }

        public void setRefundableQty(double RefundableQty) {
            this.RefundableQty = RefundableQty;
        }

        public String getSpecsName() {
            return this.SpecsName;
        }

        public void setSpecsName(String SpecsName) {
            this.SpecsName = SpecsName;
        }

        /**
         * Returns the duration as free text, empty by default; it must be parsed before any
         * arithmetic.
         */
        public String getChargingDuration() {
            return this.ChargingDuration;
        }

        public void setChargingDuration(String ChargingDuration) {
            this.ChargingDuration = ChargingDuration;
        }
    }
}
