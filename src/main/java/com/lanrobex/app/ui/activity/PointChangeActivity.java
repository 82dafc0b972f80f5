/*
 * Adjusts a member's points up or down. A member can be chosen by search (request 201), a camera
 * scan (request 205), an NFC tag delivered through onNewIntent, or the shared swipe-card reader.
 * Card numbers go through exactSearch, and every chosen member passes through setMemberInfo, which
 * rejects expired or locked members and fills the member card. Confirm checks that a member is set
 * and the amount is positive, then posts "MemPointAdjust", triggers printing and resets the form.
 * NFC and swipe listening run only between onResume and onPause. The observer, registered in
 * onCreate and removed in onDestroy, closes the screen when the member-details page asks.
 */
package com.lanrobex.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PointAdjustOrderBean;
import com.lanrobex.app.net.http.response.PrintBean;
import com.lanrobex.app.net.http.response.ResOrderBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.observer.ItemObserver;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class PointChangeActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_add_point)
    TextView tvAddPoint;
    @BindView(R.id.cl_add_point)
    ConstraintLayout clAddPoint;
    @BindView(R.id.v_add)
    View vAdd;
    @BindView(R.id.tv_deduction_point)
    TextView tvDeductionPoint;
    @BindView(R.id.cl_deducte_point)
    ConstraintLayout clDeductePoint;
    @BindView(R.id.v_deducte)
    View vDeducte;
    @BindView(R.id.et_chg_num)
    EditText etChgNum;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    @BindView(R.id.ctiv_mem_header)
    AvatarImageView ctivMemHeader;
    @BindView(R.id.tv_mem_name_short)
    TextView tvMemNameShort;
    @BindView(R.id.tv_mem_name)
    TextView tvMemName;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_mem_phone)
    TextView tvMemPhone;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.del)
    TextView del;
    @BindView(R.id.edit_lay)
    LinearLayout editLay;
    @BindView(R.id.swipe_item)
    SwipeLinearLayout swipeItem;
    @BindView(R.id.iv_identify)
    ImageView ivIdentify;
    @BindView(R.id.text)
    RoundTextView text;
    @BindView(R.id.edit_rounlay)
    RoundLinearLayout editRounlay;

    /**
     * true selects adding points and is sent as Index "0"; false selects deduction and is sent as
     * Index "1".
     */
    private boolean addPoint = true;// 默认加分 打开
    /**
     * The member currently shown; null means none is chosen, and confirm refuses to submit while
     * it is null.
     */
    private MemCardBean memberinfo = null;

    /**
     * Created in onCreate and nulled in onDestroy; onResume, onPause and onNewIntent use it in
     * between.
     */
    private NfcManager nfcManager_ = null;
    private SwipeCardFactory swipeCardFactory = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pointchange);
        ButterKnife.bind(this);
        // The observer field is initialised as the instance is built, so it already exists here
        // even though it is declared at the bottom of the class.
        ObserverManager.getManager().registerObserver(observer);
        nfcManager_ = new NfcManager();
        nfcManager_.initAdapter(this);
        swipeCardFactory = SwipeCardFactory.getInstance();

        View view = initToolbar(toolbar);
        LinearLayout linearLayout = view.findViewById(R.id.right_lay_two);
        linearLayout.setVisibility(View.VISIBLE);
        ImageView imageView = view.findViewById(R.id.right_img_two);
        imageView.setImageResource(R.mipmap.sao);
        // The scanner starts only after camera permission is granted; its result returns under
        // request code 205, which onActivityResult routes to exactSearch.
        linearLayout.setOnClickListener(v -> {
            PermissionsAssemblyUtils.getInstance().requestPermissions(this,"申请授权相机权限，用于扫描会员信息以便于您快速的进行查询", granted -> {
                // 如果有了权限
                if (granted){
                    startActivityForResult(new Intent(PointChangeActivity.this , FullScreenScanActivity.class) , 205);
                }
            }, new String[]{Manifest.permission.CAMERA});
        });

        TextView titleTv = view.findViewById(R.id.title);
        titleTv.setText("积分变动");

        Map<String, Boolean> mapAuth = ActivityShareData.getmInstance().getMapPermission();
        if (mapAuth != null) {
            //处理积分变动 ，默认展示加分，只有减分权限时展示减分
            int bool = 0;
            if (mapAuth.containsKey("app.workbench.pointadjust.add")) {
                bool = 1;//加分 权限
            }
            if (mapAuth.containsKey("app.workbench.pointadjust.deduction")) {
                bool = bool == 0 ? 2 : 0;//减分 权限
            }
            // Case 0 has no branch, so both tabs stay visible with adding selected by default.
            switch (bool) {
                case 1:
                    clDeductePoint.setVisibility(View.GONE);
                    break;
                case 2:
                    clAddPoint.setVisibility(View.GONE);
                    addPoint = false;
                    // Needed because the tab colours from the layout are not updated elsewhere
                    // when addPoint is switched to false here.
                    showTab();
                    break;

            }
        }
    }

    private void showTab() {
        // The selected tab gets the theme colour on both its text and underline; the other tab
        // gets black text and a white underline.
        int checkTextColor = getResources().getColor(R.color.themebg);
        if (addPoint) {
            LogUtils.v(" 加 ");
            tvAddPoint.setTextColor(checkTextColor);
            vAdd.setBackgroundColor(checkTextColor);

            tvDeductionPoint.setTextColor(Color.BLACK);
            vDeducte.setBackgroundColor(Color.WHITE);

        } else {
            LogUtils.v(" 减 ");
            tvAddPoint.setTextColor(Color.BLACK);
            vAdd.setBackgroundColor(Color.WHITE);

            tvDeductionPoint.setTextColor(checkTextColor);
            vDeducte.setBackgroundColor(checkTextColor);

        }
    }


    @OnClick({R.id.cl_add_point, R.id.cl_deducte_point, R.id.edit, R.id.del, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_add_point:
                addPoint = true;
                showTab();
                break;
            case R.id.cl_deducte_point:
                addPoint = false;
                showTab();
                break;
            case R.id.edit:
                // The search screen opens only when the login record and its system arguments
                // exist and IsForbidInputCardID is 0; in every other case the tap does nothing.
                LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();
                if (loginBean != null) {
                    SysArgumentsBean sysArgumentsBean = loginBean.getSysArguments();
                    if (sysArgumentsBean != null) {
                        if (sysArgumentsBean.getIsForbidInputCardID() == 0) {
                            // 去搜索会员
                            Intent intent = new Intent(PointChangeActivity.this, SearchVipActivity.class);
                            intent.putExtra("SearchType", 0);
                            // Animates the search screen in with editRounlay as the shared element
                            // under the name "input".
                            ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                                    this, editRounlay, "input");
                            startActivityForResult(intent, 201, activityOptionsCompat.toBundle());
                            // This break leaves the switch at once; the break after the nested ifs
                            // covers every path where search is not allowed.
                            break;
                        }
                    }
                }
                break;
            case R.id.del:
                //重置会员
                setMemberInfo(null);
                break;
            case R.id.tv_confirm:
                //确定
                if (memberinfo == null) {
                    ToastUtil.show("请先选择会员");
                    break;
                }
                // For example, "0", "-5" or an empty field all give a value no greater than 0 and
                // stop here. The request itself later sends the untrimmed text of the field.
                double changePoint = CommonUtils.getDoubleValue(etChgNum.getText().toString().trim());
                if (changePoint <= 0) {
                    ToastUtil.show("请输入变动积分数");
                    break;
                }
                MemPointAdjust();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v( "    requestCode: " + requestCode + "   resultCode: " + resultCode);
        // Cancelled screens and results without data are ignored, so the current member stays
        // unchanged.
        if (RESULT_OK == resultCode) {
            if (data != null) {
                switch (requestCode) {
                    // 在搜索会员界面
                    case 201:
                        // The search screen returns the chosen member as a Serializable under
                        // "data".
                        MemCardBean mBean = (MemCardBean) data.getSerializableExtra("data");
                        setMemberInfo(mBean);
                        break;
                    case 205:
                        String resultString = data.getStringExtra("scan_result");
                        LogUtils.v("  扫描结果 : " + resultString);
                        exactSearch(resultString);
                        break;
                }
            }
        }

    }

    /**
     * Shared by the scan, NFC and swipe paths; a null or empty number returns without searching or
     * showing a message.
     */
    private void exactSearch(String cardNumber) {
        if (!TextUtils.isEmpty(cardNumber)) {
            // 精确匹配卡号
            searchMember(false, false, cardNumber, false, (bean, result, message) -> {
                // A null bean means no exact match was found; the server message is shown if
                // present, otherwise a default text.
                if (bean == null) {
                    // 精确查询失败
                    ToastUtil.show(TextUtils.isEmpty(message) ? "未找到会员信息" : message);
                    return;
                }
                //判断 如果刷卡结果不为空 ，则去展示刷卡结果
                setMemberInfo(bean);
            });
        }
    }


    /**
     * Passing null clears the member and restores the input box. A non-null member that is expired
     * or locked (state 1) is rejected with a toast, and the previous member stays in place.
     */
    private void setMemberInfo(MemCardBean bean) {
        if (bean != null) {
            if (CommonUtils.checkExpired(String.valueOf(bean.getPassDate()))) {
                ToastUtil.show("会员已过期!");
                return;
            }
            if (bean.getState() == 1) {
                ToastUtil.show("会员已锁定!");
                return;
            }
        }
        // Assigned only after the checks pass, so memberinfo never holds an expired or locked
        // member.
        memberinfo = bean;
        // 会员标记
        LinearLayout ll_marks = findViewById(R.id.ll_marks);
        GeneralUtils.dealMemMarks(this, memberinfo, ll_marks);
        GeneralUtils.setMemberIdentify(ivIdentify, this.memberinfo);

        if (memberinfo == null) {
            swipeItem.setVisibility(View.GONE);
            editRounlay.setVisibility(View.VISIBLE);
            swipeItem.scrollAuto(1);
            ctivMemHeader.setImageResource(R.mipmap.header_default);
            tvMemNameShort.setText("");
            tvMemName.setText("");
            tvMemPhone.setText("");
            tvCardNumber.setText("");
            tvPoint.setText("");
            tvMoney.setText("");
            tvTimes.setText("");
        } else {
            editRounlay.setVisibility(View.GONE);
            swipeItem.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(memberinfo.getAvatar())) {
                ctivMemHeader.setImageResource(R.mipmap.header_default);
                // Used as a text avatar. Names of three or more characters are cut to their last
                // two, e.g. "ABCD" gives "CD"; shorter names are shown whole.
                String memname = memberinfo.getCardName();
                String nameString;
                if (memname.length() >= 3) {
                    nameString = memname.substring(memname.length() - 2);
                } else {
                    nameString = memname;
                }
                tvMemNameShort.setText(nameString);

            } else {
                //  ImageAddr
                String url = NewNakeApplication.ImageAddr + memberinfo.getAvatar();
                Glide.with(this).load(url).into(ctivMemHeader);//显示图片
                tvMemNameShort.setText("");
            }
            tvMemName.setText(memberinfo.getCardName());
            tvCardNumber.setText(memberinfo.getCardID());
            tvMemPhone.setText(memberinfo.getMobile());
            tvPoint.setText("积分 " + CommonUtils.showDouble(memberinfo.getPoint(), false));
            double money = GeneralUtils.getMemberMoney(memberinfo);
            tvMoney.setText("余额 ¥ " + CommonUtils.deletePoopZero(String.valueOf(money)));
            tvTimes.setText("次数 " + String.valueOf(memberinfo.getRemainingCount()));

            // Opens member details and passes the action string the observer below watches for, so
            // that page can close this screen.
            ctivMemHeader.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    GeneralUtils.gotoMemberDetails(PointChangeActivity.this, memberinfo, "observer.memberdetails.pointchange.close");
                }
            });
        }
    }


    /**
     * 会员积分变动
     */
    private void MemPointAdjust() {
        Map<String, String> map = new HashMap<>();
        map.put("Id", memberinfo.getId());
        map.put("Index", addPoint ? "0" : "1");
        map.put("Point", etChgNum.getText().toString());
        map.put("Remark", etRemark.getText().toString());
        map.put("APIVersionNumber", Constant.APIVersionNumber);


        showLoading();
        NetClient.postJsonAsyn("MemPointAdjust", map, new NetClient.ResultCallback<BaseResult<PrintBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<PrintBean, String, String> response) {
                hideLoading();
                LogUtils.d("  成功了 ");
                ToastUtil.show("积分变动成功");
                // Printing needs the order type and order id from the response data. It runs
                // whenever that data is present, even when it has no order record.
                if (response != null) {
                    PrintBean data = response.getData();
                    if (data != null) {
                        if (data.getOrder() != null) {
                            PointAdjustOrderBean pointAdjustOrderBean = new PointAdjustOrderBean();
                            ResOrderBean data1 = data.getOrder();

                            pointAdjustOrderBean.setChangeType(data1.getChangeType());
                            pointAdjustOrderBean.setChangePoint(data1.getChangePoint());
                            pointAdjustOrderBean.setEndPoint(data1.getEndPoint());


                        }

                        // 积分变动是直接打印就好
                        ActivityShareData.getmInstance().printNow(false, data.getOrderType(), data.getOrderID());
                    }
                }

                // After success the member, amount and remark are all cleared, ready for the next
                // adjustment.
                setMemberInfo(null);//重置会员
                etChgNum.setText("");
                etRemark.setText("");
            }

            @Override
            public void onFailure(int code, String error) {
                hideLoading();
                ToastUtil.show(error);
            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The M1 card type from the login record tells the NFC reader how to read the tag. A
        // successful read with a non-empty number is looked up like a scanned code.
        LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();
        int m1Type = loginBean.getM1Type();
        nfcManager_.readData(intent, m1Type, (result, msg, code, message) -> {
            if (result) {
                if (!TextUtils.isEmpty(msg)) {
                    LogUtils.i(" 卡号: " + msg);
                    exactSearch(msg);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        nfcManager_.enableForegroundDispatch(this);
        // A failed read restarts checking, so the reader keeps listening while this screen is in
        // the foreground.
        swipeCardFactory.setOnCallBackListener((result, msg, code, message) -> {
            if (result) {
                LogUtils.v("  从实例回调到页面 的  " + msg);
                exactSearch(msg);
            } else {
                // 当前页面接收不到 就 开始接收
                swipeCardFactory.startCheck();
            }
        });
        swipeCardFactory.startCheck();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Undoes each step of onResume, so cards read while this screen is paused do not reach it.
        nfcManager_.disableForegroundDispatch(this);
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }


    @Override
    public void onDestroy() {
        ObserverManager.getManager().unRegisterObserver(observer);
        nfcManager_ = null;
        super.onDestroy();
    }

    /**
     * Finishes this screen when the member-details page sends
     * "observer.memberdetails.pointchange.close", the action passed from setMemberInfo; any other
     * action is ignored.
     */
    private ItemObserver observer = new ItemObserver("PointChangeActivity") {
        @Override
        public void receiveNotify(Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action != null && !TextUtils.isEmpty(action)) {
                    if (action.equals("observer.memberdetails.pointchange.close")) {//会员详情页面，关闭本页面
                        finish();
                    }
                }
            }
        }
    };
}
