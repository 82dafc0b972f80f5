/*
 * Wraps a list of SearchCouponVoucherBean in one Serializable object, which CouponVoucherActivity
 * puts into an Intent extra.
 */
package com.lanrobex.app.group.voucher.data;

import java.io.Serializable;
import java.util.List;

public class CouponVoucherIntentData implements Serializable {
    private List<SearchCouponVoucherBean> data;

    public List<SearchCouponVoucherBean> getData() {
        return data;
    }

    public void setData(List<SearchCouponVoucherBean> data) {
        this.data = data;
    }
}
