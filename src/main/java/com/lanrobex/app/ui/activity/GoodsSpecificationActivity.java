/*
 * Lets the user set up the spec groups of a product and choose which values in each group are
 * used, then passes them to AddGoodsSpecificationActivity. Two lists are kept in step.
 * selectedSpecificationBean holds one group object per spec, and each group holds its values with
 * an isSelected flag. goodsSpecificationBean is the flat list of RecyclerView rows: a header row
 * for each group, then one row for each run of up to three values. onCreate fills both lists from
 * the intent, and a result from SelectGoodsSpecificationActivity appends a new group. Taps toggle
 * values, and while a goodsID is set, deselecting a value first asks the server about its stock.
 */
package com.lanrobex.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.GoodsSpecificationBean;
import com.lanrobex.app.data.bean.GoodsSpecificationEntity;
import com.lanrobex.app.data.bean.SelectedSpecificationBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodsSpecsStock;
import com.lanrobex.app.net.http.response.SpecsBean;
import com.lanrobex.app.net.http.response.SpecsGoodsBean;
import com.lanrobex.app.ui.adapter.GoodsSpecificationAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品规格设置
 */

public class GoodsSpecificationActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rtv_nextstep)
    RoundTextView rtvNextstep;
    @BindView(R.id.rv_goodsspecification)
    RecyclerView rvGoodsspecification;
    @BindView(R.id.rtv_addSpecification)
    RoundTextView rtvAddSpecification;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Flat row list shown by the adapter. Each group adds one header entity, built with true,
     * whose dataIndex is the group's position, then one value-row entity, built with false, for
     * every third value. A value row's startIndex is the index of its first value in the group's
     * specificationValueList, and its goodsSpecificationBean points back to the group. Code that
     * adds or removes groups must add or remove these rows in the same layout, or tap positions
     * will map to the wrong values.
     */
    List<GoodsSpecificationEntity> goodsSpecificationBean = new ArrayList<>();

    GoodsSpecificationAdapter goodsSpecificationAdapter = null;

    /**
     * One group object per spec currently on screen, in display order. Its size drives whether the
     * add button is shown, and the whole list is sent to the next screen.
     */
    ArrayList<SelectedSpecificationBean> selectedSpecificationBean = new ArrayList<>();

    /**
     * 商品ID （修改用，不修改为null)
     */
    private String goodsID = null;

    /**
     * 商品所有的规格属性
     */
    ArrayList<SpecsBean> allSpecsGoodsList = null;

    /**
     * 规格属性
     */
    ArrayList<SelectedSpecificationBean> selectedSpecificationValueList = null;


    /**
     * Builds the initial groups from the intent. A non-empty SelectedGoodsSpecification list takes
     * priority. Otherwise, when a GoodsID is present, the groups come from GoodsSpecificationList
     * or, failing that, from the SpecsList JSON. With neither source the screen starts empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsspecification);
        ButterKnife.bind(this);
        initView();

        // When this list is non-empty, the screen is rebuilt from groups the user already chose.
        // The edit-mode loaders below are then skipped, and the list is replayed in the isSelected
        // block further down.
        ArrayList<SelectedSpecificationBean> specificationList = (ArrayList<SelectedSpecificationBean>) getIntent().getSerializableExtra("SelectedGoodsSpecification");
        boolean isSelected = false;
        if (specificationList != null && specificationList.size() > 0) {
            isSelected = true;
            // Read only here and only sent on to AddGoodsSpecificationActivity; this screen never
            // reads its contents.
            selectedSpecificationValueList = (ArrayList<SelectedSpecificationBean>) getIntent().getSerializableExtra("SelectedSpecificationValue");
        }

        /*已经选中了规格属性，直接显示更传递过来的生成规格组，与添加规格无关*/
        goodsID = getIntent().getStringExtra("GoodsID");
        // A non-null GoodsID puts the screen in edit mode. Deleting groups is then disabled,
        // deselecting a value needs a stock check, and the add button stays hidden.
        if (goodsID != null) {
            //修改
            allSpecsGoodsList = (ArrayList<SpecsBean>) getIntent().getSerializableExtra("AllSpecsList");
            if (!isSelected) {
                // First edit-mode source: each bean is a spec group whose specsValueList holds its
                // values. addSpecification selects a value only if an existing row in AllSpecsList
                // uses it.
                ArrayList<GoodsSpecificationBean> list = (ArrayList<GoodsSpecificationBean>) getIntent().getSerializableExtra("GoodsSpecificationList");
                if (list != null && list.size() > 0) {
                    for (GoodsSpecificationBean bean : list) {
                        addSpecification(bean, bean.specsValueList, allSpecsGoodsList, true);
                    }
                    goodsSpecificationAdapter.notifyDataSetChanged();
                    // Passing 3 hides the add button in edit mode whatever the real group count
                    // is, so no spec can be added to an existing product here.
                    updateAddState(3, true);
                } else {
                    // Second edit-mode source: a JSON array with one SpecsGoodsBean per spec
                    // value. The values are grouped by key, and all of them start selected.
                    String jsonString = getIntent().getStringExtra("SpecsList");
                    if (jsonString != null) {
                        try {
                            Type type = new TypeToken<List<SpecsGoodsBean>>() {
                            }.getType();
                            List<SpecsGoodsBean> SpecsList = new Gson().fromJson(jsonString, type);//通过反射创建一个可以序列化集合的对象，fromJson进行反序列化
                            if (SpecsList != null && SpecsList.size() > 0) {
                                // Holds one bean per distinct SpecsKeyID, the first bean seen for
                                // that key. That bean's specsGoods list collects every bean with
                                // the same key, itself included.
                                List<SpecsGoodsBean> specsKeyList = new ArrayList<>();
                                for (SpecsGoodsBean bean : SpecsList) {
                                    SpecsGoodsBean suitableBean = null;
                                    if (specsKeyList.size() > 0) {
                                        for (SpecsGoodsBean checkBean : specsKeyList) {
                                            // This is a linear search per value, so the cost grows
                                            // with values times groups. The lists are small.
                                            if (bean.getSpecsKeyID().equals(checkBean.getSpecsKeyID())) {
                                                suitableBean = checkBean;
                                                break;
                                            }
                                        }
                                    }

                                    // A key that is already known only gains a value; its place in
                                    // the group order was fixed when it was first seen.
                                    if (suitableBean != null) {
                                        //添加进去
                                        suitableBean.specsGoods.add(bean);
                                    } else {
                                        //查找放置位置
                                        int insertIndex = 0;
                                        // Inserts the new key before the first group with a larger
                                        // getSoftNum, so groups end up in ascending order and ties
                                        // keep arrival order. Example: keys with numbers A=2, B=1,
                                        // C=2 arrive as A, B, A, C. The result is [B, A, C], and
                                        // A's second value joins A.
                                        for (int i = 0; i < specsKeyList.size(); i++) {
                                            SpecsGoodsBean searchBean = specsKeyList.get(i);
                                            if (bean.getSoftNum() < searchBean.getSoftNum()) {
                                                specsKeyList.add(i, bean);
                                                insertIndex = 1;
                                                break;
                                            }
                                        }
                                        // No group had a larger number, so the key goes at the
                                        // end.
                                        if (insertIndex == 0) {
                                            specsKeyList.add(bean);
                                        }
                                        // The group bean lists itself as its first value, which
                                        // keeps arrival order for the values too.
                                        bean.specsGoods = new ArrayList<>();
                                        bean.specsGoods.add(bean);
                                    }
                                }

                                if (specsKeyList.size() > 0) {
                                    // Starts from the number of groups already present, which is
                                    // zero on this path since it only runs when no selected list
                                    // was passed.
                                    int dataIndex = selectedSpecificationBean.size();
                                    for (SpecsGoodsBean bean : specsKeyList) {
                                        SelectedSpecificationBean groupBean = new SelectedSpecificationBean();
                                        selectedSpecificationBean.add(groupBean);
                                        groupBean.Id = bean.getSpecsKeyID();
                                        groupBean.SpecsName = bean.getSpecsKeyName();
                                        // Header row for the group. isModify is set on it, which
                                        // the other loaders in this activity only do in edit mode.
                                        GoodsSpecificationEntity goodsSpecificationEntity = new GoodsSpecificationEntity(true, bean.getSpecsKeyName());
                                        goodsSpecificationEntity.dataIndex = dataIndex;
                                        goodsSpecificationEntity.isModify = true;
                                        goodsSpecificationEntity.goodsSpecificationBean = groupBean;
                                        goodsSpecificationBean.add(goodsSpecificationEntity);

                                        List<SpecsGoodsBean> valueList = bean.specsGoods;
                                        if (valueList != null && valueList.size() > 0) {
                                            groupBean.specificationValueList = new ArrayList<>();
                                            for (int i = 0, len = valueList.size(); i < len; i++) {
                                                SpecsGoodsBean valueBean = valueList.get(i);
                                                SelectedSpecificationBean selectedBean = new SelectedSpecificationBean();
                                                selectedBean.Id = valueBean.getSpecsValueID();
                                                selectedBean.SpecsValue = valueBean.getSpecsValueName();
                                                selectedBean.SpecsId = valueBean.getSpecsKeyID();
                                                selectedBean.SpecsName = valueBean.getSpecsKeyName();
                                                // Every value loaded from the saved SpecsList starts
                                                // selected, so the product's current specs show as
                                                // chosen.
                                                selectedBean.isSelected = true;
                                                groupBean.specificationValueList.add(selectedBean);
                                                // One row entity for every three values. Example:
                                                // seven values give rows with startIndex 0, 3 and 6,
                                                // and each row is named after its first value. The
                                                // adapter takes the value at startIndex plus 0, 1 or
                                                // 2 for its three buttons.
                                                if (i % 3 == 0) {
                                                    GoodsSpecificationEntity entity = new GoodsSpecificationEntity(false);
                                                    entity.setName(valueBean.getSpecsValueName());
                                                    entity.startIndex = i;
                                                    entity.dataIndex = dataIndex;
                                                    entity.goodsSpecificationBean = groupBean;
                                                    goodsSpecificationBean.add(entity);
                                                }
                                                dataIndex++;
                                            }
                                        }
                                    }
                                    goodsSpecificationAdapter.notifyDataSetChanged();
                                    updateAddState(3, true);
                                }
                            }
                        } catch (Exception e) {
                            // A parse or grouping error is only printed. Any groups and rows added
                            // before it stay in the lists, but the adapter is not refreshed and
                            // the add button state is not updated on that path.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // Replays groups the user already built, reusing the passed group objects and their values
        // with their isSelected flags as they came.
        if (isSelected) {
            // Here dataIndex counts groups, so every header and value row of the nth group gets n.
            int dataIndex = 0;
            for (SelectedSpecificationBean specificationBean : specificationList) {
                selectedSpecificationBean.add(specificationBean);

                GoodsSpecificationEntity goodsSpecificationEntity = new GoodsSpecificationEntity(true, specificationBean.SpecsName);
                goodsSpecificationEntity.dataIndex = dataIndex;
                // The header is marked as modify only in edit mode, matching the goodsID check on
                // delete taps.
                goodsSpecificationEntity.isModify = goodsID != null;
                goodsSpecificationEntity.goodsSpecificationBean = specificationBean;
                goodsSpecificationBean.add(goodsSpecificationEntity);

                List<SelectedSpecificationBean> specificationValueList = specificationBean.specificationValueList;
                if (specificationValueList != null && specificationValueList.size() > 0) {

                    for (int i = 0, len = specificationValueList.size(); i < len; i++) {
                        SelectedSpecificationBean selectedSpecificationBean = specificationValueList.get(i);
                        // Same three-per-row layout as the other loaders: one row entity starts at
                        // each index divisible by three.
                        if (i % 3 == 0) {
                            GoodsSpecificationEntity entity = new GoodsSpecificationEntity(false);
                            entity.setName(selectedSpecificationBean.SpecsValue);
                            entity.startIndex = i;
                            entity.dataIndex = dataIndex;
                            entity.goodsSpecificationBean = specificationBean;
                            goodsSpecificationBean.add(entity);
                        }
                    }
                }
                dataIndex++;
            }

            goodsSpecificationAdapter.notifyDataSetChanged();

            // Edit mode always hides the add button. For a new product the button hides only once
            // three groups exist.
            if (goodsID != null) {
                updateAddState(3, true);
            } else {
                updateAddState(selectedSpecificationBean.size(), false);
            }

        }
    }

    /**
     * Sets the title and binds the adapter to the row list. Every button in a row is handled by
     * one child-click listener that works out which value was tapped from the row position and the
     * button.
     */
    private void initView() {
        View title = initToolbar(toolbar);
        TextView tx_title = (TextView) title.findViewById(R.id.title);
        tx_title.setText("多规格商品设置");

        // The row list is passed to the adapter, and every later change to it in this activity is
        // followed by notifyDataSetChanged.
        goodsSpecificationAdapter = new GoodsSpecificationAdapter(R.layout.goodsspecification_item, R.layout.goodsspecification_item_header, goodsSpecificationBean, this, true);
        rvGoodsspecification.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvGoodsspecification.setAdapter(goodsSpecificationAdapter);

        // position is the index into the row list. The value buttons map to offsets 0, 1 and 2
        // from that row's startIndex.
        goodsSpecificationAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            switch (view.getId()) {
                case R.id.rtv_value1:
                    // In edit mode, deselecting goes through a server stock check. Selecting, and
                    // any tap for a new product, toggles locally under the 20-value and
                    // at-least-one rules.
                    if (goodsID != null) {
                        checkGoodsSpecsStock(position, 0);
                    } else {
                        updateSelectState(position, 0);
                    }
                    break;
                case R.id.rtv_value2:
                    if (goodsID != null) {
                        checkGoodsSpecsStock(position, 1);
                    } else {
                        updateSelectState(position, 1);
                    }
                    break;
                case R.id.rtv_value3:
                    if (goodsID != null) {
                        checkGoodsSpecsStock(position, 2);
                    } else {
                        updateSelectState(position, 2);
                    }
                    break;
                case R.id.v_delete:  //删除
                    // Groups can be deleted only for a new product. In edit mode the delete tap
                    // does nothing.
                    if (goodsID == null) {
                        GoodsSpecificationEntity goodsSpecificationEntity = goodsSpecificationBean.get(position);
                        SelectedSpecificationBean specificationBean = goodsSpecificationEntity.goodsSpecificationBean;

                        List<SelectedSpecificationBean> specificationValueList = specificationBean.specificationValueList;
                        if (specificationValueList != null) {
                            int size = specificationValueList.size();
                            if (size > 0) {
                                // Number of value rows under the header, rounded up. Example: 7
                                // values give 7/3 = 2 with remainder 1, so 3 rows. This assumes
                                // position is a header immediately followed by its value rows.
                                int line = size / 3;
                                if (size % 3 > 0) {
                                    line++;
                                }
                                // Removes the value rows first, always at position + 1, so the
                                // header's index stays valid for the removal below.
                                while (line-- > 0) {
                                    goodsSpecificationBean.remove(position + 1);
                                }
                            }
                        }

                        // The header is removed last, after its rows.
                        goodsSpecificationBean.remove(position);

                        // The group object itself is removed, so the groups that follow move up
                        // one place. The dataIndex values already stored on their rows are not
                        // renumbered.
                        selectedSpecificationBean.remove(specificationBean);

                        goodsSpecificationAdapter.notifyDataSetChanged();

                        // Removing a group can bring the count below three again and show the add
                        // button.
                        updateAddState(selectedSpecificationBean.size(), false);
                    }
                    break;
            }

        });

    }

    /**
     * Toggles one value locally. groupPosition is a value row, not a header, so startIndex plus
     * the button offset gives the value's index in the group. The toggle is refused with a toast
     * if it would select more than 20 values or leave no value selected.
     */
    private void updateSelectState(int groupPosition, int selectedPosition) {
        GoodsSpecificationEntity goodsSpecificationEntity = goodsSpecificationBean.get(groupPosition);
        List<SelectedSpecificationBean> specificationValueList = goodsSpecificationEntity.goodsSpecificationBean.specificationValueList;
        // Example: the row with startIndex 3 and button 2 picks the value at index 5 of the group.
        SelectedSpecificationBean bean = specificationValueList.get(goodsSpecificationEntity.startIndex + selectedPosition);
        // Both checks only act in one direction: canSelect limits selecting and canUnSelect limits
        // deselecting. Chaining them lets any permitted toggle through.
        if (canSelect(specificationValueList, bean)) {
            if (canUnSelect(specificationValueList, bean)) {
                bean.isSelected = !bean.isSelected;
                goodsSpecificationAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * size is a group count. At three or more the add button is hidden. isModify only changes the
     * tip text: the edit-mode text drops the three-spec sentence.
     */
    private void updateAddState(int size, boolean isModify) {
        if (size >= 3) {
            rtvAddSpecification.setVisibility(View.GONE);
            if (isModify) {
                tvTip.setText("每种规格限20个属性");
            } else {
                tvTip.setText("每种商品限3种规格，若要选用其它规格，请先删除现有规格 每种规格限20个属性");
            }
        } else {
            rtvAddSpecification.setVisibility(View.VISIBLE);
            tvTip.setText("每种规格限20个属性");
        }
    }

    /**
     * Returns false, with a toast, when bean is selected and it is the only selected value in its
     * group. Example: one of four values selected, so tapping it is refused. Unselected beans
     * always pass.
     */
    private boolean canUnSelect(List<SelectedSpecificationBean> specificationValueList, SelectedSpecificationBean bean) {
        if (bean.isSelected) {
            int size = 0;
            if (specificationValueList != null) {
                for (SelectedSpecificationBean specificationBean : specificationValueList) {
                    if (specificationBean.isSelected) {
                        size++;
                    }
                }
            }

            // A count of 1 or less means this bean is the last selected value, since it is itself
            // counted.
            if (size <= 1) {
                ToastUtil.show("规格至少设置一个规格值");
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false, with a toast, when bean is not selected and its group already has 20 or more
     * selected values. Selected beans always pass, so deselecting is never limited here.
     */
    private boolean canSelect(List<SelectedSpecificationBean> specificationValueList, SelectedSpecificationBean bean) {
        if (!bean.isSelected) {
            int size = 0;
            if (specificationValueList != null) {
                for (SelectedSpecificationBean specificationBean : specificationValueList) {
                    if (specificationBean.isSelected) {
                        size++;
                    }
                }
            }
            // Example: with 20 values selected, a tap on a 21st is refused, while a tap on one of
            // the 20 passes this check.
            if (size >= 20) {
                ToastUtil.show("每种规格最多只能选择20个属性");
                return false;
            }
        }
        return true;
    }

    /**
     * Appends a group and its value rows for one spec. The first argument shadows the row-list
     * field, so the field is reached through this. When isModify is true, the check for an
     * existing group is skipped and a new group is always appended. Each value starts selected
     * only if some row in specsGoodsList uses that key and value and is not marked deleted.
     * Callers must call notifyDataSetChanged afterwards.
     */
    private void addSpecification(GoodsSpecificationBean goodsSpecificationBean, List<GoodsSpecificationBean> specificationValueBeanList, ArrayList<SpecsBean> specsGoodsList, boolean isModify) {
        if (goodsSpecificationBean != null) {

            /*选择多个规格属性的 索引 */
            int dataIndex = selectedSpecificationBean.size();

            // Stays false unless a group with the same Id is found, in which case no new group is
            // made.
            boolean isExist = false;
            // In edit mode, duplicate group IDs in the input produce separate groups.
            if (!isModify) {
                if (dataIndex > 0) {   /*已经选择了多规格属性的 */
                    int groupIndex = -1;
                    for (SelectedSpecificationBean item : selectedSpecificationBean) {
                        groupIndex++;
                        if (goodsSpecificationBean.getId().equals(item.Id)) {              /*检查 我要添加的多规格属性ID  如果我要添加的属性id已经存在*/
                            if (specificationValueBeanList != null) {                                  /*修改规格*/
                                List<SelectedSpecificationBean> specificationValueList = item.specificationValueList;
                                if (specificationValueList != null) {
                                    int size = specificationValueList.size();
                                    if (size > 0) {
                                        int line = size / 3;
                                        if (size % 3 > 0) {
                                            line++;
                                        }                                                          /* 该id属性的行数*/
                                        for (GoodsSpecificationBean specificationValueBean : specificationValueBeanList) {
                                            boolean find = true;
                                            /*检查我要添加的属性是否已经在这列中*/
                                            for (SelectedSpecificationBean valueBean : specificationValueList) {
                                                if (valueBean.Id.equals(specificationValueBean.getId())) {
                                                    find = false;
                                                    break;
                                                }
                                            }

                                            if (find) {
                                                SelectedSpecificationBean bean = new SelectedSpecificationBean();
                                                bean.Id = specificationValueBean.getId();
                                                bean.SpecsValue = specificationValueBean.getSpecsValue();
                                                bean.SpecsId = goodsSpecificationBean.getId();
                                                bean.SpecsName = goodsSpecificationBean.getSpecsName();
                                                specificationValueList.add(bean);
                                                if (size % 3 == 0) {                        /* 如果该行是新的属性开始*/
                                                    GoodsSpecificationEntity entity = new GoodsSpecificationEntity(false);
                                                    entity.setName(specificationValueBean.getSpecsValue());
                                                    entity.startIndex = size;
                                                    entity.dataIndex = groupIndex;
                                                    entity.goodsSpecificationBean = item;
                                                    this.goodsSpecificationBean.add(++line, entity);
                                                }
                                                size++;
                                            }
                                        }
                                    }
                                }
                            }
                            isExist = true;
                            break;
                        }
                    }
                }
            }

            // New group: the group object is appended first, so its index equals dataIndex, the
            // group count read at the top.
            if (!isExist) {
                SelectedSpecificationBean bean = new SelectedSpecificationBean();
                selectedSpecificationBean.add(bean);
                bean.Id = goodsSpecificationBean.getId();
                bean.SpecsName = goodsSpecificationBean.getSpecsName();
                GoodsSpecificationEntity goodsSpecificationEntity = new GoodsSpecificationEntity(true, goodsSpecificationBean.getSpecsName());
                goodsSpecificationEntity.dataIndex = dataIndex;
                goodsSpecificationEntity.isModify = isModify;
                goodsSpecificationEntity.goodsSpecificationBean = bean;
                this.goodsSpecificationBean.add(goodsSpecificationEntity);

                if (specificationValueBeanList != null) {
                    if (specificationValueBeanList.size() > 0) {
                        // The value list is created only for a non-empty input, so a group with no
                        // values keeps a null list. Null lists are treated as empty elsewhere in
                        // this activity.
                        bean.specificationValueList = new ArrayList<>();
                        for (int i = 0, len = specificationValueBeanList.size(); i < len; i++) {
                            GoodsSpecificationBean specificationValueBean = specificationValueBeanList.get(i);
                            SelectedSpecificationBean selectedSpecificationBean = new SelectedSpecificationBean();
                            selectedSpecificationBean.Id = specificationValueBean.getId();
                            selectedSpecificationBean.SpecsValue = specificationValueBean.getSpecsValue();
                            selectedSpecificationBean.SpecsId = goodsSpecificationBean.getId();
                            selectedSpecificationBean.SpecsName = goodsSpecificationBean.getSpecsName();

                            // Each row in specsGoodsList carries up to three key/value ID pairs
                            // and an IsDelete flag. A value counts as used when any pair in a row
                            // matches its group ID and value ID, and that row's IsDelete is null
                            // or "0".
                            if (specsGoodsList != null) {
                                for (SpecsBean bean1 : specsGoodsList) {
                                    String specsKeyID1 = bean1.getSpecsKeyID1();
                                    if (!TextUtils.isEmpty(specsKeyID1) && specsKeyID1.equals(selectedSpecificationBean.SpecsId)) {
                                        String specsValueID1 = bean1.getSpecsValueID1();
                                        if (!TextUtils.isEmpty(specsValueID1) && specsValueID1.equals(selectedSpecificationBean.Id)) {
                                            String DeleteState = bean1.getIsDelete();
                                            if (DeleteState == null || DeleteState.equals("0")) {
                                                selectedSpecificationBean.isSelected = true;
                                                // Leaves the row scan at the first row not deleted
                                                // that has the value; a deleted row goes on to the
                                                // later rows.
                                                break;
                                            }
                                        }
                                    }

                                    // Pair 2 is checked even when pair 1 matched in a deleted row,
                                    // so a single row can be looked at through all three pairs.
                                    String specsKeyID2 = bean1.getSpecsKeyID2();
                                    if (!TextUtils.isEmpty(specsKeyID2) && specsKeyID2.equals(selectedSpecificationBean.SpecsId)) {
                                        String specsValueID2 = bean1.getSpecsValueID2();
                                        if (!TextUtils.isEmpty(specsValueID2) && specsValueID2.equals(selectedSpecificationBean.Id)) {
                                            String DeleteState = bean1.getIsDelete();
                                            if (DeleteState == null || DeleteState.equals("0")) {
                                                selectedSpecificationBean.isSelected = true;
                                                break;
                                            }
                                        }
                                    }

                                    // If no row matches, isSelected is left as it was created
                                    // here, which the Next check treats as not selected.
                                    String specsKeyID3 = bean1.getSpecsKeyID3();
                                    if (!TextUtils.isEmpty(specsKeyID3) && specsKeyID3.equals(selectedSpecificationBean.SpecsId)) {
                                        String specsValueID3 = bean1.getSpecsValueID3();
                                        if (!TextUtils.isEmpty(specsValueID3) && specsValueID3.equals(selectedSpecificationBean.Id)) {
                                            String DeleteState = bean1.getIsDelete();
                                            if (DeleteState == null || DeleteState.equals("0")) {
                                                selectedSpecificationBean.isSelected = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }

                            // The value is added to the list before its row is made, so a row's
                            // startIndex always names a value that exists.
                            bean.specificationValueList.add(selectedSpecificationBean);
                            // Row entities start at indexes 0, 3, 6 and so on, each labelled with
                            // the first value in it.
                            if (i % 3 == 0) {
                                GoodsSpecificationEntity entity = new GoodsSpecificationEntity(false);
                                entity.setName(specificationValueBean.getSpecsValue());
                                entity.startIndex = i;
                                entity.dataIndex = dataIndex;
                                entity.goodsSpecificationBean = bean;
                                this.goodsSpecificationBean.add(entity);
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Next checks that every group has at least one selected value, then opens
     * AddGoodsSpecificationActivity with the groups. Add opens the spec picker and sends the
     * current groups along.
     */
    @OnClick({R.id.rtv_nextstep, R.id.rtv_addSpecification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            /*商品规格设置*/
            case R.id.rtv_nextstep:
                // An empty group list shows a toast and never leaves the screen.
                if (selectedSpecificationBean.size() > 0) {
                    for (SelectedSpecificationBean bean : selectedSpecificationBean) {
                        boolean isSelected = false;
                        List<SelectedSpecificationBean> valueBeanList= bean.specificationValueList;
                       if (valueBeanList!=null){
                           for (SelectedSpecificationBean selectedSpecificationBean : valueBeanList){
                               if (selectedSpecificationBean.isSelected){
                                   isSelected = true;
                                   break;
                               }
                           }
                       }
                        // Stops at the first group with no selected value, or with a null value
                        // list, and names that group in the toast.
                        if (!isSelected) {
                            ToastUtil.show("请选择"+bean.SpecsName);
                            return;
                        }
                    }

                    Intent intent = new Intent(this, AddGoodsSpecificationActivity.class);
                    // goodCode is passed through from this activity's own intent without being
                    // read here.
                    intent.putExtra("goodCode", getIntent().getStringExtra("goodCode"));
                    intent.putExtra("SelectedSpecification", selectedSpecificationBean);
                    if (selectedSpecificationValueList != null) {
                        intent.putExtra("SelectedSpecificationValue", selectedSpecificationValueList);
                    }
                    if (allSpecsGoodsList != null) {
                        intent.putExtra("AllSpecsList", allSpecsGoodsList);
                    }
                    // Request code 200 is matched in onActivityResult to undo the setQuitActivity
                    // call below.
                    startActivityForResult(intent, 200);
                    // Hands this activity to the application through setQuitActivity while the
                    // next screen is open; the call with null on return reverses it.
                    NewNakeApplication.getInstance().setQuitActivity(GoodsSpecificationActivity.this, false, false);
                } else {
                    ToastUtil.show("请添加规格");
                }
                break;
            /*我要添加规格 */
            case R.id.rtv_addSpecification:
                // The current groups are sent so the picker receives the specs already present.
                // Its result comes back under request code 202.
                Intent intent = new Intent(this, SelectGoodsSpecificationActivity.class);
                if (selectedSpecificationBean != null) {
                    intent.putExtra("SelectedSpecification", selectedSpecificationBean);
                }
                startActivityForResult(intent, 202);
                break;
        }
    }

    /**
     * Handles returns from the next step (200), a scan (201) and the spec picker (202). Only 201
     * and 202 depend on RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs for any result code, so the quit state is reset even when the next screen was
        // cancelled.
        if (requestCode ==200){
            NewNakeApplication.getInstance().setQuitActivity(null,true,false);
        }
        /* Result_OK */
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                /*扫描*/
                case 201:
                    // The scan result is only logged. data is used without a null check on this
                    // path.
                    String result = data.getStringExtra("scan_result");
                    LogUtils.v("  result : " + result);

                    break;
                /*选定规格 */
                case 202:
                    // The picker returns a GoodsSpecification group plus an optional
                    // SpecificationValueList. Without the group bean, nothing changes.
                    if (data != null) {
                        GoodsSpecificationBean bean = (GoodsSpecificationBean) data.getSerializableExtra("GoodsSpecification");
                        if (bean != null) {
                            List<GoodsSpecificationBean> specificationValueBeanList = (List<GoodsSpecificationBean>) data.getSerializableExtra("SpecificationValueList");

                            // The new group's index equals the current group count, because it is
                            // appended at the end.
                            int dataIndex = selectedSpecificationBean.size();

                            // The group is appended without checking whether a group with the same
                            // Id already exists, and its values get no selection here. The user
                            // must select at least one before Next accepts the screen.
                            SelectedSpecificationBean bean1 = new SelectedSpecificationBean();
                            selectedSpecificationBean.add(bean1);
                            bean1.Id = bean.getId();
                            bean1.SpecsName = bean.getSpecsName();
                            GoodsSpecificationEntity goodsSpecificationEntity = new GoodsSpecificationEntity(true, bean.getSpecsName());
                            goodsSpecificationEntity.dataIndex = dataIndex;
                            goodsSpecificationEntity.goodsSpecificationBean = bean1;
                            this.goodsSpecificationBean.add(goodsSpecificationEntity);

                            if (specificationValueBeanList != null) {
                                if (specificationValueBeanList.size() > 0) {
                                    bean1.specificationValueList = new ArrayList<>();
                                    for (int i = 0, len = specificationValueBeanList.size(); i < len; i++) {
                                        GoodsSpecificationBean specificationValueBean = specificationValueBeanList.get(i);
                                        SelectedSpecificationBean selectedSpecificationBean = new SelectedSpecificationBean();
                                        selectedSpecificationBean.Id = specificationValueBean.getId();
                                        selectedSpecificationBean.SpecsValue = specificationValueBean.getSpecsValue();
                                        selectedSpecificationBean.SpecsId = bean.getId();
                                        selectedSpecificationBean.SpecsName = bean.getSpecsName();
                                        bean1.specificationValueList.add(selectedSpecificationBean);
                                        // Same layout as the loaders: a value row for every third
                                        // value, starting at index 0.
                                        if (i % 3 == 0) {
                                            GoodsSpecificationEntity entity = new GoodsSpecificationEntity(false);
                                            entity.setName(specificationValueBean.getSpecsValue());
                                            entity.startIndex = i;
                                            entity.dataIndex = dataIndex;
                                            entity.goodsSpecificationBean = bean1;
                                            this.goodsSpecificationBean.add(entity);
                                        }
                                    }
                                }
                            }

                            goodsSpecificationAdapter.notifyDataSetChanged();
                            // With a new group added, the add button hides once there are three
                            // groups.
                            updateAddState(selectedSpecificationBean.size(), false);
                        }
                    }
                    break;
            }
        }
    }



    /**
     * 多属性商品查看是否选中以后库存是否足够
     *
     * @param position
     */
    public void checkGoodsSpecsStock(int position, int offset) {
        // Handles a value tap in edit mode. position and offset locate the value just as in
        // updateSelectState. Selecting is done locally. Deselecting waits for the server's
        // CheckGoodsSpecsStock answer, and the tap is refused if stock is reported.
        GoodsSpecificationEntity entity = goodsSpecificationBean.get(position);
        List<SelectedSpecificationBean> specificationValueList = entity.goodsSpecificationBean.specificationValueList;
        SelectedSpecificationBean bean = specificationValueList.get(entity.startIndex + offset);
        // Only a selected value needs the check, because deselecting it would drop stock from the
        // product.
        if (bean.isSelected) {

            // The request names the product and the value by its group ID and its own ID.
            Map<String, String> params = new HashMap<>();
            params.put("GoodsID", goodsID);
            params.put("Key", bean.SpecsId);
            params.put("Value", bean.Id);

            showLoading();
            NetClient.postJsonAsyn("CheckGoodsSpecsStock", params, new NetClient.ResultCallback<BaseResult<List<GoodsSpecsStock>, String, Object>>() {
                @Override
                public void onSuccess(int code, BaseResult<List<GoodsSpecsStock>, String, Object> bean) {
                    hideLoading();
                    LogUtils.d("  成功了 ");
                    boolean hasStock = false;
                    if (bean != null) {
                        List<GoodsSpecsStock> list = bean.getData();
                        if (list != null && list.size() > 0) {
                            // When this cached flag is true, any non-empty result counts as stock
                            // without reading the counts. Otherwise at least one entry must have a
                            // stock count above zero. An empty or null result always means no
                            // stock.
                            if (!MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY", false)) {
                                for (GoodsSpecsStock stock : list) {
                                    if (stock.getStockNum() > 0) {
                                        hasStock = true;
                                        break;
                                    }
                                }
                            } else {
                                hasStock = true;
                            }
                        }
                    }

                    // With no stock found, the toggle still goes through updateSelectState, so the
                    // last selected value in a group still cannot be cleared.
                    if (hasStock) {
                        ToastUtil.show("此规格存在库存，不能删除");
                    } else {
                        updateSelectState(position, offset);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    hideLoading();
                    // On a failed request the value stays selected and the server message is
                    // shown.
                    ToastUtil.show(msg);
                }
            });
        } else {
            // Selecting runs the same checks as local toggling. canUnSelect always passes here
            // because the value is not selected, so only the 20-value limit applies.
            if (canSelect(specificationValueList, bean)) {
                if (canUnSelect(specificationValueList, bean)) {
                    bean.isSelected = true;
                    goodsSpecificationAdapter.notifyDataSetChanged();
                }
            }
        }
    }

}
