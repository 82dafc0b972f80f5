/*
 * Shows one order, passed in the intent under "bili", and lets the user act on it according to its
 * status: enter a courier and tracking number and ship, open the logistics screen, verify the
 * whole order, or verify single line items. onCreate fills the header, payment and member views
 * from the bean, then picks the adapter mode, button label and visible rows from the status.
 * GetDetail then loads the line items into the shared list that the adapter displays. A line-item
 * click records its row in index before HeDetail, whose success marks that row. A courier chosen
 * in WuLiuActivity returns through onActivityResult, and SendGood later sends it with the typed
 * number.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.selsalor.app.R;
import com.selsalor.app.adapter.BiliGoodAdapter;
import com.selsalor.app.bean.BiliBean;
import com.selsalor.app.bean.BiliDetailBean;
import com.selsalor.app.bean.WuLiuBean;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.common.util.CommonUtils;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.http.reponse.Result;
import com.selsalor.app.http.reponse.impl.BiliDetailResult;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.widget.MyItemDecoration;
import com.selsalor.app.widget.MyLinearLayoutManager;
import com.selsalor.modulebase.utils.ToastUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class BiliActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_bilicode)
    TextView tvBilicode;
    @BindView(R.id.iv_mem)
    RoundedImageView ivMem;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.good_list)
    RecyclerView goodList;
    @BindView(R.id.tv_pay_point)
    TextView tvPayPoint;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.iv_choose1)
    ImageView ivChoose1;
    @BindView(R.id.tv_wei)
    TextView tvWei;
    @BindView(R.id.iv_choose2)
    ImageView ivChoose2;
    @BindView(R.id.tv_yu)
    TextView tvYu;
    @BindView(R.id.iv_choose3)
    ImageView ivChoose3;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.iv_choose4)
    ImageView ivChoose4;
    @BindView(R.id.tv_youhui)
    TextView tvYouhui;
    @BindView(R.id.tv_bili)
    TextView tvBili;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.btn_send)
    TextView btnSend;
    /**
     * Read from the intent in onCreate and consulted again by the click handler and the requests,
     * so its status drives both layout and button behaviour.
     */
    BiliBean biliBean;
    BiliGoodAdapter biliGoodAdapter;
    @BindView(R.id.tv_kuai)
    EditText tvKuai;
    @BindView(R.id.tv_wuliu)
    TextView tvWu;
    @BindView(R.id.lin_wuliu)
    LinearLayout linWuliu;
    @BindView(R.id.rel_1)
    RelativeLayout rel1;
    /**
     * ExpressName and ExpressType are set in onActivityResult and ExpressNumber in OnClick, and
     * SendGood sends all three; an empty ExpressName blocks shipping.
     */
    String ExpressName, ExpressNumber, ExpressType;
    /**
     * The same list instance is handed to the adapter, so GetDetail appends into it and notifies
     * rather than replacing it.
     */
    ArrayList<BiliDetailBean> data;
    TextView stateText;
    /**
     * Row of the last line item clicked for verification; HeDetail's success handler marks and
     * refreshes this row.
     */
    int index = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bili);
        ButterKnife.bind(this);
        biliBean = getIntent().getParcelableExtra("bili");
        // Created before any adapter is built so the adapter and the network callbacks share one
        // list.
        data = new ArrayList<>();
        tvTitle.setText("订单详情");
        goodList.setLayoutManager(new MyLinearLayoutManager(this));
        goodList.addItemDecoration(new MyItemDecoration());
        if (biliBean != null) {
            tvBilicode.setText("订单号：" + biliBean.getBillCode());
            tvPayPoint.setText(biliBean.getPayPointNum() + "");
            tvTotalMoney.setText(biliBean.getTotalMoney() + "");
            tvYu.setText("¥" + biliBean.getPayMoney());
            tvWei.setText("¥" + biliBean.getPayOther());
            tvDiscount.setText(biliBean.getDiscountMoney() + "");
            tvYouhui.setText("¥" + biliBean.getVolumeMoney());
            // Each payment-method icon is checked only when its amount is above zero; for example,
            // a payPointNum of 0 leaves ivChoose3 with its layout image.
            if (biliBean.getPayPointNum() > 0) {
                ivChoose3.setImageResource(R.mipmap.icon_check);
            }
            if (biliBean.getPayMoney() > 0) {
                ivChoose2.setImageResource(R.mipmap.icon_check);
            }
            if (biliBean.getPayOther() > 0) {
                ivChoose1.setImageResource(R.mipmap.icon_check);
            }
            if (biliBean.getVolumeMoney() > 0) {
                ivChoose4.setImageResource(R.mipmap.icon_check);
            }
            tvBili.setText(biliBean.getBillCode());
            tvTime.setText(CommonUtils.getDate(biliBean.getCreateTime() + ""));
            // Status 2 hides the courier entry row, relabels the button and shows company and
            // tracking number; status 1 keeps the entry row and hides those two texts; status 4
            // acts like 2 when it has an express ID and otherwise hides everything including rel1;
            // status 8 relabels the button and hides shipping rows; any other status hides all
            // shipping rows.
            if (biliBean.getStatus() == 2) {
                linWuliu.setVisibility(View.GONE);
                btnSend.setText("查看物流");
                tvCompany.setText("物流公司：" + biliBean.getExpressName());
                tvSendCode.setText("物流单号：" + biliBean.getExpressID());
            } else if (biliBean.getStatus() == 1) {
                tvCompany.setVisibility(View.GONE);
                tvSendCode.setVisibility(View.GONE);
            } else if (biliBean.getStatus() == 4) {
                if (!TextUtils.isEmpty(biliBean.getExpressID())) {
                    linWuliu.setVisibility(View.GONE);
                    btnSend.setText("查看物流");
                    tvCompany.setText("物流公司：" + biliBean.getExpressName());
                    tvSendCode.setText("物流单号：" + biliBean.getExpressID());
                } else {
                    tvCompany.setVisibility(View.GONE);
                    tvSendCode.setVisibility(View.GONE);
                    linWuliu.setVisibility(View.GONE);
                    rel1.setVisibility(View.GONE);
                }
            } else if (biliBean.getStatus() == 8) {
                btnSend.setText("整单核销");
                tvCompany.setVisibility(View.GONE);
                tvSendCode.setVisibility(View.GONE);
                linWuliu.setVisibility(View.GONE);
            } else {
                tvCompany.setVisibility(View.GONE);
                tvSendCode.setVisibility(View.GONE);
                linWuliu.setVisibility(View.GONE);
                rel1.setVisibility(View.GONE);
            }
            // Adapter mode follows the status: 1 for status 8, 3 for status 4 without an express
            // ID, and 2 for everything else, including status 4 with an ID.
            if (biliBean.getStatus() == 8) {
                biliGoodAdapter = new BiliGoodAdapter(BiliActivity.this, data, 1);
            } else if (biliBean.getStatus() == 4 && TextUtils.isEmpty(biliBean.getExpressID())) {
                biliGoodAdapter = new BiliGoodAdapter(BiliActivity.this, data, 3);
            } else {
                biliGoodAdapter = new BiliGoodAdapter(BiliActivity.this, data, 2);
            }
            // The clicked row is stored before the request so that the success callback knows
            // which item to mark.
            biliGoodAdapter.setOnItemClickListener(new BiliGoodAdapter.OnClickCallBack() {
                @Override
                public void onSelectClick(View v, int position, TextView textView) {
                    stateText = textView;
                    index = position;
                    HeDetail(data.get(position).getId());
                }
            });
            goodList.setAdapter(biliGoodAdapter);
            tvName.setText(biliBean.getCardName());
            tvCard.setText("卡号：" + biliBean.getCardID());
            tvLevel.setText(biliBean.getLevelName());
            tvPhone.setText("手机号：" + biliBean.getMobile());
            // Html.fromHtml lets the label and the coloured value share one TextView.
            Spanned spanned = Html.fromHtml("积分：<font color=#FF9900>" + biliBean.getPoint() + "</font>");
            tvPoint.setText(spanned);
            Spanned spanned1 = Html.fromHtml("余额：<font color=#FF9900>" + biliBean.getMoney() + "</font>");
            tvYue.setText(spanned1);
            // A null or empty avatar falls back to the no_photo image; for a real URL, centerCrop
            // needs a target size, hence resizeDimen, and RGB_565 uses 2 bytes per pixel instead
            // of 4.
            if (biliBean.getAvatar() != null && !"".equals(biliBean.getAvatar())) {
                Picasso.with(this).load(biliBean.getAvatar()).centerCrop()
                        .resizeDimen(R.dimen.iv_width1, R.dimen.iv_height1)
                        .placeholder(R.mipmap.no_photo)
                        .config(Bitmap.Config.RGB_565)
                        .into(ivMem);
            } else {
                Picasso.with(this).load(R.mipmap.no_photo).into(ivMem);
            }
        }
        // Line items are loaded only after the adapter exists, because the success callback
        // notifies it.
        GetDetail(biliBean.getBillCode());

    }

    /**
     * The button's action depends on the status in the same way its label was chosen in onCreate;
     * a status other than 1, 2, 4 or 8 makes the button do nothing.
     */
    @OnClick({R.id.btn_send, R.id.rel_kuai})
    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                if (biliBean.getStatus() == 1) {
                    // The tracking number is checked before the courier, so with both missing only
                    // the number prompt appears.
                    ExpressNumber = tvKuai.getText().toString().trim();
                    if (TextUtils.isEmpty(tvKuai.getText().toString().trim())) {
                        ToastUtil.showShortToast(this, "请输入物流单号");
                        return;
                    }
                    if (TextUtils.isEmpty(ExpressName)) {
                        ToastUtil.showShortToast(this, "请选择物流");
                        return;
                    }
                    SendGood();
                } else if (biliBean.getStatus() == 2 || biliBean.getStatus() == 4) {
                    // The whole order bean is passed on under "data" for the logistics screen.
                    startActivity(new Intent(this, LogisticsInformActivity.class).putExtra("data", biliBean));
                } else if (biliBean.getStatus() == 8) {
                    BiliHe(biliBean.getBillCode());
                }
                break;
            case R.id.rel_kuai:
                // Request code 100 must match the check in onActivityResult.
                startActivityForResult(new Intent(this, WuLiuActivity.class), 100);
                break;
        }
    }

    //获取账单详情
    private void GetDetail(String BillCode) {
        // CompCode is sent as-is, while the account, bill code and the operation name under "do"
        // go through DESEncryption.encrypt; every request here posts to
        // HttpUrlConstant.Interface() this way.
        HashMap<String, String> params = new HashMap<>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        params.put("BillCode", DESEncryption.encrypt(BillCode));
        params.put("do", DESEncryption.encrypt(HttpUrlConstant.GetWeChatOrderDetail));
        SmartClient client = new SmartClient(BiliActivity.this);
        client.post(HttpUrlConstant.Interface(), params, new SmartCallback<BiliDetailResult>() {
            @Override
            public void onSuccess(int code, BiliDetailResult result) {
                // A null or empty result leaves the list and the display unchanged.
                if (result.getData() != null && result.getData().size() > 0) {
                    data.addAll(result.getData());
                    biliGoodAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissProgress();
                // The server's message is shown to the user; the list stays as it was.
                showMsg(msg);
            }
        }, BiliDetailResult.class);
    }

    //核销商品
    private void HeDetail(String DetailID) {
        // Progress is shown here and dismissed in both callbacks.
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        params.put("BillCode", DESEncryption.encrypt(biliBean.getBillCode()));
        params.put("DetailID", DESEncryption.encrypt(DetailID));
        params.put("do", DESEncryption.encrypt(HttpUrlConstant.DetailVerification));
        SmartClient client = new SmartClient(BiliActivity.this);
        client.post(HttpUrlConstant.Interface(), params, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int code, Result result) {
                dismissProgress();
                // Only the stored row is marked verified and redrawn locally instead of reloading
                // all items.
                data.get(index).setIsVerification(1);
                biliGoodAdapter.notifyItemChanged(index);
                ToastUtil.showShortToast(BiliActivity.this, "核销成功");
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissProgress();
                showMsg(msg);
            }
        }, Result.class);
    }

    //账单核销
    private void BiliHe(String BillCode) {
        // Verifies the whole order; on success it returns RESULT_OK and closes, so the calling
        // screen can react.
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        params.put("BillCode", DESEncryption.encrypt(BillCode));
        params.put("do", DESEncryption.encrypt(HttpUrlConstant.OrderVerification));
        SmartClient client = new SmartClient(BiliActivity.this);
        client.post(HttpUrlConstant.Interface(), params, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int code, Result result) {
                dismissProgress();
                ToastUtil.showShortToast(BiliActivity.this, "核销成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissProgress();
                showMsg(msg);
            }
        }, Result.class);
    }

    //发货
    private void SendGood() {
        showProgress();
        HashMap<String, String> params = new HashMap<>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        // Shipping identifies the order by biliBean.getId(), while the other requests use the bill
        // code.
        params.put("OrderId", DESEncryption.encrypt(biliBean.getId()));
        params.put("ExpressNumber", DESEncryption.encrypt(ExpressNumber));
        params.put("ExpressType", DESEncryption.encrypt(ExpressType));
        params.put("ExpressName", DESEncryption.encrypt(ExpressName));
        params.put("do", DESEncryption.encrypt(HttpUrlConstant.DeliverGoods));
        SmartClient client = new SmartClient(BiliActivity.this);
        client.post(HttpUrlConstant.Interface(), params, new SmartCallback<Result>() {
            @Override
            public void onSuccess(int code, Result result) {
                dismissProgress();
                ToastUtil.showShortToast(BiliActivity.this, "发货成功");
                // As with whole-order verification, success returns RESULT_OK and closes the
                // screen.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissProgress();
                showMsg(msg);
            }
        }, Result.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 100 is used: expName is shown and sent as ExpressName,
        // and simpleName is sent as ExpressType.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            WuLiuBean wuLiuBean = data.getParcelableExtra("wuliu");
            ExpressName = wuLiuBean.getExpName();
            ExpressType = wuLiuBean.getSimpleName();
            tvWu.setText(ExpressName);
        }
    }
}
