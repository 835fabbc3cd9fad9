/*
 * Shows a bottom sheet with one comment and the replies under it, and lets the user reply, vote,
 * copy and report. onCreate reads the parent comment, article id, reply count and user id from the
 * arguments, and sets up the view model and the local ObjectBox store. onViewCreated builds the
 * adapter, adds the parent comment as a header row, wires the click handlers and loads the first
 * page of replies. Posting and voting go through CommentsViewModel LiveData; each call swaps in a
 * fresh observer and ignores the value that was already cached. A local NewComment record per
 * comment id limits each user to one support or oppose.
 */
package com.solsanix.news.client.news.fragment.newsLive;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.hjq.toast.ToastUtils;
import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.comment.DialogCommentInput;
import com.solsanix.news.client.comment.adapter.AdapterDialogComment;
import com.solsanix.news.client.comment.logic.NewCommentHelper;
import com.solsanix.news.client.comment.repository.PostCommentResult;
import com.solsanix.news.client.comment.repository.VoteResult;
import com.solsanix.news.client.comment.viewmodel.CommentsViewModel;
import com.solsanix.news.client.comment.vo.Resource;
import com.solsanix.news.client.http.UserHelper;
import com.solsanix.news.client.login.ActivityUserLogin;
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
import com.pelsaria.cutomwiget.goodview.GoodView;
import com.lzy.okgo.utils.HttpUtils;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.List;

public class FragmentLiveSelectDialog extends BottomSheetDialogFragment {


    /**
     * Floating "+1" animation shown over a vote button on a first vote.
     */
    GoodView mGoodView;
    private int lastVisibleItem;
    /**
     * Static, so every instance of this dialog shares it; it is set back to true after a page of
     * replies has been appended.
     */
    private static boolean isLoading = true;
    private List<NewComment> mAllComment;
    int replyCount;
    long mArticleid;
    /**
     * Paging cursor for reply loading: 0 asks for the first page, and after each non-empty page it
     * holds the id of that page's last reply.
     */
    long minirid = 0;
    /**
     * Id of the comment a new post replies to. initEvent or reply sets it, and postComment resets
     * it to 0 after a successful post.
     */
    long mReviewId = 0;
    /**
     * Current user id, passed to the adapter through setUserID.
     */
    int mUserid = 0;
    private CommentsViewModel mCommentsViewModel;
    NewCommentHelper mNewCommentHelper;
    /**
     * Display name of the reply target, passed into the input dialog.
     */
    private String mReplyName = "";
    /**
     * Last text sent, kept so the success handler can show it in the locally inserted row.
     */
    private String mCommentContent = "";
    Box<NewComment> boxComment;
    BoxStore boxStore;

    /**
     * Puts all inputs into the fragment arguments so they are read back in onCreate, also after
     * the fragment is recreated. replyCount and mUserId are stored as boxed Integers;
     * Bundle.getInt reads them back because it casts the stored object to Integer.
     */
    public static FragmentLiveSelectDialog newInstance(NewComment mNewComment, long contentId, int replyCount, int mUserId) {
        FragmentLiveSelectDialog fragment = new FragmentLiveSelectDialog();
        Bundle args = new Bundle();
        args.putLong("articleid", contentId);
        args.putSerializable("comment", mNewComment);
        args.putSerializable("replyCount", replyCount);
        args.putSerializable("userid", mUserId);
        fragment.setArguments(args);
        return fragment;
    }

    LinearLayoutManager linearLayoutManager;
    NewComment mNewComment;
    View mRootView;
    RecyclerView ry_comment;
    ImageView mContentCommentEditBtn;
    TextView tv_comment_num;


    /**
     * Asks the view model for replies to the parent comment after cursor minirid and observes the
     * result. Type 0 replaces the list and binds click handlers to it; type 1 appends the page and
     * ends the adapter's load-more state. Each call adds another observer on getCommentReplyList.
     */
    private void loadCommentData(int type) {
        mCommentsViewModel.getArticleCommentsReplyList(mArticleid, minirid, mNewComment.getId());
        mCommentsViewModel.getCommentReplyList().observe(getViewLifecycleOwner(), resource -> {
                    if (resource instanceof Resource.Success) {
                        List<NewComment> list = ((Resource.Success<List<NewComment>>) resource).getData();
                        // An empty page means no more replies, so load-more is marked complete and
                        // ended; minirid stays unchanged.
                        if (list.size() > 0) {
                            // Moves the cursor forward; for example, if a page ends with reply id
                            // 5012, the next request passes 5012.
                            minirid = list.get(list.size() - 1).getId();
                            switch (type) {
                                case 0:
                                    mAllComment = list;
                                    mAllCommentAdapter.setNewData(mAllComment);
                                    // The handlers capture this same list, so a position from a
                                    // click indexes the adapter's data.
                                    setAdapterOncicklister(mAllCommentAdapter, mAllComment);
                                    break;
                                case 1:
                                    mAllCommentAdapter.addData(list);
                                    mAllCommentAdapter.getLoadMoreModule().loadMoreComplete();
                                    isLoading = true;
                                    break;
                            }
                        } else {
                            mAllCommentAdapter.getLoadMoreModule().loadMoreComplete();
                            mAllCommentAdapter.getLoadMoreModule().loadMoreEnd();
                        }
                    } else if (resource instanceof Resource.Error) {

                    }
                }


        );
    }

    /**
     * 唤起评论框
     */

    private void openEditTextFocus() {
        // Guests are sent to the login screen; the input dialog only opens for logged-in users.
        if (!UserInfoDBHelper.isLogined()) {
            startActivity(new Intent(getContext(), ActivityUserLogin.class));
        } else {
            Dialog dialogComment = new DialogCommentInput(getActivity(), "", mReplyName, new DialogCommentInput.onBtnCommentClickListener() {
                @Override
                public void sendComment(String text, String replyname) {

                    // Empty text only shows a toast and sends nothing.
                    if (TextUtils.isEmpty(text)) {
                        showToast(NewsApplication.sAppContext.getResources().getString(R.string.comments_send_noword));
                        return;
                    }
                    if (AppUtil.isSingle())//防止重复发送
                        return;
                    // replyname from the dialog is not used; the post goes to mReviewId as set
                    // before the dialog opened.
                    postComment(text);

                }

                @Override
                public void showEmoji() {

                }
            });
            Window window = dialogComment.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Full-width input, with the soft keyboard shown as soon as the dialog appears.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            dialogComment.show();

        }


    }

    /**
     * 加载评论
     */

    private void setCommentData() {

        // Builds the header row that shows the parent comment above its replies; it is attached to
        // the adapter at the end of this method.
        View headview = LayoutInflater.from(getContext()).inflate(R.layout.header_dilaog_comment, null);

        ImageView iv_comment_user_img = headview.findViewById(R.id.user_icon);
        TextView tv_comment_user_name = headview.findViewById(R.id.user_name);
        TextView tv_comment_model = headview.findViewById(R.id.tv_comment_model);
        TextView tv_comment_address = headview.findViewById(R.id.user_address);
        TextView tv_comment_date = headview.findViewById(R.id.tv_comment_date);
        TextView tv_comment_content = headview.findViewById(R.id.tv_comment_content);

        // An empty username marks an anonymous comment: the prefixed ausername and the default
        // avatar are shown instead of a profile picture.
        if (mNewComment.getUsername().equals("")) {
            tv_comment_user_name.setText("游客" + mNewComment.getAusername());
            iv_comment_user_img.setImageResource(R.drawable.user_head_default);
        } else {
            tv_comment_user_name.setText(mNewComment.getUsername());
            GlideUtil.loadCirlcle(getContext(), HttpUrls.getUserIconUrl(mNewComment.getUserid()), iv_comment_user_img, R.drawable.user_head_default, 5);
        }
        // Dims the avatar to alpha 200 of 255 in night theme.
        if (SettingDBHelper.getIsNightTheme()) {
            iv_comment_user_img.setAlpha(200);
        } else {
            iv_comment_user_img.setAlpha(255);
        }
        tv_comment_model.setText(mNewComment.getModel());
        tv_comment_address.setText(mNewComment.getCity());
        tv_comment_date.setText(mNewComment.getPostdate());
        // Content is HTML and is rendered with its inline images through EasyImageGetter.
        EasyImageGetter.Companion.create().loadHtml(mNewComment.getContent(), tv_comment_content);

        iv_comment_user_img.setOnClickListener(view -> {
            // The profile is only reachable when ausername is empty; otherwise a toast says the
            // user is hidden. A logged-in viewer also needs a non-zero userid.
            if (mNewComment.getAusername().equals("")) {
                if (UserInfoDBHelper.isLogined()) {
                    int userid = mNewComment.getUserid();
                    if (userid != 0) {
                        Intent intent = new Intent(getActivity(), ActivityPersonInfo.class);
                        intent.putExtra("user_id", userid);
                        intent.putExtra("startFrom", 1);
                        startActivity(intent);
                    } else {
                        showToast("该用户不存在");
                    }
                } else {
                    showToast("登录之后才能查看别人主页哦！");
                    startActivity(new Intent(getContext(), ActivityUserLogin.class));
                }
            } else {
                showToast("此人比较害羞，不想让你看到TA");
            }
        });


        // The header takes adapter position 0, so every reply's adapter position is its list index
        // plus one.
        mAllCommentAdapter.addHeaderView(headview);
    }

    /**
     * Public, and created in onViewCreated; loadCommentData and setCommentData run after it and
     * need it to exist.
     */
    public AdapterDialogComment mAllCommentAdapter;

    /**
     * Looks up the edit button, reply-count label and list in mRootView, so it must run after
     * inflation in onCreateView.
     */
    public void initView() {
        mContentCommentEditBtn = (ImageView) mRootView.findViewById(R.id.comments_edit_btn);
        tv_comment_num = (TextView) mRootView.findViewById(R.id.tv_comment_num);
        ry_comment = (RecyclerView) mRootView.findViewById(R.id.recycler);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the view model survives configuration changes along with it.
        mCommentsViewModel = new ViewModelProvider(this).get(CommentsViewModel.class);
        mNewCommentHelper = new NewCommentHelper(getContext());
        boxStore = NewsApplication.getApp().getBoxStore();
        boxComment = boxStore.boxFor(NewComment.class);
        mGoodView = new GoodView(getContext());
        Bundle bundle = getArguments();
        // Without arguments mNewComment stays null, and onViewCreated would fail when it reads the
        // comment.
        if (bundle != null) {
            mNewComment = (NewComment) bundle.getSerializable("comment");
            mArticleid = (long) bundle.getLong("articleid");
            replyCount = bundle.getInt("replyCount");
            mUserid = bundle.getInt("userid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views this fragment uses are looked up by initView right after inflation.
        mRootView = inflater.inflate(R.layout.fragment_live_choose_video_dialog, container, false);
        initView();
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            // Lets the sheet container take the full parent height instead of its default maximum.
            ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();// 可以动态改变bottomsheet原本最大的高度
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;// 在这里指定要显示的高度只需要重新传入即可
        }
        // Posted to run after layout, when the content's measured height is known.
        View view = getView();
        // 展开到内容的实际高度，并给容器设置白色背景
        view.post(() -> {
            View parent = (View) view.getParent();
            BottomSheetBehavior behavior = (BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) parent.getLayoutParams()).getBehavior();
            // Peek height equals the content height, so the sheet opens fully instead of
            // half-collapsed.
            behavior.setPeekHeight(view.getMeasuredHeight());
            parent.setBackgroundColor(Color.WHITE);
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        tv_comment_num.setText(replyCount + "条评论回复");
        // Sets the host activity's window to show the keyboard, not only this dialog's.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);//给这个fragment关联的activity进行软件盘的设置
        ry_comment.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The PinnedHeaderItemDecoration builder is given type 1 and draws day-theme divider lines
        // between rows.
        ry_comment.addItemDecoration(new PinnedHeaderItemDecoration.Builder(1).setDividerId(R.drawable.divider_line_day).enableDivider(true).create());
        // mAllComment is still null here; loadCommentData(0) fills the adapter with setNewData.
        mAllCommentAdapter = new AdapterDialogComment(R.layout.item_comment_reply, mAllComment);
        mAllCommentAdapter.setUserID(mUserid);
        ry_comment.setAdapter(mAllCommentAdapter);
        // Order matters: the adapter must exist before the header is added, the edit button is
        // wired, and the first page is requested with type 0.
        setCommentData();
        initEvent();
        loadCommentData(0);
    }

    /**
     * Posts text to the article, replying to mReviewId (0 when no target is set), and handles the
     * server code on success.
     */
    public void postComment(String con) {
        this.mCommentContent = con;
        // LiveData replays its current value to a new observer, so the old value is saved here and
        // skipped below; only the response to this post is handled.
        Object stale = mCommentsViewModel.getPostCommentResult().getValue();
        // Drops observers from earlier posts so one response never triggers several handlers.
        mCommentsViewModel.getPostCommentResult().removeObservers(getViewLifecycleOwner());
        mCommentsViewModel.postComment(mArticleid, mReviewId, con);
        mCommentsViewModel.getPostCommentResult().observe(getViewLifecycleOwner(), resource -> {
            if (resource == stale) {
                return;
            }
            if (resource instanceof Resource.Success) {
                PostCommentResult bean = ((Resource.Success<PostCommentResult>) resource).getData();
                // Code 1 resets the reply target and inserts a local row at the top of the list,
                // without reloading from the server.
                if (bean.code == 1) {
                    showToast(bean.msg);
                    mReviewId = 0;
                    mReplyName = "";
                    //添加评论数据
                    NewComment mNewCommentTreply = new NewComment(0);
                    // The local row shows either a prefixed anonymous name from UserHelper or the
                    // logged-in user's name, according to the local user settings.
                    if (UserInfoDBHelper.getUserIsAnonymous()) {
                        mNewCommentTreply.setUsername("游客" + UserHelper.getAnonymousName(4));
                    } else {
                        mNewCommentTreply.setUsername(UserInfoDBHelper.getUser().getUser_Name());
                    }

                    mNewCommentTreply.setContent(HtmlImgParser.replaceEmoji(mCommentContent));//添加评论回复数据
                    // Index 0 in data is adapter position 1, just below the header.
                    mAllCommentAdapter.addData(0, mNewCommentTreply);
                } else if (bean.code == -2) {
                    showToast(bean.msg);
                    new VerifyPopupWindow(getContext()).showPopupWindow();
                } else if (bean.code == 19) {
                    showToast(bean.msg);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("很抱歉，因为您的用户名涉嫌违规，请您修改昵称后才可发表评论");
                    builder.setNegativeButton("前往修改", (dialogInterface, i) -> {
                        Intent intent = new Intent(getActivity(), ActivityMyInfoEditor.class);
                        intent.putExtra("from", 0);
                        startActivity(intent);
                    });
                    builder.create().show();
                } else if (bean.code == 179) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(bean.msg).setPositiveButton("我知道了", (dialogInterface, i) -> {

                    })
                            .setNegativeButton("前往绑定", (dialogInterface, i) -> {
                                Intent intent = new Intent(getActivity(), ActivityMyInfoEditor.class);
                                intent.putExtra("from", 1);
                                startActivity(intent);
                            })
                            .create().show();
                } else {
                    showToast(bean.msg);

                }
            } else if (resource instanceof Resource.Error) {
                showToast(NewsApplication.sAppContext.getResources().getString(R.string.net_err_desc));
            }
        });

    }


    /**
     * Sends a support or oppose vote for comment id and, on success, adds one to the matching
     * count of comment[pos] and redraws that row. Like postComment, it swaps in a fresh observer
     * and skips the replayed stale value.
     */
    public void postVote(List<NewComment> comment, AdapterDialogComment mAdapterComment, int pos, long id, String vote) {
        Object stale = mCommentsViewModel.getVoteResult().getValue();
        mCommentsViewModel.getVoteResult().removeObservers(getViewLifecycleOwner());
        mCommentsViewModel.postVote(mArticleid, id, vote);
        mCommentsViewModel.getVoteResult().observe(getViewLifecycleOwner(), resource -> {
            if (resource == stale) {
                return;
            }
            if (resource instanceof Resource.Success) {
                VoteResult bean = ((Resource.Success<VoteResult>) resource).getData();
                showToast(bean.msg);
                if (vote.equals("support")) {
                    NewComment mvoteBean = comment.get(pos);
                    mvoteBean.setSupport(mvoteBean.getSupport() + 1);
                    comment.set(pos, mvoteBean);
                    // pos + 1 because the header view occupies adapter position 0.
                    mAdapterComment.notifyItemRangeChanged(pos + 1, 1);
                } else {
                    NewComment mvoteBean = comment.get(pos);
                    // Any vote string other than "support" is counted as oppose.
                    mvoteBean.setOppose(mvoteBean.getOppose() + 1);
                    comment.set(pos, mvoteBean);
                    mAdapterComment.notifyItemRangeChanged(pos + 1, 1);
                }
            } else if (resource instanceof Resource.Error) {

            }
        });
    }


    /**
     * Stores the reply target, then opens the input dialog on the UI thread so callers on other
     * threads can use it; exceptions there are only printed.
     */
    public void reply(long replyid, String replyname) {
        mReviewId = replyid;
        mReplyName = replyname;
        HttpUtils.runOnUiThread(() -> {
            try {
                openEditTextFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


    }

    /**
     * Attaches long-click and child-click handlers that index into the given list by position. It
     * is only called when the first page loads.
     */
    public void setAdapterOncicklister(AdapterDialogComment mAlladapter, List<NewComment> mAllComment) {
        // Long-pressing the content text, or the row itself, opens the action dialog; both return
        // false, so the event is not marked consumed.
        mAlladapter.setOnItemChildLongClickListener((baseQuickAdapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_comment_content:
                    showCommentDialog(mAllComment, mAlladapter, position);
                    break;
            }
            return false;
        });
        mAlladapter.setOnItemLongClickListener((baseQuickAdapter, view, position) -> {
            showCommentDialog(mAllComment, mAlladapter, position);
            return false;
        });
        // Registers the child views whose clicks reach the listener below; views not listed here
        // produce no child click.
        mAllCommentAdapter.addChildClickViewIds(R.id.tv_commnent_reply_num, R.id.tv_comment_oppose, R.id.tv_comment_supoort, R.id.user_icon, R.id.tv_comment_reply);
        mAlladapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            NewComment mNewcomment = mAllComment.get(position);
            // Looks up the local record for this comment id; it holds the isVote or isOppote flag
            // from an earlier vote on this device.
            List<NewComment> mVote = boxComment.query().equal(NewComment_.id, mNewcomment.getId()).build().find();
            switch (view.getId()) {
                case R.id.tv_commnent_reply_num:
                    // Replies address the ausername when username is empty, matching the anonymous
                    // rule in the header.
                    if (mAllComment.get(position).getUsername().equals("")) {
                        reply(mAllComment.get(position).getId(), mAllComment.get(position).getAusername());
                    } else {
                        reply(mAllComment.get(position).getId(), mAllComment.get(position).getUsername());
                    }
                    break;
                case R.id.tv_comment_oppose:
                    // No local record: the flag is saved before the request, so a second tap is
                    // refused even while the first vote is pending; the "+1" animation plays only
                    // on this path.
                    if (mVote.isEmpty()) {
                        mNewcomment.setOppote(true);
                        boxComment.put(mNewcomment);
                        postVote(mAllComment, mAlladapter, position, mAllComment.get(position).getId(), "oppose");
                        mGoodView.setTextInfo("+1", getResources().getColor(R.color.comment_fandui_textcolor), 12);
                        mGoodView.show(view);
                    } else {
                        // A record with either flag refuses any further vote; one with neither
                        // flag allows a vote without the animation.
                        if (mVote.get(0).isVote()) {
                            showToast("您已经点赞支持过了，谢谢");
                        } else if (mVote.get(0).isOppote()) {
                            showToast("您已反对过了,只能表态1次");
                        } else {
                            mNewcomment.setOppote(true);
                            boxComment.put(mNewcomment);
                            postVote(mAllComment, mAlladapter, position, mAllComment.get(position).getId(), "oppose");
                        }
                    }
                    break;
                case R.id.tv_comment_supoort:
                    if (mVote.isEmpty()) {
                        mNewcomment.setVote(true);
                        boxComment.put(mNewcomment);
                        postVote(mAllComment, mAlladapter, position, mAllComment.get(position).getId(), "support");
                        mGoodView.setTextInfo("+1", getResources().getColor(R.color.comment_fandui_textcolor), 12);
                        mGoodView.show(view);
                    } else {
                        if (mVote.get(0).isVote()) {
                            showToast("您已经点赞支持过了，谢谢");
                        } else if (mVote.get(0).isOppote()) {
                            showToast("您已反对过了,只能表态1次");
                        } else {
                            mNewcomment.setVote(true);
                            boxComment.put(mNewcomment);
                            postVote(mAllComment, mAlladapter, position, mAllComment.get(position).getId(), "support");
                        }
                    }
                    break;
                case R.id.user_icon:
                    // Opening the commenter's profile is handled by NewCommentHelper with the list
                    // and position.
                    mNewCommentHelper.visitUser(mAllComment, position, mArticleid);
                    break;
                case R.id.tv_comment_reply:
                    if (mAllComment.get(position).getUsername().equals("")) {
                        reply(mAllComment.get(position).getId(), mAllComment.get(position).getAusername());
                    } else {
                        reply(mAllComment.get(position).getId(), mAllComment.get(position).getUsername());
                    }
                    break;
            }


        });

    }

    /**
     * Opens the long-press action dialog for comment[pos]: reply, copy, oppose, support and
     * report. The local vote record is read once when the dialog opens, so its checks use that
     * snapshot.
     */
    public void showCommentDialog(List<NewComment> comment, AdapterDialogComment mAdapterComment, int pos) {
        NewComment mNewcomment = comment.get(pos);
        List<NewComment> mVote = boxComment.query().equal(NewComment_.id, mNewcomment.getId()).build().find();
        new DialogComment(getContext(), 0, new DialogComment.onBtnClickListener() {
            @Override
            public void bt_comment_reply() {
                // Here the name is chosen in the reverse order from the list handlers: username
                // when ausername is empty, otherwise ausername.
                if (comment.get(pos).getAusername().equals("")) {
                    reply(comment.get(pos).getId(), comment.get(pos).getUsername());
                } else {
                    reply(comment.get(pos).getId(), comment.get(pos).getAusername());
                }
            }

            @Override
            public void bt_copy() {
                ClipboardManager copy = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the raw content string, which may contain HTML, through the legacy
                // android.text ClipboardManager.
                copy.setText(comment.get(pos).getContent());

                showToast("复制成功");
            }

            @Override
            public void bt_provte() {
                // Same one-vote rule as the list's oppose button, but without the "+1" animation.
                if (mVote.isEmpty()) {
                    mNewcomment.setOppote(true);
                    boxComment.put(mNewcomment);
                    postVote(comment, mAdapterComment, pos, comment.get(pos).getId(), "oppose");
                } else {
                    if (mVote.get(0).isVote()) {
                        showToast("您已经点赞支持过了，谢谢");
                    } else if (mVote.get(0).isOppote()) {
                        showToast("您已反对过了,只能表态1次");
                    } else {
                        mNewcomment.setOppote(true);
                        boxComment.put(mNewcomment);
                        postVote(comment, mAdapterComment, pos, comment.get(pos).getId(), "oppose");
                    }
                }
            }

            @Override
            public void bt_vote() {
                // Same one-vote rule as the list's support button, also without the animation.
                if (mVote.isEmpty()) {
                    mNewcomment.setVote(true);
                    boxComment.put(mNewcomment);
                    postVote(comment, mAdapterComment, pos, comment.get(pos).getId(), "support");
                } else {
                    if (mVote.get(0).isVote()) {
                        showToast("您已经点赞支持过了，谢谢");
                    } else if (mVote.get(0).isOppote()) {
                        showToast("您已反对过了,只能表态1次");
                    } else {
                        mNewcomment.setVote(true);
                        boxComment.put(mNewcomment);
                        postVote(comment, mAdapterComment, pos, comment.get(pos).getId(), "support");
                    }
                }
            }

            @Override
            public void bt_jubao() {
                // Reporting is handled by NewCommentHelper with the comment id and article id.
                mNewCommentHelper.postReport(getContext(), comment.get(pos).getId(), mArticleid);
            }

            @Override
            public void onExit() {

            }
        }).show();
    }

    /**
     * Sets the custom layout and position before each toast: centered, shifted 200 px on the y
     * axis.
     */
    public void showToast(String toast) {
        ToastUtils.setView(R.layout.toast_custom_view);
        ToastUtils.setGravity(Gravity.CENTER, 0, 200);
        ToastUtils.show(toast);
    }

    /**
     * The edit button replies to the parent comment in the header: it sets mReviewId to the
     * parent's id and uses the display name by the same anonymous rule.
     */
    public void initEvent() {
        mContentCommentEditBtn.setOnClickListener(view -> {
            if (mNewComment.getUsername().equals("")) {
                mReplyName = mNewComment.getAusername();
            } else {
                mReplyName = mNewComment.getUsername();
            }
            mReviewId = mNewComment.getId();
            openEditTextFocus();
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new CommentBottomSheetDialog(getContext());
    }

}
