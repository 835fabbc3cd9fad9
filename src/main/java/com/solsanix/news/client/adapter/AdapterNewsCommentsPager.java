/*
 * Fragment pager for an article's comment tabs: each PagerNewsComments entry becomes a
 * FragmentNewsComments built from its position, mode, article id, article type, title and page
 * number, and it also supplies the tab title. Returning POSITION_NONE makes each
 * notifyDataSetChanged rebuild every page. getFragment reaches a live page through the parent
 * class's private fragment list.
 */
package com.solsanix.news.client.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.solsanix.news.client.model.PagerNewsComments;
import com.solsanix.news.client.ui.fragment.FragmentNewsComments;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class AdapterNewsCommentsPager extends FragmentStatePagerAdapter {
	private List<PagerNewsComments> pagers;

	public AdapterNewsCommentsPager(FragmentManager fm, List<PagerNewsComments> pagers) {
		super(fm);
		this.pagers = pagers;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		// pagers must be non-null here.
		return pagers.size();
	}
	
	public Fragment getFragment(int index) {
		try {
			Class factoryClass = FragmentStatePagerAdapter.class; 
            // Reflection on a private field of FragmentStatePagerAdapter; any failure is printed
            // and null is returned.
            Field field = factoryClass.getDeclaredField("mFragments"); 
            field.setAccessible(true); 
            ArrayList<Fragment> mFragments = (ArrayList<Fragment>) field.get(this); 
			
			// Indices outside the list, or pages the adapter isn't holding, give null.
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
		PagerNewsComments pagerNewsComments = pagers.get(position);
		if (pagerNewsComments != null) {
			return FragmentNewsComments.newInstance(position, pagerNewsComments.getMode(), pagerNewsComments.getNewsArticleId(), pagerNewsComments.getNewsArticleType(), pagerNewsComments.getNewsArticleTitle(),pagerNewsComments.getPageNum());
		}
		// A null entry yields no fragment.
		return null;
	}
	
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		// An out-of-range position throws here.
		PagerNewsComments pagerNewsComments = pagers.get(position);
		String pageTitle = null;
		if (pagerNewsComments != null  && !TextUtils.isEmpty(pagerNewsComments.getPagerTitle())) {
			pageTitle = pagerNewsComments.getPagerTitle();
		}
		// A null entry and an empty title both end as an empty string, never null.
		if (TextUtils.isEmpty(pageTitle)) {
			pageTitle = "";
		}
		return pageTitle;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}

	
}
