package com.selsalor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/*
 * The legacy app's interface handlers, over the same stored companies as the new API.
 * - POST <any>/GeneralHandler.ashx {CompCode}: the company's communication key (8 characters), data = key.
 * - POST <any>/GeneralInterfaceHandler.ashx: form fields; CompCode is plain, every other value (the method name in
 *   "do" included) is DES/CBC/PKCS5 with key = IV = the company's key, then Base64.
 * - POST <any>/AppInterfaceHandler.ashx: plain form fields, method in "do" (before login: password recovery).
 * Reply (plain JSON): {"result":1,"desc":"","other":"","msg":"","data":<data>} on success (paged lists add "total");
 * on refusal result 0 and desc the numeric error code (1 parameter, 2 account or password, 3 not found, 4 key or operator unknown,
 * 5 verification code, 6 conflict, 7 not enough), msg the text. A company whose software has expired gets desc "92"
 * and other = JSON text {HotLine, CustomerQQ, QrCode, Message} for every interface call, login included.
 */
final class LegacyApi {
    interface Method {
        Object call(Call call, Store.Company company);
    }

    /** Legacy permission (ConName) -> the new-API permission key the operator must hold for it. */
    private static final String[][] PERMISSIONS = {
            {"Business.QuickConsume.Index", "app.workbench.quickconsume"},
            {"Business.GoodsConsume.Index", "app.workbench.goodsconsume"},
            {"Business.ComboConsume.Index", "app.workbench.goodsconsume"},
            {"Business.ConsumeCount.Index", "app.cashier.countconsume"},
            {"Business.RechargeMoney.Index", "app.workbench.topup"},
            {"Business.RechargeCount.Index", "app.workbench.rechargecount"},
            {"Business.CardVerification.Index", "app.workbench.conpon.writeoff"},
            {"Gift.Exchange.Index", "app.workbench.redeemgift"},
            {"Goods.GoodsList.Index", "app.workbench.goods.list"},
            {"Goods.GoodsList.AddGoods", "app.workbench.goods.list.add"},
            {"Goods.GoodsClass.Index", "app.workbench.goods.class"},
            {"Goods.Combo.Index", "app.workbench.combo"},
            {"Goods.StockIn.Index", "app.inventory.manager.stock.stockin"},
            {"Member.Member.MemList", "app.member.memberlist"},
            {"Member.Member.MemRegister", "app.workbench.memregister"},
            {"Member.MemLevel.Index", "app.workbench.member.level"},
            {"Member.BusinessAdjust.MemBusinessAdjust", "app.workbench.pointadjust.add"},
            {"Member.Point.BatchUpdatePoint", "app.workbench.pointadjust.add"},
            {"Report.Consumption.Index", "app.statistical.consume"},
            {"Report.Member.Index", "app.statistical.member"},
            {"Setup.Activity.Index", "app.workbench.acitvity.consume"},
            {"Setup.RefererSetup.Index", "app.workbench.activity.register"},
            {"Setup.Volume.Index", "app.workbench.conpon.writeoff"},
            {"Sms.SmsSend.Index", "app.workbench.sms.send"},
            {"Sys.Master.My", "app.userinfo.view"},
            {"Sys.Master.UserWork", "app.statistical.statement"},
    };

    private final BackendServer server;
    private final Map<String, Method> methods = new HashMap<>();
    private final Map<String, Method> appMethods = new HashMap<>();
    /** CompID -> the key handed out by GeneralHandler.ashx. */
    private final Map<String, String> keys = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    LegacyApi(BackendServer server) {
        this.server = server;
        server.on("GeneralHandler.ashx", this::key);
        server.on("GeneralInterfaceHandler.ashx", this::general);
        server.on("AppInterfaceHandler.ashx", this::app);
        methods.put("OperatorLogin", this::login);
        methods.put("LevelList", (call, company) -> levels(company));
        methods.put("SelectLevelList", (call, company) -> levels(company));
        methods.put("GetMemCustomField", (call, company) -> memberCustomFields(company));
        methods.put("GetSalesMemNum", (call, company) -> salesMemberNumbers(company));
        methods.put("GetOperatorDeal", (call, company) -> deals(company));
        methods.put("GetMemberList", this::members);
        methods.put("GetMemInfoByConsume", this::consumingMembers);
        methods.put("MemDel", this::deleteMember);
        methods.put("GetMemInfo", this::memberInfo);
        methods.put("GetLevelList", this::levelPage);
        methods.put("GetGoodsClassList", (call, company) -> goodsClasses(company));
        methods.put("AddGoodsClass", this::addGoodsClass);
        methods.put("EditGoodsClass", this::editGoodsClass);
        methods.put("DeleteGoodsClass", this::deleteGoodsClass);
        methods.put("GoodsList", this::goods);
        methods.put("OperatorInfo", this::operatorInfo);
        methods.put("SelectShopList", (call, company) -> shops(company));
        for (String staff : new String[]{"GetQuickConsumeStaff", "GetGoodsConsumeStaff", "GetRechargeStaff"}) {
            methods.put(staff, this::staffs);
        }
        methods.put("QuickConsume", (call, company) -> quickConsume(call, company, "QuickConsume"));
        methods.put("RechargeCount", (call, company) -> quickConsume(call, company, "RechargeCount"));
        methods.put("GoodsConsumption", (call, company) -> quickConsume(call, company, "GoodsConsume"));
        methods.put("GetServiceGood", this::serviceGoods);
        methods.put("GetGoodsCustomField", (call, company) -> goodsCustomFields(company));
        methods.put("SaveGoodsInfo", this::saveGoods);
        methods.put("EditGoodInfo", this::saveGoods);
        methods.put("RechargeMoney", this::rechargeMoney);
        methods.put("MemberReg", (call, company) -> saveMember(call, company, null));
        methods.put("MemberEdit", (call, company) -> saveMember(call, company, company.find("Members", "CardID", call.need("CardID"))));
        methods.put("UserWorkData", (call, company) -> work(call, company, String.valueOf(Store.now())));
        methods.put("UserWorkSave", this::saveWork);
        methods.put("ShopList", this::shopPage);
        methods.put("SmsSend", this::sendSms);
        methods.put("GetSmsTempList", (call, company) -> new Paged(company.rows("SmsTemplates", t -> true), call.page(), call.rows()));
        methods.put("SaveSmsTempInfo", this::saveSmsTemplate);
        methods.put("DeleteTempInfo", this::deleteSmsTemplate);
        methods.put("OrderHistory", (call, company) -> history(call, company, OrderApi::isConsume));
        methods.put("RechargeHistory", (call, company) -> history(call, company, o -> Store.num(o, "OrderType") == 11));
        methods.put("PointHistory", (call, company) -> history(call, company, o -> Store.num(o, "ChangePoint") != 0));
        methods.put("GetGoodsComboList", this::combos);
        methods.put("SaveGoodsCombo", this::saveCombo);
        methods.put("DeleteGoodsCombo", this::deleteCombo);
        methods.put("GetNewVolumList", this::couponTemplates);
        methods.put("DelNewVolumInfo", this::deleteCouponTemplate);
        methods.put("SaveNewVolumInfo", this::saveCouponTemplate);
        methods.put("GetNewVerificationVolumeList", this::couponsToWriteOff);
        methods.put("VerificationVolume", this::writeOffCoupon);
        methods.put("SaveMemLevel", this::saveLevel);
        methods.put("MemLevelDelete", (call, company) -> forward(call, company, "DeleteMemLevel", "Id"));
        methods.put("ActivityList", this::activities);
        methods.put("ActivityAdd", this::saveActivity);
        methods.put("ActivityEdit", this::saveActivity);
        methods.put("ActivityDelete", (call, company) -> forward(call, company, "DeleteActivity", "ID"));
        methods.put("GetRecommendSetup", this::recommendSetup);
        methods.put("RecommendSetup", this::saveRecommendSetup);
        methods.put("GetSysArgumentInfo", this::arguments);
        methods.put("SaveSysArgument", this::saveArguments);
        methods.put("GiftList", this::gifts);
        methods.put("GetUniqueGift", this::gift);
        methods.put("ExchangeGifts", this::exchangeGifts);
        methods.put("AdjustPoint", this::adjustPoint);
        methods.put("GetWeChatOrderList", this::mallOrders);
        methods.put("GetWeChatOrderDetail", (call, company) -> mallLines(mallOrder(call, company, o -> Store.str(o, "BillCode").equals(call.need("BillCode")))));
        methods.put("GetOrderDetailByCode", this::mallOrderByCode);
        methods.put("OrderVerification", (call, company) -> mallWriteOff(call, company, "0", mallOrder(call, company, o -> Store.str(o, "BillCode").equals(call.need("BillCode"))).get("Id")));
        methods.put("DetailVerification", (call, company) -> mallWriteOff(call, company, "1", call.params.get("DetailID")));
        methods.put("DeliverGoods", this::deliverMallOrder);
        appMethods.put("RetrievePasswordSendCode", this::retrieveSendCode);
        appMethods.put("RetrievePassword", this::retrievePassword);
    }

    private Object key(Call call) {
        Store.Company company = call.store().company(call.str("CompCode"));
        if (company == null) {
            return reply(0, "3", "", "企业信息不存在", null);
        }
        String key = keys.get(company.str("CompID"));
        if (key == null) {
            String letters = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
            StringBuilder made = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                made.append(letters.charAt(random.nextInt(letters.length())));
            }
            key = made.toString();
            keys.put(company.str("CompID"), key);
        }
        return reply(1, "", "", "", key);
    }

    private Object general(Call call) {
        Store.Company company = call.store().company(call.str("CompCode"));
        if (company == null) {
            return reply(0, "3", "", "企业信息不存在", null);
        }
        String key = keys.get(company.str("CompID"));
        if (key == null) {
            return reply(0, "4", "", "通讯密钥未领取，请重新登录", null);
        }
        if (AccountApi.expired(company)) {
            return expired(company);
        }
        JsonObject params = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : call.params.entrySet()) {
            String value = entry.getValue().getAsString();
            params.addProperty(entry.getKey(), entry.getKey().equals("CompCode") ? value : decrypt(value, key));
        }
        return run(methods, params, company);
    }

    private Object app(Call call) {
        return run(appMethods, call.params, null);
    }

    private Object run(Map<String, Method> table, JsonObject params, Store.Company company) {
        String name = params.has("do") ? params.get("do").getAsString() : "";
        Method method = table.get(name);
        if (method == null) {
            System.out.println("[backend] legacy " + name + " -> unknown");
            return reply(0, "1", "", "接口不存在：" + name, null);
        }
        try {
            Object data = method.call(new Call(server, name, params, null), company);
            System.out.println("[backend] legacy " + name + " -> ok");
            if (data instanceof Paged) {
                BackendServer.Raw raw = reply(1, "", "", "", ((Paged) data).list);
                raw.json.addProperty("total", ((Paged) data).total);
                return raw;
            }
            return reply(1, "", "", "", data);
        } catch (BackendServer.Fail fail) {
            System.out.println("[backend] legacy " + name + " -> " + fail.code + " " + fail.getMessage());
            return reply(0, String.valueOf(fail.code % 100), "", fail.getMessage(), null);
        }
    }

    private static BackendServer.Raw reply(int result, String desc, String other, String msg, Object data) {
        JsonObject json = new JsonObject();
        json.addProperty("result", result);
        json.addProperty("desc", desc);
        json.addProperty("other", other);
        json.addProperty("msg", msg);
        json.add("data", BackendServer.GSON.toJsonTree(data));
        return new BackendServer.Raw(json);
    }

    /** One page of rows and the number of all matching rows (the reply's total). */
    private static final class Paged {
        final JsonArray list = new JsonArray();
        final int total;

        Paged(List<JsonObject> rows, int page, int size) {
            total = rows.size();
            Store.slice(rows, page, size).forEach(list::add);
        }
    }

    /** One page (PageIndex / PageSize) of the found rows, each as the bean the screen reads. */
    private static Paged page(Call call, List<JsonObject> found, java.util.function.UnaryOperator<JsonObject> bean) {
        List<JsonObject> rows = new ArrayList<>();
        found.forEach(row -> rows.add(bean.apply(row)));
        return new Paged(rows, call.page(), call.rows());
    }

    /** Base64 then DES/CBC/PKCS5 with key = IV; a value that does not decrypt is taken as sent. */
    static String decrypt(String value, String key) {
        try {
            byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes)),
                    new IvParameterSpec(keyBytes, 0, 8));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(value)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return value;
        }
    }

    /** The refusal of every call of a company whose software has expired: desc 92 with the details in other. */
    private static BackendServer.Raw expired(Store.Company company) {
        JsonObject loginInfo = company.info.has("LoginInfo") ? company.info.getAsJsonObject("LoginInfo") : new JsonObject();
        String message = "您的软件已于" + company.str("PassDate") + "到期，请续费后使用";
        JsonObject other = new JsonObject();
        other.add("HotLine", loginInfo.get("HotLine"));
        other.add("CustomerQQ", loginInfo.get("CustomerQQ"));
        other.add("QrCode", loginInfo.get("WechatQRCode"));
        other.addProperty("Message", message);
        return reply(0, "92", other.toString(), message, null);
    }

    private static JsonObject master(Call call, Store.Company company) {
        JsonObject master = company.find("Masters", "MasterAccount", call.str("MasterAccount"));
        if (master == null) {
            throw new BackendServer.Fail(100004, "操作员不存在");
        }
        return master;
    }

    private Object login(Call call, Store.Company company) {
        JsonObject master = company.find("Masters", "MasterAccount", call.need("MasterAccount"));
        if (master == null || !Store.str(master, "Password").equals(call.str("PassWord"))) {
            throw new BackendServer.Fail(100002, "账号或密码错误");
        }
        if (Store.num(master, "State") == 1) {
            throw new BackendServer.Fail(100002, "该账号已被禁用");
        }
        if (company.str("LogoutState").equals("1")) {
            throw new BackendServer.Fail(100003, "企业账号已注销");
        }
        JsonObject loginInfo = company.info.has("LoginInfo") ? company.info.getAsJsonObject("LoginInfo") : new JsonObject();
        JsonObject arguments = company.info.has("SysArguments") ? company.info.getAsJsonObject("SysArguments") : new JsonObject();
        JsonObject bean = new JsonObject();
        bean.addProperty("VersionType", (int) Store.num(company.info, "Type"));
        bean.addProperty("MoneyPrecision", (int) Store.num(arguments, "MoneyPrecision"));
        bean.addProperty("PointPrecision", (int) Store.num(arguments, "PointPrecision"));
        bean.addProperty("PrintNumber", 1);
        bean.addProperty("M1Type", (int) Store.num(loginInfo, "M1Type"));
        bean.addProperty("IsQuickPay", (int) Store.num(loginInfo, "IsQuickPay"));
        bean.add("CompID", company.info.get("CompID"));
        bean.add("CompCode", company.info.get("CompCode"));
        String shopId = Store.str(master, "ShopID");
        bean.addProperty("ShopID", shopId);
        bean.addProperty("MShopID", shopId);
        bean.addProperty("ShopName", Store.str(company.byId("Shops", shopId), "ShopName"));
        bean.add("MasterID", master.get("Id"));
        bean.add("AccountName", master.get("MasterAccount"));
        bean.add("MasterName", master.get("MasterName"));
        for (String key : new String[]{"MerchantCode", "TerminalID", "SignKey", "SmsSign"}) {
            bean.add(key, loginInfo.get(key));
        }
        // Member password asked for balance | points | ... payments: none of the stored settings asks for it.
        bean.addProperty("IsStarPWdPay", arguments.has("IsStarPWdPay") ? Store.str(arguments, "IsStarPWdPay") : "0|0|0|0");
        bean.addProperty("SmsState", Store.num(company.info, "SmsNumber") > 0 ? 1 : 0);
        bean.add("SoftModuleJson", company.info.get("SoftModuleJson"));
        bean.add("PermissionJson", permissions(master));
        // A company with a MallOrders table has a micro-mall (商城订单).
        bean.addProperty("HaveMicroMall", company.info.has("MallOrders") ? 1 : 0);
        return bean;
    }

    /** The legacy permissions the operator's new-API permissions grant, each with the operations granted with it. */
    private static JsonArray permissions(JsonObject master) {
        List<String> held = new ArrayList<>();
        for (String key : Store.str(master, "PermissionJson").split(",")) {
            held.add(key.trim());
        }
        JsonArray list = new JsonArray();
        for (String[] permission : PERMISSIONS) {
            if (!held.contains(permission[1])) {
                continue;
            }
            JsonArray operations = new JsonArray();
            operations.add("Index");
            for (String operation : new String[]{"Add", "Edit", "Delete"}) {
                if (held.contains(permission[1] + "." + operation.toLowerCase())) {
                    operations.add(operation);
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("ConName", permission[0]);
            item.add("Operation", operations);
            list.add(item);
        }
        return list;
    }

    private static JsonArray levels(Store.Company company) {
        JsonArray list = new JsonArray();
        for (JsonElement element : company.table("Levels")) {
            JsonObject level = element.getAsJsonObject();
            JsonObject info = new JsonObject();
            info.add("ID", level.get("Id"));
            info.add("LevelID", level.get("Id"));
            info.add("CompID", company.info.get("CompID"));
            for (String key : new String[]{"LevelName", "PointPercent", "StartValue", "SaleMoney", "IsDefault", "Remark", "IsValueCard",
                    "IsPointCard", "IsDiscountCard", "IsCountCard", "IsTimeCard", "TimeCardType", "TimeCardQty", "IsFixedAmount",
                    "FixedAmount", "PointInfo", "StartCount"}) {
                info.add(key, level.get(key));
            }
            // The legacy screens take the discount as a fraction.
            info.addProperty("DiscountPercent", String.valueOf(Store.num(level, "DiscountPercent") / 100));
            list.add(info);
        }
        return list;
    }

    /** The member custom fields in use (FileBean: FieldType 0 text, other kinds as stored). */
    private static JsonArray memberCustomFields(Store.Company company) {
        JsonArray list = new JsonArray();
        for (JsonObject field : company.rows("CustomFields", f -> Store.num(f, "CustomType") == 1 && Store.num(f, "IsCustom") == 1 && Store.num(f, "IsUsed") == 1)) {
            JsonObject bean = new JsonObject();
            bean.add("Id", field.get("Id"));
            bean.add("FieldCode", field.get("Id"));
            bean.add("FieldName", field.get("FieldName"));
            bean.add("FieldValue", field.get("FieldValue"));
            int type = (int) Store.num(field, "FieldType");
            bean.addProperty("FieldType", type == 1 ? 0 : type);
            bean.addProperty("IsNull", Store.num(field, "IsRequired") == 1 ? "0" : "1");
            bean.add("CompID", company.info.get("CompID"));
            list.add(bean);
        }
        return list;
    }

    /** Takings (consumption) and new members of today, this week and this month. */
    private static JsonArray salesMemberNumbers(Store.Company company) {
        Calendar day = Calendar.getInstance();
        long today = Long.parseLong(Store.format("yyyyMMdd", day.getTime()));
        day.setFirstDayOfWeek(Calendar.MONDAY);
        day.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        long week = Long.parseLong(Store.format("yyyyMMdd", day.getTime()));
        long month = today / 100 * 100 + 1;
        Map<String, Long> periods = new LinkedHashMap<>();
        periods.put("今日", today);
        periods.put("本周", week);
        periods.put("本月", month);
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Long> period : periods.entrySet()) {
            long from = period.getValue() * 1000000;
            double sales = 0;
            for (JsonObject order : company.rows("Orders", o -> Store.num(o, "RevokeState") == 0 && OrderApi.isConsume(o)
                    && Store.num(o, "CreateTime") >= from)) {
                sales += Store.num(order, "RealMoney");
            }
            JsonObject item = new JsonObject();
            item.addProperty("statisticsType", period.getKey());
            item.addProperty("sales", Store.round(sales));
            item.addProperty("member", company.rows("Members", m -> Store.num(m, "CreateTime") >= from).size());
            list.add(item);
        }
        return list;
    }

    /** The latest business (at most 20 orders, newest first). */
    private static JsonArray deals(Store.Company company) {
        List<JsonObject> orders = company.rows("Orders", o -> Store.num(o, "RevokeState") == 0);
        orders.sort((a, b) -> Double.compare(Store.num(b, "CreateTime"), Store.num(a, "CreateTime")));
        JsonArray list = new JsonArray();
        for (JsonObject order : orders.subList(0, Math.min(20, orders.size()))) {
            JsonObject deal = new JsonObject();
            deal.addProperty("cardname", Store.str(order, "CardName").isEmpty() ? "散客" : Store.str(order, "CardName"));
            deal.add("cardid", order.get("CardID"));
            deal.add("mastername", order.get("UserName"));
            deal.add("avatar", order.get("Avatar"));
            deal.addProperty("dealtime", timeText((long) Store.num(order, "CreateTime")));
            boolean topUp = Store.num(order, "OrderType") == 11;
            deal.addProperty("dealmoney", String.valueOf(Store.num(order, topUp ? "TotalMoney" : "RealMoney")));
            deal.addProperty("dealtype", typeName((int) Store.num(order, "OrderType")));
            list.add(deal);
        }
        return list;
    }

    private static String typeName(int type) {
        switch (type) {
            case 1:
                return "快速消费";
            case 2:
            case 22:
                return "商品消费";
            case 10:
                return "油品消费";
            case 11:
                return "会员充值";
            case 12:
                return "充次";
            case 20:
                return "会员开卡";
            case 30:
                return "房台消费";
            case 41:
                return "礼品兑换";
            default:
                return "其他";
        }
    }

    private static String timeText(long time) {
        String digits = String.format("%014d", time);
        return digits.substring(0, 4) + "-" + digits.substring(4, 6) + "-" + digits.substring(6, 8) + " "
                + digits.substring(8, 10) + ":" + digits.substring(10, 12) + ":" + digits.substring(12, 14);
    }

    private Object memberInfo(Call call, Store.Company company) {
        master(call, company);
        String key = call.need("CardIDorMobile");
        JsonObject member = company.find("Members", "CardID", key);
        if (member == null) {
            member = company.find("Members", "Mobile", key);
        }
        if (member == null) {
            throw new BackendServer.Fail(100003, "会员不存在");
        }
        return memberMessage(company, member);
    }

    /** Levels whose name contains LevelName, PageIndex / PageSize paged. */
    private Object levelPage(Call call, Store.Company company) {
        master(call, company);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement level : levels(company)) {
            if (Records.matches(level.getAsJsonObject(), call.str("LevelName"), "LevelName")) {
                rows.add(level.getAsJsonObject());
            }
        }
        return new Paged(rows, call.page(), call.rows());
    }

    private static JsonArray goodsClasses(Store.Company company) {
        JsonArray list = new JsonArray();
        for (JsonElement element : company.table("GoodsClasses")) {
            JsonObject row = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("Id", row.get("Id"));
            item.add("ClassName", row.get("ClassName"));
            String parent = Store.str(row, "ParentID").isEmpty() ? "0" : Store.str(row, "ParentID");
            item.addProperty("ParentID", parent);
            item.addProperty("ParentList", parent.equals("0") ? ",," : "," + parent + ",");
            item.addProperty("CompID", (int) Store.num(company.info, "CompID"));
            item.add("ShopID", row.get("ShopID"));
            list.add(item);
        }
        return list;
    }

    private Object addGoodsClass(Call call, Store.Company company) {
        master(call, company);
        String name = call.need("ClassName");
        String parent = call.str("ParentID", "0");
        if (!parent.equals("0") && company.byId("GoodsClasses", parent) == null) {
            throw new BackendServer.Fail(100003, "上级分类不存在");
        }
        if (!company.rows("GoodsClasses", r -> Store.str(r, "ClassName").equals(name)).isEmpty()) {
            throw new BackendServer.Fail(100006, "分类名称已存在");
        }
        JsonObject row = new JsonObject();
        row.addProperty("Id", call.store().newId());
        row.addProperty("ClassName", name);
        row.addProperty("ParentID", parent);
        row.addProperty("IsCombo", 0);
        company.table("GoodsClasses").add(row);
        return "";
    }

    private Object editGoodsClass(Call call, Store.Company company) {
        master(call, company);
        company.need("GoodsClasses", call.need("ClassID"), "分类").addProperty("ClassName", call.need("ClassName"));
        return "";
    }

    private Object deleteGoodsClass(Call call, Store.Company company) {
        master(call, company);
        String id = call.need("ClassID");
        company.need("GoodsClasses", id, "分类");
        if (!company.rows("GoodsClasses", r -> Store.str(r, "ParentID").equals(id)).isEmpty()) {
            throw new BackendServer.Fail(100006, "产品类别下还有子项，请先删除子项");
        }
        if (!company.rows("Goods", g -> Store.str(g, "GoodsClass").equals(id)).isEmpty()) {
            throw new BackendServer.Fail(100006, "该产品类别已经被使用");
        }
        company.remove("GoodsClasses", id);
        return "";
    }

    /** Goods whose name or code contains GoodsName, paged; data is JSON text {TotalNum, TotalPrice, List}. */
    private Object goods(Call call, Store.Company company) {
        master(call, company);
        List<JsonObject> rows = company.rows("Goods", g -> Records.matches(g, call.str("GoodsName"), "GoodsName", "GoodsCode", "NameCode"));
        double totalNum = 0;
        double totalPrice = 0;
        for (JsonObject good : rows) {
            totalNum += Store.num(good, "StockNum");
            totalPrice += Store.num(good, "StockNum") * Store.num(good, "Price");
        }
        JsonArray list = new JsonArray();
        for (JsonObject good : Store.slice(rows, call.page(), call.rows())) {
            JsonObject bean = new JsonObject();
            bean.add("Id", good.get("Id"));
            bean.add("GoodsID", good.get("GoodsCode"));
            bean.add("GoodsName", good.get("GoodsName"));
            bean.addProperty("GoodsType", Store.str(good, "GoodsType"));
            bean.add("GoodsClass", good.get("GoodsClass"));
            bean.add("GoodsClassID", good.get("GoodsClass"));
            bean.addProperty("ClassName", Store.str(company.byId("GoodsClasses", Store.str(good, "GoodsClass")), "ClassName"));
            for (String key : new String[]{"Price", "StockNum", "MeasureUnit", "IsPoint", "IsDiscount", "Images", "Specials",
                    "MinDiscount", "NameCode"}) {
                bean.addProperty(key, Store.str(good, key));
            }
            bean.addProperty("PointType", String.valueOf(Store.num(good, "PointPercent")));
            bean.addProperty("CompID", company.str("CompID"));
            list.add(bean);
        }
        JsonObject data = new JsonObject();
        data.addProperty("TotalNum", String.valueOf((long) totalNum));
        data.addProperty("TotalPrice", String.valueOf(Store.round(totalPrice)));
        data.add("List", list);
        return data.toString();
    }

    private Object operatorInfo(Call call, Store.Company company) {
        JsonObject master = master(call, company);
        JsonObject bean = new JsonObject();
        bean.add("Id", master.get("Id"));
        bean.add("CompID", company.info.get("CompID"));
        for (String key : new String[]{"MasterAccount", "MasterName", "Mobile", "Address", "RoleName", "ShopID", "Remark"}) {
            bean.addProperty(key, Store.str(master, key));
        }
        bean.addProperty("State", Store.str(master, "State"));
        return bean;
    }

    /** The staff whose name or mobile contains StaffName (commission staff of consumption and top-up). */
    private Object staffs(Call call, Store.Company company) {
        master(call, company);
        return page(call, company.rows("Staffs", st -> Records.matches(st, call.str("StaffName"), "StaffName", "Mobile")), staff -> {
            JsonObject bean = new JsonObject();
            bean.add("ID", staff.get("Id"));
            bean.add("StaffName", staff.get("StaffName"));
            bean.add("ClassID", staff.get("StaffClassId"));
            bean.add("ClassName", staff.get("ClassName"));
            bean.add("Mobile", staff.get("Mobile"));
            bean.addProperty("CompID", (int) Store.num(company.info, "CompID"));
            bean.add("ShopID", staff.get("ShopID"));
            return bean;
        });
    }

    private static JsonArray shops(Store.Company company) {
        JsonArray list = new JsonArray();
        for (JsonElement element : company.table("Shops")) {
            JsonObject shop = new JsonObject();
            shop.add("ID", element.getAsJsonObject().get("Id"));
            shop.add("Name", element.getAsJsonObject().get("ShopName"));
            list.add(shop);
        }
        return list;
    }

    /** The goods custom fields in use (FieldType 1 text, 2 number, 3 date, 4 list; IsNull "0" = required). */
    private static JsonArray goodsCustomFields(Store.Company company) {
        JsonArray list = new JsonArray();
        for (JsonObject field : company.rows("CustomFields", f -> Store.num(f, "CustomType") == 2 && Store.num(f, "IsUsed") == 1)) {
            JsonObject bean = new JsonObject();
            bean.add("Id", field.get("Id"));
            bean.add("FieldName", field.get("FieldName"));
            bean.add("FieldValue", field.get("FieldValue"));
            bean.add("FieldType", field.get("FieldType"));
            bean.addProperty("IsNull", Store.num(field, "IsRequired") == 1 ? "0" : "1");
            list.add(bean);
        }
        return list;
    }

    /** 新增 / 修改商品 (GID = the goods' Id when editing; GoodsID = its code): saved through the new API's SaveGoodsData. */
    private Object saveGoods(Call call, Store.Company company) {
        master(call, company);
        JsonObject params = new JsonObject();
        params.addProperty("CompCode", company.str("CompCode"));
        params.addProperty("Id", call.str("GID"));
        params.addProperty("GoodsCode", call.need("GoodsID"));
        String[][] copied = {{"GoodsName", "GoodsName"}, {"GoodsClass", "GoodsClass"}, {"GoodsType", "GoodsType"}, {"Price", "Price"},
                {"XPrice", "CostPrice"}, {"Specials", "Specials"}, {"PointType", "PointPercent"}, {"MinDiscount", "MinDiscount"},
                {"IsPoint", "IsPoint"}, {"IsDiscount", "IsDiscount"}, {"MeasureUnit", "MeasureUnit"}, {"NameCode", "NameCode"},
                {"Images", "Images"}, {"customField", "CustomFields"}};
        for (String[] key : copied) {
            if (call.has(key[0])) {
                params.addProperty(key[1], call.str(key[0]));
            }
        }
        server.invoke("SaveGoodsData", call, params);
        return "";
    }

    /** 会员登记 / 编辑 (edited is the member of the posted CardID): saved through the new API's SaveMemberManagement. */
    private Object saveMember(Call call, Store.Company company, JsonObject edited) {
        master(call, company);
        if (call.method.equals("MemberEdit") && edited == null) {
            throw new BackendServer.Fail(100003, "会员不存在");
        }
        JsonObject params = new JsonObject();
        params.addProperty("CompCode", company.str("CompCode"));
        params.addProperty("Id", edited == null ? "" : Store.str(edited, "Id"));
        params.addProperty("CardID", call.need("CardID"));
        params.addProperty("CardName", call.str("Name"));
        params.addProperty("Mobile", call.str("Mobile"));
        params.addProperty("Sex", call.integer("Sex", 0));
        String[][] copied = {{"LevelID", "LevelID"}, {"PassWord", "PassWord"}, {"Money", "Money"}, {"photo", "Avatar"},
                {"Year", "BirthdayYear"}, {"Month", "BirthdayMonth"}, {"Day", "BirthdayDay"}, {"ReferCardID", "RefererCard"},
                {"OutCardID", "OutCardID"}};
        for (String[] key : copied) {
            if (call.has(key[0]) && !(edited != null && key[0].equals("Money"))) {
                params.addProperty(key[1], call.str(key[0]));
            }
        }
        server.invoke("SaveMemberManagement", call, params);
        return "";
    }

    /** The member named by CardIDorMobile (card number or mobile); null for "0000" (no member). */
    private static JsonObject payingMember(Call call, Store.Company company) {
        String card = call.str("CardIDorMobile");
        if (card.isEmpty() || card.equals("0000")) {
            return null;
        }
        JsonObject member = company.find("Members", "CardID", card);
        if (member == null) {
            member = company.find("Members", "Mobile", card);
        }
        if (member == null) {
            throw new BackendServer.Fail(100003, "会员不存在");
        }
        return member;
    }

    /**
     * 快速消费: books an order through the new API's QuickConsume (same orders, balances and reports) from the legacy
     * amounts (PayCash, PayMoney = balance, PayPoint, PayUnion, PayOther; CardIDorMobile "0000" = no member).
     * 充次续次 and 商品消费 book the same way through RechargeCount / GoodsConsume with their OrderDetail lines.
     */
    private Object quickConsume(Call call, Store.Company company, String method) {
        JsonObject member = payingMember(call, company);
        if (member != null && Store.num(call.params, "PayMoney") > Store.num(member, "Money")) {
            throw new BackendServer.Fail(100007, "会员卡余额不足");
        }
        JsonObject order = new JsonObject();
        order.addProperty("TotalMoney", Store.num(call.params, "TotalMoney"));
        JsonArray payments = new JsonArray();
        String[][] codes = {{"PayCash", "001"}, {"PayMoney", "002"}, {"PayPoint", "003"}, {"PayUnion", "004"}, {"PayOther", "009"}};
        for (String[] code : codes) {
            payments.addAll(payment(code[1], Store.num(call.params, code[0])));
        }
        return book(call, company, member, method, order, payments);
    }

    /** 会员充值: Money topped up (plus GiveMoney and GivePoint), paid by PayType (1 cash, 2 card, 002 WeChat, 001 Alipay). */
    private Object rechargeMoney(Call call, Store.Company company) {
        JsonObject member = payingMember(call, company);
        if (member == null) {
            throw new BackendServer.Fail(100001, "请选择会员");
        }
        double money = Store.num(call.params, "Money");
        JsonObject order = new JsonObject();
        order.addProperty("TotalMoney", money);
        order.addProperty("GiveMoney", Store.num(call.params, "GiveMoney"));
        order.addProperty("TotalPoint", Store.num(call.params, "GivePoint"));
        String type = call.str("PayType");
        String code = type.equals("2") ? "004" : type.equals("002") ? "010" : type.equals("001") ? "020" : "001";
        return book(call, company, member, "TopUp", order, payment(code, money));
    }

    /** 充次续次: the service goods (GoodsType 2) whose name or code contains GoodsCode, for the member CardIDorMobile. */
    private Object serviceGoods(Call call, Store.Company company) {
        master(call, company);
        payingMember(call, company);
        JsonArray list = new JsonArray();
        for (JsonObject good : company.rows("Goods", g -> Store.num(g, "GoodsType") == 2
                && Records.matches(g, call.str("GoodsCode"), "GoodsName", "GoodsCode", "NameCode"))) {
            JsonObject bean = new JsonObject();
            bean.add("GoodsID", good.get("Id"));
            for (String key : new String[]{"GoodsCode", "GoodsName", "GoodsType", "Price", "StockNum", "IsPoint"}) {
                bean.addProperty(key, Store.str(good, key));
            }
            bean.addProperty("PointPercent", String.valueOf(Store.num(good, "PointPercent")));
            bean.addProperty("UnitPrice", Store.str(good, "Price"));
            list.add(bean);
        }
        return list;
    }

    private static JsonArray payment(String code, double amount) {
        JsonArray payments = new JsonArray();
        if (amount > 0) {
            JsonObject payment = new JsonObject();
            payment.addProperty("PaymentCode", code);
            payment.addProperty("PayAmount", amount);
            payments.add(payment);
        }
        return payments;
    }

    /** Books the order through the new API's method and answers the PaySuccessBean (balances after the order). */
    private Object book(Call call, Store.Company company, JsonObject member, String method, JsonObject order, JsonArray payments) {
        JsonObject master = master(call, company);
        order.addProperty("MemID", member == null ? "" : Store.str(member, "Id"));
        order.addProperty("Remark", call.str("Remark"));
        // The commission staff chosen (Staff: JSON text [{Id, StaffName, Remark}]) stay with the order.
        order.add("Staffs", call.has("Staff") ? com.google.gson.JsonParser.parseString(call.str("Staff")) : new JsonArray());
        JsonObject params = new JsonObject();
        params.addProperty("CompCode", company.str("CompCode"));
        params.add("Order", order);
        params.add("Payments", payments);
        // OrderDetail: JSON text of GoodData lines (GoodsID = the goods' Id, Number, DiscountPrice, TotalMoney, PassDate).
        params.add("Details", call.has("OrderDetail") ? com.google.gson.JsonParser.parseString(call.str("OrderDetail")) : new JsonArray());
        JsonObject print = (JsonObject) server.invoke(method, call, params);
        JsonObject booked = company.byId("Orders", Store.str(print, "OrderID"));
        booked.add("CreateUid", master.get("Id"));
        booked.add("UserName", master.get("MasterName"));
        booked.addProperty("FlowNo", call.str("FlowNo"));

        JsonObject bean = new JsonObject();
        bean.add("BillCode", booked.get("BillCode"));
        bean.addProperty("MemID", member == null ? "" : Store.str(member, "Id"));
        bean.addProperty("CardID", member == null ? "0000" : Store.str(member, "CardID"));
        bean.addProperty("CardName", member == null ? "散客" : Store.str(member, "CardName"));
        bean.addProperty("Money", member == null ? 0 : Store.num(member, "Money"));
        bean.addProperty("Point", member == null ? 0 : Store.num(member, "Point"));
        for (String key : new String[]{"TotalMoney", "RealMoney", "GiveMoney", "TotalPoint"}) {
            bean.addProperty(key, Store.num(booked, key));
        }
        for (String key : new String[]{"DiscountMoney", "PayCash", "PayMoney", "PayPoint", "PayUnion", "PayOther"}) {
            bean.addProperty(key, Store.num(call.params, key));
        }
        bean.addProperty("CreateTime", timeText((long) Store.num(booked, "CreateTime")));
        bean.addProperty("Remark", call.str("Remark"));
        bean.add("MasterID", master.get("Id"));
        bean.add("MasterName", master.get("MasterName"));
        bean.add("ShopID", booked.get("ShopID"));
        bean.add("ShopName", booked.get("ShopName"));
        bean.addProperty("CompID", (int) Store.num(company.info, "CompID"));
        return bean;
    }

    /** Members matching CardID (card number, name or mobile), PageIndex / PageSize paged. */
    private Object members(Call call, Store.Company company) {
        master(call, company);
        String key = call.str("CardID");
        return page(call, company.rows("Members", m -> Records.matches(m, key, "CardID", "CardName", "Mobile")), member -> memberMessage(company, member));
    }

    /** The members a consumption may be booked to: card number, name or mobile contains CardIDorMobile. */
    private Object consumingMembers(Call call, Store.Company company) {
        master(call, company);
        String key = call.need("CardIDorMobile");
        JsonArray list = new JsonArray();
        for (JsonObject member : company.rows("Members", m -> Records.matches(m, key, "CardID", "CardName", "Mobile"))) {
            list.add(memberMessage(company, member));
        }
        return list;
    }

    /** The MemberMessage view of a stored member. */
    static JsonObject memberMessage(Store.Company company, JsonObject member) {
        JsonObject level = company.byId("Levels", Store.str(member, "LevelID"));
        JsonObject shop = company.byId("Shops", Store.str(member, "ShopID"));
        long passDate = (long) Store.num(member, "PassDate");
        JsonObject message = new JsonObject();
        message.add("ID", member.get("Id"));
        for (String key : new String[]{"CardID", "CardName", "Mobile", "Money", "Point", "State", "CardMoney",
                "TotalPoint", "TotalCount", "ShopID", "Email"}) {
            message.add(key, member.get(key));
        }
        message.addProperty("Sex", Store.num(member, "Sex") == 1 ? "男" : Store.num(member, "Sex") == 2 ? "女" : "");
        for (String key : new String[]{"BirthdayYear", "BirthdayMonth", "BirthdayDay"}) {
            message.addProperty(key, (int) Store.num(member, key));
        }
        message.add("RefererCard", member.get("RefererCard"));
        // Every stored member holds a balance, points and counts (a stored-value card).
        message.addProperty("IsCard", 1);
        message.addProperty("IsPointCard", 1);
        message.addProperty("IsCountCard", 1);
        JsonObject arguments = company.info.has("SysArguments") ? company.info.getAsJsonObject("SysArguments") : new JsonObject();
        message.addProperty("PointOrderPercent", Store.str(arguments, "PointOffsetCashPrecent"));
        message.addProperty("LevelName", Store.str(level, "LevelName"));
        // The legacy screens multiply by the discount: the stored percent as a fraction.
        message.addProperty("DiscountPercent", String.valueOf(Store.num(level, "DiscountPercent") / 100));
        message.addProperty("PointPercent", Store.str(level, "PointPercent"));
        message.addProperty("PassDate", passDate == 0 ? "" : String.valueOf(passDate));
        message.add("Photo", member.get("Avatar"));
        message.addProperty("TotalMoney", Store.str(member, "TotalPay"));
        message.addProperty("OverCount", (int) Store.num(member, "RemainingCount"));
        message.addProperty("ShopName", Store.str(shop, "ShopName"));
        message.addProperty("CreateTime", timeText((long) Store.num(member, "CreateTime")));
        return message;
    }

    private Object deleteMember(Call call, Store.Company company) {
        master(call, company);
        JsonObject member = company.find("Members", "CardID", call.need("CardID"));
        if (member == null) {
            throw new BackendServer.Fail(100003, "会员不存在");
        }
        company.remove("Members", Store.str(member, "Id"));
        return "";
    }

    /** The operator account of any company with this mobile (company contact or operator mobile). */
    private static JsonObject accountOfMobile(Call call, String mobile) {
        for (Store.Company company : call.store().companies) {
            for (JsonElement element : company.table("Masters")) {
                JsonObject master = element.getAsJsonObject();
                if (Store.str(master, "Mobile").equals(mobile)) {
                    return master;
                }
            }
            if (company.str("LinkMobile").equals(mobile) && company.table("Masters").size() > 0) {
                return company.table("Masters").get(0).getAsJsonObject();
            }
        }
        return null;
    }

    /** Sends a code to the account's mobile; the legacy screen checks it itself, so it comes back as data. */
    private Object retrieveSendCode(Call call, Store.Company none) {
        String mobile = call.need("Mobile");
        if (accountOfMobile(call, mobile) == null) {
            throw new BackendServer.Fail(100003, "该手机号未注册");
        }
        return call.store().sendCode(mobile);
    }

    /** Sets the new password of the account of a mobile a code was sent to (and spends the code). */
    private Object retrievePassword(Call call, Store.Company none) {
        String mobile = call.need("Mobile");
        String password = call.need("PassWord");
        JsonObject master = accountOfMobile(call, mobile);
        String code = call.store().sentCode(mobile);
        if (master == null || code == null) {
            throw new BackendServer.Fail(100005, "请先获取验证码");
        }
        call.store().checkCode(mobile, code, true);
        master.addProperty("Password", password);
        return "";
    }

    /**
     * 消费 / 充值 / 积分记录: the orders of the kind (not revoked), newest first, of the member CardID (card, name or mobile;
     * empty = all) between Startdate and Enddate, PageIndex / PageSize paged, as OrderMessage / PayLogMessage / PointBean.
     */
    private Object history(Call call, Store.Company company, java.util.function.Predicate<JsonObject> kind) {
        master(call, company);
        List<JsonObject> orders = company.rows("Orders", o -> Store.num(o, "RevokeState") == 0 && kind.test(o)
                && Store.within(o, call.str("Startdate"), call.str("Enddate")) && Records.matches(o, call.str("CardID"), "CardID", "CardName", "Mobile"));
        orders.sort((a, b) -> Double.compare(Store.num(b, "CreateTime"), Store.num(a, "CreateTime")));
        return page(call, orders, order -> {
            JsonObject row = new JsonObject();
            row.add("ID", order.get("Id"));
            for (String key : new String[]{"BillCode", "MemID", "CardID", "CardName", "Remark", "ShopID", "ShopName", "FlowNo"}) {
                row.addProperty(key, Store.str(order, key));
            }
            row.addProperty("CreateTime", (long) Store.num(order, "CreateTime"));
            row.addProperty("MasterID", Store.str(order, "CreateUid"));
            row.addProperty("MasterName", Store.str(order, "UserName"));
            row.addProperty("CompID", company.str("CompID"));
            Map<String, Double> paid = new LinkedHashMap<>();
            for (JsonElement payment : order.has("Payments") ? order.getAsJsonArray("Payments") : new JsonArray()) {
                paid.merge(Store.str(payment.getAsJsonObject(), "PaymentCode"), Store.num(payment.getAsJsonObject(), "PayAmount"), Double::sum);
            }
            row.addProperty("PayCash", String.valueOf(paid.getOrDefault("001", 0.0)));
            row.addProperty("PayMoney", String.valueOf(paid.getOrDefault("002", 0.0)));
            row.addProperty("PayPoint", String.valueOf(paid.getOrDefault("003", 0.0)));
            row.addProperty("PayUnion", String.valueOf(paid.getOrDefault("004", 0.0)));
            row.addProperty("TotalMoney", String.valueOf(Store.num(order, "TotalMoney")));
            row.addProperty("DiscountMoney", String.valueOf(Store.num(order, "RealMoney")));
            row.addProperty("TotalPoint", String.valueOf(Store.num(order, "TotalPoint")));
            String code = paid.size() == 1 ? paid.keySet().iterator().next() : "";
            if (Store.num(order, "OrderType") == 11) {
                // 充值: Money topped up, paid (PayMoney) by PayType 1 cash, 2 card, 001 Alipay, 002 WeChat.
                row.addProperty("Money", String.valueOf(Store.num(order, "TotalMoney")));
                row.addProperty("RealMoney", String.valueOf(Store.num(order, "RealMoney")));
                row.addProperty("GiveMoney", String.valueOf(Store.num(order, "GiveMoney")));
                row.addProperty("Point", String.valueOf(Store.num(order, "TotalPoint")));
                row.addProperty("PayMoney", String.valueOf(Store.num(order, "TotalMoney")));
                row.addProperty("PayType", code.equals("004") ? "2" : code.equals("020") ? "001" : code.equals("010") ? "002" : "1");
            } else {
                String[][] types = {{"002", "0"}, {"001", "1"}, {"004", "2"}, {"003", "4"}, {"020", "001"}, {"010", "002"}};
                row.addProperty("PayType", paid.size() > 1 ? "3" : "");
                for (String[] type : types) {
                    if (type[0].equals(code)) {
                        row.addProperty("PayType", type[1]);
                    }
                }
            }
            double change = Store.num(order, "ChangePoint");
            row.addProperty("ChangePoint", String.valueOf(Math.abs(change)));
            row.addProperty("EndPoint", String.valueOf(Store.num(order, "EndPoint")));
            row.addProperty("StartPoint", String.valueOf(Store.num(order, "EndPoint") - change));
            row.addProperty("PointType", Store.str(order, "PointType"));
            row.addProperty("ChangeInfo", String.valueOf(Store.num(order, "RealMoney")));
            return row;
        });
    }

    /** 套餐 whose name or code contains ComboName, paged; ComboDetail is JSON text of its goods (GoodBean with Qty). */
    private Object combos(Call call, Store.Company company) {
        master(call, company);
        return page(call, company.rows("Combos", c -> Records.matches(c, call.str("ComboName"), "ComboName", "ComboCode")), combo -> {
            JsonObject bean = combo.deepCopy();
            JsonArray detail = new JsonArray();
            for (JsonElement element : combo.getAsJsonArray("ComboDetail")) {
                JsonObject line = element.getAsJsonObject();
                JsonObject good = company.byId("Goods", Store.str(line, "Id"));
                JsonObject item = new JsonObject();
                item.add("Id", line.get("Id"));
                item.addProperty("GoodsID", Store.str(good, "GoodsCode"));
                item.addProperty("GoodsName", Store.str(good, "GoodsName"));
                item.addProperty("Price", Store.str(good, "Price"));
                item.addProperty("Qty", Store.num(line, "Qty"));
                detail.add(item);
            }
            bean.addProperty("ComboDetail", detail.toString());
            bean.addProperty("ShopName", Store.str(company.byId("Shops", Store.str(combo, "ShopID")), "ShopName"));
            bean.addProperty("CompID", (int) Store.num(company.info, "CompID"));
            return bean;
        });
    }

    /** Adds a 套餐 or (ComboID) edits it: code, name, price, point and discount rules, goods [{Id, Qty}]. */
    private Object saveCombo(Call call, Store.Company company) {
        JsonObject master = master(call, company);
        String code = call.need("ComboCode");
        JsonObject combo = call.str("ComboID").isEmpty() ? null : company.byId("Combos", call.str("ComboID"));
        if (!call.str("ComboID").isEmpty() && combo == null) {
            throw new BackendServer.Fail(100003, "套餐不存在");
        }
        JsonObject same = company.find("Combos", "ComboCode", code);
        if (same != null && same != combo) {
            throw new BackendServer.Fail(100006, "套餐编号已存在");
        }
        if (combo == null) {
            combo = new JsonObject();
            combo.addProperty("Id", call.store().newId());
            combo.add("ShopID", master.get("ShopID"));
            combo.addProperty("CreateTime", Store.now());
            company.table("Combos").add(combo);
        }
        combo.addProperty("ComboCode", code);
        combo.addProperty("ComboName", call.need("ComboName"));
        combo.addProperty("Price", Store.num(call.params, "Price"));
        combo.addProperty("IsPoint", (int) Store.num(call.params, "IsPoint"));
        combo.addProperty("PointType", Store.num(call.params, "PointType"));
        combo.addProperty("IsDiscount", (int) Store.num(call.params, "IsDiscount"));
        combo.addProperty("MinDiscount", Store.num(call.params, "MinDiscount"));
        combo.addProperty("Remark", call.str("Remark"));
        JsonArray detail = new JsonArray();
        double number = 0;
        for (JsonElement element : com.google.gson.JsonParser.parseString(call.need("ComboDetail")).getAsJsonArray()) {
            JsonObject line = element.getAsJsonObject();
            company.need("Goods", Store.str(line, "Id"), "商品");
            detail.add(line);
            number += Store.num(line, "Qty");
        }
        combo.add("ComboDetail", detail);
        combo.addProperty("Number", number);
        return "";
    }

    private Object deleteCombo(Call call, Store.Company company) {
        master(call, company);
        company.need("Combos", call.need("ComboID"), "套餐");
        company.remove("Combos", call.str("ComboID"));
        return "";
    }

    /** 优惠券管理: the company's coupons (Coupons, as the new API keeps them), PageIndex / PageSize paged, as CouponTemplateBean. */
    private Object couponTemplates(Call call, Store.Company company) {
        master(call, company);
        return page(call, company.rows("Coupons", c -> true), coupon -> {
            JsonObject bean = couponTemplate(coupon);
            bean.add("Id", coupon.get("Id"));
            bean.addProperty("SendNum", String.valueOf(company.rows("MemberCoupons", c -> Store.str(c, "ConponID").equals(Store.str(coupon, "Id"))).size()));
            return bean;
        });
    }

    /** Category 1 money off (¥ Quota) or 2 discount (Quota as a rate, shown in tenths); validity 1 always, 2 until the end date, 3 days. */
    private static JsonObject couponTemplate(JsonObject coupon) {
        JsonObject bean = new JsonObject();
        boolean discount = Store.num(coupon, "Category") == 2;
        bean.addProperty("Title", Store.str(coupon, "Title"));
        bean.addProperty("Type", discount ? "2" : "1");
        bean.addProperty("Money", String.valueOf(Store.round(Store.num(coupon, "Quota") * (discount ? 10 : 1))));
        bean.addProperty("VolumeType", coupon.has("VolumeType") ? Store.str(coupon, "VolumeType") : "1");
        bean.addProperty("ReceiveMode", coupon.has("ReceiveMode") ? Store.str(coupon, "ReceiveMode") : "1");
        bean.addProperty("Number", coupon.has("VolumeNum") ? Store.str(coupon, "VolumeNum") : "1");
        bean.addProperty("MinOrder", String.valueOf(Store.num(coupon, "WithUseAmount")));
        bean.addProperty("Message", coupon.has("Message") ? Store.str(coupon, "Message")
                : Store.num(coupon, "WithUseAmount") > 0 ? "满" + Store.num(coupon, "WithUseAmount") + "可用" : "无门槛");
        for (String key : new String[]{"LimitUse", "LimitCollar", "ReceiveCost", "GoodsID", "GoodsClassID", "GiftID"}) {
            bean.addProperty(key, Store.str(coupon, key));
        }
        int valid = (int) Store.num(coupon, "ValidType");
        bean.addProperty("TimeType", String.valueOf(valid == 1 || valid == 2 ? valid : 3));
        bean.addProperty("Day", String.valueOf((long) Store.num(coupon, "ValidDays")));
        bean.addProperty("StartTime", String.format("%014d", (long) Store.num(coupon, "ValidStartTime")));
        bean.addProperty("EndTime", String.format("%014d", (long) Store.num(coupon, "ValidEndTime")));
        bean.addProperty("VolumeID", Store.str(coupon, "ConponID").isEmpty() ? Store.str(coupon, "Id") : Store.str(coupon, "ConponID"));
        return bean;
    }

    /**
     * 新增 / (VolumeID) 修改优惠券 into Coupons: Type 1 money off Money or 2 discount Money tenths, from MinOrder; TimeType 1 always,
     * 2 BeginTime..EndTime (yyyy-MM-dd), 3 Volumeday days; the legacy settings (VolumeType, VolumeNum, limits, ReceiveMode) kept as sent.
     */
    private Object saveCouponTemplate(Call call, Store.Company company) {
        master(call, company);
        String title = call.need("Title");
        JsonObject coupon = call.str("VolumeID").isEmpty() ? null : company.need("Coupons", call.str("VolumeID"), "优惠券");
        if (coupon == null) {
            coupon = new JsonObject();
            coupon.addProperty("Id", call.store().newId());
            coupon.addProperty("CreateTime", Store.now());
            company.table("Coupons").add(coupon);
        }
        int type = (int) Store.num(call.params, "Type");
        int timeType = (int) Store.num(call.params, "TimeType");
        coupon.addProperty("Title", title);
        coupon.addProperty("Category", type == 2 ? 2 : 1);
        coupon.addProperty("DiscountWay", 1);
        coupon.addProperty("Quota", Store.num(call.params, "Money") / (type == 2 ? 10 : 1));
        coupon.addProperty("WithUseAmount", Store.num(call.params, "MinOrder"));
        coupon.addProperty("UseType", Store.num(call.params, "MinOrder") > 0 ? 2 : 1);
        coupon.addProperty("ValidType", timeType);
        coupon.addProperty("ValidStartTime", timeType == 2 ? Store.time(call.str("BeginTime"), false) : 0);
        coupon.addProperty("ValidEndTime", timeType == 2 ? Store.time(call.str("EndTime"), true) : 0);
        coupon.addProperty("ValidDays", timeType == 3 ? Store.num(call.params, "Volumeday") : 0);
        for (String key : new String[]{"VolumeType", "VolumeNum", "LimitUse", "LimitCollar", "Message", "ReceiveMode", "ReceiveCost",
                "GoodsID", "GoodsClassID", "GiftID"}) {
            coupon.addProperty(key, call.str(key));
        }
        return "";
    }

    private Object deleteCouponTemplate(Call call, Store.Company company) {
        master(call, company);
        company.need("Coupons", call.need("VolumeID"), "优惠券");
        company.remove("Coupons", call.str("VolumeID"));
        return "";
    }

    /** 优惠券核销: the unused coupons of the member of Parameter (card or mobile), or the unused coupon with that code. */
    private Object couponsToWriteOff(Call call, Store.Company company) {
        master(call, company);
        String key = call.need("Parameter").trim();
        JsonObject member = company.find("Members", "CardID", key) != null ? company.find("Members", "CardID", key) : company.find("Members", "Mobile", key);
        String memberId = Store.str(member, "Id");
        JsonArray list = new JsonArray();
        for (JsonObject coupon : company.rows("MemberCoupons", c -> Store.num(c, "State") == 0
                && (memberId.isEmpty() ? Store.str(c, "ConponCode").equals(key) : Store.str(c, "MemID").equals(memberId)))) {
            JsonObject bean = couponTemplate(coupon);
            bean.add("Id", coupon.get("Id"));
            bean.addProperty("SendNum", "1");
            list.add(bean);
        }
        return list;
    }

    private Object writeOffCoupon(Call call, Store.Company company) {
        master(call, company);
        JsonObject coupon = company.need("MemberCoupons", call.need("VolumeLogID"), "优惠券");
        if (Store.num(coupon, "State") != 0) {
            throw new BackendServer.Fail(100006, "优惠券已使用");
        }
        coupon.addProperty("State", 1);
        coupon.addProperty("UseTime", Store.now());
        return "";
    }

    /** The shops, PageIndex / PageSize paged, each with the company's SMS balance (SmsNum). */
    private Object shopPage(Call call, Store.Company company) {
        master(call, company);
        return page(call, company.rows("Shops", s -> true), stored -> {
            JsonObject shop = new JsonObject();
            shop.add("ID", stored.get("Id"));
            shop.add("Name", stored.get("ShopName"));
            shop.addProperty("SmsNum", String.valueOf((long) Store.num(company.info, "SmsNumber")));
            return shop;
        });
    }

    /** 客户关怀: Content to SendMobiles (";" separated) at SendTime, through the new API's SmsSend (recorded, paid from the balance). */
    private Object sendSms(Call call, Store.Company company) {
        master(call, company);
        JsonObject params = new JsonObject();
        params.addProperty("CompCode", company.str("CompCode"));
        params.addProperty("SendContent", call.str("Content"));
        params.addProperty("Mobiles", call.str("SendMobiles").replace(';', ','));
        params.addProperty("SendTime", call.str("SendTime"));
        return server.invoke("SmsSend", call, params);
    }

    /** 短信模板 added or (Id) edited through the new API's SaveSMSMsgTemplate (same SmsTemplates). */
    private Object saveSmsTemplate(Call call, Store.Company company) {
        master(call, company);
        JsonObject params = new JsonObject();
        params.addProperty("CompCode", company.str("CompCode"));
        if (call.has("Id")) {
            params.addProperty("Id", call.str("Id"));
        }
        params.addProperty("TempName", call.str("TempName"));
        params.addProperty("TempContent", call.str("TempContent"));
        server.invoke("SaveSMSMsgTemplate", call, params);
        return "";
    }

    private Object deleteSmsTemplate(Call call, Store.Company company) {
        master(call, company);
        company.need("SmsTemplates", call.need("Id"), "短信模板");
        company.remove("SmsTemplates", call.str("Id"));
        return "";
    }

    /** 操作员换班: the operator's takings from his last handover (ShiftTurnOvers, as the new API keeps them) until "until". */
    private static JsonObject work(Call call, Store.Company company, String until) {
        JsonObject master = master(call, company);
        String since = "";
        for (JsonObject handover : company.rows("ShiftTurnOvers", s -> Store.str(s, "CreateUid").equals(Store.str(master, "Id")))) {
            since = Store.str(handover, "TurnOverTime");
        }
        long from = since.isEmpty() ? 0 : Long.parseLong(since);
        Map<String, Double> sums = new HashMap<>();
        for (JsonObject order : company.rows("Orders", o -> Store.num(o, "RevokeState") == 0 && Store.str(o, "CreateUid").equals(Store.str(master, "Id"))
                && Store.num(o, "CreateTime") >= from && Store.num(o, "CreateTime") <= Long.parseLong(until))) {
            int type = (int) Store.num(order, "OrderType");
            String kind = OrderApi.isConsume(order) ? "consume" : type == 11 ? "topUp" : type == 12 ? "count" : type == 20 ? "card" : type == 41 ? "gift" : "";
            sums.merge(kind, 1.0, Double::sum);
            sums.merge(kind + "Money", Store.num(order, type == 11 ? "TotalMoney" : "RealMoney"), Double::sum);
            sums.merge(kind + "Give", Store.num(order, "GiveMoney"), Double::sum);
            sums.merge(kind + "Coupon", Store.num(order, "CouponAmount"), Double::sum);
            sums.merge("cardMoney", Store.num(order, "CardMoney"), Double::sum);
            sums.merge("deductions", Store.num(order, "FixedCount"), Double::sum);
            for (JsonElement payment : order.has("Payments") ? order.getAsJsonArray("Payments") : new JsonArray()) {
                String code = Store.str(payment.getAsJsonObject(), "PaymentCode");
                double amount = Store.num(payment.getAsJsonObject(), "PayAmount");
                sums.merge(kind + code, amount, Double::sum);
                sums.merge("all" + code, amount, Double::sum);
            }
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("CreateTime", until);
        bean.addProperty("Membership", company.rows("Members", m -> Store.num(m, "CreateTime") >= from && Store.num(m, "CreateTime") <= Long.parseLong(until)).size());
        String[][] fields = {{"PriceAmount", "cardMoney"}, {"Deducting", "all002"}, {"PaymentAmount", "consume002"}, {"CashAmount", "consume001"},
                {"CUPAmount", "consume004"}, {"CouponAmount", "consumeCoupon"}, {"CashAmount_Count", "count001"}, {"CUPAmount_Count", "count004"},
                {"PaymentAmount_Count", "count002"}, {"InitialRecharge", "topUpMoney"}, {"CashTop", "topUp001"}, {"CUPRecharge", "topUp004"},
                {"PrepaidGift", "topUpGive"}, {"TotalCash", "all001"}, {"TotalCUP", "all004"}, {"Totalsales", "consumeMoney"},
                {"AccumulatedRedeem", "giftMoney"}};
        for (String[] field : fields) {
            bean.addProperty(field[0], Store.round(sums.getOrDefault(field[1], 0.0)));
        }
        bean.addProperty("Totalrevenue", Store.round(sums.getOrDefault("consumeMoney", 0.0) + sums.getOrDefault("topUpMoney", 0.0)
                + sums.getOrDefault("countMoney", 0.0) + sums.getOrDefault("cardMoney", 0.0)));
        bean.addProperty("QuantityConsumption", sums.getOrDefault("consume", 0.0).intValue());
        bean.addProperty("NumberDeduction", sums.getOrDefault("deductions", 0.0).intValue());
        bean.addProperty("GiftRedemptionAmount", sums.getOrDefault("gift", 0.0).intValue());
        return bean;
    }

    /** Hands the shift over at CreateTime (the end the screen showed): the next shift counts from there. */
    private Object saveWork(Call call, Store.Company company) {
        JsonObject handover = work(call, company, call.need("CreateTime"));
        handover.addProperty("Id", call.store().newId());
        handover.add("CreateUid", master(call, company).get("Id"));
        handover.addProperty("TurnOverTime", Long.parseLong(call.str("CreateTime")) + 1);
        company.table("ShiftTurnOvers").add(handover);
        return "";
    }

    /** Hands the call on to the new API's method with the posted id (named key here) as its Id. */
    private Object forward(Call call, Store.Company company, String method, String key) {
        master(call, company);
        JsonObject params = new JsonObject();
        params.addProperty("CompCode", company.str("CompCode"));
        params.addProperty("Id", call.need(key));
        server.invoke(method, call, params);
        return "";
    }

    /** 商城订单 (MallOrders) as the legacy list shows them: newest first, by State and a part of the bill code. */
    private Object mallOrders(Call call, Store.Company company) {
        master(call, company);
        List<JsonObject> found = company.rows("MallOrders", o -> (!call.has("State") || Store.str(o, "Status").equals(call.str("State")))
                && Store.str(o, "BillCode").contains(call.str("BillCode")));
        found.sort((x, y) -> Double.compare(Store.num(y, "CreateTime"), Store.num(x, "CreateTime")));
        return page(call, found, order -> {
            JsonObject row = order.deepCopy();
            row.add("TotalNumber", order.get("TotalNum"));
            row.add("ExpressID", order.get("ExpressNo"));
            row.add("ExpressType", order.get("ExpressCode"));
            for (JsonElement payment : order.getAsJsonArray("Payments")) {
                String key = Store.str(payment.getAsJsonObject(), "PaymentCode").equals("002") ? "PayMoney" : "PayOther";
                row.addProperty(key, Store.num(row, key) + Store.num(payment.getAsJsonObject(), "PayAmount"));
            }
            return row;
        });
    }

    private static JsonObject mallOrder(Call call, Store.Company company, java.util.function.Predicate<JsonObject> which) {
        master(call, company);
        List<JsonObject> rows = company.rows("MallOrders", which);
        if (rows.isEmpty()) {
            throw new BackendServer.Fail(100003, "订单不存在");
        }
        return rows.get(0);
    }

    /** The order's lines as the detail screens show them, each with the order's member. */
    private static JsonArray mallLines(JsonObject order) {
        JsonArray lines = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("Details")) {
            JsonObject line = element.getAsJsonObject().deepCopy();
            line.add("ID", line.get("Id"));
            line.add("OrderCode", order.get("BillCode"));
            line.add("IsVerification", line.get("IsWriteOff"));
            line.add("VerificationCode", line.get("WriteOffCode"));
            for (String key : new String[]{"CardID", "CardName", "Avatar"}) {
                line.add(key, order.get(key));
            }
            line.add("Mobile", order.get("MemMobile"));
            lines.add(line);
        }
        return lines;
    }

    /** 商品核销: the order waiting for write-off whose bill code, or one of whose lines' pickup code, is the KeyCode. */
    private Object mallOrderByCode(Call call, Store.Company company) {
        String code = call.need("KeyCode");
        return mallLines(mallOrder(call, company, o -> Store.num(o, "Status") == 8 && (Store.str(o, "BillCode").equals(code)
                || o.getAsJsonArray("Details").toString().contains("\"WriteOffCode\":\"" + code + "\""))));
    }

    /** Whole-order (0) or one-line (1) write-off, done by the mall's own write-off. */
    private Object mallWriteOff(Call call, Store.Company company, String type, JsonElement id) {
        master(call, company);
        JsonObject params = new JsonObject();
        params.addProperty("CompCode", company.str("CompCode"));
        params.addProperty("WriteOffType", type);
        params.add("WriteOffId", id);
        return server.invoke("WriteOffMallOrder", call, params);
    }

    private Object deliverMallOrder(Call call, Store.Company company) {
        master(call, company);
        JsonObject params = new JsonObject();
        params.addProperty("CompCode", company.str("CompCode"));
        params.addProperty("OrderID", call.need("OrderId"));
        params.addProperty("ExpressNo", call.str("ExpressNumber"));
        params.addProperty("ExpressName", call.str("ExpressName"));
        params.addProperty("ExpressCode", call.str("ExpressType"));
        return server.invoke("DeliverMallOrder", call, params);
    }

    /** 会员等级 added or (Id) edited in Levels: the discount comes as a fraction, the points as Money|Point; the card kinds kept as sent. */
    private Object saveLevel(Call call, Store.Company company) {
        master(call, company);
        String name = call.need("LevelName");
        JsonObject level = call.str("Id").isEmpty() ? null : company.need("Levels", call.str("Id"), "会员等级");
        if (call.str("IsDefault").equals("1")) {
            company.table("Levels").forEach(row -> row.getAsJsonObject().addProperty("IsDefault", 0));
        }
        if (level == null) {
            level = new JsonObject();
            level.addProperty("Id", call.store().newId());
            level.addProperty("CreateTime", Store.now());
            company.table("Levels").add(level);
        }
        level.addProperty("LevelName", name);
        for (String key : new String[]{"SaleMoney", "StartValue", "FixedAmount"}) {
            level.addProperty(key, Store.num(call.params, key));
        }
        for (String key : new String[]{"IsDefault", "IsValueCard", "IsPointCard", "IsDiscountCard", "IsCountCard", "IsTimeCard",
                "TimeCardType", "TimeCardQty", "IsFixedAmount"}) {
            level.addProperty(key, (int) Store.num(call.params, key));
        }
        boolean discount = call.str("IsDiscountCard").equals("1");
        level.addProperty("DiscountPercent", discount ? Store.round(Store.num(call.params, "DiscountPercent") * 100) : 100);
        double money = Store.num(call.params, "Money");
        level.addProperty("PointPercent", money == 0 ? 0 : Store.round(Store.num(call.params, "Point") / money));
        level.addProperty("PointInfo", call.str("Money") + "|" + call.str("Point"));
        if (call.has("StartCount")) {
            level.addProperty("StartCount", call.str("StartCount"));
        } else {
            level.remove("StartCount");
        }
        level.addProperty("Remark", call.str("Remark"));
        return "";
    }

    /** 优惠活动 whose name contains KeyWord, newest first, paged, as CouponBean (ActInfo and ActTime JSON text). */
    private Object activities(Call call, Store.Company company) {
        master(call, company);
        List<JsonObject> found = company.rows("Activities", a -> Records.matches(a, call.str("KeyWord"), "ActName"));
        java.util.Collections.reverse(found);
        return page(call, found, activity -> {
            JsonObject bean = new JsonObject();
            for (String key : new String[]{"Id", "ActName", "ActType", "ActInfo", "ActTime", "IsShared", "Remark", "ShopID"}) {
                bean.addProperty(key, Store.str(activity, key));
            }
            bean.addProperty("CompID", company.str("CompID"));
            return bean;
        });
    }

    /** Adds or (ID) edits a legacy 优惠活动: ActTimeType 0 Startdate..Enddate, 1 weekly / 2 monthly on the days of ActTime, 3 birthday. */
    private Object saveActivity(Call call, Store.Company company) {
        JsonObject master = master(call, company);
        JsonObject activity = call.method.equals("ActivityEdit") ? company.need("Activities", call.need("ID"), "活动") : null;
        if (activity == null) {
            activity = new JsonObject();
            activity.addProperty("Id", call.store().newId());
            activity.add("ShopID", master.get("ShopID"));
            activity.addProperty("CreateTime", Store.now());
            company.table("Activities").add(activity);
        }
        activity.addProperty("ActName", call.need("ActName"));
        activity.addProperty("ActType", (int) Store.num(call.params, "ActType"));
        activity.addProperty("IsShared", call.str("IsShared"));
        activity.addProperty("Remark", call.str("Remark"));
        JsonObject info = new JsonObject();
        info.addProperty("IsDouble", (int) Store.num(call.params, "IsDouble"));
        info.addProperty("value1", Store.num(call.params, "ActLimit"));
        info.addProperty("value2", Store.num(call.params, call.str("ActType").equals("5") ? "PointMultiple" : "ActValue"));
        activity.addProperty("ActInfo", info.toString());
        JsonObject time = new JsonObject();
        time.addProperty("TimeType", call.str("ActTimeType"));
        time.addProperty("Value", call.str("ActTime"));
        time.addProperty("Start", call.str("Startdate"));
        time.addProperty("End", call.str("Enddate"));
        activity.addProperty("ActTime", time.toString());
        return "";
    }

    /** 推荐制度: the levels used (CkLevel), the way (Recommendedway 1 money, else points) and the rates Level1..8, kept with the company. */
    private Object recommendSetup(Call call, Store.Company company) {
        master(call, company);
        JsonObject setup = company.info.has("RecommendSetup") ? company.info.getAsJsonObject("RecommendSetup").deepCopy() : new JsonObject();
        for (int level = 1; level <= 8; level++) {
            setup.addProperty("Level" + level, Store.num(setup, "Level" + level));
        }
        setup.addProperty("CkLevel", (int) Store.num(setup, "CkLevel"));
        setup.addProperty("Recommendedway", (int) Store.num(setup, "Recommendedway"));
        setup.add("CompID", company.info.get("CompID"));
        return setup;
    }

    private Object saveRecommendSetup(Call call, Store.Company company) {
        master(call, company);
        JsonObject setup = com.google.gson.JsonParser.parseString(call.need("recommendProportion")).getAsJsonObject();
        setup.addProperty("CkLevel", (int) Store.num(call.params, "RecommendLevel"));
        setup.addProperty("Recommendedway", (int) Store.num(call.params, "RecommendType"));
        company.info.add("RecommendSetup", setup);
        return recommendSetup(call, company);
    }

    /** The legacy names of the stored SysArguments (高级参数). */
    private static final String[][] ARGUMENTS = {{"MoneyPrecision", "MoneyPrecision"}, {"PointPrecision", "PointPrecision"},
            {"CashPercent", "PointOffsetCashPrecent"}, {"WithdrawCashPrecent", "MoneyWithdrawCashPrecent"},
            {"IsModifyProPriceCons", "IsAllowModifyGoodsPrice"}, {"IsModifyProTotalCons", "IsAllowModifyOrderTotal"},
            {"IsConsumptionPwd", "IsStarPWdPay"}, {"IsPointExchangePwd", "IsPointExchangePwd"}, {"AddGift", "AddGift"},
            {"isMemberSJGX", "MemberIsSharedBetweenShop"}, {"jxcInformationSharing", "GoodsIsSharedBetweenShop"},
            {"IsAllowGiveWayMoney", "IsAllowGiveWayMoney"}};

    private Object arguments(Call call, Store.Company company) {
        master(call, company);
        JsonObject stored = company.info.getAsJsonObject("SysArguments");
        JsonObject bean = new JsonObject();
        for (String[] key : ARGUMENTS) {
            bean.addProperty(key[0], stored.has(key[1]) ? Store.str(stored, key[1]) : key[0].equals("IsConsumptionPwd") ? "0|0|0|0" : "0");
        }
        return bean;
    }

    private Object saveArguments(Call call, Store.Company company) {
        master(call, company);
        JsonObject stored = company.info.getAsJsonObject("SysArguments");
        for (String[] key : ARGUMENTS) {
            if (call.has(key[0])) {
                stored.addProperty(key[1], call.str(key[0]));
            }
        }
        return "";
    }

    /** The GiftMessage view of a gift (goods with IsGift 1, ExchangePoint points each). */
    private static JsonObject giftMessage(JsonObject good) {
        JsonObject bean = new JsonObject();
        bean.add("ID", good.get("Id"));
        bean.addProperty("GoodsType", (int) Store.num(good, "GoodsType"));
        bean.addProperty("GiftCode", Store.str(good, "GoodsCode"));
        bean.addProperty("GiftName", Store.str(good, "GoodsName"));
        bean.addProperty("Point", Store.str(good, "ExchangePoint"));
        bean.addProperty("Number", Store.num(good, "StockNum"));
        bean.addProperty("PhotoUrl", Store.str(good, "Images"));
        return bean;
    }

    private Object gifts(Call call, Store.Company company) {
        master(call, company);
        return page(call, company.rows("Goods", g -> Store.num(g, "IsGift") == 1), LegacyApi::giftMessage);
    }

    /** The gift whose code, name or short code is GoodsCode (SingleGift), or null. */
    private Object gift(Call call, Store.Company company) {
        master(call, company);
        String key = call.need("GoodsCode");
        for (JsonObject good : company.rows("Goods", g -> Store.num(g, "IsGift") == 1)) {
            if (key.equals(Store.str(good, "GoodsCode")) || key.equals(Store.str(good, "NameCode")) || key.equals(Store.str(good, "GoodsName"))) {
                JsonObject bean = new JsonObject();
                bean.add("GoodsID", good.get("Id"));
                bean.addProperty("GoodsType", (int) Store.num(good, "GoodsType"));
                bean.addProperty("GoodsCode", Store.str(good, "GoodsCode"));
                bean.addProperty("GoodsName", Store.str(good, "GoodsName"));
                bean.addProperty("StockNum", Store.str(good, "StockNum"));
                bean.addProperty("Point", Store.str(good, "ExchangePoint"));
                return bean;
            }
        }
        return null;
    }

    /** 积分兑换: the gifts of GiftDetail [{GiftID, ExcNum}] for their points, booked through the new API's RedeemGift. */
    private Object exchangeGifts(Call call, Store.Company company) {
        JsonObject member = payingMember(call, company);
        if (member == null) {
            throw new BackendServer.Fail(100001, "请选择会员");
        }
        if (call.str("IsPass").equals("1") && !Store.str(member, "PassWord").equals(call.str("PassWord"))) {
            throw new BackendServer.Fail(100002, "会员密码错误");
        }
        JsonArray details = new JsonArray();
        double points = 0;
        for (JsonElement element : com.google.gson.JsonParser.parseString(call.need("GiftDetail")).getAsJsonArray()) {
            JsonObject good = company.need("Goods", Store.str(element.getAsJsonObject(), "GiftID"), "礼品");
            double number = Store.num(element.getAsJsonObject(), "ExcNum");
            JsonObject line = new JsonObject();
            line.add("GoodsID", good.get("Id"));
            line.addProperty("Number", number);
            line.addProperty("DiscountPrice", Store.num(good, "ExchangePoint"));
            line.addProperty("TotalMoney", Store.num(good, "ExchangePoint") * number);
            details.add(line);
            points += Store.num(good, "ExchangePoint") * number;
        }
        call.params.addProperty("OrderDetail", details.toString());
        JsonObject order = new JsonObject();
        order.addProperty("TotalMoney", points);
        return book(call, company, member, "RedeemGift", order, new JsonArray());
    }

    /** 积分变动: AdjustType 0 adds, 1 deducts Point, through the new API's MemPointAdjust; answers the PointChange. */
    private Object adjustPoint(Call call, Store.Company company) {
        JsonObject master = master(call, company);
        JsonObject member = payingMember(call, company);
        if (member == null) {
            throw new BackendServer.Fail(100001, "请选择会员");
        }
        double start = Store.num(member, "Point");
        JsonObject params = new JsonObject();
        params.addProperty("CompCode", company.str("CompCode"));
        params.add("Id", member.get("Id"));
        params.addProperty("Point", call.need("Point"));
        params.addProperty("Index", call.str("AdjustType"));
        params.addProperty("Remark", call.str("Remark"));
        JsonObject print = (JsonObject) server.invoke("MemPointAdjust", call, params);
        JsonObject bean = new JsonObject();
        bean.add("BillCode", print.get("BillCode"));
        bean.add("MemID", member.get("Id"));
        for (String key : new String[]{"CardID", "CardName", "Money", "Point"}) {
            bean.add(key, member.get(key));
        }
        bean.addProperty("StartPoint", start);
        bean.addProperty("ChangePoint", Math.abs(Store.num(member, "Point") - start));
        bean.add("EndPoint", member.get("Point"));
        bean.addProperty("CreateTime", Store.now());
        bean.add("MasterID", master.get("Id"));
        bean.add("MasterName", master.get("MasterName"));
        bean.add("ShopID", master.get("ShopID"));
        bean.addProperty("Remark", call.str("Remark"));
        return bean;
    }
}
