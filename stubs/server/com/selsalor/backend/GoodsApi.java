/*
 * Registers one handler per request method name on the server when constructed, then serves the
 * goods area (classes, goods, packages, count packages, specs, flavours, stock and prices) from
 * the caller's company tables reached through Call. Each handler reads its parameters through
 * Call, looks records up or changes them, and returns a reply object or throws BackendServer.Fail
 * with a numeric code and a message. Saves first refuse a name or code already held by a different
 * record, then check that a given Id exists, and only then call Records.save. List handlers build
 * deep-copied views with view() and page them. Transfers check every line's stock before deducting
 * any.
 */
package com.selsalor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Goods area: classes, goods, units, suppliers, stock-in, stocktaking, batch prices. GoodsType 1 goods, 2 service. */
final class GoodsApi {

    GoodsApi(BackendServer server) {
        server.on("GetGoodsClassListByApp", this::classes);
        server.on("GetGoodsClassList", this::classes);
        server.on("BindSelParentGoodsClassList", call -> call.company().rows("GoodsClasses", GoodsApi::topClass));
        server.on("SaveGoodsClassData", this::saveClass);
        server.on("DeleteGoodsClass", this::deleteClass);
        server.on("GetGoodsListPage", this::goodsPage);
        server.on("GetCashierGoodsListPage", call -> cashierPage(call, g -> true));
        server.on("GetRechargeCountGoodsListPage", call -> cashierPage(call, g -> Store.num(g, "GoodsType") == 2));
        server.on("GetGiftInfoPage", call -> Store.page(search(call, call.str("Key"), call.str("ClassID")).stream()
                .filter(g -> Store.num(g, "IsGift") == 1).collect(java.util.stream.Collectors.toList()), call.page(), call.rows()));
        server.on("GetGoodsByID", call -> call.company().need("Goods", call.need("Id"), "商品"));
        server.on("SaveGoodsData", this::saveGoods);
        server.on("DeleteGoods", call -> Records.delete(call, "Goods", "商品"));
        server.on("GetGoodsUnitList", call -> call.company().table("Units"));
        server.on("GetSupplierList", call -> call.company().table("Suppliers"));
        server.on("GetBarCodeInfo", this::barCode);
        server.on("NewGetGoodsSpecsInfo", this::cashierSpecs);
        server.on("GetGoodsSpecsInfo", this::specsInfo);
        server.on("GetGoodsFlavorListByGoodsID", this::goodsFlavors);
        server.on("GetGoodsFlavorTemplatePage", call -> Store.page(call.company().rows("FlavorTemplates",
                t -> Records.matches(t, call.str("SearchKey"), "FlavorName")), call.page(), call.rows()));
        server.on("GetStockGoodsList", this::stockGoods);
        server.on("GoodsStockIn", call -> stock(call, "StockIns", false));
        server.on("GoodsInventory", call -> stock(call, "Inventories", true));
        server.on("GoodsPageListForUpPrices", this::pricePage);
        server.on("GetGoodsSpecsKeyList", call -> call.company().table("SpecsKeys"));
        server.on("GetGoodsSpecsKeyPage", call -> Store.page(call.company().rows("SpecsKeys", k -> true), call.page(), call.rows()));
        server.on("GetGoodsSpecsValueList", call -> call.company().rows("SpecsValues",
                v -> Store.str(v, "SpecsId").equals(call.str("SpecsID"))));
        server.on("SaveGoodsSpecsKeyInfo", call -> saveSpecs(call, "SpecsKeys", "SpecsName", null));
        server.on("SaveGoodsSpecsValue", call -> saveSpecs(call, "SpecsValues", "SpecsValue", "SpecsId"));
        server.on("DeleteGoodsSpecsKeyInfo", this::deleteSpecsKey);
        server.on("DeleteGoodsSpecsValueInfo", call -> {
            if (!call.company().remove("SpecsValues", call.need("ID"))) {
                throw new BackendServer.Fail(100003, "规格值不存在");
            }
            return "";
        });
        server.on("BatchPricesUpdate", this::batchPrices);
        server.on("CheckGoodsSpecsStock", this::specsStock);
        server.on("StockTransferApi", this::transfer);
        server.on("GetGoodsCountComboPage", this::countComboPage);
        // The goods a package may hold (on shelf unless IsShowShelf asks for all), and the service goods a count package holds.
        server.on("GetComboGoodsListPage", call -> Store.page(search(call, call.str("Key"), "").stream()
                .filter(g -> Store.num(g, "IsCombo") == 0 && (!call.str("IsShowShelf").equals("0") || Store.num(g, "ShelvesStatus") != 0))
                .collect(java.util.stream.Collectors.toList()), call.page(), call.rows()));
        // Packages (套餐) are goods with IsCombo 1 carrying their goods in ComboDetail, so the cashier lists sell them.
        server.on("GetComboListPage", call -> Store.page(call.company().rows("Goods", g -> Store.num(g, "IsCombo") == 1
                && Records.matches(g, call.str("ComBoName"), "ComboName", "ComboCode")), call.page(), call.rows()));
        server.on("GetComboData", call -> call.company().need("Goods", call.need("Id"), "套餐"));
        server.on("SaveComboData", this::saveCombo);
        server.on("DeleteComboData", call -> Records.delete(call, "Goods", "套餐"));
        server.on("SelectBaseServiceGoodsPage", call -> Store.page(search(call, call.str("key"), "").stream()
                .filter(g -> Store.num(g, "GoodsType") == 2).collect(java.util.stream.Collectors.toList()),
                Math.max(1, (int) call.num("page")), Math.max(1, (int) call.num("rows"))));
        server.on("FindCountComboGoodsInfo", this::countCombo);
        server.on("SaveGoodsCountCombo", this::saveCountCombo);
        server.on("DeteleCountCombo", call -> Records.delete(call, "CountCombos", "充次套餐"));
    }

    private static boolean topClass(JsonObject goodsClass) {
        String parent = Store.str(goodsClass, "ParentID");
        return parent.isEmpty() || parent.equals("0");
    }

    /** All classes for an empty ParentID, else that class's children. */
    private Object classes(Call call) {
        String parent = call.str("ParentID");
        return call.company().rows("GoodsClasses", c -> parent.isEmpty() || Store.str(c, "ParentID").equals(parent));
    }

    private Object saveClass(Call call) {
        Store.Company company = call.company();
        String name = call.need("ClassName");
        String id = call.str("Id");
        for (JsonObject same : company.rows("GoodsClasses", c -> Store.str(c, "ClassName").equals(name))) {
            if (!Store.str(same, "Id").equals(id)) {
                throw new BackendServer.Fail(100006, "分类名称已存在");
            }
        }
        if (!id.isEmpty()) {
            company.need("GoodsClasses", id, "商品分类");
        }
        Records.save(call, "GoodsClasses");
        return "";
    }

    private Object deleteClass(Call call) {
        Store.Company company = call.company();
        String id = call.need("Id");
        if (!company.rows("GoodsClasses", c -> Store.str(c, "ParentID").equals(id)).isEmpty()) {
            throw new BackendServer.Fail(100006, "请先删除该分类下的子分类");
        }
        if (!company.rows("Goods", g -> Store.str(g, "GoodsClass").equals(id)).isEmpty()) {
            throw new BackendServer.Fail(100006, "该分类下还有商品，不能删除");
        }
        return Records.delete(call, "GoodsClasses", "商品分类");
    }

    /** Whether the goods belongs to the class or to one of its sub-classes. */
    private static boolean inClass(Store.Company company, JsonObject goods, String classId) {
        if (classId.isEmpty()) {
            return true;
        }
        String own = Store.str(goods, "GoodsClass");
        JsonObject goodsClass = company.byId("GoodsClasses", own);
        return own.equals(classId) || goodsClass != null && Store.str(goodsClass, "ParentID").equals(classId);
    }

    /** The goods view the lists show: the record plus its class name and a GoodsID. */
    static JsonObject view(Store.Company company, JsonObject goods) {
        JsonObject view = goods.deepCopy();
        view.add("GoodsID", goods.get("Id"));
        JsonObject goodsClass = company.byId("GoodsClasses", Store.str(goods, "GoodsClass"));
        view.add("GoodsTypeName", goodsClass == null ? null : goodsClass.get("ClassName"));
        view.add("ParentGoodsClassID", goodsClass == null ? null : goodsClass.get("ParentID"));
        view.add("UnitPrice", goods.get("Price"));
        return view;
    }

    private List<JsonObject> search(Call call, String key, String classId) {
        Store.Company company = call.company();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject goods : company.rows("Goods", g -> Records.matches(g, key, "GoodsCode", "GoodsName", "NameCode")
                && inClass(company, g, classId))) {
            rows.add(view(company, goods));
        }
        return rows;
    }

    /** The goods management list: {List:{Goods, TotalNum (stock), TotalPrice (stock value)}, total} (GoodsListBean reads List). */
    private Object goodsPage(Call call) {
        List<JsonObject> rows = search(call, call.str("Key"), call.str("ClassID"));
        Collections.reverse(rows);
        double totalNum = 0;
        double totalPrice = 0;
        for (JsonObject goods : rows) {
            if (Store.num(goods, "GoodsType") == 1) {
                totalNum += Store.num(goods, "StockNum");
                totalPrice += Store.num(goods, "StockNum") * Store.num(goods, "Price");
            }
        }
        JsonObject list = new JsonObject();
        JsonArray page = new JsonArray();
        Store.slice(rows, call.page(), call.rows()).forEach(page::add);
        list.add("Goods", page);
        list.addProperty("TotalNum", Store.round(totalNum));
        list.addProperty("TotalPrice", Store.round(totalPrice));
        JsonObject result = new JsonObject();
        result.add("List", list);
        result.add("list", list);
        result.addProperty("total", rows.size());
        return result;
    }

    /** The cashier goods page; Type 1 by ClassID, 2 search by Key, 4 exact code. Extend tells whether combos exist. */
    private Object cashierPage(Call call, java.util.function.Predicate<JsonObject> kind) {
        if (call.str("Type").equals("3") && call.has("MemID")) {
            return countCards(call);
        }
        String key = call.str("Key");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject goods : search(call, call.str("Type").equals("4") ? "" : key, call.str("ClassID"))) {
            if (kind.test(goods) && Store.num(goods, "ShelvesStatus") != 0
                    && (!call.str("Type").equals("4") || Store.str(goods, "GoodsCode").equalsIgnoreCase(key))
                    && (!call.has("IsCombo") || Store.str(goods, "IsCombo").equals(call.str("IsCombo"))
                        || !goods.has("IsCombo") && call.str("IsCombo").equals("0"))) {
                rows.add(specsAsText(goods));
            }
        }
        JsonObject extend = new JsonObject();
        extend.addProperty("IsExistCombo", call.company().rows("Goods", g -> Store.num(g, "IsCombo") == 1).isEmpty() ? 0 : 1);
        return new BackendServer.Reply(Store.page(rows, call.page(), call.rows())).extend(extend);
    }

    /** SpecsList as the cashier reads it (ShowGoodsBean): a JSON text of the distinct spec values, SoftNum = slot 1-3. */
    private static JsonObject specsAsText(JsonObject goods) {
        if (!goods.has("SpecsList") || !goods.get("SpecsList").isJsonArray()) {
            return goods;
        }
        JsonArray values = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonElement element : goods.getAsJsonArray("SpecsList")) {
            JsonObject specs = element.getAsJsonObject();
            for (int i = 1; i <= 3 && Store.str(specs, "IsDelete").matches("0?"); i++) {
                String valueId = Store.str(specs, "SpecsValueID" + i);
                if (!valueId.isEmpty() && seen.add(i + "/" + valueId)) {
                    JsonObject value = new JsonObject();
                    value.addProperty("SpecsKeyID", Store.str(specs, "SpecsKeyID" + i));
                    value.addProperty("SpecsKeyName", Store.str(specs, "SpecsKey" + i));
                    value.addProperty("SpecsValueID", valueId);
                    value.addProperty("SpecsValueName", Store.str(specs, "SpecsValue" + i));
                    value.addProperty("SoftNum", i);
                    values.add(value);
                }
            }
        }
        goods.addProperty("SpecsList", values.toString());
        return goods;
    }

    /** Type 3: the member's count cards with uses left, as goods carrying MemberCountCardID and the uses as StockNum. */
    private Object countCards(Call call) {
        Store.Company company = call.company();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject card : company.rows("CountCards", c -> Store.str(c, "MemID").equals(call.str("MemID"))
                && Store.num(c, "RemainingCount") > 0)) {
            JsonObject goods = company.byId("Goods", Store.str(card, "GoodsID"));
            JsonObject view = goods == null ? new JsonObject() : view(company, goods);
            view.add("Id", card.get("Id"));
            view.add("GoodsID", card.get("GoodsID"));
            view.add("GoodsName", card.get("GoodsName"));
            view.add("MemberCountCardID", card.get("Id"));
            view.add("StockNum", card.get("RemainingCount"));
            view.add("PassDate", card.get("PassDate"));
            view.addProperty("IsLimit", 1);
            rows.add(view);
        }
        return Store.page(rows, call.page(), call.rows());
    }

    /** A specification name, or a value of one (owner = SpecsId); names are unique within their owner. */
    private Object saveSpecs(Call call, String table, String nameKey, String ownerKey) {
        Store.Company company = call.company();
        String name = call.need(nameKey);
        String id = call.str("Id");
        if (ownerKey != null) {
            company.need("SpecsKeys", call.need(ownerKey), "规格");
        }
        for (JsonObject same : company.rows(table, r -> Store.str(r, nameKey).equals(name)
                && (ownerKey == null || Store.str(r, ownerKey).equals(call.str(ownerKey))))) {
            if (!Store.str(same, "Id").equals(id)) {
                throw new BackendServer.Fail(100006, name + "已存在");
            }
        }
        if (!id.isEmpty()) {
            company.need(table, id, "规格");
        }
        JsonObject row = Records.save(call, table);
        row.add("CompID", company.info.get("CompID"));
        row.addProperty("IsDelete", 0);
        return "";
    }

    private Object deleteSpecsKey(Call call) {
        Store.Company company = call.company();
        String id = call.need("SpecsID");
        if (!company.remove("SpecsKeys", id)) {
            throw new BackendServer.Fail(100003, "规格不存在");
        }
        for (JsonObject value : company.rows("SpecsValues", v -> Store.str(v, "SpecsId").equals(id))) {
            company.remove("SpecsValues", Store.str(value, "Id"));
        }
        return "";
    }

    private Object saveGoods(Call call) {
        Store.Company company = call.company();
        String id = call.str("Id");
        String code = call.need("GoodsCode");
        call.need("GoodsName");
        JsonObject same = company.find("Goods", "GoodsCode", code);
        if (same != null && !Store.str(same, "Id").equals(id)) {
            throw new BackendServer.Fail(100006, "商品编码已存在");
        }
        boolean isNew = id.isEmpty();
        if (!isNew) {
            company.need("Goods", id, "商品");
        }
        JsonObject goods = Records.save(call, "Goods");
        goods.add("Images", ImageStore.keep(call, goods.get("Images")));
        JsonArray fields = new JsonArray(); // the posted values (CustomID, ModelValue) as the app reads them (FieldId, FieldValue)
        for (JsonElement value : goods.has("CustomFields") && goods.get("CustomFields").isJsonArray() ? goods.getAsJsonArray("CustomFields") : new JsonArray()) {
            JsonObject field = new JsonObject();
            field.add("FieldId", value.getAsJsonObject().get("CustomID"));
            field.add("FieldValue", value.getAsJsonObject().get("ModelValue"));
            fields.add(field);
        }
        goods.add("GoodsCustomField", fields);
        if (!goods.has("ShelvesStatus") || goods.get("ShelvesStatus").isJsonNull()) {
            goods.addProperty("ShelvesStatus", 1);
        }
        return "";
    }

    /** The specifications (SpecsList) stored with the goods on sale, each with an Id. */
    private Object goodsSpecs(Call call) {
        JsonObject goods = call.company().need("Goods", call.need("GoodsID"), "商品");
        JsonArray list = new JsonArray();
        if (goods.has("SpecsList") && goods.get("SpecsList").isJsonArray()) {
            for (JsonElement element : goods.getAsJsonArray("SpecsList")) {
                JsonObject specs = element.getAsJsonObject();
                String isDelete = Store.str(specs, "IsDelete");
                if (!isDelete.isEmpty() && !isDelete.equals("0")) {
                    continue;
                }
                if (Store.str(specs, "Id").isEmpty()) {
                    specs.addProperty("Id", call.store().newId());
                }
                list.add(specs);
            }
        }
        return list;
    }

    /** The specs as the cashier reads them: SpecsValue1-3 carry the value ids (it matches them to SpecsValueID). */
    private Object cashierSpecs(Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement element : (JsonArray) goodsSpecs(call)) {
            JsonObject specs = element.getAsJsonObject().deepCopy();
            for (int i = 1; i <= 3; i++) {
                specs.add("SpecsValue" + i, specs.get("SpecsValueID" + i));
            }
            list.add(specs);
        }
        return list;
    }

    /** The goods' spec that holds every key/value of GoodsSpecsKVList (sent with its quotes escaped), as GoodsSpecsInfo. */
    private Object specsInfo(Call call) {
        JsonArray wanted = com.google.gson.JsonParser.parseString(call.need("GoodsSpecsKVList").replace("\\\"", "\"")).getAsJsonArray();
        for (JsonElement element : (JsonArray) goodsSpecs(call)) {
            JsonObject specs = element.getAsJsonObject();
            int matched = 0;
            for (JsonElement pair : wanted) {
                for (int i = 1; i <= 3; i++) {
                    if (Store.str(specs, "SpecsKeyID" + i).equals(Store.str(pair.getAsJsonObject(), "SpecsKeyID"))
                            && Store.str(specs, "SpecsValueID" + i).equals(Store.str(pair.getAsJsonObject(), "SpecsValueID"))) {
                        matched++;
                        break;
                    }
                }
            }
            if (matched == wanted.size()) {
                JsonObject info = new JsonObject();
                info.add("SpecsID", specs.get("Id"));
                for (String key : new String[]{"SpecsNo", "Price", "Specials", "StockNum"}) {
                    info.add(key, specs.get(key));
                }
                return info;
            }
        }
        throw new BackendServer.Fail(100003, "规格不存在");
    }

    /** The flavours (GoodsFlavorList) stored with the goods, with its price and special price. */
    private Object goodsFlavors(Call call) {
        JsonObject goods = call.company().need("Goods", call.need("GoodsID"), "商品");
        JsonObject taste = new JsonObject();
        taste.addProperty("Price", Store.num(goods, "Price"));
        taste.addProperty("Specials", Store.num(goods, "Specials"));
        taste.add("Flavor", goods.has("GoodsFlavorList") && goods.get("GoodsFlavorList").isJsonArray()
                ? goods.get("GoodsFlavorList") : new JsonArray());
        return taste;
    }

    private Object barCode(Call call) {
        String code = call.need("BarCode");
        for (JsonElement element : call.store().table("BarCodes")) {
            if (Store.str(element.getAsJsonObject(), "Code").equals(code)) {
                return element;
            }
        }
        throw new BackendServer.Fail(100003, "未查询到条码信息");
    }

    /** Goods for stock-in, stocktaking or transfer, found by code or name. */
    private Object stockGoods(Call call) {
        Store.Company company = call.company();
        String code = call.str("Code");
        JsonArray list = new JsonArray();
        for (JsonObject goods : company.rows("Goods", g -> Store.num(g, "GoodsType") == 1
                && Records.matches(g, code, "GoodsCode", "GoodsName", "NameCode"))) {
            list.add(view(company, goods));
        }
        if (call.str("Page").equals("0")) {
            return list;
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("total", list.size());
        return page;
    }

    /** Stock-in adds each line's Qty to the goods' stock; stocktaking sets the stock to the counted Qty. */
    private Object stock(Call call, String table, boolean counted) {
        Store.Company company = call.company();
        JsonObject order = OrderApi.newOrder(call, 0, null);
        order.remove("OrderType");
        Records.copy(call.object("Order"), order);
        JsonArray details = call.array("Details");
        for (JsonElement element : details) {
            JsonObject line = element.getAsJsonObject();
            JsonObject goods = company.need("Goods", Store.str(line, "Id"), "商品");
            double qty = Store.num(line, "Qty");
            line.addProperty("BeforeNum", Store.num(goods, "StockNum"));
            goods.addProperty("StockNum", counted ? qty : Store.round(Store.num(goods, "StockNum") + qty));
            if (!counted && Store.num(line, "Price") > 0) {
                goods.addProperty("XPrice", Store.num(line, "Price"));
            }
        }
        order.add("Details", details);
        company.table(table).add(order);
        return order.get("Id").getAsString();
    }

    private Object pricePage(Call call) {
        Store.Company company = call.company();
        JsonArray list = new JsonArray();
        for (JsonObject goods : search(call, call.str("key"), call.str("classid"))) {
            goods.addProperty("ShopID", call.str("ShopID"));
            goods.add("ShopName", MemberApi.nameOf(company, "Shops", call.str("ShopID"), "ShopName"));
            goods.addProperty("SpecsType", 1);
            goods.addProperty("IsShelf", Store.num(goods, "ShelvesStatus") == 0 ? 0 : 1);
            list.add(goods);
        }
        JsonObject result = new JsonObject();
        result.add("List", list);
        result.add("list", list);
        result.addProperty("total", list.size());
        return result;
    }

    private Object batchPrices(Call call) {
        Store.Company company = call.company();
        for (JsonElement element : call.array("GoodsList")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject goods = company.need("Goods", Store.str(item, "GoodsID"), "商品");
            goods.addProperty("Price", Store.num(item, "Price"));
        }
        return "";
    }

    /** The stock of the goods' specifications that use this specification value (Key = SpecsId, Value = value Id). */
    private Object specsStock(Call call) {
        JsonObject goods = call.company().need("Goods", call.need("GoodsID"), "商品");
        JsonArray list = new JsonArray();
        for (JsonElement element : goods.has("SpecsList") && goods.get("SpecsList").isJsonArray()
                ? goods.getAsJsonArray("SpecsList") : new JsonArray()) {
            JsonObject specs = element.getAsJsonObject();
            for (int i = 1; i <= 3; i++) {
                if (Store.str(specs, "SpecsKeyID" + i).equals(call.str("Key"))
                        && Store.str(specs, "SpecsValueID" + i).equals(call.str("Value"))) {
                    JsonObject stock = new JsonObject();
                    stock.addProperty("StockNum", Store.num(specs, "StockNum"));
                    list.add(stock);
                }
            }
        }
        return list;
    }

    /** Transfer to another shop: each line's Qty leaves this shop's stock for the goods' ShopStock of that shop; refused when the stock is short. */
    private Object transfer(Call call) {
        Store.Company company = call.company();
        company.need("Shops", call.need("ShopId"), "门店");
        JsonArray lines = call.array("GoodsList");
        if (lines.size() == 0) {
            throw new BackendServer.Fail(100001, "请选择调拨商品");
        }
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            JsonObject goods = company.need("Goods", Store.str(line, "Id"), "商品");
            if (Store.num(goods, "StockNum") < Store.num(line, "Qty")) {
                throw new BackendServer.Fail(100007, Store.str(goods, "GoodsName") + "库存不足");
            }
        }
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            JsonObject goods = company.byId("Goods", Store.str(line, "Id"));
            goods.addProperty("StockNum", Store.round(Store.num(goods, "StockNum") - Store.num(line, "Qty")));
            if (!goods.has("ShopStock")) {
                goods.add("ShopStock", new JsonObject());
            }
            JsonObject shops = goods.getAsJsonObject("ShopStock");
            shops.addProperty(call.str("ShopId"), Store.round(Store.num(shops, call.str("ShopId")) + Store.num(line, "Qty")));
        }
        JsonObject order = OrderApi.newOrder(call, 0, null);
        order.remove("OrderType");
        order.add("ShopId", call.params.get("ShopId"));
        order.add("Remark", call.params.get("Remark"));
        order.add("GoodsList", lines);
        company.table("Transfers").add(order);
        return "";
    }

    /** Count packages by IsEnable (0 on, 1 off) and code or name containing key. */
    private Object countComboPage(Call call) {
        String enable = call.str("IsEnable", "0");
        List<JsonObject> rows = call.company().rows("CountCombos", c -> Store.str(c, "IsEnable").equals(enable)
                && Records.matches(c, call.str("key"), "ComboCode", "ComboName"));
        Collections.reverse(rows);
        return Store.page(rows, call.page(), call.rows());
    }

    /** A count package with its goods (ComboDetail) completed from the goods records. */
    private Object countCombo(Call call) {
        Store.Company company = call.company();
        JsonObject combo = company.need("CountCombos", call.need("Id"), "充次套餐").deepCopy();
        JsonArray detail = new JsonArray();
        for (JsonElement element : combo.has("ComboDetail") && combo.get("ComboDetail").isJsonArray()
                ? combo.getAsJsonArray("ComboDetail") : new JsonArray()) {
            JsonObject line = element.getAsJsonObject();
            JsonObject goods = company.byId("Goods", Store.str(line, "GoodsID"));
            JsonObject item = goods == null ? new JsonObject() : view(company, goods);
            Records.copy(line, item);
            item.add("Id", line.get("GoodsID"));
            detail.add(item);
        }
        combo.add("ComboDetail", detail);
        return combo;
    }

    private Object saveCombo(Call call) {
        Store.Company company = call.company();
        String code = call.need("ComboCode");
        String name = call.need("ComboName");
        String id = call.str("Id");
        JsonObject same = company.find("Goods", "GoodsCode", code);
        if (same != null && !Store.str(same, "Id").equals(id)) {
            throw new BackendServer.Fail(100006, "套餐编码已存在");
        }
        if (!id.isEmpty()) {
            company.need("Goods", id, "套餐");
        }
        JsonObject combo = Records.save(call, "Goods");
        combo.add("Images", ImageStore.keep(call, combo.get("Images")));
        combo.addProperty("GoodsCode", code);
        combo.addProperty("GoodsName", name);
        combo.addProperty("GoodsType", 1);
        combo.addProperty("IsCombo", 1);
        combo.addProperty("ShelvesStatus", 1);
        combo.add("ShopID", call.master().get("ShopID"));
        return "";
    }

    private Object saveCountCombo(Call call) {
        Store.Company company = call.company();
        String code = call.need("ComboCode");
        call.need("ComboName");
        String id = call.str("Id");
        JsonObject same = company.find("CountCombos", "ComboCode", code);
        if (same != null && !Store.str(same, "Id").equals(id)) {
            throw new BackendServer.Fail(100006, "套餐编码已存在");
        }
        if (!id.isEmpty()) {
            company.need("CountCombos", id, "充次套餐");
        }
        JsonObject combo = Records.save(call, "CountCombos");
        combo.add("ComboImg", ImageStore.keep(call, combo.get("ComboImg")));
        combo.add("ShopID", call.master().get("ShopID"));
        combo.add("ShopName", MemberApi.nameOf(company, "Shops", Store.str(call.master(), "ShopID"), "ShopName"));
        return "";
    }
}
