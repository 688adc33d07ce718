// Part of the stand-in comic API server (see ApiServer): the library's collection. Each account keeps the
// comics it follows (manga/follow, manga/unfollow, manga/batch-unfollow), listed newest follow first by
// manga/mine-mangas; manga/liked suggests the comics it does not follow yet. /ad answers no ads.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class LibraryEndpoints {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** The followed comics of each account: comic id to the time it was followed, in follow order. */
    private final Map<ApiData.Account, LinkedHashMap<String, String>> followed = new HashMap<>();
    private final ApiData data;

    private LibraryEndpoints(ApiData data) {
        this.data = data;
    }

    static void register(ApiServer server, ApiData data) {
        LibraryEndpoints library = new LibraryEndpoints(data);
        server.on("manga/follow", call -> {
            JsonObject comic = library.comic(call.field("work_id"));
            LinkedHashMap<String, String> mine = library.of(call.account());
            mine.remove(comic.get("id").getAsString());
            mine.put(comic.get("id").getAsString(), LocalDateTime.now().format(TIME));
            return null;
        });
        server.on("manga/unfollow", call -> {
            library.of(call.account()).remove(Objects.toString(call.field("work_id"), ""));
            return null;
        });
        // The app sends the ids joined with commas.
        server.on("manga/batch-unfollow", call -> {
            LinkedHashMap<String, String> mine = library.of(call.account());
            for (String id : Objects.toString(call.field("word_ids"), "").split(",")) {
                mine.remove(id.trim());
            }
            return null;
        });
        // A CatalogDetail: one page of the followed comics, the latest followed first.
        server.on("manga/mine-mangas", call -> {
            List<Map.Entry<String, String>> mine = new ArrayList<>(library.of(call.account()).entrySet());
            Collections.reverse(mine);
            int page = Math.max(1, call.intField("page", 1));
            int limit = Math.max(1, call.intField("limit", 20));
            int from = Math.min((page - 1) * limit, mine.size());
            JsonArray list = new JsonArray();
            for (Map.Entry<String, String> entry : mine.subList(from, Math.min(from + limit, mine.size()))) {
                JsonObject comic = library.toComic(data.comic(entry.getKey()));
                comic.addProperty("isFollow", 1);
                comic.addProperty("followTime", entry.getValue());
                list.add(comic);
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("page", page);
            detail.addProperty("limit", limit);
            detail.add("list", list);
            return detail;
        });
        server.on("manga/liked", call -> {
            LinkedHashMap<String, String> mine = library.of(call.account());
            JsonArray liked = new JsonArray();
            for (JsonElement element : data.comics) {
                JsonObject comic = element.getAsJsonObject();
                if (!mine.containsKey(comic.get("id").getAsString())) liked.add(library.toComic(comic));
            }
            return liked;
        });
        // The ads of an ad slot (the history page's banner): the data set has none.
        server.on("ad", call -> new JsonArray());
    }

    private LinkedHashMap<String, String> of(ApiData.Account account) {
        return followed.computeIfAbsent(account, key -> new LinkedHashMap<>());
    }

    private JsonObject comic(String id) {
        JsonObject comic = id == null ? null : data.comic(id);
        if (comic == null) throw new ApiServer.ApiError(400, "No such comic");
        return comic;
    }

    /** A Comic as lists show it: the comic's own fields and its latest chapter. */
    private JsonObject toComic(JsonObject comic) {
        JsonObject item = new JsonObject();
        for (String field : new String[]{"id", "title", "describe", "author", "hThumb", "vThumb", "view", "collect",
                "heat", "date", "isEnd", "free", "isNew", "categories"}) {
            item.add(field, comic.get(field));
        }
        item.add("nowChapter", ApiData.lastChapter(comic).get("title"));
        item.add("firstChapterId", ApiData.firstChapter(comic).get("id"));
        return item;
    }
}
