/*
 * Runs a combo sale screen: it pages combo items from the server into a list, lets the user add
 * them to the application-wide cart kept by NaKeApplication, totals that cart with member
 * discounts, points and a chosen promotion, and hands the result to PayActivity. searchGood fills
 * datas page by page, and every cart change from the list or the bottom sheet ends in GetTotal.
 * GetTotal computes price and point, then calls setCouponMoeny, which derives newprice, newpoint
 * and the give amounts from the promotion at position in couponlist. onActivityResult takes back
 * the chosen member, the chosen promotion, an edited cart line and a finished payment, and follows
 * each with a recalculation or a reset.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.selsalor.app.R;
import com.selsalor.app.adapter.AddPageAdapter;
import com.selsalor.app.adapter.SelectAdapter;
import com.selsalor.app.bean.ActInfo;
import com.selsalor.app.bean.ComboBean;
import com.selsalor.app.bean.CouponBean;
import com.selsalor.app.bean.GoodBean;
import com.selsalor.app.bean.GoodData;
import com.selsalor.app.bean.MemberMessage;
import com.selsalor.app.bean.OperatorMessage;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.impl.ComboResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.widget.MyItemDecoration;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class ComboSaleActivity extends BaseActivity {
    /**
     * Views are injected by ButterKnife.bind in onCreate and stay null until then, so nothing may
     * touch them earlier.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.centerContextLayout)
    BottomSheetLayout centerContextLayout;
    @BindView(R.id.et_core_word)
    EditText etCoreWord;
    @BindView(R.id.add_list)
    UltimateRecyclerView addList;
    @BindView(R.id.tvCost)
    TextView tvCost;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.mem_root)
    RelativeLayout memRoot;
    @BindView(R.id.tv_youhui_huodong)
    TextView tvYouhui;
    /**
     * Built once by createBottomSheetView and reused each time showBottomSheet opens the sheet.
     */
    private View bottomSheet;
    private RecyclerView rvSelected;
    private SelectAdapter selectAdapter;
    /**
     * Combos from the server converted to GoodBean and shown by addPageAdapter; page 1 replaces
     * the contents and later pages append to them.
     */
    ArrayList<GoodBean> datas;
    AddPageAdapter addPageAdapter;
    MemInfo memInfo;
    /**
     * The next page to request. A new search sets it back to 1, and each non-empty response adds
     * one.
     */
    int PageIndex=1;
    /**
     * Becomes true only when the member returned from the member list passes CommonUtils.canUse.
     * It chooses both the pricing branch in GetTotal and the pay type sent to PayActivity.
     */
    boolean isMember=false;
    /**
     * price and point are the cart totals before any promotion. newprice and newpoint are the same
     * totals after setCouponMoeny applies one, and PayActivity receives them as DiscountPrice and
     * Points.
     */
    BigDecimal   price,point,newpoint,newprice;
    MemberMessage memberMessage;
    OperatorMessage operatorMessage;
    /**
     * The promotion list returned by ChooseCouponActivity. position is the index of its first
     * entry with IsSel set, or -1 when no entry is selected.
     */
    ArrayList<CouponBean> couponlist;
    int position=-1;
    /**
     * Bonus amounts worked out by setCouponMoeny. PayActivity receives one of them as ActValue2:
     * givebalance for act type 3, givePoint for types 4 and 5, and giveMoney for type 2.
     */
    double givePoint,giveMoney,givebalance;
    /**
     * Index in the selected list of the line sent to GoodSelActivity. The result for request 700
     * is written back to this index.
     */
    int index=-1;
    /**
     * The last search term. Load-more sends it again, so later pages follow the same filter.
     */
    String keyword="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combo_sale);
        // Binding has to happen before initView, because initView reads the bound views.
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        if (bottomSheet == null) {
            // Also creates selectAdapter, which the plus and minus callbacks below refresh. It
            // must therefore exist before the list can be clicked.
            bottomSheet = createBottomSheetView();
        }
        memInfo = new MemInfo();
        memInfo.initMemView(this, memRoot);
        // All four totals start at zero, so the pay intent and setCouponMoeny have non-null values
        // before the first GetTotal.
        price=new BigDecimal(0);
        point=new BigDecimal(0);
        newpoint=new BigDecimal(0);
        newprice=new BigDecimal(0);
        tvTitle.setText("套餐消费");
        datas = new ArrayList<>();
        addList.setLayoutManager(new LinearLayoutManager(this));
        MyItemDecoration manage = new MyItemDecoration();
        addList.addItemDecoration(manage);
        addPageAdapter = new AddPageAdapter(this, datas);
        addList.setAdapter(addPageAdapter);
        // Footer shown at the bottom of the list while the next page loads.
        View customCustomView = LayoutInflater.from(this).inflate(R.layout.refresh_listview_footer, null);
        addPageAdapter.setCustomLoadMoreView(customCustomView);
        // Each callback changes the shared cart first, then refreshes both adapters so the list
        // counts and the bottom sheet agree, then recalculates the totals.
        addPageAdapter.setCallBack(new AddPageAdapter.OnClickCallBack() {
            @Override
            public void onPlusClick(int position) {
                NaKeApplication.getInstance().addShopCart(datas.get(position));
                addPageAdapter.notifyDataSetChanged();
                selectAdapter.notifyDataSetChanged();
                GetTotal();
            }

            @Override
            public void onMinusClick(int position) {
                NaKeApplication.getInstance().delShopCart(datas.get(position));
                addPageAdapter.notifyDataSetChanged();
                selectAdapter.notifyDataSetChanged();
                GetTotal();
            }
        });
        etCoreWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts a hardware Enter key (IME_NULL on ACTION_DOWN) or the Done and Search
                // keyboard actions. Returning true consumes the event, and any other action falls
                // through to the default handling.
                if ((event != null && event.getAction() == KeyEvent.ACTION_DOWN
                        && actionId == EditorInfo.IME_NULL) || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Resetting to page 1 makes the response replace the list instead of appending
                    // to it.
                    PageIndex = 1;
                    String strCondition = etCoreWord.getText().toString().trim();
                    searchGood(strCondition);
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
        addList.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {
                // Reuses the saved keyword and the current PageIndex, so this fetches the next
                // page of the same search.
                searchGood(keyword);
            }
        });
        addList.reenableLoadmore();
        // The first load sends an empty keyword, so searchGood leaves ComboName out of the request
        // and lists every combo.
        searchGood("");
    }

    @OnClick({R.id.tvTips, R.id.bt_bottom, R.id.iv_search,R.id.mem_root,  R.id.xiaofeirel})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_bottom:
                showBottomSheet();
                break;
            case R.id.iv_search:
                PageIndex = 1;
                String strCondition = etCoreWord.getText().toString().trim();
                searchGood(strCondition);
                hideKeyboard();
                break;

            case R.id.mem_root:
                Intent intent = new Intent(this, MemListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putBoolean("IsSelect", true);
                intent.putExtras(bundle);
                startActivityForResult(intent, 924);
                break;
            case R.id.tvTips:
                // When the login requires a member for each sale (flag value 1) and none is
                // chosen, checkout stops with a prompt.
                if (NaKeApplication.getInstance().getLoginInfo().getIsAnonymousConsumption()==1&&memberMessage==null) {
                    showMsg("请先选择会员再消费");
                    return;
                }
                    if (NaKeApplication.getSelectedList().size()==0){
                        showMsg("请先添加商品");
                        return;
                    }

                // totalPrice sums list price times quantity and ignores discounts. Each line is
                // rounded to two places, half up, before it is added. Example: 12.5 × 3 = 37.50
                // plus 9.99 × 2 = 19.98 gives 57.48.
                double totalPrice=0;
                String TotalGoodDiscountPrice = null;
                    ArrayList<GoodData> list = new ArrayList<>();
                    GoodData data;
                    // The unit price sent for each line is its discount price if GetTotal or the
                    // item editor set one, and the list price otherwise. The line amount is that
                    // unit price times the quantity, rounded to two places.
                    for (GoodBean bean : NaKeApplication.getSelectedList()) {
                        if (bean.getDiscountPrice()!=null){
                            TotalGoodDiscountPrice = bean.getDiscountPrice();
                        }else{
                            TotalGoodDiscountPrice = bean.getPrice();
                        }
                        totalPrice=totalPrice+new BigDecimal(bean.getPrice()).multiply(new BigDecimal(bean.getSelectNumber())).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue()
                                ;
                        // The line's selected options travel as a Gson JSON string, and the list
                        // price is passed as well in the last slot.
                        data = new GoodData(bean.getGoodsType(), bean.getId(), bean.getGoodsID(),
                                bean.getGoodsName(),
                                TotalGoodDiscountPrice,
                                ""+bean.getSelectNumber(),

                               String.valueOf(new BigDecimal(TotalGoodDiscountPrice).multiply(new BigDecimal(bean.getSelectNumber())).setScale(2, BigDecimal.ROUND_HALF_UP))
                                ,Integer.parseInt(bean.getIsPoint()), bean.getPointPercent(),
                                new Gson().toJson(bean.getSelectlist()).toString(), bean.getPrice()
                        );
                        list.add(data);
                    }

                // A member sale goes to PayActivity as type 4 with the member attached. Otherwise
                // the same data goes as type 5 without one.
                if (isMember()) {
                    if (memberMessage == null) {
                        showMsg("请先输入会员卡号");
                        return;
                    }
                    Intent twoIntent = new Intent(this, PayActivity.class);
                    twoIntent.putExtra("type", 4);
                    twoIntent.putExtra("totalPrice", ""+totalPrice);
                    twoIntent.putExtra("DiscountPrice", ""+newprice);
                    twoIntent.putExtra("Points", ""+(newpoint));
                    twoIntent.putExtra("memberMessage", memberMessage);
                    twoIntent.putExtra("goodDatas", list);
                    // Promotion extras are added only when position points inside couponlist.
                    // ActValue1 is the price before the promotion, and ActValue2 is the bonus that
                    // matches the act type. Any other type sends no ActValue2.
                    if (couponlist!=null&&position!=-1&&position<couponlist.size()){
                        twoIntent.putExtra("ActivityID", couponlist.get(position).getId());
                        twoIntent.putExtra("ActType", ""+couponlist.get(position).getActType());
                        twoIntent.putExtra("ActName", couponlist.get(position).getActName());
                        twoIntent.putExtra("ActValue1", ""+price);
                        if (couponlist.get(position).getActType()==3){
                            twoIntent.putExtra("ActValue2", ""+givebalance);
                        }else if (couponlist.get(position).getActType()==4||couponlist.get(position).getActType()==5){
                            twoIntent.putExtra("ActValue2", ""+givePoint);
                        }else if (couponlist.get(position).getActType()==2){
                            twoIntent.putExtra("ActValue2", ""+giveMoney);
                        }
                    }
                    // Request 10001: a RESULT_OK reply resets the member, the cart and the totals
                    // in onActivityResult.
                    startActivityForResult(twoIntent, 10001);
                    return;
                }
                Intent vipintent;
                vipintent = new Intent(this, PayActivity.class);
                vipintent.putExtra("totalPrice", ""+totalPrice);
                vipintent.putExtra("DiscountPrice", ""+newprice);
                vipintent.putExtra("Points", ""+(newpoint));
                vipintent.putExtra("type", 5);
                vipintent.putExtra("goodDatas", list);
                if (couponlist!=null&&position!=-1&&position<couponlist.size()){
                    vipintent.putExtra("ActivityID", couponlist.get(position).getId());
                    vipintent.putExtra("ActType", ""+couponlist.get(position).getActType());
                    vipintent.putExtra("ActName", couponlist.get(position).getActName());
                    vipintent.putExtra("ActValue1", ""+price);
                    if (couponlist.get(position).getActType()==3){
                        vipintent.putExtra("ActValue2", ""+givebalance);
                    }else if (couponlist.get(position).getActType()==4||couponlist.get(position).getActType()==5){
                        vipintent.putExtra("ActValue2", ""+givePoint);
                    }else if (couponlist.get(position).getActType()==2){
                        vipintent.putExtra("ActValue2", ""+giveMoney);
                    }

                }
                startActivityForResult(vipintent, 10001);

                break;
            case R.id.xiaofeirel:
                // Passing the current list back lets the chooser show the earlier selection. The
                // reply comes back under request 210.
                if (couponlist!=null){
                    startActivityForResult(new Intent(this, ChooseCouponActivity.class)
                            .putExtra("member", memberMessage).putExtra("coupon",couponlist), 210)
                    ;
                }else {
                    startActivityForResult(new Intent(this, ChooseCouponActivity.class)
                            .putExtra("member", memberMessage), 210);
                }

                break;
        }
    }

    private void searchGood(String str) {
        // Saved before the request so that load-more repeats this filter even when the request
        // fails.
        keyword=str;
        HashMap<String, String> params = new HashMap<>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        // Every value except CompCode is sent DES-encrypted. The do parameter names the server
        // operation.
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        if (!TextUtils.isEmpty(str)) {
            params.put("ComboName", DESEncryption.encrypt(str));
        }
        params.put("PageIndex", DESEncryption.encrypt(""+PageIndex));
        params.put("do", DESEncryption.encrypt(HttpUrlConstant.GetGoodsComboList));
        SmartClient client = new SmartClient(this);
        client.post(HttpUrlConstant.Interface(), params, new SmartCallback<ComboResult>() {
            @Override
            public void onSuccess(int code, ComboResult result) {
                dismissProgress();
                // A null data list changes nothing: the list, the page counter and load-more all
                // stay as they were.
                if (result.getData() != null) {
                    if (result.getData().size() > 0 ) {
                        // Page 1 replaces the list and later pages append, so a new search never
                        // mixes with old results.
                        if ( PageIndex==1) {
                            datas.clear();
                        }
                        for (int j=0;j<result.getData().size();j++) {
                            ComboBean bean = result.getData().get(j);
                            // Each combo becomes a GoodBean. Its price fills two argument slots,
                            // and fixed literals fill the rest, in the order the GoodBean
                            // constructor expects.
                            GoodBean body=new GoodBean(bean.getComboName(), bean.getComboCode(), bean.getId(), ""+bean.getIsPoint(),
                                    ""+bean.getPrice(), "0", ""+bean.getPrice(), ""+bean.getPointType(),
                                    "5", "0",""+bean.getIsDiscount(),""+bean.getMinDiscount());

                            datas.add(body);
                        }

                        // After the increment, (PageIndex-1)*20 is the number of rows the fetched
                        // pages can hold at 20 per page. Example: total 45. After page 2,
                        // PageIndex is 3 and 40 < 45, so load-more stays on. After page 3,
                        // PageIndex is 4 and 60 ≥ 45, so load-more turns off.
                        PageIndex++;
                        addPageAdapter.notifyDataSetChanged();
                        if (result.getTotal()<=(PageIndex-1)*20){
                            if (addList.isLoadMoreEnabled()) {
                                addList.disableLoadmore();//不要去掉
                            }
                        }else  addList.reenableLoadmore();
                    } else {
                        // An empty first page clears the list and shows a notice. An empty later
                        // page only ends load-more.
                        if (PageIndex==1) {
                            showMsg("暂无商品");
                            datas.clear();
                            addPageAdapter.notifyDataSetChanged();
                        }else {
                            addList.disableLoadmore();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int error_code, String msg) {
                dismissProgress();
                // Turning load-more off on failure keeps scrolling from firing the failing request
                // again. A new search turns it back on.
                if (addList.isLoadMoreEnabled()){
                    addList.disableLoadmore();
                }
                showMsg(msg);
            }
        }, ComboResult.class);
    }

    /**
     * 创建底部弹出界面
     *
     * @return 界面实例
     */
    private View createBottomSheetView() {
        // The decor view is passed only for layout params, and attachToRoot is false.
        // BottomSheetLayout attaches the view when showBottomSheet shows it.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_bottom_sheet,
                (ViewGroup) getWindow().getDecorView(), false);
        rvSelected = (RecyclerView) view.findViewById(R.id.selectRecyclerView);
        rvSelected.setLayoutManager(new LinearLayoutManager(this));
        TextView tvClear = (TextView) view.findViewById(R.id.clear);
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Zeroes the counts on the listed beans and empties the cart. The sheet is open
                // when its clear button is tapped, so the showBottomSheet call that follows closes
                // it.
                for (int i = 0; i < datas.size(); i++) {
                    if (datas.get(i).getSelectNumber()>0){
                        datas.get(i).setSelectNumber(0);
                    }
                }
                NaKeApplication.getInstance().clearShopCart();
                addPageAdapter.notifyDataSetChanged();
                GetTotal();
                showBottomSheet();
            }
        });
        selectAdapter = new SelectAdapter(this, NaKeApplication.getSelectedList());
        selectAdapter.setCallBack(new SelectAdapter.OnClickCallBack() {
            @Override
            public void onItemClick(int position) {
                // Stored so the result for request 700 can find the cart line that was opened.
                index=position;
                GoodBean bean = NaKeApplication.getSelectedList().get(position);
                Intent intent=new Intent(ComboSaleActivity.this,GoodSelActivity.class);
                intent.putExtra("good",bean);
                intent.putExtra("CommType",5);

                startActivityForResult(intent,700);

            }
            @Override
            public void onPlusClick(int position) {
                NaKeApplication.getInstance().addShopCart(NaKeApplication.getSelectedList().get(position));
                selectAdapter.notifyDataSetChanged();
                GetTotal();
                addPageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onMinusClick(int position) {
                NaKeApplication.getInstance().delShopCart(NaKeApplication.getSelectedList().get(position));
                selectAdapter.notifyDataSetChanged();
                addPageAdapter.notifyDataSetChanged();
                GetTotal();
                // When the last line is removed the sheet is still open, so showBottomSheet closes
                // it.
                if (NaKeApplication.getSelectedList().size() == 0) {
                    showBottomSheet();
                }
            }
        });
        rvSelected.setAdapter(selectAdapter);
        return view;
    }


    public boolean isMember() {
        return isMember;
    }
    /**
     * Rebuilds price, point and the item count from the cart, then lets setCouponMoeny apply the
     * promotion. Without a member, each line uses its discount price, or its list price if none is
     * set, and no points are earned.
     */
    public void  GetTotal( ) {
        double sCount=0;
        ArrayList<GoodBean> beens=NaKeApplication.getSelectedList();

        // Both totals restart at zero on every call, so the result depends only on the current
        // cart.
        price= new BigDecimal(0);
            point=new BigDecimal(0);
            if (isMember()) {

                if (beens!=null){

                    for (GoodBean bean:beens) {
                        // A discount price already on a bean is reused. Once the member branch
                        // stores one, later calls keep it even if the member rate changes.
                        if (bean.getDiscountPrice()!=null){
                            price=price.add(new BigDecimal(bean.getDiscountPrice()).multiply(new BigDecimal(bean.getSelectNumber())).setScale(2, BigDecimal.ROUND_HALF_UP));
                        }else if("0".equals(bean.getIsDiscount())) {
                            price = price.add(new BigDecimal(bean.getPrice()).multiply(new BigDecimal(bean.getSelectNumber()))).setScale(2, BigDecimal.ROUND_HALF_UP);
                            bean.setDiscountPrice(""+new BigDecimal(bean.getPrice()));
                        }else {
                            // The larger of MinDiscount and the member's DiscountPercent wins, so
                            // the discount never goes below the product's floor. Example: price
                            // 100, quantity 2, MinDiscount 0.9, member 0.8. Since 0.9 > 0.8, the
                            // line adds 180.00 and the stored unit price is 90.0.
                            if (Double.parseDouble(bean.getMinDiscount())>Double.parseDouble(memberMessage.getDiscountPercent())){
                                price=price.add(new BigDecimal(bean.getPrice()).multiply(new BigDecimal(bean.getSelectNumber())).multiply(new BigDecimal(bean.getMinDiscount())));
                                price=price.setScale(2,BigDecimal.ROUND_HALF_UP);
                                bean.setDiscountPrice(""+new BigDecimal(bean.getPrice()).multiply(new BigDecimal(bean.getMinDiscount())));
                            }else {
                                price=price.add(new BigDecimal(bean.getPrice()).multiply(new BigDecimal(bean.getSelectNumber())).multiply(new BigDecimal(memberMessage.getDiscountPercent())));
                                price=price.setScale(2,BigDecimal.ROUND_HALF_UP);
                                bean.setDiscountPrice(""+new BigDecimal(bean.getPrice()).multiply(new BigDecimal(memberMessage.getDiscountPercent())));
                            }
                        }
                        // Points come only from lines whose IsPoint is "1".
                        if ("1".equals(bean.getIsPoint())) {
                            // A zero PointPercent on the line means points are the member's
                            // PointPercent times the unit price times the quantity. Example: rate
                            // 0.1, unit price 90, quantity 2 gives 18.00.
                            if (new BigDecimal(bean.getPointPercent()).compareTo(new BigDecimal(0))==0){
                                if (bean.getDiscountPrice()!=null){
                                    point=point.add((new BigDecimal(memberMessage.getPointPercent()).multiply(new BigDecimal(bean.getDiscountPrice()))).multiply(new BigDecimal(bean.getSelectNumber()))).setScale(2, BigDecimal.ROUND_HALF_UP);

                                }else {

                                    point=point.add((new BigDecimal(memberMessage.getPointPercent()).multiply(new BigDecimal(bean.getPrice()))).multiply(new BigDecimal(bean.getSelectNumber()))).setScale(2, BigDecimal.ROUND_HALF_UP);

                                }
                            }else {
                                // A non-zero PointPercent is a fixed number of points per unit.
                                // Example: 5 per unit × quantity 2 gives 10.
                                point=point.add(new BigDecimal(bean.getPointPercent()).multiply(new BigDecimal(bean.getSelectNumber())));
                            }
                        }
                        sCount = sCount + bean.getSelectNumber();
                    }

                }
            } else{


                if (beens!=null){

                    for (GoodBean bean:beens) {
                        if (bean.getDiscountPrice()!=null){
                            price=price.add(new BigDecimal(bean.getDiscountPrice()).multiply(new BigDecimal(bean.getSelectNumber())).setScale(2, BigDecimal.ROUND_HALF_UP));
                        }
                        else {
                            price=price.add(new BigDecimal(bean.getPrice()).multiply(new BigDecimal(bean.getSelectNumber()))).setScale(2, BigDecimal.ROUND_HALF_UP);
                        }

                        sCount = sCount + bean.getSelectNumber();
                    }

                }

            }
        // Both totals are passed through CommonUtils.CheckPrecision with the money and point
        // precision settings from the login info before they are shown or used.
        price=CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getMoneyPrecision(),""+price);
        point=CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getPointPrecision(),""+point);

        tvCost.setText("¥"+price);
        // The points are shown in white through an HTML font tag.
        Spanned sp = Html.fromHtml ("<font " +
                "color=#ffffff"+">"+point+"</font>");
        tvPoint.setText(sp);


            tvCount.setText(""+(int)sCount);

        // Always runs last, so newprice and newpoint match the cart that was just totalled.
        setCouponMoeny(""+price);

    }



    /**
     * 显示底部弹出界面
     */
    public void showBottomSheet() {
        // Toggles the sheet: an open sheet closes, and a closed one opens only while the cart has
        // lines.
        if (centerContextLayout.isSheetShowing()){
            centerContextLayout.dismissSheet();
        }else if (NaKeApplication.getSelectedList().size()!=0) {
            centerContextLayout.showWithSheetView(bottomSheet);
        }
        selectAdapter.notifyDataSetChanged();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        NaKeApplication.getInstance().getLoginInfo().getPermission();
        switch (requestCode){

            // Any return from the member list, including a cancel, clears the member, the
            // promotion and the cart first. cleanChert reloads page 1, and GetTotal then runs
            // without a member. With the cart empty, price is zero, so setCouponMoeny takes its
            // zero branch.
            case 924:
                memInfo.CleanData();
                memberMessage = null;
                isMember = false;
                cleanChert();
                GetTotal();
                couponlist=null;
                tvYouhui.setText("请选择");

                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    memberMessage = data.getParcelableExtra("mem");

                    // A member that fails canUse is dropped, and the sale continues as a
                    // non-member sale.
                    if (CommonUtils.canUse(memberMessage)){
                        memInfo.initData(memberMessage);
                        isMember = true;
                    }else {
                        memberMessage = null;
                    }

                }
                break;
            // A finished payment resets the screen for the next sale. RESULT_OK is passed on to
            // the activity that opened this one.
            case 10001:
                if (resultCode == RESULT_OK) {
                    memInfo.CleanData();
                    memberMessage = null;
                    isMember = false;
                    cleanChert();
                    GetTotal();
                    setResult(RESULT_OK);
                }

                break;
            case 700:
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    }
                    // Copies the editor's discount price, quantity and options onto the cart line
                    // at index. A null discount price or option list keeps the cart line's current
                    // value.
                    GoodBean bean = data.getParcelableExtra("good");
                    if (bean.getDiscountPrice()!=null){
                        NaKeApplication.getSelectedList().get(index).setDiscountPrice(bean.getDiscountPrice());
                    }
                    NaKeApplication.getSelectedList().get(index).setSelectNumber(bean.getSelectNumber());
                    if (bean.getSelectlist()!=null){
                        NaKeApplication.getSelectedList().get(index).setSelectlist(bean.getSelectlist());
                    }
                    selectAdapter.notifyDataSetChanged();
                    GetTotal();
                    addPageAdapter.notifyDataSetChanged();
                }
                break;
            // The result code is not checked here. Any reply without data, or without a list,
            // clears the promotion. Otherwise position becomes the first entry with IsSel set, or
            // -1 if there is none.
            case 210:
                if (data!=null){
                    couponlist=data.getParcelableArrayListExtra("coup");
                    if (couponlist!=null){
                        position=-1;
                        tvYouhui.setText("请选择");
                        for (int i = 0; i < couponlist.size(); i++) {
                            if (couponlist.get(i).getIsSel()){
                                tvYouhui.setText(couponlist.get(i).getActName());
                                position=i;
                                break;
                            }
                        }


                    }else {
                        couponlist=null;
                        position=-1;
                        tvYouhui.setText("请选择");

                    }
                }else {
                    couponlist=null;
                    position=-1;
                    tvYouhui.setText("请选择");
                }
                // Applies the newly chosen promotion to the current price without totalling the
                // cart again.
                setCouponMoeny(""+price);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cart lives in the application object, so clearing it here keeps lines from carrying
        // over to the next screen that uses it.
        NaKeApplication.getInstance().clearShopCart();
        
    }

    /**
     * Zeroes the counts on every listed bean, empties the cart and reloads page 1 with an empty
     * keyword. Any text in the search box is not reused.
     */
    public void cleanChert() {
        if (datas!=null){
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getSelectNumber()>0){
                    datas.get(i).setSelectNumber(0);
                }
            }
        }
        addPageAdapter.notifyDataSetChanged();
        PageIndex = 1;
        NaKeApplication.getInstance().clearShopCart();
        searchGood("");
    }
    private void setCouponMoeny(String str) {
        // str is the price before the promotion. An empty or zero price skips all promotions and
        // zeroes every derived value.
        if (!TextUtils.isEmpty(str) && new BigDecimal(str).compareTo(BigDecimal.valueOf(0))!=0){
            if (couponlist!=null&&couponlist.size()>0) {
                if (position!=-1&&position<couponlist.size()) {
                    // Act type 2 takes money off once price reaches the Value1e threshold. With
                    // IsDouble set to 1, the Value2e amount is taken once for each whole threshold
                    // reached. Example: price 250, threshold 100, amount 20, doubled, gives a
                    // count of 2, giveMoney 40 and newprice 210.00. Without doubling, newprice is
                    // 230.00.
                    if (couponlist.get(position).getActType()==2){
                        ActInfo actInfo=new Gson().fromJson(couponlist.get(position).getActInfo(),ActInfo.class);

                        if (new Double(str)>= actInfo.getValue1e()){

                            if (actInfo.getIsDouble()==1){
                                int count= (int) (new Double(str)/actInfo.getValue1e());
                                giveMoney=actInfo.getValue2e()*count;
                                newprice=new BigDecimal(""+(new Double(str)-giveMoney)).setScale(2, BigDecimal.ROUND_HALF_UP);
                                // The reduction is clamped so the price never goes below zero.
                                if (newprice.doubleValue()<0){
                                    newprice=new BigDecimal(0);
                                }
                                tvCost.setText("¥"+newprice);
                            }else {
                                giveMoney=actInfo.getValue2e();
                                newprice=new BigDecimal(""+(new Double(str)-giveMoney)).setScale(2, BigDecimal.ROUND_HALF_UP);

                                if (newprice.doubleValue()<0){
                                    newprice=new BigDecimal(0);
                                }
                                tvCost.setText("¥"+newprice);
                            }

                        }else {
                            giveMoney=0;
                            newprice=price;
                            tvCost.setText("¥"+str);
                        }
                        givePoint=0;
                        givebalance =0;

                        newpoint=point.add(BigDecimal.valueOf(givePoint));
                        tvPoint.setText(""+newpoint);
                    }else if (couponlist.get(position).getActType()==4){
                        ActInfo actInfo=new Gson().fromJson(couponlist.get(position).getActInfo(),ActInfo.class);
                        if (new Double(str)>= actInfo.getValue1e()){
                            if (actInfo.getIsDouble()==1){
                                int count= (int) (new Double(str)/actInfo.getValue1e());
                                givePoint=actInfo.getValue2e()*count;
                                newpoint=point.add(BigDecimal.valueOf(givePoint));

                            }else {
                                givePoint=actInfo.getValue2e();
                                newpoint=point.add(BigDecimal.valueOf(givePoint));

                            }
                        }else {
                            newpoint=point;
                        }
                        giveMoney=0;
                        newprice=price;
                        tvPoint.setText(""+newpoint);

                        tvCost.setText("¥"+str);


                    }else if (couponlist.get(position).getActType()==3){
                        ActInfo actInfo=new Gson().fromJson(couponlist.get(position).getActInfo(),ActInfo.class);
                        if (new Double(str)>= actInfo.getValue1e()){
                            if (actInfo.getIsDouble()==1){
                                int count= (int) (new Double(str)/actInfo.getValue1e());
                                givebalance =actInfo.getValue2e()*count;
                            }else {
                                givebalance =actInfo.getValue2e();
                            }
                        }else {
                            givebalance =0;
                        }

                        giveMoney=0;
                        givePoint=0;
                        newprice=price;
                        newpoint=point.add(BigDecimal.valueOf(givePoint));
                        tvPoint.setText(""+newpoint);

                        tvCost.setText("¥"+str);

                    }else {
                        // Any other act type, including 5, multiplies point by Value2e, and that
                        // factor is also sent as givePoint. Example: 18 points with a factor of 2
                        // gives newpoint 36.
                        ActInfo actInfo=new Gson().fromJson(couponlist.get(position).getActInfo(),ActInfo.class);

                        newpoint=point.multiply(BigDecimal.valueOf(actInfo.getValue2e()));
                        tvPoint.setText(""+newpoint);

                        tvCost.setText("¥"+str);
                        giveMoney=0;
                        givebalance =0;
                        newprice=price;
                        givePoint=actInfo.getValue2e();
                    }
                }else {
                    // With no valid selection, the totals pass through unchanged.
                    newprice=price;
                    newpoint=point;
                    tvPoint.setText(""+newpoint);
                    tvCost.setText("¥"+str);
                }

            }else {
                givePoint=0;
                giveMoney=0;
                givebalance =0;
                newprice=price;
                newpoint=point.add(BigDecimal.valueOf(givePoint));
                tvPoint.setText(""+newpoint);

                tvCost.setText("¥"+str);
            }
            // The precision step runs once more because the promotion arithmetic can add digits.
            // The setText calls after it overwrite the values shown in each branch above.
            newprice=CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getMoneyPrecision(),""+newprice);
            newpoint=CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getPointPrecision(),""+newpoint);

            tvCost.setText("¥"+newprice);
            tvPoint.setText(""+newpoint);
        }else {
            // A zero or empty price shows zero and resets all derived values, whatever promotion
            // is selected.
            tvCost.setText("¥0");
            givePoint=0;
            tvPoint.setText(""+givePoint);
            giveMoney=0;
            givebalance =0;
            newprice=new BigDecimal(0);
            newpoint=new BigDecimal(0);
        }

    }

}
