/*
 * Assigns the five view fields of YFKAddDialog from views found under a source view and clears
 * them again on unbind. The one-argument constructor searches the dialog window's decor view. Each
 * lookup fails with the field name if the ID is missing or the view has the wrong type.
 */
package com.lanrobex.app.ui.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class YFKAddDialog_ViewBinding implements Unbinder {
    private YFKAddDialog target;

    public YFKAddDialog_ViewBinding(YFKAddDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public YFKAddDialog_ViewBinding(YFKAddDialog target, View source) {
        this.target = target;

        target.etAdvanceAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAdvanceAmount'", EditText.class);
        target.llPaytype = Utils.findRequiredViewAsType(source, R.id.ll_paytype, "field 'llPaytype'", LinearLayout.class);
        target.tvPaytype = Utils.findRequiredViewAsType(source, R.id.tv_paytype, "field 'tvPaytype'", TextView.class);
        target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    }

    @Override
    public void unbind() {
        YFKAddDialog target = this.target;
        // target is set to null before the fields are cleared, so a second unbind throws instead
        // of repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etAdvanceAmount = null;
        target.llPaytype = null;
        target.tvPaytype = null;
        target.llPassword = null;
        target.etPassword = null;
    }
}
