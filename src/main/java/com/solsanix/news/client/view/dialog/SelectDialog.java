/*
 * Bottom-sheet style choice dialog. onCreate inflates the sheet layout, makes the window full
 * width and pushes it down by the display height. setupViews then binds a list of strings through
 * the inner adapter. Tapping a row hands the click to SelectDialogListener and dismisses; tapping
 * Cancel calls the optional cancel listener and dismisses. A title row shows only when a
 * constructor received a non-empty title. The item list is held by reference and read when rows
 * are drawn.
 */
package com.solsanix.news.client.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.solsanix.news.client.R;

import java.util.List;

/*
ActionSheet Menu 样式的对话框
 */
public class SelectDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private List<String> items;//待添加的数据源

    private Button cancelButton; //取消按钮

    private SelectDialogListener itemListener; //列表点击事件回调

    private SelectDialogCancelListener cancelListener; //取消按钮点击事件回调

    private Activity activity;//上下文作用域

    private String title;
    private TextView titleView;

    private int itemTextColor;
    private int itemBgColor;

    /**
     * Set only by setItemColor, together with the two color fields.
     */
    private boolean hasItemColor = false;

    public interface SelectDialogCancelListener {
        void onCancelClick(View v);
    }

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> adapter, View view, int position, long id);
    }

    //每一条 item 的内部类
    public static class Viewholder {
        public TextView dialogItemButton; //每一条item内部显示的内容
    }

    /**
     * Minimal form: no cancel listener and no title. Touches outside close the dialog.
     */
    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> list) {
        super(activity, theme);
        this.activity = activity;
        this.itemListener = listener;
        this.items = list;
        this.setCanceledOnTouchOutside(true);//触摸面板外部隐藏
    }

    /**
     * The only constructor that keeps the dialog open on outside touches, so the dialog closes
     * only through Cancel or an item tap.
     */
    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, SelectDialogCancelListener cancelListener, List<String> list) {
        super(activity, theme);
        this.activity = activity;
        this.itemListener = listener;
        this.cancelListener = cancelListener;
        this.items = list;

        this.setCanceledOnTouchOutside(false);//触摸面板外部不隐藏
    }

    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, List<String> list, String title) {
        super(activity, theme);
        this.activity = activity;
        this.itemListener = listener;
        this.items = list;
        this.title = title;

        this.setCanceledOnTouchOutside(true);//触摸面板外部隐藏
    }

    /**
     * Full form with both listeners and a title. Touches outside close it.
     */
    public SelectDialog(Activity activity, int theme, SelectDialogListener listener, SelectDialogCancelListener cancelListener, List<String> list, String title) {
        super(activity, theme);
        this.activity = activity;
        this.itemListener = listener;
        this.cancelListener = cancelListener;
        this.items = list;
        this.title = title;

        this.setCanceledOnTouchOutside(true);//触摸面板外部隐藏
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //添加布局文件到 Dialog
        View mDialogView = LayoutInflater.from(activity).inflate(R.layout.view_dialog_select, null);
        // The view is inflated with no parent, so these params supply its full width and wrapped
        // height.
        ViewGroup.LayoutParams dialogParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        this.setContentView(mDialogView, dialogParams);

        //获得dialog的window窗口
        Window window = getWindow();

        //设置window的动画
        window.setWindowAnimations(R.style.main_menu_animstyle);

        //设置dialog在屏幕底部
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.x = 0;
        // x stays 0 and y is set to the display height, which moves the full-width window toward
        // the bottom edge.
        windowParams.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        //设置dialog的宽度为当前手机屏幕的宽度
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        //将属性设置给窗体
        onWindowAttributesChanged(windowParams);

        // This must run after setContentView so findViewById can reach the list, the button and
        // the title.
        setupViews();

    }

    private void setupViews() {
        //填充适配器
        SelectDialogAdapter adapter = new SelectDialogAdapter(items);
        ListView listView = (ListView) this.findViewById(R.id.dialog_list);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        cancelButton = (Button) findViewById(R.id.mBtn_Cancel);
        titleView = findViewById(R.id.mTv_Title);
        // The cancel button goes to onCancelButtonClick, not to onClick(View).
        cancelButton.setOnClickListener(this::onCancelButtonClick);
        // A null or empty title hides the title row; the first two constructors never set a title.
        if (TextUtils.isEmpty(title) || titleView == null) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    private void onCancelButtonClick(View v) {
        if (cancelListener != null) {
            cancelListener.onCancelClick(v);
        }
        dismiss();
    }

    @Override
    public void onClick(View view) {
        // Dismisses without calling either listener.
        dismiss();
    }

    /*
    列表适配器，用来填充 dialog 中 listview 的布局
     */
    private class SelectDialogAdapter extends BaseAdapter {

        private List<String> itemList;

        private LayoutInflater inflater;

        /**
         * Reused across getView calls and holds only the holder of the row currently being bound.
         */
        private Viewholder holder;

        public SelectDialogAdapter(List<String> list) {
            itemList = list;
            inflater = activity.getLayoutInflater();
        }

        /*
            list view 中真正展示数据的方法
             */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows carry their holder as a tag, so the findViewById lookup runs once per
            // newly inflated row.
            holder = null;
            if (convertView == null) {
                holder = new Viewholder();
                convertView = inflater.inflate(R.layout.view_dialog_item, null);

                holder.dialogItemButton = (TextView) convertView.findViewById(R.id.dialog_item_bt);
                convertView.setTag(holder);
            } else {
                holder = (Viewholder) convertView.getTag();
            }
            //设置 item 的内容
            holder.dialogItemButton.setText(itemList.get(position));

            // The background depends on position so the rows read as one rounded block. One item
            // gets the "only" shape. With 3 items, rows 0, 1 and 2 get top, center and bottom;
            // with 2 items, top then bottom.
            if (1 == itemList.size()) {
                holder.dialogItemButton.setBackgroundResource(R.drawable.bg_select_dialog_only);
            } else if (position == 0) {
                holder.dialogItemButton.setBackgroundResource(R.drawable.bg_select_dialog_top);
            } else if (position == itemList.size() - 1) {
                holder.dialogItemButton.setBackgroundResource(R.drawable.bg_select_dialog_bottom);
            } else {
                holder.dialogItemButton.setBackgroundResource(R.drawable.bg_select_dialog_center);
            }

            return convertView;
        }

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public Object getItem(int position) {
            return itemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // The item listener is called with no null check, so it must be non-null before any row is
        // tapped. The dialog closes after the callback returns.
        itemListener.onItemClick(adapter, view, position, id);
        //隐藏dialog
        this.dismiss();
    }

    public void setItemColor(int itemTextColor, int itemBgColor) {
        this.itemTextColor = itemTextColor;
        this.itemBgColor = itemBgColor;
        hasItemColor = true;
    }
}
