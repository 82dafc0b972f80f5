/*
 * Answers room, table-region, held-order, timed-charge, advance-payment, reservation and lamp
 * calls. The constructor registers a handler for each call name on the BackendServer. Each handler
 * reads the Call's parameters and reads or changes the JSON rows of the caller's company tables.
 * It refuses a request by throwing BackendServer.Fail with a numeric code. A room counts as in use
 * while a held order in RestingOrders carries its RoomID, so roomOrders feeds the room lists, the
 * status changes and the maintenance check. Some calls go through other registered calls by
 * server.invoke: opening a room goes through RestingConsume and then AddAdvanceChargeLog, and
 * cashier/transferRoom goes through SwitchRoom. A timed line (GoodsType 7) is priced by its
 * RoomChargeRules row from the order's OpenTime or CreateTime, and the clock calls keep StoppedAt
 * and PausedMs on the line so charge can leave paused minutes out.
 */
package com.selsalor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** Rooms/tables and their regions (房台管理). A stored RoomStatus 0 = free; the room lists answer 1 free, 2 occupied, 3 in use. */
final class RoomApi {

    RoomApi(BackendServer server) {
        server.on("PCGetRoomRegionList", call -> call.company().table("RoomRegions"));
        server.on("GetRoomRegionList", call -> call.company().table("RoomRegions"));
        server.on("PCGetRoomInfoList", call -> call.company().rows("Rooms",
                r -> (!call.has("RegionID") || Store.str(r, "RegionID").equals(call.str("RegionID")))
                        && Records.matches(r, call.str("RoomName"), "RoomName")).stream().map(r -> { // RoomStatus as the screens read it
                    JsonObject room = r.deepCopy();
                    room.addProperty("RoomStatus", status(r, roomOrders(call.company(), r, "")));
                    return room;
                }).collect(java.util.stream.Collectors.toList()));
        server.on("PCFindRoomInfo", this::find);
        server.on("PCSaveRoomInfo", this::save);
        server.on("PCDelRoomInfo", this::delete);
        server.on("PCDelRoomRegionInfo", this::deleteRegion);
        server.on("PCSaveRoomRegionInfo", this::saveRegion);
        server.on("CheckQRCodeNumber", this::checkCode);
        // Classic room billing (开单): a room's open orders are the held orders (RestingOrders) that carry its RoomID.
        server.on("GetAllRoomRestingOrderList", this::roomsWithOrders);
        server.on("GetRoomRestingOrderList", call -> roomView(call.company(),
                call.company().need("Rooms", call.need("RoomID"), "房台"), call.str("SearchStr")));
        server.on("GetRoomRestingOrderDetailList", this::openOrder);
        server.on("GetRestingOpenOrderData", this::openOrder);
        server.on("ModifyRoomState", this::modifyState);
        // Advance payments (预付款) on an open order; the Java back end's api/GeneralInterface/... names end the same.
        server.on("AddAdvanceChargeLog", this::addAdvance);
        server.on("GetAdvanceChargeLogsLists", call -> {
            JsonObject result = new JsonObject();
            List<JsonObject> logs = call.company().rows("AdvanceCharges", a -> Store.str(a, "BillCode").equals(call.str("BillCode")));
            result.add("list", new com.google.gson.Gson().toJsonTree(logs));
            result.addProperty("IsExistMember", logs.stream().anyMatch(a -> Store.num(a, "IsMember") == 1));
            return result;
        });
        server.on("RevokeAdvanceCharge", this::revokeAdvance);
        server.on("SwitchRoom", this::switchRoom);
        // The Java back end's room calls (new rooms): the same rooms, regions and open orders in its camelCase views.
        server.on("room/area/list", call -> {
            JsonArray result = new JsonArray();
            for (JsonObject region : call.company().rows("RoomRegions", r -> true)) {
                result.add(javaRegion(region));
            }
            return result;
        });
        server.on("room/area/get", call -> javaRegion(call.company().need("RoomRegions", call.need("id"), "区域")));
        server.on("room/list", this::javaRooms);
        server.on("cashier/getAllRoomRestingOrderList", call -> call.company().rows("RestingOrders", o -> !Store.str(o, "RoomID").isEmpty()));
        server.on("room/change_room_status", this::javaRoomStatus);
        // Opening a room (NewRoomRestOrder) holds the order like the classic screens do, under the room.
        server.on("cashier/restRoomOrder", this::javaRestOrder);
        server.on("cashier/getRestingOpenOrderData", this::openOrder);
        server.on("cashier/getRoomRestingOrderList", call -> call.company().rows("RestingOrders",
                o -> Store.str(o, "RoomID").equals(call.str("RoomID", call.str("roomId")))));
        server.on("cashier/cancelRestingOrder", call -> {
            if (!call.company().remove("RestingOrders", call.need("OrderId"))) {
                throw new BackendServer.Fail(100003, "挂单不存在");
            }
            return "";
        });
        server.on("room/charge_rule_list", call -> call.company().table("RoomChargeRules"));
        // A room's timed line (GoodsType 7) is charged by its rule for the minutes since the order opened, less paused time.
        server.on("cashier/calc_room_rule", call -> charge(call.company(), call.need("detailId")));
        server.on("cashier/cal-room-advance", this::roomAdvance);
        server.on("cashier/adjustRule", this::adjustRule);
        server.on("cashier/stopRoomClock", call -> clock(call, 1));
        server.on("cashier/recoverRoomClock", call -> clock(call, 0));
        server.on("cashier/delayRoomCLock", call -> clock(call, 2));
        // 预结账: status 20 until cancelled; set_advance_time stores when it happens by itself (openOrder applies it).
        server.on("cashier/advance_settle", call -> {
            call.company().need("RestingOrders", call.need("orderId"), "挂单").addProperty("status", 20);
            return "";
        });
        server.on("cashier/cancel_advance_settle", call -> {
            JsonObject order = call.company().need("RestingOrders", call.need("orderId"), "挂单");
            if (Store.num(order, "status") != 20) {
                throw new BackendServer.Fail(100006, "该单未预结账");
            }
            order.addProperty("status", 0);
            return "";
        });
        server.on("cashier/set_advance_time", call -> {
            call.company().need("RestingOrders", call.need("orderId"), "挂单").addProperty("advanceSettleTime", call.need("time"));
            return "";
        });
        // status 1 when the posted cart has lines the held order (by BillCode) has not taken yet.
        server.on("cashier/order_status", call -> {
            JsonObject held = call.company().find("RestingOrders", "BillCode", Store.str(call.object("Order"), "BillCode"));
            JsonObject status = new JsonObject();
            status.addProperty("status", call.array("Details").size() > (held == null ? 0 : held.getAsJsonArray("Details").size()) ? 1 : 0);
            return status;
        });
        server.on("iot/shop_equipment", call -> call.company().table("LampDevices"));
        // Reservations (预约订单). Status 0 booked, 1 opened, 2 done, 5 cancelled, 7 waiting for payment.
        server.on("GetCashierReservationItemPage", this::reservationItems);
        server.on("FindReservationTimeLimitInfo", this::reservationLimits);
        server.on("FindReservationIsStaffAppointment", call -> {
            JsonObject result = new JsonObject();
            result.addProperty("IsStaffAppointment", staffAppointment(call.company()));
            return result;
        });
        server.on("GetReservationItemIntervalTime", this::reservationSlots);
        server.on("SaveReservationOrderInfo", this::saveReservation);
        server.on("GetReservationOrderPage", this::reservationPage);
        server.on("FindReservationOrderInfo", call -> call.company().need("Reservations", call.need("Id"), "预约单"));
        server.on("CancelReservationOrder", this::cancelReservation);
        server.on("iot/room_equipment", call -> call.company().rows("LampDevices", d -> Store.str(d, "roomId").equals(call.str("roomId"))));
        server.on("Setup/SysArgument/getResPaymentTypeList", this::depositPayments);
        server.on("UnfinishedReservationOrderList", this::unfinishedReservations);
        server.on("cashier/get_room_order_money", call -> {
            JsonArray result = new JsonArray();
            for (JsonObject order : call.company().rows("RestingOrders", o -> !Store.str(o, "RoomID").isEmpty())) {
                JsonObject money = new JsonObject();
                money.add("Id", order.get("Id"));
                money.add("TotalMoney", order.get("TotalMoney"));
                money.addProperty("AdvanceChargeAmount", Store.num(order, "AdvanceChargeAmount"));
                money.addProperty("UseTime", minutes(order) + "分钟");
                result.add(money);
            }
            return result;
        });
        server.on("cashier/transferRoom", call -> {
            JsonObject params = new JsonObject();
            params.addProperty("RoomID", call.need("ToRoomId"));
            params.addProperty("OrderID", call.need("OrderId"));
            return call.server.invoke("SwitchRoom", call, params);
        });
        server.on("cashier/mergeRestingOrder", this::mergeOrders);
        // A room booking seen from the new rooms: its detail and its cancelling (Data: the deposits refunded).
        server.on("room/reservation/order/detail", call -> {
            JsonObject detail = call.company().need("Reservations", call.need("id"), "预约单").deepCopy();
            detail.add("AdvanceChargeLogsList", new com.google.gson.Gson().toJsonTree(call.company().rows("AdvanceCharges",
                    a -> Store.str(a, "BillCode").equals(Store.str(detail, "ResCode")) && Store.num(a, "Status") == 1)));
            detail.addProperty("IsAdvanceCharge", detail.getAsJsonArray("AdvanceChargeLogsList").size() > 0);
            return detail;
        });
        server.on("room/reservation/order/cancel", this::cancelReservation);
        // Lamp control (智能设备): a room's lamps or one lamp switched on (1) or off (0).
        server.on("iot/batch_instruct", call -> lamps(call, d -> Store.str(d, "roomId").equals(call.need("roomId"))));
        server.on("iot/single_instruct", call -> lamps(call, d -> Store.str(d, "equipCode").equals(call.need("equipCode"))));
        // Cancelling a held order with deposits: each deposit (Data) is refunded.
        server.on("RegressionDeposit", call -> {
            for (JsonElement deposit : call.array("Data")) {
                revokeAdvance(call.company(), Store.str(deposit.getAsJsonObject(), "Id"));
            }
            return "";
        });
    }

    private static Object lamps(Call call, java.util.function.Predicate<JsonObject> which) {
        List<JsonObject> lamps = call.company().rows("LampDevices", which);
        if (lamps.isEmpty()) {
            throw new BackendServer.Fail(100003, "设备不存在");
        }
        lamps.forEach(d -> d.addProperty("conductStatus", call.integer("status", 0)));
        return "";
    }

    /** Deposit payment methods (SubscribePayMethod.ListBean): the company's payment methods but points (003). */
    private Object depositPayments(Call call) {
        JsonObject arguments = call.company().info.getAsJsonObject("SysArguments");
        JsonArray result = new JsonArray();
        for (JsonElement element : arguments.getAsJsonArray("PaymentConfig")) {
            JsonObject config = element.getAsJsonObject();
            if (!Store.str(config, "Code").equals("003")) {
                JsonObject pay = new JsonObject();
                pay.add("Id", config.get("Code"));
                pay.add("PaymentCode", config.get("Code"));
                pay.add("PaymentName", config.get("Name"));
                pay.add("Icon", config.get("Icon"));
                pay.addProperty("IsMemberDefault", Store.str(config, "Code").equals(Store.str(arguments, "MemberDefaultPayment")));
                pay.addProperty("IsSankeDefault", Store.str(config, "Code").equals(Store.str(arguments, "SankeDefaultPayment")));
                result.add(pay);
            }
        }
        return result;
    }

    /** Bookings not done or cancelled (NewRoomReservationOrderInfo): a room booking names its room; status 1 is opened. */
    private Object unfinishedReservations(Call call) {
        JsonArray result = new JsonArray();
        for (JsonObject booking : call.company().rows("Reservations", r -> Store.num(r, "Status") != 2 && Store.num(r, "Status") != 5)) {
            JsonObject view = booking.deepCopy();
            view.add("RoomId", Store.str(booking, "BillMode").equals("1") ? booking.get("ProjectID") : null);
            view.addProperty("OpenOrder", Store.num(booking, "Status") == 1);
            result.add(view);
        }
        return result;
    }

    /** Merges other rooms' open orders (MergeOrderIDs) into OrderID: they leave the open orders and stand in its MergeOrder. */
    private Object mergeOrders(Call call) {
        Store.Company company = call.company();
        JsonObject target = company.need("RestingOrders", call.need("OrderID"), "挂单");
        JsonArray merged = target.has("MergeOrder") ? target.getAsJsonArray("MergeOrder") : new JsonArray();
        for (JsonElement id : call.array("MergeOrderIDs")) {
            JsonObject order = company.need("RestingOrders", id.getAsString(), "挂单");
            if (order == target) {
                throw new BackendServer.Fail(100006, "不能合并本单");
            }
            JsonObject view = order.deepCopy();
            view.add("OrderId", order.get("Id"));
            view.addProperty("MergeTime", Store.nowText());
            merged.add(view);
            target.addProperty("TotalMoney", Store.round(Store.num(target, "TotalMoney") + Store.num(order, "TotalMoney")));
            company.remove("RestingOrders", id.getAsString());
        }
        target.add("MergeOrder", merged);
        return "";
    }

    /** Bookable items: rooms of a region (ClassId) for BillMode 1, else the goods (projects); Key matches the name. */
    private Object reservationItems(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject room : !call.str("BillMode").equals("1") ? List.<JsonObject>of() : call.company().rows("Rooms",
                r -> Records.matches(r, call.str("Key"), "RoomName") && (call.str("ClassId").isEmpty() || Store.str(r, "RegionID").equals(call.str("ClassId"))))) {
            JsonObject item = new JsonObject();
            item.add("Id", room.get("Id"));
            item.add("RoomName", room.get("RoomName"));
            item.add("GoodsName", room.get("RoomName"));
            list.add(item);
        }
        for (JsonObject goods : call.str("BillMode").equals("1") ? List.<JsonObject>of() : call.company().rows("Goods", g -> Records.matches(g, call.str("Key"), "GoodsName", "GoodsCode")
                && (!call.has("ClassId") || Store.str(g, "GoodsClass").equals(call.str("ClassId"))))) {
            JsonObject item = new JsonObject();
            item.add("Id", goods.get("Id"));
            item.add("GoodsName", goods.get("GoodsName"));
            item.add("Price", goods.get("Price"));
            item.add("GoodsType", goods.get("GoodsType"));
            item.add("GoodsImg", goods.get("Images"));
            list.add(item);
        }
        JsonObject page = new JsonObject();
        JsonObject paged = Store.page(toList(list), call.page(), call.rows());
        page.add("List", paged.get("list"));
        page.add("total", paged.get("total"));
        return page;
    }

    private static List<JsonObject> toList(JsonArray array) {
        List<JsonObject> rows = new java.util.ArrayList<>();
        array.forEach(e -> rows.add(e.getAsJsonObject()));
        return rows;
    }

    /** Booking window of a project: up to 7 days ahead, every day 09:00-21:00, by the hour. */
    private Object reservationLimits(Call call) {
        JsonObject goods = item(call.company(), call.need("ProjectID"));
        JsonObject limits = new JsonObject();
        limits.addProperty("DefaultSelectDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        limits.addProperty("MinAppointmentDuration", 1);
        limits.addProperty("MaxAppointmentDuration", 1);
        limits.addProperty("BillMode", 1);
        limits.add("ProjectID", goods.get("Id"));
        limits.add("ProjectName", goods.get("GoodsName"));
        limits.add("Price", goods.get("Price"));
        JsonObject settings = new JsonObject();
        settings.addProperty("WithMostAdvanceDays", 7);
        settings.addProperty("WithLeastAdvanceHour", 0);
        settings.addProperty("IsStaffAppointment", staffAppointment(call.company()));
        JsonObject time = new JsonObject();
        time.addProperty("Cycle", "1,2,3,4,5,6,7");
        time.addProperty("StartTime", "09:00");
        time.addProperty("EndTime", "21:00");
        time.addProperty("IsEnable", 1);
        JsonArray times = new JsonArray();
        times.add(time);
        settings.add("ReservationTimeList", times);
        settings.add("NoReservationTimeList", new JsonArray());
        limits.add("SettingsInfo", settings);
        return limits;
    }

    /** The company's booking setting IsStaffAppointment (2 = a booking names no staff unless chosen, 0 = staff required). */
    private static int staffAppointment(Store.Company company) {
        return company.info.has("IsStaffAppointment") ? (int) Store.num(company.info, "IsStaffAppointment") : 2;
    }

    /**
     * A bookable item by id: the goods, else the room. The slot calls name no kind and room and goods ids overlap, so a
     * slot there counts bookings of either kind; a booking keeps its kind (BillMode 1 = room).
     */
    private static JsonObject item(Store.Company company, String id) {
        JsonObject goods = company.byId("Goods", id);
        return goods != null ? goods : company.need("Rooms", id, "预约项目");
    }

    private static boolean booked(Store.Company company, String kind, String project, String date, String slot) {
        return !company.rows("Reservations", r -> Store.str(r, "ProjectID").equals(project) && Store.str(r, "ResDate").equals(date)
                && (kind == null || Store.str(r, "BillMode").equals(kind))
                && Store.str(r, "TimeSlot").equals(slot) && Store.num(r, "Status") != 5).isEmpty();
    }

    /** Hourly slots of a day; a slot already booked for the project is not available. */
    private Object reservationSlots(Call call) {
        Store.Company company = call.company();
        JsonObject goods = item(company, call.need("itemId"));
        JsonObject result = new JsonObject();
        result.add("ItemId", goods.get("Id"));
        result.add("ReservationName", goods.get("GoodsName"));
        result.add("Price", goods.get("Price"));
        result.addProperty("MinAppointmentDuration", 1);
        result.addProperty("MaxAppointmentDuration", 1);
        JsonArray slots = new JsonArray();
        for (int hour = 9; hour < 21; hour++) {
            String slot = String.format("%02d:00-%02d:00", hour, hour + 1);
            int free = booked(company, null, call.str("itemId"), call.str("recdate"), slot) ? 0 : 1;
            JsonObject row = new JsonObject();
            row.addProperty("TimeSlot", slot);
            row.addProperty("IsAvailable", free);
            row.addProperty("Available", free);
            slots.add(row);
        }
        result.add("TimeSlotList", slots);
        return result;
    }

    /** Books a project for a day and slot; a slot taken by another booking of the project is refused. */
    private Object saveReservation(Call call) {
        Store.Company company = call.company();
        call.need("Mobile");
        String kind = call.str("BillMode");
        JsonObject goods = company.need(kind.equals("1") ? "Rooms" : "Goods", call.need("ProjectID"), "预约项目");
        String date = call.need("ResDate");
        String slot = call.need("TimeSlot");
        JsonObject old = call.has("Id") ? company.need("Reservations", call.str("Id"), "预约单") : null;
        if ((old == null || !Store.str(old, "TimeSlot").equals(slot) || !Store.str(old, "ResDate").equals(date))
                && booked(company, kind, goods.get("Id").getAsString(), date, slot)) {
            throw new BackendServer.Fail(100006, "该时间段已被预约");
        }
        JsonObject row = Records.save(call, "Reservations");
        row.remove("MemberPwd");
        row.addProperty("ResDateWeeks", weekday(date));
        if (old == null) {
            row.addProperty("ResCode", "YY" + Store.now() + row.get("Id").getAsString());
            row.addProperty("Status", call.num("TotalMoney") > 0 && call.array("Payments").size() == 0 ? 7 : 0);
        }
        row.add("GoodsName", goods.has("RoomName") ? goods.get("RoomName") : goods.get("GoodsName"));
        row.addProperty("IsMem", call.has("MemID") ? 1 : 0);
        row.add("ShopName", company.table("Shops").size() == 0 ? null : company.table("Shops").get(0).getAsJsonObject().get("ShopName"));
        return row.get("Id").getAsString();
    }

    /** The weekday of a booking day (yyyyMMdd as the app posts it) as the screens show it, 周一…周日. */
    private static String weekday(String date) {
        return "周" + "一二三四五六日".charAt(java.time.LocalDate.parse(date.replace("-", ""),
                java.time.format.DateTimeFormatter.BASIC_ISO_DATE).getDayOfWeek().getValue() - 1);
    }

    /** Bookings of a status, newest first; Mobile matches mobile, name or code. */
    private Object reservationPage(Call call) {
        List<JsonObject> rows = call.company().rows("Reservations", r -> (!call.has("Status") || Store.str(r, "Status").equals(call.str("Status")))
                && Records.matches(r, call.str("Mobile"), "Mobile", "CustomerName", "ResCode"));
        java.util.Collections.reverse(rows);
        return Store.page(rows, call.page(), call.rows());
    }

    /** Cancels a booking that is not opened or done. */
    private Object cancelReservation(Call call) {
        JsonObject row = call.company().need("Reservations", call.need("Id"), "预约单");
        int status = (int) Store.num(row, "Status");
        if (status != 0 && status != 7) {
            throw new BackendServer.Fail(100006, "该预约单不能取消");
        }
        row.addProperty("Status", 5);
        row.add("RefundPayments", call.array("Data"));
        return "";
    }

    private static JsonObject javaRegion(JsonObject region) {
        JsonObject view = region.deepCopy();
        view.add("id", region.get("Id"));
        view.add("areaName", region.get("RegionName"));
        return view;
    }

    /** NewRoomInfo: status 4 under maintenance, 3 in use (open orders), else 1 (free). */
    private Object javaRooms(Call call) {
        Store.Company company = call.company();
        JsonArray result = new JsonArray();
        for (JsonObject room : company.rows("Rooms", r -> true)) {
            JsonObject view = new JsonObject();
            view.add("id", room.get("Id"));
            view.add("areaId", room.get("RegionID"));
            view.add("roomName", room.get("RoomName"));
            JsonObject region = company.byId("RoomRegions", Store.str(room, "RegionID"));
            view.add("areaName", region == null ? null : region.get("RegionName"));
            view.addProperty("roomStatus", Store.num(room, "JavaRoomStatus") == 4 ? 4 : roomOrders(company, room, "").isEmpty() ? 1 : 3);
            result.add(view);
        }
        return result;
    }

    /** optionType 4 puts a free room under maintenance, 1 frees it. */
    private Object javaRoomStatus(Call call) {
        Store.Company company = call.company();
        JsonObject room = company.need("Rooms", call.need("roomId"), "房台");
        int status = call.integer("optionType", 0);
        if (status != 1 && status != 4) {
            throw new BackendServer.Fail(100001, "状态错误");
        }
        if (status == 4 && !roomOrders(company, room, "").isEmpty()) {
            throw new BackendServer.Fail(100006, "房台使用中，不能改为维护");
        }
        room.addProperty("JavaRoomStatus", status);
        return "";
    }

    /** Rooms of a region (all when none) whose name or open orders match SearchStr; RoomID names a room to leave out. */
    private Object roomsWithOrders(Call call) {
        Store.Company company = call.company();
        String key = call.str("SearchStr");
        JsonArray result = new JsonArray();
        for (JsonObject room : company.rows("Rooms", r -> (!call.has("RegionID") || Store.str(r, "RegionID").equals(call.str("RegionID")))
                && !Store.str(r, "Id").equals(call.str("RoomID")))) {
            JsonObject view = roomView(company, room, "");
            if (Records.matches(room, key, "RoomName") || !roomOrders(company, room, key).isEmpty()) {
                result.add(view);
            }
        }
        return result;
    }

    private static List<JsonObject> roomOrders(Store.Company company, JsonObject room, String key) {
        return company.rows("RestingOrders", o -> Store.str(o, "RoomID").equals(Store.str(room, "Id"))
                && Records.matches(o, key, "HandCode", "BillCode", "CardID", "CardName", "Mobile"));
    }

    /** RoomBean: status 3 with open orders, 2 occupied, 1 free; TotalMoney sums the open orders. */
    private static JsonObject roomView(Store.Company company, JsonObject room, String key) {
        List<JsonObject> orders = roomOrders(company, room, key);
        JsonObject view = new JsonObject();
        view.add("RoomID", room.get("Id"));
        view.add("RoomName", room.get("RoomName"));
        view.addProperty("RoomStatus", status(room, orders));
        JsonArray list = new JsonArray();
        double total = 0;
        for (JsonObject order : orders) {
            JsonObject handle = new JsonObject();
            handle.add("Id", order.get("Id"));
            handle.add("BillCode", order.get("BillCode"));
            handle.add("HandCode", order.get("HandCode"));
            handle.addProperty("AdvanceCharge", Store.num(order, "AdvanceChargeAmount") > 0);
            handle.addProperty("UseTime", minutes(order) + "分钟");
            list.add(handle);
            total += Store.num(order, "TotalMoney");
        }
        view.addProperty("TotalMoney", Store.round(total));
        view.add("OrderList", list);
        return view;
    }

    /** The status the room lists answer: 3 in use (it has orders), 2 occupied, 1 free. */
    private static int status(JsonObject room, List<JsonObject> orders) {
        return !orders.isEmpty() ? 3 : Store.num(room, "RoomStatus") == 2 ? 2 : 1;
    }

    /** A room with a free status only; the held order keeps the room's name and id. */
    private Object javaRestOrder(Call call) {
        Store.Company company = call.company();
        JsonObject order = call.object("Order");
        JsonObject room = company.need("Rooms", Store.str(order, "RoomID"), "房台");
        if (Store.num(room, "JavaRoomStatus") == 4) {
            throw new BackendServer.Fail(100006, "房台维护中，不能开台");
        }
        JsonObject params = new JsonObject();
        params.add("Order", order);
        params.add("Details", call.array("Details"));
        params.addProperty("Remark", Store.str(order, "Remark"));
        JsonObject printed = (JsonObject) call.server.invoke("RestingConsume", call, params);
        JsonObject resting = company.find("RestingOrders", "BillCode", Store.str(printed, "BillCode"));
        if (resting != null) {
            resting.add("RoomName", room.get("RoomName"));
            if (Store.num(order, "IsAdvanceSettle") == 1 && Store.num(order, "PlanUseTime") > 0 && !resting.has("advanceSettleTime")) { // pre-settled as the planned hours end
                resting.addProperty("advanceSettleTime", Store.format("yyyyMMddHHmmss", new Date(openedAt(order) + (long) Store.num(order, "PlanUseTime") * 3600000L)));
            }
            JsonArray payments = call.array("Payments"); // paid in advance as the room opens
            for (JsonElement payment : payments) {
                payment.getAsJsonObject().add("HangingOrderID", resting.get("Id"));
                payment.getAsJsonObject().add("PaymentAmount", payment.getAsJsonObject().get("PayAmount"));
            }
            if (payments.size() > 0) {
                JsonObject advance = new JsonObject();
                advance.add("AddAdvanceChargeList", payments);
                call.server.invoke("AddAdvanceChargeLog", call, advance);
            }
            for (JsonElement line : resting.getAsJsonArray("Details")) { // the screen sends the rule on the order
                if (Store.num(line.getAsJsonObject(), "GoodsType") == 7 && !line.getAsJsonObject().has("ChargeRuleId")) {
                    for (String key : new String[]{"ChargeRuleId", "ChargeRuleName", "ChargeRuleVersion"}) {
                        line.getAsJsonObject().add(key, resting.get(key));
                    }
                }
            }
        }
        return printed;
    }

    /** The held order holding the line with this Id, and the line. */
    private static JsonObject[] line(Store.Company company, String detailId) {
        for (JsonObject order : company.rows("RestingOrders", o -> o.has("Details"))) {
            for (JsonElement line : order.getAsJsonArray("Details")) {
                if (Store.str(line.getAsJsonObject(), "Id").equals(detailId)) {
                    return new JsonObject[]{order, line.getAsJsonObject()};
                }
            }
        }
        throw new BackendServer.Fail(100003, "订单明细不存在");
    }

    private static JsonObject rule(Store.Company company, String ruleId) {
        JsonObject rule = company.find("RoomChargeRules", "ruleId", ruleId);
        if (rule == null) {
            throw new BackendServer.Fail(100003, "计费规则不存在");
        }
        return rule;
    }

    /** RoomDetails of the timed line: startMoney for the first startMinute minutes, then chargeMoney per chargeMinute begun. */
    private static JsonObject charge(Store.Company company, String detailId) {
        JsonObject[] found = line(company, detailId);
        JsonObject line = found[1];
        JsonObject rule = rule(company, Store.str(line, "ChargeRuleId"));
        long end = Store.num(line, "StoppedAt") > 0 ? (long) Store.num(line, "StoppedAt") : System.currentTimeMillis();
        long used = Math.max(0, minutes(found[0]) - (System.currentTimeMillis() - end + (long) Store.num(line, "PausedMs")) / 60000);
        line.addProperty("TotalMinutes", used);
        line.addProperty("Number", 1);
        for (String key : new String[]{"UnitPrice", "DiscountPrice", "TotalMoney", "OriginalMoney"}) {
            line.addProperty(key, money(rule, used));
        }
        return line;
    }

    private static double money(JsonObject rule, long used) {
        double money = Store.num(rule, "startMoney");
        if (used > Store.num(rule, "startMinute") && Store.num(rule, "chargeMinute") > 0) {
            money += Math.ceil((used - Store.num(rule, "startMinute")) / Store.num(rule, "chargeMinute")) * Store.num(rule, "chargeMoney");
        }
        return Store.round(money);
    }

    /**
     * NewRoomCallAdvance: the rule's fee for planUseTime hours from openTime (else now), or up to endTime from the
     * opening of the order orderId, and what that order has paid in advance; no member price.
     */
    private Object roomAdvance(Call call) {
        JsonObject rule = rule(call.company(), call.need("roomRuleId"));
        JsonObject order = call.company().byId("RestingOrders", call.str("orderId"));
        long start = order != null ? openedAt(order) : call.has("openTime") ? Store.millis(call.str("openTime")) : System.currentTimeMillis();
        long end = call.has("endTime") ? Store.millis(call.str("endTime")) : start + call.integer("planUseTime", 0) * 3600000L;
        JsonObject advance = new JsonObject();
        advance.addProperty("totalMoney", money(rule, Math.max(0, end - start) / 60000));
        advance.add("discountMoney", advance.get("totalMoney"));
        advance.addProperty("endTime", Store.format("yyyyMMddHHmmss", new Date(end)));
        advance.addProperty("hasPay", order == null ? 0 : (int) Store.num(order, "AdvanceChargeAmount")); // bean field is an int
        return advance;
    }

    /** Puts the order's timed line (Detail's OrderDetailID, else its first) under another stored rule. */
    private Object adjustRule(Call call) {
        Store.Company company = call.company();
        JsonObject order = company.need("RestingOrders", call.need("OrderId"), "挂单");
        JsonObject rule = rule(company, call.need("RuleId"));
        String detailId = call.has("Detail") ? Store.str(call.object("Detail"), "OrderDetailID") : "";
        for (JsonElement element : order.getAsJsonArray("Details")) {
            JsonObject line = element.getAsJsonObject();
            if (detailId.isEmpty() ? Store.num(line, "GoodsType") == 7 : Store.str(line, "Id").equals(detailId)) {
                line.add("ChargeRuleId", rule.get("ruleId"));
                line.add("ChargeRuleName", rule.get("ruleName"));
                line.add("ChargeRuleVersion", rule.get("revision"));
                order.add("ChargeRuleId", rule.get("ruleId"));
                order.add("ChargeRuleName", rule.get("ruleName"));
                order.addProperty("PlanUseTime", call.integer("PlanUseTime", 0));
                return "";
            }
        }
        throw new BackendServer.Fail(100003, "订单明细不存在");
    }

    /** state 1 pauses the line's clock, 0 resumes it (the paused time is not charged), 2 lengthens a pause. */
    private Object clock(Call call, int state) {
        JsonObject line = line(call.company(), call.need("detailId"))[1];
        JsonObject info = line.has("ClockStopInfo") && line.get("ClockStopInfo").isJsonObject() ? line.getAsJsonObject("ClockStopInfo") : new JsonObject();
        boolean paused = Store.num(info, "ClockStopState") == 1;
        if (paused == (state == 1)) {
            throw new BackendServer.Fail(100006, paused ? "计时已暂停" : "计时未暂停");
        }
        if (state == 0) {
            line.addProperty("PausedMs", Store.num(line, "PausedMs") + System.currentTimeMillis() - Store.num(line, "StoppedAt"));
            line.addProperty("StoppedAt", 0);
            info.addProperty("ClockStopState", 0);
        } else {
            if (state == 1) {
                line.addProperty("StoppedAt", System.currentTimeMillis());
            }
            info.addProperty("ClockStopState", 1);
            info.addProperty("ClockStopDuration", Store.num(info, "ClockStopDuration") * (state - 1) + call.integer("clockStopDuration", 0));
            info.addProperty("IsAutoRecovery", call.integer("isAutoRecovery", 0));
            info.addProperty("ClockStopEndTime", call.str("endTime"));
        }
        line.add("ClockStopInfo", info);
        return "";
    }

    /** Minutes since the order was opened. */
    private static long minutes(JsonObject order) {
        return Math.max(0, (System.currentTimeMillis() - openedAt(order)) / 60000);
    }

    /** When the order was opened (yyyyMMddHHmmss): the OpenTime it was given (代客开台), else its CreateTime. */
    private static String opened(JsonObject order) {
        String opened = Store.str(order, "OpenTime");
        return opened.isEmpty() ? Store.str(order, "CreateTime") : opened;
    }

    private static long openedAt(JsonObject order) {
        return Store.millis(opened(order));
    }

    /** One open order of a room with its lines and member (RoomDataBean / RoomRestBean). */
    private Object openOrder(Call call) {
        Store.Company company = call.company();
        JsonObject stored = company.need("RestingOrders", call.need("OrderID"), "挂单");
        String settleTime = Store.str(stored, "advanceSettleTime");
        if (!settleTime.isEmpty() && !settleTime.equals(Store.str(stored, "autoSettledTime"))
                && settleTime.compareTo(Store.format("yyyyMMddHHmmss", new Date())) <= 0) {
            stored.addProperty("status", 20); // the time set_advance_time stored has come: pre-settled, once per time set
            stored.addProperty("autoSettledTime", settleTime);
        }
        JsonObject order = stored.deepCopy();
        order.add("OrderID", order.get("Id"));
        order.addProperty("OpenOrderDate", opened(order)); // yyyyMMddHHmmss: StopTimeDialog parses it so
        order.addProperty("IsAdvanceCharge", Store.num(order, "AdvanceChargeAmount") > 0);
        order.addProperty("useTime", String.valueOf(minutes(order)));
        for (JsonElement line : order.has("Details") ? order.getAsJsonArray("Details") : new JsonArray()) {
            if (Store.num(line.getAsJsonObject(), "GoodsType") == 7 && !line.getAsJsonObject().has("ClockStopInfo")) {
                line.getAsJsonObject().add("ClockStopInfo", new JsonObject()); // a timed line's clock runs (state 0) until paused
            }
        }
        JsonObject member = company.byId("Members", Store.str(order, "MemID"));
        order.add("MemberInfo", member == null ? null : MemberApi.card(company, member));
        return order;
    }

    /**
     * Records advance payments for held orders (HangingOrderID is the held order's Id). Paid from the member's balance
     * (002) the balance must cover it and goes down.
     */
    private Object addAdvance(Call call) {
        Store.Company company = call.company();
        JsonArray payments = call.array("AddAdvanceChargeList");
        if (payments.size() == 0) {
            throw new BackendServer.Fail(100001, "请选择付款方式");
        }
        for (JsonElement element : payments) {
            JsonObject payment = element.getAsJsonObject();
            JsonObject order = company.need("RestingOrders", Store.str(payment, "HangingOrderID"), "挂单");
            double amount = Store.num(payment, "PaymentAmount");
            if (amount <= 0) {
                throw new BackendServer.Fail(100001, "请输入预付款金额");
            }
            JsonObject member = company.byId("Members", Store.str(payment, "MemberID"));
            if (Store.str(payment, "PaymentCode").equals("002")) {
                if (member == null || Store.num(member, "Money") < amount) {
                    throw new BackendServer.Fail(100007, "会员余额不足");
                }
                member.addProperty("Money", Store.round(Store.num(member, "Money") - amount));
            }
            JsonObject log = new JsonObject();
            log.addProperty("Id", call.store().newId());
            log.add("BillCode", order.get("BillCode"));
            log.add("SourceBillCode", order.get("BillCode"));
            log.add("MemID", member == null ? null : member.get("Id"));
            log.addProperty("IsMember", member == null ? 0 : 1);
            log.addProperty("PaymentAmount", amount);
            log.addProperty("RefundAmount", amount);
            log.add("PaymentCode", payment.get("PaymentCode"));
            log.add("PayContent", payment.get("PayContent"));
            log.add("ChangeType", payment.get("ChangeType"));
            log.addProperty("Status", 1);
            log.addProperty("Type", 17);
            log.addProperty("CreateTime", Store.now());
            log.addProperty("PaymentCreateTime", Store.now());
            company.table("AdvanceCharges").add(log);
            order.addProperty("AdvanceChargeAmount", Store.round(Store.num(order, "AdvanceChargeAmount") + amount));
        }
        return "";
    }

    /** Refunds advance payments (Id, or the Java back end's ReqList of them) to the member's balance when paid from it and takes them off their order. */
    private Object revokeAdvance(Call call) {
        if (!call.has("ReqList")) {
            return revokeAdvance(call.company(), call.need("Id"));
        }
        for (JsonElement request : call.array("ReqList")) {
            revokeAdvance(call.company(), Store.str(request.getAsJsonObject(), "Id"));
        }
        return "";
    }

    private Object revokeAdvance(Store.Company company, String id) {
        JsonObject log = company.need("AdvanceCharges", id, "预付款记录");
        if (Store.num(log, "Status") != 1) {
            throw new BackendServer.Fail(100006, "该预付款已退款");
        }
        double amount = Store.num(log, "RefundAmount");
        JsonObject member = company.byId("Members", Store.str(log, "MemID"));
        if (Store.str(log, "PaymentCode").equals("002") && member != null) {
            member.addProperty("Money", Store.round(Store.num(member, "Money") + amount));
        }
        log.addProperty("Status", 2);
        log.addProperty("RefundAmount", 0);
        log.addProperty("RefundCreateTime", Store.now());
        JsonObject order = company.find("RestingOrders", "BillCode", Store.str(log, "BillCode"));
        if (order != null) {
            order.addProperty("AdvanceChargeAmount", Store.round(Store.num(order, "AdvanceChargeAmount") - amount));
        }
        return "";
    }

    /** State 2 marks a free room occupied, 1 frees it again. */
    private Object modifyState(Call call) {
        Store.Company company = call.company();
        JsonObject room = company.need("Rooms", call.need("RoomID"), "房台");
        if (!roomOrders(company, room, "").isEmpty()) {
            throw new BackendServer.Fail(100006, "房台已开单，不能修改状态");
        }
        room.addProperty("RoomStatus", call.str("State").equals("2") ? 2 : 0);
        return "";
    }

    /** Moves an open order to another room. */
    private Object switchRoom(Call call) {
        Store.Company company = call.company();
        JsonObject room = company.need("Rooms", call.need("RoomID"), "房台");
        JsonObject order = company.need("RestingOrders", call.need("OrderID"), "挂单");
        order.add("RoomID", room.get("Id"));
        order.add("RoomName", room.get("RoomName"));
        return "";
    }

    private Object find(Call call) {
        JsonObject room = call.company().need("Rooms", call.need("ID"), "房台");
        JsonObject detail = new JsonObject();
        detail.add("RoomInfo", room);
        detail.add("RoomStatus", room.get("RoomStatus"));
        detail.add("RestaurantCodeType", room.get("RestaurantCodeType"));
        detail.addProperty("ImageDomain", call.server.baseUrl().replaceAll("/$", ""));
        return detail;
    }

    private Object save(Call call) {
        Store.Company company = call.company();
        String name = call.need("RoomName");
        company.need("RoomRegions", call.need("RegionID"), "区域");
        String id = call.str("Id");
        for (JsonObject same : company.rows("Rooms", r -> Store.str(r, "RoomName").equals(name))) {
            if (!Store.str(same, "Id").equals(id)) {
                throw new BackendServer.Fail(100006, "房台名称已存在");
            }
        }
        if (!id.isEmpty()) {
            company.need("Rooms", id, "房台");
        }
        JsonObject room = Records.save(call, "Rooms");
        if (!room.has("RoomStatus") || room.get("RoomStatus").isJsonNull()) {
            room.addProperty("RoomStatus", 0);
        }
        room.addProperty("QRCodeUrl", Store.str(room, "RestaurantCode").isEmpty() ? ""
                : call.server.baseUrl() + "order/" + Store.str(room, "RestaurantCode"));
        return "";
    }

    private Object delete(Call call) {
        JsonObject room = call.company().need("Rooms", call.need("ID"), "房台");
        if (Store.num(room, "RoomStatus") != 0) {
            throw new BackendServer.Fail(100006, "房台使用中，不能删除");
        }
        call.company().remove("Rooms", call.str("ID"));
        return "";
    }

    private Object saveRegion(Call call) {
        Store.Company company = call.company();
        String name = call.need("RegionName");
        String id = call.str("Id");
        for (JsonObject same : company.rows("RoomRegions", r -> Store.str(r, "RegionName").equals(name))) {
            if (!Store.str(same, "Id").equals(id)) {
                throw new BackendServer.Fail(100006, "区域名称已存在");
            }
        }
        if (!id.isEmpty()) {
            company.need("RoomRegions", id, "区域");
        }
        Records.save(call, "RoomRegions");
        return "";
    }

    private Object deleteRegion(Call call) {
        Store.Company company = call.company();
        String id = call.need("ID");
        if (!company.rows("Rooms", r -> Store.str(r, "RegionID").equals(id)).isEmpty()) {
            throw new BackendServer.Fail(100006, "该区域下还有房台，不能删除");
        }
        if (!company.remove("RoomRegions", id)) {
            throw new BackendServer.Fail(100003, "区域不存在");
        }
        return "";
    }

    /** An ordering QR code number is free unless another room uses it. */
    private Object checkCode(Call call) {
        String code = call.need("QRCodeNumber");
        JsonObject used = call.company().find("Rooms", "RestaurantCode", code);
        if (used != null && !Store.str(used, "Id").equals(call.str("Id"))) {
            throw new BackendServer.Fail(100006, "该二维码已绑定" + Store.str(used, "RoomName"));
        }
        JsonObject result = new JsonObject();
        result.addProperty("QRCodePath", "");
        result.addProperty("ImageDomain", call.server.baseUrl().replaceAll("/$", ""));
        result.addProperty("QrCodeUrl", call.server.baseUrl() + "order/" + code);
        result.addProperty("RestaurantCodeType", call.integer("RestaurantCodeType", 1));
        return result;
    }
}
