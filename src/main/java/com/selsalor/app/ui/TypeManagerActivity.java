/*
 * Manages goods categories shown as a two-level expandable list, with add, edit and delete gated
 * by permission flags. initView turns the permission names for "Goods.GoodsClass.Index" into
 * flags, attaches TypeAdapter over testbean, registers the row callbacks and loads the data.
 * getAllChildGoodType posts a request to the shared interface endpoint, and CheckList regroups the
 * flat result into parents and children. Adding and editing open AddGoodTypeActivity with request
 * code 100, and onActivityResult reloads the list when that screen returns RESULT_OK. Deleting
 * asks for confirmation first, then calls DelGoodType, which reloads the list after the server
 * responds.
 */
package com.selsalor.app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selsalor.app.R;
import com.selsalor.app.adapter.TypeAdapter;
import com.selsalor.app.bean.GoodAndGiftClass;
import com.selsalor.app.bean.TestBean;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.Result;
import com.selsalor.app.http.reponse.impl.GoodClassResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.widget.CommomDialog;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class TypeManagerActivity extends BaseActivity {

    @BindView(R.id.exlist)
    ExpandableListView exlist;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    TypeAdapter typeAdapter;
    /**
     * The adapter is built over this same list, so CheckList clears and refills it in place and
     * then notifies the adapter instead of assigning a new list.
     */
    ArrayList<TestBean> testbean;

    ArrayList<String> permit;
    /**
     * Each flag is 1 when the matching permission name was returned and 0 otherwise; the callbacks
     * and the add button check these before acting.
     */
    int add = 0, edit = 0, del = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_manager);
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        testbean = new ArrayList<>();
        permit = CommonUtils.GetPermision("Goods.GoodsClass.Index"); //获取权限
        // Names are matched exactly and case-sensitively, and a repeated name just sets the same
        // flag again.
        for (int i = 0; i < permit.size(); i++) {
            if ("Add".equals(permit.get(i))) add = 1;
            if ("Delete".equals(permit.get(i))) del = 1;
            if ("Edit".equals(permit.get(i))) edit = 1;

        }
        tvTitle.setText("分类管理");
        typeAdapter = new TypeAdapter(this, testbean);
        exlist.setAdapter(typeAdapter);
        // Passing null removes the default expand/collapse indicator.
        exlist.setGroupIndicator(null);
        typeAdapter.setCallBack(new TypeAdapter.OnClickCallBack() {
            @Override
            public void AddChildClass(int position) {
                //position是父节点的位置，将父节点ID传到下一个界面增加子分类，增加分类是 0
                //添加成功返回之后重新调用查询接口
                if (add == 1) {
                    // Type 0 means adding a child under the tapped parent, so the parent's id and
                    // name are sent along.
                    startActivityForResult(new Intent(TypeManagerActivity.this, AddGoodTypeActivity.class).putExtra("id", testbean.get(position).getId()).putExtra("type", 0).putExtra("name", testbean.get(position).getClassName()), 100);

                }else {
                    ToastUtil.show(TypeManagerActivity.this,"未获取权限");
                }
            }

            @Override
            public void Change(int grouppostion, int childpostion) {
                //点击分类名称之后修改子节点，修改是 1
                if (edit == 1) {
                    // Both indexes come from the adapter and index straight into testbean and that
                    // group's child list.
                    GoodAndGiftClass gagc = testbean.get(grouppostion).getList().get(childpostion);
                    // Type 1 means editing, so the child's own id and class name are sent together
                    // with the parent's name.
                    startActivityForResult(new Intent(TypeManagerActivity.this, AddGoodTypeActivity.class).putExtra("id", gagc.getId()).putExtra("classname", gagc.getClassName()).putExtra("type", 1).putExtra("name",testbean.get(grouppostion).getClassName()), 100);
                }else {
                    ToastUtil.show(TypeManagerActivity.this,"未获取权限");
                }
            }

            @Override
            public void Delet(int grouppostion, int childpostion) {
                // 删除子节点，根据子节点的ID删除，弹出提示框“您确定删除吗”，然后重新调用查询接口
                if (del == 1) {
                    // Deletion always goes through the confirmation dialog rather than straight to
                    // the server.
                    DelActivity(testbean.get(grouppostion).getList().get(childpostion).getId());
                } else {
                    ToastUtil.show(TypeManagerActivity.this, "未获取权限");
                }
            }
        });
        getAllChildGoodType();
    }


    //调用查询接口来查询数据库中存在的分类
    private void getAllChildGoodType() {
        HashMap<String, String> params = new HashMap<>();
        // CompCode is sent as plain text while the account name and the action name under "do" are
        // encrypted with DESEncryption; the "do" value selects the operation at the single
        // HttpUrlConstant.Interface endpoint.
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        params.put("do", DESEncryption.encrypt(HttpUrlConstant.GetGoodsClassList));
        new SmartClient(this).post(HttpUrlConstant.Interface(), params, new SmartCallback<GoodClassResult>() {
            @Override
            public void onSuccess(int statusCode, GoodClassResult result) {
                // A null or empty data list skips CheckList, so the list on screen stays as it
                // was.
                if (result.getData() != null) {
                    if (result.getData().size() > 0) {
                        CheckList(result.getData());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // On failure any progress indicator is dismissed and the server's message is
                // shown.
                dismissProgress();
                showMsg(errorMsg);
            }
        }, GoodClassResult.class);
    }

    //根据返回回来的结果重新组装好数据
    private void CheckList(ArrayList<GoodAndGiftClass> list) {
        testbean.clear();
        for (int i = 0; i < list.size(); i++) {
            if ("0".equals(list.get(i).getParentID())) {
                testbean.add(new TestBean(new ArrayList<GoodAndGiftClass>(), list.get(i).getClassName(), list.get(i).getParentID(), list.get(i).getParentList(), list.get(i).getCompID(), list.get(i).getShopID(), list.get(i).getId()));
            }
        }
        for (int i = 0; i < list.size(); i++) {
            if (!"0".equals(list.get(i).getParentID())) {
                for (int j = 0; j < testbean.size(); j++) {
                    if (list.get(i).getParentID().equals(testbean.get(j).getId())) {
                        testbean.get(j).getList().add(list.get(i));
                    }
                }
            }
        }
        // Every group then gets an extra GoodAndGiftClass("aaa") as its last child, so each group
        // has at least one child row.
        for (int i = 0; i < testbean.size(); i++) {
            testbean.get(i).getList().add(new GoodAndGiftClass("aaa"));
        }
        typeAdapter.notifyDataSetChanged();

        // Groups are expanded after notifyDataSetChanged so that the adapter already reports them.
        for (int i = 0; i < testbean.size(); i++) {
            exlist.expandGroup(i);
        }
    }

    //删除分类
    private void DelGoodType(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        // The category id is DES-encrypted like the other request fields.
        params.put("ClassID", DESEncryption.encrypt(id));
        params.put("do", DESEncryption.encrypt(HttpUrlConstant.DeleteGoodsClass));
        new SmartClient(this).post(HttpUrlConstant.Interface(), params, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int statusCode, Result result) {
                ToastUtil.show(TypeManagerActivity.this, "操作成功");
                // After the success toast the whole list is fetched again, not edited locally.
                getAllChildGoodType();
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                dismissProgress();
                showMsg(errorMsg);
            }
        }, Result.class);
    }

    CommomDialog commomDialog;

    //删除分类 确认弹框
    private void DelActivity(final String id) {
        // The listener refers to the commomDialog field, which is assigned before the dialog can
        // be shown or clicked; b is true for the confirm button, and both branches close the
        // dialog.
        commomDialog = new CommomDialog(TypeManagerActivity.this, R.style.new_dialog, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean b) {
                if (b) {
                    commomDialog.dismiss();
                    DelGoodType(id);
                } else {
                    commomDialog.dismiss();
                }
            }
        });
        commomDialog.setTitle("您确定删除吗？");
        commomDialog.setPositiveButton("确定");
        commomDialog.setNegativeButton("取消");
        // Tapping outside closes the dialog without deleting.
        commomDialog.setCanceledOnTouchOutside(true);
        commomDialog.show();
    }

    @OnClick({R.id.btn_add_new_type})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_new_type:
                //添加新的分类，增加分类是 2
                if(add==1){
                    // Type 2 means a new top-level category, so no id or parent name is passed.
                    startActivityForResult(new Intent(TypeManagerActivity.this, AddGoodTypeActivity.class).putExtra("type", 2), 100);
                }else {
                    ToastUtil.show(TypeManagerActivity.this,"未获取权限");
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK reloads the list; a cancelled add or edit leaves it
        // as it was.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            getAllChildGoodType();
        }
    }

}
