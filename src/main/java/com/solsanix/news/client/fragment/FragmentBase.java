/*
 * Base fragment that keeps its host activity as an AppCompatActivity and shows toasts through
 * ToastUtils with a custom layout placed near the bottom of the screen.
 */
package com.solsanix.news.client.fragment;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.hjq.toast.ToastUtils;
import com.solsanix.news.client.R;

public class FragmentBase extends Fragment {

    public AppCompatActivity mActivity = null;
    protected View mRootView;

    @Override
    public void onAttach(Activity activity) {
        // The cast needs the host to be an AppCompatActivity. It runs before super, so subclasses
        // that call super first can use mActivity right away.
        this.mActivity = (AppCompatActivity) activity;
        super.onAttach(activity);
    }

    public void showToast(String msg){
        ToastUtils.setView(R.layout.toast_custom_view);
        // Places the toast at the bottom of the screen, 200 pixels up from the edge, with no
        // horizontal offset.
        ToastUtils.setGravity(Gravity.BOTTOM,0,200);
        ToastUtils.show(msg);
    }
}
