/*
 * Base fragment that keeps its host as an AppCompatActivity once attached and offers a helper that
 * shows a centred toast with a custom layout. mActivity stays null until onAttach runs.
 */
package com.solsanix.news.client;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.hjq.toast.ToastUtils;

public class FragmentBase extends Fragment {
    public AppCompatActivity mActivity = null;//mActivity不是BaseActivity
    //Fragment根视图
    protected View mRootView;

    @Override
    public void onAttach(Activity activity) {
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        mActivity = (AppCompatActivity) activity;
        super.onAttach(activity);

    }

    public void showToast(String content) {
        ToastUtils.setView(R.layout.toast_custom_view);
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.show(content);
    }
}
