/*
 * Binds the widgets of a template settings screen to fields of a TemplateSettingsNewActivity and
 * forwards clicks on five of them to that activity's onViewClicked method. The constructor looks
 * up every view by id under one root view, checks its type and stores it in the activity's field,
 * failing at once if any view is absent. Most print options come as a switch plus a small and a
 * big radio button. The object keeps the activity and the five clickable views until unbind runs
 * once, which clears the activity's fields and detaches the click listeners.
 */
package com.lanrobex.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.selsalor.app.R;
import com.suke.widget.SwitchButton;

public class TemplateSettingsNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that as the sign that
   * the bindings are already cleared.
   */
  private TemplateSettingsNewActivity target;

  /**
   * The five clickable views are held here, not read back from the activity, so unbind can still
   * remove their listeners after it has nulled the activity's fields.
   */
  private View viewPrintTest;

  private View viewLogo;

  private View viewQrcode;

  private View viewLogoDelete;

  private View viewQrcodeDelete;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise the first lookup finds nothing and throws.
   */
  public TemplateSettingsNewActivity_ViewBinding(TemplateSettingsNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below searches the tree under source, so source must contain all ids bound here
   * or construction stops at the first one missing.
   */
  public TemplateSettingsNewActivity_ViewBinding(final TemplateSettingsNewActivity target,
      View source) {
    this.target = target;

    // Scratch variable reused for each view that also gets a click listener; after each block it
    // holds the last one bound.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another class; the quoted text names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Each option follows the same shape: a SwitchButton, then a small and a big RadioButton; the
    // ticket title and footer options also have an EditText.
    target.sbShopName = Utils.findRequiredViewAsType(source, R.id.sb_shop_name, "field 'sbShopName'", SwitchButton.class);
    target.tvShopNameSmall = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_small, "field 'tvShopNameSmall'", RadioButton.class);
    target.tvShopNameBig = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_big, "field 'tvShopNameBig'", RadioButton.class);
    target.sbTicketTitle = Utils.findRequiredViewAsType(source, R.id.sb_ticket_title, "field 'sbTicketTitle'", SwitchButton.class);
    target.etTicketTitle = Utils.findRequiredViewAsType(source, R.id.et_ticket_title, "field 'etTicketTitle'", EditText.class);
    target.tvTicketTitleSmall = Utils.findRequiredViewAsType(source, R.id.tv_ticket_title_small, "field 'tvTicketTitleSmall'", RadioButton.class);
    target.tvTicketTitleBig = Utils.findRequiredViewAsType(source, R.id.tv_ticket_title_big, "field 'tvTicketTitleBig'", RadioButton.class);
    target.sbTicketType = Utils.findRequiredViewAsType(source, R.id.sb_ticket_type, "field 'sbTicketType'", SwitchButton.class);
    target.tvTicketTypeSmall = Utils.findRequiredViewAsType(source, R.id.tv_ticket_type_small, "field 'tvTicketTypeSmall'", RadioButton.class);
    target.tvTicketTypeBig = Utils.findRequiredViewAsType(source, R.id.tv_ticket_type_big, "field 'tvTicketTypeBig'", RadioButton.class);
    target.sbFooter = Utils.findRequiredViewAsType(source, R.id.sb_footer, "field 'sbFooter'", SwitchButton.class);
    // Bound as an EditText despite its prefix; a view of another class under this id fails the
    // type check.
    target.rtFooter = Utils.findRequiredViewAsType(source, R.id.rt_footer, "field 'rtFooter'", EditText.class);
    target.tvFooterSmall = Utils.findRequiredViewAsType(source, R.id.tv_footer_small, "field 'tvFooterSmall'", RadioButton.class);
    target.tvFooterBig = Utils.findRequiredViewAsType(source, R.id.tv_footer_big, "field 'tvFooterBig'", RadioButton.class);
    target.sbBillCode = Utils.findRequiredViewAsType(source, R.id.sb_billCode, "field 'sbBillCode'", SwitchButton.class);
    target.tvBillCodeSmall = Utils.findRequiredViewAsType(source, R.id.tv_billCode_small, "field 'tvBillCodeSmall'", RadioButton.class);
    target.tvBillCodeBig = Utils.findRequiredViewAsType(source, R.id.tv_billCode_big, "field 'tvBillCodeBig'", RadioButton.class);
    target.sbCardId = Utils.findRequiredViewAsType(source, R.id.sb_card_id, "field 'sbCardId'", SwitchButton.class);
    target.tvCardIdSmall = Utils.findRequiredViewAsType(source, R.id.tv_card_id_small, "field 'tvCardIdSmall'", RadioButton.class);
    target.tvCardIdBig = Utils.findRequiredViewAsType(source, R.id.tv_card_id_big, "field 'tvCardIdBig'", RadioButton.class);
    target.sbPlateNumber = Utils.findRequiredViewAsType(source, R.id.sb_plate_number, "field 'sbPlateNumber'", SwitchButton.class);
    target.tvSbPlateNumberSmall = Utils.findRequiredViewAsType(source, R.id.tv_sb_plate_number_small, "field 'tvSbPlateNumberSmall'", RadioButton.class);
    target.tvSbPlateNumberBig = Utils.findRequiredViewAsType(source, R.id.tv_sb_plate_number_big, "field 'tvSbPlateNumberBig'", RadioButton.class);
    target.sbCardName = Utils.findRequiredViewAsType(source, R.id.sb_card_name, "field 'sbCardName'", SwitchButton.class);
    target.tvCardNameSmall = Utils.findRequiredViewAsType(source, R.id.tv_card_name_small, "field 'tvCardNameSmall'", RadioButton.class);
    target.tvCardNameBig = Utils.findRequiredViewAsType(source, R.id.tv_card_name_big, "field 'tvCardNameBig'", RadioButton.class);
    target.sbOutCardId = Utils.findRequiredViewAsType(source, R.id.sb_out_card_id, "field 'sbOutCardId'", SwitchButton.class);
    target.tvOutCardIdSmall = Utils.findRequiredViewAsType(source, R.id.tv_out_card_id_small, "field 'tvOutCardIdSmall'", RadioButton.class);
    target.tvOutCardIdBig = Utils.findRequiredViewAsType(source, R.id.tv_out_card_id_big, "field 'tvOutCardIdBig'", RadioButton.class);
    target.sbLevelName = Utils.findRequiredViewAsType(source, R.id.sb_level_name, "field 'sbLevelName'", SwitchButton.class);
    target.tvLevelNameSmall = Utils.findRequiredViewAsType(source, R.id.tv_level_name_small, "field 'tvLevelNameSmall'", RadioButton.class);
    target.tvLevelNameBig = Utils.findRequiredViewAsType(source, R.id.tv_level_name_big, "field 'tvLevelNameBig'", RadioButton.class);
    target.sbMobile = Utils.findRequiredViewAsType(source, R.id.sb_mobile, "field 'sbMobile'", SwitchButton.class);
    target.tvMobileSmall = Utils.findRequiredViewAsType(source, R.id.tv_mobile_small, "field 'tvMobileSmall'", RadioButton.class);
    target.tvMobileBig = Utils.findRequiredViewAsType(source, R.id.tv_mobile_big, "field 'tvMobileBig'", RadioButton.class);
    target.sbMoney = Utils.findRequiredViewAsType(source, R.id.sb_money, "field 'sbMoney'", SwitchButton.class);
    target.tvMoneySmall = Utils.findRequiredViewAsType(source, R.id.tv_money_small, "field 'tvMoneySmall'", RadioButton.class);
    target.tvMoneyBig = Utils.findRequiredViewAsType(source, R.id.tv_money_big, "field 'tvMoneyBig'", RadioButton.class);
    target.sbPoint = Utils.findRequiredViewAsType(source, R.id.sb_point, "field 'sbPoint'", SwitchButton.class);
    target.tvPointSmall = Utils.findRequiredViewAsType(source, R.id.tv_point_small, "field 'tvPointSmall'", RadioButton.class);
    target.tvPointBig = Utils.findRequiredViewAsType(source, R.id.tv_point_big, "field 'tvPointBig'", RadioButton.class);
    target.sbCreateTime = Utils.findRequiredViewAsType(source, R.id.sb_create_time, "field 'sbCreateTime'", SwitchButton.class);
    target.tvCreateTimeSmall = Utils.findRequiredViewAsType(source, R.id.tv_create_time_small, "field 'tvCreateTimeSmall'", RadioButton.class);
    target.tvCreateTimeBig = Utils.findRequiredViewAsType(source, R.id.tv_create_time_big, "field 'tvCreateTimeBig'", RadioButton.class);
    target.sbLinkMobile = Utils.findRequiredViewAsType(source, R.id.sb_link_mobile, "field 'sbLinkMobile'", SwitchButton.class);
    target.tvLinkMobileSmall = Utils.findRequiredViewAsType(source, R.id.tv_link_mobile_small, "field 'tvLinkMobileSmall'", RadioButton.class);
    target.tvLinkMobileBig = Utils.findRequiredViewAsType(source, R.id.tv_link_mobile_big, "field 'tvLinkMobileBig'", RadioButton.class);
    target.sbUserName = Utils.findRequiredViewAsType(source, R.id.sb_user_name, "field 'sbUserName'", SwitchButton.class);
    target.tvUserNameSmall = Utils.findRequiredViewAsType(source, R.id.tv_user_name_small, "field 'tvUserNameSmall'", RadioButton.class);
    target.tvUserNameBig = Utils.findRequiredViewAsType(source, R.id.tv_user_name_big, "field 'tvUserNameBig'", RadioButton.class);
    target.sbAddress = Utils.findRequiredViewAsType(source, R.id.sb_address, "field 'sbAddress'", SwitchButton.class);
    target.tvAddressSmall = Utils.findRequiredViewAsType(source, R.id.tv_address_small, "field 'tvAddressSmall'", RadioButton.class);
    target.tvAddressBig = Utils.findRequiredViewAsType(source, R.id.tv_address_big, "field 'tvAddressBig'", RadioButton.class);
    target.sbRemake = Utils.findRequiredViewAsType(source, R.id.sb_remake, "field 'sbRemake'", SwitchButton.class);
    target.tvRemakeSmall = Utils.findRequiredViewAsType(source, R.id.tv_remake_small, "field 'tvRemakeSmall'", RadioButton.class);
    target.tvRemakeBig = Utils.findRequiredViewAsType(source, R.id.tv_remake_big, "field 'tvRemakeBig'", RadioButton.class);
    // Found and cast in two steps because the raw view is also needed for the listener and for
    // later cleanup; the message names both the field and the handler for the error on a missing
    // view.
    view = Utils.findRequiredView(source, R.id.rtv_print_test, "field 'rtvPrintTest' and method 'onViewClicked'");
    target.rtvPrintTest = Utils.castView(view, R.id.rtv_print_test, "field 'rtvPrintTest'", RoundTextView.class);
    // Stored so unbind can reach this view after the activity's field has been set to null.
    viewPrintTest = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending re-enable on the main thread, so a fast double tap yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five views route to the same handler, so onViewClicked must tell them apart by the
        // passed view, for example by its id.
        target.onViewClicked(v);
      }
    });
    // Same pattern for the logo image: the ImageView field, the kept reference and the shared
    // click handler.
    view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onViewClicked'");
    target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    viewLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern for the QR code image.
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode' and method 'onViewClicked'");
    target.ivQrcode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    viewQrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern for the text that deletes the logo; it is cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_logo_delete, "field 'tvLogoDelete' and method 'onViewClicked'");
    target.tvLogoDelete = Utils.castView(view, R.id.tv_logo_delete, "field 'tvLogoDelete'", TextView.class);
    viewLogoDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern for the text that deletes the QR code.
    view = Utils.findRequiredView(source, R.id.tv_qrcode_delete, "field 'tvQrcodeDelete' and method 'onViewClicked'");
    target.tvQrcodeDelete = Utils.castView(view, R.id.tv_qrcode_delete, "field 'tvQrcodeDelete'", TextView.class);
    viewQrcodeDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain bindings again after the clickable ones; since each lookup throws at the first
    // failure, this order only decides which missing view is reported.
    target.sbStaffOnoff = Utils.findRequiredViewAsType(source, R.id.sb_staff_onoff, "field 'sbStaffOnoff'", SwitchButton.class);
    target.tvStaffSmall = Utils.findRequiredViewAsType(source, R.id.tv_staff_small, "field 'tvStaffSmall'", RadioButton.class);
    target.tvStaffBig = Utils.findRequiredViewAsType(source, R.id.tv_staff_big, "field 'tvStaffBig'", RadioButton.class);
  }

  /**
   * Must run at most once per instance, typically when the activity is torn down, and not before
   * the constructor has finished.
   */
  @Override
  public void unbind() {
    TemplateSettingsNewActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that even if a later step throws, a repeated call is still refused.
    this.target = null;

    // Nulling every bound field drops the activity's references to the old view tree, so those
    // views can be released even if the activity object stays reachable.
    target.toolbar = null;
    target.sbShopName = null;
    target.tvShopNameSmall = null;
    target.tvShopNameBig = null;
    target.sbTicketTitle = null;
    target.etTicketTitle = null;
    target.tvTicketTitleSmall = null;
    target.tvTicketTitleBig = null;
    target.sbTicketType = null;
    target.tvTicketTypeSmall = null;
    target.tvTicketTypeBig = null;
    target.sbFooter = null;
    target.rtFooter = null;
    target.tvFooterSmall = null;
    target.tvFooterBig = null;
    target.sbBillCode = null;
    target.tvBillCodeSmall = null;
    target.tvBillCodeBig = null;
    target.sbCardId = null;
    target.tvCardIdSmall = null;
    target.tvCardIdBig = null;
    target.sbPlateNumber = null;
    target.tvSbPlateNumberSmall = null;
    target.tvSbPlateNumberBig = null;
    target.sbCardName = null;
    target.tvCardNameSmall = null;
    target.tvCardNameBig = null;
    target.sbOutCardId = null;
    target.tvOutCardIdSmall = null;
    target.tvOutCardIdBig = null;
    target.sbLevelName = null;
    target.tvLevelNameSmall = null;
    target.tvLevelNameBig = null;
    target.sbMobile = null;
    target.tvMobileSmall = null;
    target.tvMobileBig = null;
    target.sbMoney = null;
    target.tvMoneySmall = null;
    target.tvMoneyBig = null;
    target.sbPoint = null;
    target.tvPointSmall = null;
    target.tvPointBig = null;
    target.sbCreateTime = null;
    target.tvCreateTimeSmall = null;
    target.tvCreateTimeBig = null;
    target.sbLinkMobile = null;
    target.tvLinkMobileSmall = null;
    target.tvLinkMobileBig = null;
    target.sbUserName = null;
    target.tvUserNameSmall = null;
    target.tvUserNameBig = null;
    target.sbAddress = null;
    target.tvAddressSmall = null;
    target.tvAddressBig = null;
    target.sbRemake = null;
    target.tvRemakeSmall = null;
    target.tvRemakeBig = null;
    target.rtvPrintTest = null;
    target.ivLogo = null;
    target.ivQrcode = null;
    target.tvLogoDelete = null;
    target.tvQrcodeDelete = null;
    target.sbStaffOnoff = null;
    target.tvStaffSmall = null;
    target.tvStaffBig = null;

    // Each anonymous listener captures the activity as target, so removing the listeners stops
    // these views from keeping the activity reachable; the references are then dropped as well.
    viewPrintTest.setOnClickListener(null);
    viewPrintTest = null;
    viewLogo.setOnClickListener(null);
    viewLogo = null;
    viewQrcode.setOnClickListener(null);
    viewQrcode = null;
    viewLogoDelete.setOnClickListener(null);
    viewLogoDelete = null;
    viewQrcodeDelete.setOnClickListener(null);
    viewQrcodeDelete = null;
  }
}
