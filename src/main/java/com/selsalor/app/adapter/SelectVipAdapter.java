/*
 * Shows selectable members in a RecyclerView, each row built in code with name, card number and
 * phone on the left and a SmoothCheckBox on the right. The checked state is not stored in the
 * beans: onBindViewHolder derives it from the mobiles and cardIds lists the caller passes in. To
 * change what is shown, the caller updates those lists and rebinds. Clicks on the row or on the
 * box only hand the position, mobile, card ID and the box's current state to the registered
 * listeners. The adapter never changes the lists itself.
 */
package com.selsalor.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrobex.app.ui.widget.SmoothCheckBox;
import com.selsalor.app.R;
import com.selsalor.app.bean.SelectVipBean;

import java.util.List;

/**
 * 选择会员（短信收件人）：会员姓名、卡号、手机号和勾选框；已选的手机号在 mobiles 中。
 * 点击一行或勾选框把该会员及其当前勾选状态交给监听者。
 */
public class SelectVipAdapter extends RecyclerView.Adapter<SelectVipAdapter.ViewHolder> {

    /**
     * Receives a row tap with the member's mobile, card ID and the box state read at the moment of
     * the tap.
     */
    public interface OnItemClickListener {
        void onClick(int position, String getMobile, String getCardId, boolean mBox);
    }

    /**
     * Same arguments as OnItemClickListener, but fired from the checkbox itself rather than the
     * row.
     */
    public interface OnBoxClickListener {
        void onBoxClick(int position, String getMobile, String getCardId, boolean mBox);
    }

    private final Context context;
    private List<SelectVipBean> list;
    /**
     * Shared with the caller and only read here, to decide which boxes show as checked.
     */
    private final List<String> mobiles;
    /**
     * May be null, in which case a matching mobile alone is enough to check the box.
     */
    private final List<String> cardIds;
    private OnItemClickListener mOnItemClickListener;
    private OnBoxClickListener mOnBoxItemClickListener;

    public SelectVipAdapter(Context context, List<SelectVipBean> list, List<String> mobiles, List<String> cardIds) {
        this.context = context;
        this.list = list;
        this.mobiles = mobiles;
        this.cardIds = cardIds;
    }

    /**
     * Replaces the list without notifying RecyclerView, so the caller must call a notify method
     * afterwards for the change to appear.
     */
    public void setList(List<SelectVipBean> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setmOnBoxItemClickListener(OnBoxClickListener listener) {
        mOnBoxItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(24, 24, 24, 24);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewHolder holder = new ViewHolder(row);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        holder.tvName = new TextView(context);
        holder.tvName.setTextColor(Color.parseColor("#3e3e3e"));
        holder.tvName.setTextSize(15);
        texts.addView(holder.tvName);
        holder.tvInfo = new TextView(context);
        holder.tvInfo.setTextColor(Color.parseColor("#999999"));
        texts.addView(holder.tvInfo);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // Converts 22 dp to pixels, for example density 2.0 gives a 44-pixel square box.
        int size = (int) (22 * context.getResources().getDisplayMetrics().density);
        holder.box = new SmoothCheckBox(context);
        holder.box.setId(R.id.box);
        row.addView(holder.box, new LinearLayout.LayoutParams(size, size));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SelectVipBean vip = list.get(position);
        holder.tvName.setText(vip.getCardName());
        holder.tvInfo.setText("卡号：" + vip.getCardID() + "  手机：" + (vip.getMobile() == null ? "" : vip.getMobile()));
        // Checked only when the mobile is in mobiles and, when cardIds is given, the card ID is in
        // cardIds too. With cardIds null, two cards sharing one phone number both show as checked.
        boolean checked = mobiles != null && mobiles.contains(vip.getMobile())
                && (cardIds == null || cardIds.contains(vip.getCardID()));
        holder.box.setChecked(checked, false);
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // getAdapterPosition gives the row's position at tap time rather than the bound
                // one, which can differ after items move. It is -1 while the layout is pending.
                mOnItemClickListener.onClick(holder.getAdapterPosition(), vip.getMobile(), vip.getCardID(), holder.box.isChecked());
            }
        });
        holder.box.setOnClickListener(v -> {
            if (mOnBoxItemClickListener != null) {
                mOnBoxItemClickListener.onBoxClick(holder.getAdapterPosition(), vip.getMobile(), vip.getCardID(), holder.box.isChecked());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvInfo;
        SmoothCheckBox box;

        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
