/*
 * Lists room regions fetched from the server and, depending on keys in the shared permission map,
 * lets the user open the add/edit screen or delete a region. onCreate wires the toolbar and list,
 * then getRegionList fills roomRegionBeanArrayList, which the adapter reads directly. Each
 * successful add, edit or delete sets dataChanged and reloads the list, and finish then reports
 * RESULT_OK so the caller learns that regions changed. The permission map is read again on every
 * row bind.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.RoomRegionBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.widget.SlideRecyclerView;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomRegionManageActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    SlideRecyclerView recyclerView;

    /**
     * Handed to the adapter by reference and only ever cleared and refilled in place, never
     * replaced, so notifyDataSetChanged shows the new rows.
     */
    private ArrayList<RoomRegionBean> roomRegionBeanArrayList = new ArrayList();
    private RegionAdapter regionAdapter;

    /**
     * Set when an add, edit or delete succeeds and never reset, so a single change is enough for
     * finish to return RESULT_OK.
     */
    private boolean dataChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_regionmanage);
        ButterKnife.bind(this);

        View toolbarView = initToolbar(toolbar);
        TextView title = toolbarView.findViewById(R.id.title);
        title.setText("区域管理");

        Map<String, Boolean> maps = ActivityShareData.getmInstance().getMapPermission();
        // Only the key's presence is checked, so a key mapped to false still shows the add button.
        if (maps.containsKey("room.app.manager.room.room.area.add")) {
            LinearLayout rightlayout = toolbarView.findViewById(R.id.ll_right_lay);
            rightlayout.setVisibility(View.VISIBLE);
            TextView righttext = toolbarView.findViewById(R.id.tv_righttitle);
            righttext.setText("新增");
            righttext.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(RoomRegionManageActivity.this, RoomRegionAddEditActivity.class);
                    // Add and edit share request code 1000; onActivityResult ignores the code and
                    // reacts to any RESULT_OK that carries data.
                    startActivityForResult(intent, 1000);
                }
            });
        }

        regionAdapter = new RegionAdapter(R.layout.item_room_region, roomRegionBeanArrayList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(regionAdapter);

        getRegionList();
    }

    /**
     * Posts an empty body and replaces the rows with whatever comes back, so null or empty data
     * leaves the list empty rather than stale; on failure the previous rows stay and the message
     * is toasted.
     */
    private void getRegionList() {
        showLoading();
        Map<String, String> maps = new HashMap<>();
        NetClient.postJsonAsyn("PCGetRoomRegionList", maps, new NetClient.ResultCallback<BaseResult<List<RoomRegionBean>, String, String>>() {
            @Override
            public void onSuccess(int tag, BaseResult<List<RoomRegionBean>, String, String> response) {
                hideLoading();
                roomRegionBeanArrayList.clear();
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    roomRegionBeanArrayList.addAll(response.getData());
                }
                regionAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int tag, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add/edit screen must return RESULT_OK with a non-null Intent for the change to
        // count; RESULT_OK without an Intent causes no reload.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                dataChanged = true;
                getRegionList();
            }
        }
    }

    @Override
    public void finish() {
        // Both branches finish; the only difference is that a change made during this visit is
        // reported as RESULT_OK with an empty Intent.
        if (dataChanged) {
            setResult(RESULT_OK, new Intent());
            super.finish();
        } else
            super.finish();
    }

    class RegionAdapter extends BaseQuickAdapter<RoomRegionBean, BaseViewHolder> {

        public RegionAdapter(int layoutResId, List<RoomRegionBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RoomRegionBean item) {
            LinearLayout slideLayout = helper.getView(R.id.ll_slide);
            TextView nameView = helper.getView(R.id.tv_name);
            TextView modifyView = helper.getView(R.id.modify);
            TextView delView = helper.getView(R.id.del);

            nameView.setText(item.getRegionName());

            // Every control is hidden and its listener removed before the permission checks, so
            // without a permission a row keeps no button or listener from an earlier bind; the
            // slide layout becomes visible if either edit or delete is permitted.
            slideLayout.setVisibility(View.GONE);
            modifyView.setVisibility(View.GONE);
            delView.setVisibility(View.GONE);

            modifyView.setOnClickListener(null);
            delView.setOnClickListener(null);

            Map<String, Boolean> maps = ActivityShareData.getmInstance().getMapPermission();
            if (maps.containsKey("room.app.manager.room.room.area.edit")) {
                slideLayout.setVisibility(View.VISIBLE);
                modifyView.setVisibility(View.VISIBLE);
                modifyView.setOnClickListener(new OnNoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        Intent intent = new Intent();
                        // The row's bean is passed as an extra, which putExtra accepts only
                        // because RoomRegionBean is Serializable or Parcelable; the add button
                        // sends no extra.
                        intent.putExtra("roomRegionBean", item);
                        intent.setClass(RoomRegionManageActivity.this, RoomRegionAddEditActivity.class);
                        startActivityForResult(intent, 1000);
                    }
                });
            }

            if (maps.containsKey("room.app.manager.room.room.area.delete")) {
                slideLayout.setVisibility(View.VISIBLE);
                delView.setVisibility(View.VISIBLE);
                delView.setOnClickListener(v -> {
                    new MaterialDialog.Builder(RoomRegionManageActivity.this).title("确认要删除当前区域吗？")
                            .positiveText("确认").negativeText("取消").onPositive((dialog, which) -> {
                        // Runs only after the positive button and asks the server to delete by the
                        // row's id, without a loading indicator.
                        Map<String, String> map = new HashMap<>();
                        map.put("ID", item.getId());
                        NetClient.postJsonAsyn("PCDelRoomRegionInfo"
                                , map
                                , new NetClient.ResultCallback<BaseResult<String, String, String>>() {

                                    @Override
                                    public void onSuccess(int tag, BaseResult<String, String, String> response) {
                                        ToastUtil.show("删除成功");
                                        // A successful delete counts as a change for finish and
                                        // triggers a full reload instead of removing the row
                                        // locally.
                                        dataChanged = true;
                                        getRegionList();
                                    }

                                    @Override
                                    public void onFailure(int tag, String msg) {
                                        ToastUtil.show(msg);
                                    }
                                });
                    }).onNeutral((dialog, which) -> dialog.dismiss()).show();
                });
            }
        }
    }
}
