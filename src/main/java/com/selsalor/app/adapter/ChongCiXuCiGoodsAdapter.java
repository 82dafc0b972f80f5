/*
 * Binds GoodBean rows for RechargeTimesActivity. Each row shows a name, a price rounded to two
 * places, an end time or permanent-validity text, an editable count and an editable row total.
 * Minus, plus and end-time taps go out through OnClickCallBack. Typing in either EditText writes
 * straight into the shared data list and then calls activity.GetTotal(). Editing the count also
 * updates the cart through NaKeApplication, recomputes the row total and refreshes it with a
 * payload bind that rewrites only the total field. Each EditText stores its watcher in its tag so
 * that a rebind can remove it first.
 */
package com.selsalor.app.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.app.R;
import com.selsalor.app.bean.GoodBean;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.ui.RechargeTimesActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 的 adapter
 */
public class ChongCiXuCiGoodsAdapter extends RecyclerView.Adapter<ChongCiXuCiGoodsAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The constructor keeps the caller's list reference, so edits in rows change the same GoodBean
     * objects the activity reads back.
     */
    ArrayList<GoodBean> data;
    RechargeTimesActivity activity;

    /**
     * Must be called before any minus, plus or end-time tap, because the listeners call callBack
     * without a null check.
     */
    public void setCallBack(OnClickCallBack callBack) {
        this.callBack = callBack;
    }

    private OnClickCallBack callBack;

    /**
     * Each method receives the adapter position at tap time, not the position captured at bind.
     */
    public interface OnClickCallBack {
        void onMinusClick(int position);

        void onPlusClick(int position);

        void onGoClick(int position);
    }

    public ChongCiXuCiGoodsAdapter(Context context, ArrayList<GoodBean> data, RechargeTimesActivity activity) {
        this.mContext = context;
        this.data = data;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.xuci_item, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvGoodsName.setText(data.get(position).getGoodsName());
        // setScale(2, 4) uses BigDecimal rounding mode 4, ROUND_HALF_UP, so a price of "9.995"
        // shows as "10.00".
        holder.tv_count.setText(new BigDecimal(data.get(position).getPrice()).setScale(2, 4) + "");

        // TextUtils.isEmpty covers both null and "", and either case shows the permanent-validity
        // text.
        if (TextUtils.isEmpty(data.get(position).getEndTime())) {
            holder.tv_time.setText("永久有效");
        } else {
            holder.tv_time.setText(data.get(position).getEndTime());
        }

        holder.ivSubtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onMinusClick(holder.getAdapterPosition());
            }
        });
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onPlusClick(holder.getAdapterPosition());
            }
        });
        holder.tv_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onGoClick(holder.getAdapterPosition());
            }
        });

        // Detach watchers left over from a recycled view before setting new text
        if (holder.etGoodsCount.getTag() instanceof TextWatcher) {
            holder.etGoodsCount.removeTextChangedListener((TextWatcher) holder.etGoodsCount.getTag());
        }
        if (holder.totalMoney.getTag() instanceof TextWatcher) {
            holder.totalMoney.removeTextChangedListener((TextWatcher) holder.totalMoney.getTag());
        }
        // These setText calls run with no watcher attached, so filling a recycled row neither
        // writes back into data nor calls GetTotal. The (int) cast drops any fraction of
        // selectNumber.
        holder.etGoodsCount.setText((int) data.get(position).getSelectNumber() + "");
        holder.totalMoney.setText(new BigDecimal(data.get(position).getTotalMoney()).setScale(2, 4) + "");

        TextWatcher goodcountWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Empty text and text containing a decimal point are ignored, leaving the cart and
                // the total unchanged until a whole number is typed.
                if (!arg0.toString().equals("")) {
                    if (!arg0.toString().contains(".")) {
                        // changeShopCart receives the bean and the typed count before the row
                        // total is recomputed.
                        NaKeApplication.getInstance().changeShopCart(data.get(holder
                                .getAdapterPosition()), Integer.parseInt(arg0
                                .toString()));

                        // The total is price times the bean's selectNumber as read after
                        // changeShopCart returns, rounded half up to two places: price "12.5" with
                        // 3 gives "37.50".
                        data.get(holder.getAdapterPosition()).setTotalMoney(
                                "" + BigDecimal.valueOf(Double.parseDouble(data.get(holder
                                        .getAdapterPosition()).getPrice()))
                                        .multiply(BigDecimal.valueOf(data.get(holder.getAdapterPosition())
                                        .getSelectNumber())).setScale(2, 4));
                        // The "sss" payload routes to the partial bind, which rewrites only
                        // totalMoney, so this count field is not reset while the user types. That
                        // setText fires totalMoneyWatcher, which stores the same string and calls
                        // GetTotal again.
                        notifyItemChanged(holder.getAdapterPosition(), "sss");
                        activity.GetTotal();
                    }

                }
            }
        };

        // Manual edits to the total are stored as typed, with no rounding or check; clearing the
        // field stores "0" and recomputes the order total.
        TextWatcher totalMoneyWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                if (!arg0.toString().equals("")) {
                    data.get(holder.getAdapterPosition()).setTotalMoney(arg0.toString());
                    activity.GetTotal();
                } else {
                    data.get(holder.getAdapterPosition()).setTotalMoney("0");
                    activity.GetTotal();
                }
            }
        };
        holder.etGoodsCount.addTextChangedListener(goodcountWatcher);
        // The tag is how the next bind finds and removes this watcher; without it, watchers would
        // accumulate and every edit would run each of them.
        holder.etGoodsCount.setTag(goodcountWatcher);
        holder.totalMoney.addTextChangedListener(totalMoneyWatcher);
        holder.totalMoney.setTag(totalMoneyWatcher);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position,
                                 List<Object> payloads) {
        // Payload binds come from notifyItemChanged(position, "sss") in the count watcher, and the
        // watchers already attached stay in place.
        if (payloads.isEmpty()) {
            // 完整的onBindViewHolder方法调用,一般是调用notifyDataSetChange()
            onBindViewHolder(holder, position);
        } else {
            // 差异化加载,一般是调用notifyItemChanged(int position)或者notifyItemChanged(int position, Object payload)刷新
            // 只刷新变化的布局
            holder.totalMoney.setText(data.get(position).getTotalMoney());
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvGoodsName;
        ImageView ivSubtract;
        EditText etGoodsCount;
        ImageView ivAdd;
        EditText totalMoney;
        TextView tv_count, tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            ivSubtract = itemView.findViewById(R.id.iv_goods_subtract);
            tv_count = itemView.findViewById(R.id.tv_cishu);
            etGoodsCount = itemView.findViewById(R.id.et_goods_count);
            ivAdd = itemView.findViewById(R.id.iv_goods_add);
            totalMoney = itemView.findViewById(R.id.et_total);
            tv_time = itemView.findViewById(R.id.tv_end_time);
        }

    }
}
