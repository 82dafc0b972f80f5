/*
 * Shows coupon template beans as rows of the coupontemplate_item layout. It lets one row be
 * picked, and it sends clicks on a row, its edit icon and its delete icon to an
 * OnItemClickListener. onBindViewHolder uses the numeric volume type and type strings to choose
 * the badge symbol, badge value, right-hand label and content text, and it formats the validity
 * time from the time type. It also copies many raw bean fields into their own text views. The user
 * and management strings decide whether a row can be picked, whether the content shows the
 * minimum-order text, and whether the lay container is shown. Picking a row stores its position in
 * mposition and rebinds every row, so only that row shows the zhezhao overlay. The listener must
 * be set before any click, because the click handlers call it without a null check.
 */
package com.selsalor.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.app.R;
import com.selsalor.app.bean.CouponTemplateBean;

import java.util.ArrayList;
import java.util.List;

public class CouponTemplateAdapter extends RecyclerView.Adapter<CouponTemplateAdapter.ViewHolder> {
    private RecyclerView mRecyclerView;
    /**
     * Reassigned to the current holder's lay container on every bind, so it ends up holding the
     * container of the row bound most recently.
     */
    LinearLayout lay;
    /**
     * Adapter position of the picked row, or -1 when no row is picked; each bind compares its row
     * position to this value to show or hide the overlay.
     */
    private int mposition=-1;
    /**
     * The constructor and setList replace this reference without copying the list, and removeData
     * changes the caller's list directly. setList does not notify the RecyclerView, so after
     * calling it the caller must call a notify method itself.
     */
    private List<CouponTemplateBean> list = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener = null;//声明一个点击事件的接口的变量

    private Context context;
    /**
     * When not null, hides the lay container. When it equals "a", the content always shows the
     * minimum-order text, even for volume types 3 and 4.
     */
    String user;
    /**
     * When it is null, only rows labelled "全场劵" whose receive mode text is "1" can be picked. When
     * it equals "b", any row can be picked; any other non-null value makes a row click do nothing.
     */
    String management;

    public CouponTemplateAdapter(Context context, List<CouponTemplateBean> list, String user, String management) {
        this.context = context;
        this.list = list;
        this.user = user;
        this.management = management;
    }

    public List<CouponTemplateBean> getList() {
        return list;
    }

    public void setList(List<CouponTemplateBean> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.coupontemplate_item, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Both values are parsed from strings, so a null or non-numeric type or volume type throws
        // NumberFormatException and stops the bind.
        int type = Integer.parseInt(list.get(position).getType());
        int vtype = Integer.parseInt(list.get(position).getVolumeType());

        // Volume types 3 and 4 show the fixed pair "换"/"兑" whatever the type is. For the other
        // volume types, type 1 shows "¥" and type 2 shows "折", each followed by the money value
        // rounded to a whole number.
        if (vtype == 3 || vtype == 4){
            holder.leixing.setText("换");
            holder.number.setText("兑");
        }else {
            if (type == 1){
                holder.leixing.setText("¥");
                // Math.round returns a long, so no decimal point appears in the text. For example,
                // money "1234.5" rounds to 1235, whose four digits get text size 18, while "99.6"
                // rounds to 100, whose three digits get size 25.
                String s=String.valueOf(Math.round(Double.parseDouble(list.get(position).getMoney())));
                if (s.length() >= 4){
                    holder.number.setTextSize(18);
                    holder.number.setText(s);
                }else {
                    holder.number.setTextSize(25);
                    holder.number.setText(s);
                }

            }else if (type == 2){
                holder.leixing.setText("折");
                holder.number.setText(String.valueOf(Math.round(Double.parseDouble(list.get(position).getMoney()))));
            }
        }

        holder.sendnum.setText(String.valueOf(list.get(position).getSendNum()));
        // The type view holds the receive mode, not the type; the row click checks it against "1".
        holder.type.setText(String.valueOf(list.get(position).getReceiveMode()));

        // This is the same volume type as vtype. Values 1 to 5 set the right-hand label, which the
        // row click later reads back; any other value leaves the label as it was.
        int ittype = Integer.parseInt(list.get(position).getVolumeType());

        switch (ittype){
            case 1:
                holder.number_righttext.setText("全场劵");
                break;

            case 2:
                holder.number_righttext.setText("单品劵");
                break;

            case 3:
                holder.number_righttext.setText("兑换劵");
                break;

            case 4:
                holder.number_righttext.setText("礼品劵");
                break;

            case 5:
                holder.number_righttext.setText("品类劵");
                break;
        }

        holder.message.setText(list.get(position).getMessage());
        holder.title.setText(list.get(position).getTitle());
        holder.id.setText(String.valueOf(list.get(position).getId()));

        // The text defaults to the minimum-order sentence, for example minimum order 50 gives
        // "订单满50可以使用". Volume type 4 replaces it with the gift name and volume type 3 with the
        // goods name.
        holder.content.setText("订单满"+String.valueOf(list.get(position).getMinOrder()+"可以使用"));
        if (vtype == 4){
            holder.content.setText(list.get(position).getGiftName());
        }else if (vtype == 3){
            holder.content.setText(list.get(position).getGoodsName());
        }

        if (user != null){
            if (user.equals("a")){
                holder.content.setText("订单满"+String.valueOf(list.get(position).getMinOrder()+"可以使用"));
            }
        }
        // These views receive the bean fields as plain text. String.valueOf turns a null object
        // into the text "null", unlike the goods class name and goods name below, which fall back
        // to an empty string.
        holder.volumetype.setText(String.valueOf(list.get(position).getVolumeType()));
        holder.volnumber.setText(String.valueOf(list.get(position).getNumber()));
        holder.timetype.setText(String.valueOf(list.get(position).getTimeType()));  //日期类型
        holder.volumeday.setText(String.valueOf(list.get(position).getDay()));  //领取后有效天数
        holder.limituse.setText(String.valueOf(list.get(position).getLimitUse())); //限制用户每次只能使用一张代金券
        holder.limitcollar.setText(String.valueOf(list.get(position).getLimitCollar())); //一天限制领取次数
        holder.minorder.setText(String.valueOf(list.get(position).getMinOrder())); //使用金额
        holder.message.setText(String.valueOf(list.get(position).getMessage())); //使用限制
        holder.giftid.setText(String.valueOf(list.get(position).getGiftID())); //礼品id
        holder.goodsclassid.setText(String.valueOf(list.get(position).getGoodsClassID()));  //商品品类id
        holder.goodsid.setText(String.valueOf(list.get(position).getGoodsID()));    //商品id
        holder.receivemode.setText(String.valueOf(list.get(position).getReceiveMode())); //在线领取还是发放
        holder.receivecost.setText(String.valueOf(list.get(position).getReceiveCost())); //领取需要花费的金额
        holder.begintime.setText(String.valueOf(list.get(position).getStartTime()));  //开始时间
        holder.endtime.setText(String.valueOf(list.get(position).getEndTime()));  //结束时间
        if ( list.get(position).getGoodsClassName() != null){
            holder.goodsclassname.setText( String.valueOf(list.get(position).getGoodsClassName()));
        }else {
            holder.goodsclassname.setText("");
        }
        if ( list.get(position).getGoodsClassName() != null){
            holder.goodsclassname.setText( String.valueOf(list.get(position).getGoodsClassName()));
        }else {
            holder.goodsclassname.setText("");
        }
        if ( list.get(position).getGoodsName() != null){
            holder.goodsname.setText( String.valueOf(list.get(position).getGoodsName()));
        }else {
            holder.goodsname.setText("");
        }


        // The end time is cut into the first 4, next 2 and next 2 characters, only for time type
        // 2, the one row kind that shows it.
        String id =list.get(position).getEndTime();
        lay = holder.layout;

        // A null time type gives an empty time text. Otherwise 1 shows the permanent text, 2 shows
        // the end date, and 3 shows the day count from getDay inside "发出后…天内有效".
        if (list.get(position).getTimeType() != null){
            int ytype = Integer.parseInt(list.get(position).getTimeType());
            switch (ytype){
                case 1:
                    holder.time.setText("永久有效");
                    break;

                case 2:
                    // The end time must have at least 8 characters: "abcdefgh…" becomes
                    // "abcd-ef-gh". A shorter string throws StringIndexOutOfBoundsException, and a
                    // null one throws NullPointerException.
                    String year = id.substring(0, 4);
                    String month = id.substring(4, 6);
                    String dayr = id.substring(6, 8);
                    holder.time.setText(year + "-" + month + "-"+dayr);
                    break;

                case 3:
                    holder.time.setText("发出后"+list.get(position).getDay() + "天内有效");
                    break;
            }
        }else {
            holder.time.setText("");
        }

        // Picking a row passes its layout position to the listener and then records its adapter
        // position in mposition.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (management != null){
                    if (management.equals("b")){
                        int layoutPosition = holder.getLayoutPosition();
                        mOnItemClickListener.onClick(layoutPosition);
                        mposition=holder.getAdapterPosition();
                        holder.zhezhao.setVisibility(View.VISIBLE);
                        // Rebinding every row lets the check at the end of onBindViewHolder hide
                        // the overlay on the row that was picked before.
                        notifyDataSetChanged();
                    }
                }else {
                    // Compares the displayed label and receive-mode text, not bean fields, so the
                    // result depends on what this bind wrote into those views.
                    if (holder.number_righttext.getText().equals("全场劵") && holder.type.getText().equals("1")){
                        if (management == null){
                            int layoutPosition = holder.getLayoutPosition();
                            mOnItemClickListener.onClick(layoutPosition);
                            mposition=holder.getAdapterPosition();
                            holder.zhezhao.setVisibility(View.VISIBLE);
                            notifyDataSetChanged();
                        }

                    }else {
                        // Rows that fail the label or receive-mode check only show this toast;
                        // mposition and the overlay stay unchanged.
                        Toast.makeText(context, "全场劵并且无门槛才能选择", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // The edit and delete icons only pass the row's layout position to the listener; removing
        // or editing the bean is left to the listener.
        holder.bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int layoutPosition = holder.getLayoutPosition();
                mOnItemClickListener.onBianJi(layoutPosition);
            }
        });

        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int layoutPosition = holder.getLayoutPosition();
                mOnItemClickListener.onDel(layoutPosition);
            }
        });

        // A non-null user always hides the container. A null user with a non-null management shows
        // it, and when both are null the container keeps its current visibility.
        if (this.user != null){
            holder.layout.setVisibility(View.GONE);
        }else if (management != null){
            holder.layout.setVisibility(View.VISIBLE);
        }

        if (position==mposition){
            holder.zhezhao.setVisibility(View.VISIBLE);
        }else {
            holder.zhezhao.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The position must be within the list, or List.remove throws IndexOutOfBoundsException;
     * notifyItemRemoved then animates only that row.
     */
    public void removeData(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds every child view once, when the holder is created, so binding does not search the
     * layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView timetype,volumeday,limituse,limitcollar,minorder,message,
                 giftid,goodsclassid,goodsid,receivemode,receivecost,begintime,
                 endtime,volumetype,volnumber,id,content,type,sendnum,title,goodsclassname,goodsname;
        ImageView bianji, del;
        RelativeLayout zhezhao;
        LinearLayout layout;
        LinearLayout item;
        TextView number, leixing, time,number_righttext;

        public ViewHolder(View view) {
            super(view);
            goodsclassname = (TextView) view.findViewById(R.id.goodsclassname);
            goodsname = (TextView) view.findViewById(R.id.goodsname);
            sendnum = (TextView) view.findViewById(R.id.sendnum);
            number = (TextView) view.findViewById(R.id.number);
            number_righttext = (TextView) view.findViewById(R.id.number_righttext);
            leixing = (TextView) view.findViewById(R.id.leixing);
            time = (TextView) view.findViewById(R.id.time);
            type = (TextView) view.findViewById(R.id.type);
            bianji = (ImageView) view.findViewById(R.id.bianji);
            del = (ImageView) view.findViewById(R.id.del);
            id = (TextView) view.findViewById(R.id.id);
            title = (TextView) view.findViewById(R.id.title);
            item = (LinearLayout) view.findViewById(R.id.item);
            zhezhao= (RelativeLayout) view.findViewById(R.id.zhezhao);
            content= (TextView) view.findViewById(R.id.content);
            volumetype= (TextView) view.findViewById(R.id.volumetype);
            volnumber= (TextView) view.findViewById(R.id.volumenum);
            timetype= (TextView) view.findViewById(R.id.timetype);
            volumeday= (TextView) view.findViewById(R.id.volumeday);
            limituse= (TextView) view.findViewById(R.id.limituse);
            limitcollar= (TextView) view.findViewById(R.id.limitcollar);
            minorder= (TextView) view.findViewById(R.id.minorder);
            message= (TextView) view.findViewById(R.id.message);
            giftid= (TextView) view.findViewById(R.id.giftid);
            goodsclassid= (TextView) view.findViewById(R.id.goodsclassid);
            goodsid= (TextView) view.findViewById(R.id.goodsid);
            receivemode= (TextView) view.findViewById(R.id.receivemode);
            receivecost= (TextView) view.findViewById(R.id.receivecost);
            begintime= (TextView) view.findViewById(R.id.begintime);
            endtime= (TextView) view.findViewById(R.id.endtime);
            layout= (LinearLayout) view.findViewById(R.id.lay);
        }
    }

    /**
     * 点击事件接口
     */
    public interface OnItemClickListener {
        void onClick(int position);
        void onDel(int position);
        void onBianJi(int position);
    }


}
