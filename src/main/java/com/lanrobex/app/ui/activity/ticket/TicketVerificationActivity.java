/*
 * Runs a ticket verification screen. Text typed into the search box, or a code from the camera
 * scanner, goes to performSearch, which loads the matching tickets and, when the reply names a
 * member, also loads that member. Card numbers from an NFC tag or the card reader skip the ticket
 * query and only look up the member through exactSearch. The ticket list lives in the data field,
 * which the adapter displays. Member details live in memberinfo. Both are cleared after a
 * successful verification. Both card readers are armed only between onResume and onPause.
 */
package com.lanrobex.app.ui.activity.ticket;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.MemDetailsBean;
import com.lanrobex.app.data.bean.TicketVerificationBean;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.SysArgumentsBean;
import com.lanrobex.app.ui.activity.FullScreenScanActivity;
import com.lanrobex.app.ui.activity.ticket.adapter.TicketVerificationAdapter;
import com.lanrobex.app.ui.widget.SwipeLinearLayout;
import com.selsalor.app.R;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TicketVerificationActivity extends BaseActivity {
    /**
     * Created in onCreate and used by the lifecycle callbacks. onDestroy sets it to null, so no
     * NFC call may follow onDestroy.
     */
    private NfcManager nfcManager_ = null;
    /**
     * Shared card reader from SwipeCardFactory.getInstance(). Because it is shared, this screen
     * attaches its listener in onResume and detaches it in onPause.
     */
    private SwipeCardFactory swipeCardFactory = null;
    @BindView(R.id.recycleview_content)
    RecyclerView recycleview_content;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.ll_ticket_content)
    LinearLayout ll_ticket_content;
    private NumberFormat df = NumberFormat.getNumberInstance();
    private DecimalFormat dfs = new DecimalFormat("0.00");
    private SysArgumentsBean sysArgumentsBean;
    /**
     * The member currently shown in the header. It is null when no member is loaded, and
     * setMemberInfo is the only method that writes it.
     */
    private MemCardBean memberinfo = null;

    /**
     * Built in iniview over the same data list that setTicketData and resetViewShow clear and
     * refill. ticketVerifacation reads the selection back through getData().
     */
    private TicketVerificationAdapter verificationAdapter;
    @BindView(R.id.ll_search_content)
    LinearLayout ll_search_content;
    @BindView(R.id.edit_lay)
    LinearLayout editLay;
    @BindView(R.id.iv_identify)
    ImageView ivIdentify;
    @BindView(R.id.swipe_item)
    SwipeLinearLayout swipeItem;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit)
    EditText edit;

    @BindView(R.id.tv_mem_name)
    TextView tvMemName;
    @BindView(R.id.tv_mem_name_short)
    TextView tvMemNameShort;
    @BindView(R.id.ctiv_mem_header)
    AvatarImageView ctivMemHeader;
    @BindView(R.id.tv_mem_phone)
    TextView tvMemPhone;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.text)
    RoundTextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_verification);
        ButterKnife.bind(this);

        /** m1 */
        nfcManager_ = new NfcManager();
        nfcManager_.initAdapter(this);
        // 获取刷卡器
        swipeCardFactory = SwipeCardFactory.getInstance();

        /** 系统参数 */
        LoginBean info = NewNakeApplication.getInstance().getLoginInfo();
        if (info != null) {
            sysArgumentsBean = info.getSysArguments();
        }

        /** 初始化控件 */
        iniview();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads getLoginInfo() without a null check, although onCreate allows it to be null. The
        // M1 type read here is passed to the NFC reader.
        int m1Type = NewNakeApplication.getInstance().getLoginInfo().getM1Type();
        // A tag only reaches this method while onResume has foreground dispatch enabled. A card is
        // looked up only when it was read successfully and has a non-empty number. Failed reads
        // are silently dropped.
        nfcManager_.readData(intent, m1Type, (isSuccess, cardNo, code, message) -> {
            if (isSuccess && !TextUtils.isEmpty(cardNo)) {
                LogUtils.i(" 卡号: " + cardNo);
                exactSearch(cardNo);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        nfcManager_.enableForegroundDispatch(this);
        // 设置回调
        swipeCardFactory.setOnCallBackListener((isSuccess, cardNo, code, message) -> {
            if (isSuccess) {
                LogUtils.v("  从实例回调到页面 的  " + cardNo);
                exactSearch(cardNo);
            } else {
                swipeCardFactory.startCheck();
            }
        });
        swipeCardFactory.startCheck();
    }

    @Override
    protected void onPause() {
        super.onPause();
        nfcManager_.disableForegroundDispatch(this);
        // The listener is removed before stopCheck, so a read that finishes after the pause cannot
        // update this paused screen.
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }


    @Override
    public void onDestroy() {
        this.nfcManager_ = null;
        super.onDestroy();
    }

    private void iniview() {
        /** 标题栏 */
        View toolbarView = initToolbar(toolbar);
        ((TextView) (toolbarView.findViewById(R.id.title))).setText("门票核验");
        LinearLayout llRightLay = toolbarView.findViewById(R.id.ll_right_lay);
        TextView tvRighttitle = toolbarView.findViewById(R.id.tv_righttitle);
        tvRighttitle.setText("核验记录");
        llRightLay.setVisibility(View.VISIBLE);
        // OnNoDoubleClickListener filters out repeated taps, so a quick double tap opens the
        // history screen only once.
        llRightLay.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(TicketVerificationActivity.this, TicketVerificationHistoryActivity.class);
                startActivity(intent);
            }
        });

        // Handles only the keyboard's search action; returning false lets other actions go through
        // unhandled. The box is cleared only after a non-empty query has been sent, which is the
        // same rule as the search button in onViewClicked.
        edit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String input = edit.getText().toString().trim();
                if (!TextUtils.isEmpty(input)) {
                    performSearch(input);
                    edit.setText("");
                } else {
                    ToastUtil.show("请输入会员卡号/门票核销码/订购人手机号");
                }
                return true;
            }
            return false;
        });

        // The data field is declared further down but is initialised when the activity is
        // constructed, so it is an empty list here, not null.
        verificationAdapter = new TicketVerificationAdapter(R.layout.item_ticket_verification, data, this);
        recycleview_content.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recycleview_content.setAdapter(verificationAdapter);

    }


    /**
     * 查询待核验的门票及会员信息
     */
    private void performSearch(String input) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("key", input);
        String jsonParams = GeneralUtils.getGsonUtil().toJson(params);
        NetClient.postJsonStrAsyn(NetClient.getJavaServerAddr() + "ticket/v1/ticket-verification-query", jsonParams, new NetClient.ResultCallback<BaseResult<TicketVerificationBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<TicketVerificationBean, String, String> result) {
                hideLoading();
                // A reply without a data object is handled like a failure: the ticket list is
                // emptied, but the member panel is left as it was.
                if (result != null && result.getData() != null) {
                    TicketVerificationBean entity = result.getData();
                    checkData(entity);
                } else {
                    resetViewShow();
                    ToastUtil.show("获取核验数据异常，请重试！");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(msg);
                resetViewShow();
                hideLoading();
            }
        });
    }

    /**
     * The member lookup and the ticket display run independently. The member request is
     * asynchronous, so the ticket list can appear before the member header fills in. An empty
     * ticket list does not cancel the member lookup.
     */
    private void checkData(TicketVerificationBean entity) {

        if (entity.getMemberInfo() != null) {
            exactSearch(entity.getMemberInfo().getMemId());
        }

        if (entity.getTicketList() != null && entity.getTicketList().size() > 0) {
            setTicketData(entity);
        } else {
            resetViewShow();
            ToastUtil.show("未查询到相应门票!");
        }
    }

    /**
     * Shows the empty placeholder when the list has no tickets, and the ticket panel otherwise. It
     * must run after every change to data so the two views stay in step.
     */
    private void changeContent() {
        if (data != null && data.size() > 0) {


            rl_empty.setVisibility(View.GONE);
            ll_ticket_content.setVisibility(View.VISIBLE);

        } else {

            rl_empty.setVisibility(View.VISIBLE);
            ll_ticket_content.setVisibility(View.GONE);
        }

    }

    List<TicketVerificationBean.TicketListEntity> data = new ArrayList<>();

    /**
     * Refills the shared list in place. Ticket selection is preset only for a type 1 reply with
     * exactly one ticket: for example, one ticket with ticketState 1 is marked selected, so
     * pressing verify submits it without a tap. A single ticket in any other state, or any reply
     * with several tickets, is added with whatever selection the reply carries.
     */
    private void setTicketData(TicketVerificationBean entity) {
        data.clear();


        if (entity.getType() == 1 && entity.getTicketList().size() == 1) {

            for (int i = 0; i < entity.getTicketList().size(); i++) {
                if(entity.getTicketList().get(i).getTicketState() == 1){
                    entity.getTicketList().get(i).setSelect(true);

                }
                data.add(entity.getTicketList().get(i));
            }


        }else{

            data.addAll(entity.getTicketList());
        }
        changeContent();
        verificationAdapter.setNewData(data);
        verificationAdapter.notifyDataSetChanged();
    }

    /**
     * 精确检索
     * 读卡查询直接查询会员信息
     *
     * @param memId
     */
    private void exactSearch(String memId) {

        if (!TextUtils.isEmpty(memId)) {
            searchMember(true, false, memId, false, new SearchMemberCallBack() {

                @Override
                public void setSearchMember(MemCardBean searchMemberBean, MemDetailsBean searchDetailsBean, String errorMsg) {

                    // When no member is found, a message is shown and setMemberInfo(null) still
                    // runs, which clears any member shown before.
                    if (searchMemberBean == null) {
                        ToastUtil.show(TextUtils.isEmpty(errorMsg) ? "未找到会员信息" : errorMsg);
                    }

                    setMemberInfo(searchMemberBean);

                }

            });
        }
    }

    /**
     * The field is assigned after the checks below. An expired or locked member is therefore not
     * stored, and the early return leaves the previous member and card views as they were.
     */
    private void setMemberInfo(MemCardBean searchMemberBean) {
        if (searchMemberBean != null) {
            // 检查会员是否过期
            if (CommonUtils.checkExpired(String.valueOf(searchMemberBean.getPassDate()))) {
                ToastUtil.show("会员已过期!");
                return;
            }
            // 检查会员是否锁定
            if (searchMemberBean.getState() == 1) {
                ToastUtil.show("会员已锁定!");
                return;
            }
        }
        memberinfo = searchMemberBean;


        /** 会员标签 */
        LinearLayout ll_marks = findViewById(R.id.ll_marks);
        GeneralUtils.dealMemMarks(this, memberinfo, ll_marks);
        GeneralUtils.setMemberIdentify(ivIdentify, memberinfo);

        // The null case collapses the member card and shows the search panel again, resetting the
        // avatar and every text field.
        if (memberinfo == null) {
            swipeItem.setVisibility(View.GONE);
            ll_search_content.setVisibility(View.VISIBLE);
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
            ll_search_content.setVisibility(View.GONE);
            swipeItem.setVisibility(View.VISIBLE);
            // 头像 名称
            if (TextUtils.isEmpty(memberinfo.getAvatar())) {
                ctivMemHeader.setImageResource(R.mipmap.header_default);
                // Sub-cards show the sub-card name and main cards show the card name. A name of
                // three or more characters is cut to its last two: "ABCD" becomes "CD", while "AB"
                // stays as it is.
                String cardName = memberinfo.getIsDaughterCard() == 1 ? memberinfo.getDauCardName() : memberinfo.getCardName();
                if (cardName.length() >= 3) {
                    cardName = cardName.substring(cardName.length() - 2);
                }
                tvMemNameShort.setText(cardName);


            } else {
                // The avatar path is relative and is prefixed with the application's image host
                // before Glide loads it. The initials are cleared so they do not sit over the
                // photo.
                String url = NewNakeApplication.ImageAddr + memberinfo.getAvatar();
                Glide.with(this).load(url).into(ctivMemHeader);
                tvMemNameShort.setText("");
            }


            // For a sub-card the same views are reused with different meanings: the phone line
            // shows the main card number, the times line shows the balance, the money line shows
            // the available quota, and the point line shows the single-payment limit.
            if(memberinfo.getIsDaughterCard() == 1) { // 子卡
                tvMemName.setText(memberinfo.getDauCardName());
                text.setText("子卡号");
                tvCardNumber.setText(memberinfo.getDauCardID());
                tvMemPhone.setText("主卡号 " + memberinfo.getCardID());
                tvTimes.setText("余额 ¥" + CommonUtils.deletePoopZero(String.valueOf(GeneralUtils.getMemberMoney(memberinfo))));

                // An isLimitQuota of 0 means no quota applies, so the amount is replaced with the
                // "unlimited" label.
                if (memberinfo.getIsLimitQuota() == 0) {
                    tvMoney.setText("可用额度：" + "不限额度");
                } else {
                    tvMoney.setText("可用额度 ¥" + CommonUtils.showDouble(memberinfo.getSurplusQuota(), true));
                }
                // A single-payment limit of exactly 0.0 is also shown as "unlimited" instead of
                // ¥0.
                if (memberinfo.getSingleQuota() == 0.0) {
                    tvPoint.setText("单笔限额：" + "不限额度");
                } else {
                    tvPoint.setText("单笔限额 ¥" + CommonUtils.showDouble(memberinfo.getSingleQuota(), true));
                }

            }else{   // 主卡
                text.setText("卡号");
                tvMemName.setText(memberinfo.getCardName());
                tvCardNumber.setText(memberinfo.getCardID());
                tvMemPhone.setText(memberinfo.getMobile());
                tvPoint.setText("积分 " + CommonUtils.showDouble(memberinfo.getPoint(), false));
                tvMoney.setText("余额 ¥" + CommonUtils.deletePoopZero(String.valueOf(GeneralUtils.getMemberMoney(memberinfo))));
                tvTimes.setText("次数 " + memberinfo.getRemainingCount());
            }

        }

    }


    /**
     * Empties the ticket list, refreshes the adapter, and switches to the empty placeholder. The
     * member panel is not touched; callers clear it separately with setMemberInfo(null).
     */
    private void resetViewShow() {
        data.clear();
        verificationAdapter.setNewData(data);
        verificationAdapter.notifyDataSetChanged();
        changeContent();

    }

    @OnClick({R.id.search, R.id.scan_ticket, R.id.del, R.id.btn_verification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_verification:   //核验
                ticketVerifacation();
                break;
            // Clearing the selection drops both the tickets and the member.
            case R.id.del:  /** 删除选单 */
                resetViewShow();
                setMemberInfo(null);
                break;
            case R.id.scan_ticket:  //扫码
                // The scanner opens only after camera permission is granted; on denial nothing
                // happens. The request code 205 must match the check in onActivityResult.
                PermissionsAssemblyUtils.getInstance().requestPermissions(this, "申请授权相机权限，用于扫描会员信息以便于您快速的进行查询", isGranted -> {
                    if (isGranted) {
                        Intent intent = new Intent(TicketVerificationActivity.this, FullScreenScanActivity.class);
                        intent.putExtra("barcode", false);
                        startActivityForResult(intent, 205);
                    }
                }, Manifest.permission.CAMERA);
                break;
            case R.id.search:   //搜索
                String input = edit.getText().toString().trim();
                if (!TextUtils.isEmpty(input)) {
                    performSearch(input);
                    edit.setText("");
                } else {
                    ToastUtil.show("请输入会员卡号/门票核销码/订购人手机号");
                }
                break;

        }
    }

    /**
     * Submits the ids of the tickets marked selected in the adapter. An empty list and a list with
     * nothing selected each get their own message, and no request is sent.
     */
    private void ticketVerifacation() {

        if (verificationAdapter != null && verificationAdapter.getData().size() > 0) {
            List<String> ids = new ArrayList<>();

            for (int i = 0; i < verificationAdapter.getData().size(); i++) {
                if (verificationAdapter.getData().get(i).isSelect()) {
                    ids.add(verificationAdapter.getData().get(i).getId());
                }
            }
            if (ids.size() > 0) {
                LogUtils.f("选择的门票：" + new Gson().toJson(ids));
                submitVerification(ids);

            } else {
                ToastUtil.show("请选择一张门票");
            }


        } else {
            ToastUtil.show("数据异常，请联系管理员");
        }

    }

    /**
     * 提交核验
     *
     * @param ids
     */
    private void submitVerification(List<String> ids) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("recordsIdList", ids);
        String jsonParams = GeneralUtils.getGsonUtil().toJson(params);
        NetClient.postJsonStrAsyn(NetClient.getJavaServerAddr() + "ticket/v1/ticket-verification", jsonParams, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                hideLoading();
                ToastUtil.show("核验成功");
                setMemberInfo(null);
                resetViewShow();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(msg);
                hideLoading();
            }
        });
    }


    /**
     * 扫一扫回调
     *
     * @param requestCode
     * @param resultCode
     * @param intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        /** 结果返回 */
        if (RESULT_OK == resultCode && requestCode == 205 && intent != null) {
            String barCode = intent.getStringExtra("scan_result");
            LogUtils.f("  扫描结果 : " + barCode);
            performSearch(barCode);

        }

    }
}
