package com.selsalor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Orders: consumption, top-up, count recharge, their revocation and records. An order is one record of the company's
 * "Orders" table; booking it moves member balance, points, counts and goods stock, and revoking moves them back.
 * OrderType: 1 quick consume, 2 goods consume, 22 restaurant, 10 oil, 11 top-up, 12 count recharge,
 * 20 member registration, 30 room consume, 40 point adjustment.
 */
final class OrderApi {

    OrderApi(BackendServer server) {
        server.on("QuickConsume", call -> consume(call, 1));
        server.on("GoodsConsume", call -> consume(call, call.object("Order").has("OrderType")
                && Store.num(call.object("Order"), "OrderType") == 22 ? 22 : 2));
        server.on("RestaurantGoodsConsume", call -> consume(call, 22));
        server.on("OilsConsume", call -> consume(call, 10));
        server.on("roomConsume", call -> consume(call, 30));
        server.on("TopUp", call -> consume(call, 11));
        server.on("RechargeCount", call -> consume(call, 12));
        server.on("RedeemGift", call -> consume(call, 41));
        for (String revoke : new String[]{"RevokeConsumeOrder", "RevokeMemCardOrder", "RevokeTopUpOrder",
                "RevokeRechargeCountOrder", "RevokeRedeemOrder"}) {
            server.on(revoke, this::revoke);
        }
        server.on("GetConsumeOrderList", call -> list(call, new int[]{1, 2, 22, 10, 30}));
        server.on("GetMemCardOrderByPaged", call -> list(call, new int[]{20}));
        server.on("GetTopUpOrderByPaged", call -> list(call, new int[]{11}));
        server.on("GetRechargeCountOrderByPaged", call -> list(call, new int[]{12}));
        server.on("GetRedeemOrderByPaged", call -> list(call, new int[]{41}));
        for (String detail : new String[]{"GetConsumeOrderData", "GetMemCardOrderByDetail", "GetTopUpOrderByDetail",
                "GetRechargeCountOrderByDetail", "GetRedeemOrderByDetail"}) {
            server.on(detail, this::detail);
        }
        server.on("RestingConsume", this::rest);
        server.on("GetRestingOrderList", this::restingList);
        server.on("GetRestingOrderData", call -> restingDetail(call.company(),
                call.company().need("RestingOrders", call.need("OrderID"), "挂单")));
        server.on("GetMemberRestingOrder", this::memberResting);
        server.on("CancelRestingOrder", call -> {
            if (!call.company().remove("RestingOrders", call.str("id", call.str("Id")))) {
                throw new BackendServer.Fail(100003, "挂单不存在");
            }
            return "";
        });
        server.on("GetReturnGoodsPayments", this::returnPayments);
        server.on("GetReturnVenueConsumePayments", this::returnPayments);
        server.on("RefundVenueConsume", this::returnGoods);
        server.on("Order/Invoice/SaveReturnGoodsOrder", this::returnGoods);
        server.on("GetOilsGunList", call -> Store.page(call.company().rows("OilGuns", g -> call.str("OilsClass").isEmpty()
                || Store.str(g, "OilGoodClassID").equals(call.str("OilsClass"))), call.page(), call.rows()));
        server.on("FindConsumeOilsDiscountInfo", this::oilDiscount);
        server.on("FindOilsConsumeOrderInfoByMember", this::latestOil);
        server.on("FixedConsume", call -> cardConsume(call, false));
        server.on("SaveSpeedCountOrder", call -> cardConsume(call, true));
        server.on("GetFixedMoneyOrderList", call -> cardConsumeList(call, "FixedMoney"));
        server.on("GetFixedCountOrderList", call -> cardConsumeList(call, "FixedCount"));
        server.on("MemberReturnGoods", this::returnGoods);
    }

    static boolean isConsume(JsonObject order) {
        int type = (int) Store.num(order, "OrderType");
        return type == 1 || type == 2 || type == 22 || type == 10 || type == 30;
    }

    private static String prefix(int type) {
        switch (type) {
            case 11:
                return "CZ";
            case 12:
                return "CC";
            case 20:
                return "KK";
            case 40:
                return "JF";
            case 41:
                return "DH";
            default:
                return "XF";
        }
    }

    /** A new order of the caller's shop and operator, for the member when one is given. */
    static JsonObject newOrder(Call call, int type, JsonObject member) {
        Store.Company company = call.company();
        JsonObject master = call.master();
        JsonObject order = new JsonObject();
        String id = call.store().newId();
        long now = Store.now();
        order.addProperty("Id", id);
        order.addProperty("OrderType", type);
        order.addProperty("BillCode", prefix(type) + now + id.substring(Math.max(0, id.length() - 3)));
        order.addProperty("CreateTime", now);
        order.add("ShopID", master.get("ShopID"));
        order.add("ShopName", MemberApi.nameOf(company, "Shops", Store.str(master, "ShopID"), "ShopName"));
        order.add("CreateUid", master.get("Id"));
        order.add("UserName", master.get("MasterName"));
        order.addProperty("RevokeState", 0);
        order.addProperty("Source", 3);
        order.add("Details", new JsonArray());
        order.add("Payments", new JsonArray());
        if (member != null) {
            order.add("MemID", member.get("Id"));
            for (String key : new String[]{"CardID", "CardName", "Mobile", "Avatar"}) {
                order.add(key, member.get(key));
            }
        }
        return order;
    }

    static void keep(Call call, JsonObject order) {
        call.company().table("Orders").add(order);
    }

    static JsonArray payments(Store.Company company, String code, double amount) {
        JsonArray payments = new JsonArray();
        JsonObject payment = new JsonObject();
        payment.addProperty("PaymentCode", code);
        payment.addProperty("PaymentName", paymentName(company, code));
        payment.addProperty("PayAmount", amount);
        payments.add(payment);
        return payments;
    }

    /** The PrintBean: the order id, type and bill code, the order itself, its lines and payments. */
    static JsonObject printBean(Store.Company company, JsonObject order) {
        JsonObject print = new JsonObject();
        print.add("OrderID", order.get("Id"));
        print.add("OrderType", order.get("OrderType"));
        print.add("BillCode", order.get("BillCode"));
        print.add("TotalMoney", order.get("TotalMoney"));
        print.add("Order", summary(order));
        print.add("Details", order.has("Details") ? order.get("Details") : new JsonArray());
        print.add("Payments", order.has("Payments") ? order.get("Payments") : new JsonArray());
        print.add("Giveaway", order.has("Giveaway") ? order.get("Giveaway") : new JsonArray());
        print.add("Template", company.info.has("PrintTemplateSetting") ? company.info.getAsJsonObject("PrintTemplateSetting").get("TicketTemplate") : null);
        return print;
    }

    /** The order without its lists, with the member's points after it. */
    private static JsonObject summary(JsonObject order) {
        JsonObject summary = order.deepCopy();
        summary.remove("Details");
        return summary;
    }

    private static String paymentName(Store.Company company, String code) {
        JsonElement config = company.info.getAsJsonObject("SysArguments").get("PaymentConfig");
        for (JsonElement payment : config.getAsJsonArray()) {
            if (Store.str(payment.getAsJsonObject(), "Code").equals(code)) {
                return Store.str(payment.getAsJsonObject(), "Name");
            }
        }
        switch (code) {
            case "011":
                return "赠送余额";
            case "005":
                return "扫码";
            default:
                return code;
        }
    }

    /** Books one order posted by the payment screen: Order, Details, Payments (each JSON or JSON text). */
    private Object consume(Call call, int type) {
        Store.Company company = call.company();
        String requestId = call.str("RequestId");
        if (!requestId.isEmpty()) {
            JsonObject done = company.find("Orders", "RequestId", requestId);
            if (done != null) {
                return printBean(company, done);
            }
        }
        call.need("Order");
        JsonObject posted = call.object("Order");
        String memberId = Store.str(posted, "MemID");
        JsonObject member = memberId.isEmpty() ? null : MemberApi.member(call, memberId);
        if (member == null && (type == 11 || type == 12 || type == 41)) {
            throw new BackendServer.Fail(100001, "请选择会员");
        }
        if (member != null && Store.num(member, "State") != 0) {
            throw new BackendServer.Fail(100006, "会员卡已锁定，不能使用");
        }
        long passDate = (long) Store.num(member, "PassDate");
        if (member != null && passDate != 0 && passDate < Store.now() / 1000000 && type != 11) {
            throw new BackendServer.Fail(100006, "会员卡已过期");
        }
        JsonObject order = newOrder(call, type, member);
        String billCode = order.get("BillCode").getAsString();
        Records.copy(posted, order);
        JsonObject resting = company.find("RestingOrders", "BillCode", Store.str(posted, "BillCode"));
        if (resting != null) {
            company.remove("RestingOrders", Store.str(resting, "Id"));
        } else {
            order.addProperty("BillCode", billCode);
        }
        order.addProperty("OrderType", type);
        order.addProperty("CreateTime", Store.now());
        order.addProperty("RequestId", requestId);
        order.addProperty("Remark", Store.str(posted, "Remark"));

        JsonArray details = new JsonArray();
        for (JsonElement element : call.array("Details")) {
            details.add(line(call, company, element.getAsJsonObject()));
        }
        order.add("Details", details);
        // The fuel gifts handed out with the order (GiveawayList: goods and GiveawayNum).
        order.add("Giveaway", call.array("GiveawayList"));

        JsonArray payments = new JsonArray();
        double paid = 0;
        for (JsonElement element : call.array("Payments")) {
            JsonObject payment = element.getAsJsonObject().deepCopy();
            String code = Store.str(payment, "PaymentCode");
            payment.addProperty("PaymentName", paymentName(company, code));
            payments.add(payment);
            paid += Store.num(payment, "PayAmount");
        }
        if (type == 41) {
            // Gifts are paid with points: the order total is the points redeemed.
            payments = payments(company, "003", Store.num(order, "TotalMoney"));
            payments.get(0).getAsJsonObject().addProperty("PayContent", Store.num(order, "TotalMoney"));
            paid = 0;
        }
        order.add("Payments", payments);
        double total = Store.num(order, "TotalMoney");
        if (type == 11) {
            order.addProperty("RealMoney", Store.round(total + Store.num(order, "GiveMoney")));
        } else {
            order.addProperty("RealMoney", Store.round(paid));
        }
        order.addProperty("ActualPayAmount", Store.round(paid));
        book(company, order, member, 1);
        // The coupons taken (Conpons, ConponSendId = the member coupon's Id; JSON, or JSON text with escaped quotes) are used up.
        JsonElement used = Store.parse(new JsonPrimitive(call.str("Conpons").replace("\\\"", "\"")));
        for (JsonElement coupon : used.isJsonArray() ? used.getAsJsonArray() : new JsonArray()) {
            JsonObject held = company.byId("MemberCoupons", Store.str(coupon.getAsJsonObject(), "ConponSendId"));
            if (held != null) {
                held.addProperty("State", 1);
                held.addProperty("UseTime", Store.now());
            }
        }
        company.table("Orders").add(order);
        return printBean(company, order);
    }

    /** One order line: what was posted plus the goods' own name, code and type. */
    private static JsonObject line(Call call, Store.Company company, JsonObject posted) {
        JsonObject line = posted.deepCopy();
        String goodsId = Store.str(posted, "GoodsID").isEmpty() ? Store.str(posted, "Id") : Store.str(posted, "GoodsID");
        JsonObject goods = Store.num(posted, "GoodsType") == 7 ? null : company.byId("Goods", goodsId); // a timed line names its room
        line.addProperty("Id", call.store().newId());
        line.addProperty("GoodsID", goodsId);
        if (goods != null) {
            for (String key : new String[]{"GoodsName", "GoodsCode", "GoodsType", "Images", "MeasureUnit", "IsWeighable",
                    "IsPoint", "IsDiscount", "MinDiscount", "GoodsClass", "StockNum"}) {
                if (!line.has(key) || Store.str(line, key).isEmpty()) {
                    line.add(key, goods.get(key));
                }
            }
        }
        if (goods != null && !line.has("UnitPrice")) {
            line.add("UnitPrice", goods.get("Price"));
        }
        double number = Store.num(line, line.has("Number") ? "Number" : "Qty");
        line.addProperty("Number", number);
        line.addProperty("RefundableQty", number);
        if (!line.has("TotalMoney")) {
            line.addProperty("TotalMoney", Store.round(number * Store.num(line, "DiscountPrice")));
        }
        return line;
    }

    /**
     * Applies (sign 1) or reverses (sign -1) what an order does to the member and the goods: balance and gift
     * balance and points paid, points earned, top-up amounts, counts bought, stock sold.
     */
    static void book(Store.Company company, JsonObject order, JsonObject member, int sign) {
        int type = (int) Store.num(order, "OrderType");
        double money = 0;
        double give = 0;
        double point = 0;
        for (JsonElement element : order.getAsJsonArray("Payments")) {
            JsonObject payment = element.getAsJsonObject();
            double amount = Store.num(payment, "PayAmount");
            switch (Store.str(payment, "PaymentCode")) {
                case "002":
                    money -= amount;
                    break;
                case "011":
                    give -= amount;
                    break;
                case "003":
                    point -= Store.str(payment, "PayContent").isEmpty() ? amount : Store.num(payment, "PayContent");
                    break;
                default:
                    break;
            }
        }
        if (type == 11) {
            money += Store.num(order, "TotalMoney");
            give += Store.num(order, "GiveMoney");
        }
        double earned = type == 40 ? Store.num(order, "ChangePoint") : Store.num(order, "TotalPoint");
        point += earned;
        if (member == null && (money < 0 || give < 0 || point < 0)) {
            throw new BackendServer.Fail(100001, "非会员不能使用会员账户支付");
        }
        for (JsonElement element : order.getAsJsonArray("Details")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject usedCard = company.byId("CountCards", Store.str(line, "MemberCountCardID"));
            if (sign > 0 && type != 12 && usedCard != null && Store.num(usedCard, "RemainingCount") < Store.num(line, "Number")) {
                throw new BackendServer.Fail(100007, Store.str(usedCard, "GoodsName") + "剩余次数不足");
            }
        }
        if (member != null) {
            if (sign > 0 && (Store.num(member, "Money") + money < -0.001 || Store.num(member, "GiveMoney") + give < -0.001)) {
                throw new BackendServer.Fail(100007, "会员余额不足");
            }
            if (sign > 0 && Store.num(member, "Point") + point < -0.001) {
                throw new BackendServer.Fail(100007, "会员积分不足");
            }
            add(member, "Money", sign * money);
            add(member, "GiveMoney", sign * give);
            add(member, "Point", sign * point);
            if (earned > 0) {
                add(member, "TotalPoint", sign * earned);
            }
            if (isConsume(order)) {
                add(member, "TotalPay", sign * Store.num(order, "RealMoney"));
                add(member, "TotalBuy", sign);
            }
            order.addProperty("ChangePoint", point);
            order.addProperty("EndPoint", Store.num(member, "Point"));
            order.addProperty("PointType", type == 40 ? 3 : type == 41 ? 4 : type == 11 ? 2 : 1);
        }
        for (JsonElement element : order.getAsJsonArray("Details")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject goods = Store.num(line, "GoodsType") == 7 ? null : company.byId("Goods", Store.str(line, "GoodsID"));
            double number = Store.num(line, "Number");
            JsonObject usedCard = company.byId("CountCards", Store.str(line, "MemberCountCardID"));
            if (type == 12 && member != null) {
                countCard(company, order, member, line, sign);
            } else if (usedCard != null) {
                add(usedCard, "RemainingCount", -sign * number);
                if (member != null) {
                    add(member, "RemainingCount", -sign * number);
                }
            } else if (goods != null && (isConsume(order) || type == 41) && Store.num(goods, "GoodsType") == 1) {
                add(goods, "StockNum", -sign * number);
                add(goods, "SaleNum", sign * number);
            }
        }
    }

    /** Count recharge: the member's count card for this service item gains (or, on revoke, loses) the count. */
    private static void countCard(Store.Company company, JsonObject order, JsonObject member, JsonObject line, int sign) {
        String goodsId = Store.str(line, "GoodsID");
        JsonObject card = null;
        for (JsonObject row : company.rows("CountCards", c -> Store.str(c, "MemID").equals(Store.str(member, "Id"))
                && Store.str(c, "GoodsID").equals(goodsId))) {
            card = row;
        }
        if (card == null) {
            card = new JsonObject();
            card.addProperty("Id", Store.str(line, "Id"));
            card.add("MemID", member.get("Id"));
            card.addProperty("GoodsID", goodsId);
            card.add("GoodsName", line.get("GoodsName"));
            card.add("Images", line.get("Images"));
            card.addProperty("PassDate", (long) Store.num(line, "PassDate"));
            card.addProperty("RemainingCount", 0);
            company.table("CountCards").add(card);
        }
        double number = Store.num(line, "Number");
        add(card, "RemainingCount", sign * number);
        add(member, "RemainingCount", sign * number);
        add(member, "TotalCount", sign * number);
    }

    static void add(JsonObject row, String key, double amount) {
        row.addProperty(key, Store.round(Store.num(row, key) + amount));
    }

    /**
     * A swipe of the member card: a fixed amount paid from the balance, or (count) one use of the member's count card
     * for the goods. The password is checked when the company asks for it; a caller that thinks otherwise gets 990041.
     */
    private Object cardConsume(Call call, boolean count) {
        Store.Company company = call.company();
        String card = call.need("CardID");
        JsonObject member = company.find("Members", "CardID", card);
        if (member == null) {
            member = company.find("Members", "Mobile", card);
        }
        if (member == null) {
            throw new BackendServer.Fail(100003, "会员不存在");
        }
        if (Store.num(member, "State") != 0) {
            throw new BackendServer.Fail(100006, "会员卡已锁定，不能使用");
        }
        boolean needPassword = Store.num(company.info.getAsJsonObject("SysArguments"), "IsEnableSecurityPwd") == 1;
        if (needPassword != call.str("IsPass").equals("1")) {
            throw new BackendServer.Fail(990041, needPassword ? "请输入会员密码" : "无需会员密码");
        }
        if (needPassword && !Store.str(member, "PassWord").equals(call.str("MemberPwd"))) {
            throw new BackendServer.Fail(100002, "会员密码错误");
        }
        JsonObject order = newOrder(call, count ? 2 : 1, member);
        order.addProperty("Source", call.integer("Source", 3));
        order.add("Staffs", call.json("Staffs"));
        if (count) {
            JsonObject line = new JsonObject();
            String goodsId = call.need("GoodsID");
            JsonObject countCard = null;
            String memberId = Store.str(member, "Id");
            for (JsonObject row : company.rows("CountCards", c -> Store.str(c, "MemID").equals(memberId)
                    && Store.str(c, "GoodsID").equals(goodsId))) {
                countCard = row;
            }
            if (countCard == null) {
                throw new BackendServer.Fail(100003, "会员没有该计次商品");
            }
            line.addProperty("GoodsID", goodsId);
            line.add("GoodsName", countCard.get("GoodsName"));
            line.add("MemberCountCardID", countCard.get("Id"));
            line.addProperty("Number", 1);
            line.addProperty("TotalMoney", 0);
            order.getAsJsonArray("Details").add(line(call, company, line));
            order.add("GoodsName", countCard.get("GoodsName"));
            order.addProperty("TotalMoney", 0);
        } else {
            double amount = call.num("TotalMoney");
            if (amount <= 0) {
                throw new BackendServer.Fail(100001, "请输入固定金额");
            }
            order.addProperty("TotalMoney", amount);
            order.addProperty("DiscountMoney", amount);
            order.add("Payments", payments(company, "002", amount));
        }
        order.addProperty(count ? "FixedCount" : "FixedMoney", 1);
        order.addProperty("RealMoney", Store.num(order, "TotalMoney"));
        order.addProperty("ActualPayAmount", Store.num(order, "TotalMoney"));
        book(company, order, member, 1);
        company.table("Orders").add(order);
        JsonObject result = new JsonObject();
        result.add("Ticket", printBean(company, order));
        result.add("FixedOrder", order);
        return result;
    }

    /**
     * The discount on an oil for a member level: the stored one of the level (else the one for every level), with the
     * level's others as special discounts; without any, the oil's own price and no discount.
     */
    private Object oilDiscount(Call call) {
        Store.Company company = call.company();
        String oil = call.need("OilGoodID");
        String level = call.str("LevelID");
        List<JsonObject> discounts = company.rows("OilDiscounts", d -> Store.str(d, "OilGoodID").equals(oil)
                && (Store.str(d, "LevelID").isEmpty() || Store.str(d, "LevelID").equals(level)));
        JsonObject discount = null;
        for (JsonObject row : discounts) {
            if (discount == null || !Store.str(row, "LevelID").isEmpty() && Store.str(discount, "LevelID").isEmpty()) {
                discount = row;
            }
        }
        if (discount == null) {
            JsonObject gun = company.find("OilGuns", "OilGoodID", oil);
            JsonObject goods = company.byId("Goods", oil);
            discount = new JsonObject();
            discount.addProperty("ConsumType", 1);
            discount.addProperty("ConsumMoney", 0);
            discount.addProperty("UnitPrice", goods != null ? Store.num(goods, "Price") : Store.num(gun, "UnitPrice"));
            discount.add("Unit", gun == null ? null : gun.get("Unit"));
            return discount;
        }
        JsonObject result = discount.deepCopy();
        JsonArray specials = new JsonArray();
        for (JsonObject row : discounts) {
            if (row != discount) {
                specials.add(row);
            }
        }
        result.add("SpecialDiscountList", specials);
        return result;
    }

    /** The member's last oil order: the oil, the amount filled and the discount; none when there is no such order. */
    private Object latestOil(Call call) {
        String memberId = call.need("MemID");
        List<JsonObject> orders = call.company().rows("Orders", o -> Store.num(o, "OrderType") == 10
                && Store.num(o, "RevokeState") == 0 && Store.str(o, "MemID").equals(memberId));
        if (orders.isEmpty()) {
            return null;
        }
        JsonObject order = orders.get(orders.size() - 1);
        JsonObject latest = new JsonObject();
        JsonArray details = order.getAsJsonArray("Details");
        JsonObject line = details.size() == 0 ? new JsonObject() : details.get(0).getAsJsonObject();
        latest.addProperty("GoodsName", Store.str(line, "GoodsName"));
        latest.addProperty("TotalNum", Store.str(line, "Number"));
        latest.addProperty("Unit", Store.str(line, "MeasureUnit"));
        latest.addProperty("DiscountMoney", String.valueOf(Store.round(Store.num(order, "TotalMoney") - Store.num(order, "RealMoney"))));
        return latest;
    }

    /** The last 20 card swipes of this kind, newest first. */
    private Object cardConsumeList(Call call, String kind) {
        List<JsonObject> rows = call.company().rows("Orders", o -> Store.num(o, kind) == 1);
        Collections.reverse(rows);
        return Store.page(rows, 1, 20);
    }

    private Object revoke(Call call) {
        Store.Company company = call.company();
        if (company.byId("Orders", call.need("OrderID")) == null && company.byId("MallOrders", call.str("OrderID")) != null) {
            return MallApi.refund(call); // the mall order refund screen (PopActivity) sends the same call
        }
        JsonObject order = company.need("Orders", call.need("OrderID"), "订单");
        if (Store.num(order, "RevokeState") == 1) {
            throw new BackendServer.Fail(100006, "该订单已撤单");
        }
        String memberId = Store.str(order, "MemID");
        JsonObject member = memberId.isEmpty() ? null : company.byId("Members", memberId);
        if (member != null && Store.num(order, "OrderType") == 11
                && Store.num(member, "Money") < Store.num(order, "TotalMoney")) {
            throw new BackendServer.Fail(100007, "会员余额不足，不能撤单");
        }
        book(company, order, member, -1);
        order.addProperty("RevokeState", 1);
        order.add("RevokeUserName", call.master().get("MasterName"));
        order.addProperty("RevokeTime", Store.now());
        order.addProperty("RevokeRemark", call.str("Remark"));
        return "";
    }

    /** Records of these order types, newest first, filtered as the record screens ask. */
    private Object list(Call call, int[] types) {
        Store.Company company = call.company();
        String from = call.str("OptMinTime", call.str("BTime"));
        String to = call.str("OptMaxTime", call.str("ETime"));
        int orderType = call.integer("OrderType", 0);
        String key = call.str("Key", call.str("CardID", call.str("CardCode")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : company.rows("Orders", o -> true)) {
            int type = (int) Store.num(order, "OrderType");
            boolean wanted = false;
            for (int t : types) {
                wanted |= t == type;
            }
            if (wanted && (orderType == 0 || orderType == type)
                    && Store.within(order, from, to)
                    && (!call.has("RevokeState") || Store.str(order, "RevokeState").equals(call.str("RevokeState")))
                    && (!call.has("ShopID") || Store.str(order, "ShopID").equals(call.str("ShopID")))
                    && (!call.has("UserID") || Store.str(order, "CreateUid").equals(call.str("UserID")))
                    && (!call.has("MemID") || Store.str(order, "MemID").equals(call.str("MemID")))
                    && Records.matches(order, key, "BillCode", "CardID", "CardName", "Mobile")
                    && Records.matches(order, call.str("BillCode"), "BillCode")) {
                JsonObject view = summary(order);
                view.addProperty("TypeName", typeName(type));
                rows.add(view);
            }
        }
        Collections.reverse(rows);
        return Store.page(rows, call.page(), call.rows());
    }

    private static String typeName(int type) {
        switch (type) {
            case 1:
                return "快速消费";
            case 2:
                return "商品消费";
            case 22:
                return "餐饮消费";
            case 10:
                return "油品消费";
            case 30:
                return "房台消费";
            case 11:
                return "会员充值";
            case 12:
                return "充次";
            case 20:
                return "会员开卡";
            case 41:
                return "积分兑换";
            default:
                return "积分变动";
        }
    }

    /** The ConsumeOrderDetailBean / TopUpOrderDetailBean view: the order's fields, again under "Order". */
    private Object detail(Call call) {
        JsonObject order = call.company().need("Orders", call.need("OrderID"), "订单");
        JsonObject detail = order.deepCopy();
        JsonObject inner = summary(order);
        inner.addProperty("TypeName", typeName((int) Store.num(order, "OrderType")));
        detail.add("Order", inner);
        return detail;
    }

    /** Parks a sale (挂单) under its hand code; posting the bill code of a held order updates it. Nothing is booked. */
    private Object rest(Call call) {
        Store.Company company = call.company();
        JsonObject posted = call.object("Order");
        String memberId = Store.str(posted, "MemID");
        JsonObject member = memberId.isEmpty() ? null : MemberApi.member(call, memberId);
        if (Store.str(posted, "BillCode").isEmpty()) {
            posted.remove("BillCode"); // a new hold sends none (or ""): it keeps the code it is given
        }
        JsonObject resting = company.find("RestingOrders", "BillCode", Store.str(posted, "BillCode"));
        if (resting == null) {
            resting = newOrder(call, 2, member);
            resting.addProperty("BillCode", "GD" + resting.get("BillCode").getAsString().substring(2));
            company.table("RestingOrders").add(resting);
        }
        Records.copy(posted, resting);
        resting.addProperty("Remark", call.str("Remark"));
        JsonArray details = new JsonArray();
        for (JsonElement element : call.array("Details")) {
            details.add(line(call, company, element.getAsJsonObject()));
        }
        resting.add("Details", details);
        resting.add("Payments", new JsonArray());
        return printBean(company, resting);
    }

    private Object restingList(Call call) {
        String key = call.str("FilterKey");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject resting : call.company().rows("RestingOrders",
                r -> Records.matches(r, key, "HandCode", "BillCode", "CardID", "CardName", "Mobile"))) {
            JsonObject row = summary(resting);
            if (Store.str(row, "MemID").isEmpty()) { // a walk-in order names the company as its member (the list then shows its hand code)
                row.add("MemID", call.company().info.get("CompID"));
            }
            rows.add(row);
        }
        Collections.reverse(rows);
        return Store.page(rows, call.page(), call.rows());
    }

    private static JsonObject restingDetail(Store.Company company, JsonObject resting) {
        JsonObject detail = resting.deepCopy();
        JsonObject member = company.byId("Members", Store.str(resting, "MemID"));
        detail.add("MemberInfo", member == null ? null : MemberApi.card(company, member));
        return detail;
    }

    /** The member's latest held order, or none. */
    private Object memberResting(Call call) {
        Store.Company company = call.company();
        List<JsonObject> rows = company.rows("RestingOrders", r -> Store.str(r, "MemID").equals(call.str("MemID")));
        return rows.isEmpty() ? null : restingDetail(company, rows.get(rows.size() - 1));
    }

    /** The order line a return names (goods, venue or timed line) by its Id. */
    private static JsonObject returnLine(JsonObject order, String id) {
        for (String list : new String[]{"Details", "VenueDetails", "TimDetails"}) {
            if (order.has(list) && order.get(list).isJsonArray()) {
                for (JsonElement element : order.getAsJsonArray(list)) {
                    if (Store.str(element.getAsJsonObject(), "Id").equals(id)) {
                        return element.getAsJsonObject();
                    }
                }
            }
        }
        throw new BackendServer.Fail(100003, "订单明细不存在");
    }

    /** How many of the line the call returns: its Number, at most (and by default) what is still refundable. */
    private static double returnNumber(Call call, JsonObject line) {
        double left = Store.num(line, "RefundableQty");
        if (left <= 0) {
            throw new BackendServer.Fail(100006, "该明细已全部退货");
        }
        double number = call.num("Number");
        return number <= 0 ? left : Math.min(number, left);
    }

    /** The refund of this many of the line, split over the order's payments in the share each paid. */
    private static JsonArray refundSplit(JsonObject order, JsonObject line, double number) {
        double linesTotal = 0;
        for (String list : new String[]{"Details", "VenueDetails", "TimDetails"}) {
            if (order.has(list) && order.get(list).isJsonArray()) {
                for (JsonElement element : order.getAsJsonArray(list)) {
                    linesTotal += Store.num(element.getAsJsonObject(), "TotalMoney");
                }
            }
        }
        double lineNumber = Store.num(line, "Number") == 0 ? 1 : Store.num(line, "Number");
        double share = linesTotal == 0 ? 0 : Store.num(line, "TotalMoney") * number / lineNumber / linesTotal;
        JsonArray split = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("Payments")) {
            JsonObject payment = element.getAsJsonObject();
            JsonObject refund = new JsonObject();
            refund.add("PaymentCode", payment.get("PaymentCode"));
            refund.add("PaymentName", payment.get("PaymentName"));
            refund.addProperty("PayAmount", Store.round(Store.num(payment, "PayAmount") * share));
            split.add(refund);
        }
        return split;
    }

    /** GetReturnGoodsPayments / GetReturnVenueConsumePayments: what returning the line would refund, per payment. */
    private Object returnPayments(Call call) {
        Store.Company company = call.company();
        JsonObject order = company.need("Orders", call.need("OrderID"), "订单");
        JsonObject line = returnLine(order, call.str("OrderDetailID", call.str("Id")));
        JsonObject result = new JsonObject();
        result.add("Payments", company.info.getAsJsonObject("SysArguments").get("PaymentConfig"));
        result.add("RefundPayments", refundSplit(order, line, returnNumber(call, line)));
        return result;
    }

    /**
     * Returns goods (or a venue / timed line) of an order: the line's refundable quantity and the goods' stock go
     * back, and the refund is paid back as posted in RefundPayments, else as TotalMoney by PaymentCode; balance, gift
     * balance and points paid go back to the member.
     */
    private Object returnGoods(Call call) {
        Store.Company company = call.company();
        JsonObject order = company.need("Orders", call.need("OrderID"), "订单");
        if (Store.num(order, "RevokeState") == 1) {
            throw new BackendServer.Fail(100006, "该订单已撤单");
        }
        JsonObject line = returnLine(order, call.str("OrderDetailID", call.str("Id")));
        double number = returnNumber(call, line);
        JsonArray refunds = call.array("RefundPayments");
        if (refunds.size() == 0) {
            refunds = payments(company, call.str("PaymentCode", "001"), Store.round(call.num("TotalMoney")));
        }
        add(line, "RefundableQty", -number);
        JsonObject goods = company.byId("Goods", Store.str(line, "GoodsID"));
        if (goods != null && Store.num(goods, "GoodsType") == 1) {
            add(goods, "StockNum", number);
            add(goods, "SaleNum", -number);
        }
        JsonObject member = company.byId("Members", Store.str(order, "MemID"));
        for (JsonElement element : refunds) {
            JsonObject refund = element.getAsJsonObject();
            String key = Store.str(refund, "PaymentCode").equals("002") ? "Money"
                    : Store.str(refund, "PaymentCode").equals("011") ? "GiveMoney"
                    : Store.str(refund, "PaymentCode").equals("003") ? "Point" : null;
            if (key != null && member != null) {
                add(member, key, Store.num(refund, "PayAmount"));
            }
        }
        JsonArray stored = order.has("RefundPayments") ? order.getAsJsonArray("RefundPayments") : new JsonArray();
        stored.addAll(refunds);
        order.add("RefundPayments", stored);
        return "";
    }
}
