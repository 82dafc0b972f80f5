/*
 * Assigns the dialog's seven view fields by looking up each ID in a source view and casting it to
 * the declared type, and sets them back to null on unbind.
 */
package com.lanrobex.app.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.app.R;

public class YFKConsumerebackDialog_ViewBinding implements Unbinder {
    private YFKConsumerebackDialog target;

    public YFKConsumerebackDialog_ViewBinding(YFKConsumerebackDialog target) {
        // The lookup root is the dialog window's decor view, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public YFKConsumerebackDialog_ViewBinding(YFKConsumerebackDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an ID is missing or the view has another type, so a
        // layout mismatch shows up at bind time.
        target.tvInputtotal = Utils.findRequiredViewAsType(source, R.id.tv_inputtotal, "field 'tvInputtotal'", TextView.class);
        target.tvAdvanceamount = Utils.findRequiredViewAsType(source, R.id.tv_advanceamount, "field 'tvAdvanceamount'", TextView.class);
        target.tvNeedreback = Utils.findRequiredViewAsType(source, R.id.tv_needreback, "field 'tvNeedreback'", TextView.class);
        target.wlvPayments = Utils.findRequiredViewAsType(source, R.id.wlv_payments, "field 'wlvPayments'", WrapListView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    }

    @Override
    public void unbind() {
        YFKConsumerebackDialog target = this.target;
        // Because target is nulled on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once the fields are null the dialog must not touch these views.
        target.tvInputtotal = null;
        target.tvAdvanceamount = null;
        target.tvNeedreback = null;
        target.wlvPayments = null;
        target.tvTip = null;
        target.tvCancle = null;
        target.tvSubmit = null;
    }
}
