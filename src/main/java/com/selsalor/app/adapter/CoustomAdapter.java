/*
 * Fills a ListView with Bluetooth device entries (CoustomBean) using the blutooth_list row layout,
 * showing each device's icon, name and device-type text. Tapping a row acts only for devices whose
 * type is the printer or uncategorized constant. In that case it asks the registered
 * CallbackInterface to connect to a paired device or to pair an unpaired one, passing the row
 * position.
 */
package com.selsalor.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selsalor.app.R;
import com.selsalor.app.interf.CallbackInterface;
import com.selsalor.modulebase.data.bean.CoustomBean;

import java.util.ArrayList;
import java.util.List;

public class CoustomAdapter extends BaseAdapter {

    String TAG = "CoustomAdapter";
    /**
     * Only devices whose getType() equals one of these two values react to a tap.
     */
    private static final int UNCATEGORIZED_TYPE = 0x1F00; //未分类
    private static final int PRINT_TYPE = 0x0680; //打印机
    /**
     * Replaced by setData without copying; it starts empty, so getCount is 0 until data arrives.
     */
    private List<CoustomBean> mBluetoothDevicesDatas = new ArrayList<>();
    private Context mContext;
    private CallbackInterface callbackInterface;

    public CallbackInterface getCallbackInterface() {
        return callbackInterface;
    }

    public void setCallbackInterface(CallbackInterface callbackInterface) {
        this.callbackInterface = callbackInterface;
    }

    public CoustomAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<CoustomBean> data) {
        this.mBluetoothDevicesDatas = data;
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mBluetoothDevicesDatas.size();
    }

    /**
     * Returns the position itself, not the bean at that position.
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and the recycled view argument is not used. With a
        // null root, the layout parameters on the row's root element are not applied.
        View v = LayoutInflater.from(mContext).inflate(R.layout.blutooth_list, null);
        View mIcon = v.findViewById(R.id.icon);
        TextView mName = (TextView) v.findViewById(R.id.name);
        TextView mAddress = (TextView) v.findViewById(R.id.address);
        TextView tv = (TextView) v.findViewById(R.id.start);

        final CoustomBean dataBean = mBluetoothDevicesDatas.get(position);
        mIcon.setBackgroundResource(dataBean.getTypeIcon());
        mName.setText(dataBean.name);
        // The address text is always cleared, whatever the device's address is.
        mAddress.setText("");
        tv.setText(dataBean.getDeviceType(tv));

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    if (dataBean.getType() == PRINT_TYPE || dataBean.getType() == UNCATEGORIZED_TYPE) {
                        // With no callback registered, a tap on a matching device does nothing;
                        // other device types also do nothing.
                        if (callbackInterface != null) {
                            if (dataBean.isPaired) {
                                callbackInterface.startConnect(position);
                            } else {
                                callbackInterface.prePaired(position);
                            }

                        }
                    }
                }
        });
        return v;
    }

}
