/*
 * Shows the lamp devices of one room in a grid and lets the user switch them on or off, either all
 * at once or one at a time. onCreate binds the views, reads the room ID from the launching Intent
 * and asks the server for that room's devices; the reply refills lampDeviceList in place and the
 * adapter is notified. Every switch command goes through openLampDevice, which on success writes
 * the sent status into the loaded entries instead of fetching the list again, then redraws the
 * grid. The bulk buttons and each row's switch first pass a permission check before anything is
 * sent.
 */
package com.lanrobex.app.business.NewRoomConsume;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.business.NewRoomConsume.model.NewRoomLampDevice;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LampDeviceListActivity extends BaseActivity{
    private ArrayList<NewRoomLampDevice> lampDeviceList;
    private String roomID=null;
    private LampDeviceAdapter lampDeviceAdapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.gv_lampdevice)
    GridView gvLampdevice;
    @BindView(R.id.tv_nolampdevice)
    TextView tvNolampdevice;
    @BindView(R.id.iv_nolampdevice)
    ImageView ivNolampdevice;
    @BindView(R.id.v_bottom)
    View vBottom;
    @BindView(R.id.tv_closeall)
    TextView tvCloseall;
    @BindView(R.id.tv_openall)
    TextView tvOpenall;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_lampdevicelist);
        ButterKnife.bind(LampDeviceListActivity.this);

        View tVew=initToolbar(toolbar);
        TextView title= tVew.findViewById(butterknife.R.id.title);
        title.setText("灯控设备");

        lampDeviceList = new ArrayList<>();
        // The adapter is built over the still-empty list; getLampDeviceList later clears and
        // refills this same list object, then calls notifyDataSetChanged.
        lampDeviceAdapter = new LampDeviceAdapter(this,lampDeviceList,R.layout.item_lampdevice);
        gvLampdevice.setAdapter(lampDeviceAdapter);


        Intent intent= getIntent();
        roomID=intent.getStringExtra("RoomID");

        // Close-all sends status 0 for the whole room; equipCode and the device are null because
        // the batch path uses only roomID.
        tvCloseall.setOnClickListener(view -> {
            if(ActivityShareData.getmInstance().hasPermission("app.cashier.lifeservices.smartequip.all_change",true,null)){
                openLampDevice(roomID,null,0,null);
            }
        });

        // Open-all sends status 1 through the same batch path as close-all.
        tvOpenall.setOnClickListener(view -> {
            if(ActivityShareData.getmInstance().hasPermission("app.cashier.lifeservices.smartequip.all_change",true,null)){
                openLampDevice(roomID,null,1,null);
            }
        });

        getLampDeviceList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Posts {roomId} as JSON and keeps the loading indicator up until either callback runs;
     * onFailure shows the server's message and leaves the current list untouched.
     */
    private void getLampDeviceList(){

        Map<String,String> params =new HashMap<>();
        params.put("roomId",roomID);

        showLoading();
        NetClient.postJsonAsyn(NetClient.getJavaServerAddr()+"iot/room_equipment", params, new NetClient.ResultCallback<BaseResult<List<NewRoomLampDevice>,String,String>>() {
            @Override
            public void onSuccess(int respCode, BaseResult<List<NewRoomLampDevice> , String, String> result) {
                hideLoading();

                //灯控设备列表
                lampDeviceList.clear();
                // A null result, null data or an empty list all leave lampDeviceList empty, which
                // selects the empty-state branch below.
                if(result!=null && result.getData()!=null && result.getData().size()>0){
                    lampDeviceList.addAll(result.getData());
                }
                lampDeviceAdapter.notifyDataSetChanged();

                if(lampDeviceList.size()>0){
                    gvLampdevice.setVisibility(View.VISIBLE);
                    tvNolampdevice.setVisibility(View.GONE);
                    ivNolampdevice.setVisibility(View.GONE);
                    vBottom.setVisibility(View.VISIBLE);
                    tvCloseall.setVisibility(View.VISIBLE);
                    tvOpenall.setVisibility(View.VISIBLE);
                }
                else{
                    gvLampdevice.setVisibility(View.GONE);
                    tvNolampdevice.setVisibility(View.VISIBLE);
                    ivNolampdevice.setVisibility(View.VISIBLE);
                    // The bottom bar and bulk buttons become INVISIBLE rather than GONE, so they
                    // keep their layout space while hidden.
                    vBottom.setVisibility(View.INVISIBLE);
                    tvCloseall.setVisibility(View.INVISIBLE);
                    tvOpenall.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(int respCode, String result) {
                hideLoading();
                ToastUtil.show(result);
            }
        });
    }

    /**
     * A non-empty roomID selects the batch endpoint for the whole room; otherwise the single
     * endpoint addresses one device by equipCode. status 1 means on and 0 off, matching how the
     * adapter reads conductStatus. lampDevice is the entry to update locally once the single
     * command succeeds.
     */
    private void openLampDevice(String roomID,final String equipCode,final int status,NewRoomLampDevice lampDevice){
        String url="";
        String params="";
        //有包房ID时批量控制，否则控制单个设备
        if(roomID!=null && !roomID.isEmpty()){
            url=NetClient.getJavaServerAddr()+"iot/batch_instruct";
            // Example: roomID "R1" and status 1 give the body {"roomId":"R1","status":1}; the
            // single branch below builds {"equipCode":"...","status":0} the same way.
            params=String.format("{\"roomId\":\"%s\",\"status\":%d}",roomID,status);
        }
        else{
            url=NetClient.getJavaServerAddr()+"iot/single_instruct";
            params=String.format("{\"equipCode\":\"%s\",\"status\":%d}",equipCode,status);
        }

        showLoading();
        NetClient.postJsonStrAsyn(url, params, new NetClient.ResultCallback<BaseResult<Object,String,String>>() {
            @Override
            public void onSuccess(int respCode, BaseResult<Object , String, String> result) {
                hideLoading();

                //设备状态
                if(roomID!=null && !roomID.isEmpty()){
                    for(NewRoomLampDevice ld: lampDeviceList){
                        ld.conductStatus=status;
                    }
                }
                else if(lampDevice!=null){
                    lampDevice.conductStatus=status;
                }

                lampDeviceAdapter.notifyDataSetChanged();

                ToastUtil.show("操作成功");
            }

            @Override
            public void onFailure(int respCode, String result) {
                hideLoading();
                ToastUtil.show(result);
            }
        });
    }

    /**
     * Renders one grid cell per device and wires its switch back to openLampDevice.
     */
    class LampDeviceAdapter extends CommonAdapter<NewRoomLampDevice>{

        public LampDeviceAdapter(Context context, List<NewRoomLampDevice> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public void convert(CommonVHolder hd, final NewRoomLampDevice entity, int position) {
            ImageView ivStatus=hd.getView(R.id.iv_status);
            ImageView ivOpenlamp=hd.getView(R.id.iv_openlamp);
            TextView tvName=hd.getView(R.id.tv_name);
            TextView tvStatus=hd.getView(R.id.tv_status);

            tvName.setText(entity.equipName);

            // equipStatus 2 is drawn as offline: the status icon shows and the switch is hidden.
            // Any other value shows the switch, with conductStatus 1 drawn as on and every other
            // value as off.
            if(entity.equipStatus!=2){
                if(entity.conductStatus==1){
                    tvStatus.setText("开灯中");
                    tvStatus.setTextColor(ContextCompat.getColor(LampDeviceListActivity.this,R.color.themebg));
                    ivOpenlamp.setImageResource(R.drawable.icon_switch_on);
                }
                else{
                    tvStatus.setText("关灯中");
                    tvStatus.setTextColor(ContextCompat.getColor(LampDeviceListActivity.this,R.color.text_color_light_gray));
                    ivOpenlamp.setImageResource(R.drawable.icon_switch_off);
                }

                ivStatus.setVisibility(View.GONE);
                ivOpenlamp.setVisibility(View.VISIBLE);
            }
            else{
                tvStatus.setText("离线中");
                tvStatus.setTextColor(0xFFFF6359);

                ivStatus.setVisibility(View.VISIBLE);
                ivOpenlamp.setVisibility(View.GONE);
            }

            // A new listener is set on each bind, so a recycled cell always acts on its current
            // entity.
            ivOpenlamp.setOnClickListener(v -> {
                if(ActivityShareData.getmInstance().hasPermission("app.cashier.lifeservices.smartequip.single_change",true,null)){
                    // Passing a null roomID forces the single-device path; conductStatus 1 sends
                    // 0, and any other value sends 1.
                    openLampDevice(null,entity.equipCode,entity.conductStatus==1?0:1,entity);
                }
            });
        }
    }

}
