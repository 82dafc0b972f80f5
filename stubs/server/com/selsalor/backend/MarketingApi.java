package com.selsalor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Marketing: activities (ActType as the screens use it: top-up gifts, consumption rebates, spend-and-save, new-member
 * gifts), coupon templates and the coupons members hold.
 */
final class MarketingApi {

    MarketingApi(BackendServer server) {
        server.on("SaveActivityData", this::saveActivity);
        server.on("GetActivityListPage", this::activityPage);
        server.on("DeleteActivity", call -> Records.delete(call, "Activities", "活动"));
        server.on("BindActivityListSelect", this::applicable);
        server.on("GetConponListPage", call -> Store.page(call.company().rows("Coupons",
                c -> Records.matches(c, call.str("Key"), "Title")), call.page(), call.rows()));
        server.on("GetMemConponList", this::memberCoupons);
        server.on("WriteOffMemConpon", this::writeOffCoupon);
    }

    private Object saveActivity(Call call) {
        call.need("ActName");
        if (call.has("Id")) {
            call.company().need("Activities", call.str("Id"), "活动");
        }
        JsonObject activity = Records.save(call, "Activities");
        activity.add("GiveConpon", activity.has("GiveConponJson") && activity.get("GiveConponJson").isJsonArray()
                ? activity.get("GiveConponJson") : new JsonArray());
        activity.add("GiveCountCombo", activity.has("GiveCountComboJson") && activity.get("GiveCountComboJson").isJsonArray()
                ? activity.get("GiveCountComboJson") : new JsonArray());
        for (String time : new String[]{"ValidStartTime", "ValidEndTime"}) {
            activity.addProperty(time, (long) Store.num(activity, time));
        }
        return "";
    }

    private Object activityPage(Call call) {
        List<JsonObject> rows = new ArrayList<>(call.company().rows("Activities",
                a -> (!call.has("ActType") || Store.str(a, "ActType").equals(call.str("ActType")))
                        && (!call.has("IsEnable") || Store.str(a, "IsEnable").equals(call.str("IsEnable")))));
        Collections.reverse(rows);
        return Store.page(rows, call.page(), call.rows());
    }

    /** Whether the activity runs now: ValidType 2 is a time range (yyyyMMddHHmmss), other types always run. */
    private static boolean running(JsonObject activity) {
        if (Store.num(activity, "ValidType") != 2) {
            return true;
        }
        long now = Store.now();
        return now >= Store.num(activity, "ValidStartTime") && now <= Store.num(activity, "ValidEndTime");
    }

    /** Enabled, running activities of the asked types (ActTypes "[1,6]" or ActType) open to the member's level. */
    private Object applicable(Call call) {
        Store.Company company = call.company();
        List<String> types = new ArrayList<>();
        if (call.has("ActTypes")) {
            for (JsonElement type : call.array("ActTypes")) {
                types.add(type.getAsString());
            }
        } else if (call.has("ActType")) {
            types.add(call.str("ActType"));
        }
        JsonObject member = company.byId("Members", call.str("MemID"));
        String level = Store.str(member, "LevelID");
        JsonArray list = new JsonArray();
        for (JsonObject activity : company.rows("Activities", a -> Store.num(a, "IsEnable") == 1)) {
            boolean levelOpen = Store.num(activity, "LimitLevelWay") != 2
                    || member != null && ("," + Store.str(activity, "LimitLevel") + ",").contains("," + level + ",");
            if ((types.isEmpty() || types.contains(Store.str(activity, "ActType"))) && running(activity) && levelOpen) {
                list.add(activity);
            }
        }
        return list;
    }

    /** The member's unused coupons. */
    private Object memberCoupons(Call call) {
        return call.company().rows("MemberCoupons",
                c -> Store.str(c, "MemID").equals(call.str("MemID")) && Store.num(c, "State") == 0);
    }

    /** Writes off (uses) one unused coupon of the member: WriteOffId is the coupon's Id. */
    private Object writeOffCoupon(Call call) {
        JsonObject coupon = call.company().need("MemberCoupons", call.need("WriteOffId"), "优惠券");
        if (!Store.str(coupon, "MemID").equals(call.str("MemID")) || Store.num(coupon, "State") != 0) {
            throw new BackendServer.Fail(100006, "优惠券已使用或不属于该会员");
        }
        coupon.addProperty("State", 1);
        coupon.addProperty("UseTime", Store.now());
        return "";
    }
}
