/*
 * Lists Bluetooth devices as RecyclerView rows, showing each BluetoothDevInfo's name, address and
 * type name in a row inflated from shsyb_item_buletoothlist. Taps and long presses on a row's
 * container are passed to a ClickOnCallback with the row's current adapter position. The inflater
 * is built once from the constructor context and reused for every row, and the device list is kept
 * by reference so the owner refreshes the view through notify calls.
 */
package com.selsalor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.app.R;
import com.selsalor.modulebase.data.bean.BluetoothDevInfo;

import java.util.ArrayList;

/**
 * 已配对设备列表
 */

public class PairedDeviceAdapter extends RecyclerView.Adapter<PairedDeviceAdapter.ItemViewHolder> {
    private String TAG=" PointRecordAdapter";
    private LayoutInflater mInflater;
    private ClickOnCallback callback;
    private ArrayList<BluetoothDevInfo> data;
    private Context mContext;

    public PairedDeviceAdapter(Context context, ArrayList<BluetoothDevInfo> pointRecordList) {
        mContext = context;
        this.data = pointRecordList;
        // Created once here so that onCreateViewHolder does not look it up for every row.
        mInflater = LayoutInflater.from(context);
    }

    public void setCallback(ClickOnCallback callback) {
        this.callback = callback;
    }
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View inflate = mInflater.inflate(R.layout.shsyb_item_buletoothlist, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(inflate);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        final BluetoothDevInfo model=data.get(position);
        holder.itemBuletoothName.setText(model.getName());
        holder.itemBuletoothAddr.setText(model.getAddres());
        holder.itemBuletoothNo.setText(model.getTypeName());
        // Listeners are attached only when a callback exists at bind time; rows bound before
        // setCallback has run have no handlers until they are bound again.
        if(callback!=null) {
            holder.itemBuletoothRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.OnClick(holder.getAdapterPosition());
                }
            });
            holder.itemBuletoothRl.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returns the callback's answer, so returning true consumes the long press and
                    // the normal click does not follow it.
                    return callback.OnLongClick(holder.getAdapterPosition());
                }
            });
        }
    }

    /**
     * This and the two overrides below only delegate to RecyclerView.Adapter, so there is a single
     * view type and ids keep the base behaviour.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    /**
     * Implemented by the owner to react to row gestures; both methods receive the adapter position
     * read when the gesture happens.
     */
    public interface ClickOnCallback{
        void OnClick(int position);
        boolean OnLongClick(int position);
    }
    /**
     * Static, so the holder keeps no reference to the adapter; it caches the row's views once so
     * binds skip the findViewById lookups.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView itemBuletoothName;
        TextView itemBuletoothAddr;
        TextView itemBuletoothNo;
        ImageView itemBuletoothIv;
        LinearLayout itemBuletoothRl;
        ItemViewHolder(View itemView) {
            super(itemView);
            itemBuletoothName=(TextView)itemView.findViewById(R.id.item_buletooth_name);
            itemBuletoothAddr=(TextView)itemView.findViewById(R.id.item_buletooth_addr);
            itemBuletoothNo=(TextView)itemView.findViewById(R.id.item_buletooth_no);
            itemBuletoothIv=(ImageView)itemView.findViewById(R.id.item_buletooth_iv);
            itemBuletoothRl=(LinearLayout)itemView.findViewById(R.id.item_buletooth_rl);
        }
    }
}
