/*
 * Lets the user manage a two-level set of expense categories: top-level categories in a list, each
 * with a grid of its child categories. getList fetches every category, keeps those with parent id
 * "0" as top-level rows and hangs the rest under their parent. Adding or renaming a top-level
 * category goes through the flTc overlay and addEditClass, and deletion goes through deleteClass;
 * each success calls getList again. recordList carries each row's edit mode across these reloads,
 * which rebuild every ClassBean, and a NoticeMessageEvent of type 0 also triggers a reload.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.ClassBean;
import com.lanrobex.app.data.bean.NoticeMessageEvent;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.view.WrapGridView;
import com.lanrobex.app.ui.widget.CommonDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ClassManageActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_addclass)
    TextView tvAddclass;
    @BindView(R.id.lv_class)
    ListView lvClass;
    @BindView(R.id.fl_tc)
    FrameLayout flTc;
    @BindView(R.id.et_parentname)
    EditText etParentname;
    @BindView(R.id.tv_tctitle)
    TextView tvTctitle;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    /**
     * Id of the top-level category being renamed in the overlay; it is empty while the overlay is
     * in add mode.
     */
    private String currentParentId = "";
    private ParentClassAdapter parentClassAdapter;
    /**
     * Holds top-level categories only, each carrying its children in its son list. The adapter is
     * built over this same instance, so it is cleared and refilled rather than replaced.
     */
    private ArrayList<ClassBean> classBeanArrayList;
    /**
     * 编辑状态记录
     */
    private ArrayList<RecordBean> recordList = new ArrayList<>();
    private CommonDialog commonDialog;

    /**
     * Edit-mode flag for one top-level category, keyed by its id. It is kept apart from ClassBean
     * so it survives the reload that replaces those beans.
     */
    class RecordBean {
        public String id = "";
        public boolean isEditNow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so reload events are delivered
        // while the screen exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.act_class_manage);
        ButterKnife.bind(this);
        TextView title = initToolbar(toolbar).findViewById(R.id.title);
        title.setText("分类管理");
        classBeanArrayList = new ArrayList<>();
        parentClassAdapter = new ParentClassAdapter(this, classBeanArrayList, R.layout.item_class);
        lvClass.setAdapter(parentClassAdapter);
        getList();
        tvAddclass.setOnClickListener(v -> {
            currentParentId = "";
            tvTctitle.setText("新增大分类");
            etParentname.setText("");
            flTc.setVisibility(View.VISIBLE);
        });
        tvCancle.setOnClickListener(v -> {
            hintKeyBoard();
            flTc.setVisibility(View.GONE);
        });
        // The overlay title tells add from edit. Only the add button sets the add text, while row
        // clicks in edit mode set the edit title together with currentParentId.
        tvSure.setOnClickListener(v -> {
            if (tvTctitle.getText().toString().equals("新增大分类"))
                addEditClass(false, "");
            else
                addEditClass(true, currentParentId);
            // The keyboard is hidden even when validation fails and the overlay stays open.
            hintKeyBoard();
        });
    }


    @Override
    public void onBackPressed() {
        // An open overlay is closed first, so back leaves the screen only when the overlay is
        // already hidden.
        if (flTc.getVisibility() == View.VISIBLE) {
            flTc.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }


    /**
     * 添加/编辑分类
     */
    private void addEditClass(boolean isEdit, String parentId) {
        // Blank or whitespace-only names stop here; a valid name is still sent untrimmed.
        if (TextUtils.isEmpty(etParentname.getText().toString().trim())) {
            ToastUtil.show("请输入分类名称");
            return;
        }
        Map<String, String> params = new HashMap<>();
        String methodName = "";
        if (isEdit) {
            methodName = "UpdateOutLayCate";
            params.put("Id", parentId);
        } else {
            methodName = "AddOutLayCate";
        }
        params.put("Name", etParentname.getText().toString());
        params.put("Icon", "");
        params.put("Sort", "0");
        // ParentId is fixed at "0", so this method only creates or renames top-level categories.
        params.put("ParentId", "0");

        showLoading();
        NetClient.postJsonAsyn(methodName, params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                hideLoading();
                if (isEdit)
                    ToastUtil.show("编辑成功");
                else
                    ToastUtil.show("新增成功");
                getList();
                // The overlay closes only on success, so a failed save keeps the typed name for
                // another try.
                flTc.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int code, String error) {
                hideLoading();
                ToastUtil.show(error);
            }
        });
    }

    /**
     * 获取所有分类
     */
    private void getList() {
        Map<String, String> params = new HashMap<>();
        params.put("Default", "1");
        showLoading();
        NetClient.postJsonAsyn("GetOutLayCateList", params, new NetClient.ResultCallback<BaseResult<List<ClassBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<ClassBean>, String, String> result) {
                hideLoading();
                // Cleared before the null check, so a response without data leaves an empty,
                // hidden list.
                classBeanArrayList.clear();
                if (result != null && result.getData() != null) {
                    List<ClassBean> resultList = result.getData();
                    /** 大分类 */
                    for (ClassBean classBean : resultList) {
                        if (classBean.getParentId().equals("0")) {
                            classBeanArrayList.add(classBean);
                        }
                    }
                    /** 添加记录 */
                    if (recordList.size() == 0) {
                        for (ClassBean model : classBeanArrayList) {
                            RecordBean recordBean = new RecordBean();
                            recordBean.id = model.getId();
                            recordList.add(recordBean);
                        }
                    } else {
                        /** id变更记录 */
                        for (ClassBean model : classBeanArrayList) {
                            String id = model.getId();
                            boolean isNew = true;
                            for (RecordBean model2 : recordList) {
                                if (id.equals(model2.id)) {
                                    isNew = false;
                                    break;
                                }
                            }
                            if (isNew) {
                                RecordBean recordBean = new RecordBean();
                                recordBean.id = id;
                                recordList.add(recordBean);
                            }
                        }
                    }
                    /** 添加小分类内容 */
                    for (ClassBean classBean : classBeanArrayList) {
                        // Children are rebuilt from scratch on each load; a child whose parent id
                        // matches no top-level category is left out.
                        classBean.getSonList().clear();
                        for (ClassBean model : resultList) {
                            if (!model.getParentId().equals("0")) {
                                if (classBean.getId().equals(model.getParentId()))
                                    classBean.getSonList().add(model);
                            }
                        }

                        // Each parent's grid ends with a bean that carries only the parent id.
                        // SonClassAdapter treats a child with an empty name as the add tile.
                        ClassBean classBean2 = new ClassBean();
                        classBean2.setParentId(classBean.getId());
                        classBean.getSonList().add(classBean2);
                    }
                }
                parentClassAdapter.notifyDataSetChanged();
                lvClass.setVisibility(View.VISIBLE);
                // The list is hidden when no top-level categories remain.
                if (classBeanArrayList.size() == 0)
                    lvClass.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int code, String error) {
                hideLoading();
                ToastUtil.show(error);
            }
        });
    }

    /**
     * 删除分类
     *
     * @param id
     */
    private void deleteClass(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("Id", id);
        showLoading();
        NetClient.postJsonAsyn("DeleteOutLayCate", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                hideLoading();
                ToastUtil.show("删除成功");
                // Drops the deleted id's record before reloading; a child id normally has no
                // record, so nothing is removed for it. Breaking right after the removal stops the
                // for-each loop from continuing over the modified list.
                for (RecordBean recordBean : recordList) {
                    if (recordBean.id.equals(id)) {
                        recordList.remove(recordBean);
                        break;
                    }
                }
                getList();
            }

            @Override
            public void onFailure(int code, String error) {
                hideLoading();
                ToastUtil.show(error);
            }
        });
    }

    class ParentClassAdapter extends CommonAdapter<ClassBean> {

        public ParentClassAdapter(Context mContext, List<ClassBean> mDatas,
                                  int mLayouId) {
            super(mContext, mDatas, mLayouId);
        }

        @Override
        public void convert(CommonVHolder holder, final ClassBean position, int index) {
            RelativeLayout rlTitle = holder.getView(R.id.rl_title);
            TextView tvAdd = holder.getView(R.id.tv_name);
            TextView tvEdit = holder.getView(R.id.tv_edit);
            ImageView ivDelete = holder.getView(R.id.iv_delete);

            /** 获取编辑状态*/
            for (RecordBean recordBean : recordList) {
                if (recordBean.id.equals(position.getId())) {
                    position.setEditNow(recordBean.isEditNow);
                    for (ClassBean sonBean : position.getSonList()) {
                        sonBean.setEditNow(recordBean.isEditNow);
                    }
                }
            }

            tvAdd.setText(position.getName());
            //删除大分类
            ivDelete.setOnClickListener(null);
            rlTitle.setOnClickListener(null);
            if (position.isEditNow()) {
                tvEdit.setText("完成");
                ivDelete.setVisibility(View.VISIBLE);
                rlTitle.setBackgroundColor(0xffe4f6f2);
                ivDelete.setOnClickListener(v -> {
                    // 删除提示
                    commonDialog = new CommonDialog(ClassManageActivity.this, "确认要删除此大分类吗？");
                    // Confirming closes the dialog and deletes the category; its record is dropped
                    // and a reload follows on success.
                    commonDialog.setListener(v1 -> {
                        if (commonDialog != null)
                            commonDialog.dismiss();

                        deleteClass(position.getId());
                    });
                    if (commonDialog != null)
                        commonDialog.show();


                });

                //编辑大分类
                rlTitle.setOnClickListener(v -> {
                    currentParentId = position.getId();
                    flTc.setVisibility(View.VISIBLE);
                    tvTctitle.setText("编辑大分类");
                    etParentname.setText(position.getName());
                });
            } else {
                tvEdit.setText("编辑");
                ivDelete.setVisibility(View.GONE);
                rlTitle.setBackgroundColor(0xfffafafa);
            }

            WrapGridView wgrvClolor = holder.getView(R.id.wgv_sonclass);
            // A fresh child adapter is built on every bind, over this parent's son list.
            SonClassAdapter classAdapter = new SonClassAdapter(
                    ClassManageActivity.this, position.getSonList(), R.layout.item_sonclass);
            wgrvClolor.setAdapter(classAdapter);

            // Toggles the flag on both the bean and its record, then redraws the whole list so
            // convert copies the record's value back.
            tvEdit.setOnClickListener(v -> {
                if (position.isEditNow()) {
                    position.setEditNow(false);
                    for (RecordBean recordBean : recordList) {
                        if (recordBean.id.equals(position.getId()))
                            recordBean.isEditNow = false;
                    }
                } else {
                    position.setEditNow(true);
                    for (RecordBean recordBean : recordList) {
                        if (recordBean.id.equals(position.getId()))
                            recordBean.isEditNow = true;
                    }
                }
                parentClassAdapter.notifyDataSetChanged();
            });
        }

    }

    class SonClassAdapter extends CommonAdapter<ClassBean> {

        public SonClassAdapter(Context mContext, List<ClassBean> mDatas,
                               int mLayouId) {
            super(mContext, mDatas, mLayouId);
        }

        @Override
        public void convert(CommonVHolder holder, final ClassBean position, int index) {
            FrameLayout flItem = holder.getView(R.id.fl_item);
            TextView tvName = holder.getView(R.id.tv_name);
            ImageView ivIcon = holder.getView(R.id.iv_icon);
            ImageView ivDelete = holder.getView(R.id.iv_delete);
            TextView tvAdd = holder.getView(R.id.tv_add);

            // Tile behaviour: an empty name is the add tile and always opens the editor. A named
            // child opens the editor and shows delete only while its parent is in edit mode;
            // otherwise it ignores clicks.
            boolean isAddEdit = true;
            ivDelete.setVisibility(View.GONE);
            ivDelete.setOnClickListener(null);
            flItem.setOnClickListener(null);
            if (!position.getName().equals("")) {
                if (position.isEditNow()) {
                    isAddEdit = true;
                    ivDelete.setVisibility(View.VISIBLE);
                    ivDelete.setOnClickListener(v -> {
                        // Deleting a child uses the same request as a parent and reloads the list
                        // on success.
                        deleteClass(position.getId());
                    });
                } else {
                    isAddEdit = false;
                }
            }
            if (isAddEdit) {
                flItem.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // The whole bean travels as the "item" extra, so ClassBean has to be
                        // Serializable or Parcelable for putExtra to accept it.
                        startActivity(new Intent(ClassManageActivity.this, SonClassAddEditActivity.class)
                                .putExtra("item", position));
                    }
                });
            }
            ivIcon.setVisibility(View.GONE);
            tvAdd.setVisibility(View.GONE);
            if (position.getName().equals("")) {
                tvAdd.setVisibility(View.VISIBLE);
            } else {
                tvName.setText(position.getName());
                ivIcon.setVisibility(View.VISIBLE);
                GeneralUtils.IconSet(ivIcon, position.getIcon(), 1);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NoticeMessageEvent messageEvent) {
        // Only type 0 is handled; other event types are ignored.
        switch (messageEvent.type) {
            case 0:
                getList();
                break;
        }
    }
}
