/*
 * Shows a drop-down grid popup of TopType entries below an anchor layout and records the user's
 * pick. showPopupWindow picks the taller layout when spKey is "bev_model" and highlights the entry
 * whose ID matches the stored preference. It also routes row clicks to onItemChildClick. A click
 * stores the chosen ID under spKey, updates the radio button text, reports the position through
 * setBtSure and closes the popup. setBtCancle is wired to the popup's dismiss listener.
 */
package com.solsanix.news.client.view.dialog;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solsanix.news.client.R;
import com.solsanix.news.client.model.bean.TopType;
import com.solsanix.news.client.ranktop.adapter.AdapterPhoneModel;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.view.MyRadioButton;

import java.util.List;

/**
 *@Description: 热搜榜单类型选择
 */
public class TopModelSelect {

    /**
     * Assigned only in showPopupWindow, so onItemChildClick depends on the popup having been shown
     * first.
     */
    CustomPopWindow popWindow;
    private onBtnClickListener listener;
    Context context;
    List<TopType> modelList;
    RelativeLayout anchorLayout;
    View contentView;
    MyRadioButton radioButton;
    /**
     * Preference key under which the selected ID is read and written; the value "bev_model" also
     * chooses the max-height layout.
     */
    String spKey;

    public TopModelSelect(Context context, List<TopType> modelList, String spKey, MyRadioButton radioButton, RelativeLayout anchorLayout, onBtnClickListener listener) {
        this.context = context;
        this.modelList = modelList;
        this.anchorLayout = anchorLayout;
        this.radioButton = radioButton;
        this.spKey = spKey;
        this.listener = listener;
    }

    /**
     * position indexes modelList, which is the same list given to the adapter, so the clicked row
     * and the list entry always match.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.rl_select_model:
                radioButton.setText(modelList.get(position).getName());
                // The ID, not the position, is saved, because showPopupWindow restores the
                // highlight by comparing the stored value with each entry's getID.
                SPUtils.put(context, spKey, modelList.get(position).getID());
                listener.setBtSure(position);
                popWindow.dissmiss();
                break;
            default:
                break;
        }
    }

    public void showPopupWindow() {
        if (spKey.equals("bev_model")) {
            contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_phone_photo_model_change_maxheight, null);
        } else {
            contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_phone_photo_model_change, null);
        }
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);

        AdapterPhoneModel modelAdapter = new AdapterPhoneModel(R.layout.item_top_rank_select, modelList);

        for (int i = 0; i < modelList.size(); i++) {
            Log.e("mModelList", modelList.get(i).getName() + modelList.get(i).getID());
            // Reads with a default of 0 when nothing is stored. The cast assumes an Integer was
            // saved under spKey, and changePostion is called for every entry whose ID matches.
            if ((int) SPUtils.get(context, spKey, 0) == modelList.get(i).getID()) {
                modelAdapter.changePostion(i);
            }
        }

        // Three columns, e.g. seven entries fill three rows (3 + 3 + 1).
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        modelAdapter.addChildClickViewIds(R.id.rl_select_model);
        modelAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        recyclerView.setAdapter(modelAdapter);
        // The popup is kept in a field so that a later row click can close it.
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(false) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.8f) // 控制亮度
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
        void setBtSure(int pos);

        void setBtCancle();
    }
}
