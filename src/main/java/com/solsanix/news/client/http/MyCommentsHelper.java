/*
 * Sends signed POST requests about the logged-in user: own comments and reply counts, coins, level
 * and per-user comment data. Parsed results go to listener interfaces supplied by the caller. Each
 * request reads the current user from UserInfoDBHelper and builds a TreeMap of uid, token,
 * timestamp in seconds, a random nonce and the request's own keys. MD5Util.createSign of that map
 * is sent as usersign next to the plain parameters. Each public method stores its listener in a
 * field before executing, and the async callback reads that field back. A second call of the same
 * kind before the first answers therefore sends both answers to the newer listener.
 */
package com.solsanix.news.client.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.model.bean.MyCoin;
import com.solsanix.news.client.model.bean.MyLevelNum;
import com.solsanix.news.client.model.bean.NewComment;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.solsanix.news.client.util.StringUtil;
import com.pelsaria.commonutils.encrypt.MD5Util;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCommentsHelper {
  /**
   * One listener field per request kind. Each is overwritten by its public method and only read
   * later inside the callbacks.
   */
  GetMyComments myCommentsListener;
  GetUserComments userCommentsListener;
  GetUserCommentsCount userCommentsCountListener;
  GetMycoins mycoinsListener;
  GetMycoinsNum mycoinsNumListener;
  GetMyLevelNumm myLevelNumListener;
  /**
   * Passed as the data string, with status 200, when requestComments gets an empty response body.
   */
  String emptyText = "";

  // Builds a user-center request whose parameters are signed via MD5Util.createSign.
  private PostRequest buildUserCenterRequest(long touid, long minid, String action) {
    UserInfo user = UserInfoDBHelper.getUser();
    String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
    String nonce = StringUtil.getRadomString();
    // The TreeMap keeps its keys sorted, so createSign sees the same key order whatever order the
    // puts run in.
    TreeMap treeMap = new TreeMap<>();
    treeMap.put("uid", String.valueOf(user.getUser_id()));
    treeMap.put("timestamp", timestamp);
    treeMap.put("token", user.getUser_token());
    treeMap.put("action", action);
    treeMap.put("minid", String.valueOf(minid));
    treeMap.put("touid", String.valueOf(touid));
    treeMap.put("nonce", nonce);
    // udid, xaid, sign and tid are sent but are not in the signed map. uid and token are read from
    // UserInfoDBHelper again rather than from the user fetched above. touid and minid are sent as
    // longs but signed as their String forms.
    return OkGo.post("https://passport.newsportal.example/V2/app/getusercenter.ashx").params("udid", AppConfig.getUdid()).params("xaid", DeviceInfoUtils.getDevId()).params("sign", AppConfig.getSign()).params("uid", UserInfoDBHelper.getUser().getUser_id()).params("tid", 1).params("touid", touid).params("action", action).params("minid", minid).params("timestamp", timestamp).params("token", UserInfoDBHelper.getUser().getUser_token()).params("usersign", MD5Util.createSign(treeMap)).params("nonce", nonce);
  }

  /**
   * i selects the act: 0 gives getmycomments, 1 getmyreplycomments, 10 getcommentsreplynums and 11
   * resetcommentsreplynums. Any other value puts no act into either the signed map or the request.
   * minRid is the paging cursor, signed and sent as minrid.
   */
  private void requestComments(int i, String minRid, GetMyComments getMyComments) {
    this.myCommentsListener = getMyComments;
    UserInfo user = UserInfoDBHelper.getUser();
    String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
    String nonce = StringUtil.getRadomString();
    TreeMap treeMap = new TreeMap<>();
    treeMap.put("uid", String.valueOf(user.getUser_id()));
    treeMap.put("timestamp", timestamp);
    treeMap.put("token", user.getUser_token());
    treeMap.put("nonce", nonce);
    if (i != 0) {
      if (i == 1) {
        treeMap.put("act", "getmyreplycomments");
      } else if (i == 10) {
        treeMap.put("act", "getcommentsreplynums");
      } else if (i == 11) {
        treeMap.put("act", "resetcommentsreplynums");
      }
    } else {
      treeMap.put("act", "getmycomments");
    }
    treeMap.put("minrid", minRid);
    // Tagged with this helper instance, so OkGo can cancel it by that tag.
    PostRequest postRequest = OkGo.post("https://api.newsportal.example/api/4/comments/mycomments").tag(this);
    // This chain must choose the same act as the one put into the signed map above, because
    // usersign covers act.
    if (i != 0) {
      if (i == 1) {
        postRequest.params("act", "getmyreplycomments");
      } else if (i == 10) {
        postRequest.params("act", "getcommentsreplynums");
      } else if (i == 11) {
        postRequest.params("act", "resetcommentsreplynums");
      }
    } else {
      postRequest.params("act", "getmycomments");
    }
    postRequest.params("minrid", minRid).params("uid", String.valueOf(user.getUser_id())).params("token", user.getUser_token()).params("nonce", nonce).params("timestamp", timestamp).params("usersign", MD5Util.createSign(treeMap));
    postRequest.execute(new StringCallback() {
      @Override
      public void onError(Response<String> response) {
        super.onError(response);
        MyCommentsHelper.this.myCommentsListener.onFailure(0);
      }

      @Override
      public void onSuccess(Response<String> response) {
        if (!TextUtils.isEmpty(response.body())) {
          try {
            JSONObject jSONObject = new JSONObject(response.body());
            int code = jSONObject.getInt("code");
            if (code != 1) {
              if (code != -1) {
                MyCommentsHelper.this.myCommentsListener.onSuccess(0, jSONObject.getString("msg"));
                return;
              } else {
                MyCommentsHelper.this.myCommentsListener.onSuccess(-1, jSONObject.getString("msg"));
                return;
              }
            }
            MyCommentsHelper.this.myCommentsListener.onSuccess(200, jSONObject.getString("data").replace("http://", "https://"));
          } catch (JSONException e) {
            // A malformed body or a missing code, msg or data field is only printed, and the
            // listener gets no call.
            e.printStackTrace();
          }
        } else {
          MyCommentsHelper.this.myCommentsListener.onSuccess(200, MyCommentsHelper.this.emptyText);
        }
      }
    });
  }

  /**
   * Uses act 10 with cursor "0". getReplyMyCommentsNum parses the returned data string as an int.
   */
  public void getCommentsReplyNums(GetMyComments getMyComments) {
    requestComments(10, "0", getMyComments);
  }

  /**
   * touid is an int here and is widened to long for buildUserCenterRequest.
   */
  public void getMyLevelNum(int touid, long minid, String action, GetMyLevelNumm getMyLevelNumm) {
    this.myLevelNumListener = getMyLevelNumm;
    buildUserCenterRequest(touid, minid, action).execute(new StringCallback() {
      @Override
      public void onError(Response<String> response) {
        super.onError(response);
        MyCommentsHelper.this.myLevelNumListener.onFailure(0);
      }

      @Override
      public void onSuccess(Response<String> response) {
        if (!TextUtils.isEmpty(response.body())) {
          try {
            // Replacing "http:" across the whole body turns every http link in any field into
            // https before parsing.
            JSONObject jSONObject = new JSONObject(response.body().replace("http:", "https:"));
            // The listener hears nothing for codes other than 1 or for an empty body. An empty
            // data array makes get(0) throw a JSONException, which reports onFailure(0).
            if (jSONObject.getInt("code") == 1) {
              JSONObject jSONObject2 = (JSONObject) jSONObject.getJSONArray("data").get(0);
              // Gson maps only the first data object onto MyLevelNum.
              MyLevelNum myLevelNum = new Gson().fromJson(jSONObject2.toString(), MyLevelNum.class);
              MyCommentsHelper.this.myLevelNumListener.onSuccess(200, myLevelNum);
            }
          } catch (JSONException e) {
            e.printStackTrace();
            MyCommentsHelper.this.myLevelNumListener.onFailure(0);
          }
        }
      }
    });
  }

  public void getMycoins(int touid, long minid, String action, GetMycoins getMycoins) {
    this.mycoinsListener = getMycoins;
    buildUserCenterRequest(touid, minid, action).execute(new StringCallback() {
      @Override
      public void onError(Response<String> response) {
        super.onError(response);
        MyCommentsHelper.this.mycoinsListener.onFailure(0);
      }

      @Override
      public void onSuccess(Response<String> response) {
        if (!TextUtils.isEmpty(response.body())) {
          try {
            JSONObject jSONObject = new JSONObject(response.body().replace("http:", "https:"));
            if (jSONObject.getInt("code") == 1) {
              JSONArray jSONArray = jSONObject.getJSONArray("data");
              // An empty data list still reaches onSuccess, but with status 0 instead of 200, and
              // the caller gets the empty list, not null.
              List list = new Gson().fromJson(jSONArray.toString(), new TypeToken<ArrayList<MyCoin>>() {
              }.getType());
              if (list.size() > 0) {
                MyCommentsHelper.this.mycoinsListener.onSuccess(200, list);
              } else {
                MyCommentsHelper.this.mycoinsListener.onSuccess(0, list);
              }
            }
          } catch (JSONException e) {
            // A parse error is only printed here, and the listener gets no call.
            e.printStackTrace();
          }
        }
      }
    });
  }

  public void getMycoinsNum(int touid, long minid, String action, GetMycoinsNum getMycoinsNum) {
    this.mycoinsNumListener = getMycoinsNum;
    buildUserCenterRequest(touid, minid, action).execute(new StringCallback() {
      @Override
      public void onError(Response<String> response) {
        super.onError(response);
        MyCommentsHelper.this.mycoinsNumListener.onFailure(0);
      }

      @Override
      public void onSuccess(Response<String> response) {
        if (!TextUtils.isEmpty(response.body())) {
          try {
            JSONObject jSONObject = new JSONObject(response.body().replace("http:", "https:"));
            if (jSONObject.getInt("code") == 1) {
              // Only the first data object is read, and its total and today ints become the second
              // and third onSuccess arguments. An empty array or a missing field throws a
              // JSONException, which is only printed.
              JSONObject jSONObject2 = (JSONObject) jSONObject.getJSONArray("data").get(0);
              MyCommentsHelper.this.mycoinsNumListener.onSuccess(200, jSONObject2.getInt("total"), jSONObject2.getInt("today"));
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }
    });
  }

  /**
   * Does nothing unless a user is logged in. Otherwise it fetches the reply count and stores it in
   * NewsApplication.mReplyMyCommentsNum. For data "5" the count becomes 5.
   */
  public void getReplyMyCommentsNum() {
    if (UserInfoDBHelper.isLogined()) {
      getCommentsReplyNums(new GetMyComments() {
        @Override
        public void onFailure(int i) {
          // A network error resets the cached count to 0.
          NewsApplication.mReplyMyCommentsNum = 0;
        }

        @Override
        public void onSuccess(int i, String str) {
          try {
            // A status other than 200, or empty data, leaves the previous cached value untouched.
            // Non-numeric data resets it to 0 in the catch.
            if (i == 200 && !TextUtils.isEmpty(str)) {
              NewsApplication.mReplyMyCommentsNum = Integer.parseInt(str);
            }
          } catch (NumberFormatException e) {
            NewsApplication.mReplyMyCommentsNum = 0;
            e.printStackTrace();
          }
        }
      });
    }
  }

  /**
   * An empty data list and a code other than 1 both reach onSuccess(200, null), so callers must
   * check for null. An empty body gives onSuccess(0, null).
   */
  public void getUserComment(long touid, long minid, String action, GetUserComments getUserComments) {
    this.userCommentsListener = getUserComments;
    buildUserCenterRequest(touid, minid, action).execute(new StringCallback() {
      @Override
      public void onError(Response<String> response) {
        super.onError(response);
        MyCommentsHelper.this.userCommentsListener.onFailure(0);
      }

      @Override
      public void onSuccess(Response<String> response) {
        if (!TextUtils.isEmpty(response.body())) {
          try {
            JSONObject jSONObject = new JSONObject(response.body().replace("http:", "https:"));
            if (jSONObject.getInt("code") == 1) {
              JSONArray jSONArray = jSONObject.getJSONArray("data");
              List<NewComment> list = new Gson().fromJson(jSONArray.toString(), new TypeToken<ArrayList<NewComment>>() {
              }.getType());
              if (list.size() > 0) {
                MyCommentsHelper.this.userCommentsListener.onSuccess(200, list);
              } else {
                MyCommentsHelper.this.userCommentsListener.onSuccess(200, null);
              }
            } else {
              MyCommentsHelper.this.userCommentsListener.onSuccess(200, null);
            }
          } catch (JSONException e) {
            e.printStackTrace();
          }
        } else {
          MyCommentsHelper.this.userCommentsListener.onSuccess(0, null);
        }
      }
    });
  }

  public void getUserCommentCount(int touid, long minid, String action, GetUserCommentsCount getUserCommentsCount) {
    this.userCommentsCountListener = getUserCommentsCount;
    buildUserCenterRequest(touid, minid, action).execute(new StringCallback() {
      @Override
      public void onError(Response<String> response) {
        super.onError(response);
        MyCommentsHelper.this.userCommentsCountListener.onFailure(0);
        // The cached message count is reset to 0 as well as the failure being reported.
        NewsApplication.mReplyMyMessageNum = 0;
      }

      @Override
      public void onSuccess(Response<String> response) {
        if (!TextUtils.isEmpty(response.body())) {
          try {
            JSONObject jSONObject = new JSONObject(response.body());
            // data[0] is read before code is checked. An answer with no data array therefore
            // throws, lands in the catch and resets mReplyMyMessageNum to 0, even when code is not
            // 1.
            JSONObject jSONObject2 = jSONObject.getJSONArray("data").getJSONObject(0);
            if (jSONObject.getInt("code") == 1) {
              NewsApplication.mReplyMyMessageNum = jSONObject2.getInt("MsgCount");
              // Argument order is ReviewCount, ReplyReviewCount, MsgCount, tushangcount,
              // InformCount. MsgCount is also cached in NewsApplication.mReplyMyMessageNum.
              MyCommentsHelper.this.userCommentsCountListener.onSuccess(200, jSONObject2.getInt("ReviewCount"), jSONObject2.getInt("ReplyReviewCount"), jSONObject2.getInt("MsgCount"), jSONObject2.getInt("tushangcount"), jSONObject2.getInt("InformCount"));
            }
          } catch (JSONException e) {
            e.printStackTrace();
            NewsApplication.mReplyMyMessageNum = 0;
          }
        }
      }
    });
  }

  /**
   * Uses act 11 with cursor "0". The answer passes through the same code-to-status mapping as the
   * other comment requests.
   */
  public void resetCommentsReplyNums(GetMyComments getMyComments) {
    requestComments(11, "0", getMyComments);
  }

  /**
   * Status is 200, 0 or -1 as mapped in requestComments. onFailure receives 0 on a network error.
   */
  public interface GetMyComments {
    void onFailure(int i);

    void onSuccess(int i, String str);
  }

  public interface GetMyLevelNumm {
    void onFailure(int i);

    void onSuccess(int i, MyLevelNum myLevelNum);
  }

  /**
   * onSuccess gets 200 with a non-empty list, or 0 with an empty list.
   */
  public interface GetMycoins {
    void onFailure(int i);

    void onSuccess(int i, List<MyCoin> list);
  }

  public interface GetMycoinsNum {
    void onFailure(int i);

    void onSuccess(int status, int total, int today);
  }

  public interface GetUserComments {
    void onFailure(int i);

    void onSuccess(int i, List<NewComment> list);
  }

  /**
   * onSuccess fires only for code 1 and carries the five counts from the first data object.
   */
  public interface GetUserCommentsCount {
    void onFailure(int i);

    void onSuccess(int status, int reviewCount, int replyReviewCount, int msgCount, int tushangCount, int informCount);
  }
}
