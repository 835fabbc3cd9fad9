/*
 * Fragment pager for the user's comment tabs: each PagerMyComments entry becomes a
 * FragmentMyComments created with its position and mode, and its title feeds the tab strip.
 * getItemPosition always answers POSITION_NONE, so every notifyDataSetChanged makes the ViewPager
 * drop and rebuild all pages. getFragment lets callers reach an already created page by reading
 * the parent class's private fragment list through reflection.
 */
package com.solsanix.news.client.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.solsanix.news.client.model.PagerMyComments;
import com.solsanix.news.client.ui.fragment.FragmentMyComments;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AdapterMyCommentsPager extends FragmentStatePagerAdapter {
	private List<PagerMyComments> pagers;

	public AdapterMyCommentsPager(FragmentManager fm, List<PagerMyComments> pagers) {
		super(fm);
		this.pagers = pagers;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		// A null list counts as no pages.
		return (pagers == null) ? 0 : pagers.size();
	}

	/**
	 * 通过反射获取已创建的Fragment
	 * @param index
	 * @return 对应位置的Fragment，不存在时为null
	 */
	public Fragment getFragment(int index) {
		try {
			Class factoryClass = FragmentStatePagerAdapter.class;
			// The field is private to FragmentStatePagerAdapter; if it cannot be read, the
			// exception is caught below and null is returned.
			Field field = factoryClass.getDeclaredField("mFragments");
			field.setAccessible(true);
			@SuppressWarnings("unchecked")
			ArrayList<Fragment> mFragments = (ArrayList<Fragment>) field.get(this);

			// Slots for pages the adapter isn't holding may be null, so a null result can also
			// mean that page isn't live.
			if (mFragments.size() > index && index >= 0) {
				return mFragments.get(index);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public Fragment getItem(int position) {
		PagerMyComments pagerMyComments = pagers.get(position);
		if (pagerMyComments != null) {
			return FragmentMyComments.newInstance(position, pagerMyComments.getMode());
		}
		// A null entry gives a null fragment.
		return null;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		String pageTitle = "";
		// Any failure here, such as a null list or an index outside it, is printed and the empty
		// title is returned.
		try {
			PagerMyComments pagerMyComments = pagers.get(position);
			if (pagerMyComments != null && !TextUtils.isEmpty(pagerMyComments.getPagerTitle())) {
				pageTitle = pagerMyComments.getPagerTitle();
			}
			if (TextUtils.isEmpty(pageTitle)) {
				pageTitle = "";
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return pageTitle;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}

}
