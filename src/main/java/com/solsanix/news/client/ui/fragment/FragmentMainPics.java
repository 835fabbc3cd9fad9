/*
 * Hosts the picture column tabs: a ViewPager of list fragments under a PagerSlidingTabStrip, built
 * once in onActivityCreated from the picture columns ColumnOtherHelper supplies. Page-change and
 * tab-click callbacks keep currentListFragment and currentTab on the visible list, which result
 * forwarding, refreshes and theme changes use. It follows the same pager pattern as the news tab
 * host but has no column ordering panel and always starts on page 0.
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
import android.widget.LinearLayout;

import com.solsanix.news.client.R;
import com.solsanix.news.client.adapter.AdapterNewsMainPager;
import com.solsanix.news.client.db.SettingDBHelper;
import com.solsanix.news.client.logic.ColumnOtherHelper;
import com.solsanix.news.client.model.NewsColumn;
import com.solsanix.news.client.util.ViewFinder;
import com.solsanix.news.client.view.PagerSlidingTabStrip;
import com.solsanix.news.client.view.PagerSlidingTabStrip.OnClickTabListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 图片栏目的ViewPager，子fragment是 FragmentMainNewsList
 */
public class FragmentMainPics extends Fragment implements OnPageChangeListener,
		OnClickListener, OnClickTabListener {

	/**
	 * 该fragment的类名
	 */
	public static final String TAG = FragmentTopNews.class.getSimpleName();

	private ActionBarActivity activity;

	private View rootView;

	private LinearLayout topBar;// 顶部整个栏目分类

	private ViewPager viewPager;// 新闻列表

	private PagerSlidingTabStrip tabStrip;// 栏目 tap view

	private AdapterNewsMainPager pagerAdapter;// 动态设置ViewPager ＋ PagerSlidingTabStrip

	/**
	 * Null until a page is selected, a tab is clicked or the first-page scroll fires; every use
	 * checks for null.
	 */
	private FragmentMainNewsList currentListFragment;// 当前的fragment。通过pagerAdapter.getFragment(tab)获得

	/**
	 * Set by setupPager and cleared once the pager first settles on page 0.
	 */
	private boolean pendingFirstPage;// 设置适配器后，首次滚动到第0页时记录当前fragment

	/**
	 * Index refreshAdapterNewsList uses to find the neighbouring lists.
	 */
	private int currentTab = 0;// 当前的栏目位置

	private List<NewsColumn> columns;// 图片栏目
	
	public static FragmentMainPics newInstance() {
		FragmentMainPics fragHome = new FragmentMainPics();
		return fragHome;
	}

	private void applyTheme() {
		try {
			// Same day/night switch as the news tabs but without a title bar; exceptions are
			// printed and swallowed.
			if (SettingDBHelper.getIsNightTheme()) {
				topBar.setBackgroundColor(getResources().getColor(
						R.color.bg_topbar_night));
				tabStrip.setIndicatorColorResource(R.color.title_tap_selected_night);
				tabStrip.setTabBackground(R.drawable.night_tap_bg_selector);
			} else {
				topBar.setBackgroundColor(getResources().getColor(
						R.color.bg_topbar_day));
				tabStrip.setIndicatorColorResource(R.color.title_tap_selected_day);
				tabStrip.setTabBackground(R.drawable.day_tap_bg_selector);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/*********************************** Part of ViewPager ***********************************/
	private void setupPager() {
		// Clears old pages before the adapter is attached.
		if (viewPager != null) {
			viewPager.removeAllViews();
		}
		// 3：图片栏目的pager类型
		pagerAdapter = new AdapterNewsMainPager(activity.getSupportFragmentManager(), 3,
				this.columns);
		
		// Adapter type 3 with the picture columns; the tab strip is bound after the adapter is
		// set.
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		// Always opens on the first picture column.
		viewPager.setCurrentItem(0);// 如果不对viewpager设置该方法，默认是首次载入 为0的位置 ，也就是页面默认的标签就是第一个显示。

		tabStrip.setOnPageChangeListener(this);// 设置滑动tab
		tabStrip.setOnClickTabListener(this);// 设置点击tab 部分代码  点击新闻分类标题内容切换
		
		// The first page-0 scroll event at zero offset clears this and records the list shown at
		// start.
		pendingFirstPage = true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_pics_main, container,
				false);
		topBar = (LinearLayout) ViewFinder.getView(rootView, R.id.topbar_pics);
		tabStrip = (PagerSlidingTabStrip) ViewFinder.getView(rootView,
				R.id.page_slider_pics_tabstrip);
		tabStrip.setTypeface(null, Typeface.NORMAL);// 正常的字体
		viewPager = (ViewPager) ViewFinder.getView(rootView, R.id.view_pics_pager);// 获取到viewpager

		applyTheme();
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		// Requires an ActionBarActivity host for its support fragment manager.
		this.activity = (ActionBarActivity) activity;
		super.onAttach(activity);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		columns = ColumnOtherHelper.getPicsColumns();
		// Fewer than six columns, e.g. five, stretch the tabs across the strip; six or more keep
		// their own widths.
		if (columns.size() < 6) {
			tabStrip.setShouldExpand(true);
		} else {
			tabStrip.setShouldExpand(false);
		}
		// Columns and the expand mode must be set before the pager is built.
		setupPager();
	}

	@Override
	public void onClick(View v) {
		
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
		// on page 0.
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
		// Request 3 is forwarded only with RESULT_OK and a known current list.
		case 3:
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
			// Same neighbour refresh as the news tabs: at tab 0 it asks for -1 and 1, skips nulls,
			// and ends silently on any exception.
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
	 * 刷新当前的新闻列表
	 */
	public void refreshNewsList() {
		// With no ordering panel, it starts a pull-to-refresh whenever a current list view exists.
		if (currentListFragment != null
				&& currentListFragment.mListView != null) {
			currentListFragment.mListView.setRefreshing(true);
		}
	}

	/**
	 * 主题切换后刷新新闻列表和界面主题
	 */
	public void themeChanged() {
		// The lists are refreshed before this fragment's own colours are applied.
		refreshAdapterNewsList();
		applyTheme();
	}

}
