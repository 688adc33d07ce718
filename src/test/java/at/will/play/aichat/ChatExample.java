/*
 * Runs the chat end to end under Robolectric against a local ApiServer, the way a host app would.
 * The test starts the server, sets up Toaster and AiChatHelper with the server's "chat/" path, and
 * signs a guest in over HTTP. It hands the resulting ChatUser to AiChatHelper and only then builds
 * ChatActivity with comicId "2". The static helpers are reused by the other chat tests. signIn
 * turns the server's sign-in reply into a ChatUser. waitUntil steps the paused main looper between
 * checks so posted UI work and callbacks run. shownTexts collects what a view tree displays.
 */
package at.will.play.aichat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.will.play.aichat.model.ChatUser;
import at.will.play.aichat.ui.ChatActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.toast.Toaster;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ApiServer;

/**
 * The host's part of the AI chat, as a host app does it: the stand-in API server runs, the user signs in
 * to the host's API, AiChatHelper gets the chat API's host and that user, and ChatActivity opens with a
 * comicId. Prints what the chat shows, sends a message and prints the reply.
 * Run with: mvn -q -B test -Dtest=ChatExample
 */
@RunWith(RobolectricTestRunner.class)
public class ChatExample {

    @Test
    public void chatWithACharacter() throws Exception {
        ApiServer server = new ApiServer();
        String baseUrl = server.start();
        Application app = RuntimeEnvironment.getApplication();
        Toaster.init(app);
        AiChatHelper.INSTANCE.init(baseUrl + "chat/", app, false);
        AiChatHelper.INSTANCE.changeUser(signIn(baseUrl, "example-device"));
        // The listener implements a Kotlin function type returning Unit, so the Java lambda has to
        // return kotlin.Unit.INSTANCE explicitly.
        AiChatHelper.INSTANCE.setAdvertiseManager((event, params) -> {
            System.out.println("  host hears " + event + " " + params);
            return kotlin.Unit.INSTANCE;
        });

        Intent intent = new Intent(app, ChatActivity.class).putExtra("comicId", "2");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        // Waits for both the init info and at least one rendered text, so the greeting is on
        // screen before anything is read or typed.
        waitUntil(() -> chat.getInitInfo() != null && !shownTexts(chat.getBinding().rvChatContent).isEmpty());
        System.out.println("Chat with " + chat.getBinding().tvRoleName.getText() + " of " + chat.getBinding().tvRoleFrom.getText()
                + ", " + chat.getBinding().tvInfoRoleAge.getText() + ", " + chat.getBinding().tvInfoRoleCareer.getText());
        System.out.println("  shows: " + shownTexts(chat.getBinding().rvChatContent));

        chat.getBinding().etInput.setText("Do you bake croissants?");
        chat.getBinding().ivSendMsg.performClick();
        // The greeting, the sent message, the reply and the intimacy note make four texts, as
        // ChatActivityTest sees for the same comic.
        waitUntil(() -> shownTexts(chat.getBinding().rvChatContent).size() >= 4);
        System.out.println("  after sending: " + shownTexts(chat.getBinding().rvChatContent));
        System.out.println("  intimacy: " + AiChatHelper.INSTANCE.getCurrIntimacy() + ", free messages left: "
                + AiChatHelper.INSTANCE.getTextFreeNum() + ", gold: " + AiChatHelper.INSTANCE.getUser().getScore());
        server.stop();
    }

    /** Signs in to the host's API as a guest of this device, as the chat's user. */
    public static ChatUser signIn(String baseUrl, String deviceId) throws Exception {
        // The body is an empty form, and the guest is chosen only by the "deviceid" header.
        Request request = new Request.Builder().url(baseUrl + "visitor/sign-in").header("deviceid", deviceId)
                .post(new FormBody.Builder().build()).build();
        // try-with-resources closes the response and its body even when parsing throws.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Gson's get returns null for an absent field, so a reply lacking any of these keys
            // fails here with a NullPointerException.
            JsonObject user = JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data");
            // The same cover_img value fills both of the last two constructor arguments.
            return new ChatUser(user.get("id").getAsString(), user.get("username").getAsString(),
                    user.get("isvip").getAsInt(), user.get("access_token").getAsString(), user.get("idnumber").getAsString(),
                    user.get("token").getAsString(), user.get("score").getAsInt(), user.get("cover_img").getAsString(),
                    user.get("cover_img").getAsString());
        }
    }

    /** Runs the main thread (and its frames) until the condition holds, for up to ten seconds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The ten-second limit is wall-clock time. Each round also moves Robolectric's looper
        // clock 20 ms, so delayed posts come due long before real time would allow.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling first means even an already-true condition costs one 20 ms step. That step is
            // what lets click handlers' posted work run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            // The short real sleep gives background threads, such as network and database work,
            // time to finish between rounds.
            Thread.sleep(10);
        }
    }

    /** The non-empty texts the views under this one show, top to bottom. */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        // Only the view's own visibility is checked, so a visible TextView inside a GONE parent
        // still counts. Buttons are TextViews too, so their labels are included.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Pre-order and in child order: a parent's own text comes before its children's. For a
            // RecyclerView, only item views currently attached are visited.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
