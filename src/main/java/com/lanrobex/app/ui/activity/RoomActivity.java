/*
 * Shows the venue's room regions and rooms, fetched with NetClient, and lets the operator filter
 * rooms by region or by a search string. The search string can be typed, read from an NFC tag in
 * onNewIntent, or come from the swipe-card reader callback, and every route ends in initRoomData.
 * initRoomData marks a region row as selected and asks the server for rooms in that region.
 * Tapping a room tile opens a bottom popup whose actions read the shared currentPopRoomBean. The
 * cancel-order path needs currentPopHandleBean to be set first, either directly from the popup or
 * through the refund dialog, whose result comes back as an observer notification.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.RoomBean;
import com.lanrobex.app.data.bean.RoomHandleBean;
import com.lanrobex.app.data.bean.RoomRegionBean;
import com.lanrobex.app.device.SwipeCardFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.ui.observer.ItemObserver;
import com.lanrobex.app.ui.observer.ObserverManager;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.lanrobex.app.ui.widget.YFKrebackDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.device.NfcManager;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reloads after observer notifications and after its own order and room-state changes, so the grid
 * follows server state without the activity being restarted.
 */
public class RoomActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fl_main)
    FrameLayout fl_main;
    @BindView(R.id.fl_tuantip)
    FrameLayout flTuantip;
    @BindView(R.id.lv_region)
    ListView lvRegion;
    @BindView(R.id.gv_rooms)
    GridView gvRooms;
    @BindView(R.id.et_key)
    EditText etKey;
    /**
     * Backs lvRegion. After a non-empty region load, index 0 is allRoomRegionBean, followed by the
     * server regions in the order they were returned.
     */
    private ArrayList<RoomRegionBean> roomRegionBeanArrayList;
    /**
     * Backs gvRooms. Each room query response clears it and refills it in place.
     */
    private ArrayList<RoomBean> roomBeanArrayList;
    private ResionAdapter categoryAdapter;
    private RoomAdapter roomAdapter;


    /**
     * Built with the default constructor and never given an ID here. Both initRoomData and
     * ResionAdapter treat a region with an empty getId() as the "all" row.
     */
    private RoomRegionBean allRoomRegionBean;
    /**
     * A single popup reused for every tile tap. setListData sets which actions it shows.
     */
    private PopRoomControl popRoomControl;
    /**
     * The room tile last tapped. setListData sets it, the popup actions and the tuan confirm
     * button read it, and it stays set after the popup is dismissed.
     */
    private RoomBean currentPopRoomBean;
    /**
     * Set by the popup's cancel-order action. cancelHandleRestingOrder does nothing while it is
     * null.
     */
    private RoomHandleBean currentPopHandleBean;
    /**
     * Created on first use in cancleYFKdillDialog and reused after that.
     */
    private YFKrebackDialog yfKrebackDialog;


    /**
     * Foreground dispatch is enabled on this in onResume. onDestroy sets it to null.
     */
    private NfcManager nfcManager_ = null;

    /**
     * Its result listener is replaced in every onResume and cleared in onDestroy.
     */
    private SwipeCardFactory swipeCardFactory = null; //读卡实例类

    /**
     * Reacts to two kinds of action. The refund-selection action cancels the current handle order
     * with the JSON extra. The three refresh actions reload regions and then rooms. Registered in
     * onCreate and unregistered in onDestroy.
     */
    private ItemObserver observer = new ItemObserver("RoomActivity") {

        @Override
        public void receiveNotify(Intent intent) {
            if (null != intent) {
                String action = intent.getAction();
                if (null != action && !TextUtils.isEmpty(action)) {
                    if (action.equals("observer.roomact.rebackpaytypes.selected.success")) {
                        // A missing extra gives null here. cancelHandleRestingOrder treats null
                        // like empty and sends "[]" as Data.
                        String subscribeMoneyRebackJson = intent.getStringExtra("subscribeMoneyRebackJson");
                        cancelHandleRestingOrder(subscribeMoneyRebackJson);
                    }

                    if (action.equals("observer.roomactlist.refresh")
                            || action.equals("observer.advanceamount.added.refreshroomdata")
                            || action.equals("observer.advanceamount.revoked.refreshroomdata")) {
                        // initialize resets the region selection to the "all" row and clears the
                        // search field before it reloads rooms.
                        initialize();
                    }

                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_room);
        ButterKnife.bind(this);

        ObserverManager.getManager().registerObserver(observer);

        // Only the adapter is prepared here. Tag reading starts when onResume enables foreground
        // dispatch.
        nfcManager_ = new NfcManager();
        nfcManager_.initAdapter(this);
        swipeCardFactory = SwipeCardFactory.getInstance();
        View toolbarView = initToolbar(toolbar);
        ((TextView) toolbarView.findViewById(R.id.title)).setText("房台列表");
        ((LinearLayout) toolbarView.findViewById(R.id.ll_right_lay)).setVisibility(View.VISIBLE);
        TextView tvRightTitle = toolbarView.findViewById(R.id.tv_righttitle);
        tvRightTitle.setText("开单");
        GeneralUtils.getPayListAndCache(this);

        // Both lists are created before the adapters are given them. Later code only clears and
        // refills these same list objects, then calls notifyDataSetChanged.
        roomRegionBeanArrayList = new ArrayList<>();
        roomBeanArrayList = new ArrayList<>();
        allRoomRegionBean = new RoomRegionBean();
        popRoomControl = new PopRoomControl();
        categoryAdapter = new ResionAdapter(RoomActivity.this, roomRegionBeanArrayList, R.layout.item_roomtype);
        roomAdapter = new RoomAdapter(RoomActivity.this, roomBeanArrayList, R.layout.item_room);
        lvRegion.setAdapter(categoryAdapter);
        gvRooms.setAdapter(roomAdapter);


        // Loads regions first. Rooms are requested only after regions arrive (see initialize).
        initialize();

        // The keyboard is hidden on every editor callback. A null event, as a soft-keyboard action
        // without a key event gives, falls through to return false, so default handling runs.
        etKey.setOnEditorActionListener((v, actionId, event) -> {
            hintKeyBoard();

            if (null != event && event.getAction() == KeyEvent.ACTION_DOWN && (
                    actionId == EditorInfo.IME_ACTION_SEARCH ||
                            actionId == EditorInfo.IME_NULL ||
                            event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                // Example: typing "A12" and pressing Enter on a hardware keyboard. The down event
                // queries every region with SearchStr "A12" and clears the field. The up event
                // only restores focus. Searching always uses the "all" region, so the highlight
                // moves to row 0.
                initRoomData(false, allRoomRegionBean, etKey.getText().toString());
                etKey.setText("");

                return true;
            }


            if (null != event && event.getAction() == KeyEvent.ACTION_UP && (
                    actionId == EditorInfo.IME_ACTION_SEARCH ||
                            actionId == EditorInfo.IME_NULL ||
                            event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                etKey.requestFocus();
                return true;
            }
            return false;
        });

        // Opens RoomOpenActivity without room extras, unlike the popup actions, which pass roomId
        // and roomName.
        tvRightTitle.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hintKeyBoard();
                Intent intent = new Intent();
                intent.setClass(RoomActivity.this, RoomOpenActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recreated if it was cleared, so enableForegroundDispatch always has an instance.
        if (nfcManager_ == null) {
            nfcManager_ = new NfcManager();
            nfcManager_.initAdapter(this);
        }
        nfcManager_.enableForegroundDispatch(this);
        if (swipeCardFactory == null)
            swipeCardFactory = SwipeCardFactory.getInstance();
        // On success the card number becomes the room search string. On failure the reader is
        // restarted with startCheck so it keeps listening.
        swipeCardFactory.setOnCallBackListener((status, cardNo, cardCount, blockCount) -> {
            if (status) {
                LogUtils.v("  从实例回调到页面 的  " + cardNo);
                setInputValue(cardNo);
            } else {
                swipeCardFactory.startCheck();
            }
        });
        // Checking is restarted on every resume and stopped only in onDestroy.
        swipeCardFactory.startCheck();
    }

    private void setInputValue(String cardno) {
        Log.d("TAG", "NFC     ---   cardno:" + cardno);
        // A card number is searched across all regions, in the same way as keyboard search.
        initRoomData(false, allRoomRegionBean, cardno);
    }

    @OnClick({R.id.tv_tuansure, R.id.tv_tuancancle})
    public void onClick(View view) {
        // The tuan tip overlay is made visible by the popup's ll_tuanopen action. Confirm opens
        // RoomOpenActivity for the last tapped room. Both buttons hide the overlay.
        switch (view.getId()) {
            case R.id.tv_tuansure:
                if (currentPopRoomBean != null) {
                    Intent intent = new Intent();
                    intent.putExtra("roomId", currentPopRoomBean.getRoomID());
                    intent.putExtra("roomName", currentPopRoomBean.getRoomName());
                    intent.setClass(this, RoomOpenActivity.class);
                    startActivity(intent);
                }

                flTuantip.setVisibility(View.GONE);
                break;
            case R.id.tv_tuancancle:
                flTuantip.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 分类改变或则 房间键盘搜索
     *
     * @param isclear 是否清空输入的数据
     * @param bean    选中的分类bean
     */
    private void initRoomData(boolean isclear, RoomRegionBean bean, String cardno) {
        // The given bean must be an element of roomRegionBeanArrayList for its highlight to show.
        // Every flag is cleared first, so exactly one row ends up selected.
        hintKeyBoard();
        if (isclear)
            etKey.setText("");
        for (RoomRegionBean region : roomRegionBeanArrayList) {
            region.setSelected(false);
        }
        // Example: with the list [all, A, B] and bean = allRoomRegionBean, index 0 is flagged,
        // which is that same object. If the list is empty, the else branch flags the bean itself,
        // and no row is drawn.
        if (TextUtils.isEmpty(bean.getId()) && !roomRegionBeanArrayList.isEmpty()) {
            RoomRegionBean region = roomRegionBeanArrayList.get(0);
            region.setSelected(true);
        } else {
            bean.setSelected(true);
        }
        categoryAdapter.notifyDataSetChanged();
        String regionid = bean.getId();
        // The room query uses cardno as SearchStr, not the field text, because callers may already
        // have cleared the field.
        getItemRoomRestingOrderList(regionid, cardno);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The login info's M1 type is passed through unchanged to readData.
        int m1Type = NewNakeApplication.getInstance().getLoginInfo().getM1Type();
        // Tag intents arrive here through foreground dispatch. A successful read with an empty
        // card number does nothing. A failed read shows "未查询到房台".
        nfcManager_.readData(intent, m1Type, (status, cardNo, cardCount, blockCount) -> {
            if (status) {
                if (!TextUtils.isEmpty(cardNo)) {
                    LogUtils.i(" 卡号: " + cardNo);
                    setInputValue(cardNo);
                }
            } else {
                ToastUtil.show("未查询到房台");
            }
        });
    }


    /**
     * A non-empty result rebuilds the list as [all, server regions...] and triggers the room
     * query. An empty or null result leaves the region list empty and sends no room query, so
     * gvRooms keeps its previous tiles. A failure leaves both lists unchanged.
     */
    private void initialize() {
        String methodName = "GetRoomRegionList";
        showLoading();
        NetClient.postJsonAsyn(methodName, new HashMap<>(), new NetClient.ResultCallback<BaseResult<List<RoomRegionBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<RoomRegionBean>, String, String> response) {
                hideLoading();
                roomRegionBeanArrayList.clear();
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    // The sentinel goes first, which keeps it at index 0, the row initRoomData
                    // selects for the "all" case.
                    roomRegionBeanArrayList.add(allRoomRegionBean);
                    roomRegionBeanArrayList.addAll(response.getData());
                    // Passing true clears the search field, so any earlier search is dropped on
                    // reload.
                    initRoomData(true, allRoomRegionBean, "");
                }
                // Runs even when the list is empty, so stale region rows are removed.
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                hideLoading();
                ToastUtil.show(errorMsg);
            }
        });
    }

    private void getItemRoomRestingOrderList(String regionId) {
        String methodName = "GetAllRoomRestingOrderList";
        Map<String, String> params = new HashMap<>();
        params.put("RegionID", regionId);
        params.put("SearchStr", etKey.getText().toString().trim());
        params.put("RoomID", "");

        showLoading();
        NetClient.postJsonAsyn(methodName, params, new NetClient.ResultCallback<BaseResult<List<RoomBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<RoomBean>, String, String> response) {
                hideLoading();
                roomBeanArrayList.clear();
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
            public void onFailure(int code, String errorMsg) {
                hideLoading();
                ToastUtil.show(errorMsg);
            }
        });
    }


    /**
     * RoomID is always empty here, so rooms are filtered only by RegionID and SearchStr.
     * showLoading is paired with hideLoading in both callbacks.
     */
    private void getItemRoomRestingOrderList(String regionId, String cardno) {
        String methodName = "GetAllRoomRestingOrderList";
        Map<String, String> params = new HashMap<>();
        params.put("RegionID", regionId);
        params.put("SearchStr", cardno);
        params.put("RoomID", "");

        showLoading();
        NetClient.postJsonAsyn(methodName, params, new NetClient.ResultCallback<BaseResult<List<RoomBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<List<RoomBean>, String, String> response) {
                hideLoading();
                // The response replaces the list. Null or empty data empties the grid.
                roomBeanArrayList.clear();
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    roomBeanArrayList.addAll(response.getData());
                }
                roomAdapter.notifyDataSetChanged();
                // Example: a card number that matches no room gives size 0, and the whole grid is
                // hidden.
                if (roomBeanArrayList.size() > 0) {
                    gvRooms.setVisibility(View.VISIBLE);
                } else {
                    gvRooms.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                hideLoading();
                ToastUtil.show(errorMsg);
            }
        });
    }


    /**
     * Region rows. The selected row has a green background, white text and a visible mark. Other
     * rows are white with dark text.
     */
    class ResionAdapter extends CommonAdapter<RoomRegionBean> {
        public ResionAdapter(Context context, List<RoomRegionBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonVHolder holder, RoomRegionBean bean, int position) {
            FrameLayout flItem = holder.getView(R.id.fl_item);
            TextView tv_regionname = holder.getView(R.id.tv_regionname);
            BgFrameLayout bgf_mark = holder.getView(R.id.bgf_mark);
            if (bean.isSelected()) {
                tv_regionname.setBackgroundColor(0xFF00C08C);
                tv_regionname.setTextColor(0xFFFFFFFF);
                bgf_mark.setVisibility(View.VISIBLE);
            } else {
                tv_regionname.setBackgroundColor(0xFFFFFFFF);
                tv_regionname.setTextColor(0xFF333333);
                bgf_mark.setVisibility(View.GONE);
            }
            // The empty-ID sentinel is labelled "全部". Server regions show their own name.
            if (TextUtils.isEmpty(bean.getId())) {
                tv_regionname.setText("全部");
            } else {
                tv_regionname.setText(bean.getRegionName());
            }


            // Bound again on each convert call because row views are recycled, so the click always
            // uses this position's bean. Reselecting clears the search field and reloads rooms.
            flItem.setOnClickListener(v -> initRoomData(true, bean, ""));

        }
    }


    class RoomAdapter extends CommonAdapter<RoomBean> {
        public RoomAdapter(Context context, List<RoomBean> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(CommonVHolder holder, RoomBean bean, int position) {
            BgFrameLayout bgfBack = holder.getView(R.id.bgf_back);
            TextView tvName = holder.getView(R.id.tv_name);
            TextView tvPrice = holder.getView(R.id.tv_price);
            TextView tvTime = holder.getView(R.id.tv_time);
            TextView tvStatus = holder.getView(R.id.tv_status);
            // Every text and color is reset first because recycled tiles keep the previous room's
            // state. With a status other than 1, 2 or 3, the tile stays white and all its text is
            // transparent.
            tvStatus.setText("");
            tvPrice.setText("");
            tvTime.setText("");

            tvName.setText(bean.getRoomName());
            tvStatus.setTextColor(0x00000000);
            tvPrice.setTextColor(0x00000000);
            tvTime.setTextColor(0x00000000);
            tvName.setTextColor(0x00000000);
            bgfBack.setSolidColor(0xFFFFFFFF);

            // Status 3 is the only case that shows a price, uses a green background and white name
            // text, and may show a time.
            if (bean.getRoomStatus() == 3) {
                tvPrice.setTextColor(0xFFFFFFFF);
                tvName.setTextColor(0xFFFFFFFF);


                // Exact comparison with zero. Example: 0.0 shows "- -", while 12.5 shows the RMB
                // mark followed by showDouble(12.5, true).
                if (bean.getTotalMoney() == 0) {
                    tvPrice.setText("- -");
                } else {
                    tvPrice.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(bean.getTotalMoney(), true));
                }

                bgfBack.setSolidColor(0xFF00C08C);

                // The time is shown only with exactly one order. Tiles with several orders leave
                // it blank.
                if (bean.getOrderList() != null && bean.getOrderList().size() == 1) {
                    tvTime.setTextColor(0xFFFFFFFF);
                    tvTime.setText(bean.getOrderList().get(0).getUseTime());
                }

            } else if (bean.getRoomStatus() == 2) {
                // Status 2 has a translucent grey background and grey status text.
                tvStatus.setText("占用");
                tvStatus.setTextColor(0xFF666666);
                tvName.setTextColor(0xFF333333);
                bgfBack.setSolidColor(0x30767676);

            } else if (bean.getRoomStatus() == 1) {
                // Status 1 has a white background with the idle label.
                tvStatus.setText("空闲中");
                tvStatus.setTextColor(0xFF999999);
                tvName.setTextColor(0xFF333333);
                bgfBack.setSolidColor(0xFFFFFFFF);

            }

            bgfBack.setOnClickListener(v -> {
                // setListData records this room and shows the popup, unless the room has status 3
                // and no orders.
                popRoomControl.setListData(bean);
            });
        }
    }

    /**
     * 取消挂单
     */
    private void cancelHandleRestingOrder(String returnDataString) {
        // Posts the order ID with Data. A null or empty returnDataString becomes "[]", which is
        // what the confirm-dialog path sends. On success only the rooms are reloaded, with the
        // "all" region and a cleared search field. Regions are not reloaded.
        String methodName = "CancelRestingOrder";
        if (currentPopHandleBean != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("id", currentPopHandleBean.getId());
            if (TextUtils.isEmpty(returnDataString)) {
                params.put("Data", "[]");
            } else {
                params.put("Data", returnDataString);
            }

            showLoading();
            NetClient.postJsonAsyn(methodName, params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
                @Override
                public void onSuccess(int code, BaseResult<String, String, String> response) {
                    hideLoading();
                    initRoomData(true, allRoomRegionBean, "");

                }

                @Override
                public void onFailure(int code, String errorMsg) {
                    hideLoading();
                    ToastUtil.show(errorMsg);
                }
            });

        }
    }

    /**
     * 房台状态修改
     */
    private void occupyRoom(RoomBean roomBean, String state) {
        // Example: an idle room (status 1) sends State "2". On success the local status flips to 2
        // and the tile redraws as occupied, with no new fetch. The flip depends on the bean's
        // current status, not on the state sent, and status 3 is left as it is.
        String methodName = "ModifyRoomState";
        HashMap<String, String> params = new HashMap<>();
        params.put("RoomID", roomBean.getRoomID());
        params.put("State", state);

        showLoading();
        NetClient.postJsonAsyn(methodName, params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> response) {
                hideLoading();
                if (roomBean.getRoomStatus() == 2) {
                    roomBean.setRoomStatus(1);
                } else if (roomBean.getRoomStatus() == 1) {
                    roomBean.setRoomStatus(2);
                }
                roomAdapter.notifyDataSetChanged();


            }

            @Override
            public void onFailure(int code, String errorMsg) {
                hideLoading();
                ToastUtil.show(errorMsg);
            }
        });
    }


    /**
     * The content is inflated once. setListData hides every action and then shows those that fit
     * the room. Being focusable with a non-null background drawable lets an outside touch dismiss
     * the popup. Each action dismisses the popup before doing its work.
     */
    class PopRoomControl extends PopupWindow {
        private LinearLayout ll_consume;
        private LinearLayout ll_tuanopen;
        private LinearLayout ll_cancledill;
        private LinearLayout ll_opendill;
        private LinearLayout ll_occupy;
        private LinearLayout ll_cancleoccupy;
        private LinearLayout ll_details;


        public PopRoomControl() {
            View contentView = LayoutInflater.from(getBaseContext()).inflate(R.layout.pop_roomcontrol, null);
            setContentView(contentView);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(0x00000000));

            ll_consume = contentView.findViewById(R.id.ll_consume);
            ll_tuanopen = contentView.findViewById(R.id.ll_tuanopen);
            ll_cancledill = contentView.findViewById(R.id.ll_cancledill);
            ll_opendill = contentView.findViewById(R.id.ll_opendill);
            ll_occupy = contentView.findViewById(R.id.ll_occupy);
            ll_cancleoccupy = contentView.findViewById(R.id.ll_cancleoccupy);
            ll_details = contentView.findViewById(R.id.ll_details);

            TextView tv_cancle = contentView.findViewById(R.id.tv_cancle);
            tv_cancle.setOnClickListener(v -> dismiss());

            // After the popup is dismissed, CommonUtils.isFasterClick(1000) can end the handler
            // early. Otherwise RoomOpenActivity opens with the first order's ID and hand code when
            // the room has orders.
            ll_consume.setOnClickListener(v -> {
                dismiss();
                if (currentPopRoomBean != null) {
                    if (CommonUtils.isFasterClick(1000))
                        return;
                    Intent intent = new Intent();
                    intent.putExtra("roomId", currentPopRoomBean.getRoomID());
                    intent.putExtra("roomName", currentPopRoomBean.getRoomName());
                    if (currentPopRoomBean.getOrderList() != null && currentPopRoomBean.getOrderList().size() > 0) {
                        intent.putExtra("handleOrderId", currentPopRoomBean.getOrderList().get(0).getId());
                        intent.putExtra("handleCode", currentPopRoomBean.getOrderList().get(0).getHandCode());
                    }

                    intent.setClass(RoomActivity.this, RoomOpenActivity.class);
                    startActivity(intent);
                }

            });

            // Shown only when the room has exactly one order, which is taken as the handle order.
            // With the advance-payment flag set and an advance-charge order, the refund dialog
            // opens and its result returns through the observer. Otherwise a confirm dialog
            // cancels the order with an empty Data value.
            ll_cancledill.setOnClickListener(v -> {
                dismiss();
                if (currentPopRoomBean != null && currentPopRoomBean.getOrderList() != null && currentPopRoomBean.getOrderList().size() > 0) {

                    RoomHandleBean roomHandleBean = currentPopRoomBean.getOrderList().get(0);
                    currentPopHandleBean = roomHandleBean;
                    if (Constant.hasAdvancepaymentSoft && currentPopHandleBean.isAdvanceCharge()) {
                        cancleYFKdillDialog(currentPopHandleBean.getBillCode());
                    } else {

                        new MaterialDialog.Builder(RoomActivity.this)
                                .title("是否确认删除该挂单数据?")
                                .positiveText("确认")
                                .negativeText("取消")
                                .onPositive((dialog, which) -> cancelHandleRestingOrder(""))
                                .onNeutral((dialog, which) -> dialog.dismiss())
                                .show();

                    }


                }
            });

            // Shown for status 1 and sends State "2".
            ll_occupy.setOnClickListener(v -> {
                dismiss();
                if (currentPopRoomBean != null) {
                    occupyRoom(currentPopRoomBean, "2");
                }
            });

            // Shown for status 2 and sends State "1".
            ll_cancleoccupy.setOnClickListener(v -> {
                dismiss();
                if (currentPopRoomBean != null) {
                    occupyRoom(currentPopRoomBean, "1");
                }
            });

            // Shown for status 3 rooms that have more than one order. Opens RoomDetailsActivity
            // for the room.
            ll_details.setOnClickListener(v -> {
                dismiss();
                if (currentPopRoomBean != null) {
                    if (CommonUtils.isFasterClick(1000))
                        return;
                    Intent intent = new Intent();
                    intent.putExtra("roomId", currentPopRoomBean.getRoomID());
                    intent.putExtra("roomName", currentPopRoomBean.getRoomName());
                    intent.setClass(RoomActivity.this, RoomDetailsActivity.class);
                    startActivity(intent);
                }
            });

            ll_opendill.setOnClickListener(v -> {
                // Shown for status 1. Opens RoomOpenActivity with the tapped room's ID and name.
                dismiss();
                if (CommonUtils.isFasterClick(1000))
                    return;
                Intent intent = new Intent();
                intent.putExtra("roomId", currentPopRoomBean.getRoomID());
                intent.putExtra("roomName", currentPopRoomBean.getRoomName());
                intent.setClass(RoomActivity.this, RoomOpenActivity.class);
                startActivity(intent);
            });


            ll_tuanopen.setOnClickListener(v -> {
                dismiss();
                // Shows the overlay whose confirm and cancel buttons are handled in onClick.
                flTuantip.setVisibility(View.VISIBLE);

            });


        }

        void setListData(RoomBean roombean) {
            // The room is recorded before any check, so it stays current even when the popup is
            // not shown.
            currentPopRoomBean = roombean;
            ll_consume.setVisibility(View.GONE);
            ll_tuanopen.setVisibility(View.GONE);
            ll_cancledill.setVisibility(View.GONE);
            ll_opendill.setVisibility(View.GONE);
            ll_occupy.setVisibility(View.GONE);
            ll_cancleoccupy.setVisibility(View.GONE);
            ll_details.setVisibility(View.GONE);

            // Status 3 always offers tuan open. With more than one order it adds details, and with
            // exactly one order it adds consume and cancel. Status 2 offers only release, and
            // status 1 offers open and occupy. Any other status shows the popup with only its
            // cancel text.
            if (currentPopRoomBean.getRoomStatus() == 3) {
                // 没有挂单时不弹出
                if (currentPopRoomBean.getOrderList() == null || roombean.getOrderList().size() <= 0) {
                    return;
                }
                ll_tuanopen.setVisibility(View.VISIBLE);
                if (roombean.getOrderList().size() > 1) {
                    ll_details.setVisibility(View.VISIBLE);
                } else {
                    ll_consume.setVisibility(View.VISIBLE);
                    ll_cancledill.setVisibility(View.VISIBLE);
                }

            } else if (currentPopRoomBean.getRoomStatus() == 2) {
                ll_cancleoccupy.setVisibility(View.VISIBLE);
            } else if (currentPopRoomBean.getRoomStatus() == 1) {
                ll_opendill.setVisibility(View.VISIBLE);
                ll_occupy.setVisibility(View.VISIBLE);
            }
            // Anchored to fl_main at the bottom, centred horizontally, with no offset.
            showAtLocation(fl_main, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        }

    }


    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no refresh notification reaches this activity
        // during teardown.
        ObserverManager.getManager().unRegisterObserver(observer);
        super.onDestroy();
        nfcManager_ = null;
        // The card listener is cleared and checking is stopped, so the reader stops calling
        // setInputValue.
        swipeCardFactory.setOnCallBackListener(null);
        swipeCardFactory.stopCheck();
    }


    /**
     * 显示预付款退还弹窗
     */
    private void cancleYFKdillDialog(String subscribeCode) {
        // The dialog is created on first use and reused. It is shown first and then given 1, null
        // and the order's bill code. Its selection comes back through the observer's
        // refund-selection action.
        if (yfKrebackDialog == null) {
            yfKrebackDialog = new YFKrebackDialog(this);
        }
        yfKrebackDialog.show();
        yfKrebackDialog.dealDataAndShowDialog(1, null, subscribeCode);
    }

}
