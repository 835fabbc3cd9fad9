/*
 * Generic list adapter base that keeps its own ArrayList of items and serves count, items and
 * position-based ids from it. Subclasses supply getView and build rows with getContext and
 * getLayoutInflater, both set up in the constructor. The set, add and clear methods each end with
 * notifyDataSetChanged so attached list views redraw. The nested ViewHolder caches child view
 * lookups in each row's tag.
 */
package com.solsanix.news.client.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽象Adapter基类
 * 
 * @param <T>
 */
public abstract class AdapterBase<T> extends BaseAdapter {
	private Context context;

	private LayoutInflater layoutInflater;

	/**
	 * Never null after construction, because setItemList always assigns a fresh ArrayList, even
	 * for a null argument.
	 */
	private List<T> itemList;

	/**
	 * 构造函数
	 * 
	 * @param context
	 */
	public AdapterBase(Context context) {
		this(context, null);
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param itemList
	 */
	public AdapterBase(Context context, List<T> itemList) {
		setContext(context);
		// Must follow setContext, since it reads the field that was just assigned.
		setLayoutInflater(this.context);
		setItemList(itemList);
	}

	/**
	 * 追加数据
	 * 
	 * @param list
	 * @param index
	 */
	public void addItemList(List<T> list, int index) {
		if (list != null) {
			// addAll throws IndexOutOfBoundsException when index is below zero or above the
			// current size; with a null list only the notify happens.
			itemList.addAll(index, list);
		}
		notifyDataSetChanged();
	}

	/**
	 * 追加数据到头部
	 * 
	 * @param list
	 */
	public void addItemListToFirst(List<T> list) {
		addItemList(list, 0);
	}

	/**
	 * 追加列表到最后
	 * 
	 * @see #addItemList(List, int)
	 */
	public void addItemListToLast(List<T> list) {
		// Inserting at size() appends; e.g. with 3 items the new ones start at position 3.
		addItemList(list, itemList.size());
	}

	@Override
	public boolean areAllItemsEnabled() {
		return super.areAllItemsEnabled();
	}

	/**
	 * 清空数据
	 */
	public void clearItemList() {
		itemList.clear();
		notifyDataSetChanged();
	}

	/**
	 * 获取当前上下文<br />
	 * 
	 * @see Context
	 * @return Context
	 */
	protected Context getContext() {
		return context;
	}

	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// Drop-down rows, as in a Spinner, reuse the same row view as the main list.
		return getView(position, convertView, parent);
	}

	@Override
	public T getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so an item's id shifts when items are inserted before it.
		return position;
	}

	public List<T> getItemList() {
		// Returns the live internal list; changes made through it skip notifyDataSetChanged, so
		// callers must notify themselves.
		return itemList;
	}

	@Override
	public int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	/**
	 * @return LayoutInflater
	 */
	protected LayoutInflater getLayoutInflater() {
		return layoutInflater;
	}

	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount();
	}

	@Override
	public boolean hasStableIds() {
		return super.hasStableIds();
	}

	@Override
	public boolean isEnabled(int position) {
		return super.isEnabled(position);
	}

	/**
	 * 设置当前上下文<br />
	 * 
	 * @param context
	 */
	protected void setContext(Context context) {
		this.context = context;
	}

	/**
	 * 设置数据<br />
	 * 
	 * @param list
	 */
	public void setItemList(List<T> list) {
		if (list != null) {
			// Copies the caller's list, so later changes to that list don't reach the adapter.
			itemList = new ArrayList<T>(list);
		} else {
			itemList = new ArrayList<T>();
		}
		notifyDataSetChanged();
	}

	/**
	 * 设置LayoutInflater<br />
	 * 
	 * @param context
	 */
	protected void setLayoutInflater(Context context) {
		layoutInflater = LayoutInflater.from(context);
	}

	/**
	 * 缓存复用的工具类
	 */
	public static final class ViewHolder {
		protected ViewHolder() {
		}

		/**
		 * 获取节点的工具类
		 * 
		 * @param view
		 * @param id
		 *            需要从View中进行查找的节点
		 * @return 所需节点
		 */
		@SuppressWarnings("unchecked")
		public static <T extends View> T get(View view, int id) {
			// The row's tag holds the cache, so the row must not use its tag for anything else or
			// this cast fails.
			SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
			if (viewHolder == null) {
				viewHolder = new SparseArray<View>();
				view.setTag(viewHolder);
			}
			View childView = viewHolder.get(id);
			if (childView == null) {
				childView = view.findViewById(id);
				// Each id is looked up once per row; later calls read the cached view.
				viewHolder.put(id, childView);
			}
			return (T) childView;
		}
	}

}
