/*
 * Connects the six intro views in the activity layout to the activity's fields. Bind-time lookup
 * fails loudly if a view is missing or has the wrong type. unbind clears the fields and can run
 * only once.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class FirstEntryActivity_ViewBinding implements Unbinder {
    private FirstEntryActivity target;

    public FirstEntryActivity_ViewBinding(FirstEntryActivity target) {
        // Uses the window's decor view as the search root, so the layout must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    public FirstEntryActivity_ViewBinding(FirstEntryActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is not the expected
        // class. The quoted field name appears in that error.
        target.BtnNextStepOne = Utils.findRequiredViewAsType(source, R.id.BtnNextStepOne, "field 'BtnNextStepOne'", Button.class);
        target.RlPageOne = Utils.findRequiredViewAsType(source, R.id.RlPageOne, "field 'RlPageOne'", RelativeLayout.class);
        target.BtnNextStepTwo = Utils.findRequiredViewAsType(source, R.id.BtnNextStepTwo, "field 'BtnNextStepTwo'", Button.class);
        target.RlPageTwo = Utils.findRequiredViewAsType(source, R.id.RlPageTwo, "field 'RlPageTwo'", RelativeLayout.class);
        target.BtnNextStep = Utils.findRequiredViewAsType(source, R.id.BtnNextStep, "field 'BtnNextStep'", Button.class);
        target.RlPageThree = Utils.findRequiredViewAsType(source, R.id.RlPageThree, "field 'RlPageThree'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        FirstEntryActivity target = this.target;
        // A second unbind throws, because the target reference was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released with the layout. Any later use of them
        // throws a NullPointerException.
        target.BtnNextStepOne = null;
        target.RlPageOne = null;
        target.BtnNextStepTwo = null;
        target.RlPageTwo = null;
        target.BtnNextStep = null;
        target.RlPageThree = null;
    }
}
