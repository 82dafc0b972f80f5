/*
 * Serializable record of one advance-charge entry, covering its bill, payment, settlement and
 * refund details. The fields are public and are also wrapped by getters and setters, so either
 * route reads and writes the same value. Nested types shape related payloads: a list wrapper with
 * a member flag, goods rows, an add-charge request made of payment entries, a revoke request made
 * of refund entries, and a deposit-conversion request made of deposit entries. None of these types
 * contains logic, and the numeric codes are documented only in field comments.
 */
package com.lanrobex.app.data.bean;

import java.io.Serializable;
import java.util.List;

public class AdvanceChargeLogBean implements Serializable {
    /**
     * Fields have no initialisers, so Strings start null and numbers start at 0, unlike the
     * empty-string defaults in the request bean.
     */
    public String Id;
    public String BillCode;
    public String SourceBillCode;
    /**
     * AddAdvanceCharge.Type below uses the same numbering but lists only a subset of these codes.
     */
    public int Type; //  单据类型（1:房间占用单 8:零售开单制卡记录查询 9:零售开单续费记，10:无后厨开单水牌消费单，11:有后厨开单水牌消费单，14:充值单，15:退卡单，17:挂单，18：预存款超额退付单，19:会员办卡）
    public String GoodsName;
    public String ReservationBillCode;//预订单号
    public String MemID;		//会员ID
    public double PaymentAmount;	//付款金额
    public String PaymentCode;//付款方式
    public String PaymentCodeName;
    /**
     * Times are stored as long values; this class does not fix their unit, which comes from
     * whatever fills the bean.
     */
    public long PaymentCreateTime;	//付款时间
    public long CreateTime;//记录生成时间
    /**
     * A Status of 0 means no status was set, since none of the listed codes is 0.
     */
    public int Status;//记录状态（1:支付成功，2:退款成功，3:退款中，4:退款失败）
    /**
     * This is what may still be refunded on the record, while InputRefundAmount holds the amount
     * chosen for a refund; the class itself does not relate the two values.
     */
    public double RefundAmount;//可退款金额
    public long RefundCreateTime;//退款时间
    public String ShopID;//门店ID
    public int CompID;
    public String CreateUid;//收银员Id
    public String PayContent;//付款内容
    public double SettlementAmount;//结算预存款余额
    public long SettlementCreateTime;//结算创建时间
    /**
     * Uses the same payment codes as AddAdvanceChargePayment.ChangeType, which also lists 17 for
     * hanging the charge on account.
     */
    public int ChangeType; // 变动类型 15:会员支付,5:POS机,2:支付宝支付,1:微信支付,4:现金
    public String MemberMoneyID;//会员预存款id
    /**
     * An int flag rather than a boolean, so values other than 0 and 1 are stored unchanged.
     */
    public int IsMember;//0非会员，1是会员
    //退款
    public String RefundPaymentName;   // string 退款方式名称
    public String RefundPaymentCode; //退款方式编码
    public double InputRefundAmount;  // decimal 退款设置金额

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getBillCode() {
        return BillCode;
    }

    public void setBillCode(String billCode) {
        BillCode = billCode;
    }

    public String getSourceBillCode() {
        return SourceBillCode;
    }

    public void setSourceBillCode(String sourceBillCode) {
        SourceBillCode = sourceBillCode;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public String getReservationBillCode() {
        return ReservationBillCode;
    }

    public void setReservationBillCode(String reservationBillCode) {
        ReservationBillCode = reservationBillCode;
    }

    public String getMemID() {
        return MemID;
    }

    public void setMemID(String memID) {
        MemID = memID;
    }

    public double getPaymentAmount() {
        return PaymentAmount;
    }

    public void setPaymentAmount(double paymentAmount) {
        PaymentAmount = paymentAmount;
    }

    public String getPaymentCode() {
        return PaymentCode;
    }

    public void setPaymentCode(String paymentCode) {
        PaymentCode = paymentCode;
    }

    public String getPaymentCodeName() {
        return PaymentCodeName;
    }

    public void setPaymentCodeName(String paymentCodeName) {
        PaymentCodeName = paymentCodeName;
    }

    public long getPaymentCreateTime() {
        return PaymentCreateTime;
    }

    public void setPaymentCreateTime(long paymentCreateTime) {
        PaymentCreateTime = paymentCreateTime;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public double getRefundAmount() {
        return RefundAmount;
    }

    public void setRefundAmount(double refundAmount) {
        RefundAmount = refundAmount;
    }

    public long getRefundCreateTime() {
        return RefundCreateTime;
    }

    public void setRefundCreateTime(long refundCreateTime) {
        RefundCreateTime = refundCreateTime;
    }

    public String getShopID() {
        return ShopID;
    }

    public void setShopID(String shopID) {
        ShopID = shopID;
    }

    public int getCompID() {
        return CompID;
    }

    public void setCompID(int compID) {
        CompID = compID;
    }

    public String getCreateUid() {
        return CreateUid;
    }

    public void setCreateUid(String createUid) {
        CreateUid = createUid;
    }

    public String getPayContent() {
        return PayContent;
    }

    public void setPayContent(String payContent) {
        PayContent = payContent;
    }

    public double getSettlementAmount() {
        return SettlementAmount;
    }

    public void setSettlementAmount(double settlementAmount) {
        SettlementAmount = settlementAmount;
    }

    public long getSettlementCreateTime() {
        return SettlementCreateTime;
    }

    public void setSettlementCreateTime(long settlementCreateTime) {
        SettlementCreateTime = settlementCreateTime;
    }

    public int getChangeType() {
        return ChangeType;
    }

    public void setChangeType(int changeType) {
        ChangeType = changeType;
    }

    public String getMemberMoneyID() {
        return MemberMoneyID;
    }

    public void setMemberMoneyID(String memberMoneyID) {
        MemberMoneyID = memberMoneyID;
    }

    public int getIsMember() {
        return IsMember;
    }

    public void setIsMember(int isMember) {
        IsMember = isMember;
    }

    public String getRefundPaymentName() {
        return RefundPaymentName;
    }

    public void setRefundPaymentName(String refundPaymentName) {
        RefundPaymentName = refundPaymentName;
    }

    public String getRefundPaymentCode() {
        return RefundPaymentCode;
    }

    public void setRefundPaymentCode(String refundPaymentCode) {
        RefundPaymentCode = refundPaymentCode;
    }

    public double getInputRefundAmount() {
        return InputRefundAmount;
    }

    public void setInputRefundAmount(double inputRefundAmount) {
        InputRefundAmount = inputRefundAmount;
    }

    /**
     * Declared as an inner, not static, class, so creating one needs an enclosing instance, as in
     * outer.new AdvanceChargeList(); each element of list is itself a full log bean.
     */
    public class AdvanceChargeList {
        public List<AdvanceChargeLogBean> list;
        public boolean IsExistMember;
    }

    /**
     * TotalMinutes and isSelected are held as Strings rather than numbers or booleans, and every
     * value is set directly through the public fields.
     */
    public static class AdvanceChargeGoods {
        public int IsModify;
        public String Id;
        public String GoodsID;
        public String GoodsName;
        public String TotalMinutes;//商品时长
        public double Number;
        public double DiscountPrice;//折后单价钱
        public double TotalMoney;//折后总计金额
        public double AdvanceMoney;//充值金额
        public String isSelected;
    }

    /**
     * Request body for adding charges: one bill type and goods name shared by a list of payment
     * entries, so a bill paid two ways can be sent as two entries, each with its own ChangeType.
     */
    public static class AddAdvanceCharge {
        public List<AddAdvanceChargePayment> AddAdvanceChargeList;
        public String GoodsName; //商品名称
        public int Type;     //单据类型(1:房间占用单  8:零售单  10:无后厨开单  11:有后厨开单  17:挂单，19:会员办卡)
    }

    /**
     * By the field comments, PaymentAmount is the total paid and PayAmount excludes the
     * member-balance part; for example, a total of 100 with 30 from member balance gives a
     * PayAmount of 70.
     */
    public static class AddAdvanceChargePayment {
        public double PayAmount; // decimal	除过会员支付付款金额
        public String MemberID; //string	付款会员ID
        public String MemberPwd; //string	会员密码
        public int ChangeType; //int	变动类型（1:微信支付 2:支付宝支付，4:现金 5:POS机，15:会员支付，17:挂账）
        public String HangingOrderID;
        public String ShopID; //string	门店ID
        public String PayContent; //string	付款内容
        public String PaymentCode; //string	付款方式编码
        public double PaymentAmount; //decimal	付款总金额
    }

    // revokeAdvanceCharge请求参数
    public static class RevokeAdvanceCharge {
        /**
         * Holds one refund entry per record being revoked, so several records can be revoked in a
         * single request.
         */
        public List<RevokeAdvanceChargeData> ReqList;
    }

    /**
     * Id refers to a log record's Id, and RefundCode and ChangeType name the refund method by code
     * and by number; the class does not keep the two in agreement.
     */
    public static class RevokeAdvanceChargeData {
        public String Id; // string 记录Id
        public double RefundAmount; //decimal 退款金额
        public String RefundCode; //string 退款方式Code编码
        public int ChangeType; //int 退款方式ChangeType
    }

    // 充值转预存
    public static class RegressionDeposit {
        /**
         * source starts at 1 for every new instance, while SourceType has no initialiser and reads
         * 0 until set, which is neither 14 nor 4.
         */
        public int source = 1;
        public String Id;
        public List<DepositData> Data;
        public int SourceType;  //预存款类型（14:充值单 4:押金单）
    }

    /**
     * Repeats the BillCode, MemID, ReservationBillCode, Id and ShopID fields of the log bean for
     * each deposit line being converted.
     */
    public static class DepositData {
        public String BillCode; //string	帐单号码，（只在收银端调用时传单号 充值时传入重新获取：如果是释放调用则用预订单号的编号)
        public String MemID; //string	会员ID
        public String ReservationBillCode; //string	预订单号
        public String RefundCode; //string	充值编辑
        public String Id; //string	调用获取预存款接口获取
        public double RefundAmount; //decimal	退款金额
        public String ShopID; //string	门店ID
        public int ChangeType; //int 退款变动类型（1:微信支付 2:支付宝支付，4:现金 5:POS机，15:会员支付，17:挂账）
    }
}
