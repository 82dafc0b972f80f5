/*
 * Binds the add-pack-info activity's eight text inputs, toolbar, two switches, units label and
 * scan icon from a view tree to its fields, and sends clicks on the scan icon, the units row and
 * the save button to the activity's single onViewClicked handler. The one-argument constructor
 * uses the window's decor view as the root, so the content view must already be set. unbind clears
 * the target's fields and removes the three click listeners; a second call throws instead of
 * running again.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.suke.widget.SwitchButton;

public class AddGoodPackInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the binding as already cleared.
     */
    private AddGoodPackInfoActivity target;

    /**
     * The three clickable views are kept only so unbind can remove their listeners later.
     */
    private View view7f0904bb;
    private View view7f09056d;
    private View view7f090852;

    public AddGoodPackInfoActivity_ViewBinding(AddGoodPackInfoActivity target) {
        // Looking ids up from the decor view searches the whole window, so this must run after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public AddGoodPackInfoActivity_ViewBinding(final AddGoodPackInfoActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws with the quoted description if the id is absent or of another
        // type, so a layout change fails here rather than later with a null field.
        target.etGoodInsideNumInput = Utils.findRequiredViewAsType(source, R.id.et_good_inside_num_input, "field 'etGoodInsideNumInput'", EditText.class);
        target.etGoodCodeInput = Utils.findRequiredViewAsType(source, R.id.et_good_code_input, "field 'etGoodCodeInput'", EditText.class);
        target.etGoodRetailPriceInput = Utils.findRequiredViewAsType(source, R.id.et_good_retail_price_input, "field 'etGoodRetailPriceInput'", EditText.class);
        target.etGoodMemPriceInput = Utils.findRequiredViewAsType(source, R.id.et_good_mem_price_input, "field 'etGoodMemPriceInput'", EditText.class);
        target.etGoodPointModelInput = Utils.findRequiredViewAsType(source, R.id.et_good_point_model_input, "field 'etGoodPointModelInput'", EditText.class);
        target.etGoodMinDiscountInput = Utils.findRequiredViewAsType(source, R.id.et_good_min_discount_input, "field 'etGoodMinDiscountInput'", EditText.class);
        target.etGoodPurchasePriceInput = Utils.findRequiredViewAsType(source, R.id.et_good_purchase_price_input, "field 'etGoodPurchasePriceInput'", EditText.class);
        target.etGoodSpecificationInput = Utils.findRequiredViewAsType(source, R.id.et_good_specification_input, "field 'etGoodSpecificationInput'", EditText.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.sbCanPoint = Utils.findRequiredViewAsType(source, R.id.sb_can_point, "field 'sbCanPoint'", SwitchButton.class);
        target.sbCanDiscount = Utils.findRequiredViewAsType(source, R.id.sb_can_discount, "field 'sbCanDiscount'", SwitchButton.class);
        target.tvGoodUnitsShow = Utils.findRequiredViewAsType(source, R.id.tv_good_units_show, "field 'tvGoodUnitsShow'", TextView.class);
        // One lookup serves both the codeScan field and its click listener, which is why the
        // description names both.
        view = Utils.findRequiredView(source, R.id.iv_scan_good_code, "field 'codeScan' and method 'onViewClicked'");
        target.codeScan = Utils.castView(view, R.id.iv_scan_good_code, "field 'codeScan'", ImageView.class);
        view7f0904bb = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The units row has no field on the activity and is looked up only to attach the click
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_good_units, "method 'onViewClicked'");
        view7f09056d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rtv_save, "method 'onViewClicked'");
        view7f090852 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddGoodPackInfoActivity target = this.target;
        // Guards against a second unbind, which would otherwise run on fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etGoodInsideNumInput = null;
        target.etGoodCodeInput = null;
        target.etGoodRetailPriceInput = null;
        target.etGoodMemPriceInput = null;
        target.etGoodPointModelInput = null;
        target.etGoodMinDiscountInput = null;
        target.etGoodPurchasePriceInput = null;
        target.etGoodSpecificationInput = null;
        target.toolbar = null;
        target.sbCanPoint = null;
        target.sbCanDiscount = null;
        target.tvGoodUnitsShow = null;
        target.codeScan = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // reference the activity through target.
        view7f0904bb.setOnClickListener(null);
        view7f0904bb = null;
        view7f09056d.setOnClickListener(null);
        view7f09056d = null;
        view7f090852.setOnClickListener(null);
        view7f090852 = null;
    }
}
