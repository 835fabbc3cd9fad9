/*
 * Shows the review column set as a tab strip over a view pager of news-list pages, and tracks
 * which page fragment is current so that refreshes, theme changes and activity results reach it.
 * onAttach keeps the host activity, onCreateView finds and colors the views, and onActivityCreated
 * loads the columns and builds the pager. That order is needed because setupPager uses the
 * activity, the tab strip and the pager. Tab clicks, page selection and the first settled scroll
 * all update currentFragment and currentPosition, which the refresh methods and onActivityResult
 * then read.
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

public class FragmentMainReview extends Fragment implements OnPageChangeListener,
		View.OnClickListener, OnClickTabListener {

	public static final String TAG = FragmentTopNews.class.getSimpleName();
	private ActionBarActivity activity;
	private LinearLayout tabContainer;
	private View rootView;
	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	/**
	 * Null until a tab click, a page selection or the first settled scroll sets it, so every
	 * reader checks it for null first.
	 */
	private FragmentMainNewsList currentFragment;

	private List<NewsColumn> columns;
	private int currentPosition = 0;
	/**
	 * Set by setupPager and cleared by onPageScrolled once page 0 has been captured, so that
	 * capture happens only once per pager setup.
	 */
	private boolean firstPagePending;
	private AdapterNewsMainPager pagerAdapter;

	/**
	 * Runs only after onActivityCreated has loaded columns, because the adapter builds one page
	 * per column.
	 */
	private void setupPager() {
		if (viewPager != null) {
			viewPager.removeAllViews();
		}
		pagerAdapter = new AdapterNewsMainPager(activity
				.getSupportFragmentManager(),
				2, columns);
		viewPager.setAdapter(pagerAdapter);

		tabStrip.setViewPager(viewPager);
		viewPager.setCurrentItem(0);
		// These listeners are attached after setCurrentItem(0), so the first page gets no
		// selection callback from this class and onPageScrolled has to pick it up instead.
		tabStrip.setOnPageChangeListener(this);
		tabStrip.setOnClickTabListener(this);
		firstPagePending = true;
	}

	private void applyTheme() {
		// Any exception is printed and leaves the bar with its previous colors.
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

	public static FragmentMainReview newInstance() {
		FragmentMainReview f = new FragmentMainReview();
		return f;
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// With fewer than six columns, say five, expansion is turned on; with six or more it is
		// turned off.
		columns = ColumnOtherHelper.getReviewColumns();
		if (columns.size() < 6) {
			tabStrip.setShouldExpand(true);
		}else {
			tabStrip.setShouldExpand(false);
		}

		setupPager();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// Only an OK result is passed to the current page; a cancel, or a result arriving before
		// any page is current, is dropped.
		case 2: {
			if (currentFragment != null && resultCode == Activity.RESULT_OK)
				currentFragment.onActivityResult(requestCode, resultCode, data);
		}
			break;
		// Code 17 ignores resultCode and re-renders the visible page and its neighbours.
		case 17: {
			refreshAdapterNewsList();
		}
			break;
		default:
			break;

		}
	}

	public void onAttach(Activity activity) {
		// The host must be an ActionBarActivity, or this cast throws; setupPager needs its support
		// fragment manager.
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
		rootView = inflater.inflate(R.layout.pager_main, container, false);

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
		// Only the fully settled state at page 0 counts; for example, position 0 with offset 0.0
		// and 0 pixels.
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
		// Refreshes the current page and the pages on either side of currentPosition; for position
		// 3 that means pages 2 and 4. Any exception is printed and stops the remaining refreshes.
		try {

			// Refreshes the list adapter where one exists, then reapplies the page's theme either
			// way.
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
		// Puts the current page's list into its refreshing state; it does nothing when no page is
		// current yet.
		if (currentFragment != null && currentFragment.mListView != null)
			currentFragment.mListView.setRefreshing(true);
	}

	public void themeChanged() {
		// Refreshes the pages first, then recolors this fragment's own tab bar.
		refreshAdapterNewsList();
		applyTheme();
	}
}
