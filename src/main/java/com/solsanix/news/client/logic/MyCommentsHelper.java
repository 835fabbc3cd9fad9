/*
 * Builds signed POST requests for the logged-in user's comment, level, coin and statistics
 * endpoints and turns their JSON replies into callbacks. Comment actions go through
 * postCommentAction, which picks the act value from a numeric type; the user-center queries share
 * getPostRequest, which sends type as touid and sign as action. Both builders put their parameters
 * into a TreeMap, sign the sorted map with MD5Util.createSign and send the same values plus
 * usersign. Each public method stores its callback in an instance field that the OkGo response
 * handler reads when the reply arrives, so each field holds the callback of the most recent call.
 * Some results are also written into static counters on NewsApplication.
 */
package com.solsanix.news.client.logic;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.db.UserInfoDBHelper;
import com.solsanix.news.client.model.bean.MyCoin;
import com.solsanix.news.client.model.bean.MyLevelNum;
import com.solsanix.news.client.model.bean.NewsComment;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.solsanix.news.client.util.StringUtil;
import com.solsanix.news.client.util.encrypt.MD5Util;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的评论相关历史
 */

public class MyCommentsHelper {
    /**
     * Callback for postCommentAction replies; it is overwritten by each call and read only when
     * that request's response arrives.
     */
    GetMyComments myCommentsCallback;
    String defaultValue = "";

    /**
     * onSuccess gets code 200 with the data string on server code 1, -1 with the server msg on
     * code -1, and 0 with the msg on any other code; onFailure(0) is used for network errors.
     */
    public interface GetMyComments {
        void onSuccess(int code, String data);

        void onFailure(int code);
    }

    /**
     * Refreshes NewsApplication.mReplyMyCommentsNum for a logged-in user. For example, data "3"
     * sets it to 3, and non-numeric data such as "abc" sets it to 0. A code other than 200, or
     * empty data, leaves the previous value in place.
     */
    public void getReplyMyCommentsNum() {
        if (UserInfoDBHelper.isLogined()) {
            getCommentsReplyNums(new MyCommentsHelper.GetMyComments() {
                @Override
                public void onSuccess(int code, String data) {
                    try {
                        if (code == 200 && !TextUtils.isEmpty(data)) {
                            NewsApplication.mReplyMyCommentsNum = Integer.parseInt(data);
                        }
                    } catch (NumberFormatException nfe) {
                        NewsApplication.mReplyMyCommentsNum = 0;
                        nfe.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int code) {
                    // A network failure resets the counter to 0 rather than keeping a stale count.
                    NewsApplication.mReplyMyCommentsNum = 0;
                }
            });
        }
    }

    /*
    * 获取回复我的评论的条数
    * */
    public void getCommentsReplyNums(GetMyComments myComments) {
        // Type 10 selects the act getcommentsreplynums; minrid is always "0" for this query.
        postCommentAction(10, "0", myComments);
    }

    /**
     * The type picks the act value: 0, 1, 10 and 11 each map to one act string. Any other type
     * adds no act to either the signature or the request. minid is sent as minrid.
     */
    private void postCommentAction(int type, String minid, GetMyComments myComments) {
        this.myCommentsCallback = myComments;

        PostRequest postRequest;
        UserInfo user = UserInfoDBHelper.getUser();

        // Seconds since the epoch, truncated by integer division; for example, 12345678 ms becomes
        // "12345".
        String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
        String radomString = StringUtil.getRadomString();
        String userSign;
        // 签名参数，按键排序
        Map<String, String> map = new TreeMap<>();
        // Every value signed here must be sent unchanged below. The act chosen in this switch is
        // chosen again by the second switch for the request body, so the two switches must stay in
        // step.
        map.put("uid", String.valueOf(user.getUser_id()));
        map.put("timestamp", timestamp);
        map.put("token", user.getUser_token());
        map.put("nonce", radomString);
        switch (type) {
            case 0:// 我的评论
                map.put("act", "getmycomments");
                break;
            case 10:// 获取我的评论回复数
                map.put("act", "getcommentsreplynums");
                break;
            case 1:// 获取回复我的相关评论
                map.put("act", "getmyreplycomments");
                break;
            case 11:// 重置我的评论回复数
                map.put("act", "resetcommentsreplynums");
                break;
        }
        map.put("minrid", minid);
        // createSign works over the TreeMap, so the keys are fed to it in sorted order regardless
        // of insertion order.
        userSign = MD5Util.createSign(map);

        String url = "https://api.news.example/api/4/comments/mycomments";
        // The tag lets every OkGo request tagged with this helper be cancelled together by tag.
        postRequest = OkGo.post(url).tag(this);
        switch (type) {
            case 0:// 我的评论
                postRequest.params("act", "getmycomments");
                break;
            case 10:// 获取我的评论回复数
                postRequest.params("act", "getcommentsreplynums");
                break;
            case 1:// 获取回复我的相关评论
                postRequest.params("act", "getmyreplycomments");
                break;
            case 11:// 重置我的评论回复数
                postRequest.params("act", "resetcommentsreplynums");
                break;

        }
        // These are the same strings that went into the signature, so the server receives exactly
        // the signed values.
        postRequest.params("minrid", minid)
                .params("uid", String.valueOf(user.getUser_id()))
                .params("token", user.getUser_token())
                .params("nonce", radomString)
                .params("timestamp", timestamp)
                .params("usersign", userSign);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // An empty body is treated as success with no data and reported as onSuccess(200,
                // "").
                if (!TextUtils.isEmpty(response.body())) {
                    try {
                        JSONObject res = new JSONObject(response.body());
                        int code = res.getInt("code");
                        if (code == 1) {
                            String data = res.getString("data").replace("http://", "https://");
                            myCommentsCallback.onSuccess(200, data);
                        } else if (code == -1) {
                            myCommentsCallback.onSuccess(-1, res.getString("msg"));
                        } else {
                            myCommentsCallback.onSuccess(0, res.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    myCommentsCallback.onSuccess(200, "");//无数据
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Any network or HTTP error becomes onFailure(0).
                myCommentsCallback.onFailure(0);//操作失败
            }
        });
    }

    /**
     * The signature covers uid, timestamp, token, action, minid, touid and nonce. udid, xaid, sign
     * and the fixed tid of 1 are sent outside it. The type argument becomes touid, and the sign
     * argument becomes action.
     */
    private PostRequest getPostRequest(int type, long minid, String sign) {
        PostRequest postRequest;
        UserInfo user = UserInfoDBHelper.getUser();
        String timestamp = String.valueOf((System.currentTimeMillis() / 1000));
        String radomString = StringUtil.getRadomString();
        String userSign;
        // 签名参数，按键排序
        Map<String, String> map = new TreeMap<>();
        map.put("uid", String.valueOf(user.getUser_id()));
        map.put("timestamp", timestamp);
        map.put("token", user.getUser_token());
        map.put("action", sign);
        map.put("minid", String.valueOf(minid));
        map.put("touid", String.valueOf(type));
        map.put("nonce", radomString);
        userSign = MD5Util.createSign(map);
        postRequest = OkGo.post("https://passport.news.example/V2/app/getusercenter.ashx")
                .params("udid", AppConfig.getUdid())
                .params("xaid", DeviceInfoUtils.getAndroidId())
                .params("sign", AppConfig.getSign())
                .params("uid", UserInfoDBHelper.getUser().getUser_id())
                .params("tid", 1)
                .params("touid", type)
                .params("action", sign)
                .params("minid", minid)
                .params("timestamp", timestamp)
                .params("token", UserInfoDBHelper.getUser().getUser_token())
                .params("usersign", userSign)
                .params("nonce", radomString);
        return postRequest;
    }

    /*
    *   等级评论数（ReviewCount），等级回复评论数（ReplyReviewCount），等级未读回复数（UnreadCount）
        这里ReplyReviewCount 是回复我的评论数，UnreadCount是回复我的未读数
    * */
    public interface GetUserCommentsCount {
        /**
         * getUserCommentCount passes ReviewCount, ReplyReviewCount and UnreadCount into total,
         * today and unreadCount in that order.
         */
        void onSuccess(int code, int total, int today, int unreadCount);

        void onFailure(int code);
    }

    /*
        获取等级详情
     */
    public interface GetMyLevelNumm {
        void onSuccess(int code, MyLevelNum myLevel);

        void onFailure(int code);
    }

    GetMyLevelNumm myLevelNumCallback;

    /**
     * On server code 1, the first element of the data array is parsed by Gson into MyLevelNum and
     * passed with code 200. Other codes and an empty body call no callback.
     */
    public void getMyLevelNum(int type, long minid, String sign, GetMyLevelNumm myLevelNumm) {
        myLevelNumCallback = myLevelNumm;
        PostRequest postRequest = getPostRequest(type, minid, sign);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!TextUtils.isEmpty(response.body())) {
                    try {
                        // The replacement runs over the whole body, so any text value containing
                        // "http:" is also changed, not only URLs.
                        String string = response.body().replace("http:", "https:");
                        JSONObject res = new JSONObject(string);
                        int code = res.getInt("code");
                        if (code == 1) {
                            JSONArray data = res.getJSONArray("data");
                            // An empty data array makes get(0) throw JSONException, which is
                            // logged without calling any callback.
                            JSONObject jsonObject = (JSONObject) data.get(0);
                            MyLevelNum myLevelNum = new Gson().fromJson(jsonObject.toString(), MyLevelNum.class);
                            myLevelNumCallback.onSuccess(200, myLevelNum);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                myLevelNumCallback.onFailure(0);

            }
        });


    }

    /*
         获取俏币币记录集合
      */
    GetMycoins mycoinsCallback;

    public interface GetMycoins {
        void onSuccess(int code, List<MyCoin> myCoins);

        void onFailure(int code);
    }

    /**
     * On server code 1, the data array becomes a list of MyCoin. A non-empty list is reported with
     * code 200 and an empty one with code 0; for example, "data":[] gives onSuccess(0, []). Other
     * codes and an empty body call no callback.
     */
    public void getMycoins(int type, long minid, String sign, GetMycoins myCoins) {
        mycoinsCallback = myCoins;
        PostRequest postRequest = getPostRequest(type, minid, sign);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!TextUtils.isEmpty(response.body())) {
                    try {
                        String string = response.body().replace("http:", "https:");
                        JSONObject res = new JSONObject(string);
                        int code = res.getInt("code");
                        if (code == 1) {
                            JSONArray data = res.getJSONArray("data");
                            // The TypeToken carries the generic ArrayList<MyCoin> type to Gson,
                            // which a plain class literal cannot express.
                            Type type = new TypeToken<ArrayList<MyCoin>>() {
                            }.getType();
                            List<MyCoin> myCoins = new Gson().fromJson(data.toString(), type);
                            if (myCoins.size() > 0) {
                                mycoinsCallback.onSuccess(200, myCoins);
                            } else {
                                mycoinsCallback.onSuccess(0, myCoins);
                            }


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mycoinsCallback.onFailure(0);

            }
        });

    }


    /*
(个人中心接口）用户统计:
总余额:  今日:
         * */
    GetMycoinsNum mycoinsNumCallback;

    public interface GetMycoinsNum {
        void onSuccess(int code, int total, int today);

        void onFailure(int code);
    }

    /**
     * On server code 1, total and today are read from the first element of the data array and
     * passed with code 200. Other codes and an empty body call no callback.
     */
    public void getMycoinsNum(int type, long minid, String sign, GetMycoinsNum myCoinsNum) {
        mycoinsNumCallback = myCoinsNum;
        PostRequest postRequest = getPostRequest(type, minid, sign);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!TextUtils.isEmpty(response.body())) {
                    try {
                        String string = response.body().replace("http:", "https:");
                        JSONObject res = new JSONObject(string);
                        int code = res.getInt("code");
                        if (code == 1) {
                            JSONArray data = res.getJSONArray("data");

                            JSONObject jsonObject = (JSONObject) data.get(0);
                            // getInt throws JSONException if either key is missing or not numeric;
                            // that is only logged.
                            mycoinsNumCallback.onSuccess(200, jsonObject.getInt("total"), jsonObject.getInt("today"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mycoinsNumCallback.onFailure(0);


            }
        });
    }


    /*
    (个人中心接口）用户统计
    * */
    GetUserComments userCommentsCallback;

    public interface GetUserComments {
        void onSuccess(int code, List<NewsComment> myComments);

        void onFailure(int code);
    }

    /**
     * Code 1 with a non-empty list gives onSuccess(200, list). An empty list or any other server
     * code gives onSuccess(200, null), and an empty body gives onSuccess(0, null). JSON errors
     * call nothing.
     */
    public void getUserComment(int type, long minid, String sign, GetUserComments userComments) {
        userCommentsCallback = userComments;
        PostRequest postRequest = getPostRequest(type, minid, sign);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!TextUtils.isEmpty(response.body())) {
                    try {
                        String string = response.body().replace("http:", "https:");
                        JSONObject res = new JSONObject(string);
                        int code = res.getInt("code");
                        if (code == 1) {
                            JSONArray data = res.getJSONArray("data");
                            Type type = new TypeToken<ArrayList<NewsComment>>() {
                            }.getType();
                            List<NewsComment> myComments = new Gson().fromJson(data.toString(), type);
                            if (myComments.size() > 0) {
                                userCommentsCallback.onSuccess(200, myComments);
                            } else {
                                userCommentsCallback.onSuccess(200, null);
                            }
                        } else {
                            userCommentsCallback.onSuccess(200, null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    userCommentsCallback.onSuccess(0, null);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                userCommentsCallback.onFailure(0);

            }
        });
    }


    //获取我的各种评论数
    GetUserCommentsCount userCommentsCountCallback;

    //获取我的各种评论数
    public void getUserCommentCount(int type, long minid, String sign, GetUserCommentsCount userComments) {
        // The data array and its first element are read before the code is checked, so a reply
        // without them goes straight to the catch. For example, code 1 with data
        // [{"ReviewCount":5,"ReplyReviewCount":2,"UnreadCount":1}] sets mReplyMyMessageNum to 1
        // and calls onSuccess(200, 5, 2, 1).
        userCommentsCountCallback = userComments;
        PostRequest postRequest = getPostRequest(type, minid, sign);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!TextUtils.isEmpty(response.body())) {
                    try {
                        String string = response.body().replace("http:", "https:");
                        JSONObject res = new JSONObject(string);
                        JSONArray data = res.getJSONArray("data");
                        JSONObject jsonObject = (JSONObject) data.get(0);
                        int code = res.getInt("code");
                        if (code == 1) {
                            NewsApplication.mReplyMyMessageNum = jsonObject.getInt("UnreadCount");
                            userCommentsCountCallback.onSuccess(200, jsonObject.getInt("ReviewCount"), jsonObject.getInt("ReplyReviewCount"), jsonObject.getInt("UnreadCount"));
                        }
                    } catch (JSONException e) {
                        // Any JSON error resets NewsApplication.mReplyMyMessageNum to 0 and calls
                        // no callback.
                        e.printStackTrace();
                        NewsApplication.mReplyMyMessageNum = 0;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                userCommentsCountCallback.onFailure(0);
                // The unread counter is reset only after onFailure has run.
                NewsApplication.mReplyMyMessageNum = 0;
            }
        });
    }

    /*
    * 重置我的评论回复数
    * */
    public void resetCommentsReplyNums(GetMyComments myComments) {
        // Type 11 selects the act resetcommentsreplynums; the reply is reported through the same
        // code mapping as the count query.
        postCommentAction(11, "0", myComments);
    }
}
