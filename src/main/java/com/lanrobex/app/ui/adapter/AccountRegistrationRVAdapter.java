/*
 * Plain RecyclerView adapter that lists version beans by name, inflating one row layout per item
 * and reporting row taps through an optional listener. The list given to the constructor is kept
 * and read directly, so its size is the item count and changes to it appear only after the caller
 * notifies the adapter.
 */
package com.lanrobex.app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrobex.app.data.bean.NakeSoftVersionBean;
import com.selsalor.app.R;

import java.util.ArrayList;

public class AccountRegistrationRVAdapter extends RecyclerView.Adapter<AccountRegistrationRVAdapter.ViewHolder>{
    private ArrayList<NakeSoftVersionBean> data;
    private OnItemClickListener listener;

    public AccountRegistrationRVAdapter(ArrayList<NakeSoftVersionBean> data){
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.register_rv_industry,parent,false));
    }

    /**
     * Keeps the single text view so each bind can reach it without a fresh lookup.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv;
        public ViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.Tv);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        NakeSoftVersionBean bean = data.get(position);
        holder.tv.setText(bean.getVersionName());
        // The click reports the position captured at bind time together with the bean at that
        // position; nothing happens when no listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClick(position,data.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onClick(int position,NakeSoftVersionBean bean);
    }
}
