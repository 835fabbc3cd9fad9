/*
 * Shows one news comment as a header with a paged list of its replies, and lets the user post a
 * reply or vote on replies. onCreate reads the parent comment and a "from" extra from the Intent,
 * builds the header in initView, then calls loadReplies(0) for the first page; scrolling to the
 * end calls loadReplies(1), which passes lastCommentId as a cursor. The reply list `comments` is
 * shared by the adapter, the click handlers, postComment and the vote callback. Draft text moves
 * between commentDraft and the "content_comment" preference until a post succeeds or the screen is
 * destroyed.
 */
package com.solsanix.news.client.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.db.SettingDBHelper;
import com.solsanix.news.client.db.UserInfoDBHelper;
import com.solsanix.news.client.logic.CommentsHelper;
import com.solsanix.news.client.logic.TopHotNewsHelper;
import com.solsanix.news.client.model.HttpUrls;
import com.solsanix.news.client.model.bean.CommSendExcep;
import com.solsanix.news.client.model.bean.NewsComment;
import com.solsanix.news.client.ui.activityUser.userinfoeditor.ActivityMyInfoEditor;
import com.solsanix.news.client.ui.adapter.comment.AdapterCommentReply;
import com.solsanix.news.client.ui.helper.NewCommentHelper;
import com.solsanix.news.client.ui.login.ActivityUserLogin;
import com.solsanix.news.client.util.AppUtil;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.util.WindowWH;
import com.solsanix.news.client.util.date.DateUtil;
import com.solsanix.news.client.util.encrypt.EscapeUnescape;
import com.solsanix.news.client.util.image.GlideUtil;
import com.solsanix.news.client.util.regex.HtmlImgParser;
import com.solsanix.news.client.util.richtext.EasyImageGetter;
import com.solsanix.news.client.view.Dialog.DialogCommentInput;
import com.solsanix.news.client.view.verifyCode.VerifyPopupWindow;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.List;

public class ActivityCommentReply extends BaseActivity2 {
    @BindView(R.id.ry_comment)
    RecyclerView ryComment;
    @BindView(R.id.ImageButton_Back)
    ImageView ImageButtonBack;
    @BindView(R.id.comments_tools_bar)
    LinearLayout mCommentsBottomBar;
    @BindView(R.id.comments_edit_btn)
    ImageView mContentCommentEditBtn;
    @BindView(R.id.comments_bottom_bar_fl)
    RelativeLayout relativeLayout;
    @BindView(R.id.toolbar_layout)
    RelativeLayout toolbarLayout;
    @BindView(com.luck.picture.lib.R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Created in initView and used by the scroll listener, so initView must run before any
     * scrolling.
     */
    LinearLayoutManager layoutManager;
    /**
     * Inflated once in initView; loadReplies(0) attaches it to each new adapter. It takes the
     * first adapter row, so reply index i sits at row i + 1.
     */
    View headerView;
    AdapterCommentReply replyAdapter;

    ImageView userIconView;
    TextView usernameView, modelView, contentView, cityView, replyNumView, userLevelView;
    LinearLayout replyLayout, blankLayout;

    /**
     * The parent comment from the "comment" extra. Its id selects which replies are loaded and
     * which comment a new reply is posted under, and its title id goes with posts and votes.
     */
    NewsComment comment;
    Box<NewsComment> commentBox;
    /**
     * Replaced by the first page in loadReplies(0) and updated in place by postComment and the
     * vote callback. Click positions index this list directly.
     */
    List<NewsComment> comments = new ArrayList<>();
    int lastVisiblePos, firstVisiblePos;
    /**
     * Id of the last reply in the list. loadReplies(1) sends it so the next page follows it; the
     * first request sends 0.
     */
    long lastCommentId;
    TopHotNewsHelper topHotNewsHelper;
    private CommSendExcep commSendExcep;
    private CommentsHelper commentsHelper;
    private NewCommentHelper newCommentHelper;
    /**
     * Passed to saveCommSendExcep after a successful post, then reset to 0.
     */
    private long commSendExcepId = 0;
    /**
     * Text the input dialog opens with. It is refreshed from the preference when the dialog closes
     * and cleared after a successful post.
     */
    private String commentDraft = "";
    private String fromSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView runs before loadReplies because onSuccess adds headerView to the adapter, and
        // that view must already be inflated. With the "reply" source, the input dialog opens at
        // once, before any replies have loaded.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_reply);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        commentsHelper = new CommentsHelper();
        newCommentHelper = new NewCommentHelper(this, commentsHelper);
        commSendExcep = new CommSendExcep();
        comment = intent.getParcelableExtra("comment");
        fromSource = intent.getStringExtra("from");
        topHotNewsHelper = new TopHotNewsHelper(this);
        initView();
        if (fromSource.equals("reply")) {
            showCommentInput();
        }
        commentBox = NewsApplication.getApp().getBoxStore().boxFor(NewsComment.class);
        loadReplies(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the stored draft so it doesn't carry over to the next time this screen opens.
        SPUtils.put(this, "content_comment", "");
    }

    @OnClick(R.id.ImageButton_Back)
    public void setFinish() {
        finish();
    }

    /**
     * pos 0 loads the first page and rebuilds the adapter; pos 1 appends the page after
     * lastCommentId. Any other value does nothing. Exceptions thrown while starting a request are
     * printed and otherwise ignored.
     */
    private void loadReplies(int pos) {
        switch (pos) {
            case 0:
                try {
                    topHotNewsHelper.getCommentReply(comment.getId(), 0, new TopHotNewsHelper.GetCommentReply() {
                        @Override
                        public void onFailure() {
                            // If the first request fails before an adapter exists, replyAdapter is
                            // null, so only the error handler runs and no empty view is set.
                            requestNetError();
                            if (replyAdapter != null) {
                                replyAdapter.setEmptyView(R.layout.emptyview_computer_graphicscard);
                            }
                        }

                        @Override
                        public void onSuccess(int code, List<NewsComment> comments_) {
                            if (comments_ != null) {
                                // The list from the callback becomes the shared list, and the new
                                // adapter is built on that same reference. This is why later
                                // changes to `comments` followed by notify calls show up on
                                // screen.
                                comments = comments_;
                                if (comments_.size() > 3) {
                                    // The margin call happens only for more than three replies;
                                    // with 0 to 3 replies the RecyclerView keeps its layout
                                    // margins.
                                    WindowWH.setMargins(ryComment, 0, 0, 0, 150);
                                }
                                replyAdapter = new AdapterCommentReply(R.layout.item_comment_reply, comments);
                                // The header must be added before setAdapter. Because a fresh
                                // adapter is built on each first-page load, the child click ids
                                // are registered again right after.
                                replyAdapter.addHeaderView(headerView);
                                additemOnclick();
                                ryComment.setAdapter(replyAdapter);
                                if (!comments.isEmpty()) {
                                    // An empty first page leaves lastCommentId unchanged (0 on
                                    // first load), so the next page request starts from the
                                    // beginning again.
                                    lastCommentId = comments.get(comments.size() - 1).getId();
                                }
                                // Code 0 still shows the replies it received, then also shows the
                                // network-error state.
                                if (code == 0) {
                                    requestNetError();
                                }
                            } else {
                                if (replyAdapter != null) {
                                    replyAdapter.setEmptyView(R.layout.emptyview_computer_graphicscard);
                                }
                                showToast("没数据。。。");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    topHotNewsHelper.getCommentReply(comment.getId(), lastCommentId, new TopHotNewsHelper.GetCommentReply() {
                        @Override
                        public void onFailure() {
                            requestNetError();
                        }

                        @Override
                        public void onSuccess(int code, List<NewsComment> comments_) {
                            if (comments_ != null) {
                                // New replies go through the adapter's addData. The cursor is then
                                // read from the last element of `comments`.
                                replyAdapter.addData(comments_);
                                lastCommentId = comments.get(comments.size() - 1).getId();
                                if (code == 0) {
                                    requestNetError();
                                }
                            } else {
                                showToast("没数据。。。");
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
        }
    }

    private void showCommentInput() {
        // Logged-out users are only sent to login, and no dialog opens. They have to tap again
        // after returning.
        if (!UserInfoDBHelper.isLogined()) {
            startActivity(new Intent(this, ActivityUserLogin.class));
        } else {
            newCommentHelper.getCommSendExcep(commSendExcep, commentDraft, comment.getTitleid());
            // The dialog starts with the current draft. Sending empty text only shows a toast and
            // posts nothing. A send is also dropped when AppUtil.isSingle() returns true.
            Dialog articleCommentDialog = new DialogCommentInput(this, commentDraft, "", new DialogCommentInput.onBtnClickListener() {
                @Override
                public void sendComment(String content) {
                    if (AppUtil.isSingle()) return;
                    if (TextUtils.isEmpty(content)) {
                        showToast(NewsApplication.sAppContext.getResources().getString(R.string.comments_send_noword));
                    } else {
                        postComment(content);
                    }
                }

                @Override
                public void showEmoji() {

                }
            });
            Window window = articleCommentDialog.getWindow();
            // The dialog spans the screen width, and the soft keyboard is asked to show as soon as
            // it appears.
            window.getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            // On dismissal the draft is read back from the preference, so text typed but not sent
            // can reappear the next time the dialog opens.
            articleCommentDialog.setOnDismissListener(this::onDialogDismiss);
            articleCommentDialog.show();
        }
    }

    private void initView() {
        layoutManager = new LinearLayoutManager(this);
        ryComment.setLayoutManager(layoutManager);
        //解决recyclerview闪动
        ((SimpleItemAnimator) ryComment.getItemAnimator()).setSupportsChangeAnimations(false);
        headerView = LayoutInflater.from(this).inflate(R.layout.item_header_hot_comment, null);
        userIconView = headerView.findViewById(R.id.iv_user_head_icon);
        usernameView = headerView.findViewById(R.id.tv_head_comment_username);
        modelView = headerView.findViewById(R.id.tv_comment_model);
        cityView = headerView.findViewById(R.id.tv_comment_city);
        contentView = headerView.findViewById(R.id.tv_comment_content);
        replyNumView = headerView.findViewById(R.id.tv_reply_num);
        replyLayout = headerView.findViewById(R.id.ll_reply);
        blankLayout = headerView.findViewById(R.id.ll_blank);
        userLevelView = headerView.findViewById(R.id.tv_user_level);
        // Both branches add the same pinned-header decoration; only the divider drawable differs
        // between the night and day themes.
        if (SettingDBHelper.getIsNightTheme()) {
            ryComment.addItemDecoration(new PinnedHeaderItemDecoration.Builder(1)
                    .setDividerId(R.drawable.divider_line)
                    .enableDivider(true)
                    .create());
        } else {
            ryComment.addItemDecoration(new PinnedHeaderItemDecoration.Builder(1)
                    .setDividerId(R.drawable.divider_line_day)
                    .enableDivider(true)
                    .create());
        }
        if (comment != null) {
            // An empty AUserName loads the remote avatar for the user id. Any other value shows
            // the default avatar drawable instead.
            if (comment.getAUserName().equals("")) {
                GlideUtil.loadImg(this, HttpUrls.getUserIconUrl(comment.getUserid()), userIconView, R.drawable.user_head_default);
            } else {
                userIconView.setImageDrawable(getResources().getDrawable(R.drawable.user_head_default));
            }
            if (SettingDBHelper.getIsNightTheme()) {
                // Alpha is on a 0–255 scale, so in night theme the avatar is drawn slightly
                // translucent (200).
                userIconView.setAlpha(200);
            } else {
                userIconView.setAlpha(255);
            }
            // An empty username falls back to the guest label followed by AUserName.
            if (comment.getUsername().equals("")) {
                usernameView.setText("游客" + comment.getAUserName());
            } else {
                usernameView.setText(comment.getUsername());
            }
            cityView.setText(comment.getCity().trim());
            modelView.setText(comment.getModel());
            userLevelView.setText(comment.getUserlevel());
            EasyImageGetter.Companion.create().loadHtml(comment.getContent(), contentView);
            // The header count comes from the parent's rcount at entry. postComment changes only
            // this text and never updates rcount.
            replyNumView.setText("|全部回复（" + comment.getRcount() + "）");
        }

        ryComment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    lastVisiblePos = layoutManager.findLastVisibleItemPosition();
                    firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
                    // An item count of 1 means only the header row is present (no replies), so no
                    // further page is requested.
                    if (layoutManager.getItemCount() == 1) return;
                    // Paging starts when the last visible row is the final row. For example, with
                    // a header and 20 replies the count is 21, so it triggers when last visible
                    // equals 20. The 300 ms delay runs the request later on the main thread.
                    if (lastVisiblePos + 1 == layoutManager.getItemCount()) {
                        new Handler().postDelayed(this::loadMoreReplies, 300);
                    }
                }
            }

            private void loadMoreReplies() {
                loadReplies(1);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePos = layoutManager.findLastVisibleItemPosition();
                firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
            }
        });
        mContentCommentEditBtn.setOnClickListener(this::onEditClick);
    }

    private void onDialogDismiss(DialogInterface dialog) {
        commentDraft = (String) SPUtils.get(this, "content_comment", "");
    }

    private void postComment(String content) {
        commentDraft = content;
        // The reply always goes under the header comment's id, even when the input was opened from
        // a reply row.
        commentsHelper.postComments(comment.getTitleid(), comment.getId(), commentDraft,
                new CommentsHelper.PostNewsCommentsContent() {
                    @Override
                    public void onSuccess(int code, String descr, int subReply) {
                        if (code == 1) {
                            showToast(descr);
                            // The displayed total goes up by one only when subReply is not 1. For
                            // example, with rcount 5 it shows 6, and a second post still shows 6
                            // because rcount stays 5.
                            if (subReply != 1) {
                                replyNumView.setText("|全部回复（" + (comment.getRcount() + 1) + "）");
                            }
                            // The new reply is built locally from the draft and the logged-in user
                            // and put at the top, instead of reloading from the server. It has no
                            // id, so it does not move lastCommentId.
                            NewsComment comment_ = new NewsComment();
                            comment_.setContent(HtmlImgParser.replaceEmoji(commentDraft.trim()));
                            comment_.setUserid(UserInfoDBHelper.getUser().getUser_id());
                            comment_.setPostdate(DateUtil.getCurrentTime0());
                            // The device brand and model are set as the model only when
                            // getHideTail() returns true; otherwise model stays unset.
                            if (SettingDBHelper.getHideTail()) {
                                comment_.setModel(DeviceInfoUtils.getBrand() + " " + DeviceInfoUtils.getMobileModel());
                            }
                            if (UserInfoDBHelper.getUserIsAnonymous()) {
                                // Anonymous users are shown by the escaped anonymous name. Other
                                // users get an empty AUserName and their real username, which
                                // matches the empty-AUserName branch used when rendering names.
                                comment_.setAUserName(EscapeUnescape.escape(UserInfoDBHelper.getUserAnonymousName()));
                            } else {
                                comment_.setAUserName("");
                                comment_.setUsername(UserInfoDBHelper.getUser().getUser_Name());
                            }
                            comments.add(0, comment_);
                            if (replyAdapter != null)
                                replyAdapter.notifyDataSetChanged();
                            ryComment.scrollToPosition(0);
                            // The draft is cleared in the field and in the preference only after a
                            // code-1 success; every other code keeps the text for another try.
                            commentDraft = "";
                            newCommentHelper.saveCommSendExcep(commSendExcep, commentDraft,
                                    comment.getTitleid(), commSendExcepId);
                            commSendExcepId = 0;
                            SPUtils.put(ActivityCommentReply.this, "content_comment", "");
                        } else if (code == -2) {
                            showToast(descr);
                            // Code -2 opens a verification popup. The comment is not re-sent from
                            // here, so the user has to send it again.
                            new VerifyPopupWindow(ActivityCommentReply.this).showPopupWindow();
                        } else if (code == 19) {
                            showToast(descr);
                            // Code 19 offers only a button that opens the profile editor with
                            // "from" set to 0.
                            new AlertDialog.Builder(ActivityCommentReply.this)
                                    .setMessage("很抱歉，因为您的用户名涉嫌违规，请您修改昵称后才可发表评论")
                                    .setNegativeButton("前往修改", (dialog, which) -> openEditorForNickname(dialog, which)).create().show();
                        } else if (code == 179) {
                            // Code 179 shows the server's message as-is, with a dismiss button and
                            // a button that opens the editor with "from" set to 1.
                            new AlertDialog.Builder(ActivityCommentReply.this)
                                    .setMessage(descr)
                                    .setPositiveButton("我知道了", (dialog, which) -> {/*do nothing*/})
                                    .setNegativeButton("前往绑定", (dialog, which) -> openEditorForBinding(dialog, which)).create().show();
                        } else {
                            showToast(descr);
                        }
                    }

                    @Override
                    public void onFailure(int code) {
                        // Any failure shows one generic network toast; the failure code isn't
                        // used.
                        showToast(NewsApplication.sAppContext.getResources().getString(R.string.net_err_desc));
                    }

                    private void openEditorForNickname(DialogInterface dialog, int which) {
                        Intent intent = new Intent(ActivityCommentReply.this, ActivityMyInfoEditor.class);
                        intent.putExtra("from", 0);
                        startActivity(intent);
                    }

                    private void openEditorForBinding(DialogInterface dialog, int which) {
                        Intent intent = new Intent(ActivityCommentReply.this, ActivityMyInfoEditor.class);
                        intent.putExtra("from", 1);
                        startActivity(intent);
                    }
                });
    }

    private void onEditClick(View view) {
        showCommentInput();
    }

    public void additemOnclick() {
        // Only these child views send clicks to onChildClick. The like button and the support text
        // both count as a support vote.
        replyAdapter.addChildClickViewIds(R.id.tv_comment_oppose, R.id.bt_dianzan, R.id.tv_comment_supoort,
                R.id.tv_comment_reply, R.id.iv_user_head_icon);
        replyAdapter.setOnItemChildClickListener((adapter, view, position) -> onChildClick(adapter, view, position));
    }

    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        // `position` indexes `comments` directly, without the header. Replying from any row opens
        // the same dialog for the parent comment.
        switch (view.getId()) {
            case R.id.tv_comment_reply:
                showCommentInput();
                break;
            case R.id.iv_user_head_icon:
                //跳到个人主页
                newCommentHelper.visitUser1(comments, position, comments.get(position).getTitleid());
                break;
            case R.id.tv_comment_oppose:
                supportOppse(comments.get(position), replyAdapter, position, "oppose");
                break;
            case R.id.bt_dianzan:
            case R.id.tv_comment_supoort:
                supportOppse(comments.get(position), replyAdapter, position, "support");
                break;
        }
    }

    //点赞或踩
    public void supportOppse(NewsComment comment, AdapterCommentReply replyAdapter, int position, String type) {
        // Votes are sent with the parent's title id and the tapped reply's id. Failures are
        // silently ignored.
        commentsHelper.postVote(this.comment.getTitleid(), comment.getId(), type, new CommentsHelper.GetNewsCommentsContent() {
            @Override
            public void onSuccess(int code, String result) {
                // The reply is read again from the shared list when the result arrives, rather
                // than using the `comment` argument.
                NewsComment votedComment = comments.get(position);
                // getViewByPosition needs the adapter row, which is one past the list index
                // because the header is at row 0.
                LottieAnimationView neiLanimationView = (LottieAnimationView) replyAdapter.getViewByPosition(position + 1, R.id.animation_view0);
                LottieAnimationView jiancanimationView = (LottieAnimationView) replyAdapter.getViewByPosition(position + 1, R.id.animation_oppose_view0);
                // Each result string sets how the counts change. "1" adds a support, "3" adds an
                // oppose, "2" and "4" remove one, "6" and "5" move a vote between the two. For
                // example, "6" on 10 supports and 3 opposes gives 11 and 2. Any other result
                // leaves the counts unchanged.
                switch (result) {
                    case "1":
                        neiLanimationView.setAnimation("num_add.json");
                        neiLanimationView.playAnimation();
                        neiLanimationView.setRepeatCount(0);
                        votedComment.setSupport(votedComment.getSupport() + 1);
                        break;
                    case "3":
                        jiancanimationView.setAnimation("num_add.json");
                        jiancanimationView.playAnimation();
                        jiancanimationView.setRepeatCount(0);
                        votedComment.setOppose(votedComment.getOppose() + 1);
                        break;
                    case "6":
                        neiLanimationView.setAnimation("num_add.json");
                        neiLanimationView.playAnimation();
                        neiLanimationView.setRepeatCount(0);
                        votedComment.setSupport(votedComment.getSupport() + 1);
                        votedComment.setOppose(votedComment.getOppose() - 1);
                        break;
                    case "5":
                        jiancanimationView.setAnimation("num_add.json");
                        jiancanimationView.playAnimation();
                        jiancanimationView.setRepeatCount(0);
                        votedComment.setSupport(votedComment.getSupport() - 1);
                        votedComment.setOppose(votedComment.getOppose() + 1);
                        break;

                    case "2":
                        neiLanimationView.setAnimation("num_reduce.json");
                        neiLanimationView.playAnimation();
                        neiLanimationView.setRepeatCount(0);
                        votedComment.setSupport(votedComment.getSupport() - 1);
                        break;


                    case "4":
                        jiancanimationView.setAnimation("num_reduce.json");
                        jiancanimationView.playAnimation();
                        jiancanimationView.setRepeatCount(0);
                        votedComment.setOppose(votedComment.getOppose() - 1);
                        break;
                    default:
                }
                comments.set(position, votedComment);
                // Passing the "item" payload rebinds only the changed row at index + 1, without a
                // full rebind of that row.
                replyAdapter.notifyItemRangeChanged(position + 1, 1, "item");
            }

            @Override
            public void onFailure(int code) {
            }
        });
    }
}
