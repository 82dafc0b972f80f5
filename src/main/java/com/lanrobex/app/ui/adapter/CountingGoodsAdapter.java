/*
 * Binds a selectable counted-goods row: name, remaining uses or a no-limit label, validity,
 * current quantity with add and remove buttons, and, for package goods (type 8), a select button
 * with a count of chosen sub-items. Each bind first resets the buttons to enabled, then disables
 * add and select when the pass date falls before TimeUtil.getPointDate(). Taps on add, remove and
 * select go to the adapter's child-click listener. Because convert only reads item fields, that
 * listener must update the quantity or package selection and rebind the row before the counts here
 * change.
 */
package com.lanrobex.app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.data.bean.GoodsTicketPackgeListBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.TimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CountingGoodsAdapter extends BaseQuickAdapter<ShowGoodsBean, BaseViewHolder> {

    /**
     * One formatter is reused on every bind to read pass dates whose decimal digits are laid out
     * as yyyyMMdd.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
    private Context context;

    /**
     * The context supplies the select button's background drawables.
     */
    public CountingGoodsAdapter(int layoutResId, List<ShowGoodsBean> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowGoodsBean item) {
        LinearLayout llLeaveTimes = helper.getView(R.id.ll_leavetimes); //剩余次数
        LinearLayout llOperate = helper.getView(R.id.ll_operate); //操作按钮
        FrameLayout flSelect = helper.getView(R.id.fl_select); //选择按钮
        TextView tvSelectSpecs = helper.getView(R.id.tv_selectspecs); //选择文字
        BgFrameLayout bgfTccombo = helper.getView(R.id.bgf_tccombo); //套餐标志
        TextView tvNoLimit = helper.getView(R.id.tv_nolimit); //不限商品次数
        TextView tvSpecSize = helper.getView(R.id.tv_specsize); //选择数量
        helper.setText(R.id.tv_good_name, item.getGoodsName());
        ImageView shopAdd = helper.getView(R.id.shop_add);
        // The add button gets its enabled image and state back on every bind, since a recycled
        // view may still carry the disabled state of an expired item.
        shopAdd.setImageResource(R.mipmap.wm_add);
        shopAdd.setEnabled(true);

        //剩余次数显示 不限商品次数显示
        if (item.getIsLimit()==1){
            llLeaveTimes.setVisibility(View.VISIBLE);
            tvNoLimit.setVisibility(View.GONE);
        }
        else {
            llLeaveTimes.setVisibility(View.GONE);
            tvNoLimit.setVisibility(View.VISIBLE);
        }

        //套餐商品特别显示
        flSelect.setVisibility(View.GONE);
        bgfTccombo.setVisibility(View.GONE);
        // Type 8 rows swap the operate buttons for the select button and badge; other types keep
        // the operate buttons and hide the other two.
        if (item.getGoodsType()==8) {
            flSelect.setVisibility(View.VISIBLE);
            bgfTccombo.setVisibility(View.VISIBLE);
            llOperate.setVisibility(View.GONE);
        }else {
            llOperate.setVisibility(View.VISIBLE);
        }

        // The select button and its background are reset here for the same recycling reason,
        // before the expiry check may disable them.
        flSelect.setEnabled(true);
        tvSelectSpecs.setBackground(ContextCompat.getDrawable(context,R.drawable.ticket_package_goods_select_backgroup));
        //处理套餐商品的日期问题
        String validityTime;
        long passDate = item.getPassDate();
        // Zero means no expiry, so such items are never disabled.
        if (passDate ==0){
            validityTime = "永久有效";
        }else {
            validityTime = TimeUtil.getTime(passDate);
            try {
                // The long is turned into its digit string and parsed as yyyyMMdd; if that fails,
                // the stack trace is printed and the row stays enabled, while the label from
                // TimeUtil.getTime is still shown.
                Date validityDate = simpleDateFormat.parse(item.getPassDate()+"");
                // Dates strictly before TimeUtil.getPointDate() count as expired; an equal time
                // still counts as valid.
                if (validityDate.getTime()<TimeUtil.getPointDate().getTime()){
                    //已过期，不可以用
                    shopAdd.setImageResource(R.mipmap.icon_increase_disable);
                    shopAdd.setEnabled(false);
                    //商品套餐的相关处理
                    tvSelectSpecs.setBackground(ContextCompat.getDrawable(context,R.drawable.ticket_package_goods_default_backgroup));
                    flSelect.setEnabled(false);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // The remove button starts hidden and is shown below only when a quantity is selected,
        // while the quantity text is updated in every case.
        helper.setGone(R.id.shop_del, false);

        helper.setText(R.id.tv_validity_time, validityTime);
        // Double.toString keeps the decimal, so five remaining uses show as 5.0.
        helper.setText(R.id.tv_left_times,Double.toString(item.getStockNum()));

        // Zero hides the quantity with GONE; any nonzero value shows both the quantity and the
        // remove button.
        if (item.getCurrentQuantity() != 0) {
            helper.setVisible(R.id.shop_size, true);
            helper.setVisible(R.id.shop_del, true);
        } else {
            helper.setGone(R.id.shop_size, false);
        }
        helper.setText(R.id.shop_size, String.valueOf(item.getCurrentQuantity()));

        //处理套餐选中数量
        if (item.getPackageConsumeInfo()!=null&&item.getPackageConsumeInfo().getGoodsList()!=null){
            // Sums selectNum over the package's goods, so selections of 2 and 1 give a badge of 3;
            // a total of 0, or no package info, hides the badge.
            int count = 0;
            for (GoodsTicketPackgeListBean goodsTicketPackgeListBean: item.getPackageConsumeInfo().getGoodsList()) {
                int selectNum = goodsTicketPackgeListBean.getSelectNum();
                count = count + selectNum;
            }
            if (count>0){
                tvSpecSize.setVisibility(View.VISIBLE);
            }
            else {
                tvSpecSize.setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_specsize, String.valueOf(count));
        }else {
            tvSpecSize.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.shop_add);
        helper.addOnClickListener(R.id.shop_del);
        helper.addOnClickListener(R.id.fl_select);

        ImageView good_img = helper.getView(R.id.good_img);
        boolean resultUrl = false;
        String url = item.getImages();
        // Same image rule as the goods list: only slash-prefixed paths are loaded from
        // NewNakeApplication.ImageAddr, and anything else clears pending loads and shows the
        // placeholder.
        if (!TextUtils.isEmpty(url) && url.startsWith("/")) {
            resultUrl = true;

            RequestOptions options = new RequestOptions();
            options.transforms(new CenterCrop(), new RoundedCorners(13));

            options.placeholder(R.mipmap.icon_goods);
            url = NewNakeApplication.ImageAddr + url;
            Glide.with(mContext).load(url).apply(options).into(good_img);
        }
        if (!resultUrl) {
            Glide.with(mContext).clear(good_img);
            good_img.setImageResource(R.mipmap.icon_goods);
        }
    }
}
