// Part of the stand-in comic API server (see ApiServer): the gold top-up, VIP and task-centre endpoints.
// Orders are placed unpaid: no pay service is rebuilt, so a pay-result query answers that the order is
// not paid, unless a Play purchase the app posted (notify/google-pay) paid it. Tasks move from to-do (0) to done (1, task-complete or a bound email) to collected (2,
// reward-collected, which adds the task's gold); check-in adds the day's gold once a day.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

final class WalletEndpoints {
    private static final Pattern EMAIL = Pattern.compile("^[a-zA-Z0-9_.+-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$");

    /** What the server keeps of one account here. */
    private static final class Wallet {
        final Map<Integer, Integer> taskStatus = new HashMap<>();
        int signDays;
        LocalDate lastSign;
    }

    private WalletEndpoints() {
    }

    static void register(ApiServer server, ApiData data) {
        Map<ApiData.Account, Wallet> wallets = new HashMap<>();
        JsonObject wallet = data.wallet;

        server.on("payment/hot-list", call -> wallet.get("gold"));
        // Type 1 (or 3) is the VIP packages; other types have none here.
        server.on("payment/list", call -> {
            int type = call.intField("type", 1);
            return type == 1 || type == 3 ? wallet.get("vip") : new JsonArray();
        });
        server.on("payment/comment", call -> wallet.get("comments"));
        server.on("payment/recommended", call -> data.recommends(wallet.getAsJsonArray("recommended"), false));
        // The first-recharge offer, until the account has placed an order.
        server.on("show/newcomer-product", call ->
                call.account().orders.isEmpty() ? wallet.get("newcomer") : null);
        server.on("order/desk", call -> wallet.get("desk"));
        server.on("order/payment", call -> {
            ApiData.Account account = call.account();
            JsonObject product = product(wallet, call.field("id"));
            if (product == null) throw new ApiServer.ApiError(400, "No such product");
            JsonObject order = new JsonObject();
            order.addProperty("productId", product.get("id").getAsString());
            order.addProperty("money", product.get("price").getAsString());
            order.addProperty("USPrice", product.get("price").getAsString());
            order.addProperty("orderSn", UUID.randomUUID().toString().replace("-", ""));
            order.addProperty("payType", String.valueOf(call.field("payType")));
            order.addProperty("currency", "USD");
            order.addProperty("isRenewal", product.has("isRenewal") ? product.get("isRenewal").getAsInt() : 0);
            order.addProperty("comicId", call.field("comicId"));
            // A web channel pays on its checkout page (CheckoutPage).
            if (!"google".equals(call.field("payType"))) order.addProperty("payMaxUrl", data.baseUrl + "checkout/" + order.get("orderSn").getAsString());
            account.orders.put(order.get("orderSn").getAsString(), order);
            return order;
        });
        server.on("notify/get-pay-result", call -> {
            JsonObject order = call.account().orders.get(call.field("orderSn"));
            if (order == null) throw new ApiServer.ApiError(404, "No such order");
            if (!order.has("paid")) throw new ApiServer.ApiError(402, "The order is not paid");
            return order;
        });
        // A Play purchase for a Google Play order: a purchased one (state 0 in the store's JSON, 1 as the
        // app reads it) of the order's product pays the order once, adding its gold or VIP.
        server.on("notify/google-pay", call -> {
            ApiData.Account account = call.account();
            JsonObject order = account.orders.get(call.field("orderSN"));
            String purchase = call.field("googlePurchase");
            JsonObject result = new JsonObject();
            JsonObject details = new JsonObject();
            if (order == null || purchase == null) {
                details.addProperty("code", 404);
                details.addProperty("msg", "No such order or purchase");
            } else {
                JsonObject bought = JsonParser.parseString(purchase).getAsJsonObject();
                if (bought.get("purchaseState").getAsInt() != 1 || !order.get("productId").getAsString().equals(bought.get("productId").getAsString())) {
                    details.addProperty("code", 400);
                    details.addProperty("msg", "The purchase does not pay this order");
                } else if (!order.has("paid")) {
                    order.addProperty("paid", true);
                    JsonObject product = product(wallet, order.get("productId").getAsString());
                    if (product.has("coin")) {
                        addGold(account, product.get("coin").getAsInt());
                    } else {
                        account.user.addProperty("isVip", 1);
                    }
                }
            }
            result.addProperty("payStatus", details.size() == 0 ? 1000 : 2000);
            if (details.size() > 0) result.add("details", details);
            return result.toString();
        });

        server.on("task/get-list", call -> tasks(wallet, wallet(wallets, call.account())));
        server.on("task/task-complete", call -> {
            Wallet account = wallet(wallets, call.account());
            int id = call.intField("taskId", -1);
            task(wallet, id);
            account.taskStatus.putIfAbsent(id, 1);
            unclaimed(call.account(), account);
            return null;
        });
        // Collects a done task's gold (twice over with isDouble 1 when the task allows it).
        server.on("task/reward-collected", call -> {
            ApiData.Account account = call.account();
            Wallet state = wallet(wallets, account);
            int id = call.intField("taskId", -1);
            JsonObject task = task(wallet, id);
            if (state.taskStatus.getOrDefault(id, 0) != 1) throw new ApiServer.ApiError(400, "The task is not done");
            int gold = task.get("coin").getAsInt();
            if (call.intField("isDouble", 0) == 1 && task.has("isDouble") && task.get("isDouble").getAsInt() == 1) gold *= 2;
            state.taskStatus.put(id, 2);
            unclaimed(account, state);
            addGold(account, gold);
            return null;
        });
        // Binding an email is the task of type 3.
        server.on("task/bind-email", call -> {
            String email = call.field("email");
            if (email == null || !EMAIL.matcher(email).matches()) throw new ApiServer.ApiError(400, "Invalid email address");
            Wallet account = wallet(wallets, call.account());
            for (JsonObject task : allTasks(wallet)) {
                if (task.get("taskType").getAsInt() == 3) account.taskStatus.putIfAbsent(task.get("id").getAsInt(), 1);
            }
            unclaimed(call.account(), account);
            return null;
        });
        server.on("task/sign-list", call -> signList(wallet, wallet(wallets, call.account())));
        server.on("task/daily-sign", call -> {
            ApiData.Account account = call.account();
            Wallet state = wallet(wallets, account);
            LocalDate today = LocalDate.now();
            if (today.equals(state.lastSign)) throw new ApiServer.ApiError(400, "Already checked in today");
            // A missed day starts the run again.
            state.signDays = today.minusDays(1).equals(state.lastSign) ? state.signDays + 1 : 1;
            state.lastSign = today;
            JsonArray golds = wallet.getAsJsonArray("signGold");
            int gold = golds.get((state.signDays - 1) % golds.size()).getAsInt();
            addGold(account, gold);
            account.user.addProperty("todaySign", 1);
            JsonObject checkIn = new JsonObject();
            checkIn.addProperty("gold", gold);
            checkIn.addProperty("status", 1);
            checkIn.addProperty("coiledDays", state.signDays);
            return checkIn;
        });
    }

    private static Wallet wallet(Map<ApiData.Account, Wallet> wallets, ApiData.Account account) {
        return wallets.computeIfAbsent(account, a -> new Wallet());
    }

    /** The user's count of done tasks whose gold is not collected yet. */
    private static void unclaimed(ApiData.Account account, Wallet state) {
        account.user.addProperty("taskRewardNotReceived", (int) state.taskStatus.values().stream().filter(s -> s == 1).count());
    }

    private static void addGold(ApiData.Account account, int gold) {
        account.user.addProperty("score", account.user.get("score").getAsInt() + gold);
    }

    private static JsonObject product(JsonObject wallet, String id) {
        for (String list : new String[] {"gold", "vip"}) {
            for (JsonElement product : wallet.getAsJsonArray(list)) {
                if (product.getAsJsonObject().get("id").getAsString().equals(id)) return product.getAsJsonObject();
            }
        }
        JsonObject newcomer = wallet.getAsJsonObject("newcomer");
        return newcomer.get("id").getAsString().equals(id) ? newcomer : null;
    }

    private static Iterable<JsonObject> allTasks(JsonObject wallet) {
        List<JsonObject> tasks = new ArrayList<>();
        for (String group : new String[] {"normalList", "newbieList"}) {
            for (JsonElement task : wallet.getAsJsonObject("tasks").getAsJsonObject(group).getAsJsonArray("list")) {
                tasks.add(task.getAsJsonObject());
            }
        }
        return tasks;
    }

    private static JsonObject task(JsonObject wallet, int id) {
        for (JsonObject task : allTasks(wallet)) {
            if (task.get("id").getAsInt() == id) return task;
        }
        throw new ApiServer.ApiError(404, "No such task");
    }

    /** The task groups as the account sees them: each task with its status and today's date. */
    private static JsonObject tasks(JsonObject wallet, Wallet account) {
        JsonObject tasks = wallet.getAsJsonObject("tasks").deepCopy();
        for (String group : new String[] {"normalList", "newbieList"}) {
            for (JsonElement element : tasks.getAsJsonObject(group).getAsJsonArray("list")) {
                JsonObject task = element.getAsJsonObject();
                int status = account.taskStatus.getOrDefault(task.get("id").getAsInt(), 0);
                task.addProperty("status", status);
                task.addProperty("completedCount", status == 0 ? 0 : 1);
                task.addProperty("date", LocalDate.now().toString());
            }
        }
        return tasks;
    }

    /** The week of check-in days: how many in a row, whether today is done, and each day's gold. */
    private static JsonObject signList(JsonObject wallet, Wallet account) {
        LocalDate today = LocalDate.now();
        boolean signedToday = today.equals(account.lastSign);
        int days = signedToday || today.minusDays(1).equals(account.lastSign) ? account.signDays : 0;
        JsonObject list = new JsonObject();
        list.addProperty("coiledDays", days);
        list.addProperty("todayStatus", signedToday ? 1 : 0);
        JsonArray week = new JsonArray();
        JsonArray golds = wallet.getAsJsonArray("signGold");
        int inWeek = days == 0 ? 0 : (days - 1) % golds.size() + 1;
        for (int day = 1; day <= golds.size(); day++) {
            JsonObject info = new JsonObject();
            info.addProperty("day", day);
            info.addProperty("title", "Day " + day);
            info.addProperty("gold", golds.get(day - 1).getAsInt());
            info.addProperty("isSign", day <= inWeek ? 1 : 0);
            week.add(info);
        }
        list.add("list", week);
        return list;
    }
}
