package com.selsalor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/** Member area: member cards, levels, passwords, points. */
final class MemberApi {

    MemberApi(BackendServer server) {
        server.on("SearchMemCardList", this::search);
        server.on("GetMemByPlateNumber", this::byPlate);
        server.on("GetMemDataByID", call -> details(call.company(), member(call, call.need("Id"))));
        server.on("SaveMemberManagement", this::save);
        server.on("DeleteMemberData", this::delete);
        server.on("MemUpdatePassword", this::updatePassword);
        server.on("CheckMemberPwd", this::checkPassword);
        server.on("MemLockSet", this::lock);
        server.on("MemChangeCardID", this::changeCard);
        server.on("MemChangeLevel", this::changeLevel);
        server.on("MemberDelay", this::delay);
        server.on("DelayMemberCountCard", this::delayCountCard);
        server.on("MemPointAdjust", this::adjustPoint);
        server.on("GetMemLevelList", call -> levelPage(call.company()));
        server.on("SaveMemLevel", this::saveLevel);
        server.on("DeleteMemLevel", this::deleteLevel);
        server.on("BindMemLevelList", call -> call.company().table("Levels"));
        server.on("BindMemRegLevelList", call -> call.company().table("Levels"));
        server.on("getAllLevelList", this::allLevels);
        server.on("GetPointChangeType", call -> call.store().table("PointChangeTypes"));
        server.on("GetPointLogByPaged", this::pointLog);
    }

    static JsonObject member(Call call, String id) {
        return call.company().need("Members", id, "会员");
    }

    /** The MemCardBean view of a member: its own fields plus its level's terms. */
    static JsonObject card(Store.Company company, JsonObject member) {
        JsonObject card = member.deepCopy();
        card.remove("PassWord");
        JsonObject level = company.byId("Levels", Store.str(member, "LevelID"));
        card.add("LevelName", level == null ? null : level.get("LevelName"));
        card.addProperty("DiscountPercent", level == null ? 100 : Store.num(level, "DiscountPercent"));
        card.addProperty("PointPercent", level == null ? 0 : Store.num(level, "PointPercent"));
        card.addProperty("IsEnjoyMemberPrice", level == null ? 0 : (int) Store.num(level, "IsEnjoyMemberPrice"));
        card.add("ClassDiscountRulesList", level != null && level.has("ClassDiscountRulesList")
                ? level.get("ClassDiscountRulesList") : new JsonArray());
        boolean password = !Store.str(member, "PassWord").isEmpty();
        card.addProperty("IsExistPwd", password ? 1 : 0);
        card.addProperty("IsOpenPwd", password ? 1 : 0);
        card.addProperty("IsDaughterCard", 0);
        return card;
    }

    /** The MemDetailsBean view: the card plus names of what the member refers to. */
    static JsonObject details(Store.Company company, JsonObject member) {
        JsonObject details = card(company, member);
        details.add("ShopName", nameOf(company, "Shops", Store.str(member, "ShopID"), "ShopName"));
        details.add("StaffName", nameOf(company, "Staffs", Store.str(member, "Staff"), "StaffName"));
        JsonObject referer = company.find("Members", "CardID", Store.str(member, "Referer"));
        details.add("RefererCardID", member.get("Referer"));
        details.add("RefererName", referer == null ? null : referer.get("CardName"));
        JsonArray fields = new JsonArray();
        for (JsonElement value : member.has("CustomFields") && member.get("CustomFields").isJsonArray()
                ? member.getAsJsonArray("CustomFields") : new JsonArray()) {
            JsonObject field = new JsonObject();
            field.add("FieldId", value.getAsJsonObject().get("CustomID"));
            field.add("FieldValue", value.getAsJsonObject().get("ModelValue"));
            fields.add(field);
        }
        details.add("MemCustomField", fields);
        return details;
    }

    static JsonElement nameOf(Store.Company company, String table, String id, String field) {
        JsonObject row = company.byId(table, id);
        return row == null ? null : row.get(field);
    }

    /** Type 0: exact card number, mobile or member Id (the ticket screen looks its member up by Id); Type 1: card number, name or mobile containing the text. */
    private Object search(Call call) {
        Store.Company company = call.company();
        String key = call.str("SearchCriteria");
        boolean exact = call.str("Type").equals("0");
        List<JsonObject> found = company.rows("Members", m -> (exact
                ? Store.str(m, "CardID").equalsIgnoreCase(key) || Store.str(m, "Mobile").equals(key) || Store.str(m, "Id").equals(key)
                : Records.matches(m, key, "CardID", "CardName", "Mobile")) && filtered(call, m));
        JsonArray list = new JsonArray();
        for (JsonObject member : Store.slice(found, call.page(), call.rows())) {
            list.add(card(company, member));
        }
        return list;
    }

    /** The member picker's filter (MemberScreeningActivity): level, shop, state, birthday month, joined / expiry dates; an empty value means any. */
    private static boolean filtered(Call call, JsonObject m) {
        for (String key : new String[]{"LevelID", "ShopID", "State", "BirthdayMonth"}) {
            if (call.has(key) && !Store.str(m, key).equals(call.str(key)) && (call.num(key) == 0 || Store.num(m, key) != call.num(key))) {
                return false;
            }
        }
        long passDate = (long) Store.num(m, "PassDate") * 1000000;
        return Store.within(m, call.str("CreateTime_BTime"), call.str("CreateTime_ETime"))
                && passDate >= Store.time(call.str("PassDate_BTime"), false) && passDate <= Store.time(call.str("PassDate_ETime"), true);
    }

    private Object byPlate(Call call) {
        Store.Company company = call.company();
        String plate = call.need("PlateNumber");
        JsonArray list = new JsonArray();
        for (JsonObject member : company.rows("Members", m -> Store.str(m, "PlateNumber").equalsIgnoreCase(plate))) {
            list.add(card(company, member));
        }
        return list;
    }

    private Object save(Call call) {
        Store.Company company = call.company();
        String id = call.str("Id");
        String cardId = call.need("CardID");
        JsonObject same = company.find("Members", "CardID", cardId);
        if (same != null && !Store.str(same, "Id").equals(id)) {
            throw new BackendServer.Fail(100006, "卡号已存在");
        }
        boolean isNew = id.isEmpty();
        JsonObject old = isNew ? null : member(call, id).deepCopy();
        JsonObject member = Records.save(call, "Members");
        if (isNew) {
            if (Store.str(member, "LevelID").isEmpty()) {
                JsonObject level = company.find("Levels", "IsDefault", "1");
                member.add("LevelID", level == null ? null : level.get("Id"));
            }
            member.addProperty("State", 0);
            // A level with a validity (TimeCardQty days) gives the new card its expiry date (0 = never expires), and
            // its initial counts (StartCount: goods Id, Qty) become the member's count cards, valid as long as the card.
            JsonObject level = company.byId("Levels", Store.str(member, "LevelID"));
            double days = Store.num(level, "TimeCardQty");
            member.addProperty("PassDate", days <= 0 ? 0 : Long.parseLong(Store.format("yyyyMMdd",
                    new java.util.Date(System.currentTimeMillis() + (long) days * 86400000L))));
            for (JsonElement count : level != null && level.has("StartCount") && level.get("StartCount").isJsonArray()
                    ? level.getAsJsonArray("StartCount") : new JsonArray()) {
                JsonObject card = new JsonObject();
                card.addProperty("Id", call.store().newId());
                card.add("MemID", member.get("Id"));
                card.add("GoodsID", count.getAsJsonObject().get("Id"));
                card.add("GoodsName", count.getAsJsonObject().get("GoodsName"));
                card.add("PassDate", member.get("PassDate"));
                card.addProperty("RemainingCount", Store.num(count.getAsJsonObject(), "Qty"));
                company.table("CountCards").add(card);
                OrderApi.add(member, "RemainingCount", Store.num(card, "RemainingCount"));
                OrderApi.add(member, "TotalCount", Store.num(card, "RemainingCount"));
            }
            member.addProperty("Money", Store.num(member, "Money"));
            member.addProperty("GiveMoney", 0);
            member.addProperty("Point", Store.num(member, "Point"));
            member.addProperty("TotalPoint", Store.num(member, "Point"));
        } else {
            // Balance and points change only through orders; an edit keeps them.
            member.add("Money", old.get("Money"));
            member.add("Point", old.get("Point"));
        }
        member.add("Avatar", ImageStore.keep(call, member.get("Avatar")));
        double cardMoney = isNew ? call.num("CardMoney") : 0;
        JsonObject order = OrderApi.newOrder(call, 20, member);
        order.addProperty("TotalMoney", cardMoney);
        order.addProperty("RealMoney", cardMoney);
        order.addProperty("CardMoney", cardMoney);
        if (cardMoney > 0) {
            order.add("Payments", OrderApi.payments(company, call.str("PaymentCode", "001"), cardMoney));
            OrderApi.keep(call, order);
            return OrderApi.printBean(call.company(), order);
        }
        JsonObject print = new JsonObject();
        print.addProperty("OrderID", "");
        print.addProperty("OrderType", 20);
        return print;
    }

    private Object delete(Call call) {
        JsonObject member = member(call, call.need("Id"));
        if (Store.num(member, "Money") > 0) {
            throw new BackendServer.Fail(100007, "会员还有余额，不能删除");
        }
        return Records.delete(call, "Members", "会员");
    }

    private Object updatePassword(Call call) {
        JsonObject member = member(call, call.need("Id"));
        if (call.str("Check").equals("1") && !Store.str(member, "PassWord").equals(call.str("OldPwd"))) {
            throw new BackendServer.Fail(100002, "原密码错误");
        }
        member.addProperty("PassWord", call.str("NewPwd"));
        return "";
    }

    private Object checkPassword(Call call) {
        JsonObject member = member(call, call.need("MemId"));
        if (!Store.str(member, "PassWord").equals(call.str("MemberPwd"))) {
            throw new BackendServer.Fail(100002, "会员密码错误");
        }
        return "";
    }

    private Object lock(Call call) {
        member(call, call.need("Id")).addProperty("State", call.integer("State", 0));
        return "";
    }

    private Object changeCard(Call call) {
        JsonObject member = member(call, call.need("Id"));
        String card = call.need("NewCard");
        if (call.company().find("Members", "CardID", card) != null) {
            throw new BackendServer.Fail(100006, "卡号已存在");
        }
        member.addProperty("CardID", card);
        return "";
    }

    /** Moves the member to another level (LevelID). */
    private Object changeLevel(Call call) {
        JsonObject member = member(call, call.need("Id"));
        JsonObject level = call.company().need("Levels", call.need("LevelID"), "会员等级");
        member.add("LevelID", level.get("Id"));
        return "";
    }

    /** New expiry date (yyyy-MM-dd); the fee, if any, is booked as an order of the member. */
    private Object delay(Call call) {
        JsonObject member = member(call, call.need("Id"));
        member.addProperty("PassDate", Long.parseLong(call.need("PassDate").replaceAll("[^0-9]", "").substring(0, 8)));
        JsonObject log = call.params.deepCopy();
        log.addProperty("Id", call.store().newId());
        log.addProperty("MemID", Store.str(member, "Id"));
        log.addProperty("CreateTime", Store.now());
        call.company().table("MemberDelays").add(log);
        return "";
    }

    /** New expiry date of one of the member's count cards (yyyyMMdd, "0" = never expires). */
    private Object delayCountCard(Call call) {
        String memberId = Store.str(member(call, call.need("MemID")), "Id");
        JsonObject card = call.company().need("CountCards", call.need("MemberCountCardID"), "次卡");
        if (!Store.str(card, "MemID").equals(memberId)) {
            throw new BackendServer.Fail(100003, "次卡不存在");
        }
        card.addProperty("PassDate", Long.parseLong(call.need("PassDate")));
        return "";
    }

    /** Index 0 adds, 1 deducts points; answered with the print data of the adjustment. */
    private Object adjustPoint(Call call) {
        JsonObject member = member(call, call.need("Id"));
        double point = Math.abs(call.num("Point")) * (call.str("Index").equals("1") ? -1 : 1);
        if (Store.num(member, "Point") + point < 0) {
            throw new BackendServer.Fail(100007, "会员积分不足");
        }
        JsonObject order = OrderApi.newOrder(call, 40, member);
        order.addProperty("ChangePoint", point);
        order.addProperty("ChangeType", point < 0 ? 1 : 0);
        order.addProperty("Remark", call.str("Remark"));
        OrderApi.book(call.company(), order, member, 1);
        OrderApi.keep(call, order);
        return OrderApi.printBean(call.company(), order);
    }

    private static JsonObject levelPage(Store.Company company) {
        JsonObject page = new JsonObject();
        page.add("list", company.table("Levels"));
        page.addProperty("total", company.table("Levels").size());
        return page;
    }

    private Object saveLevel(Call call) {
        Store.Company company = call.company();
        if (call.has("Id")) {
            company.need("Levels", call.str("Id"), "会员等级");
        }
        if (call.str("IsDefault").equals("1")) {
            company.table("Levels").forEach(level -> level.getAsJsonObject().addProperty("IsDefault", 0));
        }
        JsonObject level = Records.save(call, "Levels");
        level.add("ClassDiscountRules", level.get("ClassDiscountRulesList"));
        level.add("StartCount", level.get("StartCountList"));
        return "";
    }

    private Object deleteLevel(Call call) {
        Store.Company company = call.company();
        String id = call.need("Id");
        if (!company.rows("Members", m -> Store.str(m, "LevelID").equals(id)).isEmpty()) {
            throw new BackendServer.Fail(100006, "该等级下还有会员，不能删除");
        }
        Records.delete(call, "Levels", "会员等级");
        return levelPage(company);
    }

    /** The level list as its callers read it (MemberLevelList: Id, LevelName, ...). */
    private Object allLevels(Call call) {
        return call.company().table("Levels");
    }

    private Object pointLog(Call call) {
        Store.Company company = call.company();
        String card = call.str("CardID");
        List<JsonObject> rows = company.rows("Orders", o -> Store.num(o, "ChangePoint") != 0
                && Store.within(o, call.str("BTime"), call.str("ETime"))
                && (!call.has("ShopID") || Store.str(o, "ShopID").equals(call.str("ShopID")))
                && (!call.has("CreateUid") || Store.str(o, "CreateUid").equals(call.str("CreateUid")))
                && (!call.has("PointType") || Store.str(o, "PointType").equals(call.str("PointType")))
                && Records.matches(o, card, "CardID", "CardName", "Mobile"));
        java.util.Collections.reverse(rows);
        List<JsonObject> page = Store.slice(rows, call.page(), call.rows());
        JsonArray list = new JsonArray();
        for (JsonObject order : page) {
            JsonObject log = new JsonObject();
            for (String key : new String[]{"BillCode", "ChangePoint", "CardID", "CardName", "Mobile", "Avatar", "CreateTime",
                    "ShopName", "UserName", "PointType"}) {
                log.add(key, order.get(key));
            }
            list.add(log);
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("total", rows.size());
        return result;
    }
}
