/*
 * Connects each view field of HandAndWaterlCodeDialog to the view with the matching id under a
 * source view, and clears those fields on unbind. ButterKnife.bind in the dialog's onCreate uses
 * this class after setContentView, so every id can be found. Utils.findRequiredViewAsType fails
 * with the quoted field name if a view is missing or has the wrong type.
 */
package com.lanrobex.app.ui.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.view.SwitchButton;
import com.selsalor.app.R;

public class HandAndWaterlCodeDialog_ViewBinding implements Unbinder {
    private HandAndWaterlCodeDialog target;

    public HandAndWaterlCodeDialog_ViewBinding(HandAndWaterlCodeDialog target) {
        // Searches from the dialog window's decor view, so the content layout must already be set
        // or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public HandAndWaterlCodeDialog_ViewBinding(HandAndWaterlCodeDialog target, View source) {
        this.target = target;

        target.llOperateTip = Utils.findRequiredViewAsType(source, R.id.ll_resttip, "field 'llOperateTip'", LinearLayout.class);
        target.llHandcode = Utils.findRequiredViewAsType(source, R.id.ll_handcode, "field 'llHandcode'", LinearLayout.class);
        target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
        target.llPrint = Utils.findRequiredViewAsType(source, R.id.ll_print, "field 'llPrint'", LinearLayout.class);
        target.llWaterBillCode = Utils.findRequiredViewAsType(source, R.id.ll_sdh, "field 'llWaterBillCode'", LinearLayout.class);
        target.etHandCode = Utils.findRequiredViewAsType(source, R.id.et_handcode, "field 'etHandCode'", EditText.class);
        target.etWaterBillcode = Utils.findRequiredViewAsType(source, R.id.et_sdh, "field 'etWaterBillcode'", EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.switchPrint = Utils.findRequiredViewAsType(source, R.id.switch_print, "field 'switchPrint'", SwitchButton.class);
        target.tvTipname = Utils.findRequiredViewAsType(source, R.id.tv_tipname, "field 'tvTipname'", TextView.class);
        target.ivTipclose = Utils.findRequiredViewAsType(source, R.id.iv_tipclose, "field 'ivTipclose'", ImageView.class);
        target.tvTipclose = Utils.findRequiredViewAsType(source, R.id.tv_tipclose, "field 'tvTipclose'", TextView.class);
        target.tvTipsure = Utils.findRequiredViewAsType(source, R.id.tv_tipsure, "field 'tvTipsure'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local and nulls the field first, so a second unbind call throws
        // instead of clearing twice.
        HandAndWaterlCodeDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping the references lets the dialog stop holding onto its views after unbinding.
        target.llOperateTip = null;
        target.llHandcode = null;
        target.llRemark = null;
        target.llPrint = null;
        target.llWaterBillCode = null;
        target.etHandCode = null;
        target.etWaterBillcode = null;
        target.etRemark = null;
        target.switchPrint = null;
        target.tvTipname = null;
        target.ivTipclose = null;
        target.tvTipclose = null;
        target.tvTipsure = null;
    }
}
