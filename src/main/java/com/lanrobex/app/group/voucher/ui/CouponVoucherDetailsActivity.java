/*
 * Shows one group-buy voucher from the intent and lets the user verify it against the server.
 * onCreate binds the views and calls iniview, which takes the first SearchCouponVoucherBean from
 * the intent data and fills the labels through setData. A click on the verify button goes through
 * voucherInspection: vouchers with more than one usable share open a count dialog first, and the
 * others are verified at once. inspectionVoucher posts the platform, coupon data, type, token and
 * count, and on success opens CouponVoucherSuccessActivity and closes this screen. The bean and
 * the chosen count are kept in fields that the click handler, the dialog callback and the request
 * builder all share.
 */
package com.lanrobex.app.group.voucher.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lanrobex.app.common.base.BaseActivity;
import com.lanrobex.app.group.voucher.data.CouponVoucherIntentData;
import com.lanrobex.app.group.voucher.data.SearchCouponVoucherBean;
import com.lanrobex.app.group.voucher.dialog.CouponVoucherCountDialog;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.selsalor.app.R;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.MMKVCacheUtil;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

//券详情
public class CouponVoucherDetailsActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.voucher_plat)
    TextView voucher_plat;
    @BindView(R.id.nsv_content)
    NestedScrollView nsv_content;
    @BindView(R.id.voucher_plat_img)
    ImageView voucher_plat_img;
    @BindView(R.id.voucher_type)
    TextView voucher_type;
    @BindView(R.id.voucher_name)
    TextView voucher_name;
    @BindView(R.id.group_voucher_price)
    TextView group_voucher_price;
    @BindView(R.id.voucher_pay_price)
    TextView voucher_pay_price;
    @BindView(R.id.pay_num)
    TextView pay_num;
    @BindView(R.id.min_use_count)
    TextView min_use_count;
    @BindView(R.id.ll_cash_coupon)
    LinearLayout ll_cash_coupon;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.details_text)
    TextView details_text;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.ll_details)
    LinearLayout ll_details;
    /**
     * The first bean of the intent list, or null when the list is missing or empty; onViewClicked
     * checks for null before any verification.
     */
    SearchCouponVoucherBean couponVoucherBean;
    /**
     * Reset to 1 by setData and overwritten by the count dialog; it is sent as "Num" and also
     * decides how many encrypted codes getCouponData joins.
     */
    private int voucher_inspection_count = 1;//核销次数
    /**
     * Read from the serializable "VOUCHER_DATA" extra; it stays null when the caller did not put
     * that extra.
     */
    CouponVoucherIntentData couponVoucherIntentData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_voucher_details);
        ButterKnife.bind(this);
        iniview();
    }


    private void iniview() {
        // The extra key must match the one the launching screen uses, or the cast gets null and
        // the content is hidden.
        couponVoucherIntentData = (CouponVoucherIntentData) getIntent().getSerializableExtra("VOUCHER_DATA");
        TextView title = initToolbar(toolbar).findViewById(R.id.title);
        title.setText("验券详情");

        // Only element 0 is shown and verified; any later beans in the list are ignored.
        if (couponVoucherIntentData != null && couponVoucherIntentData.getData() != null && couponVoucherIntentData.getData().size() > 0) {
            couponVoucherBean = couponVoucherIntentData.getData().get(0);
            setData(couponVoucherBean);
        } else {
            // Hiding the bottom bar as well as the content removes the verify button, so no
            // request can start without a bean.
            nsv_content.setVisibility(View.GONE);
            rl_bottom.setVisibility(View.GONE);
        }

    }

    private void setData(SearchCouponVoucherBean couponVoucherBean) {
        // The count starts at 1 for each bean shown, so a single-share voucher is verified once
        // without asking.
        voucher_inspection_count = 1;

        // Both detail views stay hidden whatever the bean holds.
        details_text.setVisibility(View.GONE);
        ll_details.setVisibility(View.GONE);

        setVoucherPlat(couponVoucherBean.getAuthPlat());
        setVoucheType(couponVoucherBean.getCouponType());
        voucher_name.setText(couponVoucherBean.getCouponTitle());
        // Values are joined as they come with a unit suffix; for example an amount of 50 shows as
        // "50元".
        group_voucher_price.setText(couponVoucherBean.getCouponAmount() + "元");
        voucher_pay_price.setText(couponVoucherBean.getCouponPrice() + "元");
        pay_num.setText(couponVoucherBean.getUsableCount() + "份");
        min_use_count.setText(couponVoucherBean.getMinUseCount() + "份");

    }

    /**
     * plat must be non-null: a switch on a null String throws NullPointerException. Unlisted codes
     * fall to the generic coupon label and icon.
     */
    private void setVoucherPlat(String plat) {
        switch (plat) {
            case "5":
                voucher_plat.setText("支付宝");
                voucher_plat_img.setImageResource(R.mipmap.ic_zhifubao_pay);
                break;
            // Codes "4", "6" and "1" share one label and icon.
            case "4":
            case "6":
            case "1":
                voucher_plat.setText("美团");
                voucher_plat_img.setImageResource(R.mipmap.ic_meituan_pay);

                break;
            case "3":
                voucher_plat.setText("抖音");
                voucher_plat_img.setImageResource(R.mipmap.ic_douyin_pay);

                break;
            case "2":
                voucher_plat.setText("饿了么");
                voucher_plat_img.setImageResource(R.mipmap.ic_eleme_pay);

                break;
            default:
                voucher_plat.setText("优惠券");
                voucher_plat_img.setImageResource(R.mipmap.ic_youhuiquan_pay);
                break;
        }
    }

    /**
     * type must be non-null for the same reason as in setVoucherPlat; an unknown type code clears
     * the label rather than leaving old text behind.
     */
    private void setVoucheType(String type) {
        switch (type) {
            case "1":
                voucher_type.setText("套餐券");
                break;
            case "2":
                voucher_type.setText("代金券");
                break;
            case "3":
                voucher_type.setText("次卡");
                break;
            default:
                voucher_type.setText("");
                break;
        }
    }

    /**
     * Swaps the cash-coupon block for the nested list and attaches a new outer adapter each time
     * it runs.
     */
    private void initGroupDetailsItem() {
        ll_cash_coupon.setVisibility(View.GONE);
        recycleview.setVisibility(View.VISIBLE);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        CouponGroupDetailsAdapter couponGroupDetailsAdapter = new CouponGroupDetailsAdapter();
        recycleview.setAdapter(couponGroupDetailsAdapter);

    }


    /**
     * Row count comes from a constant and not from the bean; each row hosts its own inner list
     * built in onBindViewHolder.
     */
    class CouponGroupDetailsAdapter extends RecyclerView.Adapter<CouponGroupDetailsAdapter.CouponGroupDetailsHolder> {

        @Override
        public CouponGroupDetailsHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new CouponGroupDetailsHolder(
                    LayoutInflater.from(viewGroup.getContext())
                            .inflate(
                                    R.layout.item_coupon_gropu_details,
                                    viewGroup,
                                    false
                            )
            );
        }

        @Override
        public void onBindViewHolder(CouponGroupDetailsHolder couponGroupDetailsHolder, int i) {
            // Position 0 hides its separator so the list does not start with a line.
            if (i == 0) {
                couponGroupDetailsHolder.view_line.setVisibility(View.GONE);
            }
            // A new layout manager and inner adapter are made on every bind, so each row's inner
            // list is rebuilt from scratch.
            couponGroupDetailsHolder.group_item.setLayoutManager(new LinearLayoutManager(CouponVoucherDetailsActivity.this));
            couponGroupDetailsHolder.group_item.setAdapter(new CouponGroupDetailsItemAdapter());
        }

        @Override
        public int getItemCount() {
            return 13;
        }

        class CouponGroupDetailsHolder extends RecyclerView.ViewHolder {

            TextView item_title;
            View view_line;
            RecyclerView group_item;


            public CouponGroupDetailsHolder(View itemView) {
                super(itemView);
                item_title = itemView.findViewById(R.id.item_title);
                view_line = itemView.findViewById(R.id.view_line);
                group_item = itemView.findViewById(R.id.group_item);

            }
        }
    }

    /**
     * Inner rows have a fixed count of 3 and bind no data; the layout alone gives their content.
     */
    class CouponGroupDetailsItemAdapter extends RecyclerView.Adapter<CouponGroupDetailsItemAdapter.CouponGroupDetailsItemHolder> {

        @Override
        public CouponGroupDetailsItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new CouponGroupDetailsItemHolder(
                    LayoutInflater.from(viewGroup.getContext())
                            .inflate(
                                    R.layout.item_gropu_details_item_content,
                                    viewGroup,
                                    false
                            )
            );
        }

        @Override
        public void onBindViewHolder(CouponGroupDetailsItemHolder couponGroupDetailsItemHolder, int i) {

        }

        @Override
        public int getItemCount() {
            return 3;
        }

        class CouponGroupDetailsItemHolder extends RecyclerView.ViewHolder {

            public CouponGroupDetailsItemHolder(View itemView) {
                super(itemView);
            }

        }

    }

    /**
     * Same shape as the inner item adapter, but it inflates the "select" variant of the row
     * layout.
     */
    class CouponGroupDetailsSelectItemAdapter extends RecyclerView.Adapter<CouponGroupDetailsSelectItemAdapter.CouponGroupDetailsSelectItemHolder> {

        @Override
        public CouponGroupDetailsSelectItemHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new CouponGroupDetailsSelectItemHolder(
                    LayoutInflater.from(viewGroup.getContext())
                            .inflate(
                                    R.layout.item_gropu_details_item_content_select,
                                    viewGroup,
                                    false
                            )
            );
        }

        @Override
        public void onBindViewHolder(CouponGroupDetailsSelectItemHolder couponGroupDetailsItemHolder, int i) {

        }

        @Override
        public int getItemCount() {
            return 3;
        }

        class CouponGroupDetailsSelectItemHolder extends RecyclerView.ViewHolder {

            public CouponGroupDetailsSelectItemHolder(View itemView) {
                super(itemView);
            }

        }

    }


    /**
     * A null bean here means the intent had no usable data, so the user gets an error toast and no
     * request is sent.
     */
    @OnClick({R.id.btn_inspection})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_inspection) {
            if (couponVoucherBean != null) {
                voucherInspection(couponVoucherBean);
            } else {
                ToastUtil.show("团购券信息异常");
            }
        }
    }

    private void voucherInspection(SearchCouponVoucherBean couponVoucherBean) {
        // For example, with 3 usable shares the dialog asks for a count; with 1 or fewer the
        // request goes out at once with the count left at 1.
        if (couponVoucherBean.getUsableCount() > 1) {
            showNumDialog();
        } else {
            inspectionVoucher(couponVoucherBean);
        }
    }

    /**
     * Shows the loading state before the request; both callbacks hide it again.
     */
    private void inspectionVoucher(SearchCouponVoucherBean couponVoucherBean) {
        String couponData = getCouponData(couponVoucherBean);
        if (couponData == null) {
            ToastUtil.show("团购券信息异常");
            return;
        }
        showLoading();
        Map<String, Object> param = new HashMap<>();
        param.put("AuthPlat", couponVoucherBean.getAuthPlat());//平台
        param.put("CouponData", couponData);//券验证相关信息
        param.put("CouponType", couponVoucherBean.getCouponType());//券类型
        param.put("DyVerifyToken", couponVoucherBean.getDyVerifyToken());//抖音凭证token
        // The count is sent as a String, not as a number.
        param.put("Num", "" + voucher_inspection_count);//核销次数
        LogUtils.f("param:" + new Gson().toJson(param));

        // When the cached flag is set, the request goes to the server address from NetClient
        // instead of the fixed URL.
        boolean debugMode = MMKVCacheUtil.getBoolean("JAVA_COMMON_HIDE_KEY", false);
        String url = "https://api.voucher.example/admin/group-buy-vouchers/coupon/verify";
        if (debugMode) {
            url = NetClient.getJavaServerAddr() + "group-buy-vouchers/coupon/verify";
        }
        NetClient.postJsonAsyn(url, param, new NetClient.ResultCallback<BaseResult<String, String, String>>() {

            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                // The result body is not read; any success callback counts as a verified voucher.
                hideLoading();
                success();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // On failure the screen stays open with its data, so the user can press verify
                // again.
                ToastUtil.show(msg);
                hideLoading();
            }
        });
    }

    /**
     * Builds the "CouponData" value. Platform "3" sends encrypted codes and every other platform
     * sends the plain coupon code; the result is "" when neither gives a value, and null when
     * the encrypted codes cannot be taken for the chosen count.
     */
    private String getCouponData(SearchCouponVoucherBean couponVoucherBean) {
        String CouponData = "";
        if (couponVoucherBean.getAuthPlat().equals("3")) {
            // For example, the codes "a,b,c" with a count of 2 give "a,b".
            if (couponVoucherBean.getEncryptedCode().contains(",")) {//查询出多个加密码,取前Num个
                try {
                    String[] s = couponVoucherBean.getEncryptedCode().split(",");
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < voucher_inspection_count; i++) {
                        sb.append(s[i]);
                        sb.append(",");
                    }
                    // Removes the trailing comma left by the loop.
                    CouponData = sb.toString().substring(0, sb.toString().length() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    CouponData = null;
                }
            } else {//只查询出一个,取当前加密码
                CouponData = couponVoucherBean.getEncryptedCode();
            }
        } else {
            // A null or empty coupon code leaves CouponData as "".
            if (!TextUtils.isEmpty(couponVoucherBean.getCouponCode())) {
                CouponData = couponVoucherBean.getCouponCode();
            }
        }
        return CouponData;
    }

    private void success() {
        startActivity(new Intent(this, CouponVoucherSuccessActivity.class));
        // Finishing here means Back from the success screen skips the already-verified voucher.
        finish();
    }

    /**
     * The dialog gets the minimum and usable counts as its bounds; the chosen count is stored in
     * the field before inspectionVoucher runs, so the request and getCouponData both see it.
     */
    private void showNumDialog() {
        int min_num = couponVoucherBean.getMinUseCount();
        int use_num = couponVoucherBean.getUsableCount();
        CouponVoucherCountDialog couponVoucherCountDialog = new CouponVoucherCountDialog();
        couponVoucherCountDialog.setNum(min_num, use_num);
        couponVoucherCountDialog.setCouponVoucherCountDialogListener(count -> {
            voucher_inspection_count = count;
            inspectionVoucher(couponVoucherBean);
        });
        couponVoucherCountDialog.show(getSupportFragmentManager(), "CouponVoucherCountDialog");
    }


}
