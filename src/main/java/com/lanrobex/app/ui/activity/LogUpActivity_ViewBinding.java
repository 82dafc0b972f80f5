/*
 * Binds LogUpActivity's toolbar, day radio buttons, radio groups, buttons and info text into its
 * fields. Clicks on the six day buttons, the first radio group and both buttons go to its onClick
 * method. Lookups fail with ButterKnife's error naming the field when an id is missing or has the
 * wrong type. Each clickable view is also kept in a private field, so unbind can remove its
 * listener after clearing the activity's fields.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class LogUpActivity_ViewBinding implements Unbinder {
	private LogUpActivity target;

	private View viewRbToday;

	private View viewRbYesterday;

	private View viewRbBeforeYesterday;

	private View viewRgTime;

	private View viewBtnSelect;

	private View viewBtnUpload;

	private View viewRbBeforeThree;

	private View viewRbBeforeFour;

	private View viewRbBeforeFive;

	public LogUpActivity_ViewBinding(LogUpActivity target) {
		// Binding against the decor view needs setContentView to have run first.
		this(target, target.getWindow().getDecorView());
	}

	public LogUpActivity_ViewBinding(final LogUpActivity target, View source) {
		this.target = target;

		View view;
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.tvTimeSelect = Utils.findRequiredViewAsType(source, R.id.tv_time_select, "field 'tvTimeSelect'", TextView.class);
		// A view that is both a field and a click target is found once, cast to the field's type,
		// saved for unbind and given a listener.
		view = Utils.findRequiredView(source, R.id.rb_today, "field 'rbToday' and method 'onClick'");
		target.rbToday = Utils.castView(view, R.id.rb_today, "field 'rbToday'", RadioButton.class);
		viewRbToday = view;
		// ButterKnife's debouncing listener ignores a click that arrives while an earlier one is
		// still pending. It then passes the clicked view on, so onClick can dispatch on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rb_yesterday, "field 'rbYesterday' and method 'onClick'");
		target.rbYesterday = Utils.castView(view, R.id.rb_yesterday, "field 'rbYesterday'", RadioButton.class);
		viewRbYesterday = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rb_before_yesterday, "field 'rbBeforeYesterday' and method 'onClick'");
		target.rbBeforeYesterday = Utils.castView(view, R.id.rb_before_yesterday, "field 'rbBeforeYesterday'", RadioButton.class);
		viewRbBeforeYesterday = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// The radio group also forwards its clicks, though onClick does nothing for its id.
		view = Utils.findRequiredView(source, R.id.rg_time, "field 'rgTime' and method 'onClick'");
		target.rgTime = Utils.castView(view, R.id.rg_time, "field 'rgTime'", RadioGroup.class);
		viewRgTime = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_select, "field 'btnSelect' and method 'onClick'");
		target.btnSelect = Utils.castView(view, R.id.btn_select, "field 'btnSelect'", Button.class);
		viewBtnSelect = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onClick'");
		target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
		viewBtnUpload = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// tvInfo, like tvTimeSelect and the toolbar, is bound as a field only, with no listener.
		target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
		view = Utils.findRequiredView(source, R.id.rb_before_three, "field 'rbBeforeThree' and method 'onClick'");
		target.rbBeforeThree = Utils.castView(view, R.id.rb_before_three, "field 'rbBeforeThree'", RadioButton.class);
		viewRbBeforeThree = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rb_before_four, "field 'rbBeforeFour' and method 'onClick'");
		target.rbBeforeFour = Utils.castView(view, R.id.rb_before_four, "field 'rbBeforeFour'", RadioButton.class);
		viewRbBeforeFour = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rb_before_five, "field 'rbBeforeFive' and method 'onClick'");
		target.rbBeforeFive = Utils.castView(view, R.id.rb_before_five, "field 'rbBeforeFive'", RadioButton.class);
		viewRbBeforeFive = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// rgTimeTwo is bound as a field only, so clicks on it are not routed to onClick.
		target.rgTimeTwo = Utils.findRequiredViewAsType(source, R.id.rg_time_two, "field 'rgTimeTwo'", RadioGroup.class);
	}

	@Override
	public void unbind() {
		LogUpActivity target = this.target;
		// A second unbind throws, because the first call already cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing the fields stops the activity from keeping references to the views after
		// unbind.
		target.toolbar = null;
		target.tvTimeSelect = null;
		target.rbToday = null;
		target.rbYesterday = null;
		target.rbBeforeYesterday = null;
		target.rgTime = null;
		target.btnSelect = null;
		target.btnUpload = null;
		target.tvInfo = null;
		target.rbBeforeThree = null;
		target.rbBeforeFour = null;
		target.rbBeforeFive = null;
		target.rgTimeTwo = null;

		// Detaching the listeners stops the views from referencing the anonymous listeners that
		// capture the activity. The saved view fields exist for this step.
		viewRbToday.setOnClickListener(null);
		viewRbToday = null;
		viewRbYesterday.setOnClickListener(null);
		viewRbYesterday = null;
		viewRbBeforeYesterday.setOnClickListener(null);
		viewRbBeforeYesterday = null;
		viewRgTime.setOnClickListener(null);
		viewRgTime = null;
		viewBtnSelect.setOnClickListener(null);
		viewBtnSelect = null;
		viewBtnUpload.setOnClickListener(null);
		viewBtnUpload = null;
		viewRbBeforeThree.setOnClickListener(null);
		viewRbBeforeThree = null;
		viewRbBeforeFour.setOnClickListener(null);
		viewRbBeforeFour = null;
		viewRbBeforeFive.setOnClickListener(null);
		viewRbBeforeFive = null;
	}
}
