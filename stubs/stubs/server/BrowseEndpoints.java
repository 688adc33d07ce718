// Part of the stand-in comic API server (see ApiServer): category browsing, search and the reading
// leaderboard, answered from comics.json.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Registers the browse endpoints on the ApiServer; each reads ApiData's comics array but never
 * changes it. Genre ids are not stored: genres works them out on every call from the categories in
 * comics.json order, so manga/genre and manga/genre-detail agree only because both read the same
 * data. genre-detail and search filter the comics and pass the list to page, which cuts out one
 * page and drops each comic's chapters. The two ranking endpoints instead walk byHeat's
 * hottest-first copy.
 */
final class BrowseEndpoints {
    private BrowseEndpoints() {
    }

    static void register(ApiServer server, ApiData data) {
        // The genres are the comics' categories in order of first appearance, numbered from 1.
        server.on("manga/genre", call -> {
            JsonArray genres = new JsonArray();
            List<String> names = genres(data);
            for (int i = 0; i < names.size(); i++) {
                JsonObject genre = new JsonObject();
                genre.addProperty("id", i + 1);
                genre.addProperty("name", names.get(i));
                genres.add(genre);
            }
            return genres;
        });
        // One page of a genre (id 0: all) filtered by free (1: free only), status (1: completed,
        // 2: ongoing, else all) and ordered by hot (1: newest first, else hottest first).
        server.on("manga/genre-detail", call -> {
            int id = call.intField("id", 0);
            // An id of 0, a negative id or one past the last genre leaves genre null, so no
            // category filter applies; for example, id 99 with 5 genres lists all comics.
            String genre = id > 0 && id <= genres(data).size() ? genres(data).get(id - 1) : null;
            int free = call.intField("free", 0);
            int status = call.intField("status", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : data.comics) {
                JsonObject comic = element.getAsJsonObject();
                if (genre != null && !categories(comic).contains(genre)) continue;
                if (free == 1 && comic.get("free").getAsInt() != 1) continue;
                if (status == 1 && comic.get("isEnd").getAsInt() != 1) continue;
                if (status == 2 && comic.get("isEnd").getAsInt() != 0) continue;
                found.add(comic);
            }
            // The date field is compared as a plain string, in reverse, so "newest first" holds
            // only while dates are written in a form that sorts as text. Heat order reverses an
            // int comparison, so it runs hottest first. Both sort the new found list, not
            // data.comics.
            found.sort(call.intField("hot", 0) == 1
                    ? Comparator.comparing((JsonObject comic) -> comic.get("date").getAsString()).reversed()
                    : Comparator.comparingInt((JsonObject comic) -> comic.get("heat").getAsInt()).reversed());
            return page(found, call);
        });
        // The comics whose title holds the keyword (any case), one page at a time.
        server.on("search", call -> {
            String value = Objects.toString(call.field("value"), "").trim().toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : data.comics) {
                JsonObject comic = element.getAsJsonObject();
                // An empty or blank keyword matches nothing, so the page's list is empty. Both the
                // keyword and the title are lowercased with the root locale before comparing.
                if (!value.isEmpty() && comic.get("title").getAsString().toLowerCase(Locale.ROOT).contains(value)) {
                    found.add(comic);
                }
            }
            return page(found, call);
        });
        // "Guess you like": the hottest comics as Recommend items.
        server.on("search-recommended", call -> {
            JsonArray items = new JsonArray();
            for (JsonObject comic : byHeat(data)) {
                // The loop still visits every comic but adds only the first six, so fewer than six
                // comics give that many items.
                if (items.size() < 6) items.add(ApiData.recommend(comic, false));
            }
            return items;
        });
        // The reading leaderboard: every comic as a GalvoRaComic, hottest first.
        server.on("manga/hot-leaderboard", call -> {
            JsonArray items = new JsonArray();
            for (JsonObject comic : byHeat(data)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", comic.get("id").getAsInt());
                item.add("thumb", comic.get("vThumb"));
                item.addProperty("chapterId", ApiData.firstChapter(comic).get("id").getAsInt());
                item.add("name", comic.get("title"));
                item.add("desc", comic.get("describe"));
                // The size is read before the add, so ranks run 1, 2, 3 in heat order. The hot
                // value written is the comic's view count, not the heat it was ranked by.
                item.addProperty("ranking", items.size() + 1);
                item.addProperty("hot", comic.get("view").getAsLong());
                items.add(item);
            }
            return items;
        });
    }

    private static List<String> genres(ApiData data) {
        List<String> names = new ArrayList<>();
        for (JsonElement comic : data.comics) {
            for (String name : categories(comic.getAsJsonObject())) {
                // The contains check keeps the first appearance, so a genre's id depends on where
                // it first occurs in comics.json.
                if (!names.contains(name)) names.add(name);
            }
        }
        return names;
    }

    private static List<String> categories(JsonObject comic) {
        List<String> names = new ArrayList<>();
        comic.getAsJsonArray("categories").forEach(name -> names.add(name.getAsString()));
        return names;
    }

    private static List<JsonObject> byHeat(ApiData data) {
        List<JsonObject> comics = new ArrayList<>();
        // Sorting this copy leaves the order of data.comics, which other endpoints iterate,
        // untouched.
        data.comics.forEach(comic -> comics.add(comic.getAsJsonObject()));
        comics.sort(Comparator.comparingInt((JsonObject comic) -> comic.get("heat").getAsInt()).reversed());
        return comics;
    }

    /** A CatalogDetail: the page (from 1) and limit asked for, and that page of the comics. */
    private static JsonObject page(List<JsonObject> comics, ApiServer.Call call) {
        int page = Math.max(1, call.intField("page", 1));
        int limit = Math.max(1, call.intField("limit", 20));
        // With 45 comics, page 3 and limit 20, from is 40 and the sublist is 40 to 45, so 5 items.
        // With page 5, from is capped at 45 and the list is empty.
        int from = Math.min((page - 1) * limit, comics.size());
        JsonArray list = new JsonArray();
        for (JsonObject comic : comics.subList(from, Math.min(from + limit, comics.size()))) {
            // The copy keeps the data set's chapters intact when they are removed from the item.
            JsonObject item = comic.deepCopy();
            item.remove("chapters");
            // A comic with an empty chapters array throws here, which ApiServer answers as HTTP
            // 500.
            item.addProperty("firstChapterId", ApiData.firstChapter(comic).get("id").getAsString());
            list.add(item);
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("page", page);
        detail.addProperty("limit", limit);
        detail.add("list", list);
        return detail;
    }
}
