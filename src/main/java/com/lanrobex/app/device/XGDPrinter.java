/*
 * Sends print jobs to an external app's activity through an explicit Intent, started from the
 * Activity given to initContext so the result returns with REQUEST_CODE. isUse tells whether that
 * Activity is set. Until it is, print only logs and returns. The caller's string travels unchanged
 * as the printData extra. The data field holds a sample JSON layout with text lines in fonts 0 to
 * 3 and alignments 0 to 2, left and right pairs, two separators and a QR code.
 */
package com.lanrobex.app.device;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.selsalor.modulebase.utils.LogUtils;

/**
 * Description : 新国都打印
 */
public class XGDPrinter {

    /**
     * volatile makes threads that skip the lock see a fully constructed instance in the
     * double-checked getInstance.
     */
    private static volatile XGDPrinter INSTANCE = null;
    private XGDPrinter() {
    }

    private Activity activity;
    public static XGDPrinter getInstance() {
        if (INSTANCE == null) {
            synchronized (XGDPrinter.class) {
                // The second check stops a thread that waited on the lock from creating a second
                // instance.
                if (INSTANCE == null) {
                    INSTANCE = new XGDPrinter();
                }
            }
        }
        return INSTANCE;
    }

    public void initContext(Activity activity) {
        // The Activity is held until replaced; it must be the one whose onActivityResult handles
        // REQUEST_CODE.
        this.activity = activity;
    }

    public boolean isUse(){
        return activity !=null;
    }

    /**
     * The print result comes back to the initContext activity's onActivityResult under this code,
     * which tells it apart from other requests.
     */
    public static final int REQUEST_CODE = 1012;
    public void print(String printData) {
        if (activity == null) {
            LogUtils.f("新国都  打印  activity: 未初始化");
            return;
        }

        LogUtils.f("新国都  打印  printData:" + printData);

        // 打印接口
        try {
            Intent intent = new Intent();
            // The target component is named explicitly; if that app is absent,
            // startActivityForResult throws and the catch below only logs, so the caller sees no
            // failure.
            ComponentName cName = new ComponentName("com.xgd.paysdk", "com.xgd.paysdk.PayActivity");
            intent.setComponent(cName);
            Bundle data = new Bundle();

            data.putString("appName", "jlpaysdk");
            data.putString("transId","打印");
            // Asks for a single copy of each job.
            data.putString("totalPrint","1");
            data.putString("printData",printData);
            intent.putExtras(data);

            activity.startActivityForResult(intent, REQUEST_CODE);

        } catch (Exception e) {
            LogUtils.f("新国都  打印  error:" + e.getMessage());
            e.printStackTrace();
        }
    }

    // 打印测试数据
    private String data = "{\"content\":[" +
            "{\"text\":\"小字体，左靠\",\"font\":0,\"align\":0}," +
            "{\"text\":\"小字体，右靠\",\"font\":0,\"align\":1}," +
            "{\"text\":\"小字体，居中\",\"font\":0,\"align\":2}," +
            "{\"text\":\"正常字体，左靠\",\"font\":1,\"align\":0}," +
            "{\"text\":\"正常字体，右靠\",\"font\":1,\"align\":1}," +
            "{\"text\":\"正常字体，居中\",\"font\":1,\"align\":2}," +
            "{\"text\":\"大字体1，左靠\",\"font\":2,\"align\":0}," +
            "{\"text\":\"大字体1，右靠\",\"font\":2,\"align\":1}," +
            "{\"text\":\"大字体1，居中\",\"font\":2,\"align\":2}," +
            "{\"text\":\"大字体2，左靠\",\"font\":3,\"align\":0}," +
            "{\"text\":\"大字体2，右靠\",\"font\":3,\"align\":1}," +
            "{\"text\":\"大字体2，居中\",\"font\":3,\"align\":2}," +
            "{\"left\":\"左靠小字体\",\"right\":\"右靠小字体\",\"font\":0}," +
            "{\"left\":\"左靠正常字体\",\"right\":\"右靠正常字体\",\"font\":1}," +
            "{\"left\":\"左靠大字体1\",\"right\":\"右靠大字体1\",\"font\":2}," +
            "{\"left\":\"左靠大字体2\",\"right\":\"右靠大字体2\",\"font\":3}," +
            "{\"separator\":0}," +
            "{\"separator\":1}," +
            "{\"qrcode\":\"https://www.jlpay.com\"}" +
            "]}";
}
