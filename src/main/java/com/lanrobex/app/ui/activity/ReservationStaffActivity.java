/*
 * Lets the user pick a staff member for a reservation and returns the choice to the caller.
 * onCreate reads the item id, date, weekday, time range and any earlier selection from the intent,
 * then loads page 1. getStaffList posts the filters to GetReservationTechnicianTime and appends
 * each page to staffList. It then re-marks rows whose tecId matches selectedStaff and rebuilds
 * commissionEmployeeBeans, the adapter's list, by grouping staff under class header rows. Search,
 * pull-to-refresh and load-more all go through getStaffList; a tap that selects a row clears any
 * earlier selection, and the confirm button returns selectedStaff under StaffList.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.LoginCacheManager;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.CommissionEmployeeBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.ReservationStaffBean;
import com.lanrobex.app.ui.adapter.ReservationStaffAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 预约单选员工页面
 */

public class ReservationStaffActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recy)
    RecyclerView              recyclerView;
    @BindView(R.id.edit)
    EditText                  edit;
    @BindView(R.id.edit_lay)
    LinearLayout              editLay;
    @BindView(R.id.lay)
    LinearLayout              lay;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout        refreshLayout;
    @BindView(R.id.rtv_confirm)
    RoundTextView             rtvConfirm;
    private ReservationStaffAdapter adapter;
    /**
     * The adapter's backing list holds header rows and staff rows interleaved, and it is rebuilt
     * from staffList after each successful load.
     */
    private List<CommissionEmployeeBean> commissionEmployeeBeans = new ArrayList<>();
    private String projectID = null;//传过来的项目ID
    /**
     * Grows across pages and is emptied when page 1 or a search starts over.
     */
    private List<ReservationStaffBean.StaffInfoBean> staffList = new ArrayList<>();//原有的数据源
    /**
     * After a load, matching entries are swapped for the list's own instances, so flag changes and
     * the remove call in the tap handler act on the same objects the rows show.
     */
    private ArrayList<ReservationStaffBean.StaffInfoBean> selectedStaff = new ArrayList<>();//选中的员工列表
    /**
     * Last page that returned rows; load-more asks for the one after it.
     */
    private int pageIndex = 1;
    /**
     * These four stay null when the intent lacks them, and null ones are left out of the request.
     */
    private String reservationDate = null;
    private String reservationStartTime = null;
    private String reservationEndTime = null;
    private String reservationWeek = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservationstaff);
        ButterKnife.bind(this);
        projectID = getIntent().getStringExtra("ProjectID");
        reservationDate = getIntent().getStringExtra("ReservationDate");
        if (reservationDate != null) {//去掉格式里的 "-"
            reservationDate = reservationDate.replace("-", "");
        }
        reservationWeek = getIntent().getStringExtra("ReservationWeek");
        if (reservationWeek != null) {//如果大于1个字符串，就只要截取第2个（一个数字）
            if (reservationWeek.length() > 1) reservationWeek = reservationWeek.substring(1, 2);
        }
        // Split on '-': "09:00-10:00" gives start "09:00" and end "10:00"; text without '-' leaves
        // both null, and any part after the second is ignored.
        String reservationTime = getIntent().getStringExtra("ReservationTime");
        if (reservationTime != null) {//有可能为空
            String[] times = reservationTime.split("-");
            if (times != null && times.length > 1) {
                reservationStartTime = times[0];
                reservationEndTime = times[1];
            }
        }
        // The extra is cast to ArrayList; when it is absent or empty, nothing starts selected.
        selectedStaff.clear();
        List<ReservationStaffBean.StaffInfoBean> selected = (ArrayList<ReservationStaffBean.StaffInfoBean>) getIntent().getSerializableExtra("StaffList");
        if (selected != null && selected.size() > 0) {
            selectedStaff.addAll(selected);
        }
        // iniview must run first, since getStaffList reads the search box and notifies the
        // adapter.
        iniview();
        getStaffList(1, false);
    }

    private void iniview() {
        // The title and back button are looked up inside the view that initToolbar returns.
        View view = initToolbar(toolbar);
        TextView title = view.findViewById(R.id.title);
        String employee = LoginCacheManager.getInstance().getEmployee();
        // The title and hint take the employee label from the login cache.
        title.setText("选择" + employee);
        edit.setHint("请输入" + employee + "姓名");
        LinearLayout back = view.findViewById(R.id.ll_finsh_op);
        back.setOnClickListener(v -> this.finish());
        // The search key resets paging and reloads page 1 with isSearch true; returning false
        // leaves the action unconsumed.
        edit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hintKeyBoard();
                pageIndex = 1;
                getStaffList(1, true);
            }
            return false;
        });
        adapter = new ReservationStaffAdapter(R.layout.reservationstaff_content, R.layout.commission_head, commissionEmployeeBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // position indexes commissionEmployeeBeans, headers included; the cast assumes the child
        // click came from a staff row, whose t holds a StaffInfoBean.
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            CommissionEmployeeBean commissionEmployeeBean = commissionEmployeeBeans.get(position);
            ReservationStaffBean.StaffInfoBean staffInfoBean = (ReservationStaffBean.StaffInfoBean) commissionEmployeeBean.t;
            staffInfoBean.isSelected = !staffInfoBean.isSelected;
            // Selecting clears the flag on every earlier pick and empties the list, so at most one
            // staff member stays selected; deselecting removes just this one.
            if (staffInfoBean.isSelected) {
                if (selectedStaff.size() > 0) {
                    Iterator<ReservationStaffBean.StaffInfoBean> iterator = selectedStaff.iterator();
                    while (iterator.hasNext()) {
                        ReservationStaffBean.StaffInfoBean next = iterator.next();
                        next.isSelected = false;
                    }
                    selectedStaff.clear();
                }
                selectedStaff.add(staffInfoBean);
            } else {
                selectedStaff.remove(staffInfoBean);
            }
            // Full refresh, since other rows' flags may have changed too.
            adapter.notifyDataSetChanged();


        });
        // Refresh reloads page 1 without clearing first, so old rows stay visible until the reply
        // replaces them.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getStaffList(1, false);

        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Asks for the page after the last non-empty one.
            getStaffList(pageIndex + 1, false);

        });
    }

    private void finishRefresh() {
        // Stops whichever indicator is running; both request callbacks call this.
        if (refreshLayout.getState().isHeader) refreshLayout.finishRefresh();
        if (refreshLayout.getState().isFooter) refreshLayout.finishLoadMore();
    }

    public void getStaffList(int loadPageIndex, boolean isSearch) {
        String key = edit.getText().toString().trim();
        Map<String, String> paramsMap = new HashMap<>();
        // A missing project id is sent as an empty string, not left out.
        paramsMap.put("itemId", projectID == null ? "" : projectID);
        paramsMap.put("Key", key == null ? "" : key);
        if (reservationDate != null) paramsMap.put("recdate", reservationDate);
        if (reservationWeek != null) paramsMap.put("weekday", reservationWeek);
        if (reservationStartTime != null) paramsMap.put("starTime", reservationStartTime);
        if (reservationEndTime != null) paramsMap.put("endTime", reservationEndTime);
        // Pages start at 1 and hold 20 rows.
        paramsMap.put("Page", "" + loadPageIndex);
        paramsMap.put("Rows", "20");
        showLoading();
        // A search empties the visible list at once rather than waiting for the reply.
        if (isSearch) {
            staffList.clear();
            commissionEmployeeBeans.clear();
            adapter.notifyDataSetChanged();
        }
        NetClient.postJsonAsyn("GetReservationTechnicianTime", paramsMap, new NetClient.ResultCallback<BaseResult<ReservationStaffBean, String, String>>() {
            @Override
            public void onSuccess(int amId, BaseResult<ReservationStaffBean, String, String> result) {
                hideLoading();
                // Page 1 replaces the lists; later pages append to staffList.
                if (loadPageIndex == 1) {
                    staffList.clear();
                    commissionEmployeeBeans.clear();
                }
                if (result.getData() != null) {
                    List<ReservationStaffBean.StaffInfoBean> staffInfoBeanList = result.getData().getReservationTechnicianList();
                    if (staffInfoBeanList != null) {
                        // pageIndex moves only when the page had rows. Example: at pageIndex 2,
                        // load-more asks for 3; if 3 comes back empty, pageIndex stays 2 and the
                        // next load-more asks for 3 again.
                        if (staffInfoBeanList.size() > 0) pageIndex = loadPageIndex;
                        staffList.addAll(staffInfoBeanList);
                        if (staffList.size() > 0) {
                            if (selectedStaff.size() > 0) {
                                Iterator<ReservationStaffBean.StaffInfoBean> iterator = staffList.iterator();
                                while (iterator.hasNext()) {
                                    ReservationStaffBean.StaffInfoBean listBean = iterator.next();
                                    // Every row is reset first, then marked only if its tecId
                                    // matches a selected entry; a null tecId on the selected side
                                    // never matches.
                                    listBean.isSelected = false;//取消选中
                                    for (int i = 0; i < selectedStaff.size(); i++) {
                                        ReservationStaffBean.StaffInfoBean infoBean = selectedStaff.get(i);
                                        if (infoBean.getTecId() != null && infoBean.getTecId().equals(listBean.getTecId())) {
                                            //如果列表中的数据有和选中的数据一样的数据，就把选中状态改为true
                                            listBean.isSelected = true;
                                            selectedStaff.set(i, listBean);
                                            break;
                                        }
                                    }

                                }
                            }
                            // Rebuilt from the whole of staffList on each load, so appended pages
                            // are regrouped together with earlier ones.
                            commissionEmployeeBeans.clear();
                            //由于一开始后台返回的数据是没有类别标头的数据，所以就在这里重新拼接展示数据
                            //主要逻辑就是，当取到一个类别标头时，比较上一个列表元素中有没有相等的ClassID标头
                            //如果有相等的标头就忽略，如果没有，就添加一个标头，然后在添加一条数据，这样就把标头的数据插入进去了
                            for (int i = 0; i < staffList.size(); i++) {
                                ReservationStaffBean.StaffInfoBean staffInfoBean = staffList.get(i);
                                String classID = staffInfoBean.getClassID();
                                int size = commissionEmployeeBeans.size();
                                int headIndex = -1;//默认是-1，当不为-1的时候，就代表上个标头和最新取到的标头是一样的，不用重新插入标头
                                // A null classID skips the scan, so each such staff row gets a
                                // header of its own.
                                if (classID != null) {
                                    // The scan finds the first run of entries with this classID
                                    // and stops at its end. Example: with [H(A), a1, H(B), b1] and
                                    // a new A row, j=0 and j=1 match, j=2 breaks, so headIndex is
                                    // 1.
                                    for (int j = 0; j < size; j++) {
                                        CommissionEmployeeBean commissionEmployeeBean = commissionEmployeeBeans.get(j);
                                        if (commissionEmployeeBean.classID != null && commissionEmployeeBean.classID.equals(classID)) {
                                            headIndex = j;
                                        } else {
                                            if (headIndex != -1)
                                                break;//如果不相匹配在且已经找到了匹配的了，需要跳出循环
                                        }
                                    }
                                }
                                if (headIndex == -1) {//如果没有在当前列表中找到相对应的分类标头，就需要插入新的分类标头
                                    // New class: a header is appended at the end, and the row
                                    // follows it below.
                                    CommissionEmployeeBean headBean = new CommissionEmployeeBean(true, staffInfoBean.getClassName());
                                    headBean.classID = classID;
                                    commissionEmployeeBeans.add(headBean);
                                } else {
                                    // Insert just after the run: headIndex 1 becomes 2, which is
                                    // below size 4, so the row goes to index 2, giving [H(A), a1,
                                    // a2, H(B), b1]. A run that ends the list yields size, which
                                    // is turned into -1 for an append.
                                    headIndex++;
                                    headIndex = headIndex >= size ? -1 : headIndex;
                                }
                                CommissionEmployeeBean bean = new CommissionEmployeeBean(staffInfoBean);
                                bean.classID = classID;
                                bean.setName(staffInfoBean.getStaffName());
                                if (headIndex == -1) {
                                    commissionEmployeeBeans.add(bean);
                                } else {
                                    commissionEmployeeBeans.add(headIndex, bean);
                                }
                            }
                        } else {
                            // Only reached when staffList is still empty.
                            adapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                        }
                    }
                }
                // Runs even when data is null, so a page-1 reply with no data still shows the
                // cleared list.
                adapter.notifyDataSetChanged();
                finishRefresh();
            }

            @Override
            public void onFailure(int amId, String resultMsg) {
                // On failure the lists keep their rows and the server's message is shown.
                hideLoading();
                ToastUtil.show(resultMsg);
                finishRefresh();
            }
        });
    }

    /**
     * Returns the current selection, possibly empty, under the same key onCreate reads it from.
     */
    @OnClick(R.id.rtv_confirm)
    public void onClick() {
        Intent intent = new Intent();
        intent.putExtra("StaffList", selectedStaff);
        setResult(RESULT_OK, intent);
        finish();
    }
}
