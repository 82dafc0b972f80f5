/*
 * Screen for creating a new goods record or editing one passed in as the "data" Parcelable extra.
 * The two modes are told apart by whether goodBean is null. initView wires input watchers and
 * prefills fields, and starts requests for the goods class list and, in create mode only, the
 * custom field definitions. Tapping the submit button runs CheckData, which copies the inputs into
 * fields. If a picture was picked, uploadFile sends it first and passes the returned URL on.
 * NewAddProduct then sends one request whose "do" value selects save or edit, and finishes the
 * activity with RESULT_OK on success.
 */
package com.selsalor.app.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cocoa.picture.PictureSelectorUtils;
import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.selsalor.app.R;
import com.selsalor.app.bean.FileBean;
import com.selsalor.app.bean.GoodAndGiftClass;
import com.selsalor.app.bean.GoodBean;
import com.selsalor.app.bean.MemberMessage;
import com.selsalor.app.bean.OperatorMessage;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.lanrobex.app.common.util.FileUtils;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.Result;
import com.selsalor.app.http.reponse.impl.FileListResult;
import com.selsalor.app.http.reponse.impl.GoodClassResult;
import com.selsalor.app.http.reponse.impl.UploadFileResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.widget.CustomDatePickerDialog;
import com.selsalor.app.widget.SelectPopupWindow;
import com.selsalor.modulebase.utils.Cn2Spell;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.selsalor.modulebase.utils.UIUtils;
import com.melvozo.BottomPickDialog;
import com.squareup.picasso.Picasso;
import com.suke.widget.SwitchButton;
import com.wildma.pictureselector.PermissionsAssemblyUtils;
import com.wildma.pictureselector.PictureBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Listens to both SwitchButtons itself, so onCheckedChanged must branch on the view id.
 */
public class AddGoodActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_good_name)
    EditText etGoodName;
    @BindView(R.id.et_good_num)
    EditText etGoodNum;
    @BindView(R.id.et_good_danwei)
    EditText etGoodDanwei;
    @BindView(R.id.et_good_price)
    EditText etGoodPrice;
    @BindView(R.id.et_good_memprice)
    EditText etGoodMemprice;
    @BindView(R.id.et_good_buyprice)
    EditText etGoodBuyprice;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_member_head)
    RoundedImageView ivMemberHead;
    @BindView(R.id.tv_simple_code)
    TextView tvSimpleCode;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.et_point_type)
    EditText etPointType;
    @BindView(R.id.et_min_discount)
    EditText etMinDiscount;
    @BindView(R.id.tv_shuxin)
    TextView tvShuxin;
    @BindView(R.id.sw_jifen)
    SwitchButton swJifen;
    @BindView(R.id.sw_zhekou)
    SwitchButton swZhekou;
    @BindView(R.id.lin_more_info)
    LinearLayout linMoreInfo;
    @BindView(R.id.tv_zidiyi)
    TextView tvZidiyi;
    /**
     * Read once in initView, but every request method reads the login info again from
     * NaKeApplication instead of using this field.
     */
    OperatorMessage loginInfo;
    MemberMessage memberMessage;
    ArrayList<String> dataset;
    String[] typeName;
    String[] goodType;
    /**
     * Kept as a field so the item click listener created in chooseType can dismiss the same window
     * it belongs to.
     */
    SelectPopupWindow levelPopWindow;
    /**
     * Kept as a field for the same reason, for the window built in chooseSex.
     */
    SelectPopupWindow popupWindow;
    /**
     * Goods class list shared by getGoodType, the edit-mode class lookup and chooseType. Both
     * callbacks clear it before adding, so whichever response arrives last replaces the list
     * instead of duplicating it.
     */
    ArrayList<GoodAndGiftClass> parentClass;

    /**
     * Request code checked in onActivityResult for a result carrying a "picture_result"
     * PictureBean.
     */
    private static final int REQUEST_CODE = 101;

    // 头像修改
    Uri uritempFile;
    // 剪切照片
    private static final int PHOTO_REQUEST_CUT = 102;

    //商品信息
    GoodBean goodBean;
    /**
     * Server id of the record being edited, sent as GID only in edit mode; it stays null when
     * goodBean has an empty id.
     */
    String Gid;
    String goodName;
    String goodCode;
    String wholesalePrice;
    String memPrice;
    String goodNum;
    String referencePrice;
    String pointMethod;
    String mindiscount;
    /**
     * Value sent as GoodsType: 1 or 2, set from the goods type string in edit mode or from the
     * popup index plus one in chooseSex.
     */
    int position = 1;
    /**
     * Selected class id; CheckData refuses to submit while it is empty, so it must be set by
     * chooseType or by the edit-mode class lookup.
     */
    String typeId;

    /**
     * Local path of a newly picked picture; empty means no new image, and CheckData then skips the
     * upload.
     */
    String headUrl = "";
    //商品自定义属性
    ArrayList<FileBean> fileList;
    //json
    String value;
    //计量单位
    String measureunit;

    /**
     * ButterKnife.bind must run before initView, because initView touches the bound views straight
     * away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_good);
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        // Started first so the class list has the best chance of being loaded before the user taps
        // the class row, which is ignored while the list is empty.
        getGoodType();

        tvTitle.setText("新增商品");
        loginInfo = NaKeApplication.getInstance().getLoginInfo();
        dataset = new ArrayList<>();
        parentClass = new ArrayList<>();

        swJifen.setOnCheckedChangeListener(this);
        swZhekou.setOnCheckedChangeListener(this);
        // Keeps tvSimpleCode in step with the name: it is cleared when the name is blank and
        // otherwise set to Cn2Spell's head characters, which CheckData later reads back as
        // NameCode.
        etGoodName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = s.toString().trim();
                if (TextUtils.isEmpty(name)){
                    tvSimpleCode.setText("");
                } else {
                    String simple = Cn2Spell.getPinYinHeadChar(name);
                    // An empty result leaves the previous code in place instead of blanking it.
                    if (!TextUtils.isEmpty(simple)) {
                        tvSimpleCode.setText(simple);
                    }
                }
            }
        });
        // Limits the member price to two decimals and enforces that it and the minimum discount
        // are not both used; deletions made on s re-enter this watcher with the shorter text.
        etGoodMemprice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String sMemPrice = s.toString().trim();
                String minDiscount = etMinDiscount.getText().toString().trim();
                // The exclusivity check only applies when a minimum discount has been typed.
                if (!TextUtils.isEmpty(minDiscount)) {
                    int posIndex = sMemPrice.indexOf(".");/////找到小数点的位置
                    // Trims a third decimal before the exclusivity check: "12.345" has its dot at
                    // index 2, and 6 - 2 - 1 = 3 > 2, so delete(5, 6) leaves "12.34".
                    if (posIndex > 0 && (sMemPrice.length() - posIndex - 1) > 2) {////如果小数点后面的位数大于2
                        s.delete(posIndex + 3, posIndex + 4);////删除多余输入的
                        return;
                    }
                    // A positive discount already present wins: the character just before the
                    // cursor in the member price is removed, and the message says only one
                    // discount method may be used.
                    if (Double.parseDouble(minDiscount) > 0) {
                        showMsg("产品会员价跟最低折扣只能选一种折扣方式");
                        int ll = etGoodMemprice.getSelectionStart();
                        if (ll > 0)
                            etGoodMemprice.getText().delete(ll - 1, ll);
                        return;
                    }
                }
                // Same two-decimal trim for the case where no discount is entered; a lone "."
                // returns before parseDouble so it does not throw.
                if (!TextUtils.isEmpty(sMemPrice)) {
                    LogUtils.v("会员价不为空 ");
                    if (".".equals(sMemPrice)) return;
                    double memprice = Double.parseDouble(sMemPrice);
                    int posIndex = sMemPrice.indexOf(".");/////找到小数点的位置
                    // No dot (index -1) or a leading dot (index 0) means there is nothing to trim.
                    if (posIndex <= 0) {
                        return;
                    }
                    if ((sMemPrice.length() - posIndex - 1) > 2) {////如果小数点后面的位数大于2
                        s.delete(posIndex + 3, posIndex + 4);////删除多余输入的
                    }
                }
            }
        });
        // Mirror of the member price watcher: it trims to two decimals, blocks input while a
        // positive member price exists, and keeps the discount within 0 to 1 inclusive.
        etMinDiscount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String minDiscount = s.toString().trim();
                LogUtils.d("  discount:  " + minDiscount);
                String sMemPrice = etGoodMemprice.getText().toString().trim();
                if (!TextUtils.isEmpty(sMemPrice)) {
                    int posIndex = minDiscount.indexOf(".");/////找到小数点的位置
                    if (posIndex > 0 && minDiscount.length() - posIndex - 1 > 2) {////如果小数点后面的位数大于2
                        LogUtils.d(" 是不中零售业");
                        s.delete(posIndex + 3, posIndex + 4);////删除多余输入的
                        return;
                    }
                    // A lone "." in the member price is skipped so parseDouble is not called on
                    // it. Otherwise a positive member price removes the character before the
                    // cursor, or clears the field when the cursor is at the start.
                    if (!".".equals(sMemPrice) && Double.parseDouble(sMemPrice) > 0) {
                        showMsg("产品会员价跟最低折扣只能选一种折扣方式");
                        int ll = etMinDiscount.getSelectionStart();
                        Editable edit = etMinDiscount.getText();
                        if (ll < 1) {
                            edit.clear();
                        } else {
                            edit.delete(ll - 1, ll);
                        }
                        return;
                    }
                }
                // Reached when the member price is empty or zero; the two length checks below
                // repeat what isEmpty already guarantees.
                if (!TextUtils.isEmpty(minDiscount)) {
                    if ("".equals(minDiscount)) return;
                    if (minDiscount.length() == 0) return;
                    LogUtils.v(" : " + minDiscount + "   length : " + minDiscount.length());
                    if (".".equals(minDiscount) && minDiscount.length() == 1)
                        return;
                    // Decimals are trimmed before parsing, so a value like "0.123" becomes "0.12"
                    // through a re-entrant pass.
                    int posIndex = minDiscount.indexOf(".");/////找到小数点的位置
                    if (posIndex > 0 ) {
                        if (minDiscount.length() - posIndex - 1 > 2) {////如果小数点后面的位数大于2
                            s.delete(posIndex + 3, posIndex + 4);////删除多余输入的
                        }
                    }

                    double discount = Double.parseDouble(minDiscount);
                    LogUtils.d(" minDiscount : " + discount);
                    // Out-of-range values lose the character before the cursor: typing "1.5" at
                    // the end parses to 1.5 > 1, leaving "1.".
                    if (discount < 0 || discount > 1) {
                        showMsg("最低折扣必须小于1，大于等于0,最多两位小数");
                        int ll = etMinDiscount.getSelectionStart();
                        etMinDiscount.getText().delete(ll - 1, ll);
                    }
                }


            }
        });
        // Two-decimal trim only, with no range or exclusivity check; the ¥ sign that CheckData
        // strips is not handled here.
        etGoodPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String gPrice = s.toString();
                int posIndex = gPrice.indexOf(".");/////找到小数点的位置
                if (posIndex <= 0) {
                    return;
                }
                if ((gPrice.length() - posIndex - 1) > 2) {////如果小数点后面的位数大于2
                    s.delete(posIndex + 3, posIndex + 4);////删除多余输入的
                }
            }
        });
        // Same two-decimal trim for the value later sent as XPrice.
        etGoodBuyprice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String gPrice = s.toString();
                int posIndex = gPrice.indexOf(".");/////找到小数点的位置
                if (posIndex <= 0) {
                    return;
                }
                if ((gPrice.length() - posIndex - 1) > 2) {////如果小数点后面的位数大于2
                    s.delete(posIndex + 3, posIndex + 4);////删除多余输入的
                }
            }
        });
        // Same two-decimal trim for the value sent as PointType.
        etPointType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String gPrice = s.toString();
                int posIndex = gPrice.indexOf(".");/////找到小数点的位置
                if (posIndex <= 0) {
                    return;
                }
                if ((gPrice.length() - posIndex - 1) > 2) {////如果小数点后面的位数大于2
                    s.delete(posIndex + 3, posIndex + 4);////删除多余输入的
                }
            }
        });
        // A non-null bean switches the screen into edit mode; otherwise a new goods record is
        // being created.
        goodBean = getIntent().getParcelableExtra("data");
        if (goodBean != null) {//修改信息
            // In edit mode, custom fields are neither fetched nor shown, so fileList stays null
            // and CheckData sends no customField.
            tvZidiyi.setVisibility(View.GONE);
            tvTitle.setText("修改商品");
            String goodsPic = goodBean.getImages();
            // The goods number cannot change while editing, so its field and the scan button are
            // both turned off.
            etGoodNum.setEnabled(false);
            ivScan.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(goodsPic)) {
                // Loads the existing image URL into the picture view, with goodpic shown while
                // loading and on error. Decoding with RGB_565 halves the bytes per pixel compared
                // with ARGB_8888.
                Picasso.with(this)
                        .load(goodBean.getImages())
                        .centerCrop()
                        .resizeDimen(R.dimen.iv_width, R.dimen.iv_height)
                        .placeholder(R.mipmap.goodpic)
                        .config(Bitmap.Config.RGB_565)
                        .error(R.mipmap.goodpic)
                        .into(ivMemberHead);
            }

            // Fetches the class list again so the stored class id can be turned into a display
            // name. This request and getGoodType both write into parentClass.
            String tv_type = goodBean.getGoodsClass();
            if (!TextUtils.isEmpty(tv_type)) {
                HashMap<String, String> params = new HashMap<>();
                params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
                params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
                params.put("do", DESEncryption.encrypt(HttpUrlConstant.GetGoodsClassList));
                SmartClient client = new SmartClient(this);
                client.post(HttpUrlConstant.Interface(), params, new SmartCallback<GoodClassResult>() {
                    @Override
                    public void onSuccess(int code, GoodClassResult result) {
                        parentClass.clear();
                        parentClass.addAll(result.getData());
                        if (parentClass != null && parentClass.size() > 0) {
                            for (int i = 0; i < parentClass.size(); i++) {
                                // Sets typeId only when the id is found in the list, so an unknown
                                // class leaves typeId empty and CheckData asks for a class.
                                if (tv_type.equals(parentClass.get(i).getId())) {
                                    tvType.setText(parentClass.get(i).getClassName());
                                    typeId = parentClass.get(i).getId();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showMsg(msg);
                    }
                }, GoodClassResult.class);

            }
            String shuxin = goodBean.getGoodsID();
            if (!TextUtils.isEmpty(shuxin)) {
                etGoodNum.setText(shuxin);
            }
            String name = goodBean.getGoodsName();
            if (!TextUtils.isEmpty(name)) {
                etGoodName.setText(name);
            }
            String simplename = goodBean.getNameCode();
            if (!TextUtils.isEmpty(simplename)) {
                tvSimpleCode.setText(simplename);
            }
            String danwei = goodBean.getMeasureUnit();
            if (!TextUtils.isEmpty(danwei)) {
                etGoodDanwei.setText(danwei);
            }
            String pointtype = goodBean.getPointType();
            if (!TextUtils.isEmpty(pointtype)) {
                etPointType.setText(pointtype);
            }
            String discount = goodBean.getMinDiscount();
            if (!TextUtils.isEmpty(discount)) {
                etMinDiscount.setText(discount);
            }
            String wholessalePrice = goodBean.getPrice();
            if (!TextUtils.isEmpty(wholessalePrice)) {
                etGoodPrice.setText(wholessalePrice);
            }
            //商品属性
            String goodstype = goodBean.getGoodsType();
            if (!TextUtils.isEmpty(goodstype)) {
                // The stored goods type must be numeric, since parseInt throws on anything else. 1
                // maps to position 1 and every other number to 2.
                if (Integer.parseInt(goodstype) == 1) {
                    tvShuxin.setText("普通商品");
                    //1普通商品，其他为服务商品
                    position = 1;
                } else {
                    tvShuxin.setText("服务商品");
                    position = 2;
                }
            }

            String referencePrice = goodBean.getXPrice();
            if (!TextUtils.isEmpty(referencePrice)) {
                etGoodBuyprice.setText(referencePrice);
            }
            String memPrice = goodBean.getSpecials();
            if (!TextUtils.isEmpty(memPrice)) {
                etGoodMemprice.setText(memPrice);
            }
            String id = goodBean.getId();
            if (!TextUtils.isEmpty(id)) {
                Gid = id;
            }

            String jifen = goodBean.getIsPoint();
            if (!TextUtils.isEmpty(jifen)) {
                // Same numeric rule: 0 turns the switch off and any other number turns it on.
                if (Integer.parseInt(jifen) == 0) {
                    swJifen.setChecked(false);
                } else {
                    swJifen.setChecked(true);
                }


            }
            String zhekou = goodBean.getIsDiscount();
            if (!TextUtils.isEmpty(zhekou)) {
                if (Integer.parseInt(zhekou) == 0) {
                    swZhekou.setChecked(false);
                } else {
                    swZhekou.setChecked(true);
                }
            }
        } else {
            // A new record gets a default goods number from the current time with milliseconds, a
            // 17-digit string, and the cursor is moved to its end.
            String format = "yyyyMMddHHmmssSSS";
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            String time = sdf.format(new Date(System.currentTimeMillis()));
            etGoodNum.setText(time);
            etGoodNum.setSelection(etGoodNum.length());
            // Only create mode loads the custom field definitions, which build the extra input
            // rows.
            getGoodCustomFiled();
            swJifen.setChecked(true);
            swZhekou.setChecked(true);
        }
        // Sets the enabled states from the switches once after prefill. With both switches on
        // (create mode), point type and minimum discount are editable and the member price is
        // locked.
        if (swJifen.isChecked()) {
            etPointType.setEnabled(true);
        } else {
            if (!swZhekou.isChecked()) {
                etGoodMemprice.setEnabled(true);
            }
            etPointType.setEnabled(false);
        }
        if (swZhekou.isChecked()) {
            etGoodMemprice.setEnabled(false);
            etMinDiscount.setEnabled(true);
        } else {
            if (!swZhekou.isChecked()) {
                etGoodMemprice.setEnabled(true);
            }
            etMinDiscount.setEnabled(false);
        }
    }

    /**
     * Inflates one row per fileList entry into linMoreInfo, in list order. CheckData later reads
     * the rows back with getChildAt(i), so the child at index i must belong to fileList entry i.
     */
    private void addCustomFieldView() {
        for (int i = 0; i < fileList.size(); i++) {
            FileBean fileBean = fileList.get(i);
            int fielType = fileBean.getFieldType();
            switch (fielType) {
                case 1: {//文本
                    @SuppressLint("InflateParams")
                    View customView = LayoutInflater.from(this).inflate(R.layout.add_mem_custom_item1, null);
                    TextView tvItem1 = (TextView) customView.findViewById(R.id.tv_item1);
                    TextView tvNull = (TextView) customView.findViewById(R.id.isnull);
                    // IsNull "1" blanks the marker text. CheckData treats "0" as required.
                    if ("1".equals(fileBean.getIsNull())) {
                        tvNull.setText("");
                    }
                    tvItem1.setText(fileBean.getFieldName());
                    linMoreInfo.addView(customView);
                }

                break;
                case 2: {//数字
                    @SuppressLint("InflateParams")
                    View customView = LayoutInflater.from(this).inflate(R.layout.add_mem_custom_item2, null);
                    TextView tvItem2 = (TextView) customView.findViewById(R.id.tv_item2);
                    TextView tvNull2 = (TextView) customView.findViewById(R.id.isnull);
                    if ("1".equals(fileBean.getIsNull())) {
                        tvNull2.setText("");
                    }
                    tvItem2.setText(fileBean.getFieldName());
                    linMoreInfo.addView(customView);
                }
                break;
                case 3: {//日期
                    @SuppressLint("InflateParams")
                    View customView = LayoutInflater.from(this).inflate(R.layout.add_mem_custom_item3, null);
                    TextView tvItem3 = (TextView) customView.findViewById(R.id.tv_item3);
                    TextView tvNull3 = (TextView) customView.findViewById(R.id.isnull);
                    if ("1".equals(fileBean.getIsNull())) {
                        tvNull3.setText("");
                    }
                    tvItem3.setText(fileBean.getFieldName());
                    // Date rows open the date picker, and the chosen date is written straight into
                    // this TextView.
                    final TextView tvCustom3 = (TextView) customView.findViewById(R.id.tv_custom3);
                    tvCustom3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectDate(tvCustom3);
                        }
                    });
                    linMoreInfo.addView(customView);
                }
                break;
                case 4: {//下拉菜单
                    @SuppressLint("InflateParams")
                    View customView = LayoutInflater.from(this).inflate(R.layout.add_mem_custom_item4, null);
                    TextView tvItem4 = (TextView) customView.findViewById(R.id.tv_item4);
                    Spinner spinner = (Spinner) customView.findViewById(R.id.spinner_4);
                    TextView tvNull4 = (TextView) customView.findViewById(R.id.isnull);
                    if ("1".equals(fileBean.getIsNull())) {
                        tvNull4.setText("");
                    }
                    tvItem4.setText(fileBean.getFieldName());
                    final String value4 = fileBean.getFieldValue();
                    // Options come from FieldValue separated by "|". The separator is escaped
                    // because split takes a regex: "A|B|C" gives three entries.
                    final String[] vauleStrs = value4.split("\\|");
                    //将可选内容与ArrayAdapter连接起来
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, vauleStrs);
                    //设置下拉列表的风格
                    adapter.setDropDownViewResource(R.layout.custom_spinner_item);
                    //将adapter 添加到spinner中
                    spinner.setAdapter(adapter);
                    //添加事件Spinner事件监听
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            TextView textView = (TextView) view;
                            textView.setText(vauleStrs[position]);
                            textView.setTextColor(UIUtils.getColor(R.color.black));
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {
                        }
                    });
                    linMoreInfo.addView(customView);
                }
            }
        }
    }

    /**
     * Loads the custom field definitions. A non-empty list is stored in fileList, shows tvZidiyi
     * and builds the rows. An empty or null list leaves fileList null.
     */
    private void getGoodCustomFiled() {
        HashMap<String, String> params = new HashMap<>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        params.put("do", DESEncryption.encrypt(HttpUrlConstant.GetGoodsCustomField));
        SmartClient client = new SmartClient(this);
        client.post(HttpUrlConstant.Interface(), params, new SmartCallback<FileListResult>() {
            @Override
            public void onSuccess(int code, FileListResult result) {
                if (result.getData() != null && result.getData().size() > 0) {
                    fileList = result.getData();
                    Log.e("自定义属性", fileList.get(0).getFieldName());
                    tvZidiyi.setVisibility(View.VISIBLE);
                    addCustomFieldView();

                }
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissProgress();
                showMsg(msg);
            }
        }, FileListResult.class);
    }

    /**
     * Fills parentClass with the goods classes; on failure only a message is shown and the class
     * row stays inactive.
     */
    private void getGoodType() {
        HashMap<String, String> params = new HashMap<>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        params.put("do", DESEncryption.encrypt(HttpUrlConstant.GetGoodsClassList));
        SmartClient client = new SmartClient(this);
        client.post(HttpUrlConstant.Interface(), params, new SmartCallback<GoodClassResult>() {
            @Override
            public void onSuccess(int code, GoodClassResult result) {
                parentClass.clear();
                parentClass.addAll(result.getData());
            }

            @Override
            public void onFailure(int code, String msg) {
                showMsg(msg);
            }
        }, GoodClassResult.class);
    }

    /**
     * Checks the inputs in a fixed order and stops at the first problem with a message. Checked
     * values are stored in fields for NewAddProduct. It then either uploads the picture or submits
     * directly.
     */
    private void CheckData() {
        if (TextUtils.isEmpty(typeId)) {
            ToastUtil.show(this, " 请选择商品分类");
            return;
        }
        referencePrice = etGoodBuyprice.getText().toString().trim();
        goodNum = etGoodNum.getText().toString().trim();
        if (TextUtils.isEmpty(goodNum)) {
            ToastUtil.show(AddGoodActivity.this, "请输入产品编号");
            return;
        }
        goodName = etGoodName.getText().toString().trim();
        if (!TextUtils.isEmpty(goodName)) {
            // Names longer than 20 characters (after trim) are refused.
            if (goodName.length() > 20) {
                ToastUtil.show(AddGoodActivity.this, "产品名称不得超过20位");
                return;
            }
        } else {
            ToastUtil.show(AddGoodActivity.this, " 请输入产品名称");
            return;
        }
        goodCode = tvSimpleCode.getText().toString().trim();
        wholesalePrice = etGoodPrice.getText().toString().trim().trim();
        // A leading currency sign is removed before the emptiness check, so an input of only "¥"
        // counts as empty.
        wholesalePrice = wholesalePrice.replace("¥","");
        if (TextUtils.isEmpty(wholesalePrice)) {
            ToastUtil.show(AddGoodActivity.this, " 请输入零售价");
            return;
        }

        memPrice = etGoodMemprice.getText().toString().trim();
        // An empty or "." member price becomes "0". This keeps the parseDouble below from throwing
        // and sends Specials as 0.
        if (TextUtils.isEmpty(memPrice) || ".".equals(memPrice)) {
            memPrice = "0";
        }
        // Limit on the member price: "200000" passes, "200000.01" is refused.
        if (Double.parseDouble(memPrice) > 200000) {
            ToastUtil.show(AddGoodActivity.this, "商品单价不能超过20万");
            return;
        }
        pointMethod = etPointType.getText().toString().trim();
        // With the switch on, an empty point type defaults to "0". With it off, the field was
        // cleared and the empty value is later left out of the request.
        if (swJifen.isChecked() && TextUtils.isEmpty(pointMethod)) {
            pointMethod = "0";
        }
        mindiscount = etMinDiscount.getText().toString().trim();
        // Same defaulting for the minimum discount under its switch.
        if (swZhekou.isChecked() && TextUtils.isEmpty(mindiscount)) {
            mindiscount = "0";
        }
        //获取自定义属性值
        if (fileList != null && fileList.size() > 0) {
            // Collects custom field values keyed by field id. Empty optional fields are left out,
            // and an empty required field (IsNull "0") stops the submit.
            Map<String, String> maps = new HashMap<>();
            for (int i = 0; i < fileList.size(); i++) {
                int fieldtype = fileList.get(i).getFieldType();
                switch (fieldtype) {
                    case 1: {//文本
                        // Relies on linMoreInfo holding exactly the rows added by
                        // addCustomFieldView, in the same order as fileList.
                        EditText etCustom1 = (EditText) linMoreInfo.getChildAt(i).findViewById(R.id.et_custom1);
                        String str1 = etCustom1.getText().toString().trim();
                        if (!TextUtils.isEmpty(str1)) {
                            maps.put(fileList.get(i).getId(), str1);
                            LogUtils.d("自定义属性：" + i + "," + str1);
                        } else {
                            if ("0".equals(fileList.get(i).getIsNull())) {
                                showMsg("请输入必填自定义属性");
                                return;
                            }
                        }
                    }
                    break;

                    case 2: {//数字
                        EditText etCustom2 = (EditText) linMoreInfo.getChildAt(i).findViewById(R.id.et_custom2);
                        String str2 = etCustom2.getText().toString().trim();
                        if (!TextUtils.isEmpty(str2)) {
                            maps.put(fileList.get(i).getId(), str2);
                            LogUtils.d("自定义属性：" + i + "," + str2);
                        } else {
                            if ("0".equals(fileList.get(i).getIsNull())) {
                                showMsg("请输入必填自定义属性");
                                return;
                            }
                        }
                    }
                    break;
                    case 3: {//日期
                        TextView etCustom3 = (TextView) linMoreInfo.getChildAt(i).findViewById(R.id.tv_custom3);
                        String str3 = (String) etCustom3.getText();
                        // A date row still showing its 请选择 placeholder counts as unset.
                        if (!"请选择".equals(str3)) {
                            maps.put(fileList.get(i).getId(), str3);
                            LogUtils.d("自定义属性：" + i + "," + str3);
                        } else {
                            if ("0".equals(fileList.get(i).getIsNull())) {
                                showMsg("请输入必填自定义属性");
                                return;
                            }
                        }
                    }
                    break;
                    case 4: {//下拉菜单
                        Spinner etCustom4 = (Spinner) linMoreInfo.getChildAt(i).findViewById(R.id.spinner_4);
                        // The spinner position indexes the same split used for the adapter:
                        // position 1 of "A|B|C" stores "B". Spinner rows are always stored, with
                        // no required check.
                        int id = etCustom4.getSelectedItemPosition();
                        String str4 = fileList.get(i).getFieldValue();
                        String[] str = str4.split("\\|");
                        maps.put(fileList.get(i).getId(), str[id]);
                        LogUtils.d("自定义属性：" + i + "," + str[id]);

                    }
                    break;

                }
                // Rebuilt on each pass through the loop. value ends up as the JSON of all
                // collected entries, for example {"id":"text"}.
                Gson gson = new Gson();
                value = gson.toJson(maps);
                LogUtils.d("自定义属性" + value.toString());
            }
        }
        // An empty headUrl means no new picture, so the record is saved with no image URL.
        if (TextUtils.isEmpty(headUrl)) {
            NewAddProduct("");
        } else {
            uploadFile();
        }

    }

    /**
     * Uploads the picked file as multipart with CompID, which is not passed through DESEncryption.
     * Both outcomes hand the local path to FileUtils.clearImage.
     */
    private void uploadFile() {
        SmartClient client = new SmartClient(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("CompID", NaKeApplication.getInstance().getLoginInfo().getCompID());
        client.upload(HttpUrlConstant.uploadHeader(), new File(headUrl), params,
                new SmartCallback<UploadFileResult>() {
                    @Override
                    public void onSuccess(int code, UploadFileResult result) {
                        if (!TextUtils.isEmpty(headUrl)) {
                            FileUtils.clearImage(headUrl, AddGoodActivity.this);
                        }
                        // The uploaded image's source URL is passed on to become the Images
                        // parameter.
                        NewAddProduct(result.getSourceUrl());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (!TextUtils.isEmpty(headUrl)) {
                            FileUtils.clearImage(headUrl, AddGoodActivity.this);
                        }
                        dismissProgress();
                        showMsg(msg);
                    }
                }, UploadFileResult.class);
    }


    /**
     * Builds the save or edit request from the fields set by CheckData. Every value goes through
     * DESEncryption.encrypt. Optional values are added only when non-empty, and edit mode adds GID
     * and uses the edit command.
     */
    private void NewAddProduct(String imgUrl) {
        HashMap<String, String> params = new HashMap<>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        params.put("GoodsType", DESEncryption.encrypt(String.valueOf(position)));
        params.put("Price", DESEncryption.encrypt(wholesalePrice));
        // An empty reference price is sent as "0.00", not left out.
        if (!TextUtils.isEmpty(referencePrice)) {
            params.put("XPrice", DESEncryption.encrypt(referencePrice));
        } else {
            params.put("XPrice", DESEncryption.encrypt("0.00"));
        }
        params.put("Specials", DESEncryption.encrypt(memPrice));
        // PointType and MinDiscount are left out when empty, which happens when their switch is
        // off.
        if (!TextUtils.isEmpty(pointMethod)) {
            params.put("PointType", DESEncryption.encrypt(pointMethod));
        }
        if (!TextUtils.isEmpty(mindiscount)) {
            params.put("MinDiscount", DESEncryption.encrypt(mindiscount));
        }
        // goodBean decides the mode, matching the choice made in initView.
        if (goodBean != null) {
            params.put("GID", DESEncryption.encrypt(Gid));
            params.put("do", DESEncryption.encrypt(HttpUrlConstant.EditGoodInfo));
        } else {
            params.put("do", DESEncryption.encrypt(HttpUrlConstant.SaveGoodsInfo));
        }
        params.put("GoodsClass", DESEncryption.encrypt(typeId));
        params.put("GoodsID", DESEncryption.encrypt(goodNum));
        params.put("GoodsName", DESEncryption.encrypt(goodName));
        if (!TextUtils.isEmpty(imgUrl)) {
            params.put("Images", DESEncryption.encrypt(imgUrl));
        }
        if (!TextUtils.isEmpty(goodCode)) {
            params.put("NameCode", DESEncryption.encrypt(goodCode));
        }
        String unit = etGoodDanwei.getText().toString().trim();
        if (!TextUtils.isEmpty(unit)) {
            params.put("MeasureUnit", DESEncryption.encrypt(unit));
        }

        // Switch states are always sent as "1" or "0", whatever the text fields hold.
        if (swJifen.isChecked()) {
            params.put("IsPoint", DESEncryption.encrypt("1"));
        } else {
            params.put("IsPoint", DESEncryption.encrypt("0"));
        }
        if (swZhekou.isChecked()) {

            params.put("IsDiscount", DESEncryption.encrypt("1"));
        } else {

            params.put("IsDiscount", DESEncryption.encrypt("0"));
        }
        // customField is only sent when custom fields were filled in during this session.
        if (!TextUtils.isEmpty(value)) {
            params.put("customField", DESEncryption.encrypt(value));
        }
        SmartClient client = new SmartClient(this);
        client.post(HttpUrlConstant.Interface(), params, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int code, Result result) {
                // Both modes show their own message, then return RESULT_OK and close the screen.
                if (goodBean != null) {
                    showMsg("修改产品成功");
                    dismissProgress();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showMsg("添加产品成功");
                    dismissProgress();
                    setResult(RESULT_OK);
                    finish();
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                dismissProgress();
                showMsg(msg);
            }
        }, Result.class);
    }


    // 选择商品分类
    private void chooseType() {
        // typeName is built in parentClass order, so a clicked position indexes both arrays.
        typeName = new String[parentClass.size()];
        for (int i = 0; i < parentClass.size(); i++) {
            typeName[i] = parentClass.get(i).getClassName();
        }
        levelPopWindow = new SelectPopupWindow(this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup position becomes the class id that CheckData requires.
                typeId = parentClass.get(position).getId();
                tvType.setText(typeName[position]);
                levelPopWindow.dismiss();
            }
        }, typeName);
        levelPopWindow.showAtLocation(findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    // 选择商品属性
    private void chooseSex() {
        // Option labels come from the good_type array resource. The clicked index plus one is
        // stored, so the first option sends GoodsType 1.
        goodType = UIUtils.getStringArray(R.array.good_type);
        popupWindow = new SelectPopupWindow(this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int positions, long id) {
                position = positions + 1;
                Log.e("position", String.valueOf(position));
                tvShuxin.setText(goodType[positions]);

                popupWindow.dismiss();
            }
        }, goodType);

        popupWindow.showAtLocation(findViewById(R.id.root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //选择日期
    private void selectDate(final TextView tvCustom3) {
        // The picker opens on today's date. The year range is fixed in the call below.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int mouth = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        CustomDatePickerDialog datePickerDialog = CustomDatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog dialog, int year, int month, int day) {
                // CommonUtils.getDate formats the chosen date, and the text replaces the row's
                // placeholder.
                String date = CommonUtils.getDate(year, month, day);
                tvCustom3.setText(date);
            }
        }, year, mouth, day, true);

        datePickerDialog.setVibrate(true);
        datePickerDialog.setYearRange(1920, 2028);
        datePickerDialog.show(getSupportFragmentManager(), null);

    }

    /**
     * Single handler for the submit button, the type and class rows, the picture and the scan
     * button.
     */
    @OnClick({R.id.btn_add_new_member, R.id.rel_shuxin, R.id.rel_type, R.id.iv_member_head,R.id.iv_scan})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rel_shuxin:
                // The goods type can only be chosen in create mode.
                if (goodBean == null) {
                    chooseSex();
                }
                break;
            case R.id.btn_add_new_member:
                CheckData();
                break;
            case R.id.rel_type:
                // Ignored until the class list has loaded.
                if (parentClass != null && parentClass.size() > 0) {
                    chooseType();
                }
                break;
            case R.id.iv_member_head:
                showPhotoPicker();
                break;

            case R.id.iv_scan:
                //二维码扫描
                PermissionsAssemblyUtils.getINSTANCE().requestActivityPermissions(this, getSupportFragmentManager(),
                        "相机权限", "获取相机权限用于扫码识别商品条码信息", Manifest.permission.CAMERA,
                        new PermissionsAssemblyUtils.CallBack() {
                            @Override
                            public void callback(boolean grant) {
                                if (grant){
                                    // Runs only after the CAMERA permission is granted. The 201
                                    // result is read in onActivityResult and fills the goods
                                    // number.
                                    Intent intent = new Intent(AddGoodActivity.this, NewMipCaptureActivity.class);
                                    startActivityForResult(intent, 201);
                                } else {
                                    showMsg("未提供授权");
                                }
                            }
                        });
                break;
        }

    }

    /**
     * Offers camera or gallery. Either path stores the file path in headUrl for the later upload
     * and shows a preview.
     */
    private void showPhotoPicker() {
        BottomPickDialog dialog = new BottomPickDialog(this);
        dialog.setOnBottomDialogSelect(new BottomPickDialog.OnBottomDialogSelect() {
            @Override
            public void onCarema() {
                PictureSelectorUtils.getInstance(AddGoodActivity.this)
                        .openCarema(false, new PictureSelectorUtils.PictureSelectListener() {
                            @Override
                            public void onSelect(String filePathUrl) {
                                // headUrl is set before decoding, so the upload uses this file
                                // even if the preview cannot be decoded.
                                headUrl = filePathUrl;
                                savaBitmap(BitmapFactory.decodeFile(headUrl));
                            }
                        });
            }

            @Override
            public void onPicture() {
                PictureSelectorUtils.getInstance(AddGoodActivity.this)
                        .openPhoto(new PictureSelectorUtils.PictureSelectListener() {
                            @Override
                            public void onSelect(String filePathUrl) {
                                headUrl = filePathUrl;
                                savaBitmap(BitmapFactory.decodeFile(headUrl));
                            }
                        });
            }
        });

        dialog.show(getSupportFragmentManager(), "BottomPickDialog");
    }


    /**
     * Handles three request codes, and only for RESULT_OK results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Same outcome as the picker dialog: the path goes into headUrl and a preview is
            // shown.
            if (requestCode == REQUEST_CODE) {
                if (data != null) {
                    PictureBean result = data.getParcelableExtra("picture_result");
                    if (result != null) {
                        LogUtils.v(" picturePath: " + result.getPath());
                        headUrl = result.getPath();
                        savaBitmap(BitmapFactory.decodeFile(result.getPath()));
                    }
                }
            } else if (requestCode == PHOTO_REQUEST_CUT) {
                // Reads the cropped image written to uritempFile by startPhotoZoom. It only
                // updates the preview and does not change headUrl.
                try {
                    Bitmap photo = BitmapFactory
                            .decodeStream(getContentResolver()
                                    .openInputStream(uritempFile));
                    savaBitmap(photo);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 201) {
                // Puts the scanned text into the goods number and moves the cursor to its end.
                String result = data.getStringExtra("result");
                LogUtils.d("扫描结果：" + result);
                etGoodNum.setText(result);
                etGoodNum.setSelection(etGoodNum.length());
            }

        }
    }

    /**
     * Only updates the preview. A null bitmap from a failed decode clears the image.
     */
    public void savaBitmap(Bitmap result) {
        ivMemberHead.setImageBitmap(result);
    }

    // 裁剪图片
    public void startPhotoZoom(Uri uri) {
        // Asks a crop activity for a 1:1 crop scaled to 200 by 200, written as JPEG to small.jpg
        // in the icon directory. The result returns under PHOTO_REQUEST_CUT.
        Intent intent = new Intent("com.android.camera.action.CROP");
        // From API 24 on, the crop activity needs these flags to read and write the passed URIs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);

        // The output location is kept in a field because onActivityResult reads the cropped file
        // back from it.
        uritempFile = Uri.parse("file://" + com.selsalor.modulebase.utils.FileUtils.getIconDir()
                + "small.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }


    /**
     * Keeps the editable state of point type, member price and minimum discount in step with the
     * two switches, as the setup in initView does.
     */
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.sw_jifen:
                if (isChecked) {
                    etPointType.setEnabled(true);
                } else {
                    // Turning the switch off clears the point type, so CheckData sees it empty and
                    // leaves PointType out of the request.
                    etPointType.setText("");
                    etPointType.setEnabled(false);
                    if (!swZhekou.isChecked()){
                        etGoodMemprice.setEnabled(true);
                    }
                }
                break;
            case R.id.sw_zhekou:
                if (isChecked){
                    // Turning the discount switch on locks the member price and unlocks the
                    // minimum discount field.
                    etGoodMemprice.setEnabled(false);
                    etMinDiscount.setEnabled(true);
                } else {
                    // Turning the discount switch off clears the minimum discount and unlocks the
                    // member price, so only one discount method can hold a value.
                    etMinDiscount.setText("");
                    if (!swZhekou.isChecked()){
                        etGoodMemprice.setEnabled(true);
                    }
                    etMinDiscount.setEnabled(false);
                }
                break;
        }
    }
}
