package com.solsanix.news.client.util;

import android.util.Log;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对服务器返回的json数据的处理
 */
class VideoUrlCallback extends StringCallback {
    final VideoParseCallback callback;

    VideoUrlCallback(VideoParseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Response<String> response) {
        try {
            JSONObject jSONObject = new JSONObject(response.body());

            String version1 = response.body();
            // Logcat cuts long entries, so the body is logged in 4000-char slices; e.g. 9500 chars
            // log slices starting at 0, 4000 and 8000, the last 1500 long.
            if (version1.length() > 4000) {
                for (int i2 = 0; i2 < version1.length(); i2 += 4000) {
                    if (i2 + 4000 < version1.length()) {
                        Log.e("User-Agent", version1.substring(i2, i2 + 4000));
                    } else {
                        Log.e("User-Agent", version1.substring(i2, version1.length()));
                    }
                }
            } else {
                Log.e("User-Agent", version1);
            }
            // Only the first item and the first URL of each url_list are used; a missing key or
            // empty array throws JSONException, which is only printed, so the listener is never
            // called.
            JSONObject jSONArray2 = jSONObject.getJSONArray("item_list").getJSONObject(0);
            JSONObject jSONObject2 = jSONArray2.getJSONObject("video");
            String string3 = jSONObject2.getJSONObject("cover").getJSONArray("url_list").getString(0);
            //解决封面缩放问题
            if (string3.contains("300x400") || string3.contains("300:400") || string3.contains("300*400")) {
                //配置封面
                String string2 = string3.replace("300x400", "1080x1920").replace("300:400", "1080:1920").replace("300*400", "1080*1920");//封面url
                string3 = string2;
            }
            String string4 = jSONObject2.getJSONObject("play_addr").getJSONArray("url_list").getString(0).replace("playwm", "play");//视频url
            this.callback.parent.resultListener.onSuccess(200, string4, string3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
