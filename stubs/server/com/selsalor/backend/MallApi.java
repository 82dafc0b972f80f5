package com.selsalor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Mall orders (商城订单), placed by customers in the online shop and kept in MallOrders. Status: 1 待发货, 2 已发货,
 * 4 已完成, 6 已退款, 7 待退款, 8 待核销, 10 退款失败 (the app's numbering). Express companies are the global table Expresses.
 */
final class MallApi {

    MallApi(BackendServer server) {
        server.on("GetMallOrderListPage", this::list);
        server.on("GetMallOrderDetail", call -> call.company().need("MallOrders", call.need("OrderId"), "订单"));
        server.on("DeliverMallOrder", this::deliver);
        server.on("WriteOffMallOrder", this::writeOff);
        server.on("GetPreWriteOffOrder", this::preWriteOff);
        server.on("MallOrderRefuseRefund", this::refuseRefund);
        server.on("GetExpressList", this::expresses);
        server.on("GetExpressInfo", this::expressInfo);
    }

    /** Newest first, filtered by the comma-separated Status list and a part of the bill code. */
    private Object list(Call call) {
        List<String> statuses = Arrays.asList(call.str("Status").split(","));
        String billCode = call.str("BillCode");
        List<JsonObject> rows = call.company().rows("MallOrders", o -> (call.str("Status").isEmpty() || statuses.contains(Store.str(o, "Status")))
                && Store.str(o, "BillCode").contains(billCode));
        rows.sort(Comparator.comparingDouble((JsonObject o) -> Store.num(o, "CreateTime")).reversed());
        return Store.page(rows, call.integer("Page", 1), call.integer("Rows", 20));
    }

    private static JsonObject order(Call call, String id, int status, String refusal) {
        JsonObject order = call.company().need("MallOrders", id, "订单");
        if (Store.num(order, "Status") != status) {
            throw new BackendServer.Fail(100006, refusal);
        }
        return order;
    }

    /** Ships an order waiting for delivery; orders sent by express need the company and the tracking number. */
    private Object deliver(Call call) {
        JsonObject order = order(call, call.need("OrderID"), 1, "该订单不是待发货状态");
        if (Store.num(order, "LogisticsWay") != 3) {
            order.addProperty("ExpressNo", call.need("ExpressNo"));
            order.addProperty("ExpressName", call.need("ExpressName"));
            order.addProperty("ExpressCode", call.str("ExpressCode"));
        }
        order.addProperty("Status", 2);
        order.addProperty("DeliveryTime", Store.now());
        order.add("DeliveryName", call.master().get("MasterName"));
        return "";
    }

    /** WriteOffType 0 writes off the whole order, 1 one line; the order is done when no line is left. */
    private Object writeOff(Call call) {
        String id = call.need("WriteOffId");
        JsonObject order = null;
        for (JsonObject row : call.company().rows("MallOrders", o -> Store.num(o, "Status") == 8)) {
            for (JsonElement line : row.getAsJsonArray("Details")) {
                if (call.str("WriteOffType").equals("0") ? Store.str(row, "Id").equals(id) : Store.str(line.getAsJsonObject(), "Id").equals(id)) {
                    line.getAsJsonObject().addProperty("IsWriteOff", 1);
                    order = row;
                }
            }
        }
        if (order == null) {
            throw new BackendServer.Fail(100006, "该订单不是待核销状态");
        }
        boolean left = false;
        for (JsonElement line : order.getAsJsonArray("Details")) {
            left |= Store.num(line.getAsJsonObject(), "IsWriteOff") == 0;
        }
        if (!left) {
            order.addProperty("Status", 4);
        }
        if (call.has("Staffs")) {
            order.add("Staffs", call.array("Staffs"));
        }
        return "";
    }

    /** The order waiting for write-off (单据核销) whose bill code, or one of whose lines' pickup code, is the Code typed. */
    private Object preWriteOff(Call call) {
        String code = call.need("Code");
        for (JsonObject order : call.company().rows("MallOrders", o -> Store.num(o, "Status") == 8)) {
            boolean found = Store.str(order, "BillCode").equals(code);
            for (JsonElement line : order.getAsJsonArray("Details")) {
                found |= Store.str(line.getAsJsonObject(), "WriteOffCode").equals(code);
            }
            if (found) {
                return order;
            }
        }
        throw new BackendServer.Fail(100003, "未查询到待核销的订单");
    }

    /** A refused refund request leaves the order done (已完成). */
    private Object refuseRefund(Call call) {
        order(call, call.need("OrderID"), 7, "该订单不是待退款状态").addProperty("Status", 4);
        return "";
    }

    /** Agreeing to (or retrying) a refund pays the order's payments back: the order is 已退款. */
    static Object refund(Call call) {
        JsonObject order = call.company().need("MallOrders", call.need("OrderID"), "订单");
        if (Store.num(order, "Status") != 7 && Store.num(order, "Status") != 10) {
            throw new BackendServer.Fail(100006, "该订单不是待退款状态");
        }
        order.add("RefundPayments", order.getAsJsonArray("Payments").deepCopy());
        order.addProperty("Status", 6);
        order.addProperty("RefundTime", Store.now());
        return "";
    }

    private Object expresses(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : call.store().global.getAsJsonArray("Expresses")) {
            if (Store.str(row.getAsJsonObject(), "ExpName").contains(call.str("ExpressName"))) {
                rows.add(row.getAsJsonObject());
            }
        }
        return Store.page(rows, call.integer("Page", 1), call.integer("Rows", 20));
    }

    /** The tracking of a shipped order: no carrier is asked here, so it is the shipping itself. */
    private Object expressInfo(Call call) {
        String number = call.need("ExpressNumber");
        JsonArray steps = new JsonArray();
        for (JsonObject order : call.company().rows("MallOrders", o -> Store.str(o, "ExpressNo").equals(number))) {
            JsonObject step = new JsonObject();
            step.addProperty("Time", String.valueOf((long) Store.num(order, "DeliveryTime"))
                    .replaceAll("(\\d{4})(\\d{2})(\\d{2})(\\d{2})(\\d{2})(\\d{2})", "$1-$2-$3 $4:$5:$6"));
            step.addProperty("Context", "商家已发货，" + Store.str(order, "ExpressName") + " " + number);
            steps.add(step);
        }
        return steps;
    }
}
