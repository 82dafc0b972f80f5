/*
 * Lets the user narrow a record list by time range, shop, operator, card and bill code, revoke
 * state, remark, point change type and account type. It hands the choices back to the calling
 * screen as a string map in the result Intent. Intent extras decide which sections show and which
 * date format applies, and a "params" map from the caller pre-fills the fields. At startup the
 * shop list, when shown, loads first and then the operator list for the chosen shop. Each picker
 * dialog edits a temporary index that only its confirm button copies into the committed index read
 * on submit.
 */
package com.lanrobex.app.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.flyco.roundview.RoundRelativeLayout;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.PointChangeTypeBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MasterBean;
import com.lanrobex.app.net.http.response.ShopBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.DateUtils;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.suke.widget.SwitchButton;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Relies on inherited initToolbar, showLoading, hideLoading and hintKeyBoard; the activity returns
 * RESULT_OK only after the confirm button passes its time checks.
 */
public class RecordFilterActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Shows the label of the chosen preset range; empty text together with currentSelectTimeIndex
     * "-1" means the range was picked by hand.
     */
    @BindView(R.id.gender) TextView gender;//时间
    @BindView(R.id.operator) TextView tvUser;//操作员
    @BindView(R.id.start_edit) TextView startEdit;//开始时间
    @BindView(R.id.end_edit) TextView endEdit;//结束时间
    /**
     * This row and the two below start hidden and are shown only in bill filter mode.
     */
    @BindView(R.id.ll_vipinfo) LinearLayout ll_vipinfo;//会员信息、单据号
    @BindView(R.id.ll_order_number) LinearLayout ll_order_number;
    @BindView(R.id.ll_bottmon) LinearLayout ll_bottmon;//撤单状态、备注
    /**
     * Visibility of rlShop is set once in onCreate and later decides whether getShopList fetches
     * shops at all.
     */
    @BindView(R.id.shop) TextView tvShop;
    @BindView(R.id.rl_shop) RelativeLayout rlShop;
    @BindView(R.id.et_cardcode) EditText etCardcode;//会员卡号
    @BindView(R.id.et_billcode) EditText etBillcode;//单据号
    /**
     * Checked maps to RevokeState "1" on submit and "0" otherwise, and is restored from the same
     * key.
     */
    @BindView(R.id.sb_revoke_state) SwitchButton sbRevokeState;//撤单状态
    @BindView(R.id.et_remark) EditText etRemark;//备注
    @BindView(R.id.rl_remark) RelativeLayout rlRemark;//备注

    @BindView(R.id.ll_changetype) LinearLayout llChangetype;//积分变动类型
    @BindView(R.id.changetype) TextView pointChangetype;//积分变动类型
    @BindView(R.id.tv_timetype) TextView tvTimetype;//时间类型

    @BindView(R.id.ll_account) LinearLayout llAccount;//账户类型筛选
    @BindView(R.id.tv_account) TextView tvAccount;//账户类型筛选文本
    @BindView(R.id.rrl_account) RoundRelativeLayout rrlAccount;//账户类型筛选点击

    /**
     * Switches the pre-fill keys in onCreate, the account index offset and the date picker limits
     * in selectRangTime.
     */
    private boolean isBillFilter = false;
    /**
     * String index into time; "-1" means a custom range. It is sent back to the caller unchanged
     * and read again from params on the next open.
     */
    private String currentSelectTimeIndex = "-1";
    private LoginBean loginBean;
    /**
     * Index into shopList, where 0 is the "all shops" entry with an empty id added by getShopList.
     */
    private int shopSelectIndex;// 门店单个选择临时index
    /**
     * Index into pointChangeTypeList; 0 is the placeholder entry with value -1, which is never
     * sent as PointType.
     */
    private int pointSelectIndex;// 积分类型标准 单个选择index
    /**
     * Used as the operator query shop when the shop row is hidden; stays "" when there is no login
     * info.
     */
    private String currentShopID = "";
    private List<ShopBean> shopList = new ArrayList<>();
    private List<MasterBean> masterList = new ArrayList<>();
    private List<PointChangeTypeBean> pointChangeTypeList = new ArrayList<>();
    /**
     * May be null when the caller passes no "params"; the reads in onCreate are guarded by a null
     * check.
     */
    private Map<String, String> transeParams;

    /**
     * Temporary indexes set by taps inside the dialogs; cancel and back copy the committed index
     * back into them, and confirm copies them into the committed index.
     */
    private int recordSelectShopIndex, recordSelectPointIndex, recordSelectUserIndex,
            recordSelectTimeIndex;//记录操作员、变动类型、门店和时间范围
    /**
     * Order matters: the switch in the rl_gender case treats 0 as today, 1 and 4 as day spans, and
     * 2 and 3 as month spans.
     */
    private String[] time = {"今日", "近七天", "本月", "上月", "近30天"};
    /**
     * Format of the start and end fields outside report mode; confirm strips its separators to get
     * a 14-digit yyyyMMddHHmmss number.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Report mode format; stripping its dashes yields an 8-digit yyyyMMdd number.
     */
    private SimpleDateFormat statisticalDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Months back from now that the bill filter date picker allows; stays 0 without login info,
     * which makes the earliest and latest allowed date both "now".
     */
    private int billSearchMonthLimit;
    /**
     * Index into masterList, where 0 is the "all operators" entry with an empty id.
     */
    private int userSelectIndex;// 操作员单个选择临时index
    /**
     * Also hides the hour, minute and second columns of the date picker in selectRangTime.
     */
    private boolean isStatisticalReport;//报表日期格式为"yyyy-MM-dd"
    /**
     * When true, the caller's times are shown as passed; otherwise they go through
     * DateUtils.getDate before display.
     */
    private boolean isFormat;

    /**
     * Position is the account index: 0 is the "all" entry, 1 to 4 match the labels set in
     * dealAccountType, and the index itself is sent as AccountType.
     */
    private String[] accountStrList = {"全部账户", "余额账户","汽油账户","柴油账户","天然气账户"};
    /**
     * Reads the mode flags and caller params, shows only the sections for that mode, pre-fills
     * them, then starts the shop or operator load.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recordfilter);
        // Binding must happen before any of the @BindView fields are touched below.
        ButterKnife.bind(this);
        ((TextView) initToolbar(toolbar).findViewById(R.id.title))
                .setText(getIntent().getStringExtra("title"));

        // Login info may be null; then the shop row stays hidden, currentShopID stays "" and
        // billSearchMonthLimit stays 0.
        loginBean = NewNakeApplication.getInstance().getLoginInfo();
        isStatisticalReport = getIntent().getBooleanExtra("isStatisticalReport",
                false);
        isFormat = getIntent().getBooleanExtra("isFormat", false);

        // Hidden by default and shown only when both ids are non-empty and the login ShopID equals
        // the login MShopID.
        rlShop.setVisibility(View.GONE);
        if (loginBean != null) {
            currentShopID = loginBean.getShopID();
            final String mShopID = loginBean.getMShopID();
            if (!TextUtils.isEmpty(currentShopID) && !TextUtils.isEmpty(mShopID)) {
                if (currentShopID.equals(mShopID)) rlShop.setVisibility(View.VISIBLE);
            }

            billSearchMonthLimit = loginBean.getBillSearchMonthLimit();
        }

        // All optional sections start hidden so each mode below only has to show its own.
        ll_vipinfo.setVisibility(View.GONE);
        ll_order_number.setVisibility(View.GONE);
        ll_bottmon.setVisibility(View.GONE);
        llChangetype.setVisibility(View.GONE);

        isBillFilter = getIntent().getBooleanExtra("isBillFilter", false);

        // Unchecked cast; the caller must put a Map<String, String> under "params" or this throws.
        transeParams = (Map<String, String>) getIntent().getSerializableExtra("params");
        // Must run after isBillFilter and transeParams are assigned, because dealAccountType reads
        // both.
        dealAccountType();
        if (isBillFilter) {
            ll_vipinfo.setVisibility(View.VISIBLE);
            ll_order_number.setVisibility(View.VISIBLE);
            ll_bottmon.setVisibility(View.VISIBLE);
            // Callers can ask to drop the remark row while keeping the rest of the bill filter
            // section.
            if(getIntent().getBooleanExtra("hiddenRemark", false)){
                rlRemark.setVisibility(View.GONE);
            }
            if (transeParams != null) {
                String startTime, endTime;
                // With currentIndex 0 the card and time come from CardCode, OptMinTime and
                // OptMaxTime; any other value reads CardID, BTime and ETime, though the result
                // always uses CardCode, OptMinTime and OptMaxTime.
                int currentIndex = getIntent().getIntExtra("currentIndex", 0);
                if (currentIndex == 0) {
                    etCardcode.setText(transeParams.get("CardCode"));
                    startTime = transeParams.get("OptMinTime");
                    endTime = transeParams.get("OptMaxTime");
                } else {
                    etCardcode.setText(transeParams.get("CardID"));
                    startTime = transeParams.get("BTime");
                    endTime = transeParams.get("ETime");
                }
                // isFormat means the values are already display strings; otherwise they get the
                // same date-time conversion that setSelectedTime uses outside report mode.
                if (isFormat) {
                    startEdit.setText(startTime);
                    endEdit.setText(endTime);
                } else {
                    startEdit.setText(
                            DateUtils.getDate(true, startTime));
                    endEdit.setText(
                            DateUtils.getDate(true, endTime));
                }
                // A missing or empty index falls back to "0", so an older params map opens with
                // the first preset label shown; "-1" is kept as a custom range.
                if (transeParams.get("currentSelectTimeIndex") == null ||
                        TextUtils.isEmpty(
                                transeParams.get("currentSelectTimeIndex"))) {
                    currentSelectTimeIndex = "0";
                } else {
                    currentSelectTimeIndex =
                            transeParams.get("currentSelectTimeIndex");
                }
                // "-1" would be out of range for time, so a custom range shows an empty label
                // instead.
                if (currentSelectTimeIndex.equals("-1")) {
                    gender.setText("");
                } else {
                    gender.setText(
                            time[Integer.parseInt(currentSelectTimeIndex)]);
                }
                // Keeps the dialog's temporary index in step with the restored preset, so opening
                // the dialog pre-checks it.
                recordSelectTimeIndex = Integer.parseInt(currentSelectTimeIndex);
                etBillcode.setText(transeParams.get("BillCode"));
                // Expects RevokeState to hold a number; "1" turns the switch on and any other
                // number leaves it off.
                sbRevokeState.setChecked(
                        Integer.parseInt(transeParams.get("RevokeState")) == 1);
                etRemark.setText(transeParams.get("Remark"));
            }
        } else if (transeParams != null) {
            // Point filter mode shows the change type row, relabels the time row and fetches the
            // change types.
            if (getIntent().getBooleanExtra("isPointFilter", false)) {
                llChangetype.setVisibility(View.VISIBLE);
                tvTimetype.setText("变动时间");
                gender.setHint("请选择变动时间范围");
                getPointChangeType();
            }
            String startTime = transeParams.get("OptMinTime");
            String endTime = transeParams.get("OptMaxTime");
            // Report mode uses the date-only conversion (flag false), so the fields match
            // statisticalDateFormat.
            if (isStatisticalReport) {
                if (isFormat){
                    startEdit.setText(startTime);
                    endEdit.setText(endTime);
                }else {
                    startEdit.setText(
                            DateUtils.getDate(false, startTime));
                    endEdit.setText(
                            DateUtils.getDate(false, endTime));
                }
            } else {
                if (isFormat){
                    startEdit.setText(startTime);
                    endEdit.setText(endTime);
                }else {
                    startEdit.setText(
                            DateUtils.getDate(true, startTime));
                    endEdit.setText(
                            DateUtils.getDate(true, endTime));
                }
            }
            // Same index restore as the bill branch: missing or empty becomes "0", and "-1" clears
            // the label.
            if (transeParams.get("currentSelectTimeIndex") == null ||
                    TextUtils.isEmpty(
                            transeParams.get("currentSelectTimeIndex"))) {
                currentSelectTimeIndex = "0";
            } else {
                currentSelectTimeIndex =
                        transeParams.get("currentSelectTimeIndex");
            }
            if (currentSelectTimeIndex.equals("-1")) {
                gender.setText("");
            } else {
                gender.setText(time[Integer.parseInt(currentSelectTimeIndex)]);
            }
            recordSelectTimeIndex = Integer.parseInt(currentSelectTimeIndex);
        }

        // Runs in every mode and depends on rlShop visibility being settled above.
        getShopList();
    }

    /**
     * 处理账户类型显示
     */
    private void dealAccountType() {
        // Reset first so the account row stays hidden and inert unless the multi-account flag and
        // the isChargeFilter extra both hold.
        llAccount.setVisibility(View.GONE);
        rrlAccount.setOnClickListener(null);
        //有油多账户软件
        if(Constant.hasOilMultyAccountSoft && getIntent().getBooleanExtra("isChargeFilter",false)){
            llAccount.setVisibility(View.VISIBLE);
            if(transeParams!=null){
                // A missing or empty AccountType selects index 0, the "all" entry.
                if(TextUtils.isEmpty(transeParams.get("AccountType"))){
                    selectAccountIndex = 0;
                }else {
                    // Example: AccountType "0" from the bill list becomes index 1, the second
                    // label; confirm sends the index unchanged, so the caller then receives "1".
                    if(isBillFilter){//订单列表进来时下标需要加1
                        selectAccountIndex = Integer.parseInt(transeParams.get("AccountType")) + 1;
                    }else {
                        selectAccountIndex = Integer.parseInt(transeParams.get("AccountType"));
                    }
                }
            }
            // Any index outside 1 to 4 shows the index 0 label.
            if(selectAccountIndex == 1){
                tvAccount.setText("余额账户");
            }else if(selectAccountIndex == 2){
                tvAccount.setText("汽油账户");
            }else if(selectAccountIndex == 3){
                tvAccount.setText("柴油账户");
            }else if(selectAccountIndex == 4){
                tvAccount.setText("天然气账户");
            }else {
                tvAccount.setText("全部账户");
            }
            // Opens a single-choice dialog over accountStrList with the committed index checked.
            rrlAccount.setOnClickListener(v -> {
                new AlertDialog.Builder(this).setTitle("选择账户类型")
                        .setPositiveButton("确认", (di, i) -> {
                            // Only confirm commits the tapped choice and updates the label.
                            selectAccountIndex = recordAccountIndex;
                            tvAccount.setText(accountStrList[selectAccountIndex]);
                        })
                        .setOnKeyListener((di, i, event) -> {
                            // Back with repeat count 0 drops the tapped choice; returning false
                            // lets the dialog still handle back and close.
                            if (i == KeyEvent.KEYCODE_BACK &&
                                    event.getRepeatCount() == 0) {
                                recordAccountIndex = selectAccountIndex;
                            }
                            return false;
                        })
                        .setNegativeButton("取消", (di, i) -> {
                            // Cancel also drops the tapped choice so the next open starts from the
                            // committed index.
                            recordAccountIndex = selectAccountIndex;
                        })
                        .setSingleChoiceItems(accountStrList, selectAccountIndex,
                                (di, i) -> {
                                    // Taps only move the temporary index; nothing is committed
                                    // until confirm.
                                    recordAccountIndex = i;
                                }).show();
            });
        }
    }

    /**
     * selectAccountIndex is the committed account index sent on submit; recordAccountIndex holds
     * the choice still open in the dialog.
     */
    private int selectAccountIndex = 0,recordAccountIndex = 0;//选择账户

    /**
     * One handler for every clickable row: confirm builds the result, the other rows open their
     * pickers.
     */
    @OnClick({R.id.rtv_confirm, R.id.rl_gender, R.id.rl_operator, R.id.rl_shop, R.id.rl_changetype, R.id.start_edit, R.id.end_edit}) public void onViewClicked(
            View view) {
        switch (view.getId()) {
            case R.id.rtv_confirm:
                // Works on the displayed text, so both fields must hold strings made only of
                // digits and the separators stripped below.
                String startTime = startEdit.getText().toString();
                String endTime = endEdit.getText().toString();
                if (TextUtils.isEmpty(startTime)) {
                    ToastUtil.show("请选择起始时间");
                    return;
                }

                if (TextUtils.isEmpty(endTime)) {
                    ToastUtil.show("请选择结束时间");
                    return;
                }

                // Removing "-", " " and ":" turns yyyy-MM-dd HH:mm:ss into a 14-digit number, so
                // numeric order equals time order; both fields must use the same format for the
                // comparison to hold.
                long startTimeLong = Long.parseLong(
                        startTime.replaceAll("-", "").replaceAll(" ", "")
                                .replaceAll(":", ""));
                long endTimeLong = Long.parseLong(
                        endTime.replaceAll("-", "").replaceAll(" ", "")
                                .replaceAll(":", ""));
                // Equal times pass; only a start strictly after the end is refused.
                if (startTimeLong > endTimeLong) {
                    ToastUtil.show("选择的结束时间小于起始时间");
                    return;
                }

                // Every key is put whatever the mode, so the caller always finds the full set.
                Map<String, String> params = new HashMap<>();
                params.put("CardCode", etCardcode.getText().toString());// 会员号
                // Times go back as the compact digit strings, not the displayed text.
                params.put("OptMinTime", String.valueOf(startTimeLong));
                params.put("OptMaxTime", String.valueOf(endTimeLong));
                params.put("BillCode", etBillcode.getText().toString());
                params.put("RevokeState",
                        sbRevokeState.isChecked() ? "1" : "0");
                params.put("Remark", etRemark.getText().toString());
                params.put("currentSelectTimeIndex",
                        currentSelectTimeIndex);

                //账户类型
                params.put("AccountType", String.valueOf(selectAccountIndex));
                // Defaults keep these keys present with "" when the lookups below fail.
                params.put("ShopName", "");
                params.put("ShopID", "");
                params.put("UserID", "");
                params.put("PointType", "");
                // Throws when shopList is empty, for example when the shop row is hidden or the
                // list failed to load; the catch leaves ShopName and ShopID as "".
                try {
                    params.put("ShopName",
                            shopList.get(shopSelectIndex).getShopName());
                    params.put("ShopID",
                            shopList.get(shopSelectIndex).getId());
                } catch (Exception e) {
                }

                // Same pattern: an empty masterList leaves UserID as "".
                try {
                    params.put("UserID",
                            masterList.get(userSelectIndex).getId());
                } catch (Exception e) {
                }
                //积分变动类型
                try {
                    // Index 0 is the placeholder with value -1, so PointType stays "" unless a
                    // real type was chosen.
                    if (pointSelectIndex != 0) {
                        params.put("PointType", String.valueOf(
                                pointChangeTypeList.get(pointSelectIndex)
                                        .getValue()));
                    }
                } catch (Exception e) {
                }

                Intent intent = new Intent();
                // HashMap is Serializable, which lets it travel as the "params" extra that the
                // caller reads back.
                intent.putExtra("params", (Serializable) params);
                setResult(RESULT_OK, intent);

                // Closes only after a successful submit; the early returns above keep the screen
                // open.
                finish();
                break;
            case R.id.rl_operator: // 选择操作员

                // Hides the soft keyboard so it does not cover the dialog.
                hintKeyBoard();

                // Names are listed in masterList order, so a dialog index is also a masterList
                // index.
                List<String> items = new ArrayList<>();
                for (int i = 0; i < masterList.size(); i++) {
                    items.add(masterList.get(i).getUserName());
                }

                // With no operators loaded the tap does nothing.
                if (items.size() > 0) {
                    final String[] itemsArr =
                            items.toArray(new String[items.size()]);

                    new AlertDialog.Builder(this).setTitle("选择操作员")
                            .setPositiveButton("确认", (di, i) -> {
                                // Confirm commits the tapped operator and shows its name; back and
                                // cancel below restore the temporary index.
                                userSelectIndex = recordSelectUserIndex;
                                tvUser.setText(items.get(userSelectIndex));
                            })
                            .setOnKeyListener((di, i, event) -> {
                                if (i == KeyEvent.KEYCODE_BACK &&
                                        event.getRepeatCount() == 0) {
                                    recordSelectUserIndex = userSelectIndex;
                                }
                                return false;
                            })
                            .setNegativeButton("取消", (di, i) -> {
                                recordSelectUserIndex = userSelectIndex;
                            })
                            .setSingleChoiceItems(itemsArr, userSelectIndex,
                                    (di, i) -> {
                                        recordSelectUserIndex = i;
                                    }).show();
                }
                break;
            // Same dialog pattern as the operator picker, over shop names.
            case R.id.rl_shop: // 选择门店

                hintKeyBoard();

                List<String> shopItems = new ArrayList<>();
                for (int i = 0; i < shopList.size(); i++) {
                    shopItems.add(shopList.get(i).getShopName());
                }

                if (shopItems.size() > 0) {
                    final String[] shopItemsArr = shopItems.toArray(
                            new String[shopItems.size()]);

                    new AlertDialog.Builder(this).setTitle("选择店铺")
                            .setPositiveButton("确认", (di, i) -> {
                                shopSelectIndex = recordSelectShopIndex;
                                tvShop.setText(shopItems.get(shopSelectIndex));
                                // Reloads operators for the new shop with isEnterSearch false,
                                // which resets the operator to "all" and toasts when the shop has
                                // none.
                                getMasterList(false, shopList.get(shopSelectIndex).getId());
                            })
                            .setOnKeyListener((di, i, event) -> {
                                if (i == KeyEvent.KEYCODE_BACK &&
                                        event.getRepeatCount() == 0) {
                                    recordSelectShopIndex = shopSelectIndex;
                                }
                                return false;
                            })
                            .setNegativeButton("取消", (di, i) -> {
                                recordSelectShopIndex = shopSelectIndex;
                            })
                            .setSingleChoiceItems(shopItemsArr, shopSelectIndex,
                                    (di, i) -> {
                                        recordSelectShopIndex = i;
                                    }).show();
                }
                break;
            // Preset ranges: confirm stores the chosen index, shows its label and fills both time
            // fields.
            case R.id.rl_gender: // 选择时间
                hintKeyBoard();

                new AlertDialog.Builder(this).setTitle("选择时间范围")
                        .setPositiveButton("确认", (di, i) -> {
                            try {
                                // Committing before the switch means the text fields follow the
                                // stored index.
                                currentSelectTimeIndex =
                                        recordSelectTimeIndex + "";
                                gender.setText(
                                        time[Integer.parseInt(
                                                currentSelectTimeIndex)]);

                                switch (Integer.parseInt(
                                        currentSelectTimeIndex)) {
                                    case 0:
                                        // Today uses only element [0] for both ends of the range.
                                        String[] jinriDateStrList = TimeUtil.getPastDate(0, false, true);
                                        if (jinriDateStrList != null) {
                                            if (isStatisticalReport) {
                                                setSelectedTime(false,
                                                        jinriDateStrList[0].replace("-", ""),
                                                        true);
                                                setSelectedTime(false,
                                                        jinriDateStrList[0].replace("-", ""),
                                                        false);
                                            } else {
                                                // Outside report mode the date gets 000000 for the
                                                // start and 235959 for the end, covering the whole
                                                // day.
                                                setSelectedTime(false,
                                                        jinriDateStrList[0]
                                                                .replace("-", "")
                                                                + "000000", true);
                                                setSelectedTime(false,
                                                        jinriDateStrList[0]
                                                                .replace("-", "")
                                                                + "235959", false);
                                            }
                                        }
                                        break;
                                    case 1:
                                    case 4:
                                        // Index 1 passes 6 and index 4 passes 29 to getPastDate;
                                        // element [0] becomes the start and [1] the end.
                                        String[] jinqiDateStrList =
                                                TimeUtil.getPastDate(Integer.parseInt(
                                                        currentSelectTimeIndex) == 1
                                                        ? 6 : 29, true,
                                                        false);
                                        if (jinqiDateStrList != null) {
                                            if (isStatisticalReport) {
                                                setSelectedTime(false,
                                                        jinqiDateStrList[0].replace("-", ""),
                                                        true);
                                                setSelectedTime(false,
                                                        jinqiDateStrList[1].replace("-", ""),
                                                        false);
                                            } else {
                                                setSelectedTime(false,
                                                        jinqiDateStrList[0]
                                                                .replace("-", "")
                                                                + "000000", true);
                                                setSelectedTime(false,
                                                        jinqiDateStrList[1]
                                                                .replace("-", "")
                                                                + "235959", false);
                                            }
                                        }
                                        break;
                                    case 2:
                                    case 3:
                                        // Index 2 passes 0 and index 3 passes 1 to
                                        // getPastMonthDate; element [0] is the start and [1] the
                                        // end.
                                        String[] monthDateStrList =
                                                TimeUtil.getPastMonthDate(Integer.parseInt(
                                                        currentSelectTimeIndex) == 2
                                                        ? 0 : 1, false);
                                        if (monthDateStrList != null) {
                                            if (isStatisticalReport) {
                                                setSelectedTime(false,
                                                        monthDateStrList[0].replace("-", ""),
                                                        true);
                                                setSelectedTime(false,
                                                        monthDateStrList[1].replace("-", ""),
                                                        false);
                                            } else {
                                                setSelectedTime(false,
                                                        monthDateStrList[0]
                                                                .replace("-", "")
                                                                + "000000", true);
                                                setSelectedTime(false,
                                                        monthDateStrList[1]
                                                                .replace("-", "")
                                                                + "235959", false);
                                            }
                                        }
                                        break;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        })
                        .setOnKeyListener((di, i, event) -> {
                            // Back drops the tapped preset by reparsing the committed index.
                            if (i == KeyEvent.KEYCODE_BACK &&
                                    event.getRepeatCount() == 0) {
                                recordSelectTimeIndex = Integer.parseInt(
                                        currentSelectTimeIndex);
                            }
                            return false;
                        })
                        .setNegativeButton("取消", (di, i) -> {
                            recordSelectTimeIndex = Integer.parseInt(
                                    currentSelectTimeIndex);
                        }).setSingleChoiceItems(time,
                        Integer.parseInt(currentSelectTimeIndex), (di, i) -> {
                            recordSelectTimeIndex = i;
                        }).show();
                break;
            // Same dialog pattern over the loaded point change type descriptions, including the
            // placeholder at index 0.
            case R.id.rl_changetype:
                hintKeyBoard();
                List<String> shopChangetypeItems = new ArrayList<>();
                for (int i = 0; i < pointChangeTypeList.size(); i++) {
                    shopChangetypeItems.add(
                            pointChangeTypeList.get(i).getDescKey());
                }
                if (shopChangetypeItems.size() > 0) {
                    final String[] shopItemsArr = shopChangetypeItems.toArray(
                            new String[shopChangetypeItems.size()]);

                    new AlertDialog.Builder(this).setTitle("选择积分变动类型")
                            .setPositiveButton("确认", (di, i) -> {
                                pointSelectIndex = recordSelectPointIndex;
                                pointChangetype.setText(shopChangetypeItems.get(pointSelectIndex));
                            })
                            .setOnKeyListener((di, i, event) -> {
                                if (i == KeyEvent.KEYCODE_BACK &&
                                        event.getRepeatCount() == 0) {
                                    recordSelectPointIndex = pointSelectIndex;
                                }
                                return false;
                            })
                            .setNegativeButton("取消", (di, i) -> {
                                recordSelectPointIndex = pointSelectIndex;
                            })
                            .setSingleChoiceItems(shopItemsArr, pointSelectIndex,
                                    (di, i) -> {
                                        recordSelectPointIndex = i;
                                    }).show();
                }
                break;
            // Tapping a time field opens the date picker for that end of the range.
            case R.id.start_edit:
                hintKeyBoard();
                selectRangTime(true);
                break;
            case R.id.end_edit:
                hintKeyBoard();
                selectRangTime(false);
                break;
        }
    }

    /**
     * Converts a compact digit string through DateUtils.getDate, date only in report mode and
     * date-time otherwise, into the start or end field. clearTime also drops any preset label by
     * setting the index to "-1".
     */
    private void setSelectedTime(boolean clearTime, String time,
            boolean isStartTime) {
        if (clearTime) {
            gender.setText("");
            currentSelectTimeIndex = "-1";
        }
        if (isStartTime) {
            if (isStatisticalReport) {
                startEdit.setText(DateUtils.getDate(false, time));
            } else {
                startEdit.setText(DateUtils.getDate(true, time));
            }
        } else {
            if (isStatisticalReport) {
                endEdit.setText(DateUtils.getDate(false, time));
            } else {
                endEdit.setText(DateUtils.getDate(true, time));
            }
        }
    }

    /**
     * Opens a date picker for one end of the range; choosing a date clears the preset label and
     * marks the range as custom.
     */
    private void selectRangTime(boolean isStartTime) {
        try {
            if (isBillFilter) {
                Calendar selectedDate =
                        Calendar.getInstance();//系统当前时间
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                // Example: a limit of 3 allows dates from three months before now up to now, and
                // the picker opens on now.
                startDate.add(Calendar.MONTH, -billSearchMonthLimit);

                // The boolean array shows year, month, day, hour, minute and second columns; bill
                // mode always shows all six and formats with simpleDateFormat.
                new TimePickerBuilder(this, (date, v) -> {//选中事件回调
                    String time = simpleDateFormat.format(date);
                    gender.setText("");
                    currentSelectTimeIndex = "-1";
                    if (isStartTime) {
                        startEdit.setText(time);
                    } else {
                        endEdit.setText(time);
                    }
                }).setSubmitColor(getResources().getColor(R.color.themecolor))
                        //确定按钮文字颜色
                        .setCancelColor(getResources().getColor(R.color.themecolor))
                        .setType(new boolean[] {true, true, true, true, true, true})
                        .setDate(selectedDate).setRangDate(startDate, endDate)
                        .build().show();
            } else {
                // Opens on the date already in the field; empty or unmatched text throws
                // ParseException, which the catch below turns into no picker.
                Date myDate;
                if (isStatisticalReport) {
                    myDate = isStartTime ? statisticalDateFormat.parse(
                            startEdit.getText().toString())
                            : statisticalDateFormat.parse(
                                    endEdit.getText().toString());
                } else {
                    myDate = isStartTime ? simpleDateFormat.parse(
                            startEdit.getText().toString())
                            : simpleDateFormat.parse(
                                    endEdit.getText().toString());
                }
                Calendar selectedDate =
                        Calendar.getInstance();
                selectedDate.setTime(myDate);
                Calendar startDate = Calendar.getInstance();
                // The allowed range is ten years either side of now.
                startDate.add(Calendar.YEAR, -10);
                Calendar endDate = Calendar.getInstance();
                endDate.add(Calendar.YEAR, 10);

                // Formats with the report pattern when isStatisticalReport, and the time columns
                // are hidden in that mode.
                new TimePickerBuilder(this, (date, v) -> {//选中事件回调
                    String time;
                    if (isStatisticalReport) {
                        time = statisticalDateFormat.format(date);
                    } else {
                        time = simpleDateFormat.format(date);
                    }
                    gender.setText("");
                    currentSelectTimeIndex = "-1";
                    if (isStartTime) {
                        startEdit.setText(time);
                    } else {
                        endEdit.setText(time);
                    }
                }).setSubmitColor(getResources().getColor(R.color.themecolor))
                        //确定按钮文字颜色
                        .setCancelColor(getResources().getColor(R.color.themecolor))
                        .setType(new boolean[] {true, true, true, !isStatisticalReport, !isStatisticalReport,
                                !isStatisticalReport })
                        .setDate(selectedDate).setRangDate(startDate, endDate)
                        .build().show();
            }
        } catch (Exception e) {
            // Any failure while building or parsing just skips showing the picker.
            e.printStackTrace();
        }
    }

    /**
     * Loads shops when the shop row is visible, then always continues into getMasterList so
     * operators load in both paths.
     */
    public void getShopList() {
        // With the row hidden the shop fetch is skipped and operators are loaded for the login
        // shop.
        if (rlShop.getVisibility() == View.GONE) {
            getMasterList(true, currentShopID);
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The loading view shown here is hidden either by the early return below, by onFailure or
        // by getMasterList once operators arrive.
        showLoading();
        NetClient.postJsonAsyn("GetShopList", params,
                new NetClient.ResultCallback<BaseResult<List<ShopBean>, String, String>>() {
                    @Override
                    public void onSuccess(int code,
                            BaseResult<List<ShopBean>, String, String> result) {
                        // Cleared before the empty check, so a failed reload leaves no stale
                        // shops.
                        shopList.clear();

                        if (result == null || result.getData() == null ||
                                result.getData().size() <= 0) {
                            hideLoading();
                            return;
                        }

                        // The first entry has an empty id and stands for "all shops"; index 0
                        // always points to it when shops exist.
                        ShopBean allShopBean = new ShopBean();
                        allShopBean.setId("");
                        allShopBean.setShopName("全部门店");
                        shopList.add(allShopBean);

                        for (int i = 0; i < result.getData().size(); i++) {
                            // Entries with an empty id or name are skipped, so dialog indexes
                            // never point at unnamed shops.
                            if (!TextUtils.isEmpty(
                                    result.getData().get(i).getId()) &&
                                    !TextUtils.isEmpty(
                                            result.getData().get(i).getShopName())) {
                                shopList.add(result.getData().get(i));
                            }
                        }

                        // transeParams may be null, in which case no ShopID is passed in.
                        String mShopID = transeParams != null ? transeParams.get("ShopID") : null;

                        // When the passed ShopID is not in the list, shopSelectIndex keeps its
                        // previous value, initially 0.
                        if (!TextUtils.isEmpty(mShopID)) {
                            for (int i = 0; i < shopList.size(); i++) {
                                if (shopList.get(i).getId().equals(mShopID)) {
                                    shopSelectIndex = i;
                                    break;
                                }
                            }
                        } else {
                            shopSelectIndex = 0;
                        }

                        // Sync the temporary index so the shop dialog opens with this shop
                        // checked.
                        tvShop.setText(shopList.get(shopSelectIndex).getShopName());
                        recordSelectShopIndex = shopSelectIndex;

                        // Passes the ShopID from params, which may be null or empty, as the
                        // operator query shop.
                        getMasterList(true, mShopID);
                    }

                    @Override
                    public void onFailure(int code, String tip) {
                        hideLoading();
                        ToastUtil.show(tip);
                    }
                });
    }

    /**
     * Loads operators for a shop. isEnterSearch true means the startup load, which restores UserID
     * from params and stays silent when empty; false means a shop change, which resets to all
     * operators and toasts when empty.
     */
    public void getMasterList(boolean isEnterSearch, String shopID) {
        Map<String, String> params = new HashMap<>();
        params.put("ShopID", shopID);
        showLoading();
        NetClient.postJsonAsyn("GetMasterList", params,
                new NetClient.ResultCallback<BaseResult<List<MasterBean>, String, String>>() {
                    @Override
                    public void onSuccess(int code,
                            BaseResult<List<MasterBean>, String, String> result) {
                        hideLoading();
                        masterList.clear();
                        if (result == null || result.getData() == null ||
                                result.getData().size() <= 0) {
                            // With no operators the list stays empty, so UserID is sent as "" on
                            // submit.
                            userSelectIndex = 0;
                            tvUser.setText("");
                            if (!isEnterSearch) ToastUtil.show("未查询到操作员");
                        } else {
                            // The first entry has an empty id and stands for "all operators".
                            MasterBean allMasterBean = new MasterBean();
                            allMasterBean.setId("");
                            allMasterBean.setUserName("全部操作员");
                            masterList.add(allMasterBean);
                            for (int i = 0; i < result.getData().size(); i++) {
                                if (!TextUtils.isEmpty(
                                        result.getData().get(i).getId()) &&
                                        !TextUtils.isEmpty(result.getData().get(i).getUserName())) {
                                    masterList.add(result.getData().get(i));
                                }
                            }
                            // A UserID that is not in the list leaves userSelectIndex and the
                            // label unchanged.
                            if (isEnterSearch && transeParams != null && !TextUtils.isEmpty(
                                    transeParams.get("UserID"))) {
                                for (int i = 0; i < masterList.size(); i++) {
                                    if (masterList.get(i).getId().equals(
                                            transeParams.get("UserID"))) {
                                        userSelectIndex = i;
                                        tvUser.setText(
                                                masterList.get(userSelectIndex)
                                                        .getUserName());
                                        break;
                                    }
                                }
                            } else {
                                userSelectIndex = 0;
                                tvUser.setText("全部操作员");
                            }
                        }
                        // Sync the temporary index so the operator dialog opens on the committed
                        // one.
                        recordSelectUserIndex = userSelectIndex;
                    }

                    @Override
                    public void onFailure(int code, String tip) {
                        hideLoading();
                        ToastUtil.show(tip);
                    }
                });
    }

    /**
     * Fetches point change types and pre-selects the type from params. It reads transeParams
     * without a null check, which relies on its one caller in onCreate running only when
     * transeParams is non-null.
     */
    public void getPointChangeType() {
        NetClient.postJsonAsyn("GetPointChangeType", new HashMap<>(),
                new NetClient.ResultCallback<BaseResult<List<PointChangeTypeBean>, String, String>>() {
                    @Override
                    public void onSuccess(int code,
                            BaseResult<List<PointChangeTypeBean>, String, String> result) {
                        // An empty result leaves the list empty, so the change type row opens no
                        // dialog.
                        if (result == null || result.getData() == null ||
                                result.getData().size() <= 0) {
                            return;
                        }
                        // The placeholder has value -1 and sits at index 0, which confirm treats
                        // as "no type".
                        PointChangeTypeBean pointChangeTypeBean =
                                new PointChangeTypeBean();
                        pointChangeTypeBean.setValue(-1);
                        pointChangeTypeBean.setDescKey("请选择");
                        pointChangeTypeList.add(pointChangeTypeBean);
                        // Types with an empty description are skipped so every dialog row has
                        // text.
                        for (int i = 0; i < result.getData().size(); i++) {
                            if (TextUtils.isEmpty(
                                    result.getData().get(i).getDescKey())) {
                                continue;
                            }
                            pointChangeTypeList.add(result.getData().get(i));
                        }
                        // 已传入变动类型时选中对应项
                        if (!TextUtils.isEmpty(transeParams.get("PointType"))) {
                            // Matches on the numeric value, so PointType must be a number; the
                            // first match wins.
                            for (int i = 0; i < pointChangeTypeList.size(); i++) {
                                if (pointChangeTypeList.get(i)
                                        .getValue() == Integer.parseInt(
                                        transeParams.get("PointType"))) {
                                    pointSelectIndex = i;
                                    pointChangetype.setText(
                                            pointChangeTypeList.get(pointSelectIndex)
                                                    .getDescKey());
                                    break;
                                }
                            }
                        } else {
                            pointSelectIndex = 0;
                            pointChangetype.setText("请选择");
                        }
                        // Sync the temporary index so the change type dialog opens on the
                        // committed entry.
                        recordSelectPointIndex = pointSelectIndex;
                    }

                    // Failures are ignored: no toast, and the row keeps whatever it held before.
                    @Override
                    public void onFailure(int code, String tip) {
                    }
                });
    }


}
