/*
 * Lets the user reorder news columns and move them between a "my columns" grid and a "more
 * columns" grid, starting from two lists passed in the arguments. Tapping an item copies it into
 * an ImageView snapshot and adds the item to the other adapter. After a short delay it animates
 * the snapshot on an overlay over the window and writes the new order and status to the database
 * on a background thread. The host activity must implement CallBackColumnOrder. It is told when
 * the views are ready, when drag mode starts, when a column is picked, and whether the my-columns
 * list differs from the last snapshot. isMove ignores further taps while a move is running.
 */
package com.solsanix.news.client.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsanix.news.client.R;
import com.solsanix.news.client.adapter.AdapterMoreCategoriesDrag;
import com.solsanix.news.client.adapter.AdapterMyCategoriesDrag;
import com.solsanix.news.client.callback.CallBackColumnOrder;
import com.solsanix.news.client.database.ColumnOrderDBHelper;
import com.solsanix.news.client.model.bean.NewsColumn;
import com.solsanix.news.client.util.ViewFinder;
import com.solsanix.news.client.view.orderview.MoreCategoriesDragGrid;
import com.solsanix.news.client.view.orderview.MyCategorieslDragGrid;

import java.util.ArrayList;
import java.util.List;

public class FragmentColumnOrder extends FragmentBase implements AdapterView.OnItemClickListener,
        MyCategorieslDragGrid.DragModeChangeListener ,AdapterMyCategoriesDrag.OnItemChangeListener{

    public static final String TAG = "FragmentColumnOrder";

    private TextView category_more_text;

    private TextView category_more_text_tip;

    /**
     * Holds the last snapshot made by getView. It is recycled in onDestroyView.
     */
    private Bitmap mBitmapCache;

    private LinearLayout more_layout;

    private MoreCategoriesDragGrid mMoreCategoriesDragGrid;

    AdapterMyCategoriesDrag mAdapterMyCategoriesDrag;

    AdapterMoreCategoriesDrag mAdapterMoreCategoriesDrag;

    private ColumnOrderDBHelper mColumnOrderDBHelper;

    /**
     * mMyNewsColumnsTemp is a copy of mMyNewsColumns taken at the last report. OnItemChanged
     * compares against it to tell the activity whether the order changed.
     */
    private List<NewsColumn> mMoreNewsColumns, mMyNewsColumns, mMyNewsColumnsTemp;

    public MyCategorieslDragGrid mMyCategorieslDragGrid;

    private CallBackColumnOrder mCallBackColumnOrder;

    /**
     * Mirrors the drag state last pushed to the grid and both adapters by setDragMove.
     */
    private boolean isDragMove;

    @Override
    public void onAttach(Activity activity) {
        // super runs first so that mActivity is set before the cast. A host that does not
        // implement CallBackColumnOrder throws a ClassCastException here.
        super.onAttach(activity);
        mCallBackColumnOrder = (CallBackColumnOrder) mActivity;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mColumnOrderDBHelper = new ColumnOrderDBHelper();

        if (getArguments() != null) {
            mMyNewsColumns = getArguments().getParcelableArrayList("MyNewsColumns");
            if(mMyNewsColumns!=null){
                // The snapshot is a separate list, so later changes to mMyNewsColumns do not show
                // up in it until OnItemChanged refreshes it.
                mMyNewsColumnsTemp = new ArrayList<NewsColumn>(mMyNewsColumns);
            }
            mMoreNewsColumns = getArguments().getParcelableArrayList("MoreNewsColumns");
        }
    }

    /**
     * Adds the view to the overlay and returns it as is. initLocation is not used.
     */
    private View getMoveView(ViewGroup viewGroup, View view, int[] initLocation) {
        viewGroup.addView(view);
        return view;
    }

    private ViewGroup getMoveViewGroup() {
        // Each call adds a new full-size LinearLayout to the window's decor view. That lets the
        // moving view be drawn over both grids.
        ViewGroup moveViewGroup = (ViewGroup) mActivity.getWindow().getDecorView();
        LinearLayout moveLinearLayout = new LinearLayout(mActivity);
        // The overlay covers the whole decor view, so a moved view can travel across both grids.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        moveLinearLayout.setLayoutParams(params);
        moveViewGroup.addView(moveLinearLayout);
 
        return moveLinearLayout;
    }

    private void initView(){
        mMyCategorieslDragGrid = ViewFinder.getView(mRootView, R.id.myGridView);
        mAdapterMyCategoriesDrag = new AdapterMyCategoriesDrag(mActivity,mMyNewsColumns);
        mAdapterMyCategoriesDrag.setOnItemChangeListener(this);
        mMyCategorieslDragGrid.setAdapter(mAdapterMyCategoriesDrag);
        mMyCategorieslDragGrid.setOnItemClickListener(this);
        mMyCategorieslDragGrid.setDragModeChangeListener(this);
        mMoreCategoriesDragGrid = ViewFinder.getView(mRootView, R.id.moreGridView);
        mAdapterMoreCategoriesDrag = new AdapterMoreCategoriesDrag(mActivity,mMoreNewsColumns);
        mMoreCategoriesDragGrid.setAdapter(mAdapterMoreCategoriesDrag);
        mMoreCategoriesDragGrid.setOnItemClickListener(this);
        category_more_text = ViewFinder.getView(mRootView,R.id.category_more_text);
        category_more_text_tip = ViewFinder.getView(mRootView,R.id.category_more_text_tip);
        more_layout = ViewFinder.getView(mRootView,R.id.more_layout);
    }

    /**
     * Compares the lists item by item by hashCode. Two nulls are equal, and a size mismatch is
     * unequal. For example, [A, B] and [B, A] are unequal whenever A and B hash differently, so a
     * reorder counts as a change.
     */
    private static boolean isSameList(List<NewsColumn> list,List<NewsColumn> list1){
        if(list == null && list1 == null){
            return true;
        }

        if(list != null){
            if(list.size() != list1.size()){
                return false;
            }

            int index = 0;
            for(NewsColumn item : list){
                if(item.hashCode() != list1.get(index).hashCode()){
                    return false;
                }
                index++;
            }

        }

        return true;
    }

    /**
     * The view is moved onto the overlay and slides from startLocation to endLocation in 300 ms.
     * The TranslateAnimation arguments go from-x, to-x, from-y, to-y. fillAfter is false, so the
     * view does not stay at the end point. ColumnDragAnimationListener gets the overlay, the moved
     * view and the source grid.
     */
    private void moveAnimate(View view, int[] startLocation ,int[] endLocation, final NewsColumn item, final GridView gridView) {
        int[] initLocation = new int[2];

        view.getLocationInWindow(initLocation);
        final ViewGroup moveViewGroup = getMoveViewGroup();
        final View mMoveView = getMoveView(moveViewGroup, view, initLocation);

        TranslateAnimation translateAnimation = new TranslateAnimation(startLocation[0],endLocation[0],startLocation[1],endLocation[1]);

        translateAnimation.setDuration(300);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.setFillAfter(false);
        animationSet.addAnimation(translateAnimation);

        view.startAnimation(animationSet);
        animationSet.setAnimationListener(new ColumnDragAnimationListener(this,moveViewGroup,mMoveView,gridView));
    }

   /**
    * Both lists are cast to ArrayList to put them in the bundle, so callers must pass ArrayList
    * instances or this throws.
    */
   public  static FragmentColumnOrder newInstance(List<NewsColumn> myNewsColumns, List<NewsColumn> moreNewsColumns) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("MyNewsColumns", (ArrayList<? extends Parcelable>) myNewsColumns);
        args.putParcelableArrayList("MoreNewsColumns", (ArrayList<? extends Parcelable>) moreNewsColumns);
        FragmentColumnOrder fragment = new FragmentColumnOrder();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_news_column_order, container, false);

        initView();
        // The activity is told only after initView has built the grids and adapters, so it can
        // call setDragMove, show or hide safely.
        mCallBackColumnOrder.initViewFinish();
        return mRootView;
    }

    /**
     * Set when a move starts and checked first in onItemClick, so a second tap during the 50 ms
     * delay or the animation is ignored.
     */
    boolean isMove = false;

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        if(isMove){
            return;
        }

        switch (parent.getId()) {
            case R.id.moreGridView:
                // getView always returns a new ImageView holding a bitmap copy of the tapped cell,
                // so this check passes.
                final ImageView moveImageView = getView(view);
                if (moveImageView != null) {
                    isMove = true;
                    TextView newTextView = (TextView) view.findViewById(R.id.text_item);
                    final int[] initLocation = new int[2];
                    newTextView.getLocationInWindow(initLocation);
                    final NewsColumn item = (NewsColumn) parent.getAdapter().getItem(position);
                    // The my-columns adapter is told to hide items before the new item is
                    // appended, so the real cell does not appear before the snapshot arrives.
                    mAdapterMyCategoriesDrag.setVisible(false);
                    //添加到最后一个
                    mAdapterMyCategoriesDrag.addItem(item);
                    int _ItemSizes = mAdapterMyCategoriesDrag.getCount();
                    // Selects the newly appended item. For example, a count of 5 gives index 4,
                    // and a count of 1 or 0 gives 0.
                    mSelectedPostion = _ItemSizes > 1 ? (_ItemSizes-1) : 0;

                    // The 50 ms delay lets the grid lay out the added cell, so the last visible
                    // child exists when its window position is read as the end point.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            int[] endLocation = new int[2];
                            mMyCategorieslDragGrid.getChildAt(mMyCategorieslDragGrid.getLastVisiblePosition()).getLocationInWindow(endLocation);
                            moveAnimate(moveImageView, initLocation,endLocation,item, mMoreCategoriesDragGrid);
                            mAdapterMoreCategoriesDrag.setRemove(position);
                            if(mAdapterMyCategoriesDrag.getNewsColumns() != null){
                                // Status 1 is written for every column now in the my-columns
                                // adapter, with order ids following its list order.
                                updateColumnOrderInfo(mAdapterMyCategoriesDrag.getNewsColumns(),1);
                            }
                        }
                    }, 50L);
                }
                break;
            case R.id.myGridView:

                if (mMyCategorieslDragGrid.isDragMode()) {// 拖动模式是-移动到“更多区域”
                    // Position 0 cannot be moved out of my columns, even in drag mode.
                    if (position <= 0) {
                        return;
                    }

                    final ImageView moveImageView1 = getView(view);

                    if (moveImageView1 != null) {
                        isMove = true;
                        TextView newTextView = (TextView) view.findViewById(R.id.text_item);
                        int[] initLocation = new int[2];
                        newTextView.getLocationInWindow(initLocation);
                        final NewsColumn item = (NewsColumn) ((AdapterMyCategoriesDrag) parent.getAdapter()).getItem(position);
                        mAdapterMoreCategoriesDrag.setVisible(false);
                        //添加到最后一个
                        mAdapterMoreCategoriesDrag.addItem(item);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // The item is removed from my columns before the animation starts.
                                // The target point is the first child of the more grid.
                                mAdapterMyCategoriesDrag.setRemove(position);
                                try {
                                    int[] endLocation = new int[2];
                                    mMoreCategoriesDragGrid.getChildAt(0).getLocationInWindow(endLocation);
                                    moveAnimate(moveImageView1, initLocation,endLocation,item, mMyCategorieslDragGrid);
                                } catch (Exception localException) {
                                    // If reading the target position or starting the animation
                                    // throws, the more adapter is shown again, the my-columns
                                    // adapter's remove() runs, and taps are allowed again.
                                    mAdapterMoreCategoriesDrag.setVisible(true);
                                    mAdapterMoreCategoriesDrag.notifyDataSetChanged();
                                    mAdapterMyCategoriesDrag.remove();
                                    isMove = false;
                                }

                                if(mAdapterMoreCategoriesDrag.getMoreNewsColumns() != null){
                                    // Status 0 is written for every column in the more adapter,
                                    // numbered in its list order.
                                    updateColumnOrderInfo(mAdapterMoreCategoriesDrag.getMoreNewsColumns(),0);
                                }
                            }
                        }, 50L);
                    }

                } else {

                    // Outside drag mode a tap picks a column. The adapter marks it as focused and
                    // the activity is asked to hide this view with that position.
                    mSelectedPostion = position;

                    mAdapterMyCategoriesDrag.updataIsFouceItem(mSelectedPostion);
                    mCallBackColumnOrder.hideView(true,mSelectedPostion);
                }
                break;
        }

    }

    /**
     * Index of the selected column in the my-columns grid. It is sent with each OnItemChanged
     * report and updated by taps, by moves into my columns and by show.
     */
    private int mSelectedPostion = 0;

    private void updateColumnOrderInfo(final List<NewsColumn> newsColumnList, final int newsColumnStatus){
        // The list is copied so the thread can iterate while the adapter's list changes. The
        // NewsColumn objects are shared, so the setters also change the caller's items.
        final List<NewsColumn> columns = new ArrayList<NewsColumn>(newsColumnList);
        final ColumnOrderDBHelper helper = mColumnOrderDBHelper;
        new Thread(() -> {
            try {
                // Order ids start at 0 and follow list order. For example, [A, B, C] gives A 0, B
                // 1, C 2, and each gets the same status. Failures are only printed.
                int sortId = 0;
                for(NewsColumn newsColumn : columns){
                    newsColumn.setNewsColumnOrderId(sortId);
                    newsColumn.setNewsColumnStatus(newsColumnStatus);
                    helper.updateOrderNum(newsColumn.getNewsColumnId(), sortId);
                    helper.updateOrderStatus(newsColumn.getNewsColumnId(),newsColumnStatus);
                    sortId++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    @Override
    public void dragModeChange(boolean isDragMode) {
        // The argument is ignored. Each callback turns drag mode on everywhere and then notifies
        // the activity.
        setDragMove(true);
        mCallBackColumnOrder.dragModeChange();
    }

    public ImageView getView(View view) {
        ImageView moveImageView = new ImageView(mActivity);
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        // createBitmap copies the drawing cache, so the snapshot stays valid after the cache is
        // disabled on the next line.
        mBitmapCache = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        moveImageView.setImageBitmap(mBitmapCache);
        return moveImageView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // References are dropped with the view. setDragMove must not be called after this, because
        // it uses the grid and adapters without null checks.
        mMoreCategoriesDragGrid = null;
        mMyCategorieslDragGrid = null;
        mAdapterMoreCategoriesDrag = null;
        mAdapterMyCategoriesDrag = null;
        mColumnOrderDBHelper = null;
        recycleBitMapCache();
    }

    protected void recycleBitMapCache() {
        if (mBitmapCache != null) {
            mBitmapCache.recycle();
            mBitmapCache = null;
        }
    }

    @Override
    public void OnItemChanged() {
        // Reports the current list, whether it differs from the snapshot and the selected
        // position. The snapshot is then refreshed, so the next report compares against this
        // state.
        mCallBackColumnOrder.refreshNewsColumn(mMyNewsColumns,!isSameList(mMyNewsColumns,mMyNewsColumnsTemp),mSelectedPostion);

        if(mMyNewsColumns!=null){
            mMyNewsColumnsTemp = new ArrayList<NewsColumn>(mMyNewsColumns);
        }
    }

    public void setDragMove(boolean dragMove){
        // Pushes one drag state to the my-columns grid and both adapters, and records it for
        // isDragMove. The views must already be built.
        mMyCategorieslDragGrid.setDragMode(dragMove);
        mAdapterMyCategoriesDrag.isDragMove(dragMove);
        mAdapterMoreCategoriesDrag.isDragMove(dragMove);
        this.isDragMove = dragMove;
    }

    public void hide(){
        // Reports any change before leaving drag mode.
        OnItemChanged();
        setDragMove(false);
    }

    public void show(int pos){
        mSelectedPostion = pos;

        // Before the view is built, or after it is destroyed, only the field is updated.
        if(mAdapterMyCategoriesDrag != null){
            mAdapterMyCategoriesDrag.updataIsFouceItem(mSelectedPostion);
        }
    }

    public boolean isDragMove(){
        return isDragMove;
    }

}
