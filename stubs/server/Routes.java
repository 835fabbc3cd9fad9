/*
 * Stands in for the app's servers: the route table of the replacement server (census/api.md,
 * by section). Each route reads the fields the app sends and answers the fields its parsing reads.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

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

    // §2.1 start-up, device, splash, counters, version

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
    }

    // §2.2 news list, top banner, article

    static void news(Api api) {
        api.on(r -> {
            int tid = (int) r.l("tid");
            long cid = r.l("cid");
            List<JsonObject> column = new ArrayList<>();
            for (JsonObject a : api.articles) {
                // the discover tab's columns of one kind (tid) part by cid; cid 0 is all of them
                if ((tid == 0 || a.get("tid").getAsInt() == tid) && (cid == 0 || !a.has("cid") || id(a, "cid") == cid)) {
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
            for (JsonObject a : below(column, "article_id", cursor, Api.PAGE)) {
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
            List<JsonObject> related = new ArrayList<>();
            if (a != null) {
                for (JsonObject x : api.articles) {
                    if (x != a && x.get("tid").getAsInt() == a.get("tid").getAsInt()) {
                        related.add(x);
                    }
                }
            } else if (live(api, r.l("article_id")) != null) {
                // a launch event's tabs: its articles of one kind (state 1 news, 2 reviews, 3 pictures, 4 videos)
                String kind = Api.kind(r.l("state"));
                for (JsonObject x : articles(api, str(live(api, r.l("article_id")), "articles"))) {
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
            List<JsonObject> page = new ArrayList<>();
            for (JsonObject q : below(api.quickNews, "article_id", r.l("minid"), Api.PAGE)) {
                page.add(api.quick(q, viewer));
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

    // §2.3 comments

    static void comments(Api api) {
        Api.Route articleComments = r -> {
            long articleId = r.l("article_id");
            long cursor = r.l("type") == 1 ? 0 : r.l("minrid");
            JsonObject viewer = api.user(r);
            return ok(array(api.comments(c -> id(c, "titleid") == articleId && id(c, "revertid") == 0, cursor, 10, viewer)));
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
                    String key = uid(user) + ":" + rid;
                    if (api.commentVotes.containsKey(key)) {
                        return fail("已经投过票了");
                    }
                    boolean oppose = r.s("act").toLowerCase(Locale.ROOT).contains("oppose") || r.s("act").equals("2");
                    api.commentVotes.put(key, oppose ? 2 : 1);
                    String field = oppose ? "oppose" : "support";
                    c.addProperty(field, (c.has(field) ? c.get(field).getAsInt() : 0) + 1);
                    return ok("投票成功");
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

    // §2.4 login, register, SMS code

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
                u.addProperty("updateProfile", 1);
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
            String phone = r.s("account", "mobile");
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
                "/V2/app/sendtelClearName.ashx", "/v2/app/sendtel.ashx");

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
            u.addProperty("updateProfile", 0);
            return env(1, "保存成功", api.login(u));
        }, "/v3/login/reg.ashx");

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

        // third-party sign-in: no account is bound to any outside identity here
        api.on(r -> env(0, "该第三方账号未绑定", null), "/V4/otherlogin_app.ashx", "/V3/otherlogin_app.ashx",
                "/V2/action/userlogin_bind.aspx", "/v3/app/otherRegv2.ashx", "/v3/app/otherBind.ashx",
                "/V3/checkWeChat.ashx", "/V4/bindphone.ashx");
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
        api.passwords.put(uid, password);
        NewsServer.log("registered user " + uid + " (" + tel + ")");
        return u;
    }

    // §2.4 user centre, profile, avatar

    static void userCentre(Api api) {
        onUser(api, (r, user) -> {
            int uid = uid(user);
            String action = r.s("action");
            switch (action) {
                case "getusergoldcoin": {
                    JsonObject coins = new JsonObject();
                    coins.addProperty("total", user.get("user_goldcoin").getAsInt());
                    coins.addProperty("today", api.coinLog.stream().filter(c -> c.get("uid").getAsInt() == uid
                            && c.get("goldCoin").getAsInt() > 0 && str(c, "time").startsWith(now().substring(0, 10))).mapToInt(c -> c.get("goldCoin").getAsInt()).sum());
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
                    int experience = api.coinLog.stream().filter(c -> c.get("uid").getAsInt() == uid && c.get("goldCoin").getAsInt() > 0).mapToInt(c -> c.get("goldCoin").getAsInt()).sum() + level * 100;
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
                    return ok(array(api.comments(c -> c.get("userid").getAsInt() == (r.l("touid") > 0 ? r.l("touid") : uid), r.l("minid"), 10, user)));
                case "getmyreplycommentsv2":
                    return ok(array(replies(api, user, r.l("minid"))));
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
                gift.addProperty("id", api.gifts.size() + 1);
                gift.addProperty("from", uid);
                gift.addProperty("typeid", r.l("to_optionid") == 2 ? 2 : 1);
                gift.addProperty("tousername", api.name((int) r.l("to_userid")));
                gift.addProperty("article_id", r.l("newsid"));
                gift.addProperty("title", giftArticle == null ? "" : str(giftArticle, "title"));
                gift.addProperty("time", now());
                gift.addProperty("date", now().substring(0, 10));
                gift.addProperty("score", 1);
                api.gifts.add(gift);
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
                m.addProperty("time", now());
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
                        o.addProperty("sendTime", str(m, "time"));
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
                    if (!r.params.containsKey("articleType") || r.l("articleType") == c.get("articleType").getAsLong()) {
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
        if (title.trim().isEmpty() || content.trim().isEmpty()) {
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
                row.addProperty("last_time", str(m, "time"));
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

    // §2.5 collect, favourites, history, likes, follow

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
            if (api.votes.containsKey(key)) {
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

        // blocking users, blacklist, comment privacy
        onUser(api, (r, user) -> {
            List<Integer> black = api.blacklist.computeIfAbsent(uid(user), k -> new ArrayList<>());
            int touid = (int) r.l("touid");
            switch (r.s("action")) {
                case "add":
                    if (!black.contains(touid)) {
                        black.add(touid);
                    }
                    return ok("已拉黑");
                case "del":
                case "remove":
                    black.remove(Integer.valueOf(touid));
                    return ok("已移出黑名单");
                default: {
                    JsonObject o = ok("");
                    o.addProperty("isShielding", black.contains(touid) ? 1 : 0);
                    return o;
                }
            }
        }, "/v3/app/userShielding.ashx", "/v3/app/userBanCommentMessage.ashx");

        onUser(api, (r, user) -> {
            JsonArray data = new JsonArray();
            for (int to : api.blacklist.getOrDefault(uid(user), new ArrayList<>())) {
                JsonObject o = new JsonObject();
                o.addProperty("id", to);
                o.addProperty("my_uid", uid(user));
                o.addProperty("to_uid", to);
                o.addProperty("to_username", api.name(to));
                JsonObject ou = api.users.get(to);
                o.addProperty("to_user_level", ou == null ? "1" : str(ou, "user_level"));
                o.addProperty("times", now());
                data.add(o);
            }
            return ok(data);
        }, "/v3/app/getMyBanCommentMessage.ashx");
    }

    // §2.6 live news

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

    // §2.7 search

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

    // §2.8 rankings

    static void rankings(Api api) {
        api.on(r -> {
            JsonArray outSide = new JsonArray();
            for (JsonElement e : api.seed.getAsJsonArray("rank")) {
                JsonObject column = e.getAsJsonObject().deepCopy();
                for (JsonElement s : column.getAsJsonArray("sname")) {
                    JsonObject sub = s.getAsJsonObject();
                    sub.addProperty("url", api.pageHost + "/rank/list.html?id=" + id(sub, "id"));
                }
                outSide.add(column);
            }
            JsonObject o = new JsonObject();
            o.add("outSide", outSide);
            return o;
        }, "/api/rank/for_frist_data2.ashx");

        api.on(r -> rankData(api, r.s("cid")), "/api/rank/data2.ashx");
        // the older ranking screens ask by kind: phones, processors, graphics cards, cars
        api.on(r -> rankData(api, "68"), "/V2/app/phb/tel/data.ashx");
        api.on(r -> rankData(api, "71"), "/V2/app/phb/cpu/data.ashx", "/V2/app/phb/cpu/mobilecpu.ashx");
        api.on(r -> rankData(api, "70"), "/V2/app/phb/gpu/data.ashx", "/V2/app/phb/gpu/mobilegpu.ashx");
        api.on(r -> rankData(api, "69"), "/V2/app/phb/data.ashx");
    }

    /** One ranking: rows as BeanTopCommon, best first, with the date it was last updated. */
    static JsonObject rankData(Api api, String cid) {
        JsonElement rows = api.seed.getAsJsonObject("rankdata").get(cid);
        JsonArray list = new JsonArray();
        if (rows != null) {
            int n = 1;
            int best = rows.getAsJsonArray().get(0).getAsJsonObject().get("score").getAsInt();
            for (JsonElement e : rows.getAsJsonArray()) {
                JsonObject seedRow = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("id", n);
                row.addProperty("ranking", n++);
                row.addProperty("productName", str(seedRow, "name"));
                row.addProperty("name", str(seedRow, "name"));
                row.addProperty("score", seedRow.get("score").getAsInt());
                row.addProperty("value", str(seedRow, "score"));
                row.addProperty("bfb", Math.round(1000.0 * seedRow.get("score").getAsInt() / best) / 10.0);
                row.addProperty("color", "#4a90e2");
                row.addProperty("nightcolor", "#2c5a8c");
                row.addProperty("logo", api.imageHost + "/img/rank/" + cid + "_" + row.get("id").getAsInt() + ".png");
                row.addProperty("companyname", "");
                row.addProperty("time", now().substring(0, 10));
                list.add(row);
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
        for (String empty : new String[]{"timelist", "tlist", "pinpailist", "optionslist", "typelist", "piplist", "toolslist", "corelist"}) {
            data.add(empty, new JsonArray());
        }
        return ok(data);
    }

    // §2.8 messages and notifications, feedback

    static void messages(Api api) {
        // the user tab's two notice rows: replies to my comments (type 1), private messages (type 2)
        onUser(api, (r, user) -> {
            int uid = uid(user);
            JsonArray data = new JsonArray();
            List<JsonObject> replies = api.replies(uid);
            if (!replies.isEmpty()) {
                JsonObject last = replies.get(replies.size() - 1);
                JsonObject o = new JsonObject();
                o.addProperty("type", 1);
                o.addProperty("content", api.name(last.get("userid").getAsInt()) + "：" + str(last, "content"));
                o.addProperty("times", str(last, "postdate"));
                o.addProperty("addtime", str(last, "postdate"));
                o.addProperty("rednumbers", replies.size());
                data.add(o);
            }
            List<JsonObject> chats = chatList(api, uid);
            if (!chats.isEmpty()) {
                JsonObject o = new JsonObject();
                o.addProperty("type", 2);
                o.addProperty("content", str(chats.get(0), "sender_name") + "：" + str(chats.get(0), "message_content"));
                o.addProperty("times", str(chats.get(0), "last_time"));
                o.addProperty("addtime", str(chats.get(0), "last_time"));
                o.addProperty("rednumbers", chats.stream().mapToInt(c -> c.get("unread_number").getAsInt()).sum());
                data.add(o);
            }
            return env(data.size() == 0 ? 0 : 1, data.size() == 0 ? "暂无消息" : "success", data);
        }, "/v3/app/getMessageListTop2.ashx");

        // private messages, one row per correspondent
        onUser(api, (r, user) -> ok(array(chatList(api, uid(user)))), "/v3/app/getMessageList.ashx");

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
        }, "/v3/app/getSingleInformList.ashx", "/v3/app/getinformlist.ashx");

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
            return ok("反馈成功");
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

        // flowers and eggs the user gave (typeid 1 flowers, 2 eggs)
        onUser(api, (r, user) -> {
            long who = r.l("touid") > 0 ? r.l("touid") : uid(user);
            JsonArray data = new JsonArray();
            for (int i = api.gifts.size() - 1; i >= 0; i--) {
                JsonObject g = api.gifts.get(i);
                if (id(g, "from") == who && (r.l("typeid") <= 0 || id(g, "typeid") == r.l("typeid"))
                        && (r.l("minid") <= 0 || id(g, "id") < r.l("minid"))) {
                    data.add(g);
                }
            }
            return ok(data);
        }, "/V2/app/getuserflowerseggsv2.aspx");
    }

    // §2.8 contributions

    static void contributions(Api api) {
        onUser(api, (r, user) -> {
            List<String> pics = new ArrayList<>(api.uploadAll(r));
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
            for (JsonObject c : myContributions(api, (int) who, r.l("minid"))) {
                JsonObject a = new JsonObject();
                a.addProperty("article_id", id(c, "id"));
                a.addProperty("minid", id(c, "id"));
                a.addProperty("title", str(c, "title"));
                a.addProperty("summary", str(c, "content"));
                a.addProperty("author", str(c, "author"));
                a.addProperty("imgs", str(c, "tushangurl"));
                a.addProperty("showtype", str(c, "tushangurl").isEmpty() ? 0 : 1);
                a.addProperty("Usersubmiss", true);
                news.add(a);
            }
            JsonObject data = new JsonObject();
            data.add("news", array(news));
            return ok(data);
        }, "/V2/app/getusernews.aspx");

        api.on(r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject c : myContributions(api, (int) r.l("uid"), r.l("minid"))) {
                mine.add(c);
            }
            return ok(array(mine));
        }, "/api/contents/listTuShang.ashx");

        api.on(r -> {
            if (r.files.isEmpty()) {
                return fail("请选择图片");
            }
            List<String> urls = api.uploadAll(r);
            return ok(new com.google.gson.JsonPrimitive(String.join(",", urls)));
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
                    t.addProperty("id", i++);
                    t.addProperty("name", name);
                    t.addProperty("tagName", name);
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
                    img.addProperty("url", pic);
                    img.addProperty("title", str(a, "title"));
                    data.add(img);
                }
            }
            return ok(data);
        }, "/V2/app/gettukulist.aspx");
    }

    // §2.8 coins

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
                return env(2, "金币不足", null);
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
            o.addProperty("newsid", api.articles.isEmpty() ? 0 : id(api.articles.get(0), "article_id"));
            return ok(o);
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
        c.addProperty("goldCoin", n);
        c.addProperty("time", now());
        c.addProperty("msg", msg);
        c.addProperty("icon", "");
        c.addProperty("user_state", 1);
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

        // real-name state; verifying a name needs the identity services, which are not there
        api.on(r -> {
            JsonObject user = api.user(r);
            JsonObject st = new JsonObject();
            st.addProperty("state", 0);
            st.addProperty("updateProfile", user != null && user.has("updateProfile") ? user.get("updateProfile").getAsInt() : 0);
            st.addProperty("isavatarOrnickname", 0);
            JsonArray state = new JsonArray();
            state.add(st);
            JsonObject data = new JsonObject();
            data.add("state", state);
            return ok(data);
        }, "/v2/app/getRealNameState.ashx", "/V2/app/getState.ashx");
        api.on(r -> fail("实名认证服务暂不可用"), "/v2/app/realNameVerification.ashx",
                "/V2/app/face_v2_verify_selfie_idnumber.ashx", "/v2/app/verify_id_name_bankcard_phone.ashx",
                "/V2/app/Ocr_api20230719.ashx", "/V4/resolvebindconflict.ashx");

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

        api.on(r -> {
            JsonObject appeal = new JsonObject();
            r.params.forEach(appeal::addProperty);
            api.reports.add(appeal);
            return ok("申诉已提交");
        }, "/api/2/user/appeal_submit.ashx", "/V3/app/sendtelappeal_submit.ashx");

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

    // product pages (§2.3 #34): comments and scores by tag

    static void products(Api api) {
        api.on(r -> {
            String tag = r.s("tagid");
            List<JsonObject> out = api.comments(c -> tag.equals(str(c, "tagid")) && id(c, "revertid") == 0,
                    r.l("type") == 1 ? 0 : r.l("minrid"), 10, api.user(r));
            JsonObject o = ok(array(out));
            o.addProperty("tagid", tag);
            return o;
        }, "/api9/comments/newscomments.ashx");

        onUser(api, (r, user) -> {
            JsonObject c = newComment(api, r, user, 0, r.s("tagid"));
            if (c == null) {
                return fail("评论内容不能为空");
            }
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
