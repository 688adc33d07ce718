// Part of the stand-in comic API server (see ApiServer): reporting a problem with a chapter from the reader.
// around/comic-issue-config answers the issue types a report may pick (stubs/data/issues.json);
// around/comic-issue-feedback keeps a report (ApiData.issueReports) when it names a chapter and gives a
// known type or some text.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

final class IssueEndpoints {
    private IssueEndpoints() {
    }

    static void register(ApiServer server, ApiData data) {
        JsonObject config = load();
        Set<String> types = new HashSet<>();
        for (JsonElement type : config.getAsJsonArray("question")) types.add(type.getAsJsonObject().get("id").getAsString());
        server.on("around/comic-issue-config", call -> config);
        server.on("around/comic-issue-feedback", call -> {
            ApiData.Account account = call.account();
            String chapter = Objects.toString(call.field("chapter_id"), "");
            String picked = Objects.toString(call.field("issue_type"), "");
            String text = Objects.toString(call.field("issue_desc"), "").trim();
            if (chapter.isEmpty()) throw new ApiServer.ApiError(400, "No chapter to report");
            for (String type : picked.split(",")) {
                if (!type.isEmpty() && !types.contains(type)) throw new ApiServer.ApiError(400, "Unknown issue type");
            }
            if (picked.isEmpty() && text.isEmpty()) throw new ApiServer.ApiError(400, "Pick a problem or describe it");
            JsonObject report = new JsonObject();
            report.add("userId", account.user.get("id"));
            report.addProperty("chapterId", chapter);
            report.addProperty("types", picked);
            report.addProperty("text", text);
            data.issueReports.add(report);
            return null;
        });
    }

    private static JsonObject load() {
        try (InputStream in = ApiData.resource("issues.json")) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
