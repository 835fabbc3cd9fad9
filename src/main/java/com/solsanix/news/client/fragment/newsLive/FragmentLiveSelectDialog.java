/*
 * Bottom-sheet dialog that shows one comment as a header above the list of its replies.
 * `newInstance` packs the arguments, `onCreate` unpacks them and builds the HTTP helper and the
 * ObjectBox store, and `onViewCreated` wires the adapter, the header and the edit button before
 * requesting the replies. Posting uses `mReviewId` and `mReplyName`, which the edit button or
 * `reply` set before the input dialog opens. A vote first flags the comment in the local
 * `Box<NewComment>` and then sends it. That stored record is what limits each comment to one
 * stance. `onCreate` must run before `onViewCreated`, because the latter uses `commentsHelper` and
 * `mNewComment`.
 */
package com.solsanix.news.client.fragment.newsLive;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.hjq.toast.ToastUtils;
import com.solsanix.news.client.ActivityPersonInfo;
import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.comment.adapter.AdapterDialogComment;
import com.solsanix.news.client.comment.logic.NewCommentHelper;
import com.solsanix.news.client.database.SettingDBHelper;
import com.solsanix.news.client.database.UserInfoDBHelper;
import com.solsanix.news.client.http.CommentsHelper;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.model.HttpUrls;
import com.solsanix.news.client.model.bean.NewComment;
import com.solsanix.news.client.model.bean.NewComment_;
import com.solsanix.news.client.util.image.GlideUtil;
import com.solsanix.news.client.util.richtext.EasyImageGetter;
import com.solsanix.news.client.view.dialog.CommentBottomSheetDialog;
import com.solsanix.news.client.view.dialog.DialogComment;
import com.solsanix.news.client.view.dialog.DialogCommentInput;
import com.solsanix.news.client.view.goodview.GoodView;
import com.lzy.okgo.utils.HttpUtils;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.List;

public class FragmentLiveSelectDialog extends BottomSheetDialogFragment {
    /**
     * Holds the last text handed to `postComment`.
     */
    String mCommentContent = "";

    /**
     * The comment whose replies are listed. `setCommentData`, `initEvent` and `loadCommentData`
     * all read it.
     */
    NewComment mNewComment;

    @BindView(R.id.recycler)
    RecyclerView ry_comment;

    @BindView(R.id.comments_bottom_bar_fl)
    RelativeLayout relativeLayout;

    @BindView(R.id.comments_edit_btn)
    ImageView mContentCommentEditBtn;

    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;

    List<NewComment> mAllComment;

    public AdapterDialogComment mAllCommentAdapter;

    LinearLayoutManager linearLayoutManager;

    private int lastVisibleItem;

    /**
     * Being static, this flag is shared by every instance of the dialog.
     */
    static boolean isLoading = true;

    Unbinder unbinder;

    CommentsHelper commentsHelper;

    NewCommentHelper mNewCommentHelper;

    BoxStore boxStore;

    Box<NewComment> boxComment;

    GoodView mGoodView;

    /**
     * The reply count used only in the "条评论回复" title.
     */
    int replyCount;

    int mUserid;

    /**
     * `mReviewId` is the comment a new post replies to. It stays 0 until the edit button or
     * `reply` sets it.
     */
    long mArticleid, minirid = 0, mReviewId = 0;

    /**
     * The name shown in the input dialog as the reply target.
     */
    String mReplyName = "";

    /**
     * Requests the replies to `mNewComment` under the current article. `key` is passed on to
     * `CommentReplyCallback` unchanged, and `onViewCreated` calls this with 0.
     */
    private void loadCommentData(int key) {
        commentsHelper.getArticleCommentsReplyList(mArticleid, minirid, mNewComment.getId(), new CommentReplyCallback(this, key));
    }

    /*创建 Fragment 实例*/

    public static FragmentLiveSelectDialog newInstance(NewComment newComment, long articleid, int replyCount, int userId) {
        FragmentLiveSelectDialog fragment = new FragmentLiveSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("articleid", articleid);
        bundle.putSerializable("comment", newComment);
        // `replyCount` and `userId` are autoboxed to Integer here. That is why `getInt` in
        // `onCreate` reads them back.
        bundle.putSerializable("replyCount", replyCount);
        bundle.putSerializable("userid", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Users who are not logged in are sent to login. Otherwise the input dialog opens with
     * `mReplyName` as its target, and its result reaches this fragment through
     * `CommentInputListener`.
     */
    private void openEditTextFocus() {
        if (!UserInfoDBHelper.isLogined()) {
            startActivity(new Intent(getContext(), ActivityUserLogin.class));
        } else {
            Dialog mCommentInputDialog = new DialogCommentInput(getActivity(), "", mReplyName, new CommentInputListener(this));
            final Window window = mCommentInputDialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Asks for the soft keyboard to show as soon as the dialog appears.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            mCommentInputDialog.show();
        }
    }

    /**
     * Builds the header row for `mNewComment` and adds it to `mAllCommentAdapter`. It must
     * therefore run after the adapter is created in `onViewCreated`.
     */
    private void setCommentData() {
        View header = LayoutInflater.from(getContext()).inflate(R.layout.header_dilaog_comment, null);
        ImageView avater = (ImageView) header.findViewById(R.id.iv_comment_avater);
        TextView name = (TextView) header.findViewById(R.id.tv_comment_name);
        TextView model = (TextView) header.findViewById(R.id.tv_comment_model);
        TextView city = (TextView) header.findViewById(R.id.tv_comment_city);
        TextView postdate = (TextView) header.findViewById(R.id.tv_comment_date);
        TextView comment = (TextView) header.findViewById(R.id.tv_comment_content);

        // An empty username marks a guest comment. It is shown as "游客" plus `ausername` with the
        // default avatar, instead of loading the user's icon.
        if (mNewComment.getUsername().equals("")) {
            name.setText("游客" + mNewComment.getAusername());
            avater.setImageResource(R.drawable.user_head_default);
        } else {
            name.setText(mNewComment.getUsername());
            GlideUtil.loadCirlcle(getContext(), HttpUrls.getUserIconUrl(mNewComment.getUserid()), avater, R.drawable.user_head_default, 5);
        }

        // In night theme the avatar is drawn at 200 of 255 opacity, so it is slightly dimmed.
        if (SettingDBHelper.getIsNightTheme()) {
            avater.setAlpha(200);
        } else {
            avater.setAlpha(255);
        }

        model.setText(mNewComment.getModel());
        city.setText(mNewComment.getCity());
        postdate.setText(mNewComment.getPostdate());
        EasyImageGetter.Companion.create().loadHtml(mNewComment.getContent(), comment);
        // A non-empty `ausername` blocks opening a profile. Otherwise login is required, and a
        // user id of 0 is reported as a missing user.
        avater.setOnClickListener(v -> {
            String username = mNewComment.getAusername();
            if (username.equals("")) {
                if (UserInfoDBHelper.isLogined()) {
                    int userId = mNewComment.getUserid();
                    if (userId != 0) {
                        Intent intent = new Intent(getActivity(), ActivityPersonInfo.class);
                        intent.putExtra("user_id", userId);
                        intent.putExtra("startFrom", 1);
                        startActivity(intent);
                    } else {
                        showToast("该用户不存在");
                    }
                } else {
                    showToast("登录之后才能查看别人主页哦！");
                    Intent intent = new Intent(getContext(), ActivityUserLogin.class);
                    startActivity(intent);
                }
            } else {
                showToast("此人比较害羞，不想让你看到TA");
            }
        });
        mAllCommentAdapter.addHeaderView(header);
    }

    /**
     * The edit button always targets the header comment. It copies that comment's display name
     * (guests use `ausername`) and id into the reply fields before opening the input dialog.
     */
    public void initEvent() {
        mContentCommentEditBtn.setOnClickListener((v) -> {
            if (mNewComment.getUsername().equals("")) {
                mReplyName = mNewComment.getAusername();
            } else {
                mReplyName = mNewComment.getUsername();
            }

            mReviewId = mNewComment.getId();
            openEditTextFocus();
        });

    }

    /**
     * Creates the HTTP helper, the comment helper and the ObjectBox box used for local vote state.
     * When no arguments are set, `mNewComment` stays null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commentsHelper = new CommentsHelper();
        mNewCommentHelper = new NewCommentHelper(getContext(), commentsHelper);
        boxStore = NewsApplication.getApp().getBoxStore();
        boxComment = boxStore.boxFor(NewComment.class);
        mGoodView = new GoodView(getContext());
        if (getArguments() != null) {
            mNewComment = (NewComment) getArguments().getSerializable("comment");
            mArticleid = getArguments().getLong("articleid");
            replyCount = getArguments().getInt("replyCount");
            mUserid = getArguments().getInt("userid");

        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses a custom bottom-sheet dialog instead of the default one.
        return new CommentBottomSheetDialog(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_choose_video_dialog, container, false);
        // The returned `Unbinder` is kept so that `onDestroyView` can clear the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    //底部弹窗高度铺满
    @Override
    public void onStart() {
        // The sheet's height is set to `MATCH_PARENT` so it can fill the screen.
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        final View view = getView();
        // The callback is posted so it runs after layout, when `getMeasuredHeight` is known.
        // Setting the peek height to the full view height opens the sheet fully expanded.
        view.post(() -> {
            View parent = (View) view.getParent();
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
            BottomSheetBehavior behavior = (BottomSheetBehavior) params.getBehavior();
            behavior.setPeekHeight(view.getMeasuredHeight());

            //弹窗背景设为白色
            parent.setBackgroundColor(Color.WHITE);

        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The order matters: the adapter must exist before `setCommentData` adds the header, and
        // the reply load runs last.
        tv_comment_num.setText(replyCount + "条评论回复");
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        ry_comment.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        ry_comment.addItemDecoration(new PinnedHeaderItemDecoration.Builder(1).setDividerId(R.drawable.divider_line_day)
                                                                            .enableDivider(true).create());
        mAllCommentAdapter = new AdapterDialogComment(R.layout.item_comment_reply, mAllComment);
        mAllCommentAdapter.setUserID(mUserid);
        ry_comment.setAdapter(mAllCommentAdapter);
        setCommentData();
        initEvent();
        loadCommentData(0);
    }

    /**
     * `mReviewId` decides which comment the text replies to. `PostCommentCallback` handles the
     * server result.
     */
    public void postComment(String commentConntena) {
        mCommentContent = commentConntena;
        commentsHelper.postComments(mArticleid, mReviewId, mCommentContent, new PostCommentCallback(this));
    }

    public void postVote(List<NewComment> newComment, AdapterDialogComment adapter, int Position, long reviewID, String type) {
        // The list, position and adapter go to `PostVoteCallback` so it can update that row once
        // the server replies.
        commentsHelper.postVote(mArticleid, reviewID, type, new PostVoteCallback(this, type, newComment, Position, adapter));
    }

    /**
     * Stores the reply target, then opens the input dialog on the UI thread so callers off that
     * thread can use it. Any exception is only printed.
     */
    public void reply(long reviewId, String replyName) {
        mReviewId = reviewId;
        mReplyName = replyName;
        HttpUtils.runOnUiThread(() -> {
            try {
                openEditTextFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public void setAdapterOncicklister(AdapterDialogComment adapter, List<NewComment> newComment) {

        // A long press on the content text and a long press on the whole row both open the same
        // action dialog.
        adapter.setOnItemChildLongClickListener((adapter1, view, position) -> {
            if (view.getId() == R.id.tv_comment_content) {
                showCommentDialog(newComment, adapter, position);
            }
            return false;
        });

        adapter.setOnItemLongClickListener((adapter1, view, position) -> {
            // 长按整体所有布局都可以被点击
            showCommentDialog(newComment, adapter, position);
            return false;
        });

        mAllCommentAdapter.addChildClickViewIds(R.id.tv_commnent_reply_num, R.id.tv_comment_oppose, R.id.tv_comment_supoort, R.id.iv_comment_avater, R.id.tv_comment_reply, R.id.bt_dianzan);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            NewComment newComment1 = newComment.get(position);
            // Finds the stored copy of this comment by id. A non-empty result carries the vote or
            // oppose flag recorded earlier.
            List<NewComment> mNeedComment = boxComment.query().equal(NewComment_.id, newComment1.getId()).build().find();

            switch (view.getId()) {
                case R.id.iv_comment_avater:
                    mNewCommentHelper.visitUser(newComment, position, mArticleid);
                    break;
                case R.id.tv_comment_reply:
                case R.id.tv_commnent_reply_num:
                    if (newComment.get(position).getUsername().equals("")) {
                        reply(newComment.get(position).getId(), newComment.get(position).getAusername());
                    } else {
                        reply(newComment.get(position).getId(), newComment.get(position).getUsername());
                    }
                    break;
                case R.id.tv_comment_oppose:
                    // Each comment allows one stance: an earlier support or oppose blocks both
                    // actions.
                    if (!mNeedComment.isEmpty()) {
                        if (mNeedComment.get(0).isVote()) {
                            showToast("您已经点赞支持过了，谢谢");
                        } else {
                            if (mNeedComment.get(0).isOppote()) {
                                showToast("您已反对过了,只能表态1次");
                            } else {
                                newComment1.setOppote(true);
                                boxComment.put(newComment1);
                                postVote(newComment, adapter, position, newComment.get(position).getId(), "oppose");
                            }
                        }
                    } else {
                        // With no stored record, the list item is flagged, saved to the box and
                        // sent. Only this path plays the "+1" animation.
                        newComment1.setOppote(true);
                        boxComment.put(newComment1);
                        postVote(newComment, adapter, position, newComment.get(position).getId(), "oppose");
                        mGoodView.setTextInfo("+1", getResources().getColor(R.color.comment_fandui_textcolor), 12);
                        mGoodView.show(view);
                    }
                    break;
                case R.id.bt_dianzan:
                case R.id.tv_comment_supoort:
                    if (!mNeedComment.isEmpty()) {
                        if (mNeedComment.get(0).isVote()) {
                            showToast("您已经点赞支持过了，谢谢");
                        } else {
                            if (mNeedComment.get(0).isOppote()) {
                                showToast("您已反对过了,只能表态1次");
                            } else {
                                newComment1.setVote(true);
                                boxComment.put(newComment1);
                                postVote(newComment, adapter, position, newComment.get(position).getId(), "support");
                            }
                        }
                    } else {
                        newComment1.setVote(true);
                        boxComment.put(newComment1);
                        postVote(newComment, adapter, position, newComment.get(position).getId(), "support");
                        //点赞图标+1动画
                        mGoodView.setTextInfo("+1", getResources().getColor(R.color.comment_fandui_textcolor), 12);
                        mGoodView.show(view);

                    }
                    break;
            }
        });
    }

    /**
     * Passes the list, position, stored matches and adapter to `CommentActionListener`, which
     * handles the dialog's actions.
     */
    public void showCommentDialog(List<NewComment> newComment, AdapterDialogComment adapter, int position) {
        NewComment newComment1 = newComment.get(position);

        List<NewComment> mNeedComment = boxComment.query().equal(NewComment_.id, newComment1.getId()).build().find();

        DialogComment mComentInputDialog = new DialogComment(getContext(), 0, new CommentActionListener(this, newComment, position, mNeedComment, newComment1, adapter));
        mComentInputDialog.show();
    }

    public void showToast(String event) {
        // Every toast uses the custom layout at the bottom, raised by 200.
        ToastUtils.setView(R.layout.toast_custom_view);
        ToastUtils.setGravity(Gravity.BOTTOM, 0, 200);
        ToastUtils.show(event);
    }
}
