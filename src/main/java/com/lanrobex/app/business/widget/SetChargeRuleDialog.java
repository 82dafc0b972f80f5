/*
 * A bottom-sheet dialog for switching the timing (charge) rule of an open room, with a planned
 * duration and two switches: pre-closing, which auto-stops billing, and auto lamp off. showDialog
 * inflates the layout and fills the room and region labels. It offers only the region's optional
 * rules, minus the rule already applied, and routes every click through one listener. Picking a
 * rule or a duration resets the cost estimate and end time, and a prepay region fetches a new
 * estimate from the server. Confirm asks again in a second dialog, then passes a NewRoomAdjustRule
 * and the estimated amount to the CommonListener.
 */
package com.lanrobex.app.business.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.gson.reflect.TypeToken;
import com.lanrobex.app.business.CommonListener;
import com.lanrobex.app.business.NewRoomConsume.NewRoomActivity;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomAdjustRule;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomCallAdvance;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomChargeRule;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomInfo;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomRegion;
import com.lanrobex.app.common.app.LoginCacheManager;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 调整计时规则.
 */
public class SetChargeRuleDialog extends Dialog {
    /**
     * Currently chosen rule; null means none. Confirm refuses to proceed while it is null, and the
     * rule picker sets it or clears it (position 0).
     */
    private NewRoomChargeRule roomChargeRule = null;
    /**
     * Planned use time, equal to the duration picker position (0 to 48); 0 means no duration
     * chosen and blocks confirm while pre-closing is on.
     */
    private int useTime = 0;
    private boolean showLampOption = false;
    /**
     * Amount handed to the listener on confirm: the discounted or total price from the last server
     * estimate, or 0 whenever no estimate applies.
     */
    private double roomMoney = 0;

    /**
     * Duration picker items, built in init, where index 0 is a placeholder so each position equals
     * its hour count.
     */
    private List<String> useTimeList;
    /**
     * Planned end time as returned by the server or computed locally; the empty string means no
     * end time is shown.
     */
    private String preClosingDateValue;
    /**
     * Warning icon and text shown while no rule is chosen, toggled together by showTip.
     */
    private ImageView ivTip;
    private TextView tvTip;
    /**
     * Rules offered by the rule picker, with a placeholder at index 0 so a picker position indexes
     * it directly; null when the room's region was not found.
     */
    private List<NewRoomChargeRule> roomChargeRuleList;
    /**
     * Cached region matching the room's area, found by getRoomRegin; its prepay flag decides
     * whether a server estimate is requested.
     */
    private NewRoomRegion roomRegion;
    /**
     * Rule label; it must be bound before updateRoomChargeRule runs, because that method writes to
     * it.
     */
    private TextView tvChargerule;
    /**
     * Stored at the end of showDialog, after the dialog is already shown.
     */
    private CommonListener listener;


    /**
     * Each constructor calls init, so the duration list exists before showDialog can open a
     * picker.
     */
    public SetChargeRuleDialog(Context context) {
        super(context);
        init();
    }


    public SetChargeRuleDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected SetChargeRuleDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * Builds 49 entries: the placeholder and then "1" to "48". A picked position is stored
     * directly as hours, so position 5 gives "5" and useTime 5.
     */
    private void init() {
        useTimeList = new ArrayList<>();
        useTimeList.add("请选择");
        for (int i = 1; i < 49; i++) {
            useTimeList.add(i + "");
        }
        // Permission lookup done once per dialog instance, at construction.
        showLampOption = ActivityShareData.getmInstance().hasPermission("app.cashier.lifeservices.smartequip", false, null);
    }

    /**
     * 设置计时规则列表.
     *
     * @param rules        所有计时规则列表
     * @param areaId       区域ID
     * @param currentRuleId 当前选中的规则ID
     */
    private void setChargeRuleList(List<NewRoomChargeRule> rules, String areaId, String currentRuleId) {
        // Filters rules down to the room region's optional rules, in the region's order. list
        // stays null if the arguments are empty or no cached region has this id, and it is empty
        // if the region lists no matching rules.
        List<NewRoomChargeRule> list = null;
        if (rules != null && rules.size() > 0 && areaId != null && areaId.length() > 0) {
            // Regions are read from the shared cache as JSON on each call and not kept; a missing
            // or empty entry leaves regionList null.
            String curReginStr = MMKVCacheUtil.getStringMulti("new_roomregion_list");
            List<NewRoomRegion> regionList = null;
            if (!TextUtils.isEmpty(curReginStr)) {
                regionList = GeneralUtils.getGsonUtil().fromJson(curReginStr, new TypeToken<List<NewRoomRegion>>() {
                }.getType());
            }

            if (regionList != null) {
                for (NewRoomRegion region : regionList) {
                    if (region.getId() != null && region.getId().equals(areaId)) {
                        // Once the region matches, the result is non-null even if no rule matches,
                        // so the picker shows its "no rules" toast rather than an empty list.
                        list = new ArrayList<>();
                        if (region.optionalRuleList != null && region.optionalRuleList.size() > 0) {
                            // Works on a copy so removing matches never changes the caller's list.
                            // Each rule can be picked once, and the output follows
                            // optionalRuleList order. Example: optional ["B","A"] with rules
                            // [A,B,C] gives [B,A].
                            List<NewRoomChargeRule> copyRules = new ArrayList<>();
                            copyRules.addAll(rules);
                            for (String ruleId : region.optionalRuleList) {
                                for (int i = 0; i < copyRules.size(); i++) {
                                    NewRoomChargeRule rule = copyRules.get(i);
                                    if (rule.getRuleId() != null && rule.getRuleId().equals(ruleId)) {
                                        list.add(rule);
                                        // Removing the match and breaking at once keeps the index
                                        // loop from stepping past a shifted element.
                                        copyRules.remove(i);
                                        // Only the first match sets roomChargeRule, and only when
                                        // no rule is held yet; with currentRuleId null, as
                                        // showDialog passes, this never fires.
                                        if (roomChargeRule == null && currentRuleId != null && currentRuleId.equals(ruleId)) {
                                            roomChargeRule = rule;
                                        }
                                        break;
                                    }
                                }

                            }
                        }

                        // The placeholder goes in only when at least one rule matched, so any
                        // non-empty list has the real rules from index 1. This keeps position 0
                        // meaning "clear the rule" in the picker. Example: [B,A] becomes
                        // [placeholder,B,A].
                        if (list.size() > 0) {
                            NewRoomChargeRule defaultRule = new NewRoomChargeRule();
                            defaultRule.setRuleName("请选择");
                            list.add(0, defaultRule);
                        }
                        // Region ids are treated as unique; the first match ends the search.
                        break;
                    }
                }
            }
        }
        // Assigned even when null; the label is refreshed only if a rule was found, so
        // tvChargerule must already be bound.
        roomChargeRuleList = list;
        if (roomChargeRule != null) {
            updateRoomChargeRule(roomChargeRule);
        }
    }

    /**
     * Shows the rule name and hides the warning, or clears the label and shows the warning when
     * the rule is null.
     */
    private void updateRoomChargeRule(NewRoomChargeRule chargeRule) {
        if (chargeRule != null) {
            tvChargerule.setText(chargeRule.getRuleName());
            showTip(false, ivTip, tvTip);
        } else {
            tvChargerule.setText("");
            showTip(true, ivTip, tvTip);
        }
    }

    /**
     * The icon's selected state is the single source of truth for the pre-closing switch; confirm
     * and the estimate code read it back through isSelected. The end-time label, value and divider
     * show only while it is on.
     */
    private void setAutostopchargeState(boolean isAutostopcharge, ImageView iv, TextView tvPreClosingDate, TextView tvPreClosingDateValue, View vPreClosingDateValue) {
        iv.setSelected(isAutostopcharge);
        if (isAutostopcharge) {
            iv.setImageResource(R.drawable.icon_switch_on);
            tvPreClosingDate.setVisibility(View.VISIBLE);
            tvPreClosingDateValue.setVisibility(View.VISIBLE);
            vPreClosingDateValue.setVisibility(View.VISIBLE);
        } else {
            iv.setImageResource(R.drawable.icon_switch_off);
            tvPreClosingDate.setVisibility(View.GONE);
            tvPreClosingDateValue.setVisibility(View.GONE);
            vPreClosingDateValue.setVisibility(View.GONE);
        }
    }

    /**
     * Same selected-state convention as the pre-closing switch; confirm reads it as
     * AutoStopEquipment.
     */
    private void setAutocloselampState(boolean isAutocloselamp, ImageView iv) {
        iv.setSelected(isAutocloselamp);
        if (isAutocloselamp) {
            iv.setImageResource(R.drawable.icon_switch_on);
        } else {
            iv.setImageResource(R.drawable.icon_switch_off);
        }
    }

    /**
     * Shows or hides the icon and text as a pair.
     */
    private void showTip(boolean isShow, ImageView iv, TextView tv) {
        if (isShow) {
            iv.setVisibility(View.VISIBLE);
            tv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * Scans every cached region without breaking, so if ids repeat the last match wins. A null id
     * matches nothing and leaves roomRegion as it was.
     */
    private void getRoomRegin(String curRoomRegin) {
        List<NewRoomRegion> regionList = null;
        String curReginStr = MMKVCacheUtil.getStringMulti("new_roomregion_list");
        if (!TextUtils.isEmpty(curReginStr)) {
            regionList = GeneralUtils.getGsonUtil().fromJson(curReginStr, new TypeToken<List<NewRoomRegion>>() {
            }.getType());
        }
        if (regionList != null) {
            for (NewRoomRegion region : regionList) {
                if (region.getId() != null && region.getId().equals(curRoomRegin)) {
                    roomRegion = region;
                }
            }
        }
    }


    /**
     * Binds the views, computes the offered rules and switch states, wires clicks, and shows the
     * dialog at the bottom of the screen. Call this once per instance, because it inflates and
     * sets a new content view each time.
     */
    public void showDialog(int gravity, int animationRes, NewRoomRegion newRoomRegion, MemCardBean userInfo, NewRoomInfo newRoomInfo, List<NewRoomChargeRule> roomChargeRules, String remark, ShowGoodsBean goodsBean, boolean isOutsideTouch, boolean isCancel,
                           CommonListener listener) {
        // Any exception during setup is only printed, so the dialog may stay unshown with no error
        // reported to the caller.
        try {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_setchargerule,
                    null);
            setContentView(contentView);
            // Back-press cancel follows isOutsideTouch, and touch-outside cancel is set from
            // isCancel only when the dialog is cancelable.
            setCancelable(isOutsideTouch);
            if (isOutsideTouch) {
                setCanceledOnTouchOutside(isCancel);
            }


            TextView tvRoomName = contentView.findViewById(R.id.tv_roomname);
            TextView tvRegionName = contentView.findViewById(R.id.tv_regionname);
            tvChargerule = contentView.findViewById(R.id.tv_chargerule);
            ImageView ivChargerule = contentView.findViewById(R.id.iv_chargerule);
            TextView tvUsetime = contentView.findViewById(R.id.tv_usetime);
            ImageView ivUsetime = contentView.findViewById(R.id.iv_usetime);
            ImageView ivPreClosing = contentView.findViewById(R.id.iv_pre_closing);
            TextView tvAutocloselampTitle = contentView.findViewById(R.id.tv_autocloselamptitle);
            TextView tvRoomNameTitle = contentView.findViewById(R.id.tv_roomnametitle);
            TextView tvRegionNameTitle = contentView.findViewById(R.id.tv_regionnametitle);
            TextView tv = contentView.findViewById(R.id.tv_tip);
            ImageView ivAutocloselamp = contentView.findViewById(R.id.iv_autocloselamp);
            EditText etRemark = contentView.findViewById(R.id.et_remark);
            TextView tvPreClosingDate = contentView.findViewById(R.id.tv_pre_closing_date);
            TextView tvPreClosingDateValue = contentView.findViewById(R.id.tv_pre_closing_date_value);
            View vAutocloselamp = contentView.findViewById(R.id.v_autocloselamp);
            View vPreClosingDateValue = contentView.findViewById(R.id.v_pre_closing_date_value);
            ivTip = contentView.findViewById(R.id.iv_tip);
            tvTip = contentView.findViewById(R.id.tv_tip);
            TextView tvRoomBilling = contentView.findViewById(R.id.tv_room_billing);
            TextView tvRoomBillingMoney = contentView.findViewById(R.id.tv_room_billing_money);
            TextView tvRoomBillingDiscmoney = contentView.findViewById(R.id.tv_room_billing_discmoney);
            View vRoomBillingMoney = contentView.findViewById(R.id.v_room_billing_money);
            // The configurable room noun is prefixed to the titles and the no-rule warning.
            String nametag = LoginCacheManager.getInstance().getRoomNameTag();
            tvRoomNameTitle.setText(nametag + "名称");
            tvRegionNameTitle.setText(nametag + "区域");
            String text = "您未选择计时规则，此" + nametag + "开台后将不产生" + nametag + "计时规则费用";
            tvTip.setText(text);
            // The strike-through marks the original price, shown next to the discounted one when
            // the two differ.
            tvRoomBillingDiscmoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // The billing row stays hidden until a server estimate succeeds.
            tvRoomBilling.setVisibility(View.GONE);
            tvRoomBillingMoney.setVisibility(View.GONE);
            vRoomBillingMoney.setVisibility(View.GONE);

            String regionID = null;
            // Without room info regionID stays null, which leaves the rule list null and
            // roomRegion unset, so no rules can be picked.
            if (newRoomInfo != null) {
                regionID = newRoomInfo.getAreaId();
                tvRoomName.setText(newRoomInfo.getRoomName());
                tvRegionName.setText(newRoomInfo.getAreaName());
            }
            LogUtils.f("regionID:" + regionID);
            etRemark.setText(remark);
            // Looked up before any click can happen, because the duration and pre-closing handlers
            // read roomRegion's prepay flag.
            getRoomRegin(regionID);
            // Copies all rules except the one currently applied (goodsBean.ChargeRuleId), so the
            // room cannot be adjusted to its own rule. Example: rules [A,B,C] with current B give
            // [A,C]; a null id keeps all three.
            List<NewRoomChargeRule> rules = new ArrayList<>();
            if (roomChargeRules != null) {
                if (goodsBean != null) {
                    String chargeRuleId = goodsBean.ChargeRuleId;
                    if (chargeRuleId != null) {
                        for (NewRoomChargeRule rule : roomChargeRules) {
                            if (rule.getRuleId() != null && rule.getRuleId().equals(chargeRuleId)) {
                                continue;
                            }
                            rules.add(rule);
                        }
                    } else {
                        rules.addAll(roomChargeRules);
                    }
                } else {
                    rules.addAll(roomChargeRules);
                }

            }

            // No preselected rule is passed, so the dialog opens with no rule chosen and the
            // warning visible.
            setChargeRuleList(rules, regionID, null);
            // The switches start from the region's defaults, where a value of 1 means on; with no
            // region they keep the layout's initial state.
            if (newRoomRegion != null) {
                ivAutocloselamp.setSelected(newRoomRegion.getAutoLightOff() == 1);
                if (newRoomRegion.getAutoLightOff() == 1) {
                    ivAutocloselamp.setImageResource(R.drawable.icon_switch_on);
                } else {
                    ivAutocloselamp.setImageResource(R.drawable.icon_switch_off);
                }

                ivPreClosing.setSelected(newRoomRegion.getAutoPreSettlement() == 1);
                if (newRoomRegion.getAutoPreSettlement() == 1) {
                    ivPreClosing.setImageResource(R.drawable.icon_switch_on);
                    tvPreClosingDate.setVisibility(View.VISIBLE);
                    tvPreClosingDateValue.setVisibility(View.VISIBLE);
                    vPreClosingDateValue.setVisibility(View.VISIBLE);
                } else {
                    ivPreClosing.setImageResource(R.drawable.icon_switch_off);
                    tvPreClosingDate.setVisibility(View.GONE);
                    tvPreClosingDateValue.setVisibility(View.GONE);
                    vPreClosingDateValue.setVisibility(View.GONE);
                }
            }

            // One handler for every clickable view, dispatched on view id; the picker callbacks it
            // opens share the dialog fields.
            View.OnClickListener onClickListener = v -> {
                int id = v.getId();
                switch (id) {
                    case R.id.tv_cancel:
                    case R.id.iv_close:
                        dismiss();
                        break;
                    case R.id.tv_confirm:
                        // Checks run in order: a duration first when pre-closing is on, then a
                        // rule. A missing rule is reported even with pre-closing off.
                        if (ivPreClosing.isSelected() && useTime <= 0) {
                            ToastUtil.show("请选择计划使用时长");
                        } else if (roomChargeRule == null) {
                            ToastUtil.show("请选择调整后的计时规则");
                        } else {

                            String msg = null;
                            String preChargeRuleName = null;
                            if (goodsBean != null) {
                                preChargeRuleName = goodsBean.ChargeRuleName;
                            }
                            // Shows the new and the old rule name; with no goodsBean the old name
                            // is null, and String.format prints it as "null".
                            msg = String.format("规则调整, 是否继续？\n新规则[%s]\n原规则[%s]", roomChargeRule.getRuleName(), preChargeRuleName);

                            // Opens a second confirmation dialog; the adjustment is built only in
                            // its callback, from the switch and field values at that moment.
                            NewRoomActivity.showDialog(getContext(), R.layout.dialog_newroom, null, msg, Gravity.NO_GRAVITY,
                                    0, null, null, false, false, (dialog1, curRoomRegion, curRoomInfo, curRoomViews, curUserinfo, chilkViews) -> {
                                        if (listener != null) {

                                            NewRoomAdjustRule bean = new NewRoomAdjustRule();
                                            bean.RuleId = roomChargeRule.getRuleId();
                                            bean.RuleVersion = roomChargeRule.getRevision();
                                            bean.ChargeRuleName = roomChargeRule.getRuleName();
                                            // AutoStopBilling and IsAdvanceSettle both come from
                                            // the one pre-closing switch.
                                            bean.AutoStopBilling = ivPreClosing.isSelected() ? 1 : 0;
                                            bean.IsAdvanceSettle = ivPreClosing.isSelected() ? 1 : 0;
                                            bean.AutoStopEquipment = ivAutocloselamp.isSelected() ? 1 : 0;
                                            bean.PlanUseTime = useTime;
                                            bean.RoomRemark = etRemark.getText().toString();
                                            // roomMoney is the last estimate, or 0 if none
                                            // applied; the bean travels in the third argument.
                                            listener.invoke(null, 0, bean, roomMoney, null, null);
                                        }
                                        // Closes this dialog after the confirmation callback
                                        // whether or not a listener was given.
                                        this.dismiss();
                                    });


                        }
                        break;
                    case R.id.tv_chargerule:
                    case R.id.iv_chargerule:
                        // Null when the region was not found, empty when it offers no rules; any
                        // non-empty list holds the placeholder and at least one rule.
                        if (roomChargeRuleList == null || roomChargeRuleList.size() <= 0) {
                            ToastUtil.show("暂无计时规则");
                        } else {
                            List<String> data_source = new ArrayList<>();
                            for (NewRoomChargeRule rule : roomChargeRuleList) {
                                // Null names become empty strings, so the picker item count and
                                // positions stay aligned with roomChargeRuleList.
                                String ruleName = rule.getRuleName();
                                if (ruleName == null) {
                                    ruleName = "";
                                }
                                data_source.add(ruleName);
                            }
                            new MaterialDialog.Builder(getContext())
                                    .title("选择计时规则")
                                    .negativeText("取消")
                                    .theme(Theme.LIGHT)
                                    .items(data_source)
                                    .itemsCallback((dialog, itemView, position, cs) -> {
                                        LogUtils.v("  " + position + "    " + cs);

                                        // The placeholder clears the rule and duration, and hides
                                        // any estimate.
                                        if (position == 0) {
                                            tvUsetime.setText("");
                                            tvRoomBilling.setVisibility(View.GONE);
                                            tvRoomBillingMoney.setVisibility(View.GONE);
                                            vRoomBillingMoney.setVisibility(View.GONE);
                                            useTime = 0;
                                            roomChargeRule = null;
                                        } else {

                                            // Choosing a real rule also resets duration and
                                            // estimate, since an estimate is priced for one rule
                                            // and duration; the user must pick the duration again.
                                            roomChargeRule = roomChargeRuleList.get(position);
                                            tvUsetime.setText("");
                                            useTime = 0;
                                            tvRoomBilling.setVisibility(View.GONE);
                                            tvRoomBillingMoney.setVisibility(View.GONE);
                                            vRoomBillingMoney.setVisibility(View.GONE);
                                        }
                                        // Either choice clears the end time before the label and
                                        // warning are refreshed.
                                        preClosingDateValue = "";
                                        tvPreClosingDateValue.setText("");
                                        SetChargeRuleDialog.this.updateRoomChargeRule(roomChargeRule);
                                    })
                                    .show();
                        }
                        break;
                    case R.id.iv_autocloselamp:
                        // Flips the lamp switch; no request or recalculation depends on it.
                        setAutocloselampState(!ivAutocloselamp.isSelected(), ivAutocloselamp);
                        break;
                    case R.id.iv_pre_closing:
                        // Flips pre-closing first, so the isSelected check below sees the new
                        // state.
                        setAutostopchargeState(!ivPreClosing.isSelected(), ivPreClosing, tvPreClosingDate, tvPreClosingDateValue, vPreClosingDateValue);
                        if (ivPreClosing.isSelected()) {
                            // The server estimate is requested only when the region has prepay
                            // enabled, a rule is selected and a duration is already chosen.
                            if (roomRegion != null && roomRegion.getPrePayOpen() == 1 && useTime > 0 && roomChargeRule != null) {
                                // Parameters for the advance-price request: rule id, rule revision
                                // and planned hours, plus the member id when a member is attached.
                                HashMap<String, String> map = new HashMap<>();
                                map.put("roomRuleId", roomChargeRule.getRuleId());
                                map.put("ruleVersion", roomChargeRule.getRevision() + "");
                                map.put("planUseTime", useTime + "");
                                if (userInfo != null) {
                                    map.put("memId", userInfo.getId());
                                }
                                // Asynchronous; the callbacks write to this dialog's fields and
                                // views when the response arrives.
                                NetClient.postJsonAsyn(NetClient.getJavaServerAddr() + "cashier/cal-room-advance", map, new NetClient.ResultCallback<BaseResult<NewRoomCallAdvance, String, String>>() {
                                    @Override
                                    public void onSuccess(int code, BaseResult<NewRoomCallAdvance, String, String> baseResult) {
                                        NewRoomCallAdvance callAdvance = baseResult.getData();
                                        if (callAdvance != null) {


                                            // Prices are doubles, so a difference above 1e-5
                                            // counts as a discount. Example: total 100 and
                                            // discount 80 show 80 with 100 struck through, and
                                            // roomMoney becomes 80. Total 100 and discount 100
                                            // show only 100.
                                            if (Math.abs((callAdvance.getTotalMoney() - callAdvance.getDiscountMoney())) > 1e-5) {
                                                tvRoomBillingDiscmoney.setVisibility(View.VISIBLE);
                                                roomMoney = callAdvance.getDiscountMoney();
                                                tvRoomBillingMoney.setText(CommonUtils.getRMBMark() + CommonUtils.formatAmount(callAdvance.getDiscountMoney()));
                                                tvRoomBillingDiscmoney.setText(CommonUtils.getRMBMark() + CommonUtils.formatAmount(callAdvance.getTotalMoney()));
                                            } else {
                                                roomMoney = callAdvance.getTotalMoney();
                                                tvRoomBillingDiscmoney.setVisibility(View.GONE);
                                                tvRoomBillingMoney.setText(CommonUtils.getRMBMark() + CommonUtils.formatAmount(callAdvance.getTotalMoney()));
                                            }
                                            // The server's end time replaces any locally computed
                                            // one.
                                            preClosingDateValue = callAdvance.getEndTime();
                                            tvPreClosingDateValue.setText(CommonUtils.parseDate(preClosingDateValue));
                                            tvRoomBilling.setVisibility(View.VISIBLE);
                                            tvRoomBillingMoney.setVisibility(View.VISIBLE);
                                            vRoomBillingMoney.setVisibility(View.VISIBLE);
                                        } else {
                                            // A success with no data resets the amount, hides the
                                            // billing row and clears the end time.
                                            roomMoney = 0;
                                            ToastUtil.show("获取" + LoginCacheManager.getInstance().getRoomNameTag() + "预付款信息失败");
                                            tvRoomBilling.setVisibility(View.GONE);
                                            tvRoomBillingMoney.setVisibility(View.GONE);
                                            vRoomBillingMoney.setVisibility(View.GONE);
                                            preClosingDateValue = "";
                                            tvPreClosingDateValue.setText("");
                                        }

                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {
                                        // On failure only the end time is cleared; roomMoney and
                                        // the billing row keep their previous values.
                                        ToastUtil.show(msg);
                                        preClosingDateValue = "";
                                        tvPreClosingDateValue.setText("");
                                    }
                                });
                            } else {
                                // Used when the region has no prepay, no region is cached, or no
                                // rule or duration is chosen. The end time comes from the current
                                // time and useTime, with no server call and no price.
                                preClosingDateValue = CommonUtils.addTimeString(System.currentTimeMillis(), useTime, 0);
                                tvPreClosingDateValue.setText(CommonUtils.parseDate(preClosingDateValue));
                            }


                        } else {
                            // Turning pre-closing off only clears the end time; any shown estimate
                            // and roomMoney stay.
                            preClosingDateValue = "";
                            tvPreClosingDateValue.setText("");

                        }
                        break;
                    case R.id.tv_usetime:
                    case R.id.iv_usetime:

                        // Duration picker; its choice drives the estimate or the local end time.
                        new MaterialDialog.Builder(getContext())
                                .title("选择使用时长")
                                .negativeText("取消")
                                .theme(Theme.LIGHT)
                                .items(useTimeList)
                                .itemsCallback((dialog, itemView, position, cs) -> {
                                    LogUtils.v("  " + position + "    " + cs);
                                    // Position equals hours because of the list built in init; 0
                                    // is the placeholder.
                                    useTime = position;
                                    // Reset before any branch, so a stale price is never sent with
                                    // a new duration.
                                    roomMoney = 0;
                                    if (roomChargeRule != null) {
                                        if (useTime != 0) {
                                            tvUsetime.setText(String.valueOf(cs) + "小时");

                                            // End-time rows follow the pre-closing switch, since a
                                            // duration may be chosen before the switch is turned
                                            // on.
                                            tvPreClosingDate.setVisibility(ivPreClosing.isSelected() ? View.VISIBLE : View.GONE);
                                            tvPreClosingDateValue.setVisibility(ivPreClosing.isSelected() ? View.VISIBLE : View.GONE);
                                            vPreClosingDateValue.setVisibility(ivPreClosing.isSelected() ? View.VISIBLE : View.GONE);

                                            // In a prepay region the estimate is fetched whenever
                                            // a rule and duration are set, even with pre-closing
                                            // off, unlike the switch handler, which needs it on.
                                            if (roomRegion != null && roomRegion.getPrePayOpen() == 1) {

                                                HashMap<String, String> map = new HashMap<>();
                                                map.put("roomRuleId", roomChargeRule.getRuleId());
                                                map.put("ruleVersion", roomChargeRule.getRevision() + "");
                                                map.put("planUseTime", useTime + "");
                                                if (userInfo != null) {
                                                    map.put("memId", userInfo.getId());
                                                }
                                                // Same request and success handling as in the
                                                // pre-closing handler.
                                                NetClient.postJsonAsyn(NetClient.getJavaServerAddr() + "cashier/cal-room-advance", map, new NetClient.ResultCallback<BaseResult<NewRoomCallAdvance, String, String>>() {
                                                    @Override
                                                    public void onSuccess(int code, BaseResult<NewRoomCallAdvance, String, String> baseResult) {
                                                        NewRoomCallAdvance callAdvance = baseResult.getData();
                                                        if (callAdvance != null) {


                                                            if (Math.abs((callAdvance.getTotalMoney() - callAdvance.getDiscountMoney())) > 1e-5) {
                                                                tvRoomBillingDiscmoney.setVisibility(View.VISIBLE);
                                                                roomMoney = callAdvance.getDiscountMoney();
                                                                tvRoomBillingMoney.setText(CommonUtils.getRMBMark() + CommonUtils.formatAmount(callAdvance.getDiscountMoney()));
                                                                tvRoomBillingDiscmoney.setText(CommonUtils.getRMBMark() + CommonUtils.formatAmount(callAdvance.getTotalMoney()));
                                                            } else {
                                                                roomMoney = callAdvance.getTotalMoney();
                                                                tvRoomBillingDiscmoney.setVisibility(View.GONE);
                                                                tvRoomBillingMoney.setText(CommonUtils.getRMBMark() + CommonUtils.formatAmount(callAdvance.getTotalMoney()));
                                                            }
                                                            preClosingDateValue = callAdvance.getEndTime();
                                                            tvPreClosingDateValue.setText(CommonUtils.parseDate(preClosingDateValue));
                                                            tvRoomBilling.setVisibility(View.VISIBLE);
                                                            tvRoomBillingMoney.setVisibility(View.VISIBLE);
                                                            vRoomBillingMoney.setVisibility(View.VISIBLE);
                                                        } else {
                                                            roomMoney = 0;
                                                            ToastUtil.show("获取" + LoginCacheManager.getInstance().getRoomNameTag() + "预付款信息失败");
                                                            tvRoomBilling.setVisibility(View.GONE);
                                                            tvRoomBillingMoney.setVisibility(View.GONE);
                                                            vRoomBillingMoney.setVisibility(View.GONE);
                                                            preClosingDateValue = "";
                                                            tvPreClosingDateValue.setText("");
                                                        }

                                                    }

                                                    @Override
                                                    public void onFailure(int code, String msg) {
                                                        // A failure here hides the billing row and zeroes
                                                        // roomMoney, but leaves the end time unchanged.
                                                        ToastUtil.show(msg);
                                                        roomMoney = 0;
                                                        tvRoomBilling.setVisibility(View.GONE);
                                                        tvRoomBillingMoney.setVisibility(View.GONE);
                                                        vRoomBillingMoney.setVisibility(View.GONE);
                                                    }
                                                });

                                            } else {
                                                // Without prepay there is no price; an end time is
                                                // computed locally only while pre-closing is on.
                                                roomMoney = 0;

                                                tvRoomBilling.setVisibility(View.GONE);
                                                tvRoomBillingMoney.setVisibility(View.GONE);
                                                vRoomBillingMoney.setVisibility(View.GONE);
                                                if (ivPreClosing.isSelected()) {
                                                    preClosingDateValue = CommonUtils.addTimeString(System.currentTimeMillis(), useTime, 0);
                                                    tvPreClosingDateValue.setText(CommonUtils.parseDate(preClosingDateValue));
                                                } else {
                                                    preClosingDateValue = "";
                                                    tvPreClosingDateValue.setText("");
                                                }

                                            }


                                        } else {
                                            // The placeholder clears the duration label, end time
                                            // and estimate; useTime is already 0 from the line
                                            // above.
                                            roomMoney = 0;
                                            tvUsetime.setText("");
                                            preClosingDateValue = "";
                                            tvPreClosingDateValue.setText("");
                                            tvRoomBilling.setVisibility(View.GONE);
                                            tvRoomBillingMoney.setVisibility(View.GONE);
                                            vRoomBillingMoney.setVisibility(View.GONE);


                                        }
                                    } else {
                                        // No rule yet: only a toast, and the duration label is
                                        // left unchanged even though useTime already holds the
                                        // picked position.
                                        roomMoney = 0;
                                        ToastUtil.show("请先选择计时规则");
                                        preClosingDateValue = "";
                                        tvPreClosingDateValue.setText("");
                                    }
                                })
                                .show();
                        break;


                }
            };

            // Rule, duration and both switches share the one handler; cancel and confirm are bound
            // after show below.
            tvChargerule.setOnClickListener(onClickListener);
            ivChargerule.setOnClickListener(onClickListener);
            ivChargerule.setOnClickListener(onClickListener);
            tvUsetime.setOnClickListener(onClickListener);
            ivUsetime.setOnClickListener(onClickListener);
            ivPreClosing.setOnClickListener(onClickListener);
            ivAutocloselamp.setOnClickListener(onClickListener);
            // Full-width window anchored to the bottom of the screen.
            Window window = this.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.x = 0;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            // The content view already exists, so the buttons below can still be found and bound
            // after showing.
            show();
            // Null checks let a layout without a cancel or confirm button still work.
            View tag = contentView.findViewById(R.id.tv_cancel);
            if (tag != null) {
                tag.setOnClickListener(onClickListener);
            }

            tag = contentView.findViewById(R.id.tv_confirm);
            if (tag != null) {
                tag.setOnClickListener(onClickListener);
            }


            // The confirm path uses the listener parameter directly; this field only keeps a
            // reference.
            this.listener = listener;
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
