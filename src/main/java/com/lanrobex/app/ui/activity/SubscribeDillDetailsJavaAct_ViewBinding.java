/*
 * Connects the activity's view fields to views found in a root view, and clears them again. The
 * constructor looks up each id, checks its type and assigns it to the matching field. The cancel
 * view also gets a debouncing click listener that forwards to the activity's onClick. unbind nulls
 * every field, detaches that listener and marks the binding as spent, so a second unbind throws.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class SubscribeDillDetailsJavaAct_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which then treats null as the "already cleared" state.
     */
    private SubscribeDillDetailsJavaAct target;
    /**
     * Kept only so unbind can remove the click listener it attached.
     */
    private View tvCancelorderView;

    public SubscribeDillDetailsJavaAct_ViewBinding(SubscribeDillDetailsJavaAct target) {
        // Uses the window's decor view as the root, so lookups search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public SubscribeDillDetailsJavaAct_ViewBinding(SubscribeDillDetailsJavaAct target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has a different type.
        // The quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvOrderstate = Utils.findRequiredViewAsType(source, R.id.tv_orderstate, "field 'tvOrderstate'", TextView.class);
        target.tvOrdercode = Utils.findRequiredViewAsType(source, R.id.tv_ordercode, "field 'tvOrdercode'", TextView.class);
        target.tvOrdergoods = Utils.findRequiredViewAsType(source, R.id.tv_ordergoods, "field 'tvOrdergoods'", TextView.class);
        target.tvOrderstaff = Utils.findRequiredViewAsType(source, R.id.tv_orderstaff, "field 'tvOrderstaff'", TextView.class);
        target.llOrderstaff = Utils.findRequiredViewAsType(source, R.id.ll_orderstaff, "field 'llOrderstaff'", LinearLayout.class);
        target.tvOrderstaffTitle = Utils.findRequiredViewAsType(source, R.id.tv_orderstaff_title, "field 'tvOrderstaffTitle'", TextView.class);
        target.tvOrdertime = Utils.findRequiredViewAsType(source, R.id.tv_ordertime, "field 'tvOrdertime'", TextView.class);
        target.llServicetype = Utils.findRequiredViewAsType(source, R.id.ll_servicetype, "field 'llServicetype'", LinearLayout.class);
        target.tvServicetype = Utils.findRequiredViewAsType(source, R.id.tv_servicetype, "field 'tvServicetype'", TextView.class);
        target.llUsercount = Utils.findRequiredViewAsType(source, R.id.ll_usercount, "field 'llUsercount'", LinearLayout.class);
        target.tvUsercount = Utils.findRequiredViewAsType(source, R.id.tv_usercount, "field 'tvUsercount'", TextView.class);
        target.tvOrderuser = Utils.findRequiredViewAsType(source, R.id.tv_orderuser, "field 'tvOrderuser'", TextView.class);
        target.tvOrderusermobile = Utils.findRequiredViewAsType(source, R.id.tv_orderusermobile, "field 'tvOrderusermobile'", TextView.class);
        target.llOrderuseraddress = Utils.findRequiredViewAsType(source, R.id.ll_orderuseraddress, "field 'llOrderuseraddress'", LinearLayout.class);
        target.tvOrderuseraddress = Utils.findRequiredViewAsType(source, R.id.tv_orderuseraddress, "field 'tvOrderuseraddress'", TextView.class);
        target.tvOrderremark = Utils.findRequiredViewAsType(source, R.id.tv_orderremark, "field 'tvOrderremark'", TextView.class);

        View view;
        // Looked up as a plain View first because the same view serves as both a field and a click
        // source. It is cast to TextView separately.
        view = Utils.findRequiredView(source, R.id.tv_cancelorder, "field 'tvCancelorder' and method 'onClick'");
        target.tvCancelorder = Utils.castView(view, R.id.tv_cancelorder, "field 'tvCancelorder'", TextView.class);
        tvCancelorderView = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been allowed through, and each accepted click goes to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
                                    @Override
                                    public void doClick(View view) {
                                        target.onClick(view);
                                    }
                                }
        );

        target.llActionbutton = Utils.findRequiredViewAsType(source, R.id.ll_actionbutton, "field 'llActionbutton'", LinearLayout.class);
        target.llAdvanceamount = Utils.findRequiredViewAsType(source, R.id.ll_advanceamount, "field 'llAdvanceamount'", LinearLayout.class);
        target.tvAdvanceamount = Utils.findRequiredViewAsType(source, R.id.tv_advanceamount, "field 'tvAdvanceamount'", TextView.class);
        target.llPaytypes = Utils.findRequiredViewAsType(source, R.id.ll_paytypes, "field 'llPaytypes'", LinearLayout.class);
    }

    @Override
    public void unbind() {

        // Read into a local so the field can be cleared before the activity's references are
        // nulled.
        SubscribeDillDetailsJavaAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvOrderstate = null;
        target.tvOrdercode = null;
        target.tvOrdergoods = null;
        target.tvOrderstaff = null;
        target.llOrderstaff = null;
        target.tvOrderstaffTitle = null;
        target.tvOrdertime = null;
        target.llServicetype = null;
        target.tvServicetype = null;
        target.llUsercount = null;
        target.tvUsercount = null;
        target.tvOrderuser = null;
        target.tvOrderusermobile = null;
        target.llOrderuseraddress = null;
        target.tvOrderuseraddress = null;
        target.tvOrderremark = null;
        target.tvCancelorder = null;

        target.llActionbutton = null;
        target.llAdvanceamount = null;
        target.tvAdvanceamount = null;
        target.llPaytypes = null;

        // Removes the listener, because it captures the activity and would otherwise keep calling
        // onClick after unbinding.
        tvCancelorderView.setOnClickListener(null);
        tvCancelorderView = null;
    }
}
