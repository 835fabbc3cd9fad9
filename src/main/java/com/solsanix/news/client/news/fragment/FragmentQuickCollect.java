/*
 * Shows the user's collected quick-news items in a pull-to-refresh list, pages through server
 * results using an article-id cursor, and saves each fetched batch into an ObjectBox box. All
 * fetching goes through loadData: type 0 runs when the view is created, type 1 on pull-to-refresh,
 * on a search or when the fragment is shown again, and type 2 when scrolling stops on the last
 * row. handleSuccess and handleFailure then update the shared mQuickNewsList, the adapter and the
 * empty view. A long press switches the list to multiple choice, where taps toggle entries in
 * mSelectedNews and report the count to the host; deleCollectNews then sends one removal request
 * for each selected item. handleSuccess calls the adapter directly, so results must arrive after
 * initView has run.
 */
package com.solsanix.news.client.news.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.solsanix.news.client.FragmentBase;
import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.callback.CallBackCollect;
import com.solsanix.news.client.http.UserActionHelper;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.model.bean.QuickNews;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.news.ActivityFlashNewsDetail;
import com.solsanix.news.client.news.adapter.AdapterQuickCollect;
import com.solsanix.news.client.util.ViewFinder;
import com.solsanix.news.client.view.refesh.BCRefreshLayout;
import com.pelsaria.commonutils.net.NetInfoUtil;
import com.lzy.okgo.OkGo;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

public class FragmentQuickCollect extends FragmentBase implements View.OnClickListener {

    /**
     * Posts the delayed refreshes and toasts on the thread that created the fragment; onDestroy
     * removes all of them.
     */
    private final Handler mHandler = new Handler();
    private BCRefreshLayout mRefreshLayout;
    private ListView mListView;
    private AdapterQuickCollect mAdapterQuickCollect;
    private View mProgressView;
    private LinearLayout mEmptyView;
    /**
     * Items selected in multiple-choice mode, keyed by article id. It is created on the first
     * toggle, so it stays null until then.
     */
    private LongSparseArray<QuickNews> mSelectedNews;

    private final List<QuickNews> mQuickNewsList = new ArrayList<>();
    /**
     * Search title sent with every request; RefreshSearchData replaces it.
     */
    private String mTitle = "";
    private CallBackCollect mCallBackCollect;
    private UserActionHelper mUserActionHelper;
    /**
     * Paging cursor holding the article id of the last item of the most recent page. A refresh
     * that returns nothing resets it to 0.
     */
    private long mMinArticleId = 0;
    /**
     * True while a load-more request is pending, so repeated scroll-stop events do not send the
     * same page twice.
     */
    private boolean mIsLoadingMore = false;

    private static final int QUICK_TID = 7;
    private Box<QuickNews> mQuickBox;
    private BoxStore mBoxStore;

    public FragmentQuickCollect() {
    }

    public static FragmentQuickCollect newInstance() {
        return new FragmentQuickCollect();
    }

    @Override
    public void onAttach(@NonNull Activity context) {
        super.onAttach(context);
        // The host gets editing callbacks only if it implements CallBackCollect; otherwise this
        // stays null and every caller checks for that.
        if (context instanceof CallBackCollect) {
            mCallBackCollect = (CallBackCollect) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUserActionHelper = new UserActionHelper();
        mBoxStore = NewsApplication.getApp().getBoxStore();
        // The box is used to store fetched pages and to write back items whose collection was
        // removed.
        mQuickBox = mBoxStore.boxFor(QuickNews.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect_news, container, false);
        mRootView = view;

        // Detaches the root from any existing parent, because the framework attaches the view that
        // onCreateView returns.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }

        initView();
        // First load, which shows the progress view while the request is out.
        loadData(0);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending delayed work so no reload or toast runs after destruction, and asks the
        // shared OkGo instance to cancel all its requests.
        mHandler.removeCallbacksAndMessages(null);
        OkGo.getInstance().cancelAll();
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Starts again from the first page (cursor 0) with the new title as filter.
     */
    public void RefreshSearchData(String title) {
        mTitle = title;
        loadData(1);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible, reloads the first page after 500 ms and closes any
        // open refresh indicator.
        if (!hidden) {
            mHandler.postDelayed(() -> {
                loadData(1);
                if (mRefreshLayout != null) {
                    mRefreshLayout.finishRefresh();
                }
            }, 500);
        }
    }

    /**
     * @param type 0 = first load with progress view, 1 = refresh, 2 = load more
     */
    public void loadData(final int type) {

        // Only type 2 respects the pending flag. Types 0 and 1 clear it, so a new load-more can be
        // sent while an older one is still out.
        if (type == 2) {
            if (mIsLoadingMore) {
                return;
            }
            mIsLoadingMore = true;
        } else {
            mIsLoadingMore = false;
        }
        if (type == 0) {
            if (mProgressView != null) {
                mProgressView.setVisibility(View.VISIBLE);
            }
        }
        // Types 0 and 1 ask for the first page with id 0. Type 2 continues from the cursor: if the
        // last page ended with article 5321, it sends 5321.
        long articleId = type == 2 ? mMinArticleId : 0;
        mUserActionHelper.getCollectQuickNewsValue(mTitle, articleId, new UserActionHelper.GetQuickCollectHistory() {
            @Override
            public void onSuccess(int status, List<QuickNews> newslist) {
                // The flag is reset before handling, so a failed load-more can be retried by
                // scrolling to the bottom again.
                if (type == 2) {
                    mIsLoadingMore = false;
                }
                handleSuccess(type, newslist);
            }

            @Override
            public void onFailure(int failure) {
                if (type == 2) {
                    mIsLoadingMore = false;
                }
                handleFailure(failure);
            }
        });
    }

    /**
     * The parameter is the failure code from the request, not the load type. Code 100 only shows
     * the empty view if nothing is loaded yet; any other code shows the network-error toast.
     */
    private void handleFailure(int type) {
        if (mProgressView != null) {
            mProgressView.setVisibility(View.GONE);
        }
        if (type == 100) {
            if (mQuickNewsList.isEmpty()) {
                updateEmptyState(false);
            }
        } else {
            requestNetError();
        }
    }

    private void handleSuccess(int type, List<QuickNews> flashNewses) {
        if (mProgressView != null) {
            mProgressView.setVisibility(View.GONE);
        }
        // Load-more appends the page. An empty or null page leaves the list, cursor and adapter
        // unchanged.
        if (type == 2) {
            if (flashNewses != null && !flashNewses.isEmpty()) {
                // The new cursor is the id of the page's last element, e.g. a page ending with
                // article 812 gives 812.
                mMinArticleId = flashNewses.get(flashNewses.size() - 1).getArticle_id();
                mQuickNewsList.addAll(flashNewses);

                if (mQuickBox != null) {
                    mQuickBox.put(flashNewses.toArray(new QuickNews[0]));
                }

                mAdapterQuickCollect.notifyDataSetChanged();
            }
        } else {
            // Types 0 and 1 replace the whole list. An empty result also resets the cursor to 0
            // and shows the empty view.
            mQuickNewsList.clear();
            if (flashNewses != null && !flashNewses.isEmpty()) {
                mQuickNewsList.addAll(flashNewses);
                mMinArticleId = mQuickNewsList.get(mQuickNewsList.size() - 1).getArticle_id();

                if (mQuickBox != null) {
                    mQuickBox.put(flashNewses.toArray(new QuickNews[0]));
                }

                updateEmptyState(true);
            } else {
                mMinArticleId = 0;
                updateEmptyState(false);
            }

            mAdapterQuickCollect.notifyDataSetChanged();
        }
    }

    private void requestNetError() {
        // Shown after 1 s through mHandler, so onDestroy drops it if the fragment goes away first.
        mHandler.postDelayed(() -> showToast(getString(R.string.net_err_desc)), 1000);
    }

    private void initView() {
        mRefreshLayout = mRootView.findViewById(R.id.refresh);
        mListView = mRootView.findViewById(R.id.listview_collect_news);
        mProgressView = mRootView.findViewById(R.id.layout_myprogress);
        mEmptyView = ViewFinder.getView(mRootView, R.id.emptyView);

        mAdapterQuickCollect = new AdapterQuickCollect(getActivity(), mQuickNewsList);
        mListView.setAdapter(mAdapterQuickCollect);

        // Reloads after 500 ms and closes the indicator as soon as the request is sent, not when
        // it completes.
        mRefreshLayout.setOnRefreshListener(refreshLayout ->
                mHandler.postDelayed(() -> {
                    loadData(1);
                    if (mRefreshLayout != null) {
                        mRefreshLayout.finishRefresh();
                    }
                }, 500));

        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // Ignores taps while the list is empty.
            if (mAdapterQuickCollect == null || mAdapterQuickCollect.getCount() == 0) {
                return;
            }
            QuickNews news = (QuickNews) parent.getAdapter().getItem(position);
            if (news == null) {
                return;
            }
            // In multiple-choice mode a tap toggles the item and reports the new selection count.
            // Otherwise the tap clears the selection, unchecks the row and opens the detail screen
            // with the item under the "flashnews" extra.
            if (mListView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
                toggleSelectedNews(news.getArticle_id(), news);
                if (mSelectedNews != null && mCallBackCollect != null) {
                    mCallBackCollect.editNum(true, mSelectedNews.size());
                }
            } else {
                if (mSelectedNews != null) {
                    mSelectedNews.clear();
                }
                mListView.setItemChecked(position, false);
                Intent intent = new Intent(getActivity(), ActivityFlashNewsDetail.class);
                intent.putExtra("flashnews", news);
                startActivity(intent);

            }

        });

        mListView.setOnItemLongClickListener((parent, view, position, id) -> {
            // A long press in single mode starts editing: the host is told with count 0, then
            // performItemClick selects the pressed row through the click listener, which brings
            // the count to 1. Returning true consumes every long press.
            if (mListView.getChoiceMode() == ListView.CHOICE_MODE_SINGLE) {
                mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                if (mCallBackCollect != null) {
                    mCallBackCollect.editButton(true);
                    mCallBackCollect.editNum(true, 0);
                }
                mListView.performItemClick(view, position, id);
            }
            return true;
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Fires every time scrolling stops on the last row; loadData skips it while an
                    // earlier load-more request is still pending.
                    boolean scrollToBottom = view.getLastVisiblePosition() == view.getCount() - 1;
                    if (scrollToBottom) {
                        loadData(2);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Adds the item if its article id is absent and removes it if present, so two taps on one row
     * cancel each other.
     */
    private void toggleSelectedNews(long articleId, QuickNews quickNews) {
        if (mSelectedNews == null) {
            mSelectedNews = new LongSparseArray<>();
        }
        if (mSelectedNews.get(articleId) != null) {
            mSelectedNews.remove(articleId);
        } else {
            mSelectedNews.put(articleId, quickNews);
        }
    }

    /**
     * Does nothing unless the user is logged in, something is selected and the network is
     * available. It then sends action 12 once for each selected article; every request completes
     * on its own.
     */
    public void deleCollectNews() {
        if (!UserInfoDBHelper.isLogined()) {
            return;
        }
        if (mSelectedNews == null || mSelectedNews.size() == 0) {
            return;
        }

        if (!NetInfoUtil.isNetworkAvailable(getActivity())) {
            showToast("网络异常，请稍后再试");
            return;
        }

        for (int i = 0; i < mSelectedNews.size(); i++) {
            mSelectedNews.keyAt(i);
            final QuickNews quickNews = mSelectedNews.valueAt(i);
            if (quickNews != null) {
                mUserActionHelper.postUserAction(getActivity(),
                        12,
                        quickNews.getArticle_id(),
                        new UserActionHelper.PostAction() {
                            @Override
                            public void onSuccess(int status, String msg) {
                                // Status 1 removes the item on the UI thread. Status -1 logs the
                                // user out, shows the server message and opens the login screen.
                                // Any other status changes nothing.
                                if (status == 1) {
                                    getActivity().runOnUiThread(() -> removeCollectedNews(quickNews));
                                } else if (status == -1) {
                                    UserInfoDBHelper.logout2();
                                    showToast(msg);
                                    startActivity(new Intent(getActivity(), ActivityUserLogin.class));
                                }
                            }

                            @Override
                            public void onFailure(int failure) {
                                // On failure the list is unchanged; all rows are unchecked and the
                                // adapter is redrawn.
                                if (mListView != null) {
                                    for (int i = 0; i < mAdapterQuickCollect.getCount(); i++) {
                                        mListView.setItemChecked(i, false);
                                    }
                                }
                                refreshData();
                            }

                            // Drops the item from the list, sets is_repin to 0 and writes it back
                            // to the box, then unchecks every row and redraws.
                            private void removeCollectedNews(QuickNews quickNews) {
                                mQuickNewsList.remove(quickNews);

                                quickNews.setIs_repin(0);
                                if (mQuickBox != null) {
                                    mQuickBox.put(quickNews);
                                }

                                if (mListView != null) {
                                    for (int i = 0; i < mAdapterQuickCollect.getCount(); i++) {
                                        mListView.setItemChecked(i, false);
                                    }
                                }
                                refreshData();
                            }
                        });
            }

        }
        // Cleared as soon as the requests are sent, not after they answer, so callbacks rely only
        // on their captured item.
        mSelectedNews.clear();
    }


    /**
     * Only switches the choice mode. It does not clear mSelectedNews or notify the host.
     */
    public void editNews(boolean edit) {
        if (mListView == null) {
            return;
        }
        if (edit) {
            if (mListView.getChoiceMode() == ListView.CHOICE_MODE_SINGLE) {
                mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            }

        } else {
            if (mListView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
                mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            }

        }

    }

    /**
     * Gives the adapter the current list, then shows or hides the empty view to match.
     */
    private void refreshData() {
        if (mAdapterQuickCollect != null) {
            mAdapterQuickCollect.refrenshRead(mQuickNewsList);
        }
        updateEmptyState(!mQuickNewsList.isEmpty());
    }

    /**
     * Does nothing before initView has found the empty view.
     */
    private void updateEmptyState(boolean hasData) {
        if (mEmptyView == null) {
            return;
        }

        mEmptyView.setVisibility(hasData ? View.GONE : View.VISIBLE);
    }

}
