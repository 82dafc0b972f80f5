/*
 * Shows a paged list of restaurant devices from the "GetEquipmentPage" endpoint, hides the two
 * default printer and caller IDs, and lets users with the matching permission keys add, edit or
 * delete entries. getDeviceListPage is called from onCreate, pull-to-refresh, load-more and
 * onActivityResult. All of these share pageIndex and the buffetDeviceBeans list that the adapter
 * renders directly. Add and edit open AddBuffetDeviceActivity with request code 1000, and a
 * RESULT_OK return reloads from page one. The static helpers turn JSON device strings on a queue
 * setting bean into lists, and classify or count entries in such lists by equipment ID.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.BuffetQueueAdvancedSettingBean;
import com.lanrobex.app.data.bean.BuffetSettingBean;
import com.lanrobex.app.data.bean.EquipmentBean;
import com.lanrobex.app.data.bean.RestaurantEquipmentListBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.view.SwipeLayout;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuffetDeviceActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recy)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page number sent as "Page"; it is reset to 1 before reloads and incremented before
     * each load-more request.
     */
    private int pageIndex = 1;
    /**
     * Backing list shared with the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<RestaurantEquipmentListBean> buffetDeviceBeans = new ArrayList<>();
    private BuffetDeviceAdapter buffetDeviceAdapter;
    // 当前打印机与叫号器的默认设备ID
    public static final String currentPrintDeviceID = "100001";
    /**
     * Each fetched item's ID is compared with these two constants in getDeviceListPage, and
     * matching rows never reach the displayed list.
     */
    public static final String currentCallDeviceID = "100000";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buffetdevice);
        // Binding must run before initToolbar and the RecyclerView setup, because toolbar,
        // recyclerView and refreshLayout stay null until ButterKnife fills them.
        ButterKnife.bind(this);
        View tbLay=initToolbar(toolbar);
        TextView toolbarTitle=tbLay.findViewById(R.id.title);
        toolbarTitle.setText("设备管理");
        // The add button stays hidden unless the shared permission map contains the add key; only
        // the key's presence is checked, not its value.
        if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.shop.equipment.add")){
            LinearLayout rightlay=tbLay.findViewById(R.id.ll_right_lay);
            TextView righttv=tbLay.findViewById(R.id.tv_righttitle);
            rightlay.setVisibility(View.VISIBLE);
            righttv.setText("新增设备");
            rightlay.setOnClickListener(view->{
                if (buffetDeviceAdapter!=null){
                    // Rebinding every row runs quickClose in convert, which closes any swipe menu
                    // left open before the add screen opens.
                    buffetDeviceAdapter.notifyDataSetChanged();
                }
                // 跳转到显示添加页面
                Intent intent=new Intent(BuffetDeviceActivity.this,AddBuffetDeviceActivity.class);
                // onActivityResult does not check request code 1000; any RESULT_OK return triggers
                // a reload.
                startActivityForResult(intent,1000);
            });
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        // The adapter holds a reference to buffetDeviceBeans, so later edits to that list show
        // after a notify call.
        buffetDeviceAdapter=new BuffetDeviceAdapter(R.layout.buffetdevice_item,buffetDeviceBeans);
        recyclerView.setAdapter(buffetDeviceAdapter);
        // The first load passes true so a loading dialog appears; refresh and load-more pass false
        // because the refresh layout's own header or footer shows progress.
        getDeviceListPage(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page one so that onSuccess clears the old rows
                // before adding the new ones.
                pageIndex = 1;
                getDeviceListPage(false);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request is sent; on failure it is not rolled back,
                // but load-more is turned off.
                pageIndex++;
                getDeviceListPage(false);
            }
        });
    }

    /**
     * Requests one page of 20 rows with paging on. The success callback merges the results into
     * buffetDeviceBeans and sets the no-more-data state, and both callbacks end whichever refresh
     * animation is running.
     */
    private void getDeviceListPage(boolean initGetDatas) {
        Map<String, String> datas = new HashMap<>();
        datas.put("IsPaging","1");
        datas.put("Page",String.valueOf(pageIndex));
        datas.put("Rows","20");
        if (initGetDatas)
            showLoading();
        NetClient.postJsonAsyn("GetEquipmentPage", datas, new NetClient.ResultCallback<BaseResult<EquipmentBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<EquipmentBean, String, String> result) {
                // Only a call made with initGetDatas true showed the loading dialog, so only that
                // path hides it.
                if (initGetDatas){
                    hideLoading();
                }
                List<RestaurantEquipmentListBean> datas=null;
                List<RestaurantEquipmentListBean> allDatas=null;
                if (result!=null&& result.getData()!=null&&result.getData().getList()!=null&&result.getData().getList().size()>0){
                    allDatas=result.getData().getList();
                    datas=result.getData().getList();
                    int size=datas.size();
                    // Removing inside an index loop needs size to shrink and i to step back, so
                    // the element that slides into slot i is checked next. Example: [A, 100001, B]
                    // with size 3: at i=1 the default entry is removed, size becomes 2, i drops to
                    // 0 and then rises to 1, and B at index 1 is examined rather than skipped.
                    for (int i=0;i<size;i++){
                        // 过滤掉默认设备ID
                        RestaurantEquipmentListBean restaurantEquipmentListBean=datas.get(i);
                        // equals is called on the item's ID, so every returned item is expected to
                        // carry a non-null ID.
                        String id=restaurantEquipmentListBean.getId();
                        if (id.equals(BuffetDeviceActivity.currentPrintDeviceID)||id.equals(BuffetDeviceActivity.currentCallDeviceID)){
                            datas.remove(restaurantEquipmentListBean);
                            --size;
                            --i;
                        }
                    }

                }
                // Page one replaces the list; later pages append to it.
                if (pageIndex==1)
                    buffetDeviceBeans.clear();
                if (datas!=null&&datas.size()>0)
                    buffetDeviceBeans.addAll(datas);
                // Once the list is empty the adapter is given the no-data layout, which it shows
                // in place of rows.
                if (buffetDeviceBeans.size()==0){
                    buffetDeviceAdapter.setEmptyView(R.layout.no_data_empty,recyclerView);
                }
                buffetDeviceAdapter.notifyDataSetChanged();
                // Resetting first clears a no-more-data flag left by an earlier last page, so a
                // refresh can load more again.
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.resetNoMoreData();// 恢复上拉状态
                // A page with fewer than 20 rows, or none at all, is taken as the last page. For
                // example, a page returning 12 rows marks the end, and the footer stops offering
                // more.
                if (allDatas==null||allDatas.size()<20){
                    refreshLayout.setNoMoreData(true);
                }

                finishRefresh();

            }

            @Override
            public void onFailure(int code, String msg) {
                if (initGetDatas){
                    hideLoading();
                }
                // Any failed request switches off load-more on the layout, whether it was the
                // first load, a refresh or a next page.
                refreshLayout.setEnableLoadMore(false);
                finishRefresh();
                ToastUtil.show(msg);
            }
        });


    }
    /**
     * Ends whichever animation is active: a header state means a pull-to-refresh is running and a
     * footer state means a load-more is running; when neither is active, nothing is called.
     */
    private void finishRefresh() {
        if (refreshLayout.getState().isHeader)
            refreshLayout.finishRefresh();
        if (refreshLayout.getState().isFooter)
            refreshLayout.finishLoadMore();
    }


    /**
     * Binds one device row per item, resetting per-row state on every bind because row views are
     * recycled between items.
     */
    class BuffetDeviceAdapter extends BaseQuickAdapter<RestaurantEquipmentListBean, BaseViewHolder> {
        public BuffetDeviceAdapter(int layoutResId, List<RestaurantEquipmentListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RestaurantEquipmentListBean item) {
            TextView modify=helper.getView(R.id.modify);
            TextView del=helper.getView(R.id.del);
            helper.setText(R.id.tv_device_name,item.getName());
            helper.setText(R.id.tv_device_brand,"品牌："+item.getBrand());
            helper.setText(R.id.tv_device_number,"设备号："+item.getNumber());
            // 先关闭已经打开的滑动菜单
            SwipeLayout itemLay=helper.getView(R.id.swipe_item);
            // A recycled row may still show an open swipe menu from a previous item, so it is
            // closed before reuse.
            itemLay.quickClose();
            // Both action buttons are reset first and made visible again only when the matching
            // permission key exists, so a recycled row does not carry over a button from an
            // earlier bind.
            helper.setGone(R.id.modify,false);
            helper.setGone(R.id.del,false);
            if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.shop.equipment.edit")){
                helper.setVisible(R.id.modify,true);
                // Refreshing the adapter before leaving rebinds every row, and the quickClose call
                // in convert closes any open swipe menu.
                modify.setOnClickListener(v->{
                    notifyDataSetChanged();
                    Intent intent=new Intent(BuffetDeviceActivity.this,AddBuffetDeviceActivity.class);
                    // The item is passed as the "DeviceInfo" extra; this is the only difference
                    // from the add launch in onCreate.
                    intent.putExtra("DeviceInfo",item);
                    startActivityForResult(intent,1000);
                });
            }
            if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.shop.equipment.delete")){
                helper.setVisible(R.id.del,true);
                del.setOnClickListener(v->{
                    new MaterialDialog.Builder(BuffetDeviceActivity.this)
                            .title("是否删除设备"+item.getName()+"?")
                            .positiveText("确认")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // The delete request sends only the device's Id.
                                    Map<String, String> params = new HashMap<>();
                                    params.put("Id", item.getId());
                                    showLoading();
                                    NetClient.postJsonAsyn("DelEquipmentInfo", params, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
                                        @Override
                                        public void onSuccess(int code, BaseResult<Object, String, String> result) {
                                            hideLoading();
                                            LogUtils.d("  成功了 ");
                                            // On success the row is removed locally instead of
                                            // reloading, so the current page position is kept and
                                            // the list is rebuilt from the server only on the next
                                            // refresh or result.
                                            buffetDeviceBeans.remove(item);
                                            if (buffetDeviceBeans.size()==0){
                                                buffetDeviceAdapter.setEmptyView(R.layout.no_data_empty,recyclerView);
                                            }
                                            buffetDeviceAdapter.notifyDataSetChanged();
                                            ToastUtil.show("设备删除成功");

                                        }

                                        @Override
                                        public void onFailure(int code, String msg) {

                                            // On failure the list stays unchanged and the server's
                                            // message is shown.
                                            hideLoading();
                                            ToastUtil.show(msg);
                                        }
                                    });
                                }
                            })
                            .onNeutral(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                });
            }
        }
    }

    // 将打印与叫号设备的JSON字符串解析为对象列表，并清空原字符串
    public static void processDeviceData(BuffetQueueAdvancedSettingBean buffetQueueAdvancedSettingBean,int settingType){
        // settingType 0 handles both lists, 1 only print and 2 only call; any other value, or a
        // null bean, leaves the bean untouched. Parsing is skipped when the object list already
        // has entries, and the raw string of each handled kind is cleared either way. Example:
        // settingType 1 with an empty PrintInfoObj and a non-empty PrintInfo ends with the parsed
        // list set and PrintInfo null, while CallInfo is left as it was.
        if (buffetQueueAdvancedSettingBean!=null){
            if (settingType==0||settingType==1){
                List<BuffetSettingBean.DeviceInfoBean> printOb=buffetQueueAdvancedSettingBean.getPrintInfoObj();
                if ((printOb==null||printOb.size()==0)&& !TextUtils.isEmpty(buffetQueueAdvancedSettingBean.getPrintInfo())){
                    try {
                        printOb=new Gson().fromJson(buffetQueueAdvancedSettingBean.getPrintInfo(),new TypeToken<List<BuffetSettingBean.DeviceInfoBean>>(){}.getType());
                        buffetQueueAdvancedSettingBean.setPrintInfoObj(printOb);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                buffetQueueAdvancedSettingBean.setPrintInfo(null);
            }
            if (settingType==0||settingType==2){
                List<BuffetSettingBean.DeviceInfoBean> callOb=buffetQueueAdvancedSettingBean.getCallInfoObj();
                if ((callOb==null||callOb.size()==0)&& !TextUtils.isEmpty(buffetQueueAdvancedSettingBean.getCallInfo())){
                    try {
                        callOb=new Gson().fromJson(buffetQueueAdvancedSettingBean.getCallInfo(),new TypeToken<List<BuffetSettingBean.DeviceInfoBean>>(){}.getType());
                        buffetQueueAdvancedSettingBean.setCallInfoObj(callOb);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                buffetQueueAdvancedSettingBean.setCallInfo(null);
            }
        }
    }

    /**
     * @return   0  列表为空   1  只有其他设备   2  只有指定设备   3   两者都有
     */
    public static int getDeviceType(List<BuffetSettingBean.DeviceInfoBean> buffetSettingBeans,String equipmentID){
           // Scans until both kinds have been seen: a match sets 2, a non-match sets 1, and
           // meeting the other kind after either ends the loop with 3. Example: IDs [X, X, Y]
           // checked against X give 2, 2, then 3. An empty list returns 0, entries with a null
           // equipment ID count as other devices, and the list itself must not be null.
           int flag=0;
        for (BuffetSettingBean.DeviceInfoBean buffetSettingBean:buffetSettingBeans){
            if (buffetSettingBean.getEquipmentid()!=null&& buffetSettingBean.getEquipmentid().equals(equipmentID)){
                if (flag==1){
                    flag=3;
                    break;
                }else {
                    flag=2;
                }
            }else{
                if (flag==2){
                    flag=3;
                    break;
                }else {
                    flag=1;
                }
            }
        }

           return flag;
    }

    public static int getDeviceActionCount(List<BuffetSettingBean.DeviceInfoBean> buffetSettingBeans,String equipmentID){
        // Returns the parsed quantity of the first entry whose equipment ID equals equipmentID,
        // because the loop breaks at that entry. It returns 0 when the ID is null or empty, when
        // nothing matches, or when the quantity is not an integer; for example "3" gives 3, and
        // "abc" gives 0 after the parse error is printed.
        int actioncount=0;
        if (equipmentID!=null&&equipmentID.length()>0){
            for (BuffetSettingBean.DeviceInfoBean buffetSettingBean:buffetSettingBeans){
                if (buffetSettingBean.getEquipmentid()!=null&& buffetSettingBean.getEquipmentid().equals(equipmentID)){
                    String countStr=buffetSettingBean.getQuanity();
                    try {
                        actioncount=Integer.valueOf(countStr);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
        return actioncount;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("  requestCode: "+requestCode+"   resultCode: "+resultCode);
        // Any OK result, from either add or edit, reloads from page one with the loading dialog; a
        // cancelled return leaves the list as it is.
        if (resultCode==Activity.RESULT_OK){
            pageIndex = 1;
            getDeviceListPage(true);
        }

    }
}
