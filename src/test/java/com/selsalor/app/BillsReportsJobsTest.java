package com.selsalor.app;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.selsalor.backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.selsalor.app.AppDriver.id;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Issue 11 jobs through their screens, over two sales stored on the server: the bills list and a bill's details
 * (J41), the report tab's takings (J43) and the daily statement it opens (J44).
 */
@RunWith(RobolectricTestRunner.class)
public class BillsReportsJobsTest {
    private BackendServer server;
    private String[] billCodes = new String[2];

    @Before
    public void startServerWithTwoSales() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("selsalor.server", server.baseUrl());
        billCodes[0] = sale("1", 2, 18);
        billCodes[1] = sale("2", 1, 20);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("selsalor.server");
    }

    /** J41: 单据管理 lists both sales, newest first; tapping one opens its details with its bill code. */
    @Test
    public void billsListAndDetails() throws Exception {
        Activity home = AppDriver.loginToHome(server);
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(home, "recy", "单据管理"), "item"));
        Activity bills = AppDriver.open(AppDriver.waitForStarted("com.lanrobex.app.ui.activity.BillManageActivity"));
        AppDriver.scrollTo(bills, "recycler_view", billCodes[0]);
        AppDriver.click(AppDriver.inItem(AppDriver.scrollTo(bills, "recycler_view", billCodes[1]), "ll_item"));
        Intent details = AppDriver.waitForStarted("com.lanrobex.app.ui.activity.ConsumptionDetailsActivity");
        assertNotNull("details not started", details);
        Activity shown = AppDriver.open(details);
        AppDriver.waitForText(shown, "tv_order_number", billCodes[1]);
    }

    /** J43: the report tab sums today's sales (36 + 20) and counts them. */
    @Test
    public void reportTabShowsTodaysTakings() throws Exception {
        Activity home = AppDriver.loginToHome(server);
        ((ViewPager) home.findViewById(id("viewpaegr"))).setCurrentItem(2);
        AppDriver.waitForText(home, "totalsales_num", "56");
        assertEquals("2", AppDriver.text(home, "transactionorder_num"));
    }

    /** J44: 日结单 from the report tab: the sales section counts the two sales. */
    @Test
    public void dailyStatementCountsTheSales() throws Exception {
        Activity home = AppDriver.loginToHome(server);
        ((ViewPager) home.findViewById(id("viewpaegr"))).setCurrentItem(2);
        AppDriver.idle(300);
        AppDriver.click(home.findViewById(id("statement")));
        Intent statement = AppDriver.waitForStarted("com.lanrobex.app.ui.activity.DailyStatementActivity");
        assertNotNull("daily statement not started", statement);
        Activity shown = AppDriver.open(statement);
        AppDriver.idle(1000);
        String total = AppDriver.text(shown, "tv_sales_total_amount");
        assertTrue(total, total.startsWith("合计: 2笔") && total.endsWith("¥ 56"));
    }

    /** A goods sale paid in cash, as the cashier screen posts it; returns its bill code. */
    private String sale(String goodsId, int number, double price) throws Exception {
        double total = number * price;
        String reply = AppDriver.post(server, "GoodsConsume", "{\"Order\":{\"TotalMoney\":" + total + "},"
                + "\"Details\":[{\"GoodsID\":\"" + goodsId + "\",\"Number\":" + number + ",\"DiscountPrice\":" + price + "}],"
                + "\"Payments\":[{\"PaymentCode\":\"001\",\"PayAmount\":" + total + "}]}");
        return reply.replaceAll("(?s).*\"BillCode\":\"([^\"]+)\".*", "$1");
    }
}
