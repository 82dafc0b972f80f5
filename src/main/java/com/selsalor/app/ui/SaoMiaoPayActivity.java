/*
 * Shows a QR code built from the Qr_code extra and asks an online pay service once a second
 * whether the order has been paid, until it reports paid, failed or an error. onCreate fills the
 * order, split-payment and merchant fields from the launching intent and the login info, starts
 * rendering the code on a worker thread and schedules the first query. On a paid result,
 * rechargeMoney runs when the chong extra is set and RechargeCount runs otherwise; each posts
 * DES-encrypted fields to the app's interface. If that post fails, RefundPay asks the pay service
 * to return the online amount. isPaying holds the back key while a payment is under way, and
 * onDestroy cancels requests and stops the polling handler.
 */
package com.selsalor.app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selsalor.app.R;
import com.selsalor.app.bean.GoodData;
import com.selsalor.app.bean.MemberMessage;
import com.selsalor.app.bean.PaySearchRe;
import com.selsalor.app.bean.PaySuccessBean;
import com.selsalor.app.bean.RefundRe;
import com.selsalor.app.bean.RefundRequest;
import com.selsalor.app.bean.SelectStaffBean;
import com.selsalor.app.callback.StringFormCallback;
import com.selsalor.app.common.constant.HttpUrlConstant;
import com.selsalor.app.common.encrypt.DESEncryption;
import com.selsalor.app.http.PayResult;
import com.selsalor.app.http.SmartCallback;
import com.selsalor.app.http.SmartClient;
import com.selsalor.app.manager.ActivityManager;
import com.selsalor.app.manager.BaseActivity;
import com.selsalor.app.manager.NaKeApplication;
import com.selsalor.app.okgo.OkGo;
import com.selsalor.app.okgo.model.HttpParams;
import com.selsalor.modulebase.component.InternalProcess;
import com.selsalor.modulebase.encrypt.MD5Utility;
import com.selsalor.modulebase.net.netlog.NetLog;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SaoMiaoPayActivity extends BaseActivity {

    /**
     * Text from the Qr_code extra; it is encoded into the image shown on screen and is not read
     * again.
     */
    private String scanResult;

    private ImageView imageView;
    /**
     * Last rendered QR bitmap, set by the handler inside bitMatrix2Bitmap.
     */
    Bitmap bitmap;
    private static final String TAG = "Main";

    /**
     * you decides whether rechargeMoney sends the activity and gift fields; chong picks the
     * recharge path over the consume path after a paid query; flag is set on a paid or failed
     * query and in onStop.
     */
    boolean you, chong, flag;

    /**
     * fee2 keeps the DiscountPrice extra as given, and fee is that value divided by 100 as text,
     * e.g. 1250.0 gives "12.5"; fee2, not fee, is what goes out as DiscountMoney and money.
     */
    String fee;//需支付金额(元)
    double fee2;//需支付金额(分)
    String totalPrice;//总计金额
    MemberMessage memberMessage;
    ArrayList<GoodData> goodDatas;

    String payway;
    /**
     * In RechargeCount, type 1 posts HttpUrlConstant.RechargeCount, types 2 and 3 post
     * QuickConsume with staff, and types 4 and 5 post GoodsConsumption; types 3 and 5 also use
     * "0000" instead of a member card.
     */
    int type;
    ArrayList<SelectStaffBean> staffMem;//员工参加
    double DiscountPrice;
    String Points;//赠送积分
    String discountPrice;//充值:VIP 营销活动赠送金额、积分参数
    String ActivityID;//活动ID
    String ActType;// 活动类型
    String ActName;//活动名称
    String ActValue1;//参数1
    String ActValue2;//参数2
    String Remark;//备注
    String volumeid;//卡券ID
    String memname;
    String memcount;
    String password;

    /**
     * Amounts as text for balance, cash, bank card, points, WeChat and Alipay; onCreate replaces
     * these defaults with the price1 to price6 extras, so a missing extra leaves null. Later
     * checks compare with the exact text "0", so "0.00" counts as a non-zero amount.
     */
    String priceYue = "0";
    String priceCash = "0";
    String priceUnion = "0";
    String pricePoint = "0";
    String priceWeiXin = "0";
    String priceAlipay = "0";

    /**
     * Defaults kept when the merchant code string from login info has fewer parts than needed or
     * an empty part.
     */
    String MerchantCode = "0";//商户号
    String TerminalId = "0";//终端号
    /**
     * Channel type from the third part of the merchant code string, sent as channel_type; it is
     * separate from onLinePayType, the 010 or 020 pay type.
     */
    String OnlinePayType = "";

    /**
     * Sign key from login info; it is sent as key and also folded, with terminalTime, into the
     * access_token part of every signature.
     */
    String access_token = "";

    /**
     * Pay service base address, read once when the activity is constructed; "Query" and "Refund"
     * are appended for the two calls.
     */
    String pay_url = InternalProcess.getInstance().getPayAddr();

    String Out_trade_no;//订单号
    /**
     * Both are fixed once in onCreate, so every query and any refund reuse the same terminal time
     * and trace.
     */
    String terminalTime, terminalTrace;//终端时间、终端流水号

    String[] payString;
    /**
     * True while a payment is being polled or settled; onKeyDown swallows the back key while it is
     * set.
     */
    private boolean isPaying = false;

    // 支付类型: 微信 010, 支付宝 020
    String onLinePayType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sao_miao_pay);
        // Login info must already be set on the application here.
        access_token = NaKeApplication.getInstance().getLoginInfo().getSignKey();
        imageView = (ImageView) findViewById(R.id.saomiao_imageView);

        Intent intent = getIntent();

        scanResult = intent.getStringExtra("Qr_code");

        Out_trade_no = intent.getStringExtra("out_trade_no");
        priceYue = intent.getStringExtra("price1");
        priceCash = intent.getStringExtra("price2");
        priceUnion = intent.getStringExtra("price3");
        pricePoint = intent.getStringExtra("price4");
        priceWeiXin = intent.getStringExtra("price5");
        priceAlipay = intent.getStringExtra("price6");
        memname = getIntent().getStringExtra("memname");
        password = getIntent().getStringExtra("password");
        VolPrice = getIntent().getDoubleExtra("VolumeMoney", 0);
        staffMem = getIntent().getParcelableArrayListExtra("staff");

        ActivityID = getIntent().getStringExtra("ActivityID");
        ActType = getIntent().getStringExtra("ActType");
        volumeid = getIntent().getStringExtra("Volumeids");
        ActName = getIntent().getStringExtra("ActName");
        ActValue1 = getIntent().getStringExtra("ActValue1");
        ActValue2 = getIntent().getStringExtra("ActValue2");
        Remark = getIntent().getStringExtra("Remark");

        // Rendering finishes asynchronously, so the image appears after onCreate returns.
        generateQRCode(scanResult, imageView);
        // The flag extra must be present, because equals is called on it below; refunds later use
        // "weixin" here to choose WeChat over Alipay.
        payway = intent.getStringExtra("flag");
        you = intent.getBooleanExtra("you", false);

        //支付信息字符串(商户号|终端号|渠道类型)
        payString = new String[3];
        // The bar is escaped because split takes a regex, and the array made above is replaced.
        // For "M|T|C" all three fields are set; for "M" only MerchantCode changes, and TerminalId
        // and OnlinePayType keep "0" and "".
        payString = NaKeApplication.getInstance().getLoginInfo().getMerchantCode().split("\\|");

        if (payString[0] != null && !"".equals(payString[0])) {
            MerchantCode = payString[0];
        }
        if (payString.length > 1 && payString[1] != null && !"".equals(payString[1])) {
            TerminalId = payString[1];
        }
        if (payString.length > 2 && payString[2] != null && !"".equals(payString[2])) {
            OnlinePayType = payString[2];
        }
        DiscountPrice = intent.getDoubleExtra("DiscountPrice", 0);
        Log.d(TAG, DiscountPrice + "11111");
        // Same extra as DiscountPrice; fee2 keeps the raw number for DiscountMoney and money.
        fee2 = intent.getDoubleExtra("DiscountPrice", 0);
        fee = (fee2 / 100) + "";
        Log.d(TAG, fee + ":22222");

        totalPrice = intent.getStringExtra("totalPrice");
        goodDatas = intent.getParcelableArrayListExtra("goodDatas");
        memberMessage = getIntent().getParcelableExtra("memberMessage");
        type = intent.getIntExtra("type", 0);
        if (type == 3 || type == 5) {
            memcount = "0000";
        } else {
            memcount = intent.getStringExtra("memcount");
        }

        chong = getIntent().getBooleanExtra("chong", false);
        if (chong) {
            // DiscountPrice is read again, this time as text; a Bundle returns a value only for
            // the type it was stored as, so only one of this read and the double reads above gets
            // the sent value, and the other gets its default.
            discountPrice = getIntent().getStringExtra("DiscountPrice");
            Points = getIntent().getStringExtra("Points");
            ActivityID = getIntent().getStringExtra("ActivityID");
            ActType = getIntent().getStringExtra("ActType");
            ActName = getIntent().getStringExtra("ActName");
        }

        // terminalTime is to the second and terminalTrace adds milliseconds; both go into the
        // signed strings.
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
        terminalTime = sf.format(new Date());

        SimpleDateFormat sf2 = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        terminalTrace = sf2.format(new Date());


        // The runnable reads the onLinePayType field when it runs, so the value assigned below is
        // the one used, even though it is set after the runnable is made.
        task = new Runnable() {
            @Override
            public void run() {
                SearchPay(onLinePayType);
            }
        };

        initpay();
        // Any payway other than "weixin" is treated as Alipay, 020.
        if (payway.equals("weixin")) {
            onLinePayType = "010";
        } else {
            onLinePayType = "020";
        }
        isPaying = true;
        // First query runs after one second; later ones are scheduled only by a 03 reply.
        mHandler.postDelayed(task, 1 * 1000);  // 刷新时间
    }


    PaySearchRe paySearchRe;


    /**
     * paySearchRe holds an empty object until the first query reply replaces it.
     */
    private void initpay() {
        paySearchRe = new PaySearchRe();
    }


    /**
     * Queries the pay service about Out_trade_no and acts on the reply; while the payment is
     * pending it reschedules itself through task.
     */
    private void SearchPay(final String onLinePayType) {
        // The access_token part is the upper-case enc32 of (upper-case enc32 of the key, followed
        // by terminalTime).
        String enc32_first = MD5Utility.enc32(access_token).toUpperCase();
        String accessTokenTemp = enc32_first + terminalTime;
        String accessTokenSign = MD5Utility.enc32(accessTokenTemp).toUpperCase();


        // The signed string uses this fixed field order, and key_sign covers that order, not the
        // order in which the form body is written.
        String keyStr = "pay_type=" + onLinePayType + "&channel_type=" + OnlinePayType + "&merchant_no=" + MerchantCode +
                "&terminal_id=" + TerminalId + "&terminal_trace=" + terminalTrace + "&terminal_time=" + terminalTime +
                "&out_trade_no=" + Out_trade_no + "&access_token=" + accessTokenSign;

        String keyStr2 = MD5Utility.enc32(keyStr).toUpperCase();


        final HashMap<String, String> params = new HashMap<>();
        params.put("pay_type", onLinePayType);
        params.put("channel_type", OnlinePayType);
        params.put("merchant_no", MerchantCode);
        params.put("terminal_id", TerminalId);
        params.put("terminal_trace", terminalTrace);
        params.put("terminal_time", terminalTime);
        params.put("out_trade_no", Out_trade_no);
        params.put("key", access_token);
        params.put("key_sign", keyStr2);

        // HashMap iteration order is unspecified, so body fields may come in any order, and every
        // pair ends with "&", including the last.
        StringBuilder strBuilder = new StringBuilder("");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // the sign key is not written to the log
            LogUtils.d("     " + entry.getKey() + "     " + ("key".equals(entry.getKey()) ? "***" : entry.getValue()));
            strBuilder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }

        NetLog.v(" 支付查询: " + pay_url + "Query");
        // Counts queries sent over the life of the screen; it is checked against 20 on pending
        // replies and never reset.
        TimeCnt += 1;
        OkGo.post(pay_url + "Query").tag(this)
                .upString(strBuilder.toString(), HttpParams.MEDIA_TYPE_FORM).execute(new StringFormCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.d(s);
                Gson gson = new Gson();
                NetLog.v(" Prepay SearchPay " + s);
                // A null parse result, e.g. from an empty body, reaches the final else branch.
                paySearchRe = gson.fromJson(s, PaySearchRe.class);
                if (paySearchRe != null) {
                    if (!TextUtils.isEmpty(paySearchRe.getReturn_code())) {
                        // Under return_code 01, result_code 01 goes on to settle the order, 02
                        // closes the screen as failed, and 03 polls again.
                        if (paySearchRe.getReturn_code().equals("01")) {
                            if (paySearchRe.getResult_code() != null && paySearchRe.getResult_code().equals("01")) {
                                flag = true;

                                if (chong) {
                                    NetLog.v(" 客扫查询 后 充值 ");
                                    rechargeMoney();
                                } else {
                                    NetLog.v(" 客扫查询 后 其它消费 ");
                                    RechargeCount();
                                }
                            } else if ("02".equals(paySearchRe.getResult_code())) {
                                flag = true;
                                showMsg("支付失败");
                                isPaying = false;
                                dismissProgress();
                                finish();
                            } else if ("03".equals(paySearchRe.getResult_code())) {
                                // A pending reply queries again one second later; after more than
                                // 20 queries isPaying is cleared, so back is no longer held, while
                                // polling goes on. Any other result_code under 01 schedules
                                // nothing, so polling ends with no message.
                                mHandler.postDelayed(task, 1 * 1000);  // 刷新时间
                                if (TimeCnt > 20) {
                                    isPaying = false;
                                }
                            }
                        } else {
                            // Any non-empty return_code other than 01 ends polling and leaves the
                            // screen open.
                            showMsg("支付错误");
                            isPaying = false;
                        }
                    } else {
                        showMsg("支付异常");
                        isPaying = false;
                    }
                } else {
                    showMsg("支付异常，服务端错误");
                    isPaying = false;
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Nothing is rescheduled here, so a transport error ends polling.
                super.onError(call, response, e);
                isPaying = false;
                if (response != null) {
                    NetLog.v(" 主扫出错了 " + response.code() + "  " + response.toString());
                }
                if (e != null) {
                    NetLog.v(" 主扫出错了 " + e.getMessage());
                }
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();

        flag = true;
    }

    /**
     * Fills pixels on a new thread and hands the bitmap to a Handler made on the calling thread;
     * called from onCreate, that is the main thread, so the ImageView is updated there.
     */
    private void bitMatrix2Bitmap(final BitMatrix matrix, final ImageView imageView) {
        final Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                bitmap = (Bitmap) msg.obj;
                imageView.setImageBitmap(bitmap);
            }
        };

        new Thread(new Runnable() {
            @Override
            public void run() {
                int w = matrix.getWidth();
                int h = matrix.getHeight();
                int[] rawData = new int[w * h];
                for (int i = 0; i < w; i++) {
                    for (int j = 0; j < h; j++) {
                        int color = Color.WHITE;
                        if (matrix.get(i, j)) {
                            color = Color.BLACK;
                        }
                        // Row-major layout with stride w, column i and row j; the 500 by 500
                        // matrix gives 250000 pixels.
                        rawData[i + (j * w)] = color;
                    }
                }

                // RGB_565 has no alpha, which black and white pixels do not need.
                Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
                bitmap.setPixels(rawData, 0, w, 0, 0, w, h);

                Message message = handler.obtainMessage();
                message.obj = bitmap;
                handler.sendMessageDelayed(message, 100);
            }
        }).start();
    }

    private void generateQRCode(String data, ImageView imageView) {
        try {
            QRCodeWriter writer = new QRCodeWriter();
            // An encode failure is only printed, leaving the image view empty.
            BitMatrix matrix = writer.encode(data, BarcodeFormat.QR_CODE, 500, 500);
            bitMatrix2Bitmap(matrix, imageView);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Coupon amount from the VolumeMoney extra; it is sent only when a coupon id is present.
     */
    double VolPrice = 0.00;

    /**
     * Records the paid consumption or count recharge with the app server after the online payment
     * succeeds; if that fails, it asks the pay service to refund the online part.
     */
    private void RechargeCount() {
        Log.d(TAG, priceWeiXin);

        showProgress();
        hideKeyboard();
        final HashMap<String, String> params = new HashMap<>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        // Without a password extra, IsPass is "0" and no PassWord field is sent.
        if (password == null) {
            params.put("IsPass", DESEncryption.encrypt("0"));
        } else {
            params.put("PassWord", DESEncryption.encrypt(password));
            params.put("IsPass", DESEncryption.encrypt("1"));
        }
        if (type == 3 || type == 5) {
            params.put("CardIDorMobile", DESEncryption.encrypt("0000"));
        } else {
            // memberMessage must be present for every type other than 3 and 5.
            params.put("CardIDorMobile", DESEncryption.encrypt(memberMessage.getCardID()));
        }
        params.put("DiscountMoney", DESEncryption.encrypt("" + fee2));
        params.put("TotalMoney", DESEncryption.encrypt(totalPrice));
        params.put("PayMoney", DESEncryption.encrypt(priceYue));
        params.put("PayCash", DESEncryption.encrypt(priceCash));
        params.put("PayUnion", DESEncryption.encrypt(priceUnion));
        params.put("PayPoint", DESEncryption.encrypt(pricePoint));
        // Only one online amount is sent: WeChat, unless its text is exactly "0", then Alipay.
        if ("0".equals(priceWeiXin)) {
            params.put("PayOther", DESEncryption.encrypt(priceAlipay));
        } else {
            params.put("PayOther", DESEncryption.encrypt(priceWeiXin));
        }

        // These puts overwrite PayMoney and PayPoint from above, so types 3 and 5 always send "0"
        // for balance and points.
        if (type == 3 || type == 5) {
            params.put("PayMoney", DESEncryption.encrypt("0"));
            params.put("PayPoint", DESEncryption.encrypt("0"));
        }

        // FlowNo is the trade number returned in the query reply.
        params.put("FlowNo", DESEncryption.encrypt(paySearchRe.getOut_trade_no()));

        // A purely online payment maps pay_type 010 to PayType 002 and anything else to 001; any
        // balance, cash, card or points amount other than "0" makes it mixed, "3". E.g. priceCash
        // "5" with priceWeiXin "10" gives "3".
        if (("0".equals(priceYue)) && ("0".equals(priceCash)) && ("0".equals(priceUnion)) && ("0".equals(pricePoint))) {
            if ("010".equals(paySearchRe.getPay_type())) {
                params.put("PayType", DESEncryption.encrypt("002"));
            } else {
                params.put("PayType", DESEncryption.encrypt("001"));
            }
        } else {
            params.put("PayType", DESEncryption.encrypt("3"));
        }

        if (goodDatas != null) {
            params.put("OrderDetail", DESEncryption.encrypt(new Gson().toJson(goodDatas)));
        }

        if (volumeid != null) {
            params.put("VolumeMoney", DESEncryption.encrypt("" + VolPrice));
            params.put("Volumeids", DESEncryption.encrypt(volumeid));
        }

        if (!TextUtils.isEmpty(ActivityID)) {
            params.put("ActivityID", DESEncryption.encrypt(ActivityID));
            params.put("ActType", DESEncryption.encrypt(ActType));
            params.put("ActName", DESEncryption.encrypt(ActName));
            params.put("ActValue1", DESEncryption.encrypt(ActValue1));
            params.put("ActValue2", DESEncryption.encrypt(ActValue2));
        }
        params.put("Remark", DESEncryption.encrypt(Remark));
        // A type outside 1 to 5 sends no do field.
        if (type == 1) {
            params.put("do", DESEncryption.encrypt(HttpUrlConstant.RechargeCount));
        } else if (type == 2 || type == 3) {
            if (staffMem != null) {
                params.put("Staff", DESEncryption.encrypt(new Gson().toJson(staffMem)));
            }
            params.put("do", DESEncryption.encrypt(HttpUrlConstant.QuickConsume));
        } else if (type == 4 || type == 5) {
            params.put("do", DESEncryption.encrypt(HttpUrlConstant.GoodsConsumption));
        }

        SmartClient client = new SmartClient(this);
        client.post(HttpUrlConstant.Interface(), params, new SmartCallback<PayResult>() {

            @Override
            public void onSuccess(int status, PayResult bean) {
                dismissProgress();
                PaySuccessBean beans = bean.getRows();
                setResult(RESULT_OK);
                finish();
                Intent intent = new Intent(SaoMiaoPayActivity.this, PaySuccessActivity.class);
                intent.putExtra("flow", paySearchRe.getTerminal_trace());// 流水号
                intent.putExtra("ding", paySearchRe.getOut_trade_no());// 订单号
                intent.putExtra("memberMessage", memberMessage);
                intent.putParcelableArrayListExtra("goodDatas", goodDatas);
                intent.putExtra("price1", priceYue);//余额
                intent.putExtra("price2", priceCash);//现金
                intent.putExtra("price3", priceUnion);//银行卡
                intent.putExtra("price4", pricePoint);//积分
                intent.putExtra("price5", priceWeiXin);//微信
                intent.putExtra("price6", priceAlipay);//支付宝
                intent.putExtra("money", "" + fee2);
                intent.putExtra("type", type);
                intent.putExtra("payResult", beans);

                // Same mapping as PayType above, passed on to the success screen.
                if (("0".equals(priceYue)) && ("0".equals(priceCash)) && ("0".equals(priceUnion)) && ("0".equals(pricePoint))) {
                    //扫微信或者扫支付宝
                    if ("010".equals(paySearchRe.getPay_type())) {
                        intent.putExtra("paytype", "002");
                    } else {
                        intent.putExtra("paytype", "001");
                    }

                } else {
                    intent.putExtra("paytype", "3");
                }
                isPaying = false;
                // The activity is registered with ActivityManager before the success screen
                // starts.
                ActivityManager.getActivityManager().addActivity(SaoMiaoPayActivity.this);

                startActivity(intent);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refundRequest = new RefundRequest();
                refundRe = new RefundRe();

                if ("weixin".equals(payway)) {
                    // The refund is in cents: the yuan text times 100, rounded, e.g. "12.34" gives
                    // 1234. The channel follows payway, not the pay_type in the query reply.
                    int a = (int) Math.round(Double.parseDouble(priceWeiXin) * 100);
                    RefundPay("010", a + "");
                } else {
                    int b = (int) Math.round(Double.parseDouble(priceAlipay) * 100);
                    RefundPay("020", b + "");
                }
                isPaying = false;
                showMsg(msg);
            }
        }, PayResult.class);
    }


    /**
     * 退款流水请求
     */
    RefundRequest refundRequest;
    RefundRe refundRe;


    /**
     * Asks the pay service to refund refundFee cents of Out_trade_no; the signature is built as in
     * SearchPay, with refund_fee placed before out_trade_no.
     */
    private void RefundPay(final String onLinePayType, String refundFee) {

        String enc32_first = MD5Utility.enc32(access_token).toUpperCase();
        String accessTokenTemp = enc32_first + terminalTime;
        String accessTokenSign = MD5Utility.enc32(accessTokenTemp).toUpperCase();


        String keyStr = "pay_type=" + onLinePayType + "&channel_type=" + OnlinePayType + "&merchant_no=" + MerchantCode +
                "&terminal_id=" + TerminalId + "&terminal_trace=" + terminalTrace + "&terminal_time=" + terminalTime +
                "&refund_fee=" + refundFee + "&out_trade_no=" + Out_trade_no + "&access_token=" + accessTokenSign;

        String keyStr2 = MD5Utility.enc32(keyStr).toUpperCase();


        final HashMap<String, String> params = new HashMap<>();
        params.put("pay_type", onLinePayType);
        params.put("channel_type", OnlinePayType);
        params.put("merchant_no", MerchantCode);
        params.put("terminal_id", TerminalId);
        params.put("terminal_trace", terminalTrace);
        params.put("terminal_time", terminalTime);
        params.put("refund_fee", refundFee);
        params.put("out_trade_no", Out_trade_no);
        params.put("key", access_token);
        params.put("key_sign", keyStr2);

        StringBuilder strBuilder = new StringBuilder("");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // the sign key is not written to the log
            LogUtils.d("     " + entry.getKey() + "     " + ("key".equals(entry.getKey()) ? "***" : entry.getValue()));
            strBuilder.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }

        OkGo.post(pay_url + "Refund").tag(this)
                .upString(strBuilder.toString(), HttpParams.MEDIA_TYPE_FORM).execute(new StringFormCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                LogUtils.d(s);
                Gson gson = new Gson();
                refundRe = gson.fromJson(s, RefundRe.class);

                // Dismisses the progress shown by RechargeCount or rechargeMoney.
                dismissProgress();
                // the pay service refunded only when return_code and result_code are both 01
                if (refundRe == null || !"01".equals(refundRe.getReturn_code()) || !"01".equals(refundRe.getResult_code())) {
                    showMsg("退款失败，请另行退款");
                }
                // The screen closes whether or not the refund went through; after a transport
                // error below it stays open with the message.
                finish();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgress();
                showMsg("退款失败，请另行退款");
            }
        });
    }

    /**
     * Records a balance recharge with the app server after the online payment. PayType follows the
     * pay_type from the query reply: 010 gives 002, and anything else gives 001.
     */
    private void rechargeMoney() {

        String payType;
        if ("010".equals(paySearchRe.getPay_type())) {
            payType = "002";
        } else {
            payType = "001";
        }

        showProgress();
        hideKeyboard();
        final HashMap<String, String> params = new HashMap<>();
        params.put("CompCode", NaKeApplication.getInstance().getLoginInfo().getCompCode());
        params.put("MasterAccount", DESEncryption.encrypt(NaKeApplication.getInstance().getLoginInfo().getAccountName()));
        // memberMessage must be present on this path.
        params.put("CardIDorMobile", DESEncryption.encrypt(memberMessage.getCardID()));
        params.put("Money", DESEncryption.encrypt(totalPrice));
        // The activity and gift fields are sent only when the you extra was true.
        if (you) {
            params.put("ActivityID", DESEncryption.encrypt(ActivityID));
            params.put("ActType", DESEncryption.encrypt(ActType));
            params.put("ActName", DESEncryption.encrypt(ActName));
            params.put("GiveMoney", DESEncryption.encrypt(discountPrice));
            params.put("GivePoint", DESEncryption.encrypt(Points));
        }
        params.put("Remark", DESEncryption.encrypt(Remark));
        params.put("Staff", DESEncryption.encrypt(new Gson().toJson(staffMem)));
        params.put("FlowNo", DESEncryption.encrypt(paySearchRe.getOut_trade_no()));
        params.put("PayType", DESEncryption.encrypt(payType));
        // IsCustomGive comes straight from the intent and defaults to 0.
        params.put("IsCustomGive", DESEncryption.encrypt(getIntent().getIntExtra("IsCustomGive", 0) + ""));
        params.put("do", DESEncryption.encrypt(HttpUrlConstant.RechargeMoney()));
        SmartClient client = new SmartClient(this);
        client.post(HttpUrlConstant.Interface(), params, new SmartCallback<PayResult>() {

            @Override
            public void onSuccess(int status, PayResult bean) {
                dismissProgress();
                PaySuccessBean beans = bean.getRows();

                Intent intent = new Intent(SaoMiaoPayActivity.this, PaySuccessActivity.class);
                intent.putExtra("flow", paySearchRe.getTerminal_trace());// 流水号
                intent.putExtra("ding", paySearchRe.getOut_trade_no());// 订单号
                // money here is totalPrice, not fee2 as in RechargeCount.
                intent.putExtra("money", totalPrice);// 金额
                intent.putExtra("payResult", beans);
                intent.putExtra("discout", DiscountPrice);
                if ("010".equals(paySearchRe.getPay_type())) {
                    intent.putExtra("paytype", "002");
                } else {
                    intent.putExtra("paytype", "001");
                }
                intent.putExtra("memberMessage", memberMessage);
                intent.putExtra("chong", chong);
                intent.putExtra("mem", memcount);
                intent.putExtra("price2", priceCash); // 现金
                intent.putExtra("price3", priceUnion);// 银行卡
                intent.putExtra("price5", priceWeiXin);//微信
                intent.putExtra("price6", priceAlipay);//支付宝
                ActivityManager.getActivityManager().addActivity(SaoMiaoPayActivity.this);
                startActivity(intent);
                isPaying = false;
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refundRequest = new RefundRequest();
                refundRe = new RefundRe();
                if ("weixin".equals(payway)) {
                    // Same cent rounding and payway-based channel as in RechargeCount.
                    RefundPay("010", (int) Math.round(Double.parseDouble(priceWeiXin) * 100) + "");
                } else {
                    RefundPay("020", (int) Math.round(Double.parseDouble(priceAlipay) * 100) + "");
                }
                isPaying = false;
                showMsg(msg);
            }

        }, PayResult.class);
    }

    private int TimeCnt = 0;

    /**
     * Created with the activity on the main thread; it runs the polling task.
     */
    Handler mHandler = new Handler();
    Runnable task = null;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.e("onDestroy is invoke!!!");
        // Uses cancelAll rather than cancelling by this activity's tag.
        OkGo.getInstance().cancelAll();
        // Removing the task before clearing the fields stops any query still queued.
        mHandler.removeCallbacks(task);
        mHandler = null;
        task = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        LogUtils.v("  按下了  ");

        // While isPaying is set, back is consumed with a toast; otherwise default handling
        // applies, which leads to onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            LogUtils.v("  isPaying: " + isPaying);
            if (isPaying) {
                ToastUtil.show("正在支付中...");
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LogUtils.e("onBackPressed  按了返回键 ");
    }
}
