/*
 * Creates a new goods package or edits an existing one, where each item has a use limit and a
 * validity period. When the intent carries a ChargePackageDetailBean the screen runs in edit mode
 * and fills its fields from it; otherwise it generates a package code from the current time. The
 * item list lives in the ActivityShareData singleton and is shared with the adapter, the item
 * dialog and the totals line, so every change to it is followed by notifyDataSetChanged and
 * calculatePrice. Saving first validates the inputs, then uploads the picked image if there is
 * one, and finally posts the package.
 */
package com.lanrobex.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cocoa.picture.PictureSelectorUtils;
import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.lanrobex.app.common.app.EditInputFilter;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.data.bean.ChargePackageDetailBean;
import com.lanrobex.app.data.share.ActivityShareData;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.ChargeListGoodsBean;
import com.lanrobex.app.net.http.response.ListGoodsBean;
import com.melvozo.BottomPickDialog;
import com.lanrobex.app.ui.adapter.ChargePackageSelectGoodAdapter;
import com.lanrobex.app.ui.widget.MDialog;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.Base64Utils;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.FilesUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.TimeUtil;
import com.selsalor.modulebase.utils.ToastUtil;
import com.suke.widget.SwitchButton;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChargePackageDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.packagenumber)
    TextView packagenumber;
    @BindView(R.id.packagename_input)
    EditText packagenameInput;
    @BindView(R.id.ctiv_add_picture)
    AvatarImageView ctivAddPicture;
    @BindView(R.id.sellingprice)
    TextView sellingprice;
    @BindView(R.id.et_selling_price)
    EditText etSellingPrice;
    @BindView(R.id.rl_bottom_save)
    RelativeLayout rlBottomSave;
    @BindView(R.id.nsv_scroll)
    NestedScrollView nsvScroll;
    @BindView(R.id.packagename)
    TextView packagename;
    @BindView(R.id.remarks_input)
    EditText remarksInput;
    @BindView(R.id.addproduct)
    TextView addproduct;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.et_point_num)
    EditText etPointNum;
    @BindView(R.id.et_package_code)
    EditText etPackageCode;
    /**
     * Bound to the sb_isEnable view: checked maps to IsEnable 0 and unchecked to 1, both when
     * loading a bean in iniview and when building params in saveComboData.
     */
    @BindView(R.id.sb_isEnable)
    SwitchButton sbMinDiscount;
    @BindView(R.id.sb_point_method)
    SwitchButton sbPointMethod;
    @BindView(R.id.rrl_add_package_goods)
    RoundRelativeLayout rrlAddPackageGoods;
    private MDialog mDialog;
    @BindView(R.id.tv_select_good_info)
    TextView tvSelectGoodInfo;

    /**
     * The list object held by ActivityShareData is used directly; the adapter is built on this
     * same object, so additions and removals anywhere here show up in the list view after
     * notifyDataSetChanged.
     */
    private List<ListGoodsBean> addedGoods = ActivityShareData.getmInstance().getListGoods();
    private ChargePackageSelectGoodAdapter recycleAdapter;
    // 新增套餐的信息
    private String packageImgPath = "";
    private String packageName = "";
    private String packageCode = "";
    private String packagePrice = "";
    /**
     * Mirrors sbPointMethod and starts true; pararmsCheck parses the point field into pointMethod
     * only while this is true.
     */
    private boolean openPointMethod = true;
    /**
     * Server-side image path sent as ComboImg; it comes from the edited bean or from the upload
     * response, and stays empty for a new package without an image.
     */
    private String imgpath = "";
    private double pointMethod = 0.0D;
    private String remark = "";
    /**
     * Null means create mode and non-null means edit mode; this decides the title, the Id param
     * and the success toast.
     */
    private ChargePackageDetailBean comboDetailBean = null;
    private int isEnable = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_charge_package_detail);
        ButterKnife.bind(this);

        // A missing extra yields null and therefore create mode.
        comboDetailBean = (ChargePackageDetailBean) getIntent().getSerializableExtra("ChargePackageDetailBean");

        // iniview must run first because it appends the bean's goods to addedGoods before
        // initAdapter wraps that list.
        iniview();
        initAdapter();
    }

    private void iniview() {
        TextView title = (TextView) initToolbar(this.toolbar).findViewById(R.id.title);

        if (comboDetailBean != null) {
            // 修改套餐
            title.setText("修改套餐");

            // 赋值
            addedGoods.addAll(comboDetailBean.getComboDetail());
            // Runs before the adapter exists; it only reads addedGoods and writes the bound
            // tvSelectGoodInfo view, so that order is fine.
            calculatePrice();

            packagenameInput.setText(comboDetailBean.getComboName());
            etPackageCode.setText(comboDetailBean.getComboCode());
            // Two decimals, so a price of 12.5 shows as "12.50".
            etSellingPrice.setText(String.format("%.2f", comboDetailBean.getPrice()));
            remarksInput.setText(comboDetailBean.getRemark());

            // IsEnable 0 is the enabled state, so it checks the switch.
            if (comboDetailBean.getIsEnable() == 0) {
                sbMinDiscount.setChecked(true);
            } else {
                sbMinDiscount.setChecked(false);
            }
            isEnable = comboDetailBean.getIsEnable();


            // IsPoint 0 turns points off: the switch is unchecked, the field is hidden with
            // INVISIBLE so it keeps its layout space, and openPointMethod is cleared so
            // pararmsCheck skips parsing.
            if (comboDetailBean.getIsPoint() == 0) {
                openPointMethod = false;
                sbPointMethod.setChecked(false);
                etPointNum.setVisibility(View.INVISIBLE);
            } else {
                etPointNum.setText(String.format("%.2f", comboDetailBean.getPointType()));
            }

            // 图片路径
            String comboImg = comboDetailBean.getComboImg();
            if (!TextUtils.isEmpty(comboImg)) {
                imgpath = comboImg;

                // Only paths beginning with "/" are previewed, prefixed with the ImageAddr host;
                // other values skip the preview but are still kept in imgpath and sent back
                // unchanged on save.
                if (comboImg.startsWith("/")) {

                    RequestOptions requestOptions = new RequestOptions();

                    String imgHost = NewNakeApplication.ImageAddr;
                    String amImage = imgHost + comboImg;
                    Glide.with(this).load(amImage).apply(requestOptions).into(ctivAddPicture);

                }

            }

        } else {
            // 新增套餐
            title.setText("新增套餐");

            // 生成套餐编码
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
            // The yyyyMMddHHmmssSSS pattern gives a 17-digit code down to the millisecond, which
            // the user may still edit.
            Date curDate = new Date(System.currentTimeMillis());
            String str = formatter.format(curDate);
            LogUtils.d(" 当前的  " + str);
            etPackageCode.setText(str);
            etPackageCode.setSelection(etPackageCode.length());
        }

        // 编辑框
        etPointNum.setSelection(etPointNum.length());

        // Toggling in either direction clears the point field, so a value typed before the toggle
        // is dropped.
        sbPointMethod.setOnCheckedChangeListener((view, isChecked) -> {
            LogUtils.v("   积分方式 " + isChecked);
            openPointMethod = isChecked;

            if (!isChecked) {
                etPointNum.setText("");
                etPointNum.setVisibility(View.INVISIBLE);
            } else {
                etPointNum.setVisibility(View.VISIBLE);
                etPointNum.setText("");
                etPointNum.setSelection(etPointNum.length());
            }
        });

        // 限制售价和积分的输入格式
        EditInputFilter amountFilter = new EditInputFilter(0, 8, 8, 2);
        // One filter instance is shared by the price and point fields, so both follow the same
        // input format.
        EditInputFilter[] editInputFilter = {amountFilter};
        etSellingPrice.setFilters(editInputFilter);
        etPointNum.setFilters(editInputFilter);
    }

    private void initAdapter() {
        // 初始化
        recycleAdapter = new ChargePackageSelectGoodAdapter(R.layout.select_good_in_charge_package_detail_item, addedGoods);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(recycleAdapter);

        // Whatever change the adapter reports through this callback refreshes the count and price
        // summary.
        recycleAdapter.setOperateCallback(aBoolean -> calculatePrice());

        //  监听列表子项点击事件
        recycleAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) -> {
            // The item is looked up by position before the switch; the delete branch then removes
            // it by object using List.remove(Object), which drops the first element equal to it.
            ListGoodsBean good = addedGoods.get(position);

            switch (view.getId()) {

                case R.id.use_delete:
                    addedGoods.remove(good);
                    recycleAdapter.notifyDataSetChanged();

                    calculatePrice();
                    break;
                case R.id.use_item:
                    showDialog(good);
                    break;
            }
        });
    }

    /**
     * One MDialog is created lazily and reused for every item; the good passed in is edited in
     * place, and the list only reflects it after the ok handler refreshes.
     */
    private void showDialog(ListGoodsBean good) {
        if (mDialog == null) {
            mDialog = new MDialog(this, R.style.MyDialog);
        }
        mDialog.show();
        Window window = mDialog.getWindow();
        // The content view is set on the window after show() on every call, so each item gets
        // freshly inflated views and the listeners attached for an earlier item are discarded.
        window.setContentView(R.layout.charge_package_shop_dialog);

        TextView nameText = window.findViewById(R.id.name_text);
        TextView price = window.findViewById(R.id.unitprice);

        EditText count = window.findViewById(R.id.edit_size);
        // Written fully qualified because a different SwitchButton class from another library is
        // imported for the activity's own switches.
        com.kyleduo.switchbutton.SwitchButton xcswitch = window.findViewById(R.id.switch_xc);
        EditText yxnumber = window.findViewById(R.id.et_yxnumber);
        TextView passdate = window.findViewById(R.id.tv_passdate);
        TextView passdateunit = window.findViewById(R.id.tv_passdateunit);
        RoundTextView ok = window.findViewById(R.id.ok);
        RoundTextView cancel = window.findViewById(R.id.cancel);

        RoundRelativeLayout passdateview = window.findViewById(R.id.passdate_view);

        // 设置对话框
        nameText.setText(good.getGoodsName());
        price.setText(CommonUtils.showDouble(good.getPrice(), true));

        count.setInputType(InputType.TYPE_CLASS_NUMBER);
        EditInputFilter integerFilter = new EditInputFilter(0, 4, 0, 0);
        EditInputFilter[] editInputFilter = {integerFilter};
        count.setFilters(editInputFilter);
        // The quantity is shown truncated to an int; the -99 sentinel appears briefly until
        // setLimitState below replaces it.
        count.setText(String.valueOf((int) good.getQty()));

        // Registered before the switch is set programmatically, so a state change there fires this
        // with isInit false. The later call with isInit true then restores the stored quantity.
        xcswitch.setOnCheckedChangeListener((view, isChecked) -> setLimitState(false, good, isChecked, count));


        // Codes 1 to 5 stand for year, month, day, permanent and specific date. Any other code
        // leaves the unit label empty but shows the number field, and getIndex reads an empty
        // label as code 1.
        int effectiveType = good.getEffectiveType();
        String dateWay = "";
        boolean isShowNumber = false;
        boolean isShowDateSelect = false;
        switch (effectiveType) {
            case 1: // 年
                dateWay = "年";
                isShowNumber = true;
                break;
            case 2: // 月
                dateWay = "月";
                isShowNumber = true;
                break;
            case 3: // 天
                dateWay = "天";
                isShowNumber = true;
                break;
            case 4: // 永久
                dateWay = "永久";
                yxnumber.setText("");
                break;
            case 5: // 指定日期
                dateWay = "指定日期";
                isShowDateSelect = true;
                // For a specific date the stored value is converted for display by TimeUtil
                // instead of being shown as a number.
                passdate.setText(TimeUtil.getYearByLong(good.getEffectiveValue()));
                break;
            default:
                isShowNumber = true;
                break;
        }

        // 设置有效期
        passdateunit.setText(dateWay);

        // 设置日期
        if (isShowDateSelect) {
            passdate.setVisibility(View.VISIBLE);
        } else {
            passdate.setVisibility(View.GONE);
        }

        // 设置限次
        if (good.getQty() == -99) {
            xcswitch.setChecked(false);
        } else {
            xcswitch.setChecked(true);
        }
        // Runs last so the stored quantity wins over anything the listener wrote; for example qty
        // 3 shows "3", and qty -99 with the switch off shows the unlimited text and disables the
        // field.
        setLimitState(true, good, xcswitch.isChecked(), count);

        // 有效期
        if (isShowNumber) {
            // Hidden for the permanent and specific-date units, where the number has no meaning.
            yxnumber.setText(String.valueOf(good.getEffectiveValue()));
            yxnumber.setVisibility(View.VISIBLE);
        } else {
            yxnumber.setText("");
            yxnumber.setVisibility(View.GONE);
        }

        //  取消逻辑
        cancel.setOnClickListener(view -> {
            if (mDialog.isShowing()) mDialog.dismiss();
        });

        // 选择有效期
        passdateview.setOnClickListener(view -> showEffectiveWayDialog(passdateunit, yxnumber, passdate));

        // 时间选择
        passdate.setOnClickListener(view -> {

            // 以对话框形式显示，可选范围为今天起 30 年内
            Calendar selectedDate = Calendar.getInstance();

            Calendar endDate = Calendar.getInstance();
            endDate.add(Calendar.YEAR, 30);

            TimePickerView pvTime = new TimePickerBuilder(mDialog.getContext(), (date, view1) -> {
                // The yyyy-MM-dd text is turned into an 8-digit yyyyMMdd integer when ok is
                // pressed.
                String s = new SimpleDateFormat("yyyy-MM-dd").format(date);
                // 默认显示年、月、日
                passdate.setText(s);
            })
                    .isDialog(true)
                    .setSubmitColor(getResources().getColor(R.color.themecolor))
                    .setCancelColor(getResources().getColor(R.color.themecolor))
                    .setRangDate(selectedDate, endDate)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .build();

            pvTime.show();

        });

        // Every edit clamps the number through dealInputNumber with isFromSelect false, so
        // clearing the field while typing leaves it empty rather than forcing "1".
        yxnumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The unit is read back from the label text, not from good, so an unsaved change
                // of unit is honoured.
                int index = getIndex(passdateunit);

                dealInputNumber(false, yxnumber, index, passdate);
            }
        });

        // 确定保存
        ok.setOnClickListener(view -> {
            // Builds the validity value for the chosen unit first and returns with a toast before
            // touching good if that input is missing.
            int index = getIndex(passdateunit);

            int effectVal = 0;
            if (index == 4) {
                // 永不过期 直接0
                effectVal = 0;
            } else if (index == 5) {
                String dateStrTp = passdate.getText().toString();
                // The placeholder text is what showEffectiveWayDialog writes when switching into
                // date mode, so seeing it means no date was picked.
                if (dateStrTp == null || dateStrTp.equals("请选择有效期")) {
                    ToastUtil.show("请选择有效期");
                    return;
                }

                dateStrTp = dateStrTp.replace("-", "");
                // Dashes are stripped, so "yyyy-MM-dd" becomes yyyyMMdd and is parsed as one
                // integer.
                effectVal = Integer.parseInt(dateStrTp);

            } else {
                if (TextUtils.isEmpty(yxnumber.getText().toString())) {
                    ToastUtil.show("请输入有效期");
                    return;
                }
                // Input that cannot be parsed, such as a number too large for an int, is reported
                // the same way as an empty field.
                try {
                    effectVal = Integer.parseInt(yxnumber.getText().toString());
                } catch (NumberFormatException e) {
                    ToastUtil.show("请输入有效期");
                    return;
                }
            }

            // 设置数据
            good.setGoodsName(nameText.getText().toString().trim()); // 名称

            // When the limit switch is off the "不限次" text in the count field is ignored and the
            // -99 sentinel is stored instead.
            String countStr = "-99";
            if (!xcswitch.isChecked()) {
                countStr = "-99";
            } else {
                countStr = count.getText().toString().trim();
            }

            // An empty count or a count of 0 removes the good; the validity fields below are still
            // written to that removed object.
            if (!TextUtils.isEmpty(countStr)) {
                if (Integer.parseInt(countStr) == 0) {
                    // 数量为0 移除当前商品
                    addedGoods.remove(good);
                } else {
                    good.setQty(Integer.parseInt(countStr));
                }
            } else {
                // 数量为空移除当前商品
                addedGoods.remove(good);
            }


            // 有效期
            good.setEffectiveType(index);
            good.setEffectiveValue(effectVal);

            // The refresh and the recalculation must follow the edit or removal so the list and
            // the totals line match addedGoods.
            recycleAdapter.notifyDataSetChanged();

            calculatePrice();

            if (mDialog.isShowing()) mDialog.dismiss();
        });

    }

    /**
     * 设置限次
     *
     * @param isInit    是否为初始化时调用
     * @param good      当前商品
     * @param isChecked 是否限次
     * @param editText  数量输入框
     */
    private void setLimitState(boolean isInit, ListGoodsBean good, boolean isChecked, EditText editText) {
        // Example: on open with a stored qty of 3 the field shows "3" and with -99 it shows "1";
        // when the user turns the switch on it always starts at "1". Turning it off shows the
        // unlimited text and locks the field.
        if (isChecked) {
            int qty = 1;
            if (isInit) {
                qty = (int) good.getQty();
                qty = (qty == -99) ? 1 : qty;
            } else {
                qty = 1;
            }
            editText.setText(String.valueOf(qty));
            editText.setSelection(editText.length());
            editText.setEnabled(true);
        } else {
            editText.setText("不限次");
            editText.setEnabled(false);
        }
    }

    /**
     * 设置有效期限
     *
     * @param passdateunit 有效期单位
     * @param yxnumber     有效期数值
     * @param passdate     有效期-数值日期
     */

    private void showEffectiveWayDialog(TextView passdateunit, EditText yxnumber, TextView passdate) {

        // The order matches getIndex codes 1 to 5, so iIndex - 1 is the zero-based preselected
        // item.
        String[] needtypes = {"年", "月", "天", "永久", "指定日期"};

        int iIndex = getIndex(passdateunit);

        new MaterialDialog.Builder(this).title("请选择有效方式").positiveText("确认").items(needtypes)
                .itemsCallbackSingleChoice(iIndex - 1, (dialog, view, which, text) -> {
                    // Read before the label changes so the code can tell when the user moves into
                    // or out of the specific-date mode.
                    int preIndex = getIndex(passdateunit);
                    passdateunit.setText(text);

                    int datewayindex = getIndex(passdateunit);
                    if (datewayindex == 5) {// 指定日期
                        if (preIndex != 5) {// 不是上一次这个选择
                            // Entering date mode from another unit resets to the placeholder so
                            // that no stale text is parsed as a date; staying in date mode keeps
                            // the picked date.
                            passdate.setText("请选择有效期");
                        }
                    } else {
                        if (preIndex == 5) {
                            passdate.setText("请选择有效期");
                        }
                    }

                    if (datewayindex == 4 || datewayindex == 5) {
                        // Setting the text triggers the TextWatcher, which runs dealInputNumber
                        // with the new label's code before the explicit call below.
                        yxnumber.setText("1");
                    }

                    dealInputNumber(true, yxnumber, datewayindex, passdate);
                    return true;

                }).show();
    }

    /**
     * Keeps years and months between 1 and 100 and days between 1 and 9999; for example "150"
     * months becomes "100" and "0" becomes "1". Setting the text from inside afterTextChanged
     * fires the watcher again, but the clamped value is then in range, so nothing more changes.
     */
    private void dealInputNumber(boolean isFromSelect, EditText yxnumber, int datewayindex, TextView passdate) {
        try {
            switch (datewayindex) {
                case 1: // 年
                case 2: // 月
                case 3: // 天
                    String trim1 = yxnumber.getText().toString();
                    if (TextUtils.isEmpty(trim1)) {
                        // An empty field is filled with "1" only after a unit change; while typing
                        // it stays empty so the user can enter a new value.
                        if (isFromSelect) {
                            yxnumber.setText("1");
                        }
                    } else {
                        if (Integer.parseInt(trim1) < 1) {
                            yxnumber.setText("1");
                        }

                        if (datewayindex == 3) {// 天 最多9999
                            if (Integer.parseInt(trim1) > 9999)
                                yxnumber.setText("9999");
                        } else { // 年 月
                            if (Integer.parseInt(trim1) > 100)
                                yxnumber.setText("100");

                        }
                    }

                    if (!TextUtils.isEmpty(trim1))
                        yxnumber.setSelection(trim1.length());
                    passdate.setVisibility(View.GONE);
                    yxnumber.setVisibility(View.VISIBLE);
                    break;
                case 4: // 永久
                    passdate.setVisibility(View.GONE);
                    yxnumber.setVisibility(View.GONE);
                    break;
                case 5: // 指定日期
                    yxnumber.setVisibility(View.GONE);
                    passdate.setVisibility(View.VISIBLE);
                    break;
            }
        } catch (Exception e) {
            LogUtils.e(e);
            e.printStackTrace();
        }
    }

    /**
     * Maps the unit label to codes 1 to 5; any other text, including an empty label, falls back to
     * 1.
     */
    private int getIndex(TextView passdateunit) {
        int index = 1;
        String nowDateWay = passdateunit.getText().toString();
        switch (nowDateWay) {
            case "年":
                index = 1;
                break;
            case "月":
                index = 2;
                break;
            case "天":
                index = 3;
                break;
            case "永久":
                index = 4;
                break;
            case "指定日期":
                index = 5;
                break;
        }
        return index;
    }

    /**
     * Both save views lead to the same validation and save path.
     */
    @OnClick({R.id.ctiv_add_picture, R.id.rl_bottom_save, R.id.rrl_add_package_goods, R.id.rtv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ctiv_add_picture: // 增加图片

                LogUtils.v("  增加图片");

                FilesUtils.removeSelectFile(); // 清空掉剪切的图片

                BottomPickDialog dialog = new BottomPickDialog(this);
                dialog.setOnBottomDialogSelect(new BottomPickDialog.OnBottomDialogSelect() {
                    @Override
                    public void onCarema() {
                        // The callback gives a local file path; it is stored for upload and
                        // decoded at full size only to preview it.
                        PictureSelectorUtils.getInstance(ChargePackageDetailActivity.this).openCarema(false, result -> {
                            packageImgPath = result;

                            Bitmap bitmap = BitmapFactory.decodeFile(packageImgPath);
                            ctivAddPicture.setImageBitmap(bitmap);
                        });
                    }

                    @Override
                    public void onPicture() {
                        PictureSelectorUtils.getInstance(ChargePackageDetailActivity.this).openPhoto(result -> {
                            packageImgPath = result;

                            Bitmap bitmap = BitmapFactory.decodeFile(packageImgPath);
                            ctivAddPicture.setImageBitmap(bitmap);
                        });
                    }
                });
                dialog.show(getSupportFragmentManager(), "BottomPickDialog");

                NewNakeApplication.getInstance().setShowNakeSplashState(1);
                break;

            case R.id.rtv_save:
            case R.id.rl_bottom_save: // 保存 商品
                LogUtils.d(" 保存 商品 ");
                pararmsCheck();
                break;
            case R.id.rrl_add_package_goods: // 增加商品
                LogUtils.d(" 增加商品 ");
                Intent intent = new Intent(this, AddProductActivity.class);
                intent.putExtra("type", 1);
                // Request code 340 is the one onActivityResult checks to append the chosen goods.
                startActivityForResult(intent, 340);
                break;
        }
    }

    /**
     * 参数校验
     */
    private void pararmsCheck() {
        // Fields are read and checked in this order: name, code, price, points, then goods. The
        // first failure shows a toast and stops, so nothing is sent.
        packageName = packagenameInput.getText().toString().trim();
        packageCode = etPackageCode.getText().toString().trim();
        packagePrice = etSellingPrice.getText().toString().trim();
        remark = remarksInput.getText().toString().trim();
        String packagePoint = etPointNum.getText().toString().trim();

        if (TextUtils.isEmpty(packageName)) {
            ToastUtil.show("请输入套餐名称");
            return;
        }

        if (TextUtils.isEmpty(packageCode)) {
            ToastUtil.show("请输入套餐编码");
            return;
        }

        if (TextUtils.isEmpty(packagePrice)) {
            ToastUtil.show("请输入套餐售价");
            return;
        }

        // An empty point field counts as 0; when points are off, pointMethod keeps its old value,
        // but saveComboData then sends "0".
        if (openPointMethod) {
            // 开启积分
            pointMethod = Double.parseDouble(TextUtils.isEmpty(packagePoint) ? "0" : packagePoint);
        }


        if (addedGoods == null || addedGoods.size() == 0) {
            ToastUtil.show("请选择套餐中的商品");
            return;
        }

        // 保存
        if (!TextUtils.isEmpty(packageImgPath)) {
            // 上传图片
            uploadImg();
        } else {
            saveComboData();
        }

    }

    /**
     * 保存套餐信息
     */
    private void saveComboData() {

        // Both network callbacks hide the loading view, on success just before the activity
        // closes.
        showLoading();

        Map<String, String> params = new HashMap<>();
        // ID, ComboCode, ComboName, IsEnable, ComboImg, Remark, PointType, ComboDetail,TotalNum, Number, IsPoint, Price;
        if (comboDetailBean != null) {
            // An empty Id marks a new package and the bean's Id marks an update.
            params.put("Id", comboDetailBean.getId());
        } else {
            params.put("Id", "");
        }

        params.put("ComboCode", packageCode);
        params.put("ComboName", packageName);
        params.put("ComboImg", imgpath);

        // The enable flag is re-read from the switch at save time, overriding what iniview loaded.
        if (sbMinDiscount.isChecked()) {
            isEnable = 0;
        } else {
            isEnable = 1;
        }
        params.put("IsEnable", MessageFormat.format("{0}", isEnable));

        // TotalNum counts unlimited items as 0: quantities 2, -99 and 3 give 5. The summary line
        // counts them as 1 instead, and Number is the count of list entries.
        int totalNum = 0;

        if (addedGoods != null && addedGoods.size() > 0) {
            for (ListGoodsBean good : addedGoods) {

                double qty = good.getQty();
                qty = qty == -99 ? 0 : qty;
                // Compound assignment narrows the double sum back to int on each step.
                totalNum += qty;
            }
        }

        params.put("Number", MessageFormat.format("{0}", addedGoods.size()));
        params.put("Price", packagePrice);

        // 积分方式
        if (sbPointMethod.isChecked()) {
            params.put("IsPoint", "1");
            params.put("PointType", Double.toString(pointMethod));
        } else {
            params.put("IsPoint", "0");
            params.put("PointType", "0");
        }

        params.put("Remark", remark);
        params.put("TotalNum", "" + totalNum);

        // 对 套餐详情进行转换
        List<ChargeListGoodsBean> goodsBeans = new ArrayList<>();
        for (ListGoodsBean addedGood : addedGoods) {

            ChargeListGoodsBean listgoodsbean = new ChargeListGoodsBean();
            // 没有 GoodsID 时使用 Id
            String goodsID = addedGood.getGoodsID();
            if (goodsID == null || goodsID.length() == 0) {
                goodsID = addedGood.getId();
            }
            listgoodsbean.setGoodsID(goodsID);

            listgoodsbean.setGoodsCode(addedGood.getGoodsCode());
            listgoodsbean.setGoodsName(addedGood.getGoodsName());
            // The -99 sentinel is kept as -99 here, unlike in TotalNum, so the unlimited state
            // reaches the server per item.
            listgoodsbean.setQty(Double.valueOf(addedGood.getQty()).intValue());
            listgoodsbean.setEffectiveType(addedGood.getEffectiveType());
            listgoodsbean.setEffectiveValue(addedGood.getEffectiveValue());
            goodsBeans.add(listgoodsbean);
        }
        // The converted items are serialized with Gson into one JSON string that travels as a
        // single param value.
        String comboDetail = new Gson().toJson(goodsBeans);

        params.put("ComboDetail", comboDetail);

        // On success the activity closes right away; on failure it stays open with all inputs
        // intact so the user can retry.
        NetClient.postJsonAsyn("SaveGoodsCountCombo", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> routeAndIPInfoBaseResult) {
                hideLoading();
                LogUtils.d("  成功了 ");
                if (comboDetailBean != null) {
                    ToastUtil.show("修改套餐操作成功");
                } else {
                    ToastUtil.show("新增套餐操作成功");
                }

                // 返回就行
                closeActivity();

            }

            @Override
            public void onFailure(int code, String errorMessage) {
                hideLoading();
                ToastUtil.show(errorMessage);
            }
        });


    }

    // 设置 总价和数量
    private void calculatePrice() {
        // Unlimited items count as one unit for display: price 10 with qty 2 plus price 5 with qty
        // -99 shows 3 items and 25.00.
        int size = addedGoods.size();
        int countTotal = 0;
        double priceTotal = 0.0D;
        for (int i = 0; i < size; i++) {
            ListGoodsBean listGoodsBean = addedGoods.get(i);
            double price = listGoodsBean.getPrice();
            double qty = listGoodsBean.getQty();
            if (qty == -99) {
                qty = 1;
            }
            countTotal += qty;
            priceTotal += qty * price;
        }

        tvSelectGoodInfo.setText("共" + Integer.toString(countTotal) + "件商品，价格¥ " + CommonUtils.showDouble(priceTotal, true));

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtils.v("  requestCode: " + requestCode + "   resultCode: " + resultCode);

        // The refresh and scroll below run for this request code even when no data came back.
        if (requestCode == 340) {
            if (data != null) {
                // 获得默认选中的商品
                ArrayList<ListGoodsBean> settingGoods = (ArrayList<ListGoodsBean>) data.getSerializableExtra("selectedList");
                // 添加到界面
                if (settingGoods != null && settingGoods.size() > 0) {

                    // 设置数量为1，有效期为1，年
                    for (ListGoodsBean settingGood : settingGoods) {
                        // New items always start at quantity 1 with a validity of 1 year, and are
                        // appended without checking for goods already in the list.
                        settingGood.setQty(1);
                        settingGood.setEffectiveValue(1);
                        settingGood.setEffectiveType(1);
                    }
                    addedGoods.addAll(settingGoods);

                }
            }

            // 刷新列表
            recycleAdapter.notifyDataSetChanged();

            // 滚动到底部
            nsvScroll.fullScroll(NestedScrollView.FOCUS_DOWN);

            // 刷新
            calculatePrice();
        }

    }

    /**
     * Sends the picked file as Base64 with a fixed file type and name, then chains into
     * saveComboData on success. On failure it hides loading and shows the error, and the package
     * is not saved.
     */
    public void uploadImg() {

        if (TextUtils.isEmpty(packageImgPath)) {
            ToastUtil.show("没有获取到上传图片路径");
            return;
        }

        showLoading();

        Map<String, String> params = new HashMap<>();

        String imgData = Base64Utils.fileEncoder(packageImgPath);

        params.put("Type", "1");
        params.put("ImgData", imgData);// 数据
        params.put("FileName", "memheader.jpg");

        NetClient.postJsonAsyn("UploadImg", params, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> info) {
                LogUtils.d("  成功了 ");
                // The returned data becomes imgpath, which saveComboData sends as ComboImg.
                imgpath = info.getData();

                // 开始保存
                saveComboData();
            }

            @Override
            public void onFailure(int code, String errorMessage) {
                hideLoading();
                ToastUtil.show(errorMessage);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the goods list held by ActivityShareData that this screen used as addedGoods.
        ActivityShareData.getmInstance().freeListGoods();
    }


}
