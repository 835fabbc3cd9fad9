/*
 * Shows the signed-in user's collected articles in a pull-to-refresh list and lets the user remove
 * them in a multi-select mode. onCreate gets the ObjectBox box, the "position" argument and a
 * UserActionHelper; onCreateView starts the first load with loadData(0) and then wires the views
 * in initView. Swipe, hide/show changes and scrolling to the bottom call loadData again, and each
 * page received is written to the box with is_repin set to 1. A long press switches the list to
 * multiple choice and reports to the host's CallBackCollect; deleCollectNews then posts action 3
 * for each selected article, and removeCollected drops each confirmed one from the list and clears
 * its flag in the box.
 */
package com.solsanix.news.client.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.db.UserInfoDBHelper;
import com.solsanix.news.client.logic.UserActionHelper;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.ui.ActivityArticleContent;
import com.solsanix.news.client.ui.ActivityMain;
import com.solsanix.news.client.ui.adapter.news.AdapterCollectNews;
import com.solsanix.news.client.ui.callback.CallBackCollect;
import com.solsanix.news.client.ui.login.ActivityUserLogin;
import com.solsanix.news.client.util.NetInfoUtil;
import com.solsanix.news.client.util.ViewFinder;
import com.lzy.okgo.OkGo;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

public class FragmentMyCollect extends FragmentBase implements View.OnClickListener {
    public static final String TAG = FragmentMyCollect.class.getSimpleName();
    /**
     * Request code passed to startActivityForResult when an article is opened from this list.
     */
    public static final int REQUESTCODE_ACTIVITY_COLLECT = 9;
    public static boolean isEditor = false;
    SwipeRefreshLayout refreshLayout;
    public ListView mListView;
    public View mProgresView;
    private LinearLayout emptyView;
    AdapterCollectNews adapter;
    /**
     * Case 0 of loadData replaces this list with the server's list and builds the adapter on it;
     * cases 1 and 2 change it in place and then notify that adapter.
     */
    List<NewsArticle> newsList = new ArrayList();
    /**
     * Delays refresh work by 500 ms, both after a swipe and after a hide/show change.
     */
    private Handler handler = new Handler();
    /**
     * Keyed by article id cast to int, not by row position, so a row keeps its selection if the
     * list shifts. Created lazily by toggleSelection, so it stays null until the first tap in
     * multiple-choice mode.
     */
    private SparseArray<NewsArticle> selectedNews;
    /**
     * The host activity, cast in onAttach; it receives the edit-mode flag and the running
     * selection count.
     */
    CallBackCollect callback;
    Box<NewsArticle> newsBox;
    BoxStore boxStore;
    UserActionHelper userActionHelper;
    /**
     * Load-more cursor: the minid of the last article of the most recent page, sent by loadData(2)
     * to fetch the page after it.
     */
    private long lastMinId;

    /**
     * Read from the "position" argument, or 1 without arguments; sent as the first argument of the
     * initial and refresh requests, while load-more sends 0.
     */
    private int position;

    public FragmentMyCollect() {
    }

    private void initView() {
        refreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.refresh);

        mListView = (ListView) mRootView.findViewById(R.id.listview_collect_news);
        mProgresView = mRootView.findViewById(R.id.layout_myprogress);
        emptyView = ViewFinder.getView(mRootView, R.id.layout_empty);

        refreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.color_primary_day_blue));
        // Posting defers the spinner until the layout has been attached and measured.
        refreshLayout.post(() -> startRefreshing());
        refreshLayout.setOnRefreshListener(() -> onRefreshRequested());

        mListView.setOnItemClickListener((parent, view, position, id) -> {
            onItemClick(parent, view, position, id);
        });
        mListView.setOnItemLongClickListener((parent, view, position, id) -> {
            return onItemLongClick(parent, view, position, id);
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Example: with 20 rows, idle scrolling that shows position 19 equals getCount() -
                // 1 and loads more. With 0 rows, -1 equals -1, so an idle scroll state on an empty
                // list also asks for more.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && view.getLastVisiblePosition() == view.getCount() - 1) {
                    loadData(2);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * The section number is stored under "position", the key onCreate reads back.
     */
    public static FragmentMyCollect newInstance(int sectionNumber) {
        FragmentMyCollect fragment = new FragmentMyCollect();
        Bundle bundle = new Bundle();
        bundle.putInt("position", sectionNumber);

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Guarded because it runs from a delayed runnable, by which time the fragment may no longer be
     * attached.
     */
    private void showNetErr() {
        if (getActivity() != null) {
            showToast(getActivity().getResources().getString(R.string.net_err_desc));
        }
    }

    /**
     * The spinner is cleared right after loadData(1) is called rather than when its reply arrives,
     * and loadData(1) clears it again itself.
     */
    private void refreshAndLoad() {
        refreshLayout.setRefreshing(true);
        loadData(1);
        refreshLayout.setRefreshing(false);
    }

    /**
     * newsList starts as an empty list, so the else branch, which empties the adapter and shows
     * the empty view, runs only if the field was set to null.
     */
    private void refreshAdapter() {
        if (newsList != null) {
            adapter.refrenshRead(newsList);
        } else {
            adapter.clearDataFromNewsList();
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the network-error toast one second after a failed load, through a new Handler rather
     * than the shared field.
     */
    private void showNetErrDelayed() {
        new android.os.Handler().postDelayed(() -> {
                    showNetErr();
                }
                , 1000);
    }

    /**
     * In single mode, switches to multiple choice, tells the host editing has begun with 0
     * selected, then simulates a tap so onItemClick counts the pressed row as the first selection.
     * Returning true consumes the long press so it does not also act as a normal click.
     */
    private boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        if (mListView.getChoiceMode() == ListView.CHOICE_MODE_SINGLE) {
            mListView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
            callback.editButton(true);
            callback.editNum(true, 0);
            mListView.performItemClick(view, position, id);
        }
        return true;
    }

    /**
     * The flag is inverted: true means the list has content, so the empty view is hidden; false
     * shows it.
     */
    private void setEmptyVisible(boolean isShow) {
        if (isShow) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flips one key and returns the new state. Example: key 42 absent is put and returns true, and
     * a second call with 42 deletes it and returns false.
     */
    private boolean toggleSelection(int position, NewsArticle news) {
        boolean isChecked;
        if (selectedNews == null) {
            selectedNews = new SparseArray<>();
        }
        if (selectedNews.get(position) != null) {
            selectedNews.delete(position);
            isChecked = false;
        } else {
            selectedNews.put(position, news);
            isChecked = true;
        }
        return isChecked;
    }

    private void onRefreshRequested() {
        handler.postDelayed(() -> refreshData(), 500);
    }

    private void startRefreshing() {
        refreshLayout.setRefreshing(true);
    }

    /**
     * Stops the spinner right after the request is sent, not when the reply arrives.
     */
    private void refreshData() {
        loadData(1);
        refreshLayout.setRefreshing(false);

    }

    /**
     * In multiple mode a tap toggles the article and reports the new selection size to the host.
     * In single mode it clears any old selection and unchecks the row, then opens the article with
     * its position, the article itself and the Favorite start code.
     */
    private void onItemClick(AdapterView parent, View view, int position, long id) {

        if (mListView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
            NewsArticle news = (NewsArticle) parent.getAdapter().getItem(position);
            toggleSelection((int) news.getArticle_id(), news);
            if (selectedNews != null) {
                callback.editNum(true, selectedNews.size());
            }
        } else {
            if (selectedNews != null)
                selectedNews.clear();
            if (mListView != null) {
                mListView.setItemChecked(position, false);
            }
            if (newsList != null) {
                NewsArticle news = (NewsArticle) adapter.getItem(position);
                if (news != null) {
                    Intent intent = new Intent(getActivity(), ActivityArticleContent.class);
                    intent.putExtra(ActivityMain.Companion.getKEY_NEWS_POSITION(), position);
                    intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(),news);
                    intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.Favorite.getCode());
                    startActivityForResult(intent, FragmentMyCollect.REQUESTCODE_ACTIVITY_COLLECT);
                }
            }
        }
    }

    /**
     * Runs only for a logged-in user, and sends one request per selected article. The selection is
     * cleared as soon as the requests are sent, not after the replies, and any exception is
     * printed and swallowed.
     */
    public void deleCollectNews() {
        try {
            if (UserInfoDBHelper.isLogined()) {
                for (int i = 0; i < selectedNews.size(); i++) {
                    int key = selectedNews.keyAt(i);
                    NewsArticle selected = selectedNews.get(key);
                    if (selected != null) {
                        if (NetInfoUtil.isNetworkAvailable(getActivity())) {

                            // Action 3 is posted with the article's id; each callback captures its
                            // own selected article, so replies arriving in any order remove the
                            // right one.
                            userActionHelper.postUserAction(getActivity(), 3, selected.getArticle_id(), new UserActionHelper.PostAction() {
                                @Override
                                public void onSuccess(int code, String msg) {
                                    // Code 1 removes the article on the UI thread, and code -1
                                    // logs the user out, shows the server's message and opens the
                                    // login screen; other codes are ignored.
                                    if (code == 1) {
                                        getActivity().runOnUiThread(() -> {
                                            removeCollected(selected);
                                        });
                                    } else if (code == -1) {
                                        UserInfoDBHelper.logout2();
                                        showToast(msg);
                                        startActivity(new Intent(getActivity(), ActivityUserLogin.class));
                                    }
                                }

                                @Override
                                public void onFailure(int code) {
                                    // On failure every row is unchecked and the adapter is redrawn
                                    // from the unchanged list, so the article stays visible.
                                    if(adapter!=null){
                                        for(int i=0;i<adapter.getCount();i++){
                                            mListView.setItemChecked(i,false);
                                        }
                                    }
                                    refreshAdapter();
                                }
                            });
                        } else {
                            showToast("网络异常，请稍后再试");
                        }
                    }
                }
                selectedNews.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter shadows the field of the same name, so this acts on one article only. Clearing
     * is_repin and storing it keeps the local copy in line with the server, and every row is
     * unchecked before the adapter is redrawn.
     */
    private void removeCollected(NewsArticle selectedNews) {
        newsList.remove(selectedNews);
        selectedNews.setIs_repin(0);
        newsBox.put(selectedNews);
        if(adapter!=null){
            for(int i=0;i< adapter.getCount();i++){
                mListView.setItemChecked(i,false);
            }
        }
        refreshAdapter();
    }

    /**
     * The parameter shadows the static isEditor, which this method does not change; only the
     * list's choice mode follows the argument.
     */
    public void editNews(boolean isEditor) {
        if (isEditor) {
            if (mListView.getChoiceMode() == ListView.CHOICE_MODE_SINGLE) {
                mListView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
            }
        } else {
            if (mListView.getChoiceMode() == ListView.CHOICE_MODE_MULTIPLE) {
                mListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            }
        }
    }

    /**
     * 0初始化 1刷新 2加载更多
     */
    public void loadData(int status) {
        switch (status) {
            case 0:
                try {
                    // The list is replaced only when the reply has articles, and they are all
                    // flagged in one box transaction before a new adapter is built and the cursor
                    // is set from the last one. An empty or null reply shows the empty view
                    // instead, and the progress view and spinner are hidden either way.
                    userActionHelper.getCollectNewsValue(position, 0, new UserActionHelper.GetCollectHistory() {
                        @Override
                        public void onSuccess(int code, List<NewsArticle> newsArticles) {
                            if (newsArticles != null && !newsArticles.isEmpty()) {
                                newsList = newsArticles;

                                boxStore.runInTx(() -> markCollected());

                                adapter = new AdapterCollectNews(getActivity(), newsList);
                                mListView.setAdapter(adapter);
                                lastMinId = newsList.get(newsList.size() - 1).getMinid();
                                adapter.notifyDataSetChanged();
                                setEmptyVisible(true);

                            } else {
                                setEmptyVisible(false);

                            }
                            mProgresView.setVisibility(View.GONE);
                            refreshLayout.setRefreshing(false);
                        }

                        // Writes is_repin = 1 for every article now held in newsList.
                        private void markCollected() {
                            for (NewsArticle article : newsList) {
                                article.setIs_repin(1);
                                newsBox.put(article);
                            }
                        }

                        @Override
                        public void onFailure(int code) {
                            mProgresView.setVisibility(View.GONE);
                            refreshLayout.setRefreshing(false);
                            // Code 100 shows the empty view instead of the network-error toast.
                            if (code == 100) {
                                setEmptyVisible(false);
                            } else {
                                showNetErrDelayed();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 1:
                try {
                    userActionHelper.getCollectNewsValue(position, 0, new UserActionHelper.GetCollectHistory() {
                        @Override
                        public void onSuccess(int code, List<NewsArticle> newsArticles) {
                            // Unlike case 0, a non-null empty reply is accepted: the list is
                            // cleared and refilled in place, so the adapter keeps the same list
                            // object. The cursor moves only when the page has articles, so an
                            // empty reply leaves the old cursor.
                            if (newsArticles != null) {
                                boxStore.runInTx(() -> markCollected(newsArticles));
                                setEmptyVisible(true);
                                newsList.clear();
                                newsList.addAll(newsArticles);
                                if (!newsArticles.isEmpty()) {
                                    lastMinId = newsArticles.get(newsArticles.size() - 1).getMinid();
                                }
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // A null reply empties the list and shows the empty view.
                                newsList.clear();
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                                setEmptyVisible(false);
                            }
                        }

                        private void markCollected(List<NewsArticle> newsArticles) {
                            for (NewsArticle article : newsArticles) {
                                article.setIs_repin(1);
                                newsBox.put(article);
                            }
                        }

                        @Override
                        public void onFailure(int code) {
                            if (code == 100) {
                                setEmptyVisible(false);
                            } else {
                                showNetErrDelayed();
                            }
                        }
                    });
                    // Clears the spinner as soon as the request is started, not when its reply
                    // comes in.
                    refreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:

                try {
                    // Load-more sends position 0 with the saved cursor, and lastMinId then
                    // advances to the last article of the new page. A reply is used only while
                    // lastMinId is still the cursor it was asked with, so a second request for
                    // the same page adds nothing.
                    final long fromMinId = lastMinId;
                    userActionHelper.getCollectNewsValue(0, lastMinId, new UserActionHelper.GetCollectHistory() {
                        @Override
                        public void onSuccess(int code, List<NewsArticle> newsArticles) {
                            if (newsArticles != null && !newsArticles.isEmpty() && fromMinId == lastMinId) {
                                lastMinId = newsArticles.get(newsArticles.size() - 1).getMinid();
                                newsList.addAll(newsArticles);
                                if (adapter != null) {
                                    adapter.notifyDataSetChanged();
                                }
                            }

                        }

                        @Override
                        public void onFailure(int code) {
                            // Only code 100 changes the screen; other load-more failures are
                            // dropped without a message.
                            if (code == 100) {
                                setEmptyVisible(false);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CallBackCollect, otherwise this cast throws
        // ClassCastException.
        callback = (CallBackCollect) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The box comes from the application-wide store, so every write here goes to the shared
        // local database.
        boxStore = NewsApplication.getApp().getBoxStore();
        newsBox = boxStore.boxFor(NewsArticle.class);
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        } else {
            position = 1;
        }
        userActionHelper = new UserActionHelper();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_collect_news, container, false);
        if (mRootView != null) {
            // A root that still has a parent is detached before it is returned to the fragment
            // manager.
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        // The initial load is started before initView; its callbacks use refreshLayout and
        // mListView, which initView assigns.
        loadData(0);
        initView();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every pending OkGo request on the shared instance, not only the ones this
        // fragment started.
        OkGo.getInstance().cancelAll();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Both hiding and showing schedule a refresh 500 ms later, and the current list is redrawn
        // at once.
        handler.postDelayed(() -> refreshAndLoad(), 500);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
