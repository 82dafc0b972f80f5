/*
 * Binds staff members who can receive commission in a sectioned list. Each row has a selection
 * checkbox and, once selected, optional fields for a commission amount, a remark and an assignment
 * type. Typing in the fields writes straight into the row's staffAndClassBean through
 * TextWatchers, which are stored in each EditText's tag so the next bind can remove them. The
 * owner sets canModifyCommission, staffType and roomOpen to decide which fields appear. These
 * flags are read only while binding, so the owner must refresh the list after changing them.
 */
package com.lanrobex.app.ui.adapter;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.app.EditInputFilter;
import com.lanrobex.app.data.bean.CommissionEmployeeBean;
import com.lanrobex.app.ui.widget.SmoothCheckBox;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;

import java.util.List;

/**
 * 提成员工
 */
public class CommissionEmployeeAdapter extends BaseSectionQuickAdapter<CommissionEmployeeBean, BaseViewHolder> {
    /**
     * When 0, the remark field is hidden for every row.
     */
    public int staffType = -1;
    public boolean canModifyCommission = false;
    /**
     * When true, selected rows show the assignment type toggle.
     */
    private boolean roomOpen;

    /**
     * Built once per adapter by the initializer block and shared by every row's amount field.
     */
    private EditInputFilter[] editInputFilters;

    {
        //提成金额输入限制
        editInputFilters = new EditInputFilter[]{new EditInputFilter(0, 0, 7, 2)};
    }

    public CommissionEmployeeAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    public int getStaffType() {
        return staffType;
    }

    public void setStaffType(int staffType) {
        this.staffType = staffType;
    }

    public boolean isCanModifyCommission() {
        return canModifyCommission;
    }

    public void setCanModifyCommission(boolean canModifyCommission) {
        this.canModifyCommission = canModifyCommission;
    }

    public boolean isRoomOpen() {
        return roomOpen;
    }

    public void setRoomOpen(boolean roomOpen) {
        this.roomOpen = roomOpen;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CommissionEmployeeBean item) {
        helper.setText(R.id.head_name, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommissionEmployeeBean item) {
        SmoothCheckBox boxview = helper.getView(R.id.box_view);
        LinearLayout llCommissionAmount = helper.getView(R.id.ll_commissionamount);
        View vDivider = helper.getView(R.id.v_divider);
        EditText etCommissionAmount = helper.getView(R.id.et_commissionamount);
        EditText etRemark = helper.getView(R.id.et_remark);
        helper.addOnClickListener(R.id.ll_select);
        helper.addOnClickListener(R.id.box_view);
        helper.addOnClickListener(R.id.name_text);
        helper.addOnClickListener(R.id.tv_lun);
        helper.addOnClickListener(R.id.tv_dian);
        etCommissionAmount.setFilters(editInputFilters);

        String name = item.getName();
        // Names longer than 4 characters are cut; for example, a 6-character name shows its first
        // 4 characters followed by ...
        if (name.length() > 4) {
            name = name.substring(0, 4) + "...";
        }
        helper.setText(R.id.name_text, name);
        // Selection is read from the bean here; nothing in this adapter changes it.
        boxview.setChecked(item.staffAndClassBean.isSelected());
        //控制提成金额
        if (!canModifyCommission || !item.staffAndClassBean.isSelected()) {
            //不允许录入提成或者未选中
            llCommissionAmount.setVisibility(View.GONE);
        } else {
            //允许录入提成
            llCommissionAmount.setVisibility(View.VISIBLE);
            //清除复用的监听
            if (etCommissionAmount.getTag() instanceof TextWatcher) {
                // Removed before setText; otherwise, setting this row's value would fire the
                // watcher left over from the previous item and overwrite that item's commission.
                TextWatcher textWatcherName = (TextWatcher) etCommissionAmount.getTag();
                etCommissionAmount.removeTextChangedListener(textWatcherName);
            }

            //设置数值
            String money = "";
            // Amounts that round to zero cents, or are negative, leave the field empty. For
            // example, 0.004 gives round(0.4) = 0, while 0.01 gives 1 and is shown.
            if (Math.round(item.staffAndClassBean.getCommissionMoney() * 100) > 0) {
                money = CommonUtils.showDouble(item.staffAndClassBean.getCommissionMoney(), true);
            }
            etCommissionAmount.setText(money);

            //添加监听
            TextWatcher txtMoneyWatcher = new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    double txt;
                    try {
                        // Text that does not parse, such as an empty field or a lone ".", stores 0
                        // rather than keeping the old amount.
                        txt = Double.valueOf(s.toString());
                    } catch (Exception e) {
                        txt = 0;
                        e.printStackTrace();
                    }
                    item.staffAndClassBean.setCommissionMoney(txt);
                }
            };
            etCommissionAmount.addTextChangedListener(txtMoneyWatcher);
            // The tag is how the next bind of this view finds the watcher to remove.
            etCommissionAmount.setTag(txtMoneyWatcher);
        }

        //控制备注
        if (staffType == 0 || !item.staffAndClassBean.isSelected()) {
            //staffType为0或者未选中
            etRemark.setVisibility(View.GONE);
        } else {
            etRemark.setVisibility(View.VISIBLE);

            //清除复用的监听
            if (etRemark.getTag() instanceof TextWatcher) {
                etRemark.removeTextChangedListener((TextWatcher) etRemark.getTag());
            }
            // Text is set before the new watcher is added, so filling the field does not write
            // back into the bean.
            etRemark.setText(item.staffAndClassBean.getRemark());
            final TextWatcher textWatcherRemark = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    item.staffAndClassBean.setRemark(s.toString());
                }
            };
            etRemark.addTextChangedListener(textWatcherRemark);
            etRemark.setTag(textWatcherRemark);
        }
        //提成和备注都显示时才显示分割线
        vDivider.setVisibility(View.GONE);
        if (llCommissionAmount.getVisibility() == View.VISIBLE && etRemark.getVisibility() == View.VISIBLE) {
            vDivider.setVisibility(View.VISIBLE);
        }


        //控制点钟 轮钟
        LinearLayout ll_lundian = helper.getView(R.id.ll_lundian);
        TextView tv_lun = helper.getView(R.id.tv_lun);
        TextView tv_dian = helper.getView(R.id.tv_dian);
        // Listeners are cleared and the group hidden first. This way, a reused row that is now
        // unselected, or bound while roomOpen is false, keeps no handler pointing at an earlier
        // item.
        tv_lun.setOnClickListener(null);
        tv_dian.setOnClickListener(null);
        ll_lundian.setVisibility(View.GONE);

        //0轮钟 1点钟
        if (roomOpen && item.staffAndClassBean.isSelected()) {
            ll_lundian.setVisibility(View.VISIBLE);

            // Assign type 1 highlights tv_dian; any other value, including 0, highlights tv_lun.
            if (item.staffAndClassBean.getAssignType() == 1) {
                tv_lun.setBackgroundColor(Color.WHITE);
                tv_dian.setBackgroundColor(Color.parseColor("#00C08C"));
                tv_lun.setTextColor(Color.parseColor("#333333"));
                tv_dian.setTextColor(Color.WHITE);
            } else {
                tv_lun.setBackgroundColor(Color.parseColor("#00C08C"));
                tv_dian.setBackgroundColor(Color.WHITE);
                tv_lun.setTextColor(Color.WHITE);
                tv_dian.setTextColor(Color.parseColor("#333333"));
            }

            tv_lun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.staffAndClassBean.setAssignType(0);
                    // The whole list is rebound so this row redraws its colours from the new
                    // assign type.
                    notifyDataSetChanged();
                }
            });

            tv_dian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.staffAndClassBean.setAssignType(1);
                    notifyDataSetChanged();
                }
            });
        }
    }
}
