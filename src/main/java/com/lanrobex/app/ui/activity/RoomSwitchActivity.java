/*
 * Lets the user pick a room to switch to: a list of regions, headed by an all-regions entry,
 * filters a grid of rooms fetched from the server. Loading the regions selects the all-regions
 * entry and loads its rooms, and tapping a region reloads the rooms for it. An idle room is chosen
 * directly, an in-use room with orders needs confirmation through the flTuantip overlay, and an
 * occupied room is refused. switchRoom either returns the chosen room to the caller at once or
 * first asks the server to move the order named in the launching Intent.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.data.bean.RoomBean;
import com.lanrobex.app.data.bean.RoomRegionBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomSwitchActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.lv_region)
    ListView lvRegion;

    @BindView(R.id.gv_rooms)
    GridView gvRooms;

    @BindView(R.id.fl_tuantip)
    FrameLayout flTuantip;

    /**
     * Doubles as the filter state: its label tells the click handler whether the grid currently
     * shows all rooms or only idle ones.
     */
    private TextView rightTextView;
    private ResionAdapter categoryAdapter;
    private RoomAdapter roomAdapter;
    /**
     * Placeholder put at the head of the region list on each load; its id is never set here, and
     * an item with an empty id is treated as the all-regions entry by initHomeData and the region
     * adapter.
     */
    private RoomRegionBean allRoomRegionBean;
    private ArrayList<RoomRegionBean> roomRegionBeanArrayList;
    private ArrayList<RoomBean> roomBeanArrayList;
    /**
     * Both ids come from the launching Intent and may be null; the room id is also sent as RoomID
     * in every room-list request, and switchRoom contacts the server only when both are non-empty.
     */
    private String reveiveRoomId = "";
    private String receiveHandId = "";
    /**
     * In-use room waiting for the overlay's confirm button; cancel does not clear it, so the next
     * in-use room tapped overwrites it.
     */
    private RoomBean currentRoomBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_roomchange);
        ButterKnife.bind(this);

        View toolbarView = initToolbar(toolbar);
        TextView title = toolbarView.findViewById(R.id.title);
        title.setText("切换房台");

        LinearLayout rightlayout = toolbarView.findViewById(R.id.ll_right_lay);
        rightlayout.setVisibility(View.VISIBLE);
        rightTextView = toolbarView.findViewById(R.id.tv_righttitle);
        rightTextView.setText("显示空闲");

        allRoomRegionBean = new RoomRegionBean();
        roomRegionBeanArrayList = new ArrayList<>();
        roomBeanArrayList = new ArrayList<>();

        reveiveRoomId = getIntent().getStringExtra("roomId");
        receiveHandId = getIntent().getStringExtra("handleId");

        categoryAdapter = new ResionAdapter(RoomSwitchActivity.this, roomRegionBeanArrayList, R.layout.item_roomtype);
        roomAdapter = new RoomAdapter(RoomSwitchActivity.this, roomBeanArrayList, R.layout.item_room);

        lvRegion.setAdapter(categoryAdapter);
        gvRooms.setAdapter(roomAdapter);

        getRoomRegionList();

        rightTextView.setOnClickListener(v -> {
            // Filtering happens in place on the loaded rooms, so going back to all rooms has to
            // reload from the server, and that reload also resets the selected region to
            // all-regions.
            if (rightTextView.getText().toString().equals("显示空闲")) {
                // 只保留空闲房台
                rightTextView.setText("显示全部");
                int count = roomBeanArrayList.size();
                if (count > 0) {
                    // Removing an item shifts later ones down, so the loop steps i back and
                    // shrinks count. Example: statuses [1,3,1,2] keep index 0, drop the 3 and
                    // recheck index 1 (now a 1), then drop the 2, leaving [1,1] with count 2.
                    for (int i = 0; i < count; i++) {
                        RoomBean bean = roomBeanArrayList.get(i);
                        // status = 1 空闲 2 占用 3 使用中
                        if (bean.getRoomStatus() != 1) {
                            roomBeanArrayList.remove(bean);
                            i--;
                            count--;
                        }
                    }
                }
                roomAdapter.notifyDataSetChanged();
                if (roomBeanArrayList.size() > 0) {
                    gvRooms.setVisibility(View.VISIBLE);
                } else {
                    gvRooms.setVisibility(View.GONE);
                }
            } else {
                // 显示所有
                rightTextView.setText("显示空闲");
                getRoomRegionList();
            }
        });
    }

    /**
     * Both overlay buttons hide it; only confirm goes on, and only if the grid's click handler
     * stored an in-use room.
     */
    @OnClick({R.id.tv_tuancancle, R.id.tv_tuansure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tuancancle:
                flTuantip.setVisibility(View.GONE);
                break;
            case R.id.tv_tuansure:
                flTuantip.setVisibility(View.GONE);
                if (null != currentRoomBean) {
                    switchRoom(currentRoomBean);
                }
                break;
        }
    }

    /**
     * Requires a non-empty region list. All selections are cleared first; for an empty id the
     * first entry, which is the all-regions placeholder after a load, is selected instead of bean
     * itself, and rooms are then fetched with bean's id passed unchanged as RegionID.
     */
    private void initHomeData(RoomRegionBean bean) {
        hintKeyBoard();
        for (RoomRegionBean item : roomRegionBeanArrayList) {
            item.setSelected(false);
        }

        if (TextUtils.isEmpty(bean.getId())) {
            RoomRegionBean item = roomRegionBeanArrayList.get(0);
            item.setSelected(true);
        } else {
            bean.setSelected(true);
        }
        categoryAdapter.notifyDataSetChanged();
        getItemRoomRestingOrderList(bean.getId());
    }

    private void getRoomRegionList() {
        showLoading();
        Map<String, String> maps = new HashMap<>();
        NetClient.postJsonAsyn("GetRoomRegionList", maps, new NetClient.ResultCallback<BaseResult<List<RoomRegionBean>, String, String>>() {
            @Override
            public void onSuccess(int tag, BaseResult<List<RoomRegionBean>, String, String> response) {
                hideLoading();
                roomRegionBeanArrayList.clear();
                // Regions are refilled only when data is non-empty; otherwise the list stays empty
                // and no room request is sent, so the grid keeps its earlier rooms.
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    roomRegionBeanArrayList.add(allRoomRegionBean);
                    roomRegionBeanArrayList.addAll(response.getData());
                    initHomeData(allRoomRegionBean);
                }
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int tag, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    private void getItemRoomRestingOrderList(String regionId) {
        Map<String, String> maps = new HashMap<>();
        maps.put("RegionID", regionId);
        maps.put("SearchStr", "");
        maps.put("RoomID", reveiveRoomId);
        showLoading();
        NetClient.postJsonAsyn("GetAllRoomRestingOrderList"
                , maps
                , new NetClient.ResultCallback<BaseResult<List<RoomBean>, String, String>>() {
                    @Override
                    public void onSuccess(int tag, BaseResult<List<RoomBean>, String, String> response) {
                        hideLoading();
                        roomBeanArrayList.clear();
                        // An empty result hides the grid instead of showing it empty; the idle
                        // filter applies the same visibility rule.
                        if (response != null && response.getData() != null && response.getData().size() > 0) {
                            roomBeanArrayList.addAll(response.getData());
                        }
                        roomAdapter.notifyDataSetChanged();
                        if (roomBeanArrayList.size() > 0) {
                            gvRooms.setVisibility(View.VISIBLE);
                        } else {
                            gvRooms.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(int tag, String msg) {
                        hideLoading();
                        ToastUtil.show(msg);
                    }
                });
    }

    private void switchRoom(RoomBean roomBean) {
        // Without both launch ids nothing is sent and the room's id and name are returned at once.
        // Example: launched with roomId and handleId set, picking a room posts SwitchRoom with
        // that room's id as RoomID and handleId as OrderID, and the result is set only after the
        // server reports success.
        if (TextUtils.isEmpty(reveiveRoomId) || TextUtils.isEmpty(receiveHandId)) {
            Intent intent = new Intent();
            intent.putExtra("roomId", roomBean.getRoomID());
            intent.putExtra("roomName", roomBean.getRoomName());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            HashMap<String, String> maps = new HashMap<>();
            maps.put("RoomID", roomBean.getRoomID());
            maps.put("OrderID", receiveHandId);
            showLoading();
            NetClient.postJsonAsyn("SwitchRoom", maps, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                @Override
                public void onSuccess(int tag, BaseResult<String, String, String> response) {
                    hideLoading();
                    Intent intent = new Intent();
                    intent.putExtra("roomId", roomBean.getRoomID());
                    intent.putExtra("roomName", roomBean.getRoomName());
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onFailure(int tag, String msg) {
                    hideLoading();
                    ToastUtil.show(msg);
                }
            });
        }
    }

    class ResionAdapter extends CommonAdapter<RoomRegionBean> {
        public ResionAdapter(Context context, List<RoomRegionBean> dates, int itemLayoutId) {
            super(context, dates, itemLayoutId);
        }

        @Override
        public void convert(CommonVHolder helper
                , RoomRegionBean item, int position) {
            FrameLayout itemLayout = helper.getView(R.id.fl_item);

            TextView regionNameView = helper.getView(R.id.tv_regionname);
            BgFrameLayout markView = helper.getView(R.id.bgf_mark);

            // Selected regions get the highlight background, light text and a visible mark; all
            // others get a white background, dark text and a hidden mark.
            if (item.isSelected()) {
                regionNameView.setBackgroundColor(0xFF00C08C);
                regionNameView.setTextColor(0xFFFFFFFF);
                markView.setVisibility(View.VISIBLE);
            } else {
                regionNameView.setBackgroundColor(0xFFFFFFFF);
                regionNameView.setTextColor(0xFF333333);
                markView.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(item.getId())) {
                regionNameView.setText("全部");
            } else {
                regionNameView.setText(item.getRegionName());
            }

            // The selection is set here and again in initHomeData; the label is reset because the
            // freshly fetched rooms are unfiltered.
            itemLayout.setOnClickListener(v -> {
                for (RoomRegionBean item1 : roomRegionBeanArrayList) {
                    item1.setSelected(false);
                }
                item.setSelected(true);
                notifyDataSetChanged();
                rightTextView.setText("显示空闲");
                initHomeData(item);
            });
        }
    }

    class RoomAdapter extends CommonAdapter<RoomBean> {
        public RoomAdapter(Context context, List<RoomBean> dates, int itemLayoutId) {
            super(context, dates, itemLayoutId);
        }

        @Override
        public void convert(CommonVHolder helper
                , RoomBean item, int position) {
            BgFrameLayout backLayot = helper.getView(R.id.bgf_back);

            TextView roomNameView = helper.getView(R.id.tv_name);
            TextView roomPriceView = helper.getView(R.id.tv_price);
            TextView roomTimeView = helper.getView(R.id.tv_time);
            TextView statusView = helper.getView(R.id.tv_status);

            // All texts are cleared and made transparent and the background set to white before
            // the status branches, so a status other than 1, 2 or 3 shows a blank white cell with
            // an invisible name.
            statusView.setText("");
            roomPriceView.setText("");
            roomTimeView.setText("");
            roomNameView.setText(item.getRoomName());

            statusView.setTextColor(0x00000000);
            roomPriceView.setTextColor(0x00000000);
            roomTimeView.setTextColor(0x00000000);
            roomNameView.setTextColor(0x00000000);
            backLayot.setSolidColor(0xFFFFFFFF);
            //status = 1 空闲 2 占用 3 使用中
            if (item.getRoomStatus() == 3) {
                roomPriceView.setTextColor(0xFFFFFFFF);
                roomTimeView.setTextColor(0xFFFFFFFF);
                roomNameView.setTextColor(0xFFFFFFFF);

                roomPriceView.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(item.getTotalMoney(), true));
                backLayot.setSolidColor(0xFF00C08C);

                // The usage time appears only for a room with exactly one order; the price shows
                // the room's total money after the currency mark.
                if (null != item.getOrderList() && item.getOrderList().size() == 1) {
                    roomTimeView.setTextColor(0xFFFFFFFF);
                    roomTimeView.setText(item.getOrderList().get(0).getUseTime());
                }

            } else if (item.getRoomStatus() == 2) {
                statusView.setText("占用");
                statusView.setTextColor(0xFF666666);

                roomNameView.setTextColor(0xFF333333);
                backLayot.setSolidColor(0x30767676);
            } else if (item.getRoomStatus() == 1) {
                statusView.setText("空闲中");
                statusView.setTextColor(0xFF999999);

                roomNameView.setTextColor(0xFF333333);
                backLayot.setSolidColor(0xFFFFFFFF);

            }

            backLayot.setOnClickListener(v -> {
                // Taps follow the status: 3 opens the confirm overlay only when orders exist and
                // returns either way, 2 shows a toast, 1 switches at once, and any other status
                // does nothing.
                if (item.getRoomStatus() == 3) {
                    if (null != item.getOrderList() && item.getOrderList().size() > 0) {
                        currentRoomBean = item;
                        flTuantip.setVisibility(View.VISIBLE);
                    }
                    return;
                }
                if (item.getRoomStatus() == 2) {
                    ToastUtil.show("该房台已被占用");
                    return;
                }
                if (item.getRoomStatus() == 1) {
                    switchRoom(item);
                }
            });
        }
    }
}
