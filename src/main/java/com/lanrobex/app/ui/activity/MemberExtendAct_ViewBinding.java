/*
 * Looks up the eleven views of MemberExtendAct's layout by id, checks each against its expected
 * class and stores it in the matching activity field; unbind clears them again. No listeners are
 * attached here, because the activity wires its own in onCreate after binding.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class MemberExtendAct_ViewBinding implements Unbinder {
    private MemberExtendAct target;

    /**
     * Searches from the window's decor view, so the content view must already be set, as onCreate
     * does before calling ButterKnife.bind.
     */
    public MemberExtendAct_ViewBinding(MemberExtendAct target) {
        this(target, target.getWindow().getDecorView());
    }

    public MemberExtendAct_ViewBinding(MemberExtendAct target, View source) {
        this.target = target;

        // Every lookup is required: a missing id, or a view of another class, throws at bind time
        // with the field named in the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvExpireDay = Utils.findRequiredViewAsType(source, R.id.tv_expire_day, "field 'tvExpireDay'", TextView.class);
        target.etExtendCount = Utils.findRequiredViewAsType(source, R.id.et_extend_count, "field 'etExtendCount'", EditText.class);
        target.llExtendUnit = Utils.findRequiredViewAsType(source, R.id.ll_extend_unit, "field 'llExtendUnit'", LinearLayout.class);
        target.tvExtendUnit = Utils.findRequiredViewAsType(source, R.id.tv_extend_unit, "field 'tvExtendUnit'", TextView.class);
        target.tvResultDay = Utils.findRequiredViewAsType(source, R.id.tv_result_day, "field 'tvResultDay'", TextView.class);
        target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
        target.llPaymethod = Utils.findRequiredViewAsType(source, R.id.ll_paymethod, "field 'llPaymethod'", LinearLayout.class);
        target.tvPaymethod = Utils.findRequiredViewAsType(source, R.id.tv_paymethod, "field 'tvPaymethod'", TextView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind call throw. Afterwards, the activity's view
        // fields are all null.
        MemberExtendAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvExpireDay = null;
        target.etExtendCount = null;
        target.llExtendUnit = null;
        target.tvExtendUnit = null;
        target.tvResultDay = null;
        target.etAmount = null;
        target.llPaymethod = null;
        target.tvPaymethod = null;
        target.etRemark = null;
        target.tvSubmit = null;
    }
}
