package com.selsalor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Expenses (支出): two-level categories (ParentId "0" = top) and expense records dated yyyyMMdd. */
final class OutlayApi {

    OutlayApi(BackendServer server) {
        server.on("GetOutLayCateList", call -> call.company().table("OutlayCates"));
        server.on("AddOutLayCate", this::saveCate);
        server.on("UpdateOutLayCate", this::saveCate);
        server.on("DeleteOutLayCate", this::deleteCate);
        server.on("GetOutlayCateIcon", call -> call.store().global.get("OutlayIcons"));
        server.on("AddOutLaLog", this::saveLog);
        server.on("UpdateOutLayLog", this::saveLog);
        server.on("GetOutlayLogPageList", this::logPage);
        server.on("GetOutLayLogDetail", this::logDetail);
    }

    private Object saveCate(Call call) {
        call.need("Name");
        if (call.has("Id")) {
            call.company().need("OutlayCates", call.str("Id"), "支出分类");
        }
        JsonObject cate = Records.save(call, "OutlayCates");
        if (Store.str(cate, "ParentId").isEmpty()) {
            cate.addProperty("ParentId", "0");
        }
        cate.add("CompID", call.company().info.get("CompID"));
        cate.addProperty("IsDelete", 0);
        return "";
    }

    private Object deleteCate(Call call) {
        Store.Company company = call.company();
        String id = call.need("Id");
        if (!company.rows("OutlayCates", c -> Store.str(c, "ParentId").equals(id)).isEmpty()
                || !company.rows("OutlayLogs", l -> Store.str(l, "CateId").equals(id)).isEmpty()) {
            throw new BackendServer.Fail(100006, "该分类已被使用，不能删除");
        }
        return Records.delete(call, "OutlayCates", "支出分类");
    }

    private Object saveLog(Call call) {
        Store.Company company = call.company();
        JsonObject cate = company.need("OutlayCates", call.need("CateId"), "支出分类");
        if (call.has("Id")) {
            company.need("OutlayLogs", call.str("Id"), "支出记录");
        }
        if (call.num("Money") <= 0) {
            throw new BackendServer.Fail(100001, "请输入支出金额");
        }
        JsonObject log = Records.save(call, "OutlayLogs");
        log.addProperty("Date", Long.parseLong(call.need("Date").replaceAll("[^0-9]", "").substring(0, 8)));
        log.addProperty("Money", call.num("Money"));
        log.add("CateName", cate.get("Name"));
        log.add("Icon", cate.get("Icon"));
        return log;
    }

    /** One record with its date text, parent category name and the account of the operator who booked it. */
    private Object logDetail(Call call) {
        Store.Company company = call.company();
        JsonObject detail = company.need("OutlayLogs", call.need("Id"), "支出记录").deepCopy();
        String text = String.valueOf((long) Store.num(detail, "Date"));
        detail.addProperty("DateCh", text.substring(0, 4) + "年" + text.substring(4, 6) + "月" + text.substring(6) + "日");
        JsonObject parent = company.byId("OutlayCates", Store.str(detail, "ParentCateId"));
        detail.add("ParentCateName", parent == null ? null : parent.get("Name"));
        JsonObject master = company.byId("Masters", Store.str(detail, "CreateUid"));
        detail.add("MasterAccount", master == null ? null : master.get("MasterAccount"));
        return detail;
    }

    /** Records in [STime, ETime] (yyyyMMdd), newest day first, with day groups and totals (the screen puts the items into the groups' ItemObj). */
    private Object logPage(Call call) {
        long from = call.has("STime") ? Long.parseLong(call.str("STime").replaceAll("[^0-9]", "")) : 0;
        long to = call.has("ETime") ? Long.parseLong(call.str("ETime").replaceAll("[^0-9]", "")) : Long.MAX_VALUE;
        List<JsonObject> logs = new ArrayList<>(call.company().rows("OutlayLogs",
                l -> Store.num(l, "Date") >= from && Store.num(l, "Date") <= to));
        logs.sort((a, b) -> Long.compare((long) Store.num(b, "Date"), (long) Store.num(a, "Date")));
        double total = 0;
        for (JsonObject log : logs) {
            total += Store.num(log, "Money");
        }
        List<JsonObject> page = Store.slice(logs, call.page(), call.rows());
        Map<Long, JsonObject> days = new LinkedHashMap<>();
        JsonArray items = new JsonArray();
        for (JsonObject log : page) {
            JsonObject item = log.deepCopy();
            long date = (long) Store.num(log, "Date");
            String text = String.valueOf(date);
            item.addProperty("DateCh", text.substring(0, 4) + "年" + text.substring(4, 6) + "月" + text.substring(6) + "日");
            items.add(item);
            JsonObject day = days.computeIfAbsent(date, d -> {
                JsonObject created = new JsonObject();
                created.addProperty("Date", d);
                created.add("DateCh", item.get("DateCh"));
                created.addProperty("Total", 0);
                created.add("ItemObj", new JsonArray());
                return created;
            });
            OrderApi.add(day, "Total", Store.num(log, "Money"));
        }
        JsonObject totals = new JsonObject();
        totals.addProperty("Quanity", logs.size());
        totals.addProperty("Total", Store.round(total));
        JsonObject result = new JsonObject();
        result.add("ItemObj", items);
        result.add("TotalObj", totals);
        JsonArray timeObj = new JsonArray();
        days.values().forEach(timeObj::add);
        result.add("TimeObj", timeObj);
        return result;
    }
}
