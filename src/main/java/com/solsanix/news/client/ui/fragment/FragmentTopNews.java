/*
 * Shows one rolling top-news item as a single clickable image inside a pager. newInstance stores
 * the position and the RollingTopNews in the argument bundle, onCreate reads them back, and
 * onActivityCreated loads the item's icon into the view made in onCreateView. A tap builds a
 * NewsArticle from the item and opens ActivityArticleContent, marked as started from the rolling
 * top area.
 */
package com.solsanix.news.client.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solsanix.news.client.R;
import com.solsanix.news.client.model.NewsArticle;
import com.solsanix.news.client.model.RollingTopNews;
import com.solsanix.news.client.ui.ActivityArticleContent;
import com.solsanix.news.client.util.MLog;
import com.solsanix.news.client.util.ViewFinder;
import com.solsanix.news.client.util.image.UniversalImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;

public class FragmentTopNews extends Fragment implements View.OnClickListener {
	private static final String TAG = FragmentTopNews.class.getSimpleName();

	Activity activity;
	private View rootView;

	private int position;
	private RollingTopNews rollingNews;

	private ImageView iconImage;

	private DisplayImageOptions imageOptions;

	/**
	 * The bundle keys "Position" and "RollingTopNews" must match the keys read in onCreate; the
	 * bundle is also kept when the system recreates the fragment.
	 */
	public static FragmentTopNews newInstance(int position, RollingTopNews rollingNews) {
		FragmentTopNews f = new FragmentTopNews();
		Bundle bundle = new Bundle();
		bundle.putInt("Position", position);
		bundle.putParcelable("RollingTopNews", rollingNews);
		f.setArguments(bundle);
		return f;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so iconImage already exists; rollingNews must come from
		// newInstance's arguments for this call to have an item.
		UniversalImageLoader.imageLoader.displayImage(rollingNews.getIcon(), iconImage, imageOptions);

		MLog.i(TAG, "Title: " + rollingNews.getTitle() + " position: " + position);
	}

	@Override
	public void onAttach(Activity activity) {
		this.activity = activity;
		super.onAttach(activity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iviel_include_rolling_top_news:
			Intent intent = new Intent(activity, ActivityArticleContent.class);
			NewsArticle na = new NewsArticle();
			// The article is built from fixed tid and cid values plus the id and title of the
			// rolling item; other fields keep NewsArticle's defaults.
			na.setTid(8);
			na.setCid(0);
			na.setArticle_id(rollingNews.getId());
			na.setTitle(rollingNews.getTitle());
			intent.putExtra("newsarticle", na);
			// The START_FROM extra carries the RollingTop code, so the article screen can tell
			// where it was opened from.
			intent.putExtra("START_FROM", ActivityArticleContent.StartFrom.RollingTop.getCode());
			activity.startActivity(intent);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			position = getArguments().getInt("Position");
			rollingNews = getArguments().getParcelable("RollingTopNews");
		}

		// One default top-icon drawable covers loading, empty URI and failure; images are cached
		// in memory and on disk, and EXIF orientation is applied.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.img_default_top_icon)
				.showImageForEmptyUri(R.drawable.img_default_top_icon)
				.showImageOnFail(R.drawable.img_default_top_icon).cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).build();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_top_news, container, false);
		// The click listener goes on the image itself, whose id is the one onClick checks.
		iconImage = ViewFinder.getView(rootView, R.id.iviel_include_rolling_top_news);
		iconImage.setOnClickListener(this);
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics page that onResume starts under the same class name.
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}
}
