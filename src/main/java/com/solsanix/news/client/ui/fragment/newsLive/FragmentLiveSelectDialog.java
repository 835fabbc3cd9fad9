/*
 * Shows one comment as a header above a list of its replies in a bottom sheet, and lets the user
 * reply, vote, report or copy. newInstance packs the arguments and onCreate unpacks them and opens
 * the ObjectBox store. onViewCreated then builds the adapter and header, wires the edit button and
 * calls loadComments(0), which fills the list and installs the item listeners. Replying always
 * runs through showCommentInput and postComment, with replyId and replyUsername set before the
 * input dialog opens. Voting checks the stored record for the comment before calling postVote.
 */
package com.solsanix.news.client.ui.fragment.newsLive;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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

/*
 * 查看所有评论
 * */
public class FragmentLiveSelectDialog extends BottomSheetDialogFragment {
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back,
     * so each pair must stay identical.
     */
    private static final String ARGUMENT_ARTICLEID = "articleid";
    private static final String AGUMENT_COMMENT = "comment";
    private static final String AGUMENT_REPLYCOUNT = "replyCount";
    private static final String AGUMENT_USERID = "userid";

    LinearLayoutManager layoutManager;
    @BindView(R.id.recycler)
    RecyclerView ry_comment;
    Unbinder unbinder;

    /**
     * Paging cursor sent with every reply request; starts at 0 and becomes the id of the last item
     * of each non-empty page.
     */
    long lastCommentId = 0;
    /**
     * Target comment for the next post; set by onCommentEditClick or reply before the input dialog
     * opens and reset to 0 after a successful post.
     */
    long replyId = 0;
    long articleId;
    int replyCount;
    int userId = 0;
    /**
     * Stays null until the first page arrives; loadType 0 replaces it with the page list, which
     * the item listeners then capture.
     */
    private List<NewComment> commentList;
    public AdapterDialogComment mAllCommentAdapter;
    private String replyUsername = "";
    /**
     * Keeps the submitted text so the success callback can build the local copy of the new reply.
     */
    private String commentContent = "";// 传参数时记录用户发布的内容。
    /**
     * Header comment taken from the arguments; the header, the avatar click, the edit button and
     * each reply request read it.
     */
    NewComment currentComment;

    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;

    @BindView(R.id.comments_bottom_bar_fl)
    RelativeLayout relativeLayout;

    // 下面是comment的一些集合称呼
    BoxStore boxStore;
    CommentsHelper commentsHelper;
    Box<NewComment> commentBox;
    NewCommentHelper commentHelper;
    GoodView goodView;
    @BindView(R.id.comments_edit_btn)
    ImageView mContentCommentEditBtn;

    /**
     * replyCount and userId are stored with putSerializable as boxed Integers, and onCreate reads
     * them with getInt, which returns that stored Integer.
     */
    public static FragmentLiveSelectDialog newInstance(NewComment comment, long articleId, int replyCount, int userId) {
        FragmentLiveSelectDialog fragment = new FragmentLiveSelectDialog();
        Bundle args = new Bundle();
        args.putLong(ARGUMENT_ARTICLEID, articleId);
        args.putSerializable(AGUMENT_COMMENT, comment);
        args.putSerializable(AGUMENT_REPLYCOUNT, replyCount);
        args.putSerializable(AGUMENT_USERID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both helpers are created before the arguments are read, so every later network call and
        // the user-visit and report actions use the same CommentsHelper instance.
        commentsHelper = new CommentsHelper();
        commentHelper = new NewCommentHelper(getContext(), commentsHelper);

        // commentBox holds the local per-comment vote flags that the vote handlers query by id
        // before posting.
        boxStore = NewsApplication.getApp().getBoxStore();
        commentBox = boxStore.boxFor(NewComment.class);
        goodView = new GoodView(getContext());

        // Without arguments the fields keep their defaults: currentComment null, articleId,
        // replyCount and userId 0.
        if (getArguments() != null) {
            currentComment = (NewComment) getArguments().getSerializable(AGUMENT_COMMENT);
            articleId = getArguments().getLong(ARGUMENT_ARTICLEID);
            replyCount = getArguments().getInt(AGUMENT_REPLYCOUNT);
            userId = getArguments().getInt(AGUMENT_USERID);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Replaces the default bottom-sheet dialog with the app's own CommentBottomSheetDialog
        // class.
        return new CommentBottomSheetDialog(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_choose_video_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views ButterKnife bound in onCreateView; the bindings are only valid
        // between these two callbacks.
        unbinder.unbind();
    }

    /*
     * 当头部出现后，自动刷新底部sheet的属性
     * */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Forces the sheet container to fill the screen height before the peek height is
            // applied below.
            dialog.findViewById(R.id.design_bottom_sheet).getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        View view = getView();
        // post runs after layout, so getMeasuredHeight returns the real content height. Using it
        // as the peek height makes the sheet open at full content height rather than part way. The
        // parent is the sheet frame, whose CoordinatorLayout params carry the BottomSheetBehavior.
        view.post(() -> {
            View parent = (View) view.getParent();
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
            BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
            //此处可以修改你需要展示的dialog高度
            behavior.setPeekHeight(view.getMeasuredHeight());
            parent.setBackgroundColor(Color.WHITE);
        });

    }

    /**
     * An empty anonymous name leads to the logged-in branch below; any other value only shows a
     * toast. Users who are not logged in are sent to the login screen instead.
     */
    private void onAvatarClick(View view) {
        if (currentComment.getAusername().equals("")) {
            if (UserInfoDBHelper.isLogined()) {
                commentHelper.sendPrivateBuryOrEgg(articleId, currentComment.getUserid(), currentComment.getUsername());
            } else {
                showToast("登录之后才能查看别人主页哦！");
                startActivity(new Intent(getContext(), ActivityUserLogin.class));
            }
        } else {
            showToast("此人比较害羞，不想让你看到TA");
        }
    }

    /**
     * Uses the anonymous name when the username is empty, then targets the header comment's id, so
     * a reply from the bottom bar always answers the header comment.
     */
    private void onCommentEditClick(View view) {
        if (currentComment.getUsername().equals("")) {
            replyUsername = currentComment.getAusername();
        } else {
            replyUsername = currentComment.getUsername();
        }
        replyId = currentComment.getId();
        showCommentInput();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The count shown comes from the replyCount argument, not from the number of replies
        // loaded.
        tv_comment_num.setText(replyCount + "条评论回复");
        // Asks the hosting activity's window to show the soft keyboard.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        ry_comment.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Pinned-header decoration that also draws a divider between rows using the day divider
        // drawable.
        PinnedHeaderItemDecoration decoration = new PinnedHeaderItemDecoration.Builder(LinearLayout.VERTICAL)
                .setDividerId(R.drawable.divider_line_day)
                .enableDivider(true)
                .create();
        ry_comment.addItemDecoration(decoration);
        // commentList is still null here, so the adapter starts empty and gets its data through
        // setNewData in loadComments.
        mAllCommentAdapter = new AdapterDialogComment(R.layout.item_comment_reply, commentList);
        mAllCommentAdapter.setUserID(userId);
        // The adapter must be set before buildHeaderView adds a header to it and before
        // loadComments fills it.
        ry_comment.setAdapter(mAllCommentAdapter);

        // 添加头部
        buildHeaderView();
        // 绑定点击事件
        initEvent();
        // 加载默认
        loadComments(0);
    }

    /**
     * Builds the header from currentComment. An empty username shows a guest label with the
     * anonymous name and the default avatar. Otherwise the username is shown and the avatar is
     * loaded as a circle from the poster's user id.
     */
    private void buildHeaderView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.header_dilaog_comment, null);
        ImageView iv_comment_usericon = (ImageView) view.findViewById(R.id.iv_comment_usericon);
        TextView tv_comment_username = (TextView) view.findViewById(R.id.tv_comment_username);
        TextView tv_comment_model = (TextView) view.findViewById(R.id.tv_comment_model);
        TextView tv_comment_city = (TextView) view.findViewById(R.id.tv_comment_city);
        TextView tv_comment_date = (TextView) view.findViewById(R.id.tv_comment_date);
        TextView tv_comment_content = (TextView) view.findViewById(R.id.tv_comment_content);

        if (currentComment.getUsername().equals("")) {
            tv_comment_username.setText("游客" + currentComment.getAusername());
            iv_comment_usericon.setImageResource(R.drawable.user_head_default);
        } else {
            tv_comment_username.setText(currentComment.getUsername());
            GlideUtil.loadCirlcle(getContext(), HttpUrls.getUserIconUrl(currentComment.getUserid()), iv_comment_usericon, R.drawable.user_head_default, 5);
        }
        // ImageView.setAlpha(int) takes 0 to 255; 200 draws the avatar at about 78% opacity
        // (200/255) in the night theme, and 255 draws it fully opaque.
        if (SettingDBHelper.getIsNightTheme()) {
            iv_comment_usericon.setAlpha(200);
        } else {
            iv_comment_usericon.setAlpha(255);
        }
        tv_comment_model.setText(currentComment.getModel());
        tv_comment_city.setText(currentComment.getCity());
        tv_comment_date.setText(currentComment.getPostdate());
        // Comment content is HTML, so it is rendered through the image getter rather than set as
        // plain text.
        EasyImageGetter.Companion.create().loadHtml(currentComment.getContent(), tv_comment_content);

        iv_comment_usericon.setOnClickListener(this::onAvatarClick);

        // The header occupies adapter position 0, so data index i is drawn at adapter position i +
        // 1; postVote relies on this.
        mAllCommentAdapter.addHeaderView(view);
    }

    /**
     * 发布留言
     */
    public void postComment(String replyText) {
        // Saved before the request because the success callback builds the local reply from it.
        commentContent = replyText;
        // resultCode 1 means success; -2 opens verification; 19 opens a dialog that leads to the
        // profile editor with from=0; 179 opens a dialog with from=1. Any other code only shows
        // the server message.
        commentsHelper.postComments(articleId, replyId, replyText, new CommentsHelper.PostNewsCommentsContent() {
            @Override
            public void onSuccess(int resultCode, String msg, int id) {


                if (resultCode == 1) {
                    showToast(msg);
                    //发布评论成功后，刷新数据

                    replyId = 0L;
                    // Clears the target so the next post needs a new target, set either by the
                    // edit button or by reply.
                    replyUsername = "";
                    // A local item with id 0 is inserted at data index 0, just under the header,
                    // so the new reply shows without reloading. Anonymous users get the guest
                    // label plus getAnonymousName(4); others get their stored user name.
                    NewComment comment = new NewComment(0);
                    if (UserInfoDBHelper.getUserIsAnonymous()){
                        comment.setUsername("游客" + UserHelper.getAnonymousName(4));
                    } else {
                        comment.setUsername(UserInfoDBHelper.getUser().getUser_Name());
                    }

                    // Emoji in the stored text are replaced before display, using the same content
                    // that was sent.
                    comment.setContent(HtmlImgParser.replaceEmoji(commentContent));
                    mAllCommentAdapter.addData(0, comment);
                } else if (resultCode == -2) {
                    //跳转验证
                    showToast(msg);
                    // Code -2 shows the server message and then the verification popup.
                    new VerifyPopupWindow(getContext()).showPopupWindow();
                } else if (resultCode == 19) {
                    showToast(msg);
                    new AlertDialog.Builder(getActivity())
                            .setMessage("很抱歉，因为您的用户名涉嫌违规，请您修改昵称后才可发表评论")
                            .setNegativeButton("前往修改", (dialog, i) -> openProfileEditorFrom0(dialog, i))
                            .create().show();
                } else if (resultCode == 179) {
                    new AlertDialog.Builder(getActivity())
                            .setMessage(msg)
                            .setPositiveButton("我知道了", (dialog, i) -> {
                            })
                            .setNegativeButton("前往绑定", (dialog, i) -> openProfileEditorFrom1(dialog, i))
                            .create().show();
                } else {
                    showToast(msg);
                }
            }

            @Override
            public void onFailure(int code) {
                // Network failures show a fixed error string read from the application context
                // rather than the fragment.
                showToast(NewsApplication.sAppContext.getResources().getString(R.string.net_err_desc));
            }
        });
    }

    /**
     * Opens the profile editor with extra from=0, used by the code-19 dialog;
     * openProfileEditorFrom1 differs only in sending from=1 for code 179.
     */
    private void openProfileEditorFrom0(DialogInterface d, int i) {
        Intent intent = new Intent(getActivity(), ActivityMyInfoEditor.class);
        intent.putExtra("from", 0);
        startActivity(intent);
    }

    private void openProfileEditorFrom1(DialogInterface d, int i) {
        Intent intent = new Intent(getActivity(), ActivityMyInfoEditor.class);
        intent.putExtra("from", 1);
        startActivity(intent);
    }

    /**
     * If the user is not logged in, only the login screen opens and nothing is kept for later.
     * Otherwise an input dialog opens with replyUsername. Empty text shows a toast and returns, a
     * true AppUtil.isSingle() drops the send, and any other text goes to postComment.
     */
    private void showCommentInput() {
        // 开始判断是否登录
        // 如果没有登录,跳转到登录页面
        if (!UserInfoDBHelper.isLogined()) {
            Intent intent = new Intent(getContext(), ActivityUserLogin.class);
            startActivity(intent);
        } else {
            Dialog diaNormalCommentDetailInput = new DialogCommentInput(getActivity(), "", replyUsername, new DialogCommentInput.onBtnClickListener() {
                @Override
                public void sendComment(String replyText) {
                    if (TextUtils.isEmpty(replyText)) {
                        showToast(NewsApplication.sAppContext.getResources().getString(R.string.comments_send_noword));
                        return;
                    }
                    if (AppUtil.isSingle()) {
                        return;
                    }
                    postComment(replyText);
                }

                @Override
                public void showEmoji() {

                }
            });
            Window dialogWindow = diaNormalCommentDetailInput.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The input dialog is made full width and asks for the keyboard to be shown as it
            // opens.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            diaNormalCommentDetailInput.show();
        }
    }

    /**
     * 获取更多评论
     */
    private void loadComments(int loadType) {
        // Requests replies to the header comment after lastCommentId. loadType 0 replaces the list
        // and reinstalls the listeners on the new list. loadType 1 appends and completes the
        // load-more state. An empty page marks loading complete and then ended. Failures are
        // ignored.
        commentsHelper.getArticleCommentsReplyList(articleId, lastCommentId, currentComment.getId(), new CommentsHelper.GetComments() {
            @Override
            public void onSuccess(int resultCode, List<NewComment> newsComments) {
                if (newsComments.size() > 0) {
                    // For a page with ids 50, 48, 45, lastCommentId becomes 45, and the next
                    // request continues after it.
                    lastCommentId = newsComments.get(newsComments.size() - 1).getId();
                    switch (loadType) {
                        case 0: // 下拉刷新
                            commentList = newsComments;
                            mAllCommentAdapter.setNewData(commentList);
                            setAdapterOncicklister(mAllCommentAdapter, commentList);
                            break;
                        case 1: // 上拉获取
                            mAllCommentAdapter.addData(newsComments);
                            mAllCommentAdapter.getLoadMoreModule().loadMoreComplete();
                            // Static field, so its value is shared by every instance of this
                            // fragment.
                            canLoadMore = true;
                            break;
                    }
                } else {
                    //没有更多数据
                    mAllCommentAdapter.getLoadMoreModule().loadMoreComplete();
                    mAllCommentAdapter.getLoadMoreModule().loadMoreEnd();
                }
            }

            @Override
            public void onFailure(int resultCode, String msg) {
            }
        });
    }

    /**
     * Binds the bottom-bar edit button, which replies to the header comment through
     * onCommentEditClick.
     */
    public void initEvent() {
        mContentCommentEditBtn.setOnClickListener(this::onCommentEditClick);
    }

    /**
     * On success, shows the server message, adds 1 to the support count when mode is "support" and
     * to the oppose count for any other mode, then redraws the row. The row is redrawn at position
     * + 1 because of the header: data index 0 is adapter row 1. Failures are ignored, and the
     * local vote flag was already stored before this call.
     */
    public void postVote(List<NewComment> comments, AdapterDialogComment commentAdapter, int position, long id, String mode) {
        commentsHelper.postVote(articleId, id, mode, new CommentsHelper.GetNewsCommentsContent() {
            @Override
            public void onSuccess(int resultCode, String msg) {
                // 顶成功
                showToast(msg);
                // 刷新指定项
                if (mode.equals("support")) {
                    NewComment temp = comments.get(position);
                    temp.setSupport(temp.getSupport() + 1);
                    comments.set(position, temp);
                    commentAdapter.notifyItemRangeChanged(position + 1, 1);
                } else {
                    NewComment temp = comments.get(position);
                    temp.setOppose(temp.getOppose() + 1);
                    comments.set(position, temp);
                    commentAdapter.notifyItemRangeChanged(position + 1, 1);
                }
            }

            @Override
            public void onFailure(int resultCode) {

            }
        });
    }

    /**
     * Stores the target id and name, then opens the input dialog on the UI thread, so dialog
     * callbacks and listeners can call it directly.
     */
    public void reply(long replyId, String username) {
        this.replyId = replyId;
        this.replyUsername = username;
        HttpUtils.runOnUiThread(() -> showCommentInputSafely());
    }

    /**
     * Any exception thrown while showing the input dialog is printed and not rethrown.
     */
    private void showCommentInputSafely() {
        try {
            showCommentInput();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean canLoadMore = true;

    /**
     * Installs long-click, child-click and child long-click handlers that capture the given list;
     * loadComments calls it on each replacing load.
     */
    public void setAdapterOncicklister(AdapterDialogComment commentAdapter, List<NewComment> comments) {
        // 查看所有评论的点击事件
        commentAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            return onChildLongClick(comments, commentAdapter, adapter, view, position);
        });
        commentAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            return onItemLongClick(comments, commentAdapter, adapter, view, position);
        });
        // Only these child view ids produce child clicks; each must also have a case in
        // handleChildClick to do anything.
        mAllCommentAdapter.addChildClickViewIds(R.id.tv_commnent_reply_num, R.id.tv_comment_oppose, R.id.tv_comment_supoort, R.id.iv_comment_usericon, R.id.tv_comment_reply, R.id.bt_dianzan);
        commentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            handleChildClick(comments, commentAdapter, adapter, view, position);
        });
    }

    /**
     * position indexes the comments list, not adapter rows, which is why postVote adds one for the
     * header.
     */
    private void handleChildClick(List<NewComment> comments, AdapterDialogComment commentAdapter, BaseQuickAdapter adapter, View view, int position) {
        NewComment comment = comments.get(position);
        // Looks up the stored record with the same id; its vote and oppote flags decide whether
        // another vote is allowed.
        List<NewComment> results = commentBox.query().equal(NewComment_.id, comment.getId()).build().find();
        switch (view.getId()) {
            case R.id.tv_commnent_reply_num:
            case R.id.tv_comment_reply:
                if (comments.get(position).getUsername().equals("")) {
                    reply(comments.get(position).getId(), comments.get(position).getAusername());
                } else {
                    reply(comments.get(position).getId(), comments.get(position).getUsername());
                }
                break;
            case R.id.iv_comment_usericon:
                commentHelper.visitUser(comments, position, articleId);
                break;
            // If a record exists with either flag set, only a toast is shown. Otherwise the vote
            // flag is stored and the vote is posted. The "+1" animation plays only when no record
            // existed.
            case R.id.bt_dianzan:
            case R.id.tv_comment_supoort: {
                 {
                    if (!results.isEmpty()) {
                        if (results.get(0).isVote()) {
                            showToast("您已经点赞支持过了，谢谢");
                        } else if (results.get(0).isOppote()) {
                            showToast("您已反对过了,只能表态1次");
                        } else {
                            comment.setVote(true);
                            commentBox.put(comment);

                            // 去悲悲惨惨网络上去请求数据
                            postVote(comments, commentAdapter, position, comments.get(position).getId(), "support");
                        }
                    } else {
                        // 设置一下支持成功
                        comment.setVote(true);
                        commentBox.put(comment);

                        // 去悲悲惨惨网络上去请求数据
                        postVote(comments, commentAdapter, position, comments.get(position).getId(), "support");
                        goodView.setTextInfo("+1", getResources().getColor(R.color.comment_fandui_textcolor), 12);
                        goodView.show(view);
                    }
                }
                break;
            }
            // Mirrors the support case with the oppote flag and mode "oppose", including the "+1"
            // animation when no record existed.
            case R.id.tv_comment_oppose: {
                if (!results.isEmpty()) {
                    if (results.get(0).isVote()) {
                        showToast("您已经点赞支持过了，谢谢");
                    } else if (results.get(0).isOppote()) {
                        showToast("您已反对过了,只能表态1次");
                    } else {
                        comment.setOppote(true);
                        commentBox.put(comment);
                        // 去悲悲惨惨网络上去请求数据
                        postVote(comments, commentAdapter, position, comments.get(position).getId(), "oppose");
                    }
                } else {
                    comment.setOppote(true);
                    commentBox.put(comment);
                    // 去悲悲惨惨网络上去请求数据
                    postVote(comments, commentAdapter, position, comments.get(position).getId(), "oppose");
                    goodView.setTextInfo("+1", getResources().getColor(R.color.comment_fandui_textcolor), 12);
                    goodView.show(view);
                }

                break;
            }
        }
    }

    /**
     * Returns false, so the long click is not marked as consumed.
     */
    private boolean onItemLongClick(List<NewComment> comments, AdapterDialogComment commentAdapter, BaseQuickAdapter adapter, View view, int position) {
        showCommentDialog(comments, commentAdapter, position);
        return false;
    }

    /**
     * Only a long press on the content text opens the action dialog; other children are ignored,
     * and false is returned as well.
     */
    private boolean onChildLongClick(List<NewComment> comments, AdapterDialogComment commentAdapter, BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_comment_content) {
            showCommentDialog(comments, commentAdapter, position);
        }
        return false;
    }

    /**
     * The stored record is queried once, when the dialog is built, and every button callback reads
     * that same result list. The vote and oppose buttons follow the same flag rules as
     * handleChildClick but without the animation.
     */
    public void showCommentDialog(List<NewComment> comments, AdapterDialogComment commentAdapter, int position) {
        NewComment comment = comments.get(position);
        List<NewComment> results = commentBox.query().equal(NewComment_.id, comment.getId()).build().find();
        DialogComment dia_comments_list = new DialogComment(getContext(), new DialogComment.onBtnClickListener() {
            @Override
            public void bt_vote() {
                if (!results.isEmpty()) {
                    if (results.get(0).isVote()) {
                        showToast("您已经点赞支持过了，谢谢");
                    } else if (results.get(0).isOppote()) {
                        showToast("您已反对过了,只能表态1次");
                    } else {
                        comment.setVote(true);
                        commentBox.put(comment);
                        // 去悲悲惨惨网络上去请求数据
                        postVote(comments, commentAdapter, position, comments.get(position).getId(), "support");
                    }
                } else {
                    // 设置一下支持成功
                    comment.setVote(true);
                    commentBox.put(comment);
                    // 去悲悲惨惨网络上去请求数据
                    postVote(comments, commentAdapter, position, comments.get(position).getId(), "support");
                }
            }

            @Override
            public void bt_provte() {
                if (!results.isEmpty()) {
                    if (results.get(0).isVote()) {
                        showToast("您已经点赞支持过了，谢谢");
                    } else if (results.get(0).isOppote()) {
                        showToast("您已反对过了,只能表态1次");
                    } else {
                        comment.setOppote(true);
                        commentBox.put(comment);
                        // 去悲悲惨惨网络上去请求数据
                        postVote(comments, commentAdapter, position, comments.get(position).getId(), "oppose");
                    }
                } else {
                    comment.setOppote(true);
                    commentBox.put(comment);
                    // 去悲悲惨惨网络上去请求数据
                    postVote(comments, commentAdapter, position, comments.get(position).getId(), "oppose");
                }
            }

            @Override
            public void bt_jubao() {
                // Reports the comment with its floor converted to a string and the current article
                // id.
                commentHelper.postReport(getContext(), comments.get(position).getId(), comments.get(position).getFloor() + "", articleId);
            }

            @Override
            public void bt_comment_reply() {
                // Passes the username when the anonymous name is empty, otherwise the anonymous
                // name.
                if (comments.get(position).getAusername().equals("")) {
                    reply(comments.get(position).getId(), comments.get(position).getUsername());
                } else {
                    reply(comments.get(position).getId(), comments.get(position).getAusername());
                }
            }

            @Override
            public void bt_copy() {
                // 从API11开始android推荐使用android.content.ClipboardManager
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(comments.get(position).getContent());
                showToast("复制成功");
            }

            @Override
            public void onExit() {

            }
        });
        dia_comments_list.show();
    }

    /**
     * ToastUtils settings are global, so the custom layout and the bottom gravity with a 200 px
     * vertical offset are set again on every call.
     */
    public void showToast(String message) {
        ToastUtils.setView(R.layout.toast_custom_view);
        ToastUtils.setGravity(Gravity.BOTTOM, 0, 200);
        ToastUtils.show(message);
    }
}
