/*
 * Handles the string response of a video lookup. The body is parsed as JSON and logged in chunks.
 * The cover URL and play URL of the first item then go to the result listener reached through
 * callback.parent. A JSON error goes to the same listener as a failure with the response's HTTP
 * code.
 */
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
            // Parsing comes before logging, so a body that is not valid JSON throws here and is
            // never logged.
            JSONObject json = new JSONObject(response.body());

            String body = response.body();
            // The body is logged in 4000-character slices. For example, a 9000-character body
            // gives slices starting at 0, 4000 and 8000, and the last slice runs to the end.
            if (body.length() > 4000) {
                for (int i = 0; i < body.length(); i += 4000) {
                    if (i + 4000 < body.length()) {
                        Log.e("User-Agent", body.substring(i, i + 4000));
                    } else {
                        Log.e("User-Agent", body.substring(i, body.length()));
                    }
                }
            } else {
                Log.e("User-Agent", body);
            }
            // Only the first item and the first URL of each url_list are used; a missing key or
            // empty array throws JSONException, which is reported to the listener as a failure.
            JSONObject item = json.getJSONArray("item_list").getJSONObject(0);
            JSONObject video = item.getJSONObject("video");
            String coverUrl = video.getJSONObject("cover").getJSONArray("url_list").getString(0);
            //解决封面缩放问题
            if (coverUrl.contains("300x400") || coverUrl.contains("300:400") || coverUrl.contains("300*400")) {
                //配置封面
                coverUrl = coverUrl.replace("300x400", "1080x1920").replace("300:400", "1080:1920").replace("300*400", "1080*1920");//封面url
            }
            // The replace call turns every playwm in the URL into play, not just the first one.
            String videoUrl = video.getJSONObject("play_addr").getJSONArray("url_list").getString(0).replace("playwm", "play");//视频url
            // The code 200 is passed as a fixed value, not taken from the response status.
            this.callback.parent.resultListener.onSuccess(200, videoUrl, coverUrl);
        } catch (JSONException e) {
            e.printStackTrace();
            this.callback.parent.resultListener.onFailure(response.code(), e.getMessage());
        }
    }
}
