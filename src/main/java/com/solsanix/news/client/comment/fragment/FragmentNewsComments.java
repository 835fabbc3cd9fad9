/*
 * Shows the comment list for one article in a fragment, loads it page by page from CommentsHelper,
 * and lets the user post, reply to, vote on, copy, report and delete comments. onCreate reads the
 * article and list type from the arguments, and onCreateView binds the views. onActivityCreated
 * then runs initView, which starts the first load, followed by initEvent, which wires the clicks
 * and the paging on scroll. The rows live in mAllComment and the adapter, and the vote state of
 * each fetched page is restored from the local ObjectBox comment box. minirid carries the paging
 * cursor, while mReviewId, mReplyName and mPostion carry the current reply target from reply
 * through the input dialog to postComment.
 */
package com.solsanix.news.client.comment.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.solsanix.news.client.FragmentBase;
import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.comment.DialogCommentInput;
import com.solsanix.news.client.comment.adapter.AdapterNewsComment;
import com.solsanix.news.client.comment.logic.NewCommentHelper;
import com.solsanix.news.client.http.ArticleInfoHelper;
import com.solsanix.news.client.http.CommentsHelper;
import com.solsanix.news.client.http.UserHelper;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.model.bean.CommSendExcep;
import com.solsanix.news.client.model.bean.MessageComment;
import com.solsanix.news.client.model.bean.NewComment;
import com.solsanix.news.client.model.bean.NewComment_;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.ReplyBean;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.news.ActivitySearchNews;
import com.solsanix.news.client.user.userinfoeditor.ActivityMyInfoEditor;
import com.solsanix.news.client.util.AppUtil;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.util.regex.HtmlImgParser;
import com.solsanix.news.client.view.dialog.CustomPopupGift;
import com.solsanix.news.client.view.dialog.CustomPopupNormalDialog;
import com.solsanix.news.client.view.dialog.DialogComment;
import com.solsanix.news.client.view.dialog.VerifyPopupWindow;
import com.solsanix.news.client.view.loading.AVLoadingIndicatorView;
import com.pelsaria.commonutils.AnimUtil;
import com.pelsaria.commonutils.input.InputUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lzy.okgo.utils.HttpUtils;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FragmentNewsComments extends FragmentBase {
    BoxStore boxStore;
    Box<NewComment> boxComment;
    public AdapterNewsComment mAllCommentAdapter;
    RecyclerView ry_comment;
    private int lastVisibleItem;
    LinearLayoutManager linearLayoutManager;
    /**
     * Paging cursor: the id of the last comment of the most recent non-empty page, sent to
     * getNewsComments so the next page continues after it. A value of 0 asks for the list from its
     * start, and it is reset before every first load and refresh.
     */
    private long minirid = 0;
    Button bt_login;
    SwipeRefreshLayout refresh;
    TextView no_more_comment_txt;
    RelativeLayout comment_empty_view;
    Box<NewsArticle> box;
    /**
     * Index into mAllComment, not an adapter position. postComment reads it after a successful
     * reply, so it must be set before reply opens the input dialog.
     */
    int mPostion;//记录回复的列表位置
    private NewsArticle mNewsArticle = null;
    private String mCommentContent = "";
    /**
     * 0 means a top-level comment. Any other value makes postComment treat the send as a reply and
     * patch the row at mPostion instead of reloading the list.
     */
    private long mReviewId = 0;//回复ID
    private String mReplyName = "";//回复NAME
    private CommentsHelper mCommentsHelper;//评论Helper
    private NewCommentHelper mNewCommentHelper; //评论HELPER
    private CommSendExcep mCommSendExcep;
    LinearLayout mCommentsBottomBar;
    List<ReplyBean> mReplyBeanlist = new ArrayList<>();
    /**
     * Type 1 takes its first page from the newer getComment call. Type 2 never pages on scroll.
     * Type 3 needs a logged-in user and reports its row count through a sticky MessageComment
     * event.
     */
    int mType;//评论类型
    /**
     * Backing list of the rows. The adapter may hold this same list or a different one, which is
     * why several places compare adapter.getData() with it by identity before changing both.
     */
    List<NewComment> mAllComment = new ArrayList<>();
    TextView tv_title;
    ImageView mContentCommentEditBtn;
    RelativeLayout relativeLayout;//偏移view
    LinearLayout mProgresView;//菊花
    AVLoadingIndicatorView mPv;//菊花动画
    /**
     * For type 3 without a login, only the login button is shown and the rest of the setup is
     * skipped; onResume calls this method again once the login returns. Otherwise it builds the
     * layout manager and the adapter with its footer, shows the spinner only for type 1, starts
     * the first load and installs pull-to-refresh.
     */
    private void initView() {
        if (mType==3&&!UserInfoDBHelper.isLogined()){
            bt_login.setVisibility(View.VISIBLE);
            return;
        }
        // When the article's display title equals this exact string, the full article details are
        // fetched in the background through initArticleInfoData.
        if (mNewsArticle.getDisplay_title()!=null&&mNewsArticle.getDisplay_title().equals("快科技快科技")){
            initArticleInfoData();
        }
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        ry_comment.setLayoutManager(linearLayoutManager);
        mAllCommentAdapter = new AdapterNewsComment(mAllComment);
        mAllCommentAdapter.setUserID(mNewsArticle.getUserid());
        mAllCommentAdapter.setFooterView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_more_comment, null));

        if (mType==1) {
            mProgresView.setVisibility(View.VISIBLE);
            mPv.show();
        }else {
            mProgresView.setVisibility(View.INVISIBLE);
            mPv.hide();
        }
        loadComment(0);
        refresh.setColorSchemeColors(getResources().getColor(R.color.color_primary_day_blue));
        refresh.setOnRefreshListener(() -> {
            // The refresh waits 500 ms, resets the cursor and reloads. The spinner is cleared
            // right after the request is issued, not when its answer arrives.
            new Handler().postDelayed(() -> {
                        //刷新列表
                        minirid = 0;
                        loadComment(2);
                        refresh.setRefreshing(false);
                    }
                    , 500);
        });
    }
    /**
     * Binds the views from the freshly inflated root. It runs from onCreateView, so these fields
     * are set before initView and initEvent use them.
     */
    private void findViews(){
        ry_comment=mRootView.findViewById(R.id.ry_comment);
        bt_login=mRootView.findViewById(R.id.bt_login);
        refresh=mRootView.findViewById(R.id.refresh);
        no_more_comment_txt=mRootView.findViewById(R.id.no_more_comment_txt);
        comment_empty_view=mRootView.findViewById(R.id.comment_empty_view);
        mContentCommentEditBtn=mRootView.findViewById(R.id.comment_edit_btn);
        relativeLayout=mRootView.findViewById(R.id.comments_bottom_bar_fl);
        mPv=mRootView.findViewById(R.id.pb_loading);
        mProgresView=mRootView.findViewById(R.id.layout_myprogress);
    }

    /**
     * loadType 0 is the first load, 1 appends the next page and 2 is a refresh. For type 1, the
     * first load and refresh come from getComment and replace the rows. Every other case goes to
     * getNewsComments with the minirid cursor. Each successful answer hides the loading spinner.
     * Example: a page whose last comment has id 5120 makes the next load-more call ask for rows
     * after 5120.
     */
    private void loadComment(int loadType) {
        try {
            //首次加载和下拉刷新从头开始，加载更多接着当前最后一条的id
            if (loadType == 0 || loadType == 2)
                minirid = 0;
            // Only a load-more (loadType 1) for type 1 falls through to the older call below.
            if (mType == 1 && loadType != 1) {
                //全部评论 首次加载和下拉刷新走新接口
                mCommentsHelper.getComment(mNewsArticle.getArticle_id(), 0, new CommentsHelper.GetComments() {
                    @Override
                    public void onSuccess(int code, List<NewComment> list) {
                        mProgresView.setVisibility(View.GONE);
                        mPv.hide();//
                        // Any code other than 200 is treated as an empty list: the empty view is
                        // shown and the footer removed.
                        if (code == 200) {
                            // The cursor is taken from the last row so a later load-more on this
                            // list continues from there.
                            minirid = list.get(list.size() - 1).getId();
                            // Inside one ObjectBox transaction, each fetched comment is matched by
                            // id against its stored copy. A stored vote is carried onto the new
                            // object so the vote marker survives the reload; nothing is written
                            // back to the box.
                            boxStore.runInTx(() -> {
                                for (NewComment newComment : list) {
                                    List<NewComment> box = boxComment.query().equal(NewComment_.id, newComment.getId()).build().find();
                                    if (!box.isEmpty() && box.get(0).isVote()) {
                                        newComment.setVote(true);
                                    }
                                }
                            });
                            mAllComment.clear();
                            mAllComment.addAll(list);
                            // setNewInstance hands the adapter mAllComment itself. On every full
                            // reload the adapter is attached again and its click handlers are
                            // registered again.
                            mAllCommentAdapter.setNewInstance(mAllComment);//第一次
                            ry_comment.setAdapter(mAllCommentAdapter);
                            setAdapterOncicklister();
                            //读取评论列表不为空，设置为不显示文字
                            comment_empty_view.setVisibility(View.GONE);
                            // postComment sets isPost after a top-level comment, so this reload
                            // scrolls to the first row. The flag is then cleared so that later
                            // reloads keep their scroll position.
                            if (isPost) {
                                ry_comment.smoothScrollToPosition(0);
                                isPost = false;
                            }
                        } else {
                            comment_empty_view.setVisibility(View.VISIBLE);
                            mAllCommentAdapter.removeAllFooterView();
                        }
                    }
                    @Override
                    public void onFailure(int code, String errr) {
                        mProgresView.setVisibility(View.GONE);
                        mPv.hide();
                    }
                });
                return;
            }
            //其它类型和全部评论里的加载更多走旧接口
            mCommentsHelper.getNewsComments(mNewsArticle.getArticle_id(), mType, minirid, new CommentsHelper.GetComments() {
                @Override
                public void onSuccess(int code, List<NewComment> list) {
                    mProgresView.setVisibility(View.GONE);
                    mPv.hide();//
                    // Same vote carry-over as above, skipped for an empty page.
                    if (list.size() > 0) {
                        boxStore.runInTx(() -> {
                            for (NewComment newComment : list) {
                                List<NewComment> box = boxComment.query().equal(NewComment_.id, newComment.getId()).build().find();
                                if (!box.isEmpty() && box.get(0).isVote()) {
                                    newComment.setVote(true);
                                }
                            }
                        });
                    }
                    switch (loadType) {
                        case 0:
                        case 2:
                            // Type 1 never reaches here with loadType 0 or 2, because it returned
                            // above, so this branch only runs for the other types.
                            if (mType != 1) {
                                if (list.size() > 0) {
                                    mAllComment.clear();
                                    mAllComment.addAll(list);
                                    if (mAllCommentAdapter != null) {
                                        // These steps, including moving the cursor, run only when
                                        // the adapter already exists.
                                        mAllCommentAdapter.setNewData(list);
                                        minirid = list.get(list.size() - 1).getId();
                                        if (isPost) {
                                            ry_comment.smoothScrollToPosition(0);
                                            isPost = false;
                                        }
                                        ry_comment.setAdapter(mAllCommentAdapter);
                                        setAdapterOncicklister();
                                        //读取评论列表不为空，设置为不显示文字
                                        comment_empty_view.setVisibility(View.GONE);
                                        // Type 3 reports the number of rows it just loaded through
                                        // a sticky event with code 222; an empty page reports 0
                                        // below.
                                        if (mType==3){
                                            EventBus.getDefault().postSticky(MessageComment.getInstance(222,list.size()));
                                        }
                                    }
                                } else {
                                    comment_empty_view.setVisibility(View.VISIBLE);
                                    // An empty first page or refresh shows the empty view and
                                    // drops the footer.
                                    mAllCommentAdapter.removeAllFooterView();
                                    if (mType==3){
                                        no_more_comment_txt.setText("没有评论？快留下你的金句吧！");
                                        EventBus.getDefault().postSticky(MessageComment.getInstance(222,0));
                                    }
                                }
                            }
                            break;
                        case 1:
                            if (list.size() > 0) {
                                // When the adapter holds mAllComment itself, addData already
                                // appends to it, and adding here too would put each row in twice.
                                // The identity check keeps both lists in step either way.
                                if (mAllCommentAdapter.getData() != mAllComment) {
                                    mAllComment.addAll(list);
                                }
                                minirid = list.get(list.size() - 1).getId();
                                mAllCommentAdapter.addData(list);
                            }
                            break;
                        default:
                            break;
                    }
                }
                @Override
                public void onFailure(int code, String errr) {
                    mProgresView.setVisibility(View.GONE);
                    mPv.hide();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The arguments go under the keys that onCreate reads back.
     */
    public static FragmentNewsComments newInstance(NewsArticle article, int type) {
        FragmentNewsComments fragment = new FragmentNewsComments();
        Bundle args = new Bundle();
        args.putParcelable("article", article);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Without a login this opens the login screen and returns. A new top-level comment clears any
     * reply target left from before, so the post goes out with review id 0; a reply keeps the id
     * and name set by reply. The send callback rejects empty text with a toast and otherwise hands
     * the text to postComment.
     */
    private void openEditTextFocus(boolean isReply) {
        if (!UserInfoDBHelper.isLogined()){
            Intent intent = new Intent(getContext(), ActivityUserLogin.class);
            startActivity(intent);
            return;
        }
        if (!isReply) {
            mReplyName = "";
            mReviewId = 0;
        }
        // Runs before the dialog opens, with the same mCommSendExcep object that onStop and failed
        // sends save through saveCommSendExcep.
        mNewCommentHelper.getCommSendExcep(mCommSendExcep, "", mNewsArticle.getArticle_id());
        Dialog dialog = new DialogCommentInput(getActivity(), "", mReplyName, new DialogCommentInput.onBtnCommentClickListener() {

            @Override
            public void showEmoji() {
            }

            @Override
            public void sendComment(String content, String mCommentType) {
                // When AppUtil.isSingle() returns true, the send is dropped without any message.
                if (AppUtil.isSingle()) {
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    showToast(NewsApplication.sAppContext.getResources().getString(R.string.comments_send_noword));
                    return;
                }
                postComment(content);
            }
        });
        // The dialog window's layout params are set to full width, and the window is asked to show
        // the soft keyboard right away.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        InputUtils.showSoftInputFromWindow(getActivity());
        dialog.setOnDismissListener(dialogInterface -> {
        });
        dialog.show();
    }
    public void initEvent() {
        mContentCommentEditBtn.setOnClickListener(view -> openEditTextFocus(false));
        // Tapping the empty view first shows the bottom bar with an animation. It then opens a
        // fresh comment input 300 ms later, but only if the fragment is still attached.
        comment_empty_view.setOnClickListener(view -> HttpUtils.runOnUiThread(() -> {
            try {
                AnimUtil.show(relativeLayout);
                new Handler().postDelayed(() -> {
                    if (isAdded()) openEditTextFocus(false);
                }, 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
        bt_login.setOnClickListener(view -> {
            // The isLoad flag tells onResume that this login started from the list, so it can
            // rebuild the list once the user is back.
            SPUtils.put(getActivity(),"isLoad",true);
            Intent intent=new Intent(getActivity(), ActivityUserLogin.class);
            startActivity(intent);
        });
        ry_comment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging checks run only when scrolling stops. Example: with 21 items and last
                // visible position 20, 20 + 1 equals 21, so a load-more is posted 300 ms later. A
                // list with a single item does not page, and type 2 never pages.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取最后一个可见view的位置
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    if (linearLayoutManager.getItemCount() == 1)
                        return;
                    //判断是否滚动到底部
                    if (lastVisibleItem + 1 == linearLayoutManager.getItemCount()) {
                        if (mType == 2){
                            return;
                        }
                        else {
                            new Handler().postDelayed(() -> loadMoreComments(), 300);
                        }
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition() ;
            }
            private void loadMoreComments(){
                loadComment(1);
            }
        });
    }

    /**
     * initView runs before initEvent because the scroll listener reads the linearLayoutManager
     * that initView creates.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initEvent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both boxes come from the application's BoxStore. boxComment holds the stored vote state
        // that every load reads.
        boxStore = NewsApplication.getApp().getBoxStore();
        boxComment=boxStore.boxFor(NewComment.class);
        box = NewsApplication.getApp().getBoxStore().boxFor(NewsArticle.class);
        mCommentsHelper = new CommentsHelper();
        mNewCommentHelper = new NewCommentHelper(getContext(), mCommentsHelper);
        mCommSendExcep = new CommSendExcep();
        // Without arguments, the fragment has no article and defaults to type 1.
        if (getArguments() != null) {
            mNewsArticle = getArguments().getParcelable("article");
            mType = getArguments().getInt("type");
        } else {
            mNewsArticle = null;
            mType = 1;
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_news_comments, container, false);
        findViews();
        return mRootView;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the content_comment preference, which postComment also empties after a
        // successful send.
        SPUtils.put(getActivity(), "content_comment", "");
    }
    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds a type-3 list only when the user is now logged in and the isLoad flag set by
        // the login button is still true. The flag is reset so the rebuild happens once per login.
        if (UserInfoDBHelper.isLogined()&&mType == 3) {
            boolean isLoad = (boolean) SPUtils.get(getActivity(), "isLoad", false);
            if (isLoad) {
                bt_login.setVisibility(View.GONE);
                SPUtils.put(getActivity(),"isLoad",false);
                initView();
            }
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        // Stores the current content and reply id through saveCommSendExcep each time the fragment
        // stops.
        mNewCommentHelper.saveCommSendExcep(mCommSendExcep, mCommentContent, mNewsArticle.getArticle_id(), mReviewId, "");
    }

    /**
     * Set by postComment after a top-level comment, and cleared by the next successful full load
     * once that load has scrolled to the first row.
     */
    boolean isPost = false;

    /**
     * Sends the content to the article, as a reply when mReviewId is non-zero. On code 1, a
     * top-level comment triggers a full reload, while a reply is added to the cached reply preview
     * of the row at mPostion and only that row is redrawn. Afterwards the text, reply target and
     * stored content are cleared and the keyboard is hidden. Other codes show the server message,
     * and codes -2, 19 and 179 also open a verification popup or dialogs leading to the profile
     * editor.
     */
    public void postComment(String content) {
        mCommentContent = content;
        mCommentsHelper.postComments(mNewsArticle.getArticle_id(), mReviewId, mCommentContent, new CommentsHelper.PostNewsCommentsContent() {
            @Override
            public void onSuccess(int code, String errStr, NewComment comment) {
                showToast(errStr);
                if (code == 1) {
                    // Captured here because the comment type decides, at the end, whether the
                    // article's review count grows.
                    int type = comment.getType();
                    if (mReviewId == 0) {
                        isPost = true;
                        minirid = 0;
                        loadComment(0);
                        comment_empty_view.setVisibility(View.GONE);
                    }else {
                        //找到这条评论位置
                        mReplyBeanlist = mAllComment.get(mPostion).getReply();
                        // The preview puts the new reply first. Example: [A, B] loses B at index 1
                        // and becomes [new, A]; a single [A] becomes [new, A]; an empty list
                        // becomes [new]. Anonymous users get the guest label in place of a user
                        // name.
                        switch (mReplyBeanlist.size()) {
                            case 0:
                                if (UserInfoDBHelper.getUserIsAnonymous()) {
                                    mReplyBeanlist.add(new ReplyBean("", HtmlImgParser.replaceEmoji(mCommentContent), "游客"));
                                } else {
                                    mReplyBeanlist.add(new ReplyBean(UserInfoDBHelper.getUser().getUser_Name(), HtmlImgParser.replaceEmoji(mCommentContent), ""));
                                }
                                break;
                            case 1:
                                if (UserInfoDBHelper.getUserIsAnonymous()) {
                                    mReplyBeanlist.add(0, new ReplyBean("", HtmlImgParser.replaceEmoji(mCommentContent), " 游客"));
                                } else {
                                    mReplyBeanlist.add(0, new ReplyBean(UserInfoDBHelper.getUser().getUser_Name(), HtmlImgParser.replaceEmoji(mCommentContent), ""));
                                }
                                break;
                            default:
                                //删除第二条回复
                                mReplyBeanlist.remove(1);
                                if (UserInfoDBHelper.getUserIsAnonymous()) {
                                    mReplyBeanlist.add(0, new ReplyBean("", HtmlImgParser.replaceEmoji(mCommentContent), " 游客"));
                                } else {
                                    mReplyBeanlist.add(0, new ReplyBean(UserInfoDBHelper.getUser().getUser_Name(), HtmlImgParser.replaceEmoji(mCommentContent), ""));
                                }
                                break;
                        }
                        // The reply counter grows by one and the changed list is stored back on
                        // the row. The redraw uses mPostion + 1 as the adapter position, the same
                        // one-row offset that the vote and popup code use.
                        mAllComment.get(mPostion).setReplycount(mAllComment.get(mPostion).getReplycount() + 1);
                        mAllComment.get(mPostion).setReply(mReplyBeanlist);
                        //局部刷新
                        mAllCommentAdapter.notifyItemRangeChanged(mPostion + 1, 1);
                    }
                    //重置评论内容
                    mCommentContent = "";
                    // Saved with empty content so the stored text no longer holds what was sent.
                    // This runs before mReviewId is cleared, so the save still carries the reply
                    // id.
                    mNewCommentHelper.saveCommSendExcep(mCommSendExcep, mCommentContent, mNewsArticle.getArticle_id(), mReviewId, "");
                    mReviewId = 0;
                    mReplyName = "";
                    if (getContext() != null) {
                        SPUtils.put(getContext(), "content_comment", "");
                    }
                    InputUtils.hideCommentSoftInput(getActivity());

                    // For comment types other than 1, the change is announced with sticky event
                    // code 55 carrying mType, and the local article's review count grows by one.
                    if (type != 1) {
                        EventBus.getDefault().postSticky(MessageComment.getInstance(55, mType));
                        mNewsArticle.setReview_count(mNewsArticle.getReview_count() + 1);
                    }
                } else if (code == -2) { // 后台反馈veriy错误,弹出验证层
                    showToast(errStr);
                    VerifyPopupWindow popUp = new VerifyPopupWindow(getActivity());
                    popUp.showPopupWindow();
                } else if (code == 19) {// 后台反馈昵称错误
                    showToast(errStr);
                    new AlertDialog.Builder(getActivity()).setMessage("很抱歉，因为您的用户名涉嫌违规，请您修改昵称后才可发表评论")
                            .setNegativeButton("前往修改", (dialog, which) -> openEditorFromNoNickname(dialog, which))
                            .create().show();
                } else if (code == 179) {// 后台要求绑定
                    new AlertDialog.Builder(getActivity())
                            .setMessage(errStr)
                            .setPositiveButton("我知道了", (dialog, which) -> onAcknowledge(dialog, which))
                            .setNegativeButton("前往绑定", (dialog, which) -> openEditorForBinding(dialog, which))
                            .create().show();

                } else {
                    showToast(errStr);
                }
            }

            private void openEditorFromNoNickname(DialogInterface dialog, int which) {
                Intent intent = new Intent(getActivity(), ActivityMyInfoEditor.class);
                // The editor receives from 0 in the nickname case and from 1 in the binding case
                // below.
                intent.putExtra("from", 0);
                startActivity(intent);
            }

            private void onAcknowledge(DialogInterface dialog, int which) {
            }

            private void openEditorForBinding(DialogInterface dialog, int which) {
                Intent intent = new Intent(getActivity(), ActivityMyInfoEditor.class);
                intent.putExtra("from", 1);
                startActivity(intent);
            }

            @Override
            public void onFailure(int error) {
                // On a network failure, the unsent text and reply id are saved through
                // saveCommSendExcep, and the reply target is left in place.
                showToast(NewsApplication.sAppContext.getResources().getString(R.string.net_err_desc));
                mNewCommentHelper.saveCommSendExcep(mCommSendExcep, mCommentContent, mNewsArticle.getArticle_id(), mReviewId, "");
            }
        });
    }

    /**
     * Sets the reply target before opening the input with isReply true, which keeps the target
     * from being cleared. Callers set mPostion first so that postComment patches the right row.
     */
    public void reply(long appendReviewId, String appendUserName) {
        mReviewId = appendReviewId;
        mReplyName = appendUserName;
        HttpUtils.runOnUiThread(() -> {
            try {
                openEditTextFocus(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Registers the long-press menu and the child-view click handling on the current adapter;
     * loadComment calls it after each full load. Child clicks go by view id. The reply count opens
     * the reply dialog, the two vote views call postVote and the avatar visits the user. The model
     * label searches for that model, the more button opens an owner or non-owner popup, and the
     * reply button starts a reply.
     */
    public void setAdapterOncicklister() {
        mAllCommentAdapter.setOnItemLongClickListener((baseQuickAdapter, view, position) -> {
            List<NewComment> list = mAllComment;
            if (list != null)
                showCommentDialog(list, mAllCommentAdapter, position);
            // Returning false reports the long press as not consumed.
            return false;
        });
        mAllCommentAdapter.addChildClickViewIds(R.id.tv_commnent_reply_num, R.id.tv_comment_oppose, R.id.tv_comment_supoort, R.id.lavc_user_head, R.id.tv_comment_reply, R.id.tv_comment_model, R.id.comment_more);
        // The lambda's third parameter shadows the mPostion field. Inside it, mPostion is the
        // clicked index, and the field is written only through this.mPostion in the reply case.
        mAllCommentAdapter.setOnItemChildClickListener((baseQuickAdapter, view, mPostion) -> {
            int id = view.getId();
            NewComment comment = mAllComment.get(mPostion);
            switch (id) {
                case R.id.tv_commnent_reply_num: {
                    //展开回复数
                    FragmentCommentDialog dialog =
                            FragmentCommentDialog.newInstance(mAllComment.get(mPostion), mNewsArticle.getArticle_id(), mAllComment.get(mPostion).getReplycount(),mNewsArticle.getUserid());
                    dialog.show(getChildFragmentManager(), "dialog");
                    break;
                }
                case R.id.tv_comment_oppose: {
                    //反对
                    postVote(mAllComment, mAllCommentAdapter, mPostion, comment.getId(), "oppose");
                    break;
                }
                case R.id.tv_comment_supoort: {
                    //支持
                    postVote(mAllComment, mAllCommentAdapter, mPostion, comment.getId(), "support");
                    break;
                }
                case R.id.lavc_user_head: {
                    //个人页
                    mNewCommentHelper.visitUser(mAllComment, mPostion, mNewsArticle.getArticle_id());
                    break;
                }
                case R.id.tv_comment_model: {
                    //设备型号
                    if (comment.getModel().contains("浏览器") || comment.getModel().contains("客户端")) {
                    } else {
                        Intent intent = new Intent(getActivity(), ActivitySearchNews.class);
                        intent.putExtra("search_key", comment.getModel());
                        intent.putExtra("from", 1);
                        startActivity(intent);
                    }
                    break;
                }
                case R.id.comment_more: {
                    //点击后多功能面板
                    if (UserInfoDBHelper.isLogined()) {
                        // Own comments, matched by user id, get the delete popup; other comments
                        // get the report, block, forbid and gift actions. Both popups anchor at
                        // the row's more button, found at adapter position index + 1.
                        if (UserInfoDBHelper.getUser().getUser_id() == comment.getUserid()) {
                            //自己的评论多功能面板
                            new XPopup.Builder(getActivity())
                                    .hasShadowBg(false)
                                    .isLightStatusBar(false)
                                    .atView(mAllCommentAdapter.getViewByPosition(mPostion + 1, R.id.comment_more))
                                    .asCustom(new CustomPopup(getContext(), mPostion)).show();
                        } else {
                            //别人的评论多功能面板
                            new XPopup.Builder(getActivity())
                                    .hasShadowBg(false)
                                    .isLightStatusBar(false)
                                    .atView(mAllCommentAdapter.getViewByPosition(mPostion + 1, R.id.comment_more))
                                    .asCustom(new CustomPopup1(getContext(), mPostion, comment)).show();
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), ActivityUserLogin.class);
                        startActivity(intent);
                    }
                    break;
                }
                case R.id.tv_comment_reply: {
                    //评论（回复）
                    this.mPostion = mPostion;
                    // An empty getAusername falls back to getUsername as the reply name passed on
                    // to the input dialog.
                    if (comment.getAusername().equals("")) {
                        reply(comment.getId(), comment.getUsername());
                    } else {
                        reply(comment.getId(), comment.getAusername());
                    }
                    break;
                }
            }
        });
    }

    /**
     * Builds the long-press menu for one row; the callbacks capture the list, row and position as
     * they were when the menu opened. bt_provte sends a support vote and bt_vote an oppose vote.
     * Report goes through NewCommentHelper, copy puts the content on the clipboard, and reply sets
     * mPostion before calling reply.
     */
    public void showCommentDialog(List<NewComment> list, AdapterNewsComment adapter, int position) {
        NewComment newComment = list.get(position);
        DialogComment dialog = new DialogComment(getActivity(), 0, new DialogComment.onBtnClickListener() {

            @Override
            public void onExit() {

            }

            @Override
            public void bt_provte() {
                postVote(list, adapter, position, newComment.getId(), "support");
            }

            @Override
            public void bt_vote() {
                postVote(list, adapter, position, newComment.getId(), "oppose");
            }

            @Override
            public void bt_jubao() {
                mNewCommentHelper.postReport(getContext(), newComment.getId(), mNewsArticle.getArticle_id());
            }

            @Override
            public void bt_copy() {
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                cm.setText(newComment.getContent());
                showToast("复制成功！");
            }

            @Override
            public void bt_comment_reply() {
                mPostion = position;
                if (newComment.getAusername().equals("")) {
                    reply(newComment.getId(), newComment.getUsername());
                } else {
                    reply(newComment.getId(), newComment.getAusername());
                }
            }
        });
        dialog.show();
    }
    /**
     * Fetches the full article 300 ms later and replaces mNewsArticle with the result, so later
     * posts, votes and loads use the replaced object. The title is updated on the UI thread only
     * when the fragment still has an activity and tv_title is set.
     */
    private void initArticleInfoData() {
        //获取到完整文章信息
        try {
            new Handler().postDelayed(() -> {
                new ArticleInfoHelper(box).getNewsArticleInfo(false, mNewsArticle, new ArticleInfoHelper.GetNewsArticleInfo() {
                    @Override
                    public void onSuccess(int code, NewsArticle newsArticleDetil) {
                        if (newsArticleDetil != null) {
                            mNewsArticle = newsArticleDetil;
                            if (getActivity() == null) {
                                return;
                            }
                            getActivity().runOnUiThread(() -> updateTitle());
                        }
                    }
                    @Override
                    public void onFailure(int code, String errr) {
                    }

                    private void updateTitle() {
                        if (tv_title != null) {
                            tv_title.setText("文章：" + mNewsArticle.getTitle_long());
                        }
                    }
                });
            }, 300);
        } catch (Exception ignored) {
        }

    }
    /**
     * Reloads after 300 ms with loadType 2; loadComment itself resets the cursor for that load
     * type, as it does for pull-to-refresh.
     */
    public void refreshList() {
        new Handler().postDelayed(() -> loadComment(2), 300);
    }
    /**
     * Sends a support or oppose vote and applies the server's favStatus to the row's counts
     * locally. When the matching counter's view is available, it plays the add or reduce Lottie
     * animation on it. Example: a row at support 10 and oppose 3 that gets status 5 becomes
     * support 9 and oppose 4. Other statuses leave the counts unchanged, and failures are ignored.
     */
    public void postVote(List<NewComment> list, AdapterNewsComment adapter, int position, long commid, String voteType) {
        mCommentsHelper.postVote(mNewsArticle.getArticle_id(), commid, voteType, new CommentsHelper.GetNewsCommentsContent() {
            @Override
            public void onSuccess(int code, String favStatus) {
                NewComment mNewComment = list.get(position);
                // The animation views may be null, so each one is checked before use.
                LottieAnimationView supportAnimation = (LottieAnimationView) adapter.getViewByPosition(position + 1, R.id.animation_view0);
                LottieAnimationView opposeAnimation = (LottieAnimationView) adapter.getViewByPosition(position + 1, R.id.animation_oppose_view0);
                switch (favStatus) {
                    case "1":// 增加支持
                        if (supportAnimation != null) {
                            supportAnimation.setAnimation("num_add.json");
                            supportAnimation.playAnimation();
                            supportAnimation.setRepeatCount(0);
                        }
                        mNewComment.setSupport(mNewComment.getSupport() + 1);
                        break;
                    case "2"://取消支持
                        if (supportAnimation != null) {
                            supportAnimation.setAnimation("num_reduce.json");
                            supportAnimation.playAnimation();
                            supportAnimation.setRepeatCount(0);
                        }
                        mNewComment.setSupport(mNewComment.getSupport() - 1);
                        break;
                    case "3"://增加反对
                        if (opposeAnimation != null) {
                            opposeAnimation.setAnimation("num_add.json");
                            opposeAnimation.playAnimation();
                            opposeAnimation.setRepeatCount(0);
                        }
                        mNewComment.setOppose(mNewComment.getOppose() + 1);
                        break;
                    case "4"://取消反对
                        if (opposeAnimation != null) {
                            opposeAnimation.setAnimation("num_reduce.json");
                            opposeAnimation.playAnimation();
                            opposeAnimation.setRepeatCount(0);
                        }
                        mNewComment.setOppose(mNewComment.getOppose() - 1);
                        break;
                    case "5"://反对 增加反对 减少支持
                        if (opposeAnimation != null) {
                            opposeAnimation.setAnimation("num_add.json");
                            opposeAnimation.playAnimation();
                            opposeAnimation.setRepeatCount(0);
                        }
                        mNewComment.setSupport(mNewComment.getSupport() - 1);
                        mNewComment.setOppose(mNewComment.getOppose() + 1);
                        break;
                    case "6"://支持  增加支持 减少反对
                        if (supportAnimation != null) {
                            supportAnimation.setAnimation("num_add.json");
                            supportAnimation.playAnimation();
                            supportAnimation.setRepeatCount(0);
                        }
                        mNewComment.setSupport(mNewComment.getSupport() + 1);
                        mNewComment.setOppose(mNewComment.getOppose() - 1);
                        break;
                }
                // The same object is written back to its slot before the partial redraw with the
                // "item" payload.
                list.set(position, mNewComment);
                adapter.notifyItemRangeChanged(position + 1, 1, "item");
            }
            @Override
            public void onFailure(int code) {
            }
        });
    }
    /**
     * Attached menu for the user's own comment. Its delete entry asks for confirmation, then
     * removes the comment on the server and from the list at the position captured when the popup
     * was created.
     */
    public class CustomPopup extends AttachPopupView {
        int mPosition;
        public CustomPopup(@NonNull Context context, int position) {
            super(context);
            mPosition = position;
        }
        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_comment_item;
        }
        @Override
        protected void onCreate() {
            super.onCreate();
            findViewById(R.id.delete_layout).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup dismisses itself right after showing the confirmation, and the
                    // delete request runs only from the confirm callback.
                    new XPopup.Builder(FragmentNewsComments.this.getActivity()).asConfirm("提示", "删除后不可恢复，对应金币也会扣除，确认要删除吗？", () -> requestDeleteComment()).show();
                    CustomPopup.this.dismiss();
                }
            });
        }
        private void requestDeleteComment() {
            new UserHelper().deleteComment((int) mAllComment.get(mPosition).getId(),
                    mAllComment.get(mPosition).getTitleid(),
                    new UserHelper.PostMsg() {
                        @Override
                        public void onSuccess(int code, int errCode) {
                            // Only code 1 removes the row locally. It is taken out of mAllComment
                            // and, when the adapter holds a different list, out of that list too,
                            // so both stay aligned before the full redraw.
                            if (code == 1) {
                                showToast("已删除");
                                mAllComment.remove(mPosition);
                                if (mAllCommentAdapter.getData() != mAllComment) {
                                    mAllCommentAdapter.getData().remove(mPosition);
                                }
                                mAllCommentAdapter.notifyDataSetChanged();
                                CustomPopup.this.dismiss();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                        }
                    });
        }
    }

    /**
     * Attached menu for someone else's comment. Report, block and forbid each dismiss this popup
     * and open a CustomPopupNormalDialog with kind 1, 2 or 3 for the comment's author, id and
     * title id. The gift and thank entries both open the same CustomPopupGift with kind 4, whose
     * callbacks do nothing here.
     */
    public class CustomPopup1 extends AttachPopupView {
        int mPosition;
        NewComment _NewComment;
        public CustomPopup1(@NonNull Context context, int position, NewComment newComment) {
            super(context);
            mPosition = position;
            _NewComment = newComment;
        }
        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_comment_item_other;
        }
        @Override
        protected void onCreate() {
            super.onCreate();
            findViewById(R.id.report_layout).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //举报
                    CustomPopup1.this.dismiss();
                    new XPopup.Builder(FragmentNewsComments.this.getActivity())
                            .hasShadowBg(true)
                            .isLightStatusBar(true)
                            .asCustom(new CustomPopupNormalDialog(FragmentNewsComments.this.getActivity(), 1,
                                    _NewComment.getUserid(),
                                    _NewComment.getId(),
                                    _NewComment.getTitleid())).show();
                }
            });
            findViewById(R.id.block_layout).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //拉黑
                    CustomPopup1.this.dismiss();
                    new XPopup.Builder(FragmentNewsComments.this.getActivity())
                            .hasShadowBg(true)
                            .isLightStatusBar(true)
                            .asCustom(new CustomPopupNormalDialog(FragmentNewsComments.this.getActivity(), 2,
                                    _NewComment.getUserid(),
                                    _NewComment.getId(),
                                    _NewComment.getTitleid())).show();
                }
            });
            findViewById(R.id.forbid_layout).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //禁言
                    CustomPopup1.this.dismiss();
                    new XPopup.Builder(FragmentNewsComments.this.getActivity())
                            .hasShadowBg(true)
                            .isLightStatusBar(true)
                            .asCustom(new CustomPopupNormalDialog(FragmentNewsComments.this.getActivity(), 3,
                                    _NewComment.getUserid(),
                                    _NewComment.getId(),
                                    _NewComment.getTitleid())).show();
                }
            });
            findViewById(R.id.gift_layout).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //送礼物
                    CustomPopup1.this.dismiss();
                    new XPopup.Builder(FragmentNewsComments.this.getActivity())
                            .hasShadowBg(true)
                            .isLightStatusBar(true)
                            .asCustom(new CustomPopupGift(FragmentNewsComments.this.getActivity(), 4, _NewComment.getUserid(),
                                    _NewComment.getUsername(),
                                    _NewComment.getId(), new CustomPopupGift.onBtnClickListener() {
                                @Override
                                public void onSure() {
                                }

                                @Override
                                public void onExit() {
                                }
                            })).show();
                }
            });
            findViewById(R.id.thank_layout).setOnClickListener(v -> {
                //送礼物
                openGiftPopup(v);
            });

        }
        /**
         * Used by the thank entry; it builds the same gift popup as the gift entry's listener.
         */
        private void openGiftPopup(View v) {
            //送礼物
            dismiss();
            new XPopup.Builder(FragmentNewsComments.this.getActivity())
                    .hasShadowBg(true)
                    .isLightStatusBar(true)
                    .asCustom(new CustomPopupGift(FragmentNewsComments.this.getActivity(), 4, _NewComment.getUserid(),
                            _NewComment.getUsername(),
                            _NewComment.getId(), new CustomPopupGift.onBtnClickListener() {
                        @Override
                        public void onSure() {
                        }
                        @Override
                        public void onExit() {
                        }
                    })).show();
        }
    }
}
