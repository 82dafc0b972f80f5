package com.selsalor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** One request: its parameters, the caller's session, and readers for the parameter forms the app sends. */
final class Call {
    final BackendServer server;
    final String method;
    final JsonObject params;
    final String token;

    Call(BackendServer server, String method, JsonObject params, String token) {
        this.server = server;
        this.method = method;
        this.params = params;
        this.token = token;
    }

    Store store() {
        return server.store;
    }

    boolean has(String key) {
        return !str(key).isEmpty();
    }

    String str(String key) {
        JsonElement value = params.get(key);
        if (value == null || value.isJsonNull()) {
            return "";
        }
        return value.isJsonPrimitive() ? value.getAsString().trim() : value.toString();
    }

    String str(String key, String fallback) {
        String value = str(key);
        return value.isEmpty() ? fallback : value;
    }

    /** A parameter that must be given. */
    String need(String key) {
        String value = str(key);
        if (value.isEmpty()) {
            throw new BackendServer.Fail(100001, "缺少参数" + key);
        }
        return value;
    }

    double num(String key) {
        return Store.num(params.get(key));
    }

    int integer(String key, int fallback) {
        return has(key) ? (int) num(key) : fallback;
    }

    /** A parameter that carries JSON, either as JSON itself or as JSON text in a string. */
    JsonElement json(String key) {
        return Store.parse(params.get(key));
    }

    JsonArray array(String key) {
        JsonElement value = json(key);
        return value != null && value.isJsonArray() ? value.getAsJsonArray() : new JsonArray();
    }

    JsonObject object(String key) {
        JsonElement value = json(key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
    }

    int page() {
        return Math.max(1, integer("Page", integer("PageIndex", integer("pageNum", 1))));
    }

    int rows() {
        return Math.max(1, integer("Rows", integer("Row", integer("PageSize", integer("pageSize", 20)))));
    }

    private Store.Session session() {
        return token == null ? null : store().sessions.get(token);
    }

    /** The caller's company: from the login token, else from CompID/CompCode in the parameters. */
    Store.Company company() {
        Store.Session session = session();
        if (session != null) {
            return session.company;
        }
        Store.Company company = has("CompID") ? store().companyById(str("CompID")) : store().company(str("CompCode"));
        if (company == null) {
            throw new BackendServer.Fail(100004, "登录已失效，请重新登录");
        }
        return company;
    }

    /** The logged-in operator, else the company's first account. */
    JsonObject master() {
        Store.Session session = session();
        if (session != null) {
            return session.master;
        }
        return company().table("Masters").get(0).getAsJsonObject();
    }
}
