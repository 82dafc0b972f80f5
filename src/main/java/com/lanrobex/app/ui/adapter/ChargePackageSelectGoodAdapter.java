/*
 * Binds each selected package good to a row showing its image, name, validity label and price,
 * with a quantity counter that has add and remove buttons. The buttons change the bound item's qty
 * in place and refresh the whole list with notifyDataSetChanged, so every row rebinds from its
 * data. They then report the change through the optional GoodItemAddDellCallback. The owner sets
 * that callback with setOperateCallback and handles use_delete and use_item taps through the
 * adapter's child click listener.
 */
package com.lanrobex.app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.net.http.response.ListGoodsBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.callback.GoodItemAddDellCallback;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.List;

public class ChargePackageSelectGoodAdapter extends BaseQuickAdapter<ListGoodsBean, BaseViewHolder> {
    /**
     * Optional; when it is null, quantity changes still apply but nothing is notified.
     */
    private GoodItemAddDellCallback operateCallback;

    public ChargePackageSelectGoodAdapter(int layoutResId, List<ListGoodsBean> data) {
        super(layoutResId, data);
    }

    public void setOperateCallback(GoodItemAddDellCallback operateCallback) {
        this.operateCallback = operateCallback;
    }

    @Override
    protected void convert(BaseViewHolder helper, ListGoodsBean item) {
        ImageView img=helper.getView(R.id.iv_good_img);
        String image = item.getImages();
        boolean isImgAva = false;
        if (TextUtils.isEmpty(image)) {
            img.setImageResource(R.mipmap.icon_goods);
        } else {
            // Only paths starting with "/" are loaded, prefixed with the image host. Any other
            // non-empty value, such as a full URL, leaves isImgAva false and falls back to the
            // default goods icon below.
            if (image.startsWith("/")) {
                String url = NewNakeApplication.ImageAddr + image;
                RequestOptions options1 = new RequestOptions();
                options1.transforms(new CenterCrop(), new RoundedCorners(13));
                options1.placeholder(R.mipmap.icon_goods);
                Glide.with(mContext).load(url).apply(options1).into(img);
                isImgAva = true;
            }
        }
        if (!isImgAva) {
            img.setImageResource(R.mipmap.icon_goods);
        }

        helper.setText(R.id.tv_good_name,item.getGoodsName());

        String value2 = "";
        // Types 1 to 3 append the number with a year, month or day suffix, type 4 means permanent
        // and type 5 formats the value as a timestamp. Any other type leaves value2 empty, so the
        // label shows only its prefix. Example: type 2 with value 3 gives 有效期：3月.
        switch (item.getEffectiveType()){
            case 1://	年
                value2 =item.getEffectiveValue()+"年";
                break;
            case 2://	月
                value2 =item.getEffectiveValue()+"月";
                break;
            case 3://	天
                value2 =item.getEffectiveValue()+"天";
                break;
            case 4://	永久
                value2 ="永久";
                break;
            case 5://	具体日期，为时间戳
                value2 =TimeUtil.getYearByLong(item.getEffectiveValue());
                break;
        }

        helper.setText(R.id.tv_good_unit_price,"有效期：" + value2);
        helper.setText(R.id.tv_good_stock_num,'¥'+CommonUtils.showDouble(item.getPrice(),true));

        helper.getView(R.id.shop_add).setOnClickListener(new View.OnClickListener() {  //商品增加按钮
            @Override
            public void onClick(View v) {
                // qty is truncated to int. At 9999 the add is refused with a toast and the
                // callback is not fired.
                int count = (int) item.getQty();
                if (count >= 9999) {
                    ToastUtil.show("次数不可超过9999次");
                } else {
                    item.setQty(count + 1);
                    notifyDataSetChanged();
                    if (operateCallback != null) {
                        operateCallback.changeGood(true);
                    }
                }
            }
        });
        //商品减少按钮
        helper.getView(R.id.shop_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removing the last unit drops the row from the data list at its current adapter
                // position. The callback fires with false on every tap.
                int count = (int) item.getQty();
                if (count == 1) {
                    item.setQty(0);
                    getData().remove(helper.getAdapterPosition());
                } else {
                    item.setQty(count - 1);
                }
                notifyDataSetChanged();
                if (operateCallback != null) {
                    operateCallback.changeGood(false);
                }
            }
        });
        //数量
        helper.setText(R.id.shop_size, Integer.toString((int) item.getQty()));
        helper.addOnClickListener(R.id.use_delete);
        helper.addOnClickListener(R.id.use_item);
        // A qty of -99 hides the counter and shows the tv_nolimit view instead.
        if (item.getQty() == -99) {
            helper.setVisible(R.id.ll_count, false);
            helper.setVisible(R.id.tv_nolimit, true);
        } else {
            helper.setVisible(R.id.ll_count, true);
            helper.setVisible(R.id.tv_nolimit, false);
        }
    }


}
