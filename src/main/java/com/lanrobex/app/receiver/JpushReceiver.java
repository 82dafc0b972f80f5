/*
 * Handles JPush broadcasts: it logs registration, notification and connection events, opens the
 * order details screen when a notification is tapped, and turns custom messages into print jobs or
 * log-upload commands. A custom message's extra JSON is parsed into a PushPrintBean. Print content
 * goes to the printer queue, while a command of type 1 makes upLogs pick a dated log file via
 * getPastDate and filePath and post it to an upload server. After either path the message text is
 * passed on for voice playback.
 */
package com.lanrobex.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.lanrobex.app.common.app.NewNakeApplication;
import com.lanrobex.app.common.util.SpeekUtil;
import com.lanrobex.app.data.bean.JPushReceiverBean;
import com.lanrobex.app.device.PrinterFactory;
import com.lanrobex.app.net.http.NetClient;
import com.lanrobex.app.push.bean.CustomOpMsgBean;
import com.lanrobex.app.push.bean.PrintContent;
import com.lanrobex.app.push.bean.PushPrintBean;
import com.lanrobex.app.ui.activity.ShopOrderDetailsAc;
import com.selsalor.modulebase.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";
    /**
     * Shared Gson used only when parsing the extra of a tapped notification; processCustomMessage
     * creates its own.
     */
    private Gson mgson = new Gson();
    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            Bundle bundle = intent.getExtras();
            // Dispatch is on the action string; getExtras returns null when the intent has no
            // extras, and the resulting exception from a bundle lookup is caught and logged below.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtils.f("[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtils.f(">>>这里的78987[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // The custom message's extra carries print or command JSON, while its message text
                // becomes the spoken announcement.
                processCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtils.f("[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                LogUtils.f("[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtils.f("[MyReceiver] 用户点击打开了通知");
                Intent ifIntent = new Intent(context, ShopOrderDetailsAc.class);
                // Without a non-empty extra the activity still opens, just without an orderID
                // extra.
                if (!TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    JPushReceiverBean jPushReceiverBean = mgson.fromJson(bundle.getString("cn.jpush.android.EXTRA"), JPushReceiverBean.class);
                    ifIntent.putExtra("orderID", jPushReceiverBean.getOrderID());
                }
                // Starting an Activity from a receiver's non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK; CLEAR_TOP reuses an existing details screen by finishing
                // the activities above it.
                ifIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    //打开自定义的Activity
                context.startActivity(ifIntent);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtils.f("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the connection extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtils.f("[MyReceiver]" + intent.getAction() + " connected state change to "+connected);
            } else {
                LogUtils.f("[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            // Any failure in a branch, such as malformed extra JSON, is logged and swallowed so a
            // bad push does not crash the receiver.
            Log.e(TAG, "[MyReceiver] failed to handle intent " + intent.getAction(), e);
        }

    }

    /**
     * Builds a multi-line debug dump of every bundle key, reading the notification id as an int
     * and the connection flag as a boolean, and expanding the extra JSON into one line per field.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtils.f("This message has no Extra data");
                    // An empty extra adds nothing to the dump and moves on to the next key.
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        // For example an extra of {"a":"1"} adds the line
                        // key:cn.jpush.android.EXTRA, value: [a - 1].
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Invalid extra JSON is only logged; the remaining keys are still dumped.
                    LogUtils.f("Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }


    /**
     * Parses the extra JSON and acts on it, then hands the message text to voice playback, even
     * when the extra is empty or asks for nothing.
     */
    private void processCustomMessage(Context context, Bundle b) {
        String extra = b.getString("cn.jpush.android.EXTRA");
        LogUtils.f(" 打印内容:   " + extra);
        if(!TextUtils.isEmpty(extra)){
            Gson mgson = new Gson();
            // Malformed JSON makes Gson throw here, which skips the voice step and ends in the
            // catch of onReceive.
            PushPrintBean printBean = mgson.fromJson(extra, PushPrintBean.class);
            // Print content wins over a command when both are present; if neither is set the parse
            // is logged as an error.
            if(printBean!=null&&printBean.getPrintcontent()!=null){
                LogUtils.f("  获取成功了  ");
                PrintContent mPrintContent = printBean.getPrintcontent();
                // Without a template nothing is queued, even though print content exists.
                if(mPrintContent.getTemplate()!=null){
                    // The logo and QR code flags are copied from the content down to its template
                    // before queueing, so the printing side finds them on the template.
                    mPrintContent.getTemplate().setIsPrintLogo(mPrintContent.getIsPrintLogo());
                    mPrintContent.getTemplate().setIsPrintQrcode(mPrintContent.getIsPrintQrcode());
                    // On devices without a printer the job is dropped without any log.
                    if (PrinterFactory.deviceHasPrinter()) {
                        if(mPrintContent.getOrder()!=null)
                            LogUtils.f("record orderno: " + mPrintContent.getOrder().getBillCode());
                        PrinterFactory.getInstance().putDataInQueue(printBean);
                    }
                }
            }else if(printBean!=null&&printBean.getCustommsg()!=null){
                LogUtils.f(" 接收命令： " + printBean.getCustommsg().toString());
                CustomOpMsgBean custommsg = printBean.getCustommsg();
                // Only command type 1 is acted on; its opvalue is the number of days back for the
                // log file, and other types are ignored.
                if(custommsg.getCmdtype()==1){
                    upLogs(custommsg.getOpvalue());
                }
            }else{
                LogUtils.e("  gson convert error !!!");
            }
        }

        // Reached after both branches and when the extra is empty, so every custom message that
        // parses without throwing is spoken.
        String audio_msg = b.getString("cn.jpush.android.MESSAGE");
        SpeekUtil.playConsumeVoice(audio_msg);
    }

    private boolean checkFileExist(String path){
        File file = new File(path);
        return file.exists();
    }

    /**
     * Appends the fixed xlog folder and file name to the external storage root; for offset 0 it
     * yields <root>/lanrobex/com.selsalor.app/xlog/Logluck_ followed by today's yyyyMMdd date and
     * .xlog.
     */
    private String filePath(String data){
        String sdPath=Environment.getExternalStorageDirectory().getAbsolutePath() ;
        LogUtils.d(" 外部路径； " +sdPath);
        sdPath = sdPath + "/lanrobex/com.selsalor.app/xlog/Logluck_"+data+".xlog";
        return sdPath;
    }

    //获取前n天日期、后n天日期
    public String getPastDate(int past) {
        // Returns the date past days before today as an eight-digit yyyyMMdd string; a negative
        // past gives a future date.
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so a day-of-year at or below zero rolls back into the
        // previous year; on day 3 with past 5 the field becomes -2, which resolves to late in the
        // prior year.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - past);
        Date today = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String result = format.format(today);
        Log.e(null,result);
        return result;
    }

    /**
     * Uploads one day's log file: data is a day offset into the past, used to build the file name,
     * and the file is posted with company and package headers.
     */
    private void upLogs(int data){
        // Offsets 0 to 5 cover today through five days ago; 10000 is also accepted and passed on
        // unchanged as a day count, and anything else is only logged.
        if(data == 10000||(data>=0&&data<=5)){
            String path = filePath(getPastDate(data));
            if(TextUtils.isEmpty(path)){
                LogUtils.e(" 路径不能为空: " + path);
                return;
            }

            File file = new File(path);
            // A missing file for the chosen day ends the upload without contacting the server.
            if(!file.exists()){
                LogUtils.e(" 文件不存在");
                return;
            }
            // The company code comes from the current login info and is sent as the compcode
            // header.
            String compcode= NewNakeApplication.getInstance().getLoginInfo().getCompCode();
            String url = "http://applog.example:10240/upload";
            LogUtils.d(" 上传地址: "+url);
            Map<String,String> headers = new HashMap<String,String>();
            headers.put("appversion", "8.8.32");
            headers.put("compcode", compcode);
            headers.put("packagename", "com.selsalor.app");


            try {
                // The outcome arrives through the callback, which only logs success or failure, so
                // nothing is retried; an IOException thrown while starting the request is printed
                // and otherwise ignored.
                NetClient.postAsyn(url, headers, "", file, new NetClient.ResultCallback<String>() {
                    @Override
                    public void onSuccess(int resultCode, String msg) {
                        LogUtils.v("  ================上传完成了  ");
                    }
                    @Override
                    public void onFailure(int resultCode, String msg) {
                        LogUtils.v("  ================出错了  ");
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
            }

        }else{
            LogUtils.e(" 出错了");
        }
    }
}
