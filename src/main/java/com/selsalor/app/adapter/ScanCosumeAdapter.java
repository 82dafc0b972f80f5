/*
 * Builds one row per scanned good, showing its name, prices and stock and an editable quantity,
 * and writes each quantity edit back into the matching SingleGood. Every call to getView inflates
 * a fresh row and adds a new watcher to that row's own field, so each watcher's captured position
 * stays tied to its row. Edits are checked in order: empty text, then goods type 2, then text that
 * is not a number, then the stock cap.
 */
package com.selsalor.app.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.selsalor.app.R;
import com.selsalor.app.bean.SingleGood;
import com.selsalor.app.fragment.ScanCosumeFragment;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ScanCosumeAdapter extends BaseAdapter {

    ScanCosumeFragment scanCosumeFragment;
    Context mContext;
    ArrayList<SingleGood> data;

    public ScanCosumeAdapter(ScanCosumeFragment scanCosumeFragment, Context mContext, ArrayList<SingleGood> data) {
        this.scanCosumeFragment = scanCosumeFragment;
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    static class ViewHolder {
        TextView tv_goods_name, tv_goods_price, tv_goods_coupon_price;
        TextView tv_goods_kucun_count;
        EditText tv_goods_count;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is not reused, so no watcher from an earlier position can still be attached
        // to this EditText.
        View holder = LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_scan_cosume_item, null);
        TextView tv_goods_name = holder.findViewById(R.id.tv_goods_name);
        TextView tv_goods_price = holder.findViewById(R.id.tv_goods_price);
        TextView tv_goods_coupon_price = holder.findViewById(R.id.tv_goods_coupon_price);
        TextView tv_goods_kucun_count = holder.findViewById(R.id.tv_goods_kucun_count);
        EditText tv_goods_count = holder.findViewById(R.id.tv_goods_count);

        SingleGood goodsBean = data.get(position);

        tv_goods_name.setText(goodsBean.getGoodsName());
        tv_goods_price.setText(goodsBean.getUnitPrice());
        tv_goods_coupon_price.setText(goodsBean.getPrice());
        tv_goods_kucun_count.setText("" + goodsBean.getStockNum());
        // The quantity is filled in before the watcher is added, so this first text is not written
        // back.
        tv_goods_count.setText(goodsBean.getNumber());

        tv_goods_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String charSequence = s.toString().trim();
                if (TextUtils.isEmpty(charSequence)) {
                    // Empty or blank input stores "0", while the field itself stays empty.
                    data.get(position).setNumber(String.valueOf(0));
                }else if (data.get(position).getGoodsType() == 2){
                    //类型为2的商品,数量不受库存限制
                    data.get(position).setNumber(String.valueOf(charSequence));
                }else if (!isNumber(charSequence)) {
                    // Text that BigDecimal cannot parse, such as "abc", stores "0", but the field
                    // keeps showing the typed text.
                    data.get(position).setNumber(String.valueOf(0));
                }else if (new BigDecimal(charSequence).compareTo(new BigDecimal(data.get(position).getStockNum()))>0) {
                    //数量超过库存时限制为库存数
                    data.get(position).setNumber(data.get(position).getStockNum());
                    // Resetting the text fires this watcher again. With a stock of 5 and an input
                    // of 8, the second pass sees 5, which is not above the stock, so it stores 5
                    // and stops.
                    tv_goods_count.setText(data.get(position).getStockNum());
                }else{
                    data.get(position).setNumber(String.valueOf(charSequence));
                }
            }
        });

        return holder;

    }

    /**
     * Any string that BigDecimal accepts counts as a number, including signs and exponents such as
     * "-2" or "1e3".
     */
    private static boolean isNumber(String s) {
        try {
            new BigDecimal(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }


}
