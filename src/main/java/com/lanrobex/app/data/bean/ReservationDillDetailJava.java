/*
 * Holds the detail of one reservation: member and card identity, customer contact, the project and
 * goods name, technician, status, date and time slot, several ints, amounts, four boolean flags,
 * plus two lists of advance-charge log entries and deposit pay settings. Everything is plain
 * storage; setters assign without checks and getters return fields directly, so values are only as
 * consistent as the code that fills them. Strings start as empty strings and numbers at zero, but
 * both lists start null, so callers must null-check them before iterating.
 */
package com.lanrobex.app.data.bean;

import java.util.List;

public class ReservationDillDetailJava {

    /**
     * Every String field here defaults to an empty string, so a freshly created object returns
     * empty text, not null, unless a setter later stores null.
     */
    private String id = "";
    private String memId = "";
    private String cardName = "";
    private String cardId = "";
    /**
     * Only stored; the class neither generates nor checks codes.
     */
    private String resCode = "";
    private String mobile = "";
    private String customerName = "";
    private String customerAddress = "";
    private String projectId = "";
    /**
     * Kept separate from serviceMode below; the class never compares them or copies one into the
     * other.
     */
    private int projectServiceMode;
    private String goodsName = "";
    private String tecId = "";
    private String tecNickName = "";
    private String remark = "";
    /**
     * Plain int; no constants or checks here give its values meaning, so any value passed to the
     * setter is stored as is.
     */
    private int status;
    /**
     * timeSlot, resDate and resDateWeeks are held as text and never parsed here, so a malformed
     * date string passes through unchanged.
     */
    private String timeSlot = "";
    private String resDate = "";
    private String resDateWeeks = "";
    /**
     * isOvertime, isAllowCancelAfterPay and isEnableSecurityPwd are ints rather than booleans;
     * callers must compare them to concrete values themselves, since no accessor converts them.
     */
    private int isOvertime;
    private int billMode;
    private int serviceMode;
    /**
     * An int count defaulting to 0; the setter accepts any int, negative values included.
     */
    private int customerNum;
    private String shopName = "";
    private String linkMobile = "";
    private String linkAddress = "";
    private String staffName = "";
    private int isAllowCancelAfterPay;
    /**
     * advanceChargeAmount, price and totalAmount are independent doubles: totalAmount is never
     * computed from price or customerNum, so with price 100 and customerNum 2 totalAmount stays
     * whatever was set, 0.0 by default.
     */
    private double advanceChargeAmount;
    /**
     * Int defaulting to 0, with no unit fixed by this class.
     */
    private int surplusDuration;
    private int isEnableSecurityPwd;
    private double price;
    private double totalAmount;
    /**
     * Its accessors are isIsToShop and setIsToShop, so bean-style tools name this property
     * isToShop, while existMember and deleteMember keep their field names as property names.
     */
    private boolean isToShop;
    /**
     * existMember and deleteMember are independent booleans; both may be true at once, since
     * neither setter clears the other.
     */
    private boolean existMember;
    private boolean deleteMember;

    /**
     * Stored apart from advanceChargeAmount and the logs list; setting it true creates neither.
     */
    private boolean advanceCharge;
    /**
     * Both lists start null and are returned by reference, so a caller adding to the list from
     * getAdvanceChargeLogsList changes this object directly.
     */
    private List<AdvanceChargeLogsListBean> advanceChargeLogsList;//充值记录信息：日志信息
    private List<DepositPaySettingBean> depositPaySetting;//充值方式

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMemId() {
        return memId;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getResCode() {
        return resCode;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public int getProjectServiceMode() {
        return projectServiceMode;
    }

    public void setProjectServiceMode(int projectServiceMode) {
        this.projectServiceMode = projectServiceMode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getTecId() {
        return tecId;
    }

    public void setTecId(String tecId) {
        this.tecId = tecId;
    }

    public String getTecNickName() {
        return tecNickName;
    }

    public void setTecNickName(String tecNickName) {
        this.tecNickName = tecNickName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public void setTimeSlot(String timeSlot) {
        this.timeSlot = timeSlot;
    }

    public String getResDate() {
        return resDate;
    }

    public void setResDate(String resDate) {
        this.resDate = resDate;
    }

    public String getResDateWeeks() {
        return resDateWeeks;
    }

    public void setResDateWeeks(String resDateWeeks) {
        this.resDateWeeks = resDateWeeks;
    }

    public int getIsOvertime() {
        return isOvertime;
    }

    public void setIsOvertime(int isOvertime) {
        this.isOvertime = isOvertime;
    }

    public int getBillMode() {
        return billMode;
    }

    public void setBillMode(int billMode) {
        this.billMode = billMode;
    }

    public int getServiceMode() {
        return serviceMode;
    }

    public void setServiceMode(int serviceMode) {
        this.serviceMode = serviceMode;
    }

    public int getCustomerNum() {
        return customerNum;
    }

    public void setCustomerNum(int customerNum) {
        this.customerNum = customerNum;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getLinkMobile() {
        return linkMobile;
    }

    public void setLinkMobile(String linkMobile) {
        this.linkMobile = linkMobile;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public int getIsAllowCancelAfterPay() {
        return isAllowCancelAfterPay;
    }

    public void setIsAllowCancelAfterPay(int isAllowCancelAfterPay) {
        this.isAllowCancelAfterPay = isAllowCancelAfterPay;
    }

    public double getAdvanceChargeAmount() {
        return advanceChargeAmount;
    }

    public void setAdvanceChargeAmount(double advanceChargeAmount) {
        this.advanceChargeAmount = advanceChargeAmount;
    }

    public int getSurplusDuration() {
        return surplusDuration;
    }

    public void setSurplusDuration(int surplusDuration) {
        this.surplusDuration = surplusDuration;
    }

    public int getIsEnableSecurityPwd() {
        return isEnableSecurityPwd;
    }

    public void setIsEnableSecurityPwd(int isEnableSecurityPwd) {
        this.isEnableSecurityPwd = isEnableSecurityPwd;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public boolean isIsToShop() {
        return isToShop;
    }

    public void setIsToShop(boolean isToShop) {
        this.isToShop = isToShop;
    }

    public boolean isExistMember() {
        return existMember;
    }

    public void setExistMember(boolean existMember) {
        this.existMember = existMember;
    }

    public boolean isDeleteMember() {
        return deleteMember;
    }

    public void setDeleteMember(boolean deleteMember) {
        this.deleteMember = deleteMember;
    }

    public boolean isAdvanceCharge() {
        return advanceCharge;
    }

    public void setAdvanceCharge(boolean advanceCharge) {
        this.advanceCharge = advanceCharge;
    }

    public List<AdvanceChargeLogsListBean> getAdvanceChargeLogsList() {
        return advanceChargeLogsList;
    }

    public void setAdvanceChargeLogsList(List<AdvanceChargeLogsListBean> advanceChargeLogsList) {
        this.advanceChargeLogsList = advanceChargeLogsList;
    }

    public List<DepositPaySettingBean> getDepositPaySetting() {
        return depositPaySetting;
    }

    public void setDepositPaySetting(List<DepositPaySettingBean> depositPaySetting) {
        this.depositPaySetting = depositPaySetting;
    }

    /**
     * One advance-charge log entry. The three refund fields are public with no initializer, so
     * RefundPaymentCode and RefundPaymentName start null and InputRefundAmount 0.0, and they can
     * be written either directly or through their setters; the private payment fields start as
     * empty strings or zero and are reachable only through accessors.
     */
    public static class AdvanceChargeLogsListBean {

        public String RefundPaymentCode;//退款方式编号
        public String RefundPaymentName;//退款方式名称
        public double InputRefundAmount;//退款金额
        /**
         * Not linked to the outer object's fields; matching it to resCode or id is left to the
         * caller.
         */
        private String reservationBillCode = "";
        private String shopId = "";
        private String id = "";
        /**
         * Int whose values this class does not define.
         */
        private int changeType;
        /**
         * Raw long, 0 until set, never formatted here.
         */
        private long paymentCreateTime;
        private String paymentCode = "";
        /**
         * paymentAmount and InputRefundAmount are kept independent; nothing here compares them.
         */
        private double paymentAmount;
        private String memId = "";
        private String paymentCodeName = "";

        public int getChangeType() {
            return changeType;
        }

        public void setChangeType(int changeType) {
            this.changeType = changeType;
        }

        public double getPaymentAmount() {
            return paymentAmount;
        }

        public void setPaymentAmount(double paymentAmount) {
            this.paymentAmount = paymentAmount;
        }

        public long getPaymentCreateTime() {
            return paymentCreateTime;
        }

        public void setPaymentCreateTime(long paymentCreateTime) {
            this.paymentCreateTime = paymentCreateTime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getReservationBillCode() {
            return reservationBillCode;
        }

        public void setReservationBillCode(String reservationBillCode) {
            this.reservationBillCode = reservationBillCode;
        }

        public String getPaymentCode() {
            return paymentCode;
        }

        public void setPaymentCode(String paymentCode) {
            this.paymentCode = paymentCode;
        }

        public String getPaymentCodeName() {
            return paymentCodeName;
        }

        public void setPaymentCodeName(String paymentCodeName) {
            this.paymentCodeName = paymentCodeName;
        }

        public String getMemId() {
            return memId;
        }

        public void setMemId(String memId) {
            this.memId = memId;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getRefundPaymentName() {
            return RefundPaymentName;
        }

        public void setRefundPaymentName(String RefundPaymentName) {
            this.RefundPaymentName = RefundPaymentName;
        }

        public String getRefundPaymentCode() {
            return RefundPaymentCode;
        }

        public void setRefundPaymentCode(String RefundPaymentCode) {
            this.RefundPaymentCode = RefundPaymentCode;
        }

        public double getInputRefundAmount() {
            return InputRefundAmount;
        }

        public void setInputRefundAmount(double InputRefundAmount) {
            this.InputRefundAmount = InputRefundAmount;
        }
    }

    /**
     * One deposit pay setting: a pay code and name, an int NoLimitFlag and a Money amount; the
     * strings default to empty, the numbers to zero.
     */
    public static class DepositPaySettingBean {

        private String PayCode = "";
        /**
         * Stored as an int and never consulted by Money's accessors, so how the flag and the
         * amount combine is left to callers.
         */
        private int NoLimitFlag;
        private double Money;
        private String PayName = "";

        public String getPayCode() {
            return PayCode;
        }

        public void setPayCode(String PayCode) {
            this.PayCode = PayCode;
        }

        public int getNoLimitFlag() {
            return NoLimitFlag;
        }

        public void setNoLimitFlag(int NoLimitFlag) {
            this.NoLimitFlag = NoLimitFlag;
        }

        public double getMoney() {
            return Money;
        }

        public void setMoney(double Money) {
            this.Money = Money;
        }

        public String getPayName() {
            return PayName;
        }

        public void setPayName(String PayName) {
            this.PayName = PayName;
        }
    }
}
