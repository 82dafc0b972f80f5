/*
 * Java side of a native push connection, held as a process-wide singleton whose constructor loads
 * the native library. bindAlias and unBindAlias build an AppMessage, serialize it with Gson and
 * pass it to the native sendBcompData. They share localAlias, so an unbind needs an earlier bind.
 * onRecvState and onRecvMessages move their work to the main thread through nativeQueue. The first
 * forwards a value to the registered NetMsgCallbackInf. The second turns native bytes into JSON
 * for processData, which switches debug logging or uploads a dated xlog file over HTTP.
 * initService should run before getLocalSn on Android O to Q.
 */
package com.lanrobex.app.push.ws;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.push.ws.bean.AppBindMsg;
import com.lanrobex.app.push.ws.bean.AppMessage;
import com.lanrobex.app.push.ws.bean.AppUnBindMsg;
import com.selsalor.modulebase.utils.LogUtils;
import com.tencent.mars.xlog.Xlog;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LwsService {

    /**
     * Double-checked locking singleton. The field is volatile and read into a local, and the
     * second check inside the lock stops two threads from both creating an instance.
     */
    private static volatile LwsService netLwsService = null;
    /**
     * Both receive callbacks post their work here to run on the main thread.
     */
    public volatile DispatchQueue nativeQueue = new DispatchQueue("nativeQueue");
    private NetMsgCallbackInf netMsgCallbackInf = null;
    private Context mContext = null;
    /**
     * Alias currently bound, where empty means none. bindAlias sets it and unBindAlias clears it.
     */
    private String localAlias = "";
    private Gson mgson = null;

    public static LwsService getInstance() {
        LwsService localInstance = netLwsService;
        if (localInstance == null) {
            synchronized (LwsService.class) {
                localInstance = netLwsService;
                if (localInstance == null) {
                    netLwsService = localInstance = new LwsService();

                }
            }
        }
        return localInstance;
    }


    /**
     * Only getLocalSn reads this context, on Android O to Q. Without it that branch returns "no
     * content".
     */
    public void initService(Context ctx) {
        mContext = ctx;
    }

    public native void native_setJava();

    public static native boolean initLws();

    public static native boolean connectLws();

    public static native void serviceLws();

    public static native boolean sendData(String data);

    public static native boolean sendBcompData(String data, int format, int buType);

    public static native void exitLws();

    public static native void setConnectionParameters(String ip, int port);

    public static native void setAppForeground(boolean _appForeground);

    public static native void checkNetwork(boolean _isConnect);

    public static native void setMachineInfo(String brand, String model, int sdkInt);


    /**
     * A load failure is logged, not thrown, so the instance still exists. Calls to its native
     * methods would then throw UnsatisfiedLinkError. mgson is set whatever the load result.
     */
    public LwsService() {
        try {
            System.loadLibrary("lucklc");
        } catch (Throwable e) {
            LogUtils.e(" load  lwsservice error ");
            e.printStackTrace();
        }
        mgson = new Gson();
    }


    /**
     * app 绑定别名
     */
    public void bindAlias(String alias, String cc, String ac) {
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        // Repeating the currently bound alias sends nothing.
        if (alias.equals(localAlias)) {
            LogUtils.d(" 已经邦定过了 ");
            return;
        }
        AppMessage message = new AppMessage();
        AppBindMsg bindMessage = new AppBindMsg();
        bindMessage.setAlias(alias);
        // The alias is recorded before anything is sent. From here on the check above treats it as
        // bound.
        localAlias = alias;
        bindMessage.setCc(cc);
        bindMessage.setAc(ac);
        bindMessage.setPackageName("com.selsalor.app");
        bindMessage.setBuildType("release");
        bindMessage.setFlavor("qt");
        bindMessage.setVersionName("8.8.32");
        bindMessage.setVersionCode(2012);
        bindMessage.setDebug(false);
        bindMessage.setBrand(Build.BRAND);
        bindMessage.setModel(Build.MODEL);
        bindMessage.setSdkInt(Build.VERSION.SDK_INT);
        bindMessage.setSnNo(getLocalSn());
        message.setBindMsg(bindMessage);
        // Type 1 and the sendBcompData arguments 2 (format) and 1 (business type) match
        // BUSINESS_TYPE_BIND and DATA_FORMAT_JSON in Constants.
        message.setMsgType(1);
        message.setSender(localAlias);
        message.setReceiver("system-server");
        message.setMsgId(System.currentTimeMillis());
        if(mgson!=null){
            String josnMsg=mgson.toJson(message);
            sendBcompData(josnMsg,2,1);
        }
    }

    /**
     * app 解绑别名
     */
    public void unBindAlias() {
        // There is nothing to unbind unless bindAlias stored an alias.
        if (TextUtils.isEmpty(localAlias)) {
            LogUtils.e(" not bind before  ");
            return;
        }
        AppMessage message = new AppMessage();
        AppUnBindMsg bindMessage = new AppUnBindMsg();
        bindMessage.setAlias(localAlias);
        bindMessage.setSnNo(getLocalSn());
        message.setUnBindMsg(bindMessage);
        message.setMsgType(2);
        message.setSender(localAlias);
        message.setReceiver("system-server");
        message.setMsgId(System.currentTimeMillis());
        if(mgson!=null){
            String josnMsg=mgson.toJson(message);
            // Clearing the alias before sending lets a later bindAlias with the same alias go
            // through again. Type 2 and the business type 2 match BUSINESS_TYPE_UNBIND.
            localAlias = "";
            sendBcompData(josnMsg,2,2);
        }
    }

    /**
     * 设置回调接口
     */
    public void setNetMsgCallbackInf(NetMsgCallbackInf backInf) {
        netMsgCallbackInf = backInf;
    }


    /**
     * 状态回调，在主线程把 value 交给回调接口
     *
     * @param cmd   命令号
     * @param value 回传的值
     * @param msg   消息文本
     */
    public void onRecvState(int cmd, long value, String msg) {
        // With no callback registered the state is dropped without logging. Only value reaches
        // echoTime, while cmd and msg are just logged.
        if (netMsgCallbackInf != null) {
            LogUtils.d("   cmd:" + cmd + "  value: " + value + "   msg str: " + msg);
            nativeQueue.postMainRunnable(new Runnable() {
                @Override
                public void run() {
                    netMsgCallbackInf.echoTime(value);
                }
            });
        }
    }


    /**
     * 从后台收到的消息
     *
     * @param cmd         命令号
     * @param nativePtr   c++ 的指针
     */
    public void onRecvMessages(final int cmd, final long nativePtr) {
        // The bytes are taken from the native buffer on the calling thread, before the hop to the
        // main thread. A null result posts nothing.
        byte[] recvDatas = NativeByteBuffer.with(nativePtr);
        if (recvDatas != null) {
            LogUtils.d("onRecvMessages---cmd : " + cmd + ", length : " + recvDatas.length);
            nativeQueue.postMainRunnable(new Runnable() {
                @Override
                public void run() {
                    // If decoding fails, rcvMsg stays empty and processData returns early.
                    String rcvMsg = "";
                    try {
                        rcvMsg = new String(recvDatas, "UTF-8");
                        LogUtils.d(" rcvMsg: " + rcvMsg);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    LogUtils.d(" cmd : " + cmd + "  addrss:  " + nativePtr);

                    //处理数据
                    processData(rcvMsg);
                }
            });

        }
    }


    //只记录日志
    public void sendMessage(int cmd, Object msg) {
        Log.e("error", "   MSG :" + cmd);
    }

    /**
     * The value depends on the SDK level. On R and later, a system property is read through
     * reflection, and any exception leaves the result null. On O to Q, fixed marker strings are
     * returned when there is no context or no READ_PHONE_STATE permission. Older levels use
     * Build.SERIAL.
     */
    public String getLocalSn() {
        String SN = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Class mSystemProperties;
            try {
                mSystemProperties = Class.forName("android.os.SystemProperties");
                Method mGetString = mSystemProperties.getMethod("get", String.class);  //java的反射
                // SystemProperties.get is static, so invoke ignores the receiver passed here.
                SN = (String) mGetString.invoke(mSystemProperties, "ro.sunmi.serial");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mContext != null) {
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    return "no persmission";
                }
                SN = Build.getSerial();
            } else {
                return "no content";
            }
        } else {
            SN = Build.SERIAL;
        }
        return SN;
    }


    /**
     * 处理消息
     *
     * @param data 收到的 json 文本
     */
    private void processData(String data) {
        if (TextUtils.isEmpty(data)) {
            LogUtils.d("  data is empty ");
            return;
        }
        LogUtils.d("  recvmsg: " + data);
        AppMessage msg = null;
        try {
            msg = mgson.fromJson(data, AppMessage.class);
            if (msg == null) {
                return;
            }
            // Cases 7 to 10 match BUSINESS_TYPE_OPENLOG, CLOSELOG, UPLOG and PUSH in Constants.
            // Any other type is only logged.
            int msgType = msg.getMsgType();
            switch (msgType) {
                case 7://open log
                    openDebug(1);
                    break;
                case 8://close log
                    openDebug(0);
                    break;
                case 9://up log
                    // Asks xlog to flush buffered output before the log file is chosen for upload.
                    com.tencent.mars.xlog.Log.appenderFlush(false);
                    String xday = msg.getContent();
                    // The content must be integer text, such as "3" for the file from three days
                    // ago. Null or non-numeric content throws NumberFormatException, which is
                    // caught below, and nothing is uploaded.
                    int uploadDays = Integer.parseInt(xday);
                    upLogs(uploadDays);
                    break;
                case 10://print
                    if (msg.getPushMsg() != null) {
                        LogUtils.w("  打印消息  " + msg.getPushMsg().getPrintMsg());
                    }

                    break;
                default:
                    LogUtils.f("  not process type  " + data);
                    break;
            }
        } catch (JsonParseException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * State 1 turns on both the LogUtils debug flag and xlog console output, and 0 turns both off.
     * Other values change nothing.
     */
    private void openDebug(int state) {
        if (state == 1) {
            LogUtils.setDebugState(true);
            Xlog.setConsoleLogOpen(true);
        } else if (state == 0) {
            LogUtils.setDebugState(false);
            Xlog.setConsoleLogOpen(false);
        }


    }

    /**
     * The path is built under external storage, with the file named Logluck_ plus the given date
     * text and .xlog.
     */
    private String filePath(String pname) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        LogUtils.d(" 外部路径； " + path);
        return path + "/lanrobex/com.selsalor.app/xlog/Logluck_" + pname + ".xlog";
    }

    /**
     * 今天往前 days 天的日期
     *
     * @param days int
     * @return 日期，格式 yyyyMMdd
     */
    public String getPastDate(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - days);
        Date today = calendar.getTime();
        //转换器日期格式
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        //输出日期
        String value = format.format(today);
        return value;
    }

    private void upLogs(int xday) {
        // Accepts 0 to 30, and also exactly 10000, which is passed to getPastDate unchanged. Any
        // other value is logged and rejected.
        if (xday != 10000 && (xday < 0 || xday > 30)) {
            LogUtils.e(" 出错了");
            return;
        }
        String filePath = filePath(getPastDate(xday));
        if (TextUtils.isEmpty(filePath)) {
            LogUtils.e(" 路径不能为空: " + filePath);
            return;
        }
        LogUtils.f(" up load file path : " + filePath);
        File upLoadFile = new File(filePath);
        // Nothing is uploaded when no log file exists for that day.
        if (!upLoadFile.exists()) {
            LogUtils.e(" 文件不存在");
            return;
        }
        // Uses the company code from the login info, or "not found" when there is none.
        String cc = NewNakeApplication.getInstance().getLoginInfo() != null ? NewNakeApplication.getInstance().getLoginInfo().getCompCode() : "not found";
        String url = "http://applog.logs-host.example" + ":" + 10240 + "/upload";
        LogUtils.d(" 上传地址: " + url);
        Map<String, String> headers = new HashMap<>();
        headers.put("appversion", "8.8.32");
        headers.put("compcode", cc);
        headers.put("packagename", "com.selsalor.app");
        try {
            // Posts the file asynchronously with version, company code and package headers. Both
            // callbacks only log, with no retry. An IOException while starting the request is
            // printed.
            NetClient.postAsyn(url, headers, "", upLoadFile, new NetClient.ResultCallback<String>() {
                @Override
                public void onSuccess(int code, String data) {
                    LogUtils.v("  ================上传完成了  ");
                }

                @Override
                public void onFailure(int code, String data) {
                    LogUtils.v("  ================出错了  ");
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }


    }


}
