/*
 * Lists the resting orders of other rooms in a two-column grid and posts the selected ones to be
 * merged into the current order. onCreate reads the room and the order id from the Intent, builds
 * the adapter over the shared orderList and starts the load. getRoomOrderList refills that list
 * from the server while dropping this room's own order. onViewClicked collects the entries whose
 * isSelected is 1 and sends them with the order id. Both requests show a loading indicator and
 * hide it in either callback.
 */
package com.lanrobex.app.business.NewRoomConsume;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrobex.app.business.NewRoomConsume.adapter.NewRoomMergeBillAdapter;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomInfo;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomRestingOrderInfo;
import com.lanrobex.app.common.app.LoginCacheManager;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合并账单: the resting orders of the other rooms; the chosen ones are merged into this room's
 * order ("OrderID" of "RoomInfo"). Returns RESULT_OK after merging so the room reloads its order.
 */
public class NewRoomMergeBillActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_room)
    RecyclerView rvRoom;

    /**
     * The adapter holds this same list object, so the list is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private final ArrayList<NewRoomRestingOrderInfo> orderList = new ArrayList<>();
    private NewRoomMergeBillAdapter adapter;
    private NewRoomInfo roomInfo;
    /**
     * May be null when the Intent lacks it; the filter then skips the order-id comparison, and the
     * merge body is built with a null OrderID.
     */
    private String orderID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_roommergebill);
        ButterKnife.bind(this);
        ((TextView) initToolbar(toolbar).findViewById(R.id.title)).setText("合并" + LoginCacheManager.getInstance().getRoomNameTag() + "账单");
        roomInfo = getIntent().getParcelableExtra("RoomInfo");
        orderID = getIntent().getStringExtra("OrderID");
        rvRoom.setLayoutManager(new GridLayoutManager(this, 2));
        // the adapter toggles isSelected itself; the listener only has to be there
        adapter = new NewRoomMergeBillAdapter(getSupportFragmentManager(), this, orderList,
                (data, position, other1, other2, other3, other4) -> LogUtils.f("合并账单选择：" + ((NewRoomRestingOrderInfo) data).RoomName));
        rvRoom.setAdapter(adapter);
        getRoomOrderList();
    }

    private void getRoomOrderList() {
        showLoading();
        NetClient.getAsyn(NetClient.getJavaServerAddr() + "cashier/getAllRoomRestingOrderList", new HashMap<>(), new NetClient.ResultCallback<BaseResult<List<NewRoomRestingOrderInfo>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<NewRoomRestingOrderInfo>, String, String> response) {
                hideLoading();
                // Cleared before refilling so a repeat load does not duplicate rows; a failed load
                // never reaches this point and keeps the previous rows.
                orderList.clear();
                if (response != null && response.getData() != null) {
                    String roomID = roomInfo != null ? roomInfo.getId() : null;
                    // Example: with roomID R1 and orderID O9, an entry (RoomID R1, Id O3) and one
                    // (RoomID R2, Id O9) are both dropped, while (R2, O4) is kept; a null roomID
                    // or orderID disables that half of the test.
                    for (NewRoomRestingOrderInfo info : response.getData()) {
                        // this room's own order is the merge target, not a candidate
                        if ((roomID == null || !roomID.equals(info.RoomID)) && (orderID == null || !orderID.equals(info.Id))) {
                            orderList.add(info);
                        }
                    }
                }
                // The grid is still refreshed when the list is empty, so stale rows disappear.
                if (orderList.isEmpty()) {
                    ToastUtil.show("没有可合并的" + LoginCacheManager.getInstance().getRoomNameTag() + "账单");
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        List<String> mergeOrderIDs = new ArrayList<>();
        for (NewRoomRestingOrderInfo info : orderList) {
            // Only the value 1 counts as chosen; any other value leaves the entry out.
            if (info.isSelected == 1) {
                mergeOrderIDs.add(info.Id);
            }
        }
        // Returns before any request when nothing is chosen, so the server never receives an empty
        // merge list.
        if (mergeOrderIDs.isEmpty()) {
            ToastUtil.show("请选择要合并的" + LoginCacheManager.getInstance().getRoomNameTag());
            return;
        }
        Map<String, Object> body = new HashMap<>();
        body.put("OrderID", orderID);
        body.put("MergeOrderIDs", mergeOrderIDs);
        // Example: OrderID O1 with selections O4 and O5 becomes one JSON object whose
        // MergeOrderIDs is the array of those two ids.
        String json = GeneralUtils.getGsonUtil().toJson(body);
        LogUtils.f("合并账单：" + json);
        showLoading();
        NetClient.postJsonStrAsyn(NetClient.getJavaServerAddr() + "cashier/mergeRestingOrder", json, new NetClient.ResultCallback<BaseResult<Object, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<Object, String, String> response) {
                hideLoading();
                ToastUtil.show("合并成功");
                // The result must be set before finish so the caller sees RESULT_OK; on failure
                // the screen stays open for another try.
                setResult(RESULT_OK, new Intent());
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                ToastUtil.show(msg);
            }
        });
    }
}
