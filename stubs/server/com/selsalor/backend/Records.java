package com.selsalor.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;

/** The plain "save what was posted" form shared by the areas' Save and Delete methods. */
final class Records {
    private Records() {
    }

    /**
     * Adds (empty Id) or updates (given Id) a record of the caller's company from the call's parameters. Values that
     * hold JSON text are stored as JSON; empty values are stored as null so that numeric bean fields read 0.
     */
    static JsonObject save(Call call, String table) {
        Store.Company company = call.company();
        String id = call.str("Id");
        JsonObject row = id.isEmpty() ? null : company.byId(table, id);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("Id", id.isEmpty() ? call.store().newId() : id);
            row.addProperty("CreateTime", Store.now());
            row.add("CreateUid", call.master().get("Id"));
            row.add("CreateUserName", call.master().get("MasterName"));
            company.table(table).add(row);
        }
        copy(call.params, row);
        return row;
    }

    static void copy(JsonObject from, JsonObject row) {
        for (Map.Entry<String, JsonElement> entry : from.entrySet()) {
            String key = entry.getKey();
            if (key.equals("Id") || key.equals("APIVersionNumber") || key.equals("RequestId")) {
                continue;
            }
            JsonElement value = Store.parse(entry.getValue());
            boolean empty = value == null || value.isJsonNull()
                    || value.isJsonPrimitive() && value.getAsString().trim().isEmpty();
            row.add(key, empty ? JsonNull.INSTANCE : value);
        }
    }

    /** Deletes the record named by the call's Id, or refuses naming what was looked for. */
    static String delete(Call call, String table, String what) {
        if (!call.company().remove(table, call.need("Id"))) {
            throw new BackendServer.Fail(100003, what + "不存在");
        }
        return "";
    }

    /** True when the row's text field contains the key (case-insensitive), or the key is empty. */
    static boolean matches(JsonObject row, String key, String... fields) {
        if (key == null || key.isEmpty()) {
            return true;
        }
        for (String field : fields) {
            if (Store.str(row, field).toLowerCase().contains(key.toLowerCase())) {
                return true;
            }
        }
        return false;
    }
}
