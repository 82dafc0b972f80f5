/*
 * Binds the views of the buffet order details screen into the fields of a
 * BuffetOrderDetailsActivity, and later clears them. A constructor looks up each view by resource
 * id under a source view, checks it against the expected class and stores it in the matching
 * activity field. unbind then sets every one of those fields back to null. The instance keeps the
 * activity as its target until unbind runs, and unbind may run only once per instance.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrobex.app.ui.view.WrapListView;
import com.selsalor.app.R;
import com.thinkcool.circletextimageview.CircleTextImageView;

public class BuffetOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views. It is set to null by unbind, which is how a second
   * unbind call is detected.
   */
  private BuffetOrderDetailsActivity target;

  /**
   * Short form for an activity whose content is already set. It searches the window's decor view,
   * so it must run after setContentView or the required lookups throw.
   */
  public BuffetOrderDetailsActivity_ViewBinding(BuffetOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a missing id or a view of another class throws at once instead of
   * leaving a field null. The string argument only names the field in that exception message.
   */
  public BuffetOrderDetailsActivity_ViewBinding(BuffetOrderDetailsActivity target, View source) {
    this.target = target;

    // Lookups run in sequence, so if one throws, every field after it stays unset.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.wlvList = Utils.findRequiredViewAsType(source, R.id.wlv_list, "field 'wlvList'", WrapListView.class);
    target.wlvListother = Utils.findRequiredViewAsType(source, R.id.wlv_listother, "field 'wlvListother'", WrapListView.class);
    target.wlvListreturn = Utils.findRequiredViewAsType(source, R.id.wlv_listreturn, "field 'wlvListreturn'", WrapListView.class);
    target.tvOrdertype = Utils.findRequiredViewAsType(source, R.id.tv_ordertype, "field 'tvOrdertype'", TextView.class);
    target.tvTotalamount = Utils.findRequiredViewAsType(source, R.id.tv_totalamount, "field 'tvTotalamount'", TextView.class);
    target.tvActinfo = Utils.findRequiredViewAsType(source, R.id.tv_actinfo, "field 'tvActinfo'", TextView.class);
    target.wlvYHList = Utils.findRequiredViewAsType(source, R.id.wlv_yh_list, "field 'wlvYHList'", WrapListView.class);
    target.tvPayinfo = Utils.findRequiredViewAsType(source, R.id.tv_payinfo, "field 'tvPayinfo'", TextView.class);
    target.tvConsumemoney = Utils.findRequiredViewAsType(source, R.id.tv_consumemoney, "field 'tvConsumemoney'", TextView.class);
    target.tvMastername = Utils.findRequiredViewAsType(source, R.id.tv_mastername, "field 'tvMastername'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The field tvAllprint is filled from the view with id tv_print. The field name and the id
    // differ, so renaming either side means changing this line.
    target.tvAllprint = Utils.findRequiredViewAsType(source, R.id.tv_print, "field 'tvAllprint'", TextView.class);
    target.tvRevoke = Utils.findRequiredViewAsType(source, R.id.tv_revoke, "field 'tvRevoke'", TextView.class);
    target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tvReceive'", TextView.class);
    target.tvCdr = Utils.findRequiredViewAsType(source, R.id.tv_cdr, "field 'tvCdr'", TextView.class);
    target.tvCdtime = Utils.findRequiredViewAsType(source, R.id.tv_cdtime, "field 'tvCdtime'", TextView.class);
    target.tvCdremark = Utils.findRequiredViewAsType(source, R.id.tv_cdremark, "field 'tvCdremark'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCardnum = Utils.findRequiredViewAsType(source, R.id.tv_cardnum, "field 'tvCardnum'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_ordernum, "field 'tvOrdernum'", TextView.class);
    target.tvCodemark = Utils.findRequiredViewAsType(source, R.id.tv_codemark, "field 'tvCodemark'", TextView.class);
    target.tvDilltype = Utils.findRequiredViewAsType(source, R.id.tv_dilltype, "field 'tvDilltype'", TextView.class);
    // ivHead is typed as CircleTextImageView, so the layout's iv_head view must be that class or a
    // subclass of it.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleTextImageView.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    target.llReturn = Utils.findRequiredViewAsType(source, R.id.ll_return, "field 'llReturn'", LinearLayout.class);
    target.llCD = Utils.findRequiredViewAsType(source, R.id.ll_cd, "field 'llCD'", LinearLayout.class);
    // flReturndish is a FrameLayout, while the other containers here are LinearLayouts. The layout
    // must match each declared class or the cast check fails.
    target.flReturndish = Utils.findRequiredViewAsType(source, R.id.fl_returndish, "field 'flReturndish'", FrameLayout.class);
    target.etReturnnum = Utils.findRequiredViewAsType(source, R.id.et_returnnum, "field 'etReturnnum'", EditText.class);
    target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local and clears the field before the views are nulled, so a repeated
    // call throws here.
    BuffetOrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the activity's views be reclaimed. Every field set in the
    // constructor is cleared here, so a field added there needs a matching line.
    target.toolbar = null;
    target.wlvList = null;
    target.wlvListother = null;
    target.wlvListreturn = null;
    target.tvOrdertype = null;
    target.tvTotalamount = null;
    target.tvActinfo = null;
    target.wlvYHList = null;
    target.tvPayinfo = null;
    target.tvConsumemoney = null;
    target.tvMastername = null;
    target.tvRemark = null;
    target.tvTime = null;
    target.tvAllprint = null;
    target.tvRevoke = null;
    target.tvReceive = null;
    target.tvCdr = null;
    target.tvCdtime = null;
    target.tvCdremark = null;
    target.tvName = null;
    target.tvCardnum = null;
    target.tvPhone = null;
    target.tvOrdernum = null;
    target.tvCodemark = null;
    target.tvDilltype = null;
    target.ivHead = null;
    target.llOther = null;
    target.llReturn = null;
    target.llCD = null;
    target.flReturndish = null;
    target.etReturnnum = null;
    target.llControl = null;
  }
}
