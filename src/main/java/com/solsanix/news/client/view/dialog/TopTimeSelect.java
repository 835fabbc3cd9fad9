/*
 * Shows a drop-down wheel picker of Time entries with cancel and confirm buttons. showPopupWindow
 * fills the wheel with each entry's time text, preselects selectedIndex, and keeps that field in
 * step with the wheel through its listener. Confirm closes the popup, saves either 0 or the parsed
 * time under spKey, updates the radio button and reports the wheel index. Cancel closes the popup
 * and reports cancellation.
 */
package com.solsanix.news.client.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.solsanix.news.client.R;
import com.solsanix.news.client.model.bean.Time;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.view.MyRadioButton;
import com.solsanix.news.client.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 *@Description: 热搜榜单时间选择
 */
public class TopTimeSelect {
    CustomPopWindow popWindow;
    private onBtnClickListener listener;
    Context context;
    List<Time> timeList;
    RelativeLayout anchorLayout;
    /**
     * Starts as the index passed by the caller. It is overwritten by the wheel listener on each
     * selection and again on confirm.
     */
    int selectedIndex;
    MyRadioButton radioButton;
    String spKey;
    com.solsanix.news.client.view.WheelView wheelView;

    public TopTimeSelect(Context context, List<Time> timeList, String spKey, MyRadioButton radioButton, RelativeLayout anchorLayout, int selectedIndex, onBtnClickListener listener) {
        this.context = context;
        this.timeList = timeList;
        this.anchorLayout = anchorLayout;
        this.selectedIndex = selectedIndex;
        this.radioButton = radioButton;
        this.spKey = spKey;
        this.listener = listener;
    }

    /**
     * popWindow is set only in showPopupWindow, so both button handlers assume the popup is
     * already showing.
     */
    private void onCancelClick(View view) {
        popWindow.dissmiss();
        listener.setBtCancle();
    }

    private void onSureClick(View view) {
        popWindow.dissmiss();
        selectedIndex = wheelView.getSeletedIndex();
        // An entry whose tid is 0 resets the label to the generic text and stores 0 instead of a
        // parsed time.
        if (timeList.get(selectedIndex).getTid()==0) {
            radioButton.setText("时间");
            SPUtils.put(context, spKey, 0);
        } else {
            radioButton.setText(timeList.get(selectedIndex).getTime());
            // The time text must be a plain integer, e.g. "15" is stored as 15. Non-numeric text
            // makes parseInt throw NumberFormatException after the popup has already been
            // dismissed.
            SPUtils.put(context, spKey, Integer.parseInt(timeList.get(selectedIndex).getTime()));
        }
        // Reports the wheel's current index, the same value just copied into selectedIndex.
        listener.setBtSure(wheelView.getSeletedIndex());
    }

    public void showPopupWindow() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_phone_photo_time_select_change, null);
        Button btCancle = (Button) contentView.findViewById(R.id.bt_cancle);
        Button btSure = (Button) contentView.findViewById(R.id.bt_sure);
        btCancle.setOnClickListener(view -> onCancelClick(view));
        btSure.setOnClickListener(view -> onSureClick(view));

        List<String> items = new ArrayList<>();
        // A null list gives the wheel no items instead of failing here.
        if (timeList!=null){
            for (Time i:timeList) {
                items.add(""+i.getTime());
            }
        }
        wheelView = (com.solsanix.news.client.view.WheelView) contentView.findViewById(R.id.wheelview);
        wheelView.setOffset(1);
        wheelView.setItems(items);
        // Preselects the caller's index so that reopening the picker shows the previous choice.
        wheelView.setSeletion(selectedIndex);

        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // The qualified name is needed because the listener parameter shadows the field of
                // the same name.
                TopTimeSelect.this.selectedIndex = selectedIndex;
            }
        });
        // Unlike TopModelSelect, no dark alpha is set. The dismiss listener reports cancellation
        // through notifyCancel.
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(false) //弹出popWindow时，背景是否变暗
                .setOnDissmissListener(() -> notifyCancel())
                .create()
                .showAsDropDown(anchorLayout, 0, 0);
    }

    /**
     * 当PopWindow消失时，通知外部
     */
    private void notifyCancel() {
        listener.setBtCancle();
    }


    public interface onBtnClickListener {
        void setBtSure(int selectedIndex);

        void setBtCancle();
    }
}
