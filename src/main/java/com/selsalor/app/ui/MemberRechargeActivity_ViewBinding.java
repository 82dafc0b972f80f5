/*
 * Connects MemberRechargeActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by id, assigns it to the activity's field, and routes four
 * clickable views to onClick. unbind reverses this by nulling the fields and detaching the
 * listeners, and it may be called only once.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class MemberRechargeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind finds it null and throws.
     */
    private MemberRechargeActivity target;

    /**
     * The clickable views are kept so that unbind can remove their listeners.
     */
    private View view7f09058e;
    private View view7f090720;
    private View view7f09011d;
    private View view7f09071a;

    public MemberRechargeActivity_ViewBinding(MemberRechargeActivity target) {
        // Uses the window's decor view as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    public MemberRechargeActivity_ViewBinding(final MemberRechargeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, naming the field in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_youhui_huodong, "field 'tvActivity'", TextView.class);
        target.ll_zengong = Utils.findRequiredViewAsType(source, R.id.ll_zengong, "field 'll_zengong'", LinearLayout.class);
        target.etRechargeMoney = Utils.findRequiredViewAsType(source, R.id.et_recharge_money, "field 'etRechargeMoney'", EditText.class);
        target.etZengSongMoney = Utils.findRequiredViewAsType(source, R.id.et_zengong_money, "field 'etZengSongMoney'", EditText.class);
        target.tvRechargeTotal = Utils.findRequiredViewAsType(source, R.id.tv_recharge_total, "field 'tvRechargeTotal'", TextView.class);
        target.tvTicheng = Utils.findRequiredViewAsType(source, R.id.tv_ticheng, "field 'tvTicheng'", TextView.class);
        // mem_root is both a field and a click target, so it is found once, cast for the field,
        // and given a listener.
        view = Utils.findRequiredView(source, R.id.mem_root, "field 'memRoot' and method 'onClick'");
        target.memRoot = Utils.castView(view, R.id.mem_root, "field 'memRoot'", RelativeLayout.class);
        view7f09058e = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession. onClick applies
        // its own fast-click check on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tvValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rel_youhui_activity, "method 'onClick'");
        view7f090720 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClick'");
        view7f09011d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_ti, "method 'onClick'");
        view7f09071a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MemberRechargeActivity target = this.target;
        // Guards against a double unbind, which would otherwise fail on the nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvActivity = null;
        target.ll_zengong = null;
        target.etRechargeMoney = null;
        target.etZengSongMoney = null;
        target.tvRechargeTotal = null;
        target.tvTicheng = null;
        target.memRoot = null;
        target.tvValue = null;

        // Removing the listeners stops the views from keeping a reference to the activity after
        // unbinding.
        view7f09058e.setOnClickListener(null);
        view7f09058e = null;
        view7f090720.setOnClickListener(null);
        view7f090720 = null;
        view7f09011d.setOnClickListener(null);
        view7f09011d = null;
        view7f09071a.setOnClickListener(null);
        view7f09071a = null;
    }
}
