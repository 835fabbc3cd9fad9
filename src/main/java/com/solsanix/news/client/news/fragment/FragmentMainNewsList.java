/*
 * Shows one news channel, chosen by the tid and cid arguments, as a pull-to-refresh, load-more
 * RecyclerView list, and routes taps on its rows to detail, video, photo, tag, share, follow, like
 * and collect actions. onCreate reads the arguments and opens the ObjectBox boxes and HTTP
 * helpers, onCreateView inflates the layout and runs initView, and onActivityCreated runs
 * initData. That order matters because each step uses fields the step before it set. loadData
 * fills mNewsArticleList through NewsArticleHelper, rewrites each article's showtype, and keeps
 * mMaxArticleId and mMinArticleId as the refresh and paging cursors. While the fragment is
 * visible, ids of rows left on screen when scrolling stops are queued and posted once a minute as
 * a comma-separated list.
 */
package com.solsanix.news.client.news.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.alibcprotocol.callback.AlibcTradeCallback;
import com.alibaba.alibcprotocol.param.AlibcShowParams;
import com.alibaba.alibcprotocol.param.AlibcTaokeParams;
import com.alibaba.alibcprotocol.param.OpenType;
import com.baichuan.nb_trade.AlibcTrade;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsanix.news.client.ActivityMain;
import com.solsanix.news.client.ActivityWebView;
import com.solsanix.news.client.FragmentBase;
import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.app.StartupTrace;
import com.solsanix.news.client.callback.CallBackUser;
import com.solsanix.news.client.contributions.activity.ActivityArticleContentPic;
import com.solsanix.news.client.contributions.activity.ActivityArticleContentReview;
import com.solsanix.news.client.http.NewsArticleHelper;
import com.solsanix.news.client.http.RollingTopNewsHelper;
import com.solsanix.news.client.http.TopHotNewsHelper;
import com.solsanix.news.client.http.UserActionHelper;
import com.solsanix.news.client.http.UserFansFollowHelper;
import com.solsanix.news.client.http.UserHelper;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.login.verify.ActivityUserFaceCardInfoVerify;
import com.solsanix.news.client.model.bean.ArticleContentData;
import com.solsanix.news.client.model.bean.ExposeNews;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.NewsLive;
import com.solsanix.news.client.model.bean.RollingTopNews;
import com.solsanix.news.client.model.bean.ZhiboSource;
import com.solsanix.news.client.model.database.SettingDBHelper;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.news.ActivityArticleContent;
import com.solsanix.news.client.news.ActivityArticleContentLive;
import com.solsanix.news.client.news.ActivityPhotoViews;
import com.solsanix.news.client.news.ActivityProductNews;
import com.solsanix.news.client.news.adapter.AdapterCommonListNews;
import com.solsanix.news.client.news.adapter.AdapterMainLive;
import com.solsanix.news.client.news.adapter.AdapterZhiboSourceChoose;
import com.solsanix.news.client.news.video.ActivityTikTokM;
import com.solsanix.news.client.user.ActivityPersonInfo;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.util.ScreenUtils;
import com.solsanix.news.client.util.regex.HtmlImgParser;
import com.solsanix.news.client.util.share.SharePopupWindow;
import com.solsanix.news.client.util.share.UMShareUtil;
import com.solsanix.news.client.view.dialog.ArticleWirtePopupWindow;
import com.solsanix.news.client.view.dialog.DialogUserAgreeFloat;
import com.solsanix.news.client.view.image.GlideUtil;
import com.solsanix.news.client.view.refesh.BCRefreshLayout;
import com.solsanix.news.client.view.skeleton.Skeleton;
import com.solsanix.news.client.view.skeleton.SkeletonScreen;
import com.solsanix.news.client.view.video.FloatPlayerView;
import com.solsanix.news.client.view.video.floatUtil.FloatWindow;
import com.pelsaria.commonutils.net.NetInfoUtil;
import com.pelsaria.cutomwiget.SaturationView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.stx.xhb.androidx.XBanner;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment is itself the click listener for the views that initView registers, but onClick
 * acts only on the notify text and the refresh button ids. Per-instance values arrive through the
 * arguments Bundle that newInstance builds, because the framework recreates fragments through the
 * no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class FragmentMainNewsList extends FragmentBase implements View.OnClickListener {
    private final static String TAG = "FragmentMainNewsList:";
    //get from bundle
    public int mTid;
    /**
     * Sub-channel id from the "cid" argument. The pair tid 1 with cid 0 is the only one that gets
     * the banner header, the live header, banner auto-play and the optional grayscale filter.
     */
    public int mCid;
    /**
     * Live header, inflated only for tid 1 / cid 0. It is not added in initView; LiveNewsListener
     * adds it to the adapter the first time a non-empty live list arrives.
     */
    View view_header_live;
    /**
     * Banner inside mRollingTopNewsView. It is created only for tid 1 / cid 0, which is why
     * onResume and onStop check that same condition before they start or stop auto-play.
     */
    XBanner xBanner;
    /**
     * Horizontal list inside the live header. It gets a fresh AdapterMainLive on every successful
     * live load.
     */
    RecyclerView ry_live;
    /**
     * Null until the first live list arrives, then replaced on each later load. onActivityResult
     * and onDestroy check it for null before using it.
     */
    AdapterMainLive adapterMainLive;
    /**
     * Hosting activity, cast in onAttach. The scroll listener calls it to change or hide the
     * activity's own floating button.
     */
    private CallBackUser mCallBackUser;
    /**
     * Cursor sent with mode 0 and mode 1 loads. It starts at 0 and changes only for tid 1, when a
     * page holds more than 20 rows.
     */
    protected long mMaxArticleId = 0; //数据库中id最大值
    /**
     * Load-more cursor sent with mode 2. onCreate seeds it from the "autoId" argument. After each
     * non-empty page it takes the last row's publish time in milliseconds for tid 5, 7 and 8, or
     * the last row's article id for any other tid.
     */
    private long mMinArticleId; //当前已加载最小值

    private RelativeLayout main_fragment_view;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Both values are adapter positions with headers included, recomputed on every scroll
     * callback. The exposure code subtracts the header count before it indexes mNewsArticleList.
     */
    private int firstVisibleItem;
    private int lastVisibleItem;

    public BCRefreshLayout mBcRefreshLayout;
    /**
     * Notice that initNewsDataNotify shows after a tid 1 refresh and hides again 2000 ms later.
     */
    private RelativeLayout new_data_notify_view;
    private TextView new_data_notify_view_text;

    /**
     * Placeholder rows bound over the list in initView. Only the success callback of a mode 0 or
     * mode 1 load hides them.
     */
    SkeletonScreen skeletonScreen;

    public AdapterCommonListNews mAdapter;

    /**
     * Backing rows of the list. A mode 0/1 success replaces this reference with the response list
     * and passes it to setNewInstance, and load-more appends to it. Click positions index this
     * list directly, and the matching adapter row is that index plus getHeaderLayoutCount(), as
     * the notify calls show.
     */
    private List<NewsArticle> mNewsArticleList = new ArrayList<>();

    /**
     * Banner items. The value is null until the first banner response arrives; loadTopData sends a
     * new request only while it is null or empty.
     */
    private List<RollingTopNews> mRollingTopNewsList;//顶部滚动消息
    private ConstraintLayout mRollingTopNewsView;


    /**
     * Both helpers are created in onCreate, so loadData and loadTopData must not run before it.
     */
    private NewsArticleHelper mNewsArticleHelper;
    private RollingTopNewsHelper mRollingTopNewsHelper;


    /**
     * True while the refresh notice is on screen. It lets a tap on the notice text hide the notice
     * before its 2000 ms timeout.
     */
    private boolean mIsPromptRefreshing = false;
    /**
     * Handler bound to the looper of the thread that constructs the fragment. Pull-to-refresh uses
     * it to delay the reload by 500 ms.
     */
    private Handler handler = new Handler();  //新建Handler
    /**
     * Number of refreshed rows whose id is above mMaxArticleId. It is shown by initNewsDataNotify
     * and then reset to 0.
     */
    private int insertNum = 0; //记录刷新获得的新数据条数
    /**
     * Load-more guard. It is true from onLoadMore until a load callback clears it, so a second
     * trigger in that window is ignored.
     */
    boolean isCanLoading = false;

    FloatingActionButton fab;
    /**
     * Ids already queued in the current exposure batch. Set.add returns false for a repeat, which
     * keeps each id to one record per batch. The upload timer clears it together with
     * mExposeNewsList.
     */
    private Set<Long> mExposedIds = new HashSet<>();
    /**
     * Pending exposure records. The list is created in onCreate, filled by the scroll listener
     * when scrolling stops, and drained by the timer in setUserVisibleHint.
     */
    private List<ExposeNews> mExposeNewsList;

    /**
     * ObjectBox box of NewsArticle keyed by article id. Like and collect actions write the changed
     * article here, and loadData reads is_digg and is_repin back from it for tid 4, 5 and 6.
     */
    private Box<NewsArticle> store;
    Box<ArticleContentData> box;
    Box<ExposeNews> mExposeNewsbox;
    private RelativeLayout emptyView;
    private Button refresh_news;

    /**
     * Kept empty because the framework recreates fragments through this constructor; newInstance
     * supplies the arguments.
     */
    public FragmentMainNewsList() {
    }


    /**
     * Clips the view to a rounded rectangle that follows its current width and height. The radius
     * is worked out in getOutline from the display density, so 6 dp on a density-3.0 screen gives
     * Math.round(18.0) = 18 px. A null view is ignored.
     */
    private void clipBannerCorners(View target) {
        if (target == null) {
            return;
        }
        target.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                float density = view.getResources().getDisplayMetrics().density;
                int radius = Math.round(6f * density);
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // On its own the outline shapes only shadows. Enabling clipping to the outline makes the
        // banner's drawing actually stop at the rounded corners.
        target.setClipToOutline(true);
    }

    /**
     * Binds views from mRootView, so it can only run after onCreateView has inflated that view. It
     * builds the adapter around mNewsArticleList, adds the banner header for tid 1 / cid 0,
     * attaches the adapter, covers it with the skeleton, wires row clicks and the FAB, and
     * registers this fragment as click listener.
     */
    private void initView() {
        long startTime = StartupTrace.begin("FragmentMainNewsList.initView body tid=" + mTid + " cid=" + mCid);
        long basicsTime = StartupTrace.begin("FragmentMainNewsList findViewById basics");
        recyclerView = mRootView.findViewById(R.id.recyclerView);
        img_news = mRootView.findViewById(R.id.img_news);
        // A zero add duration makes newly inserted rows appear at once instead of fading in.
        recyclerView.getItemAnimator().setAddDuration(0);
        mBcRefreshLayout = mRootView.findViewById(R.id.swipeRefreshLayout);
        StartupTrace.end("FragmentMainNewsList findViewById basics", basicsTime);

        long layoutTime = StartupTrace.begin("FragmentMainNewsList RecyclerView layoutManager/animator");
        linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        fab = mRootView.findViewById(R.id.fab0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        StartupTrace.end("FragmentMainNewsList RecyclerView layoutManager/animator", layoutTime);

        long adapterTime = StartupTrace.begin("FragmentMainNewsList create AdapterCommonListNews");
        mAdapter = new AdapterCommonListNews(mNewsArticleList);
        StartupTrace.end("FragmentMainNewsList create AdapterCommonListNews", adapterTime);
        // Only tid 1 with cid 0 builds the headers. Every other channel leaves
        // mRollingTopNewsView, xBanner, view_header_live and ry_live null, and later code checks
        // the same tid/cid pair before it touches them.
        if (mTid == 1 && mCid == 0) {
            long topHeaderTime = StartupTrace.begin("FragmentMainNewsList inflate/add top header");
            mRollingTopNewsView = (ConstraintLayout) LayoutInflater.from(mActivity).inflate(R.layout.view_top_news, null);
            xBanner = mRollingTopNewsView.findViewById(R.id.xbanner);
            clipBannerCorners(xBanner);
            // The live header is only prepared here. It joins the list later, in LiveNewsListener,
            // once live data exists.
            view_header_live = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.header_news_list, null);
            ry_live = view_header_live.findViewById(R.id.ry_live_new);
            ry_live.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            // The banner becomes the first header, so getHeaderLayoutCount() is at least 1 and
            // every data row sits one adapter position lower.
            mAdapter.addHeaderView(mRollingTopNewsView);
            img_news.setVisibility(View.VISIBLE);
            // Fills the banner with placeholder slides so it has content before the banner request
            // returns.
            initDefaultBanner();
            StartupTrace.end("FragmentMainNewsList inflate/add top header", topHeaderTime);
        } else {
            img_news.setVisibility(View.GONE);
        }
        long setAdapterTime = StartupTrace.begin("FragmentMainNewsList recyclerView.setAdapter");
        recyclerView.setAdapter(mAdapter);
        StartupTrace.end("FragmentMainNewsList recyclerView.setAdapter", setAdapterTime);
        long skeletonTime = StartupTrace.begin("FragmentMainNewsList skeleton show");
        // The skeleton wraps the real adapter and stays until the success callback of the first
        // mode 0/1 load calls hide; the failure callback does not hide it.
        skeletonScreen = Skeleton.bind(recyclerView)
                .adapter(mAdapter)
                .load(R.layout.item_main_news_list_loading)
                .show();
        StartupTrace.end("FragmentMainNewsList skeleton show", skeletonTime);
        long itemClickTime = StartupTrace.begin("FragmentMainNewsList onItemClick setup");
        onItemClick();
        StartupTrace.end("FragmentMainNewsList onItemClick setup", itemClickTime);

        new_data_notify_view = mRootView.findViewById(R.id.new_data_notify_view);
        new_data_notify_view_text = mRootView.findViewById(R.id.new_data_notify_view_text);
        new_data_notify_view_text.setOnClickListener(this);
        main_fragment_view = mRootView.findViewById(R.id.main_fragment_view);
        main_fragment_view.setOnClickListener(this);

        if (fab != null) {
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A getUpdateProfile() value of 0 sends the user to identity verification. Any
                    // other value opens the writing popup for this channel's tid, anchored at the
                    // bottom of main_fragment_view.
                    if (UserInfoDBHelper.getUser().getUpdateProfile() == 0) {
                        showToast("请先进行实名认证后再进行操作哦");
                        Intent intent = new Intent(getActivity(), ActivityUserFaceCardInfoVerify.class);
                        startActivity(intent);
                    } else {
                        ArticleWirtePopupWindow aWriteP = new ArticleWirtePopupWindow(getActivity(), mTid);
                        //设置layout在PopupWindow中显示的位置
                        aWriteP.showAtLocation(main_fragment_view, Gravity.BOTTOM, 0, 0);
                    }
                }
            });
        }
        emptyView = mRootView.findViewById(R.id.emptyView);
        emptyView.setOnClickListener(this);
        refresh_news = mRootView.findViewById(R.id.refresh_news);
        refresh_news.setOnClickListener(this);
        StartupTrace.end("FragmentMainNewsList.initView body tid=" + mTid + " cid=" + mCid, startTime);
    }

    /**
     * getPackageInfo throws when the package is not installed. Any throwable, a null activity or a
     * null name yields false.
     */
    private boolean isPackageInstalled(String packageName) {
        if (mActivity == null || packageName == null) return false;
        try {
            mActivity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Throwable ignore) {
            return false;
        }
    }

    /**
     * Packs all arguments into the Bundle. onCreate reads back only "autoId", used as the first
     * load-more cursor, and "tid" and "cid".
     */
    public static FragmentMainNewsList newInstance(int position, int autoId, int tid, int cid, int mode, boolean isRecommandNext, int fmt) {
        Bundle args = new Bundle();
        FragmentMainNewsList fragment = new FragmentMainNewsList();
        args.putInt("position", position);
        args.putInt("autoId", autoId);
        args.putInt("tid", tid);
        args.putInt("cid", cid);
        args.putInt("mode", mode);
        args.putBoolean("isNext", isRecommandNext);
        args.putInt("fragmentType", fmt);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Installs two listeners: one for the child views whose ids are listed here and one for
     * whole-row taps. A child id must be listed in addChildClickViewIds before the adapter reports
     * clicks on it.
     */
    public void onItemClick() {
        //子控件点击事件（一般是头像的点击～）注意点击事件优先级问题
        mAdapter.addChildClickViewIds(R.id.bt_play, R.id.news_images_layout, R.id.author_icon,
                R.id.share_layout, R.id.author_more, R.id.iv_author_follow, R.id.collect_layout, R.id.digg_layout, R.id.news_collect_num_img, R.id.news_digg_num_img, R.id.bt_buy,
                R.id.tag1, R.id.tag2, R.id.tag3,
                R.id.news_img1, R.id.news_img2, R.id.news_img3, R.id.news_img4, R.id.news_img5,
                R.id.news_img6, R.id.news_img7, R.id.news_img8, R.id.news_img9);
        // position indexes mNewsArticleList with headers excluded. Calls that refresh one row add
        // getHeaderLayoutCount() to reach the adapter position.
        mAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            switch (v.getId()) {
                case R.id.author_icon: {
                    Intent personIntent = new Intent(getActivity(), ActivityPersonInfo.class);
                    personIntent.putExtra("user_id", mNewsArticleList.get(position).getAuthor_id());
                    personIntent.putExtra("startFrom", 1);
                    startActivity(personIntent);
                    break;
                }
                // The overflow button and the follow icon both run the same follow toggle.
                case R.id.author_more:
                case R.id.iv_author_follow:
                    onAuthorFollowClick(position);
                    break;
                // The buy url opens through the trade SDK only when at least one of the two listed
                // packages is installed; otherwise a toast is shown instead.
                case R.id.bt_buy:
                    boolean tb = isPackageInstalled("com.taobao.taobao");
                    boolean tm = isPackageInstalled("com.tmall.wireless");
                    if (!tb && !tm) {
                        showToast("您还没有安装淘宝客户端");
                    } else {
                        AlibcShowParams showParams = new AlibcShowParams();
                        showParams.setBackUrl("newsapp://");
                        showParams.setOpenType(OpenType.Native);
                        AlibcTaokeParams taokeParams = new AlibcTaokeParams("YOUR_TAOKE_PID");
                        AlibcTrade.openByUrl(getActivity(), mNewsArticleList.get(position).getBuyurl(), showParams, taokeParams, null, new AlibcTradeCallback() {
                            @Override
                            public void onSuccess(int i, Object o) {

                            }

                            @Override
                            public void onFailure(int i, String s) {

                            }
                        });
                    }
                    break;
                case R.id.digg_layout:
                case R.id.news_digg_num:
                case R.id.news_digg_num_img:
                    // Both branches send the same postDiggAction; the article's current is_digg
                    // decides what changes locally. With is_digg 0, a status-200 reply turns a
                    // digg count of 5 into 6 and sets the flag to 1. With is_digg 1, the count
                    // drops by one but not below 0, and the flag goes to 0. Success for this
                    // action is status 200, while the collect action below uses status 1.
                    if (UserInfoDBHelper.isLogined()) {
                        NewsArticle article = mNewsArticleList.get(position);
                        if (article.getIs_digg() == 0) {
                            new UserActionHelper().postDiggAction(article.getArticle_id(), new UserActionHelper.PostTAction() {
                                @Override
                                public void onSuccess(int status, String errMessage) {
                                    if (status == 200) {
                                        //记录收藏点赞纪录。
                                        mNewsArticleList.get(position).setDigg_count(article.getDigg_count() + 1);
                                        mNewsArticleList.get(position).setIs_digg(1);
                                        article.setIs_digg(1);
                                        // Saving to the box lets a later load of tid 4, 5 or 6
                                        // restore this flag over the server value.
                                        store.put(article);
                                        // Redraws just the changed row. The header count is added
                                        // because position is a data index.
                                        mAdapter.notifyItemRangeChanged(mAdapter.getHeaderLayoutCount() + position, 1);
                                        showToast("支持成功");
                                    } else {
                                        showToast("您的网络不佳，请稍后后再支持");
                                    }
                                }

                                @Override
                                public void onFailure(int status) {
                                    showToast("您的网络不佳，请登录后再进行操作");
                                }
                            });
                        } else {
                            new UserActionHelper().postDiggAction(article.getArticle_id(), new UserActionHelper.PostTAction() {
                                @Override
                                public void onSuccess(int status, String errMessage) {
                                    if (status == 200) {
                                        //记录收藏点赞纪录。
                                        if (article.getDigg_count() > 0) {
                                            mNewsArticleList.get(position).setDigg_count(article.getDigg_count() - 1);
                                        }
                                        mNewsArticleList.get(position).setIs_digg(0);
                                        article.setIs_digg(0);
                                        store.put(article);
                                        mAdapter.notifyDataSetChanged();
                                        showToast("取消支持");
                                    } else {
                                        showToast("您的网络不佳，请登录后再进行操作");
                                    }
                                }

                                @Override
                                public void onFailure(int status) {
                                    mNewsArticleList.get(position).setIs_digg(1);
                                    showToast("您的网络不佳，请登录后再进行操作");
                                }
                            });
                        }
                    } else {
                        // Without a login, a like tap shows a toast and opens the login screen.
                        showToast("您还没有登录哦，请登录后再进行操作");
                        Intent loginIntent = new Intent(getActivity(), ActivityUserLogin.class);
                        startActivity(loginIntent);
                    }

                    break;
                case R.id.share_layout:
                    share(position, mNewsArticleList.get(position));
                    break;
                case R.id.collect_layout:
                case R.id.news_collect_num:
                case R.id.news_collect_num_img:
                    // Action code 1 adds a collect and 3 removes it. Status 1 adjusts
                    // collectcount, never taking it below 0, sets is_repin and saves the article.
                    // Status -1 logs the user out and opens the login screen; other statuses
                    // change nothing.
                    if (UserInfoDBHelper.isLogined()) {
                        NewsArticle article = mNewsArticleList.get(position);
                        if (article.getIs_repin() == 0) {
                            new UserActionHelper().postUserAction(getActivity(), 1, article.getArticle_id(), new UserActionHelper.PostAction() {

                                @Override
                                public void onSuccess(int status, String message) {
                                    if (status == 1) {//status=1: 收藏成功!
                                        //记录收藏点赞纪录。
                                        mNewsArticleList.get(position).setCollectcount(article.getCollectcount() + 1);
                                        mNewsArticleList.get(position).setIs_repin(1);
                                        article.setIs_repin(1);
                                        store.put(article);
                                        mAdapter.notifyItemRangeChanged(mAdapter.getHeaderLayoutCount() + position, 1);
                                        showToast(UserActionHelper.COLLECT_NEWS_HAD);

                                    } else if (status == -1) {//注册时间过期，需要重新登录
                                        UserInfoDBHelper.logout2();
                                        showToast(message);
                                        Intent intent = new Intent(getActivity(), ActivityUserLogin.class);
                                        startActivity(intent);
                                    }
                                }

                                @Override
                                public void onFailure(int status) {

                                }
                            });
                        } else {
                            new UserActionHelper().postUserAction(getActivity(), 3, article.getArticle_id(), new UserActionHelper.PostAction() {

                                @Override
                                public void onSuccess(int status, String message) {
                                    if (status == 1) {
                                        //记录收藏点赞纪录。
                                        if (article.getCollectcount() > 0) {
                                            mNewsArticleList.get(position).setCollectcount(article.getCollectcount() - 1);
                                        }
                                        mNewsArticleList.get(position).setIs_repin(0);
                                        article.setIs_repin(0);
                                        store.put(article);
                                        mAdapter.notifyItemRangeChanged(mAdapter.getHeaderLayoutCount() + position, 1);
                                        showToast(UserActionHelper.COLLECT_NEWS_CANCLELED);

                                    } else if (status == -1) {//注册时间过期，需要重新登录
                                        UserInfoDBHelper.logout2();
                                        showToast(message);
                                        Intent intent = new Intent(getActivity(), ActivityUserLogin.class);
                                        startActivity(intent);
                                    }
                                }

                                @Override
                                public void onFailure(int status) {

                                }
                            });
                        }
                    } else {
                        showToast("请登录后收藏");
                        Intent intent = new Intent(getActivity(), ActivityUserLogin.class);
                        startActivity(intent);
                    }
                    break;

                // Opens the video screen with the article plus its video url under two keys. The
                // first image parsed from getImglist() also goes under two keys, and when the
                // parser returns null no picture extra is sent.
                case R.id.bt_play:
                case R.id.news_images_layout:
                    //启动APP播放视频界面
                    Intent intent = new Intent(getActivity(), ActivityTikTokM.class);
                    Bundle bundle = new Bundle();
                    // Sets the class loader that is used when the extras are unparcelled, so the
                    // NewsArticle parcelable can be read back.
                    intent.setExtrasClassLoader(NewsArticle.class.getClassLoader());
                    intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), mNewsArticleList.get(position));
                    intent.putExtra("videourl", mNewsArticleList.get(position).getArticle_videourl());
                    intent.putExtra("video_url", mNewsArticleList.get(position).getArticle_videourl());
                    Log.e("video_url", "videoUrl==onItemClick: " + mNewsArticleList.get(position).toString());
                    String[] imgs = HtmlImgParser.translateImg(mNewsArticleList.get(position).getImglist());
                    if (imgs != null) {
                        intent.putExtra("pic_url", imgs[0]);
                        intent.putExtra("url", imgs[0]);
                    }
                    intent.putExtra("from", "1");
                    intent.putExtra("title", mNewsArticleList.get(position).getTitle());
                    intent.putExtra("tid", mNewsArticleList.get(position).getArticle_id());
                    getActivity().startActivity(intent);
                    break;


                // news_img1 to news_img9 map to image indexes 0 to 8 in clickImg.
                case R.id.news_img1:
                    clickImg(position, 0);
                    break;
                case R.id.news_img2:
                    clickImg(position, 1);
                    break;
                case R.id.news_img3:
                    clickImg(position, 2);
                    break;
                case R.id.news_img4:
                    clickImg(position, 3);
                    break;
                case R.id.news_img5:
                    clickImg(position, 4);
                    break;
                case R.id.news_img6:
                    clickImg(position, 5);
                    break;
                case R.id.news_img7:
                    clickImg(position, 6);
                    break;
                case R.id.news_img8:
                    clickImg(position, 7);
                    break;
                case R.id.news_img9:
                    clickImg(position, 8);
                    break;
                // tag1 to tag3 map to tag indexes 0 to 2 in clickTag.
                case R.id.tag1:
                    clickTag(position, 0);
                    break;
                case R.id.tag2:
                    clickTag(position, 1);
                    break;
                case R.id.tag3:
                    clickTag(position, 2);
                    break;
            }
        });

        //条目点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Object tag = adapter.getItem(position);
            NewsArticle article = (NewsArticle) tag;
            if (article != null && article.getTid() == 11) {
                Intent intent = new Intent(getContext(), ActivityWebView.class);
                intent.putExtra("url", article.getUrl());
                intent.putExtra("title", "");
                startActivity(intent);
            }
            if (article != null && article.getTid() == 10) {
                boolean tb = isPackageInstalled("com.taobao.taobao");
                boolean tm = isPackageInstalled("com.tmall.wireless");
                if (!tb && !tm) {
                    showToast("您还没有安装淘宝客户端");
                } else {
                    AlibcShowParams showParams = new AlibcShowParams();
                    showParams.setBackUrl("newsapp://");
                    showParams.setOpenType(OpenType.Native);
                    AlibcTaokeParams taokeParams = new AlibcTaokeParams("YOUR_TAOKE_PID");
                    AlibcTrade.openByUrl(getActivity(), article.getBuyurl(), showParams, taokeParams, null, new AlibcTradeCallback() {
                        @Override
                        public void onSuccess(int i, Object o) {

                        }

                        @Override
                        public void onFailure(int i, String s) {
                            showToast(i + s);
                        }
                    });
                }
            }
            // Live rows open the live screen. Otherwise showtype 10 opens the user picture screen,
            // showtype 9 the review screen, and any other row opens the article screen with a
            // request code chosen from mTid.
            if (article != null && article.getIslive() == 1) {
                Intent intent = new Intent(mActivity, ActivityArticleContentLive.class);
                intent.putExtra(ActivityMain.Companion.getKEY_NEWS_POSITION(), position);
                intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
                intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.MainPage.getCode());
                // The screen is started from the activity, so the result is delivered to the
                // activity's onActivityResult with this request code.
                mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_NEWS());
            } else if (article != null) {
                if (article.getShowtype() == 10) {
                    Intent intent = new Intent(mActivity, ActivityArticleContentPic.class);
                    intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
                    intent.putExtra("START_FROM", ActivityArticleContentPic.StartFrom.UserPic.getCode());
                    mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_USER_PIC());
                } else if (article.getShowtype() == 9) {
                    Intent intent = new Intent(mActivity, ActivityArticleContentReview.class);
                    intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
                    intent.putExtra("START_FROM", ActivityArticleContentPic.StartFrom.UserPic.getCode());
                    mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_USER_PIC());
                } else {
                    Intent intent = new Intent(mActivity, ActivityArticleContent.class);
                    intent.putExtra(ActivityMain.Companion.getKEY_NEWS_POSITION(), position);
                    intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
                    intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.MainPage.getCode());
                    // tid 1 uses the news request code, tid 3 the pictures code, tid 4 the top
                    // code, and tids 2 and 5 to 9 the review code. Any other tid starts nothing.
                    switch (mTid) {
                        case 1:
                            mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_NEWS());
                            break;
                        case 2:
                            mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_REVIEW());
                            break;
                        case 3:
                            mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_PICS());
                            break;
                        case 4:
                            mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_TOP());
                            break;
                        case 5:
                            mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_REVIEW());
                            break;
                        case 6:
                            mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_REVIEW());
                            break;
                        case 7:
                            mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_REVIEW());
                            break;
                        case 8:
                        case 9:
                            mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_REVIEW());
                            break;
                    }
                }
            } else {
                // Only a null item reaches this branch; the pending refresh is ended.
                requestNetError();
            }
        });
    }

    /**
     * Login comes first. After that the position is bounds-checked, and the adapter's follow state
     * for the author decides the action: an author already followed needs a confirmation dialog
     * before action 5, and an author not followed gets action 4 at once.
     */
    private void onAuthorFollowClick(int position) {
        //判断用户是否登录
        if (!UserInfoDBHelper.isLogined()) {
            Intent intent = new Intent(getActivity(), ActivityUserLogin.class);
            startActivity(intent);
            return;
        }

        if (mNewsArticleList != null && position >= 0 && position < mNewsArticleList.size()) {
            NewsArticle article = mNewsArticleList.get(position);
            boolean followed = mAdapter.isFollowed(article.getAuthor_id());
            if (followed) {
                //已关注，弹出确认对话框
                new XPopup.Builder(getActivity())
                        .asConfirm("取消关注", "确定取消关注该作者？", () -> followAuthor(article, 5))
                        .show();
            } else {
                //未关注，直接关注
                followAuthor(article, 4);
            }
        }
    }

    /**
     * type 4 follows and type 5 unfollows. On status 1 the adapter's follow state, keyed by author
     * id, is updated to (type == 4) and a matching toast is shown. Status -1 clears the login and
     * opens the login screen.
     */
    private void followAuthor(NewsArticle article, int type) {
        new UserFansFollowHelper().followUser(type, article.getAuthor_id(), article.getEditor(), new UserFansFollowHelper.FollowUser() {
            @Override
            public void onSuccess(int status) {
                if (status == 1) {
                    boolean isFollow = (type == 4);
                    mAdapter.updateFollowState(article.getAuthor_id(), isFollow);

                    showToast(isFollow ? "关注成功了" : "取消关注了");
                } else if (status == -1) {
                    UserInfoDBHelper.logout2();
                    showToast("您的登录已过期，请重新登录！");
                    Intent intent = new Intent(getActivity(), ActivityUserLogin.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(int status) {

            }
        });
    }

    /**
     * Set when a source is chosen in LivePopup. mvideoUrl and mvideoType hold that source's
     * address and type.
     */
    FloatPlayerView floatPlayerView;
    String mvideoUrl = "";
    int mvideoType;

    /**
     * shareArticle runs before the network check, so mSharePopupWindow is rebuilt even when there
     * is no network and only the error toast is shown.
     */
    private void share(int position, NewsArticle article) {
        shareArticle(position, article);
        if (!NetInfoUtil.isNetworkAvailable(getActivity())) {
            showToast(getResources().getString(R.string.net_err_desc));
            return;
        }

        mSharePopupWindow.showAtLocation(main_fragment_view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 分享
     */
    private SharePopupWindow mSharePopupWindow;

    /**
     * The chosen channel is handled on the UI thread. The title is title_long, or title when
     * title_long is empty, and the images come from getImgs(). On success the reply text is
     * toasted, sharecount rises by one and only that row is redrawn.
     */
    private void shareArticle(final int position, final NewsArticle article) {
        final UMShareUtil umShareUtil = new UMShareUtil(getActivity());
        mSharePopupWindow = new SharePopupWindow(getActivity(), article.getArticle_id(), channelBean -> {
            if (article != null) {
                getActivity().runOnUiThread(() -> {
                    String title = "";
                    if (article.getTitle_long().equals("")) {
                        title = article.getTitle();
                    } else {
                        title = article.getTitle_long();
                    }
                    String[] imgContentList = HtmlImgParser.translateImg(article.getImgs());
                    umShareUtil.WXShare(channelBean.getMedia(), title,
                            article.getArticle_id(), imgContentList, 3, article, new UMShareUtil.GetShareInfo() {

                                @Override
                                public void onSuccess(int status, String errMessage) {
                                    showToast(errMessage);
                                    article.setSharecount(article.getSharecount() + 1);
                                    mAdapter.notifyItemRangeChanged(mAdapter.getHeaderLayoutCount() + position, 1);
                                }

                                @Override
                                public void onFailure(int error) {
                                }
                            });
                });
            }
        });
    }

    /**
     * stopScroll ends a running fling that would otherwise keep moving the list after the jump.
     * The jump runs now and again after the next frame through post, so the list still ends at the
     * top if a layout happens in between.
     */
    public void backToTop() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.stopScroll();
        scrollListToTop();
        recyclerView.post(() -> scrollListToTop());
    }

    private void scrollListToTop() {
        if (recyclerView == null) return;
        if (linearLayoutManager != null) {
            // An offset of 0 puts the top edge of the first item, the banner header when one
            // exists, exactly at the top of the list.
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        } else {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * For item type 10 this opens the photo viewer with every image parsed from getImgs() and the
     * tapped one preselected; selectPosition 2, for example, preselects the third url. Other item
     * types follow the same routing as a row tap. Any exception, such as an index past the end of
     * the image list, is printed and swallowed.
     */
    public void clickImg(int position, int selectPosition) {
        try {
            if (mNewsArticleList.get(position).getItemType() == 10) {
                // Arrays.asList returns a fixed-size view, and putStringArrayListExtra needs an
                // ArrayList, so the urls are copied into one.
                List<String> imgList = Arrays.asList(HtmlImgParser.translateImg(mNewsArticleList.get(position).getImgs()));
                ArrayList<String> imgarray = new ArrayList<String>(imgList);
                Intent intent = new Intent(getActivity(), ActivityPhotoViews.class);
                intent.putExtra("from", 0);
                intent.putExtra("newsarticle", mNewsArticleList.get(position));
                intent.putExtra("SelectedImageUrl", imgList.get(selectPosition));
                intent.putStringArrayListExtra("ImageUrls", imgarray);
                startActivity(intent);

            } else {
                NewsArticle article = mNewsArticleList.get(position);
                if (article != null && article.getTid() == 11) {
                    Intent intent = new Intent(getContext(), ActivityWebView.class);
                    intent.putExtra("url", article.getUrl());
                    intent.putExtra("title", "");
                    startActivity(intent);
                }
                if (article != null && article.getTid() == 10) {
                    AlibcShowParams showParams = new AlibcShowParams();
                    showParams.setBackUrl("newsapp://");
                    showParams.setOpenType(OpenType.Native);
                    AlibcTaokeParams taokeParams = new AlibcTaokeParams("YOUR_TAOKE_PID");
                    AlibcTrade.openByUrl(getActivity(), article.getBuyurl(), showParams, taokeParams, null, new AlibcTradeCallback() {
                        @Override
                        public void onSuccess(int i, Object o) {

                        }

                        @Override
                        public void onFailure(int i, String s) {
                            showToast(i + s);
                        }
                    });
                }
                if (article != null && article.getIslive() == 1) {
                    Intent intent = new Intent(mActivity, ActivityArticleContentLive.class);
                    intent.putExtra(ActivityMain.Companion.getKEY_NEWS_POSITION(), position);
                    intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
                    intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.MainPage.getCode());
                    mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_NEWS());
                } else if (article != null) {
                    if (article.getShowtype() == 10) {
                        Intent intent = new Intent(mActivity, ActivityArticleContentPic.class);
                        intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
                        intent.putExtra("START_FROM", ActivityArticleContentPic.StartFrom.UserPic.getCode());
                        mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_USER_PIC());
                    } else if (article.getShowtype() == 9) {
                        Intent intent = new Intent(mActivity, ActivityArticleContentReview.class);
                        intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
                        intent.putExtra("START_FROM", ActivityArticleContentPic.StartFrom.UserPic.getCode());
                        mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_USER_PIC());
                    } else {
                        Intent intent = new Intent(mActivity, ActivityArticleContent.class);
                        intent.putExtra(ActivityMain.Companion.getKEY_NEWS_POSITION(), position);
                        intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
                        intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.MainPage.getCode());
                        switch (mTid) {
                            case 1:
                                mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_NEWS());
                                break;
                            case 2:
                                mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_REVIEW());
                                break;
                            case 3:
                                mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_PICS());
                                break;
                            case 4:
                                mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_TOP());
                                break;
                            case 5:
                                mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_REVIEW());
                                break;
                            case 6:
                                mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_REVIEW());
                                break;
                            case 7:
                                mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_REVIEW());
                                break;
                            case 8:
                            case 9:
                                mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_REVIEW());
                                break;
                        }
                    }
                } else {
                    requestNetError();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tag names and tag ids are parallel comma-separated strings. When the ids contain a comma,
     * empty pieces are dropped from both and selectPosition picks from each, so ids "12,34,56"
     * with names "a,b,c" and selectPosition 1 send tagId "34" and tagName "b". When the ids have
     * no comma, both whole strings are sent as they are.
     */
    public void clickTag(int position, int selectPosition) {
        String[] array = new String[]{};
        List<String> titles = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        if (!mNewsArticleList.get(position).getArticle_tags().equals("") && mNewsArticleList.get(position).getArticle_tags().contains(",")) {
            array = mNewsArticleList.get(position).getArticle_tags().split(",");
        }
        if (!mNewsArticleList.get(position).getArticle_tagids().equals("")) {
            if (mNewsArticleList.get(position).getArticle_tagids().contains(",")) {
                for (String s : mNewsArticleList.get(position).getArticle_tagids().split(",")) {
                    if (!s.equals("")) {
                        ids.add(s);
                    }
                }
                for (String s : array) {
                    if (!s.equals("")) {
                        titles.add(s);
                    }
                }
                Intent intent = new Intent(getActivity(), ActivityProductNews.class);
                intent.putExtra("tagId", ids.get(selectPosition));
                intent.putExtra("tagName", titles.get(selectPosition));
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), ActivityProductNews.class);
                intent.putExtra("tagId", mNewsArticleList.get(position).getArticle_tagids());
                intent.putExtra("tagName", mNewsArticleList.get(position).getArticle_tags());
                startActivity(intent);
            }
        }
    }

    /**
     * Builds the url and title lists in the same order so that slide n pairs icon n with title n.
     * A slide tap creates a NewsArticle with tid 8, cid 0 and that item's id, icon and titles, and
     * opens the article screen tagged as started from the rolling top.
     */
    public void initBanner() {
        long startTime = StartupTrace.begin("FragmentMainNewsList.initBanner size=" + (mRollingTopNewsList == null ? -1 : mRollingTopNewsList.size()));
        if (mRollingTopNewsList != null) {
            mRollingTopNewsView.setVisibility(View.VISIBLE);
            //图片和文字需要对应
            List<String> imgUrlList = new ArrayList<>();
            List<String> textList = new ArrayList<>();
            for (RollingTopNews rollingTopNews : mRollingTopNewsList) {
                imgUrlList.add(rollingTopNews.getIcon());
                textList.add(rollingTopNews.getTitle());
            }
            // Auto-play runs only with two or more items; a single item gives a static banner.
            xBanner.setAutoPlayAble(mRollingTopNewsList.size() > 1);
            xBanner.setData(imgUrlList, textList);//提供数据源。
            xBanner.loadImage((banner, model, view, position) -> {
                // Each slide's icon is looked up by position in mRollingTopNewsList and drawn as a
                // circle, with the default icon drawable as fallback.
                GlideUtil.loadCirlcle(getActivity(), mRollingTopNewsList.get(position).getIcon(), (ImageView) view, R.drawable.list_item_icon_defualt, 0);
                //夜间模式较白
                if (SettingDBHelper.getIsNightTheme()) {
                    // In night theme the slides are drawn at 90% opacity.
                    view.setAlpha(0.9f);
                }
            });

            xBanner.setOnItemClickListener((XBanner.OnItemClickListener) (banner, model, view, position) -> {

                Intent intent = new Intent(mActivity, ActivityArticleContent.class);
                NewsArticle article = new NewsArticle();
                article.setTid(8);
                article.setCid(0);
                article.setImgs(mRollingTopNewsList.get(position).getIcon());
                article.setArticle_id(mRollingTopNewsList.get(position).getId());
                article.setTitle(mRollingTopNewsList.get(position).getTitle());
                article.setTitle_long(mRollingTopNewsList.get(position).getTitle_long());
                intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
                intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.RollingTop.getCode());
                mActivity.startActivity(intent);
            });
        } else {
            // With no item list, the banner is given two empty lists, which leaves it without
            // slides.
            if (mRollingTopNewsView != null) {
                mRollingTopNewsView.setVisibility(View.VISIBLE);
                //图片和文字需要对应
                List<String> imgUrlList = new ArrayList<>();
                List<String> textList = new ArrayList<>();
                xBanner.setData(imgUrlList, textList);//提供数据源。
                xBanner.loadImage((banner, model, view, position) -> {
                    GlideUtil.loadCirlcle(getActivity(), mRollingTopNewsList.get(position).getIcon(), (ImageView) view, R.drawable.list_item_icon_defualt, 0);
                    //夜间模式较白
                    if (SettingDBHelper.getIsNightTheme()) {
                        view.setAlpha(0.9f);
                    }
                });
            }
        }
        StartupTrace.end("FragmentMainNewsList.initBanner", startTime);
    }

    /**
     * Gives the banner six placeholder slides, all drawn with the default icon drawable as
     * fallback, so the header has content before loadTopData returns. It does nothing when there
     * is no banner header.
     */
    public void initDefaultBanner() {
        long startTime = StartupTrace.begin("FragmentMainNewsList.initDefaultBanner");
        if (mRollingTopNewsView != null) {
            mRollingTopNewsView.setVisibility(View.VISIBLE);
            List<String> imgUrlList = new ArrayList<>();
            imgUrlList.add("");
            imgUrlList.add("");
            imgUrlList.add("");
            imgUrlList.add("");
            imgUrlList.add("");
            imgUrlList.add("");
            List<String> textList = new ArrayList<>();
            textList.add("");
            textList.add("");
            textList.add("");
            textList.add("");
            textList.add("");
            textList.add("");
            xBanner.setData(imgUrlList, textList);//提供数据源。
            xBanner.loadImage((banner, model, view, position) -> {
                GlideUtil.loadCirlcle(getActivity(), "", (ImageView) view, R.drawable.list_item_icon_defualt, 0);
                //夜间模式较白
                if (SettingDBHelper.getIsNightTheme()) {
                    view.setAlpha(0.9f);
                }
            });
        }
        StartupTrace.end("FragmentMainNewsList.initDefaultBanner", startTime);
    }

    /**
     * Runs from onActivityCreated, after initView has created mAdapter, recyclerView and
     * mBcRefreshLayout. It hides the FAB except for tid 7 and 8, starts the first load (mode 0)
     * and the banner load, and then installs the refresh, load-more and scroll listeners.
     */
    @TargetApi(23)
    public void initData() {
        long startTime = StartupTrace.begin("FragmentMainNewsList.initData tid=" + mTid + " cid=" + mCid);
        if (mTid != 8 && mTid != 7) {
            seIstFabButton(false);
        }
        long firstLoadTime = StartupTrace.begin("FragmentMainNewsList initData loadData(0)");
        loadData(0);
        StartupTrace.end("FragmentMainNewsList initData loadData(0)", firstLoadTime);
        long topDataTime = StartupTrace.begin("FragmentMainNewsList initData loadTopData");
        loadTopData();
        StartupTrace.end("FragmentMainNewsList initData loadTopData", topDataTime);
        //设置下拉刷新监听器
        mBcRefreshLayout.setOnRefreshListener((layout) -> {
            handler.postDelayed(() -> {
                loadData(1);
                loadTopData();
            }, 500);
        });
        //上滑加载更多设置
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //防止重复加载
                if (isCanLoading) {
                    return;
                }
                isCanLoading = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData(2);
                    }
                }, 300);
            }
        });
        // Load-more fires automatically once the list scrolls to within 5 items of its end.
        mAdapter.getLoadMoreModule().setPreLoadNumber(5);
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                // Rows are recorded only when scrolling stops. Adapter positions are shifted by
                // the header count: with one header, positions 0 to 4 give indexes -1 to 3, and -1
                // is skipped, as is any index past the data, such as the load-more footer. Each
                // new id is queued with the current time in milliseconds.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 记录停止滚动时可见条目的曝光
                    int headerCount = mAdapter.getHeaderLayoutCount();
                    for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                        int index = i - headerCount;
                        if (index >= 0 && index < mNewsArticleList.size()) {
                            long articleId = mNewsArticleList.get(index).getArticle_id();
                            if (mExposedIds.add(articleId)) {
                                mExposeNewsList.add(new ExposeNews(articleId, System.currentTimeMillis()));
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                // Near the top, meaning a first visible position below 8, the activity's button is
                // reset and hidden, and tid 7 and 8 show this fragment's FAB. Further down, a
                // scroll step of more than 15 px downward shows the FAB for tid 7/8 and hides it
                // for other tids. A step of more than 10 px upward calls
                // changeFloatingActionButton(true) and hides the FAB.
                if (firstVisibleItem < 8) {
                    mCallBackUser.changeFloatingActionButton(false);
                    mCallBackUser.hideFloatingActionButton();
                    if (mTid == 8 || mTid == 7) {
                        mCallBackUser.changeFloatingActionButton(false);
                        seIstFabButton(true);
                    }
                } else {
                    if (dy > 15) {  //这里距离可以根据你的需求设置
                        if (mTid == 8 || mTid == 7) {
                            mCallBackUser.changeFloatingActionButton(false);
                            seIstFabButton(true);
                        } else {
                            seIstFabButton(false);
                        }
                    } else if (dy < -10) {
                        mCallBackUser.changeFloatingActionButton(true);
                        seIstFabButton(false);
                    }
                }
            }
        });
        StartupTrace.end("FragmentMainNewsList.initData tid=" + mTid + " cid=" + mCid, startTime);
    }

    /**
     * Builds a NewsArticle from the live entry at this position and sends it as Gson JSON under
     * "news_article_json" rather than as a parcelable. A null live list does nothing, and a bad
     * position throws inside the try and is printed.
     */
    public void jumpToLiveContent(int position) {
        try {
            if (mLiveList != null) {
                Intent intent = new Intent(mActivity, ActivityArticleContentLive.class);
                NewsArticle article = new NewsArticle();
                article.setArticle_id(mLiveList.get(position).getId());
                article.setTitle(mLiveList.get(position).getTitle());
                article.setTranslate_time(mLiveList.get(position).getFabuhui_start_format());
                article.setLivepic(mLiveList.get(position).getPic());

                intent.putExtra(ActivityMain.Companion.getKEY_NEWS_POSITION(), position);
                Gson gson = new Gson();
                String json = gson.toJson(article);
                intent.putExtra("news_article_json", json);
                intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.MainPage.getCode());
                mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_NEWS());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Modes 0 (first load) and 1 (refresh) request direction 0 with mMaxArticleId and replace the
     * whole list. Mode 2 requests direction 2 with mMinArticleId and appends to it. Results arrive
     * through callbacks, so the statements after each request run before any data arrives, and the
     * try catches only errors raised while the request is being queued.
     */
    public void loadData(final int mode) {
        long startTime = StartupTrace.begin("FragmentMainNewsList.loadData mode=" + mode + " tid=" + mTid + " cid=" + mCid + " currentSize=" + mNewsArticleList.size());
        try {
            switch (mode) {
                case 0: // 初始化加载
                case 1: // 加载最新消息
                    StartupTrace.mark("FragmentMainNewsList getNewsArticleList enqueue mode=" + mode + " maxArticleId=" + mMaxArticleId);
                    mNewsArticleHelper.getNewsArticleList(mTid, mCid, 0, mMaxArticleId, new NewsArticleHelper.GetNewsArticleList() {
                                @Override
                                public void onSuccess(int status, int resultNum, String desc, List<NewsArticle> newsArticles) {
                                    long callbackTime = StartupTrace.begin("FragmentMainNewsList getNewsArticleList onSuccess mode=" + mode + " status=" + status + " response=" + resultNum + " size=" + (newsArticles == null ? -1 : newsArticles.size()));
                                    long hideTime = StartupTrace.begin("FragmentMainNewsList skeletonScreen.hide");
                                    skeletonScreen.hide();
                                    StartupTrace.end("FragmentMainNewsList skeletonScreen.hide", hideTime);
                                    if (newsArticles != null) {
                                        emptyView.setVisibility(View.GONE);
                                        // The response list becomes the backing list itself;
                                        // setNewInstance below hands that same list to the
                                        // adapter.
                                        mNewsArticleList = newsArticles;
                                        // The live list is requested 300 ms after the response is
                                        // handled.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                StartupTrace.async("FragmentMainNewsList delayed loadLiveData start");
                                                loadLiveData();
                                            }
                                        }, 300);
                                        long topDataTime = StartupTrace.begin("FragmentMainNewsList onSuccess loadTopData");
                                        // Called on every successful load. loadTopData sends a
                                        // request only while the banner list is null or empty, and
                                        // otherwise just redraws the banner.
                                        loadTopData();
                                        StartupTrace.end("FragmentMainNewsList onSuccess loadTopData", topDataTime);
                                        long normalizeTime = StartupTrace.begin("FragmentMainNewsList normalize news list size=" + mNewsArticleList.size());
                                        // Each row is normalised in turn, and later assignments
                                        // overwrite earlier ones. Outside tids 9 to 11 the checks
                                        // run in this order: an unpinned video gives 5 or 7,
                                        // market id 2 outside tid 1 gives 6, a picture gives 4 or
                                        // 8, a user submission gives 9, and isnormal 1 gives 10.
                                        // tid 9 and 11 force 11 and tid 10 forces 12. For example,
                                        // in tid 3 a video that is also a user submission ends as
                                        // 9.
                                        for (NewsArticle newsArticle : mNewsArticleList) {
                                            if (mode == 1) {
                                                // A row counts as new when its id is above the
                                                // cursor this request used, which is updated only
                                                // after the loop. A cursor of 500 with ids 503, 501
                                                // and 499 gives insertNum 2.
                                                if (newsArticle.getArticle_id() > mMaxArticleId) {
                                                    insertNum++;
                                                }
                                            }
                                            //遍历是否有视频，视频的id是否已有标识
                                            if (mTid != 9 && mTid != 10 && mTid != 11) {
                                                if (newsArticle.isIsvideo() && !(newsArticle.getIsTop() == 1)) {
                                                    //加载视频界面item样式
                                                    if (mTid == 1) {
                                                        newsArticle.setShowtype(5);

                                                    } else {
                                                        newsArticle.setShowtype(7);
                                                    }
                                                }
                                                if (newsArticle.getArticle_marketid() == 2 && mTid != 1) {
                                                    newsArticle.setShowtype(6);
                                                }
                                                if (mTid == 4 || mTid == 5 || mTid == 6) {
                                                    // For tid 4, 5 and 6 the like and collect flags
                                                    // saved in the box override the server's values, so
                                                    // local actions survive a reload.
                                                    NewsArticle article = store.get(newsArticle.getArticle_id());
                                                    if (article != null) {
                                                        newsArticle.setIs_digg(article.getIs_digg());
                                                        newsArticle.setIs_repin(article.getIs_repin());
                                                    }
                                                }
                                                if (newsArticle.isIspicture()) {
                                                    if (mTid == 1) {
                                                        newsArticle.setShowtype(4);
                                                    } else {
                                                        newsArticle.setShowtype(8);
                                                    }
                                                }
                                                if (newsArticle.getUsersubmiss()) {
                                                    //用户投稿人的信息
                                                    newsArticle.setShowtype(9);
                                                }
                                                if (newsArticle.getIsnormal() == 1) {
                                                    //用户投稿图集
                                                    newsArticle.setShowtype(10);
                                                }
                                            }
                                            if (mTid == 9 || mTid == 11) {
                                                newsArticle.setShowtype(11);
                                            }
                                            if (mTid == 10) {
                                                newsArticle.setShowtype(12);
                                            }
                                            //附加TID CID号
                                            newsArticle.setTid(mTid);
                                            newsArticle.setCid(mCid);
                                        }
                                        StartupTrace.end("FragmentMainNewsList normalize news list size=" + mNewsArticleList.size(), normalizeTime);
                                        // Only tid 1 shows the new-row count, and only after a
                                        // refresh; the count is then reset for the next refresh.
                                        if (mTid == 1) {
                                            if (mode == 1) {
                                                initNewsDataNotify(insertNum);
                                                insertNum = 0;

                                            }
                                        }
                                        if (mTid == 1) {
                                            // For tid 1 pages with more than 20 rows, the next
                                            // refresh cursor becomes the id 20 rows from the end.
                                            // With 30 rows that is the id at index 10. Shorter
                                            // pages leave the cursor unchanged.
                                            if (mNewsArticleList.size() > 20) mMaxArticleId = mNewsArticleList.get(newsArticles.size() - 20).getArticle_id();
                                        }
                                        // The load-more cursor is a publish time in milliseconds
                                        // for channels 5, 7 and 8, and the last article id for all
                                        // other channels. It must use the same kind of value that
                                        // those channels expect for direction 2. An empty page
                                        // leaves the cursor where it was.
                                        if (!mNewsArticleList.isEmpty()) {
                                            if (mTid == 5 || mTid == 7 || mTid == 8) {
                                                mMinArticleId = mNewsArticleList.get(mNewsArticleList.size() - 1).getPub_time_ms();
                                            } else {
                                                mMinArticleId = mNewsArticleList.get(mNewsArticleList.size() - 1).getArticle_id();
                                            }
                                        }
                                        // Clears the guard and the footer state so load-more can
                                        // fire again on the new list.
                                        isCanLoading = false;
                                        mAdapter.getLoadMoreModule().loadMoreComplete();
                                        // The loading image for tid 1 / cid 0 is hidden once data
                                        // is shown.
                                        img_news.setVisibility(View.GONE);
                                        long setInstanceTime = StartupTrace.begin("FragmentMainNewsList mAdapter.setNewInstance size=" + mNewsArticleList.size());
                                        mAdapter.setNewInstance(mNewsArticleList);
                                        StartupTrace.end("FragmentMainNewsList mAdapter.setNewInstance size=" + mNewsArticleList.size(), setInstanceTime);
                                        // A status of 0 still shows the returned rows, but also
                                        // ends the refresh through requestNetError.
                                        if (status == 0) {
                                            requestNetError();
                                        }
                                    } else {
                                        // A null list counts as no data: a toast is shown and the
                                        // empty view appears.
                                        showToast("我也是有底线的哦");
                                        emptyView.setVisibility(View.VISIBLE);
                                        mBcRefreshLayout.finishRefresh();
                                    }
                                    // The refresh animation ends on every success callback,
                                    // whether or not data came back.
                                    mBcRefreshLayout.finishRefresh();
                                    isCanLoading = false;
                                    StartupTrace.end("FragmentMainNewsList getNewsArticleList onSuccess mode=" + mode, callbackTime);
                                }

                                @Override
                                public void onFailure(int status) {
                                    StartupTrace.async("FragmentMainNewsList getNewsArticleList onFailure mode=" + mode + " status=" + status);
                                    // Only a failed first load shows the empty view; a failed
                                    // refresh keeps the current rows on screen.
                                    requestNetError();
                                    if (mode == 0)
                                        emptyView.setVisibility(View.VISIBLE);
                                }
                            }
                    );
                    // complete() runs right after the request is queued, before any response has
                    // arrived.
                    mBcRefreshLayout.complete();
                    break;
                case 2: {//加载更多
                    StartupTrace.mark("FragmentMainNewsList LOAD_MORE enqueue minArticleId=" + mMinArticleId);
                    mNewsArticleHelper.getNewsArticleList(mTid, mCid, 2, mMinArticleId,
                            new NewsArticleHelper.GetNewsArticleList() {

                                @Override
                                public void onSuccess(int status, int resultNum, String desc, List<NewsArticle> newsArticles) {
                                    long callbackTime = StartupTrace.begin("FragmentMainNewsList LOAD_MORE onSuccess status=" + status + " size=" + (newsArticles == null ? -1 : newsArticles.size()));
                                    if (newsArticles != null) {
                                        // Applies the same showtype rules and box flag lookup as
                                        // the refresh path, before the rows are appended.
                                        for (NewsArticle newsArticle : newsArticles) {
                                            if (mTid != 9 && mTid != 10 && mTid != 11) {
                                                if (newsArticle.isIsvideo() && !(newsArticle.getIsTop() == 1)) {
                                                    if (mTid == 1) {
                                                        newsArticle.setShowtype(5);
                                                    } else {
                                                        newsArticle.setShowtype(7);
                                                    }

                                                }
                                                if (newsArticle.getArticle_marketid() == 2 && mTid != 1) {
                                                    newsArticle.setShowtype(6);
                                                }
                                                if (mTid == 4 || mTid == 5 || mTid == 6) {
                                                    NewsArticle article = store.get(newsArticle.getArticle_id());
                                                    if (article != null) {
                                                        newsArticle.setIs_digg(article.getIs_digg());
                                                        newsArticle.setIs_repin(article.getIs_repin());
                                                    }
                                                }
                                                if (newsArticle.isIspicture()) {
                                                    if (mTid == 1) {
                                                        newsArticle.setShowtype(4);
                                                    } else {
                                                        newsArticle.setShowtype(8);
                                                    }
                                                }
                                                if (newsArticle.getUsersubmiss()) {
                                                    //用户投稿人的信息
                                                    newsArticle.setShowtype(9);
                                                }
                                                if (newsArticle.getIsnormal() == 1) {
                                                    //用户投稿图集
                                                    newsArticle.setShowtype(10);
                                                }
                                            }
                                            if (mTid == 9 || mTid == 11) {
                                                newsArticle.setShowtype(11);
                                            }
                                            if (mTid == 10) {
                                                newsArticle.setShowtype(12);
                                            }
                                        }
                                        if (mAdapter != null) {
                                            // The new rows are appended to the list the adapter
                                            // already holds, followed by a full redraw.
                                            mNewsArticleList.addAll(newsArticles);
                                            mAdapter.notifyDataSetChanged();
                                        }
                                        isCanLoading = false;
                                        // Moves the cursor to the new last row, using a publish
                                        // time for tid 5, 7 and 8 and an article id otherwise, so
                                        // the next page continues from there.
                                        if (mTid == 5 || mTid == 7 || mTid == 8) {
                                            mMinArticleId = mNewsArticleList.get(mNewsArticleList.size() - 1).getPub_time_ms();
                                        } else {
                                            mMinArticleId = mNewsArticleList.get(mNewsArticleList.size() - 1).getArticle_id();
                                        }
                                        mAdapter.getLoadMoreModule().loadMoreComplete();

                                    } else {
                                        // A null page is treated as the end of the list: the
                                        // footer switches to its no-more state and load-more
                                        // stops.
                                        mAdapter.getLoadMoreModule().loadMoreComplete();
                                        mAdapter.getLoadMoreModule().loadMoreEnd();//结束加载
                                    }
                                    StartupTrace.end("FragmentMainNewsList LOAD_MORE onSuccess", callbackTime);
                                }

                                @Override
                                public void onFailure(int status) { //不进行数据更新，只提示加载失败
                                    StartupTrace.async("FragmentMainNewsList LOAD_MORE onFailure status=" + status);
                                    isCanLoading = false;
                                    if (status == 0) {
                                        requestNetError();
                                        mAdapter.getLoadMoreModule().loadMoreFail();
                                    } else {
                                        mAdapter.getLoadMoreModule().loadMoreComplete();//完成加载
                                        mAdapter.getLoadMoreModule().loadMoreEnd();//结束加载
                                    }
                                }
                            });
                    // This runs as soon as the request is queued; the callbacks set the final
                    // footer state later.
                    mAdapter.getLoadMoreModule().loadMoreComplete();//完成加载
                    break;
                }
            }


        } catch (Exception e) {
            // Any exception raised while a request is queued is logged with its class name and
            // printed, and the list is left unchanged.
            StartupTrace.async("FragmentMainNewsList.loadData exception=" + e.getClass().getSimpleName());
            e.printStackTrace();
        }
        StartupTrace.end("FragmentMainNewsList.loadData mode=" + mode + " tid=" + mTid + " cid=" + mCid, startTime);
    }

    /**
     * After 100 ms the notice text is set. A positive count uses the formatted new-data string, a
     * negative count the no-network text, and zero one of two up-to-date messages depending on
     * whether this is tid 1 / cid 0. The notice then hides itself 2000 ms later and clears
     * mIsPromptRefreshing.
     */
    private void initNewsDataNotify(int addNum) {
        new Handler().postDelayed(() -> {
            long num = addNum;
            if (new_data_notify_view != null) {
                if (num > 0) {
                    isAddedToActivity();
                    // The string comes from the application context's resources, which do not
                    // depend on this fragment being attached.
                    new_data_notify_view_text.setText(NewsApplication.sAppContext.getResources().getString(R.string.new_data_toast_tj_message, num));
                    new_data_notify_view.setVisibility(View.VISIBLE);
                } else if (num < 0) {
                    isAddedToActivity();
                    new_data_notify_view_text.setText(R.string.new_data_toast_nonet);
                    new_data_notify_view.setVisibility(View.VISIBLE);
                } else {
                    //判断当前栏目是否是推荐。
                    if ((mTid == 1) && mCid == 0)
                        new_data_notify_view_text.setText(R.string.new_data_no_update);
                    else {
                        new_data_notify_view_text.setText("刷新成功！已经是最新数据了");
                    }
                    new_data_notify_view.setVisibility(View.VISIBLE);
                }
                mIsPromptRefreshing = true;
                // 2秒后自动隐藏
                new Handler().postDelayed(() -> {
                    if (new_data_notify_view != null) {
                        new_data_notify_view.setVisibility(View.GONE);
                        mIsPromptRefreshing = false;
                    }
                }, 2000);
            }
        }, 100);
    }

    private void isAddedToActivity() {
        if (!isAdded()) return;
    }

    /**
     * Stops the refresh animation.
     */
    private void requestNetError() {
        mBcRefreshLayout.finishRefresh();
    }

    // 用户关注 or 取消关注
    private void userFollow(int follow_uid, int action, String editor, TextView followTa) {
        new UserFansFollowHelper().followUser(action, follow_uid, editor, new UserFansFollowHelper.FollowUser() {
            @Override
            public void onSuccess(int status) {
                if (action == 6) {

                    if (status == 1) {
                        followTa.setText("取消关注");
                        isFollowed = true;

                    } else {

                        isFollowed = false;
                        followTa.setText("+ 关注");
                    }
                }
                if (status == 1) {
                    //关注
                    if (action == 4) {
                        followTa.setText("取消关注");
                        isFollowed = true;
                        showToast("关注成功了");
                    } else if (action == 5) {
                        isFollowed = false;
                        followTa.setText("+ 关注");
                        showToast("取消关注了");
                    }
                } else if (status == -1) {
                    //注册时间过期，需要重新登陆！
                    UserInfoDBHelper.logout2();
                    showToast("您的登录已过期，请重新登录！");
                    Intent intent = new Intent(getActivity(), ActivityUserLogin.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(int status) {
                // On a network failure the follow button is made visible without any change to its
                // label.
                followTa.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Holds the result of the latest userFollow call. A CustomPopup reads it to choose between
     * action 4 and action 5.
     */
    boolean isFollowed;
    private List<NewsLive> mLiveList;

    /**
     * The fragment is held through a WeakReference, so a pending live request does not keep a
     * destroyed fragment alive. onSuccess does nothing when the reference is cleared, when the
     * list is null or empty, or when there is no live header, as in every channel other than tid 1
     * / cid 0.
     */
    private static class LiveNewsListener implements TopHotNewsHelper.GetNewsLive {
        WeakReference<FragmentMainNewsList> fragmentWeakReference;

        LiveNewsListener(FragmentMainNewsList fragmentMainNewsList) {
            this.fragmentWeakReference = new WeakReference<>(fragmentMainNewsList);
        }

        @Override
        public void onSuccess(int code, List<NewsLive> tempLiveList) {
            if (fragmentWeakReference.get() != null) {
                if (tempLiveList != null && tempLiveList.size() > 0 && fragmentWeakReference.get().view_header_live != null) {
                    fragmentWeakReference.get().mLiveList = tempLiveList;
                    // each refresh loads the live list again, and the header is added the first time only
                    if (fragmentWeakReference.get().view_header_live.getParent() == null) {
                        fragmentWeakReference.get().mAdapter.addHeaderView(fragmentWeakReference.get().view_header_live);
                    }
                    // Builds a new adapter on every load, replacing the previous one on ry_live
                    // together with its click listeners.
                    fragmentWeakReference.get().adapterMainLive = new AdapterMainLive(R.layout.item_live_main, tempLiveList);
                    fragmentWeakReference.get().ry_live.setAdapter(fragmentWeakReference.get().adapterMainLive);
                    fragmentWeakReference.get().adapterMainLive.addChildClickViewIds(R.id.mTextViews);

                    fragmentWeakReference.get().adapterMainLive.setOnItemChildClickListener((adapter, v, position) -> {
                        switch (v.getId()) {


                            case R.id.mTextViews:
                                FragmentMainNewsList fragmentMainNewsList = fragmentWeakReference.get();
                                if (fragmentMainNewsList != null) {
                                    // A tap on an entry's text opens the live screen through
                                    // setLivePlayer, which first fetches the sources for the
                                    // entry's id.
                                    fragmentMainNewsList.setLivePlayer(fragmentMainNewsList.mLiveList.get(position).getId(), position);
                                }
                                break;
                        }
                    });
                    //条目点击事件
                    fragmentWeakReference.get().adapterMainLive.setOnItemClickListener((adapter, view, position) -> {
                        // A tap elsewhere on the entry opens the live screen directly.
                        fragmentWeakReference.get().jumpToLiveContent(position);
                    });

                }
            }


        }


        @Override
        public void onFailure() {

        }

    }

    /**
     * The listener holds this fragment only weakly, so the request does not keep it in memory.
     */
    public void loadLiveData() {
        //最新直播
        new TopHotNewsHelper(getActivity()).getLiveList(new LiveNewsListener(this));
    }

    /**
     * Requests banner items only for tid 1 / cid 0, and only while mRollingTopNewsList is null or
     * empty. A cached non-empty list is redrawn with initBanner and no request is sent.
     */
    public void loadTopData() {
        long startTime = StartupTrace.begin("FragmentMainNewsList.loadTopData tid=" + mTid + " cid=" + mCid + " cached=" + (mRollingTopNewsList == null ? "null" : mRollingTopNewsList.size()));
        if (mRollingTopNewsList == null) {
            if (mTid == 1 && mCid == 0) {
                mRollingTopNewsView.setVisibility(View.VISIBLE);
                mRollingTopNewsHelper.getTopNewsNew(new RollingTopNewsHelper.GetTopNews() {
                    @Override
                    public void onSuccess(int status, List<RollingTopNews> topNewsList) {
                        StartupTrace.async("FragmentMainNewsList getTopNewsNew onSuccess status=" + status + " size=" + (topNewsList == null ? -1 : topNewsList.size()));
                        // The response is stored as it is, even null, so a null or empty reply
                        // makes the next call request again.
                        mRollingTopNewsList = topNewsList;
                        initBanner();
                    }

                    @Override
                    public void onFailure(int status, String errorInfo) {
                        StartupTrace.async("FragmentMainNewsList getTopNewsNew onFailure status=" + status + " error=" + errorInfo);
                    }
                });
            }
        } else {
            if (mRollingTopNewsList.size() > 0) {
                initBanner();
            } else {
                mRollingTopNewsView.setVisibility(View.VISIBLE);
                if (mTid == 1 && mCid == 0) {
                    mRollingTopNewsView.setVisibility(View.VISIBLE);
                    mRollingTopNewsHelper.getTopNewsNew(new RollingTopNewsHelper.GetTopNews() {
                        @Override
                        public void onSuccess(int status, List<RollingTopNews> topNewsList) {
                            StartupTrace.async("FragmentMainNewsList getTopNewsNew onSuccess status=" + status + " size=" + (topNewsList == null ? -1 : topNewsList.size()));
                            mRollingTopNewsList = topNewsList;
                            initBanner();
                        }

                        @Override
                        public void onFailure(int status, String errorInfo) {
                            StartupTrace.async("FragmentMainNewsList getTopNewsNew onFailure status=" + status + " error=" + errorInfo);
                        }
                    });
                }
            }
        }
        StartupTrace.end("FragmentMainNewsList.loadTopData tid=" + mTid + " cid=" + mCid, startTime);
    }

    /**
     * Requests the stream sources for liveId and parses "videolist" into ZhiboSource objects. With
     * at least one source on API 23 or later, the live screen opens only when overlay permission
     * is granted; otherwise a dialog can send the user to the app's settings page. Below API 23
     * nothing opens.
     */
    public void setLivePlayer(long liveId, final int pos) {
        OkGo.<String>get("https://blog.news.example/app/getzhiboifr.aspx?ver=1&videotype=1")
                .params("tid", liveId).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        //json 解析
                        try {
                            JSONObject result = new JSONObject(response.body());
                            JSONArray array = result.getJSONArray("videolist");
                            Type listType = new TypeToken<ArrayList<ZhiboSource>>() {
                            }.getType();
                            List<ZhiboSource> tmpList = new Gson().fromJson(array.toString(), listType);
                            if (tmpList.size() > 0) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // Settings.canDrawOverlays reports whether the app may draw
                                    // over other apps, which the floating player window needs.
                                    if (!Settings.canDrawOverlays(NewsApplication.getApp())) {
                                        // 没有悬浮窗权限时引导用户去应用设置页
                                        DialogUserAgreeFloat dialogUserAgreeFloat = new DialogUserAgreeFloat(getActivity(), new DialogUserAgreeFloat.onBtnClickListener() {
                                            @Override
                                            public void onExit() {

                                            }

                                            @Override
                                            public void onAgree() {
                                                Intent intent = new Intent();
                                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                                                intent.setData(uri);
                                                startActivity(intent);
                                            }
                                        });
                                        dialogUserAgreeFloat.show();
                                    } else {
                                        NewsArticle article = new NewsArticle();

                                        // Builds the article from mLiveList at pos, so pos must
                                        // still be a valid index when the response arrives.
                                        article.setArticle_id(mLiveList.get(pos).getId());
                                        article.setTitle(mLiveList.get(pos).getTitle());
                                        article.setTranslate_time(mLiveList.get(pos).getFabuhui_start_format());
                                        Intent intent = new Intent(mActivity, ActivityArticleContentLive.class);
                                        intent.putExtra(ActivityMain.Companion.getKEY_NEWS_POSITION(), pos);
                                        intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
                                        intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.FloatWindowD.getCode());
                                        mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_NEWS());
                                    }
                                }


                            }
                        } catch (Exception e) {
                            // JSON or index errors are printed and nothing opens.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Popup attached to a view for following an author. On creation it queries the status (action
     * 6) to label the button. A tap then follows or unfollows according to isFollowed and closes
     * the popup.
     */
    public class CustomPopup extends AttachPopupView {

        int mPosition;

        public CustomPopup(@NonNull Context context, int position) {
            super(context);
            this.mPosition = position;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_menu_item;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            TextView folloew_ta = findViewById(R.id.follow_ta);
            TextView dismiss = findViewById(R.id.tv_close);
            // mPosition is a data index into mNewsArticleList, the same kind of index the click
            // listeners receive.
            NewsArticle article = mNewsArticleList.get(mPosition);

            userFollow(article.getAuthor_id(), 6, article.getEditor(), folloew_ta);
            folloew_ta.setOnClickListener(v -> {
                if (isFollowed) {
                    userFollow(article.getAuthor_id(), 5, article.getEditor(), folloew_ta);
                } else {
                    userFollow(article.getAuthor_id(), 4, article.getEditor(), folloew_ta);
                }
                CustomPopup.this.dismiss();
            });
            dismiss.setOnClickListener(v -> CustomPopup.this.dismiss());
        }
    }

    /**
     * Bottom sheet listing stream sources. Picking one records its address and type and closes the
     * sheet. Types 1 to 3 then start a floating player, unless a floating window already exists.
     */
    public class LivePopup extends BottomPopupView {

        List<ZhiboSource> _mlist;

        public LivePopup(@NonNull Context context, List<ZhiboSource> list) {
            super(context);
            this._mlist = list;
        }

        int isover = 3;

        @Override
        protected void onCreate() {
            super.onCreate();
            //声明组件
            RelativeLayout tv_quit = (RelativeLayout) findViewById(R.id.tv_quit);
            LinearLayout divider = findViewById(R.id.divider);
            TextView t_quit = findViewById(R.id.t_quit);
            TextView live_title = findViewById(R.id.live_title);
            ImageView live_source_refresh = findViewById(R.id.live_source_refresh);
            live_source_refresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Turns the icon a full circle around its centre, 500 ms per turn with one
                    // repeat, and holds the final angle.
                    RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                            0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    rotateAnimation.setRepeatCount(1);
                    rotateAnimation.setDuration(500);
                    rotateAnimation.setFillAfter(true);
                    live_source_refresh.startAnimation(rotateAnimation);
                }
            });
            RecyclerView lv = (RecyclerView) findViewById(R.id.lv);
            lv.setLayoutManager(new LinearLayoutManager(FragmentMainNewsList.this.getActivity(), RecyclerView.VERTICAL, false));
            if (isover == 2) {
                lv.setVisibility(View.INVISIBLE);
                divider.setVisibility(View.INVISIBLE);
            }
            //设置样式
            if (_mlist != null && _mlist.size() > 0) {
                AdapterZhiboSourceChoose sourceAdapter = new AdapterZhiboSourceChoose(R.layout.item_zhibo_choose, _mlist);
                lv.setAdapter(sourceAdapter);
                sourceAdapter.setOnItemClickListener((adapter, view, position) -> {
                    mvideoUrl = _mlist.get(position).getAddress();
                    mvideoType = _mlist.get(position).getVideotype();
                    dismiss();

                    // Case 1 falls through to cases 2 and 3, so all three types take the player
                    // path; other types only close the sheet.
                    switch (_mlist.get(position).getVideotype()) {
                        case 0x01:

                        case 0x02:
                        case 0x03:
                            //判断是否正在播放
                            if (FloatWindow.get() != null) {
                                break;
                            }
                            floatPlayerView = new FloatPlayerView(FragmentMainNewsList.this.getActivity());
                            Log.e("floatPlayerView", "getAddress==" + _mlist.get(position).getAddress());
                            floatPlayerView.setVideo(_mlist.get(position).getAddress(), "新闻直播");
                            //初始化FloatWindow
                            SPUtils.put(FragmentMainNewsList.this.getActivity(), "issmall", true);
                            // The window is built on the application context, with size fractions
                            // 0.39 and 0.25, position fractions 0.8 and 0.3, and a 500 ms bounce
                            // when it is moved.
                            FloatWindow
                                    .with(NewsApplication.getApp())
                                    .setView(floatPlayerView)
                                    .setWidth(0, 0.39f)
                                    .setHeight(0, 0.25f)
                                    .setX(0, 0.8f)
                                    .setY(1, 0.3f)
                                    .setMoveType(3)
                                    .setFilter(false)
                                    .setMoveStyle(500, new BounceInterpolator())
                                    .build();
                            FloatWindow.get().show();
                            break;


                    }
                });

            }
            tv_quit.setOnClickListener((v) -> {
                LivePopup.this.dismiss();
            });
            t_quit.setOnClickListener((v) -> {
                LivePopup.this.dismiss();
            });

        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_zhibo;
        }

        @Override
        protected int getMaxHeight() {
            // Caps the sheet at 85% of the screen height; a 2000 px screen gives 1700 px.
            return (int) (ScreenUtils.getScreenHeight(getContext()) * .85f);
        }
    }

    /**
     * initData runs only after super.onActivityCreated, by which time onCreateView has built the
     * views it uses.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        long startTime = StartupTrace.begin("FragmentMainNewsList.onActivityCreated tid=" + mTid + " cid=" + mCid);
        super.onActivityCreated(savedInstanceState);
        initData();
        StartupTrace.end("FragmentMainNewsList.onActivityCreated tid=" + mTid + " cid=" + mCid, startTime);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 1 to 4 return a NewsArticle. The copy stored in the box for that id
        // updates the reservation flag of the matching live entry and replaces the matching list
        // row. Request code 17 only redraws the counts. Exceptions are printed.
        switch (requestCode) {
            case 1:
            case 2:
            case 3:
            case 4:
                try {
                    if (data != null) {
                        NewsArticle pNewsArticle = data.getParcelableExtra(ActivityMain.Companion.getKEY_NEWSARTICLE());
                        NewsArticle dbnewsarticle = store.get(pNewsArticle.getArticle_id());
                        if (adapterMainLive != null) {
                            for (int k = 0; k < mLiveList.size(); k++) {
                                if (dbnewsarticle.getArticle_id() == mLiveList.get(k).getId()) {
                                    Log.e("pNewsArticlep", "pNewsArticle.getArticle_id()==" + dbnewsarticle.getArticle_id() + "getId==" + mLiveList.get(k).getId());
                                    mLiveList.get(k).setIsliveyuyue(dbnewsarticle.getIsliveyuyue());
                                    adapterMainLive.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                        if (mAdapter != null) {
                            for (int i = 0; i < mNewsArticleList.size(); i++) {
                                if (dbnewsarticle.getArticle_id() == mNewsArticleList.get(i).getArticle_id()) {
                                    Log.e("tvTitletvTitle", "pNewsArticle.tid======" + dbnewsarticle.getTid() + "getArticle_id----" + dbnewsarticle.getArticle_id() + "+getShowtype==" + dbnewsarticle.getShowtype() + "pNewsArticle.ispicture====" + dbnewsarticle.isIspicture() + "isIsvideo====" + dbnewsarticle.isIsvideo());
                                    // The row is replaced by the stored copy, not by the returned
                                    // parcel, so it shows whatever the detail screen saved.
                                    mNewsArticleList.set(i, dbnewsarticle);
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 17:
                try {
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged(); //更新“支持” “评论” “收藏”的数量
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the host activity does not implement
        // CallBackUser.
        mCallBackUser = (CallBackUser) mActivity;
    }

    @SuppressLint("IntentReset")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_data_notify_view_text:

                // A tap on the notice text hides it early, but only while the notice is still
                // within its 2000 ms display window.
                if (mIsPromptRefreshing) {
                    if (new_data_notify_view.getVisibility() == View.VISIBLE) {
                        new_data_notify_view.setVisibility(View.GONE);
                    }
                    mIsPromptRefreshing = false;
                }
                break;
            case R.id.refresh_news:
                // Ends any refresh animation, hides the empty view and runs the first-load path
                // again.
                mBcRefreshLayout.post(() -> {
                    mBcRefreshLayout.finishRefresh();
                });
                emptyView.setVisibility(View.GONE);
                loadData(0);
                break;
        }
    }

    /**
     * Reads the arguments before any view exists; "autoId" seeds the load-more cursor. Without
     * arguments mTid keeps its field default of 0. It also opens the boxes and helpers that later
     * load callbacks and click handlers use.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        long startTime = StartupTrace.begin("FragmentMainNewsList.onCreate tid=" + mTid + " cid=" + mCid);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMinArticleId = getArguments().getInt("autoId");
            mTid = getArguments().getInt("tid");
            mCid = getArguments().getInt("cid");
        } else {
            mMinArticleId = 0;
            mCid = 0;
        }
        StartupTrace.mark("FragmentMainNewsList args parsed tid=" + mTid + " cid=" + mCid + " minArticleId=" + mMinArticleId);
        long boxTime = StartupTrace.begin("FragmentMainNewsList ObjectBox boxFor");
        store = NewsApplication.getApp().getBoxStore().boxFor(NewsArticle.class);
        box = NewsApplication.getApp().getBoxStore().boxFor(ArticleContentData.class);
        mExposeNewsbox = NewsApplication.getApp().getBoxStore().boxFor(ExposeNews.class);
        StartupTrace.end("FragmentMainNewsList ObjectBox boxFor", boxTime);
        long helperTime = StartupTrace.begin("FragmentMainNewsList create helpers");
        mNewsArticleHelper = new NewsArticleHelper(mActivity);
        mRollingTopNewsHelper = new RollingTopNewsHelper(mActivity);
        mExposeNewsList = new ArrayList<>();
        // Both exposure collections start empty for each new instance.
        mExposedIds = new HashSet<>();
        StartupTrace.end("FragmentMainNewsList create helpers", helperTime);
        StartupTrace.end("FragmentMainNewsList.onCreate tid=" + mTid + " cid=" + mCid, startTime);

    }

    /**
     * Inflates the layout, then runs initView, then setTheme, in that order, because setTheme
     * colours views that initView found. The grayscale filter applies only to tid 1 / cid 0 when
     * the stored "isgray" value, which defaults to 2, equals 1.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        long startTime = StartupTrace.begin("FragmentMainNewsList.onCreateView tid=" + mTid + " cid=" + mCid);
        long inflateTime = StartupTrace.begin("FragmentMainNewsList inflate fragment_main_newslist");
        mRootView = inflater.inflate(R.layout.fragment_main_newslist, container, false);
        StartupTrace.end("FragmentMainNewsList inflate fragment_main_newslist", inflateTime);
        long initViewTime = StartupTrace.begin("FragmentMainNewsList initView");
        initView();
        StartupTrace.end("FragmentMainNewsList initView", initViewTime);
        long themeTime = StartupTrace.begin("FragmentMainNewsList setTheme");
        setTheme();
        StartupTrace.end("FragmentMainNewsList setTheme", themeTime);
        if (mCid == 0 && mTid == 1 && ((int) SPUtils.get(getActivity(), "isgray", 2) == 1)) {
            long grayTime = StartupTrace.begin("FragmentMainNewsList saturationView gray");
            SaturationView.getInstance().saturationView(main_fragment_view, 0.0f);
            StartupTrace.end("FragmentMainNewsList saturationView gray", grayTime);
        }
        StartupTrace.end("FragmentMainNewsList.onCreateView tid=" + mTid + " cid=" + mCid, startTime);
        return mRootView;
    }

    /**
     * Cancels OkGo requests tagged with this context, stops the exposure timer and cancels the
     * live adapter's work.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(getContext());
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        if (adapterMainLive != null) {
            adapterMainLive.cancelAll();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Banner auto-play starts here and stops in onStop; both are limited to tid 1 / cid 0, the
        // only pair that has a banner.
        if (mTid == 1 && mCid == 0) {
            //自动轮播
            xBanner.startAutoPlay();
        }
        // The stored "ischangesize" flag triggers one automatic refresh and is then cleared, so it
        // fires only once per setting change.
        if ((boolean) SPUtils.get(getActivity(), "ischangesize", false)) {
            mBcRefreshLayout.autoRefresh();
            SPUtils.put(getActivity(), "ischangesize", false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mTid == 1 && mCid == 0) {
            //自动轮播
            xBanner.stopAutoPlay();
        }
    }

    /**
     * Applies after 200 ms. true makes the FAB visible, or invisible when the stored "isUserWrite"
     * flag (default true) is false. false makes it invisible. Returns at once when there is no
     * activity, and the try swallows any exception raised while posting.
     */
    public void seIstFabButton(boolean falg) {
        try {
            if (getActivity() == null) return;
            new Handler().postDelayed(() -> {
                if (falg) {
                    //滑动控制悬浮键的显示和影藏
                    fab.setVisibility(View.VISIBLE);

                    boolean isUserWrite = (boolean) SPUtils.get(getActivity(), "isUserWrite", true);
                    if (isUserWrite) {
                        fab.setVisibility(View.VISIBLE);
                    } else {
                        fab.setVisibility(View.INVISIBLE);
                    }
                } else {
                    fab.setVisibility(View.INVISIBLE);
                }
            }, 200);
        } catch (Exception e) {


        }

    }

    /**
     * Colours the root view and the refresh notice for night or day theme. The notice views must
     * already be bound by initView; a missing resource is printed.
     */
    public void setTheme() {
        try {
            if (SettingDBHelper.getIsNightTheme()) {
                if (mRootView != null && mActivity != null) {
                    mRootView.setBackgroundColor(mActivity.getResources()
                            .getColor(R.color.window_background_night));
                }
                new_data_notify_view.setBackgroundResource(R.drawable.main_list_refresh_notify_night);
                new_data_notify_view_text.setTextColor(mActivity.getResources().getColor(R.color.new_data_notify_text_night));
            } else {
                if (mRootView != null && mActivity != null) {
                    mRootView.setBackgroundColor(mActivity.getResources().getColor(R.color.color_primary_app));
                }
                new_data_notify_view.setBackgroundResource(R.drawable.main_list_refresh_notify);
                new_data_notify_view_text.setTextColor(Color.WHITE);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Becoming visible sets the FAB and restarts the exposure timer, disposing any earlier one
     * first so only one runs. Becoming hidden stops the timer, so uploads happen only while this
     * channel is visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mTid != 8 && mTid != 7) {
                seIstFabButton(false);
            } else {
                seIstFabButton(true);
            }

            if (mDisposable != null) {
                mDisposable.dispose();
                mDisposable = null;
            }


            try {

                /**
                 * 利用Rxjava每一分钟提交一次曝光列表
                 * */
                mDisposable = Observable.interval(0, 60, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((Long aLong) -> {
                            if (mExposeNewsList.size() > 0) {
                                // Joins the queued ids with commas and trims the trailing one: ids
                                // 7, 9 and 12 give "7,9,12". The list and the id set are both
                                // cleared before the request is sent, so ids seen afterwards start
                                // a new batch whatever the upload result.
                                StringBuilder sb = new StringBuilder(mExposeNewsList.size() * 12);
                                for (ExposeNews news : mExposeNewsList) {
                                    sb.append(news.getId());
                                    sb.append(',');
                                }
                                if (sb.length() > 0) {
                                    sb.setLength(sb.length() - 1);
                                }
                                String id = sb.toString();
                                mExposeNewsList.clear();
                                mExposedIds.clear();
                                new UserHelper().postPosure(id, new UserHelper.PostFeedMsg() {
                                    @Override
                                    public void onSuccess(int status, String errMessage) {
                                    }

                                    @Override
                                    public void onFailure(String errMessage) {
                                    }
                                });
                            }
                        });


            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            //当fragment对用户来说不可见的时候
            if (mDisposable != null) {
                mDisposable.dispose();
                mDisposable = null;
            }
        }
    }


    /**
     * Loading image, shown only for tid 1 / cid 0 and hidden once the first data arrives.
     */
    View img_news;

    /**
     * Subscription of the exposure upload timer. It is replaced in setUserVisibleHint and disposed
     * when the fragment is hidden or destroyed.
     */
    Disposable mDisposable;
}
