/*
 * Hosts a five-tab bill list screen (consume, charge, times, convert and member card records),
 * with each tab's records shown by its own fragment in one container. Tab changes go through
 * showPointFragment, which marks the selected tab and calls showFragment to add or reveal the
 * fragment and record currentIndex. Each tab has a public parameter map, which initView fills with
 * today's time range. The toolbar filter button sends the current map to RecordFilterActivity, and
 * onActivityResult rebuilds that map and reloads the fragment. A "com.billlist.refresh" broadcast
 * also reloads the visible tab through receiverDone.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.RReceiver;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.ui.fragment.ChargeFragment;
import com.lanrobex.app.ui.fragment.ConsumeFragment;
import com.lanrobex.app.ui.fragment.ConvertFragment;
import com.lanrobex.app.ui.fragment.TimesFragment;
import com.lanrobex.app.ui.fragment.VipCardFragment;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.ToastUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BillManageActivity extends BaseActivity implements RReceiver.RReceiverCallBack{
    /**
     * Created in initView and registered on the application context, so onDestroy must unregister
     * it on that same context; it is set to null there so a second unregister cannot happen.
     */
    private RReceiver rReceiver;
    /**
     * Bounds of the current day as 14-character yyyyMMddHHmmss strings, fixed when initView runs;
     * used as the fallback whenever a filter returns an empty start or end time.
     */
    private String startTime; private String endTime;
    /**
     * The fragment now shown and its tab number 0–4. The filter button, onActivityResult and
     * receiverDone all read currentIndex to pick the map and fragment class, so showFragment must
     * always update both together.
     */
    private Fragment currentFragment;
    private int currentIndex;
    /**
     * Per-tab query maps, public so code outside this class can reach them. The consume map names
     * its time keys OptMinTime/OptMaxTime, while the other four use BTime/ETime.
     */
    public Map<String, String> consumeParams = new HashMap<>();
    public Map<String, String> chargeParams = new HashMap<>();
    public Map<String, String> timesParams = new HashMap<>();
    public Map<String, String> convertParams = new HashMap<>();
    public Map<String, String> vipParams = new HashMap<>();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_consume)
    TextView tvConsume;
    @BindView(R.id.tv_charge)
    TextView tvCharge;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.tv_convert)
    TextView tvConvert;
    @BindView(R.id.tv_vipcard)
    TextView tvVipcard;
    /**
     * Read once when the activity is constructed. The presence of a key, not its Boolean value,
     * grants a right. A null map makes tab clicks do nothing and leaves every fragment capability
     * unset.
     */
    public Map<String, Boolean> permmission = ActivityShareData.getmInstance().getMapPermission();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_billmanage);
        // bind must follow setContentView so the annotated views exist, and initView must follow
        // bind because it uses toolbar and the tab views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // initToolbar returns the toolbar's custom view, which holds the title and the right-hand
        // layout that serves as the filter button.
        View view = initToolbar(toolbar);
        ((TextView)view.findViewById(R.id.title)).setText("单据管理");
        LinearLayout llRightLay = view.findViewById(R.id.ll_right_lay);
        TextView tvRightTitle = view.findViewById(R.id.tv_righttitle);
        llRightLay.setVisibility(View.VISIBLE);
        tvRightTitle.setText("筛选");
        // The receiver reports back through receiverDone. It is registered only for the refresh
        // action, and on the application context rather than the activity.
        rReceiver = new RReceiver();
        rReceiver.setCallBack(this);
        IntentFilter intentFilter = new IntentFilter("com.billlist.refresh");
        getApplicationContext().registerReceiver(rReceiver, intentFilter);
        //获取当前时间
        Date d1 = new Date();
        // The pattern yyyyMMdd plus the fixed suffixes give bounds covering the whole local day
        // from 00:00:00 through 23:59:59.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String str = sdf.format(d1);

        startTime = str + "000000";
        endTime = str + "235959";

        // The consume query starts with OrderType 0, page size 20 and RevokeState 0, with ShopID
        // and UserID empty. The other tabs start the same way but have no OrderType.
        consumeParams.put("OrderType","0");
        consumeParams.put("Rows","20");
        consumeParams.put("OptMinTime",startTime);
        consumeParams.put("OptMaxTime",endTime);
        consumeParams.put("RevokeState","0");
        consumeParams.put("ShopID","");
        consumeParams.put("UserID","");
        // AccountType is present in the charge map only when the multi-account flag is set;
        // onActivityResult follows the same rule.
        if (Constant.hasOilMultyAccountSoft) {
            chargeParams.put("AccountType","");
        }
        chargeParams.put("Rows","20");
        chargeParams.put("BTime",startTime);
        chargeParams.put("ETime",endTime);
        chargeParams.put("RevokeState","0");
        chargeParams.put("ShopID","");
        chargeParams.put("UserID","");
        timesParams.put("Rows","20");
        timesParams.put("BTime",startTime);
        timesParams.put("ETime",endTime);
        timesParams.put("RevokeState","0");
        timesParams.put("ShopID","");
        timesParams.put("UserID","");
        convertParams.put("Rows","20");
        convertParams.put("BTime",startTime);
        convertParams.put("ETime",endTime);
        convertParams.put("RevokeState","0");
        convertParams.put("ShopID","");
        convertParams.put("UserID","");
        vipParams.put("Rows","20");
        vipParams.put("BTime",startTime);
        vipParams.put("ETime",endTime);
        vipParams.put("RevokeState","0");
        vipParams.put("ShopID","");
        vipParams.put("UserID","");

        // Builds the filter request from the tab that is open when clicked, passing that tab's map
        // and title. The map travels as a serialized extra, so RecordFilterActivity works on its
        // own copy, not on the live field.
        llRightLay.setOnClickListener(view1 -> {
            Intent intent = new Intent();
            if (currentIndex == 0){
                intent.putExtra("params", (Serializable) consumeParams);
                intent.putExtra("title", "消费筛选");
            }
            if (currentIndex == 1){
                intent.putExtra("params", (Serializable) chargeParams);
                // Only the charge tab sets isChargeFilter.
                intent.putExtra("isChargeFilter", true);
                intent.putExtra("title", "充值筛选");
            }
            if (currentIndex == 2){
                intent.putExtra("params", (Serializable) timesParams);
                intent.putExtra("title", "充次筛选");
            }
            if (currentIndex == 3){
                intent.putExtra("params", (Serializable) convertParams);
                intent.putExtra("title", "兑换筛选");
            }
            if (currentIndex == 4){
                intent.putExtra("params", (Serializable) vipParams);
                intent.putExtra("title", "会员卡筛选");
            }

            intent.putExtra("isBillFilter", true);
            // The convert and member card tabs ask the filter screen to hide its remark field.
            if (currentIndex == 3 || currentIndex == 4) {
                intent.putExtra("hiddenRemark", true);
            }
            intent.putExtra("currentIndex", currentIndex);
            intent.setClass(this, RecordFilterActivity.class);
            // onActivityResult checks for request code 200 before it reads the returned params.
            startActivityForResult(intent, 200);
        });

        // The launching intent chooses the first tab, and without an index extra the consume tab
        // opens. This path does not check the view permissions that onViewClicked checks.
        Intent intent = getIntent();
        int index = intent.getIntExtra("index",0);

        showPointFragment(index);
    }
    @OnClick({R.id.tv_consume, R.id.tv_charge, R.id.tv_times, R.id.tv_convert, R.id.tv_vipcard})
    public void onViewClicked(View view) {
        // Each tab click needs its own .view permission key. If the key is missing, only the
        // no-permission toast appears, and the current tab and currentIndex stay as they were.
        if (permmission != null){
            switch (view.getId()) {
                case R.id.tv_consume:
                    if(permmission.containsKey("app.workbench.order.cunsume.view")){
                        showPointFragment(0);
                    }else {
                        ToastUtil.show("您没有权限执行此操作，请联系管理员");
                    }
                    break;
                case R.id.tv_charge:
                    if(permmission.containsKey("app.workbench.order.topup.view")){
                        showPointFragment(1);
                    }else {
                        ToastUtil.show("您没有权限执行此操作，请联系管理员");
                    }
                    break;
                case R.id.tv_times:
                    if(permmission.containsKey("app.order.center.order.rechargecount.view")){
                        showPointFragment(2);
                    }else {
                        ToastUtil.show("您没有权限执行此操作，请联系管理员");
                    }
                    break;
                case R.id.tv_convert:
                    if(permmission.containsKey("app.order.center.order.redeem.view")){
                        showPointFragment(3);
                    }else {
                        ToastUtil.show("您没有权限执行此操作，请联系管理员");
                    }
                    break;
                case R.id.tv_vipcard:
                    if(permmission.containsKey("app.cashier.order.memcardorder.view")){
                        showPointFragment(4);
                    }else {
                        ToastUtil.show("您没有权限执行此操作，请联系管理员");
                    }
                    break;
            }
        }
    }
    /**
     * All five tabs are unselected before the one matching index is selected, so exactly one tab
     * looks selected for indexes 0–4. index must be in that range, since showFragment creates a
     * fragment only for those values.
     */
    private void showPointFragment(int index) {
        tvConsume.setSelected(false);
        tvCharge.setSelected(false);
        tvTimes.setSelected(false);
        tvConvert.setSelected(false);
        tvVipcard.setSelected(false);
        if (index == 0) {
            tvConsume.setSelected(true);
        }
        if (index == 1) {
            tvCharge.setSelected(true);
        }
        if (index == 2) {
            tvTimes.setSelected(true);
        }
        if (index == 3) {
            tvConvert.setSelected(true);
        }
        if (index == 4) {
            tvVipcard.setSelected(true);
        }

        // Runs after the tab states change so the highlight and the shown fragment stay in step.
        showFragment(index);
    }


    private void showFragment(int i) {
        // Fragments are tagged with their index as a string (tab 2 has tag "2"), so a tab created
        // once is found again and reused rather than rebuilt.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(i + "");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only a new fragment receives its detail, print and revoke rights, plus return-goods for
        // consume. These flags are therefore set once, at creation, from the permission map as it
        // was then.
        if (fragment == null) {
            if (i == 0) {
                fragment = new ConsumeFragment();
                if (permmission != null){
                    if (permmission.containsKey("app.workbench.order.cunsume.detail")){
                        ((ConsumeFragment) fragment).setCanViewDetails(true);
                    }
                    if (permmission.containsKey("app.workbench.order.cunsume.print")){
                        ((ConsumeFragment) fragment).setCanPrint(true);
                    }
                    if (permmission.containsKey("app.workbench.order.cunsume.revokeorder")){
                        ((ConsumeFragment) fragment).setCanRevokeorder(true);
                    }
                    if (permmission.containsKey("app.workbench.order.cunsume.returngoods")){
                        ((ConsumeFragment) fragment).setCanReturnGoods(true);
                    }
                }
            } else if (1 == i) {
                fragment = new ChargeFragment();
                if (permmission != null){
                    if (permmission.containsKey("app.workbench.order.topup.detail")){
                        ((ChargeFragment) fragment).setCanViewDetails(true);
                    }
                    if (permmission.containsKey("app.workbench.order.topup.print")){
                        ((ChargeFragment) fragment).setCanPrint(true);
                    }
                    if (permmission.containsKey("app.workbench.order.topup.revokeorder")){
                        ((ChargeFragment) fragment).setCanRevokeorder(true);
                    }
                }
            } else if (2 == i) {
                fragment = new TimesFragment();
                if (permmission != null){
                    if (permmission.containsKey("app.order.center.order.rechargecount.detail")){
                        ((TimesFragment) fragment).setCanViewDetails(true);
                    }
                    if (permmission.containsKey("app.order.center.order.rechargecount.print")){
                        ((TimesFragment) fragment).setCanPrint(true);
                    }
                    if (permmission.containsKey("app.order.center.order.rechargecount.revokeorder")){
                        ((TimesFragment) fragment).setCanRevokeorder(true);
                    }
                }
            } else if (3 == i) {
                fragment = new ConvertFragment();
                if (permmission != null){
                    if (permmission.containsKey("app.order.center.order.redeem.detail")){
                        ((ConvertFragment) fragment).setCanViewDetails(true);
                    }
                    if (permmission.containsKey("app.order.center.order.redeem.print")){
                        ((ConvertFragment) fragment).setCanPrint(true);
                    }
                    if (permmission.containsKey("app.order.center.order.redeem.revokeorder")){
                        ((ConvertFragment) fragment).setCanRevokeorder(true);
                    }
                }
            } else if (4 == i) {
                fragment = new VipCardFragment();
                if (permmission != null){
                    if (permmission.containsKey("app.cashier.order.memcardorder.detail")){
                        ((VipCardFragment) fragment).setCanViewDetails(true);
                    }
                    if (permmission.containsKey("app.cashier.order.memcardorder.print")){
                        ((VipCardFragment) fragment).setCanPrint(true);
                    }
                    if (permmission.containsKey("app.cashier.order.memcardorder.revokeorder")){
                        ((VipCardFragment) fragment).setCanRevokeorder(true);
                    }
                }
            }
            // Adding the fragment also shows it. This covers the first call, when there is no
            // currentFragment to hide.
            transaction.add(R.id.fl_frgment, fragment, i + "");
        }
        // On a switch, the old fragment is hidden, not removed, so it keeps its state. Calling
        // this for the tab already shown hides and then shows the same fragment.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
            currentFragment.setUserVisibleHint(false);
            transaction.show(fragment);
        }
        // commit is asynchronous, but currentFragment and currentIndex are updated at once below,
        // so later calls in this class see the new tab straight away.
        transaction.commit();
        // The new fragment is flagged visible after the previous one has been flagged hidden.
        fragment.setUserVisibleHint(true);
        this.currentFragment = fragment;
        currentIndex = i;
    }
    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 200) {
                // The filter screen returns its map under params. A result with no data or no map
                // leaves every parameter map unchanged.
                Map<String, String> resultParams = (Map<String, String>) data.getSerializableExtra("params");
                if (resultParams != null) {
                    if (currentIndex == 0){
                        // clear drops every earlier key, including Rows and OrderType from
                        // initView. Afterwards the map holds only the keys put below, and some
                        // values may be null if the filter left them out, which HashMap allows.
                        consumeParams.clear();
                        consumeParams.put("CardCode", resultParams.get("CardCode"));
                        consumeParams.put("currentSelectTimeIndex",resultParams.get("currentSelectTimeIndex"));
                        // An empty or null start time falls back to today's start (a blank
                        // OptMinTime becomes startTime), so the query always has a lower bound;
                        // the end time below works the same way with endTime.
                        if (TextUtils.isEmpty(resultParams.get("OptMinTime"))) {
                            consumeParams.put("OptMinTime",startTime);
                        } else {
                            consumeParams.put("OptMinTime",resultParams.get("OptMinTime"));
                        }

                        if (TextUtils.isEmpty(resultParams.get("OptMaxTime"))) {
                            consumeParams.put("OptMaxTime",endTime);
                        } else {
                            consumeParams.put("OptMaxTime",resultParams.get("OptMaxTime"));
                        }

                        consumeParams.put("BillCode",resultParams.get("BillCode"));
                        consumeParams.put("ShopID",resultParams.get("ShopID"));
                        consumeParams.put("UserID",resultParams.get("UserID"));
                        consumeParams.put("RevokeState",resultParams.get("RevokeState"));
                        consumeParams.put("Remark",resultParams.get("Remark"));

                        // Reloads the consume list with the rebuilt map. The second argument is
                        // true here but false in receiverDone.
                        if (currentFragment != null) {
                            ((ConsumeFragment)currentFragment).getData(true, true);
                        }
                    }
                    if (currentIndex == 1){
                        chargeParams.clear();
                        // Outside the consume tab, the returned CardCode is stored under CardID,
                        // and the filter's OptMinTime/OptMaxTime become BTime/ETime.
                        chargeParams.put("CardID", resultParams.get("CardCode"));
                        chargeParams.put("currentSelectTimeIndex",resultParams.get("currentSelectTimeIndex"));
                        if (TextUtils.isEmpty(resultParams.get("OptMinTime"))) {
                            chargeParams.put("BTime",startTime);
                        } else {
                            chargeParams.put("BTime",resultParams.get("OptMinTime"));
                        }

                        if (TextUtils.isEmpty(resultParams.get("OptMaxTime"))) {
                            chargeParams.put("ETime",endTime);
                        } else {
                            chargeParams.put("ETime",resultParams.get("OptMaxTime"));
                        }

                        chargeParams.put("BillCode",resultParams.get("BillCode"));
                        chargeParams.put("ShopID",resultParams.get("ShopID"));
                        chargeParams.put("UserID",resultParams.get("UserID"));
                        chargeParams.put("RevokeState",resultParams.get("RevokeState"));
                        chargeParams.put("Remark",resultParams.get("Remark"));

                        // The filter's account index is shifted down by one. "0" means no account
                        // type and becomes an empty value, while "3" becomes "2". A value that is
                        // not an integer makes Integer.parseInt throw NumberFormatException.
                        if (Constant.hasOilMultyAccountSoft) {
                            if (TextUtils.isEmpty(resultParams.get("AccountType"))) {
                                chargeParams.put("AccountType","");
                            } else {
                                int accountType = Integer.parseInt(resultParams.get("AccountType"));
                                if (accountType == 0) {
                                    chargeParams.put("AccountType","");
                                } else {
                                    chargeParams.put("AccountType",(accountType - 1) + "");
                                }
                            }
                        }

                        // The cast to ChargeFragment relies on showFragment having set
                        // currentIndex and currentFragment together.
                        if (currentFragment != null) {
                            ((ChargeFragment)currentFragment).getData(true, true);
                        }
                    }
                    // Same rebuild as the charge tab, except that AccountType is never added.
                    if (currentIndex == 2){
                        timesParams.clear();
                        timesParams.put("CardID", resultParams.get("CardCode"));
                        timesParams.put("currentSelectTimeIndex",resultParams.get("currentSelectTimeIndex"));
                        if (TextUtils.isEmpty(resultParams.get("OptMinTime"))) {
                            timesParams.put("BTime",startTime);
                        } else {
                            timesParams.put("BTime",resultParams.get("OptMinTime"));
                        }

                        if (TextUtils.isEmpty(resultParams.get("OptMaxTime"))) {
                            timesParams.put("ETime",endTime);
                        } else {
                            timesParams.put("ETime",resultParams.get("OptMaxTime"));
                        }

                        timesParams.put("BillCode",resultParams.get("BillCode"));
                        timesParams.put("ShopID",resultParams.get("ShopID"));
                        timesParams.put("UserID",resultParams.get("UserID"));
                        timesParams.put("RevokeState",resultParams.get("RevokeState"));
                        timesParams.put("Remark",resultParams.get("Remark"));

                        if (currentFragment != null) {
                            ((TimesFragment)currentFragment).getData(true, true);
                        }
                    }
                    // Same rebuild for the convert tab, again with no AccountType.
                    if (currentIndex == 3){
                        convertParams.clear();
                        convertParams.put("CardID", resultParams.get("CardCode"));
                        convertParams.put("currentSelectTimeIndex",resultParams.get("currentSelectTimeIndex"));
                        if (TextUtils.isEmpty(resultParams.get("OptMinTime"))) {
                            convertParams.put("BTime",startTime);
                        } else {
                            convertParams.put("BTime",resultParams.get("OptMinTime"));
                        }

                        if (TextUtils.isEmpty(resultParams.get("OptMaxTime"))) {
                            convertParams.put("ETime",endTime);
                        } else {
                            convertParams.put("ETime",resultParams.get("OptMaxTime"));
                        }

                        convertParams.put("BillCode",resultParams.get("BillCode"));
                        convertParams.put("ShopID",resultParams.get("ShopID"));
                        convertParams.put("UserID",resultParams.get("UserID"));
                        convertParams.put("RevokeState",resultParams.get("RevokeState"));
                        convertParams.put("Remark",resultParams.get("Remark"));

                        if (currentFragment != null) {
                            ((ConvertFragment)currentFragment).getData(true, true);
                        }
                    }
                    // Same rebuild for the member card tab, ending with a reload of
                    // VipCardFragment.
                    if(currentIndex == 4){
                        vipParams.clear();
                        vipParams.put("CardID", resultParams.get("CardCode"));
                        vipParams.put("currentSelectTimeIndex",resultParams.get("currentSelectTimeIndex"));
                        if (TextUtils.isEmpty(resultParams.get("OptMinTime"))) {
                            vipParams.put("BTime",startTime);
                        } else {
                            vipParams.put("BTime",resultParams.get("OptMinTime"));
                        }

                        if (TextUtils.isEmpty(resultParams.get("OptMaxTime"))) {
                            vipParams.put("ETime",endTime);
                        } else {
                            vipParams.put("ETime",resultParams.get("OptMaxTime"));
                        }

                        vipParams.put("BillCode",resultParams.get("BillCode"));
                        vipParams.put("ShopID",resultParams.get("ShopID"));
                        vipParams.put("UserID",resultParams.get("UserID"));
                        vipParams.put("RevokeState",resultParams.get("RevokeState"));
                        vipParams.put("Remark",resultParams.get("Remark"));

                        if (currentFragment != null) {
                            ((VipCardFragment)currentFragment).getData(true, true);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters on the application context, where initView registered the receiver. The null
        // check and the reset keep a repeated call from unregistering twice.
        if (rReceiver != null){
            getApplicationContext().unregisterReceiver(rReceiver);
            rReceiver = null;
        }
        super.onDestroy();
    }


    @Override
    public void receiverDone(Intent i) {
        // Any broadcast for the refresh action reloads only the visible tab, using the same
        // cast-by-index scheme as onActivityResult. Hidden tabs are not told, and nothing happens
        // before a fragment has been shown.
        if (i != null){
            if (currentFragment != null) {
              if (currentIndex == 0){
                  ((ConsumeFragment)currentFragment).getData(true, false);
              } else if (currentIndex == 1){
                  ((ChargeFragment)currentFragment).getData(true, false);
              } else if (currentIndex == 2){
                  ((TimesFragment)currentFragment).getData(true, false);
              } else if (currentIndex == 3){
                  ((ConvertFragment)currentFragment).getData(true, false);
              }else if (currentIndex == 4){
                  ((VipCardFragment)currentFragment).getData(true, false);
              }
            }
        }
    }
}
