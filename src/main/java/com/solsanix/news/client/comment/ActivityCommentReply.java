/*
 * Shows one parent comment as a header above a paged list of its replies, and lets a logged-in
 * user vote on replies and post a new reply. initView reads the parent comment and launch source
 * from the Intent, fills the header, wires scrolling and the input button, then calls loadData(0).
 * When scrolling stops at the end of the list, loadData(1) runs with the id of the last loaded
 * reply as its cursor. A post goes from the input dialog through postComment to CommentsViewModel,
 * whose LiveData result reaches handlePostResult, which inserts a local copy of the reply on
 * success. commentList is indexed by data position while the adapter's position 0 is the header,
 * so lookups on the adapter side add one.
 */
package com.solsanix.news.client.comment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solsanix.news.client.ActivityBase;
import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.comment.adapter.AdapterCommentReply;
import com.solsanix.news.client.comment.logic.NewCommentHelper;
import com.solsanix.news.client.comment.repository.PostCommentResult;
import com.solsanix.news.client.comment.viewmodel.CommentsViewModel;
import com.solsanix.news.client.comment.vo.Resource;
import com.solsanix.news.client.databinding.ActivityCommentReplyBinding;
import com.solsanix.news.client.http.CommentsHelper;
import com.solsanix.news.client.http.TopHotNewsHelper;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.login.verify.ActivityUserFaceCardInfoVerify;
import com.solsanix.news.client.model.HttpUrls;
import com.solsanix.news.client.model.bean.CommSendExcep;
import com.solsanix.news.client.model.bean.NewComment;
import com.solsanix.news.client.model.database.SettingDBHelper;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.user.userinfoeditor.ActivityMyInfoEditor;
import com.solsanix.news.client.util.AppUtil;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.util.ScreenUtils;
import com.solsanix.news.client.util.regex.HtmlImgParser;
import com.solsanix.news.client.util.tools.richtext.EasyImageGetter;
import com.solsanix.news.client.view.dialog.VerifyPopupWindow;
import com.solsanix.news.client.view.image.GlideUtil;
import com.pelsaria.commonutils.date.DateUtil;
import com.pelsaria.commonutils.encrypt.EscapeUnescape;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ActivityCommentReply extends ActivityBase<ActivityCommentReplyBinding> {
    /**
     * Both are refreshed on every scroll callback; lastVisiblePos drives the load-more check once
     * scrolling settles.
     */
    int lastVisiblePos, firstVisiblePos;
    View headerView;
    LinearLayout replyLayout, blankLayout;
    ImageView userIcon, editBtn;
    RecyclerView recyclerView;
    TextView userName,commentDate,commentModel,ipAddress,
            cityAddress, replyNum, commentContent;
    /**
     * Replies in display order, indexed by data position (header excluded) from click and vote
     * callbacks; loadData(0) replaces it with the received page and hands that same list to the
     * adapter.
     */
    List<NewComment> commentList = new ArrayList<>();
    TopHotNewsHelper newsHelper;
    AdapterCommentReply adapter;
    LinearLayoutManager layoutManager;
    /**
     * Id of the last loaded reply, sent as the paging cursor by loadData(1); it starts at 0, the
     * same cursor loadData(0) sends for the first page.
     */
    long lastCommentId;
    /**
     * Comment whose replies are shown; it fills the header and supplies the ids for the reply
     * request, votes and every post.
     */
    NewComment parentComment;
    private CommSendExcep sendExcep;
    private CommentsHelper commentsHelper;
    private CommentsViewModel commentsViewModel;
    private NewCommentHelper commentHelper;
    private String fromSource;
    private long replyToId = 0;
    /**
     * Text of the reply being written; the input dialog opens prefilled with it, and postComment
     * stores the sent text here so handlePostResult can build the local copy from it.
     */
    private String draftContent = "";

    @Override
    public void initView() {
        ActivityCommentReplyBinding binding = getBinding();
        recyclerView = binding.ryComment;
        // Some layout variants lack the bottom bar include, so this binding field can be null, and
        // the button is then looked up by id from the root view.
        if (binding.layoutCommentsBottom != null) {
            editBtn = binding.layoutCommentsBottom.commentsEditBtn;
        } else {
            editBtn = getBinding().getRoot().findViewById(R.id.comments_edit_btn);
        }

        binding.icBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();

        commentsHelper = new CommentsHelper();
        commentsViewModel = new ViewModelProvider(this).get(CommentsViewModel.class);
        // Registered once with this activity as lifecycle owner, so post results are delivered
        // only while the activity is started and always go to handlePostResult.
        commentsViewModel.getPostCommentResult().observe(this, this::handlePostResult);
        commentHelper = new NewCommentHelper(this, commentsHelper);
        sendExcep = new CommSendExcep();
        // The caller supplies the parent comment under "comment" and the launch source under
        // "from"; a "from" of "reply" opens the input dialog as soon as setup finishes.
        parentComment = intent.getParcelableExtra("comment");
        fromSource = intent.getStringExtra("from");
        newsHelper = new TopHotNewsHelper(this);
        setStatusColor(R.color.color_primary);
        layoutManager = new LinearLayoutManager(this);
        // Change animations are switched off right after, so the payload refresh from
        // supportOppose redraws a row in place instead of cross-fading it.
        recyclerView.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Inflated once with no parent and kept; each adapter built by loadData(0) attaches this
        // same view as its header, which becomes adapter position 0.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_header_hot_comment, null);
        userIcon = headerView.findViewById(R.id.user_icon);
        userName = headerView.findViewById(R.id.user_name);
        commentModel = headerView.findViewById(R.id.tv_comment_model);
        cityAddress = headerView.findViewById(R.id.user_address);
        commentContent = headerView.findViewById(R.id.tv_comment_content);
        replyNum = headerView.findViewById(R.id.tv_reply_num);
        replyLayout = headerView.findViewById(R.id.ll_reply);
        blankLayout = headerView.findViewById(R.id.ll_blank);
        commentDate = headerView.findViewById(R.id.tv_comment_date);
        ipAddress = headerView.findViewById(R.id.user_address);

        //数据赋值
        commentDate.setText(parentComment.getPostdate());
        ipAddress.setText("来自 "+parentComment.getIpadd());
        ImageView userLevel = headerView.findViewById(R.id.user_level);


        // Maps the parent's level label to one of the bundled level drawables; a label that
        // matches no case leaves the icon as the layout defines it.
        switch (parentComment.getUserlevel()){
            case "菜鸟-1":
                userLevel.setImageResource(R.drawable.level_1);
                break;
            case "菜鸟-2":
                userLevel.setImageResource(R.drawable.level_2);
                break;
            case "菜鸟-3":
                userLevel.setImageResource(R.drawable.level_3);
                break;
            case "菜鸟-4":
                userLevel.setImageResource(R.drawable.level_4);
                break;
            case "菜鸟-5":
                userLevel.setImageResource(R.drawable.level_5);
                break;
            case "菜鸟-6":
                userLevel.setImageResource(R.drawable.level_6);
                break;
            case "菜鸟-7":
                userLevel.setImageResource(R.drawable.level_7);
                break;
            case "菜鸟-8":
                userLevel.setImageResource(R.drawable.level_8);
                break;
            case "菜鸟-9":
                userLevel.setImageResource(R.drawable.level_9);
                break;
            case "新人":
                userLevel.setImageResource(R.drawable.level_new);
                break;
            case "老鸟-1":
                userLevel.setImageResource(R.drawable.level2_1);
                break;
            case "老鸟-2":
                userLevel.setImageResource(R.drawable.level2_2);
                break;
            case "老鸟-3":
                userLevel.setImageResource(R.drawable.level2_3);
                break;
            case "老鸟-4":
                userLevel.setImageResource(R.drawable.level2_4);
                break;
            case "老鸟-5":
                userLevel.setImageResource(R.drawable.level2_5);
                break;
            case "老鸟-6":
                userLevel.setImageResource(R.drawable.level2_6);
                break;
            case "老鸟-7":
                userLevel.setImageResource(R.drawable.level2_7);
                break;
            case "老鸟-8":
                userLevel.setImageResource(R.drawable.level2_8);
                break;
            case "老鸟-9":
                userLevel.setImageResource(R.drawable.level2_9);
                break;
            case "骨灰-1":
                userLevel.setImageResource(R.drawable.level3_1);
                break;
            case "骨灰-2":
                userLevel.setImageResource(R.drawable.level3_2);
                break;
            case "骨灰-3":
                userLevel.setImageResource(R.drawable.level3_3);
                break;
            case "骨灰-4":
                userLevel.setImageResource(R.drawable.level3_4);
                break;
            case "骨灰-5":
                userLevel.setImageResource(R.drawable.level3_5);
                break;
            case "骨灰-6":
                userLevel.setImageResource(R.drawable.level3_6);
                break;
            case "骨灰-7":
                userLevel.setImageResource(R.drawable.level3_7);
                break;
            case "骨灰-8":
                userLevel.setImageResource(R.drawable.level3_8);
                break;
            case "骨灰-9":
                userLevel.setImageResource(R.drawable.level3_9);
                break;
            case "大师-1":
                userLevel.setImageResource(R.drawable.level4_1);
                break;
            case "大师-2":
                userLevel.setImageResource(R.drawable.level4_2);
                break;
            case "大师-3":
                userLevel.setImageResource(R.drawable.level4_3);
                break;
            case "大师-4":
                userLevel.setImageResource(R.drawable.level4_4);
                break;
            case "大师-5":
                userLevel.setImageResource(R.drawable.level4_5);
                break;
            case "大师-6":
                userLevel.setImageResource(R.drawable.level4_6);
                break;
            case "大师-7":
                userLevel.setImageResource(R.drawable.level4_7);
                break;
            case "大师-8":
                userLevel.setImageResource(R.drawable.level4_8);
                break;
            case "大师-9":
                userLevel.setImageResource(R.drawable.level4_9);
                break;
            case "超白金":
                userLevel.setImageResource(R.drawable.level_super);
                break;
            default:
                break;
        }

        // The divider drawable is picked from the theme setting once, when the decoration is
        // created.
        if (SettingDBHelper.getIsNightTheme()) {
            recyclerView.addItemDecoration(new PinnedHeaderItemDecoration.Builder(1).setDividerId(R.drawable.divider_line).enableDivider(true).create());
        } else {
            recyclerView.addItemDecoration(new PinnedHeaderItemDecoration.Builder(1).setDividerId(R.drawable.divider_line_day).enableDivider(true).create());
        }


        if (parentComment != null) {

            // An empty ausername marks a named author, whose avatar is fetched by user id with the
            // default head as placeholder; anonymous authors always get the default head.
            if (parentComment.getAusername().equals("")) {
                GlideUtil.loadImg(this, HttpUrls.getUserIconUrl(parentComment.getUserid()), userIcon, R.drawable.user_head_default);
            } else {
                userIcon.setImageDrawable(getResources().getDrawable(R.drawable.user_head_default));
            }
            // setAlpha(int) takes 0 to 255, so 200 dims the avatar to about 78 percent opacity in
            // night mode.
            if (SettingDBHelper.getIsNightTheme()) {
                userIcon.setAlpha(200);
            } else {
                userIcon.setAlpha(255);
            }
            // Anonymous authors have an empty username and are shown as the guest prefix followed
            // by their ausername.
            if (parentComment.getUsername().equals("")) {
                userName.setText("游客" + parentComment.getAusername());
            } else {
                userName.setText(parentComment.getUsername());
            }

            cityAddress.setText(parentComment.getCity().trim());
            commentModel.setText(parentComment.getModel());
           // The content is HTML and is rendered, inline images included, into the text view by
           // EasyImageGetter.
           EasyImageGetter.Companion.create()
                    .loadHtml(parentComment.getContent(), commentContent);
            // Shows the total reply count carried by the parent comment, not the number loaded so
            // far.
            replyNum.setText("|全部回复（" + parentComment.getRcount() + "）");

        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only acts once the list settles. With a header plus 20 replies the item count is
                // 21, so a last visible position of 20 schedules loadMore 300 ms later; a count of
                // 1 means only the header is present and nothing is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
//手指松开，recyclerView停止滚动了
//用于recyclerView加载更多
                    lastVisiblePos = layoutManager.findLastVisibleItemPosition();
                    firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
                    if (layoutManager.getItemCount() == 1) {
                        return;
                    }
                    if (lastVisiblePos + 1 == layoutManager.getItemCount()) {
                        // The no-argument Handler binds to the current looper, which is the main
                        // one because scroll callbacks run on the UI thread.
                        Handler uiHandler = new Handler();
                        uiHandler.postDelayed(this::loadMore, 300);
                    }
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

//手指滑动recyclerView时会回调这个方法
                lastVisiblePos = layoutManager.findLastVisibleItemPosition();
                firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
            }

            // Declared on the listener, so this::loadMore above resolves here; it always asks for
            // the next page.
            private void loadMore() {
                loadData(1);
            }
        });

        editBtn.setOnClickListener(this::onEditBtnClick);

        // Runs before loadData(0), so when the screen is opened to reply, the dialog appears while
        // the first page is still loading.
        if (fromSource.equals("reply")) {
            showCommentInput();
        }

        loadData(0);

    }

    @Override
    public void initData() {

    }

    /**
     * Has to run after the adapter is built; each first-page load creates a new adapter without
     * listeners, so loadData(0) calls this every time.
     */
    public void itemOnclick() {
        adapter.addChildClickViewIds(R.id.tv_comment_oppose, R.id.tv_comment_supoort, R.id.tv_comment_reply,R.id.user_icon);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    /**
     * position excludes the header, so it indexes commentList directly. Tapping reply on any row
     * opens the same input, and that input always posts under the parent comment, not under the
     * tapped reply.
     */
    private void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        switch (view.getId()){
            case R.id.tv_comment_supoort:
                supportOppose(commentList.get(position), this.adapter, position, "support");
                break;
            case R.id.tv_comment_oppose:
                supportOppose(commentList.get(position), this.adapter, position, "oppose");
                break;
            case R.id.tv_comment_reply:
                showCommentInput();
                break;
            case R.id.user_icon:
                commentHelper.visitUser1(commentList,position,commentList.get(position).getTitleid());
                break;
        }
    }

    /**
     * A user who is not logged in is sent to the login screen and no dialog opens. Otherwise the
     * dialog is prefilled with draftContent. Its send callback ignores the tap when
     * AppUtil.isSingle() returns true and rejects empty text with a toast before calling
     * postComment.
     */
    private void showCommentInput(){
        if (!UserInfoDBHelper.isLogined()) {
            startActivity(new Intent(this, ActivityUserLogin.class));
        } else {
            commentHelper.getCommSendExcep(sendExcep, draftContent, parentComment.getTitleid());
            Dialog inputDialog = new DialogCommentInput(this, draftContent, "", new DialogCommentInput.onBtnCommentClickListener() {
                @Override
                public void sendComment(String content, String topicImg) {
                    if (AppUtil.isSingle()) {
                        return;
                    }
                    if (TextUtils.isEmpty(content)) {
                        showToast(NewsApplication.sAppContext.getResources().getString(R.string.comments_send_noword));
                        return;
                    }
                    postComment(content);
                }

                @Override
                public void showEmoji() {

                }
            });
            // Widens the dialog to match its parent and asks for the soft keyboard to show when it
            // opens.
            Window window = inputDialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            // On dismiss the draft is reloaded from SPUtils, so whatever is stored under
            // content_comment becomes the prefill next time.
            inputDialog.setOnDismissListener(this::restoreDraft);

            inputDialog.show();
        }
    }


   /**
    * Falls back to an empty string when nothing is stored; a successful post and onDestroy both
    * reset the stored value to empty.
    */
   private void restoreDraft(DialogInterface dialog) {
        draftContent = (String) SPUtils.get(this, "content_comment", "");
    }

    /**
     * requestType 0 loads the first page with cursor 0 and rebuilds the adapter; 1 appends the
     * page after lastCommentId to the existing adapter. Any other value does nothing. Exceptions
     * thrown while the request is issued are printed and swallowed.
     */
    private void loadData(int requestType) {
        try {
            switch (requestType) {
                case 0:
                    newsHelper.getCommentReply(parentComment.getId(), 0, new TopHotNewsHelper.GetCommentReply() {
                        @Override
                        @SuppressLint("SuspiciousIndentation")
                        public void onSuccess(int requestType, List<NewComment> newCommentList) {
                            if (newCommentList != null) {
                                // The received list becomes the adapter's data, so index-based
                                // reads on commentList see the rows the adapter shows.
                                commentList = newCommentList;
                                // A bottom margin of 150 is applied only for more than three
                                // replies, so 4 replies get it and 3 do not; nothing in this class
                                // removes it later.
                                if (commentList.size() > 3) {
                                    ScreenUtils.setMargins(recyclerView, 0, 0, 0, 150);
                                }

                                adapter = new AdapterCommentReply(R.layout.item_comment_reply, commentList);
                                adapter.addHeaderView(headerView);
                                itemOnclick();
                                recyclerView.setAdapter(adapter);
                                if (!commentList.isEmpty()) {
                                    // An empty first page leaves lastCommentId at its previous
                                    // value, which is 0 on first launch.
                                    lastCommentId = commentList.get(commentList.size() - 1).getId();
                                }

                                if (requestType == 0) {
                                    requestNetError();
                                }
                            } else {
                                // adapter is still null when the very first load returns no list,
                                // so the empty view is set only if an earlier load created one;
                                // the toast shows in both cases.
                                if (adapter != null)
                                    adapter.setEmptyView(R.layout.emptyview_computer_graphicscard);
                                showToast("没数据。。。");
                            }
                        }

                        @Override
                        public void onFailure() {
                            requestNetError();
                            if (adapter != null)
                                adapter.setEmptyView(R.layout.emptyview_computer_graphicscard);
                        }
                    });
                    break;

                case 1:
                    newsHelper.getCommentReply(parentComment.getId(), lastCommentId, new TopHotNewsHelper.GetCommentReply() {
                        @Override
                        public void onSuccess(int requestType, List<NewComment> newCommentList) {
                            if (newCommentList != null) {

                                // Appends the new page to the adapter's data; the cursor is then
                                // read from the tail of commentList.
                                adapter.addData(newCommentList);
                                lastCommentId = commentList.get(commentList.size() - 1).getId();

                                if (requestType == 0) {
                                    requestNetError();
                                }
                            } else {
                                showToast("没数据。。。");
                            }
                        }

                        @Override
                        public void onFailure() {
                            requestNetError();
                        }
                    });
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void onEditBtnClick(View view) {
showCommentInput();
    }

    /**
     * Sends the vote and, on success, applies the server's result code to the local counts. Codes
     * 1 and 2 add or remove a support, 3 and 4 add or remove an oppose, 5 moves one vote from
     * support to oppose and 6 moves one from oppose to support, each with the matching Lottie
     * animation. Views are looked up at position + 1 because the header is adapter position 0, so
     * a vote on the second reply (position 1) animates adapter row 2.
     */
    public void supportOppose(NewComment comment, AdapterCommentReply adapter, int position, String type) {
        commentsHelper.postVote(parentComment.getTitleid(), comment.getId(), type, new CommentsHelper.GetNewsCommentsContent() {
            @Override
            public void onSuccess(int requestType, String result) {
                NewComment newComment = commentList.get(position);
                LottieAnimationView animationView = (LottieAnimationView) adapter.getViewByPosition(position + 1, R.id.animation_view0);
                LottieAnimationView animationOpposeView = (LottieAnimationView) adapter.getViewByPosition(position + 1, R.id.animation_oppose_view0);
                switch (result) {
                    case "1":
                        animationView.setAnimation("num_add.json");
                        animationView.playAnimation();
                        animationView.setRepeatCount(0);

                        newComment.setSupport(newComment.getSupport() + 1);
                        break;
                    case "2":
                        animationView.setAnimation("num_reduce.json");
                        animationView.playAnimation();
                        animationView.setRepeatCount(0);

                        newComment.setSupport(newComment.getSupport() - 1);
                        break;
                    case "3":
                        animationOpposeView.setAnimation("num_add.json");
                        animationOpposeView.playAnimation();
                        animationOpposeView.setRepeatCount(0);

                        newComment.setOppose(newComment.getOppose() + 1);
                        break;
                    case "4":
                        animationOpposeView.setAnimation("num_reduce.json");
                        animationOpposeView.playAnimation();
                        animationOpposeView.setRepeatCount(0);

                        newComment.setOppose(newComment.getOppose() - 1);
                        break;
                    case "5":
                        animationOpposeView.setAnimation("num_add.json");
                        animationOpposeView.playAnimation();
                        animationOpposeView.setRepeatCount(0);
                        newComment.setSupport(newComment.getSupport() - 1);
                        newComment.setOppose(newComment.getOppose() + 1);
                        break;
                    case "6":
                        animationView.setAnimation("num_add.json");
                        animationView.playAnimation();
                        animationView.setRepeatCount(0);
                        newComment.setSupport(newComment.getSupport() + 1);
                        newComment.setOppose(newComment.getOppose() - 1);
                        break;
                }
                // The row is refreshed with the payload "item" so the adapter can rebind it
                // partly; an unmatched result code leaves the counts unchanged but still triggers
                // this refresh.
                commentList.set(position, newComment);
                adapter.notifyItemRangeChanged(position + 1, 1, "item");

            }

            // Failures are ignored, so counts and animations stay as they were.
            @Override
            public void onFailure(int requestType) {
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SPUtils.put(this, "content_comment", "");
    }

    private void postComment(String content) {
        // A profile flag of 0 blocks posting and opens identity verification instead; draftContent
        // is not updated in that case.
        if (UserInfoDBHelper.getUser().getUpdateProfile() == 0) {
            showToast("请先进行实名认证后再发评论哦");
            startActivity(new Intent(this, ActivityUserFaceCardInfoVerify.class));
        } else {
            // draftContent must be set before the request because handlePostResult builds the
            // local reply from it. The request targets the parent's title id and the parent
            // comment's id.
            draftContent = content;
            commentsViewModel.postComment(parentComment.getTitleid(), parentComment.getId(), draftContent);
        }

    }

    /**
     * Called by the LiveData observer for each emitted Resource; states other than Success and
     * Error are ignored.
     */
    private void handlePostResult(Resource result) {
        if (result instanceof Resource.Success) {
            PostCommentResult postCommentResult = ((Resource.Success<PostCommentResult>) result).getData();

            // Code 1 is success; -2 shows VerifyPopupWindow, 19 shows a dialog leading to the
            // profile editor, and 179 shows a dialog with an acknowledge button and a bind-account
            // button. Any other code only shows the server message.
            if (postCommentResult.code == 1) {

                showToast(postCommentResult.msg);

                // Builds a local copy of the posted reply from the saved draft and the current
                // user, so it appears without a reload; no id is set on it.
                NewComment comment = new NewComment();
                comment.setContent(HtmlImgParser.replaceEmoji(draftContent.trim()));
                comment.setUserid(UserInfoDBHelper.getUser().getUser_id());
                comment.setPostdate(DateUtil.getCurrentTime0());
                // Device brand and model are added only when getHideTail() returns true.
                if (SettingDBHelper.getHideTail()) {
                    comment.setModel(DeviceInfoUtils.getBrand() + " " + DeviceInfoUtils.getPhoneModel());
                }
                // Anonymous users get their escaped anonymous name in ausername. Others get an
                // empty ausername plus their user name, matching the header rule that an empty
                // ausername means a named author.
                if (UserInfoDBHelper.getUserIsAnonymous()) {
                    comment.setAusername(EscapeUnescape.escape(UserInfoDBHelper.getUserAnonymousName()));
                } else {
                    comment.setAusername("");
                    comment.setUsername(UserInfoDBHelper.getUser().getUser_Name());
                }
                // Inserted at data index 0, then the list is scrolled to adapter position 0, the
                // header directly above the new reply.
                commentList.add(0, comment);

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                recyclerView.scrollToPosition(0);
                // After a success the draft is cleared in memory, in the send-exception record and
                // in SPUtils, so the next dialog opens empty.
                draftContent = "";
                commentHelper.saveCommSendExcep(sendExcep, "", parentComment.getTitleid(), replyToId, "");
                replyToId = 0;
                SPUtils.put(this, "content_comment", "");
            } else if (postCommentResult.code == -2) {
                showToast(postCommentResult.msg);
                VerifyPopupWindow popupWindow = new VerifyPopupWindow(this);
                popupWindow.showPopupWindow();
            } else if (postCommentResult.code == 19) {
                showToast(postCommentResult.msg);
                new AlertDialog.Builder(this).setMessage("很抱歉，因为您的用户名涉嫌违规，请您修改昵称后才可发表评论")
                        .setNegativeButton("前往修改", this::onEditInfoClick)
                        .create().show();
            } else if (postCommentResult.code == 179) {
                new AlertDialog.Builder(this).setMessage(postCommentResult.msg)
                        .setPositiveButton("我知道了", ActivityCommentReply::onAcknowledgeClick)
                        .setNegativeButton("前往绑定", this::onBindAccountClick)
                        .create().show();
            } else {
                showToast(postCommentResult.msg);
            }
        } else if (result instanceof Resource.Error) {
            showToast(NewsApplication.sAppContext.getResources().getString(R.string.net_err_desc));
        }
    }

    /**
     * Has nothing to do; the AlertDialog dismisses itself when any of its buttons is pressed.
     */
    private static void onAcknowledgeClick(DialogInterface dialog, int which) {
    }

    /**
     * Both this handler and onBindAccountClick open ActivityMyInfoEditor; they differ only in the
     * "from" extra, 0 after the nickname dialog and 1 after the bind dialog.
     */
    private void onEditInfoClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this, ActivityMyInfoEditor.class);
        intent.putExtra("from", 0);
        startActivity(intent);
    }

    private void onBindAccountClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this, ActivityMyInfoEditor.class);
        intent.putExtra("from", 1);
        startActivity(intent);
    }

    @Override
    protected ActivityCommentReplyBinding initBinding() {
        return ActivityCommentReplyBinding.inflate(getLayoutInflater());
    }
}
