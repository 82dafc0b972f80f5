/*
 * Wires the views of a BiliActivity layout into the activity's fields and routes taps on two views
 * to the activity's OnClick method, using ButterKnife helpers. The constructor does every lookup
 * and listener setup once. unbind undoes this once: it nulls each field, then detaches both
 * listeners. The class keeps its own references to the two clickable views so that unbind can
 * still reach them after the activity's fields are cleared.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selsalor.app.R;

public class BiliActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks a binding already released, so a
     * second unbind throws.
     */
    private BiliActivity target;

    /**
     * Kept apart from target.btnSend because unbind nulls that field before it detaches this
     * view's listener.
     */
    private View btnSendView;
    /**
     * The only handle on rel_kuai, which is bound for clicks but has no field in the activity.
     */
    private View relKuaiView;

    /**
     * Searches the window's whole decor view, so it must run after the activity has set its
     * content view; otherwise each required lookup fails.
     */
    public BiliActivity_ViewBinding(BiliActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequired call throws an IllegalStateException naming the quoted field when the id
     * is missing from source or the view has another type. A layout change that drops or retypes
     * any of these ids therefore fails here, at bind time.
     */
    public BiliActivity_ViewBinding(final BiliActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivMem = Utils.findRequiredViewAsType(source, R.id.iv_mem, "field 'ivMem'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
        target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvYue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tvYue'", TextView.class);
        target.tvBilicode = Utils.findRequiredViewAsType(source, R.id.tv_bilicode, "field 'tvBilicode'", TextView.class);
        target.goodList = Utils.findRequiredViewAsType(source, R.id.good_list, "field 'goodList'", RecyclerView.class);
        target.ivChoose1 = Utils.findRequiredViewAsType(source, R.id.iv_choose1, "field 'ivChoose1'", ImageView.class);
        target.tvWei = Utils.findRequiredViewAsType(source, R.id.tv_wei, "field 'tvWei'", TextView.class);
        target.ivChoose2 = Utils.findRequiredViewAsType(source, R.id.iv_choose2, "field 'ivChoose2'", ImageView.class);
        target.tvYu = Utils.findRequiredViewAsType(source, R.id.tv_yu, "field 'tvYu'", TextView.class);
        target.ivChoose3 = Utils.findRequiredViewAsType(source, R.id.iv_choose3, "field 'ivChoose3'", ImageView.class);
        target.tvPayPoint = Utils.findRequiredViewAsType(source, R.id.tv_pay_point, "field 'tvPayPoint'", TextView.class);
        target.ivChoose4 = Utils.findRequiredViewAsType(source, R.id.iv_choose4, "field 'ivChoose4'", ImageView.class);
        target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui, "field 'tvYouhui'", TextView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        target.tvBili = Utils.findRequiredViewAsType(source, R.id.tv_bili, "field 'tvBili'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        // One lookup serves both the field and the click listener; castView then checks that the
        // view is a TextView.
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'OnClick'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", TextView.class);
        btnSendView = view;
        // The debouncing listener drops rapid repeat taps and passes the tapped view to OnClick.
        // The anonymous class captures target, so the view keeps the activity reachable until
        // unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.tvKuai = Utils.findRequiredViewAsType(source, R.id.tv_kuai, "field 'tvKuai'", EditText.class);
        target.linWuliu = Utils.findRequiredViewAsType(source, R.id.lin_wuliu, "field 'linWuliu'", LinearLayout.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvSendCode = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
        // The field name and the id differ here: tvWu is filled from R.id.tv_wuliu.
        target.tvWu = Utils.findRequiredViewAsType(source, R.id.tv_wuliu, "field 'tvWu'", TextView.class);
        target.rel1 = Utils.findRequiredViewAsType(source, R.id.rel_1, "field 'rel1'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rel_kuai, "method 'OnClick'");
        relKuaiView = view;
        // Both listeners forward to the same OnClick, and the tapped view passed in is the only
        // clue to which of the two was pressed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads and clears target before touching any field, so a repeated call hits the null
        // check and throws instead of redoing the work.
        BiliActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivMem = null;
        target.tvName = null;
        target.tvLevel = null;
        target.tvCard = null;
        target.tvPoint = null;
        target.tvPhone = null;
        target.tvYue = null;
        target.tvBilicode = null;
        target.goodList = null;
        target.ivChoose1 = null;
        target.tvWei = null;
        target.ivChoose2 = null;
        target.tvYu = null;
        target.ivChoose3 = null;
        target.tvPayPoint = null;
        target.ivChoose4 = null;
        target.tvYouhui = null;
        target.tvTotalMoney = null;
        target.tvDiscount = null;
        target.tvBili = null;
        target.tvTime = null;
        target.btnSend = null;
        target.tvKuai = null;
        target.linWuliu = null;
        target.tvCompany = null;
        target.tvSendCode = null;
        target.tvWu = null;
        target.rel1 = null;

        // Removing the listeners drops the views' references to the listeners, which hold target,
        // so the activity is no longer reachable through these views.
        btnSendView.setOnClickListener(null);
        btnSendView = null;
        relKuaiView.setOnClickListener(null);
        relKuaiView = null;
    }
}
