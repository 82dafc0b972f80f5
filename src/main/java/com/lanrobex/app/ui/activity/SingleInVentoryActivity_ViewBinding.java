/*
 * ButterKnife binding for the stock-take screen: the constructor finds the toolbar, scanner view
 * and code field in the given root view and assigns them to the activity's fields, failing if one
 * is missing. unbind nulls them again.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.view.MZBarView;
import com.selsalor.app.R;

public class SingleInVentoryActivity_ViewBinding implements Unbinder {
    private SingleInVentoryActivity target;

    @UiThread
    public SingleInVentoryActivity_ViewBinding(SingleInVentoryActivity target) {
        // Binds against the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SingleInVentoryActivity_ViewBinding(SingleInVentoryActivity target, View source) {
        this.target = target;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mZBarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZBarView'", MZBarView.class);
        target.etGoodCode = Utils.findRequiredViewAsType(source, R.id.et_goodscode, "field 'etGoodCode'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SingleInVentoryActivity target = this.target;
        // A second unbind throws, because the target reference is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mZBarView = null;
        target.etGoodCode = null;
    }
}
