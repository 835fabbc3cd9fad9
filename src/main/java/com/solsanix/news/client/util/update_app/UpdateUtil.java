/*
 * Asks the version server whether a newer build exists and, if so, shows UpdateDialogFragment. The
 * request goes through OkGoUpdateHttpUtil. The callback parses the JSON with Gson and hands the
 * bean to the dialog in a Bundle under "update_dialog_values".
 */
package com.solsanix.news.client.util.update_app;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.solsanix.news.client.http.OkGoUpdateHttpUtil;

import java.util.HashMap;

/**
 * 检查新版本，有新版本时弹出更新对话框
 */
public class UpdateUtil {
    private static final String UPDATE_URL = "https://blog.newsclient.example/app/getlastversion.aspx?from=";

    private final Activity activity;

    public UpdateUtil(Activity activity) {
        this.activity = activity;
    }

    public void updateDiy() {
        updateDiy(1);
    }

    /**
     * @param from 请求的来源，作为 from 参数发给服务器
     */
    public void updateDiy(int from) {
        // The source code ends the query, so updateDiy() asks with from=1. The same URL goes to
        // asyncGet with an empty parameter map.
        String url = UPDATE_URL + from;
        new OkGoUpdateHttpUtil(url).asyncGet(url, new HashMap<String, String>(), new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                UpdateAppBean bean;
                try {
                    bean = new Gson().fromJson(result, UpdateAppBean.class);
                } catch (JsonSyntaxException e) {
                    // Malformed JSON is logged and dropped, and the user sees nothing.
                    e.printStackTrace();
                    return;
                }
                // No dialog is shown when the reply is empty or reports no update, when the
                // activity cannot host a support fragment or is finishing, or when
                // UpdateDialogFragment.isShow reports a dialog already up. The last check keeps a
                // repeated check from stacking a second dialog.
                if (bean == null || !bean.isUpdate() || !(activity instanceof FragmentActivity)
                        || activity.isFinishing() || UpdateDialogFragment.isShow) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("update_dialog_values", bean);
                UpdateDialogFragment.newInstance(bundle)
                        .show(((FragmentActivity) activity).getSupportFragmentManager(), "dialog");
            }

            @Override
            public void onError(String error) {
            }
        });
    }
}
