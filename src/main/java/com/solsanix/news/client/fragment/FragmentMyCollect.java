/*
 * Shows the user's collected articles in a ListView and lets them pick several to remove. Loading
 * goes through UserActionHelper.getCollectNewsValue, with a separate callback object for the first
 * load, the refresh load and the next-page load. A long press flips the list from single to
 * multiple choice and reports the picked count to the host through CallBackCollect. Picks are kept
 * in mNewsSparseArray, and deleCollectNews sends one removal action per pick and then empties it.
 * A normal tap opens the article screen. The host activity must implement CallBackCollect, and
 * initView must run before a status-1 load.
 */
package com.solsanix.news.client.fragment;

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

import androidx.annotation.Nullable;

import com.solsanix.news.client.R;
import com.solsanix.news.client.adapter.news.AdapterCollectNews;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.article.ActivityArticleContent;
import com.solsanix.news.client.callback.CallBackCollect;
import com.solsanix.news.client.database.UserInfoDBHelper;
import com.solsanix.news.client.http.UserActionHelper;
import com.solsanix.news.client.main.ActivityMain;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.util.NetInfoUtil;
import com.solsanix.news.client.util.ViewFinder;
import com.solsanix.news.client.view.refesh.BCRefreshLayout;
import com.lzy.okgo.OkGo;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：文章收藏
 */
public class FragmentMyCollect extends FragmentBase implements View.OnClickListener {
    /**
     * Request code sent with the article screen launch, so its result can be matched back to this
     * list.
     */
    public static final int REQUESTCODE_ACTIVITY_COLLECT = 9;
    AdapterCollectNews mAdapterCollectNews;
    UserActionHelper mUserActionHelper;
    public static final String TAG = "FragmentMyCollect";
    public ListView mListView;
    public View mProgresView;
    private int mMode;
    /**
     * Picked items in multiple-choice mode, keyed by article id narrowed to int; created lazily on
     * the first pick, so it stays null until then.
     */
    private SparseArray<NewsArticle> mNewsSparseArray;
    /**
     * Read from the "position" argument, 1 when there are no arguments; sent as the first
     * parameter of the status 0 and 1 requests.
     */
    private int mPosition;
    List<NewsArticle> mNewsList = new ArrayList<>();
    /**
     * Cursor sent with the status-2 page request, together with a first parameter of 0.
     */
    long mMinArticleId;

    private LinearLayout mEmptyView;

    /**
     * The host activity, cast in onAttach; it receives edit-mode and picked-count updates.
     */
    CallBackCollect callBackCollect;
    BoxStore boxStore;
    /**
     * Box for NewsArticle, opened in onCreate from the application's ObjectBox store.
     */
    Box<NewsArticle> store;
    BCRefreshLayout refresh;

    /**
     * Toggles a pick: an existing key is removed and false returned, otherwise the article is
     * stored and true returned. Tapping article 42 twice first stores key 42 (true), then removes
     * it (false), so the map size equals the number of rows currently picked.
     */
    private boolean deleNewsIds(int position, NewsArticle newsArticle) {

        if (mNewsSparseArray == null) {
            mNewsSparseArray = new SparseArray();
        }
        boolean result;
        if (mNewsSparseArray.get(position) != null) {
            mNewsSparseArray.delete(position);
            result = false;
        } else {
            mNewsSparseArray.put(position, newsArticle);
            result = true;
        }

        return result;
    }

    private void initView() {
        refresh = mRootView.findViewById(R.id.refresh);
        mListView = (ListView) mRootView.findViewById(R.id.listview_collect_news);
        mProgresView = (View) mRootView.findViewById(R.id.layout_myprogress);
        mEmptyView = ViewFinder.getView(mRootView, R.id.layout_my_aticle_empty);
        refresh.setOnRefreshListener(new O00OooOO(this));
        mListView.setOnItemClickListener((adapterView, view, i, j) -> {
            // Choice mode 2 is CHOICE_MODE_MULTIPLE: in edit mode a tap only toggles the pick and
            // sends the new count to the host, it does not open the article.
            if (mListView.getChoiceMode() == 2) {
                //选中样式下的点击事件
                NewsArticle newsArticle = (NewsArticle) adapterView.getAdapter().getItem(i);
                deleNewsIds((int) newsArticle.getArticle_id(), newsArticle);
                if (mNewsSparseArray != null) {
                    callBackCollect.editNum(true, mNewsSparseArray.size());
                }
            } else {
                //正常点击事件
                if (mNewsSparseArray != null) {
                    mNewsSparseArray.clear();
                }
                if (mListView != null) {
                    // In single-choice mode the tap would leave the row checked; unchecking keeps
                    // normal rows unhighlighted.
                    mListView.setItemChecked(i, false);
                }
                if (mNewsList != null) {
                    NewsArticle newsArticle = (NewsArticle) mAdapterCollectNews.getItem(i);
                    if (newsArticle != null) {
                        Intent intent = new Intent(getActivity(), ActivityArticleContent.class);
                        intent.putExtra(ActivityMain.Companion.getKEY_NEWS_POSITION(), i);
                        intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), newsArticle);
                        intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.Favorite.getCode());
                        // Fragment.startActivityForResult routes the result back to this fragment
                        // under request code 9.
                        startActivityForResult(intent, REQUESTCODE_ACTIVITY_COLLECT);
                    }
                }
            }
        });


        mListView.setOnItemLongClickListener((adapterView, view, i, j) -> {
            // Only a long press in single-choice mode (1) enters edit mode. performItemClick then
            // replays the press as a tap, which in multiple mode picks that row, so the host sees
            // count 0 and then 1. Returning true consumes the press, so no extra click fires.
            if (mListView.getChoiceMode() == 1) {
                mListView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
                callBackCollect.editButton(true);
                callBackCollect.editNum(true, 0);
                mListView.performItemClick(view, i, j);
            }
            return true;
        });
        mListView.setOnScrollListener(new O00Oo0oo(this));
    }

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

    /**
     * Stores position in the "position" argument, which onCreate reads back; arguments survive
     * fragment re-creation.
     */
    public static FragmentMyCollect newInstance(int position) {
        FragmentMyCollect fra = new FragmentMyCollect();
        Bundle b = new Bundle();
        b.putInt("position", position);
        fra.setArguments(b);
        return fra;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Hands mNewsList to the adapter's refrenshRead; with a null list the adapter is cleared and
     * the empty placeholder is shown.
     */
    final void refreshData() {
        if (mNewsList != null) {
            mAdapterCollectNews.refrenshRead(mNewsList);
        } else {
            mAdapterCollectNews.clearDataFromNewsList();
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; used for the delayed reload
     * in onHiddenChanged.
     */
    Handler handler = new Handler();

    /**
     * Shows the network error text one second later, and only if an activity is still attached,
     * since its resources are needed for the text.
     */
    final void requestNetError() {
        new Handler()
                .postDelayed(() -> {
                    Activity activity = getActivity();
                    if (activity != null) {
                        showToast(activity.getResources().getString(R.string.net_err_desc));
                    }
                }, 1000);
    }

    /**
     * Works only for a logged-in user. Each picked article triggers postUserAction with action
     * code 3 and its id, and the reply goes to an O00OoO0O built with this fragment and that
     * article. When offline, the toast appears once per pick. The picks are cleared after the loop
     * without looking at any response; when not logged in they are kept.
     */
    public void deleCollectNews() {
        try {
            if (UserInfoDBHelper.isLogined()) {
                for (int i = 0; i < mNewsSparseArray.size(); i++) {
                    final int position = mNewsSparseArray.keyAt(i);
                    final NewsArticle article = mNewsSparseArray.get(position);
                    if (article != null) {
                        if (NetInfoUtil.isNetworkAvailable(getActivity())) {
                            mUserActionHelper.postUserAction(getActivity(), 3, article.getArticle_id(), new O00OoO0O(this, article));
                        } else {
                            showToast("网络异常，请稍后再试");
                        }
                    }
                }
                mNewsSparseArray.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches only between single and multiple choice; any other mode is left as is, and picks
     * are not cleared here.
     */
    public void editNews(boolean isEditor) {
        if (isEditor) {
            if (mListView.getChoiceMode() == AbsListView.CHOICE_MODE_SINGLE) {
                mListView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
            }
        } else {
            if (mListView.getChoiceMode() == AbsListView.CHOICE_MODE_MULTIPLE) {
                mListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            }
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any host that does not implement CallBackCollect makes this cast throw
        // ClassCastException on attach.
        callBackCollect = (CallBackCollect) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boxStore = NewsApplication.getApp().getBoxStore();
        store = boxStore.boxFor(NewsArticle.class);
        if (getArguments() != null) {
            mPosition = getArguments().getInt("position");
        } else {
            mPosition = 1;
        }
        mUserActionHelper = new UserActionHelper();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_collect_news, container, false);
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        }
        // Running before initView is allowed because status 0 does not touch refresh; status 1
        // calls refresh.finishRefresh and needs initView first.
        loadData(0);
        initView();
        return mRootView;
    }

    public void loadData(int load_status) {
        try {
            // Status 0 is the first load; status 1 repeats the same request and ends the refresh
            // animation right after the call returns; status 2 asks for the next page from
            // mMinArticleId. Other values do nothing, and exceptions are printed and swallowed.
            switch (load_status) {
                case 0:
                    mUserActionHelper.getCollectNewsValue(mPosition, 0, new O00Oo(this));
                    break;
                case 1:
                    mUserActionHelper.getCollectNewsValue(mPosition, 0, new O00OoO0(this));
                    refresh.finishRefresh();
                    break;
                case 2:
                    mUserActionHelper.getCollectNewsValue(0, mMinArticleId, new O00OoO0o(this));
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancelAll stops every pending OkGo request in the app, not only those started here.
        OkGo.getInstance().cancelAll();
    }

    /**
     * Static, so one value is shared by every instance of this fragment.
     */
    public static boolean isEditor = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hiding and showing: after 500 ms it reloads with status 1, while the
        // adapter is redrawn at once with the data it already holds.
        handler.postDelayed(() -> {
            loadData(1);
            refresh.finishRefresh();
        }, 500);
        if (mAdapterCollectNews != null) {
            mAdapterCollectNews.notifyDataSetChanged();
        }
    }
}
