/*
 * Lets a user view and edit a store's advanced settings: decimal-precision modes for settlement
 * money and consumption points, two cash conversion ratios, a referral points value and six on/off
 * options. On creation the layout is bound with ButterKnife and the shared precision menu is
 * built. When login info exists, inidate posts a GetSysArgumentInfo request whose result fills the
 * labels, edit fields and switches. Saving through click reads those widgets back, turning switch
 * states into 0/1 fields and label text into MoneyPrecision and PointPrecision via menu_one and
 * menu_two. It then posts SaveSysArgument with every value except CompCode passed through
 * DESEncryption.encrypt. The precision label text is the state shared by the load path, the
 * PowerMenu listener and the save path, so the five label strings must stay identical wherever
 * they appear.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selsalor.app.R;
import com.selsalor.app.bean.AdvancedParametersBean;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.Result;
import com.selsalor.app.http.reponse.impl.AdvancedParametersResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.scan.decoding.Utils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;
import com.suke.widget.SwitchButton;

import java.util.HashMap;

/**
 * Screen state lives in the bound views; the int fields below are only derived from those views,
 * at save time or when a menu item is picked.
 */
public class AdvancedParametersActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.money_xs_text)
    TextView money_xs_text;
    @BindView(R.id.integral_xs_text)
    TextView integral_xs_text;
    @BindView(R.id.jfzs_edit)
    EditText jfzs_edit;
    @BindView(R.id.yedh_edit)
    EditText yedh_edit;
    @BindView(R.id.swbtn_yi)
    SwitchButton swbtn_yi;
    @BindView(R.id.swbtn_er)
    SwitchButton swbtn_er;
    @BindView(R.id.swbtn_san)
    SwitchButton swbtn_san;
    @BindView(R.id.swbtn_si)
    SwitchButton swbtn_si;
    @BindView(R.id.swbtn_wu)
    SwitchButton swbtn_wu;
    @BindView(R.id.swbtn_liu)
    SwitchButton swbtn_liu;
    @BindView(R.id.tj_edit)
    EditText tj_edit;
    /**
     * Built once in iniview and reused for both the money and the points precision rows;
     * selectedMenu tells its listener which row opened it.
     */
    private PowerMenu powerMenuy;
    /**
     * Stays 0 until a precision row is tapped, then holds 1 for money or 2 for points; with 0 the
     * listener writes no label and only updates the highlight and dismisses.
     */
    private int selectedMenu = 0;
    private static final int REQUEST_CODE = 1;
    /**
     * Codes 0 to 4 follow the five menu items in order (3 is one decimal, 4 is three decimals);
     * menu_one sets it from money_xs_text and save sends it as a string.
     */
    int MoneyPrecision;// 结算金额小数设置0 保留两位小数；1：保留整数（四舍五入）;2:保留整数（舍弃小数）
    /**
     * Same 0 to 4 codes, set by menu_two from integral_xs_text.
     */
    int PointPrecision; //消费积分小数设置0 保留两位小数；1：保留整数（四舍五入）;2:保留整数（舍弃小数）
    /**
     * Holds the last server data from inidate; it is only read while filling the screen, never
     * when saving.
     */
    AdvancedParametersBean advancedBean;
    ////1:允许消费时修改产品单价;0：不允许(默认)
    private int swybtn = 0;
    ///1:允许消时修改订单总价;0：不允许(默认)
    private int swebtn = 0;
    ///1:积分兑换时需要输入密码;0：不需要(默认)
    private int swsibtn = 0;
    //消费时是否需要输入密码：1|2|3|4 以（|）分割
    private int swsbtn = 0;

    ///分店会员数据共享1：共享0：不共享(默认)
    private int swwbtn = 0;
    ///分店会库存共享1：共享0：不共享(默认)
    private int swlbtn = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paramenters);
        // Binding must come before any use of the @BindView fields, including tvTitle on the next
        // line and the resource lookups in iniview.
        ButterKnife.bind(this);
        tvTitle.setText("高级参数设置");
        // The menu is built before the login check, so the precision rows can still open it when
        // loading is skipped.
        iniview();

        // Without login info, inidate would dereference null for CompCode, so the screen keeps its
        // layout defaults and only a toast is shown.
        if (NaKeApplication.getInstance().getLoginInfo() == null) {
            ToastUtil.show("获取参数错误");
            return;
        }
        inidate();
    }

    //初始化数据
    private void inidate() {
        // Paired with dismissProgress at the end of both onSuccess and onFailure.
        showProgress();
        SmartClient clientinfo = new SmartClient(AdvancedParametersActivity.this);
        HashMap<String, String> parameters = new HashMap<String, String>();
        // CompCode is sent as plain text, while the account name and the action name go through
        // DESEncryption.encrypt. The same Interface() URL is used for saving, with only the 'do'
        // action changed.
        parameters.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        parameters.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        parameters.put("do", DESEncryption.encrypt(HttpUrlConstant.GetSysArgumentInfo));
        clientinfo.post(HttpUrlConstant.Interface(), parameters, new SmartCallback<AdvancedParametersResult>() {
            @Override
            public void onSuccess(int code, AdvancedParametersResult bean) {
                LogUtils.v("1" + code + "2" + bean.getMsg() + ">>" + bean.getResult());
                //转换
                advancedBean = bean.getData();
                //显示
                if (!TextUtils.isEmpty(advancedBean.getMoneyPrecision())) {
                    // parseInt throws on non-integer text such as "1.0". Values outside 0 to 4 hit
                    // default and leave the label unchanged, and menu_one maps whatever label
                    // remains when saving.
                    int isMoney = Integer.parseInt(advancedBean.getMoneyPrecision());
                    switch (isMoney) {
                        case 0:
                            money_xs_text.setText("保留两位小数");
                            break;
                        case 1:
                            money_xs_text.setText("保留整数(四舍五入)");
                            break;
                        case 2:
                            money_xs_text.setText("保留整数(舍弃小数)");
                            break;
                        case 3:
                            money_xs_text.setText("保留一位小数");
                            break;
                        case 4:
                            money_xs_text.setText("保留三位小数");
                            break;
                        default:
                            break;
                    }
                }
                if (!TextUtils.isEmpty(advancedBean.getPointPrecision())) {
                    // Same mapping as the money row; the label set here is what menu_two reads
                    // back on save.
                    int isPoint = Integer.parseInt(advancedBean.getPointPrecision());
                    switch (isPoint) {
                        case 0:
                            integral_xs_text.setText("保留两位小数");
                            break;
                        case 1:
                            integral_xs_text.setText("保留整数(四舍五入)");
                            break;
                        case 2:
                            integral_xs_text.setText("保留整数(舍弃小数)");
                            break;
                        case 3:
                            integral_xs_text.setText("保留一位小数");
                            break;
                        case 4:
                            integral_xs_text.setText("保留三位小数");
                            break;
                        default:
                            break;
                    }
                }
                // Ratios are shown exactly as received. An empty value leaves the field blank, and
                // save then stops with a toast until it is filled.
                if (!TextUtils.isEmpty(advancedBean.getCashPercent())) {
                    jfzs_edit.setText(advancedBean.getCashPercent());
                }
                if (!TextUtils.isEmpty(advancedBean.getWithdrawCashPrecent())) {
                    yedh_edit.setText(advancedBean.getWithdrawCashPrecent());
                }
                // Only the exact string "1" checks the switch; any other non-empty value, such as
                // "0" or "true", unchecks it. The shadow effect is on in both branches, and the
                // same pattern repeats for the switches below.
                if (!TextUtils.isEmpty(advancedBean.getIsModifyProPriceCons())) {
                    if (advancedBean.getIsModifyProPriceCons().equals("1")) {
                        swbtn_yi.setChecked(true);
                        swbtn_yi.setShadowEffect(true);
                    } else  {
                        swbtn_yi.setChecked(false);
                        swbtn_yi.setShadowEffect(true);
                    }

                }
                if (!TextUtils.isEmpty(advancedBean.getIsModifyProTotalCons())) {
                    if (advancedBean.getIsModifyProTotalCons().equals("1")) {
                        swbtn_er.setChecked(true);
                        swbtn_er.setShadowEffect(true);
                    } else  {
                        swbtn_er.setChecked(false);
                        swbtn_er.setShadowEffect(true);
                    }

                }
                if (!TextUtils.isEmpty(advancedBean.getIsConsumptionPwd())) {
                    // split takes a regex, so the pipe is escaped. Only the first segment decides
                    // the switch: "1|0|0|0" checks it and "0|1|1|1" does not.
                    String[] splitArr = advancedBean.getIsConsumptionPwd().split("\\|");
                    boolean isPwd = false;
                    if (splitArr != null && splitArr.length > 0) {
                        if (splitArr[0].equals("1")) {
                            isPwd = true;
                        }
                    }
                    if (isPwd) {
                        swbtn_san.setChecked(true);
                        swbtn_san.setShadowEffect(true);
                    } else  {
                        swbtn_san.setChecked(false);
                        swbtn_san.setShadowEffect(true);
                    }
                }
                if (!TextUtils.isEmpty(advancedBean.getIsPointExchangePwd())) {
                    if (advancedBean.getIsPointExchangePwd().equals("1")) {
                        swbtn_si.setChecked(true);
                        swbtn_si.setShadowEffect(true);
                    } else {
                        swbtn_si.setChecked(false);
                        swbtn_si.setShadowEffect(true);
                    }

                }
                if (!TextUtils.isEmpty(advancedBean.getAddGift())) {
                    // Parsing as a float and then calling Math.round gives a whole number for the
                    // integer-only tj_edit. For example "12.5" becomes 13 and "3.00" becomes 3;
                    // non-numeric text makes parseFloat throw.
                    tj_edit.setText(String.valueOf(Math.round(Float.parseFloat(advancedBean.getAddGift()))));
                }
                if (!TextUtils.isEmpty(advancedBean.getIsMemberSJGX())) {
                    if (advancedBean.getIsMemberSJGX().equals("1")) {
                        swbtn_wu.setChecked(true);
                        swbtn_wu.setShadowEffect(true);
                    } else {
                        swbtn_wu.setChecked(false);
                        swbtn_wu.setShadowEffect(true);
                    }

                }
                if (!TextUtils.isEmpty(advancedBean.getJxcInformationSharing())) {
                    if (advancedBean.getJxcInformationSharing().equals("1")) {
                        swbtn_liu.setChecked(true);
                        swbtn_liu.setShadowEffect(true);
                    } else {
                        swbtn_liu.setChecked(false);
                        swbtn_liu.setShadowEffect(true);
                    }
                }
                // Each requestFocus moves the focus on. The final pair below re-applies
                // cursor-at-end and focus to jfzs_edit, so it ends up focused after tj_edit and
                // yedh_edit have each taken focus in turn.
                jfzs_edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);// 小数点数字键盘
                jfzs_edit.setSelection(jfzs_edit.length());
                jfzs_edit.requestFocus();

                // No decimal flag, matching the rounded integer written from AddGift.
                tj_edit.setInputType(InputType.TYPE_CLASS_NUMBER);// 不带小数点数字键盘
                tj_edit.setSelection(tj_edit.length());
                tj_edit.requestFocus();

                yedh_edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);// 小数点数字键盘
                yedh_edit.setSelection(yedh_edit.length());
                yedh_edit.requestFocus();

                jfzs_edit.setSelection(jfzs_edit.getText().length());
                jfzs_edit.requestFocus();
                // The spinner is dismissed only after every widget has been filled.
                dismissProgress();
            }

            @Override
            public void onFailure(int code, String err) {
                LogUtils.v("1" + code + "2" + err);
                // The screen keeps its layout defaults, which menu_one and menu_two still map on
                // save if the labels match a menu item.
                showMsg(err);
                dismissProgress();
            }
        }, AdvancedParametersResult.class);
    }

    /**
     * One handler serves the save button, the two precision rows and the two help icons, and
     * dispatches by view id.
     */
    @OnClick({R.id.wenhaoe, R.id.money_xs_rayselect, R.id.integral_xs_rayselect, R.id.wenhaoy, R.id.bc_btn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.bc_btn:
                // Only these two ratio fields are checked for empty input; tj_edit is sent as its
                // trimmed text even when blank.
                String jfzsclick = jfzs_edit.getText().toString().trim();
                String yedhclick = yedh_edit.getText().toString().trim();
                if (TextUtils.isEmpty(jfzsclick)) {
                    ToastUtil.show("请输入积分折算现金比例");
                    return;
                }
                if (TextUtils.isEmpty(yedhclick)) {
                    ToastUtil.show("请输入余额兑换现金比例");
                    return;
                }
                // Switch states are copied into the 0/1 fields on every save, so the values loaded
                // into advancedBean play no part here.
                if (swbtn_yi.isChecked()) {
                    swybtn = 1;
                } else {
                    swybtn = 0;
                }
                if (swbtn_er.isChecked()) {
                    swebtn = 1;
                } else {
                    swebtn = 0;
                }
                if (swbtn_san.isChecked()) {
                    swsbtn = 1;
                } else {
                    swsbtn = 0;
                }
                if (swbtn_si.isChecked()) {
                    swsibtn = 1;
                } else {
                    swsibtn = 0;
                }
                if (swbtn_wu.isChecked()) {
                    swwbtn = 1;
                } else {
                    swwbtn = 0;
                }
                if (swbtn_liu.isChecked()) {
                    swlbtn = 1;
                } else {
                    swlbtn = 0;
                }
                // The request is sent only when Utils.isFastClick() returns true; otherwise a
                // toast is shown and nothing is sent.
                if (com.selsalor.app.scan.decoding.Utils.isFastClick()) {
                    showProgress();
                    // Re-derives both precision codes from the current label text just before they
                    // are read below. If a label matches no menu item, the previous code (0 at
                    // start) is sent.
                    menu_one();
                    menu_two();
                    SmartClient clientinfo = new SmartClient(AdvancedParametersActivity.this);
                    HashMap<String, String> parameters = new HashMap<String, String>();
                    parameters.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
                    parameters.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
                    parameters.put("MoneyPrecision", DESEncryption.encrypt(String.valueOf(MoneyPrecision)));
                    parameters.put("PointPrecision", DESEncryption.encrypt(String.valueOf(PointPrecision)));
                    parameters.put("CashPercent", DESEncryption.encrypt(jfzs_edit.getText().toString().trim()));
                    parameters.put("WithdrawCashPrecent", DESEncryption.encrypt(yedh_edit.getText().toString().trim()));
                    parameters.put("IsModifyProPriceCons", DESEncryption.encrypt(String.valueOf(swybtn)));
                    parameters.put("IsModifyProTotalCons", DESEncryption.encrypt(String.valueOf(swebtn)));
                    parameters.put("IsPointExchangePwd", DESEncryption.encrypt(String.valueOf(swsibtn)));
                    // The single switch is widened to four identical segments, so a loaded value
                    // such as "1|0|0|1" is saved back as "1|1|1|1".
                    if (swsbtn == 0) {
                        parameters.put("IsConsumptionPwd", DESEncryption.encrypt("0|0|0|0"));
                    } else {
                        parameters.put("IsConsumptionPwd", DESEncryption.encrypt("1|1|1|1"));// 消费时是否需要输入密码：1|2|3|4 以（|）分割
                    }
                    parameters.put("AddGift", DESEncryption.encrypt(tj_edit.getText().toString().trim()));
                    // These two keys start with a lowercase letter, unlike the matching getters on
                    // the bean.
                    parameters.put("isMemberSJGX", DESEncryption.encrypt(String.valueOf(swwbtn)));
                    parameters.put("jxcInformationSharing", DESEncryption.encrypt(String.valueOf(swlbtn)));
                    parameters.put("do", DESEncryption.encrypt(HttpUrlConstant.SaveSysArgument));

                    clientinfo.post(HttpUrlConstant.Interface(), parameters, new SmartCallback<Result>() {
                        @Override
                        public void onSuccess(int code, Result bean) {
                            showMsg("保存成功");
                            dismissProgress();
                            // The screen is closed only after success, so on failure it stays open
                            // for correction.
                            NaKeApplication.finshcurrent();
                        }

                        @Override
                        public void onFailure(int code, String err) {
                            // Codes 270 to 279 each name one rejected field; for example, 272 is
                            // the points-to-cash ratio and 277 is the referral points.
                            // IsConsumptionPwd has no code here, so its errors, like any other
                            // code, show the server's own text.
                            switch (code) {
                                case 270:
                                    showMsg("无效参数值：结算金额小数设置");
                                    break;
                                case 271:
                                    showMsg("无效参数值：消费积分小数设置");
                                    break;
                                case 272:
                                    showMsg("无效参数值：积分折算现金比例");
                                    break;
                                case 273:
                                    showMsg("无效参数值：余额兑换现金比例");
                                    break;
                                case 274:
                                    showMsg("无效参数值：消费时允许手动修改产品单价");
                                    break;
                                case 275:
                                    showMsg("无效参数值：消费时允许手动修改订单总价");
                                    break;
                                case 276:
                                    showMsg("无效参数值：积分兑换时是否需要输入密码");
                                    break;
                                case 277:
                                    showMsg("无效参数值：推荐开卡获取积分");
                                    break;
                                case 278:
                                    showMsg("无效参数值：分店会员数据是否共享");
                                    break;
                                case 279:
                                    showMsg("无效参数值：分店产品资料是否共享");

                                    break;
                                default:
                                    showMsg(err);
                                    break;
                            }
                            // Runs for every failure code, including default.
                            dismissProgress();
                        }

                    }, Result.class);


                } else {
                    showMsg("不能多次点击");
                }

                break;
            case R.id.money_xs_rayselect:
                // Set before showing, so the listener knows to write the money label.
                selectedMenu = 1;
                // A second tap on either row while the menu is open only closes it.
                if (powerMenuy.isShowing()) {
                    powerMenuy.dismiss();
                } else {
                    powerMenuy.showAsDropDown(v, 0, 0);
                }
                break;
            //积分点击事件
            case R.id.integral_xs_rayselect:
                selectedMenu = 2;
                if (powerMenuy.isShowing()) {
                    powerMenuy.dismiss();
                } else {
                    powerMenuy.showAsDropDown(v, 0, 0);
                }
                break;
            case R.id.wenhaoy:
                showTimeToast("积分支付时、1积分自动兑换为**现金;\n**为0时,表示不支持积分兑换现金,\n不能进行积分支付");
                break;
            case R.id.wenhaoe:
                showTimeToast("余额提现时、1余额自动兑换为**现金;\n**为0时,表示不支持余额兑换现金,\n不能进行余额提现");
                break;

        }

    }

    //打开应用详情设置页
    private void startSetting() {
        Intent i = new Intent();
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(i);
    }

    /*悬浮权限*/
    private void requestAlertWindowPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_CODE);
    }


    //金额与积分小数位数选择菜单
    void iniview() {

        // Item order must match codes 0 to 4 used in inidate, menu_one and menu_two. The listener
        // passes on the title, not the position, and the code is then found by text.
        powerMenuy = new PowerMenu.Builder(this)
                .addItem(new PowerMenuItem("保留两位小数", false))   //0
                .addItem(new PowerMenuItem("保留整数(四舍五入)", false))   //1
                .addItem(new PowerMenuItem("保留整数(舍弃小数)", false))//2
                .addItem(new PowerMenuItem("保留一位小数", false))//3
                .addItem(new PowerMenuItem("保留三位小数", false))//4
                .setMenuRadius(10f)
                .setMenuShadow(10f)
                .setDividerHeight(1)
                .setDivider(new ColorDrawable(getResources().getColor(R.color.text_color_hint)))
                .setSelectedMenuColor(getResources().getColor(R.color.text_color_hint))
                .setAnimation(MenuAnimation.SHOW_UP_CENTER)
                .setTextColor(getResources().getColor(R.color.textcolor_black))
                .setMenuColor(Color.WHITE)
                .setSelectedTextColor(getResources().getColor(R.color.textcolor_black))
                .setShowBackground(false)
                .setSelectedEffect(true)
                .setOnMenuItemClickListener(onMenuItemClickListener)
                .build();

    }

    /**
     * Maps the money label back to its code by exact text comparison; for example, the one-decimal
     * label gives 3. Unmatched text leaves MoneyPrecision unchanged.
     */
    private void menu_one() {
        if (money_xs_text.getText().toString().equals("保留两位小数")) {
            MoneyPrecision = 0;
        } else if (money_xs_text.getText().toString().equals("保留整数(四舍五入)")) {
            MoneyPrecision = 1;
        } else if (money_xs_text.getText().toString().equals("保留整数(舍弃小数)")) {
            MoneyPrecision = 2;
        } else if (money_xs_text.getText().toString().equals("保留一位小数")) {
            MoneyPrecision = 3;
        } else if (money_xs_text.getText().toString().equals("保留三位小数")) {
            MoneyPrecision = 4;
        }
    }

    /**
     * Same text-to-code mapping for the points label, writing PointPrecision.
     */
    private void menu_two() {
        if (integral_xs_text.getText().toString().equals("保留两位小数")) {
            PointPrecision = 0;
        } else if (integral_xs_text.getText().toString().equals("保留整数(四舍五入)")) {
            PointPrecision = 1;
        } else if (integral_xs_text.getText().toString().equals("保留整数(舍弃小数)")) {
            PointPrecision = 2;
        } else if (integral_xs_text.getText().toString().equals("保留一位小数")) {
            PointPrecision = 3;
        } else if (integral_xs_text.getText().toString().equals("保留三位小数")) {
            PointPrecision = 4;
        }
    }

    //点击时间监听
    private OnMenuItemClickListener<PowerMenuItem> onMenuItemClickListener = new OnMenuItemClickListener<PowerMenuItem>() {
        @Override
        public void onItemClick(int position, PowerMenuItem item) {
            // selectedMenu routes the chosen title to the row that opened the menu. The code is
            // recomputed at once, and save recomputes it again.
            switch (selectedMenu) {
                case 1:
                    money_xs_text.setText(item.getTitle());
                    menu_one();
                    break;
                case 2:
                    integral_xs_text.setText(item.getTitle());
                    menu_two();
                    break;
            }
            // Because one menu serves both rows, the highlighted item afterwards is the last pick
            // in either row, not necessarily the value shown in the row being opened.
            powerMenuy.setSelectedPosition(position); // change selected item
            powerMenuy.dismiss();
        }
    };

}
