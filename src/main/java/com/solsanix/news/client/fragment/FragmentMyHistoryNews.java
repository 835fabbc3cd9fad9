/*
 * Shows the user's article history in a RecyclerView with pull-to-refresh and load-more. Requests
 * go through UserActionHelper.getHistoryNewsValue. Statuses 0 and 1 send the "position" argument
 * with a zero cursor, and status 2 sends mMinArticleId with position 0. Each reply goes to its own
 * callback object. The adapter is built over mNewsArticleList, and isLoading is set back to true
 * before each refresh load. Tapping an item opens the article screen, but that listener exists
 * only after onItemClick() has been called.
 */
package com.solsanix.news.client.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solsanix.news.client.R;
import com.solsanix.news.client.adapter.news.AdapterCommonListNews;
import com.solsanix.news.client.article.ActivityArticleContent;
import com.solsanix.news.client.http.UserActionHelper;
import com.solsanix.news.client.main.ActivityMain;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.util.ViewFinder;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class FragmentMyHistoryNews extends FragmentBase {
    /**
     * Cursor for the next-page request, sent only with load status 2.
     */
    int mMinArticleId;
    SwipeRefreshLayout mSwipeRefresh;
    UserActionHelper mUserActionHelper;
    private LinearLayout mEmptyView;
    AdapterCommonListNews mAdapter;
    List<NewsArticle> mNewsArticleList = new ArrayList<>();
    private int mPosition;
    private RecyclerView mRecyclerView;
    public static final String TAG = FragmentMyCollect.class.getSimpleName();
    /**
     * Because the launch goes through the activity, the result arrives at the host activity's
     * onActivityResult, not at this fragment.
     */
    public static final int REQUESTCODE_ACTIVITY_MYARTICLE = 55;

    /**
     * true sets the empty placeholder to GONE, false shows it.
     */
    final void isHideMyPostArticle(boolean hide) {
        if (hide) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private LinearLayoutManager linearLayoutManager;
    private int firstVisibleItem;
    private int lastVisibleItem;
    private Handler handler = new Handler();

    /**
     * Statuses 0 and 1 send the same request and stop the spinner right after the call returns.
     * Status 2 asks for the next page. Other values do nothing, and exceptions are printed and
     * swallowed.
     */
    final void loadData(int load_status) {
        try {
            switch (load_status) {
                case 0:
                case 1:
                    mUserActionHelper.getHistoryNewsValue(mPosition, 0, new O00OoO(this));
                    mSwipeRefresh.setRefreshing(false);
                    break;
                case 2:
                    mUserActionHelper.getHistoryNewsValue(0, mMinArticleId, new O00OoOO0(this));

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static FragmentMyHistoryNews newInstance(int position) {
        FragmentMyHistoryNews fra = new FragmentMyHistoryNews();
        Bundle b = new Bundle();
        b.putInt("position", position);
        fra.setArguments(b);
        return fra;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserActionHelper = new UserActionHelper();
        // Without arguments the position defaults to 1.
        if (getArguments() != null) {
            mPosition = getArguments().getInt("position");
        } else {
            mPosition = 1;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_news_history, container, false);

        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        // These views must be found before initRefresh, which uses mSwipeRefresh and mRecyclerView
        // and sends the first load.
        mEmptyView = ViewFinder.getView(mRootView, R.id.ll_emptyView);
        mSwipeRefresh = ViewFinder.getView(mRootView, R.id.my_post_aritcle_swiperefresh);
        mRecyclerView = ViewFinder.getView(mRootView, R.id.my_post_aritcle_recycleview);
        mRecyclerView.setFadingEdgeLength(0);
        initRefresh();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This cancels only the OkGo requests tagged with this fragment, not other screens'.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Set back to true before each pull-refresh load.
     */
    boolean isLoading = true;

    /**
     * Attaches an adapter over mNewsArticleList and sends the first load. A pull refresh waits 500
     * ms, then resets isLoading and loads with status 1. Load-more events go to an O00Ooo built
     * with this fragment.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void initRefresh() {
        mSwipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_primary_day_yellow));
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new AdapterCommonListNews(mNewsArticleList);
        mRecyclerView.setAdapter(mAdapter);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        loadData(0);

        mSwipeRefresh.setOnRefreshListener(() -> {
            handler.postDelayed(() -> {
                isLoading = true;
                loadData(1);
            }, 500);
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new O00Ooo(this));
    }

    /**
     * Half a second later the spinner is stopped even if the fragment has been detached.
     */
    final void requestNetError() {
        new Handler()
                .postDelayed(() -> {
                    mSwipeRefresh.setRefreshing(false);
                    // A fragment detached in the meantime has no resources and no screen to tell.
                    if (isAdded()) {
                        showToast(getResources().getString(R.string.net_err_desc));
                    }
                }, 500);
    }

    /**
     * Until this is called, taps on items do nothing; a null item is treated as a network error.
     */
    public void onItemClick() {
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            NewsArticle newsArticle = mAdapter.getItem(position);
            if (newsArticle != null) {
                Intent intent = new Intent(getActivity(), ActivityArticleContent.class);
                intent.putExtra(ActivityMain.Companion.getKEY_NEWS_POSITION(), position);
                intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), newsArticle);
                intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.MyPost.getCode());
                // The activity, not this fragment, receives the result under request code 55.
                getActivity().startActivityForResult(intent, REQUESTCODE_ACTIVITY_MYARTICLE);
            } else {
                requestNetError();
            }
        });
    }
}
