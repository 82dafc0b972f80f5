/*
 * Builds the replies the JavaScript bridge sends back to the page, in two forms: org.json
 * JSONObjects from createErrorMsg and createSuccessMsg, and JsResult objects from the
 * create…Result methods. Both forms carry code, msg, msgId and data. Success uses code 1 and a
 * fixed message, while failure takes its code and message from ThrowableUtil. For JsResult, JSON
 * payloads are first converted by joToMap and joToList into plain maps and lists, so Gson
 * serializes ordinary collections rather than the JSON classes.
 */
package com.lanrobex.app.ui.activity.h5view;

import android.util.Log;

import com.google.gson.Gson;
import com.selsalor.modulebase.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsResultCreator {

    public static JSONObject createErrorMsg(int errorCode, String messageId, String message) {
        JSONObject resp = new JSONObject();
        // If a JSONException occurs, the stack trace is printed and the object is returned holding
        // whatever was put before the failure.
        try {
            resp.put("code", errorCode);
            resp.put("msg", message);
            resp.put("msgId", messageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resp;
    }

    public static JSONObject createErrorMsg(String messageId, Throwable throwable) {
        JSONObject resp = new JSONObject();
        try {
            resp.put("code", ThrowableUtil.getErrorCode(throwable));
            resp.put("msg", ThrowableUtil.getMsg(throwable));
            resp.put("msgId", messageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resp;
    }

    public static JSONObject createSuccessMsg(String messageId, Object data) {
        JSONObject resp = new JSONObject();
        try {
            resp.put("code", 1);
            resp.put("msg", "成功");
            resp.put("msgId", messageId);
            // Values org.json can hold directly are stored as they are. A List is turned into a
            // JSONArray through Gson, null becomes an empty object, and any other object is turned
            // into a JSONObject through Gson. If Gson's output for that last case is not a JSON
            // object, the JSONException is caught and the reply goes out without data.
            if (data instanceof JSONObject || data instanceof JSONArray || data instanceof String || data instanceof Double || data instanceof Integer
                    || data instanceof Boolean || data instanceof Long || data instanceof Float) {
                resp.put("data", data);
            } else if (data instanceof List) {
                String dataString = new Gson().toJson(data);
                resp.put("data", new JSONArray(dataString));
            } else if (data == null) {
                resp.put("data", new JSONObject());
            } else {
                String dataString = new Gson().toJson(data);
                resp.put("data", new JSONObject(dataString));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * An error reply with no data; the code and message both come from ThrowableUtil.
     */
    public static JsResult<Object> createErrorResult(Throwable throwable, String messageId) {
        return new JsResult<>(ThrowableUtil.getErrorCode(throwable), messageId, ThrowableUtil.getMsg(throwable), null);
    }

    public static JsResult<Object> createErrorResult(int errorCode, String messageId, String message) {
        return new JsResult<>(errorCode, messageId, message, null);
    }

    /**
     * JSONObject and JSONArray payloads become map and list trees, and null becomes an empty map,
     * so data always holds something serializable. Other values pass through unchanged for Gson.
     * The unchecked casts only relabel the type, because the result is stored as Object anyway.
     */
    public static <T> JsResult<Object> createSuccessResult(String messageId, T data) {
        if (data instanceof JSONObject) {
            data = (T) joToMap((JSONObject) data);
        } else if (data instanceof JSONArray) {
            data = (T) joToList((JSONArray) data);
        } else if (data == null) {
            data = (T) Collections.emptyMap();
        }
        return new JsResult<>(1, messageId, "成功", data);
    }

    private static Map<String, Object> joToMap(JSONObject jsonObject) {
        // Null or empty input returns the shared immutable empty map, which callers must not
        // modify.
        if (jsonObject == null || jsonObject.length() == 0) {
            return Collections.emptyMap();
        }
        Iterator<String> keys = jsonObject.keys();
        Map<String, Object> map = new LinkedHashMap<>();
        // The LinkedHashMap keeps JSONObject's key iteration order. Nested objects and arrays are
        // converted recursively, and any other value, including JSONObject.NULL, is copied as it
        // is.
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = jsonObject.opt(key);
            if (value instanceof JSONObject) {
                map.put(key, joToMap(((JSONObject) value)));
            } else if (value instanceof JSONArray) {
                map.put(key, joToList(((JSONArray) value)));
            } else
                map.put(key, value);
        }
        return map;
    }

    private static List<Object> joToList(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return Collections.emptyList();
        }
        List<Object> list = new ArrayList<>();
        // The size is read once. An element whose get throws is logged and skipped, so the list
        // can come out shorter than the array.
        for (int i = 0, size = jsonArray.length(); i < size; i++) {
            try {
                Object value = jsonArray.get(i);
                if (value instanceof JSONObject) {
                    list.add(joToMap((JSONObject) value));
                } else if (value instanceof JSONArray) {
                    list.add(joToList((JSONArray) value));
                } else
                    list.add(value);
            } catch (JSONException e) {
                LogUtils.e(Log.getStackTraceString(e));
            }
        }
        return list;
    }
}
