/*
 * Shows a centred popup with a wheel of six fixed tag names and reports the result through
 * onBtnClickListener: setBtSure with the chosen tag's type, or setBtCancle. showPopupWindow
 * rebuilds the tag list, wires both buttons and the wheel, and shows the popup. The btnClicked
 * flag, cleared on each show, lets the dismiss listener tell a button-driven dismissal from any
 * other.
 */
package com.solsanix.news.client.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solsanix.news.client.R;
import com.solsanix.news.client.model.bean.Tag;
import com.solsanix.news.client.view.dialog.CustomPopWindow;

import java.util.ArrayList;
import java.util.List;

public class TagTypeSelect {
    LinearLayout parentLayout;
    Context context;
    String title;
    /**
     * Index into tags; updated by the wheel listener while scrolling and read again from the wheel
     * on confirm.
     */
    int selectedIndex = 0;
    List<Tag> tags;
    WheelView wheelView;
    CustomPopWindow popWindow;
    /**
     * Set before a button dismisses the popup so that onPopupDismissed does not report a second
     * cancel.
     */
    boolean btnClicked = false;

    private onBtnClickListener callback;

    public TagTypeSelect(Context c, String title, LinearLayout parentLayout, onBtnClickListener callback) {
        context = c;
        this.title = title;
        this.parentLayout = parentLayout;
        this.callback = callback;
    }


    public void showPopupWindow() {
        //加载弹出框的布局
        final View contentView = LayoutInflater.from(context).inflate(
                R.layout.popwindow_tag_create, null);
        /*获取控件并设置监听事件*/
        Button bt_cancle = (Button) contentView.findViewById(R.id.bt_cancle);
        Button bt_sure = (Button) contentView.findViewById(R.id.bt_sure);
        tags = new ArrayList<>();
        // Cleared so that a dismissal with no button press in this showing is reported as a
        // cancel, even if a button was pressed in an earlier showing.
        btnClicked = false;

        // The list order matches the wheel order, so a wheel index maps straight back to a Tag and
        // its type 1 to 6.
        tags.add(new Tag("硬件", 1));
        tags.add(new Tag("软件", 2));
        tags.add(new Tag("数码", 3));
        tags.add(new Tag("游戏", 4));
        tags.add(new Tag("人物", 5));
        tags.add(new Tag("其他", 6));

        List<String> tagName = new ArrayList<>();
        for (Tag tag : tags) {
            tagName.add(tag.getmTypeName());
        }
        bt_cancle.setOnClickListener(v -> onCancelClick(v));
        bt_sure.setOnClickListener(v -> onSureClick(v));
        wheelView = contentView.findViewById(R.id.wheelview);
        wheelView.setOffset(2);
        wheelView.setItems(tagName);

        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Only records the index; nothing reaches the callback until the sure button is
                // pressed.
                TagTypeSelect.this.selectedIndex = selectedIndex;
            }
        });

        //创建并显示popWindow
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(false) //弹出popWindow时，背景是否变暗
                .setOnDissmissListener(()->onPopupDismissed())
                .create()
                .showAtLocation(parentLayout, Gravity.CENTER, 0, 0);


    }

    /**
     * Registered as the popup's dismiss listener; reports cancel to the callback unless a button already handled it.
     */
    private void onPopupDismissed() {
        if (!btnClicked) {
            callback.setBtCancle();
        }
    }

    private void onSureClick(View v) {
        // The flag must be set before dissmiss in case the dismiss listener runs during that call;
        // otherwise it would report a cancel ahead of the sure result.
        btnClicked = true;
        popWindow.dissmiss();
        // Re-reads the wheel instead of relying on the listener-updated field, then maps the index
        // to a type; for example index 2 gives type 3.
        selectedIndex = wheelView.getSeletedIndex();
        callback.setBtSure(tags.get(selectedIndex).getType());
    }

    private void onCancelClick(View v) {
        // Same order as onSureClick, so the cancel is reported here once and not again by the
        // dismiss listener.
        btnClicked = true;
        popWindow.dissmiss();
        callback.setBtCancle();
    }


    /**
     * setBtSure receives a Tag type, not a wheel index.
     */
    public interface onBtnClickListener {
        void setBtCancle();

        void setBtSure(int key);
    }



}
