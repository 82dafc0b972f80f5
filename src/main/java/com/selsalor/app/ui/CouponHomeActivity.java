/*
 * Screen for creating a coupon, or editing one when the launching intent carries an "id" extra. In
 * edit mode, intent extras fill the form and pick which rows are visible for the coupon type.
 * Three pop-up choosers set the coupon type, the amount unit and the validity mode. A network call
 * fetches goods categories, and a broadcast receiver brings back the product picked on the
 * ShopManageent screen, held in hidden text views. The save button checks the form, then inidate
 * posts DES-encrypted parameters and broadcasts "success" before closing.
 */
package com.selsalor.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selsalor.app.R;
import com.selsalor.app.bean.GoodAndGiftClass;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.Result;
import com.selsalor.app.http.reponse.impl.GoodClassResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.widget.DoubleDateSelectDialog;
import com.selsalor.app.widget.SelectPopupWindow;
import com.lanrobex.app.ui.widget.SmoothCheckBox;
import com.selsalor.modulebase.utils.CashierInputFilter;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.StringUtils;
import com.selsalor.modulebase.utils.UIUtils;
import com.skydoves.powermenu.PowerMenu;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * The form's state lives partly in the fields below and partly in view text: labels such as
 * xuanze_text, type_text and time_text are compared against literal strings on save. The
 * hidden-ish views shop_id and shop_class carry the chosen product/gift id and category id into
 * the request.
 */
public class CouponHomeActivity extends BaseActivity {
    @BindView(R.id.view)
    View view;
    @BindView(R.id.box)
    SmoothCheckBox smoothCheckBox_1;
    @BindView(R.id.boxe)
    SmoothCheckBox smoothCheckBox_2;
    @BindView(R.id.boxs)
    SmoothCheckBox smoothCheckBox_3;
    @BindView(R.id.shop_manageent)
    RelativeLayout shop_manageent;
    @BindView(R.id.xuanze_lay)
    RelativeLayout xuanze_lay;
    @BindView(R.id.xuanze_text)
    TextView xuanze_text;

    @BindView(R.id.wenhao)
    ImageView wenhao;
    @BindView(R.id.yu_fasize)
    EditText yu_fasize;
    @BindView(R.id.timedialog_ray)
    RelativeLayout timedialog_ray;
    @BindView(R.id.lay)
    LinearLayout lay;
    @BindView(R.id.time_text)
    TextView time_text;
    @BindView(R.id.timeday_ray)
    RelativeLayout timeday_ray;
    @BindView(R.id.timeday_two_ray)//输入天数
            RelativeLayout timeday_two_ray;
    @BindView(R.id.bc_btn)
    Button baocun_lay;
    @BindView(R.id.pinlei_ray)//商品快捷选择
            RelativeLayout pinlei_ray;
    @BindView(R.id.title_edit)
    EditText title_edit;
    @BindView(R.id.raytype)
    RelativeLayout raytype;
    @BindView(R.id.ye_edit)
    EditText ye_edit;
    @BindView(R.id.chanpin_text)
    TextView chanpin_text;
    @BindView(R.id.chanpin_xuanze_text)
    TextView chanpin_xuanze_text;
    @BindView(R.id.shop_class)//商品类型
            TextView shop_class;
    @BindView(R.id.shangpin_xuanze_text)
    TextView shangpin_xuanze_text;
    @BindView(R.id.fenlei)
    TextView fenlei;
    @BindView(R.id.shop_id)//商品id
            TextView shop_id;
    @BindView(R.id.xl_edit)
    EditText xl_edit;
    @BindView(R.id.xy_edit)
    EditText xy_edit;
    @BindView(R.id.jf_edit)
    EditText jf_edit;
    @BindView(R.id.zd_edit)
    EditText zd_edit;
    @BindView(R.id.type_text)
    TextView type_text;
    @BindView(R.id.yhj_money_edit)
    EditText yhj_money_edit;
    @BindView(R.id.day_edit)
    EditText day_edit;
    @BindView(R.id.danpin_lay)
    LinearLayout danpin_lay;
    @BindView(R.id.yhjray)
    RelativeLayout yhj;
    @BindView(R.id.min_ray)
    RelativeLayout min_ray;
    @BindView(R.id.content)
    TextView content;
    /**
     * Category chooser built by chooseType; its row index i maps to parentClass.get(i) and
     * typeName[i], so both lists must stay in the same order.
     */
    SelectPopupWindow levelPopWindow;
    ArrayList<GoodAndGiftClass> parentClass;
    ArrayList<String> dataset;
    /**
     * Labels for the validity chooser, loaded from R.array.timeset each time TimeSex runs; index
     * 0, 1 and 2 map to timetype 1, 2 and 3.
     */
    String[] timeset;
    /**
     * Receives the product chosen on the ShopManageent screen. It is registered in iniview for the
     * action "title" and unregistered in onDestroy.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String datail = intent.getStringExtra("title");
            String leixing = intent.getStringExtra("leixing");
            // Only an intent with a "title" extra updates the form. The "leixing" extra becomes
            // the product label and "shopid" goes into shop_id, which inidate later sends as
            // GoodsID or GiftID.
            if (datail != null) {
                chanpin_xuanze_text.setText(leixing);
                shop_id.setText(intent.getStringExtra("shopid"));
            }
        }
    };
    private final String ACTION_NAME = "Send";
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_couponhome);
        ButterKnife.bind(this);
        iniview();
    }

    /**
     * Coupon id from the launching intent; null means a new coupon, and inidate then sends an
     * empty VolumeID.
     */
    String id;

    private int lingqufs = 0;//0未选择或者领取方式 1无门槛领取 2积分兑换 3余额购买
    String goodsid = "";//商品id
    String goodsclassid = "";//商品类型id
    String[] unit = {"元", "折"};
    int type = 0;//1.金额2.折
    String giftid = "";//礼品id
    /**
     * Category id chosen in chooseType, or goodsclassid in edit mode. The product button refuses
     * to open while it is empty, and TemplateSex resets it to null whenever the coupon type
     * changes.
     */
    String typeId;
    int volumetype = 0;//1.全场2.单品3.兑换4.礼品

    int money = 0;
    String[] typeName;
    int volumenum = 0;//预发数量

    /**
     * Chosen in TimeSex or read from the intent in edit mode. inidate decides from it which time
     * parameters to send.
     */
    int timetype = 0;//0有效期类型1永久有效2时间段3天数
    int volumeday = 0;//有效天数

    int limituse = 0;//限领
    int limitcollar = 0;
    int minorder = 0;//最低消费
    /**
     * Filled only in inidate from the checked box; a later box overrides an earlier one, so box 3
     * wins over box 2 and box 1.
     */
    int receiveMode = 0;//领取方式1不限2积分3余额
    String time;
    String begin;
    String end;
    /**
     * In edit mode this ends up as "yyyy-MM-dd" text built from the intent's compact begin time.
     */
    String begintime;

    /**
     * Called once from onCreate after ButterKnife.bind, so every bound view exists here. The order
     * matters: the receiver is registered and listeners are attached first, then edit-mode extras
     * fill the form, then the date-picker bounds are set before any click can open the picker.
     */
    void iniview() {
        tvTitle.setText("新增优惠券");
        parentClass = new ArrayList<>();
        //注册广播接收选择的商品信息
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("title");
        registerReceiver(mBroadcastReceiver, intentFilter);
        id = getIntent().getStringExtra("id");//修改优惠券是会传过来id
        pinlei_ray.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // A category must be picked first, because its id is what ShopManageent receives
                // as "classID".
                if (TextUtils.isEmpty(typeId)) {
                    showMsg("请先选择分类");
                    return;
                }
//1.全场2.单品3.兑换4.礼品
                String leixing = xuanze_text.getText().toString();
                if (leixing.equals("全场劵")) {
                    volumetype = 1;
                } else if (leixing.equals("礼品劵")) {
                    volumetype = 4;
                } else if (leixing.equals("兑换劵")) {
                    volumetype = 3;
                }
                Intent intent = new Intent(CouponHomeActivity.this, ShopManageent.class);
                intent.putExtra("classID", typeId);
                // For gift coupons an extra "lipin" flag is added to the intent. The result comes
                // back through mBroadcastReceiver, not through an activity result.
                if (volumetype == 4) {
                    intent.putExtra("lipin", "lipin");
                }
                startActivity(intent);
            }
        });
        wenhao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showTimeToast("1、设置无门槛领取时，无法再设置积分兑换或者余额购买\n" +
                        "2、当积分兑换和余额购买同时存在时，不是积分+余额换购的形式。比如：设置了优惠券100积\n" +
                        "分兑换，50元购买。\n" +
                        "那么会员可以使用积分兑换，当没有积分时，使用余额购买；\n" +
                        "3、发送优惠券只能发送无门槛领取的优惠券\n" +
                        "4、积分兑换和余额购买的优惠券需要在微信端进行换购。");
            }
        });
        // These three listeners make the receive-mode boxes behave like radio buttons. Checking
        // one unchecks the other two. Unchecking a box changes nothing, so all three can be clear
        // at once, and the save handler rejects that case.
        smoothCheckBox_1.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                if (isChecked) {
                    smoothCheckBox_2.setChecked(false, false);
                    smoothCheckBox_3.setChecked(false, false);
                }
            }
        });
        smoothCheckBox_2.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                if (isChecked) {
                    smoothCheckBox_1.setChecked(false, false);
                    smoothCheckBox_3.setChecked(false, false);
                }
            }
        });
        smoothCheckBox_3.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                if (isChecked) {
                    smoothCheckBox_1.setChecked(false, false);
                    smoothCheckBox_2.setChecked(false, false);
                }
            }
        });
        shop_manageent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Category list request. CompCode is sent as is, while the account name and the
                // action name in "do" go through DESEncryption like every other value.
                HashMap<String, String> params = new HashMap<>();
                params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
                params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
                //加密
                params.put("do", DESEncryption.encrypt(HttpUrlConstant.GetGoodsClassList));
                SmartClient client = new SmartClient(CouponHomeActivity.this);
                client.post(HttpUrlConstant.Interface(), params, new SmartCallback<GoodClassResult>() {
                    @Override
                    public void onSuccess(int i, GoodClassResult tResult) {
                        // A null or empty list only shows a message and leaves parentClass as it
                        // was. Otherwise the list is replaced, not appended, before the chooser
                        // opens, so repeated taps don't stack duplicate rows.
                        if (tResult.getData() == null || tResult.getData().size() <= 0) {
                            showMsg("暂无更多");

                        } else {
                            parentClass.clear();
                            parentClass.addAll(tResult.getData());
                            if (parentClass != null && parentClass.size() > 0) {
                                chooseType();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        dismissProgress();
                        showMsg(s);
                    }
                }, GoodClassResult.class);
            }
        });
        // Edit mode. The extras "volumetype", "timetype" and "receivemode" go through
        // Integer.parseInt unguarded, so the caller must send them as integer strings, and
        // "begintime" and "endtime" must hold at least eight characters.
        if (id != null) {
            tvTitle.setText("修改优惠券");
            volumetype = Integer.parseInt(getIntent().getStringExtra("volumetype"));
            String title = getIntent().getStringExtra("title");
            // These locals are strings from the intent and shadow the int fields of the same
            // names, which stay at 0 in edit mode.
            String money = getIntent().getStringExtra("money");
            String volumenum = getIntent().getStringExtra("volumenum");
            String limituse = getIntent().getStringExtra("limituse");
            String limitcollar = getIntent().getStringExtra("limitcollar");
            String minorder = getIntent().getStringExtra("minorder");
            String receivemode = getIntent().getStringExtra("receivemode");
            String receivecost = getIntent().getStringExtra("receivecost");
            String message = getIntent().getStringExtra("message");
            begintime = getIntent().getStringExtra("begintime");
            String endtime = getIntent().getStringExtra("endtime");
            String volumeday = getIntent().getStringExtra("volumeday");
            if (!StringUtils.isEmpty(getIntent().getStringExtra("giftid"))) {
                giftid = getIntent().getStringExtra("giftid");
            }
            if (!StringUtils.isEmpty(getIntent().getStringExtra("goodsclassid"))) {
                goodsclassid = getIntent().getStringExtra("goodsclassid");
            }
            if (!StringUtils.isEmpty(getIntent().getStringExtra("goodsid"))) {
                goodsid = getIntent().getStringExtra("goodsid");
            }
            // typeId is seeded from the stored category so the product button works without
            // choosing a category again.
            typeId = goodsclassid;
            String goodsclass = getIntent().getStringExtra("goodsclassname");
            String goodsname = getIntent().getStringExtra("goodsname");
            timetype = Integer.parseInt(getIntent().getStringExtra("timetype"));

            // A local that shadows the receiveMode field. It is used only to tick the matching
            // checkbox below.
            int receiveMode = Integer.parseInt(receivemode);
            begintime = getIntent().getStringExtra("begintime");
            // Only the first eight characters are kept and parsed as yyyyMMdd, so any time part
            // after them is dropped.
            begintime = begintime.substring(0, 8);
            endtime = getIntent().getStringExtra("endtime");
            endtime = endtime.substring(0, 8);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            SimpleDateFormat formatter1 = new SimpleDateFormat("yyyyMMdd");
            Date begintime1 = null;
            Date endtime1 = null;
            try {
                begintime1 = formatter.parse(begintime);
                endtime1 = formatter1.parse(endtime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Each date is reformatted piece by piece into "yyyy-MM-dd", so an eight-digit value
            // "yyyyMMdd" becomes "yyyy-MM-dd" with the same digits.
            DateFormat format1 = new SimpleDateFormat("yyyy");
            String year1 = format1.format(begintime1);
            DateFormat format2 = new SimpleDateFormat("MM");
            String month1 = format2.format(begintime1);
            DateFormat format3 = new SimpleDateFormat("dd");
            String day1 = format3.format(begintime1);
            DateFormat format4 = new SimpleDateFormat("yyyy");
            String year2 = format4.format(endtime1);
            DateFormat format5 = new SimpleDateFormat("MM");
            String month2 = format5.format(endtime1);
            DateFormat format6 = new SimpleDateFormat("dd");
            String day2 = format6.format(endtime1);
            begintime = year1 + "-" + month1 + "-" + day1;
            endtime = year2 + "-" + month2 + "-" + day2;
            // Joined as begin + "-" + end, a 21-character text in the same shape the date dialog
            // produces. inidate slices that text at 0–10 and 11–21 when timetype is 2.
            time = begintime + "-" + endtime;
            if (timetype == 1) {
                time_text.setText("永久有效");
            } else if (timetype == 2) {
                time_text.setText(time);

            } else if (timetype == 3) {
                time_text.setText("从下发日起几天内有效");
                timeday_two_ray.setVisibility(View.VISIBLE);
                day_edit.requestFocus();
                // The stored day count may come as a decimal string; Math.round turns "7.0" into 7
                // and "7.5" into 8 before display. Focus goes to the day field and the cursor
                // moves to its end.
                day_edit.setText(String.valueOf(Math.round(Double.parseDouble(volumeday))));
                day_edit.setSelection(day_edit.length());

            }

            // Picks the layout and fills the fields for the stored coupon type. Type 2 has no
            // case, so such a coupon keeps the default layout and empty fields.
            switch (volumetype) {

                case 1:
                    // Store-wide coupon. The "type" extra is the amount unit: 2 means "折" with the
                    // CashierInputFilter. Any other value keeps type_text as laid out and caps the
                    // amount at 8 characters. A missing or non-numeric extra is logged and neither
                    // filter is set.
                    String type = getIntent().getStringExtra("type");

                    try {
                        this.type = Integer.valueOf(type);
                        if (this.type == 2) {
                            type_text.setText(unit[1]);
                            yhj_money_edit.setFilters(new InputFilter[]{new CashierInputFilter(1)});
                        } else {
                            yhj_money_edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    timeday_ray.setVisibility(View.GONE);
                    pinlei_ray.setVisibility(View.VISIBLE);
                    danpin_lay.setVisibility(View.GONE);
                    yhj.setVisibility(View.VISIBLE);
                    min_ray.setVisibility(View.VISIBLE);
                    title_edit.setText(title);
                    title_edit.setSelection(title_edit.length());
                    xuanze_text.setText("全场劵");
                    // Strips trailing zeros without scientific notation: "12.50" shows as "12.5"
                    // and "100.00" as "100", not "1E+2".
                    yhj_money_edit.setText(new BigDecimal(money).stripTrailingZeros().toPlainString());
                    yhj_money_edit.setSelection(yhj_money_edit.length());
                    yu_fasize.setText(volumenum);
                    yu_fasize.setSelection(yu_fasize.length());
                    xl_edit.setText(limituse);
                    xy_edit.setText(limitcollar);
                    xl_edit.setSelection(xl_edit.length());
                    // The minimum order is shown rounded to a whole number, so "99.6" shows as 100
                    // and is sent back that way if saved unchanged.
                    zd_edit.setText(String.valueOf(Math.round(Double.parseDouble(minorder))));
                    zd_edit.setSelection(zd_edit.length());
                    // Ticking a box with setChecked(true, ...) runs the exclusivity listener, so
                    // exactly one mode is shown. Only modes 2 and 3 have a cost field, and
                    // receivecost is parsed only for them.
                    if (receiveMode == 1) {
                        smoothCheckBox_1.setChecked(true, true);
                    } else if (receiveMode == 2) {
                        smoothCheckBox_2.setChecked(true, true);
                        jf_edit.setText(String.valueOf(Math.round(Double.parseDouble(receivecost))));
                        jf_edit.setSelection(jf_edit.length());
                    } else if (receiveMode == 3) {
                        smoothCheckBox_3.setChecked(true, true);
                        ye_edit.setText(String.valueOf(Math.round(Double.parseDouble(receivecost))));
                        ye_edit.setSelection(ye_edit.length());
                    }
                    content.setText(message);

                    break;
                // Exchange coupon. The product and category rows are shown and the money and
                // min-order rows hidden. The stored money is still rounded into the hidden amount
                // field. shop_id gets the goods id so an unchanged save resends it.
                case 3:
                    fenlei.setText("商品分类");
                    chanpin_text.setText("选择产品");
                    danpin_lay.setVisibility(View.VISIBLE);
                    yhj.setVisibility(View.GONE);
                    min_ray.setVisibility(View.GONE);
                    title_edit.setText(title);
                    title_edit.setSelection(title_edit.length());
                    xuanze_text.setText("兑换劵");
                    yhj_money_edit.setText(String.valueOf(Math.round(Double.parseDouble(money))));
                    yhj_money_edit.setSelection(yhj_money_edit.length());
                    yu_fasize.setText(volumenum);
                    yu_fasize.setSelection(yu_fasize.length());
                    xl_edit.setText(limituse);
                    xy_edit.setText(limitcollar);
                    xl_edit.setSelection(xl_edit.length());
                    zd_edit.setText(String.valueOf(Math.round(Double.parseDouble(minorder))));
                    zd_edit.setSelection(zd_edit.length());
                    if (receiveMode == 1) {
                        smoothCheckBox_1.setChecked(true, true);
                    } else if (receiveMode == 2) {
                        smoothCheckBox_2.setChecked(true, true);
                        jf_edit.setText(String.valueOf(Math.round(Double.parseDouble(receivecost))));
                        jf_edit.setSelection(jf_edit.length());
                    } else if (receiveMode == 3) {
                        smoothCheckBox_3.setChecked(true, true);
                        ye_edit.setText(String.valueOf(Math.round(Double.parseDouble(receivecost))));
                        ye_edit.setSelection(ye_edit.length());
                    }
                    content.setText(message);
                    shop_id.setText(goodsid);
                    shop_class.setText(String.valueOf(goodsclassid));
                    shangpin_xuanze_text.setText(goodsclass);
                    chanpin_xuanze_text.setText(goodsname);
                    break;
                // Gift coupon. The same layout as the exchange case, with gift labels. shop_id
                // gets the gift id, which inidate sends as GiftID.
                case 4:
                    timeday_ray.setVisibility(View.GONE);
                    danpin_lay.setVisibility(View.VISIBLE);
                    yhj.setVisibility(View.GONE);
                    min_ray.setVisibility(View.GONE);
                    fenlei.setText("礼品分类");
                    chanpin_text.setText("选择礼品");
                    pinlei_ray.setVisibility(View.VISIBLE);
                    title_edit.setText(title);
                    title_edit.setSelection(title_edit.length());
                    xuanze_text.setText("礼品劵");
                    yhj_money_edit.setText(String.valueOf(Math.round(Double.parseDouble(money))));
                    yhj_money_edit.setSelection(yhj_money_edit.length());
                    yu_fasize.setText(volumenum);
                    yu_fasize.setSelection(yu_fasize.length());
                    xl_edit.setText(limituse);
                    xy_edit.setText(limitcollar);
                    xl_edit.setSelection(xl_edit.length());
                    zd_edit.setText(String.valueOf(Math.round(Double.parseDouble(minorder))));
                    zd_edit.setSelection(zd_edit.length());
                    if (receiveMode == 1) {
                        smoothCheckBox_1.setChecked(true, true);
                    } else if (receiveMode == 2) {
                        smoothCheckBox_2.setChecked(true, true);
                        jf_edit.setText(String.valueOf(Math.round(Double.parseDouble(receivecost))));
                        jf_edit.setSelection(jf_edit.length());
                    } else if (receiveMode == 3) {
                        smoothCheckBox_3.setChecked(true, true);
                        ye_edit.setText(String.valueOf(Math.round(Double.parseDouble(receivecost))));
                        ye_edit.setSelection(ye_edit.length());
                    }
                    content.setText(message);
                    shop_id.setText(giftid);
                    shop_class.setText(String.valueOf(goodsclassid));
                    shangpin_xuanze_text.setText(goodsclass);
                    chanpin_xuanze_text.setText(goodsname);
                    break;

            }
        }
        // Bounds and initial date for DoubleDateSelectDialog. They must be set before
        // showCustomTimePicker runs, because the dialog is built once from these values.
        allowedSmallestTime = "2008-1-1";
        allowedBiggestTime = "2029-12-30";
        defaultChooseDate = "2019-3-16";
        // CommonUtils.isFastClick drops a repeated tap, so a double tap can't open two choosers.
        xuanze_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isFastClick()) {
                    return;
                }
                TemplateSex();
            }
        });
        /** 金额 折 选择 */
        raytype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isFastClick()) {
                    return;
                }
                UnitSex();
            }

        });
        timedialog_ray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isFastClick()) {
                    return;
                }
                TimeSex();
            }
        });

        /**
         * 根据是否发送优惠券决定可否编辑
         */
        String sendnum = getIntent().getStringExtra("sendnum");
        // A missing or non-numeric "sendnum" counts as 0, which leaves the coupon editable.
        int sendnum_int = 0;
        if (sendnum != null) {
            try {
                sendnum_int = Integer.parseInt(sendnum);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Once a coupon has been sent, the save button gets the disabled background and label, and
        // its click only shows a message; inidate is never reached.
        if (sendnum_int > 0) {
            baocun_lay.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.nobj_btn_radius));
            baocun_lay.setText("当前优惠券已发送，不可编辑");
            view.setClickable(true);
            baocun_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMsg("当前优惠券已发送，不可操作");
                }
            });
        } else {
            // Save handler. It derives volumetype from the label, runs the checks in order and
            // returns at the first failure with a message, then calls inidate for the coupon type.
            baocun_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    String leixing = xuanze_text.getText().toString();
                    if (leixing.equals("全场劵")) {
                        volumetype = 1;
                    } else if (leixing.equals("礼品劵")) {
                        volumetype = 4;
                    } else if (leixing.equals("兑换劵")) {
                        volumetype = 3;
                    }
                    // Product-based types need both the category and the product chosen; either
                    // still reading "请选择" stops the save.
                    if (xuanze_text.getText().equals("兑换劵") || xuanze_text.getText().equals("单品劵") || xuanze_text.getText().equals("礼品劵")) {

                        if (shangpin_xuanze_text.getText().equals("请选择") ||
                                chanpin_xuanze_text.getText().equals("请选择")) {
                            if (volumetype == 4) {
                                showMsg("请选择礼品类型或礼品");
                            } else {
                                showMsg("请选择商品类型或产品");
                            }
                            return;
                        }
                    }
                    // The chain checks, in this order: a title, a chosen type, an amount for
                    // store-wide coupons, a quantity, a validity choice, both per-person limits,
                    // and at least one receive mode. It also rejects some combinations of modes
                    // and the placeholder text for the date range.
                    if (TextUtils.isEmpty(title_edit.getText().toString().trim())) {
                        showMsg("标题不能为空");
                        return;
                    } else if (xuanze_text.getText().toString().equals("请选择")) {
                        showMsg("请选择一个优惠券类型");
                        return;
                    } else if (xuanze_text.getText().toString().equals("全场劵")
                            && TextUtils.isEmpty(yhj_money_edit.getText().toString().trim())) {
                        showMsg("请输入优惠券金额");
                        return;
                    } else if (TextUtils.isEmpty(yu_fasize.getText().toString().trim())) {
                        showMsg("请输入预发数量");
                        return;
                    } else if (time_text.getText().toString().trim().equals("请选择")) {
                        showMsg("请选择一个时间段");
                        return;
                    } else if (TextUtils.isEmpty(xl_edit.getText().toString().trim())) {
                        showMsg("请设置一个单人限领数");
                        return;
                    } else if (TextUtils.isEmpty(xy_edit.getText().toString().trim())) {
                        showMsg("请设置一个限用张数");
                        return;
                    } else if (!smoothCheckBox_1.isChecked() && !smoothCheckBox_2.isChecked() && !smoothCheckBox_3.isChecked()) {
                        showMsg("请至少选择一项领取方式");
                        return;
                    } else if (smoothCheckBox_1.isChecked() && smoothCheckBox_2.isChecked() && smoothCheckBox_3.isChecked()) {
                        showMsg("只能选择一项领取方式");
                        return;
                    } else if (smoothCheckBox_1.isChecked() && smoothCheckBox_2.isChecked()) {
                        showMsg("只能选择一项领取方式");
                        return;
                    } else if (smoothCheckBox_1.isChecked() && smoothCheckBox_3.isChecked()) {
                        showMsg("只能选择一项领取方式");
                        return;
                    } else if (time_text.getText().toString().equals("时间段内有效")) {
                        showMsg("请选择有效时间");
                        return;
                    }
                    // The mode that needs a value must have one: points for box 2, balance for box
                    // 3. lingqufs is overwritten in order 2, 3, 1, so box 1 wins when it is set.
                    if (smoothCheckBox_2.isChecked()) {
                        lingqufs = 2;
                        if (TextUtils.isEmpty(jf_edit.getText().toString().trim())) {
                            showMsg("请设置积分兑换数量");
                            return;
                        }
                    }
                    if (smoothCheckBox_3.isChecked()) {
                        lingqufs = 3;
                        if (TextUtils.isEmpty(ye_edit.getText().toString().trim())) {
                            showMsg("请设置余额购买数量");
                            return;
                        }
                    }
                    if (smoothCheckBox_1.isChecked()) {
                        lingqufs = 1;
                    }
                    if (time_text.getText().toString().equals("时间段内有效")) {
                        showMsg("请输入一个时间段");
                        return;
                    }
                    // The unit label sets type: "元" is 1, "折" is 2. A discount above 10 is
                    // refused, so "8.5" passes and "12" fails. An unparsable discount is only
                    // logged and the save goes on.
                    if (type_text.getText().equals("元")) {
                        type = 1;
                        if (yhj_money_edit.getText().toString().length() > 8) {
                            showMsg("优惠金额长度不能大于6位");
                            return;
                        }
                    } else if (type_text.getText().equals("折")) {
                        type = 2;
                        try {
                            if (Double.parseDouble(yhj_money_edit.getText().toString().trim()) > 10) {
                                showMsg("打折不能大于10");
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Store-wide coupons need a minimum order. Other types hide that row and don't
                    // send it.
                    if (volumetype == 1 && TextUtils.isEmpty(zd_edit.getText().toString().trim())) {
                        showMsg("请设置最低消费");
                        return;
                    }
                    // Routes to inidate by coupon type. A volumetype with no case here, such as 0
                    // when the label matched nothing, ends the click without a request.
                    switch (volumetype) {
                        case 1:
                            if (TextUtils.isEmpty(zd_edit.getText().toString().trim())) {
                                showMsg("请输入最低消费");
                            }
                            inidate("", "", "");
                            break;
                        case 3:
                            if (TextUtils.isEmpty(shangpin_xuanze_text.getText().toString().trim())) {
                                showMsg("请选择一个商品类型");
                                return;
                            }
                            if (TextUtils.isEmpty(chanpin_xuanze_text.getText().toString().trim())) {
                                showMsg("请选择一个产品");
                                return;
                            }
                            inidate("", shangpin_xuanze_text.getText().toString().trim(), chanpin_xuanze_text.getText().toString().trim());
                            break;
                        case 4:
                            if (TextUtils.isEmpty(shangpin_xuanze_text.getText().toString().trim())) {
                                showMsg("请选择一个礼品类型");
                                return;
                            }
                            if (TextUtils.isEmpty(chanpin_xuanze_text.getText().toString().trim())) {
                                showMsg("请选择一个产品");
                                return;
                            }
                            inidate(shangpin_xuanze_text.getText().toString().trim(), chanpin_xuanze_text.getText().toString().trim(), "");

                            break;
                    }


                }
            });
            // Pairs with the sent-coupon branch above, which sets the same view clickable.
            view.setClickable(false);
        }

    }

    /**
     * 新增或修改优惠券的接口
     */

    void inidate(String lipinname, String lipinsu, String chanpinsu) {
        // receiveMode follows the checkboxes; when several are checked, the last test that passes
        // decides, so box 3 beats box 2 and box 2 beats box 1.
        if (smoothCheckBox_1.isChecked()) {
            receiveMode = 1;
        }
        if (smoothCheckBox_2.isChecked()) {
            receiveMode = 2;
        }

        if (smoothCheckBox_3.isChecked()) {
            receiveMode = 3;
        }
        // Builds the save request. Every value except CompCode goes through DESEncryption,
        // including the action name in "do". All values are read from the views at call time, not
        // from cached fields.
        SmartClient client = new SmartClient(CouponHomeActivity.this);
        HashMap<String, String> param = new HashMap<>();
        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        param.put("do", DESEncryption.encrypt(HttpUrlConstant.SaveNewVolumInfo));
        param.put("Title", DESEncryption.encrypt(title_edit.getText().toString().trim()));
        param.put("VolumeType", DESEncryption.encrypt(String.valueOf(volumetype)));
        param.put("TimeType", DESEncryption.encrypt(String.valueOf(timetype)));
        param.put("LimitUse", DESEncryption.encrypt(xl_edit.getText().toString().trim()));
        param.put("LimitCollar", DESEncryption.encrypt(xy_edit.getText().toString().trim()));
        param.put("Message", DESEncryption.encrypt(content.getText().toString().trim()));
        param.put("VolumeNum", DESEncryption.encrypt(yu_fasize.getText().toString().trim()));

        // ReceiveCost is sent only for points or balance; mode 1 sends no cost.
        if (smoothCheckBox_2.isChecked()) {
            param.put("ReceiveCost", DESEncryption.encrypt(jf_edit.getText().toString().trim()));
        }
        if (smoothCheckBox_3.isChecked()) {
            param.put("ReceiveCost", DESEncryption.encrypt(ye_edit.getText().toString().trim()));
        }

        // An empty encrypted VolumeID marks a new coupon, and a real id updates the existing one.
        if (id != null) {
            param.put("VolumeID", DESEncryption.encrypt(id));
        } else {
            param.put("VolumeID", DESEncryption.encrypt(""));
        }


        // Per-type fields. Store-wide coupons send unit, amount and minimum order. Exchange and
        // gift coupons send the hidden shop_id as GoodsID or GiftID and shop_class as
        // GoodsClassID.
        switch (volumetype) {

            case 1:
                param.put("Type", DESEncryption.encrypt(String.valueOf(type)));
                param.put("Money", DESEncryption.encrypt(yhj_money_edit.getText().toString().trim()));
                param.put("MinOrder", DESEncryption.encrypt(zd_edit.getText().toString().trim()));

                break;
            case 3:
                param.put("GoodsID", DESEncryption.encrypt(shop_id.getText().toString().trim()));
                param.put("GoodsClassID", DESEncryption.encrypt(shop_class.getText().toString().trim()));

                break;
            case 4:
                param.put("GiftID", DESEncryption.encrypt(shop_id.getText().toString().trim()));
                param.put("GoodsClassID", DESEncryption.encrypt(shop_class.getText().toString().trim()));

                break;


        }

        param.put("ReceiveMode", DESEncryption.encrypt(String.valueOf(receiveMode)));
        // For a date range the label is sliced by position: text shaped "YYYY-MM-DD-YYYY-MM-DD"
        // gives BeginTime from characters 0–10 and EndTime from 11–21. This only works while both
        // dates are ten characters long with one separating dash.
        switch (timetype) {
            case 2:
                param.put("BeginTime", DESEncryption.encrypt(time_text.getText().toString().substring(0, 10)));
                param.put("EndTime", DESEncryption.encrypt(time_text.getText().toString().substring(11, 21)));
                break;
            case 1:
                // Permanent validity sends fixed begin and end constants instead of a chosen
                // range.
                param.put("BeginTime", DESEncryption.encrypt("2019-09-09"));
                param.put("EndTime", DESEncryption.encrypt("9999-10-10"));
                break;
            case 3:
                // Day-count validity sends only Volumeday, taken from the day field as typed.
                param.put("Volumeday", DESEncryption.encrypt(day_edit.getText().toString().trim()));

                break;

        }
        client.post(HttpUrlConstant.Interface(), param, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int i, Result tResult) {
                // Both branches differ only in the message. Each sends a "success" broadcast with
                // a "modify" extra so another screen can refresh, then leaves this screen.
                if (id != null) {
                    showMsg("修改成功");
                    dismissProgress();
                    Intent intent = new Intent("success");
                    intent.putExtra("modify", "modify");
                    sendBroadcast(intent);
                    onBackPressed();
                    finish();
                } else {
                    showMsg("添加成功");
                    dismissProgress();
                    Intent intent = new Intent("success");
                    intent.putExtra("modify", "modify");
                    sendBroadcast(intent);
                    onBackPressed();
                    finish();
                }
                System.out.println("1" + i + "2" + tResult.getMsg() + ">>" + tResult.getResult());
            }

            @Override
            public void onFailure(int i, String s) {
                // Known server codes get a fixed message naming the missing parameter, and any
                // other code shows the server's own text. The progress indicator is dismissed in
                // every case.
                switch (i) {
                    case 138:
                        showMsg("缺少参数或为空：等级ID");
                        break;
                    case 139:
                        showMsg("缺少参数或为空：购物车ID");
                        break;
                    case 133:
                        showMsg("缺少参数或为空：产品ID");

                        break;

                    case 134:
                        showMsg("缺少参数或为空：优惠券ID");
                        break;
                    case 140:
                        showMsg("缺少参数或为空：购物车ID");
                        break;
                    default:
                        showMsg(s);
                }
                dismissProgress();
            }
        }, Result.class);

    }

    private PowerMenu moneytype;


    /**
     * Fills typeName from parentClass in the same order, then shows a bottom chooser. Called only
     * after parentClass has been refilled with a non-empty list.
     */
    private void chooseType() {
        typeName = new String[parentClass.size()];
        for (int i = 0; i < parentClass.size(); i++) {
            typeName[i] = parentClass.get(i).getClassName();
        }
        levelPopWindow = new SelectPopupWindow(this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View convertView, int i, long l) {
                // The chosen category id is stored in typeId and also in shop_class, which inidate
                // sends as GoodsClassID.
                typeId = parentClass.get(i).getId();
                shop_class.setText(String.valueOf(typeId));
                shangpin_xuanze_text.setText(typeName[i]);
                // A new category invalidates the earlier product, so the product label goes back
                // to the prompt and shop_id is emptied. The save check then asks for a product
                // again.
                chanpin_xuanze_text.setText("请选择");

                shop_id.setText("");
                levelPopWindow.dismiss();
            }
        }, typeName);
        levelPopWindow.showAtLocation(findViewById(R.id.bottom_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    String[] templateType;
    SelectPopupWindow popupWindow;

    /**
     * Coupon-type chooser. It resets both the category and the product, switches the visible rows
     * for index 0, 1 or 2, and writes the chosen label into xuanze_text. The save handler later
     * reads volumetype back from that label.
     */
    private void TemplateSex() {
        templateType = UIUtils.getStringArray(R.array.template);
        popupWindow = new SelectPopupWindow(this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View convertView, int i, long l) {
                typeId = null;
                shop_class.setText("");
                shop_id.setText("");
                shangpin_xuanze_text.setText("请选择");
                chanpin_xuanze_text.setText("请选择");
                // The cases assume R.array.template lists the store-wide, gift and exchange labels
                // in that order; the layouts here match the edit-mode cases 1, 4 and 3.
                switch (i) {

                    case 0:
                        timeday_ray.setVisibility(View.GONE);
                        pinlei_ray.setVisibility(View.VISIBLE);
                        danpin_lay.setVisibility(View.GONE);
                        yhj.setVisibility(View.VISIBLE);
                        min_ray.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        timeday_ray.setVisibility(View.GONE);
                        danpin_lay.setVisibility(View.VISIBLE);
                        yhj.setVisibility(View.GONE);
                        min_ray.setVisibility(View.GONE);
                        fenlei.setText("礼品分类");
                        chanpin_text.setText("选择礼品");
                        pinlei_ray.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        timeday_ray.setVisibility(View.GONE);
                        fenlei.setText("商品分类");
                        chanpin_text.setText("选择产品");
                        danpin_lay.setVisibility(View.VISIBLE);
                        yhj.setVisibility(View.GONE);
                        min_ray.setVisibility(View.GONE);
                        pinlei_ray.setVisibility(View.VISIBLE);
                        break;

                }
                xuanze_text.setText(templateType[i]);
                popupWindow.dismiss();
            }
        }, templateType);
        popupWindow.showAtLocation(findViewById(R.id.bottom_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * Validity chooser. It sets timetype and shows or hides the day-count row, and for option 1 it
     * opens the range dialog.
     */
    private void TimeSex() {
        timeset = UIUtils.getStringArray(R.array.timeset);
        popupWindow = new SelectPopupWindow(this, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View convertView, int i, long l) {
                switch (i) {

                    case 0:
                        timeday_two_ray.setVisibility(View.GONE);
                        time_text.setText("永久有效");
                        timetype = 1;

                        break;
                    case 1:
                        timeday_two_ray.setVisibility(View.GONE);
                        timetype = 2;
                        // The dialog is asynchronous, so the label set just below goes on screen
                        // first, and only the dialog's callback replaces it with the chosen range.
                        showCustomTimePicker();//时间段
                        break;
                    case 2:
                        timeday_two_ray.setVisibility(View.VISIBLE);
                        timetype = 3;
                        break;

                }
                // This runs after the switch, so for option 0 it replaces the "永久有效" text set
                // above with the array label.
                time_text.setText(timeset[i]);
                popupWindow.dismiss();
            }
        }, timeset);
        popupWindow.showAtLocation(findViewById(R.id.bottom_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Unit chooser. Index 0 is "元", where the amount is capped by an 8-character LengthFilter, and
     * index 1 is "折", which uses CashierInputFilter. Setting new filters replaces the old ones
     * rather than adding to them.
     */
    private void UnitSex() {
        popupWindow = new SelectPopupWindow(this, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View convertView, int i, long l) {
                LogUtils.v(" 元  折 切换  i = " + i + "  l =  " + l);
                type_text.setText(unit[i]);
                popupWindow.dismiss();

                if (i == 0) {
                    yhj_money_edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                } else if (i == 1) {
                    yhj_money_edit.setFilters(new InputFilter[]{new CashierInputFilter(1)});
                }
            }
        }, unit);
        popupWindow.showAtLocation(findViewById(R.id.bottom_lay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    private String allowedSmallestTime;
    private String allowedBiggestTime;
    private String defaultChooseDate;

    private DoubleDateSelectDialog mDoubleTimeSelectDialog;

    public void showCustomTimePicker() {
        // The dialog is built once and reused, so later changes to the bounds fields don't reach
        // it. Its callback writes "start-end" into time_text, the shape inidate slices by
        // position.
        if (mDoubleTimeSelectDialog == null) {
            mDoubleTimeSelectDialog = new DoubleDateSelectDialog(this, allowedSmallestTime, allowedBiggestTime, defaultChooseDate);
            mDoubleTimeSelectDialog.setOnDateSelectFinished(new DoubleDateSelectDialog.OnDateSelectFinished() {
                @Override
                public void onSelectFinished(String startDate, String endDate) {
                    time_text.setText(startDate + "-" + endDate);
                }

            });
        }
        // The isShowing check stops a second show() while the dialog is already open.
        if (!mDoubleTimeSelectDialog.isShowing()) {
            mDoubleTimeSelectDialog.show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver in iniview. Unregistering a receiver that was never
        // registered throws IllegalArgumentException, so the registration must stay unconditional.
        unregisterReceiver(mBroadcastReceiver);
    }
}
