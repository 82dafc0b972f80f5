/*
 * Shows a member's count-card goods fetched from the server and lets the cashier pick them, then
 * hands the picks back to RoomOpenActivity. On create, the application-wide selection list is
 * cleared and seeded with the type 4 and 8 entries already in RoomOpenActivity.allSelectList, so
 * rows reopen with earlier picks counted. The fetched rows (requestList) are the adapter's data,
 * while picks go into the shared selection list through a row's add button or the package dialog.
 * On confirm, type 8 package choices are expanded into selection entries, the old type 4 and 8
 * entries in allSelectList are replaced by the selection list, and RESULT_OK is returned.
 */
package com.lanrobex.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.CommonAdapter;
import com.lanrobex.app.common.util.CommonVHolder;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.OnNoDoubleClickListener;
import com.lanrobex.app.data.bean.GoodsTicketPackgeBean;
import com.lanrobex.app.data.bean.GoodsTicketPackgeListBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodProductBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.ui.dialog.ComboRoomTicketCardDialog;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomCountActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_product)
    ListView lvProduct;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    /**
     * Rows shown by the list. The adapter holds this same list object, so it is cleared and
     * refilled in place and never reassigned.
     */
    private ArrayList<ShowGoodsBean> requestList = new ArrayList<>();
    private CountAdapter countAdapter;

    /**
     * Reads an item's numeric pass date as yyyyMMdd digits; it is used only from the adapter on
     * the UI thread.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_membercount);
        ButterKnife.bind(this);
        View t = initToolbar(toolbar);
        TextView title = t.findViewById(butterknife.R.id.title);
        title.setText("计次商品");
        countAdapter = new CountAdapter(this, requestList, R.layout.item_roomtimeproduct);
        lvProduct.setAdapter(countAdapter);
        // Clearing first drops whatever an earlier screen left in the shared selection, so only
        // the count and package entries RoomOpenActivity still holds are carried over.
        NewNakeApplication.getSelectshoplist().clear();
        if (RoomOpenActivity.allSelectList.size() > 0) {
            ArrayList<ShowGoodsBean> tempList = new ArrayList<>();
            for (ShowGoodsBean bean : RoomOpenActivity.allSelectList) {

                // goods type 4: count goods, 8: ticket package
                if (bean.getGoodsType() == 4 || bean.getGoodsType() == 8) {
                    tempList.add(bean);
                }

            }
            NewNakeApplication.getSelectshoplist().addAll(tempList);
        }


        // Runs after the seeding above because the response handler merges quantities from the
        // selection list into the fetched rows.
        getMemcountingCard();

        tvSure.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (requestList.size() == 0) {
                    ToastUtil.show("无计次商品");
                    return;
                }


                // Package picks exist only as selectNum values inside each package's goods list
                // until this point; each type 8 row with a goods list is expanded into selection
                // entries here.
                if (requestList != null && requestList.size() > 0) {
                    for (ShowGoodsBean bean : requestList) {
                        if (bean.getGoodsType() == 8) {
                            if ((bean.getPackageConsumeInfo() != null) && bean.getPackageConsumeInfo().getGoodsList() != null) {

                                setGoodsAddToShop(bean, bean.getPackageConsumeInfo().getGoodsList());
                            }


                        }
                    }
                }


                // Removing shifts the next element into index i, so i and size are both stepped
                // back to recheck that index. Example: [A(4), B(8), C(1)] removes A at i=0,
                // revisits i=0 and removes B, then keeps C, leaving [C].
                int size = RoomOpenActivity.allSelectList.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        ShowGoodsBean bean = RoomOpenActivity.allSelectList.get(i);
                        if (bean.getGoodsType() == 4 || bean.getGoodsType() == 8) {
                            RoomOpenActivity.allSelectList.remove(bean);
                            size -= 1;
                            i -= 1;
                        }
                    }
                }

                // allSelectList ends with its other goods followed by every count and package
                // entry from this screen, including those carried over in onCreate.
                RoomOpenActivity.allSelectList.addAll(NewNakeApplication.getSelectshoplist());
                RoomCountActivity.this.setResult(RESULT_OK, new Intent());
                finish();
            }
        });

    }

    /**
     * Fetches up to 1000 goods for the member in one page and replaces the list rows with them,
     * folding in quantities already picked.
     */
    private void getMemcountingCard() {
        Map<String, String> params = new HashMap<>();
        params.put("Type", "3");
        params.put("Page", "1");
        params.put("Rows", "1000");
        // The member id comes from the launching intent's "memberId" extra.
        params.put("MemID", getIntent().getStringExtra("memberId"));
        showLoading();
        NetClient.postJsonAsyn("GetCashierGoodsListPage", params, new NetClient.ResultCallback<BaseResult<GoodProductBean, String, String>>() {
            @Override
            public void onSuccess(int statusCode, BaseResult<GoodProductBean, String, String> response) {
                hideLoading();
                // Cleared before the checks, so an empty or missing response leaves the list empty
                // rather than showing stale rows.
                requestList.clear();
                if (response != null && response.getData() != null
                        && response.getData().getList() != null
                        && response.getData().getList().size() > 0) {
                    List<ShowGoodsBean> tempList = response.getData().getList();
                    requestList.addAll(tempList);
                    //处理选中计次商品


                    if (tempList.size() > 0) {
                        // Each selected entry with a card id adds its quantity to every fetched
                        // row sharing that id. Example: two selected entries of card X with
                        // quantities 2 and 1 raise a fetched row of card X from 0 to 3, so
                        // remaining times drop accordingly.
                        for (ShowGoodsBean bean : NewNakeApplication.getSelectshoplist()) {
                            if (bean.getMemberCountCardID() != null) {
                                for (ShowGoodsBean bean1 : tempList) {
                                    if (bean1.getMemberCountCardID() != null && bean.getMemberCountCardID().equals(bean1.getMemberCountCardID())) {
                                        bean1.setCurrentQuantity(bean.getCurrentQuantity() + bean1.getCurrentQuantity());
                                    }
                                }

                            }
                        }

                    }


                }

                // Applied even when the response was empty, before the list is redrawn.
                GeneralUtils.dealIdAndDefaultPrice(requestList);
                countAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                // On failure the rows from any earlier load stay as they were.
                hideLoading();
                ToastUtil.show(errorMsg);
            }
        });
    }


    /**
     * Binds each count or package row and writes picks straight into the application-wide
     * selection list.
     */
    class CountAdapter extends CommonAdapter<ShowGoodsBean> {
        private Context context;

        public CountAdapter(Context context, List<ShowGoodsBean> mDatas, int layoutId) {
            super(context, mDatas, layoutId);
            this.context = context;
        }

        @Override
        public void convert(CommonVHolder holder, final ShowGoodsBean item, int position) {

            LinearLayout llTimes = holder.getView(R.id.ll_times);

            LinearLayout llOperate = holder.getView(R.id.ll_operate);
            TextView tvNoLimit = holder.getView(R.id.tv_nolimit);
            BgFrameLayout bgFrameLayout = holder.getView(R.id.bgf_tccombo);

            FrameLayout flSelect = holder.getView(R.id.fl_select);

            ImageView iv_img = holder.getView(R.id.good_img);

            TextView tvTitle = holder.getView(R.id.tv_good_name);
            TextView tvValidDate = holder.getView(R.id.tv_validity_time);
            TextView tvTimes = holder.getView(R.id.tv_left_times);
            ImageView ivAdd = holder.getView(R.id.shop_add);
            TextView shopSize = holder.getView(R.id.shop_size);
            TextView tvSpecsBg = holder.getView(R.id.tv_selectspecs);
            TextView tvSpecsSize = holder.getView(R.id.tv_specsize);


            GeneralUtils.setGoodImg(context, iv_img, item.getGoodsType(), item.getImages());

            // Only limited cards (isLimit 1) show a remaining-times figure; others show the
            // no-limit label instead.
            if (item.getIsLimit() == 1) {
                llTimes.setVisibility(View.VISIBLE);
                tvNoLimit.setVisibility(View.GONE);
            } else {
                llTimes.setVisibility(View.GONE);
                tvNoLimit.setVisibility(View.VISIBLE);
            }

            tvTitle.setText(item.getGoodsName());
            // Remaining times is stock minus the quantity already picked, cast to int and floored
            // at zero. Example: stock 5 with 2 picked shows "3次"; stock 2 with 3 picked shows
            // "0次".
            tvTimes.setText((int) (item.getStockNum() - item.getCurrentQuantity()) > 0 ? (int) (item.getStockNum() - item.getCurrentQuantity()) + "次" : "0次");

            // Sums the quantities of every selection entry NewNakeApplication.isSameForQuantity
            // matches to this row, which can span several entries.
            double currentTotal = 0;
            ArrayList<ShowGoodsBean> selectList = NewNakeApplication.getSelectshoplist();
            for (ShowGoodsBean bean : selectList) {
                if (NewNakeApplication.isSameForQuantity(bean, item)) {
                    currentTotal += bean.getCurrentQuantity();
                }
            }

            // Rows are recycled, so the package views are hidden first and shown again only for
            // type 8.
            bgFrameLayout.setVisibility(View.GONE);
            flSelect.setVisibility(View.GONE);

            // Package rows replace the add controls and the picked count with the package
            // selector; the badge visibility set here is then decided again by the goods-list
            // check below.
            if (item.getGoodsType() == 8) {
                bgFrameLayout.setVisibility(View.VISIBLE);
                flSelect.setVisibility(View.VISIBLE);


                llOperate.setVisibility(View.GONE);
                tvSpecsSize.setVisibility(View.VISIBLE);
                shopSize.setVisibility(View.GONE);
                if (item.getCurrentQuantity() > 0) {
                    tvSpecsSize.setVisibility(View.VISIBLE);
                } else {
                    tvSpecsSize.setVisibility(View.GONE);
                }

            } else {
                tvSpecsSize.setVisibility(View.GONE);
                shopSize.setVisibility(View.VISIBLE);
                llOperate.setVisibility(View.VISIBLE);
            }
            // The badge shows the sum of selectNum across the package's goods, visible only when
            // that sum is above zero; rows without loaded package info hide it.
            if (item.getPackageConsumeInfo() != null && item.getPackageConsumeInfo().getGoodsList() != null) {
                //已选中的票券商品数
                int currentGoodsTotalCount = 0;
                List<GoodsTicketPackgeListBean> goodsList = item.

                        getPackageConsumeInfo().

                        getGoodsList();
                for (GoodsTicketPackgeListBean bean : goodsList) {
                    currentGoodsTotalCount += bean.getSelectNum();


                }
                if (currentGoodsTotalCount > 0) {
                    tvSpecsSize.setVisibility(View.VISIBLE);
                } else {
                    tvSpecsSize.setVisibility(View.GONE);
                }

                holder.setText(R.id.tv_specsize, String.valueOf(currentGoodsTotalCount));

            } else {
                tvSpecsSize.setVisibility(View.GONE);
            }

            // Cleared first so a recycled row with nothing picked does not keep another row's
            // number.
            shopSize.setText("");
            if (currentTotal > 0) {
                shopSize.setText(String.valueOf((int) currentTotal));
            }


            // Add and select controls are re-enabled on every bind because an expired row may have
            // disabled this recycled view.
            ivAdd.setImageResource(R.mipmap.wm_add);
            ivAdd.setEnabled(true);
            flSelect.setEnabled(true);

            tvSpecsBg.setBackground(ContextCompat.getDrawable(context, R.drawable.ticket_package_goods_select_backgroup));

            String validTime;
            // A pass date of 0 means the card never expires, and the date check is skipped.
            if (item.getPassDate() == 0) {
                validTime = "永久有效";
            } else {
                validTime = TimeUtil.getTime(item.getPassDate());


                try {
                    // Parses the number's decimal digits as yyyyMMdd; a date earlier than
                    // TimeUtil.getPointDate() disables adding and package selection for this row.
                    Date date = simpleDateFormat.parse(item.getPassDate() + "");
                    if (date.getTime() < TimeUtil.getPointDate().getTime()) {
                        ivAdd.setImageResource(R.mipmap.icon_increase_disable);
                        ivAdd.setEnabled(false);
                        tvSpecsBg.setBackground(ContextCompat.getDrawable(context, R.drawable.ticket_package_goods_default_backgroup));
                        flSelect.setEnabled(false);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }


            }

            tvValidDate.setText(validTime);


            // Each accepted tap adds one copy of the row with quantity 1 to the selection, after
            // GeneralUtils.judgeAddGoodStock approves it against what is already selected.
            ivAdd.setOnClickListener(v -> {

                if (GeneralUtils.judgeAddGoodStock(false, NewNakeApplication.getSelectshoplist(), item, 0)) {
                    ShowGoodsBean bean2 = item.cloneSelf(item);
                    bean2.setCurrentQuantity(1);
                    bean2.setFromRest(false);
                    GeneralUtils.addMinusSelectedGoods(NewNakeApplication.getSelectshoplist(), bean2);

                    // Redraws so the picked count and remaining times reflect the new selection.
                    notifyDataSetChanged();
                }

            });

            flSelect.setOnClickListener(new OnNoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    getTicketPackegInfo(item);
                }
            });


        }


    }

    /**
     * 设置商品到购物车
     */
    private void setGoodsAddToShop(ShowGoodsBean totalBean, List<GoodsTicketPackgeListBean> goodsList) {
        // Turns a package row's chosen goods into selection entries, one per good with selectNum
        // above zero. The caller checks that package info and its goods list exist.
        ArrayList<ShowGoodsBean> selectgoodslist = NewNakeApplication.getSelectshoplist();

        int totalSelectNumber = 0;

        // One id shared by every entry from this package, stored as RoomTicketPackgeID so the
        // entries can be matched back to the same package use.
        String gid = CommonUtils.

                getGid();
        for (GoodsTicketPackgeListBean bean : goodsList) {
            if (bean.getSelectNum() > 0) {
                ShowGoodsBean showGoodsBean = new ShowGoodsBean();

                showGoodsBean.setRoomTicketPackgeID(gid);

                showGoodsBean.setGoodsID(bean.getGoodsId());
                // Id, code and batch come from the package row, while goods id, name and images
                // come from the chosen good.
                showGoodsBean.setId(totalBean.getId());
                showGoodsBean.setGoodsCode(totalBean.getGoodsCode());
                showGoodsBean.setGoodsName(bean.getGoodsName());
                showGoodsBean.setBatchCode(totalBean.getBatchCode());
                showGoodsBean.setGoodsType(8);

                // Package goods are entered at zero price.
                showGoodsBean.setPrice(0.0);


                showGoodsBean.setPayPrice(0.0);
                showGoodsBean.setStartPrice(0.0);
                showGoodsBean.setTotalPrice(0.0);
                showGoodsBean.setUnitPrice(0.0);

                showGoodsBean.setImages(bean.getImages());


                showGoodsBean.setCurrentQuantity(bean.

                        getSelectNum());
                // Every entry refers to the same package info object, so its useCount ends as the
                // running total. Example: picks of 2 and 1 give entries with quantities 2 and 1
                // and a final useCount of 3.
                GoodsTicketPackgeBean packgeBean = totalBean.getPackageConsumeInfo();


                showGoodsBean.setMemberCountCardID(totalBean.getMemberCountCardID());

                totalSelectNumber += bean.getSelectNum();
                packgeBean.setUseCount(totalSelectNumber);
                packgeBean.setGoodsList(goodsList);
                packgeBean.

                        setGoodsList(goodsList);
                showGoodsBean.setPackageConsumeInfo(packgeBean);


                showGoodsBean.setCurrentQuantity(bean.

                        getSelectNum());

                showGoodsBean.setFromRest(false);


                // Unlike the shared package id, each entry gets its own GID.
                showGoodsBean.setGID(CommonUtils.getGid());

                showGoodsBean.setFromRest(false);
                selectgoodslist.add(showGoodsBean);
            }

        }


        // The package row's quantity grows by the total picked, here 3 in the example above.
        totalBean.setCurrentQuantity(totalBean.getCurrentQuantity() + totalSelectNumber);


        countAdapter.notifyDataSetChanged();
    }

    /**
     * Reuses package info already attached to the row; otherwise loads it by the row's card id,
     * stores it on the row and then opens the dialog.
     */
    private void getTicketPackegInfo(ShowGoodsBean bean) {
        if (bean.getPackageConsumeInfo() != null) {
            showTicketPackgeDialog(bean);
        } else {

            Map<String, String> params = new HashMap<>();
            params.put("id", bean.getMemberCountCardID());
            showLoading();
            NetClient.postJsonAsyn(NetClient.getJavaServerAddr()

                    + "/member/count-card/api/GeneralInterface/ticketPackageInfo", params, new NetClient.ResultCallback<BaseResult<GoodsTicketPackgeBean, String, String>>() {
                @Override
                public void onSuccess(int i, BaseResult<GoodsTicketPackgeBean, String, String> goodsTicketPackgeBeanStringBaseResult) {
                    hideLoading();
                    // If the response carries no data, nothing is stored and no dialog opens.
                    if (goodsTicketPackgeBeanStringBaseResult != null && goodsTicketPackgeBeanStringBaseResult.getData() != null) {
                        bean.setPackageConsumeInfo(goodsTicketPackgeBeanStringBaseResult.getData());
                        showTicketPackgeDialog(bean);
                    }
                }

                @Override
                public void onFailure(int i, String s) {
                    hideLoading();
                    ToastUtil.show(s);
                }
            });
        }
    }

    /**
     * Opens the package dialog for the row's package info. Its callback closes the dialog and
     * redraws the list so the badge recounts selectNum from that info.
     */
    private void showTicketPackgeDialog(ShowGoodsBean bean) {
        if (bean.getPackageConsumeInfo() != null) {
            final ComboRoomTicketCardDialog ticketCardDialog = ComboRoomTicketCardDialog.newInstance();
            ticketCardDialog.setContent(bean.getPackageConsumeInfo(), bean.getMemberCountCardID());
            ticketCardDialog.setCallback(list -> {
                ticketCardDialog.dismiss();
                countAdapter.notifyDataSetChanged();
            });
            ticketCardDialog.show(getSupportFragmentManager(), "ComboTicketCardDialog");
        }
    }

}
