// Stand-in for the app's backend, which cannot be had: a small HTTP server on loopback with
// in-memory state and the idioms of idioms.json. Each endpoint takes the form the app posts and
// answers in the server's envelope {code, msg, result}; code 200 is success.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BackendServer {

    private final Gson gson = new Gson();
    private final JsonArray idioms;
    private final HttpServer server;
    private final Set<String> usedCodes = new HashSet<>();
    private final Map<String, Integer> taskGold = new HashMap<>();
    private final Set<String> doubledTasks = new HashSet<>();
    /** The WeChat user bound to each user. */
    private final Map<String, JsonObject> wechatUsers = new HashMap<>();
    /** The app's config as the server sends it; a test may change it. */
    private final JsonObject config = gson.fromJson("{\"main_type\": 1, \"storeKpSwitch\": true, \"xxlKpSwitch\": true,"
            + " \"rta_is_tx\": false, \"zfb_rta_switch\": false, \"is_show_zfb_sign_in\": false,"
            + " \"is_show_wechat_sign_in\": false, \"rewardGoldAdSwitch\": 0}", JsonObject.class);
    /** The users by id, each with the code its config is refused with (0 when it is not). */
    private final Map<String, ApiError> refusedUsers = new HashMap<>();
    private final Set<String> users = new HashSet<>();
    private final Set<String> newUsers = new HashSet<>();
    private final Map<String, Integer> requests = new HashMap<>();

    public BackendServer() throws IOException {
        try (InputStreamReader reader = new InputStreamReader(
                BackendServer.class.getResourceAsStream("/backend/idioms.json"), StandardCharsets.UTF_8)) {
            idioms = gson.fromJson(reader, JsonArray.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/", this::handleApi);
        server.createContext("/page/", this::handlePage);
        server.start();
    }

    /** The base URL of the app's requests. */
    public String apiUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public String pageUrl(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/page/" + name;
    }

    /** Records the gold a user got for a task, as a reward endpoint does. */
    public synchronized void grantTaskGold(String userId, String taskId, int gold) {
        taskGold.put(userId + "/" + taskId, gold);
    }

    public synchronized JsonObject config() {
        return config;
    }

    /** From now on the user's config is refused with code and msg (the account is gone, banned, ...). */
    public synchronized void refuseUser(String userId, int code, String msg) {
        refusedUsers.put(userId, new ApiError(code, msg));
    }

    /** How many requests reached the path. */
    public synchronized int requests(String path) {
        return requests.getOrDefault(path, 0);
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handleApi(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JsonObject envelope;
        try {
            envelope = ok(answer(path, form));
        } catch (ApiError e) {
            envelope = new JsonObject();
            envelope.addProperty("code", e.code);
            envelope.addProperty("msg", e.getMessage());
        }
        send(exchange, "application/json", gson.toJson(envelope));
    }

    private JsonElement answer(String path, Map<String, String> form) {
        requests.merge(path, 1, Integer::sum);
        switch (path) {
            case "app/config":
                return appConfig(user(form));
            case "rta/isTarget":
                JsonObject target = new JsonObject();
                target.addProperty("is_target", !newUsers.contains(user(form)));
                return target;
            case "idiom/list":
                return idiomList("");
            case "idiom/search":
                return idiomList(form.getOrDefault("word", ""));
            case "idiom/detail":
                return detail(form.get("id"), "3".equals(form.get("type")));
            case "idiom/story":
                return storyList();
            case "user/mine":
                return mine(user(form));
            case "user/bindWx":
                return bindWx(user(form), form.getOrDefault("code", ""));
            case "gold/double":
                return doubleGold(form.getOrDefault("user_id", "") + "/" + form.getOrDefault("task_id", ""));
            default:
                throw new ApiError(404, "接口不存在");
        }
    }

    /** The request's user; one the server does not know (a refused one aside) is a new user. */
    private String user(Map<String, String> form) {
        String userId = form.getOrDefault("user_id", "");
        if (!users.contains(userId) && !refusedUsers.containsKey(userId)) {
            userId = String.valueOf(10001 + users.size());
            users.add(userId);
            newUsers.add(userId);
        }
        return userId;
    }

    /** The config with the user's data; a user is new until their first config. */
    private JsonObject appConfig(String userId) {
        if (refusedUsers.containsKey(userId)) {
            throw refusedUsers.get(userId);
        }
        boolean isNew = newUsers.remove(userId);
        JsonObject userData = new JsonObject();
        userData.addProperty("user_id", userId);
        userData.addProperty("isNew", isNew ? 1 : 0);
        userData.addProperty("money", isNew ? "0.30" : "");
        JsonObject result = config.deepCopy();
        result.add("userData", userData);
        return result;
    }

    private JsonObject idiomList(String word) {
        JsonArray list = new JsonArray();
        for (JsonElement element : idioms) {
            JsonObject idiom = element.getAsJsonObject();
            if (idiom.get("name").getAsString().contains(word)) {
                list.add(row(idiom));
            }
        }
        JsonObject page = new JsonObject();
        page.addProperty("current_page", "1");
        page.addProperty("last_page", "1");
        page.addProperty("limit", String.valueOf(idioms.size()));
        page.addProperty("total", String.valueOf(list.size()));
        page.add("list", list);
        return page;
    }

    private JsonObject storyList() {
        JsonArray list = new JsonArray();
        for (JsonElement element : idioms) {
            if (element.getAsJsonObject().get("story").getAsBoolean()) {
                JsonObject row = row(element.getAsJsonObject());
                row.addProperty("id", element.getAsJsonObject().get("id").getAsInt());
                list.add(row);
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return result;
    }

    private static JsonObject row(JsonObject idiom) {
        JsonObject row = new JsonObject();
        row.addProperty("id", idiom.get("id").getAsString());
        for (String key : new String[] {"name", "pinyin", "shiyi"}) {
            row.add(key, idiom.get(key));
        }
        return row;
    }

    /** An idiom's detail; for a story (type 3) next_idiomid names the next story, or -1. */
    private JsonObject detail(String id, boolean story) {
        for (int i = 0; i < idioms.size(); i++) {
            JsonObject idiom = idioms.get(i).getAsJsonObject();
            if (!idiom.get("id").getAsString().equals(id) || (story && !idiom.get("story").getAsBoolean())) {
                continue;
            }
            JsonObject info = idiom.deepCopy();
            String name = idiom.get("name").getAsString();
            for (int w = 0; w < 4; w++) {
                info.addProperty("word" + (w + 1), name.substring(w, w + 1));
            }
            int next = -1;
            for (int j = i + 1; story && j < idioms.size() && next == -1; j++) {
                if (idioms.get(j).getAsJsonObject().get("story").getAsBoolean()) {
                    next = idioms.get(j).getAsJsonObject().get("id").getAsInt();
                }
            }
            info.addProperty("next_idiomid", next);
            JsonObject result = new JsonObject();
            result.add("info", info);
            return result;
        }
        throw new ApiError(10001, "成语不存在");
    }

    private JsonObject mine(String userId) {
        JsonObject wechatUser = wechatUsers.get(userId);
        JsonObject result = new JsonObject();
        result.addProperty("user_id", Integer.parseInt(userId));
        result.addProperty("bind_wx", wechatUser != null);
        result.addProperty("user_uname", wechatUser != null ? wechatUser.get("nickname").getAsString() : "");
        result.addProperty("user_pic", wechatUser != null ? wechatUser.get("headimgurl").getAsString() : "");
        JsonArray list = new JsonArray();
        list.add(menu(1, "用户协议", pageUrl("agreement")));
        list.add(menu(2, "隐私政策", pageUrl("privacy")));
        list.add(menu(3, "意见反馈", ""));
        list.add(menu(5, "注销账号", pageUrl("account")));
        result.add("list", list);
        return result;
    }

    private static JsonObject menu(int type, String text, String url) {
        JsonObject item = new JsonObject();
        item.addProperty("type", type);
        item.addProperty("text", text);
        item.addProperty("url", url);
        return item;
    }

    /** Binds the WeChat user that an auth code stands for; each code is good once. */
    private JsonObject bindWx(String userId, String code) {
        if (code.isEmpty() || !usedCodes.add(code)) {
            throw new ApiError(10002, "微信授权码无效");
        }
        JsonObject wechatUser = new JsonObject();
        wechatUser.addProperty("nickname", "微信用户" + code.substring(Math.max(0, code.length() - 4)));
        wechatUser.addProperty("headimgurl", pageUrl("avatar/" + code));
        wechatUsers.put(userId, wechatUser);
        return wechatUser;
    }

    /** Grants the gold of a user's task once more, once. */
    private JsonObject doubleGold(String userTask) {
        Integer gold = taskGold.get(userTask);
        if (gold == null) {
            throw new ApiError(10003, "没有可翻倍的奖励");
        }
        if (!doubledTasks.add(userTask)) {
            throw new ApiError(10004, "奖励已翻倍");
        }
        JsonObject result = new JsonObject();
        result.addProperty("gold", gold);
        return result;
    }

    private void handlePage(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/page/".length());
        send(exchange, "text/html; charset=utf-8", "<html><body><h1>" + name + "</h1></body></html>");
    }

    private static JsonObject ok(JsonElement result) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 200);
        envelope.addProperty("msg", "success");
        envelope.add("result", result);
        return envelope;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
