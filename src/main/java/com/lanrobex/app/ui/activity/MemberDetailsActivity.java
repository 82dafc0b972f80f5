/*
 * Shows one member's record, loaded from the server by the member ID in the launch intent, and
 * offers a grid of member actions that open other screens. onCreate binds the views, registers an
 * observer that can close the screen, and calls getMemDataByID(true). The success callback stores
 * the result in currentMemDetailsBean, fills every profile view, copies balance, state and expiry
 * into the intent-supplied memCardBean, and builds the action grid only on that first load.
 * FunctionAdapter's click handler checks expiry, lock and activation through memCardBean and a
 * permission map before starting a screen. Once isRefresh is set, back returns RESULT_OK, and
 * onActivityResult reloads the data with getMemDataByID(false).
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.lanrobex.app.common.app.LoginCacheManager;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.MemDetailsBean;
import com.lanrobex.app.data.bean.MemberFunctionBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.ui.observer.ItemObserver;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.lanrobex.app.ui.view.WrapGridView;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen state lives in the fields below. The network callback writes them, and the grid click
 * handler and dialogs read them, so every action sees the values from the most recent successful
 * load.
 */
public class MemberDetailsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.wgv_functions)
    WrapGridView wgvFunctions;

    @BindView(R.id.TvMemberName)//会员姓名
            TextView TvMemberName;

    @BindView(R.id.TvCardID)//卡号
            TextView TvCardID;

    @BindView(R.id.TvMemberGrade)//会员等级
            TextView TvMemberGrade;

    @BindView(R.id.TvAvailableBalance)//可用余额
            TextView TvAvailableBalance;

    @BindView(R.id.TvAvailablePoint)//可用积分
            TextView TvAvailablePoint;

    @BindView(R.id.TvRemainingTimes)//剩余次数
            TextView TvRemainingTimes;

    @BindView(R.id.TvCardBranch)//所属门店
            TextView TvCardBranch;

    @BindView(R.id.TvVipBd)//会员生日
            TextView TvVipBd;

    @BindView(R.id.TvPhone)//联系电话
            TextView TvPhone;

    @BindView(R.id.TvVipStatus)//会员状态
            TextView TvVipStatus;

    @BindView(R.id.TvOpenTime)//开卡时间
            TextView TvOpenTime;

    @BindView(R.id.TvExpiredTime)//有效期
            TextView TvExpiredTime;

    @BindView(R.id.TvEmployee)//所属员工
            TextView TvEmployee;

    @BindView(R.id.TvReferrer)//推荐人
            TextView TvReferrer;

    @BindView(R.id.tv_vipmoney)
    TextView tvVipmoney;

    @BindView(R.id.car_number)
    TextView carNumber;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_remark)
    TextView tvRemark;

    @BindView(R.id.tv_remarkdetails)
    TextView tvRemarkdetails;

    @BindView(R.id.ll_mutyaccount)
    LinearLayout llMutyaccount;//多账户余额--》多个字段

    @BindView(R.id.tv_accounttye1)
    TextView tvAccounttye1;

    @BindView(R.id.tv_accounttye2)
    TextView tvAccounttye2;

    @BindView(R.id.tv_accounttye3)
    TextView tvAccounttye3;

    @BindView(R.id.ll_car)
    LinearLayout llCar;

    @BindView(R.id.ll_remark)
    LinearLayout llRemark;

    @BindView(R.id.ctiv_mem_header)
    AvatarImageView ctivMemHeader;

    @BindView(R.id.tv_mem_name_short)
    TextView tvMemNameShort;

    @BindView(R.id.iv_identify)
    ImageView ivIdentify;

    @BindView(R.id.tv_staff)
    TextView tv_staff;//关联员工

    /**
     * Taken from the "memberId" extra. An empty value makes getMemDataByID stop with a toast
     * before any request is sent. It is also passed as "memberid" or "MemID" to every child
     * screen.
     */
    private String memberId = "";
    /**
     * Refreshed on each successful load and passed to the level-change screen as "memLeveId".
     */
    private String levelId = "";
    /**
     * Stays null until the first successful load. It is the argument of the canDoAction gate that
     * guards the level-change and card-change actions.
     */
    private String memberShopID = null;
    /**
     * Card state code from the last load. The status text maps 0, 1, 2 and 9, and the value is
     * passed to the lock screen as "MemberState".
     */
    int state = 0;
    /**
     * Comes from the "memcardinfo" extra. Each successful load overwrites its state, money, card
     * ID, points, remaining count and pass date, so screens handed this object get fresh values.
     */
    private MemCardBean memCardBean = null;

    /**
     * Set from the "actionType" extra. When it is non-empty, the cashier-style actions broadcast
     * it as an Intent action through ObserverManager and finish this screen right after starting
     * the next one.
     */
    private String actionType = "";

    /**
     * Registered in onCreate and unregistered in onDestroy, so this screen can be closed from
     * elsewhere in the app while it is alive.
     */
    private ItemObserver observer = new ItemObserver("MemberDetailsActivity") {
        @Override
        public void receiveNotify(Intent data) {
            if (data != null) {
                String action = data.getAction();
                // Only this exact action string closes the screen; any other notification is
                // ignored.
                if (action != null && !TextUtils.isEmpty(action) &&
                        action.equals("observer.paysuccess.memberdetails.close")) {
                    finish();
                }
            }
        }
    };
    /**
     * Set when a launched screen may change the member. From then on, back or closeSoftKeyBoard
     * finishes with RESULT_OK so the caller can refresh too.
     */
    private boolean isRefresh = false;
    /**
     * Stays null until a response with data arrives. Grid actions and the balance dialog refuse to
     * run while it is null.
     */
    private MemDetailsBean currentMemDetailsBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the @BindView
        // ids in the inflated content.
        setContentView(R.layout.activity_memberdetails);
        ButterKnife.bind(this);
        ObserverManager.getManager().registerObserver(observer);
        // initToolbar returns the toolbar's custom view. The title and a fully transparent
        // background are applied to that view.
        View v = initToolbar(toolbar);
        TextView tvTitle = v.findViewById(R.id.title);
        tvTitle.setText("会员信息");
        v.setBackgroundColor(Color.parseColor("#00000000"));
        // Shows the logged-in employee name from LoginCacheManager, prefixed with the "linked"
        // label.
        String staffName = LoginCacheManager.getInstance().getEmployee();
        tv_staff.setText("关联" + staffName);


        String surname = getIntent().getStringExtra("name");
        String path = getIntent().getStringExtra("path");
        actionType = getIntent().getStringExtra("actionType");
        memberId = getIntent().getStringExtra("memberId");
        // A cast of the serializable extra. It is null when the caller passes none, and the null
        // checks further down allow for that.
        memCardBean = (MemCardBean) getIntent().getSerializableExtra("memcardinfo");

        LogUtils.d("   " + surname + "    " + path + "    " + memberId);


        // First load. Passing true is the only way the function grid gets built.
        getMemDataByID(true);
    }

    /**
     * 根据会员ID获取会员数据
     */
    public void getMemDataByID(boolean isFirstLoading) {
        // Without an ID the method returns before showLoading, so no loading indicator is left on
        // screen.
        if (TextUtils.isEmpty(memberId)) {
            ToastUtil.show("未获取到会员ID");
            return;
        }
        // The request body holds a single "Id" key carrying the member ID.
        Map<String, String> map = new HashMap<>();
        map.put("Id", memberId);
        // Both onSuccess and onFailure call hideLoading first, so the indicator closes on every
        // response path.
        showLoading();
        NetClient.postJsonAsyn("GetMemDataByID", map, new NetClient.ResultCallback<BaseResult<MemDetailsBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<MemDetailsBean, String, String> response) {
                hideLoading();
                // With no data, the callback returns silently. Views, memCardBean and
                // currentMemDetailsBean keep whatever an earlier load left in them.
                if (response == null || response.getData() == null) {
                    //未获取到会员
                    return;
                }

                //设置UI并显示
                currentMemDetailsBean = response.getData();

                String cardName = currentMemDetailsBean.getCardName();
                String cardID = currentMemDetailsBean.getCardID();
                String levelName = currentMemDetailsBean.getLevelName();
                state = currentMemDetailsBean.getState();

                // The displayed balance comes from GeneralUtils.getMemberMoney, while
                // memCardBean.setMoney further down uses the raw getMoney value.
                double money = GeneralUtils.getMemberMoney(currentMemDetailsBean);//余额
                double point = currentMemDetailsBean.getPoint();
                // The cast drops the fraction, so a remaining count of 3.7 is shown as 3.
                int remainingCount = (int) currentMemDetailsBean.getRemainingCount();
                String shopName = currentMemDetailsBean.getShopName();
                String mobile = currentMemDetailsBean.getMobile();
                long createTime = currentMemDetailsBean.getCreateTime();
                long passDate = currentMemDetailsBean.getPassDate();
                double cardMoney = currentMemDetailsBean.getCardMoney();
                String staffName = currentMemDetailsBean.getStaffName();
                String refererName = currentMemDetailsBean.getRefererName();//推荐人
                levelId = currentMemDetailsBean.getLevelID();
                memberShopID = currentMemDetailsBean.getShopID();

                // State is synced here, ahead of the other fields, so the lock and activation
                // checks in the click handler match the latest load.
                if (memCardBean != null) {
                    memCardBean.setState(state);
                }

                // The avatar path is read from memCardBean, not from the details response. Without
                // a card bean the initials fallback is used.
                String memIcon = memCardBean != null ? memCardBean.getAvatar() : null;
                if (TextUtils.isEmpty(memIcon)) {
                    String shortName = "";
                    if (cardName != null) {
                        // Names of three or more characters show their last two characters, so
                        // "ABCD" becomes "CD". Shorter names are shown whole, and a null name
                        // leaves the label empty.
                        if (cardName.length() >= 3) {
                            shortName = cardName.substring(cardName.length() - 2, cardName.length());
                        } else {
                            shortName = cardName;
                        }
                    }
                    tvMemNameShort.setText(shortName);
                    ctivMemHeader.setImageResource(R.mipmap.header_default);
                } else {
                    // Relative avatar paths are prefixed with the application's image base address
                    // before Glide loads them.
                    memIcon = NewNakeApplication.ImageAddr + memIcon;
                    Glide.with(MemberDetailsActivity.this).load(memIcon).into(ctivMemHeader);
                }

                //会员名称
                if (!TextUtils.isEmpty(cardName))
                    TvMemberName.setText(cardName);
                else TvMemberName.setText("无");

                //卡号
                if (!TextUtils.isEmpty(cardID))
                    TvCardID.setText(String.valueOf(cardID));

                String grade;

                if (!TextUtils.isEmpty(levelName)) {
                    // Names over seven characters are cut to six plus "...": an eight-character
                    // name shows six characters and the ellipsis, while a seven-character name is
                    // shown whole.
                    if (levelName.length() > 7) {
                        grade = levelName.substring(0, 6) + "...";
                    } else {
                        grade = levelName;
                    }
                    TvMemberGrade.setText(grade);
                }

                // The multi-account row is hidden on every load and shown again only when the oil
                // multi-account flag is on, so a reload never leaves stale visibility behind.
                llMutyaccount.setVisibility(View.GONE);
                if (Constant.hasOilMultyAccountSoft) {
                    llMutyaccount.setVisibility(View.VISIBLE);
                    tvAccounttye1.setText(CommonUtils.showDouble(currentMemDetailsBean.getPetrolMoney(), true));
                    tvAccounttye2.setText(CommonUtils.showDouble(currentMemDetailsBean.getDieselOilMoney(), true));
                    tvAccounttye3.setText(CommonUtils.showDouble(currentMemDetailsBean.getNaturalGasMoney(), true));
                }

                // The balance text colour depends only on the given-account flag. The same flag
                // decides whether tapping the balance opens the detail dialog.
                if (Constant.hasGivenAccountSoft) {
                    TvAvailableBalance.setTextColor(getResources().getColor(R.color.themecolor));
                } else {
                    TvAvailableBalance.setTextColor(0xFF333333);
                }

                //余额
                if (!TextUtils.isEmpty(Double.toString(money)))
                    TvAvailableBalance.setText(CommonUtils.showDouble(money, true));

                //积分
                if (!TextUtils.isEmpty(Double.toString(point))) {
                    // Points are formatted with the false flag of showDouble, while money values
                    // use true.
                    TvAvailablePoint.setText(CommonUtils.showDouble(point, false));
                }

                //计次
                if (!TextUtils.isEmpty(Double.toString(remainingCount))) {
                    // Concatenating with an empty string turns the truncated int into plain text,
                    // such as "3".
                    TvRemainingTimes.setText(remainingCount + "");
                }

                //所属门店
                if (!TextUtils.isEmpty(shopName))
                    TvCardBranch.setText(shopName);

                //电话
                if (!TextUtils.isEmpty(mobile))
                    TvPhone.setText(mobile);

                //生日
                TvVipBd.setText(TimeUtil.getMemBirthday(currentMemDetailsBean.getBirthdayYear()
                        , currentMemDetailsBean.getBirthdayMonth()
                        , currentMemDetailsBean.getBirthdayDay()));

                //状态
                String status = "";
                // Any state code other than 0, 1, 2 or 9 leaves the status label blank.
                if (state == 0) {
                    status = "正常";
                } else if (state == 1) {
                    status = "锁定";
                } else if (state == 2) {
                    status = "挂失";
                } else if (state == 9) {
                    status = "未激活";
                }
                TvVipStatus.setText(status);

                //开卡时间
                TvOpenTime.setText(TimeUtil.getTime(createTime));

                //到期日期
                if (passDate == 0) {
                    TvExpiredTime.setText("永久有效");
                } else {
                    TvExpiredTime.setText(TimeUtil.getTime(passDate));
                }

                //卡面金额
                tvVipmoney.setText("¥" + CommonUtils.showDouble(cardMoney, true));

                //员工
                if (!TextUtils.isEmpty(staffName))
                    TvEmployee.setText(staffName);
                else TvEmployee.setText("无");

                // With no referrer, the label keeps its earlier text, whether from the layout or a
                // previous load.
                if (!TextUtils.isEmpty(refererName)) {
                    TvReferrer.setText(refererName);
                }

                String remarkDetails = currentMemDetailsBean.getRemark();
                // The detail hint and the row's click listener are reset before every load, so a
                // shorter remark after a reload cannot leave a dialog attached.
                tvRemarkdetails.setVisibility(View.GONE);
                llRemark.setOnClickListener(null);
                if (!TextUtils.isEmpty(remarkDetails)) {
                    // Remarks over five characters are shortened, so "abcdefg" shows "abcde..."
                    // and tapping the row opens the full text. Remarks of five or fewer characters
                    // are shown whole with no listener.
                    if (remarkDetails.length() > 5) {
                        tvRemark.setText(remarkDetails.substring(0, 5) + "...");
                        tvRemarkdetails.setVisibility(View.VISIBLE);
                        llRemark.setOnClickListener(v -> getRemarkDialogShow(remarkDetails));
                    } else {
                        tvRemark.setText(remarkDetails);
                    }
                }

                // The car row is shown only when a plate number is present, with the same
                // reset-then-show pattern as the remark row.
                llCar.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(currentMemDetailsBean.getPlateNumber())) {
                    llCar.setVisibility(View.VISIBLE);
                    carNumber.setText(currentMemDetailsBean.getPlateNumber());
                }

                if (!TextUtils.isEmpty(currentMemDetailsBean.getAddress()))
                    tvAddress.setText(currentMemDetailsBean.getAddress());


                //设置会员卡余额信息
                if (memCardBean != null) {
                    // These copies keep memCardBean in step with the server. The grid's expiry
                    // check reads getPassDate from it, and cashier screens receive it as "data".
                    memCardBean.setMoney(currentMemDetailsBean.getMoney());
                    memCardBean.setCardID(currentMemDetailsBean.getCardID());
                    memCardBean.setPoint(currentMemDetailsBean.getPoint());
                    memCardBean.setTotalPoint(currentMemDetailsBean.getTotalPoint());
                    memCardBean.setRemainingCount(currentMemDetailsBean.getRemainingCount());
                    memCardBean.setPassDate(currentMemDetailsBean.getPassDate());
                }

                LinearLayout llMarks = findViewById(R.id.ll_marks);
                GeneralUtils.dealMemMarks(MemberDetailsActivity.this, currentMemDetailsBean, llMarks);
                GeneralUtils.dealMemHeadShow(MemberDetailsActivity.this, currentMemDetailsBean, ctivMemHeader);
                // setMemberIdentify is given memCardBean, not the details bean, so any card-side
                // fields it reads come from the intent object.
                GeneralUtils.setMemberIdentify(ivIdentify, memCardBean);
                // On refresh loads the existing adapter is kept. The grid items never change,
                // because they do not depend on the member data.
                if (isFirstLoading) {
                    dealMemberFuctions();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                // On failure the server message is shown and the earlier data stays in place.
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Builds a fixed list of ten actions with control types 1 to 10. Each type selects a branch in
     * the grid click handler's switch.
     */
    private void dealMemberFuctions() {
        List<MemberFunctionBean> list = new ArrayList<>();
        list.add(new MemberFunctionBean(1, "快速收银", R.mipmap.member_cashier));
        list.add(new MemberFunctionBean(2, "商品收银", R.mipmap.member_product_cashier));
        list.add(new MemberFunctionBean(3, "会员充值", R.mipmap.member_recharge));
        list.add(new MemberFunctionBean(4, "充次续次", R.mipmap.member_charge_continuation));
        list.add(new MemberFunctionBean(5, "会员等级", R.mipmap.member_grade));
        list.add(new MemberFunctionBean(6, "更换卡号", R.mipmap.member_change_id));
        list.add(new MemberFunctionBean(7, "修改密码", R.mipmap.member_modify_pw));
        list.add(new MemberFunctionBean(8, "状态调整", R.mipmap.member_lock_account));
        list.add(new MemberFunctionBean(9, "会员延期", R.mipmap.icon_member_delay));
        list.add(new MemberFunctionBean(10, "计次消费", R.mipmap.icon_times_consume));
        // Each item is inflated from item_mem_fuction, which must contain ll_item, iv_mark and
        // tv_name for convert to bind it.
        FunctionAdapter functionAdapter = new FunctionAdapter(this, list, R.layout.item_mem_fuction);
        wgvFunctions.setAdapter(functionAdapter);
    }

    /**
     * Binds one action per grid cell. It is an inner class so its click handler can read the
     * activity's member fields and start activities for results.
     */
    class FunctionAdapter extends CommonAdapter<MemberFunctionBean> {
        private Context context;

        FunctionAdapter(Context context, List<MemberFunctionBean> list, int item_layout) {
            super(context, list, item_layout);
            this.context = context;
        }

        @Override
        public void convert(CommonVHolder holder, final MemberFunctionBean functionBean, int position) {
            LinearLayout llItem = (LinearLayout) holder.getView(R.id.ll_item);
            ImageView ivMark = (ImageView) holder.getView(R.id.iv_mark);
            TextView tvName = (TextView) holder.getView(R.id.tv_name);

            // Glide is given a drawable resource id here, not a URL.
            Glide.with(context).load(functionBean.getImgResource()).into(ivMark);
            tvName.setText(functionBean.getName());

            llItem.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {

                    int controlType = functionBean.getControlType();
                    // Blocks every action until a load has succeeded, because several branches
                    // read fields of currentMemDetailsBean.
                    if (currentMemDetailsBean == null) {
                        ToastUtil.show("未获取到会员数据");
                        return;
                    }

                    // The expiry check goes through the card bean's pass date, which each load
                    // syncs from the details; type 9 (extension) is exempt so an expired member
                    // can still be extended.
                    String passtime = String.valueOf(memCardBean.getPassDate());
                    if (controlType != 9 && CommonUtils.checkExpired(passtime)) {
                        ToastUtil.show("会员已过期!");
                        return;
                    }

                    // Type 8, status adjustment, skips the lock and inactive checks, so a locked
                    // or inactive member can still be reached and changed. Every other type stops
                    // with a toast on state 1 or 9.
                    if (controlType == 8) {
                        //状态调整不控制会员状态显示
                    } else {
                        //其他控制会员状态显示
                        if (memCardBean.getState() == 1) {
                            ToastUtil.show("会员已锁定!");
                            return;
                        }
                        if (memCardBean.getState() == 9) {
                            ToastUtil.show("会员未激活!");
                            return;
                        }
                    }

                    // Each branch first checks for a permission key in the shared permission map
                    // and shows a toast when it is absent. Cashier-style actions use request code
                    // 1058; member-management actions use 1000.
                    switch (controlType) {
                        case 0:
                            if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.cashier.oliconsume")) {
                                if (!TextUtils.isEmpty(actionType)) {
                                    ObserverManager.getManager().sendNotify(new Intent(actionType));
                                }
                                // The oil payment screen receives only the card ID, not the whole
                                // card bean. isRefresh is set after the start call, and that order
                                // matters only because the screen may finish right after.
                                startActivityForResult(new Intent(MemberDetailsActivity.this, OilPayActivity.class)
                                        .putExtra("cardId", memCardBean.getCardID()), 1058);
                                isRefresh = true;
                                if (!TextUtils.isEmpty(actionType)) {
                                    MemberDetailsActivity.this.finish();
                                }
                            } else {
                                ToastUtil.show("没有该功能权限");
                            }
                            break;
                        case 1:
                            // This branch follows the cashier pattern: notify the actionType
                            // listeners when there are any, mark for refresh, start with code
                            // 1058, then finish if actionType was set.
                            if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.quickconsume")) {//快速收款

                                if (!TextUtils.isEmpty(actionType)) {
                                    ObserverManager.getManager().sendNotify(new Intent(actionType));
                                }
                                isRefresh = true;
                                startActivityForResult(new Intent(MemberDetailsActivity.this, FastCashActivity.class)
                                        .putExtra("data", memCardBean), 1058);
                                if (!TextUtils.isEmpty(actionType)) {
                                    MemberDetailsActivity.this.finish();
                                }
                            } else {
                                ToastUtil.show("没有该功能权限");
                            }
                            break;
                        case 2:
                            if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.goodsconsume")) {//商品消费
                                if (!TextUtils.isEmpty(actionType)) {
                                    ObserverManager.getManager().sendNotify(new Intent(actionType));
                                }
                                isRefresh = true;
                                startActivityForResult(new Intent(MemberDetailsActivity.this, CommodityCashRegisterActivity.class)
                                        .putExtra("data", memCardBean), 1058);
                                if (!TextUtils.isEmpty(actionType)) {
                                    MemberDetailsActivity.this.finish();
                                }
                            } else {
                                ToastUtil.show("没有该功能权限");
                            }
                            break;
                        case 3:
                            if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.topup")) {//充值
                                if (!TextUtils.isEmpty(actionType)) {
                                    ObserverManager.getManager().sendNotify(new Intent(actionType));
                                }
                                isRefresh = true;
                                startActivityForResult(new Intent(MemberDetailsActivity.this, MemberRechargeActivity.class)
                                        .putExtra("data", memCardBean), 1058);
                                if (!TextUtils.isEmpty(actionType)) {
                                    MemberDetailsActivity.this.finish();
                                }
                            } else {
                                ToastUtil.show("没有该功能权限");
                            }
                            break;
                        case 4:
                            if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.rechargecount")) {
                                if (!TextUtils.isEmpty(actionType)) {
                                    ObserverManager.getManager().sendNotify(new Intent(actionType));
                                }
                                isRefresh = true;
                                startActivityForResult(new Intent(MemberDetailsActivity.this,
                                        SuccessionActivity.class)
                                        .putExtra("data", memCardBean), 1058);
                                if (!TextUtils.isEmpty(actionType)) {
                                    MemberDetailsActivity.this.finish();
                                }
                            } else {
                                ToastUtil.show("没有该功能权限");
                            }
                            break;
                        case 5:
                            // Level and card changes have an extra canDoAction check on the
                            // member's shop ID, and a different toast when it fails. Password and
                            // status changes have no such check.
                            if (NewNakeApplication.getInstance().canDoAction(memberShopID)) {
                                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.member.memberinfo.changelevel")) {
                                    startActivityForResult(new Intent(MemberDetailsActivity.this, ModifyMembershipLevelActivity.class)
                                            .putExtra("memLeveId", levelId)
                                            .putExtra("memberid", memberId), 1000);
                                } else {
                                    ToastUtil.show("没有该功能权限");
                                }
                            } else {
                                ToastUtil.show("非本店会员，无法调整等级");
                            }
                            break;
                        case 6:
                            if (NewNakeApplication.getInstance().canDoAction(memberShopID)) {
                                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.member.memberinfo.changecard")) {
                                    isRefresh = true;
                                    // The current card number is read from the displayed TextView,
                                    // so it reflects the last successful load, or the layout
                                    // default if the card ID was empty.
                                    startActivityForResult(new Intent(MemberDetailsActivity.this, ChangeMembershipActivity.class)
                                            .putExtra("cardno", TvCardID.getText().toString())
                                            .putExtra("memberid", memberId), 1000);
                                } else {
                                    ToastUtil.show("没有该功能权限");
                                }
                            } else {
                                ToastUtil.show("非本店会员，无法更换卡号");
                            }
                            break;
                        case 7:
                            if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.member.memberinfo.editpwd")) {
                                startActivityForResult(new Intent(MemberDetailsActivity.this, MemberPasswordActivity.class)
                                        .putExtra("memberid", memberId), 1000);
                            } else {
                                ToastUtil.show("没有该功能权限");
                            }
                            break;
                        case 8:
                            if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.member.memberinfo.lock")) {
                                startActivityForResult(new Intent(MemberDetailsActivity.this, AccountLockoutActivity.class)
                                        .putExtra("memberid", memberId).putExtra("MemberState", state), 1000);
                                isRefresh = true;
                            } else {
                                ToastUtil.show("没有该功能权限");
                            }
                            break;
                        case 9:
                            if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.manager.memberinfo.delay")) {
                                // A pass date of 0 (permanent) blocks the extension screen,
                                // matching the "permanently valid" label in the expiry view.
                                if (currentMemDetailsBean.getPassDate() == 0) {
                                    ToastUtil.show("该会员为永久有效，不能调整有效期！");
                                } else {
                                    startActivityForResult(new Intent(MemberDetailsActivity.this, MemberExtendAct.class)
                                            .putExtra("memberid", memberId).putExtra("passDate", currentMemDetailsBean.getPassDate()), 1000);
                                }
                            } else {
                                ToastUtil.show("没有该功能权限");
                            }
                            break;
                        case 10:
                            if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.cashier.countconsume")) {
                                if (!TextUtils.isEmpty(actionType)) {
                                    ObserverManager.getManager().sendNotify(new Intent(actionType));
                                }
                                isRefresh = true;
                                // Count consumption uses request code 1000, unlike the other
                                // cashier actions. It is therefore reloaded on return only when
                                // that screen reports RESULT_OK.
                                startActivityForResult(new Intent(MemberDetailsActivity.this,
                                        TimesConsumeActivity.class)
                                        .putExtra("data", memCardBean), 1000);
                                if (!TextUtils.isEmpty(actionType)) {
                                    MemberDetailsActivity.this.finish();
                                }
                            } else {
                                ToastUtil.show("没有该功能权限");
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     * Once isRefresh is set, this hook finishes the screen with RESULT_OK instead of running the
     * base behaviour.
     */
    @Override
    public void closeSoftKeyBoard() {
        if (isRefresh) {
            this.setResult(RESULT_OK);
            finish();
        } else {
            super.closeSoftKeyBoard();
        }
    }

    /**
     * Back does not call super.onBackPressed. Without a pending refresh it hands off to
     * BaseActivity.closeSoftKeyBoard, so that base method decides what back does.
     */
    @Override
    public void onBackPressed() {
        if (isRefresh) {
            this.setResult(RESULT_OK);
            finish();
        } else {
            super.closeSoftKeyBoard();
        }
    }

    @OnClick({R.id.RlQueryTimeCard, R.id.RlHistoricalRechargeRecords, R.id.RlHistoricalConsumptionRecords, R.id.ll_vipinfo})
    public void onViewClicked(View view) {
        // Dispatches taps on the balance row and the three query rows bound by @OnClick.
        switch (view.getId()) {
            case R.id.ll_vipinfo://  跳入余额详情
                getBalanceDialogShow();
                break;
            case R.id.RlQueryTimeCard:
                //计次卡查询
                boolean b = !CommonUtils.checkExpired(String.valueOf(memCardBean.getPassDate())) && memCardBean.getState() != 1;
                startActivity(new Intent(MemberDetailsActivity.this,
                        CountingCardActivity.class)
                        .putExtra("memberid", memberId)
                        .putExtra("canDoAction", b));
                break;
            case R.id.RlHistoricalRechargeRecords:
                // The recharge and consumption history screens get the member ID as "MemID" and
                // start without a result code, so returning from them does not reload.
                startActivity(new Intent(MemberDetailsActivity.this, HistoricalRechargeActivity.class).putExtra("MemID", memberId));
                break;
            case R.id.RlHistoricalConsumptionRecords:
                startActivity(new Intent(MemberDetailsActivity.this,
                        ConsumptionRecordActivity.class)
                        .putExtra("MemID", memberId));
                break;
        }
    }

    /**
     * balance
     */
    private void getBalanceDialogShow() {
        // The dialog opens only when the given-account flag is on and data has loaded; otherwise
        // tapping the balance does nothing.
        if (Constant.hasGivenAccountSoft && currentMemDetailsBean != null) {
            final MDialog fragmentDialog = new MDialog(this, R.style.MyDialog);
            fragmentDialog.show();
            // The content is set on the dialog window after show(), so the views are looked up
            // through that window.
            Window window = fragmentDialog.getWindow();
            if (window != null) {
                window.setContentView(R.layout.dialog_banlance_given);
                TextView tv_banlance = window.findViewById(R.id.tv_banlance);
                TextView tv_given = window.findViewById(R.id.tv_given);
                TextView tv_sure = window.findViewById(R.id.tv_sure);
                tv_banlance.setText(CommonUtils.showDouble(currentMemDetailsBean.getMoney(), true));
                tv_given.setText(CommonUtils.showDouble(currentMemDetailsBean.getGiveMoney(), true));
                tv_sure.setOnClickListener(v-> fragmentDialog.dismiss());
            }
        }
    }

    /**
     * 备注展示
     */
    private void getRemarkDialogShow(String remarkDetails) {
        // Opens a dialog with the full remark. It is reached only through the listener set when a
        // remark is longer than five characters.
        final MDialog fragmentDialog = new MDialog(this, R.style.MyDialog);
        fragmentDialog.show();
        Window window = fragmentDialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_remark);
            TextView tv_remark = window.findViewById(R.id.tv_remark);
            TextView tv_close = window.findViewById(R.id.tv_close);
            tv_remark.setText(remarkDetails);
            tv_close.setOnClickListener(v-> fragmentDialog.dismiss());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("  requestCode: " + requestCode +
                "   resultCode: " + resultCode);
        // Any RESULT_OK triggers a reload. Code 1058 reloads even on cancel, so backing out of
        // recharge refreshes the data, while cancelling the level screen (1000) does not.
        if (resultCode == RESULT_OK) {
            //获取改变后的数据
            getMemDataByID(false);
        } else if (requestCode == 1058) {
            //从收银、充值界面返回时刷新数据
            getMemDataByID(false);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the observer from finishing this activity after it has been
        // destroyed.
        ObserverManager.getManager().unRegisterObserver(observer);
        super.onDestroy();
    }

}
