/*
 * RecyclerView adapter listing payment methods, each with an image, a name and a check mark when
 * selected. Selection is stored on each PayMethodBean, and a tap toggles it. When an OnCallBack is
 * set, it is first asked with the proposed new state and the bean, and the toggle is applied only
 * if it returns true. Either way, the whole list is redrawn after a change.
 */
package com.lanrobex.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.data.bean.PayMethodBean;
import com.selsalor.app.R;

import java.util.List;

public class PayMethodAdapter extends RecyclerView.Adapter {
    private List<PayMethodBean> dataList = null;
    private Context mContext;

    private OnCallBack callBack;

    public PayMethodAdapter(Context mContext, List<PayMethodBean> list) {
        this.mContext = mContext;
        this.dataList = list;
    }


    /**
     * Replaces contents in place in the list passed to the constructor, so the caller's list
     * changes too; with a null list nothing happens.
     */
    public void setData(List<PayMethodBean> list) {
        if (dataList != null) {
            dataList.clear();
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void setCallBack(OnCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pay_method_item, parent, false);
        return new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PayMethodBean item = dataList.get(position);
        RecyclerHolder recyclerHolder = (RecyclerHolder) holder;
        recyclerHolder.ivImg.setImageResource(item.getResId());
        recyclerHolder.tvName.setText(item.getName());

        // The listener is rebound on each bind so it refers to the bean now at this position.
        recyclerHolder.flPayMethod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // Passes the state the item would switch to, e.g. true for an unselected item;
                    // a false answer leaves the selection unchanged.
                    if (callBack.setPayState(!item.isSelected(), item)) {
                        if (item.isSelected()) {
                            item.setSelected(false);
                        } else {
                            item.setSelected(true);
                        }
                        notifyDataSetChanged();
                    }
                } else {
                    if (item.isSelected()) {
                        item.setSelected(false);
                    } else {
                        item.setSelected(true);
                    }
                    notifyDataSetChanged();
                }


            }
        });
        // Set on each bind because holders are reused across beans.
        if (item.isSelected()) {
            recyclerHolder.ivSelected.setVisibility(View.VISIBLE);
        } else {
            recyclerHolder.ivSelected.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }


    static class RecyclerHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.iv_selected)
        ImageView ivSelected;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.rl_pay_method)
        RelativeLayout flPayMethod;

        RecyclerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returning true lets the tap apply isSelected to the bean.
     */
    public interface OnCallBack {
        boolean setPayState(boolean isSelected, PayMethodBean bean);
    }
}
