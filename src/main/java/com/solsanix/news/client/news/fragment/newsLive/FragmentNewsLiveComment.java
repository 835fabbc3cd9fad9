/*
 * Shows the comment list for one live news article and lets the reader switch between newest and
 * hottest order, pull to refresh, page further and vote on comments. onCreateView reads the
 * article from the fragment arguments, builds the helpers and calls initView, which wires the
 * RecyclerView, header and listeners and starts the first load. loadData is the single fetch
 * entry: its status argument picks replace or append, while isHot picks which server call is made.
 * pMinRid carries the id of the last comment received as the paging cursor, and isLoading gates
 * load-more requests from the scroll listener. EventBus messages and the header toggle both
 * restart from the first page.
 */
package com.solsanix.news.client.news.fragment.newsLive;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.solsanix.news.client.FragmentBase;
import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.comment.adapter.AdapterNewsComment;
import com.solsanix.news.client.comment.fragment.FragmentCommentDialog;
import com.solsanix.news.client.comment.logic.NewCommentHelper;
import com.solsanix.news.client.http.CommentsHelper;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.login.verify.ActivityUserFaceCardInfoVerify;
import com.solsanix.news.client.model.bean.MessageWrap;
import com.solsanix.news.client.model.bean.NewComment;
import com.solsanix.news.client.model.bean.NewComment_;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.ReplyBean;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.news.ActivitySearchNews;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentNewsLiveComment extends FragmentBase implements View.OnClickListener {
    RecyclerView rvZhiboComment;
    AdapterNewsComment adapterNewsZhiboComment;
    NewsArticle mNewsArticle = new NewsArticle();
    SwipeRefreshLayout swipeRefresh;
    private Handler handler = new Handler();
    List<NewComment> mList = new ArrayList<>();
    /**
     * Paging cursor: the id of the last comment in the most recent page received, sent with
     * load-more requests for newest comments; 0 means start from the top.
     */
    long pMinRid = 0;

    TextView change_comment_staus_text;
    ImageView change_comment_staus;
    /**
     * When true, hottest comments are shown: scrolling to the end loads nothing more, and every
     * load requests one page with cursor 0.
     */
    boolean isHot = false;

    int lastVisibleItem, firstVisibleItem;

    RelativeLayout aritcle_emptyView_layout;

    CommentsHelper commentsHelper;
    LinearLayoutManager linearLayoutManager;
    RelativeLayout change_comment_staus_layout;

    String mCommentContent;
    List<ReplyBean> mReplyBeanlist = new ArrayList<>();
    Box<NewComment> box;
    BoxStore boxStore;
    /**
     * Each instance of this fragment has its own load-more gate. It is cleared when a load-more is
     * scheduled. It is set again when a page arrives with data, when the first page of newest
     * comments loads, or when a load-more request fails.
     */
    private boolean isLoading = true;


    private void initView() {
        rvZhiboComment = (RecyclerView) mRootView.findViewById(R.id.rv_zhibo_comment);
        swipeRefresh = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipe_refresh);
        aritcle_emptyView_layout = (RelativeLayout) mRootView.findViewById(R.id.article_emptyView_layout);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        // The adapter is built on mList; addHeader later puts the header row at adapter position
        // 0, so comment i sits at adapter position i + 1.
        adapterNewsZhiboComment = new AdapterNewsComment(mList);
        adapterNewsZhiboComment.setUserID(mNewsArticle.getUserid());
        addOnclik();
        rvZhiboComment.setLayoutManager(linearLayoutManager);
        rvZhiboComment.setAdapter(adapterNewsZhiboComment);
        addHeader();

        // Needs commentsHelper, created in onCreateView before initView, and view_header, so it
        // must stay after addHeader.
        loadData(0);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_primary_day_blue));
        swipeRefresh.setOnRefreshListener(() -> {
            // The 300 ms delay only postpones the request; the spinner is hidden as soon as
            // loadData(1) returns, without waiting for its callback.
            handler.postDelayed(() -> {
                // Resetting the cursor first makes any later load-more continue from the refreshed
                // first page.
                pMinRid = 0;
                loadData(1);
                swipeRefresh.setRefreshing(false);
            }, 300);
        });


        // Load the next page once the last item becomes visible (not in hot mode)
        rvZhiboComment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                // The item count includes the header, so with 20 comments it is 21 and the end is
                // reached when position 20 is the last visible one.
                if (lastVisibleItem + 1 == linearLayoutManager.getItemCount()) {
                    if (isHot){
                        return;
                    }
                    // Clearing isLoading before the delayed call stops further scroll events from
                    // scheduling a second loadMore; a callback in loadData sets it again.
                    if (isLoading){
                        isLoading = false;
                        new Handler().postDelayed(this::loadMore,300);
                    }
                }
            }

            private void loadMore() {
                loadData(2);
            }
        });

    }

    public static FragmentNewsLiveComment newInstance(NewsArticle pNewsArticle) {
        FragmentNewsLiveComment mFragmentNewsLiveComment = new FragmentNewsLiveComment();
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("newsarticle", pNewsArticle);
        mFragmentNewsLiveComment.setArguments(mBundle);
        return mFragmentNewsLiveComment;
    }

    View view_header;

    public void addHeader() {


        // The header holds the hot/newest toggle and is shown or hidden by loadData depending on
        // the response code.
        view_header = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_zhibo_comment_header, (ViewGroup) rvZhiboComment.getParent(), false);
        change_comment_staus = view_header.findViewById(R.id.change_comment_staus);
        change_comment_staus_text = view_header.findViewById(R.id.change_comment_staus_text);
        change_comment_staus_layout = view_header.findViewById(R.id.change_comment_staus_layout);
        // Toggles the mode and reloads the first page. Only the switch back to newest resets
        // pMinRid; hot loads always send cursor 0 and then overwrite pMinRid from their result.
        change_comment_staus_layout.setOnClickListener(v -> {
            if (isHot) {
                isHot = false;
                pMinRid = 0;
                change_comment_staus_text.setText("最新");
                change_comment_staus.setImageDrawable(getResources().getDrawable(R.drawable.live_new_comment));
            } else {
                isHot = true;
                change_comment_staus_text.setText("最热");
                change_comment_staus.setImageDrawable(getResources().getDrawable(R.drawable.live_hot_comment));
            }
            loadData(0);

        });

        if (adapterNewsZhiboComment != null) {
            adapterNewsZhiboComment.addHeaderView(view_header);
        }

    }

    public void addOnclik() {

        // Registers which row views report clicks; the listener below dispatches on the clicked
        // view id and reads the row from mList by the given position.
        adapterNewsZhiboComment.addChildClickViewIds(R.id.tv_commnent_reply_num,
                R.id.tv_comment_oppose, R.id.tv_comment_supoort,
                R.id.tv_comment_visituser, R.id.tv_comment_reply, R.id.tv_comment_model);
        adapterNewsZhiboComment.setOnItemChildClickListener((adapter, view, position) -> {
            NewComment newComment = mList.get(position);
            box.query().equal(NewComment_.id, newComment.getId()).build().find();


            switch (view.getId()) {
                case R.id.tv_comment_visituser:
                    mNewCommentHelper.visitUser(mList, position, mList.get(position).getTitleid());
                    break;

                case R.id.tv_comment_supoort:
                    showToast("tv_comment_supoort");
                    Log.e("tv_comment_supoort", "tv_comment_supoort");
                    // Votes go through supportOppse, which only acts for a logged-in user.
                    supportOppse(mList.get(position), adapterNewsZhiboComment, position, "support");
                    break;
                case R.id.tv_comment_oppose:
                    showToast("tv_comment_oppose");
                    Log.e("tv_comment_supoort", "tv_comment_oppose");

                    supportOppse(mList.get(position), adapterNewsZhiboComment, position, "oppose");

                    break;
                case R.id.tv_comment_reply:

                    // Replying is gated: a guest is sent to the login screen, and a logged-in user
                    // whose updateProfile is 0 is sent to identity verification; otherwise this
                    // case does nothing further here.
                    if (UserInfoDBHelper.isLogined()) {

                        if (UserInfoDBHelper.getUser().getUpdateProfile() == 0) {
                            if (UserInfoDBHelper.getUser().getUpdateProfile() == 0) {
                                showToast("请先进行实名认证后再进行操作哦");
                                Intent i = new Intent(getActivity(), ActivityUserFaceCardInfoVerify.class);

                                startActivity(i);
                                return;
                            }
                        }

                    } else {
                        Intent intent = new Intent(getActivity(), ActivityUserLogin.class);
                        startActivity(intent);
                        return;
                    }

                    break;
                case R.id.tv_comment_model:
                    // Models naming a browser or a client app are not searchable; any other model
                    // text opens the news search with it as the key and from set to 1.
                    if (newComment.getModel().contains("浏览器") || newComment.getModel().contains("客户端")) {
                        return;
                    }
                    Intent i = new Intent(getActivity(), ActivitySearchNews.class);
                    i.putExtra("search_key", newComment.getModel());
                    i.putExtra("from", 1);
                    startActivity(i);
                    break;
                case R.id.tv_commnent_reply_num:

                    NewComment parent_comment = mList.get(position);

                    // Opens the reply thread for this comment in a dialog owned by the child
                    // fragment manager, passing its reply count and the article author's user id.
                    FragmentCommentDialog fragmentCommentDialog = FragmentCommentDialog.newInstance(
                            parent_comment,
                            mNewsArticle.getArticle_id(),
                            mList.get(position).getReplycount(),
                            mNewsArticle.getUserid());
                    fragmentCommentDialog.show(getChildFragmentManager(), "dialog");

                    break;
                default:

                    break;
            }

        });


    }

    // status: 0 = initial load, 1 = refresh, 2 = load more
    public void loadData(int status) {

        // In hot mode every status sends the same request (type 2, cursor 0); status only decides
        // whether the page replaces the list (0 or 1) or is appended (2).
        if (isHot) {

            commentsHelper.getNewsComments(mNewsArticle.getArticle_id(), 2, 0, new CommentsHelper.GetComments() {
                @Override
                public void onSuccess(int pRequestCode, List<NewComment> pRequestString) {
                    if (pRequestCode == 200) {
                        if (pRequestString.size() > 0) {
                            // Only the last item's id is kept; an empty page leaves pMinRid
                            // unchanged.
                            pMinRid = pRequestString.get(pRequestString.size() - 1).getId();
                        }
                        view_header.setVisibility(View.VISIBLE);
                        if (status == 0 || status ==1) {
                            // The response list becomes both mList and the adapter data, so later
                            // mList.get(position) calls index the page now shown.
                            mList = pRequestString;
                            adapterNewsZhiboComment.setNewData(pRequestString);

                        } else if (status == 2) {
                            isLoading = true;
                            adapterNewsZhiboComment.addData(pRequestString);

                        }

                        // Click setup is repeated after every successful load; the listener reads
                        // the mList field at click time.
                        addOnclik();

                        aritcle_emptyView_layout.setVisibility(View.GONE);
                    } else {

                        // Any non-200 code shows the empty view and hides the header, and with it
                        // the hot/newest toggle.
                        aritcle_emptyView_layout.setVisibility(View.VISIBLE);
                        view_header.setVisibility(View.GONE);
                    }


                }

                @Override
                public void onFailure(int pRequestCode, String pRequestString) {

                }
            });

        } else {

            // The first page of newest comments comes from a different call. This path also sets
            // pMinRid from the last comment received.
            if (status == 0 || status ==1) {//最新评论
                commentsHelper.getComment(mNewsArticle.getArticle_id(), 0, new CommentsHelper.GetComments() {
                    @Override
                    public void onSuccess(int pRequestCode, List<NewComment> pRequestString) {
                        if (pRequestCode == 200) {

                            mList = pRequestString;
                            if (pRequestString.size() > 0) {
                                pMinRid = pRequestString.get(pRequestString.size() - 1).getId();
                            }
                            // Re-arms load-more after any first page, whether from the initial
                            // load, a refresh, the toggle or an event.
                            isLoading = true;
                            adapterNewsZhiboComment.setNewData(pRequestString);
                            aritcle_emptyView_layout.setVisibility(View.GONE);
                            view_header.setVisibility(View.VISIBLE);
                        } else {
                            aritcle_emptyView_layout.setVisibility(View.VISIBLE);
                            view_header.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onFailure(int pRequestCode, String pRequestString) {

                    }
                });

            } else {
                // Load-more asks for the page after pMinRid. Example: if the last shown comment
                // has id 5120, that id is sent as the cursor and the new page's last id becomes
                // the next cursor.
                commentsHelper.getNewsComments(mNewsArticle.getArticle_id(), 1, pMinRid, new CommentsHelper.GetComments() {
                    @Override
                    public void onSuccess(int pRequestCode, List<NewComment> pRequestString) {

                        // The response code is not checked here. An empty page leaves isLoading
                        // false, so scrolling to the end sends no more requests until a first-page
                        // load sets it again.
                        if (pRequestString.size() > 0) {
                            pMinRid = pRequestString.get(pRequestString.size() - 1).getId();
                            isLoading = true;
                            adapterNewsZhiboComment.addData(pRequestString);
                            addOnclik();

                        }
                    }

                    @Override
                    public void onFailure(int pRequestCode, String pRequestString) {
                        // A failed load-more re-arms the gate, so the next scroll to the end
                        // retries with the same cursor.
                        isLoading = true;
                    }
                });

            }

        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.fragment_zhibo_comment, container, false);
        commentsHelper = new CommentsHelper();
        // The article must be read from the arguments before initView, which uses its user id and
        // article id.
        boxStore = NewsApplication.getApp().getBoxStore();
        box = boxStore.boxFor(NewComment.class);
        if (getArguments() != null) {
            mNewsArticle = getArguments().getParcelable("newsarticle");
        }
        // This second CommentsHelper serves votes and NewCommentHelper; list loading uses
        // commentsHelper.
        mCommentsHelper = new CommentsHelper();
        mNewCommentHelper = new NewCommentHelper(getContext(), mCommentsHelper);
        initView();
        // The isRegistered check keeps EventBus from rejecting a duplicate registration when the
        // view is created again for the same fragment; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return mRootView;
    }


    @Override
    public void onClick(View v) {

    }

    private NewCommentHelper mNewCommentHelper;
    private CommentsHelper mCommentsHelper;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky subscription: a MessageWrap posted before registration is delivered once registered,
     * so a reload can follow right after the one initView started.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageWrap messageEvent) {

        int code = messageEvent.code;


        // Codes 1 and 2 both reload the first page, reset the cursor and scroll to position 1, the
        // first comment below the header; any other code is ignored.
        if (code == 1) {
            pMinRid = 0;
            loadData(0);
            rvZhiboComment.smoothScrollToPosition(1);
        } else if (code == 2) {
            rvZhiboComment.smoothScrollToPosition(1);
            loadData(0);
            pMinRid = 0;
        }


    }


    /**
     * Plays a one-shot Lottie animation from an asset name; returns quietly when the row's
     * animation view was not found.
     */
    private void playNumAnimation(LottieAnimationView view, String animation) {
        if (view == null) {
            return;
        }
        view.setAnimation(animation);
        view.playAnimation();
        view.setRepeatCount(0);
    }

    public void supportOppse(NewComment pItemBean, AdapterNewsComment view, int position, String act) {

        // Guests get neither a vote nor a prompt.
        if (UserInfoDBHelper.isLogined()) {


            showToast("act==" + act);


            // Sends the vote for the comment by title id and comment id; the server's reply string
            // says which counter moved.
            mCommentsHelper.postVote(pItemBean.getTitleid(), pItemBean.getId(), act,
                    new CommentsHelper.GetNewsCommentsContent() {
                        @Override
                        public void onSuccess(int pRequestCode, String pRequestString) {


                            showToast("pRequestString==" + pRequestString);

                            // position is the index captured at click time and is applied to
                            // whatever list mList holds when the reply arrives.
                            NewComment mItemBeanlist = mList.get(position);


                            // View lookups use position + 1 because the header occupies adapter
                            // position 0.
                            LottieAnimationView animation_view0 = (LottieAnimationView) view.getViewByPosition((position + 1), R.id.animation_view0);
                            LottieAnimationView animation_oppose_view0 = (LottieAnimationView) view.getViewByPosition((position + 1), R.id.animation_oppose_view0);

                            // Replies 1 and 2 add or remove a support, 3 and 4 add or remove an
                            // oppose, 5 moves a vote from support to oppose and 6 the other way.
                            // Example: support 10 and oppose 3 with reply 5 give support 9 and
                            // oppose 4. Any other reply leaves the counts unchanged.
                            switch (pRequestString) {
                                case "1":
                                    playNumAnimation(animation_view0, "num_add.json");
                                    mItemBeanlist.setSupport(mItemBeanlist.getSupport() + 1);
                                    break;
                                case "2":
                                    playNumAnimation(animation_view0, "num_reduce.json");
                                    mItemBeanlist.setSupport(mItemBeanlist.getSupport() - 1);
                                    break;
                                case "3":
                                    playNumAnimation(animation_oppose_view0, "num_add.json");
                                    mItemBeanlist.setOppose(mItemBeanlist.getOppose() + 1);
                                    break;
                                case "4":
                                    playNumAnimation(animation_oppose_view0, "num_reduce.json");
                                    mItemBeanlist.setOppose(mItemBeanlist.getOppose() - 1);
                                    break;
                                case "5":
                                    playNumAnimation(animation_oppose_view0, "num_add.json");
                                    mItemBeanlist.setSupport(mItemBeanlist.getSupport() - 1);
                                    mItemBeanlist.setOppose(mItemBeanlist.getOppose() + 1);
                                    break;
                                case "6":
                                    playNumAnimation(animation_view0, "num_add.json");
                                    mItemBeanlist.setSupport(mItemBeanlist.getSupport() + 1);
                                    mItemBeanlist.setOppose(mItemBeanlist.getOppose() - 1);
                                    break;

                            }

                            mList.set(position, mItemBeanlist);
                            // Rebinds only this row, again offset by the header, passing the
                            // payload "item" so the adapter can do a partial update.
                            view.notifyItemRangeChanged(position + 1, 1, "item");
                        }

                        @Override
                        public void onFailure(int pRequestCode) {

                        }
                    });


        }

    }


}
