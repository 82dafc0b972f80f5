/*
 * Runs a fixed-amount consumption screen. A card id can come from typed input, a camera scan, an
 * NFC intent or the swipe-card reader, and each one goes through doConsume, which posts
 * FixedConsume with the cached fixed amount and the chosen staff. The recent-order list is loaded
 * on create, and each successful order is put at its top. When the security password is enabled,
 * doConsume first opens a password dialog, and the confirm button calls it again with the
 * password. Reader listeners are attached in onResume and taken off in onPause, so the two calls
 * must stay paired.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.LoginCacheManager;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.CommonListBean;
import com.lanrobex.app.data.bean.FixedAmountBean;
import com.lanrobex.app.data.bean.HXStasffBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.FixedConsumeBean;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.PrintBean;
import com.lanrobex.app.net.http.response.StaffAndClassBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.view.WrapListView;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.SoundUtils;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the per-screen state that doConsume and the result callbacks share: the password flag, the
 * last card id, the staff selection and the record list behind the adapter.
 */
public class FixedAmountActivity extends BaseActivity {

    @BindView(R.id.activity_title)
    TextView activity_title;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sb_local_opner)
    SwitchButton sbLocalOpner;
    @BindView(R.id.ll_printset)
    LinearLayout llPrintset;
    @BindView(R.id.et_fixmoney)
    EditText etFixmoney;

    @BindView(R.id.tv_staff)
    TextView tvStaff;
    @BindView(R.id.hd_ray)
    RoundRelativeLayout hdRay;

    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.tv_record_title)
    TextView tvRecordTitle;
    @BindView(R.id.lv_list)
    WrapListView lvList;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    private LoginBean loginBean;
    private SysArgumentsBean sysArguments;

    /**
     * Set to true only while the cancel button clears the card field, so the watcher does not
     * change tvCancel visibility during that programmatic clear.
     */
    private boolean cardNumberNotAutoChange;//卡号是否自动改变
    /**
     * Set to false while onCreate puts the cached amount into the field, so that restore is not
     * written straight back to the cache by the watcher.
     */
    private boolean openFixAmountEditListen = true;  //是否开启监听本地缓存固定金额
    /**
     * Starts from IsEnableSecurityPwd in onCreate and is inverted whenever FixedConsume fails with
     * state code 990041.
     */
    private boolean isNeedPassword = false;

    /**
     * Last card id that doConsume accepted. The password dialog and the 990041 retry reuse it, and
     * empty input resets it to "".
     */
    private String currentMmeId = "";//当前输入的卡号

    /**
     * Shared by reference with fixedAmountAdapter. It is replaced on load and prepended on each
     * successful consume, and consumes keep it at 20 or fewer entries.
     */
    private ArrayList<FixedAmountBean> fixedAmountBeanArrayList = new ArrayList<>();
    private InnerAdapter fixedAmountAdapter;

    /**
     * Passed back to CommissionEmployeeActivity so the picker opens with the current choice. It is
     * rebuilt together with toServiceStaff on each 201 result.
     */
    private ArrayList<StaffAndClassBean> selectStaffList = new ArrayList<>();
    /**
     * Request-side copy of the selected staff. Each member's id, commission and remark are sent as
     * JSON in the Staffs field.
     */
    private ArrayList<HXStasffBean> toServiceStaff = new ArrayList<>();

    private NfcManager nfcManager = null;

    private SwipeCardFactory swipeCardFactory = null;

    private Handler mHandler = new Handler();
    /**
     * Posted 3400 ms after a successful reader callback to restart detection. onDestroy removes it
     * before clearing the handler.
     */
    private Runnable mScanningFishedRunnable = new Runnable() {
        @Override
        public void run() {

            performDelayCheck();
        }
    };

    /**
     * 延迟后重新开始刷卡检测
     */
    private void performDelayCheck() {

        LogUtils.i("==============================>  内容 ");
        swipeCardFactory.startCheck();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_fixed_amount);
        ButterKnife.bind(this);

        // The adapter must be initialised here, because onResume calls enableForegroundDispatch on
        // it.
        nfcManager = new NfcManager();
        nfcManager.initAdapter(this);

        swipeCardFactory = SwipeCardFactory.getInstance();

        llPrintset.setVisibility(View.GONE);
        sbLocalOpner.setChecked(false);
        // The print row and switch start hidden and unchecked and are turned on only when printing
        // is enabled. The switch state later decides whether a ticket is printed.
        if (GeneralUtils.isPrintOpen()) {
            llPrintset.setVisibility(View.VISIBLE);
            sbLocalOpner.setChecked(true);
        }
        loginBean = NewNakeApplication.getInstance().getLoginInfo();
        if (loginBean != null) {
            sysArguments = loginBean.getSysArguments();
            // The password step is needed only when IsEnableSecurityPwd equals 1.
            isNeedPassword = sysArguments.getIsEnableSecurityPwd() == 1 ? true : false;

            // The cache key is the company id plus "_FIX_AMOUNT". Only a value above zero is
            // restored, so a cached "" or "0" leaves the field empty. The value is passed through
            // CommonUtils.deletePoopZero before it is shown.
            String bean = MMKVCacheUtil.getStringMulti(loginBean.getCompID() + "_FIX_AMOUNT");
            if (CommonUtils.getDoubleValue(bean) > 0) {
                // The guard is switched off around setText so the watcher at the amount field
                // skips its cache write for this restore.
                openFixAmountEditListen = false;
                etFixmoney.setText(CommonUtils.deletePoopZero(bean));
                openFixAmountEditListen = true;
            }
        }
        String employee = LoginCacheManager.getInstance().getEmployee();
        activity_title.setText("提成" + employee);
        // initToolbar returns the toolbar view. Its second right-side slot is made visible and
        // used as the scan button.
        View LeftView = initToolbar(toolbar);
        LinearLayout tv2 = (LinearLayout) LeftView.findViewById(R.id.right_lay_two);
        tv2.setVisibility(View.VISIBLE);

        ImageView tv2img = (ImageView) LeftView.findViewById(R.id.right_img_two);
        tv2img.setImageResource(R.mipmap.sao);

        TextView title = LeftView.findViewById(butterknife.R.id.title);
        title.setText("固额消费");

        // The adapter holds fixedAmountBeanArrayList itself, so later clear/add calls followed by
        // notifyDataSetChanged update the rows.
        fixedAmountAdapter = new InnerAdapter(this, fixedAmountBeanArrayList, R.layout.item_fixed_amount);
        lvList.setAdapter(fixedAmountAdapter);

        getFixedAmountList();

        // 扫一扫
        FixedAmountActivity activity = this;
        // Camera permission is requested on every tap. The scanner starts only if all permissions
        // are granted, and its result comes back as request 202.
        tv2.setOnClickListener(v -> PermissionsAssemblyUtils.getInstance().requestPermissions(FixedAmountActivity.this, "申请授权相机权限，用于扫描商品信息和会员信息以便于您快速的进行查询", isAllGranted -> {
            if (isAllGranted) {
                startActivityForResult(new Intent(activity, FullScreenScanActivity.class), 202);
            }
        }, new String[]{"android.permission.CAMERA"}));
        // 员工选择
        hdRay.setOnClickListener(v -> {
            // Sends the current selection and StaffType 2. The picker's answer comes back as
            // request 201 in onActivityResult.
            Intent intent = new Intent(FixedAmountActivity.this, CommissionEmployeeActivity.class);
            intent.putExtra("StaffList", selectStaffList);
            intent.putExtra("StaffType", 2);
            startActivityForResult(intent, 201);
        });

        // 键盘弹出 -- 搜索
        etCardNumber.setOnEditorActionListener((v, actionId, event) -> {
            // The search key starts a consume with isFinish true, so the password dialog appears
            // if needed. Returning false leaves the default editor handling in place.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hintKeyBoard();
                doConsume(etCardNumber.getText().toString().trim(), true, null, null);
            }
            return false;
        });
        etCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the cancel button only while the field has text, unless the cancel button
                // itself is clearing it.
                if (!cardNumberNotAutoChange) {
                    if (TextUtils.isEmpty(s.toString())) {
                        tvCancel.setVisibility(View.GONE);
                    } else {
                        tvCancel.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        tvCancel.setOnClickListener((v -> {
            // The flag is raised around the clear so the watcher does not act, and the button is
            // then hidden directly.
            cardNumberNotAutoChange = true;
            etCardNumber.setText("");
            cardNumberNotAutoChange = false;
            tvCancel.setVisibility(View.GONE);
        }));

        ivSearch.setOnClickListener((v -> {
            hintKeyBoard();
            doConsume(etCardNumber.getText().toString().trim(), true, null, null);
        }));

        etFixmoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every user edit is stored, and a cleared field stores "". Because onCreate
                // restores only values above zero, clearing the field means nothing is restored
                // next time.
                if (openFixAmountEditListen && loginBean != null) {

                    if (!TextUtils.isEmpty(s)) {

                        MMKVCacheUtil.putStringMulti(loginBean.getCompID() + "_FIX_AMOUNT", s.toString());
                    } else {

                        MMKVCacheUtil.putStringMulti(loginBean.getCompID() + "_FIX_AMOUNT", "");
                    }
                }
            }
        });
    }

    /**
     * Sends an empty request map to GetFixedMoneyOrderList while the loading indicator shows. On
     * success the list is replaced by the response. On failure a toast is shown and the no-data
     * view appears, but the old list contents are not cleared.
     */
    public void getFixedAmountList() {
        HashMap<String, String> map = new HashMap<>();

        showLoading();
        NetClient.postJsonAsyn("GetFixedMoneyOrderList", map, new NetClient.ResultCallback<BaseResult<CommonListBean<FixedAmountBean>, String, String>>() {
            @Override
            public void onSuccess(int state_code, BaseResult<CommonListBean<FixedAmountBean>, String, String> result) {
                hideLoading();

                List<FixedAmountBean> list = null;

                // The list is cleared before the response is checked, so a null or empty list in
                // the response leaves the screen empty.
                fixedAmountBeanArrayList.clear();
                if (result != null && result.getData() != null && result.getData().getList() != null && result.getData().getList().size() > 0) {

                    tvNodata.setVisibility(View.GONE);
                    lvList.setVisibility(View.VISIBLE);
                    list = result.getData().getList();

                    fixedAmountBeanArrayList.addAll(list);
                    // The title shows the count, for example 5 records gives "刷卡记录（近5笔）".
                    tvRecordTitle.setText("刷卡记录（近" + fixedAmountBeanArrayList.size() + "笔）");

                } else {

                    tvNodata.setVisibility(View.VISIBLE);
                    lvList.setVisibility(View.GONE);
                }
                fixedAmountAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int state_code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
                tvNodata.setVisibility(View.VISIBLE);
                lvList.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null result intent is ignored for both request codes, so the current staff selection
        // stays as it was.
        if (null != data) {
            if (requestCode == 201) {

                // Both staff lists are cleared first. An empty or missing returned list therefore
                // resets the label to "去设置" and removes Staffs from later requests.
                selectStaffList.clear();
                toServiceStaff.clear();
                ArrayList<StaffAndClassBean> list = (ArrayList<StaffAndClassBean>) data.getSerializableExtra("StaffList");

                StringBuilder sb = new StringBuilder();
                if (null != list && list.size() > 0) {

                    selectStaffList.addAll(list);
                    // Joins the names with commas and skips the separator after the last one, so
                    // staff A, B and C give "A,B,C".
                    for (int i = 0; i < list.size(); i++) {
                        sb.append(list.get(i).getStaffName());
                        if (i != list.size() - 1) {
                            sb.append(",");
                        }

                        HXStasffBean hxStasffBean = new HXStasffBean();
                        hxStasffBean.setStaffId(list.get(i).getId());
                        // The commission is turned into a string by concatenation because
                        // HXStasffBean stores it as text.
                        hxStasffBean.setCommissionMoney(list.get(i).getCommissionMoney() + "");
                        hxStasffBean.setRemark(list.get(i).getRemark());

                        toServiceStaff.add(hxStasffBean);
                    }
                }


                if (TextUtils.isEmpty(sb.toString())) {
                    tvStaff.setText("去设置");
                } else {
                    tvStaff.setText(sb.toString());
                }

            } else if (requestCode == 202) {
                String setResultStr = data.getStringExtra("scan_result");
                LogUtils.v("  扫描结果 : " + setResultStr);
                // The scanned text is used as the card id. A null scan result falls back to the
                // card field's text inside doConsume.
                doConsume(setResultStr, true, null, null);
            }
        }
    }

    /**
     * Fills one record row with avatar, card holder name, card id, creation time and discount
     * money.
     */
    class InnerAdapter extends CommonAdapter<FixedAmountBean> {

        public InnerAdapter(Context context, List<FixedAmountBean> datas, int itemLayoutId) {
            super(context, datas, itemLayoutId);
        }

        @Override
        public void convert(CommonVHolder holder, FixedAmountBean bean, int position) {

            AvatarImageView avatar = (AvatarImageView) holder.getView(R.id.iv_avater);
            TextView name = (TextView) holder.getView(R.id.tv_name);
            TextView kh = (TextView) holder.getView(R.id.tv_kh);
            TextView time = (TextView) holder.getView(R.id.tv_time);
            TextView amount = (TextView) holder.getView(R.id.tv_amount);

            String avatarUrl = bean.getAvatar();
            // Only relative paths starting with "/" are loaded, prefixed with the image host.
            // Other values show the default header image.
            if (!TextUtils.isEmpty(avatarUrl) && avatarUrl.startsWith("/")) {

                RequestOptions options = new RequestOptions();
                // Centre-crops and rounds the corners with radius 22, and shows the default header
                // while loading.
                options.transforms(new CenterCrop(), new RoundedCorners(22));
                options.placeholder(R.mipmap.header_default);
                String url = NewNakeApplication.ImageAddr + bean.getAvatar();
                Glide.with(mContext)
                        .load(url)
                        .apply(options)
                        .into(avatar);
            } else {
                // Clearing cancels any Glide load still pending on a reused row view, so an older
                // avatar cannot replace the default image.
                Glide.with(mContext).clear(avatar);
                avatar.setImageResource(R.mipmap.header_default);
            }

            name.setText(bean.getCardName());
            kh.setText(bean.getCardID());
            time.setText(TimeUtil.getTimeByLong(bean.getCreateTime()));
            // The discount money is formatted with 2 decimal places.
            amount.setText(CommonUtils.convertNumberToString(bean.getDiscountMoney(), 2));
        }
    }

    /**
     * 交易
     *
     * @param cardId   第一次输入的卡号
     * @param isFinish 需要密码时是否先弹出密码验证框
     */
    private void doConsume(String cardId, boolean isFinish, String memberPassword, MDialog mDialog) {

        // A null cardId falls back to the field text. Empty input shows the field hint as a toast
        // and aborts without a request.
        if (cardId == null) {
            cardId = etCardNumber.getText().toString();
        }
        if (0 == cardId.length()) {
            ToastUtil.show(etCardNumber.getHint().toString());
            currentMmeId = "";
            return;
        }
        currentMmeId = cardId;
        // This is the first of two phases. With isFinish true and a password required, only the
        // dialog is shown. Confirm calls doConsume again with isFinish false, the password and the
        // dialog, and that call sends the request.
        if (isFinish && isNeedPassword) {

            MDialog mViewDialog = new MDialog(FixedAmountActivity.this, R.style.MyDialog);
            mViewDialog.show();
            Window window = mViewDialog.getWindow();
            window.setContentView(R.layout.dialog_input);
            TextView tv_title = window.findViewById(R.id.tv_title);
            TextView tv_handcode = window.findViewById(R.id.tv_handcode);
            EditText et_handcode = window.findViewById(R.id.et_handcode);
            RelativeLayout rl_remark = window.findViewById(R.id.rl_remark);
            tv_title.setText("安全验证");
            tv_handcode.setText("密码");
            et_handcode.setHint("请输入会员密码");
            rl_remark.setVisibility(View.GONE);
            et_handcode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            et_handcode.setTransformationMethod(new PasswordTransformationMethod());
            // The password is limited to 20 characters.
            et_handcode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

            RoundTextView cancel_rtv = window.findViewById(R.id.cancel);
            RoundTextView confirm_rtv = window.findViewById(R.id.ok);

            confirm_rtv.setOnClickListener(v -> {

                // Despite its name, this value is the member password that was typed in.
                String remark = et_handcode.getText().toString().trim();
                if (0 == remark.length()) {
                    ToastUtil.show(et_handcode.getHint().toString());
                    return;
                }

                // Reuses the stored card id and passes the dialog, so the success or 990041 paths
                // can dismiss it.
                doConsume(currentMmeId, false, remark, mViewDialog);
            });
            cancel_rtv.setOnClickListener(v -> {

                if (mViewDialog.isShowing()) {
                    mViewDialog.dismiss();
                }
            });
        } else {

            Map<String, String> map = new HashMap<>();
            map.put("CardID", cardId);
            // IsPass tells the server whether a password was required under the current flag.
            // MemberPwd is "" when there is none.
            map.put("IsPass", isNeedPassword ? "1" : "0");
            map.put("MemberPwd", memberPassword == null ? "" : memberPassword);
            map.put("Source", "3");

            // TotalMoney is sent only when the parsed amount is above zero. An empty or zero field
            // leaves it out of the request.
            double fixedAmount = CommonUtils.getDoubleValue(etFixmoney.getText().toString());
            if (fixedAmount > 0) {
                map.put("TotalMoney", String.valueOf(fixedAmount));
            }
            if (toServiceStaff.size() > 0) {
                map.put("Staffs", new Gson().toJson(toServiceStaff));
            }
            map.put("APIVersionNumber", Constant.APIVersionNumber);

            showLoading();

            NetClient.postJsonAsyn("FixedConsume", map, new NetClient.ResultCallback<BaseResult<FixedConsumeBean, String, String>>() {
                @Override
                public void onSuccess(int state_code, BaseResult<FixedConsumeBean, String, String> result) {

                    SoundUtils.playSound(FixedAmountActivity.this, R.raw.swipecard_success);
                    hideLoading();
                    // A successful consume empties the card field and closes the password dialog
                    // if one is open.
                    etCardNumber.setText("");
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }

                    if (result != null && result.getData() != null && result.getData().getTicket() != null) {

                        // Printing happens only when the response has a ticket and the local print
                        // switch is checked.
                        if (sbLocalOpner.isChecked()) {
                            PrintBean ticket = result.getData().getTicket();
                            ActivityShareData.getmInstance().printNow(false, ticket.getOrderType(), ticket.getOrderID());
                        }
                    }

                    FixedAmountBean fixedOrder = (result != null && result.getData() != null) ? result.getData().getFixedOrder() : null;
                    if (fixedOrder != null) {
                        // 固额消费 保留20笔
                        int currentSize = fixedAmountBeanArrayList.size();
                        // Keeps at most 20 records. With 20 entries the last one is removed and
                        // the new order goes in at index 0, so the size stays 20 and the title
                        // reads 20.
                        if (currentSize >= 20) {
                            fixedAmountBeanArrayList.remove(currentSize - 1);
                        }
                        fixedAmountBeanArrayList.add(0, fixedOrder);
                        fixedAmountAdapter.notifyDataSetChanged();
                        tvRecordTitle.setText("刷卡记录（近" + fixedAmountBeanArrayList.size() + "笔）");
                        tvNodata.setVisibility(View.GONE);
                        lvList.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(int state_code, String msg) {
                    SoundUtils.playSound(FixedAmountActivity.this, R.raw.swipecard_fail);
                    hideLoading();

                    // On state code 990041 the password flag is inverted, both here and in the
                    // cached login's sysArguments. The open dialog is closed and the consume is
                    // retried with isFinish true. If a password is now needed, a new dialog opens;
                    // otherwise the request is sent at once.
                    if (990041 == state_code) {
                        //是否需要密码 1是 0否
                        LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();
                        SysArgumentsBean sysArguments = null;
                        if (loginBean != null) {
                            sysArguments = loginBean.getSysArguments();
                        }
                        if (sysArguments != null) {
                            // 当前是开启状态需要设置成关闭状态.
                            if (isNeedPassword) {
                                sysArguments.setIsEnableSecurityPwd(0);
                            } else {
                                sysArguments.setIsEnableSecurityPwd(1);
                            }
                        }
                        isNeedPassword = !isNeedPassword;
                        if (mDialog != null && mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                        doConsume(currentMmeId, true, null, null);
                    } else {

                        SoundUtils.playSound(FixedAmountActivity.this, R.raw.swipecard_fail);
                        // Any other failure shows the server message as a toast.
                        ToastUtil.show(msg);
                    }
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The card's M1 type from the login info tells the NFC reader how to read the tag.
        int m1Type = NewNakeApplication.getInstance().getLoginInfo().getM1Type();

        // 读取NFC卡号后直接消费
        nfcManager.readData(intent, m1Type, (isSuccess, data, message, tag) -> {

            // Only a successful read with a non-empty card number starts a consume.
            if (isSuccess && !TextUtils.isEmpty(data)) {

                LogUtils.i(" 卡号: " + data);
                doConsume(data, true, null, null);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 开始 + 继续 侦听
        nfcManager.enableForegroundDispatch(this);

        // The listener is set again on each resume. A successful read starts a consume, stops
        // detection and restarts it after 3400 ms through the runnable. A failed read restarts
        // detection at once.
        swipeCardFactory.setOnCallBackListener((status, code, msg, who) -> {

            if (status) {

                LogUtils.v("  从实例回调到页面 的  " + code);
                doConsume(code, true, null, null);
                swipeCardFactory.stopCheck();

                // 间隔一段时间后再重新检测
                mHandler.postDelayed(mScanningFishedRunnable, 3400);
            } else {

                // 重新扫描
                swipeCardFactory.startCheck();
            }
        });
        swipeCardFactory.startCheck();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Undoes the onResume setup: dispatch is turned off, the reader listener is removed and
        // detection is stopped.
        nfcManager.disableForegroundDispatch(this);
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }

    @Override
    public void onDestroy() {

        nfcManager = null;
        // Removes any pending restart so performDelayCheck cannot run after the screen is
        // destroyed.
        if (mScanningFishedRunnable != null && mHandler != null) {
            // 移除回调
            mHandler.removeCallbacks(mScanningFishedRunnable);
            mScanningFishedRunnable = null;
            mHandler = null;
        }
        super.onDestroy();
    }

}
