/*
 * Opens each screen through real intents or its own buttons, then waits with AppHost.await until a
 * WebView under it has loaded the expected asset (shipped). It then plays the page's part through
 * call and ask. The RecordingWebView shadow, installed by @Config, captures every URL a WebView
 * loads, so assertions read the javascript: calls each screen sends back; ask decodes the Base64
 * JSON inside getDataFromNative. Logins go through LoggedInUserJobsTest.login and end in logOut
 * after each test. The helpers at the bottom find views, fragments and bridge methods by walking
 * view trees or by reflection.
 */
package com.solsanix.news.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solsanix.news.client.host.AppHost;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.news.ActivityArticleContent;
import com.solsanix.news.client.news.ActivityPhotoViews;
import com.solsanix.news.client.news.fragment.FragmentMainNewsList;
import com.solsanix.news.client.user.LoggedInUserJobsTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's own pages (src/main/assets) with the screens that load them, against the replacement
 * server. Robolectric's WebView runs no JavaScript, so each test does what the page's script does:
 * it calls the bridge the screen adds (addJavascriptInterface "news") with the page's arguments and
 * reads what the screen loads back into the page (javascript:getDataFromNative(...) and the like).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = AppPagesTest.RecordingWebView.class)
public class AppPagesTest {

    /**
     * Host of the app's API; ask looks for a full URL on it inside the screen's answer.
     */
    private static final String API = "https://api.newsapp.example";

    /**
     * Runs after every test, so a login made by one test does not carry into the next.
     */
    @After
    public void logOut() {
        UserInfoDBHelper.logout2();
    }

    @Test
    public void articleFromTheNewsListGetsItsBodyRelatedNewsAndComments() throws Exception {
        // Starts the app as a user would, waiting up to six seconds, and returns its main screen.
        ActivityMain main = (ActivityMain) AppHost.launch(Duration.ofSeconds(6));
        // an older phone article: the Phones column lists it on its first page
        NewsTabTest.tap(main, main.getString(R.string.column_phone));
        // newsRow taps the row and returns the intent it started; open then builds that activity.
        Activity page = open(newsRow(main, "新款手机发布"));
        WebView web = ((ActivityArticleContent) page).getBinding().contentWebView;
        // The fragment after # carries the article id the page is opened with.
        shipped(web, "dist/index.html#/news?article_id=1001&");

        // uid=0 here and the empty usertoken below are what the screen sends when nobody is logged
        // in.
        JsonObject info = ask(web, API + "/api8/contents/info.ashx?article_id=1001&uid=0").getAsJsonObject("data");
        assertTrue(info.toString(), info.get("content").getAsString().contains("今天发布的新手机采用了更大的电池"));
        assertTrue(texts(ask(web, API + "/api/contents/related.ashx?article_id=1001&p=1&pagesize=5"), "title").contains("折叠屏耐用性测试"));
        List<String> comments = texts(ask(web, API + "/api8/comments/newscomments.ashx?article_id=1001&type=1&minrid=0&userid=0&usertoken="), "content");
        assertTrue(comments.toString(), comments.containsAll(List.of("续航提升很实在。", "期待实测。")));
    }

    @Test
    public void pictureRelatedRowAndReplyOnTheArticlePageReachTheScreen() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        ActivityArticleContent page = article(1001);
        WebView web = page.getBinding().contentWebView;
        shipped(web, "dist/index.html#/news?article_id=1001&");

        List<String> pictures = List.of("https://icons.newsapp.example/img/news/1001_1.png", "https://icons.newsapp.example/img/news/1001_2.png");
        // The page passes the picture list as a JSON array string and the index as a string; index
        // "1" selects the second address, which the viewer receives as SelectedImageUrl.
        call(web, "showImgPreView", new com.google.gson.Gson().toJson(pictures), "1");
        Intent viewer = shadowOf(page).getNextStartedActivity();
        assertEquals(ActivityPhotoViews.class.getName(), viewer.getComponent().getClassName());
        assertEquals(pictures.get(1), viewer.getStringExtra("SelectedImageUrl"));

        // The related article's id reaches the new screen inside the NewsArticle parcel.
        call(web, "openRelatedNews", 1005, "折叠屏手机耐用性测试：折叠二十万次");
        Intent related = shadowOf(page).getNextStartedActivity();
        assertEquals(1005, ((NewsArticle) related.getParcelableExtra("newsarticle")).getArticle_id());

        // the reply button of a comment opens the screen's comment input; what is sent comes back into the page
        call(web, "replycomment", "9001", "读者", "9001");
        // Lets main-looper work due within 300 ms run, so the comment input dialog exists before
        // it is fetched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_sendmessage)).setText("从文章页回复");
        input.findViewById(R.id.btn_send).performClick();
        String added = AppHost.await("the reply in the page", () -> last(web, "javascript:addReplyComment('9001','"));
        // Splitting javascript:addReplyComment('9001','payload'... on quotes gives the prefix,
        // 9001, the comma and then the Base64 payload at index 3. That payload decodes to the
        // server's JSON answer.
        JsonObject reply = JsonParser.parseString(new String(Base64.getDecoder().decode(added.split("'")[3]), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals("从文章页回复", reply.getAsJsonObject("data").get("content").getAsString());
        // Asks as the logged-in user, id 7 with the session's token, so the reply must be stored
        // on the server and not merely shown in the page.
        JsonObject comments = ask(web, API + "/api8/comments/newscomments.ashx?article_id=1001&type=1&minrid=0&userid=7&usertoken=" + UserInfoDBHelper.getUser().getUser_token());
        assertTrue(comments.toString(), comments.toString().contains("从文章页回复"));
    }

    @Test
    public void theArticlePageGetsAnswersFromTheAppsHostsOnly() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        ActivityArticleContent page = article(1001);
        WebView web = page.getBinding().contentWebView;
        shipped(web, "dist/index.html#/news?article_id=1001&");

        // an address on another host is not sent (nor the user's token with it); the page's own is answered
        String other = "https://files.example/api8/contents/info.ashx?article_id=1001&uid=0";
        // A post to a host other than the app's API, with an empty params object.
        call(web, "getDataFormVue", "{\"url\":\"" + other + "\",\"method\":\"post\",\"params\":{}}");
        // ask waits for the answer to the app's own address, so this request is handled after the
        // one above.
        assertTrue(ask(web, API + "/api8/contents/info.ashx?article_id=1001&uid=0").has("data"));
        // Gives late work a second to finish before checking that no answer naming the other
        // address was loaded.
        LoggedInUserJobsTest.run(Duration.ofSeconds(1));
        assertTrue(loaded(web).stream().noneMatch(url -> url.startsWith("javascript:getDataFromNative(") && url.contains(other)));
    }

    @Test
    public void commentListOfAnArticleTakesAVote() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        ActivityArticleContent article = article(1003);
        // The page's comment link starts the comment list screen; its intent is opened on the next
        // line.
        call(article.getBinding().contentWebView, "jumpToComment");
        Activity list = open(shadowOf(article).getNextStartedActivity());
        // The list screen's WebView is found by walking the window's views.
        WebView web = shipped(list.getWindow().getDecorView(), "dist/index.html#/newsComment?article_id=1003&needHideTitle=1&type=1&");
        String token = UserInfoDBHelper.getUser().getUser_token();
        String newest = API + "/api8/comments/newscomments.ashx?article_id=1003&type=1&minrid=0&userid=7&usertoken=" + token;
        // Before the vote, comment 9004 has 3 support votes.
        assertEquals("3", field(ask(web, newest), "9004", "support"));

        // The page sends the vote as the comment id plus the kind of vote.
        call(web, "postErrorInfo0", "9004", "support");
        // The screen reports the finished vote to the page through supportBtnClickCallBack, and
        // only after that is the count asked for again.
        AppHost.await("the vote's answer", () -> last(web, "javascript:supportBtnClickCallBack("));
        assertEquals("4", field(ask(web, newest), "9004", "support"));
    }

    /** Logs in and opens the product page from its tag on an article, once its tabs are there. */
    private static Activity productPage() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        // the article's tag 手机 (tag 11) opens its product page
        ActivityArticleContent article = article(1001);
        // The page passes the tag id and its name, both as strings.
        call(article.getBinding().contentWebView, "tagDidClick", "11", "手机");
        Activity product = open(shadowOf(article).getNextStartedActivity());
        // The lambda yields null until the tab row holds more than three tabs.
        AppHost.await("the product's tabs", () -> ((TabLayout) product.findViewById(R.id.tlProduct)).getTabCount() > 3 ? true : null);
        return product;
    }

    @Test
    public void aQuestionOnTheProductsAskTabOpensWithItsAnswers() throws Exception {
        Activity product = productPage();
        TabLayout tabs = product.findViewById(R.id.tlProduct);
        // Walks the tabs until one reads 提问. With no such tab, getTabAt runs past the end and
        // returns null, and the loop fails.
        int tab = 0;
        while (!"提问".contentEquals(tabs.getTabAt(tab).getText())) tab++;
        tabs.getTabAt(tab).view.performClick();
        WebView questions = shipped(product.getWindow().getDecorView(), "dist/index.html#/qa/?tag_id=11&");
        // The question's id is passed twice, as the page passes it.
        call(questions, "pushQADetailPage", "9008", "9008");
        Activity detail = open(shadowOf(product).getNextStartedActivity());

        WebView web = shipped(detail.getWindow().getDecorView(), "dist/index.html#/qa/?tag_id=11&rid=9008&");
        // the product has two questions (seed 9008, 9010): the page of the one tapped holds it alone
        String viewer = "&userid=7&usertoken=" + UserInfoDBHelper.getUser().getUser_token();
        // rid=9008 narrows the product's questions to the one that was tapped.
        JsonObject question = ask(web, API + "/api9/comments/newscomments.ashx?tagid=11&cid=3&rid=9008" + viewer);
        assertEquals(List.of("这款手机支持无线充电吗？"), texts(question, "content"));
        // The reply list for that same question holds its single answer.
        assertEquals(List.of("支持，最高十五瓦。"), texts(ask(web, API + "/api5/comments/commentsreplylist.ashx?rid=9008&article_id=0&minid=0" + viewer), "content"));
    }

    @Test
    public void myCommentsAndTheRepliesToThem() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // The fifth item of the bottom bar opens the user's tab; idle lets the switch finish
        // before its views are used.
        main.getBinding().container.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.user_comments_view).performClick();
        Activity mine = open(shadowOf(main).getNextStartedActivity());

        String token = UserInfoDBHelper.getUser().getUser_token();
        WebView web = shipped(mine.getWindow().getDecorView(), "dist/index.html#/userComment?&type=1&");
        // Both queries share this address and differ only in the action appended to it.
        String passport = "https://passport.newsapp.example/V2/app/getusercenter.ashx?uid=7&token=" + token + "&touid=7&minid=0&action=";
        List<String> own = texts(ask(web, passport + "getmycommentsv3"), "content");
        // The list must hold the user's own comment and leave out one that the user did not write
        // on the same article.
        assertTrue(own.toString(), own.contains("期待实测。") && !own.contains("续航提升很实在。"));
        // replies to the user's comments, and the unanswered ones among them
        assertEquals(List.of("支持，最高十五瓦。"), texts(ask(web, passport + "getmyreplycommentsv2&reply=1"), "content"));

        // Tapping a row in the page opens the article with that id.
        call(web, "jumpToContent", "1001", "新款手机发布");
        assertEquals(1001, ((NewsArticle) shadowOf(mine).getNextStartedActivity().getParcelableExtra("newsarticle")).getArticle_id());
    }

    /** Opens 新手机今日开售 from the 快报 column, which the column editor adds. */
    private static Activity quickNewsDetail() throws Exception {
        ActivityMain main = (ActivityMain) AppHost.launch(Duration.ofSeconds(6));
        ReadingScreensTest.addQuickNewsColumn(main);
        // find returns every shown TextView containing the title; the first one, in depth-first
        // order, is tapped.
        View title = AppHost.await("the quick news", () -> find(main.getWindow().getDecorView(), new ArrayList<>(), "新手机今日开售").stream().findFirst().orElse(null));
        title.performClick();
        return open(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void quickNewsDetailFromTheQuickNewsList() throws Exception {
        Activity detail = quickNewsDetail();
        WebView web = shipped(detail.getWindow().getDecorView(), "dist/index.html#/flashDetail?article_id=5001&");

        // The quick-news answer carries its title in the AItitle field.
        assertEquals("新手机今日开售", ask(web, API + "/api8/contents/info_AI.ashx?article_id=5001&uid=0").getAsJsonObject("data").get("AItitle").getAsString());
        assertEquals(List.of("终于开售了。"), texts(ask(web, API + "/api8/comments/newscomments.ashx?article_id=5001&type=1&minrid=0&userid=0&usertoken="), "content"));
    }

    @Test
    public void contributedPictureArticlePageGetsItsBodyPicturesAndComments() throws Exception {
        // as the news list hands over a row of this kind
        NewsArticle article = new NewsArticle();
        // A bare NewsArticle with id, title and show type 10 is passed under the key the main
        // screen uses.
        article.setArticle_id(1003);
        article.setTitle_long("多地电动车充电网络年内扩建");
        article.setShowtype(10);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.solsanix.news.client.contributions.activity.ActivityArticleContentPic.class);
        intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
        Activity page = open(intent);
        // This screen loads news_pic.html with no fragment.
        WebView web = shipped(page.getWindow().getDecorView(), "news_pic.html");
        // getContent returns the body to the page; its string form must hold the body text.
        assertTrue(String.valueOf(call(web, "getContent")).contains("多个城市宣布扩建充电网络"));

        // what the WebView does once the page has loaded
        ((ShadowWebView) Shadow.extract(web)).getWebViewClient().onPageFinished(web, "file:///android_asset/news_pic.html");
        // (night, title, author, time, comment count, ...): the article has one comment
        assertEquals("1", last(web, "javascript:setArticleInfoInit('false','多地电动车充电网络年内扩建'").split("','")[4]);
        // The share info carries the address of one of the article's pictures.
        assertTrue(last(web, "javascript:showShareInfo(").contains("https://icons.newsapp.example/img/news/1003_3.png"));
        // The comments arrive later from the server, so the test waits for the showNewsComment
        // call.
        assertTrue(AppHost.await("the comments", () -> last(web, "javascript:showNewsComment(")).contains("希望小区里也能装。"));
    }

    @Test
    public void eachCommentSentFromAContributedPicturePageIsAddedToThePageOnce() throws Exception {
        LoggedInUserJobsTest.login("demo", "demo123");
        NewsArticle article = new NewsArticle();
        article.setArticle_id(1003);
        article.setShowtype(10);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.solsanix.news.client.contributions.activity.ActivityArticleContentPic.class);
        intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
        Activity page = open(intent);
        WebView web = shipped(page.getWindow().getDecorView(), "news_pic.html");

        // the write button opens the comment input; the user sends one comment, then a second
        List<String> texts = List.of("充电桩离家更近了", "希望价格也降下来");
        for (String text : texts) {
            // Waits past the one-send-a-second limit before each send, so the second send is not
            // refused.
            Thread.sleep(1100);
            page.findViewById(R.id.content_edit_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog input = ShadowDialog.getLatestDialog();
            ((EditText) input.findViewById(R.id.et_sendmessage)).setText(text);
            input.findViewById(R.id.btn_send).performClick();
            // Waits until the text appears in at least one insertcomment call.
            AppHost.await("the comment in the page", () -> inserted(web, text) > 0 ? true : null);
        }
        // the second comment goes into the page as often as the first, not once more for each earlier one
        assertEquals(loaded(web).toString(), inserted(web, texts.get(0)), inserted(web, texts.get(1)));
    }

    /**
     * Matches the text directly in the URL, unlike added below, which decodes Base64 first.
     */
    private static long inserted(WebView web, String text) {
        return loaded(web).stream().filter(url -> url.startsWith("javascript:insertcomment(") && url.contains(text)).count();
    }

    // ------------------------------------------------------------------ what the page's script does

    /** WebView as Robolectric has it, keeping every URL the app loads, javascript: calls included. */
    @Implements(WebView.class)
    public static class RecordingWebView extends ShadowWebView {
        /**
         * Copy-on-write, so a waiting lambda can iterate the list while a load adds to it without
         * a ConcurrentModificationException.
         */
        final List<String> loaded = new CopyOnWriteArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            // Recorded first and then delegated, so ShadowWebView keeps its own tracking of loaded
            // URLs.
            loaded.add(url);
            super.loadUrl(url);
        }

        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            loaded.add(url);
            super.loadUrl(url, headers);
        }
    }

    private static List<String> loaded(WebView web) {
        return ((RecordingWebView) Shadow.extract(web)).loaded;
    }

    /** The last URL loaded into web that starts with prefix, or null. */
    private static String last(WebView web, String prefix) {
        List<String> all = loaded(web);
        // Searching from the end returns the most recent match, such as the latest of several
        // answers with the same prefix.
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).startsWith(prefix)) return all.get(i);
        }
        return null;
    }

    /** The web view under root that loads the asset page named by path, once it has; the page is in the app. */
    private static WebView shipped(View root, String path) throws Exception {
        WebView web = AppHost.await(path, () -> {
            for (WebView w : webViews(root, new ArrayList<>())) {
                // A prefix match, so the loaded URL may carry more text after the given path.
                if (last(w, "file:///android_asset/" + path) != null) return w;
            }
            return null;
        });
        // Drops everything from # on, so dist/index.html#/news?... becomes dist/index.html.
        // Opening throws if the app has no such asset, which fails the test.
        RuntimeEnvironment.getApplication().getAssets().open(path.replaceAll("#.*", "")).close();
        return web;
    }

    private static List<WebView> webViews(View view, List<WebView> found) {
        // Depth-first, so found lists WebViews in view-tree order with the root first.
        if (view instanceof WebView) found.add((WebView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) webViews(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    /** Calls the bridge method the page calls, with the page's arguments. */
    private static Object call(WebView web, String name, Object... args) throws Exception {
        // The bridge the screen registered under the name "news", which is the object the page's
        // script calls.
        Object bridge = ((ShadowWebView) Shadow.extract(web)).getJavascriptInterface("news");
        for (Method m : bridge.getClass().getMethods()) {
            // Matched by name and argument count only, so callers pass exactly the types the
            // method declares, for example an int id for openRelatedNews.
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                // Lets reflection invoke the method even when the bridge's class is not public.
                m.setAccessible(true);
                Object result = m.invoke(bridge, args);
                // Runs what the bridge posted to the main looper before returning, so anything it
                // loads back is already recorded.
                shadowOf(Looper.getMainLooper()).idle();
                return result;
            }
        }
        throw new AssertionError("the screen offers the page no " + name);
    }

    /** Asks for url as the page does (getDataFormVue) and decodes the screen's answer (getDataFromNative). */
    private static JsonObject ask(WebView web, String url) throws Exception {
        // The request has the page's shape: url, method and an empty params object.
        JsonObject request = new JsonObject();
        request.addProperty("url", url);
        request.addProperty("method", "get");
        request.add("params", new JsonObject());
        // Only URLs loaded after this point count, so an earlier answer for the same address is
        // not mistaken for this one.
        int before = loaded(web).size();
        call(web, "getDataFormVue", request.toString());
        String answer = AppHost.await(url, () -> {
            List<String> all = loaded(web);
            for (String u : all.subList(before, all.size())) {
                // JSON text may write / as \/, so escaped slashes are undone before looking for
                // the URL.
                if (u.startsWith("javascript:getDataFromNative('") && u.replace("\\/", "/").contains(url)) return u;
            }
            return null;
        });
        // The prefix is 30 characters, with its opening quote at index 29, so the Base64 text
        // starts at 30; searching from 31 finds the quote that closes it.
        String base64 = answer.substring("javascript:getDataFromNative('".length(), answer.indexOf('\'', 31));
        return JsonParser.parseString(new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The field of the listed item whose id is id. */
    private static String field(JsonObject answer, String id, String field) {
        for (JsonElement e : answer.getAsJsonArray("data")) {
            // Ids are compared as strings; with no match, the assertion message carries the whole
            // answer.
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject().get(field).getAsString();
        }
        throw new AssertionError("no item " + id + " in " + answer);
    }

    private static List<String> texts(JsonObject answer, String field) {
        List<String> out = new ArrayList<>();
        // Keeps the order of the data array, which the list assertions compare exactly.
        for (JsonElement e : answer.getAsJsonArray("data")) out.add(e.getAsJsonObject().get(field).getAsString());
        return out;
    }

    // ------------------------------------------------------------------ screens

    private static ActivityArticleContent article(long id) throws Exception {
        // Only the id is set; the screen finds the article under KEY_NEWSARTICLE.
        NewsArticle article = new NewsArticle();
        article.setArticle_id(id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityArticleContent.class);
        intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
        return (ActivityArticleContent) open(intent);
    }

    /** Starts the activity the intent names, as the app's start did. */
    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        // Passing the intent lets the activity read its extras from getIntent; setup takes the
        // activity through create, start and resume until it is visible.
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** Scrolls the news list that is shown to the article titled title and taps its row; returns the intent it starts. */
    private static Intent newsRow(ActivityMain main, String title) throws Exception {
        FragmentMainNewsList list = AppHost.await("a news list with " + title, () -> newsList(main.getSupportFragmentManager(), title));
        // Adapter positions count header rows first: with one header and the title at data index
        // 2, the loop ends at position 3.
        int position = list.mAdapter.getHeaderLayoutCount();
        while (!title.equals(list.mAdapter.getData().get(position - list.mAdapter.getHeaderLayoutCount()).getTitle())) position++;
        RecyclerView rows = list.mAdapter.getRecyclerView();
        // Scrolling first gets the row bound, so its view holder can be found after the 100 ms
        // idle.
        rows.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static FragmentMainNewsList newsList(FragmentManager manager, String title) {
        // At each level, fragments in this manager are checked before their children, and the
        // first shown list holding the title is returned.
        for (Fragment f : manager.getFragments()) {
            if (f instanceof FragmentMainNewsList && f.getView() != null && f.getView().isShown()
                    && ((FragmentMainNewsList) f).mAdapter.getData().stream().anyMatch(a -> title.equals(a.getTitle()))) {
                return (FragmentMainNewsList) f;
            }
            // getChildFragmentManager throws for a fragment that is not attached, hence the
            // isAdded check.
            FragmentMainNewsList inner = f.isAdded() ? newsList(f.getChildFragmentManager(), title) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    private static List<View> find(View view, List<View> found, String... texts) {
        // Hidden TextViews are skipped; a view that matches several texts is added once per match.
        if (view instanceof TextView && view.isShown()) {
            for (String text : texts) {
                if (((TextView) view).getText().toString().contains(text)) found.add(view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), found, texts);
        }
        return found;
    }

    @Test
    public void eachCommentSentFromTheProductsDiscussionTabIsAddedToThePageOnce() throws Exception {
        // the product page's first tab is the discussion
        Activity product = productPage();
        TabLayout tabs = product.findViewById(R.id.tlProduct);
        tabs.getTabAt(0).view.performClick();
        WebView web = shipped(product.getWindow().getDecorView(), "dist/index.html#/tagnewsComment?tag_id=11&");

        // the bottom bar opens the comment input; the user sends one comment, then a second
        List<String> texts = List.of("信号比上一代好", "充电也快了不少");
        for (int i = 0; i < texts.size(); i++) {
            Thread.sleep(1100);
            product.findViewById(R.id.bottom_comment).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog input = ShadowDialog.getLatestDialog();
            ((EditText) input.findViewById(R.id.et_sendmessage)).setText(texts.get(i));
            input.findViewById(R.id.btn_send).performClick();
            // Copied to a local because the lambda cannot capture the changing loop index i.
            String text = texts.get(i);
            AppHost.await("the comment in the page", () -> added(web, text) > 0 ? true : null);
        }
        // Lets any repeated addComment calls posted within 500 ms arrive before the counts are
        // compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // the second comment goes into the page as often as the first, not once more for each earlier one
        assertEquals(loaded(web).toString(), added(web, texts.get(0)), added(web, texts.get(1)));
        // the input takes one send a second (AppUtil.isSingle): leave the next send its own
        Thread.sleep(1100);
    }

    private static long added(WebView web, String text) {
        // Splitting javascript:addComment( '...' on quotes puts the Base64 argument at index 1; it
        // is decoded before the text is looked for.
        return loaded(web).stream().filter(url -> url.startsWith("javascript:addComment( '")
                && new String(Base64.getDecoder().decode(url.split("'")[1]), StandardCharsets.UTF_8).contains(text)).count();
    }

    @Test
    public void aQuickNewsLinkOnTheQuickNewsPageOpensThatQuickNews() throws Exception {
        Activity detail = quickNewsDetail();
        WebView web = shipped(detail.getWindow().getDecorView(), "dist/index.html#/flashDetail?article_id=5001&");

        // a link in the item's text to another quick news item opens that item's page
        call(web, "goToLink", "https://m.news.example/m/AIContentDetail.aspx?id=5002&cid=0");
        // The link names quick news 5002, and the screen starts that item's page, which is opened
        // here.
        Activity linked = open(shadowOf(detail).getNextStartedActivity());
        WebView next = shipped(linked.getWindow().getDecorView(), "dist/index.html#/flashDetail?article_id=5002&");
        // The linked page asks for its own item, not the one it was opened from.
        assertEquals("充电桩新增数千个", ask(next, API + "/api8/contents/info_AI.ashx?article_id=5002&uid=0").getAsJsonObject("data").get("AItitle").getAsString());
    }
}
