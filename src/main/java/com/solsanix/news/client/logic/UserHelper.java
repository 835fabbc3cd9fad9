/*
 * Sends form POST requests through OkGo for account features and routes each reply to a
 * caller-supplied listener. These features are password and third-party login, flower and egg
 * history, message lists and threads, sending or deleting messages, a status query, and listing,
 * reading and uploading contributions. Most instance methods share one pattern: a timestamp in
 * seconds and a random nonce go into a TreeMap with uid and token, and MD5Util.createSign turns
 * that map into the "usersign" parameter, while the same values also travel as plain parameters.
 * Replies come back as strings, are parsed with org.json (and Gson with a TypeToken for lists),
 * and are dispatched on the JSON "code". Each request method first stores its listener in an
 * instance field, and the anonymous StringCallback reads that field only when the reply arrives.
 */
package com.solsanix.news.client.logic;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsanix.news.client.db.UserInfoDBHelper;
import com.solsanix.news.client.model.HttpUrls;
import com.solsanix.news.client.model.bean.ChatListModel;
import com.solsanix.news.client.model.bean.ChatModel;
import com.solsanix.news.client.model.bean.EggFlowerHistory;
import com.solsanix.news.client.model.bean.MyContributions;
import com.solsanix.news.client.model.bean.MyContributionsContent;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.ui.login.ActivityUserLogin;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.solsanix.news.client.util.MLog;
import com.solsanix.news.client.util.StringUtil;
import com.solsanix.news.client.util.encrypt.EscapeUnescape;
import com.solsanix.news.client.util.encrypt.MD5Util;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserHelper {

    /**
     * Listener fields, one per reply shape. A request method overwrites its field before sending,
     * and the handler reads it at delivery time, so a second call of the same kind redirects the
     * reply of an earlier pending call to the newer listener.
     */
    GetUserInfo userInfoCallback;
    GetUserFlowerInfo flowerInfoCallback;
    /**
     * Shared by getStaus, postContributeArticle and editMsg, so pending replies from any of the
     * three go to the listener stored last.
     */
    GetStaus statusCallback;
    GetMsg msgCallback;
    GetMyContributions contributionsCallback;
    GetMyContributionContent contributionContentCallback;
    /**
     * Handed to the contributions listener as the list when the server answers with code -1.
     */
    private List fallbackList;
    GetWeMsg weChatMsgCallback;

    /**
     * Both login methods call onSuccess with server codes 1, -1, 0 or 2; getUserInfo also sends 0
     * with the unchanged input user and a null message when the body is null. No caller in this
     * class reads the boolean result.
     */
    public interface GetUserInfo {
        void onFailure();

        boolean onSuccess(int code, UserInfo user, String message);
    }

    /**
     * onSuccess always receives 200 as its code; the list is null whenever the server code is not
     * 1.
     */
    public interface GetUserFlowerInfo {
        void onFailure();

        void onSuccess(int code, List<EggFlowerHistory> result);
    }

    /**
     * onSuccess receives 200 with a list or null, -1 with null, or 0 with null.
     */
    public interface GetMsg {
        void onFailure();

        void onSuccess(int code, List<ChatListModel> list);
    }

    /**
     * onSuccess passes the server code through unchanged: 1 with the parsed list, -1 or 0 with
     * null.
     */
    public interface GetWeMsg {
        void onFailure();

        void onSuccess(int code, List<ChatModel> list);
    }

    /**
     * The two ints mean different things per caller. getStaus sends 200 and the raw server code,
     * postContributeArticle sends the server code twice, and editMsg sends 200 with a returned
     * integer or 0.
     */
    public interface GetStaus {
        void onFailure();

        void onSuccess(int code, int data);
    }

    public interface GetMyContributions {
        void onFailure();

        void onSuccess(int code, List<MyContributions> list);
    }

    /**
     * onSuccess carries 200 with one parsed record, or -1 or 0 with null.
     */
    public interface GetMyContributionContent {
        void onFailure();

        void onSuccess(int code, MyContributionsContent data);
    }

    /**
     * 解析JSON数据
     */
    public static UserInfo parseUserInfoFromJSON(String jsonString) {
        Gson gson = new Gson();
        UserInfo user = gson.fromJson(jsonString, UserInfo.class);
        return user;
    }

    /**
     * When the stored anonymous flag is set, returns the stored name and ignores index. Otherwise
     * it builds a random name of index characters, persists it and returns it.
     */
    public static String getAnonymousName(int index) {
        if (UserInfoDBHelper.getUserIsAnonymous()) {
            return UserInfoDBHelper.getUserAnonymousName();
        } else {
            // Alphabet of 36 symbols: the lowercase letters followed by the digits.
            char[] chars = new char[]{'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k',
                    'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z',
                    '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
            StringBuffer sb = new StringBuffer("");
            Random r = new Random();
            int range = chars.length;

            // Produces exactly index characters, for example index 6 could give "k3x09a". With
            // index 0 or below the loop never runs, and an empty name is saved and returned.
            for (int i = 0; i < index; i++) {
                // Each pick is uniform over the 36 symbols.
                int num = Math.abs(r.nextInt(range));
                if (num >= 0 && num < range) {
                    sb.append(chars[num]);
                } else {
                    i--;
                }
            }
            // Persists the new name so UserInfoDBHelper.getUserAnonymousName can return it on
            // later calls.
            UserInfoDBHelper.saveUserAnonymousName(sb.toString());
            return sb.toString();
        }
    }


    /**
     * Requests EggFlowerHistory entries of kind TypeId for userID, paging by minID. The uid and
     * token in both the sign and the parameters come from the stored logged-in user, so
     * UserInfoDBHelper.getUser() must return a user or the call throws before sending.
     */
    public void getUserflowerInfo(int TypeId, int userID, int minID, GetUserFlowerInfo callback) {
        flowerInfoCallback = callback;
        // Unix time in seconds; the same string goes into both the signed map and the request so
        // the server can rebuild the sign.
        String timetampTemp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonceTemp = StringUtil.getRadomString();
        // TreeMap keeps keys alphabetical (minid, nonce, timestamp, token, typeid, uid), giving
        // createSign a fixed order however they were inserted.
        TreeMap<String, String> treeMap = new TreeMap<String, String>();
        treeMap.put("uid", String.valueOf(UserInfoDBHelper.getUser().getUser_id()));
        treeMap.put("timestamp", timetampTemp);
        treeMap.put("minid", String.valueOf(minID));
        treeMap.put("token", UserInfoDBHelper.getUser().getUser_token());
        treeMap.put("typeid", String.valueOf(TypeId));
        treeMap.put("nonce", nonceTemp);
        // Only the six map entries feed usersign; udid and tid travel outside the sign.
        Request request = ((PostRequest) OkGo.post("https://passport.newsportal.example/V2/app/getuserflowerseggsv2.aspx").
                tag(this)).params("udid", AppConfig.getUdid())
                .params("tid", 1).params("typeid", TypeId).params("timestamp", timetampTemp)
                .params("token", UserInfoDBHelper.getUser().getUser_token())
                .params("nonce", nonceTemp).params("minid", minID).params("usersign", MD5Util.createSign(treeMap));
        // Viewing your own history sends only uid. Viewing someone else's sends your own id as uid
        // and theirs as touid, for example logged-in 42 viewing 7 gives uid=42 and touid=7.
        if (UserInfoDBHelper.getUser().getUser_id() == userID) {
            request.params("uid", userID);
        } else {
            request.params("uid", UserInfoDBHelper.getUser().getUser_id());
            request.params("touid", userID);
        }

        request.params("udid", "" + AppConfig.getUdid());
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                flowerInfoCallback.onFailure();
            }

            @Override
            public void onSuccess(Response<String> response) {
                // A null body produces no listener call at all.
                if (response.body() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int code = jsonObject.getInt("code");
                        // Any code other than 1 still reports 200, but with a null list, so
                        // callers must tell success from refusal by the list rather than the code.
                        if (code == 1) {
                            JSONArray data = jsonObject.getJSONArray("data");
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<EggFlowerHistory>>() {
                            }.getType();
                            List<EggFlowerHistory> historiesList = gson.fromJson(data.toString(), type);
                            flowerInfoCallback.onSuccess(200, historiesList);
                        } else {
                            flowerInfoCallback.onSuccess(200, null);
                        }
                    } catch (JSONException e) {
                        // A body that is not valid JSON, or lacks "code" or "data", is only
                        // printed and the listener never hears back.
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Third-party login without a usersign. The nickname is URL-encoded before being sent, and the
     * caller's token, email, platform id and name are copied onto the returned user. A null
     * platform_Name makes URLEncoder.encode throw, which the outer catch absorbs, so no request is
     * sent and no listener is called.
     */
    public void getTUserInfo(String platform_Name, String platform_UUID, String platform_QQ_unionid, String platform_QQ_Openid, String accessToken, final int type, final String email, GetUserInfo callback) {
        userInfoCallback = callback;
        try {
            OkGo.<String>post("https://passport.newsportal.example/V3/otherlogin_app.ashx")
                    .params("qqnickname", URLEncoder.encode(platform_Name, "UTF-8"))
                    .params("uid", platform_UUID)
                    .params("unionid", platform_QQ_unionid)
                    .params("openid", platform_QQ_Openid)
                    .params("ac", "login")
                    .params("typeid", "" + type)
                    .params("actoken", accessToken)
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            userInfoCallback.onFailure();
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            // A non-null response with a null body throws inside replace and lands
                            // in the catch, with no listener call.
                            if (response != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body().replace("http://", "https://"));
                                    int code = jsonObject.getInt("code");
                                    switch (code) {
                                        case 1:
                                            // On code 1 the server record is parsed first, and
                                            // then fields the server does not supply are filled
                                            // from the call arguments.
                                            UserInfo user = parseUserInfoFromJSON(jsonObject.getJSONObject("data").toString());
                                            user.setUser_Platform_AccessToken(accessToken);
                                            user.setUser_Email(email);
                                            user.setUser_Platform_UUID("" + platform_UUID);
                                            user.setPlatform_name(platform_Name);
                                                // The avatar URL is always rebuilt from the user id
                                                // through HttpUrls, replacing whatever the server
                                                // sent.
                                                user.setUser_AvatarURL(HttpUrls.getUserIconUrl(user.getUser_id()));


                                            userInfoCallback.onSuccess(code, user, jsonObject.getString("msg"));
                                            break;
                                        // These codes are refusals: the listener gets an empty
                                        // UserInfo plus the server's message.
                                        case -1:
                                        case 0:
                                        case 2:
                                            userInfoCallback.onSuccess(code, new UserInfo(), jsonObject.getString("msg"));
                                            break;
                                        // Any other code ends the reply silently, with no listener
                                        // call.
                                        default:
                                            break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                userInfoCallback.onFailure();
                            }
                        }
                    });
        } catch (Exception e) {
            // Catches UnsupportedEncodingException from URLEncoder (checked, although UTF-8 is
            // always available) and any runtime failure while building the request.
            e.printStackTrace();
        }

    }

    /**
     * 用用户名和密码登录并获取用户信息
     */
    public void getUserInfo(final UserInfo userInfo, GetUserInfo callback) {
        userInfoCallback = callback;
        try {
            String timestampTemp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonceTemp = StringUtil.getRadomString();
            // Sorted sign keys are nonce, password, timestamp and username.
            TreeMap<String, String> treeMap = new TreeMap<String, String>();
            treeMap.put("timestamp", timestampTemp);
            treeMap.put("nonce", nonceTemp);
            treeMap.put("username", URLEncoder.encode(userInfo.getUser_Name().replace("+", "").trim(), "UTF-8"));
            treeMap.put("password", URLEncoder.encode(userInfo.getUser_Pwd(), "UTF-8"));
            PostRequest request = (PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://passport.newsportal.example/V2/app/userloginv2.ashx?fr=2")
                    .tag(this))
                    .params("username", URLEncoder.encode(userInfo.getUser_Name().replace("+", "").trim(), "UTF-8")))
                    .params("password", URLEncoder.encode(userInfo.getUser_Pwd(), "UTF-8")))
                    .params("timestamp", timestampTemp))
                    .params("nonce", nonceTemp))
                    .params("usersign", MD5Util.createSign(treeMap));
            // Device parameters are added after the sign is built, so they are not covered by
            // usersign.
            putDerviceInfo1(request);
            request.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    userInfoCallback.onFailure();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    // A null body takes the else branch, which reports code 0 with the caller's
                    // own UserInfo and a null message.
                    if (response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            switch (code) {
                                // Only code 1 yields a server-filled user; -1, 0 and 2 get an
                                // empty UserInfo, and other codes get no call.
                                case 1:
                                    UserInfo user = parseUserInfoFromJSON(jsonObject.getJSONObject("data").toString());
                                    userInfoCallback.onSuccess(1, user, msg);
                                    break;
                                case -1:
                                case 0:
                                case 2:
                                    userInfoCallback.onSuccess(code, new UserInfo(), jsonObject.getString("msg"));
                                    break;
                                default:
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        userInfoCallback.onSuccess(0, userInfo, null);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加设备信息参数
     */
    public static void putDerviceInfo1(PostRequest postRequest) {
        postRequest.params("xaid", DeviceInfoUtils.getAndroidId());
        postRequest.params("udid", AppConfig.getUdid() + "");
        postRequest.params("sign", AppConfig.getSign() + "");
        postRequest.params("version", EscapeUnescape.escape(DeviceInfoUtils.getAppVersionName()));
        postRequest.params("brand", EscapeUnescape.escape(DeviceInfoUtils.getBrand()));
        postRequest.params("model", EscapeUnescape.escape(DeviceInfoUtils.getMobileModel()));
        postRequest.params("sdk", DeviceInfoUtils.getSDKVersionNumber() + "");
    }

    /**
     * 获取聊天记录
     */
    public void getChatMsg(final Context context, UserInfo user, String last_time, GetMsg callback) {
        msgCallback = callback;
        try {
            String timetampTemp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonceTemp = StringUtil.getRadomString();
            TreeMap<String, String> treeMap = new TreeMap<String, String>();
            treeMap.put("uid", String.valueOf(user.getUser_id()));
            treeMap.put("timestamp", timetampTemp);
            treeMap.put("token", user.getUser_token());
            treeMap.put("nonce", nonceTemp);
            PostRequest request = ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://passport.newsportal.example/V2/app/useroperation.aspx?fr=2")
                    .tag(this)).isMultipart(true)).params("xaid", DeviceInfoUtils.getAndroidId()))
                    .params("udid", AppConfig.getUdid())
                    .params("sign", AppConfig.getSign()));
            request.params("uid", user.getUser_id())
                    .params("timestamp", timetampTemp)
                    .params("token", user.getUser_token())
                    .params("nonce", nonceTemp)
                    .params("usersign", MD5Util.createSign(treeMap));
            // Names the OkGo cache entry for this list, and onCacheSuccess handles a body served
            // from that entry.
            request.cacheKey("chat_msg_list");
            request.params("action", "getmessagelist")
                    .params("last_time", last_time);
            request.execute(new StringCallback() {
                @Override
                public void onCacheSuccess(Response<String> response) {
                    super.onCacheSuccess(response);
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // A cached body is read with a different shape than the network reply:
                            // the status sits under "staus" and the list under data.ds, not "code"
                            // and a flat "data" array.
                            int code = jsonObject.getInt("staus");
                            switch (code) {
                                // Status -3 logs the user out through logout2 and starts
                                // ActivityUserLogin from the given context, without calling the
                                // listener.
                                case -3:

                                    UserInfoDBHelper.logout2();
                                    Intent intent = new Intent(context, ActivityUserLogin.class);
                                    context.startActivity(intent);

                                    break;
                                case 1:
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    JSONArray jsonArray = data.getJSONArray("ds");
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<ChatListModel>>() {
                                    }.getType();
                                    List<ChatListModel> chatList = gson.fromJson(jsonArray.toString(), type);
                                    msgCallback.onSuccess(200, chatList);
                                    break;
                                default:
                                    // Any other cached status reports 0 with a null list.
                                    msgCallback.onSuccess(0, null);
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        MLog.i("登录返回值：：", "error");
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    msgCallback.onFailure();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().replace("http://", "https://"));
                            int code = jsonObject.getInt("code");
                            switch (code) {
                                case 1:
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    Gson gson = new Gson();
                                    if (jsonArray != null) {
                                        Type type = new TypeToken<List<ChatListModel>>() {
                                        }.getType();
                                        List<ChatListModel> chatList = gson.fromJson(jsonArray.toString(), type);
                                        // An empty parsed list is reported as 200 with null, so
                                        // callers see null for both empty and missing data.
                                        if (chatList != null && chatList.size() > 0) {
                                            msgCallback.onSuccess(200, chatList);
                                        } else {
                                            msgCallback.onSuccess(200, null);
                                        }
                                    } else {
                                        msgCallback.onSuccess(200, null);
                                    }

                                    break;
                                // -1 is passed on as -1 with a null list, and all other codes as
                                // 0.
                                case -1:
                                    msgCallback.onSuccess(-1, null);
                                    break;
                                default:
                                    msgCallback.onSuccess(0, null);
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A null response is only logged, with no listener call.
                        MLog.i("登录返回值：：", "error");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取状态
     */
    public void getStaus(UserInfo user, int opitionid, int tousersid, long weibaid, String tousername, GetStaus callback) {
        statusCallback = callback;
        try {
            String timetampTemp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonceTemp = StringUtil.getRadomString();
            TreeMap<String, String> treeMap = new TreeMap<String, String>();
            treeMap.put("uid", String.valueOf(user.getUser_id()));
            treeMap.put("timestamp", timetampTemp);
            treeMap.put("token", user.getUser_token());
            treeMap.put("nonce", nonceTemp);
            PostRequest request = ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://passport.newsportal.example/V2/app/useroperation.aspx?fr=2")
                    .tag(this)).isMultipart(true)).params("xaid", DeviceInfoUtils.getAndroidId()))
                    .params("udid", AppConfig.getUdid())
                    .params("sign", AppConfig.getSign()));
            request.params("to_optionid", opitionid)
                    .params("to_userid", tousersid)
                    .params("newsid", weibaid)
                    .params("uid", user.getUser_id())
                    .params("timestamp", timetampTemp)
                    .params("token", UserInfoDBHelper.getUser().getUser_token())
                    .params("usersign", MD5Util.createSign(treeMap))
                    .params("nonce", nonceTemp)
                    .params("to_username", URLEncoder.encode(tousername, "UTF-8"));

            putDerviceInfo1(request);
            request.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    statusCallback.onFailure();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            // The server code is not interpreted here; it reaches the listener as
                            // the data argument with 200 as the code.
                            statusCallback.onSuccess(200, code);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        MLog.i("登录返回值：：", "error");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists the user's contributions with action tougaolist, paging by minID. As in getStaus, the
     * token parameter is read from the stored user while the sign uses user's token.
     */
    public void getContributeArticle(UserInfo user, int minID, GetMyContributions callback) {

        contributionsCallback = callback;
        try {
            String timetampTemp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonceTemp = StringUtil.getRadomString();
            TreeMap<String, String> treeMap = new TreeMap<String, String>();
            treeMap.put("uid", String.valueOf(user.getUser_id()));
            treeMap.put("timestamp", timetampTemp);
            treeMap.put("token", user.getUser_token());
            treeMap.put("nonce", nonceTemp);
            PostRequest request = ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://passport.newsportal.example/V2/app/useroperation.aspx?fr=2")
                    .tag(this)).isMultipart(true)).params("xaid", DeviceInfoUtils.getAndroidId()))
                    .params("udid", AppConfig.getUdid())
                    .params("sign", AppConfig.getSign()));
            request.params("uid", user.getUser_id())
                    .params("timestamp", timetampTemp)
                    .params("token", UserInfoDBHelper.getUser().getUser_token())
                    .params("nonce", nonceTemp)
                    .params("usersign", MD5Util.createSign(treeMap));
            request.params("minid", minID).params("action", "tougaolist");
            request.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    contributionsCallback.onFailure();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int code = jsonObject.getInt("code");
                        switch (code) {
                            // Code 1 gives 200 with the parsed list, or 0 with null if Gson
                            // returns null for the array.
                            case 1:
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                Gson gson = new Gson();
                                Type type = new TypeToken<List<MyContributions>>() {
                                }.getType();
                                List<MyContributions> contributionsList = gson.fromJson(jsonArray.toString(), type);
                                if (contributionsList != null) {
                                    contributionsCallback.onSuccess(200, contributionsList);
                                } else {
                                    contributionsCallback.onSuccess(0, null);
                                }

                                break;
                            // -1 hands back the fallbackList field rather than a new list.
                            case -1:
                                contributionsCallback.onSuccess(-1, fallbackList);
                                break;
                            case 0:
                                contributionsCallback.onSuccess(0, null);
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches one contribution by id with action tougaoinfo, signed like the other useroperation
     * requests.
     */
    public void getContributeContent(UserInfo user, int id, GetMyContributionContent callback) {

        contributionContentCallback = callback;
        try {
            String timetampTemp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonceTemp = StringUtil.getRadomString();
            TreeMap<String, String> treeMap = new TreeMap<String, String>();
            treeMap.put("uid", String.valueOf(user.getUser_id()));
            treeMap.put("timestamp", timetampTemp);
            treeMap.put("token", user.getUser_token());
            treeMap.put("nonce", nonceTemp);
            PostRequest request = ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://passport.newsportal.example/V2/app/useroperation.aspx?fr=2")
                    .tag(this)).isMultipart(true)).params("xaid", DeviceInfoUtils.getAndroidId()))
                    .params("udid", AppConfig.getUdid())
                    .params("sign", AppConfig.getSign()));
            request.params("uid", user.getUser_id())
                    .params("timestamp", timetampTemp)
                    .params("token", UserInfoDBHelper.getUser().getUser_token())
                    .params("nonce", nonceTemp)
                    .params("usersign", MD5Util.createSign(treeMap));
            request.params("id", id).params("action", "tougaoinfo");
            request.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    contributionContentCallback.onFailure();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int code = jsonObject.getInt("code");
                        switch (code) {
                            case 1:
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // Only the first element of the data array is used, and it must
                                // carry id, title, time and content or the catch runs.
                                JSONObject dc = jsonArray.getJSONObject(0);
                                MyContributionsContent contributionsContent = new MyContributionsContent(dc.getInt("id"), dc.getString("title"), dc.getString("time"), dc.getString("content"));
                                contributionContentCallback.onSuccess(200, contributionsContent);
                                break;
                            case -1:
                                contributionContentCallback.onSuccess(-1, null);
                                break;
                            case 0:
                                contributionContentCallback.onSuccess(0, null);
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Unlike the list call, a parse failure still reaches the listener, as 0
                        // with null.
                        contributionContentCallback.onSuccess(0, null);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads a contribution. Title and content are URL-encoded, the request is multipart so files
     * can be attached, and the listener receives the server code as both arguments. A null
     * filePaths list throws inside the outer try, so nothing is sent and the listener is never
     * called.
     */
    public void postContributeArticle(String title, String content, UserInfo user, List<String> filePaths, final GetStaus callback) {

        statusCallback = callback;
        try {
            String timetampTemp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonceTemp = StringUtil.getRadomString();
            TreeMap<String, String> treeMap = new TreeMap<String, String>();
            treeMap.put("uid", String.valueOf(user.getUser_id()));
            treeMap.put("timestamp", timetampTemp);
            treeMap.put("token", user.getUser_token());
            treeMap.put("nonce", nonceTemp);
            PostRequest request = ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://passport.newsportal.example/V2/app/useroperation.aspx?fr=2")
                    .tag(this)).isMultipart(true)).params("xaid", DeviceInfoUtils.getAndroidId()))
                    .params("udid", AppConfig.getUdid())
                    .params("sign", AppConfig.getSign()));
            request.params("uid", user.getUser_id())
                    .params("timestamp", timetampTemp)
                    .params("token", user.getUser_token())
                    .params("nonce", nonceTemp)
                    .params("usersign", MD5Util.createSign(treeMap));

            request.params("title", URLEncoder.encode(title, "UTF-8"))
                    .params("content", URLEncoder.encode(content, "UTF-8"))
                    .params("action", "tougao");

            // Files are named by position in filePaths: two paths give parts File0 and File1, and
            // an empty list attaches none.
            for (int i = 0; i < filePaths.size(); i++) {
                request.params("File" + i, new File(filePaths.get(i)));//上传文件
            }

            request.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    statusCallback.onFailure();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int code = jsonObject.getInt("code");
                        // Codes 1, -1 and 0 are echoed as (code, code); other codes produce no
                        // call.
                        switch (code) {
                            case 1:
                                statusCallback.onSuccess(1, code);
                                break;
                            case -1:
                                statusCallback.onSuccess(-1, code);
                                break;
                            case 0:
                                statusCallback.onSuccess(0, code);
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // An unreadable reply is reported as (0, 0), the same as a server refusal.
                        statusCallback.onSuccess(0, 0);
                    }

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads one message thread with action getmessage: starid is sent as min_msg_id and endid as
     * to_userid. As above, the token parameter comes from the stored user.
     */
    public void getWeChatMsg(UserInfo user, int starid, int endid, GetWeMsg callback) {
        weChatMsgCallback = callback;
        try {
            String timetampTemp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonceTemp = StringUtil.getRadomString();
            TreeMap<String, String> treeMap = new TreeMap<String, String>();
            treeMap.put("uid", String.valueOf(user.getUser_id()));
            treeMap.put("timestamp", timetampTemp);
            treeMap.put("token", user.getUser_token());
            treeMap.put("nonce", nonceTemp);
            PostRequest request = ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://passport.newsportal.example/V2/app/useroperation.aspx?fr=2")
                    .tag(this)).isMultipart(true)).params("xaid", DeviceInfoUtils.getAndroidId()))
                    .params("udid", AppConfig.getUdid())
                    .params("sign", AppConfig.getSign()));
            request.params("uid", user.getUser_id())
                    .params("timestamp", timetampTemp)
                    .params("token", UserInfoDBHelper.getUser().getUser_token())
                    .params("nonce", nonceTemp)
                    .params("usersign", MD5Util.createSign(treeMap));
            request.params("action", "getmessage").params("min_msg_id", starid)
                    .params("to_userid", endid);
            request.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    weChatMsgCallback.onFailure();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body().replace("http://", "https://"));
                            int code = jsonObject.getInt("code");
                            switch (code) {
                                case 1:
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<ChatModel>>() {
                                    }.getType();
                                    // On code 1 the parsed list is passed as is, including an
                                    // empty list; -1 and 0 give null, and any other code gives no
                                    // call.
                                    List<ChatModel> chatModelsist = gson.fromJson(jsonArray.toString(), type);
                                    weChatMsgCallback.onSuccess(1, chatModelsist);
                                    break;
                                case -1:
                                    weChatMsgCallback.onSuccess(-1, null);
                                    break;
                                case 0:
                                    weChatMsgCallback.onSuccess(0, null);
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        MLog.i("登录返回值：：", "error");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送或删除私信（1 发送，2 删除单条，3 删除会话）
     */
    public void editMsg(UserInfo user, int type, int userId, String content, String tousername, GetStaus callback) {
        statusCallback = callback;
        try {
            String timetampTemp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonceTemp = StringUtil.getRadomString();
            TreeMap<String, String> treeMap = new TreeMap<String, String>();
            treeMap.put("uid", String.valueOf(user.getUser_id()));
            treeMap.put("timestamp", timetampTemp);
            treeMap.put("token", user.getUser_token());
            treeMap.put("nonce", nonceTemp);
            PostRequest request = ((PostRequest) ((PostRequest) ((PostRequest) ((PostRequest) OkGo.post("https://passport.newsportal.example/V2/app/useroperation.aspx?fr=2")
                    .tag(this)).isMultipart(true)).params("xaid", DeviceInfoUtils.getAndroidId()))
                    .params("udid", AppConfig.getUdid())
                    .params("sign", AppConfig.getSign()));
            request.params("to_userid", userId)
                    .params("to_username", URLEncoder.encode(tousername, "UTF-8"))
                    .params("uid", user.getUser_id())
                    .params("timestamp", timetampTemp)
                    .params("token", user.getUser_token())
                    .params("nonce", nonceTemp)
                    .params("usersign", MD5Util.createSign(treeMap));
            // Any type other than 1, 2 or 3 adds no action parameter, but the request is still
            // sent.
            switch (type) {
                case 1:
                    request.params("message_content", URLEncoder.encode(content, "UTF-8"));
                    request.params("action", "sendmessage");

                    break;
                case 2:
                    request.params("msgid", Integer.parseInt(content));
                    request.params("action", "delmessage");
                    break;
                case 3:
                    request.params("action", "delmessagelist");
                    break;


            }
            // Holds the type for the anonymous callback, which decides how to read the reply from
            // it.
            final int finalType = type;
            // Device parameters go in after the action-specific ones and stay outside the sign.
            putDerviceInfo1(request);
            request.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    statusCallback.onFailure();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                // Only a successful send (type 1) reads the integer in "data";
                                // both delete actions report 200 with 0.
                                if (finalType == 1) {
                                    int data = jsonObject.getInt("data");
                                    statusCallback.onSuccess(200, data);
                                } else {
                                    statusCallback.onSuccess(200, 0);
                                }
                            } else if (code == -1) {
                                statusCallback.onSuccess(-1, 0);
                            } else {
                                statusCallback.onSuccess(0, 0);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        MLog.i("登录返回值：：", "error");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
