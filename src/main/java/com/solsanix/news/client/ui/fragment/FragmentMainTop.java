/*
 * Shows the top column set as a tab strip over a view pager of news-list pages, and keeps track of
 * the current page fragment so that refreshes, theme changes and activity results reach it. The
 * lifecycle runs onAttach, then onCreateView, then onActivityCreated, because setupPager needs the
 * host activity, the tab strip and the pager to exist. Tab clicks, page selections and the first
 * settled scroll write currentFragment and currentPosition, and refreshAdapterNewsList,
 * refreshNewsList and onActivityResult read them.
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

public class FragmentMainTop extends Fragment implements OnPageChangeListener,
		View.OnClickListener, OnClickTabListener {

	public static final String TAG = FragmentTopNews.class.getSimpleName();
	private ActionBarActivity activity;
	private LinearLayout tabContainer;
	private View rootView;

	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	/**
	 * Stays null until the user taps a tab, a page is selected or the first settled scroll
	 * happens; every reader guards against null.
	 */
	private FragmentMainNewsList currentFragment;

	private List<NewsColumn> columns;
	private int currentPosition = 0;
	/**
	 * setupPager sets this flag to true, and onPageScrolled clears it after capturing page 0, so
	 * page 0 is captured once per setup.
	 */
	private boolean firstPagePending;
	private AdapterNewsMainPager pagerAdapter;

	/**
	 * Must follow the loading of columns in onActivityCreated, since the adapter creates one page
	 * per column.
	 */
	private void setupPager() {
		if (viewPager != null) {
			viewPager.removeAllViews();
		}
		pagerAdapter = new AdapterNewsMainPager(activity
				.getSupportFragmentManager(), 4,
				columns);
		viewPager.setAdapter(pagerAdapter);

		tabStrip.setViewPager(viewPager);
		viewPager.setCurrentItem(0);
		// The listeners are registered after setCurrentItem(0), so page 0 is never reported as
		// selected here; onPageScrolled covers that case.
		tabStrip.setOnPageChangeListener(this);
		tabStrip.setOnClickTabListener(this);
		firstPagePending = true;
	}

	private void applyTheme() {
		// A failure is printed and leaves the previous colors in place.
		try {
			if (SettingDBHelper.getIsNightTheme()) {
				tabContainer.setBackgroundColor(getResources().getColor(
						R.color.nightmode_titlebar));
				tabStrip.setIndicatorColorResource(R.color.nightmode_tip_red);
				tabStrip.setTabBackground(R.drawable.nightmode_background_tab);
			} else {
				tabContainer.setBackgroundColor(getResources().getColor(
						R.color.title_red));
				tabStrip.setIndicatorColorResource(R.color.white);
				tabStrip.setTabBackground(R.drawable.background_tab);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static FragmentMainTop newInstance() {
		FragmentMainTop f = new FragmentMainTop();
		return f;
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		columns = ColumnOtherHelper.getTopColumns();
		// For example, four columns make the tabs expand, while eight columns turn expansion off.
		if (columns.size() < 6) {
			tabStrip.setShouldExpand(true);
		} else {
			tabStrip.setShouldExpand(false);
		}
		setupPager();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// The result is forwarded only when it is OK and a page is current; otherwise it is
		// ignored.
		case 4: {
			if (currentFragment != null && resultCode == Activity.RESULT_OK)
				currentFragment.onActivityResult(requestCode, resultCode, data);
		}
			break;
		// Code 17 refreshes the visible page and its neighbours whatever the result code is.
		case 17: {
			refreshAdapterNewsList();
		}
			break;
		default:
			break;

		}
	}

	public void onAttach(Activity activity) {
		// This cast throws unless the host is an ActionBarActivity, whose support fragment manager
		// the pager adapter needs.
		this.activity = (ActionBarActivity) activity;
		super.onAttach(activity);
	}

	public void onClick(View v) {
	}

	@Override
	public void onClickTab(int position) {
		currentFragment = (FragmentMainNewsList) pagerAdapter
				.getFragment(position);
		currentPosition = position;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(2130903090, container, false);

		tabContainer = (LinearLayout) ViewFinder.getView(rootView, R.id.al_tab_container);
		tabStrip = (PagerSlidingTabStrip) ViewFinder.getView(rootView, R.id.al_tabs);
		tabStrip.setTypeface(null, Typeface.NORMAL);
		viewPager = (ViewPager) ViewFinder.getView(rootView, R.id.al_view_pager);

		applyTheme();

		return rootView;
	}

	@Override
	public void onPageScrollStateChanged(int position) {
		switch (position) {
		case 1:
			break;
		case 2:
			break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// Only an exact rest at page 0 qualifies: offset 0.0 and 0 pixels.
		if (position == 0 && positionOffset == 0 && positionOffsetPixels == 0) {
			if (firstPagePending) {
				currentFragment = (FragmentMainNewsList) pagerAdapter
						.getFragment(position);
				currentPosition = position;
				firstPagePending = false;
			}
		}
	}

	@Override
	public void onPageSelected(int position) {
		currentFragment = (FragmentMainNewsList) pagerAdapter
				.getFragment(position);
		currentPosition = position;
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getSimpleName());// 统计页面
	}

	/**
	 * 通知adapter刷新新闻列表
	 */
	public void refreshAdapterNewsList() {
		// Covers currentPosition and both adjacent pages; at position 1, that means pages 0 and 2.
		// An exception is printed and skips whatever refreshes remain.
		try {

			// The adapter is notified only if it exists, but the page theme is reapplied in every
			// case.
			if (currentFragment != null) {

				if (currentFragment.mAdapterNewsList != null) {
					currentFragment.mAdapterNewsList.notifyDataSetChanged();
				}
				currentFragment.setTheme();
			}

			FragmentMainNewsList fmnl = (FragmentMainNewsList) pagerAdapter
					.getFragment(currentPosition - 1);

			if (fmnl != null) {

				if (fmnl.mAdapterNewsList != null) {
					fmnl.mAdapterNewsList.notifyDataSetChanged();
				}
				fmnl.setTheme();
			}

			fmnl = (FragmentMainNewsList) pagerAdapter
					.getFragment(currentPosition + 1);

			if (fmnl != null) {

				if (fmnl.mAdapterNewsList != null) {
					fmnl.mAdapterNewsList.notifyDataSetChanged();
				}
				fmnl.setTheme();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void refreshNewsList() {
		// Starts the refresh indicator on the current page's list; nothing happens before a page
		// is current.
		if (currentFragment != null && currentFragment.mListView != null)
			currentFragment.mListView.setRefreshing(true);
	}

	public void themeChanged() {
		// The news pages are refreshed before the tab bar is recolored.
		refreshAdapterNewsList();
		applyTheme();
	}
}
