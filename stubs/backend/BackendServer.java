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
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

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
    /** Each user's state in the answer mode, made on first use. */
    private final Map<String, Player> players = new HashMap<>();
    /** The SMS code last sent to each phone, made from the phone and the count of codes sent. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private int smsSent;
    /** The user each new user's red pocket was offered to, by the did that names it. */
    private final Map<String, String> pockets = new HashMap<>();
    /** The tab whose task lists are answered only once releaseTasks() is called, or null. */
    private String heldTab;

    private static final String[] GRADES = {"童生", "秀才", "举人", "贡士", "进士", "状元"};
    private static final int[] GRADE_MIN = {0, 5, 20, 50, 100, 200};
    private static final int[] SIGN_IN_CENTS = {30, 40, 50, 60, 70, 80, 100};
    private static final int MAX_LIVES = 5, CLAIMS = 3, DRAWS = 3, MIN_CENTS = 30;
    /** The classic answer screen: questions a level holds, and the right answers its withdraw task needs. */
    private static final int PER_LEVEL = 10, TASK = 10;
    /** The tasks: id (from 200 the daily tab's), type, red in cents, the count it needs, title. */
    private static final String[][] TASKS = {{"101", "8", "30", "0", "观看新手视频"}, {"102", "1", "30", "1", "完成首次签到"},
            {"103", "6", "20", "1", "完成首次竞猜"}, {"104", "2", "50", "10", "累计答对10题"}, {"201", "88", "10", "0", "浏览活动页"},
            {"202", "4", "10", "1", "摇一摇"}, {"203", "7", "20", "3", "参与3次竞猜"}, {"204", "1", "10", "1", "完成今日签到"}};
    /** The fixed players on the leaderboards: name, answered, gold in cents. */
    private static final String[][] SEEDS = {{"答题达人", "120", "560"}, {"成语王", "80", "320"}, {"小书生", "30", "150"},
            {"学霸", "12", "60"}, {"新秀", "3", "30"}};

    public BackendServer() throws IOException {
        try (InputStreamReader reader = new InputStreamReader(
                BackendServer.class.getResourceAsStream("/backend/idioms.json"), StandardCharsets.UTF_8)) {
            idioms = gson.fromJson(reader, JsonArray.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/", this::handleApi);
        server.createContext("/page/", this::handlePage);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        config.addProperty("user_agreement_url", pageUrl("agreement"));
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

    /** Makes the user a returning one with that balance (in cents) and those lives. */
    public synchronized void setUser(String userId, int cents, int lives) {
        users.add(userId);
        newUsers.remove(userId);
        player(userId).cents = cents;
        player(userId).lives = lives;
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

    /** Gives the user that many right answers in the classic screen, and as many answered. */
    public synchronized void setClassic(String userId, int right) {
        player(userId).classic = right;
        player(userId).answered = right;
    }

    /** Offers the user a new user's red pocket, as a push does, and answers the did that the app's launch brings. */
    public synchronized String offerPocket(String userId) {
        String did = "red" + (pockets.size() + 1);
        pockets.put(did, userId);
        return did;
    }

    /** The SMS code that was sent to the phone, or null; only the phone's user reads it. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The task lists of that tab wait, as a slow reply does, until releaseTasks(). */
    public synchronized void holdTasks(String tab) {
        heldTab = tab;
    }

    public synchronized void releaseTasks() {
        heldTab = null;
        notifyAll();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handleApi(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        while ("task/list".equals(path) && heldTab != null && heldTab.equals(form.get("is_new"))) {
            try {
                wait();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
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
                target.addProperty("is_rta_target", !newUsers.contains(user(form)) && !player(user(form)).done.contains("rta"));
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
            case "answer/home":
                return answerHome(user(form));
            case "answer/energy":
                return energy(player(user(form)));
            case "answer/addLife":
                return addLife(player(user(form)));
            case "answer/upgrade":
                return upgrade(player(user(form)), form.getOrDefault("is_look_ad", ""), form.getOrDefault("up_type", ""));
            case "answer/grade":
                return grades(player(user(form)));
            case "answer/rank":
                return rank(user(form));
            case "task/list":
                return taskList(player(user(form)), "1".equals(form.get("is_new")) ? "1" : "2");
            case "task/red":
                return taskRed(player(user(form)), form.getOrDefault("task_id", ""));
            case "signIn/list":
                return signInList(player(user(form)));
            case "signIn/sign":
                return signIn(user(form), form.getOrDefault("withdraw_id", ""), "1".equals(form.get("pay_type")));
            case "redPocket/take":
                return json("money", once(player(user(form)), "red", 20005, "红包已领取").pay(30));
            case "redPocket/double":
                return doubleRed(user(form), form.getOrDefault("did", ""));
            case "answer/level":
                return level(player(user(form)));
            case "answer/wrong":
                Player loser = player(user(form));
                loser.lives = Math.max(0, loser.lives - 1);
                return json("lives", loser.lives);
            case "answer/pass":
                return pass(player(user(form)), form.getOrDefault("level", ""));
            case "answer/txTq":
                // The first draw wins the privilege, which is good for ten minutes.
                boolean won = player(user(form)).done.add("txtq");
                return json("money", won ? 0.5 : 0, "x_time", won ? 600 : 0);
            case "classic/question":
                return classicQuestion(player(user(form)), "1".equals(form.get("is_look_ad")) ? form.getOrDefault("type", "") : "");
            case "classic/answer":
                return classicAnswer(player(user(form)), form.getOrDefault("word", ""));
            case "classic/redPack":
                Player taker = player(user(form));
                if (taker.random == 0 || !String.valueOf(taker.random).equals(form.get("money"))) {
                    throw new ApiError(20020, "红包已领取");
                }
                int random = taker.random;
                taker.random = 0;
                // Received (is_look_ad 1) rather than closed, the pack pays twice.
                return json("money", taker.pay("1".equals(form.get("is_look_ad")) ? 2 * random : random));
            case "classic/title":
                Player titled = player(user(form));
                if (titled.level() == 1 || !GRADES[titled.level() - 1].equals(form.get("title"))) {
                    throw new ApiError(20022, "没有可领取的称号");
                }
                return json("money", once(titled, "level" + titled.level(), 20002, "该等级奖励已领取").pay(30), "up_type", "1");
            case "classic/withdraw":
                return classicWithdraw(user(form));
            case "answer/result":
                return answerResult(player(user(form)));
            case "answer/exit":
                return exitApp(player(user(form)));
            case "answer/setup":
                return setup();
            case "activity/signup":
                return signup(player(user(form)));
            case "task/tree":
                return tree(player(user(form)));
            case "task/shake":
                return shake(player(user(form)));
            case "withdraw/apply":
                return withdraw(user(form), "1".equals(form.get("pay_type")));
            case "withdraw/upgrade":
                return upgradeWithdraw(user(form), form.getOrDefault("money", ""));
            case "user/sendCode":
                return sendCode(form.getOrDefault("phone", ""));
            case "user/bindMobile":
                return bindMobile(player(user(form)), form.getOrDefault("phone", ""), form.getOrDefault("yzm", ""));
            case "user/bindZfb":
                return bindZfb(player(user(form)), form.getOrDefault("auth_code", ""));
            case "rta/withdraw":
                if (!player(user(form)).zfb) {
                    throw new ApiError(20010, "请先绑定提现账户");
                }
                return json("money", once(player(user(form)), "rta", 20014, "已提现").paid(MIN_CENTS, "支付宝"));
            case "withdraw/history":
                Player payee = player(user(form));
                return json("money", money(payee.cents), "list", payee.history);
            case "lottery/draw":
                return draw(player(user(form)));
            case "lottery/double":
                Player winner = player(user(form));
                if (winner.prize == 0) {
                    throw new ApiError(20017, "没有可翻倍的能量");
                }
                int energy = winner.prize;
                winner.lives += energy;
                winner.prize = 0;
                return json("energy", energy, "draws_num", winner.draws);
            case "user/logout":
                wechatUsers.remove(user(form));
                player(user(form)).zfb = false;
                return json("msg", "退出成功");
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
        userData.addProperty("did", isNew ? offerPocket(userId) : "");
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

    /** Binds the WeChat user that an auth code stands for, with a new login token; each code is good once. */
    private JsonObject bindWx(String userId, String code) {
        if (code.isEmpty() || !usedCodes.add(code)) {
            throw new ApiError(10002, "微信授权码无效");
        }
        JsonObject wechatUser = new JsonObject();
        wechatUser.addProperty("nickname", "微信用户" + code.substring(Math.max(0, code.length() - 4)));
        wechatUser.addProperty("headimgurl", pageUrl("avatar/" + code));
        wechatUser.addProperty("token", java.util.UUID.randomUUID().toString());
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

    /** An object of the keys and values given in turn. */
    private JsonObject json(Object... pairs) {
        JsonObject result = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            result.add((String) pairs[i], gson.toJsonTree(pairs[i + 1]));
        }
        return result;
    }

    /** Cents as yuan, "0.00". */
    private static String money(int cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    /** Whole seconds from now until the time in millis, 0 once it has passed. */
    private static int secondsUntil(long millis) {
        return (int) Math.max(0, (millis - System.currentTimeMillis() + 999) / 1000);
    }

    /** The user's answer-mode state; the daily counts start afresh each day. */
    private Player player(String userId) {
        Player p = players.computeIfAbsent(userId, id -> new Player());
        if (!p.day.equals(LocalDate.now())) {
            p.day = LocalDate.now();
            p.videoClaims = CLAIMS;
            p.shakes = 0;
        }
        return p;
    }

    /** The user, who has now done what; doing it again is refused with the code and message. */
    private static Player once(Player p, String what, int code, String msg) {
        if (!p.done.add(what)) {
            throw new ApiError(code, msg);
        }
        return p;
    }

    /** The answer home: money, role, money tree, activity and the accounts bound. */
    private JsonObject answerHome(String userId) {
        Player p = player(userId);
        return json("money", money(p.cents), "tree_time", secondsUntil(p.treeRipeAt), "tx_tips", p.txTips(),
                "role_level", p.level(), "role_name", GRADES[p.level() - 1], "is_signup", p.signupAt > 0,
                "activity_time", p.signupAt > 0 ? secondsUntil(p.signupAt + 86_400_000L) : 0,
                "activity_tip", p.signupAt > 0 ? "活动剩余" + p.chancesLeft() + "次机会" : "报名赢1000元",
                "zfb_entry", true, "bind_wx", wechatUsers.containsKey(userId), "bind_zfb", p.zfb, "phone", p.phone,
                "user_name", wechatUsers.containsKey(userId) ? wechatUsers.get(userId).get("nickname").getAsString() : "用户" + userId,
                "account_manage_url", pageUrl("account"));
    }

    /** The user's lives and the ways to more; the day's first claim needs no video. */
    private JsonObject energy(Player p) {
        boolean full = p.lives >= MAX_LIVES;
        return json("sheng_ming_start", p.lives, "sheng_ming_and", MAX_LIVES, "next_live_time", full ? 0 : 600,
                "status", full || p.videoClaims == CLAIMS ? 1 : p.videoClaims > 0 ? 2 : p.draws > 0 ? 3 : 4,
                "ksp_lq_num", p.videoClaims, "draws_num", p.draws, "increas_nums", 1);
    }

    /** One more life (up to the most) for one of the day's claims. */
    private JsonObject addLife(Player p) {
        if (p.videoClaims == 0) {
            throw new ApiError(20001, "今天免费次数已用完");
        }
        p.videoClaims--;
        p.lives = Math.min(MAX_LIVES, p.lives + 1);
        return json("lives", p.lives);
    }

    /** A role upgrade's cash reward, once for each level; after its payout (a video's, up_type 2) it pays nothing more. */
    private JsonObject upgrade(Player p, String isLookAd, String upType) {
        if ("1".equals(isLookAd) && "2".equals(upType)) {
            return json("money", money(0), "up_type", upType);
        }
        return json("money", once(p, "level" + p.level(), 20002, "该等级奖励已领取").pay(30), "up_type", upType);
    }

    /** The grade table with the user's place in it. */
    private JsonObject grades(Player p) {
        JsonArray list = new JsonArray();
        for (int level = 1; level <= GRADES.length; level++) {
            list.add(grade(level, p.level()));
        }
        return json("level_rs", list, "msg", p.toNext() > 0 ? "再答对" + p.toNext() + "题升级" : "您已是最高等级",
                "is_zhuangyuang", p.level() == GRADES.length, "dangqian", grade(p.level(), p.level()));
    }

    /** A level of the grade table. */
    private JsonObject grade(int level, int current) {
        return json("level_name", GRADES[level - 1], "level_msg", "答对" + GRADE_MIN[level - 1] + "题",
                "role_level", level, "min_level", GRADE_MIN[level - 1], "is_dangqian", level == current);
    }

    /** Both leaderboards, of every user and the seed players, with the user's place in each. */
    private JsonObject rank(String userId) {
        List<Ranked> all = new ArrayList<>();
        for (String[] seed : SEEDS) {
            int answered = Integer.parseInt(seed[1]);
            all.add(new Ranked("", seed[0], pageUrl("avatar/seed" + answered), answered, Integer.parseInt(seed[2])));
        }
        Set<String> ids = new HashSet<>(users);
        ids.add(userId);
        for (String id : ids) {
            JsonObject wx = wechatUsers.getOrDefault(id,
                    json("nickname", "用户" + id, "headimgurl", pageUrl("avatar/" + id)));
            all.add(new Ranked(id, wx.get("nickname").getAsString(), wx.get("headimgurl").getAsString(),
                    player(id).answered, player(id).earned));
        }
        JsonObject result = new JsonObject();
        rankBy(result, all, userId, Comparator.comparingInt(Ranked::answered), "level_list", "level_user_rank");
        rankBy(result, all, userId, Comparator.comparingInt(Ranked::cents), "gold_list", "user_gold_rank");
        return result;
    }

    /** Adds the list sorted descending by the order, and the user's place in it. */
    private void rankBy(JsonObject result, List<Ranked> all, String userId, Comparator<Ranked> order,
            String listKey, String userKey) {
        all.sort(order.reversed());
        JsonArray list = new JsonArray();
        for (Ranked entry : all) {
            String guan = "第" + (entry.answered() + 1) + "关";
            list.add(json("pic", entry.pic(), "uname", entry.uname(), "guan", guan, "gold", money(entry.cents())));
            if (entry.id().equals(userId)) {
                result.add(userKey, json("rank", list.size(), "guan", guan, "gold", money(entry.cents())));
            }
        }
        result.add(listKey, list);
    }

    /** A tab's tasks ("1" newbie, "2" daily), and which tabs have one to claim. */
    private JsonObject taskList(Player p, String tab) {
        JsonArray list = new JsonArray();
        int[] claimable = new int[3];
        for (String[] task : TASKS) {
            int status = taskStatus(p, task);
            claimable[task[0].charAt(0) - '0'] |= status == 1 ? 1 : 0;
            if (task[0].startsWith(tab)) {
                list.add(json("id", Integer.parseInt(task[0]), "type", Integer.parseInt(task[1]), "title", task[4],
                        "red", money(Integer.parseInt(task[2])), "status", status,
                        "url", "88".equals(task[1]) ? pageUrl("activity") : ""));
            }
        }
        return json("taskList", list, "is_new_1", claimable[1], "is_new_2", claimable[2]);
    }

    /** A task's status: 2 claimed (a daily one today), 1 done (types 8 and 88 are done in the app), else 0. */
    private static int taskStatus(Player p, String[] task) {
        int need = Integer.parseInt(task[3]);
        boolean done = "1".equals(task[1]) ? (task[0].startsWith("1") ? p.signedDays() : p.signedToday()) >= need
                : "4".equals(task[1]) ? p.shakes >= need : task[1].startsWith("8") || p.answered >= need;
        return p.done.contains(claimKey(p, task[0])) ? 2 : done ? 1 : 0;
    }

    /** What a task's claim is recorded under: for a daily one, with the day. */
    private static String claimKey(Player p, String taskId) {
        return "task" + taskId + (taskId.startsWith("2") ? "/" + p.day : "");
    }

    /** Claims a done task's red packet. */
    private JsonObject taskRed(Player p, String taskId) {
        for (String[] task : TASKS) {
            if (task[0].equals(taskId) && taskStatus(p, task) == 1) {
                p.done.add(claimKey(p, taskId));
                return json("red", p.pay(Integer.parseInt(task[2])));
            }
        }
        throw new ApiError(20003, "任务未完成或已领取");
    }

    /** The sign-in week: is_signed 1 for a day that was claimed; a day up to today can be claimed once. */
    private JsonObject signInList(Player p) {
        JsonArray days = new JsonArray();
        for (int day = 1; day <= 7; day++) {
            days.add(json("day", day, "is_today", day == p.today(), "jlsp_num", day == 1 ? 0 : 1,
                    "is_signed", p.done.contains("day" + day) ? 1 : 0,
                    "money", money(SIGN_IN_CENTS[day - 1])));
        }
        return json("daily_gold", days);
    }

    /** Claims the day given (today when none) and pays its money to the bound WeChat or Alipay. */
    private JsonObject signIn(String userId, String dayText, boolean wechat) {
        Player p = player(userId);
        if (wechat ? !wechatUsers.containsKey(userId) : !p.zfb) {
            throw new ApiError(20010, "请先绑定提现账户");
        }
        int day = dayText.isEmpty() ? p.today() : dayText.matches("[1-7]") ? Integer.parseInt(dayText) : 8;
        if (day > p.today()) {
            throw new ApiError(20004, "今日已签到");
        }
        return json("money", once(p, "day" + day, 20004, "今日已签到").pay(SIGN_IN_CENTS[day - 1]));
    }

    /** The new user's red pocket that the did names once more, once, after it was taken. */
    private JsonObject doubleRed(String userId, String did) {
        Player p = player(userId);
        if (!p.done.contains("red")) {
            throw new ApiError(20006, "请先领取红包");
        }
        if (!userId.equals(pockets.get(did))) {
            throw new ApiError(20023, "没有该红包");
        }
        return json("money", once(p, "double", 20006, "红包已翻倍").pay(30));
    }

    /**
     * The user's crossword level: its idiom across row 5 and, where another shares a character
     * with it, that one down through the shared cell; the cells but the shared one are blanks,
     * two an idiom.
     */
    private JsonObject level(Player p) {
        String across = idioms.get((p.level - 1) % idioms.size()).getAsJsonObject().get("name").getAsString();
        String down = null;
        int at = -1, downAt = -1;
        for (JsonElement element : idioms) {
            String other = element.getAsJsonObject().get("name").getAsString();
            for (int i = 0; i < 4 && down == null && !other.equals(across); i++) {
                if (other.indexOf(across.charAt(i)) >= 0) {
                    down = other;
                    at = i;
                    downAt = other.indexOf(across.charAt(i));
                }
            }
        }
        JsonArray list = new JsonArray();
        JsonArray answers = new JsonArray();
        list.add(idiom(across, 38, 1, at, answers));
        if (down != null) {
            list.add(idiom(down, 9 * (4 - downAt) + 2 + at, 9, downAt, answers));
        }
        return json("level", p.level, "idioms", list, "answers", answers, "live", json("lives", p.lives),
                "cgInfo", json("status", 0, "partTime", 0));
    }

    /** An idiom's cells from start, step apart; two of those but the shared one are blanks. */
    private JsonObject idiom(String name, int start, int step, int shared, JsonArray answers) {
        JsonArray chars = new JsonArray();
        JsonArray grids = new JsonArray();
        int blanks = 0;
        for (int i = 0; i < 4; i++) {
            String c = name.substring(i, i + 1);
            boolean space = i != shared && blanks++ < 2;
            chars.add(c);
            grids.add(json("id", start + i * step, "isSpace", space));
            if (space) {
                answers.add(c);
            }
        }
        return json("chars", chars, "grids", grids);
    }

    /** A draw of the lucky wheel: two lives, which a video can double once. */
    private JsonObject draw(Player p) {
        if (p.draws == 0) {
            throw new ApiError(20018, "今天抽奖次数已用完");
        }
        p.draws--;
        p.prize = 2;
        p.lives += p.prize;
        return json("energy", p.prize, "draws_num", p.draws);
    }

    /** Passes the level the user is on, once, with a red packet. */
    private JsonObject pass(Player p, String level) {
        if (!String.valueOf(p.level).equals(level)) {
            throw new ApiError(20016, "关卡已过");
        }
        p.level++;
        p.answered++;
        return json("money", p.pay(10));
    }

    /** The idiom at that place of the data, which the classic questions go round. */
    private String classicIdiom(int at) {
        return idioms.get(at % idioms.size()).getAsJsonObject().get("name").getAsString();
    }

    /**
     * The user's classic question: an idiom with one character blanked and four characters to
     * choose from (the same place of the next idioms); type 1 opens the level, 3 moves on to
     * another question (both after a video). A level not opened yet comes with its lock.
     */
    private JsonObject classicQuestion(Player p, String type) {
        int level = p.classic / PER_LEVEL + 1;
        p.opened = "1".equals(type) ? Math.max(p.opened, level) : p.opened;
        p.skips += "3".equals(type) ? 1 : 0;
        int at = p.classic + p.skips;
        String name = classicIdiom(at);
        List<String> choices = new ArrayList<>();
        for (int next = at; choices.size() < 4; next++) {
            String c = classicIdiom(next).substring(at % 4, at % 4 + 1);
            if (!choices.contains(c)) {
                choices.add(c);
            }
        }
        java.util.Collections.rotate(choices, at);
        return json("level", level, "idiom", name.substring(0, at % 4) + "＿" + name.substring(at % 4 + 1),
                "choices", choices, "lives", p.lives, "money", money(p.cents),
                "tips", p.classic >= TASK ? "可提现" : "再答对" + (TASK - p.classic) + "题可提现",
                "lock", level > p.opened ? json("level", level, "msg", "看视频开启第" + level + "关") : null);
    }

    /**
     * Checks the user's answer: a wrong one costs a life; a right one moves on and brings a title
     * when the user's grade rises, else every third a random red pack (to receive), else a red pack.
     */
    private JsonObject classicAnswer(Player p, String word) {
        if (p.classic / PER_LEVEL + 1 > p.opened) {
            throw new ApiError(20021, "关卡未开启");
        }
        if (p.lives == 0) {
            throw new ApiError(20019, "体力不足");
        }
        int at = p.classic + p.skips;
        if (!classicIdiom(at).substring(at % 4, at % 4 + 1).equals(word)) {
            p.lives--;
            return json("right", false, "lives", p.lives);
        }
        int grade = p.level();
        p.classic++;
        p.answered++;
        JsonObject result = json("right", true, "lives", p.lives);
        if (p.level() > grade) {
            result.addProperty("title", GRADES[p.level() - 1]);
        } else if (p.classic % 3 == 0) {
            result.addProperty("random", p.random = 10 + p.classic % 7 * 5);
        } else {
            result.addProperty("red", p.pay(5));
        }
        return result;
    }

    /** Withdraws the balance to the bound WeChat once the withdraw task is done (status 0), else tells what is left (1). */
    private JsonObject classicWithdraw(String userId) {
        Player p = player(userId);
        int probability = Math.min(100, p.classic * 100 / TASK);
        if (probability < 100 || p.cents < MIN_CENTS) {
            return json("status", 1, "probability", probability, "msg", "答对" + TASK + "题且余额满0.30元即可提现");
        }
        if (!wechatUsers.containsKey(userId)) {
            throw new ApiError(20010, "请先绑定提现账户");
        }
        String paid = p.paid(p.cents, "微信");
        p.cents = 0;
        return json("status", 0, "probability", 100, "msg", "已提现" + paid + "元");
    }

    /** Reports the quiz's answers so far; they are counted where the quiz answers. */
    private JsonObject answerResult(Player p) {
        return json("cg_num", p.answered, "cg_msg", "离1000元还差" + Math.max(0, 1000 - p.answered) + "题",
                "bm_surplus_count", p.chancesLeft());
    }

    /** What the exit retention offers: p 0 withdraw, 1 sign in, 2 play on. */
    private JsonObject exitApp(Player p) {
        int offer = p.cents >= MIN_CENTS ? 0 : p.signedToday() > 0 ? 2 : 1;
        String font = "<font color='#F34229'>";
        String title = offer == 0 ? "您还有" + font + money(p.cents) + "元</font>未提现"
                : offer == 1 ? "今日签到可领" + font + money(SIGN_IN_CENTS[p.today() - 1]) + "元</font>"
                : p.toNext() > 0 ? "再答" + font + p.toNext() + "题</font>就能升级" : "您已是" + font + "状元</font>";
        return json("outres", json("tip_obj", json("title_msg", title), "p", offer, "is_cg", p.answered > 0));
    }

    /** The settings list. */
    private JsonObject setup() {
        JsonArray lists = new JsonArray();
        String[] titles = {"客服反馈", "隐私政策", "用户协议", "检查更新"};
        String[] urls = {pageUrl("feedback"), pageUrl("privacy"), pageUrl("agreement"), ""};
        for (int i = 0; i < titles.length; i++) {
            lists.add(json("id", i + 1, "title", titles[i], "url", urls[i], "hasUpdate", false));
        }
        return json("lists", lists);
    }

    /** Signs the user up for the day-long activity, once. */
    private JsonObject signup(Player p) {
        boolean before = p.signupAt > 0;
        p.signupAt = before ? p.signupAt : System.currentTimeMillis();
        return json("bm_is_success", before ? "0" : "1", "msg", before ? "您已报名" : "报名成功");
    }

    /** Picks the ripe money tree, which ripens again in an hour. */
    private JsonObject tree(Player p) {
        if (secondsUntil(p.treeRipeAt) > 0) {
            throw new ApiError(20007, "摇钱树还未成熟");
        }
        p.treeRipeAt = System.currentTimeMillis() + 3_600_000L;
        return json("money", p.pay(10));
    }

    /** A shake's red packet, 3 a day. */
    private JsonObject shake(Player p) {
        if (p.shakes >= 3) {
            throw new ApiError(20008, "今天摇一摇次数已用完");
        }
        p.shakes++;
        return json("money", p.pay(5));
    }

    /** Pays the whole balance to the user's bound WeChat or Alipay. */
    private JsonObject withdraw(String userId, boolean wechat) {
        Player p = player(userId);
        if (p.cents < MIN_CENTS) {
            throw new ApiError(20009, "余额不足0.3元");
        }
        if (wechat ? !wechatUsers.containsKey(userId) : !p.zfb) {
            throw new ApiError(20010, "请先绑定提现账户");
        }
        String paid = p.paid(p.cents, wechat ? "微信" : "支付宝");
        p.cents = 0;
        return json("txType", wechat ? 1 : 2, "money", paid, "withdraw_tips", p.txTips());
    }

    /** Pays an upgrade's money, which the upgrade put in the balance, to the user's bound WeChat. */
    private JsonObject upgradeWithdraw(String userId, String money) {
        Player p = player(userId);
        int cents = money.matches("\\d+\\.\\d\\d") ? Integer.parseInt(money.replace(".", "")) : 0;
        if (cents == 0 || cents > p.cents) {
            throw new ApiError(20015, "提现金额无效");
        }
        if (!wechatUsers.containsKey(userId)) {
            throw new ApiError(20010, "请先绑定提现账户");
        }
        p.cents -= cents;
        return json("txType", 1, "money", p.paid(cents, "微信"), "withdraw_tips", p.txTips());
    }

    /** Sends the phone (11 digits from 1) a 4-digit code. */
    private JsonObject sendCode(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(20011, "手机号格式错误");
        }
        smsCodes.put(phone, String.format("%04d", Math.floorMod((phone + "/" + ++smsSent).hashCode(), 10000)));
        return json("msg", "验证码已发送");
    }

    /** Binds the phone with the code that was sent to it; a code is good once. */
    private JsonObject bindMobile(Player p, String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            throw new ApiError(20012, "验证码错误");
        }
        smsCodes.remove(phone);
        p.phone = phone;
        return new JsonObject();
    }

    /** Binds the Alipay account that an auth code stands for, with a new login token; each code is good once. */
    private JsonObject bindZfb(Player p, String authCode) {
        if (authCode.isEmpty() || !usedCodes.add("zfb/" + authCode)) {
            throw new ApiError(20013, "支付宝授权码无效");
        }
        p.zfb = true;
        return json("token", java.util.UUID.randomUUID().toString());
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

    /** A user's state in the answer mode: money in cents, times in millis (0: never), what was done. */
    private static class Player {
        final LocalDate since = LocalDate.now();
        final Set<String> done = new HashSet<>();
        LocalDate day = since;
        int cents, earned, answered, lives = MAX_LIVES, videoClaims = CLAIMS, shakes;
        long treeRipeAt, signupAt;
        boolean zfb;
        String phone = "";
        int level = 1, draws = DRAWS, prize;
        /** The classic screen: right answers, questions moved past, levels opened, a random red pack's cents. */
        int classic, skips, opened = 1, random;
        final JsonArray history = new JsonArray();

        /** Records a withdrawal paid to the account way, and answers it in yuan. */
        String paid(int amount, String way) {
            JsonObject item = new JsonObject();
            item.addProperty("money", money(amount));
            item.addProperty("way", way);
            item.addProperty("time", LocalDate.now().toString());
            history.add(item);
            return money(amount);
        }

        /** Adds the cents to the balance and answers them in yuan. */
        String pay(int amount) {
            cents += amount;
            earned += amount;
            return money(amount);
        }

        /** The role level, 1 to 6, by the questions answered. */
        int level() {
            int level = 1;
            while (level < GRADES.length && answered >= GRADE_MIN[level]) {
                level++;
            }
            return level;
        }

        /** The questions left until the next level, 0 at the top one. */
        int toNext() {
            return level() < GRADES.length ? GRADE_MIN[level()] - answered : 0;
        }

        /** The day of the sign-in week: 1 on the first day, at most 7. */
        int today() {
            return (int) Math.min(7, ChronoUnit.DAYS.between(since, LocalDate.now()) + 1);
        }

        /** How many days of the week were claimed. */
        int signedDays() {
            return (int) done.stream().filter(what -> what.startsWith("day")).count();
        }

        /** 1 when today was claimed, else 0. */
        int signedToday() {
            return done.contains("day" + today()) ? 1 : 0;
        }

        /** The activity's chances left: 3 less the questions answered. */
        int chancesLeft() {
            return Math.max(0, 3 - answered);
        }

        /** What stands between the user and a withdrawal. */
        String txTips() {
            return cents >= MIN_CENTS ? "可提现" + money(cents) + "元"
                    : toNext() > 0 ? "再答" + toNext() + "题可提现" : "完成任务可提现";
        }
    }

    /** A player on the leaderboards; id is empty for a seed player. */
    private record Ranked(String id, String uname, String pic, int answered, int cents) {
    }
}
