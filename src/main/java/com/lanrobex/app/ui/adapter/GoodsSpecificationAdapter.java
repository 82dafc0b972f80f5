/*
 * Renders a sectioned list of goods specifications: each header row is a specification name, and
 * each content row shows up to three of that specification's values as tags. A content entry
 * carries its specification bean and a startIndex, and its row draws the values at startIndex,
 * startIndex+1 and startIndex+2 of that bean's list. Taps on the header delete area and on each
 * visible tag are reported through the adapter's child-click listener. canDelete, fixed at
 * construction, decides whether headers offer deletion at all.
 */
package com.lanrobex.app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.data.bean.GoodsSpecificationEntity;
import com.lanrobex.app.data.bean.SelectedSpecificationBean;
import com.selsalor.app.R;

import java.util.List;

/**
 * 商品规格标签
 */
public class GoodsSpecificationAdapter extends BaseSectionQuickAdapter<GoodsSpecificationEntity, BaseViewHolder> {

    /**
     * Needed to resolve the colors and drawables used for tag styling.
     */
    private Context context;

    private boolean canDelete;

    public GoodsSpecificationAdapter(int layoutResId, int sectionHeadResId,
                                     List data, Context context, boolean canDelete) {
        super(layoutResId, sectionHeadResId, data);
        this.context = context;
        this.canDelete = canDelete;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, GoodsSpecificationEntity item) {
        // The divider above a header is hidden only for the entry whose dataIndex is 0, so the
        // first section starts without a top line.
        helper.setVisible(R.id.v_topline, item.dataIndex != 0);
        helper.setText(R.id.tv_specification, item.header);
        if (canDelete) {
            helper.setVisible(R.id.v_delete, true);
            helper.setVisible(R.id.iv_specification, true);
            ImageView view =  helper.getView(R.id.iv_specification);
            // Headers marked isModify get a zero-saturation color filter, which draws the icon in
            // grayscale. Other headers have the filter removed, which matters because recycled
            // views may still carry it.
            if (item.isModify) {
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                view.setColorFilter(new ColorMatrixColorFilter(matrix));
            } else {
                view.setColorFilter(null);
            }

            helper.addOnClickListener(R.id.v_delete);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsSpecificationEntity item) {
        if (item.goodsSpecificationBean != null) {
            List<SelectedSpecificationBean> specificationValueList = item.goodsSpecificationBean.specificationValueList;
            if (specificationValueList != null) {
                int size = specificationValueList.size();
                // With a null bean, a null list or an empty list, none of the three slots is
                // touched.
                if (size > 0) {

                    // Each slot is shown and made clickable only when its index falls inside the
                    // list. With five values and startIndex 3, slot one shows index 3, slot two
                    // shows index 4, and slot three is hidden.
                    if (item.startIndex < size) {
                        updateData((TextView) helper.getView(R.id.rtv_value1), specificationValueList.get(item.startIndex));
                        helper.setVisible(R.id.rtv_value1, true);
                        helper.addOnClickListener(R.id.rtv_value1);
                    } else {
                        helper.setVisible(R.id.rtv_value1, false);
                    }

                    if (item.startIndex + 1 < size) {
                        updateData((TextView) helper.getView(R.id.rtv_value2), specificationValueList.get(item.startIndex + 1));
                        helper.setVisible(R.id.rtv_value2, true);
                        helper.addOnClickListener(R.id.rtv_value2);
                    } else {
                        helper.setVisible(R.id.rtv_value2, false);
                    }

                    if (item.startIndex + 2 < size) {
                        updateData((TextView) helper.getView(R.id.rtv_value3), specificationValueList.get(item.startIndex + 2));
                        helper.setVisible(R.id.rtv_value3, true);
                        helper.addOnClickListener(R.id.rtv_value3);
                    } else {
                        helper.setVisible(R.id.rtv_value3, false);
                    }
                }
            }
        }
    }

    /**
     * 设置值
     *
     * @param textView               控件
     * @param specificationValueBean 值
     */
    private void updateData(TextView textView, SelectedSpecificationBean specificationValueBean) {
        // Selected values get white text on the selected background, and others get the theme
        // color on the normal background, so each call fully resets a recycled tag's look.
        textView.setText(specificationValueBean.SpecsValue);
        if (specificationValueBean.isSelected) {
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            textView.setBackground((GradientDrawable) ContextCompat.getDrawable(context, R.drawable.bg_specificationvalue_select));
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.themecolor));
            textView.setBackground((GradientDrawable) ContextCompat.getDrawable(context, R.drawable.bg_specificationvalue_normal));
        }
    }
}
