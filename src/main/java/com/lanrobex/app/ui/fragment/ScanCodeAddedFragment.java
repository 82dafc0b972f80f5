/*
 * Lets a cashier add goods to the CommodityCashRegisterActivity that hosts this fragment, using
 * codes read by the camera scanner view or typed into the code field. Each code goes through
 * searchGoods, which posts a query and handles only the first hit. A plain item is added at once,
 * or through the flavor dialog. A spec item is added with its parsed spec, or sent to a spec
 * selection dialog that narrows valid value combinations as the user taps. A code with no match
 * goes to a barcode library lookup or a tip dialog, and both can open IdentifyGoodActivity. Every
 * camera call is skipped while the cached SCAN_DOCK_SWEEPING flag is true, and the spec dialog
 * fields are shared state that the dialog's callbacks reset on close.
 */
package com.lanrobex.app.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.alibaba.fastjson.JSON;
import com.cocoa.permissions.PermissionsAssemblyUtils;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.common.util.LazyLoadFragment;
import com.lanrobex.app.common.util.ProgressDialogUtil;
import com.lanrobex.app.data.bean.BarCodeOutPutDto;
import com.lanrobex.app.data.bean.ScanCodeAddedBean;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.GoodProductBean;
import com.lanrobex.app.net.http.response.GoodsSpecsInfo;
import com.lanrobex.app.net.http.response.LoginBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.ShowGoodsBean;
import com.lanrobex.app.net.http.response.SpecsBean;
import com.lanrobex.app.net.http.response.SpecsGoodsBean;
import com.lanrobex.app.ui.activity.CommodityCashRegisterActivity;
import com.lanrobex.app.ui.activity.IdentifyGoodActivity;
import com.lanrobex.app.ui.adapter.ScanCodeAddedAdapter;
import com.lanrobex.app.ui.adapter.SelectSpecsAdapter;
import com.lanrobex.app.ui.view.MZBarView;
import com.lanrobex.app.ui.widget.MDialog;
import com.lanrobex.app.ui.widget.TasteSetDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;

//扫一扫
public class ScanCodeAddedFragment extends LazyLoadFragment implements QRCodeView.Delegate {
    /**
     * Holds the ButterKnife binding made in lazyLoad. onDestroyView unbinds it and sets it to
     * null, so a recreated view gets a fresh binding.
     */
    private Unbinder unbinder = null;

    /**
     * Set to true while the query tip dialog is open, so onScanQRCodeSuccess does not restart the
     * camera behind it. Both dialog buttons set it back to false before calling startCamera.
     */
    private boolean shouldPause = false;

    /**
     * Receives typed or dock-scanned codes. It is refocused after setup, after each submit and
     * after each search reply, so the next code lands here.
     */
    @BindView(R.id.et_goodscode)
    public EditText etGoodscode;
   @BindView(R.id.zbarview)
   MZBarView mZBarView;

    @BindView(R.id.recy)
    RecyclerView recy;
    /**
     * Adapter over scanCodeAddedBeans. This class never adds entries to that list itself; it only
     * hands the list to the adapter in iniview.
     */
    ScanCodeAddedAdapter scanCodeAddedAdapter;//扫描添加
    /**
     * True until iniview has run for the current view. lazyLoad uses it to choose between full
     * setup and a camera restart, and onDestroyView sets it back to true so a new view gets set up
     * again.
     */
    boolean isone = true;
    List<ScanCodeAddedBean> scanCodeAddedBeans = new ArrayList<>();
    /**
     * Read once in iniview. processAfterQuery checks its module JSON before any barcode library
     * lookup and skips the lookup while it is null.
     */
    private LoginBean loginInfo;

    public ScanCodeAddedFragment() {
        LogUtils.e("  构造函数  创建了  ");

    }

    /**
     * Built on the first flavored item and reused afterwards, with the cash register activity as
     * its callback.
     */
    private TasteSetDialog tasteSetDialog;

    /**
     * Member card handed to the flavor dialog. It stays null until the host calls setMemberInfo.
     */
    private MemCardBean memberInfo = null;

    public void setMemberInfo(MemCardBean memberInfo){
        this.memberInfo = memberInfo;
    }

    public void updateSelectedGoodsCount() {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_scancodeadded;
    }

    /**
     * The first load of each view wires it up. Later loads of the same view only try to reopen the
     * camera, because its listener already exists.
     */
    @Override
    protected void lazyLoad(View rootview) {
        // Binding runs on every lazy load, including loads that only restart the camera, so the
        // bound fields always point into the current rootview.
        LogUtils.d("========================= 测试调用");
        unbinder = ButterKnife.bind(this, rootview);
        //注册监听功能代码
        if (isone) {
            // First load of this view: sets the scanner delegate, builds the list and installs the
            // search key handler.
            iniview();
            isone = false;
        } else {//不是第一次 展示先尝试打开摄像头
            LogUtils.v("  不是第一次的  ");
            // Later loads only reopen the camera. startCamera does nothing in dock mode or while
            // the spec dialog is open.
            startCamera();
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the binding and resetting isone makes the next lazyLoad rebuild the adapter and
        // listeners on the new view, rather than just restarting the camera.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = null;
        isone = true;
    }

    @Override
    protected void stopLoad() {
        LogUtils.v("  停止了 ");
        // Lazy-load stop releases the camera in the same way as onPause and onStop.
        stopCamera();
    }

    private void iniview() {
        LogUtils.v("        ------------------>  iniview  ");
        //识别条码权限处理
        loginInfo = NewNakeApplication.getInstance().getLoginInfo();

        // With the cached SCAN_DOCK_SWEEPING flag off, this fragment becomes the scan delegate and
        // the camera starts. With the flag on, the camera view is hidden and codes arrive only
        // through the text field.
        if (!MMKVCacheUtil.getBoolean("SCAN_DOCK_SWEEPING", false)) {
            mZBarView.setDelegate(this);
            startCamera();
        } else {
            etGoodscode.requestFocus();
            mZBarView.setVisibility(View.GONE);
        }

        // The list uses a vertical LinearLayoutManager over the shared scanCodeAddedBeans list.
        scanCodeAddedAdapter = new ScanCodeAddedAdapter(R.layout.productlist_right_item, scanCodeAddedBeans);
        recy.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recy.setAdapter(scanCodeAddedAdapter);

        etGoodscode.requestFocus();

        //搜索事件
        etGoodscode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Submits on a search action id, on IME_NULL, or on any key event whose code is
                // Enter; the null check covers soft keyboards that send no event. Both branches
                // return false, so the editor's default handling still runs.
                if (actionId == 3 || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    LogUtils.d(" 搜索 按下了  ");
                    ((BaseActivity) getActivity()).hintKeyBoard();
                    // onViewClicked reads, searches and then clears the field, so a hardware Enter
                    // after a dock scan leaves the field empty for the next code.
                    onViewClicked();
                    return false;
                }
                return false;
            }
        });
    }

    @Override
    public void onStop() {
        LogUtils.v("        ------------------>  onStop ");
        // The camera is stopped before super.onStop; onStart turns it back on.
        stopCamera();
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.v("  --------------> onStart");
        // mZBarView is null before the first bind. This path starts the scanner directly, without
        // the permission request and delay that startCamera uses.
        if (mZBarView != null) {
            if (!MMKVCacheUtil.getBoolean("SCAN_DOCK_SWEEPING", false)) {
                mZBarView.startCamera();
                mZBarView.startSpotAndShowRect();
            }
        }
    }

    @Override
    public void onPause() {
        LogUtils.v("        ------------------>  onPause  ");
        stopCamera();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        //停止相机
        LogUtils.v("        ------------------>  onDestroy  ");
        // Done only outside dock mode, the only mode in which iniview set this fragment as
        // delegate. The delegate is cleared first, then the scanner view is destroyed.
        if (mZBarView != null && !MMKVCacheUtil.getBoolean("SCAN_DOCK_SWEEPING", false)) {
            mZBarView.setDelegate(null);
            mZBarView.onDestroy();
        }
        super.onDestroy();
    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtils.v("        ------------------>  onScanQRCode  ");
        Log.e("result", "result:" + result);
        searchGoods(result);
        stopCamera();
        if (!shouldPause) {
            startCamera();
        }
    }

    void startCamera() {
        // In dock mode the camera is never requested, so this call and every caller of it is a
        // no-op.
        if (MMKVCacheUtil.getBoolean("SCAN_DOCK_SWEEPING", false)) {
            return;
        }
        // Asks for the camera permission with a rationale text. Nothing is started when the
        // permission is refused.
        PermissionsAssemblyUtils.getInstance().requestPermissions(
                getActivity(),
                "相机权限，用于扫描商品条码信息以便于您快速的进行查询",
                result -> {
                    if (result) {
                        // The scanner setup runs 400 ms after the permission result, posted
                        // through a new Handler.
                        new Handler().postDelayed(() -> {
                            // Skipped while the spec selection dialog is open. That dialog's ok
                            // and cancel handlers set inputDialog to null first and then call
                            // startCamera themselves, so the camera resumes once the dialog
                            // closes.
                            if (inputDialog == null && mZBarView != null) {
                                LogUtils.v("测试走了没有  " + mZBarView.isCameraNull());
                                mZBarView.changeToScanBarcodeStyle();

                                mZBarView.setType(BarcodeType.HIGH_FREQUENCY, null);
                                mZBarView.setType(BarcodeType.ONE_DIMENSION, null);
                                // The Function0 handed to the view calls startCamera again, so
                                // each time the view invokes it the whole permission request and
                                // delay sequence repeats.
                                mZBarView.mStartSpotAndShowRect(new Function0() {
                                    @Override
                                    public Object invoke() {
                                        startCamera();
                                        return null;
                                    }
                                });
                            }
                        }, 400);
                    }
                },
                new String[]{Manifest.permission.CAMERA});
    }

    void stopCamera() {
        // Uses the same guards as startCamera: nothing happens before the view is bound or in dock
        // mode.
        if (mZBarView != null && !MMKVCacheUtil.getBoolean("SCAN_DOCK_SWEEPING", false)) {
            mZBarView.mStopCamera();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        LogUtils.v("        ------------------>  iniview  ");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtils.v(" 是否隐藏 hidden:  " + hidden);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }


    /**
     * 搜索事件
     *
     * @param text 商品条码
     */
    public void searchGoods(String text) {
        // Asks for page 1 with up to 20 rows. Key carries the code exactly as scanned or typed,
        // including any spaces, and Type is the fixed value 4.
        Map<String, String> map = new HashMap<>();
        map.put("Page", "1");
        map.put("Rows", "20");
        map.put("Key", text);
        map.put("Type", "4");
        // The loading indicator is shown and later hidden only while the fragment is attached,
        // because getActivity returns null otherwise.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showLoading();
        }
        NetClient.postJsonAsyn("GetCashierGoodsListPage", map, new NetClient.ResultCallback<BaseResult<GoodProductBean, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<GoodProductBean, String, String> data) {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                }
                try {
                    // Only the first hit is used. A null reply, null data or an empty list falls
                    // through to the not-found branch.
                    if (data != null && data.getData() != null && data.getData().getList() != null && data.getData().getList().size() > 0) {
                        List<ShowGoodsBean> goodsDtoList = data.getData().getList();
                        // dealIdAndDefaultPrice runs over the whole list before the first bean is
                        // read, so that bean carries whatever it sets.
                        GeneralUtils.dealIdAndDefaultPrice(goodsDtoList);
                        ShowGoodsBean bean = goodsDtoList.get(0);
                        // SpecsType 1 takes the spec path; any other value takes the plain item
                        // path below.
                        if (bean.getSpecsType() == 1) {
                            List<SpecsGoodsBean> specsGoodsBeanList = null;
                            String specsDetail = bean.getSpecsDetail();
                            // The spec detail is parsed only when the bean has a non-empty SpecsID
                            // and a detail string. Otherwise the list stays null and the selection
                            // dialog opens instead.
                            if (!TextUtils.isEmpty(bean.getSpecsID()) && specsDetail != null) {
                                //多规格
                                specsGoodsBeanList = JSON.parseArray(specsDetail, SpecsGoodsBean.class);
                            }

                            // A single hit with parsed spec detail is added directly with that
                            // spec. More than one hit, or no parsed detail, opens the selection
                            // dialog for the first hit.
                            if (goodsDtoList.size() <= 1 && specsGoodsBeanList != null) {
                                // Stock must be positive unless negative inventory is allowed.
                                if (bean.getStockNum() > 0 || com.selsalor.modulebase.common.Constant.isAallowNegativeInventory) {
                                    String specName1 = "", tempSpecName1 = "", tempSpecName2 = "", tempSpecName3 = "";
                                    // Spec value names are sorted into slots by SoftNum 1 to 3.
                                    // Other SoftNum values are ignored, and when a SoftNum
                                    // repeats, the last name wins.
                                    for (SpecsGoodsBean specsGoodsBean : specsGoodsBeanList) {
                                        switch (specsGoodsBean.getSoftNum()) {
                                            case 1:
                                                tempSpecName1 = specsGoodsBean.getSpecsValueName();
                                                break;
                                            case 2:
                                                tempSpecName2 = specsGoodsBean.getSpecsValueName();
                                                break;
                                            case 3:
                                                tempSpecName3 = specsGoodsBean.getSpecsValueName();
                                                break;
                                        }
                                    }
                                    // Names are joined with commas and empty ones are skipped. For
                                    // example, "Red", "" and "L" give "Red,L", and a null first
                                    // name starts the result as empty.
                                    specName1 = tempSpecName1 == null ? "" : tempSpecName1;
                                    if (!TextUtils.isEmpty(tempSpecName2)) {
                                        specName1 = specName1 + (specName1.length() > 0 ? "," : "") + tempSpecName2;
                                    }
                                    if (!TextUtils.isEmpty(tempSpecName3)) {
                                        specName1 = specName1 + (specName1.length() > 0 ? "," : "") + tempSpecName3;
                                    }

                                    // The spec name and a quantity of 1 are set on the bean
                                    // returned by cloneSelf, and that bean is the one handed to
                                    // the activity.
                                    ShowGoodsBean goodsBean = bean.cloneSelf(bean);
                                    goodsBean.setSpecsName(specName1);
                                    //扫描添加的数量+1
                                    goodsBean.setCurrentQuantity(1.00);

                                    ((CommodityCashRegisterActivity) getActivity()).updateSelectedGoods(goodsBean, true, true);
                                } else {
                                    // Out of stock with negative inventory disallowed: nothing is
                                    // added.
                                    ToastUtil.show("库存数量不足");
                                }
                            } else {
                                //弹出规格选择框
                                showSpecsSelectDialog(bean);
                            }

                        } else {
                            // Assumes the host is CommodityCashRegisterActivity. A different host
                            // throws here, and the catch below turns that into the failure toast.
                            CommodityCashRegisterActivity activity = (CommodityCashRegisterActivity) getActivity();
                            /***
                             *是否启用口味中心 且 商品启用口味
                             */
                            if (Constant.hasFlavorGoodConsume && bean.getIsEnableGoodsFlavor() == 1) {
                                // Flavor path: nothing is added in this method. The dialog gets
                                // the member card, the selected shop list and the bean, with the
                                // activity set as its callback.
                                if (tasteSetDialog == null) {
                                    tasteSetDialog = new TasteSetDialog(getActivity(), R.style.MyDialog);
                                    tasteSetDialog.setCallBack(activity);
                                }
                                /***
                                 * 加载菜品自定义口味分组
                                 */
                                tasteSetDialog.getDialogAndShow(memberInfo, NewNakeApplication.getSelectshoplist(), bean, 2);
                            } else {
                                // For GoodsType 5 with combo detail, comboHasStock is set to true
                                // as soon as one component has GoodsType 1. It is never set to
                                // false here.
                                if (bean.getGoodsType() == 5 && bean.getComboDetail() != null) {//套餐类型，且组合商品
                                    for (ShowGoodsBean.ComboGoodsBean comboBean : bean.getComboDetail()) {
                                        if (comboBean.getGoodsType() == 1) { //有普通商品
                                            bean.setComboHasStock(true);
                                            break;
                                        }
                                    }
                                }
                                // Quantity defaults to 1 and changes only in the weighable
                                // low-stock case below.
                                double num = 1;
                                // Stock is enforced only for GoodsType 1, or for GoodsType 5 with
                                // comboHasStock, and only when negative inventory is off. Example:
                                // a weighable item with stock 0.4 is added with quantity 0.4,
                                // while the same item with stock 0 shows the stock toast and
                                // returns.
                                if (((bean.getGoodsType() == 1
                                        || bean.getGoodsType() == 5)
                                        && (bean.getGoodsType() != 5 || bean.isComboHasStock())) && !com.selsalor.modulebase.common.Constant.isAallowNegativeInventory
                                        && 1 > bean.getStockNum()) {
                                    //称重商品库存不足1时按剩余库存添加
                                    if (bean.getIsWeighable() == 1 && bean.getStockNum() > 0) {
                                        num = bean.getStockNum();
                                    } else {
                                        ToastUtil.show("库存数量不足");
                                        // This return leaves onSuccess at once, so the focus reset
                                        // at the end of the handler is skipped.
                                        return;
                                    }
                                }
                                // The bean from the search list itself is updated and passed on;
                                // no clone is made in this path.
                                bean.setCurrentQuantity(num);
                                activity.updateSelectedGoods(bean, true, true);

                                //不启用口味中心
                                activity.updateGoodsListCount(bean);
                                // The activity is told to add the item and then to refresh its
                                // list count and taste total for the bean.
                                activity.updateTasteTotalCount(bean);
                                // Returning here also skips the final requestFocus in this
                                // handler.
                                return;
                            }
                        }
                    } else {
                        LogUtils.d("  未找到商品  ： " + text);
                        // Shown for every miss, before the barcode library lookup or the tip
                        // dialog.
                        ToastUtil.show("商品不存在或库存不足");

                        // Any exception in this handler is logged and reported, and focus still
                        // returns to the input so the next scan can be typed in.
                        processAfterQuery(text);
                    }
                } catch (Exception e) {
                    // Exceptions from parsing or from the activity calls are printed and turned
                    // into a generic failure toast. Execution then continues to the focus reset.
                    e.printStackTrace();
                    ToastUtil.show("添加商品失败");
                }
                // Reached after the spec paths, the flavor path, the not-found path and the catch.
                // The plain-item add and the low-stock return skip it.
                if (etGoodscode != null) {
                    etGoodscode.requestFocus();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // A failed query gives no toast; it only hides loading and returns focus to the
                // field.
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                }
                if (etGoodscode != null) {
                    etGoodscode.requestFocus();
                }
            }
        });
    }


    @OnClick(R.id.tv_search)
    public void onViewClicked() {
        //搜索商品
        String name = etGoodscode.getText().toString();
        // Input that is only whitespace is rejected. Any other input is searched as typed, with
        // its spaces kept.
        if (name.trim().length() != 0) {
            searchGoods(name);
            // The field is cleared right after the asynchronous request is sent, and the request
            // already holds the old text.
            etGoodscode.setText("");
            etGoodscode.requestFocus();
        } else {
            ToastUtil.show("请输入商品条码");
        }
    }

    /**
     * Spec groups shown in the dialog: one head bean per SpecsKeyID, in ascending SoftNum order.
     * Each head's own specsGoods list holds that group's values, starting with the head itself.
     */
    private List<SpecsGoodsBean> specsGoods = null;

    /**
     * The current choice for the values with SoftNum 1, 2 and 3, or null when nothing is chosen in
     * that group.
     */
    private SpecsGoodsBean selectedSpecsGoods1 = null;
    private SpecsGoodsBean selectedSpecsGoods2 = null;
    private SpecsGoodsBean selectedSpecsGoods3 = null;
    /**
     * Price and stock of the fully selected combination. It stays null until a complete selection
     * is resolved, and the ok button refuses to add while it is null.
     */
    private GoodsSpecsInfo goodsSpecsInfo = null;
    private SelectSpecsAdapter selectSpecsAdapter;
    /**
     * Non-null only while the spec dialog is open. It stops a second dialog from opening and makes
     * startCamera's delayed task skip the camera.
     */
    private MDialog inputDialog = null; //规格选择弹框
    /**
     * Created on first use and reused; its content and listeners are rebuilt on each open.
     */
    private MDialog queryTipDialog = null;
    private boolean retry = true;
    /**
     * Every combination row returned by NewGetGoodsSpecsInfo for the good shown in the dialog.
     * Columns SpecsValue1 to 3 are matched against the groups in specsGoods.
     */
    private ArrayList<SpecsBean> allSpecsList = new ArrayList<>();
    /**
     * Value IDs that had no enabled combination with stock when the dialog opened.
     * updateSpecsState keeps these disabled whatever the user selects.
     */
    private ArrayList<String> specsDisableList = new ArrayList<>();

    /***
     * 选择规格数据
     * @param showGoodsBean
     */
    private void showSpecsSelectDialog(ShowGoodsBean showGoodsBean) {
        // A dialog already open means this scan is ignored, and so is any later scan of a spec
        // item until the open dialog is closed.
        if (inputDialog != null) {
            return;
        }


        Map<String, String> map = new HashMap<>();
        // Loads every combination row for the good before building the dialog.
        map.put("GoodsID", showGoodsBean.getId());
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showLoading();
        }
        NetClient.postJsonAsyn("NewGetGoodsSpecsInfo", map, new NetClient.ResultCallback<BaseResult<ArrayList<SpecsBean>, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<ArrayList<SpecsBean>, String, String> data) {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                }

                // Stays true when the reply is empty, which gives the failure toast at the end.
                boolean isFailed = true;
                if (data != null && data.getData() != null && data.getData().size() > 0) {
                    isFailed = false;
                    // Replaces the rows left from the previous dialog.
                    allSpecsList.clear();
                    allSpecsList.addAll(data.getData());

                    //初始化opendilag
                    inputDialog = new MDialog(getActivity(), R.style.MyDialog);
                    inputDialog.show();
                    Window window = inputDialog.getWindow();
                    // The content view is set on the window after show, and the fields are looked
                    // up from that content.
                    window.setContentView(R.layout.dialog_selectgoodsspecification);

                    EditText et_goodsname = window.findViewById(R.id.et_goodsname);
                    EditText et_goodsprice = window.findViewById(R.id.et_goodsprice);
                    EditText et_goodsstock = window.findViewById(R.id.et_goodsstock);
                    RecyclerView rv_goodsspecification = window.findViewById(R.id.rv_goodsspecification);

                    //initSpecsData
                    if (showGoodsBean.getSpecsGoods() == null && showGoodsBean.getSpecsList() != null) {
                        try {
                            showGoodsBean.setSpecsGoods(new Gson().fromJson(showGoodsBean.getSpecsList(),
                                    new TypeToken<List<SpecsGoodsBean>>() {
                                    }.getType()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Reuse clears the groups and the three selections from any earlier dialog.
                    if (specsGoods == null) {
                        specsGoods = new ArrayList<>();
                    } else {
                        specsGoods.clear();
                        selectedSpecsGoods1 = null;
                        selectedSpecsGoods2 = null;
                        selectedSpecsGoods3 = null;
                    }
                    if (showGoodsBean.getSpecsGoods() != null) {
                        SpecsGoodsBean groupBean;

                        for (SpecsGoodsBean specsGoodsBean : showGoodsBean.getSpecsGoods()) {
                            // Every value starts unselected and enabled; initSpecsState later
                            // disables some of them.
                            specsGoodsBean.selectedIndex = -1;
                            specsGoodsBean.isSelected = false;
                            specsGoodsBean.isEnable = true;

                            groupBean = null;
                            int index = 0;
                            // A value whose SpecsKeyID matches an existing head joins that head's
                            // list and records the head's position in parentIndex.
                            if (specsGoods.size() > 0) {
                                for (SpecsGoodsBean bean : specsGoods) {
                                    if (specsGoodsBean.getSpecsKeyID().equals(bean.getSpecsKeyID())) {
                                        groupBean = bean;
                                        specsGoodsBean.parentIndex = index;
                                        groupBean.specsGoods.add(specsGoodsBean);
                                        break;
                                    }
                                    index++;
                                }
                            }
                            // A new key becomes a head inserted before the first head with a
                            // larger SoftNum, which keeps heads sorted. Example: heads with
                            // SoftNum 1 and 3 plus a new key with SoftNum 2 give the order 1, 2,
                            // 3.
                            if (groupBean == null) {
                                //按SoftNum排序
                                boolean isAdd = false;
                                for (int i = 0; i < specsGoods.size(); i++) {
                                    groupBean = specsGoods.get(i);
                                    if (specsGoodsBean.getSoftNum() < groupBean.getSoftNum()) {
                                        specsGoodsBean.parentIndex = i;
                                        isAdd = true;
                                        specsGoods.add(i, specsGoodsBean);
                                        break;
                                    }
                                }
                                if (!isAdd) {
                                    specsGoodsBean.parentIndex = specsGoods.size();
                                    specsGoods.add(specsGoodsBean);
                                }

                                specsGoodsBean.specsGoods = new ArrayList<>();
                                specsGoodsBean.specsGoods.add(specsGoodsBean);
                            }
                        }

                        //规格详情特殊处理（查询有组合时，只保留一组，否则可能会全部过滤掉）
                        List<SpecsGoodsBean> tempSpecsList = specsGoods;
                        // Keeps at most as many groups, from the front, as the first row has
                        // non-empty SpecsKey1 to 3. For example, a row with keys 1 and 2 set keeps
                        // the first two of three groups. When SpecsKey1 is empty, tempList stays
                        // null and every group is removed.
                        int size = tempSpecsList.size();
                        if (size > 0 && allSpecsList.size() > 0) {
                            SpecsBean specsBean = allSpecsList.get(0);
                            List<SpecsGoodsBean> tempList = null;
                            if (specsBean.getSpecsKey1() != null && specsBean.getSpecsKey1().length() > 0) {
                                tempList = new ArrayList<>();
                                tempList.add(tempSpecsList.get(0));
                                if (specsBean.getSpecsKey2() != null && specsBean.getSpecsKey2().length() > 0 && size > 1) {
                                    tempList.add(tempSpecsList.get(1));

                                    if (specsBean.getSpecsKey3() != null && specsBean.getSpecsKey3().length() > 0 && size > 2) {
                                        tempList.add(tempSpecsList.get(2));
                                    }
                                }
                            }

                            specsGoods.clear();
                            if (tempList != null && tempList.size() > 0) {
                                specsGoods.addAll(tempList);
                            }
                        }

                        //禁用关系映射
                        initSpecsState(true);
                    }

                    // The adapter shows the same specsGoods list that the selection callback and
                    // updateSpecsState read and change.
                    selectSpecsAdapter = new SelectSpecsAdapter(R.layout.selectspecification_item, specsGoods, getActivity(), null);
                    rv_goodsspecification.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                    rv_goodsspecification.setAdapter(selectSpecsAdapter);
                    selectSpecsAdapter.notifyDataSetChanged();

                    // Runs on each tap: stores the value, works out whether every group now has a
                    // selection, refreshes the enabled states and then resolves or clears the
                    // price.
                    SelectSpecsAdapter.SelectSpecsInterface selectSpecsInterface = (position, selectSpecsBeanItem) -> {
                        //选择了规格
                        selectSpecsAdapter.notifyDataSetChanged();
                        ArrayList<SpecsGoodsBean> specsGoodsBeans = null;
                        String specsValueID = null;
                        String specsName = null;
                        // The tapped value goes into the slot for its SoftNum. A SoftNum outside 1
                        // to 3 stores nothing.
                        switch (selectSpecsBeanItem.getSoftNum()) {
                            case 1:
                                selectedSpecsGoods1 = selectSpecsBeanItem;
                                break;
                            case 2:
                                selectedSpecsGoods2 = selectSpecsBeanItem;
                                break;
                            case 3:
                                selectedSpecsGoods3 = selectSpecsBeanItem;
                                break;
                        }

                        //判断选择了几个规格
                        switch (specsGoods.size()) {
                            case 1: {
                                if (selectedSpecsGoods1 != null && !selectedSpecsGoods1.isSelected) {
                                    selectedSpecsGoods1 = null;
                                }

                                if (selectedSpecsGoods1 != null) {
                                    specsGoodsBeans = new ArrayList<>();
                                    specsGoodsBeans.add(selectedSpecsGoods1);
                                    specsName = selectedSpecsGoods1.getSpecsValueName();
                                    // The format pattern puts a backslash before each quote in the
                                    // resulting string. For example, key K1 with value V1 gives
                                    // [{\"SpecsKeyID\":\"K1\",\"SpecsValueID\":\"V1\"}], and this
                                    // text is sent as GoodsSpecsKVList.
                                    specsValueID = String.format("[{\\\"SpecsKeyID\\\":\\\"%s\\\",\\\"SpecsValueID\\\":\\\"%s\\\"}]",
                                            selectedSpecsGoods1.getSpecsKeyID(), selectedSpecsGoods1.getSpecsValueID());
                                }
                            }
                            break;
                            case 2: {
                                if (selectedSpecsGoods1 != null && !selectedSpecsGoods1.isSelected) {
                                    selectedSpecsGoods1 = null;
                                }
                                if (selectedSpecsGoods2 != null && !selectedSpecsGoods2.isSelected) {
                                    selectedSpecsGoods2 = null;
                                }

                                if (selectedSpecsGoods1 != null && selectedSpecsGoods2 != null) {
                                    specsGoodsBeans = new ArrayList<>();
                                    specsGoodsBeans.add(selectedSpecsGoods1);
                                    specsGoodsBeans.add(selectedSpecsGoods2);
                                    // Names are joined in group order, for example "Red,L".
                                    specsName = selectedSpecsGoods1.getSpecsValueName() + "," + selectedSpecsGoods2.getSpecsValueName();
                                    specsValueID = String.format("[{\\\"SpecsKeyID\\\":\\\"%s\\\",\\\"SpecsValueID\\\":\\\"%s\\\"},{\\\"SpecsKeyID\\\":\\\"%s\\\",\\\"SpecsValueID\\\":\\\"%s\\\"}]",
                                            selectedSpecsGoods1.getSpecsKeyID(), selectedSpecsGoods1.getSpecsValueID(), selectedSpecsGoods2.getSpecsKeyID(), selectedSpecsGoods2.getSpecsValueID());
                                }
                            }
                            break;
                            case 3: {
                                if (selectedSpecsGoods1 != null && !selectedSpecsGoods1.isSelected) {
                                    selectedSpecsGoods1 = null;
                                }
                                if (selectedSpecsGoods2 != null && !selectedSpecsGoods2.isSelected) {
                                    selectedSpecsGoods2 = null;
                                }
                                if (selectedSpecsGoods3 != null && !selectedSpecsGoods3.isSelected) {
                                    selectedSpecsGoods3 = null;
                                }

                                if (selectedSpecsGoods1 != null && selectedSpecsGoods2 != null && selectedSpecsGoods3 != null) {
                                    specsGoodsBeans = new ArrayList<>();
                                    specsGoodsBeans.add(selectedSpecsGoods1);
                                    specsGoodsBeans.add(selectedSpecsGoods2);
                                    specsGoodsBeans.add(selectedSpecsGoods3);
                                    specsName = selectedSpecsGoods1.getSpecsValueName() + "," + selectedSpecsGoods2.getSpecsValueName() + "," + selectedSpecsGoods3.getSpecsValueName();
                                    specsValueID = String.format("[{\\\"SpecsKeyID\\\":\\\"%s\\\",\\\"SpecsValueID\\\":\\\"%s\\\"},{\\\"SpecsKeyID\\\":\\\"%s\\\",\\\"SpecsValueID\\\":\\\"%s\\\"},{\\\"SpecsKeyID\\\":\\\"%s\\\",\\\"SpecsValueID\\\":\\\"%s\\\"}]",
                                            selectedSpecsGoods1.getSpecsKeyID(), selectedSpecsGoods1.getSpecsValueID(), selectedSpecsGoods2.getSpecsKeyID(), selectedSpecsGoods2.getSpecsValueID(),
                                            selectedSpecsGoods3.getSpecsKeyID(), selectedSpecsGoods3.getSpecsValueID());
                                }
                            }
                            break;
                        }

                        // Runs after every tap, whether or not the selection is complete, so
                        // partial choices still narrow the other groups.
                        updateSpecsState();

                        // A complete selection is resolved to price and stock. A partial one
                        // clears goodsSpecsInfo and the price and stock fields, so ok refuses to
                        // add.
                        if (specsGoodsBeans != null) {
                            getGoodsSpecsInfo(showGoodsBean, specsValueID, specsGoodsBeans, specsName, et_goodsprice, et_goodsstock);
                        } else {
                            goodsSpecsInfo = null;
                            et_goodsprice.setText("");
                            et_goodsstock.setText("");
                        }
                    };
                    selectSpecsAdapter.setSelectSpecsInterface(selectSpecsInterface);

                    //修改高度
                    int count = 0;
                    // Counts rows at three values per row. For example, 7 values give 7/3 = 2 rows
                    // plus 1 for the remainder, which makes 3 rows.
                    for (SpecsGoodsBean bean : specsGoods) {
                        if (bean.specsGoods != null) {
                            int specsSize = bean.specsGoods.size();
                            count += specsSize / 3;
                            if (specsSize % 3 > 0) {
                                count++;
                            }
                        }
                    }
                    // More than four rows caps the list at 500 pixels. Four or fewer keep the
                    // height from the layout.
                    if (count > 4) {
                        ViewGroup.LayoutParams layoutParams = rv_goodsspecification.getLayoutParams();
                        layoutParams.height = 500;
                        rv_goodsspecification.setLayoutParams(layoutParams);
                    }

                    RoundTextView cancel = (RoundTextView) window.findViewById(R.id.cancel);
                    RoundTextView ok = (RoundTextView) window.findViewById(R.id.ok);

                    et_goodsname.setText(showGoodsBean.getGoodsName());
                    ok.setOnClickListener(v1 -> {
                        // Requires a resolved combination, whether it was found locally or has
                        // already arrived from the server.
                        if (goodsSpecsInfo == null) {
                            ToastUtil.show("请选择规格");
                            return;
                        }
                        // Checks the combination's own stock, not the good's, unless negative
                        // inventory is allowed.
                        if (goodsSpecsInfo.getStockNum() > 0 || com.selsalor.modulebase.common.Constant.isAallowNegativeInventory) {
                            // The clone takes the combination's id, name, price, specials and
                            // stock before it is added with a quantity of 1.
                            ShowGoodsBean goodsBean = showGoodsBean.cloneSelf(showGoodsBean);
                            goodsBean.setSpecsID(goodsSpecsInfo.getSpecsID());
                            goodsBean.setSpecsName(goodsSpecsInfo.specsName);
                            goodsBean.setPrice(goodsSpecsInfo.getPrice());
                            goodsBean.setSpecials(goodsSpecsInfo.getSpecials());
                            goodsBean.setStockNum(goodsSpecsInfo.getStockNum());
                            //扫描添加的数量+1
                            goodsBean.setCurrentQuantity(1.00);

                            ((CommodityCashRegisterActivity) getActivity()).updateSelectedGoods(goodsBean, true, true);

                            // Clears every piece of dialog state, then sets inputDialog to null
                            // before startCamera, because startCamera's delayed task does nothing
                            // while inputDialog is set.
                            specsGoods.clear();
                            selectedSpecsGoods1 = null;
                            selectedSpecsGoods2 = null;
                            selectedSpecsGoods3 = null;
                            goodsSpecsInfo = null;
                            if (inputDialog.isShowing()) {
                                inputDialog.dismiss();
                            }
                            inputDialog = null;
                            startCamera();
                        } else {
                            // The dialog stays open so another combination can be chosen.
                            ToastUtil.show("库存数量不足");
                        }
                    });
                    // Resets the same state as ok and restarts the camera, without adding
                    // anything.
                    cancel.setOnClickListener(v1 -> {
                        specsGoods.clear();
                        selectedSpecsGoods1 = null;
                        selectedSpecsGoods2 = null;
                        selectedSpecsGoods3 = null;
                        goodsSpecsInfo = null;
                        if (inputDialog.isShowing()) {
                            inputDialog.dismiss();
                        }
                        inputDialog = null;
                        startCamera();
                    });
                }
                // Also reached when the reply came back with no rows; no dialog was created in
                // that case.
                if (isFailed) {
                    ToastUtil.show("获取商品规格失败");
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).hideLoading();
                }
                // The server message is shown, and inputDialog stays null so the scan can be
                // repeated.
                ToastUtil.show(message);
            }
        });
    }

    /**
     * Recomputes isEnable for every value from the current selection. For each group it collects
     * the value IDs of rows that match the other groups' selections, leaving out the group's own
     * choice, so the user can still switch within a group.
     */
    private void updateSpecsState() {
        if (specsGoods == null) {
            return;
        }
        int size = specsGoods.size();
        if (size <= 0 || allSpecsList == null || allSpecsList.size() <= 0) {
            return;
        }

        // Stock counts only when negative inventory is off.
        final boolean checkOnlySpecsStockZero = !com.selsalor.modulebase.common.Constant.isAallowNegativeInventory;

        // The list for group 1 ignores the group 1 choice, and the lists for groups 2 and 3 are
        // built the same way. Groups that do not exist get no list.
        ArrayList<String> stringArrayList1 = getEnableSpecIDList(1, null, selectedSpecsGoods2, selectedSpecsGoods3, allSpecsList, checkOnlySpecsStockZero);
        ArrayList<String> stringArrayList2 = null;
        ArrayList<String> stringArrayList3 = null;
        if (size > 1) {
            stringArrayList2 = getEnableSpecIDList(2, selectedSpecsGoods1, null, selectedSpecsGoods3, allSpecsList, checkOnlySpecsStockZero);
            if (size > 2) {
                stringArrayList3 = getEnableSpecIDList(3, selectedSpecsGoods1, selectedSpecsGoods2, null, allSpecsList, checkOnlySpecsStockZero);
            }
        }
        // Values are matched against the merged list, not against their own group's list, so an ID
        // enabled for any group enables a value with the same ID in another.
        ArrayList<String> allList = new ArrayList<>();
        if (stringArrayList1 != null) {
            allList.addAll(stringArrayList1);
        }
        if (stringArrayList2 != null) {
            allList.addAll(stringArrayList2);
        }
        if (stringArrayList3 != null) {
            allList.addAll(stringArrayList3);
        }

        boolean isEnable;
        SpecsGoodsBean groupBean;
        for (int i = 0; i < size; i++) {
            groupBean = specsGoods.get(i);
            if (groupBean.specsGoods != null) {
                for (SpecsGoodsBean specsGoodsBean : groupBean.specsGoods) {
                    isEnable = false;
                    if (specsGoodsBean.getSpecsValueID() != null) {
                        for (String s : allList) {
                            if (s.equals(specsGoodsBean.getSpecsValueID())) {
                                isEnable = true;
                                break;
                            }
                        }

                        // A value in specsDisableList stays disabled even when the current
                        // selection would allow it.
                        if (isEnable && specsDisableList != null && specsDisableList.size() > 0) {
                            for (String s : specsDisableList) {
                                if (s.equals(specsGoodsBean.getSpecsValueID())) {
                                    isEnable = false;
                                    break;
                                }
                            }
                        }
                    }
                    // A value with a null ID always ends up disabled.
                    specsGoodsBean.isEnable = isEnable;

                    if (!isEnable) {
                        LogUtils.v("PRODUCT", "===========" + isEnable);
                    }
                }
            }
        }

        // Refreshes the adapter so the new enabled states are drawn.
        selectSpecsAdapter.notifyDataSetChanged();
    }

    /**
     * Filters the rows by each non-null selection in turn, then returns the chosen column of the
     * rows that are left. Example: with A chosen in group 1, type 2 returns SpecsValue2 of each
     * row with SpecsValue1 A, IsEnable 0 and, if checked, positive stock. With no selections every
     * row is kept unfiltered.
     */
    private ArrayList<String> getEnableSpecIDList(int type, SpecsGoodsBean specGoods1, SpecsGoodsBean specGoods2, SpecsGoodsBean specGoods3, ArrayList<SpecsBean> allList, final boolean checkOnlySpecsStockZero) {
        ArrayList<SpecsBean> enableSpecsList = allList;
        if (specGoods1 != null) {
            enableSpecsList = getEnableSpecList(specGoods1, enableSpecsList, checkOnlySpecsStockZero);
        }
        if (specGoods2 != null) {
            enableSpecsList = getEnableSpecList(specGoods2, enableSpecsList, checkOnlySpecsStockZero);
        }
        if (specGoods3 != null) {
            enableSpecsList = getEnableSpecList(specGoods3, enableSpecsList, checkOnlySpecsStockZero);
        }

        ArrayList<String> stringArrayList = new ArrayList<>();
        // The result can hold null entries and repeats, since the columns are copied as they are.
        if (enableSpecsList.size() > 0) {
            for (SpecsBean specsBean : enableSpecsList) {
                switch (type) {
                    case 1:
                        stringArrayList.add(specsBean.getSpecsValue1());
                        break;
                    case 2:
                        stringArrayList.add(specsBean.getSpecsValue2());
                        break;
                    case 3:
                        stringArrayList.add(specsBean.getSpecsValue3());
                        break;
                }
            }
        }

        return stringArrayList;
    }

    /**
     * Keeps rows whose column for the bean's SoftNum equals its value ID, whose IsEnable is 0 and,
     * when stock is checked, whose StockNum is positive. A null bean or value ID, or a SoftNum
     * outside 1 to 3, gives an empty list.
     */
    private ArrayList<SpecsBean> getEnableSpecList(SpecsGoodsBean specsGoodsBean, ArrayList<SpecsBean> allList, final boolean checkOnlySpecsStockZero) {
        ArrayList<SpecsBean> enableSpecsList = new ArrayList<>();
        if (specsGoodsBean != null && specsGoodsBean.getSpecsValueID() != null && allList != null) {
            for (SpecsBean specsBean : allList) {
                String specsValueID = null;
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
                if (specsValueID != null && specsValueID.equals(specsGoodsBean.getSpecsValueID()) && specsBean.getIsEnable() == 0 && (!checkOnlySpecsStockZero || specsBean.getStockNum() > 0)) {
                    enableSpecsList.add(specsBean);
                }
            }
        }
        return enableSpecsList;
    }

    /**
     * Resolves a complete selection to price and stock. It first looks in allSpecsList and calls
     * the server only when no row matches. The local match sets goodsSpecsInfo at once; the remote
     * one sets it only when the reply arrives.
     */
    private void getGoodsSpecsInfo(ShowGoodsBean showGoodsBean, String goodsSpecsParam, ArrayList<SpecsGoodsBean> specsList, String spectStr, EditText et_goodsprice, EditText et_goodsstock) {
        boolean getFlag = false;
        SpecsBean mSpecsBean;
        //先再本地查找查找，没有再返回服务器去查找
        if (allSpecsList != null && allSpecsList.size() > 0) {
            String specsValueID1;
            String specsValueID2;
            String specsValueID3;
            mSpecsBean = null;
            // Selections are matched by position: the first to SpecsValue1, the second to
            // SpecsValue2 and the third to SpecsValue3. The first matching row wins, and IsEnable
            // and stock are not checked here.
            switch (specsList.size()) {
                case 1:
                    specsValueID1 = specsList.get(0).getSpecsValueID();
                    if (specsValueID1 != null) {
                        Iterator<SpecsBean> iterator1 = allSpecsList.iterator();
                        while (iterator1.hasNext()) {
                            SpecsBean specsBean = iterator1.next();
                            if (specsBean.getSpecsValue1() != null && specsBean.getSpecsValue1().equals(specsValueID1)) {
                                mSpecsBean = specsBean;
                                break;
                            }
                        }
                    }
                    break;
                case 2:
                    specsValueID1 = specsList.get(0).getSpecsValueID();
                    specsValueID2 = specsList.get(1).getSpecsValueID();
                    if (specsValueID1 != null && specsValueID2 != null) {
                        Iterator<SpecsBean> iterator1 = allSpecsList.iterator();
                        while (iterator1.hasNext()) {
                            SpecsBean specsBean = iterator1.next();
                            if (specsBean.getSpecsValue1() != null && specsBean.getSpecsValue2() != null
                                    && specsBean.getSpecsValue1().equals(specsValueID1) && specsBean.getSpecsValue2().equals(specsValueID2)) {
                                mSpecsBean = specsBean;
                                break;
                            }
                        }
                    }
                    break;
                case 3:
                    specsValueID1 = specsList.get(0).getSpecsValueID();
                    specsValueID2 = specsList.get(1).getSpecsValueID();
                    specsValueID3 = specsList.get(2).getSpecsValueID();
                    if (specsValueID1 != null && specsValueID2 != null && specsValueID3 != null) {
                        Iterator<SpecsBean> iterator1 = allSpecsList.iterator();
                        while (iterator1.hasNext()) {
                            SpecsBean specsBean = iterator1.next();
                            if (specsBean.getSpecsValue1() != null && specsBean.getSpecsValue2() != null && specsBean.getSpecsValue3() != null
                                    && specsBean.getSpecsValue1().equals(specsValueID1) && specsBean.getSpecsValue2().equals(specsValueID2) && specsBean.getSpecsValue3().equals(specsValueID3)) {
                                mSpecsBean = specsBean;
                                break;
                            }
                        }
                    }
                    break;
                default:
                    mSpecsBean = null;
                    break;
            }
            if (mSpecsBean != null) {
                //找到了
                getFlag = true;
                // Builds the info from the local row and carries the joined spec name for the cart
                // line.
                goodsSpecsInfo = new GoodsSpecsInfo();
                goodsSpecsInfo.setSpecsID(mSpecsBean.getId());
                goodsSpecsInfo.setSpecsNo(mSpecsBean.getSpecsNo());
                goodsSpecsInfo.setPrice(mSpecsBean.getPrice());
                goodsSpecsInfo.setSpecials(mSpecsBean.getSpecials());
                goodsSpecsInfo.setStockNum(mSpecsBean.getStockNum());
                goodsSpecsInfo.specsName = spectStr;

                // The local path shows the price with the currency mark and the stock as a whole
                // number inside a text template, so a stock of 3.7 shows as 3.
                et_goodsprice.setText(CommonUtils.getRMBMark() + CommonUtils.showDouble(goodsSpecsInfo.getPrice(), true));
                et_goodsstock.setText(String.format("库存%d件", (int) goodsSpecsInfo.getStockNum()));
            }
        }

        if (!getFlag) {
            // The server query sends the good id and the escaped JSON built in the selection
            // callback.
            Map<String, String> map = new HashMap<>();
            map.put("GoodsID", showGoodsBean.getId());
            map.put("GoodsSpecsKVList", goodsSpecsParam);
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).showLoading();
            }
            NetClient.postJsonAsyn("GetGoodsSpecsInfo", map, new NetClient.ResultCallback<BaseResult<GoodsSpecsInfo, String, Object>>() {
                @Override
                public void onSuccess(int code, BaseResult<GoodsSpecsInfo, String, Object> data) {
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).hideLoading();
                    }
                    LogUtils.d("  成功了 ");

                    if (data != null && data.getData() != null) {
                        goodsSpecsInfo = data.getData();
                        if (goodsSpecsInfo != null) {
                            goodsSpecsInfo.specsName = spectStr;

                            // The remote path shows the price with two decimals and no currency
                            // mark, for example 12.5 as "12.50", and the stock as a bare truncated
                            // number.
                            et_goodsprice.setText(String.format("%.2f", goodsSpecsInfo.getPrice()));
                            et_goodsstock.setText(String.format("%d", ((int) goodsSpecsInfo.getStockNum())));
                        }
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).hideLoading();
                    }
                    // On failure goodsSpecsInfo is not touched, and the fields keep their earlier
                    // text.
                    ToastUtil.show(message);
                }
            });
        }

    }

    /**
     * Called once when the dialog opens. It disables each value that has no row with IsEnable 0
     * (and positive stock when checked) and records its ID in specsDisableList. Group position i
     * maps to column i+1, and allowing negative inventory turns the stock check off.
     */
    private void initSpecsState(boolean checkOnlySpecsStockZero) {
        if (com.selsalor.modulebase.common.Constant.isAallowNegativeInventory) {
            checkOnlySpecsStockZero = false;
        }

        if (specsGoods == null) {
            return;
        }
        int size = specsGoods.size();
        if (size <= 0 || allSpecsList == null || allSpecsList.size() <= 0) {
            return;
        }

        // The list is replaced on each call that gets past the early returns, so disables from an
        // earlier dialog are dropped.
        specsDisableList = new ArrayList<>();
        boolean isEnable;

        for (int i = 0; i < size; i++) {
            SpecsGoodsBean groupBean = specsGoods.get(i);
            if (groupBean.specsGoods != null) {
                for (SpecsGoodsBean specsGoodsBean : groupBean.specsGoods) {
                    String specsValueID = specsGoodsBean.getSpecsValueID();
                    if (specsValueID != null) {
                        isEnable = false;
                        for (SpecsBean specsBean : allSpecsList) {
                            String specsValue = null;
                            switch (i) {
                                case 0:
                                    specsValue = specsBean.getSpecsValue1();
                                    break;
                                case 1:
                                    specsValue = specsBean.getSpecsValue2();
                                    break;
                                case 2:
                                    specsValue = specsBean.getSpecsValue3();
                                    break;
                            }
                            // Rows from another value, rows with no value in this column and rows
                            // with a non-zero IsEnable never enable the value.
                            if (specsValue == null || !specsValue.equals(specsValueID) || specsBean.getIsEnable() != 0) {
                                continue;
                            }
                            // With the stock check on, a matching row with zero or negative stock
                            // does not count.
                            if (checkOnlySpecsStockZero && specsBean.getStockNum() <= 0) {
                                continue;
                            }
                            isEnable = true;
                            break;
                        }
                        // Values are only ever disabled here; they were all enabled when the
                        // groups were built.
                        if (!isEnable) {
                            specsGoodsBean.isEnable = false;
                            specsDisableList.add(specsValueID);
                        }
                    }
                }
            }

        }

    }


    /**
     * Stops the camera and sets shouldPause so scan callbacks do not restart it while the tip is
     * shown. Both buttons dismiss the dialog, clear shouldPause and restart the camera; ok also
     * opens the add screen for the code with the given needAppend and no dto.
     */
    private void openQueryTipDialog(String code, boolean singleState, BarCodeOutPutDto dto, boolean needAppend) {
        stopCamera();
        shouldPause = true;
        if (queryTipDialog == null) {
            // The dialog is created once and kept for later codes.
            queryTipDialog = new MDialog(getActivity(), R.style.MyDialog);
        }
        Window window = queryTipDialog.getWindow();
        if (null != window) {
            // Content and listeners are set again on every open, so the buttons act on this call's
            // code and needAppend.
            window.setContentView(R.layout.dialog_query_tip);
            RoundTextView cancel = window.findViewById(R.id.cancel);
            RoundTextView ok = window.findViewById(R.id.ok);

            cancel.setOnClickListener(v -> {
                LogUtils.f("  change singleState ： " );
                if (queryTipDialog.isShowing()) {
                    queryTipDialog.dismiss();
                }
                shouldPause = false;
                startCamera();
            });

            ok.setOnClickListener(v -> {
                LogUtils.f("  确认了  ： ");
                if (queryTipDialog.isShowing()) {
                    queryTipDialog.dismiss();
                }
                //处理类型
                openAddGoodUi(needAppend, null,code);
                shouldPause = false;
                startCamera();
            });
        }
        // The dialog is shown even when its window is null, but then it has no buttons.
        queryTipDialog.show();
    }

    /**
     * Starts IdentifyGoodActivity from the host activity with request code 0x20f, so the result
     * goes to the activity's onActivityResult and not to this fragment's. A dto fills in code,
     * name, spec and price; without one, only the barcode is passed.
     */
    private void openAddGoodUi(boolean needAppend, BarCodeOutPutDto dto,String barcode) {
        //识别页面
        Intent intent = new Intent(getActivity(), IdentifyGoodActivity.class);
        intent.putExtra("isNeedAppend", needAppend);
        // A null dto is logged as the JSON text null.
        LogUtils.d(" json: " + new Gson().toJson(dto));


        if (dto != null) {
            intent.putExtra("code", dto.getCode());
            intent.putExtra("goodsName", dto.getGoodsName());
            intent.putExtra("spec", dto.getSpec());
            intent.putExtra("price", dto.getPrice());
        }else {
            intent.putExtra("code", barcode);
        }
        getActivity().startActivityForResult(intent, 0x20f);
    }

    //以69开头的13位数字条码
    private boolean isEan13Code(String tradeCode) {
        // Only a local copy is trimmed. For example, "6912345678901" passes, while a 12-digit
        // code, or a 13-digit code not starting with 69, does not.
        tradeCode = tradeCode.trim();
        if (!CommonUtils.isNumeric(tradeCode)) { //必须为数字
            return false;
        }
        if (!tradeCode.startsWith("69")) {
            return false;
        }
        return tradeCode.length() == 13;
    }

    /***
     * 未找到对应商品 查询条码库
     * @param text
     */
    private void processAfterQuery(String text) {
        // A 13-digit code starting with 69 goes to the barcode library lookup, and only when the
        // login's module JSON contains the barcode permission key; otherwise it is just logged.
        // Any other code opens the tip dialog with needAppend false.
        if (isEan13Code(text)) {
            // The permission check is a plain substring test on the module JSON text.
            if (loginInfo != null && loginInfo.getSoftModuleJson().contains("goods.manager.goodslist.barcode")) {
                //有识别条码 权限
                LogUtils.f(" 有商品 识别条码 权限");

                getProductFromBarcode(text);
            } else {
                //没有识别权限 无法辨认条形码
                LogUtils.f("商品编码查询条形码库权限未授权");
            }

        } else {
            openQueryTipDialog(text, false, null,false);
        }
    }

    //根据商品条码获取商品下拉列表
    private void getProductFromBarcode(String barCode) {


        //特殊处理
        if (TextUtils.isEmpty(barCode) || !barCode.startsWith("69") || !(barCode.length() == 13)) {
            // Checked again here on the untrimmed code: it must itself be 13 characters long and
            // start with 69.
            LogUtils.f("商品编码不符合条形码查询库查询规则");
            return;
        }
        //根据条码获取商品信息
        Map<String, String> map = new HashMap<>();
        map.put("BarCode", barCode);
        // This lookup uses ProgressDialogUtil rather than the activity's own loading indicator.
        ProgressDialogUtil.showLoading(getActivity(), false);

        NetClient.postJsonAsyn("GetBarCodeInfo", map, new NetClient.ResultCallback<BaseResult<BarCodeOutPutDto, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<BarCodeOutPutDto, String, String> data) {
                ProgressDialogUtil.dismiss(getActivity());
                // A hit opens the add screen filled from the library data with needAppend false. A
                // miss, like a failed request below, opens the tip dialog with needAppend true.
                if (data != null && data.getData() != null) {
                    //找到 相应
                    BarCodeOutPutDto mData = data.getData();
                    openAddGoodUi(false, mData,barCode);

                } else {
                    //未找到
                    LogUtils.d(" 未找到商品 ");

                    //走编辑 输入页面
                    openQueryTipDialog(barCode, false, null,true);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // Failure is logged with its code and message, and it leads to the same tip dialog
                // as a miss.
                LogUtils.d("  code : " + code + "  msg: " + message);
                ProgressDialogUtil.dismiss(getActivity());
                //走编辑 输入页面
                openQueryTipDialog(barCode, false, null,true);
            }
        });

    }

}
