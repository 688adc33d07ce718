// Part of the stand-in comic API server (see ApiServer): the settings, account-security and feedback
// endpoints. What the app sends (feedback, deletion reasons) is kept in ApiData.
package stubs.server;

import com.google.gson.JsonObject;

import java.util.Objects;

final class SupportEndpoints {
    private SupportEndpoints() {
    }

    static void register(ApiServer server, ApiData data) {
        // The sign-ins bound to the account; a guest has none (both null).
        server.on("mine/safety", call -> {
            JsonObject user = call.account().user;
            JsonObject bound = new JsonObject();
            bound.add("google", user.get("google"));
            bound.add("facebook", user.get("facebook"));
            return bound;
        });
        // Deletes the account, keeping the reason: its token signs in no more, its device comes back as a new guest.
        server.on("mine/sign-out", call -> {
            ApiData.Account account = call.account();
            String reason = Objects.toString(call.field("reason"), "").trim();
            if (reason.isEmpty()) throw new ApiServer.ApiError(400, "Please give a reason");
            data.deletions.add(sent(account, "reason", reason));
            data.delete(account);
            return null;
        });
        server.on("logout", call -> {
            call.account();
            return null;
        });
        // Feedback needs its text; the email is optional.
        server.on("around/feedback", call -> {
            ApiData.Account account = call.account();
            String content = Objects.toString(call.field("content"), "").trim();
            if (content.isEmpty()) throw new ApiServer.ApiError(400, "Please enter your feedback");
            JsonObject feedback = sent(account, "content", content);
            feedback.addProperty("email", Objects.toString(call.field("email"), ""));
            data.feedback.add(feedback);
            return null;
        });
    }

    /** What an account sent: its user id and the field. */
    private static JsonObject sent(ApiData.Account account, String field, String value) {
        JsonObject sent = new JsonObject();
        sent.add("userId", account.user.get("id"));
        sent.addProperty(field, value);
        return sent;
    }
}
