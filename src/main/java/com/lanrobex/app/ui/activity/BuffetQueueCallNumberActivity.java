/*
 * Runs a queue-ticket screen. At start it loads two things from the server: the queue categories
 * and the call/print device configuration. It then shows the waiting orders of the selected
 * category as a paged pull-to-refresh list, and it has a second, searchable history pane. A
 * numeric keypad builds a party size. That size is matched to a category by its min/max range,
 * then a ticket is requested and optionally printed. Row actions from both lists either post a
 * status change or go through doCall, which may notify the server and speak the number. The
 * visibility of refreshLayoutHistory acts as the mode flag that routes refreshes, category taps
 * and reloads. currentClassInfo and queueAdvancedSetting decide whether requests, printing and
 * calling happen.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundLinearLayout;
import com.google.gson.Gson;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.SpeekUtil;
import com.lanrobex.app.data.bean.BuffetQueueAdvancedSettingBean;
import com.lanrobex.app.data.bean.BuffetQueueClassBean;
import com.lanrobex.app.data.bean.BuffetSettingBean;
import com.lanrobex.app.data.bean.ChowlineOrderBean;
import com.lanrobex.app.data.bean.ChowlineOrderConsumeBean;
import com.lanrobex.app.data.bean.ChowlineOrderHistoryBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.device.PrinterFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.adapter.BuffetQueueCallNumberAdapter;
import com.lanrobex.app.ui.adapter.BuffetQueueCallNumberHistoryAdapter;
import com.lanrobex.app.ui.adapter.BuffetQueueClassAdapter;
import com.lanrobex.app.ui.widget.SlideRecyclerView;
import com.selsalor.app.R;
import com.selsalor.modulebase.device.BluetoothPrinter;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuffetQueueCallNumberActivity extends BaseActivity {

    /**
     * Last queue page that actually arrived. It is written only in onSuccess, so load-more asks
     * for the page after the last successful one, not after the last one requested.
     */
    private int pageIndex = 1;
    /**
     * Last history page that arrived; it follows the same rule as pageIndex.
     */
    private int historyPageIndex = 1;
    /**
     * Selected category, or null when the server returned none. While it is null,
     * getChowlineOrderPage sends no request. It is set by the first category load (index 0), by
     * category taps, and after a successful ticket into another category.
     */
    private BuffetQueueClassBean currentClassInfo = null;
    /**
     * The same list instance is handed to the class adapter. It is cleared and refilled, never
     * reassigned, so the adapter keeps seeing the current data. Each queue page response rewrites
     * the waiting counts of its items.
     */
    private ArrayList<BuffetQueueClassBean> buffetQueueClassBeans = new ArrayList<>();
    /**
     * Backing list shared with the queue adapter. Callers mutate it and then call
     * notifyDataSetChanged.
     */
    private List<ChowlineOrderBean.ListBean> buffetQueueCallNumberBeans = new ArrayList<>();
    /**
     * Backing list shared with the history adapter, under the same mutate-then-notify rule.
     */
    private List<ChowlineOrderHistoryBean.ListBean> buffetQueueCallNumberHistoryBeans = new ArrayList<>();

    private BuffetQueueClassAdapter buffetQueueClassAdapter;
    private BuffetQueueCallNumberAdapter buffetQueueCallNumberAdapter;
    private BuffetQueueCallNumberHistoryAdapter buffetQueueCallNumberHistoryAdapter;

    /**
     * Stays null until GetChowlineConfig succeeds. While it is null, both taking a number and
     * calling see device type 0. They then only show a "set up device" toast and send nothing.
     */
    private BuffetQueueAdvancedSettingBean queueAdvancedSetting = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set and bound before iniview, because iniview dereferences the bound
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buffetqueuecallnumber);
        ButterKnife.bind(this);

        iniview();
        // The config and category requests run concurrently with no ordering between them. Taking
        // a number or calling before the config arrives falls into the device-type-0 path.
        getAdvancedSetting();
        // true shows the loading spinner. The success callback then loads page 1 of the first
        // category's queue.
        getQueueClassList(true);
    }

    /**
     * Wires the toolbar refresh, the three lists, the search box and the pull/load-more gestures.
     * Most handlers branch on whether the history pane is visible.
     */
    private void iniview() {
        View titleView = initToolbar(toolbar);
        TextView title = (TextView) titleView.findViewById(R.id.title);
        title.setText("排队叫号");
        LinearLayout ll_right_lay = (LinearLayout) titleView.findViewById(R.id.ll_right_lay);
        TextView tv_righttitle = (TextView) titleView.findViewById(R.id.tv_righttitle);
        ll_right_lay.setVisibility(View.VISIBLE);
        tv_righttitle.setText("刷新");
        // Reloads page 1 of whichever pane is visible without clearing it first. Old rows stay
        // until the response arrives, and the page-1 branch in onSuccess replaces them then.
        ll_right_lay.setOnClickListener(view -> {
            if (refreshLayoutHistory.getVisibility() == View.VISIBLE) {
                getHistoryChowlineOrderPage(1, "", false);
            } else {
                getChowlineOrderPage(1, "", false);
            }
        });
        // Leaves the history pane if it is showing, then selects the tapped category. needReset
        // true empties the list at once, so the previous category's rows are not shown while the
        // new page loads.
        BuffetQueueClassAdapter.OnClickListener onClassClickListener = (position, item) -> {
            if (refreshLayoutHistory.getVisibility() == View.VISIBLE) {
                changeTab(false);
            }
            currentClassInfo = item;
            buffetQueueClassAdapter.notifyDataSetChanged();
            getChowlineOrderPage(1, "", true);
        };
        recyclerViewClass.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        buffetQueueClassAdapter = new BuffetQueueClassAdapter(this, buffetQueueClassBeans, onClassClickListener);
        recyclerViewClass.setAdapter(buffetQueueClassAdapter);

        // One listener serves both adapters; queue rows pass item and history rows pass
        // itemHistory. item is checked first, so when it is set it decides both the order id and
        // which list is reloaded afterwards.
        BuffetQueueCallNumberAdapter.OnClickListener onClickListener = (optType, item, itemHistory) -> {
            // Both 1 and 2 go to ChowlineOrderForStatus with the value sent as OptType. Any other
            // value runs doCall for the row instead.
            if (optType == 1 || optType == 2) {
                showLoading();
                // If both rows are null, the request still goes out, with an empty OrderId.
                String orderId = "";
                if (item != null) {
                    orderId = item.getOrderId();
                } else if (itemHistory != null) {
                    orderId = itemHistory.getOrderId();
                }
                Map<String, String> map = new HashMap<>();
                map.put("OrderId", orderId);
                map.put("OptType", optType + "");
                NetClient.postJsonAsyn("ChowlineOrderForStatus", map, new NetClient.ResultCallback<BaseResult<ChowlineOrderConsumeBean, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<ChowlineOrderConsumeBean, String, String> dataObjectResult) {
                        LogUtils.d("  成功了 ");
                        hideLoading();
                        // Reloads page 1 of the list the row came from, so the changed status
                        // shows up.
                        if (item != null) {
                            getChowlineOrderPage(1, "", false);
                        } else if (itemHistory != null) {
                            getHistoryChowlineOrderPage(1, "", false);
                        }
                        ToastUtil.show("操作成功");
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        hideLoading();
                        ToastUtil.show(message);
                    }
                });
            } else {
                // The call path shows no spinner here; doCall decides whether a request is needed.
                String chowlineNo = "";
                String orderId = "";
                if (item != null) {
                    chowlineNo = item.getChowlineNo();
                    orderId = item.getOrderId();
                } else if (itemHistory != null) {
                    chowlineNo = itemHistory.getChowlineNo();
                    orderId = itemHistory.getOrderId();
                }
                doCall(chowlineNo, orderId);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        buffetQueueCallNumberAdapter = new BuffetQueueCallNumberAdapter(this, buffetQueueCallNumberBeans, onClickListener);
        recyclerView.setAdapter(buffetQueueCallNumberAdapter);

        recyclerViewHistory.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        buffetQueueCallNumberHistoryAdapter = new BuffetQueueCallNumberHistoryAdapter(this, buffetQueueCallNumberHistoryBeans, onClickListener);
        recyclerViewHistory.setAdapter(buffetQueueCallNumberHistoryAdapter);

        // Fires on the keyboard's search action. The key is read before the field is cleared, and
        // the history list is emptied first (needReset). Returning false leaves the event to the
        // default handling, such as the keyboard's own reaction.
        etQueuenumber.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                LogUtils.d(" 搜索 按下了  ");
                hintKeyBoard();
                String key = etQueuenumber.getText().toString().trim();
                // Reset early, although onSuccess writes the page index again when page 1 arrives.
                historyPageIndex = 1;
                getHistoryChowlineOrderPage(1, key, true);
                etQueuenumber.setText("");
            }
            return false;
        });
        // A pull-down loads page 1 of the queue; its result replaces the list.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getChowlineOrderPage(1, "", false);
        });
        // Example: after pages 1 and 2 arrived, pageIndex is 2, so a pull-up requests page 3 and
        // appends up to 20 rows.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            getChowlineOrderPage(pageIndex + 1, "", false);
        });
        // History pull-down reloads page 1 with an empty key.
        refreshLayoutHistory.setOnRefreshListener(refreshLayout -> {
            getHistoryChowlineOrderPage(1, "", false);
        });
        // History pull-up requests the page after historyPageIndex.
        refreshLayoutHistory.setOnLoadMoreListener(refreshLayout -> {
            getHistoryChowlineOrderPage(historyPageIndex + 1, "", false);
        });
    }

    /**
     * Fetches all categories. needLoading controls both the spinner and whether a failure is
     * shown; with false, a failure is silent.
     */
    private void getQueueClassList(boolean needLoading) {
        if (needLoading) showLoading();
        Map<String, String> map = new HashMap<>();
        NetClient.postJsonAsyn("GetChowlineClassifyList", map, new NetClient.ResultCallback<BaseResult<List<BuffetQueueClassBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<BuffetQueueClassBean>, String, String> listStringStringBaseResult) {
                LogUtils.d("  成功了 ");
                if (needLoading) hideLoading();
                // Clear-then-addAll keeps the adapter's list reference valid.
                buffetQueueClassBeans.clear();
                if (listStringStringBaseResult.getData() != null && listStringStringBaseResult.getData().size() > 0) {
                    buffetQueueClassBeans.addAll(listStringStringBaseResult.getData());
                    // 默认选中第一个类别
                    currentClassInfo = buffetQueueClassBeans.get(0);
                } else {
                    // With no categories, the queue load below only closes any active refresh
                    // indicator.
                    currentClassInfo = null;
                }
                buffetQueueClassAdapter.notifyDataSetChanged();
                // Loads page 1 without needReset; the page-1 branch clears the old rows once the
                // response arrives.
                getChowlineOrderPage(1, null, false);
            }

            @Override
            public void onFailure(int statusCode, String message) {
                if (needLoading) {
                    hideLoading();
                    ToastUtil.show(message);
                }
            }
        });
    }

    /**
     * Loads the device configuration and passes it to BuffetDeviceActivity.processDeviceData with
     * 0. A failure is only logged, which leaves queueAdvancedSetting null.
     */
    private void getAdvancedSetting() {
        Map<String, String> map = new HashMap<>();
        NetClient.postJsonAsyn("GetChowlineConfig", map, new NetClient.ResultCallback<BaseResult<BuffetQueueAdvancedSettingBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<BuffetQueueAdvancedSettingBean, String, String> result) {
                LogUtils.f("  成功了 ");
                LogUtils.f("  result: " + new Gson().toJson(result));
                queueAdvancedSetting = result.getData();
                if (queueAdvancedSetting != null) {
                    BuffetDeviceActivity.processDeviceData(queueAdvancedSetting, 0);
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                LogUtils.f("  onFailure ");
            }
        });
    }

    /**
     * The pageIndex parameter shadows the field. The field is updated through
     * BuffetQueueCallNumberActivity.this only when the response succeeds.
     */
    private void getChowlineOrderPage(int pageIndex, String key, boolean needReset) {
        if (currentClassInfo != null) {
            showLoading();
            // needReset empties the list immediately. Without it, old rows stay visible until a
            // page-1 response replaces them.
            if (needReset) {
                buffetQueueCallNumberBeans.clear();
                buffetQueueCallNumberAdapter.notifyDataSetChanged();
            }
            Map<String, String> map = new HashMap<>();
            map.put("ClassifyId", currentClassInfo.getId()); // 分类id
            map.put("Page", Integer.toString(pageIndex));
            // Fixed page size of 20; the history request uses the same size.
            map.put("PageSize", "20");
            NetClient.postJsonAsyn("GetChowlineOrderPage", map, new NetClient.ResultCallback<BaseResult<ChowlineOrderBean, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<ChowlineOrderBean, String, String> result) {
                    LogUtils.d("  成功了 ");
                    hideLoading();
                    // Page 1 replaces the list and later pages append. Example: page 1 gives rows
                    // 1–20, and page 2 adds rows 21–40 below them.
                    if (pageIndex == 1) {
                        buffetQueueCallNumberBeans.clear(); // 重置
                    }
                    BuffetQueueCallNumberActivity.this.pageIndex = pageIndex;  // 记录页码
                    if (result.getData() != null) {
                        List<ChowlineOrderBean.ListBean> list = result.getData().getList();
                        if (list != null && list.size() > 0) { // 叫号列表
                            buffetQueueCallNumberBeans.addAll(list);
                        }
                        // Recomputes the waiting count of every category, not just the selected
                        // one, from the per-category totals in this response. A category with no
                        // matching non-empty ClassifyId gets 0. Example: totals [{A, 5}] with
                        // categories A and B give A=5 and B=0.
                        if (buffetQueueClassBeans.size() > 0) {
                            for (BuffetQueueClassBean classBeanItem : buffetQueueClassBeans) {
                                int waitNum = 0;
                                for (ChowlineOrderBean.TongjiBean tongjiBean : result.getData().getTongji()) {
                                    if (!TextUtils.isEmpty(tongjiBean.getClassifyId()) && classBeanItem.getId() != null && classBeanItem.getId().equals(tongjiBean.getClassifyId())) {
                                        waitNum = tongjiBean.getCount();
                                        break;
                                    }
                                }
                                classBeanItem.setWaitPeopleCount(waitNum);
                            }
                            buffetQueueClassAdapter.notifyDataSetChanged();  // 刷新一次列表上面的分类数据
                        }
                    }
                    buffetQueueCallNumberAdapter.notifyDataSetChanged();

                    // Only the indicator that is actually active is finished. Loads started by a
                    // toolbar or category tap do not touch the gesture state.
                    if (refreshLayout.getState().isHeader) {
                        refreshLayout.finishRefresh(); // 刷新完成
                    }
                    if (refreshLayout.getState().isFooter) {
                        refreshLayout.finishLoadMore(); // 加载完成
                    }
                }

                @Override
                public void onFailure(int statusCode, String message) {
                    // On failure the list is left as it was and the page index is not advanced, so
                    // the next load-more retries the same page.
                    hideLoading();
                    if (refreshLayout.getState().isHeader) {
                        refreshLayout.finishRefresh(); // 刷新完成
                    }
                    if (refreshLayout.getState().isFooter) {
                        refreshLayout.finishLoadMore(); // 加载完成
                    }
                    ToastUtil.show(message);
                }
            });
        } else {
            // No category means no request is sent. A pending pull gesture is still finished so it
            // does not stay in its refreshing state.
            if (refreshLayout.getState().isHeader) {
                refreshLayout.finishRefresh(); // 刷新完成
            }
            if (refreshLayout.getState().isFooter) {
                refreshLayout.finishLoadMore(); // 加载完成
            }
        }
    }

    /**
     * History is not filtered by category; it is paged the same way as the queue and can be
     * narrowed by a search key.
     */
    private void getHistoryChowlineOrderPage(int pageIndex, String key, boolean needReset) {
        showLoading();
        if (needReset) {
            buffetQueueCallNumberHistoryBeans.clear();
            buffetQueueCallNumberHistoryAdapter.notifyDataSetChanged();
        }
        Map<String, String> map = new HashMap<>();
        // Both a null key and an empty key are sent as an empty Key value.
        if (TextUtils.isEmpty(key)) {
            map.put("Key", "");
        } else {
            map.put("Key", key);
        }
        map.put("Page", Integer.toString(pageIndex));
        map.put("PageSize", "20");
        NetClient.postJsonAsyn("GetHistoryChowlineOrderPage", map, new NetClient.ResultCallback<BaseResult<ChowlineOrderHistoryBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<ChowlineOrderHistoryBean, String, String> result) {
                LogUtils.d("  成功了 ");
                hideLoading();
                // Page 1 replaces the history rows and later pages append, following the same rule
                // as the queue list.
                if (pageIndex == 1) {
                    buffetQueueCallNumberHistoryBeans.clear(); // 重置
                }
                BuffetQueueCallNumberActivity.this.historyPageIndex = pageIndex;  // 记录页码
                if (result.getData() != null) {
                    List<ChowlineOrderHistoryBean.ListBean> list = result.getData().getList();
                    if (list != null && list.size() > 0) { // 历史列表
                        buffetQueueCallNumberHistoryBeans.addAll(list);
                    }
                }
                buffetQueueCallNumberHistoryAdapter.notifyDataSetChanged();

                if (refreshLayoutHistory.getState().isHeader) {
                    refreshLayoutHistory.finishRefresh(); // 刷新完成
                }
                if (refreshLayoutHistory.getState().isFooter) {
                    refreshLayoutHistory.finishLoadMore(); // 加载完成
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                // On failure the rows and historyPageIndex are left unchanged, and the open
                // indicator is still closed.
                hideLoading();
                if (refreshLayoutHistory.getState().isHeader) {
                    refreshLayoutHistory.finishRefresh(); // 刷新完成
                }
                if (refreshLayoutHistory.getState().isFooter) {
                    refreshLayoutHistory.finishLoadMore(); // 加载完成
                }
                ToastUtil.show(message);
            }
        });
    }

    /**
     * Takes a queue ticket for the typed party size. The steps run in order: validate, match a
     * category, check the print device, post ChowlineOrderConsume, print, switch category and
     * reload. onActivityResult calls it again after the printer settings screen.
     */
    private void getQueueCallNumber() {
        String peopleCount = etPeoplecount.getText().toString();
        // An empty count reuses the field's hint text as the prompt, and nothing is sent.
        if (TextUtils.isEmpty(peopleCount)) {
            ToastUtil.show(etPeoplecount.getHint().toString());
        } else {
            int toClassIndex = -1; // 取号后跳转到的分类索引
            int maxPeople = 0; // 算出最大值
            // 按人数匹配对应的分类
            if (buffetQueueClassBeans != null && buffetQueueClassBeans.size() > 0) {
                int convertPeopleCount = Integer.valueOf(peopleCount);
                // Each category whose inclusive range [PeopleMin, PeopleMax] contains the count
                // matches. The loop does not break, so the last match wins. Example: ranges 1–2,
                // 3–4 and 5–8 with count 4 give index 1; count 9 matches nothing and is rejected.
                for (int i = 0; i < buffetQueueClassBeans.size(); i++) {
                    BuffetQueueClassBean classInfoItem = buffetQueueClassBeans.get(i);
                    if (classInfoItem.getPeopleMax() > maxPeople) {
                        maxPeople = classInfoItem.getPeopleMax();
                    }
                    if (convertPeopleCount >= classInfoItem.getPeopleMin() && convertPeopleCount <= classInfoItem.getPeopleMax()) {
                        // 匹配到了 指定分类
                        toClassIndex = i;
                    }
                }
                if (toClassIndex == -1) {
                    ToastUtil.show("未找到对应的分类");
                    return;
                }
                if (convertPeopleCount > maxPeople) {
                    ToastUtil.show("人数超过设置的最大值");
                    return;
                }
            }

            // The print count comes from the device entry "100001", and only when that entry's
            // type is 2 or 3. Type 1 gives a count of 0, so the ticket is taken without printing.
            int printCount = 0;
            List<BuffetSettingBean.DeviceInfoBean> deviceInfoBeans = null;
            LogUtils.f("queueAdvancedSetting:" + new Gson().toJson(queueAdvancedSetting));
            if (queueAdvancedSetting != null) {
                deviceInfoBeans = queueAdvancedSetting.getPrintInfoObj();
            }
            int printDeviceType = 0;
            if (deviceInfoBeans != null) {
                printDeviceType = BuffetDeviceActivity.getDeviceType(deviceInfoBeans, "100001");
            }
            if (printDeviceType == 2 || printDeviceType == 3) {
                printCount = BuffetDeviceActivity.getDeviceActionCount(deviceInfoBeans, "100001");
            }

            // Type 0 includes the case where the configuration has not loaded. It stops here with
            // a toast and sends no request.
            if (printDeviceType == 0) {
                ToastUtil.show("请设置打印设备");
            } else {
                // When printing is needed and neither the built-in printer nor the Bluetooth
                // printer is available, the code opens PrintingSettingsActivity with request code
                // 300 and returns. onActivityResult then retries.
                if (printCount > 0) { // 判断一下打印设备是否连接
                    if (PrinterFactory.deviceHasPrinter() || BluetoothPrinter.getInstance().isConnected()) {

                    } else {
                        Intent intent = new Intent();
                        intent.setClass(BuffetQueueCallNumberActivity.this, PrintingSettingsActivity.class);
                        startActivityForResult(intent, 300);
                        return;
                    }
                }
                showLoading();
                Map<String, String> map = new HashMap<>();
                map.put("PeopleCount", peopleCount);
                // Copied into effectively final locals so the anonymous callback can read them.
                int toJumpClassIndex = toClassIndex;
                int finalPrintCount = printCount;
                NetClient.postJsonAsyn("ChowlineOrderConsume", map, new NetClient.ResultCallback<BaseResult<ChowlineOrderConsumeBean, String, String>>() {
                    @Override
                    public void onSuccess(int code, BaseResult<ChowlineOrderConsumeBean, String, String> result) {
                        LogUtils.d("  成功了 ");
                        hideLoading();
                        if (finalPrintCount > 0) {
                            ChowlineOrderConsumeBean bean = result.getData();
                            if (bean != null) {
                                // A NullPointerException while printing is only logged. The ticket
                                // still counts as taken, and the list reload and success toast
                                // still run.
                                try {
                                    ActivityShareData.getmInstance().buffetGenernalPrint(bean, null, null, null, 1, finalPrintCount, 0);
                                } catch (NullPointerException e) {
                                    LogUtils.f(" java.lang.NullPointerException ");
                                    e.printStackTrace();
                                }
                            }
                        }
                        boolean needReset = false;
                        // Compares by reference with the selected object. If the matched category
                        // differs, the selection moves and the list is cleared before loading.
                        // Example: category 0 is selected and the count matches index 2, so index
                        // 2 is selected and needReset is true.
                        if (toJumpClassIndex != -1) {
                            // 有需要跳转的分类
                            BuffetQueueClassBean bean = buffetQueueClassBeans.get(toJumpClassIndex);
                            if (bean != currentClassInfo) {
                                // 改变选中项为 toJumpClassIndex && 刷新列表
                                currentClassInfo = bean;
                                buffetQueueClassAdapter.setSelectedIndex(toJumpClassIndex);
                                buffetQueueClassAdapter.notifyDataSetChanged();
                                needReset = true;
                            }
                        }
                        // Reloads page 1 so the new ticket appears; without a category switch the
                        // old rows stay until the response arrives.
                        getChowlineOrderPage(1, "", needReset);
                        // The keypad is cleared only on success. After a failure the count stays
                        // for a retry.
                        etPeoplecount.setText("");
                        ToastUtil.show("取号成功");
                    }

                    @Override
                    public void onFailure(int statusCode, String message) {
                        hideLoading();
                        ToastUtil.show(message);
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("  requestCode: " + requestCode + "   resultCode: " + resultCode);
        if (requestCode == 300) {
            if (BluetoothPrinter.getInstance().isConnected()) {
                getQueueCallNumber(); // 继续原来的事
            } else {
                ToastUtil.show("蓝牙打印机未连接");
            }
        }
    }

    /**
     * Switches between two panes. The history pane shows the overlay view, search bar and history
     * list. The queue pane shows the queue list, keypad and take-number button. It also recolors
     * the history tab (colors are ARGB). It only changes visibility; callers start any data loads.
     */
    private void changeTab(boolean history) {
        if (history) {
            vBack.setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.VISIBLE);
            refreshLayoutHistory.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            clKeyboard.setVisibility(View.GONE);
            tvAction.setVisibility(View.GONE);
            tvHistory.setBackgroundColor(0xffdafbf3);
            tvHistory.setTextColor(ContextCompat.getColor(this, R.color.themecolor));
        } else {
            vBack.setVisibility(View.GONE);
            llSearch.setVisibility(View.GONE);
            refreshLayoutHistory.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            clKeyboard.setVisibility(View.VISIBLE);
            tvAction.setVisibility(View.VISIBLE);
            tvHistory.setBackgroundColor(0xffffffff);
            tvHistory.setTextColor(ContextCompat.getColor(this, R.color.black));
        }
    }

    /**
     * Keypad and tab handler. The party size is kept as text in etPeoplecount, and
     * getQueueCallNumber parses it later.
     */
    @OnClick({R.id.tv_clear, R.id.tv_zero, R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_five, R.id.tv_six, R.id.tv_seven, R.id.tv_eight, R.id.tv_nine, R.id.tv_delete, R.id.tv_action, R.id.recy_class, R.id.tv_history})
    protected void onViewClicked(View view) {
        String peopleCount = null;
        switch (view.getId()) {
            case R.id.tv_clear:
                etPeoplecount.setText(null);
                break;
            case R.id.tv_zero:
            case R.id.tv_one:
            case R.id.tv_two:
            case R.id.tv_three:
            case R.id.tv_four:
            case R.id.tv_five:
            case R.id.tv_six:
            case R.id.tv_seven:
            case R.id.tv_eight:
            case R.id.tv_nine:
                peopleCount = etPeoplecount.getText().toString();
                // Appends the tapped button's label. Example: tapping 1 then 2 gives "12". "0"
                // then "5" gives "05", which Integer.valueOf later reads as 5.
                peopleCount += ((TextView) view).getText();
                etPeoplecount.setText(peopleCount);
                break;
            case R.id.tv_delete:
                peopleCount = etPeoplecount.getText().toString();
                if (!TextUtils.isEmpty(peopleCount)) {
                    // Removes the last character. Pressing delete on an empty field does nothing.
                    peopleCount = peopleCount.substring(0, peopleCount.length() - 1);
                    etPeoplecount.setText(peopleCount);
                }
                break;
            case R.id.tv_history:
                // Acts only when entering history. Index -1 clears the category highlight, and
                // page 1 of history loads with no key. A tap while already in history is ignored.
                if (refreshLayoutHistory.getVisibility() == View.GONE) {
                    changeTab(true);
                    buffetQueueClassAdapter.setSelectedIndex(-1);
                    buffetQueueClassAdapter.notifyDataSetChanged();
                    getHistoryChowlineOrderPage(1, null, false);
                }
                break;
            case R.id.tv_action:
                getQueueCallNumber();
                break;
            case R.id.recy_class:
                // A click on the category list container itself returns to the queue pane without
                // reloading; item taps go through onClassClickListener instead.
                if (refreshLayoutHistory.getVisibility() == View.VISIBLE) {
                    changeTab(false);
                }
                break;
        }
    }

    /**
     * Calls one order's number. The call device entry "100000" from queueAdvancedSetting decides
     * what happens. Types 1 and 3 post ChowlineOrderForCall; types 2 and 3 speak locally, so type
     * 3 does both. Type 0, or a missing configuration, only shows a toast.
     */
    private void doCall(String chowlineNo, String orderId) {
        List<BuffetSettingBean.DeviceInfoBean> deviceInfoBeans = null;
        if (queueAdvancedSetting != null) {
            deviceInfoBeans = queueAdvancedSetting.getCallInfoObj();
        }
        int deviceType = 0;
        int playCount = 0;
        String callContent = null;
        if (deviceInfoBeans != null) {
            deviceType = BuffetDeviceActivity.getDeviceType(deviceInfoBeans, "100000");
        }
        if (deviceType == 2 || deviceType == 3) {
            // The spoken text is the queue number followed by a fixed phrase; the repeat count
            // comes from the same device entry.
            callContent = chowlineNo + "号请就餐";
            playCount = BuffetDeviceActivity.getDeviceActionCount(deviceInfoBeans, "100000");
        }
        // 设备类型1和3需要请求后台
        Map<String, String> map = null;
        if (deviceType == 1 || deviceType == 3) {
            map = new HashMap<>();
            map.put("OrderId", orderId);
        }
        if (map != null) {
            showLoading();
            // Only this request shows the spinner. The speech below starts right after the request
            // is posted, without waiting for its result.
            NetClient.postJsonAsyn("ChowlineOrderForCall", map, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<Object, String, String> stringStringStringBaseResult) {
                    stringStringStringBaseResult.getData();
                    hideLoading();
                    ToastUtil.show("叫号成功");
                }

                @Override
                public void onFailure(int statusCode, String message) {
                    hideLoading();
                    ToastUtil.show(message);
                }
            });
        } else {
            // Type 2 reaches this else branch with deviceType non-zero, so it shows no toast and
            // only speaks.
            if (deviceType == 0) {
                ToastUtil.show("请设置叫号设备");
            }
        }

        if (callContent != null && callContent.length() > 0) {
            // 未设置次数时至少播报一次
            if (playCount == 0) {
                playCount = 1;
            }
            // The post-decrement runs the body exactly playCount times. Example: a count of 3
            // calls playConsumeVoice three times, and a count of 0 becomes 1 above.
            while (playCount-- > 0) {
                SpeekUtil.playConsumeVoice(callContent);
            }
        }
    }

    /**
     * Views bound by ButterKnife.bind in onCreate; they are null before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recy)
    RecyclerView recyclerView; // 中间的排队列表
    @BindView(R.id.recy_history)
    SlideRecyclerView recyclerViewHistory; // 中间的历史记录列表
    @BindView(R.id.recy_class)
    SlideRecyclerView recyclerViewClass; // 导航栏列表
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Its visibility is the mode flag read across the class: VISIBLE means the history pane is
     * showing.
     */
    @BindView(R.id.refreshLayout_history)
    SmartRefreshLayout refreshLayoutHistory;
    /**
     * Holds the party size typed on the keypad; getQueueCallNumber reads it.
     */
    @BindView(R.id.et_peoplecount)
    EditText etPeoplecount;
    /**
     * Search key for the history list; it is cleared right after each search request starts.
     */
    @BindView(R.id.et_queuenumber)
    EditText etQueuenumber;
    /**
     * Shown only in the history pane.
     */
    @BindView(R.id.ll_search)
    RoundLinearLayout llSearch;
    @BindView(R.id.cl_keyboard)
    ConstraintLayout clKeyboard; // 整个键盘布局
    @BindView(R.id.tv_history)
    TextView tvHistory; // 导航栏的历史
    @BindView(R.id.v_back)
    View vBack; // 蒙上之后不能点击
    @BindView(R.id.tv_action)
    TextView tvAction; // 取号按钮
}
