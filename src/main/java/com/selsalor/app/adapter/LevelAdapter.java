/*
 * Lists membership levels in an UltimateRecyclerView, one row per MemLevelInfo. onBindViewHolder
 * writes most fields as a label followed by an orange value built with Html.fromHtml. It also
 * counts the entries of a JSON list stored in StartCount and turns the time-card fields into a
 * term. Taps on the two icons and on the recharge-rule view go to the OnClickCallBack given
 * through setCallBack. That callback must be set before any tap, because the listeners call it
 * directly.
 */
package com.selsalor.app.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.selsalor.app.R;
import com.selsalor.app.bean.GoodBean;
import com.selsalor.app.bean.MemLevelInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LevelAdapter extends UltimateViewAdapter<LevelAdapter.ViewHolder> {


    Context mContext;
    ArrayList<MemLevelInfo> data;

    /**
     * Receives row taps; stays null until setCallBack is called.
     */
    private OnClickCallBack callBack;

    public void setCallBack(OnClickCallBack callBack) {
        this.callBack = callBack;
    }

    public LevelAdapter(Context context, ArrayList<MemLevelInfo> data) {
        mContext = context;
        this.data = data;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater
                .from(mContext)
                .inflate(R.layout.shsyb_level_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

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
    public int getAdapterItemCount() {
        if (data != null)
            return data.size();
        else
            return 0;
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Binds only inside the data range; when a custom header view is set, position 0 is
        // skipped.
        if (position < getItemCount() && (customHeaderView != null ? position <= data.size() : position < data.size()) && (customHeaderView == null || position > 0)) {
            // A null or empty level name becomes an empty string, so a recycled row loses the old
            // name.
            String warn = data.get(position).getLevelName();
            if (TextUtils.isEmpty(warn)) {
                holder.tv1.setText("");
            } else {
                holder.tv1.setText(warn);
            }
            // Each line is a label, two spaces and the value inside a font tag, which
            // Html.fromHtml turns into an orange colour span.
            Spanned chu = Html.fromHtml("储值卡余额" + "  " + "<font color=#ff9900>" + data.get(position).getStartValue() + "</font>");
            holder.tv3.setText(chu);
            Spanned chuHead = Html.fromHtml("积分兑换比例" + "  " + "<font color=#ff9900>" + data.get(position).getPointPercent() + "</font>");
            holder.tv4.setText(chuHead);
            Spanned chuPic = Html.fromHtml("折扣比例" + "  " + "<font color=#ff9900>" + data.get(position).getDiscountPercent() + "</font>");
            holder.tv5.setText(chuPic);
            // StartCount holds a JSON array, and the row shows how many entries it has: a
            // two-element array shows 2. A null field shows 0 without any parsing.
            if (null == data.get(position).getStartCount()) {
                Spanned caClass = Html.fromHtml("计次卡" + "  " + "<font color=#ff9900>" + 0+"" + "</font>");
                holder.tv6.setText(caClass);
            } else {
                ArrayList<GoodBean> listPersonByGson = getListPersonByGson(data.get(position).getStartCount());
                // Gson returns null for an empty string, which is shown as 0.
                if (listPersonByGson!=null){
                Spanned caClass = Html.fromHtml("计次卡" + "  " + "<font color=#ff9900>" + listPersonByGson.size() + "</font>");
                holder.tv6.setText(caClass);

                } else {
                    Spanned caClass = Html.fromHtml("计次卡" + "  " + "<font color=#ff9900>" + 0+"" + "</font>");
                    holder.tv6.setText(caClass);
                }

            }
            // A term is shown only when IsTimeCard equals 1. The term is TimeCardQty followed by
            // the unit label for TimeCardType 1, 7, 30 or 365; for example, qty 3 with type 30
            // prints 3 and that case's label. Any other type code gets the fallback label, and
            // every other IsTimeCard value shows the fixed permanent label.
            if (data.get(position).getIsTimeCard()==1) {
                String td = "";
                switch (data.get(position).getTimeCardType()) {
                    case 1:
                        td = "天";
                        break;
                    case 7:
                        td = "周";
                        break;
                    case 30:
                        td = "月";
                        break;
                    case 365:
                        td = "年";
                        break;
                    default:
                        td = "未知";
                        break;
                }
                Spanned dateLimit = Html.fromHtml("期限" + "  " + "<font color=#ff9900>" + data.get(position).getTimeCardQty()+td + "</font>");
                holder.tv7.setText(dateLimit);
            } else {
                Spanned dateLimit = Html.fromHtml("期限" + "  " + "<font color=#ff9900>" + "永久有效" + "</font>");
                holder.tv7.setText(dateLimit);
            }
            // The recharge-rule view is hidden for IsValueCard 0 and shown for any other value.
            // Setting it in both branches keeps recycled rows correct.
            if (data.get(position).getIsValueCard()==0) {
                holder.tv2.setVisibility(View.GONE);

            } else {
                holder.tv2.setVisibility(View.VISIBLE);

            }

            // The listeners read getAdapterPosition at tap time, so they report the row's current
            // place after inserts or removals. That value can be RecyclerView.NO_POSITION while an
            // update is pending.
            holder.iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onDelClick(holder.getAdapterPosition());
                }
            });
            holder.iv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onChangeClick(holder.getAdapterPosition());
                }
            });

            holder.tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onItemClick(holder.getAdapterPosition());
                }
            });
        }


    }

    /**
     * Each callback receives an adapter position: onDelClick from iv1, onChangeClick from iv2 and
     * onItemClick from the recharge-rule view.
     */
    public interface OnClickCallBack {
        void onDelClick(int position);

        void onChangeClick(int position);

        void onItemClick(int position);
    }

    /**
     * Parses a JSON array into GoodBean objects. For a List target type Gson builds an ArrayList,
     * so the result fits the declared return type. Malformed JSON makes Gson throw
     * JsonSyntaxException.
     */
    public ArrayList<GoodBean> getListPersonByGson(String groupListData) {
        Gson gson = new Gson();
        ArrayList<GoodBean> personList;
        Type listType = new TypeToken<List<GoodBean>>() {
        }.getType();
        personList = gson.fromJson(groupListData, listType);
        return personList;
    }


    /**
     * Each row's views are looked up once, when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv1;
        TextView tv2;
        TextView tv3;
        TextView tv4;
        TextView tv5;
        TextView tv6;
        TextView tv7;
        ImageView iv1;
        ImageView iv2;

        public ViewHolder(View v) {
            super(v);
            tv1 = v.findViewById(R.id.name);
            tv2 = v.findViewById(R.id.rech_regulation);
            tv3 = v.findViewById(R.id.yue);
            tv4 = v.findViewById(R.id.point_percent);
            tv5 = v.findViewById(R.id.discount_percent);
            tv6 = v.findViewById(R.id.jici);
            tv7 = v.findViewById(R.id.date_limit);
            iv1 = v.findViewById(R.id.iv1);
            iv2 = v.findViewById(R.id.iv2);
        }
    }


}
