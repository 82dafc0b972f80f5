/*
 * Shows Bluetooth devices as rows with name, address and type name, using the plain RecyclerView
 * adapter. Rows are inflated with a LayoutInflater created once in the constructor, and filled
 * from the list given there. A tap on a row reports that row's bind-time position to the
 * ClickOnCallback. The callback is checked only at bind time, so rows bound before setCallback is
 * called get no click listener until they are bound again.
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

public class BluetoothListAdapter extends RecyclerView.Adapter<BluetoothListAdapter.ItemViewHolder> {
    private ArrayList<BluetoothDevInfo> data;
    private String TAG = " PointRecordAdapter";
    private Context mContext;
    private ClickOnCallback callback;
    private LayoutInflater mInflater;

    public BluetoothListAdapter(Context mContext, ArrayList<BluetoothDevInfo> data) {
        this.mContext = mContext;
        this.data = data;
        mInflater = LayoutInflater.from(mContext);
    }

    public void setCallback(ClickOnCallback callback) {
        this.callback = callback;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.shsyb_item_buletoothlist, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the base class, so all rows share one view type.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        BluetoothDevInfo bean = data.get(position);
        holder.itemBuletoothName.setText(bean.getName());
        holder.itemBuletoothAddr.setText(bean.getAddres());
        holder.itemBuletoothNo.setText(bean.getTypeName());
        final int nowpos = holder.getAdapterPosition();
        // When no callback is set, this bind attaches no listener to the row.
        if (callback != null) {
            holder.itemBuletoothRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.OnClick(nowpos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }
    }

    public interface ClickOnCallback {
        public void OnClick(int position);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView itemBuletoothName;
        TextView itemBuletoothAddr;
        TextView itemBuletoothNo;
        ImageView itemBuletoothIv;
        LinearLayout itemBuletoothRl;

        /**
         * Looks up the row views once for each inflated view. The casts assume item_buletooth_rl
         * is a LinearLayout and the other views match their field types.
         */
        ItemViewHolder(View view) {
            super(view);
            itemBuletoothName = (TextView) view.findViewById(R.id.item_buletooth_name);
            itemBuletoothAddr = (TextView) view.findViewById(R.id.item_buletooth_addr);
            itemBuletoothNo = (TextView) view.findViewById(R.id.item_buletooth_no);
            itemBuletoothIv = (ImageView) view.findViewById(R.id.item_buletooth_iv);
            itemBuletoothRl = (LinearLayout) view.findViewById(R.id.item_buletooth_rl);
        }
    }
}
