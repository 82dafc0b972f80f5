/*
 * Describes one consume order in full for a detail view. The top level repeats order-wide values
 * (type, id, revoke state, card, bill code, times, shop, operator, remarks) and also nests an
 * OrderBean holding the same values plus amounts, daughter-card and plate data. Line items are
 * split by kind into separate lists: goods (DetailsBean), venues (VenueBean), timed products
 * (TimeProduct, in both TimDetails and RoomDetails) and oil (OilBean), with payments, activity
 * info and oil giveaways beside them. Nothing here derives one value from another, and every
 * getter returns its field as stored.
 */
package com.lanrobex.app.net.http.response;

import com.lanrobex.app.data.bean.ActInfoBean;
import com.lanrobex.app.data.bean.OilGivenBean;
import java.io.Serializable;
import java.util.List;

public class ConsumeOrderDetailBean {
    /**
     * Nested order record. Several of its fields share names with top-level fields here, and which
     * copy a screen reads is up to the caller, so check both when changing how the data is mapped.
     */
    private ConsumeOrderDetailBean.OrderBean Order;
    private int OrderType;
    private String Id;
    /**
     * The revoke fields (state, user, time, remark) travel together. RevokeState is an int whose
     * codes are not defined in this class.
     */
    private int RevokeState;
    /**
     * Goods lines. The getters return the list object itself, so a caller that modifies it
     * modifies this bean.
     */
    private List<ConsumeOrderDetailBean.DetailsBean> Details;
    private List<ConsumeOrderDetailBean.VenueBean> VenueDetails;
    /**
     * TimDetails and RoomDetails hold the same element type, TimeProduct. Only TimDetails has a
     * getter; RoomDetails is public and read directly.
     */
    private List<ConsumeOrderDetailBean.TimeProduct> TimDetails;
    public List<TimeProduct> RoomDetails;
    private List<PaymentsBean> Payments;
    private List<ActInfoBean> ActInfo;
    private int AccountType;
    private double TotalMoney;
    private double RealMoney;
    /**
     * DelayTime is a String, while CreateTime and RevokeTime are longs, so it cannot be compared
     * with them without parsing.
     */
    private String DelayTime;
    private double CardMoney;
    /**
     * Oil lines and oil giveaways are separate lists with different element types, OilBean and
     * OilGivenBean.
     */
    private List<ConsumeOrderDetailBean.OilBean> OilDetails;
    private List<OilGivenBean> OilGiveawayDetails;
    private String Avatar;
    private String CardName;
    private String CardID;
    private String Mobile;
    private String BillCode;
    private long CreateTime;
    private String ShopName;
    private String UserName;
    private String Remark;
    private String RevokeUserName;
    private long RevokeTime;
    private String RevokeRemark;

    public ConsumeOrderDetailBean.OrderBean getOrder() {
        return Order;
    }

    public int getOrderType() {
        return OrderType;
    }

    public String getId() {
        return Id;
    }

    public int getRevokeState() {
        return RevokeState;
    }

    public List<ConsumeOrderDetailBean.DetailsBean> getDetails() {
        return Details;
    }

    public List<ConsumeOrderDetailBean.VenueBean> getVenueDetails() {
        return VenueDetails;
    }

    public List<ConsumeOrderDetailBean.TimeProduct> getTimDetails() {
        return TimDetails;
    }

    public List<PaymentsBean> getPayments() {
        return Payments;
    }

    public List<ActInfoBean> getActInfo() {
        return ActInfo;
    }

    public int getAccountType() {
        return AccountType;
    }

    public double getTotalMoney() {
        return TotalMoney;
    }

    public double getRealMoney() {
        return RealMoney;
    }

    public String getDelayTime() {
        return DelayTime;
    }

    public double getCardMoney() {
        return CardMoney;
    }

    public List<ConsumeOrderDetailBean.OilBean> getOilDetails() {
        return OilDetails;
    }

    public List<OilGivenBean> getOilGiveawayDetails() {
        return OilGiveawayDetails;
    }

    public String getAvatar() {
        return Avatar;
    }

    public String getCardName() {
        return CardName;
    }

    public String getCardID() {
        return CardID;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getBillCode() {
        return BillCode;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public String getShopName() {
        return ShopName;
    }

    public String getUserName() {
        return UserName;
    }

    public String getRemark() {
        return Remark;
    }

    public String getRevokeUserName() {
        return RevokeUserName;
    }

    public long getRevokeTime() {
        return RevokeTime;
    }

    public String getRevokeRemark() {
        return RevokeRemark;
    }

    /**
     * A goods line. It is the only nested class here that implements Serializable; its fields are
     * primitives and Strings, so it serializes with no further requirements.
     */
    public static class DetailsBean implements Serializable {
        private int IsWriteOff;
        /**
         * Quantities are doubles, so fractional amounts such as 1.5 fit. RefundableQty is stored
         * separately from Number, not computed from it.
         */
        private double RefundableQty;
        private double Number;
        private String GoodsName;
        private int GoodsType;
        private String GoodsID;
        private String Id;
        private int IsWeighable;
        private String Images;
        private double TotalMoney;
        private int IsLimit;
        private String SpecsName;
        private double DiscountPrice;

        public int getIsWriteOff() {
            return IsWriteOff;
        }

        public double getRefundableQty() {
            return RefundableQty;
        }

        public double getNumber() {
            return Number;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public int getGoodsType() {
            return GoodsType;
        }

        public String getGoodsID() {
            return GoodsID;
        }

        public String getId() {
            return Id;
        }

        public int getIsWeighable() {
            return IsWeighable;
        }

        public String getImages() {
            return Images;
        }

        public double getTotalMoney() {
            return TotalMoney;
        }

        public int getIsLimit() {
            return IsLimit;
        }

        public String getSpecsName() {
            return SpecsName;
        }

        public double getDiscountPrice() {
            return DiscountPrice;
        }
    }

    /**
     * An oil line: gun number, goods name, quantity with its unit string, and total money. Number
     * is a double and is meaningful only together with Unit.
     */
    public static class OilBean {
        private String OilGunNum;
        private String GoodsName;
        private double Number;
        private String Unit;
        private double TotalMoney;

        public String getOilGunNum() {
            return OilGunNum;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public double getNumber() {
            return Number;
        }

        public String getUnit() {
            return Unit;
        }

        public double getTotalMoney() {
            return TotalMoney;
        }
    }

    /**
     * The nested order record. Beyond the top-level fields it adds the order person and mobile,
     * the source, the daughter card's id, name and plate alongside the main card's plate, a
     * group-buy flag and a breakdown of amounts.
     */
    public static class OrderBean {
        private int RevokeState;
        /**
         * IsDaughterCard is an int flag. The Dau* fields sit beside the main card's CardID,
         * CardName and PlateNumber rather than replacing them.
         */
        private int IsDaughterCard;
        private String DauCardID;
        private String DauCardName;
        private String TypeName;
        /**
         * TotalMoney, ActualPayAmount and the reduction amounts below (discount, capping, single,
         * zero, activity, coupon, count, combo coupon) are stored independently. This class never
         * sums them or checks them against each other.
         */
        private double TotalMoney;
        private double ActualPayAmount;
        private double TotalPoint;
        private String OrderPeople;
        private String OrderMobile;
        private int Source;
        private double DiscountMoney;
        private double CappingAmount;
        private double SingleAmount;
        private double ZeroAmount;
        private double ActivityAmount;
        private double CouponAmount;
        private double CountAmount;
        private double ComboCouponAmount;
        private String Avatar;
        private String CardName;
        private String CardID;
        private String Mobile;
        private String DauPlateNumber;
        private String PlateNumber;
        private String BillCode;
        private long CreateTime;
        private String ShopName;
        private String UserName;
        private String Remark;
        private String RevokeUserName;
        private long RevokeTime;
        private String RevokeRemark;
        private int OrderType;
        private String Id;
        /**
         * A boolean with an is-prefixed getter, isHasGroupBuy, following the JavaBean naming for
         * booleans.
         */
        private boolean HasGroupBuy;

        public int getRevokeState() {
            return RevokeState;
        }

        public int getIsDaughterCard() {
            return IsDaughterCard;
        }

        public String getDauCardID() {
            return DauCardID;
        }

        public String getDauCardName() {
            return DauCardName;
        }

        public String getTypeName() {
            return TypeName;
        }

        public double getTotalMoney() {
            return TotalMoney;
        }

        public double getActualPayAmount() {
            return ActualPayAmount;
        }

        public double getTotalPoint() {
            return TotalPoint;
        }

        public String getOrderPeople() {
            return OrderPeople;
        }

        public String getOrderMobile() {
            return OrderMobile;
        }

        public int getSource() {
            return Source;
        }

        public double getDiscountMoney() {
            return DiscountMoney;
        }

        public double getCappingAmount() {
            return CappingAmount;
        }

        public double getSingleAmount() {
            return SingleAmount;
        }

        public double getZeroAmount() {
            return ZeroAmount;
        }

        public double getActivityAmount() {
            return ActivityAmount;
        }

        public double getCouponAmount() {
            return CouponAmount;
        }

        public double getCountAmount() {
            return CountAmount;
        }

        public double getComboCouponAmount() {
            return ComboCouponAmount;
        }

        public String getAvatar() {
            return Avatar;
        }

        public String getCardName() {
            return CardName;
        }

        public String getCardID() {
            return CardID;
        }

        public String getMobile() {
            return Mobile;
        }

        public String getDauPlateNumber() {
            return DauPlateNumber;
        }

        public String getPlateNumber() {
            return PlateNumber;
        }

        public String getBillCode() {
            return BillCode;
        }

        public long getCreateTime() {
            return CreateTime;
        }

        public String getShopName() {
            return ShopName;
        }

        public String getUserName() {
            return UserName;
        }

        public String getRemark() {
            return Remark;
        }

        public String getRevokeUserName() {
            return RevokeUserName;
        }

        public long getRevokeTime() {
            return RevokeTime;
        }

        public String getRevokeRemark() {
            return RevokeRemark;
        }

        public int getOrderType() {
            return OrderType;
        }

        public String getId() {
            return Id;
        }

        public boolean isHasGroupBuy() {
            return HasGroupBuy;
        }
    }

    /**
     * A time-charged line: goods identity, image, the charge rule name, a ChargingDuration string
     * and a discount amount. GoodsName is the only field with a setter, so callers may relabel a
     * line; ChargeRuleName is public and has no accessor.
     */
    public static class TimeProduct {
        private double RefundableQty;
        public String ChargeRuleName;
        private String GoodsName;
        private int GoodsType;
        private String GoodsID;
        private String Id;
        private String Images;
        /**
         * The duration is a String, not a number, so any arithmetic on it needs parsing first.
         */
        private String ChargingDuration;
        private double DiscountMoney;

        public double getRefundableQty() {
            return RefundableQty;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public void setGoodsName(String goodsName) {
            GoodsName = goodsName;
        }

        public int getGoodsType() {
            return GoodsType;
        }

        public String getGoodsID() {
            return GoodsID;
        }

        public String getId() {
            return Id;
        }

        public String getImages() {
            return Images;
        }

        public String getChargingDuration() {
            return ChargingDuration;
        }

        public double getDiscountMoney() {
            return DiscountMoney;
        }
    }

    /**
     * A venue line: venue name and id, the charge type fields, start and end times as longs, a
     * TimeLength string, total money and a NoCharge flag.
     */
    public static class VenueBean {
        private double RefundableQty;
        private String VenueName;
        private String VenueID;
        private String Id;
        /**
         * ChargesType (int) and ChargeType (String) are distinct fields with near-identical names,
         * and each getter returns only its own field.
         */
        private int ChargesType;
        /**
         * StartTime and EndTime are stored as given. TimeLength is a separate String and is not
         * computed here from their difference.
         */
        private long StartTime;
        private long EndTime;
        private String TimeLength;
        private double TotalMoney;
        private int NoCharge;
        private String ChargeType;

        public double getRefundableQty() {
            return RefundableQty;
        }

        public String getVenueName() {
            return VenueName;
        }

        public String getVenueID() {
            return VenueID;
        }

        public String getId() {
            return Id;
        }

        public int getChargesType() {
            return ChargesType;
        }

        public long getStartTime() {
            return StartTime;
        }

        public long getEndTime() {
            return EndTime;
        }

        public String getTimeLength() {
            return TimeLength;
        }

        public double getTotalMoney() {
            return TotalMoney;
        }

        public int getNoCharge() {
            return NoCharge;
        }

        public String getChargeType() {
            return ChargeType;
        }
    }
}
