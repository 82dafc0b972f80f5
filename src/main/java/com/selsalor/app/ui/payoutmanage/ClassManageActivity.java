/*
 * Shows expense categories as a list of top-level rows, each with a grid of its subcategories, and
 * lets the user add, rename and delete them through remote service calls. getList fetches all
 * categories as one flat list. It keeps those whose parent id is "0" as rows and hangs the rest
 * under their parent. Each successful add, edit or delete, and each EventBus event of type 0,
 * calls getList again. A per-row edit flag lives in recordList keyed by category id, so it
 * survives reloads that replace the ClassBean objects. The overlay flTc serves both adding and
 * renaming, and its title text decides which service is called.
 */
package com.selsalor.app.ui.payoutmanage;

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
    private ParentClassAdapter parentClassAdapter;
    private ArrayList<ClassBean> classBeanArrayList;
    private CommonDialog commonDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; while registered, onMessageEvent can
        // reload the list from outside this screen.
        EventBus.getDefault().register(this);
        setContentView(R.layout.act_class_manage);
        ButterKnife.bind(this);
        View view = initToolbar(toolbar);
        ((TextView) view.findViewById(R.id.title)).setText("分类管理");
        // The adapter holds this same list object, so getList clears and refills it in place
        // rather than replacing it, and notifyDataSetChanged then shows the new rows.
        classBeanArrayList = new ArrayList<>();
        parentClassAdapter = new ParentClassAdapter(this, classBeanArrayList, R.layout.item_class);
        lvClass.setAdapter(parentClassAdapter);
        getList();

        tvAddclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty id marks add mode, though the sure button actually chooses the mode
                // from the title text set on the next line.
                currentParentId = "";
                tvTctitle.setText("新增大分类");
                etParentname.setText("");
                flTc.setVisibility(View.VISIBLE);
            }
        });
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hintKeyBoard();
                flTc.setVisibility(View.GONE);
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mode is chosen by comparing the overlay title with the add-mode string, so the
                // texts set by the add button and the row rename click must match these literals
                // exactly.
                if (tvTctitle.getText().toString().equals("新增大分类")) {
                    addEditClass(false, "");
                } else {
                    addEditClass(true, currentParentId);
                }
                // The keyboard is hidden even when addEditClass rejects an empty name; in that
                // case the overlay stays open.
                hintKeyBoard();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open overlay without leaving the screen.
        if (flTc.getVisibility() == View.VISIBLE) {
            flTc.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Id of the top-level category being renamed; a row click in edit mode sets it and the add
     * button resets it to empty.
     */
    private String currentParentId = "";

    /**
     * Builds one request for both cases: Id is sent only when editing. Every category saved here
     * is top-level, with ParentId "0", a blank icon and sort 0. The parameter shadows the field of
     * the same name.
     */
    private void addEditClass(final boolean isEdit, String currentParentId) {
        // Input that GeneralUtils.isEmpty rejects stops here with a toast and sends no request.
        if (GeneralUtils.isEmpty(etParentname.getText().toString())) {
            ToastUtil.show("请输入分类名称");
            return;
        }
        Map<String, String> params = new HashMap<>();
        String Service;
        if (isEdit) {
            Service = "UpdateOutLayCate";
            params.put("Id", currentParentId);
        } else {
            Service = "AddOutLayCate";
        }
        params.put("Name", etParentname.getText().toString());
        params.put("Icon", "");
        params.put("Sort", "0");
        params.put("ParentId", "0");
        showLoading();
        // The service name alone selects update or add; both callbacks hide the loading indicator
        // shown just above.
        NetClient.postJsonAsyn(Service, params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int errNo, BaseResult<String, String, String> data) {
                // On success the list is reloaded and the overlay closed; on failure the overlay
                // stays open with the typed name, so the user can retry.
                hideLoading();
                if (isEdit) {
                    ToastUtil.show("编辑成功");
                } else {
                    ToastUtil.show("新增成功");
                }
                getList();
                flTc.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int errNo, String errMessage) {
                hideLoading();
                ToastUtil.show(errMessage);
            }
        });
    }


    /**
     * 获取分类列表
     */
    private void getList() {
        Map<String, String> params = new HashMap<>();
        // The response is treated as one flat list in which top-level categories and subcategories
        // are mixed.
        params.put("Default", "1");
        showLoading();
        NetClient.postJsonAsyn("GetOutLayCateList", params, new NetClient.ResultCallback<BaseResult<List<ClassBean>, String, String>>() {
            @Override
            public void onSuccess(int errNo, BaseResult<List<ClassBean>, String, String> data) {
                hideLoading();
                // Cleared before the null check, so a response without data leaves an empty list,
                // and the ListView is then hidden below.
                classBeanArrayList.clear();
                if (data != null && data.getData() != null) {
                    List<ClassBean> sonClasslist = data.getData();

                    for (ClassBean classBean : sonClasslist) {
                        // Parent id "0" marks a top-level category, which becomes a row.
                        if (classBean.getParentId().equals("0")) {
                            classBeanArrayList.add(classBean);
                        }
                    }

                    // Keeps one edit-state record per top-level id across reloads. On the first
                    // load every row gets one; afterwards only ids not yet recorded are added, so
                    // existing flags are kept. Records are removed only by deleteClass.
                    if (recordList.size() == 0) {
                        for (ClassBean classBean : classBeanArrayList) {
                            RecordBean recordBean = new RecordBean();
                            recordBean.id = classBean.getId();
                            recordList.add(recordBean);
                        }
                    } else {
                        for (ClassBean classBean : classBeanArrayList) {
                            String id = classBean.getId();
                            boolean isexist = false;
                            for (RecordBean recordBean : recordList) {
                                if (id.equals(recordBean.id)) {
                                    isexist = true;
                                }
                            }
                            if (!isexist) {
                                RecordBean recordBean = new RecordBean();
                                recordBean.id = id;
                                recordList.add(recordBean);
                            }
                        }
                    }

                    // Each row's son list is cleared and refilled from the same flat response by
                    // matching the child's parent id to the row id. Example: rows A and B, with a1
                    // and a2 under A, give A [a1, a2, extra] and B [extra]. Here extra is the
                    // appended bean carrying only the parent id, which SonClassAdapter treats as
                    // the add tile when its name is empty.
                    for (ClassBean classBean : classBeanArrayList) {
                        classBean.getSonList().clear();
                        for (ClassBean sonClass : sonClasslist) {
                            if (sonClass.getParentId().equals("0")) {
                                continue;
                            }
                            if (classBean.getId().equals(sonClass.getParentId())) {
                                classBean.getSonList().add(sonClass);
                            }
                        }
                        ClassBean add = new ClassBean();
                        add.setParentId(classBean.getId());
                        classBean.getSonList().add(add);
                    }
                }
                parentClassAdapter.notifyDataSetChanged();
                lvClass.setVisibility(View.VISIBLE);
                // The list is shown only when at least one top-level category exists.
                if (classBeanArrayList.size() == 0) {
                    lvClass.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errNo, String errMessage) {
                hideLoading();
                ToastUtil.show(errMessage);
            }
        });
    }

    /**
     * Edit state kept apart from ClassBean so it outlives the bean objects replaced on each
     * reload; matched by id, and not editing by default.
     */
    class RecordBean {
        public String id = "";
        //是否进入编辑状态
        public boolean isEditNow;
    }

    /**
     * 删除分类
     */
    private void deleteClass(final String Id) {
        // Used for top-level categories and subcategories alike; only the top-level row asks for
        // confirmation before calling it.
        Map<String, String> params = new HashMap<>();
        params.put("Id", Id);
        showLoading();
        NetClient.postJsonAsyn("DeleteOutLayCate", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int errNo, BaseResult<String, String, String> data) {
                hideLoading();
                ToastUtil.show("删除成功");
                // The removal inside the for-each is followed at once by break, so the loop never
                // advances after the list changes; a subcategory id matches no record and nothing
                // is removed.
                for (RecordBean recordBean : recordList) {
                    if (recordBean.id.equals(Id)) {
                        recordList.remove(recordBean);
                        break;
                    }
                }
                getList();
            }

            @Override
            public void onFailure(int errNo, String errMessage) {
                hideLoading();
                ToastUtil.show(errMessage);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NoticeMessageEvent event) {
        // Only event type 0 triggers a reload; other types are ignored.
        switch (event.type) {
            case 0:
                getList();
                break;
            default:
                break;
        }
    }

    /**
     * Adapter for top-level rows; convert runs on every bind of a possibly recycled row view, so
     * each listener is cleared or replaced there.
     */
    class ParentClassAdapter extends CommonAdapter<ClassBean> {

        public ParentClassAdapter(Context context, List<ClassBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(CommonVHolder holder, final ClassBean item, int position) {
            RelativeLayout rlTitle = (RelativeLayout) holder.getView(R.id.rl_title);
            TextView tvName = (TextView) holder.getView(R.id.tv_name);
            TextView tvEdit = (TextView) holder.getView(R.id.tv_edit);
            ImageView ivDelete = (ImageView) holder.getView(R.id.iv_delete);

            // Copies the recorded edit flag onto the bean and onto every entry of its son list,
            // add tile included, so the grid built below draws in the same mode.
            for (RecordBean recordBean : recordList) {
                if (recordBean.id.equals(item.getId())) {
                    item.setEditNow(recordBean.isEditNow);
                    for (ClassBean sonClassBean : item.getSonList()) {
                        sonClassBean.setEditNow(recordBean.isEditNow);
                    }
                }
            }

            tvName.setText(item.getName());
            // Clears listeners left over from a recycled row, so a row not in edit mode takes no
            // delete or rename taps.
            ivDelete.setOnClickListener(null);
            rlTitle.setOnClickListener(null);
            if (item.isEditNow()) {
                tvEdit.setText("完成");
                ivDelete.setVisibility(View.VISIBLE);
                // Colours are ARGB ints with full alpha: a tint while editing, and a near-white
                // background otherwise.
                rlTitle.setBackgroundColor(0xffe4f6f2);

                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A new dialog is built on each tap and kept in the field that the confirm
                        // listener reads to dismiss it.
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

                // In edit mode, tapping the title opens the overlay for renaming: the id goes into
                // currentParentId and the current name is prefilled.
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
                tvEdit.setText("编辑");
                ivDelete.setVisibility(View.GONE);
                rlTitle.setBackgroundColor(0xfffafafa);
            }


            // A fresh grid adapter is made on each bind over the row's son list, which already
            // carries the edit flags set above.
            WrapGridView wgvSonclass = (WrapGridView) holder.getView(R.id.wgv_sonclass);
            List<ClassBean> list = item.getSonList();
            wgvSonclass.setAdapter(new SonClassAdapter(ClassManageActivity.this, list, R.layout.item_sonclass));


            // Toggles the flag in both the bean and its recordList entry, then rebinds every row;
            // a flag set only on the bean would be lost at the next reload.
            tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (item.isEditNow()) {
                        item.setEditNow(false);
                        for (RecordBean recordBean : recordList) {
                            if (recordBean.id.equals(item.getId())) {
                                recordBean.isEditNow = false;
                            }
                        }
                    } else {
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
     * Edit-state records, one per top-level id; getList fills it and deleteClass trims it.
     */
    private ArrayList<RecordBean> recordList = new ArrayList<>();

    /**
     * Adapter for one row's subcategory grid, including the trailing add tile.
     */
    class SonClassAdapter extends CommonAdapter<ClassBean> {

        public SonClassAdapter(Context context, List<ClassBean> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void convert(CommonVHolder holder, final ClassBean item, int position) {
            FrameLayout flItem = (FrameLayout) holder.getView(R.id.fl_item);
            TextView tvName = (TextView) holder.getView(R.id.tv_name);
            ImageView ivIcon = (ImageView) holder.getView(R.id.iv_icon);
            ImageView ivDelete = (ImageView) holder.getView(R.id.iv_delete);
            TextView tvAdd = (TextView) holder.getView(R.id.tv_add);

            // Reset first because grid cells are recycled.
            ivDelete.setVisibility(View.GONE);
            ivDelete.setOnClickListener(null);
            flItem.setOnClickListener(null);

            // A cell opens SonClassAddEditActivity with its item only when its name is empty (the
            // add tile) or when it is in edit mode. In edit mode the delete icon also appears and
            // deletes at once, with no confirmation. A named cell outside edit mode takes no tap.
            boolean isNoclick = false;
            if (item.getName().equals("")) {
                isNoclick = true;
            } else {
                if (item.isEditNow()) {
                    ivDelete.setVisibility(View.VISIBLE);
                    ivDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteClass(item.getId());
                        }
                    });

                    isNoclick = true;
                }
            }

            if (isNoclick) {
                flItem.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        startActivity(new Intent(ClassManageActivity.this, SonClassAddEditActivity.class)
                                .putExtra("item", item));
                    }
                });
            }


            // Named cells show their name and icon; a cell with an empty name shows only the add
            // label.
            ivIcon.setVisibility(View.GONE);
            tvAdd.setVisibility(View.GONE);
            if (item.getName().equals("")) {
                tvAdd.setVisibility(View.VISIBLE);
            } else {
                tvName.setText(item.getName());
                ivIcon.setVisibility(View.VISIBLE);
                GeneralUtils.IconSet(ivIcon, item.getIcon(), 1);
            }
        }
    }

}
