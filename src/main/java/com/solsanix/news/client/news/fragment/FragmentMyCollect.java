/*
 * Shows the user's collected articles in a pull-to-refresh list, loading them through
 * UserActionHelper and saving each loaded article with is_repin 1 in the local ObjectBox store.
 * loadData runs a first load, a reload of page one, or a next page; pages follow a cursor taken
 * from the minid of the last article received. A long press puts the list into multiple-choice
 * mode, after which clicks toggle articles in a selection map and the host activity is told the
 * selection count. deleCollectNews sends one removal per selected article and, for each success,
 * drops it from the list and saves it with is_repin 0.
 */
package com.solsanix.news.client.news.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.solsanix.news.client.ActivityMain;
import com.solsanix.news.client.FragmentBase;
import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.callback.CallBackCollect;
import com.solsanix.news.client.http.UserActionHelper;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.news.ActivityArticleContent;
import com.solsanix.news.client.news.adapter.AdapterCollectNews;
import com.solsanix.news.client.util.ViewFinder;
import com.solsanix.news.client.view.refesh.BCRefreshLayout;
import com.pelsaria.commonutils.net.NetInfoUtil;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Must be attached to an activity implementing CallBackCollect; the load callbacks, the list
 * listeners and the delete path all share mNewsList, the paging cursor and the selection map.
 */
public class FragmentMyCollect extends FragmentBase implements View.OnClickListener {
    public static final String TAG = "FragmentMyCollect";
    private LinearLayout mEmptyView;
    AdapterCollectNews mAdapterCollectNews;
    UserActionHelper mUserActionHelper;
    /**
     * The host activity, cast in onAttach; it is told when edit mode starts and how many rows are
     * selected.
     */
    CallBackCollect callBackCollect;
    BCRefreshLayout refresh;
    public View mProgresView;
    BoxStore boxStore;
    /**
     * Box for NewsArticle in the app-wide ObjectBox store; loads write articles with is_repin 1
     * and successful deletes write them with 0.
     */
    Box<NewsArticle> store;

    public ListView mListView;
    /**
     * Paging cursor: the minid of the last article in the most recent non-empty reply, sent by
     * mode 2 to ask for the next page.
     */
    private long mMinArticleId;
    List<NewsArticle> mNewsList = new ArrayList<>();
    public static final int REQUESTCODE_ACTIVITY_COLLECT = 9;
    /**
     * Selected articles keyed by article id cast to int; created on the first toggle and emptied
     * after a delete or a normal click.
     */
    private SparseArray<NewsArticle> mNewsSparseArray;
    public static boolean isEditor = false;
    /**
     * Created with the fragment, so it posts to the looper of the thread that built it; used for
     * the delayed reloads.
     */
    private Handler handler = new Handler();
    String mTitle = "";

    /**
     * Toggles one article in the selection: an absent id is added and true returned, a present id
     * is removed and false returned. Clicking the same row twice gives sizes 1 then 0.
     */
    private boolean deleNewsIds(int article_id, NewsArticle newsArticle) {
        if (mNewsSparseArray == null) {
            mNewsSparseArray = new SparseArray<>();
        }
        if (mNewsSparseArray.get(article_id) != null) {
            mNewsSparseArray.delete(article_id);

            return false;
        } else {
            mNewsSparseArray.put(article_id, newsArticle);
            return true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelAll();
    }

    private void initView() {
        refresh = mRootView.findViewById(R.id.refresh);
        mListView = mRootView.findViewById(R.id.listview_collect_news);
        mProgresView = mRootView.findViewById(R.id.layout_myprogress);
        mEmptyView = ViewFinder.getView(mRootView, R.id.emptyView);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Waits 500 ms, then reloads page one with mode 1; the spinner is stopped right
                // after the request is sent, not when the reply arrives.
                handler.postDelayed(() -> {
                    loadData(1);
                    refresh.finishRefresh();
                }, 500);

            }
        });


        mListView.setOnItemClickListener((parent, view, position, id) -> {
            // In edit mode a click only toggles the row in the selection and reports the new count
            // to the host; ListView has already flipped the row's checked state before this
            // listener runs.
            if (mListView.getChoiceMode() == AbsListView.CHOICE_MODE_MULTIPLE) {
                NewsArticle adapterItem = (NewsArticle) parent.getAdapter().getItem(position);
                int article_id = (int) adapterItem.getArticle_id();
                deleNewsIds(article_id, adapterItem);
                if (mNewsSparseArray != null) {
                    callBackCollect.editNum(true, mNewsSparseArray.size());
                }
            } else {
                // Outside edit mode any leftover selection is dropped and the row is unchecked
                // before the article is opened.
                if (mNewsSparseArray != null) {
                    mNewsSparseArray.clear();
                }
                if (mListView != null) {
                    mListView.setItemChecked(position, false);
                }
                if (null != mNewsList) {
                    NewsArticle newsArticle = (NewsArticle) mAdapterCollectNews.getItem(position);
                    if (newsArticle != null) {
                        // Opens the article with its list position and the Favorite start code;
                        // the result comes back under REQUESTCODE_ACTIVITY_COLLECT.
                        Intent intent = new Intent(getActivity(), ActivityArticleContent.class);
                        intent.putExtra(ActivityMain.Companion.getKEY_NEWS_POSITION(), position);
                        intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), newsArticle);
                        intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.Favorite.getCode());
                        startActivityForResult(intent, REQUESTCODE_ACTIVITY_COLLECT);
                    }
                }
            }
        });
        mListView.setOnItemLongClickListener((parent, view, position, id) -> {
            // Enters edit mode only from single choice: the host shows its edit button with a
            // count of 0, then performItemClick runs the pressed row through the multiple-choice
            // branch above, so it becomes the first selected item and the count goes to 1.
            // Returning true consumes the long press in every mode.
            if (mListView.getChoiceMode() == AbsListView.CHOICE_MODE_SINGLE) {
                mListView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
                callBackCollect.editButton(true);
                callBackCollect.editNum(true, 0);
                mListView.performItemClick(view, position, id);
            }
            return true;
        });

        // 监听ListView滚动事件
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Asks for the next page once scrolling stops with the last item in view.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    loadData(2);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * true hides the empty view and false shows it; the list itself is not hidden here.
     */
    private void isHideMyPostArticle(boolean isHide) {
        if (isHide) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    private void requestNetError() {
        // A local Handler on the calling thread's looper; the toast is posted 1 s later and
        // skipped if the fragment has lost its activity by then.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            Activity activity = getActivity();
            if (activity != null) {
                showToast(activity.getResources().getString(R.string.net_err_desc));
            }
        }, 1000);
    }

    @Override
    public void onHiddenChanged(boolean hide) {
        super.onHiddenChanged(hide);
        handler.postDelayed(() -> {
            loadData(1);
            refresh.finishRefresh();
        }, 500);
        if (mAdapterCollectNews != null) {
            mAdapterCollectNews.notifyDataSetChanged();
        }
    }

    private int mPosition;

    private int mMode;

    /**
     * Stores position under "position"; onCreate reads it back, using 1 when no arguments are set,
     * and modes 0 and 1 pass it to getCollectNewsValue.
     */
    public static FragmentMyCollect newInstance(int position) {

        FragmentMyCollect f = new FragmentMyCollect();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement CallBackCollect, or this cast throws
        // ClassCastException.
        callBackCollect = (CallBackCollect) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 得到上一个界面传过来的信息
         */
        boxStore = NewsApplication.getApp().getBoxStore();
        store = boxStore.boxFor(NewsArticle.class);
        if (getArguments() != null) {
            mPosition = getArguments().getInt("position");

        } else {
            mPosition = 1;
        }

        mUserActionHelper = new UserActionHelper();

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching. loadData(0) only sends the request, and its reply uses the
        // list, refresh layout and progress view that initView binds right after it.
        mRootView = inflater.inflate(R.layout.fragment_collect_news, container, false);
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        loadData(0);
        initView();
        return mRootView;
    }

    public void RefreshSearchData(String strSearch) {
        // The search text is kept in mTitle and sent with every later load, including paging,
        // until it is replaced.
        mTitle = strSearch;
        loadData(1);
    }

    public void loadData(int mode) {

        // Any exception thrown while starting a request is printed and otherwise ignored.
        try {
            switch (mode) {
                case 0:
                    // First load: only a non-empty reply replaces mNewsList and gets a new
                    // adapter. Every article is saved with is_repin 1 in one transaction, and the
                    // cursor is taken from the last one. An empty or null reply shows the empty
                    // view instead.
                    mUserActionHelper.getCollectNewsValue(mTitle, mPosition, 0, new UserActionHelper.GetCollectHistory() {
                        @Override
                        public void onSuccess(int code, List<NewsArticle> data) {
                            if (data != null && !data.isEmpty()) {
                                mNewsList = data;
                                boxStore.runInTx(() -> {
                                    for (NewsArticle newsArticle : mNewsList) {
                                        newsArticle.setIs_repin(1);
                                        store.put(newsArticle);
                                    }
                                });
                                mAdapterCollectNews = new AdapterCollectNews(getActivity(), mNewsList);
                                mListView.setAdapter(mAdapterCollectNews);
                                mMinArticleId = mNewsList.get(mNewsList.size() - 1).getMinid();
                                mAdapterCollectNews.notifyDataSetChanged();
                                isHideMyPostArticle(true);
                            } else {
                                isHideMyPostArticle(false);
                            }
                            mProgresView.setVisibility(View.GONE);
                            refresh.finishRefresh();
                        }

                        @Override
                        public void onFailure(int code) {
                            // Code 100 is treated as having no collected articles; any other
                            // failure shows the network error toast after 1 s. Both paths hide the
                            // progress view.
                            if (code == 100) {
                                isHideMyPostArticle(false);
                            } else {
                                requestNetError();
                            }
                            mProgresView.setVisibility(View.GONE);
                            refresh.finishRefresh();
                        }
                    });
                    break;
                case 1:
                    // Reload of page one: mNewsList stays the same object and only its contents
                    // are replaced, so an existing adapter is notified rather than rebuilt. The
                    // cursor moves only on a non-empty reply; for example, a reply ending in minid
                    // 480 sets it to 480, while an empty reply keeps the old value.
                    mUserActionHelper.getCollectNewsValue(mTitle, mPosition, 0, new UserActionHelper.GetCollectHistory() {
                        @Override
                        public void onSuccess(int code, List<NewsArticle> data) {
                            if (data != null) {
                                boxStore.runInTx(() -> {
                                    for (NewsArticle newsArticle : data) {
                                        newsArticle.setIs_repin(1);
                                        store.put(newsArticle);
                                    }
                                });
                                isHideMyPostArticle(true);
                                mNewsList.clear();
                                mNewsList.addAll(data);
                                if (!data.isEmpty()) {
                                    mMinArticleId = data.get(data.size() - 1).getMinid();
                                }

                                if (mAdapterCollectNews != null) {
                                    mAdapterCollectNews.notifyDataSetChanged();
                                } else {
                                    mAdapterCollectNews = new AdapterCollectNews(getActivity(), mNewsList);
                                    mListView.setAdapter(mAdapterCollectNews);
                                }
                            } else {
                                // A null reply clears the list and shows the empty view.
                                mNewsList.clear();
                                if (mAdapterCollectNews != null) {
                                    mAdapterCollectNews.notifyDataSetChanged();
                                }
                                isHideMyPostArticle(false);
                            }

                        }

                        @Override
                        public void onFailure(int code) {
                            if (code == 100) {
                                isHideMyPostArticle(false);
                            } else {
                                requestNetError();
                            }
                        }
                    });
                    // Runs right after the request is sent, before its reply.
                    refresh.finishRefresh();
                    break;
                case 2:
                    // Paging passes 0 instead of mPosition, together with the cursor from the
                    // previous page. A reply is used only while mMinArticleId is still the cursor
                    // it was asked with, so a second request for the same page adds nothing.
                    final long fromMinId = mMinArticleId;
                    mUserActionHelper.getCollectNewsValue(mTitle, 0, mMinArticleId, new UserActionHelper.GetCollectHistory() {
                        @Override
                        public void onSuccess(int code, List<NewsArticle> data) {
                            // A mode 1 reload that moves the cursor also voids a page reply still
                            // in flight: a page asked from cursor 500 is dropped if the reload has
                            // meanwhile set the cursor to 480.
                            if (data != null && !data.isEmpty() && fromMinId == mMinArticleId) {
                                mMinArticleId = data.get(data.size() - 1).getMinid();
                                mNewsList.addAll(data);
                                if (mAdapterCollectNews != null) {
                                    mAdapterCollectNews.notifyDataSetChanged();
                                }
                            }

                        }

                        @Override
                        public void onFailure(int code) {
                            // Only code 100 has an effect, showing the empty view; other failures
                            // leave the list as it is.
                            if (code == 100) {
                                isHideMyPostArticle(false);
                            }
                        }
                    });
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void deleCollectNews() {
        try {
            // Nothing happens unless a user is logged in. Each selected article gets its own
            // request with action 3, so replies arrive and are handled one by one.
            if (UserInfoDBHelper.isLogined()) {
                // The selection map is cleared after the loop, once all requests are sent and
                // before any reply arrives, so the callbacks work from their captured article.
                for (int i = 0; i < mNewsSparseArray.size(); i++) {
                    int keyAt = mNewsSparseArray.keyAt(i);
                    final NewsArticle article = mNewsSparseArray.get(keyAt);
                    if (article != null) {

                        if (NetInfoUtil.isNetworkAvailable(getActivity())) {
                            mUserActionHelper.postUserAction(getActivity(), 3, article.getArticle_id(), new UserActionHelper.PostAction() {
                                @Override
                                public void onFailure(int code) {
                                    // A failed removal unchecks every row and redraws the current
                                    // list, leaving the article in place.
                                    if (mAdapterCollectNews != null) {
                                        for (int i = 0; i < mAdapterCollectNews.getCount(); i++) {
                                            mListView.setItemChecked(i, false);
                                        }
                                    }
                                    refreshData();
                                }

                                @Override
                                public void onSuccess(int code, String data) {
                                    // Code 1 means removed: on the UI thread the article leaves
                                    // mNewsList and is saved with is_repin 0. All rows are then
                                    // unchecked and the adapter gets the shorter list.
                                    if (code == 1) {
                                        getActivity().runOnUiThread(() -> {
                                            mNewsList.remove(article);
                                            article.setIs_repin(0);
                                            store.put(article);
                                            if (mAdapterCollectNews != null) {
                                                for (int i = 0; i < mAdapterCollectNews.getCount(); i++) {
                                                    mListView.setItemChecked(i, false);
                                                }
                                            }
                                            refreshData();
                                        });


                                    } else {
                                        // Code -1 logs the user out, shows the returned text and
                                        // opens the login screen; other codes are ignored.
                                        if (code == -1) {
                                            UserInfoDBHelper.logout2();
                                            showToast(data);
                                            startActivity(new Intent(getActivity(), ActivityUserLogin.class));
                                        }
                                    }
                                }
                            });
                        } else {
                            // Without network, each selected article shows this toast once and no
                            // request is sent.
                            showToast("网络异常，请稍后再试");
                        }


                    }
                }
                //清除
                mNewsSparseArray.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches between single and multiple choice only when the current mode differs; it neither
     * clears the selection map nor unchecks rows.
     */
    public void editNews(boolean isEdite) {
        if (isEdite) {
            if (mListView.getChoiceMode() == AbsListView.CHOICE_MODE_SINGLE) {//如果是默认样式，切换为选择样式
                mListView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
            }
        } else {
            if (mListView.getChoiceMode() == AbsListView.CHOICE_MODE_MULTIPLE) {//选择样式切换为默认样式
                mListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            }
        }
    }

    /**
     * Passes the current list to the adapter. The empty view is shown when the list is null or
     * empty.
     */
    private void refreshData() {
        // Both branches need an adapter created by an earlier load.
        if (mNewsList != null && !mNewsList.isEmpty()) {
            mAdapterCollectNews.refrenshRead(mNewsList);
        } else {
            mAdapterCollectNews.clearDataFromNewsList();
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
