/*
 * Shows the goods categories as a list of top-level categories with their subcategories nested
 * under them, and lets the user add, edit and delete them. Setup binds the views, wires the
 * toolbar add button and the per-row child buttons, then fetches the list. The response is folded
 * into parent entries with sub-items and copied into multiItemEntities, the list the adapter was
 * built on. Each add, edit or delete action first checks its key in the shared permission map and
 * only shows a toast when the key is missing. Add and edit screens are started with request codes
 * 200 and 201, and either one returning RESULT_OK refetches the whole list.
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
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.lanrobex.app.ui.adapter.ClassificationAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分类管理
 */

public class ClassificationActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    ClassificationAdapter classificationAdapter;
    /**
     * Backing list shared with the adapter; it is only refilled in place with clear and addAll,
     * never replaced, so the adapter keeps seeing the same list.
     */
    List<MultiItemEntity> multiItemEntities = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classification);
        // ButterKnife.bind must run after setContentView because it looks up toolbar and recy in
        // the inflated layout, and iniview relies on those fields being set.
        ButterKnife.bind(this);
        iniview();
    }

    private void iniview() {
        View toolbarroot = initToolbar(toolbar);//绑定toolbar
        TextView textView = (TextView) toolbarroot.findViewById(com.selsalor.modulebase.R.id.title);
        textView.setText("分类管理");
        // The second right-hand toolbar slot is made visible and reused as the
        // add-top-level-category button with the add icon.
        LinearLayout rightLay = toolbarroot.findViewById(R.id.right_lay_two);
        ImageView imageView = toolbarroot.findViewById(R.id.right_img_two);//添加
        imageView.setImageResource(R.mipmap.add);
        rightLay.setVisibility(View.VISIBLE);
        rightLay.setOnClickListener((v) -> {
            // Permission is checked on every click, not once, against the keys in the shared
            // permission map; request code 200 marks the parent-category screen.
            if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.goods.class.add")) {
                Intent addintent = new Intent(this, AddParentClassActivity.class);
                startActivityForResult(addintent, 200);
            } else {
                ToastUtil.show("没有该功能权限");

            }

        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        classificationAdapter = new ClassificationAdapter(multiItemEntities);
        recyclerView.setAdapter(classificationAdapter);
        // The loading layout stays as the empty view until getGoodsClassList replaces it with
        // no_data_empty on failure or when no top-level category is found.
        classificationAdapter.setEmptyView(R.layout.list_loading, recyclerView);

        classificationAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // Adding a subcategory passes the clicked row's id as parentid and its parentList,
                // and 201 marks the subcategory screen.
                case R.id.add_subclass://增加子分类

                    if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.goods.class.add")) {
                        // position indexes multiItemEntities, the same list the adapter shows, so
                        // the cast assumes every row is a GoodsClassBean.
                        GoodsClassBean goodsClassBean = (GoodsClassBean) multiItemEntities.get(position);
                        LogUtils.v("   " + goodsClassBean.getClassName() + "  " + goodsClassBean.getId());

                        String id = ((GoodsClassBean) multiItemEntities.get(position)).getId();
                        String parentlistchindn = goodsClassBean.getParentList();
                        Intent intentSub = new Intent(ClassificationActivity.this, AddSubclassActivity.class);
                        intentSub.putExtra("parentList", parentlistchindn);
                        intentSub.putExtra("parentid", id);
                        startActivityForResult(intentSub, 201);
                    } else {
                        ToastUtil.show("没有该功能权限");

                    }
                    break;

                case R.id.modify://修改
                    LogUtils.v(" 修改 ");

                    if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.goods.class.edit")) {
                        GoodsClassBean goodsClassBeanmodify = (GoodsClassBean) multiItemEntities.get(position);
                        String modifyParentid = goodsClassBeanmodify.getParentID();//parentid

                        String modifyid = goodsClassBeanmodify.getId();//classid
                        String modifyclassName = goodsClassBeanmodify.getClassName();
                        // A parentID of null or "0" marks a top-level category, the same test
                        // CombinateData uses; those reopen the parent screen with classID and
                        // className, and any other value opens the subcategory screen with
                        // childid, classname, parentList and parentid.
                        if (modifyParentid == null || modifyParentid.equals("0")) {//父分类修改
                            Intent modifintent = new Intent(ClassificationActivity.this, AddParentClassActivity.class);
                            modifintent.putExtra("classID", modifyid);
                            modifintent.putExtra("className", modifyclassName);
                            startActivityForResult(modifintent, 200);

                        } else {//子分类修改
                            String parentList = goodsClassBeanmodify.getParentList();//parentlist
                            Intent modifyIntent = new Intent(ClassificationActivity.this, AddSubclassActivity.class);
                            modifyIntent.putExtra("childid", modifyid);
                            modifyIntent.putExtra("classname", modifyclassName);
                            modifyIntent.putExtra("parentList", parentList);//parentList
                            modifyIntent.putExtra("parentid", modifyParentid);//parentid
                            startActivityForResult(modifyIntent, 201);


                        }
                    } else {
                        ToastUtil.show("没有该功能权限");

                    }


                    break;

                case R.id.del://删除


                    LogUtils.v(" 删除 ");

                    if (ActivityShareData.getmInstance().getMapPermission().containsKey("app.workbench.goods.class.delete")) {

                        // Deletion waits for the dialog's positive button; the row is read from
                        // multiItemEntities at that moment, using the position captured when the
                        // row was clicked.
                        new MaterialDialog.Builder(this)
                                .title("是否删除分类")
                                .positiveText("确认")
                                .negativeText("取消")
                                .onPositive((dialog, which) -> {
                                    deleteGoodsClass((GoodsClassBean) multiItemEntities.get(position));


                                })
                                .onNeutral((dialog, which) -> {
                                    dialog.dismiss();
                                })
                                .show();
                    } else {
                        ToastUtil.show("没有该功能权限");

                    }
                    break;
            }
        });
        getGoodsClassList();
    }


    /**
     * Posts an empty parameter map to GetGoodsClassListByApp and hands a non-null data list to
     * CombinateData; a null result, null data or a failure shows no_data_empty instead.
     */
    public void getGoodsClassList() {//获得分类列表
        Map<String, String> paras = new HashMap<>();
        NetClient.postJsonAsyn("GetGoodsClassListByApp", paras, new NetClient.ResultCallback<BaseResult<List<GoodsClassBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<GoodsClassBean>, String, String> pageResult) {

                LogUtils.d("  成功了 ");
                if (pageResult != null && pageResult.getData() != null) {
                    CombinateData(pageResult.getData());

                } else {
                    classificationAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);

                }
            }

            @Override
            public void onFailure(int code, String error) {
                classificationAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
            }
        });

    }

    /**
     * Builds the tree in one pass: entries with parentID null or "0" become top-level items, and
     * every other entry is marked itemType 1 and added as a sub-item of the first earlier
     * top-level item whose id equals its parentID. A child listed before its parent, or whose
     * parent is absent, is not added anywhere. For example [A(id 1, parent 0), B(parent 1),
     * C(parent 9)] yields one row A with sub-item B, and C is not shown.
     */
    private void CombinateData(List<GoodsClassBean> data) {
        List<GoodsClassBean> trnseList = new ArrayList<>();
        for (GoodsClassBean goodsClassBean : data) {
            String parentid = goodsClassBean.getParentID();
            if (parentid == null || parentid.equals("0")) {
                trnseList.add(goodsClassBean);

            } else {
                for (int i = 0; i < trnseList.size(); i++) {
                    GoodsClassBean goodsClassBeans = trnseList.get(i);
                    if (goodsClassBeans.getId() != null && goodsClassBeans.getId().equals(parentid)) {
                        goodsClassBean.itemType = 1;
                        goodsClassBeans.addSubItem(goodsClassBean);
                        break;
                    }
                }
            }

        }
        // The shown list is swapped only when at least one top-level category exists; otherwise
        // the previous rows stay and the empty view is set.
        if (trnseList.size() > 0) {
            multiItemEntities.clear();
            multiItemEntities.addAll(trnseList);
            classificationAdapter.notifyDataSetChanged();
        } else {
            classificationAdapter.setEmptyView(R.layout.no_data_empty, recyclerView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("  requestCode:  " + requestCode + "   resultCode: " + resultCode);
        // Both request codes lead to the same full reload, so add and edit results need no
        // separate handling; any other result code changes nothing.
        if (resultCode == RESULT_OK && (requestCode == 200 || requestCode == 201)) {

            getGoodsClassList();
        }
    }

    /**
     * Sends the category id to DeleteGoodsClass behind a loading indicator, and on success removes
     * the entry locally instead of refetching.
     */
    private void deleteGoodsClass(GoodsClassBean classitem) {
        showLoading();
        Map<String, String> paras = new HashMap<>();
        paras.put("Id", classitem.getId());
        NetClient.postJsonAsyn("DeleteGoodsClass", paras, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> pageResult) {

                LogUtils.d("  成功了 ");
                boolean trnse = false;
                // The loop removes the bean from its parent's sub-item list, matched by reference
                // and stopping at the first hit; the remove on multiItemEntities afterwards drops
                // it from the shown rows if it is there.
                for (MultiItemEntity multiItemEntity : multiItemEntities) {
                    List<GoodsClassBean> childlist = ((GoodsClassBean) multiItemEntity).getSubItems();
                    if (childlist != null) {
                        for (int i = 0; i < childlist.size(); i++) {
                            if (childlist.get(i) == classitem) {
                                childlist.remove(i);
                                trnse = true;
                                break;
                            }
                        }
                    }
                    if (trnse) {
                        break;
                    }
                }
                multiItemEntities.remove(classitem);
                classificationAdapter.notifyDataSetChanged();
                hideLoading();
                ToastUtil.show("删除分类成功");


            }

            @Override
            public void onFailure(int code, String error) {
                // On failure the loading indicator is hidden and the server's error text is shown,
                // and nothing is removed locally.
                hideLoading();
                ToastUtil.show(error);
            }


        });
    }
}
