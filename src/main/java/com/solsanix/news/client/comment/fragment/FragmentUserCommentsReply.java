/*
 * Shows the comment replies a user has received, paged from the server, and lets the viewer vote
 * on them, reply to them, open the article or open the replier's profile. onCreateView inflates
 * the layout and initView wires up the list, then calls loadData, where mode 0 replaces the list
 * and mode 1 appends, with minid carried between calls as the paging cursor. Click handlers index
 * into the data field, which is kept pointing at the adapter's current contents. A reply goes
 * reply, then openEditTextFocus, then the input dialog, then postComment, with the target article
 * and review held in fields between those steps.
 */
package com.solsanix.news.client.comment.fragment;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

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
import com.solsanix.news.client.model.database.SettingDBHelper;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.news.ActivityArticleContent;
import com.solsanix.news.client.user.ActivityPersonInfo;
import com.solsanix.news.client.user.userinfoeditor.ActivityMyInfoEditor;
import com.solsanix.news.client.util.AppUtil;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.view.dialog.VerifyPopupWindow;
import com.pelsaria.commonutils.input.InputUtils;
import com.pelsaria.commonutils.net.NetInfoUtil;
import com.lzy.okgo.OkGo;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

/**
 * @see 我收到的回复
 */
public class FragmentUserCommentsReply extends FragmentBase {
    /**
     * 用户uid
     */
    private int uid;
    RecyclerView ryComment;
    SwipeRefreshLayout swipeRefreshLayout;
    AdapterMyComment mAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * 是否还有更多
     */
    private boolean isLoading = true;

    ProgressBar mProgresView;
    /**
     * Paging cursor: the id of the last comment of the latest non-empty page, sent with the next
     * request; 0 asks for the first page and is restored on pull-to-refresh. If a page ends with
     * id 71, the next loadData(1) sends 71.
     */
    long minid = 0;
    /**
     * Click handlers read positions from this list, so after each load it is pointed at the list
     * the adapter now shows.
     */
    private List<NewComment> data = new ArrayList<>();
    /**
     * mArticleid, mReviewId and mReplyName are set by reply() and read later by openEditTextFocus
     * and postComment.
     */
    private long mReviewId = 0;
    private long mArticleid = 0;
    private String mReplyName = "";

    private boolean isVoting = false;

    /**
     * Draft text put back into the input dialog; cleared when a post returns code 1 and reloaded
     * from preferences when the dialog closes.
     */
    private String mCommentContent = "";

    public static FragmentUserCommentsReply newInstance(int uid) {
        FragmentUserCommentsReply fragment = new FragmentUserCommentsReply();
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    MyCommentsHelper mMyCommentsHelper;
    private CommentsHelper mCommentsHelper;

    private CommentsViewModel mCommentsViewModel;
    private NewCommentHelper mNewCommentHelper;

    private CommSendExcep mCommSendExcep;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment created without arguments falls back to uid 0.
        if (getArguments() != null) {
            uid = getArguments().getInt("uid");
        } else {
            uid = 0;
        }

        mCommSendExcep = new CommSendExcep();
        mMyCommentsHelper = new MyCommentsHelper();
        mCommentsHelper = new CommentsHelper();
        // The ViewModel is scoped to this fragment, so postComment results go to this fragment's
        // observer.
        mCommentsViewModel = new ViewModelProvider(this).get(CommentsViewModel.class);
        // The comment helper shares the same CommentsHelper instance that postVote uses.
        mNewCommentHelper = new NewCommentHelper(getContext(), mCommentsHelper);
        boxStore = NewsApplication.getApp().getBoxStore();
        // Local ObjectBox box for NewComment, queried in the child-click handler.
        boxComment = boxStore.boxFor(NewComment.class);
    }

    BoxStore boxStore;
    Box<NewComment> boxComment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_user_comments,container,false);
        initView();
        return mRootView;
    }

    LinearLayout myCommentEmptyView;
    @TargetApi(23)
    public void initView() {
        ryComment = mRootView.findViewById(R.id.ry_comment);
        swipeRefreshLayout = mRootView.findViewById(R.id.refresh);
        mProgresView = mRootView.findViewById(R.id.pg_progress);
        myCommentEmptyView = mRootView.findViewById(R.id.emptyView);
        // getColor(int) on Resources is the legacy call without a theme argument.
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_primary_day_blue));
        linearLayoutManager = new LinearLayoutManager(mActivity);
        ryComment.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator)ryComment.getItemAnimator()).setSupportsChangeAnimations(false);

        // Night theme and day theme use different divider drawables under the pinned-header
        // decoration.
        if (SettingDBHelper.getIsNightTheme()){
            ryComment.addItemDecoration(new PinnedHeaderItemDecoration.Builder(1).setDividerId(R.drawable.divider_line).enableDivider(true).create());
        }else {
            ryComment.addItemDecoration(new PinnedHeaderItemDecoration.Builder(1).setDividerId(R.drawable.divider_line_day).enableDivider(true).create());
        }

        // The adapter starts on the same list object as data; loadData later swaps both.
        mAdapter = new AdapterMyComment(R.layout.item_hot_comment, true, data);
        ryComment.setAdapter(mAdapter);


        if (swipeRefreshLayout != null){
            // Posting the call lets the spinner turn on after the layout is ready, before the
            // first load is sent.
            swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true));
        }
        loadData(0);

        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(() -> {
            minid = 0;
            isLoading = true;
            loadData(0);
            swipeRefreshLayout.setRefreshing(false);
        });

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Load-more only fetches when isLoading is true, and then waits 300 ms. A Handler
            // created here uses the main looper, so loadData(1) runs on the UI thread.
            if (isLoading) {
                new Handler().postDelayed(() -> loadData(1), 300);
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            // Builds a minimal NewsArticle holding only the id and short title.
            // ActivityArticleContent receives it under the key taken from ActivityMain.
            NewsArticle news = new NewsArticle();
            news.setArticle_id(data.get(i).getTitleid());
            news.setTitle(data.get(i).getSimtitle());
            Intent intent = new Intent(getActivity(), ActivityArticleContent.class);
            intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), news);
            startActivity(intent);
        });


        // Only views registered here trigger the child-click listener below.
        mAdapter.addChildClickViewIds(R.id.tv_commnent_reply_num, R.id.tv_comment_oppose,R.id.tv_comment_supoort,R.id.user_icon,
                R.id.tv_comment_reply);
        mAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            NewComment newsComment = data.get(i);
            boxComment.query().equal(NewComment_.id,newsComment.getId()).build().find();
            switch (view.getId()){
                case R.id.tv_comment_oppose:
                    // Vote type strings "oppose" and "support" go to the server as they are; the
                    // reply it sends back decides how the counts change in postVote.
                    postVote(data, mAdapter,i,data.get(i).getId(),"oppose");
                    break;
                case R.id.tv_comment_supoort:
                    postVote(data, mAdapter,i,data.get(i).getId(),"support");
                    break;

                case R.id.tv_comment_reply:
                    // The reply targets the article of the clicked comment and its id, with the
                    // commenter's name shown in the input dialog.
                    reply(data.get(i).getTitleid(),data.get(i).getId(),data.get(i).getUsername());
                    break;
                case R.id.user_icon:
                    // A non-empty getAusername() marks the comment as anonymous, so the profile is
                    // withheld.
                    if (!data.get(i).getAusername().equals("")){       //匿名用户
                        showToast("此人比较害羞，不想让你看到TA");
                    }else {
                        // Tapping your own avatar does nothing. For anyone else, a logged-in
                        // viewer opens the profile with startFrom 1, while a logged-out viewer
                        // gets a hint and the login screen.
                        if (data.get(i).getUserid() != UserInfoDBHelper.getUser().getUser_id()){
                            if (UserInfoDBHelper.isLogined()){
                                int tmpid = data.get(i).getUserid();
                                // A userid of 0 is treated as a user who no longer exists.
                                if (tmpid!=0) {
                                    Intent intent = new Intent(getActivity(), ActivityPersonInfo.class);
                                    intent.putExtra("user_id",tmpid);
                                    intent.putExtra("startFrom", 1);
                                    startActivity(intent);
                                }else showToast("该用户不存在");
                            }else {
                                showToast("登录之后才能查看别人主页哦！");
                                startActivity(new Intent(getContext(),ActivityUserLogin.class));

                            }
                        }
                    }

                    break;

            }

        });
    }

    private void netError() {
        //无网络
        mProgresView.setVisibility(View.GONE);
        if (swipeRefreshLayout != null){
            swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(false));
        }
        showToast(getResources().getString(R.string.net_err_desc));
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * i selects the mode: 0 loads page one from minid and replaces the list, and 1 appends the
     * next page. Any other value only updates minid and the indicators.
     */
    public void loadData(final int i) {
        // The progress view is shown first, and every outcome hides it again.
        mProgresView.setVisibility(View.VISIBLE);
        // Without a network, no request is sent and the cursor stays the same.
        if (!NetInfoUtil.isNetworkAvailable(mActivity)){
            netError();
            return;
        }
        mMyCommentsHelper.getUserComment(uid, minid, "getmyreplycommentsv2",new MyCommentsHelper.GetUserComments() {


            @Override
            public void onSuccess(int code, List<NewComment> comments) {
                mProgresView.setVisibility(View.GONE);
                // A callback that reports any code other than 200 changes no list and no empty
                // view; it only clears the indicators.
                if (code == 200) {
                    if (comments != null && !comments.isEmpty()) {
                        // The cursor moves before the data is shown. For example, a page with ids
                        // 120..101 leaves minid at 101 for the next append.
                        minid = comments.get(comments.size() - 1).getId();
                        switch (i) {
                            case 0:
                                data = comments;
                                mAdapter.setNewData(comments);
                                myCommentEmptyView.setVisibility(View.GONE);
                                break;
                            case 1:
                                // After a successful append, load-more stays enabled and
                                // loadMoreComplete lets the adapter ask for the next page.
                                isLoading = true;
                                mAdapter.addData(comments);
                                // Points data at the adapter's merged list, so positions from
                                // later clicks match what is displayed.
                                data = mAdapter.getData();
                                mAdapter.getLoadMoreModule().loadMoreComplete();
                                break;
                        }
                    } else {
                        switch (i) {
                            case 0:
                                // An empty first page clears the list and shows the empty view; an
                                // empty appended page calls loadMoreEnd so the adapter stops
                                // asking for more.
                                data = new ArrayList<>();
                                mAdapter.setNewData(data);
                                myCommentEmptyView.setVisibility(View.VISIBLE);
                                break;

                            case 1:
                                mAdapter.getLoadMoreModule().loadMoreEnd();

                                break;

                        }
                    }
                }
                if (swipeRefreshLayout != null){
                    swipeRefreshLayout.setRefreshing(false);
                    // The reset is posted again so it runs after the setRefreshing(true) that
                    // initView posted. The spinner then ends up off even if the response arrives
                    // first.
                    swipeRefreshLayout.post(() -> hideRefresh());
                }
            }

            void hideRefresh(){
                swipeRefreshLayout.setRefreshing(false);
            }
            @Override
            public void onFailure(int code) {
                mProgresView.setVisibility(View.GONE);
                // Only an append failure is reported to the load-more module, so the footer can
                // offer a retry; a failed first load just ends the indicators.
                if (i == 1) {
                    mAdapter.getLoadMoreModule().loadMoreFail();
                }
                if (swipeRefreshLayout != null){
                    swipeRefreshLayout.post(() -> hideRefresh());
                }
            }


        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending requests tagged with this fragment.
        OkGo.getInstance().cancelTag(this);
    }

    public void postComment(String content) {

        // The request goes out on every call, but the observer is registered only the first time.
        // Later calls reuse it, so each result is handled once rather than once per earlier post.
        mCommentsViewModel.postComment(mArticleid,mReviewId,content);
        if (mCommentsViewModel.getPostCommentResult().hasObservers()) {
            return;
        }
        // Observation is tied to the view lifecycle, so this must be called only while the
        // fragment's view exists.
        mCommentsViewModel.getPostCommentResult().observe(getViewLifecycleOwner(), postCommentResultResource -> {
            if (postCommentResultResource instanceof Resource.Success){
                PostCommentResult data = (PostCommentResult) ((Resource.Success<?>) postCommentResultResource).getData();
                int code = data.code;
                String msg = data.msg;
                // Result codes: 1 means posted, so the keyboard is hidden and the draft cleared;
                // -2 opens the verification popup; 19 asks for a nickname change (editor opened
                // with from 0); 179 offers binding (editor with from 1); any other code shows only
                // the server message.
                if (code == 1){
                    showToast(msg);
                    InputUtils.hideCommentSoftInput(getActivity());
                    mCommentContent="";
                }else if (code == -2){
                    showToast(msg);
                    VerifyPopupWindow verifyPopupWindow = new VerifyPopupWindow(getActivity());
                    verifyPopupWindow.showPopupWindow();
                }else if (code == 19){
                    showToast(msg);
                    new AlertDialog.Builder(getActivity())
                            .setMessage("很抱歉，因为您的用户名涉嫌违规，请您修改昵称后才可发表评论")
                            .setNegativeButton("前往修改", (dialog, which) -> {
                                Intent intent = new Intent(getActivity(), ActivityMyInfoEditor.class);
                                intent.putExtra("from",0);
                                startActivity(intent);
                            })
                            .create().show();
                }else if (code == 179){
                    new AlertDialog.Builder(getActivity())
                            .setMessage(msg)
                            .setPositiveButton("我知道了",(dialog, which) -> {
                            })
                            .setNegativeButton("前往绑定",(dialog, which) -> {
                                Intent intent = new Intent(getActivity(), ActivityMyInfoEditor.class);
                                intent.putExtra("from",1);
                                startActivity(intent);

                            })
                            .create().show();
                } else {
                    showToast(msg);
                }
            }else if (postCommentResultResource instanceof Resource.Error){
                // Any error result shows the generic network error string rather than a server
                // message.
                showToast(NewsApplication.sAppContext.getResources().getString(R.string.net_err_desc));
            }
        });
    }

    public void postVote(List<NewComment> oldComments, AdapterMyComment commentAdapter, int itemPosition, long id, String voteTo) {

        // Only one vote may be in flight. The flag is cleared in both callbacks, so taps made
        // before the reply arrives are dropped.
        if (isVoting)
            return;
        isVoting=true;
        mCommentsHelper.postVote(oldComments.get(itemPosition).getTitleid(), id, voteTo, new CommentsHelper.GetNewsCommentsContent() {

            @Override
            public void onSuccess(int code, String msg) {
                isVoting=false;
                NewComment newComment = oldComments.get(itemPosition);
                // These views are null when the item is not laid out, for example after it has
                // scrolled off screen. The animation is then skipped, but the counts are still
                // updated.
                LottieAnimationView animationView = (LottieAnimationView) commentAdapter.getViewByPosition(itemPosition, R.id.animation_view0);
                LottieAnimationView animation_oppose_view = (LottieAnimationView) commentAdapter.getViewByPosition(itemPosition, R.id.animation_oppose_view0);
                // The server reply names the state change. For example, "5" (support switched to
                // oppose) on support 10 and oppose 3 gives support 9 and oppose 4 with only the
                // oppose flag set; "6" does the reverse.
                switch (msg) {
                    case "1":   //添态支持 0
                        if (animationView !=null){
                            animationView.setAnimation("num_add.json");
                            animationView.playAnimation();
                            animationView.setRepeatCount(0);
                        }
                        newComment.setSupport(newComment.getSupport() + 1);
                        newComment.setVote(true);
                        break;
                    case "2":   //删除支持 0
                        if (animationView !=null) {
                            animationView.setAnimation("num_reduce.json");
                            animationView.playAnimation();
                            animationView.setRepeatCount(0);
                        }
                        newComment.setSupport(newComment.getSupport() - 1);
                        newComment.setVote(false);
                        break;
                    case "3":   //添态反对 0
                        if (animation_oppose_view !=null) {
                            animation_oppose_view.setAnimation("num_add.json");
                            animation_oppose_view.playAnimation();
                            animation_oppose_view.setRepeatCount(0);
                        }
                        newComment.setOppose(newComment.getOppose() + 1);
                        newComment.setOppote(true);
                        break;
                    case "4":   //删除反对 0
                        if (animation_oppose_view !=null) {
                            animation_oppose_view.setAnimation("num_reduce.json");
                            animation_oppose_view.playAnimation();
                            animation_oppose_view.setRepeatCount(0);
                        }
                        newComment.setOppose(newComment.getOppose() - 1);
                        newComment.setOppote(false);
                        break;
                    case "5":   //原支持转反对 0
                        //添态反对 0
                        if (animation_oppose_view !=null) {
                            animation_oppose_view.setAnimation("num_add.json");
                            animation_oppose_view.playAnimation();
                            animation_oppose_view.setRepeatCount(0);
                        }
                        newComment.setSupport(newComment.getSupport() - 1);
                        newComment.setOppose(newComment.getOppose() + 1);
                        newComment.setVote(false);
                        newComment.setOppote(true);
                        break;
                    case "6":   //原反对转支持 0
                        if (animationView !=null) {
                            animationView.setAnimation("num_add.json");
                            animationView.playAnimation();
                            animationView.setRepeatCount(0);
                        }
                        newComment.setSupport(newComment.getSupport() + 1);
                        newComment.setOppose(newComment.getOppose() - 1);
                        newComment.setVote(true);
                        newComment.setOppote(false);
                        break;

                }
                // The same object is written back at its index, and the "item" payload asks the
                // adapter for a partial rebind of that single row.
                oldComments.set(itemPosition, newComment);
                commentAdapter.notifyItemRangeChanged(itemPosition, 1, "item");
            }

            @Override
            public void onFailure(int code) {
                isVoting=false;
            }

        });
    }
    /**
     * Stores the reply target for postComment, then opens the input on the UI thread. Any
     * exception raised while opening is printed and not passed on.
     */
    public void reply(long articleID, long reviewId, String replyName){
        mArticleid = articleID;
        mReviewId =reviewId;
        mReplyName = replyName;
        getActivity().runOnUiThread(()->{
            try {
                openEditTextFocus();
            }
            catch (Exception e){
                e.printStackTrace();
            }

        });
    }

    private void openEditTextFocus() {
        // A logged-out user is sent to login; the stored target stays in place for a later reply()
        // call to overwrite.
        if (!UserInfoDBHelper.isLogined()){
            startActivity(new Intent(getContext(),ActivityUserLogin.class));
        }else {
            Dialog commentInputDialog = new DialogCommentInput(getActivity(), mCommentContent, mReplyName, new DialogCommentInput.onBtnCommentClickListener(){

                @Override
                public void sendComment(String content, String sendUrl) {

                    // Returns early when AppUtil.isSingle() is true, and empty text only shows a
                    // hint, so neither reaches postComment.
                    if (AppUtil.isSingle())
                        return;
                    if (TextUtils.isEmpty(content)) {
                        showToast(NewsApplication.sAppContext.getResources().getString(R.string.comments_send_noword));
                        return;
                    }
                    postComment(content);
                }

                @Override
                public  void showEmoji(){

                }
            });
            Window window = commentInputDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // The dialog window is widened to full width and the keyboard is requested as soon as
            // it shows.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            // On close, the draft is read back from the "content_comment" preference, defaulting
            // to "", so reopening the dialog restores the unsent text.
            commentInputDialog.setOnDismissListener(dialogInterface -> mCommentContent = (String) SPUtils.get(getActivity(),"content_comment",""));
            commentInputDialog.show();

        }



    }
}
