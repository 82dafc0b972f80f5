package com.selsalor.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/** Uploaded images (Base64 in the request), kept in memory and served at /img/<name>; the app adds ImageServerPath. The seed's refund voucher photo is a small picture of its own. */
final class ImageStore {
    private final Map<String, byte[]> images = new HashMap<>();

    ImageStore(BackendServer server) {
        images.put("refund1.jpg", Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR4nGM40+GCFTEMLQkA/RFmAcb87pkAAAAASUVORK5CYII="));
        server.on("UploadImg", call -> keep(call, call.params.get("ImgData")).getAsString());
    }

    byte[] get(String name) {
        return images.get(name);
    }

    /** Stores Base64 image data and gives back its path; a value that is already a path or URL is kept as it is. */
    static JsonElement keep(Call call, JsonElement value) {
        String text = value == null || value.isJsonNull() ? "" : value.getAsString();
        // A path has a '.' (no Base64 character); JPEG data in Base64 also starts with "/" ("/9j/").
        if (text.isEmpty() || text.startsWith("/") && text.contains(".") || text.startsWith("http")) {
            if (call.method.equals("UploadImg")) {
                throw new BackendServer.Fail(100001, "缺少参数ImgData");
            }
            return value;
        }
        byte[] bytes = Base64.getMimeDecoder().decode(text.replaceFirst("^data:[^,]*,", ""));
        String name = call.store().newId() + extension(call.str("FileName"));
        call.server.images.images.put(name, bytes);
        return new JsonPrimitive("/img/" + name);
    }

    private static String extension(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? ".jpg" : fileName.substring(dot);
    }
}
