/*
 * Shows a paged, refreshable list of comments fetched by tag and type, and lets the user vote on,
 * reply to, copy, report or delete them. Each page is requested with the id of the last comment
 * received as a cursor. Before a page is shown, vote flags stored in a local ObjectBox box are
 * copied onto it. Replies share mTid, mReviewId and mReplyName: reply() or a reply click sets
 * them, the input dialog collects the text, and postComment() sends it and resets them on success.
 * Vote and delete callbacks edit mAllCommentList in place and then refresh the adapter.
 */
package com.solsanix.news.client.news.product;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.solsanix.news.client.ActivityMain;
import com.solsanix.news.client.FragmentBase;
import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.comment.DialogCommentInput;
import com.solsanix.news.client.comment.adapter.AdapterMyComment;
import com.solsanix.news.client.comment.logic.NewCommentHelper;
import com.solsanix.news.client.http.CommentsHelper;
import com.solsanix.news.client.http.UserHelper;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.model.bean.CommSendExcep;
import com.solsanix.news.client.model.bean.NewComment;
import com.solsanix.news.client.model.bean.NewComment_;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.news.ActivityArticleContent;
import com.solsanix.news.client.news.ActivityPhotoViews;
import com.solsanix.news.client.user.ActivityPersonInfo;
import com.solsanix.news.client.user.userinfoeditor.ActivityMyInfoEditor;
import com.solsanix.news.client.util.AppUtil;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.view.dialog.DialogComment;
import com.solsanix.news.client.view.dialog.VerifyPopupWindow;
import com.pelsaria.commonutils.input.InputUtils;
import com.pelsaria.commonutils.net.NetInfoUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.utils.HttpUtils;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

public class FragmentProductComments extends FragmentBase {

    /**
     * Bundle keys for the tag id and type handed over by newInstance().
     */
    private static final String TAGID = "tagid";
    /**
     * Gate for load-more. True means a new page may be requested. It is cleared when a request
     * starts and set again by a refresh, by a load-more page that arrives with data, or when a
     * load-more request cannot be completed.
     */
    private boolean isLoading = true;
    private String mTagid;
    /**
     * Paging cursor: 0 asks for the first page; after each non-null page it holds the id of that
     * page's last comment.
     */
    long minid = 0;

    /**
     * Backs the adapter and every click handler; a refresh replaces it with the new page's list
     * and load-more appends to it.
     */
    List<NewComment> mAllCommentList = new ArrayList<>();

    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayoutManager linearLayoutManager;
    RecyclerView ryComment;
    ProgressBar mProgresView;
    AdapterMyComment mAdapter;
    LinearLayout myCommentEmptyView;
    ImageView emptyView_im;
    TextView emptyView_text;

    long minirid = 0;
    /**
     * Id of the comment being replied to, sent with the next post; set back to 0 after a
     * successful post or a non-reply open of the input dialog.
     */
    long mReviewId = 0;
    /**
     * Article id the next comment is posted under; the reply click sets it from the clicked
     * comment before the dialog opens.
     */
    int mTid;
    int mUserid = 0;
    /**
     * Name shown in the input dialog as the reply target; cleared alongside mReviewId.
     */
    private String mReplyName = "";
    private CommentsHelper mCommentsHelper;

    DialogCommentInput inputDialog;
    /**
     * Draft text of the comment being written; read back from SPUtils when the input dialog is
     * dismissed.
     */
    private String mCommentContent = "";

    /**
     * Comment type from the arguments, sent with every page request together with mTagid.
     */
    private int mType;
    private static final String TYPE = "type";
    private CommSendExcep mCommSendExcep;

    /**
     * Local ObjectBox store whose NewComment box holds per-comment vote state merged into fetched
     * pages.
     */
    BoxStore boxStore;
    Box<NewComment> boxComment;
    NewCommentHelper mNewCommentHelper;

    /**
     * The helper is created here so that it already exists when onCreate() and the view setup call
     * it.
     */
    public FragmentProductComments() {
        mCommentsHelper = new CommentsHelper();
    }

    /**
     * Arguments go in a Bundle so the fragment framework keeps them when it recreates the
     * fragment.
     */
    public static FragmentProductComments newInstance(String tagid,int type ) {

        FragmentProductComments fragment = new FragmentProductComments();
        Bundle args = new Bundle();
        args.putString(TAGID, tagid);
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the request falls back to an empty tag id and type 0.
        if (getArguments() != null) {

            mTagid = getArguments().getString(TAGID);
            mType = getArguments().getInt(TYPE);
        }else {

            mTagid = "";
            mType = 0;
        }
        // The box is opened here, before onCreateView() triggers the first load, because the load
        // callback queries it.
        boxStore = NewsApplication.getApp().getBoxStore();
        boxComment = boxStore.boxFor(NewComment.class);
        mNewCommentHelper = new NewCommentHelper(getContext());
    }

    /**
     * Inflates the layout and stores it in mRootView, which initView() needs for every
     * findViewById call.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_product_comments, container, false);
        initView();
        return mRootView;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Only OkGo requests tagged with this fragment are cancelled; other screens keep their
        // pending requests.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Shared path for a load that cannot reach the network: hides the progress bar and shows the
     * network error text.
     */
    private void netError() {
        mProgresView.setVisibility(View.GONE);
        showToast(getResources().getString(R.string.net_err_desc));
    }

    /**
     * Binds the views, builds the list and adapter, starts the first load and installs every list
     * listener; mRootView must be inflated first.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void initView() {
        ryComment = (RecyclerView) mRootView.findViewById(R.id.ry_comment);
        swipeRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.refresh);
        mProgresView = mRootView.findViewById(R.id.progress);
        myCommentEmptyView = mRootView.findViewById(R.id.myCommentEmptyView);
        emptyView_im = mRootView.findViewById(R.id.emptyView_im);
        emptyView_text = mRootView.findViewById(R.id.emptyView_text);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_primary_day_blue));

        linearLayoutManager = new LinearLayoutManager(mActivity);
        ryComment.setLayoutManager(linearLayoutManager);
        // 解决局部刷新图片闪烁的问题
        ((SimpleItemAnimator) ryComment.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter is built on mAllCommentList, so changes made to that list reach the screen
        // after a notify call.
        mAdapter = new AdapterMyComment(R.layout.item_hot_comment, false, mAllCommentList);
        ryComment.setAdapter(mAdapter);

        //初始化加载数据
        loadData(0);
        // Pull-to-refresh starts again from the first page: the cursor goes back to 0 and the
        // load-more gate opens again before the reload.
        swipeRefreshLayout.setOnRefreshListener(() -> {

            minid = 0;
            isLoading = true;
            //初始化加载数据
            loadData(0);
            // The spinner is stopped as soon as the request is sent, not when its answer arrives.
            swipeRefreshLayout.setRefreshing(false);
        });

        //解决频繁多次加载数据
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // While the gate is closed, further load-more triggers during the 300 ms delay or a
            // pending request return here, so one page is asked for at a time.
            if (!isLoading) {

                return;
            }
            isLoading = false;
            // The page request runs 300 ms after the trigger, through a Handler on this thread.
            new Handler().postDelayed(() -> {
                //加载数据
                loadData(1);
            }, 300);
        });

        // 点击评论项跳转到文章详情
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Only the id and title are filled in; the article screen receives just these two
            // fields.
            NewsArticle article = new NewsArticle();
            article.setArticle_id(mAllCommentList.get(i).getTitleid());
            article.setTitle(mAllCommentList.get(i).getSimtitle());
            Intent intent = new Intent(getActivity(), ActivityArticleContent.class);
            intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
            startActivity(intent);
        });

        // The long-press menu works on the list as it stands at the moment of the press.
        mAdapter.setOnItemLongClickListener((adapter, view, i) -> {

            if (mAllCommentList != null) {
                List<NewComment> dataList = mAllCommentList;
                showCommentDialog(dataList, i);
            }
            // Returning true consumes the long press.
            return true;
        });
        //设置子类点击事件
        mAdapter.addChildClickViewIds(R.id.tv_commnent_reply_num, R.id.tv_comment_oppose,
                R.id.tv_comment_supoort, R.id.comment_background,R.id.comment_more,
                R.id.tv_comment_reply,R.id.iv_comment_pic_1,R.id.iv_comment_pic_2,
                R.id.iv_comment_pic_3);

        // Each case reads the clicked row from mAllCommentList by adapter position i.
        mAdapter.setOnItemChildClickListener((adapter, view, i) -> {

            List<NewComment> dataList = mAllCommentList;

            switch (view.getId()) {
                case R.id.tv_comment_oppose:

                    //反对 num为评论id
                    postVote(dataList, mAdapter, i, dataList.get(i).getId(), "oppose");
                    break;

                case R.id.tv_comment_supoort:
                    //赞 num为评论id
                    postVote(dataList, mAdapter, i, dataList.get(i).getId(), "support");
                    break;
                // Opening another user's page needs a login; a userid of 0 is treated as a missing
                // user and only shows a toast.
                case R.id.comment_background:

                    if (UserInfoDBHelper.isLogined()==true){


                        int uid =  dataList.get(i).getUserid();

                        if (uid ==0){

                            showToast("该用户不存在");
                        }else {

                            Intent intent = new Intent(getActivity(), ActivityPersonInfo.class);
                            intent.putExtra("user_id", uid);
                            intent.putExtra("startFrom", 1);
                            startActivity(intent);
                        }
                    }else {
                        showToast("登录之后才能查看别人主页哦");
                        startActivity(new Intent(getContext(),ActivityUserLogin.class));
                    }

                    break;
                // The menu popup is attached to the clicked row's "more" view and knows only the
                // row position.
                case R.id.comment_more:
                    new XPopup.Builder(getActivity())
                            .hasShadowBg(false)
                            .isLightStatusBar(false)
                            .atView(mAdapter.getViewByPosition(i,R.id.comment_more))
                            .asCustom(new CustomPopup(getContext(),i)).show();

                    break;
                case R.id.iv_comment_pic_1:

                    ArrayList<String> urlList_1 = new ArrayList<>();

                    // The image list is rebuilt from piclist on each click; only the first URL has
                    // "s_" removed, the others are passed as stored, and a length other than 1, 2
                    // or 3 leaves the list empty.
                    if (mAllCommentList.get(i).getPiclist().length == 1) {
                        urlList_1.add(mAllCommentList.get(i).getPiclist()[0].replace("s_", ""));
                    } else if (mAllCommentList.get(i).getPiclist().length == 2) {
                        urlList_1.add(mAllCommentList.get(i).getPiclist()[0].replace("s_", ""));
                        urlList_1.add(mAllCommentList.get(i).getPiclist()[1]);
                    } else if (mAllCommentList.get(i).getPiclist().length == 3) {
                        urlList_1.add(mAllCommentList.get(i).getPiclist()[0].replace("s_", ""));
                        urlList_1.add(mAllCommentList.get(i).getPiclist()[1]);
                        urlList_1.add(mAllCommentList.get(i).getPiclist()[2]);
                    }

                    Intent pic1Intent = new Intent(getActivity(), ActivityPhotoViews.class);
                    pic1Intent.putExtra("from", 1);
                    // Picture 1 opens the viewer on index 0 of the rebuilt list.
                    pic1Intent.putExtra("SelectedImageUrl", urlList_1.get(0));//点击图片所在的位置
                    pic1Intent.putStringArrayListExtra("ImageUrls", urlList_1);//图片的地址
                    startActivity(pic1Intent);
                    break;


                case R.id.iv_comment_pic_2:

                    ArrayList<String> urlList_2 = new ArrayList<>();

                    if (mAllCommentList.get(i).getPiclist().length == 1) {
                        urlList_2.add(mAllCommentList.get(i).getPiclist()[0].replace("s_", ""));
                    } else if (mAllCommentList.get(i).getPiclist().length == 2) {
                        urlList_2.add(mAllCommentList.get(i).getPiclist()[0].replace("s_", ""));
                        urlList_2.add(mAllCommentList.get(i).getPiclist()[1]);
                    } else if (mAllCommentList.get(i).getPiclist().length == 3) {
                        urlList_2.add(mAllCommentList.get(i).getPiclist()[0].replace("s_", ""));
                        urlList_2.add(mAllCommentList.get(i).getPiclist()[1]);
                        urlList_2.add(mAllCommentList.get(i).getPiclist()[2]);
                    }

                    Intent pic2Intent = new Intent(getActivity(), ActivityPhotoViews.class);
                    pic2Intent.putExtra("from", 1);
                    // Picture 2 selects index 1, so it depends on the row having at least two
                    // pictures.
                    pic2Intent.putExtra("SelectedImageUrl", urlList_2.get(1));//点击图片所在的位置
                    pic2Intent.putStringArrayListExtra("ImageUrls", urlList_2);//图片的地址
                    startActivity(pic2Intent);
                    break;

                case R.id.iv_comment_pic_3:
                    ArrayList<String> urlList_3 = new ArrayList<>();

                    if (mAllCommentList.get(i).getPiclist().length == 1) {
                        urlList_3.add(mAllCommentList.get(i).getPiclist()[0].replace("s_", ""));
                    } else if (mAllCommentList.get(i).getPiclist().length == 2) {
                        urlList_3.add(mAllCommentList.get(i).getPiclist()[0].replace("s_", ""));
                        urlList_3.add(mAllCommentList.get(i).getPiclist()[1]);
                    } else if (mAllCommentList.get(i).getPiclist().length == 3) {
                        urlList_3.add(mAllCommentList.get(i).getPiclist()[0].replace("s_", ""));
                        urlList_3.add(mAllCommentList.get(i).getPiclist()[1]);
                        urlList_3.add(mAllCommentList.get(i).getPiclist()[2]);
                    }


                    Intent pic3Intent = new Intent(getActivity(), ActivityPhotoViews.class);
                    pic3Intent.putExtra("from", 1);
                    // Picture 3 selects index 2 of the same three-entry list.
                    pic3Intent.putExtra("SelectedImageUrl", urlList_3.get(2));//点击图片所在的位置
                    pic3Intent.putStringArrayListExtra("ImageUrls", urlList_3);//图片的地址
                    startActivity(pic3Intent);
                    break;

                // mTid is set first so that postComment() sends the reply under the clicked
                // comment's article.
                case R.id.tv_comment_reply:
                    //回复评论

                    mTid =  dataList.get(i).getTitleid();
                    reply( dataList.get(i).getId(),  dataList.get(i).getUsername());

                    break;


            }

        });
    }

    /**
     * Attach-style popup for one row; mPosition is fixed when the popup is built, so a list
     * changed while it is open can point it at another row.
     */
    public class CustomPopup extends AttachPopupView {

        int mPosition;

        public CustomPopup(@NonNull Context context, int position) {
            super(context);
            mPosition =  position;
        }


        /**
         * Layout inflated by XPopup as the popup body.
         */
        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_comment_item;
        }


        /**
         * Wires the delete entry: a confirm dialog comes first, and only its confirm action sends
         * the delete request.
         */
        @Override
        protected void onCreate() {
            super.onCreate();

            findViewById(R.id.delete_layout).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The confirm dialog is built on the fragment's activity, since this popup is
                    // an inner view and not a fragment.
                    XPopup.Builder builder = new XPopup.Builder(FragmentProductComments.this.getActivity());
                    //Dialog：点击弹出Dialog提示框
                    builder.asConfirm("提示", "删除后不可恢复，对应金币也会扣除，确认要删除吗？", () -> {
                        //删除自己评论
                        new UserHelper().deleteComment((int) mAllCommentList.get(mPosition).getId(), mAllCommentList.get(mPosition).getTitleid(), new UserHelper.PostMsg() {
                            @Override
                            public void onSuccess(int status, int num) {

                                // Only status 1 removes the row; any other status leaves both list
                                // and popup unchanged without a message.
                                if (status == 1) {
                                    showToast("已删除");
                                    // The removal is made on mAllCommentList directly, then the
                                    // whole adapter is refreshed because the later positions all
                                    // shift.
                                    mAllCommentList.remove(mPosition);
                                    mAdapter.notifyDataSetChanged();
                                    dismiss();
                                }

                            }

                            @Override
                            public void onFailure(String text) {
                                showToast(NewsApplication.sAppContext.getResources().getString(R.string.net_err_desc));
                            }
                        });
                    }).show();
                    // The attach popup is closed right away, leaving only the confirm dialog on
                    // screen.
                    dismiss();
                }
            });


        }
    }

    /**
     * @param loadType 0 为初次加载或下拉刷新，1 为加载更多
     */
    public void loadData(final int loadType) {
        //判断网络
        if (!NetInfoUtil.isNetworkAvailable(mActivity)) {
            netError();
            // Load-more failure reopens the gate and marks the footer as failed so the user can
            // retry; a refresh failure only shows the error.
            if (loadType == 1) {
                isLoading = true;
                mAdapter.getLoadMoreModule().loadMoreFail();
            }
            return;
        }
        //按标签和类型获取产品评论
        mCommentsHelper.getProductNewsComments(mTagid, mType, minid, new CommentsHelper.GetComments() {
            @Override
            public void onSuccess(int status,List<NewComment> commentlist) {

                // Only status 200 counts as a valid page; any other status just shows the empty
                // view.
                if (status == 200) {

                    // A null list means no data: the empty view for a first load, end-of-list for
                    // load-more.
                    if (commentlist != null) {

                        //同步本地已投票状态
                        boxStore.runInTx(()->{

                            // Runs in one ObjectBox transaction so the per-comment lookups share a
                            // single read.
                            int voteSize = commentlist.size();
                            for (int i = 0;i<voteSize;i++){

                                NewComment comment = commentlist.get(i);
                                // Stored entries are matched by comment id; only the first match
                                // is read.
                                List<NewComment> storedComments = boxComment.query().equal(NewComment_.id,comment.getId())
                                        .build().find();

                                if (!storedComments.isEmpty()){

                                    // Only a stored true vote is copied; the server's flag is kept
                                    // when no local entry exists or the stored one is false.
                                    if(storedComments.get(0).isVote()){
                                        comment.setVote(true);
                                        commentlist.set(i,comment);
                                    }
                                }

                            }

                        });

                        // Cursor for the next page; e.g. a page whose ids run 120, 118, 115 sets
                        // minid to 115.
                        minid = commentlist.get(commentlist.size() - 1).getId();
                        switch (loadType) {
                            case 0:
                                //初始加载
                                mAllCommentList = commentlist;
                                // A first load or refresh swaps in the new page as the whole list
                                // and hands it to the adapter.
                                mAdapter.setNewInstance(mAllCommentList);
                                break;
                            case 1:
                                //加载更多
                                isLoading = true;
                                mAllCommentList.addAll(commentlist);
                                mAdapter.notifyDataSetChanged();
                                // Tells the load-more footer this page is done so it can trigger
                                // again.
                                mAdapter.getLoadMoreModule().loadMoreComplete();
                                break;

                        }
                    }

                    else {
                        switch (loadType) {
                            case 0:
                                //初次加载无数据，显示空视图
                                mAdapter.getLoadMoreModule().loadMoreComplete();
                                // The empty view only shows here and on a non-200 status; this
                                // fragment never hides it again.
                                myCommentEmptyView.setVisibility(View.VISIBLE);
                                // Html.fromHtml turns the font tag into a coloured span for the
                                // call-to-action part of the text.
                                emptyView_text.setText(Html.fromHtml("赶紧留下你的第一条金句吧!<font color='#02C18D'>立即前往>></font>"));
                                myCommentEmptyView.setOnClickListener(
                                        view -> {
                                            Intent intent = new Intent(getActivity(), ActivityMain.class);
                                            startActivity(intent);
                                        }
                                );
                                break;
                            case 1:
                                // The footer switches to its end state, and isLoading stays false,
                                // so no more pages are asked for.
                                mAdapter.getLoadMoreModule().loadMoreEnd();
                                break;
                        }
                    }
                }else {

                    myCommentEmptyView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int status, String text) {
                // A failed load-more reopens the gate and sets the footer to its failed state; a
                // failed refresh only shows the toast.
                if (loadType == 1) {
                    isLoading = true;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
                showToast(NewsApplication.sAppContext.getResources().getString(R.string.net_err_desc));
            }
        });
        // Stops the refresh spinner right after the request is sent; the posted call repeats this
        // after the current frame.
        swipeRefreshLayout.setRefreshing(false);

        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(false));
    }

    /**
     * Opens a fresh input dialog with no draft and the current reply name, or the login screen
     * when no user is stored.
     */
    private void openEditTextFocus() {
        //isLogined  检查本地是否有登录过，如果有则进入发布页面
        if (UserInfoDBHelper.isLogined() == true) {

            // The dialog starts with an empty text and shows mReplyName as the reply target set by
            // reply().
            Dialog dialog = new DialogCommentInput(getActivity(), "", mReplyName, new DialogCommentInput.onBtnCommentClickListener() {
                @Override
                public void showEmoji() {

                }

                @Override
                public void sendComment(String content, String reply_name) {

                    // An empty text is refused with a toast before the AppUtil.isSingle() check,
                    // which ends the send when it returns true.
                    if (TextUtils.isEmpty(content)) {
                        showToast(NewsApplication.sAppContext.getResources().getString(R.string.comments_send_noword));
                        return;
                    }
                    if (AppUtil.isSingle()) {
                        return;
                    }
                    //* 发表评论
                    postComment(content, reply_name);

                }
            });

            // The dialog is set to full width, and the keyboard is asked to show when it opens.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度

            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            dialog.show();
        } else {
            // Without a stored login the user goes to the login screen instead of the dialog.
            startActivity(new Intent(getContext(), ActivityUserLogin.class));
        }
    }

    /**
     * Sends the comment under mTid, replying to mReviewId, and handles the server status; the
     * reply state is only cleared on status 1.
     */
    public void postComment(final String commentcontent, String reply_name) {
        //发表评论
        mCommentContent = commentcontent;
       // Reply target and article come from fields, so reply() or the reply click must have set
       // them before this call.
       mCommentsHelper.postComments0(mTid, mReviewId, commentcontent, reply_name, new CommentsHelper.PostNewsCommentsContent0() {
            @Override
            public void onSuccess(int status, String text, NewComment comment, String commentret) {

                // Statuses handled here: 1 posted, -2 phone not verified, 19 nickname rejected,
                // 179 account must be bound; any other just shows the server text.
                switch (status) {
                    case 1:
                        //评论成功
                        showToast(text);
                        //置空
                        mCommentContent = "";
                        // mCommentContent is cleared first, so the stored send record gets an
                        // empty text for this article and reply id.
                        String commentContent = mCommentContent;
                        //评论成功后清空
                        mNewCommentHelper.saveCommSendExcep(mCommSendExcep, commentContent, mTid, mReviewId, "");

                        // Resets the reply target so the next comment is not sent as a reply.
                        mReviewId = 0;
                        mReplyName = "";

                        // Clears the saved draft so a later dialog dismiss reads back an empty
                        // text.
                        SPUtils.put(getActivity(), "content_comment", "");
                        InputUtils.hideCommentSoftInput(getActivity());
                        break;
                    // Shows the verification popup after the server's message.
                    case -2:
                        //用户手机没有绑定
                        showToast(text);
                        new VerifyPopupWindow(getActivity()).showPopupWindow();
                        break;
                    // The only button opens the profile editor with from=0.
                    case 19:
                        //用户昵称违禁
                        showToast(text);
                        new AlertDialog.Builder(getActivity())
                                .setMessage("很抱歉，因为您的用户名涉嫌违规，请您修改昵称后才可发表评论")
                                .setNegativeButton("前往修改", (dialog, which) -> goToEditorFrom0(dialog, which))
                                .create()
                                .show();
                        break;
                    // Offers to open the editor with from=1; the other button only closes the
                    // dialog.
                    case 179:
                        //需要绑定账号后才能评论
                        new AlertDialog.Builder(getActivity())
                                .setMessage(text)
                                .setPositiveButton("我知道了", (dialog, which) -> dismissDialog(dialog, which))
                                .setNegativeButton("前往绑定", (dialog, which) -> goToEditorFrom1(dialog, which))
                                .create()
                                .show();
                        break;
                    default:

                        showToast(text);


                        break;
                }
            }




            // No work needed, as an AlertDialog button click already dismisses its dialog.
            private void dismissDialog(DialogInterface dialog, int which) {
            }

            // from=1 marks that the editor was opened for account binding.
            private void goToEditorFrom1(DialogInterface dialog, int which) {
                Intent intent_edit_phone = new Intent(getActivity(), ActivityMyInfoEditor.class);
                intent_edit_phone.putExtra("from", 1);
                startActivity(intent_edit_phone);
            }

            // from=0 marks that the editor was opened for a nickname change.
            private void goToEditorFrom0(DialogInterface dialog, int which) {
                Intent intent_edit = new Intent(getActivity(), ActivityMyInfoEditor.class);
                intent_edit.putExtra("from", 0);
                startActivity(intent_edit);
            }

            // Any failure shows the generic network error; the reply state and draft are kept for
            // a retry.
            @Override
            public void onFailure(int status) {
                showToast(NewsApplication.sAppContext.getResources().getString(R.string.net_err_desc));

            }
        });
    }


    /**
     * Stores the reply target, then opens the input dialog on the UI thread so it can be called
     * from a network callback.
     */
    public void reply(final long reviewId, String replyName) {
        mReviewId = reviewId;
        mReplyName = replyName;
        // Exceptions while building the dialog are printed and dropped, so a failed open leaves
        // the reply target set.
        HttpUtils.runOnUiThread(() -> {
            try {
                openEditTextFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


    }

    /**
     * Long-press menu for one row: reply, copy, oppose, support or report.
     */
    public void showCommentDialog(List<NewComment> dataList, final int position) {
        NewComment comment = dataList.get(position);
        new DialogComment(getContext(), 1, new DialogComment.onBtnClickListener() {
            @Override
            public void onExit() {
            }

            @Override
            public void bt_comment_reply() {
                // The reply goes to the comment's ausername when it is non-empty, else to its
                // author's username.
                if (dataList.get(position).getAusername().equals("")) {
                    reply(dataList.get(position).getId(), dataList.get(position).getUsername());
                } else {
                    reply(dataList.get(position).getId(), dataList.get(position).getAusername());
                }
            }

            @Override
            public void bt_copy() {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(
                        getContext().CLIPBOARD_SERVICE);

                // Copies the comment's text through the text ClipboardManager.
                cm.setText(dataList.get(position).getContent());
                showToast("复制成功");
            }

            @Override
            public void bt_provte() {
                //反对
                postVote(mAllCommentList, mAdapter, position, mAllCommentList.get(position).getId(), "oppose");
            }

            @Override
            public void bt_vote() {
                postVote(mAllCommentList, mAdapter, position, mAllCommentList.get(position).getId(), "support");
            }

            @Override
            public void bt_jubao() {
                // The report carries the comment id and its article id.
                mNewCommentHelper.postReport(getContext(), dataList.get(position).getId(), comment.getTitleid());
            }
        }).show();
    }

    /**
     * Variant of the input dialog that restores an unsent draft and saves it again on dismiss;
     * isReply false drops any reply target first.
     */
    private void openEditTextFocus(boolean isReply) {
        //isLogined  检查本地是否有登录过，如果有则进入发布页面
        if (UserInfoDBHelper.isLogined() == false) {
            startActivity(new Intent(getContext(), ActivityUserLogin.class));
        } else {

            if (isReply == false) {
                mReplyName = "";
                mReviewId = 0;
            }

            //判断评论是否发送失败，如果是则取出失败数据（本地有存储失败的数据）。
            mNewCommentHelper.getCommSendExcep(mCommSendExcep, mCommentContent, mTid);
            // getCommSendExcep runs just before this, so the dialog shows whatever draft
            // mCommentContent then holds.
            inputDialog = new DialogCommentInput(getActivity(), mCommentContent, mReplyName, new DialogCommentInput.onBtnCommentClickListener() {
                @Override
                public void showEmoji() {

                }

                @Override
                public void sendComment(String content, String reply_name) {

                    // Here the isSingle check runs before the empty-text check, the reverse of the
                    // plain dialog.
                    if (AppUtil.isSingle()) {
                        return;
                    }

                    if (TextUtils.isEmpty(content)) {
                        showToast(NewsApplication.sAppContext.getResources().getString(R.string.comments_send_noword));
                        return;
                    }
                    //发表评论
                    postComment(content, reply_name);
                }
            });

            Window window = inputDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度

            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            // On dismiss the draft is read back from SPUtils and saved with the current article
            // and reply id, so text typed but not sent survives.
            inputDialog.setOnDismissListener(dialog -> {
                mCommentContent = (String) SPUtils.get(getActivity(), "content_comment", "");
                mNewCommentHelper.saveCommSendExcep(mCommSendExcep, mCommentContent, mTid, mReviewId, "");
            });


            inputDialog.show();

        }

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Sends a support or oppose vote for comment num and applies the server's result code to that
     * row's counts and animation.
     */
    public void postVote(List<NewComment> dataList, final AdapterMyComment adapter, final int position, long num, final String type) {

        // The vote is sent with the row's article id; the position is reused in the callback, so
        // the row must still be there when the answer comes.
        mCommentsHelper.postVote(dataList.get(position).getTitleid(), num, type, new CommentsHelper.GetNewsCommentsContent() {
            @Override
            public void onSuccess(int status, String text) {

                NewComment me = dataList.get(position);
                // Either view is null when the row is not on screen; the counts are still updated.
                LottieAnimationView animationView_support = (LottieAnimationView) adapter.getViewByPosition(position, R.id.animation_view0);
                LottieAnimationView animationView_oppose = (LottieAnimationView) adapter.getViewByPosition(position, R.id.animation_oppose_view0);

                // Codes 1-6 come back in text, not status; any other value changes no count but
                // still refreshes the row.
                switch (text) {
                    case "1":
                        //点赞成功
                        //喜欢
                        if (animationView_support != null) {
                            animationView_support.setAnimation("num_add.json");
                            animationView_support.playAnimation();
                            animationView_support.setRepeatCount(0);
                        }
                        me.setSupport(me.getSupport() + 1);
                        break;
                    case "2":
                        //撤销点赞
                        if (animationView_support != null) {
                            animationView_support.setAnimation("num_reduce.json");
                            animationView_support.playAnimation();
                            animationView_support.setRepeatCount(0);

                        }
                        me.setSupport(me.getSupport() - 1);
                        break;
                    case "3":
                        //反对成功
                        //踩
                        if (animationView_oppose != null) {
                            animationView_oppose.setAnimation("num_add.json");
                            animationView_oppose.playAnimation();
                            animationView_oppose.setRepeatCount(0);
                        }
                        me.setOppose(me.getOppose() + 1);
                        break;
                    case "4":
                        //撤销反对
                        if (animationView_oppose != null) {
                            animationView_oppose.setAnimation("num_reduce.json");
                            animationView_oppose.playAnimation();
                            animationView_oppose.setRepeatCount(0);
                        }
                        me.setOppose(me.getOppose() - 1);
                        break;
                    case "5":
                        //反对，取消点赞
                        //取消赞，踩
                        if (animationView_oppose != null) {
                            animationView_oppose.setAnimation("num_add.json");
                            animationView_oppose.playAnimation();
                            animationView_oppose.setRepeatCount(0);
                        }
                        // Switching a vote moves one from support to oppose: support 10 and oppose
                        // 3 become 9 and 4.
                        me.setSupport(me.getSupport() - 1);
                        me.setOppose(me.getOppose() + 1);
                        break;
                    case "6":
                        //点赞，取消反对
                        if (animationView_support != null) {
                            animationView_support.setAnimation("num_add.json");
                            animationView_support.playAnimation();
                            animationView_support.setRepeatCount(0);
                        }
                        me.setSupport(me.getSupport() + 1);
                        me.setOppose(me.getOppose() - 1);
                        break;
                }

                dataList.set(position, me);
                // Passes the "item" payload for a partial rebind of this one row, which with
                // change animations off avoids flicker.
                adapter.notifyItemRangeChanged(position, 1, "item");

            }

            // A failed vote changes nothing and shows no message.
            @Override
            public void onFailure(int status) {

            }
        });
    }
}
