/*
 * Shows a room management screen: a list of regions, and a grid of the rooms in the chosen region
 * filtered by the name typed into the search field. On start it fetches the regions, puts the
 * entry with no id first, and then loads that entry's rooms. Tapping a region, searching, or
 * returning from the add, edit or region screens reloads through initRoomData and
 * getCurrentRegionRoomList. Both adapters read the two shared lists and the selected flags kept on
 * their beans, so each selection change is followed by notifyDataSetChanged. Add, edit and delete
 * controls appear only when the shared permission map holds the matching key.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.RoomManageBean;
import com.lanrobex.app.data.bean.RoomRegionBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Request codes 1000 (add or edit a room) and 2000 (region management) are both answered in
 * onActivityResult by reloading the region list.
 */
public class RoomManageActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.et_key)
    EditText etKey;

    @BindView(R.id.lv_region)
    ListView lvRegion;

    @BindView(R.id.gv_rooms)
    GridView gvRooms;
    @BindView(R.id.tv_manage)
    TextView tvManage;

    /**
     * Both adapters wrap the lists below directly, so changing a list and then calling
     * notifyDataSetChanged is how the views update.
     */
    private ResionAdapter categoryAdapter;
    private RoomAdapter roomAdapter;

    /**
     * Regions in the left list; once filled from a reply, index 0 is always allRoomRegionBean.
     */
    private ArrayList<RoomRegionBean> roomRegionBeanArrayList = new ArrayList<>();
    /**
     * Rooms of the current region and search text; each PCGetRoomInfoList reply replaces its whole
     * contents.
     */
    private ArrayList<RoomManageBean> roomManageBeanArrayList = new ArrayList<>();

    // Region without an id, listed first and shown as "全部"
    private RoomRegionBean allRoomRegionBean = new RoomRegionBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_roommanage);
        // Fills the @BindView fields, so it must run before toolbar, etKey or the other views are
        // used below.
        ButterKnife.bind(this);

        View toolBarLayout = initToolbar(toolbar);
        TextView toolBarTitle = (TextView) toolBarLayout.findViewById(R.id.title);
        toolBarTitle.setText("房台管理");

        // The add button stays hidden unless the permission map contains the add key; only the
        // key's presence is checked, not its value.
        if(ActivityShareData.getmInstance().getMapPermission().containsKey("room.app.manager.room.item.add")){
            LinearLayout llRightLay = (LinearLayout) toolBarLayout.findViewById(R.id.ll_right_lay);
            llRightLay.setVisibility(View.VISIBLE);
            TextView tvRightTitle = (TextView) toolBarLayout.findViewById(R.id.tv_righttitle);
            tvRightTitle.setText("新增");
            tvRightTitle.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    hintKeyBoard();

                    Intent intent = new Intent();
                    intent.setClass(RoomManageActivity.this,RoomAddEditActivity.class);
                    // With request code 1000, onActivityResult reloads regions and rooms when this
                    // screen returns RESULT_OK with data.
                    startActivityForResult(intent,1000);
                    // Clears every room's selected state so no edit or delete controls are still
                    // open when the user comes back.
                    resetRoomsShow();
                }
            });
        }

        categoryAdapter = new ResionAdapter(this, roomRegionBeanArrayList, R.layout.item_roomtype);
        roomAdapter = new RoomAdapter(this, roomManageBeanArrayList, R.layout.item_roommanage);

        lvRegion.setAdapter(categoryAdapter);
        gvRooms.setAdapter(roomAdapter);

        // Starts the first load; the room grid is filled only after this reply arrives and calls
        // initRoomData.
        getRoomRegionList();

        etKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                hintKeyBoard();
                // Search runs on ACTION_DOWN only; the matching ACTION_UP is consumed too, so one
                // Enter press does not fire two searches. A null keyEvent with the search action,
                // as soft keyboards send, searches too.
                if ((keyEvent == null && actionId == EditorInfo.IME_ACTION_SEARCH)
                        || (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN
                        && (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL || keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    // Searching always resets to the all-regions entry, so the typed name is
                    // matched across every region; isInit false keeps the text in etKey.
                    initRoomData(false,allRoomRegionBean);
                    return true;
                }else if(keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_UP
                        && (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL || keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
                    etKey.requestFocus();
                    return true;
                }
                return false;
            }
        });

        tvManage.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hintKeyBoard();

                Intent intent = new Intent();
                intent.setClass(RoomManageActivity.this,RoomRegionManageActivity.class);
                // With request code 2000, the region list is fetched again after this screen
                // returns RESULT_OK with data.
                startActivityForResult(intent,2000);
                resetRoomsShow();
            }
        });
    }

    /**
     * Marks one region as selected and loads its rooms. With isInit true the search text is
     * cleared first, so region taps and reloads show every room of that region, while a search
     * passes false to keep the typed name. For example, tapping the third region clears the flag
     * on all entries, sets it on that bean, and requests rooms with its id and an empty RoomName.
     */
    private void initRoomData(boolean isInit,RoomRegionBean roomRegionBean){
        hintKeyBoard();
        if(isInit){
            etKey.setText("");
        }

        // Only one region may be selected at a time, so every flag is cleared before one is set.
        for(RoomRegionBean bean : roomRegionBeanArrayList){
            bean.setSelected(false);
        }
        // A region with an empty id is the "全部" entry. Index 0 is used because getRoomRegionList
        // always places allRoomRegionBean first; while the region list is empty the passed region
        // is marked instead.
        if(TextUtils.isEmpty(roomRegionBean.getId()) && !roomRegionBeanArrayList.isEmpty()){
            roomRegionBeanArrayList.get(0).setSelected(true);
        }else{
            roomRegionBean.setSelected(true);
        }
        categoryAdapter.notifyDataSetChanged();
        // For the all-regions entry, the id passed here is null or empty.
        getCurrentRegionRoomList(roomRegionBean.getId());
    }

    /**
     * Fetches all regions with an empty request body and rebuilds the left list. If the reply
     * holds no regions, the list is left empty and no room request is made. Otherwise the
     * all-regions entry is prepended and selected, which clears the search text and loads its
     * rooms.
     */
    private void getRoomRegionList(){
        Map<String, String> map = new HashMap<>();

        showLoading();
        NetClient.postJsonAsyn("PCGetRoomRegionList", map, new NetClient.ResultCallback<BaseResult<List<RoomRegionBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<RoomRegionBean>, String, String> result) {
                hideLoading();
                // The list is cleared before the empty check, so a reload that returns nothing
                // also empties the list.
                roomRegionBeanArrayList.clear();
                if(result == null || result.getData() == null || result.getData().size() <= 0){
                    categoryAdapter.notifyDataSetChanged();
                    return;
                }
                // The same allRoomRegionBean instance is reused on every reload; its selected flag
                // carries over until initRoomData resets it.
                roomRegionBeanArrayList.add(allRoomRegionBean);
                roomRegionBeanArrayList.addAll(result.getData());

                initRoomData(true,allRoomRegionBean);
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the region list keeps its current contents and only a message is
                // shown.
                ToastUtil.show(msg);
                hideLoading();
            }
        });
    }

    /**
     * Loads the rooms for one region, filtered by the trimmed search text, and replaces the grid
     * contents. RegionID is sent as given, even when null or empty. The grid is hidden when the
     * reply holds no rooms.
     */
    private void getCurrentRegionRoomList(String regionId){
        Map<String, String> map = new HashMap<>();
        map.put("RegionID",regionId);
        map.put("RoomName",etKey.getText().toString().trim());

        showLoading();
        NetClient.postJsonAsyn("PCGetRoomInfoList", map, new NetClient.ResultCallback<BaseResult<List<RoomManageBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<RoomManageBean>, String, String> result) {
                hideLoading();
                // Clearing first means a null or empty reply leaves the grid empty instead of
                // still showing the previous region's rooms.
                roomManageBeanArrayList.clear();
                if(result != null && result.getData() != null && result.getData().size() > 0){
                    roomManageBeanArrayList.addAll(result.getData());
                }
                roomAdapter.notifyDataSetChanged();

                if(roomManageBeanArrayList.size() > 0){
                    gvRooms.setVisibility(View.VISIBLE);
                }else{
                    gvRooms.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Draws each region row, highlighting the selected one; tapping a row reloads that region's
     * rooms with the search text cleared.
     */
    class ResionAdapter extends CommonAdapter<RoomRegionBean> {

        public ResionAdapter(Context context, List<RoomRegionBean> data, int resId) {
            super(context, data, resId);
        }

        @Override
        public void convert(CommonVHolder helper, RoomRegionBean item, int position) {
            FrameLayout flItem = (FrameLayout) helper.getView(R.id.fl_item);
            TextView tvRegionName = (TextView) helper.getView(R.id.tv_regionname);
            BgFrameLayout bgfMark = (BgFrameLayout) helper.getView(R.id.bgf_mark);

            // Both branches set every style, so a recycled row never keeps the look of the row it
            // showed before.
            if(item.isSelected()){
                tvRegionName.setBackgroundColor(0xFF00C08C);
                tvRegionName.setTextColor(0xFFFFFFFF);
                bgfMark.setVisibility(View.VISIBLE);
            }else{
                tvRegionName.setBackgroundColor(0xFFFFFFFF);
                tvRegionName.setTextColor(0xFF333333);
                bgfMark.setVisibility(View.GONE);
            }

            if(TextUtils.isEmpty(item.getId())){
                tvRegionName.setText("全部");
            }else{
                tvRegionName.setText(item.getRegionName());
            }

            flItem.setOnClickListener(v -> {
                // item is the bean for this position, so the tap selects exactly that region.
                initRoomData(true,item);
            });
        }
    }

    /**
     * Draws each room cell: its colours and status text depend on RoomStatus. A tapped room that
     * is free or occupied shows the delete and edit buttons the permission map allows.
     */
    class RoomAdapter extends CommonAdapter<RoomManageBean>{

        public RoomAdapter(Context context, List<RoomManageBean> data, int resId) {
            super(context, data, resId);
        }

        @Override
        public void convert(CommonVHolder helper, RoomManageBean roomManageBean, int position) {
            BgFrameLayout bgfBack = (BgFrameLayout) helper.getView(R.id.bgf_back);
            TextView tvName = (TextView) helper.getView(R.id.tv_name);
            TextView tvStatus = (TextView) helper.getView(R.id.tv_status);
            BgFrameLayout bgfControl = (BgFrameLayout) helper.getView(R.id.bgf_control);
            BgFrameLayout bgfDelete = (BgFrameLayout) helper.getView(R.id.bgf_delete);
            BgFrameLayout bgfEdit = (BgFrameLayout) helper.getView(R.id.bgf_edit);

            // Every view is reset first because cells are recycled; without this, a cell could
            // keep the buttons or listeners of a room shown in it earlier.
            tvStatus.setText("");
            tvName.setText(roomManageBean.getRoomName());
            boolean isShowControl = false;
            bgfControl.setVisibility(View.GONE);
            bgfDelete.setVisibility(View.GONE);
            bgfEdit.setVisibility(View.GONE);
            bgfDelete.setOnClickListener(null);
            bgfEdit.setOnClickListener(null);

            // These are the starting values for any status other than 1, 2 or 3; those codes
            // overwrite them below.
            tvStatus.setTextColor(0x00000000);
            tvName.setTextColor(0x00000000);
            bgfBack.setSolidColor(0xFFFFFFFF);
            if(roomManageBean.getRoomStatus() == 3){//使用中
                tvStatus.setText("使用中");
                tvStatus.setTextColor(0xFFFFFFFF);
                tvName.setTextColor(0xFFFFFFFF);
                bgfBack.setSolidColor(0xFF00C08C);
            }else if(roomManageBean.getRoomStatus() == 2){//占用
                tvStatus.setText("占用");
                tvStatus.setTextColor(0xFF666666);
                tvName.setTextColor(0xFF333333);
                bgfBack.setSolidColor(0x30767676);

                // Controls are offered only for status 2 and 1, and only on the room the user
                // tapped, which is tracked by its selected flag.
                if(roomManageBean.isSelected()){
                    isShowControl = true;
                }
            }else if(roomManageBean.getRoomStatus() == 1){//空闲
                tvStatus.setText("空闲中");
                tvStatus.setTextColor(0xFF999999);
                tvName.setTextColor(0xFF333333);
                bgfBack.setSolidColor(0xFFFFFFFF);

                if(roomManageBean.isSelected()){
                    isShowControl = true;
                }
            }

            boolean isShowEdit = false;
            boolean isShowDelete = false;
            // Each button needs its own permission key, so a user holding only one of the two keys
            // sees only that button inside bgfControl.
            if(isShowControl){
                if(ActivityShareData.getmInstance().getMapPermission().containsKey("room.app.manager.room.item.delete")){
                    isShowDelete = true;
                }
                if(ActivityShareData.getmInstance().getMapPermission().containsKey("room.app.manager.room.item.edit")){
                    isShowEdit = true;
                }
            }
            if(isShowDelete){
                bgfControl.setVisibility(View.VISIBLE);
                bgfDelete.setVisibility(View.VISIBLE);
                bgfDelete.setOnClickListener(v -> {
                    // The delete request is sent only after confirmation. On success the rooms are
                    // reloaded for all regions with the search text cleared, not for the region
                    // that was on screen.
                    new MaterialDialog.Builder(RoomManageActivity.this)
                            .title("确认要删除当前房台吗？")
                            .positiveText("确认")
                            .negativeText("取消")
                            .onPositive((dialog, which) -> {
                                Map<String, String> map = new HashMap<>();
                                map.put("ID",roomManageBean.getId());
                                NetClient.postJsonAsyn("PCDelRoomInfo", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                                    @Override
                                    public void onSuccess(int code, BaseResult<String, String, String> result) {
                                        initRoomData(true,allRoomRegionBean);
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {
                                        ToastUtil.show(msg);
                                    }
                                });
                            }).
                            onNeutral(((dialog, which) -> dialog.dismiss()))
                            .show();

                    // Hides the controls while the dialog is open, so they are gone whichever
                    // dialog button is pressed.
                    resetRoomsShow();
                });
            }
            if(isShowEdit){
                bgfControl.setVisibility(View.VISIBLE);
                bgfEdit.setVisibility(View.VISIBLE);
                bgfEdit.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        hintKeyBoard();

                        Intent intent = new Intent();
                        // The bean is passed to the edit screen as an extra, which requires
                        // RoomManageBean to be Serializable or Parcelable.
                        intent.putExtra("roomManageBean",roomManageBean);
                        intent.setClass(RoomManageActivity.this,RoomAddEditActivity.class);
                        startActivityForResult(intent,1000);
                        resetRoomsShow();
                    }
                });
            }

            // Tapping a cell selects only that room: resetRoomsShow clears all the others, and the
            // flag is set only for status 1 or 2, so tapping an in-use room just closes any open
            // controls. Without the delete or edit permission the tap does nothing.
            bgfBack.setOnClickListener(v -> {
                if(ActivityShareData.getmInstance().getMapPermission().containsKey("room.app.manager.room.item.delete") ||
                        ActivityShareData.getmInstance().getMapPermission().containsKey("room.app.manager.room.item.edit")){
                    resetRoomsShow();
                    if(roomManageBean.getRoomStatus() == 1 || roomManageBean.getRoomStatus() == 2){
                        roomManageBean.setSelected(true);
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Clears every room's selected flag and redraws, which hides all edit and delete controls; it
     * is called before opening another screen or the delete dialog.
     */
    private void resetRoomsShow(){
        for(RoomManageBean bean : roomManageBeanArrayList){
            bean.setSelected(false);
        }
        roomAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen, or one that returns no Intent, leaves both lists unchanged.
        if(resultCode == RESULT_OK && data != null){
            if(requestCode == 1000 || requestCode == 2000){
                // Reloading the regions also reselects the all-regions entry and clears the search
                // text, so the earlier region choice is not kept.
                getRoomRegionList();
            }
        }
    }
}
