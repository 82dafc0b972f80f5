/*
 * Lists coupons for the "parameter" string passed in the intent, lets the user pick one, and
 * submits a verification for the picked coupon. iniview sets up the adapter over the HeXiao list.
 * If the extra is present, it fetches the list with GetNewVerificationVolumeList and wires the
 * submit button. A row tap saves the coupon's id in conpon, and the submit tap posts
 * VerificationVolume with that id, turning failure codes 208 to 211 into fixed messages. Without
 * the extra there is no fetch and the button has no listener.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selsalor.app.R;
import com.selsalor.app.adapter.CouponTemplateAdapter;
import com.selsalor.app.bean.CouponTemplateBean;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.Result;
import com.selsalor.app.http.reponse.impl.CouponTemplateResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HeXiaoCouPonActivity extends BaseActivity
{
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy)
    RecyclerView recyclerView;
    /**
     * Shared backing list for the adapter. Row taps index into it, so it must stay in step with
     * the displayed rows.
     */
    private List<CouponTemplateBean> HeXiao = new ArrayList<>();
    private CouponTemplateAdapter adapterMain;
    @BindView(R.id.sub)
    Button button;
    /**
     * Id of the most recently tapped coupon; it stays null until a row is tapped.
     */
    String conpon;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hexiaocoupon);
        ButterKnife.bind(this);
        iniview();

    }
    private void iniview()
    {
        tvTitle.setText("优惠券核销");
        Intent intent=getIntent();
        String s = intent.getStringExtra("parameter");

        recyclerView.setLayoutManager(new LinearLayoutManager(HeXiaoCouPonActivity.this, RecyclerView.VERTICAL, false));
        adapterMain = new CouponTemplateAdapter(HeXiaoCouPonActivity.this, HeXiao,"a","b");
        recyclerView.setAdapter(adapterMain);
        // The fetch and the submit wiring both depend on the extra being present.
        if (s!=null)
        {
            showProgress();
            HashMap<String, String> param = new HashMap<>();
            param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
            param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
            // The parameter is DES-encrypted like the account name, while CompCode goes as is.
            param.put("Parameter",DESEncryption.encrypt(s));
            param.put("do", DESEncryption.encrypt(HttpUrlConstant.GetNewVerificationVolumeList));
            new SmartClient(this).post(HttpUrlConstant.Interface(), param, new SmartCallback<CouponTemplateResult>() {
                @Override
                public void onSuccess(int what, CouponTemplateResult entity) {
                    // Each returned item is appended to HeXiao, which adds to the existing list
                    // rather than replacing it. The adapter is then given the same list, set to
                    // animate rows in from the bottom, and redrawn.
                    for (int i = 0;i<entity.getData().size();i++)
                    {
                        HeXiao.add(entity.getData().get(i));
                        adapterMain.setList(HeXiao);
                        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(HeXiaoCouPonActivity.this, R.anim.layout_animation_from_bottom);
                        recyclerView.setLayoutAnimation(controller);
                        adapterMain.notifyDataSetChanged();
                    }
                    // An empty result shows a no-records message.
                    if (entity == null || entity.getData().size() <= 0) {
                        showMsg("暂无记录");
                    }


                    dismissProgress();

                }

                @Override
                public void onFailure(int what, String msg) {
                    showMsg(msg);

                    dismissProgress();
                }
            }, CouponTemplateResult.class);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no coupon selected, only a prompt is shown and no request is sent.
                    if (conpon!=null)
                    {
                        HashMap<String, String> param = new HashMap<>();
                        param.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
                        param.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
                        // The id saved by the row tap is sent as VolumeLogID.
                        param.put("VolumeLogID", DESEncryption.encrypt(conpon));
                        param.put("do", DESEncryption.encrypt(HttpUrlConstant.VerificationVolume));
                        new SmartClient(HeXiaoCouPonActivity.this).post(HttpUrlConstant.Interface(), param, new SmartCallback<Result>() {
                            @Override
                            public void onSuccess(int what, Result entity) {
                                showMsg("核销成功");
                                dismissProgress();
                                // Leaves the screen once the verification succeeds.
                                onBackPressed();
                            }

                            @Override
                            public void onFailure(int what, String msg) {
                                // Known codes get fixed messages; for example, what 210 shows the
                                // already-verified text, and any other code shows the server's
                                // msg.
                                switch (what) {
                                    case 208:
                                        showMsg("订单不支持核销");
                                        break;
                                    case 209:
                                        showMsg("无可核销商品");
                                        break;
                                    case 210:
                                        showMsg("订单已核销");
                                        break;
                                    case 211:
                                        showMsg("未查到核销订单");
                                        break;
                                    default:
                                        showMsg(msg);
                                        break;
                                }
                                dismissProgress();
                            }
                        }, Result.class);
                    }
                    else
                    {
                        showMsg("请选择一张优惠券");
                    }

                }
            });
        }

        // Registered whether or not the extra was present. Only onClick does anything here, and
        // the edit and delete callbacks are left empty.
        adapterMain.setOnItemClickListener(new CouponTemplateAdapter.OnItemClickListener()
        {
            @Override
            public void onClick(int pos)
            {
                // pos indexes HeXiao directly, and re-tapping another row replaces the saved id.
                CouponTemplateBean meminfoDelegateResult = HeXiao.get(pos);
                conpon = meminfoDelegateResult.getId();
            }

            @Override
            public void onBianJi(int pos)
            {

            }

            @Override
            public void onDel(int pos)
            {

            }
        });
    }


}
