/*
 * Requests the list of news posted by a user with a signed POST and reports it through
 * GetMyArticles. The signature covers minid, tid, timestamp, token, uid and nonce. touid is added
 * to the request only when it differs from the stored user's id. On server code 1, the body is
 * passed through HtmlImgParser.replaceJson and parsed into NewsArticleJson, whose news list goes
 * to the callback stored in articlesCallback.
 */
package com.solsanix.news.client.logic;

import android.text.TextUtils;

import com.solsanix.news.client.db.UserInfoDBHelper;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.NewsArticleJson;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.model.gosn.JsonParserUtil;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.solsanix.news.client.util.StringUtil;
import com.solsanix.news.client.util.encrypt.MD5Util;
import com.solsanix.news.client.util.regex.HtmlImgParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class MyPostArticles {


    /**
     * Holds the callback of the latest getMyPostArticles call; the response handler reads it when
     * the reply arrives.
     */
    GetMyArticles articlesCallback;

    public interface GetMyArticles {
        /**
         * code is the client-side result (200 or -1), dcode and msg come from the parsed reply,
         * and the list is null unless the server returned code 1.
         */
        void onSuccess(int code, int dcode, String msg, List<NewsArticle> myArticles);

        void onFailure(int code);
    }

    /**
     * parseLong is sent as minid. Any exception while building the request, such as while reading
     * the stored user, is logged and reported through onFailure(0).
     */
    public void getMyPostArticles(int tid, int touid, long parseLong, GetMyArticles getMyArticles) {
        articlesCallback = getMyArticles;
        PostRequest postRequest;
        try {

            // Seconds since the epoch; for example, 12345678 ms becomes "12345".
            String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
            String radomString = StringUtil.getRadomString();
            String userSign;
            UserInfo user = UserInfoDBHelper.getUser();
            // 签名参数，按键排序
            Map<String, String> map = new TreeMap<>();
            // The signed uid is the stored user's id, and in both branches below the sent uid is
            // also that id. touid is sent outside the signature.
            map.put("minid", String.valueOf(parseLong));
            map.put("tid", String.valueOf(tid));
            map.put("timestamp", timestamp);
            map.put("token", user.getUser_token());
            map.put("uid", String.valueOf(user.getUser_id()));
            map.put("nonce", radomString);
            userSign = MD5Util.createSign(map);

            postRequest = OkGo.post("https://passport.news.example/V2/app/getusernews.aspx").tag(this)
                    .params("xaid", DeviceInfoUtils.getAndroidId())
                    .params("tid", tid + "")
                    .params("minid", String.valueOf(parseLong))
                    .params("timestamp", timestamp)
                    .params("token", UserInfoDBHelper.getUser().getUser_token())

                .params("udid", AppConfig.getUdid())
                .params("nonce", radomString)
                .params("usersign", userSign);
            // For example, with a stored id of 42, touid 42 sends only uid=42, while touid 7 sends
            // uid=42 and touid=7.
            if (UserInfoDBHelper.getUser().getUser_id() == touid) {
                postRequest.params("uid", touid);  // 自己
            } else {
                postRequest.params("uid", UserInfoDBHelper.getUser().getUser_id());  // 自己
                postRequest.params("touid", touid);  // 別人
            }
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        // Code 1 returns 200 plus the server's own code and msg. -1 returns -1.
                        // Other codes and an empty body return 200 with a null list. Parse errors
                        // are logged and reported through onFailure(0).
                        if (!TextUtils.isEmpty(response.body())) {

                            // The code is checked on the unmodified body; the rewritten body is
                            // used only for the typed parse.
                            JSONObject o = new JSONObject(response.body());
                            int code = o.getInt("code");
                            if (code == 1) {

                                // The whole body is passed through replaceJson before
                                // JsonParserUtil turns it into NewsArticleJson.
                                String replace = HtmlImgParser.replaceJson(response.body());
                                NewsArticleJson articleJson = JsonParserUtil.parserTFromJson(replace, NewsArticleJson.class);
                                // Any exception while reading the parsed data, for example from a
                                // missing data object, is caught below and reported as
                                // onFailure(0).
                                List<NewsArticle> newsArticles = articleJson.getData().getNews();
                                articlesCallback.onSuccess(200, articleJson.getCode(), articleJson.getMsg(), newsArticles);
                            } else if (code == -1) {
                                articlesCallback.onSuccess(-1, 0, "", null);
                            } else {
                                articlesCallback.onSuccess(200, 0, "", null);
                            }

                        } else {
                            articlesCallback.onSuccess(200, 0, "", null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        articlesCallback.onFailure(0);
                    }
                }

                // Network and HTTP errors become onFailure(0), the same code used for parse and
                // setup errors.
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    articlesCallback.onFailure(0);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            articlesCallback.onFailure(0);
        }


    }
}
