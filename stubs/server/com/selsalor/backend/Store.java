package com.selsalor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Everything the server knows: the seed (seed.json: global tables, a template for registered companies, the first
 * companies) and all that the app has posted since. Each company is a JSON object whose arrays are its tables.
 */
final class Store {
    static final String SEED = "com/selsalor/backend/seed.json";

    final JsonObject global;
    final List<Company> companies = new ArrayList<>();
    final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private long lastId = 10000;

    private Store(JsonObject seed) {
        global = seed;
        for (JsonElement company : seed.remove("Companies").getAsJsonArray()) {
            JsonObject info = company.getAsJsonObject();
            if (info.has("Like")) { // a copy of an earlier seed merchant's data under its own fields
                JsonObject copy = company(info.remove("Like").getAsString()).info.deepCopy();
                info.entrySet().forEach(field -> copy.add(field.getKey(), field.getValue()));
                info = copy;
            }
            companies.add(new Company(info));
        }
    }

    /** Reads the seed from the file named by -Dselsalor.server.seed, the class path, or the source tree. */
    static Store load() {
        try {
            String file = System.getProperty("selsalor.server.seed");
            Path path = Paths.get(file != null ? file : "stubs/server/" + SEED);
            InputStream in = file == null ? Store.class.getClassLoader().getResourceAsStream(SEED) : null;
            if (in == null) {
                in = Files.newInputStream(path);
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Store(JsonParser.parseReader(reader).getAsJsonObject());
            }
        } catch (IOException e) {
            throw new IllegalStateException("back-end seed " + SEED + " not found", e);
        }
    }

    synchronized String newId() {
        return String.valueOf(++lastId);
    }

    Company company(String compCode) {
        for (Company company : companies) {
            if (company.str("CompCode").equalsIgnoreCase(compCode.trim())) {
                return company;
            }
        }
        return null;
    }

    Company companyById(String compId) {
        for (Company company : companies) {
            if (company.str("CompID").equals(compId)) {
                return company;
            }
        }
        return null;
    }

    JsonArray table(String name) {
        if (!global.has(name)) {
            global.add(name, new JsonArray());
        }
        return global.getAsJsonArray(name);
    }

    /** Makes and keeps a 4-digit code for this mobile; the stand-in sends no SMS and logs it instead. */
    String sendCode(String mobile) {
        String code = String.format("%04d", (int) (Math.random() * 10000));
        codes.put(mobile, code);
        System.out.println("[backend] 短信验证码 " + mobile + ": " + code);
        return code;
    }

    String sentCode(String mobile) {
        return codes.get(mobile);
    }

    /** Checks and (when use is set) spends the code last sent to this mobile. */
    void checkCode(String mobile, String code, boolean use) {
        if (code.isEmpty() || !code.equals(codes.get(mobile))) {
            throw new BackendServer.Fail(100005, "验证码错误或已过期");
        }
        if (use) {
            codes.remove(mobile);
        }
    }

    /** A logged-in operator of a company. */
    static final class Session {
        final Company company;
        final JsonObject master;

        Session(Company company, JsonObject master) {
            this.company = company;
            this.master = master;
        }
    }

    /** One merchant: its own fields plus its tables (JSON arrays of records with an "Id"). */
    static final class Company {
        final JsonObject info;

        Company(JsonObject info) {
            this.info = info;
        }

        String str(String key) {
            return Store.str(info, key);
        }

        JsonArray table(String name) {
            if (!info.has(name) || !info.get(name).isJsonArray()) {
                info.add(name, new JsonArray());
            }
            return info.getAsJsonArray(name);
        }

        JsonObject find(String table, String key, String value) {
            for (JsonElement row : table(table)) {
                if (Store.str(row.getAsJsonObject(), key).equals(value)) {
                    return row.getAsJsonObject();
                }
            }
            return null;
        }

        JsonObject byId(String table, String id) {
            return find(table, "Id", id);
        }

        /** The record with this Id, or a refusal naming what was looked for. */
        JsonObject need(String table, String id, String what) {
            JsonObject row = byId(table, id);
            if (row == null) {
                throw new BackendServer.Fail(100003, what + "不存在");
            }
            return row;
        }

        List<JsonObject> rows(String table, Predicate<JsonObject> filter) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement row : table(table)) {
                if (filter.test(row.getAsJsonObject())) {
                    rows.add(row.getAsJsonObject());
                }
            }
            return rows;
        }

        boolean remove(String table, String id) {
            JsonArray rows = table(table);
            for (int i = 0; i < rows.size(); i++) {
                if (Store.str(rows.get(i).getAsJsonObject(), "Id").equals(id)) {
                    rows.remove(i);
                    return true;
                }
            }
            return false;
        }
    }

    // ---- value helpers shared by the areas ----

    static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    static double num(JsonElement value) {
        if (value == null || value.isJsonNull() || !value.isJsonPrimitive()) {
            return 0;
        }
        JsonPrimitive primitive = value.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean() ? 1 : 0;
        }
        String text = primitive.getAsString().trim();
        try {
            return text.isEmpty() ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double num(JsonObject object, String key) {
        return object == null ? 0 : num(object.get(key));
    }

    /** JSON given either as JSON or as JSON text inside a string. */
    static JsonElement parse(JsonElement value) {
        if (value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
            String text = value.getAsString().trim();
            if (text.startsWith("{") || text.startsWith("[")) {
                return JsonParser.parseString(text);
            }
        }
        return value;
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** The {"list":[...],"total":N} page of these rows. */
    static JsonObject page(List<JsonObject> rows, int page, int size) {
        JsonObject result = new JsonObject();
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < rows.size() && i < page * size; i++) {
            list.add(rows.get(i));
        }
        result.add("list", list);
        result.addProperty("total", rows.size());
        return result;
    }

    static List<JsonObject> slice(List<JsonObject> rows, int page, int size) {
        int from = Math.min(rows.size(), (page - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), page * size)));
    }

    static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /** Now as the long yyyyMMddHHmmss the record beans carry. */
    static long now() {
        return Long.parseLong(format("yyyyMMddHHmmss", new Date()));
    }

    /** A time yyyyMMddHHmmss in epoch milliseconds; now when it is none. */
    static long millis(String text) {
        try {
            return new SimpleDateFormat("yyyyMMddHHmmss").parse(text).getTime();
        } catch (java.text.ParseException e) {
            return System.currentTimeMillis();
        }
    }

    static String nowText() {
        return format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    /**
     * A date parameter in any form the app sends ("yyyyMMdd", "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss",
     * yyyyMMddHHmmss) as a yyyyMMddHHmmss long; a date alone means its start, or its end when endOfDay is set.
     */
    static long time(String text, boolean endOfDay) {
        String digits = text.replaceAll("[^0-9]", "");
        if (digits.length() < 8) {
            return endOfDay ? Long.MAX_VALUE : 0;
        }
        if (digits.length() == 8) {
            digits += endOfDay ? "235959" : "000000";
        }
        return Long.parseLong((digits + "000000").substring(0, 14));
    }

    /** True when the record's CreateTime (yyyyMMddHHmmss) lies within [from, to] given as parameters. */
    static boolean within(JsonObject row, String from, String to) {
        long time = (long) num(row, "CreateTime");
        return time >= time(from, false) && time <= time(to, true);
    }
}
