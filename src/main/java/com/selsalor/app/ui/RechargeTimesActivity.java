/*
 * Handles topping up use counts on a member's count card. The user picks a member, searches the
 * count goods that member can buy, sets quantities and expiry dates, reviews the selection in a
 * bottom sheet, and passes the priced list to the payment screen. Two lists are kept in step.
 * goodlist holds the latest search results for the main list, and the application-level selected
 * list acts as the cart behind the bottom sheet. Every plus or minus tap calls the cart,
 * recomputes the row subtotal, refreshes both adapters and then calls GetTotal. Searching and
 * checkout need a member, and picking a member, paying successfully or destroying the screen
 * empties the cart.
 */
package com.selsalor.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.selsalor.app.R;
import com.selsalor.app.adapter.ChongCiXuCiGoodsAdapter;
import com.selsalor.app.adapter.SelectAdapter;
import com.selsalor.app.bean.GoodBean;
import com.selsalor.app.bean.GoodData;
import com.selsalor.app.bean.MemberMessage;
import com.selsalor.app.bean.SingleGood;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.impl.UniqueCountGoodResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.modulebase.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * des:充次续次
 */
public class RechargeTimesActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ci_list)
    RecyclerView ciRecy;
    @BindView(R.id.et_goodname)
    EditText etGoodsInfo;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvCost)
    TextView tvCost;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.mem_root)
    RelativeLayout memRoot;
    /**
     * Holds the selected-goods sheet built by createBottomSheetView; showBottomSheet opens and
     * closes it.
     */
    @BindView(R.id.centerContextLayout)
    BottomSheetLayout centerContextLayout;

    /**
     * A new picker is built on each ShowTime call, and only the latest one is kept here.
     */
    private TimePickerView pvTime;
    //当前操作的已选商品index
    int index = -1;
    //查询到的商品列表
    ArrayList<GoodBean> goodlist;
    //充次利用的商品适配器
    ChongCiXuCiGoodsAdapter goodsAdapter;
    //已选择商品列表
    private RecyclerView rvSelected;
    //底部弹出的已选商品布局
    private View bottomSheet;
    //会员数据
    MemInfo memInfo;
    /**
     * Created inside createBottomSheetView, so the sheet must be built before any callback that
     * refreshes this adapter runs.
     */
    private SelectAdapter selectAdapter;
    //充次商品总价格、积分
    BigDecimal price, point, newpoint, newprice;
    /**
     * The member chosen in the member list; while it is null, searching and checkout are refused.
     */
    MemberMessage memberMessage;
    //标记到期时间是否已选择
    int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_times);
        ButterKnife.bind(this);
        // initView relies on ButterKnife having bound the views on the line before.
        initView();
    }


    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.tvTips, R.id.bt_bottom, R.id.iv_search, R.id.mem_root})
    void onClick(View view) {
        //防止快速点击
        if (CommonUtils.isFastClick()) {
            // A click inside the fast-click window is dropped, so settlement, the member picker or
            // a search can't be started twice by a double tap.
            return;
        }
        switch (view.getId()) {
            case R.id.tvTips:
                //结算
                RechargeCount();
                break;
            case R.id.bt_bottom:
                //展开底部列表栏
                showBottomSheet();
                break;
            case R.id.iv_search:
                //查询商品
                getUniqueCountGood(etGoodsInfo.getText().toString().trim());
                hideKeyboard();
                break;
            // Request code 800 is matched in onActivityResult, which resets the cart and loads the
            // chosen member.
            case R.id.mem_root:
                //选择会员
                startActivityForResult(new Intent(this, MemListActivity.class).putExtra("IsSelect", true), 800);
                break;
        }
    }


    void initView() {
        // The sheet is built first so selectAdapter exists before the plus and minus callbacks
        // below refresh it.
        if (bottomSheet == null) {
            bottomSheet = createBottomSheetView();
        }
        // MemInfo fills the member header inside memRoot; onActivityResult clears and refills it.
        memInfo = new MemInfo();
        memInfo.initMemView(this, memRoot);
        //商品数据list
        goodlist = new ArrayList<>();
        tvTitle.setText("充次续次");
        ciRecy.setLayoutManager(new LinearLayoutManager(this));
        //充次商品列表适配器！
        goodsAdapter = new ChongCiXuCiGoodsAdapter(this, goodlist, this);
        // The adapter is given the goodlist reference, so the search callback clears and refills
        // that same list rather than replacing it.
        ciRecy.setAdapter(goodsAdapter);

        //监听软键盘回车键，查询商品
        etGoodsInfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String keywords = etGoodsInfo.getText().toString().trim();
                //查询对应商品
                getUniqueCountGood(keywords);
                hideKeyboard();
                // Returning true consumes every editor action, so enter or search on the keyboard
                // always runs a query with the trimmed text, even when it is empty.
                return true;
            }
        });

        //商品点击事件：设置时间、商品加减操作
        goodsAdapter.setCallBack(new ChongCiXuCiGoodsAdapter.OnClickCallBack() {
            //设置到期时间
            @Override
            public void onGoClick(int pos) {
                ShowTime(pos);
            }

            //商品加
            @Override
            public void onPlusClick(int pos) {
                // The cart call comes first, and the subtotal below uses the quantity the item
                // carries afterwards. For example, price 12.5 and quantity 3 give 37.5 before
                // CheckPrecision applies the login's money precision.
                NaKeApplication.getInstance().addShopCart(goodlist.get(pos));
                //计算总价
                goodlist.get(pos).setTotalMoney(CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getMoneyPrecision(), new BigDecimal(goodlist.get(pos).getPrice()).multiply(BigDecimal.valueOf(goodlist.get(pos).getSelectNumber())) + "") + "");
                goodsAdapter.notifyDataSetChanged();
                //底部选中列表同理更新数据
                selectAdapter.notifyDataSetChanged();
                // Totals are read from the cart, not from goodlist, so they are recomputed after
                // both lists have been refreshed.
                GetTotal();
            }

            //商品减
            @Override
            public void onMinusClick(int pos) {
                NaKeApplication.getInstance().delShopCart(goodlist.get(pos));
                // A quantity of zero writes "0" directly instead of multiplying, so the row
                // subtotal shows zero.
                if (goodlist.get(pos).getSelectNumber() != 0.0) {
                    goodlist.get(pos).setTotalMoney(CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getMoneyPrecision(), new BigDecimal(goodlist.get(pos).getPrice()).multiply(BigDecimal.valueOf(goodlist.get(pos).getSelectNumber())) + "") + "");
                } else
                    goodlist.get(pos).setTotalMoney("" + 0);
                goodsAdapter.notifyDataSetChanged();
                selectAdapter.notifyDataSetChanged();
                GetTotal();
            }
        });
    }

    //查询商品
    private void getUniqueCountGood(String goodName) {
        // The member's card ID is part of the request, so a search without a member stops here
        // with a prompt.
        if (memberMessage == null) {
            showMsg("请先获取会员信息");
            return;
        }
        showProgress();
        HashMap<String, String> map = new HashMap<>();
        // Only CompCode is sent in plain text; the account, card, search text and operation name
        // are each DES-encrypted before posting to the single interface URL.
        map.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        map.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        map.put("CardIDorMobile", DESEncryption.encrypt(memberMessage.getCardID()));
        map.put("GoodsCode", DESEncryption.encrypt(goodName));
        // The "do" field names the server operation, here the service-goods query.
        map.put("do", DESEncryption.encrypt(HttpUrlConstant.GetServiceGood));
        new SmartClient(this).post(HttpUrlConstant.Interface(), map, new SmartCallback<UniqueCountGoodResult>() {
            @Override
            public void onSuccess(int statusCode, UniqueCountGoodResult response) {
                dismissProgress();
                // A null data list keeps the previous results and only shows the not-found
                // message.
                if (response.getData() != null) {
                    // An empty list shows the message and then falls through, clearing goodlist so
                    // no rows remain.
                    if (response.getData().size() == 0) {
                        showMsg("没有找到商品");
                    }
                    goodlist.clear();
                    for (int i = 0; i < response.getData().size(); i++) {
                        SingleGood good = response.getData().get(i);
                        // Each result becomes a new GoodBean with the numeric isPoint and
                        // goodsType turned into strings, so later checks compare against text such
                        // as "1".
                        GoodBean goodBean = new GoodBean(good.getGoodsName(), good.getGoodsCode(),
                                good.getGoodsID(), good.getIsPoint() + "", good.getPrice(), good.getStockNum(), good.getUnitPrice(),
                                good.getPointPercent(), good.getGoodsType() + "", "0");
                        goodlist.add(goodBean);
                    }
                    //如果当前商品已存在于选中列表，则将选中列表的数量直接设置
                    if (NaKeApplication.getSelectedList().size() > 0) {
                        // The rows are new objects, so quantities already in the cart are copied
                        // onto them by matching ids. For example, if the cart holds id A at 2, a
                        // fresh result with id A shows 2 instead of 0.
                        for (int i = 0; i < NaKeApplication.getSelectedList().size(); i++) {
                            for (int j = 0; j < goodlist.size(); j++) {
                                if (goodlist.get(j).getId().equals(NaKeApplication.getSelectedList().get(i).getId())) {
                                    goodlist.get(j).setSelectNumber(NaKeApplication.getSelectedList().get(i).getSelectNumber());
                                }
                            }
                        }
                    }
                    goodsAdapter.notifyDataSetChanged();
                    // The search box is emptied only after a successful response, so a failed
                    // query keeps the typed text.
                    etGoodsInfo.setText("");
                } else
                    showMsg("没有找到商品");
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // The progress indicator is closed on both paths before any message appears.
                dismissProgress();
                showMsg(strMsg);
            }
        }, UniqueCountGoodResult.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择会员结束回调
        if (requestCode == 800) {
            //先清除之前选择的会员数据
            memberMessage = null;
            // The member is reset before the result code is checked, so even a cancelled pick
            // clears the member, search text, cart and results.
            memInfo.CleanData();
            etGoodsInfo.setText("");
            //再将购物车重置、清除以选择商品数据
            NaKeApplication.getInstance().clearShopCart();
            goodlist.clear();
            //计算会员积分、价格更新列表
            goodsAdapter.notifyDataSetChanged();
            // GetTotal runs on the now-empty cart and shows zero cost, points and count.
            GetTotal();
            //确认选择会员
            if (resultCode == Activity.RESULT_OK) {
                // The intent is read only for RESULT_OK, because a cancelled pick may return no
                // data.
                memberMessage = data.getParcelableExtra("mem");
                if (CommonUtils.canUse(memberMessage)) {
                    // A member whose isCountCard is 0 is refused and left unset, so search and
                    // checkout stay blocked.
                    if (memberMessage.getIsCountCard() == 0) {
                        memberMessage = null;
                        ToastUtil.showShortToast(this, "该会员不是计次卡");
                        return;
                    }
                    // An empty goods code loads every count good offered to this member.
                    memInfo.initData(memberMessage);
                    //获取会员可购买的充次商品
                    getUniqueCountGood("");
                } else {
                    memberMessage = null;
                }
            }
        } else if (requestCode == 201) {
            // Code 201 comes back from the payment screen. Only a successful payment resets the
            // member and cart for the next sale; a cancelled payment keeps everything.
            if (resultCode == Activity.RESULT_OK) {
                memberMessage = null;
                memInfo.CleanData();
                NaKeApplication.getInstance().clearShopCart();
                goodlist.clear();
                goodsAdapter.notifyDataSetChanged();
                selectAdapter.notifyDataSetChanged();
                etGoodsInfo.setText("");
                GetTotal();
            }
        } else if (requestCode == 700) {
            //商品详情页面
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Code 700 returns from the goods detail screen opened by onItemClick, which
                // stored the row in index; the edits are written back onto that cart entry.
                GoodBean good = data.getParcelableExtra("good");
                //更新选中折扣价
                if (good.getDiscountPrice() != null) {
                    // The discount price and option list are copied only when present, while the
                    // quantity is always copied.
                    NaKeApplication.getSelectedList().get(index).setDiscountPrice(good.getDiscountPrice());
                }
                //更新选中数量
                NaKeApplication.getSelectedList().get(index).setSelectNumber(good.getSelectNumber());
                //更新选中商品的选择列表
                if (good.getSelectlist() != null) {
                    NaKeApplication.getSelectedList().get(index).setSelectlist(good.getSelectlist());
                }
                //重新刷新已选列表
                selectAdapter.notifyDataSetChanged();
                // Both adapters and the totals are refreshed so the sheet, the main list and the
                // footer all show the returned quantity.
                GetTotal();
                //刷新商品列表
                goodsAdapter.notifyDataSetChanged();
            }
        }
    }

    private View createBottomSheetView() {
        // Inflated against the decor view for its layout params but not attached;
        // BottomSheetLayout adds it when the sheet is shown.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_bottom_sheet,
                (ViewGroup) getWindow().getDecorView(), false);
        rvSelected = (RecyclerView) view.findViewById(R.id.selectRecyclerView);
        rvSelected.setLayoutManager(new LinearLayoutManager(this));
        // The search rows carry their own selectNumber, so they are zeroed as well as emptying the
        // cart. showBottomSheet then closes the sheet, which must be open because this button
        // lives in it.
        TextView clear = (TextView) view.findViewById(R.id.clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < goodlist.size(); i++) {
                    if (goodlist.get(i).getSelectNumber() > 0) {
                        //将商品列表中的已选数量清零
                        goodlist.get(i).setSelectNumber(0);
                    }
                }
                NaKeApplication.getInstance().clearShopCart();
                goodsAdapter.notifyDataSetChanged();
                GetTotal();
                showBottomSheet();
            }
        });
        // The adapter is handed the application-level list itself, so cart changes appear after
        // notifyDataSetChanged without rebuilding the adapter.
        selectAdapter = new SelectAdapter(this, NaKeApplication.getSelectedList());

        selectAdapter.setCallBack(new SelectAdapter.OnClickCallBack() {
            //跳转商品详情
            @Override
            public void onItemClick(int pos) {
                // index is kept so the code-700 result knows which cart entry to update.
                index = pos;
                GoodBean good = NaKeApplication.getSelectedList().get(index);
                Intent intent = new Intent(RechargeTimesActivity.this, GoodSelActivity.class);
                intent.putExtra("good", good);
                intent.putExtra("CommType", 3);
                startActivityForResult(intent, 700);
            }

            @Override
            public void onPlusClick(int pos) {
                NaKeApplication.getInstance().addShopCart(NaKeApplication.getSelectedList().get(pos));
                // Same subtotal rule as the main list: unit price times cart quantity, passed
                // through the money precision.
                NaKeApplication.getSelectedList().get(pos).setTotalMoney(CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getMoneyPrecision(), new BigDecimal(NaKeApplication.getSelectedList().get(pos).getPrice()).multiply(BigDecimal.valueOf(NaKeApplication.getSelectedList().get(pos).getSelectNumber())) + "") + "");
                selectAdapter.notifyDataSetChanged();
                GetTotal();
                //商品列表同理更新数据
                goodsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onMinusClick(int pos) {
                NaKeApplication.getInstance().delShopCart(NaKeApplication.getSelectedList().get(pos));
                // The subtotal is touched only while the cart still has entries; a zero quantity
                // writes "0" instead of multiplying.
                if (NaKeApplication.getSelectedList() != null && !NaKeApplication.getSelectedList().isEmpty() && NaKeApplication.getSelectedList().get(pos).getSelectNumber() != 0.0) {
                    //数量不为0时重新计算小计
                    NaKeApplication.getSelectedList().get(pos).setTotalMoney(CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getMoneyPrecision(), new BigDecimal(NaKeApplication.getSelectedList().get(pos).getPrice()).multiply(BigDecimal.valueOf(NaKeApplication.getSelectedList().get(pos).getSelectNumber())) + "") + "");
                } else if (NaKeApplication.getSelectedList() != null && !NaKeApplication.getSelectedList().isEmpty())
                    NaKeApplication.getSelectedList().get(pos).setTotalMoney("" + 0);
                selectAdapter.notifyDataSetChanged();
                goodsAdapter.notifyDataSetChanged();
                GetTotal();
                // When the last item leaves the cart, showBottomSheet closes the sheet, which is
                // open because this callback fires from inside it.
                if (NaKeApplication.getSelectedList().size() == 0)
                    showBottomSheet();
            }
        });
        rvSelected.setAdapter(selectAdapter);
        return view;
    }

    /**
     * Sums the cart into the footer. Cost is the sum of row subtotals, points follow each good's
     * rule, and count adds up the quantities. Cost and points go through CheckPrecision with the
     * login's money and point precision, and the price and point fields keep the results.
     */
    public void GetTotal() {
        try {
            ArrayList<GoodBean> selectedList = NaKeApplication.getSelectedList();
            price = new BigDecimal(0);
            point = new BigDecimal(0);
            newpoint = new BigDecimal(0);
            newprice = new BigDecimal(0);
            // An empty cart short-circuits with zero cost, zero points and a count of 0.
            if (selectedList != null && selectedList.isEmpty()) {
                tvCost.setText("¥" + price);
                tvPoint.setText(point + "");
                tvCount.setText(0 + "");
                return;
            }
            Iterator<GoodBean> iterator = selectedList.iterator();
            // Quantities are doubles, so the sum stays a double and is cut to an int only for
            // display; for example, 1.5 and 2 show as 3.
            double count = 0;
            //计算商品总价格和积分
            while (iterator.hasNext()) {
                GoodBean good = iterator.next();
                //累加商品小计
                price = price.add(new BigDecimal(good.getTotalMoney()));
                // Only goods with isPoint "1" earn points. With a product percent of 0, the
                // member's percent applies to price times quantity, e.g. 0.1 × 20 × 2 = 4.
                // Otherwise the product's value is multiplied by quantity alone, without the
                // price, e.g. 5 × 2 = 10.
                if ("1".equals(good.getIsPoint())) {
                    //如果积分是商品积分比例为0-采用会员积分比例
                    if (new BigDecimal(good.getPointPercent()).compareTo(new BigDecimal(0)) == 0) {
                        // Without a member, the member-rate branch adds nothing.
                        if (memberMessage != null)
                            point = point.add(new BigDecimal(memberMessage.getPointPercent()).multiply(new BigDecimal(good.getPrice())).multiply(new BigDecimal(good.getSelectNumber())));
                    } else {
                        point = point.add((new BigDecimal(good.getPointPercent()).multiply(new BigDecimal(good.getSelectNumber()))));
                    }
                }
                count = count + good.getSelectNumber();
            }
            //金额转换
            price = CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getMoneyPrecision(), price + "");
            //积分转换
            point = CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getPointPrecision(), point + "");


            tvCost.setText("¥" + price);
            tvPoint.setText(point + "");
            tvCount.setText((int) count + "");

        } catch (Exception e) {
            // Any failure, such as a non-numeric amount string, resets all four totals and the
            // footer to zero instead of leaving partial sums.
            e.printStackTrace();
            price = new BigDecimal(0);
            point = new BigDecimal(0);
            newpoint = new BigDecimal(0);
            newprice = new BigDecimal(0);
            tvCost.setText("¥" + price);
            tvPoint.setText(point + "");
            tvCount.setText(0 + "");
        }
    }

    /**
     * Toggles the sheet. An open sheet closes, and a closed one opens only when the cart has
     * entries, so an empty sheet is never shown.
     */
    public void showBottomSheet() {
        if (centerContextLayout.isSheetShowing()) {
            centerContextLayout.dismissSheet();
        } else {
            if (NaKeApplication.getSelectedList().size() != 0)
                centerContextLayout.showWithSheetView(bottomSheet);
        }
        // Runs on every toggle so the sheet reflects the current cart.
        selectAdapter.notifyDataSetChanged();
    }

    //到期时间选择框
    private void ShowTime(int goodPosition) {
        // position records whether a date was picked in this picker. It starts at 0 and only the
        // select callback sets it to 1.
        position = 0;
        //时间选择器
        Calendar nowTime = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 and 11 mean January and December; the picker is
        // limited to this span and opens on today.
        startDate.set(2018, 0, 1);
        endDate.set(2099, 11, 31);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The flag is set before the past-date check, so rejecting a past day still counts
                // as a selection and the dismiss listener keeps the earlier end time.
                position = 1;
                // The chosen date is turned into a day string and back into a timestamp, and a day
                // whose timestamp is before the current moment is refused with a toast.
                if (CommonUtils.getBirthTimestamp(CommonUtils.getDateDay(date.getTime())) < System.currentTimeMillis()) {
                    ToastUtil.show(RechargeTimesActivity.this, "不能选择过去日期");
                    return;
                }
                // The end time is stored on the search row given by goodPosition, which is
                // captured from the adapter callback.
                goodlist.get(goodPosition).setEndTime(CommonUtils.getDateDay(date.getTime()));
                goodsAdapter.notifyDataSetChanged();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleBgColor(Color.WHITE)//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(nowTime)// 默认选中当前时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();
        // The back key does not close the picker; it closes through confirm, cancel or a tap
        // outside.
        pvTime.setKeyBackCancelable(false);
        pvTime.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                //未选择时间则清空到期时间
                if (position == 0) {
                    // Closing without a confirmed choice clears the row's end time instead of
                    // keeping an old one.
                    goodlist.get(goodPosition).setEndTime("");
                    goodsAdapter.notifyDataSetChanged();
                }
            }
        });
        pvTime.show(false);
    }

    /**
     * Checks the member and the cart, then builds one GoodData per cart entry with a two-decimal
     * unit price. It sums amounts, points and quantity, applies the 500000 limit, and opens
     * PayActivity with request code 201.
     */
    private void RechargeCount() {
        if (memberMessage == null) {
            showMsg("请先输入会员卡号");
            return;
        }
        if (NaKeApplication.getSelectedList().size() == 0) {
            showMsg("请先录入充次商品");
            return;
        }
        //总金额（折扣价*数量）
        BigDecimal totalPrice = new BigDecimal(0);
        //折扣金额
        BigDecimal DiscountPrice = new BigDecimal(0);
        //获取积分
        BigDecimal Points = new BigDecimal(0);

        ArrayList<GoodData> goodData = new ArrayList<>();
        double count = 0;
        //计算充次总价、积分和数量
        for (GoodBean g : NaKeApplication.getSelectedList()) {
            // totalPrice and DiscountPrice both add each totalMoney, so the two amounts sent to
            // payment carry the same value.
            totalPrice = totalPrice.add(new BigDecimal(g.getTotalMoney()));
            if (TextUtils.isEmpty(g.getEndTime())) {
                // The unit price sent is the subtotal divided by the quantity, rounded half up to
                // two places; for example, 10 over 3 gives 3.33. The option list is serialized to
                // JSON with Gson.
                goodData.add(new GoodData(g.getGoodsType(), g.getId(), g.getGoodsID(), g.getGoodsName(), "" + new BigDecimal(g.getTotalMoney()).divide(new BigDecimal(g.getSelectNumber()), 2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP), g.getSelectNumber() + "", g.getTotalMoney(), Integer.parseInt(g.getIsPoint()), g.getPointPercent(), "0", "", new Gson().toJson(g.getSelectlist()).toString(), g.getUnitPrice()));
            } else {
                // When an end time is set, its dashes are removed before it is sent; without one
                // the field is "0".
                goodData.add(new GoodData(g.getGoodsType(), g.getId(), g.getGoodsID(), g.getGoodsName(), "" + new BigDecimal(g.getTotalMoney()).divide(new BigDecimal(g.getSelectNumber()), 2, BigDecimal.ROUND_HALF_UP).setScale(2, BigDecimal.ROUND_HALF_UP), g.getSelectNumber() + "", g.getTotalMoney(), Integer.parseInt(g.getIsPoint()), g.getPointPercent(), g.getEndTime().replace("-", ""), "", new Gson().toJson(g.getSelectlist()).toString(), g.getUnitPrice()));
            }
            //商品折扣价格*数量（已在列表中计算）
            DiscountPrice = DiscountPrice.add(new BigDecimal(g.getTotalMoney()));
            if ("1".equals(g.getIsPoint())) {
                //如果积分是商品积分比例为0-采用会员积分比例
                if (new BigDecimal(g.getPointPercent()).compareTo(new BigDecimal(0)) == 0) {
                    // In the member-rate branch the running total is rounded to two places after
                    // each add, while the product-rate branch adds without rounding.
                    Points = Points.add(new BigDecimal(memberMessage.getPointPercent()).multiply(new BigDecimal(g.getPrice())).multiply(new BigDecimal(g.getSelectNumber()))).setScale(2, BigDecimal.ROUND_HALF_UP);
                } else {
                    Points = Points.add(new BigDecimal(g.getPointPercent()).multiply(new BigDecimal(g.getSelectNumber())));
                }
            }
            count = count + g.getSelectNumber();
        }

        // The limit compares the summed subtotals, as a double, against 500000, the same limit the
        // message names.
        if (DiscountPrice.doubleValue() > 500000) {
            showMsg("单笔消费不得超过50万");
            return;
        }

        // A cart whose quantities sum to zero is not sent to payment.
        if ((BigDecimal.valueOf(count)).compareTo(BigDecimal.valueOf(0)) == 0) {
            showMsg("还没有添加充次商品");
        } else {
            Intent intent = new Intent(this, PayActivity.class);
            // Amounts travel as strings and the total quantity as a double, and the payment result
            // comes back through request code 201.
            intent.putExtra("type", 1);
            intent.putExtra("memberMessage", memberMessage);
            //总金额（折扣价*数量）
            intent.putExtra("totalPrice", "" + totalPrice);
            //折扣金额
            intent.putExtra("DiscountPrice", "" + DiscountPrice);
            //会员积分
            intent.putExtra("Points", "" + Points);
            //选中商品总数量
            intent.putExtra("TotalNum", count);
            //选中商品列表
            intent.putParcelableArrayListExtra("goodDatas", goodData);
            startActivityForResult(intent, 201);
        }
    }

    @Override
    protected void onDestroy() {
        // The cart lives on the application object, so without this call its items would outlast
        // this screen.
        super.onDestroy();
        //清空购物车
        NaKeApplication.getInstance().clearShopCart();
    }
}
