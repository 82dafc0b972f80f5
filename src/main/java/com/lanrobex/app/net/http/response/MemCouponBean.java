package com.lanrobex.app.net.http.response;

import com.lanrobex.app.data.bean.ChooseCouponBean;

/** A member coupon: the same fields as the coupon of the choose-coupon screen. */
public class MemCouponBean extends ChooseCouponBean {
}
