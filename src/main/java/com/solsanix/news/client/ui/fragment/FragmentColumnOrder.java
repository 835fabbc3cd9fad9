/*
 * Lets the user arrange news columns between two grids: the columns they follow, which has an edit
 * mode, and extra columns they can add. A click on an extra column, or in edit mode on any
 * followed column but the first, snapshots the item into an ImageView and adds the column, still
 * hidden, to the other adapter. After a 50 ms delay the image flies across a window-wide overlay,
 * and when the animation ends the new item is shown and the source item removed. After each move
 * the target list's order and status are saved on a background thread. The host activity, through
 * CallBackColumnOrder, learns when views are ready, when a column is chosen, when edit mode starts
 * and when the followed list changes.
 */
package com.solsanix.news.client.ui.fragment;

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

import com.solsanix.news.client.R;
import com.solsanix.news.client.db.ColumnOrderDBHelper;
import com.solsanix.news.client.model.bean.NewsColumn;
import com.solsanix.news.client.ui.adapter.AdapterMoreCategoriesDrag;
import com.solsanix.news.client.ui.adapter.AdapterMyCategoriesDrag;
import com.solsanix.news.client.ui.callback.CallBackColumnOrder;
import com.solsanix.news.client.util.ViewFinder;
import com.solsanix.news.client.view.orderview.MoreCategoriesDragGrid;
import com.solsanix.news.client.view.orderview.MyCategorieslDragGrid;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻栏目排序页面
 */

public class FragmentColumnOrder extends FragmentBase implements AdapterView.OnItemClickListener,
        MyCategorieslDragGrid.DragModeChangeListener, AdapterMyCategoriesDrag.OnItemChangeListener {
    public static final String TAG = FragmentColumnOrder.class.getSimpleName();
    /**
     * Grid of followed columns; whether it is in drag mode decides if a click selects a column or
     * moves it out.
     */
    public MyCategorieslDragGrid mMyCategorieslDragGrid;
    private MoreCategoriesDragGrid moreCategoriesGrid;
    private AdapterMyCategoriesDrag myCategoriesAdapter;
    private AdapterMoreCategoriesDrag moreCategoriesAdapter;
    private CallBackColumnOrder callBack;
    private ColumnOrderDBHelper dbHelper;
    /**
     * myNewsColumnsBackup is the followed list as last reported to the host; OnItemChanged
     * compares against it to say whether the order changed.
     */
    private List<NewsColumn> myNewsColumns, moreNewsColumns, myNewsColumnsBackup;
    private LinearLayout moreLayout;
    /**
     * Holds only the latest snapshot made by getView; it is recycled in onDestroyView.
     */
    private Bitmap dragBitmap;
    private boolean animating = false;
    private TextView categoryMoreText, categoryMoreTextTip;
    private boolean dragMove;
    /**
     * Index in the followed grid reported to the host as the focused column; set by a plain click,
     * by adding a column (last index) and by show.
     */
    private int selectedPosition = 0;

    /**
     * Both adapters get the lists read in onCreate, and both grids share this fragment as click
     * listener, told apart in onItemClick by view id; only the followed side reports item and
     * drag-mode changes.
     */
    private void initView() {
        mMyCategorieslDragGrid = (MyCategorieslDragGrid) ViewFinder.getView(mRootView, R.id.myGridView);
        myCategoriesAdapter = new AdapterMyCategoriesDrag(mActivity, this.myNewsColumns);
        myCategoriesAdapter.setOnItemChangeListener(this);
        mMyCategorieslDragGrid.setAdapter(myCategoriesAdapter);
        mMyCategorieslDragGrid.setOnItemClickListener(this);
        mMyCategorieslDragGrid.setDragModeChangeListener(this);

        moreCategoriesGrid = (MoreCategoriesDragGrid) ViewFinder.getView(mRootView, R.id.moreGridView);
        moreCategoriesAdapter = new AdapterMoreCategoriesDrag(mActivity, this.moreNewsColumns);
        moreCategoriesGrid.setAdapter(moreCategoriesAdapter);
        moreCategoriesGrid.setOnItemClickListener(this);


        categoryMoreText = (TextView) ViewFinder.getView(mRootView, R.id.category_more_text);
        categoryMoreTextTip = (TextView) ViewFinder.getView(mRootView, R.id.category_more_text_tip);

        moreLayout = (LinearLayout) ViewFinder.getView(mRootView, R.id.more_layout);
    }

    /**
     * The casts need both arguments to be ArrayLists of Parcelable NewsColumn, otherwise a
     * ClassCastException is thrown here; the keys match those read in onCreate.
     */
    public static FragmentColumnOrder newInstance(List<NewsColumn> myNewsColumns, List<NewsColumn> moreNewsColumn) {
        FragmentColumnOrder fragment = new FragmentColumnOrder();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("MyNewsColumns", (ArrayList<? extends Parcelable>) myNewsColumns);
        bundle.putParcelableArrayList("MoreNewsColumns", (ArrayList<? extends Parcelable>) moreNewsColumn);
        fragment.setArguments(bundle);
        return fragment;
    }

    // 比较两个栏目List是否相等
    private static boolean isNewsColumnListEqual(List<NewsColumn> me, List<NewsColumn> other) {
        if (me == null && other == null) {
            return true;

        } else if (me != null) {
            int size = me.size();
            if (size != other.size())
                return false;

            int i = 0;
            for (NewsColumn column : me) {
                if (column.hashCode() != other.get(i).hashCode()) {
                    return false;
                }
                i++;
            }
        }
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity held in mActivity must implement CallBackColumnOrder, or this cast
        // throws.
        callBack = (CallBackColumnOrder) mActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbHelper = new ColumnOrderDBHelper();
        if (getArguments() != null) {
            myNewsColumns = getArguments().getParcelableArrayList("MyNewsColumns");
            if (myNewsColumns != null) {
                // Copy taken before any edit, so the first OnItemChanged can tell whether the list
                // differs from the one passed in.
                this.myNewsColumnsBackup = new ArrayList<NewsColumn>(this.myNewsColumns);
            }
            moreNewsColumns = getArguments().getParcelableArrayList("MoreNewsColumns");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_news_column_order, container, false);
        // Views and adapters are built before initViewFinish, so they already exist when the host
        // is notified.
        this.initView();
        callBack.initViewFinish();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // References are dropped along with the views; saveColumnOrder falls back to a new helper
        // when dbHelper is null, so a save still running in the background can finish.
        moreCategoriesGrid = null;
        mMyCategorieslDragGrid = null;
        moreCategoriesAdapter = null;
        myCategoriesAdapter = null;
        dbHelper = null;
        recycleBitMapCache();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        // Clicks are ignored while an item is flying between grids. The flag is set as soon as a
        // move is accepted, so a second click during the 50 ms delay is ignored too.
        if (animating) {
            return;
        }
        switch (parent.getId()) {
            case R.id.moreGridView:

                // The snapshot is taken before either adapter changes, so the flying image shows
                // the clicked item as it looked.
                final ImageView moveImageView = getView(view);
                if (moveImageView != null) {
                    TextView newTextView = (TextView) view.findViewById(R.id.text_item);
                    final int[] startLocation = new int[2];
                    newTextView.getLocationInWindow(startLocation); // 获取点击的Item的对应View的坐标
                    final NewsColumn channel = (NewsColumn) ((AdapterMoreCategoriesDrag) parent.getAdapter()).getItem(position);
                    // The chosen column is appended hidden to the followed grid and becomes
                    // visible only in the animation end handler of animateItemMove.
                    myCategoriesAdapter.setVisible(false);
                    // 添加到最后一个
                    myCategoriesAdapter.addItem(channel);
                    int size = myCategoriesAdapter.getCount();
                    // Selection moves to the appended column at the last index: with 5 items after
                    // adding it becomes 4, with 1 item it becomes 0.
                    selectedPosition = size > 1 ? size - 1 : 0;
                    animating = true;
                    // The move runs on the main thread 50 ms after the adapter change above; until
                    // it ends, animating keeps further clicks out.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            addMyItemWithAnimation(moveImageView, startLocation, channel, position);
                        }
                    }, 50L);

                }
                break;
            case R.id.myGridView:
                // In edit mode a click moves the column out, except position 0, which never leaves
                // the followed grid.
                if (mMyCategorieslDragGrid.isDragMode()) {
                    // 点击编辑删除
                    if (position > 0) {
                        final ImageView moveImageViewbv = getView(view);
                        if (moveImageViewbv != null) {
                            TextView newTextView = (TextView) view.findViewById(R.id.text_item);
                            final int[] startLocation = new int[2];
                            newTextView.getLocationInWindow(startLocation); // 获取点击的Item的对应View的坐标
                            final NewsColumn channel = (NewsColumn) ((AdapterMyCategoriesDrag) parent.getAdapter()).getItem(position);
                            // The column is added hidden to the extra grid and shown once the
                            // flying image lands.
                            moreCategoriesAdapter.setVisible(false);
                            moreCategoriesAdapter.addItem(channel);
                            animating = true;
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    removeMyItemWithAnimation(moveImageViewbv, startLocation, channel, position);
                                }
                            }, 50L);
                        }
                    }
                } else {
                    //刷新页面,并发送消息
                    selectedPosition = position;
                    myCategoriesAdapter.updataIsFouceItem(selectedPosition);
                    callBack.hideView(true, selectedPosition);
                }
                break;
        }

    }

    /**
     * @description:移除移动数据和动作
     */
    private void removeMyItemWithAnimation(final ImageView moveImageView, int[] startLocation, final NewsColumn channel, final int position) {
        // Any exception here, for example when the target grid has no child to measure, skips the
        // animation and completes the move directly.
        try {
            int[] endLocation = new int[2];
            GridView targetView = moreCategoriesGrid;
            // The landing point is the first visible child of the extra grid.
            View view = targetView.getChildAt(targetView.getFirstVisiblePosition());
            view.getLocationInWindow(endLocation); // 获取目标位置View的坐标
            //动画移动
            animateItemMove(moveImageView, startLocation, endLocation, channel, (GridView) mMyCategorieslDragGrid);
            // setRemove only marks the position; the animation end handler calls remove(). The
            // extra list is then saved with status 0.
            myCategoriesAdapter.setRemove(position);
            if (moreCategoriesAdapter.getMoreNewsColumns() != null) {
                updateColumnsAsync(moreCategoriesAdapter.getMoreNewsColumns(), 0);
            }
        } catch (Exception e) {
            // With no animation, the column is marked and removed at once, and the hidden item in
            // the extra grid is revealed directly.
            myCategoriesAdapter.setRemove(position);
            myCategoriesAdapter.remove();
            moreCategoriesAdapter.setVisible(true);
            moreCategoriesAdapter.notifyDataSetChanged();
            if (moreCategoriesAdapter.getMoreNewsColumns() != null) {
                updateColumnsAsync(moreCategoriesAdapter.getMoreNewsColumns(), 0);
            }
            // Cleared here because no animation end handler will run to clear it.
            animating = false;
        }
    }

    /**
     * @description:添加移动数据和动作
     */
    private void addMyItemWithAnimation(final ImageView moveImageView, int[] startLocation, final NewsColumn channel, final int position) {
        int[] endLocation = new int[2];
        GridView targetView = mMyCategorieslDragGrid;
        // The landing point is read from the followed grid's child at the last visible position,
        // where the appended column is expected.
        View view = targetView.getChildAt(targetView.getLastVisiblePosition());
        view.getLocationInWindow(endLocation); // 获取目标位置View的坐标
        animateItemMove(moveImageView, startLocation, endLocation, channel, moreCategoriesGrid);
        // Marks the clicked extra item for removal at animation end, then saves the followed list
        // with status 1.
        moreCategoriesAdapter.setRemove(position);
        if (myCategoriesAdapter.getNewsColumns() != null) {
            updateColumnsAsync(myCategoriesAdapter.getNewsColumns(), 1);
        }
    }

    /**
     * @description:在后台线程中执行数据库保存操作
     */
    private void updateColumnsAsync(final List<NewsColumn> columns, final int status) {
        // The database writes run off the UI thread; the list handed over is a copy of the
        // adapter's list taken on the UI thread.
        final List<NewsColumn> snapshot = new ArrayList<NewsColumn>(columns);
        new Thread(() -> {
            saveColumnOrder(snapshot, status);
        }).start();
    }

    /**
     * Writes each column's index as its order number together with the given status, on the object
     * and through the helper: [A,B,C] with status 1 gives A=0, B=1, C=2, all with status 1. An
     * exception ends the loop, is printed, and leaves the later columns unwritten.
     */
    private void saveColumnOrder(List<NewsColumn> columns, final int status) {
        try {
            // dbHelper is null after onDestroyView, so a fresh helper is used then.
            ColumnOrderDBHelper helper = dbHelper != null ? dbHelper : new ColumnOrderDBHelper();
            int orderId = 0;
            for (NewsColumn channel : columns) {
                channel.setNewsColumnOrderId(orderId);
                channel.setNewsColumnStatus(status);
                helper.updateOrderNum(channel.getNewsColumnId(), orderId);
                helper.updateOrderStatus(channel.getNewsColumnId(), status);
                orderId++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @description:创建动画层
     */
    private ViewGroup createOverlayLayout() {
        // The overlay fills the window's decor view, so the image can cross both grids without
        // being clipped by either.
        ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(mActivity);
        animLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        decorView.addView(animLayout);
        return animLayout;
    }

    /**
     * @description:将view添加到动画层
     */
    private View attachView(ViewGroup animLayout, View view, int[] location) {
        // Each overlay is new, so the view becomes its only child and sits at its top-left corner.
        animLayout.addView(view);
        return view;
    }

    /**
     * @description:新闻栏目项目移动
     */
    private void animateItemMove(final View dragView, int[] startLocation, int[] endLocation, final NewsColumn channel, final GridView clickGridView) {
        int[] loc = new int[2];
        dragView.getLocationInWindow(loc);
        final ViewGroup animLayout = createOverlayLayout();
        final View view = attachView(animLayout, dragView, loc);
        // Because the image sits at the overlay's origin, the window coordinates of start and end
        // serve directly as the from and to offsets.
        TranslateAnimation translateAnimation = new TranslateAnimation(startLocation[0], endLocation[0], startLocation[1], endLocation[1]);
        translateAnimation.setDuration(300L);
        AnimationSet animationSet = new AnimationSet(true);
        // The image is not held at the end point; it is removed in onAnimationEnd anyway.
        animationSet.setFillAfter(false);
        animationSet.addAnimation(translateAnimation);
        view.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                animLayout.removeView(dragView);
                // Removing the overlay is posted to the decor view, so it happens after this
                // callback returns rather than during animation dispatch.
                final ViewGroup decorView = (ViewGroup) animLayout.getParent();
                decorView.post(() -> decorView.removeView(animLayout));
                // The source grid sets the direction: a move out of the followed grid reveals the
                // hidden extra item and drops the marked followed one, otherwise the reverse.
                if (clickGridView instanceof MyCategorieslDragGrid) {
                    moreCategoriesAdapter.setVisible(true);
                    moreCategoriesAdapter.notifyDataSetChanged();
                    myCategoriesAdapter.remove();
                } else {
                    myCategoriesAdapter.setVisible(true);
                    myCategoriesAdapter.notifyDataSetChanged();
                    moreCategoriesAdapter.remove();
                }
                // Clearing the flag lets onItemClick accept the next move.
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }
        });

    }

    @Override
    public void OnItemChanged() {
        // Sends the current list, whether it differs from the backup and the selected index; the
        // backup is then refreshed, so the next call reports only later edits.
        callBack.refreshNewsColumn(myNewsColumns, !isNewsColumnListEqual(this.myNewsColumns, this.myNewsColumnsBackup), this.selectedPosition);
        if (this.myNewsColumns != null) {
            this.myNewsColumnsBackup = new ArrayList<NewsColumn>(this.myNewsColumns);
        }
    }

    /**
     * @description:进入拖动编辑模式
     */
    @Override
    public void dragModeChange(boolean isDragMode) {
        // Edit mode is switched on whatever isDragMode says, and the host is told.
        this.setDragMove(true);
        callBack.dragModeChange();
    }

    /**
     * @description:"获得移动View对应的影像"
     */
    public ImageView getView(View view) {
        ImageView iv = new ImageView(mActivity);
        // The old cache is destroyed first so it is rebuilt from the view's current look;
        // createBitmap copies it because disabling the cache releases it. Each call replaces
        // dragBitmap.
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        dragBitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        iv.setImageBitmap(dragBitmap);
        return iv;
    }

    public void hide() {
        /**保存最后编辑的位置*/
        OnItemChanged();
        this.setDragMove(false);
    }

    /**
     * 返回当前是否处于拖动编辑模式
     */
    public boolean isDragMove() {
        return dragMove;
    }

    protected void recycleBitMapCache() {
        if (this.dragBitmap != null) {
            this.dragBitmap.recycle();
            this.dragBitmap = null;
        }
    }

    /**
     * @description:设置移动状态
     */
    public void setDragMove(boolean dragMove) {
        // Needs the views from onCreateView; the mode is pushed to the grid and to both adapters
        // so their items match.
        this.mMyCategorieslDragGrid.setDragMode(dragMove);
        this.myCategoriesAdapter.isDragMove(dragMove);
        this.moreCategoriesAdapter.isDragMove(dragMove);
        this.dragMove = dragMove;
    }

    /**
     * 在指定的位置展示
     */
    public void show(int selectPostion) {
        this.selectedPosition = selectPostion;
        // Before onCreateView or after onDestroyView the adapter is null, and only the index is
        // stored.
        if (this.myCategoriesAdapter != null) {
            this.myCategoriesAdapter.updataIsFouceItem(this.selectedPosition);
        }
    }
}
