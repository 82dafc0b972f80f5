/*
 * Shows the current member's count-card items in a list and turns taps into cart changes for the
 * hosting CommodityCashRegisterActivity, the only activity type the cart calls cast to.
 * setMemberInfo empties the shared list countingGoodsBeans and, for a non-null member, requests
 * that member's items; the reply refills the list, which the adapter draws and updateTotalCount
 * summarizes. Add and remove taps change an item's quantity and push it to the host, while a
 * package tap fetches or reuses ticket-package details and adds each good picked in a dialog as a
 * new zero-priced cart entry. The host supplies the summary TextView and the cart badge through
 * setters; without the badge, add taps still work but no ball animates.
 */
package com.lanrobex.app.ui.fragment;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.LazyLoadFragment;
import com.lanrobex.app.data.bean.GoodsTicketPackgeBean;
import com.lanrobex.app.data.bean.GoodsTicketPackgeListBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodProductBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.ui.activity.CommodityCashRegisterActivity;
import com.lanrobex.app.ui.adapter.CountingGoodsAdapter;
import com.lanrobex.app.ui.dialog.ComboTicketCardDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DensityUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CountingGoodsFragment extends LazyLoadFragment {

    /**
     * Summary label set from outside through the setter below; while it is null, updateTotalCount
     * does nothing.
     */
    TextView tvCountinggoods;
    /**
     * The same list instance is given to the adapter and passed to the host, so it is only cleared
     * and refilled in place; assigning a new list would leave the adapter showing the old one.
     */
    public List<ShowGoodsBean> countingGoodsBeans = new ArrayList<>();

    public void setCountingGoodsTextView(TextView countingGoodsTextView) {
        tvCountinggoods = countingGoodsTextView;
    }

    @Override
    protected void lazyLoad(View rootView) {
        LogUtils.d("   !!!!!!!!!! 测试是否走了没有  ");
        // Binding runs on every lazyLoad, but iniview runs only once per view, guarded by isone,
        // so the adapter and click listener are not created twice.
        unbinder = ButterKnife.bind(this, rootView);
        if (isone) {
            iniview();
            isone = false;
        }
    }


    @Override
    protected int setContentView() {
        return R.layout.fragment_countinggood;
    }

    @BindView(R.id.recy)
    RecyclerView recy;
    /**
     * Null until iniview runs, so every caller checks it before notifying; a member reply can
     * arrive before the view exists.
     */
    private CountingGoodsAdapter countingGoodsAdapter;
    /**
     * Target of the add animation; while null, setAnim returns before any overlay is created.
     */
    private RoundTextView shopRedcar = null;
    /**
     * Member whose items are listed; the reply handler compares its id with the one sent, to drop
     * late replies.
     */
    private MemCardBean memberInfo = null;

    private Unbinder unbinder = null;

    /**
     * Clears the bound views and re-arms isone; the unbinder null check covers a view destroyed
     * before lazyLoad ever bound it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != unbinder)
            unbinder.unbind();
        unbinder = null;
        isone = true;
    }

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Cleared after iniview and set back to true in onDestroyView, so a recreated view gets its
     * layout manager and adapter again.
     */
    boolean isone = true;

    /**
     * Builds the adapter over the shared list and routes the item buttons fl_select, shop_add and
     * shop_del; it must run after binding, because it uses recy and refreshLayout.
     */
    private void iniview() {
        countingGoodsAdapter = new CountingGoodsAdapter(R.layout.count_good_item, countingGoodsBeans, getContext());
        recy.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recy.setAdapter(countingGoodsAdapter);
        countingGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Row views are looked up by position at click time, so the label and buttons
                // changed below belong to the tapped row.
                TextView shop_size = (TextView) adapter.getViewByPosition(recy, position, R.id.shop_size);
                final ImageView shop_ad = (ImageView) adapter.getViewByPosition(recy, position, R.id.shop_add);
                ImageView shop_del = (ImageView) adapter.getViewByPosition(recy, position, R.id.shop_del);
                ShowGoodsBean countingGoodsBean = countingGoodsBeans.get(position);
                // Quantity already in the cart for this item; every branch below works from this
                // value plus or minus one.
                double shoppingnum = countingGoodsBean.getCurrentQuantity();
                switch (view.getId()) {
                    case R.id.fl_select:
                        //选择套餐券
                        getTicketPackegInfo(countingGoodsBean);
                        break;
                    case R.id.shop_add:
                        // A step up is refused only for limited items (isLimit 1) when it would
                        // pass stock: with stock 3 and quantity 3, 4 > 3 gives the toast; for
                        // other isLimit values there is no cap.
                        if ((shoppingnum + 1) > countingGoodsBean.getStockNum() && countingGoodsBean.getIsLimit() == 1) {
                            ToastUtil.show("可用数量不足");
                        } else {
                            // Going from zero to one sets isModify back to 0 before the item first
                            // enters the cart.
                            if (shoppingnum == 0) {
                                countingGoodsBean.setIsModify(0);
                            }
                            // Every price field is zeroed on each add, so items used from a count
                            // card go into the cart at no charge.
                            countingGoodsBean.setPrice(0.0);
                            countingGoodsBean.setPayPrice(0.0);
                            countingGoodsBean.setStartPrice(0.0);
                            countingGoodsBean.setTotalPrice(0.0);
                            countingGoodsBean.setUnitPrice(0.0);
                            // Stores the new quantity on the bean and shows it in the row before
                            // the animation starts and the host is updated.
                            country(shoppingnum + 1, countingGoodsBean, shop_size);
                            startAnim((shop_ad));
                            if ((shoppingnum + 1) != 0) {
                                shop_del.setVisibility(View.VISIBLE);
                                shop_size.setVisibility(View.VISIBLE);
                            }
                            ((CommodityCashRegisterActivity) getActivity()).updateSelectedGoods(countingGoodsBean, false, true);
                        }
                        break;
                    case R.id.shop_del:
                        // Lowers the quantity by one with no lower bound here; when it reaches
                        // exactly 0 (from 1), the minus button and the count are hidden again.
                        country(shoppingnum - 1, countingGoodsBean, shop_size);
                        if ((shoppingnum - 1) == 0) {
                            shop_del.setVisibility(View.GONE);
                            shop_size.setVisibility(View.GONE);
                        }
                        ((CommodityCashRegisterActivity) getActivity()).updateSelectedGoods(countingGoodsBean, false, true);
                        break;
                }
            }
        });
        // Shows any items that arrived before the view existed and fills in the summary for them.
        countingGoodsAdapter.notifyDataSetChanged();
        updateTotalCount();
        // Pull-to-refresh and load-more are turned off; the list changes only through
        // setMemberInfo and its reply.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
    }


    /**
     * The list is emptied at once so the previous member's items disappear even while the request
     * is pending; a null member leaves it empty and sends no request.
     */
    public void setMemberInfo(MemCardBean memberInfo) {
        this.memberInfo = memberInfo;
        countingGoodsBeans.clear();
        if (countingGoodsAdapter != null) {
            countingGoodsAdapter.notifyDataSetChanged();

        }
        updateTotalCount();
        if (this.memberInfo != null)
            getGoodUsedCashByClassId();
    }

    /**
     * Writes the quantity to the bean and shows it in the label, passing the double's text (for
     * example "2.0") through CommonUtils.deletePoopZero.
     */
    private void country(double shoppingnum, ShowGoodsBean countingGoodsBean, TextView textView) {
        countingGoodsBean.setCurrentQuantity(shoppingnum);
        textView.setText(CommonUtils.deletePoopZero(String.valueOf(shoppingnum)));

    }

    /**
     * When the app-wide selected list is empty, each item's cached package info is dropped, so the
     * next package tap fetches it from the server again instead of reusing old counts.
     */
    public void updateSelectedGoodsCount() {
        if (countingGoodsAdapter != null) {

            if (NewNakeApplication.getSelectshoplist().size() <= 0) {
                //没有选择，就清空
                for (int i = 0; i < countingGoodsBeans.size(); i++) {
                    ShowGoodsBean showGoodsBean = countingGoodsBeans.get(i);
                    showGoodsBean.setPackageConsumeInfo(null);
                }
            }
            countingGoodsAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Counts the items and adds up their stockNum into an int, for example items with 3 and 5 left
     * show 2 items and 8 times remaining.
     */
    public void updateTotalCount() {
        if (tvCountinggoods != null) {
            int allItems = countingGoodsBeans.size();
            int allcount = 0;
            if (countingGoodsBeans.size() > 0) {
                for (ShowGoodsBean item : countingGoodsBeans) {
                    allcount += item.getStockNum();
                }
            }

            String[] strings = new String[]{
                    "计次项目：",
                    String.format("%d", allItems),
                    "项  剩余总次数：",
                    String.format("%d", allcount),
                    "次"
            };
            // Four colours for five parts: the two count parts get #E23030 and the others keep "",
            // the closing text has no colour entry.
            SpannableStringBuilder spannableStringBuilder = CommonUtils.createSpannableString(strings, new String[]{"", "#E23030", "", "#E23030"}, null);
            // If no styled text is built, the same five parts are joined and shown without colour.
            if (spannableStringBuilder != null) {
                tvCountinggoods.setText(spannableStringBuilder);

            } else {
                String allcount0 = "";
                for (int i = 0; i < strings.length; i++) {
                    String st = strings[i];
                    allcount0 += st;
                }
                tvCountinggoods.setText(allcount0);
            }
        }

    }

    /**
     * Package details are fetched once per item by its member count card id and kept on the bean;
     * later taps open the dialog from the cache without a request.
     */
    private void getTicketPackegInfo(ShowGoodsBean showGoodsBean) {

        if (showGoodsBean.getPackageConsumeInfo() != null) {
            showTicketPackgeDialog(showGoodsBean);
        } else {
            Map map = new HashMap<>();
            map.put("id", showGoodsBean.getMemberCountCardID());


            // Activity checks guard both the loading indicator and the callbacks, since the
            // fragment may be detached when the reply arrives.
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).showLoading();
            }

            NetClient.postJsonAsyn(NetClient.getJavaServerAddr() + "/member/count-card/api/GeneralInterface/ticketPackageInfo", map, new NetClient.ResultCallback<BaseResult<GoodsTicketPackgeBean, String, String>>() {

                @Override
                public void onSuccess(int status, BaseResult<GoodsTicketPackgeBean, String, String> response) {
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).hideLoading();
                    }

                    // With no data the loading indicator is hidden and nothing else happens: no
                    // dialog and no toast.
                    if (response != null) {
                        if (response.getData() != null) {
                            showGoodsBean.setPackageConsumeInfo(response.getData());
                            showTicketPackgeDialog(showGoodsBean);
                        }

                    }


                }

                @Override
                public void onFailure(int status, String errMsg) {
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).hideLoading();
                    }
                    ToastUtil.show(errMsg);
                }
            });
        }

    }

    /**
     * Opens the dialog only with cached package info and an attached activity; the callback
     * dismisses it and adds the picked goods.
     */
    private void showTicketPackgeDialog(ShowGoodsBean countingGoodsBean) {
        if (countingGoodsBean.getPackageConsumeInfo() != null && getActivity() != null) {
            ComboTicketCardDialog comboTicketCardDialog = ComboTicketCardDialog.newInstance();
            comboTicketCardDialog.setContent(countingGoodsBean.getPackageConsumeInfo());
            comboTicketCardDialog.setCallback(new ComboTicketCardDialog.CallBack() {

                @Override
                public void onCall(List<GoodsTicketPackgeListBean> goodsTicketPackgeListBeans) {
                    comboTicketCardDialog.dismiss();
                    //选择了一部分
                    setGoodsAddToShop(countingGoodsBean, goodsTicketPackgeListBeans);
                }
            });
            comboTicketCardDialog.show(getActivity().getSupportFragmentManager(), "ComboTicketCardDialog");


        }
    }

    /**
     * Creates one cart entry for each picked good: a new zero-priced bean with the picked
     * quantity, ids, code and batch from the count-card item, and its own package header copied
     * field by field from the cached one.
     */
    private void setGoodsAddToShop(ShowGoodsBean countingGoodsBean, List<GoodsTicketPackgeListBean> goodsTicketPackgeListBeans) {
        for (GoodsTicketPackgeListBean goodsTicketPackgeListBean : goodsTicketPackgeListBeans) {
            ShowGoodsBean showGoodsBean = new ShowGoodsBean();
            showGoodsBean.setGoodsID(goodsTicketPackgeListBean.getGoodsId());
            showGoodsBean.setId(countingGoodsBean.getId());
            showGoodsBean.setGoodsCode(countingGoodsBean.getGoodsCode());
            showGoodsBean.setGoodsName(goodsTicketPackgeListBean.getGoodsName());
            showGoodsBean.setBatchCode(countingGoodsBean.getBatchCode());
            showGoodsBean.setGoodsType(8);
            showGoodsBean.setPrice(0);
            showGoodsBean.setPayPrice(0);
            showGoodsBean.setStartPrice(0);
            showGoodsBean.setTotalPrice(0);
            showGoodsBean.setUnitPrice(0);
            showGoodsBean.setImages(goodsTicketPackgeListBean.getImages());
            showGoodsBean.setCurrentQuantity(goodsTicketPackgeListBean.getSelectNum());
            GoodsTicketPackgeBean info1 = countingGoodsBean.getPackageConsumeInfo();
            GoodsTicketPackgeBean packgeConsumeInfo = new GoodsTicketPackgeBean();
            packgeConsumeInfo.setGoodsNumber(info1.getGoodsNumber());
            packgeConsumeInfo.setNumber(info1.getNumber());
            showGoodsBean.setMemberCountCardID(countingGoodsBean.getMemberCountCardID());
            packgeConsumeInfo.setTotalNumber(info1.getTotalNumber());
            packgeConsumeInfo.setTicketPackageName(info1.getTicketPackageName());
            packgeConsumeInfo.setTicketPackageId(info1.getTicketPackageId());
            //更新选择数量
            List<GoodsTicketPackgeListBean> listBeans = countingGoodsBean.getPackageConsumeInfo().getGoodsList();

            // Matches goods by id and writes the picked count into both selectNum and
            // orderUseCount; with cached A and B and A picked twice, A gets 2 and 2 and B keeps
            // its values.
            for (int i = 0; i < listBeans.size(); i++) {
                for (int j = 0; j < goodsTicketPackgeListBeans.size(); j++) {
                    if (listBeans.get(i).getGoodsId().equals(goodsTicketPackgeListBeans.get(j).getGoodsId())) {
                        listBeans.get(i).setSelectNum(goodsTicketPackgeListBeans.get(j).getSelectNum());
                        listBeans.get(i).setOrderUseCount(goodsTicketPackgeListBeans.get(j).getSelectNum());
                    }
                }
            }
            packgeConsumeInfo.setGoodsList(listBeans);
            // The cached package takes the dialog's list: all of its goods, with the new counts.
            info1.setGoodsList(goodsTicketPackgeListBeans);
            showGoodsBean.setPackageConsumeInfo(packgeConsumeInfo);
            //add to shop
            ((CommodityCashRegisterActivity) getActivity()).updateSelectedGoods(showGoodsBean, false, true);
        }
        // Redraws the rows and the summary once, after every picked good has been sent to the
        // host.
        countingGoodsAdapter.notifyDataSetChanged();
        updateTotalCount();

    }


    /**
     * Requests the member's items in one page of up to 1000 rows; the callback keeps this map so
     * it can compare the member id it sent.
     */
    private void getGoodUsedCashByClassId() {

        Map<String, String> map = new HashMap<>();
        map.put("Page", "1");
        map.put("Rows", "1000");
        // memberInfo is non-null here, because setMemberInfo calls this only for a non-null
        // member.
        map.put("MemID", memberInfo.getId());
        map.put("Key", "");
        map.put("Type", "3");
        map.put("ClassID", "");


        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showLoading();
        }
        NetClient.postJsonAsyn("GetCashierGoodsListPage", map, new NetClient.ResultCallback<BaseResult<GoodProductBean, String, String>>() {

            @Override
            public void onSuccess(int status, BaseResult<GoodProductBean, String, String> response) {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                }

                // A reply for a member that is no longer the current one (changed meanwhile) is
                // dropped, so it cannot fill the list with that member's items.
                if (memberInfo == null || !memberInfo.getId().equals(map.get("MemID"))) {
                    return;
                }
                // Any other reply, empty or null included, replaces the list, and the host is told
                // about the list even when it is empty.
                countingGoodsBeans.clear();
                if (response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                    List<ShowGoodsBean> countingGoodsBeanList = response.getData().getList();
                    GeneralUtils.dealIdAndDefaultPrice(countingGoodsBeanList);
                     countingGoodsBeans.addAll(countingGoodsBeanList);
                }
                if (getActivity() != null) {
                    ((CommodityCashRegisterActivity) getActivity()).goodsListUpdated(countingGoodsBeans);
                }
                updateTotalCount();
                if (countingGoodsAdapter != null) {
                    countingGoodsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int status, String errMsg) {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                }
                ToastUtil.show(errMsg);
                // Ends a header refresh if one is in progress; the error toast is shown either
                // way.
                if (refreshLayout != null && refreshLayout.getState().isHeader) {
                    refreshLayout.finishRefresh();

                }
            }
        });
    }


    /**
     * 开始移动动画
     */
    public void startAnim(View v) {
        // A null view only logs an error, so there is no animation and no overlay.
        if(v==null){
            LogUtils.e(" not found view !!! ");
            return;
        }

        // Ball image that flies from the tapped plus button toward the cart badge.
        ImageView ivBall = new ImageView(getActivity());
        ivBall.setBackgroundResource(R.mipmap.icon_goods_add_item);
        /**计算view移动的起点坐标**/
        int[] start_location = new int[2];
        v.getLocationInWindow(start_location);
        /**计算要移动的小球动画的起点坐标**/
        int[] start_loc = new int[2];
        // The ball starts at the plus button's position in the window.
        v.getLocationInWindow(start_loc);
        /**启动效果**/
        setAnim(ivBall, start_loc);
    }

    /**
     * 布局动画
     */
    public void setAnim(final View v, int[] startLocation) {
        // Returning here keeps the ball unattached, so no overlay is left behind.
        if (shopRedcar == null) {
            return;
        }
        anim_mask_layout = null;
        // Each call adds another full-screen overlay to the decor view; it is removed again when
        // its animation ends.
        anim_mask_layout = createAnimLayout();
        // The ball is the overlay's only child, and its margins set from the start location put it
        // at the button's window coordinates, since the overlay fills the decor view from the
        // window's top-left.
        anim_mask_layout.addView(v);
        final ViewGroup animLayout = anim_mask_layout;
        View view = addViewToAnimLayout(anim_mask_layout, v, startLocation);
        int[] endLocation = new int[2];
        shopRedcar.getLocationInWindow(endLocation);
        //计算位移
        int endX = 0 - startLocation[0] + DensityUtils.dip2px(getActivity(), 65);// 动画位移的X坐标
        int endY = endLocation[1] - startLocation[1];// 动画位移的y坐标

        // A linear X together with an accelerating Y makes the ball fall along a curve instead of
        // a straight line.
        TranslateAnimation translateAnimationX = new TranslateAnimation(0, endX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, endY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationY.setFillAfter(true);

        AnimationSet set = new AnimationSet(false);

        set.setFillAfter(false);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        // The set's 350 ms duration applies to both translations, so they finish together.
        set.setDuration(350);// 动画的执行时间
        view.startAnimation(set);
        // The listener is attached before the animation's first frame runs, so onAnimationStart
        // still fires and shows the ball.
        set.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The ball is hidden at the end and its overlay layout leaves the decor view once
                // the frame that ends the animation is drawn.
                v.setVisibility(View.GONE);
                // Removal is posted, so the overlay leaves its parent, the decor view, only after
                // the current frame's work is done.
                animLayout.post(() -> ((ViewGroup) animLayout.getParent()).removeView(animLayout));
            }
        });
    }

    /**
     * Holds only the newest overlay; each overlay is removed through the reference captured in
     * setAnim, not through this field.
     */
    private ViewGroup anim_mask_layout;

    /**
     * Adds a full-screen transparent LinearLayout on top of the activity's decor view, so the ball
     * can move over every other view; each overlay gets the same id, Integer.MAX_VALUE - 1.
     */
    private ViewGroup createAnimLayout() {
        ViewGroup rootView = (ViewGroup) getActivity().getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(getActivity());
        animLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        animLayout.setId(Integer.MAX_VALUE - 1);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }


    /**
     * 设置小球在动画布局中的起始位置
     */
    private View addViewToAnimLayout(final ViewGroup vg, final View view, int[] location) {

        // The window coordinates become left and top margins; this places the view only because it
        // is alone in the overlay.
        int x = location[0];
        int y = location[1];

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = x;
        lp.topMargin = y;
        view.setLayoutParams(lp);

        return view;

    }


    /**
     * Sets the cart badge, both the ball's Y target and the switch that turns the add animation
     * on.
     */
    public void setShopRedcar(RoundTextView shopRedcar) {
        this.shopRedcar = shopRedcar;
    }


}
