/*
 * Runs the member stored-value recharge screen. The operator picks a member (request 800),
 * optionally a recharge activity (210) and commission staff (925), then types an amount. A watcher
 * on the amount field sets totalMoney and calls setCouponMoeny, which works out the gift money or
 * gift points from the selected activity. A second watcher on the gift field lets operators with
 * permission override that gift and sets IsModify. The register button sends the amount, gift,
 * member, staff and activity to PayActivity (request 10001), and a successful payment clears the
 * form. The two watchers and the result handler share totalMoney, giveMoney, givePoint,
 * activityGiveMoney, position and couponList.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selsalor.app.R;
import com.selsalor.app.bean.ActInfo;
import com.selsalor.app.bean.CouponBean;
import com.selsalor.app.bean.MemberMessage;
import com.selsalor.app.bean.OperatorMessage;
import com.selsalor.app.bean.SelectStaffBean;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 会员充值
 */
public class MemberRechargeActivity extends BaseActivity {
    /**
     * Created in initView and attached to memRoot; initData fills it with the chosen member and
     * CleanData empties it.
     */
    MemInfo memInfo;

    @BindView(R.id.tv_title)
    TextView tvTitle;//标题
    @BindView(R.id.tv_youhui_huodong)
    TextView tvActivity;//优惠活动
    @BindView(R.id.ll_zengong)
    LinearLayout ll_zengong;//赠送金额或积分
    @BindView(R.id.et_recharge_money)
    EditText etRechargeMoney;//充值金额
    @BindView(R.id.et_zengong_money)
    EditText etZengSongMoney;//赠送金额积分
    @BindView(R.id.tv_recharge_total)
    TextView tvRechargeTotal;//充值总计
    @BindView(R.id.tv_ticheng)
    TextView tvTicheng;
    @BindView(R.id.mem_root)
    RelativeLayout memRoot;


    /**
     * Null until a stored-value member is chosen; the register and activity buttons stop with a
     * message while it is null.
     */
    MemberMessage memberMessage;
    ArrayList<SelectStaffBean> staffMem;
    /**
     * Index into couponList of the selected activity; -1 means none is selected.
     */
    int position = -1;
    /**
     * Selection list returned by ChooseCouponActivity; it is passed back on the next open so the
     * earlier choice is kept.
     */
    ArrayList<CouponBean> couponList;

    String scanResult;
    @BindView(R.id.tv2)
    TextView tvValue;

    /**
     * Sent to PayActivity as IsCustomGive; the gift watcher sets it to 1, and register forces it
     * to 0 when the operator lacks permission.
     */
    private int IsModify = 0;                     //是否改价。默认否
    /**
     * Kept as trimmed text rather than a number; an empty field is stored as "0" so setCouponMoeny
     * takes its zero branch.
     */
    private String totalMoney = "0";                     //充值金额
    /**
     * Gift produced by the activity (money or points). The gift watcher compares typed values
     * against it to detect a manual override.
     */
    private double activityGiveMoney = 0;                //优惠活动赠送现金
    private double orgGiveMoney = 0;                //原赠送金额
    /**
     * Only the value 1 makes the gift field editable and allows IsModify to be sent as 1.
     */
    private int IsAllowGiveWayMoney = 0;               //权限
    double giveMoney;  //赠送金额
    double givePoint; //赠送积分

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_recharge);
        // Binding must happen before initView, because initView uses the bound views.
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        tvTitle.setText("会员充值");
        memInfo = new MemInfo();
        memInfo.initMemView(this, memRoot);
        // With no login info the permission stays 0, so the gift field stays read-only.
        OperatorMessage loginInfo = NaKeApplication.getInstance().getLoginInfo();
        if (loginInfo != null) {
            IsAllowGiveWayMoney = loginInfo.getIsAllowGiveWayMoney();
        }
        etRechargeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    totalMoney = "0";
                } else {
                    totalMoney = editable.toString().trim();
                }
                setCouponMoeny();
            }
        });
        // Runs after the permission is read, because setEditListener decides from
        // IsAllowGiveWayMoney whether the gift field is enabled.
        setEditListener();
    }

    @OnClick({R.id.btn_register, R.id.rel_youhui_activity, R.id.mem_root, R.id.rel_ti})
    void onClick(View view) {
        // Ignores rapid repeat taps so that the same screen is not opened twice.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_register:
                if (memberMessage == null) {
                    showMsg("未获取到会员信息，请重新录入会员卡号");
                    return;
                }
                Intent ten = new Intent(this, PayActivity.class);
                ten.putExtra("chong", true);
                ten.putExtra("totalPrice", CommonUtils.CheckPrecision(0, etRechargeMoney.getText().toString().trim()) + "");
                ten.putExtra("DiscountPrice", CommonUtils.CheckPrecision(0, String.valueOf(giveMoney)) + "");//赠送金额
                ten.putExtra("Points", CommonUtils.CheckPrecision(0, String.valueOf(givePoint)) + "");//赠送积分
                ten.putExtra("mem", scanResult);
                ten.putExtra("memname", memberMessage.getCardName());
                ten.putExtra("memberMessage", memberMessage);
                ten.putExtra("staff", staffMem);
                // Without permission, any IsModify set by the watcher is discarded, so PayActivity
                // always receives 0.
                if (IsAllowGiveWayMoney != 1) {
                    IsModify = 0;
                }
                LogUtils.v("  是否改价 : " + IsModify);
                ten.putExtra("IsCustomGive", IsModify);//是否修改赠送金额/积分

                // position only becomes non-negative while couponList is non-null, so calling
                // size() here is reached only with a list.
                if (position != -1 && position < couponList.size()) {
                    ten.putExtra("you", true);
                    ten.putExtra("ActivityID", couponList.get(position).getId());
                    ten.putExtra("ActType", String.valueOf(couponList.get(position).getActType()));
                    ten.putExtra("ActName", couponList.get(position).getActName());
                }
                startActivityForResult(ten, 10001);
                break;
            case R.id.mem_root:
                startActivityForResult(new Intent(this, MemListActivity.class)
                        .putExtra("IsSelect", true), 800);
                break;
            case R.id.rel_youhui_activity:
                if (memberMessage == null) {
                    showMsg("请选择会员");
                    return;
                }
                // Passing the current list back lets the chooser show which activity was already
                // selected.
                if (couponList != null) {
                    startActivityForResult(new Intent(this, ChooseCouponActivity.class)
                            .putExtra("member", memberMessage)
                            .putExtra("coupon", couponList)
                            .putExtra("chong", true), 210);
                } else {
                    startActivityForResult(new Intent(this, ChooseCouponActivity.class)
                            .putExtra("member", memberMessage)
                            .putExtra("chong", true), 210);
                }

                break;
            case R.id.rel_ti:
                startActivityForResult(new Intent(this, SelectEmployeActivity.class)
                        .putExtra("CommType", 2), 925);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The previous member is cleared before the result is read, so a cancelled pick leaves no
        // member selected.
        if (requestCode == 800) {//选择会员
            memberMessage = null;
            memInfo.CleanData();
            if (resultCode == RESULT_OK) {
                memberMessage = data.getParcelableExtra("mem");
                if (CommonUtils.canUse(memberMessage)) {
                    // Members with IsCard 0 are rejected with a toast, because only stored-value
                    // cards can be recharged.
                    if (memberMessage.getIsCard() == 0) {
                        memberMessage = null;
                        ToastUtil.showShortToast(this, "该会员不是储值卡");
                        return;
                    }
                    memInfo.initData(memberMessage);
                } else {
                    memberMessage = null;
                }
            }


        } else if (requestCode == 10001) {//充值成功
            // Clearing the amount field fires its watcher, which resets totalMoney to "0" and the
            // totals. setResult then tells the caller that a recharge happened.
            if (resultCode == RESULT_OK) {
                memberMessage = null;
                memInfo.CleanData();
                etRechargeMoney.setText("");
                tvActivity.setText("请选择");
                position = -1;
                setResult(RESULT_OK);
            }

        } else if (requestCode == 210) {
            // A null result clears the activity, the same as choosing nothing.
            if (data != null) {
                couponList = data.getParcelableArrayListExtra("coup");
                if (couponList != null) {
                    for (int i = 0; i < couponList.size(); i++) {
                        if (couponList.get(i).getIsSel()) {
                            tvActivity.setText(couponList.get(i).getActName());
                            position = i;
                            break;
                        }
                    }
                } else {
                    couponList = null;
                    activityGiveMoney = 0;
                    position = -1;
                    tvActivity.setText("请选择");
                }

            } else {
                couponList = null;
                activityGiveMoney = 0;
                position = -1;
                tvActivity.setText("请选择");
            }
            // Recomputes the gift, because a new activity can change both its type and its amount.
            setCouponMoeny();
        } else if (requestCode == 925) {
            // Staff names are joined with commas; for example ["A","B"] is shown as "A,B".
            if (resultCode == RESULT_OK && data != null) {
                staffMem = data.getParcelableArrayListExtra("staff");
                StringBuilder staff = new StringBuilder();
                for (int i = 0; i < staffMem.size(); i++) {
                    if (i != staffMem.size() - 1)
                        staff.append(staffMem.get(i).getStaffName() + ",");
                    else
                        staff.append(staffMem.get(i).getStaffName());

                }
                tvTicheng.setText(staff);
            } else {
                staffMem = null;
                tvTicheng.setText("");
            }


        }

    }

    //优惠活动显示选择优惠活动后的赠送金额积分
    private void setCouponMoeny() {
        // Catches failures such as a non-numeric totalMoney or malformed ActInfo JSON; fields set
        // before the failure keep their new values.
        try {
            givePoint = 0;
            // Every setText on the gift field also runs that field's watcher. Here setText("0") is
            // what brings giveMoney back to 0, because the watcher sees a zero amount.
            if (TextUtils.isEmpty(totalMoney) || totalMoney.equals("0") || totalMoney.equals("0.0") || totalMoney.equals("0.00")) {
                tvRechargeTotal.setText("¥" + 0);
                etZengSongMoney.setText("0");
                return;
            }
            if (couponList == null || couponList.size() <= 0) {
                giveMoney = 0;
                etZengSongMoney.setText("0");
                tvRechargeTotal.setText("¥" + totalMoney);
                return;
            }
            // A position equal to the list size is treated the same as no selection.
            if (position == -1 || position == couponList.size()) {
                etZengSongMoney.setText("0");
                tvRechargeTotal.setText("¥" + totalMoney);
                return;
            }
            // ActType 0 gives money; any other value gives points.
            if (couponList.get(position).getActType() == 0) {//金钱
                tvValue.setText("赠送金额");
                Gson gson = new Gson();
                ActInfo bean = gson.fromJson(couponList.get(position).getActInfo(), ActInfo.class);
                // Value1e is the threshold and Value2e is the gift. For example, an amount of 250
                // with threshold 100 and gift 20 and doubling on gives beishu (int)(2.5) = 2, so
                // giveMoney is 40 and the total is ¥290. With doubling off, giveMoney is 20 and
                // the total is ¥270.
                if (new Double(totalMoney) >= bean.getValue1e()) {
                    if (bean.getIsDouble() == 1) {//翻倍
                        int beishu = (int) (new Double(totalMoney) / bean.getValue1e());
                        giveMoney = bean.getValue2e() * beishu;
                        activityGiveMoney = giveMoney;
                        // giveMoney is set before setText, so the watcher parses back the same
                        // value and leaves IsModify at 0.
                        etZengSongMoney.setText(giveMoney + "");
                        tvRechargeTotal.setText("¥" + (new Double(totalMoney) + giveMoney));
                    } else {
                        giveMoney = bean.getValue2e();
                        activityGiveMoney = giveMoney;
                        etZengSongMoney.setText(giveMoney + "");
                        tvRechargeTotal.setText("¥" + (new Double(totalMoney) + giveMoney));
                    }
                    activityGiveMoney = giveMoney;
                } else {
                    giveMoney = 0;
                    etZengSongMoney.setText("0");
                    tvRechargeTotal.setText("¥" + totalMoney);
                }
                givePoint = 0;
            } else {//积分
                Gson gson = new Gson();
                tvValue.setText("赠送积分");
                ActInfo bean = gson.fromJson(couponList.get(position).getActInfo(), ActInfo.class);
                // Same threshold rule as for money. With the numbers above, 40 points are given,
                // and the total shows only the recharge amount because points are not money.
                if (new Double(totalMoney) >= bean.getValue1e()) {
                    if (bean.getIsDouble() == 1) {//翻倍
                        int beishu = (int) (new Double(totalMoney) / bean.getValue1e());
                        givePoint = bean.getValue2e() * beishu;
                    } else {
                        givePoint = bean.getValue2e();
                    }
                    activityGiveMoney = givePoint;
                    // The watcher moves the parsed text into givePoint and zeroes giveMoney, so
                    // givePoint stays consistent with the field.
                    etZengSongMoney.setText(givePoint + "");
                } else {
                    // givePoint stays 0 on this branch, and the field is reset to match.
                    etZengSongMoney.setText("0");
                }
                LogUtils.d("  givePoint:  " + givePoint);
                // Points must not add to the cash gift sent to PayActivity.
                giveMoney = 0;
                tvRechargeTotal.setText("¥" + totalMoney);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The gift field is disabled first and enabled only with permission. With permission, input is
     * limited by the shared lengthFilter and a maximum of 7 characters.
     */
    private void setEditListener() {
        //权限控制
        LogUtils.v(" IsAllowGiveWayMoney: " + IsAllowGiveWayMoney);
        //无权限-赠送现金不可修改
        etZengSongMoney.setEnabled(false);

        if (IsAllowGiveWayMoney == 1) {
            //有权限-赠送现金可修改
            etZengSongMoney.setEnabled(true);
            //设置小数点后数字
            etZengSongMoney.setFilters(new InputFilter[]{com.selsalor.modulebase.utils.CommonUtils.lengthFilter, new InputFilter.LengthFilter(7)});
        }
        //赠送金额监听
        etZengSongMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The gift and the flag are reset on every change and rebuilt only from the
                // current text, so deleting the text gives 0.
                giveMoney = 0;
                IsModify = 0;
                // True when the selected activity gives points, so the typed value is treated as
                // points and not money.
                boolean isPointAct = couponList != null && position >= 0 && position < couponList.size()
                        && couponList.get(position).getActType() != 0;
                if (isPointAct) {
                    givePoint = 0;
                }
                double total = CommonUtils.getDoubleValue(totalMoney);
                // The amount is converted to cents. If the result is not positive, the gift stays
                // 0. An unparseable totalMoney counts as 0.
                long consumeAmountLong = Math.round(total * 100);
                LogUtils.v(" consumeAmountLong: " + consumeAmountLong);
                if (consumeAmountLong > 0 && !TextUtils.isEmpty(s.toString())) {
                    try {
                        // Unparseable text leaves giveMoney at 0.
                        giveMoney = Double.parseDouble(s.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (IsAllowGiveWayMoney == 1) {
                        // A positive gift that differs from the activity's gift, or any positive
                        // gift with no activity gift, marks the order as custom-priced. IsModify
                        // is reset to 0 at the start of every change.
                        if (activityGiveMoney > 0 && giveMoney > 0
                                && activityGiveMoney != giveMoney) {
                            IsModify = 1;
                        } else if (activityGiveMoney == 0 && giveMoney > 0) {
                            IsModify = 1;
                        }
                    }
                    // For a points activity the typed value moves to givePoint. giveMoney is
                    // zeroed so the total below leaves it out.
                    if (isPointAct) {
                        givePoint = giveMoney;
                        giveMoney = 0;
                    }
                }
                // Example: amount 250 and gift 30 show "280.00". This text has no ¥ prefix, and
                // setCouponMoeny rewrites the total after its own setText calls.
                tvRechargeTotal.setText(String.format("%.2f", (total + giveMoney)));
            }
        });
    }


}
