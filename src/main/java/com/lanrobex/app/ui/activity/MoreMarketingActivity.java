/*
 * Shows the marketing-activity menu. onCreate fills four shared static parallel lists through
 * initSysConfig, zips them index by index into one map per row, and hands the rows to a
 * RecyclerView adapter. A cached boolean flag decides how many entries exist: six when set, four
 * otherwise. A second app-level check can drop the customer-care row. Tapping a row passes its
 * name string to ItemClicked, which checks permissions and picks the target screen by that name;
 * because the lists are static, initSysConfig must run before they are read.
 */
package com.lanrobex.app.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.ui.activity.consume.NewCustomerGiftActivity;
import com.lanrobex.app.ui.activity.consume.NewTopUpActivity;
import com.lanrobex.app.ui.activity.consume.NewTopUpMaxOutActivity;
import com.lanrobex.app.ui.adapter.MoreMarketingRvAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 营销活动
 */
public class MoreMarketingActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.RvMoreMarketing)
    RecyclerView RvMoreMarketing;

    /**
     * One map per visible row, with keys photo, name, ntroduce and userNumber; click positions
     * index straight into this list, so it must keep the same order as the adapter's data.
     */
    private ArrayList<HashMap> rvData;
    private MoreMarketingRvAdapter moreMarketingRvAdapter;
    /**
     * Parallel lists: index i of all four describes the same entry, so they must be filled to
     * equal lengths, since onCreate reads all four at the same index.
     */
    public static final List<Integer> photoIds = new ArrayList<>();
    public static final List<String> names = new ArrayList<>();
    public static final List<String> ntroduces = new ArrayList<>();
    public static final List<String> userNumbers = new ArrayList<>();

    /**
     * Clears and then refills the four lists, so repeated calls never stack duplicates. With the
     * cached JAVA_COMMON_HIDE_KEY flag set, six entries are added, including the max-out discount
     * and new-customer gift; otherwise only the first four are added, in the same order.
     */
    public static void initSysConfig() {
        names.clear();
        ntroduces.clear();
        userNumbers.clear();
        photoIds.clear();

        if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY", false)) {
            photoIds.addAll(Arrays.asList(R.mipmap.icon_more_markerting_applets,R.mipmap.icon_more_markerting_customer_care,
                    R.mipmap.icon_more_markerting_stored,R.mipmap.icon_more_markerting_consumption_rebate,
                    R.mipmap.icon_more_markerting_max_out,R.mipmap.icon_more_markerting_gifts_new_person));
            names.addAll(Arrays.asList("小程序","客户关怀","储值营销","消费返利","消费满减","新人有礼"));
            ntroduces.addAll(Arrays.asList("助力转型线上新渠道","复购/唤醒/促销、节日关爱","吸引客户储值提高客户粘性",
                    "购满一定金额赠送赠品","购买一定金额减免金额","留住客户，促进复购率"));
            userNumbers.addAll(Arrays.asList("10293商家使用","23293商家使用",
                    "23293商家使用","23293商家使用","23293商家使用","23293商家使用"));

        } else {
            photoIds.addAll(Arrays.asList(R.mipmap.icon_more_markerting_applets,R.mipmap.icon_more_markerting_customer_care,
                    R.mipmap.icon_more_markerting_stored,R.mipmap.icon_more_markerting_consumption_rebate));
            names.addAll(Arrays.asList("小程序","客户关怀","储值营销","消费返利"));
            ntroduces.addAll(Arrays.asList("助力转型线上新渠道","复购/唤醒/促销、节日关爱","吸引客户储值提高客户粘性",
                    "购满一定金额赠送赠品"));
            userNumbers.addAll(Arrays.asList("10293商家使用","23293商家使用",
                    "23293商家使用","23293商家使用"));

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.more_marketing_activity);
        ButterKnife.bind(this);
        // Must run before the row loops below, because they take their length from photoIds.
        initSysConfig();
        // The returned toolbar view is searched for the title and the back area; tapping the back
        // area finishes this activity.
        View tb = initToolbar(this.toolbar);
        ((TextView)tb.findViewById(R.id.title)).setText("营销活动");
        ((LinearLayout) tb.findViewById(R.id.ll_finsh_op)).setOnClickListener(v -> MoreMarketingActivity.this.finish());
        rvData = new ArrayList<>();
        // When the market-hide check is false, every entry becomes a row. Otherwise the
        // customer-care entry is skipped, so with the flag set the six entries yield five rows.
        if(!GeneralUtils.isAppMarketHide()){
            for (int i = 0; i < photoIds.size(); i++) {
                HashMap map = new HashMap();
                map.put("photo", photoIds.get(i));
                map.put("name", names.get(i));
                map.put("ntroduce", ntroduces.get(i));
                map.put("userNumber", userNumbers.get(i));
                rvData.add(map);
            }
        }else {
            for (int i = 0; i < photoIds.size(); i++) {
                if (!names.get(i).equals("客户关怀")) {
                    HashMap map = new HashMap();
                    map.put("photo", photoIds.get(i));
                    map.put("name", names.get(i));
                    map.put("ntroduce", ntroduces.get(i));
                    map.put("userNumber", userNumbers.get(i));
                    rvData.add(map);
                }
            }
        }


        moreMarketingRvAdapter = new MoreMarketingRvAdapter(rvData);
        showRv(RvMoreMarketing, moreMarketingRvAdapter);
        // The clicked position maps back to rvData, and that row's name picks the action; any
        // exception, such as an out-of-range position, is printed instead of crashing the screen.
        moreMarketingRvAdapter.setOnItemClickListener(position -> {
            try {
                ItemClicked(MoreMarketingActivity.this, rvData.get(position).get("name").toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Dispatches by the entry's display name, so these strings must match the ones added in
     * initSysConfig exactly; a null or unknown name does nothing. Customer care checks a key in
     * the shared permission map. The other entries, except the mini-program one, check a module
     * permission by number and show a toast when it is denied.
     */
    public static void ItemClicked(Activity context, String switchValue) {
        if (switchValue == null) {
            return;
        }
        Intent intent;
        switch (switchValue) {
            case "客户关怀":
                if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.sms.send")) {
                    context.startActivity(new Intent(context, SmsSendActivity.class));
                } else {
                    ToastUtil.show("您没有权限执行此操作，请联系管理员");
                }
                break;
            case "储值营销":
                // Stored-value and rebate open the same top-up screen, with the newer or older
                // screen chosen by the cached flag; the uitype extra selects the mode, true here
                // and false for rebate.
                if (GeneralUtils.moduleHasPermmission(1001, true)) {
                    if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY", false)) {
                        intent = new Intent(context, NewTopUpActivity.class);
                        intent.putExtra("uitype", true);
                        context.startActivity(intent);
                    } else {
                        intent = new Intent(context, TopUpActivity.class);
                        intent.putExtra("uitype", true);
                        context.startActivity(intent);
                    }
                } else {
                    ToastUtil.show("您没有权限执行此操作，请联系管理员");
                }
                break;
            case "消费返利":
                if (GeneralUtils.moduleHasPermmission(1013, true)) {
                    if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY", false)) {
                        intent = new Intent(context, NewTopUpActivity.class);
                        intent.putExtra("uitype", false);
                        context.startActivity(intent);
                    } else {
                        intent = new Intent(context, TopUpActivity.class);
                        intent.putExtra("uitype", false);
                        context.startActivity(intent);
                    }
                } else {
                    ToastUtil.show("您没有权限执行此操作，请联系管理员");
                }
                break;
            case "消费满减":
                // Uses the same module number, 1013, as the rebate check, and always opens the
                // max-out screen with uitype false.
                if (GeneralUtils.moduleHasPermmission(1013, true)) {
                    Intent intent1 = new Intent(context, NewTopUpMaxOutActivity.class);
                    intent1.putExtra("uitype", false);
                    context.startActivity(intent1);
                } else {
                    ToastUtil.show("您没有权限执行此操作，请联系管理员");
                }
                break;
            case "新人有礼":
                if (GeneralUtils.moduleHasPermmission(1003, true)) {
                    // With permission granted but the flag unset, nothing opens and no toast is
                    // shown.
                    if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY", false)) {
                        intent = new Intent(context, NewCustomerGiftActivity.class);
                        context.startActivity(intent);
                    }
                } else {
                    ToastUtil.show("您没有权限执行此操作，请联系管理员");
                }
                break;
            case "小程序":
                // Needs no permission check; opens a web view, passing a fixed title and page
                // address as extras.
                intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra("TitleName", "小程序");
                intent.putExtra("LoadUrl", "http://pos.example/Topic/applet.html");
                context.startActivity(intent);
                break;
        }
    }


    /**
     * Rows are laid out by a LinearLayoutManager, which defaults to a vertical list.
     */
    @SuppressLint("WrongConstant")
    private void showRv(RecyclerView recyclerView, MoreMarketingRvAdapter mRvadapter) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mRvadapter);
    }
}
