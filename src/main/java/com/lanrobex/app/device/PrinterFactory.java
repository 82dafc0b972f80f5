/*
 * Keeps one shared instance that forwards business printing (order receipts, buffet settlements,
 * shift handover, pushed jobs, test prints) to the PrinterInterface last given to
 * setPrinterInterface. While none is set, void methods do nothing and queries return false or 0L.
 * A false from isConnect or getNotifyStatus may therefore just mean no implementation is set.
 * Pushed print data enters through putDataInQueue, voice notice is switched with chgNotifySatus
 * and triggered with noticeQueue. deviceHasPrinter is static and does not consult the
 * implementation.
 */
package com.lanrobex.app.device;

import com.lanrobex.app.data.bean.ChowlineOrderConsumeBean;
import com.lanrobex.app.data.bean.LocalPrintParams;
import com.lanrobex.app.intf.PrinterInterface;
import com.lanrobex.app.net.http.response.HandDutyPrintBean;
import com.lanrobex.app.net.http.response.OilGivenPrintBean;
import com.lanrobex.app.net.http.response.PointAdjustOrderBean;
import com.lanrobex.app.net.http.response.PrintTemplateBean;
import com.lanrobex.app.net.http.response.ResGoodDetail;
import com.lanrobex.app.net.http.response.ResOrderBean;
import com.lanrobex.app.push.bean.PushPrintBean;

import java.util.List;

/**
 * 打印工厂，主要管理业务打印
 */
public class PrinterFactory {

    private static PrinterFactory instance;


    private static boolean isInit = false;

    private PrinterInterface printerInterface;

    /**
     * 获取设备工厂的唯一实例
     * 这个方法为了确保多线程访问的和体系中只有一个实例
     *
     * @return PrinterFactory
     */
    public synchronized static PrinterFactory getInstance() {
        // Lazy creation under the class lock, so the first concurrent callers share one instance.
        if (null == instance) {
            instance = new PrinterFactory();
        }
        return instance;
    }


    public void setPrinterInterface(PrinterInterface printerInterface) {
        this.printerInterface = printerInterface;
    }

    /**
     * 打印方法的实现
     *
     * @param payOrderBean            ON: 订单对象
     * @param orderYJ                 ON:  积分调整订单
     * @param ksGoodsDetail           ON:  商品信息
     * @param oilGivenPrintBeans      ON: 赠油信息
     * @param ksPrintBean             ON:  打印配置
     * @param print_state             ON: 订单打印状态：0: 未打印   1 : 打印小票, 2： 打印结算单
     * @param copyCount               ON: 打印张数
     */
    public void PrintText(
            ResOrderBean payOrderBean,
            PointAdjustOrderBean orderYJ,
            List<ResGoodDetail> ksGoodsDetail,
            List<OilGivenPrintBean> oilGivenPrintBeans,
            PrintTemplateBean ksPrintBean,
            int print_state,
            int copyCount)
    {
        // All arguments pass through unchanged; this class does no null checks on the beans or the
        // list, so missing data is left to the implementation.
        if (printerInterface != null) {
            printerInterface.PrintText(payOrderBean, orderYJ, ksGoodsDetail, oilGivenPrintBeans,
                    ksPrintBean, print_state, copyCount);
        }
    }

    /**
     *  立即打印。。。。。。
     * @param params 打印模板
     * @param indeed 实际的数据
     */
    public void fastPrintNow(LocalPrintParams params, List<String> indeed) {
        // Forwards the template and the list of data lines as given, without queuing here.
        if (printerInterface != null) {
            printerInterface.fastPrintNow(params,indeed);
        }
    }

    public void testForPrint() {
        if (printerInterface != null) {
            printerInterface.testForPrint();
        }
    }

    /**
     * Prints the shift handover list through the implementation; without one, nothing is printed
     * and no error is raised.
     */
    public void HandleDuty(List<HandDutyPrintBean> handDutyPrintData) {
        if (printerInterface != null) {
            printerInterface.HandleDuty(handDutyPrintData);
        }
    }

    /**
     *
     * 自助的打印实现
     *
     * @param bean  结算信息
     * @param order 订单信息
     * @param ksGoodsDetail 商品信息
     * @param ksPrintBean 打印的内容
     * @param copyCount 打印的张数
     */
    public void PrintBuffetText(ChowlineOrderConsumeBean bean, ResOrderBean order
            , List<ResGoodDetail> ksGoodsDetail, PrintTemplateBean ksPrintBean, int copyCount) {
        if (printerInterface != null) {
            printerInterface.PrintBuffetText(bean, order, ksGoodsDetail, ksPrintBean, copyCount);
        }
    }

    /**
     *  将推送过来的打印数据放进队列里面去
     */
    public void putDataInQueue(PushPrintBean printBean) {
        if (printerInterface != null) {
            printerInterface.putDataInQueue(printBean);
        }
    }

    /**
     *  设置语音提醒状态
     */
    public void chgNotifySatus(boolean notifyStatus) {
        if (printerInterface != null) {
            printerInterface.chgNotifySatus(notifyStatus);
        }
    }

    public boolean getNotifyStatus() {
       // Returns false when no implementation is set, the same as when notification is off.
       return printerInterface != null? printerInterface.getNotifyStatus():false;
    }

    /**
     *  外部手动提醒打印机语音
     */
    public void noticeQueue() {
        if (printerInterface != null) {
            printerInterface.noticeQueue();
        }
    }

    public long getInertTime() {
        // 0L when no implementation is set; the meaning of the time comes from the implementation.
        return printerInterface != null ? printerInterface.getInertTime() : 0L;
    }

    public long getPrintDataTime() {
        // Also 0L while no implementation is set, so callers cannot tell that from a real zero.
        return printerInterface != null ? printerInterface.getPrintDataTime() : 0L;
    }


    public boolean isConnect() {
        // false both when the printer is disconnected and when no implementation has been set.
        return printerInterface != null? printerInterface.isConnect():false;
    }

    /**
     * 当前设备是否支持打印
     *
     * @return boolean
     */
    public static boolean deviceHasPrinter() {
        // Returns false in every case, whatever implementation has been set.
        boolean deviceHasPrinter = false;
        return deviceHasPrinter;
    }


}
