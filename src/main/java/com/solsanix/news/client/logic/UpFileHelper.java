/*
 * Posts a user feedback form as a multipart request carrying device details, the contact fields,
 * the logged-in user id or 0, and up to three attached files. The listener is kept in a static
 * field that the callbacks read, so it is shared by all calls. On success the response's "code"
 * value is passed on as a trimmed string; transport errors and unparsable bodies go to onFailure.
 */
package com.solsanix.news.client.logic;

import android.content.Context;

import com.solsanix.news.client.db.UserInfoDBHelper;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class UpFileHelper {
    /**
     * Because this is static, a later call replaces the listener that will answer responses still
     * pending from earlier calls.
     */
    static UpFiles upFilesListener;
    public static void PostUpFile(Context context, String content, String qq, String phone,int newsId,String path1,String path2,String path3,UpFiles listener) {
        upFilesListener=listener;

        try {
            // tag(context) groups the request under this context in OkGo, so it can be cancelled
            // by tag.
            PostRequest<String> post = OkGo.<String>post("https://api.newsclient.example/api/2/user/feedback").tag(context).isMultipart(true);
            // The mail field joins qq and phone with the literal text "phone" between them, e.g.
            // "123" and "456" give "123phone456".
            post.params("xaid", DeviceInfoUtils.getAndroidId())
                    .params("udid", AppConfig.getUdid())
                    .params("sign", AppConfig.getSign())
                    .params("last_article_id", newsId)
                    .params("mail", qq + "phone" + phone)
                    .params("text", content)
                    .params("version", DeviceInfoUtils.getAppVersionName())
                    .params("brand", DeviceInfoUtils.getBrand())
                    .params("model", DeviceInfoUtils.getMobileModel())
                    .params("sdk", DeviceInfoUtils.getSDKVersionNumber());
            if (UserInfoDBHelper.isLogined())
                post.params("userid", UserInfoDBHelper.getUser().getUser_id());
            else
                post.params("userid", 0);

            // Null or blank paths are skipped, so anywhere from zero to three File parts are
            // attached; the files' existence is not checked here.
            if (path1 != null && !path1.trim().equals(""))
                post.params("File1", new File(path1));
            if (path2 != null && !path2.trim().equals(""))
                post.params("File2", new File(path2));
            if (path3 != null && !path3.trim().equals(""))
                post.params("File3", new File(path3));

            post.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    upFilesListener.onFailure();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    try {

                        // A null body is still reported as onSuccess(200, null).
                        if (response.body() != null) {
                            String json = new String(response.body());
                            JSONTokener jsonTokener = new JSONTokener(json);
                            // A body that is not an object throws ClassCastException, and a
                            // missing "code" field throws JSONException; both end in onFailure.
                            JSONObject result = (JSONObject) jsonTokener.nextValue();
                            String v = result.get("code").toString().trim();
                            upFilesListener.onSuccess(200,v);
                        } else {
                            upFilesListener.onSuccess(200, null);
                        }
                        } catch (JSONException | ClassCastException e) {
                         e.printStackTrace();
                         upFilesListener.onFailure();
                    }
                }
            });
        } catch (Exception ex) {
            // Exceptions thrown while building or starting the request are only printed, and the
            // listener is not called.
            ex.printStackTrace();
        }
    }

    /**
     * In this helper code is always 200; v holds the server's code string, or null when the body
     * was null.
     */
    public interface UpFiles{
        void onSuccess(int code,String v);
        void onFailure();
    }
}
