// Stands in for the app's backend: the state behind every API endpoint (accounts and tokens,
// profiles, languages, follow/fans/block relations, match queue, call channels and orders, gifts and
// balance, feedback and ratings, menus and init config) and the notices the backend pushes over IM
// (ServerDelivery) and RTM (RtmClient.sendMessageFromServer). BackendServer carries it over HTTP.
// Fixed data (init config, menus, dictionaries, gifts, goods, hosts) comes from backend-data.json.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.ServerDelivery;
import com.sun.net.httpserver.Headers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import io.agora.rtm.RtmClient;

/**
 * Keeps all server-side state in memory and looks up each request path in two endpoint tables:
 * open paths run without a token, while user paths resolve the caller from its token or fail with
 * 6001. answer, the scheduled match pass and end are synchronized, so the timer thread and request
 * threads take turns on the shared maps. A call goes from invite to talking, rejected, cancelled
 * or closed. When a paid call is accepted, its end is scheduled for when the caller's balance runs
 * out, and each started minute is charged. Notices go through push, which logs a runtime exception
 * or linkage error instead of failing the request.
 */
public class Backend {

    /**
     * A failed request: the envelope's code and msg. 6001 is "not logged in" (the app then logs out).
     */
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public interface Endpoint {
        Object answer(Account user, JsonObject body, Headers headers);
    }

    /**
     * An app user, a host (provider) or the system notice account; userId is also its IM id and,
     * as a number, its RTC uid.
     */
    public static class Account {
        public String userId, nickName, face, videoFace, videoFaceCover, poster, region, regionFlag, language,
                secondLanguage, selfIntroduction, regSource, refuseWord;
        public int sex, online, price, matchCards, translateStatus, userFirstChargeStatus, infoCompleteStatus, loginWay;
        public int userType = 1;
        public double balance;
        public boolean provider;
        public List<String> album = new ArrayList<>();
        public List<Map<String, Object>> tags = new ArrayList<>();
        public String identity, password, deviceId, token, imToken, rtmToken, appProcess, rtmState;
        public long expireTime, keepalive;
        public Set<String> following = new LinkedHashSet<>(), blocked = new HashSet<>(), seenPops = new HashSet<>();
    }

    /**
     * A call from one account to another and its order; state invite, talking, rejected, cancelled
     * or closed. orderType 1 call, 2 sales call, 3 match.
     */
    public static class Channel {
        public String id, orderId, orderType, bizSource, matchId, state = "invite", reason;
        public Account from, to;
        public int price;
        public long created = System.currentTimeMillis(), accepted, ended;
    }

    public final Gson gson = new Gson();
    public final JsonObject data;
    public final String base;
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Account> tokens = new HashMap<>();
    public final Map<String, Channel> channels = new LinkedHashMap<>();
    /** Match queue: match id to the waiting account, oldest first. */
    public final Map<String, Account> queue = new LinkedHashMap<>();
    /** Sales calls by id: provider, user and state (created, accepted, refused, confirmed). */
    public final Map<String, Object[]> salesCalls = new HashMap<>();
    /** Strategy messages by recordDetailId: provider, user, reply id. */
    public final Map<String, Object[]> strategyRecords = new HashMap<>();
    public final Map<String, JsonObject> devices = new HashMap<>();
    public final Map<String, Map<String, Object>> purchases = new HashMap<>();
    public final Map<String, Object[]> files = new HashMap<>();
    public final List<Map<String, Object>> feedback = new ArrayList<>(), ratings = new ArrayList<>(), gifts = new ArrayList<>();
    /** Stats events (StatsEngine) and APM events (app.analytics), as the app sent them. */
    public final List<JsonElement> stats = new ArrayList<>(), apm = new ArrayList<>();
    public final Map<String, Endpoint> open = new HashMap<>(), user = new HashMap<>();
    public final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "backend-timer");
        thread.setDaemon(true);
        return thread;
    });
    public int seq = 1000, nextUserId = 20001;

    public Backend(JsonObject data, String base) {
        this.data = data;
        this.base = base;
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            Account account = gson.fromJson(element, Account.class);
            accounts.put(account.userId, account);
            registerIm(account);
        }
        int seconds = data.get("matchSeconds").getAsInt();
        timer.scheduleWithFixedDelay(this::match, seconds, seconds, TimeUnit.SECONDS);

        // ---- start, login, profile
        open.put("/api/v1/app/frame/appInit", (u, b, h) -> {
            devices.computeIfAbsent(h.getFirst("did"), k -> new JsonObject()).add("device", b);
            return data.get("initInfo");
        });
        open.put("/api/v1/app/upInfo/getAppUpInfo", (u, b, h) -> data.get("appUpgrade"));
        open.put("/api/v2/ums/account/userLogin", (u, b, h) -> login(b, h));
        user.put("/api/v2/ums/account/bind/accountBind", this::bind);
        user.put("/api/v2/ums/account/renewToken", (u, b, h) -> {
            u.expireTime = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30);
            return loginInfo(u);
        });
        user.put("/api/v1/ums/account/logout", (u, b, h) -> {
            tokens.remove(u.token);
            u.token = null;
            queue.values().remove(u);
            return null;
        });
        user.put("/api/v1/ums/info/getUserInfo", (u, b, h) -> userInfo(u));
        user.put("/api/v2/ums/info/completeUserInfo", (u, b, h) -> {
            u.language = str(b, "language");
            u.secondLanguage = str(b, "secondLanguage");
            u.infoCompleteStatus = 1;
            return null;
        });
        user.put("/api/v3/ums/account/keepalive", (u, b, h) -> {
            u.appProcess = str(b, "appProcess");
            u.rtmState = str(b, "rtmState");
            u.keepalive = System.currentTimeMillis();
            return null;
        });
        open.put("/api/v1/ums/device/submitGoogleFirebaseToken", this::deviceReport);
        open.put("/api/v2/ums/device/submitThirdInfo", this::deviceReport);
        user.put("/api/v2/rtm/token", (u, b, h) -> map("token", u.rtmToken, "userId", u.userId));
        user.put("/api/v1/ums/setting/saveSet", (u, b, h) -> {
            if (!"translate_status".equals(str(b, "key"))) throw new ApiError(400, "Unknown setting");
            u.translateStatus = num(b, "value", 0);
            return null;
        });

        // ---- dictionaries and menus
        open.put("/api/v2/sys/dictData/queryDictListByType", (u, b, h) -> dict(str(b, "dictType")));
        open.put("/api/v1/ums/tag/queryTagFilter", (u, b, h) -> {
            Map<String, Object> filters = new LinkedHashMap<>();
            for (JsonElement type : b.getAsJsonArray("dictTypes")) filters.put(type.getAsString(), dict(type.getAsString()));
            return filters;
        });
        open.put("/api/v1/sys/dictData/queryDictDataListByRandom", (u, b, h) -> {
            List<JsonElement> list = new ArrayList<>();
            dict(str(b, "dictType")).forEach(list::add);
            Collections.shuffle(list);
            return list.subList(0, Math.min(list.size(), num(b, "count", list.size())));
        });
        user.put("/api/v1/app/menu/queryHomePage", (u, b, h) -> {
            JsonObject home = data.getAsJsonObject("menus").getAsJsonObject("home");
            List<JsonElement> pops = new ArrayList<>();
            // Each home pop shows once per account.
            for (JsonElement pop : home.getAsJsonArray("homePagePops")) {
                if (u.seenPops.add(pop.getAsJsonObject().get("id").getAsString())) pops.add(pop);
            }
            return map("navigation", home.get("navigation"), "homePagePops", pops);
        });
        user.put("/api/v1/app/menu/queryMenu", (u, b, h) -> {
            JsonElement menu = data.getAsJsonObject("menus").get(str(b, "code"));
            if (menu == null) throw new ApiError(400, "Unknown menu");
            return menu;
        });
        user.put("/api/v6/app/pop/list", (u, b, h) -> {
            List<JsonElement> pops = new ArrayList<>();
            for (JsonElement pop : data.getAsJsonArray("pops")) {
                JsonObject p = pop.getAsJsonObject();
                if (p.get("pageCode").getAsString().equals(str(b, "pageCode")) && !u.seenPops.contains(p.get("id").getAsString())) pops.add(p);
            }
            return pops;
        });

        // ---- hosts, profiles, relations
        user.put("/api/v6/provider/info/selectUmsIndexDiscoverPage", (u, b, h) ->
                page(hosts(u, b, Comparator.comparingInt(a -> rank(a))), b));
        user.put("/api/v1/provider/info/selectUmsIndexLikePage", (u, b, h) ->
                page(hosts(u, b, Comparator.comparingInt(a -> u.following.contains(a.userId) ? 3 : rank(a))), b));
        user.put("/api/v6/provider/info/selectUmsIndexPopularPage", (u, b, h) ->
                page(hosts(u, b, Comparator.comparingLong(a -> -fans(a).size())), b));
        user.put("/api/v3/provider/info/selectProviderIndex", (u, b, h) -> {
            Account a = account(str(b, "toUserId"));
            List<Map<String, Object>> media = new ArrayList<>();
            // Type 1 a video, 2 a photo.
            if (notEmpty(a.videoFace)) media.add(map("type", 1, "url", a.videoFace, "videoFaceCover", a.videoFaceCover));
            for (String url : a.album) media.add(map("type", 2, "url", url));
            Map<String, Object> info = profile(u, a);
            info.put("operationTagList", Collections.emptyList());
            info.put("providerAlbumList", media);
            return info;
        });
        user.put("/api/v2/ums/info/getUserSelfIndex", (u, b, h) -> {
            Account a = account(str(b, "toUserId"));
            Map<String, Object> info = profile(u, a);
            info.put("chatButtonStatus", a.provider && a != u ? 1 : 0);
            info.put("priceButtonStatus", a.provider && a != u ? 1 : 0);
            return info;
        });
        user.put("/api/v2/ums/info/getUmsCenter", (u, b, h) -> map("userId", u.userId, "nickName", u.nickName, "face", u.face,
                "language", u.language, "followers", fans(u).size(), "following", u.following.size(), "matchCard", u.matchCards,
                "userBalance", String.valueOf((long) u.balance), "tagList", u.tags));
        user.put("/api/v1/ums/info/queryUserInfoOnIm", (u, b, h) -> {
            Map<String, Object> info = party(u, account(str(b, "toUserId")));
            info.put("userFirstChargeStatus", u.userFirstChargeStatus);
            return info;
        });
        user.put("/api/v1/ums/info/queryUserInfoOnChannelByAgoraId", (u, b, h) -> party(u, account(str(b, "toAgoraId"))));
        user.put("/api/v1/ums/relation/userFollowUser", (u, b, h) -> follow(u, account(str(b, "toUserId")), true));
        user.put("/api/v1/ums/relation/userUnFollowUser", (u, b, h) -> follow(u, account(str(b, "toUserId")), false));
        user.put("/api/v1/ums/relation/userBlacklistUser", (u, b, h) -> {
            u.blocked.add(account(str(b, "toUserId")).userId);
            return null;
        });
        user.put("/api/v1/ums/relation/userUnBlacklistUser", (u, b, h) -> {
            u.blocked.remove(str(b, "toUserId"));
            return null;
        });
        user.put("/api/v1/ums/relation/selectFollowList", (u, b, h) -> page(u.following.stream()
                .map(id -> relation(u, accounts.get(id), accounts.get(id))).collect(Collectors.toList()), b));
        user.put("/api/v1/ums/relation/selectFansList", (u, b, h) -> page(fans(u).stream()
                .map(a -> relation(a, u, a)).collect(Collectors.toList()), b));

        // ---- ratings and feedback
        user.put("/api/v1/ums/app/rating/submitRating", (u, b, h) -> {
            int score = num(b, "score", 0);
            u.seenPops.add(str(b, "id"));
            ratings.add(map("userId", u.userId, "id", str(b, "id"), "score", score, "time", System.currentTimeMillis()));
            return map("result", score >= 4 ? 1 : 0);
        });
        user.put("/api/v2/ums/feedback/save", (u, b, h) -> {
            feedback.add(map("userId", u.userId, "source", str(b, "source"), "content", str(b, "content"),
                    "time", System.currentTimeMillis()));
            return null;
        });

        // ---- IM, translation, strategy messages
        user.put("/api/v1/im/message/send", this::sendMessage);
        user.put("/api/v1/im/message/translate", (u, b, h) -> map("text", translate(str(b, "text"), str(b, "targetLanguage"))));
        user.put("/api/v3/rtm/strategyMessage/create", (u, b, h) -> {
            Account provider = account(str(b, "providerUserId"));
            JsonObject template = data.getAsJsonObject("strategyMessages").getAsJsonObject(str(b, "eventCode"));
            if (template == null) throw new ApiError(400, "Unknown event");
            String recordDetailId = String.valueOf(++seq);
            List<Map<String, Object>> replies = new ArrayList<>();
            JsonArray choices = template.getAsJsonArray("replies");
            for (int i = 0; i < choices.size(); i++) {
                replies.add(map("id", String.valueOf(i + 1), "recordDetailId", recordDetailId, "content", choices.get(i).getAsString()));
            }
            strategyRecords.put(recordDetailId, new Object[]{provider, u, null, replies});
            deliver(provider, u, template.get("text").getAsString(), map("strategyMessage", replies));
            return null;
        });
        user.put("/api/v3/rtm/strategyMessage/reply", (u, b, h) -> {
            Object[] record = strategyRecords.get(str(b, "recordDetailId"));
            if (record == null || record[1] != u) throw new ApiError(400, "Unknown message");
            record[2] = str(b, "replyId");
            for (Object reply : (List<?>) record[3]) {
                Map<?, ?> choice = (Map<?, ?>) reply;
                if (choice.get("id").equals(record[2])) deliver(u, (Account) record[0], (String) choice.get("content"), null);
            }
            return null;
        });

        // ---- wallet and gifts
        user.put("/api/v1/wallet/info/getUserBalance", (u, b, h) -> map("userBalance", u.balance));
        user.put("/api/v1/up/item/queryByPage", (u, b, h) -> page(list(data.getAsJsonArray("gifts")), b));
        user.put("/api/v1/up/item/giveItem", this::giveGift);
        user.put("/api/v1/wallet/googlePay/googlePayNotify", this::purchase);

        // ---- calls
        user.put("/api/v1/rtc/channel/invite", (u, b, h) -> {
            Account to = account(str(b, "toUserId"));
            if (to.blocked.contains(u.userId) || u.blocked.contains(to.userId)) throw new ApiError(4006, "You can't call this user");
            // A user in a call is still invited: the app offers the second call over the first.
            if (rank(to) == 2 || rank(to) == 1 && to.provider) throw new ApiError(4003, to.nickName + " is busy now");
            int price = to.provider ? to.price : 0;
            if (u.balance < price) throw new ApiError(4002, "Insufficient balance");
            return talkInfo(channel(u, to, "1", str(b, "bizSource"), price), u);
        });
        user.put("/api/v1/rtc/channel/acceptInvite", (u, b, h) -> {
            Channel c = call(b, u, "invite");
            if (c.to != u) throw new ApiError(400, "The call has ended");
            c.state = "talking";
            c.accepted = System.currentTimeMillis();
            if (c.price > 0) timer.schedule(() -> end(c, "noBalance"), affordable(c), TimeUnit.SECONDS);
            return map("rtcToken", rtcToken(c, u), "rtcChannelType", "2", "rtcChannelName", channelName(c),
                    "rtcUid", uid(u), "callStatus", 0, "signalUid", uid(u));
        });
        user.put("/api/v1/rtc/channel/rejectInvite", (u, b, h) -> stop(call(b, u, "invite"), "rejected", str(b, "reason")));
        user.put("/api/v1/rtc/channel/cancelInvite", (u, b, h) -> stop(call(b, u, "invite"), "cancelled", str(b, "reason")));
        user.put("/api/v1/rtc/channel/close", (u, b, h) -> {
            Channel c = call(b, u, null);
            if ("invite".equals(c.state)) return stop(c, "cancelled", "close");
            end(c, "close");
            return null;
        });
        user.put("/api/v1/rtc/order/historyByPage", (u, b, h) -> {
            List<Map<String, Object>> records = new ArrayList<>();
            for (Channel c : channels.values()) {
                if ((c.from == u || c.to == u) && c.ended > 0) records.add(0, record(c, c.from == u ? c.to : c.from));
            }
            return page(records, b);
        });

        // ---- sales calls
        user.put("/api/v3/rtc/salesCall/create", (u, b, h) -> {
            Account provider = account(str(b, "providerUserId"));
            if (rank(provider) != 0) throw new ApiError(4003, provider.nickName + " is busy now");
            String id = String.valueOf(++seq);
            salesCalls.put(id, new Object[]{provider, u, "created"});
            rtm(u, "RTC_EVENT_SALES_CALL", map("id", id, "userId", provider.userId, "userImId", provider.userId,
                    "nickName", provider.nickName, "face", provider.face, "faceVideo", provider.videoFace, "gender", provider.sex,
                    "source", "market", "tags", provider.tags));
            return null;
        });
        user.put("/api/v3/rtc/salesCall/accept", (u, b, h) -> {
            salesCall(b, u)[2] = "accepted";
            return map("userFirstChargeStatus", String.valueOf(u.userFirstChargeStatus));
        });
        user.put("/api/v3/rtc/salesCall/refuse", (u, b, h) -> {
            Object[] call = salesCall(b, u);
            call[2] = "refused";
            Account provider = (Account) call[0];
            deliver(provider, u, provider.refuseWord, map("salesCallRefuseWord", provider.refuseWord));
            return null;
        });
        user.put("/api/v3/rtc/salesCall/confirmed", (u, b, h) -> {
            salesCall(b, u)[2] = "confirmed";
            return null;
        });

        // ---- match
        user.put("/api/v1/rtc/card/getMatchCardPage", (u, b, h) -> map("cards", u.matchCards, "matchNumber", idleHosts(u).size()));
        user.put("/api/v1/rtc/queue/getInfo", (u, b, h) -> map("count", idleHosts(u).size()));
        user.put("/api/v1/rtc/queue/match", (u, b, h) -> {
            if (u.matchCards <= 0) throw new ApiError(4001, "No match cards left");
            String id = queue.entrySet().stream().filter(e -> e.getValue() == u).map(Map.Entry::getKey).findFirst().orElse(null);
            if (id == null) queue.put(id = "M" + (++seq), u);
            return map("id", id, "type", str(b, "type"));
        });
        user.put("/api/v1/rtc/queue/getIndex", (u, b, h) -> map("index", new ArrayList<>(queue.values()).indexOf(u) + 1));
        user.put("/api/v1/rtc/queue/cancel", (u, b, h) -> {
            // A match screen opened again from the main screen's bar sends no id: the caller's entry goes.
            queue.values().remove(u);
            return null;
        });
    }

    /**
     * Answers one request: the data of the envelope, or an ApiError.
     */
    public synchronized Object answer(String path, String token, JsonObject body, Headers headers) {
        Endpoint endpoint = open.get(path);
        Account account = token == null ? null : tokens.get(token);
        if (endpoint == null) {
            endpoint = user.get(path);
            if (endpoint == null) throw new ApiError(404, "Unknown endpoint " + path);
            if (account == null) throw new ApiError(6001, "Please log in");
        }
        return endpoint.answer(account, body, headers);
    }

    public Object login(JsonObject b, Headers h) {
        int way = num(b, "loginWay", 0);
        String did = h.getFirst("did");
        String identity = way + ":" + (way == 5 ? did : way == 4 ? str(b, "userName") : str(b, "thirdToken"));
        Account a = accounts.values().stream().filter(x -> identity.equals(x.identity)).findFirst().orElse(null);
        if (way == 4 && a != null && !Objects.equals(a.password, str(b, "passWord"))) {
            throw new ApiError(6100, "Incorrect account or password");
        }
        // A visitor account on a device that already signed up another way needs the user's consent.
        if (way == 5 && a == null && num(b, "resetStatus", 0) != 1
                && accounts.values().stream().anyMatch(x -> did.equals(x.deviceId) && x.loginWay != 5)) {
            throw new ApiError(6104, "This device already has an account");
        }
        if (a == null) {
            JsonObject defaults = data.getAsJsonObject("newUser");
            a = new Account();
            a.userId = String.valueOf(nextUserId++);
            a.identity = identity;
            a.loginWay = way;
            a.password = str(b, "passWord");
            a.deviceId = did;
            a.nickName = way == 2 ? str(b, "name") : way == 4 ? str(b, "userName") : str(b, "nickName");
            if (a.nickName == null) a.nickName = (way == 5 ? "Guest" : "User") + a.userId;
            a.face = notEmpty(str(b, "face")) ? str(b, "face") : defaults.get("face").getAsString();
            a.region = notEmpty(h.getFirst("country")) ? h.getFirst("country") : defaults.get("region").getAsString();
            a.regionFlag = base + "/img/flag_" + a.region + ".png";
            a.regSource = defaults.get("regSource").getAsString();
            a.balance = defaults.get("balance").getAsDouble();
            a.matchCards = defaults.get("matchCards").getAsInt();
            accounts.put(a.userId, a);
            registerIm(a);
            deliver(accounts.get(data.get("systemId").getAsString()), a, data.get("welcomeMessage").getAsString(), null);
        }
        tokens.remove(a.token);
        a.token = UUID.randomUUID().toString();
        a.imToken = UUID.randomUUID().toString();
        a.rtmToken = UUID.randomUUID().toString();
        a.expireTime = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30);
        tokens.put(a.token, a);
        return loginInfo(a);
    }

    public Object bind(Account u, JsonObject b, Headers h) {
        String identity = num(b, "bindWay", 0) + ":" + str(b, "thirdToken");
        if (accounts.values().stream().anyMatch(x -> x != u && identity.equals(x.identity))) {
            throw new ApiError(6102, "This account is already bound to another user");
        }
        u.identity = identity;
        u.loginWay = num(b, "bindWay", 0);
        String name = notEmpty(str(b, "nickName")) ? str(b, "nickName") : str(b, "name");
        if (notEmpty(name)) u.nickName = name;
        if (notEmpty(str(b, "face"))) u.face = str(b, "face");
        registerIm(u);
        return loginInfo(u);
    }

    public Object deviceReport(Account u, JsonObject b, Headers h) {
        JsonObject device = devices.computeIfAbsent(h.getFirst("did"), k -> new JsonObject());
        for (Map.Entry<String, JsonElement> e : b.entrySet()) device.add(e.getKey(), e.getValue());
        if (u != null) device.addProperty("userId", u.userId);
        return null;
    }

    /**
     * A text is delivered over IM from the sender to the receiver, with its translation; an image
     * is sent by the app itself once this succeeds.
     */
    public Object sendMessage(Account u, JsonObject b, Headers h) {
        Account to = account(str(b, "toUserImId"));
        if (to.blocked.contains(u.userId) || u.blocked.contains(to.userId)) throw new ApiError(4006, "You can't message this user");
        if (num(b, "messageType", 0) == 0) {
            String text = b.getAsJsonObject("body").get("msg").getAsString();
            deliver(u, to, text, map("translationMsg", translate(text, to.language != null ? to.language : u.language),
                    "fromTranslationStatus", String.valueOf(u.translateStatus), "toTranslationStatus", String.valueOf(to.translateStatus)));
        }
        return null;
    }

    /**
     * No translation service here: the text comes back marked with the target language.
     */
    public String translate(String text, String language) {
        return "[" + (language == null ? "en" : language) + "] " + text;
    }

    public Object giveGift(Account u, JsonObject b, Headers h) {
        Account to = account(str(b, "toUserId"));
        JsonObject gift = null;
        for (JsonElement g : data.getAsJsonArray("gifts")) {
            if (g.getAsJsonObject().get("id").getAsString().equals(str(b, "itemId"))) gift = g.getAsJsonObject();
        }
        if (gift == null) throw new ApiError(400, "Unknown gift");
        int number = num(b, "number", 1), cost = gift.get("price").getAsInt() * number;
        if (u.balance < cost) throw new ApiError(4002, "Insufficient balance");
        u.balance -= cost;
        gifts.add(map("fromUserId", u.userId, "toUserId", to.userId, "itemId", str(b, "itemId"), "number", number, "time", System.currentTimeMillis()));
        String json = gson.toJson(map("type", 1, "data", map("svgaUrl", gift.get("svgaUrl").getAsString(),
                "desc", u.nickName + " sent " + gift.get("name").getAsString())));
        push(() -> ServerDelivery.deliverCustom(u.userId, to.userId, json));
        return null;
    }

    /**
     * A Google Play purchase of one of the goods credits its coins once per purchase token.
     */
    public Object purchase(Account u, JsonObject b, Headers h) {
        JsonObject purchase = gson.fromJson(str(b, "zza"), JsonObject.class);
        String token = purchase.get("purchaseToken").getAsString();
        if (purchases.containsKey(token)) return null;
        JsonObject goods = null;
        for (JsonElement g : data.getAsJsonArray("goods")) {
            if (g.getAsJsonObject().get("productId").getAsString().equals(purchase.get("productId").getAsString())) goods = g.getAsJsonObject();
        }
        if (goods == null) throw new ApiError(400, "Unknown product");
        u.balance += goods.get("coins").getAsInt();
        purchases.put(token, map("userId", u.userId, "orderNo", str(b, "orderNo"), "purchase", purchase));
        if (u.userFirstChargeStatus == 0) {
            u.userFirstChargeStatus = 1;
            rtm(u, "RTM_EVENT_STRATEGY_MESSAGE_RECHARGE_SUCCESS", map("userFirstChargeStatus", "1"));
        }
        return null;
    }

    /**
     * Pairs each waiting account with the first idle host, as a talking channel paid by a match
     * card, and tells the account over RTM.
     */
    public synchronized void match() {
        for (Iterator<Map.Entry<String, Account>> it = queue.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Account> entry = it.next();
            Account u = entry.getValue();
            List<Account> hosts = idleHosts(u);
            if (hosts.isEmpty()) return;
            it.remove();
            u.matchCards--;
            Channel c = channel(u, hosts.get(0), "3", "2", 0);
            c.matchId = entry.getKey();
            c.state = "talking";
            c.accepted = System.currentTimeMillis();
            rtm(u, "RTC_MATCH_NOTIFY", map("channelId", c.id, "channelType", "2", "orderId", c.orderId, "orderType", c.orderType,
                    "price", "0", "rtcChannelName", channelName(c), "user", rtcUser(c, u), "provider", rtcUser(c, c.to),
                    "channelInfo", orderData(c)));
        }
    }

    public Channel channel(Account from, Account to, String orderType, String bizSource, int price) {
        Channel c = new Channel();
        c.id = String.valueOf(++seq);
        c.orderId = "O" + c.id;
        c.orderType = orderType;
        c.bizSource = bizSource;
        c.from = from;
        c.to = to;
        c.price = price;
        channels.put(c.id, c);
        return c;
    }

    public Channel call(JsonObject b, Account u, String state) {
        Channel c = channels.get(str(b, "id"));
        if (c == null || (c.from != u && c.to != u) || (state != null && !state.equals(c.state))) {
            throw new ApiError(400, "The call has ended");
        }
        return c;
    }

    public Object stop(Channel c, String state, String reason) {
        c.state = state;
        c.reason = reason;
        c.ended = System.currentTimeMillis();
        return null;
    }

    /**
     * Ends a talking channel: the caller pays the price for each started minute, both sides learn
     * of the close over IM and get the call-records red dot over RTM.
     */
    public synchronized void end(Channel c, String reason) {
        if (!"talking".equals(c.state)) return;
        stop(c, "closed", reason);
        long minutes = (c.ended - c.accepted + 59999) / 60000;
        c.from.balance = Math.max(0, c.from.balance - minutes * c.price);
        String notice = gson.toJson(map("appId", data.get("appId").getAsString(), "eventType", "RTC_CHANNEL_CLOSE",
                "noticeId", String.valueOf(++seq), "notifyMs", c.ended, "payload", map("channelName", channelName(c), "reason", reason),
                "productId", data.get("productId").getAsInt()));
        for (Account a : new Account[]{c.from, c.to}) {
            push(() -> ServerDelivery.notify(a.userId, notice));
            rtm(a, "APP_RED_DOT", Collections.singletonList("USER_RTC_CALL_RECORDS"));
        }
    }

    public long affordable(Channel c) {
        return c.price == 0 ? Long.MAX_VALUE / 2000 : (long) (c.from.balance * 60 / c.price);
    }

    public Map<String, Object> orderData(Channel c) {
        if (c.price == 0) return map("status", "0", "msg", "", "tipsTime", 0, "countdown", 0, "reduceCardTime", 60);
        long seconds = affordable(c);
        return map("status", "1", "msg", "Your balance is running out", "tipsTime", Math.max(0, seconds - 60),
                "countdown", Math.min(60, seconds), "reduceCardTime", 60);
    }

    public Map<String, Object> talkInfo(Channel c, Account viewer) {
        return map("id", c.id, "orderId", c.orderId, "orderType", c.orderType, "bizSource", c.bizSource, "callHandler", 0,
                "callStatus", viewer == c.from ? 1 : 0,
                "fromUserId", c.from.userId, "fromFace", c.from.face, "fromVideoFace", c.from.videoFace, "fromNickName", c.from.nickName,
                "fromUserImId", c.from.userId, "fromTags", c.from.tags,
                "toUserId", c.to.userId, "toUserImId", c.to.userId, "toFace", c.to.face, "toVideoFace", c.to.videoFace,
                "toNickName", c.to.nickName, "toUserSource", c.to.regSource, "toTags", c.to.tags,
                "price", String.valueOf(c.price), "rtcToken", rtcToken(c, viewer), "rtcChannelType", "2", "rtcChannelName", channelName(c),
                "rtcUid", uid(viewer), "tipsCountdown", 0, "tipsStatus", "0", "acceptTipsStatus", "0", "orderData", orderData(c));
    }

    public Map<String, Object> rtcUser(Channel c, Account a) {
        Map<String, Object> info = party(a, a);
        info.put("rtcToken", rtcToken(c, a));
        info.put("rtcUid", uid(a));
        return info;
    }

    public Map<String, Object> record(Channel c, Account other) {
        boolean talked = c.accepted > 0;
        String status = talked ? "1" : "rejected".equals(c.state) ? "2" : "3";
        return map("id", c.id, "orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(c.created)),
                "duration", talked ? (c.ended - c.accepted) / 1000 : 0, "status", status,
                "statusDesc", talked ? "Completed" : "2".equals(status) ? "Declined" : "Cancelled", "type", c.orderType,
                "providerId", other.userId, "providerImId", other.userId, "providerNickName", other.nickName, "providerFace", other.face,
                "providerSource", other.regSource, "providerCode", other.userId, "providerAppId", data.get("appId").getAsString(),
                "providerProductId", data.get("productId").getAsString(), "appId", data.get("appId").getAsString(),
                "productId", data.get("productId").getAsString());
    }

    public Object[] salesCall(JsonObject b, Account u) {
        Object[] call = salesCalls.get(str(b, "id"));
        if (call == null || call[1] != u) throw new ApiError(400, "The call has ended");
        return call;
    }

    // ---- views

    public Map<String, Object> loginInfo(Account a) {
        return map("token", a.token, "userId", a.userId, "imId", a.userId, "imToken", a.imToken, "rtmToken", a.rtmToken,
                "statusCode", a.infoCompleteStatus == 1 ? 0 : 6007, "loginWay", a.loginWay, "userType", a.userType,
                "expireTime", a.expireTime, "third_avatar_url", a.face, "third_name", a.nickName);
    }

    public Map<String, Object> userInfo(Account a) {
        return map("userId", a.userId, "imId", a.userId, "nickName", a.nickName, "face", a.face, "language", a.language,
                "region", a.region, "regionFlag", a.regionFlag, "sex", a.sex, "translateStatus", a.translateStatus,
                "userFirstChargeStatus", a.userFirstChargeStatus, "infoCompleteStatus", a.infoCompleteStatus);
    }

    /**
     * The fields the discover, like and popular lists read.
     */
    public Map<String, Object> card(Account viewer, Account a) {
        return map("userId", a.userId, "imId", a.userId, "nickName", a.nickName, "face", a.face, "videoFace", a.videoFace,
                "videoFaceCover", a.videoFaceCover, "album", a.album, "tagList", a.tags,
                "followStatus", viewer.following.contains(a.userId) ? 1 : 0, "online", online(a), "regSource", a.regSource,
                "regionFlag", a.regionFlag, "talkPrice", String.valueOf(a.price), "talkStatus", String.valueOf(rank(a)), "type", 1);
    }

    public Map<String, Object> profile(Account viewer, Account a) {
        Map<String, Object> info = card(viewer, a);
        info.put("userCode", a.userId);
        info.put("poster", a.poster);
        info.put("selfIntroduction", a.selfIntroduction);
        info.put("blackStatus", viewer.blocked.contains(a.userId) ? 1 : 0);
        return info;
    }

    public Map<String, Object> party(Account viewer, Account a) {
        return map("userId", a.userId, "imId", a.userId, "nickName", a.nickName, "face", a.face, "gender", a.sex,
                "source", a.regSource, "tags", a.tags, "followStatus", viewer.following.contains(a.userId) ? 1 : 0,
                "blackStatus", viewer.blocked.contains(a.userId) ? 1 : 0);
    }

    public Map<String, Object> relation(Account from, Account to, Account shown) {
        return map("fromUserId", from.userId, "toUserId", to.userId, "nickName", shown.nickName, "face", shown.face,
                "region", shown.region, "regionFlag", shown.regionFlag);
    }

    // ---- state helpers

    public Account account(String userId) {
        Account a = userId == null ? null : accounts.get(userId);
        if (a == null) throw new ApiError(400, "User not found");
        return a;
    }

    public List<Account> fans(Account a) {
        return accounts.values().stream().filter(x -> x.following.contains(a.userId)).collect(Collectors.toList());
    }

    public Object follow(Account u, Account to, boolean follow) {
        if (follow) u.following.add(to.userId); else u.following.remove(to.userId);
        push(() -> ServerDelivery.setFriend(u.userId, to.userId, follow));
        return null;
    }

    /**
     * 0 idle, 1 in a call or being called, 2 offline: the order of the lists.
     */
    public int rank(Account a) {
        boolean online = a.provider ? a.online == 1 : a.token != null;
        if (!online) return 2;
        for (Channel c : channels.values()) {
            if ((c.from == a || c.to == a) && ("invite".equals(c.state) || "talking".equals(c.state))) return 1;
        }
        return 0;
    }

    /**
     * As the lists show it: 0 offline, 1 online, 2 busy.
     */
    public int online(Account a) {
        return new int[]{1, 2, 0}[rank(a)];
    }

    public List<Account> idleHosts(Account u) {
        return accounts.values().stream().filter(a -> a.provider && rank(a) == 0 && !u.blocked.contains(a.userId)
                && !a.blocked.contains(u.userId)).collect(Collectors.toList());
    }

    /**
     * Hosts the account hasn't blocked, filtered by parmas.region / parmas.language.
     */
    public List<Map<String, Object>> hosts(Account u, JsonObject b, Comparator<Account> order) {
        JsonObject filter = b.has("parmas") ? b.getAsJsonObject("parmas") : new JsonObject();
        String region = str(filter, "region"), language = str(filter, "language");
        return accounts.values().stream()
                .filter(a -> a.provider && !u.blocked.contains(a.userId) && (region == null || region.equals(a.region))
                        && (language == null || language.equals(a.language)))
                .sorted(order).map(a -> card(u, a)).collect(Collectors.toList());
    }

    public JsonArray dict(String type) {
        JsonArray list = data.getAsJsonObject("dicts").getAsJsonArray(type);
        if (list == null) throw new ApiError(400, "Unknown dictionary " + type);
        return list;
    }

    public void registerIm(Account a) {
        String extension = gson.toJson(map("userId", a.userId, "appId", data.get("appId").getAsString(),
                "productId", data.get("productId").getAsString(), "regSource", a.regSource));
        push(() -> ServerDelivery.registerUser(a.userId, a.nickName, a.face, extension));
    }

    public void deliver(Account from, Account to, String text, Map<String, Object> extension) {
        push(() -> ServerDelivery.deliver(from.userId, to.userId, text, extension));
    }

    public void rtm(Account to, String eventType, Object payload) {
        String text = gson.toJson(map("appId", data.get("appId").getAsString(), "eventType", eventType,
                "noticeId", String.valueOf(++seq), "notifyMs", System.currentTimeMillis(), "payload", payload,
                "productId", data.get("productId").getAsString()));
        push(() -> RtmClient.sendMessageFromServer(to.userId, text));
    }

    /**
     * IM and RTM live in the app's process; a server started on its own has no one to push to.
     */
    public static void push(Runnable delivery) {
        try {
            delivery.run();
        } catch (RuntimeException | LinkageError e) {
            System.out.println("backend: push not delivered: " + e);
        }
    }

    public String rtcToken(Channel c, Account a) {
        return "rtc-" + channelName(c) + "-" + a.userId;
    }

    public String channelName(Channel c) {
        return "vchat" + c.id;
    }

    public int uid(Account a) {
        return Integer.parseInt(a.userId);
    }

    public static Map<String, Object> page(List<?> all, JsonObject b) {
        int size = num(b, "pageSize", 20), pageNum = num(b, "pageNum", 1);
        int from = Math.min(all.size(), Math.max(0, (pageNum - 1) * size));
        return map("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))), "pageNum", pageNum,
                "pageSize", size, "total", all.size());
    }

    public static List<JsonElement> list(JsonArray array) {
        List<JsonElement> list = new ArrayList<>();
        array.forEach(list::add);
        return list;
    }

    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    public static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    public static int num(JsonObject b, String key, int fallback) {
        String value = str(b, key);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    public static boolean notEmpty(String s) {
        return s != null && !s.isEmpty();
    }
}
