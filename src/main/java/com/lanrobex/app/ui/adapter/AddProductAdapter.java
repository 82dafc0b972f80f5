/*
 * Lists goods in one of two modes chosen by the constructor's type. Type 1 is a selection list
 * that shows a check icon from the item's selected flag, the category and the unit price. Any
 * other type shows price, unit, stock and category, with plus and minus buttons that change the
 * item's quantity and report each change to the ActivityShareData singleton. Glide loads an image
 * only for a relative path joined to the application's image address; otherwise the row falls back
 * to a default goods icon. Quantities are stored on the ListGoodsBean items, so rebinding a row
 * restores its count.
 */
package com.lanrobex.app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.response.ListGoodsBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;

import java.text.MessageFormat;
import java.util.List;

public class AddProductAdapter extends BaseQuickAdapter<ListGoodsBean, BaseViewHolder> {


    /**
     * Display mode: 1 selects the selection layout, and any other value selects the
     * quantity-editing layout.
     */
    private int type;
    public AddProductAdapter(int layoutResId, List<ListGoodsBean> data,int type) {
        super(layoutResId, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ListGoodsBean item) {
        ImageView ivState = helper.getView(R.id.iv_state);
        LinearLayout ll_layout = helper.getView(R.id.linear_layout);
        // Reset to the unselected icon first so a recycled row never keeps an earlier item's check
        // mark.
        ivState.setImageResource(R.mipmap.ic_no_select_circle);
        if (item.isSelected()) {
            ivState.setImageResource(R.mipmap.icon_selected);
        }
        //商品名称
        helper.setText(R.id.tv_good_name, item.getGoodsName());
        ImageView ivGoodImg = helper.getView(R.id.iv_good_img);
        boolean isLoadImage = false;
        String imgUrl = item.getImages();
        if (!TextUtils.isEmpty(imgUrl)) {
            if (imgUrl.startsWith("/")) {
                isLoadImage = true;
                // Options are built on each bind: a center crop, then 13px rounded corners, with
                // the goods icon as placeholder.
                RequestOptions options = new RequestOptions();
                options.transforms(
                        new CenterCrop(),
                        new RoundedCorners(13)
                );
                options.placeholder(R.mipmap.icon_goods);
                String goodsImg = NewNakeApplication.ImageAddr + imgUrl;
                Glide.with(mContext).load(goodsImg).apply(options).into(ivGoodImg);
            }
        }
        // Clearing the view's Glide request first stops an earlier load for this recycled view
        // from replacing the default icon later.
        if (!isLoadImage) {
            Glide.with(mContext).clear(ivGoodImg);
            ivGoodImg.setImageResource(R.mipmap.icon_goods);
        }

        String goodsTypeName = "";

//            1 普通
//            2 服务
//            3 计时
//            4 计次
//            5 套餐
        final int goodsType = item.getGoodsType();
        // A type name supplied by the item wins; otherwise the numeric type maps to a label, and
        // any code outside 1 to 5 shows 未知类型.
        if (TextUtils.isEmpty(item.getGoodsTypeName())) {
            switch (goodsType) {
                case 1:
                    goodsTypeName = "普通";
                    break;
                case 2:
                    goodsTypeName = "服务";
                    break;
                case 3:
                    goodsTypeName = "计时";
                    break;
                case 4:
                    goodsTypeName = "计次";
                    break;
                case 5:
                    goodsTypeName = "套餐";
                    break;
                default:
                    goodsTypeName = "未知类型";
                    break;
            }
        }else{
            goodsTypeName= item.getGoodsTypeName();
        }

        String unit = item.getMeasureUnit();
        // A unit such as "件" becomes the suffix "/件" that follows the price; an empty unit adds
        // nothing.
        if (TextUtils.isEmpty(unit)){
            unit = "";
        }else{
            unit =  "/" + unit;
        }
        //商品售价
        if (type == 1){
            ivState.setVisibility(View.VISIBLE);
            // Selection mode hides the quantity controls and blanks the fields it does not use,
            // because the same layout serves both modes.
            ll_layout.setVisibility(View.GONE);
            helper.setText(R.id.dj,"类别："+goodsTypeName);
            helper.setText(R.id.dw,"");
            helper.setText(R.id.tv_good_unit_price,"");
            helper.setText(R.id.dw_text,"");

            TextView stock = helper.getView(R.id.stock);
            // The stock view is reused here to show the unit price in red (opaque ARGB
            // 0xFFFF3A3A).
            stock.setTextColor(0xFFFF3A3A);
            stock.setText( "单价：¥"+CommonUtils.showDouble(item.getPrice(),true)+unit);
            helper.setText(R.id.tv_good_stock_num,"");
            helper.setText(R.id.lb_text,"");
            helper.setText(R.id.tv_good_type,"");
        }else{
            ivState.setVisibility(View.GONE);
            ll_layout.setVisibility(View.VISIBLE);
            TextView goodnum = helper.getView(R.id.shop_size);
            ImageView shopAdd = helper.getView(R.id.shop_add);
            ImageView shopDel = helper.getView(R.id.shop_del);
            TextView stock = helper.getView(R.id.stock);
            TextView tv_stockNum = helper.getView(R.id.tv_good_stock_num);


            // Type 2 hides the stock; every other type shows it, so a recycled row never keeps
            // the visibility it had before.
            if (item.getGoodsType() == 2){
                stock.setVisibility(View.GONE);
                tv_stockNum.setVisibility(View.GONE);
            } else {
                stock.setVisibility(View.VISIBLE);
                tv_stockNum.setVisibility(View.VISIBLE);
            }

            helper.setText(R.id.tv_good_unit_price,CommonUtils.showDouble(item.getPrice(),true));
            helper.setText(R.id.dw_text,unit);
            helper.setText(R.id.tv_good_stock_num,Double.toString(item.getStockNum()));
            helper.setText(R.id.tv_good_type,goodsTypeName);

            // The minus button and count show only while the quantity is above zero, the same
            // state the click handlers below keep up.
            if (item.getQty() > 0){
                shopDel.setVisibility(View.VISIBLE);
                goodnum.setVisibility(View.VISIBLE);
            }else{
                shopDel.setVisibility(View.GONE);
                goodnum.setVisibility(View.GONE);
            }
            goodnum.setText(MessageFormat.format("{0}", item.getQty()));
            shopAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shows the count and minus button when the quantity rises from zero.
                    if (shopDel.getVisibility()!= View.VISIBLE){
                        shopDel.setVisibility(View.VISIBLE);
                        goodnum.setVisibility(View.VISIBLE);
                    }
                    item.setQty(item.getQty()+1);
                    // The shared store gets the item after its quantity has changed, with true for
                    // an increase and false for a decrease as in the minus handler.
                    ActivityShareData.getmInstance().putListGoods(item,true);
                    goodnum.setText(CommonUtils.deletePoopZero(Double.toString(item.getQty())));

                }
            });
            shopDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When the count goes from 1 to 0, the count and minus button are hidden,
                    // matching the rule used at bind time.
                    if (item.getQty() == 1){
                        goodnum.setVisibility(View.GONE);
                        shopDel.setVisibility(View.GONE);
                    }
                    item.setQty(item.getQty()-1);
                    ActivityShareData.getmInstance().putListGoods(item,false);
                    goodnum.setText(CommonUtils.deletePoopZero(Double.toString(item.getQty())));
                }
            });
        }


    }





}
