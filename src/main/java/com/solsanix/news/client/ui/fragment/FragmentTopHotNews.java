/*
 * Shows a hot-news list in three sections, each fetched as one page: page 1 on start or
 * pull-to-refresh, then pages 2 and 3 through the adapter's load-more module. Each successful page
 * appends a header row (null article, item type 4) and one row per article to dataList, the same
 * list instance mAdapter is built on in onCreate, and then notifies the adapter. The page field
 * holds the last requested page and is stepped back when a later page fails, so a retry asks for
 * that page again. Lifecycle order matters: onAttach sets callBackUser before onCreate uses it,
 * onCreateView finds the views, and onActivityCreated then wires the adapter and starts the first
 * load.
 */
package com.solsanix.news.client.ui.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.solsanix.news.client.R;
import com.solsanix.news.client.logic.NewsArticleHelper;
import com.solsanix.news.client.logic.TopHotNewsHelper;
import com.solsanix.news.client.model.bean.DataBean;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.ui.ActivityArticleContent;
import com.solsanix.news.client.ui.ActivityMain;
import com.solsanix.news.client.ui.adapter.news.AdapterHotNews;
import com.solsanix.news.client.ui.callback.CallBackUser;
import com.solsanix.news.client.util.WindowWH;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

public class FragmentTopHotNews extends FragmentBase implements View.OnClickListener {
    private LinearLayoutManager layoutManager;
    private int scrollCount;
    private Button refreshButton;
    private TopHotNewsHelper topHotNewsHelper;
    private RecyclerView recyclerView;
    /**
     * Backing rows for mAdapter. loadData appends to it and refreshList clears it, so both must
     * keep using this one instance rather than assigning a new list.
     */
    private List<DataBean> dataList = new ArrayList<>();
    boolean isFirstLoad = true;

    public AdapterHotNews mAdapter;
    /**
     * Last page number requested, from 1 to 3. The load-more listener advances it and onFailure
     * steps it back.
     */
    private int page;
    private RelativeLayout mainFragmentView;
    private RelativeLayout noNetLayout;
    public View mNoNetView;
    private NewsArticleHelper newsArticleHelper;

    /**
     * Must run after mRootView is inflated in onCreateView. It only finds views and sets click
     * listeners; initRefresh configures the list later.
     */
    private void initView(){
        recyclerView = mRootView.findViewById(R.id.news_recyclerview);
        //禁用默认动画
        recyclerView.getItemAnimator().setAddDuration(0);
        WindowWH.setMargins(recyclerView, 0, 0, 0, 150);

        swipeRefreshLayout = mRootView.findViewById(R.id.swiperefresh_layout);
        mainFragmentView = (RelativeLayout) mRootView.findViewById(R.id.main_fragment_view);
        mainFragmentView.setOnClickListener(this);
        noNetLayout = mRootView.findViewById(R.id.coordinator_layout);
        noNetLayout.setOnClickListener(this);
        refreshButton = mRootView.findViewById(R.id.refresh_news);
        refreshButton.setOnClickListener(this);
    }

    /** 刷新 */
    private void loadData(int pageNumber){
        try{
            // Requests one page. The callback uses pageNumber to choose the section label for the
            // header and article rows and how to finish the load-more state.
            newsArticleHelper.getNewsArticleList(4,pageNumber,0, 0, new NewsArticleHelper.GetNewsArticleList() {
                @Override
                public void onFailure(int code) {
                    // On failure the no-network layout is shown. For a load-more page the counter
                    // is stepped back, so a failed page 3 leaves page at 2 and the next load-more
                    // asks for page 3 again; loadMoreFail marks the module as failed.
                    delayedShowNetError();
                    noNetLayout.setVisibility(View.VISIBLE);
                    if(pageNumber > 1){
                        page = pageNumber - 1;
                        mAdapter.getLoadMoreModule().loadMoreFail();
                    }
                }

                @Override
                public void onSuccess(int code, int code1, String msg, List<NewsArticle> items) {
                    // Only a null list counts as no data. An empty list still adds the section
                    // header, with no article rows under it.
                    if(items != null){
                        noNetLayout.setVisibility(View.GONE);
                        switch (pageNumber){
                            case 1:
                                // Each section starts with a header row: null article, header flag
                                // true and item type 4, the type openArticle checks so a header
                                // tap does not show an error. Article rows take their view type
                                // from the article's showtype. With 10 items this page adds 11
                                // rows.
                                DataBean bean1 = new DataBean(null,true,"昨天");
                                bean1.setItemType(4);
                                dataList.add(bean1);
                                for(int i=0;i<items.size();i++){
                                    DataBean bean = new DataBean(items.get(i),false,"昨天");
                                    bean.setItemType(bean.getArticle().getShowtype());
                                    dataList.add(bean);
                                }
                                break;
                            case 2:
                                DataBean bean2 = new DataBean(null,true,"本周");
                                bean2.setItemType(4);
                                dataList.add(bean2);
                                for(int i=0;i<items.size();i++){
                                    DataBean bean = new DataBean(items.get(i),false,"本周");
                                    bean.setItemType(bean.getArticle().getShowtype());
                                    dataList.add(bean);
                                }
                                // Page 2 completes the load-more cycle so the module can fire
                                // again for page 3.
                                mAdapter.getLoadMoreModule().loadMoreComplete();
                                break;
                            case 3:
                                DataBean bean3 = new DataBean(null,true,"本月");
                                bean3.setItemType(4);
                                dataList.add(bean3);
                                for(int i=0;i<items.size();i++){
                                    DataBean bean = new DataBean(items.get(i),false,"本月");
                                    bean.setItemType(bean.getArticle().getShowtype());
                                    dataList.add(bean);
                                }
                                // Page 3 is the last section. loadMoreEnd stops the module from
                                // asking for more until refreshList resets it.
                                mAdapter.getLoadMoreModule().loadMoreEnd();
                                break;
                        }
                        // One full notify covers whichever section was appended. A pageNumber
                        // outside 1 to 3 appends nothing.
                        mAdapter.notifyDataSetChanged();
                        // With a code of 0 the appended rows stay, and the network-error toast is
                        // also scheduled.
                        if(code == 0){
                            delayedShowNetError();
                        }
                    }else{
                        showToast("没数据。。。");
                        noNetLayout.setVisibility(View.VISIBLE);
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    // Posting queues the hide behind any runnable posted earlier on this view,
                    // such as startRefreshing from initRefresh, so the spinner ends up off even if
                    // that runnable had not run yet.
                    swipeRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            hideRefresh();
                        }
                    });
                }
                private void hideRefresh() {
                    swipeRefreshLayout.setRefreshing(false);
                }

            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public static FragmentTopHotNews newInstance() {
        return new FragmentTopHotNews();
    }

    //延时异常异常提示
    private void delayedShowNetError() {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread that has one. The toast appears 1000 ms later, while the spinner stops at once.
        new Handler().postDelayed(this::showNetError, 1000);
        swipeRefreshLayout.setRefreshing(false);
    }

    //显示异常异常提示
    private void showNetError() {
        swipeRefreshLayout.setRefreshing(false);
        showToast("网络异常，请检查网络");
    }

    //刷新列表
    private void refreshList() {
        // Resetting the load-more state first undoes a loadMoreEnd from page 3, so paging works
        // again after the refresh. Clearing and notifying before the reload removes the old
        // sections at once.
        mAdapter.getLoadMoreModule().loadMoreComplete();
        dataList.clear();
        mAdapter.notifyDataSetChanged();
        swipeRefreshLayout.setRefreshing(false);
        // page goes back to 1 so the next load-more asks for page 2.
        page = 1;
        loadData(1);
    }
    //开始刷新
    private void startRefreshing() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onClick(View v) {
        // Both views get this listener in initView, but their ids fall through to an empty case
        // and nothing happens.
        switch (v.getId()){
            case R.id.main_fragment_view:
            case R.id.coordinator_layout:
                break;
        }
    }
    /** 打开新闻详情 */
    private void openArticle(AdapterHotNews mAdapter, BaseQuickAdapter adapter, View view, int position){
        // A header row has a null article and item type 4, so tapping a header opens nothing.
        NewsArticle toNewsArticle = mAdapter.getItem(position).getArticle();
        // A row with an article opens the detail screen with the row position and the article as
        // extras. The host activity receives the result under REQUESTCODE_FRAGMENT_NEWS.
        if(toNewsArticle != null){
            Intent intent = new Intent(mActivity, ActivityArticleContent.class);
            intent.putExtra(ActivityMain.Companion.getKEY_NEWS_POSITION(), position);
            intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), toNewsArticle);
            intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.MainPage.getCode());
            mActivity.startActivityForResult(intent, ActivityMain.Companion.getREQUESTCODE_FRAGMENT_NEWS());
        }else if (mAdapter.getItem(position).getItemType() != 4) {
            delayedShowNetError();
        }
    }

    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Called from onActivityCreated. By then initView has found the views and onCreate has built
     * mAdapter, and this method needs both. It sets up the list, starts the page 1 load with the
     * spinner on, and registers the pull-to-refresh, load-more and scroll listeners.
     */
    @TargetApi(23)
    public void initRefresh() {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.color_primary_day_blue));
        //设置RecyclerView样式为线性布局、设置布局管理器
        layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        mNoNetView = LayoutInflater.from(getContext()).inflate(R.layout.no_net_default,null);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        onItemClick(mAdapter);
        // Resetting load-more and clearing the rows means setup always starts from an empty page
        // 1.
        mAdapter.getLoadMoreModule().loadMoreComplete();
        dataList.clear();
        recyclerView.setAdapter(mAdapter);

        // The spinner is turned on through a post, after the view's pending work, while the page 1
        // request is sent right away.
        swipeRefreshLayout.post(this::startRefreshing);
        loadData(1);
        page = 1;

        // Pull-to-refresh clears the list and requests page 1 again.
        swipeRefreshLayout.setOnRefreshListener(this::refreshList);

        // Each load-more waits 300 ms, then moves page from 1 to 2 or from 2 to 3 and loads that
        // page. At page 3 the switch has no case, so nothing is requested.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        switch (page) {
                            case 1:
                                page++;
                                loadData(page);
                                break;
                            case 2:
                                page++;
                                loadData(page);
                                break;
                        }

                    }
                }, 300);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state hides the floating action button through the host
                // activity.
                callBackUser.hideFloatingActionButton();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //向上滑动dy为正值，向下滑动为负值
                if(scrollCount < 8)
                {
                    // While scrollCount is below 8, every scroll event also hides the floating
                    // action button.
                    callBackUser.hideFloatingActionButton();
                }
                // The thresholds differ by direction, and any dy from -10 to 15 changes nothing,
                // so small movements leave the navigation bar as it is. For example, dy 20 calls
                // hideNavationBar(0), dy -12 calls hideNavationBar(1), and dy 5 calls neither.
                if(dy >15){
                    callBackUser.hideNavationBar(0);
                }else if(dy <-10){
                    callBackUser.hideNavationBar(1);
                }
            }
        });
    }

    /**
     * Does nothing while mAdapter is null, for example before onCreate has run.
     */
    public void notifyData(){
        if(mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Sends each tap to openArticle with the same adapter, so the row is read from it by position.
     */
    public void onItemClick(AdapterHotNews mAdapter){
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            openArticle(mAdapter,adapter,view,position);
        });
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the views that initRefresh needs already exist.
        initRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 1 to 4 redraw the rows only when a result Intent came back. Code 17
        // redraws whenever the adapter exists.
        switch (requestCode){
            case 1:
            case 2:
            case 3:
            case 4:
                try{
                    if(data != null){
                        mAdapter.notifyDataSetChanged();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                break;
            case 17:
                try{
                    if(mAdapter != null){
                        mAdapter.notifyDataSetChanged();
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private CallBackUser callBackUser;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity, held by FragmentBase in mActivity, must implement CallBackUser or
        // this cast throws ClassCastException. onCreate and the scroll listener call through it.
        callBackUser = (CallBackUser) mActivity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topHotNewsHelper = new TopHotNewsHelper(getActivity());
        newsArticleHelper = new NewsArticleHelper(getActivity());
        // onAttach has already run at this point, so callBackUser is set.
        callBackUser.hideFloatingActionButton();
        // The adapter wraps dataList, the list that loadData appends to.
        mAdapter = new com.solsanix.news.client.ui.adapter.news.AdapterHotNews(dataList);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_main_newslist, container, false);
        initView();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any OkGo requests tagged with this fragment's context.
        OkGo.getInstance().cancelTag(getContext());
    }
}
