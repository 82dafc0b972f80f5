/*
 * Shows the membership levels as a paged list that loads 20 rows per page from the
 * "GetMemLevelList" endpoint. Pull-to-refresh resets to page 1 and load-more asks for the next
 * page, both through getMemLevelList, which replaces or extends the shared vipLevelList. The
 * adapter draws each level and wires buttons for special discount, edit and delete, each checked
 * against permission keys from ActivityShareData. Add, edit and discount open other screens for a
 * result, and any RESULT_OK reloads from page 1. Delete asks for confirmation, calls
 * "DeleteMemLevel", then reloads.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.ClassDiscountRulesBean;
import com.lanrobex.app.net.http.response.ListMemLeveBean;
import com.lanrobex.app.net.http.response.MemLevelManageBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipLevelActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recy)
    RecyclerView recyclerView;

    /**
     * One-based page number sent as "Page"; refresh, a successful delete and any RESULT_OK set it
     * back to 1.
     */
    private int pageIndex = 1;
    /**
     * The adapter is built on this same list instance, so a change here shows on screen after
     * notifyDataSetChanged; the field is never reassigned.
     */
    private List<ListMemLeveBean> vipLevelList = new ArrayList<>();
    private VipLevelAdapter vipLevelAdapter;
    /**
     * Read once in iniview. Only the presence of a key is tested and its Boolean value is never
     * read; when the map is null, every permission-gated action is refused and the add button
     * stays hidden.
     */
    private Map<String, Boolean> permission = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_swipe);
        // Binding must come before iniview, which uses toolbar, refreshLayout and recyclerView.
        ButterKnife.bind(this);
        iniview();
    }

    private void iniview() {
        permission = ActivityShareData.getmInstance().getMapPermission();

        View headerView = initToolbar(toolbar);
        ((TextView) headerView.findViewById(R.id.title)).setText("会员等级");
        // The add button in the toolbar is made visible only when the add permission key is
        // present; it opens the add screen with request code 1000.
        if (permission != null && permission.containsKey("app.workbench.member.level.add")) {
            LinearLayout layout = headerView.findViewById(R.id.right_lay_two);
            ImageView imageView = headerView.findViewById(R.id.right_img_two);
            layout.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.add);
            //跳转页面添加等级
            layout.setOnClickListener(view -> {
                Intent intent = new Intent(VipLevelActivity.this, AddMemLevelActivity.class);
                startActivityForResult(intent, 1000);
            });
        }

        vipLevelAdapter = new VipLevelAdapter(R.layout.viplevel_item, vipLevelList);
        recyclerView.setLayoutManager(new LinearLayoutManager(VipLevelActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(vipLevelAdapter);

        // Only this first load shows the loading dialog; refresh and load-more pass false because
        // the refresh header or footer is already showing.
        getMemLevelList(true);

        //下拉刷新
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            // With pageIndex back at 1, onSuccess clears the list before adding the new rows, so a
            // refresh replaces the content instead of appending to it.
            pageIndex = 1;
            getMemLevelList(false);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            // pageIndex is advanced before the request and rolled back in onFailure, so after a
            // failed load-more the next load-more asks for the failed page again.
            pageIndex++;
            getMemLevelList(false);
        });
    }

    private void getMemLevelList(boolean isShowloading) {

        Map<String, String> params = new HashMap<>();
        params.put("Page", pageIndex + "");
        params.put("Rows", "20");
        if (isShowloading) {
            this.showLoading();
        }
        NetClient.postJsonAsyn("GetMemLevelList", params, new NetClient.ResultCallback<BaseResult<MemLevelManageBean, String, String>>() {
            @Override
            public void onSuccess(int taskId, BaseResult<MemLevelManageBean, String, String> resultSingle) {
                if (isShowloading) {
                    hideLoading();
                }
                // Stays null when the result, its data or its list is null, or when the list is
                // empty; all of these count as an empty page.
                List<ListMemLeveBean> memLevelList = null;
                if (resultSingle != null) {
                    if (resultSingle.getData() != null) {
                        if (resultSingle.getData().getList() != null && resultSingle.getData().getList().size() > 0) {
                            memLevelList = resultSingle.getData().getList();
                        }
                    }
                }
                // Page 1 replaces the list and later pages append. The check reads pageIndex when
                // the response arrives, not when the request was sent.
                if (pageIndex == 1) {
                    vipLevelList.clear();
                }
                if (memLevelList != null && memLevelList.size() > 0) {
                    vipLevelList.addAll(memLevelList);
                }
                // The empty-data layout is set only when the combined list has no rows, not when a
                // later page comes back empty.
                if (vipLevelList.size() == 0) {
                    vipLevelAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                }
                vipLevelAdapter.notifyDataSetChanged();
                // No-more-data is cleared first and then set again only for a short page. With 20
                // rows returned, load-more stays enabled; with 7, or with a null list, the footer
                // stops offering more.
                refreshLayout.resetNoMoreData();
                if (memLevelList == null || memLevelList.size() < 20) {
                    refreshLayout.setNoMoreData(true);
                }
                finishRefresh();

            }

            @Override
            public void onFailure(int taskId, String msg) {
                if (isShowloading) {
                    hideLoading();
                }
                // The isFooter test limits the rollback to load-more; a failed refresh is already
                // at page 1 and is left there.
                if (refreshLayout.getState().isFooter && pageIndex > 1)
                    pageIndex--;
                finishRefresh();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Inner (non-static) class, so its listeners can read permission and vipLevelList and start
     * activities on the enclosing activity.
     */
    class VipLevelAdapter extends BaseQuickAdapter<ListMemLeveBean, BaseViewHolder> {
        public VipLevelAdapter(int layoutResId, List<ListMemLeveBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ListMemLeveBean item) {
            TextView modify = helper.getView(R.id.modify);
            TextView del = helper.getView(R.id.del);
            RoundTextView roundTextView = helper.getView(R.id.rtv_special_discount);
            // INVISIBLE hides the special-discount button but keeps its space, so the row layout
            // does not shift when the cached flag is set.
            if (MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY", false)) {
                roundTextView.setVisibility(View.INVISIBLE);
            } else {
                roundTextView.setVisibility(View.VISIBLE);
            }
            helper.setText(R.id.tv_level_name, item.getLevelName());
            helper.setText(R.id.tv_point_exchange_percent, CommonUtils.showDouble(item.getPointPercent(), false));
            helper.setText(R.id.tv_discount_percent, CommonUtils.showDouble(item.getDiscountPercent(), true));
            // A TimeCardQty of 0 shows a fixed no-expiry label; any other value is shown as a
            // number of days through formatAmount.
            if (item.getTimeCardQty() == 0) {
                helper.setText(R.id.tv_deadline, "永久有效");
            } else {
                helper.setText(R.id.tv_deadline, "有效期" + CommonUtils.formatAmount(item.getTimeCardQty()) + "天");
            }

            // Listeners are set again on every bind so that a recycled row acts on the item it
            // currently shows.
            roundTextView.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    LogUtils.v(" 特殊折扣 ");
                    if (permission == null || !permission.containsKey("app.workbench.member.level.discount")) {
                        ToastUtil.show("没有该功能权限");
                        return;
                    }
                    Intent intent = new Intent(VipLevelActivity.this, SpecialDiscountActivity.class);
                    intent.putExtra("levellId", item.getId());
                    List<ClassDiscountRulesBean> classDiscountRules = item.getClassDiscountRules();
                    // The rules extra is added only for a non-empty list, so the discount screen
                    // gets no "specialdiscount" extra for a null or empty list.
                    if (classDiscountRules != null && classDiscountRules.size() > 0) {
                        intent.putExtra("specialdiscount", (Serializable) item.getClassDiscountRules());
                    }
                    // Request codes 1000, 2000 and 3000 are not told apart in onActivityResult;
                    // only the result code decides whether to reload.
                    startActivityForResult(intent, 2000);
                }
            });

            modify.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (permission == null || !permission.containsKey("app.workbench.member.level.edit")) {
                        ToastUtil.show("没有该功能权限");
                        return;
                    }
                    startActivityForResult(new Intent(VipLevelActivity.this, AddMemLevelActivity.class).putExtra("LevelInfo", item), 3000);
                }
            });

            del.setOnClickListener(v -> {
                LogUtils.v(" 删除 会员等级  ");
                if (permission == null || !permission.containsKey("app.workbench.member.level.delete")) {
                    ToastUtil.show("没有该功能权限");
                    return;
                }
                // Default levels and online self-registration levels are refused on the device
                // before the dialog appears; any nonzero flag blocks deletion.
                if (item.getIsDefault() != 0) {
                    ToastUtil.show("默认等级不能删除");
                    return;
                }
                if (item.getIsOnlineDefault() != 0) {
                    ToastUtil.show("线上自助注册等级不能删除");
                    return;
                }
                new MaterialDialog.Builder(VipLevelActivity.this)
                        .title("是否删除会员等级" + item.getLevelName() + "?")
                        .positiveText("确认")
                        .negativeText("取消")
                        .onPositive((dialog, which) -> {
                            Map<String, String> params = new HashMap<>();
                            params.put("Id", item.getId());
                            // The loading dialog is hidden in both callbacks, so it cannot stay on
                            // screen after either outcome.
                            VipLevelActivity.this.showLoading();
                            NetClient.postJsonAsyn("DeleteMemLevel", params, new NetClient.ResultCallback<BaseResult<MemLevelManageBean, String, String>>() {
                                @Override
                                public void onSuccess(int taskId, BaseResult<MemLevelManageBean, String, String> resultSingle) {
                                    VipLevelActivity.this.hideLoading();
                                    ToastUtil.show("会员等级删除成功");
                                    // The item is removed locally and the list is then reloaded
                                    // from page 1, so the paging offsets match the server's list.
                                    vipLevelList.remove(item);
                                    vipLevelAdapter.notifyDataSetChanged();
                                    pageIndex = 1;
                                    getMemLevelList(false);
                                }

                                @Override
                                public void onFailure(int taskId, String msg) {
                                    VipLevelActivity.this.hideLoading();
                                    ToastUtil.show(msg);
                                }
                            });
                        }).onNeutral((dialog, which) -> dialog.dismiss())
                        .show();
            });
        }
    }

    /**
     * Each indicator is closed only if it is active; after the first load, when neither is active,
     * this does nothing.
     */
    private void finishRefresh() {
        if (refreshLayout.getState().isHeader) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState().isFooter) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("  requestCode: " + requestCode + "   resultCode: " + resultCode);
        // A cancelled child screen causes no reload; any OK result reloads from page 1 with the
        // loading dialog.
        if (resultCode == RESULT_OK) {
            pageIndex = 1;
            getMemLevelList(true);
        }
    }
}
