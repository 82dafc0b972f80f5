/*
 * Runs the goods picker of the cashier screen. The left list holds goods classes, built from one
 * flat server list into top-level classes that carry child lists. A popup shows the chosen class's
 * children, and the right list shows goods fetched page by page by class, keyword or combo type.
 * Row taps change a goods bean's current quantity under stock rules and hand the bean to the
 * hosting CommodityCashRegisterActivity; keyword search results are added automatically through
 * updateHttpSelectedGoods. Multi-spec goods open a dialog that groups spec values by key, disables
 * values with no usable combination, and resolves the chosen combination from allSpecsList or from
 * the server. pageIndex, currentGoodsClass, the selected spec values and goodsSpecsInfo carry
 * state between these steps, and lazyLoad must run first because it binds the views and builds the
 * adapters.
 */
package com.lanrobex.app.ui.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrobex.app.common.app.EditInputFilter;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.callback.GetGoodClassCallback;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.LazyLoadFragment;
import com.lanrobex.app.common.util.MToast;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodProductBean;
import com.lanrobex.app.net.http.response.GoodsClassBean;
import com.lanrobex.app.net.http.response.GoodsSpecsInfo;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.net.http.response.SpecsBean;
import com.lanrobex.app.net.http.response.SpecsGoodsBean;
import com.lanrobex.app.ui.activity.CommodityCashRegisterActivity;
import com.lanrobex.app.ui.adapter.PopupWindowAdapter;
import com.lanrobex.app.ui.adapter.ProductLisRightAdapter;
import com.lanrobex.app.ui.adapter.ProductListLeftAdapter;
import com.lanrobex.app.ui.adapter.SelectSpecsAdapter;
import com.lanrobex.app.ui.widget.MDialog;
import com.lanrobex.app.ui.widget.TasteSetDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.DensityUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 商品列表
 */
public class ProductListFragment extends LazyLoadFragment {


    /**
     * The views below are injected by ButterKnife in lazyLoad, so they are null before the first
     * lazy load and are released again when onDestroyView unbinds.
     */
    @BindView(R.id.type_recy)
    RecyclerView left_recy;
    @BindView(R.id.shop_recy)
    RecyclerView rightRecy;
    @BindView(R.id.tv_childClassName)
    TextView tvChildClassName;
    @BindView(R.id.menu_lay)
    LinearLayout menuLay;
    @BindView(R.id.black_view)
    View blackView;
    @BindView(R.id.et_searchgoods)
    EditText etSearchgoods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Stays true until iniview has run on the current view, and onDestroyView sets it back, so
     * adapters and listeners are created once per view even though lazyLoad binds the views on
     * every call.
     */
    private boolean isone = true;
    private ProductListLeftAdapter leftAdapter;
    /**
     * Backs leftAdapter. After a successful class load, index 0 is always the built-in all-goods
     * entry, and the combo entry sits at index 1 when the server reports combos.
     */
    private List<GoodsClassBean> leftbeans = new ArrayList<>();
    /**
     * Backs rightAdapter. It is cleared when page 1 is loaded and appended to for later pages;
     * rows read and change the same bean objects that are handed to the activity.
     */
    public List<ShowGoodsBean> rightbeans = new ArrayList<>();
    private ProductLisRightAdapter rightAdapter;
    /**
     * Holds the overlay layer made for the most recent add animation; every setAnim call replaces
     * it with a new layer.
     */
    private ViewGroup anim_mask_layout;
    /**
     * Holds the child classes of the class last picked on the left and is shared by reference with
     * popupWindowAdapter. When it is empty, tapping menuLay shows a message instead of the popup.
     */
    private List<GoodsClassBean> content = new ArrayList<>();
    private PopupWindow mPop;
    private PopupWindowAdapter popupWindowAdapter = null;

    /**
     * Target of the flying add animation, supplied by the host through setShopRedcar; while it is
     * null, setAnim returns at once and no animation runs.
     */
    private RoundTextView shopRedcar = null;


    private Unbinder unbinder = null;

    /**
     * Member card passed to the taste dialog; it is only stored here and is read when that dialog
     * opens.
     */
    private MemCardBean memberInfo = null;


    /**
     * The callback is handed the raw, unsorted class list each time getGoodsClassList succeeds
     * with a non-empty result.
     */
    public void setCallBack(GetGoodClassCallback callBack) {
        this.getCallback = callBack;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_productlist;
    }

    /**
     * Binds the views on every call but builds the UI only once per view. The first fetch of classes and of
     * page 1 of all goods happens only while leftbeans is empty, so if the class request came back
     * empty, the next lazy load asks again.
     */
    @Override
    protected void lazyLoad(View view) {
        unbinder = ButterKnife.bind(this, view);
        if (isone) {
            iniview();
            isone = false;
        }
        if (etSearchgoods != null) {
            etSearchgoods.requestFocus();
        }
        if (leftbeans.size() == 0) {
            getGoodsClassList(true, "0");
            getGoodUsedCashByClassId("", null, 1);
        }
        
    }

    @Override
    protected void stopLoad() {

    }

    /**
     * Unbinding releases the ButterKnife bindings. Clearing the field afterwards stops a second
     * onDestroyView from unbinding twice; isone is set back so a new view is built again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = null;
        isone = true;
    }

    /**
     * Last page loaded into rightbeans. Load-more asks for pageIndex + 1, while a class change,
     * search, reset or pull-to-refresh starts again from 1.
     */
    private int pageIndex = 1;

    /**
     * Class whose goods the right list shows; null means all goods. When it is the synthetic combo
     * entry, getGoodUsedCashByClassId switches the request Type from 1 to 2.
     */
    private GoodsClassBean currentGoodsClass = null;

    /**
     * Wires both lists, the popup and every listener. It must run before any network callback
     * touches leftAdapter, rightAdapter or popupWindowAdapter, which is why lazyLoad calls it
     * before its first fetch.
     */
    private void iniview() {

        left_recy.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        rightRecy.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        leftAdapter = new ProductListLeftAdapter(getActivity(), R.layout.left_good_class_item, leftbeans);
        rightAdapter = new ProductLisRightAdapter(R.layout.productlist_right_item, rightbeans);
        // The empty layout appears in the right list whenever rightbeans has no rows, for example
        // after a page-1 request returns nothing.
        rightAdapter.setEmptyView(R.layout.shop_empty, rightRecy);

        left_recy.setAdapter(leftAdapter);
        rightRecy.setAdapter(rightAdapter);

        // This adapter wraps the same content list that the left-click handler refills, so a
        // notify call is enough to update the popup.
        popupWindowAdapter = new PopupWindowAdapter(R.layout.popup_item, content);
        etSearchgoods.requestFocus();
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a left class moves the check mark, loads that class's children into the
                // popup list, shows its name, and reloads page 1 of its goods. The all-goods and
                // combo entries are built without an id, so for them the class filter is left out
                // of the request.
                leftAdapter.setCheckedPosition(position);
                LogUtils.v("   " + position);
                GoodsClassBean classBean = leftbeans.get(position);
                // Cleared before refilling, so a class without children leaves the popup empty and
                // menuLay refuses to open it.
                content.clear();
                if (classBean.childGoodsClass != null) {
                    content.addAll(classBean.childGoodsClass);
                }
                tvChildClassName.setText(classBean.getClassName());
                popupWindowAdapter.notifyDataSetChanged();
                pageIndex = 1;
                currentGoodsClass = classBean;

                getGoodUsedCashByClassId(classBean.getId(), null, 1);
            }
        });
        //在此添加商品
        rightAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // One handler covers every clickable child of a goods row: the select-specs button,
            // the add and remove buttons, and the quantity label that opens a quantity dialog.
            ShowGoodsBean goodsBean = rightbeans.get(position);
            if (view.getId() == R.id.tv_selectspecs) {
                CommodityCashRegisterActivity listActivity = (CommodityCashRegisterActivity) getActivity();
                // When flavour ordering is enabled and the goods uses flavours, the shared taste
                // dialog takes over. Otherwise the spec dialog is loaded from the server.
                if (Constant.hasFlavorGoodConsume && (goodsBean.getIsEnableGoodsFlavor() == 1)) {
                    if (tasteSetDialog == null) {
                        tasteSetDialog = new TasteSetDialog(getActivity(), R.style.MyDialog);
                        tasteSetDialog.setCallBack(listActivity);
                    }
                    tasteSetDialog.getDialogAndShow(memberInfo, NewNakeApplication.getSelectshoplist(), goodsBean, 0);
                } else {
                    showSpecsSelectDialog(goodsBean);
                }
            } else {
                // The row views are kept in fields because the quantity dialog's OK handler runs
                // later and updates them. They always point at the row touched last.
                shop_size_view = (TextView) adapter.getViewByPosition(rightRecy, position, R.id.shop_size);

                shop_add = (ImageView) adapter.getViewByPosition(rightRecy, position, R.id.shop_add);
                shop_del = (ImageView) adapter.getViewByPosition(rightRecy, position, R.id.shop_del);
                double currentQty = goodsBean.getCurrentQuantity();
                switch (view.getId()) {
                    case R.id.shop_add:
                        // Adding one unit is refused for stock-tracked goods (type 1, or type 5
                        // when a combo part is type 1) when negative stock is not allowed and the
                        // new amount would exceed stock. A weighable item at quantity 0 is instead
                        // set to all remaining stock: with stock 0.4, newQty becomes 0.4 rather
                        // than 1.
                        double newQty = currentQty + 1;
                        int goodsType = goodsBean.getGoodsType();
                        if (((goodsType == 1) || (goodsType == 5))
                                && ((goodsBean.getGoodsType() != 5) || goodsBean.isComboHasStock())
                                && !Constant.isAallowNegativeInventory && (newQty > goodsBean.getStockNum())) {
                            if ((goodsBean.getIsWeighable() == 1) && (goodsBean.getCurrentQuantity() == 0) && (goodsBean.getStockNum() > 0)) {
                                newQty = goodsBean.getStockNum();
                            } else {
                                ToastUtil.show("库存数量不足");
                                return;
                            }
                        }
                        // The modify flag is cleared only when the item goes from zero to its
                        // first unit.
                        if (goodsBean.getCurrentQuantity() == 0) {
                            goodsBean.setIsModify(0);
                        }
                        goodsBean.setCurrentQuantity(newQty);
                        // Weighable goods show the full decimal quantity. Others are cast to int,
                        // so 3.0 is shown as 3.
                        if (goodsBean.getIsWeighable() == 1) {
                            shop_size_view.setText(String.valueOf(newQty));
                        }else{
                            shop_size_view.setText(String.valueOf((int) newQty));
                        }
                        // Starts the fly-to-cart animation from the add button. It does nothing
                        // unless the host has supplied shopRedcar.
                        startAnim(shop_add);
                        // The count and the remove button appear once the quantity is non-zero.
                        // They are hidden again in the remove branch when it falls to zero.
                        if (newQty != 0.0) {
                            shop_size_view.setVisibility(View.VISIBLE);
                            shop_del.setVisibility(View.VISIBLE);
                        }
                        ((CommodityCashRegisterActivity) getActivity()).updateSelectedGoods(goodsBean, false, true);
                        break;
                    case R.id.shop_del:
                        // Removing one unit never goes below zero. A weighable item at 0.4 becomes
                        // 0 rather than -0.6, which also hides the count and the remove button.
                        newQty = currentQty - 1;
                        if (newQty < 0) newQty = 0;
                        goodsBean.setCurrentQuantity(newQty);

                        if (goodsBean.getIsWeighable() == 1) {
                            // Weighable quantities are shown with up to three decimals here, while
                            // the add path uses String.valueOf of the raw double.
                            String qtyText = CommonUtils.convertNumberToString(goodsBean.getCurrentQuantity(), 3);
                            shop_size_view.setText(qtyText);
                        }else{
                            shop_size_view.setText(String.valueOf((int) newQty));
                        }
                        if (newQty == 0.0) {
                            shop_size_view.setVisibility(View.GONE);
                            shop_del.setVisibility(View.GONE);
                        }
                        ((CommodityCashRegisterActivity) getActivity()).updateSelectedGoods(goodsBean, false, true);
                        break;
                    case R.id.shop_size:

                        // Opens a dialog for typing the quantity directly, reusing the
                        // dialog_input layout and hiding its remark row.
                        MDialog mDialog = new MDialog(getActivity(), R.style.MyDialog);
                        mDialog.show();

                        Window window = mDialog.getWindow();

                        window.setContentView(R.layout.dialog_input);

                        TextView tv_title = window.findViewById(R.id.tv_title);
                        TextView tv_handcode = window.findViewById(R.id.tv_handcode);
                        EditText et_handcode = window.findViewById(R.id.et_handcode);
                        RelativeLayout remarkLayout = window.findViewById(R.id.rl_remark);
                        tv_title.setText("输入数量");
                        tv_handcode.setText("数量");
                        et_handcode.setHint("请输入数量");
                        remarkLayout.setVisibility(View.GONE);
                        String qtyStr = "";
                        // Weighable goods accept decimals and the other goods whole numbers only.
                        // The two filters differ only in their last argument, 3 versus 0, in line
                        // with the input type set beside each.
                        if (goodsBean.getIsWeighable() == 1) {
                            qtyStr = CommonUtils.convertNumberToString(goodsBean.getCurrentQuantity(), 3);
                            et_handcode.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
                            EditInputFilter filter = new EditInputFilter(0, 0, 8, 3);
                            et_handcode.setFilters(new EditInputFilter[]{filter});
                        } else {
                            qtyStr = String.valueOf((int)goodsBean.getCurrentQuantity());
                            et_handcode.setInputType(InputType.TYPE_CLASS_NUMBER);
                            EditInputFilter filter = new EditInputFilter(0, 0, 8, 0);
                            et_handcode.setFilters(new EditInputFilter[]{filter});
                        }

                        et_handcode.setText(qtyStr);
                        // The cursor is put after the prefilled quantity so typing continues from
                        // the current value.
                        et_handcode.setSelection(et_handcode.length());
                        // The keyboard is requested after a 360 ms delay, once the dialog is
                        // showing and the field can take focus.
                        et_handcode.postDelayed(()->{
                            et_handcode.requestFocus();
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.showSoftInput(et_handcode, 0);
                            }
                        }, 360);

                        RoundTextView cancel = window.findViewById(R.id.cancel);
                        RoundTextView ok = window.findViewById(R.id.ok);

                        goodsType = goodsBean.getGoodsType();
                        // The stock-limiting watcher is attached only to stock-tracked goods: type
                        // 1, or type 5 whose combo has a type 1 part.
                        if ((goodsType == 1) || (goodsType == 5)) {
                            if ((goodsBean.getGoodsType() == 5) && !goodsBean.isComboHasStock()) {
                            } else {
                                //限制输入数量
                                et_handcode.addTextChangedListener(new TextWatcher() {
                                    @Override
                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        // When typed text exceeds stock and negative stock is off,
                                        // the text is replaced by the stock amount. That setText
                                        // calls this watcher again, but the new value equals
                                        // stock, so the second pass changes nothing. Example:
                                        // stock 5, typing 9 turns the text into 5.
                                        String qtyStr = s.toString();
                                        if (!TextUtils.isEmpty(qtyStr)) {
                                            double newQty = CommonUtils.getDoubleValue(qtyStr);
                                            switch (goodsBean.getGoodsType()) {
                                                case 1:
                                                case 5:
                                                    if (((goodsBean.getGoodsType() != 5) || goodsBean.isComboHasStock())
                                                            && !Constant.isAallowNegativeInventory && (newQty > goodsBean.getStockNum())) { //不允许负库存时不能超过库存
                                                        if (goodsBean.getIsWeighable() == 1) {
                                                            et_handcode.setText("" + goodsBean.getStockNum());
                                                        }else{
                                                            et_handcode.setText("" + (int) goodsBean.getStockNum());
                                                        }
                                                        et_handcode.setSelection(et_handcode.length());
                                                        ToastUtil.show("数量不能超过库存数量");
                                                    }
                                                    break;
                                                case 4:
                                                    if (newQty > goodsBean.getStockNum()) {
                                                        et_handcode.setText("" + (int) goodsBean.getStockNum());
                                                        et_handcode.setSelection(et_handcode.length());
                                                        ToastUtil.show("数量不能超过可用数量");
                                                    }
                                                    break;
                                            }
                                        }
                                    }

                                    @Override
                                    public void afterTextChanged(Editable s) {

                                    }
                                });
                            }
                        }

                        // Empty input shows the field's hint as a toast and keeps the dialog open.
                        // Any other value closes the dialog and becomes the new quantity, already
                        // capped by the watcher for stock-tracked goods.
                        ok.setOnClickListener(v -> {
                            String clickcode = et_handcode.getText().toString().trim();
                            if (clickcode.length() == 0) {
                                ToastUtil.show(et_handcode.getHint().toString());
                                return;
                            } else {
                                if (mDialog.isShowing()) {
                                    mDialog.dismiss();
                                }
                                double inputQty = CommonUtils.getDoubleValue(clickcode);
                                goodsBean.setCurrentQuantity(inputQty);
                                if (goodsBean.getIsWeighable() == 1) {
                                    shop_size_view.setText(String.valueOf(inputQty));
                                }else{
                                    shop_size_view.setText(String.valueOf((int) inputQty));
                                }
                                // A typed 0 hides the count and the remove button, just as
                                // removing down to zero does.
                                if (inputQty != 0.0) {
                                    shop_size_view.setVisibility(View.VISIBLE);
                                    shop_del.setVisibility(View.VISIBLE);
                                } else {
                                    shop_size_view.setVisibility(View.GONE);
                                    shop_del.setVisibility(View.GONE);
                                }
                                //修改界面的数量
                                ((CommodityCashRegisterActivity) getActivity()).updateSelectedGoods(goodsBean, false, true);
                            }
                        });

                        cancel.setOnClickListener(v -> {
                            if (mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                        });
                        break;
                }
            }
        });

        // Calling initPopupWindow after popupWindowAdapter exists is required, because it attaches
        // that adapter to the popup's list.
        rightAdapter.notifyDataSetChanged();
        initPopupWindow();
        // Choosing a child class narrows the right list to it, closes the popup and reloads page
        // 1. The left check mark stays on the parent.
        popupWindowAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.v("  点击了 " + position);
                GoodsClassBean classBean = content.get(position);
                tvChildClassName.setText(classBean.getClassName());
                mPop.dismiss();
                pageIndex = 1;
                currentGoodsClass = classBean;

                getGoodUsedCashByClassId(classBean.getId(), null, 1);
            }
        });

        // The dim overlay is shown together with the popup and is hidden by the popup's dismiss
        // listener, however the popup closes.
        menuLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (content == null || content.size() == 0) {
                    MToast.message(false, "没有子分类了~");
                    return;
                }
                blackView.setVisibility(View.VISIBLE);
                showPopupWindow(v, content);
            }
        });
        etSearchgoods.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Search, IME_NULL and a hardware Enter key all start a search. The listener
                // returns false in every case, so the default editor handling still runs.
                if (actionId == 3 || actionId == EditorInfo.IME_ACTION_SEARCH || actionId== EditorInfo.IME_NULL || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    LogUtils.d(" 搜索 按下了  ");

                    // 重置数据
                    resetData(false);
                    //隐藏键盘
                    ((BaseActivity) getActivity()).hintKeyBoard();
                    String content = etSearchgoods.getText().toString().trim();
                    // Keyword search always starts with the type-4 lookup and no class. Only when
                    // that returns nothing does it fall back to the normal paged lookup.
                    type4Search(null, content, 1);
                    return false;
                }
                return false;
            }
        });
        // Pull-to-refresh reloads page 1 for the current class and any text in the box. After a
        // type-4 search the box has already been cleared, so refresh lists the class without a
        // keyword.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                String classId = null;
                if (currentGoodsClass != null) {
                    classId = currentGoodsClass.getId();
                }
                String content = etSearchgoods.getText().toString().trim();
                getGoodUsedCashByClassId(classId, content, 1);
            }
        });

        // Load-more asks for the page after pageIndex with the same class and text. The response
        // appends to rightbeans and then sets pageIndex to the page requested.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                String classId = null;
                if (currentGoodsClass != null) {
                    classId = currentGoodsClass.getId();
                }
                String content = etSearchgoods.getText().toString().trim();
                getGoodUsedCashByClassId(classId, content, pageIndex + 1);
            }
        });
    }

    // 更新会员信息
    public void setMemberInfo(MemCardBean mMemberInfo) {
        // Only stored; both taste-dialog paths read it when they open the dialog.
        memberInfo = mMemberInfo;
    }

    /**
     * Stored for setAnim, which reads this view's window position as the vertical end point of the
     * add animation.
     */
    public void setShopRedcar(RoundTextView shopRedcar) {
        this.shopRedcar = shopRedcar;
    }

    /**
     * Redraws the right list after the activity changes quantities on the shared bean objects. It
     * does nothing before iniview has built the adapter.
     */
    public void updateSelectedGoodsCount() {
        if (rightAdapter != null) {
            rightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns to page 1, and unless the combo class is active and isclearRight is false, drops the
     * class filter: the check mark goes back to index 0, the popup list is emptied and the title
     * is reset. Only isclearRight also refetches the classes and page 1 of all goods.
     */
    public void resetData( boolean isclearRight ) {
        pageIndex = 1;

        if (isclearRight || (currentGoodsClass == null) || !currentGoodsClass.isCombo) { //修改了商品后，套餐项不用重置
            // The guard lets this run when views are unbound or adapters are not built yet; any
            // exception is printed and the reload step below still runs.
            try {
                currentGoodsClass = null;
                if (leftAdapter != null) {
                    leftAdapter.setCheckedPosition(0);
                    leftAdapter.notifyDataSetChanged();
                }
                content.clear();
                if (tvChildClassName != null) {
                    tvChildClassName.setText("全部商品");
                }
                if (popupWindowAdapter != null) {
                    popupWindowAdapter.notifyDataSetChanged();
                }
            }  catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (isclearRight) {
            getGoodsClassList(true, "0");
            getGoodUsedCashByClassId("", null, 1);
        }
    }

    /**
     * The popup is half the screen width and is created only once. Each call finds its list again
     * and attaches popupWindowAdapter, so the list always shows whatever content holds.
     */
    public void initPopupWindow() {
        int width = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).
                getDefaultDisplay().getWidth() / 2;
        if (mPop == null) {
            mPop = new PopupWindow(getLayoutInflater().inflate(R.layout.productlist_popup, null), width, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        RecyclerView recyclerView = (RecyclerView) mPop.getContentView().findViewById(R.id.recy);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(popupWindowAdapter);
        popupWindowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPop.dismiss();
            }
        });
        // Focusable, outside-touchable and with a background set, the popup closes when the user
        // taps outside it or presses back.
        mPop.setFocusable(true);
        // 点击空白处时，隐藏掉pop窗口
        mPop.setOutsideTouchable(true);
        // 控制popupwindow弹出自带效果
        mPop.setBackgroundDrawable(new BitmapDrawable());
        // 可以instyle文件里设置，
        mPop.setAnimationStyle(R.style.popupwindow_animation_style);
        // Every way of closing the popup ends here, so the dim overlay is always hidden with it.
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                blackView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the popup directly under the anchor with no offset. The rows come from
     * popupWindowAdapter's content list, filled by the left-click handler.
     */
    public void showPopupWindow(View anchor, List<GoodsClassBean> content) {
        mPop.showAsDropDown(anchor, 0, 0);
    }

    /**
     * Row views captured in the child-click handler and used later by the add, remove and
     * quantity-dialog code for that same row.
     */
    private ImageView shop_add;
    private ImageView shop_del;
    private TextView shop_size_view;


    /**
     * Creates a new ball image at the tapped view's window position and animates it. A missing
     * view is logged and skipped.
     */
    public void startAnim(View view) {
        if(view==null){
            LogUtils.e(" not found view !!! ");
            return;
        }
        // 创建执行的特效
        ImageView imageView = new ImageView(getActivity());
        imageView.setBackgroundResource(R.mipmap.icon_goods_add_item);
        int[] startPosition = new int[2];
        view.getLocationInWindow(startPosition);
        view.getLocationInWindow(startPosition); //动画的起始位置
        setAnim(imageView, startPosition);
    }


    /**
     * Places the ball on a new overlay at its start point and moves it on two axes: X linearly to
     * a fixed 65 dp from the window's left edge, Y with acceleration down to the cart view's top.
     * Example: start (700, 400), cart top 1200 and density 2 give endX = -700 + 130 = -570 and
     * endY = 800.
     */
    public void setAnim(final View v, int[] startLocation) {
        if (shopRedcar == null) return;

        // A new full-window transparent layer is attached to the decor view on each call, so the
        // ball draws above the whole activity; the layer is removed when the animation ends.
        anim_mask_layout = null;
        anim_mask_layout = createAnimLayout();
        final ViewGroup maskLayout = anim_mask_layout;
        anim_mask_layout.addView(v);//把动画小球添加到动画层
        final View view = addViewToAnimLayout(anim_mask_layout, v, startLocation);
        int[] endLocation = new int[2];// 存储动画的结束位置
        shopRedcar.getLocationInWindow(endLocation);// 获取动画结束的位置



        // 计算位移
        int endX = 0 - startLocation[0] + DensityUtils.dip2px(getActivity(), 65);// 动画位移的X坐标
        int endY = endLocation[1] - startLocation[1];// 动画位移的y坐标
        // Linear X and accelerating Y are two separate animations, which is what makes the path
        // curve like a throw.
        TranslateAnimation translateAnimationX = new TranslateAnimation(

                0, endX, 0, 0);

        translateAnimationX.setInterpolator(new LinearInterpolator());

        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数

        translateAnimationX.setFillAfter(true);



        TranslateAnimation translateAnimationY = new TranslateAnimation(

                0, 0, 0, endY);

        translateAnimationY.setInterpolator(new AccelerateInterpolator());

        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数

        translateAnimationY.setFillAfter(true);

        // Passing false keeps each child animation's own interpolator. The 350 ms set in the lines
        // below then applies to both children.
        AnimationSet set = new AnimationSet(false);

        set.setFillAfter(false);

        set.addAnimation(translateAnimationY);

        set.addAnimation(translateAnimationX);

        set.setDuration(350);// 动画的执行时间

        view.startAnimation(set);

        // 动画监听事件

        set.setAnimationListener(new Animation.AnimationListener() {

            @Override

            // 动画的开始

            public void onAnimationStart(Animation animation) {

                // The ball is visible only while it moves and is hidden once the animation ends.
                v.setVisibility(View.VISIBLE);

            }

            @Override

            public void onAnimationRepeat(Animation animation) {

            }

            @Override

            // 动画的结束

            public void onAnimationEnd(Animation animation) {

                v.setVisibility(View.GONE);
                maskLayout.post(() -> {
                    if (maskLayout.getParent() instanceof ViewGroup) {
                        ((ViewGroup) maskLayout.getParent()).removeView(maskLayout);
                    }
                });

            }

        });

    }

    /**
     * 创建动画层
     */

    private ViewGroup createAnimLayout() {

        // Builds a transparent LinearLayout that fills the window and adds it to the decor view,
        // giving the ball a layer above all content.
        ViewGroup rootView = (ViewGroup) getActivity().getWindow().getDecorView();

        LinearLayout animLayout = new LinearLayout(getActivity());

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,

                LinearLayout.LayoutParams.MATCH_PARENT
        );

        animLayout.setLayoutParams(lp);

        animLayout.setId(Integer.MAX_VALUE - 1);

        animLayout.setBackgroundResource(android.R.color.transparent);

        rootView.addView(animLayout);

        return animLayout;

    }

    /**
     * 设置小球在动画层中的位置
     */

    private View addViewToAnimLayout(final ViewGroup vg, final View view,

        int[] location) {

        // The window coordinates become the ball's left and top margins, so inside the full-window
        // layer it starts exactly over the tapped view.
        int x = location[0];

        int y = location[1];

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        lp.leftMargin = x;

        lp.topMargin = y;

        view.setLayoutParams(lp);

        return view;
    }
    /**
     * Set through setCallBack; getGoodsClassList skips it while it is null.
     */
    private  GetGoodClassCallback getCallback = null;
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Loads every goods class and rebuilds leftbeans as all-goods, an optional combo entry, then
     * each top-level class with its children. A success with no data still clears both lists, and
     * every result resets the left check mark to index 0.
     */
    public void getGoodsClassList(boolean isFirstClass, String parentID) {
        Map<String, String> params = new HashMap<>();
        params.put("ParentID", "");
        NetClient.postJsonAsyn("GetGoodsClassList", params, new NetClient.ResultCallback<BaseResult<List<GoodsClassBean>, String, Object>>() {

            @Override
            public void onSuccess(int code, BaseResult<List<GoodsClassBean>, String, Object> response) {
                LogUtils.d("  成功了 ");
                // Both lists are emptied on any success, before the data is checked.
                leftbeans.clear();
                content.clear();
                if (response != null && response.getData() != null) {
                    LogUtils.v("  isFirstClass: " + isFirstClass);
                    if (response.getData().size() > 0) {
                        List<GoodsClassBean> tempData = new ArrayList<>();
                        // The synthetic all-goods entry has only a name. Its null id makes
                        // getGoodUsedCashByClassId leave out ClassID.
                        GoodsClassBean allGoodsClass = new GoodsClassBean();
                        allGoodsClass.setClassName("全部商品");
                        tempData.add(allGoodsClass);
                        if (getCallback != null) {
                            getCallback.refreshData(response.getData());
                        }
                        // A class with a null or "0" ParentID is top-level. Any other class is
                        // attached to a matching top-level entry already in tempData. Children are
                        // never added to tempData themselves, so only two levels are kept, and a
                        // child listed before its parent, or whose parent is itself a child, is
                        // dropped.
                        for (GoodsClassBean goodsClassBean : response.getData()) {
                            String parentID = goodsClassBean.getParentID();
                            if ((parentID == null) || (parentID.equals("0"))) {
                                tempData.add(goodsClassBean);
                                continue;
                            }
                            for (int i = 0; i < tempData.size(); i++) {
                                GoodsClassBean grandTotalGClassBean = tempData.get(i);
                                if ((grandTotalGClassBean.getId() != null) && grandTotalGClassBean.getId().equals(parentID)) {
                                    List<GoodsClassBean> childGClassList = grandTotalGClassBean.childGoodsClass;
                                    if (childGClassList == null) {
                                        childGClassList = new ArrayList<>();
                                        grandTotalGClassBean.childGoodsClass = childGClassList;
                                    }
                                    childGClassList.add(goodsClassBean);
                                    break;
                                }
                            }
                        }
                        LogUtils.f("Extend:"+ new Gson().toJson(response.getExtend()));
                        // The Extend field is read as a Map whose IsExistCombo value is cast to
                        // double; a value of 1 means combo goods exist.
                        Object  obj = response.getExtend();
                        boolean isexistcombo = false;//是否存在套餐
                        if (obj != null) {
                            if (obj instanceof  Map) {
                               Map map = (Map) obj;
                               double existCombo = (double) map.get("IsExistCombo");
                               isexistcombo = (existCombo == 1);
                           }
                        }
                        // tempData always holds the all-goods entry at this point, so the combo
                        // entry lands at index 1, directly under it.
                        if (isexistcombo) {
                            GoodsClassBean comboGoodsClass = new GoodsClassBean();
                            comboGoodsClass.setClassName("套餐");
                            comboGoodsClass.isCombo = true;
                            if (tempData.size() >= 1) {
                                tempData.add(1, comboGoodsClass);
                            }else{
                                tempData.add(0, comboGoodsClass);
                            }
                        }
                        leftbeans.addAll(tempData);
                    }
                }
                // The check mark goes back to the first entry even when the list is empty or the
                // user had picked another class.
                leftAdapter.setCheckedPosition(0);
                leftAdapter.notifyDataSetChanged();
                if (popupWindowAdapter != null) {
                    popupWindowAdapter.notifyDataSetChanged();
                }
                if (etSearchgoods != null) {
                    etSearchgoods.requestFocus();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (etSearchgoods != null) {
                    etSearchgoods.requestFocus();
                }
            }
        });
    }




    /**
     * True while no type-4 search is running. It is cleared when a search starts and set again in
     * both callbacks, so a second Enter during a request is ignored.
     */
    private boolean isJsut=true;

    /**
     * 按类型4搜索商品，无结果时按普通方式查询
     *
     * @param classId
     * @param content
     * @param loadpageIndex
     */
    public void type4Search(String classId, String content, final int loadpageIndex) {
        // A search started while another is in flight is dropped, and its text stays in the box.
        if (!isJsut) {
            return;
        }
        isJsut = false;
        LogUtils.f("type4Search   ");
        //商品列表与类别无关
        Map<String, String> params = new HashMap<>();
        // Type 4 always asks for the first 20 matches of the keyword. classId is kept only for the
        // fallback lookup.
        int pagesize = 20;
        params.put("Page", "1");
        params.put("Rows", pagesize + "");

        params.put("Key", content);
        params.put("Type",  "4");

        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showLoading();
        }
        LogUtils.f("type4Search   ");
        NetClient.postJsonAsyn("GetCashierGoodsListPage", params, new NetClient.ResultCallback<BaseResult<GoodProductBean, String, String>>() {

            @Override
            public void onSuccess(int code, BaseResult<GoodProductBean, String, String> response) {
                // The guard is lifted before anything else, so a failure in the steps below cannot
                // block later searches.
                isJsut = true;
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                }
                try {
                    // With this flag set, dealGood adds the first result to the order. It stays
                    // set when nothing is found, so the fallback page fetched below is also added
                    // automatically; dealGood clears it, as does an empty or failed fallback.
                    isType4Search = true;
                    pageIndex = 1;
                    rightbeans.clear();
                    // When no goods match, the normal paged lookup runs with the same keyword and
                    // page, and its page-1 response clears and refills the list again.
                    if (response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                        List<ShowGoodsBean> goodsBeans = response.getData().getList();

                        //处理商品id和默认价格
                        GeneralUtils.dealIdAndDefaultPrice(goodsBeans);
                        // A combo is marked as holding stock when any of its parts is type 1. That
                        // flag makes stock checks apply to the combo.
                        for (ShowGoodsBean goodsBean : goodsBeans) {

                            if ((goodsBean.getGoodsType() == 5) && (goodsBean.getComboDetail() != null)) { //组合商品
                                for (ShowGoodsBean.ComboGoodsBean goods : goodsBean.getComboDetail()) {
                                    if (goods.getGoodsType() == 1) {
                                        goodsBean.setComboHasStock(true);
                                        break;
                                    }
                                }
                            }
                        }
                        dealGood(true, goodsBeans);
                    }else{
                        getGoodUsedCashByClassId(classId, content, loadpageIndex);
                    }
                    // This and the following steps run on both branches, so the fallback's
                    // response later overwrites pageIndex and the list again.
                    pageIndex = loadpageIndex;
                    rightAdapter.notifyDataSetChanged();
                    if (refreshLayout != null) {
                        if (refreshLayout.getState().isHeader) {
                            refreshLayout.finishRefresh(); //刷新
                        }
                        if (refreshLayout.getState().isFooter) {
                            refreshLayout.finishLoadMore();
                        }
                    }
                    // The box is cleared after each type-4 search so the next scan or keyword
                    // starts empty. An exception in the steps above is printed, the list and
                    // refresh state are settled and the box cleared in the catch, and focus is
                    // still restored below.
                    etSearchgoods.setText("");
                }catch (Exception ex) {
                    ex.printStackTrace();
                    isType4Search = false;
                    rightAdapter.notifyDataSetChanged();
                    if (refreshLayout != null) {
                        if (refreshLayout.getState().isHeader) {
                            refreshLayout.finishRefresh();
                        }
                        if (refreshLayout.getState().isFooter) {
                            refreshLayout.finishLoadMore();
                        }
                    }
                    if (etSearchgoods != null) {
                        etSearchgoods.setText("");
                    }
                }
                if (etSearchgoods != null) {
                    etSearchgoods.requestFocus();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the guard, loading indicator and search box are reset, and the list
                // keeps its previous rows.
                isJsut = true;
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                }
                if (etSearchgoods != null) {
                    etSearchgoods.setText("");
                    etSearchgoods.requestFocus();
                }
            }
        });
    }

    /**
     * Appends fetched goods to rightbeans and, only during a type-4 search, adds the first result
     * to the order. The caller must pass a non-empty list because the first item is read
     * unconditionally.
     */
    private void dealGood(boolean isfirsbean, List<ShowGoodsBean> goodsBeans) {

        ShowGoodsBean firstGoodsBean = goodsBeans.get(0);

        List<ShowGoodsBean> goodsBeans2 = goodsBeans;
        // For type-4 results whose first item is multi-spec, only that item is listed; otherwise
        // the whole page is appended.
        if (isfirsbean) {
            if (firstGoodsBean.getSpecsType() == 1) { // 多规格商品
                rightbeans.add(firstGoodsBean);
            }else{
                rightbeans.addAll(goodsBeans);
            }
        }else{
            rightbeans.addAll(goodsBeans);
        }

        if (isType4Search) {
            ShowGoodsBean goodsBean = firstGoodsBean;
            // A multi-spec first result goes straight to the order only when it is the sole result
            // and its SpecsDetail parses. Two results, or a missing SpecsID or detail, open the
            // spec dialog. Zero or negative stock is refused unless negative stock is allowed.
            if (goodsBean.getSpecsType() == 1) { // 多规格商品
                List<SpecsGoodsBean> specsGoodsBeans = null;
                String specsDetail = goodsBean.getSpecsDetail();
                if ((goodsBean.getSpecsID() != null) && (goodsBean.getSpecsID().length() > 0) && (specsDetail != null)) {
                    specsGoodsBeans = JSON.parseArray(specsDetail, SpecsGoodsBean.class);
                }
                if ((goodsBeans2.size() > 1) || (specsGoodsBeans == null)) {
                    // 多个，显示选择框,或没有规格商品详情
                    showSpecsSelectDialog(goodsBean);
                } else if ((goodsBean.getStockNum() <= 0) && !Constant.isAallowNegativeInventory) {
                    ToastUtil.show("库存数量不足");
                } else {
                    String specsName1 = "";
                    String specsName2 = "";
                    String specsName3 = "";
                    String specsName = "";
                    // Spec value names are ordered by SoftNum 1 to 3 and joined with commas,
                    // skipping empty ones. Example: "Red", "" and "L" give "Red,L".
                    for (SpecsGoodsBean specsGoodsBean : specsGoodsBeans) {
                        switch (specsGoodsBean.getSoftNum()) {
                            case 1:
                                specsName1 = specsGoodsBean.getSpecsValueName();
                                break;
                            case 2:
                                specsName2 = specsGoodsBean.getSpecsValueName();
                                break;
                            case 3:
                                specsName3 = specsGoodsBean.getSpecsValueName();
                                break;
                            default:
                                break;
                        }
                    }
                    if (specsName1 != null) {
                        specsName = specsName1;
                    }
                    if (!TextUtils.isEmpty(specsName2)) {
                        if (specsName.length() > 0) {
                            specsName += ",";
                        }
                        specsName += specsName2;
                    }
                    if (!TextUtils.isEmpty(specsName3)) {
                        if (specsName.length() > 0) {
                            specsName += ",";
                        }
                        specsName += specsName3;
                    }
                    // A copy with quantity 1 and the joined spec name is sent, so the listed bean
                    // itself keeps its quantity.
                    ShowGoodsBean newGoods = goodsBean.cloneSelf(goodsBean);
                    newGoods.setSpecsName(specsName);
                    newGoods.setCurrentQuantity(1);
                    ((CommodityCashRegisterActivity) getActivity()).updateHttpSelectedGoods(newGoods, false, true);
                }
            } else if (goodsBeans2.size() == 1) {
                if (Constant.hasFlavorGoodConsume && (goodsBean.getIsEnableGoodsFlavor() == 1)) {
                    if (tasteSetDialog == null) {
                        tasteSetDialog = new TasteSetDialog(getActivity(), R.style.MyDialog);
                        CommodityCashRegisterActivity listActivity = (CommodityCashRegisterActivity) getActivity();
                        tasteSetDialog.setCallBack(listActivity);
                    }
                    tasteSetDialog.getDialogAndShow(memberInfo, NewNakeApplication.getSelectshoplist(), goodsBean, 0);
                } else {
                    if (goodsBean.getGoodsType() == 5) {
                        if (goodsBean.getComboDetail() != null) {
                            for (ShowGoodsBean.ComboGoodsBean comboGoodsBean : goodsBean.getComboDetail()) {
                                if (comboGoodsBean.getGoodsType() == 1) {
                                    goodsBean.setComboHasStock(true);
                                    break;
                                }
                            }
                        }
                    }

                    // Stock is checked for one unit. A weighable item with stock 0.3 is added as
                    // 0.3; other goods with too little stock are refused with a toast.
                    double qty = 1;
                    int goodsType = goodsBean.getGoodsType();
                    if (((goodsType == 1) || (goodsType == 5))
                            && ((goodsBean.getGoodsType() != 5) || goodsBean.isComboHasStock())
                            && !Constant.isAallowNegativeInventory && (qty > goodsBean.getStockNum())) {
                        if ((goodsBean.getIsWeighable() == 1) && (goodsBean.getStockNum() > 0)) {
                            qty = goodsBean.getStockNum();
                        } else {
                            ToastUtil.show("库存数量不足");
                            return;
                        }
                    }
                    // Unlike the multi-spec path, the quantity is set on the listed bean itself,
                    // which therefore shows the count in its row.
                    goodsBean.setCurrentQuantity(qty);
                    CommodityCashRegisterActivity listActivity = (CommodityCashRegisterActivity) getActivity();
                    listActivity.updateHttpSelectedGoods(goodsBean, false, true);
                    listActivity.updateTasteTotalCount(goodsBean);
                }
            }
        }
        // Cleared here, so only the first dealGood after a type-4 search adds goods automatically.
        isType4Search = false;
    }

    private boolean isType4Search = false;

    /**
     *
     * @param classID
     * @param content
     * @param loadpageIndex
     */
    public void getGoodUsedCashByClassId(String classID, String content, final int loadpageIndex) {
        Map<String, String> params = new HashMap<>();

        params.put("Page", "" + loadpageIndex);
        params.put("Rows", 20 + "");

        if (!TextUtils.isEmpty(content)) {
            params.put("Key", content);
        }

        if ((currentGoodsClass != null) && currentGoodsClass.isCombo) { // 查询组合商品
            params.put("Type",  "2");
        }else{
            params.put("Type", "1");
        }
        if (!TextUtils.isEmpty(classID)) {
            params.put("ClassID", classID);
        }
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showLoading();
        }
        NetClient.postJsonAsyn("GetCashierGoodsListPage", params, new NetClient.ResultCallback<BaseResult<GoodProductBean, String, String>>() {

            @Override
            public void onSuccess(int code, BaseResult<GoodProductBean, String, String> response) {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                }
                // The list is cleared before the response is checked, so an empty page 1 shows the
                // empty view.
                if (loadpageIndex == 1) {
                    rightbeans.clear();
                }
                if (response != null && response.getData() != null && response.getData().getList() != null && response.getData().getList().size() > 0) {
                    List<ShowGoodsBean> goodsBeans = response.getData().getList();

                    //处理商品id和默认价格
                    GeneralUtils.dealIdAndDefaultPrice(goodsBeans);
                    for (ShowGoodsBean goodsBean : goodsBeans) {

                        // Combos with a type-1 part are marked as holding stock, the same rule
                        // type4Search applies.
                        if ((goodsBean.getGoodsType() == 5) && (goodsBean.getComboDetail() != null)) { //组合商品
                            for (ShowGoodsBean.ComboGoodsBean goods : goodsBean.getComboDetail()) {
                                if (goods.getGoodsType() == 1) {
                                    goodsBean.setComboHasStock(true);
                                    break;
                                }
                            }
                        }
                    }

                    // The activity is told about every fetched page, before the goods are added to
                    // the list.
                    CommodityCashRegisterActivity listActivity = (CommodityCashRegisterActivity) getActivity();
                    if (listActivity != null) {
                        listActivity.goodsListUpdated(goodsBeans);
                    }

                    // Passing false appends the whole page. Goods are added to the order here only
                    // when a type-4 search left isType4Search set.
                    dealGood(false, goodsBeans);
                    if (listActivity != null) {
                        for (ShowGoodsBean goodsBean:goodsBeans) {
                            listActivity.updateTasteTotalCount(goodsBean);
                        }
                    }

                }
                isType4Search = false;
                // pageIndex takes the requested page even when that page came back empty. Example:
                // an empty page 3 sets it to 3, so the next load-more asks for page 4.
                pageIndex = loadpageIndex;
                rightAdapter.notifyDataSetChanged();
                // Only the header or footer that is actually running is finished, because the same
                // callback serves refresh, load-more and plain loads.
                if (refreshLayout != null) {
                    if (refreshLayout.getState().isHeader) {
                        refreshLayout.finishRefresh(); //刷新
                    }
                    if (refreshLayout.getState().isFooter) {
                        refreshLayout.finishLoadMore();
                    }
                }
                if (etSearchgoods != null) {
                    etSearchgoods.requestFocus();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                isType4Search = false;
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                }
                if (refreshLayout != null) {
                    if (refreshLayout.getState().isHeader) {
                        refreshLayout.finishRefresh(); //刷新
                    }
                    if (refreshLayout.getState().isFooter) {
                        refreshLayout.finishLoadMore();
                    }
                }
                ToastUtil.show(msg);
                if (etSearchgoods != null) {
                    etSearchgoods.requestFocus();
                }
            }
        });
    }

    /**
     * One entry per spec key, ordered by SoftNum. Each entry is the first value seen for its key,
     * and that entry's own specsGoods list holds all values of the key, itself included.
     */
    private List<SpecsGoodsBean> specsGoods = null;

    /**
     * Current choice for each SoftNum position. A value is dropped when the adapter reports it as
     * no longer selected, and all three are cleared whenever a dialog closes through OK or Cancel,
     * or a new one opens.
     */
    private SpecsGoodsBean selectedSpecsGoods1 = null;
    private SpecsGoodsBean selectedSpecsGoods2 = null;
    private SpecsGoodsBean selectedSpecsGoods3 = null;

    private SelectSpecsAdapter selectSpecsAdapter;

    /**
     * Fetches every spec combination of the goods into allSpecsList, then builds a dialog with one
     * row of values per spec key. A success with no data shows a failure toast and no dialog.
     */
    private void showSpecsSelectDialog(final ShowGoodsBean goodsBean) {
        Map<String, String> params = new HashMap<>();
        params.put("GoodsID", goodsBean.getId());

        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showLoading();
        }
        NetClient.postJsonAsyn("NewGetGoodsSpecsInfo", params, new NetClient.ResultCallback<BaseResult<ArrayList<SpecsBean>, String, String>>() {

            @Override
            public void onSuccess(int code, BaseResult<ArrayList<SpecsBean>, String, String> response) {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                }
                boolean isfailure = true;
                if (response != null && response.getData() != null && response.getData().size() > 0) {
                    isfailure = false;
                    allSpecsList.clear();
                    allSpecsList.addAll(response.getData());

                    MDialog mDialog = new MDialog(getActivity(), R.style.MyDialog);
                    mDialog.show();
                    Window window = mDialog.getWindow();
                    window.setContentView(R.layout.dialog_selectgoodsspecification);

                    EditText editTextName = window.findViewById(R.id.et_goodsname);
                    EditText editTextPrice = window.findViewById(R.id.et_goodsprice);
                    EditText editTextstock = window.findViewById(R.id.et_goodsstock);
                    RecyclerView recyclerView = window.findViewById(R.id.rv_goodsspecification);

                    // The goods' spec values are parsed from the SpecsList JSON only once and kept
                    // on the bean. A parse error leaves them null, and the dialog then shows no
                    // spec rows.
                    if ((goodsBean.getSpecsGoods() == null) && (goodsBean.getSpecsList() != null)) {
                        try {
                            List<SpecsGoodsBean> specsGoods = new Gson().fromJson(goodsBean.getSpecsList(), new TypeToken<List<SpecsGoodsBean>>() {}.getType());
                            goodsBean.setSpecsGoods(specsGoods);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    // The field list is reused. When it already exists, the previous dialog's
                    // selections are dropped with it.
                    if (specsGoods == null) {
                        specsGoods = new ArrayList<>();
                    }else{
                        specsGoods.clear();
                        selectedSpecsGoods1 = null;
                        selectedSpecsGoods2 = null;
                        selectedSpecsGoods3 = null;
                    }
                    if (goodsBean.getSpecsGoods() != null) {
                        SpecsGoodsBean specsKey;

                        //排按规格键值和 整理规格列表，以免出现无规则特殊情况
                        for (SpecsGoodsBean specsGoodsBean : goodsBean.getSpecsGoods()) {
                            specsGoodsBean.selectedIndex = -1;
                            specsGoodsBean.isSelected = false;
                            specsGoodsBean.isEnable = true;
                            specsKey = null;

                            if (specsGoods.size() > 0) {
                                int pindex = 0;
                                for (SpecsGoodsBean key : specsGoods) {
                                    if (specsGoodsBean.getSpecsKeyID().equals(key.getSpecsKeyID())) {
                                        specsGoodsBean.parentIndex = pindex;
                                        specsKey = key;
                                        specsKey.specsGoods.add(specsGoodsBean);
                                        break;
                                    }
                                    pindex++;
                                }
                            }
                            if (specsKey == null) {
                                //根据SoftNum顺序插入
                                boolean added = false;
                                int pindex = 0;
                                while (pindex < specsGoods.size()) {
                                    SpecsGoodsBean key = specsGoods.get(pindex);
                                    if (specsGoodsBean.getSoftNum() < key.getSoftNum()) {
                                        specsGoodsBean.parentIndex = pindex;
                                        specsGoods.add(pindex, specsGoodsBean);
                                        added = true;
                                        break;
                                    }
                                    pindex++;
                                }
                                if (!added) {
                                    specsGoodsBean.parentIndex = specsGoods.size();
                                    specsGoods.add(specsGoodsBean);
                                }
                                specsKey = specsGoodsBean;

                                specsKey.specsGoods = new ArrayList<>();
                                specsKey.specsGoods.add(specsGoodsBean);
                            }
                        }

                        //排除无关的规格键
                        List<SpecsGoodsBean> needSpecsGoods = null;
                        int specsKeyCount;
                        if ((specsGoods != null) && ((specsKeyCount = specsGoods.size()) > 0)) {
                            if ((allSpecsList.size() > 0) && (allSpecsList.get(0).getSpecsKey1() != null) && (allSpecsList.get(0).getSpecsKey1().length() > 0)) {
                                needSpecsGoods = new ArrayList<>();
                                needSpecsGoods.add(specsGoods.get(0));
                                SpecsBean specsBeanExample = allSpecsList.get(0);
                                if ((specsBeanExample.getSpecsKey2() != null) && (specsBeanExample.getSpecsKey2().length() > 0) && (specsKeyCount > 1)) {
                                    needSpecsGoods.add(specsGoods.get(1));
                                    if ((specsBeanExample.getSpecsKey3() != null) && (specsBeanExample.getSpecsKey3().length() > 0) && (specsKeyCount > 2)) {
                                        needSpecsGoods.add(specsGoods.get(2));
                                    }
                                }
                            }
                        }
                        specsGoods.clear();
                        if ((needSpecsGoods != null) && (needSpecsGoods.size() > 0)) {
                            specsGoods.addAll(needSpecsGoods);
                        }
                        // Values that appear in no usable combination are disabled before the
                        // dialog is shown.
                        initSpecsState(true);
                    }

                    selectSpecsAdapter = new SelectSpecsAdapter(R.layout.selectspecification_item, specsGoods, getActivity(), null);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                    recyclerView.setAdapter(selectSpecsAdapter);
                    selectSpecsAdapter.notifyDataSetChanged();

                    // Records the tapped value by SoftNum, drops any choice the adapter reports as
                    // deselected, and needs one choice for every key. When all are chosen it
                    // builds the value ID list, the comma-joined name and the key/value JSON, then
                    // resolves the combination; otherwise the price, stock and pending spec are
                    // cleared.
                    SelectSpecsAdapter.SelectSpecsInterface specsInterface = new SelectSpecsAdapter.SelectSpecsInterface() {
                        @Override
                        public void changeSelect(int position, SpecsGoodsBean cur) {
                            selectSpecsAdapter.notifyDataSetChanged();
                            SpecsGoodsBean specsGoodsBean = cur;
                            ArrayList<String> goodsSpecsValueIDList = null;
                            String goodsSpecsKVList = null;
                            String specsNameString = null;

                            switch (specsGoodsBean.getSoftNum()) {
                                case 1:
                                    selectedSpecsGoods1 = specsGoodsBean;
                                    break;
                                case 2:
                                    selectedSpecsGoods2 = specsGoodsBean;
                                    break;
                                case 3:
                                    selectedSpecsGoods3 = specsGoodsBean;
                                    break;
                            }

                            switch (specsGoods.size()) {
                                case 1:
                                    if ((selectedSpecsGoods1 != null) && !selectedSpecsGoods1.isSelected) {
                                        selectedSpecsGoods1 = null;
                                    }
                                    if (selectedSpecsGoods1 != null) {
                                        goodsSpecsValueIDList = new ArrayList<>();
                                        goodsSpecsValueIDList.add(selectedSpecsGoods1.getSpecsValueID());

                                        specsNameString = selectedSpecsGoods1.getSpecsValueName();
                                        // Each literal backslash-quote pair yields \" in the
                                        // result. Key K1 with value V1 gives
                                        // [{\"SpecsKeyID\":\"K1\",\"SpecsValueID\":\"V1\"}], which
                                        // is sent as GoodsSpecsKVList when the server lookup is
                                        // needed.
                                        goodsSpecsKVList = String.format("[{\\\"SpecsKeyID\\\":\\\"%s\\\",\\\"SpecsValueID\\\":\\\"%s\\\"}]", selectedSpecsGoods1.getSpecsKeyID(), selectedSpecsGoods1.getSpecsValueID());
                                    }
                                    break;
                                case 2:
                                    if ((selectedSpecsGoods1 != null) && !selectedSpecsGoods1.isSelected) {
                                        selectedSpecsGoods1 = null;
                                    }
                                    if ((selectedSpecsGoods2 != null) && !selectedSpecsGoods2.isSelected) {
                                        selectedSpecsGoods2 = null;
                                    }
                                    if ((selectedSpecsGoods1 != null) && (selectedSpecsGoods2 != null)) {
                                        goodsSpecsValueIDList = new ArrayList<>();
                                        goodsSpecsValueIDList.add(selectedSpecsGoods1.getSpecsValueID());
                                        goodsSpecsValueIDList.add(selectedSpecsGoods2.getSpecsValueID());

                                        specsNameString = selectedSpecsGoods1.getSpecsValueName() + "," + selectedSpecsGoods2.getSpecsValueName();
                                        goodsSpecsKVList = String.format("[{\\\"SpecsKeyID\\\":\\\"%s\\\",\\\"SpecsValueID\\\":\\\"%s\\\"},{\\\"SpecsKeyID\\\":\\\"%s\\\",\\\"SpecsValueID\\\":\\\"%s\\\"}]",
                                                selectedSpecsGoods1.getSpecsKeyID(), selectedSpecsGoods1.getSpecsValueID(),
                                                selectedSpecsGoods2.getSpecsKeyID(), selectedSpecsGoods2.getSpecsValueID());
                                    }
                                    break;
                                case 3:
                                    if ((selectedSpecsGoods1 != null) && !selectedSpecsGoods1.isSelected) {
                                        selectedSpecsGoods1 = null;
                                    }
                                    if ((selectedSpecsGoods2 != null) && !selectedSpecsGoods2.isSelected) {
                                        selectedSpecsGoods2 = null;
                                    }
                                    if ((selectedSpecsGoods3 != null) && !selectedSpecsGoods3.isSelected) {
                                        selectedSpecsGoods3 = null;
                                    }
                                    if ((selectedSpecsGoods1 != null) && (selectedSpecsGoods2 != null) && (selectedSpecsGoods3 != null)) {
                                        goodsSpecsValueIDList = new ArrayList<>();
                                        goodsSpecsValueIDList.add(selectedSpecsGoods1.getSpecsValueID());
                                        goodsSpecsValueIDList.add(selectedSpecsGoods2.getSpecsValueID());
                                        goodsSpecsValueIDList.add(selectedSpecsGoods3.getSpecsValueID());

                                        specsNameString = selectedSpecsGoods1.getSpecsValueName() + "," + selectedSpecsGoods2.getSpecsValueName() + "," + selectedSpecsGoods3.getSpecsValueName();
                                        goodsSpecsKVList = String.format("[{\\\"SpecsKeyID\\\":\\\"%s\\\",\\\"SpecsValueID\\\":\\\"%s\\\"},{\\\"SpecsKeyID\\\":\\\"%s\\\",\\\"SpecsValueID\\\":\\\"%s\\\"},{\\\"SpecsKeyID\\\":\\\"%s\\\",\\\"SpecsValueID\\\":\\\"%s\\\"}]",
                                                        selectedSpecsGoods1.getSpecsKeyID(), selectedSpecsGoods1.getSpecsValueID(),
                                                        selectedSpecsGoods2.getSpecsKeyID(), selectedSpecsGoods2.getSpecsValueID(),
                                                        selectedSpecsGoods3.getSpecsKeyID(), selectedSpecsGoods3.getSpecsValueID());
                                    }
                                    break;
                            }
                            // Availability is recomputed after every tap, whether or not the
                            // selection is complete.
                            updateSpecsState();
                            if (goodsSpecsValueIDList != null) {
                                getGoodsSpecsInfo(goodsBean, goodsSpecsKVList, goodsSpecsValueIDList, specsNameString, editTextPrice, editTextstock);
                            } else {
                                // With goodsSpecsInfo cleared, OK refuses until a full combination
                                // is chosen again.
                                goodsSpecsInfo = null;
                                editTextPrice.setText("");
                                editTextstock.setText("");
                            }
                        }
                    };
                    selectSpecsAdapter.setSelectSpecsInterface(specsInterface);

                    // Values are laid out three per row, so each key needs ceil(n / 3) rows.
                    // Example: keys with 7 and 4 values need 3 + 2 = 5 rows, more than 4, so the
                    // list is fixed at 500 px high and scrolls.
                    int specsCount = 0;
                    for (SpecsGoodsBean specsKey : specsGoods) {
                        if (specsKey.specsGoods != null) {
                            int es = specsKey.specsGoods.size();
                            specsCount += es / 3;
                            if (es % 3 > 0) specsCount++;
                        }
                    }
                    if (specsCount > 4) {
                        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                        layoutParams.height = 500;
                        recyclerView.setLayoutParams(layoutParams);
                    }

                    RoundTextView cancel = window.findViewById(R.id.cancel);
                    RoundTextView ok = window.findViewById(R.id.ok);

                    editTextName.setText(goodsBean.getGoodsName());

                    // OK needs a resolved combination and, unless negative stock is allowed,
                    // positive stock. It sends a copy of the goods carrying that spec's id, name,
                    // price, special price and stock with quantity 1, then resets the spec state
                    // and closes.
                    ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (goodsSpecsInfo == null) {
                                ToastUtil.show("请选择规格");
                                return;
                            }
                            if ((goodsSpecsInfo.getStockNum() <= 0) && !Constant.isAallowNegativeInventory) {
                                ToastUtil.show("库存数量不足");
                                return;
                            }

                            ShowGoodsBean newGoods = goodsBean.cloneSelf(goodsBean);
                            newGoods.setSpecsID(goodsSpecsInfo.getSpecsID());
                            newGoods.setSpecsName(goodsSpecsInfo.specsName);
                            newGoods.setPrice(goodsSpecsInfo.getPrice());
                            newGoods.setSpecials(goodsSpecsInfo.getSpecials());
                            newGoods.setStockNum(goodsSpecsInfo.getStockNum());
                            newGoods.setCurrentQuantity(1);
                            ((CommodityCashRegisterActivity) getActivity()).updateSelectedGoods(newGoods, true, true);
                            specsGoods.clear();
                            selectedSpecsGoods1 = null;
                            selectedSpecsGoods2 = null;
                            selectedSpecsGoods3 = null;
                            goodsSpecsInfo = null;
                            if (mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                        }
                    });
                    // Cancel resets the same state as OK. A dialog closed any other way leaves it
                    // set, but the next dialog clears it before it builds its rows.
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            specsGoods.clear();
                            selectedSpecsGoods1 = null;
                            selectedSpecsGoods2 = null;
                            selectedSpecsGoods3 = null;
                            goodsSpecsInfo = null;
                            if (mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                        }
                    });
                }
                // Reached when the request succeeded but returned no combinations.
                if (isfailure) {
                    ToastUtil.show("获取商品规格失败");
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                }
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Looks for the chosen combination in allSpecsList by matching value IDs position by position,
     * SpecsValue1 against the first and so on. A match fills goodsSpecsInfo and the price and
     * stock fields at once. No match, or an empty list, asks the server with the key/value JSON.
     */
    private void getGoodsSpecsInfo(final ShowGoodsBean goodsBean, String goodsSpecsKVList, ArrayList<String> specsValueIDList, final String specsName, final EditText editTextPrice, final EditText editTextstock) {
        boolean fromService = true;
        if ((allSpecsList != null) && (allSpecsList.size() > 0)) {
            SpecsBean findSpecBean = null;
            switch (specsValueIDList.size()) {
                case 1: {
                    String valueID1 = specsValueIDList.get(0);
                    if (valueID1 != null) {
                        for (SpecsBean specsBean : allSpecsList) {
                            if ((specsBean.getSpecsValue1() != null) && specsBean.getSpecsValue1().equals(valueID1)) {
                                findSpecBean = specsBean;
                                break;
                            }
                        }
                    }
                    break;
                }
                case 2: {
                    String valueID1 = specsValueIDList.get(0);
                    String valueID2 = specsValueIDList.get(1);
                    if ((valueID1 != null) && (valueID2 != null)) {
                        for (SpecsBean specsBean : allSpecsList) {
                            if ((specsBean.getSpecsValue1() != null) && (specsBean.getSpecsValue2() != null) &&
                                    specsBean.getSpecsValue1().equals(valueID1) && specsBean.getSpecsValue2().equals(valueID2)) {
                                findSpecBean = specsBean;
                                break;
                            }
                        }
                    }
                    break;
                }
                case 3: {
                    String valueID1 = specsValueIDList.get(0);
                    String valueID2 = specsValueIDList.get(1);
                    String valueID3 = specsValueIDList.get(2);
                    if ((valueID1 != null) && (valueID2 != null) && (valueID3 != null)) {
                        for (SpecsBean specsBean : allSpecsList) {
                            if ((specsBean.getSpecsValue1() != null) && (specsBean.getSpecsValue2() != null) && (specsBean.getSpecsValue3() != null) &&
                                    specsBean.getSpecsValue1().equals(valueID1) && specsBean.getSpecsValue2().equals(valueID2) && specsBean.getSpecsValue3().equals(valueID3)) {
                                findSpecBean = specsBean;
                                break;
                            }
                        }
                    }
                    break;
                }
            }
            // The local match does not check IsEnable or stock; OK tests stock before adding.
            if (findSpecBean != null) {
                fromService = false;
                goodsSpecsInfo = new GoodsSpecsInfo();
                goodsSpecsInfo.setSpecsID(findSpecBean.getId());
                goodsSpecsInfo.setSpecsNo(findSpecBean.getSpecsNo());
                goodsSpecsInfo.setPrice(findSpecBean.getPrice());
                goodsSpecsInfo.setSpecials(findSpecBean.getSpecials());
                goodsSpecsInfo.setStockNum(findSpecBean.getStockNum());
                goodsSpecsInfo.specsName = specsName;

                // The local path shows the price through CommonUtils.showDouble and stock with a
                // text label, while the server path below shows bare numbers.
                editTextPrice.setText(CommonUtils.showDouble(goodsSpecsInfo.getPrice(), true));
                editTextstock.setText(String.format("库存%d件", (int) goodsSpecsInfo.getStockNum()));
            }

        }

        if (fromService) {
            Map<String, String> params = new HashMap<>();
            params.put("GoodsID", goodsBean.getId());
            params.put("GoodsSpecsKVList", goodsSpecsKVList);

            if (getActivity() != null) {
                ((BaseActivity) getActivity()).showLoading();
            }
            NetClient.postJsonAsyn("GetGoodsSpecsInfo", params, new NetClient.ResultCallback<BaseResult<GoodsSpecsInfo, String, Object>>() {

                @Override
                public void onSuccess(int code, BaseResult<GoodsSpecsInfo, String, Object> response) {
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).hideLoading();
                    }
                    LogUtils.d("  成功了 ");
                    if (response != null && response.getData() != null) {
                        // The server result replaces goodsSpecsInfo only when data is present, and
                        // it carries the name built from the chosen values.
                        goodsSpecsInfo = response.getData();
                        if (goodsSpecsInfo != null) {
                            goodsSpecsInfo.specsName = specsName;
                            editTextPrice.setText(String.format("%.2f", goodsSpecsInfo.getPrice()));
                            editTextstock.setText(String.format("%d", (int) goodsSpecsInfo.getStockNum()));
                        }
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).hideLoading();
                    }
                    ToastUtil.show(msg);
                }
            });
        }
    }

    /**
     * 当前选中的规格信息
     */
    private GoodsSpecsInfo goodsSpecsInfo = null;
    /**
     * Every combination returned by NewGetGoodsSpecsInfo. Each has up to three value IDs, an
     * IsEnable flag where 0 counts as usable, stock and prices. It drives availability and the
     * local combination lookup.
     */
    private ArrayList<SpecsBean> allSpecsList = new ArrayList<>();
    /**
     * Value IDs that appear in no usable combination, filled by initSpecsState when the dialog
     * opens. updateSpecsState keeps them disabled whatever is selected.
     */
    private ArrayList<String> specsDisableList = new ArrayList<>();

    /**
     * For each key position, gathers the values still reachable given the choices on the other
     * keys. A value stays enabled only if it is in that set and not in specsDisableList. Example:
     * with colour Red chosen, a size appears only if some usable, in-stock combination pairs it
     * with Red.
     */
    private void updateSpecsState() {
        if (specsGoods == null) return;

        int count = specsGoods.size();
        if (count <= 0) return;

        if ((allSpecsList == null) || (allSpecsList.size() <= 0)) return;

        // select后更新规格状态
        boolean e_number =  !Constant.isAallowNegativeInventory;
        // Each position ignores its own choice and filters only by the others, so a chosen value
        // can still be switched to another compatible value of the same key.
        ArrayList<String> enableSpecsID1List = getEnableSpecIDList(1, null, selectedSpecsGoods2, selectedSpecsGoods3, allSpecsList, e_number);
        ArrayList<String> enableSpecsID2List = null;
        ArrayList<String> enableSpecsID3List = null;

        if (count > 1) {
            enableSpecsID2List = getEnableSpecIDList(2, selectedSpecsGoods1, null, selectedSpecsGoods3, allSpecsList, e_number);
            if (count > 2) {
                enableSpecsID3List = getEnableSpecIDList(3, selectedSpecsGoods1, selectedSpecsGoods2, null, allSpecsList, e_number);
            }
        }
        ArrayList<String> enableSpecsIDList = new ArrayList<>();
        if (enableSpecsID1List != null) {
            enableSpecsIDList.addAll(enableSpecsID1List);
        }
        if (enableSpecsID2List != null) {
            enableSpecsIDList.addAll(enableSpecsID2List);
        }
        if (enableSpecsID3List != null) {
            enableSpecsIDList.addAll(enableSpecsID3List);
        }
        // The reachable sets of all positions are merged into one list, and each value is tested
        // against it by value ID alone.
        for (int i=0;i<count;i++) {
            SpecsGoodsBean key = specsGoods.get(i);
            if (key.specsGoods == null) continue;

            for (SpecsGoodsBean specsGoodsBean : key.specsGoods) {
                boolean enable = false;
                String specsID = specsGoodsBean.getSpecsValueID();
                if (specsID != null) {
                    for (String specsValueID : enableSpecsIDList) {
                        if (specsValueID.equals(specsID)) {
                            enable = true;
                            break;
                        }
                    }
                    if (enable && (specsDisableList != null) && (specsDisableList.size() > 0)) { //不可用的规格中不能选择
                        for (String specsValueID : specsDisableList) {
                            if (specsValueID.equals(specsID)) {
                                enable = false;
                                break;
                            }
                        }
                    }
                }
                specsGoodsBean.isEnable = enable;
                if (!enable) {
                    LogUtils.v("PRODUCT","==========="+String.valueOf(specsGoodsBean.isEnable));
                }
            }
        }
        selectSpecsAdapter.notifyDataSetChanged();
    }

    /**
     * Narrows the combinations by each given choice in turn, then collects this position's value
     * ID from what remains. With no choices on the other keys nothing is filtered, so every
     * combination's value is returned regardless of IsEnable or stock, and specsDisableList alone
     * then decides availability.
     */
    private ArrayList<String> getEnableSpecIDList(int softIndex, SpecsGoodsBean specsGoodsBean1, SpecsGoodsBean specsGoodsBean2, SpecsGoodsBean specsGoodsBean3, ArrayList<SpecsBean> allSpecsList, boolean e_number) {
        if (specsGoodsBean1 != null) {
            // Reassigning the parameter changes only the local reference; the allSpecsList field
            // is never modified here.
            allSpecsList  = getEnableSpecList(specsGoodsBean1, allSpecsList, e_number);
        }
        if (specsGoodsBean2 != null) {
            allSpecsList  = getEnableSpecList(specsGoodsBean2, allSpecsList, e_number);
        }
        if (specsGoodsBean3 != null) {
            allSpecsList  = getEnableSpecList(specsGoodsBean3, allSpecsList, e_number);
        }
        ArrayList<String> list = new ArrayList<>();
        if (allSpecsList.size() > 0) {
            for (SpecsBean specsBean : allSpecsList) {
                switch (softIndex) {
                    case 1:
                        list.add(specsBean.getSpecsValue1());
                        break;
                    case 2:
                        list.add(specsBean.getSpecsValue2());
                        break;
                    case 3:
                        list.add(specsBean.getSpecsValue3());
                        break;
                }
            }
        }
        return list;
    }

    /**
     * Keeps the combinations whose value at the choice's SoftNum equals that choice, whose
     * IsEnable is 0, and which have positive stock when e_number is true. A null choice or value
     * ID returns an empty list.
     */
    private ArrayList<SpecsBean> getEnableSpecList(SpecsGoodsBean specsGoodsBean, ArrayList<SpecsBean> preSpecsList, boolean e_number ) {
        ArrayList<SpecsBean> nextList = new ArrayList<>();
        if ((specsGoodsBean != null) && (specsGoodsBean.getSpecsValueID() != null) && (preSpecsList != null)) {
            String specsValueID = "";
            for (SpecsBean specsBean : preSpecsList) {
                specsValueID = null;
                switch (specsGoodsBean.getSoftNum()) {
                    case 1:
                        specsValueID = specsBean.getSpecsValue1();
                        break;
                    case 2:
                        specsValueID = specsBean.getSpecsValue2();
                        break;
                    case 3:
                        specsValueID = specsBean.getSpecsValue3();
                        break;
                }
                if ((specsValueID != null) && specsValueID.equals(specsGoodsBean.getSpecsValueID()) && (specsBean.getIsEnable() == 0)) {
                    if (!e_number || (specsBean.getStockNum() > 0)) {
                        nextList.add(specsBean);
                    }
                }
            }
        }
        return nextList;
    }

    /**
     * Marks values that no usable combination contains as disabled and records them in
     * specsDisableList. Position i of specsGoods is compared with SpecsValue i+1 of each
     * combination, and the stock requirement is dropped when negative stock is allowed.
     */
    private void initSpecsState( boolean e_number) {
        if (Constant.isAallowNegativeInventory) {
            e_number = false;
        }

        if (specsGoods == null) return;

        int count = specsGoods.size();
        if (count <= 0) return;

        if ((allSpecsList == null) || (allSpecsList.size() <= 0)) return;

        // 标记没有可用组合的规格值
        specsDisableList = new ArrayList<>();
        for (int i=0;i<count;i++) {
            SpecsGoodsBean key = specsGoods.get(i);
            if (key.specsGoods == null) continue;

            for (SpecsGoodsBean specsGoodsBean : key.specsGoods) {
                boolean enable = false;
                String specsID = specsGoodsBean.getSpecsValueID();
                if (specsID != null) {
                    for (SpecsBean specsBean : allSpecsList) {
                        String specsValueID = null;
                        switch (i) {
                            case 0:
                                specsValueID = specsBean.getSpecsValue1();
                                break;
                            case 1:
                                specsValueID = specsBean.getSpecsValue2();
                                break;
                            case 2:
                                specsValueID = specsBean.getSpecsValue3();
                                break;
                        }
                        if ((specsValueID != null) && specsValueID.equals(specsID) && (specsBean.getIsEnable() == 0)) {
                            if (!e_number || (specsBean.getStockNum() > 0)) {
                                enable = true;
                                break;
                            }
                        }
                    }
                    // Values found in some usable combination keep the isEnable they already have,
                    // which the grouping step set to true.
                    if (!enable) { //不可用的规格
                        specsGoodsBean.isEnable = false;
                        specsDisableList.add(specsID);
                    }
                }
            }
        }
    }

    /**
     * Created on first use by either flavour path, with the hosting activity as its callback. The
     * same instance is reused for every goods item after that.
     */
    private TasteSetDialog tasteSetDialog;
}
