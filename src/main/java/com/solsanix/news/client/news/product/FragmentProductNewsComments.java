/*
 * Shows a paged list of comments for one tag id and comment kind, and lets the user post, reply
 * to, vote on, copy, delete or report them. Arguments are read in onCreate, views are inflated and
 * found in onCreateView, and onActivityCreated builds the list and loads the first page in
 * initView before initEvent wires the listeners. loadComment does all fetching through
 * CommentsHelper. It uses minirid as a paging cursor and restores local vote flags from ObjectBox
 * before showing each page. mAllComment is the list that every click handler indexes by adapter
 * position, and vote answers from the server update its counts in place. The typed text and reply
 * target are kept as a draft that onStop saves.
 */
package com.solsanix.news.client.news.product;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.solsanix.news.client.FragmentBase;
import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.comment.DialogCommentInput;
import com.solsanix.news.client.comment.adapter.AdapterNewsComment;
import com.solsanix.news.client.comment.logic.NewCommentHelper;
import com.solsanix.news.client.http.CommentsHelper;
import com.solsanix.news.client.http.UserHelper;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.login.verify.ActivityUserFaceCardInfoVerify;
import com.solsanix.news.client.model.bean.CommSendExcep;
import com.solsanix.news.client.model.bean.MessageComment;
import com.solsanix.news.client.model.bean.NewComment;
import com.solsanix.news.client.model.bean.NewComment_;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.ReplyBean;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.news.ActivitySearchNews;
import com.solsanix.news.client.util.AppUtil;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.view.dialog.CustomPopupGift;
import com.solsanix.news.client.view.dialog.CustomPopupNormalDialog;
import com.solsanix.news.client.view.dialog.DialogComment;
import com.solsanix.news.client.view.loading.AVLoadingIndicatorView;
import com.pelsaria.commonutils.AnimUtil;
import com.pelsaria.commonutils.input.InputUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.AttachPopupView;
import com.lzy.okgo.utils.HttpUtils;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description：新闻详情底评论列表页
 */
public class FragmentProductNewsComments extends FragmentBase {

    // 当前点击评论的标签id和类型
    private String mTagid;
    /**
     * Comment kind read from the "type" argument, or 0 when there are no arguments. Kind 3 needs a
     * logged-in user before anything loads, kind 2 never pages, and only kind 1 shows the loading
     * indicator on first display.
     */
    private int mType;//1新闻评论、2图集评论、3专题动态评论
    /**
     * Paging cursor: the id of the last comment in the most recent non-empty page, sent with each
     * request. It is reset to 0 for a first load or refresh, so a request with 0 asks for the
     * first page.
     */
    private long minirid = 0L;
    private CommentsHelper mCommentsHelper;
    private NewCommentHelper mNewCommentHelper;
    /**
     * Text last passed to postComment; onStop hands it to saveCommSendExcep as the draft.
     */
    private String mCommentContent = "";
    /**
     * Id of the comment being replied to, or 0 for a top-level comment. reply sets it,
     * openEditTextFocus(false) clears it, and onStop saves it with the draft.
     */
    private long mReviewId = 0L;
    /**
     * Name shown as the reply target in the input dialog; empty when not replying.
     */
    private String mReplyName = "";
    List<ReplyBean> mReplyBeanlist = new ArrayList<>();
    /**
     * Backing list for the rows. Click handlers look comments up here by position, so it must keep
     * the same order and length as the adapter's data.
     */
    List<NewComment> mAllComment = new ArrayList<>();
    public AdapterNewsComment mAllCommentAdapter;
    /**
     * Draft holder passed both to getCommSendExcep when the input opens and to saveCommSendExcep
     * on stop.
     */
    private CommSendExcep mCommSendExcep;
    /**
     * When true, the next successful first-page or refresh load scrolls to the top and sets it
     * back to false.
     */
    boolean isPost = false;

    /**
     * Last visible row position, updated on every scroll and read when scrolling stops.
     */
    private int lastVisibleItem;
    LinearLayoutManager linearLayoutManager;
    /**
     * Position of the comment whose reply button was last tapped.
     */
    int mPostion;

    /**
     * ObjectBox store from the application; boxComment holds locally saved comments whose vote
     * flags setVotes copies onto fetched ones.
     */
    BoxStore boxStore;
    Box<NewComment> boxComment;
    Box<NewsArticle> box;

    //刷新
    SwipeRefreshLayout refresh;
    RecyclerView ry_comment;
    //布局view
    TextView no_more_comment_txt;
    Button bt_login;
    RelativeLayout comment_empty_view;
    //发表评论的按钮图片
    ImageView mContentCommentEditBtn;
    //文章评论区 底部view 发表评论区域
    RelativeLayout relativeLayout;
    TextView tv_title;

    LinearLayout mProgresView;
    AVLoadingIndicatorView mPv;
    LinearLayout mCommentsBottomBar;

    /**
     * 设置视图
     */
    private void findViews() {
        ry_comment = mRootView.findViewById(R.id.ry_comment);
        bt_login = mRootView.findViewById(R.id.bt_login);
        refresh = mRootView.findViewById(R.id.refresh);

        no_more_comment_txt = mRootView.findViewById(R.id.no_more_comment_txt);
        comment_empty_view = mRootView.findViewById(R.id.comment_empty_view);
        //发表评论的按钮
        mContentCommentEditBtn = mRootView.findViewById(R.id.content_comment_edit_btn);
        //文章评论区 底部view 发表评论区域
        relativeLayout = mRootView.findViewById(R.id.comments_bottom_bar_fl);

        // mPv and mProgresView form the loading indicator that initView shows for kind 1 and that
        // every load callback hides again.
        mPv = mRootView.findViewById(R.id.pv);
        mProgresView = mRootView.findViewById(R.id.layout_myprogress);
    }

    private void initView() {
        // For kind 3 without a logged-in user, only the login button is shown and no layout
        // manager, adapter or request is made; onResume calls initView again once the user has
        // logged in.
        if (mType == 3) {
            if (!UserInfoDBHelper.isLogined()) {
                bt_login.setVisibility(View.VISIBLE);
                return;
            } else {
                linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                ry_comment.setLayoutManager(linearLayoutManager);
                mAllCommentAdapter = new AdapterNewsComment(mAllComment);
                mAllCommentAdapter.setFooterView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_more_comment, null));
            }
        } else {
            // Every other kind builds a vertical layout manager and an adapter over mAllComment
            // with the no-more-comments footer.
            linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            ry_comment.setLayoutManager(linearLayoutManager);
            mAllCommentAdapter = new AdapterNewsComment(mAllComment);

            mAllCommentAdapter.setFooterView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_more_comment, null));
        }

        if (mType == 1) {
            mProgresView.setVisibility(View.VISIBLE);
            mPv.show();
        } else {
            mProgresView.setVisibility(View.INVISIBLE);
            mPv.hide();
        }
        // The adapter is not yet attached to the RecyclerView here; loadComment's success
        // callbacks call setAdapter once a page arrives.
        loadComment(0);

        refresh.setColorSchemeColors(getResources().getColor(R.color.color_primary_day_blue));
        //添加下拉刷新事件
        refresh.setOnRefreshListener(() -> new Handler().postDelayed(() -> {
            minirid = 0L;
            loadComment(2);
            refresh.setRefreshing(false);
        }, 500));
    }


    /**
     * 加载评论：0首次加载，1加载更多，2刷新
     */
    private void loadComment(int type) {
        // Any exception thrown while starting a request is printed and otherwise ignored.
        try {
            // First load and refresh start again from the first page by clearing the cursor;
            // load-more keeps the cursor from the last page.
            if (type == 0 || type == 2) {
                minirid = 0L;
            }

            //加载评论
            if (mType == 1 && type != 1) {
                // Kind 1, first load or refresh. The page replaces mAllComment, and setNewInstance
                // gives the adapter mAllComment itself, which the load-more branch below relies
                // on.
                mCommentsHelper.getProductNewsComments(mTagid, mType, minirid, new CommentsHelper.GetComments() {

                    @Override
                    public void onSuccess(int status, List<NewComment> list) {
                        mProgresView.setVisibility(View.GONE);
                        mPv.hide();
                        // Only a 200 status with a non-empty page counts as data. Any other status
                        // or an empty page shows the empty view and removes the footer, and
                        // mAllComment is left unchanged.
                        if (status == 200 && !list.isEmpty()) {
                            // Example: a page whose last comment has id 512 sets minirid to 512,
                            // and the next load-more request sends 512.
                            minirid = list.get(list.size() - 1).getId();
                            // Vote flags are restored before the rows are bound, in one ObjectBox
                            // transaction for the whole page.
                            boxStore.runInTx(() -> setVotes(list));

                            mAllComment.clear();
                            mAllComment.addAll(list);

                            mAllCommentAdapter.setNewInstance(mAllComment);
                            // The adapter is attached on each successful load rather than in
                            // initView, and the click listeners are registered again each time.
                            ry_comment.setAdapter(mAllCommentAdapter);
                            setAdapterOncicklister();
                            comment_empty_view.setVisibility(View.GONE);
                            if (isPost) {
                                ry_comment.smoothScrollToPosition(0);
                                isPost = false;
                            }

                        } else {
                            comment_empty_view.setVisibility(View.VISIBLE);
                            mAllCommentAdapter.removeAllFooterView();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // On failure the indicator is hidden and the list already shown is kept.
                        mProgresView.setVisibility(View.GONE);
                        mPv.hide();
                    }
                });
            } else {
                // Covers load-more for any kind, plus first load or refresh for kinds other than
                // 1. The status code is not checked here; only the page size decides what happens.
                mCommentsHelper.getProductNewsComments(mTagid, mType, minirid, new CommentsHelper.GetComments() {

                    @Override
                    public void onSuccess(int status, List<NewComment> list) {
                        mProgresView.setVisibility(View.GONE);
                        mPv.hide();
                        if (list.size() > 0) {
                            boxStore.runInTx(() -> setVotes(list));
                        }
                        switch (type) {
                            case 2:
                            case 0:
                                // Kind 1 never reaches cases 0 or 2 here, because those requests
                                // take the branch above.
                                if (mType != 1) {
                                    if (list.size() > 0) {
                                        mAllComment.clear();
                                        mAllComment.addAll(list);
                                        // The adapter is null only when initView returned early
                                        // for kind 3 without login; in that case the page is
                                        // stored in mAllComment and nothing is shown.
                                        if (mAllCommentAdapter != null) {
                                            // The adapter gets the page list while mAllComment
                                            // gets the same items, so later load-more pages must
                                            // be appended to both to keep positions aligned.
                                            mAllCommentAdapter.setNewData(list);
                                            minirid = list.get(list.size() - 1).getId();
                                            if (isPost) {
                                                ry_comment.smoothScrollToPosition(0);
                                                isPost = false;
                                            }
                                            ry_comment.setAdapter(mAllCommentAdapter);
                                            setAdapterOncicklister();

                                            comment_empty_view.setVisibility(View.GONE);
                                            if (mType == 3) {
                                                // Kind 3 posts a sticky MessageComment with code 222
                                                // and the page size, for example 20 for a 20-comment
                                                // page. The empty case below posts 0.
                                                EventBus.getDefault().postSticky(MessageComment.getInstance(222, list.size()));
                                            }
                                        }
                                    } else {
                                        comment_empty_view.setVisibility(View.VISIBLE);
                                        // An empty first page shows the empty view and drops the
                                        // footer; for kind 3 the empty-view text is replaced as
                                        // well.
                                        mAllCommentAdapter.removeAllFooterView();
                                        if (mType == 3) {
                                            no_more_comment_txt.setText("\u6ca1\u6709\u8bc4\u8bba\uff1f\u5feb\u7559\u4e0b\u4f60\u7684\u91d1\u53e5\u5427\uff01");
                                            EventBus.getDefault().postSticky(MessageComment.getInstance(222, 0));
                                        }
                                    }
                                }
                                break;
                            case 1:
                                // An empty page leaves the cursor and list as they are, so
                                // scrolling to the end again sends the same request.
                                if (list.size() > 0) {
                                    // For type 1 the adapter holds mAllComment itself, so addData
                                    // alone appends the page.
                                    if (mType != 1) {
                                        mAllComment.addAll(list);
                                    }
                                    // The cursor moves to the last comment of the appended page,
                                    // just as for a first page.
                                    minirid = list.get(list.size() - 1).getId();
                                    mAllCommentAdapter.addData(list);
                                }
                                break;
                        }

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mProgresView.setVisibility(View.GONE);
                        mPv.hide();
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 从本地库恢复已点赞状态
    private void setVotes(List<NewComment> list) {
        // For each fetched comment, looks up a stored comment with the same id. A stored vote sets
        // the flag to true, while a missing or unvoted stored comment leaves the fetched flag as
        // it is, so this step only ever turns votes on.
        for (NewComment c : list) {
            List<NewComment> commentList = boxComment.query().equal(NewComment_.id, c.getId()).build().find();
            if (!commentList.isEmpty()) {
                if (commentList.get(0).isVote()) {
                    c.setVote(true);
                }
            }
        }
    }

    /**
     * 初始化入口
     */
    public static FragmentProductNewsComments newInstance(String tagid, int type) {
        // The arguments are read back in onCreate under the same keys. The tag id must be a
        // numeric string, because it is later parsed with Long.parseLong.
        FragmentProductNewsComments fragment = new FragmentProductNewsComments();
        Bundle args = new Bundle();
        args.putString("tagid", tagid);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public void initEvent() {
        //底部发布评论
        mContentCommentEditBtn.setOnClickListener(view -> {
            if (UserInfoDBHelper.getUser().getUpdateProfile() == 0) {
                showToast("\u8bf7\u5148\u8fdb\u884c\u5b9e\u540d\u8ba4\u8bc1\u540e\u518d\u53d1\u8bc4\u8bba\u54e6");
                startActivity(new Intent(getActivity(), ActivityUserFaceCardInfoVerify.class));
            } else {
                openEditTextFocus(false);
            }
        });
        // Tapping the empty view first shows the bottom bar with an animation. After 300 ms it
        // runs the same profile check as the post button. Errors in either step are printed and
        // ignored.
        comment_empty_view.setOnClickListener(view -> HttpUtils.runOnUiThread(() -> {
            try {
                AnimUtil.show(relativeLayout);
                relativeLayout.postDelayed(() -> {
                    try {
                        if (UserInfoDBHelper.getUser().getUpdateProfile() == 0) {
                            showToast("\u8bf7\u5148\u8fdb\u884c\u5b9e\u540d\u8ba4\u8bc1\u540e\u518d\u53d1\u8bc4\u8bba\u54e6");
                            startActivity(new Intent(getActivity(), ActivityUserFaceCardInfoVerify.class));
                        } else {
                            openEditTextFocus(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
        //跳转登录
        bt_login.setOnClickListener(view -> {
            //跳转登录界面
            SPUtils.put(getActivity(), "isLoad", true);
            // The isLoad flag set just before this tells onResume to rebuild the list once the
            // user returns logged in.
            startActivity(new Intent(getActivity(), ActivityUserLogin.class));
        });
        //滑到底部加载更多
        ry_comment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging is checked only when scrolling stops, not on every scroll event.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //lastVisibleItem 存储的是RecyclerView当前屏幕显示的最下面一个Item的position
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // With a single row there is nothing to page past, so no request is made.
                    if (linearLayoutManager.getItemCount() == 1) {
                        return;
                    }
                    // The end is reached when the last visible position is the final one, for
                    // example position 20 of 21 items. A load-more then runs after 300 ms, unless
                    // the kind is 2.
                    if (lastVisibleItem + 1 == linearLayoutManager.getItemCount()) {
                        if (mType == 2) {
                            //图集评论没有分页加载
                            return;
                        }
                        new Handler().postDelayed(() -> loadComment(1), 300);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //lastVisibleItem 存储的是RecyclerView当前屏幕显示的最下面一个Item的position
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }

        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs before initEvent because the scroll listener reads the layout manager that
        // initView creates.
        initView();
        initEvent();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The boxes and helpers are created before the views exist, so they are ready when
        // loadComment's callbacks run.
        boxStore = NewsApplication.getApp().getBoxStore();
        boxComment = boxStore.boxFor(NewComment.class);
        box = NewsApplication.getApp().getBoxStore().boxFor(NewsArticle.class);
        mCommentsHelper = new CommentsHelper();
        mNewCommentHelper = new NewCommentHelper(getContext(), mCommentsHelper);
        mCommSendExcep = new CommSendExcep();

        // Missing arguments give an empty tag id and kind 0, which takes the generic loading path.
        if (getArguments() != null) {
            mTagid = getArguments().getString("tagid");
            mType = getArguments().getInt("type");
        } else {
            mTagid = "";
            mType = 0;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mRootView must exist before findViews looks up views in it.
        mRootView = inflater.inflate(R.layout.fragment_news_comments, container, false);
        findViews();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the stored "content_comment" preference when the fragment is destroyed.
        SPUtils.put(getActivity(), "content_comment", "");
    }


    @Override
    public void onResume() {
        super.onResume();
        // Only kind 3 waits for login. The isLoad flag set by the login button makes the list
        // rebuild once, and clearing the flag stops later resumes from rebuilding it again.
        if (UserInfoDBHelper.isLogined() && mType == 3) {
            //登录成功后加载数据
            if ((boolean) SPUtils.get(getActivity(), "isLoad", false)) {
                bt_login.setVisibility(View.GONE);
                SPUtils.put(getActivity(), "isLoad", false);
                initView();
            }
        }
    }

    @Override
    public void onStop() {
        // After the base stop, the current text and reply target are saved as a draft for this tag
        // id; openEditTextFocus makes the matching getCommSendExcep call.
        super.onStop();
        //对用户评论草稿箱的保存
        mNewCommentHelper.saveCommSendExcep(mCommSendExcep, mCommentContent, Long.parseLong(mTagid), mReviewId, "");
    }



    /**
     * Menu attached to the more button of the user's own comment. Its only action deletes the
     * comment at the index captured on creation.
     */
    public class CustomPopup extends AttachPopupView {
        int mPosition;

        public CustomPopup(@NonNull Context context, int position) {
            super(context);
            mPosition = position;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_comment_item;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            View delete_layout = findViewById(R.id.delete_layout);


            // The menu closes right after the confirmation appears; the deletion runs only if the
            // user confirms.
            delete_layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //弹出提示框
                    new XPopup.Builder(FragmentProductNewsComments.this.getActivity())
                            .asConfirm("\u63d0\u793a", "\u5220\u9664\u540e\u4e0d\u53ef\u6062\u590d\uff0c\u5bf9\u5e94\u91d1\u5e01\u4e5f\u4f1a\u6263\u9664\uff0c\u786e\u8ba4\u8981\u5220\u9664\u5417\uff1f",
                                    () -> {
                                        // The comment id is narrowed to int for the request. On
                                        // status 1 the row is removed from mAllComment and the
                                        // whole list is redrawn; any other status, or a failure,
                                        // leaves the list unchanged.
                                        new UserHelper().deleteComment((int) mAllComment.get(mPosition).getId(), mAllComment.get(mPosition).getTitleid(), new UserHelper.PostMsg() {
                                            @Override
                                            public void onSuccess(int status, int statusCode) {
                                                if (status == 1) {
                                                    showToast("\u5df2\u5220\u9664");
                                                    mAllComment.remove(mPosition);
                                                    mAllCommentAdapter.notifyDataSetChanged();
                                                    dismiss();
                                                }
                                            }

                                            @Override
                                            public void onFailure(String msg) {
                                            }
                                        });
                                    })
                            .show();
                    dismiss();
                }
            });

        }
    }

    /**
     * Menu for another user's comment. Report, block and forbid open CustomPopupNormalDialog with
     * modes 1, 2 and 3, while the reward row and a tap anywhere on the menu open CustomPopupGift
     * with mode 4. Each action closes this menu first.
     */
    public class CustomPopup1 extends AttachPopupView {
        int mPosition;
        /**
         * The comment is kept as an object, so the actions use it directly rather than reading
         * mAllComment again by position.
         */
        NewComment _NewComment;

        public CustomPopup1(@NonNull Context context, int position, NewComment newComment) {
            super(context);
            mPosition = position;
            _NewComment = newComment;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_comment_item_other;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            View report_layout = findViewById(R.id.report_layout);
            View block_layout = findViewById(R.id.block_layout);
            View forbid_layout = findViewById(R.id.forbid_layout);
            View reward_layout = findViewById(R.id.reward_layout);
            View pop_all_ll = findViewById(R.id.pop_all_ll);
            report_layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    new XPopup.Builder(FragmentProductNewsComments.this.getActivity())
                            .hasShadowBg(Boolean.TRUE)//弹窗背景是否有阴影
                            .isLightStatusBar(true)
                            .asCustom(new CustomPopupNormalDialog(FragmentProductNewsComments.this.getActivity(), 1, _NewComment.getUserid(), _NewComment.getId(), _NewComment.getTitleid()))
                            .show();
                }
            });
            block_layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    new XPopup.Builder(FragmentProductNewsComments.this.getActivity())
                            .hasShadowBg(Boolean.TRUE)//弹窗背景是否有阴影
                            .isLightStatusBar(true)
                            .asCustom(new CustomPopupNormalDialog(FragmentProductNewsComments.this.getActivity(), 2, _NewComment.getUserid(), _NewComment.getId(), _NewComment.getTitleid()))
                            .show();
                }
            });
            forbid_layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    new XPopup.Builder(FragmentProductNewsComments.this.getActivity())
                            .hasShadowBg(Boolean.TRUE)//弹窗背景是否有阴影
                            .isLightStatusBar(true)
                            .asCustom(new CustomPopupNormalDialog(FragmentProductNewsComments.this.getActivity(), 3, _NewComment.getUserid(), _NewComment.getId(), _NewComment.getTitleid()))
                            .show();
                }
            });
            reward_layout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    new XPopup.Builder(FragmentProductNewsComments.this.getActivity())
                            .hasShadowBg(Boolean.TRUE)//弹窗背景是否有阴影
                            .isLightStatusBar(true)
                            .asCustom(new CustomPopupGift(FragmentProductNewsComments.this.getActivity(), 4, _NewComment.getUserid(), _NewComment.getUsername(), _NewComment.getId(), new CustomPopupGift.onBtnClickListener() {
                                // Both gift callbacks do nothing here.
                                @Override
                                public void onSure() {
                                }

                                @Override
                                public void onExit() {
                                }
                            }))
                            .show();
                }
            });
            // A tap on the menu background opens the same gift dialog as the reward row.
            pop_all_ll.setOnClickListener(view -> {
                dismiss();
                new XPopup.Builder(FragmentProductNewsComments.this.getActivity())
                        .hasShadowBg(Boolean.TRUE)//弹窗背景是否有阴影
                        .isLightStatusBar(true)
                        .asCustom(new CustomPopupGift(FragmentProductNewsComments.this.getActivity(), 4, _NewComment.getUserid(), _NewComment.getUsername(), _NewComment.getId(), new CustomPopupGift.onBtnClickListener() {
                            @Override
                            public void onSure() {
                            }

                            @Override
                            public void onExit() {
                            }
                        }))
                        .show();
            });
        }
    }

    /**
     * 打开评论输入框并获取焦点
     */
    private void openEditTextFocus(boolean isReply) {
        // A user who is not logged in is sent to login, and no input is shown.
        if (!UserInfoDBHelper.isLogined()) {
            // 点击评论前验证是否登录
            Intent Intent = new Intent(getContext(), ActivityUserLogin.class);
            startActivity(Intent);
        } else {
            // A new top-level comment clears the reply target, so an earlier reply is not reused.
            // reply sets both fields before calling with true.
            if (!isReply) {
                //非回复就把回复用户名和评论ID置为空
                mReplyName = "";
                mReviewId = 0L;
            }
            // Asks for the stored draft for this tag id; this pairs with saveCommSendExcep in
            // onStop.
            mNewCommentHelper.getCommSendExcep(mCommSendExcep, "", Long.parseLong(mTagid));

            //弹出输入框
            Dialog dialog = new DialogCommentInput(getActivity(), "", mReplyName, new DialogCommentInput.onBtnCommentClickListener() {
                @Override
                public void sendComment(String content, String type) {
                    // When AppUtil.isSingle() returns true, the send is ignored.
                    if (AppUtil.isSingle()) {
                        return;
                    }
                    //点击发送按钮响应事件
                    if (TextUtils.isEmpty(content)) {
                        // Empty text shows a notice from resources and sends nothing.
                        showToast(NewsApplication.sAppContext.getResources().getString(R.string.comments_send_noword));
                        return;
                    }
                    // Non-empty text is passed to postComment, which records it for the draft.
                    postComment(content);
                }

                @Override
                public void showEmoji() {

                }
            }
            );
            // The dialog spans the screen width, and the keyboard is requested both through the
            // window's input mode and through InputUtils.
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            InputUtils.showSoftInputFromWindow(getActivity());
            dialog.setOnDismissListener(dialog1 -> {
            });
            dialog.show();
        }
    }

    /**
     * 回复评论并获取焦点
     */
    public void reply(long tagid, String username) {
        // Stores the target before the input opens. openEditTextFocus(true) keeps it; the id is
        // the comment's id and the name is shown in the input.
        mReviewId = tagid;
        mReplyName = username;
        // The profile check and dialog run through HttpUtils.runOnUiThread, so reply can be called
        // from other threads; errors are printed and ignored.
        HttpUtils.runOnUiThread(() -> {
            try {
                if (UserInfoDBHelper.getUser().getUpdateProfile() == 0) {
                    showToast("\u8bf7\u5148\u8fdb\u884c\u5b9e\u540d\u8ba4\u8bc1\u540e\u518d\u53d1\u8bc4\u8bba\u54e6");
                    startActivity(new Intent(getActivity(), ActivityUserFaceCardInfoVerify.class));
                } else {
                    openEditTextFocus(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 评论适配器监听，部分view必须setOnItemChildClickListener 与父类一致(长按可用)
     */
    public void setAdapterOncicklister() {
        // A long press opens the copy, vote and reply dialog for that row, and the listener
        // returns false.
        mAllCommentAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            if (mAllComment != null) {
                showCommentDialog(mAllComment, mAllCommentAdapter, position);
            }
            return false;
        });
        // Only the views registered here send child clicks to the listener below.
        mAllCommentAdapter.addChildClickViewIds(R.id.tv_commnent_reply_num, R.id.tv_comment_oppose, R.id.tv_comment_supoort, R.id.iv_comment_report, R.id.tv_comment_reply, R.id.tv_comment_model, R.id.comment_more);
        mAllCommentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position is the data index into mAllComment; row views are looked up at position +
            // 1.
            NewComment comment = mAllComment.get(position);
            switch (view.getId()) {
                case R.id.tv_comment_supoort:
                    //触发点赞事件
                    postVote(mAllComment, mAllCommentAdapter, position, comment.getId(), "support");
                    break;
                case R.id.tv_comment_oppose:
                    //踩
                    postVote(mAllComment, mAllCommentAdapter, position, comment.getId(), "oppose");
                    break;
                case R.id.tv_comment_reply:
                    //回复评论
                    mPostion = position;
                    // A reply targets ausername when it is non-empty and username otherwise;
                    // getAusername() must not return null.
                    if (comment.getAusername().equals("")) {
                        reply(comment.getId(), comment.getUsername());
                    } else {
                        reply(comment.getId(), comment.getAusername());
                    }
                    break;
                case R.id.tv_comment_model:
                    //非浏览器、客户端的机型跳转搜索
                    if (!comment.getModel().contains("\u6d4f\u89c8\u5668") && !comment.getModel().contains("\u5ba2\u6237\u7aef")) {
                        Intent intent = new Intent(getActivity(), ActivitySearchNews.class);
                        intent.putExtra("search_key", comment.getModel());
                        intent.putExtra("from", 1);
                        startActivity(intent);
                    }
                    break;
                case R.id.comment_more:
                    // A logged-in user whose id equals the comment's user id gets the delete menu,
                    // and any other logged-in user gets the report menu. Users who are not logged
                    // in are sent to login.
                    if (UserInfoDBHelper.isLogined()) {
                        if (UserInfoDBHelper.getUser().getUser_id() == comment.getUserid()) {
                            new XPopup.Builder(getActivity())
                                    .hasShadowBg(Boolean.FALSE)//弹窗背景是否有阴影
                                    .isLightStatusBar(false)
                                    .atView(mAllCommentAdapter.getViewByPosition(position + 1, R.id.comment_more))
                                    .asCustom(new CustomPopup(getContext(), position))
                                    .show();
                        } else {
                            new XPopup.Builder(getActivity())
                                    .hasShadowBg(Boolean.FALSE)//弹窗背景是否有阴影
                                    .isLightStatusBar(false)
                                    .atView(mAllCommentAdapter.getViewByPosition(position + 1, R.id.comment_more))
                                    .asCustom(new CustomPopup1(getContext(), position, comment))
                                    .show();
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), ActivityUserLogin.class);
                        startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 打开评论区弹窗/是否复制/点赞等操作
     */
    public void showCommentDialog(List<NewComment> comments, AdapterNewsComment adapter, int position) {
        //初始化数据
        NewComment comment = comments.get(position);
        // Mode 0. Every button acts on the comment and position captured when the dialog opens.
        DialogComment mDialogComment = new DialogComment(getActivity(), 0, new DialogComment.onBtnClickListener() {
            @Override
            public void bt_copy() {
                //复制文本内容
                ClipboardManager copy = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the comment text to the clipboard as plain text.
                copy.setText(comment.getContent());
                showToast("\u590d\u5236\u6210\u529f\uff01");
            }

            @Override
            public void bt_vote() {
                //点踩按钮
                postVote(comments, adapter, position, comment.getId(), "oppose");
            }

            @Override
            public void bt_provte() {
                //点赞按钮
                postVote(comments, adapter, position, comment.getId(), "support");
            }

            @Override
            public void bt_comment_reply() {
                //回复评论按钮
                if (comment.getAusername().equals("")) {
                    reply(comment.getId(), comment.getUsername());
                } else {
                    reply(comment.getId(), comment.getAusername());
                }
            }

            @Override
            public void bt_jubao() {
            }

            @Override
            public void onExit() {

            }
        });
        mDialogComment.show();
    }

    /**
     * Only records the text; onStop then saves it as the draft.
     */
    public void postComment(String comment) {
        mCommentContent = comment;
    }

    public void postVote(
            List<NewComment> comments,
            AdapterNewsComment adapter,
            int position,
            long titleid,
            String type
    ) {
        // Called with a comment's id. The server's answer is a code describing how the vote
        // changed, and the counts are updated locally rather than reloading the page.
        mCommentsHelper.postVote(Long.parseLong(mTagid), titleid, type, new CommentsHelper.GetNewsCommentsContent() {

            @Override
            public void onSuccess(int status, String content) {
                NewComment comment = comments.get(position);
                // Row views sit at position + 1. When a lookup returns null the animation is
                // skipped, but the counts still change.
                LottieAnimationView animationLovestar = (LottieAnimationView) adapter.getViewByPosition(position + 1, R.id.animation_view0);
                LottieAnimationView opposeAnimation = (LottieAnimationView) adapter.getViewByPosition(position + 1, R.id.animation_oppose_view0);
                // Code 1 adds a support and 2 removes one; 3 adds an oppose and 4 removes one.
                // Code 5 moves a support to oppose and 6 moves an oppose to support. Example:
                // support 10 and oppose 3 with code 5 become 9 and 4. Any other code changes no
                // count.
                switch (content) {
                    case "1":
                        if (animationLovestar != null) {
                            animationLovestar.setAnimation("num_add.json");
                            animationLovestar.playAnimation();
                            animationLovestar.setRepeatCount(0);
                        }
                        comment.setSupport(comment.getSupport() + 1);
                        break;
                    case "2":
                        if (animationLovestar != null) {
                            animationLovestar.setAnimation("num_reduce.json");
                            animationLovestar.playAnimation();
                            animationLovestar.setRepeatCount(0);
                        }
                        comment.setSupport(comment.getSupport() - 1);
                        break;
                    case "3":
                        //点踩
                        if (opposeAnimation != null) {
                            opposeAnimation.setAnimation("num_add.json");
                            opposeAnimation.playAnimation();
                            opposeAnimation.setRepeatCount(0);
                        }
                        comment.setOppose(comment.getOppose() + 1);
                        break;
                    case "4":
                        //取消点踩
                        if (opposeAnimation != null) {
                            opposeAnimation.setAnimation("num_reduce.json");
                            opposeAnimation.playAnimation();
                            opposeAnimation.setRepeatCount(0);
                        }
                        comment.setOppose(comment.getOppose() - 1);
                        break;
                    case "5":
                        //点踩
                        if (opposeAnimation != null) {
                            opposeAnimation.setAnimation("num_add.json");
                            opposeAnimation.playAnimation();
                            opposeAnimation.setRepeatCount(0);
                        }
                        comment.setSupport(comment.getSupport() - 1);
                        comment.setOppose(comment.getOppose() + 1);
                        break;
                    case "6":
                        if (animationLovestar != null) {
                            animationLovestar.setAnimation("num_add.json");
                            animationLovestar.playAnimation();
                            animationLovestar.setRepeatCount(0);
                        }
                        comment.setSupport(comment.getSupport() + 1);
                        comment.setOppose(comment.getOppose() - 1);
                        break;
                }

                //点赞处理
                comments.set(position, comment);
                // Redraws only that row, with payload "item"; the +1 matches the row offset used
                // for the view lookups.
                adapter.notifyItemRangeChanged(position + 1, 1, "item");

            }

            // On failure nothing is changed and no notice is shown.
            @Override
            public void onFailure(int code) {

            }
        });
    }



    public void refreshList() {
        // Reloads the first page after 300 ms; loadComment(2) resets the cursor itself.
        new Handler().postDelayed(() -> loadComment(2), 300);
    }

}
