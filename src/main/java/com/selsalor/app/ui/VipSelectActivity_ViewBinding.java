/*
 * Connects the fields of a VipSelectActivity to views in its layout and clears them again. The
 * constructor looks up each view by resource id, casts it to the declared type and writes it into
 * the activity's package-visible fields. unbind nulls those same fields. The binding holds the
 * activity in target between the two calls, and unbind may run only once.
 */
package com.selsalor.app.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsalor.app.R;

public class VipSelectActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private VipSelectActivity target;

  @UiThread
  public VipSelectActivity_ViewBinding(VipSelectActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run, or
    // the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipSelectActivity_ViewBinding(VipSelectActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes ButterKnife throw with
    // the quoted field name in its message, rather than leaving the field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lay_dengji = Utils.findRequiredViewAsType(source, R.id.lay_dengji, "field 'lay_dengji'", LinearLayout.class);
    target.lay_shop = Utils.findRequiredViewAsType(source, R.id.lay_shop, "field 'lay_shop'", LinearLayout.class);
    target.vip_zhuangtai = Utils.findRequiredViewAsType(source, R.id.vip_zhuangtai, "field 'vip_zhuangtai'", LinearLayout.class);
    target.lay_time = Utils.findRequiredViewAsType(source, R.id.lay_time, "field 'lay_time'", LinearLayout.class);
    target.lay_startime = Utils.findRequiredViewAsType(source, R.id.lay_startime, "field 'lay_startime'", LinearLayout.class);
    target.lay_jieshutime = Utils.findRequiredViewAsType(source, R.id.lay_jieshutime, "field 'lay_jieshutime'", LinearLayout.class);
    target.lay_stardaoqi = Utils.findRequiredViewAsType(source, R.id.lay_stardaoqi, "field 'lay_stardaoqi'", LinearLayout.class);
    target.daoqi_time = Utils.findRequiredViewAsType(source, R.id.daoqi_time, "field 'daoqi_time'", LinearLayout.class);
    target.dj = Utils.findRequiredViewAsType(source, R.id.dj, "field 'dj'", TextView.class);
    target.dp = Utils.findRequiredViewAsType(source, R.id.dp, "field 'dp'", TextView.class);
    target.vip_zhuangtaitext = Utils.findRequiredViewAsType(source, R.id.vip_zhuangtaitext, "field 'vip_zhuangtaitext'", TextView.class);
    target.vipday = Utils.findRequiredViewAsType(source, R.id.vipday, "field 'vipday'", TextView.class);
    target.ks_yi = Utils.findRequiredViewAsType(source, R.id.ks_yi, "field 'ks_yi'", TextView.class);
    target.ks_er = Utils.findRequiredViewAsType(source, R.id.ks_er, "field 'ks_er'", TextView.class);
    target.ks_sa = Utils.findRequiredViewAsType(source, R.id.ks_sa, "field 'ks_sa'", TextView.class);
    target.ks_si = Utils.findRequiredViewAsType(source, R.id.ks_si, "field 'ks_si'", TextView.class);
    // The field names differ from the ids sub and cz; the quoted string only feeds the error
    // message, so only the id decides which view is bound.
    target.subbtn = Utils.findRequiredViewAsType(source, R.id.sub, "field 'subbtn'", Button.class);
    target.czbtn = Utils.findRequiredViewAsType(source, R.id.cz, "field 'czbtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipSelectActivity target = this.target;
    // Copying target into a local and then nulling the member makes a second unbind throw instead
    // of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any access to these views from the activity meets null, so activity
    // code must not touch them once unbind has run.
    target.tvTitle = null;
    target.lay_dengji = null;
    target.lay_shop = null;
    target.vip_zhuangtai = null;
    target.lay_time = null;
    target.lay_startime = null;
    target.lay_jieshutime = null;
    target.lay_stardaoqi = null;
    target.daoqi_time = null;
    target.dj = null;
    target.dp = null;
    target.vip_zhuangtaitext = null;
    target.vipday = null;
    target.ks_yi = null;
    target.ks_er = null;
    target.ks_sa = null;
    target.ks_si = null;
    target.subbtn = null;
    target.czbtn = null;
  }
}
