package com.lanrobex.app.ui.activity;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;
import com.bumptech.glide.Glide;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.common.util.GeneralUtils;
import com.lanrobex.app.data.bean.GunBean;
import com.lanrobex.app.net.http.response.MemCardBean;
import com.lanrobex.app.net.http.response.PaymentConfigBean;
import com.lanrobex.app.ui.adapter.PaymentOneRvAdapter;
import com.lanrobex.app.ui.view.BgFrameLayout;
import com.selsalor.app.R;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.CommonUtils;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

public class PaymentActivity extends BaseActivity {
    @BindView(R.id.tv_card_type)
    TextView tvCardType;

    @BindView(R.id.bgf_cardtypemark)
    BgFrameLayout bgfCardtypemark;

    @BindView(R.id.TvMemberName)
    TextView TvMemberName;

    @BindView(R.id.tv_mem_name_short)
    TextView tvMemNameShort;

    @BindView(R.id.TvIdCard)
    TextView TvIdCard;

    @BindView(R.id.LlVipMessage)
    LinearLayout LlVipMessage;

    @BindView(R.id.EtFirstPay)
    EditText EtFirstPay;

    @BindView(R.id.TvFirstPay)
    TextView TvFirstPay;

    @BindView(R.id.TvFirstShow)
    TextView TvFirstShow;

    @BindView(R.id.tv_hbfq1)
    TextView tvHbfqFirst;

    @BindView(R.id.bgf_hbfq1)
    BgFrameLayout bgfHbfqFirst;

    @BindView(R.id.tv_hbfq2)
    TextView tvHbfqSecond;

    @BindView(R.id.bgf_hbfq2)
    BgFrameLayout bgfHbfqSecond;

    @BindView(R.id.EtSecondPay)
    EditText EtSecondPay;

    @BindView(R.id.TvSecondPay)
    TextView TvSecondPay;

    @BindView(R.id.TvSecondShow)
    TextView TvSecondShow;

    @BindView(R.id.iv_identify)
    ImageView ivIdentify;

    @BindView(R.id.ctiv_mem_header)
    AvatarImageView ctivMemHeader;

    @BindView(R.id.tv_one)
    TextView tvOne;

    @BindView(R.id.tv_two)
    TextView tvTwo;

    @BindView(R.id.tv_threee)
    TextView tvThreee;

    @BindView(R.id.tv_four)
    TextView tvFour;

    @BindView(R.id.ll_FirstPay)
    LinearLayout llFirstPay;

    @BindView(R.id.ll_SecondPay)
    LinearLayout llSecondPay;

    private MemCardBean memberInfo = null;
    private int consumeType = -1;
    private double change = 0;
    private double pointCashPrecent = 0;
    private boolean isNeedPassword = false;
    private boolean hasChargeCountGoods = false;

    private ArrayList<PaymentConfigBean> selectedPayment = new ArrayList<>();

    private PaymentOneRvAdapter paymentUnionRvAdapter;
    private double scanPayAmount = 0;
    private boolean bankUnionPaySelect = false;
    private double unionPayAmount = 0;
    @BindView(R.id.RlPassword)
    RelativeLayout RlPassword;

    private boolean processOnFocusChange = true;
    private boolean onlinePaySelect = false;
    private boolean flowerStageSelect = false;
    private boolean isDaughterConsume = false;
    private GunBean currentGunBean;
    private ArrayList<String> hbfqMonthList = new ArrayList<>();
    private int currentSelectIndex = 0;

    private double givenAccountCanuseAmount = 0;
    private boolean hasGivenAccount = false;


    @SuppressLint("SetTextI18n")
    private void setMemData(MemCardBean data) {
        // With no member, the member panel is hidden and nothing else is updated.
        if (data == null) {
            LlVipMessage.setVisibility(View.GONE);
            return;
        }
        LogUtils.v("会员消费");
        LlVipMessage.setVisibility(View.VISIBLE);
        isDaughterConsume = false;
        // A daughter card is shown as a daughter card only for consumeType 0, 1 or 7. For any
        // other type, the main card's details are shown.
        if (data.getIsDaughterCard() == 1){
            if (consumeType == 0 || consumeType == 1 || consumeType == 7){
                isDaughterConsume = true;
            }
        }
        if (TextUtils.isEmpty(data.getAvatar())){
            String name;
            if (isDaughterConsume){
                name = data.getDauCardName();
            }else {
                name = data.getCardName();
            }
            String shortName = name;
            // Names of three or more characters are shortened to their last two for the avatar
            // placeholder, for example "张小明" becomes "小明". Shorter names are shown whole.
            if (shortName.length() >= 3){
                shortName = shortName.substring(shortName.length() - 2);
            }
            tvMemNameShort.setText(shortName);
            ctivMemHeader.setImageResource(R.mipmap.header_default);
        }else {
            String url = NewNakeApplication.ImageAddr + data.getAvatar();
            Glide.with(this).load(url).into(ctivMemHeader);
        }

        GeneralUtils.setMemberIdentify(ivIdentify,data);

        if (isDaughterConsume){
            tvCardType.setText("子卡");
            bgfCardtypemark.setSolidColor(0xFF0498FC);
            TvMemberName.setText(data.getDauCardName());
            TvIdCard.setText(data.getDauCardID());
        }else {
            tvCardType.setText("卡号");
            bgfCardtypemark.setSolidColor(getResources().getColor(R.color.themecolor));
            TvMemberName.setText(data.getCardName());
            TvIdCard.setText(data.getCardID());
        }

        // Oil-station consumption with multi-account support shows the balance for the current
        // gun's fuel class: 1 is petrol, 2 is diesel, 3 is natural gas. Any other class, or having
        // no gun, leaves that text unchanged.
        if (consumeType == 7 && Constant.hasOilMultyAccountSoft){
            //油站消费
            if (isDaughterConsume){
                //子卡
                tvOne.setText("余额 ¥ " + CommonUtils.showDouble(getMemberMoney(), true));
                if (currentGunBean != null){
                    //汽柴油
                    if (currentGunBean.getOilGoodClassID() == 1){
                        tvTwo.setText("汽油余额 ¥" + CommonUtils.showDouble(data.getPetrolMoney(), true));
                    }
                    if (currentGunBean.getOilGoodClassID() == 2){
                        tvTwo.setText("柴油余额 ¥" + CommonUtils.showDouble(data.getDieselOilMoney(), true));
                    }
                    //天然气
                    if (currentGunBean.getOilGoodClassID() == 3){
                        tvTwo.setText("天然气余额 ¥" + CommonUtils.showDouble(data.getNaturalGasMoney(), true));
                    }
                }

                // An IsLimitQuota of 0, or a SingleQuota of 0, is shown as "no limit" instead of
                // an amount.
                if (data.getIsLimitQuota() == 0){
                    tvThreee.setText("可用额度："+"不限额度");
                }else {
                    tvThreee.setText("可用额度 ¥" + CommonUtils.showDouble(data.getSurplusQuota(), true));
                }

                if (data.getSingleQuota() == 0){
                    tvFour.setText("单笔限额："+"不限额度");
                }else {
                    tvFour.setText("单笔限额 ¥" + CommonUtils.showDouble(data.getSingleQuota(), true));
                }
            }else {
                //主卡
                tvOne.setText("手机号 " + data.getMobile());

                // With a given (gift) account, the amount shown is labelled "available balance",
                // because it includes givenAccountCanuseAmount.
                if (hasGivenAccount){
                    tvTwo.setText("可用余额 ¥" + CommonUtils.showDouble(getMemberMoney(), true));
                }else {
                    tvTwo.setText("余额 ¥" + CommonUtils.showDouble(getMemberMoney(), true));
                }
                tvThreee.setText("积分 " + CommonUtils.showDouble(data.getPoint(), false));
                if (currentGunBean != null){
                    //汽柴油
                    if (currentGunBean.getOilGoodClassID() == 1){
                        tvFour.setText("汽油 ¥" + CommonUtils.showDouble(data.getPetrolMoney(), true));
                    }
                    if (currentGunBean.getOilGoodClassID() == 2) {
                        tvFour.setText("柴油 ¥" + CommonUtils.showDouble(data.getDieselOilMoney(), true));
                    }
                    //天然气
                    if (currentGunBean.getOilGoodClassID() == 3){
                        tvFour.setText("天然气 ¥" + CommonUtils.showDouble(data.getNaturalGasMoney(), true));
                    }
                }
            }
        } else {
            if (isDaughterConsume){
                tvOne.setText("主卡号 " + data.getCardID());
            }else {
                tvOne.setText("手机号 " + data.getMobile());
            }
            if (isDaughterConsume){
                if (data.getIsLimitQuota() == 0){
                    tvTwo.setText("可用额度："+"不限额度");
                }else {
                    tvTwo.setText("可用额度 ¥" + CommonUtils.showDouble(data.getSurplusQuota(), true));
                }
            }else {
                if (hasGivenAccount){
                    tvTwo.setText("可用余额 ¥" + CommonUtils.showDouble(getMemberMoney(), true));
                }else {
                    tvTwo.setText("余额 ¥" + CommonUtils.showDouble(getMemberMoney(), true));
                }
            }
            if (isDaughterConsume){
                tvThreee.setText("余额 ¥" + CommonUtils.showDouble(getMemberMoney(), true));
            }else {
                tvThreee.setText("次数 " + data.getRemainingCount());
            }
            if (isDaughterConsume){
                if (data.getSingleQuota() == 0){
                    tvFour.setText("单笔限额："+"不限额度");
                }else {
                    tvFour.setText("单笔限额 ¥" + CommonUtils.showDouble(data.getSingleQuota(), true));
                }
            }else {
                tvFour.setText("积分 " + CommonUtils.showDouble(data.getPoint(), false));
            }
        }
    }

    /**
     * This returns the member's money plus the usable gift-account amount, summed to 2 decimal
     * places, for example 50.10 + 5.25 = 55.35. It returns 0 when no member is loaded.
     */
    private double getMemberMoney(){
        if (memberInfo != null){
            return CommonUtils.doubleSum(memberInfo.getMoney(), givenAccountCanuseAmount, 2);
        }
        return 0;
    }

    @SuppressLint("SetTextI18n")
    private void payTypeChanged(PaymentConfigBean payConfig) {
        int selectCount = selectedPayment.size();

        int operaterType = 0;
        int index = 0;
        if (payConfig.selected == 1) {
            //remove
            for (PaymentConfigBean temp : selectedPayment) {
                index++;
                if (payConfig == temp) {
                    selectCount--;
                    String code = payConfig.getCode();

                    if (GeneralUtils.supportUnionPay() && code.equals("004")){
                        bankUnionPaySelect = false;
                        unionPayAmount = 0;
                    }
                    if (code.equals("005")){
                        onlinePaySelect = false;
                        scanPayAmount = 0;
                    }

                    if (code.equals("021")){
                        flowerStageSelect = false;
                        scanPayAmount = 0;
                    }
                    // index is the 1-based position of the removed method in selectedPayment, and
                    // it matches the row it is shown in: 1 for the first row, 2 for the second.
                    // Focus handling is switched off while the row is cleared, so emptying the
                    // field does not trigger the amount logic.
                    if (index == 1) {
                        processOnFocusChange = false;
                        llFirstPay.setVisibility(View.GONE);
                        TvFirstPay.setText("");
                        EtFirstPay.setText("");
                        processOnFocusChange = true;
                    } else if (index == 2) {
                        processOnFocusChange = false;
                        llSecondPay.setVisibility(View.GONE);
                        TvSecondPay.setText("");
                        EtSecondPay.setText("");
                        processOnFocusChange = true;
                    }
                    break;
                }
            }

            // -10 tells payTypeValueChanged that a method was removed. 10, set below, tells it
            // that one was added.
            operaterType = -10;
            payConfig.selected = 0;
            selectedPayment.remove(payConfig);
            if (selectCount > 0) {
                // When the first of two methods is removed, the remaining one moves up. The second
                // row's name, amount and hint are copied into the first row, and the second row is
                // hidden. This keeps the rule that row 1 always holds selectedPayment.get(0).
                if (index == 1) {
                    llFirstPay.setVisibility(View.VISIBLE);
                    processOnFocusChange = false;
                    llSecondPay.setVisibility(View.GONE);
                    processOnFocusChange = true;

                    TvFirstPay.setText(TvSecondPay.getText());
                    EtFirstPay.setText(EtSecondPay.getText().toString());
                    if (TvSecondShow.getVisibility() == View.VISIBLE) {
                        TvFirstShow.setText(TvSecondShow.getText());
                        TvFirstShow.setVisibility(View.VISIBLE);
                    } else {
                        processOnFocusChange = false;
                        TvFirstShow.setVisibility(View.GONE);
                        processOnFocusChange = true;
                    }
                }
            }
        } else {
            // At most two methods can be selected at once. selectCount is the size before adding,
            // so 2 means the list is already full.
            if (selectCount > 1) {
                //添加第二个
                ToastUtil.show("最多只能选择二种支付方式");
                return;
            }
            String code = payConfig.getCode();
            // Bank card (004), scan (005) and Huabei instalments (021) are mutually exclusive.
            // Each one is rejected with a toast if either of the others is already selected.
            // Without union pay support, only 005 and 021 are checked against each other. The
            // flags set here are cleared again on removal.
            if (GeneralUtils.supportUnionPay()){
                if (code.equals("004")) {
                    //选中银行卡
                    if (onlinePaySelect) {
                        ToastUtil.show("银行卡、扫码不能联合使用");
                        return;
                    }
                    if (flowerStageSelect) {
                        ToastUtil.show("银行卡、花呗分期不能联合使用");
                        return;
                    }
                    bankUnionPaySelect = true;
                } else if (code.equals("005")) {
                    //选中线上支付
                    if (bankUnionPaySelect) {
                        ToastUtil.show("扫码、银行卡不能联合使用");
                        return;
                    }
                    if (flowerStageSelect) {
                        ToastUtil.show("扫码、花呗分期不能联合使用");
                        return;
                    }
                    onlinePaySelect = true;
                } else if (code.equals("021")) {
                    //选中花呗分期
                    if (bankUnionPaySelect) {
                        ToastUtil.show("花呗分期、银行卡不能联合使用");
                        return;
                    }
                    if (onlinePaySelect) {
                        ToastUtil.show("花呗分期、扫码不能联合使用");
                        return;
                    }
                    flowerStageSelect = true;
                }
            }else {
                if (code.equals("005")) {
                    //选中线上支付
                    if (flowerStageSelect) {
                        ToastUtil.show("扫码、花呗分期不能联合使用");
                        return;
                    }
                    onlinePaySelect = true;
                }else if (code.equals("021")) {
                    //选中花呗分期
                    if (onlinePaySelect) {
                        ToastUtil.show("花呗分期、扫码不能联合使用");
                        return;
                    }
                    flowerStageSelect = true;
                }
            }

            operaterType = 10;
            String showString = "";
            if (!TextUtils.isEmpty(code)) {
                if (code.equals("001")) {
                    //现金找零
                    change = 0;
                    showString = "找零¥0";
                } else if (code.equals("002")) {
                    //余额
                    double vipCanuseMax = getVipCanuseBalanceMax();
                    showString = "最多可用¥" + CommonUtils.showDouble(vipCanuseMax, true);
                } else if (code.equals("006") || code.equals("007")
                        || code.equals("008")) {
                    //油余额
                    double vipCanuseOilMax = getVipCanuseOilBalanceMax(code);
                    showString = "最多可用¥" + CommonUtils.showDouble(vipCanuseOilMax, true);
                } else if (code.equals("003")) {
                    //积分
                    double p = BigDecimal.valueOf(pointCashPrecent * memberInfo.getPoint()).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
                    showString = "可抵扣¥" + CommonUtils.showDouble(p, true);
                }
            }
            payConfig.selected = 1;
            selectedPayment.add(payConfig);

            // selectCount is still the count before this add, so 0 means the new method goes into
            // the first row and 1 means it goes into the second.
            if (selectCount == 0) {
                llFirstPay.setVisibility(View.VISIBLE);
                TvFirstPay.setText(payConfig.getName());
                EtFirstPay.setText("");
                if (!TextUtils.isEmpty(showString)) {
                    TvFirstShow.setText(showString);
                    TvFirstShow.setVisibility(View.VISIBLE);
                } else {
                    processOnFocusChange = false;
                    TvFirstShow.setVisibility(View.GONE);
                    processOnFocusChange = true;
                }
            } else {
                llSecondPay.setVisibility(View.VISIBLE);
                TvSecondPay.setText(payConfig.getName());
                EtSecondPay.setText("");
                if (!TextUtils.isEmpty(showString)) {
                    TvSecondShow.setText(showString);
                    TvSecondShow.setVisibility(View.VISIBLE);
                } else {
                    processOnFocusChange = false;
                    TvSecondShow.setVisibility(View.GONE);
                    processOnFocusChange = true;
                }
            }
        }

        // The instalment selectors are hidden first and then shown again only next to the row
        // whose name is "花呗分期". This way a removed or moved instalment method does not leave a
        // selector showing on the wrong row. Both rows use the shared currentSelectIndex into
        // hbfqMonthList.
        bgfHbfqFirst.setVisibility(View.GONE);
        bgfHbfqSecond.setVisibility(View.GONE);

        if(flowerStageSelect) {
            if (TvFirstPay.getText().toString().equals("花呗分期")) {
                bgfHbfqFirst.setVisibility(View.VISIBLE);
                tvHbfqFirst.setText(hbfqMonthList.get(currentSelectIndex));

                tvHbfqFirst.setOnClickListener(v -> {
                    getHBFQMonthsDialog(tvHbfqFirst, null);
                });
            }

            if (TvSecondPay.getText().toString().equals("花呗分期")) {
                bgfHbfqSecond.setVisibility(View.VISIBLE);
                tvHbfqSecond.setText(hbfqMonthList.get(currentSelectIndex));
                tvHbfqSecond.setOnClickListener(v -> {
                    getHBFQMonthsDialog(tvHbfqSecond, null);
                });
            }
        }

        // The amounts are recalculated after the rows have been laid out, because the
        // recalculation reads the rows in their new order.
        payTypeValueChanged(operaterType, null);

        if (isNeedPassword && !hasChargeCountGoods) {
            boolean hasNeedPassowrd = false;
            for (PaymentConfigBean temp : selectedPayment) {
                String code = temp.getCode();
                // A password is needed whenever any selected method spends stored member value:
                // balance (002), the oil balances (006, 007, 008) or points (003). The row is only
                // touched when a password is required and no count goods are in the order;
                // otherwise its visibility is left as it was.
                if (code.equals("002")
                        || code.equals("006") || code.equals("007")
                        || code.equals("008")
                        || code.equals("003")) {
                    hasNeedPassowrd = true;
                    break;
                }
            }
            if (hasNeedPassowrd) {
                RlPassword.setVisibility(View.VISIBLE);
            } else {
                RlPassword.setVisibility(View.GONE);
            }
        }

        // The list is refreshed so every item's selected flag shows up, including the flag just
        // toggled on payConfig.
        paymentUnionRvAdapter.notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    private double processPayType(EditText et, TextView TvShow, PaymentConfigBean payConfig, double needPayAmount, EditText EtInput) {
        if (needPayAmount < 0) {
            needPayAmount = 0;
        }
        String code = payConfig.getCode();
        LogUtils.f("payCode:" + code);
        LogUtils.f("needPayAmount:" + needPayAmount);
        if (!TextUtils.isEmpty(code)) {
            double inputAmount = 0;
            if (EtInput != null){
                String inputMoneyStr = EtInput.getText().toString();
                // A leading "¥" is removed before parsing. If the text cannot be parsed, the input
                // amount stays 0.
                if (inputMoneyStr.indexOf("¥") == 0){
                    inputMoneyStr = inputMoneyStr.substring(1);
                }
                try {
                    inputAmount = Double.valueOf(inputMoneyStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The typed amount can never exceed what is still owed.
                if (inputAmount > needPayAmount){
                    inputAmount = needPayAmount;
                }
            }else {
                inputAmount = needPayAmount;
            }
            double ex_PayAmount = inputAmount;

            if (code.equals("001")) {
                //现金找零
                change = 0;
                // Cash is not capped here, so it always takes the full input amount and the shown
                // change is reset to zero.
                TvShow.setText("找零¥0.00");
            } else if (code.equals("002")) {
                //余额
                double vipCanuseMax = getVipCanuseBalanceMax();
                if (ex_PayAmount > vipCanuseMax) {
                    ex_PayAmount = vipCanuseMax;
                }
            } else if (code.equals("006") || code.equals("007")
                    || code.equals("008")) {
                //油余额
                double vipCanuseOilMax = getVipCanuseOilBalanceMax(code);
                if (ex_PayAmount > vipCanuseOilMax) {
                    ex_PayAmount = vipCanuseOilMax;
                }
            } else if (code.equals("003")) {
                //积分
                double p = BigDecimal.valueOf(pointCashPrecent * memberInfo.getPoint()).setScale(2, BigDecimal.ROUND_DOWN)
                        .doubleValue();
                if (ex_PayAmount > p) {
                    ex_PayAmount = p;
                }
            } else {
                // Bank, scan and instalment amounts are stored in fields for later use. Scan and
                // instalments share scanPayAmount, which is allowed because they can never be
                // selected together.
                if (code.equals("004")) {
                    unionPayAmount = ex_PayAmount;
                } else if (code.equals("005")) {
                    scanPayAmount = ex_PayAmount;
                }else if (code.equals("021")) {
                    scanPayAmount = ex_PayAmount;
                }

                LogUtils.f("scanPayAmount:" + scanPayAmount);
            }
            // The amount is written with two decimals, for example 12.5 is shown as "12.50".
            et.setText(String.format("%.2f", ex_PayAmount));
            needPayAmount -= ex_PayAmount;
        }
        return needPayAmount;
    }

}
