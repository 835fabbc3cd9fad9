/*
 * Base fragment holding the host activity, typed as AppCompatActivity, and a root view field that
 * subclasses fill, plus a helper that shows a bottom toast through ToastUtils.
 */
package com.solsanix.news.client.ui.fragment;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.hjq.toast.ToastUtils;
import com.solsanix.news.client.R;

public class FragmentBase extends Fragment {

    protected View mRootView;
    protected AppCompatActivity mActivity = null;

    @Override
    public void onAttach(Activity activity) {
        // The cast throws ClassCastException if the host is not an AppCompatActivity; mActivity
        // stays null until attach.
        mActivity = (AppCompatActivity) activity;
        super.onAttach(activity);
    }

    /**
     * 创建toast提示
     */
    public void showToast(String errMsg) {
        ToastUtils.setView(R.layout.toast_custom_view);
        ToastUtils.setGravity(Gravity.BOTTOM, 0, 200);
        ToastUtils.show(errMsg);
    }

}
