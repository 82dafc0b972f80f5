/*
 * Declares the contract a printer driver implements so PrinterFactory can forward each print
 * request to it unchanged. The methods differ in the data they take: individual receipt strings,
 * server order and template beans, local print parameters, duty records or a pushed job, plus a
 * connection query.
 */
package com.selsalor.shell.intf;

import com.lanrobex.app.data.bean.LocalPrintParams;
import com.lanrobex.app.net.http.response.HandDutyPrintBean;
import com.lanrobex.app.net.http.response.PointAdjustOrderBean;
import com.lanrobex.app.net.http.response.PrintTemplateBean;
import com.lanrobex.app.net.http.response.ResGoodDetail;
import com.lanrobex.app.net.http.response.ResOrderBean;
import com.selsalor.app.bean.GoodData;
import com.selsalor.app.bean.MemberMessage;
import com.selsalor.app.bean.PaySuccessBean;
import com.lanrobex.app.push.bean.PushPrintBean;

import java.util.ArrayList;
import java.util.List;

public interface PrinterInterface {

    /**
     * 打印
     */
    void printText(final String type, final boolean isCustomer, final MemberMessage memberMessage, final String saleCode, final String printTableNo, final String localTime, final String personNote, final String payType, final String totalVolume, final String agio, final String wipeZero, final String couponFavorable, final String money, final String sale, final PaySuccessBean paySuccessBean, final ArrayList<GoodData> list, final int printCount, final int offset);

    /**
     * Distinct from printText only by its capital letter and its parameters; implementations must
     * provide both.
     */
    void PrintText(final ResOrderBean order, final PointAdjustOrderBean adjust, final List<ResGoodDetail> details, final PrintTemplateBean printBean, final int printType);

    void fastPrintNow(final LocalPrintParams printText, final List<String> saleList);

    void printTest();

    void HandleDuty(final List<HandDutyPrintBean> mData);

    void putDataInQueue(final PushPrintBean printBean);

    /**
     * PrinterFactory returns this value directly, and returns false itself when no driver is
     * registered.
     */
    boolean isConnect();
}
