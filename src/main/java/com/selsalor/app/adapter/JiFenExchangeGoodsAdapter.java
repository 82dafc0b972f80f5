/*
 * Lists GiftMessage gifts with a points value, a count from getNumber() and an exchange quantity
 * that can be stepped or typed in. Unless the gift's goods type is 2, the quantity is capped at
 * getNumber(), and a count of 0 brings up a message through BaseActivity.showMsg. Each change is
 * reported to JiFenExchangeActivity.setChangeInfo with 1 for an increase or 0 for a decrease, the
 * amount and the gift's points. The context passed in must therefore be that activity, or the
 * casts fail.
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

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.selsalor.app.R;
import com.selsalor.app.bean.GiftMessage;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.ui.JiFenExchangeActivity;

import java.util.ArrayList;

public class JiFenExchangeGoodsAdapter extends UltimateViewAdapter<JiFenExchangeGoodsAdapter.ViewHolder> implements TextView.OnEditorActionListener {
    private Context mContext;
    /**
     * Held by reference; a null list counts as empty in getAdapterItemCount.
     */
    ArrayList<GiftMessage> data;

    public JiFenExchangeGoodsAdapter(Context mContext, ArrayList<GiftMessage> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_jifen_exchange_item,null);
        return new ViewHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public ViewHolder newFooterHolder(View view) {
        return null;
    }

    @Override
    public ViewHolder newHeaderHolder(View view) {
        return null;
    }

    @Override
    public long generateHeaderId(int i) {
        return 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position){
        holder.tvGoodsName.setText(data.get(position).getGiftName());
        holder.tvJifen.setText(data.get(position).getPoint());
        holder.tvCount.setText(""+data.get(position).getNumber());
        holder.etGoodsCount.setText(""+data.get(position).getChangeNum());
        // The tag holds this row's position at bind time, so the shared onEditorAction can find
        // its bean.
        holder.etGoodsCount.setTag(position);
        holder.etGoodsCount.setOnEditorActionListener(this);
        // Read once when the row is bound; both button handlers below index data with this value
        // rather than reading the position again on click.
        final int nowpos = holder.getAdapterPosition();
        holder.ivSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Decreases by one only while the quantity is above zero, and reports a decrease
                // of 1 at the gift's points.
                if (data.get(nowpos).getChangeNum()>0){
                    data.get(nowpos).setChangeNum(data.get(nowpos).getChangeNum()-1);
                    notifyDataSetChanged();
                    ((JiFenExchangeActivity)mContext).setChangeInfo(0,1,data.get(nowpos).getPoint());
                }
            }
        });
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 always increments, with no cap. Otherwise a count of 0 shows a message
                // instead of incrementing, and any other gift increments only while the quantity
                // is below its count: with a count of 3, a quantity of 3 stays at 3.
                if(data.get(nowpos).getGoodsType()==2){
                    data.get(nowpos).setChangeNum(data.get(nowpos).getChangeNum()+1);
                    notifyDataSetChanged();
                    ((JiFenExchangeActivity)mContext).setChangeInfo(1,1,data.get(nowpos).getPoint());
                }else if(data.get(nowpos).getNumber()==0){
                    ((BaseActivity) mContext).showMsg("暂无库存");

                }else if(data.get(nowpos).getChangeNum()<data.get(nowpos).getNumber()){
                    data.get(nowpos).setChangeNum(data.get(nowpos).getChangeNum()+1);
                    notifyDataSetChanged();
                    ((JiFenExchangeActivity)mContext).setChangeInfo(1,1,data.get(nowpos).getPoint());
                }

            }
        });
    }
    @Override
    public int getAdapterItemCount() {
        if(data!=null){
            return data.size();
        }else{
            return 0;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGoodsName;
        TextView tvJifen;
        ImageView ivSubtract;
        EditText etGoodsCount;
        TextView tvCount;
        ImageView ivAdd;
        public ViewHolder(View itemView) {
            super(itemView);
            tvGoodsName = (TextView)itemView.findViewById(R.id.tv_goods_name);
            tvJifen = (TextView)itemView.findViewById(R.id.tv_goods_jifen);
            tvCount = (TextView)itemView.findViewById(R.id.tv_goods_kucun_count);
            ivSubtract = (ImageView)itemView.findViewById(R.id.iv_goods_subtract);
            etGoodsCount = (EditText)itemView.findViewById(R.id.et_goods_count);
            ivAdd = (ImageView)itemView.findViewById(R.id.iv_goods_add);
        }
    }
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        int index = (int) v.getTag();
        String count = v.getText().toString().trim();
        int numberCount = 0;
        if(TextUtils.isEmpty(count)){
            numberCount = 0;
        } else {
            numberCount = Integer.parseInt(count);
            // For a gift that is not type 2, a count of 0 shows the message, and the clamp below
            // then sets any positive entry down to that count.
            if (data.get(index).getNumber()==0&&data.get(index).getGoodsType()!=2){
                ((BaseActivity) mContext).showMsg("暂无库存");

            }
            if (numberCount>data.get(index).getNumber()&&data.get(index).getGoodsType()!=2){
                numberCount=(int)data.get(index).getNumber();
            }
        }
        // The change is reported as a difference from the previous quantity: going from 2 to 5
        // reports setChangeInfo(1, 3, points), going from 2 to an empty field reports (0, 2,
        // points), and no call is made when the value is unchanged.
        int lastcount=data.get(index).getChangeNum();
        data.get(index).setChangeNum(numberCount);

        notifyDataSetChanged();
        if (numberCount>lastcount){
            ((JiFenExchangeActivity)mContext).setChangeInfo(1,numberCount-lastcount,data.get(index).getPoint());

        }else if (numberCount<lastcount){
            ((JiFenExchangeActivity)mContext).setChangeInfo(0,lastcount-numberCount,data.get(index).getPoint());
        }

        // Returning false leaves the default handling of the editor action in place.
        return false;
    }

}
