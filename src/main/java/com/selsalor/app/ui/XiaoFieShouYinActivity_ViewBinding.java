/*
 * Binds the views of XiaoFieShouYinActivity's layout into its fields and routes clicks from seven
 * views to the activity's single onClick method, as a ButterKnife Unbinder. The constructor looks
 * up each view by id inside a source view. It throws if a view is absent or of the wrong type. It
 * also keeps a private reference to every clickable view so that unbind can detach its listener
 * later. unbind works once only: it nulls the target first, then clears every bound field and
 * every listener.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.selsalor.app.R;
import com.selsalor.app.widget.NoScrollViewPager;

public class XiaoFieShouYinActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private XiaoFieShouYinActivity target;

  /**
   * Click-bound views are held here only so unbind can remove their listeners; the last of them,
   * tvTipsView, has no matching activity field.
   */
  private View relSaomaView;

  private View relJiciView;

  private View relKuaisuView;

  private View btBottomView;

  private View xiaofelinView;

  private View memRootView;

  private View tvTipsView;

  public XiaoFieShouYinActivity_ViewBinding(XiaoFieShouYinActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's content are found;
    // the layout must already be set on the window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public XiaoFieShouYinActivity_ViewBinding(final XiaoFieShouYinActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the given class; the
    // quoted text only names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tvCost, "field 'tvCost'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvKuaisu = Utils.findRequiredViewAsType(source, R.id.tv_kuaisu, "field 'tvKuaisu'", TextView.class);
    target.ivKuaisu = Utils.findRequiredViewAsType(source, R.id.iv_kuaisu, "field 'ivKuaisu'", ImageView.class);
    target.tvSaoma = Utils.findRequiredViewAsType(source, R.id.tv_saoma, "field 'tvSaoma'", TextView.class);
    target.ivSaoma = Utils.findRequiredViewAsType(source, R.id.iv_saoma, "field 'ivSaoma'", ImageView.class);
    target.tvJici = Utils.findRequiredViewAsType(source, R.id.tv_jici, "field 'tvJici'", TextView.class);
    target.ivJici = Utils.findRequiredViewAsType(source, R.id.iv_jici, "field 'ivJici'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    // Clickable views are fetched as plain View first and cast afterwards for the field, so the
    // same reference can take the listener and be stored for unbind.
    view = Utils.findRequiredView(source, R.id.rel_saoma, "field 'relSaoma' and method 'onClick'");
    target.relSaoma = Utils.castView(view, R.id.rel_saoma, "field 'relSaoma'", RelativeLayout.class);
    relSaomaView = view;
    // The debouncing listener drops rapid repeat clicks, then forwards to the activity's shared
    // onClick, which has to tell the seven views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_jici, "field 'relJici' and method 'onClick'");
    target.relJici = Utils.castView(view, R.id.rel_jici, "field 'relJici'", RelativeLayout.class);
    relJiciView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_kuaisu, "field 'relKuaisu' and method 'onClick'");
    target.relKuaisu = Utils.castView(view, R.id.rel_kuaisu, "field 'relKuaisu'", RelativeLayout.class);
    relKuaisuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerContextLayout = Utils.findRequiredViewAsType(source, R.id.centerContextLayout, "field 'centerContextLayout'", BottomSheetLayout.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_bottom, "field 'btBottom' and method 'onClick'");
    target.btBottom = Utils.castView(view, R.id.bt_bottom, "field 'btBottom'", RelativeLayout.class);
    btBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvYouhui = Utils.findRequiredViewAsType(source, R.id.tv_youhui_huodong, "field 'tvYouhui'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xiaofeirel, "field 'xiaofelin' and method 'onClick'");
    target.xiaofelin = Utils.castView(view, R.id.xiaofeirel, "field 'xiaofelin'", RelativeLayout.class);
    xiaofelinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mem_root, "field 'memRoot' and method 'onClick'");
    target.memRoot = Utils.castView(view, R.id.mem_root, "field 'memRoot'", RelativeLayout.class);
    memRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for its click only; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.tvTips, "method 'onClick'");
    tvTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    XiaoFieShouYinActivity target = this.target;
    // A second unbind fails fast here instead of calling setOnClickListener on view references
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCost = null;
    target.tvPoint = null;
    target.tvCount = null;
    target.tvKuaisu = null;
    target.ivKuaisu = null;
    target.tvSaoma = null;
    target.ivSaoma = null;
    target.tvJici = null;
    target.ivJici = null;
    target.viewpager = null;
    target.relSaoma = null;
    target.relJici = null;
    target.relKuaisu = null;
    target.centerContextLayout = null;
    target.bottom = null;
    target.btBottom = null;
    target.tvYouhui = null;
    target.xiaofelin = null;
    target.memRoot = null;

    // Listeners are removed because each one holds the activity; a view that outlives unbind would
    // otherwise keep the activity reachable.
    relSaomaView.setOnClickListener(null);
    relSaomaView = null;
    relJiciView.setOnClickListener(null);
    relJiciView = null;
    relKuaisuView.setOnClickListener(null);
    relKuaisuView = null;
    btBottomView.setOnClickListener(null);
    btBottomView = null;
    xiaofelinView.setOnClickListener(null);
    xiaofelinView = null;
    memRootView.setOnClickListener(null);
    memRootView = null;
    tvTipsView.setOnClickListener(null);
    tvTipsView = null;
  }
}
