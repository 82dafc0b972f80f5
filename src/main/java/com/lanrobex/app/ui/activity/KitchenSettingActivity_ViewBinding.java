/*
 * Binds the kitchen-settings screen's views into KitchenSettingActivity's fields and sends clicks
 * on the confirm and add-device views to its onViewClicked method. The two-argument constructor
 * looks up every view under the given root. ButterKnife raises an error naming the field when an
 * id is missing or has the wrong type. The clickable views are also kept here, so unbind can later
 * detach their listeners and clear the activity's references.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.app.R;
import com.suke.widget.SwitchButton;

public class KitchenSettingActivity_ViewBinding implements Unbinder {
	private KitchenSettingActivity target;

	private View viewTvConfirm;

	private View viewTvDeviceAdd;

	public KitchenSettingActivity_ViewBinding(KitchenSettingActivity target) {
		// Binding against the window's decor view needs the activity's content view to be set
		// first.
		this(target, target.getWindow().getDecorView());
	}

	public KitchenSettingActivity_ViewBinding(final KitchenSettingActivity target, View source) {
		this.target = target;

		View view;
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.llxchf = Utils.findRequiredViewAsType(source, R.id.ll_xchf, "field 'llxchf'", LinearLayout.class);
		// This field and llxchf are both looked up from R.id.ll_xchf, so they hold the same
		// layout.
		target.roomDinnerLayout = Utils.findRequiredViewAsType(source, R.id.ll_xchf, "field 'roomDinnerLayout'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
		target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
		viewTvConfirm = view;
		// The debouncing listener drops a click that arrives while an earlier one is still
		// pending. It then passes the clicked view on, so onViewClicked can switch on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.sbAutoreceive = Utils.findRequiredViewAsType(source, R.id.sb_autoreceive, "field 'sbAutoreceive'", SwitchButton.class);
		target.sbAutosend = Utils.findRequiredViewAsType(source, R.id.sb_autosend, "field 'sbAutosend'", SwitchButton.class);
		target.sbAutocall = Utils.findRequiredViewAsType(source, R.id.sb_autocall, "field 'sbAutocall'", SwitchButton.class);
		target.sbPayafteat = Utils.findRequiredViewAsType(source, R.id.sb_payafteat, "field 'sbPayafteat'", SwitchButton.class);
		target.sbAutoprint = Utils.findRequiredViewAsType(source, R.id.sb_autoprint, "field 'sbAutoprint'", SwitchButton.class);
		target.wlvPrintdevice = Utils.findRequiredViewAsType(source, R.id.wlv_printdevice, "field 'wlvPrintdevice'", WrapListView.class);
		target.scPage = Utils.findRequiredViewAsType(source, R.id.sc_page, "field 'scPage'", ScrollView.class);
		// The add-device view only gets a listener and has no field on the activity, so its
		// reference is kept just for unbind.
		view = Utils.findRequiredView(source, R.id.tv_device_add, "method 'onViewClicked'");
		viewTvDeviceAdd = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		KitchenSettingActivity target = this.target;
		// A second call throws, because the first call has already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.llxchf = null;
		target.roomDinnerLayout = null;
		target.tvConfirm = null;
		target.sbAutoreceive = null;
		target.sbAutosend = null;
		target.sbAutocall = null;
		target.sbPayafteat = null;
		target.sbAutoprint = null;
		target.wlvPrintdevice = null;
		target.scPage = null;

		// Removing the listeners stops the views from holding the anonymous listeners, which
		// capture the activity.
		viewTvConfirm.setOnClickListener(null);
		viewTvConfirm = null;
		viewTvDeviceAdd.setOnClickListener(null);
		viewTvDeviceAdd = null;
	}
}
