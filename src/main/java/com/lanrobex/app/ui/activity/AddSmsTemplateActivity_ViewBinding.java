/*
 * Binds the views of AddSmsTemplateActivity found under a root view into its fields and routes
 * clicks on rtv_classify_manage to onViewClicked; unbind clears the fields and removes that
 * listener.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.app.R;

/**
 * 新增and修改   短信模板
 */

public class AddSmsTemplateActivity_ViewBinding implements Unbinder {
    private AddSmsTemplateActivity target;

    /**
     * Holds the clickable view so unbind can still remove its listener after the activity's own
     * field has been set to null.
     */
    private View view7f090842;

    public AddSmsTemplateActivity_ViewBinding(AddSmsTemplateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddSmsTemplateActivity_ViewBinding(final AddSmsTemplateActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvLableTempName = Utils.findRequiredViewAsType(source, R.id.tv_lable_temp_name, "field 'tvLableTempName'", TextView.class);
        target.rlTemplateName = Utils.findRequiredViewAsType(source, R.id.rl_template_name, "field 'rlTemplateName'", RelativeLayout.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        // The view is fetched untyped once and then cast, so the same instance serves as both the
        // field value and the view that gets the listener.
        View view = Utils.findRequiredView(source, R.id.rtv_classify_manage, "field 'rtvClassifyManage' and method 'onViewClicked'");
        target.rtvClassifyManage = Utils.castView(view, R.id.rtv_classify_manage, "field 'rtvClassifyManage'", RoundTextView.class);
        view7f090842 = view;
        // The debouncing listener drops a repeat click that arrives in quick succession, so a fast
        // double tap does not start two save requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.etTemplateName = Utils.findRequiredViewAsType(source, R.id.et_template_name, "field 'etTemplateName'", EditText.class);
    }

    @Override
    public void unbind() {
        AddSmsTemplateActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
        target.tvLableTempName = null;
        target.rlTemplateName = null;
        target.etContent = null;
        target.rtvClassifyManage = null;
        target.etTemplateName = null;

        // Removing the listener stops a later click from calling onViewClicked on an activity
        // whose view fields are already null.
        view7f090842.setOnClickListener(null);
        view7f090842 = null;
    }
}
