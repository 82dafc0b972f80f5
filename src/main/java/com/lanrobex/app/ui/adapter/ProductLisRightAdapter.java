/*
 * Binds one goods row in a product list, choosing among three layouts: a multi-spec row that only
 * offers a spec picker, a flavor row with a picker plus a selected-count badge, and a plain row
 * with an inline add/remove quantity counter. Taps on the picker and counter buttons are
 * registered as child clicks, so the screen that owns the adapter handles them and changes the
 * item's quantities. Rows are recycled, so every branch sets each toggled view's visibility and
 * text itself. The image is either loaded through Glide or cleared and replaced by a local icon.
 */
package com.lanrobex.app.ui.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.CommonUtils;

import java.util.List;

public class ProductLisRightAdapter extends BaseQuickAdapter<ShowGoodsBean, BaseViewHolder> {

    private LoginBean loginBean;

    public ProductLisRightAdapter(int layoutResId, @Nullable List<ShowGoodsBean> data) {
        super(layoutResId, data);
        loginBean = NewNakeApplication.getInstance().getLoginInfo();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ShowGoodsBean item) {

        helper.setText(R.id.tv_good_name, item.getGoodsName());
        // A specs type of 1 hides price, unit, stock and counter, leaving only the spec picker;
        // the stock block further down runs only in the else branch, so it cannot show stock here
        // again.
        if (item.getSpecsType() == 1) {

            helper.setText(R.id.dj, "多规格");
            helper.setVisible(R.id.dw, false);
            helper.setVisible(R.id.tv_unit_price, false);
            helper.setText(R.id.tv_unit, "");
            helper.setVisible(R.id.stock, false);
            helper.setVisible(R.id.tv_good_stock, false);
            helper.setVisible(R.id.ll_count, false);
            helper.setVisible(R.id.tv_selectspecs, true);
            helper.setVisible(R.id.fl_select, true);
            helper.setVisible(R.id.tv_specsize, false);
            helper.addOnClickListener(R.id.tv_selectspecs);

        } else {
            // Flavor selection applies only when the global flag is on and this item enables it;
            // such rows show the price and the picker instead of the inline counter.
            if (Constant.hasFlavorGoodConsume && item.getIsEnableGoodsFlavor() == 1) {
                helper.setText(R.id.dj, "单价");
                helper.setVisible(R.id.dw, true);
                helper.setVisible(R.id.tv_unit_price, true);
                helper.setText(R.id.tv_unit_price, CommonUtils.showDouble(item.getStartPrice(), true));
                helper.setVisible(R.id.stock, true);
                helper.setVisible(R.id.tv_good_stock, true);
                helper.setVisible(R.id.ll_count, false);
                helper.setVisible(R.id.tv_selectspecs, true);
                helper.setVisible(R.id.tv_specsize, false);
                helper.setVisible(R.id.fl_select, true);
                helper.addOnClickListener(R.id.tv_selectspecs);
                // The selected total is a double and is truncated for display, so 2.0 shows "2";
                // at zero or below, the badge stays hidden as set just above.
                double specsize = item.getTotalSelectCount();
                if (specsize > 0) {
                    helper.setVisible(R.id.tv_specsize, true);
                    helper.setText(R.id.tv_specsize, (int) specsize + "");
                }

            } else {
                helper.setText(R.id.dj, "单价");
                helper.setVisible(R.id.dw, true);
                helper.setVisible(R.id.tv_unit_price, true);
                helper.setText(R.id.tv_unit_price, CommonUtils.showDouble(item.getStartPrice(), true));
                helper.setVisible(R.id.stock, true);
                helper.setVisible(R.id.tv_good_stock, true);
                helper.setVisible(R.id.ll_count, true);
                helper.setVisible(R.id.tv_selectspecs, false);
                helper.setVisible(R.id.tv_specsize, false);
                helper.setVisible(R.id.fl_select, false);
                // The minus button and count appear only for a nonzero quantity; setGone with
                // false takes them out of the layout rather than leaving blank space.
                if (item.getCurrentQuantity() != 0.0) {
                    helper.setVisible(R.id.shop_size, true);
                    helper.setVisible(R.id.shop_del, true);
                } else {
                    helper.setGone(R.id.shop_size, false);
                    helper.setGone(R.id.shop_del, false);
                }

                // Weighable goods keep the fraction, so 1.5 shows "1.5"; other goods are
                // truncated, so 3.0 shows "3".
                if (item.getIsWeighable() == 1) {
                    helper.setText(R.id.shop_size, String.valueOf(item.getCurrentQuantity()));

                } else {
                    helper.setText(R.id.shop_size, String.valueOf((int) item.getCurrentQuantity()));
                }

                // These ids become child clicks, so the owning screen's child-click listener, not
                // this adapter, acts on add, remove and count taps.
                helper.addOnClickListener(R.id.shop_add);
                helper.addOnClickListener(R.id.shop_del);
                helper.addOnClickListener(R.id.shop_size);

            }
            String unit = item.getMeasureUnit();
            // A non-empty unit is shown with a leading " /", so kg becomes " /kg"; otherwise the
            // unit text is blanked.
            helper.setText(R.id.tv_unit, !TextUtils.isEmpty(unit) ? " /" + unit : "");
            // Runs after either single-spec branch and overrides their stock visibility: only
            // goods types 1 and 5 show stock, and a type 5 item without combo stock hides it.
            if (item.getGoodsType() == 1 || item.getGoodsType() == 5) {
                if (item.getGoodsType() == 5 && !item.isComboHasStock()) {
                    helper.setVisible(R.id.stock, false);
                    helper.setVisible(R.id.tv_good_stock, false);
                } else {
                    helper.setVisible(R.id.stock, true);
                    helper.setVisible(R.id.tv_good_stock, true);
                    // Stock above 999 is shown as "999". Weighable stock is formatted by
                    // CommonUtils, and other stock is truncated to an int, so 12.0 shows "12".
                    helper.setText(R.id.tv_good_stock, item.getStockNum() > 999 ? "999" :
                            item.getIsWeighable() == 1 ? CommonUtils.convertNumberToString(item.getStockNum()) : String.valueOf((int) item.getStockNum()));
                }
            } else {
                helper.setVisible(R.id.stock, false);
                helper.setVisible(R.id.tv_good_stock, false);
            }
        }

        ImageView img = helper.getView(R.id.img);
        boolean isSetRes = false;
        String images = item.getImages();
        if (!TextUtils.isEmpty(images)) {
            // Only paths starting with "/" are loaded, prefixed with the application's image
            // address; anything else falls through to the local icon below.
            if (images.startsWith("/")) {
                isSetRes = true;
                RequestOptions options = new RequestOptions();
                options.transforms(new CenterCrop(), new RoundedCorners(13));
                options.placeholder(R.mipmap.icon_goods);
                Glide.with(mContext).load(NewNakeApplication.ImageAddr + images).apply(options).into(img);
            }
        }
        if (!isSetRes) {
            // Clearing the pending Glide request stops an image started for an earlier item from
            // landing in this recycled view after the icon is set.
            Glide.with(mContext).clear(img);
            // Goods type 5 gets its own fallback icon; all other types use the generic goods icon.
            if (item.getGoodsType() == 5) {
                img.setImageResource(R.mipmap.icon_goodscombo);
            } else {
                img.setImageResource(R.mipmap.icon_goods);
            }
        }
    }
}
