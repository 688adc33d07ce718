// Part of the stand-in comic API server (see ApiServer): the data set read from stubs/data/*.json, with
// "{base}" in it replaced by the server's base URL, and the accounts the app signs in with.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class ApiData {
    /** around/config's Config, the new guest's fields, the next-day gold, the renewal and release answers. */
    public final JsonObject site;
    /** The comics, each with the server's own fields too: mark, week (update weekday) and chapters. */
    public final JsonArray comics;
    /** The home page: banner and sections of comic ids, the new-works area and the ranking types. */
    public final JsonObject home;
    /** The coupons offered in turn; duration is how long a received one lasts, in seconds. */
    public final JsonArray coupons;
    /** Gold and VIP products, the newcomer offer, pay channels, buyer comments, tasks and check-in gold. */
    public final JsonObject wallet;
    /** The server's base URL (pictures are served under it). */
    public final String baseUrl;

    private final Map<String, Account> byToken = new HashMap<>();
    private final Map<String, Account> byDevice = new HashMap<>();
    private int nextUserId = 10001;

    ApiData(String baseUrl) {
        site = load("site.json", baseUrl).getAsJsonObject();
        comics = load("comics.json", baseUrl).getAsJsonArray();
        home = load("home.json", baseUrl).getAsJsonObject();
        coupons = load("coupons.json", baseUrl).getAsJsonArray();
        wallet = load("wallet.json", baseUrl).getAsJsonObject();
        this.baseUrl = baseUrl;
    }

    /** A signed-in user: the User the app reads, and what the server keeps for it. */
    public static final class Account {
        public final JsonObject user;
        /** Coupon id to the time it was received (ms). */
        public final Map<Integer, Long> couponsReceived = new HashMap<>();
        /** The SubscribeInfo mine/renewal answers. */
        public final JsonObject renewal;
        public String channelId = "";
        public String channelName = "";
        /** The invite code it bound (/channel/bind-invitecode). */
        public String inviteCode = "";
        /** The ids of the chapters it bought (manga/chapter-purchase). */
        public final Set<String> chaptersBought = new HashSet<>();
        public LocalDate lastSignIn = LocalDate.now();
        /** Its orders by orderSn (order/payment), unpaid until a Play purchase it posted pays one. */
        public final Map<String, JsonObject> orders = new LinkedHashMap<>();

        Account(JsonObject user, JsonObject renewal) {
            this.user = user;
            this.renewal = renewal;
        }
    }

    static InputStream resource(String name) {
        return ApiData.class.getClassLoader().getResourceAsStream("stubs/data/" + name);
    }

    private static JsonElement load(String name, String baseUrl) {
        try (InputStream in = resource(name)) {
            if (in == null) throw new IllegalStateException("stubs/data/" + name + " is not on the class path");
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", baseUrl));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The account of an access token, or null. */
    public Account account(String token) {
        return byToken.get(token);
    }

    /**
     * Signs a device in as a guest: the device's account again (with popupType 2, next-day gold waiting,
     * when it last signed in on an earlier day), or a new one when the device is new or unknown.
     */
    Account signInGuest(String deviceId) {
        Account account = deviceId.isEmpty() ? null : byDevice.get(deviceId);
        if (account != null) {
            account.user.addProperty("isNewUser", 0);
            return visit(account);
        }
        int id = nextUserId++;
        String token = UUID.randomUUID().toString();
        JsonObject user = site.getAsJsonObject("guest").deepCopy();
        user.addProperty("id", String.valueOf(id));
        user.addProperty("idnumber", String.valueOf(id));
        user.addProperty("username", "Guest " + id);
        user.addProperty("access_token", token);
        user.addProperty("token", token);
        user.addProperty("isNewUser", 1);
        account = new Account(user, site.getAsJsonObject("renewal").deepCopy());
        byToken.put(token, account);
        if (!deviceId.isEmpty()) byDevice.put(deviceId, account);
        return account;
    }

    /** A returning account's visit (sign-in or reload): on a later day than its last, its next-day gold waits. */
    Account visit(Account account) {
        if (account.lastSignIn.isBefore(LocalDate.now())) account.user.addProperty("popupType", 2);
        account.lastSignIn = LocalDate.now();
        return account;
    }

    /** The feedback the app sent (around/feedback): userId, content and email. */
    public final JsonArray feedback = new JsonArray();
    /** The problems reported from the reader (around/comic-issue-feedback): userId, chapterId, types, text. */
    public final JsonArray issueReports = new JsonArray();
    /** The accounts deleted (mine/sign-out): userId and reason. */
    public final JsonArray deletions = new JsonArray();

    /** Deletes the account: its token no longer signs in, and its device signs in as a new guest. */
    void delete(Account account) {
        byToken.values().remove(account);
        byDevice.values().remove(account);
    }

    /** The comic with this id, or null. */
    public JsonObject comic(String id) {
        for (JsonElement comic : comics) {
            if (comic.getAsJsonObject().get("id").getAsString().equals(id)) return comic.getAsJsonObject();
        }
        return null;
    }

    static JsonObject firstChapter(JsonObject comic) {
        return comic.getAsJsonArray("chapters").get(0).getAsJsonObject();
    }

    static JsonObject lastChapter(JsonObject comic) {
        JsonArray chapters = comic.getAsJsonArray("chapters");
        return chapters.get(chapters.size() - 1).getAsJsonObject();
    }

    /** A comic as a Recommend item; banners show the wide cover. */
    static JsonObject recommend(JsonObject comic, boolean banner) {
        JsonObject item = new JsonObject();
        item.addProperty("bookId", comic.get("id").getAsInt());
        item.addProperty("chapterId", firstChapter(comic).get("id").getAsInt());
        item.addProperty("dumpType", 2);
        item.add("thumb", comic.get(banner ? "hThumb" : "vThumb"));
        item.add("desc", comic.get("describe"));
        item.add("title", comic.get("title"));
        item.add("mark", comic.get("mark"));
        item.add("categories", comic.get("categories"));
        item.addProperty("plat", 0);
        item.add("hot", comic.get("heat"));
        return item;
    }

    /** The Recommend items of a list of comic ids (unknown ids are skipped). */
    List<JsonObject> recommends(JsonArray ids, boolean banner) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject comic = comic(id.getAsString());
            if (comic != null) items.add(recommend(comic, banner));
        }
        return items;
    }
}
