/*
 * Carries one POS trade. The caller sets order, package, industry, product, trade kind and type,
 * and amount. The result fields transCode and transMsg have only getters and are filled when the
 * service's result is read back into this object.
 */
package com.lanrobex.app.pay;

/**
 * 收银POS交易数据: sent to the POS payment service as JSON and read back from its result.
 */
public class TransData {
    private String orderId;
    private String packageName;
    private String industryId;
    private String productId;
    private String tradeKind;       //交易类型
    private String tradeType;       //交易方式
    private String amount;          //金额(元)
    /**
     * Stays 0, which none of the listed result codes uses, until a result has been read into this
     * object.
     */
    private int transCode;          //结果码 100成功 101取消 102失败 103连接服务失败 104待确认
    private String transMsg;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setIndustryId(String industryId) {
        this.industryId = industryId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setTradeKind(String tradeKind) {
        this.tradeKind = tradeKind;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getTransCode() {
        return transCode;
    }

    public String getTransMsg() {
        return transMsg;
    }

    @Override
    public String toString() {
        // Leaves out packageName, industryId and productId, so log lines show only the trade and
        // its result.
        return "TransData{orderId=" + orderId + ", tradeKind=" + tradeKind + ", tradeType=" + tradeType
                + ", amount=" + amount + ", transCode=" + transCode + ", transMsg=" + transMsg + "}";
    }
}
