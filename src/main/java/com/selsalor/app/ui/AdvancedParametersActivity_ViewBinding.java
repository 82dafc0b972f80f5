/*
 * Binds the views of an AdvancedParametersActivity to its fields and routes clicks on five views
 * to the activity's single click(View) method, then undoes both in unbind. The constructor looks
 * up each required view in the source tree by resource id: three text views, three edit fields and
 * six switch buttons. It keeps references to the five clickable views only so that unbind can
 * detach their listeners. unbind clears the activity's fields and the listeners, and it may
 * succeed only once.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsalor.app.R;
import com.suke.widget.SwitchButton;

public class AdvancedParametersActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared, which is how a second unbind is
   * detected.
   */
  private AdvancedParametersActivity target;

  /**
   * These five views are kept only so that unbind can remove their click listeners.
   */
  private View moneyXsRayselectView;
  private View integralXsRayselectView;
  private View wenhaoyView;
  private View wenhaoeView;
  private View bcBtnView;

  /**
   * Uses the window's decor view as the lookup root, so this must run after the activity's content
   * view is set, or the required lookups fail.
   */
  public AdvancedParametersActivity_ViewBinding(AdvancedParametersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdvancedParametersActivity_ViewBinding(final AdvancedParametersActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.money_xs_text = Utils.findRequiredViewAsType(source, R.id.money_xs_text, "field 'money_xs_text'", TextView.class);
    target.integral_xs_text = Utils.findRequiredViewAsType(source, R.id.integral_xs_text, "field 'integral_xs_text'", TextView.class);
    target.jfzs_edit = Utils.findRequiredViewAsType(source, R.id.jfzs_edit, "field 'jfzs_edit'", EditText.class);
    target.yedh_edit = Utils.findRequiredViewAsType(source, R.id.yedh_edit, "field 'yedh_edit'", EditText.class);
    target.tj_edit = Utils.findRequiredViewAsType(source, R.id.tj_edit, "field 'tj_edit'", EditText.class);
    target.swbtn_yi = Utils.findRequiredViewAsType(source, R.id.swbtn_yi, "field 'swbtn_yi'", SwitchButton.class);
    target.swbtn_er = Utils.findRequiredViewAsType(source, R.id.swbtn_er, "field 'swbtn_er'", SwitchButton.class);
    target.swbtn_san = Utils.findRequiredViewAsType(source, R.id.swbtn_san, "field 'swbtn_san'", SwitchButton.class);
    target.swbtn_si = Utils.findRequiredViewAsType(source, R.id.swbtn_si, "field 'swbtn_si'", SwitchButton.class);
    target.swbtn_wu = Utils.findRequiredViewAsType(source, R.id.swbtn_wu, "field 'swbtn_wu'", SwitchButton.class);
    target.swbtn_liu = Utils.findRequiredViewAsType(source, R.id.swbtn_liu, "field 'swbtn_liu'", SwitchButton.class);
    // All five clickable views call the same target.click, so the activity has to tell them apart
    // by the id of the view it is passed; DebouncingOnClickListener drops rapid repeat clicks,
    // shared across all such listeners.
    view = Utils.findRequiredView(source, R.id.money_xs_rayselect, "method 'click'");
    moneyXsRayselectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_xs_rayselect, "method 'click'");
    integralXsRayselectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wenhaoy, "method 'click'");
    wenhaoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wenhaoe, "method 'click'");
    wenhaoeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bc_btn, "method 'click'");
    bcBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and then nulled, so a repeated unbind call reaches the
    // exception instead of clearing twice.
    AdvancedParametersActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.money_xs_text = null;
    target.integral_xs_text = null;
    target.jfzs_edit = null;
    target.yedh_edit = null;
    target.tj_edit = null;
    target.swbtn_yi = null;
    target.swbtn_er = null;
    target.swbtn_san = null;
    target.swbtn_si = null;
    target.swbtn_wu = null;
    target.swbtn_liu = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity held by each
    // view, not only the fields here.
    moneyXsRayselectView.setOnClickListener(null);
    moneyXsRayselectView = null;
    integralXsRayselectView.setOnClickListener(null);
    integralXsRayselectView = null;
    wenhaoyView.setOnClickListener(null);
    wenhaoyView = null;
    wenhaoeView.setOnClickListener(null);
    wenhaoeView = null;
    bcBtnView.setOnClickListener(null);
    bcBtnView = null;
  }
}
