/*
 * Holds the result of a card payment as Strings and makes the object Parcelable, so Android can
 * pass it between components inside an Intent or Bundle. Callers fill it through the no-argument
 * constructor and the setters. The platform flattens it with writeToParcel and rebuilds it through
 * CREATOR, which calls the Parcel constructor. That constructor reads values back only by
 * position, so it and writeToParcel must list the fields in the same order. Any new field has to
 * be added to both methods at the same place.
 */
package com.lanrobex.app.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Amounts, dates, card data and codes stay the raw strings they were set to; nothing in this class
 * parses, validates or formats them.
 */
public class NewLanDiPayResultBean implements Parcelable {

    private String CARDNO;//银行卡号
    private String REJCODE_CN;//拒绝码中文
    /**
     * Starts as an empty string instead of null only for objects made with the no-argument
     * constructor; the Parcel constructor overwrites it with whatever was written, which may be
     * null.
     */
    private String TRANS_CHECK = "";//对账
    private String MERCH_ID;//商户号
    private String TRANS_CHANNEL;//交易渠道
    private String BATCH_NO;//批次号
    private String TIME;//时间
    private String REJCODE;//拒绝码
    private String SIGN;//签名
    private String DATE;//日期
    private String TER_ID;//终端编号
    /**
     * ACTUALLY_AMOUNT, CARD_FEE, AMOUNT and DISC_AMOUNT are separate strings; this class never
     * derives one from another, so keeping them consistent is up to whoever sets them.
     */
    private String ACTUALLY_AMOUNT;//实际支付金额
    private String CARD_FEE;//卡费
    private String AMOUNT;//金额
    private String ISS_NO;//发卡方号
    private String REF_NO;//参考号
    private String TRACE_NO;//流水号
    /**
     * Like TRANS_CHECK, it is empty by default and replaced by the parcelled value when the object
     * is rebuilt.
     */
    private String ORDER_NO = "";//订单号
    private String PRINT_FLAG;
    private String CARDTYPE;//银行卡标识
    private String BUSINESS_ID;
    private String TRANS_TICKET_NO;//交易单号
    private String MERCH_NAME;//商户名称
    private String TERMINAL_ID;//终端号
    private String EXP_DATE;//有效期
    private String CARD_TYPE_IDENTY;//银行卡标识，银行卡类型
    private String ISS_NAME;//发卡行名称
    private String USDK_VERSION_CODE;//usdk版本号
    private String OPER_NO;
    private String WILD_CARD_SIGN;//通配符
    private String DISC_AMOUNT;//手续费
    private String TRANSTYPE;//交易类型
    private String SIGN_FLAG;//签名标识


    public String getCARDNO() {
        return CARDNO;
    }

    public void setCARDNO(String CARDNO) {
        this.CARDNO = CARDNO;
    }

    public String getREJCODE_CN() {
        return REJCODE_CN;
    }

    public void setREJCODE_CN(String REJCODE_CN) {
        this.REJCODE_CN = REJCODE_CN;
    }

    public String getMERCH_ID() {
        return MERCH_ID;
    }

    public void setMERCH_ID(String MERCH_ID) {
        this.MERCH_ID = MERCH_ID;
    }

    public String getTRANS_CHANNEL() {
        return TRANS_CHANNEL;
    }

    public void setTRANS_CHANNEL(String TRANS_CHANNEL) {
        this.TRANS_CHANNEL = TRANS_CHANNEL;
    }

    public String getBATCH_NO() {
        return BATCH_NO;
    }

    public void setBATCH_NO(String BATCH_NO) {
        this.BATCH_NO = BATCH_NO;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }

    public String getREJCODE() {
        return REJCODE;
    }

    public void setREJCODE(String REJCODE) {
        this.REJCODE = REJCODE;
    }

    public String getSIGN() {
        return SIGN;
    }

    public void setSIGN(String SIGN) {
        this.SIGN = SIGN;
    }

    public String getDATE() {
        return DATE;
    }

    public void setDATE(String DATE) {
        this.DATE = DATE;
    }

    public String getTER_ID() {
        return TER_ID;
    }

    public void setTER_ID(String TER_ID) {
        this.TER_ID = TER_ID;
    }

    public String getACTUALLY_AMOUNT() {
        return ACTUALLY_AMOUNT;
    }

    public void setACTUALLY_AMOUNT(String ACTUALLY_AMOUNT) {
        this.ACTUALLY_AMOUNT = ACTUALLY_AMOUNT;
    }

    public String getCARD_FEE() {
        return CARD_FEE;
    }

    public void setCARD_FEE(String CARD_FEE) {
        this.CARD_FEE = CARD_FEE;
    }

    public String getAMOUNT() {
        return AMOUNT;
    }

    public void setAMOUNT(String AMOUNT) {
        this.AMOUNT = AMOUNT;
    }

    public String getISS_NO() {
        return ISS_NO;
    }

    public void setISS_NO(String ISS_NO) {
        this.ISS_NO = ISS_NO;
    }

    public String getREF_NO() {
        return REF_NO;
    }

    public void setREF_NO(String REF_NO) {
        this.REF_NO = REF_NO;
    }

    public String getTRACE_NO() {
        return TRACE_NO;
    }

    public void setTRACE_NO(String TRACE_NO) {
        this.TRACE_NO = TRACE_NO;
    }

    public String getPRINT_FLAG() {
        return PRINT_FLAG;
    }

    public void setPRINT_FLAG(String PRINT_FLAG) {
        this.PRINT_FLAG = PRINT_FLAG;
    }

    public String getCARDTYPE() {
        return CARDTYPE;
    }

    public void setCARDTYPE(String CARDTYPE) {
        this.CARDTYPE = CARDTYPE;
    }

    public String getBUSINESS_ID() {
        return BUSINESS_ID;
    }

    public void setBUSINESS_ID(String BUSINESS_ID) {
        this.BUSINESS_ID = BUSINESS_ID;
    }

    public String getTRANS_TICKET_NO() {
        return TRANS_TICKET_NO;
    }

    public void setTRANS_TICKET_NO(String TRANS_TICKET_NO) {
        this.TRANS_TICKET_NO = TRANS_TICKET_NO;
    }

    public String getMERCH_NAME() {
        return MERCH_NAME;
    }

    public void setMERCH_NAME(String MERCH_NAME) {
        this.MERCH_NAME = MERCH_NAME;
    }

    public String getTERMINAL_ID() {
        return TERMINAL_ID;
    }

    public void setTERMINAL_ID(String TERMINAL_ID) {
        this.TERMINAL_ID = TERMINAL_ID;
    }

    public String getEXP_DATE() {
        return EXP_DATE;
    }

    public void setEXP_DATE(String EXP_DATE) {
        this.EXP_DATE = EXP_DATE;
    }

    public String getCARD_TYPE_IDENTY() {
        return CARD_TYPE_IDENTY;
    }

    public void setCARD_TYPE_IDENTY(String CARD_TYPE_IDENTY) {
        this.CARD_TYPE_IDENTY = CARD_TYPE_IDENTY;
    }

    public String getISS_NAME() {
        return ISS_NAME;
    }

    public void setISS_NAME(String ISS_NAME) {
        this.ISS_NAME = ISS_NAME;
    }

    public String getUSDK_VERSION_CODE() {
        return USDK_VERSION_CODE;
    }

    public void setUSDK_VERSION_CODE(String USDK_VERSION_CODE) {
        this.USDK_VERSION_CODE = USDK_VERSION_CODE;
    }

    public String getOPER_NO() {
        return OPER_NO;
    }

    public void setOPER_NO(String OPER_NO) {
        this.OPER_NO = OPER_NO;
    }

    public String getWILD_CARD_SIGN() {
        return WILD_CARD_SIGN;
    }

    public void setWILD_CARD_SIGN(String WILD_CARD_SIGN) {
        this.WILD_CARD_SIGN = WILD_CARD_SIGN;
    }

    public String getDISC_AMOUNT() {
        return DISC_AMOUNT;
    }

    public void setDISC_AMOUNT(String DISC_AMOUNT) {
        this.DISC_AMOUNT = DISC_AMOUNT;
    }

    public String getTRANSTYPE() {
        return TRANSTYPE;
    }

    public void setTRANSTYPE(String TRANSTYPE) {
        this.TRANSTYPE = TRANSTYPE;
    }

    public String getSIGN_FLAG() {
        return SIGN_FLAG;
    }

    public void setSIGN_FLAG(String SIGN_FLAG) {
        this.SIGN_FLAG = SIGN_FLAG;
    }

    public String getTRANS_CHECK() {
        return TRANS_CHECK;
    }

    public void setTRANS_CHECK(String TRANS_CHECK) {
        this.TRANS_CHECK = TRANS_CHECK;
    }

    public String getORDER_NO() {
        return ORDER_NO;
    }

    public void setORDER_NO(String ORDER_NO) {
        this.ORDER_NO = ORDER_NO;
    }

    /**
     * Reads the 33 strings in exactly the order writeToParcel writes them. A Parcel carries no
     * field names, so a swapped or missing line would shift every later value into the wrong field
     * without any error.
     */
    protected NewLanDiPayResultBean(Parcel in) {
        CARDNO = in.readString();
        REJCODE_CN = in.readString();
        TRANS_CHECK = in.readString();
        MERCH_ID = in.readString();
        TRANS_CHANNEL = in.readString();
        BATCH_NO = in.readString();
        TIME = in.readString();
        REJCODE = in.readString();
        SIGN = in.readString();
        DATE = in.readString();
        TER_ID = in.readString();
        ACTUALLY_AMOUNT = in.readString();
        CARD_FEE = in.readString();
        AMOUNT = in.readString();
        ISS_NO = in.readString();
        REF_NO = in.readString();
        TRACE_NO = in.readString();
        ORDER_NO = in.readString();
        PRINT_FLAG = in.readString();
        CARDTYPE = in.readString();
        BUSINESS_ID = in.readString();
        TRANS_TICKET_NO = in.readString();
        MERCH_NAME = in.readString();
        TERMINAL_ID = in.readString();
        EXP_DATE = in.readString();
        CARD_TYPE_IDENTY = in.readString();
        ISS_NAME = in.readString();
        USDK_VERSION_CODE = in.readString();
        OPER_NO = in.readString();
        WILD_CARD_SIGN = in.readString();
        DISC_AMOUNT = in.readString();
        TRANSTYPE = in.readString();
        SIGN_FLAG = in.readString();
    }

    /**
     * The platform looks this field up by name to rebuild objects, so it must stay public, static,
     * final and named CREATOR.
     */
    public static final Creator<NewLanDiPayResultBean> CREATOR = new Creator<NewLanDiPayResultBean>() {
        @Override
        public NewLanDiPayResultBean createFromParcel(Parcel in) {
            return new NewLanDiPayResultBean(in);
        }

        @Override
        public NewLanDiPayResultBean[] newArray(int size) {
            return new NewLanDiPayResultBean[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor or other object the Parcel must flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used. writeString accepts null and readString returns it, so unset
     * fields come back as null after the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(CARDNO);
        dest.writeString(REJCODE_CN);
        dest.writeString(TRANS_CHECK);
        dest.writeString(MERCH_ID);
        dest.writeString(TRANS_CHANNEL);
        dest.writeString(BATCH_NO);
        dest.writeString(TIME);
        dest.writeString(REJCODE);
        dest.writeString(SIGN);
        dest.writeString(DATE);
        dest.writeString(TER_ID);
        dest.writeString(ACTUALLY_AMOUNT);
        dest.writeString(CARD_FEE);
        dest.writeString(AMOUNT);
        dest.writeString(ISS_NO);
        dest.writeString(REF_NO);
        dest.writeString(TRACE_NO);
        dest.writeString(ORDER_NO);
        dest.writeString(PRINT_FLAG);
        dest.writeString(CARDTYPE);
        dest.writeString(BUSINESS_ID);
        dest.writeString(TRANS_TICKET_NO);
        dest.writeString(MERCH_NAME);
        dest.writeString(TERMINAL_ID);
        dest.writeString(EXP_DATE);
        dest.writeString(CARD_TYPE_IDENTY);
        dest.writeString(ISS_NAME);
        dest.writeString(USDK_VERSION_CODE);
        dest.writeString(OPER_NO);
        dest.writeString(WILD_CARD_SIGN);
        dest.writeString(DISC_AMOUNT);
        dest.writeString(TRANSTYPE);
        dest.writeString(SIGN_FLAG);
    }

    /**
     * Declaring the Parcel constructor removes the implicit default one, so this one is needed.
     * Objects built here have every field null except TRANS_CHECK and ORDER_NO, which are empty
     * strings.
     */
    public NewLanDiPayResultBean() {
    }
}
