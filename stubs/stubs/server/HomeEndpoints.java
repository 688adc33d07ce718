// Part of the stand-in comic API server (see ApiServer): the home page, wait-free area, rankings, update schedule and
// exit-retention endpoints, answered from comics.json and home.json.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

final class HomeEndpoints {
    private HomeEndpoints() {
    }

    static void register(ApiServer server, ApiData data) {
        // plat 9 is the wait-free area's page (RenraNixLoader), any other the home page's.
        server.on("home/recommended", call -> popular(data,
                call.intField("plat", 1) == 9 ? data.home.getAsJsonObject("waitFree") : data.home));
        server.on("home/new-area-recommended", call -> popular(data, data.home.getAsJsonObject("newArea")));
        server.on("home/ranking-type", call -> data.home.get("rankTypes"));
        server.on("home/ranking-list", call -> {
            for (JsonElement type : data.home.getAsJsonArray("rankTypes")) {
                if (type.getAsJsonObject().get("typeId").getAsInt() == call.intField("typeId", -1)) {
                    return ranking(data, type.getAsJsonObject().get("sortBy").getAsString());
                }
            }
            return new JsonArray();
        });
        // One page of a section's whole list (the home page shows only its first "size" items).
        server.on("home/recommended-list", call -> {
            JsonObject section = section(data, call.field("id"));
            if (section == null) return new JsonArray();
            List<JsonObject> items = data.recommends(section.getAsJsonArray("ids"), false);
            int limit = Math.max(1, call.intField("limit", 20));
            int from = Math.max(0, call.intField("page", 1) - 1) * limit;
            return items.subList(Math.min(from, items.size()), Math.min(from + limit, items.size()));
        });
        server.on("manga/get-update-tabs", call -> {
            JsonArray tabs = new JsonArray();
            for (DayOfWeek day : DayOfWeek.values()) {
                JsonObject tab = new JsonObject();
                tab.addProperty("weekNum", day.getValue());
                tab.addProperty("label", day.getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
                tab.addProperty("isCurrentWeek", day == LocalDate.now().getDayOfWeek());
                tabs.add(tab);
            }
            return tabs;
        });
        // The comics that update on that weekday (1 = Monday), with their latest chapter.
        server.on("manga/update-list", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : data.comics) {
                JsonObject comic = element.getAsJsonObject();
                if (comic.get("week").getAsInt() != call.intField("week", 0)) continue;
                JsonObject latest = ApiData.lastChapter(comic);
                JsonObject item = new JsonObject();
                item.add("id", comic.get("id"));
                item.add("bookName", comic.get("title"));
                item.add("bookThumb", comic.get("vThumb"));
                item.add("book_desc", comic.get("describe"));
                item.addProperty("cid", latest.get("id").getAsInt());
                item.add("newChapter", latest.get("idx"));
                item.add("title", latest.get("title"));
                item.add("shelfTime", comic.get("date"));
                item.add("isNew", comic.get("isNew"));
                list.add(item);
            }
            return list;
        });
        // The first of the recently read comics (ids), or the first comic, to win the leaving user back.
        server.on("manga/retain", call -> {
            JsonObject comic = null;
            for (String id : Objects.toString(call.field("ids"), "").split(",")) {
                if (comic == null) comic = data.comic(id.trim());
            }
            if (comic == null) comic = data.comics.get(0).getAsJsonObject();
            JsonObject retention = new JsonObject();
            retention.addProperty("id", comic.get("id").getAsInt());
            retention.add("thumb", comic.get("vThumb"));
            retention.addProperty("chapterId", ApiData.firstChapter(comic).get("id").getAsInt());
            return retention;
        });
    }

    /** A Popular: the banner and the sections (id, title, styleType, list) of a home.json area. */
    private static JsonObject popular(ApiData data, JsonObject area) {
        JsonObject popular = new JsonObject();
        JsonArray banner = new JsonArray();
        data.recommends(area.getAsJsonArray("banner"), true).forEach(banner::add);
        JsonArray hotList = new JsonArray();
        for (JsonElement element : area.getAsJsonArray("sections")) {
            JsonObject section = element.getAsJsonObject();
            List<JsonObject> items = data.recommends(section.getAsJsonArray("ids"), false);
            int size = section.has("size") ? section.get("size").getAsInt() : items.size();
            JsonObject type = new JsonObject();
            type.add("id", section.get("id"));
            type.add("title", section.get("title"));
            type.add("styleType", section.get("styleType"));
            JsonArray list = new JsonArray();
            items.subList(0, Math.min(size, items.size())).forEach(list::add);
            type.add("list", list);
            hotList.add(type);
        }
        popular.add("banner", banner);
        popular.add("hotList", hotList);
        return popular;
    }

    private static JsonObject section(ApiData data, String id) {
        List<JsonElement> sections = new ArrayList<>();
        data.home.getAsJsonArray("sections").forEach(sections::add);
        data.home.getAsJsonObject("newArea").getAsJsonArray("sections").forEach(sections::add);
        for (JsonElement section : sections) {
            if (section.getAsJsonObject().get("id").getAsString().equals(id)) return section.getAsJsonObject();
        }
        return null;
    }

    /** All comics as Recommend items, highest first by the comic field (date as text, the others as numbers). */
    private static List<JsonObject> ranking(ApiData data, String field) {
        List<JsonObject> comics = new ArrayList<>();
        data.comics.forEach(comic -> comics.add(comic.getAsJsonObject()));
        Comparator<JsonObject> order = field.equals("date")
                ? Comparator.comparing(comic -> comic.get(field).getAsString())
                : Comparator.comparingDouble(comic -> comic.get(field).getAsDouble());
        comics.sort(order.reversed());
        List<JsonObject> items = new ArrayList<>();
        comics.forEach(comic -> items.add(ApiData.recommend(comic, false)));
        return items;
    }
}
