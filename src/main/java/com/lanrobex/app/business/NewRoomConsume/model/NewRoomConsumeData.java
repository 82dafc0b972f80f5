/*
 * Groups two nested holders with public mutable fields and no behaviour: ActivityData for an
 * activity's amount and ids, and CouponData for a coupon's send id, code and amount.
 */
package com.lanrobex.app.business.NewRoomConsume.model;

/**
 * 客房消费数据类
 */

public class NewRoomConsumeData {

    //活动
    public static class ActivityData{
        public double ActivityAmount;
        public String ActId;
        public String ActivityId;
        public String ActName;
    }

    //优惠卷
    public static class CouponData {
        public String ConponSendId;
        public String ConponCode;
        public double CouponAmount;
    }
}
