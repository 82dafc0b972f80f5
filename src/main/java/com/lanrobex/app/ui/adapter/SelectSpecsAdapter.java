/*
 * Builds a list of specification groups, each with a title and a nested vertical list of its
 * values laid out three to a row. For every group, convert gives the holder a new
 * SelectSpecsValueAdapter over the holder's specsValues list. It then rebuilds that list with one
 * entry per row of three values and refreshes the nested adapter. The callback is passed to each
 * nested adapter as it is created, so setSelectSpecsInterface affects only groups bound
 * afterwards.
 */
package com.lanrobex.app.ui.adapter;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanrobex.app.net.http.response.SpecsGoodsBean;
import com.selsalor.app.R;

import java.util.List;

public class SelectSpecsAdapter extends BaseQuickAdapter<SpecsGoodsBean, SelectSpecsViewHolder> {

    private Context context;
    private SelectSpecsInterface selectSpecsInterface;

    public SelectSpecsAdapter(int layoutResId, @Nullable List<SpecsGoodsBean> data,
                              Context context, SelectSpecsInterface selectSpecsInterface) {
        super(layoutResId, data);
        this.context = context;
        this.selectSpecsInterface = selectSpecsInterface;
    }

    public void setSelectSpecsInterface(SelectSpecsInterface selectSpecsInterface) {
        this.selectSpecsInterface = selectSpecsInterface;
    }

    @Override
    protected void convert(SelectSpecsViewHolder helper, SpecsGoodsBean item) {
        helper.setText(R.id.tv_specificationname, item.getSpecsKeyName());

        helper.rvGoodsspecification = helper.getView(R.id.rv_goodsspecification);

        if (helper.rvGoodsspecification != null) {
            helper.selectSpecsAdapter = new SelectSpecsValueAdapter(R.layout.selectspecificationvalue_item,
                    helper.specsValues, context, selectSpecsInterface);
            helper.rvGoodsspecification.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            helper.rvGoodsspecification.setAdapter(helper.selectSpecsAdapter);
        }
        if (helper.rvGoodsspecification != null) {
            helper.specsValues.clear();
            if (item.specsGoods != null) {

                // The row count is the ceiling of size/3: for 7 values, 7/3 = 2 with remainder 1,
                // giving 3 rows with startIndex 0, 3 and 6.
                int afterDivide = item.specsGoods.size() / 3;

                int afterRemainder = item.specsGoods.size() % 3;

                if (afterRemainder > 0) {
                    afterDivide++;
                }

                for (int i = 0; i < afterDivide; i++) {
                    SpecsGoodsBean specsValue = new SpecsGoodsBean();
                    specsValue.startIndex = i * 3;
                    // Each row entry shares the whole value list and records only where its slice
                    // of three begins.
                    specsValue.specsGoods = item.specsGoods;
                    helper.specsValues.add(specsValue);
                }
            }
            // The refresh comes after the rows are rebuilt, so the nested list draws the new rows.
            helper.selectSpecsAdapter.notifyDataSetChanged();
        }
    }

    public interface SelectSpecsInterface {
        void changeSelect(int viewID, SpecsGoodsBean specsGoodsBean);
    }
}
