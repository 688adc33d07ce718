// Part of the stand-in API server (see ApiServer): the AI-chat API (at/will/play/aichat/model/ChatService.kt),
// under the path "chat/" (the host handed to AiChatHelper.init is the server's base URL + "chat/"). It
// answers from stubs/data/chat.json and the signed-in account: each account keeps, per character, its
// intimacy, free uses left, unlocked scenes and chat background, and spends the account's gold (score).
// The character's replies are a plain stand-in for the remote model: her reply template around the words sent.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

final class ChatEndpoints {
    /** The chat API's path under the server's base URL. */
    static final String PATH = "chat/";
    /** comic/ai/chat's types: a typed text, a video call, and the voice modes. */
    private static final int TEXT = 1, VIDEO = 2, ACCOMPANY = 3, SLEEPY = 4, DIALOGUE = 5;
    private static final String[] KINDS = {"", "text", "video", "accompany", "sleepy", "dialogue"};

    private JsonObject chat;
    /** Per account token and character: what that user has with her. */
    private final Map<String, Bond> bonds = new HashMap<>();
    /** Per account token: gift id to how many are in the backpack. */
    private final Map<String, Map<Integer, Integer>> backpacks = new HashMap<>();

    /** A user's state with one character. */
    private static final class Bond {
        int intimacy;
        final Map<String, Integer> free = new HashMap<>();
        final Set<Integer> scenes = new HashSet<>();
        String background;
    }

    static void register(ApiServer server, ApiData data) {
        ChatEndpoints chat = new ChatEndpoints();
        server.on(PATH + "mine/referred-user", call -> chatUser(call.account().user));
        server.on(PATH + "comic/ai/get-chat-info", chat::chatInfo);
        server.on(PATH + "comic/ai/chat", chat::chat);
        server.on(PATH + "comic/ai/get-gift-list", chat::giftList);
        server.on(PATH + "comic/ai/get-present-gift", chat::sendGift);
        server.on(PATH + "comic/ai/get-photo-list", chat::pictures);
        server.on(PATH + "comic/ai/bg-chat", chat::setBackground);
        server.on(PATH + "comic/ai/get-scene-list", chat::scenes);
        server.on(PATH + "comic/ai/get-scene-unlock", chat::unlockScene);
        server.on(PATH + "comic/ai/voice-and-video-basic-info", chat::callInfo);
        server.on(PATH + "comic/ai/voice-for-companion-and-sleep", chat::voiceLines);
    }

    /** The account's user as the chat module's ChatUser reads it. */
    private static JsonObject chatUser(JsonObject user) {
        JsonObject chatUser = new JsonObject();
        chatUser.add("id", user.get("id"));
        chatUser.add("userName", user.get("username"));
        chatUser.add("isVip", user.get("isvip"));
        chatUser.add("accessToken", user.get("access_token"));
        chatUser.add("idNumber", user.get("idnumber"));
        chatUser.add("token", user.get("token"));
        chatUser.add("score", user.get("score"));
        chatUser.add("thumb", user.get("cover_img"));
        chatUser.add("coverImg", user.get("cover_img"));
        return chatUser;
    }

    private Object chatInfo(ApiServer.Call call) {
        JsonObject character = character(call);
        Bond bond = bond(call, character);
        JsonObject info = new JsonObject();
        for (String field : new String[]{"comicId", "comicName", "femaleLeadName", "femaleLeadAvatar", "femaleLeadInfo",
                "openRemark", "heroineInfo"}) {
            info.add(field, character.get(field));
        }
        info.addProperty("bgChat", bond.background);
        info.addProperty("intimacy", bond.intimacy);
        info.addProperty("textFreeNum", bond.free.get("text"));
        info.addProperty("videoFreeNum", bond.free.get("video"));
        info.addProperty("accompanyFreeNum", bond.free.get("accompany"));
        info.addProperty("sleepyFreeNum", bond.free.get("sleepy"));
        info.addProperty("dialogueFreeNum", bond.free.get("dialogue"));
        JsonObject prices = chat().getAsJsonObject("prices");
        info.add("textConsumption", prices.get("text"));
        info.add("videoConsumption", prices.get("video"));
        info.add("accompanyConsumption", prices.get("accompany"));
        info.add("sleepyConsumption", prices.get("sleepy"));
        info.add("dialogueConsumption", prices.get("dialogue"));
        info.add("privateImgUnlockIntimacy", character.getAsJsonArray("pictures").get(0).getAsJsonObject().get("intimacy"));
        info.add("chatRecord", new JsonArray());
        return info;
    }

    /**
     * A text gets her reply and raises intimacy; the end of a call (isEnd 1) is counted. Each uses a free
     * use of its kind while one is left, then the kind's price in gold; messages within a call are free.
     */
    private Object chat(ApiServer.Call call) {
        ApiData.Account account = call.account();
        JsonObject character = character(call);
        Bond bond = bond(call, character);
        int type = call.intField("type", TEXT);
        boolean end = call.intField("isEnd", 0) == 1;
        if (type < TEXT || type > DIALOGUE) throw new ApiServer.ApiError(400, "Unknown chat type");
        int before = bond.intimacy;
        String reply = "";
        if (type == TEXT || (type == VIDEO && !end)) {
            String content = Objects.toString(call.field("content"), "").trim();
            if (content.isEmpty()) throw new ApiServer.ApiError(400, "Say something first");
            if (type == TEXT) {
                pay(account, bond, KINDS[TEXT]);
                bond.intimacy += chat().get("intimacyPerText").getAsInt();
            }
            reply = String.format(character.get("reply").getAsString(), content);
        } else if (end) {
            pay(account, bond, KINDS[type]);
            bond.intimacy += chat().get("intimacyPerCall").getAsInt();
        }
        JsonObject message = new JsonObject();
        message.addProperty("intimacy", bond.intimacy);
        message.add("privateImgs", unlockedPictures(character, before, bond.intimacy));
        message.addProperty("replyContent", reply);
        message.add("coinBalance", account.user.get("score"));
        return message;
    }

    /** type 1: the gift shop; type 0: the backpack's gifts, with how many of each the user holds. */
    private Object giftList(ApiServer.Call call) {
        JsonArray gifts = new JsonArray();
        if (call.intField("type", 1) == 1) {
            for (JsonElement gift : chat().getAsJsonArray("gifts")) {
                if (gift.getAsJsonObject().get("shop").getAsBoolean()) gifts.add(gift.deepCopy());
            }
            return gifts;
        }
        for (Map.Entry<Integer, Integer> held : backpack(call.account()).entrySet()) {
            if (held.getValue() <= 0) continue;
            JsonObject gift = gift(held.getKey()).deepCopy();
            gift.addProperty("num", held.getValue());
            gifts.add(gift);
        }
        return gifts;
    }

    /** Gives num of a gift: a backpack gift from the backpack, a shop gift for its price in gold. */
    private Object sendGift(ApiServer.Call call) {
        ApiData.Account account = call.account();
        JsonObject character = character(call);
        Bond bond = bond(call, character);
        JsonObject gift = gift(call.intField("id", -1));
        int num = call.intField("num", 0);
        if (num <= 0) throw new ApiServer.ApiError(400, "Choose how many to give");
        Map<Integer, Integer> backpack = backpack(account);
        int held = backpack.getOrDefault(gift.get("id").getAsInt(), 0);
        if (!gift.get("shop").getAsBoolean()) {
            if (held < num) throw new ApiServer.ApiError(400, "Not that many in the backpack");
            backpack.put(gift.get("id").getAsInt(), held - num);
        } else {
            spend(account, gift.get("coin").getAsInt() * num);
        }
        int before = bond.intimacy;
        int gained = gift.get("intimacy").getAsInt() * num;
        bond.intimacy += gained;
        JsonObject result = new JsonObject();
        result.add("giftImg", gift.get("url"));
        result.addProperty("intimacy", gained);
        result.add("privateImgs", unlockedPictures(character, before, bond.intimacy));
        result.addProperty("num", num);
        result.addProperty("totalIntimacy", bond.intimacy);
        return result;
    }

    /** The character's pictures: unlocked from their intimacy on; type 1 marks the chat background. */
    private Object pictures(ApiServer.Call call) {
        JsonObject character = character(call);
        Bond bond = bond(call, character);
        JsonArray pictures = new JsonArray();
        for (JsonElement element : character.getAsJsonArray("pictures")) {
            JsonObject source = element.getAsJsonObject();
            JsonObject picture = new JsonObject();
            picture.add("id", source.get("id"));
            picture.add("comicId", character.get("comicId"));
            picture.add("img", source.get("img"));
            picture.add("url", source.get("url"));
            picture.add("coin", source.get("coin"));
            picture.addProperty("isUnlock", bond.intimacy >= source.get("intimacy").getAsInt() ? 1 : 0);
            picture.addProperty("type", source.get("url").getAsString().equals(bond.background) ? 1 : 0);
            pictures.add(picture);
        }
        return pictures;
    }

    /** Makes an unlocked picture the chat background. */
    private Object setBackground(ApiServer.Call call) {
        JsonObject character = character(call);
        Bond bond = bond(call, character);
        JsonObject picture = byId(character.getAsJsonArray("pictures"), call.intField("id", -1), "No such picture");
        if (bond.intimacy < picture.get("intimacy").getAsInt()) throw new ApiServer.ApiError(403, "This picture is still locked");
        bond.background = picture.get("url").getAsString();
        JsonObject background = new JsonObject();
        background.addProperty("bgChat", bond.background);
        return background;
    }

    private Object scenes(ApiServer.Call call) {
        JsonObject character = character(call);
        Bond bond = bond(call, character);
        JsonArray scenes = new JsonArray();
        for (JsonElement element : character.getAsJsonArray("scenes")) {
            JsonObject source = element.getAsJsonObject();
            JsonObject scene = new JsonObject();
            scene.add("id", source.get("id"));
            scene.add("comicId", character.get("comicId"));
            scene.add("coin", source.get("coin"));
            scene.add("url", source.get("url"));
            scene.add("img", source.get("img"));
            scene.addProperty("isUnlock", bond.scenes.contains(source.get("id").getAsInt()) ? 1 : 0);
            scenes.add(scene);
        }
        return scenes;
    }

    /** Unlocks a scene for its price in gold; one already unlocked costs nothing. */
    private Object unlockScene(ApiServer.Call call) {
        ApiData.Account account = call.account();
        JsonObject character = character(call);
        Bond bond = bond(call, character);
        JsonObject scene = byId(character.getAsJsonArray("scenes"), call.intField("id", -1), "No such scene");
        if (bond.scenes.add(scene.get("id").getAsInt())) {
            try {
                spend(account, scene.get("coin").getAsInt());
            } catch (ApiServer.ApiError notEnough) {
                bond.scenes.remove(scene.get("id").getAsInt());
                throw notEnough;
            }
        }
        return null;
    }

    private Object callInfo(ApiServer.Call call) {
        JsonObject character = character(call);
        JsonObject info = new JsonObject();
        for (String field : new String[]{"openRemark", "comicName", "bgVideo", "femaleLeadName", "femaleLeadAvatar",
                "videoDuration", "dialogueDuration"}) {
            info.add(field, character.get(field));
        }
        info.addProperty("bgAudio", "");
        return info;
    }

    /** What she says in a voice session of the type (3 accompany, 4 bedtime story, 5 love talk). */
    private Object voiceLines(ApiServer.Call call) {
        JsonElement lines = character(call).getAsJsonObject("voice").get(String.valueOf(call.intField("type", 0)));
        if (lines == null) throw new ApiServer.ApiError(400, "No voice of this type");
        return lines;
    }

    /** Uses a free use of the kind, or takes its price from the account's gold. */
    private void pay(ApiData.Account account, Bond bond, String kind) {
        int free = bond.free.get(kind);
        if (free > 0) {
            bond.free.put(kind, free - 1);
        } else {
            spend(account, chat().getAsJsonObject("prices").get(kind).getAsInt());
        }
    }

    private static void spend(ApiData.Account account, int gold) {
        int score = account.user.get("score").getAsInt();
        if (score < gold) throw new ApiServer.ApiError(4001, "Not enough koin");
        account.user.addProperty("score", score - gold);
    }

    /** The pictures whose unlock intimacy lies in (before, after]: the ones this message unlocked. */
    private static JsonArray unlockedPictures(JsonObject character, int before, int after) {
        JsonArray unlocked = new JsonArray();
        for (JsonElement element : character.getAsJsonArray("pictures")) {
            int at = element.getAsJsonObject().get("intimacy").getAsInt();
            if (at > before && at <= after) {
                JsonObject picture = new JsonObject();
                picture.add("id", element.getAsJsonObject().get("id"));
                picture.add("url", element.getAsJsonObject().get("url"));
                unlocked.add(picture);
            }
        }
        return unlocked;
    }

    private Bond bond(ApiServer.Call call, JsonObject character) {
        String key = call.account().user.get("token").getAsString() + "/" + character.get("comicId").getAsInt();
        return bonds.computeIfAbsent(key, k -> {
            Bond bond = new Bond();
            for (Map.Entry<String, JsonElement> free : chat().getAsJsonObject("free").entrySet()) {
                bond.free.put(free.getKey(), free.getValue().getAsInt());
            }
            for (JsonElement scene : character.getAsJsonArray("scenes")) {
                if (scene.getAsJsonObject().get("unlocked").getAsBoolean()) bond.scenes.add(scene.getAsJsonObject().get("id").getAsInt());
            }
            bond.background = character.get("bgChat").getAsString();
            return bond;
        });
    }

    private Map<Integer, Integer> backpack(ApiData.Account account) {
        return backpacks.computeIfAbsent(account.user.get("token").getAsString(), k -> {
            Map<Integer, Integer> backpack = new HashMap<>();
            for (JsonElement held : chat().getAsJsonArray("backpack")) {
                backpack.put(held.getAsJsonObject().get("id").getAsInt(), held.getAsJsonObject().get("num").getAsInt());
            }
            return backpack;
        });
    }

    private JsonObject character(ApiServer.Call call) {
        return byId(chat().getAsJsonArray("characters"), "comicId", call.intField("comicId", -1), "No chat with this comic");
    }

    private JsonObject gift(int id) {
        return byId(chat().getAsJsonArray("gifts"), id, "No such gift");
    }

    private static JsonObject byId(JsonArray items, int id, String missing) {
        return byId(items, "id", id, missing);
    }

    private static JsonObject byId(JsonArray items, String key, int id, String missing) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(key).getAsInt() == id) return item.getAsJsonObject();
        }
        throw new ApiServer.ApiError(404, missing);
    }

    /** stubs/data/chat.json, read on first use with "{base}" as the server's base URL. */
    private JsonObject chat() {
        if (chat == null) {
            try (InputStream in = ApiData.resource("chat.json")) {
                String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                chat = JsonParser.parseString(text.replace("{base}", System.getProperty(ApiServer.URL_PROPERTY))).getAsJsonObject();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return chat;
    }
}
