/*
 * Shows one news article in a WebView that loads a page bundled in the app assets, and links that
 * page to native screens and network calls. initView reads the article from the launching intent
 * or from a view-intent query, takes the like and collect flags from the locally stored copy, sets
 * up the WebView and starts the content and info loads. The page calls JsBridge methods to read
 * article fields, open profiles, comments, images, search and links, and to send GET and POST
 * requests through native code. Comment entry, text-to-speech playback, theme switching and
 * sharing share activity fields such as article, replyId, commentContent and video_status. When
 * the user leaves, backIntentResult either returns the updated article as a result or restarts the
 * main screen.
 */
package com.solsanix.news.client.article;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.XXPermissions;
import com.solsanix.news.client.ActivityCorrectError;
import com.solsanix.news.client.ActivityPersonInfo;
import com.solsanix.news.client.ActivityPhotoViews;
import com.solsanix.news.client.ActivitySearchNews;
import com.solsanix.news.client.ActivityWebView;
import com.solsanix.news.client.BaseActivity;
import com.solsanix.news.client.R;
import com.solsanix.news.client.adapter.AdapterMenuList;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.article.helper.ActivityContentHelper;
import com.solsanix.news.client.article.helper.SpeechSynthesizerHelper;
import com.solsanix.news.client.comment.ActivityNewComments;
import com.solsanix.news.client.comment.fragment.FragmentCommentDialog;
import com.solsanix.news.client.comment.logic.NewCommentHelper;
import com.solsanix.news.client.database.SettingDBHelper;
import com.solsanix.news.client.database.UserInfoDBHelper;
import com.solsanix.news.client.http.AppConfig;
import com.solsanix.news.client.http.ArticleContentHelper;
import com.solsanix.news.client.http.ArticleInfoHelper;
import com.solsanix.news.client.http.CommentsHelper;
import com.solsanix.news.client.http.CountPVHelper;
import com.solsanix.news.client.http.NewsArticleHelper;
import com.solsanix.news.client.http.UserActionHelper;
import com.solsanix.news.client.http.UserHelper;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.main.ActivityMain;
import com.solsanix.news.client.model.HttpUrls;
import com.solsanix.news.client.model.bean.CommSendExcep;
import com.solsanix.news.client.model.bean.ListMenu;
import com.solsanix.news.client.model.bean.NewComment;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.http.RetrofitUtils;
import com.solsanix.news.client.util.AnimUtil;
import com.solsanix.news.client.util.AppUtil;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.solsanix.news.client.util.FinalData;
import com.solsanix.news.client.util.NetInfoUtil;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.util.VideoUtils;
import com.solsanix.news.client.util.date.DateUtil;
import com.solsanix.news.client.util.encrypt.EscapeUnescape;
import com.solsanix.news.client.util.regex.HtmlImgParser;
import com.solsanix.news.client.util.regex.MatcherObject;
import com.solsanix.news.client.util.share.SharePopupWindow;
import com.solsanix.news.client.util.share.UMShareUtil;
import com.solsanix.news.client.util.speech.MainHandlerConstant;
import com.solsanix.news.client.util.speech.MySyntherizer;
import com.solsanix.news.client.video.ActivityTikTok;
import com.solsanix.news.client.view.dialog.DialogCommentInput;
import com.solsanix.news.client.view.dialog.DialogCustomGift;
import com.solsanix.news.client.view.like.LikeButton;
import com.solsanix.news.client.view.webview.CustomActionWebView0;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.DrawerPopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.umeng.socialize.UMShareAPI;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields below are filled by ButterKnife.bind in initView, so any code that touches them
 * must run after that call.
 */
public class ActivityArticleContent extends BaseActivity implements View.OnClickListener, MainHandlerConstant {

    @BindView(R.id.content_WebView)
    CustomActionWebView0 mWebView;
    @BindView(R.id.content_digg_btn)
    LikeButton mContentDiggBtn;
    @BindView(R.id.content_share_btn)
    RelativeLayout mContentShareBtn;
    @BindView(R.id.content_edit_btn)
    ImageView mContentCommentEditBtn;
    @BindView(R.id.content_comment_btn)
    RelativeLayout   mContentCommentsBtn;
    @BindView(R.id.content)
    CoordinatorLayout mContent;
    @BindView(R.id.detail_tools_bar)
    RelativeLayout mDetialBottomBar;
    @BindView(R.id.content_collect_number)
    TextView mCollectNum;
    @BindView(R.id.content_collect_btn)
    LikeButton mCollectBtn;
    @BindView(R.id.ic_back)
    ImageView ic_back;
    @BindView(R.id.moon)
    ImageView moon;
    @BindView(R.id.ic_more)
    ImageView ic_more;
    @BindView(R.id.content_digg_btn_number)
    TextView mContentDiggBtnNum;
    @BindView(R.id.content_share_btn_number)
    TextView mContentShareBtnNum;
    @BindView(R.id.content_comment_btn_number)
    TextView mContentCommentsBtnNum;
    @BindView(R.id.show_menu)
    RelativeLayout show_menu;
    @BindView(R.id.float_menu)
    ImageView float_menu;
    @BindView(R.id.voice)
    ImageView voice;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.float_menu_slide_bar)
    ImageView float_menu_slide_bar;
    @BindView(R.id.content_bottom_bar_fl)
    RelativeLayout relativeLayout1;
    /**
     * Intent extra key carrying a StartFrom code. loadWebContent reads it with a default of 0,
     * which matches no StartFrom code, and only the Push code sets fromPush.
     */
    public static final String START_FROM = "START_FROM";
    /**
     * loadWebContent overwrites this from the intent. onDestroy skips the WebView teardown when it
     * equals 4, the code of StartFrom.MyComment.
     */
    private int startFrom = StartFrom.MainPage.getCode();
    boolean unLoad;
    String contentReply;
    /**
     * Target comment id for the next postComment, where 0 means a top-level comment. It is set by
     * reply and by the page's replycomment, and reset by openCommentInput(false).
     */
    long replyId = 0;
    /**
     * Label passed to the comment dialog so it shows whom the text answers. It is cleared together
     * with replyId for plain comments.
     */
    String replyName = "";
    String replyHint = "";
    /**
     * Draft text handed to the comment dialog. It is re-read from the content_comment preference
     * each time the dialog closes, and replaced by the sent text in postComment.
     */
    String commentContent = "";
    private String draftText = "";
    private NewsArticleHelper newsArticleHelper;
    private SharePopupWindow sharePopupWindow;
    private GestureDetector gestureDetector;
    public static final int REQUESTCODE_ACTIVITY_ARTICLECONTENT_RELATIONS = 3;
    /**
     * Object-box handles opened in initView. The copy of the article held in newsArticleBox
     * decides the collect and like state when the screen opens, and the article is written back on
     * theme change and on leaving.
     */
    Box<NewsArticle> newsArticleBox;
    Box<NewComment> newCommentBox;
    BoxStore boxStore;

    /**
     * The article on screen. It stays null only when a view intent carries no data URI.
     * loadWebContent checks it for null, while most other members use it directly.
     */
    NewsArticle article = null;
    /**
     * Set when START_FROM equals the Push code. It makes backIntentResult open the main screen,
     * and it is passed to the article info request.
     */
    private boolean fromPush = false;
    /**
     * Built with this activity while the fields are initialised, before onCreate runs.
     */
    private UMShareUtil shareUtil = new UMShareUtil(this);

    /******************** 语音合成部分*************************/
    MySyntherizer synthesizer;
    /**
     * Built from MainHandlerCallback in initView and handed to the synthesizer setup.
     */
    protected Handler mainHandler;
    /**
     * True only when initView found all three permissions already granted and built the
     * synthesizer. Otherwise startSpeech requests the permissions instead of reading.
     */
    boolean speechReady = false;
    public int video_status = 0;// 0:正常新闻 1：正在播放语音文件 2：暂停播放语音文件
    UserActionHelper userActionHelper;
    /**
     * Read by the page's showListMenu to decide whether the show_menu view is visible.
     */
    boolean listMenuVisible = false;
    private CommentsHelper commentsHelper;
    DialogCommentInput commentInputDialog;
    NewCommentHelper newCommentHelper;
    CommSendExcep commSendExcep;

    private ArticleContentHelper articleContentHelper;
    private ArticleInfoHelper articleInfoHelper;

    @Override
    public void initData() {

    }

    /**
     * Four small helpers that set the visible state of the like and collect buttons. initView
     * calls them from the flags of the stored article copy.
     */
    private void setDiggUnliked() {
        mContentDiggBtn.setLiked(false);
    }

    private void setDiggLiked() {
        mContentDiggBtn.setLiked(true);
    }

    private void setCollectLiked() {
        mCollectBtn.setLiked(true);
    }

    private void setCollectUnliked() {
        mCollectBtn.setLiked(false);
    }

    /**
     * Full image list for the gallery. It is an empty list after a normal launch and stays null
     * after a view-intent launch until the page sends the list through getArticleAllImages;
     * setImages reads it.
     */
    private ArrayList<String> imageUrls;

    @Override
    public int getLayoutId() {
        return R.layout.activity_content;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the gesture detector before normal dispatch, so gestures are still
        // seen when a child view consumes the event. The detector's result does not change the
        // return value.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }


    private void initGestureDetector() {
        // The listener holds this activity. The detector exists only once initView has reached
        // this call.
        gestureDetector = new GestureDetector(this, new GestureListener(this));
    }

    @Override
    public void initEvent() {
        // The back arrow walks the WebView history first and leaves the screen only when there is
        // none, the same rule as onBackPressed.
        ic_back.setOnClickListener(v -> {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                backIntentResult();
            }
        });
        // Flips the stored night setting and the activity's local night mode, saves the article so
        // its flags survive, then recreates the activity. The isChangeTheme flag makes
        // backIntentResult restart the main screen instead of returning a result.
        moon.setOnClickListener(v -> {
            SPUtils.put(this, "isChangeTheme", true);
            runOnUiThread(() -> {
                if (SettingDBHelper.getIsNightTheme()) {
                    SettingDBHelper.saveIsNightTheme(false);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                } else {
                    SettingDBHelper.saveIsNightTheme(true);
                    getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                }
                newsArticleBox.put(article);
                recreate();
            });
        });
        // Opens the overflow menu anchored under the icon without a shadow. A light status bar is
        // asked for only in the day theme.
        ic_more.setOnClickListener(v -> {
            if (SettingDBHelper.getIsNightTheme()) {
                new XPopup.Builder(this).hasShadowBg(false).isLightStatusBar(false).atView(ic_more)
                        .asCustom(new CustomPopup(this)).show();
            } else {
                new XPopup.Builder(this).hasShadowBg(false).isLightStatusBar(true).atView(ic_more)
                        .asCustom(new CustomPopup(this)).show();
            }
        });
        // The like and collect buttons hand their events to separate listener classes that receive
        // this activity.
        mCollectBtn.setOnLikeListener(new CollectLikeListener(this));
        mContentDiggBtn.setOnLikeListener(new DiggLikeListener(this));
    }

    /**
     * Registered on the page as the JavaScript object news by loadWebContent. The WebView calls
     * these methods on its own background thread rather than the UI thread, which is why the
     * methods that touch views wrap their work in runOnUiThread. The two request fields keep the
     * last request built by getDataFormVue.
     */
    class JsBridge {
        int personSource;
        GetRequest getRequest;
        PostRequest postRequest;

        /**
         * Sends a request on behalf of the page. It expects JSON with url, method and a params
         * object, and drops without notice any URL that HttpUrls.isAppUrl rejects. Any method
         * other than get is sent as POST. A params object with exactly one key is read as
         * article_id, so that key must exist; otherwise every key is copied as a string. A
         * logged-in user's token is added as usertoken, and malformed JSON throws JSONException.
         */
        @JavascriptInterface
        public void getDataFormVue(String jsonParams) throws JSONException {
            JSONObject jsonArr = new JSONObject(jsonParams);
            JSONObject jsonObject = jsonArr.getJSONObject("params");
            String url = jsonArr.getString("url");
            if (!HttpUrls.isAppUrl(url)) {
                return;
            }
            if (jsonArr.getString("method").equals("get")) {
                getRequest = OkGo.get(url);
                Iterator itt = jsonObject.keys();
                String name;
                if (jsonObject.length() == 1) {
                    getRequest.params("article_id", jsonObject.getLong("article_id"));
                } else {
                    while (itt.hasNext()) {
                        name = itt.next().toString();
                        String value = jsonObject.getString(name);
                        getRequest.params(name, value);
                    }
                }
                if (UserInfoDBHelper.isLogined()) {
                    getRequest.params("usertoken", UserInfoDBHelper.getUser().getUser_token());
                }
                // Hands the request to getUrl, which clears its parameters and runs it with a
                // cache key; GetUrlCallback receives the response.
                getUrl(getRequest, url);
            } else {
                postRequest = OkGo.post(url);
                Iterator itt = jsonObject.keys();
                String name;
                if (jsonObject.length() == 1) {
                    // This POST branch reads article_id as a string, while the GET branch reads it
                    // as a long; both end up as request parameters.
                    postRequest.params("article_id", jsonObject.getString("article_id"));
                } else {
                    while (itt.hasNext()) {
                        name = (String) itt.next();
                        String value = jsonObject.getString(name);
                        postRequest.params(name, value);
                    }
                }
                if (UserInfoDBHelper.isLogined()) {
                    postRequest.params("usertoken", UserInfoDBHelper.getUser().getUser_token());
                }
                // postUrl adds cfrom=android and runs the request, and PostUrlCallback receives
                // the response.
                postUrl(postRequest, url);
            }
        }

        /**
         * 文章信息
         */
        @JavascriptInterface
        public String getOpenUrl() {
            return article.getSource_url();
        }

        /**
         * Prefers title_long and falls back to title. It returns an empty string when both are
         * null or empty, because TextUtils.isEmpty treats null as empty.
         */
        @JavascriptInterface
        public String getTitle() {
            String title = "";
            if (!TextUtils.isEmpty(article.getTitle_long())) {
                title = article.getTitle_long();
            } else if (!TextUtils.isEmpty(article.getTitle())) {
                title = article.getTitle();
            }
            return title;
        }

        @JavascriptInterface
        public String getPostdate() {
            String time = "";
            // pub_time is in seconds, so it is scaled to milliseconds before formatting; for
            // example, 60 becomes 60000. A zero or negative value shows the current time instead.
            if (article.getPub_time() > 0) {
                time = DateUtil.formatDate3(article.getPub_time() * 1000);
            } else {
                time = DateUtil.formatDate3(System.currentTimeMillis());
            }
            return time;
        }

        @JavascriptInterface
        public String getEditor() {
            // Picks the byline in this order: the author (with a live-host label in front when
            // islive is 1), then the source unless it equals FinalData.NEWS_ORIGINAL_STR, then a
            // fixed staff-editor label.
            String name = "";
            if (!TextUtils.isEmpty(article.getAuthor())) {
                if (article.getIslive() == 1) {
                    name = "主播：" + article.getAuthor();
                } else {
                    name = article.getAuthor();
                }
            } else if (!TextUtils.isEmpty(article.getSource()) && !FinalData.NEWS_ORIGINAL_STR.equals(article.getSource())) {
                name = article.getSource();
            } else {
                name = "本站编辑";
            }
            return name;
        }

        @JavascriptInterface
        public int getTextSize() {
            // The text size setting is stored as a string, so a non-numeric value throws
            // NumberFormatException back to the page.
            return Integer.parseInt(SettingDBHelper.getTextSize());
        }

        @JavascriptInterface
        public int getUserid() {
            // Returns 0 when nobody is logged in.
            int id = 0;
            if (UserInfoDBHelper.isLogined()) {
                id = UserInfoDBHelper.getUser().getUser_id();
            }
            return id;
        }

        @JavascriptInterface
        public boolean isLoaded() {
            // Reports the login state, not whether the page has loaded.
            return UserInfoDBHelper.isLogined();
        }

        @JavascriptInterface
        public void jumpToAuthor() {
            // Acts only for a logged-in user, and only when the article has a positive userid and
            // the author equals the editor; otherwise nothing happens. getAuthor must not be null
            // here, or equals throws. The startFrom extra is 0 for the user's own profile and 1
            // for anyone else.
            if (article.getUserid() > 0 && article.getAuthor().equals(article.getEditor()) && UserInfoDBHelper.isLogined()) {
                int person = 1;
                if (UserInfoDBHelper.getUser().getUser_id() == article.getUserid()) {
                    person = 0;
                }
                if (article.getUserid() != 0) {
                    // Speech is released before leaving, so reading stops when another screen
                    // opens.
                    if (synthesizer != null)
                        synthesizer.release();
                    Intent intent = new Intent(ActivityArticleContent.this, ActivityPersonInfo.class);
                    intent.putExtra("startFrom", person);
                    intent.putExtra("user_id", article.getUserid());
                    startActivity(intent);
                } else {
                    showToast("该用户不存在");
                }
            }
        }

        @JavascriptInterface
        public void jumpToComment() {
            // Opens the comment list for a result under request code 3, the same as openComments.
            Intent intent = new Intent(ActivityArticleContent.this, ActivityNewComments.class);
            intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
            startActivityForResult(intent, REQUESTCODE_ACTIVITY_ARTICLECONTENT_RELATIONS);
        }

        @JavascriptInterface
        public void showImgPreView(String imgs, String pos) {
            // imgs is a JSON array of URLs and pos is a decimal index into it; for example, imgs
            // [a, b, c] with pos 1 selects b. A pos outside the list throws
            // IndexOutOfBoundsException. The extra from=1 marks this entry path, while setImages
            // sends 0.
            Type listType = new TypeToken<ArrayList<String>>() {
            }.getType();
            List<String> asd = new Gson().fromJson(imgs, listType);
            Intent intent = new Intent(ActivityArticleContent.this, ActivityPhotoViews.class);
            intent.putExtra("from", 1);
            intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
            intent.putExtra("SelectedImageUrl", asd.get(Integer.parseInt(pos)));
            intent.putStringArrayListExtra("ImageUrls", (ArrayList<String>) asd);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_in_pic, R.anim.fade_out_pic);
        }

        @JavascriptInterface
        public void copyText(String text) {
            // Copies the text through AppUtil and then shows a confirmation toast.
            AppUtil.copyText(ActivityArticleContent.this, text);
            showToast("已复制到粘贴板");
        }

        @JavascriptInterface
        public void print(String msg) {
            // Logs the page's message at error level under the tag print.
            Log.e("print", msg);
        }

        /**
         * 文章评论操作
         */
        @JavascriptInterface
        public void showSandCommentView() {
            // First animates the bottom bar in, then opens the input dialog 300 ms later on that
            // view's queue. Any exception is printed and swallowed.
            runOnUiThread(() -> {
                try {
                    AnimUtil.show(relativeLayout1);
                    relativeLayout1.postDelayed(() -> openCommentInput(false), 300);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        @JavascriptInterface
        public void replycomment(String id, String name, String content) {
            // id must be a decimal integer or parseInt throws before anything is stored. name
            // becomes the dialog's reply label and content is kept in contentReply.
            // openCommentInput(true) keeps this reply target.
            replyId = Integer.parseInt(id);
            replyName = name;
            contentReply = content;
            runOnUiThread(() -> {
                try {
                    AnimUtil.show(relativeLayout1);
                    relativeLayout1.postDelayed(() -> openCommentInput(true), 300);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        @JavascriptInterface
        public void getCommentReply(int comid, int user_id, String username, String ausername, String model, String city, String content) {
            // Builds a NewComment from the page's fields only to show it. The dialog also receives
            // the article id, the comment author's id and the article owner's id.
            NewComment newComment = new NewComment();
            newComment.setUsername(username);
            newComment.setAusername(ausername);
            newComment.setModel(model);
            newComment.setCity(city);
            newComment.setId(comid);
            newComment.setContent(content);
            FragmentCommentDialog dialog = FragmentCommentDialog.newInstance(newComment, article.getArticle_id(), user_id, article.getUserid());
            dialog.show(getSupportFragmentManager(), "dialog");
        }

        @JavascriptInterface
        public void postErrorInfo0(String user_id, String content) {
            // user_id arrives as a string and is parsed. VoteCallback handles the result.
            commentsHelper.postVote(article.getArticle_id(), Integer.parseInt(user_id), content, new VoteCallback(this));
        }

        @JavascriptInterface
        public void getNextComment(String maxid) {
            // maxid may carry an oppose_ prefix, which is stripped; for example, oppose_42 asks
            // for comments starting from id 42. The WebView is passed to the helper together with
            // NextCommentCallback.
            newsArticleHelper.getNewsComments(article.getArticle_id(), 1, Integer.parseInt(maxid.replace("oppose_", "")), mWebView, new NextCommentCallback(this));
        }

        @JavascriptInterface
        public void deleteComment(String commentid, String callback) {
            UserHelper userHelper = new UserHelper();
            // DeleteCommentCallback receives the comment id string, and the article id is cast to
            // int for UserHelper.
            userHelper.deleteComment(Integer.parseInt(commentid), (int) article.getArticle_id(), new DeleteCommentCallback(this, commentid));
        }

        @JavascriptInterface
        public void gotoLoginView() {
            startActivity(new Intent(ActivityArticleContent.this, ActivityUserLogin.class));
        }


        @JavascriptInterface
        public void jumptoperson(int user_id) {
            // Does nothing unless someone is logged in. personSource is 0 for the user's own id
            // and 1 otherwise. Id 0 shows a not-found toast instead of opening a profile.
            if (UserInfoDBHelper.isLogined()) {
                if (UserInfoDBHelper.getUser().getUser_id() == user_id) {
                    personSource = 0;
                } else {
                    personSource = 1;
                }
                if (user_id != 0) {
                    if (synthesizer != null)
                        synthesizer.release();
                    Intent intent = new Intent(ActivityArticleContent.this, ActivityPersonInfo.class);
                    intent.putExtra("startFrom", personSource);
                    intent.putExtra("user_id", user_id);
                    startActivity(intent);
                } else {
                    showToast("该用户不存在");
                }
            }
        }

        @JavascriptInterface
        public void jumptoSearch0(String key) {
            // Keys that contain the words for browser or client are ignored. Other keys open the
            // search screen with from=1.
            if (!key.contains("浏览器") && !key.contains("客户端")) {
                Intent intent = new Intent(ActivityArticleContent.this, ActivitySearchNews.class);
                intent.putExtra("search_key", key);
                intent.putExtra("from", 1);
                startActivity(intent);
            }

        }

        @JavascriptInterface
        public void showAlert(String msg) {
            // Shows the page's message as a native toast.
            showToast(msg);
        }

        @JavascriptInterface
        public void goToLink(String touch) {
            if (!TextUtils.isEmpty(touch)) {
                // A link with id= after its first character and a &cid marker is treated as an
                // in-app article. The text between the two markers is the id; for example,
                // news?id=123&cid=4 gives 123. That id opens another instance of this screen with
                // tid 6, cid 0 and the ContentIn code. A non-numeric id opens nothing, but speech
                // is still released.
                if (touch.indexOf("id=") > 0 && touch.indexOf("&cid") > 0) {
                    String arti = touch.substring(touch.indexOf("id="), touch.indexOf("&cid")).replace("id=", "");
                    if (synthesizer != null)
                        synthesizer.release();
                    if (!arti.equals("") && MatcherObject.isNumeric1(arti)) {
                        Intent intent = new Intent(ActivityArticleContent.this, ActivityArticleContent.class);
                        NewsArticle newsArticle = new NewsArticle();
                        newsArticle.setTid(6);
                        newsArticle.setCid(0);
                        newsArticle.setArticle_id(Integer.parseInt(arti));
                        intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), newsArticle);
                        intent.putExtra(START_FROM, StartFrom.ContentIn.getCode());
                        startActivity(intent);
                    }
                } else {
                    // For one shopping host whose app is not installed, a view intent is started
                    // with the first occurrence of the host's name replaced by https. The
                    // unchanged link is then started as well, in every case.
                    if (touch.indexOf("taobao.com") > 0 && !AppUtil.checkAppInstalled(ActivityArticleContent.this, "com.taobao.taobao")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(touch.replaceFirst("taobao", "https")));
                        startActivity(intent);
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(touch));
                    startActivity(intent);
                }
            }
        }

        @JavascriptInterface
        public void resize(float height) {
            // The page reports its height in CSS pixels, and scaling by the display density gives
            // device pixels; for example, 500 at density 3 gives 1500. The width is always the
            // full screen width.
            runOnUiThread(() -> {
                if (mWebView != null) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, (int) (height * getResources().getDisplayMetrics().density));
                    mWebView.setLayoutParams(layoutParams);
                }
            });
        }

        @JavascriptInterface
        public void setImages(String imgUrl) {
            // Opens the gallery at imgUrl with the list sent earlier by getArticleAllImages, with
            // from=0. Failures are printed and ignored.
            try {
                Intent intent = new Intent(ActivityArticleContent.this, ActivityPhotoViews.class);
                intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
                intent.putExtra("SelectedImageUrl", imgUrl);
                intent.putExtra("from", 0);
                intent.putStringArrayListExtra("ImageUrls", imageUrls);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void valueClick(String value) {
            // The value is parsed to an int and passed to postScore, which sends logged-out users
            // to the login screen.
            postScore(Integer.parseInt(value));
        }

        @JavascriptInterface
        public void opertion0(String id2, String userid, String tail, String type) {
            // All three numeric arguments are parsed before the login check, so a non-numeric one
            // throws even when the user is logged out. Type 1 reports comment id2, types 2 and 3
            // go to a permission check for userid, and any other type opens the gift dialog with
            // tail and id2.
            int iii = Integer.parseInt(type);
            int uu = Integer.parseInt(userid);
            int id3 = Integer.parseInt(id2);
            if (UserInfoDBHelper.isLogined()) {
                if (iii == 1) {
                    NewCommentHelper newCommentHelper = new NewCommentHelper(ActivityArticleContent.this);

                    newCommentHelper.postReport(ActivityArticleContent.this, id3, article.getArticle_id());
                } else if (iii == 2 || iii == 3) {
                    commentsHelper.checkPermit(ActivityArticleContent.this, iii, uu);
                } else {
                    DialogCustomGift dialogCustomGift = new DialogCustomGift(ActivityArticleContent.this, iii, uu, tail, id3);
                    dialogCustomGift.show();
                }

            } else {
                startActivity(new Intent(ActivityArticleContent.this, ActivityUserLogin.class));
            }
        }

        @JavascriptInterface
        public void openTaobaodNews(String url) {
            // Opens the given URL in the app's own WebView screen rather than an external browser.
            Intent intent = new Intent(ActivityArticleContent.this, ActivityWebView.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }

        @JavascriptInterface
        public void openUrl() {
            // Opens the article's source_url with the system viewer.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(article.getSource_url())));
        }

        @JavascriptInterface
        public void showListMenu() {
            // Shows show_menu while listMenuVisible is true; otherwise it hides it but keeps its
            // space. The change runs on the UI thread because the bridge thread cannot touch
            // views.
            runOnUiThread(() -> {
                if (listMenuVisible)
                    show_menu.setVisibility(View.VISIBLE);
                else {
                    show_menu.setVisibility(View.INVISIBLE);
                }
            });

        }

        @JavascriptInterface
        public void hideListMenu() {
        }


        @JavascriptInterface
        public void openVideoPage(String video_url) {
            // Passes the article and the video URL to the video screen. The tid extra carries
            // article_id.
            Intent intent = new Intent(ActivityArticleContent.this, ActivityTikTok.class);
            intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
            intent.putExtra("video_url", video_url);
            intent.putExtra("tid", article.getArticle_id());
            startActivity(intent);
        }

        @JavascriptInterface
        public void openRelatedNews(int id, String title) {
            // Opens a new copy of this screen with a minimal article holding only tid 6, cid 0,
            // the id and the title, under the extra key newsarticle and the Related code.
            Intent intent = new Intent(ActivityArticleContent.this, ActivityArticleContent.class);
            NewsArticle newsArticle = new NewsArticle();
            newsArticle.setTid(6);
            newsArticle.setCid(0);
            newsArticle.setArticle_id(id);
            newsArticle.setTitle(title);
            intent.putExtra("newsarticle", newsArticle);
            intent.putExtra(START_FROM, StartFrom.Related.getCode());
            startActivity(intent);
        }

        @JavascriptInterface
        public void copyTittle() {
            // Copies title_long straight through the clipboard service.
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(article.getTitle_long());
            showToast("复制标题成功,快去分享吧");
        }

        /******************视频************************/

        @JavascriptInterface
        public void getVideoHtml(String url, String video_id) {
            // Each video method hands the page's ids and the WebView to VideoUtils. This one and
            // the four below differ only in which VideoUtils method they call.
            VideoUtils.getVideoHtml(url, mWebView, video_id);
        }

        @JavascriptInterface
        public void getTecentVideoHtml(String vid, String id) {
            VideoUtils.getTecentVideoHtml(vid, mWebView, id);
        }

        @JavascriptInterface
        public void getBaijiahaoVideoHtml(String vid, String id) {
            VideoUtils.getBaijiahaoVideoHtml(vid, mWebView, id);
        }

        @JavascriptInterface
        public void getDouyinVideoHtml(String url, String id) {
            VideoUtils.getDouyinVideoHtml(url, mWebView, id);
        }

        @JavascriptInterface
        public void getKuaiVideoHtml(String vid, String id) {
            VideoUtils.getKuaiVideoHtml(vid, mWebView, id);
        }

        @JavascriptInterface
        public void getArticleAllImages(String srcs) throws JSONException {
            // Expects an object such as {src: [url1, url2]} and replaces imageUrls as a whole. A
            // missing src key throws JSONException.
            JSONObject jsonObject = new JSONObject(srcs);
            JSONArray jsonArray = jsonObject.getJSONArray("src");
            Type listType = new TypeToken<ArrayList<String>>() {
            }.getType();
            imageUrls = new Gson().fromJson(jsonArray.toString(), listType);
        }

        @JavascriptInterface
        public void postErrorInfo(int re) {
            // Opens the correction screen with the article id as a string for logged-in users, the
            // same as the overflow menu's correction item.
            if (UserInfoDBHelper.isLogined()) {
                Intent intent = new Intent(ActivityArticleContent.this, ActivityCorrectError.class);
                intent.putExtra("_ArticleId", String.valueOf(article.getArticle_id()));
                startActivity(intent);
            } else {
                startActivity(new Intent(ActivityArticleContent.this, ActivityUserLogin.class));
            }
        }
    }

    public void getScore(long id) {
        // Score2Callback receives the fetched score for the given id.
        userActionHelper.getScore(id, new Score2Callback(this));
    }

    public void postScore(int score) {
        // Logged-out users are sent to the login screen and the score is not sent. ScoreCallback
        // receives the score value together with the response.
        if (UserInfoDBHelper.isLogined()) {
            userActionHelper.postScore(article.getArticle_id(), score, new ScoreCallback(this, score));
        } else {
            startActivity(new Intent(ActivityArticleContent.this, ActivityUserLogin.class));
        }
    }

    public void getUrl(GetRequest getRequest, String url) {
        // The request's parameters are cleared before it runs. The cache key joins the URL with
        // the article id, so one endpoint is cached separately per article; for example, URL u and
        // article 42 give the key u42.
        getRequest.removeAllParams();
        getRequest.cacheKey(url + article.getArticle_id()).execute(new GetUrlCallback(this, url));
    }

    public String postUrl(PostRequest postRequest, String url) {
        // Runs the request asynchronously with cfrom=android added. The return value is always an
        // empty string, and results arrive only in PostUrlCallback.
        postRequest.params("cfrom", "android").execute(new PostUrlCallback(this, url));
        return "";
    }
    final void backIntentResult() {
        // Applies the stored theme to this activity and as the app default, so the next screen
        // matches it. Push launches go to the main screen. A pending theme change clears its flag
        // and also restarts the main screen with a fade. Otherwise the article is saved to the box
        // and returned as RESULT_OK data in the launching intent. The screen finishes in every
        // case.
        if (SettingDBHelper.getIsNightTheme()) {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        if (fromPush) {
            startActivity(new Intent(this, ActivityMain.class));
        } else {
            if ((boolean) SPUtils.get(this, "isChangeTheme", false)) {
                SPUtils.put(this, "isChangeTheme", false);
                startActivity(new Intent(this, ActivityMain.class));
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                try {
                    newsArticleBox.put(article);
                    setResult(RESULT_OK, getIntent().putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        finish();
    }

    /**
     * Overflow menu anchored under ic_more. Every item closes the popup after it acts.
     */
    public class CustomPopup extends AttachPopupView {

        public CustomPopup(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_menu_content;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            findViewById(R.id.refresh).setOnClickListener(v -> {
                // Refresh reruns both loads. loadWebContent registers another bridge object each
                // time it runs.
                loadWebContent();
                loadArticleInfo();
                dismiss();
            });
            findViewById(R.id.content_font).setOnClickListener(v -> {
                ActivityContentHelper.showSetTextSize0(ActivityArticleContent.this, mWebView);
                dismiss();
            });
            findViewById(R.id.speak).setOnClickListener(v -> {
                SpeechSynthesizerHelper.changeVoice(ActivityArticleContent.this);
                dismiss();
            });
            TextView tvSetNight = findViewById(R.id.night_settings);

            if (SettingDBHelper.getIsNightTheme()) {
                tvSetNight.setText("浅色模式");
            } else {
                tvSetNight.setText("深色模式");
            }
            findViewById(R.id.night_settings).setOnClickListener(v -> {
                // Besides the theme flag, records the article's tid under isChangeFrom before
                // toggling the theme the same way as the moon button.
                SPUtils.put(ActivityArticleContent.this, "isChangeTheme", true);

                SPUtils.put(ActivityArticleContent.this, "isChangeFrom", article.getTid());
                runOnUiThread(() -> {
                    if (SettingDBHelper.getIsNightTheme()) {
                        SettingDBHelper.saveIsNightTheme(false);
                        getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    } else {
                        SettingDBHelper.saveIsNightTheme(true);
                        getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    }
                    newsArticleBox.put(article);
                    recreate();
                });
                dismiss();
            });
            findViewById(R.id.correct_article).setOnClickListener(v -> {
                if (UserInfoDBHelper.isLogined()) {
                    Intent intent = new Intent(ActivityArticleContent.this, ActivityCorrectError.class);
                    intent.putExtra("_ArticleId", String.valueOf(article.getArticle_id()));
                    startActivity(intent);
                } else {
                    startActivity(new Intent(ActivityArticleContent.this, ActivityUserLogin.class));
                }
                dismiss();
            });
            findViewById(R.id.open_url).setOnClickListener(v -> {
                // Speech is released before leaving. The web address is built from the id divided
                // by 1000 and then the id itself; for example, 123456 gives the path segments 123
                // and 123456.
                if (synthesizer != null) {
                    synthesizer.release();
                }
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://news.newsportal.example/1/"+article.getArticle_id()/1000+"/"+article.getArticle_id()+".htm")));
                dismiss();
            });
            findViewById(R.id.copy_url).setOnClickListener(v -> {
                dismiss();
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the long title, a CRLF line break and the same web address as the open
                // item.
                cmb.setText(article.getTitle_long()+"\r\n"+"https://news.newsportal.example/1/"+article.getArticle_id()/1000+"/"+article.getArticle_id()+".htm");
                showToast("复制成功啦,快去分享吧！");
            });
            findViewById(R.id.share).setOnClickListener(v -> {
                dismiss();
                // Sharing goes through the same permission helper as the bottom share button.
                ActivityContentHelper.getSharePermission(ActivityArticleContent.this, sharePopupWindow, mWebView);
            });
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the comment button and the comment count open the comment list.
            case R.id.content_comment_btn:
            case R.id.tv_comment_number: {
                openComments();
            }
            break;
            case R.id.content_share_btn: {
                ActivityContentHelper.getSharePermission(this, sharePopupWindow, mWebView);
                break;
            }
            case R.id.content_edit_btn: {
                openCommentInput(false);
                break;
            }
            /**
             * 语音合成
             */
            case R.id.voice:
                // Cycles the speech state. State 0 starts reading; state 1 pauses and shows the
                // idle icon; state 2 resumes and shows the playing icon. The icons follow the
                // theme, and any other value does nothing.
                switch (video_status) {
                    case 0://初始化完成，未播放
                        startSpeech();
                        break;
                    case 1://正在播放
                        if (synthesizer != null) {
                            synthesizer.pause();
                        }
                        video_status = 2;
                        if (SettingDBHelper.getIsNightTheme()) {
                            Glide.with(this).load(R.drawable.article_voice_night).into(voice);
                        } else {
                            Glide.with(this).load(R.drawable.article_voice).into(voice);
                        }
                        break;
                    case 2://恢复播放
                        video_status = 1;
                        if (synthesizer != null) {
                            synthesizer.resume();
                        }
                        if (SettingDBHelper.getIsNightTheme()) {
                            Glide.with(this).load(R.drawable.article_voice_playing_night).into(voice);
                        } else {
                            Glide.with(this).load(R.drawable.article_voice_playing).into(voice);
                        }

                        break;

                }
                break;
        }
    }

    /**
     * Drawer listing the article's anchors, built from parallel comma-separated id and title
     * strings. Nothing is built when the id string is empty.
     */
    public class CustomDrawerPopupView extends DrawerPopupView {
        NewsArticle mNewsArticle;
        WebView mWebview;

        public CustomDrawerPopupView(@NonNull Context context, NewsArticle newsArticle, WebView webView) {
            super(context);
            mNewsArticle = newsArticle;
            mWebview = webView;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.custom_drawer_popup;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            if (!mNewsArticle.getMydrivers_anchor_ids().equals("")) {
                /** -------------------------------------侧滑栏菜单列表--------------------------------------- */
                RecyclerView recyclerView = (RecyclerView) findViewById(R.id.list_left_drawer);
                recyclerView.setLayoutManager(new LinearLayoutManager(ActivityArticleContent.this, RecyclerView.VERTICAL, false));
                // Ids are split with the default limit, which drops trailing empty entries, while
                // titles keep them because of limit -1. A missing title becomes empty; for
                // example, ids a,b,c with titles x,y give the titles x, y and an empty one.
                List<String> anchor_ids = Arrays.asList(mNewsArticle.getMydrivers_anchor_ids().split(","));
                List<String> anchor_titles = Arrays.asList(mNewsArticle.getMydrivers_anchor_titles().split(",", -1));
                List<ListMenu> m = new ArrayList<>();
                for (int b = 0; b < anchor_ids.size(); b++) {
                    m.add(new ListMenu(anchor_ids.get(b), b < anchor_titles.size() ? anchor_titles.get(b) : ""));
                }
                BaseQuickAdapter<ListMenu, BaseViewHolder> adapter = new AdapterMenuList(R.layout.item_sliding_menu, m);
                // The click listener receives the drawer and the id list in the same order as the
                // menu rows.
                adapter.setOnItemClickListener(new ItemClickListener(this, anchor_ids));
                recyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * Runs the main setup. Later steps read fields set by earlier ones: helpers and boxes first,
     * then the article, listeners, speech, stored flags, WebView setup and loads, the gesture
     * detector, and finally the delayed share and read-count work.
     */
    @Override
    public void initView() {
        ButterKnife.bind(this);
        // Clears the shared comment draft so earlier text does not appear here. onDestroy clears
        // it again.
        SPUtils.put(this, "content_comment", "");
        newsArticleBox = NewsApplication.getApp().getBoxStore().boxFor(NewsArticle.class);
        boxStore = NewsApplication.getApp().getBoxStore();
        newCommentBox = boxStore.boxFor(NewComment.class);
        articleInfoHelper = new ArticleInfoHelper(newsArticleBox);
        articleContentHelper = new ArticleContentHelper(this);
        userActionHelper = new UserActionHelper();
        commentsHelper = new CommentsHelper();
        newCommentHelper = new NewCommentHelper(ActivityArticleContent.this, commentsHelper);
        newsArticleHelper = new NewsArticleHelper(this);
        commSendExcep = new CommSendExcep();
        Intent intent = getIntent();
        // A view intent must carry an article_id query parameter, or the screen closes. An intent
        // with no data URI leaves article null.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {    //通过URL启动应用的Action为ACTION_VIEW
            Uri uri = intent.getData();    //获得URL中的数据

            if (uri != null) {
                String articleId = uri.getQueryParameter("article_id");
                if (articleId == null) {
                    finish();
                    return;
                }
                article = new NewsArticle();
                // The query value must be a decimal integer, or parseInt throws during setup.
                article.setArticle_id(Integer.parseInt(articleId));
            }

        } else {
            if (article != null) {
                article = null;
            }
            // A normal launch passes the article as a Parcelable extra, and imageUrls starts as an
            // empty list here.
            article = getIntent().getParcelableExtra(ActivityMain.Companion.getKEY_NEWSARTICLE());
            imageUrls = new ArrayList<>();
        }
        mContentCommentEditBtn.setOnClickListener(this);
        mContentCommentsBtn.setOnClickListener(this);
        mContentShareBtn.setOnClickListener(this);
        voice.setOnClickListener(this);
        mainHandler = new MainHandlerCallback(this);
        // Text-to-speech is set up only if all three permissions are already held. Otherwise
        // startSpeech asks for them later.
        if (XXPermissions.isHasPermission(this, "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE")) {
            synthesizer = SpeechSynthesizerHelper.initialTts(this, synthesizer, mainHandler);
            speechReady = true;
        }
        // The stored copy wins: its collect and like flags set the buttons and overwrite those on
        // the passed-in article. An article not yet stored keeps its incoming flags and the
        // buttons' default state.
        if (article != null && newsArticleBox.get(article.getArticle_id()) != null) {
            if (newsArticleBox.get(article.getArticle_id()).getIs_repin() == 1) {
                setCollectLiked();
                article.setIs_repin(1);
            } else {
                setCollectUnliked();
                article.setIs_repin(0);
            }
            if (newsArticleBox.get(article.getArticle_id()).getIs_digg() == 1) {
                setDiggLiked();
                article.setIs_digg(1);
            } else {
                setDiggUnliked();
                article.setIs_digg(0);
            }
        }
        setupWebView();
        loadWebContent();
        loadArticleInfo();
        initGestureDetector();
        // The share popup and read counting wait 500 ms, after both loads have started.
        new Handler().postDelayed(() -> {
            initSharePopup();
            setIsRead();
        }, 500);

    }

    private void loadWebContent() {
        // Builds the bundled page route from the article id, type 1, theme, login id, token and
        // font size. For example, article 42, dark theme, logged out and size 16 give
        // article_id=42&type=1&dark_mode=dark&login_id=0&token=&font_size=16. A Referer header
        // goes with the load, the page is forced to reload, and the bridge is registered as news.
        // The article content is requested separately through ArticleContentCallback.
        if (article != null) {
            // START_FROM is read here rather than in initView, so it is read again on every
            // refresh.
            startFrom = getIntent().getIntExtra(START_FROM, 0);
            if (startFrom == StartFrom.Push.getCode()) {
                fromPush = true;
            }
            if (mWebView != null) {
                Map<String, String> map1 = new HashMap();
                map1.put("Referer", "kkjnewsapp");
                String loaded = "";
                String dark = "";
                if (SettingDBHelper.getIsNightTheme()) {
                    dark = "&dark_mode=dark";
                } else {
                    dark = "&dark_mode=light";
                }
                if (UserInfoDBHelper.isLogined()) {
                    loaded = "&login_id=" + UserInfoDBHelper.getUser().getUser_id() + "&token=" + UserInfoDBHelper.getUser().getUser_token();
                } else {
                    loaded = "&login_id=0&token=";
                }
                mWebView.loadUrl("file:///android_asset/dist/index.html#/news?article_id=" + article.getArticle_id() + "&type=1" + dark + loaded + "&font_size=" + Integer.parseInt(SettingDBHelper.getTextSize()), map1);
                mWebView.loadUrl("javascript:window.location.reload(true)");
                mWebView.addJavascriptInterface(new JsBridge(), "news");
            }
            articleContentHelper.getArticleContent(article.getArticle_id(), new ArticleContentCallback(this));
        }
    }

    private void loadArticleInfo() {
        // The info request waits 300 ms. Because initView calls loadWebContent first, fromPush is
        // already set when the request reads it.
        new Handler().postDelayed(() -> articleInfoHelper.getNewsArticleInfo(fromPush, article, new ArticleInfoCallback(this)), 300);
    }

    /**
     * 配置article content
     */
    @SuppressLint({"SetJavaScriptEnabled", "SdCardPath"})
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setupWebView() {
        // Applies the shared settings, then the custom clients and the text-selection menu. The
        // handler selects by menu title text: copy, web search (the selection is URL-encoded into
        // a search query opened externally), and correction (the selection is copied, then the
        // correction screen opens).
        ActivityContentHelper.initWebSetting(mWebView);
        mWebView.setWebViewClient(new WebViewClientImpl(this));
        mWebView.setWebChromeClient(new WebChromeClientImpl(this));
        mWebView.setActionSelectListener((title, selectText) -> {
            switch (title) {
                case "复制":
                    AppUtil.copyText(ActivityArticleContent.this, selectText);
                    showToast("已复制");
                    break;
                case "网页搜索":
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("https://www.baidu.com/s?wd=" + Uri.encode(selectText));
                    intent.setData(content_url);
                    startActivity(intent);
                    break;
                case "纠错":
                    Intent correctErrorIntent = new Intent(ActivityArticleContent.this, ActivityCorrectError.class);
                    AppUtil.copyText(ActivityArticleContent.this, selectText);
                    correctErrorIntent.putExtra("_ArticleId", String.valueOf(article.getArticle_id()));
                    showToast("已复制好错误部分，去纠错吧");
                    startActivity(correctErrorIntent);
                    break;
            }
        });
        // Appends a fixed suffix to the WebView's existing user agent string.
        mWebView.getSettings().setUserAgentString(mWebView.getSettings().getUserAgentString() + "kkj_android");
        // Downloads are handed to the system viewer, and empty URLs are ignored.
        mWebView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // super runs first, and the cleanup after it is wrapped so any exception is swallowed. The
        // WebView is cleared, blanked, destroyed and nulled unless startFrom is 4, the MyComment
        // code. All OkGo requests are cancelled, speech is released and the draft is cleared.
        super.onDestroy();
        try {
            UMShareAPI.get(this).release();
            if (startFrom != 4 && mWebView != null) {
                mWebView.removeAllViews();
                mWebView.destroyDrawingCache();
                mWebView.clearCache(true);
                mWebView.clearHistory();
                mWebView.loadUrl("about:blank");
                mWebView.destroy();
                mWebView = null;
            }
            OkGo.getInstance().cancelAll();
            if (synthesizer != null)
                synthesizer.release();
            SPUtils.put(this, "content_comment", "");
        } catch (Exception e) {

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the share API first. Request 188 with data then goes to the
        // comment dialog.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (data != null && requestCode == 188) {
            commentInputDialog.setActivityResultData(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Walks the WebView history first. Otherwise backIntentResult sets the result and calls
        // finish before the default back handling runs.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            backIntentResult();
            super.onBackPressed();
        }
    }

    /**
     * Native counterpart of the page's replycomment. It sets the reply target, then opens the
     * input with isComment true so the target is kept.
     */
    public void reply(long commentID, String name) {
        replyId = commentID;
        replyName = name;
        runOnUiThread(() -> {
            try {
                AnimUtil.show(relativeLayout1);
                relativeLayout1.postDelayed(() -> openCommentInput(true), 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    public void setIsRead() {
        HashMap<String, String> map = new HashMap<>();
        // The article is marked read only when the network is available. The page-view count is
        // sent with the platform, article id, device udid and escaped app version, and the history
        // footer is recorded either way.
        if (NetInfoUtil.isNetworkAvailable(this)) {
            article.setIsRead(1);
        }
        map.put("cfrom", "android");
        map.put("nid", "" + article.getArticle_id());
        map.put("udid", "" + AppConfig.getUdid());
        map.put("version", EscapeUnescape.escape(DeviceInfoUtils.getAppVersionName()));
        RetrofitUtils.INSTANCE.postCountPv(map, new CountPVCallback(this));
        CountPVHelper.historyFooter(this, userActionHelper, article.getArticle_id());
    }

    private void initSharePopup() {
        // The lambda's parameter is also named article and hides the field, so the field is named
        // through ActivityArticleContent.this. The parameter supplies the media, and the field
        // supplies the title and images. title_long is used unless it is an empty string. When
        // offline, a network-error toast shows instead.
        sharePopupWindow = new SharePopupWindow(ActivityArticleContent.this, article -> {
            if (NetInfoUtil.isNetworkAvailable(this)) {
                if (ActivityArticleContent.this.article != null) {
                    runOnUiThread(() -> {
                        String title = ActivityArticleContent.this.article.getTitle_long().equals("") ? ActivityArticleContent.this.article.getTitle() : ActivityArticleContent.this.article.getTitle_long();
                        String[] images = HtmlImgParser.translateImg(ActivityArticleContent.this.article.getImgs());
                        shareUtil.WXShare(article.getMedia(), title, ActivityArticleContent.this.article.getArticle_id(), images, 1, new ShareCallback(this));
                    });
                }
            } else {
                showToast(getResources().getString(R.string.net_err_desc));
            }
        });

    }

    /**
     * 朗读文章，未获得权限时先申请权限
     */
    @SuppressLint("WrongConstant")
    private void startSpeech() {
        // When ready, sets state 1, swaps in the playing icon and reads the text that
        // SpeechSynthesizerHelper.replaceVoiceText prepares from the article. When not ready it
        // only requests the permissions, and video_status stays 0.
        if (speechReady) {
            video_status = 1;
            if (SettingDBHelper.getIsNightTheme()) {
                Glide.with(this).load(R.drawable.article_voice_playing_night).into(voice);
            } else {
                Glide.with(this).load(R.drawable.article_voice_playing).into(voice);
            }
            synthesizer.batchSpeak(SpeechSynthesizerHelper.replaceVoiceText(article));
        } else {

            XXPermissions.with(this)
                    .permission("android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE")
                    .request(new PermissionCallback(this));
        }
    }

    final void openComments() {
        // Request code 3 lets the comment screen report back through onActivityResult.
        Intent intent = new Intent(ActivityArticleContent.this, ActivityNewComments.class);
        intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
        startActivityForResult(intent, REQUESTCODE_ACTIVITY_ARTICLECONTENT_RELATIONS);
    }

    private void openCommentInput(boolean isComment) {
        // Logged-out users go to the login screen. isComment false clears the reply target, so the
        // text is posted as a top-level comment. The dialog opens full width with the keyboard
        // shown.
        if (!UserInfoDBHelper.isLogined()) {
            startActivity(new Intent(this, ActivityUserLogin.class));
        } else {
            if (!isComment) {
                replyName = "";
                replyId = 0;
            }
            newCommentHelper.getCommSendExcep(commSendExcep, commentContent, article.getArticle_id());
            commentInputDialog = new DialogCommentInput(this, commentContent, replyName, new CommentInputCallback(this));
            Window window = commentInputDialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            // On dismiss the draft is read back from the content_comment preference and saved with
            // the current replyId.
            commentInputDialog.setOnDismissListener(dialog -> {
                commentContent = (String) SPUtils.get(ActivityArticleContent.this, "content_comment", "");
                newCommentHelper.saveCommSendExcep(commSendExcep, commentContent, article.getArticle_id(), replyId, "");
            });
            commentInputDialog.show();
        }
    }

    public void postComment(String kkj_platform_commid_str, String callback) {
        // Posts with whatever replyId is current: the last target set by reply or replycomment, or
        // 0 after a plain comment input.
        commentContent = kkj_platform_commid_str;
        commentsHelper.postComments0(article.getArticle_id(), replyId, commentContent, callback, new PostCommentCallback(this));
    }

    /**
     * Launch sources with codes 1 to 11 in declaration order. onDestroy compares against 4
     * (MyComment) directly.
     */
    public enum StartFrom {
        MainPage(1), Favorite(2), Related(3), MyComment(4), ContentIn(5), Notification(6), Search(7), RollingTop(8), MyPost(9), Push(10),
        UserPic(11);
        private int code;

        StartFrom(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    protected void handle(Message msg) {
        // Messages with what equal to 2 are rewritten to 0; all others are left unchanged.
        if (msg.what == 2) {
            msg.what = 0;
        }
    }
}
