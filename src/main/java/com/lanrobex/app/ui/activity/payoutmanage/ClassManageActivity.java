/*
 * Shows expense categories as a two-level list and lets the user add, rename or delete top-level
 * categories and delete or open sub-categories. getList fetches one flat list from the server,
 * keeps entries with ParentId "0" as parents, attaches each remaining entry to the parent with the
 * matching id, and appends a placeholder child that acts as an add tile. Per-parent edit mode
 * lives in recordList, keyed by id, so it survives the reload that follows each add, edit, delete
 * or EventBus notice. One overlay (flTc) serves both adding and renaming. Its mode is carried by
 * the title text and currentParentId.
 */
package com.lanrobex.app.ui.activity.payoutmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.lanrobex.app.data.bean.ClassBean;
import com.lanrobex.app.data.bean.NoticeMessageEvent;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.view.WrapGridView;
import com.lanrobex.app.ui.widget.CommonDialog;
import com.selsalor.app.R;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers with EventBus in onCreate and unregisters in onDestroy, so reloads requested by other
 * screens reach it only while it exists.
 */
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
    private ArrayList<ClassBean> classBeanArrayList;
    private ParentClassAdapter parentClassAdapter;
    /**
     * Id of the parent being renamed in the overlay; reset to empty when the overlay is opened for
     * adding.
     */
    private String currentParentId = "";
    /**
     * Edit-mode flags per parent id, kept apart from the ClassBean list because getList rebuilds
     * that list on every load.
     */
    private ArrayList<RecordBean> recordList = new ArrayList<>();
    private CommonDialog commonDialog;

    /**
     * One entry per parent id; isEditNow defaults to false, so newly seen parents start in normal
     * mode.
     */
    class RecordBean {
        public String id = "";
        public boolean isEditNow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.act_class_manage);
        ButterKnife.bind(this);
        View viewToolbar = initToolbar(toolbar);
        ((TextView) viewToolbar.findViewById(butterknife.R.id.title)).setText("分类管理");
        classBeanArrayList = new ArrayList<>();
        parentClassAdapter = new ParentClassAdapter(this, classBeanArrayList, R.layout.item_class);
        lvClass.setAdapter(parentClassAdapter);
        getList();
        tvAddclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the id and text left over from an earlier rename before the overlay is
                // shown in add mode.
                currentParentId = "";
                tvTctitle.setText("新增大分类");
                etParentname.setText("");
                flTc.setVisibility(View.VISIBLE);
            }
        });
        //新增取消
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard before hiding the overlay so it does not stay up over the
                // list.
                hintKeyBoard();
                flTc.setVisibility(View.GONE);
            }
        });
        //新增编辑确认
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mode is read back from the title, so this string must match the one set when
                // opening in add mode exactly; any other title, such as the rename title, sends an
                // update for currentParentId.
                if (tvTctitle.getText().toString().equals("新增大分类")) {
                    addEditClass(false, "");
                } else {
                    addEditClass(true, currentParentId);
                }
                // The overlay itself stays open here and is closed only by a successful request in
                // addEditClass, so a failed save keeps the typed name.
                hintKeyBoard();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open overlay and only leaves the screen when none is shown.
        if (flTc.getVisibility() == View.VISIBLE) {
            flTc.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    /**
     * 新增编辑网络访问
     */
    private void addEditClass(final boolean isEdit, String Id) {
        String methodName = "";
        // Stops with a prompt before any request when the name field is empty.
        if (GeneralUtils.isEmpty(etParentname.getText().toString())) {
            ToastUtil.show("请输入分类名称");
            return;
        }
        Map<String, String> map = new HashMap<>();
        if (isEdit) {
            methodName = "UpdateOutLayCate";
            map.put("Id", Id);
        } else {
            methodName = "AddOutLayCate";
        }
        map.put("Name", etParentname.getText().toString());
        // Icon, Sort and ParentId are always sent as fixed values, so this path only ever creates
        // or renames top-level categories.
        map.put("Icon", "");
        map.put("Sort", "0");
        map.put("ParentId", "0");
        showLoading();
        NetClient.postJsonAsyn(methodName, map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int tag, BaseResult<String, String, String> result) {
                hideLoading();
                if (isEdit) {
                    ToastUtil.show("编辑成功");
                } else {
                    ToastUtil.show("新增成功");
                }
                // Reloads instead of patching the local list, so ids and children come from the
                // server.
                getList();
                flTc.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * 大小分类列表的获得
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        map.put("Default", "1");
        showLoading();
        NetClient.postJsonAsyn("GetOutLayCateList", map, new NetClient.ResultCallback<BaseResult<List<ClassBean>, String, String>>() {
            @Override
            public void onSuccess(int tag, BaseResult<List<ClassBean>, String, String> result) {
                hideLoading();
                // Cleared first so a response with null data leaves an empty list, which hides the
                // ListView below.
                classBeanArrayList.clear();
                if (result != null && result.getData() != null) {
                    List<ClassBean> resultList = result.getData();
                    //先得到大分类列表
                    for (ClassBean classBean : resultList) {
                        if (classBean.getParentId().equals("0")) {
                            classBeanArrayList.add(classBean);
                        }
                    }
                    //先定义一个viewholder的记录表，用来记录是否是编辑还是非编辑模式
                    if (recordList.size() == 0) {
                        for (ClassBean classBean : classBeanArrayList) {
                            RecordBean recordBean = new RecordBean();
                            recordBean.id = classBean.getId();
                            recordList.add(recordBean);
                        }
                    } else {
                        //把没有的加进去recordlist
                        for (ClassBean classBean : classBeanArrayList) {
                            boolean isContained = false;
                            String currentId = classBean.getId();
                            for (RecordBean recordBean : recordList) {
                                if (currentId.equals(recordBean.id)) {
                                    isContained = true;
                                    break;
                                }
                            }
                            if (!isContained) {
                                RecordBean recordBean_new = new RecordBean();
                                recordBean_new.id = currentId;
                                recordList.add(recordBean_new);
                            }
                        }
                    }

                    // For example, parents with ids 1 and 2 and a child whose ParentId is 1 give
                    // parent 1 the son list [child, add tile] and parent 2 just [add tile].
                    for (ClassBean classBean : classBeanArrayList) {
                        //小分类组装  添加按钮也是小分类
                        classBean.getSonList().clear();
                        for (ClassBean sonclassBean : resultList) {
                            if (!sonclassBean.getParentId().equals("0") && classBean.getId().equals(sonclassBean.getParentId())) {
                                classBean.getSonList().add(sonclassBean);
                            }
                        }
                        // The placeholder gets only its ParentId, so SonClassAdapter treats it as
                        // the add tile through its name check and can pass the parent id on.
                        ClassBean addClassBean = new ClassBean();
                        //添加按钮
                        addClassBean.setParentId(classBean.getId());
                        classBean.getSonList().add(addClassBean);
                    }
                }
                parentClassAdapter.notifyDataSetChanged();
                lvClass.setVisibility(View.VISIBLE);
                // An empty result hides the list instead of showing a blank ListView.
                if (classBeanArrayList.size() == 0) {
                    lvClass.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * 大小分类删除
     */
    private void deleteClass(final String Id) {
        Map<String, String> map = new HashMap<>();
        map.put("Id", Id);
        showLoading();
        NetClient.postJsonAsyn("DeleteOutLayCate", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int tag, BaseResult<String, String, String> result) {
                hideLoading();
                ToastUtil.show("删除成功");
                //删除recordList
                for (RecordBean recordBean : recordList) {
                    if (recordBean.id.equals(Id)) {
                        // The break right after remove is needed because continuing the for-each
                        // after a removal would throw ConcurrentModificationException.
                        recordList.remove(recordBean);
                        break;
                    }
                }
                getList();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because getList touches views and the adapter; only events with type
     * 0 trigger a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NoticeMessageEvent event) {
        if (event.type == 0) {
            getList();
        }
    }

    /**
     * Binds one parent row per ClassBean: title with name, edit toggle and delete icon, plus a
     * grid of its children.
     */
    class ParentClassAdapter extends CommonAdapter<ClassBean> {

        public ParentClassAdapter(Context mContext, List<ClassBean> mDatas, int mlayoutId) {
            super(mContext, mDatas, mlayoutId);
        }

        @Override
        public void convert(CommonVHolder holder, final ClassBean item, int position) {
            RelativeLayout rlTitle = (RelativeLayout) holder.getView(R.id.rl_title);
            TextView tvName = (TextView) holder.getView(R.id.tv_name);
            TextView tvEdit = (TextView) holder.getView(R.id.tv_edit);
            ImageView ivDelete = (ImageView) holder.getView(R.id.iv_delete);
            ClassBean parentClassBean = item;
            //保存数据类，防止刷新后丢失状态
            for (RecordBean recordBean : recordList) {
                if (recordBean.id.equals(parentClassBean.getId())) {
                    parentClassBean.setEditNow(recordBean.isEditNow);
                    for (ClassBean sonClassBean : parentClassBean.getSonList()) {
                        sonClassBean.setEditNow(recordBean.isEditNow);
                    }
                }
            }
            tvName.setText(item.getName());
            // Rows are recycled, so listeners from an earlier bind are removed and set again only
            // in edit mode.
            ivDelete.setOnClickListener(null);
            rlTitle.setOnClickListener(null);
            if (item.isEditNow()) {
                //是编辑状态的话
                tvEdit.setText("完成");
                ivDelete.setVisibility(View.VISIBLE);
                rlTitle.setBackgroundColor(0xffE4F6F2);
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is kept in a field so its confirm listener can dismiss it
                        // before starting the delete.
                        commonDialog = new CommonDialog(ClassManageActivity.this, "确认要删除此大分类吗？");
                        commonDialog.setListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (commonDialog != null) {
                                    commonDialog.dismiss();
                                }
                                deleteClass(item.getId());
                            }
                        });
                        if (commonDialog != null) {
                            commonDialog.show();
                        }
                    }
                });
                //点击那块
                rlTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        currentParentId = item.getId();
                        flTc.setVisibility(View.VISIBLE);
                        tvTctitle.setText("编辑大分类");
                        etParentname.setText(item.getName());
                    }
                });
            } else {
                //不是编辑状态的话
                tvEdit.setText("编辑");
                ivDelete.setVisibility(View.GONE);
                rlTitle.setBackgroundColor(0xffFAFAFA);
            }
            WrapGridView wgvSonclass = (WrapGridView) holder.getView(R.id.wgv_sonclass);
            // A new SonClassAdapter is created on every bind, so the grid always shows the son
            // list of the bean bound now.
            wgvSonclass.setAdapter(new SonClassAdapter(ClassManageActivity.this, parentClassBean.getSonList(), R.layout.item_sonclass));
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the flag on both the bean and its record; the record is what survives
                    // the next reload, and the full refresh lets the children pick up the flag
                    // through the loop above.
                    if (item.isEditNow()) {
                        //恢复录入状态
                        item.setEditNow(false);
                        for (RecordBean recordBean : recordList) {
                            if (recordBean.id.equals(item.getId())) {
                                recordBean.isEditNow = false;
                            }
                        }
                    } else {
                        //变为编辑状态
                        item.setEditNow(true);
                        for (RecordBean recordBean : recordList) {
                            if (recordBean.id.equals(item.getId())) {
                                recordBean.isEditNow = true;
                            }
                        }
                    }
                    parentClassAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Binds one grid tile per child: a named child with its icon, or the add tile for an entry
     * with an empty name.
     */
    class SonClassAdapter extends CommonAdapter<ClassBean> {

        public SonClassAdapter(Context mContext, List<ClassBean> mDatas, int mlayoutId) {
            super(mContext, mDatas, mlayoutId);
        }

        @Override
        public void convert(CommonVHolder holder, final ClassBean item, int position) {
            FrameLayout flItem = (FrameLayout) holder.getView(R.id.fl_item);
            TextView tvName = (TextView) holder.getView(R.id.tv_name);
            ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
            ImageView ivDelete = (ImageView) holder.getView(R.id.iv_delete);
            TextView tvAdd = (TextView) holder.getView(R.id.tv_add);
            // Becomes true for the add tile and for named children in edit mode; only those tiles
            // open SonClassAddEditActivity, while named children outside edit mode get no click
            // listener.
            boolean isnoclick = false;
            ivDelete.setVisibility(View.GONE);
            ivDelete.setOnClickListener(null);
            flItem.setOnClickListener(null);
            ClassBean sonClassBean = item;
            if (!sonClassBean.getName().equals("")) {
                //普通的非添加按钮
                if (sonClassBean.isEditNow()) {
                    //非添加按钮的编辑状态
                    ivDelete.setVisibility(View.VISIBLE);
                    ivDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Child tiles start the delete directly, with no confirmation dialog.
                            deleteClass(item.getId());
                        }
                    });
                    isnoclick = true;
                }
            } else {
                isnoclick = true;
            }

            if (isnoclick) {
                // OnNoDoubleClickListener keeps a quick double tap from starting the next screen
                // twice; the tapped bean goes along as the "item" extra.
                flItem.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        startActivity(new Intent(ClassManageActivity.this, SonClassAddEditActivity.class).putExtra("item", item));
                    }
                });
            }
            // Both views are reset first, so a recycled tile never keeps the state of its previous
            // child.
            ivIcon.setVisibility(View.GONE);
            tvAdd.setVisibility(View.GONE);
            if (sonClassBean.getName().equals("")) {
                //添加按钮
                tvAdd.setVisibility(View.VISIBLE);
            } else {
                //正常的显示情况
                tvName.setText(sonClassBean.getName());
                ivIcon.setVisibility(View.VISIBLE);
                GeneralUtils.IconSet(ivIcon, sonClassBean.getIcon(), 1);
            }
        }
    }
}
