/*
 * Declares a printer contract covering a queue of pushed print jobs, connection and timing
 * queries, a notification switch, and direct printing of orders, buffet consumption, test output
 * and handover duty lists.
 */
package com.lanrobex.app.intf;

import com.lanrobex.app.data.bean.ChowlineOrderConsumeBean;
import com.lanrobex.app.data.bean.LocalPrintParams;
import com.lanrobex.app.net.http.response.HandDutyPrintBean;
import com.lanrobex.app.net.http.response.OilGivenPrintBean;
import com.lanrobex.app.net.http.response.PointAdjustOrderBean;
import com.lanrobex.app.net.http.response.PrintTemplateBean;
import com.lanrobex.app.net.http.response.ResGoodDetail;
import com.lanrobex.app.net.http.response.ResOrderBean;
import com.lanrobex.app.push.bean.PushPrintBean;

import java.util.List;

public interface PrinterInterface {
    /**
     * 输入队列
     */
    void putDataInQueue(PushPrintBean data);

    /**
     * 返回打印状态
     */
    boolean isConnect();

    /**
     * 得到写入打印队列时间
     */
    long getPrintDataTime();

    /**
     * 得到无操作时间时间
     */
    long getInertTime();

    /**
     * 得到通知开关状态
     */
    boolean getNotifyStatus();

    /**
     * 改变通知开关状态
     */
    void chgNotifySatus(boolean status);

    /**
     * 刷新队列
     */
    void noticeQueue();

    /**
     * Unlike putDataInQueue, this receives ready-made text lines with local parameters rather than
     * a pushed job.
     */
    void fastPrintNow(LocalPrintParams printParams, List<String> content);

    void testForPrint();

    /**
     * Receives order, point-adjustment, goods and oil-given data together with a print template;
     * the int camera and tag values carry no meaning fixed by this interface.
     */
    void PrintText(ResOrderBean orderBean, PointAdjustOrderBean adjustOrderBean, List<ResGoodDetail> goodDetailList, List<OilGivenPrintBean> oilGivenList, PrintTemplateBean printTemplateBean, int camera, int tag);

    void PrintBuffetText(ChowlineOrderConsumeBean chowlineOrderConsumeBean, ResOrderBean orderBean, List<ResGoodDetail> goodDetailList, PrintTemplateBean printTemplateBean, int tag);

    void HandleDuty( List<HandDutyPrintBean> list);
}
