/*
 * Deducts one use of a chosen counted item from a member card and keeps a list of recent
 * deductions. A card number can come from the typed field, a camera scan (request 205), an NFC tag
 * through onNewIntent, or an external swipe reader through SwipeCardFactory, and each path ends in
 * doConsume. doConsume needs an item picked through request 206. When member passwords are on, it
 * first asks for the password in a dialog and then posts SaveSpeedCountOrder, sending any
 * commission staff picked through request 207. NFC and the swipe reader only deliver cards between
 * onResume and onPause.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.LoginCacheManager;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.HXStasffBean;
import com.lanrobex.app.data.bean.QuickDeductionRecordBean;
import com.lanrobex.app.data.bean.QuickDeductionRecordListBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.PrintBean;
import com.lanrobex.app.net.http.response.QuickDeductionBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.net.http.response.StaffAndClassBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.adapter.QuickDeductionRecordAdapter;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.SoundUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The bound views are injected by ButterKnife.bind in onCreate, so they are null until that call
 * has run.
 */
public class QuickDeductionActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_printtitle)
    TextView tvPrinttitle;
    @BindView(R.id.sb_printticket) //是否打印
            SwitchButton sb_printticket;
    @BindView(R.id.tv_goodsname) //项目
            TextView tvGoodsname;
    @BindView(R.id.tv_stafftitle)
    TextView tv_stafftitle;
    @BindView(R.id.tv_staffsname) //员工
            TextView tvStaffsname;
    @BindView(R.id.rl_card_number)
    RoundRelativeLayout rlCardNumber;
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_recordtitle)
    TextView tvRecordtitle;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;


    /**
     * Starts from the login arguments and is inverted when the server answers 990041, so it can
     * differ from the value read at startup.
     */
    private boolean isNeedPassword = false;//是否需要快速消费密码
    private LoginBean loginBean;
    private SysArgumentsBean sysArgumentsBean;
    /**
     * Stays null until request 206 returns an item, and doConsume refuses to run while it is null.
     */
    private ShowGoodsBean selectedGoods = null; //选择的项目
    private NfcManager nfcManager_ = null;
    private SwipeCardFactory swipeCardFactory = null;
    private QuickDeductionRecordAdapter quickDeductionRecordAdapter;
    /**
     * Rebuilt from the same result as selectStaffList each time staff are chosen; turned into JSON
     * with Gson under the Staffs key.
     */
    private ArrayList<HXStasffBean> toServiceStaff = new ArrayList<>();//出品提成员工，提交时序列化
    private ArrayList<StaffAndClassBean> selectStaffList = new ArrayList<>();//记录出品提成员工数据列表
    /**
     * The same list instance is given to the adapter, so it is changed in place and the adapter is
     * then notified.
     */
    private List<QuickDeductionRecordBean> recordBeans = new ArrayList<>();


    //刷卡成功后延时恢复检查
    private Handler mHandler = new Handler();
    /**
     * Posted 3400 ms after a successful swipe to restart the reader check that was stopped on that
     * swipe.
     */
    private Runnable mScanningFishedRunnable = new Runnable() {
        @Override
        public void run() {
            performDelayCheck();
        }
    };

    private void performDelayCheck() {
        LogUtils.i("==============================>  内容 ");
        swipeCardFactory.startCheck();
    }


    /**
     * Sets up the views, card sources and listeners, then loads the record list once; later
     * records are added only by successful deductions.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quickdeduction);
        ButterKnife.bind(this);

        // The NFC adapter must be initialised here because onResume calls enableForegroundDispatch
        // on it.
        nfcManager_ = new NfcManager();
        nfcManager_.initAdapter(this);
        swipeCardFactory = SwipeCardFactory.getInstance();
        View view = initToolbar(toolbar);
        LinearLayout right_lay = view.findViewById(R.id.right_lay_two);
        right_lay.setVisibility(View.VISIBLE);
        ImageView img_right_two = view.findViewById(R.id.right_img_two);
        img_right_two.setImageResource(R.mipmap.sao);
        TextView toolbartext = view.findViewById(R.id.title);
        toolbartext.setText("快速扣次");


        String employee = LoginCacheManager.getInstance().getEmployee();//员工
        tv_stafftitle.setText("提成" + employee);


        //获取是否需要密码
        loginBean = NewNakeApplication.getInstance().getLoginInfo();
        // If the login info or its arguments are missing, isNeedPassword stays false and no
        // password dialog is shown.
        if (loginBean != null) {
            sysArgumentsBean = loginBean.getSysArguments();
        }
        if (sysArgumentsBean != null) {
            isNeedPassword = sysArgumentsBean.getIsEnableSecurityPwd() == 1;
        }

        // The print switch starts hidden and off, and is shown and turned on only when printing is
        // enabled; a ticket is printed only while the switch is checked.
        tvPrinttitle.setVisibility(View.GONE);//打印小票隐藏
        sb_printticket.setVisibility(View.GONE);
        sb_printticket.setChecked(false);


        //判断是否打开打印设置
        if (GeneralUtils.isPrintOpen()) {
            tvPrinttitle.setVisibility(View.VISIBLE);//打印小票显示
            sb_printticket.setVisibility(View.VISIBLE);
            sb_printticket.setChecked(true);
        }

        //初始化adapter
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        quickDeductionRecordAdapter = new QuickDeductionRecordAdapter(R.layout.quickdeductionrecord_item, recordBeans);
        recyclerView.setAdapter(quickDeductionRecordAdapter);

        getQuickDeductionRecord();

        right_lay.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The camera permission is requested first, and the scanner opens only if it is
                // granted; its result returns under request code 205.
                PermissionsAssemblyUtils.getInstance().requestPermissions(QuickDeductionActivity.this, "申请授权相机权限，用于扫描商品信息以便于您快速的进行查询", aBoolean -> {
                    if (aBoolean) {
                        Intent intent = new Intent(QuickDeductionActivity.this, FullScreenScanActivity.class);
                        startActivityForResult(intent, 205);
                    }
                }, new String[]{Manifest.permission.CAMERA});

            }
        });

        //输入完成后扣次
        etCardNumber.setOnEditorActionListener((textView, i, keyEvent) -> {
            // Only the Done action starts a deduction; returning false leaves the editor's default
            // handling in place.
            if (i == EditorInfo.IME_ACTION_DONE) {
                hintKeyBoard();
                doConsume(etCardNumber.getText().toString().trim(), true, null, null);
            }
            return false;
        });

        //输入框有内容时显示取消，为空时不显示
        etCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The cancel label has text only while the field has text, so clearing the field
                // also empties the label.
                if (!TextUtils.isEmpty(editable.toString())) {
                    tvCancel.setText("    取消    ");
                } else {
                    tvCancel.setText("");
                }
            }
        });
    }

    /**
     * The search icon and the keyboard Done action both trim the field text and call doConsume the
     * same way.
     */
    @OnClick({R.id.tv_goodsname, R.id.tv_cancel, R.id.iv_search, R.id.tv_staffsname, R.id.tv_recordtitle})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_search:
                hintKeyBoard();
                doConsume(etCardNumber.getText().toString().trim(), true, null, null);
                break;
            case R.id.tv_cancel:
                tvCancel.setText("");
                etCardNumber.setText("");
                hintKeyBoard();
                break;
            case R.id.tv_goodsname://项目名称
                intent = new Intent(this, SelectQuickDeductionGoodsActivity.class);
                intent.putExtra("NEED_TICKECT_PACKAGE", true);
                startActivityForResult(intent, 206);
                break;
            case R.id.tv_staffsname:
                intent = new Intent(this, CommissionEmployeeActivity.class);
                // The current selection is passed on, so the staff screen opens with the earlier
                // choice; the result returns under request 207.
                intent.putExtra("StaffList", selectStaffList);
                intent.putExtra("StaffType", 2);
                startActivityForResult(intent, 207);
                break;
            // Clicks on the record title are bound but do nothing.
            case R.id.tv_recordtitle:
                break;
        }

    }


    //回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("  requestCode: " + requestCode + "   resultCode: " + resultCode);
        // -1 is Activity.RESULT_OK; cancelled or failed results are ignored, so earlier selections
        // stay as they were.
        if (-1 == resultCode) {//返回到页面成功
            switch (requestCode) {
                case 205:
                    if (data != null) {
                        String result = data.getStringExtra("scan_result");  //这是获取到的扫码信息
                        LogUtils.v("  扫描结果 : " + result);
                        doConsume(result, true, null, null);
                    }
                    break;
                // There is no break after this case, so an item result also runs the staff branch
                // with the same Intent. If that Intent has no StaffList extra,
                // getSerializableExtra returns null, the staff lists are cleared and the label
                // goes back to 去设置.
                case 206://项目

                    if (data != null) {
                        ShowGoodsBean shopGoods = (ShowGoodsBean) data.getSerializableExtra("SelectedGoods");
                        selectedGoods = shopGoods;
                        if (selectedGoods != null) {
                            tvGoodsname.setText(shopGoods.getGoodsName());
                        } else {
                            tvGoodsname.setText("去设置");
                        }
                    }
                    //继续处理员工数据
                case 207://员工
                    if (data != null) {

                        // Both lists are cleared before rebuilding so they always describe the
                        // same staff; a null or empty result leaves both empty.
                        selectStaffList.clear();//进来清楚员工列表数据
                        toServiceStaff.clear();//清除绑定序列化数据
                        List<StaffAndClassBean> selectStaffListSource = (ArrayList<StaffAndClassBean>) data.getSerializableExtra("StaffList");//重新选择的数据


                        if (selectStaffListSource != null && selectStaffListSource.size() > 0) {
                            selectStaffList.addAll(selectStaffListSource);
                            StringBuilder stringBuilder = new StringBuilder();
                            // Joins the names with commas, so staff A and B show as "A,B". In the
                            // same loop one HXStasffBean is made per staff, with the commission
                            // turned into a string by concatenation.
                            for (int i = 0; i < selectStaffListSource.size(); i++) {
                                stringBuilder.append(selectStaffListSource.get(i).getStaffName());
                                if (i != selectStaffListSource.size() - 1) {
                                    stringBuilder.append(",");
                                }

                                //绑定序列化
                                HXStasffBean hXStasffBean = new HXStasffBean();
                                hXStasffBean.setStaffId(selectStaffListSource.get(i).getId());
                                hXStasffBean.setCommissionMoney(selectStaffListSource.get(i).getCommissionMoney() + "");
                                hXStasffBean.setRemark(selectStaffListSource.get(i).getRemark());
                                toServiceStaff.add(hXStasffBean);
                            }
                            // The empty check gives back the same string either way.
                            String staffsName = TextUtils.isEmpty(stringBuilder.toString()) ? "" : stringBuilder.toString();
                            tvStaffsname.setText(staffsName);
                        } else {
                            tvStaffsname.setText("去设置");
                        }

                    }

                    break;
            }
        }
    }


    //刷卡消费记录
    private void getQuickDeductionRecord() {
        // The record request is sent with no parameters.
        HashMap<String, String> parmas_ = new HashMap<>();
        showLoading();
        NetClient.postJsonAsyn("GetFixedCountOrderList", parmas_, new NetClient.ResultCallback<BaseResult<QuickDeductionRecordListBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<QuickDeductionRecordListBean, String, String> response) {

                hideLoading();
                // Clearing before filling avoids duplicates; on failure the old entries stay in
                // the list, but the list view is hidden and the no-data text is shown.
                recordBeans.clear();//每次进来都清除数据

                if (response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                    tvNodata.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    List<QuickDeductionRecordBean> recordBeans_ = response.getData().getList();
                    recordBeans.addAll(recordBeans_);
                    // The title count is the number of entries returned, for example 15 entries
                    // show as 近15笔.
                    tvRecordtitle.setText("刷卡记录（近" + recordBeans.size() + "笔）");
                } else {
                    tvNodata.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                quickDeductionRecordAdapter.notifyDataSetChanged();//返回数据刷新

            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                tvNodata.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                ToastUtil.show(msg);
            }
        });
    }

    //开始消费
    private void doConsume(String cardNumber, boolean isNeedCheck, String upPassword, MDialog dialog_) {
        if (null == selectedGoods) {
            ToastUtil.show("请选择扣次项目");
            return;
        }
        if (null == cardNumber) {
            cardNumber = etCardNumber.getText().toString();
        }
        if (0 == cardNumber.length()) {
            ToastUtil.show(etCardNumber.getHint().toString());
        }
        else {
            // Calls that pass isNeedCheck false skip the prompt, which stops the dialog's own call
            // from opening a second dialog.
            if (isNeedCheck && isNeedPassword) {//预先判断是否需要密码
                final MDialog dialog = new MDialog(this, R.style.MyDialog);
                dialog.show();
                Window window = dialog.getWindow();
                window.setContentView(R.layout.dialog_input);
                TextView tv_title = window.findViewById(R.id.tv_title);
                TextView tv_handcode = window.findViewById(R.id.tv_handcode);
                EditText et_handcode = window.findViewById(R.id.et_handcode);
                RelativeLayout rl_remark = window.findViewById(R.id.rl_remark);

                tv_title.setText("安全验证");
                tv_handcode.setText("密码");
                et_handcode.setHint("请输入会员密码");
                rl_remark.setVisibility(View.GONE);
                // Hides the typed characters and limits the password to 20 characters.
                et_handcode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                et_handcode.setTransformationMethod(new PasswordTransformationMethod());
                et_handcode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

                RoundTextView cancel = window.findViewById(R.id.cancel);
                RoundTextView ok = window.findViewById(R.id.ok);

                // The lambda needs an effectively final copy because cardNumber may have been
                // reassigned above.
                String finalCardNumber = cardNumber;
                ok.setOnClickListener(v -> {
                    String memberPwd = et_handcode.getText().toString().trim();
                    // An empty password shows the hint and keeps the dialog open without sending
                    // anything.
                    if (0 == memberPwd.length()) {

                        ToastUtil.show(et_handcode.getHint().toString());
                    } else {
                        doConsume(finalCardNumber, false, memberPwd, dialog);
                    }
                });
                cancel.setOnClickListener(v -> {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                });
            } else {
                // IsPass tells the server whether this client expects a password, and MemberPwd is
                // an empty string when none was typed.
                Map<String, String> p_ = new HashMap<>();
                p_.put("CardID", cardNumber);
                p_.put("GoodsID", selectedGoods.getId());
                p_.put("IsPass", isNeedPassword ? "1" : "0");
                p_.put("MemberPwd", upPassword == null ? "" : upPassword);

                p_.put("Source", "3");//扣次来源

                //出品提成员工
                if (toServiceStaff.size() > 0) {
                    p_.put("Staffs", new Gson().toJson(toServiceStaff));
                }


                p_.put("APIVersionNumber", Constant.APIVersionNumber);


                showLoading();
                // A final copy so the failure callback can retry with the same card number.
                String consumeCardNumber = cardNumber;
                NetClient.postJsonAsyn("SaveSpeedCountOrder", p_, new NetClient.ResultCallback<BaseResult<QuickDeductionBean, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<QuickDeductionBean, String, String> response) {
                        // Plays the success sound and clears the card field before the result is
                        // checked, so both happen even when the response has no data.
                        SoundUtils.playSound(QuickDeductionActivity.this, R.raw.swipecard_success);
                        hideLoading();
                        etCardNumber.setText("");

                        if (null != dialog_ && dialog_.isShowing()) {
                            dialog_.dismiss();
                        }


                        // Printing needs both a ticket in the response and the print switch on;
                        // the order type and ID are handed to the shared print call.
                        if (response != null && response.getData() != null && response.getData().getTicket() != null && sb_printticket.isChecked()) {
                            PrintBean printBean = response.getData().getTicket();
                            ActivityShareData.getmInstance().printNow(false, printBean.getOrderType(), printBean.getOrderID());
                        }

                        // The new record goes to the top. With 20 or more entries the last one is
                        // removed first, so 20 entries become 19 and then 20 again; only one entry
                        // is removed per success.
                        QuickDeductionRecordBean quickDeductionRecordBean = response != null && response.getData() != null ? response.getData().getFixedOrder() : null;
                        if (quickDeductionRecordBean != null) {
                            //记录达到20条时移除list最后一个
                            int length = recordBeans.size();
                            if (length >= 20) {
                                recordBeans.remove(length - 1);
                            }

                            recordBeans.add(0, quickDeductionRecordBean);
                            quickDeductionRecordAdapter.notifyDataSetChanged();
                            tvRecordtitle.setText("刷卡记录（近" + recordBeans.size() + "笔）");
                        }


                        // Shows the list again if it was hidden because the earlier load came back
                        // empty or failed.
                        if (recordBeans.size() > 0) {
                            tvNodata.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);

                        }


                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        hideLoading();

                        // On 990041 both the local flag and the cached argument are inverted, any
                        // open password dialog is closed, and the deduction restarts with
                        // isNeedCheck true. If a password is now needed the dialog appears; if
                        // not, the request is sent again at once.
                        if (990041 == code) {//密码开关与服务端不一致，切换后重新扣次

                            if (sysArgumentsBean != null) {
                                if (isNeedPassword) {
                                    sysArgumentsBean.setIsEnableSecurityPwd(0);
                                } else {
                                    sysArgumentsBean.setIsEnableSecurityPwd(1);
                                }
                            }
                            isNeedPassword = !isNeedPassword;
                            if (null != dialog_ && dialog_.isShowing()) {
                                dialog_.dismiss();
                            }
                            doConsume(consumeCardNumber, true, null, null);
                        } else {
                            // For any other error the password dialog stays open, so the user can
                            // correct the password and press OK again.
                            SoundUtils.playSound(QuickDeductionActivity.this, R.raw.swipecard_fail);
                            ToastUtil.show(msg);

                        }
                    }
                });
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Falls back to 0 as the card type when no login info is loaded.
        int m1Type = 0;
        if (this.loginBean != null) {
            m1Type = loginBean.getM1Type();
        }

        // NFC tags reach this screen here while foreground dispatch is on; failed reads and empty
        // card numbers are ignored.
        nfcManager_.readData(intent, m1Type, (isSuccess, cardNum, type, cardId) -> {
            if (isSuccess) {
                if (!TextUtils.isEmpty(cardNum)) { //卡号不为空则扣次
                    LogUtils.i(" 卡号: " + cardNum);
                    doConsume(cardNum, true, null, null);
                }
            }
        });
    }

    //刷卡
    @Override
    protected void onResume() {
        super.onResume();
        // Foreground dispatch sends NFC intents to onNewIntent while this screen is in front.
        nfcManager_.enableForegroundDispatch(this);//开始监听刷卡事件

        // After a successful swipe the deduction starts, the reader check stops, and
        // mScanningFishedRunnable restarts it 3400 ms later. A failed read restarts the check at
        // once.
        swipeCardFactory.setOnCallBackListener((isSuccess, cardNum, type, cardId) -> {
            if (isSuccess) {
                LogUtils.v("  从实例回调到页面 的  " + cardNum);
                doConsume(cardNum, true, null, null);
                swipeCardFactory.stopCheck();//刷卡成功暂停检查连接
                mHandler.postDelayed(mScanningFishedRunnable, 3400);
            } else {
                swipeCardFactory.startCheck();
            }
        });
        swipeCardFactory.startCheck();
    }

    @Override
    protected void onPause() {
        // Turns off NFC dispatch, detaches the reader callback and stops checking, so cards read
        // while the screen is paused are not deducted here.
        super.onPause();
        nfcManager_.disableForegroundDispatch(this);//页面暂停刷卡事件也跟着暂停
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }

    @Override
    public void onDestroy() {
        // Removes any pending restart so it cannot run after the screen is destroyed, then drops
        // the handler, runnable and NFC references.
        if (null != mScanningFishedRunnable && null != mHandler) {
            mHandler.removeCallbacks(mScanningFishedRunnable);
            mScanningFishedRunnable = null;
            mHandler = null;
        }
        nfcManager_ = null;
        super.onDestroy();
    }
}
