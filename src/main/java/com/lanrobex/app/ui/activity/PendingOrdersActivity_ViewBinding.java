/*
 * Connects PendingOrdersActivity's views to its fields and sends taps on the search icon, the
 * settle button and the continue-shopping button to its onViewClicked. The one-argument
 * constructor looks the views up under the window's decor view. Required lookups fail at bind time
 * if a view is missing. unbind clears the fields and listeners, and may run only once.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PendingOrdersActivity_ViewBinding implements Unbinder {
  private PendingOrdersActivity target;

  /**
   * The three clickable views are stored only so unbind can remove their listeners later.
   */
  private View ivSearchView;
  private View rtvSettleAccountsView;
  private View rtvContinueShoppingView;

  @UiThread
  public PendingOrdersActivity_ViewBinding(PendingOrdersActivity target) {
    // Delegates with the activity's decor view as root, so this must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PendingOrdersActivity_ViewBinding(final PendingOrdersActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or its view has another type, naming the
    // field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.left_recy = Utils.findRequiredViewAsType(source, R.id.left_recy, "field 'left_recy'", RecyclerView.class);
    target.right_recy = Utils.findRequiredViewAsType(source, R.id.right_recy, "field 'right_recy'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.editLay = Utils.findRequiredViewAsType(source, R.id.edit_lay, "field 'editLay'", LinearLayout.class);
    target.layBom = Utils.findRequiredViewAsType(source, R.id.lay_bom, "field 'layBom'", LinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    // The search view is looked up, then cast separately, because the same view needs both the
    // typed field and a click listener.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    // All three clickable views share onViewClicked, which has to tell them apart by the view it
    // receives; the debouncing listener drops a tap arriving in the same frame as the last.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.editRounlay = Utils.findRequiredViewAsType(source, R.id.edit_rounlay, "field 'editRounlay'", RoundLinearLayout.class);
    // The settle view is bound as a RoundTextView, so the layout must declare that type or the
    // cast fails.
    view = Utils.findRequiredView(source, R.id.rtv_settle_accounts, "field 'rtvSettleAccounts' and method 'onViewClicked'");
    target.rtvSettleAccounts = Utils.castView(view, R.id.rtv_settle_accounts, "field 'rtvSettleAccounts'", RoundTextView.class);
    rtvSettleAccountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_continue_shopping, "field 'rtvContinueShopping' and method 'onViewClicked'");
    target.rtvContinueShopping = Utils.castView(view, R.id.rtv_continue_shopping, "field 'rtvContinueShopping'", RoundTextView.class);
    rtvContinueShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingOrdersActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be freed even while the activity object is still
    // referenced.
    target.toolbar = null;
    target.left_recy = null;
    target.right_recy = null;
    target.refreshLayout = null;
    target.editLay = null;
    target.layBom = null;
    target.tvTotalPrice = null;
    target.ivSearch = null;
    target.edit = null;
    target.editRounlay = null;
    target.rtvSettleAccounts = null;
    target.rtvContinueShopping = null;
    target.tvRemark = null;

    // Removing the listeners breaks their reference to the activity, and nulling the stored views
    // finishes the release.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    rtvSettleAccountsView.setOnClickListener(null);
    rtvSettleAccountsView = null;
    rtvContinueShoppingView.setOnClickListener(null);
    rtvContinueShoppingView = null;
  }
}
