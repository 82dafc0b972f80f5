/*
 * Binds one packaging entry of a goods item per row: unit, inside count, barcode, prices, optional
 * point type and minimum discount, purchase price and spec. The row's delete and edit buttons
 * report their taps to the adapter's child-click listener.
 */
package com.lanrobex.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.data.bean.PackInfoBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;

import java.util.List;

/**
 * 商品包装信息列表
 */
public class GoodPackInfoListAdapter extends BaseQuickAdapter<PackInfoBean, BaseViewHolder> {


    public GoodPackInfoListAdapter(int layoutResId, List<PackInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PackInfoBean item) {
        // A null entry is logged and skipped, so the row keeps whatever the layout or an earlier
        // bind left in it.
        if (item == null) {
            LogUtils.d("  没有数据 ");
            return;
        }
        // Labels are numbered from one by row position, so the first row reads 包装1 and the third
        // 包装3.
        helper.setText(R.id.tv_pack_index, "包装" + (helper.getLayoutPosition() + 1));
        helper.setText(R.id.tv_unit, item.getPackUnit());
        helper.setText(R.id.tv_inside_num, String.valueOf(item.getInsideNum()));
        helper.setText(R.id.tv_barcode, item.getGoodsBarCode());
        helper.setText(R.id.tv_retail_price, item.getRetailPrice().toString());
        helper.setText(R.id.tv_mem_price, item.getMemPrice().toString());
        // Point type and minimum discount appear only when their flag is 1; any other value shows
        // "--".
        if (item.getIsPoint() == 1) {
            helper.setText(R.id.tv_point_type, item.getPointType().toString());
        } else {
            helper.setText(R.id.tv_point_type, "--");
        }
        if (item.getIsDiscount() == 1) {
            helper.setText(R.id.tv_min_distcount, item.getMinDiscount().toString());
        } else {
            helper.setText(R.id.tv_min_distcount, "--");
        }

        helper.setText(R.id.tv_refer_price, item.getPurchPrice().toString());
        helper.setText(R.id.tv_good_spec, item.getGoodsSpec());

        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.tv_edit);

    }
}
