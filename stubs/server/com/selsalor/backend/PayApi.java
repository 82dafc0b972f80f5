package com.selsalor.backend;

import com.google.gson.JsonObject;

/**
 * Online payment: barcode pay and temp orders. The stand-in has no payment channel: a trade is approved on its first
 * query, and barcode pay then books the order it carries (Data) through the method of its OrderType.
 */
final class PayApi {

    PayApi(BackendServer server) {
        server.on("OnlinePrePayByBarcodePay", this::prePay);
        server.on("QueryPayByBarcodePay", this::queryBarcode);
        server.on("OnlinePayTempOrder", this::tempOrder);
        server.on("QueryPay", this::query);
        server.on("CancelPay", this::cancel);
        server.on("DeleteOrderTemp", call -> {
            call.company().remove("PayTrades", call.need("OutTradeNo"));
            return "";
        });
        server.on("BankPrePay", this::bankPrePay);
    }

    private static String bookingMethod(int orderType) {
        switch (orderType) {
            case 1:
                return "QuickConsume";
            case 2:
                return "GoodsConsume";
            case 22:
                return "RestaurantGoodsConsume";
            case 10:
                return "OilsConsume";
            case 11:
                return "TopUp";
            case 12:
                return "RechargeCount";
            case 20:
                return "SaveMemberManagement";
            case 30:
                return "roomConsume";
            default:
                return null;
        }
    }

    /** Wallet code prefixes: 10-15 WeChat (010), 25-30 Alipay (020), 62 UnionPay QR (100). */
    private static String payType(String authNo) {
        if (authNo.matches("1[0-5].*")) {
            return "010";
        }
        if (authNo.matches("(2[5-9]|30).*")) {
            return "020";
        }
        return authNo.startsWith("62") ? "100" : "010";
    }

    private JsonObject newTrade(Call call) {
        JsonObject trade = new JsonObject();
        String id = call.store().newId();
        trade.addProperty("Id", "P" + Store.now() + id);
        trade.addProperty("OrderType", call.integer("OrderType", 0));
        trade.add("Data", call.json("Data"));
        trade.addProperty("PayMoney", call.num("PayMoney"));
        trade.addProperty("AuthNo", call.str("AuthNo"));
        trade.addProperty("PayType", payType(call.str("AuthNo")));
        trade.addProperty("MemID", call.str("MemID"));
        trade.addProperty("RequestId", call.str("RequestId"));
        trade.addProperty("Status", 2);
        trade.addProperty("CreateTime", Store.now());
        call.company().table("PayTrades").add(trade);
        return trade;
    }

    private JsonObject trade(Call call) {
        return call.company().need("PayTrades", call.need("OutTradeNo"), "支付单");
    }

    private Object prePay(Call call) {
        if (bookingMethod(call.integer("OrderType", 0)) == null) {
            throw new BackendServer.Fail(100001, "不支持的订单类型" + call.str("OrderType"));
        }
        if (call.num("PayMoney") <= 0 || !call.has("AuthNo")) {
            throw new BackendServer.Fail(100001, "支付金额或付款码错误");
        }
        String requestId = call.str("RequestId");
        JsonObject done = requestId.isEmpty() ? null : call.company().find("PayTrades", "RequestId", requestId);
        return (done != null ? done : newTrade(call)).get("Id").getAsString();
    }

    /** Approves the trade and books its order: Data is the PrintBean, or the order id for a room order. */
    private Object queryBarcode(Call call) {
        JsonObject trade = trade(call);
        if (Store.num(trade, "Status") == 2) {
            JsonObject params = trade.get("Data").getAsJsonObject().deepCopy();
            params.addProperty("OutTradeNo", Store.str(trade, "Id"));
            Object booked = call.server.invoke(bookingMethod((int) Store.num(trade, "OrderType")), call, params);
            trade.add("Print", BackendServer.GSON.toJsonTree(booked));
            trade.addProperty("Status", 1);
        }
        JsonObject result = new JsonObject();
        result.add("Status", trade.get("Status"));
        JsonObject print = trade.getAsJsonObject("Print");
        result.add("Data", Store.num(trade, "OrderType") == 30 ? print.get("OrderID") : print);
        return result;
    }

    /** A temp order: paid on the first QueryPay; the app then saves the order itself with the trade number. */
    private Object tempOrder(Call call) {
        return payResult(newTrade(call), "03");
    }

    private static JsonObject payResult(JsonObject trade, String resultCode) {
        JsonObject result = new JsonObject();
        result.addProperty("return_code", "01");
        result.addProperty("result_code", resultCode);
        result.add("out_trade_no", trade.get("Id"));
        result.add("pay_type", trade.get("PayType"));
        result.addProperty("return_msg", resultCode.equals("01") ? "支付成功" : resultCode.equals("02") ? "支付失败" : "等待用户支付");
        result.add("TempOrderTableId", trade.get("Id"));
        return result;
    }

    private Object query(Call call) {
        JsonObject trade = trade(call);
        if (Store.num(trade, "Status") == 2) {
            trade.addProperty("Status", 1);
        }
        return payResult(trade, Store.num(trade, "Status") == 1 ? "01" : "02");
    }

    private Object cancel(Call call) {
        JsonObject trade = trade(call);
        if (Store.num(trade, "Status") == 1) {
            throw new BackendServer.Fail(100006, "订单已支付，不能撤销");
        }
        trade.addProperty("Status", 3);
        return "";
    }

    /** The bank-card pre-pay of the pay server (raw HttpPayRes): the order is recorded for the terminal's payment. */
    private Object bankPrePay(Call call) {
        JsonObject prePay = call.params.deepCopy();
        prePay.addProperty("Id", call.str("terminal_trace", call.store().newId()));
        prePay.addProperty("CreateTime", Store.now());
        call.store().table("BankPrePays").add(prePay);
        JsonObject result = new JsonObject();
        result.addProperty("return_code", "01");
        result.addProperty("result_code", "01");
        result.add("out_trade_no", prePay.get("Id"));
        result.addProperty("pay_type", call.str("pay_type"));
        result.addProperty("return_msg", "");
        return new BackendServer.Raw(result);
    }
}
