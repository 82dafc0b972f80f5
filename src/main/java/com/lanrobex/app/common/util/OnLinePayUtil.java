/*
 * Runs one barcode payment from start to finish. createTempOrderAndPayNow posts a pre-pay request,
 * stores the trade number the server returns, and schedules checkRunnable on a Handler.
 * checkRunnable then polls QueryPayByBarcodePay through queryPayStatus or queryRoomPayStatus,
 * chosen by isRoom. Each poll either reschedules itself while the payment is pending, or reports
 * success or failure through LinepayCallBack and calls exitPayUtil. queryCount, cancleNow and
 * thirdTradeNo are shared by the pre-pay callback, both query methods and canclePay. exitPayUtil
 * discards the handler, runnable and request id, so an instance serves a single payment.
 */
package com.lanrobex.app.common.util;

import android.os.Handler;
import android.text.TextUtils;

import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.data.bean.HttpPayNewRes;
import com.lanrobex.app.data.bean.HttpPayRoomNewRes;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.net.http.response.BaseResult;
import com.lanrobex.app.net.http.response.PrintBean;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.LogUtils;
import com.selsalor.modulebase.utils.OrderCodeFactory;
import com.selsalor.modulebase.utils.ToastUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class OnLinePayUtil {
    /**
     * Polls with queryCount 0 through 19 use the server's answer. On the 21st poll the counter
     * exceeds this limit and the result is forced to failure, about 21.5 seconds after the trade
     * number arrives (1500 ms, then 20 intervals of 1000 ms).
     */
    private final int queryCountLimit = 19;
    /**
     * Delay in milliseconds between polls while the payment is pending; the first poll after
     * pre-pay waits 1500 ms instead.
     */
    private final int intervalTime = 1000;
    /**
     * Number of polls already evaluated. It is reset to 0 when the pre-pay succeeds, unless
     * canclePay already ran, and is incremented after each successful poll response.
     */
    private int queryCount;
    private LinepayCallBack callBack;
    /**
     * Trade number returned by the pre-pay call; each poll sends it as OutTradeNo.
     */
    private String thirdTradeNo = "";
    /**
     * Company code from the login info, left empty when no login info exists; only used when
     * uploading failure logs.
     */
    private String compCode = "";
    private Handler checkHandler;
    private Runnable checkRunnable;
    /**
     * Set on each call to createTempOrderAndPayNow and read by checkRunnable every time it runs,
     * to pick the query method.
     */
    private boolean isRoom = false;
    /**
     * Set by canclePay. It makes a forced failure end with exit code 10, without the toast and log
     * upload.
     */
    private boolean cancleNow = false;
    /**
     * Generated once per instance and sent as RequestId in the pre-pay request; exitPayUtil clears
     * it.
     */
    private String requestId = OrderCodeFactory.getRequestId(0);

    public OnLinePayUtil() {
        if (NewNakeApplication.getInstance().getLoginInfo() != null) {
            compCode = NewNakeApplication.getInstance().getLoginInfo().getCompCode();
        }
        // new Handler() binds to the constructing thread's Looper, so polls run on that thread and
        // the constructor must run on a thread that has a Looper, such as the main thread.
        checkHandler = new Handler();
        checkRunnable = () -> {
            if (isRoom) {
                queryRoomPayStatus();
            } else {
                queryPayStatus();
            }
        };
    }

    public void setCallBack(LinepayCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Non-room payment; delegates with isRoom false.
     */
    public void createTempOrderAndPayNow(String orderType, String data, int scanResultType, String scanResultCodeOrAuthNo, String authNo, double payMoney, String memID) {
        createTempOrderAndPayNow(false, orderType, data, scanResultType, scanResultCodeOrAuthNo, authNo, payMoney, memID);
    }

    /**
     * 创建预支付订单，成功后轮询支付结果
     *
     * @param isRoom true 时按房台支付查询结果
     */
    public void createTempOrderAndPayNow(boolean isRoom, String orderType, String data, int scanResultType, String scanResultCodeOrAuthNo, String authNo, double payMoney, String memID) {
        // Must be set before polling starts, because checkRunnable reads it on each run.
        this.isRoom = isRoom;
        Map<String, String> params;
        String dataParams;
        String dateStr1;
        // Type 1 builds the JSON by hand and splices data in unquoted, so data must already be a
        // JSON value. Any other type serializes a map with Gson, where Data and PayMoney become
        // JSON strings.
        switch (scanResultType) {
            case 1:
                if(!TextUtils.isEmpty(data)){
                    dataParams = String.format(",\"Data\":%s",data);
                }else{
                    dataParams = "";
                }
                // Locale.US keeps the decimal separator a dot. The 0.00001 is added before %.2f
                // rounds, so a value lying just below a half-cent boundary because of binary
                // rounding rounds up; for example, 12.5 is sent as 12.50.
                dateStr1 = String.format(Locale.US, "{\"FenQiNum\":\"%s\",\"MemID\":\"%s\",\"PayMoney\":%.2f,\"AuthNo\":\"%s\",\"OrderType\":\"%s\"%s,\"APIVersionNumber\":\"%s\",\"RequestId\":\"%s\"}",
                        scanResultCodeOrAuthNo,memID,payMoney+0.00001,authNo,orderType,dataParams,Constant.APIVersionNumber,requestId);
                break;
            default:
                params = new HashMap<>();
                params.put("FenQiNum", scanResultCodeOrAuthNo);
                params.put("MemID", memID);
                // Unlike the type 1 branch, the amount is sent unrounded in its Java string form;
                // for example, 12.5 becomes "12.5".
                params.put("PayMoney",String.valueOf(payMoney));
                params.put("AuthNo", authNo);
                params.put("OrderType", orderType);
                if(!TextUtils.isEmpty(data)){
                    params.put("Data", data);
                }
                params.put("APIVersionNumber", Constant.APIVersionNumber);
                params.put("RequestId",requestId);
                dateStr1 = GeneralUtils.getGsonUtil().toJson(params);
                break;
        }
        LogUtils.f("OnlinePrePayByBarcodePay Params:"+dateStr1);
        LogUtils.f("payAmount:" + payMoney);
        // Effectively final copy of the request body, so the anonymous callback can upload it with
        // failure logs.
        String temp = dateStr1;
        NetClient.postJsonStrAsyn("OnlinePrePayByBarcodePay", dateStr1, new NetClient.ResultCallback<BaseResult<String, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<String, String, String> result) {
                // A missing trade number counts as a failed payment. The caller is told, polling
                // state is torn down, and the request body is uploaded.
                if (result == null || result.getData() == null) {
                    LogUtils.f("OnlinePrePayByBarcodePay: result,result.getData null");
                    ToastUtil.show("支付失败，请稍后重试");
                    if (callBack != null) {
                        LogUtils.f("OnlinePrePayByBarcodePay callBack payFail");
                        callBack.payFail();
                    }
                    exitPayUtil(1);
                    NetClient.uploadLog(compCode, "OnlinePrePayByBarcodePay", temp, null, null, code, "");
                } else {
                    thirdTradeNo = result.getData();
                    // If canclePay ran while the pre-pay was in flight, queryCount stays at 19.
                    // The first poll is then read normally and the second is forced to fail.
                    if (!cancleNow) {
                        queryCount = 0;
                    }
                    if (callBack != null) {
                        LogUtils.f("onLinePayCheckNow: true thirdTradeNo:" + thirdTradeNo);
                        // Tells the caller the payment is being checked, before the first poll
                        // runs.
                        callBack.payCheckNow(thirdTradeNo);
                    }
                    // Starts polling; the query callbacks re-post checkRunnable while the status
                    // stays pending.
                    checkHandler.postDelayed(checkRunnable, 1500);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A network or server error on pre-pay ends the attempt without any polling.
                LogUtils.f("OnlinePrePayByBarcodePay failure statusCode:" + code + " message:" + msg);
                ToastUtil.show(msg);
                if (callBack != null) {
                    LogUtils.f("OnlinePrePayByBarcodePay callBack payFail");
                    callBack.payFail();
                }
                exitPayUtil(2);
                NetClient.uploadLog(compCode, "OnlinePrePayByBarcodePay", temp, null, null, code, msg);
            }
        });
    }


    /**
     * 普通支付
     */
    private void queryPayStatus() {
        // Each poll sends the stored trade number with a fixed API version of 300, not
        // Constant.APIVersionNumber as the pre-pay request does.
        Map<String, String> params = new HashMap<>();
        params.put("OutTradeNo", thirdTradeNo);
        params.put("APIVersionNumber", "300");
        NetClient.postJsonAsyn("QueryPayByBarcodePay", params, new NetClient.ResultCallback<BaseResult<HttpPayNewRes, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<HttpPayNewRes, String, String> result) {
                HttpPayNewRes payNewRes = null;
                // Server status 1 maps to success (1) and status 2 to still pending (0). Any other
                // status, or a missing result, maps to failure (-1).
                int status = -1;
                if (result != null && result.getData() != null) {
                    payNewRes = result.getData();
                    if (payNewRes.getStatus() == 1) {
                        status = 1;
                    } else if (payNewRes.getStatus() == 2) {
                        status = 0;
                    }
                }

                LogUtils.f("queryPayStatus tryCount:" + queryCount);
                //超过查询次数视为失败
                if (queryCount > queryCountLimit){
                    status = -1;
                }
                switch (status) {
                    // Pending: report the check again and schedule the next poll after
                    // intervalTime.
                    case 0:
                        if (callBack != null) {
                            LogUtils.f("onLinePayCheckNow: true thirdTradeNo:" + thirdTradeNo);
                            callBack.payCheckNow(thirdTradeNo);
                        }
                        checkHandler.postDelayed(checkRunnable, intervalTime);
                        break;
                    // payNewRes is non-null here, because status 1 is set only when data was
                    // present. Its PrintBean, possibly null, goes to the caller.
                    case 1:
                        if (callBack != null) {
                            LogUtils.f("onLinePay:paySuccess thirdTradeNo:" + thirdTradeNo);
                            if (payNewRes.getData() == null) {
                                LogUtils.f("但未获取到printBean");
                            }
                            callBack.paySuccess(thirdTradeNo, payNewRes.getData());
                        }
                        // Success stops polling; no further poll is scheduled.
                        exitPayUtil(3);
                        break;
                    default:
                        if (callBack != null) {
                            LogUtils.f("QueryPayByBarcodePay callBack payFail");
                            callBack.payFail();
                        }
                        // After canclePay the forced failure exits with code 10. Otherwise the
                        // failure is shown and uploaded with the query parameters.
                        if (cancleNow){
                            exitPayUtil(10);
                        }else{
                            exitPayUtil(4);
                            LogUtils.f("onLinePayCheckNow查询失败");
                            ToastUtil.show("支付查询失败");
                            NetClient.uploadLog(compCode, "QueryPayByBarcodePay", null, params, null, code, "");
                        }
                        break;
                }
                // Incremented after the switch, so the value checked against the limit counts only
                // earlier polls.
                queryCount++;
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed request ends polling at once rather than retrying on the next interval.
                LogUtils.f("QueryPayByBarcodePay fail:" + code + msg + queryCount);
                ToastUtil.show(msg);
                if (callBack != null) {
                    LogUtils.f("QueryPayByBarcodePay callBack payFail");
                    callBack.payFail();
                }
                exitPayUtil(5);
                NetClient.uploadLog(compCode, "QueryPayByBarcodePay", null, params, null, code, msg);

            }
        });
    }

    /**
     * 房台支付
     */
    private void queryRoomPayStatus() {
        // Same request, status mapping and limit handling as queryPayStatus; only the response
        // type and the success payload differ.
        Map<String, String> params = new HashMap<>();
        params.put("OutTradeNo", thirdTradeNo);
        params.put("APIVersionNumber", "300");
        NetClient.postJsonAsyn("QueryPayByBarcodePay", params, new NetClient.ResultCallback<BaseResult<HttpPayRoomNewRes, String, String>>() {
            @Override
            public void onSuccess(int code, BaseResult<HttpPayRoomNewRes, String, String> result) {
                HttpPayRoomNewRes roomNewRes = null;
                int status = -1;
                if (result != null && result.getData() != null) {
                    roomNewRes = result.getData();
                    if (roomNewRes.getStatus() == 1) {
                        status = 1;
                    } else if (roomNewRes.getStatus() == 2) {
                        status = 0;
                    }
                }
                PrintBean printBean = null;

                LogUtils.f("queryPayStatus tryCount:" + queryCount);
                if (queryCount > queryCountLimit){
                    status = -1;
                }
                switch (status) {
                    case 0:
                        if (callBack != null) {
                            LogUtils.f("onLinePayCheckNow: true thirdTradeNo:" + thirdTradeNo);
                            callBack.payCheckNow(thirdTradeNo);
                        }
                        checkHandler.postDelayed(checkRunnable, intervalTime);
                        break;
                    case 1:
                        if (callBack != null) {
                            LogUtils.f("onLinePay:paySuccess thirdTradeNo:" + thirdTradeNo);
                            if (roomNewRes.getData() == null) {
                                LogUtils.f("但未获取到printBean");
                            }
                            // The room response carries only an order id, so a new PrintBean is
                            // built holding it as OrderID. It is built only when a callback is
                            // set.
                            printBean = new PrintBean();
                            printBean.setOrderID(roomNewRes.getData());
                            callBack.paySuccess(thirdTradeNo, printBean);
                        }
                        exitPayUtil(3);
                        break;
                    default:
                        if (callBack != null) {
                            LogUtils.f("QueryPayByBarcodePay callBack payFail");
                            callBack.payFail();
                        }
                        if (cancleNow){
                            exitPayUtil(10);
                        }else{
                            exitPayUtil(4);
                            LogUtils.f("onLinePayCheckNow查询失败");
                            ToastUtil.show("支付查询失败");
                            NetClient.uploadLog(compCode, "QueryPayByBarcodePay", null, params, null, code, "");
                        }
                        break;
                }
                queryCount++;
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.f("QueryPayByBarcodePay fail:" + code + msg + queryCount);
                ToastUtil.show(msg);
                if (callBack != null) {
                    LogUtils.f("QueryPayByBarcodePay callBack payFail");
                    callBack.payFail();
                }
                exitPayUtil(5);
                NetClient.uploadLog(compCode, "QueryPayByBarcodePay", null, params, null, code, msg);

            }
        });
    }

    /**
     * 强制停止支付查询
     */
    public void canclePay() {
        LogUtils.f("onLinePay canclePay：用户主动取消");
        // Setting the counter to 19 leaves one more poll read normally. If that poll is still
        // pending, the next one exceeds queryCountLimit and fails with exit code 10 because
        // cancleNow is set. A success arriving first is still reported. No request or scheduled
        // poll is removed here.
        queryCount = 19;
        cancleNow = true;
    }

    /**
     * Tears down polling; the argument is only logged, to tell which path ended the payment.
     */
    private void exitPayUtil(int i) {
        try {
            requestId = "";
            // Removes the pending poll, and removeCallbacksAndMessages(null) also clears anything
            // else queued on this handler.
            checkHandler.removeCallbacks(checkRunnable);
            checkHandler.removeCallbacksAndMessages(null);
            // Dropping the handler and runnable leaves this instance unable to poll again.
            checkRunnable = null;
            checkHandler = null;
            LogUtils.f("exitPayUtilNow:" + i);
        } catch (Exception e) {
            LogUtils.e("exitPayUtil:" + e.toString());
        }

    }


    /**
     * Implemented by the caller. payCheckNow can fire many times, once before the first poll and
     * again on each pending result. payFail and paySuccess are each followed by exitPayUtil.
     */
    public interface LinepayCallBack {
        void payCheckNow(String tradeNo);

        void payFail();

        void paySuccess(String thirdTradeNo, PrintBean printBean);
    }


}
