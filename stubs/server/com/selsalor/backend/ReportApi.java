package com.selsalor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/** Reports: statements over the stored orders (one computation serves the index, daily, today and shift screens). */
final class ReportApi {

    ReportApi(BackendServer server) {
        for (String name : new String[]{"GetAppReportIndexDailyStatementStatisticsData",
                "v2/GetAppReportIndexDailyStatementStatisticsData", "GetAppDailyStatementStatisticsDataNew",
                "GetTodayStatementStatisticsData"}) {
            server.on(name, call -> statement(call.company(), call.str("StartTime", call.str("OptMinTime", today())),
                    call.str("EndTime", call.str("OptMaxTime", today())), call.str("ShopID"), call.str("UserID")));
        }
        server.on("GetAppNearSevenDaysConsumeStatementStatisticsData", this::sevenDays);
        server.on("v2/near-seven-days-consume-statistics", this::sevenDays);
        server.on("GetShiftTurnOverData", this::shift);
        server.on("SaveShiftTurnOverData", this::saveShift);
    }

    private static String today() {
        return Store.format("yyyyMMdd", new Date());
    }

    /** Sums, per business, the orders not revoked in [from, to] of the shop and operator (empty = all). */
    static JsonObject statement(Store.Company company, String from, String to, String shop, String user) {
        double consume = 0;
        int consumeCount = 0;
        int memberConsume = 0;
        double topUp = 0;
        double topUpGive = 0;
        double rechargeCount = 0;
        double saleCard = 0;
        int openCard = 0;
        double returned = 0;
        JsonObject preferential = new JsonObject();
        Map<String, Map<String, Double>> details = new LinkedHashMap<>();
        for (JsonObject order : company.rows("Orders", o -> Store.num(o, "RevokeState") == 0 && Store.within(o, from, to)
                && (shop.isEmpty() || Store.str(o, "ShopID").equals(shop))
                && (user.isEmpty() || Store.str(o, "CreateUid").equals(user)))) {
            int type = (int) Store.num(order, "OrderType");
            String group;
            if (OrderApi.isConsume(order)) {
                consume += Store.num(order, "RealMoney");
                consumeCount++;
                memberConsume += Store.str(order, "MemID").isEmpty() ? 0 : 1;
                OrderApi.add(preferential, "DiscountAmount", Math.max(0, Store.num(order, "TotalMoney") - Store.num(order, "RealMoney")));
                for (String key : new String[]{"SingleAmount", "ZeroAmount", "ActivityAmount", "CouponAmount"}) {
                    OrderApi.add(preferential, key, Store.num(order, key));
                }
                group = "ConsumeDetail";
            } else if (type == 11) {
                topUp += Store.num(order, "TotalMoney");
                topUpGive += Store.num(order, "GiveMoney");
                group = "TopUpDetail";
            } else if (type == 12) {
                rechargeCount += Store.num(order, "RealMoney");
                group = "RechargeCountDetail";
            } else if (type == 20) {
                openCard++;
                saleCard += Store.num(order, "CardMoney");
                group = "SaleCardDetail";
            } else {
                continue;
            }
            for (JsonElement element : order.getAsJsonArray("Payments")) {
                JsonObject payment = element.getAsJsonObject();
                details.computeIfAbsent(group, g -> new LinkedHashMap<>())
                        .merge(Store.str(payment, "PaymentName"), Store.num(payment, "PayAmount"), Double::sum);
                details.computeIfAbsent("TotalInComeDetail", g -> new LinkedHashMap<>())
                        .merge(Store.str(payment, "PaymentName"), Store.num(payment, "PayAmount"), Double::sum);
            }
            if (order.has("RefundPayments")) {
                for (JsonElement element : order.getAsJsonArray("RefundPayments")) {
                    returned += Store.num(element.getAsJsonObject(), "PayAmount");
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("ConsumeTotalAmount", Store.round(consume));
        result.addProperty("ConsumeCount", consumeCount);
        result.addProperty("MemberConsumeNum", memberConsume);
        result.addProperty("SankeConsumeNum", consumeCount - memberConsume);
        result.addProperty("TopUpTotalAmount", Store.round(topUp));
        result.addProperty("MemberTopUpCount", Store.round(topUp));
        result.addProperty("TopUpGiveAmount", Store.round(topUpGive));
        result.addProperty("RechargeCountTotalAmount", Store.round(rechargeCount));
        result.addProperty("SaleCardAmount", Store.round(saleCard));
        result.addProperty("OpenCardNum", openCard);
        result.addProperty("ReturnGoodsTotalAmount", Store.round(returned));
        result.addProperty("WithdrawalCashTotalAmount", 0);
        result.addProperty("TotalInCome", Store.round(consume + topUp + rechargeCount + saleCard - returned));
        result.add("PreferentialDetail", preferential);
        for (String group : new String[]{"ConsumeDetail", "TopUpDetail", "RechargeCountDetail", "SaleCardDetail",
                "MemberDelayDetail", "ReturnGoodsDetail", "TotalInComeDetail"}) {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Double> entry : details.getOrDefault(group, new LinkedHashMap<>()).entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("Name", entry.getKey());
                item.addProperty("Amount", Store.round(entry.getValue()));
                list.add(item);
            }
            result.add(group, list);
        }
        return result;
    }

    /** Consumption per day for the last seven days, oldest first; Day as "MM-dd". */
    private Object sevenDays(Call call) {
        JsonArray list = new JsonArray();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -6);
        for (int i = 0; i < 7; i++) {
            String date = Store.format("yyyyMMdd", day.getTime());
            JsonObject item = new JsonObject();
            item.addProperty("Day", Store.format("MM-dd", day.getTime()));
            item.add("ConsumeTotalAmount", statement(call.company(), date, date, call.str("ShopID"), "").get("ConsumeTotalAmount"));
            list.add(item);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /** The operator's takings since his last handover. */
    private Object shift(Call call) {
        Store.Company company = call.company();
        JsonObject master = call.master();
        String since = "";
        for (JsonObject handover : company.rows("ShiftTurnOvers", s -> Store.str(s, "CreateUid").equals(Store.str(master, "Id")))) {
            since = Store.str(handover, "TurnOverTime");
        }
        JsonObject result = statement(company, since, "", Store.str(master, "ShopID"), Store.str(master, "Id"));
        result.addProperty("StatisticalTime", since.isEmpty() ? 0 : Long.parseLong(since));
        result.addProperty("TurnOverTime", Store.now());
        result.add("ShopName", MemberApi.nameOf(company, "Shops", Store.str(master, "ShopID"), "ShopName"));
        result.add("MasterName", master.get("MasterName"));
        return result;
    }

    private Object saveShift(Call call) {
        JsonObject handover = (JsonObject) shift(call);
        handover.addProperty("Id", call.store().newId());
        handover.add("CreateUid", call.master().get("Id"));
        handover.addProperty("TurnOverTime", Store.now() + 1);
        handover.addProperty("Remark", call.str("Remark"));
        call.company().table("ShiftTurnOvers").add(handover);
        return handover;
    }
}
