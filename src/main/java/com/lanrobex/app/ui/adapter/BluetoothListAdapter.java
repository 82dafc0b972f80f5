/*
 * Shows a list of Bluetooth devices held in CoustomBean items, one row per device with an icon, a
 * name and device-type text, and an empty address. A tap on a row reports its adapter position
 * through ClickOnCallback only when three conditions hold: a callback was set before the row was
 * bound, the device type is one of the three accepted values, and the device is not already
 * connected.
 */
package com.lanrobex.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selsalor.app.R;
import com.selsalor.modulebase.data.bean.CoustomBean;

import java.util.ArrayList;

public class BluetoothListAdapter extends RecyclerView.Adapter<BluetoothListAdapter.ItemViewHolder> {
    private String TAG = " PointRecordAdapter";
    private Context mContext;
    private ArrayList<CoustomBean> data;
    private LayoutInflater mInflater;
    /**
     * PRINT_TYPE and UNCATEGORIZED_TYPE, together with the literal 1060, are the device types
     * accepted by the row-click check in onBindViewHolder.
     */
    private final int PRINT_TYPE = 1664;
    private final int UNCATEGORIZED_TYPE = 7936;
    private  ClickOnCallback callback;


    public BluetoothListAdapter(Context context, ArrayList<CoustomBean> datas) {
        mContext = context;
        data = datas;
        mInflater = LayoutInflater.from(context);
    }

    public void setCallback(ClickOnCallback callback) {
        this.callback = callback;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_buletoothlist, parent, false);
        ItemViewHolder  viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }



    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
       CoustomBean bean = data.get(position);
       holder.icon.setBackgroundResource(bean.getTypeIcon());
        holder.address.setText("");
        holder.name.setText(bean.getName());
        holder.start.setText(bean.getDeviceType(holder.start));
        // The listener is attached only if a callback exists at bind time. A callback set later
        // reaches only rows bound after that.
        if(callback!=null){
            holder.llDev.setOnClickListener(v -> {
                if (bean.getType() == PRINT_TYPE || bean.getType() == UNCATEGORIZED_TYPE||bean.getType() ==1060){
                  if (bean.isConnect()){

                  }else {
                      // The position is read when the row is clicked, not captured at bind time,
                      // so it reflects any moves since binding.
                      callback.OnClick(holder.getAdapterPosition());
                  }

              }

            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return data == null ? 0 : data.size();
    }

    public interface ClickOnCallback {
        void  OnClick(int position);
    }

    /**
     * The fields are filled by ButterKnife.bind, using the ids in the annotations.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_item_layout)
        LinearLayout llDev;
        @BindView(butterknife.R.id.icon)
        View icon;
         @BindView(R.id.name)
        TextView name ;
          @BindView(R.id.address)
        TextView  address;
          @BindView(R.id.start)
        TextView start;
        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }


}
