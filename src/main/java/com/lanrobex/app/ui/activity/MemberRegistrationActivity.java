/*
 * Registers a new member or edits an existing one, and can charge a card-sale amount when a new
 * member is registered. onCreate reads the login's shop and payment settings and builds the list
 * of payment methods. showUiByParams lays out rows from the configured field list, while levels
 * and shops load in the background. On confirm, paramsCheckGet validates the inputs into the
 * shared uiParam map and an optional avatar upload runs. gotoPay then saves at once or first
 * routes the amount through a camera scan, a bank terminal or the Sunmi payment app; the results
 * come back through onActivityResult, the observer, the LuckPayFactory callback or the
 * NetStateReceiver callback. The direct, bank and Sunmi paths end in saveMemData, which posts
 * getRegistParams and closes the screen with the card ID as its result.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.cocoa.picture.PictureSelectorUtils;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.FileUtils;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnLinePayUtil;
import com.lanrobex.app.data.bean.HttpPayRes;
import com.lanrobex.app.data.bean.MemCustomFieldBean;
import com.lanrobex.app.data.bean.MemCustomFieldsValue;
import com.lanrobex.app.data.bean.MemDetailsBean;
import com.lanrobex.app.data.bean.OrderSupplement;
import com.lanrobex.app.data.db.CacheManager;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.device.LuckPayFactory;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.NetStateReceiver;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.BindMemLeveBean;
import com.lanrobex.app.net.http.response.CustomFieldBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.net.http.response.PrintBean;
import com.lanrobex.app.net.http.response.ShopBean;
import com.lanrobex.app.net.http.response.StaffAndClassBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.pay.BankPayReqContent;
import com.lanrobex.app.pay.PayReqContent;
import com.lanrobex.app.pay.PayTypeUtils;
import com.melvozo.BottomPickDialog;
import com.lanrobex.app.ui.observer.ItemObserver;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.data.bean.Config;
import com.selsalor.modulebase.data.bean.Request;
import com.selsalor.modulebase.data.bean.Response;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.utils.Base64Utils;
import com.selsalor.modulebase.utils.CommonUtils;
import com.lanrobex.app.push.ws.GZIPUtil;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.OrderCodeFactory;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.shell.pay.NakePaymentService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sunmi.payment.PaymentService;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 会员登记
 */

public class MemberRegistrationActivity extends BaseActivity {


    /**
     * Toolbar whose title view iniview sets to 修改会员 in edit mode and to 会员登记 otherwise.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_header)
    TextView tvHeader;//头像
    /**
     * Each *Must view is the red required marker of a row; showUiByParams hides it with INVISIBLE
     * when the configured field is optional, so the row keeps its spacing.
     */
    @BindView(R.id.tv_header_must)
    TextView tvHeaderMust;
    @BindView(R.id.tv_confirmpassword_must)
    TextView tvConfirmpasswordMust;//确认密码必填
    @BindView(R.id.tv_password_must)
    TextView tvPasswordMust;//密码必填
    @BindView(R.id.tv_recommend_must)
    TextView tvRecommendMust;//推荐人
    @BindView(R.id.tv_carnumber_must)
    TextView tvCarnumberMust;//车牌号
    @BindView(R.id.tv_shop_must)
    TextView tvShopMust;//所属店铺

    @BindView(R.id.tv_carnumber)
    TextView tvCarnumber;

    @BindView(R.id.tv_shop)
    TextView tvShop;

    @BindView(R.id.rl_car_number)
    RelativeLayout rlCarNumber;
    @BindView(R.id.v_shop_belong)
    View vShopBelong;
    @BindView(R.id.v_card_number)
    View vCardNumber;


    @BindView(R.id.et_mobile)
    EditText etMobile;//联系方式
    @BindView(R.id.rl_remark)
    RelativeLayout rlRemark;
    @BindView(R.id.tv_remark)
    TextView tvRemark; //备注
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_remark_must)
    TextView tvRemarkMust;
    @BindView(R.id.v_remark)
    View vRemark;

    @BindView(R.id.rl_mobile)
    RelativeLayout rlMobile;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_mobile_must)
    TextView tvMobileMust;
    @BindView(R.id.v_mobile)
    View vMobile;
    @BindView(R.id.rl_card_no)
    RelativeLayout rlCardNo;
    @BindView(R.id.tv_cardno_must)
    TextView tvCardnoMust;
    /**
     * External card number (OutCardID); the scan icon beside it sets isExternalCard so the
     * request-200 scan result lands here rather than in cardnumEdit.
     */
    @BindView(R.id.et_card_number)
    EditText etCardNumber;

    @BindView(R.id.v_name)
    View vName;
    @BindView(R.id.kh_text)
    TextView khText;
    @BindView(R.id.tv_name_must)
    TextView tvNameMust;
    @BindView(R.id.et_mem_name)
    EditText etMemName;

    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.name_text)
    TextView nameText;

    @BindView(R.id.v_card_no)
    View vCardNo;
    @BindView(R.id.v_header)
    View vHeader;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    /**
     * Member card number input. It is filled by typing, the NFC reader in onNewIntent, the swipe
     * device in onResume or a scan with isExternalCard false, and the watcher added in iniview
     * copies phone-like values into the mobile field.
     */
    @BindView(R.id.cardnum_edit)
    EditText cardnumEdit;
    @BindView(R.id.iv_scan_card)
    ImageView ivScanCard;

    @BindView(R.id.ctiv_add_header)
    AvatarImageView ctivAddHeader;
    @BindView(R.id.v_card_side_number)
    View vCardSideNumber;
    @BindView(R.id.rl_card_side_number)
    RelativeLayout rlCardSideNumber;

    @BindView(R.id.tv_cardnumber_must)
    TextView tvCardnumberMust;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.v_gender)
    View vGender;
    @BindView(R.id.gender)
    TextView gender;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_sex_must)
    TextView tvSexMust;
    @BindView(R.id.genderqj)
    ImageView genderqj;
    @BindView(R.id.select_gender)
    RoundRelativeLayout selectGender;


    @BindView(R.id.v_id_number)
    View vIdNumber;
    @BindView(R.id.et_id_number)
    EditText etIdNumber;
    @BindView(R.id.tv_idnumber_must)
    TextView tvIdnumberMust;
    @BindView(R.id.rl_id_number)
    RelativeLayout rlIdNumber;
    @BindView(R.id.tv_idnumber)
    TextView tvIdnumber;
    @BindView(R.id.et_car_number)
    EditText etCarNumber;

    @BindView(R.id.v_birthday)
    View vBirthday;
    @BindView(R.id.birthday)
    TextView birthday;

    @BindView(R.id.tv_birthday_must)
    TextView tvBirthdayMust;
    @BindView(R.id.birthdayqj)
    ImageView birthdayqj;
    @BindView(R.id.birthday_roundray)
    RoundRelativeLayout birthday_roundray;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;

    @BindView(R.id.v_level)
    View vLevel;
    @BindView(R.id.tv_level_name)
    TextView tvLevelName;
    @BindView(R.id.level_ray)
    RoundRelativeLayout level_ray;
    @BindView(R.id.qj)
    ImageView qj;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_level_must)
    TextView tvLevelMust;

    @BindView(R.id.rrl_belong_shop)
    RoundRelativeLayout rrlBelongShop;
    @BindView(R.id.tv_belong_shop)
    TextView tvBelongShop;
    @BindView(R.id.iv_belong_shop)
    ImageView ivBelongShop;


    @BindView(R.id.tv_staff)
    TextView tvStaff;
    @BindView(R.id.tv_staff_must)
    TextView tvStaffMust;
    @BindView(R.id.tv_membership_promotion)
    TextView tvMembershipPromotion;
    @BindView(R.id.rrl_membership_promotion)
    RoundRelativeLayout rrlMembershipPromotion;
    @BindView(R.id.iv_membership_promotion)
    ImageView ivMembershipPromotion;
    @BindView(R.id.v_membership_promotion)
    View vMembershipPromotion;


    /**
     * Opening balance box; prefilled from the chosen level's StartValue or from the edited
     * member's money, and read into the Money param by paramsCheckGet.
     */
    @BindView(R.id.et_account_balance)
    EditText etAccountBalance;
    @BindView(R.id.v_account_balance)
    View vAccountBalance;
    @BindView(R.id.rl_account_balance)
    RelativeLayout rlAccountBalance;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_money_must)
    TextView tvMoneyMust;


    /**
     * Points box; starts at 0 for new members and shows the stored points when editing.
     */
    @BindView(R.id.et_account_point)
    EditText etAccountPoint;
    @BindView(R.id.rl_account_point)
    RelativeLayout rlAccountPoint;
    @BindView(R.id.v_account_point)
    View vAccountPoint;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_point_must)
    TextView tvPointMust;
    @BindView(R.id.lay)
    LinearLayout lay;
    @BindView(R.id.tj)
    TextView tj;
    /**
     * Referrer search text; checkRecommend replaces it with the found member's name, and it is
     * locked when editing.
     */
    @BindView(R.id.et_recommend)
    EditText etRecommend;
    @BindView(R.id.rtv_verify)
    RoundTextView rtvVerify;
    @BindView(R.id.rl_recommender)
    RelativeLayout rlRecommender;
    @BindView(R.id.v_recommender)
    View vRecommender;
    @BindView(R.id.lay_two)
    LinearLayout layTwo;


    @BindView(R.id.et_addr)
    EditText etAddr;
    @BindView(R.id.v_addr)
    View vAddr;
    @BindView(R.id.rl_addr)
    RelativeLayout rlAddr;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address_must)
    TextView tvAddressMust;




    @BindView(R.id.v_passwd_one)
    View vPasswdOne;
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.et_passwd)
    EditText etPasswd;
    @BindView(R.id.rl_passwd_one)
    RelativeLayout rlPasswdOne;

    @BindView(R.id.tv_confirmpassword)
    TextView tvConfirmpassword;
    @BindView(R.id.et_passwd_confirm)
    EditText etPasswdConfirm;
    @BindView(R.id.rl_passwd_two)
    RelativeLayout rlPasswdTwo;
    /**
     * Card sale amount; its text becomes currentPayAmount on confirm, with an empty box counting
     * as 0, and it decides whether gotoPay charges anything.
     */
    @BindView(R.id.et_sale_card_amount)
    EditText etSaleCardAmount;
    @BindView(R.id.ll_pay_methods)
    LinearLayout llPayMethods;
    @BindView(R.id.v_sale_card_amount)
    View vSaleCardAmount;
    @BindView(R.id.rl_sale_card_amount)
    RelativeLayout rlSaleCardAmount;

    @BindView(R.id.tv_salecardmoney)
    TextView tvSalecardmoney;
    @BindView(R.id.tv_salecardmoney_must)
    TextView tvSalecardmoneyMust;
    @BindView(R.id.iv_card_number_scan)
    ImageView ivCardNumberScan;

    /**
     * Container of the inflated custom-field views, each tagged with its field id; paramsCheckGet
     * finds and reads them by that tag.
     */
    @BindView(R.id.ll_custom_fields)
    LinearLayout llCustomFields;
    @BindView(R.id.ll_customfields)
    LinearLayout llCustomfields;
    @BindView(R.id.rtv_confirm)
    RoundTextView rtvConfirm;


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Its text doubles as state: paramsCheckGet treats empty or 请选择 as no payment method picked.
     */
    @BindView(R.id.tv_paymethod)
    TextView tvPaymethod;//默认支付方式

    /**
     * Trade number of the registration cached locally by saveOrderTempLocal(String). saveMemData
     * deletes that cache entry after a successful save and blanks this field, so a cached order
     * stays in CacheManager until then.
     */
    private String cacheManagerTradeNo;

    private double currentPayAmount;//当前支付金额
    private String tempOrderTableId;//临时订单id

    /**
     * Filled in memLevelList order, so an index picked in the level dialog selects the same entry
     * in both lists.
     */
    private List<String> levelNmae = new ArrayList<>();//等级名称
    private List<String> shopName = new ArrayList<>();//店铺名称
    private List<BindMemLeveBean> memLevelList = new ArrayList<>();//会员等级列表
    private List<ShopBean> shopList = new ArrayList<>();//店铺列表

    /**
     * Index into memLevelList of the chosen level; -1 means none was chosen, and paramsCheckGet
     * then falls back to the edited member's stored LevelID.
     */
    private int selectLevelIndex = -1;
    /**
     * Field configuration shared by showUiByParams and paramsCheckGet, taken from the application
     * in onCreate. When it is null no rows are built and paramsCheckGet returns false, so confirm
     * never proceeds.
     */
    private List<CustomFieldBean> memFileds = null;
    /**
     * Filled by paramsCheckGet from every custom-field view and serialized into CustomFields by
     * getRegistParams, so the current values are sent only after a validation pass has run.
     */
    private List<MemCustomFieldsValue> customFieldsValues = new ArrayList<>();


    private Gson gSon = new Gson();
    private Map<String, String> uiParam = new HashMap<>();//将用户输入放入map中以便网络请求

    /**
     * Stored avatar path of the edited member, put into the Avatar param during validation;
     * uploadImg later replaces that entry with the server's reply when a new picture was picked.
     */
    private String headerImgBase64 = "";//头像信息
    /**
     * -1 until chosen; 0 and 1 are the dialog indexes for 女 and 男. paramsCheckGet turns an unset
     * optional value into 2, which the edit prefill shows as 保密.
     */
    private int sexSelect = -1;
    private String staffList = ""; //员工列表
    /**
     * Member id of the verified referrer. checkRecommend clears it before each lookup, so it is
     * non-empty only after a single-match verification or when loaded from the edited member.
     */
    private String refererCardID = "";//推荐人卡卷
    /**
     * Local path of a newly picked avatar. A non-empty path makes confirm upload it before paying,
     * makes a required avatar pass validation, and is deleted as a file after a successful save.
     */
    private String uploadImgPath = "";//上传图片路径
    /**
     * Comes from the opType extra and defaults to false. Only the level dialog reads it, to refill
     * sale amount, balance and points; edit mode itself is decided by memDetailsBean.
     */
    private boolean isAdd = true;
    /**
     * Null when registering and the member being edited otherwise; title, editable fields, visible
     * rows, payment and request parameters all branch on it.
     */
    private MemDetailsBean memDetailsBean = null;
    /**
     * Staff chosen through CommissionEmployeeActivity or the auto-match notification; it is passed
     * back to the picker so the picker opens with the current choice.
     */
    public ArrayList<StaffAndClassBean> selectedStaff = new ArrayList<>();

    /**
     * Set by whichever scan icon was tapped, so the shared request-200 result goes to the external
     * card field when true and to the card number field when false.
     */
    private boolean isExternalCard = false; //是否是外部卡

    /**
     * True only when the login's shop id equals its MShopID; only then may a new member's shop be
     * changed through the shop dialog.
     */
    private boolean isMasterShop = false;
    private String currentShopID = null;
    private String currentShopName = null;

    private NfcManager nfcManager_ = null;//Nfc扫描
    private SwipeCardFactory swipeCardFactory = null;//刷卡设备读取会员卡

    /**
     * Display names for the payment dialog, built from paymentConfigBeanList in onCreate. Entries
     * with an empty name are skipped, so indexes may not line up with the config list, and the
     * dialog maps the choice back by name.
     */
    private ArrayList<String> payMethods = new ArrayList<>();
    private List<PaymentConfigBean> paymentConfigBeanList = new ArrayList<>();
    /**
     * Code of the chosen payment method, empty when none is picked. gotoPay branches on it,
     * payment results may overwrite it with the code actually used, and getRegistParams sends it
     * as PaymentCode when it is non-empty.
     */
    private String currentPayCode = "";

    /**
     * Terminal trace of the last bank pre-order, set right before LuckPayFactory.doPay and read by
     * the bank result callback as the trade number.
     */
    private String bankOrderTrace = null;
    /**
     * Created only for new registrations when bank pay is needed; kept so onDestroy knows whether
     * to unhook it from LuckPayFactory.
     */
    private LuckPayFactory.LuckPayInterfaceCallBack payInterfaceCallBack = null;
    /**
     * Receives app-wide notifications while registered, from onCreate to onDestroy. Two actions
     * are handled: an auto-matched staff result, which replaces the staff choice, and the bank
     * pre-pay callback, which starts the L3 payment app for currentPayAmount.
     */
    private ItemObserver observer = new ItemObserver("MemberRegistrationActivity") {
        @Override
        public void receiveNotify(Intent intent) {
            if (intent != null) {
                String aciton = intent.getAction();
                if (aciton != null && !TextUtils.isEmpty(aciton)) {

                    if (aciton.equals("observer.staff.automatched.result")) {
                        // A matched staff replaces any earlier selection, and the Staff param
                        // holds that single id.
                        selectedStaff.clear();
                        StaffAndClassBean resultBean = (StaffAndClassBean) intent.getSerializableExtra("resultBean");
                        if (resultBean != null) {
                            selectedStaff.add(resultBean);
                            uiParam.put("Staff", resultBean.getId());
                            tvMembershipPromotion.setText(resultBean.getStaffName());
                        }
                    }
                    if (aciton.equals("observer.bank.payprepay.result.callback")) {
                        // The L3 app is launched with payment type 0; its reply arrives through
                        // sunmil3back in registerResultReceiver.
                        SunmiL3(currentPayAmount, 0);
                    }
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vipregister);
        ButterKnife.bind(this);
        // Registered before any request starts so that notifications are not missed; onDestroy
        // removes it again.
        ObserverManager.getManager().registerObserver(observer);

        // The NFC adapter and the swipe-card reader are prepared here but only listen between
        // onResume and onPause.
        nfcManager_ = new NfcManager();
        nfcManager_.initAdapter(this);//初始化实例
        swipeCardFactory = SwipeCardFactory.getInstance();


        Intent intent = getIntent();
        isAdd = intent.getBooleanExtra("opType", false);

        // Present only in edit mode; it must be read before iniview and the level callback, which
        // branch on it.
        memDetailsBean = (MemDetailsBean) getIntent().getSerializableExtra("MemberDetail");
        memFileds = NewNakeApplication.getInstance().getMemFieldsList();

        //判断是否为主店铺
        LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();
        if (loginBean != null) {
            currentShopID = loginBean.getShopID();
            if (currentShopID != null) {
                String MShopID = loginBean.getMShopID();
                // The master-shop check needs both ids, so a blank MShopID leaves isMasterShop
                // false; the shop name is kept as the default label for new members.
                if (!TextUtils.isEmpty(MShopID)) {
                    if (currentShopID.equals(MShopID)) {
                        isMasterShop = true;
                    }
                }
                currentShopName = loginBean.getShopName();
            }

            SysArgumentsBean sysArgumentsBean = loginBean.getSysArguments();
            if (sysArgumentsBean != null) {
                String defaultpaymethod = sysArgumentsBean.getMemberRegDefaultPayment();
                paymentConfigBeanList = sysArgumentsBean.getPaymentConfig();
                // The configured list is rewritten in three passes. Example: codes [010, 004]
                // contain 010, so an entry named 扫码 with code 005 is appended, then 010 is
                // removed, leaving [004, 005] in that order for the dialog.
                if (paymentConfigBeanList != null && paymentConfigBeanList.size() > 0) {
                    int size;
                    //先筛选出是否有扫描类型支付方式
                    boolean isHasPayCodeType = false;
                    // First pass only records whether any of these scan-type codes is present; the
                    // individual entries are replaced by the single 005 entry added below.
                    for (PaymentConfigBean item : paymentConfigBeanList
                    ) {
                        String payCode = item.getCode();
                        if (!TextUtils.isEmpty(payCode)) {
                            if (payCode.equals("010") || payCode.equals("020") || payCode.equals("100") || payCode.equals("200") || payCode.equals("300")) {
                                isHasPayCodeType = true;
                            }
                        }
                    }
                    if (isHasPayCodeType) {
                        PaymentConfigBean codePayType = new PaymentConfigBean();
                        codePayType.setName("扫码");
                        codePayType.setCode("005");
                        paymentConfigBeanList.add(codePayType);
                    }
                    size = paymentConfigBeanList.size();
                    // Second pass removes entries with blank codes and entries with the listed
                    // codes. i and size are stepped back after each removal so that the element
                    // shifting into slot i is not skipped.
                    for (int i = 0; i < size; i++) {
                        String code = paymentConfigBeanList.get(i).getCode();
                        if (TextUtils.isEmpty(code)) {
                            paymentConfigBeanList.remove(i);
                            size--;
                            i--;
                            continue;
                        }
                        if (code.equals("002") || code.equals("003") || code.equals("010") || code.equals("020") || code.equals("100") || code.equals("200") || code.equals("300")) {
                            paymentConfigBeanList.remove(i);
                            size--;
                            i--;
                        }
                    }
                    size = paymentConfigBeanList.size();
                    if (size > 0) {
                        for (int i = 0; i < size; i++) {
                            PaymentConfigBean paymentConfigBean = paymentConfigBeanList.get(i);
                            String name = paymentConfigBean.getName();
                            String code = paymentConfigBean.getCode();
                            if (!TextUtils.isEmpty(name)) {
                                payMethods.add(name);
                            }
                            // The default method is matched by code; if several entries share it,
                            // the last one wins. With no match the label keeps its layout text and
                            // currentPayCode stays empty.
                            if (!TextUtils.isEmpty(defaultpaymethod)) {
                                if (defaultpaymethod.equals(code)) {
                                    currentPayCode = code;
                                    tvPaymethod.setText(name);
                                }
                            }
                        }
                    }
                }
            }

        }

        // Order matters: iniview lays out rows from memFileds and prefills edit data before the
        // asynchronous level and shop requests return.
        iniview();
        bindMemLevelList();
        getShopList();
        // Hooks the Sunmi result callback on the NetStateReceiver singleton; onDestroy clears it.
        registerResultReceiver();

        getCustomFieldList("1");
    }

    public void getCustomFieldList(String type) {
        // Posts CustomType to GetCustomFieldList; a successful reply is only written to the log,
        // and a failure shows the server message.
        Map<String, String> newParams = new HashMap<>();
        newParams.put("CustomType", type);
        NetClient.postJsonAsyn("GetCustomFieldList", newParams, new NetClient.ResultCallback<BaseResult<List<CustomFieldBean>, String, String>>() {

            @Override
            public void onSuccess(int index, final BaseResult<List<CustomFieldBean>, String, String> result) {
                LogUtils.d("  成功了 " + type);
                if (result != null && result.getData() != null) {

                    LogUtils.f("  成功了 " + type);
                    GeneralUtils.logLongText("  成功了  : " + new Gson().toJson(result));

                }
            }

            @Override
            public void onFailure(int index, String message) {
                ToastUtil.show(message);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Foreground dispatch routes NFC tags to this activity as new intents, handled in
        // onNewIntent, only while the screen is in front.
        nfcManager_.enableForegroundDispatch(this);
        // A failed swipe restarts detection, so the reader keeps polling until a card is read or
        // onPause stops it.
        swipeCardFactory.setOnCallBackListener((success, cardNum, deviceType, type) -> {
            if (success) {
                LogUtils.v("  从实例回调到页面 的  " + cardNum);
                // The number read goes into the card number field, which also fires the
                // mobile-copy watcher set up in iniview.
                MemberRegistrationActivity.this.cardnumEdit.setText(cardNum);
                MemberRegistrationActivity.this.cardnumEdit.setSelection(MemberRegistrationActivity.this.cardnumEdit.length());
            } else {
                swipeCardFactory.startCheck();
            }
        });
        swipeCardFactory.startCheck();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume: the listener is removed before the reader stops, so no callback
        // reaches a paused screen.
        nfcManager_.disableForegroundDispatch(this);
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The M1 card type from the login decides how readData parses the tag; login info must be
        // present here.
        int cardType = NewNakeApplication.getInstance().getLoginInfo().getM1Type();
        nfcManager_.readData(intent, cardType, (isSucess, cardNum, failState, msg) -> {
            // Only a successful read with a non-empty number changes the field.
            if (isSucess && !TextUtils.isEmpty(cardNum)) {
                LogUtils.i(" 卡号: " + cardNum);
                MemberRegistrationActivity.this.cardnumEdit.setText(cardNum);
                MemberRegistrationActivity.this.cardnumEdit.setSelection(MemberRegistrationActivity.this.cardnumEdit.length());
            }
        });
    }


    public void bindMemLevelList() {
        Map<String, String> newParams = new HashMap<>();
        // Asks for page 1 with up to 500 rows, so at most 500 levels are offered.
        newParams.put("Page", String.valueOf(1));
        newParams.put("Rows", "500");
        NetClient.postJsonAsyn("BindMemRegLevelList", newParams, new NetClient.ResultCallback<BaseResult<List<BindMemLeveBean>, String, String>>() {

            @Override
            public void onSuccess(int index, final BaseResult<List<BindMemLeveBean>, String, String> result) {
                LogUtils.d("  成功了 ");
                // An empty or missing list keeps the levels already loaded; a non-empty one
                // replaces both memLevelList and the name list.
                if (result.getData() != null && result.getData().size() > 0) {
                    memLevelList.clear();
                    memLevelList.addAll(result.getData());

                    levelNmae.clear();
                    // Names and the default choice are filled only when registering; in edit mode
                    // levelNmae stays empty, and the level dialog is never opened then.
                    if (memDetailsBean == null) {
                        BindMemLeveBean chooseItem = null;

                        // The first level is the fallback; any later level flagged IsDefault 1
                        // replaces it, and the last such level wins. Example: flags [0, 1, 1]
                        // select index 2.
                        int tempIndex = 0;
                        int selectIndex = 0;
                        for (BindMemLeveBean item : result.getData()) {
                            levelNmae.add(item.getLevelName());
                            if (tempIndex == 0) {//初始化
                                chooseItem = item;
                            } else { //选择添加默认等级
                                if (item.getIsDefault() == 1) {
                                    selectIndex = tempIndex;
                                    chooseItem = item;
                                }
                            }
                            tempIndex++;
                        }

                        // Prefill for the chosen level: sale amount and opening balance come from
                        // the level, and points start at 0.
                        if (chooseItem != null) {//赋值
                            selectLevelIndex = selectIndex;
                            tvLevelName.setText(chooseItem.getLevelName());
                            etSaleCardAmount.setText(chooseItem.getSaleMoney() + "");
                            etAccountBalance.setText(chooseItem.getStartValue() + "");
                            etAccountPoint.setText("0");
                        }
                    }
                }
            }

            @Override
            public void onFailure(int index, String message) {
                LogUtils.e("   error msg: " + message);
                ToastUtil.show(message);
            }
        });
    }


    public void getShopList() {
        Map<String, String> newParams = new HashMap<>();
        // An empty parameter map is posted, and whatever shops the server returns are offered.
        NetClient.postJsonAsyn("GetShopList", newParams, new NetClient.ResultCallback<BaseResult<List<ShopBean>, String, String>>() {

            @Override
            public void onSuccess(int index, final BaseResult<List<ShopBean>, String, String> result) {
                LogUtils.d("  成功了 ");
                LogUtils.v("  个数 " + (result.getData() != null ? result.getData().size() : 0));
                // shopName is kept in the same order as shopList, so an index picked in the dialog
                // selects the matching shop id.
                if (result.getData() != null && result.getData().size() > 0) {
                    shopList.clear();
                    shopList.addAll(result.getData());

                    shopName.clear();
                    for (ShopBean model : result.getData()) {
                        shopName.add(model.getShopName());
                    }
                }
            }

            @Override
            public void onFailure(int index, String message) {
                ToastUtil.show(message);
            }
        });
    }

    private void iniview() {
        TextView title = (TextView) initToolbar(toolbar).findViewById(R.id.title);
        if (memDetailsBean != null) title.setText("修改会员");
        else title.setText("会员登记");

        // Builds rows and required markers from the field config. It clears uiParam as it goes, so
        // every uiParam prefill below must come after it.
        showUiByParams(memFileds);
        etMemName.setSelection(etMemName.getText().length());

        // The custom-field section is shown only when showUiByParams inflated at least one custom
        // view.
        if (llCustomFields.getChildCount() > 0) {
            llCustomfields.setVisibility(View.VISIBLE);
        }

        boolean isModifyIntegralCardMoney = false;

        // Only new registrations can take payment, so only they may edit card amounts (when the
        // system argument allows it) and get the bank callback.
        if (memDetailsBean == null) {//新增会员
            LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();
            if (loginBean != null) {
                SysArgumentsBean sysArgumentsBean = loginBean.getSysArguments();
                if (sysArgumentsBean != null) {
                    // The three amount fields stay editable only when RegisterIsAllowModifyAccount
                    // is 1; in edit mode they are always locked.
                    isModifyIntegralCardMoney = sysArgumentsBean.getRegisterIsAllowModifyAccount() == 1;
                }
            }

            /****初始化银行支付回调***/
            if (PayTypeUtils.getInstance().isNeedBankPay()) {
                // Bank pay reports through this callback after LuckPayFactory actions started from
                // gotoPay and createBankPreOrder.
                payInterfaceCallBack = new LuckPayFactory.LuckPayInterfaceCallBack() {
                    @Override
                    public void setPayResult(boolean isSuccess, double money, String outTradeNo, String traceNo, String failmessage) {
                        if (isSuccess) {
                            if (!TextUtils.isEmpty(failmessage)) {
                                ToastUtil.show(failmessage);
                            }
                        } else {
                            // Reads bankOrderTrace, which createBankPreOrder sets right before
                            // doPay, as the trade number for both updatePaySate and the save.
                            String orderTradeNo = bankOrderTrace;
                            String nowTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                            NetClient.getInstance().updatePaySate(orderTradeNo, nowTime, 1);
                            saveMemData(orderTradeNo);
                        }
                    }

                    @Override
                    public void setActionResult(int action, boolean isSuccess, Object o, Object o1, Object o2, Object o3, String msg) {
                        // Action 4 answers the doAction(4, ...) request made in gotoPay. The
                        // pre-order starts with the SN taken from o when one was found, or without
                        // it when the pay type does not need one; otherwise a toast reports the
                        // missing SN.
                        if (action == 4) {
                            hideLoading();
                            String orderSN = null;

                            if (!isSuccess) {
                                if (o != null && o instanceof String) {
                                    String msgSN = (String) o;
                                    if (msgSN.length() != 0) {
                                        orderSN = msgSN;
                                    }
                                }
                            }

                            if (PayTypeUtils.getInstance().isNotNeedPaySN()) {
                                createBankPreOrder(false, orderSN);
                            } else if (orderSN == null) {
                                ToastUtil.show("获取设备SN失败");
                            } else {
                                createBankPreOrder(false, orderSN);
                            }
                        }
                    }
                };

                LuckPayFactory.getInstance().setPayInterfaceCallBack(payInterfaceCallBack);
            }

            // The card number and its scan icon are usable only for new members; an existing
            // member's card ID is fixed.
            cardnumEdit.setEnabled(true);
            ivScanCard.setVisibility(View.VISIBLE);
        } else {
            cardnumEdit.setEnabled(false);
            ivScanCard.setVisibility(View.GONE);
        }

        if (!isModifyIntegralCardMoney) {//不允许修改次数积分金额
            etSaleCardAmount.setEnabled(false);
            etAccountBalance.setEnabled(false);
            etAccountPoint.setEnabled(false);
        }

        if (memDetailsBean != null) {
            // Only avatars starting with / are loaded, from NewNakeApplication.ImageAddr plus that
            // path; other stored values are kept in headerImgBase64 but not displayed.
            if (memDetailsBean.getAvatar() != null) {
                headerImgBase64 = memDetailsBean.getAvatar();
                String image = headerImgBase64;

                if (image.startsWith("/")) {
                    RequestOptions options = new RequestOptions();
                    String imgUrl = NewNakeApplication.ImageAddr + image;
                    Glide.with(this).load(imgUrl).apply(options).into(ctivAddHeader);
                }
            }

            // The prefill runs before the card-number watcher is attached, so setting the card ID
            // here does not blank the stored mobile.
            cardnumEdit.setText(memDetailsBean.getCardID());
            etMemName.setText(memDetailsBean.getCardName());
            etMobile.setText(memDetailsBean.getMobile());
            tvLevelName.setText(memDetailsBean.getLevelName());

            // Values other than 0 and 1 are shown as 保密 but keep their number in sexSelect.
            int seletSex = memDetailsBean.getSex();
            sexSelect = seletSex;
            switch (seletSex) {
                case 0:
                    gender.setText("女");
                    break;
                case 1:
                    gender.setText("男");
                    break;
                default:
                    gender.setText("保密");
                    break;
            }
            etCardNumber.setText(memDetailsBean.getOutCardID());

            // ShopID and Staff go straight into uiParam because their rows are pickers, and
            // paramsCheckGet reads their values from the map rather than from a view.
            uiParam.put("ShopID", memDetailsBean.getShopID());
            tvBelongShop.setText(memDetailsBean.getShopName());

            // The balance comes from GeneralUtils.getMemberMoney rather than from a single bean
            // field.
            etAccountBalance.setText("" + GeneralUtils.getMemberMoney(memDetailsBean));
            etAccountPoint.setText("" + memDetailsBean.getPoint());
            etSaleCardAmount.setText(memDetailsBean.getCardMoney() + "");

            uiParam.put("Staff", memDetailsBean.getStaff());
            tvMembershipPromotion.setText(memDetailsBean.getStaffName());

            int birYear = memDetailsBean.getBirthdayYear();
            // A birthday is shown and sent only when its year is positive. Example: 1990, 5, 12
            // formats as 1990-05-12, which getRegistParams later splits back into three parts.
            if (birYear > 0) {
                String birText = String.format("%04d-%02d-%02d", memDetailsBean.getBirthdayYear(), memDetailsBean.getBirthdayMonth(), memDetailsBean.getBirthdayDay());
                uiParam.put("Birthday", birText);
                birthday.setText(birText);
            }

            // The referrer cannot be changed when editing: the box is locked, the verify button
            // hidden, and refererCardID keeps the stored id.
            refererCardID = memDetailsBean.getReferer();
            etRecommend.setEnabled(false);
            etRecommend.setText(memDetailsBean.getRefererName());
            rtvVerify.setVisibility(View.GONE);


            etIdNumber.setText(memDetailsBean.getIdentityCode());
            etCarNumber.setText(memDetailsBean.getPlateNumber());
            etAddr.setText(memDetailsBean.getAddress());
            etRemark.setText(memDetailsBean.getRemark());
        } else {
            // New members default to the login's shop; without a shop id the row keeps its layout
            // text and paramsCheckGet decides the value.
            if (currentShopID != null) {
                uiParam.put("ShopID", currentShopID);
                tvBelongShop.setText(currentShopName);
            }
        }

        cardnumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only when the mobile row is shown: any change to the card number first blanks
                // the mobile, then copies the card number into it if CommonUtils.isPhoneNumber
                // accepts it, so a phone number used as card number also fills the mobile.
                if (rlMobile.getVisibility() == View.VISIBLE) {
                    etMobile.setText("");

                    if (s == null || TextUtils.isEmpty(s.toString())) {
                        return;
                    }

                    String st = s.toString();
                    if (CommonUtils.isPhoneNumber(st)) {
                        etMobile.setText(st);
                    }
                }
            }
        });
    }


    /**
     * 根据字段配置显示界面
     */
    private void showUiByParams(List<CustomFieldBean> listFields) {
        LogUtils.v("============================= 界面显示 =============================");
        // Without a config no rows are built and a toast is shown; the custom-field section then
        // stays hidden.
        if (listFields == null) {
            ToastUtil.show(" 未获取到数据 ");
            LogUtils.e("没有数据");
            return;
        }

        for (CustomFieldBean item : listFields
        ) {

            String FieldValue_Key = item.getFieldValue();
            String FieldName = item.getFieldName();
            LogUtils.v(" FieldName   " + item.getFieldName() + "  FieldValue: " + item.getFieldValue() + "  IsCustom: " + item.getIsCustom() + "   IsUsed : " + item.getIsUsed());
            // Custom fields get a generated view; for an edited member the stored value is found
            // by matching field id, and an unmatched field starts empty.
            if (item.getIsCustom() == 1) {//自定义显示

                String memCustomValue = "";
                if (memDetailsBean != null) {

                    List<MemCustomFieldBean> listMemCustomFields = memDetailsBean.getMemCustomField();
                    if (listMemCustomFields != null && listMemCustomFields.size() > 0) {
                        //子查询值
                        for (MemCustomFieldBean childItem : listMemCustomFields
                        ) {
                            if (childItem.getFieldId().equals(item.getId())) {
                                memCustomValue = childItem.getFieldValue();
                                break;
                            }
                        }
                    }
                }

                // For custom fields the item's FieldValue carries the option list passed to
                // createCustomField, not a parameter key.
                createCustomField(item.getId(), FieldName, item.getFieldValue(), item.getFieldType(), item.getIsRequired(), memCustomValue);
            } else {
                // isOK here means the field is required; canshView collects the row's red marker
                // so it can be hidden after the switch.
                boolean isOK = false;
                if (item.getIsRequired() == 1) {
                    isOK = true;
                }
                View canshView = null;
                // uiParam is emptied and seeded with this key each time a built-in field is
                // handled, so after the loop it holds only the last built-in key, with an empty
                // value.
                uiParam.clear();
                uiParam.put(FieldValue_Key, "");

                LogUtils.v("  " + item.getFieldName() + "   是否必填 " + item.getIsRequired());
                // Each known key reveals its row and divider and relabels it with the configured
                // name; unknown keys show nothing.
                switch (FieldValue_Key) {
                    case "CardID":
                        canshView = tvCardnoMust;
                        nameText.setText(FieldName);
                        rlCardNo.setVisibility(View.VISIBLE);
                        vCardNo.setVisibility(View.VISIBLE);
                        break;
                    case "CardName":
                        canshView = tvNameMust;
                        khText.setText(FieldName);
                        rlName.setVisibility(View.VISIBLE);
                        vName.setVisibility(View.VISIBLE);
                        break;
                    case "Mobile":
                        canshView = tvMobileMust;
                        tvMobile.setText(FieldName);
                        rlMobile.setVisibility(View.VISIBLE);
                        vMobile.setVisibility(View.VISIBLE);
                        break;
                    case "CardMoney": //充值金额
                        // The card sale amount and its payment picker appear only for new members;
                        // in edit mode canshView stays null, so no marker is touched.
                        if (memDetailsBean == null) {
                            canshView = tvSalecardmoneyMust;
                            tvSalecardmoney.setText(FieldName);
                            rlSaleCardAmount.setVisibility(View.VISIBLE);
                            vSaleCardAmount.setVisibility(View.VISIBLE);

                            llPayMethods.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "LevelID":
                        canshView = tvLevelMust;
                        tvLevel.setText(FieldName);
                        level_ray.setVisibility(View.VISIBLE);
                        vLevel.setVisibility(View.VISIBLE);
                        break;
                    case "ShopID":
                        canshView = tvShopMust;
                        tvShop.setText(FieldName);
                        rrlBelongShop.setVisibility(View.VISIBLE);
                        vShopBelong.setVisibility(View.VISIBLE);
                        break;
                    case "Address":
                        canshView = tvAddressMust;
                        tvAddress.setText(FieldName);
                        rlAddr.setVisibility(View.VISIBLE);
                        vAddr.setVisibility(View.VISIBLE);
                        break;
                    case "Remark":
                        canshView = tvRemarkMust;
                        tvRemark.setText(FieldName);
                        rlRemark.setVisibility(View.VISIBLE);
                        vRemark.setVisibility(View.VISIBLE);
                        break;
                    case "OutCardID":
                        canshView = tvCardnumberMust;
                        tvCardNumber.setText(FieldName);
                        rlCardSideNumber.setVisibility(View.VISIBLE);
                        vCardSideNumber.setVisibility(View.VISIBLE);
                        break;
                    case "RefererCardID":
                        canshView = tvRecommendMust;
                        tj.setText(FieldName);
                        rlRecommender.setVisibility(View.VISIBLE);
                        vRecommender.setVisibility(View.VISIBLE);
                        break;
                    case "Staff":
                        canshView = tvStaffMust;
                        tvStaff.setText(FieldName);
                        rrlMembershipPromotion.setVisibility(View.VISIBLE);
                        vMembershipPromotion.setVisibility(View.VISIBLE);

                        // Showing the staff row also requests an automatic staff match from
                        // GeneralUtils.
                        GeneralUtils.getStaffAutomaticCommissionType(this, "2", "1", null, null);
                        break;
                    case "Point":
                        canshView = tvPointMust;
                        tvPoint.setText(FieldName);
                        rlAccountPoint.setVisibility(View.VISIBLE);
                        vAccountPoint.setVisibility(View.VISIBLE);
                        break;
                    case "Money":
                        canshView = tvMoneyMust;
                        tvMoney.setText(FieldName);
                        rlAccountBalance.setVisibility(View.VISIBLE);
                        vAccountBalance.setVisibility(View.VISIBLE);
                        break;
                    case "PlateNumber":
                        canshView = tvCarnumberMust;
                        tvCarnumber.setText(FieldName);
                        rlCarNumber.setVisibility(View.VISIBLE);
                        vCardNumber.setVisibility(View.VISIBLE);
                        // A plate passed in through the carplate extra prefills the plate field.
                        String carnumber = getIntent().getStringExtra("carplate");
                        if (!TextUtils.isEmpty(carnumber)) {
                            etCarNumber.setText(carnumber);
                        }
                        break;
                    case "IdentityCode":
                        canshView = tvIdnumberMust;
                        tvIdnumber.setText(FieldName);
                        rlIdNumber.setVisibility(View.VISIBLE);
                        vIdNumber.setVisibility(View.VISIBLE);
                        break;
                    case "Avatar":
                        canshView = tvHeaderMust;
                        tvHeader.setText(FieldName);
                        rlHeader.setVisibility(View.VISIBLE);
                        vHeader.setVisibility(View.VISIBLE);
                        break;
                    case "PassWord":
                        // Password rows appear only when registering. The confirm row's marker is
                        // hidden separately because canshView covers only the first password
                        // marker.
                        if (memDetailsBean == null) {
                            canshView = tvPasswordMust;
                            if (!isOK) {
                                tvConfirmpasswordMust.setVisibility(View.INVISIBLE);
                            }
                            tvPassword.setText(FieldName);
                            rlPasswdOne.setVisibility(View.VISIBLE);
                            rlPasswdTwo.setVisibility(View.VISIBLE);
                            vPasswdOne.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "Sex":
                        canshView = tvSexMust;
                        tvSex.setText(FieldName);
                        selectGender.setVisibility(View.VISIBLE);
                        vGender.setVisibility(View.VISIBLE);
                        break;
                    case "Birthday":
                        canshView = tvBirthdayMust;
                        tvBirthday.setText(FieldName);
                        birthday_roundray.setVisibility(View.VISIBLE);
                        vBirthday.setVisibility(View.VISIBLE);
                        break;

                    default:
                        break;
                }


                // Markers are visible in the layout and hidden here for optional fields only.
                if (!isOK && canshView != null) {//不需要必填
                    canshView.setVisibility(View.INVISIBLE);
                }

            }
        }
    }

    /**
     * 获取页面用户输入的数据
     */
    private boolean paramsCheckGet(List<CustomFieldBean> listFields) {
        LogUtils.v("=============================== 参数检查 ================================");
        // Without a field config nothing is gathered and confirm does nothing.
        if (listFields == null) return false;

        // Built-in fields do not stop at the first error: each failure overwrites tostRes, so only
        // the last failing field's message is shown, while isOK records that at least one failed.
        String tostRes = "";
        boolean isOK = true;
        for (CustomFieldBean item : listFields
        ) {
            String FieldValue_Key = item.getFieldValue();
            boolean isRequired = false;
            if (item.getIsRequired() == 1) {//是否必填
                isRequired = true;
            }

            String FieldName = item.getFieldName();
            LogUtils.f("  " + FieldName + "   是否必填 " + isRequired);

            // A required custom field stops validation at once with its own toast. Text starting
            // with 请选择 or 请输入 counts as empty, and types 3 and 4 (date and option) get the 请选择
            // wording.
            if (item.getIsCustom() == 1) {//自定义字段

                int childCount = llCustomFields.getChildCount();
                LogUtils.f("  有多少个子类 " + childCount);
                for (int i = 0; i < childCount; i++) {
                    View childView = llCustomFields.getChildAt(i);
                    String fieldId = (String) childView.getTag();
                    LogUtils.f("  fieldId " + fieldId);
                    LogUtils.f("  isRequired " + isRequired);
                    LogUtils.f("  bean.getId() " + item.getId());

                    // Views are matched to their config entry by the field id that
                    // createCustomField stored as the view tag.
                    if (fieldId.equals(item.getId())) {
                        if (isRequired) {
                            EditText viewpp = childView.findViewById(R.id.et_custom_field_input);
                            String text = viewpp.getText().toString().trim();
                            if (TextUtils.isEmpty(text) || text.startsWith("请选择") || text.startsWith("请输入")) {
                                if (item.getFieldType() == 3 || item.getFieldType() == 4) {
                                    ToastUtil.show("请选择" + FieldName);
                                } else {
                                    ToastUtil.show("请输入" + FieldName);
                                }
                                return false;
                            }
                        }
                    }
                }
                // Values of custom fields are collected after the loop, not here.
                continue;
            }

            switch (FieldValue_Key) {
                case "CardID":
                    String cardID = cardnumEdit.getText().toString().trim();
                    if (isRequired && TextUtils.isEmpty(cardID)) {
                        tostRes = "请输入" + FieldName;
                        isOK = false;
                    } else {
                        uiParam.put(FieldValue_Key, cardID);
                    }
                    break;
                case "CardName":
                    String cardName = etMemName.getText().toString().trim();
                    if (isRequired && TextUtils.isEmpty(cardName)) {
                        tostRes = "请输入" + FieldName;
                        isOK = false;
                    } else {
                        uiParam.put(FieldValue_Key, cardName);
                    }
                    break;
                case "Mobile":
                    String mobile = etMobile.getText().toString().trim();
                    if (isRequired && TextUtils.isEmpty(mobile)) {
                        tostRes = "请输入" + FieldName;
                        isOK = false;
                    } else {
                        uiParam.put(FieldValue_Key, mobile);
                    }
                    break;
                case "OutCardID":
                    String OutCardID = etCardNumber.getText().toString().trim();
                    if (isRequired && TextUtils.isEmpty(OutCardID)) {
                        tostRes = "请输入" + FieldName;
                        isOK = false;
                    } else {
                        uiParam.put(FieldValue_Key, OutCardID);
                    }
                    break;
                // Staff is read from uiParam, which the pickers and the observer fill; a missing
                // optional value becomes an empty string.
                case "Staff":
                    String Staff = uiParam.get(FieldValue_Key);
                    if (isRequired && TextUtils.isEmpty(Staff)) {
                        tostRes = "请选择" + FieldName;
                        isOK = false;
                    } else {
                        if (Staff == null)
                            uiParam.put(FieldValue_Key, "");
                    }
                    break;
                case "IdentityCode":
                    String IdentityCode = etIdNumber.getText().toString().trim();
                    if (isRequired && TextUtils.isEmpty(IdentityCode)) {
                        tostRes = "请输入" + FieldName;
                        isOK = false;
                    } else {
                        uiParam.put(FieldValue_Key, IdentityCode);
                    }
                    break;
                case "Address":
                    String Address = etAddr.getText().toString().trim();
                    if (isRequired && TextUtils.isEmpty(Address)) {
                        tostRes = "请输入" + FieldName;
                        isOK = false;
                    } else {
                        uiParam.put(FieldValue_Key, Address);
                    }
                    break;
                case "PlateNumber":
                    String PlateNumber = etCarNumber.getText().toString().trim();
                    if (isRequired && TextUtils.isEmpty(PlateNumber)) {
                        tostRes = "请输入" + FieldName;
                        isOK = false;
                    } else {
                        uiParam.put(FieldValue_Key, PlateNumber);
                    }
                    break;
                case "Money":
                    String Money = etAccountBalance.getText().toString().trim();
                    if (isRequired && TextUtils.isEmpty(Money)) {
                        tostRes = "请输入" + FieldName;
                        isOK = false;
                    } else {
                        uiParam.put(FieldValue_Key, Money);
                    }
                    break;
                case "Point":
                    String Point = etAccountPoint.getText().toString().trim();
                    if (isRequired && TextUtils.isEmpty(Point)) {
                        tostRes = "请输入" + FieldName;
                        isOK = false;
                    } else {
                        uiParam.put(FieldValue_Key, Point);
                    }
                    break;
                // Checked only for a required sale amount on a new member. The amount is stored,
                // then a zero amount needs no payment method; any other amount needs one picked,
                // and an unparsable amount also reports 请选择支付方式. Example: 0 passes with 请选择 still
                // shown, 50 does not.
                case "CardMoney":
                    String CardMoney = etSaleCardAmount.getText().toString().trim();
                    String payMethodText = tvPaymethod.getText().toString();

                    if (isRequired && memDetailsBean == null) {
                        if (TextUtils.isEmpty(CardMoney)) {
                            tostRes = "请输入" + FieldName;
                            isOK = false;
                        } else {
                            uiParam.put(FieldValue_Key, CardMoney);
                            try {
                                double saveMoney = Double.parseDouble(CardMoney);
                                if (saveMoney == 0) {
                                    break;
                                }
                                if (TextUtils.isEmpty(payMethodText) || payMethodText.equals("请选择")) {
                                    isOK = false;
                                    tostRes = "请选择支付方式";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                isOK = false;
                                tostRes = "请选择支付方式";
                            }

                        }
                    }
                    break;
                // An optional unset sex is stored as 2, while a required one must be picked; the
                // value is written to uiParam in both cases.
                case "Sex":
                    if (isRequired) {
                        if (sexSelect == -1) {
                            tostRes = "请选择" + FieldName;
                            isOK = false;
                        }
                    } else {
                        if (sexSelect == -1) {
                            sexSelect = 2;
                        }
                    }
                    uiParam.put(FieldValue_Key, Integer.toString(sexSelect));
                    break;
                // A required level needs either a picked index or the edited member's LevelID. The
                // picked index wins when it is within memLevelList; with neither, validation fails
                // without a message of its own.
                case "LevelID"://会员等级
                    if (isRequired && selectLevelIndex == -1) {
                        if (memDetailsBean == null || memDetailsBean.getLevelID() == null) {
                            tostRes = "请选择" + FieldName;
                            isOK = false;
                            break;
                        }
                    }
                    if (selectLevelIndex != -1 && selectLevelIndex < memLevelList.size()) { //正常选择

                        uiParam.put(FieldValue_Key, memLevelList.get(selectLevelIndex).getId());
                    } else if (memDetailsBean != null && memDetailsBean.getLevelID() != null) { //旧数据ID
                        uiParam.put(FieldValue_Key, memDetailsBean.getLevelID());
                    } else {
                        LogUtils.v(" 请选择会员等级 ");
                        isOK = false;
                    }
                    break;
                // Only checked for new members. Required: both boxes filled and equal. Optional:
                // both empty or equal. The confirm value is the one stored.
                case "PassWord":
                    if (memDetailsBean == null) {
                        String PassWord = etPasswd.getText().toString().trim();
                        String PassWordConfirm = etPasswdConfirm.getText().toString().trim();
                        if (isRequired) {
                            if (TextUtils.isEmpty(PassWord)) {
                                tostRes = "请输入" + FieldName;
                                isOK = false;
                                etPasswd.requestFocus();
                            } else if (TextUtils.isEmpty(PassWordConfirm)) {
                                tostRes = "请输入" + FieldName;
                                isOK = false;
                                etPasswdConfirm.requestFocus();
                            } else {
                                if (PassWordConfirm.equals(PassWord)) {
                                    uiParam.put(FieldValue_Key, PassWordConfirm);
                                } else {
                                    tostRes = "两次输入的密码不一致";
                                    isOK = false;
                                }
                            }
                        } else { //非必填
                            if ((TextUtils.isEmpty(PassWord) && TextUtils.isEmpty(PassWordConfirm)) || PassWord.equals(PassWordConfirm)) {
                                uiParam.put(FieldValue_Key, PassWordConfirm);
                            } else {
                                tostRes = "两次输入的密码不一致";
                                isOK = false;
                            }
                        }
                    }


                    break;
                // The birthday comes from uiParam, set by the date picker or the edit prefill; a
                // missing optional one becomes 0-0-0, which getRegistParams splits into three 0
                // parts.
                case "Birthday":
                    String birthdayValue = uiParam.get(FieldValue_Key);
                    if (isRequired && TextUtils.isEmpty(birthdayValue)) {
                        tostRes = "请选择" + FieldName;
                        isOK = false;
                    } else {
                        if (birthdayValue == null)
                            uiParam.put(FieldValue_Key, "0-0-0");
                    }
                    break;
                // A required referrer must be both typed and verified; typed text without a
                // successful checkRecommend fails with 请验证.
                case "RefererCardID":
                    if (isRequired) {
                        if (TextUtils.isEmpty(etRecommend.getText().toString())) {
                            tostRes = "请输入" + FieldName;
                            isOK = false;
                        } else if (TextUtils.isEmpty(refererCardID)) {
                            tostRes = "请验证" + FieldName;
                            isOK = false;
                        } else {
                            uiParam.put(FieldValue_Key, refererCardID);
                        }
                    } else {
                        uiParam.put(FieldValue_Key, refererCardID);
                    }
                    break;
                case "Remark":
                    String Remark = etRemark.getText().toString().trim();
                    if (isRequired && TextUtils.isEmpty(Remark)) {
                        tostRes = "请输入" + FieldName;
                        isOK = false;
                    } else {
                        uiParam.put(FieldValue_Key, Remark);
                    }
                    break;
                // An unset optional shop falls back to the login's shop id, or to an empty string
                // when there is none.
                case "ShopID":
                    String shopID = uiParam.get(FieldValue_Key);
                    if (isRequired && TextUtils.isEmpty(shopID)) {
                        tostRes = "请选择" + FieldName;
                        isOK = false;
                    } else {
                        if (shopID == null) {
                            if (currentShopID == null) {
                                shopID = "";
                            } else {
                                shopID = currentShopID;
                            }

                            uiParam.put(FieldValue_Key, shopID);
                        }
                    }
                    break;
                // A required avatar is enforced only for new members without a picked file;
                // otherwise the stored path is put in, and uploadImg later replaces it when a file
                // was picked.
                case "Avatar":
                    if (isRequired && memDetailsBean == null && TextUtils.isEmpty(uploadImgPath)) {
                        tostRes = "请选择" + FieldName;
                        isOK = false;
                    } else {
                        uiParam.put(FieldValue_Key, headerImgBase64);
                    }
                    break;
                default:
                    LogUtils.f(" 未处理的 ..." + FieldName + " value:" + FieldValue_Key);
                    break;
            }
        }


        // At most one toast is shown per check pass.
        if (!TextUtils.isEmpty(tostRes)) {
            ToastUtil.show(tostRes);
        }

        // Runs whatever isOK is: every custom view's trimmed text is stored with its field id, in
        // view order, for getRegistParams.
        customFieldsValues.clear();
        int childCount = llCustomFields.getChildCount();
        LogUtils.i("  有多少个子类 " + childCount);
        for (int i = 0; i < childCount; i++) {
            View childView = llCustomFields.getChildAt(i);
            String fieldId = (String) childView.getTag();

            MemCustomFieldsValue item = new MemCustomFieldsValue();
            item.setCustomID(fieldId);

            EditText viewpp = childView.findViewById(R.id.et_custom_field_input);
            String text = viewpp.getText().toString().trim();
            item.setModelValue(text);

            customFieldsValues.add(item);
        }

        return isOK;
    }


    /**
     * 网络请求
     */
    public void saveMemData(String traceNo) {
        // Loading stays up for the whole request and is hidden in both callbacks.
        showLoading();
        // traceNo becomes OutTradeNo when non-empty; direct saves without payment pass an empty
        // string.
        NetClient.postJsonAsyn("SaveMemberManagement", getRegistParams(traceNo), new NetClient.ResultCallback<BaseResult<PrintBean, String, String>>() {

            @Override
            public void onSuccess(int index, BaseResult<PrintBean, String, String> result) {
                LogUtils.d("  成功了 ");

                hideLoading();
                // The picked avatar file is removed only after a successful save.
                if (!TextUtils.isEmpty(uploadImgPath))
                    FileUtils.clearImage(uploadImgPath, MemberRegistrationActivity.this);

                if (!TextUtils.isEmpty(cacheManagerTradeNo)) {//删除本地临时表
                    CacheManager.getInstance().delOrderById(cacheManagerTradeNo);
                    cacheManagerTradeNo = "";
                }

                if (result != null && result.getData() != null) {
                    // A receipt is printed only for new members with a non-zero paid amount, using
                    // the order type and id the server returned.
                    if (memDetailsBean == null && currentPayAmount != 0) {
                        PrintBean model = result.getData();
                        ActivityShareData.getmInstance().printNow(false, model.getOrderType(), model.getOrderID());
                    }
                }

                if (memDetailsBean == null)
                    ToastUtil.show("新增会员成功");
                else
                    ToastUtil.show("修改会员成功");

                resetAndClose();
            }

            @Override
            public void onFailure(int index, String message) {
                hideLoading();
                ToastUtil.show(message);
            }
        });
    }

    private void resetAndClose() {
        // Closing is delayed by 600 ms; the caller then gets RESULT_OK with the CardID that
        // validation stored in uiParam.
        new Handler().postDelayed(() -> {


            Intent intent = new Intent();
            intent.putExtra("CardID", uiParam.get("CardID"));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }, 600);
    }

    @OnClick({R.id.level_ray, R.id.rrl_belong_shop, R.id.birthday_roundray, R.id.ctiv_add_header, R.id.rtv_confirm, R.id.rtv_verify, R.id.iv_scan_card, R.id.select_gender,
            R.id.iv_card_number_scan, R.id.ll_pay_methods, R.id.rrl_membership_promotion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both scan icons share request 200; isExternalCard tells onActivityResult which field
            // gets the result.
            case R.id.iv_scan_card:
                isExternalCard = false;
                scanCardId();
                break;
            case R.id.iv_card_number_scan:
                isExternalCard = true;
                scanCardId();
                break;
            case R.id.ll_pay_methods:
                createPayMethodsDialog();
                break;
            case R.id.select_gender: { //性别
                String[] sexs = {"女", "男"};
                // The current choice is preselected, with -1 showing none; the picked index
                // becomes sexSelect directly, 0 for 女 and 1 for 男.
                new MaterialDialog.Builder(this)
                        .title("请选择性别")
                        .positiveText("确认")
                        .items(sexs)
                        .itemsCallbackSingleChoice(sexSelect, (dialog, view1, which, text) -> {

                            if (!TextUtils.isEmpty(text)) {
                                LogUtils.v("  " + which);
                                sexSelect = which;
                                this.gender.setText(text.toString());
                            }
                            return true;
                        })
                        .show();
                break;
            }
            case R.id.rtv_confirm: { //确认无误保存
                // Validation runs first. The payment amount is read from the sale amount box,
                // empty counting as 0, so zero sales skip payment in gotoPay. When
                // CommonUtils.isFasterClick(1000) reports true the tap is dropped, after
                // validation has already run.
                if (paramsCheckGet(memFileds)) {
                    String payAmountText = etSaleCardAmount.getText().toString().trim();
                    currentPayAmount = TextUtils.isEmpty(payAmountText) ? 0 : Double.parseDouble(payAmountText);//获取支付金额
                    if (CommonUtils.isFasterClick(1000)) {
                        LogUtils.e(" 点击速度过快了 ");
                        return;
                    }

                    // With a new picture, uploadImg continues to gotoPay once the server accepts
                    // the image.
                    if (!TextUtils.isEmpty(uploadImgPath)) {
                        uploadImg();
                    } else {
                        gotoPay();
                    }
                }
                break;
            }
            case R.id.rtv_verify:
                checkRecommend();
                break;
            case R.id.ctiv_add_header:
                // A camera or gallery result replaces the preview and sets uploadImgPath; nothing
                // is uploaded until confirm.
                BottomPickDialog pickDialog = new BottomPickDialog(this);
                pickDialog.setOnBottomDialogSelect(new BottomPickDialog.OnBottomDialogSelect() {
                    @Override
                    public void onCarema() {
                        //调用相机
                        PictureSelectorUtils.getInstance(MemberRegistrationActivity.this).openCarema(false, imagePath -> {
                            ctivAddHeader.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                            uploadImgPath = imagePath;
                        });
                    }

                    @Override
                    public void onPicture() {
                        PictureSelectorUtils.getInstance(MemberRegistrationActivity.this).openPhoto(imagePath -> {
                            ctivAddHeader.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                            uploadImgPath = imagePath;
                        });
                    }
                });
                pickDialog.show(getSupportFragmentManager(), "BottomPickDialog");
                NewNakeApplication.getInstance().setShowNakeSplashState(1);
                break;
            case R.id.birthday_roundray://出生日期选择
                initTimePicker();
                break;
            case R.id.rrl_membership_promotion:
                // Staff can be chosen only when registering; the picker's result comes back as
                // request 260.
                if (memDetailsBean == null) {
                    Intent intent = new Intent(this, CommissionEmployeeActivity.class);
                    intent.putExtra("StaffType", 0);
                    intent.putExtra("StaffList", selectedStaff);
                    startActivityForResult(intent, 260);
                }
                break;
            case R.id.rrl_belong_shop: { //所属分店选择
                // Only new members on the master shop can change shop; the dialog index maps into
                // shopList because shopName was built in the same order.
                if (memDetailsBean == null && isMasterShop) {
                    new MaterialDialog.Builder(this)
                            .title("选择店铺")
                            .positiveText("确认")
                            .negativeText("取消")
                            .items(shopName)
                            .itemsCallback((dialog, view1, which, text) -> {
                                LogUtils.v("  " + which + "    " + String.valueOf(text));

                                uiParam.put("ShopID", shopList.get(which).getId());
                                tvBelongShop.setText(text);
                            })
                            .show();
                }
                break;
            }
            case R.id.level_ray: { //会员等级选择
                if (memDetailsBean == null) {
                    // An empty level list, from a failed or unfinished first load, triggers a
                    // refetch instead of an empty dialog; in edit mode the row does nothing.
                    if (levelNmae == null || levelNmae.size() <= 0) {
                        ToastUtil.show("重新获取会员等级中，请稍后...");
                        bindMemLevelList();
                        break;
                    }
                    new MaterialDialog.Builder(this)
                            .title("选择等级")
                            .positiveText("确认")
                            .negativeText("取消")
                            .items(levelNmae)
                            .itemsCallback((dialog, view1, which, text) -> {
                                LogUtils.v("  " + which + "    " + String.valueOf(text));
                                selectLevelIndex = which;
                                tvLevelName.setText(text);

                                LogUtils.v(" 当前是是否是 新增 " + isAdd);
                                // When opType was true, picking a level refills sale amount and
                                // opening balance from it and resets points to 0; a positive
                                // opening balance is also put into uiParam as Money, which
                                // paramsCheckGet later overwrites from the balance box when a
                                // Money field is configured.
                                if (isAdd) {
                                    BindMemLeveBean levelBean = memLevelList.get(which);
                                    etSaleCardAmount.setText(String.valueOf(levelBean.getSaleMoney()));
                                    etAccountBalance.setText(String.valueOf(levelBean.getStartValue()));
                                    if (levelBean.getStartValue() > 0) {
                                        uiParam.put("Money", String.valueOf(levelBean.getStartValue()));
                                    }

                                    etAccountPoint.setText("0");
                                }
                            })
                            .show();
                }
                break;
            }

        }
    }

    /**
     * Decides how the registration is charged, using currentPayCode and currentPayAmount set on
     * confirm; every branch ends in a save, a payment app or a scanner whose result continues the
     * flow.
     */
    private void gotoPay() {
        // Nothing is charged when editing or when the amount is 0, and the save goes out with no
        // trade number.
        if (memDetailsBean != null || currentPayAmount == 0) { //修改会员信息 或 等于0
            saveMemData("");
        } else {
            // The IsShangMiCashier flag is set to 0 on the shared login object, when there is one,
            // before it is read below.
            LoginBean loginBean1 = NewNakeApplication.getInstance().getLoginInfo();
            if (NewNakeApplication.getInstance().getLoginInfo() != null) {
                loginBean1.setIsShangMiCashier(0);
            }
            LogUtils.v(" currentPayCode: " + currentPayCode);
            // 005 is the 扫码 entry added in onCreate. With flag 0 the camera scanner opens (request
            // 203); with flag 1 a Sunmi payment with app type 01 is built.
            if (currentPayCode.equals("005")) {
                if (loginBean1.getIsShangMiCashier() == 0) {
                    invokCameraScan();
                } else if (loginBean1.getIsShangMiCashier() == 1) {
                    // Yuan to fen: 12.5 becomes 1250, and longValue drops any fraction that
                    // remains after the multiplication.
                    long payFee = BigDecimal.valueOf(currentPayAmount * 100.00).longValue();
                    LogUtils.v(" 支付金额  " + payFee);
                    String outTradeNo = OrderCodeFactory.getOrderCode(payFee);
                    LogUtils.v(" 当前生成的订单号: " + outTradeNo);
                    consumePay("01", payFee, outTradeNo);
                }
            } else if (currentPayCode.equals("004")) {//银行支付
                String SN = NewNakeApplication.getInstance().getDeviceSN();

                // For callback-style bank pay: a sign-in (action 3) runs first when activation is
                // needed and at least 1430 minutes (23 h 50 min) have passed since SigninTime;
                // otherwise a sign step (action 4), or the pre-order directly with the device SN.
                // Action 4's result continues in setActionResult.
                if (PayTypeUtils.getInstance().isNeedPayCallBack()) {
                    long curSigninTime = CacheManager.getInstance().getLong("SigninTime");
                    long curTime = System.currentTimeMillis();
                    long spaceTime = curTime - curSigninTime;
                    // Milliseconds to whole minutes, e.g. 90,000,000 ms gives 1500 minutes.
                    spaceTime /= (1000l * 60l);
                    if (PayTypeUtils.getInstance().isNeedPayActive() && spaceTime >= 1430) {
                        LogUtils.f("开始签到");

                        showLoading();
                        LuckPayFactory.getInstance().doAction(3, MemberRegistrationActivity.this, 1102, null, null, null, null);
                    } else if (PayTypeUtils.getInstance().isNeedPaySign()) {
                        showLoading();
                        LuckPayFactory.getInstance().doAction(4, null, 1102, null, null, null, null);
                    } else {
                        createBankPreOrder(false, SN);
                    }
                } else { //同步执行接口 银联支付！
                    // Without bank callbacks, a Sunmi payment with app type 00 is used when the
                    // flag is 1; otherwise the member is saved without charging through an app.
                    if (loginBean1.getIsShangMiCashier() == 1) {
                        long payFee = BigDecimal.valueOf(currentPayAmount * 100.00).longValue();
                        LogUtils.v(" 支付金额  " + payFee);
                        String outTradeNo = OrderCodeFactory.getOrderCode(payFee);
                        consumePay("00", payFee, outTradeNo);
                    } else {
                        saveMemData("");
                    }
                }
            } else {
                //其余都当作现金结算
                saveMemData("");
            }
        }
    }

    private void scanCardId() {
        // The scanner opens in barcode mode only after camera permission is granted; a denial does
        // nothing.
        PermissionsAssemblyUtils.getInstance().requestPermissions(this, "申请授权相机权限，用于扫描会员卡信息便于您快速申请注册会员", granted -> {
            if (granted) {
                Intent intent = new Intent(MemberRegistrationActivity.this, FullScreenScanActivity.class);
                intent.putExtra("barcode", true);
                startActivityForResult(intent, 200);
            }
        }, new String[]{Manifest.permission.CAMERA});
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("  requestCode: " + requestCode + "  resultCode: " + resultCode);

        // Bank pay results (request 1102) go to LuckPayFactory whatever the result code and before
        // the RESULT_OK filter; the code itself is passed on only when the pay type needs it, -1
        // otherwise.
        if (requestCode == 1102) {
            if (PayTypeUtils.getInstance().isNeedResultCode()) {
                LuckPayFactory.getInstance().setPayResult(MemberRegistrationActivity.this, data, 1, resultCode);
            } else {
                LuckPayFactory.getInstance().setPayResult(MemberRegistrationActivity.this, data, 1, -1);
            }
        }
        // Everything below runs only on RESULT_OK, so cancelled scans and pickers leave the state
        // unchanged.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 200:
                    // The scan result goes to the field chosen by isExternalCard, with the cursor
                    // moved to the end.
                    String result = data.getStringExtra("scan_result");
                    if (!TextUtils.isEmpty(result)) {

                        if (isExternalCard) {
                            this.etCardNumber.setText(String.valueOf(result));
                            this.etCardNumber.setSelection(this.etCardNumber.length());
                        } else {
                            this.cardnumEdit.setText(String.valueOf(result));
                            this.cardnumEdit.setSelection(this.cardnumEdit.length());
                        }

                    }
                    break;
                case 203://扫码结果获取
                    if (data != null) {
                        String linePayReqCode = data.getStringExtra("scan_result");

                        // The scanned pay code is checked by linePaycodePass before any request; a
                        // rejected code returns without further action.
                        if (!GeneralUtils.linePaycodePass(false, linePayReqCode)) {
                            return;
                        }
                        showLoading();
                        // OnLinePayUtil creates the temp order with type 20 and the registration
                        // params and charges currentPayAmount with the scanned code; on success it
                        // prints and closes. This path does not call saveMemData.
                        OnLinePayUtil onLinePayUtil = new OnLinePayUtil();

                        onLinePayUtil.setCallBack(new OnLinePayUtil.LinepayCallBack() {
                            @Override
                            public void paySuccess(String outTradeNo, PrintBean model) {
                                hideLoading();

                                if (model != null) {
                                    ActivityShareData.getmInstance().printNow(false, model.getOrderType(), model.getOrderID());
                                }

                                if (memDetailsBean == null)
                                    ToastUtil.show("新增会员成功");
                                else
                                    ToastUtil.show("修改会员成功");

                                resetAndClose();
                            }

                            @Override
                            public void payFail() {
                                hideLoading();
                            }

                            @Override
                            public void payCheckNow(String outTradeNo) {

                            }
                        });

                        // MemID is empty for a new member.
                        String memid = memDetailsBean != null ? memDetailsBean.getId() : "";
                        onLinePayUtil.createTempOrderAndPayNow("20", new Gson().toJson(getRegistParams("")), 0, "", linePayReqCode, currentPayAmount, memid);
                    }
                    break;
                case 260:
                    if (data != null) {
                        selectedStaff.clear();
                        // The returned list replaces the selection. Names are joined with commas
                        // while the Staff param ends up as the last staff's id; e.g. [A, B] shows
                        // A,B and sends B's id. An empty list clears the label but leaves the
                        // previous Staff param.
                        List<StaffAndClassBean> list = (List<StaffAndClassBean>)
                                data.getSerializableExtra("StaffList");
                        String staffNames = "";
                        boolean isFirstItem = false;
                        if (list != null && list.size() > 0) {
                            selectedStaff.addAll(list);
                            for (StaffAndClassBean item : selectedStaff) {
                                if (isFirstItem) {
                                    staffNames += ",";
                                } else {
                                    isFirstItem = true;
                                }

                                uiParam.put("Staff", item.getId());
                                staffNames += item.getStaffName();
                            }
                        }
                        tvMembershipPromotion.setText(staffNames);

                    }
                    break;
            }
        }
    }


    /**
     * 创建自定义字段view
     */
    private void createCustomField(String fieldId, String fieldName, String nextValues, int fieldType, int isRequired, String defultValue) {

        LogUtils.v(" 字段Id  " + fieldId + " lable: " + fieldName + "  fill:  " + isRequired + "  type:   " + fieldType + "   values:  " + nextValues);

        if (llCustomFields.getChildCount() == 0) {
            LogUtils.v("  一个都没有  ");
        } else {
            LogUtils.v("  已经有了 ");
        }

        // Each type inflates its own layout, tags it with fieldId for paramsCheckGet, hides the
        // red marker when optional and prefills defultValue. Unknown types add no view, so they
        // are skipped in validation and in value collection.
        switch (fieldType) {
            case 1: {//单行文本
                View view = View.inflate(this, R.layout.custom_field_text, null);
                view.setTag(fieldId);
                TextView title = view.findViewById(R.id.tv_lable_lable_name);
                title.setText(fieldName);
                if (isRequired == 0) {
                    view.findViewById(R.id.tv_is_must_red).setVisibility(View.INVISIBLE);
                }
                EditText et = view.findViewById(R.id.et_custom_field_input);
                et.setText(defultValue);
                llCustomFields.addView(view);
                break;
            }
            case 2: {//数字
                View view = View.inflate(this, R.layout.custom_field_number, null);
                view.setTag(fieldId);
                TextView title = view.findViewById(R.id.tv_lable_lable_name);
                title.setText(fieldName);
                if (isRequired == 0) {
                    view.findViewById(R.id.tv_is_must_red).setVisibility(View.INVISIBLE);
                }
                EditText et = view.findViewById(R.id.et_custom_field_input);
                et.setText(defultValue);
                llCustomFields.addView(view);
                break;
            }
            case 3: {//日期
                View view = View.inflate(this, R.layout.custom_field_date, null);
                view.setTag(fieldId);
                TextView title = view.findViewById(R.id.tv_lable_lable_name);
                title.setText(fieldName);
                if (isRequired == 0) {
                    view.findViewById(R.id.tv_is_must_red).setVisibility(View.INVISIBLE);
                }
                EditText et = view.findViewById(R.id.et_custom_field_input);
                et.setText(defultValue);
                // Date fields open a year-month-day picker on tap and write the pick as
                // yyyy-MM-dd.
                et.setOnClickListener(v -> {
                    TimePickerView pvTime = new TimePickerBuilder(this, (date, v1) -> {
                        String inputDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
                        if (!TextUtils.isEmpty(inputDate)) {
                            et.setText(inputDate);
                        }
                    })
                            .setSubmitColor(getResources().getColor(R.color.themecolor))
                            .setCancelColor(getResources().getColor(R.color.themecolor))
                            .setType(new boolean[]{true, true, true, false, false, false})
                            .build();
                    pvTime.show();
                });
                llCustomFields.addView(view);
                break;
            }
            case 4: {//选择项
                View view = View.inflate(this, R.layout.custom_field_option, null);
                view.setTag(fieldId);
                TextView title = view.findViewById(R.id.tv_lable_lable_name);
                title.setText(fieldName);
                if (isRequired == 0) {
                    view.findViewById(R.id.tv_is_must_red).setVisibility(View.INVISIBLE);
                }

                EditText et = view.findViewById(R.id.et_custom_field_input);
                et.setText(defultValue);
                // Options are split on |, e.g. A|B|C gives three choices; the picked text replaces
                // the box content.
                String[] arr = nextValues.split("\\|");
                et.setOnClickListener(v -> new MaterialDialog.Builder(this)
                        .title("请选择")
                        .positiveText("确认")
                        .negativeText("取消")
                        .items(arr)
                        .itemsCallback((dialog, view1, which, text) -> {
                            LogUtils.v("  " + which + "    " + String.valueOf(text));
                            et.setText(text);
                        })
                        .show());
                llCustomFields.addView(view);
                break;
            }
            default:
                LogUtils.e(" 类型未知  ");
                break;
        }
    }


    public void uploadImg() {
        // Guards direct calls; confirm reaches here only with a picked file.
        if (TextUtils.isEmpty(uploadImgPath)) {
            ToastUtil.show("没有获取到上传图片路径");
            return;
        }
        showLoading();
        Map<String, String> newParams = new HashMap<>();
        // The whole file is sent Base64-encoded in the request body, with a fixed file name.
        String imgData = Base64Utils.fileEncoder(uploadImgPath);
        newParams.put("Type", "2");
        newParams.put("ImgData", imgData);
        newParams.put("FileName", "memheader.jpg");
        NetClient.postJsonAsyn("UploadImg", newParams, new NetClient.ResultCallback<BaseResult<String, String, String>>() {

            @Override
            public void onSuccess(int index, final BaseResult<String, String, String> result) {
                LogUtils.d("  成功了 ");
                // Whatever the server returns as data becomes the Avatar param, replacing the
                // stored path set during validation, and payment continues; loading is hidden
                // later by the save or payment path.
                uiParam.put("Avatar", result.getData());

                gotoPay();
            }

            @Override
            public void onFailure(int index, String message) {
                hideLoading();
                ToastUtil.show(message);
            }
        });

    }


    public void checkRecommend() {
        String searchCriteria = etRecommend.getText().toString().trim();
        // An empty box shows its hint text as the prompt.
        if (TextUtils.isEmpty(searchCriteria)) {
            ToastUtil.show(etRecommend.getHint().toString());
        } else {
            // Cleared before searching, so a failed or ambiguous search leaves the referrer
            // unverified.
            refererCardID = "";//清空信息
            showLoading();
            Map<String, String> newParams = new HashMap<>();
            newParams.put("SearchCriteria", searchCriteria);
            newParams.put("Type", "0");
            newParams.put("Page", "1");
            newParams.put("Row", "20");
            NetClient.postJsonAsyn("SearchMemCardList", newParams, new NetClient.ResultCallback<BaseResult<List<MemCardBean>, String, String>>() {

                @Override
                public void onSuccess(int index, final BaseResult<List<MemCardBean>, String, String> result) {
                    hideLoading();
                    LogUtils.d("  成功了 ");
                    MemCardBean rememCard = null;
                    if (result != null && result.getData() != null && result.getData().size() > 0) {
                        // Only a single hit counts; two or more matches report 未找到会员信息, the same
                        // as no match.
                        if (result.getData().size() == 1) {
                            rememCard = result.getData().get(0);
                        }
                    }
                    if (rememCard != null) {
                        refererCardID = rememCard.getId();
                        if (refererCardID == null) refererCardID = "";

                        // The box text becomes the member's name, while refererCardID holds the id
                        // that getRegistParams sends as Referer.
                        if (!TextUtils.isEmpty(refererCardID)) {
                            etRecommend.setText(rememCard.getCardName());
                            etRecommend.setSelection(etRecommend.length());
                            ToastUtil.show("推荐人验证成功");
                        }
                    } else {
                        ToastUtil.show("未找到会员信息");
                    }
                }

                @Override
                public void onFailure(int index, String message) {
                    hideLoading();
                    ToastUtil.show(message);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // The observer is removed so it no longer calls into this activity after it is destroyed.
        ObserverManager.getManager().unRegisterObserver(observer);
        nfcManager_ = null;

        // Clears the Sunmi result hook set by registerResultReceiver.
        NetStateReceiver.getInstance().setCallback(null);

        tipDialog = null;

        // Unhooked only if iniview installed a callback for this screen.
        if (payInterfaceCallBack != null) {
            LuckPayFactory.getInstance().setPayInterfaceCallBack(null);
        }

        super.onDestroy();
    }

    /*******************************支付界面相关********************************/
    private void createPayMethodsDialog() {
        // With no configured methods no dialog opens and the label keeps its current text.
        if (payMethods.size() > 0) {
            new MaterialDialog.Builder(this)
                    .title("选择支付方式")
                    .items(payMethods)
                    .itemsCallback((dialog, view, which, text) -> {
                        tvPaymethod.setText(text);
                        // The chosen name is mapped back to a code by scanning the config list; if
                        // names repeat, the last match wins.
                        for (PaymentConfigBean item : paymentConfigBeanList
                        ) {
                            if (item.getName().equals(text)) {
                                currentPayCode = item.getCode();
                            }
                        }

                    })
                    .show();
        }
    }

    public boolean isNumber(String str) {
        // Whole-string match of digits only; because of *, an empty string also matches. Example:
        // 123 is true, 12a is false.
        String reg = "[0-9]*";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * 日期选择
     */
    private void initTimePicker() {
        Date date = new Date(System.currentTimeMillis());
        // Today's year, month and day as ints; Double.parseDouble ignores the trailing space each
        // pattern adds.
        int year = (int) Double.parseDouble(new SimpleDateFormat("yyyy ").format(date));
        int month = (int) Double.parseDouble(new SimpleDateFormat("MM ").format(date));
        int day = (int) Double.parseDouble(new SimpleDateFormat("dd ").format(date));
        //时间范围
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(1920, 0, 1);//起始时间
        Calendar endDaten = Calendar.getInstance();
        endDaten.set(year, month - 1, day);//结束时间

        TimePickerView pvTime = new TimePickerBuilder(this, (date1, v1) -> {
            // A pick later than now is rejected with a toast, and the previous birthday is kept.
            if (date1.getTime() > System.currentTimeMillis()) {
                ToastUtil.show("生日不能选择未来日期");
                return;
            }

            String inputDate = new SimpleDateFormat("yyyy-MM-dd").format(date1);
            if (!TextUtils.isEmpty(inputDate)) {
                // Stored as yyyy-MM-dd in uiParam, where paramsCheckGet and getRegistParams read
                // it.
                uiParam.put("Birthday", inputDate);
                birthday.setText(inputDate);
            }
        })
                .setSubmitColor(getResources().getColor(R.color.themecolor))
                .setCancelColor(getResources().getColor(R.color.themecolor))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setDate(startDate)
                .setRangDate(endDate, endDaten)
                .build();
        pvTime.show();
    }

    /**
     * 生成临时订单
     */
    private void createTempOrder(String bankCardSN) {
        // The registration params are embedded as JSON Data with order type 20, the amount and
        // bankCardSN as AuthNo.
        String jsonOrderRegister = new Gson().toJson(getRegistParams(""));
        Map<String, String> newParams = new HashMap<>();
        newParams.put("OrderType", String.valueOf(20));
        newParams.put("Data", jsonOrderRegister);
        newParams.put("PayMoney", String.valueOf(currentPayAmount));
        newParams.put("AuthNo", bankCardSN);
        newParams.put("MemID", memDetailsBean == null ? "" : memDetailsBean.getId());

        // Reset so that a failed request cannot delete an older temp order.
        tempOrderTableId = "";
        NetClient.postJsonAsyn("OnlinePayTempOrder", newParams, new NetClient.ResultCallback<BaseResult<HttpPayRes, String, String>>() {

            @Override
            public void onSuccess(int index, BaseResult<HttpPayRes, String, String> result) {  //01 成功  02 失败  03 待查询
                hideLoading();
                if (result != null && result.getData() != null) {
                    boolean isDoPay = false;
                    boolean isTempFail = true;
                    String storePaycode = null;

                    HttpPayRes payRes = result.getData();
                    tempOrderTableId = payRes.getTempOrderTableId();//创建成功后
                    String buss_code = payRes.getReturn_code();
                    String outTradeNo = null;
                    // Outcome: return_code 01 with result 01 saves at once with out_trade_no;
                    // result 03 polls QueryPay; anything else, including a missing out_trade_no,
                    // is a failure. Result 02, other result codes, a null result code, return code
                    // 02 and a blank return code also delete the temp order.
                    if (!TextUtils.isEmpty(buss_code)) {
                        switch (buss_code) {
                            case "01":
                                String billCode = payRes.getResult_code();

                                if (billCode != null) {
                                    switch (billCode) {
                                        case "01":
                                            outTradeNo = payRes.getOut_trade_no();
                                            if (!TextUtils.isEmpty(outTradeNo)) {
                                                isTempFail = false;
                                            }
                                            break;
                                        case "02":
                                            NetClient.uploadLog(NewNakeApplication.getInstance().getLoginInfo().getCompCode(), "OnlinePayTempOrder", null, newParams, result, index, "");
                                            deleteTempOrder();
                                            break;
                                        case "03":
                                            outTradeNo = payRes.getOut_trade_no();
                                            if (!TextUtils.isEmpty(outTradeNo)) {
                                                isTempFail = false;
                                                isDoPay = true;
                                            }
                                            break;
                                        default:
                                            deleteTempOrder();
                                            break;
                                    }
                                    if (!isTempFail) {
                                        // The pay type the server reports becomes currentPayCode
                                        // for the save, or the PayType for the query.
                                        storePaycode = payRes.getPay_type();
                                    }
                                } else {
                                    deleteTempOrder();
                                }
                                break;
                            case "02":
                                deleteTempOrder();
                                break;
                        }
                    } else {
                        deleteTempOrder();
                    }

                    // The server message is preferred, with a generic fallback, shown as a long
                    // toast.
                    if (isTempFail) {  //临时订单创建失败
                        String errmsg = payRes.getReturn_msg();
                        if (TextUtils.isEmpty(errmsg))
                            errmsg = "支付失败，请稍后重试";
                        ToastUtil.showLongToast(getBaseContext(), errmsg);
                    } else if (isDoPay) {
                        doThirdpartyPayQuery(outTradeNo, storePaycode, 0);
                    } else {
                        currentPayCode = storePaycode;
                        saveMemData(outTradeNo);
                    }
                }
            }

            @Override
            public void onFailure(int index, String message) {
                hideLoading();
                NetClient.uploadLog(NewNakeApplication.getInstance().getLoginInfo().getCompCode(), "OnlinePayTempOrder", null, newParams, null, index, message);
                deleteTempOrder();
                ToastUtil.show(message);
            }
        });
    }

    /**
     * Sends a bank pre-pay request for the registration and, on success, starts the terminal
     * payment whose result returns through request 1102.
     */
    private void createBankPreOrder(boolean sendNotify, String orderSN) {
        Gson gSon = new Gson();
        String jsonOrderRegister = gSon.toJson(getRegistParams(""));
        // PaymentActivity builds the bank request from order type 20, the amount, the registration
        // JSON and orderSN; its terminal trace is kept for the result callback.
        BankPayReqContent bankPayReqContent = PaymentActivity.createBankPayReqContent(20, 1, currentPayAmount, jsonOrderRegister, orderSN, null);
        String httpJson = bankPayReqContent != null ? gSon.toJson(bankPayReqContent) : null;
        LogUtils.f("createBankPreOrder   sendNotify:" + sendNotify);
        NetClient.HttpBankPrePay(null, httpJson, new NetClient.ResultCallback<HttpPayRes>() {
            @Override
            public void onSuccess(int index, HttpPayRes result) {
                hideLoading();
                LogUtils.f("createBankPreOrder   result:" + new Gson().toJson(result));
                boolean hasError = true;
                String outTradeNo = null;
                // Success needs return_code 01, result_code 01 or 03 and a non-empty out_trade_no;
                // anything else shows the server message or a generic one.
                if (result != null) {
                    String returnCode = result.getReturn_code();
                    if (!TextUtils.isEmpty(returnCode)) {
                        if (returnCode.equals("01")) {
                            String resultCode = result.getResult_code();
                            if (resultCode != null) {
                                if (resultCode.equals("01")) {
                                    outTradeNo = result.getOut_trade_no();
                                    if (!TextUtils.isEmpty(outTradeNo)) {
                                        hasError = false;
                                    }
                                } else if (resultCode.equals("03")) {
                                    outTradeNo = result.getOut_trade_no();
                                    if (!TextUtils.isEmpty(outTradeNo)) {
                                        hasError = false;
                                    }
                                }
                            }
                            if (!hasError) {
                                result.getPay_type();
                            }
                        }
                    }
                }

                LogUtils.f("createBankPreOrder   hasError:" + hasError);
                if (hasError) {
                    String errorMessage = null;
                    if (result != null) {
                        errorMessage = result.getReturn_msg();
                    }
                    if (TextUtils.isEmpty(errorMessage))
                        errorMessage = "支付失败，请稍后重试";

                    LogUtils.f("createBankPreOrder   errorMessage:" + errorMessage);

                    ToastUtil.showLongToast(getBaseContext(), errorMessage);
                } else {
                    // sendNotify true hands over to the observer, which starts the L3 app. Every
                    // caller in this class passes false, so the terminal pay runs through doPay
                    // with request 1102 and comes back in onActivityResult.
                    if (sendNotify) {
                        ObserverManager.getManager().sendNotify(new Intent("observer.bank.payprepay.result.callback").putExtra("paySuccess", true));
                    } else {
                        bankOrderTrace = bankPayReqContent.getTerminal_trace();
                        LuckPayFactory.getInstance().doPay(1, currentPayAmount, null, outTradeNo, MemberRegistrationActivity.this, 1102);
                    }
                }
            }

            @Override
            public void onFailure(int index, String message) {
                hideLoading();
                ToastUtil.show(message);
            }
        });

    }


    /**
     * 启动相机扫码
     */
    private void invokCameraScan() {
        // Opens the full-screen scanner without the barcode flag; its result returns as request
        // 203.
        PermissionsAssemblyUtils.getInstance().requestPermissions(this, "申请授权相机权限，用于扫描支付码信息快速收款", granted -> {
            if (granted) {
                Intent intent = new Intent(this, FullScreenScanActivity.class);
                startActivityForResult(intent, 203);
            }
        }, new String[]{Manifest.permission.CAMERA});


    }

    private void deleteTempOrder() {
        // Does nothing without a temp order id. The id is cleared only after the server confirms
        // the delete, and failures are logged and shown.
        if (!TextUtils.isEmpty(tempOrderTableId)) {
            Map<String, String> newParams = new HashMap<>();
            newParams.put("OutTradeNo", tempOrderTableId);
            NetClient.postJsonAsyn("DeleteOrderTemp", newParams, new NetClient.ResultCallback<BaseResult<String, String, String>>() {

                @Override
                public void onSuccess(int index, final BaseResult<String, String, String> result) {
                    LogUtils.v(" 删除临时订单成功了  ");
                    tempOrderTableId = "";
                }

                @Override
                public void onFailure(int index, String message) {
                    hideLoading();
                    NetClient.uploadLog(NewNakeApplication.getInstance().getLoginInfo().getCompCode(), "DeleteOrderTemp", null, newParams, null, index, message);
                    ToastUtil.show(message);
                }
            });
        }
    }

    /**
     * Polls QueryPay for a temp order until it is paid, failed or unanswerable, then saves or
     * reports.
     */
    private void doThirdpartyPayQuery(String orderId, String paycode, int loopCount) {
        Map<String, String> newParams = new HashMap<>();
        newParams.put("OutTradeNo", orderId);
        newParams.put("PayType", paycode);
        showLoading();
        NetClient.postJsonAsyn("QueryPay", newParams, new NetClient.ResultCallback<BaseResult<HttpPayRes, String, String>>() {

            @Override
            public void onSuccess(int index, BaseResult<HttpPayRes, String, String> result) {
                hideLoading();
                HttpPayRes payRes = null;
                int didresult = -1; //0:循环查询  1：正常执行  其他：执行异常
                // didresult stays -1 for a missing response or data, a return code other than 01
                // or a null result code; that goes to the error branch without deleting the temp
                // order.
                if (result != null) {
                    payRes = result.getData();
                    if (payRes != null) {
                        String code = payRes.getReturn_code();
                        if (code != null && code.equals("01")) {
                            String billCode = payRes.getResult_code();
                            if (billCode != null) {
                                switch (billCode) {
                                    case "01":
                                        didresult = 1;
                                        break;
                                    case "02":
                                        NetClient.uploadLog(NewNakeApplication.getInstance().getLoginInfo().getCompCode(), "QueryPay", null, newParams, result, index, "");
                                        didresult = 2;
                                        deleteTempOrder();
                                        break;
                                    case "03":
                                        didresult = 0;
                                        break;
                                    default:
                                        didresult = 2;
                                        deleteTempOrder();
                                        break;
                                }
                            }
                        }
                    }
                }
                switch (didresult) {
                    case 0:
                        //循环查询
                        doThirdpartyPayQuery(orderId, paycode, loopCount + 1);
                        break;
                    case 1: // 执行回调
                        // Paid: the queried pay type and order id are used for the save.
                        currentPayCode = paycode;
                        saveMemData(orderId);
                        break;
                    default://执行异常
                        String buss_errmsg = payRes != null ? payRes.getReturn_msg() : null;
                        if (buss_errmsg == null)
                            buss_errmsg = "支付失败，请稍后重试";
                        ToastUtil.showLongToast(getBaseContext(), buss_errmsg);
                        break;
                }
            }

            @Override
            public void onFailure(int index, String message) {
                hideLoading();
                NetClient.uploadLog(NewNakeApplication.getInstance().getLoginInfo().getCompCode(), "QueryPay", null, newParams, null, index, message);
                ToastUtil.show(message);
                deleteTempOrder();
            }
        });
    }

    /**
     * 获取上传的会员参数
     */
    private Map<String, String> getRegistParams(String outTradeNo) {
        boolean isContailBirthday = false;
        Map<String, String> newParams = new HashMap<>();

        // New members get an empty Id and the password; edits send the member id and no password.
        if (memDetailsBean == null) {
            newParams.put("Id", "");
            newParams.put("PassWord", uiParam.get("PassWord"));
        } else {
            newParams.put("Id", memDetailsBean.getId());
        }
        newParams.put("CardID", uiParam.get("CardID"));
        newParams.put("CardName", uiParam.get("CardName"));
        newParams.put("Mobile", uiParam.get("Mobile"));
        newParams.put("LevelID", uiParam.get("LevelID"));
        newParams.put("ShopID", uiParam.get("ShopID"));
        newParams.put("Sex", uiParam.get("Sex"));
        newParams.put("IdentityCode", uiParam.get("IdentityCode"));


        // A yyyy-MM-dd birthday splits into year, month and day, e.g. 1990-05-12 gives 1990, 05,
        // 12; a string with fewer than three parts leaves the fields to the fallback below.
        String birTH = uiParam.get("Birthday");
        if (birTH != null) {
            String[] birthArrs = birTH.split("-");
            if (birthArrs != null && birthArrs.length >= 3) {
                newParams.put("BirthdayYear", birthArrs[0]);
                newParams.put("BirthdayMonth", birthArrs[1]);
                newParams.put("BirthdayDay", birthArrs[2]);
                isContailBirthday = true;
            }
        }

        newParams.put("BirthdayType", uiParam.get(""));

        if (!isContailBirthday) {
            newParams.put("BirthdayYear", uiParam.get(""));
            newParams.put("BirthdayMonth", uiParam.get(""));
            newParams.put("BirthdayDay", uiParam.get(""));
        }


        newParams.put("Avatar", uiParam.get("Avatar"));
        newParams.put("Referer", uiParam.get("RefererCardID"));
        newParams.put("Staff", uiParam.get("Staff"));
        newParams.put("Address", uiParam.get("Address"));
        newParams.put("Remark", uiParam.get("Remark"));
        newParams.put("Point", uiParam.get("Point"));
        newParams.put("CardMoney", uiParam.get("CardMoney"));

        // A plate from the carplate extra is sent, but a non-empty plate from the form replaces
        // it.
        String carplate = getIntent().getStringExtra("carplate");
        if (!TextUtils.isEmpty(carplate)) {
            newParams.put("PlateNumber", carplate);
        }
        if (uiParam.get("PlateNumber") != null) {
            if (!TextUtils.isEmpty(uiParam.get("PlateNumber"))) {
                newParams.put("PlateNumber", uiParam.get("PlateNumber"));
            }
        }



        // RegSource and WeChatCode are fixed values for this screen.
        newParams.put("RegSource", "3");
        newParams.put("OutCardID", uiParam.get("OutCardID"));
        newParams.put("WeChatCode", "");
        newParams.put("Money", uiParam.get("Money"));

        // CustomFields is the JSON list gathered by the last paramsCheckGet.
        newParams.put("CustomFields", gSon.toJson(customFieldsValues));

        // Optional keys are added only when set, so an empty pay code or trade number is omitted
        // rather than sent blank.
        if (!TextUtils.isEmpty(currentPayCode))
            newParams.put("PaymentCode", currentPayCode);

        if (!TextUtils.isEmpty(outTradeNo)) newParams.put("OutTradeNo", outTradeNo);

        newParams.put("APIVersionNumber", Constant.APIVersionNumber);
        return newParams;
    }

    /**********************************************商米支付*****************************************/
    private void consumePay(String appType, Long amount, String transId) {
        // Builds a Sunmi payment request with transaction type 00 for the given app type, the
        // amount in fen and transId as order id. Processing and result display, ticket printing
        // and voice are turned on, then the JSON goes to callPayment.
        Request request = new Request();
        request.appType = appType;
        request.transType = "00";
        request.amount = amount;
        request.appId = getPackageName();
        request.orderId = transId;
        request.businessId = "";
        request.orderInfo = "";
        request.payCode = "";

        Config config = new Config();
        config.pollingType = "polling";
        config.processDisplay = true;
        config.resultDisplay = true;
        config.printTicket = true;
        config.voiceBroadcast = true;
        config.printIdType = "";
        config.remarks = "";
        request.config = config;

        String result = new Gson().toJson(request);
        LogUtils.v("v", "  PRINT: " + result);
        callPayment(result, transId);
    }

    protected void callPayment(String msg, String transId) {
        LogUtils.i("payflow", "callPayment：" + msg);
        // An empty request is rejected before any order id is recorded.
        if (TextUtils.isEmpty(msg)) {
            LogUtils.e(" 请求信息不能为空");
            ToastUtil.show("请求信息不能为空");
            return;
        }
        // Remembered so onReceive can log the order this screen started; onReceive clears it on
        // success.
        sunmiTempOrderId = transId;//记录本次订单
        // Constant.bankDebugOpen selects NakePaymentService instead of the Sunmi PaymentService;
        // the two branches handle results the same way.
        if (Constant.bankDebugOpen) {
            NakePaymentService.getInstance().callPayment(msg, new NakePaymentService.PaymentCallback() {
                @Override
                public void callFail() {
                    LogUtils.e("payflow", "callFail");
                    // After a failed call the Sunmi service is initialised again, and a retry
                    // dialog (state 0) can resend the same request with the same transId.
                    PaymentService.getInstance().init(MemberRegistrationActivity.this.getApplication());
                    showTransTip("用户提示", "   交易失败请重试  ", transId, 0, (isSure, param) -> {
                        LogUtils.v(" param: " + param);
                        if (isSure) {
                            //重试一次
                            callPayment(msg, transId);
                        }
                    });

                }

                @Override
                public void callSuccess() {
                    LogUtils.i("payflow", "callSuccess");
                    // A successful hand-off caches the registration under transId, so it stays
                    // until saveMemData removes it; the payment outcome arrives later through
                    // onReceive.
                    saveOrderTempLocal(transId);
                }
            });
        } else {
            PaymentService.getInstance().callPayment(msg, new PaymentService.PaymentCallback() {
                @Override
                public void callFail() {
                    LogUtils.e("payflow", "callFail");
                    PaymentService.getInstance().init(MemberRegistrationActivity.this.getApplication());
                    showTransTip("用户提示", "交易失败请重试", transId, 0, (isSure, param) -> {
                        LogUtils.v(" param: " + param);
                        if (isSure) {
                            //重试一次
                            callPayment(msg, transId);
                        }
                    });
                }

                @Override
                public void callSuccess() {
                    LogUtils.i("payflow", "callSuccess");
                    saveOrderTempLocal(transId);
                }
            });
        }
    }

    /**
     * One dialog is reused for every payment prompt; its content and button handlers are replaced
     * on each showTransTip call.
     */
    private Dialog tipDialog = null;

    /**
     * Callback for showTransTip: isPositive is true for the right-hand button, and param echoes
     * the value passed in, an order id in this screen.
     */
    public interface OnDialogBtnClickListener {
        void onDialogButtonClick(boolean isPositive, String param);
    }

    private void showTransTip(String title, String message, String param, int state, OnDialogBtnClickListener listener) {
        // Built once and not cancelable by back or outside touch, so one of its buttons must be
        // used.
        if (tipDialog == null) {
            tipDialog = new MDialog(this, R.style.MyDialog);
            tipDialog.setCancelable(false);
            tipDialog.setCanceledOnTouchOutside(false);
            tipDialog.setCancelable(false);
        }
        Window window = tipDialog.getWindow();
        window.setContentView(R.layout.dialog_custom);
        TextView tv_title = window.findViewById(R.id.tv_title);
        TextView tv_tip_word = window.findViewById(R.id.tv_tip_word);
        RoundTextView rtv_not_sure = window.findViewById(R.id.rtv_not_sure);
        RoundTextView rtv_contact = window.findViewById(R.id.rtv_contact);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            tv_tip_word.setText(message);
        }
        rtv_not_sure.setVisibility(View.VISIBLE);
        // State 0 gives Cancel and Retry, 1 gives Cancel and Query, 2 a lone Confirm; other states
        // keep the layout's texts. Either button dismisses the dialog first, then reports which
        // one was tapped.
        switch (state) {
            case 0:
                rtv_not_sure.setText("取消");
                rtv_contact.setText("重试");
                break;
            case 1:
                rtv_not_sure.setText("取消");
                rtv_contact.setText("查询");
                break;
            case 2:
                rtv_not_sure.setText("取消");
                rtv_not_sure.setVisibility(View.GONE);
                rtv_contact.setText("确认");
                break;
        }
        rtv_not_sure.setOnClickListener(v -> {
            tipDialog.dismiss();
            if (listener != null) {
                listener.onDialogButtonClick(false, param);
            }
        });

        rtv_contact.setOnClickListener(v -> {
            tipDialog.dismiss();
            if (listener != null) {
                LogUtils.v(" 确认了，需要再试一次 ");
                listener.onDialogButtonClick(true, param);
            }
        });
        tipDialog.show();
    }

    /**
     * Order id of the Sunmi payment started by callPayment; onReceive clears it after a success
     * code.
     */
    private String sunmiTempOrderId = "";

    /**
     * 保存当前订单为临时表
     */
    private void saveOrderTempLocal(String outTradeNo) {
        // cacheManagerTradeNo is set before the insert so that saveMemData deletes exactly this
        // entry later.
        cacheManagerTradeNo = outTradeNo;
        // Stores the registration params without a trade number, under order type 20 with the
        // login's company code and master account; without login info both are stored as unknow.
        String jsonOrderInfo = new Gson().toJson(getRegistParams(""));

        LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();
        if (loginBean != null) {
            CacheManager.getInstance().insertOrderData(cacheManagerTradeNo, jsonOrderInfo, 20, loginBean.getCompCode(), loginBean.getMasterAccount());//存入本地
        } else {
            LogUtils.e(" !!!!!!!!!!!!!!! error should never happen !");
            CacheManager.getInstance().insertOrderData(cacheManagerTradeNo, jsonOrderInfo, 20, "unknow", "unknow");//存入本地
        }
    }

    /**
     * 银联POS开发
     *
     * @param transAmount 消费金额
     * @param paymentType 支付方式
     */
    private void SunmiL3(double transAmount, int paymentType) {
        LogUtils.d(" unionPayAmount:  " + transAmount + "    paymentType:  " + paymentType);
        String strAction = "";
        // The debug flag picks the nake action name, otherwise the sunmi one; both are launched
        // with transType 0 and the given paymentType.
        if (Constant.bankDebugOpen) {
            strAction = "nake.payment.L3";
        } else {
            strAction = "sunmi.payment.L3";
        }
        LogUtils.v("  测试一下 " + strAction);
        Intent intent = new Intent(strAction);
        intent.putExtra("transType", 0);
        intent.putExtra("paymentType", paymentType);
        // Amount to fen: rounded half-up to 2 decimals first (mode 4 is BigDecimal.ROUND_HALF_UP),
        // then multiplied by 100. Example: 12.345 becomes 12.35, then 1235.
        BigDecimal bigDecimal1 = new BigDecimal("100");
        BigDecimal bigDecimal2 = BigDecimal.valueOf(transAmount);
        BigDecimal bigDecimal3 = bigDecimal2.setScale(2, 4).multiply(bigDecimal1);
        long lastresult = bigDecimal3.longValue();
        LogUtils.v(" lastresult: " + lastresult);
        try {
            intent.putExtra("amount", lastresult);//金额必填整数单位分
        } catch (Exception e) {
            ToastUtil.show("消费金额填写错误");
            return;
        }

        // The order number is derived from the fen amount by OrderCodeFactory and passed to the
        // app as transId.
        String createOrderNo = OrderCodeFactory.getOrderCode(lastresult);
        LogUtils.v(" 当前生成的订单号: " + createOrderNo);
        intent.putExtra("transId", createOrderNo);//单号订单号
        intent.putExtra("appId", getPackageName());//填写应用的包名
        // The app is started only when some activity handles the action; the registration is first
        // recorded through the long overload of saveOrderTempLocal.
        if (isIntentExisting(intent, this)) {
            saveOrderTempLocal(lastresult, createOrderNo);
            LogUtils.f(" 正式开始启动 L3 , createOrderNo: " + createOrderNo);
            startActivity(intent);
        } else {
            ToastUtil.show("此机器上没有安装L3应用");
        }
    }

    public boolean isIntentExisting(Intent intent, Context context) {
        // Asks the package manager with MATCH_DEFAULT_ONLY and returns true for at least one
        // match, which keeps startActivity from throwing ActivityNotFoundException.
        List list = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }


    /**
     * 注册消息接收器，接收商米的结果信息
     */
    protected void registerResultReceiver() {
        // Replaces the single callback held by the NetStateReceiver singleton: string results go
        // to onReceive, L3 results to sunmil3back.
        NetStateReceiver.getInstance().setCallback(new NetStateReceiver.ResultCallback() {
            @Override
            public void callback(String msg) {
                onReceive(msg);
            }

            //调用  SunmiL3  后的返回
            @Override
            public void sunmil3back(Intent data) {
                if (data != null) {
                    // resultCode defaults to -1 when absent. 0 with a card number saves with pay
                    // code 004 and the card number as trade number; everything else shows a toast,
                    // adding errorMsg when the code is non-zero.
                    int resultCode = data.getIntExtra("resultCode", -1);//0 为成功
                    if (resultCode == 0) {
                        String cardNo = data.getStringExtra("cardNo");
                        LogUtils.v(" cardNo:  " + cardNo);
                        if (!TextUtils.isEmpty(cardNo)) {
                            currentPayCode = "004";
                            saveMemData(cardNo);
                        } else {
                            ToastUtil.show("支付异常，交易失败!");
                        }
                    } else {
                        ToastUtil.show("支付异常，交易失败! " + data.getStringExtra("errorMsg"));
                    }
                } else {
                    ToastUtil.show("支付异常，交易失败!");
                }
            }
        });
    }

    private void onReceive(String msg) {
        // Parses the JSON reply into a Response and switches on its result code.
        Response response = new Gson().fromJson(msg, Response.class);
        String message = response.getResultMsg();
        String code = response.getResultCode();

        switch (code) {
            // D05 and T00 finish the registration: the platform maps to a pay code (wxpay 010,
            // alipay 020, card 004, anything else empty), and the save uses the reply's order id
            // as trade number.
            case "D05":
            case "T00":
                LogUtils.v(" 本界面订单号 " + sunmiTempOrderId);
                LogUtils.v("info", " 交易成功 " + response.getOrderId());
                String paycode = "";

                sunmiTempOrderId = "";

                if (response.getPlatform().equals("wxpay")) {
                    paycode = "010";
                } else if (response.getPlatform().equals("alipay")) {
                    paycode = "020";
                } else if (response.getPlatform().equals("card")) {
                    paycode = "004";
                }
                currentPayCode = paycode;

                saveMemData(response.getOrderId());
                break;
            // These codes show a Cancel/Query dialog; Query sends a status request through
            // queryOrder, and Cancel only logs.
            case "D01":
            case "D07":
            case "D11":
            case "F01":
            case "F02":
            case "Q02":
            case "Q04":
            case "Q07":
            case "Q14":
            case "S01":
            case "S02":
            case "S03":
                showTransTip("交易提示", "交易异常请查询交易状态", response.getOrderId(), 1, (isSure, param) -> {
                    LogUtils.v(" param: " + param);
                    if (isSure) {
                        //查询状态
                        queryOrder(response.getOrderId());
                    } else {
                        LogUtils.v(" 用户取消了 ");
                    }
                });


                break;
            case "Q09":
                ToastUtil.show("请勿重复交易");
                break;
            // Any other code shows its message with a single Confirm button, and closing the
            // dialog deletes the locally cached order with this id.
            default:
                LogUtils.v("info", "  resultMsg:   " + message);
                showTransTip("交易提示", message, response.getOrderId(), 2, (isSure, param) -> {
                    LogUtils.v(" param: " + param);
                    CacheManager.getInstance().delOrderById(response.getOrderId());
                });
                break;
        }

    }


    private void queryOrder(String orderId) {
        // A status query reuses callPayment with transType A2 and the same order id, so its reply
        // also comes back through onReceive.
        Request request = new Request();
        request.transType = "A2";
        request.appId = getPackageName();
        request.orderId = orderId;
        String result = new Gson().toJson(request);
        LogUtils.v("v", "  PRINT: " + result);
        callPayment(result, orderId);
    }


    private void saveOrderTempLocal(long transAmount, String outTradeNo) {
        // Builds the registration params with the trade number, then a pay request with merchant,
        // terminal, current time, the fen amount as total_fee, order type 20, company code and
        // device SN.
        Map<String, String> dataMap = getRegistParams(outTradeNo);
        String jsonOrderInfo = gSon.toJson(dataMap);

        LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();

        PayReqContent mPayReqContent_ = new PayReqContent();
        final LoginBean loginBean1 = NewNakeApplication.getInstance().getLoginInfo();
        mPayReqContent_.setMerchant_no(loginBean1.getMerchantCode());//商户号
        mPayReqContent_.setTerminal_id(loginBean1.getTerminalID());//终端号
        mPayReqContent_.setTerminal_time(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));//终端时间
        mPayReqContent_.setTotal_fee(String.valueOf(transAmount));//支付金额
        mPayReqContent_.setSystemType(3);
        mPayReqContent_.setOrderType(20); //订单类型
        mPayReqContent_.setCompCode(loginBean1.getCompCode());
        mPayReqContent_.setOut_trade_no(outTradeNo);
        mPayReqContent_.setSN(getSN());//设备序列号

        LogUtils.i("============================");
        // OrderSupplement wraps the same registration JSON with login details, SN and device
        // model; its JSON is GZIP-compressed into the pay request's OrderInfo.
        OrderSupplement orderSupplement = new OrderSupplement();
        orderSupplement.setOrderType(String.valueOf(20));
        orderSupplement.setOutTradeNo(outTradeNo);
        orderSupplement.setCompCode(loginBean.getCompCode());
        orderSupplement.setOrderInfoJson(jsonOrderInfo);
        orderSupplement.setMasterAccount(loginBean.getMasterAccount());
        orderSupplement.setSN(getSN());
        orderSupplement.setMachine(android.os.Build.MODEL);
        String orderSupplementJson = gSon.toJson(orderSupplement);
        // 订单信息含会员密码，只记录长度
        LogUtils.v(" qiantaojson length: " + orderSupplementJson.length());
        mPayReqContent_.setOrderInfo(GZIPUtil.compress(orderSupplementJson));
    }

    private String getSN() {
        String st = "";
        int currentApiVersion = android.os.Build.VERSION.SDK_INT;
        // From API 26 the serial comes from Build.getSerial, which requires the READ_PHONE_STATE
        // permission; older versions read Build.SERIAL.
        if (currentApiVersion >= android.os.Build.VERSION_CODES.O) {
            st = android.os.Build.getSerial();
        } else {
            st = android.os.Build.SERIAL;
        }
        return st;
    }

    private void saveLayout2Pic() {

        LogUtils.d("  ==>  save  layout  png ");
        // Inflates a fresh copy of the screen layout, measures it at exactly the screen width and
        // at most the screen height, lays it out, and writes its drawing cache as PNG to a fixed
        // path; errors are only printed.
        View view = this.getLayoutInflater().inflate(R.layout.activity_vipregister, null);
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        WindowManager wm = this.getWindowManager();
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        int height = displaymetrics.heightPixels;
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height,
                View.MeasureSpec.AT_MOST);
        LogUtils.d("   " + widthMeasureSpec + "   " + heightMeasureSpec);
        // 让视图调用measure方法测量自己
        view.measure(widthMeasureSpec, heightMeasureSpec);
        LogUtils.d("  width: " + view.getMeasuredWidth() + "   height: " + view.getMeasuredHeight());
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        Bitmap b;
        FileOutputStream fos;
        try {
            b = view.getDrawingCache();
            fos = new FileOutputStream("/sdcard/Download/test54548.png");

            b.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void saveBitmapToAlbum(Bitmap bmp) {
        // Writes the bitmap as JPEG at quality 90 to a millisecond-named file in an image folder
        // under the external cache dir, inserts it into MediaStore and broadcasts a media scan of
        // the file; errors are only printed.
        File appDir = new File(getExternalCacheDir(), "image");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
            } finally {
                // Closed in finally so the stream is released even when compress or flush throws.
                fos.close();
            }

            MediaStore.Images.Media.insertImage(getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
            // 通知图库更新
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(new File(file.getPath()))));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
