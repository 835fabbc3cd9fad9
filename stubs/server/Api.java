/*
 * Stands in for the app's servers: the endpoints the app calls, routed on the path alone
 * (case-insensitive, host ignored), with state kept in memory from seed.json. Answers use the
 * envelope {"code":1,"msg":"...","data":...} and the field names the app's beans read.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.solsanix.news.client.model.bean.ListMenu;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

public class Api {

    static final int PAGE = 8;
    /** The news list's page: its refresh cursor moves only when more than 20 articles come back. */
    static final int NEWS_PAGE = 24;

    /** One request: query and form fields merged into params, uploaded files by part name. */
    public static class Req {
        String method;
        String host;
        String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new LinkedHashMap<>();

        String s(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        String s(String key, String other) {
            String v = params.get(key);
            return v == null || v.isEmpty() ? s(other) : v;
        }

        long l(String key) {
            try {
                return Long.parseLong(s(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    public static class Reply {
        int status;
        String type;
        byte[] body;

        static Reply json(int status, String text) {
            Reply r = new Reply();
            r.status = status;
            r.type = "application/json; charset=utf-8";
            r.body = text.getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Reply of(String type, byte[] body) {
            Reply r = new Reply();
            r.status = 200;
            r.type = type;
            r.body = body;
            return r;
        }
    }

    interface Route {
        Object handle(Req r) throws Exception;
    }

    final Map<String, Route> routes = new HashMap<>();
    final JsonObject seed;
    final String imageHost;
    final String pageHost;
    final SecureRandom random = new SecureRandom();

    // state
    final List<JsonObject> articles = new ArrayList<>();           // newest first
    final List<JsonObject> quickNews = new ArrayList<>();
    final List<JsonObject> comments = new ArrayList<>();
    final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    final Map<Integer, String> passwords = new HashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();          // user_token -> user_id
    final Map<Integer, JsonObject> realNames = new HashMap<>();     // uid -> verified {name, IDCardNumber, tel}
    final Map<Integer, String> givenProfiles = new HashMap<>();     // uid -> "nickname\navatar" an account was created with
    final Map<String, String> smsCodes = new HashMap<>();           // phone -> code
    final Map<String, JsonObject> devices = new HashMap<>();        // xaid -> {udid, sign}
    final Map<Integer, List<Long>> favourites = new HashMap<>();    // uid -> ids, newest last
    final Map<Integer, List<Long>> history = new HashMap<>();
    final Map<String, Integer> votes = new HashMap<>();             // "uid:article" -> 1 digg / 2 bury
    final Map<String, Integer> commentVotes = new HashMap<>();
    final List<JsonObject> follows = new ArrayList<>();             // {id, uid, touid, followtime}
    final List<JsonObject> messages = new ArrayList<>();            // private messages
    final List<JsonObject> contributions = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> gifts = new ArrayList<>();               // flowers and eggs given
    final List<JsonObject> informs = new ArrayList<>();             // the editors' answers: {uid, type, fid, tid, title, content, times}
    final List<JsonObject> reports = new ArrayList<>();
    final List<JsonObject> coinLog = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();            // path -> bytes
    final Map<Integer, List<Integer>> blacklist = new HashMap<>();
    final Map<Integer, List<Integer>> shielded = new HashMap<>();    // uid -> authors whose articles are hidden
    final Map<Integer, List<Long>> reservations = new HashMap<>();  // uid -> live ids
    int nextComment = 9100, nextUser = 100, nextMessage = 1, nextFollow = 100, nextUpload = 1, nextContribution = 1;

    public Api(Path seedFile) throws Exception {
        seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
        imageHost = seed.get("imageHost").getAsString();
        pageHost = seed.get("pageHost").getAsString();
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            articles.add(e.getAsJsonObject());
        }
        articles.sort((a, b) -> Long.compare(id(b, "article_id"), id(a, "article_id")));
        for (JsonElement e : seed.getAsJsonArray("quicknews")) {
            quickNews.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            comments.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            int uid = u.get("user_id").getAsInt();
            passwords.put(uid, u.remove("password").getAsString());
            u.addProperty("user_account", u.get("user_Name").getAsString());
            u.addProperty("user_AvatarURL", imageHost + "/img/avatar/" + uid + ".png");
            users.put(uid, u);
        }
        for (JsonElement e : seed.getAsJsonArray("realnames")) {
            realNames.put(e.getAsJsonObject().get("uid").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("follows")) {
            JsonObject f = e.getAsJsonObject();
            f.addProperty("id", nextFollow++);
            follows.add(f);
        }
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            m.addProperty("id", nextMessage++);
            messages.add(m);
        }
        for (JsonElement e : seed.getAsJsonArray("gifts")) {
            gift(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("feedback")) {
            JsonObject f = e.getAsJsonObject();
            f.addProperty("id", feedback.size() + 1);
            f.addProperty("message_content", str(f, "content"));
            f.addProperty("sendTime", str(f, "time"));
            feedback.add(f);
        }
        for (JsonElement e : seed.getAsJsonArray("informs")) {
            informs.add(e.getAsJsonObject());
        }
        register();
    }

    // ------------------------------------------------------------------ dispatch

    static String key(String path) {
        String p = path.toLowerCase(Locale.ROOT).replaceAll("/{2,}", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    /** Whether a URL path (as written in the code) is served here. */
    public boolean routes(String path) {
        String k = key(path);
        return routes.containsKey(k) || k.startsWith("/about/") || k.startsWith("/newsview/");
    }

    public synchronized Reply handle(Req r) throws Exception {
        String k = key(r.path);
        Route route = routes.get(k);
        if (route == null) {
            if (k.matches(".*\\.(png|jpe?g|gif|webp|bmp)") || k.equals("/comments/getusertouxiang.aspx")) {
                return picture(k);
            }
            if (k.startsWith("/newsview/") || k.startsWith("/about/") || k.startsWith("/1/") || k.startsWith("/rank/")
                    || k.endsWith(".html") || k.endsWith(".htm") || k.endsWith(".aspx")) {
                return page(k, r);
            }
            return Reply.json(404, "{\"code\":0,\"msg\":\"no such endpoint: " + k + "\"}");
        }
        Object out = route.handle(r);
        if (out instanceof Reply) {
            return (Reply) out;
        }
        return Reply.json(200, out.toString());
    }

    void on(Route route, String... paths) {
        for (String p : paths) {
            routes.put(key(p), route);
        }
    }

    // ------------------------------------------------------------------ envelope and helpers

    static JsonObject env(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    static JsonObject ok(JsonElement data) {
        return env(1, "success", data);
    }

    static JsonObject ok(String msg) {
        return env(1, msg, null);
    }

    static JsonObject fail(String msg) {
        return env(0, msg, null);
    }

    static JsonObject expired() {
        return env(-1, "登录已过期，请重新登录", null);
    }

    /** A list page: code 1 with the items, or code 2 with an empty list when nothing is left. */
    static JsonObject list(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return items.isEmpty() ? env(2, "没有更多了", a) : ok(a);
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static long id(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Items with id below the cursor (all when the cursor is 0), at most size, in list order. */
    static List<JsonObject> below(List<JsonObject> items, String field, long cursor, int size) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            if ((cursor <= 0 || id(o, field) < cursor) && out.size() < size) {
                out.add(o);
            }
        }
        return out;
    }

    static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date());
    }

    /** Seconds since the epoch of a time written by now(). */
    static long epoch(String time) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            return f.parse(time).getTime() / 1000;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    static String day(long epochSeconds) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(epochSeconds * 1000));
    }

    /** Text the app URL-encodes before the form encoding (content, names) is decoded once more. */
    static String twice(String s) {
        return s.matches(".*%[0-9A-Fa-f]{2}.*") ? NewsServer.decode(s) : s;
    }

    /** The signed-in user named by uid/userid and token/usertoken, or null. */
    JsonObject user(Req r) {
        String token = r.s("token", "usertoken");
        Integer uid = sessions.get(token);
        if (uid == null) {
            return null;
        }
        String claimed = r.s("uid", "userid");
        if (!claimed.isEmpty() && !claimed.equals(String.valueOf(uid))) {
            return null;
        }
        return users.get(uid);
    }

    static int uid(JsonObject user) {
        return user.get("user_id").getAsInt();
    }

    JsonObject userByName(String nickname) {
        for (JsonObject u : users.values()) {
            if (nickname.equals(str(u, "user_NickName"))) {
                return u;
            }
        }
        return null;
    }

    JsonObject userByAccount(String account) {
        for (JsonObject u : users.values()) {
            if (account.equalsIgnoreCase(str(u, "user_Name")) || account.equals(str(u, "user_phone_number"))) {
                return u;
            }
        }
        return null;
    }

    String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        NewsServer.log("SMS code for " + phone + ": " + code);
        return code;
    }

    boolean checkCode(String phone, String code) {
        return !phone.isEmpty() && code.equals(smsCodes.get(phone));
    }

    JsonObject login(JsonObject user) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, uid(user));
        JsonObject info = userInfo(user);
        info.addProperty("user_token", token);
        return info;
    }

    /** UserInfo as the bean reads it, with the live counts. */
    JsonObject userInfo(JsonObject user) {
        JsonObject info = user.deepCopy();
        int uid = uid(user);
        info.addProperty("user_fans", follows.stream().filter(f -> f.get("touid").getAsInt() == uid).count());
        info.addProperty("user_follow", follows.stream().filter(f -> f.get("uid").getAsInt() == uid).count());
        info.addProperty("reviewCount", comments.stream().filter(c -> c.get("userid").getAsInt() == uid).count());
        info.addProperty("replyReviewCount", replies(uid).size());
        info.addProperty("user_articleCount", contributions.stream().filter(c -> c.get("userid").getAsInt() == uid).count());
        // the app reads updateProfile as the real-name state: 1 once a verification has passed
        info.addProperty("updateProfile", realNames.containsKey(uid) ? 1 : 0);
        return info;
    }

    /** Stores a flower or an egg {from, to, typeid, article_id, title, time} under the fields the gift lists read. */
    void gift(JsonObject g) {
        g.addProperty("id", gifts.size() + 1);
        g.addProperty("userID", id(g, "from"));
        g.addProperty("userName", name((int) id(g, "from")));
        g.addProperty("addTime", str(g, "time"));
        g.addProperty("tousername", name((int) id(g, "to")));
        g.addProperty("date", str(g, "time").substring(0, 10));
        g.addProperty("score", 1);
        gifts.add(g);
    }

    String avatar(int uid) {
        JsonObject u = users.get(uid);
        return u == null ? imageHost + "/browser/app/tel_Android.png" : str(u, "user_AvatarURL");
    }

    String name(int uid) {
        JsonObject u = users.get(uid);
        return u == null ? "" : str(u, "user_NickName");
    }

    // ------------------------------------------------------------------ articles

    JsonObject article(long articleId) {
        for (JsonObject a : articles) {
            if (id(a, "article_id") == articleId) {
                return a;
            }
        }
        for (JsonObject c : contributions) {
            if (id(c, "ispasstwo") == 1 && id(c, "articleID") == articleId) {
                return published(c);
            }
        }
        return null;
    }

    /** An approved contribution as the article it is published under (its articleID): a review, or a picture post. */
    JsonObject published(JsonObject c) {
        JsonObject a = new JsonObject();
        a.addProperty("article_id", id(c, "articleID"));
        a.addProperty("tid", 0);
        a.addProperty("showtype", id(c, "articleType") == 1 ? 10 : 9);
        for (String f : new String[]{"title", "author", "tags", "tushangurl"}) {
            a.addProperty(f, str(c, f));
        }
        a.addProperty("title_long", str(c, "title"));
        a.addProperty("source", str(c, "author"));
        a.addProperty("pub_time", epoch(str(c, "AddTime")));
        a.addProperty("body", str(c, "content"));
        return a;
    }

    List<String> pictures(JsonObject a) {
        List<String> pics = new ArrayList<>();
        if (a.has("tushangurl")) {
            // a published contribution: the pictures it was sent with
            for (String pic : str(a, "tushangurl").split(",")) {
                if (!pic.isEmpty()) {
                    pics.add(pic);
                }
            }
            return pics;
        }
        int n = a.has("pics") ? a.get("pics").getAsInt() : 0;
        for (int i = 1; i <= n; i++) {
            pics.add(imageHost + "/img/news/" + id(a, "article_id") + "_" + i + ".png");
        }
        return pics;
    }

    /**
     * An item's kind, as search, the search calendar and a launch event's tabs tell them apart:
     * video, pictures (tid 7), review (tids 5, 6, 8), news (tids 1-4), or "" for the discover tab's goods.
     */
    static String kind(JsonObject a) {
        int tid = a.get("tid").getAsInt();
        if (a.has("isvideo") && a.get("isvideo").getAsBoolean()) {
            return "video";
        }
        return tid == 7 ? "pictures" : tid >= 5 && tid <= 8 ? "review" : tid <= 4 ? "news" : "";
    }

    /** The kind that a launch event's tabs and the search calendar ask for as state: 1 news, 2 review, 3 pictures, 4 video; else "". */
    static String kind(long state) {
        return state >= 1 && state <= 4 ? new String[]{"news", "review", "pictures", "video"}[(int) state - 1] : "";
    }

    /** A row of the news tab: every item but the review and discover tabs' kinds (tids 5-11). */
    static boolean newsRow(JsonObject a) {
        int tid = a.get("tid").getAsInt();
        return tid < 5 || tid > 11;
    }

    long count(Predicate<JsonObject> p, List<JsonObject> items) {
        return items.stream().filter(p).count();
    }

    /** NewsArticle as the list, info and search beans read it. */
    JsonObject newsArticle(JsonObject a, JsonObject viewer) {
        long articleId = id(a, "article_id");
        JsonObject o = new JsonObject();
        o.addProperty("article_id", articleId);
        o.addProperty("minid", articleId);
        for (String f : new String[]{"title", "title_long", "summary", "source", "editor", "author"}) {
            o.addProperty(f, str(a, f));
        }
        o.addProperty("tid", a.get("tid").getAsInt());
        o.addProperty("pub_time", id(a, "pub_time"));
        o.addProperty("pub_time_ms", id(a, "pub_time") * 1000);
        o.addProperty("showtype", a.get("showtype").getAsInt());
        // what puts a row among the list's kinds (video, pictures, a user's post or album, a deal or a good)
        // and the fields its row and its screen read, where the article has them
        for (String f : new String[]{"isvideo", "ispicture", "Usersubmiss", "isnormal", "article_videourl", "article_simcontent", "author_id", "buyurl", "url"}) {
            if (a.has(f)) {
                o.add(f, a.get(f));
            }
        }
        String pics = String.join(",", pictures(a));
        o.addProperty("imgs", pics);
        o.addProperty("imglist", pics);
        o.addProperty("piccount", pictures(a).size());
        o.addProperty("article_tags", str(a, "tags"));
        o.addProperty("article_tagids", str(a, "tagids"));
        o.addProperty("review_count", count(c -> id(c, "titleid") == articleId, comments));
        o.addProperty("digg_count", votes.entrySet().stream().filter(e -> e.getKey().endsWith(":" + articleId) && e.getValue() == 1).count());
        o.addProperty("bury_count", votes.entrySet().stream().filter(e -> e.getKey().endsWith(":" + articleId) && e.getValue() == 2).count());
        o.addProperty("collectcount", favourites.values().stream().filter(l -> l.contains(articleId)).count());
        o.addProperty("hits_count", a.has("hits") ? a.get("hits").getAsInt() : 0);
        o.addProperty("ispass", 1);
        o.addProperty("isdel", 0);
        o.addProperty("share_url", pageHost + "/newsview/" + articleId + ".html");
        o.addProperty("article_url", pageHost + "/newsview/" + articleId + ".html");
        o.addProperty("source_url", pageHost + "/newsview/" + articleId + ".html");
        // the article's anchors (ids of elements in its body) for the page's menu, "" for none,
        // under the keys of the app's own menu bean
        new Gson().toJsonTree(new ListMenu(str(a, "anchor_ids"), str(a, "anchor_titles"))).getAsJsonObject()
                .entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        if (viewer != null) {
            int uid = uid(viewer);
            o.addProperty("is_repin", favourites.getOrDefault(uid, Collections.emptyList()).contains(articleId) ? 1 : 0);
            Integer v = votes.get(uid + ":" + articleId);
            o.addProperty("is_digg", v != null && v == 1 ? 1 : 0);
            o.addProperty("is_bury", v != null && v == 2 ? 1 : 0);
        }
        return o;
    }

    String body(JsonObject a) {
        StringBuilder html = new StringBuilder(str(a, "body"));
        for (String pic : pictures(a)) {
            // a review's text carries its pictures itself (with originimg); the others follow the text
            if (html.indexOf(pic) < 0) {
                html.append("<p><img src=\"").append(pic).append("\"></p>");
            }
        }
        return html.toString();
    }

    JsonObject quick(JsonObject q, JsonObject viewer) {
        JsonObject o = q.deepCopy();
        long id = id(q, "article_id");
        o.addProperty("title", str(q, "AItitle"));
        o.addProperty("posttime", str(q, "addtime").length() >= 16 ? str(q, "addtime").substring(11, 16) : str(q, "addtime"));
        o.addProperty("source", 1);
        o.addProperty("ispass", 1);
        o.addProperty("review_count", count(c -> id(c, "titleid") == id, comments));
        o.addProperty("goodnums", votes.entrySet().stream().filter(e -> e.getKey().endsWith(":" + id) && e.getValue() == 1).count());
        o.addProperty("collectcount", favourites.values().stream().filter(l -> l.contains(id)).count());
        o.addProperty("PageUrl", pageHost + "/m/AIContentDetail.aspx?id=" + id);
        if (viewer != null) {
            o.addProperty("is_repin", favourites.getOrDefault(uid(viewer), Collections.emptyList()).contains(id) ? 1 : 0);
            Integer v = votes.get(uid(viewer) + ":" + id);
            o.addProperty("is_goodnums", v != null && v == 1 ? 1 : 0);
        }
        return o;
    }

    JsonObject quickNews(long id) {
        for (JsonObject q : quickNews) {
            if (id(q, "article_id") == id) {
                return q;
            }
        }
        return null;
    }

    /** The viewer named by uid alone (list calls send uid without a token). */
    JsonObject viewer(Req r) {
        JsonObject u = user(r);
        if (u == null && !r.s("uid", "userid").isEmpty()) {
            try {
                u = users.get(Integer.parseInt(r.s("uid", "userid")));
            } catch (NumberFormatException ignored) {
                // not a number
            }
        }
        return u;
    }

    // ------------------------------------------------------------------ comments

    JsonObject comment(JsonObject c, JsonObject viewer) {
        JsonObject o = c.deepCopy();
        int author = c.get("userid").getAsInt();
        long cid = id(c, "id");
        o.addProperty("username", name(author));
        // a guest's name; empty for a registered user, whose username shows
        o.addProperty("ausername", str(c, "ausername"));
        o.addProperty("bwimg", avatar(author));
        // the place shown as "来自 ..." under a comment, and on the reply page's header
        o.addProperty("ipadd", str(c, "ipaddcity"));
        o.addProperty("city", str(c, "ipaddcity"));
        JsonObject u = users.get(author);
        o.addProperty("userlevel", u == null ? "1" : str(u, "user_level"));
        o.addProperty("ispass", 1);
        o.addProperty("oppose", c.has("oppose") ? c.get("oppose").getAsInt() : 0);
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject x : comments) {
            if (id(x, "revertid") == cid) {
                replies.add(x);
            }
        }
        JsonArray reply = new JsonArray();
        for (JsonObject x : replies) {
            JsonObject b = new JsonObject();
            b.addProperty("username", name(x.get("userid").getAsInt()));
            b.addProperty("ausername", str(x, "ausername"));
            b.addProperty("content", str(x, "content"));
            reply.add(b);
        }
        o.add("reply", reply);
        o.addProperty("replycount", replies.size());
        o.addProperty("rcount", replies.size());
        long parent = id(c, "revertid");
        if (parent != 0) {
            for (JsonObject p : comments) {
                if (id(p, "id") == parent) {
                    o.addProperty("revertcontent", str(p, "content"));
                    o.addProperty("rcontent", str(p, "content"));
                    o.addProperty("ruserid", p.get("userid").getAsInt());
                    o.addProperty("rusername", name(p.get("userid").getAsInt()));
                    o.addProperty("rausername", str(p, "ausername"));
                    o.addProperty("rpostdate", str(p, "postdate"));
                }
            }
        }
        if (!o.has("piclist")) {
            o.add("piclist", new JsonArray());
        }
        JsonObject a = article(id(c, "titleid"));
        o.addProperty("simtitle", a == null ? "" : str(a, "title"));
        if (viewer != null) {
            Integer v = commentVotes.get(uid(viewer) + ":" + cid);
            o.addProperty("isVote", v != null && v == 1);
            o.addProperty("isOppote", v != null && v == 2);
        }
        return o;
    }

    /** Comments newest first matching p, below the cursor. */
    List<JsonObject> comments(Predicate<JsonObject> p, long cursor, int size, JsonObject viewer) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : comments) {
            if (p.test(c)) {
                all.add(c);
            }
        }
        all.sort((a, b) -> Long.compare(id(b, "id"), id(a, "id")));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : below(all, "id", cursor, size)) {
            out.add(comment(c, viewer));
        }
        return out;
    }

    /** Replies to the comments of uid. */
    List<JsonObject> replies(int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : comments) {
            long parent = id(c, "revertid");
            if (parent != 0) {
                for (JsonObject p : comments) {
                    if (id(p, "id") == parent && p.get("userid").getAsInt() == uid) {
                        out.add(c);
                    }
                }
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ pictures and pages

    /** A small solid-colour PNG, its colour taken from the path; uploads come back as sent. */
    Reply picture(String k) throws Exception {
        byte[] uploaded = uploads.get(k);
        if (uploaded != null) {
            return Reply.of("image/png", uploaded);
        }
        int w = 240, h = 160;
        if (k.contains("avatar") || k.contains("touxiang") || k.contains("tel_android")) {
            w = h = 96;
        } else if (k.contains("splash")) {
            w = 360;
            h = 640;
        }
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        float hue = (k.hashCode() & 0xffff) / 65535f;
        int rgb = Color.HSBtoRGB(hue, 0.45f, 0.85f);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Reply.of("image/png", out.toByteArray());
    }

    /** Static pages: an article's web page, the about pages, a ranking page. */
    Reply page(String k, Req r) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"></head><body>");
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("/(\\d+)\\.html?$").matcher(k);
        JsonObject a = m.find() ? article(Long.parseLong(m.group(1))) : null;
        if (a != null) {
            html.append("<h2>").append(str(a, "title_long")).append("</h2><p>").append(str(a, "source"))
                    .append(' ').append(day(id(a, "pub_time"))).append("</p>").append(body(a));
        } else if (k.startsWith("/rank/")) {
            String id = r.s("id");
            html.append("<table>");
            JsonElement rows = seed.getAsJsonObject("rankdata").get(id);
            int n = 1;
            if (rows != null) {
                for (JsonElement e : rows.getAsJsonArray()) {
                    JsonObject row = e.getAsJsonObject();
                    html.append("<tr><td>").append(n++).append("</td><td>").append(str(row, "name"))
                            .append("</td><td>").append(str(row, "score")).append("</td></tr>");
                }
            }
            html.append("</table>");
        } else if (seed.getAsJsonObject("pages").has(k)) {
            // an about page: its text, its title before the colon
            String text = seed.getAsJsonObject("pages").get(k).getAsString();
            html.append("<h2>").append(text, 0, text.indexOf('：')).append("</h2><p>").append(text).append("</p>");
        } else {
            html.append("<p>").append(k).append("</p>");
        }
        html.append("</body></html>");
        return Reply.of("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    String upload(byte[] data, String name) {
        String ext = name != null && name.toLowerCase(Locale.ROOT).matches(".*\\.(png|jpe?g|gif|webp)") ? name.substring(name.lastIndexOf('.')).toLowerCase(Locale.ROOT) : ".png";
        String path = "/upload/" + (nextUpload++) + ext;
        uploads.put(path, data);
        return imageHost + path;
    }

    List<String> uploadAll(Req r) {
        List<String> urls = new ArrayList<>();
        for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
            urls.add(upload(f.getValue(), r.fileNames.get(f.getKey())));
        }
        return urls;
    }

    // ------------------------------------------------------------------ routes

    void register() {
        Routes.register(this);
    }
}
