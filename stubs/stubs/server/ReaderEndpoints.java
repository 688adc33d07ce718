// Part of the stand-in comic API server (see ApiServer): reading a chapter and unlocking it. A chapter is
// open to an account when it bought it, when it is free, or when its membership opens it (SVIP chapters for
// VIP levels 7-9, other paid chapters but gold ones (chapterType 2) for levels 2-10). v/manga/chapter-detail
// answers an open chapter with its pages (placeholder pictures), wrapped as the chapter lists are, and a
// locked one with code 201, its lock state and no pages; manga/chapter-purchase spends the account's gold on
// a chapter and refuses when there is too little; mine/auto-purchase keeps the account's auto-buy switch.
// The comics here offer no single purchase (payment/single-purchase answers none).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Set;

final class ReaderEndpoints {
    /** The pages of every chapter: this many of the placeholder page picture. */
    private static final int PAGES = 4;

    private ReaderEndpoints() {
    }

    static void register(ApiServer server, ApiData data) {
        Set<String> svip = ChapterEndpoints.svipChapters();
        server.on("v/manga/chapter-detail", call -> {
            JsonObject comic = comic(data, call.field("work_id"));
            JsonArray chapters = comic.getAsJsonArray("chapters");
            int index = index(chapters, call.field("chapter_id"));
            JsonObject chapter = chapters.get(index).getAsJsonObject();
            ApiData.Account account = data.account(call.header("token"));
            boolean open = open(account, chapter, svip);
            JsonObject detail = new JsonObject();
            detail.add("workTitle", comic.get("title"));
            detail.add("workThumb", comic.get("vThumb"));
            detail.add("chapterId", chapter.get("id"));
            detail.add("title", chapter.get("title"));
            detail.addProperty("status", open ? 1 : 0);
            detail.addProperty("buyStatus", account != null && account.chaptersBought.contains(id(chapter)) ? 1 : 0);
            JsonArray content = new JsonArray();
            for (int page = 0; open && page < PAGES; page++) {
                JsonObject picture = new JsonObject();
                picture.addProperty("url", data.baseUrl + "img/page.png");
                picture.addProperty("width", 120);
                picture.addProperty("height", 170);
                content.add(picture);
            }
            detail.add("content", content);
            detail.addProperty("isPrev", index > 0 ? 1 : 0);
            detail.addProperty("prevChapterId", index > 0 ? id(chapters.get(index - 1).getAsJsonObject()) : "");
            detail.addProperty("isNext", index < chapters.size() - 1 ? 1 : 0);
            detail.addProperty("nextChapterId", index < chapters.size() - 1 ? id(chapters.get(index + 1).getAsJsonObject()) : "");
            if (!open) throw new ApiServer.ApiError(201, "Unlock this chapter to read it", ChapterEndpoints.wrap(detail));
            return ChapterEndpoints.wrap(detail);
        });
        server.on("manga/chapter-purchase", call -> {
            ApiData.Account account = call.account();
            JsonArray chapters = comic(data, call.field("work_id")).getAsJsonArray("chapters");
            JsonObject chapter = chapters.get(index(chapters, call.field("chapter_id"))).getAsJsonObject();
            if (!open(account, chapter, svip)) {
                int price = chapter.has("price") ? chapter.get("price").getAsInt() : 0;
                int score = account.user.get("score").getAsInt();
                if (price <= 0) throw new ApiServer.ApiError(400, "This chapter is not sold for gold");
                if (score < price) throw new ApiServer.ApiError(400, "Not enough gold");
                account.user.addProperty("score", score - price);
                account.chaptersBought.add(id(chapter));
            }
            JsonObject balance = new JsonObject();
            balance.add("score", account.user.get("score"));
            return balance;
        });
        server.on("mine/auto-purchase", call -> {
            call.account().user.addProperty("auto_buy", "1".equals(call.field("autoBuy")) ? 1 : 0);
            return null;
        });
        server.on("payment/single-purchase", call -> null);
    }

    /** Whether the chapter is open to the account (null when no one is signed in). */
    static boolean open(ApiData.Account account, JsonObject chapter, Set<String> svip) {
        if (account != null && account.chaptersBought.contains(id(chapter))) return true;
        int vip = account == null ? 0 : account.user.get("isvip").getAsInt();
        if (svip.contains(id(chapter))) return vip >= 7 && vip <= 9;
        int type = chapter.has("chapterType") ? chapter.get("chapterType").getAsInt() : 0;
        int price = chapter.has("price") ? chapter.get("price").getAsInt() : 0;
        if (type == 2) return false;
        return type == 0 && price == 0 || vip >= 2 && vip <= 10;
    }

    private static String id(JsonObject chapter) {
        return chapter.get("id").getAsString();
    }

    private static JsonObject comic(ApiData data, String id) {
        JsonObject comic = id == null ? null : data.comic(id);
        if (comic == null) throw new ApiServer.ApiError(400, "No such comic");
        return comic;
    }

    private static int index(JsonArray chapters, String id) {
        int index = 0;
        for (JsonElement chapter : chapters) {
            if (id(chapter.getAsJsonObject()).equals(id)) return index;
            index++;
        }
        throw new ApiServer.ApiError(400, "No such chapter");
    }
}
