package com.selsalor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Self-service ordering (点餐): diners' table orders, table QR codes, ordering and kitchen settings, cloud devices,
 * and queue calling (排队叫号). RestaurantStatus 0 waiting, 1 accepted, 2 served, 3 revoked, 4 refused.
 */
final class BuffetApi {

    BuffetApi(BackendServer server) {
        // The diner's side (the ordering page the table QR code opens): places an order for a table.
        server.on("SubmitRestaurantOrder", this::submitOrder);
        server.on("GetRestaurantOrderPage", this::orderPage);
        server.on("FindRestaurantOrderDetailInfo", call -> detail(call.company(), order(call)));
        server.on("OperateRestaurantOrderStatus", this::operateStatus);
        server.on("OperateRestaurantOrderCallNo", call -> count(order(call), "CallCount"));
        server.on("OperateRestaurantOrderPrint", call -> {
            count(order(call), "PrintCount");
            // The details screen's print (PrintType 2) reads the order back; the list's print reads nothing.
            return call.str("PrintType").equals("2") ? detail(call.company(), order(call)) : "";
        });
        server.on("OperateRestaurantOrderRefundGoods", this::refundGoods);
        server.on("LockRestaurantAddFoodOrder", call -> lock(call, 1));
        server.on("UnLockRestaurantAddFoodOrder", call -> lock(call, 0));

        server.on("GetRestaurantQRCodePage", this::qrCodePage);
        server.on("SaveRestaurantQRCode", this::saveQrCode);
        server.on("DeleteRestaurantQRCode", call -> {
            if (!call.company().remove("RestaurantQRCodes", call.need("QRCodeID"))) {
                throw new BackendServer.Fail(100003, "二维码不存在");
            }
            return "";
        });
        server.on("SaveRestaurantRule", call -> saveConfig(call, "RestaurantConfig"));
        server.on("SaveRestaurantConfig", call -> saveConfig(call, "RestaurantConfig"));
        server.on("SaveRestaurantBackKitchenConfig", call -> {
            saveConfig(call, "RestaurantConfig");
            return config(call.company(), "RestaurantConfig").get("BackKitchenPrintList");
        });
        server.on("FindBackKitchenConfigInfo", call -> config(call.company(), "RestaurantConfig"));

        server.on("GetEquipmentPage", this::equipmentPage);
        server.on("GetRestaurantEquipment", call -> call.company().table("Equipments"));
        server.on("BindSelEquipmentList", call -> call.company().table("Equipments"));
        server.on("SaveEquipmentInfo", this::saveEquipment);
        server.on("DelEquipmentInfo", call -> Records.delete(call, "Equipments", "设备"));
        server.on("GetEquipmentBrandList", call -> {
            JsonObject brands = new JsonObject();
            brands.add("EquipmentBrandForPrint", strings("飞鹅", "易联云"));
            brands.add("EquipmentBrandForCall", strings("智能音箱"));
            return brands;
        });

        server.on("GetChowlineClassifyList", this::classifyList);
        server.on("SaveChowlineClassify", this::saveClassify);
        server.on("DelChowlineClassify", this::deleteClassify);
        server.on("GetChowlineConfig", call -> config(call.company(), "ChowlineConfig"));
        server.on("SaveChowlineConfig", call -> saveConfig(call, "ChowlineConfig"));
        server.on("ChowlineOrderConsume", this::takeNumber);
        server.on("GetChowlineOrderPage", this::waitingPage);
        server.on("GetHistoryChowlineOrderPage", this::historyPage);
        server.on("ChowlineOrderForStatus", this::queueStatus);
        server.on("ChowlineOrderForCall", call -> count(queueOrder(call), "CallCount"));
        server.on("ChowlineOrderForOutAll", this::outAll);
    }

    private static JsonArray strings(String... values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }

    // ---- diners' orders ----

    /** A table order: RestaurantCode names the table's QR code, Details carry GoodsID and Number; prices come from the goods. */
    private Object submitOrder(Call call) {
        Store.Company company = call.company();
        JsonObject room = company.find("Rooms", "RestaurantCode", call.need("RestaurantCode"));
        if (room == null) {
            throw new BackendServer.Fail(100003, "桌台二维码不存在");
        }
        JsonArray details = new JsonArray();
        double total = 0;
        for (JsonElement element : call.array("Details")) {
            JsonObject wanted = element.getAsJsonObject();
            JsonObject goods = company.need("Goods", Store.str(wanted, "GoodsID"), "商品");
            double number = Store.num(wanted, "Number");
            double money = Store.round(Store.num(goods, "Price") * number);
            JsonObject line = new JsonObject();
            line.addProperty("RDetailID", call.store().newId());
            line.add("GoodsID", goods.get("Id"));
            line.add("GoodsCode", goods.get("GoodsCode"));
            line.add("GoodsName", goods.get("GoodsName"));
            line.addProperty("DiscountPrice", Store.num(goods, "Price"));
            line.addProperty("Number", number);
            line.addProperty("RefundableQty", number);
            line.addProperty("TotalMoney", money);
            details.add(line);
            total += money;
        }
        if (details.size() == 0) {
            throw new BackendServer.Fail(100001, "请选择商品");
        }
        JsonObject order = new JsonObject();
        String id = call.store().newId();
        order.addProperty("Id", id);
        order.addProperty("OrderId", id);
        order.addProperty("BillCode", "DC" + Store.now() + id);
        order.addProperty("CreateTime", Store.now());
        order.add("RoomID", room.get("Id"));
        order.add("DeskNo", room.get("RoomName"));
        order.addProperty("OrderFlag", 2);
        order.addProperty("CallNo", String.valueOf(company.table("RestaurantOrders").size() + 1));
        order.addProperty("RestaurantStatus", 0);
        order.addProperty("Status", 0);
        order.addProperty("IsMainOrder", 1);
        order.addProperty("TotalMoney", Store.round(total));
        order.addProperty("DiscountMoney", Store.round(total)); // no discounts on a diner's order
        order.addProperty("Remark", call.str("Remark"));
        order.add("Details", details);
        company.table("RestaurantOrders").add(order);
        return id;
    }

    private static JsonObject order(Call call) {
        return call.company().need("RestaurantOrders", call.need("OrderID"), "订单");
    }

    /** Tab 1-3 select RestaurantStatus 0-2, tab 4 the revoked and refused orders; AppSearchKey matches table, call number and bill. */
    private Object orderPage(Call call) {
        int tab = call.integer("RestaurantStatus", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : call.company().rows("RestaurantOrders",
                o -> Records.matches(o, call.str("AppSearchKey"), "DeskNo", "CallNo", "BillCode"))) {
            int status = (int) Store.num(order, "RestaurantStatus");
            if (tab == 0 || tab <= 3 && status == tab - 1 || tab == 4 && status >= 3) {
                JsonObject row = order.deepCopy();
                row.remove("Details");
                row.addProperty("IsDetailEmpty", order.getAsJsonArray("Details").size() == 0 ? 1 : 0);
                rows.add(row);
            }
        }
        Collections.reverse(rows);
        JsonObject page = Store.page(rows, call.page(), call.rows());
        page.addProperty("IsVoluntarilyCallNo", (int) Store.num(config(call.company(), "RestaurantConfig"), "CallNo") == 0 ? 1 : 0);
        return page;
    }

    /** DinnerDetailsBean: the order under OrderInfo, its lines, and the returned lines. */
    private static JsonObject detail(Store.Company company, JsonObject order) {
        JsonObject info = order.deepCopy();
        info.remove("Details");
        info.remove("ReturnDetails");
        info.add("RestaurantOrderID", order.get("Id"));
        info.addProperty("IsDetailEmpty", order.getAsJsonArray("Details").size() == 0 ? 1 : 0);
        JsonObject detail = new JsonObject();
        detail.add("OrderInfo", info);
        detail.add("OrderDetailList", order.get("Details"));
        detail.add("OtherOrderDetailList", new JsonArray());
        detail.add("ReturnOrderDetailList", order.has("ReturnDetails") ? order.get("ReturnDetails") : new JsonArray());
        detail.add("ActInfo", new JsonArray());
        detail.add("Payments", new JsonArray());
        return detail;
    }

    /** OperateType is the new RestaurantStatus: accept (1) and refuse (4) a waiting order, serve (2) an accepted one, revoke (3) one not served. */
    private Object operateStatus(Call call) {
        JsonObject order = order(call);
        int to = call.integer("OperateType", -1);
        int now = (int) Store.num(order, "RestaurantStatus");
        boolean allowed = (to == 1 || to == 4) && now == 0 || to == 2 && now == 1 || to == 3 && now <= 1;
        if (!allowed) {
            throw new BackendServer.Fail(100006, "订单状态已变更，请刷新");
        }
        order.addProperty("RestaurantStatus", to);
        if (to == 3 || to == 4) {
            order.addProperty("Status", 5);
        }
        return "";
    }

    private static Object count(JsonObject row, String field) {
        row.addProperty(field, (int) Store.num(row, field) + 1);
        return "";
    }

    /** Returns RefundQty of one line: the line's refundable quantity and the order total go down. */
    private Object refundGoods(Call call) {
        Store.Company company = call.company();
        String lineId = call.need("OrderDetailID");
        JsonObject order = call.has("OrderID") ? order(call) : company.rows("RestaurantOrders", // the details screen names the line only
                o -> o.getAsJsonArray("Details").toString().contains("\"RDetailID\":\"" + lineId + "\"")).stream().findFirst()
                .orElseThrow(() -> new BackendServer.Fail(100003, "订单明细不存在"));
        double qty = call.num("RefundQty");
        for (JsonElement element : order.getAsJsonArray("Details")) {
            JsonObject line = element.getAsJsonObject();
            if (!Store.str(line, "RDetailID").equals(lineId)) {
                continue;
            }
            if (qty <= 0 || qty > Store.num(line, "RefundableQty")) {
                throw new BackendServer.Fail(100007, "退菜数量超出可退数量");
            }
            line.addProperty("RefundableQty", Store.num(line, "RefundableQty") - qty);
            double money = Store.round(Store.num(line, "DiscountPrice") * qty);
            order.addProperty("TotalMoney", Store.round(Store.num(order, "TotalMoney") - money));
            order.addProperty("DiscountMoney", Store.round(Store.num(order, "DiscountMoney") - money));
            JsonObject returned = line.deepCopy();
            returned.addProperty("Number", qty);
            returned.addProperty("TotalMoney", money);
            JsonArray returns = order.has("ReturnDetails") ? order.getAsJsonArray("ReturnDetails") : new JsonArray();
            returns.add(returned);
            order.add("ReturnDetails", returns);
            return detail(company, order);
        }
        throw new BackendServer.Fail(100003, "订单明细不存在");
    }

    /** A room's dinner order, or its held order, is locked while the cashier adds food or pays; OrderID names it. */
    private Object lock(Call call, int state) {
        JsonObject resting = call.company().byId("RestingOrders", call.need("OrderID"));
        (resting != null ? resting : order(call)).addProperty("IsLockOrder", state);
        return "";
    }

    // ---- QR codes, settings, devices ----

    private Object qrCodePage(Call call) {
        JsonObject page = Store.page(call.company().rows("RestaurantQRCodes", q -> true), call.page(), call.rows());
        page.addProperty("ImageDomain", call.server.baseUrl().replaceAll("/$", ""));
        page.addProperty("QrCodeUrl", call.server.baseUrl() + "order/");
        return page;
    }

    /** GenerateType 0 makes one new numbered code; 1 binds the scanned QRCodeNumber, which must be unused. */
    private Object saveQrCode(Call call) {
        Store.Company company = call.company();
        String number = call.str("QRCodeNumber");
        if (call.integer("GenerateType", 0) == 0) {
            number = String.valueOf(100000 + company.table("RestaurantQRCodes").size() + 1);
        } else if (number.isEmpty()) {
            throw new BackendServer.Fail(100001, "请输入二维码编号");
        }
        if (company.find("RestaurantQRCodes", "QRCodeNumber", number) != null) {
            throw new BackendServer.Fail(100006, "该二维码已存在");
        }
        JsonObject code = new JsonObject();
        code.addProperty("Id", call.store().newId());
        code.addProperty("QRCodeNumber", number);
        code.addProperty("QRCodePath", "");
        code.addProperty("GenerateType", call.integer("GenerateType", 0));
        company.table("RestaurantQRCodes").add(code);
        return "";
    }

    private static JsonObject config(Store.Company company, String name) {
        if (!company.info.has(name) || !company.info.get(name).isJsonObject()) {
            JsonObject config = new JsonObject();
            config.addProperty("Id", name);
            config.add("BackKitchenPrintList", new JsonArray());
            company.info.add(name, config);
        }
        return company.info.getAsJsonObject(name);
    }

    private Object saveConfig(Call call, String name) {
        Records.copy(call.params, config(call.company(), name));
        return "";
    }

    private Object equipmentPage(Call call) {
        List<JsonObject> rows = call.company().rows("Equipments", e -> true);
        return call.str("IsPaging").equals("1") ? Store.page(rows, call.page(), call.rows()) : call.company().table("Equipments");
    }

    private Object saveEquipment(Call call) {
        call.need("Name");
        String number = call.need("Number");
        JsonObject same = call.company().find("Equipments", "Number", number);
        if (same != null && !Store.str(same, "Id").equals(call.str("Id"))) {
            throw new BackendServer.Fail(100006, "设备编号已存在");
        }
        Records.save(call, "Equipments");
        return "";
    }

    // ---- queue calling ----

    private static List<JsonObject> waiting(Store.Company company, String classifyId) {
        return company.rows("ChowlineOrders", o -> Store.num(o, "State") == 0
                && (classifyId.isEmpty() || Store.str(o, "ClassifyId").equals(classifyId)));
    }

    /** The queue classes, each with its waiting count. */
    private Object classifyList(Call call) {
        Store.Company company = call.company();
        JsonArray result = new JsonArray();
        for (JsonObject classify : company.rows("ChowlineClassifies", c -> true)) {
            JsonObject row = classify.deepCopy();
            row.addProperty("waitPeopleCount", waiting(company, Store.str(classify, "Id")).size());
            result.add(row);
        }
        return result;
    }

    private Object saveClassify(Call call) {
        call.need("Name");
        call.need("Tag");
        if (call.num("PeopleMin") > call.num("PeopleMax")) {
            throw new BackendServer.Fail(100001, "最少人数不能大于最多人数");
        }
        Records.save(call, "ChowlineClassifies");
        return "";
    }

    private Object deleteClassify(Call call) {
        Store.Company company = call.company();
        String id = call.need("Id");
        if (!waiting(company, id).isEmpty()) {
            throw new BackendServer.Fail(100006, "该分类下还有排队中的顾客");
        }
        if (!company.remove("ChowlineClassifies", id)) {
            throw new BackendServer.Fail(100003, "分类不存在");
        }
        return "";
    }

    /** Takes a number: the class whose people range holds PeopleCount; the number is the class tag and its next sequence. */
    private Object takeNumber(Call call) {
        Store.Company company = call.company();
        int people = call.integer("PeopleCount", 0);
        if (people <= 0) {
            throw new BackendServer.Fail(100001, "请输入就餐人数");
        }
        List<JsonObject> classes = company.rows("ChowlineClassifies",
                c -> people >= Store.num(c, "PeopleMin") && people <= Store.num(c, "PeopleMax"));
        if (classes.isEmpty()) {
            throw new BackendServer.Fail(100003, "没有适合该人数的排队分类");
        }
        JsonObject classify = classes.get(0);
        String classifyId = Store.str(classify, "Id");
        int before = waiting(company, classifyId).size();
        int sequence = (int) Store.num(classify, "Sequence") + 1;
        classify.addProperty("Sequence", sequence);
        JsonObject order = new JsonObject();
        String id = call.store().newId();
        order.addProperty("Id", id);
        order.addProperty("OrderId", id);
        order.addProperty("ClassifyId", classifyId);
        order.addProperty("ChowlineNo", Store.str(classify, "Tag") + String.format("%03d", sequence));
        order.addProperty("PeopleCount", people);
        order.addProperty("State", 0);
        order.addProperty("CreateTime", Store.now());
        company.table("ChowlineOrders").add(order);
        JsonObject ticket = new JsonObject();
        ticket.addProperty("OrderId", id);
        ticket.add("ShopName", company.table("Shops").size() == 0 ? null : company.table("Shops").get(0).getAsJsonObject().get("ShopName"));
        ticket.add("ClassName", classify.get("Name"));
        ticket.add("ChowlineNo", order.get("ChowlineNo"));
        ticket.addProperty("PeopleCount", people);
        ticket.addProperty("BeforeOrderCount", before);
        ticket.addProperty("CreateTime", Store.nowText());
        ticket.addProperty("Qrcode", call.server.baseUrl() + "queue/" + id);
        ticket.add("TicketContent", config(company, "ChowlineConfig").get("TicketContent"));
        return ticket;
    }

    private static JsonObject withWait(JsonObject order) {
        JsonObject row = order.deepCopy();
        long end = Store.num(order, "State") == 0 ? System.currentTimeMillis()
                : Store.millis(String.valueOf((long) Math.max(Store.num(order, "EatTime"), Store.num(order, "OutTime"))));
        row.addProperty("WaitTime", Math.max(0, (end - Store.millis(String.valueOf((long) Store.num(order, "CreateTime")))) / 60000));
        return row;
    }

    /** Waiting numbers of a class, with the waiting count of every class. */
    private Object waitingPage(Call call) {
        Store.Company company = call.company();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : waiting(company, call.str("ClassifyId"))) {
            rows.add(withWait(order));
        }
        JsonObject page = Store.page(rows, call.page(), call.rows());
        JsonArray counts = new JsonArray();
        for (JsonObject classify : company.rows("ChowlineClassifies", c -> true)) {
            JsonObject count = new JsonObject();
            count.add("ClassifyId", classify.get("Id"));
            count.addProperty("Count", waiting(company, Store.str(classify, "Id")).size());
            counts.add(count);
        }
        page.add("tongji", counts);
        return page;
    }

    /** Numbers seated or passed, newest first; Key matches the number. */
    private Object historyPage(Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : call.company().rows("ChowlineOrders",
                o -> Store.num(o, "State") != 0 && Records.matches(o, call.str("Key"), "ChowlineNo"))) {
            rows.add(withWait(order));
        }
        Collections.reverse(rows);
        return Store.page(rows, call.page(), call.rows());
    }

    private static JsonObject queueOrder(Call call) {
        JsonObject order = call.company().find("ChowlineOrders", "OrderId", call.need("OrderId"));
        if (order == null) {
            throw new BackendServer.Fail(100003, "排队号不存在");
        }
        return order;
    }

    /** OptType 1 seats the number (就餐), 2 passes it (过号). */
    private Object queueStatus(Call call) {
        JsonObject order = queueOrder(call);
        int type = call.integer("OptType", 0);
        if (type != 1 && type != 2) {
            throw new BackendServer.Fail(100001, "操作类型错误");
        }
        order.addProperty("State", type);
        order.addProperty(type == 1 ? "EatTime" : "OutTime", Store.now());
        return null; // the app reads Data as a ChowlineOrderConsumeBean: an empty string fails to parse
    }

    /** Passes every waiting number (清空排队). */
    private Object outAll(Call call) {
        for (JsonObject order : waiting(call.company(), "")) {
            order.addProperty("State", 2);
            order.addProperty("OutTime", Store.now());
        }
        return "";
    }
}
