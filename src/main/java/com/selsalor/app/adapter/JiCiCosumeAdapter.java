/*
 * Lists SingleGood items with a quantity that can be stepped down, stepped up or typed in, and
 * keeps that quantity between zero and the item's stock. Quantity and stock are stored as strings
 * in the beans and parsed as numbers for each check. After any change the whole list is redrawn,
 * and the owning JiCiCosumeFragment's setSelectInfo() is called so it can recount.
 */
package com.selsalor.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.app.R;
import com.selsalor.app.bean.SingleGood;
import com.selsalor.app.fragment.JiCiCosumeFragment;
import com.selsalor.modulebase.utils.LogUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Acts as the editor-action listener for every quantity field it binds, and tells the rows apart
 * by the position stored in each field's tag.
 */
public class JiCiCosumeAdapter extends RecyclerView.Adapter<JiCiCosumeAdapter.ViewHolder> implements TextView.OnEditorActionListener {
    private Context mContext;
    ArrayList<SingleGood> data;
    JiCiCosumeFragment jiCiCosumeFragment;


    public JiCiCosumeAdapter(JiCiCosumeFragment jiCiCosumeFragment, Context mContext, ArrayList<SingleGood> data) {
        this.mContext = mContext;
        this.data = data;
        this.jiCiCosumeFragment = jiCiCosumeFragment;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_jici_cosume_item,null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position){
        holder.tvGoodsName.setText(data.get(position).getGoodsName());
        holder.tvGoodsPrice.setText("¥"+data.get(position).getUnitPrice());
        holder.tv_count.setText(data.get(position).getStockNum());
        holder.etGoodsCount.setText(""+data.get(position).getNumber());
        // The tag lets the shared onEditorAction find which bean the edited field belongs to; it
        // holds the position at bind time.
        holder.etGoodsCount.setTag(position);
        holder.etGoodsCount.setOnEditorActionListener(this);

        holder.ivSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A position of -1 means the holder is no longer bound to a row, so the click is
                // logged and dropped.
                if(holder.getAdapterPosition()==-1){
                    LogUtils.e(" error index  ");
                    return ;
                }
                // Decrements only while the quantity is above zero, so it never goes negative; the
                // result is truncated to a whole number, so "3" becomes "2" and "2.5" becomes "1".
                if(new BigDecimal(data.get(holder.getAdapterPosition()).getNumber()).compareTo(new BigDecimal(0))>0){
                    data.get(holder.getAdapterPosition()).setNumber(String.valueOf((int) (Double.valueOf(data.get(holder.getAdapterPosition()).getNumber())-1)));
                    notifyDataSetChanged();
                    //主页面统计一下数量和金额
                    jiCiCosumeFragment.setSelectInfo();

                }
            }
        });
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.getAdapterPosition()==-1){
                    LogUtils.e(" error index  ");
                    return ;
                }
                // Increments only while stock is greater than the current quantity: with stock
                // "5", a quantity of "4" becomes "5", and after that the button has no effect.
                if(new BigDecimal(data.get(holder.getAdapterPosition()).getStockNum()).compareTo(new BigDecimal(data.get(holder.getAdapterPosition()).getNumber()))>0){
                    data.get(holder.getAdapterPosition()).setNumber(String.valueOf((int)(Double.valueOf(data.get(holder.getAdapterPosition()).getNumber())+1)));
                    notifyDataSetChanged();
                    //主页面统计一下数量和金额
                    jiCiCosumeFragment.setSelectInfo();
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        if(data!=null){
            return data.size();
        }else{
            return 0;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGoodsName;
        TextView tvGoodsPrice;
        ImageView ivSubtract;
        EditText etGoodsCount;
        TextView tv_count;
        ImageView ivAdd;
        public ViewHolder(View itemView) {
            super(itemView);
            tvGoodsName = (TextView)itemView.findViewById(R.id.tv_goods_name);
            tvGoodsPrice = (TextView)itemView.findViewById(R.id.tv_goods_price);
            ivSubtract = (ImageView)itemView.findViewById(R.id.iv_goods_subtract);
            tv_count=(TextView)itemView.findViewById(R.id.tv_count);
            etGoodsCount = (EditText)itemView.findViewById(R.id.et_goods_count);
            ivAdd = (ImageView)itemView.findViewById(R.id.iv_goods_add);
        }
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Empty input sets the quantity to 0; a typed number above stock is cut down to the whole
        // part of the stock, so 7 against stock "3.5" becomes 3.
        int index = (int) v.getTag();

        String count = v.getText().toString().trim();
        int numberCount = 0;
        if(TextUtils.isEmpty(count)){
            numberCount = 0;
        } else {
            numberCount = Integer.parseInt(count);
            if (numberCount>Double.valueOf(data.get(index).getStockNum())){
                numberCount=(int)Double.valueOf(data.get(index).getStockNum()).doubleValue();
            }
        }
        data.get(index).setNumber(String.valueOf(numberCount));
        jiCiCosumeFragment.setSelectInfo();
        notifyDataSetChanged();

        // Returning false leaves the default handling of the editor action in place after the
        // update.
        return false;
    }

}
