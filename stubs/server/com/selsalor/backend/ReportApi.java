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
        // The new daily statement (Java server) names its filter _SD/_ED/shopId/userId.
        server.on("admin/api/Statistical/GetDailyStatementStatisticsByDate", call -> statement(call.company(),
                call.str("_SD", today()), call.str("_ED", today()), call.str("shopId"), call.str("userId")));
        server.on("GetAppNearSevenDaysConsumeStatementStatisticsData", this::sevenDays);
        server.on("v2/near-seven-days-consume-statistics", this::sevenDays);
        server.on("GetMemClassList", this::memberData);
        server.on("GetMeteringClassList", this::countData);
        server.on("GetGoodClassList", this::goodsData);
        server.on("GetShiftTurnOverData", this::shift);
        server.on("app/get-shift-data", this::newShift);
        server.on("SaveShiftTurnOverData", this::saveShift);
    }

    private static String today() {
        return Store.format("yyyyMMdd", new Date());
    }

    /** Sums, per business, the orders not revoked in [from, to] of the shop and operator (empty = all). */
    static JsonObject statement(Store.Company company, String from, String to, String shop, String user) {
        double consume = 0;
        double consumeTotal = 0;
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
        Map<String, Map<String, Double>> counts = new LinkedHashMap<>();
        Map<String, Map<String, Double>> refunds = new LinkedHashMap<>();
        Map<String, Double> openCards = new LinkedHashMap<>();
        for (JsonObject order : company.rows("Orders", o -> Store.num(o, "RevokeState") == 0 && Store.within(o, from, to)
                && (shop.isEmpty() || Store.str(o, "ShopID").equals(shop))
                && (user.isEmpty() || Store.str(o, "CreateUid").equals(user)))) {
            int type = (int) Store.num(order, "OrderType");
            String group;
            if (OrderApi.isConsume(order)) {
                consume += Store.num(order, "RealMoney");
                consumeTotal += Store.num(order, "TotalMoney");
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
                openCards.merge(Store.str(order, "LevelName").isEmpty() ? "开卡" : Store.str(order, "LevelName"), 1.0, Double::sum);
                saleCard += Store.num(order, "CardMoney");
                group = "SaleCardDetail";
            } else {
                continue;
            }
            for (JsonElement element : order.getAsJsonArray("Payments")) {
                JsonObject payment = element.getAsJsonObject();
                details.computeIfAbsent(group, g -> new LinkedHashMap<>())
                        .merge(Store.str(payment, "PaymentName"), Store.num(payment, "PayAmount"), Double::sum);
                counts.computeIfAbsent(group, g -> new LinkedHashMap<>()).merge(Store.str(payment, "PaymentName"), 1.0, Double::sum);
                details.computeIfAbsent("TotalInComeDetail", g -> new LinkedHashMap<>())
                        .merge(Store.str(payment, "PaymentName"), Store.num(payment, "PayAmount"), Double::sum);
            }
            if (order.has("RefundPayments")) {
                for (JsonElement element : order.getAsJsonArray("RefundPayments")) {
                    returned += Store.num(element.getAsJsonObject(), "PayAmount");
                    refunds.computeIfAbsent(group, g -> new LinkedHashMap<>()).merge(Store.str(element.getAsJsonObject(), "PaymentName"),
                            Store.num(element.getAsJsonObject(), "PayAmount"), Double::sum);
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("ConsumeTotalAmount", Store.round(consume));
        result.addProperty("ConsumeTotalMoney", Store.round(consumeTotal));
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
                double refund = refunds.getOrDefault(group, new LinkedHashMap<>()).getOrDefault(entry.getKey(), 0.0);
                item.addProperty("Sales", Store.round(entry.getValue() - refund)); // the takings after refunds; the screens add Refund back
                item.addProperty("Refund", Store.round(refund));
                item.addProperty("OrderCount", counts.getOrDefault(group, new LinkedHashMap<>()).getOrDefault(entry.getKey(), 0.0).intValue());
                list.add(item);
            }
            result.add(group, list);
        }
        JsonArray openCardDetail = new JsonArray();
        for (Map.Entry<String, Double> entry : openCards.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("Name", entry.getKey());
            item.addProperty("Num", entry.getValue().intValue());
            openCardDetail.add(item);
        }
        result.add("OpenCardDetail", openCardDetail);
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
        // What the new handover screen prints: the saved handover, of the handover print type 91.
        handover.add("OrderID", handover.get("Id"));
        handover.addProperty("OrderType", 91);
        call.company().table("ShiftTurnOvers").add(handover);
        return handover;
    }

    /** The orders not revoked of the data-ranking filter (sDate, eDate, shopID, CreateUid). */
    private static java.util.List<JsonObject> rankedOrders(Call call) {
        return call.company().rows("Orders", o -> Store.num(o, "RevokeState") == 0
                && Store.within(o, call.str("sDate"), call.str("eDate"))
                && (!call.has("shopID") || Store.str(o, "ShopID").equals(call.str("shopID")))
                && (!call.has("CreateUid") || Store.str(o, "CreateUid").equals(call.str("CreateUid"))));
    }

    /** Rows of "key → fields" sorted by the field, largest first, at most 20. */
    private static JsonArray ranking(Map<String, JsonObject> rows, String by) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>(rows.values());
        list.sort((a, b) -> Double.compare(Store.num(b, by), Store.num(a, by)));
        JsonArray ranked = new JsonArray();
        for (JsonObject row : list.subList(0, Math.min(20, list.size()))) {
            ranked.add(row);
        }
        return ranked;
    }

    private static JsonObject row(Map<String, JsonObject> rows, String key, JsonObject from, String... fields) {
        return rows.computeIfAbsent(key, k -> {
            JsonObject row = new JsonObject();
            for (String field : fields) {
                row.add(field, from.get(field));
            }
            return row;
        });
    }

    /** 会员数据: members opened, their consumption and top-ups in the range, and the top members by each. */
    private Object memberData(Call call) {
        Map<String, JsonObject> consumers = new LinkedHashMap<>();
        Map<String, JsonObject> savers = new LinkedHashMap<>();
        double consume = 0;
        double topUp = 0;
        for (JsonObject order : rankedOrders(call)) {
            if (Store.str(order, "MemID").isEmpty()) {
                continue;
            }
            if (OrderApi.isConsume(order)) {
                consume += Store.num(order, "RealMoney");
                OrderApi.add(row(consumers, Store.str(order, "MemID"), order, "CardID", "CardName"), "ConsumeMoney", Store.num(order, "RealMoney"));
            } else if (Store.num(order, "OrderType") == 11) {
                topUp += Store.num(order, "TotalMoney");
                OrderApi.add(row(savers, Store.str(order, "MemID"), order, "CardID", "CardName"), "TopUpMoney", Store.num(order, "TotalMoney"));
            }
        }
        JsonObject count = new JsonObject();
        count.addProperty("MemCount", call.company().rows("Members", m -> Store.within(m, call.str("sDate"), call.str("eDate"))
                && (!call.has("shopID") || Store.str(m, "ShopID").equals(call.str("shopID")))).size());
        count.addProperty("MemConsumeMoney", Store.round(consume));
        count.addProperty("MemTopUpTotalMoney", Store.round(topUp));
        JsonObject result = new JsonObject();
        result.add("vipCountDtos", count);
        result.add("MemberConsumptionDto", ranking(consumers, "ConsumeMoney"));
        result.add("MemberOfTheStoredValueDto", ranking(savers, "TopUpMoney"));
        return BackendServer.GSON.toJson(result);
    }

    /** 次卡数据: counts bought and used in the range, counts left on the cards, and the most used items. */
    private Object countData(Call call) {
        Store.Company company = call.company();
        Map<String, JsonObject> used = new LinkedHashMap<>();
        double bought = 0;
        double spent = 0;
        for (JsonObject order : rankedOrders(call)) {
            for (JsonElement element : order.getAsJsonArray("Details")) {
                JsonObject line = element.getAsJsonObject();
                if (Store.num(order, "OrderType") == 12) {
                    bought += Store.num(line, "Number");
                } else if (!Store.str(line, "MemberCountCardID").isEmpty()) {
                    spent += Store.num(line, "Number");
                    JsonObject item = row(used, Store.str(line, "GoodsID"), line, "GoodsCode", "GoodsName");
                    item.add("Id", line.get("GoodsID"));
                    OrderApi.add(item, "TotalUseCount", Store.num(line, "Number"));
                }
            }
        }
        double left = 0;
        for (JsonObject card : company.rows("CountCards", c -> true)) {
            left += Store.num(card, "RemainingCount");
        }
        JsonObject sum = new JsonObject();
        sum.addProperty("TotalRegCount", Store.round(bought));
        sum.addProperty("TotalUseCount", Store.round(spent));
        sum.addProperty("LeftoverValidCount", Store.round(left));
        JsonObject result = new JsonObject();
        result.add("sumGoodsSummaryDto", sum);
        result.add("countGoodsSummaryDtos", ranking(used, "TotalUseCount"));
        return BackendServer.GSON.toJson(result);
    }

    /** 商品数据: goods sold in the range (number, takings, takings less the goods' CostPrice) and the top goods by each. */
    private Object goodsData(Call call) {
        Store.Company company = call.company();
        Map<String, JsonObject> goods = new LinkedHashMap<>();
        JsonObject total = new JsonObject();
        for (JsonObject order : rankedOrders(call)) {
            if (!OrderApi.isConsume(order)) {
                continue;
            }
            for (JsonElement element : order.getAsJsonArray("Details")) {
                JsonObject line = element.getAsJsonObject();
                double number = Store.num(line, "Number");
                double money = Store.num(line, "TotalMoney");
                double profit = money - number * Store.num(company.byId("Goods", Store.str(line, "GoodsID")), "CostPrice");
                JsonObject item = row(goods, Store.str(line, "GoodsID"), line, "GoodsCode", "GoodsName");
                item.addProperty("ProDelStatus", company.byId("Goods", Store.str(line, "GoodsID")) == null ? 1 : 0);
                for (JsonObject sum : new JsonObject[]{item, total}) {
                    OrderApi.add(sum, "Number", number);
                    OrderApi.add(sum, "TotalMoney", money);
                    OrderApi.add(sum, "Profit", profit);
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("productData", total);
        result.add("goodSalesVolumes", ranking(goods, "Number"));
        result.add("goodSells", ranking(goods, "TotalMoney"));
        result.add("goodProfits", ranking(goods, "Profit"));
        return BackendServer.GSON.toJson(result);
    }

    private static JsonArray items(JsonArray details) {
        JsonArray items = new JsonArray();
        for (JsonElement element : details) {
            JsonObject detail = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("name", Store.str(detail, "Name"));
            item.addProperty("number", Store.str(detail, "OrderCount"));
            item.addProperty("money", Store.str(detail, "Amount"));
            items.add(item);
        }
        return items;
    }

    /** The new handover screen's view of the operator's shift (times as yyyyMMddHHmmss text). */
    private Object newShift(Call call) {
        JsonObject shift = (JsonObject) shift(call);
        JsonObject data = new JsonObject();
        data.add("shopName", shift.get("ShopName"));
        data.add("userName", shift.get("MasterName"));
        data.addProperty("startTime", Store.str(shift, "StatisticalTime"));
        data.addProperty("endTime", Store.str(shift, "TurnOverTime"));
        data.addProperty("businessSum", Store.str(shift, "ConsumeTotalAmount"));
        data.addProperty("businessIncome", Store.str(shift, "ConsumeTotalAmount"));
        data.addProperty("topupSum", Store.str(shift, "TopUpTotalAmount"));
        data.addProperty("rechargeCountSum", Store.str(shift, "RechargeCountTotalAmount"));
        data.addProperty("otherSum", Store.str(shift, "SaleCardAmount"));
        data.addProperty("refundSum", Store.str(shift, "ReturnGoodsTotalAmount"));
        data.addProperty("discountSum", Store.str(shift.getAsJsonObject("PreferentialDetail"), "DiscountAmount"));
        data.addProperty("compositiveSum", Store.str(shift, "TotalInCome"));
        data.add("businessIncomeStatistic", items(shift.getAsJsonArray("ConsumeDetail")));
        data.add("topupStatistic", items(shift.getAsJsonArray("TopUpDetail")));
        data.add("rechargeCountStatistic", items(shift.getAsJsonArray("RechargeCountDetail")));
        data.add("saleCardSum", items(shift.getAsJsonArray("SaleCardDetail")));
        data.add("compositiveStatistic", items(shift.getAsJsonArray("TotalInComeDetail")));
        return data;
    }
}
