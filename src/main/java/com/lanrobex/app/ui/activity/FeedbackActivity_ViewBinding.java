/*
 * Connects a FeedbackActivity to its layout's views. Nine of them go into the activity's fields,
 * and the type selector and the submit button send their clicks to onViewClicked. Those two
 * clickable views are also kept here so unbind can remove their listeners before nulling every
 * field it set. unbind works once and throws on a second call.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.app.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * The type-selector and submit views are held so unbind can detach their listeners without going
   * through the activity.
   */
  private View view2131298310;

  private View view2131298394;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set for
   * the required lookups to succeed.
   */
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvOpinionsTypes = Utils.findRequiredViewAsType(source, R.id.tv_opinions_types, "field 'tvOpinionsTypes'", TextView.class);
    target.useImg = Utils.findRequiredViewAsType(source, R.id.use_img, "field 'useImg'", ImageView.class);
    // The selector is found once as a plain View, cast to RelativeLayout for the field, and kept
    // uncast for unbind.
    view = Utils.findRequiredView(source, R.id.rl_select_opinion, "field 'rlSelectOpinion' and method 'onViewClicked'");
    target.rlSelectOpinion = Utils.castView(view, R.id.rl_select_opinion, "field 'rlSelectOpinion'", RelativeLayout.class);
    view2131298310 = view;
    // The debouncing listener drops a click that arrives before the previous accepted click has
    // been re-enabled, which limits repeated dialog opens or duplicate submissions from rapid
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etInputContent = Utils.findRequiredViewAsType(source, R.id.et_input_content, "field 'etInputContent'", EditText.class);
    target.etContacName = Utils.findRequiredViewAsType(source, R.id.et_contac_name, "field 'etContacName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // Submit goes through the same onViewClicked as the selector. The activity tells the two apart
    // by id.
    view = Utils.findRequiredView(source, R.id.rtv_submission, "field 'rtvSubmission' and method 'onViewClicked'");
    target.rtvSubmission = Utils.castView(view, R.id.rtv_submission, "field 'rtvSubmission'", RoundTextView.class);
    view2131298394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShowType = Utils.findRequiredViewAsType(source, R.id.tv_show_type, "field 'tvShowType'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvOpinionsTypes = null;
    target.useImg = null;
    target.rlSelectOpinion = null;
    target.etInputContent = null;
    target.etContacName = null;
    target.etPhone = null;
    target.rtvSubmission = null;
    target.tvShowType = null;

    // Detaching the listeners stops clicks on views that are still alive from reaching the
    // activity after unbind.
    view2131298310.setOnClickListener(null);
    view2131298310 = null;
    view2131298394.setOnClickListener(null);
    view2131298394 = null;
  }
}
