// Part of the stand-in comic API server (see ApiServer): a comic's detail and its chapter lists (all,
// new-works and wait-free), answered from comics.json and screens.json (wait-free comics, SVIP and new
// chapters). The chapter lists come wrapped as the app's decoder (codec.ShakeCodec) reads them.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class ChapterEndpoints {
    private ChapterEndpoints() {
    }

    static void register(ApiServer server, ApiData data) {
        JsonObject screens = load();
        JsonObject waitFree = screens.getAsJsonObject("waitFree");
        Set<String> svip = ids(screens.getAsJsonArray("svipChapters"));
        Set<String> fresh = ids(screens.getAsJsonArray("newChapters"));
        server.on("manga/detail", call -> detail(comic(data, call.field("work_id")), waitFree));
        server.on("v/manga/chapter-list", call ->
                wrap(chapters(comic(data, call.field("work_id")), svip, fresh, data.account(call.header("token")))));
        server.on("v/manga/new-area-chapter-list", call ->
                wrap(chapters(comic(data, call.field("work_id")), svip, fresh, data.account(call.header("token")))));
        // The wait-free chapters: the first ones free, each later one free some days after the one before.
        server.on("manga-free/get-chapter-list", call -> {
            JsonObject comic = comic(data, call.field("comicId"));
            JsonObject rule = waitFree.getAsJsonObject(comic.get("id").getAsString());
            if (rule == null) throw new ApiServer.ApiError(400, "Not a wait-free comic");
            JsonArray chapters = comic.getAsJsonArray("chapters");
            List<JsonObject> list = new ArrayList<>();
            for (int i = 0; i < chapters.size(); i++) {
                JsonObject chapter = chapters.get(i).getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("comicId", comic.get("id").getAsInt());
                item.addProperty("chapterId", chapter.get("id").getAsInt());
                item.add("title", chapter.get("title"));
                item.addProperty("price", price(chapter));
                item.add("thumb", comic.get("vThumb"));
                item.addProperty("sum", chapters.size());
                item.addProperty("day", waitDays(rule, i));
                item.addProperty("isNew", fresh.contains(chapter.get("id").getAsString()) ? 1 : 0);
                list.add(item);
            }
            if (!"asc".equals(call.field("sort"))) Collections.reverse(list);
            return wrap(list);
        });
    }

    /** Days until the chapter at [index] is free: 0 for the free ones, then waitDays more for each. */
    private static int waitDays(JsonObject rule, int index) {
        int free = rule.get("freeChapters").getAsInt();
        return index < free ? 0 : (index - free + 1) * rule.get("waitDays").getAsInt();
    }

    private static JsonObject comic(ApiData data, String id) {
        JsonObject comic = id == null ? null : data.comic(id);
        if (comic == null) throw new ApiServer.ApiError(400, "No such comic");
        return comic;
    }

    /** A Comic: the comic's fields with its latest chapter, gold chapters and wait-free reading. */
    private static JsonObject detail(JsonObject comic, JsonObject waitFree) {
        JsonObject detail = new JsonObject();
        for (String field : new String[]{"id", "title", "describe", "author", "hThumb", "vThumb", "view", "collect",
                "heat", "date", "isEnd", "free", "isNew", "categories"}) {
            detail.add(field, comic.get(field));
        }
        JsonArray chapters = comic.getAsJsonArray("chapters");
        int gold = 0;
        for (JsonElement chapter : chapters) {
            if (chapter.getAsJsonObject().has("chapterType") && chapter.getAsJsonObject().get("chapterType").getAsInt() == 2) gold++;
        }
        detail.add("nowChapter", ApiData.lastChapter(comic).get("title"));
        detail.add("firstChapterId", ApiData.firstChapter(comic).get("id"));
        detail.addProperty("isHaveCoinChapter", gold > 0 ? 1 : 0);
        detail.addProperty("coinChapterCount", gold);
        JsonObject rule = waitFree.getAsJsonObject(comic.get("id").getAsString());
        detail.addProperty("isWaitingAreaFree", rule == null ? 0 : 1);
        if (rule != null) {
            // Members read on from their last chapter; the others from the furthest chapter already free.
            detail.addProperty("vipFlag", 1);
            int free = Math.min(rule.get("freeChapters").getAsInt(), chapters.size());
            detail.add("renraNixChapterId", chapters.get(free - 1).getAsJsonObject().get("id"));
        }
        return detail;
    }

    /** The comic's chapters as Chapter items, first to last; chapterPermissions says which the account may read. */
    private static List<JsonObject> chapters(JsonObject comic, Set<String> svip, Set<String> fresh, ApiData.Account account) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : comic.getAsJsonArray("chapters")) {
            JsonObject chapter = element.getAsJsonObject();
            String id = chapter.get("id").getAsString();
            JsonObject item = new JsonObject();
            item.addProperty("id", id);
            item.addProperty("chapter_id", id);
            item.add("work_id", comic.get("id"));
            item.add("idx", chapter.get("idx"));
            item.add("title", chapter.get("title"));
            item.addProperty("price", price(chapter));
            item.addProperty("chapterType", chapter.has("chapterType") ? chapter.get("chapterType").getAsInt() : 0);
            item.addProperty("chapterPermissions", ReaderEndpoints.open(account, chapter, svip) ? 1 : 0);
            item.add("thumb", comic.get("vThumb"));
            item.addProperty("svip", svip.contains(id) ? 1 : 0);
            item.addProperty("is_new", fresh.contains(id) ? 1 : 0);
            list.add(item);
        }
        return list;
    }

    private static int price(JsonObject chapter) {
        return chapter.has("price") ? chapter.get("price").getAsInt() : 0;
    }

    /**
     * The app's wrapping: the JSON in Base64, with 66 filler characters put in at an even stride
     * (the stride the decoder computes from the padded length), all in Base64 once more.
     */
    static String wrap(Object value) {
        Base64.Encoder base64 = Base64.getEncoder();
        String inner = base64.encodeToString(new Gson().toJson(value).getBytes(StandardCharsets.UTF_8));
        int stride = (int) Math.ceil(inner.length() / 66.0);
        StringBuilder padded = new StringBuilder();
        int next = 0;
        for (int position = 0; position < inner.length() + 66; position++) {
            boolean filler = position % stride == 0 && position / stride <= 65;
            padded.append(filler ? '~' : inner.charAt(next++));
        }
        return base64.encodeToString(padded.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The ids of the SVIP chapters (screens.json). */
    static Set<String> svipChapters() {
        return ids(load().getAsJsonArray("svipChapters"));
    }

    private static Set<String> ids(JsonArray array) {
        Set<String> ids = new HashSet<>();
        array.forEach(id -> ids.add(id.getAsString()));
        return ids;
    }

    private static JsonObject load() {
        try (InputStream in = ApiData.resource("screens.json")) {
            if (in == null) throw new IllegalStateException("stubs/data/screens.json is not on the class path");
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
