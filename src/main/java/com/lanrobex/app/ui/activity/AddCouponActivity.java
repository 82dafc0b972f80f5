/*
 * Builds the add-coupon form: it inflates the layout, binds its views with ButterKnife, titles the
 * toolbar 新增优惠券 and wires the check boxes into groups where checking one box unchecks the others.
 * The three type boxes (coupon_box, discountBox, giftBox) also reshape the form. Coupon and
 * discount show the amount block with their own label, hints and units and clear the amount
 * inputs; gift hides that block and shows the gift_one_ray row. onViewClicked forwards taps on
 * labels and rows to their boxes, and focusing three of the inputs checks the option they belong
 * to. Nothing in the class reads the inputs' text.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundRelativeLayout;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.ui.widget.SmoothCheckBox;
import com.selsalor.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.suke.widget.SwitchButton;

public class AddCouponActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * First of the three type boxes; the listeners let only one of coupon_box, discountBox and
     * giftBox stay checked.
     */
    @BindView(R.id.coupon_box)
    SmoothCheckBox coupon_box;
    @BindView(R.id.discount_box)
    SmoothCheckBox discountBox;

    @BindView(R.id.gift_box)
    SmoothCheckBox giftBox;

    @BindView(R.id.discount_box_lay)
    LinearLayout discount_box_lay;
    @BindView(R.id.coupon_box_lay)
    LinearLayout coupon_box_lay;
    @BindView(R.id.gift_box_lay)
    LinearLayout gift_box_lay;
    @BindView(R.id.coupon_one_lay)
    LinearLayout coupon_one_lay;

    /**
     * Visible only while the gift type is selected: giftBox's listener shows it and the coupon and
     * discount listeners hide it.
     */
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.fixed_box)
    SmoothCheckBox fixedBox;

    @BindView(R.id.fixed_amount_edit)
    EditText fixedAmountEdit;
    @BindView(R.id.start_random_amount_edit)
    EditText startRandomAmountEdit;
    @BindView(R.id.random_amount_edit)
    EditText randomAmountEdit;

    @BindView(R.id.fixed)
    TextView fixed;
    @BindView(R.id.random)
    TextView random;
    @BindView(R.id.validityperiod)
    TextView validityperiod;
    @BindView(R.id.to_text)
    TextView toText;
    @BindView(R.id.instructions_for_use)
    TextView instructionsForUse;
    @BindView(R.id.full_order)
    TextView fullOrder;
    @BindView(R.id.availableindays_text)
    TextView availableindaysText;
    @BindView(R.id.fromthedayofthecollar_text)
    TextView fromthedayofthecollarText;
    @BindView(R.id.territoryfromthenextday_edit)
    EditText territoryfromthenextdayEdit;
    @BindView(R.id.zhang_text)
    TextView zhangText;
    @BindView(R.id.nothreshold_box)
    SmoothCheckBox nothresholdBox;
    @BindView(R.id.nothreshold)
    TextView nothreshold;
    @BindView(R.id.full_order_box)
    SmoothCheckBox fullOrderBox;
    /**
     * Opposite of mView: the coupon and discount listeners show it and the gift listener hides it.
     */
    @BindView(R.id.menkan_view)
    View menkan_view;
    @BindView(R.id.money_text)
    TextView moneyText;
    @BindView(R.id.random_money_text)
    TextView randomMoneyText;
    @BindView(R.id.fixed_money_text)
    TextView fixedMoneyText;
    /**
     * Paired with fixedBox; randomBox further down is bound to this same random_box view.
     */
    @BindView(R.id.random_box)
    SmoothCheckBox mRandomBox;
    @BindView(R.id.permanent)
    TextView permanent;
    /**
     * One of four validity boxes, with mStartEndBox, mDaysBox and mNextDayBox; checking one of the
     * four unchecks the other three.
     */
    @BindView(R.id.validityperiod_fixed_box)
    SmoothCheckBox mValidityFixedBox;
    @BindView(R.id.start_end_box)
    SmoothCheckBox mStartEndBox;
    @BindView(R.id.fromthedayofthecollar_box)
    SmoothCheckBox mDaysBox;
    @BindView(R.id.territoryfromthenextday_box)
    SmoothCheckBox mNextDayBox;
    @BindView(R.id.start_edit)
    EditText mStartEdit;
    @BindView(R.id.end_edit)
    EditText mEndEdit;
    @BindView(R.id.time_edit)
    EditText mTimeEdit;
    @BindView(R.id.territoryfromthenextday_text)
    TextView mNextDayText;
    @BindView(R.id.territoryfromthenextday_availableindays_text)
    TextView mTerritoryfromthenextdayAvailableindaysText;
    @BindView(R.id.Redeem_text)
    TextView RedeemText;
    @BindView(R.id.restriction_box)
    SmoothCheckBox restrictionBox;
    @BindView(R.id.restriction)
    TextView restriction;
    @BindView(R.id.restriction_permanent)
    TextView permanentT;
    @BindView(R.id.redeem_box)
    SmoothCheckBox redeemBox;
    @BindView(R.id.perpersonlimit_box)
    SmoothCheckBox perpersonlimitBox;
    @BindView(R.id.perpersonlimit)
    TextView perpersonlimit;
    @BindView(R.id.unlimited)
    TextView unlimited;
    @BindView(R.id.limittimes_box)
    SmoothCheckBox limittimesBox;
    @BindView(R.id.limittimes)
    TextView limittimes;
    @BindView(R.id.redeem_text)
    TextView redeem_text;
    @BindView(R.id.redeem_num_edit)
    EditText redeem_num_edit;
    @BindView(R.id.is_wx)
    TextView is_wx;
    @BindView(R.id.is_wx_box)
    SwitchButton is_wx_box;
    /**
     * Row that opens SelectMemberActivity when tapped; giftBox's listener makes it visible, and
     * the coupon and discount listeners hide it.
     */
    @BindView(R.id.gift_one_ray)
    RoundRelativeLayout gift_one_ray;
    @BindView(R.id.frequency_edit)
    EditText frequency_edit;
    @BindView(R.id.frequency_zhang_text)
    TextView frequency_zhang_text;
    @BindView(R.id.limitfrequency)
    TextView limitfrequency;
    @BindView(R.id.frequency_norestrictions)
    TextView frequency_norestrictions;
    @BindView(R.id.heavenly_to_text)
    TextView heavenly_to_text;
    @BindView(R.id.frequency_heavenly_number_edit)
    EditText frequency_heavenly_number_edit;
    @BindView(R.id.starting_time_to_text)
    TextView startingTimeToText;
    @BindView(R.id.frequency_heavenly_number_edit_box)
    SmoothCheckBox frequencyHeavenlyNumberEditBox;
    @BindView(R.id.amount_edit)
    EditText amount_edit;
    @BindView(R.id.number_of_sheets_edit)
    EditText number_of_sheets_edit;
    @BindView(R.id.frequency_number_of_sheets_edit)
    EditText frequency_number_of_sheets_edit;
    @BindView(R.id.heavenly_number_edit)
    EditText heavenly_number_edit;
    @BindView(R.id.norestrictions)
    TextView norestrictions;
    @BindView(R.id.norestrictions_box)
    SmoothCheckBox norestrictionsBox;
    @BindView(R.id.heavenly_number_edit_box)
    SmoothCheckBox heavenlyNumberEditBox;
    /**
     * Shown for coupon and hidden for discount; the gift listener does not touch it, so it keeps
     * the state the previous type left.
     */
    @BindView(R.id.usagecount_ray)
    RelativeLayout usagecount_ray;
    @BindView(R.id.viewcishu)
    View viewcishu;
    @BindView(R.id.viewlq)
    View viewlq;
    @BindView(R.id.usagecount)
    TextView usagecount;
    @BindView(R.id.usagecount_box)
    SmoothCheckBox usagecountBox;
    @BindView(R.id.one_time_use)
    TextView one_time_use;
    @BindView(R.id.multiple_times)
    TextView multiple_times;
    @BindView(R.id.multiple_times_box)
    SmoothCheckBox multipleTimesBox;
    @BindView(R.id.couponamount)
    TextView couponamount;
    @BindView(R.id.viewsan)
    View viewsan;
    @BindView(R.id.usage_frequency)
    TextView usageFrequency;
    @BindView(R.id.usage_frequency_box)
    SmoothCheckBox usageFrequencyBox;
    /**
     * Label above the amount inputs; the coupon and discount listeners switch it between 优惠金额 and
     * 折扣比例.
     */
    @BindView(R.id.discounted_price)
    TextView discountedPrice;
    @BindView(R.id.viewer)
    View viewer;
    @BindView(R.id.viewyi)
    View viewyi;
    @BindView(R.id.frequency_heavenly_to_text)
    TextView frequencyHeavenlyToText;
    /**
     * From here to isWxBox, each field repeats an id already bound above, for example amountEdit
     * and amount_edit hold the same view. The listeners and click cases use the earlier names, so
     * code added through either name acts on one shared view.
     */
    @BindView(R.id.amount_edit)
    EditText amountEdit;
    @BindView(R.id.random_box)
    SmoothCheckBox randomBox;
    @BindView(R.id.validityperiod_fixed_box)
    SmoothCheckBox validityperiodFixedBox;
    @BindView(R.id.start_end_box)
    SmoothCheckBox startEndBox;
    @BindView(R.id.start_edit)
    EditText startEdit;
    @BindView(R.id.end_edit)
    EditText endEdit;
    @BindView(R.id.fromthedayofthecollar_box)
    SmoothCheckBox fromthedayofthecollarBox;
    @BindView(R.id.time_edit)
    EditText timeEdit;
    @BindView(R.id.territoryfromthenextday_box)
    SmoothCheckBox territoryfromthenextdayBox;
    @BindView(R.id.territoryfromthenextday_text)
    TextView territoryfromthenextdayText;
    @BindView(R.id.territoryfromthenextday_availableindays_text)
    TextView territoryfromthenextdayAvailableindaysText;
    @BindView(R.id.restriction_permanent)
    TextView restrictionPermanent;
    @BindView(R.id.redeem_num_edit)
    EditText redeemNumEdit;
    @BindView(R.id.redeem_text)
    TextView redeemText;
    @BindView(R.id.frequency_edit)
    EditText frequencyEdit;
    @BindView(R.id.heavenly_number_edit)
    EditText heavenlyNumberEdit;
    @BindView(R.id.heavenly_to_text)
    TextView heavenlyToText;
    @BindView(R.id.number_of_sheets_edit)
    EditText numberOfSheetsEdit;
    @BindView(R.id.one_time_use)
    TextView oneTimeUse;
    @BindView(R.id.multiple_times)
    TextView multipleTimes;
    @BindView(R.id.frequency_norestrictions)
    TextView frequencyNorestrictions;
    @BindView(R.id.frequency_heavenly_number_edit)
    EditText frequencyHeavenlyNumberEdit;
    @BindView(R.id.frequency_number_of_sheets_edit)
    EditText frequencyNumberOfSheetsEdit;
    @BindView(R.id.frequency_zhang_text)
    TextView frequencyZhangText;
    @BindView(R.id.is_wx)
    TextView isWx;
    @BindView(R.id.is_wx_box)
    SwitchButton isWxBox;


    /**
     * setContentView must come before ButterKnife.bind, which looks up the annotated ids in the
     * inflated layout. bind must come before iniview, which attaches its listeners through the
     * bound fields. In any other order, the fields are not yet set when iniview uses them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcoupon);
        ButterKnife.bind(this);
        iniview();
    }

    /**
     * The view returned by initToolbar holds the TextView with id title, which receives the screen
     * title.
     */
    private void iniview() {
        View view = initToolbar(toolbar);
        ((TextView) view.findViewById(R.id.title)).setText("新增优惠券");
        iniChangeListener();
    }

    //根据单选框的选项 改变一些其他控件
    private void iniChangeListener() {

        // Each listener below acts only when isChecked is true: it unchecks the other boxes of its
        // group and, for the type boxes, reshapes the form. Unchecking a box never checks another,
        // so a group can be left with nothing selected. When a listener unchecks a sibling, any
        // call that reaches the sibling's listener carries false and does nothing, which keeps the
        // handlers from bouncing back and forth.
        coupon_box.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked) {
                if (discountBox.isChecked()) {
                    discountBox.setChecked(false);
                }
                if (giftBox.isChecked()) {
                    giftBox.setChecked(false);
                }
                // Clearing runs on each switch into coupon or discount, so an amount typed for one
                // type does not stay in the field for the other. For example, typing 5 next to 元
                // and then checking discountBox leaves fixedAmountEdit empty, with hint 折扣数 and
                // unit 折.
                clearViewValue();
                coupon_one_lay.setVisibility(View.VISIBLE);
                discountedPrice.setText("优惠金额");
                fixedAmountEdit.setHint("金额");
                startRandomAmountEdit.setHint("金额");
                randomAmountEdit.setHint("金额");
                usagecount_ray.setVisibility(View.VISIBLE);
                randomMoneyText.setText("元");
                fixedMoneyText.setText("元");
                gift_one_ray.setVisibility(View.GONE);
                mView.setVisibility(View.GONE);
                menkan_view.setVisibility(View.VISIBLE);
            }
        });
        // Same steps as the coupon listener, with discount wording: label 折扣比例, hint 折扣数 in all
        // three amount inputs and unit 折.
        discountBox.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked) {
                if (coupon_box.isChecked()) {
                    coupon_box.setChecked(false);
                }
                if (giftBox.isChecked()) {
                    giftBox.setChecked(false);
                }
                clearViewValue();
                coupon_one_lay.setVisibility(View.VISIBLE);
                discountedPrice.setText("折扣比例");
                fixedAmountEdit.setHint("折扣数");
                startRandomAmountEdit.setHint("折扣数");
                randomAmountEdit.setHint("折扣数");
                // The usage-count row is the one block that discount hides and coupon shows.
                usagecount_ray.setVisibility(View.GONE);
                randomMoneyText.setText("折");
                fixedMoneyText.setText("折");
                gift_one_ray.setVisibility(View.GONE);
                mView.setVisibility(View.GONE);
                menkan_view.setVisibility(View.VISIBLE);

            }
        });
        // Unlike the other two type listeners, this one neither calls clearViewValue nor resets
        // the labels, hints or usagecount_ray. Checking coupon or discount again sets all of
        // those, because each of those two listeners sets the same full set of views.
        giftBox.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked) {
                if (discountBox.isChecked()) {
                    discountBox.setChecked(false);
                }
                if (coupon_box.isChecked()) {
                    coupon_box.setChecked(false);
                }
                // Hides coupon_one_lay and menkan_view and shows mView and gift_one_ray, the
                // reverse of what the coupon and discount listeners set.
                coupon_one_lay.setVisibility(View.GONE);
                mView.setVisibility(View.VISIBLE);
                gift_one_ray.setVisibility(View.VISIBLE);
                menkan_view.setVisibility(View.GONE);
            }
        });
        // Threshold pair: nothresholdBox and fullOrderBox each uncheck the other.
        nothresholdBox.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked) {
                if (fullOrderBox.isChecked()) {
                    fullOrderBox.setChecked(false);
                }
            }
        });

        fullOrderBox.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked) {
                if (nothresholdBox.isChecked()) {
                    nothresholdBox.setChecked(false);
                }
            }
        });

        // Amount-mode pair: fixedBox and mRandomBox exclude each other.
        fixedBox.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked) {
                if (mRandomBox.isChecked()) {
                    mRandomBox.setChecked(false);
                }
            }
        });

        mRandomBox.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked) {
                if (fixedBox.isChecked()) {
                    fixedBox.setChecked(false);
                }
            }
        });

        // Each of the four validity listeners unchecks the three others by hand, so adding a fifth
        // option means editing all four plus the new one.
        mValidityFixedBox.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked) {
                if (mStartEndBox.isChecked()) {
                    mStartEndBox.setChecked(false);
                }
                if (mDaysBox.isChecked()) {
                    mDaysBox.setChecked(false);
                }
                if (mNextDayBox.isChecked()) {
                    mNextDayBox.setChecked(false);
                }
            }
        });

        mStartEndBox.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked) {
                if (mValidityFixedBox.isChecked()) {
                    mValidityFixedBox.setChecked(false);
                }
                if (mDaysBox.isChecked()) {
                    mDaysBox.setChecked(false);
                }
                if (mNextDayBox.isChecked()) {
                    mNextDayBox.setChecked(false);
                }
            }
        });
        mDaysBox.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked) {
                if (mValidityFixedBox.isChecked()) {
                    mValidityFixedBox.setChecked(false);
                }
                if (mStartEndBox.isChecked()) {
                    mStartEndBox.setChecked(false);
                }
                if (mNextDayBox.isChecked()) {
                    mNextDayBox.setChecked(false);
                }
            }
        });
        mNextDayBox.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked) {
                if (mValidityFixedBox.isChecked()) {
                    mValidityFixedBox.setChecked(false);
                }
                if (mStartEndBox.isChecked()) {
                    mStartEndBox.setChecked(false);
                }
                if (mDaysBox.isChecked()) {
                    mDaysBox.setChecked(false);
                }
            }
        });

        // restrictionBox and redeemBox form a two-way pair. The same pattern repeats below for
        // perpersonlimitBox and limittimesBox, norestrictionsBox and heavenlyNumberEditBox,
        // usagecountBox and multipleTimesBox, and usageFrequencyBox and
        // frequencyHeavenlyNumberEditBox.
        restrictionBox.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked) {
                if (redeemBox.isChecked()) {
                    redeemBox.setChecked(false);
                }
            }
        });

        redeemBox.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked) {
                if (restrictionBox.isChecked()) {
                    restrictionBox.setChecked(false);
                }
            }
        });

        perpersonlimitBox.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked) {
                if (limittimesBox.isChecked()) {
                    limittimesBox.setChecked(false);
                }
            }
        });

        limittimesBox.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked) {
                if (perpersonlimitBox.isChecked()) {
                    perpersonlimitBox.setChecked(false);
                }
            }
        });

        norestrictionsBox.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked) {
                if (heavenlyNumberEditBox.isChecked()) {
                    heavenlyNumberEditBox.setChecked(false);
                }
            }
        });

        heavenlyNumberEditBox.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked) {
                if (norestrictionsBox.isChecked()) {
                    norestrictionsBox.setChecked(false);

                }
            }
        });

        usagecountBox.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked) {
                if (multipleTimesBox.isChecked()) {
                    multipleTimesBox.setChecked(false);

                }
            }
        });

        multipleTimesBox.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked) {
                if (usagecountBox.isChecked()) {
                    usagecountBox.setChecked(false);
                }
            }
        });

        // frequencyHeavenlyNumberEditBox can also be checked by focusing or tapping
        // frequency_heavenly_number_edit, besides direct use of the box.
        usageFrequencyBox.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked) {
                if (frequencyHeavenlyNumberEditBox.isChecked()) {
                    frequencyHeavenlyNumberEditBox.setChecked(false);
                }
            }
        });

        frequencyHeavenlyNumberEditBox.setOnCheckedChangeListener((checkBox, isChecked) -> {
            if (isChecked) {
                if (usageFrequencyBox.isChecked()) {
                    usageFrequencyBox.setChecked(false);
                }
            }
        });

        // Focusing one of these inputs selects its option. The box is set checked, so
        // refocusing an input whose box is already checked keeps it selected.
        mStartEdit.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                mStartEndBox.setChecked(true);
            }
        });

        // Focusing this input checks heavenlyNumberEditBox. Unchecking norestrictionsBox is left
        // to that box's own checked listener.
        heavenly_number_edit.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                heavenlyNumberEditBox.setChecked(true);
            }
        });

        frequency_heavenly_number_edit.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                frequencyHeavenlyNumberEditBox.setChecked(true);
            }
        });

    }

    //当单选框切换时清空输入框的值
    void clearViewValue() {
        // Only these three amount inputs are cleared; amount_edit, the date inputs and the count
        // inputs keep their text when the type changes.
        fixedAmountEdit.setText("");
        startRandomAmountEdit.setText("");
        randomAmountEdit.setText("");
    }

    /**
     * Labels and rows forward taps to their check boxes. start_edit and
     * frequency_heavenly_number_edit are also in this list and have focus listeners that check the
     * same box. Both only set the box checked, so a tap never unchecks it.
     */
    @OnClick({R.id.fixed, R.id.full_order, R.id.validityperiod, R.id.start_edit, R.id.permanent, R.id.territoryfromthenextday_text, R.id.Redeem_text, R.id.restriction_permanent, R.id.unlimited, R.id.limittimes, R.id.one_time_use, R.id.multiple_times, R.id.frequency_norestrictions, R.id.frequency_heavenly_number_edit, R.id.norestrictions, R.id.nothreshold, R.id.random, R.id.gift_one_ray, R.id.coupon_box_lay, R.id.discount_box_lay, R.id.fromthedayofthecollar_text, R.id.gift_box_lay})
    public void onViewClicked(View view) {
        // Each case forwards a click to one box with performClick, which goes through the box's
        // click handling as a direct tap does, or sets a box checked outright, or opens another
        // screen. Views missing from the @OnClick list never reach this switch.
        switch (view.getId()) {
            case R.id.fixed:
                fixedBox.performClick();
                break;
            case R.id.full_order:
                fullOrderBox.performClick();
                break;
            case R.id.validityperiod:
                break;
            case R.id.start_edit:
                mStartEndBox.setChecked(true);
                break;
            case R.id.permanent:
                mValidityFixedBox.performClick();
                break;
            case R.id.territoryfromthenextday_text:
                mNextDayBox.performClick();
                break;
            case R.id.Redeem_text:
                redeemBox.performClick();
                break;
            case R.id.restriction_permanent:
                restrictionBox.performClick();
                break;
            case R.id.unlimited:
                perpersonlimitBox.performClick();
                break;
            case R.id.limittimes:
                limittimesBox.performClick();
                break;
            case R.id.one_time_use:
                usagecountBox.performClick();
                break;
            case R.id.multiple_times:
                multipleTimesBox.performClick();
                break;
            case R.id.frequency_norestrictions:
                usageFrequencyBox.performClick();
                break;
            case R.id.frequency_heavenly_number_edit:
                frequencyHeavenlyNumberEditBox.setChecked(true);
                break;
            // The heavenly_number_edit id is not in the @OnClick list, so its case never runs
            // from this binding.
            case R.id.heavenly_number_edit:
                heavenlyNumberEditBox.performClick();
                break;
            case R.id.norestrictions:
                norestrictionsBox.performClick();
                break;
            case R.id.nothreshold:
                nothresholdBox.performClick();
                break;
            case R.id.random:
                mRandomBox.performClick();
                break;
            // Opens SelectMemberActivity; nothing in this class reads a result back from it.
            case R.id.gift_one_ray:
                startActivity(SelectMemberActivity.class);
                break;
            // Tapping a type row clicks its box, so the row and the box itself lead into the same
            // type listener.
            case R.id.coupon_box_lay:
                coupon_box.performClick();
                break;
            case R.id.discount_box_lay:
                discountBox.performClick();
                break;
            case R.id.fromthedayofthecollar_text:
                mDaysBox.performClick();
                break;
            case R.id.gift_box_lay:
                giftBox.performClick();
                break;
        }
    }
}
