/*
 * Looks up the activity's views by resource id under one root view, casts each to the type its
 * field declares, and stores it on the activity. Ten of those views also get a debouncing click
 * listener, and every listener forwards to the activity's single onViewClicked method. Each view
 * that carries a listener is also kept in a field of this object, so unbind can detach the
 * listener later. Binding happens once, in the constructor, and unbind must then be called exactly
 * once: it nulls the activity's fields and removes every listener.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.ui.view.WrapGridView;
import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.suke.widget.SwitchButton;

/**
 * Holds the activity only while bound; a null target field is how unbind tells that it has already
 * run.
 */
public class AddcommodityActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind, so it is non-null exactly while the
   * bindings are live.
   */
  private AddcommodityActivity target;

  /**
   * These ten fields keep the raw View of every click-wired view, including three that have no
   * matching field on the activity, so unbind can reach each one to remove its listener.
   */
  private View view7f09023e;

  private View view7f0904bb;

  private View view7f09056a;

  private View view7f09056c;

  private View view7f0905d0;

  private View view7f090566;

  private View view7f090852;

  private View view7f090535;

  private View view7f09056d;

  private View view7f0905ed;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set;
   * otherwise the required lookups below throw.
   */
  public AddcommodityActivity_ViewBinding(AddcommodityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: ButterKnife's Utils throws IllegalStateException if the id is
   * missing under source or the view is not the expected type, and it puts the quoted description
   * in the message. If one lookup throws partway through, the fields assigned before it stay set
   * on the activity.
   */
  public AddcommodityActivity_ViewBinding(final AddcommodityActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the uncast View can be saved
    // in this object before the next lookup replaces it.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Found as a plain View first and cast afterwards, because the listener field here needs the
    // View while the activity field needs the AvatarImageView type.
    view = Utils.findRequiredView(source, R.id.ctiv_add_picture, "field 'ctivAddPicture' and method 'onViewClicked'");
    target.ctivAddPicture = Utils.castView(view, R.id.ctiv_add_picture, "field 'ctivAddPicture'", AvatarImageView.class);
    // Saved so unbind can later clear this listener.
    view7f09023e = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled. Since all ten listeners call the same onViewClicked, that method must tell the
    // views apart by the id of the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodClassShow = Utils.findRequiredViewAsType(source, R.id.tv_good_class_show, "field 'tvGoodClassShow'", TextView.class);
    target.etGoodCodeInput = Utils.findRequiredViewAsType(source, R.id.et_good_code_input, "field 'etGoodCodeInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_scan_good_code, "field 'ivScanGoodCode' and method 'onViewClicked'");
    target.ivScanGoodCode = Utils.castView(view, R.id.iv_scan_good_code, "field 'ivScanGoodCode'", ImageView.class);
    view7f0904bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etGoodNameInput = Utils.findRequiredViewAsType(source, R.id.et_good_name_input, "field 'etGoodNameInput'", EditText.class);
    target.tvGoodUnitsShow = Utils.findRequiredViewAsType(source, R.id.tv_good_units_show, "field 'tvGoodUnitsShow'", TextView.class);
    target.ivGoodUnitsRight = Utils.findRequiredViewAsType(source, R.id.iv_good_units_right, "field 'ivGoodUnitsRight'", ImageView.class);
    target.sbCanPoint = Utils.findRequiredViewAsType(source, R.id.sb_can_point, "field 'sbCanPoint'", SwitchButton.class);
    target.etGoodPointModelInput = Utils.findRequiredViewAsType(source, R.id.et_good_point_model_input, "field 'etGoodPointModelInput'", EditText.class);
    target.sbCanDiscount = Utils.findRequiredViewAsType(source, R.id.sb_can_discount, "field 'sbCanDiscount'", SwitchButton.class);
    target.etGoodMinDiscountInput = Utils.findRequiredViewAsType(source, R.id.et_good_min_discount_input, "field 'etGoodMinDiscountInput'", EditText.class);
    target.etGoodRetailPriceInput = Utils.findRequiredViewAsType(source, R.id.et_good_retail_price_input, "field 'etGoodRetailPriceInput'", EditText.class);
    target.etGoodPurchasePriceInput = Utils.findRequiredViewAsType(source, R.id.et_good_purchase_price_input, "field 'etGoodPurchasePriceInput'", EditText.class);
    target.etGoodMemPriceInput = Utils.findRequiredViewAsType(source, R.id.et_good_mem_price_input, "field 'etGoodMemPriceInput'", EditText.class);
    target.etGoodRemarkInput = Utils.findRequiredViewAsType(source, R.id.et_good_remark_input, "field 'etGoodRemarkInput'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llCustomFields = Utils.findRequiredViewAsType(source, R.id.ll_custom_fields, "field 'llCustomFields'", LinearLayout.class);
    target.ll_point_model = Utils.findRequiredViewAsType(source, R.id.ll_point_model, "field 'll_point_model'", LinearLayout.class);
    target.ll_min_distcount = Utils.findRequiredViewAsType(source, R.id.ll_min_distcount, "field 'll_min_distcount'", LinearLayout.class);
    target.ll_good_purchase_price = Utils.findRequiredViewAsType(source, R.id.ll_good_purchase_price, "field 'll_good_purchase_price'", LinearLayout.class);
    target.ll_good_mem_price = Utils.findRequiredViewAsType(source, R.id.ll_good_mem_price, "field 'll_good_mem_price'", LinearLayout.class);
    target.rlRemark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'rlRemark'", RelativeLayout.class);
    target.etGoodShortCode = Utils.findRequiredViewAsType(source, R.id.et_good_short_code, "field 'etGoodShortCode'", EditText.class);
    target.llCustomfields = Utils.findRequiredViewAsType(source, R.id.ll_customfields, "field 'llCustomfields'", LinearLayout.class);
    target.ll_good_retail_price = Utils.findRequiredViewAsType(source, R.id.ll_good_retail_price, "field 'll_good_retail_price'", LinearLayout.class);
    target.tv_lable_good_specification = Utils.findRequiredViewAsType(source, R.id.tv_lable_good_specification, "field 'tv_lable_good_specification'", TextView.class);
    target.et_sort = Utils.findRequiredViewAsType(source, R.id.et_sort, "field 'et_sort'", EditText.class);
    target.tvGoodSpecificationMust = Utils.findRequiredViewAsType(source, R.id.tv_good_specification_must, "field 'tvGoodSpecificationMust'", TextView.class);
    target.etGoodSpecificationInput = Utils.findRequiredViewAsType(source, R.id.et_good_specification_input, "field 'etGoodSpecificationInput'", EditText.class);
    target.tvGoodSpecificationShow = Utils.findRequiredViewAsType(source, R.id.tv_good_specification_show, "field 'tvGoodSpecificationShow'", TextView.class);
    target.ivGoodSpecificationRight = Utils.findRequiredViewAsType(source, R.id.iv_good_specification_right, "field 'ivGoodSpecificationRight'", ImageView.class);
    // The whole row is clickable here, not just the text or arrow inside it, and it is also
    // exposed to the activity as a field.
    view = Utils.findRequiredView(source, R.id.ll_good_specification, "field 'll_good_specification' and method 'onViewClicked'");
    target.ll_good_specification = Utils.castView(view, R.id.ll_good_specification, "field 'll_good_specification'", LinearLayout.class);
    view7f09056a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodSupplierShow = Utils.findRequiredViewAsType(source, R.id.tv_good_supplier_show, "field 'tvGoodSupplierShow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_good_supplier, "field 'll_good_supplier' and method 'onViewClicked'");
    target.ll_good_supplier = Utils.castView(view, R.id.ll_good_supplier, "field 'll_good_supplier'", LinearLayout.class);
    view7f09056c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGoodStock = Utils.findRequiredViewAsType(source, R.id.ll_good_stock, "field 'llGoodStock'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_specsset, "field 'llSpecsset' and method 'onViewClicked'");
    target.llSpecsset = Utils.castView(view, R.id.ll_specsset, "field 'llSpecsset'", LinearLayout.class);
    view7f0905d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTasteset = Utils.findRequiredViewAsType(source, R.id.ll_tasteset, "field 'llTasteset'", LinearLayout.class);
    target.etGoodStockInput = Utils.findRequiredViewAsType(source, R.id.et_good_stock_input, "field 'etGoodStockInput'", EditText.class);
    target.wgvTypes = Utils.findRequiredViewAsType(source, R.id.wgv_types, "field 'wgvTypes'", WrapGridView.class);
    target.sbAblespecs = Utils.findRequiredViewAsType(source, R.id.sb_ablespecs, "field 'sbAblespecs'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.ll_good_packinfo, "field 'llGoodPackInfo' and method 'onViewClicked'");
    target.llGoodPackInfo = Utils.castView(view, R.id.ll_good_packinfo, "field 'llGoodPackInfo'", LinearLayout.class);
    view7f090566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTimeview = Utils.findRequiredViewAsType(source, R.id.ll_timeview, "field 'llTimeview'", LinearLayout.class);
    target.etOpenminute = Utils.findRequiredViewAsType(source, R.id.et_openminute, "field 'etOpenminute'", EditText.class);
    target.etOpenprice = Utils.findRequiredViewAsType(source, R.id.et_openprice, "field 'etOpenprice'", EditText.class);
    target.etOpenshort = Utils.findRequiredViewAsType(source, R.id.et_openshort, "field 'etOpenshort'", EditText.class);
    target.etExtendminute = Utils.findRequiredViewAsType(source, R.id.et_extendminute, "field 'etExtendminute'", EditText.class);
    target.tvExtend = Utils.findRequiredViewAsType(source, R.id.tv_extend, "field 'tvExtend'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.etExtendprice = Utils.findRequiredViewAsType(source, R.id.et_extendprice, "field 'etExtendprice'", EditText.class);
    target.etExtendshort = Utils.findRequiredViewAsType(source, R.id.et_extendshort, "field 'etExtendshort'", EditText.class);
    // The save button goes through the same onViewClicked as every other clickable view, so the
    // save logic lives in that method's branch for this view's id.
    view = Utils.findRequiredView(source, R.id.rtv_save, "field 'rtvSave' and method 'onViewClicked'");
    target.rtvSave = Utils.castView(view, R.id.rtv_save, "field 'rtvSave'", RoundTextView.class);
    view7f090852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and the two after it are wired for clicks only; the activity has no field for
    // them, so the only reference kept to them is here, for unbind.
    view = Utils.findRequiredView(source, R.id.ll_categories, "method 'onViewClicked'");
    view7f090535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_good_units, "method 'onViewClicked'");
    view7f09056d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last listener attached; it is also the last one removed in unbind.
    view = Utils.findRequiredView(source, R.id.ll_tsyh, "method 'onViewClicked'");
    view7f0905ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Can run only once. The first call nulls target, so a second call throws
   * IllegalStateException("Bindings already cleared.") instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // activity.
    AddcommodityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means code that touches a view after unbind gets a
    // NullPointerException instead of working on a view that is no longer shown.
    target.toolbar = null;
    target.ctivAddPicture = null;
    target.tvGoodClassShow = null;
    target.etGoodCodeInput = null;
    target.ivScanGoodCode = null;
    target.etGoodNameInput = null;
    target.tvGoodUnitsShow = null;
    target.ivGoodUnitsRight = null;
    target.sbCanPoint = null;
    target.etGoodPointModelInput = null;
    target.sbCanDiscount = null;
    target.etGoodMinDiscountInput = null;
    target.etGoodRetailPriceInput = null;
    target.etGoodPurchasePriceInput = null;
    target.etGoodMemPriceInput = null;
    target.etGoodRemarkInput = null;
    target.refreshLayout = null;
    target.llCustomFields = null;
    target.ll_point_model = null;
    target.ll_min_distcount = null;
    target.ll_good_purchase_price = null;
    target.ll_good_mem_price = null;
    target.rlRemark = null;
    target.etGoodShortCode = null;
    target.llCustomfields = null;
    target.ll_good_retail_price = null;
    target.tv_lable_good_specification = null;
    target.et_sort = null;
    target.tvGoodSpecificationMust = null;
    target.etGoodSpecificationInput = null;
    target.tvGoodSpecificationShow = null;
    target.ivGoodSpecificationRight = null;
    target.ll_good_specification = null;
    target.tvGoodSupplierShow = null;
    target.ll_good_supplier = null;
    target.llGoodStock = null;
    target.llSpecsset = null;
    target.llTasteset = null;
    target.etGoodStockInput = null;
    target.wgvTypes = null;
    target.sbAblespecs = null;
    target.llGoodPackInfo = null;
    target.llTimeview = null;
    target.etOpenminute = null;
    target.etOpenprice = null;
    target.etOpenshort = null;
    target.etExtendminute = null;
    target.tvExtend = null;
    target.tvPrice = null;
    target.etExtendprice = null;
    target.etExtendshort = null;
    target.rtvSave = null;

    // Each listener is an anonymous class that holds the final target, so removing it ensures no
    // view keeps a reference to the activity. A field nulled here without its listener removed
    // first would leave that link in place.
    view7f09023e.setOnClickListener(null);
    view7f09023e = null;
    view7f0904bb.setOnClickListener(null);
    view7f0904bb = null;
    view7f09056a.setOnClickListener(null);
    view7f09056a = null;
    view7f09056c.setOnClickListener(null);
    view7f09056c = null;
    view7f0905d0.setOnClickListener(null);
    view7f0905d0 = null;
    view7f090566.setOnClickListener(null);
    view7f090566 = null;
    view7f090852.setOnClickListener(null);
    view7f090852 = null;
    view7f090535.setOnClickListener(null);
    view7f090535 = null;
    view7f09056d.setOnClickListener(null);
    view7f09056d = null;
    view7f0905ed.setOnClickListener(null);
    view7f0905ed = null;
  }
}
