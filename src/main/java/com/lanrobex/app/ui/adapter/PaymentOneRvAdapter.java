/*
 * A RecyclerView adapter that shows payment methods as tiles, each with an icon and a name.
 * adapterType is fixed when the adapter is built and picks one of three row layouts. It also picks
 * how a row is bound. Types 1 and 2 draw a focused or unfocused background from the bean's
 * selected flag. Any other type hides placeholder rows. Every row click goes to the one
 * OnItemClickListener given to setOnItemClickListener. In the default type, rows with an empty
 * code never report a click. getImageID turns a bean's code, or else its icon file name, into a
 * mipmap and falls back to a default icon.
 */
package com.lanrobex.app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.selsalor.app.R;

import java.util.ArrayList;

public class PaymentOneRvAdapter extends RecyclerView.Adapter<PaymentOneRvAdapter.ViewHolder> {
    private Context context;
    /**
     * The constructor stores the caller's list reference directly, so changes the caller makes to
     * that list show up after the next notify call. If the list is null, getItemCount returns 0.
     */
    private ArrayList<PaymentConfigBean> paymentInfo;
    /**
     * Use 1 for the union layout and 2 for the advance layout; any other value uses the plain
     * one-row layout. Both onCreateViewHolder and onBindViewHolder branch on this value.
     */
    private int adapterType;

    /**
     * Code 005 to 008 wins over the icon file name, so a bean with one of those codes keeps its
     * fixed icon whatever its icon field holds. A null getCode() falls through to the icon name.
     */
    private static int getImageID(PaymentConfigBean bean) {
        if ("005".equals(bean.getCode())) {
            //扫码
            return R.mipmap.ic_saoma_pay;
        } else if ("006".equals(bean.getCode())) {
            return R.mipmap.ic_006_pay;
        } else if ("007".equals(bean.getCode())) {
            return R.mipmap.ic_007_pay;
        } else if ("008".equals(bean.getCode())) {
            return R.mipmap.ic_008_pay;
        } else {
            String icon = bean.getIcon();
            // A null or empty icon, like an icon name that is not listed below, falls through to
            // the default icon at the end.
            if (!TextUtils.isEmpty(icon)) {
                if (icon.equals("xianjin.png")) {
                    //现金
                    return R.mipmap.ic_cash_pay;
                } else if (icon.equals("chuzhika.png")) {
                    //储值卡
                    return R.mipmap.ic_balance_pay;
                } else if (icon.equals("jifendikou.png")) {
                    //积分
                    return R.mipmap.ic_point_pay;
                } else if (icon.equals("yinlian.png")) {
                    //银联
                    return R.mipmap.ic_bank_pay;
                } else if (icon.equals("eleme.png")) {
                    //饿了么
                    return R.mipmap.ic_eleme_pay;
                } else if (icon.equals("koubei.png")) {
                    //口碑
                    return R.mipmap.ic_koubei_pay;
                } else if (icon.equals("meituan.png")) {
                    //美团
                    return R.mipmap.ic_meituan_pay;
                } else if (icon.equals("baiduzhifu.png")) {
                    //百度
                    return R.mipmap.ic_baiduzhifu_pay;
                } else if (icon.equals("jingdong.png")) {
                    //京东
                    return R.mipmap.ic_jingdong_pay;
                } else if (icon.equals("dazhongdianping.png")) {
                    //大众点评
                    return R.mipmap.ic_dazhongdianping_pay;
                } else if (icon.equals("yibaoka.png")) {
                    return R.mipmap.ic_yibaoka_pay;
                } else if (icon.equals("tuangou.png")) {
                    //团购
                    return R.mipmap.ic_tuangou_pay;
                } else if (icon.equals("qianfei.png")) {
                    //欠费
                    return R.mipmap.ic_qianfei_pay;
                } else if (icon.equals("youhuiquan.png")) {
                    //优惠券
                    return R.mipmap.ic_youhuiquan_pay;
                } else if (icon.equals("tuanyou.png")) {
                    //团油
                    return R.mipmap.ic_tuanyou_pay;
                } else if (icon.equals("huabeifenqi.png")) {
                    //花呗
                    return R.mipmap.ic_huabeifenqi_pay;
                } else if (icon.equals("douyin.png")) {
                    return R.mipmap.ic_douyin_pay;
                } else if (icon.equals("lianlian.png")) {
                    return R.mipmap.ic_lianlian_pay;
                } else if (icon.equals("mtkdb.png")) {
                    return R.mipmap.ic_mtkdb_pay;
                } else if (icon.equals("qrcode.png")) {
                    return R.mipmap.ic_qrcode_pay;
                } else if (icon.equals("weixin.png")) {
                    return R.mipmap.ic_weixin_pay;
                } else if (icon.equals("zhifubao.png")) {
                    return R.mipmap.ic_zhifubao_pay;
                }
            }
        }
        // Reached for every bean whose code is not 005 to 008 and whose icon is empty or not one
        // of the names above.
        return R.mipmap.ic_mr_pay;
    }

    public PaymentOneRvAdapter(Context context, int adapterType, ArrayList<PaymentConfigBean> paymentInfo) {
        this.context = context;
        this.adapterType = adapterType;
        this.paymentInfo = paymentInfo;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // All three layouts must contain the views Iv, Tv and Ll, because the ViewHolder binds
        // them as required views.
        if (adapterType == 1)
            return new ViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_rv_union, parent, false));

        else if (adapterType == 2)
            return new ViewHolder(
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_rv_advance, parent, false));

        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_rv_one, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        final PaymentConfigBean paymentConfigBean = paymentInfo.get(position);

        if (adapterType == 1 || adapterType == 2) {
            Drawable drawable;

            if (adapterType == 2) {
                if (holder.topLineView != null) {
                    // This is null-checked because only layouts that contain v_topline have the
                    // view. The divider is hidden for positions 0 to 2 and shown from position 3
                    // on. For example, position 2 is hidden and position 3 is visible.
                    holder.topLineView.setVisibility(position < 3 ? View.GONE : View.VISIBLE);
                }

                // Only selected == 1 counts as focused; every other value gets the unfocused
                // background.
                if (paymentConfigBean.selected == 1) {
                    drawable = ContextCompat.getDrawable(context, R.drawable.pay_ll_payment_method_icon_focus2);
                } else {
                    drawable = ContextCompat.getDrawable(context, R.drawable.pay_ll_payment_method_icon_unfocus2);
                }
            } else {
                if (paymentConfigBean.selected == 1) {
                    drawable = ContextCompat.getDrawable(context, R.drawable.pay_ll_payment_method_icon_focus);
                } else {
                    drawable = ContextCompat.getDrawable(context, R.drawable.pay_ll_payment_method_icon_unfocus);
                }
            }

            holder.Iv.setImageResource(getImageID(paymentConfigBean));
            holder.Tv.setText(paymentConfigBean.getName());
            // The background is set on every bind, so a recycled holder never keeps the previous
            // item's focus state.
            holder.LlBalance.setBackground(drawable);
        } else {
            //此处如果 code 和 name 都是空的话说明为占位数据，占位数据应该不显示
            if (!TextUtils.isEmpty(paymentConfigBean.getCode())
                    || !TextUtils.isEmpty(paymentConfigBean.getName())) {
                // Visibility is restored explicitly because this recycled holder may have been
                // made INVISIBLE by a placeholder row earlier.
                holder.Iv.setVisibility(View.VISIBLE);
                holder.Tv.setVisibility(View.VISIBLE);

                holder.Iv.setImageResource(getImageID(paymentConfigBean));
                holder.Tv.setText(paymentConfigBean.getName());
            } else {
                // INVISIBLE, unlike GONE, keeps the placeholder's space in the layout, so the
                // other tiles stay where they are.
                holder.Iv.setVisibility(View.INVISIBLE);
                holder.Tv.setVisibility(View.INVISIBLE);
            }
        }

        holder.itemView.setOnClickListener(null);

        // The listener captures position and the bean at bind time. The listener field is read
        // only when a click happens, so a listener set after binding is still called.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapterType == 1 || adapterType == 2) {
                    if (listener != null) {
                        listener.onClick(position, paymentConfigBean);
                    }
                } else {//如果 code 是空的话说明为占位数据，占位数据应该不触发事件
                    // Only the code is checked here. A row with an empty code but a non-empty name
                    // is shown by the bind branch above, yet a click on it does nothing.
                    if (!TextUtils.isEmpty(paymentConfigBean.getCode())) {
                        if (listener != null) {
                            listener.onClick(position, paymentConfigBean);
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return paymentInfo != null ? paymentInfo.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.Iv)
        ImageView Iv;
        @BindView(R.id.Tv)
        TextView Tv;
        @BindView(R.id.Ll)
        LinearLayout LlBalance;

        /**
         * This view is found with findViewById rather than ButterKnife, so it is simply null in
         * layouts that have no v_topline, instead of failing the bind.
         */
        View topLineView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            topLineView = itemView.findViewById(R.id.v_topline);
        }
    }

    /**
     * While this is null, clicks on rows are ignored.
     */
    private OnItemClickListener listener;


    public interface OnItemClickListener {
        void onClick(int position, PaymentConfigBean paymentConfigBean);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
