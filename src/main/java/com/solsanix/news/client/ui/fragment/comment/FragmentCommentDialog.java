/*
 * Shows the replies to one comment in a full-height bottom sheet: the parent comment as a header
 * row, its replies in a RecyclerView below it, and controls to reply, vote, copy, report and open
 * user pages. newInstance packs the comment, article id, reply count and user id into arguments,
 * and onCreate reads them back. onViewCreated builds the list and header, wires events and loads
 * the first page. Paging uses lastCommentId as a cursor and the static canLoadMore flag so only
 * one request runs at a time. A reply target is stored in replyToId and replyToName before the
 * input dialog opens and is cleared after a successful post; votes update the affected row in
 * place.
 */
package com.solsanix.news.client.ui.fragment.comment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.hjq.toast.ToastUtils;
import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.db.SettingDBHelper;
import com.solsanix.news.client.db.UserInfoDBHelper;
import com.solsanix.news.client.logic.CommentsHelper;
import com.solsanix.news.client.logic.UserHelper;
import com.solsanix.news.client.model.HttpUrls;
import com.solsanix.news.client.model.bean.NewComment;
import com.solsanix.news.client.model.bean.NewComment_;
import com.solsanix.news.client.ui.activityUser.userinfoeditor.ActivityMyInfoEditor;
import com.solsanix.news.client.ui.adapter.comment.AdapterDialogComment;
import com.solsanix.news.client.ui.helper.NewCommentHelper;
import com.solsanix.news.client.ui.login.ActivityUserLogin;
import com.solsanix.news.client.util.AppUtil;
import com.solsanix.news.client.util.date.DateUtil;
import com.solsanix.news.client.util.image.GlideUtil;
import com.solsanix.news.client.util.regex.HtmlImgParser;
import com.solsanix.news.client.util.richtext.EasyImageGetter;
import com.solsanix.news.client.view.dialog.CommentBottomSheetDialog;
import com.solsanix.news.client.view.dialog.DialogComment;
import com.solsanix.news.client.view.Dialog.DialogCommentInput;
import com.solsanix.news.client.view.goodview.GoodView;
import com.solsanix.news.client.view.verifyCode.VerifyPopupWindow;
import com.lzy.okgo.utils.HttpUtils;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.List;

/**
 * Runs inside a CommentBottomSheetDialog with ButterKnife-bound views; every network result
 * arrives through CommentsHelper callbacks that update the adapter and fields of this fragment
 * directly.
 */
public class FragmentCommentDialog extends BottomSheetDialogFragment {



    /**
     * The bound views below are valid only between ButterKnife.bind in onCreateView and
     * unbinder.unbind in onDestroyView.
     */
    @BindView(R.id.ic_finish)
    ImageView icFinish;
    @BindView(R.id.comments_bottom_bar_fl)
    RelativeLayout relativeLayout;

    @BindView(R.id.recycler)
    RecyclerView ry_comment;

    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;

    @BindView(R.id.comments_edit_btn)
    ImageView mContentCommentEditBtn;

    /**
     * 加载更多的标识
     */
    private static boolean canLoadMore = true;

    /**
     * Reply list that the click and vote handlers index by data position; it stays null until a
     * non-empty first page arrives and is replaced, not appended to, by each first load.
     */
    private List<NewComment> comments;
    public AdapterDialogComment mAllCommentAdapter;
    LinearLayoutManager layoutManager;

    /**
     * Refreshed on every scroll event and again when scrolling stops; only the idle check reads it
     * to decide on loading more.
     */
    private int lastVisiblePosition;
    BoxStore boxStore;
    Box<NewComment> commentBox;
    GoodView goodView;
    NewCommentHelper commentHelper;
    Unbinder unbinder;
    CommentsHelper commentsHelper;
    /**
     * Paging cursor sent with each request: the id of the last reply received so far, 0 before the
     * first page. A page ending with id 45 makes the next request carry 45.
     */
    long lastCommentId = 0;
    /**
     * Used only for the count shown in the title text.
     */
    int replyCount;
    /**
     * The parent comment whose replies are listed; it must be non-null, because the header,
     * loading and reply code call its getters without a check.
     */
    NewComment comment;
    long articleId;
    /**
     * Id of the comment the next post replies to; set by reply() or the edit button and reset to 0
     * only after a successful post.
     */
    long replyToId = 0;
    /**
     * Passed on to the adapter through setUserID.
     */
    int userId = 0;
    /**
     * Shown as the reply target in the input dialog and cleared together with replyToId.
     */
    private String replyToName = "";
    /**
     * Holds the last text sent, because the success callback builds the local row from it after
     * postComment has returned.
     */
    private String commentContent = "";


    /**
     * Keys used here must match the ones onCreate reads; the int values are boxed by
     * putSerializable and read back with getInt.
     */
    public static FragmentCommentDialog newInstance(NewComment comment, long articleId, int replyCount,int userId) {
        final FragmentCommentDialog fragment = new FragmentCommentDialog();
        final Bundle args = new Bundle();
        args.putLong("articleid", articleId);
        args.putSerializable("comment", comment);
        args.putSerializable("replyCount", replyCount);
        args.putSerializable("userid", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CommentsHelper is created first because NewCommentHelper is built on it; both serve
        // every network call this fragment makes.
        commentsHelper = new CommentsHelper();
        commentHelper = new NewCommentHelper(getContext(), commentsHelper);
        boxStore = NewsApplication.getApp().getBoxStore();
        commentBox = boxStore.boxFor(NewComment.class);
        goodView = new GoodView(getContext());
        // Without arguments the fields keep their defaults and comment stays null.
        if (getArguments() != null) {
            this.comment = (NewComment) getArguments().getSerializable("comment");
            this.articleId = getArguments().getLong("articleid");
            this.replyCount = getArguments().getInt("replyCount");
            this.userId = getArguments().getInt("userid");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Replaces the default bottom-sheet dialog with the project's CommentBottomSheetDialog.
        return new CommentBottomSheetDialog(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_item_list_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Created here but attached in onViewCreated; the scroll listener reads positions and
        // counts from this same instance.
        layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, so the view fields must not be used after this point.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();

            Dialog dialog = getDialog();
            if (dialog != null) {
                // design_bottom_sheet is the container view that the Material bottom-sheet dialog
                // wraps the content in; its height is forced to fill the screen.
                View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
                bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            final View view = getView();
            // Posted so it runs after layout, when the measured height is known; setting the peek
            // height to the whole content height opens the sheet at full height rather than partly
            // collapsed.
            view.post(() -> {
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
                BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
                behavior.setPeekHeight(view.getMeasuredHeight());

                parent.setBackgroundColor(Color.WHITE);
            });

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Title shows the reply count passed in through the arguments, not the number of replies
        // loaded.
        tv_comment_num.setText(replyCount  + "条评论回复");
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        ry_comment.setLayoutManager(layoutManager);
        // Adds a pinned-header decoration that also draws the divider drawable between rows.
        PinnedHeaderItemDecoration decoration = new PinnedHeaderItemDecoration.Builder(1)
                .setDividerId(R.drawable.divider_line_day)
                .enableDivider(true)
                .create();
        ry_comment.addItemDecoration(decoration);

        // this.comments is still null at this point; the real list reaches the adapter later
        // through setNewData in loadComments.
        mAllCommentAdapter = new AdapterDialogComment(R.layout.item_comment_reply, this.comments);
        mAllCommentAdapter.setUserID(userId);
        ry_comment.setAdapter(mAllCommentAdapter);

        // Must come after the adapter exists, since addCommentHeader calls addHeaderView on it.
        // The header takes adapter position 0, which is why the vote code adds one to data
        // positions.
        addCommentHeader();
        initEvent();
        // canLoadMore is static and therefore shared by every instance of this dialog; resetting
        // it here stops a flag left false by an earlier instance from blocking paging.
        canLoadMore = true;
        // First load uses mode 0 with lastCommentId still 0.
        loadComments(0);
    }

    private void addCommentHeader() {
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.header_dilaog_comment, null);
        ImageView imageView = headView.findViewById(R.id.ivUserSft);
        TextView nameTextview = headView.findViewById(R.id.username);
        TextView commentModel = headView.findViewById(R.id.tv_comment_model);
        TextView cityText = headView.findViewById(R.id.cityTv);
        TextView dateText = headView.findViewById(R.id.tv_comment_date);
        TextView content = headView.findViewById(R.id.tv_comment_content);

        // An empty username marks an anonymous comment: the name becomes the guest prefix plus
        // ausername and the default avatar is shown without any network load.
        if (comment.getUsername().equals("")) {
            //用户名为空，匿名用户
            nameTextview.setText("游客" + comment.getAusername());
            imageView.setImageResource(R.drawable.user_head_default);
        } else {
            nameTextview.setText(comment.getUsername());
            GlideUtil.loadCirlcle(getContext(),
                    HttpUrls.getUserIconUrl(comment.getUserid()),
                    imageView,
                    R.drawable.user_head_default, 5);
        }

        // Dims the avatar when the night theme is on.
        if (SettingDBHelper.getIsNightTheme()) {
            imageView.setAlpha(200);
        } else {
            imageView.setAlpha(255);
        }
        commentModel.setText(comment.getModel());
        cityText.setText(comment.getCity());
        dateText.setText(comment.getPostdate());
        EasyImageGetter imgGetter = EasyImageGetter.Companion.create();
        // The comment content is HTML, rendered into the TextView by EasyImageGetter.
        imgGetter.loadHtml(comment.getContent(), content);

        imageView.setOnClickListener(this::onUserAvatarClick);
        mAllCommentAdapter.addHeaderView(headView);
    }

    /**
     * @function 头像点击事件
     */
    private void onUserAvatarClick(View view) {
        //查看别人的个人主页
        if(comment.getAusername().equals("")){ //没有隐藏
            // Reached only when ausername is empty; logged-in users go through
            // commentHelper.sendPrivateBuryOrEgg with the article, user id and name, others get a
            // toast and the login screen.
            if (UserInfoDBHelper.isLogined()) {
                commentHelper.sendPrivateBuryOrEgg(articleId, comment.getUserid(), comment.getUsername());
            } else {
                showToast("登录之后才能查看别人主页哦！");
                startActivity(new Intent(getContext(), ActivityUserLogin.class));
            }
        }else{
            showToast("此人比较害羞，不想让你看到TA");
        }
    }

    /**
     * Prints and drops any exception thrown while building or showing the input dialog; reply()
     * uses this wrapper, while the edit button calls showInputDialog directly.
     */
    private void showInputDialogSafely() {
        try {
            showInputDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 评论输入的对话框
     */
    private void showInputDialog() {
        //判断一下用户是否登录
        if (!UserInfoDBHelper.isLogined()) {
            // When not logged in, only the login screen opens; the reply target already set by the
            // caller stays in replyToId and replyToName.
            startActivity(new Intent(getContext(), ActivityUserLogin.class));
            return;
        }
        // Text sent from this dialog goes to postComment unless it is empty, which shows a toast,
        // or AppUtil.isSingle() returns true, which drops it silently.
        DialogCommentInput dialog = new DialogCommentInput(getActivity(), "", replyToName,
                new DialogCommentInput.onBtnClickListener() {
                    @Override
                    public void sendComment(String edtInput) {
                        if (!TextUtils.isEmpty(edtInput)) {
                            if (AppUtil.isSingle()) {
                                return;
                            }
                            postComment(edtInput);
                        } else {
                            showToast(NewsApplication.sAppContext.getResources()
                                    .getString(R.string.comments_send_noword));
                        }
                    }

                    // The emoji button callback does nothing here.
                    @Override
                    public void showEmoji() {
                    }
                });

        // Widens the dialog window to full width and asks for the keyboard to be shown when it
        // opens.
        Window dialog_window = dialog.getWindow();
        WindowManager.LayoutParams lp = dialog_window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog_window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        dialog.show();
    }

    /**
     * 设置长按和点击事件
     */
    public void setAdapterOncicklister(AdapterDialogComment adapter, List<NewComment> comments) {
        //设置长按事件
        adapter.setOnItemChildLongClickListener((baseQuickAdapter, view, i) -> onChildLongClick(comments, adapter, baseQuickAdapter, view, i));
        // A long press anywhere on a row opens the same action dialog as a long press on its text.
        adapter.setOnItemLongClickListener((baseQuickAdapter, view, i) -> onItemLongClick(comments, adapter, baseQuickAdapter, view, i));
        // The child click listener fires only for the view ids registered here.
        mAllCommentAdapter.addChildClickViewIds(
                R.id.tv_commnent_reply_num
                , R.id.tv_comment_oppose
                , R.id.tv_comment_supoort
                , R.id.ivUserSft
                , R.id.tv_comment_reply
                , R.id.bt_dianzan);
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) ->
                onItemChildClick(comments, baseQuickAdapter, view, i));
    }

    /**
     * Wires the edit and close buttons and the paging scroll listener; called once from
     * onViewCreated, after the adapter is set.
     */
    public void initEvent() {
        mContentCommentEditBtn.setOnClickListener(this::onCommentEditClick);
        icFinish.setOnClickListener(this::onCloseClick);

        //设置滑动到底部加载更多事件
        ry_comment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                //判断当前滑动状态是停止，并且已滑到最后一项
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    // The paging check runs only once scrolling has stopped.
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    int count = layoutManager.getItemCount();
                    //count数目为1，则没有评论，跳过加载
                    if (count==1){
                        return;
                    }
                    // Fires when the last adapter position is visible: with the header and 20
                    // replies the count is 21, so lastVisiblePosition must be 20.
                    if (canLoadMore && (lastVisiblePosition+1) == layoutManager.getItemCount()) {
                        // A new load waits 300 ms after scrolling stops. canLoadMore keeps a
                        // second request from starting before the first one returns.
                        canLoadMore = false;
                        new Handler().postDelayed(this::loadNextPage, 300);
                    }
                }
            }

            // Mode 1 appends the next page; both callback paths set canLoadMore back to true,
            // which ends the lock taken above.
            private void loadNextPage() {
                loadComments(1);
            }
        });

    }


    private void onCloseClick(View view) {
        // Closes the bottom sheet; any reply target in progress is not kept anywhere else.
        dismiss();
    }

    /**
     * 加载评论回复列表
     *
     * @param mode 加载模式：0首次加载,1加载更多
     */
    private void loadComments(int mode) {
        // Asks for replies to this article's parent comment, passing lastCommentId as the cursor.
        // A non-empty page moves the cursor to its last reply; mode 0 swaps in the list and wires
        // the row listeners, mode 1 appends. An empty page ends load-more and, like a failure,
        // unlocks paging.
        commentsHelper.getArticleCommentsReplyList(articleId,lastCommentId,comment.getId(),
                new CommentsHelper.GetComments() {
                    @Override
                    public void onSuccess(int resultcode, List<NewComment> comments) {
                        // 首次加载替换列表，加载更多则追加到列表
                        if (comments.size() > 0) {
                            // With a page holding ids 50, 48 and 45, the cursor becomes 45.
                            lastCommentId = comments.get(comments.size() - 1).getId();
                            switch (mode) {
                                case 0:
                                    // Stored in this.comments, the list that the click and vote
                                    // handlers index.
                                    FragmentCommentDialog.this.comments = comments;
                                    mAllCommentAdapter.setNewData(FragmentCommentDialog.this.comments);
                                    // Row listeners are wired only here, so rows react to taps
                                    // only after a non-empty first page.
                                    setAdapterOncicklister(mAllCommentAdapter, FragmentCommentDialog.this.comments);
                                    break;
                                case 1:
                                    mAllCommentAdapter.addData(comments);
                                    // Marks this load-more round as finished in the adapter's
                                    // load-more module.
                                    mAllCommentAdapter.getLoadMoreModule().loadMoreComplete();
                                    canLoadMore = true;
                                    break;
                            }
                        } else {
                            // Empty page: the module is told that loading finished and that no
                            // more data remains.
                            mAllCommentAdapter.getLoadMoreModule().loadMoreComplete();
                            mAllCommentAdapter.getLoadMoreModule().loadMoreEnd();
                            canLoadMore = true;
                        }
                    }

                    @Override
                    public void onFailure(int resultcode, String errStr) {
                        // A failure only unlocks paging; the cursor and the list stay as they
                        // were.
                        canLoadMore = true;
                    }
                });

    }


    /**
     * 评论发送逻辑
     */
    public void postComment(String commentContent) {
        // Kept in a field because the callback builds the new row from it after this method has
        // returned.
        this.commentContent = commentContent;

        commentsHelper.postComments(articleId, replyToId, commentContent,
                new CommentsHelper.PostNewsCommentsContent() {
                    @Override
                    public void onSuccess(int resultcode, String succInfo, int floor) {
                        // Code 1 is success; -2, 19 and 179 open the follow-up UI below, and any
                        // other code just shows the server message.
                        if (resultcode == 1) {
                            showToast(succInfo);
                            // 变量恢复到初始状态
                            replyToId = 0;
                            replyToName = "";
                            // 在列表顶部插入刚发送的评论
                            NewComment comment = new NewComment(0);

                            comment.setUserlevel(UserInfoDBHelper.getUser().getUser_level());

                            comment.setContent(FragmentCommentDialog.this.commentContent);
                            comment.setPostdate(DateUtil.getCurrentTime0());
                            comment.setIpadd("");
                            // An anonymous user gets the guest prefix plus the name from
                            // UserHelper.getAnonymousName(4).
                            if (UserInfoDBHelper.getUserIsAnonymous()) {
                                comment.setUsername("游客" + UserHelper.getAnonymousName(4));
                            } else {
                                comment.setUsername(UserInfoDBHelper.getUser().getUser_Name());
                            }

                            //这里的输入框暂时没有表情功能
                            comment.setContent(HtmlImgParser.replaceEmoji(FragmentCommentDialog.this.commentContent));
                            // Inserted at data index 0, which displays just below the header row.
                            mAllCommentAdapter.addData(0, comment);
                        } else if (resultcode == -2) { // 需要验证码
                            showToast(succInfo);
                            // Code -2 shows the server message, then opens the verification popup.
                            new VerifyPopupWindow(getContext()).showPopupWindow();
                        } else if (resultcode == 19) {
                            showToast(succInfo);
                            // Code 19 offers a button that opens the profile editor with a from
                            // extra of 0.
                            new AlertDialog.Builder(getActivity())
                                    .setMessage("很抱歉，因为您的用户名涉嫌违规，请您修改昵称后才可发表评论")
                                    .setNegativeButton("前往修改", (dialog, which) -> openEditorFrom0(dialog, which))
                                    .create()
                                    .show();
                        } else if (resultcode == 179) {
                            // Code 179 shows the server message with a dismiss button and a button
                            // that opens the editor with a from extra of 1.
                            new AlertDialog.Builder(getActivity())
                                    .setMessage(succInfo)
                                    .setPositiveButton("我知道了", (dialog, which) -> {
                                    })
                                    .setNegativeButton("前往绑定", (dialog, which) -> openEditorFrom1(dialog, which))
                                    .create()
                                    .show();
                        } else {
                            showToast(succInfo);
                        }
                    }

                    @Override
                    public void onFailure(int resultcode) {
                        // On a network failure the reply target is not reset, so sending again
                        // goes to the same comment.
                        showToast(NewsApplication.sAppContext.getResources().getString(R.string.net_err_desc));
                    }

                    // The two openers differ only in the from extra, 1 here and 0 below, which the
                    // editor activity receives.
                    private void openEditorFrom1(DialogInterface dialog,
                                                 int which) {
                        Intent intent = new Intent(getActivity(), ActivityMyInfoEditor.class);
                        intent.putExtra("from", 1);
                        startActivity(intent);
                    }

                    private void openEditorFrom0(DialogInterface dialog,
                                                 int which) {
                        Intent intent = new Intent(getActivity(), ActivityMyInfoEditor.class);
                        intent.putExtra("from", 0);
                        startActivity(intent);
                    }
                });
    }

    /**
     * 点赞投票评论
     */
    public void postVote(List<NewComment> comments, AdapterDialogComment adapter, int position, long commentId, String mode) {
        // The mode argument goes to the server, but the callback's own mode string, "1" to "6",
        // decides the UI change, so the local counts follow what the server reports rather than
        // what was asked for.
        commentsHelper.postVote(articleId, commentId, mode,
                new CommentsHelper.GetNewsCommentsContent() {
                    @Override
                    public void onSuccess(int resultcode, String mode) {
                        NewComment comment = comments.get(position);
                        // Adapter positions are data positions plus one because the header row
                        // takes position 0; the reply at index 2 is found at adapter position 3.
                        LottieAnimationView comment_view = (LottieAnimationView) adapter.getViewByPosition(position+1, R.id.animation_view0);
                        LottieAnimationView oppose_view = (LottieAnimationView) adapter.getViewByPosition(position+1, R.id.animation_oppose_view0);
                        // Each case plays a count animation on the matching view and adjusts the
                        // counters; cases 5 and 6 move one vote between support and oppose, so the
                        // total stays the same. Any other mode changes nothing but still refreshes
                        // the row.
                        switch (mode) {
                            case "1":// 点赞
                                comment_view.setAnimation("num_add.json");
                                comment_view.playAnimation();
                                comment_view.setRepeatCount(0);
                                comment.setSupport(comment.getSupport() + 1);
                                break;
                            case "2":// 取消点赞
                                comment_view.setAnimation("num_reduce.json");
                                comment_view.playAnimation();
                                comment_view.setRepeatCount(0);
                                comment.setSupport(comment.getSupport() - 1);
                                break;
                            case "3":// 点踩
                                oppose_view.setAnimation("num_add.json");
                                oppose_view.playAnimation();
                                oppose_view.setRepeatCount(0);
                                comment.setOppose(comment.getOppose() + 1);
                                break;
                            case "4":// 取消踩
                                oppose_view.setAnimation("num_reduce.json");
                                oppose_view.playAnimation();
                                oppose_view.setRepeatCount(0);
                                comment.setOppose(comment.getOppose() - 1);
                                break;
                            case "5":// 原来点赞，现在点击踩
                                oppose_view.setAnimation("num_add.json");
                                oppose_view.playAnimation();
                                oppose_view.setRepeatCount(0);
                                comment.setSupport(comment.getSupport() - 1);
                                comment.setOppose(comment.getOppose() + 1);
                                break;
                            case "6":// 原来点踩，现在要点赞
                                comment_view.setAnimation("num_add.json");
                                comment_view.playAnimation();
                                comment_view.setRepeatCount(0);
                                comment.setSupport(comment.getSupport() + 1);
                                comment.setOppose(comment.getOppose() - 1);
                                break;
                            default:
                        }
                        // 更新对应的数据集
                        comments.set(position, comment);
                        // 更新adapter
                        adapter.notifyItemRangeChanged(position+1, 1, "item");
                    }

                    // Failures are ignored, with no toast and no change to the row.
                    @Override
                    public void onFailure(int resultcode) {
                    }
                });
    }

    /**
     * 回复评论逻辑
     */
    public void reply(long pid, String username) {
        // Stores the target for the next postComment, then opens the input dialog on the UI thread
        // through the exception-catching wrapper.
        replyToId = pid;
        replyToName = username;

        HttpUtils.runOnUiThread(this::showInputDialogSafely);
    }

    private void onCommentEditClick(View view) {
        // Replying to the parent comment: when its username is empty, ausername is shown as the
        // target.
        if (comment.getUsername().equals("")) {
            replyToName = comment.getAusername();
        } else {
            replyToName = comment.getUsername();
        }
        replyToId = comment.getId();

        // Calls showInputDialog directly, without the exception-catching wrapper that reply()
        // uses.
        showInputDialog();
    }


    private boolean onChildLongClick(List<NewComment> comments, AdapterDialogComment adapter, BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Only a long press on the content text opens the action dialog; returning false reports
        // the event as not consumed.
        if (view.getId() == R.id.tv_comment_content) {
            showCommentDialog(comments, adapter, i);
        }

        return false;
    }

    private boolean onItemLongClick(List<NewComment> comments, AdapterDialogComment adapter, BaseQuickAdapter baseQuickAdapter, View view, int i) {
        showCommentDialog(comments, adapter, i);

        return false;
    }

    private void onItemChildClick(List<NewComment> comments, BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // i is used as an index into the data list; replies go to the tapped row, and votes and
        // user visits index that same row.
        NewComment comment = comments.get(i);
        switch (view.getId()) {
            case R.id.tv_commnent_reply_num:
            case R.id.tv_comment_reply:
                // Same fallback as the edit button: an empty username sends ausername as the reply
                // name.
                if (comments.get(i).getUsername().equals("")) {
                    reply(comments.get(i).getId(), comments.get(i).getAusername());
                } else {
                    reply(comments.get(i).getId(), comments.get(i).getUsername());
                }

                break;
            case R.id.tv_comment_oppose:
                // The oppose and support buttons send the requested direction; the actual change
                // comes from the mode the server returns in postVote.
                postVote(this.comments, mAllCommentAdapter, i, this.comments.get(i).getId(), "oppose");
                break;
            case R.id.tv_comment_supoort:
            case R.id.bt_dianzan:
                postVote(this.comments, mAllCommentAdapter, i, this.comments.get(i).getId(), "support");
                break;
            case R.id.ivUserSft:
                // Avatar taps in reply rows are handled by commentHelper.visitUser with the whole
                // list and the row index.
                commentHelper.visitUser(comments, i, articleId);
                break;
        }
    }

    public void showCommentDialog(List<NewComment> comments, AdapterDialogComment adapter, int i) {
        // Opens the long-press action dialog for reply i, offering reply, report, copy and votes
        // in both directions.
        NewComment comment = comments.get(i);
        commentBox.query().equal(NewComment_.id, comment.getId()).build().find();
        DialogComment dialog = new DialogComment(getContext(), new DialogComment.onBtnClickListener() {
            @Override
            public void bt_comment_reply() {
                if (comments.get(i).getAusername().equals("")) {
                    reply(comments.get(i).getId(), comments.get(i).getUsername());
                } else {
                    reply(comments.get(i).getId(), comments.get(i).getAusername());
                }
            }

            @Override
            public void bt_jubao() {
                // The report sends the reply's id, its floor converted to a string, and the
                // article id.
                commentHelper.postReport(getContext(), comments.get(i).getId(), comments.get(i).getFloor() + "", articleId);
            }

            @Override
            public void bt_copy() {
                // Copies the raw content string, not the rendered text, using
                // android.text.ClipboardManager.
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(comments.get(i).getContent());
                showToast("复制成功");
            }

            /*反对*/
            @Override
            public void bt_provte() {
                postVote(FragmentCommentDialog.this.comments, mAllCommentAdapter, i, FragmentCommentDialog.this.comments.get(i).getId(), "oppose");
            }

            /*点赞*/
            @Override
            public void bt_vote() {
                postVote(FragmentCommentDialog.this.comments, mAllCommentAdapter, i, FragmentCommentDialog.this.comments.get(i).getId(), "support");
            }

            @Override
            public void onExit() {

            }


        });
        // Each long press builds and shows a new dialog.
        dialog.show();
    }



    /**
     * Every toast in this fragment goes through here, using the custom toast layout placed at the
     * bottom with a y offset of 200.
     */
    public void showToast(String text) {
        ToastUtils.setView(R.layout.toast_custom_view);
        ToastUtils.setGravity(Gravity.BOTTOM, 0, 200);
        ToastUtils.show(text);
    }


}
