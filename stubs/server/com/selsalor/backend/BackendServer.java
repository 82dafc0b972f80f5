// Stand-in for the merchant back-end servers: a local HTTP server on 127.0.0.1 that stores what the app posts and answers from it.
package com.selsalor.backend;

/*
 * Wire format
 * -----------
 * URL paths. Every host the app names is served here (the app sends requests to this base keeping path and query when
 * the setting selsalor.server / SELSALOR_SERVER points at it). A method is found by the end of the path: the path is
 * cut at "/" and the longest tail that names a method wins, so "/api/GeneralInterface/NewGetAuthorizeByCompCode",
 * "/api/Login", "/Login" and "/api//getAllLevelList" all work ("//" is collapsed). Authorize answers
 * InterfaceUrl = "http://127.0.0.1:<port>/api/", so relative method names arrive as "/api/<Name>".
 * Request. POST with a JSON object body (Content-Type application/json); map values may be strings, and values that
 * are JSON text (e.g. "Data", "Order", "Details") are parsed. GET takes the query string. Query parameters of a POST
 * are merged into the body parameters.
 * Session. Login returns LoginBean.Token; later calls send it in the HTTP header "Token" (also accepted:
 * "Authorization: Bearer <token>", "access_token"). Without a token a call may name the company by CompID or CompCode
 * in its parameters (the notice calls do).
 * Reply. Always HTTP 200 with
 *   {"Success":true,"Code":"0","Msg":"<what was done>","Data":<data>,"Extend":<extend or null>}  on success
 *   {"Success":false,"Code":"<business code>","Msg":"<Chinese message>","Data":null}        on refusal
 * Success is decided by "Success"; Code is a decimal string (NetClient passes Integer.parseInt(Code) to onFailure).
 * Codes: 100001 bad or missing parameter, 100002 wrong account or password, 100003 record not found,
 * 100004 not logged in / token unknown, 100005 verification code wrong or expired, 100006 conflicts with stored
 * data (exists already, still in use, card locked), 100007 not enough balance / points / count, 100010 company
 * expired, 404000 unknown method. 9001-9099 are left to the client.
 * The bank pre-pay of the pay server (/api/Pay/BankPrePay) answers a bare HttpPayRes without the envelope.
 * Uploaded images are served at /img/<name>; LoginBean.ImageServerPath is this server's address.
 * The web pages whose addresses the URL methods hand out (/h5/<name>) are served as plain HTML pages.
 * Paged data is {"list":[...],"total":N}; Page/Rows (or Row) select the page (1-based). Times are
 * "yyyy-MM-dd HH:mm:ss" strings in LoginBean, and longs yyyyMMddHHmmss (CreateTime) / yyyyMMdd (PassDate, 0 = never)
 * in the record beans.
 * The legacy app's form-posted .ashx handlers (DES-encrypted fields, {result, desc, other, data} replies): LegacyApi.
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** One back-end method: computes the reply's Data from the call, or throws {@link Fail}. */
    interface Method {
        Object call(Call call);
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final Map<String, Method> methods = new HashMap<>();
    private final Map<String, String> pages = new ConcurrentHashMap<>();
    final Store store;
    final ImageStore images;

    private BackendServer(int port) throws IOException {
        store = Store.load();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        images = new ImageStore(this);
        new AccountApi(this);
        new MemberApi(this);
        new GoodsApi(this);
        new OrderApi(this);
        new PayApi(this);
        new ReportApi(this);
        new SettingApi(this);
        new MarketingApi(this);
        new OutlayApi(this);
        new RoomApi(this);
        new BuffetApi(this);
        new LegacyApi(this);
        new MallApi(this);
    }

    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start back-end stand-in on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last verification code "sent by SMS" to this mobile (the stand-in sends no SMS; tests read it here). */
    public String sentCode(String mobile) {
        return store.sentCode(mobile);
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("back-end stand-in listening on " + server.baseUrl());
        Thread.currentThread().join();
    }

    void on(String name, Method method) {
        methods.put(name, method);
    }

    /** A web page at this path (e.g. "h5/staff"), with its title; returns its address on this server. */
    String page(String path, String title) {
        pages.put("/" + path, title);
        return baseUrl() + path;
    }

    /** The stored rows of a table of the company with this code (null: the global table), as JSON text. */
    public String stored(String compCode, String table) {
        synchronized (store) {
            return GSON.toJson(compCode == null ? store.table(table) : store.company(compCode).table(table));
        }
    }

    /** Runs another method of this server for the same caller with these parameters (booking a paid order). */
    Object invoke(String name, Call caller, JsonObject params) {
        return methods.get(name).call(new Call(this, name, params, caller.token));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        if (path.startsWith("/img/")) {
            byte[] image;
            synchronized (store) {
                image = images.get(path.substring(5));
            }
            exchange.sendResponseHeaders(image == null ? 404 : 200, image == null ? -1 : image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (image != null) {
                    out.write(image);
                }
            }
            return;
        }
        if (pages.containsKey(path)) {
            String title = pages.get(path);
            byte[] page = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                    + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
            return;
        }
        String name = null;
        Method method = null;
        String[] parts = path.replaceAll("^/|/$", "").split("/");
        for (int i = 0; i < parts.length && method == null; i++) {
            name = String.join("/", java.util.Arrays.copyOfRange(parts, i, parts.length));
            method = methods.get(name);
        }
        JsonObject reply;
        try {
            JsonObject params = readParams(exchange);
            if (method == null) {
                throw new Fail(404000, "接口不存在：" + path);
            }
            Call call = new Call(this, name, params, token(exchange));
            Object data;
            synchronized (store) {
                data = method.call(call);
            }
            reply = data instanceof Raw ? ((Raw) data).json : envelope(data, done(name));
        } catch (Fail fail) {
            reply = new JsonObject();
            reply.addProperty("Success", false);
            reply.addProperty("Code", String.valueOf(fail.code));
            reply.addProperty("Msg", fail.getMessage());
            reply.add("Data", null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new JsonObject();
            reply.addProperty("Success", false);
            reply.addProperty("Code", "100001");
            reply.addProperty("Msg", "参数错误：" + e);
        }
        System.out.println("[backend] " + exchange.getRequestMethod() + " " + path + " -> "
                + (!reply.has("Success") || reply.get("Success").getAsBoolean() ? "ok" : reply.get("Code").getAsString() + " " + reply.get("Msg").getAsString()));
        byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static JsonObject envelope(Object data, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Success", true);
        Reply full = data instanceof Reply ? (Reply) data : new Reply(data);
        reply.addProperty("Code", "0");
        reply.addProperty("Msg", msg);
        reply.add("Data", GSON.toJsonTree(full.data));
        reply.add("Extend", GSON.toJsonTree(full.extend));
        return reply;
    }

    /** The Msg of a success: what the method did (the verb that comes first in its name), as the app's success texts say it. */
    private static String done(String name) {
        String method = name.substring(name.lastIndexOf('/') + 1);
        String[][] verbs = {{"Login", "登录成功"}, {"Get", "查询成功"}, {"Find", "查询成功"}, {"Query", "查询成功"}, {"Check", "查询成功"},
                {"Del", "删除成功"}, {"Revoke", "撤销成功"}, {"Cancel", "取消成功"}, {"Update", "修改成功"}, {"Modify", "修改成功"},
                {"Save", "保存成功"}, {"Add", "新增成功"}};
        String msg = "操作成功";
        int first = method.length();
        for (String[] verb : verbs) {
            int at = method.indexOf(verb[0]);
            if (at >= 0 && at < first) {
                first = at;
                msg = verb[1];
            }
        }
        return msg;
    }

    private static String token(HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst("Token");
        if (token == null) {
            token = exchange.getRequestHeaders().getFirst("access_token");
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (token == null && authorization != null) {
            token = authorization.replaceFirst("(?i)^Bearer\\s+", "");
        }
        return token;
    }

    private static JsonObject readParams(HttpExchange exchange) throws IOException {
        JsonObject params = new JsonObject();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            formInto(query, params);
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            in.transferTo(buffer);
        }
        String body = buffer.toString(StandardCharsets.UTF_8).trim();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (body.startsWith("{")) {
            JsonElement json = JsonParser.parseString(body);
            for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
                params.add(entry.getKey(), entry.getValue());
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            formInto(body, params);
        } else if (type.startsWith("multipart/")) {
            params.addProperty("UploadSize", buffer.size());
        }
        return params;
    }

    private static void formInto(String form, JsonObject params) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.addProperty(key, value);
        }
    }

    /** A successful reply with an Extend part besides Data. */
    static final class Reply {
        final Object data;
        Object extend;

        Reply(Object data) {
            this.data = data;
        }

        Reply extend(Object extend) {
            this.extend = extend;
            return this;
        }
    }

    /** A reply sent as it is, without the envelope (the pay server's answers). */
    static final class Raw {
        final JsonObject json;

        Raw(JsonObject json) {
            this.json = json;
        }
    }

    /** A refused call: its business code and message go into the reply envelope. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
