// Part of the stand-in comic API server (see ApiServer): the start-up, account, coupon and gift endpoints.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;
import java.util.Objects;

final class AccountEndpoints {
    private AccountEndpoints() {
    }

    static void register(ApiServer server, ApiData data) {
        server.on("around/config", call -> data.site.get("config"));
        server.on("visitor/sign-in", call -> data.signInGuest(call.header("deviceid")).user);
        server.on("mine/referred-user", call -> data.visit(call.account()).user);
        server.on("mine/renewal", call -> call.account().renewal);
        server.on("channel/recom-version", call -> {
            ApiData.Account account = call.account();
            account.channelId = Objects.toString(call.field("channelId"), "");
            account.channelName = Objects.toString(call.field("channelName"), "");
            return data.site.get("release");
        });
        // An invite code of the config's list is bound to the account; any other is refused.
        server.on("channel/bind-invitecode", call -> {
            String code = Objects.toString(call.field("code"), "");
            JsonArray listed = data.site.getAsJsonObject("config").getAsJsonArray("inviteCodeList");
            if (!listed.contains(new JsonPrimitive(code))) throw new ApiServer.ApiError(400, "Invalid invite code");
            call.account().inviteCode = code;
            JsonObject bound = new JsonObject();
            bound.addProperty("type", 0);
            return bound;
        });
        // The next-day gold: a user with popupType 2 (gold waiting) collects it once.
        server.on("popup", call -> {
            JsonObject user = call.account().user;
            JsonObject gift = new JsonObject();
            int gold = user.has("popupType") && user.get("popupType").getAsInt() == 2 ? data.site.get("nextDayGold").getAsInt() : 0;
            user.addProperty("score", user.get("score").getAsInt() + gold);
            user.addProperty("popupType", 0);
            gift.addProperty("gold", gold);
            return gift;
        });
        server.on("voucher/view", call -> {
            ApiData.Account account = call.account();
            for (JsonElement coupon : data.coupons) {
                if (coupon.getAsJsonObject().get("id").getAsInt() == call.intField("id", -1)) {
                    return coupon(account, coupon.getAsJsonObject());
                }
            }
            throw new ApiServer.ApiError(404, "No such coupon");
        });
        server.on("voucher/user-voucher", call -> current(data, call.account(), null));
        // Receives the coupon of the given type, or without one the coupon on offer; its countdown starts.
        server.on("voucher/receive-voucher", call -> {
            ApiData.Account account = call.account();
            JsonObject coupon = current(data, account, call.field("type"));
            if (coupon == null) throw new ApiServer.ApiError(400, "No coupon to receive");
            Map<Integer, Long> received = account.couponsReceived;
            if (received.putIfAbsent(coupon.get("id").getAsInt(), System.currentTimeMillis()) == null) {
                coupon.addProperty("received", 2);
                coupon.add("remainTime", coupon.get("duration"));
            }
            return coupon;
        });
    }

    /**
     * The first coupon (of the type, when one is given) that is still live for the account: offered
     * (received 1) or received and running (received 2, remainTime left in seconds). Null when none is.
     */
    private static JsonObject current(ApiData data, ApiData.Account account, String type) {
        for (JsonElement element : data.coupons) {
            JsonObject coupon = coupon(account, element.getAsJsonObject());
            if (type != null && !type.equals(coupon.get("type").getAsString())) continue;
            if (coupon.get("received").getAsInt() == 1 || coupon.get("remainTime").getAsLong() > 0) return coupon;
        }
        return null;
    }

    /** The coupon as the account sees it; its duration field goes along, the app's Coupon has none. */
    private static JsonObject coupon(ApiData.Account account, JsonObject coupon) {
        JsonObject view = coupon.deepCopy();
        long duration = coupon.get("duration").getAsLong();
        Long at = account.couponsReceived.get(coupon.get("id").getAsInt());
        view.addProperty("received", at == null ? 1 : 2);
        view.addProperty("remainTime", at == null ? 0 : Math.max(0, duration - (System.currentTimeMillis() - at) / 1000));
        return view;
    }
}
