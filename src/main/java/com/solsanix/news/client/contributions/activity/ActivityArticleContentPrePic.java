/*
 * Shows a preview of one of the current user's picture contributions and lets the user read it
 * aloud, open its tags and open its pictures full screen. initView takes the NewsArticle from the
 * launching Intent, binds the views, sets up speech and gestures, then requests the contribution
 * body from the server. The success callback copies the body, date, picture list and tag ids into
 * that same article, renders them, and wires up the tag and picture clicks. Leaving through the
 * toolbar, the back button, the back key or a rightward fling all go through backIntentResult,
 * which either stores the article and returns it or goes to ActivityMain. The video_status field
 * holds the reading state shared by onClick, startVoice and handle.
 */
package com.solsanix.news.client.contributions.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.solsanix.news.client.ActivityBase;
import com.solsanix.news.client.ActivityMain;
import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.databinding.ActivityPreContentPicBinding;
import com.solsanix.news.client.http.UserHelper;
import com.solsanix.news.client.model.HttpUrls;
import com.solsanix.news.client.model.bean.MyContributionsContent;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.database.SettingDBHelper;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.news.ActivityPhotoViews;
import com.solsanix.news.client.news.ActivityTagNews;
import com.solsanix.news.client.news.adapter.AdapterImgs;
import com.solsanix.news.client.news.helper.SpeechSynthesizerHelper;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.util.regex.HtmlImgParser;
import com.solsanix.news.client.util.speech.MainHandlerConstant;
import com.solsanix.news.client.util.speech.MySyntherizer;
import com.solsanix.news.client.view.image.GlideUtil;
import com.solsanix.news.client.view.loading.AVLoadingIndicatorView;
import com.pelsaria.cutomwiget.CircleImageView;
import com.lzy.okgo.OkGo;
import com.umeng.socialize.UMShareAPI;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 图片投稿文章预览页面
 * <p>
 * 页面主要交互：图片浏览
 */
public class ActivityArticleContentPrePic extends ActivityBase<ActivityPreContentPicBinding> implements View.OnClickListener, MainHandlerConstant {

    // 保存图片新闻数据
    private NewsArticle article = null;
    // 是否返回到首页
    private boolean returnToMain = false;
    // 跳转来源
    public static final String START_FROM = "START_FROM";

    /**
     * Assigned in initBinding; initView reads every view from it, so initBinding has to run before
     * initView.
     */
    private ActivityPreContentPicBinding binding4;

    // 判断是否成功打开语音合成器
    boolean speechReady = false;

    /**
     * Reading state: 0 means not started, 1 means reading, 2 means paused. onClick moves between
     * them, and handle sets it back to 0 when the last sentence has been read.
     */
    public int video_status = 0;


    Toolbar toolbar;

    private GestureDetector gestureDetector;

    LinearLayout progressLayout;
    AVLoadingIndicatorView progressView;
    CircleImageView authorIconView;
    TextView authorView;
    TextView dateView;
    TextView contentView;
    RecyclerView picList;

    TextView tag1View;
    TextView tag2View;
    TextView tag3View;

    ImageView nightModeButton;
    ImageView backButton;
    ImageView voiceButton;
    /**
     * The voice icon as the layout first draws it, kept before any Glide load replaces it, so
     * handle can put it back when reading ends.
     */
    private Drawable voiceIdleIcon;

    /**
     * Given to the synthesizer when it is built, so speech events come back to handle on the
     * thread that created this Handler.
     */
    protected Handler mainHandler;


    AdapterImgs picAdapter;

    /**
     * Empty when the adapter is built; loadContributeContent swaps in the parsed URLs, and
     * openPhotoViews reads the tapped URL by position from it.
     */
    List<String> imageUrls = new ArrayList<>();

    UserHelper userHelper = new UserHelper();

    MySyntherizer synthesizer;
    /**
     * Starts empty; setTag fills it and the openXxxTag methods read it by index, in the same order
     * as the ids split from article_tagids.
     */
    String[] tagNames = new String[0];


    /**
     * 初始化页面
     */
    @Override
    public void initView() {

        //初始化数据箱
        articleBox = NewsApplication.getApp().getBoxStore().boxFor(NewsArticle.class);
        // The box is created before anything else because backIntentResult and toggleNightTheme
        // store the article in it. The article here is the instance that the network callback
        // later fills in.
        if (article != null) article = null;
        // 获取传递过来的新闻数据
        article = (NewsArticle) getIntent().getParcelableExtra(ActivityMain.Companion.getKEY_NEWSARTICLE());

        toolbar = binding4.toolbar;
        toolbar.setNavigationOnClickListener(view -> this.backIntentResult());

        progressLayout = binding4.layoutMyprogress;
        progressView = binding4.pgProgress;

        authorIconView = binding4.authorIcon;
        authorView = binding4.author;
        dateView = binding4.newsEditorDate;
        contentView = binding4.tvContent;
        picList = binding4.ryPic;

        tag1View = binding4.tag1;
        tag2View = binding4.tag2;
        tag3View = binding4.tag3;


        nightModeButton = binding4.moon;
        backButton = binding4.icBack;
        voiceButton = binding4.voice;
        // Taken now, before startVoice or onClick load a playing or paused image into the same
        // view.
        voiceIdleIcon = voiceButton.getDrawable();

        // Three pictures per row. The adapter starts on the empty imageUrls list and gets its data
        // from setNewInstance once the content arrives.
        picList.setLayoutManager(new GridLayoutManager(this, 3));
        picAdapter = new AdapterImgs(R.layout.item_pic_images, imageUrls);
        picList.setAdapter(picAdapter);

        authorView.setText(UserInfoDBHelper.getUser().getUser_Name());
        GlideUtil.loadUserhead(this, HttpUrls.getUserIconUrl(UserInfoDBHelper.getUser().getUser_id()), authorIconView);

        voiceButton.setOnClickListener(this);

        //初始化语音组件主Handle，所有的语音组件事件都在这里处理
        mainHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Every speech message goes to handle, which resets the voice button when reading
                // ends.
                ActivityArticleContentPrePic.this.handle(msg);
            }

        };
        //加载权限请求库
        if (XXPermissions.isGranted(this,
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
        )) {
            //初始化语音组件
            synthesizer = SpeechSynthesizerHelper.initialTts(this, synthesizer, mainHandler);
            //如果权限不全的话，无法使用语音组件
            speechReady = true;
        }


        // The toolbar navigation icon, this button, the back key and a rightward fling all leave
        // through backIntentResult, so they behave alike.
        backButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        backIntentResult();
                    }
                }
        );

        nightModeButton.setOnClickListener(v -> toggleNightTheme(v));



        // Needs article to be non-null, because its article id is read at once, and needs the
        // views above to be bound, since the callback writes into them.
        loadContributeContent();


        // Built last. It must exist before any touch arrives, since dispatchTouchEvent calls it
        // without a null check.
        initGestureDetector();
    }

    /**
     * 是否跳转到首页开关
     */
    @Override
    public void onBackPressed() {
        // backIntentResult already calls finish and may set a result; super then runs the normal
        // back handling.
        backIntentResult();
        super.onBackPressed();
    }


    /**
     * 是否跳转到首页事件
     */
    public void backIntentResult() {
        // returnToMain starts false and nothing shown here sets it, so the theme-flag branch below
        // decides where back goes.
        if (returnToMain) {
            startActivity(new Intent(this, ActivityMain.class));
        } else {
            // 判断是否进行了切换主题
            if ((boolean) SPUtils.get(this, "isChangeTheme", false)) {
                // 切换主题时，还会进到当前页面，所以需要将此项设为false
                SPUtils.put(this, "isChangeTheme", false);
                // 当进入页面后，立即点击了切换主题按钮的话，返回到首页进行刷新
                startActivity(new Intent(this, ActivityMain.class));
                // Fade transition for going to the main screen after a theme change.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                // 否则，保存数据库并返回
                articleBox.put(article);
                // Stores the article, which now holds the loaded content, date and tag ids, and
                // hands the same object back to the caller under the key it arrived with.
                setResult(Activity.RESULT_OK, getIntent().putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article));
            }
        }
        // Runs on all three paths, so this screen always closes.
        finish();
    }

    @Override
    protected ActivityPreContentPicBinding initBinding() {
        // Inflated with this Activity's inflater; the same object is kept in binding4 and returned
        // to the base class.
        binding4 = ActivityPreContentPicBinding.inflate(getLayoutInflater());
        return this.binding4;
    }

    // 初始化手势检测器
    private void initGestureDetector() {
        // Only a rightward fling leaves the screen. For example, from x=100 to x=400 with a
        // vertical drift of 50 is more than 200 across and less than 150 down, so backIntentResult
        // runs.
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            // 当手势滑动时触发的事件
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling can arrive without its start event, so both events are checked before
                // coordinates are read.
                if (e1 != null && e2 != null) {
                    // 当手势从左向右滑动时，结束当前activity
                    if (e1.getX() < e2.getX() && Math.abs(e1.getX() - e2.getX()) > 200 && Math.abs(e1.getY() - e2.getY()) < 150) {
                        backIntentResult();
                        return true;
                    } else if (e1.getX() > e2.getX() && Math.abs(e1.getX() - e2.getX()) > 200 && Math.abs(e1.getY() - e2.getY()) < 150) {
                        // A leftward fling of the same size is consumed and does nothing.
                        return true;
                    } else if (e1.getY() < e2.getY()) {
                        // Any other fling with vertical movement is consumed without action. A
                        // fling that moved only horizontally, by 200 or less, falls through to the
                        // default.
                        return true;
                    } else if (e1.getY() > e2.getY())
                        return true;
                }
                // Reached when an event is null or the fling did not move vertically.
                return super.onFling(e1, e2, velocityX, velocityY);

            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Returning true marks double taps as handled, with nothing else done.
                return true;
            }
        });
    }

    // 所有的触摸事件回调函数，均调用gestureDetector手势检测器的相关事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every touch before the child views, including touches the picture grid
        // or scroll view then handle. Its result is ignored, so normal dispatch is never blocked.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 夜间模式开关方法，切换后重建页面
     */
    private void toggleNightTheme(View view) {
        // The flag tells backIntentResult, after recreate, that the theme changed and the main
        // screen should be reopened.
        SPUtils.put(this, "isChangeTheme", true);

        Boolean isNightTheme = SettingDBHelper.getIsNightTheme();
        if (isNightTheme) {
            SettingDBHelper.saveIsNightTheme(false);
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            // The local mode applies to this Activity straight away. The app-wide default follows
            // 500 ms later through enableDayMode or enableNightMode.
            new Handler().postDelayed(() -> enableDayMode(), 500);
        } else {
            getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            new Handler().postDelayed(() -> enableNightMode(), 500);
            SettingDBHelper.saveIsNightTheme(true);
        }
        // The article, with any content loaded so far, is stored before recreate tears the
        // Activity down.
        articleBox.put(article);
        recreate();
    }

    /**
     * 开启夜间模式
     */
    private static void enableNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }

    /**
     * 关闭夜间模式
     */
    private static void enableDayMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /**
     * 打开第一个tag标签
     */
    private void openFirstTag(String[] tagIds, View view) {
        try {
            Intent intent = new Intent(ActivityArticleContentPrePic.this, ActivityTagNews.class);
            // The id at the same index as the tapped name is parsed. An id of 0 shows the
            // under-review message. A non-numeric id, or a missing index in tagIds or tagNames,
            // throws and is caught, so nothing opens.
            if (Integer.parseInt(tagIds[0]) != 0) {
                intent.putExtra("tagId", tagIds[0]);
                intent.putExtra("tagName", tagNames[0]);
                startActivity(intent);
            } else {
                showToast("该tag标签还在审核中");
            }
        } catch (Exception ex) {

        }
    }

    /**
     * 打开第二个tag标签
     */
    private void openSecondTag(String[] tagIds, View view) {
        try {
            Intent intent = new Intent(ActivityArticleContentPrePic.this, ActivityTagNews.class);
            // Same as openFirstTag, using index 1 of both arrays.
            if (Integer.parseInt(tagIds[1]) != 0) {
                intent.putExtra("tagId", tagIds[1]);
                intent.putExtra("tagName", tagNames[1]);
                startActivity(intent);
            } else {
                showToast("该tag标签还在审核中");
            }
        } catch (Exception ex) {

        }
    }

    /**
     * 打开第三个tag标签
     */
    private void openThirdTag(String[] tagIds, View view) {
        try {
            Intent intent = new Intent(ActivityArticleContentPrePic.this, ActivityTagNews.class);
            // Same as openFirstTag, using index 2 of both arrays.
            if (Integer.parseInt(tagIds[2]) != 0) {
                intent.putExtra("tagId", tagIds[2]);
                intent.putExtra("tagName", tagNames[2]);
                startActivity(intent);
            } else {
                showToast("该tag标签还在审核中");
            }
        } catch (Exception ex) {

        }
    }

    private void openTagNewsByName(String tagName, View view) {
        try {
            Intent intent = new Intent(ActivityArticleContentPrePic.this, ActivityTagNews.class);
            // Used when there is only one tag: the whole article_tagids string is parsed as a
            // single id and passed on unchanged.
            if (Integer.parseInt(article.getArticle_tagids()) != 0) {
                intent.putExtra("tagId", article.getArticle_tagids());
                intent.putExtra("tagName", tagName);
                startActivity(intent);
            } else {
                showToast("该tag标签还在审核中");
            }
        } catch (Exception ex) {

        }
    }

    /**
     * 开启语音朗读，语音组件未初始化时先请求权限
     */
    private void startVoice() {
        // speechReady is true only after the synthesizer has been built, either in initView or
        // after a full grant below. Without it the first tap asks for permissions and does not
        // start reading, so the user must tap again.
        if (speechReady) {
            video_status = 1;
            if (SettingDBHelper.getIsNightTheme()) {
                Glide.with(this).load(R.drawable.article_voice_playing).into(voiceButton);
            } else {
                Glide.with(this).load(R.drawable.article_voice_playing).into(voiceButton);
            }
            // The text given to the synthesizer comes from the article, so reading before the
            // content has loaded uses whatever the article held when it arrived.
            synthesizer.batchSpeak(SpeechSynthesizerHelper.replaceVoiceText(article));
        } else {
            XXPermissions.with(this).permission(Manifest.permission.MODIFY_AUDIO_SETTINGS,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE).request(new OnPermissionCallback() {

                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // The synthesizer is built only if all three permissions were granted. A
                    // partial grant leaves speechReady false and shows a message.
                    if (all) {
                        //初始化语音组件
                        synthesizer = SpeechSynthesizerHelper.initialTts(ActivityArticleContentPrePic.this, synthesizer, mainHandler);
                        speechReady = true;
                    } else
                        showToast("部分权限未正常授予，请在设置中进行设置后才能正常朗读");

                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    // never is true when the user chose not to be asked again, so a different
                    // message points them to the system settings.
                    if (never) {
                        showToast("被永久拒绝授权，请手动授予权限后才能正常朗读");
                    } else {
                        showToast("获取权限失败，请授予权限后才能正常朗读");
                    }
                }
            });
        }
    }

    /**
     * 语音按钮点击事件
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.voice) {
            // From 0, startVoice either starts reading (and sets 1) or asks for permissions, which
            // leaves the state at 0.
            if (video_status == 0) {
                startVoice();
            } else if (video_status == 1) {
                if (synthesizer != null) synthesizer.pause();
                // Pausing moves the state from 1 to 2 and shows the day or night pause icon.
                video_status = 2;
                if (SettingDBHelper.getIsNightTheme()) {
                    Glide.with(this).load(R.drawable.palyingvoice_pause_night).into(voiceButton);
                } else {
                    Glide.with(this).load(R.drawable.palyingvoice_pause_day).into(voiceButton);
                }
            } else if (video_status == 2) {
                // Resuming moves the state from 2 back to 1 and restores the playing icon.
                video_status = 1;
                if (synthesizer != null) synthesizer.resume();
                if (SettingDBHelper.getIsNightTheme()) {
                    Glide.with(this).load(R.drawable.article_voice_playing).into(voiceButton);
                } else {
                    Glide.with(this).load(R.drawable.article_voice_playing).into(voiceButton);
                }
            }
        }
    }

    /**
     * 接收语音组件传递过来的语音播放状态
     */
    protected void handle(Message msg) {
        // A message with what equal to 2 is changed to 0 before the SPEECH_FINISHED check below.
        if (msg.what == 2) {
            msg.what = 0;
        }
        // When the last sentence has been read, video_status and the voice icon return to the not
        // started state, so the next tap reads the article again.
        if (msg.what == SPEECH_FINISHED) {
            video_status = 0;
            voiceButton.setImageDrawable(voiceIdleIcon);
        }
    }

    /**
     * 页面销毁时进行资源释放
     */
    @Override
    public void onDestroy() {
        // The share SDK and all pending OkGo requests are released, so a content request still
        // running is cancelled.
        super.onDestroy();
        UMShareAPI.get(this).release();
        OkGo.getInstance().cancelAll();
        // 释放语音组件资源
        if (synthesizer != null) {
            // null when no permissions were ever fully granted, because the synthesizer is only
            // built after a full grant.
            synthesizer.release();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to the share SDK, which needs them to complete its flows.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 加载投稿内容
     */
    private void loadContributeContent() {
        // Loads the contribution for the stored user and this article's id. On failure the
        // callback does nothing, so the progress view stays up and the fields stay empty.
        userHelper.getContributeContent(UserInfoDBHelper.getUser(), article.getArticle_id(), new UserHelper.GetMyContributionContent() {
            @Override
            public void onSuccess(int code, MyContributionsContent content) {
                article.setContent(content.getContent());
                article.setImgs(content.getTushangurl());
                article.setTranslate_time(content.getTime());
                article.setImglist(content.getTushangurl());
                article.setAuthor(UserInfoDBHelper.getUser().getUser_Name());
                article.setLogo(UserInfoDBHelper.getUser().getUser_AvatarURL());

                dateView.setText(article.getTranslate_time());
                contentView.setText(Html.fromHtml(content.getContent()));
                // The tag ids must be in the article before setTag runs, since setTag splits
                // article_tagids to find the ids for each name.
                article.setArticle_tagids(content.getTougaoicons());
                if (!content.getTags().equals("")) setTag(content.getTags());
                progressLayout.setVisibility(View.GONE);
                progressView.hide();
                if (content.getTushangurl() != null) {
                    // Arrays.asList returns a fixed-size list backed by the parsed array, so the
                    // adapter and imageUrls now share that list.
                    imageUrls = Arrays.asList(HtmlImgParser.translateImg(content.getTushangurl()));
                    // The extra for ImageUrls has to be an ArrayList, so the URLs are copied into
                    // one.
                    ArrayList urlsAdapter = new ArrayList(imageUrls);
                    picAdapter.setNewInstance(imageUrls);
                    // The listener is set only when a picture list came back; otherwise the grid
                    // stays empty and has no click handler.
                    picAdapter.setOnItemClickListener((adapter, view, position) -> openPhotoViews(urlsAdapter, adapter, view, position));
                }
            }

            @Override
            public void onFailure() {

            }

            // 使用intent将被点击图片所在列表传到photoViews页进行展示
            private void openPhotoViews(ArrayList urlsAdapter, BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ActivityArticleContentPrePic.this, ActivityPhotoViews.class);
                intent.putExtra("from", 0);
                // The tapped picture is looked up by its grid position in imageUrls, which holds
                // the same order as the list passed with it.
                intent.putExtra("SelectedImageUrl", imageUrls.get(position));
                intent.putStringArrayListExtra("ImageUrls", urlsAdapter);
                startActivity(intent);
            }
        });
    }

    /**
     * 页面渲染tag标签
     */
    public void setTag(String tags) {
        // A comma means several names, each paired by index with an id from article_tagids.
        // Without a comma the whole string is one name and is opened through openTagNewsByName.
        if (tags.contains(",")) {
            tagNames = tags.split(",");
            // split drops trailing empty parts, so "a," gives one name and shows only the first
            // view. With four or more names no branch runs, so the views keep the text and
            // visibility they had before.
            if (tagNames.length != 0 && tagNames.length == 1) {
                tag1View.setVisibility(View.VISIBLE);
                tag2View.setVisibility(View.GONE);
                tag3View.setVisibility(View.GONE);
                tag1View.setText(tagNames[0]);
            } else if (tagNames.length == 2) {
                tag1View.setVisibility(View.VISIBLE);
                tag2View.setVisibility(View.VISIBLE);
                tag3View.setVisibility(View.GONE);
                tag1View.setText(tagNames[0]);
                tag2View.setText(tagNames[1]);
            } else if (tagNames.length == 3) {
                tag1View.setVisibility(View.VISIBLE);
                tag2View.setVisibility(View.VISIBLE);
                tag3View.setVisibility(View.VISIBLE);
                tag1View.setText(tagNames[0]);
                tag2View.setText(tagNames[1]);
                tag3View.setText(tagNames[2]);
            }

            // All three listeners are set even when fewer views are visible. A click on an index
            // with no id or name ends in the exception caught by the openXxxTag methods.
            String[] tagIds = article.getArticle_tagids().split(",");
            tag1View.setOnClickListener(view -> openFirstTag(tagIds, view));
            tag2View.setOnClickListener(view -> openSecondTag(tagIds, view));
            tag3View.setOnClickListener(view -> openThirdTag(tagIds, view));
        } else {
            // A single name shows only the first tag view.
            tag1View.setVisibility(View.VISIBLE);
            tag2View.setVisibility(View.GONE);
            tag3View.setVisibility(View.GONE);
            tag1View.setText(tags);
            tag1View.setOnClickListener(view -> openTagNewsByName(tags, view));
        }
    }

    @Override
    public void initData() {
    }

    Box<NewsArticle> articleBox;
}
