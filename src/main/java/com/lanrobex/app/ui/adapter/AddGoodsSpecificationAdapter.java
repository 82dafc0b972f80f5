/*
 * Edits product specifications in a sectioned list: header rows toggle a spec's enabled flag, and
 * item rows show text fields for the spec number, purchase, sale and member prices, and stock. On
 * every bind a header copies its entity's enabled flag into the shared SpecsBean, and a toggle
 * flips the flag and rebinds the whole list. Item rows write each edit straight back into the
 * SpecsBean through one TextWatcher per holder. That watcher is stored on AddSpecsViewHolder so
 * the next bind can detach it before filling the fields with another bean's values.
 */
package com.lanrobex.app.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.lanrobex.app.data.bean.GoodsSpecificationEntity;
import com.lanrobex.app.net.http.response.SpecsBean;
import com.selsalor.app.R;

import java.util.List;

public class AddGoodsSpecificationAdapter extends BaseSectionQuickAdapter<GoodsSpecificationEntity, AddSpecsViewHolder> {
    public AddGoodsSpecificationAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(AddSpecsViewHolder helper, GoodsSpecificationEntity item) {
        // The top line is hidden only for the entry whose dataIndex is 0.
        helper.setVisible(R.id.v_topline, item.dataIndex != 0);
        helper.setText(R.id.tv_specification, item.header);//规格
        LinearLayout llUse = helper.getView(R.id.ll_use);
        View vDivider = helper.getView(R.id.v_divider);
        TextView tvLable = helper.getView(R.id.tv_lable_can_point);
        ImageView imgUse = helper.getView(R.id.sb_use);
        llUse.setVisibility(View.VISIBLE);
        vDivider.setVisibility(View.VISIBLE);
        // The label and icon show the action a tap would take: an enabled spec (1) offers 禁用, and
        // any other value offers 启用.
        if (item.getIsEnable() == 1) {
            tvLable.setText("禁用");
            imgUse.setImageResource(R.mipmap.icon_jinyong);
        } else {
            tvLable.setText("启用");
            imgUse.setImageResource(R.mipmap.icon_qiyong);
        }

        //把 item.getIsEnable() 的启用状态同步到规格数据
        if (item.goodsSpecificationBean.specsBean != null)
            item.goodsSpecificationBean.specsBean.setIsEnable(item.getIsEnable());
        // Flips between 1 and 0 and rebinds every row, which reruns the sync above so the
        // SpecsBean gets the new value.
        imgUse.setOnClickListener((View v) -> {
            if (item.getIsEnable() == 1) {
                item.setIsEnable(0);
            } else {
                item.setIsEnable(1);
            }
            notifyDataSetChanged();
        });
    }

    @Override
    protected void convert(AddSpecsViewHolder helper, GoodsSpecificationEntity item) {
        SpecsBean bean = item.goodsSpecificationBean.specsBean;
        EditText goodid  = helper.getView(R.id.et_good_number);
        EditText goodPurchasePrice = helper.getView(R.id.et_good_purchaseprice);
        EditText goodSalePrice = helper.getView(R.id.et_good_saleprice);
        EditText goodMemberPrice = helper.getView(R.id.et_good_memberprice);
        EditText goodStock = helper.getView(R.id.et_good_stock);//库存

        //如果之前添加了watcher 则先移除之前的监听器
        if(null != helper.textWatcher){
            // Without this, the setText calls below would fire a watcher still bound to the bean
            // this holder showed before and overwrite that bean's values.
            goodid.removeTextChangedListener(helper.textWatcher);
            goodPurchasePrice.removeTextChangedListener(helper.textWatcher);
            goodSalePrice.removeTextChangedListener(helper.textWatcher);
            goodMemberPrice.removeTextChangedListener(helper.textWatcher);
            goodStock.removeTextChangedListener(helper.textWatcher);
            helper.textWatcher = null;
        }


        goodid.setText(bean.getSpecsNo());
        // Prices are shown with two decimals, so 12.5 appears as "12.50"; String.format uses the
        // default locale.
        goodPurchasePrice.setText( String.format("%.2f",bean.getXPrice()));
        goodSalePrice.setText( String.format("%.2f", bean.getPrice()));
        goodMemberPrice.setText( String.format("%.2f",bean.getSpecials()));
        // The stock field is left empty when hasInitStock is true and shows the stock number
        // otherwise.
        goodStock.setText(bean.hasInitStock ? "" : String.format("%d",bean.getStockNum()));


        /**
         * 把输入内容写回规格数据
         */
        TextWatcher watchert = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            //afterTextChanged表示编辑后的状态
            @Override
            public void afterTextChanged(Editable editable) {

                // One watcher serves all five fields, so it finds the source by comparing the
                // Editable with each field's own; the spec number is stored trimmed and skips the
                // numeric parsing.
                if ( editable == goodid.getEditableText()){
                    bean.setSpecsNo(editable.toString().trim());
                    return;
                }

                String temp = editable.toString();
                // 删除"."后面超过2位后的数据，两位小数
                if (!temp.isEmpty() && temp.contains(".") && temp.length() - 1 - temp.indexOf(".") > 2) {
                    temp = temp.subSequence(0, temp.indexOf(".") + 3).toString();
                    if (editable == goodPurchasePrice.getEditableText()){
                        goodPurchasePrice.setText(temp);
                        goodPurchasePrice.setSelection(goodPurchasePrice.length());
                    }else if (editable == goodSalePrice.getEditableText()){
                        goodSalePrice.setText(temp);
                        goodSalePrice.setSelection(goodSalePrice.length());
                    }else if (editable == goodMemberPrice.getEditableText()){
                        goodMemberPrice.setText(temp);
                        goodMemberPrice.setSelection(goodMemberPrice.length());
                    }
                }

                   double pf = 0;
                try {
                    // Stock is parsed as an integer and prices as doubles; text that fails to
                    // parse, such as "" or "1.5" in the stock field, leaves 0, so clearing a field
                    // stores 0.
                    if (editable == goodStock.getEditableText()){
                        pf = Integer.valueOf(editable.toString());
                    }else {
                        pf = Double.valueOf(editable.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    pf = 0;
                }

                if (editable == goodPurchasePrice.getEditableText()){
                    bean.setXPrice(pf);
                }else if (editable == goodSalePrice.getEditableText()){
                    bean.setPrice(pf);
                }else if (editable == goodMemberPrice.getEditableText()){
                    bean.setSpecials(pf);
                }else if (editable == goodStock.getEditableText()){
                    bean.setStockNum((int) pf);
                }


            }
        };
        helper.textWatcher = watchert;
        goodid.addTextChangedListener(watchert);
        goodPurchasePrice.addTextChangedListener(watchert);
        goodSalePrice.addTextChangedListener(watchert);
        goodMemberPrice.addTextChangedListener(watchert);
        goodStock.addTextChangedListener(watchert);

        //已初始化过库存时（hasInitStock==true）禁用库存输入
        if(bean.hasInitStock){
            goodStock.setEnabled(false);
            goodStock.setHint("不支持修改");
        }else{
            // Re-enabling is needed because a recycled holder may have been disabled for an
            // earlier bean.
            goodStock.setEnabled(true);
            goodStock.setHint("请输入初始库存");
        }

    }
}
