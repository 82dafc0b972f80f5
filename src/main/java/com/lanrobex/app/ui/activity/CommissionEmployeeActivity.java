/*
 * Lets the user search staff, pick one or several for commission and return the picks to the
 * caller. The starting picks arrive as the StaffList extra and are kept in selectedStaff. Each
 * GetStaffList fetch rebuilds commissionEmployeeBeans, a flat list of class headers and staff
 * rows, and re-marks returned staff that match a pick by id. Row clicks toggle the selection, with
 * StaffType 0 allowing only one pick, and confirming sends selectedStaff back as StaffList with
 * RESULT_OK.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.LoginCacheManager;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.CommissionEmployeeBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.StaffAndClassBean;
import com.lanrobex.app.ui.adapter.CommissionEmployeeAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommissionEmployeeActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.edit_lay)
    LinearLayout editLay;
    @BindView(R.id.lay)
    LinearLayout lay;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    @BindView(R.id.rtv_confirm)
    RoundTextView rtvConfirm;

    private CommissionEmployeeAdapter adapter;
    /**
     * StaffType extra, -1 when absent; 0 means single selection, and the value is also sent as the
     * StaffType request parameter.
     */
    private int staffType = -1;
    /**
     * Current picks; matching entries are swapped for the fetched objects with the same id, so
     * they are the same instances the rows display.
     */
    private ArrayList<StaffAndClassBean> selectedStaff = new ArrayList<>();
    private List<CommissionEmployeeBean> commissionEmployeeBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commission);
        ButterKnife.bind(this);
        staffType = getIntent().getIntExtra("StaffType", -1);
        selectedStaff.clear();
        // The starting picks are copied into selectedStaff; a missing or empty extra leaves no
        // picks.
        ArrayList<StaffAndClassBean> trnseList = (ArrayList<StaffAndClassBean>) getIntent().getSerializableExtra("StaffList");

        if (trnseList != null && trnseList.size() > 0) {

            selectedStaff.addAll(trnseList);

        }
        LogUtils.f("trnseList:"+new Gson().toJson( trnseList));

        iniview();

        // The first load passes null, which getStaffList sends as an empty StaffName.
        getStaffList(null);


    }

    private void iniview() {
        View toolbarroot = initToolbar(toolbar);//绑定toolbar
        TextView textView = (TextView) toolbarroot.findViewById(com.selsalor.modulebase.R.id.title);
        String employee = LoginCacheManager.getInstance().getEmployee();
        // The staff term comes from LoginCacheManager and is reused in both the title and the
        // search hint.
        textView.setText("提成" + employee);
        String employee1 = "请输入" + employee + "姓名";
        edit.setHint(employee1);

        LinearLayout finishLayout = toolbarroot.findViewById(R.id.ll_finsh_op);
        finishLayout.setOnClickListener((view) -> {
            finish();
        });

        adapter = new CommissionEmployeeAdapter(R.layout.commisson_content, R.layout.commission_head, commissionEmployeeBeans);
        // The roomOpen extra is passed to the adapter, false when absent.
        adapter.setRoomOpen(getIntent().getBooleanExtra("roomOpen", false));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        // Only the keyboard search action triggers a fetch, using the trimmed text; returning
        // false leaves the editor's default handling of the action in place.
        edit.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_SEARCH:

                    hintKeyBoard();
                    getStaffList(edit.getText().toString().trim());

                    break;
                default:
                    break;
            }

            return false;
        });

        // Toggles the clicked row's bean and mirrors the change in selectedStaff; the row at
        // position must carry a staffAndClassBean.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            StaffAndClassBean staffAndClassBean = commissionEmployeeBeans.get(position).staffAndClassBean;
            staffAndClassBean.setSelected(!staffAndClassBean.isSelected());
            if (staffAndClassBean.isSelected()) {
                // In single-select mode every earlier pick is unselected and dropped before the
                // new one is added, so selectedStaff holds at most one entry.
                if (staffType == 0) {//单选，先清除已选项
                    if (selectedStaff.size() > 0) {
                        for (StaffAndClassBean classBean : selectedStaff) {
                            classBean.setSelected(false);
                        }
                        selectedStaff.clear();
                    }
                }
                selectedStaff.add(staffAndClassBean);

            } else {
                selectedStaff.remove(staffAndClassBean);
            }
            adapter.notifyDataSetChanged();


        });
        LoginBean loginBean = NewNakeApplication.getInstance().getLoginInfo();
        if (loginBean != null && loginBean.getSysArguments() != null) {

            // When loginBean or its sysArguments is null, neither adapter setting is changed.
            // Multi-select screens allow editing the commission only when IsAllowModifyCommission
            // is 1, while single-select sets adapter.staffType to 0 instead.
            if (staffType != 0) {//由系统参数决定是否允许修改提成
                adapter.canModifyCommission = loginBean.getSysArguments().getIsAllowModifyCommission() == 1 ? true : false;
            } else {
                adapter.staffType = 0;
            }
        }
    }

    /**
     * Fetches staff filtered by StaffType and StaffName, using an empty string for null input, and
     * rebuilds the grouped row list from the response.
     */
    public void getStaffList(String input) {
        Map<String, String> paras = new HashMap<>();
        paras.put("StaffType", staffType + "");
        paras.put("StaffName", input == null ? "" : input);

        NetClient.postJsonAsyn("GetStaffList", paras, new NetClient.ResultCallback<BaseResult<List<StaffAndClassBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<StaffAndClassBean>, String, String> pageResult) {
                // The list is cleared before the data is checked, so a null data field leaves an
                // empty list, which the refresh at the end shows.
                commissionEmployeeBeans.clear();
                List<StaffAndClassBean> staffAndClassBeans = pageResult.getData();
                if (staffAndClassBeans != null) {
                    if (staffAndClassBeans.size() > 0) {
                        for (StaffAndClassBean staffAndClassBean : staffAndClassBeans) {
                            // A returned staff member whose id matches a pick is marked selected,
                            // takes over that pick's assignType, commissionMoney and remark, and
                            // then replaces the pick in selectedStaff, so values set before a new
                            // search survive it.
                            if (selectedStaff.size() > 0) {
                                for (int i = 0; i < selectedStaff.size(); i++) {
                                    StaffAndClassBean bean = selectedStaff.get(i);
                                    String id = bean.getId();
                                    if (id.equals(staffAndClassBean.getId())) {
                                        staffAndClassBean.setSelected(true);
                                        staffAndClassBean.setAssignType(bean.getAssignType());
                                        staffAndClassBean.setCommissionMoney(bean.getCommissionMoney());
                                        staffAndClassBean.setRemark(bean.getRemark());
                                        selectedStaff.set(i, staffAndClassBean);//这里更新一下数据
                                        break;
                                    }
                                }


                            }
                            //设置完选择项后 创建adapterItem
                            int insertposition = -1;
                            // Groups rows by StaffClassId: the list is searched from the end for
                            // the last row of the same class, and the new row goes right after it;
                            // otherwise a header with the class name is appended, followed by the
                            // row. For example A(class 1), B(class 2), C(class 1) gives [H1, A],
                            // then [H1, A, H2, B], and C goes after A at index 2: [H1, A, C, H2,
                            // B]. A null StaffClassId always starts a new header.
                            if (staffAndClassBean.getStaffClassId() != null) {
                                for (int i = commissionEmployeeBeans.size() - 1; i >= 0; i--) {//逆序
                                    CommissionEmployeeBean staffAndClassBeantrnse = commissionEmployeeBeans.get(i);
                                    StaffAndClassBean staffAndClassBean1 = staffAndClassBeantrnse.staffAndClassBean;
                                    if (staffAndClassBean1 != null) {

                                        if (staffAndClassBean1.getStaffClassId() != null && staffAndClassBean.getStaffClassId().equals(staffAndClassBean1.getStaffClassId())) {
                                            insertposition = i;
                                            break;
                                        }

                                    }

                                }

                            }

                            if (insertposition != -1) {//添加到同一个分类下
                                CommissionEmployeeBean item = new CommissionEmployeeBean(false);

                                item.setName(staffAndClassBean.getStaffName());
                                item.staffAndClassBean = staffAndClassBean;
                                commissionEmployeeBeans.add(insertposition + 1, item);

                            } else {//创建新的分类
                                CommissionEmployeeBean itemTitle = new CommissionEmployeeBean(true, staffAndClassBean.getClassName());
                                commissionEmployeeBeans.add(itemTitle);
                                CommissionEmployeeBean item = new CommissionEmployeeBean(false);

                                item.setName(staffAndClassBean.getStaffName());
                                item.staffAndClassBean = staffAndClassBean;
                                commissionEmployeeBeans.add(item);

                            }

                        }


                    } else {

                        // The empty view is set only when the server returns an empty list.
                        adapter.setEmptyView(R.layout.no_data_empty, recyclerView);
                    }
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(int code, String error) {
                ToastUtil.show(error);

            }
        });

    }

    /**
     * Returns selectedStaff as StaffList with RESULT_OK, and echoes the GoodsID extra back only
     * when it was provided and non-empty.
     */
    @OnClick(R.id.rtv_confirm)
    public void onClick() {
        Intent intent = new Intent();
        String goodid = getIntent().getStringExtra("GoodsID");
        if (!TextUtils.isEmpty(goodid)) {
            intent.putExtra("GoodsID", goodid);
        }
        intent.putExtra("StaffList", selectedStaff);
        setResult(RESULT_OK, intent);
        finish();
    }
}
