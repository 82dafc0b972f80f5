/*
 * Lists payment methods in a ListView adapter: each row shows a method name on a button and an
 * amount field that is reset to 0 on every bind. Tapping the amount field sets it to 0.00 and
 * opens a PayNum popup tied to that field, shown as a drop-down from rele and then updated with
 * sizes taken from relativeLayout's width and rele's height.
 */
package com.selsalor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.selsalor.app.R;
import com.selsalor.app.widget.PayNum;

import java.util.ArrayList;

/**
 *  支付方式适配器
 */
public class PayAdapter extends BaseAdapter{
    Context mContext;
    ArrayList<String>data;
    class ViewHolder{
        Button tv;
        EditText et;

    }

    /**
     * Replaced by a new PayNum on each amount-field tap; only the latest one is kept here.
     */
    private PayNum payNum;
    RelativeLayout relativeLayout;
    RelativeLayout rele;

    public PayAdapter(ArrayList<String> data, Context mContext, RelativeLayout relativeLayout, RelativeLayout rele) {
        this.data = data;
        this.mContext = mContext;
        this.relativeLayout = relativeLayout;
        this.rele = rele;
    }

    @Override
    public int getCount() {

        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every row, so callers read the names
        // from data rather than through these methods.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vHolder=null;
        // Views are inflated once per recycled row and cached in the tag; later binds reuse them.
        if(convertView==null){
            convertView=LayoutInflater.from(mContext).inflate(R.layout.list_pay_item,null);
            vHolder=new ViewHolder();
            vHolder.tv=(Button)convertView.findViewById(R.id.pay_name);
            vHolder.et=(EditText)convertView.findViewById(R.id.et_cost_money);
            convertView.setTag(vHolder);
        }else{
            vHolder=(ViewHolder) convertView.getTag();
        }
        // A final copy is needed because the anonymous listener may only capture final or
        // effectively final locals.
        final ViewHolder finalVHolder = vHolder;
        vHolder.tv.setText(data.get(position));
        vHolder.et.setText("0");
        vHolder.et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalVHolder.et.setText("0.00");
                payNum = new PayNum(finalVHolder.et,mContext);
                payNum.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                payNum.showAsDropDown(rele,0,0,49);
                // Receives the tapped view, half of relativeLayout's width and twice rele's
                // height; for an 800 px wide layout and a 60 px tall rele that is 400 and 120.
                payNum.update(
                        view, relativeLayout.getWidth() / 2,
                        rele.getHeight()*2);
            }
        });
        return convertView;
    }


}
