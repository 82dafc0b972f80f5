/*
 * Drives a quick-sale screen: a numeric keypad builds an amount expression of numbers joined by
 * "+", calculate sums it into tvShowResult, and a watcher on that view turns the sum into the
 * payable amount in tvCost and the points in tvPoint. The member, promotion and commission staff
 * are picked in child activities whose results come back through onActivityResult under request
 * codes 924, 210 and 925. Tapping tvTips sends the amounts, member, staff and promotion values to
 * PayActivity under request code 100, and a successful payment clears the screen. The shared
 * fields memberMessage, couponList, position, point, giveMoney, givePoint and givebalance link
 * these steps. setCouponMoeny reads point, so the watcher must set point before it calls
 * setCouponMoeny.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selsalor.app.R;
import com.selsalor.app.bean.ActInfo;
import com.selsalor.app.bean.CouponBean;
import com.selsalor.app.bean.MemberMessage;
import com.selsalor.app.bean.OperatorMessage;
import com.selsalor.app.bean.SelectStaffBean;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.widget.SelectPopupWindow;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.StringUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * 快速消费
 */
public class QuickConsumeActivity extends BaseActivity implements View.OnClickListener {
    String TAG = "QuickConsumeActivity";

    /**
     * btnMinus works as a backspace that drops the last character of the expression, and btnPuls
     * appends the "+" separator without recalculating.
     */
    Button btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btnClear, btnMinus, btnPuls, btnPoint;
    /**
     * tvShowDetail holds the typed expression, tvShowResult its sum before discount, tvCost the
     * payable amount after member discount and promotion, and tvPoint the points; tapping tvTips
     * starts checkout.
     */
    TextView tvTitle, tvShowDetail, tvTips, tvShowResult, tvBack, tvCost, tvStaff, tvPoint, tvYouhui;
    /**
     * Used only in log output, limited to two fraction digits in onCreate.
     */
    NumberFormat df = NumberFormat.getNumberInstance();
    RelativeLayout memRoot, relTichengStaff, relYouhuiActivity;
    MemInfo memInfo;
    OperatorMessage loginInfo;
    /**
     * Formats the zero cost as "0.00" when the keypad is cleared.
     */
    DecimalFormat dfs = new DecimalFormat("0.00");
    SelectPopupWindow popupWindow;
    MemberMessage memberMessage;
    /**
     * Filled from the staff picker result and forwarded to PayActivity; null when that picker is
     * cancelled or after clean().
     */
    ArrayList<SelectStaffBean> staffMem;
    /**
     * Replaced by the promotion picker's result; null means no promotion list and sends
     * setCouponMoeny down its plain path.
     */
    ArrayList<CouponBean> couponList;
    /**
     * Index into couponList of the first entry whose getIsSel is true; -1 means none, and checkout
     * also checks it against the list size.
     */
    int position = -1;
    /**
     * When true, the next digit, point or backspace starts a fresh expression instead of extending
     * the old one.
     */
    boolean clearFlag;
    /**
     * Mirrors the last accepted sum; reset to 0 by clear, by clean() and when backspace empties
     * the expression.
     */
    private double totalPrice = 0;

    private String currentStr = "";
    /**
     * Upper bound checked against the sum in calculate and against tvCost at checkout.
     */
    private double LIMIT_AMOUNT = 30000000000d;

    private double rechareMoney = 0;//充值金额
    private double giveMoney = 0;//优惠活动减免的金额

    private double givePoint = 0;//优惠活动送的积分
    /**
     * Written by the tvShowResult watcher before it calls setCouponMoeny, which adds promotion
     * points to this base.
     */
    private double point = 0.0;//正常支付获得的积分。
    private double givebalance = 0;//优惠活动送的余额

    String[] activities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quick_consume_activity);
        loginInfo = NaKeApplication.getInstance().getLoginInfo();
        df.setMaximumFractionDigits(2);
        // initView must run first because MemInfo.initMemView needs memRoot, which initView finds.
        initView();
        memInfo = new MemInfo();
        memInfo.initMemView(this, memRoot);

        // Replaces negative or unparsable cost text with "0.0"; that replacement fires this
        // watcher again, but "0.0" parses as non-negative, so it stops there, and empty text is
        // left alone.
        tvCost.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!"".equals(editable.toString())) {
                    try {
                        if (Double.parseDouble(editable.toString()) < 0.0) {
                            tvCost.setText("0.0");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        tvCost.setText("0.0");
                    }
                }
            }
        });
        tvShowResult.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // "." and "" cannot be parsed as BigDecimal, so they are handled first; tvCost
                // gets the same text, and for "." the tvCost watcher then fails to parse it and
                // writes "0.0".
                if (".".equals(editable.toString()) || "".equals(editable.toString())) {
                    tvPoint.setText("0");
                    tvCost.setText(editable.toString());
                    return;
                }
                if (memberMessage != null) {
                    // Points are sum × discount × point rate; for example a sum of 100 with
                    // discount 0.9 and rate 0.1 gives about 9 before rounding to the login's point
                    // precision.
                    BigDecimal bigDecimal1 = new BigDecimal(editable.toString());
                    BigDecimal bigDecimal2 = new BigDecimal(memberMessage.getDiscountPercent());
                    point = bigDecimal1.multiply(bigDecimal2).multiply(new BigDecimal(memberMessage.getPointPercent())).doubleValue();
                    point = CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getPointPrecision(), point + "").doubleValue();
                    tvPoint.setText(point + "");
                    // The member-discounted amount, not the raw sum, becomes the base for the
                    // promotion and the payable amount.
                    BigDecimal bigDec = new BigDecimal(editable.toString()).multiply(new BigDecimal(memberMessage.getDiscountPercent()));
                    setCouponMoeny(bigDec + "");
                } else {
                    // Without a member the full sum is passed on unchanged.
                    tvPoint.setText("0");
                    setCouponMoeny("" + editable.toString());
                }
            }
        });
        tvTitle.setText("快速消费");
    }

    private void initView() {
        relYouhuiActivity = (RelativeLayout) findViewById(R.id.rel_youhui_activity);
        relTichengStaff = (RelativeLayout) findViewById(R.id.rel_ticheng_staff);
        tvBack = (TextView) findViewById(R.id.tv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvStaff = (TextView) findViewById(R.id.tv_select_staff);
        tvYouhui = (TextView) findViewById(R.id.tv_youhui_huodong);
        tvShowDetail = (TextView) findViewById(R.id.tv_show_detail);
        tvShowResult = (TextView) findViewById(R.id.tv_show_result);
        tvTips = (TextView) findViewById(R.id.tvTips);
        tvPoint = (TextView) findViewById(R.id.tv_point);
        tvCost = (TextView) findViewById(R.id.tvCost);
        btn0 = (Button) findViewById(R.id.btn_0);
        btn1 = (Button) findViewById(R.id.btn_1);
        btn2 = (Button) findViewById(R.id.btn_2);
        btn3 = (Button) findViewById(R.id.btn_3);
        btn4 = (Button) findViewById(R.id.btn_4);
        btn5 = (Button) findViewById(R.id.btn_5);
        btn6 = (Button) findViewById(R.id.btn_6);
        btn7 = (Button) findViewById(R.id.btn_7);
        btn8 = (Button) findViewById(R.id.btn_8);
        btn9 = (Button) findViewById(R.id.btn_9);
        btnClear = (Button) findViewById(R.id.btn_clear);
        btnMinus = (Button) findViewById(R.id.btn_minus);
        btnPuls = (Button) findViewById(R.id.btn_plus);
        btnPoint = (Button) findViewById(R.id.btn_point);
        memRoot = (RelativeLayout) findViewById(R.id.mem_root);

        btn0.setOnClickListener(this);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        btn5.setOnClickListener(this);
        btn6.setOnClickListener(this);
        btn7.setOnClickListener(this);
        btn8.setOnClickListener(this);
        btn9.setOnClickListener(this);
        btnClear.setOnClickListener(this);
        btnMinus.setOnClickListener(this);
        btnPuls.setOnClickListener(this);
        btnPoint.setOnClickListener(this);
        memRoot.setOnClickListener(this);
        relYouhuiActivity.setOnClickListener(this);
        relTichengStaff.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        tvTips.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Button btn;
        // Every key builds the new expression from the text shown before this tap.
        String value = tvShowDetail.getText().toString().trim();
        LogUtils.v("  输入前的内容  " + value);

        switch (view.getId()) {
            case R.id.btn_0:
            case R.id.btn_1:
            case R.id.btn_2:
            case R.id.btn_3:
            case R.id.btn_4:
            case R.id.btn_5:
            case R.id.btn_6:
            case R.id.btn_7:
            case R.id.btn_8:
            case R.id.btn_9: {
                if (clearFlag) {
                    clearFlag = false;
                    tvShowDetail.setText("");
                    tvShowResult.setText("");
                    value = "";
                }
                // Limits the number being typed to two decimals: if the last dot comes after the
                // last "+", length counts the dot and the digits after it, so "12.3" gives 2 and
                // accepts a digit while "12.34" gives 3 and rejects one. A dot before the last
                // "+", as in "1.5+2", belongs to an earlier number and is ignored.
                int posDot = value.lastIndexOf(".");
                int posPlus = value.lastIndexOf("+");
                if (posDot == -1 || value.endsWith("+")) {
                    LogUtils.v(" 没有找到  ");
                } else {
                    int length = value.length() - posDot;
                    if (posPlus < posDot) {
                        LogUtils.v("  相差位置 ： " + length);
                        if (length > 2) {
                            LogUtils.v("  小数位数只能是两位");
                            return;
                        }
                    } else {
                        LogUtils.d("  ----here  ");
                    }
                }
                btn = (Button) view;
                LogUtils.d(" value :  " + value + btn.getText());
                // The expression is only shown once calculate accepts it, so a rejected key leaves
                // tvShowDetail unchanged.
                String temp = value + btn.getText().toString().trim();
                LogUtils.v("  str:  " + value + "   temp: " + temp);
                calculate(temp);
                break;
            }
            case R.id.btn_point:
                if (clearFlag) {
                    clearFlag = false;
                    tvShowDetail.setText("");
                    tvShowResult.setText("");
                    value = "";
                }
                // A point may not start the expression or follow "+" or another point.
                if (TextUtils.isEmpty(value)) {
                    LogUtils.v(" 不能为空");
                    ToastUtil.show("输入错误");
                } else if (value.endsWith("+")) {
                    LogUtils.v(" 不允许最后一个是加号");
                    ToastUtil.show("输入错误");
                } else if (value.endsWith(".")) {
                    LogUtils.v(" 不允许最后一个是小数点");
                    ToastUtil.show("输入错误");
                } else {
                    // With no "+" the whole expression is one number; since it cannot end in ".",
                    // any dot already present has a digit after it, so "3.5" gives 3 − 1 = 2 and
                    // the second point is refused.
                    int posPlus = value.lastIndexOf("+");
                    if (posPlus == -1 || posPlus == value.length()) {
                        int posDot = value.indexOf(".");
                        if (posDot != -1) {
                            if (value.length() - posDot >= 2) {
                                LogUtils.v(" 两位小数不能再输入小数点了  ");
                                return;
                            }
                        }
                    } else {
                        // With a "+" only the number after it is checked, so "1.5+2" takes a point
                        // and becomes "1.5+2.", which calculate still parses as 1.5 + 2.
                        String substring = value.substring(posPlus + 1, value.length());
                        LogUtils.v(" 最后一个数字为多少:  " + substring);

                        LogUtils.v("   " + substring.length() + "   posDot:" + posPlus);
                        int posDot = substring.indexOf(".");
                        if (posDot != -1) {
                            if (substring.length() - posDot >= 2) {
                                LogUtils.v(" 两位小数不能再输入小数点了  ");
                                return;
                            }
                        }
                    }

                    btn = (Button) view;
                    LogUtils.d(" value :  " + value + btn.getText());
                    String temp1 = value + btn.getText().toString().trim();
                    LogUtils.v("  str:  " + value + "   temp1: " + temp1);
                    calculate(temp1);
                }
                break;
            case R.id.btn_plus:
                // A doubled or leading "+" is not blocked here; the next digit makes calculate see
                // an empty segment, as in "1++3" or "+5", and reject it.
                tvShowDetail.setText(value + ((Button) view).getText());
                break;
            case R.id.btn_minus:
                // Otherwise the last character is dropped and the sum recomputed; "1+2" becomes
                // "1+", which calculate sums to 1 because split drops the trailing empty segment.
                if (clearFlag) {
                    clearFlag = false;
                    tvShowDetail.setText("");
                } else if (!(null == value || "".equals(value))) {
                    tvShowDetail.setText(value.substring(0, value.length() - 1));
                    value = tvShowDetail.getText().toString().trim();
                    if (!(StringUtils.isEmpty(value))) {
                        calculate(value);
                    } else {
                        // An empty expression has no sum, so the result is zeroed directly.
                        totalPrice = 0;
                        tvShowResult.setText("0.00");
                    }
                }
                break;
            case R.id.btn_clear:
                clearFlag = false;
                tvShowDetail.setText("");
                // Setting "0.00" fires the result watcher, which sets tvCost to "0"; the next
                // lines then write "0.00" over it.
                tvShowResult.setText("0.00");
                totalPrice = 0;
                tvCost.setText(dfs.format(totalPrice));
                break;
            case R.id.mem_root:
                // Request 924 opens the member list in select mode; its result replaces the member
                // and clears the rest of the sale.
                Intent in_member = new Intent(QuickConsumeActivity.this, MemListActivity.class);
                Bundle memBundle = new Bundle();
                memBundle.putInt("type", 1);
                memBundle.putBoolean("IsSelect", true);
                in_member.putExtras(memBundle);
                startActivityForResult(in_member, 924);
                break;
            case R.id.rel_youhui_activity:
                // Request 210 opens the promotion picker with the current member, adding the
                // existing list when there is one.
                if (couponList != null) {
                    Intent couponIntent = new Intent(QuickConsumeActivity.this, ChooseCouponActivity.class)
                            .putExtra("member", memberMessage)
                            .putExtra("coupon",
                                    couponList);
                    startActivityForResult(couponIntent, 210);
                } else {
                    Intent couponIntent = new Intent(QuickConsumeActivity.this, ChooseCouponActivity.class)
                            .putExtra("member", memberMessage);
                    startActivityForResult(couponIntent, 210);
                }
                break;
            case R.id.rel_ticheng_staff:
                // Request 925 opens the staff picker with CommType 4.
                startActivityForResult(new Intent(QuickConsumeActivity.this, SelectEmployeActivity.class).putExtra("CommType", 4), 925);
                break;
            case R.id.tvTips:
                // When the login's anonymous-consumption flag is 1, a sale needs a member.
                if(NaKeApplication.getInstance().getLoginInfo().getIsAnonymousConsumption() == 1 && memberMessage == null){
                    showMsg("请先选择会员再消费");
                    return;
                }

                // The sum must be present and greater than zero; the payable amount in tvCost is
                // then held to LIMIT_AMOUNT.
                if (!"".equals(tvShowResult.getText().toString().trim()) && !(Double.parseDouble(tvShowResult.getText().toString().trim()) <= 0)) {
                    if(Double.parseDouble(tvCost.getText().toString().trim()) > LIMIT_AMOUNT){
                        showMsg("单笔消费不得超过50万");
                        return;
                    }
                    Intent intent = new Intent(this, PayActivity.class);
                    // Type 3 marks a sale without a member and type 2 a member sale.
                    if (memberMessage == null) {
                        intent.putExtra("type", 3);
                    } else
                        intent.putExtra("type", 2);

                    // totalPrice carries the sum before discount, DiscountPrice the payable amount
                    // rounded to the login's money precision, and Points the displayed points.
                    intent.putExtra("totalPrice", tvShowResult.getText().toString().trim());
                    intent.putExtra("DiscountPrice", "" + CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getMoneyPrecision(), tvCost.getText().toString().trim()));
                    intent.putExtra("Points", tvPoint.getText().toString().trim());
                    intent.putExtra("staff", staffMem);
                    intent.putExtra("memberMessage", memberMessage);
                    // Promotion extras are sent only when position points at a real entry;
                    // ActValue1 is the sum before discount.
                    if (couponList != null && position != -1 && position < couponList.size()) {
                        intent.putExtra("ActivityID", couponList.get(position).getId());
                        intent.putExtra("ActType", couponList.get(position).getActType() + "");
                        intent.putExtra("ActName", couponList.get(position).getActName());
                        intent.putExtra("ActValue1", tvShowResult.getText().toString().trim());
                        // ActValue2 carries the balance bonus for type 3, the points value for
                        // types 4 and 5 and the money off for type 2; other types send none.
                        if (couponList.get(position).getActType() == 3) {
                            intent.putExtra("ActValue2", givebalance + "");
                        } else if (couponList.get(position).getActType() == 4) {
                            intent.putExtra("ActValue2", givePoint + "");
                        } else if (couponList.get(position).getActType() == 5) {
                            intent.putExtra("ActValue2", givePoint + "");
                        } else if (couponList.get(position).getActType() == 2) {

                            intent.putExtra("ActValue2", giveMoney + "");
                        }
                    }
                    // A RESULT_OK from request 100 clears this screen and passes RESULT_OK on to
                    // the caller.
                    startActivityForResult(intent, 100);

                }else {
                    showMsg("请输入支付金额");
                }
                break;
            case R.id.tv_back:
                finish();
                break;
            default:
                LogUtils.d(" id : " + view.getId());
                break;
        }
    }

    /**
     * Validates and sums a "+"-separated expression, then shows it and its sum; "12+3.5" gives
     * 15.5.
     */
    private void calculate(String value) {

        double total = 0.0;

        // "+" is escaped because split takes a regular expression, where a bare "+" is a
        // quantifier.
        String[] split = value.split("\\+");
        for (int i = 0; i < split.length; i++) {
            // An empty or dot-led segment aborts with a toast before anything is shown, so the
            // previous expression and sum stay.
            if (StringUtils.isEmpty(split[i])) {
                LogUtils.w(" 空的 ");
                ToastUtil.show(this, "输入格式错误");
                return;
            }
            if (split[i].startsWith(".")) {
                ToastUtil.show(this, "输入格式错误");
                return;
            }
            total += Double.parseDouble(split[i]);
        }
        LogUtils.d("  org :" + value);
        // The expression is shown before the limit check, so an over-limit expression stays
        // visible while the result keeps the previous sum.
        tvShowDetail.setText(value);
        LogUtils.v("详细 长度: " + tvShowDetail.getText().length());
        LogUtils.d("  " + df.format(total) + "   " + dfs.format(total));
        if (total > LIMIT_AMOUNT) {
            showMsg("输入长度超过限制");
            return;
        }
        totalPrice = total;
        // Setting the result text fires its watcher, which recomputes points and the payable
        // amount.
        tvShowResult.setText(CommonUtils.CheckPrecision(NaKeApplication.getInstance().getLoginInfo().getMoneyPrecision(), totalPrice + "") + "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d(" requestCode:  " + requestCode + "  resultCode: " + resultCode);
        switch (requestCode) {
            case 924: {//会员选择
                // clean() runs before the result code is checked, so even a cancelled member pick
                // drops the member, promotion, staff and typed amount.
                clean();
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        memberMessage = data.getParcelableExtra("mem");
                        // The returned member is kept only when CommonUtils.canUse accepts it;
                        // otherwise the sale goes on without one.
                        if (CommonUtils.canUse(memberMessage)) {
                            memInfo.initData(memberMessage);
                        } else {
                            memberMessage = null;
                        }
                    }
                }
                break;
            }
            case 100: {
                if (resultCode == RESULT_OK) {
                    clean();
                    setResult(RESULT_OK);
                }
                break;
            }
            case 925: {
                if (resultCode == RESULT_OK && data != null) {
                    staffMem = data.getParcelableArrayListExtra("staff");
                    // Joins the staff names with commas and no trailing comma, so two staff show
                    // as "A,B".
                    StringBuilder str = new StringBuilder();
                    for (int i = 0; i < staffMem.size(); i++) {
                        if (i != staffMem.size() - 1) {
                            str.append(staffMem.get(i).getStaffName());
                            str.append(",");
                        } else {
                            str.append(staffMem.get(i).getStaffName());
                        }
                    }
                    tvStaff.setText(str);
                } else {
                    // A cancelled or empty staff pick clears the earlier choice.
                    staffMem = null;
                    tvStaff.setText("");
                }
                break;
            }
            case 210: {
                if (data != null) {
                    couponList = data.getParcelableArrayListExtra("coup");
                    if (couponList != null) {
                        // Only the first entry with getIsSel set is taken.
                        for (int i = 0; i < couponList.size(); i++) {
                            if (couponList.get(i).getIsSel()) {
                                tvYouhui.setText(couponList.get(i).getActName());
                                position = i;
                                break;
                            }


                        }
                    } else {
                        couponList = null;
                        position = -1;
                        tvYouhui.setText("请选择");

                    }
                } else {
                    couponList = null;
                    position = -1;
                    tvYouhui.setText("请选择");

                }
                // The watcher runs only when the result text changes, so the payable amount is
                // recomputed here for the new promotion from the current sum, discounted when a
                // member is set.
                if (memberMessage != null) {
                    BigDecimal bigDecimal = new BigDecimal(tvShowResult.getText().toString().trim());
                    BigDecimal bigDecimal1 = new BigDecimal(memberMessage.getDiscountPercent());
                    BigDecimal bigDecimal2 = bigDecimal.multiply(bigDecimal1);
                    setCouponMoeny(bigDecimal2 + "");
                } else {
                    setCouponMoeny("" + tvShowResult.getText().toString().trim());
                }

                break;
            }

            default:
                break;
        }
    }

    /**
     * Resets member, promotion, staff and amount together.
     */
    private void clean() {
        couponList = null;
        position = -1;
        tvYouhui.setText("请选择");
        tvStaff.setText("请选择");
        memInfo.CleanData();
        // memberMessage is cleared before tvShowResult is set, so the watcher fired by "0.00"
        // takes its no-member path and sets tvCost to "0".
        memberMessage = null;
        staffMem = null;
        tvShowDetail.setText("");
        tvShowResult.setText("0.00");
        totalPrice = 0;
        point = 0.0;
    }

    /**
     * Takes the amount after member discount as a string and sets the payable amount, the points
     * shown and the promotion values that checkout forwards.
     */
    private void setCouponMoeny(String s) {
        // Empty or zero input shows a cost of "0" and zero promotion points and balance.
        if (TextUtils.isEmpty(s)) {
            tvCost.setText("0");
            givebalance = 0;
            givePoint = 0;
            tvPoint.setText(givePoint + "");
            return;
        }
        if (new BigDecimal(s).compareTo(BigDecimal.valueOf(0)) == 0) {
            tvCost.setText("0");
            givebalance = 0;
            givePoint = 0;
            tvPoint.setText(givePoint + "");
            return;
        }
        // Rounds to two decimals half-up (mode 4), so 89.995 becomes 90.00.
        s = new BigDecimal(s).setScale(2, 4) + "";
        // With no promotions the cost is the rounded amount and the points are the base rounded to
        // two decimals, so 9.0 shows as "9.00".
        if (couponList == null || couponList.size() <= 0) {
            givePoint = 0;
            giveMoney = 0;
            givebalance = 0;
            tvPoint.setText(BigDecimal.valueOf(point).add(BigDecimal.valueOf(givePoint)).setScale(2, 4) + "");
            tvCost.setText(s + "");
        } else if (position != -1) {
            // An index equal to the list size is handled as no promotion: base points and the
            // rounded amount.
            if (position == couponList.size()) {
                givebalance = 0;
                tvPoint.setText(point + "");
                tvCost.setText(s);
            } else {
                // Type 2 lowers the cost. Value1e is the threshold and Value2e the amount off;
                // with IsDouble 1 it is applied once per whole threshold, so 250 with threshold
                // 100 and 20 off gives 2 × 20 = 40 off and a cost of 210.00, while without
                // IsDouble the cost is 230.00.
                if (couponList.get(position).getActType() == 2) {
                    Gson gson = new Gson();
                    ActInfo actInfo = gson.fromJson(couponList.get(position).getActInfo(), ActInfo.class);
                    if (new Double(s) >= actInfo.getValue1e()) {
                        if (actInfo.getIsDouble() == 1) {
                            int multiple = (int) (new Double(s) / actInfo.getValue1e());
                            giveMoney = actInfo.getValue2e() * multiple;
                            tvCost.setText(new BigDecimal(new Double(s) - giveMoney + "").setScale(2, 4) + "");
                            // Member points are recomputed on the reduced cost at the member's
                            // point rate; without a member tvPoint keeps what the watcher set.
                            if (memberMessage != null) {
                                tvPoint.setText(new BigDecimal(new Double(s) - giveMoney + "").multiply(new BigDecimal(memberMessage.getPointPercent())).setScale(2, 4) + "");
                            }

                        } else {
                            giveMoney = actInfo.getValue2e();
                            tvCost.setText(BigDecimal.valueOf(new Double(s) - giveMoney).setScale(2, 4) + "");
                            if (memberMessage != null) {
                                tvPoint.setText(new BigDecimal(new Double(s) - giveMoney + "").multiply(new BigDecimal(memberMessage.getPointPercent())).setScale(2, 4) + "");
                            }

                        }
                    } else {
                        giveMoney = 0;
                        givebalance = 0;
                        tvCost.setText(s + "");
                        tvPoint.setText(point + "");
                    }
                    // A money-off promotion gives no balance or points, whichever branch ran.
                    givebalance = 0;
                    givePoint = 0;


                } else if (couponList.get(position).getActType() == 4) {
                    Gson gson = new Gson();

                    ActInfo actInfo = gson.fromJson(couponList.get(position).getActInfo(), ActInfo.class);
                    // Below the threshold givePoint is reset to 0.
                    if (new Double(s) >= actInfo.getValue1e()) {
                        if (actInfo.getIsDouble() == 1) {
                            int multiple = (int) (new Double(s) / actInfo.getValue1e());
                            givePoint = actInfo.getValue2e() * multiple;
                        } else {
                            givePoint = actInfo.getValue2e();
                        }
                    } else {
                        givePoint = 0;
                    }
                    giveMoney = 0;
                    givebalance = 0;

                    tvPoint.setText(BigDecimal.valueOf(point).add(BigDecimal.valueOf(givePoint)) + "");
                    tvCost.setText(s + "");
                } else if (couponList.get(position).getActType() == 3) {
                    Gson gson = new Gson();

                    ActInfo actInfo = gson.fromJson(couponList.get(position).getActInfo(), ActInfo.class);
                    if (new Double(s) >= actInfo.getValue1e()) {
                        if (actInfo.getIsDouble() == 1) {
                            int multiple = (int) (new Double(s) / actInfo.getValue1e());
                            givebalance = actInfo.getValue2e() * multiple;
                        } else {
                            givebalance = actInfo.getValue2e();
                        }
                    } else {
                        givebalance = 0;
                    }
                    giveMoney = 0;
                    givePoint = 0;

                    tvPoint.setText(BigDecimal.valueOf(point).add(BigDecimal.valueOf(givePoint)) + "");
                    tvCost.setText(s + "");
                } else if (couponList.get(position).getActType() == 5) {
                    Gson gson = new Gson();
                    ActInfo actInfo = gson.fromJson(couponList.get(position).getActInfo(), ActInfo.class);
                    tvPoint.setText(BigDecimal.valueOf(point).multiply(BigDecimal.valueOf(actInfo.getValue2e())) + "");
                    tvCost.setText(s + "");
                    giveMoney = 0;
                    givebalance = 0;

                    givePoint = actInfo.getValue2e();
                }


            }
        } else {
            // A non-empty list with nothing selected gives the base points and the rounded amount.
            givebalance = 0;
            tvPoint.setText(point + "");
            tvCost.setText(s);
        }
    }

}
