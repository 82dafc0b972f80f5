package com.selsalor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Marketing: activities (ActType as the screens use it: top-up gifts, consumption rebates, spend-and-save, new-member
 * gifts), coupon templates and the coupons members hold.
 */
final class MarketingApi {

    MarketingApi(BackendServer server) {
        server.on("SaveActivityData", this::saveActivity);
        server.on("GetActivityListPage", this::activityPage);
        server.on("DeleteActivity", call -> Records.delete(call, "Activities", "活动"));
        server.on("BindActivityListSelect", this::applicable);
        server.on("GetConponListPage", call -> Store.page(call.company().rows("Coupons",
                c -> Records.matches(c, call.str("Key"), "Title")), call.page(), call.rows()));
        server.on("GetMemConponList", this::memberCoupons);
        server.on("GetMemOilsConpon", this::memberCoupons);
        server.on("WriteOffMemConpon", this::writeOffCoupon);
        server.on("FindConsumeConponInfo", this::couponByCode);
        server.on("CalculateConponAmount", this::calculateCoupons);
        // Group-buy vouchers (团购验券): the vouchers a platform sold for this shop are the company's GroupBuyCoupons.
        server.on("group-buy-vouchers/coupon/prepare", this::prepareVoucher);
        server.on("group-buy-vouchers/coupon/verify", this::verifyVoucher);
        // Ticket verification (门票核验): the tickets members bought online are the company's Tickets; ticketState as the
        // screen shows it (1 usable, 2 not yet usable, 3 expired); a verified ticket carries "verified" and is no longer found.
        server.on("ticket/v1/ticket-verification-query", this::ticketQuery);
        server.on("ticket/v1/ticket-verification", this::verifyTickets);
        server.on("ticket/v1/ticket-verification-record", call -> {
            List<JsonObject> rows = call.company().rows("TicketVerifications", r -> Records.matches(r, call.str("key"),
                    "VerificationCode", "OrderMobile", "OrderPeople") && Store.within(r, call.str("startTime"), call.str("endTime")));
            Collections.reverse(rows);
            return Store.page(rows, call.integer("page", 1), call.integer("rows", 20));
        });
        server.on("ticket/v1/ticket-verification-revoke", this::revokeTicket);
        // Special discounts (特价折扣): a level's per-goods-class discounts, which the member card then carries.
        server.on("SaveClassDiscountRulesList", call -> {
            JsonObject level = call.company().need("Levels", call.need("LevelID"), "会员等级");
            level.add("ClassDiscountRulesList", call.array("Rules"));
            level.add("ClassDiscountRules", call.array("Rules"));
            return "";
        });
    }

    private static JsonObject voucher(Call call, String code) {
        for (JsonObject voucher : call.company().rows("GroupBuyCoupons", v -> true)) {
            if (Store.str(voucher, "CouponCode").equals(code) || ("," + Store.str(voucher, "EncryptedCode") + ",").contains("," + code + ",")) {
                return voucher;
            }
        }
        throw new BackendServer.Fail(100003, "券码不存在");
    }

    /** The voucher a scanned or typed code (CouponData) names, while it has uses left. */
    private Object prepareVoucher(Call call) {
        JsonObject voucher = voucher(call, call.need("CouponData"));
        if (Store.num(voucher, "UsableCount") <= 0) {
            throw new BackendServer.Fail(100006, "该券已核销");
        }
        JsonArray list = new JsonArray();
        list.add(voucher);
        return list;
    }

    /** Uses Num of the voucher's remaining uses; each use is recorded. */
    private Object verifyVoucher(Call call) {
        String code = call.need("CouponData").split(",")[0];
        JsonObject voucher = voucher(call, code);
        int count = call.integer("Num", 1);
        if (count <= 0 || count > Store.num(voucher, "UsableCount")) {
            throw new BackendServer.Fail(100007, "可核销次数不足");
        }
        voucher.addProperty("UsableCount", (int) Store.num(voucher, "UsableCount") - count);
        JsonObject record = new JsonObject();
        record.addProperty("Id", call.store().newId());
        record.add("CouponCode", voucher.get("CouponCode"));
        record.addProperty("CouponData", call.str("CouponData"));
        record.addProperty("Num", count);
        record.addProperty("CreateTime", Store.now());
        call.company().table("GroupBuyVerifications").add(record);
        return "";
    }

    /** Unused tickets whose code or buyer's mobile is the key, or of the member whose card number or mobile is the key (with the member). */
    private Object ticketQuery(Call call) {
        Store.Company company = call.company();
        String key = call.need("key");
        JsonObject member = null;
        for (JsonObject m : company.rows("Members", m -> Store.str(m, "CardID").equals(key) || Store.str(m, "Mobile").equals(key))) {
            member = m;
        }
        String memberId = member == null ? null : Store.str(member, "Id");
        JsonArray tickets = new JsonArray();
        for (JsonObject ticket : company.rows("Tickets", t -> Store.num(t, "verified") == 0
                && (Store.str(t, "verificationCode").equals(key) || Store.str(t, "orderMobile").equals(key) || Store.str(t, "memId").equals(memberId)))) {
            tickets.add(ticket);
        }
        if (tickets.size() == 0) {
            throw new BackendServer.Fail(100003, "未查询到待核验的门票");
        }
        JsonObject result = new JsonObject();
        if (member != null) {
            JsonObject info = new JsonObject();
            info.add("memId", member.get("Id"));
            info.add("cardId", member.get("CardID"));
            info.add("cardName", member.get("CardName"));
            info.add("cardMobile", member.get("Mobile"));
            info.add("state", member.get("State"));
            result.add("memberInfo", info);
        }
        result.addProperty("type", member == null ? 1 : 2);
        result.add("ticketList", tickets);
        return result;
    }

    private Object verifyTickets(Call call) {
        Store.Company company = call.company();
        JsonArray ids = call.array("recordsIdList");
        if (ids.size() == 0) {
            throw new BackendServer.Fail(100001, "请选择一张门票");
        }
        List<JsonObject> tickets = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject ticket = company.find("Tickets", "id", id.getAsString());
            if (ticket == null || Store.num(ticket, "verified") != 0 || Store.num(ticket, "ticketState") != 1) {
                throw new BackendServer.Fail(100006, "门票不存在或已核验");
            }
            tickets.add(ticket);
        }
        for (JsonObject ticket : tickets) {
            ticket.addProperty("verified", 1);
            JsonObject record = new JsonObject();
            record.addProperty("Id", call.store().newId());
            record.add("TicketName", ticket.get("ticketName"));
            record.add("VerificationCode", ticket.get("verificationCode"));
            record.add("OrderPeople", ticket.get("orderPeople"));
            record.add("OrderMobile", ticket.get("orderMobile"));
            record.addProperty("VerificationTime", Store.nowText());
            record.addProperty("CreateTime", Store.now());
            company.table("TicketVerifications").add(record);
        }
        return "";
    }

    /** Undoes a verification: the ticket is unused again and its record goes. */
    private Object revokeTicket(Call call) {
        Store.Company company = call.company();
        String code = call.need("verificationCode");
        JsonObject record = company.find("TicketVerifications", "VerificationCode", code);
        JsonObject ticket = company.find("Tickets", "verificationCode", code);
        if (record == null || ticket == null) {
            throw new BackendServer.Fail(100003, "核验记录不存在");
        }
        ticket.remove("verified");
        company.remove("TicketVerifications", Store.str(record, "Id"));
        return "";
    }

    /** An unused coupon by its ConponCode, for the member given or anonymous (held by no member), within its validity. */
    private Object couponByCode(Call call) {
        JsonObject coupon = call.company().find("MemberCoupons", "ConponCode", call.need("ConponCode"));
        if (coupon == null) {
            throw new BackendServer.Fail(100003, "优惠券不存在");
        }
        String holder = Store.str(coupon, "MemID");
        if (Store.num(coupon, "State") != 0 || !holder.isEmpty() && !holder.equals(call.str("MemID"))) {
            throw new BackendServer.Fail(100006, "优惠券已使用或不属于该会员");
        }
        if (!running(coupon)) {
            throw new BackendServer.Fail(100006, "优惠券不在有效期内");
        }
        return coupon;
    }

    /**
     * What the chosen coupons (Conpons, ConponSendId = the member coupon's Id) take off the order: a discount coupon
     * (Category 2) the rest of its rate (Quota) of the total, the others their Quota, never more than is left. The total is
     * the lines' (Details) TotalMoney, or the Order's when it has no lines; the coupons' sum is spread over the lines.
     */
    private Object calculateCoupons(Call call) {
        Store.Company company = call.company();
        JsonObject order = call.object("Order");
        JsonArray details = call.array("Details");
        double total = details.size() == 0 ? Store.num(order, "TotalMoney") : 0;
        for (JsonElement line : details) {
            total += Store.num(line.getAsJsonObject(), "TotalMoney");
        }
        JsonArray conpons = call.array("Conpons");
        double sum = 0;
        for (JsonElement element : conpons) {
            JsonObject chosen = element.getAsJsonObject();
            JsonObject coupon = company.need("MemberCoupons", Store.str(chosen, "ConponSendId"), "优惠券");
            if (Store.num(coupon, "State") != 0) {
                throw new BackendServer.Fail(100006, "优惠券已使用");
            }
            if (Store.num(coupon, "UseType") != 1 && total < Store.num(coupon, "WithUseAmount")) {
                throw new BackendServer.Fail(100007, "消费金额未达到使用门槛");
            }
            double amount = Store.num(coupon, "Category") == 2 ? total * (1 - Store.num(coupon, "Quota")) : Store.num(coupon, "Quota");
            amount = Store.round(Math.min(amount, total - sum));
            chosen.addProperty("CouponAmount", amount);
            sum += amount;
        }
        for (JsonElement line : details) {
            line.getAsJsonObject().addProperty("CouponAmount", total == 0 ? 0 : Store.round(sum * Store.num(line.getAsJsonObject(), "TotalMoney") / total));
        }
        order.addProperty("CouponAmount", Store.round(sum));
        JsonObject result = new JsonObject();
        result.add("Order", order);
        result.add("Conpons", conpons);
        result.add("Details", details);
        return result;
    }

    private Object saveActivity(Call call) {
        call.need("ActName");
        if (call.has("Id")) {
            call.company().need("Activities", call.str("Id"), "活动");
        }
        JsonObject activity = Records.save(call, "Activities");
        activity.add("GiveConpon", activity.has("GiveConponJson") && activity.get("GiveConponJson").isJsonArray()
                ? activity.get("GiveConponJson") : new JsonArray());
        activity.add("GiveCountCombo", activity.has("GiveCountComboJson") && activity.get("GiveCountComboJson").isJsonArray()
                ? activity.get("GiveCountComboJson") : new JsonArray());
        for (String time : new String[]{"ValidStartTime", "ValidEndTime"}) {
            activity.addProperty(time, (long) Store.num(activity, time));
        }
        return "";
    }

    private Object activityPage(Call call) {
        List<JsonObject> rows = new ArrayList<>(call.company().rows("Activities",
                a -> (!call.has("ActType") || Store.str(a, "ActType").equals(call.str("ActType")))
                        && (!call.has("IsEnable") || Store.str(a, "IsEnable").equals(call.str("IsEnable")))));
        Collections.reverse(rows);
        return Store.page(rows, call.page(), call.rows());
    }

    /** Whether the coupon is valid now: ValidType 2 is a time range (yyyyMMddHHmmss), other types always run. */
    private static boolean running(JsonObject activity) {
        if (Store.num(activity, "ValidType") != 2) {
            return true;
        }
        long now = Store.now();
        return now >= Store.num(activity, "ValidStartTime") && now <= Store.num(activity, "ValidEndTime");
    }

    /**
     * Whether the activity runs today (ValidType as the activity screens save it): 1 its range ValidStartTime–ValidEndTime
     * (yyyyMMddHHmmss), 2 the week days of ValidDays (0 Sunday … 6), 3 the month days of ValidDays, 4 the member's birthday.
     */
    private static boolean running(JsonObject activity, JsonObject member) {
        Calendar today = Calendar.getInstance();
        int day;
        switch ((int) Store.num(activity, "ValidType")) {
            case 1:
                return Store.now() >= Store.num(activity, "ValidStartTime") && Store.now() <= Store.num(activity, "ValidEndTime");
            case 2:
                day = today.get(Calendar.DAY_OF_WEEK) - 1;
                break;
            case 3:
                day = today.get(Calendar.DAY_OF_MONTH);
                break;
            case 4:
                return member != null && Store.num(member, "BirthdayMonth") == today.get(Calendar.MONTH) + 1
                        && Store.num(member, "BirthdayDay") == today.get(Calendar.DAY_OF_MONTH);
            default:
                return true;
        }
        return ("," + Store.str(activity, "ValidDays").replace(" ", "") + ",").contains("," + day + ",");
    }

    /** Enabled, running activities of the asked types (ActTypes "[1,6]" or ActType) open to the member's level. */
    private Object applicable(Call call) {
        Store.Company company = call.company();
        List<String> types = new ArrayList<>();
        if (call.has("ActTypes")) {
            for (JsonElement type : call.array("ActTypes")) {
                types.add(type.getAsString());
            }
        } else if (call.has("ActType")) {
            types.add(call.str("ActType"));
        }
        JsonObject member = company.byId("Members", call.str("MemID"));
        String level = Store.str(member, "LevelID");
        JsonArray list = new JsonArray();
        for (JsonObject activity : company.rows("Activities", a -> Store.num(a, "IsEnable") == 1)) {
            boolean levelOpen = Store.num(activity, "LimitLevelWay") != 2
                    || member != null && ("," + Store.str(activity, "LimitLevel") + ",").contains("," + level + ",");
            if ((types.isEmpty() || types.contains(Store.str(activity, "ActType"))) && running(activity, member) && levelOpen) {
                list.add(activity);
            }
        }
        return list;
    }

    /** The member's unused coupons. */
    private Object memberCoupons(Call call) {
        return call.company().rows("MemberCoupons",
                c -> Store.str(c, "MemID").equals(call.str("MemID")) && Store.num(c, "State") == 0);
    }

    /** Writes off (uses) one unused coupon of the member: WriteOffId is the coupon's Id. */
    private Object writeOffCoupon(Call call) {
        JsonObject coupon = call.company().need("MemberCoupons", call.need("WriteOffId"), "优惠券");
        if (!Store.str(coupon, "MemID").equals(call.str("MemID")) || Store.num(coupon, "State") != 0) {
            throw new BackendServer.Fail(100006, "优惠券已使用或不属于该会员");
        }
        coupon.addProperty("State", 1);
        coupon.addProperty("UseTime", Store.now());
        return "";
    }
}
