/*
 * Stands in for the app's servers: the route table of the replacement server, by section.
 * Each route reads the fields the app sends and answers the fields its parsing reads.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.Api.array;
import static server.Api.below;
import static server.Api.env;
import static server.Api.expired;
import static server.Api.fail;
import static server.Api.id;
import static server.Api.list;
import static server.Api.now;
import static server.Api.ok;
import static server.Api.str;
import static server.Api.twice;
import static server.Api.uid;

final class Routes {

    private Routes() {
    }

    static void register(Api api) {
        boot(api);
        news(api);
        comments(api);
        login(api);
        userCentre(api);
        actions(api);
        live(api);
        search(api);
        rankings(api);
        messages(api);
        contributions(api);
        coins(api);
        settings(api);
        products(api);
    }

    /** A route for the signed-in user alone (api.user); without one it answers expired. */
    private interface UserRoute {
        Object handle(Api.Req r, JsonObject user) throws Exception;
    }

    private static void onUser(Api api, UserRoute route, String... paths) {
        api.on(r -> {
            JsonObject user = api.user(r);
            return user == null ? expired() : route.handle(r, user);
        }, paths);
    }

    // start-up, device, splash, counters, version

    static void boot(Api api) {
        api.on(r -> {
            String xaid = r.s("xaid");
            JsonObject device = api.devices.get(xaid);
            if (device == null) {
                device = new JsonObject();
                device.addProperty("udid", 100000000L + (api.random.nextLong() & 0x7fffffffL));
                device.addProperty("sign", 1 + api.random.nextInt(9999));
                api.devices.put(xaid, device);
            }
            return ok(device);
        }, "/api2/devices/gen_device_id.ashx", "/api3/devices/gen_device_id.ashx");

        api.on(r -> ok(api.seed.getAsJsonObject("splash")), "/v2/app/getloadinfo.ashx");

        api.on(r -> env(1, "", new com.google.gson.JsonPrimitive("")),
                "/Dailyactivity/SyncActivity1.ashx", "/v3/app/uplog.ashx", "/api/Posure.ashx",
                "/UpdateHitsUTF8.aspx", "/api/postAppCount.ashx");

        api.on(r -> {
            JsonObject a = api.article(r.l("nid"));
            if (a != null) {
                a.addProperty("hits", (a.has("hits") ? a.get("hits").getAsInt() : 0) + 1);
            }
            return env(1, "", new com.google.gson.JsonPrimitive(""));
        }, "/api/PV.ashx");

        api.on(r -> {
            JsonObject v = api.seed.getAsJsonObject("version");
            boolean newer = r.l("versioncode") > 0 && r.l("versioncode") < v.get("versioncode").getAsLong();
            JsonObject o = new JsonObject();
            o.addProperty("code", 1);
            o.addProperty("update", newer ? "Yes" : "No");
            o.addProperty("new_version", newer ? str(v, "new_version") : "");
            o.addProperty("apk_file_url", newer ? str(v, "apk_file_url") : "");
            o.addProperty("update_log", newer ? str(v, "update_log") : "");
            o.addProperty("target_size", newer ? str(v, "target_size") : "");
            return o;
        }, "/app/getlastversion.aspx");

        // the phone's market name and chip, looked up by the model and hardware that the app posts
        // (seed "phones"); a model or chip the table does not hold is answered as posted
        api.on(r -> {
            JsonObject o = new JsonObject();
            o.addProperty("phone_replacemodel", marketName(api, "models", r.s("phone_model")));
            o.addProperty("cpu_replacemodel", marketName(api, "chips", r.s("phone_cpu")));
            JsonArray data = new JsonArray();
            data.add(o);
            return ok(data);
        }, "/app/mobile/myinfo_v2.ashx");
        api.on(r -> {
            JsonObject o = new JsonObject();
            o.addProperty("tranName", marketName(api, "models", r.s("model")));
            JsonArray data = new JsonArray();
            data.add(o);
            return ok(data);
        }, "/api/getMobileInfo.ashx");
    }

    private static String marketName(Api api, String table, String posted) {
        JsonObject names = api.seed.getAsJsonObject("phones").getAsJsonObject(table);
        for (Map.Entry<String, JsonElement> e : names.entrySet()) {
            if (e.getKey().equalsIgnoreCase(posted.trim())) {
                return e.getValue().getAsString();
            }
        }
        return posted.trim();
    }

    // news list, top banner, article

    static void news(Api api) {
        api.on(r -> {
            // tid is the channel: 5-11 are the review and discover tabs' kinds, which part by cid (0 is
            // all of them); any other is the news tab, whose column is cid and whose Top column (0)
            // lists every column
            int tid = (int) r.l("tid");
            long cid = r.l("cid");
            boolean kinds = tid >= 5 && tid <= 11;
            List<JsonObject> column = new ArrayList<>();
            for (JsonObject a : api.articles) {
                int articleTid = a.get("tid").getAsInt();
                if (kinds ? articleTid == tid && (cid == 0 || !a.has("cid") || id(a, "cid") == cid)
                        : Api.newsRow(a) && (cid == 0 || articleTid == cid)) {
                    column.add(a);
                }
            }
            long cursor = r.params.containsKey("maxid") ? 0 : r.l("minid");
            JsonObject viewer = api.viewer(r);
            List<JsonObject> page = new ArrayList<>();
            if ((tid == 5 || tid == 7 || tid == 8) && cursor > 0) {
                // the review columns 5, 7 and 8 page by the last item's publish time in ms
                long before = cursor;
                column.removeIf(a -> id(a, "pub_time") * 1000 >= before);
                cursor = 0;
            }
            for (JsonObject a : below(column, "article_id", cursor, Api.NEWS_PAGE)) {
                page.add(api.newsArticle(a, viewer));
            }
            return list(page);
        }, "/api/contents/listv2.ashx");

        api.on(r -> {
            JsonArray top = new JsonArray();
            for (JsonElement e : api.seed.getAsJsonArray("topnews")) {
                JsonObject a = api.article(e.getAsLong());
                if (a == null) {
                    continue;
                }
                long articleId = id(a, "article_id");
                JsonObject o = new JsonObject();
                o.addProperty("id", articleId);
                o.addProperty("title", str(a, "title"));
                o.addProperty("title_long", str(a, "title_long"));
                o.addProperty("desc", str(a, "summary"));
                o.addProperty("icon", api.imageHost + "/img/top/" + articleId + ".png");
                o.addProperty("editor", str(a, "editor"));
                o.addProperty("reviewcount", api.count(c -> id(c, "titleid") == articleId, api.comments));
                o.addProperty("postdate", Api.day(id(a, "pub_time")));
                o.addProperty("content", "");
                o.addProperty("isdel", "0");
                o.addProperty("ispass", "1");
                top.add(o);
            }
            return top;
        }, "/api/2/contents/newstoppic");

        api.on(r -> {
            JsonObject a = api.article(r.l("article_id"));
            JsonObject live = live(api, r.l("article_id"));
            if (a == null && live != null) {
                // a launch event's page asks here too, for its title, start time and introduction
                JsonObject o = lives(api, r, false).stream().filter(l -> id(l, "id") == id(live, "id")).findFirst().get();
                o.addProperty("article_id", id(live, "id"));
                o.addProperty("title_long", str(live, "title"));
                o.addProperty("review_count", o.get("reviewcount").getAsLong());
                o.addProperty("content", str(live, "content"));
                o.addProperty("islive", 1);
                o.addProperty("share_url", api.pageHost + "/live/" + id(live, "id") + ".html");
                o.addProperty("source_url", api.pageHost + "/live/" + id(live, "id") + ".html");
                return ok(o);
            }
            if (a == null) {
                return fail("文章不存在");
            }
            JsonObject viewer = api.viewer(r);
            if (viewer != null) {
                List<Long> seen = api.history.computeIfAbsent(uid(viewer), k -> new ArrayList<>());
                seen.remove(Long.valueOf(id(a, "article_id")));
                seen.add(id(a, "article_id"));
            }
            JsonObject o = api.newsArticle(a, viewer);
            o.addProperty("content", api.body(a));
            return ok(o);
        }, "/api8/contents/info.ashx");

        api.on(r -> {
            JsonArray data = new JsonArray();
            for (String nid : r.s("nids").split(",")) {
                JsonObject q = nid.trim().matches("\\d+") && api.article(Long.parseLong(nid.trim())) == null ? api.quickNews(Long.parseLong(nid.trim())) : null;
                if (q != null) {
                    // the quick-news page asks here for its text
                    JsonObject o = new JsonObject();
                    o.addProperty("article_id", id(q, "article_id"));
                    o.addProperty("article_content", str(q, "aicontent"));
                    data.add(o);
                }
            }
            for (JsonObject a : articles(api, r.s("nids"))) {
                JsonObject o = new JsonObject();
                o.addProperty("article_id", id(a, "article_id"));
                o.addProperty("auto_id", id(a, "article_id"));
                o.addProperty("article_tid", a.get("tid").getAsInt());
                o.addProperty("content_create_time", id(a, "pub_time"));
                o.addProperty("article_content", api.body(a));
                o.addProperty("source", str(a, "source"));
                o.addProperty("sourceurl", api.pageHost + "/newsview/" + id(a, "article_id") + ".html");
                o.addProperty("postdate", Api.day(id(a, "pub_time")));
                data.add(o);
            }
            return ok(data);
        }, "/api/contents/details.ashx");

        api.on(r -> {
            JsonArray data = new JsonArray();
            for (JsonObject a : articles(api, r.s("nids"))) {
                JsonObject o = new JsonObject();
                o.addProperty("article_id", id(a, "article_id"));
                o.addProperty("article_content", api.body(a));
                o.addProperty("author", str(a, "author"));
                o.addProperty("source", str(a, "source"));
                o.addProperty("sourceurl", "");
                o.addProperty("postdate", Api.day(id(a, "pub_time")));
                o.addProperty("tushangurl", String.join(",", api.pictures(a)));
                o.addProperty("TagIDs", str(a, "tagids"));
                o.addProperty("tagsname", str(a, "tags"));
                o.addProperty("recount", api.count(c -> id(c, "titleid") == id(a, "article_id"), api.comments));
                data.add(o);
            }
            return ok(data);
        }, "/api/contents/detailes2.ashx");

        api.on(r -> {
            JsonObject a = api.article(r.l("article_id"));
            JsonObject live = live(api, r.l("article_id"));
            List<JsonObject> related = new ArrayList<>();
            if (a != null) {
                for (JsonObject x : api.articles) {
                    if (x != a && x.get("tid").getAsInt() == a.get("tid").getAsInt()) {
                        related.add(x);
                    }
                }
                // the column's articles nearest in time to this one first
                related.sort(java.util.Comparator.comparingLong(x -> Math.abs(id(x, "pub_time") - id(a, "pub_time"))));
            } else if (live != null) {
                // a launch event's tabs: its articles of one kind (state 1 news, 2 reviews, 3 pictures, 4 videos)
                String kind = Api.kind(r.l("state"));
                for (JsonObject x : articles(api, str(live, "articles"))) {
                    if (Api.kind(x).equals(kind)) {
                        related.add(x);
                    }
                }
            }
            int size = r.l("pagesize") > 0 ? (int) r.l("pagesize") : 20;
            int p = Math.max(1, (int) r.l("p"));
            List<JsonObject> page = new ArrayList<>();
            for (int i = (p - 1) * size; i < Math.min(related.size(), p * size); i++) {
                page.add(api.newsArticle(related.get(i), null));
            }
            return list(page);
        }, "/api/contents/related.ashx");

        api.on(r -> {
            JsonObject viewer = api.viewer(r);
            // newest first; mt is the addtime (yyyy/MM/dd HH:mm:ss) of the last item shown, pt a day (yyyy-MM-dd) to list from
            String day = r.s("pt").replace('-', '/') + "~";
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject q : api.quickNews) {
                String at = str(q, "addtime");
                if ((r.s("mt").isEmpty() || at.compareTo(r.s("mt")) < 0) && (r.s("pt").isEmpty() || at.compareTo(day) < 0)
                        && page.size() < Api.PAGE) {
                    page.add(api.quick(q, viewer));
                }
            }
            return list(page);
        }, "/api/contents/listNewsFlash.ashx");

        api.on(r -> {
            JsonObject q = api.quickNews(r.l("article_id"));
            return q == null ? fail("快讯不存在") : ok(api.quick(q, api.viewer(r)));
        }, "/api8/contents/info_AI.ashx");

        api.on(r -> {
            // a tag's items (type 1: its videos alone), after mid, the last one shown
            String tag = r.s("tagid");
            List<JsonObject> tagged = new ArrayList<>();
            for (JsonObject a : api.articles) {
                if (("," + str(a, "tagids") + ",").contains("," + tag + ",") && (r.l("type") != 1 || Api.kind(a).equals("video"))) {
                    tagged.add(a);
                }
            }
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject a : below(tagged, "article_id", r.l("mid"), Api.PAGE)) {
                page.add(api.newsArticle(a, api.viewer(r)));
            }
            return list(page);
        }, "/api8/contents/taglistv2.ashx");

        // no goods are on sale: the strip stays hidden
        api.on(r -> env(0, "暂无商品", null), "/taobaoke/datalist8.js");
    }

    /** The articles of a comma-separated list of ids, in its order; ids of no article are passed over. */
    private static List<JsonObject> articles(Api api, String nids) {
        List<JsonObject> found = new ArrayList<>();
        for (String nid : nids.split(",")) {
            JsonObject a = nid.trim().matches("\\d+") ? api.article(Long.parseLong(nid.trim())) : null;
            if (a != null) {
                found.add(a);
            }
        }
        return found;
    }

    // comments

    static void comments(Api api) {
        Api.Route articleComments = r -> {
            // type: 1 newest, 2 most supported (one page), 3 the viewer's own; minrid pages on
            long articleId = r.l("article_id");
            JsonObject viewer = api.user(r);
            int mine = r.l("type") == 3 && viewer != null ? uid(viewer) : 0;
            List<JsonObject> page = api.comments(c -> id(c, "titleid") == articleId && id(c, "revertid") == 0
                    && (r.l("type") != 3 || c.get("userid").getAsInt() == mine), r.l("minrid"), r.l("type") == 2 ? 1000 : 10, viewer);
            if (r.l("type") == 2) {
                page.removeIf(c -> r.l("minrid") > 0 || c.get("support").getAsInt() == 0);
                page.sort((a, b) -> b.get("support").getAsInt() - a.get("support").getAsInt());
            }
            return ok(array(page));
        };
        api.on(articleComments, "/api8/comments/newscomments.ashx", "/api/comments/newscomments_my.ashx",
                "/api8/comments/Livecomments.ashx");

        api.on(r -> {
            // one article's hot comments, or (without article_id) the most supported of all
            long articleId = r.l("article_id");
            List<JsonObject> hot = api.comments(c -> (articleId == 0 || id(c, "titleid") == articleId) && id(c, "revertid") == 0
                    && c.get("support").getAsInt() > 0, 0, 1000, api.viewer(r));
            hot.sort((a, b) -> b.get("support").getAsInt() - a.get("support").getAsInt());
            return ok(array(hot.subList(0, Math.min(articleId == 0 ? 10 : 5, hot.size()))));
        }, "/api/comments/hotcomments.ashx");

        api.on(r -> {
            long rid = r.l("rid");
            return ok(array(api.comments(c -> id(c, "revertid") == rid, r.l("minid"), 10, api.user(r))));
        }, "/api5/comments/commentsreplylist.ashx");

        api.on(r -> {
            long rid = r.l("rid");
            List<JsonObject> replies = api.comments(c -> id(c, "revertid") == rid, r.l("minid"), 10, api.user(r));
            JsonObject o = ok("success");
            o.add("All", array(replies));
            JsonObject data = new JsonObject();
            data.add("ds", array(replies));
            data.addProperty("All", replies.size());
            o.add("data", data);
            return o;
        }, "/api5/comments/hclist.ashx");

        api.on(r -> {
            long articleId = r.l("article_id");
            JsonObject viewer = api.viewer(r);
            JsonObject o = new JsonObject();
            o.addProperty("hotCommentCount", api.count(c -> id(c, "titleid") == articleId && id(c, "revertid") == 0 && c.get("support").getAsInt() > 0, api.comments));
            o.addProperty("hotCommentCountV2", o.get("hotCommentCount").getAsInt());
            o.addProperty("newCommentCount", api.count(c -> id(c, "titleid") == articleId, api.comments));
            o.addProperty("mycount", viewer == null ? 0 : api.count(c -> id(c, "titleid") == articleId && c.get("userid").getAsInt() == uid(viewer), api.comments));
            return ok(o);
        }, "/api6/comments/commentscount.ashx");

        onUser(api, (r, user) -> {
            JsonObject c = newComment(api, r, user, r.l("article_id"), null);
            if (c == null) {
                return fail("评论内容不能为空");
            }
            c.addProperty("model", twice(r.s("model")));
            c.addProperty("cfrom", r.s("cfrom"));
            JsonArray pics = new JsonArray();
            for (String pic : r.s("piclist").split(",")) {
                if (!pic.isEmpty()) {
                    pics.add(pic);
                }
            }
            c.add("piclist", pics);
            return env(1, "发表成功", api.comment(c, user));
        }, "/api/comments/postcommentsv3.ashx");

        api.on(r -> {
            if (r.files.isEmpty()) {
                return fail("没有图片");
            }
            JsonArray urls = new JsonArray();
            api.uploadAll(r).forEach(urls::add);
            return ok(urls);
        }, "/api/comments/uploadimg.ashx");

        onUser(api, (r, user) -> {
            long rid = r.l("rid");
            for (JsonObject c : api.comments) {
                if (id(c, "id") == rid) {
                    // a second vote the same way takes it back, the other way switches it; the msg
                    // says which: 1/2 support added/taken back, 3/4 oppose added/taken back,
                    // 5 support switched to oppose, 6 oppose switched to support
                    String key = uid(user) + ":" + rid;
                    int vote = r.s("act").toLowerCase(Locale.ROOT).contains("oppose") || r.s("act").equals("2") ? 2 : 1;
                    Integer before = api.commentVotes.remove(key);
                    if (before != null) {
                        String undone = before == 1 ? "support" : "oppose";
                        c.addProperty(undone, id(c, undone) - 1);
                    }
                    String msg;
                    if (before != null && before == vote) {
                        msg = vote == 1 ? "2" : "4";
                    } else {
                        api.commentVotes.put(key, vote);
                        String field = vote == 1 ? "support" : "oppose";
                        c.addProperty(field, id(c, field) + 1);
                        msg = before == null ? (vote == 1 ? "1" : "3") : (vote == 2 ? "5" : "6");
                    }
                    return ok(msg);
                }
            }
            return fail("评论不存在");
        }, "/api/comments/postvotev3.ashx", "/api/comments/rankpostvotev4.ashx");

        api.on(r -> {
            JsonObject report = new JsonObject();
            r.params.forEach(report::addProperty);
            api.reports.add(report);
            return ok("举报成功");
        }, "/api/comments/userreport.ashx", "/api/2/comments/userreport", "/api/4/contents/newsreport");

        onUser(api, (r, user) -> {
            long rid = r.l("rid");
            boolean removed = api.comments.removeIf(c -> id(c, "id") == rid && c.get("userid").getAsInt() == uid(user));
            return removed ? ok("删除成功") : fail("评论不存在");
        }, "/api8/comments/action.ashx");

        onUser(api, (r, user) -> {
            int uid = uid(user);
            switch (r.s("act")) {
                case "getmyreplycomments":
                    return ok(array(replies(api, user, r.l("minrid"))));
                case "getcommentsreplynums":
                case "resetcommentsreplynums": {
                    // replies to my comments not yet seen; the reset marks them seen
                    int all = api.replies(uid).size();
                    if (r.s("act").startsWith("reset")) {
                        user.addProperty("repliesSeen", all);
                    }
                    int seen = user.has("repliesSeen") ? user.get("repliesSeen").getAsInt() : 0;
                    return ok(new com.google.gson.JsonPrimitive(Math.max(0, all - seen)));
                }
                default:
                    return ok(array(api.comments(c -> c.get("userid").getAsInt() == uid, r.l("minrid"), 10, user)));
            }
        }, "/api/4/comments/mycomments");
    }

    // login, register, SMS code

    static void login(Api api) {
        api.on(r -> {
            JsonObject u = api.userByAccount(r.s("account").trim());
            if (u == null || !api.passwords.get(uid(u)).equals(r.s("password"))) {
                return fail("账号或密码错误");
            }
            return env(1, "登录成功", api.login(u));
        }, "/v3/login/account.ashx", "/V2/app/userloginv2.ashx");

        api.on(r -> {
            String tel = r.s("tel").trim();
            if (!api.checkCode(tel, r.s("yzm").trim())) {
                return fail("验证码错误");
            }
            api.smsCodes.remove(tel);
            JsonObject u = api.userByAccount(tel);
            if (u == null) {
                u = newUser(api, tel, "", "");
                u.addProperty("profilePending", 1);
            }
            return env(1, "登录成功", api.login(u));
        }, "/v3/login/indexv2.ashx");

        api.on(r -> {
            String phone = r.s("account", "tel");
            if (!phone.matches("1\\d{10}")) {
                return fail("手机号格式不正确");
            }
            api.sendCode(phone);
            JsonObject u = api.userByAccount(phone);
            JsonObject item = new JsonObject();
            item.addProperty("u", u == null ? "" : str(u, "user_Name"));
            JsonArray data = new JsonArray();
            data.add(item);
            return env(1, "验证码已发送", data);
        }, "/v3/login/sendtel.ashx");

        api.on(r -> {
            String phone = r.s("account", "mobile").isEmpty() ? r.s("tel") : r.s("account", "mobile");
            if (phone.isEmpty()) {
                JsonObject user = api.user(r);
                phone = user == null ? "" : str(user, "user_phone_number");
            }
            if (!phone.matches("1\\d{10}")) {
                return fail("手机号格式不正确");
            }
            api.sendCode(phone);
            return ok("验证码已发送");
        }, "/V2/action/sendtel.aspx", "/V2/delaccount/sendtel.ashx", "/V4/sendbindcode.ashx",
                "/V2/app/sendtelClearName.ashx", "/v2/app/sendtel.ashx", "/V3/app/sendtelappeal_submit.ashx");

        api.on(r -> api.checkCode(r.s("account"), r.s("yzm")) ? ok("验证成功") : fail("验证码错误"),
                "/V2/action/savetel.aspx");

        api.on(r -> {
            String tel = r.s("tel").trim();
            String username = twice(r.s("username")).trim();
            if (!api.checkCode(tel, r.s("yzm").trim())) {
                return fail("验证码错误");
            }
            if (api.userByAccount(tel) != null || (!username.isEmpty() && api.userByAccount(username) != null)) {
                return fail("该账号已注册");
            }
            if (r.s("password").length() < 6) {
                return fail("密码至少6位");
            }
            api.smsCodes.remove(tel);
            newUser(api, tel, username, r.s("password"));
            return ok("注册成功");
        }, "/V2/app/reg.aspx");

        // profile set-up after a phone login (nickname, gender, birthday, place, password, avatar)
        api.on(r -> {
            String tel = r.s("tel").trim();
            JsonObject u = api.userByAccount(tel);
            if (u == null) {
                if (!api.checkCode(tel, r.s("yzm").trim())) {
                    return fail("验证码错误");
                }
                u = newUser(api, tel, "", "");
            }
            profile(api, u, r);
            u.addProperty("profilePending", 0);
            return env(1, "保存成功", api.login(u));
        }, "/v3/login/reg.ashx");

        // a nickname for the profile set-up that no user has yet
        api.on(r -> {
            String name;
            do {
                name = "读者" + (1000 + api.random.nextInt(9000));
            } while (api.userByName(name) != null);
            JsonObject data = new JsonObject();
            data.addProperty("nickName", name);
            return ok(data);
        }, "/v3/login/getRandomNickName.ashx");

        onUser(api, (r, user) -> {
            api.sessions.values().removeIf(v -> v == uid(user));
            return ok("已退出");
        }, "/V2/app/userexit.aspx");

        onUser(api, (r, user) -> {
            if (!api.checkCode(r.s("account", "tel").isEmpty() ? str(user, "user_phone_number") : r.s("account", "tel"), r.s("yzm"))) {
                return fail("验证码错误");
            }
            int uid = uid(user);
            api.users.remove(uid);
            api.realNames.remove(uid);
            api.sessions.values().removeIf(v -> v == uid);
            return ok("账号已注销");
        }, "/V2/delaccount/data.ashx");

        api.on(r -> {
            JsonObject u = api.userByAccount(r.s("account"));
            if (u == null || !api.checkCode(r.s("account"), r.s("yzm"))) {
                return fail("验证码错误");
            }
            if (r.s("pwd").length() < 6 || !r.s("pwd").equals(r.s("pwd2"))) {
                return fail("两次密码不一致");
            }
            api.passwords.put(uid(u), r.s("pwd"));
            return ok("密码已修改");
        }, "/v3/action/changingPwd.ashx", "/V2/action/savePwd.aspx");

        // registering a phone with its profile (op=bind), or tying an outside identity to the phone's account (op=check)
        api.on(r -> {
            String tel = r.s("tel").trim();
            if (!api.checkCode(tel, r.s("yzm").trim())) {
                return fail("验证码错误");
            }
            JsonObject u = api.userByAccount(tel);
            if ("check".equalsIgnoreCase(r.s("op"))) {
                if (u == null) {
                    return fail("该手机号尚未注册");
                }
            } else if (u != null) {
                return fail("该手机号已注册");
            } else if (r.s("password").length() < 6 || twice(r.s("nickname")).trim().isEmpty()) {
                return fail(r.s("password").length() < 6 ? "密码至少6位" : "昵称不能为空");
            } else {
                u = newUser(api, tel, "", "");
                profile(api, u, r);
            }
            api.smsCodes.remove(tel);
            if (!r.s("uid").isEmpty()) {
                u.addProperty("bound" + r.s("typeid"), r.s("uid"));
            }
            return env(1, "check".equalsIgnoreCase(r.s("op")) ? "绑定成功" : "注册成功", api.userInfo(u));
        }, "/v3/app/otherRegv2.ashx");

        // binding a phone to the account (or outside identity) that signed in; 5 when the phone has another account
        api.on(r -> {
            String mobile = r.s("mobile").trim();
            if (!api.checkCode(mobile, r.s("code").trim())) {
                return fail("验证码错误");
            }
            JsonObject current = r.s("userid").matches("\\d{1,9}") ? api.users.get(Integer.parseInt(r.s("userid"))) : null;
            JsonObject owner = api.userByAccount(mobile);
            if (owner != null && owner != current) {
                JsonObject data = new JsonObject();
                data.addProperty("current_userid", current == null ? 0 : uid(current));
                data.addProperty("mobile_userids", String.valueOf(uid(owner)));
                data.addProperty("bindticket", Long.toHexString(api.random.nextLong()));
                return env(5, "该手机号已绑定其他账号", data);
            }
            api.smsCodes.remove(mobile);
            if (current == null) {
                current = newUser(api, mobile, "", "");
                current.addProperty("bound", r.s("userid"));
            }
            current.addProperty("user_phone_number", mobile);
            return ok("绑定成功，请重新登录");
        }, "/V4/bindphone.ashx");

        // third-party sign-in: no account is bound to any outside identity here
        api.on(r -> env(0, "该第三方账号未绑定", null), "/V4/otherlogin_app.ashx", "/V3/otherlogin_app.ashx",
                "/V2/action/userlogin_bind.aspx", "/v3/app/otherBind.ashx", "/V3/checkWeChat.ashx");
        // signing in a web page by QR code: there is no web page waiting for one here
        api.on(r -> fail("二维码已失效"), "/v3/scanqrcodelogin.ashx");
    }

    /** A new comment by user on titleid, stored (a product's with tagid, a reply when rid is sent); null without content. */
    private static JsonObject newComment(Api api, Api.Req r, JsonObject user, long titleid, String tagid) {
        String content = twice(r.s("content")).trim();
        if (content.isEmpty()) {
            return null;
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", api.nextComment++);
        c.addProperty("titleid", titleid);
        if (tagid != null) {
            c.addProperty("tagid", tagid);
        }
        c.addProperty("userid", uid(user));
        c.addProperty("content", content);
        c.addProperty("postdate", now());
        c.addProperty("support", 0);
        c.addProperty("revertid", r.l("rid"));
        c.addProperty("ausername", twice(r.s("ausername")));
        c.addProperty("ipaddcity", "本地");
        api.comments.add(c);
        return c;
    }

    /** Replies to the user's comments below the cursor, as the comment lists show them. */
    private static List<JsonObject> replies(Api api, JsonObject user, long cursor) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : api.replies(uid(user))) {
            if (cursor <= 0 || id(c, "id") < cursor) {
                mine.add(api.comment(c, user));
            }
        }
        return mine;
    }

    static JsonObject newUser(Api api, String tel, String username, String password) {
        int uid = api.nextUser++;
        JsonObject u = new JsonObject();
        u.addProperty("user_id", uid);
        u.addProperty("user_Name", username.isEmpty() ? "u" + tel : username);
        u.addProperty("user_account", username.isEmpty() ? tel : username);
        u.addProperty("user_NickName", username.isEmpty() ? "用户" + tel.substring(Math.max(0, tel.length() - 4)) : username);
        u.addProperty("user_phone_number", tel);
        u.addProperty("user_level", "1");
        u.addProperty("user_goldcoin", 0);
        u.addProperty("user_signature", "");
        u.addProperty("user_AvatarURL", api.imageHost + "/img/avatar/" + uid + ".png");
        api.users.put(uid, u);
        api.givenProfiles.put(uid, nicknameAndAvatar(u));
        api.passwords.put(uid, password);
        NewsServer.log("registered user " + uid + " (" + tel + ")");
        return u;
    }

    /** The nickname and avatar a user shows, in the form givenProfiles keeps them. */
    private static String nicknameAndAvatar(JsonObject u) {
        return str(u, "user_NickName") + "\n" + str(u, "user_AvatarURL");
    }

    /** The profile fields the app posts on registering (nickname, gender, birthday, place, password, avatar). */
    private static void profile(Api api, JsonObject u, Api.Req r) {
        if (!r.s("nickname").isEmpty()) {
            u.addProperty("user_NickName", twice(r.s("nickname")));
        }
        if (!r.s("Gender").isEmpty()) {
            u.addProperty("user_Gender", r.l("Gender"));
        }
        if (!r.s("BirthDay").isEmpty()) {
            u.addProperty("user_birthday", r.s("BirthDay"));
        }
        if (!r.s("Location").isEmpty()) {
            u.addProperty("user_location", twice(r.s("Location")));
        }
        if (!r.s("password").isEmpty()) {
            api.passwords.put(uid(u), r.s("password"));
        }
        if (!r.files.isEmpty()) {
            u.addProperty("user_AvatarURL", api.uploadAll(r).get(0));
        }
    }

    /** An 18-digit resident ID number: a real birth date and the GB 11643 check digit. */
    static boolean idNumber(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        try {
            java.time.LocalDate.parse(id.substring(6, 14), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        } catch (java.time.format.DateTimeParseException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    /** A bank card number: 12 to 19 digits passing the Luhn check. */
    static boolean luhn(String card) {
        if (!card.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < card.length(); i++) {
            int d = card.charAt(card.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    // user centre, profile, avatar

    static void userCentre(Api api) {
        onUser(api, (r, user) -> {
            int uid = uid(user);
            String action = r.s("action");
            switch (action) {
                case "getusergoldcoin": {
                    JsonObject coins = new JsonObject();
                    coins.addProperty("total", user.get("user_goldcoin").getAsInt());
                    coins.addProperty("today", api.coinLog.stream().filter(c -> c.get("uid").getAsInt() == uid
                            && c.get("user_state").getAsInt() == 1 && str(c, "time").startsWith(now().substring(0, 10))).mapToInt(c -> c.get("goldCoin").getAsInt()).sum());
                    JsonArray data = new JsonArray();
                    data.add(coins);
                    JsonObject o = ok(data);
                    JsonObject props = new JsonObject();
                    props.addProperty("countnum", props(user).entrySet().stream().mapToInt(e -> e.getValue().getAsInt()).sum());
                    JsonArray propnum = new JsonArray();
                    propnum.add(props);
                    o.add("MyPropnum", propnum);
                    return o;
                }
                case "getusergoldcoinlist":
                case "getuserleveldetail": {
                    List<JsonObject> mine = new ArrayList<>();
                    for (int i = api.coinLog.size() - 1; i >= 0; i--) {
                        JsonObject c = api.coinLog.get(i);
                        if (c.get("uid").getAsInt() == uid && (r.l("minid") <= 0 || id(c, "iD") < r.l("minid"))) {
                            mine.add(c);
                        }
                    }
                    return ok(array(mine.subList(0, Math.min(20, mine.size()))));
                }
                case "getuserlevelinfo": {
                    int level = Integer.parseInt(str(user, "user_level"));
                    int experience = api.coinLog.stream().filter(c -> c.get("uid").getAsInt() == uid && c.get("user_state").getAsInt() == 1).mapToInt(c -> c.get("goldCoin").getAsInt()).sum() + level * 100;
                    JsonObject o = new JsonObject();
                    o.addProperty("id", uid);
                    o.addProperty("currentlevel", "Lv" + level);
                    o.addProperty("nextlevel", "Lv" + (level + 1));
                    o.addProperty("ranking", "");
                    o.addProperty("xperience", experience);
                    o.addProperty("currentxperience", experience);
                    o.addProperty("nextxperience", (level + 1) * 100);
                    o.addProperty("differencexperience", Math.max(0, (level + 1) * 100 - experience));
                    JsonArray data = new JsonArray();
                    data.add(o);
                    return ok(data);
                }
                case "getmycommentsv2":
                case "getmycommentsv3":
                    return ok(array(api.comments(c -> c.get("userid").getAsInt() == (r.l("touid") > 0 ? r.l("touid") : uid), r.l("minid"), 10, user)));
                case "getmyreplycommentsv2": {
                    // reply: 0 newest, 2 most supported, 1 those the user has not answered
                    List<JsonObject> replies = replies(api, user, r.l("minid"));
                    if (r.l("reply") == 1) {
                        replies.removeIf(c -> api.count(x -> id(x, "revertid") == id(c, "id") && x.get("userid").getAsInt() == uid, api.comments) > 0);
                    } else if (r.l("reply") == 2) {
                        replies.sort((a, b) -> b.get("support").getAsInt() - a.get("support").getAsInt());
                    }
                    return ok(array(replies));
                }
                case "getusercommentscount":
                case "getusercount": {
                    JsonObject o = new JsonObject();
                    o.addProperty("ReviewCount", api.count(c -> c.get("userid").getAsInt() == uid, api.comments));
                    o.addProperty("ReplyReviewCount", api.replies(uid).size());
                    o.addProperty("MsgCount", api.count(m -> m.get("to").getAsInt() == uid && m.get("read").getAsInt() == 0, api.messages));
                    o.addProperty("tushangcount", api.count(c -> c.get("userid").getAsInt() == uid, api.contributions));
                    o.addProperty("InformCount", 0);
                    JsonArray data = new JsonArray();
                    data.add(o);
                    return ok(data);
                }
                case "getuserinfo":
                default: {
                    if (!action.equals("getuserinfo") && !action.isEmpty()) {
                        // coin shop: the goods on offer (getAppshoplist) or the user's own (getAppmyprop)
                        JsonArray items = new JsonArray();
                        for (JsonElement e : api.seed.getAsJsonArray("shop")) {
                            JsonObject item = e.getAsJsonObject().deepCopy();
                            item.addProperty("img", api.imageHost + "/img/shop/" + id(item, "order_id") + ".png");
                            if (action.equals("getAppmyprop")) {
                                int owned = props(user).has(str(item, "order_id")) ? props(user).get(str(item, "order_id")).getAsInt() : 0;
                                if (owned == 0) {
                                    continue;
                                }
                                item.addProperty("num", owned);
                            }
                            items.add(item);
                        }
                        JsonObject data = new JsonObject();
                        data.add("list", items);
                        return ok(data);
                    }
                    long touid = r.l("touid");
                    JsonObject target = touid > 0 ? api.users.get((int) touid) : user;
                    if (target == null) {
                        return fail("用户不存在");
                    }
                    JsonObject info = api.userInfo(target);
                    if (target == user) {
                        info.addProperty("user_token", r.s("token"));
                    }
                    JsonArray data = new JsonArray();
                    data.add(info);
                    return ok(data);
                }
            }
        }, "/V2/app/getusercenter.ashx");

        onUser(api, (r, user) -> {
            JsonObject o = new JsonObject();
            o.addProperty("user_NickNameState", 1);
            o.addProperty("user_RemainingNumber", 1);
            o.addProperty("user_NickName", str(user, "user_NickName"));
            o.addProperty("user_NickNameIsNormal", 1);
            JsonArray data = new JsonArray();
            data.add(o);
            return ok(data);
        }, "/V2/app/getuserpersonaldata.ashx");

        onUser(api, (r, user) -> {
            String nick = twice(r.s("nickname", "usernickname"));
            if (nick.isEmpty()) {
                nick = twice(r.s("username"));
            }
            nick = nick.trim();
            if (nick.isEmpty() || nick.length() > 20) {
                return fail("昵称不合法");
            }
            for (JsonObject other : api.users.values()) {
                if (other != user && nick.equals(str(other, "user_NickName"))) {
                    return fail("昵称已被使用");
                }
            }
            user.addProperty("user_NickName", nick);
            return ok("修改成功");
        }, "/V2/app/setUName.ashx", "/v2/app/savenickname.ashx");

        onUser(api, (r, user) -> useroperation(api, r, user), "/V2/app/useroperation.aspx");
    }

    static Object useroperation(Api api, Api.Req r, JsonObject user) {
        int uid = uid(user);
        // changing the bound phone: check the old number, send a code to the new one, save it
        String tel = r.s("tel").trim();
        if (r.params.containsKey("check_oldtel")) {
            return tel.equals(str(user, "user_phone_number")) ? ok("验证成功") : fail("与绑定的手机号不一致");
        }
        if (r.params.containsKey("get_telyzm")) {
            if (!tel.matches("1\\d{10}")) {
                return fail("手机号格式不正确");
            }
            JsonObject owner = api.userByAccount(tel);
            if (owner != null && owner != user) {
                return fail("该手机号已绑定其他账号");
            }
            api.sendCode(tel);
            return ok("验证码已发送");
        }
        if (r.params.containsKey("save_telyzm")) {
            if (!api.checkCode(tel, r.s("telyzm").trim())) {
                return fail("验证码错误");
            }
            api.smsCodes.remove(tel);
            user.addProperty("user_phone_number", tel);
            return ok("手机号已更换");
        }
        switch (r.s("action")) {
            case "":
                // a flower or an egg for a user (to_optionid), shown in their counts
                if (!api.users.containsKey((int) r.l("to_userid"))) {
                    return fail("用户不存在");
                }
                JsonObject receiver = api.users.get((int) r.l("to_userid"));
                String field = r.l("to_optionid") == 2 ? "user_egg" : "user_flower";
                receiver.addProperty(field, (receiver.has(field) ? receiver.get(field).getAsInt() : 0) + 1);
                JsonObject gift = new JsonObject();
                JsonObject giftArticle = api.article(r.l("newsid"));
                gift.addProperty("from", uid);
                gift.addProperty("to", r.l("to_userid"));
                gift.addProperty("typeid", r.l("to_optionid") == 2 ? 2 : 1);
                gift.addProperty("article_id", r.l("newsid"));
                gift.addProperty("title", giftArticle == null ? "" : str(giftArticle, "title"));
                gift.addProperty("time", now());
                api.gift(gift);
                return ok("操作成功");
            case "updatehead":
            case "updatebg": {
                if (r.files.isEmpty()) {
                    return fail("请选择图片");
                }
                String url = api.uploadAll(r).get(0);
                user.addProperty(r.s("action").equals("updatehead") ? "user_AvatarURL" : "user_ProfileURL", url);
                return env(1, "上传成功", new com.google.gson.JsonPrimitive(url));
            }
            case "updateinfo":
                user.addProperty("user_true_name", twice(r.s("name")));
                user.addProperty("user_address", twice(r.s("dizhi")));
                user.addProperty("user_Gender", r.l("sex"));
                user.addProperty("user_birthday", r.s("shengri"));
                user.addProperty("user_location", twice(r.s("suozaidi")));
                user.addProperty("user_signature", twice(r.s("geren")));
                return ok("保存成功");
            case "sendmessage": {
                int to = (int) r.l("to_userid");
                if (!api.users.containsKey(to)) {
                    return fail("用户不存在");
                }
                JsonObject m = new JsonObject();
                m.addProperty("id", api.nextMessage++);
                m.addProperty("from", uid);
                m.addProperty("to", to);
                m.addProperty("content", twice(r.s("message_content")));
                // epoch seconds, as the chat screens parse sendTime and last_time
                m.addProperty("time", System.currentTimeMillis() / 1000);
                m.addProperty("read", 0);
                api.messages.add(m);
                return env(1, "发送成功", new com.google.gson.JsonPrimitive(m.get("id").getAsInt()));
            }
            case "delmessage":
                api.messages.removeIf(m -> id(m, "id") == r.l("msgid") && (m.get("from").getAsInt() == uid || m.get("to").getAsInt() == uid));
                return ok("删除成功");
            case "delmessagelist": {
                long other = r.l("to_userid");
                api.messages.removeIf(m -> (m.get("from").getAsInt() == uid && m.get("to").getAsInt() == other)
                        || (m.get("to").getAsInt() == uid && m.get("from").getAsInt() == other));
                return ok("删除成功");
            }
            case "getmessagelist":
                return ok(array(chatList(api, uid)));
            case "getmessage": {
                long other = r.l("to_userid");
                JsonArray data = new JsonArray();
                for (JsonObject m : api.messages) {
                    int from = m.get("from").getAsInt(), to = m.get("to").getAsInt();
                    if (((from == uid && to == other) || (to == uid && from == other)) && id(m, "id") > r.l("min_msg_id")) {
                        if (to == uid) {
                            m.addProperty("read", 1);
                        }
                        JsonObject o = new JsonObject();
                        o.addProperty("msg_id", m.get("id").getAsInt());
                        o.addProperty("sender_id", from);
                        o.addProperty("sender_name", api.name(from));
                        o.addProperty("sender_head_icon", api.avatar(from));
                        o.addProperty("message_content", str(m, "content"));
                        o.addProperty("sendTime", id(m, "time"));
                        o.addProperty("itemType", from == uid ? 1 : 0);
                        data.add(o);
                    }
                }
                return ok(data);
            }
            case "tougao": {
                JsonObject c = contribution(api, user, twice(r.s("title")), twice(r.s("content")), api.uploadAll(r), 0);
                return c == null ? fail("标题和内容不能为空") : ok("投稿成功，等待审核");
            }
            case "tougaolist":
                return ok(array(myContributions(api, uid, r.l("minid"))));
            case "userArticle": {
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject c : myContributions(api, uid, r.l("minid"))) {
                    if (r.l("articleType") == 0 || r.l("articleType") == c.get("articleType").getAsLong()) {
                        mine.add(c);
                    }
                }
                return ok(array(mine));
            }
            case "userArticleinfo":
            case "getdetailed":
                for (JsonObject c : api.contributions) {
                    if (id(c, "id") == r.l("id") || id(c, "id") == r.l("newsid")) {
                        JsonArray data = new JsonArray();
                        data.add(c);
                        return ok(data);
                    }
                }
                return fail("稿件不存在");
            case "unbind":
            case "qq":
            case "weibo":
                // no outside account is ever bound here
                return fail("未绑定第三方账号");
            case "getState":
                return ok(api.userInfo(user));
            default:
                return fail("不支持的操作");
        }
    }

    /** A new contribution awaiting review (fields of MyContributions, MyNewArticle, UserContributeCollect). */
    static JsonObject contribution(Api api, JsonObject user, String title, String content, List<String> pics, long articleType) {
        if ((title.trim().isEmpty() && articleType != 1) || content.trim().isEmpty()) {
            return null;
        }
        JsonObject c = new JsonObject();
        int id = api.nextContribution++;
        c.addProperty("id", id);
        c.addProperty("articleID", 0);
        c.addProperty("article_id", 0);
        c.addProperty("userid", uid(user));
        c.addProperty("YName", str(user, "user_NickName"));
        c.addProperty("author", str(user, "user_NickName"));
        c.addProperty("title", title.trim());
        c.addProperty("Content", content.trim());
        c.addProperty("content", content.trim());
        c.addProperty("tags", "");
        c.addProperty("tushangurl", String.join(",", pics));
        c.addProperty("tougaoicons", pics.isEmpty() ? "" : pics.get(0));
        c.addProperty("top_pic", pics.isEmpty() ? "" : pics.get(0));
        c.addProperty("articleType", articleType);
        c.addProperty("issecret", 0);
        c.addProperty("isaudit", 0);
        c.addProperty("ispass", false);
        c.addProperty("IsDel", "0");
        c.addProperty("AddTime", now());
        c.addProperty("time", now());
        c.addProperty("pub_time", now());
        c.addProperty("staus", 0);
        c.addProperty("error_msg", "");
        api.contributions.add(c);
        return c;
    }

    /** One ChatListModel row per correspondent of uid, newest conversation first. */
    static List<JsonObject> chatList(Api api, int uid) {
        java.util.LinkedHashMap<Integer, JsonObject> rows = new java.util.LinkedHashMap<>();
        for (int i = api.messages.size() - 1; i >= 0; i--) {
            JsonObject m = api.messages.get(i);
            int from = m.get("from").getAsInt(), to = m.get("to").getAsInt();
            if (from != uid && to != uid) {
                continue;
            }
            int other = from == uid ? to : from;
            JsonObject row = rows.get(other);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("id", other);
                row.addProperty("sender_id", other);
                row.addProperty("sender_name", api.name(other));
                row.addProperty("sender_head_icon", api.avatar(other));
                JsonObject ou = api.users.get(other);
                row.addProperty("sender_user_level", ou == null ? "1" : str(ou, "user_level"));
                row.addProperty("message_content", str(m, "content"));
                row.addProperty("last_time", id(m, "time"));
                row.addProperty("unread_number", 0);
                row.addProperty("type", 1);
                row.addProperty("tid", 1);
                rows.put(other, row);
            }
            if (to == uid && m.get("read").getAsInt() == 0) {
                row.addProperty("unread_number", row.get("unread_number").getAsInt() + 1);
            }
        }
        return new ArrayList<>(rows.values());
    }

    /**
     * The notices of one type for uid (BeanNotifactionDetail), newest first: corrections (1),
     * reports (2) and events (4) as the editors answered them, the replies in the user's feedback
     * threads (3), the flowers and eggs the user received (5).
     */
    static List<JsonObject> informs(Api api, int uid, long type) {
        List<JsonObject> out = new ArrayList<>();
        if (type == 3) {
            java.util.LinkedHashMap<Long, JsonObject> threads = new java.util.LinkedHashMap<>();
            for (JsonObject f : api.feedback) {
                if (f.get("userid").getAsInt() == uid && id(f, "sender_id") != uid && !threads.containsKey(id(f, "fid"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("fid", id(f, "fid"));
                    o.addProperty("tid", id(f, "fid"));
                    for (JsonObject asked : api.feedback) {
                        if (id(asked, "id") == id(f, "fid")) {
                            o.addProperty("content", str(asked, "content"));
                        }
                    }
                    threads.put(id(f, "fid"), o);
                }
                JsonObject o = threads.get(id(f, "fid"));
                if (o != null && id(f, "sender_id") != uid) {
                    o.addProperty("lastcontent", str(f, "content"));
                    o.addProperty("times", str(f, "time"));
                    o.addProperty("AddTime", str(f, "time"));
                    o.addProperty("rednumbers", o.has("rednumbers") ? o.get("rednumbers").getAsInt() + 1 : 1);
                }
            }
            out.addAll(threads.values());
        } else if (type == 5) {
            for (JsonObject g : api.gifts) {
                if (id(g, "to") == uid) {
                    JsonObject o = new JsonObject();
                    o.addProperty("fid", id(g, "id"));
                    o.addProperty("tid", id(g, "article_id"));
                    o.addProperty("title", str(g, "title"));
                    o.addProperty("content", str(g, "userName") + (id(g, "typeid") == 2 ? " 向你砸了1枚鸡蛋" : " 给你送了1朵鲜花"));
                    o.addProperty("pic", api.avatar((int) id(g, "from")));
                    o.addProperty("times", str(g, "time"));
                    o.addProperty("AddTime", str(g, "time"));
                    out.add(o);
                }
            }
        } else {
            for (JsonObject n : api.informs) {
                if (id(n, "uid") == uid && id(n, "type") == type) {
                    JsonObject o = n.deepCopy();
                    o.addProperty("AddTime", str(n, "times"));
                    out.add(o);
                }
            }
        }
        java.util.Collections.reverse(out);
        return out;
    }

    /** Every character as a backslash-u escape of four hex digits, as the user tab's notice rows decode their content. */
    static String escaped(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            out.append(String.format("\\u%04x", (int) c));
        }
        return out.toString();
    }

    static List<JsonObject> myContributions(Api api, int uid, long minid) {
        List<JsonObject> mine = new ArrayList<>();
        for (int i = api.contributions.size() - 1; i >= 0; i--) {
            JsonObject c = api.contributions.get(i);
            if (c.get("userid").getAsInt() == uid && (minid <= 0 || id(c, "id") < minid)) {
                mine.add(c);
            }
        }
        return mine;
    }

    // collect, favourites, history, likes, follow

    static void actions(Api api) {
        api.on(r -> {
            int typeid = (int) r.l("typeid");
            JsonObject user = api.user(r);
            if (user == null) {
                // share counts need no account
                return typeid == 7 ? ok("") : expired();
            }
            int uid = uid(user);
            if (typeid == 9 || typeid == 10) {
                // reserve a live event (its reminder), or cancel the reservation
                List<Long> reserved = api.reservations.computeIfAbsent(uid, k -> new ArrayList<>());
                reserved.remove(Long.valueOf(r.l("tid")));
                if (typeid == 9) {
                    reserved.add(r.l("tid"));
                }
                return ok(typeid == 9 ? "预约成功" : "已取消预约");
            }
            long target = r.params.containsKey("touid") ? r.l("touid") : r.l("tid");
            List<Long> favs = api.favourites.computeIfAbsent(uid, k -> new ArrayList<>());
            switch (typeid) {
                case 1:
                case 11:
                    if (api.article(target) == null && api.quickNews(target) == null) {
                        return fail("文章不存在");
                    }
                    favs.remove(Long.valueOf(target));
                    favs.add(target);
                    return ok("收藏成功");
                case 3:
                case 12:
                case 5:
                    if (r.params.containsKey("touid")) {
                        api.follows.removeIf(f -> f.get("uid").getAsInt() == uid && f.get("touid").getAsLong() == target);
                        return ok("已取消关注");
                    }
                    favs.remove(Long.valueOf(target));
                    return ok("已取消收藏");
                case 4:
                    if (r.params.containsKey("touid")) {
                        if (!api.users.containsKey((int) target) || target == uid) {
                            return fail("不能关注该用户");
                        }
                        if (api.follows.stream().noneMatch(f -> f.get("uid").getAsInt() == uid && f.get("touid").getAsLong() == target)) {
                            JsonObject f = new JsonObject();
                            f.addProperty("id", api.nextFollow++);
                            f.addProperty("uid", uid);
                            f.addProperty("touid", target);
                            f.addProperty("followtime", now());
                            api.follows.add(f);
                        }
                        return ok("关注成功");
                    }
                    api.votes.put(uid + ":" + target, 4);
                    return ok("已减少此类推荐");
                case 6:
                    if (r.params.containsKey("touid")) {
                        boolean following = api.follows.stream().anyMatch(f -> f.get("uid").getAsInt() == uid && f.get("touid").getAsLong() == target);
                        return following ? ok("已关注") : env(0, "未关注", null);
                    }
                    api.votes.remove(uid + ":" + target);
                    return ok("");
                default:
                    return ok("");
            }
        }, "/V2/app/action.aspx");

        onUser(api, (r, user) -> {
            int uid = uid(user);
            List<Long> favs = api.favourites.getOrDefault(uid, new ArrayList<>());
            long type = r.l("tid");
            String title = twice(r.s("title"));
            JsonObject o;
            if (type == 4) {
                o = ok(new JsonArray());
            } else {
                List<JsonObject> items = new ArrayList<>();
                for (int i = favs.size() - 1; i >= 0; i--) {
                    long id = favs.get(i);
                    if (r.l("minid") > 0 && i + 1 >= r.l("minid")) {
                        continue;
                    }
                    JsonObject item;
                    if (type == 7) {
                        JsonObject q = api.quickNews(id);
                        item = q == null ? null : api.quick(q, user);
                    } else {
                        JsonObject a = api.article(id);
                        item = a == null ? null : api.newsArticle(a, user);
                    }
                    if (item != null && (title.isEmpty() || str(item, "title").contains(title))) {
                        // the cursor is the position in the favourites, so paging survives removals of others
                        item.addProperty("minid", i + 1);
                        item.addProperty("browsid", i + 1);
                        items.add(item);
                    }
                }
                o = ok(array(items.subList(0, Math.min(Api.PAGE, items.size()))));
            }
            JsonObject red = new JsonObject();
            long news = favs.stream().filter(id -> api.article(id) != null).count();
            long quick = favs.stream().filter(id -> api.quickNews(id) != null).count();
            red.addProperty("allnum", String.valueOf(news + quick));
            red.addProperty("zixun", String.valueOf(news));
            red.addProperty("pingce", "0");
            red.addProperty("picture", "0");
            red.addProperty("video", "0");
            red.addProperty("fabuhui", "0");
            red.addProperty("tiyan", String.valueOf(quick));
            JsonArray rednum = new JsonArray();
            rednum.add(red);
            o.add("rednum", rednum);
            return o;
        }, "/V3/app/getuserfav.ashx");

        onUser(api, (r, user) -> {
            List<Long> seen = api.history.getOrDefault(uid(user), new ArrayList<>());
            List<JsonObject> items = new ArrayList<>();
            for (int i = seen.size() - 1; i >= 0 && items.size() < Api.PAGE; i--) {
                if (r.l("minid") > 0 && i + 1 >= r.l("minid")) {
                    continue;
                }
                JsonObject a = api.article(seen.get(i));
                if (a != null) {
                    JsonObject item = api.newsArticle(a, user);
                    item.addProperty("minid", i + 1);
                    item.addProperty("browsid", i + 1);
                    items.add(item);
                }
            }
            return ok(array(items));
        }, "/V3/app/getuserbrowserecords.ashx");

        onUser(api, (r, user) -> {
            long who = r.l("touid") > 0 ? r.l("touid") : uid(user);
            boolean fans = r.l("typeid") == 1;
            List<JsonObject> rows = new ArrayList<>();
            for (int i = api.follows.size() - 1; i >= 0; i--) {
                JsonObject f = api.follows.get(i);
                long owner = fans ? f.get("touid").getAsLong() : f.get("uid").getAsLong();
                if (owner != who || (r.l("minid") > 0 && id(f, "id") >= r.l("minid"))) {
                    continue;
                }
                int other = fans ? f.get("uid").getAsInt() : f.get("touid").getAsInt();
                JsonObject row = new JsonObject();
                row.addProperty("id", id(f, "id"));
                row.addProperty("uid", other);
                row.addProperty("username", api.name(other));
                row.addProperty("user_AvatarURL", api.avatar(other));
                row.addProperty("followtime", str(f, "followtime"));
                JsonObject ou = api.users.get(other);
                row.addProperty("user_level", ou == null ? "1" : str(ou, "user_level"));
                rows.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("followlist", array(rows.subList(0, Math.min(20, rows.size()))));
            return ok(data);
        }, "/V2/app/getuserfollow.aspx");

        // article digg / bury (action2), quick-news like (Aiaction)
        api.on(r -> {
            JsonObject user = api.user(r);
            String voter = user != null ? String.valueOf(uid(user)) : "d" + r.s("xaid");
            long articleId = r.l("article_id");
            int act = (int) r.l("aid");
            String key = voter + ":" + articleId;
            Integer had = api.votes.get(key);
            // the app sends the same request again to undo its vote
            if (had != null && had == (act == 2 ? 2 : 1)) {
                api.votes.remove(key);
                return ok(act == 2 ? "已取消踩" : "已取消点赞");
            }
            if (had != null) {
                return fail("您已经表过态了");
            }
            api.votes.put(key, act == 2 ? 2 : 1);
            return ok(act == 2 ? "已踩" : "点赞成功");
        }, "/api6/contents/action2.ashx", "/api6/contents/Aiaction.ashx", "/api6/contents/action.ashx",
                "/api/2/contents/action");

        api.on(r -> {
            JsonObject a = api.article(r.l("article_id"));
            if (a == null) {
                return fail("文章不存在");
            }
            if ("get".equals(r.s("act"))) {
                JsonObject o = new JsonObject();
                o.addProperty("score", a.has("score") ? a.get("score").getAsInt() : 0);
                o.addProperty("count", a.has("scores") ? a.get("scores").getAsInt() : 0);
                // the article pages show "当前N人打分" from people
                o.addProperty("people", a.has("scores") ? a.get("scores").getAsInt() : 0);
                return ok(o);
            }
            int n = a.has("scores") ? a.get("scores").getAsInt() : 0;
            int avg = a.has("score") ? a.get("score").getAsInt() : 0;
            a.addProperty("score", (avg * n + (int) r.l("score")) / (n + 1));
            a.addProperty("scores", n + 1);
            return ok("评分成功");
        }, "/api/4/contents/newsscore", "/api/2/contents/newsscore");

        // users who shared an article (typeid 7): share tokens are not kept, so none
        api.on(r -> ok(new JsonArray()), "/v2/app/getlist.aspx");

        // blocking users (拉黑) and, under scene=article, hiding an author's articles (屏蔽): one list each
        onUser(api, (r, user) -> {
            boolean article = r.s("scene").equals("article");
            List<Integer> black = (article ? api.shielded : api.blacklist).computeIfAbsent(uid(user), k -> new ArrayList<>());
            int touid = (int) r.l("touid");
            switch (r.s("action")) {
                case "add":
                    if (!black.contains(touid)) {
                        black.add(touid);
                    }
                    return ok(article ? "已屏蔽" : "已拉黑");
                case "del":
                case "remove":
                    black.remove(Integer.valueOf(touid));
                    return ok(article ? "已取消屏蔽" : "已移出黑名单");
                default: {
                    JsonObject data = new JsonObject();
                    data.addProperty("isShielding", api.blacklist.getOrDefault(uid(user), new ArrayList<>()).contains(touid));
                    data.addProperty("article", api.shielded.getOrDefault(uid(user), new ArrayList<>()).contains(touid));
                    return ok(data);
                }
            }
        }, "/v3/app/userShielding.ashx", "/v3/app/userBanCommentMessage.ashx");

        // the black list's tabs: action "article" lists the hidden authors, any other the blocked
        // users; newest first, id is the place in the list (the cursor), none is code 0
        onUser(api, (r, user) -> {
            JsonArray data = new JsonArray();
            List<Integer> black = (r.s("action").equals("article") ? api.shielded : api.blacklist).getOrDefault(uid(user), new ArrayList<>());
            for (int i = black.size() - 1; i >= 0; i--) {
                int to = black.get(i);
                if (r.l("minid") > 0 && i + 1 >= r.l("minid")) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("id", i + 1);
                o.addProperty("my_uid", uid(user));
                o.addProperty("to_uid", to);
                o.addProperty("to_username", api.name(to));
                JsonObject ou = api.users.get(to);
                o.addProperty("to_user_level", ou == null ? "1" : str(ou, "user_level"));
                o.addProperty("times", now());
                data.add(o);
            }
            return data.size() == 0 ? fail("暂无数据") : ok(data);
        }, "/v3/app/getMyBanCommentMessage.ashx");
    }

    // live news

    static void live(Api api) {
        api.on(r -> {
            JsonObject data = new JsonObject();
            data.add("ds", array(lives(api, r, false)));
            data.addProperty("Apostion", 0);
            return ok(data);
        }, "/api/3/contents/zhibolist", "/api/contents/zhibolist.ashx");

        // the live events the user reserved
        onUser(api, (r, user) -> list(lives(api, r, true)), "/V2/app/getliveyuyue.ashx");

        api.on(r -> {
            String time = r.s("time");
            JsonObject data = new JsonObject();
            if (time.endsWith("-01") && !r.params.containsKey("state")) {
                // month view: how many live events fall on each day
                JsonArray current = new JsonArray();
                String month = time.length() >= 7 ? time.substring(0, 7) : time;
                java.time.YearMonth ym = java.time.YearMonth.parse(month);
                for (int d = 1; d <= ym.lengthOfMonth(); d++) {
                    String date = String.format("%s-%02d", month, d);
                    int n = 0;
                    for (JsonElement e : api.seed.getAsJsonArray("lives")) {
                        if (str(e.getAsJsonObject(), "fabuhui_start").replace('/', '-').startsWith(date)) {
                            n++;
                        }
                    }
                    current.add(n);
                }
                data.add("current", current);
            }
            List<JsonObject> lives = new ArrayList<>();
            for (JsonObject l : lives(api, r, false)) {
                if (str(l, "fabuhui_start").replace('/', '-').startsWith(time.length() >= 10 ? time.substring(0, 10) : time)) {
                    lives.add(l);
                }
            }
            data.add("ds", array(lives));
            return ok(data);
        }, "/api4/contents/liveDatelist.ashx");

        api.on(r -> {
            long tid = r.l("Tid") > 0 ? r.l("Tid") : r.l("id");
            // newest first (the room takes the first ID as the top one it compares the newest with), or
            // oldest first with order=desc; the next page goes on from minid, the last ID shown
            boolean oldestFirst = "desc".equals(r.s("order"));
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement e : api.seed.getAsJsonArray("livecontent")) {
                JsonObject c = e.getAsJsonObject();
                if (id(c, "Tid") == tid && (r.l("minid") <= 0 || (oldestFirst ? id(c, "ID") > r.l("minid") : id(c, "ID") < r.l("minid")))) {
                    JsonObject o = c.deepCopy();
                    o.addProperty("ContentID", id(c, "ID"));
                    o.addProperty("IsPass", 1);
                    items.add(o);
                }
            }
            items.sort((a, b) -> oldestFirst ? Long.compare(id(a, "ID"), id(b, "ID")) : Long.compare(id(b, "ID"), id(a, "ID")));
            JsonArray news = array(items);
            JsonObject o = ok(news);
            o.add("news", news);
            return o;
        }, "/m/zhibo.ashx");

        api.on(r -> {
            // the newest item's ID of the live room, which the room compares with the top one it shows
            long newest = 0;
            for (JsonElement e : api.seed.getAsJsonArray("livecontent")) {
                if (id(e.getAsJsonObject(), "Tid") == r.l("id")) {
                    newest = Math.max(newest, id(e.getAsJsonObject(), "ID"));
                }
            }
            return ok(new com.google.gson.JsonPrimitive(newest));
        }, "/v2/app/getlivecount.ashx");

        api.on(r -> {
            JsonObject l = live(api, r.l("tid"));
            // ver=2: the event's state (isover: 0 not started, 1 live, 2 over) and its cover; ver=1: its
            // video sources (videotype=1, while live) or recordings (videotype=2, once over)
            JsonArray videos = l == null ? new JsonArray()
                    : l.has(r.l("videotype") == 2 ? "replays" : "sources") ? l.getAsJsonArray(r.l("videotype") == 2 ? "replays" : "sources") : new JsonArray();
            int state = l == null ? 0 : l.get("M_fabuhui_state").getAsInt();
            JsonObject o = new JsonObject();
            o.addProperty("isover", state);
            o.addProperty("isexistliveurl", state == 1 && l.has("sources") ? 1 : 0);
            o.addProperty("imgsrc", l == null ? "" : api.imageHost + "/img/live/" + id(l, "id") + "_1.png");
            o.addProperty("typeid", l == null ? 0 : l.get("typeid").getAsInt());
            o.addProperty("choujiang", 0);
            o.addProperty("videocount", videos.size());
            o.add("videolist", videos);
            return o;
        }, "/app/getzhiboifr.aspx");
    }

    /** The seed's launch event of that id, or null. */
    static JsonObject live(Api api, long id) {
        for (JsonElement e : api.seed.getAsJsonArray("lives")) {
            if (id(e.getAsJsonObject(), "id") == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** NewsLive rows below the cursor, with the viewer's reservations (only those when reservedOnly). */
    static List<JsonObject> lives(Api api, Api.Req r, boolean reservedOnly) {
        JsonObject viewer = api.viewer(r);
        List<Long> reserved = viewer == null ? new ArrayList<>() : api.reservations.getOrDefault(uid(viewer), new ArrayList<>());
        List<JsonObject> lives = new ArrayList<>();
        for (JsonElement e : api.seed.getAsJsonArray("lives")) {
            JsonObject l = e.getAsJsonObject().deepCopy();
            if ((r.l("minid") > 0 && id(l, "id") >= r.l("minid")) || (reservedOnly && !reserved.contains(id(l, "id")))) {
                continue;
            }
            l.addProperty("pic", api.imageHost + "/img/live/" + id(l, "id") + ".png");
            l.addProperty("pic1", api.imageHost + "/img/live/" + id(l, "id") + "_1.png");
            l.addProperty("fabuhui_start_format", str(l, "fabuhui_start"));
            l.addProperty("reviewcount", api.count(c -> id(c, "titleid") == id(l, "id"), api.comments));
            l.addProperty("isliveyuyue", reserved.contains(id(l, "id")) ? 1 : 0);
            lives.add(l);
        }
        return lives;
    }

    // search

    static void search(Api api) {
        api.on(r -> {
            String q = twice(r.s("q")).trim().toLowerCase(Locale.ROOT);
            List<JsonObject> hits = hits(api, q);
            // the tabs by type: 0 news, 1 pictures, 2 videos, 3 reviews; -1 is all of them
            String[] kinds = {"news", "pictures", "video", "review"};
            String kind = !r.s("type").isEmpty() && r.l("type") >= 0 && r.l("type") < kinds.length ? kinds[(int) r.l("type")] : "";
            List<JsonObject> ofKind = new ArrayList<>();
            for (JsonObject a : hits) {
                if (kind.isEmpty() || Api.kind(a).equals(kind)) {
                    ofKind.add(a);
                }
            }
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject a : below(ofKind, "article_id", r.l("minid"), Api.PAGE)) {
                page.add(api.newsArticle(a, null));
            }
            JsonObject data = new JsonObject();
            data.add("news", array(page));
            // nothing found: code 2, with the hot keys that find something as suggestions
            JsonObject o = hits.isEmpty() ? env(2, "没有找到相关内容", data) : ok(data);
            JsonObject item = new JsonObject();
            item.addProperty("count", String.valueOf(hits.size()));
            item.addProperty("news", String.valueOf(hits.stream().filter(a -> Api.kind(a).equals("news")).count()));
            item.addProperty("picture", String.valueOf(hits.stream().filter(a -> Api.kind(a).equals("pictures")).count()));
            item.addProperty("pingce", String.valueOf(hits.stream().filter(a -> Api.kind(a).equals("review")).count()));
            item.addProperty("video", String.valueOf(hits.stream().filter(a -> Api.kind(a).equals("video")).count()));
            JsonArray dataitem = new JsonArray();
            dataitem.add(item);
            o.add("dataitem", dataitem);
            JsonArray sugrec = new JsonArray();
            if (hits.isEmpty()) {
                for (JsonElement key : api.seed.getAsJsonArray("hotkeys")) {
                    if (!hits(api, key.getAsString().toLowerCase(Locale.ROOT)).isEmpty()) {
                        sugrec.add(key.getAsString());
                    }
                }
            }
            o.add("sugrec", sugrec);
            return o;
        }, "/api5/contents/search.ashx", "/api/3/contents/search");

        api.on(r -> ok(suggestions(api, twice(r.s("q")).trim().toLowerCase(Locale.ROOT))), "/api5/contents/searchsug.ashx");

        api.on(r -> {
            JsonArray keys = new JsonArray();
            for (JsonElement e : api.seed.getAsJsonArray("hotkeys")) {
                JsonObject k = new JsonObject();
                k.addProperty("title", e.getAsString());
                keys.add(k);
            }
            return ok(keys);
        }, "/incutf8/www_resouci_json_2023_V1.htm", "/incutf8/www_resouci_json_20141114_v4.htm");

        api.on(r -> {
            // one day's items (time: yyyy-M-d) of one kind (state: 1 news, 2 reviews, 3 pictures, 4 videos,
            // 0 all), newest first, the next page from lasttime, the last one's publish time
            String[] day = r.s("time").split("-");
            String kind = Api.kind(r.l("state"));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject a : api.articles) {
                java.time.LocalDate date = java.time.Instant.ofEpochSecond(id(a, "pub_time")).atZone(java.time.ZoneId.of("Asia/Shanghai")).toLocalDate();
                if (day.length == 3 && date.equals(java.time.LocalDate.of(Integer.parseInt(day[0]), Integer.parseInt(day[1]), Integer.parseInt(day[2])))
                        && (kind.isEmpty() ? !Api.kind(a).isEmpty() : Api.kind(a).equals(kind)) && (r.l("lasttime") <= 0 || id(a, "pub_time") < r.l("lasttime"))) {
                    items.add(a);
                }
            }
            items.sort((a, b) -> Long.compare(id(b, "pub_time"), id(a, "pub_time")));
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject a : items.subList(0, Math.min(Api.PAGE, items.size()))) {
                page.add(api.newsArticle(a, null));
            }
            JsonObject data = new JsonObject();
            data.add("news", array(page));
            return page.isEmpty() ? env(2, "没有更多了", data) : ok(data);
        }, "/api8/contents/searchCalendar.ashx");
    }

    /** The articles whose long title, summary or tags hold q, newest first; none for an empty q. */
    static List<JsonObject> hits(Api api, String q) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject a : api.articles) {
            if (!q.isEmpty() && (str(a, "title_long") + str(a, "summary") + str(a, "tags")).toLowerCase(Locale.ROOT).contains(q)) {
                hits.add(a);
            }
        }
        return hits;
    }

    static JsonArray suggestions(Api api, String q) {
        JsonArray out = new JsonArray();
        if (q.isEmpty()) {
            return out;
        }
        for (JsonObject a : api.articles) {
            if (str(a, "title").toLowerCase(Locale.ROOT).contains(q) && out.size() < 8) {
                out.add(str(a, "title"));
            }
        }
        return out;
    }

    // rankings

    /** The filters a ranking's rows may carry: request parameter (the row's field), the column key the app stores it under, its label. */
    private static final String[][] RANK_FILTERS = {
            {"option", "option", "类型"}, {"times", "ptime", "时间"}, {"year", "year", "年份"},
            {"quarter", "quarter", "季度"}, {"month", "month", "月份"}, {"day", "day", "日期"}};

    static void rankings(Api api) {
        api.on(r -> {
            JsonArray outSide = new JsonArray();
            for (JsonElement e : api.seed.getAsJsonArray("rank")) {
                JsonArray sname = new JsonArray();
                for (JsonElement s : e.getAsJsonObject().getAsJsonArray("sname")) {
                    JsonObject ranking = s.getAsJsonObject();
                    JsonObject sub = new JsonObject();
                    sub.addProperty("id", id(ranking, "id"));
                    sub.addProperty("name", str(ranking, "name"));
                    sub.addProperty("longname", str(ranking, "longname"));
                    // a ranking held as data is listed by the app itself; any other is a page
                    boolean data = api.seed.getAsJsonObject("rankdata").has(str(ranking, "id"));
                    sub.addProperty("url", data ? "" : api.pageHost + "/rank/list.html?id=" + id(ranking, "id"));
                    sname.add(sub);
                }
                JsonObject column = new JsonObject();
                column.addProperty("bname", str(e.getAsJsonObject(), "bname"));
                column.add("sname", sname);
                outSide.add(column);
            }
            JsonObject o = new JsonObject();
            o.add("outSide", outSide);
            return o;
        }, "/api/rank/for_frist_data2.ashx");

        api.on(r -> rankData(api, r.s("cid"), r), "/api/rank/data2.ashx");
        // the older ranking screens ask by kind: phones, processors, graphics cards, cars
        api.on(r -> rankData(api, "68", null), "/V2/app/phb/tel/data.ashx");
        api.on(r -> rankData(api, "71", null), "/V2/app/phb/cpu/data.ashx", "/V2/app/phb/cpu/mobilecpu.ashx");
        api.on(r -> rankData(api, "70", null), "/V2/app/phb/gpu/data.ashx", "/V2/app/phb/gpu/mobilegpu.ashx");
        api.on(r -> rankData(api, "69", null), "/V2/app/phb/data.ashx");
    }

    /**
     * One ranking: its rows as BeanTopCommon, kept by the filters the request names (none when it is
     * null) and sorted best first by the chosen sort (sortname) or else the score, with the filter
     * columns its rows allow (cloumnlist) and the ranking's unit, description and source.
     */
    static JsonObject rankData(Api api, String cid, Api.Req r) {
        JsonObject info = new JsonObject();
        for (JsonElement e : api.seed.getAsJsonArray("rank")) {
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("sname")) {
                if (str(s.getAsJsonObject(), "id").equals(cid)) {
                    info = s.getAsJsonObject();
                }
            }
        }
        JsonElement seeded = api.seed.getAsJsonObject("rankdata").get(cid);
        List<JsonObject> rows = new ArrayList<>();
        if (seeded != null) {
            seeded.getAsJsonArray().forEach(e -> rows.add(e.getAsJsonObject()));
        }
        String sort = r == null ? "" : r.s("sortname");
        String maker = r == null ? "" : r.s("companyname").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject row : rows) {
            boolean keep = rankScore(row, sort) != null
                    && (str(row, "companyname") + " " + str(row, "name")).toLowerCase(Locale.ROOT).contains(maker);
            if (r != null) {
                keep &= r.s("companyid").isEmpty() || r.s("companyid").equals(str(row, "companyid"));
                for (String[] f : RANK_FILTERS) {
                    keep &= r.s(f[0]).isEmpty() || r.s(f[0]).equals(str(row, f[0]));
                }
            }
            if (keep) {
                kept.add(row);
            }
        }
        kept.sort((a, b) -> Long.compare(rankScore(b, sort), rankScore(a, sort)));

        JsonArray list = new JsonArray();
        long best = kept.isEmpty() ? 1 : Math.max(1, rankScore(kept.get(0), sort));
        for (JsonObject seedRow : kept) {
            long score = rankScore(seedRow, sort);
            JsonObject row = new JsonObject();
            row.addProperty("id", rows.indexOf(seedRow) + 1);
            row.addProperty("ranking", list.size() + 1);
            row.addProperty("productName", str(seedRow, "name"));
            row.addProperty("name", str(seedRow, "name"));
            row.addProperty("score", score);
            row.addProperty("value", String.valueOf(score));
            row.addProperty("bfb", Math.round(1000.0 * score / best) / 10.0);
            row.addProperty("color", "#4a90e2");
            row.addProperty("nightcolor", "#2c5a8c");
            row.addProperty("logo", api.imageHost + "/img/rank/" + cid + "_" + row.get("id").getAsInt() + ".png");
            row.addProperty("companyid", id(seedRow, "companyid"));
            row.addProperty("companyname", str(seedRow, "companyname"));
            row.addProperty("time", now().substring(0, 10));
            list.add(row);
        }

        // the columns: a sort where rows carry other scores, the makers, then each filter that rows carry
        JsonArray columns = new JsonArray();
        Map<String, String[]> sorts = new LinkedHashMap<>();
        Map<String, String[]> makers = new LinkedHashMap<>();
        for (JsonObject row : rows) {
            if (row.has("sort")) {
                row.getAsJsonObject("sort").keySet().forEach(k -> sorts.put(k, new String[]{k, k, ""}));
            }
            if (row.has("companyid")) {
                makers.put(str(row, "companyid"), new String[]{str(row, "companyname"), "", str(row, "companyid")});
            }
        }
        rankColumn(columns, "sortname", "排序", sorts.values());
        rankColumn(columns, "companyid", "品牌", makers.values());
        List<String> period = new ArrayList<>();
        for (String[] f : RANK_FILTERS) {
            Map<String, String[]> values = new LinkedHashMap<>();
            for (JsonObject row : rows) {
                if (row.has(f[0])) {
                    values.put(str(row, f[0]), new String[]{str(row, f[0]), "", ""});
                }
            }
            rankColumn(columns, f[1], f[2], values.values());
            if (r != null && !f[0].equals("option") && !r.s(f[0]).isEmpty()) {
                period.add(r.s(f[0]));
            }
        }
        JsonObject update = new JsonObject();
        update.addProperty("time", now().substring(0, 10));
        update.addProperty("scoreurl", api.pageHost + "/rank/list.html?id=" + cid);
        JsonArray newUpdate = new JsonArray();
        newUpdate.add(update);
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("time", now().substring(0, 10));
        data.add("newUpdate", newUpdate);
        data.add("cloumnlist", columns);
        data.addProperty("topurl", list.size() == 0 ? "" : api.pageHost + "/rank/list.html?id=" + cid);
        data.addProperty("desc", str(info, "desc"));
        data.addProperty("unit", str(info, "unit"));
        data.addProperty("datafrom", str(info, "datafrom"));
        data.addProperty("strtime", period.isEmpty() ? "" : "统计时间：" + String.join(" ", period));
        for (String empty : new String[]{"timelist", "tlist", "pinpailist", "optionslist", "typelist", "piplist", "toolslist", "corelist"}) {
            data.add(empty, new JsonArray());
        }
        return ok(data);
    }

    /** A row's score under the chosen sort (its score when none), or null when it has none under it. */
    private static Long rankScore(JsonObject row, String sort) {
        if (sort.isEmpty()) {
            return id(row, "score");
        }
        JsonObject sorts = row.getAsJsonObject("sort");
        return sorts == null || !sorts.has(sort) ? null : sorts.get(sort).getAsLong();
    }

    /** A filter column as TopNormalCloumn: its key, label and values (specific, sortname, compamyID), 全部 first. */
    private static void rankColumn(JsonArray columns, String key, String label, Collection<String[]> values) {
        if (values.isEmpty()) {
            return;
        }
        List<String[]> all = new ArrayList<>();
        all.add(new String[]{"全部", "", ""});
        all.addAll(values);
        JsonArray bvalue = new JsonArray();
        for (String[] v : all) {
            JsonObject value = new JsonObject();
            value.addProperty("specific", v[0]);
            value.addProperty("sortname", v[1]);
            value.addProperty("compamyID", v[2]);
            value.addProperty("typeindex", "0");
            bvalue.add(value);
        }
        JsonObject column = new JsonObject();
        column.addProperty("key", key);
        column.addProperty("boption", label);
        column.add("bvalue", bvalue);
        columns.add(column);
    }

    // messages and notifications, feedback

    static void messages(Api api) {
        // the user tab's notice rows, each under the type the tab opens: the newest reply to my
        // comments (0, the comment list), then the newest notice of each kind (1 to 5, as informs)
        onUser(api, (r, user) -> {
            int uid = uid(user);
            JsonArray data = new JsonArray();
            List<JsonObject> replies = api.replies(uid);
            if (!replies.isEmpty()) {
                JsonObject last = replies.get(replies.size() - 1);
                JsonObject o = new JsonObject();
                o.addProperty("type", 0);
                o.addProperty("content", escaped(api.name(last.get("userid").getAsInt()) + "：" + str(last, "content")));
                o.addProperty("times", str(last, "postdate"));
                o.addProperty("addtime", str(last, "postdate"));
                o.addProperty("rednumbers", replies.size());
                data.add(o);
            }
            String[] kinds = {"", "纠错回复", "举报回复", "反馈回复", "活动通知", "礼物通知"};
            for (int type = 1; type < kinds.length; type++) {
                List<JsonObject> informs = informs(api, uid, type);
                if (!informs.isEmpty()) {
                    JsonObject last = informs.get(0);
                    JsonObject o = new JsonObject();
                    o.addProperty("type", type);
                    o.addProperty("content", escaped(kinds[type] + "：" + str(last, type == 3 ? "lastcontent" : "content")));
                    o.addProperty("times", str(last, "times"));
                    o.addProperty("addtime", str(last, "times"));
                    o.addProperty("rednumbers", informs.size());
                    data.add(o);
                }
            }
            return env(data.size() == 0 ? 0 : 1, data.size() == 0 ? "暂无消息" : "success", data);
        }, "/v3/app/getMessageListTop2.ashx");

        // private messages, one row per correspondent (type 1), and on the first page a row for
        // the replies to my comments (type 2), which opens the replies page
        onUser(api, (r, user) -> {
            List<JsonObject> rows = chatList(api, uid(user));
            List<JsonObject> replies = api.replies(uid(user));
            if (!replies.isEmpty() && r.s("last_time").isEmpty()) {
                JsonObject last = replies.get(replies.size() - 1);
                int from = last.get("userid").getAsInt();
                JsonObject o = new JsonObject();
                o.addProperty("id", id(last, "id"));
                o.addProperty("type", 2);
                o.addProperty("sender_id", from);
                o.addProperty("sender_name", api.name(from) + " 回复了你的评论");
                o.addProperty("sender_head_icon", api.avatar(from));
                o.addProperty("message_content", str(last, "content"));
                o.addProperty("last_time", java.time.LocalDateTime.parse(str(last, "postdate").substring(0, 16).replace(' ', 'T'))
                        .atZone(java.time.ZoneId.of("Asia/Shanghai")).toEpochSecond());
                int seen = user.has("repliesSeen") ? user.get("repliesSeen").getAsInt() : 0;
                o.addProperty("unread_number", Math.max(0, replies.size() - seen));
                rows.add(0, o);
            }
            return ok(array(rows));
        }, "/v3/app/getMessageList.ashx");

        // notices: replies to the user's comments, newest first
        onUser(api, (r, user) -> {
            List<JsonObject> replies = api.replies(uid(user));
            JsonArray data = new JsonArray();
            for (int i = replies.size() - 1; i >= 0; i--) {
                JsonObject c = replies.get(i);
                if (r.l("minid") > 0 && id(c, "id") >= r.l("minid")) {
                    continue;
                }
                JsonObject parent = null;
                for (JsonObject p : api.comments) {
                    if (id(p, "id") == id(c, "revertid")) {
                        parent = p;
                    }
                }
                JsonObject a = api.article(id(c, "titleid"));
                JsonObject o = new JsonObject();
                o.addProperty("tid", id(c, "id"));
                o.addProperty("fid", id(c, "titleid"));
                o.addProperty("title", a == null ? "" : str(a, "title"));
                o.addProperty("content", api.name(c.get("userid").getAsInt()) + "：" + str(c, "content"));
                o.addProperty("lastcontent", parent == null ? "" : str(parent, "content"));
                o.addProperty("pic", api.avatar(c.get("userid").getAsInt()));
                o.addProperty("times", str(c, "postdate"));
                o.addProperty("AddTime", str(c, "postdate"));
                o.addProperty("rednumbers", 0);
                data.add(o);
            }
            return ok(data);
        }, "/v3/app/getinformlist.ashx");

        // the notices of one type, newest first, below the minid cursor (their fid); none is code 0
        onUser(api, (r, user) -> {
            JsonArray data = new JsonArray();
            for (JsonObject o : informs(api, uid(user), r.l("type"))) {
                if (r.l("minid") <= 0 || id(o, "fid") < r.l("minid")) {
                    data.add(o);
                }
            }
            return data.size() == 0 ? fail("暂无通知") : ok(data);
        }, "/v3/app/getSingleInformList.ashx");

        api.on(r -> ok("已读"), "/v3/action/resetuserinform.ashx");

        // feedback: a new thread with screenshots (feedback.ashx) or a follow-up in a thread (sendfeedbackinfo)
        api.on(r -> {
            JsonObject user = api.viewer(r);
            String content = twice(r.s("text", "content")).trim();
            if (content.isEmpty()) {
                return fail("反馈内容不能为空");
            }
            JsonObject f = new JsonObject();
            int id = api.feedback.size() + 1;
            f.addProperty("id", id);
            f.addProperty("fid", r.l("fid") > 0 ? r.l("fid") : id);
            f.addProperty("userid", user == null ? 0 : uid(user));
            f.addProperty("sender_id", user == null ? 0 : uid(user));
            f.addProperty("sender_name", user == null ? twice(r.s("nickname")) : str(user, "user_NickName"));
            f.addProperty("sender_head_icon", user == null ? "" : str(user, "user_AvatarURL"));
            f.addProperty("content", content);
            f.addProperty("message_content", content);
            f.addProperty("mail", r.s("mail"));
            f.addProperty("time", now());
            f.addProperty("sendTime", now());
            f.addProperty("itemType", 1);
            JsonArray pics = new JsonArray();
            api.uploadAll(r).forEach(pics::add);
            f.add("pics", pics);
            api.feedback.add(f);
            // a follow-up in a thread answers with the time it was stored, which the chat shows under it
            return ok(Api.key(r.path).endsWith("/sendfeedbackinfo.ashx") ? str(f, "time") : "反馈成功");
        }, "/api3/user/feedback.ashx", "/v3/app/sendfeedbackinfo.ashx", "/api/2/user/feedback");

        onUser(api, (r, user) -> {
            JsonArray ds = new JsonArray();
            for (JsonObject f : api.feedback) {
                if (f.get("userid").getAsInt() == uid(user) && (r.l("fid") <= 0 || id(f, "fid") == r.l("fid"))
                        && (r.l("minid") <= 0 || id(f, "id") < r.l("minid"))) {
                    ds.add(f);
                }
            }
            JsonObject to = new JsonObject();
            to.addProperty("sendid", 0);
            to.addProperty("sendname", "意见反馈");
            JsonArray todata = new JsonArray();
            todata.add(to);
            JsonObject data = new JsonObject();
            data.add("ds", ds);
            data.add("todata", todata);
            return ok(data);
        }, "/v3/app/myfeedbackinfo.ashx");

        // flowers and eggs the user received (typeid 1 flowers, 2 eggs); none is code 0
        onUser(api, (r, user) -> {
            long who = r.l("touid") > 0 ? r.l("touid") : uid(user);
            JsonArray data = new JsonArray();
            for (int i = api.gifts.size() - 1; i >= 0; i--) {
                JsonObject g = api.gifts.get(i);
                if (id(g, "to") == who && (r.l("typeid") <= 0 || id(g, "typeid") == r.l("typeid"))
                        && (r.l("minid") <= 0 || id(g, "id") < r.l("minid"))) {
                    data.add(g);
                }
            }
            return data.size() == 0 ? fail("暂无记录") : ok(data);
        }, "/V2/app/getuserflowerseggsv2.aspx");
    }

    // contributions

    static void contributions(Api api) {
        // the seed's contributions, some already approved (ispasstwo 1) and published under articleID
        for (JsonElement e : api.seed.getAsJsonArray("contributions")) {
            JsonObject s = e.getAsJsonObject();
            JsonObject c = contribution(api, api.users.get(s.get("userid").getAsInt()), str(s, "title"), str(s, "content"),
                    java.util.Arrays.asList(str(s, "tushangurl").split(",")), s.get("articleType").getAsLong());
            for (String f : new String[]{"tags", "ispasstwo", "articleID", "AddTime", "time"}) {
                c.add(f, s.get(f));
            }
        }

        onUser(api, (r, user) -> {
            // a review's cover comes as pic1
            List<String> pics = new ArrayList<>();
            if (!r.s("pic1").isEmpty()) {
                pics.add(r.s("pic1"));
            }
            pics.addAll(api.uploadAll(r));
            for (String pic : r.s("tushangurl").split(",")) {
                if (!pic.isEmpty()) {
                    pics.add(pic);
                }
            }
            JsonObject c = contribution(api, user, twice(r.s("title")), twice(r.s("content")), pics, r.l("articleType"));
            if (c == null) {
                return fail("标题和内容不能为空");
            }
            if (!twice(r.s("author")).isEmpty()) {
                c.addProperty("author", twice(r.s("author")));
            }
            c.addProperty("tags", twice(r.s("tags", "tagName")));
            c.addProperty("issecret", r.l("issecret"));
            return ok("投稿成功，等待审核");
        }, "/V2/app/UserArticle_Save.aspx", "/V2/app/usertougao.aspx");

        onUser(api, (r, user) -> {
            long who = r.l("touid") > 0 ? r.l("touid") : uid(user);
            List<JsonObject> news = new ArrayList<>();
            for (JsonObject c : myContributions(api, (int) who, 0)) {
                // tid 0 all, 2 reviews, 1 the other articles; the cursor is the published article id
                boolean review = id(c, "articleType") == 2;
                if (id(c, "ispasstwo") != 1 || (r.l("tid") != 0 && (r.l("tid") == 2) != review)
                        || (r.l("minid") > 0 && id(c, "articleID") >= r.l("minid"))) {
                    continue;
                }
                JsonObject a = new JsonObject();
                a.addProperty("article_id", id(c, "articleID"));
                a.addProperty("minid", id(c, "articleID"));
                a.addProperty("title", str(c, "title"));
                a.addProperty("summary", str(c, "content"));
                a.addProperty("author", str(c, "author"));
                a.addProperty("source", str(c, "author"));
                a.addProperty("pub_time", Api.epoch(str(c, "AddTime")));
                a.addProperty("imgs", str(c, "tushangurl"));
                a.addProperty("showtype", str(c, "tushangurl").isEmpty() ? 0 : 1);
                a.addProperty("Usersubmiss", true);
                news.add(a);
            }
            JsonObject data = new JsonObject();
            data.add("news", array(news));
            return ok(data);
        }, "/V2/app/getusernews.aspx");

        api.on(r -> ok(array(myContributions(api, (int) r.l("uid"), r.l("minid")))), "/api/contents/listTuShang.ashx");

        api.on(r -> {
            if (r.files.isEmpty()) {
                return fail("请选择图片");
            }
            // the pictures' addresses, as a list
            JsonArray urls = new JsonArray();
            api.uploadAll(r).forEach(urls::add);
            return ok(urls);
        }, "/piclist/appUploadimg.ashx", "/V2/app/uploadimg.ashx");

        api.on(r -> {
            String tag = twice(r.s("tagName")).trim();
            return tag.isEmpty() || tag.length() > 10 ? fail("标签不合法") : ok("");
        }, "/V2/app/tagsensitive.ashx");

        api.on(r -> {
            JsonArray tags = new JsonArray();
            String key = twice(r.s("tagName", "txtkey")).trim();
            java.util.LinkedHashSet<String> names = new java.util.LinkedHashSet<>();
            for (JsonObject a : api.articles) {
                names.add(str(a, "tags"));
            }
            int i = 1;
            for (String name : names) {
                if (key.isEmpty() || name.contains(key)) {
                    JsonObject t = new JsonObject();
                    t.addProperty("ID", i++);
                    t.addProperty("CName", name);
                    t.addProperty("icon", api.imageHost + "/img/tag/" + name.hashCode() + ".png");
                    tags.add(t);
                }
            }
            return ok(tags);
        }, "/V2/app/geticonsdata.ashx");

        api.on(r -> {
            JsonObject user = api.viewer(r);
            return user == null ? fail("") : ok(new com.google.gson.JsonPrimitive(myContributions(api, uid(user), 0).size()));
        }, "/V2/appfaxian/getIsuerArticle.ashx");

        // gallery: the pictures of the articles
        api.on(r -> {
            JsonArray data = new JsonArray();
            for (JsonObject a : api.articles) {
                if (r.l("minid") > 0 && id(a, "article_id") >= r.l("minid")) {
                    continue;
                }
                for (String pic : api.pictures(a)) {
                    JsonObject img = new JsonObject();
                    img.addProperty("id", id(a, "article_id"));
                    img.addProperty("pic_url", pic);
                    img.addProperty("tag", str(a, "tags"));
                    data.add(img);
                }
            }
            return ok(data);
        }, "/V2/app/gettukulist.aspx");
    }

    // coins

    static void coins(Api api) {
        api.on(r -> ok(api.seed.getAsJsonArray("goldlist")), "/pay/app/getGoldList.ashx");

        // payment needs the pay apps, which are not there: no order is made
        api.on(r -> fail("支付服务不可用"), "/pay/app/androidAli.ashx", "/pay/app/androidWx.ashx");

        onUser(api, (r, user) -> {
            JsonObject item = null;
            for (JsonElement e : api.seed.getAsJsonArray("shop")) {
                if (id(e.getAsJsonObject(), "order_id") == r.l("oid")) {
                    item = e.getAsJsonObject();
                }
            }
            int n = (int) r.l("n");
            if (item == null || n <= 0) {
                return fail("商品不存在");
            }
            if (item.get("num").getAsInt() < n) {
                return env(2, "库存不足", null);
            }
            int cost = item.get("price").getAsInt() * n;
            int have = user.get("user_goldcoin").getAsInt();
            if (have < cost) {
                return env(105, "金币不足", null);
            }
            user.addProperty("user_goldcoin", have - cost);
            item.addProperty("num", item.get("num").getAsInt() - n);
            JsonObject props = props(user);
            String key = str(item, "order_id");
            props.addProperty(key, (props.has(key) ? props.get(key).getAsInt() : 0) + n);
            addCoins(api, uid(user), -cost, "兑换" + str(item, "title"));
            return ok("兑换成功");
        }, "/V2/app/gogold.ashx");

        onUser(api, (r, user) -> {
            int uid = uid(user);
            String today = now().substring(0, 10);
            JsonObject o = new JsonObject();
            o.addProperty("isComment", api.count(c -> c.get("userid").getAsInt() == uid && str(c, "postdate").startsWith(today), api.comments) > 0 ? 1 : 0);
            o.addProperty("isTiYan", 0);
            o.addProperty("isPic", api.count(c -> c.get("userid").getAsInt() == uid && str(c, "AddTime").startsWith(today), api.contributions) > 0 ? 1 : 0);
            o.addProperty("isYjgg", 0);
            o.addProperty("isWeChat", 0);
            // the newest news article (the news tab's first row), which the comment task opens
            o.addProperty("newsid", api.articles.stream().filter(Api::newsRow).mapToLong(a -> id(a, "article_id")).findFirst().orElse(0));
            JsonArray data = new JsonArray();
            data.add(o);
            return ok(data);
        }, "/api/coinstask.ashx");
    }

    /** The goods a user owns: order_id -> count. */
    static JsonObject props(JsonObject user) {
        if (!user.has("props")) {
            user.add("props", new JsonObject());
        }
        return user.getAsJsonObject("props");
    }

    static void addCoins(Api api, int uid, int n, String msg) {
        JsonObject c = new JsonObject();
        c.addProperty("iD", api.coinLog.size() + 1);
        c.addProperty("uid", uid);
        c.addProperty("goldCoin", Math.abs(n));
        c.addProperty("time", now());
        c.addProperty("msg", msg);
        c.addProperty("icon", "");
        c.addProperty("user_state", n > 0 ? 1 : 0);
        api.coinLog.add(c);
    }
    // settings kept per user: reply push, comment tail and region, who may see my comments

    static JsonObject settings(JsonObject user) {
        if (!user.has("settings")) {
            JsonObject s = new JsonObject();
            s.addProperty("ispush", 1);
            s.addProperty("IsModel", 1);
            s.addProperty("IsRegion", 1);
            s.addProperty("commentOnlyMyVisible", 0);
            s.addProperty("commentOnlyFansVisible", 0);
            user.add("settings", s);
        }
        return user.getAsJsonObject("settings");
    }

    static void settings(Api api) {
        onUser(api, (r, user) -> {
            JsonObject s = settings(user);
            if (r.params.containsKey("ispush")) {
                s.addProperty("ispush", r.l("ispush"));
            }
            JsonObject state = new JsonObject();
            state.addProperty("ispush", s.get("ispush").getAsInt());
            JsonObject data = new JsonObject();
            data.add("state", state);
            return ok(data);
        }, "/v2/app/appSetPush.ashx");

        onUser(api, (r, user) -> {
            JsonObject s = settings(user);
            if (!"get".equals(r.s("action"))) {
                s.addProperty("region".equalsIgnoreCase(r.s("type")) ? "IsRegion" : "IsModel", r.l("values"));
            }
            JsonObject data = new JsonObject();
            data.addProperty("IsModel", s.get("IsModel").getAsInt());
            data.addProperty("IsRegion", s.get("IsRegion").getAsInt());
            data.addProperty("update", 1);
            return ok(data);
        }, "/V2/app/UserCommentSetting.ashx");

        onUser(api, (r, user) -> {
            JsonObject s = settings(user);
            if (!"get".equals(r.s("action"))) {
                boolean fans = r.s("type").toLowerCase(Locale.ROOT).contains("fans");
                s.addProperty(fans ? "commentOnlyFansVisible" : "commentOnlyMyVisible", r.l("values"));
                if (r.l("values") == 1) {
                    s.addProperty(fans ? "commentOnlyMyVisible" : "commentOnlyFansVisible", 0);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("commentOnlyMyVisible", s.get("commentOnlyMyVisible").getAsInt());
            data.addProperty("commentOnlyFansVisible", s.get("commentOnlyFansVisible").getAsInt());
            return ok(data);
        }, "/v3/app/myCommentOpertion.ashx");

        // real-name state: set only by a verification that passes, read back in detail, cleared with an SMS code
        api.on(r -> {
            JsonObject user = api.user(r);
            JsonObject verified = user == null ? null : api.realNames.get(uid(user));
            JsonObject data = new JsonObject();
            switch (r.s("action")) {
                case "getdetailed": {
                    if (user == null) {
                        return expired();
                    }
                    JsonObject d = new JsonObject();
                    d.addProperty("updateProfile", verified == null ? 0 : 1);
                    d.addProperty("result_code_status", verified == null ? "0" : "1");
                    for (String field : new String[] {"name", "IDCardNumber", "tel"}) {
                        d.addProperty(field, verified == null ? "" : str(verified, field));
                    }
                    JsonArray detailed = new JsonArray();
                    detailed.add(d);
                    data.add("detailed", detailed);
                    return ok(data);
                }
                case "clearRealname": {
                    if (user == null) {
                        return expired();
                    }
                    String tel = r.s("tel").trim();
                    if (!tel.equals(str(user, "user_phone_number")) || !api.checkCode(tel, r.s("yzm").trim())) {
                        return fail("验证码错误");
                    }
                    if (verified == null) {
                        return fail("尚未实名认证");
                    }
                    api.smsCodes.remove(tel);
                    api.realNames.remove(uid(user));
                    return ok("已清除实名");
                }
                default: {
                    JsonObject st = new JsonObject();
                    st.addProperty("state", 0);
                    st.addProperty("updateProfile", verified == null ? 0 : 1);
                    // 1 once the nickname or avatar is the user's own, not the ones the account was created with
                    st.addProperty("isavatarOrnickname", user != null && !nicknameAndAvatar(user).equals(api.givenProfiles.get(uid(user))) ? 1 : 0);
                    JsonArray state = new JsonArray();
                    state.add(st);
                    data.add("state", state);
                    return ok(data);
                }
            }
        }, "/v2/app/getRealNameState.ashx");
        // whether the user tab asks for a new nickname: code 1 only for a user who has none
        onUser(api, (r, user) -> str(user, "user_NickName").trim().isEmpty() ? ok("请设置昵称") : fail("昵称正常"),
                "/V2/app/getState.ashx");
        // verification by name and ID number with the ID card pictures, a face picture, or a bank card
        onUser(api, (r, user) -> {
            String name = twice(r.s("realName")).trim();
            String idCard = r.s("idCard").trim().toUpperCase(Locale.ROOT);
            String mobile = r.params.containsKey("mobile") ? r.s("mobile").trim() : str(user, "user_phone_number");
            boolean bankCard = r.path.toLowerCase(Locale.ROOT).contains("bankcard");
            if (api.realNames.containsKey(uid(user))) {
                return fail("您已完成实名认证");
            }
            if (!name.matches("[\\u4e00-\\u9fa5·]{2,20}")) {
                return fail("姓名不正确");
            }
            if (!idNumber(idCard)) {
                return fail("身份证号码不正确");
            }
            if (!mobile.matches("1\\d{10}")) {
                return fail("手机号格式不正确");
            }
            if (bankCard ? !luhn(r.s("card_number").trim()) : r.files.isEmpty()) {
                return fail(bankCard ? "银行卡号不正确" : "请上传照片");
            }
            JsonObject verified = new JsonObject();
            verified.addProperty("uid", uid(user));
            verified.addProperty("name", name);
            verified.addProperty("IDCardNumber", idCard);
            verified.addProperty("tel", mobile);
            api.realNames.put(uid(user), verified);
            return ok("实名认证成功");
        }, "/v2/app/realNameVerification.ashx", "/V2/app/face_v2_verify_selfie_idnumber.ashx",
                "/v2/app/verify_id_name_bankcard_phone.ashx");
        api.on(r -> fail("实名认证服务暂不可用"), "/V2/app/Ocr_api20230719.ashx", "/V4/resolvebindconflict.ashx");

        api.on(r -> {
            JsonArray data = new JsonArray();
            for (String id : r.s("ids").split(",")) {
                JsonObject u = id.trim().matches("\\d+") ? api.users.get(Integer.parseInt(id.trim())) : null;
                if (u != null) {
                    JsonObject b = new JsonObject();
                    b.addProperty("userid", uid(u));
                    b.addProperty("nickname", str(u, "user_NickName"));
                    b.addProperty("username", str(u, "user_Name"));
                    b.addProperty("avatar", str(u, "user_AvatarURL"));
                    b.addProperty("goldcoin", u.get("user_goldcoin").getAsInt());
                    b.addProperty("experience", 0);
                    b.addProperty("fans", api.userInfo(u).get("user_fans").getAsInt());
                    b.addProperty("isdel", 0);
                    data.add(b);
                }
            }
            return ok(data);
        }, "/V4/getuserbrief.ashx");

        // an appeal is taken once the new contact's SMS code checks
        api.on(r -> {
            String contact = r.s("NewContact").trim();
            if (!api.checkCode(contact, r.s("VerifyCode").trim())) {
                return fail("验证码错误");
            }
            if (r.l("AppealType") < 1 || r.l("AppealType") > 4) {
                return fail("请选择申诉类型");
            }
            api.smsCodes.remove(contact);
            JsonObject appeal = new JsonObject();
            r.params.forEach(appeal::addProperty);
            api.reports.add(appeal);
            return ok("申诉已提交");
        }, "/api/2/user/appeal_submit.ashx");

        api.on(r -> ok(""), "/V3/app/action.ashx");

        api.on(r -> {
            // a video's page address (bUrl) to the file that plays
            for (JsonObject a : api.articles) {
                if (a.has("article_videourl") && str(a, "article_videourl").equals(r.s("bUrl"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("url", str(a, "article_videourl").replaceFirst("\\.html$", ".mp4"));
                    return ok(o);
                }
            }
            return env(2, "暂无数据", null);
        }, "/api8/contents/getVideo.ashx");

        api.on(r -> {
            // the videos after the one shown (maxid, or minid from search), of a search (q) or a product
            // (tagid); index is where the shown one (tid) stands among them, -1 when it is not there
            String q = twice(r.s("q")).trim().toLowerCase(Locale.ROOT);
            String tag = r.s("tagid");
            List<JsonObject> videos = new ArrayList<>();
            for (JsonObject a : q.isEmpty() ? api.articles : hits(api, q)) {
                if (Api.kind(a).equals("video") && (tag.isEmpty() || ("," + str(a, "tagids") + ",").contains("," + tag + ","))) {
                    videos.add(a);
                }
            }
            int index = -1;
            for (int i = 0; i < videos.size(); i++) {
                if (id(videos.get(i), "article_id") == r.l("tid")) {
                    index = i;
                }
            }
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject a : below(videos, "article_id", r.l("maxid") > 0 ? r.l("maxid") : r.l("minid"), Api.PAGE)) {
                JsonObject v = api.newsArticle(a, api.viewer(r));
                v.addProperty("video_path", str(a, "article_videourl").replaceFirst("\\.html$", ".mp4"));
                v.addProperty("pic_url", api.pictures(a).isEmpty() ? "" : api.pictures(a).get(0));
                v.addProperty("author_id", a.has("author_id") ? a.get("author_id").getAsInt() : 0);
                page.add(v);
            }
            JsonObject o = list(page);
            o.addProperty("index", index);
            return o;
        }, "/api5/contents/searchvideolist.ashx", "/api/contents/videolist2.ashx", "/api/contents/videolist.ashx");
    }

    // product pages: comments and scores by tag

    static void products(Api api) {
        api.on(r -> {
            String tag = r.s("tagid");
            // cid: 2 comments, 3 questions, 4 value comments; none asked, all; rid: that one (a question's page)
            List<JsonObject> out = api.comments(c -> tag.equals(str(c, "tagid")) && id(c, "revertid") == 0
                    && (r.l("cid") == 0 || r.l("cid") == id(c, "cid")) && (r.l("rid") == 0 || r.l("rid") == id(c, "id")),
                    r.l("minrid"), 10, api.user(r));
            JsonObject o = ok(array(out));
            o.addProperty("tagid", tag);
            return o;
        }, "/api9/comments/newscomments.ashx");

        onUser(api, (r, user) -> {
            JsonObject c = newComment(api, r, user, 0, r.s("tagid"));
            if (c == null) {
                return fail("评论内容不能为空");
            }
            c.addProperty("cid", r.l("Cid"));
            return env(1, "发表成功", api.comment(c, user));
        }, "/api9/comments/postcomments.ashx");

        onUser(api, (r, user) -> {
            // score: "classid|0-100,..." for each of the product's attributes; one score review a user,
            // which a second post replaces
            String tag = r.s("tagid");
            String[] parts = twice(r.s("content")).split("\\r?\\n");
            if (product(api, tag) == null || r.s("score").split(",").length != product(api, tag).getAsJsonArray("attributes").size()
                    || parts.length < 3) {
                return fail("评分不完整");
            }
            JsonObject c = scoreReview(api, tag, uid(user));
            if (c == null) {
                c = newComment(api, r, user, 0, tag);
                c.addProperty("cid", 4);
            }
            c.addProperty("content", twice(r.s("content")));
            c.addProperty("score", r.s("score"));
            c.addProperty("advantage", parts[0].replaceFirst("^优点：", ""));
            c.addProperty("disadvantage", parts[1].replaceFirst("^缺点：", ""));
            c.addProperty("overallEvaluation", parts[2].replaceFirst("^综合评价：", ""));
            return ok("评分成功");
        }, "/api9/comments/postscore.ashx");

        api.on(r -> {
            String tag = r.s("tagid");
            JsonObject product = product(api, tag);
            int uid = (int) r.l("uid");
            JsonObject data = new JsonObject();
            data.addProperty("allfollow", api.votes.keySet().stream().filter(k -> k.endsWith(":attention:" + tag)).count());
            data.addProperty("ismyself", api.votes.containsKey(uid + ":attention:" + tag));
            data.addProperty("taolun", api.count(c -> tag.equals(str(c, "tagid")) && id(c, "cid") == 2 && id(c, "revertid") == 0, api.comments));
            data.addProperty("tiwen", api.count(c -> tag.equals(str(c, "tagid")) && id(c, "cid") == 3 && id(c, "revertid") == 0, api.comments));
            data.addProperty("contentcount", api.count(a -> ("," + str(a, "tagids") + ",").contains("," + tag + ","), api.articles));
            data.addProperty("iskoubei", product != null);
            // the score reviews' attribute scores (0-100) averaged; descore is their mean out of 10.
            // No owner is known here, so the owners' scores (sign=1) are empty.
            List<JsonObject> reviews = new ArrayList<>();
            for (JsonObject c : api.comments) {
                if (tag.equals(str(c, "tagid")) && c.has("score") && r.l("sign") == 0) {
                    reviews.add(c);
                }
            }
            JsonArray attribute = new JsonArray();
            double sum = 0;
            JsonArray names = product == null ? new JsonArray() : product.getAsJsonArray("attributes");
            JsonObject mine = scoreReview(api, tag, uid);
            boolean myScores = r.path.toLowerCase(Locale.ROOT).contains("getmyscore");
            for (int i = 0; i < names.size(); i++) {
                double score = 0;
                for (JsonObject c : myScores ? (mine == null ? List.<JsonObject>of() : List.of(mine)) : reviews) {
                    score += Double.parseDouble(str(c, "score").split(",")[i].split("\\|")[1]);
                }
                int n = myScores ? (mine == null ? 0 : 1) : reviews.size();
                score = n == 0 ? 0 : score / n;
                sum += score;
                JsonObject a = new JsonObject();
                a.addProperty("classid", i + 1);
                a.addProperty("classname", names.get(i).getAsString());
                a.addProperty("score", String.valueOf(Math.round(score)));
                a.addProperty("state", "");
                attribute.add(a);
            }
            data.add("attribute", attribute);
            data.addProperty("allprosen", reviews.size());
            data.addProperty("descore", names.size() == 0 ? 0 : Math.round(sum / names.size()) / 10.0);
            data.addProperty("ownerscore", 0);
            data.addProperty("isscore", mine != null);
            data.addProperty("Machineowner", false);
            JsonArray myreview = new JsonArray();
            if (mine != null) {
                JsonObject m = new JsonObject();
                m.addProperty("reviewid", String.valueOf(id(mine, "id")));
                for (String f : new String[]{"advantage", "disadvantage", "overallEvaluation"}) {
                    m.addProperty(f, str(mine, f));
                }
                myreview.add(m);
            }
            data.add("myreview", myreview);
            return ok(data);
        }, "/api9/comments/getscore.ashx", "/api9/comments/getmyscore.ashx");

        onUser(api, (r, user) -> {
            // ac: success to follow, cancel to stop
            String key = uid(user) + ":attention:" + r.s("tagid");
            boolean on = !"cancel".equals(r.s("ac"));
            if (on) {
                api.votes.put(key, 1);
            } else {
                api.votes.remove(key);
            }
            return env(1, on ? "已关注" : "已取消关注", new com.google.gson.JsonPrimitive(on ? 1 : 0));
        }, "/api9/comments/tagattention.ashx");
    }

    /** A product that users score (seed "products": its tag id and the attributes scored), or null. */
    static JsonObject product(Api api, String tagid) {
        for (JsonElement e : api.seed.getAsJsonArray("products")) {
            if (tagid.equals(str(e.getAsJsonObject(), "tagid"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's score review of the product, or null. */
    static JsonObject scoreReview(Api api, String tagid, int uid) {
        for (JsonObject c : api.comments) {
            if (tagid.equals(str(c, "tagid")) && c.has("score") && c.get("userid").getAsInt() == uid) {
                return c;
            }
        }
        return null;
    }
}
