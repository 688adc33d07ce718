// Part of the stand-in comic API server (see ApiServer): what the task centre asks for besides its tasks
// (those are WalletEndpoints'): the comics the reader may like, the most read first.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class TaskEndpoints {
    private TaskEndpoints() {
    }

    static void register(ApiServer server, ApiData data) {
        server.on("manga/liked", call -> {
            call.account();
            List<JsonElement> comics = new ArrayList<>();
            data.comics.forEach(comics::add);
            comics.sort(Comparator.comparingInt((JsonElement c) -> c.getAsJsonObject().get("heat").getAsInt()).reversed());
            JsonArray liked = new JsonArray();
            comics.forEach(liked::add);
            return liked;
        });
    }
}
