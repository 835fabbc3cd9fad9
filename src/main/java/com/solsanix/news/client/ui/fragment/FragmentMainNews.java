/*
 * Hosts the news column tabs: a ViewPager of list fragments driven by a PagerSlidingTabStrip, plus
 * a column ordering panel that slides down over them. In onActivityCreated the shown and hidden
 * columns are read from the column order database. The ordering fragment is then added to its
 * container and hidden, and the pager is built on tab 0. Page-change and tab-click callbacks keep
 * currentListFragment and currentTab on the visible list, which result forwarding, refreshes and
 * theme changes act on. Static accessors take an instance and expose its private views and
 * needRefresh flag to other classes.
 */
package com.solsanix.news.client.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsanix.news.client.R;
import com.solsanix.news.client.adapter.AdapterNewsMainPager;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.db.ColumnOrderDBHelper;
import com.solsanix.news.client.db.SettingDBHelper;
import com.solsanix.news.client.model.NewsColumn;
import com.solsanix.news.client.util.ViewFinder;
import com.solsanix.news.client.view.PagerSlidingTabStrip;
import com.solsanix.news.client.view.PagerSlidingTabStrip.OnClickTabListener;
import com.nineoldandroids.animation.ObjectAnimator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColumnOrderHideAnimatorListener;
import unnamed.ColumnOrderRefreshRunnable;
import unnamed.ColumnOrderShowAnimatorListener;
import unnamed.ColumnOrderToggleListener;

/**
 * 新闻栏目的ViewPager，子fragment是 FragmentMainNewsList；
 * 顶部的栏目管理由 FragmentColumnOrder 展示，通过动画展开和收起
 */
public class FragmentMainNews extends Fragment implements OnPageChangeListener,
		OnClickListener, OnClickTabListener {

	/**
	 * 该fragment的类名
	 */
	public static final String TAG = FragmentMainNews.class.getSimpleName();

	private ActionBarActivity activity;

	private View rootView;

	private Button editButton;// 编辑按钮

	private ImageView openColumnOrderButton;// 展开栏目管理
	private ImageButton closeButton;// 关闭按钮

	private LinearLayout topBar;// 顶部整个栏目分类

	private RelativeLayout titleBar;// 标题栏

	private ViewPager viewPager;// 新闻列表

	private PagerSlidingTabStrip tabStrip;// 栏目

	private FragmentColumnOrder fragmentColumnOrder;// 栏目管理的fragment

	private LinearLayout bottomBar;

	private FrameLayout columnOrderContainer;// 栏目管理的容器

	private AdapterNewsMainPager pagerAdapter;// 动态设置ViewPager

	/**
	 * Null until a page is selected, a tab is clicked or the first-page scroll fires; every use
	 * checks for null.
	 */
	private FragmentMainNewsList currentListFragment;// 当前的fragment。通过pagerAdapter.getFragment(tab)获得

	/**
	 * Set by setupPager and cleared by the first onPageScrolled at page 0 with zero offset.
	 */
	private boolean pendingFirstPage;// 设置适配器后，首次滚动到第0页时记录当前fragment

	/**
	 * Index refreshAdapterNewsList uses to find the neighbouring lists.
	 */
	private int currentTab = 0;// 当前的栏目位置

	/**
	 * Columns read with flag 1 from the database; never null after onActivityCreated.
	 */
	private List<NewsColumn> columns;// 显示的新闻栏目

	/**
	 * Columns read with flag 0; replaced by an empty list when the database returns null.
	 */
	private List<NewsColumn> otherColumns;// 隐藏的新闻栏目

	private ColumnOrderDBHelper columnOrderDbHelper = null;

	/**
	 * Only read and written through the static accessors; nothing in this class acts on it.
	 */
	private boolean needRefresh = true;

	/**
	 * Like the other static accessors, returns null before onCreateView has assigned the view.
	 */
	public static ViewPager getViewPager(FragmentMainNews frag) {
		return frag.viewPager;
	}

	public static FrameLayout getColumnOrderContainer(FragmentMainNews frag) {
		return frag.columnOrderContainer;
	}

	public static ImageButton getCloseButton(FragmentMainNews frag) {
		return frag.closeButton;
	}

	public static LinearLayout getBottomBar(FragmentMainNews frag) {
		return frag.bottomBar;
	}

	public static FragmentColumnOrder getColumnOrderFragment(FragmentMainNews frag) {
		return frag.fragmentColumnOrder;
	}

	/**
	 * 修改私有变量 needRefresh
	 * 
	 * @param b
	 */
	public static void setNeedRefresh(FragmentMainNews frag, boolean b) {
		frag.needRefresh = b;
	}

	/**
	 * 获取私有变量 needRefresh
	 */
	public static boolean isNeedRefresh(FragmentMainNews frag) {
		return frag.needRefresh;
	}

	/**
	 * 重新设置ViewPager并切换到index对应的栏目
	 */
	public static void selectTab(FragmentMainNews frag, int index) {
		// Builds a fresh adapter, so the pager reflects whatever the columns list holds now.
		frag.setupPager(index);
	}

	/**
	 * 显示栏目管理界面
	 * 
	 * @param frag
	 */
	public static void showColumnOrderFromButton(FragmentMainNews frag) {
		frag.showColumnOrderView();
	}

	/*********************************** Part of Theme ***********************************/
	private void applyTheme() {
		try {
			// The night setting picks the colour set; exceptions are printed and swallowed,
			// leaving the previous colours.
			if (SettingDBHelper.getIsNightTheme()) {
				topBar.setBackgroundColor(getResources().getColor(
						R.color.bg_topbar_night));
				titleBar.setBackgroundColor(getResources().getColor(
						R.color.bg_titlebar_main_night));
				tabStrip.setIndicatorColorResource(R.color.title_tap_selected_night);
				tabStrip.setTabBackground(R.drawable.night_tap_bg_selector);
			} else {
				topBar.setBackgroundColor(getResources().getColor(
						R.color.bg_topbar_day));
				titleBar.setBackgroundColor(getResources().getColor(
						R.color.bg_titlebar_main_day));
				tabStrip.setIndicatorColorResource(R.color.title_tap_selected_day);
				tabStrip.setTabBackground(R.drawable.day_tap_bg_selector);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*********************************** Part of ViewPager ***********************************/
	private void setupPager(int tab) {
		if (viewPager != null) {
			// Clears the old pages before a new adapter is attached.
			viewPager.removeAllViews();
		}
		// 1：新闻栏目的pager类型
		pagerAdapter = new AdapterNewsMainPager(activity
				.getSupportFragmentManager(), 1,
				this.columns);
		// Adapter type 1 and the current columns list feed the pager; the tab strip is bound only
		// after the adapter is set.
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		viewPager.setCurrentItem(tab);// 如果不对viewpager设置该方法，默认是首次载入 为0的位置 ，也就是页面默认的标签就是第一个显示。

		// Page changes are listened for through the tab strip, not the ViewPager directly.
		tabStrip.setOnPageChangeListener(this);// 设置滑动tab
		tabStrip.setOnClickTabListener(this);// 设置点击tab 部分代码  点击新闻分类标题内容切换
		// Until a page-0 scroll event at zero offset clears this flag, currentListFragment may
		// still point at a list from the previous adapter.
		pendingFirstPage = true;
	}

	/**
	 * 栏目管理 ＝》顶部的栏目管理列表
	 */
	private void initColumnOrder() {

		// Passes the shown and hidden column lists to the ordering fragment, which is placed in
		// the column order container.
		fragmentColumnOrder = FragmentColumnOrder.newInstance(columns,
				otherColumns);// 栏目排序管理的页面
		activity
				.getSupportFragmentManager()
				.beginTransaction()
				.add(R.id.fragment_container_no_separate_column_order,
						fragmentColumnOrder)
				.commit();
		// The panel starts slid out of view and in the non-edit state.
		hideColumnOrder();// 隐藏栏目管理
	}

	/**
	 * 展开栏目管理
	 * <p>
	 * showColumnOrderFromButton
	 * </p>
	 */
	private void showColumnOrderView() {

		// Tells the ordering panel which page is current before sliding it in.
		fragmentColumnOrder.show(viewPager.getCurrentItem());

		// Slides the container from minus its height to 0 in 300 ms; a 400 px tall container
		// starts at -400 and ends at 0.
		ObjectAnimator showAnim = ObjectAnimator.ofFloat(columnOrderContainer,
				"translationY", new float[] { -columnOrderContainer.getHeight(),
						0 });
		showAnim.setDuration(300);
		showAnim.addListener(new ColumnOrderShowAnimatorListener(this));

		showAnim.start();
	}

	/**
	 * 关闭栏目管理
	 */
	private void hideColumnOrder() {

		// Hiding always resets the edit button text and hides the drag hint, whatever the drag
		// state was.
		editButton.setText(NewsApplication.getApp().getResources()
				.getString(R.string.column_order_edit));

		dragHintText.setVisibility(View.GONE);

		// Reverse of the show animation: 0 to minus the height, e.g. 0 to -400 for a 400 px
		// container.
		ObjectAnimator hideAnim = ObjectAnimator.ofFloat(columnOrderContainer,
				"translationY", new float[] { 0,
						-columnOrderContainer.getHeight() });
		hideAnim.setDuration(300);
		hideAnim.addListener(new ColumnOrderHideAnimatorListener(this));

		hideAnim.start();
	}

	public static FragmentMainNews newInstance() {
		FragmentMainNews fragHome = new FragmentMainNews();
		return fragHome;
	}

	private TextView dragHintText;

	/**
	 * Switches the button and hint to the finish-editing look without changing the ordering
	 * fragment's drag flag.
	 */
	public void dragModeChange() {
		editButton.setText(NewsApplication.getApp().getResources()
				.getString(R.string.column_order_finish));
		dragHintText.setVisibility(View.VISIBLE);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_news_main, container,
				false);
		topBar = (LinearLayout) ViewFinder.getView(rootView, R.id.topbar);
		titleBar = (RelativeLayout) ViewFinder.getView(rootView,
				R.id.title_bar_main);
		tabStrip = (PagerSlidingTabStrip) ViewFinder.getView(rootView,
				R.id.page_slider_tabstrip);
		// A null typeface with NORMAL style keeps the default font in normal weight.
		tabStrip.setTypeface(null, Typeface.NORMAL);// 正常的字体

		openColumnOrderButton = (ImageView) ViewFinder.getView(rootView,
				R.id.column_order_toggle);
		openColumnOrderButton
				.setOnClickListener(new ColumnOrderToggleListener(this));

		viewPager = (ViewPager) ViewFinder.getView(rootView, R.id.view_pager);// 获取到viewpager

		columnOrderContainer = (FrameLayout) ViewFinder.getView(rootView,
				R.id.fragment_container_no_separate_column_order);

		bottomBar = (LinearLayout) ViewFinder.getView(rootView,
				R.id.bottomBar_news_main);

		// Keeps the bottom bar drawn above its siblings.
		bottomBar.bringToFront();
		editButton = (Button) ViewFinder.getView(rootView,
				R.id.column_order_edit);
		editButton.setOnClickListener(this);

		closeButton = (ImageButton) ViewFinder.getView(rootView,
				R.id.column_order_close);
		closeButton.setOnClickListener(this);

		dragHintText = (TextView) ViewFinder.getView(rootView,
				R.id.column_order_drag_bar);

		applyTheme();

		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		// The cast requires an ActionBarActivity host, whose support fragment manager serves both
		// the pager and the ordering fragment.
		this.activity = (ActionBarActivity) activity;
		super.onAttach(activity);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		// 获取栏目管理中的栏目数据库帮助类
		columnOrderDbHelper = new ColumnOrderDBHelper();

		// 获取显示的新闻栏目
		columns = columnOrderDbHelper.getColumnOrder(1);

		// A null from the database becomes an empty list, so the adapter and ordering fragment
		// always get a list.
		if (columns == null) {
			columns = new ArrayList<NewsColumn>();
		}

		/** 读取栏目管理中的隐藏的列数据 */
		otherColumns = columnOrderDbHelper.getColumnOrder(0);
		if (otherColumns == null) {
			otherColumns = new ArrayList<NewsColumn>();
		}

		// The ordering panel is set up before the pager, and both need the columns loaded first.
		// initColumnOrder also needs editButton and dragHintText from onCreateView.
		this.initColumnOrder();

		setupPager(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.column_order_close:
			hideColumnOrder();
			break;
		case R.id.column_order_edit:
			// Toggles drag mode: the button reads finish and the hint shows while dragging is on,
			// and the button reads edit while it is off.
			if (fragmentColumnOrder.isDragMove()) {
				editButton.setText(NewsApplication.getApp().getResources()
						.getString(R.string.column_order_edit));
				fragmentColumnOrder.setDragMove(false);
				dragHintText.setVisibility(View.GONE);
			} else {
				editButton.setText(NewsApplication.getApp().getResources()
						.getString(R.string.column_order_finish));
				fragmentColumnOrder.setDragMove(true);
				dragHintText.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	@Override
	public void onClickTab(int tabIndex) {
		// A tab click sets the current list the same way onPageSelected does.
		currentListFragment = (FragmentMainNewsList) pagerAdapter
				.getFragment(tabIndex);
		currentTab = tabIndex;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		switch (state) {
		case ViewPager.SCROLL_STATE_IDLE:

			break;

		case ViewPager.SCROLL_STATE_DRAGGING:

			break;
		case ViewPager.SCROLL_STATE_SETTLING:

			break;
		default:
			break;
		}
	}

	/************************* OnPageChangeListener ****************************/
	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// Position 0, zero offset, zero pixels and the pending flag together mark the first settle
		// on page 0 after setupPager.
		if (position == 0 && positionOffset == 0 && positionOffsetPixels == 0
				&& pendingFirstPage) {// 首次显示第0页时不会触发onPageSelected，在此记录当前fragment
			currentListFragment = (FragmentMainNewsList) pagerAdapter
					.getFragment(position);
			currentTab = position;
			pendingFirstPage = false;

		}
	}

	@Override
	public void onPageSelected(int position) {
		currentListFragment = (FragmentMainNewsList) pagerAdapter
				.getFragment(position);
		currentTab = position;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request 1 is forwarded only when a current list is known and the result is OK; other
		// results are dropped.
		case 1:
			if (currentListFragment != null && resultCode == Activity.RESULT_OK) {
				currentListFragment.onActivityResult(requestCode, resultCode,
						data);
			}

			break;
		// Request 17 refreshes the lists whatever the result code.
		case 17:
			refreshAdapterNewsList();
			break;
		default:
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
	}

	/**********************************数据更新 *****************************************/
	/**
	 * 刷新当前及相邻栏目新闻列表的适配器和主题
	 */
	public void refreshAdapterNewsList() {
		try {
			if (currentListFragment != null) {
				if (currentListFragment.mAdapterNewsList != null) {
					currentListFragment.mAdapterNewsList
							.notifyDataSetChanged();
				}
				currentListFragment.setTheme();
			}
			// Neighbours are looked up at currentTab - 1 and + 1, so at tab 0 that is -1 and 1.
			// Null results are skipped, and any exception ends the refresh silently, leaving the
			// later lists unrefreshed.
			FragmentMainNewsList preList = (FragmentMainNewsList) pagerAdapter
					.getFragment(currentTab - 1);
			if (preList != null) {
				if (preList.mAdapterNewsList != null) {
					preList.mAdapterNewsList.notifyDataSetChanged();
				}
				preList.setTheme();
			}
			FragmentMainNewsList nextList = (FragmentMainNewsList) pagerAdapter
					.getFragment(currentTab + 1);
			if (nextList != null) {
				if (nextList.mAdapterNewsList != null) {
					nextList.mAdapterNewsList.notifyDataSetChanged();
				}
				nextList.setTheme();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 当栏目管理后好刷新对应的viewpager
	 * 
	 * @param columns
	 * @param isResetTab
	 * @param currentTab
	 */
	public void refreshNewsColumn(List<NewsColumn> columns, boolean isResetTab,
			int currentTab) {
		// With isResetTab, a non-null list replaces columns and the rebuild runs on the UI thread
		// through ColumnOrderRefreshRunnable, while a null list does nothing; without it, only the
		// page changes.
		if (isResetTab) {
			if (columns != null) {
				this.columns = columns;
				activity.runOnUiThread(new ColumnOrderRefreshRunnable(
						this, currentTab));
			}
		} else {
			// The parameter currentTab shadows the field, which this method leaves unchanged.
			if (currentTab != viewPager.getCurrentItem()) {// 当选择某一栏目后，根据当前选择展示viewpager
				viewPager.setCurrentItem(currentTab);
			}
		}
	}

	/**
	 * 栏目管理显示时将其关闭，否则刷新当前的新闻列表
	 */
	public void refreshNewsList() {
		// When the panel was open, the call only closes it; otherwise it starts a pull-to-refresh
		// on the current list.
		if (!hideColumnOrderView()) {
			if (currentListFragment != null
					&& currentListFragment.mListView != null) {
				currentListFragment.mListView.setRefreshing(true);
			}
		}
	}

	/**
	 * 主题切换后刷新新闻列表和界面主题
	 */
	public void themeChanged() {
		refreshAdapterNewsList();
		applyTheme();

	}

	/**
	 * 隐藏栏目管理
	 * 
	 * @return 栏目管理显示时返回true
	 */
	public boolean hideColumnOrderView() {
		// Whether the panel is open is judged by the container's visibility, not its translation.
		if (columnOrderContainer.getVisibility() == View.VISIBLE) {
			hideColumnOrder();
			return true;
		}
		return false;
	}

	/**
	 * 关闭栏目管理并切换到选中的栏目
	 * 
	 * @param isRefresh
	 * @param currentTab
	 */
	public void hideView(boolean isRefresh, int currentTab) {
		// The panel is closed only when isRefresh is true; the page switch happens either way.
		if (isRefresh) {
			hideColumnOrder();
		}
		if (currentTab != viewPager.getCurrentItem()) {// 当选择某一栏目后，根据当前选择展示viewpager
			viewPager.setCurrentItem(currentTab);
		}
	}

}
