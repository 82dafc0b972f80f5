/*
 * Wires the views of an already inflated member-registration layout into the fields of a
 * MemberRegistrationActivity, and detaches them again later. The constructor looks up each view by
 * resource id and checks its class. It writes the view straight into the activity's field. For
 * eleven of the views it also installs a debounced click listener that forwards to the activity's
 * single onViewClicked(View). Those eleven views are kept in this object's own fields as well,
 * because unbind() clears the activity's view fields first and still needs the views afterwards to
 * remove their listeners.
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

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements ButterKnife's Unbinder, so the caller keeps the returned object and calls unbind()
 * when the activity's views go away; until then the activity's fields point at live views from the
 * bound layout.
 */
public class MemberRegistrationActivity_ViewBinding implements Unbinder{
  /**
   * The bound activity; non-null from construction until unbind(), where finding it already null
   * is how a second unbind() call is detected.
   */
  private MemberRegistrationActivity target;

  /**
   * Private references to the eleven clickable views. The activity's own fields for these views
   * are nulled in unbind() before the listeners are detached, so these references are what let
   * unbind() still reach each view and call setOnClickListener(null).
   */
  private View levelRayView;
  private View ctivAddHeaderView;
  private View ivScanCardView;
  private View rtvVerifyView;
  private View rtvConfirmView;
  private View selectGenderView;
  private View birthdayRoundrayView;
  private View ivCardNumberScanView;
  private View rrlBelongShopView;
  private View llPayMethodsView;
  private View rrlMembershipPromotionView;

  /**
   * Uses the window's decor view as the search root, so each id below is looked up across the
   * whole window; the content view must already be set, or the required-view lookups fail.
   */
  public MemberRegistrationActivity_ViewBinding(MemberRegistrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in one pass in the order shown. Each lookup is required: a missing id makes
   * ButterKnife's Utils throw an IllegalStateException whose text includes the quoted description,
   * and a view of the wrong class throws from the cast step. A failure therefore stops the
   * constructor part-way, with the earlier fields and listeners already set. The activity fields
   * are assigned directly, so they must be visible from this package.
   */
  public MemberRegistrationActivity_ViewBinding(final MemberRegistrationActivity target,
      View source) {
    // Stored first so unbind() can find the activity later; the listeners below capture the final
    // parameter instead of reading this field.
    this.target = target;

    // findRequiredViewAsType combines the lookup and the checked cast; it is used wherever no
    // listener is attached, because no untyped reference needs to be kept then.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Reused scratch reference for each clickable view: it holds the untyped view long enough to
    // cast it for the activity field, keep it for unbind() and attach the listener.
    View view;
    // The description names both the field and the click method, so a failure message says which
    // binding needed this id.
    view = Utils.findRequiredView(source, R.id.level_ray, "field 'level_ray' and method 'onViewClicked'");
    // castView checks the already found view against RoundRelativeLayout; the id is passed only so
    // an error message can name it.
    target.level_ray = Utils.castView(view, R.id.level_ray, "field 'level_ray'", RoundRelativeLayout.class);
    // Kept here because target.level_ray is nulled before listeners are removed in unbind().
    levelRayView = view;
    // DebouncingOnClickListener passes a click on to doClick only when it is not a rapid repeat,
    // so a quick double tap on debounced views reaches onViewClicked once. The anonymous class
    // holds the activity through the captured target, which is why unbind() has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each clickable view forwards to this same method with the clicked view as argument, so
        // the activity can tell the eleven sources apart only from v, not from which listener
        // fired.
        target.onViewClicked(v);
      }
    });
    // Bound only as a field with a TextView check; taps on it are not routed to onViewClicked.
    target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tvLevelName'", TextView.class);
    // Checked against AvatarImageView from the avatarimageview library; the class check fails if
    // the layout declares another type for this id.
    view = Utils.findRequiredView(source, R.id.ctiv_add_header, "field 'ctivAddHeader' and method 'onViewClicked'");
    target.ctivAddHeader = Utils.castView(view, R.id.ctiv_add_header, "field 'ctivAddHeader'", AvatarImageView.class);
    ctivAddHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan_card, "field 'ivScanCard' and method 'onViewClicked'");
    target.ivScanCard = Utils.castView(view, R.id.iv_scan_card, "field 'ivScanCard'", ImageView.class);
    ivScanCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtv_verify, "field 'rtvVerify' and method 'onViewClicked'");
    target.rtvVerify = Utils.castView(view, R.id.rtv_verify, "field 'rtvVerify'", RoundTextView.class);
    rtvVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same find, cast, keep, listen pattern as rtv_verify; castView enforces that both ids are
    // RoundTextView.
    view = Utils.findRequiredView(source, R.id.rtv_confirm, "field 'rtvConfirm' and method 'onViewClicked'");
    target.rtvConfirm = Utils.castView(view, R.id.rtv_confirm, "field 'rtvConfirm'", RoundTextView.class);
    rtvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, a run of plain field bindings with no listeners. Their order changes nothing
    // except which missing id is reported first.
    target.etMemName = Utils.findRequiredViewAsType(source, R.id.et_mem_name, "field 'etMemName'", EditText.class);
    target.khText = Utils.findRequiredViewAsType(source, R.id.kh_text, "field 'khText'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.lay = Utils.findRequiredViewAsType(source, R.id.lay, "field 'lay'", LinearLayout.class);
    target.qj = Utils.findRequiredViewAsType(source, R.id.qj, "field 'qj'", ImageView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    target.genderqj = Utils.findRequiredViewAsType(source, R.id.genderqj, "field 'genderqj'", ImageView.class);
    // Same pattern as level_ray: found once, cast, kept in selectGenderView for unbind(), and
    // given the forwarding listener.
    view = Utils.findRequiredView(source, R.id.select_gender, "field 'selectGender' and method 'onViewClicked'");
    target.selectGender = Utils.castView(view, R.id.select_gender, "field 'selectGender'", RoundRelativeLayout.class);
    selectGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.birthday = Utils.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
    target.birthdayqj = Utils.findRequiredViewAsType(source, R.id.birthdayqj, "field 'birthdayqj'", ImageView.class);
    target.tj = Utils.findRequiredViewAsType(source, R.id.tj, "field 'tj'", TextView.class);
    target.layTwo = Utils.findRequiredViewAsType(source, R.id.lay_two, "field 'layTwo'", LinearLayout.class);
    // SmartRefreshLayout from the smartrefresh library, bound with a type check; no listener or
    // refresh handler is attached in this class.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.cardnumEdit = Utils.findRequiredViewAsType(source, R.id.cardnum_edit, "field 'cardnumEdit'", EditText.class);
    // birthday_roundray keeps its underscore name in both the activity field and the message;
    // unbind() detaches its listener through birthdayRoundrayView.
    view = Utils.findRequiredView(source, R.id.birthday_roundray, "field 'birthday_roundray' and method 'onViewClicked'");
    target.birthday_roundray = Utils.castView(view, R.id.birthday_roundray, "field 'birthday_roundray'", RoundRelativeLayout.class);
    birthdayRoundrayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound from ll_custom_fields; the separate field llCustomfields is bound further down from
    // the different id ll_customfields, so the two fields hold distinct views.
    target.llCustomFields = Utils.findRequiredViewAsType(source, R.id.ll_custom_fields, "field 'llCustomFields'", LinearLayout.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    // Bound with findRequiredView and no class argument, so vHeader is typed as plain View and no
    // cast can fail; only the id's presence is checked.
    target.vHeader = Utils.findRequiredView(source, R.id.v_header, "field 'vHeader'");
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.vName = Utils.findRequiredView(source, R.id.v_name, "field 'vName'");
    target.rlCardNo = Utils.findRequiredViewAsType(source, R.id.rl_card_no, "field 'rlCardNo'", RelativeLayout.class);
    target.vCardNo = Utils.findRequiredView(source, R.id.v_card_no, "field 'vCardNo'");
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
    // Kept in ivCardNumberScanView, apart from ivScanCardView, so each of the two scan-named
    // controls has its own listener removed in unbind().
    view = Utils.findRequiredView(source, R.id.iv_card_number_scan, "field 'ivCardNumberScan' and method 'onViewClicked'");
    target.ivCardNumberScan = Utils.castView(view, R.id.iv_card_number_scan, "field 'ivCardNumberScan'", ImageView.class);
    ivCardNumberScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlCardSideNumber = Utils.findRequiredViewAsType(source, R.id.rl_card_side_number, "field 'rlCardSideNumber'", RelativeLayout.class);
    target.vCardSideNumber = Utils.findRequiredView(source, R.id.v_card_side_number, "field 'vCardSideNumber'");
    target.rlMobile = Utils.findRequiredViewAsType(source, R.id.rl_mobile, "field 'rlMobile'", RelativeLayout.class);
    target.vMobile = Utils.findRequiredView(source, R.id.v_mobile, "field 'vMobile'");
    target.rlPasswdOne = Utils.findRequiredViewAsType(source, R.id.rl_passwd_one, "field 'rlPasswdOne'", RelativeLayout.class);
    target.vPasswdOne = Utils.findRequiredView(source, R.id.v_passwd_one, "field 'vPasswdOne'");
    target.rlPasswdTwo = Utils.findRequiredViewAsType(source, R.id.rl_passwd_two, "field 'rlPasswdTwo'", RelativeLayout.class);
    target.vLevel = Utils.findRequiredView(source, R.id.v_level, "field 'vLevel'");
    target.tvBelongShop = Utils.findRequiredViewAsType(source, R.id.tv_belong_shop, "field 'tvBelongShop'", TextView.class);
    target.ivBelongShop = Utils.findRequiredViewAsType(source, R.id.iv_belong_shop, "field 'ivBelongShop'", ImageView.class);
    // Same pattern again; the listener sits on the RoundRelativeLayout container, not on
    // tvBelongShop or ivBelongShop bound just above.
    view = Utils.findRequiredView(source, R.id.rrl_belong_shop, "field 'rrlBelongShop' and method 'onViewClicked'");
    target.rrlBelongShop = Utils.castView(view, R.id.rrl_belong_shop, "field 'rrlBelongShop'", RoundRelativeLayout.class);
    rrlBelongShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vShopBelong = Utils.findRequiredView(source, R.id.v_shop_belong, "field 'vShopBelong'");
    target.rlSaleCardAmount = Utils.findRequiredViewAsType(source, R.id.rl_sale_card_amount, "field 'rlSaleCardAmount'", RelativeLayout.class);
    // castView checks this clickable view against LinearLayout, unlike the RoundRelativeLayout and
    // RoundTextView click targets elsewhere; the reference for unbind() goes to llPayMethodsView.
    view = Utils.findRequiredView(source, R.id.ll_pay_methods, "field 'llPayMethods' and method 'onViewClicked'");
    target.llPayMethods = Utils.castView(view, R.id.ll_pay_methods, "field 'llPayMethods'", LinearLayout.class);
    llPayMethodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vSaleCardAmount = Utils.findRequiredView(source, R.id.v_sale_card_amount, "field 'vSaleCardAmount'");
    target.etAccountBalance = Utils.findRequiredViewAsType(source, R.id.et_account_balance, "field 'etAccountBalance'", EditText.class);
    target.rlAccountBalance = Utils.findRequiredViewAsType(source, R.id.rl_account_balance, "field 'rlAccountBalance'", RelativeLayout.class);
    target.vAccountBalance = Utils.findRequiredView(source, R.id.v_account_balance, "field 'vAccountBalance'");
    target.etAccountPoint = Utils.findRequiredViewAsType(source, R.id.et_account_point, "field 'etAccountPoint'", EditText.class);
    target.rlAccountPoint = Utils.findRequiredViewAsType(source, R.id.rl_account_point, "field 'rlAccountPoint'", RelativeLayout.class);
    target.vAccountPoint = Utils.findRequiredView(source, R.id.v_account_point, "field 'vAccountPoint'");
    target.tvMembershipPromotion = Utils.findRequiredViewAsType(source, R.id.tv_membership_promotion, "field 'tvMembershipPromotion'", TextView.class);
    target.ivMembershipPromotion = Utils.findRequiredViewAsType(source, R.id.iv_membership_promotion, "field 'ivMembershipPromotion'", ImageView.class);
    // Last clickable binding; rrlMembershipPromotionView is the eleventh kept view, matching the
    // eleventh listener removal in unbind().
    view = Utils.findRequiredView(source, R.id.rrl_membership_promotion, "field 'rrlMembershipPromotion' and method 'onViewClicked'");
    target.rrlMembershipPromotion = Utils.castView(view, R.id.rrl_membership_promotion, "field 'rrlMembershipPromotion'", RoundRelativeLayout.class);
    rrlMembershipPromotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vMembershipPromotion = Utils.findRequiredView(source, R.id.v_membership_promotion, "field 'vMembershipPromotion'");
    target.vGender = Utils.findRequiredView(source, R.id.v_gender, "field 'vGender'");
    target.vBirthday = Utils.findRequiredView(source, R.id.v_birthday, "field 'vBirthday'");
    target.rlRecommender = Utils.findRequiredViewAsType(source, R.id.rl_recommender, "field 'rlRecommender'", RelativeLayout.class);
    target.vRecommender = Utils.findRequiredView(source, R.id.v_recommender, "field 'vRecommender'");
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
    target.rlIdNumber = Utils.findRequiredViewAsType(source, R.id.rl_id_number, "field 'rlIdNumber'", RelativeLayout.class);
    target.vIdNumber = Utils.findRequiredView(source, R.id.v_id_number, "field 'vIdNumber'");
    target.etCarNumber = Utils.findRequiredViewAsType(source, R.id.et_car_number, "field 'etCarNumber'", EditText.class);
    target.rlCarNumber = Utils.findRequiredViewAsType(source, R.id.rl_car_number, "field 'rlCarNumber'", RelativeLayout.class);
    target.vCardNumber = Utils.findRequiredView(source, R.id.v_card_number, "field 'vCardNumber'");
    target.etAddr = Utils.findRequiredViewAsType(source, R.id.et_addr, "field 'etAddr'", EditText.class);
    target.rlAddr = Utils.findRequiredViewAsType(source, R.id.rl_addr, "field 'rlAddr'", RelativeLayout.class);
    target.vAddr = Utils.findRequiredView(source, R.id.v_addr, "field 'vAddr'");
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etPasswd = Utils.findRequiredViewAsType(source, R.id.et_passwd, "field 'etPasswd'", EditText.class);
    target.etPasswdConfirm = Utils.findRequiredViewAsType(source, R.id.et_passwd_confirm, "field 'etPasswdConfirm'", EditText.class);
    target.etSaleCardAmount = Utils.findRequiredViewAsType(source, R.id.et_sale_card_amount, "field 'etSaleCardAmount'", EditText.class);
    target.etRecommend = Utils.findRequiredViewAsType(source, R.id.et_recommend, "field 'etRecommend'", EditText.class);
    // Different id from ll_custom_fields above despite the similar field name; both LinearLayouts
    // must exist in the layout for binding to succeed.
    target.llCustomfields = Utils.findRequiredViewAsType(source, R.id.ll_customfields, "field 'llCustomfields'", LinearLayout.class);
    // The views named with a Must suffix are bound here as TextViews. None takes a listener, so
    // the activity reaches them only through these fields.
    target.tvHeaderMust = Utils.findRequiredViewAsType(source, R.id.tv_header_must, "field 'tvHeaderMust'", TextView.class);
    target.tvNameMust = Utils.findRequiredViewAsType(source, R.id.tv_name_must, "field 'tvNameMust'", TextView.class);
    target.tvCardnoMust = Utils.findRequiredViewAsType(source, R.id.tv_cardno_must, "field 'tvCardnoMust'", TextView.class);
    target.tvCardnumberMust = Utils.findRequiredViewAsType(source, R.id.tv_cardnumber_must, "field 'tvCardnumberMust'", TextView.class);
    target.tvMobileMust = Utils.findRequiredViewAsType(source, R.id.tv_mobile_must, "field 'tvMobileMust'", TextView.class);
    target.tvPasswordMust = Utils.findRequiredViewAsType(source, R.id.tv_password_must, "field 'tvPasswordMust'", TextView.class);
    target.tvConfirmpasswordMust = Utils.findRequiredViewAsType(source, R.id.tv_confirmpassword_must, "field 'tvConfirmpasswordMust'", TextView.class);
    target.tvLevelMust = Utils.findRequiredViewAsType(source, R.id.tv_level_must, "field 'tvLevelMust'", TextView.class);
    target.tvShopMust = Utils.findRequiredViewAsType(source, R.id.tv_shop_must, "field 'tvShopMust'", TextView.class);
    target.tvSalecardmoneyMust = Utils.findRequiredViewAsType(source, R.id.tv_salecardmoney_must, "field 'tvSalecardmoneyMust'", TextView.class);
    target.tvMoneyMust = Utils.findRequiredViewAsType(source, R.id.tv_money_must, "field 'tvMoneyMust'", TextView.class);
    target.tvPointMust = Utils.findRequiredViewAsType(source, R.id.tv_point_must, "field 'tvPointMust'", TextView.class);
    target.tvStaffMust = Utils.findRequiredViewAsType(source, R.id.tv_staff_must, "field 'tvStaffMust'", TextView.class);
    target.tvSexMust = Utils.findRequiredViewAsType(source, R.id.tv_sex_must, "field 'tvSexMust'", TextView.class);
    target.tvBirthdayMust = Utils.findRequiredViewAsType(source, R.id.tv_birthday_must, "field 'tvBirthdayMust'", TextView.class);
    target.tvRecommendMust = Utils.findRequiredViewAsType(source, R.id.tv_recommend_must, "field 'tvRecommendMust'", TextView.class);
    target.tvIdnumberMust = Utils.findRequiredViewAsType(source, R.id.tv_idnumber_must, "field 'tvIdnumberMust'", TextView.class);
    target.tvCarnumberMust = Utils.findRequiredViewAsType(source, R.id.tv_carnumber_must, "field 'tvCarnumberMust'", TextView.class);
    target.tvAddressMust = Utils.findRequiredViewAsType(source, R.id.tv_address_must, "field 'tvAddressMust'", TextView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    target.tvConfirmpassword = Utils.findRequiredViewAsType(source, R.id.tv_confirmpassword, "field 'tvConfirmpassword'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.tvSalecardmoney = Utils.findRequiredViewAsType(source, R.id.tv_salecardmoney, "field 'tvSalecardmoney'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvStaff = Utils.findRequiredViewAsType(source, R.id.tv_staff, "field 'tvStaff'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvIdnumber = Utils.findRequiredViewAsType(source, R.id.tv_idnumber, "field 'tvIdnumber'", TextView.class);
    target.tvCarnumber = Utils.findRequiredViewAsType(source, R.id.tv_carnumber, "field 'tvCarnumber'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPaymethod = Utils.findRequiredViewAsType(source, R.id.tv_paymethod, "field 'tvPaymethod'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvRemarkMust = Utils.findRequiredViewAsType(source, R.id.tv_remark_must, "field 'tvRemarkMust'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rlRemark = Utils.findRequiredViewAsType(source, R.id.rl_remark, "field 'rlRemark'", RelativeLayout.class);
    // Final binding. If any earlier lookup threw, this line is not reached and no binding object
    // is returned, so unbind() cannot be called for that attempt.
    target.vRemark = Utils.findRequiredView(source, R.id.v_remark, "field 'vRemark'");
  }

  /**
   * Releases the bindings in two stages: first the activity loses its view references, then the
   * eleven kept views lose their listeners and this object drops them.
   */
  @Override
  public void unbind() {
    // Read into a local so the field can be nulled at once while the rest of the method still
    // reaches the activity.
    MemberRegistrationActivity target = this.target;
    // A second call finds target null and throws IllegalStateException instead of resetting fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared right after the check, so this object stops referencing the activity before any view
    // work is done.
    this.target = null;

    // The activity's view fields set in the constructor are reset here, including the plain View
    // ones; the activity must not use them after this until a new binding is made.
    target.toolbar = null;
    target.level_ray = null;
    target.tvLevelName = null;
    target.ctivAddHeader = null;
    target.ivScanCard = null;
    target.rtvVerify = null;
    target.rtvConfirm = null;
    target.etMemName = null;
    target.khText = null;
    target.nameText = null;
    target.lay = null;
    target.qj = null;
    target.gender = null;
    target.genderqj = null;
    target.selectGender = null;
    target.birthday = null;
    target.birthdayqj = null;
    target.tj = null;
    target.layTwo = null;
    target.refreshLayout = null;
    target.cardnumEdit = null;
    target.birthday_roundray = null;
    target.llCustomFields = null;
    target.rlHeader = null;
    target.vHeader = null;
    target.rlName = null;
    target.vName = null;
    target.rlCardNo = null;
    target.vCardNo = null;
    target.tvCardNumber = null;
    target.etCardNumber = null;
    target.ivCardNumberScan = null;
    target.rlCardSideNumber = null;
    target.vCardSideNumber = null;
    target.rlMobile = null;
    target.vMobile = null;
    target.rlPasswdOne = null;
    target.vPasswdOne = null;
    target.rlPasswdTwo = null;
    target.vLevel = null;
    target.tvBelongShop = null;
    target.ivBelongShop = null;
    target.rrlBelongShop = null;
    target.vShopBelong = null;
    target.rlSaleCardAmount = null;
    target.llPayMethods = null;
    target.vSaleCardAmount = null;
    target.etAccountBalance = null;
    target.rlAccountBalance = null;
    target.vAccountBalance = null;
    target.etAccountPoint = null;
    target.rlAccountPoint = null;
    target.vAccountPoint = null;
    target.tvMembershipPromotion = null;
    target.ivMembershipPromotion = null;
    target.rrlMembershipPromotion = null;
    target.vMembershipPromotion = null;
    target.vGender = null;
    target.vBirthday = null;
    target.rlRecommender = null;
    target.vRecommender = null;
    target.etIdNumber = null;
    target.rlIdNumber = null;
    target.vIdNumber = null;
    target.etCarNumber = null;
    target.rlCarNumber = null;
    target.vCardNumber = null;
    target.etAddr = null;
    target.rlAddr = null;
    target.vAddr = null;
    target.etMobile = null;
    target.etPasswd = null;
    target.etPasswdConfirm = null;
    target.etSaleCardAmount = null;
    target.etRecommend = null;
    target.llCustomfields = null;
    target.tvHeaderMust = null;
    target.tvNameMust = null;
    target.tvCardnoMust = null;
    target.tvCardnumberMust = null;
    target.tvMobileMust = null;
    target.tvPasswordMust = null;
    target.tvConfirmpasswordMust = null;
    target.tvLevelMust = null;
    target.tvShopMust = null;
    target.tvSalecardmoneyMust = null;
    target.tvMoneyMust = null;
    target.tvPointMust = null;
    target.tvStaffMust = null;
    target.tvSexMust = null;
    target.tvBirthdayMust = null;
    target.tvRecommendMust = null;
    target.tvIdnumberMust = null;
    target.tvCarnumberMust = null;
    target.tvAddressMust = null;
    target.tvHeader = null;
    target.tvMobile = null;
    target.tvPassword = null;
    target.tvConfirmpassword = null;
    target.tvLevel = null;
    target.tvShop = null;
    target.tvSalecardmoney = null;
    target.tvMoney = null;
    target.tvPoint = null;
    target.tvStaff = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvIdnumber = null;
    target.tvCarnumber = null;
    target.tvAddress = null;
    target.tvPaymethod = null;
    target.tvRemark = null;
    target.tvRemarkMust = null;
    target.etRemark = null;
    target.rlRemark = null;
    target.vRemark = null;

    // Each listener captures the activity, so a view that outlives this call would otherwise keep
    // the activity reachable. Each listener is removed before its view reference is dropped.
    levelRayView.setOnClickListener(null);
    levelRayView = null;
    ctivAddHeaderView.setOnClickListener(null);
    ctivAddHeaderView = null;
    ivScanCardView.setOnClickListener(null);
    ivScanCardView = null;
    rtvVerifyView.setOnClickListener(null);
    rtvVerifyView = null;
    rtvConfirmView.setOnClickListener(null);
    rtvConfirmView = null;
    selectGenderView.setOnClickListener(null);
    selectGenderView = null;
    birthdayRoundrayView.setOnClickListener(null);
    birthdayRoundrayView = null;
    ivCardNumberScanView.setOnClickListener(null);
    ivCardNumberScanView = null;
    rrlBelongShopView.setOnClickListener(null);
    rrlBelongShopView = null;
    llPayMethodsView.setOnClickListener(null);
    llPayMethodsView = null;
    rrlMembershipPromotionView.setOnClickListener(null);
    // This object now holds no view and no activity; any further unbind() call fails at the null
    // check on target.
    rrlMembershipPromotionView = null;
  }
}
