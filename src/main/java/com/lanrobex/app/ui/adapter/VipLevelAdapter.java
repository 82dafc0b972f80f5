/*
 * Binds each member-level bean to one list row, showing the level name, the point-exchange and
 * discount percentages as formatted numbers, and a validity label, and registers the modify,
 * delete and special-discount buttons so the adapter's child-click listener receives their taps.
 */
package com.lanrobex.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.net.http.response.ListMemLeveBean;
import com.selsalor.app.R;
import com.selsalor.app.common.util.CommonUtils;

import java.util.List;

public class VipLevelAdapter extends BaseQuickAdapter<ListMemLeveBean, BaseViewHolder> {

  public VipLevelAdapter(int layoutResId, List<ListMemLeveBean> data) {
    super(layoutResId, data);
  }

  @Override
  protected void convert(BaseViewHolder helper, ListMemLeveBean bean) {
    helper.addOnClickListener(R.id.modify);
    helper.addOnClickListener(R.id.del);
    helper.setText(R.id.tv_level_name, bean.getLevelName());
    helper.setText(R.id.tv_point_exchange_percent,
        CommonUtils.formatFloatNumber(bean.getPointPercent()));
    helper.setText(R.id.tv_discount_percent,
        CommonUtils.formatFloatNumber(bean.getDiscountPercent()));

    // A quantity of zero means the level never expires and shows 永久有效; any other value goes
    // through Double.toString, so 30 displays as 有效期30.0天.
    if (bean.getTimeCardQty() == 0) {
      helper.setText(R.id.tv_deadline, "永久有效");
    } else {
      helper.setText(R.id.tv_deadline, "有效期" + Double.toString(bean.getTimeCardQty()) + "天");
    }

    helper.addOnClickListener(R.id.rtv_special_discount);

  }
}
