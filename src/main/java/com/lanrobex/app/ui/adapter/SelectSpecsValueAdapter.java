/*
 * Binds one row of a spec-value grid, where a row item holds a list of values in specsGoods and a
 * startIndex, and shows up to three consecutive values from that list in three text slots. A tap
 * on a slot changes selection state held on every entry of that list: each entry's selectedIndex
 * records the chosen absolute index, and the tapped entry's isSelected flag is set or toggled. The
 * result goes to SelectSpecsInterface.changeSelect. updateData then styles each slot as selected,
 * normal or disabled by comparing an entry's selectedIndex with its own absolute index.
 */
package com.lanrobex.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanrobex.app.net.http.response.SpecsGoodsBean;
import com.selsalor.app.R;

import java.util.List;

public class SelectSpecsValueAdapter extends BaseQuickAdapter<SpecsGoodsBean, SelectSpecsValueViewHolder> {

    private Context context;
    /**
     * May be null; taps are then ignored and no selection state changes.
     */
    private SelectSpecsAdapter.SelectSpecsInterface selectSpecsInterface = null;

    public SelectSpecsValueAdapter(int layoutResId, List<SpecsGoodsBean> data, Context ct, SelectSpecsAdapter.SelectSpecsInterface selectSpecsInterface) {
        super(layoutResId, data);
        this.context=ct;
        this.selectSpecsInterface = selectSpecsInterface;
    }

    @Override
    protected void convert(SelectSpecsValueViewHolder helper, SpecsGoodsBean item) {
        // With a null or empty list nothing is bound, so the slots keep whatever text, visibility
        // and listener the recycled row view already had.
        if (item.specsGoods!=null) {
            int length=item.specsGoods.size();
            if (length>0){
                // The listener is made on each bind for the bound item and kept on the holder. It
                // finds its slot by comparing the clicked view with the holder's views, so one
                // instance serves all three slots.
                    helper.clickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectSpecsInterface != null) {
                                int idx = 0;
                                SpecsGoodsBean selectGoods =  null;
                                // Views are matched by identity against the holder's slots, so a
                                // view that is none of them leaves selectGoods null.
                                if (v == helper.getView(R.id.tv_specificationvalue1)) {
                                    idx = item.startIndex;
                                    selectGoods = item.specsGoods.get(idx);
                                } else if (v == helper.getView(R.id.tv_specificationvalue2)) {
                                    idx = item.startIndex + 1;
                                    selectGoods = item.specsGoods.get(idx);
                                } else if(v == helper.getView(R.id.tv_specificationvalue3)) {
                                    idx = item.startIndex + 2;
                                    selectGoods = item.specsGoods.get(idx);
                                }
                                // Taps on disabled entries produce no state change and no
                                // callback.
                                if (selectGoods != null && selectGoods.isEnable) {
                                    // Example: startIndex 3, the second slot is tapped, so idx is
                                    // 4; if the entries do not already hold 4, each is unselected
                                    // and given selectedIndex 4, entry 4 is selected, and
                                    // changeSelect(4, entry) fires. Tapping it again toggles
                                    // isSelected off, sets idx to -1, writes -1 into every entry
                                    // and fires changeSelect(-1, entry).
                                    if (idx != selectGoods.selectedIndex) {
                                        for(SpecsGoodsBean it : item.specsGoods) {
                                            it.isSelected = false;
                                            it.selectedIndex = idx;
                                        }
                                        selectGoods.isSelected = true;
                                    } else {
                                        selectGoods.isSelected =!selectGoods.isSelected;
                                        if (!selectGoods.isSelected)  idx = -1;
                                        for(SpecsGoodsBean it : item.specsGoods) {
                                            it.selectedIndex = idx;
                                        }
                                    }
                                    // On deselection the callback gets -1 together with the entry
                                    // that was just deselected.
                                    selectSpecsInterface.changeSelect(idx, selectGoods);
                                }
                            }
                        }
                    };
                // A slot is shown only when its absolute index is inside the list. Example: 5
                // values and startIndex 3 show slots one and two (indexes 3 and 4) and hide slot
                // three (index 5).
                int idx = item.startIndex;
                if (idx < length) {
                    TextView tvSpecificationvalue = helper.getView(R.id.tv_specificationvalue1);
                    helper.setVisible(R.id.tv_specificationvalue1, true);
                    SpecsGoodsBean value = item.specsGoods.get(idx);
                    updateData(idx, tvSpecificationvalue, value);
                    tvSpecificationvalue.setOnClickListener(helper.clickListener);
                } else {
                    helper.setVisible(R.id.tv_specificationvalue1, false);
                }
                idx = item.startIndex+1;
                if (idx < length) {
                    TextView tvSpecificationvalue = helper.getView(R.id.tv_specificationvalue2);
                    helper.setVisible(R.id.tv_specificationvalue2, true);
                    SpecsGoodsBean value =item.specsGoods.get(idx);
                    updateData(idx, tvSpecificationvalue, value);
                    tvSpecificationvalue.setOnClickListener(helper.clickListener);
                } else {
                    helper.setVisible(R.id.tv_specificationvalue2, false);
                }
                idx = item.startIndex+2;
                if (idx < length) {
                    TextView tvSpecificationvalue = helper.getView(R.id.tv_specificationvalue3);
                    helper.setVisible(R.id.tv_specificationvalue3, true);
                    SpecsGoodsBean value = item.specsGoods.get(idx);
                    updateData(idx, tvSpecificationvalue, value);
                    tvSpecificationvalue.setOnClickListener(helper.clickListener);
                } else {
                    helper.setVisible(R.id.tv_specificationvalue3, false);
                }
            }
        }
    }

    /**
     * Highlighting follows selectedIndex, not isSelected. After a deselection every selectedIndex
     * is -1, so no slot is drawn as selected. A null value leaves the slot's text unchanged.
     */
    private void updateData(int idx, TextView tvSpecificationvalue, SpecsGoodsBean value) {
        boolean isEnable = true;
        if (value != null) {
            isEnable = value.isEnable;
            tvSpecificationvalue.setText(value.getSpecsValueName());
        }
        if (isEnable) {
            if (value.selectedIndex == idx){
                tvSpecificationvalue.setTextColor(Color.parseColor("#FFFFFF"));
                tvSpecificationvalue.setBackground((GradientDrawable)ContextCompat.getDrawable(context, R.drawable.bg_specificationselect_select));
            }else{
                tvSpecificationvalue.setTextColor(Color.parseColor("#666666"));
                tvSpecificationvalue.setBackground((GradientDrawable)ContextCompat.getDrawable(context, R.drawable.bg_specificationselect_normal));
            }
        } else {
            // Disabled entries get the grey style whatever their selectedIndex holds.
            tvSpecificationvalue.setTextColor(Color.parseColor("#B3B3B3"));
            tvSpecificationvalue.setBackground((GradientDrawable)ContextCompat.getDrawable(mContext, R.drawable.bg_specificationselect_disable));
        }
    }

}
