/*
 * Shows one of two reward-setup forms, chosen by the boolean intent extra isrecharge: false gives
 * type 1 with title 消费返利, and true gives type 2 with title 充值有礼. onCreate binds the views, reads
 * the extra into isRecharge and type, then calls iniview. iniview titles the toolbar, attaches the
 * sendBox listener and shows or hides rows by type. After setup, the only behaviour in this class
 * is sendBox showing send_coupon_ray while it is checked.
 */
package com.lanrobex.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.ui.widget.SmoothCheckBox;
import com.selsalor.app.R;

public class AddEventActivity extends BaseActivity {
    /**
     * Holds 1 or 2; onCreate always overwrites this default from isRecharge before iniview
     * switches on it.
     */
    int type = 1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.participation)
    TextView participation;
    @BindView(R.id.participation_level)
    SmoothCheckBox participationLevel;
    @BindView(R.id.send_num_edit)
    TextView sendNumEdit;
    @BindView(R.id.specified)
    TextView specified;
    @BindView(R.id.specified_level)
    SmoothCheckBox specifiedLevel;
    @BindView(R.id.allgrades_choose_a_stores)
    TextView allgradesChooseAStores;
    @BindView(R.id.all_grades)
    TextView allGrades;
    @BindView(R.id.coupon_box)
    SmoothCheckBox couponBox;
    @BindView(R.id.activity_time)
    TextView activityTime;
    @BindView(R.id.qj_img)
    ImageView qjImg;
    @BindView(R.id.amount_edit)
    EditText amountEdit;
    @BindView(R.id.money_text)
    TextView moneyText;
    @BindView(R.id.dw_text)
    TextView dwText;
    @BindView(R.id.dw)
    TextView dw;
    @BindView(R.id.couponamount)
    TextView couponamount;
    @BindView(R.id.consumption)
    TextView consumption;
    @BindView(R.id.menkan_view)
    View menkanView;
    @BindView(R.id.viewer)
    View viewer;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.nothreshold_box)
    SmoothCheckBox nothresholdBox;
    @BindView(R.id.nothreshold)
    TextView nothreshold;
    @BindView(R.id.full_order_box)
    SmoothCheckBox fullOrderBox;
    @BindView(R.id.decrease_edit)
    EditText decreaseEdit;
    @BindView(R.id.integral_num_edit)
    EditText integralNumEdit;
    @BindView(R.id.integral_text)
    TextView integralText;
    @BindView(R.id.recommended_two_ray)
    RelativeLayout recommendedTwoRay;
    @BindView(R.id.recommended_ray)
    RelativeLayout recommendedRay;
    @BindView(R.id.reward_box)
    SmoothCheckBox rewardBox;
    @BindView(R.id.reward)
    TextView reward;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.send_points_box)
    SmoothCheckBox sendPointsBox;
    @BindView(R.id.send_points)
    TextView sendPoints;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.viewa)
    View viewa;
    @BindView(R.id.viewsi)
    View viewsi;
    @BindView(R.id.send_box)
    SmoothCheckBox sendBox;
    @BindView(R.id.participation_two_ray)
    RelativeLayout participationTwoRay;
    @BindView(R.id.send_coupon_ray)
    RelativeLayout send_coupon_ray;
    @BindView(R.id.choose_a_store_box)
    SmoothCheckBox chooseAStoreBox;
    @BindView(R.id.choose_a_store_tv)
    TextView chooseAStoreTv;
    @BindView(R.id.choose_a_store_ray)
    RelativeLayout chooseAStoreRay;
    @BindView(R.id.tv_settlement_decimal_digits)
    TextView tvSettlementDecimalDigits;
    @BindView(R.id.views)
    View views;
    @BindView(R.id.viewyi)
    View viewyi;
    @BindView(R.id.viewc)
    View viewc;

    /**
     * Kept as a field because iniview reads it for the title, while type drives the layout.
     */
    private boolean isRecharge = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addevent);
        ButterKnife.bind(this);
        // getBooleanExtra returns the given false when the extra is absent, so launching without
        // it gives the type-1 form.
        isRecharge = getIntent().getBooleanExtra("isrecharge", false);
        if (isRecharge) {
            type = 2;
        } else type = 1;
        // Must run after isRecharge and type are set, since both the title and the switch read
        // them.
        iniview();
    }

    private void iniview() {
        View view = initToolbar(toolbar);
        TextView title = view.findViewById(R.id.title);

        if (isRecharge) title.setText("充值有礼");
        else title.setText("消费返利");
        iniChangeListener();

        // Both cases set the same nine views to opposite visibilities. Type 1 hides the
        // no-threshold box, its label, decreaseEdit and dwText, and shows the two recommended
        // rows, viewc, the store chooser and the second participation row; type 2 does the
        // reverse.
        switch (type) {
            //消费反利
            case 1:
                nothresholdBox.setVisibility(View.GONE);
                nothreshold.setVisibility(View.GONE);
                decreaseEdit.setVisibility(View.GONE);
                dwText.setVisibility(View.GONE);
                recommendedRay.setVisibility(View.VISIBLE);
                recommendedTwoRay.setVisibility(View.VISIBLE);
                viewc.setVisibility(View.VISIBLE);
                chooseAStoreRay.setVisibility(View.VISIBLE);
                participationTwoRay.setVisibility(View.VISIBLE);
                break;
            //充值有礼
            case 2:
                nothresholdBox.setVisibility(View.VISIBLE);
                nothreshold.setVisibility(View.VISIBLE);
                decreaseEdit.setVisibility(View.VISIBLE);
                dwText.setVisibility(View.VISIBLE);
                recommendedRay.setVisibility(View.GONE);
                recommendedTwoRay.setVisibility(View.GONE);
                viewc.setVisibility(View.GONE);
                chooseAStoreRay.setVisibility(View.GONE);
                participationTwoRay.setVisibility(View.GONE);
                break;
        }

    }

    private void iniChangeListener() {
        //根据选择考虑用户是否赠送优惠券；
        sendBox.setOnCheckedChangeListener((checkBox, isChecked) -> {
            // Both states are handled, so send_coupon_ray follows the box each time it changes;
            // until the first change it keeps the visibility set in the layout.
            if (isChecked) {
                send_coupon_ray.setVisibility(View.VISIBLE);
            } else {
                send_coupon_ray.setVisibility(View.GONE);
            }
        });
    }
}
