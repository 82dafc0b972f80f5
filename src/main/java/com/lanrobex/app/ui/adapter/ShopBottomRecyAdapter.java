/*
 * Binds each goods line in a list of chosen goods: name, quantity, pay price, limit and combo
 * markers, a description line and a thumbnail. The description lists the goods' flavors when
 * flavor handling is switched on both globally and for the item. Otherwise it shows the spec name,
 * which is replaced by a validity text for time-charged products. The login info is read once,
 * when the adapter is built.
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
import com.lanrobex.app.data.bean.TasteItemBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.TimeUtil;

import java.util.List;

public class ShopBottomRecyAdapter extends BaseQuickAdapter<ShowGoodsBean, BaseViewHolder> {

    private LoginBean loginBean;
    /**
     * One buffer is reused for every bind and reset before each flavor join, so one row's text
     * does not carry into the next.
     */
    private StringBuilder markBuilder = new StringBuilder();

    public ShopBottomRecyAdapter(int layoutResId, List<ShowGoodsBean> data) {
        super(layoutResId, data);
        this.loginBean = NewNakeApplication.getInstance().getLoginInfo();
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowGoodsBean item) {
        LinearLayout menuLayout = (LinearLayout) helper.getView(R.id.menu_lay);
        TextView tvNoLimit = (TextView) helper.getView(R.id.tv_nolimit);
        BgFrameLayout tcMark = helper.getView(R.id.bgf_tcmark);
        BgFrameLayout tccomboMark = helper.getView(R.id.bgf_tccombo);
        TextView desc = helper.getView(R.id.tv_desc);

        helper.addOnClickListener(R.id.select_add);
        helper.addOnClickListener(R.id.select_del);
        helper.addOnClickListener(R.id.use_item);
        helper.addOnClickListener(R.id.use_delete);

        helper.setText(R.id.selectshop_name, item.getGoodsName());

        // An isLimit of 1 shows the menu layout and hides the no-limit text; any other value does
        // the reverse.
        if(item.getIsLimit() == 1){
            menuLayout.setVisibility(View.VISIBLE);
            tvNoLimit.setVisibility(View.GONE);
        }else{
            menuLayout.setVisibility(View.GONE);
            tvNoLimit.setVisibility(View.VISIBLE);
        }

        // With goods type 8 the combo marker shows and the description view is hidden, though its
        // text is still set below.
        if (item.getGoodsType() == 8) {
            tccomboMark.setVisibility(View.VISIBLE);
            desc.setVisibility(View.GONE);
        } else {
            tccomboMark.setVisibility(View.GONE);
            desc.setVisibility(View.VISIBLE);
        }

        double qty = item.getCurrentQuantity();
        // Weighable goods keep the fraction, e.g. 1.5 stays "1.5". Others are truncated toward
        // zero, so 2.0 becomes "2" and 1.7 becomes "1".
        helper.setText(R.id.selectshop_size, item.getIsWeighable() == 1 ? String.valueOf(qty) : String.valueOf((int)qty));
        helper.setText(R.id.selectmoney, CommonUtils.showDouble(item.getPayPrice(), true));

        // Hidden first on every bind, because recycled row views keep their old visibility.
        tcMark.setVisibility(View.GONE);
        if (item.getIsCombo() == 1 && item.getGoodsType() == 100) {
            tcMark.setVisibility(View.VISIBLE);
        }
        // Cleared first, so a row where no branch below sets the text does not keep an earlier
        // row's description.
        helper.setText(R.id.tv_desc, "");
        if (Constant.hasFlavorGoodConsume && item.getIsEnableGoodsFlavor() == 1) {
            CommonUtils.resetStringBuilder(markBuilder);
            List<TasteItemBean> flavorList = item.getGoodsFlavorList();
            if (flavorList != null && flavorList.size() > 0) {
                int size = flavorList.size();
                // Names are joined with commas and no trailing comma: flavors A, B and C give
                // "A,B,C". An empty or null list leaves the description empty.
                for (int i = 0; i < size; i++) {
                    TasteItemBean flavor = flavorList.get(i);
                    markBuilder.append(flavor.getItemName());
                    if (i != size - 1) {
                        markBuilder.append(",");
                    }
                }
            }
            helper.setText(R.id.tv_desc, markBuilder.toString());
        } else {
            // The spec name is only a default: for time-charged products it is overwritten by the
            // validity text in the switch below.
            if (item.getSpecsName() != null ) {
                helper.setText(R.id.tv_desc, item.getSpecsName());
            }
            if (item.isChargeTimeProduct()) {
                // Effective types outside 1 to 5 leave the spec name, or the empty text, in place.
                switch (item.getEffectiveType()) {
                    case 1:// 年
                        helper.setText(R.id.tv_desc, "有效期：" + item.getEffectiveValue() + "年");
                    break;
                    case 2:// 月
                        helper.setText(R.id.tv_desc, "有效期：" + item.getEffectiveValue() + "月");
                    break;
                    case 3:// 天
                        helper.setText(R.id.tv_desc, "有效期：" + item.getEffectiveValue() + "天");
                    break;
                    case 4:// 永久
                        helper.setText(R.id.tv_desc, "有效期：永久");
                    break;
                    case 5:// 指定日期
                        // The fixed end date comes from passDate, formatted by
                        // TimeUtil.getYearByLong.
                        helper.setText(R.id.tv_desc, "有效期：" + TimeUtil.getYearByLong(item.getPassDate()));
                    break;
                }
            }
        }

        ImageView imgview = (ImageView) helper.getView(R.id.select_img);
        boolean isApplySuccess = false;
        String images = item.getImages();
        // Only paths starting with "/" are loaded, by prefixing them with ImageAddr. Empty or
        // other paths fall through to the default goods icon.
        if (!TextUtils.isEmpty(images) && images.startsWith("/")) {
            RequestOptions options = new RequestOptions();
            // Images are center-cropped and then given rounded corners with a radius of 13 pixels;
            // the goods icon shows while loading.
            options.transforms(new CenterCrop(), new RoundedCorners(13));
            options.placeholder(R.mipmap.icon_goods);
            Glide.with(mContext).load(NewNakeApplication.ImageAddr + images).apply(options).into(imgview);
            isApplySuccess = true;
        }
        if (!isApplySuccess) imgview.setImageResource(R.mipmap.icon_goods);
    }
}
