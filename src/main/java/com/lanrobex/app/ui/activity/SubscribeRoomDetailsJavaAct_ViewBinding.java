/*
 * Connects the activity's annotated fields and its cancel button to views in the inflated layout.
 * The constructor looks up each required view by resource id and assigns it straight to the
 * target's fields, then attaches a debounced click listener to the cancel button that calls the
 * activity's onClick. unbind reverses all of this by clearing the fields and the listener, and it
 * may run only once.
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

public class SubscribeRoomDetailsJavaAct_ViewBinding implements Unbinder {
    /**
     * Kept until unbind so the fields can be cleared; null afterwards marks the binding as
     * released.
     */
    private SubscribeRoomDetailsJavaAct target;

    /**
     * Held only so unbind can detach the listener.
     */
    private View tvCancelorderView;

    /**
     * Uses the window's decor view as the search root, so the content view must already be set.
     */
    public SubscribeRoomDetailsJavaAct_ViewBinding(SubscribeRoomDetailsJavaAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public SubscribeRoomDetailsJavaAct_ViewBinding(final SubscribeRoomDetailsJavaAct target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, naming the
        // field in the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvOrderstate = Utils.findRequiredViewAsType(source, R.id.tv_orderstate, "field 'tvOrderstate'", TextView.class);
        target.tvOrdercode = Utils.findRequiredViewAsType(source, R.id.tv_ordercode, "field 'tvOrdercode'", TextView.class);
        target.tvOrdergoods = Utils.findRequiredViewAsType(source, R.id.tv_ordergoods, "field 'tvOrdergoods'", TextView.class);
        target.tvTimeLength = Utils.findRequiredViewAsType(source, R.id.tv_timelength, "field 'tvTimeLength'", TextView.class);
        target.tvOrdertime = Utils.findRequiredViewAsType(source, R.id.tv_ordertime, "field 'tvOrdertime'", TextView.class);
        target.tvUsercount = Utils.findRequiredViewAsType(source, R.id.tv_usercount, "field 'tvUsercount'", TextView.class);
        target.tvOrderuser = Utils.findRequiredViewAsType(source, R.id.tv_orderuser, "field 'tvOrderuser'", TextView.class);
        target.tvOrderusermobile = Utils.findRequiredViewAsType(source, R.id.tv_orderusermobile, "field 'tvOrderusermobile'", TextView.class);
        target.tvOrderremark = Utils.findRequiredViewAsType(source, R.id.tv_orderremark, "field 'tvOrderremark'", TextView.class);
        target.llActionbutton = Utils.findRequiredViewAsType(source, R.id.ll_actionbutton, "field 'llActionbutton'", LinearLayout.class);

        target.llAdvanceamount = Utils.findRequiredViewAsType(source, R.id.ll_advanceamount, "field 'llAdvanceamount'", LinearLayout.class);
        target.tvAdvanceamount = Utils.findRequiredViewAsType(source, R.id.tv_advanceamount, "field 'tvAdvanceamount'", TextView.class);
        target.llPaytypes = Utils.findRequiredViewAsType(source, R.id.ll_paytypes, "field 'llPaytypes'", LinearLayout.class);
        target.tv_room_tag = Utils.findRequiredViewAsType(source, R.id.tv_room_tag, "field 'tv_room_tag'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancelorder, "method 'onClick'");
        tvCancelorderView = view;
        // The debouncing listener drops clicks that arrive in quick succession before they reach
        // target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SubscribeRoomDetailsJavaAct target = this.target;
        // A second unbind call fails here rather than clearing an already released target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvOrderstate = null;
        target.tvOrdercode = null;
        target.tvOrdergoods = null;
        target.tvTimeLength = null;
        target.tvOrdertime = null;
        target.tvUsercount = null;
        target.tvOrderuser = null;
        target.tvOrderusermobile = null;
        target.tvOrderremark = null;
        target.llActionbutton = null;
        target.llAdvanceamount = null;
        target.tvAdvanceamount = null;
        target.llPaytypes = null;
        target.tv_room_tag = null;
        // The listener is removed so the view no longer holds a reference to the activity.
        tvCancelorderView.setOnClickListener(null);
        tvCancelorderView = null;
    }
}
