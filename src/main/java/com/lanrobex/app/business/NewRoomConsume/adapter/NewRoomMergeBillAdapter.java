/*
 * Shows rooms that have pending orders as selectable cards for merging bills, and lets a tap
 * toggle a room's selection. onBindViewHolder fills each card from a NewRoomRestingOrderInfo and
 * tags the card with that object. A single click listener, built in the constructor, reads that
 * tag, and showMergeDialog decides whether selecting needs a confirmation dialog first. The toggle
 * flips isSelected on the list element itself, rebinds all rows and reports the item to the
 * caller's listener, so the list passed in is both the display source and the selection state.
 */
package com.lanrobex.app.business.NewRoomConsume.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.business.CommonListener;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomRestingOrderInfo;
import com.lanrobex.app.business.widget.RoomMergeBillDialog;
import com.lanrobex.app.common.app.LoginCacheManager;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;

import java.util.ArrayList;

public class NewRoomMergeBillAdapter extends RecyclerView.Adapter<NewRoomMergeBillAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference: the adapter changes isSelected on these elements, and the caller sees the
     * change through the same objects.
     */
    private ArrayList<NewRoomRestingOrderInfo> dataList;
    private View.OnClickListener onClickListener;

    public NewRoomMergeBillAdapter(FragmentManager fragmentManager,Context context, ArrayList<NewRoomRestingOrderInfo> dataList, CommonListener listener) {
        this.context = context;
        this.dataList = dataList;
        // One listener serves every row. The row's data comes from the view tag set in
        // onBindViewHolder, so the listener only works on views bound there.
        onClickListener = v -> {
            if (listener != null) {
                if (v.getTag() != null) {
                    NewRoomRestingOrderInfo roomOrderInfo= (NewRoomRestingOrderInfo) v.getTag();
                    // A CardID that is non-empty and not "0000" passes isMember true, so the
                    // member spend limits are checked. Otherwise the Sanke limits are used.
                    if(!TextUtils.isEmpty(roomOrderInfo.CardID)&&!roomOrderInfo.CardID.equals("0000")){
                        // Runs only once showMergeDialog lets the change through, and its
                        // arguments are ignored. It flips isSelected between 0 and 1: a card at 0
                        // becomes 1 on select, and 1 becomes 0 on deselect.
                        showMergeDialog(roomOrderInfo,fragmentManager, true, (o, o2, o3, o4, o5, o6) -> {
                            if (roomOrderInfo.isSelected==1){
                                roomOrderInfo.isSelected=0;
                            }else {
                                roomOrderInfo.isSelected=1;
                            }
                            // A full refresh is needed because isSelected drives both the check
                            // icon and the card background.
                            notifyDataSetChanged();
                            // Reports the toggled item with 0 as the second argument. listener was
                            // checked for null at the top of the click handler.
                            listener.invoke(v.getTag(), 0, null, null, null, null);
                        });

                    }else {
                        showMergeDialog(roomOrderInfo,fragmentManager, false, (o, o2, o3, o4, o5, o6) -> {
                                if (roomOrderInfo.isSelected==1){
                                    roomOrderInfo.isSelected=0;
                                }else {
                                    roomOrderInfo.isSelected=1;
                                }
                                notifyDataSetChanged();
                                listener.invoke(v.getTag(), 0, null, null, null, null);


                        });
                    }

                }
            }
        };
    }
    /**
     * Calls listener at once when deselecting (isSelected is 1) or when the room has no positive
     * spend limit for its kind. A room being selected with a positive min or max spend first shows
     * RoomMergeBillDialog, and listener then runs only from that dialog's merge-bill callback.
     * Example: a non-member room with Sanke min 0 and max 200 shows the dialog, while with both
     * limits at 0 it toggles straight away.
     */
    private void showMergeDialog(NewRoomRestingOrderInfo roomOrderInfo,FragmentManager fragmentManager,boolean isMember,CommonListener listener){
        if (roomOrderInfo.isSelected==1){
            listener.invoke(1, 1, null, null, null, null);
        }else {
            boolean isShowMergeBillDialog=false;
            if (isMember){
                if (roomOrderInfo.getMemberMinSpend()>0||roomOrderInfo.getMemberMaxSpend()>0){
                    isShowMergeBillDialog=true;
                }

            }else {
                if ( roomOrderInfo.getSankeMaxSpend()>0|| roomOrderInfo.getSankeMinSpend()>0){
                    isShowMergeBillDialog=true;
                }
            }
            if (isShowMergeBillDialog){
                // A new dialog instance is created on each qualifying tap.
                RoomMergeBillDialog mergeBillDialog=RoomMergeBillDialog.newInstance();
                mergeBillDialog.setRoomeName(roomOrderInfo.RoomName);
                mergeBillDialog.setOnRoomMergeBillListener(()->{
                    listener.invoke(1, 1, null, null, null, null);
                });
                mergeBillDialog.show(fragmentManager,"RoomMergeBillDialog");
            }else {
                listener.invoke(1, 1, null, null, null, null);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_roommergebill, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The top spacer is hidden for positions 0 and 1 and shown from position 2 onward.
        holder.vTop.setVisibility(position < 2 ? View.GONE : View.VISIBLE);
        NewRoomRestingOrderInfo roomOrderInfo = dataList.get(position);
        // Both branches set the icon and the background, so a recycled card never keeps the
        // previous room's selected look.
        if (roomOrderInfo.isSelected==1){
            holder.ivSelect.setVisibility(View.VISIBLE);
            holder.clItem.setBackgroundResource(R.drawable.shape_e7f9f4_stroke1_00c08c_radius4);
        }else {
            holder.ivSelect.setVisibility(View.GONE);
            holder.clItem.setBackgroundResource(R.drawable.shape_ffffff_stroke1_e0e0e0_radius4);
        }
        LogUtils.f("roomOrderInfo："+roomOrderInfo.RoomName);
        LogUtils.f("roomOrderInfo："+ roomOrderInfo.getSankeMinSpend());
        LogUtils.f("roomOrderInfo："+ roomOrderInfo.getSankeMaxSpend());
        LogUtils.f("roomOrderInfo："+roomOrderInfo.getMemberMaxSpend());
        LogUtils.f("roomOrderInfo："+roomOrderInfo.getMemberMinSpend());
        //房间名称
        String roomName;
        roomName=roomOrderInfo.RoomName;
        if (roomName == null) {
            roomName = "";
        }
        holder.tvRoomname.setText(roomName);
        //房间消费
        String consumeAmount=LoginCacheManager.getInstance().getRoomNameTag();
        if (roomOrderInfo.TotalMoney>0){
            consumeAmount +="消费: "+ CommonUtils.getRMBMark() + CommonUtils.showDouble(roomOrderInfo.TotalMoney, true);
        }else {
            consumeAmount +="消费: 0";
        }

        holder.tvConsumeamount.setText(consumeAmount);
        //预付款
        double advanceChargeAmount=roomOrderInfo.AdvanceChargeAmount;
        String advancePayment="";
        // A zero or negative advance payment leaves the text empty, which also clears an amount
        // left over in a recycled row.
        if (advanceChargeAmount>0){
            advancePayment="预付款："+ CommonUtils.getRMBMark() + CommonUtils.formatAmount(advanceChargeAmount);
        }
        holder.tv_advance_payment.setText(advancePayment);
        //消费时间
        String oderDuration=roomOrderInfo.UseTime;
        if (oderDuration == null) {
            oderDuration = "";
        }
        holder.tvOrderduration.setText(oderDuration);
        // The shared click listener casts this tag back to NewRoomRestingOrderInfo.
        holder.clItem.setTag(roomOrderInfo);
        holder.clItem.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * The fields are filled by ButterKnife.bind through the companion ViewBinding class, which
     * assigns them directly, so they cannot be private.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_top)
        View vTop;
        @BindView(R.id.cl_item)
        ConstraintLayout clItem;
        @BindView(R.id.tv_roomname)
        TextView tvRoomname;
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        @BindView(R.id.tv_consumeamount)
        TextView tvConsumeamount;
        @BindView(R.id.tv_advance_payment)
        TextView tv_advance_payment;
        @BindView(R.id.tv_orderduration)
        TextView tvOrderduration;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
