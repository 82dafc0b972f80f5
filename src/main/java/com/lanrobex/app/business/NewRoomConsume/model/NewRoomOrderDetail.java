/*
 * Holds one room order as a tree of plain public fields. The header values sit at the top, merged
 * orders in MergeOrder, the room's billing settings in roomOrder, and line items in Details. Each
 * RoomDetails line can carry its own time-price breakdown lists, so a charged interval is read by
 * walking Details and then RoomChargeRulePriceTimeList, OrderGoodsTimePriceTimeList or
 * ClockStopPriceTimeList. No constructors or methods exist, so every field keeps the Java default
 * (null, 0, false) until a caller assigns it, and readers must allow for null lists and zero
 * amounts.
 */
package com.lanrobex.app.business.NewRoomConsume.model;

import com.lanrobex.app.data.bean.GoodsTicketPackgeBean;
import com.lanrobex.app.data.bean.RestItemBean;
import com.lanrobex.app.data.bean.RoomClockStopInfoBean;
import com.lanrobex.app.data.bean.TasteItemBean;
import com.lanrobex.app.net.http.request.TicketPackageUseOrderDetails;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;

import java.io.Serializable;
import java.util.List;

public class NewRoomOrderDetail {
    public String BillCode;
    public String OrderID;
    public String RoomID;
    public String RoomName;
    public double Price;
    public String HandCode;
    public String CallNo;
    public String OpenOrderDate;
    public double DiscountMoney;
    public double TotalMoney;
    public double TotalPoint;
    public int OpenType;
    public int RestingOrderVersion;
    public String WaterBillCode;
    public String ReservationOrderID;
    public int OrderType;
    public String OpenStaffID;
    public String MemID;
    public String Remark;
    public long CreateTime;
    public int status;
    public boolean IsDeleteMember;
    public String useTime;
    public String surplusTime;//剩余时
    public double maxSpend;//最高消费
    public double minSpend;//最低消费
    public boolean advanceCharge;//是否预收款
    public String advanceSettleTime;//停止计费时间
    /**
     * Each MergeOrderData repeats the header values of another order together with that order's
     * own Details and GoodsList; with no initialiser the list itself may be null.
     */
    public List<MergeOrderData> MergeOrder;
    public MemCardBean MemberInfo;
    public RoomOrder roomOrder;
    public List<RoomDetails> Details;
    /**
     * Static, so it can be created without an outer NewRoomOrderDetail; it implements Serializable
     * while the outer class does not, so a merged order can be serialized on its own.
     */
    public static class MergeOrderData implements Serializable  {
        public String MergeTime;
        public String OrderId;
        public String BillCode;
        public String RoomID;
        public String RoomName;
        public double Price;
        //消台单时间
        public long CreateTime;
        public String HandCode;
        public String CallNo;
        public String OpenOrderDate;
        public double DiscountMoney;
        public double TotalMoney;
        public double TotalPoint;
        public int OpenType;
        public String WaterBillCode;
        public String ReservationOrderID;//预约单id
        public int OrderType;
        public String OpenStaffID;
        public String MemID;
        public String Remark;
        public MemCardBean MemberInfo;
        public List<RoomDetails> Details;
        public List<ShowGoodsBean> GoodsList;
    }
    /**
     * Static but, unlike the other nested types, not Serializable; autoStopEquipment,
     * autoStopBilling and planUseTime are bare int durations whose unit is not fixed by this
     * class.
     */
    public static class RoomOrder{
        public String id;
        public String orderId;
        //房台id
        public String roomId;
        //房间名称
        public String roomName;
        //房间备注
        public String roomRemark;
        //收费规则id
        public String chargeRuleId;
        //收费规则版本
        public int chargeRuleVersion;
        //停机间隔时长
        public int autoStopEquipment;
        //停止计时间隔时长
        public int autoStopBilling;
        //计划使用时长
        public int planUseTime;
        //合并的消台单id
        public String mergeOrderId;
    }

    /**
     * Static and Serializable; NewRoomTransferRoom stores one of these in a Serializable field, so
     * if this class stopped implementing Serializable, serializing that request with the field set
     * would throw NotSerializableException.
     */
    public static class RoomDetails implements Serializable {
        //消费单详情id
        public String Id;
        //商品名称
        public String GoodsName;
        //商品编码
        public String GoodsCode;
        //商品编号
        public String GoodsID;
        //商品售价
        public double UnitPrice;
        //商品单位
        public String MeasureUnit;
        //商品分类id
        public String GoodsClass;
        //商品数量
        public double Number;
        //商品原价
        public double OriginalMoney;
        //优惠后金额
        public double DiscountMoney;
        public double DiscountPrice;
        public double TotalMoney;
        /**
         * Staff is a single String while Staffs and ComList are lists of RestStaff; all can be
         * present at once and nothing here keeps them consistent.
         */
        public String Staff;
        //商品类型: 默认1 1=查询 2=消台 3=点钟 4=点菜 7=房台收费单
        public int GoodsType;
        public List<RestItemBean.RestStaff> Staffs;
        public String BatchCode;
        //消台时间 开始结束时间
        public long StartTime,EndTime;
        //消台时长 分钟
        public long TotalMinutes;
        public List<RestItemBean.RestStaff> ComList;
        public List<TasteItemBean> GoodsFlavorList;
        public boolean IsCardCount;
        //房台收费规则拓扑定义列表
        public List<RoomChargeRulePriceTime> RoomChargeRulePriceTimeList;
        //计时商品定价明细列表
        public List<GoodsTimePriceTime> OrderGoodsTimePriceTimeList;
        //房间消台停止信息
        public RoomClockStopInfoBean ClockStopInfo;
        /**
         * Uses the same GoodsTimePriceTime element type as OrderGoodsTimePriceTimeList, so code
         * that reads one list's entries can read the other's.
         */
        public List<GoodsTimePriceTime> ClockStopPriceTimeList;

        public double LevelDiscount; //会员等级折扣
        public String SpecsId;
        public String SpecsName;
        public double PointPercent;
        public int IsLimit;
        public double Point;
        public double StockNum;
        public String OrderDetailID;
        public int IsEnableGoodsFlavor;
        public int SpecsType;
        public double MemberRoomDiscountMoney; //会员折扣后的金额
        //是否允许参加活动
        public int IsJoinActivity;
        public int IsPoint;
        //计次收费与会员卡扣次
        public String MemberCountCardID;
        public String ParentGoodsClassID;
        public int IsModify;
        public String ChargeRuleId;
        public String ChargeRuleName;
        public double MinDiscount;
        // 是否允许选单品打折 是 否
        public int IsDiscount;
        //标记是否修改后支付
        public boolean isFromRest;
        public int ChargeFinished;
        public int ReceivState;

        //包房使用罚款 传的字段
        public double Specials;
        public String Images;
        //多次计费才传
        public int ChargeRuleVersion;
        public List<TicketPackageUseOrderDetails> ticketPackageUseDetails;
        public GoodsTicketPackgeBean ticketPackageInfo;
        //是否是称重商品
        public int IsWeighable;

        /**
         * TotalMinutes here is a String, unlike the long TotalMinutes of RoomDetails, so any
         * arithmetic on it needs parsing first; StartTime and EndTime stay long values.
         */
        public static class GoodsTimePriceTime implements Serializable {
            public String GoodsTimeDetailID;
            public long StartTime, EndTime;
            public String TotalMinutes;
            public String GoodsPriceRemark;
            public double TotalPrice;
            public double Price;
            public int IsFirst;
            public String FirstGoodsPriceStr;
        }
        /**
         * Field names here are lower camel case, unlike the capitalized fields of RoomDetails. Per
         * the existing notes, startTime and endTime are millisecond times and validTime is
         * minutes, so a slot spanning one hour would have endTime minus startTime equal to
         * 3,600,000 and a minute count of 60.
         */
        public static class RoomChargeRulePriceTime implements Serializable {
            //房台收费单id
            public long id;
            //开始时间 时间毫秒值
            public long startTime, endTime;
            //时长 分钟
            public long validTime;
            //计费规则
            public String chargeRuleRemark;
            public String chargeRuleInfo;
            //是否一口价
            public int isFirst;
            //是否是停机计时单0=否 1=是
            public int isClockStop;
            public double totalPrice;
            public double price;
            public String chargeRuleId;
            public int chargeRuleVersion;
        }

    }
}
