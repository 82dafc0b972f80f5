/*
 * Runs card and QR payments through a remote POS service bound over AIDL, using one process-wide
 * instance. callPlay turns an amount and an order id into a JSON TransData string and hands it to
 * doTrans. If a service proxy exists, doTrans sends it at once; if not, it parks the string in
 * sendData and binds, and onServiceConnected sends it. The remote listener posts each reply to
 * handler, which parses it, stamps it with the remembered order id and passes it to callSuccess.
 * init must run first because isServiceWork, isAppInstalled and stopPosService read the stored
 * context.
 */
package com.lanrobex.app.pay;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.selsalor.modulebase.common.Constant;
import com.selsalor.modulebase.utils.LogUtils;
import com.sxf.library.SxfPosAidlListener;
import com.sxf.library.SxfPosAidlService;
import com.sxf.library.bean.PosEntity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * POS服务集成通讯帮助类
 */
public class SxfPosService {

    /**
     * The service action string is used both as the bind Intent action and as the class name that
     * isServiceWork looks for among running services.
     */
    public static final String SERVICE_NAME = "com.suixingpayp2.usdk.service.SxfPosService";
    public static final String PKG_USDK_DEBUG = "com.suixingpayp2.usdk";
    public static final String PKG_USDK = "com.suixingpayp2.usdk";

    /**
     * Prefix of each request's transType; every send appends a fresh random UUID, so no two
     * requests share one.
     */
    private static final String PrefixClient = "Client-";
    /**
     * Bundle key that carries the JSON payload in both directions.
     */
    private static final String TRANS_DATA = "TRANS_DATA";
    private static final String TAG = "PosUtil";

    /**
     * Static proxy to the remote service. It is null until onServiceConnected and is set back to
     * null on unbind, and doTrans uses that null to choose between binding and sending.
     */
    private static SxfPosAidlService iPosAidlService;
    /**
     * Holds the result of the last bindService call; unBindPosService unbinds only while it is
     * true.
     */
    private boolean bindResult;
    private Context context;
    /**
     * Order id from the latest callPlay; the handler writes this value over every reply's order
     * id, whatever the reply contained.
     */
    private String recordOrderNo = "";

    public static SxfPosService getInstance() {
        return SxfPosServiceHolder.mInstance;
    }

    private Gson gson = new Gson();

    /**
     * Receiver of parsed replies; while it is null, replies are dropped and a pending request is
     * not sent on connect.
     */
    private CallSuccess callSuccess = null;

    public void setCallSuccess(CallSuccess callSuccess) {
        this.callSuccess = callSuccess;
    }

    /**
     * Returns false only for a null context; otherwise it returns true even when binding fails,
     * because the bind outcome is only logged.
     */
    public boolean init(Application context) {
        LogUtils.e(" ============================== ");
        if (context == null) {
            LogUtils.e("   erro   !!!!");
            return false;
        }
        this.context = context;
        bindService();
        return true;
    }

    public void bindService() {
        LogUtils.d("===============================>Trace ");
        // Needs the context stored by init; the result is only logged, and binding goes ahead
        // either way.
        boolean flag = isServiceWork();
        LogUtils.d(TAG, "isServiceWork：" + flag);
        if (flag) {
            LogUtils.d("===============================>Trace ");
        }
        LogUtils.d("===============================>Trace ");
        try {
            boolean connectresult = bindPosService();
            LogUtils.d(TAG, "客户端 服务启动：" + connectresult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 连接服务
     */
    private boolean bindPosService() {
        LogUtils.d("===============================>Trace ");
        try {
            // Binds with the application context rather than the stored field, so this path does
            // not depend on init having run.
            Context context = NewNakeApplication.getInstance().getApplicationContext();
            if (context != null) {
                LogUtils.i("info", "  bind server : " + SERVICE_NAME);
                Intent intent = new Intent(SERVICE_NAME);
                if (Constant.bankDebugOpen) {
                    intent.setPackage(PKG_USDK_DEBUG);
                } else {
                    intent.setPackage(PKG_USDK);
                }
                LogUtils.d("===============================>Trace ");
                // BIND_AUTO_CREATE starts the service if needed. A true result means only that the
                // request was accepted; the proxy arrives later in onServiceConnected.
                bindResult = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                if (bindResult) {
                    LogUtils.d("===============================>Trace ");
                    return true;
                } else {
                    LogUtils.d("===============================>Trace ");
                }
            }
            LogUtils.d(TAG, "===客户端 绑定服务绑定失败===");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 解绑POS服务
     */
    private void unBindPosService() {
        LogUtils.e(" =================================>  ");
        try {
            Context context = NewNakeApplication.getInstance().getApplicationContext();
            // Unbinds only if a proxy exists and the last bind succeeded, so a second call, or a
            // call before connecting, does nothing.
            if (null != context && null != iPosAidlService && bindResult) {
                context.unbindService(serviceConnection);
                LogUtils.e(" =================================>  ");
                iPosAidlService = null;
                bindResult = false;
                LogUtils.d(TAG, "===客户端 停止服务（解绑）成功===");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param PayType   支付类型，1、2 为二维码，4 为刷卡
     * @param PayAmount 金额
     * @param myOrderId 订单号
     */
    public void callPlay(int PayType, double PayAmount, String myOrderId) {
        LogUtils.d(" PayType： " + PayType + "   PayAmount: " + PayAmount);
        TransData tradeData = new TransData();
        // Package, industry and product ids are the same fixed values for every request.
        tradeData.setPackageName("com.selsalor.app.sunmiP1");
        tradeData.setIndustryId("93374907");
        tradeData.setProductId("02237875");
        LogUtils.i("  金额 以元为单位  " + BigDecimal.valueOf(PayAmount).toString());
        LogUtils.f(" sxf 生成订单号: " + myOrderId);
        tradeData.setOrderId(myOrderId);
        //设置交易类型
        tradeData.setTradeKind("collection");
        //设置交易方式
        switch (PayType) {
            case 1:
            case 2:
                //二维码
                tradeData.setTradeType("type_qr");
                break;
            case 4:
                //刷卡
                tradeData.setTradeType("type_card");
                break;
            default:
                LogUtils.e("  错误的类型  ");
                break;
        }
        // BigDecimal.valueOf goes through Double.toString, so 12.5 becomes "12.5" and 0.1 becomes
        // "0.1" instead of a long binary expansion; the amount is in yuan.
        tradeData.setAmount(BigDecimal.valueOf(PayAmount).toString());
        String str = gson.toJson(tradeData);
        LogUtils.f(" send data: " + str);
        // The order id is stored before sending so the handler can stamp the reply with it.
        this.recordOrderNo = myOrderId;
        doTrans(str);
    }


    /**
     * 客户调用
     */
    public void doTrans(String obj) {
        try {
            // The payload is stored first so that, if binding is needed, onServiceConnected can
            // still find it and send it.
            this.sendData = obj;
            if (iPosAidlService == null) {
                LogUtils.d("================iPosAidlService is null ===============>Trace ");
                // The return value is ignored; if the bind fails, the payload stays in sendData
                // until a later connection.
                bindPosService();
            } else {
                LogUtils.d("===============================>Trace ");
                requestOpenServerWindow();
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "doTrans error ======== " + e.toString());
        }
    }

    private String sendData;

    private void requestOpenServerWindow() {
        LogUtils.d("===============================>Trace ");
        try {
            LogUtils.d(TAG, "doTrans iPosAidlService = " + iPosAidlService);
            PosEntity posEntity = new PosEntity();
            // Each call gets a new random transType, so the remote side sees every request as
            // distinct.
            posEntity.setTransType(PrefixClient + UUID.randomUUID().toString());
            posEntity.getData().putString(TRANS_DATA, sendData);
            // Passes the listener so the remote side can call back with the result on a binder
            // thread.
            iPosAidlService.start(iPosAidlListener, posEntity);
            // Cleared only after start returns; if start throws, the payload stays pending and is
            // sent again on the next connect.
            sendData = null;
        } catch (Exception e) {
            LogUtils.d(TAG, "客户端 requestOpenServerWindow error = " + e.toString());
        }
    }

    /**
     * 检查服务 是否运行
     */
    public boolean isServiceWork() {
        // Throws NullPointerException if init has not stored a context.
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningServices returns at most 100 entries, so a matching service beyond that limit
        // is not found.
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(100);
        if (runningService.size() <= 0) {
            return false;
        }
        boolean isWork = false;
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().equals(SERVICE_NAME)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }

    /**
     * 检查服务 是否安装
     */
    public boolean isAppInstalled() {
        // Returns true only if every listed package appears among the installed packages; with one
        // entry this is a simple membership test.
        String[] packageNames;
        if (Constant.bankDebugOpen) {
            packageNames = new String[]{PKG_USDK_DEBUG};
        } else {
            packageNames = new String[]{PKG_USDK};
        }
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(0);
        if (null == packageInfoList) {
            return false;
        }
        List<String> packageNameList = new ArrayList<>();
        for (PackageInfo packageInfo : packageInfoList) {
            packageNameList.add(packageInfo.packageName);
        }
        for (String s : packageNames) {
            if (!packageNameList.contains(s)) {
                return false;
            }
        }
        return true;
    }


    /**
     * 停止服务
     */
    private void stopPosService() {
        LogUtils.d("===============================>Trace ");
        // Stops the service using the same action and package as binding; it does not unbind or
        // clear the proxy.
        Intent intent = new Intent(SERVICE_NAME);
        if (Constant.bankDebugOpen) {
            intent.setPackage(PKG_USDK_DEBUG);
        } else {
            intent.setPackage(PKG_USDK);
        }
        LogUtils.d("===============================>Trace ");
        context.stopService(intent);
    }

    /**
     * 处理返回数据
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            LogUtils.d("===================================>Trace ");
            if (msg == null) {
                // A null message clears the remembered order id and handles nothing.
                SxfPosService.this.recordOrderNo = "";
                return false;
            }

            switch (msg.what) {
                case 1:
                    try {
                        String response = (String) msg.obj;
                        // Malformed JSON is caught and printed; a null string makes Gson return
                        // null, and the check below skips that case.
                        TransData response1 = gson.fromJson(response, TransData.class);
                        if (null != SxfPosService.this.callSuccess && null != response1) {
                            response1.setOrderId(SxfPosService.this.recordOrderNo);
                            SxfPosService.this.callSuccess.Success(response1);
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // Returning false also lets the Handler's own handleMessage run, which a plain Handler
            // leaves empty.
            return false;
        }
    });

    /**
     * Implemented by the caller to receive a parsed reply whose order id has already been replaced
     * with recordOrderNo.
     */
    public interface CallSuccess {

        /**
         * @param data 返回数据
         */
        void Success(TransData data);
    }

    /**
     * The holder class loads only on the first getInstance call, so class initialization creates
     * the instance lazily and once.
     */
    private static class SxfPosServiceHolder {
        private static SxfPosService mInstance = new SxfPosService();
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.d(TAG, "---客户端 服务断开---");
            // On disconnect it unbinds and nulls the proxy, so the next doTrans binds again
            // instead of calling a dead binder.
            unBindPosService();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.d(TAG, "---客户端 服务连接---");
            // Wraps the binder in the AIDL proxy; from this point doTrans sends directly instead
            // of binding.
            iPosAidlService = SxfPosAidlService.Stub.asInterface(service);
            LogUtils.v("  获取  iPosAidlService  成功 了   ");
            // sendData is cleared once sent, so a later reconnect does not send the last payment
            // request again.
            if (TextUtils.isEmpty(sendData) || callSuccess == null) {
                LogUtils.d("  ===============================>Trace  ");
            } else {
                LogUtils.e("====================================> Trace ");
                requestOpenServerWindow();
            }
        }
    };

    private SxfPosAidlListener iPosAidlListener = new SxfPosAidlListener.Stub() {
        @Override
        public int callback(PosEntity posEntity) throws RemoteException {
            // Runs on a binder thread; it only forwards the TRANS_DATA value as message 1 to
            // handler and returns 0 without waiting for it to be handled.
            LogUtils.d(TAG, "客户端 callback posEntity = " + posEntity);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = posEntity.getData().get(TRANS_DATA);
            LogUtils.f(" response: " + posEntity.getData().get(TRANS_DATA));
            handler.sendMessage(msg);
            return 0;
        }
    };
}
