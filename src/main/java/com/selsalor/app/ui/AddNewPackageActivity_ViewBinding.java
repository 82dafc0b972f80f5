/*
 * Connects AddNewPackageActivity to its layout. Ten inputs and switches are looked up by id and
 * type-checked into the activity's fields. The pack_change and btn_add_package views get
 * debouncing click listeners, and both call the activity's onClick. Those two views are held only
 * here so unbind() can detach their listeners; unbind() also nulls every field and throws if run
 * twice.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class AddNewPackageActivity_ViewBinding implements Unbinder {
    private AddNewPackageActivity target;

    private View viewPackChange;
    private View viewAddPackage;

    /**
     * Searches the decor view, so the content view must already be set before this runs.
     */
    public AddNewPackageActivity_ViewBinding(AddNewPackageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddNewPackageActivity_ViewBinding(final AddNewPackageActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.swZhe = Utils.findRequiredViewAsType(source, R.id.sw_zhe, "field 'swZhe'", Switch.class);
        target.swPoint = Utils.findRequiredViewAsType(source, R.id.sw_point, "field 'swPoint'", Switch.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        // Bound as a TextView to match the field's type; the check passes for any TextView
        // subclass, EditText included.
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", TextView.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
        target.etMinDiscount = Utils.findRequiredViewAsType(source, R.id.et_min_discount, "field 'etMinDiscount'", EditText.class);
        target.etPointType = Utils.findRequiredViewAsType(source, R.id.et_point_type, "field 'etPointType'", EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        View view;
        // These views only trigger onClick, so no activity field is set for them.
        view = Utils.findRequiredView(source, R.id.pack_change, "method 'onClick'");
        viewPackChange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add_package, "method 'onClick'");
        viewAddPackage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling target before the cleanup makes a second unbind() throw rather than repeat it.
        AddNewPackageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.swZhe = null;
        target.swPoint = null;
        target.etCode = null;
        target.etName = null;
        target.etNumber = null;
        target.etPrice = null;
        target.etMinDiscount = null;
        target.etPointType = null;
        target.etRemark = null;

        // Listeners are removed so the views no longer reach the activity through the captured
        // target.
        viewPackChange.setOnClickListener(null);
        viewPackChange = null;
        viewAddPackage.setOnClickListener(null);
        viewAddPackage = null;
    }
}
