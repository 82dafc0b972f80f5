/*
 * Shows every home-page function, grouped by area, in a sectioned list and lets the user switch
 * into edit mode and save the result. onCreate binds the views and sets up the toolbar. initData
 * then copies the four hide flags from MMKV into static fields of MainHomeFuncationManager and
 * fills the per-area lists, which are handed by reference to the section objects. The toolbar's
 * right button toggles isEdit. Entering edit mode reloads the lists and rebuilds the adapter;
 * leaving it writes the lists and flags back to storage and closes the screen with a result code.
 */
package com.lanrobex.app.ui.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.ui.activity.main.data.MainItemEntity;
import com.lanrobex.app.ui.activity.main.section.edit.EditCashuiFuncationSection;
import com.lanrobex.app.ui.activity.main.section.edit.EditGoodsFuncationSection;
import com.lanrobex.app.ui.activity.main.section.edit.EditMarketingFuncationSection;
import com.lanrobex.app.ui.activity.main.section.edit.EditMemberFuncationSection;
import com.lanrobex.app.ui.activity.main.section.edit.EditStoreFuncationSection;
import com.lanrobex.app.ui.activity.main.utils.MainHomeFuncationManager;
import com.lanrobex.app.ui.widget.sectioned.SectionedRecyclerViewAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeFuncationEditActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit_recycleview)
    RecyclerView edit_recycleview;

    /**
     * Label of the toolbar's right button; it reads 编辑 while viewing and 保存 while editing,
     * switched in the click handler.
     */
    TextView rightTextView;
    /**
     * Current mode, passed into the first four section constructors whenever the adapter is built.
     * It is flipped before the click handler branches, so true there means the user has just
     * entered edit mode.
     */
    boolean isEdit = false;

    private SectionedRecyclerViewAdapter sectionAdapter;
    /**
     * Working copies of the per-area lists, cleared and refilled from MainHomeFuncationManager on
     * each load. These same list objects are given to the sections, so saveEdit serializes
     * whatever they hold at the moment Save is tapped.
     */
    private List<MainItemEntity> editCashuiFuncation = new ArrayList<>();
    private List<MainItemEntity> editMemberFuncation = new ArrayList<>();
    private List<MainItemEntity> editGoodsFuncation = new ArrayList<>();
    private List<MainItemEntity> editMarketingFuncation = new ArrayList<>();
    /**
     * Store-management list: only the initial view path loads and shows it; setEditUIData leaves
     * it empty and saveEdit never persists it.
     */
    private List<MainItemEntity> editStoreFuncation = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_funcation_edit);
        // Views must be bound before iniview and initData, which dereference toolbar and
        // edit_recycleview.
        ButterKnife.bind(this);
        iniview();
        initData();
    }

    private void initData() {
        // Each flag defaults to false when nothing is stored. The flags live in static manager
        // fields that saveEdit writes back, so whatever value they hold at save time is what gets
        // persisted.
        MainHomeFuncationManager.CASHUI_FUNCATION_HIDE_VALUE = MMKVCacheUtil.getBoolean(MainHomeFuncationManager.CASHUI_FUNCATION_HIDE, false);
        MainHomeFuncationManager.MEMBER_FUNCATION_HIDE_VALUE = MMKVCacheUtil.getBoolean(MainHomeFuncationManager.MEMBER_FUNCATION_HIDE, false);
        MainHomeFuncationManager.GOODS_FUNCATION_HIDE_VALUE = MMKVCacheUtil.getBoolean(MainHomeFuncationManager.GOODS_FUNCATION_HIDE, false);
        MainHomeFuncationManager.MARKING_FUNCATION_HIDE_VALUE = MMKVCacheUtil.getBoolean(MainHomeFuncationManager.MARKING_FUNCATION_HIDE, false);
        setInitUIData();
    }

    /**
     * Builds a fresh view-mode adapter, adding a section only for a non-empty list, in the fixed
     * order cashier, member, goods, marketing, store. An area with zero items therefore gets no
     * header at all. The store section is built without the isEdit flag.
     */
    private void setAdapter() {
        sectionAdapter = new SectionedRecyclerViewAdapter();
        edit_recycleview.setLayoutManager(new LinearLayoutManager(this));
        edit_recycleview.setAdapter(sectionAdapter);
        sectionAdapter.removeAllSections();

        LogUtils.f("editCashuiFuncation:" + editCashuiFuncation.size());
        LogUtils.f("editMemberFuncation:" + editMemberFuncation.size());
        LogUtils.f("editGoodsFuncation:" + editGoodsFuncation.size());
        LogUtils.f("editMarketingFuncation:" + editMarketingFuncation.size());

        if (editCashuiFuncation != null && editCashuiFuncation.size() > 0)
            sectionAdapter.addSection(new EditCashuiFuncationSection(this, isEdit, "收银区功能", editCashuiFuncation));
        if (editMemberFuncation != null && editMemberFuncation.size() > 0)
            sectionAdapter.addSection(new EditMemberFuncationSection(this, isEdit, "会员管理", editMemberFuncation));
        if (editGoodsFuncation != null && editGoodsFuncation.size() > 0)
            sectionAdapter.addSection(new EditGoodsFuncationSection(this, isEdit, "商品库存管理", editGoodsFuncation));
        if (editMarketingFuncation != null && editMarketingFuncation.size() > 0)
            sectionAdapter.addSection(new EditMarketingFuncationSection(this, isEdit, "营销中心", editMarketingFuncation));
        if (editStoreFuncation != null && editStoreFuncation.size() > 0)
            sectionAdapter.addSection(new EditStoreFuncationSection(this, "门店管理", editStoreFuncation));
        sectionAdapter.notifyDataSetChanged();
    }

    /**
     * Edit-mode counterpart of setAdapter, identical except that no store section is added, so the
     * store area is absent while editing.
     */
    private void changeAdapter() {
        sectionAdapter = new SectionedRecyclerViewAdapter();
        edit_recycleview.setLayoutManager(new LinearLayoutManager(this));
        edit_recycleview.setAdapter(sectionAdapter);
        sectionAdapter.removeAllSections();

        LogUtils.f("editCashuiFuncation:" + editCashuiFuncation.size());
        LogUtils.f("editMemberFuncation:" + editMemberFuncation.size());
        LogUtils.f("editGoodsFuncation:" + editGoodsFuncation.size());
        LogUtils.f("editMarketingFuncation:" + editMarketingFuncation.size());

        if (editCashuiFuncation != null && editCashuiFuncation.size() > 0)
            sectionAdapter.addSection(new EditCashuiFuncationSection(this, isEdit, "收银区功能", editCashuiFuncation));
        if (editMemberFuncation != null && editMemberFuncation.size() > 0)
            sectionAdapter.addSection(new EditMemberFuncationSection(this, isEdit, "会员管理", editMemberFuncation));
        if (editGoodsFuncation != null && editGoodsFuncation.size() > 0)
            sectionAdapter.addSection(new EditGoodsFuncationSection(this, isEdit, "商品库存管理", editGoodsFuncation));
        if (editMarketingFuncation != null && editMarketingFuncation.size() > 0)
            sectionAdapter.addSection(new EditMarketingFuncationSection(this, isEdit, "营销中心", editMarketingFuncation));
        sectionAdapter.notifyDataSetChanged();
    }

    /**
     * Refills all five lists from the manager's getters and renders them; clearing first keeps
     * repeated calls from duplicating entries.
     */
    private void setInitUIData() {
        editCashuiFuncation.clear();
        editMemberFuncation.clear();
        editGoodsFuncation.clear();
        editMarketingFuncation.clear();
        editStoreFuncation.clear();


        editCashuiFuncation.addAll(MainHomeFuncationManager.getManager().getEditCashuiFuncation());
        editMemberFuncation.addAll(MainHomeFuncationManager.getManager().getEditMemberFuncation());
        editGoodsFuncation.addAll(MainHomeFuncationManager.getManager().getEditGoodsFuncation());
        editMarketingFuncation.addAll(MainHomeFuncationManager.getManager().getEditMarketingFuncation());
        editStoreFuncation.addAll(MainHomeFuncationManager.getManager().getStoreManagenmentFuncation());

        setAdapter();
    }

    /**
     * Reloads only the four editable lists (the store list stays cleared) and rebuilds through
     * changeAdapter. Any unsaved state in the lists is replaced by the manager's current data.
     */
    private void setEditUIData() {
        editCashuiFuncation.clear();
        editMemberFuncation.clear();
        editGoodsFuncation.clear();
        editMarketingFuncation.clear();
        editStoreFuncation.clear();


        editCashuiFuncation.addAll(MainHomeFuncationManager.getManager().getEditCashuiFuncation());
        editMemberFuncation.addAll(MainHomeFuncationManager.getManager().getEditMemberFuncation());
        editGoodsFuncation.addAll(MainHomeFuncationManager.getManager().getEditGoodsFuncation());
        editMarketingFuncation.addAll(MainHomeFuncationManager.getManager().getEditMarketingFuncation());

        changeAdapter();
    }

    private void iniview() {
        View view = initToolbar(toolbar);
        TextView title = view.findViewById(butterknife.R.id.title);
        title.setText("全部功能");

        LinearLayout return_lay = view.findViewById(R.id.ll_finsh_op);
        return_lay.setOnClickListener(v -> finish());

        LinearLayout rightoper = view.findViewById(R.id.ll_right_lay);
        rightTextView = view.findViewById(R.id.tv_righttitle);
        rightoper.setVisibility(View.VISIBLE);
        rightTextView.setText("编辑");
        // Toggle first, then branch. Going to true loads edit data and relabels the button to
        // Save; going back to false saves, which also finishes the activity.
        rightoper.setOnClickListener(v -> {
            isEdit = !isEdit;
            if (isEdit) {
                setEditUIData();
                rightTextView.setText("保存");
            } else {
                saveEdit();
                rightTextView.setText("编辑");
            }
        });
    }

    /**
     * Each editable list is written under two keys, its area key and the HOME_ counterpart, so
     * both hold identical JSON. The four hide flags then go back to MMKV.
     */
    private void saveEdit() {
        saveEditData(editCashuiFuncation, MainHomeFuncationManager.CASHUI_FUNCATION);
        saveEditData(editCashuiFuncation, MainHomeFuncationManager.HOME_CASHUI_FUNCATION);
        saveEditData(editMemberFuncation, MainHomeFuncationManager.MEMBER_FUNCATION);
        saveEditData(editMemberFuncation, MainHomeFuncationManager.HOME_MEMBER_FUNCATION);
        saveEditData(editMarketingFuncation, MainHomeFuncationManager.MARKING_FUNCATION);
        saveEditData(editMarketingFuncation, MainHomeFuncationManager.HOME_MARKING_FUNCATION);
        saveEditData(editGoodsFuncation, MainHomeFuncationManager.GOODS_FUNCATION);
        saveEditData(editGoodsFuncation, MainHomeFuncationManager.HOME_GOODS_FUNCATION);

        LogUtils.f("CASHUI_FUNCATION_HIDE_VALUE:" + MainHomeFuncationManager.CASHUI_FUNCATION_HIDE_VALUE);
        LogUtils.f("MEMBER_FUNCATION_HIDE_VALUE:" + MainHomeFuncationManager.MEMBER_FUNCATION_HIDE_VALUE);
        LogUtils.f("GOODS_FUNCATION_HIDE_VALUE:" + MainHomeFuncationManager.GOODS_FUNCATION_HIDE_VALUE);
        LogUtils.f("MARKING_FUNCATION_HIDE_VALUE:" + MainHomeFuncationManager.MARKING_FUNCATION_HIDE_VALUE);
        MMKVCacheUtil.putBoolean(MainHomeFuncationManager.CASHUI_FUNCATION_HIDE, MainHomeFuncationManager.CASHUI_FUNCATION_HIDE_VALUE);
        MMKVCacheUtil.putBoolean(MainHomeFuncationManager.MEMBER_FUNCATION_HIDE, MainHomeFuncationManager.MEMBER_FUNCATION_HIDE_VALUE);
        MMKVCacheUtil.putBoolean(MainHomeFuncationManager.GOODS_FUNCATION_HIDE, MainHomeFuncationManager.GOODS_FUNCATION_HIDE_VALUE);
        MMKVCacheUtil.putBoolean(MainHomeFuncationManager.MARKING_FUNCATION_HIDE, MainHomeFuncationManager.MARKING_FUNCATION_HIDE_VALUE);
        // result code telling the caller to refresh the home page
        setResult(1125);
        finish();
    }

    /**
     * Serializes the list with Gson as a JSON array. A null or empty list is saved as an empty
     * string rather than "[]"; for example, an empty member list stores "" under both member keys.
     */
    private void saveEditData(List<MainItemEntity> editData, String updateKey) {
        if (editData != null && editData.size() > 0) {
            String content = new Gson().toJson(editData);
            LogUtils.f("key:" + updateKey + "    ----     content:" + content);
            MainHomeFuncationManager.saveFuncation(updateKey, content);
        } else
            MainHomeFuncationManager.saveFuncation(updateKey, "");
    }
}
