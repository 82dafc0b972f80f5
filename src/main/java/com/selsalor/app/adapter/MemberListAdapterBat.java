/*
 * Drives a swipe-to-reveal member list on UltimateRecyclerView: each row shows avatar, name,
 * balance, card number, points and count, and its holder exposes a slide layer and an action width
 * so the list can slide the row open onto update and delete buttons. Row, update and delete taps
 * are forwarded with the holder's current adapter position to an OnVipMenuItemClickListener set
 * through setOnItemClickListener. The backing list is shared with the caller; removeDataByPosition
 * edits it and notifies the list.
 */
package com.selsalor.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.selsalor.app.R;
import com.selsalor.app.bean.MemberMessage;
import com.selsalor.app.interf.OnVipMenuItemClickListener;
import com.selsalor.modulebase.intf.SlideSwapAction;
import com.selsalor.modulebase.utils.ToastUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MemberListAdapterBat extends UltimateViewAdapter<MemberListAdapterBat.ViewHolder> {
    /**
     * Held by reference, so changes the caller makes to this list show up only after a notify
     * call.
     */
    ArrayList<MemberMessage> data;
    Context mContext;
    /**
     * Optional; every click handler checks it for null, so rows still work without one.
     */
    OnVipMenuItemClickListener onItemClickListener;
    public MemberListAdapterBat(ArrayList<MemberMessage> data, Context mContext) {
        this.data = data;
        this.mContext = mContext;
    }

    public void setOnItemClickListener(OnVipMenuItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.new_adapter_member_item, parent, false);
        ViewHolder vh  = new ViewHolder(v);
        return vh ;
    }

    @Override
    public int getAdapterItemCount() {
        // A null list counts as empty instead of throwing.
        if (data != null) {
            return data.size();
        } else {
            return 0;
        }
    }

    /**
     * Every item gets header id 0 and both holder factories below return null, so this adapter
     * produces no sticky headers, header holders or footer holders of its own.
     */
    @Override
    public long generateHeaderId(int position) {
        return 0;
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
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The guard skips header and footer slots: when a custom header view is set, slot 0 is the
        // header and the data index is position minus one, so with a header and three items
        // positions 1 to 3 bind data.get(0) to data.get(2); without one, positions 0 to 2 bind
        // directly.
        if (position < getItemCount() && (customHeaderView != null ? position <= data.size() : position < data.size()) && (customHeaderView == null || position > 0)) {
            MemberMessage item = data.get(customHeaderView != null ? position - 1 : position);
            if (item.getPhoto() == null || item.getPhoto().equals("")) {
                Picasso.with(mContext).load(R.mipmap.shsyb_user).into(holder.iv_mem_sex);
            } else {
                Picasso.with(mContext).load(item.getPhoto()).centerCrop()
                        .resizeDimen(R.dimen.iv_width1, R.dimen.iv_height1)
                        .placeholder(R.mipmap.goodpic)
                        .config(Bitmap.Config.RGB_565)
                        .into(holder.iv_mem_sex);
            }
            holder.tv_mem_name.setText(item.getCardName());
            holder.tv_mem_money.setText("¥" + item.getMoney());
            holder.tv_mem_no.setText("卡号：" + item.getCardID());
            holder.tv_jifen.setText(item.getPoint());
            holder.tv_jici.setText(item.getOverCount() + "");

            // Listeners are replaced on every bind, and getAdapterPosition is read at click time
            // so the callback gets the row's current position even after removals have shifted it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClickListener(holder.itemView, holder.getAdapterPosition());
                    }
                }
            });
            holder.update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.show("修改");
                    if (onItemClickListener != null) {
                        onItemClickListener.onModifyClickListener(holder.getAdapterPosition());
                    }
                }
            });
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.show("修改");
                    if (onItemClickListener != null) {
                        onItemClickListener.onDelClickListener(holder.getAdapterPosition());
                    }
                }
            });
        }

    }

    /**
     * Out-of-range positions are ignored. Example: with 5 items, removing position 2 leaves 4,
     * then notifyItemRemoved(2) and a range change starting at 2 with count 3 (size minus one) are
     * sent so the following rows rebind.
     */
    public void removeDataByPosition(int position) {
        if (position >= 0 && position < data.size()) {
            data.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, data.size() - 1);
        }
    }


    /**
     * Holder for one row that also implements SlideSwapAction, giving the swipe logic the layer to
     * move and how far to move it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements SlideSwapAction {
        public TextView update, delete;
        public RelativeLayout slideItem;

        ImageView iv_mem_sex;
        TextView tv_mem_name, tv_mem_money, tv_mem_no, tv_jifen, tv_jici;

        public ViewHolder(View itemView) {
            super(itemView);
            update = (TextView) itemView.findViewById(R.id.update);
            delete = (TextView) itemView.findViewById(R.id.delete);
            slideItem = (RelativeLayout) itemView.findViewById(R.id.slide_itemView);

            iv_mem_sex = (ImageView) itemView.findViewById(R.id.iv_mem_sex);
            tv_mem_name = (TextView) itemView.findViewById(R.id.tv_mem_name);

            tv_mem_money = (TextView) itemView.findViewById(R.id.tv_mem_money);
            tv_mem_no = (TextView) itemView.findViewById(R.id.tv_mem_no);
            tv_jifen = (TextView) itemView.findViewById(R.id.tv_jifen);
            tv_jici = (TextView) itemView.findViewById(R.id.tv_ci);

        }

        @Override
        public float getActionWidth() {
            // The open width is 170 dp converted to pixels for the current screen.
            return dip2px(mContext, 170);
        }

        @Override
        public View ItemView() {
            // Returns the slide_itemView layer, which is the part that moves, rather than the
            // whole itemView.
            return slideItem;
        }

        /**
         * Rounds to the nearest pixel by adding 0.5 before truncating: at density 2.0, 170 dp
         * gives 340.5 and becomes 340; at density 1.5 it gives 255.5 and becomes 255.
         */
        public int dip2px(Context context,float dpValue){
            final float scale = context.getResources().getDisplayMetrics().density;
            return (int)(dpValue * scale + 0.5f);
        }

    }

    /**
     * No header holder is built; returning null means the adapter supplies no header view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

}
