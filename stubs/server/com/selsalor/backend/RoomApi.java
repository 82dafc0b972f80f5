package com.selsalor.backend;

import com.google.gson.JsonObject;

/** Rooms/tables and their regions (房台管理). RoomStatus 0 = free. */
final class RoomApi {

    RoomApi(BackendServer server) {
        server.on("PCGetRoomRegionList", call -> call.company().table("RoomRegions"));
        server.on("GetRoomRegionList", call -> call.company().table("RoomRegions"));
        server.on("PCGetRoomInfoList", call -> call.company().rows("Rooms",
                r -> (!call.has("RegionID") || Store.str(r, "RegionID").equals(call.str("RegionID")))
                        && Records.matches(r, call.str("RoomName"), "RoomName")));
        server.on("PCFindRoomInfo", this::find);
        server.on("PCSaveRoomInfo", this::save);
        server.on("PCDelRoomInfo", this::delete);
        server.on("PCDelRoomRegionInfo", this::deleteRegion);
        server.on("PCSaveRoomRegionInfo", this::saveRegion);
        server.on("CheckQRCodeNumber", this::checkCode);
    }

    private Object find(Call call) {
        JsonObject room = call.company().need("Rooms", call.need("ID"), "房台");
        JsonObject detail = new JsonObject();
        detail.add("RoomInfo", room);
        detail.add("RoomStatus", room.get("RoomStatus"));
        detail.add("RestaurantCodeType", room.get("RestaurantCodeType"));
        detail.addProperty("ImageDomain", call.server.baseUrl().replaceAll("/$", ""));
        return detail;
    }

    private Object save(Call call) {
        Store.Company company = call.company();
        String name = call.need("RoomName");
        company.need("RoomRegions", call.need("RegionID"), "区域");
        String id = call.str("Id");
        for (JsonObject same : company.rows("Rooms", r -> Store.str(r, "RoomName").equals(name))) {
            if (!Store.str(same, "Id").equals(id)) {
                throw new BackendServer.Fail(100006, "房台名称已存在");
            }
        }
        if (!id.isEmpty()) {
            company.need("Rooms", id, "房台");
        }
        JsonObject room = Records.save(call, "Rooms");
        if (!room.has("RoomStatus") || room.get("RoomStatus").isJsonNull()) {
            room.addProperty("RoomStatus", 0);
        }
        room.addProperty("QRCodeUrl", Store.str(room, "RestaurantCode").isEmpty() ? ""
                : call.server.baseUrl() + "order/" + Store.str(room, "RestaurantCode"));
        return "";
    }

    private Object delete(Call call) {
        JsonObject room = call.company().need("Rooms", call.need("ID"), "房台");
        if (Store.num(room, "RoomStatus") != 0) {
            throw new BackendServer.Fail(100006, "房台使用中，不能删除");
        }
        call.company().remove("Rooms", call.str("ID"));
        return "";
    }

    private Object saveRegion(Call call) {
        Store.Company company = call.company();
        String name = call.need("RegionName");
        String id = call.str("Id");
        for (JsonObject same : company.rows("RoomRegions", r -> Store.str(r, "RegionName").equals(name))) {
            if (!Store.str(same, "Id").equals(id)) {
                throw new BackendServer.Fail(100006, "区域名称已存在");
            }
        }
        if (!id.isEmpty()) {
            company.need("RoomRegions", id, "区域");
        }
        Records.save(call, "RoomRegions");
        return "";
    }

    private Object deleteRegion(Call call) {
        Store.Company company = call.company();
        String id = call.need("ID");
        if (!company.rows("Rooms", r -> Store.str(r, "RegionID").equals(id)).isEmpty()) {
            throw new BackendServer.Fail(100006, "该区域下还有房台，不能删除");
        }
        if (!company.remove("RoomRegions", id)) {
            throw new BackendServer.Fail(100003, "区域不存在");
        }
        return "";
    }

    /** An ordering QR code number is free unless another room uses it. */
    private Object checkCode(Call call) {
        String code = call.need("QRCodeNumber");
        JsonObject used = call.company().find("Rooms", "RestaurantCode", code);
        if (used != null && !Store.str(used, "Id").equals(call.str("Id"))) {
            throw new BackendServer.Fail(100006, "该二维码已绑定" + Store.str(used, "RoomName"));
        }
        JsonObject result = new JsonObject();
        result.addProperty("QRCodePath", "");
        result.addProperty("ImageDomain", call.server.baseUrl().replaceAll("/$", ""));
        result.addProperty("QrCodeUrl", call.server.baseUrl() + "order/" + code);
        result.addProperty("RestaurantCodeType", call.integer("RestaurantCodeType", 1));
        return result;
    }
}
