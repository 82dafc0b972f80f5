package com.selsalor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/** Settings: custom fields, system arguments, print template and print jobs, SMS templates and balance. */
final class SettingApi {

    SettingApi(BackendServer server) {
        server.on("GetCustomFieldList", call -> call.company().rows("CustomFields",
                f -> !call.has("CustomType") || Store.str(f, "CustomType").equals(call.str("CustomType"))));
        server.on("GetSysArgument", call -> call.company().info.get("SysArguments"));
        server.on("SaveSysArgument", this::saveArguments);
        server.on("GetShopPrintTemplateInfo", this::template);
        server.on("SaveShopPrintTemplate", this::saveTemplate);
        server.on("NewPrintTicket", this::print);
        server.on("NewCloudPrint", this::print);
        server.on("upload", call -> record(call, "LogUploads"));
        server.on("tts", call -> {
            // No speech engine here: the text is recorded and no audio address is given.
            record(call, "SpeechRequests");
            return null;
        });
        server.on("GetShopMessageNumber", call -> String.valueOf((long) Store.num(call.company().info, "SmsNumber")));
        server.on("GetSMSMsgTemplateList", call -> Store.page(call.company().rows("SmsTemplates", t -> true), call.page(), call.rows()));
        server.on("SaveSMSMsgTemplate", this::saveSmsTemplate);
        server.on("SmsSend", this::sendSms);
        server.on("SMSFindCompShopSMSInfo", call -> {
            JsonObject sign = new JsonObject();
            sign.addProperty("SmsSignUsing", call.company().str("CompName"));
            sign.addProperty("SmsSign", call.company().str("CompName"));
            sign.addProperty("AuthenticationState", 1);
            sign.addProperty("UsingState", 1);
            return sign;
        });
        server.on("DeleteSMSMsgTemplate", call -> {
            Records.delete(call, "SmsTemplates", "短信模板");
            return Store.page(call.company().rows("SmsTemplates", t -> true), 1, 20);
        });
    }

    /**
     * Customer-care SMS: to the given Mobiles, or (IsFilter 1) to the members of a level/shop/state. Nothing is sent;
     * each message is recorded in SentSms, and the shop's SmsNumber goes down by 1 per 70 characters and mobile.
     */
    private Object sendSms(Call call) {
        Store.Company company = call.company();
        String content = call.need("SendContent");
        java.util.List<String> mobiles = new java.util.ArrayList<>();
        if (call.str("IsFilter").equals("1")) {
            for (JsonObject member : company.rows("Members", m -> (!call.has("LevelID") || Store.str(m, "LevelID").equals(call.str("LevelID")))
                    && (!call.has("ShopID") || Store.str(m, "ShopID").equals(call.str("ShopID")))
                    && !Store.str(m, "Mobile").isEmpty())) {
                mobiles.add(Store.str(member, "Mobile"));
            }
        } else {
            for (String mobile : call.str("Mobiles").split(",")) {
                if (!mobile.trim().isEmpty()) {
                    mobiles.add(mobile.trim());
                }
            }
        }
        if (mobiles.isEmpty()) {
            throw new BackendServer.Fail(100001, "请选择接收短信的会员");
        }
        long cost = (long) mobiles.size() * ((content.length() + 69) / 70);
        long left = (long) Store.num(company.info, "SmsNumber");
        if (cost > left) {
            throw new BackendServer.Fail(100007, "短信余额不足");
        }
        company.info.addProperty("SmsNumber", left - cost);
        for (String mobile : mobiles) {
            JsonObject sms = new JsonObject();
            sms.addProperty("Id", call.store().newId());
            sms.addProperty("Mobile", mobile);
            sms.addProperty("Content", content);
            sms.addProperty("SendTime", call.str("SendTime"));
            sms.addProperty("CreateTime", Store.now());
            company.table("SentSms").add(sms);
        }
        return "";
    }

    /** Stores the posted arguments (numbers as numbers) over the company's; the next login carries them. */
    private Object saveArguments(Call call) {
        JsonObject arguments = call.company().info.getAsJsonObject("SysArguments");
        for (Map.Entry<String, JsonElement> entry : call.params.entrySet()) {
            if (entry.getKey().equals("APIVersionNumber") || !entry.getValue().isJsonPrimitive()) {
                continue;
            }
            String value = entry.getValue().getAsString();
            if (value.matches("-?[0-9]+")) {
                arguments.addProperty(entry.getKey(), Long.parseLong(value));
            } else if (value.matches("-?[0-9]+\\.[0-9]+")) {
                arguments.addProperty(entry.getKey(), Double.parseDouble(value));
            } else {
                arguments.addProperty(entry.getKey(), value);
            }
        }
        return "";
    }

    private Object template(Call call) {
        JsonObject company = call.company().info;
        return company.has("PrintTemplateSetting") ? company.get("PrintTemplateSetting") : new JsonObject();
    }

    private Object saveTemplate(Call call) {
        JsonObject template = call.params.deepCopy();
        template.remove("APIVersionNumber");
        call.company().info.add("PrintTemplateSetting", template);
        return "";
    }

    /**
     * A print request. Cloud printing (IsCloudPrint 1, and NewCloudPrint) goes to no printer here: the job is recorded.
     * Otherwise the answer is the ticket of the order, as text lines TicketPageWidth columns wide, for the app to print.
     */
    private Object print(Call call) {
        JsonObject job = call.params.deepCopy();
        job.addProperty("Id", call.store().newId());
        job.addProperty("CreateTime", Store.now());
        call.company().table("PrintJobs").add(job);
        System.out.println("[backend] print job " + call.method + ": " + job);
        if (call.method.equals("NewCloudPrint") || call.str("IsCloudPrint").equals("1")) {
            return "";
        }
        return ticket(call.company(), call.company().need("Orders", call.need("OrderID"), "订单"),
                call.integer("TicketPageWidth", 32));
    }

    static JsonArray ticket(Store.Company company, JsonObject order, int width) {
        JsonArray lines = new JsonArray();
        lines.add(company.str("CompName") + " " + Store.str(order, "ShopName"));
        lines.add("-".repeat(width));
        lines.add("单号：" + Store.str(order, "BillCode"));
        String time = Store.str(order, "CreateTime");
        if (time.length() == 14) {
            time = time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8) + " "
                    + time.substring(8, 10) + ":" + time.substring(10, 12) + ":" + time.substring(12);
        }
        lines.add("时间：" + time);
        lines.add("收银员：" + Store.str(order, "UserName"));
        if (!Store.str(order, "CardID").isEmpty()) {
            lines.add("会员：" + Store.str(order, "CardName") + "(" + Store.str(order, "CardID") + ")");
        }
        lines.add("-".repeat(width));
        if (order.has("Details") && order.getAsJsonArray("Details").size() > 0) {
            lines.add(columns(width, "商品", "数量", "金额"));
            for (JsonElement element : order.getAsJsonArray("Details")) {
                JsonObject line = element.getAsJsonObject();
                lines.add(Store.str(line, "GoodsName"));
                lines.add(columns(width, "", amount(Store.num(line, "Number")), amount(Store.num(line, "TotalMoney"))));
            }
            lines.add("-".repeat(width));
        }
        lines.add(columns(width, "合计", "", amount(Store.num(order, "TotalMoney"))));
        if (order.has("Payments")) {
            for (JsonElement element : order.getAsJsonArray("Payments")) {
                JsonObject payment = element.getAsJsonObject();
                lines.add(columns(width, Store.str(payment, "PaymentName").isEmpty() ? Store.str(payment, "PaymentCode")
                        : Store.str(payment, "PaymentName"), "", amount(Store.num(payment, "PayAmount"))));
            }
        }
        JsonObject member = company.byId("Members", Store.str(order, "MemID"));
        if (member != null) {
            lines.add("余额：" + amount(Store.num(member, "Money")) + "  积分：" + amount(Store.num(member, "Point")));
        }
        if (Store.num(order, "RevokeState") == 1) {
            lines.add("（已撤单）");
        }
        lines.add("");
        // In the markup the app's ticket printing reads: <LINE> a rule, <BR> an empty line, <T> a text line.
        JsonArray marked = new JsonArray();
        for (JsonElement line : lines) {
            String text = line.getAsString();
            marked.add(text.isEmpty() ? "<BR>" : text.startsWith("--") ? "<LINE>" : "<T>" + text + "\n</T>");
        }
        return marked;
    }

    private static String amount(double value) {
        return String.format("%.2f", value);
    }

    /** Three columns: the first left, the others right-aligned; CJK characters count two columns. */
    private static String columns(int width, String first, String second, String third) {
        int secondWidth = width / 4;
        int thirdWidth = width / 4;
        return pad(first, width - secondWidth - thirdWidth, false) + pad(second, secondWidth, true) + pad(third, thirdWidth, true);
    }

    private static String pad(String text, int width, boolean right) {
        int used = 0;
        for (char c : text.toCharArray()) {
            used += c > 0x2E80 ? 2 : 1;
        }
        String space = " ".repeat(Math.max(0, width - used));
        return right ? space + text : text + space;
    }

    /** Keeps what was sent, in the caller's company when known, else globally. */
    private static String record(Call call, String table) {
        JsonObject row = call.params.deepCopy();
        row.addProperty("Id", call.store().newId());
        row.addProperty("CreateTime", Store.now());
        System.out.println("[backend] " + call.method + ": " + row);
        Store.Session session = call.token == null ? null : call.store().sessions.get(call.token);
        (session != null ? session.company.table(table) : call.store().table(table)).add(row);
        return "";
    }

    private Object saveSmsTemplate(Call call) {
        call.need("TempName");
        call.need("TempContent");
        if (call.has("Id")) {
            call.company().need("SmsTemplates", call.str("Id"), "短信模板");
        }
        Records.save(call, "SmsTemplates");
        return Store.page(call.company().rows("SmsTemplates", t -> true), 1, 20);
    }
}
