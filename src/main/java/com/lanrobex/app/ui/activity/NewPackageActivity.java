/*
 * Lets the user create a new combo package, or edit one passed in through the "ComboDetail" intent
 * extra, and saves it to the server. The goods list is one list object taken from
 * ActivityShareData and shared by the adapter, the total line and the save request. The list is
 * refreshed when the screen started with request code 340 returns, and calculatePrice redraws the
 * totals whenever it changes. Saving runs pararmsCheck first. If a new picture was picked, it is
 * uploaded through UploadImg and the returned path is saved with the form through SaveComboData.
 * The shared list is freed in onDestroy.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cocoa.picture.PictureSelectorUtils;
import com.flyco.roundview.RoundRelativeLayout;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.InputFilterMinMax;
import com.lanrobex.app.data.bean.ComboDetailBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.ListGoodsBean;
import com.melvozo.BottomPickDialog;
import com.lanrobex.app.ui.adapter.PackageSelectGoodAdapter;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.Base64Utils;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.FilesUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.suke.widget.SwitchButton;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 新增 and  修改  套餐 页面
 */
public class NewPackageActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.packagenumber)
    TextView packagenumber;
    @BindView(R.id.packagename)
    TextView packagename;
    @BindView(R.id.packagename_input)
    EditText packagenameInput;
    @BindView(R.id.sellingprice)
    TextView sellingprice;
    @BindView(R.id.addproduct)
    TextView addproduct;
    @BindView(R.id.remarks_input)
    EditText remarksInput;
    @BindView(R.id.ctiv_add_picture)
    AvatarImageView ctivAddPicture;
    @BindView(R.id.et_package_code)
    EditText etPackageCode;
    @BindView(R.id.rrl_add_package_goods)
    RoundRelativeLayout rrlAddPackageGoods;
    @BindView(R.id.nsv_scroll)
    NestedScrollView nsvScroll;
    @BindView(R.id.tv_select_good_info)
    TextView tvSelectGoodInfo;
    @BindView(R.id.rl_bottom_save)
    RelativeLayout rlBottomSave;
    @BindView(R.id.sb_min_discount)
    SwitchButton sbMinDiscount;
    @BindView(R.id.et_min_distcount)
    EditText etMinDistcount;
    @BindView(R.id.sb_point_method)
    SwitchButton sbPointMethod;
    @BindView(R.id.et_point_num)
    EditText etPointNum;
    @BindView(R.id.et_selling_price)
    EditText etSellingPrice;
    /**
     * Read once when the activity is built. The adapter, calculatePrice, onActivityResult and
     * saveComboData all use this same reference, so changes made through any of them show up in
     * the others. onDestroy asks ActivityShareData to free its list.
     */
    private List<ListGoodsBean> addedGoods = ActivityShareData.getmInstance().getListGoods();

    String TAG = "NewPackage";
    private PackageSelectGoodAdapter recycleAdapter = null;
    /**
     * Local path of a newly picked image. When it is non-empty, pararmsCheck uploads the image
     * before saving instead of saving directly.
     */
    private String packageImgPath = "";
    private String packageName="";
    private String packageCode="";
    private String packagePrice="";
    /**
     * Both flags start true and become false only when edit-mode data has flag 0 or when the user
     * turns a switch off. saveComboData reads them to choose between the entered values and "0".
     */
    private boolean  openDiscount  = true;
    private boolean  openPointMethod = true;

    /**
     * Server-side image path sent as "Images". It comes from the edited combo, or from the data
     * returned by UploadImg, and stays empty for a new combo with no picture.
     */
    private String imgpath="";
    /**
     * Filled only in pararmsCheck while the discount switch is on. An empty input becomes 0, and
     * any value above 1 stops the save.
     */
    private double minDiscount=0 ; // 多注意  该值 0  1
    private double  pointMethod=0 ; // 积分方式
    private String remark="";
    /**
     * A non-null value means edit mode. Its Id is sent so the server updates that combo instead of
     * creating one.
     */
    private ComboDetailBean comboDetailBean = null ;  // 传递过来的套餐信息
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newpackage);
        ButterKnife.bind(this);
        // When the extra is absent this is null and the screen runs in create mode.
        comboDetailBean = (ComboDetailBean) getIntent().getSerializableExtra("ComboDetail");
        iniview();
    }

    private void iniview() {
        //初始化toolbar
        View toolbar = initToolbar(this.toolbar);
        TextView textView = toolbar.findViewById(R.id.title);


        // Input is limited by InputFilterMinMax with arguments 3, 0 and 1. pararmsCheck still
        // rejects a parsed discount above 1.
        etMinDistcount.setFilters(new InputFilter[]{new InputFilterMinMax(3 , 0 , 1)});

        if (comboDetailBean != null){
            // 套餐修改
            textView.setText("修改套餐");
            // Appends the existing combo's goods to the shared list, so anything already in it
            // stays. The totals line is then filled at once.
            addedGoods.addAll(comboDetailBean.getComboDetail());
            calculatePrice();
            packagenameInput.setText(comboDetailBean.getComboName());
            etPackageCode.setText(comboDetailBean.getComboCode());
            etSellingPrice.setText(CommonUtils.showDouble(comboDetailBean.getPrice(), true));
            remarksInput.setText(comboDetailBean.getRemark());
            // The switch listeners are only attached later in this method, so setChecked here does
            // not fire them. That is why the flag and the visibility are set by hand.
            if (comboDetailBean.getIsDiscount() == 0){
                openDiscount  = false;
                sbMinDiscount.setChecked(false);
                etMinDistcount.setVisibility(View.INVISIBLE);
            }else{
                etMinDistcount.setText(CommonUtils.showDouble(comboDetailBean.getMinDiscount() , false));
            }

            if (comboDetailBean.getIsPoint() == 0 ){
                openPointMethod = false;
                sbPointMethod.setChecked(false);
                etPointNum.setVisibility(View.INVISIBLE);
            }else{
                etPointNum.setText(CommonUtils.showDouble(comboDetailBean.getPointType() , false));
            }

            String packageCtiv = comboDetailBean.getImages();
            if (!TextUtils.isEmpty(packageCtiv)){
                imgpath = packageCtiv;
                // imgpath is kept for any non-empty value. Only a value starting with "/" is
                // shown, loaded from NewNakeApplication.ImageAddr with the path appended.
                if (packageCtiv.startsWith("/")){
                    RequestOptions options = new RequestOptions();
                    String ImageAddr = NewNakeApplication.ImageAddr + packageCtiv;
                    Glide.with(this).load(ImageAddr).apply(options).into(ctivAddPicture);
                }
            }
        }else{
            // 新增套餐
            textView.setText("新增套餐");
            // The default package code is the current time to the millisecond in a 17-digit form:
            // four-digit year, then two digits each for month, day, hour, minute and second, then
            // three for milliseconds.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            String packageNum = formatter.format(new Date(System.currentTimeMillis()));
            LogUtils.d(" 当前的  "+packageNum);
            etPackageCode.setText(packageNum);
            etPackageCode.setSelection(etPackageCode.length());
        }
        etMinDistcount.setSelection(etMinDistcount.length());
        etPointNum.setSelection(etPointNum.length());

        // Both turning on and turning off clear the input. Re-enabling therefore starts empty, and
        // a value loaded in edit mode is lost after a toggle.
        sbMinDiscount.setOnCheckedChangeListener((view, isChecked) -> {
            LogUtils.v("  最低折扣 "  +isChecked);
            openDiscount  = isChecked  ;
            if (!openDiscount){
                etMinDistcount.setText("");
                etMinDistcount.setVisibility(View.INVISIBLE);
            }else{
                etMinDistcount.setVisibility(View.VISIBLE);
                etMinDistcount.setText("");
                etMinDistcount.setSelection(etMinDistcount.length());
            }
        });

        sbPointMethod.setOnCheckedChangeListener((view, isChecked) -> {
            LogUtils.v("   积分方式 "  +isChecked);
            openPointMethod  = isChecked  ;
            if (!openPointMethod){
                etPointNum.setText("");
                etPointNum.setVisibility(View.INVISIBLE);
            }else{
                etPointNum.setVisibility(View.VISIBLE);
                etPointNum.setText("");
                etPointNum.setSelection(etPointNum.length());
            }

        });



        // The adapter gets the shared list itself. Its operate callback recomputes the totals
        // after each change made in a row.
        recycleAdapter = new PackageSelectGoodAdapter(this ,addedGoods);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) ;
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setAdapter(recycleAdapter);

        recycleAdapter.setOperateCallback(status -> calculatePrice());



        nsvScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

            }
        });
        etSellingPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only non-empty trimmed text is handed to canInputDecimal, which receives the
                // field, the text and the limits 8 and 2.
                String trim = s.toString().trim();
                if (!TextUtils.isEmpty(trim)){
                    NewNakeApplication.canInputDecimal(etSellingPrice, trim , 8 ,2  ,true ,null ,null ,null);
                }
            }
        });
    }

    @OnClick({R.id.rtv_save, R.id.ctiv_add_picture, R.id.rl_bottom_save , R.id.rrl_add_package_goods})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.rtv_save:
            // The top save button and the bottom save bar run the same checks.
            case R.id.rl_bottom_save:
                // 保存 方法
                LogUtils.d(" 保存 商品 " );
                pararmsCheck();

                break;
            case R.id.ctiv_add_picture:
                // 添加图片
                LogUtils.v("  增加图片" );
                // Clears the previous file selection before a new picker dialog is shown.
                FilesUtils.removeSelectFile();
                BottomPickDialog bottomPickDialog = new BottomPickDialog(this);
                bottomPickDialog.setOnBottomDialogSelect(new BottomPickDialog.OnBottomDialogSelect() {
                    @Override
                    public void onCarema() {
                        PictureSelectorUtils.getInstance(NewPackageActivity.this).openCarema( false ,
                                new PictureSelectorUtils.DataCallBack() {
                            @Override
                            public void setData(String url) {
                                packageImgPath = url;
                                // With both memory and disk caching off, the image is read from
                                // the file on every load, so a new picture saved under an old path
                                // is not shown from cache.
                                RequestOptions options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                                Glide.with(NewPackageActivity.this).load(packageImgPath).apply(options).into(ctivAddPicture);
                            }
                        });
                    }

                    @Override
                    public void onPicture() {
                        PictureSelectorUtils.getInstance(NewPackageActivity.this).openPhoto(new PictureSelectorUtils.DataCallBack() {
                            @Override
                            public void setData(String url) {
                                packageImgPath = url;
                                RequestOptions options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                                Glide.with(NewPackageActivity.this).load(packageImgPath).apply(options).into(ctivAddPicture);
                            }
                        });
                    }
                });
                bottomPickDialog.show(getSupportFragmentManager(), "BottomPickDialog");
                NewNakeApplication.getInstance().setShowNakeSplashState(1);
                break;
            case R.id.rrl_add_package_goods:
                LogUtils.d(" 增加商品 " );
                Intent intent = new Intent(this, AddProductActivity.class);
                // Request code 340 is the one handled in onActivityResult.
                startActivityForResult(intent , 340);
                break;
        }
    }

    /**
     * 保存套餐前  参数检查
     */
    private void pararmsCheck() {
        // Every save attempt re-reads all fields into member fields, and saveComboData later sends
        // those fields.
        packageName = packagenameInput.getText().toString().trim();
        packageCode = etPackageCode.getText().toString().trim();
        packagePrice = etSellingPrice.getText().toString().trim();

        remark = remarksInput.getText().toString().trim();
        String  minDiscountStr = etMinDistcount.getText().toString().trim();
        String  pointNumStr = etPointNum.getText().toString().trim();

        // Checks run in this order and stop at the first failure with a toast: name, code, price,
        // discount, goods.
        if (TextUtils.isEmpty(packageName)){
            ToastUtil.show("请输入套餐名称");
            return;
        }
        if (TextUtils.isEmpty(packageCode)){

            ToastUtil.show("请输入套餐编码");
            return;
        }
        if (TextUtils.isEmpty(packagePrice)) {
            ToastUtil.show("请输入套餐售价");
            return;
        }
        if (openDiscount){
            // An empty discount counts as 0. For example "0.85" is stored and passes, while "1.2"
            // is stored in minDiscount but stops the save with the error toast.
            double doubleDiscount = Double.parseDouble(TextUtils.isEmpty(minDiscountStr) ? "0" : minDiscountStr);
            minDiscount = doubleDiscount;
            if (doubleDiscount > 1) {
                ToastUtil.show("输入的折扣有误");
                return;
            }
        }
        if (openPointMethod){
            // An empty points input counts as 0.
            try {
                pointMethod = Double.parseDouble(TextUtils.isEmpty(pointNumStr) ? "0" : pointNumStr);
            } catch (NumberFormatException e) {
                ToastUtil.show("输入的积分方式有误");
                return;
            }
        }

        // A combo must contain at least one item. onActivityResult has already removed rows whose
        // quantity is 0.
        if (addedGoods == null || addedGoods.size() == 0){
            ToastUtil.show("请选择套餐中的商品");
            return;
        }

        // The upload and the save are chained: UploadImg's success callback calls saveComboData
        // with the returned path.
        if (!TextUtils.isEmpty(packageImgPath)) {
            // 有新选的图片时先上传图片，成功后再保存套餐
            uploadImg();
            return;
        }
        saveComboData();
    }

    /**
     * 保存 套餐到  服务器中
     */
    private void saveComboData() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        // An empty Id tells the server this is a new combo.
        if (null != comboDetailBean){
            map.put("Id", comboDetailBean.getId());
        }else{
            map.put("Id", "");
        }

        map.put("ComboCode", packageCode);
        map.put("ComboName", packageName);
        map.put("Images", imgpath);
        // Number is the total quantity, not the number of rows. Rows with quantities 3 and 1 send
        // "4".
        int totalNum  = 0 ;
        if (null != addedGoods && addedGoods.size() > 0){
            for (ListGoodsBean addedGood : addedGoods) {
                totalNum += addedGood.getQty();
            }
        }
        map.put("Number", totalNum + "");
        map.put("Price", packagePrice);
        // A disabled option sends flag "0" and value "0", whatever was typed earlier.
        if (openPointMethod){
            map.put("IsPoint", "1");
            map.put("PointType",  Double.toString(pointMethod)   );
        }else{
            map.put("IsPoint", "0");
            map.put("PointType",  "0");
        }
        if (openDiscount){
            map.put("IsDiscount", "1");
            map.put("MinDiscount",  Double.toString(minDiscount));
        }else{
            map.put("IsDiscount", "0");
            map.put("MinDiscount",  "0");
        }
        map.put("Remark", remark);
        // The whole goods list is sent as a JSON array string in one form field.
        map.put("ComboDetail"   ,       new Gson().toJson(addedGoods));

        // Both callbacks hide the loading indicator. Only success closes the screen, so after a
        // failure the user can edit and retry.
        NetClient.postJsonAsyn("SaveComboData", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                hideLoading();
                LogUtils.d("  成功了 ");
                if (NewPackageActivity.this.comboDetailBean != null){
                    ToastUtil.show("修改套餐操作成功");
                }else{
                    ToastUtil.show("新增套餐操作成功");
                }
                closeActivity();
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                hideLoading();
                ToastUtil.show(errorMsg);
            }
        });

    }





    /**
     * Sums quantities and quantity × price, with each step rounded to 2 places through doubleSum.
     * For example, qty 2 at 9.99 plus qty 1 at 5 gives 3 items and 24.98, which is passed to
     * formatAmount.
     */
    private void calculatePrice() {
        // 商品的数量和总价
        List<ListGoodsBean> list = addedGoods;
        int size = list.size();
        int totalQty = 0 ;
        double totalPrice = 0;
        for (int i = 0; i < size; i++) {
            ListGoodsBean goodsBean = list.get(i);
            totalQty += goodsBean.getQty();
            totalPrice = CommonUtils.doubleSum(totalPrice, CommonUtils.doubleMulti(goodsBean.getQty(), goodsBean.getPrice()), 2);
        }
        tvSelectGoodInfo.setText("共" + totalQty + "件商品，价格¥ " + CommonUtils.formatAmount(totalPrice));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("  requestCode: "+ requestCode + "   resultCode: " +resultCode);

        // resultCode is not checked, so any return from the goods screen prunes and redraws the
        // list.
        if (requestCode == 340){
            if (addedGoods != null && addedGoods.size() > 0){
                // Removing through the iterator deletes zero-quantity rows while walking the list
                // without a ConcurrentModificationException.
                Iterator<ListGoodsBean> iterator = addedGoods.iterator();
                while (iterator.hasNext()) {
                    ListGoodsBean next = iterator.next();
                    if (next.getQty() == 0) {
                        iterator.remove();
                    }
                }
            }
            LogUtils.v(" 返回了 " + new Gson().toJson(addedGoods));
            recycleAdapter.notifyDataSetChanged();

            // Scrolls to the bottom so the updated goods list is in view.
            nsvScroll.fullScroll(NestedScrollView.FOCUS_DOWN);

            LogUtils.v("   " + recyclerView.getMeasuredHeight());
            LogUtils.v("   " + nsvScroll.getMeasuredHeight());
            LogUtils.d("   " + (nsvScroll.getChildAt(0).getMeasuredHeight() - nsvScroll.getMeasuredHeight()) );

            calculatePrice();
        }
    }


    /**
     * Encodes the picked file as Base64 and posts it with type "1" and a fixed file name.
     */
    public void uploadImg(){
        // 套餐图片上传
        if (TextUtils.isEmpty(this.packageImgPath)){
            ToastUtil.show("没有获取到上传图片路径");
            return;
        }
        // On success the loading indicator is left up, because saveComboData shows it again and
        // hides it when the save finishes. It is hidden here only on failure.
        showLoading();

        Map<String, String> map = new HashMap<>();
        String imgBase64 = Base64Utils.fileEncoder(packageImgPath);

        map.put("Type", "1");
        map.put("ImgData",  imgBase64);
        map.put("FileName",  "memheader.jpg");
        NetClient.postJsonAsyn( "UploadImg", map, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                LogUtils.d("  成功了 ");
                // The returned data becomes the server image path that saveComboData sends as
                // "Images".
                NewPackageActivity.this.imgpath = result.getData()  ;
                saveComboData();
            }
            @Override
            public void onFailure(int code, String errorMsg) {
                hideLoading();
                ToastUtil.show(errorMsg);
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the list held by ActivityShareData, the same one taken into addedGoods when the
        // activity was built.
        ActivityShareData.getmInstance().freeListGoods();

    }
}
