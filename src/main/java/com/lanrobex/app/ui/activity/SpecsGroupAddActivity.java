/*
 * Lets the user add a new spec group, or edit one held in SpecsGroupActivity.specsGroupList, as
 * either single or multiple selection. onCreate reads the "groupEdit" and "position" extras, fills
 * the form or starts a fresh FlavorBean, and wires the listeners. setSingleMulty switches the
 * icons and the visible limit rows, and records the mode in isSingleNow for the confirm handler.
 * On confirm the bean is updated in place when editing, or appended to the shared static list when
 * adding, and then the activity finishes.
 */
package com.lanrobex.app.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.FlavorBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.suke.widget.SwitchButton;

public class SpecsGroupAddActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_limitmin)
    LinearLayout llLimitmin;
    @BindView(R.id.ll_limitmax)
    LinearLayout llLimitmax;
    @BindView(R.id.ll_must)
    LinearLayout llMust;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_min)
    EditText etMin;
    @BindView(R.id.et_max)
    EditText etMax;
    @BindView(R.id.tv_single)
    TextView tvSingle;
    @BindView(R.id.tv_multy)
    TextView tvMulty;
    @BindView(R.id.sb_must)
    SwitchButton sbMust;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    private Drawable selectedLayerDrawable;
    private Drawable unSelectedLayerDrawable;
    private FlavorBean resultTasteBean;
    private boolean isSingleNow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_specsgroup_add);
        ButterKnife.bind(this);
        // Bounds are required because setCompoundDrawables draws nothing without them, so each
        // icon is given its minimum size.
        selectedLayerDrawable = getResources().getDrawable(R.mipmap.icon_selected);
        selectedLayerDrawable.setBounds(0, 0, selectedLayerDrawable.getMinimumWidth(), selectedLayerDrawable.getMinimumHeight());
        unSelectedLayerDrawable = getResources().getDrawable(R.mipmap.ic_no_select_circle);
        unSelectedLayerDrawable.setBounds(0, 0, unSelectedLayerDrawable.getMinimumWidth(), unSelectedLayerDrawable.getMinimumHeight());
        View toolbar1 = initToolbar(toolbar);
        TextView title = toolbar1.findViewById(butterknife.R.id.title);
        if (getIntent().getBooleanExtra("groupEdit", false)) {
            //当前是编辑
            try {
                title.setText("编辑规格组");
                // In edit mode the bean is the same object held in the shared list, so the changes
                // made on confirm appear there without re-inserting it. The position defaults to 0
                // when the extra is absent.
                int position = getIntent().getIntExtra("position", 0);
                //更新数据源
                resultTasteBean = SpecsGroupActivity.specsGroupList.get(position);
                etName.setText(resultTasteBean.getFlavorName());
                etName.setSelection(etName.getText().toString().length());
                // A selectType of 1 means multiple selection, and any other value is treated as
                // single.
                if (resultTasteBean.getSelectType() == 1) {
                    //多选
                    setSingleMulty(false);
                    //多选数量限制
                    etMin.setText(String.valueOf(resultTasteBean.getMinSelectedItems()));
                    etMax.setText(String.valueOf(resultTasteBean.getMaxSelectedItems()));
                } else {
                    setSingleMulty(true);
                    //单选是否必选
                    sbMust.setChecked(resultTasteBean.getIsMustBeSelected() == 1);
                }
            }catch (Exception e){
                // Any exception, such as one from an out-of-range position, is only printed, and
                // the screen stays open with whatever was already filled in.
                e.printStackTrace();
            }
        } else {
            //当前是新增
            title.setText("新增规格组");
            // Add mode starts from an empty bean in single mode, with the must-select switch
            // turned on.
            resultTasteBean = new FlavorBean();
            setSingleMulty(true);
            sbMust.setChecked(true);
        }
        tvSingle.setOnClickListener(view -> {
            setSingleMulty(true);
        });
        tvMulty.setOnClickListener(view -> {
            setSingleMulty(false);
        });
        // Type 0 watches the minimum field and type 1 the maximum field, and each is capped at 20
        // by MyTextWatcher.
        etMin.addTextChangedListener(new MyTextWatcher(0));
        etMax.addTextChangedListener(new MyTextWatcher(1));
        tvConfirm.setOnClickListener(view -> {
            String groupName = etName.getText().toString();
            if (TextUtils.isEmpty(groupName)) {
                ToastUtil.show("请输入规格组名称");
                return;
            }
            // Both limit fields must be non-empty even in single mode, where their rows are
            // hidden.
            if (TextUtils.isEmpty(etMin.getText().toString().trim())) {
                ToastUtil.show("请输入最少选择项");
                return;
            }
            if (TextUtils.isEmpty(etMax.getText().toString().trim())) {
                ToastUtil.show("请输入最多选择项");
                return;
            }
            resultTasteBean.setFlavorName(groupName);

            // isSingleNow holds the mode from the last setSingleMulty call, so the saved mode
            // matches what is shown.
            if (isSingleNow) {
                //单选
                resultTasteBean.setSelectType(0);
                // The must flag is reset to 0 and becomes 1 only when the switch is on. Min and
                // max keep their earlier values in single mode.
                resultTasteBean.setIsMustBeSelected(0);
                if (sbMust.isChecked()) {
                    resultTasteBean.setIsMustBeSelected(1);
                }
            } else {
                //多选
                resultTasteBean.setSelectType(1);
                // Values are parsed exactly as typed. Because of the watcher, each is at most 20
                // by this point.
                int minSelectedItems = Integer.parseInt(etMin.getText().toString());
                int maxSelectedItems = Integer.parseInt(etMax.getText().toString());
                resultTasteBean.setMinSelectedItems(minSelectedItems);
                resultTasteBean.setMaxSelectedItems(maxSelectedItems);
            }
            // An edited bean already came from the list, so only a new one is appended.
            if (!getIntent().getBooleanExtra("groupEdit", false)) {
                //新增,并且修改列表
                SpecsGroupActivity.specsGroupList.add(resultTasteBean);
            }
            finish();
        });
    }

    /**
     * Records the mode and moves the selected icon. Single mode shows the must-select row and
     * hides the min and max rows; multiple mode does the reverse.
     */
    private void setSingleMulty(boolean isSingle) {
        isSingleNow = isSingle;
        if (isSingle) {
            //单选
            tvSingle.setCompoundDrawables(selectedLayerDrawable, null, null, null);
            tvMulty.setCompoundDrawables(unSelectedLayerDrawable, null, null, null);

            llLimitmin.setVisibility(View.GONE);
            llLimitmax.setVisibility(View.GONE);
            llMust.setVisibility(View.VISIBLE);
        } else {
            //多选
            tvSingle.setCompoundDrawables(unSelectedLayerDrawable, null, null, null);
            tvMulty.setCompoundDrawables(selectedLayerDrawable, null, null, null);

            llLimitmin.setVisibility(View.VISIBLE);
            llLimitmax.setVisibility(View.VISIBLE);
            llMust.setVisibility(View.GONE);
        }

    }


    /**
     * Keeps the min field (type 0) or the max field (type 1) at no more than 20 after each edit.
     */
    class MyTextWatcher implements TextWatcher {
        private int editTextType;

        public MyTextWatcher(int type) {
            this.editTextType = type;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable != null) {
                // For example, typing "25" gives a value above 20, so that field is replaced with
                // "20".
                double value = CommonUtils.getDoubleValue(editable.toString());
                if (value > 20) {
                    //大于20的
                    if (editTextType == 0) {
                        // setText fires this watcher again, but "20" is not above 20, so it stops
                        // after one more pass.
                        etMin.setText("20");
                    } else {
                        etMax.setText("20");
                    }
                }
            }
        }
    }
}
