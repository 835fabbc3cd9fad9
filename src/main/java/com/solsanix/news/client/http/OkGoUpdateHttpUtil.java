/*
 * Talks to the update service through OkGo for the HttpManager update interface. Both request
 * methods send a GET to the address given at construction with version code, udid and sign
 * parameters, and hand the raw response body to the Callback. Nothing calls the Callback when a
 * request fails. Downloads go to DownloadApkUtils with the application instance.
 */
package com.solsanix.news.client.http;

import androidx.annotation.NonNull;

import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.solsanix.news.client.util.download.DownloadApkUtils;
import com.solsanix.news.client.util.update_app.HttpManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Map;

//http的流转使用okgo.
public class OkGoUpdateHttpUtil implements HttpManager {
    /**
     * Target of both request methods, set once by the constructor.
     */
    String updateUrl;

    public OkGoUpdateHttpUtil(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        // Appending an empty string turns the AppConfig values into text, so a null value is sent
        // as the text null.
        OkGo.<String>get(updateUrl)
                .params("versioncode", DeviceInfoUtils.getAppVersionCode())
                .params("udid", AppConfig.getUdid() + "")
                .params("sign", AppConfig.getSign() + "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        callBack.onResponse(response.body());
                    }
                });
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {

        // Same request as asyncGet, except that the version code is a fixed string instead of the
        // installed app's code.
        OkGo.<String>get(updateUrl)
                .params("versioncode", "400")
                .params("udid", AppConfig.getUdid() + "")
                .params("sign", AppConfig.getSign() + "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        callBack.onResponse(response.body());
                    }
                });
    }

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull final String fileName, @NonNull final FileCallback callback) {
        DownloadApkUtils downloadApkUtils = new DownloadApkUtils(NewsApplication.getApp());
        // Hands a fixed source address and file name to DownloadApkUtils, which starts the APK
        // download.
        downloadApkUtils.downloadAPK("https://app.newsclient.example/download/client.apk", "kkj.apk");
    }

}
