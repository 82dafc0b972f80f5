/*
 * Shows the bill for one room order, passed in the launching Intent as a serialized
 * MergeOrderData. The bill has header fields, a stay duration, member details, an overall pay
 * amount, and a list that switches between goods lines and time-charge lines. onCreate splits the
 * order's goods into two lists once and sums all of them. changeDetail then copies one of those
 * lists, plus a shared subtotal row, into dataList, which the ListView adapter renders.
 * detailIndex holds the selected tab; changeDetail sets it, and updateDetailTotal and
 * showEmptyInfo read it.
 */
package com.lanrobex.app.business.NewRoomConsume;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrobex.app.business.NewRoomConsume.adapter.NewRoomGoodsAdapter;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomOrderDetail;
import com.lanrobex.app.business.NewRoomConsume.model.NewRoomRestOrder;
import com.lanrobex.app.common.app.LoginCacheManager;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.DateUtils;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class RoomBillDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_roomname)
    TextView tvRoomname;
    @BindView(R.id.tv_handcode)
    TextView tvHandcode;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.tv_membername)
    TextView tvMembername;
    @BindView(R.id.tv_membercardno)
    TextView tvMembercardno;
    @BindView(R.id.tv_ordertime)
    TextView tvOrdertime;
    @BindView(R.id.tv_timecharge)
    TextView tvTimecharge;
    @BindView(R.id.tv_goodsinfo)
    TextView tvGoodsinfo;
    @BindView(R.id.v_timecharge)
    View vTimecharge;
    @BindView(R.id.v_goodsinfo)
    View vGoodsinfo;
    @BindView(R.id.lv_goods)
    ListView lvGoods;
    @BindView(R.id.iv_detailempty)
    ImageView ivDetailempty;
    @BindView(R.id.tv_detailempty)
    TextView tvDetailempty;
    @BindView(R.id.tv_payamount)
    TextView tvPayamount;

    /**
     * Order read from the "RoomOrderDetail" extra; it stays null if the extra is absent, and then
     * both tab lists stay empty.
     */
    private NewRoomOrderDetail.MergeOrderData roomOrderDetail;
    private NewRoomGoodsAdapter              goodsAdapter;

    /**
     * Selected tab: 0 for goods, 1 for time charges. onCreate sets it to -1 just before the first
     * switch.
     */
    private int detailIndex = 0;
    /**
     * Backing list of the adapter. It holds the ShowGoodsBean rows of one tab followed by
     * itemTotalInfo, so it mixes element types.
     */
    private ArrayList<Object>        dataList      = new ArrayList<>();
    private ArrayList<ShowGoodsBean> goodsList     = new ArrayList<>();
    private ArrayList<ShowGoodsBean> timeGoodsList = new ArrayList<>();

    /**
     * One subtotal row object reused by both tabs; updateDetailTotal rewrites its title and amount
     * in place.
     */
    private NewRoomRestOrder.ItemTotalInfo itemTotalInfo = new NewRoomRestOrder.ItemTotalInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_roombilldetail);
        ButterKnife.bind(this);

        View toolve = this.initToolbar(toolbar);
        TextView title = toolve.findViewById(R.id.title);
        title.setText("账单详情");

        Intent intent = getIntent();
        if (intent != null) {
            roomOrderDetail = (NewRoomOrderDetail.MergeOrderData) intent.getSerializableExtra("RoomOrderDetail");
            if (roomOrderDetail != null) {
                String roomNameTag = LoginCacheManager.getInstance().getRoomNameTag();
                tvRoomname.setText(roomNameTag + "：" + roomOrderDetail.RoomName);
                String handCode = roomOrderDetail.HandCode == null ? "" : roomOrderDetail.HandCode;
                tvHandcode.setText("手牌号：" + handCode);

                try {
                    Calendar cal = Calendar.getInstance();
                    // Concatenating with "" passes the text "null" for a missing value. Any
                    // exception while parsing drops to the catch, which shows a zero duration.
                    cal.setTime(NewNakeApplication.dateFormatter4.parse(roomOrderDetail.OpenOrderDate + ""));
                    int second1 = cal.get(Calendar.SECOND);
                    // Seconds and milliseconds are cleared so the subtraction below counts whole
                    // minutes; the seconds are kept aside for the round-up check.
                    cal.set(Calendar.SECOND, 0);
                    cal.set(Calendar.MILLISECOND, 0);
                    Date time1 = cal.getTime();

                    cal.setTime(NewNakeApplication.dateFormatter4.parse(roomOrderDetail.CreateTime + ""));
                    int second2 = cal.get(Calendar.SECOND);
                    cal.set(Calendar.SECOND, 0);
                    cal.set(Calendar.MILLISECOND, 0);
                    Date time2 = cal.getTime();

                    // Whole minutes from CreateTime to OpenOrderDate, split into hours and
                    // remainder. Example: 08:02:10 to 10:05:30 gives 123 minutes, so 2 hours 3
                    // minutes before rounding.
                    long differtime = (time1.getTime() - time2.getTime()) / (60 * 1000);
                    long hours = differtime / 60;
                    long minute = differtime % 60;
                    // 只要有秒差，即算为一分钟
                    if (second1 - second2 > 0) {
                        // In that example 30 seconds exceeds 10, so minute becomes 4. At minute 59
                        // the carry turns 1h59m into 2h0m rather than 1h60m.
                        if (minute < 59) {
                            minute += 1;
                        } else {
                            hours += 1;
                            minute = 0;
                        }
                    }
                    tvDuration.setText("时长：" + hours + "小时" + minute + "分钟");
                } catch (Exception e) {
                    e.printStackTrace();
                    tvDuration.setText("时长：" + "0小时" + "0分钟");
                }

                // Without MemberInfo, both member labels keep whatever text the layout gives them.
                if (roomOrderDetail.MemberInfo != null) {
                    String cardName = roomOrderDetail.MemberInfo.getCardName() == null ? "" : roomOrderDetail.MemberInfo.getCardName();
                    tvMembername.setText("会员姓名：" + cardName);

                    String cardID = roomOrderDetail.MemberInfo.getCardID() == null ? "" : roomOrderDetail.MemberInfo.getCardID();
                    tvMembercardno.setText("会员卡号：" + cardID);
                }
                tvOrdertime.setText("开台时间：" + DateUtils.getDate(true, roomOrderDetail.CreateTime));

                if (roomOrderDetail.GoodsList != null) {
                    double payAmount = 0;
                    for (ShowGoodsBean showGoodsBean : roomOrderDetail.GoodsList) {
                        int goodsType = showGoodsBean.getGoodsType();
                        // Goods types 3 and 7 go to the time-charge tab and every other type goes
                        // to the goods tab; the pay amount below adds up lines from both.
                        if (goodsType == 3 || goodsType == 7) {
                            timeGoodsList.add(showGoodsBean);
                        } else {
                            goodsList.add(showGoodsBean);
                        }
                        // A line flagged by isUseResetTotal adds its stored total price; any other
                        // line adds quantity times pay price, e.g. 2 × 15.5 = 31.0.
                        // updateDetailTotal applies the same rule per tab.
                        if (showGoodsBean.isUseResetTotal()) {
                            payAmount = payAmount + showGoodsBean.getTotalPrice();
                        } else {
                            payAmount = payAmount + (showGoodsBean.getCurrentQuantity() * showGoodsBean.getPayPrice());
                        }
                    }
                    tvPayamount.setText(CommonUtils.showDouble(payAmount, true));
                }
            }
        }

        // The adapter is given dataList itself, so later clear/addAll calls on that list followed
        // by notifyDataSetChanged refresh the rows.
        goodsAdapter = new NewRoomGoodsAdapter(this, 1, dataList, R.layout.item_roomdillopengoods, null);
        lvGoods.setAdapter(goodsAdapter);

        // Reset to -1 so that changeDetail(0) passes its "already selected" check; with the
        // initial 0 the first call would do nothing. Tab -1 matches no case in changeDetailTab, so
        // un-highlighting it changes nothing.
        detailIndex = -1;
        changeDetail(0);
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
     * 更新详情合计
     */
    private void updateDetailTotal() {
        if (itemTotalInfo != null) {
            List<ShowGoodsBean> goodsBeans = null;
            // Picks the list and title from detailIndex; an index other than 0 or 1 leaves the
            // title as it was and the amount at 0.
            switch (detailIndex) {
                case 0:
                    itemTotalInfo.title = "商品小计：";
                    goodsBeans = goodsList;
                    break;
                case 1:
                    itemTotalInfo.title = "计时小计：";
                    goodsBeans = timeGoodsList;
                    break;
            }
            double payAmount = 0;
            // 累加合计
            if (goodsBeans != null) {
                for (ShowGoodsBean goodsInfo : goodsBeans) {
                    if (goodsInfo.isUseResetTotal()) {
                        payAmount = payAmount + goodsInfo.getTotalPrice();
                    } else {
                        payAmount = payAmount + (goodsInfo.getCurrentQuantity() * goodsInfo.getPayPrice());
                    }
                }
            }
            // The same object already sits in dataList, so the new amount shows once the caller
            // calls notifyDataSetChanged.
            itemTotalInfo.amount = payAmount;
        }
    }

    /**
     * 切换详情
     */
    private void changeDetail(int type) {
        // Tapping the tab that is already selected does nothing.
        if (detailIndex != type) {
            int color_333333 = ContextCompat.getColor(this, R.color.color_333333);
            int themecolor = ContextCompat.getColor(this, R.color.themecolor);
            // The previous tab is greyed and its indicator hidden before detailIndex changes. The
            // new tab then gets the theme colour and a visible indicator.
            changeDetailTab(detailIndex, color_333333, false);
            detailIndex = type;
            changeDetailTab(type, themecolor, true);
            boolean hasdata = true;
            switch (detailIndex) {
                case 0:
                    dataList.clear();
                    dataList.addAll(goodsList);
                    // The subtotal row is appended only when the tab has lines. An empty tab shows
                    // the empty-state image and text instead of a lone total.
                    if (goodsList.size() != 0) {
                        dataList.add(itemTotalInfo);
                        // Runs after detailIndex has been updated, because updateDetailTotal picks
                        // its list from it.
                        updateDetailTotal();
                    } else {
                        hasdata = false;
                    }
                    goodsAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    dataList.clear();
                    dataList.addAll(timeGoodsList);
                    if (timeGoodsList.size() != 0) {
                        dataList.add(itemTotalInfo);
                        updateDetailTotal();
                    } else {
                        hasdata = false;
                    }
                    goodsAdapter.notifyDataSetChanged();
                    break;
            }
            showEmptyInfo(!hasdata);
        }
    }

    /**
     * 视图状态切换
     */
    private void changeDetailTab(int type, int color, boolean isOpen) {
        TextView txView = null;
        View vView = null;
        // Any type other than 0 or 1 leaves both views null, so nothing changes.
        switch (type) {
            case 0:
                txView = tvGoodsinfo;
                vView = vGoodsinfo;
                break;
            case 1:
                txView = tvTimecharge;
                vView = vTimecharge;
                break;
        }
        if (txView != null) {
            txView.setTextColor(color);
        }
        if (vView != null) {
            vView.setVisibility(isOpen ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 展示空数据提示
     */
    private void showEmptyInfo(boolean isShow) {
        if (isShow) {
            int icon;
            String text;
            // Any index other than 1 gets the goods wording and icon.
            if (detailIndex != 1) {
                icon = R.drawable.icon_empty_goods;
                text = "暂无商品清单";
            } else {
                icon = R.drawable.icon_empty_timecharge;
                text = "暂无计时费用";
            }
            tvDetailempty.setText(text);
            ivDetailempty.setImageResource(icon);
            tvDetailempty.setVisibility(View.VISIBLE);
            ivDetailempty.setVisibility(View.VISIBLE);
        } else {
            tvDetailempty.setVisibility(View.GONE);
            ivDetailempty.setVisibility(View.GONE);
        }
    }

    /**
     * Both tab labels route here; their ids map to changeDetail indices 1 and 0.
     */
    @OnClick({R.id.tv_timecharge, R.id.tv_goodsinfo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_timecharge: // 计时费用
                changeDetail(1);
                break;
            case R.id.tv_goodsinfo: // 商品清单
                changeDetail(0);
                break;
        }
    }

}
