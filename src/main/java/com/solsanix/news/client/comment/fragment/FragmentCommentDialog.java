/*
 * Shows a bottom-sheet dialog that lists the replies to one article comment, with that parent
 * comment pinned above them as a header row. onCreate reads the arguments packed by newInstance.
 * onViewCreated builds the header, wires listeners and requests the first page from
 * CommentsViewModel; reaching the end of the list requests the next page, using the id of the last
 * loaded reply as a cursor. The shared fields mReviewId and mReplyName carry the reply target from
 * click handlers through openEditTextFocus into postComment, and a successful post inserts a
 * locally built reply at the top without reloading.
 */
package com.solsanix.news.client.comment.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.hjq.toast.ToastUtils;
import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.comment.DialogCommentInput;
import com.solsanix.news.client.comment.adapter.AdapterDialogComment;
import com.solsanix.news.client.comment.logic.NewCommentHelper;
import com.solsanix.news.client.comment.repository.PostCommentResult;
import com.solsanix.news.client.comment.viewmodel.CommentsViewModel;
import com.solsanix.news.client.comment.vo.Resource;
import com.solsanix.news.client.http.CommentsHelper;
import com.solsanix.news.client.http.UserHelper;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.login.verify.ActivityUserFaceCardInfoVerify;
import com.solsanix.news.client.model.HttpUrls;
import com.solsanix.news.client.model.bean.NewComment;
import com.solsanix.news.client.model.bean.NewComment_;
import com.solsanix.news.client.model.database.SettingDBHelper;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.user.ActivityPersonInfo;
import com.solsanix.news.client.user.userinfoeditor.ActivityMyInfoEditor;
import com.solsanix.news.client.util.AppUtil;
import com.solsanix.news.client.util.regex.HtmlImgParser;
import com.solsanix.news.client.util.tools.richtext.EasyImageGetter;
import com.solsanix.news.client.view.dialog.CommentBottomSheetDialog;
import com.solsanix.news.client.view.dialog.DialogComment;
import com.solsanix.news.client.view.dialog.VerifyPopupWindow;
import com.solsanix.news.client.view.image.GlideUtil;
import com.pelsaria.commonutils.date.DateUtil;
import com.pelsaria.cutomwiget.goodview.GoodView;
import com.lzy.okgo.utils.HttpUtils;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import io.objectbox.Box;
import io.objectbox.BoxStore;
import io.objectbox.query.Query;

import java.util.List;

public class FragmentCommentDialog extends BottomSheetDialogFragment {
    View mRootView;

    RecyclerView ry_comment;
    TextView tv_comment_num;
    ImageView icFinish;
    /**
     * List most recently bound by a first-page load; it is null until then. Vote handlers index
     * into it by data position.
     */
    private List<NewComment> mAllComment;

    long mArticleid;
    /**
     * Paging cursor sent with every reply-list request. It starts at 0 for the first page and
     * becomes the id of the last reply in each non-empty response.
     */
    long minirid = 0;
    /**
     * Id of the comment the next post answers. The edit button sets it to the parent comment,
     * reply() sets it to a tapped reply, and a successful post resets it to 0.
     */
    long mReviewId = 0;
    int replyCount;
    int mUserid = 0;
    public AdapterDialogComment mAllCommentAdapter;

    ImageView mContentCommentEditBtn;
    private int lastVisibleItem;
    /**
     * Stored in a field because one long-lived observer reads it when a result arrives: 0 replaces
     * the list, 1 appends to it.
     */
    private int mLoadState;
    /**
     * Cleared when a next-page request is scheduled and set again on any success or error result,
     * so one scroll-to-end cannot queue several requests.
     */
    private boolean canLoadMore = true;
    LinearLayoutManager linearLayoutManager;
    /**
     * Name passed to the input dialog as the reply target; it is kept alongside mReviewId.
     */
    private String mReplyName = "";
    NewComment mNewComment;
    /**
     * Lets only one vote request run at a time; taps made while a request is pending are ignored.
     */
    private boolean isVoting = false;
    /**
     * Text of the last sent comment, kept so the success observer can build the local list item
     * from it.
     */
    private String mCommentContent = "";//评论内容
    CommentsViewModel  mCommentsViewModel;
    NewCommentHelper mNewCommentHelper;
    Box<NewComment> boxComment;
    GoodView mGoodView;
    BoxStore boxStore;
    CommentsHelper mCommentsHelper;
    /**
     * Packs the parent comment, article id, reply count and user id into the arguments so they
     * survive fragment recreation. The two ints go in through putSerializable as boxed values, and
     * getInt in onCreate reads them back.
     */
    public static FragmentCommentDialog newInstance(NewComment newComment, long ArticleId,int replyCount,int mUserid) {
        FragmentCommentDialog dialogFragment = new FragmentCommentDialog();
        Bundle args = new Bundle();
        args.putLong("articleid",ArticleId);
        args.putSerializable("comment",newComment);
        args.putSerializable("replyCount",replyCount);
        args.putSerializable("userid",mUserid);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Replaces the default sheet dialog with the custom CommentBottomSheetDialog.
        return new CommentBottomSheetDialog(getContext());
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCommentsHelper = new CommentsHelper();
        // The ViewModel is scoped to this fragment, so its LiveData belongs to this dialog
        // instance only.
        mCommentsViewModel = new ViewModelProvider(FragmentCommentDialog.this).get(CommentsViewModel.class);
        // NewCommentHelper shares the same CommentsHelper instance as the vote calls.
        mNewCommentHelper = new NewCommentHelper(getContext(),mCommentsHelper);
        boxStore = NewsApplication.getApp().getBoxStore();
        // Local comment box queried by showCommentDialog.
        boxComment = boxStore.boxFor(NewComment.class);
        mGoodView = new GoodView(getContext());
        // Fragments must be created through newInstance: the header code and the edit button read
        // mNewComment without a null check.
        if (getArguments()!=null){
            mNewComment = (NewComment) getArguments().getSerializable("comment");
            mArticleid = getArguments().getLong("articleid");
            replyCount = getArguments().getInt("replyCount");
            mUserid = getArguments().getInt("userid");
        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run after inflation because it looks up views inside mRootView.
        mRootView = inflater.inflate(R.layout.fragment_item_comment_list,container,false);
        initView();
        // Created here but attached in onViewCreated. The scroll listener also reads it to find
        // the last visible position.
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();

        if (dialog != null) {
            // Sets the Material sheet container (design_bottom_sheet) to full height by changing
            // its layout params to MATCH_PARENT.
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            View v = dialog.findViewById(R.id.design_bottom_sheet);
            ViewGroup.LayoutParams lp =  v.getLayoutParams();
            lp.height = height;
        }
        final View view = getView();

        // Posting defers the work until after layout, so getMeasuredHeight returns the real
        // content height. Using that as the peek height opens the sheet fully instead of half way.
        view.post(new Runnable() {
            @Override
            public void run() {
                // The content's parent is the sheet view, whose CoordinatorLayout params carry the
                // BottomSheetBehavior; the casts depend on that hierarchy.
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                BottomSheetBehavior<View> bottomSheetBehavior = (BottomSheetBehavior<View>) behavior;
                //peekHeight 即弹窗的最大高度
                bottomSheetBehavior.setPeekHeight(view.getMeasuredHeight());
                parent.setBackgroundColor(Color.WHITE);
            }
        });
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // For example, replyCount 12 shows "12条评论回复". The count comes from the argument, so
        // posting a reply does not change it.
        tv_comment_num.setText(replyCount+"条评论回复");
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Attaches the layout manager created in onCreateView.
        ry_comment.setLayoutManager(linearLayoutManager);
        PinnedHeaderItemDecoration mPinned = new PinnedHeaderItemDecoration.Builder(LinearLayoutManager.VERTICAL)
                .setDividerId(R.drawable.divider_line_day)
                .enableDivider(true)
                .create();
        ry_comment.addItemDecoration(mPinned);//头部悬浮效果
        // The adapter is created before any data arrives, so it starts without rows; setNewData
        // fills it when the first page loads.
        mAllCommentAdapter = new AdapterDialogComment(R.layout.item_comment_reply, mAllComment);
        mAllCommentAdapter.setUserID(mUserid);
        ry_comment.setAdapter(mAllCommentAdapter);
        // Must come after the adapter exists because it adds the header view. The header takes
        // adapter position 0, which is why postVote adds one to data positions.
        setCommentData();
        initEvent();
        // State 0 marks this as the first page, so the result replaces the list rather than
        // appending to it.
        loadCommentData(0);
    }
    public void initView(){
        icFinish = mRootView.findViewById(R.id.ic_finish);
        ry_comment = mRootView.findViewById(R.id.ry_comment);
        mContentCommentEditBtn = mRootView.findViewById(R.id.comments_edit_btn);
        tv_comment_num = mRootView.findViewById(R.id.tv_comment_num);
    }
    public void initEvent(){
        mContentCommentEditBtn.setOnClickListener(v -> {
            // A parent comment with an empty username is addressed by its ausername instead. For
            // example, username "" and ausername "abc" give mReplyName "abc".
            if (mNewComment.getUsername().equals("")){
                mReplyName = mNewComment.getAusername();
            }else {
                mReplyName = mNewComment.getUsername();
            }
            // The bottom edit button always targets the parent comment, not a reply.
            mReviewId = mNewComment.getId();
            openEditTextFocus();
        });
        icFinish.setOnClickListener(v -> {
            dismiss();
        });
        ry_comment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checks for the end of the list only when scrolling settles, not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // An item count of 1 means only the header row exists, so there is nothing to
                    // page past.
                    if (linearLayoutManager.getItemCount() == 1)return;
                    // For example, 21 items (header plus 20 replies) with the last visible
                    // position at 20 gives 20 + 1 == 21, which triggers the load. canLoadMore then
                    // blocks repeats until a result comes back.
                    if (canLoadMore && lastVisibleItem+1 == linearLayoutManager.getItemCount()){
                        canLoadMore = false;
                        // The next page is requested after 300 ms through a Handler created on the
                        // main thread.
                        new Handler().postDelayed(this::loadNextPage, 300);
                    }
                }
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
            private void loadNextPage() {
                // Skips the request if the view was destroyed during the delay, because the
                // observer needs getViewLifecycleOwner.
                if (getView() == null) return;
                loadCommentData(1);
            }
        });
    }
    @SuppressLint("FragmentLiveDataObserve")
    private void loadCommentData(int state) {
        mLoadState = state;
        // Fires the request with the article id, the cursor and the parent comment id; the result
        // arrives through getCommentReplyList.
        mCommentsViewModel.getArticleCommentsReplyList(mArticleid,minirid,mNewComment.getId());
        // The observer is registered only once. Later calls just fire the request, and the
        // existing observer handles the new result; a second registration would handle each result
        // twice.
        if (mCommentsViewModel.getCommentReplyList().hasObservers()) return;
        // Tied to the view lifecycle, so the observer is removed when the dialog's view is
        // destroyed.
        mCommentsViewModel.getCommentReplyList().observe(getViewLifecycleOwner(),result -> {
            if (result instanceof Resource.Success){
                canLoadMore = true;
                List<NewComment> mNewCommentList = ((Resource.Success<List<NewComment>>)result).getData();
                if (mNewCommentList!=null&&mNewCommentList.size()>0){
                    // Advances the cursor so the next request starts after the last reply
                    // received.
                    minirid = mNewCommentList.get(mNewCommentList.size()-1).getId();
                    switch (mLoadState) {
                        case 0:
                            // A first page replaces the list reference and reattaches item
                            // listeners, which capture this list.
                            mAllComment = mNewCommentList;
                            mAllCommentAdapter.setNewData(mAllComment);
                            setAdapterOncicklister(mAllCommentAdapter,mAllComment);
                            break;
                        case 1:
                            // A next page is appended to the adapter's existing rows.
                            mAllCommentAdapter.addData(mNewCommentList);
                            mAllCommentAdapter.getLoadMoreModule().loadMoreComplete();
                            break;
                    }
                }else{
                    // An empty page marks the load-more footer as ended. canLoadMore stays true,
                    // so scrolling to the end again repeats the request with the same cursor.
                    mAllCommentAdapter.getLoadMoreModule().loadMoreComplete();
                    mAllCommentAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }else if(result instanceof Resource.Error){
                // An error only re-enables paging; no message is shown.
                canLoadMore = true;
            }
        });
    }
    /**
     * 加载头部
     */
    private void setCommentData() {
        //添加头部标题
        View headerview = LayoutInflater.from(getContext()).inflate(R.layout.header_dilaog_comment, null);
        // Views of the header row, which sits above the replies as adapter position 0.
        ImageView user_icon = headerview.findViewById(R.id.user_icon);
        TextView user_name = headerview.findViewById(R.id.user_name);
        TextView tv_comment_model = headerview.findViewById(R.id.tv_comment_model);
        TextView user_address = headerview.findViewById(R.id.user_address);
        TextView tv_comment_date = headerview.findViewById(R.id.tv_comment_date);
        TextView tv_comment_content = headerview.findViewById(R.id.tv_comment_content);
        // An empty username shows "游客" plus the ausername with the default avatar; otherwise the
        // avatar is loaded as a circle from a URL built from the user id.
        if (mNewComment.getUsername().equals("")){
            user_name.setText("游客"+mNewComment.getAusername());
            user_icon.setImageResource(R.drawable.user_head_default);
        }else{
            user_name.setText(mNewComment.getUsername());
            GlideUtil.loadCirlcle(getContext(), HttpUrls.getUserIconUrl(mNewComment.getUserid()), user_icon,R.drawable.user_head_default,5);
        }
        // In night theme the avatar is drawn at alpha 200 of 255.
        if (SettingDBHelper.getIsNightTheme()){
            user_icon.setAlpha(200);
        }else{
            user_icon.setAlpha(255);
        }
        tv_comment_model.setText(mNewComment.getModel());
        user_address.setText(mNewComment.getCity());
        tv_comment_date.setText(mNewComment.getPostdate());
        // Comment content is HTML, including images, rendered into the TextView.
        EasyImageGetter.Companion.create().loadHtml(mNewComment.getContent(),tv_comment_content);
        user_icon.setOnClickListener(v ->{
            // Only comments with an empty ausername open a profile. The user must be logged in,
            // and a user id of 0 shows a "user does not exist" toast instead.
            if (mNewComment.getAusername().equals("")){
                if(UserInfoDBHelper.isLogined()){
                    int userid = mNewComment.getUserid();
                    if (userid!=0){
                        Intent intent = new Intent(getActivity(), ActivityPersonInfo.class);
                        intent.putExtra("user_id",userid);
                        intent.putExtra("startFrom",1);
                        startActivity(intent);
                    }else{
                        showToast("该用户不存在");
                    }
                }else{
                    // A logged-out tap shows a toast and opens the login screen.
                    showToast("登录之后才能查看别人主页哦！");
                    Intent intent = new Intent(getContext(), ActivityUserLogin.class);
                    startActivity(intent);
                }
            }else{
                showToast("此人比较害羞，不想让你看到TA");
            }
        });
        //设置头部
        mAllCommentAdapter.addHeaderView(headerview);
    }
    public void postComment(String content) {
        // Posting is refused while the user's updateProfile value is 0; the user is sent to
        // verification and nothing is sent.
        if (UserInfoDBHelper.getUser().getUpdateProfile()==0){
            if (UserInfoDBHelper.getUser().getUpdateProfile()==0){
                showToast("请先进行实名认证后再发评论哦");
                Intent intent = new Intent(getActivity(), ActivityUserFaceCardInfoVerify.class);
                startActivity(intent);
            }
            return;
        }
        mCommentContent = content;
        // The current mReviewId decides which comment this post answers.
        mCommentsViewModel.postComment(mArticleid,mReviewId,mCommentContent);
        // Same register-once pattern as loadCommentData: later posts reuse the first observer.
        if (mCommentsViewModel.getPostCommentResult().hasObservers()) return;
         mCommentsViewModel.getPostCommentResult().observe(getViewLifecycleOwner(), result -> {
             if(result instanceof Resource.Success){
                 PostCommentResult postCommentResult = ((Resource.Success<PostCommentResult>)result).getData();
                 // The server code picks the branch: 1 adds the comment locally, -2 opens a verify
                 // popup, 19 and 179 open dialogs leading to the profile editor, and anything else
                 // just shows the message.
                 int code = postCommentResult.code;
                 String showString = postCommentResult.msg;
                 if (code == 1) {
                     showToast(showString);
                     // Clears the reply target after success so a stale target is not reused for
                     // the next post.
                     mReviewId = 0;
                     mReplyName = "";
                     // Built locally with id 0 so it shows at once, without reloading the list
                     // from the server.
                     NewComment newComment = new NewComment(0);
                     newComment.setUserlevel(UserInfoDBHelper.getUser().getUser_level());
                     newComment.setContent(mCommentContent);
                     newComment.setPostdate(DateUtil.getCurrentTime0());
                     newComment.setIpadd("");
                     // Anonymous users are shown as "游客" plus a name from
                     // UserHelper.getAnonymousName(4).
                     if (UserInfoDBHelper.getUserIsAnonymous()){
                         newComment.setUsername("游客"+ UserHelper.getAnonymousName(4));
                     }else{
                         newComment.setUsername(UserInfoDBHelper.getUser().getUser_Name());
                     }
                     // This content, with replaceEmoji applied, overwrites the raw text set a few
                     // lines above.
                     newComment.setContent(HtmlImgParser.replaceEmoji(mCommentContent));
                     // Inserted at data index 0, so it becomes the first row below the header.
                     mAllCommentAdapter.addData(0,newComment);
                 } else if (code == -2) {
                     showToast(showString);
                     VerifyPopupWindow popupWindow = new VerifyPopupWindow(getContext());
                     popupWindow.showPopupWindow();
                 } else if (code == 19) {
                     showToast(showString);
                     AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                     //设置对话框显示的内容
                     builder.setMessage("很抱歉，因为您的用户名涉嫌违规，请您修改昵称后才可发表评论");
                     // The "前往修改" button opens the profile editor with extra from=0.
                     builder.setNegativeButton("前往修改", (dialog, which) -> {
                         Intent intent = new Intent(getActivity(), ActivityMyInfoEditor.class);
                         intent.putExtra("from",0);
                         startActivity(intent);
                     });
                     AlertDialog alertDialog = builder.create();
                     alertDialog.show();
                 }else if(code == 179){
                     AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                     //设置对话框显示的内容
                     builder.setMessage(showString);
                     //设置按钮监听
                     builder.setPositiveButton("我知道了",(dialog, which) -> { });
                     // The positive button only closes the dialog; the negative button opens the
                     // profile editor with from=1.
                     builder.setNegativeButton("前往绑定", (dialog, which) -> {
                         Intent intent = new Intent(getActivity(), ActivityMyInfoEditor.class);
                         intent.putExtra("from",1);
                         startActivity(intent);
                     });
                     AlertDialog alertDialog = builder.create();
                     alertDialog.show();
                 } else {
                     showToast(showString);
                 }
            }else if(result instanceof Resource.Error){
                // Any network failure shows the shared error string from the application
                // resources.
                showToast(NewsApplication.sAppContext.getResources().getString(R.string.net_err_desc));
            }
         });
    }
    public void showToast(String s){
        // Sets the shared ToastUtils layout and gravity before every show, so each call gets the
        // same centred style with a y offset of 200.
        ToastUtils.setView(R.layout.toast_custom_view);
        ToastUtils.setGravity(Gravity.CENTER, 0, 200);
        ToastUtils.show(s);
    }
    /**
     * 点赞或踩
     */
    public void postVote(List<NewComment> mNewCommentList,AdapterDialogComment adapter,int position, long id, String operate) {
        // Drops the call while an earlier vote is still pending.
        if (isVoting) {
            return;
        }
        isVoting = true;
        // The reply content is a code from "1" to "6": add or remove a support, add or remove an
        // oppose, or switch a vote from support to oppose ("5") or back ("6").
        mCommentsHelper.postVote(mArticleid, id, operate, new CommentsHelper.GetNewsCommentsContent() {
            @Override
            public void onSuccess(int status, String content) {
                isVoting = false;
                NewComment bean = mNewCommentList.get(position);
                // Adapter positions are one more than data positions because of the header row.
                // getViewByPosition gives null for rows that are not on screen, hence the null
                // checks before each animation.
                LottieAnimationView votelot = (LottieAnimationView) adapter.getViewByPosition(position+1, R.id.animation_view0);//顶踩
                LottieAnimationView opposelot = (LottieAnimationView) adapter.getViewByPosition(position+1, R.id.animation_oppose_view0);//顶踩
                // Any other content leaves the counts unchanged, but the row is still refreshed.
                switch (content) {
                    case "1":
                        if (votelot != null) {
                            votelot.setAnimation("num_add.json");
                            votelot.playAnimation();
                            votelot.setRepeatCount(0);
                        }
                        bean.setSupport(bean.getSupport()+1);
                        bean.setVote(true);
                        break;
                    case "2":
                        if (votelot != null) {
                            votelot.setAnimation("num_reduce.json");
                            votelot.playAnimation();
                            votelot.setRepeatCount(0);
                        }
                        // Removing a support lowers the count, for example from 5 to 4, and clears
                        // the vote flag.
                        bean.setSupport(bean.getSupport()-1);
                        bean.setVote(false);
                        break;
                    case "3":
                        if (opposelot != null) {
                            opposelot.setAnimation("num_add.json");
                            opposelot.playAnimation();
                            opposelot.setRepeatCount(0);
                        }
                        bean.setOppose(bean.getOppose()+1);
                        bean.setOppote(true);
                        break;
                    case "4":
                        if (opposelot != null) {
                            opposelot.setAnimation("num_reduce.json");
                            opposelot.playAnimation();
                            opposelot.setRepeatCount(0);
                        }
                        bean.setOppose(bean.getOppose()-1);
                        bean.setOppote(false);
                        break;
                    case "5":
                        if (opposelot != null) {
                            opposelot.setAnimation("num_add.json");
                            opposelot.playAnimation();
                            opposelot.setRepeatCount(0);
                        }
                        // A switch moves one count from support to oppose: support 3 and oppose 1
                        // become 2 and 2.
                        bean.setSupport(bean.getSupport()-1);
                        bean.setOppose(bean.getOppose()+1);
                        bean.setVote(false);
                        bean.setOppote(true);
                        break;
                    case "6":
                        if (votelot != null) {
                            votelot.setAnimation("num_add.json");
                            votelot.playAnimation();
                            votelot.setRepeatCount(0);
                        }
                        // The reverse switch: support 2 and oppose 2 become 3 and 1.
                        bean.setSupport(bean.getSupport()+1);
                        bean.setOppose(bean.getOppose()-1);
                        bean.setVote(true);
                        bean.setOppote(false);
                        break;
                }
                // Writes the updated bean back to the same data index.
                mNewCommentList.set(position, bean);
                // A partial refresh of just this row, using the "item" payload at the adapter
                // position that allows for the header.
                adapter.notifyItemRangeChanged(position+1,1,"item");
            }
            @Override
            public void onFailure(int status) {
                // A failure only releases the guard; the counts stay the same and no message is
                // shown.
                isVoting = false;
            }
        });
    }

    /**
     * 评论对话框
     * @param position
     */
    public void showCommentDialog(List<NewComment> mAllCommentList, AdapterDialogComment adapter, int position){
        NewComment bean = mAllCommentList.get(position);
        Query<NewComment> query = boxComment.query().equal(NewComment_.id, bean.getId()).build();
        List<NewComment> newComments = query.find();
        query.close();
        // Each action callback reads the list at this position when the button is clicked, not
        // when the dialog opens.
        DialogComment commentDialog = new DialogComment(getContext(), 0, new DialogComment.onBtnClickListener() {
            @Override
            public void bt_comment_reply() {
                // An empty ausername means the reply goes to the username; otherwise it goes to
                // the ausername.
                if (mAllCommentList.get(position).getAusername().equals("")){
                    reply(mAllCommentList.get(position).getId(),mAllCommentList.get(position).getUsername());
                }else{
                    reply(mAllCommentList.get(position).getId(),mAllCommentList.get(position).getAusername());
                }
            }
            @Override
            public void bt_copy() {
                // Copies the stored content string, which may contain HTML, through the platform
                // clipboard service.
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(mAllCommentList.get(position).getContent());
                showToast("复制成功");
            }
            @Override
            public void bt_jubao() {
                // Reporting is sent through NewCommentHelper with the comment id and the article
                // id.
                mNewCommentHelper.postReport(getContext(), mAllCommentList.get(position).getId(), mArticleid);
            }
            @Override
            public void bt_provte()  {
                // The dialog's vote buttons use the same path as the row buttons, and share the
                // isVoting guard.
                postVote(mAllComment,mAllCommentAdapter,position, mAllComment.get(position).getId(), "oppose");
            }
            @Override
            public void bt_vote() {
                postVote(mAllComment,mAllCommentAdapter,position, mAllComment.get(position).getId(), "support");
            }
            @Override
            public void onExit() {
            }
        });
        commentDialog.show();
    }
    /**
     * 添加一级回复的监听
     */
    public void setAdapterOncicklister(AdapterDialogComment adapter,List<NewComment> mAllCommentList){
        // Long-pressing either the content text or the whole row opens the action dialog. Both
        // listeners return false.
        adapter.setOnItemChildLongClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.tv_comment_content) {
                showCommentDialog(mAllCommentList,adapter,position);
            }
            return false;
        });
        adapter.setOnItemLongClickListener((adapter1, view, position) -> {
            showCommentDialog(mAllCommentList,adapter,position);
            return false;
        });
        // Child click events fire only for the view ids registered here.
        mAllCommentAdapter.addChildClickViewIds(R.id.tv_commnent_reply_num,R.id.tv_comment_oppose, R.id.tv_comment_supoort,R.id.user_icon,R.id.tv_comment_reply);
        // 点赞和点踩
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // position is used as an index into the data list; postVote adds one for the header
            // when it looks up views.
            NewComment bean = mAllCommentList.get(position);
            switch (view.getId()) {
                // Replying to a reply targets that reply's id and picks its display name the same
                // way as the edit button does.
                case R.id.tv_comment_reply://回复一级的回复
                    if (mAllCommentList.get(position).getUsername().equals("")){
                        reply(mAllCommentList.get(position).getId(),mAllCommentList.get(position).getAusername());
                    }else{
                        reply(mAllCommentList.get(position).getId(),mAllCommentList.get(position).getUsername());
                    }
                    break;
                case R.id.tv_comment_oppose: {
                    postVote(mAllComment,mAllCommentAdapter,position, mAllComment.get(position).getId(), "oppose");
                    break;
                }
                case R.id.tv_comment_supoort:
                    postVote(mAllComment,mAllCommentAdapter,position, mAllComment.get(position).getId(), "support");
                    break;
                case R.id.user_icon://跳转到回复用户的首页
                    // Opening the replier's profile is handled by NewCommentHelper.
                    mNewCommentHelper.visitUser(mAllCommentList, position,mArticleid);
                    break;
                // Tapping the reply count acts the same as the reply button.
                case R.id.tv_commnent_reply_num:
                    if (mAllCommentList.get(position).getUsername().equals("")){
                        reply(mAllCommentList.get(position).getId(),mAllCommentList.get(position).getAusername());
                    }else{
                        reply(mAllCommentList.get(position).getId(),mAllCommentList.get(position).getUsername());
                    }
                    break;
            }
        });
    }
    /**
     * 回复
     */
    public void reply(long id,String name) {
        // The same verification check as postComment: while updateProfile is 0, no reply target is
        // stored.
        if (UserInfoDBHelper.getUser().getUpdateProfile()==0){
            if (UserInfoDBHelper.getUser().getUpdateProfile()==0){
                showToast("请先进行实名认证后再发评论哦");
                Intent intent = new Intent(getActivity(), ActivityUserFaceCardInfoVerify.class);
                startActivity(intent);
            }
            return;
        }
        // Stores the target before opening the input dialog; postComment reads it later.
        mReviewId = id;
        mReplyName = name;
        // Opens the input on the UI thread; any exception is only printed.
        HttpUtils.runOnUiThread(() -> {
            try {
               openEditTextFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
    private void openEditTextFocus(){
        // When not logged in, only the login screen opens, while mReviewId and mReplyName keep
        // their values.
        if (!UserInfoDBHelper.isLogined()) {
            Intent intent = new Intent(getContext(), ActivityUserLogin.class);
            startActivity(intent);
        }else{
            // The input dialog shows mReplyName as the target and reports sends back through
            // sendComment.
            DialogCommentInput builder = new  DialogCommentInput(getActivity(), "", mReplyName, new  DialogCommentInput.onBtnCommentClickListener() {
                @Override
                public void showEmoji() {
                }

                @Override
                public void sendComment(String content,String anonymous) {
                    // Empty text shows a hint and is not sent.
                    if (TextUtils.isEmpty(content)) {
                        showToast(NewsApplication.sAppContext.getResources().getString(R.string.comments_send_noword));
                        return;
                    }
                    // When AppUtil.isSingle() returns true, the send is dropped without a message.
                    if (AppUtil.isSingle()) {
                        return;
                    }
                    // postComment runs the verification check and sends the text with the current
                    // mReviewId.
                    postComment(content);
                }
            });
            // The dialog window is made full width and asks for the keyboard to be visible when it
            // is shown.
            Window window = builder.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            // 调整为软键盘弹起后可直接输入
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            builder.show();
        }
    }

}
