/*
 * Routes every printing request to a single PrinterInterface driver held by a shared instance, so
 * receipt, order, duty, test and queued push printing all reach whichever driver was registered
 * last with setPrinterInterface. Each method checks that reference first and skips the call when
 * nothing is registered, so calls made before registration are dropped rather than queued.
 * isConnect returns false in that same case, so callers treat a missing driver like a disconnected
 * printer.
 */
package com.selsalor.shell.device;

import com.lanrobex.app.data.bean.LocalPrintParams;
import com.lanrobex.app.net.http.response.HandDutyPrintBean;
import com.lanrobex.app.net.http.response.PointAdjustOrderBean;
import com.lanrobex.app.net.http.response.PrintTemplateBean;
import com.lanrobex.app.net.http.response.ResGoodDetail;
import com.lanrobex.app.net.http.response.ResOrderBean;
import com.selsalor.app.bean.GoodData;
import com.selsalor.app.bean.MemberMessage;
import com.selsalor.app.bean.PaySuccessBean;
import com.selsalor.shell.intf.PrinterInterface;
import com.lanrobex.app.push.bean.PushPrintBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 打印机工厂类
 */
public class PrinterFactory {

    private PrinterInterface printerInterface;

    private static boolean isInit = false;

    private static PrinterFactory instance;

    /**
     * Created on first use; synchronized so concurrent first calls still share one instance.
     */
    public static synchronized PrinterFactory getInstance() {
        if (instance == null) {
            instance = new PrinterFactory();
        }
        return instance;
    }


    /**
     * Replaces any earlier driver, and later calls go to the new one; passing null makes every
     * method skip its call again.
     */
    public void setPrinterInterface(PrinterInterface printerInterface) {
        this.printerInterface = printerInterface;
    }

    /**
     * Passes all eighteen arguments through unchanged and in the same order; printCount and offset
     * are not range-checked here.
     */
    public void printText(final String type, final boolean isCustomer, final MemberMessage memberMessage, final String saleCode, final String printTableNo, final String localTime, final String personNote, final String payType, final String totalVolume, final String agio, final String wipeZero, final String couponFavorable, final String money, final String sale, final PaySuccessBean paySuccessBean, final ArrayList<GoodData> list, final int printCount, final int offset) {
        if (printerInterface != null) {
            printerInterface.printText(type, isCustomer, memberMessage, saleCode, printTableNo, localTime, personNote, payType, totalVolume, agio, wipeZero, couponFavorable, money, sale, paySuccessBean, list, printCount, offset);
        }
    }

    /**
     * Separate from printText despite the similar name: it takes server order data, an adjustment
     * bean, detail lines and a template bean instead of individual strings.
     */
    public void PrintText(final ResOrderBean order, final PointAdjustOrderBean adjust, final List<ResGoodDetail> details, final PrintTemplateBean printBean, final int printType) {
        if (printerInterface != null) {
            printerInterface.PrintText(order, adjust, details, printBean, printType);
        }
    }

    public void fastPrintNow(final LocalPrintParams printText, final List<String> saleList) {
        if (printerInterface != null) {
            printerInterface.fastPrintNow(printText, saleList);
        }
    }

    public void printTest() {
        if (printerInterface != null) {
            printerInterface.printTest();
        }
    }

    public void HandleDuty(final List<HandDutyPrintBean> mData) {
        if (printerInterface != null) {
            printerInterface.HandleDuty(mData);
        }
    }

    public void putDataInQueue(final PushPrintBean printBean) {
        if (printerInterface != null) {
            printerInterface.putDataInQueue(printBean);
        }
    }

    public boolean isConnect(){
        if (printerInterface != null) {
            return printerInterface.isConnect();
        }else {
            return false;
        }
    }

    public static boolean deviceHasPrinter() {
        int conf = 100;
        switch (conf) {
            case 100:
                return false;
            default:
                return false;
        }
    }
}
