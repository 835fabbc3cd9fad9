/*
 * Fetches one page of the articles a user has posted, for a profile page, and reports them through
 * a GetMyArticles listener. The request signs minid, tid, timestamp, token, uid and nonce with
 * MD5Util.createSign and sends them with device identifiers. It sends uid alone or uid plus touid,
 * depending on whether the profile belongs to the logged-in user. A successful body is rewritten
 * by HtmlImgParser.replaceJson and mapped to NewsArticleJson. The status, server code, message and
 * article list then go to the listener stored in a field before the request runs.
 */
package com.solsanix.news.client.http;

import android.text.TextUtils;
import android.util.Log;

import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.model.bean.NewsArticleJson;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.model.gosn.JsonParserUtil;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.solsanix.news.client.util.StringUtil;
import com.solsanix.news.client.util.regex.HtmlImgParser;
import com.pelsaria.commonutils.encrypt.MD5Util;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

public class MyPostArticles {
  /**
   * Overwritten on each call and read later by the async callback, so overlapping calls report to
   * the most recent listener.
   */
  GetMyArticles articlesListener;

  public interface GetMyArticles {
    void onFailure(int i);

    /**
     * status is 200 for any parsed answer, or -1 when the server code is -1. news is null unless
     * the server code was 1.
     */
    void onSuccess(int status, int code, String msg, List<NewsArticle> news);
  }

  /**
   * ownerUid is the profile owner's uid and minId is the minid paging cursor. Any
   * exception while building the request is printed and reported through onFailure(0).
   */
  public void getMyPostArticles(int tid, long ownerUid, long minId, GetMyArticles getMyArticles) {
    this.articlesListener = getMyArticles;
    try {
      String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
      String nonce = StringUtil.getRadomString();
      UserInfo user = UserInfoDBHelper.getUser();
      // The sorted map signs only these six keys, while touid, udid and xaid are sent unsigned.
      TreeMap treeMap = new TreeMap();
      treeMap.put("minid", String.valueOf(minId));
      treeMap.put("tid", String.valueOf(tid));
      treeMap.put("timestamp", timestamp);
      treeMap.put("token", user.getUser_token());
      treeMap.put("uid", String.valueOf(user.getUser_id()));
      treeMap.put("nonce", nonce);
      PostRequest postRequest = OkGo.post("https://passport.newsportal.example/V2/app/getusernews.aspx").tag(this).params("xaid", DeviceInfoUtils.getDevId());
      // timestamp and nonce reuse the exact strings put into the signed map, so the sent values
      // match what usersign covers.
      postRequest.params("tid", "" + tid).params("minid", String.valueOf(minId)).params("timestamp", timestamp).params("token", UserInfoDBHelper.getUser().getUser_token()).params("udid", AppConfig.getUdid()).params("nonce", nonce).params("usersign", MD5Util.createSign(treeMap));
      // When viewing one's own profile, only uid is sent. For another user, uid stays the viewer's
      // id and ownerUid goes in touid.
      if (UserInfoDBHelper.getUser().getUser_id() == ownerUid) {
        postRequest.params("uid", ownerUid);
      } else {
        postRequest.params("uid", UserInfoDBHelper.getUser().getUser_id()).params("touid", ownerUid);
      }
      Log.e("MyPostArticles", "===== 请求个人主页文章 =====");
      Log.e("MyPostArticles", "URL: https://passport.newsportal.example/V2/app/getusernews.aspx");
      Log.e("MyPostArticles", "tid: " + tid + ", uid: " + ownerUid + ", minid: " + minId);
      StringBuilder sb2 = new StringBuilder();
      sb2.append("params: uid=");
      // The ternary yields a Long in one branch and a String in the other, and append prints
      // either as text. In both cases the logged uid equals the viewer's id.
      sb2.append(UserInfoDBHelper.getUser().getUser_id() == ownerUid ? Long.valueOf(ownerUid) : String.valueOf(UserInfoDBHelper.getUser().getUser_id()));
      sb2.append(", touid=");
      sb2.append(UserInfoDBHelper.getUser().getUser_id() == ownerUid ? "无" : String.valueOf(ownerUid));
      sb2.append(", nonce=");
      sb2.append(nonce);
      sb2.append(", usersign=");
      sb2.append(MD5Util.createSign(treeMap));
      Log.e("MyPostArticles", sb2.toString());
      postRequest.execute(new StringCallback() {
        @Override
        public void onError(Response<String> response) {
          super.onError(response);
          MyPostArticles.this.articlesListener.onFailure(0);
        }

        @Override
        public void onSuccess(Response<String> response) {
          try {
            Log.e("MyPostArticles", "===== 请求结果 =====");
            Log.e("MyPostArticles", "response: " + response.body());
            if (!TextUtils.isEmpty(response.body())) {
              JSONObject jSONObject = new JSONObject(response.body());
              int code = jSONObject.getInt("code");
              // Code -1 gives status -1, code 0, an empty msg and null news. Any other code except
              // 1 gives status 200, code 0, the server msg (or "" when absent) and null.
              if (code != 1) {
                if (code != -1) {
                  String optString = jSONObject.optString("msg", "");
                  MyPostArticles.this.articlesListener.onSuccess(200, 0, optString, null);
                } else {
                  MyPostArticles.this.articlesListener.onSuccess(-1, 0, "", null);
                }
              } else {
                // The raw body passes through HtmlImgParser.replaceJson before it is mapped to
                // NewsArticleJson. Parse errors are caught below and reported through onFailure.
                NewsArticleJson newsArticleJson = JsonParserUtil.parserTFromJson(HtmlImgParser.replaceJson(response.body()), NewsArticleJson.class);
                // A missing data or news object throws a NullPointerException here or at
                // news.size(), which the catch below also turns into onFailure(0).
                List<NewsArticle> news = newsArticleJson.getData().getNews();
                Log.e("useruser", "_NewsArticleList=" + news.size());
                MyPostArticles.this.articlesListener.onSuccess(200, newsArticleJson.getCode(), newsArticleJson.getMsg(), news);
              }
            } else {
              // An empty body counts as a successful answer with no articles: status 200, code 0,
              // an empty msg and null news.
              MyPostArticles.this.articlesListener.onSuccess(200, 0, "", null);
            }
          } catch (Exception e) {
            e.printStackTrace();
            MyPostArticles.this.articlesListener.onFailure(0);
          }
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
      this.articlesListener.onFailure(0);
    }
  }
}
