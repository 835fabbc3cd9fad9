/*
 * Shows one user's comments in a paged RecyclerView, with voting, replying, reporting, copying,
 * image viewing and deletion. The uid argument picks the path: for the logged-in user's own id
 * initView loads at once; for anyone else isLookComment first asks the server whether the comments
 * are visible. loadData pages by the id of the last received comment, replacing mAllCommentList on
 * a first load and appending on load-more, with isLoading gating load-more. Replies flow through
 * reply and openEditTextFocus into postComment; votes go through postVote, one at a time; deletion
 * goes through CustomPopup and DeleteClickListener in this package.
 */
package com.solsanix.news.client.comment.fragment;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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
import androidx.lifecycle.ViewModelProvider;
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
import com.solsanix.news.client.comment.repository.PostCommentResult;
import com.solsanix.news.client.comment.viewmodel.CommentsViewModel;
import com.solsanix.news.client.comment.vo.Resource;
import com.solsanix.news.client.http.CommentsHelper;
import com.solsanix.news.client.http.MyCommentsHelper;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.model.bean.CommSendExcep;
import com.solsanix.news.client.model.bean.NewComment;
import com.solsanix.news.client.model.bean.NewComment_;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.news.ActivityArticleContent;
import com.solsanix.news.client.news.ActivityPhotoViews;
import com.solsanix.news.client.user.ActivityPersonInfo;
import com.solsanix.news.client.user.userinfoeditor.ActivityMyInfoEditor;
import com.solsanix.news.client.util.AppUtil;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.util.StringUtil;
import com.solsanix.news.client.view.dialog.DialogComment;
import com.solsanix.news.client.view.dialog.VerifyPopupWindow;
import com.pelsaria.commonutils.encrypt.MD5Util;
import com.pelsaria.commonutils.input.InputUtils;
import com.pelsaria.commonutils.net.NetInfoUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.utils.HttpUtils;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentUserComments extends FragmentBase {
    RecyclerView ryComment;
    SwipeRefreshLayout swipeRefreshLayout;
    ProgressBar mProgresView;
    LinearLayout myCommentEmptyView;
    ImageView emptyView_im;
    TextView emptyView_text;
    LinearLayoutManager linearLayoutManager;
    AdapterMyComment mAdapter;
    /**
     * Load-more gate: true lets a new load-more start. The load-more listener clears it; an
     * appended page, a failed load-more, netError and pull-to-refresh set it back.
     */
    private boolean isLoading = true;
    /**
     * Paging cursor: id of the last comment in the latest received page. 0 asks for the first
     * page, and pull-to-refresh restores 0.
     */
    long minid = 0;
    /**
     * Id of the user whose comments are shown, read from the "uid" argument or 0 without
     * arguments. Compared with the logged-in user's id to choose between loading directly and
     * checking visibility first.
     */
    private int uid;

    /**
     * Shared with the adapter and, through getAllCommentList, with the delete callbacks. A first
     * load replaces the reference with the received list, so holders must re-read it rather than
     * keep an old copy.
     */
    private List<NewComment> mAllCommentList = new ArrayList<>();

    long minirid = 0;
    /**
     * Box for NewComment, read in loadData to carry locally stored vote flags onto received
     * comments.
     */
    Box<NewComment> boxComment;
    BoxStore boxStore;

    long mReviewId = 0; // 评论或回复的id,(回复时有值,评论时默认为0)
    int mUserid = 0;
    private CommentsHelper mCommentsHelper;
    private CommentsViewModel mCommentsViewModel;
    /**
     * Article id that the next posted comment or reply targets; set from the comment when its
     * reply button is tapped.
     */
    int mTid;
    MyCommentsHelper mMyCommentsHelper;
    /**
     * Name shown in the input dialog as the reply target; empty for a plain comment and cleared
     * after a successful post.
     */
    private String mReplyName = "";

    private CommSendExcep mCommSendExcep;

    /**
     * True while a vote request is in flight; postVote returns early while it is set, and both
     * vote callbacks clear it.
     */
    private boolean isVoting = false;
    /**
     * Draft text of the comment being written. Cleared after a successful post and reloaded from
     * SPUtils "content_comment" when the two-argument input dialog closes.
     */
    private String mCommentContent = "";
    NewCommentHelper mNewCommentHelper;
    DialogCommentInput inputDialog;
    /**
     * Set on the first postComment call so the result LiveData gets a single observer for the
     * fragment's lifetime; later posts reuse it.
     */
    boolean isPost = false;

    public FragmentUserComments() {
    }

    /**
     * Hides the progress bar, re-opens the load-more gate and shows the network error toast.
     */
    private void netError() {
        mProgresView.setVisibility(View.GONE);
        isLoading = true;
        showToast(getResources().getString(R.string.net_err_desc));
    }

    public static FragmentUserComments newInstance(int uid) {
        // The uid travels in the arguments bundle so onCreate can read it back, including after
        // the fragment is recreated.
        FragmentUserComments fragment = new FragmentUserComments();
        Bundle args = new Bundle();
        args.putInt("uid",uid);
        fragment.setArguments(args);
        return fragment;
    }

    // 供同包的删除弹窗回调访问评论列表
    static List<NewComment> getAllCommentList(FragmentUserComments fragment) {
        return fragment.mAllCommentList;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Sends a logged-out user to the login screen. Otherwise it opens an input dialog showing
     * mReplyName, and its send button posts the text unless it is empty or AppUtil.isSingle()
     * returns true. This overload leaves mReviewId and mReplyName as reply set them, so the reply
     * target reaches postComment.
     */
    private void openEditTextFocus() {
        if (!UserInfoDBHelper.isLogined()) {
            Intent toMain = new Intent(getContext(), ActivityUserLogin.class);
            startActivity(toMain);
        } else {
            Dialog dialog = new DialogCommentInput(getActivity(), "", mReplyName, new DialogCommentInput.onBtnCommentClickListener() {
                @Override
                public void showEmoji() {
                }

                @Override
                public void sendComment(String content, String images) {
                    if (TextUtils.isEmpty(content)) {
                        showToast(NewsApplication.sAppContext.getResources().getString(R.string.comments_send_noword));
                    } else {
                        if (AppUtil.isSingle())
                            return;
                        postComment(content, images);

                    }
                }

            });
            // The window is configured before show so the soft keyboard is requested visible as
            // the dialog opens.
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            dialog.show();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void initView() {
        // Runs from onCreateView, so mRootView is already inflated and onCreate has created the
        // helpers that loadData uses.
        ryComment = mRootView.findViewById(R.id.ry_comment);
        swipeRefreshLayout = mRootView.findViewById(R.id.refresh);
        mProgresView = mRootView.findViewById(R.id.pg_progress);
        myCommentEmptyView = mRootView.findViewById(R.id.emptyView);
        emptyView_im = mRootView.findViewById(R.id.emptyView_im);
        emptyView_text = mRootView.findViewById(R.id.emptyView_text);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_primary_day_blue));

        linearLayoutManager = new LinearLayoutManager(mActivity);
        ryComment.setLayoutManager(linearLayoutManager);

        // Change animations are off so the notifyItemRangeChanged after a vote redraws the row in
        // place without a cross-fade.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) ryComment.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);

        // The adapter starts on the same list instance the field holds; first loads later hand it
        // a new list through setNewInstance.
        mAdapter = new AdapterMyComment(R.layout.item_hot_comment, false, mAllCommentList);
        ryComment.setAdapter(mAdapter);
        // Own comments load immediately; another user's comments wait for the visibility check in
        // isLookComment.
        if(uid == UserInfoDBHelper.getUser().getUser_id()){
            loadData(0);
        }else {
            isLookComment();
        }

        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Refresh resets the paging cursor and the load-more gate before reloading page one;
            // the spinner is stopped right away instead of when the request returns.
            minid = 0;
            isLoading = true;
            if(uid == UserInfoDBHelper.getUser().getUser_id()){
                loadData(0);
            }else {
                isLookComment();
            }
            swipeRefreshLayout.setRefreshing(false);
        });

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            if (isLoading) {
                isLoading = false;
                // The load-more runs 300 ms later through a Handler on this thread's Looper.
                // isLoading is already false, so further load-more triggers in that window are
                // ignored.
                new Handler().postDelayed(() -> {
                    loadData(1);
                }, 300);
            }
        });

        //点击事件跳转到文章页
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the article id and title are filled in; the article screen receives this
            // partial NewsArticle under KEY_NEWSARTICLE.
            NewsArticle newsArticle= new NewsArticle();
            newsArticle.setArticle_id(mAllCommentList.get(position).getTitleid());
            newsArticle.setTitle(mAllCommentList.get(position).getSimtitle());
            Intent toCommentList = new Intent(getActivity(), ActivityArticleContent.class);
            toCommentList.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), newsArticle);
            startActivity(toCommentList);
        });

        //长按弹出复制,举报
        mAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if(mAllCommentList!=null){
                // The dialog offers copy, report, reply and both votes for the pressed row.
                showCommentDialog(mAllCommentList, position);
            }
            // Returns true, so the long press is reported as consumed.
            return true;
        });

        //为适配器的特定组件设置点击事件监听器
        mAdapter.addChildClickViewIds(R.id.tv_commnent_reply_num, R.id.tv_comment_oppose, R.id.tv_comment_supoort
                , R.id.user_icon, R.id.comment_more, R.id.tv_comment_reply, R.id.news_images1, R.id.news_images2, R.id.news_images3);
        // Child clicks arrive only for the view ids registered just above.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.comment_more:
                    // Opens a CustomPopup anchored to this row's more button; the popup keeps the
                    // position that the delete flow later uses.
                    new XPopup.Builder(getActivity())
                            .hasShadowBg(false)
                            .isLightStatusBar(false)
                            .atView(mAdapter.getViewByPosition(position, R.id.comment_more))  // 依附于所点击的View
                            .asCustom(new CustomPopup(getContext(), position))
                            .show();
                    break;

                case R.id.news_images1:
                    // Builds the viewer list from the comment's pictures, removing every "s_" from
                    // the first URL and passing the second and third unchanged. For
                    // ["p/s_a.jpg","p/b.jpg"] the list is ["p/a.jpg","p/b.jpg"], and the first
                    // entry is selected.
                    ArrayList<String> urlsForFirst = new ArrayList<>();
                    if (mAllCommentList.get(position).getPiclist().length == 1) {
                        urlsForFirst.add(mAllCommentList.get(position).getPiclist()[0].replace("s_", ""));
                    } else if (mAllCommentList.get(position).getPiclist().length == 2) {
                        urlsForFirst.add(mAllCommentList.get(position).getPiclist()[0].replace("s_", ""));
                        urlsForFirst.add(mAllCommentList.get(position).getPiclist()[1]);
                    } else if (mAllCommentList.get(position).getPiclist().length == 3) {
                        urlsForFirst.add(mAllCommentList.get(position).getPiclist()[0].replace("s_", ""));
                        urlsForFirst.add(mAllCommentList.get(position).getPiclist()[1]);
                        urlsForFirst.add(mAllCommentList.get(position).getPiclist()[2]);
                    }

                    Intent viewerForFirst = new Intent(getActivity(), ActivityPhotoViews.class);
                    viewerForFirst.putExtra("from", 1);
                    viewerForFirst.putExtra("SelectedImageUrl", urlsForFirst.get(0));
                    viewerForFirst.putStringArrayListExtra("ImageUrls", urlsForFirst);
                    startActivity(viewerForFirst);
                    break;

                case R.id.news_images2:
                    // Same list building as for the first image; here the second entry is
                    // selected, so the comment needs at least two pictures.
                    ArrayList<String> urlsForSecond = new ArrayList<>();
                    if (mAllCommentList.get(position).getPiclist().length == 1) {
                        urlsForSecond.add(mAllCommentList.get(position).getPiclist()[0].replace("s_", ""));
                    } else if (mAllCommentList.get(position).getPiclist().length == 2) {
                        urlsForSecond.add(mAllCommentList.get(position).getPiclist()[0].replace("s_", ""));
                        urlsForSecond.add(mAllCommentList.get(position).getPiclist()[1]);
                    } else if (mAllCommentList.get(position).getPiclist().length == 3) {
                        urlsForSecond.add(mAllCommentList.get(position).getPiclist()[0].replace("s_", ""));
                        urlsForSecond.add(mAllCommentList.get(position).getPiclist()[1]);
                        urlsForSecond.add(mAllCommentList.get(position).getPiclist()[2]);
                    }

                    Intent viewerForSecond = new Intent(getActivity(), ActivityPhotoViews.class);
                    viewerForSecond.putExtra("from", 1);
                    viewerForSecond.putExtra("SelectedImageUrl", urlsForSecond.get(1));
                    viewerForSecond.putStringArrayListExtra("ImageUrls", urlsForSecond);
                    startActivity(viewerForSecond);
                    break;
                case R.id.news_images3:
                    // Same list building again, with the third entry selected, which needs three
                    // pictures.
                    ArrayList<String> urlsForThird = new ArrayList<>();
                    if (mAllCommentList.get(position).getPiclist().length == 1) {
                        urlsForThird.add(mAllCommentList.get(position).getPiclist()[0].replace("s_", ""));
                    } else if (mAllCommentList.get(position).getPiclist().length == 2) {
                        urlsForThird.add(mAllCommentList.get(position).getPiclist()[0].replace("s_", ""));
                        urlsForThird.add(mAllCommentList.get(position).getPiclist()[1]);
                    } else if (mAllCommentList.get(position).getPiclist().length == 3) {
                        urlsForThird.add(mAllCommentList.get(position).getPiclist()[0].replace("s_", ""));
                        urlsForThird.add(mAllCommentList.get(position).getPiclist()[1]);
                        urlsForThird.add(mAllCommentList.get(position).getPiclist()[2]);
                    }

                    Intent viewerForThird = new Intent(getActivity(), ActivityPhotoViews.class);
                    viewerForThird.putExtra("from", 1);
                    viewerForThird.putExtra("SelectedImageUrl", urlsForThird.get(2));
                    viewerForThird.putStringArrayListExtra("ImageUrls", urlsForThird);
                    startActivity(viewerForThird);
                    break;

                case R.id.tv_comment_oppose:
                    postVote(mAllCommentList, mAdapter, position, mAllCommentList.get(position).getId(), "oppose");
                    break;

                case R.id.tv_comment_reply:
                    // The article id is taken from the comment before reply, so the reply goes to
                    // that comment's article with the comment id as mReviewId.
                    mTid = mAllCommentList.get(position).getTitleid();
                    reply(mAllCommentList.get(position).getId(), mAllCommentList.get(position).getUsername());
                    break;


                case R.id.tv_comment_supoort:
                    postVote(mAllCommentList, mAdapter, position, mAllCommentList.get(position).getId(), "support");
                    break;
                case R.id.user_icon:
                    // Viewing another user's page requires login; a comment whose author id is 0
                    // only gets a toast.
                    if (UserInfoDBHelper.isLogined()) {
                        // This local uid shadows the field and holds the comment author's id.
                        int uid = mAllCommentList.get(position).getUserid();

                        if(uid !=0){
                            Intent userinfo = new Intent(getActivity(), ActivityPersonInfo.class);
                            userinfo.putExtra("user_id",uid);
                            userinfo.putExtra("startFrom", 1);
                            startActivity(userinfo);
                        }else {
                            showToast("该用户不存在");
                        }
                    } else  {
                        showToast("登录之后才能查看别人主页哦");
                        startActivity(new Intent(getContext(), ActivityUserLogin.class));
                    }
                    break;
                default:

                    break;
            }
        });
    }

    /**
     * Asks the server whether the viewed user's comments are visible to the logged-in user. Only
     * code 1 is acted on: commentsVisible true loads the first page and shows the list, and false
     * hides the list and shows the no-permission empty view. Other codes and JSON errors leave the
     * screen as it was.
     */
    public void isLookComment() {
        UserInfo userInfo = UserInfoDBHelper.getUser();
        // Timestamp in whole seconds since the epoch.
        String time = (System.currentTimeMillis() / 1000) + "";
        String nonce = StringUtil.getRadomString();

        // A TreeMap keeps the keys sorted, so createSign receives the six entries in key order
        // however they were inserted.
        TreeMap<String, String> signtemap = new TreeMap<>();
        signtemap.put("uid", userInfo.getUser_id() + "");
        signtemap.put("nonce", nonce);//随机数
        signtemap.put("timestamp", time);//当前时间戳
        signtemap.put("token", userInfo.getUser_token());
        signtemap.put("action", "get");
        signtemap.put("touid", uid+"");
        String usersign = MD5Util.createSign(signtemap);
        PostRequest<String> post = OkGo.<String>post("https://passport.newsclient.example/v3/app/userBanCommentMessage.ashx");

        // The same six values are sent as parameters together with the signature, and the request
        // is tagged with the fragment so onDestroy can cancel it.
        post.params("uid", userInfo.getUser_id() + "")
                .params("nonce", nonce)
                .params("timestamp", time)
                .params("action", "get")
                .params("token", userInfo.getUser_token())
                .params("touid", uid+"")
                .params("usersign", usersign)
                .tag(this);


        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    int code = object.getInt("code");
                    if(code == 1){

                        // getJSONObject and getBoolean throw JSONException when "data" or the flag
                        // is missing; the catch below prints it and the screen stays as it was.
                        boolean commentsVisible =  object.getJSONObject("data").getBoolean("commentsVisible");
                        if(commentsVisible) {
                            loadData(0);
                            ryComment.setVisibility(View.VISIBLE);
                            myCommentEmptyView.setVisibility(View.INVISIBLE);
                        }else {
                            ryComment.setVisibility(View.INVISIBLE);
                            myCommentEmptyView.setVisibility(View.VISIBLE);
                            emptyView_im.setImageResource(R.drawable.no_permited);
                            emptyView_text.setText("评论设置了查看权限，暂无法查看");
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

    }

    /*
     * 获取我的评论列表
     * @Param  int loadtype 0:首次加载，1：加载更多
     */
    public void loadData(int loadtype) {
        //没有网络
        if (!NetInfoUtil.isNetworkAvailable(mActivity)) {
            // Without network the call stops here. A load-more is also marked failed, and netError
            // has already reopened the gate.
            netError();
            if (loadtype == 1) mAdapter.getLoadMoreModule().loadMoreFail();
            return;
        }

        // Requests the page after minid for uid; the callback applies it according to the captured
        // loadtype (0 first page, 1 load-more).
        mMyCommentsHelper.getUserComment(uid, minid, "getmycommentsv2", new MyCommentsHelper.GetUserComments() {
            // 标记已投票的评论
            private void markVotedComments(List list) {
                for (NewComment bcomment : (List<NewComment>) list) {
                    List<NewComment> newsComments = boxComment.query().equal(NewComment_.id, bcomment.getId()).build().find();

                    if (!newsComments.isEmpty()) {
                        if (newsComments.get(0).isVote()) {
                            bcomment.setVote(true);
                        }
                    }
                }
            }
            // Click handler for the empty view; opens the main screen.
            private void openMainActivity(View v) {
                Intent intent = new Intent(getActivity(), ActivityMain.class);
                startActivity(intent);
            }



            @Override
            public void onSuccess(int code, List<NewComment> list) {
                // Only code 200 is treated as success; any other code goes to onFailure.
                if (code == 200) {
                    if (list != null) {
                        // All the vote-flag lookups run inside one BoxStore transaction.
                        boxStore.runInTx(() -> markVotedComments(list));
                        // The cursor moves to the last received id: a page ending with id 4512
                        // makes the next load-more start from 4512.
                        minid = list.get(list.size() - 1).getId();
                        switch (loadtype) {
                            case 0:
                                // A first load swaps in the received list itself, so the field now
                                // refers to a new object that the adapter also holds.
                                mAllCommentList = list;
                                mAdapter.setNewInstance(mAllCommentList);
                                myCommentEmptyView.setVisibility(View.GONE);

                                break;
                            case 1:
                                // A load-more reopens the gate, appends to the list the adapter
                                // already holds, and ends the footer's loading state.
                                isLoading = true;
                                mAllCommentList.addAll(list);
                                mAdapter.notifyDataSetChanged();
                                mAdapter.getLoadMoreModule().loadMoreComplete();
                                break;
                        }
                    } else {
                        // The code treats a null list as the end of the data. On a first load an
                        // empty list is installed and the call-to-action empty view is shown; on a
                        // load-more the footer shows its end state.
                        switch (loadtype) {
                            case 0:
                                mAllCommentList = new ArrayList<>();
                                mAdapter.setNewInstance(mAllCommentList);
                                mAdapter.getLoadMoreModule().loadMoreComplete();
                                myCommentEmptyView.setVisibility(View.VISIBLE);
                                emptyView_text.setText(Html.fromHtml("赶紧留下你的第一条金句吧!<font color='#02C18D'>立即前往>></font>"));
                                myCommentEmptyView.setOnClickListener(this::openMainActivity);
                                break;
                            case 1:
                                mAdapter.getLoadMoreModule().loadMoreEnd();
                                break;
                        }
                    }

                } else {
                    onFailure(code);
                }
            }

            @Override
            public void onFailure(int code) {
                // Only a load-more reopens the gate and marks the footer failed; a failed first
                // load changes nothing visible.
                if (loadtype == 1) {
                    isLoading = true;
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
            }
        });

        // The spinner is stopped now and again in a later main-thread message, without waiting for
        // the request.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.post(() -> {
            swipeRefreshLayout.setRefreshing(false);
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Reads uid (0 without arguments), opens the NewComment box, and creates the helpers and
        // the view model. This runs before onCreateView, so initView and loadData can rely on
        // them.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            uid = getArguments().getInt("uid");
        }else {
            uid = 0;
        }
        boxStore = NewsApplication.getApp().getBoxStore();
        boxComment = boxStore.boxFor(NewComment.class);

        mCommentsHelper = new CommentsHelper();
        mCommentsViewModel = new ViewModelProvider(this).get(CommentsViewModel.class);
        mMyCommentsHelper =new MyCommentsHelper();
        mNewCommentHelper = new NewCommentHelper(getContext(), mCommentsHelper);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView reads views from mRootView, so the layout is inflated into it first.
        mRootView = inflater.inflate(R.layout.fragment_user_comments, container, false);
        initView();

        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending requests tagged with this fragment.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Stores the text as the draft, then asks the view model to post it to article mTid, replying
     * to mReviewId when that is non-zero. Code 1 toasts and clears the draft, the reply target and
     * the saved draft, then hides the keyboard. -2 opens the verification popup. 19 offers the
     * profile editor with from 0, and 179 offers it with from 1. Other codes toast the message,
     * and a Resource.Error shows the network error text.
     */
    public void postComment(String commentText,  String images) {
        mCommentContent = commentText;
        mCommentsViewModel.postCommentWithImage(mTid, mReviewId, commentText, images);
        if (!isPost) {
            isPost = true;
        // Observed with the fragment as LifecycleOwner, so this single observer handles every
        // later post result until the fragment is destroyed.
        mCommentsViewModel.getPostCommentResult().observe(this, result -> {
            if (result instanceof Resource.Success) {
                PostCommentResult mPostCommentResult = ((Resource.Success<PostCommentResult>) result).getData();

                int code = mPostCommentResult.code;
                String msg = mPostCommentResult.msg;
                if (code == 1) {
                    showToast(msg);
                    mCommentContent = "";
                    mNewCommentHelper.saveCommSendExcep(mCommSendExcep, "", mTid, mReviewId, "");
                    mReviewId = 0;
                    mReplyName = "";


                    SPUtils.put(getActivity(), "content_comment", "");
                    InputUtils.hideCommentSoftInput(getActivity());
                } else if (code == -2) {
                    showToast(msg);
                    new VerifyPopupWindow(getActivity()).showPopupWindow();
                }else if (code == 19) { //19您的用户名含有违禁信息，请修改用户名后参与评论
                    showToast(msg);
                    new AlertDialog.Builder(getActivity())
                            .setMessage("很抱歉，因为您的用户名涉嫌违规，请您修改昵称后才可发表评论")
                            .setNegativeButton("前往修改", (dialog, which) -> {
                                Intent editorIntent = new Intent(getActivity(), ActivityMyInfoEditor.class);
                                editorIntent.putExtra("from", 0);
                                startActivity(editorIntent);
                            })
                            .create()
                            .show();
                } else if (code == 179) { //您需要绑定手机号才能发表评论。
                    new AlertDialog.Builder(getActivity())
                            .setMessage(msg)
                            .setPositiveButton("我知道了", (dialog, which) -> {

                            })
                            .setNegativeButton("前往绑定", (dialog, which) -> {
                                Intent editorIntent = new Intent(getActivity(), ActivityMyInfoEditor.class);
                                editorIntent.putExtra("from", 1);
                                startActivity(editorIntent);
                            })
                            .create()
                            .show();
                }else {
                    showToast(msg);
                }
            } else if (result instanceof Resource.Error) {
                showToast(NewsApplication.sAppContext.getResources().getString(R.string.net_err_desc));
            }
        });
        }
    }

    /**
     * Sends a support or oppose vote for the comment at position, one request at a time. On
     * success the returned votekey decides how counts and flags change. For example, "5" on a
     * comment with support 3 and oppose 1 gives support 2 and oppose 2, with the vote flag off and
     * the oppose flag on. The row is then rebound with an "item" payload; unknown keys leave the
     * comment unchanged but still refresh the row.
     */
    public void postVote(List<NewComment> commentList, AdapterMyComment adapter, final int position, long mCommentid, String mVotekey) {
        //防止重复提交
        if (isVoting) {
            return;
        }
        isVoting = true;
        mCommentsHelper.postVote(((NewComment) commentList.get(position)).getTitleid(), mCommentid, mVotekey
                , new CommentsHelper.GetNewsCommentsContent() {
                    @Override
                    public void onSuccess(int code, String votekey) {
                        isVoting = false;
                        NewComment newsComment = (NewComment) commentList.get(position);
                        // Either animation view may be null when the row has no bound view; the
                        // counts are still updated then.
                        LottieAnimationView animationView = (LottieAnimationView) adapter.getViewByPosition(position, R.id.animation_view0);
                        LottieAnimationView oppose_animationView = (LottieAnimationView) adapter.getViewByPosition(position, R.id.animation_oppose_view0);

                        // Keys "1"–"6" mean: support added, support removed, oppose added, oppose
                        // removed, switched from support to oppose, switched from oppose to
                        // support.
                        switch (votekey) {
                            case  "1": //点支持
                                if (animationView != null) {
                                    animationView.setAnimation("num_add.json");
                                    animationView.playAnimation();//开始播放动画
                                    animationView.setRepeatCount(0);//0 代表播放一次
                                }
                                newsComment.setSupport(newsComment.getSupport() + 1);
                                newsComment.setVote(true);
                                break;
                            case  "2": //取消赞
                                if (animationView != null) {
                                    animationView.setAnimation("num_reduce.json");
                                    animationView.playAnimation();//开始播放动画
                                    animationView.setRepeatCount(0);//0 代表播放一次
                                }
                                newsComment.setSupport(newsComment.getSupport() - 1);
                                newsComment.setVote(false);
                                break;
                            case "3"://oppose添加,oppose字段+1
                                if (oppose_animationView != null) {
                                    oppose_animationView.setAnimation("num_add.json");
                                    oppose_animationView.playAnimation();//开始播放动画
                                    oppose_animationView.setRepeatCount(0);//0 代表播放一次
                                }
                                newsComment.setOppose(newsComment.getOppose() + 1);
                                newsComment.setOppote(true);
                                break;
                            case "4"://oppose删除,oppose字段-1
                                if (oppose_animationView != null) {
                                    oppose_animationView.setAnimation("num_reduce.json");
                                    oppose_animationView.playAnimation();//开始播放动画
                                    oppose_animationView.setRepeatCount(0);//0 代表播放一次
                                }
                                newsComment.setOppose(newsComment.getOppose() - 1);
                                newsComment.setOppote(false);
                                break;
                            case "5"://点踩,点踩字段+1，赞字段-1
                                if (oppose_animationView != null) {
                                    oppose_animationView.setAnimation("num_add.json");
                                    oppose_animationView.playAnimation();//开始播放动画
                                    oppose_animationView.setRepeatCount(0);//0 代表播放一次
                                }
                                newsComment.setSupport(newsComment.getSupport() - 1);
                                newsComment.setOppose(newsComment.getOppose() + 1);
                                newsComment.setVote(false);
                                newsComment.setOppote(true);
                                break;
                            case "6"://取消点踩,点踩字段-1,赞字段+1
                                if (animationView != null) {
                                    animationView.setAnimation("num_add.json");
                                    animationView.playAnimation();//开始播放动画
                                    animationView.setRepeatCount(0);//0 代表播放一次
                                }
                                newsComment.setSupport(newsComment.getSupport() + 1);
                                newsComment.setOppose(newsComment.getOppose() - 1);
                                newsComment.setVote(true);
                                newsComment.setOppote(false);
                                break;

                            default:
                                break;
                        }
                        // The same object is put back, so the list already holds the changes made
                        // above.
                        commentList.set(position, newsComment);
                        adapter.notifyItemRangeChanged(position, 1, "item");
                    }

                    @Override
                    public void onFailure(int code) {
                        isVoting = false;
                    }
                });
    }

    /**
     * Records the target comment id and name, then opens the one-argument input dialog on the UI
     * thread, which keeps them. Any exception from opening the dialog is printed and swallowed.
     */
    public void reply(long pid, String replyName) {
        mReviewId = pid;
        mReplyName = replyName;
        HttpUtils.runOnUiThread(() -> {
            try {
                openEditTextFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Long-press menu for one comment. The comment used for the report's article id is captured
     * when the menu opens, while the other actions read the list again at click time.
     */
    public void showCommentDialog(final List<NewComment> commentList, int position) {
        NewComment newsComment = commentList.get(position);
        new DialogComment(getContext(), 1, new DialogComment.onBtnClickListener() {
            @Override
            public void bt_copy() {
                // Uses android.text.ClipboardManager, whose setText places the comment text on the
                // clipboard as plain text.
                ClipboardManager manager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                manager.setText(commentList.get(position).getContent());
                showToast("复制成功");
            }

            @Override
            public void bt_jubao() {
                //举报
                mNewCommentHelper.postReport(getContext(), commentList.get(position).getId(), newsComment.getTitleid());
            }

            // Reply goes to getAusername when it is non-empty, otherwise to the comment's own
            // username.
            @Override
            public void bt_comment_reply() {
                //回复
                if (commentList.get(position).getAusername().equals("")) {
                    reply(commentList.get(position).getId(), commentList.get(position).getUsername());
                } else {
                    reply(commentList.get(position).getId(), commentList.get(position).getAusername());
                }
            }

            @Override
            public void bt_vote() {
                //赞
                postVote(mAllCommentList, mAdapter, position, mAllCommentList.get(position).getId(), "support");
            }

            @Override
            public void bt_provte() {
                //oppose
                postVote(mAllCommentList, mAdapter, position, mAllCommentList.get(position).getId(), "oppose");
            }

            @Override
            public void onExit() {
            }
        }).show();
    }

    /**
     * Opens the input dialog with the saved draft restored. When isfromSendExcep is false the
     * reply target is cleared first, so the dialog starts a plain comment on mTid. On dismissal
     * the draft is read back from "content_comment" and saved through mNewCommentHelper with the
     * current target.
     */
    private void openEditTextFocus(boolean isfromSendExcep) {
        //打开文本输入框
        if (!UserInfoDBHelper.isLogined()) {
            Intent toMain = new Intent(getContext(), ActivityUserLogin.class);
            startActivity(toMain);
            return;
        }
        if (!isfromSendExcep) {//如果不是来自信息输入失败
            mReplyName = "";
            mReviewId = 0;
        }

        mNewCommentHelper.getCommSendExcep(mCommSendExcep, mCommentContent, mTid);

        inputDialog = new DialogCommentInput(getActivity(), mCommentContent, mReplyName, new DialogCommentInput.onBtnCommentClickListener() {
            @Override
            public void showEmoji() {
            }

            @Override
            public void sendComment(String content, String images) {
                // Unlike the one-argument overload, the isSingle check here runs before the
                // empty-text check.
                if (AppUtil.isSingle())
                    return;
                if (TextUtils.isEmpty(content)) {//内容没填写
                    showToast(NewsApplication.sAppContext.getResources().getString(R.string.comments_send_noword));
                } else {        //正式发表评论
                    postComment(content, images);
                }

            }

        });
        Window dialogWindow = inputDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        //弹出后会点击屏幕或物理返回键，dialog消失
        inputDialog.setOnDismissListener(dialog -> {
            mCommentContent = (String) SPUtils.get(getActivity(), "content_comment", "");
            mNewCommentHelper.saveCommSendExcep(mCommSendExcep, mCommentContent, mTid, mReviewId, "");
        });
        inputDialog.show();
    }
    //弹窗实现，点击删除的时候接受回调
    public class CustomPopup extends AttachPopupView {
        /**
         * Row position captured when the popup is created. DeleteClickListener and
         * DeleteResultCallback use it to find and remove the comment, so it must still index
         * mAllCommentList.
         */
        int mPosition;

        public CustomPopup(@NonNull Context context, int position) {
            super(context);
            mPosition = position;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            // The listener holds both the fragment and this popup, so the delete flow can reach
            // the list, the adapter and the popup to dismiss it.
            findViewById(R.id.delete_layout).setOnClickListener(new DeleteClickListener(FragmentUserComments.this, this));
        }

        @Override
        protected int getImplLayoutId() {
            // Layout containing the delete_layout row that onCreate wires up.
            return R.layout.pop_comment_item;
        }
    }

}
