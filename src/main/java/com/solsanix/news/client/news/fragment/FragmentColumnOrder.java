/*
 * Shows two grids of news columns, the user's own columns and the extra ones, and lets a tap move
 * a column from one grid to the other with a floating snapshot animation. The column lists arrive
 * as arguments built by newInstance, are read in onCreate and are handed to the two adapters in
 * initView. A tap moves a column when the own grid is in drag mode (never the item at position 0),
 * or any time on the extra grid. The item is appended to the target adapter, a bitmap copy of the
 * cell flies there after 50 ms, and the source adapter drops it when the animation ends. The new
 * order and status are written to the database on a background thread. OnItemChanged reports the
 * own list to the host callback, with a flag telling whether it changed since the last report.
 */
package com.solsanix.news.client.news.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsanix.news.client.FragmentBase;
import com.solsanix.news.client.R;
import com.solsanix.news.client.callback.CallBackColumnOrder;
import com.solsanix.news.client.model.bean.NewsColumn;
import com.solsanix.news.client.model.database.ColumnOrderDBHelper;
import com.solsanix.news.client.news.adapter.AdapterMoreCategoriesDrag;
import com.solsanix.news.client.news.adapter.AdapterMyCategoriesDrag;
import com.solsanix.news.client.util.ViewFinder;
import com.solsanix.news.client.view.orderview.MoreCategoriesDragGrid;
import com.solsanix.news.client.view.orderview.MyCategorieslDragGrid;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目编辑界面
 *
 */
public class FragmentColumnOrder extends FragmentBase implements
		AdapterView.OnItemClickListener, MyCategorieslDragGrid.DragModeChangeListener,
		AdapterMyCategoriesDrag.OnItemChangeListener {

	/**
	 * isMove is true from the tap that starts a column move until its animation ends. onItemClick
	 * ignores taps until then, so a second move cannot start mid-flight.
	 */
	public static final String TAG = "FragmentColumnOrder";

	/**
	 * Besides the animation end, the catch branch in the own-grid move also clears it when no end
	 * cell can be found.
	 */
	private boolean isMove = false;//点击事件冲突标识
	/**
	 * Index of the focused own column, passed to the host through hideView and refreshNewsColumn;
	 * set by a plain tap, by show, and to the last index after a column is added from the extra
	 * grid.
	 */
	private int mSelectedPostion = 0;

	/** 保存更换顺序之后的"我的栏目" */
	private List<NewsColumn> mMyNewsColumnsTemp;
	/** 我的栏目 */
	private List<NewsColumn> mMyNewsColumns;
	/** 更多栏目 */
	private List<NewsColumn> mMoreNewsColumns;

	/** 我的栏目适配器 */
	private AdapterMyCategoriesDrag mAdapterMyCategoriesDrag;
	/** 更多栏目适配器 */
	private AdapterMoreCategoriesDrag mAdapterMoreCategoriesDrag;

	/** 我的栏目控件 */
	public MyCategorieslDragGrid mMyCategorieslDragGrid;
	/** 更多栏目控件 */
	private MoreCategoriesDragGrid mMoreCategoriesDragGrid;

	/** 是否拖动 */
	private boolean isDragMove;
	/** 拖动监听 */
	private CallBackColumnOrder mCallBackColumnOrder;

	private TextView category_more_text;
	private TextView category_more_text_tip;
	private LinearLayout more_layout;

	private ColumnOrderDBHelper mColumnOrderDBHelper;

	/**
	 * Holds the latest snapshot made by getView and is recycled in onDestroyView.
	 */
	private Bitmap mBitmapCache;

	public FragmentColumnOrder() {

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement CallBackColumnOrder, or this cast throws
		// ClassCastException.
		mCallBackColumnOrder = (CallBackColumnOrder) mActivity;
	}

	public static FragmentColumnOrder newInstance(
			List<NewsColumn> myNewsColumns, List<NewsColumn> moreNewsColumns) {
		FragmentColumnOrder fragment = new FragmentColumnOrder();
		Bundle bundle = new Bundle();
		// Callers must pass ArrayList instances of a Parcelable NewsColumn, or these casts throw
		// ClassCastException.
		bundle.putParcelableArrayList("MyNewsColumns",
				(ArrayList<? extends Parcelable>) myNewsColumns);
		bundle.putParcelableArrayList("MoreNewsColumns",
				(ArrayList<? extends Parcelable>) moreNewsColumns);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * 初始化数据库
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mColumnOrderDBHelper = new ColumnOrderDBHelper();
		if (getArguments() != null) {
			mMyNewsColumns = this.getArguments().getParcelableArrayList(
					"MyNewsColumns");
			if (mMyNewsColumns != null) {
				// Baseline copy for isSameList in OnItemChanged; the list is new but it holds the
				// same NewsColumn objects.
				mMyNewsColumnsTemp = new ArrayList<NewsColumn>(mMyNewsColumns);
			}
			mMoreNewsColumns = this.getArguments().getParcelableArrayList(
					"MoreNewsColumns");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.fragment_news_column_order,
				container, false);
		// onDestroyView nulls the helper while the fragment object may live on and build a new
		// view, so it is created again here.
		if (mColumnOrderDBHelper == null) {
			mColumnOrderDBHelper = new ColumnOrderDBHelper();
		}
		// 初始化控件
		initView();
		// Called after initView, so the host is only told once the grids and adapters are set up.
		mCallBackColumnOrder.initViewFinish();
		return mRootView;
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		mMyCategorieslDragGrid = (MyCategorieslDragGrid) ViewFinder.getView(mRootView, R.id.myGridView);
		mAdapterMyCategoriesDrag = new AdapterMyCategoriesDrag(mActivity, mMyNewsColumns);
		mAdapterMyCategoriesDrag.setOnItemChangeListener(this);
		mMyCategorieslDragGrid.setAdapter(mAdapterMyCategoriesDrag);
		mMyCategorieslDragGrid.setOnItemClickListener(this);
		mMyCategorieslDragGrid.setDragModeChangeListener(this);

		mMoreCategoriesDragGrid = (MoreCategoriesDragGrid) ViewFinder.getView(mRootView, R.id.moreGridView);
		mAdapterMoreCategoriesDrag = new AdapterMoreCategoriesDrag(mActivity, mMoreNewsColumns);

		mMoreCategoriesDragGrid.setAdapter(mAdapterMoreCategoriesDrag);
		mMoreCategoriesDragGrid.setOnItemClickListener(this);

		category_more_text = (TextView)ViewFinder.getView(mRootView, R.id.category_more_text);
		category_more_text_tip = (TextView)ViewFinder.getView(mRootView, R.id.category_more_text_tip);
		more_layout = (LinearLayout)ViewFinder.getView(mRootView,R.id.more_layout);

	}

	/**
	 * Clears any old drawing cache so the capture reflects the cell as it is now, then copies the
	 * cache into a new bitmap, because the cache is disabled right after.
	 */
	public ImageView getView(View view) {
		ImageView iv = new ImageView(mActivity);
		view.destroyDrawingCache();
		view.setDrawingCacheEnabled(true);
		mBitmapCache = Bitmap.createBitmap(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);
		iv.setImageBitmap(mBitmapCache);
		return iv;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mMoreCategoriesDragGrid = null;
		mMyCategorieslDragGrid = null;
		mAdapterMoreCategoriesDrag = null;
		mAdapterMyCategoriesDrag = null;
		mColumnOrderDBHelper = null;
		recycleBitMapCache();
	}

	/**
	 * 删除栏目事件、添加栏目事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, final View view,
                            final int position, long id) {
		// Ignores taps while a move animation is in flight.
		if (isMove) {
			return;
		}
		final int[] startLocation = new int[2];
		final NewsColumn item;
		final ImageView iv;
		switch (parent.getId()) {
		case R.id.myGridView:
			// 判断是否拖动模式
			if (!mMyCategorieslDragGrid.isDragMode()) {
				// Outside drag mode a tap only selects: the adapter marks the item and the host
				// gets hideView with that index.
				mSelectedPostion = position;
				mAdapterMyCategoriesDrag.updataIsFouceItem(position);
				mCallBackColumnOrder.hideView(true, mSelectedPostion);
			} else {
				// 我的栏目默认第一个是首页，不响应拖动事件
				if (position <= 0) {
					return;
				}
				// The snapshot is taken before either adapter changes, so it shows the cell as
				// tapped.
				iv = getView(view);
				if (iv != null) {
					isMove = true;
					TextView text = (TextView) view
							.findViewById(R.id.text_item);
					// The start point is the window location of the cell's text view.
					text.getLocationInWindow(startLocation);
					item = (NewsColumn) ((AdapterMyCategoriesDrag) parent.getAdapter())
							.getItem(position);
					// setVisible(false) here is undone by setVisible(true) in onAnimationEnd or in
					// the catch branch below.
					mAdapterMoreCategoriesDrag.setVisible(false);
					// 添加到最后一个
					mAdapterMoreCategoriesDrag.addItem(item);
					// The 50 ms delay gives the grids a layout pass with the appended item before
					// its child view is used as the end point.
					new Handler().postDelayed(new Runnable() {
						public void run() {
							mAdapterMyCategoriesDrag.setRemove(position);
							try {
								int[] endLocation = new int[2];
								// The last child of the extra grid is the target; if getChildAt or
								// the animation throws, the state is restored at once without
								// animation and isMove is cleared.
								mMoreCategoriesDragGrid
										.getChildAt(mMoreCategoriesDragGrid.getChildCount() - 1)
										.getLocationInWindow(endLocation);
								moveAnimate(iv,startLocation, endLocation, item,
										mMyCategorieslDragGrid);
							} catch (Exception localException) {
								mAdapterMoreCategoriesDrag.setVisible(true);
								mAdapterMoreCategoriesDrag.notifyDataSetChanged();
								mAdapterMyCategoriesDrag.remove();
								isMove = false;
							}
							// Persists the extra list with status 0, whether or not the animation
							// started.
							if (mAdapterMoreCategoriesDrag.getMoreNewsColumns() != null) {
								updateColumnOrderInfo(mAdapterMoreCategoriesDrag.getMoreNewsColumns(),0);
							}
						}
					}, 50L);
				}
			}
			break;
		case R.id.moreGridView:
			iv = getView(view);
			if (iv != null) {
				isMove = true;
				TextView text = (TextView) view.findViewById(R.id.text_item);
				text.getLocationInWindow(startLocation);
				item = (NewsColumn) ((AdapterMoreCategoriesDrag) parent.getAdapter())
						.getItem(position);
				mAdapterMyCategoriesDrag.setVisible(false);
				// 添加到最后一个
				mAdapterMyCategoriesDrag.addItem(item);
				// Example: if the own grid holds 5 items after the add, the selection becomes 4;
				// with 1 item it stays 0.
				mSelectedPostion = mAdapterMyCategoriesDrag.getCount()>1?mAdapterMyCategoriesDrag.getCount()-1:0;
				new Handler().postDelayed(new Runnable() {
					public void run() {
						int[] endLocation = new int[2];
						// Unlike the other branch this has no try/catch, so an exception here
						// propagates out of the posted Runnable.
						mMyCategorieslDragGrid
								.getChildAt(
										mMyCategorieslDragGrid
												.getLastVisiblePosition())
								.getLocationInWindow(endLocation);
						moveAnimate(iv,startLocation, endLocation, item,
								mMoreCategoriesDragGrid);
						// Removal from the extra grid is requested once the flight has started;
						// the own list is then saved with status 1.
						mAdapterMoreCategoriesDrag.setRemove(position);
						if (mAdapterMyCategoriesDrag.getNewsColumns() != null) {
							updateColumnOrderInfo(mAdapterMyCategoriesDrag.getNewsColumns(),1);
						}
					}
				}, 50L);
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Adds a full-size layer to the window's decor view so the snapshot can fly above both grids;
	 * onAnimationEnd removes it again.
	 */
	private ViewGroup getMoveViewGroup() {
		ViewGroup moveViewGroup = (ViewGroup) mActivity.getWindow().getDecorView();
		LinearLayout moveLinearLayout = new LinearLayout(mActivity);
		moveLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		moveViewGroup.addView(moveLinearLayout);
		return moveLinearLayout;
	}

	private View getMoveView(ViewGroup viewGroup,
			View view, int[] loc) {
		// The snapshot becomes the first child of the layer, so it sits at the layer's top-left
		// corner.
		viewGroup.addView(view);
		return view;
	}

	private void moveAnimate(final View moveView, int[] startLocation, int[] endLocation,
                             final NewsColumn moveNewsColumn, final GridView clickGridView) {
		final int[] initLocation = new int[2];
		// 获取传递过来的VIEW的坐标
		moveView.getLocationInWindow(initLocation);
		// 得到要移动的VIEW,并放入对应的容器中
		final ViewGroup moveViewGroup = getMoveViewGroup();
		final View mMoveView = getMoveView(moveViewGroup, moveView, initLocation);
		// 创建移动动画
		TranslateAnimation moveAnimation = new TranslateAnimation(
				startLocation[0], endLocation[0], startLocation[1],
				endLocation[1]);
		// Translation offsets are measured from that top-left spot, so the start and end window
		// coordinates act directly as the path; the flight takes 300 ms.
		moveAnimation.setDuration(300L);// 动画时间
		// 动画配置
		AnimationSet moveAnimationSet = new AnimationSet(true);
		moveAnimationSet.setFillAfter(false);// 动画效果执行完毕后，View对象不保留在终止的位置
		moveAnimationSet.addAnimation(moveAnimation);
		mMoveView.startAnimation(moveAnimationSet);
		// Set after startAnimation, but the animation only runs on later frames, so
		// onAnimationStart and onAnimationEnd still fire.
		moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				isMove = true;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Removes the floating copy and its layer.
				moveViewGroup.removeView(moveView);
				((ViewGroup) moveViewGroup.getParent()).removeView(moveViewGroup);
				// 判断点击的是DragGrid还是OtherGridView
				if (clickGridView instanceof MyCategorieslDragGrid) {
					// A move from the own grid shows the new cell in the extra grid and drops the
					// pending item from the own grid; a move from the extra grid does the reverse.
					mAdapterMoreCategoriesDrag.setVisible(true);
					mAdapterMoreCategoriesDrag.notifyDataSetChanged();
					mAdapterMyCategoriesDrag.remove();
				} else {
					mAdapterMyCategoriesDrag.setVisible(true);
					mAdapterMyCategoriesDrag.notifyDataSetChanged();
					mAdapterMoreCategoriesDrag.remove();
				}
				isMove = false;
			}
		});
	}

	/**
	 * 数据库更新操作
	 */
	private void updateColumnOrderInfo(List<NewsColumn> newsColumnList,int status) {
		// The list is copied so the background thread works on a fixed snapshot, and the helper is
		// held locally because onDestroyView nulls the field. Each column gets its index as order,
		// e.g. [A,B,C] with status 1 gives A=0, B=1, C=2. An exception stops the loop, leaving
		// later rows unchanged.
		final List<NewsColumn> list = new ArrayList<NewsColumn>(newsColumnList);
		final ColumnOrderDBHelper helper = mColumnOrderDBHelper;
		new Thread(() -> {
			try {
				int order = 0;
				for (NewsColumn category : list) {
					category.setNewsColumnOrderId(order);
					category.setNewsColumnStatus(status);
					helper.updateOrderNum(category.getNewsColumnId(), order);
					helper.updateOrderStatus(category.getNewsColumnId(), status);
					order++;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}).start();
	}

	@Override
	public void OnItemChanged() {
		// Sends the current own list and whether it differs from the baseline, then resets the
		// baseline so the next call compares against this state.
		mCallBackColumnOrder.refreshNewsColumn(mMyNewsColumns,(!isSameList(mMyNewsColumns,mMyNewsColumnsTemp)),mSelectedPostion);
		if (mMyNewsColumns != null) {
			mMyNewsColumnsTemp = new ArrayList<NewsColumn>(mMyNewsColumns);
		}
	}

	/**
	 * Lists count as the same when their sizes match and each position has an equal hashCode, so
	 * [A,B] against [B,A] differs when A and B hash differently. Both lists null counts as the
	 * same, and so does a null new list.
	 */
	private static boolean isSameList(List<NewsColumn> newColumnList,List<NewsColumn> oldColumnList) {
		if (newColumnList == null && oldColumnList == null) {
			return true;
		}
		if (newColumnList != null) {
			//先比较两个list的长度是否一致  不一致
			if (newColumnList.size() != oldColumnList.size()) {
				return false;
			}
			//循环比较集合中每个对象的hashcode值 不同
			int i = 0;
			for (NewsColumn column : newColumnList) {
				if (column.hashCode() != oldColumnList.get(i).hashCode()) {
					return false;
				}
				i++;
			}
		}
		return true;
	}

	@Override
	public void dragModeChange(boolean dragMode) {
		// Any mode change reported by the grid turns drag mode on here, whatever the argument, and
		// then tells the host.
		setDragMove(true);
		mCallBackColumnOrder.dragModeChange();
	}

	/**
	 * 设置开始拖动模式
	 */
	public void setDragMove(boolean isMode) {
		// Pushes the mode to the grid and both adapters; the view must exist, because
		// onDestroyView nulls these fields.
		mMyCategorieslDragGrid.setDragMode(isMode);
		mAdapterMyCategoriesDrag.isDragMove(isMode);
		mAdapterMoreCategoriesDrag.isDragMove(isMode);
		isDragMove =  isMode;
	}

	public boolean isDragMove() {
		return isDragMove;
	}

	/**
	 * 显示
	 *
	 * @param pos
	 */
	public void show(int pos) {
		mSelectedPostion = pos;
		// The adapter is null before onCreateView and after onDestroyView, so only the index is
		// stored then.
		if (mAdapterMyCategoriesDrag != null) {
			mAdapterMyCategoriesDrag.updataIsFouceItem(pos);
		}
	}

	public void hide() {
		// Reports any order change to the host before leaving drag mode.
		OnItemChanged();
		setDragMove(false);
	}

	/**
	 * Bitmap回收
	 */
	protected void recycleBitMapCache() {
		// Sets the field to null after recycling, so a second call does nothing.
		if (mBitmapCache != null) {
			mBitmapCache.recycle();
			mBitmapCache = null;
		}
	}

}
