/*
 * Shows the details of the member passed in the "memberMessage" extra and offers six row actions,
 * each gated by a flag that initView sets once from the logged-in operator's permission list.
 * initView sets the flags, draws the member through MemInfoUtils, and loads the level list from
 * the application cache or, if that is empty, from the server. onClick sends each row either to
 * another screen or to a popup, and a popup choice posts a DES-encrypted request. A successful
 * update changes the shared memberMessage in place, redraws it with initChange and sets RESULT_OK.
 * Card changes come back through onActivityResult under request code 301.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selsalor.app.R;
import com.selsalor.app.bean.MemLevelInfo;
import com.selsalor.app.bean.MemberMessage;
import com.selsalor.app.bean.OperatorMessage;
import com.selsalor.app.bean.Permission;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.Result;
import com.selsalor.app.http.reponse.impl.MemLevelResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.widget.SelectPopupWindow;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.modulebase.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ChaKanMemInfoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_long_line)
    ImageView ivLongline;
    @BindView(R.id.lin_mem_info_root)
    LinearLayout linMemInfoRoot;
    /**
     * Member on screen; null when the extra is missing. Successful updates change it in place, so
     * later requests and redraws use the new values.
     */
    MemberMessage memberMessage;
    MemInfoUtils memInfoUtils;
    /**
     * Source for the level popup. It starts from the application-wide cache and is replaced by
     * getLevelList's response only when that cache is null or empty.
     */
    ArrayList<MemLevelInfo> memLevelList;
    SelectPopupWindow popupWindow;//会员状态
    String[] memCardStatus;
    SelectPopupWindow levelPopWindow;//会员等级
    String[] memLevels;
    /**
     * Set to 1 when the operator holds the business-adjust permission; rows 1 to 4 check it.
     */
    int tiao = 0;//会员业务调整权限

    /**
     * This and rechargercd work like tiao but gate rows 5 and 6.
     */
    int consumercd = 0;//消费明细
    int rechargercd = 0;//充值明细
    OperatorMessage loginInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chakan_mem_info);
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        loginInfo = NaKeApplication.getInstance().getLoginInfo();
        tvTitle.setText("会员信息查看");
        ArrayList<Permission> baseResult = NaKeApplication.getInstance().getLoginInfo().getPermissionJson();
        // Flags only ever change from 0 to 1, so permission order and duplicate entries do not
        // affect the result.
        for (int k = 0; k < baseResult.size(); k++) {
            if ("Member.BusinessAdjust.MemBusinessAdjust".equals(baseResult.get(k).getConName())) {
                tiao = 1;
            }
            if ("Report.Member.Index".equals(baseResult.get(k).getConName())) {//充值明细
                rechargercd = 1;
            }
            if ("Report.Consumption.Index".equals(baseResult.get(k).getConName())) {//消费明细
                consumercd = 1;
            }
        }
        memberMessage = getIntent().getParcelableExtra("memberMessage");
        ivLongline.setVisibility(View.GONE);
        memInfoUtils = new MemInfoUtils();
        // initMemInfo runs before initData here and before every later initChange call.
        memInfoUtils.initMemInfo(this, linMemInfoRoot);

        if (memberMessage != null) {
            memInfoUtils.initData(memberMessage);
        }

        memLevelList = NaKeApplication.getInstance().getLevelInfos();
        // The fetch is asynchronous. A tap on row 4 before the response arrives still finds the
        // list empty and shows the not-loaded message.
        if (memLevelList == null || memLevelList.size() == 0) {
            getLevelList();
        }
    }

    @OnClick({R.id.rel1, R.id.rel2, R.id.rel3, R.id.rel4, R.id.rel5, R.id.rel6})
    void onClick(View v) {
        // Repeated taps that CommonUtils.isFastClick reports as too quick are dropped before any
        // check.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rel1://修改密码
                if (tiao == 1) {
                    // A password change needs both conditions: the member's shop ID equals the
                    // operator's shop ID, or the operator's shop ID equals its own MShopID.
                    if (loginInfo.getShopID().equals(memberMessage.getShopID()) || loginInfo.getShopID().equals(loginInfo.getMShopID())) {
                        // When canUse rejects the member, nothing more happens in this method.
                        if (CommonUtils.canUse(memberMessage)) {
                            Intent intent = new Intent(this, ChangeMemPasswordActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("memId", memberMessage.getCardID());
                            startActivity(intent);

                        }
                    } else {
                        showMsg("只能修改本店会员密码，该会员非本店会员");
                    }
                } else {
                    showMsg("未获取权限");
                }
                break;
            case R.id.rel2://修改状态
                if (tiao == 1) {
                    changeCardStatus();
                } else {
                    showMsg("未获取权限");
                }
                break;
            case R.id.rel3://更换会员卡号
                if (tiao == 1) {
                    if (CommonUtils.canUse(memberMessage)) {
                        // onActivityResult matches request code 301 to pick up the new card
                        // number.
                        startActivityForResult(new Intent(this, ChangeCardActivity.class).putExtra("mem", memberMessage), 301);
                    }
                } else {
                    showMsg("未获取权限");
                }
                break;
            case R.id.rel4://更改会员级别
                if (tiao == 1) {
                    if (CommonUtils.canUse(memberMessage)) {
                        // The list may still be loading when this runs, or may be empty after a
                        // failed fetch.
                        if (memLevelList != null && memLevelList.size() > 0) {
                            changeMemLevel();
                        } else {
                            showMsg("未获取会员等级");
                        }
                    }
                } else {
                    showMsg("未获取权限");
                }
                break;
            case R.id.rel5://消费明细
                if (consumercd == 1) {
                    Intent intent = new Intent(this, MemCosumeRecordActivity.class);
                    intent.putExtra("memberMessage", memberMessage);
                    startActivity(intent);
                } else {
                    showMsg("未获取权限");
                }
                break;
            case R.id.rel6://充值明细
                if (rechargercd == 1) {
                    Intent intent = new Intent(this, MemRechargeRecordActivity.class);
                    intent.putExtra("memberMessage", memberMessage);
                    startActivity(intent);
                } else {
                    showMsg("未获取权限");
                }
                break;
        }

    }

    private void changeMemLevel() {
        if (memLevelList == null || memLevelList.size() == 0) {
            ToastUtil.showShortToast(this, "为获取会员等级");
            return;
        }
        // memLevels[k] mirrors memLevelList.get(k), so a popup position points at the same index
        // in the list; tapping the second entry sends memLevelList.get(1).getID().
        memLevels = new String[memLevelList.size()];

        for (int k = 0; k < memLevelList.size(); k++) {
            memLevels[k] = memLevelList.get(k).getLevelName();
        }
        levelPopWindow = new SelectPopupWindow(this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UpdateMemLevel(String.valueOf(memLevelList.get(position).getID()), memLevelList.get(position).getLevelName());
                levelPopWindow.dismiss();
            }
        }, memLevels);
        // 将菜单显示在Activity的底部
        levelPopWindow.showAtLocation(findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void changeCardStatus() {
        memCardStatus = UIUtils.getStringArray(R.array.mem_card_status);
        popupWindow = new SelectPopupWindow(this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped index into mem_card_status is sent as State and stored with setState,
                // so the array's order sets the state codes; position 2 sends "2".
                UpdateState(position);
                popupWindow.dismiss();
            }
        }, memCardStatus);
        // 将菜单显示在Activity的底部
        popupWindow.showAtLocation(findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void UpdateState(final int state) {
        showProgress();
        // CompCode is sent as plain text and every other value is DES-encrypted, including "do",
        // which picks the server operation; all requests go to HttpUrlConstant.Interface().
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        params.put("CardIDorMobile", DESEncryption.encrypt(memberMessage.getCardID()));
        params.put("State", DESEncryption.encrypt("" + state));
        params.put("do", DESEncryption.encrypt(HttpUrlConstant.UpdateState));

        new SmartClient(ChaKanMemInfoActivity.this).post(HttpUrlConstant.Interface(), params, new SmartCallback<Result>() {

            @Override
            public void onSuccess(int statusCode, Result response) {
                // The local copy changes only after the server answers with success. RESULT_OK
                // tells the launching screen that the member changed.
                memberMessage.setState(state);
                memInfoUtils.initChange(memberMessage);
                setResult(RESULT_OK);
                showMsg("操作成功");
                dismissProgress();
            }

            @Override
            public void onFailure(int statusCode, String exception) {
                dismissProgress();
                showMsg(exception);
            }
        }, Result.class);
    }

    private void UpdateMemLevel(final String levelId, final String levelName) {
        showProgress();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        params.put("CardIDorMobile", DESEncryption.encrypt(memberMessage.getCardID()));
        params.put("LevelID", DESEncryption.encrypt(levelId));
        params.put("do", DESEncryption.encrypt(HttpUrlConstant.UpdateMemLevel));

        new SmartClient(ChaKanMemInfoActivity.this).post(HttpUrlConstant.Interface(), params, new SmartCallback<Result>() {

            @Override
            public void onSuccess(int statusCode, Result response) {
                // Only the level name is stored locally; the chosen level ID is not written into
                // memberMessage.
                memberMessage.setLevelName(levelName);
                memInfoUtils.initChange(memberMessage);
                setResult(RESULT_OK);
                showMsg("操作成功");
                dismissProgress();
            }

            @Override
            public void onFailure(int statusCode, String exception) {
                dismissProgress();
                showMsg(exception);
            }
        }, Result.class);
    }

    //获取会员等级
    private void getLevelList() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        params.put("do", DESEncryption.encrypt(HttpUrlConstant.LevelList()));

        new SmartClient(ChaKanMemInfoActivity.this).post(HttpUrlConstant.Interface(), params, new SmartCallback<MemLevelResult>() {
            @Override
            public void onSuccess(int statusCode, MemLevelResult response) {
                // No progress dialog is shown for this request. On failure memLevelList keeps its
                // earlier null or empty value, so row 4 keeps reporting that no levels are loaded.
                memLevelList = response.getData();
            }

            @Override
            public void onFailure(int statusCode, String exception) {
                showMsg(exception);
            }
        }, MemLevelResult.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ChangeCardActivity sets RESULT_OK and the "cardNum" extra only after the server accepts
        // the new number.
        if (requestCode == 301 && resultCode == RESULT_OK) {
            String cardnum = data.getStringExtra("cardNum");

            memberMessage.setCardID(cardnum);
            memInfoUtils.initChange(memberMessage);
        }
    }
}
