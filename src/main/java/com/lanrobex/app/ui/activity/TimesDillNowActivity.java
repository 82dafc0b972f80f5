/*
 * Shows a confirmation screen for a member's order of counted products and submits it as a consume
 * order. The intent supplies the member card ("member") and the product list ("list"). The screen
 * shows the member's details, lists each product with its own commission staff, and keeps the
 * order-level staff in dillStaffs. Staff pickers are started for results with code 1000 (one
 * product, tracked through currentGoodBean) and code 2000 (the whole order), and onActivityResult
 * writes the returned lists back and redraws. Tapping consume may first ask for the member
 * password and check it with CheckMemberPwd. It then posts GoodsConsume; a RESULT_OK from the
 * result screen (code 3000) finishes this screen with RESULT_OK.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.LoginCacheManager;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.ComListBean;
import com.lanrobex.app.data.bean.HXStasffBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.request.ConsumeOrderBean;
import com.lanrobex.app.net.http.request.ProductConsumeDetail;
import com.lanrobex.app.net.http.request.TicketPackageUseOrderDetails;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PrintBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.net.http.response.StaffAndClassBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.view.WrapListView;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.suke.widget.SwitchButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 计次开单界面。
 */

public class TimesDillNowActivity extends BaseActivity {
    /**
     * The views below are filled by ButterKnife.bind in onCreate, so they are null until that call
     * has run.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_consume)
    TextView tvConsume;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.employee)
    TextView employee;
    @BindView(R.id.tv_mem_name)
    TextView tvMemName;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.ctiv_mem_header)
    AvatarImageView ctivMemHeader;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.tv_mem_phone)
    TextView tvMemPhone;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rl_printset)
    RelativeLayout rlPrintset;
    @BindView(R.id.small_ticket)
    SwitchButton smallTicket;
    @BindView(R.id.lv_product)
    WrapListView lvProduct;
    @BindView(R.id.tv_mem_name_short)
    TextView tvMemNameShort;
    @BindView(R.id.ll_dillstaffs)
    LinearLayout llDillstaffs;
    @BindView(R.id.ll_dillstaffclick)
    LinearLayout llDillstaffclick;
    /**
     * Label in front of the card number; setMemberInfo sets it differently for daughter cards and
     * member cards.
     */
    @BindView(butterknife.R.id.text)
    RoundTextView text;

    /**
     * Adapter over productList; edits to a bean's selected staff show up only after
     * notifyDataSetChanged.
     */
    private TimeProductAdapter timeProductAdapter;
    /**
     * Products from the "list" extra. The adapter renders these and getGoodsDetail serializes
     * them.
     */
    private List<ShowGoodsBean> productList = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Order-level staff. It is passed to the picker, replaced on result 2000, drawn by
     * setDillStaffs and serialized into the Staffs parameter by transeStaffData.
     */
    private ArrayList<StaffAndClassBean> dillStaffs = new ArrayList<>();
    /**
     * Read from the "member" extra. Later methods dereference it directly, so the extra must be
     * present when the screen starts.
     */
    private MemCardBean currentMemCardBean;
    /**
     * Set when a product row's staff area is tapped, so that result 1000 knows which product to
     * update; cleared after that result.
     */
    private ShowGoodsBean currentGoodBean; //修改员工的Bean。
    /**
     * Stays false unless the login info and its system arguments exist and IsEnableSecurityPwd
     * equals 1.
     */
    private boolean needSecurityPwd;  // 需要验证密码。
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * Shared Gson instance that turns the order, detail and staff lists into the JSON strings sent
     * as request parameters.
     */
    private Gson gsonUtil = new Gson();
    /**
     * Created on the first password prompt and reused on later taps; its content view and
     * listeners are set again each time it is shown.
     */
    private MDialog pwdDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_timedillnow);
        ButterKnife.bind(this);
        inflater = LayoutInflater.from(this);
        View toolbar = initToolbar(this.toolbar);
        TextView tvTitle = toolbar.findViewById(butterknife.R.id.title);
        tvTitle.setText("确认订单");
        currentMemCardBean = (MemCardBean) getIntent().getSerializableExtra("member");
        LoginBean loginInfo = NewNakeApplication.getInstance().getLoginInfo();
        if (loginInfo != null) {
            SysArgumentsBean sysArguments = loginInfo.getSysArguments();
            if (sysArguments != null) {
                needSecurityPwd = sysArguments.getIsEnableSecurityPwd() == 1;
            }
        }
        String employeeName = LoginCacheManager.getInstance().getEmployee();
        employee.setText(employeeName + "提成");
        // The print row starts hidden with the switch off, and is shown and switched on only when
        // GeneralUtils.isPrintOpen returns true.
        rlPrintset.setVisibility(View.GONE);
        smallTicket.setChecked(false);
        if (GeneralUtils.isPrintOpen()) {
            rlPrintset.setVisibility(View.VISIBLE);
            smallTicket.setChecked(true);
        }
        // Drawn before any staff is chosen, so the row first shows the "请选择" placeholder.
        setDillStaffs();
        ArrayList<ShowGoodsBean> pList = (ArrayList<ShowGoodsBean>) getIntent().getSerializableExtra("list");
        // The adapter is built on productList after this copy, so rows render the products handed
        // over by the calling screen.
        productList.addAll(pList);
        timeProductAdapter = new TimeProductAdapter(this, productList, R.layout.item_dillnow);
        lvProduct.setAdapter(timeProductAdapter);
        setMemberInfo();
        //开单员工修改。
        llDillstaffclick.setOnClickListener(v -> {
            Intent intent2 = new Intent(TimesDillNowActivity.this, CommissionEmployeeActivity.class);
            intent2.putExtra("StaffType", 2);
            intent2.putExtra("StaffList", dillStaffs);
            startActivityForResult(intent2, 2000);
        });
        //直接结算。
        tvConsume.setOnClickListener(v -> {
            // A tap that isFasterClickT flags for the 1000 ms window is logged and dropped, so a
            // double tap does not post the order twice.
            if (CommonUtils.isFasterClickT(1000)) {
                LogUtils.f("  click too fast  1000 ms");
                return;
            }
            if (needSecurityPwd) {
                // Daughter cards are checked on IsOpenPwd and other cards on IsExistPwd. For
                // example, a daughter card with IsOpenPwd 0 skips the dialog and consumes with an
                // empty password even when needSecurityPwd is true.
                if ((currentMemCardBean.getIsDaughterCard() == 1 && currentMemCardBean.getIsOpenPwd() == 1) ||
                        (currentMemCardBean.getIsDaughterCard() != 1 && currentMemCardBean.getIsExistPwd() == 1)) {
                    if (pwdDialog == null) {
                        pwdDialog = new MDialog(this, R.style.MyDialog);
                    }
                    pwdDialog.show();
                    final Window window = pwdDialog.getWindow();
                    window.setContentView(R.layout.dialog_input); //需要写在show之后。
                    // The views are looked up again on every tap because the content view is set
                    // again on every show.
                    TextView title = window.findViewById(R.id.tv_title);
                    TextView hint = window.findViewById(R.id.tv_handcode);
                    final EditText et_handCode = window.findViewById(R.id.et_handcode);
                    RelativeLayout rl_remark = (RelativeLayout) window.findViewById(R.id.rl_remark);
                    title.setText("输入密码");
                    hint.setText("密码");
                    et_handCode.setHint("请输入密码");
                    rl_remark.setVisibility(View.GONE);
                    // Masks the input as a password and caps it at 20 characters.
                    et_handCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    et_handCode.setTransformationMethod(new PasswordTransformationMethod());
                    InputFilter[] filters = {new InputFilter.LengthFilter(20)};
                    et_handCode.setFilters(filters);
                    RoundTextView cancel = window.findViewById(R.id.cancel);
                    RoundTextView ok = window.findViewById(R.id.ok);
                    ok.setOnClickListener(v1 -> {
                        String password = et_handCode.getText().toString().trim();
                        // An input that is empty after trimming shows the hint text as a toast and
                        // keeps the dialog open.
                        if (TextUtils.isEmpty(password)) {
                            ToastUtil.show(et_handCode.getHint().toString());
                            return;
                        }
                        hintKeyBoard();
                        // The dialog stays open here; verifyPassword dismisses it only when the
                        // check succeeds, so a wrong password can be retyped.
                        verifyPassword(password);
                    });
                    cancel.setOnClickListener(v1 -> {
                        // Hides the soft keyboard 200 ms after cancel, using whatever view
                        // currently has focus in the activity window.
                        new Handler().postDelayed(() -> {
                            Window window1 = getWindow();
                            if (window1 != null && window1.getCurrentFocus() != null) {
                                InputMethodManager imm = (InputMethodManager) window1.getContext()
                                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(window1.getCurrentFocus().getWindowToken(), 0);
                            }
                        }, 200);
                        if (pwdDialog.isShowing()) {
                            pwdDialog.dismiss();
                        }
                    });
                } else {
                    // With no password required, an empty string is sent as MemberPwd.
                    consumeNow("");
                }
            } else {
                consumeNow("");
            }
        });
        // This runs after the print check, so it decides the switch's starting state: off on
        // mobile and on otherwise. The print row's visibility still follows isPrintOpen.
        if (NewNakeApplication.getInstance().isMobile()) {
            smallTicket.setChecked(false);
        } else {
            smallTicket.setChecked(true);
        }
    }

    /**
     * Posts MemId, the typed password, Source "3" and, for daughter cards, DaughterID to
     * CheckMemberPwd. On success it closes the dialog and calls consumeNow with the same password,
     * so GoodsConsume receives it as MemberPwd. On failure it shows the server message as a toast
     * and leaves the dialog open.
     */
    private void verifyPassword(final String password) {
        Map<String, String> params = new HashMap<>();
        params.put("MemId", currentMemCardBean.getId());
        params.put("MemberPwd", password);
        params.put("Source", "3");
        if (currentMemCardBean.getIsDaughterCard() == 1) {
            params.put("DaughterID", currentMemCardBean.getDaughterID());
        }
        showLoading();
        NetClient.<String, String>postJsonAsyn("CheckMemberPwd", params,
                new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<String, String, String> result) {
                        hideLoading();
                        if (pwdDialog != null && pwdDialog.isShowing()) {
                            pwdDialog.dismiss();
                        }
                        consumeNow(password);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        ToastUtil.show(msg);
                    }
                });
    }


    private void setMemberInfo() {
        // Without an avatar, the default image is shown with a short name on top. Names of three
        // or more characters keep only their last two, so "Alice" becomes "ce", while "Li" stays
        // whole.
        if (TextUtils.isEmpty(currentMemCardBean.getAvatar())) {
            ctivMemHeader.setImageResource(R.mipmap.header_default);
            String memName = currentMemCardBean.getCardName();
            if (memName.length() >= 3) {
                memName = memName.substring(memName.length() - 2);
            }
            tvMemNameShort.setText(memName);
        } else {
            // With an avatar, the image URL is NewNakeApplication.ImageAddr followed by the avatar
            // path, loaded by Glide, and the short name is cleared.
            String memName = NewNakeApplication.ImageAddr + currentMemCardBean.getAvatar();
            Glide.with(this)
                    .load(memName)
                    .into(ctivMemHeader);
            tvMemNameShort.setText("");
        }
        String showMemDetail;
        // For a daughter card the same views carry different data. The phone view shows the main
        // card number, the times view shows the balance, the money view shows the available quota
        // and the point view shows the single-payment limit.
        if (currentMemCardBean.getIsDaughterCard() == 1) {
            //子卡
            text.setText("子卡号");
            tvMemName.setText(currentMemCardBean.getDauCardName());
            tvCardNumber.setText(currentMemCardBean.getDauCardID());
            showMemDetail = "主卡号 " + currentMemCardBean.getCardID();
            tvMemPhone.setText(showMemDetail);
            showMemDetail = "余额 ¥" + CommonUtils.deletePoopZero(String.valueOf(GeneralUtils.getMemberMoney(currentMemCardBean)));
            tvTimes.setText(showMemDetail);
            //可用额度。
            if (currentMemCardBean.getIsLimitQuota() == 0) {
                tvMoney.setText("可用额度：不限额度");
            } else {
                showMemDetail = "可用额度 ¥" + CommonUtils.showDouble(currentMemCardBean.getSurplusQuota(), true);
                tvMoney.setText(showMemDetail);
            }
            //单笔限额。
            if (currentMemCardBean.getSingleQuota() == 0) {
                tvPoint.setText("单笔限额：不限额度");
            } else {
                showMemDetail = "单笔限额 ¥" + CommonUtils.showDouble(currentMemCardBean.getSingleQuota(), true);
                tvPoint.setText(showMemDetail);
            }
        } else {
            //会员卡。
            text.setText("卡号");
            // For a member card the views hold the name, card ID, mobile number, points, balance
            // and remaining count.
            tvMemName.setText(currentMemCardBean.getCardName());
            tvCardNumber.setText(currentMemCardBean.getCardID());
            tvMemPhone.setText(currentMemCardBean.getMobile());
            showMemDetail = "积分 " + CommonUtils.showDouble(currentMemCardBean.getPoint(), false);
            tvPoint.setText(showMemDetail);
            showMemDetail = "余额 ¥" + CommonUtils.deletePoopZero(String.valueOf(GeneralUtils.getMemberMoney(currentMemCardBean)));
            tvMoney.setText(showMemDetail);
            showMemDetail = "次数 " + currentMemCardBean.getRemainingCount();
            tvTimes.setText(showMemDetail);
        }
    }

    /**
     * 开单员工设置在这里设置。
     */
    private void setDillStaffs() {
        // Rebuilds the row from scratch on each call. Names longer than four characters are cut to
        // their first four plus "...", and every name but the last gets a trailing "，". For
        // example, ["Jonathan", "Ann"] gives "Jona...，" then "Ann". An empty list shows one "请选择"
        // placeholder.
        llDillstaffs.removeAllViews();
        int dilSize = dillStaffs.size();
        if (dilSize > 0) {
            for (int i = 0; i < dilSize; i++) {
                StaffAndClassBean stb = dillStaffs.get(i);
                View dillView = inflater.inflate(R.layout.item_tvdillstaff, null);
                TextView tvName = dillView.findViewById(R.id.tv_name);
                if (i == dilSize - 1) {
                    if (stb.getStaffName().length() > 4) {
                        tvName.setText(stb.getStaffName().substring(0, 4) + "...");
                    } else {
                        tvName.setText(stb.getStaffName());
                    }
                } else {
                    if (stb.getStaffName().length() > 4) {
                        tvName.setText(stb.getStaffName().substring(0, 4) + "...，");
                    } else {
                        tvName.setText(stb.getStaffName() + "，");
                    }
                }
                llDillstaffs.addView(dillView);
            }
        } else {
            View dillView = inflater.inflate(R.layout.item_tvdillstaff, null);
            TextView tvName = dillView.findViewById(R.id.tv_name);
            tvName.setText("请选择");
            llDillstaffs.addView(dillView);
        }
    }

    /**
     * Sends the order, its details and the order staff as JSON strings. Payments and Conpons are
     * always sent as empty JSON arrays, and DaughterID is added only for daughter cards.
     */
    private void consumeNow(String password) {
        Map<String, String> params = new HashMap<>();
        params.put("MemberPwd", password);
        params.put("Order", getConsumeOrderData());
        params.put("Details", getGoodsDetail());
        params.put("Staffs", transeStaffData(dillStaffs));
        params.put("Payments", "[]");
        params.put("Conpons", "[]");//卡券信息
        if (currentMemCardBean.getIsDaughterCard() == 1) {
            params.put("DaughterID", currentMemCardBean.getDaughterID());
        }
        params.put("APIVersionNumber", Constant.APIVersionNumber);
        showLoading();
        NetClient.<String, String>postJsonAsyn("GoodsConsume", params,
                new NetClient.ResultCallback<BaseResult<PrintBean, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<PrintBean, String, String> result) {
                        hideLoading();
                        PrintBean data = null;
                        if (result != null && result.getData() != null) {
                            data = result.getData();
                        }
                        // A ticket prints only when the response carries data and the switch is
                        // on. Without data, the result screen still opens, just without
                        // "order_data".
                        if (data != null && smallTicket.isChecked()) {
                            ActivityShareData.getmInstance().printNow(false,
                                    data.getOrderType(), data.getOrderID());
                        }
                        Intent intent = new Intent(TimesDillNowActivity.this, SuccessfulRegisterActivity.class);
                        if (data != null) {
                            intent.putExtra("order_data", data);
                        }
                        //隐藏支付信息。
                        intent.putExtra("hiddenPayments", true);
                        // Request code 3000 ties this screen to the branch in onActivityResult
                        // that finishes it when the result screen returns RESULT_OK.
                        startActivityForResult(intent, 3000);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();
                        ToastUtil.show(msg);
                    }
                });
    }


    /**
     * Maps each staff member to an HXStasffBean with id, remark, and commission turned into a
     * string by concatenation. A null or empty list yields the literal "[]", the same form used
     * for Payments.
     */
    private String transeStaffData(List<StaffAndClassBean> staffs) {
        if (staffs != null && staffs.size() > 0) {
            ArrayList<HXStasffBean> orderStaffs = new ArrayList<>();
            for (int i = 0; i < staffs.size(); i++) {
                HXStasffBean detail = new HXStasffBean();
                detail.setStaffId(staffs.get(i).getId());
                detail.setCommissionMoney("" + staffs.get(i).getCommissionMoney());
                detail.setRemark(staffs.get(i).getRemark());
                orderStaffs.add(detail);
            }
            return gsonUtil.toJson(orderStaffs);
        }
        return "[]";
    }

    /**
     * Only the order type, resting flag, source, member ID and remark are set; the remark is sent
     * as typed, without trimming.
     */
    private String getConsumeOrderData() {
        ConsumeOrderBean order = new ConsumeOrderBean();
        String remark = etRemark.getText().toString();
        order.setOrderType(2);
        order.setIsResting(1);
        order.setSource(3);
        order.setMemID(currentMemCardBean.getId());
        order.setRemark(remark);
        return gsonUtil.toJson(order);
    }


    /**
     * Builds the Details JSON. Type-8 products with PackageConsumeInfo are grouped by
     * MemberCountCardID, and the first product on each card is built by
     * CommodityCashRegisterActivity.getOrderDetails. Type-8 products without PackageConsumeInfo
     * are left out. Every other product gets its own detail. For example, A (card X), B (card X,
     * staff S) and C (card Y) give two entries, X built from A and Y from C, with S written onto
     * any entry in X's ticket details whose goods ID matches B's.
     */
    private String getGoodsDetail() {
        List<ProductConsumeDetail> goods = new ArrayList<>();
        for (ShowGoodsBean good : productList) {
            //如果是次卡、票卡商品。
            if (good.getGoodsType() == 8) {
                if (good.getPackageConsumeInfo() != null) {
                    if (goods.size() > 0) {
                        boolean sameCard = false;
                        for (int i = 0; i < goods.size(); i++) {
                            // Only earlier entries are searched, so the first product seen on a
                            // card decides which detail represents that card.
                            if (goods.get(i).getMemberCountCardID().equals(good.getMemberCountCardID())) {
                                List<TicketPackageUseOrderDetails> detailsList = goods.get(i).getTicketPackageUseDetails();
                                if (detailsList != null && detailsList.size() > 0) {
                                    for (int j = 0; j < detailsList.size(); j++) {
                                        //把同一张卡的同一个商品，更新下员工。
                                        if (detailsList.get(j).getGoodsId().equals(good.getGoodsID())) {
                                            // The staff on a matching entry is replaced only when
                                            // the later product has staff selected; an empty
                                            // selection leaves the entry's staff as it was.
                                            if (good.getSelectedStaff() != null && good.getSelectedStaff().size() > 0) {
                                                // Copies each staff member field by field, setting
                                                // both setStaffID and setStaffId to the same ID.
                                                ArrayList<ComListBean> staffs = new ArrayList<>();
                                                for (StaffAndClassBean staffBean : good.getSelectedStaff()) {
                                                    ComListBean staff = new ComListBean();
                                                    staff.setAssignType(staffBean.getAssignType());
                                                    staff.setClassName(staffBean.getClassName());
                                                    staff.setRemark(staffBean.getRemark());
                                                    staff.setStaffID(staffBean.getId());
                                                    staff.setStaffName(staffBean.getStaffName());
                                                    staff.setStaffClassId(staffBean.getStaffClassId());
                                                    staff.setCommissionMoney(staffBean.getCommissionMoney());
                                                    staff.setStaffId(staffBean.getId());
                                                    staffs.add(staff);
                                                }
                                                detailsList.get(j).setStaffs(staffs);
                                            }
                                        }
                                    }
                                }
                                //如果是同一张卡，找到后判断下是否需要保存员工。
                                sameCard = true;
                                break;
                            }
                        }
                        //同一张卡不再重复添加。
                        if (sameCard) {
                            continue;
                        }
                    }
                    goods.add(CommodityCashRegisterActivity.getOrderDetails(good));
                }
            } else {
                ProductConsumeDetail detail = new ProductConsumeDetail();
                detail.setGoodsID(good.getId());  //商品id
                detail.setGoodsName(good.getGoodsName());
                detail.setNumber(good.getCurrentQuantity());
                detail.setBatchCode(good.getBatchCode());
                detail.setIsModify(good.getIsModify());
                detail.setSpecsId(good.getSpecsID());
                detail.setGoodsType(good.getGoodsType());
                detail.setGoodsCode(good.getGoodsCode());
                detail.setMemberCountCardID(good.getMemberCountCardID());
                // Each product's staff is copied with ComListBean.cloneSelf; with no staff
                // selected, an empty list is sent.
                ArrayList<ComListBean> proStaffs = new ArrayList<>();
                if (good.getSelectedStaff() != null && good.getSelectedStaff().size() > 0) {
                    for (StaffAndClassBean staff : good.getSelectedStaff()) {
                        proStaffs.add(ComListBean.cloneSelf(staff));
                    }
                }
                detail.setStaffs(proStaffs);
                goods.add(detail);

            }
        }
        return gsonUtil.toJson(goods);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The StaffList extra is read whenever result data exists, whichever picker sent it.
        if (data != null) {
            ArrayList<StaffAndClassBean> staffList = (ArrayList<StaffAndClassBean>) data.
                    getSerializableExtra("StaffList");
            //可以设置多个员工
            if (requestCode == 1000) {
                // Replaces the tapped product's staff with the returned list; an empty or missing
                // list clears it. currentGoodBean is reset afterwards, even when it was already
                // null.
                if (currentGoodBean != null) {
                    currentGoodBean.getSelectedStaff().clear();
                    if (staffList != null && staffList.size() > 0) {
                        currentGoodBean.getSelectedStaff().addAll(staffList);
                    }
                    timeProductAdapter.notifyDataSetChanged();
                }
                currentGoodBean = null;
            }
            if (requestCode == 2000) {
                // Replaces the order staff the same way and redraws the row.
                dillStaffs.clear();
                if (staffList != null && staffList.size() > 0) {
                    dillStaffs.addAll(staffList);
                }
                setDillStaffs();
            }
        }
        // Checked outside the data check, so the result screen can finish this one with RESULT_OK
        // even without returning an intent.
        if (requestCode == 3000 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Renders each product row and uses the activity's inflater and currentGoodBean, so it exists
     * only as an inner class of this activity.
     */
    class TimeProductAdapter extends CommonAdapter<ShowGoodsBean> {

        private Context context;

        public TimeProductAdapter(Context context, List<ShowGoodsBean> data,
                                  int layoutId) {
            super(context, data, layoutId);
            this.context = context;
        }

        @Override
        public void convert(CommonVHolder holder, final ShowGoodsBean productBean, int position) {
            ImageView ivGoodImg = (ImageView) holder.getView(R.id.good_img);
            TextView tvGoodName = (TextView) holder.getView(R.id.tv_good_name);
            TextView tvTimes = (TextView) holder.getView(R.id.tv_times);
            TextView tvStaffer = (TextView) holder.getView(R.id.staffer);
            LinearLayout llStaffs = (LinearLayout) holder.getView(R.id.ll_staffs);
            LinearLayout llStaffClick = (LinearLayout) holder.getView(R.id.ll_staffclick);
            //加载商品图片。
            GeneralUtils.setGoodImg(context, ivGoodImg, productBean.getGoodsType(), productBean.getImages());
            tvGoodName.setText(productBean.getGoodsName());
            // The quantity is cast to int, which drops any fraction, so 2.7 shows as "2次".
            tvTimes.setText((int) productBean.getCurrentQuantity() + "次");
            tvStaffer.setText("提成" + LoginCacheManager.getInstance().getEmployee());
            // A null staff list is replaced with an empty one, so the clear and addAll done for
            // result 1000 work on a product that was rendered first.
            if (productBean.getSelectedStaff() == null) {
                productBean.setSelectedStaff(new ArrayList<>());
            }
            ArrayList<StaffAndClassBean> stalist = productBean.getSelectedStaff();
            int stasize = stalist.size();
            // Rows can be reused, so the old staff labels are removed before redrawing. Names are
            // cut and separated the same way as in setDillStaffs.
            llStaffs.removeAllViews();
            if (stasize > 0) {
                for (int i = 0; i < stasize; i++) {
                    StaffAndClassBean sacb = stalist.get(i);
                    View stfView = inflater.inflate(R.layout.item_tvstaff, null);
                    TextView tvName = stfView.findViewById(R.id.tv_name);
                    if (i == stasize - 1) {
                        if (sacb.getStaffName().length() > 4) {
                            tvName.setText(sacb.getStaffName().substring(0, 4) + "...");
                        } else {
                            tvName.setText(sacb.getStaffName());
                        }
                    } else {
                        if (sacb.getStaffName().length() > 4) {
                            tvName.setText(sacb.getStaffName().substring(0, 4) + "...，");
                        } else {
                            tvName.setText(sacb.getStaffName() + "，");
                        }
                    }
                    llStaffs.addView(stfView);
                }
            } else {
                View stfView = inflater.inflate(R.layout.item_tvstaff, null);
                TextView tvName = stfView.findViewById(R.id.tv_name);
                tvName.setText("请选择");
                llStaffs.addView(stfView);
            }
            llStaffs.postInvalidate();
            // Remembers the tapped product and opens the picker with its current staff and its ID
            // as "GoodsID"; the choice comes back through request code 1000.
            llStaffClick.setOnClickListener(v -> {
                //修改可以提成员工的
                currentGoodBean = productBean;
                Intent intent = new Intent(TimesDillNowActivity.this, CommissionEmployeeActivity.class);
                intent.putExtra("StaffType", 2);
                intent.putExtra("StaffList", stalist);
                intent.putExtra("GoodsID", productBean.getId());
                startActivityForResult(intent, 1000);
            });
        }
    }

}
