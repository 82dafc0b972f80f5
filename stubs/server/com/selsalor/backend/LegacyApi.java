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
        methods.put("QuickConsume", this::quickConsume);
        methods.put("RechargeMoney", this::rechargeMoney);
        methods.put("MemberReg", (call, company) -> saveMember(call, company, null));
        methods.put("MemberEdit", (call, company) -> saveMember(call, company, company.find("Members", "CardID", call.need("CardID"))));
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
            return reply(0, "1", "", "接口不存在：" + name, null);
        }
        try {
            Object data = method.call(new Call(server, name, params, null), company);
            if (data instanceof Paged) {
                BackendServer.Raw raw = reply(1, "", "", "", ((Paged) data).list);
                raw.json.addProperty("total", ((Paged) data).total);
                return raw;
            }
            return reply(1, "", "", "", data);
        } catch (BackendServer.Fail fail) {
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
        bean.add("SoftModuleJson", company.info.get("SoftModuleJson"));
        bean.add("PermissionJson", permissions(master));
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
            for (String key : new String[]{"LevelName", "DiscountPercent", "PointPercent", "StartValue", "SaleMoney",
                    "IsDefault", "Remark"}) {
                info.add(key, level.get(key));
            }
            list.add(info);
        }
        return list;
    }

    /** The member custom fields in use (FileBean: FieldType 0 text, other kinds as stored). */
    private static JsonArray memberCustomFields(Store.Company company) {
        JsonArray list = new JsonArray();
        for (JsonObject field : company.rows("CustomFields", f -> Store.num(f, "CustomType") == 1 && Store.num(f, "IsUsed") == 1)) {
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
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject staff : company.rows("Staffs", st -> Records.matches(st, call.str("StaffName"), "StaffName", "Mobile"))) {
            JsonObject bean = new JsonObject();
            bean.add("ID", staff.get("Id"));
            bean.add("StaffName", staff.get("StaffName"));
            bean.add("ClassID", staff.get("StaffClassId"));
            bean.add("ClassName", staff.get("ClassName"));
            bean.add("Mobile", staff.get("Mobile"));
            bean.addProperty("CompID", (int) Store.num(company.info, "CompID"));
            bean.add("ShopID", staff.get("ShopID"));
            rows.add(bean);
        }
        return new Paged(rows, call.page(), call.rows());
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
     */
    private Object quickConsume(Call call, Store.Company company) {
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
        return book(call, company, member, "QuickConsume", order, payments);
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
        JsonObject params = new JsonObject();
        params.addProperty("CompCode", company.str("CompCode"));
        params.add("Order", order);
        params.add("Payments", payments);
        params.add("Details", new JsonArray());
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
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject member : company.rows("Members", m -> Records.matches(m, key, "CardID", "CardName", "Mobile"))) {
            rows.add(memberMessage(company, member));
        }
        return new Paged(rows, call.page(), call.rows());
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
        message.addProperty("LevelName", Store.str(level, "LevelName"));
        message.addProperty("DiscountPercent", Store.str(level, "DiscountPercent"));
        message.addProperty("PointPercent", Store.str(level, "PointPercent"));
        message.addProperty("PassDate", passDate == 0 ? "" : timeText(passDate * 1000000).substring(0, 10));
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
}
