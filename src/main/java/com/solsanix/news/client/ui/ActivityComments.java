/*
 * Runs the comment screen for one news article: it reads the article from the launching intent,
 * builds a tabbed pager of comment fragments, and drives a bottom bar that swaps into a comment
 * editor. The text being typed is kept as a per-article draft in CommSendExcepDBHelper, loaded
 * when the editor opens and saved or cleared whenever it closes. A GestureDetector fed from
 * dispatchTouchEvent sees every touch, so touches outside the editor hide the toolbar and collapse
 * the editor. Posting goes through CommentsHelper, whose JSON reply decides whether to reload the
 * first tab, send the user to login, or only show the message. When it closes, the activity
 * returns the article as a result and reports how long the screen was open.
 */
package com.solsanix.news.client.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alterel.report.BaseTracerImpl;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solsanix.news.client.R;
import com.solsanix.news.client.adapter.AdapterNewsCommentsPager;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.db.CommSendExcepDBHelper;
import com.solsanix.news.client.db.SettingDBHelper;
import com.solsanix.news.client.db.UserInfoDBHelper;
import com.solsanix.news.client.logic.CommentsHelper;
import com.solsanix.news.client.logic.UserHelper;
import com.solsanix.news.client.model.CommSendExcep;
import com.solsanix.news.client.model.NewsArticle;
import com.solsanix.news.client.model.PagerNewsComments;
import com.solsanix.news.client.ui.callback.CallBackComments;
import com.solsanix.news.client.ui.fragment.FragmentNewsComments;
import com.solsanix.news.client.util.AnimationUtil;
import com.solsanix.news.client.util.FinalData;
import com.solsanix.news.client.util.MLog;
import com.solsanix.news.client.util.ViewFinder;
import com.solsanix.news.client.view.PagerSlidingTabStrip;

import org.xutils.common.Callback;

import java.util.List;

/**
 *  评论界面类
 */
public class ActivityComments extends BaseActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener,
        CallBackComments,  PagerSlidingTabStrip.OnClickTabListener {

    /**
     * Stays null when the intent carries no "newsarticle" extra; several methods dereference it
     * without a check.
     */
    private NewsArticle article = null;
    private int articleId;
    private String articleTitle;
    private List<PagerNewsComments> pagerComments;

    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private AdapterNewsCommentsPager pagerAdapter;

    private LinearLayout bottomBarLayout;
    private ImageButton commentButton;
    private LinearLayout commentInputLayout;
    private TextView userNameText;
    private ImageButton anonymousButton;
    private EditText commentEditText;
    private Button cancelButton;
    private Button postButton;

    private CommentsHelper commentsHelper;
    /**
     * Draft record for the current article; it is the stored row when one exists, otherwise an
     * empty instance that saveDraft fills in.
     */
    private CommSendExcep pendingComment;
    private String commentContent = "";
    /**
     * Id of the comment being replied to; only positive ids are ever stored here, and
     * resetCommentInput sets it back to 0.
     */
    private int replyId = 0;
    /**
     * Start of the viewing period in milliseconds, set at the end of onCreate and used by
     * infocComment.
     */
    private long startTime = 0;

    private GestureDetector gestureDetector;
    /**
     * Counts consecutive onPageScrolled calls that report the first page at rest; any other scroll
     * state resets it to 0.
     */
    private int backDetailCount = 0;
    /**
     * When backDetailCount reaches this value (5 by default), the screen finishes with its result.
     */
    private int maxBackDetailCount = 5;

    private FragmentNewsComments currentFragment;
    /**
     * True after setupPager until onPageScrolled first reports page 0 at rest, which is when the
     * first tab's fragment is captured into currentFragment.
     */
    private boolean fragmentPending;
    private ActionBar actionBar;

    /**
     * Static, so once hideActionBar has run it stays false for every later instance of this screen
     * in the same process.
     */
    private static boolean hideActionBarEnabled = true;
    public static final String KEY_COMMENTS_ARTICLE_ID = "comments_article_id";
    public static final String KEY_COMMENTS_ARTICLE_TITLE = "comments_article_title";
    public static final int REQUESTCODE_ACTIVITY_COMMENTS = 5;
    private Toolbar toolbar;
    InputMethodManager inputMethodManager;

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Reports the viewing time each time the activity is destroyed.
        infocComment();

    }

    /**
     * 上报评论界面浏览时长
     */
    public void infocComment() {
        try {
            // Elapsed time since onCreate, cast to int milliseconds; for example a 90 second visit
            // gives 90000.
            int utime = (int) (System.currentTimeMillis() - startTime);
            startTime = 0;
            // Any exception, including the one thrown when article is null, is caught and printed,
            // so reporting never crashes the screen.
            new BaseTracerImpl("solsanix_comment").setV("articleid", article.getArticle_id()).setV("cid", article.getArticle_type()).setV("utime", utime).report(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);

        commentsHelper = new CommentsHelper();
        // The toolbar must exist before loadArticle, because loadArticle calls onCommentsNum,
        // which writes the toolbar title.
        initToolbar();
        // Must run before initViews, since setupPager builds its adapter from the pagerComments
        // list that loadArticle fills.
        loadArticle();
        initViews();
        setupGestureDetector();
        startTime = System.currentTimeMillis();
    }

    /**
     * 初始化标题栏
     */
    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        // Assumes the layout provides a toolbar; with none, getSupportActionBar would depend on
        // the theme's own action bar.
        actionBar =getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.comments_title);


    }

    private void loadArticle() {
        if (article != null) {
            article = null;
        }
        Intent intent = getIntent();
        // The article travels as a Parcelable under "newsarticle"; the same key carries it back in
        // finishWithResult.
        NewsArticle newsArticle=intent.getParcelableExtra("newsarticle");
        if (newsArticle != null) {
            article=newsArticle;
            articleId = article.getArticle_id();
            articleTitle = article.getTitle();
            // Seeds the title with the review count already stored on the article, before any
            // comment page has loaded.
            onCommentsNum(article.getReview_count());
        }
        // articleId stays 0 when no article was passed, and then no tab list is built.
        if (articleId >0) {
            pagerComments = PagerNewsComments.getPagerNewsCommentsList(articleId, article.getArticle_type(),articleTitle);
            MLog.i("ActivityComments:", " mArticleId:" + articleId + " mArticleTitle:" + articleTitle);
        }
        // Restores any draft saved earlier for this article; a positive reply id and non-empty
        // text override the field defaults.
        pendingComment = CommSendExcepDBHelper.getCommSend(articleId);
        if (pendingComment != null) {
            if (pendingComment.getCommentRid() > 0)
                replyId = pendingComment.getCommentRid();
            if (!TextUtils.isEmpty(pendingComment.getCommentContent()))
                commentContent = pendingComment.getCommentContent();
        } else {
            pendingComment = new CommSendExcep();
        }
    }


    private void initViews() {
        tabStrip = (PagerSlidingTabStrip) ViewFinder.getView(ActivityComments.this, R.id.tabstrip);
        tabStrip.setTypeface(null, Typeface.NORMAL);
        tabStrip.setShouldExpand(true);

        viewPager = (ViewPager) ViewFinder.getView(ActivityComments.this, R.id.pager);

        setupPager();

        bottomBarLayout = (LinearLayout) ViewFinder.getView(ActivityComments.this, R.id.bottom_bar);
        commentInputLayout = (LinearLayout) ViewFinder.getView(ActivityComments.this, R.id.layout_comment_input);

        // The editor starts hidden, so the bottom bar with the write button is what shows first.
        setCommentPanelVisible(false);

        commentButton = (ImageButton) ViewFinder.getView(ActivityComments.this, R.id.button_write);
        userNameText = (TextView) ViewFinder.getView(ActivityComments.this, R.id.text_user_name);
        anonymousButton = (ImageButton) ViewFinder.getView(ActivityComments.this, R.id.button_anonymous);
        commentEditText = (EditText) ViewFinder.getView(ActivityComments.this, R.id.edit_comment);
        cancelButton = (Button) ViewFinder.getView(ActivityComments.this, R.id.button_cancel);
        postButton = (Button) ViewFinder.getView(ActivityComments.this, R.id.button_post);

        commentButton.setOnClickListener(this);
        anonymousButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        postButton.setOnClickListener(this);

    }


    private void finishWithResult() {
        // Reuses the launching intent as result data, with the article (and its current review
        // count) written back under the same key.
        Intent data = getIntent().putExtra("newsarticle",article);
        MLog.i("ActivityComments:backIntentResult::", article.getTitle());
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Keeps exactly one of the two bars visible: visible=true shows the editor and hides the
     * bottom bar, false does the reverse; each view changes only when it is in the opposite state.
     */
    private void setCommentPanelVisible(boolean visible) {
        if (visible) {
            if (commentInputLayout.getVisibility() == View.GONE) {
                commentInputLayout.setVisibility(View.VISIBLE);
            }
            if (bottomBarLayout.getVisibility() == View.VISIBLE) {
                bottomBarLayout.setVisibility(View.GONE);
            }
        } else {
            if (commentInputLayout.getVisibility() == View.VISIBLE) {
                commentInputLayout.setVisibility(View.GONE);
            }
            if (bottomBarLayout.getVisibility() == View.GONE) {
                bottomBarLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void restoreDraft() {
        // Reads the draft again each time the editor opens, so text saved by saveDraft since
        // onCreate is picked up.
        pendingComment = CommSendExcepDBHelper.getCommSend(article.getArticle_id());
        if (pendingComment != null) {
            if (pendingComment.getCommentRid() > 0)
                replyId = pendingComment.getCommentRid();
            if (!TextUtils.isEmpty(pendingComment.getCommentContent()))
                commentContent = pendingComment.getCommentContent();
        } else {
            pendingComment = new CommSendExcep();
        }
        // When no draft is stored, commentContent keeps whatever value it last held.
        commentEditText.setText(commentContent);
    }


    private void saveDraft() {
        // Captures the text before the editor is cleared; resetCommentInput relies on this running
        // before its setText("").
        commentContent = commentEditText.getText().toString();
        // Non-empty text is written with the article id and reply id; empty text removes any
        // stored draft for the article instead.
        if (!TextUtils.isEmpty(commentContent)) {
            pendingComment.setCommentArticleId(article.getArticle_id());
            pendingComment.setCommentRid(replyId);
            pendingComment.setCommentContent(commentContent);
            CommSendExcepDBHelper.saveCommSend(pendingComment);
        } else {
            CommSendExcepDBHelper.cleanCommSend(article.getArticle_id());
        }
    }

    private void reloadFirstPage() {
        viewPager.setCurrentItem(0);
        // The adapter's fragment for tab 0 may be null if it has not been created yet, hence the
        // check before reloading.
        currentFragment = (FragmentNewsComments) pagerAdapter.getFragment(0);
        if (currentFragment != null) {
            currentFragment.initArticleCommentContentData(false);
        }
    }

    private void setupPager() {
        // Clears views from any previous adapter before a new one is attached.
        if (viewPager != null)
            viewPager.removeAllViews();

        pagerAdapter = new AdapterNewsCommentsPager(getSupportFragmentManager(), pagerComments);
        viewPager.setAdapter(pagerAdapter);

        tabStrip.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // The tab strip takes the page-change listener and forwards page events to this activity's
        // onPageScrolled and onPageSelected.
        tabStrip.setOnPageChangeListener(this);
        tabStrip.setOnClickTabListener(this);
        // onPageSelected does not fire for the page shown first, so this flag lets onPageScrolled
        // capture that fragment once.
        fragmentPending = true;
    }

    private void setupGestureDetector() {
        // The listener ignores touches that land inside the visible comment editor, so typing or
        // pressing its buttons does not collapse it.
        gestureDetector = new GestureDetector(ActivityComments.this, new GestureDetector.SimpleOnGestureListener() {

            // 隐藏标题栏，并收起正在编辑的评论输入框
            private void hideCommentInput() {
                hideActionBar();
                // The editor is collapsed, and its draft saved, only while the text field has
                // focus.
                if (commentEditText.hasFocus()) {
                    resetCommentInput();
                }
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                if (!isTouchOnCommentInput(event)) {
                    hideCommentInput();
                }
                return super.onSingleTapConfirmed(event);
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                if (!isTouchOnCommentInput(event)) {
                    hideCommentInput();
                }
                return super.onDoubleTap(event);
            }

            @Override
            public boolean onDown(MotionEvent event) {
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent event) {
                if (!isTouchOnCommentInput(event)) {
                    hideCommentInput();
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent event) {
                if (!isTouchOnCommentInput(event)) {
                    hideCommentInput();
                }
            }

            @Override
            public boolean onSingleTapUp(MotionEvent event) {
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent event) {
                return false;
            }

            @Override
            public boolean onContextClick(MotionEvent event) {
                return false;
            }

        });
    }

    /**
     * Hit test in screen coordinates: the editor's screen position plus its size form the box. For
     * example, with the editor at (0, 1500) and size 1080x200, a raw y of 1600 is inside while
     * 1700 is outside, because the right and bottom edges are excluded.
     */
    private boolean isTouchOnCommentInput(MotionEvent ev) {
        if (commentInputLayout.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] loc = new int[2];
        commentInputLayout.getLocationOnScreen(loc);
        float x = ev.getRawX();
        float y = ev.getRawY();
        return x >= loc[0] && x < loc[0] + commentInputLayout.getWidth()
                && y >= loc[1] && y < loc[1] + commentInputLayout.getHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every touch before the view hierarchy does; its return value is
        // ignored so no event is consumed here.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }


    /**
     * 隐藏标题栏，只执行一次
     */
    @Override
    public void hideActionBar() {
        // The toolbar slides away at most once, because the flag is cleared on the first call.
        if (ActivityComments.hideActionBarEnabled) {
            if (toolbar.getVisibility() == View.VISIBLE) {
                AnimationUtil.slideToTopGone(toolbar, 100);
            }
            ActivityComments.hideActionBarEnabled = false;
        }
    }

    @Override
    public void showActionBar() {
    }


    /**
     * Collapses the editor: hides the panel, saves or clears the draft from the current text, then
     * empties the field and drops the reply target.
     */
    private void resetCommentInput() {
        setCommentPanelVisible(false);
        // Must come before setText("") below, or the typed text would be lost instead of saved.
        saveDraft();
        commentEditText.clearFocus();
        commentEditText.setText("");
        replyId = 0;
        MLog.i("ActivityComments:", "reset::pRid:" + replyId);
        FinalData.hideSoftInput(ActivityComments.this);
    }


    private void showToast(String toast) {
        Toast.makeText(this, toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case R.id.action_refresh:
                    if (currentFragment != null) {
                        currentFragment.initArticleCommentContentData(false);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onOptionsItemSelected(item);

    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // ViewPager reports position 0 with zero offset while the first tab is at rest, so
        // repeated calls in that state are counted.
        if (position == 0 && positionOffset == 0 && positionOffsetPixels == 0) {
            // Captures the first tab's fragment once, which the refresh menu action and
            // reloadFirstPage rely on.
            if (fragmentPending) {
                currentFragment = (FragmentNewsComments) pagerAdapter.getFragment(position);
                fragmentPending = false;
            }
            // For example, five consecutive resting callbacks on the first tab reach
            // maxBackDetailCount and close the screen with its result.
            backDetailCount = backDetailCount + 1;
            if (backDetailCount >= maxBackDetailCount) {
                finishWithResult();
            }
            MLog.i("onPageScrolled::", " position:" + position + " positionOffset:" + positionOffset + " positionOffsetPixels:" + positionOffsetPixels);
            MLog.i(" onPageScrolled:", " backDetailCount:" + backDetailCount);
        } else {
            // Any movement or any other page restarts the count.
            backDetailCount = 0;
        }
    }


    @Override
    public void onPageSelected(int position) {
        // Tracks the fragment on screen so the refresh action reloads the visible tab.
        currentFragment = (FragmentNewsComments) pagerAdapter.getFragment(position);

        if (currentFragment != null) {
            // Switching to the second tab reports event 1; the third tab sends a user who is not
            // logged in to the login screen.
            if (position == 1) {
                reportEvent(1);
            }
            if (position == 2) {
                if (!UserInfoDBHelper.isLogined()) {
                    startActivity(new Intent(ActivityComments.this, ActivityUserLogin.class));
                }
            }
        }

    }

    @Override
    public void onGetCommentsReviewId(int rid) {
        // Non-positive ids are ignored, so an earlier reply target is kept; focusing the field is
        // posted to the UI thread because this callback may come from elsewhere.
        if (rid > 0) {
            replyId = rid;
            MLog.i("ActivityComments:", " pRid:" + replyId);
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    commentEditText.requestFocus();
                }
            });
        }

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_write:
                showCommentInput();
                break;

            case R.id.button_anonymous:
                // Toggles the anonymous flag in storage and updates the icon and shown name to
                // match the new state.
                if (UserInfoDBHelper.getUserIsAnonymous()) {
                    anonymousButton.setImageResource(R.drawable.icon_off);
                    userNameText.setText(UserInfoDBHelper.getUserInfoName());
                    UserInfoDBHelper.saveUserIsAnonymous(false);
                } else {
                    anonymousButton.setImageResource(R.drawable.icon_on);
                    // Anonymous users are shown a fixed prefix followed by
                    // UserHelper.getAnonymousName(4).
                    userNameText.setText("游客" + UserHelper.getAnonymousName(4));
                    UserInfoDBHelper.saveUserIsAnonymous(true);
                }
                break;

            case R.id.button_cancel:
                resetCommentInput();
                break;

            case R.id.button_post:
                // Empty text shows a toast and returns without a network call.
                commentContent = commentEditText.getText().toString();
                if (TextUtils.isEmpty(commentContent)) {
                    showToast(NewsApplication.sAppContext.getResources().getString(R.string.comment_empty));
                    break;
                }
                // Posts with the current reply id; replyId is 0 unless a comment was chosen as the
                // reply target.
                commentsHelper.postComments(article.getArticle_id(), replyId, commentContent, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String result) {
                        try {
                            // The reply must be a JSON object with "status" and "message"; a parse
                            // failure is caught and printed, so no toast appears.
                            JsonObject jsonObj = new JsonParser().parse(result).getAsJsonObject();
                            int ret = jsonObj.get("status").getAsInt();
                            String message = jsonObj.get("message").getAsString();
                            MLog.i("ActivityComments:", "status:" + ret + " message:" + message);
                            // Status 0 reloads the first tab and collapses the editor; status 104
                            // opens the login screen; any other status only shows the message.
                            switch (ret) {
                                case 0:
                                    reloadFirstPage();
                                    // Emptying the field first makes the saveDraft inside
                                    // resetCommentInput see no text and clear the stored draft.
                                    commentEditText.setText("");
                                    resetCommentInput();
                                    break;
                                case 104:
                                    startActivity(new Intent(ActivityComments.this, ActivityUserLogin.class));
                                    break;
                                default:
                                    break;
                            }
                            // The server message is shown and event 0 reported for every parsed
                            // reply, whatever the status.
                            showToast(message);
                            reportEvent(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Network or server failures leave the editor and its text untouched, so
                        // the user can try again.
                        showToast(NewsApplication.sAppContext.getResources().getString(R.string.comment_post_failed));
                    }


                    @Override
                    public void onCancelled(CancelledException cex) {
                    }


                    @Override
                    public void onFinished() {
                    }
                });

                break;

            default:
                break;
        }
    }

    private void showCommentInput() {
        // Users who are not logged in get the login screen instead of the editor.
        if (!UserInfoDBHelper.isLogined()) {
            startActivity(new Intent(ActivityComments.this, ActivityUserLogin.class));
        } else {
            setCommentPanelVisible(true);
            if (UserInfoDBHelper.getUserIsAnonymous()) {
                userNameText.setText("游客" + UserHelper.getAnonymousName(4));
                anonymousButton.setImageResource(R.drawable.icon_on);
            } else {
                userNameText.setText(UserInfoDBHelper.getUserInfoName());
                anonymousButton.setImageResource(R.drawable.icon_off);
            }
            // Fills the field with the stored draft before focusing it and toggling the soft
            // keyboard.
            restoreDraft();
            commentEditText.setFocusable(true);
            commentEditText.setFocusableInTouchMode(true);
            commentEditText.requestFocus();
            inputMethodManager = (InputMethodManager) commentEditText.getContext().getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 上报评论界面事件
     *
     * @param clickevent 事件类型
     */
    private void reportEvent(int clickevent) {
        try {
            // Throws and is caught when article is null, so no event is sent.
            new BaseTracerImpl("solsanix_commentevent").setV("articleid", articleId).setV("cid", article.getArticle_type()).setV("event", clickevent).report();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCommentsNum(int totalcomments) {
        // For example, with 12 comments the title reads as the label followed by "[ 12 ]".
        toolbar.setTitle(getResources().getString(R.string.comments_label) + "[ " + totalcomments + " ]");
    }

    @Override
    public void onClickTab(int position) {
    }

    @Override
    protected int getDayTheme() {
        return R.style.AppTheme;
    }

    @Override
    protected int getNightTheme() {
        return R.style.AppThemeNight;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.comments, menu);
        MenuItem nightItem = menu.findItem(R.id.action_refresh);
        // Picks the toolbar colors, up indicator and refresh icon for the night or day theme from
        // the stored setting.
        if (SettingDBHelper.getIsNightTheme()) {
           if (actionBar != null) {
                    actionBar.setHomeAsUpIndicator(R.drawable.ic_action_previous_item_night);
                    toolbar.setBackgroundColor(getResources().getColor(R.color.floating_background_dark));
                    toolbar.setTitleTextColor(getResources().getColor(R.color.floating_primary_text_dark));
            }
            if (nightItem != null) {
                nightItem.setIcon(R.drawable.action_night_on_night_theme);
            }

        } else {
            if (actionBar != null) {
                    actionBar.setHomeAsUpIndicator(R.drawable.ic_action_previous_item);
                    toolbar.setBackgroundColor(getResources().getColor(R.color.floating_background_light));
                    toolbar.setTitleTextColor(getResources().getColor(R.color.floating_primary_text_light));
            }
            if (nightItem != null) {
                nightItem.setIcon(R.drawable.action_night_on_day_theme);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // While editing, back only collapses the editor and saves the draft; the screen stays
        // open.
        if (commentEditText.hasFocus()) {
            resetCommentInput();

        } else {
            // Sets the result before finishing, so the caller receives the article with its latest
            // comment count.
            finishWithResult();
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves the typed text when the screen leaves view with the editor open, so it is
        // restored the next time the panel opens.
        if (commentInputLayout.getVisibility() == View.VISIBLE) {
            saveDraft();
        }
    }

}
