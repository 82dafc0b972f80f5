/*
 * Binds each row of a batch price-adjustment list: goods name, code, an optional specs number,
 * type, spec text, current price and shop name, plus an EditText for the new price. The spec text
 * is built from a JSON array in specsDetail, joined by commas, and falls back to specsName. The
 * first time an EditText is bound it gets one ModifyPriceTextWatcher and a fresh UUID tag, and
 * that UUID is also stored on the item bound at that moment. On every bind the field is refilled
 * from the item's content. The watcher rolls back input that fails the money pattern and writes
 * accepted text into the item at the holder's current layout position, so typed values survive
 * view recycling.
 */
package com.lanrobex.app.ui.adapter;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lanrobex.app.data.bean.BatchPriceModifyBean;
import com.lanrobex.app.data.bean.SpecsDetailBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;

import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * Description: 批量调价页面适配器
 * </p>
 */
public class BatchPriceModifyAdapter extends BaseQuickAdapter<BatchPriceModifyBean, BaseViewHolder> {

    public BatchPriceModifyAdapter(int layoutResId, List<BatchPriceModifyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BatchPriceModifyBean item) {
        TextView tvTitle = helper.getView(R.id.tvTitle);
        tvTitle.setText(item.getGoodsName());
        TextView tvCode = helper.getView(R.id.tvCode);
        tvCode.setText(item.getGoodsCode());
        TextView tvId = helper.getView(R.id.tvId);
        LinearLayout layoutId = helper.getView(R.id.layout_SpecsNo);
        // The specs-number row is shown only when specsNo has text.
        if (TextUtils.isEmpty(item.getSpecsNo())) {
            layoutId.setVisibility(View.GONE);
        } else {
            layoutId.setVisibility(View.VISIBLE);
            tvId.setText(item.getSpecsNo());
        }
        TextView tvType = helper.getView(R.id.tvType);
        tvType.setText(item.getGoodsTypeName());
        TextView tvSpecification = helper.getView(R.id.tvSpecification);
        LinearLayout layoutSpecification = helper.getView(R.id.specificationLayout);
        // specsDetail takes priority. specsName is used only when the detail is empty, and the row
        // is hidden when both are empty.
        if (TextUtils.isEmpty(item.getSpecsDetail())) {
            if (TextUtils.isEmpty(item.getSpecsName())) {
                layoutSpecification.setVisibility(View.GONE);
            } else {
                layoutSpecification.setVisibility(View.VISIBLE);
                tvSpecification.setText(item.getSpecsName());
            }
        } else {
            layoutSpecification.setVisibility(View.VISIBLE);
            tvSpecification.setText(parseSpecsDetail(item.getSpecsDetail()));
        }
        TextView tvPrice = helper.getView(R.id.tvPrice);
        double price = item.getPrice();
        tvPrice.setText(CommonUtils.showDouble(price, true));
        TextView tvShop = helper.getView(R.id.tvShop);
        tvShop.setText(item.getShopName());
        // Taps on delete and confirm are passed to the adapter's child-click listener rather than
        // handled here.
        helper.addOnClickListener(R.id.deleteLayout);
        helper.addOnClickListener(R.id.tvConfirm);

        LogUtils.d("layoutPosition:" + helper.getLayoutPosition());

        EditText etModify = helper.getView(R.id.tvModify);//不管什么情况都设值
        modifyInputSize(etModify);
        // The tag marks a view that already carries a watcher. Without this check, each rebind of
        // a recycled view would add another watcher, and every keystroke would run all of them.
        if (etModify.getTag() == null) {
            String uuid = UUID.randomUUID().toString();
            item.setUuid(uuid);
            etModify.setTag(uuid);
            etModify.addTextChangedListener(new ModifyPriceTextWatcher(helper,etModify));
        }
        // This always overwrites the field, so a recycled view never shows the previous row's
        // value. Empty content clears it. Setting the text also runs the watcher, which stores the
        // same value back.
        etModify.setText(TextUtils.isEmpty(item.getContent()) ? "" : item.getContent());
    }

    /**
     * Sets the hint as a span with grey colour and a 13dp size across the whole string, so the
     * hint can be smaller than the typed text.
     */
    private void modifyInputSize(EditText et) {
        //处理hint
        SpannableString ss = new SpannableString("请输入修改价格");
        //定义hint的值
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#999999"));
        AbsoluteSizeSpan widthSpan = new AbsoluteSizeSpan(13, true);
        ss.setSpan(colorSpan, 0, ss.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(widthSpan, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        et.setHint(ss);
    }

    /**
     * 解析规格
     */
    private String parseSpecsDetail(String specsDetail) {
        LogUtils.d("detail:" + specsDetail);
        Gson gson = new Gson();
        // Parses the JSON array. For example, two entries whose specsValueName are "Red" and "L"
        // give "Red,L". A null parse result gives an empty string.
        SpecsDetailBean[] list = gson.fromJson(specsDetail, SpecsDetailBean[].class);
        if (list != null) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < list.length; i++) {
                if (i != 0) {
                    builder.append(",");
                }
                builder.append(list[i].getSpecsValueName());
            }
            return builder.toString();
        }
        return "";
    }


    /**
     * Keeps the holder rather than an item, so each change is stored into whichever item the
     * holder currently shows.
     */
    private class ModifyPriceTextWatcher implements TextWatcher {

        private BaseViewHolder baseViewHolder;
        private EditText etModify;
        private String beforeInput;

        public ModifyPriceTextWatcher(BaseViewHolder baseViewHolder,EditText etModify) {
            this.baseViewHolder = baseViewHolder;
            this.etModify = etModify;
        }

        @Override
        public void beforeTextChanged(CharSequence cs, int start, int count, int after) {
            // Snapshot of the text before the edit, used to roll back invalid input.
            beforeInput = cs.toString();
        }

        @Override
        public void onTextChanged(CharSequence cs, int start, int before, int count) {
            // Empty text is always accepted so the field can be cleared. Other text that fails
            // isMoney is replaced by the snapshot, and the cursor moves to the end.
            if (!TextUtils.isEmpty(cs.toString())) {
                if (!isMoney(cs.toString())) {
                    etModify.setText(beforeInput);
                    etModify.setSelection(etModify.getText().length());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            List<BatchPriceModifyBean> data = getData();
            int layoutPosition = baseViewHolder.getLayoutPosition();
            // The layout position is -1 when the holder is not laid out, so the bounds check skips
            // the write instead of indexing out of range.
            if (layoutPosition >= 0 && layoutPosition < data.size()) {
                BatchPriceModifyBean modifyBean = data.get(layoutPosition);
                if (modifyBean != null) {
                    LogUtils.d("layoutPosition---->" + baseViewHolder.getLayoutPosition() + ",uuid:" + modifyBean.getUuid());
                    modifyBean.setContent(s.toString());
                }
            }
        }

        /**
         * 判断是否是money
         * @param input  输入的值  xxxxx.xx,整数不能以0开头
         */
        private boolean isMoney(String input) {
            // Three alternatives apply. The first allows a 7- or 8-digit integer without a leading
            // 0, such as "12345678". The second allows at most 8 characters in total: 1–6 digits
            // without a leading 0, then an optional dot and up to two decimals ("123456.7" passes,
            // "123456.78" is 9 characters and fails). The third allows 0 with an optional dot and
            // up to two decimals ("0.5", "0."). "05" matches none of them.
            return isMatches(input,"(^[1-9][0-9]{6}[0-9]?)|(?=^.{0,8}$)(^[1-9][0-9]{0,5}(\\.[0-9]{0,2})?)|(^0(\\.[0-9]{0,2})?)");
        }

        /**
         * 正则匹配
         */
        private boolean isMatches(String input, String rule) {
            // matches() requires the whole input to fit the rule, not just a prefix.
            Pattern pattern = Pattern.compile(rule);
            Matcher matcher = pattern.matcher(input);
            return matcher.matches();
        }
    }

}
