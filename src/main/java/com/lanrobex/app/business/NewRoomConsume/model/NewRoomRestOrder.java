package com.lanrobex.app.business.NewRoomConsume.model;

import com.lanrobex.app.business.NewRoomConsume.data.PaymentsBean;
import com.lanrobex.app.net.http.request.ProductConsumeDetail;
import com.selsalor.modulebase.common.Constant;

import java.util.List;

/**
 * Body of the resting, or save, request for a room order. Details and Operates are lists that the
 * caller fills in.
 */
public class NewRoomRestOrder {

    public List<PaymentsBean> Payments;
    public NewRoomOrder Order;
    public List<ProductConsumeDetail> Details;
    public List<Object> Operates;
    public int RestingOrderVersion;
    /**
     * New-ticket-print flag, which defaults to 1.
     */
    public int IsNewTicketPrint =1;
    public int APIVersionNumber ;


    public NewRoomRestOrder(){
        // Constant.APIVersionNumber is parsed with Integer.valueOf. A non-numeric value throws
        // NumberFormatException when this object is built.
        APIVersionNumber =  Integer.valueOf(Constant.APIVersionNumber);
    }

    /**
     * Order header. The defaults describe a new order: OpenType 2 (开单), Source 3 (APP), OrderType
     * 30 (房台点单), IsResting 3.
     */
    public static class NewRoomOrder {

        /**
         * BillCode :
         * RoomRemark
         * TotalMoney :
         * TotalPoint :
         * MemID:
         * DiscountMoney:
         * OpenType:
         * ChargeFinished 是否计费完成  0=未完成 1=完成
         * ChargeRuleId:收费规则名称id
         * DiscountMoney:优惠金额
         * WaterBillCode：收费单号（包房）
         * AutoStopBilling
         * AutoStopEquipment
         * PlanUseTime
         */
        public String BillCode = "";
        /**
         * BillCode and OpenStaffID default to an empty string, while the other String fields
         * default to null.
         */
        public String RoomID;
        public String OpenTime;
        public int AutoStopBilling;
        public int AutoStopEquipment;
        public String RoomRemark;
        public int PlanUseTime;
        public double TotalMoney;
        public int ChargeFinished;
        public String MemID;
        public double DiscountMoney;
        /**
         * 1=开台 2=开单
         */
        public int OpenType = 2;

        public String Remark;

        /**
         * 1=POS 2=小程序 3=APP
         */
        public int Source = 3;

        public int ChargeRuleVersion = 0;
        public int IsResting = 3;
        public int IsAdvanceSettle;//是否需要预收

        //1  收费单  ，30 房台点单
        public int OrderType = 30;
        public double TotalPoint;
        public String ChargeRuleName;
        public String ChargeRuleId;
        public String OpenStaffID = "";
        //预约单id
        public String ReservationOrderID;
        public String HandCode;
        public String WaterBillCode;
        public double ActivityAmount;
        //优惠券金额
        public double CouponAmount;

    }

    /**
     * One operation on the order. OperateType selects the action, and SourceData nests another
     * operation for the change-room and add-clock cases.
     */
    public static class NewRoomOperate {


        /**
         * OperateType
         * GoodsID
         * Number
         * GoodsType    4=点菜, 7=房台收费单',  30 房台点单
         * ChargeRuleId   传人房台id   IsModify　== 0传
         * ChargeRuleName    传人房台id   IsModify　== 0传
         * DiscountMoney
         * ChargeFinished
         * SourceData
         * IsModify   0  ==  点收费单   1   修改点单
         */
        //操作 1= 点单 3= 清台 4 =消台
        //下单传1为点餐， 下单、加钟传1，撤单、扣钟传2，换房间、会员转移、微信付款传5，修改市别传7，清台传3，消台传4，点菜传9'
        public int OperateType;

        //点单传2为该菜已上，撤单传1为该菜未上,下单
        public int ChargeFinished;

        public String GID;
        //商品ID
        public String GoodsID;
        public String GoodsName;
        //操作1改台传并台，操作加钟传当前消台的ID，其他不传
        public NewRoomOperate SourceData;
        //商品数量
        public double Number = 1;
        public double TotalMoney;
        public double TotalPoint;
        //商品类型: 默认1 1=查询 2=消台 3=点钟 4=点菜 7=房台收费单
        public int GoodsType = 7;
        public String ChargeRuleId;
        public String ChargeRuleName;
        /**
         * The rule object sits beside ChargeRuleId and ChargeRuleName. The three are not kept in
         * sync.
         */
        public NewRoomChargeRule ruleValue;//收费规则
        public int IsModify;
        public int ChargeRuleVersion;
        public double DiscountMoney;

    }

    /**
     * Title and amount pair for a single summary row.
     */
    public static class ItemTotalInfo {
        public double amount;
        public String title;
    }


}
