/*
 * Shows one news channel, chosen by the tid and cid arguments, as a RecyclerView list with
 * pull-to-refresh and automatic load-more; tid 1 with cid 0 also gets a rolling banner header.
 * onCreate reads the arguments and opens the ObjectBox boxes and HTTP helpers, onCreateView builds
 * the views through initView, and onActivityCreated calls initData, which starts the first load
 * and wires the refresh, load-more and scroll listeners. Taps on rows and their child views open
 * detail, image, tag, video, share, follow, like and collect flows, and the results come back
 * through callback objects that receive this fragment. When scrolling stops, the visible articles
 * are recorded in mExposeNewsList. While the fragment is visible, an Rx interval posts the
 * recorded ids every 60 seconds and then empties the list.
 */
package com.solsanix.news.client.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.alibaba.alibcprotocol.param.AlibcShowParams;
import com.alibaba.alibcprotocol.param.AlibcTaokeParams;
import com.alibaba.alibcprotocol.param.OpenType;
import com.baichuan.nb_trade.AlibcTrade;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.solsanix.news.client.ActivityPersonInfo;
import com.solsanix.news.client.ActivityPhotoViews;
import com.solsanix.news.client.ActivityWebView;
import com.solsanix.news.client.R;
import com.solsanix.news.client.adapter.news.AdapterCommonListNews;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.article.ActivityArticleContent;
import com.solsanix.news.client.article.ActivityArticleContentLive;
import com.solsanix.news.client.callback.CallBackUser;
import com.solsanix.news.client.contributions.ActivityNewsTag;
import com.solsanix.news.client.contributions.activity.ActivityArticleContentPic;
import com.solsanix.news.client.contributions.activity.ActivityArticleContentReview;
import com.solsanix.news.client.database.SettingDBHelper;
import com.solsanix.news.client.database.UserInfoDBHelper;
import com.solsanix.news.client.http.NewsArticleHelper;
import com.solsanix.news.client.http.RollingTopNewsHelper;
import com.solsanix.news.client.http.UserActionHelper;
import com.solsanix.news.client.http.UserFansFollowHelper;
import com.solsanix.news.client.http.UserHelper;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.main.ActivityMain;
import com.solsanix.news.client.model.bean.ArticleContentData;
import com.solsanix.news.client.model.bean.ExposeNews;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.RollingTopNews;
import com.solsanix.news.client.util.NetInfoUtil;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.util.image.GlideUtil;
import com.solsanix.news.client.util.regex.HtmlImgParser;
import com.solsanix.news.client.util.share.SharePopupWindow;
import com.solsanix.news.client.util.share.UMShareUtil;
import com.solsanix.news.client.video.ActivityTikTok;
import com.solsanix.news.client.view.dialog.CustomPopWindow;
import com.solsanix.news.client.view.refesh.BCRefreshLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lzy.okgo.OkGo;
import com.stx.xhb.xbanner.XBanner;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * 首页各種类型新闻列表
 * <p>
 * 查看用户信息
 * 查看内容详情
 * 点赞
 * 收藏
 * 分享文章
 * <p>
 */
public class FragmentMainNewsList extends FragmentBase
        implements View.OnClickListener {
    private static final String TAG = "FragmentMainNewsList:";
    /**
     * Cursor passed with refresh requests (loadData types 0 and 1, sent as mode 0). It starts at
     * 0.
     */
    protected long mMaxArticleId = 0;
    /**
     * Cursor passed with load-more requests (loadData type 2). onCreate seeds it from the "autoId"
     * argument, or sets it to 0 when there are no arguments.
     */
    long mMinArticleId;
    /**
     * Channel ids from the arguments. tid 1 with cid 0 selects the banner header, tid 7 or 8 shows
     * the publish button, and tid picks the request code used when opening an ordinary article.
     */
    public int mTid;
    public int mCid;
    public BCRefreshLayout mBcRefreshLayout;
    public AdapterCommonListNews mAdapter;
    /**
     * Backing data of mAdapter. Positions from the adapter's click listeners index it directly,
     * while the scroll exposure code first subtracts the header count.
     */
    List<NewsArticle> mNewsArticleList = new ArrayList<>();
    RelativeLayout emptyView;
    View img_news;
    RelativeLayout main_fragment_view;
    SkeletonScreen skeletonScreen;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Adapter positions from the layout manager, refreshed on every scroll callback. They include
     * the banner header when it is present.
     */
    private int lastVisibleItem;
    private int firstVisibleItem;
    /**
     * True while the refresh notice is on screen. initNewsDataNotify sets it, and it is cleared
     * after 2 seconds or by a tap on the notice text.
     */
    private boolean mIsPromptRefreshing = false;
    private RecyclerView recyclerView;
    private RelativeLayout new_data_notify_view;
    private TextView new_data_notify_view_text;
    private RollingTopNewsHelper mRollingTopNewsHelper;
    private NewsArticleHelper mNewsArticleHelper;
    XBanner xBanner;
    private RelativeLayout mRollingTopNewsView;
    private CallBackUser mCallBackUser;
    /**
     * Subscription for the 60-second exposure report. It is replaced on each visible hint and
     * disposed when the fragment is hidden or destroyed.
     */
    Disposable mDisposable;
    /**
     * Null until top news are stored. loadTopData picks its request callback by whether this is
     * null or empty.
     */
    List<RollingTopNews> mRollingTopNewsList;
    /**
     * Used to delay a pull-to-refresh reload by 500 ms.
     */
    private Handler handler = new Handler();
    private Button refresh_news;
    /**
     * ObjectBox boxes from the application's BoxStore. store is read in onActivityResult to fetch
     * the updated copy of an article.
     */
    Box<NewsArticle> store;
    Box<ArticleContentData> box;
    Box<ExposeNews> mExposeNewsbox;
    /**
     * Pending exposure records waiting for the next report. The same article id can appear more
     * than once when its exposures are at least 30 seconds apart.
     */
    private List<ExposeNews> mExposeNewsList;
    FloatingActionButton fab;
    SharePopupWindow mSharePopupWindow;
    CustomPopWindow mPopWindow;
    /**
     * Read by the follow popups to choose between code 5 (when true) and code 4 (when false). It
     * is only read here.
     */
    boolean isFollowed;

    /**
     * Packs the constructor values into the argument Bundle so they survive re-creation. onCreate
     * reads only autoId, tid and cid; position, mode, isNext and fragmentType are stored under
     * their own keys.
     */
    public static FragmentMainNewsList newInstance(int position, int autoId, int tid, int cid, int mode, boolean isNext, int fragmentType) {
        FragmentMainNewsList mFragment = new FragmentMainNewsList();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("autoId", autoId);
        bundle.putInt("tid", tid);
        bundle.putInt("cid", cid);
        bundle.putInt("mode", mode);
        bundle.putBoolean("isNext", isNext);
        bundle.putInt("fragmentType", fragmentType);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    /**
     * 初始化fragment的UI
     */
    private void initView() {
        // Must run after mRootView is inflated and after onCreate has set mTid and mCid, because
        // the header decision below reads them.
        recyclerView = (RecyclerView) mRootView.findViewById(R.id.recyler_view0);
        img_news = (View) mRootView.findViewById(R.id.img_news);
        //设置item加载动画无效
        recyclerView.getItemAnimator().setAddDuration(0);
        mBcRefreshLayout = (BCRefreshLayout) mRootView.findViewById(R.id.refreshLayout);
        //创建默认的线性LayoutManager
        linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        fab = mRootView.findViewById(R.id.fab0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter = new AdapterCommonListNews(mNewsArticleList);
        //如果为热点新闻，则添加头轮播图，其它tid无需添加轮播
        if (mTid == 1 && mCid == 0) {
            mRollingTopNewsView = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.view_top_news, null);
            xBanner = mRollingTopNewsView.findViewById(R.id.xbanner);
            // The header shifts every adapter position by one; the scroll exposure code corrects
            // for this with getHeaderLayoutCount.
            mAdapter.addHeaderView(mRollingTopNewsView);
            img_news.setVisibility(View.VISIBLE);
            // Fills the banner with six placeholder slides until real top news arrive.
            initDefaultBanner();
        } else {
            img_news.setVisibility(View.GONE);
        }
        recyclerView.setAdapter(mAdapter);
        // Binds a skeleton over the list that shows the loading row layout in place of real items.
        skeletonScreen = Skeleton.bind(recyclerView)
                .adapter(mAdapter)
                .load(R.layout.item_main_news_list_loading)
                .show();
        // Registers the item and child click listeners, so it must come after mAdapter is created.
        onItemClick();
        new_data_notify_view = (RelativeLayout) mRootView.findViewById(R.id.new_data_notify_view);
        new_data_notify_view_text = (TextView) mRootView.findViewById(R.id.new_data_notify_view_text);
        new_data_notify_view_text.setOnClickListener(this);
        main_fragment_view = (RelativeLayout) mRootView.findViewById(R.id.main_fragment_view);
        // The root and empty views get this fragment as their click listener, but onClick only
        // acts on the notice text and the refresh button.
        main_fragment_view.setOnClickListener(this);
        //空状态View
        emptyView = (RelativeLayout) mRootView.findViewById(R.id.empty);
        emptyView.setOnClickListener(this);
        refresh_news = (Button) mRootView.findViewById(R.id.refresh_news);
        refresh_news.setOnClickListener(this);
    }

    private void isAddedToActivity() {
        if (isAdded() && mActivity == null) {
        }
    }

    /**
     * 提示刷新文本
     *
     * @param newDataCount 刷新的新数据数量
     */
    final void initNewsDataNotify(int newDataCount) {
        // After a 100 ms delay, chooses the notice text by the sign of newDataCount. For example,
        // 5 gives the formatted message with 5, -1 gives the no-network message, and 0 gives the
        // no-update text, whose wording depends on whether this is the banner channel. The notice
        // hides itself 2000 ms later.
        new Handler()
                .postDelayed(
                        () -> {
                            long mNewDataSum = newDataCount;
                            if (new_data_notify_view != null) {
                                if (mNewDataSum > 0) {
                                    isAddedToActivity();
                                    new_data_notify_view_text.setText(
                                            NewsApplication.sAppContext
                                                    .getResources()
                                                    .getString(
                                                            R.string.new_data_toast_tj_message,
                                                            mNewDataSum));
                                    new_data_notify_view.setVisibility(View.VISIBLE);
                                } else if (mNewDataSum < 0) {
                                    isAddedToActivity();
                                    new_data_notify_view_text.setText(R.string.new_data_toast_nonet);
                                    new_data_notify_view.setVisibility(View.VISIBLE);
                                } else {
                                    if (mTid == 1 && mCid == 0) {
                                        new_data_notify_view_text.setText(R.string.new_data_no_update);
                                    } else {
                                        new_data_notify_view_text.setText("刷新成功！已经是最新数据了");
                                    }
                                    new_data_notify_view.setVisibility(View.VISIBLE);
                                }

                                // Marks the notice as showing, so a tap on it can hide it before
                                // the 2-second timer does.
                                mIsPromptRefreshing = true;
                                new Handler()
                                        .postDelayed(
                                                () -> {
                                                    // The view is checked again because the fragment's
                                                    // views may be gone by the time the delayed hide
                                                    // runs.
                                                    if (new_data_notify_view != null) {
                                                        new_data_notify_view.setVisibility(View.GONE);
                                                        mIsPromptRefreshing = false;
                                                    }
                                                },
                                                2000);
                            }
                        },
                        100);
    }

    /**
     * 分享新闻
     *
     * @param position
     * @param mNewsArticle
     */
    private void share(int position, NewsArticle mNewsArticle) {
        // The popup is built first so mSharePopupWindow exists before it is shown. It is rebuilt
        // on every share, even when the network check below then returns early.
        shareArticle(position, mNewsArticle);
        if (!NetInfoUtil.isNetworkAvailable(getActivity())) {
            showToast(getResources().getString(R.string.net_err_desc));
            return;
        } else {
            // With both storage permissions already granted, the popup shows at once. Otherwise
            // the permission request is made, and its outcome goes to SharePermissionCallback.
            boolean permission = XXPermissions.isHasPermission(getActivity(), Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE);
            if (permission) {
                //弹出分享框
                mSharePopupWindow.showAtLocation(main_fragment_view, Gravity.BOTTOM, 0, 0);
            } else {
                //申请存储权限
                XXPermissions.with(getActivity())
                        .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE)
                        .request(new SharePermissionCallback(FragmentMainNewsList.this));
            }
        }

    }

    /**
     * 分享文章
     */
    private void shareArticle(int position, NewsArticle newsArticle) {
        // Builds a new share popup whose item callback sends the article. It uses the long title
        // unless that is empty, the image URLs parsed from imgs, the fixed value 3, and a
        // ShareWxCallback that carries the list position.
        UMShareUtil mUMShareUtil = new UMShareUtil(getActivity());
        mSharePopupWindow = new SharePopupWindow(getActivity(), (type) -> {
            if (newsArticle != null) {
                getActivity().runOnUiThread(() -> {
                    String title = "";
                    // getTitle_long must not be null here, because equals is called on it
                    // directly.
                    if (newsArticle.getTitle_long().equals("")) {
                        title = newsArticle.getTitle();
                    } else {
                        title = newsArticle.getTitle_long();
                    }
                    String[] mImgsUrl = HtmlImgParser.translateImg(newsArticle.getImgs());
                    mUMShareUtil.WXShare(type.getMedia(), title, newsArticle.getArticle_id(), mImgsUrl, 3, new ShareWxCallback(FragmentMainNewsList.this, newsArticle, position));
                });

            }
        });
    }

    /**
     * 关注与取消关注
     */
    private void userFollow(int uid, int shareTwice, String other, TextView texts) {
        // shareTwice is the action code. The popups send 6 when they open, then 4 to follow or 5
        // to unfollow, and FollowResultCallback receives that code and the TextView to update.
        UserFansFollowHelper mUserFansFollowHelper = new UserFansFollowHelper();
        mUserFansFollowHelper.followUser(shareTwice, uid, other, new FollowResultCallback(FragmentMainNewsList.this, shareTwice, texts));
    }

    /**
     * 返回顶部
     */
    public void backToTop() {
        // Jumps to the first adapter position (the banner when present) without smooth scrolling.
        // It does nothing before initView has run.
        if (recyclerView != null) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * 获取的新闻图片点击
     *
     * @param position 点击图片所在的item
     * @param i        点击图片索引
     */
    public void clickImg(int position, int i) {
        // position indexes mNewsArticleList directly. Item type 10 opens the photo viewer at image
        // i; any other type goes through the same routing as a row tap. Any exception, such as an
        // out-of-range position or image index, is printed and swallowed.
        try {
            if (mNewsArticleList.get(position).getItemType() == 10) {
                String[] mImgsUrl = HtmlImgParser.translateImg(mNewsArticleList.get(position).getImgs());
                List<String> mImgsUrls = Arrays.asList(mImgsUrl);
                ArrayList<String> mImgUrls = new ArrayList(mImgsUrls);
                Intent intent = new Intent(getActivity(), ActivityPhotoViews.class);
                intent.putExtra("from", 0);
                intent.putExtra("newsarticle", mNewsArticleList.get(position));
                // i must be below the number of parsed image URLs; a larger value throws and ends
                // in the catch below.
                intent.putExtra("SelectedImageUrl", mImgsUrls.get(i));
                intent.putStringArrayListExtra("ImageUrls", mImgUrls);
                startActivity(intent);
            } else {
                NewsArticle mNewsArticle = mNewsArticleList.get(position);
                // The ad check (tid 11) and the shop check (tid 10) are separate ifs, so after
                // either one the article still falls through to the live or article routing below.
                if ((mNewsArticle != null) && (mNewsArticle.getTid() == 11)) {
                    //广告
                    Intent intent = new Intent(getContext(), ActivityWebView.class);
                    intent.putExtra("url", mNewsArticle.getUrl());// 传递的广告链接
                    intent.putExtra("title", "");// 广告标题
                    startActivity(intent);
                }

                if ((mNewsArticle != null) && (mNewsArticle.getTid() == 10)) {
                    //淘宝领券购买产品
                    AlibcShowParams alibcShowParams = new AlibcShowParams();
                    //页面回跳
                    alibcShowParams.setBackUrl("kkjapp://");
                    //页面打开方式，可选原生，也可以新开html页面
                    alibcShowParams.setOpenType(OpenType.Native);
                    //淘客代码
                    AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("YOUR_TAOKE_PID");
                    AlibcTrade.openByUrl(getActivity(), mNewsArticle.getBuyurl(), alibcShowParams, alibcTaokeParams, null, new TradeOpenCallback(FragmentMainNewsList.this));
                }
                //是否为直播新闻
                if (mNewsArticle != null && mNewsArticle.getIslive() == 1) {
                    Intent intent = new Intent(mActivity, ActivityArticleContentLive.class);
                    intent.putExtra(ActivityMain.Companion.getKEY_NEWS_POSITION(), position);
                    intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), mNewsArticle);
                    intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.MainPage.getCode());
                    mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_NEWS());
                } else {  //跳转文章页面
                    if (mNewsArticle != null) {
                        // showtype 10 opens the picture page and showtype 9 opens the review page;
                        // both use the user-pic request code and the same start-from code.
                        if (mNewsArticle.getShowtype() == 10) {
                            Intent intent = new Intent(mActivity, ActivityArticleContentPic.class);
                            intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), mNewsArticle);
                            intent.putExtra("START_FROM", ActivityArticleContentPic.StartFrom.UserPic.getCode());
                            mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_USER_PIC());
                        } else if (mNewsArticle.getShowtype() == 9) {
                            Intent intent = new Intent(mActivity, ActivityArticleContentReview.class);
                            intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), mNewsArticle);
                            intent.putExtra("START_FROM", ActivityArticleContentPic.StartFrom.UserPic.getCode());
                            mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_USER_PIC());
                        } else {
                            //普通新闻
                            Intent intent = new Intent(mActivity, ActivityArticleContent.class);
                            intent.putExtra(ActivityMain.Companion.getKEY_NEWS_POSITION(), position);
                            intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), mNewsArticle);
                            intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.MainPage.getCode());
                            // The request code follows the channel tid: 4 uses top, 1 uses news, 3
                            // uses pics, and 2, 5, 6, 7, 8 and 9 use review. Any other tid starts
                            // no activity.
                            switch (mTid) {
                                case 4:
                                    mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_TOP());
                                    break;
                                case 1:
                                    mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_NEWS());
                                    break;
                                case 6:
                                    mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_REVIEW());
                                    break;
                                case 7:
                                    mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_REVIEW());
                                    break;
                                case 5:
                                    mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_REVIEW());
                                    break;
                                case 3:
                                    mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_PICS());
                                    break;
                                case 9:
                                case 8:
                                    mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_REVIEW());
                                    break;
                                case 2:
                                    mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_REVIEW());
                                    break;
                            }
                        }
                    } else {
                        // A null article only ends the refresh animation; no page is opened.
                        requestNetError();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取的新闻Tag点击
     *
     * @param position 点击Tag所在的item
     * @param i        点击Tag索引
     */
    public void clickTag(int position, int i) {

        // Tags and tag ids are comma-separated strings. For example, tags "a,b" and ids "3,4" with
        // i=1 split into lists, drop empty pieces, and pass tagId "4" with tagName "b". When the
        // id string has no comma, both whole strings are passed unchanged. An empty id string
        // opens nothing.
        String[] tag = new String[]{};
        List<String> tags = new ArrayList<>();
        List<String> tagids = new ArrayList<>();
        if (!mNewsArticleList.get(position).getArticle_tags().equals("")) {
            if (mNewsArticleList.get(position).getArticle_tags().contains(",")) {
                tag = mNewsArticleList.get(position).getArticle_tags().split(",");
            }
        }
        if (!mNewsArticleList.get(position).getArticle_tagids().equals("")) {
            if (mNewsArticleList.get(position).getArticle_tagids().contains(",")) {
                String[] tagid = mNewsArticleList.get(position).getArticle_tagids().split(",");
                for (String s : tagid) {
                    if (!s.equals("")) {
                        tagids.add(s);
                    }
                }
                for (String value : tag) {
                    if (!value.equals("")) {
                        tags.add(value);
                    }
                }
                Intent intent = new Intent(getActivity(), ActivityNewsTag.class);
                intent.putExtra("tagId", tagids.get(i));
                intent.putExtra("tagName", tags.get(i));
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), ActivityNewsTag.class);
                intent.putExtra("tagId", mNewsArticleList.get(position).getArticle_tagids());
                intent.putExtra("tagName", mNewsArticleList.get(position).getArticle_tags());
                startActivity(intent);
            }
        }
    }

    /**
     * Builds parallel image and title lists from the stored top news. Autoplay is on only with
     * more than one slide, for example off for one slide and on for two. The loader and the click
     * handler both read mRollingTopNewsList by slide position.
     */
    public void initBanner() {
        //轮播滚动
        if (mRollingTopNewsList != null) {
            mRollingTopNewsView.setVisibility(View.VISIBLE);
            List<String> mBannerImages = new ArrayList<>();
            List<String> mBannerTitles = new ArrayList<>();
            //添加轮播图标题
            for (RollingTopNews rollingTopNews : mRollingTopNewsList) {
                mBannerImages.add(rollingTopNews.getIcon());
                mBannerTitles.add(rollingTopNews.getTitle());
            }
            //绑定轮播图
            if ((mRollingTopNewsList != null) && (mRollingTopNewsList.size() > 1)) {
                xBanner.setAutoPlayAble(true);
            } else {
                xBanner.setAutoPlayAble(false);
            }
            xBanner.setData(mBannerImages, mBannerTitles);
            //设置xbanner图片加载器
            xBanner.loadImage((banner, model, view, position) -> {
                // Loads each slide image with rounded corners of 8 and the default icon drawable,
                // and dims it to 0.9 alpha under the night theme.
                GlideUtil.loadCirlcle(getActivity(), mRollingTopNewsList.get(position).getIcon(), (ImageView) view, R.drawable.list_item_icon_defualt, 8);
                if (SettingDBHelper.getIsNightTheme()) {
                    view.setAlpha(0.9f);
                }
            });
            // A banner tap wraps the slide in a new NewsArticle with tid 8 and cid 0, then starts
            // the detail page with startActivity, so no result returns to onActivityResult.
            xBanner.setOnItemClickListener((banner, model, view, position) -> {
                Intent intent = new Intent(mActivity, ActivityArticleContent.class);
                NewsArticle mNewsArticle = new NewsArticle();
                mNewsArticle.setTid(8);
                mNewsArticle.setCid(0);
                mNewsArticle.setImgs(mRollingTopNewsList.get(position).getIcon());
                mNewsArticle.setArticle_id(mRollingTopNewsList.get(position).getId());
                mNewsArticle.setTitle(mRollingTopNewsList.get(position).getTitle());
                mNewsArticle.setTitle_long(mRollingTopNewsList.get(position).getTitle_long());
                intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), mNewsArticle);
                intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.RollingTop.getCode());
                mActivity.startActivity(intent);
            });
        } else {
            // With no top news stored, the banner is bound to empty image and title lists.
            if (mRollingTopNewsView != null) {
                mRollingTopNewsView.setVisibility(View.VISIBLE);
                List<String> mBannerImages = new ArrayList<>();
                List<String> mBannerTitles = new ArrayList<>();
                //绑定轮播图
                xBanner.setData(mBannerImages, mBannerTitles);
                //设置xbanner图片加载器
                xBanner.loadImage((banner, model, view, position) -> {
                    GlideUtil.loadCirlcle(getActivity(), mRollingTopNewsList.get(position).getIcon(), (ImageView) view, R.drawable.list_item_icon_defualt, 8);
                    if (SettingDBHelper.getIsNightTheme()) {
                        view.setAlpha(0.9f);
                    }
                });
            }
        }
    }

    /**
     * 请求网络错误,结束刷新
     */
    final void requestNetError() {
        // Stops the pull-to-refresh animation.
        mBcRefreshLayout.finishRefresh();
    }

    /**
     * Starts the first load (type 0) and the top news request, then wires the listeners. A pull
     * waits 500 ms before reloading (type 1) and asking for top news again. Load-more begins three
     * items before the end and triggers on its own. The scroll listener records exposures and
     * drives the floating buttons.
     */
    @TargetApi(23)
    public void initData() {
        //初始化大图类型可见
        if (mTid == 8 || mTid == 7) {

        } else {
            // Only the big-image channels (tid 7 or 8) keep the publish button; every other
            // channel hides it.
            seIstFabButton(false);
        }
        //第一次加载
        loadData(0);
        loadTopData();
        mBcRefreshLayout.setOnRefreshListener(refreshLayout -> {
                    handler.postDelayed(() -> {
                        loadData(1);
                        loadTopData();
                    }, 500);
                }
        );
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new LoadMoreListener(this));
        //设置预加载的位置
        mAdapter.getLoadMoreModule().setPreLoadNumber(3);
        //自动加载
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Both positions are taken again here, because a fling can stop without a final
                // onScrolled call.
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                //滚动停止时记录可见文章的曝光数据
                if (newState == 0) {
                    // This runs only when scrolling stops (state 0 is idle). It walks visible
                    // positions from firstVisibleItem up to and including lastVisibleItem.
                    // Positions come from the layout manager and are shifted by the header count
                    // to index into mNewsArticleList.
                    int headerCount = mAdapter.getHeaderLayoutCount();
                    for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                        // An entry is recorded only for positions that map to an article in
                        // mNewsArticleList, so get(index) stays in range.
                        int index = i - headerCount;
                        if (index >= 0 && index < mNewsArticleList.size()) {
                            // Each exposure stores the article id and the current time in
                            // milliseconds.
                            ExposeNews mExposeNews = new ExposeNews(mNewsArticleList.get(index).getArticle_id(), System.currentTimeMillis());
                            boolean isHasAdd = false;
                            if (mExposeNewsList.size() == 0) {
                                mExposeNewsList.add(mExposeNews);
                            } else {
                                // Scans the whole list without breaking early, only to learn
                                // whether this id has been stored before.
                                for (int j = 0; j < mExposeNewsList.size(); j++) {
                                    if (mExposeNewsList.get(j).getId() == mExposeNews.getId()) {
                                        isHasAdd = true;
                                    }
                                }
                                if (!isHasAdd) {
                                    //没有添加过这个元素，直接加进去
                                    mExposeNewsList.add(mExposeNews);
                                } else {
                                    // Example: id 42 stored at 0 s is skipped when seen again at
                                    // 10 s, because 10 000 < 30 000. It is appended at 40 s,
                                    // because 40 000 is not below 30 000. After that, the older
                                    // entry no longer matters, but the 40 s entry blocks repeats
                                    // until 70 s.
                                    int exposedRecently = 0;
                                    for (ExposeNews news : mExposeNewsList) {
                                        if (news.getId() == mExposeNews.getId()) {
                                            long mExpose = news.getTime();
                                            // The new time minus the stored time is compared with
                                            // 30 000 ms. A repeated id is appended again only when
                                            // exposedRecently stays 0 after checking every stored entry with
                                            // the same id.
                                            long exposeNewsTime = mExposeNews.getTime() - mExpose;
                                            if (exposeNewsTime < 30 * 1000) {
                                                //添加过这个元素，30秒内不再加入
                                                exposedRecently = 1;
                                            }
                                        }
                                    }
                                    if (exposedRecently == 0) {
                                        mExposeNewsList.add(mExposeNews);
                                    }
                                }
                            }
                        }
                    }
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Near the top (first visible position below 8), the host is told to reset and
                // hide its button, and the publish button shows only on tid 7 or 8. Further down,
                // a downward scroll (dy > 15) shows the publish button on tid 7 or 8 and hides it
                // elsewhere. An upward scroll (dy < -10) shows the host's button and hides the
                // publish button. A dy between -10 and 15 changes nothing.
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItem < 8) {
                    // mCallBackUser comes from the cast in onAttach, so the host must implement
                    // CallBackUser before the first scroll.
                    mCallBackUser.changeFloatingActionButton(false);
                    mCallBackUser.hideFloatingActionButton();
                    //如果是大图类型，显示发布按钮
                    if (mTid == 8 || mTid == 7) {
                        mCallBackUser.changeFloatingActionButton(false);
                        seIstFabButton(true);
                    }
                } else {
                    if (dy > 15) {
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
                if (fab != null) {
                    // Sets the publish button to open CreateArticleUtil.createApp; the listener is
                    // set again on every scroll event.
                    fab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CreateArticleUtil.createApp(getActivity(), getView());
                        }
                    });
                }
            }
        });
    }

    /**
     * Binds six placeholder slides with empty images and titles so the header has its size before
     * real top news arrive. Each slide is loaded with the same default drawable and the
     * night-theme alpha.
     */
    public void initDefaultBanner() {
        //轮播滚动
        if (mRollingTopNewsView != null) {
            mRollingTopNewsView.setVisibility(View.VISIBLE);
            List<String> mBannerImages = new ArrayList<>();
            mBannerImages.add("");
            mBannerImages.add("");
            mBannerImages.add("");
            mBannerImages.add("");
            mBannerImages.add("");
            mBannerImages.add("");
            List<String> mBannerTitles = new ArrayList<>();
            mBannerTitles.add("");
            mBannerTitles.add("");
            mBannerTitles.add("");
            mBannerTitles.add("");
            mBannerTitles.add("");
            mBannerTitles.add("");
            //绑定轮播图
            xBanner.setData(mBannerImages, mBannerTitles);
            //设置xbanner图片加载器
            xBanner.loadImage((banner, model, view, position) -> {
                GlideUtil.loadCirlcle(getActivity(), "", (ImageView) view, R.drawable.list_item_icon_defualt, 8);
                if (SettingDBHelper.getIsNightTheme()) {
                    view.setAlpha(0.9f);
                }
            });
        }
    }

    /**
     * 加载新闻列表数据
     */
    public void loadData(int loadType) {
        // Type 2 loads older items with mMinArticleId and mode 2. Types 0 and 1 load newer items
        // with mMaxArticleId and mode 0, and pass loadType on so the callback can tell the first
        // load from a pull. Any other type does nothing.
        switch (loadType) {
            case 2:
                try {
                    mNewsArticleHelper.getNewsArticleList(mTid, mCid, 2, mMinArticleId, new LoadMoreResultCallback(FragmentMainNewsList.this));
                    // The load-more state is marked complete as soon as the request call returns;
                    // the list data itself is handled by LoadMoreResultCallback.
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 0:
            case 1:
                try {
                    mNewsArticleHelper.getNewsArticleList(mTid, mCid, 0, mMaxArticleId, new RefreshResultCallback(FragmentMainNewsList.this, loadType));
                    //更新完成
                    mBcRefreshLayout.complete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * A non-empty stored list is shown at once through initBanner. Otherwise, top news are
     * requested only for tid 1 with cid 0: an empty list uses TopNewsCallback and a null list uses
     * TopNewsRetryCallback.
     */
    public void loadTopData() {
        if (mRollingTopNewsList != null) {
            if (mRollingTopNewsList.size() > 0) {
                initBanner();
            } else {
                mRollingTopNewsView.setVisibility(View.VISIBLE);
                if (mTid == 1) {
                    if (mCid == 0) {
                        mRollingTopNewsView.setVisibility(View.VISIBLE);
                        //请求置顶新闻数据
                        mRollingTopNewsHelper.getTopNewsNew(new TopNewsCallback(FragmentMainNewsList.this));
                    }
                }
            }
        } else {
            if (mTid == 1) {
                if (mCid == 0) {
                    mRollingTopNewsView.setVisibility(View.VISIBLE);
                    //请求置顶新闻数据
                    mRollingTopNewsHelper.getTopNewsNew(new TopNewsRetryCallback(FragmentMainNewsList.this));
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs here because it needs the views from onCreateView and the helpers from
        // onCreate.
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            switch (requestCode) {
                case 1:
                case 2:
                case 3:
                case 4:
                    if (data != null) {
                        NewsArticle newsArticle = (NewsArticle) data.getParcelableExtra(ActivityMain.Companion.getKEY_NEWSARTICLE());
                        NewsArticle newsArticleDB = store.get(newsArticle.getArticle_id());
                        if (mAdapter != null) {
                            int j = 0;
                            for (int i = 0; i < mNewsArticleList.size(); i++) {//更新data
                                if (newsArticleDB.getArticle_id() == mNewsArticleList.get(i).getArticle_id()) {
                                    mNewsArticleList.set(j, newsArticleDB);
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                }
                                j++;
                            }
                        }
                    }
                    break;
                case 17:
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mCallBackUser is used by the scroll listener. A host that does not implement
        // CallBackUser makes this cast throw ClassCastException.
        mCallBackUser = (CallBackUser) mActivity;
    }

    @Override
    public void onClick(View view) {
        //提示点击
        switch (view.getId()) {
            case R.id.new_data_notify_view_text:
                // A tap hides the notice only while it is marked as showing, then clears that
                // mark, so the 2-second timer finds it already hidden.
                if (mIsPromptRefreshing) {
                    if (new_data_notify_view.getVisibility() == View.VISIBLE) {
                        new_data_notify_view.setVisibility(View.GONE);
                    }
                    mIsPromptRefreshing = !mIsPromptRefreshing;
                }
                break;
            case R.id.refresh_news:
                // The refresh button stops any running refresh animation (posted to the layout's
                // queue), hides the empty view and reloads as a first load (type 0).
                mBcRefreshLayout.post(() -> {
                            mBcRefreshLayout.finishRefresh();
                        }
                );
                emptyView.setVisibility(View.GONE);
                loadData(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without arguments, mTid keeps its default of 0 and the cursors and cid are 0, so neither
        // the banner nor the publish-button channel applies.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mMinArticleId = getArguments().getInt("autoId");
            mTid = getArguments().getInt("tid");
            mCid = getArguments().getInt("cid");
        } else {
            mMinArticleId = 0;
            mCid = 0;
        }
        store = NewsApplication.getApp().getBoxStore().boxFor(NewsArticle.class);
        box = NewsApplication.getApp().getBoxStore().boxFor(ArticleContentData.class);
        mExposeNewsbox = NewsApplication.getApp().getBoxStore().boxFor(ExposeNews.class);
        // Both helpers receive mActivity, which is why they are created here, after onAttach,
        // rather than at field initialisation.
        mNewsArticleHelper = new NewsArticleHelper(mActivity);
        mRollingTopNewsHelper = new RollingTopNewsHelper(mActivity);
        // Created before any view exists, so the scroll listener and the report interval never see
        // it null.
        mExposeNewsList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initView must run before setTheme, because setTheme styles the notice views that
        // initView looks up.
        mRootView = inflater.inflate(R.layout.fragment_main_newslist, container, false);
        initView();
        //设置背景颜色
        setTheme();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the OkGo requests tagged with this context, then stops the exposure timer so it
        // cannot fire after destruction.
        OkGo.getInstance().cancelTag(getContext());
        if (mDisposable != null) {
            // 如果存在订阅关系,就取消。
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 每个Item点击事件
     */
    public void onItemClick() {
        //注册需要响应点击的子view
        mAdapter.addChildClickViewIds(R.id.bt_play, R.id.author_icon,
                R.id.share_layout, R.id.author_more, R.id.collect_layout,
                R.id.digg_layout, R.id.news_collect_num_img, R.id.news_digg_num_img,
                R.id.layout_buy, R.id.tag1, R.id.tag2, R.id.tag3, R.id.news_img1, R.id.news_img2, R.id.news_img3,
                R.id.news_img4, R.id.news_img5, R.id.news_img6, R.id.news_img7, R.id.news_img8,
                R.id.news_img9);
        //子item的点击事件
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            switch (view.getId()) {
                case R.id.layout_buy: {//购买
                    //获取已安装应用包名
                    List<PackageInfo> packinfos = getActivity().getPackageManager().getInstalledPackages(0);
                    List<String> pnList = new ArrayList<>();
                    if (packinfos != null) {
                        for (int i = 0; i < packinfos.size(); i++) {
                            pnList.add(packinfos.get(i).packageName);
                        }
                    }

                    //打开购买链接
                    Uri uri = Uri.parse(mNewsArticleList.get(position).getBuyurl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    break;
                }
                case R.id.author_icon: {
                    //个人主页
                    Intent intent = new Intent(getActivity(), ActivityPersonInfo.class);
                    // startFrom 1 tells the profile page that it was opened from the home list.
                    intent.putExtra("user_id", mNewsArticleList.get(position).getAuthor_id());
                    intent.putExtra("startFrom", 1); // 从首页跳转
                    startActivity(intent);
                    break;
                }
                case R.id.bt_video_play:
                case R.id.bt_play:
                    //播放视频
                    Intent videoIntent = new Intent(getActivity(), ActivityTikTok.class);
                    videoIntent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), mNewsArticleList.get(position));
                    videoIntent.putExtra("videourl", mNewsArticleList.get(position).getArticle_videourl());
                    videoIntent.putExtra("video_url", mNewsArticleList.get(position).getArticle_videourl());
                    if (mNewsArticleList.get(position).getImglist() != null) {
                        String[] mImgsUrl = HtmlImgParser.translateImg(mNewsArticleList.get(position).getImglist());
                        videoIntent.putExtra("url", mImgsUrl[0]);
                    }
                    videoIntent.putExtra("from", 0);
                    videoIntent.putExtra("title", mNewsArticleList.get(position).getTitle());
                    videoIntent.putExtra("tid", mNewsArticleList.get(position).getArticle_id());
                    getActivity().startActivity(videoIntent);
                    break;
                case R.id.author_more:
                    // The follow popup attaches to the tapped row's menu icon and needs a
                    // logged-in user; otherwise the login page opens.
                    ImageView iv = (ImageView) mAdapter.getViewByPosition(position, R.id.author_more);
                    if (UserInfoDBHelper.isLogined()) {
                        if (SettingDBHelper.getIsNightTheme()) {
                            // The night and day builders differ only in the light status bar flag;
                            // both attach a CustomPopup for this position.
                            new XPopup.Builder(getActivity())
                                    .hasShadowBg(false)
                                    .isLightStatusBar(false)
                                    .borderRadius(20f)
                                    .atView(iv)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                                    .asCustom(new CustomPopup(getActivity(), position))
                                    .show();
                        } else {
                            new XPopup.Builder(getActivity())
                                    .hasShadowBg(false)
                                    .isLightStatusBar(true)
                                    .borderRadius(20)
                                    .atView(iv)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                                    .asCustom(new CustomPopup(getActivity(), position))
                                    .show();
                        }
                    } else {
                        startActivity(new Intent(getActivity(), ActivityUserLogin.class));
                    }
                    break;
                case R.id.share_layout:
                    //分享
                    share(position, mNewsArticleList.get(position));
                    break;
                case R.id.news_collect_num:
                case R.id.news_collect_num_img:
                case R.id.collect_layout:
                    //收藏
                    if (UserInfoDBHelper.isLogined()) {
                        NewsArticle mNewsArticle = mNewsArticleList.get(position);
                        //收藏
                        if (mNewsArticle.getIs_repin() == 0) {
                            UserActionHelper mUserActionHelper = new UserActionHelper();
                            mUserActionHelper.postUserAction(getActivity(), 1, mNewsArticle.getArticle_id(), new CollectCallback(FragmentMainNewsList.this, position, mNewsArticle));
                        } else {
                            UserActionHelper mUserActionHelper = new UserActionHelper();
                            mUserActionHelper.postUserAction(getActivity(), 3, mNewsArticle.getArticle_id(), new CancelCollectCallback(FragmentMainNewsList.this, mNewsArticle, position));
                        }
                    } else {
                        showToast("请登录后收藏");
                        startActivity(new Intent(getActivity(), ActivityUserLogin.class));
                    }
                    break;
                case R.id.news_digg_num:
                case R.id.news_digg_num_img:
                case R.id.digg_layout:
                    //点赞
                    if (UserInfoDBHelper.isLogined()) {
                        NewsArticle mNewsArticle = mNewsArticleList.get(position);
                        // The same postDiggAction call is used to like and to unlike; only the
                        // callback class differs, chosen by is_digg.
                        if (mNewsArticle.getIs_digg() == 0) {
                            UserActionHelper mUserActionHelper = new UserActionHelper();
                            mUserActionHelper.postDiggAction(mNewsArticle.getArticle_id(), new DiggCallback(FragmentMainNewsList.this, position, mNewsArticle));
                        } else {
                            UserActionHelper mUserActionHelper = new UserActionHelper();
                            mUserActionHelper.postDiggAction(mNewsArticle.getArticle_id(), new CancelDiggCallback(FragmentMainNewsList.this, mNewsArticle, position));
                        }
                    } else {
                        showToast("您还没有登录哦，请登录后再进行操作");
                        startActivity(new Intent(getActivity(), ActivityUserLogin.class));
                    }
                    break;
                // The nine image views map to image indices 0 to 8 in clickImg.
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
                // The three tag views map to tag indices 0 to 2 in clickTag.
                case R.id.tag1:
                    //点击Tag1
                    clickTag(position, 0);
                    break;
                case R.id.tag2:
                    //点击Tag2
                    clickTag(position, 1);
                    break;
                case R.id.tag3:
                    //点击Tag3
                    clickTag(position, 2);
                    break;
                default:
                    break;
            }
        });
        //每个Item的点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Mirrors the routing in clickImg for a whole-row tap. The ad (tid 11) and shop (tid
            // 10) checks do not stop the live or article routing that follows them.
            NewsArticle mNewsArticle = adapter.getItem(position);
            if ((mNewsArticle != null) && (mNewsArticle.getTid() == 11)) {
                //广告
                Intent intent = new Intent(getContext(), ActivityWebView.class);
                intent.putExtra("url", mNewsArticle.getUrl());// 传递的广告链接
                intent.putExtra("title", "");// 广告标题
                startActivity(intent);
            }
            if ((mNewsArticle != null) && (mNewsArticle.getTid() == 10)) {
                //获取已安装应用包名
                PackageManager packageManager = getActivity().getPackageManager();
                List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
                List<String> packageNames = new ArrayList<>();
                if (installedPackages != null) {
                    for (int i = 0; i < installedPackages.size(); i++) {
                        packageNames.add(installedPackages.get(i).packageName);
                    }
                }

                // The shop branch reads the buy URL from mNewsArticleList at the same position the
                // adapter passed.
                Uri uri = Uri.parse(mNewsArticleList.get(position).getBuyurl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
            //是否为直播新闻
            if (mNewsArticle != null && mNewsArticle.getIslive() == 1) {
                Intent intent = new Intent(mActivity, ActivityArticleContentLive.class);
                intent.putExtra(ActivityMain.Companion.getKEY_NEWS_POSITION(), position);
                intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), mNewsArticle);
                intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.MainPage.getCode());
                mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_NEWS());
                // Only the live route sets the fade-in and fade-out transition.
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {  //跳转文章页面
                if (mNewsArticle != null) {
                    if (mNewsArticle.getShowtype() == 10) {
                        Intent intent = new Intent(mActivity, ActivityArticleContentPic.class);
                        intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), mNewsArticle);
                        intent.putExtra("START_FROM", ActivityArticleContentPic.StartFrom.UserPic.getCode());
                        mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_USER_PIC());
                    } else if (mNewsArticle.getShowtype() == 9) {
                        Intent intent = new Intent(mActivity, ActivityArticleContentReview.class);
                        intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), mNewsArticle);
                        intent.putExtra("START_FROM", ActivityArticleContentPic.StartFrom.UserPic.getCode());
                        mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_USER_PIC());
                    } else {
                        //普通新闻
                        Intent intent = new Intent(mActivity, ActivityArticleContent.class);
                        intent.putExtra(ActivityMain.Companion.getKEY_NEWS_POSITION(), position);
                        intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), mNewsArticle);
                        intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.MainPage.getCode());
                        // Same tid-to-request-code mapping as in clickImg; a tid outside 1 to 9
                        // opens nothing.
                        switch (mTid) {
                            case 4:
                                mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_TOP());
                                break;
                            case 1:
                                mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_NEWS());
                                break;
                            case 6:
                                mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_REVIEW());
                                break;
                            case 7:
                                mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_REVIEW());
                                break;
                            case 5:
                                mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_REVIEW());
                                break;
                            case 3:
                                mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_PICS());
                                break;
                            case 9:
                            case 8:
                                mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_REVIEW());
                                break;
                            case 2:
                                mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_REVIEW());
                                break;
                        }
                    }
                } else {
                    requestNetError();
                }
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        //顶部轮播
        if (mTid == 1) {
            if (mCid == 0) {
                xBanner.startAutoPlay();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //顶部轮播
        if (mTid == 1) {
            if (mCid == 0) {
                xBanner.stopAutoPlay();
            }
        }
    }

    /**
     * After a 200 ms delay, shows the publish button when asked and the "isUserWrite" preference
     * (default true) allows it; otherwise it sets it to INVISIBLE, which keeps its layout space.
     * It posts nothing when the fragment has no activity, and any exception is ignored.
     */
    public void seIstFabButton(boolean is) {
        try {
            if (getActivity() != null) {
                new android.os.Handler().postDelayed(() -> {
                    if (is) {
                        fab.setVisibility(View.VISIBLE);
                        if ((boolean) SPUtils.get(getActivity(), "isUserWrite", true)) {//可写
                            fab.setVisibility(View.VISIBLE);
                        } else {
                            fab.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        fab.setVisibility(View.INVISIBLE);
                    }
                }, 200);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Night theme uses the night window background, notice drawable and notice text colour; day
     * theme uses the primary colour with white notice text. Only a missing resource is caught, so
     * the notice views must already exist.
     */
    public void setTheme() {
        try {
            if (SettingDBHelper.getIsNightTheme()) {
                if (mRootView != null) {
                    if (mActivity != null) {
                        mRootView.setBackgroundColor(mActivity.getResources().getColor(R.color.window_background_night));
                    }
                }
                if (mTid == 1) {
                    if (mCid == 0) {

                    }
                }
                new_data_notify_view.setBackgroundResource(R.drawable.main_list_refresh_notify_night);
                new_data_notify_view_text.setTextColor(mActivity.getResources().getColor(R.color.new_data_notify_text_night));
            } else {
                if (mRootView != null) {
                    if (mActivity != null) {
                        mRootView.setBackgroundColor(mActivity.getResources().getColor(R.color.color_primary_app));
                    }
                }
                if (mTid == 1) {
                    if (mCid == 0) {

                    }
                }
                new_data_notify_view.setBackgroundResource(R.drawable.main_list_refresh_notify);
                new_data_notify_view_text.setTextColor(Color.WHITE);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each visible hint decides the publish button and restarts the report timer. Hiding stops
        // the timer, but keeps the pending exposures for the next visible period.
        super.setUserVisibleHint(isVisibleToUser);
        //当前fragment可见时定时上报曝光数据
        if (isVisibleToUser) {
            if (mTid == 8 || mTid == 7) {
                seIstFabButton(true);
            } else {
                seIstFabButton(false);
            }
            // The old subscription is disposed first, so repeated visible hints never run two
            // timers at once.
            if (mDisposable != null) {
                // 如果存在订阅关系,就取消。
                mDisposable.dispose();
                mDisposable = null;
            }
            try {
                // Emits at once and then every 60 seconds, handled on the main thread, the same
                // thread the scroll listener uses to fill the list.
                mDisposable = Observable.interval(0, 60, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(t -> {
                            if (mExposeNewsList.size() > 0) {
                                UserHelper mUserHelper = new UserHelper();
                                String newsArticlePostureStr = "";
                                for (ExposeNews mExposeNews : mExposeNewsList) {
                                    // Example: ids 5 and 9 build "5,9,"; after trim, the last
                                    // character is cut, giving "5,9". The loop only runs when the
                                    // list is non-empty, so the cut always removes a comma.
                                    newsArticlePostureStr = newsArticlePostureStr + mExposeNews.getId() + ",";
                                }
                                // The list is emptied before the request is made, so these ids are
                                // not kept for a later tick.
                                mExposeNewsList.clear();
                                newsArticlePostureStr = newsArticlePostureStr.trim();
                                int length = newsArticlePostureStr.length();
                                newsArticlePostureStr = newsArticlePostureStr.substring(0, length - 1);
                                mUserHelper.postPosure(newsArticlePostureStr, new PostureCallback(FragmentMainNewsList.this));
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (mDisposable != null) {
                // 如果存在订阅关系,就取消。
                mDisposable.dispose();
                mDisposable = null;
            }
        }
    }

    /**
     * Attach popup for an author's row menu. On create it sends follow code 6 for the author, so
     * the callback can fill the text view. A tap sends 5 when isFollowed is true, or 4 otherwise,
     * then dismisses.
     */
    public class CustomPopup extends AttachPopupView {
        /**
         * Index into mNewsArticleList of the row that opened the popup.
         */
        int position;

        public CustomPopup(@NonNull Context context, int position) {
            super(context);
            this.position = position;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_menu_item;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            TextView texts = findViewById(R.id.textFollow);
            NewsArticle newsArticle = mNewsArticleList.get(position);
            userFollow(newsArticle.getAuthor_id(), 6, newsArticle.getEditor(), texts);
            texts.setOnClickListener(v -> {
                if (isFollowed) {//已关注，取消关注
                    userFollow(newsArticle.getAuthor_id(), 5, newsArticle.getEditor(), texts);
                } else {
                    userFollow(newsArticle.getAuthor_id(), 4, newsArticle.getEditor(), texts);
                }
                dismiss();
            });
        }
    }

    /**
     * Same follow menu as CustomPopup, but shown with CustomPopWindow as a drop-down under iv,
     * with the background dimmed to 0.95 alpha.
     */
    public void showPopupWindow(ImageView iv, int position) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_menu_item, null);
        TextView texts = (TextView) contentView.findViewById(R.id.textFollow);
        NewsArticle newsArticle = mNewsArticleList.get(position);
        userFollow(newsArticle.getAuthor_id(), 6, newsArticle.getEditor(), texts);
        texts.setOnClickListener(v -> {
            if (isFollowed) {//已关注，取消关注
                userFollow(newsArticle.getAuthor_id(), 5, newsArticle.getEditor(), texts);
            } else {
                userFollow(newsArticle.getAuthor_id(), 4, newsArticle.getEditor(), texts);
            }
            // mPopWindow is assigned by the builder chain below, before any tap on the text can
            // reach this listener.
            mPopWindow.dissmiss();
        });
        //创建并显示popWindow
        mPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.95f)
                .setOnDissmissListener(() -> {
                })
                .create()
                //以iv为锚点显示
                .showAsDropDown(iv, 0, 0);
    }
}
