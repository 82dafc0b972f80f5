/*
 * Binds each goods row in a goods-management list: name, stock, price or specification label,
 * image and type label. Visibility is reset on every bind so a recycled row does not keep another
 * item's state. Taps on modify, delete and the row layout go to the adapter's child-click
 * listener. A tap on the name opens a dialog with the full name. A tap on the image passes the
 * goods id to the callback set through setonGoodsDetailsCallBack, which is read at click time and
 * so may be set after binding.
 */
package com.lanrobex.app.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.net.http.response.ListGoodsBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;

import java.util.List;

public class CommodityManageAdapter extends BaseQuickAdapter<ListGoodsBean, BaseViewHolder> {
    private Activity activity;
    private GoodsDetailsCallBack callBack;


    /**
     * The activity is kept for the name dialog, which MaterialDialog.Builder is built from.
     */
    public CommodityManageAdapter(Activity activity, int layoutResId, List<ListGoodsBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ListGoodsBean item) {

        // These ids reach whatever OnItemChildClickListener is set on the adapter; it receives the
        // position and must look up the item itself.
        helper.addOnClickListener(R.id.modify);
        helper.addOnClickListener(R.id.del);
        helper.addOnClickListener(R.id.linear_layout);
        helper.setText(R.id.tv_good_name, item.getGoodsName());

        // Weighable goods keep their fraction through CommonUtils.convertNumberToString; others
        // are cast to int, which truncates, so a stock of 3.7 shows as 3.
        if (item.getIsWeighable() == 1) {
            helper.setText(R.id.tv_good_stock_num, CommonUtils.convertNumberToString(item.getStockNum()));
        } else {
            helper.setText(R.id.tv_good_stock_num, Integer.toString((int) item.getStockNum()));
        }

        // Specification type 1 shows the specification label and hides unit price and unit; any
        // other value shows the price and a unit suffix, e.g. unit kg gives /kg, while an empty
        // unit gives no suffix.
        if (item.getSpecsType() == 1) {
            helper.setVisible(R.id.tv_specification, true);
            helper.setVisible(R.id.dj, false);
            helper.setVisible(R.id.dw,false);
            helper.setVisible(R.id.tv_good_unit_price, false);
            helper.setVisible(R.id.dw_text,false);
        } else {
            helper.setVisible(R.id.tv_specification, false);
            helper.setVisible(R.id.dj, true);
            helper.setVisible(R.id.dw,true);
            helper.setVisible(R.id.tv_good_unit_price, true);
            helper.setVisible(R.id.dw_text,true);
            helper.setText(R.id.tv_good_unit_price, CommonUtils.showDouble(item.getPrice(), true));
            helper.setText(R.id.dw_text,!TextUtils.isEmpty(item.getMeasureUnit())?"/"+item.getMeasureUnit():"");
        }

        helper.getView(R.id.tv_good_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MaterialDialog.Builder(activity)
                        .title("商品名称")
                        .content(item.getGoodsName())
                        .positiveText("我知道了")
                        .show();
            }
        });
        helper.getView(R.id.iv_good_img).setOnClickListener(null);
        helper.getView(R.id.iv_good_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check lets rows be bound and tapped before any callback is registered.
                if (callBack != null)
                    callBack.callBack(item.getId());
            }
        });
        ImageView iv_good_img = (ImageView) helper.getView(R.id.iv_good_img);

        boolean resultUrl = false;
        String url = item.getImages();
        // Only paths starting with a slash are loaded, prefixed with NewNakeApplication.ImageAddr,
        // so /a.png becomes ImageAddr followed by /a.png; any other value, including a full URL,
        // falls to the placeholder branch.
        if (!TextUtils.isEmpty(url) && url.startsWith("/")) {
            resultUrl = true;

            RequestOptions options = new RequestOptions();
            options.transforms(new CenterCrop(), new RoundedCorners(13));

            options.placeholder(R.mipmap.icon_goods);
            url = NewNakeApplication.ImageAddr + url;
            Glide.with(mContext).load(url).apply(options).into(iv_good_img);
        }
        if (!resultUrl) {
            // Clearing cancels a Glide load still pending from the item this recycled view showed
            // before, so that load cannot overwrite the placeholder.
            Glide.with(mContext).clear(iv_good_img);
            iv_good_img.setImageResource(R.mipmap.icon_goods);
        }
        int type = item.getGoodsType();
        // Stock label and count are reset to shown first; the switch hides them only when it runs,
        // that is, when the item carries no type name.
        helper.setGone(R.id.stock, true);
        helper.setGone(R.id.tv_good_stock_num, true);
        String getGoodsTypeName = "";
        // A type name on the item wins; otherwise the switch maps type codes 1 to 5 to fixed
        // labels and anything else to a fixed unknown label.
        if (TextUtils.isEmpty(item.getGoodsTypeName())) {
            switch (type) {
                case 1:
                    getGoodsTypeName = "普通";
                    break;
                case 2:
                    getGoodsTypeName = "服务";
                    helper.setGone(R.id.stock, false);
                    helper.setGone(R.id.tv_good_stock_num, false);
                    break;
                case 3:
                    getGoodsTypeName = "计时";
                    helper.setGone(R.id.stock, false);
                    helper.setGone(R.id.tv_good_stock_num, false);
                    break;
                case 4:
                    getGoodsTypeName = "计次";
                    break;
                case 5:
                    getGoodsTypeName = "商品套餐";
                    break;
                default:
                    getGoodsTypeName = "未知类型";
                    break;
            }
        } else {
            getGoodsTypeName = item.getGoodsTypeName();
        }
        helper.setText(R.id.stock, "库存");
        helper.setText(R.id.tv_good_type, getGoodsTypeName);
        helper.setVisible(R.id.tv_good_stock_num, true);
        helper.setVisible(R.id.lb_text, true);
        helper.setVisible(R.id.tv_good_type, true);

        // 服务和计时类型不显示库存
        if (type == 2 || type == 3) {
            // The stock count was just made visible again, and the switch is skipped when a type
            // name is present, so types 2 and 3 must be hidden again here in every case.
            helper.setGone(R.id.stock, false);
            helper.setGone(R.id.tv_good_stock_num, false);
        }

    }

    /**
     * Replaces any earlier callback; passing null turns image taps into no-ops.
     */
    public void setonGoodsDetailsCallBack(GoodsDetailsCallBack callBack) {
        this.callBack = callBack;
    }

    public interface GoodsDetailsCallBack {
        void callBack(String id);
    }
}
