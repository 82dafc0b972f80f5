/*
 * Shows the buffet queue classification list and sends the user to other screens to change it. On
 * creation it binds the views and wires the toolbar button, the adapter callback and
 * pull-to-refresh. It then fires two separate requests, one for the classification list and one
 * for the advanced settings. The add, edit and settings screens are opened with
 * startActivityForResult, and onActivityResult reloads the list or the settings when one returns
 * RESULT_OK. The adapter and every callback share one list instance, so each change is made to
 * that list and then followed by notifyDataSetChanged.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.BuffetQueueAdvancedSettingBean;
import com.lanrobex.app.data.bean.BuffetQueueClassBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.adapter.BuffetQueueSettingAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuffetQueueSettingActivity extends BaseActivity {

    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_emptydata)
    RelativeLayout rlEmptydata;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    BuffetQueueSettingAdapter buffetQueueSettingAdapter;
    private int pageIndex = 1;
    ArrayList<BuffetQueueClassBean> buffetQueueSettingBeans = new ArrayList<>();

    /**
     * Set only when the settings request succeeds, even if it returned no data. The toolbar button
     * uses it to choose between opening the settings screen at once and fetching first.
     */
    private boolean hasGetSettingData = false;    // 是否已加在高级设置信息
    private BuffetQueueAdvancedSettingBean queueAdvancedSetting = null; // 排队高级设置信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buffetqueuesetting);
        ButterKnife.bind(this);
        // The views and the adapter must exist before the requests below, because their callbacks
        // write into them.
        iniview();
        getQueueClassList(1, false);
        // Silent preload: it shows no spinner, no failure toast and does not navigate. It only
        // fills queueAdvancedSetting so a later toolbar tap can open the settings screen at once.
        getAdvancedSetting(false, false);
    }

    private void iniview() {
        View rootView = initToolbar(toolbar);
        TextView tvTitle = rootView.findViewById(R.id.title);
        tvTitle.setText("排队设置");
        LinearLayout llRightLayout = rootView.findViewById(R.id.ll_right_lay);
        TextView tvbtnValue = rootView.findViewById(R.id.tv_righttitle);
        llRightLayout.setVisibility(View.VISIBLE);
        tvbtnValue.setText("高级设置");
        // If the preload is still pending or has failed, this fetches with a spinner and opens the
        // settings screen on success.
        llRightLayout.setOnClickListener((View v) -> {
            if (hasGetSettingData) {
                showAdvancedSettingActivity();
            } else {
                getAdvancedSetting(true, true);
            }
        });
        // Action 1 opens the edit screen for that item, and action 2 asks for confirmation before
        // deleting. Any other code is ignored.
        BuffetQueueSettingAdapter.OnClickListener adapterOnClickListener = (int action, BuffetQueueClassBean queueClassInfo) -> {
            switch (action) {
                case 1: // 修改排队分类
                    modifyQueueClass(queueClassInfo);
                    break;
                case 2:
                    new MaterialDialog.Builder(this)
                            .title("是否删除排队设置" + queueClassInfo.getName() + "?")
                            .positiveText("确认")
                            .negativeText("取消")
                            .onPositive((MaterialDialog mMaterialDialog, DialogAction var) -> deleteQueueClass(queueClassInfo))
                            .onNeutral((MaterialDialog mMaterialDialog, DialogAction var) -> mMaterialDialog.dismiss()).show();
                    break;
                default:
                    break;
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter holds the same list instance, so code that changes buffetQueueSettingBeans
        // only has to notify it.
        buffetQueueSettingAdapter = new BuffetQueueSettingAdapter(this, buffetQueueSettingBeans, adapterOnClickListener);
        recyclerView.setAdapter(buffetQueueSettingAdapter);
        // Pull-to-refresh reloads as page 1 without clearing first, so the old rows stay visible
        // until the response arrives.
        refreshLayout.setOnRefreshListener((RefreshLayout layout) -> getQueueClassList(1, false));
    }

    // 取排队分类列表
    private void getQueueClassList(int page, boolean clearFirst) {
        // The page argument is not sent to the server. It only decides whether the callback
        // replaces the list (page 1) or appends to it, while clearFirst empties the list right
        // away instead.
        showLoading();
        if (clearFirst) {
            buffetQueueSettingBeans.clear();
            buffetQueueSettingAdapter.notifyDataSetChanged();
        }
        NetClient.postJsonAsyn("GetChowlineClassifyList", new HashMap<String, String>(), new NetClient.ResultCallback<BaseResult<List<BuffetQueueClassBean>, String, String>>() {
            @Override
            public void onSuccess(int mobileCode, BaseResult<List<BuffetQueueClassBean>, String, String> result) {
                LogUtils.d("  成功了 ");
                hideLoading();
                // Clearing here rather than before the request keeps the previous rows on screen
                // until the new data is in hand.
                if (page == 1) buffetQueueSettingBeans.clear();
                pageIndex = page;
                if (result.getData() != null && result.getData().size() > 0) {
                    buffetQueueSettingBeans.addAll(result.getData());
                }
                // The whole list comes in one response, so load-more is closed after every success
                // and every failure.
                refreshLayout.finishLoadMoreWithNoMoreData();
                // The placeholder follows the final list: if page 1 returns zero rows, it is
                // shown.
                if (buffetQueueSettingBeans.size() == 0) {
                    rlEmptydata.setVisibility(View.VISIBLE);
                } else {
                    rlEmptydata.setVisibility(View.GONE);
                }
                buffetQueueSettingAdapter.notifyDataSetChanged();
                // Only the header or footer animation that is actually running is stopped, because
                // this method also runs when no gesture started it.
                if (refreshLayout.getState().isHeader) {
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.getState().isFooter) {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailure(int mobileCode, String message) {
                hideLoading();
                refreshLayout.finishLoadMoreWithNoMoreData();
                if (refreshLayout.getState().isHeader) {
                    refreshLayout.finishRefresh();
                }
                if (refreshLayout.getState().isFooter) {
                    refreshLayout.finishLoadMore();
                }
                ToastUtil.show(message);
            }
        });
    }

    // 取排队高级设置获
    private void getAdvancedSetting(boolean isLoading, boolean showAdvancedSettingActivity) {
        // isLoading also controls error reporting, so the silent preload shows neither a spinner
        // nor a toast on failure.
        if (isLoading) {
            showLoading();
        }
        NetClient.postJsonAsyn("GetChowlineConfig", new HashMap<String, String>(), new NetClient.ResultCallback<BaseResult<BuffetQueueAdvancedSettingBean, String, String>>() {
            @Override
            public void onSuccess(int mobileCode, BaseResult<BuffetQueueAdvancedSettingBean, String, String> result) {
                LogUtils.d("  成功了 ");
                if (isLoading) {
                    hideLoading();
                }
                // The data counts as fetched even when getData() is null, and the settings screen
                // then opens without the SettingData extra.
                hasGetSettingData = true;
                queueAdvancedSetting = result.getData();
                if (queueAdvancedSetting != null) {
                    // Passed to BuffetDeviceActivity.processDeviceData with 0 before the settings
                    // screen can receive it.
                    BuffetDeviceActivity.processDeviceData(queueAdvancedSetting, 0);
                }
                if (showAdvancedSettingActivity) {
                    showAdvancedSettingActivity();
                }
            }

            @Override
            public void onFailure(int mobileCode, String message) {
                if (isLoading) {
                    hideLoading();
                    ToastUtil.show(message);
                }
            }
        });
    }

    // 进入高级设置界面
    private void showAdvancedSettingActivity() {
        Intent intent = new Intent(this, BuffetQueueAdvancedSettingActivity.class);
        if (queueAdvancedSetting != null) {
            intent.putExtra("SettingData", queueAdvancedSetting);
        }
        // Request code 172 makes onActivityResult fetch the settings again after the screen
        // closes.
        startActivityForResult(intent, 172);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        LogUtils.v("  requestCode: " + requestCode + "   resultCode: " + resultCode);
        // -1 is Activity.RESULT_OK. Cancelled returns leave both the list and the settings as they
        // are.
        if (resultCode == -1) {
            switch (requestCode) {
                case 170: // 修改排队分类
                case 171: // 新增排队分类
                    getQueueClassList(1, false);
                    break;
                case 172: // 高级设置
                    // Fetched again silently so the next toolbar tap passes the saved settings.
                    getAdvancedSetting(false, false);
                    break;

                default:
                    break;
            }
        }
    }

    private void modifyQueueClass(BuffetQueueClassBean queueClassInfo) {
        Intent intent = new Intent(this, BuffetAddQueueClassActivity.class);
        // The whole current list is passed along, whether the user is adding or editing.
        intent.putExtra("QueueClassList", buffetQueueSettingBeans);
        // null means a new classification (request 171); otherwise the given one is edited
        // (request 170). Both reload the list on success.
        if (queueClassInfo != null) {
            intent.putExtra("QueueClassInfo", queueClassInfo);
            startActivityForResult(intent, 170);
        } else {
            startActivityForResult(intent, 171);
        }
    }

    // 删除排队分类
    private void deleteQueueClass(BuffetQueueClassBean queueClassInfo) {
        showLoading();
        Map<String, String> param = new HashMap<>();
        // Only the id is sent, and the local row is removed only after the server confirms.
        param.put("Id", queueClassInfo.getId());
        NetClient.postJsonAsyn("DelChowlineClassify", param, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
            @Override
            public void onSuccess(int mobileCode, BaseResult<Object, String, String> result) {
                LogUtils.d("  成功了 ");
                hideLoading();
                // Removes the same object the adapter passed in, so no reload is needed.
                buffetQueueSettingBeans.remove(queueClassInfo);
                if (buffetQueueSettingBeans.size() == 0) {
                    rlEmptydata.setVisibility(View.VISIBLE);
                }
                buffetQueueSettingAdapter.notifyDataSetChanged();
                ToastUtil.show("排队设置删除成功");
            }

            @Override
            public void onFailure(int mobileCode, String message) {
                hideLoading();
                ToastUtil.show(message);
            }
        });
    }

    @OnClick({R.id.tv_resetqueue, R.id.tv_action})
    protected void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_resetqueue:
                showLoading();
                // Sent with no parameters, and the list on this screen is not reloaded afterwards.
                NetClient.postJsonAsyn("ChowlineOrderForOutAll", new HashMap<String, String>(), new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
                    @Override
                    public void onSuccess(int mobileCode, BaseResult<Object, String, String> result) {
                        LogUtils.d("  成功了 ");
                        hideLoading();
                        ToastUtil.show("操作成功");
                    }

                    @Override
                    public void onFailure(int mobileCode, String message) {
                        hideLoading();
                        ToastUtil.show(message);
                    }
                });
                break;
            case R.id.tv_action:
                // Passing null opens the add screen.
                modifyQueueClass(null);
                break;
        }
    }
}
