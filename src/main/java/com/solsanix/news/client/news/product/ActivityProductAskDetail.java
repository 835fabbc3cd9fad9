/*
 * Hosts a bundled asset web page that shows one product question with its answers, and answers the
 * page's calls as its native side. initView builds the page URL from the tagid and rid intent
 * extras, the night-theme setting and the login id and token, then registers JsBridge as the
 * JavaScript object "news". The page fetches data through getDataFormVue, which returns each GET
 * response Base64-encoded to getDataFromNative. Votes go through postVote, which runs the page's
 * named callback once the server answers 200.
 */
package com.solsanix.news.client.news.product;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.solsanix.news.client.ActivityBase;
import com.solsanix.news.client.databinding.ActivityProductAskDetailwBinding;
import com.solsanix.news.client.http.CommentsHelper;
import com.solsanix.news.client.model.HttpUrls;
import com.solsanix.news.client.model.database.SettingDBHelper;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.user.ActivityPersonInfo;
import com.pelsaria.commonutils.encrypt.Base64Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问题详情：产品问答页里点开的一个问题，和问答列表用同一个页面，带上问题的 rid
 */
public class ActivityProductAskDetail extends ActivityBase<ActivityProductAskDetailwBinding> {

    /**
     * Read from the intent in initView. postVote parses it as a long, so it must be numeric when a
     * vote is sent.
     */
    String mTagid;
    private CommentsHelper mCommentsHelper = new CommentsHelper();

    @Override
    protected ActivityProductAskDetailwBinding initBinding() {
        return ActivityProductAskDetailwBinding.inflate(getLayoutInflater());
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initView() {
        super.initView();
        mTagid = getIntent().getStringExtra("tagid");
        binding.ImageButtonBack.setOnClickListener(v -> finish());
        binding.commentWebView.getSettings().setJavaScriptEnabled(true);
        String isDark = SettingDBHelper.getIsNightTheme() ? "&dark_mode=dark" : "&dark_mode=light";
        // A logged-out user still gets both login_id and token keys, with id 0 and no token value.
        String loginstatus = UserInfoDBHelper.isLogined() ? "&login_id=" + UserInfoDBHelper.getUser().getUser_id() + "&token=" + UserInfoDBHelper.getUser().getUser_token() : "&login_id=0&token=";
        binding.commentWebView.loadUrl("file:///android_asset/dist/index.html#/qa/?tag_id=" + mTagid
                + "&rid=" + getIntent().getStringExtra("rid") + "&needHideTitle=1" + isDark + loginstatus);
        binding.commentWebView.addJavascriptInterface(new JsBridge(), "news");//页面通过它取问题和回答
    }

    public void getUrl(GetRequest apiUrl, String effect) {
        apiUrl.removeAllParams().execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Base64 output has no quote characters, so the body cannot end the single-quoted
                // JavaScript string early. Passing the URL back as effect lets the page match the
                // reply to its request.
                binding.commentWebView.loadUrl("javascript:getDataFromNative('" + Base64Utils.encode(response.body().getBytes()) + "','" + effect + "');");
            }
        });
    }

    /**
     * 登录后点赞或反对，服务器记下后回调页面
     */
    private void postVote(String commentID, String action, String callback) {
        // While logged out, no request is sent and the page gets no callback.
        if (UserInfoDBHelper.isLogined()) {
            mCommentsHelper.postVote(Long.parseLong(mTagid), Integer.parseInt(commentID), action, new CommentsHelper.GetNewsCommentsContent() {
                @Override
                public void onSuccess(int status, String responsebody) {
                    // Only status 200 runs the page callback; other statuses and failures leave
                    // the page as it is.
                    if (status == 200) {
                        binding.commentWebView.loadUrl("javascript:" + callback + ";");
                    }
                }

                @Override
                public void onFailure(int status) {
                }
            });
        }
    }

    @SuppressLint("JavascriptInterface")
    class JsBridge {

        @JavascriptInterface
        public void getDataFormVue(final String strUrl) throws JSONException {
            // Expects JSON with a "url" string and a "params" object. A missing key throws
            // JSONException out of this method.
            JSONObject jsonObject = new JSONObject(strUrl);
            JSONObject param = jsonObject.getJSONObject("params");
            String effect = jsonObject.getString("url");
            // A URL that HttpUrls.isAppUrl rejects is dropped, and the page gets no reply.
            if (!HttpUrls.isAppUrl(effect)) {
                return;
            }
            GetRequest getRequest = OkGo.get(effect);
            Iterator<String> it = param.keys();
            while (it.hasNext()) {
                String key = it.next();
                getRequest.params(key, param.getString(key));
            }
            getUrl(getRequest, effect);
        }

        /**
         * 问题点赞
         */
        @JavascriptInterface
        public void postErrorInfo0(String commentID, final String action) {
            // For example, commentID "12" with action "support" calls
            // supportBtnClickCallBack('12') after the vote. Any other action picks the oppose
            // callback.
            postVote(commentID, action, (action.equals("support") ? "supportBtnClickCallBack('" : "opposeBtnClickCallBack('") + commentID + "')");
        }

        /**
         * 回答点赞
         */
        @JavascriptInterface
        public void postErrorInfo1(String commentID, final String action, String ccoid) {
            // Answer callbacks take ccoid first and then commentID, for example
            // replySupportBtnClickCallBack('5','12').
            postVote(commentID, action, (action.equals("support") ? "replySupportBtnClickCallBack('" : "replyOpposeBtnClickCallBack('") + ccoid + "','" + commentID + "')");
        }

        /**
         * 跳转到个人信息界面
         */
        @JavascriptInterface
        public void jumptoperson(int userid) {
            if (UserInfoDBHelper.isLogined()) {
                if (userid != 0) {
                    Intent intent = new Intent(ActivityProductAskDetail.this, ActivityPersonInfo.class);
                    // startFrom is 0 when the tapped id is the logged-in user's own id and 1
                    // otherwise. Taps made while logged out are ignored.
                    intent.putExtra("startFrom", UserInfoDBHelper.getUser().getUser_id() == userid ? 0 : 1);
                    intent.putExtra("user_id", userid);
                    startActivity(intent);
                } else {
                    showToast("该用户不存在");
                }
            }
        }
    }
}
