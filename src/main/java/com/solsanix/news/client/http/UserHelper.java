/*
 * Sends the app's account requests with OkGo and turns each JSON reply into a call on a small
 * listener interface. The requests cover login, third-party login, private messages, comment
 * deletion, feedback, contributions, real-name verification and flower/egg history. Each public
 * method stores its listener in an instance field, builds a POST (a GET in
 * getContributeContentPic) and fills its form fields. Most methods also pass a key-sorted TreeMap
 * and the request to UserVerifyUtil.verifyUser, or add a usersign they compute with
 * MD5Util.createSign. The asynchronous handler parses the body with org.json, maps the server's
 * code field to a status, and converts list or object payloads with Gson. The handler reads the
 * listener from the field when the reply arrives, so a later call that shares the field can take
 * over an earlier call's result.
 */
package com.solsanix.news.client.http;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.model.HttpUrls;
import com.solsanix.news.client.model.bean.ArticlePicContent;
import com.solsanix.news.client.model.bean.BeanNotifactionDetail;
import com.solsanix.news.client.model.bean.ChatListModel;
import com.solsanix.news.client.model.bean.ChatModel;
import com.solsanix.news.client.model.bean.ChatModelList;
import com.solsanix.news.client.model.bean.EggFlowerHistory;
import com.solsanix.news.client.model.bean.MyContributions;
import com.solsanix.news.client.model.bean.MyContributionsContent;
import com.solsanix.news.client.model.bean.MyNewArticle;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.solsanix.news.client.util.StringUtil;
import com.pelsaria.commonutils.encrypt.EscapeUnescape;
import com.pelsaria.commonutils.encrypt.MD5Util;
import com.pelsaria.commonutils.log.MLog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户相关的请求工具类
 */
public class UserHelper {
    /**
     * Listener fields, one per interface, set at the start of each request method and read later
     * inside the asynchronous handlers. Several methods share a field. feedMsgCallback serves
     * changeUseName, postPosure, editFeedbackMsg, userNickNameTips and userSaoMa, and
     * postMsgCallback serves deleteComment, editMsg, deleteCommentReply and removeMsgPoint.
     * statusCallback serves checkPermit, getStaus and postContributeArticle, msgCallback serves
     * getMyMsg and getChatMsg, and userInfoCallback serves both login methods. If two such calls
     * overlap, both replies go to whichever listener was stored last.
     */
    GetUserInfo userInfoCallback;
    GetMsg msgCallback;
    GetWeMsg weChatMsgCallback;
    PostMsg postMsgCallback;
    GetMyNotifcationReply notifReplyCallback;
    GetFeedBack feedBackCallback;
    PostFeedMsg feedMsgCallback;
    GetMyContributions contributionsCallback;
    GetMyNewsContributions newsContributionsCallback;
    GetStaus statusCallback;
    GetMyContributionContent contributionContentCallback;
    GetContributeContentPic contributePicCallback;
    GetUserFlowerInfo flowerInfoCallback;
    GetUserVerifyStaus verifyStatusCallback;
    GetStausM statusMCallback;
    /**
     * Raw list handed unchanged to the -1 branches of getContributeArticle, getUserContributePic
     * and getMyContributeNewArticle. None of those methods assigns it, so listeners get whatever
     * value the field holds at that moment.
     */
    private List contributeList;

    /**
     * Normalises a value taken from a JSON reply into compact JSON text for UserInfo.setInfo.
     * Null, a blank string, or a toString() that returns null all give "". A JSONArray or
     * JSONObject is re-serialised directly. Any other value is trimmed and tried first as an
     * array, then as an object. For example " [1, 2] " parses as an array and comes back as
     * "[1,2]". A plain word such as "abc" fails both parses and is returned trimmed, unchanged.
     */
    private String toJsonText(Object obj) {
        if (obj == null)
            return "";
        if (obj instanceof JSONArray)
            return ((JSONArray) obj).toString();
        if (obj instanceof JSONObject)
            return ((JSONObject) obj).toString();
        String text = obj.toString();
        if (text == null)
            return "";
        text = text.trim();
        if (text.isEmpty())
            return "";
        try {
            JSONArray arr = new JSONArray(text);
            return arr.toString();
        } catch (JSONException e1) {
            try {
                JSONObject jo = new JSONObject(text);
                return jo.toString();
            } catch (JSONException e2) {
                return text;
            }
        }
    }

    /**
     * Returns the stored anonymous name when UserInfoDBHelper reports the user as anonymous.
     * Otherwise it builds a new random name, saves it, and returns it. For length 6 the result is
     * six characters drawn from lowercase letters and digits, for example "k3x9ab". A length of
     * zero or less skips the loop, so an empty string is saved and returned.
     */
    public static String getAnonymousName(int length) {
        // 判断是不是匿名用户
        if (UserInfoDBHelper.getUserIsAnonymous()) {
            return UserInfoDBHelper.getUserAnonymousName();
        }
        // Lookup table of 26 lowercase letters followed by 10 digits, 36 entries in all, indexed
        // by the random draw below.
        char[] codeSequence = {
                'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j',
                'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r',
                's', 't', 'u', 'v', 'w', 'x', 'y', 'z',
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'
        };
        StringBuffer randomString = new StringBuffer("");
        Random random = new Random();
        int i = 0;
        // nextInt(36) yields 0 to 35 and the table has 36 entries, so the range test always
        // passes. Each pass appends exactly one character and the loop runs length times.
        while (i < length) {
            int number = random.nextInt(36);
            number = Math.abs(number);
            if (number >= 0 && number < codeSequence.length) {
                randomString.append(codeSequence[number]);
                i++;
            }
        }
        // The new name is persisted before it is returned. Whether a later call then takes the
        // early-return branch depends on what getUserIsAnonymous reports.
        UserInfoDBHelper.saveUserAnonymousName(randomString.toString());
        return randomString.toString();
    }

    /**
     * Maps the JSON object text onto UserInfo by Gson field names, so JSON keys with no matching
     * field are ignored. Gson returns null for null input. Both login methods feed it the "data"
     * object of a code-1 reply.
     */
    public static UserInfo parseUserInfoFromJSON(String str) {
        Gson gson = new Gson();
        return gson.fromJson(str, UserInfo.class);
    }

    /**
     * 置入设备信息
     */
    public static void putDerviceInfo1(PostRequest params) {
        // Appends device fields to a form request: device id, udid, sign, app version name, brand,
        // model and SDK number. Version, brand and model pass through EscapeUnescape.escape, so
        // text that might hold spaces or non-ASCII characters is sent in that escaped form.
        // Concatenating with "" turns any value, null included, into text. None of these fields is
        // added to the signing maps of the callers.
        params.params("xaid", DeviceInfoUtils.getDevId());
        params.params("udid", AppConfig.getUdid() + "");
        params.params("sign", AppConfig.getSign() + "");
        params.params("version", EscapeUnescape.escape(DeviceInfoUtils.getAppVersionName()));
        params.params("brand", EscapeUnescape.escape(DeviceInfoUtils.getBrand()));
        params.params("model", EscapeUnescape.escape(DeviceInfoUtils.getPhoneModel()));
        params.params("sdk", DeviceInfoUtils.getSDKVersionNumber() + "");
    }

    /**
     * 设置用户屏蔽状态
     */
    public void checkPermit(final String action, long toUid, GetStaus callback) {
        // Sends a shielding action for another user and reports the result as a 0/1 flag. On
        // server code 1 the listener gets (200, 0) when action is "del", and (200, 1) for any
        // other action. Any other code, an empty body or a parse error calls onFailure. Reads the
        // current user's id and token from UserInfoDBHelper.
        statusCallback = callback;
        UserInfo user = UserInfoDBHelper.getUser();
        // TreeMap keeps its keys sorted, so the signing input is read in alphabetical key order
        // whatever order the puts happen in. Here the order is action, nonce, timestamp, token,
        // touid, uid.
        TreeMap<String, String> map = new TreeMap<>();
        // Seconds since the epoch, as integer division drops the milliseconds. For example
        // 1234567890123 ms becomes "1234567890".
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String radom = StringUtil.getRadomString();
        map.put("uid", user.getUser_id() + "");
        map.put("nonce", radom + "");
        map.put("timestamp", timeStamp);
        map.put("token", user.getUser_token());
        map.put("action", action);
        map.put("touid", toUid + "");
        // The form repeats each map value exactly, so the server can rebuild the same key set and
        // check usersign. If a value changes in one place and not the other, the two no longer
        // match.
        PostRequest request = OkGo.post("https://passport.newsportal.example/v3/app/userShielding.ashx").params("action", action);

        request.params("uid", user.getUser_id() + "");
        request.params("nonce", radom);
        request.params("timestamp", timeStamp);
        request.params("token", user.getUser_token());
        request.params("touid", toUid + "");
        // createSign runs only after all six entries are in the map, so the signature covers every
        // signed field.
        request.params("usersign", MD5Util.createSign(map));
        // Only onSuccess is overridden, so a transport error calls neither listener method.
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String data = response.body();
                    if (data != null && !data.isEmpty()) {
                        JSONObject jsonObject = new JSONObject(data);
                        int back_code = jsonObject.getInt("code");
                        if (back_code == 1) {
                            // action.equals throws if action is null. The catch below turns that
                            // into onFailure.
                            if (action.equals("del")) {
                                statusCallback.onSuccess(200, 0);
                            } else {
                                statusCallback.onSuccess(200, 1);
                            }
                        } else {
                            statusCallback.onFailure();
                        }
                    } else {
                        statusCallback.onFailure();
                    }
                } catch (Exception e) {
                    // Unlike most handlers in this class, a parse error here still notifies the
                    // listener, through onFailure.
                    e.printStackTrace();
                    statusCallback.onFailure();
                }
            }
        });
    }

    /**
     * 换名字
     */
    public void changeUseName(String userName, PostFeedMsg callback) {
        // Requests a username change. The server's code and msg go to onSuccess unchanged,
        // whatever the code. A transport error or an unparseable body reaches no listener method.
        feedMsgCallback = callback;
        try {
            TreeMap<String, String> map = new TreeMap<>();
            map.put("username", userName);
            PostRequest request = OkGo.post("https://passport.newsportal.example/V2/app/setUName.ashx");
            request.params("username", userName);
            // verifyUser gets a map holding only username, after the form field is set. Whatever
            // it adds, it adds to this same request.
            UserVerifyUtil.verifyUser(map, request);
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            // A body without both "code" and "msg" throws here and is only
                            // printed.
                            JSONObject jsonObject = new JSONObject(response.body());
                            int back_code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            feedMsgCallback.onSuccess(back_code, msg);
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
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除评论
     *
     * @param rid 评论ID
     * @param nid 新闻ID
     */
    public void deleteComment(int rid, int nid, PostMsg callback) {
        // Deletes a comment by reply id (rid) and news id (nid). The listener gets onSuccess(1, 0)
        // for server code 1, (-1, 0) for code -1, and (0, 0) for anything else. deleteCommentReply
        // reports success as 200 rather than 1, so callers must check the code per method.
        postMsgCallback = callback;
        try {
            PostRequest request = OkGo.post("https://api.newsportal.example/api8/comments/action.ashx");
            TreeMap<String, String> map = new TreeMap<>();
            map.put("rid", rid + "");
            map.put("nid", nid + "");
            // The map is filled with rid and nid before verifyUser receives it. The matching form
            // fields are added afterwards.
            UserVerifyUtil.verifyUser(map, request);
            request.params("rid", rid + "");
            request.params("nid", nid + "");
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        Log.e("response", response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int back_code = jsonObject.getInt("code");
                            if (back_code == 1) {
                                postMsgCallback.onSuccess(1, 0);
                            } else if (back_code == -1) {
                                postMsgCallback.onSuccess(-1, 0);
                            } else {
                                postMsgCallback.onSuccess(0, 0);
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
                    // A transport error reports an empty message through onFailure.
                    postMsgCallback.onFailure("");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交 tids 列表
     *
     * @param posuretids 提交的 tids
     */
    public void postPosure(String posuretids, PostFeedMsg callback) {
        // Submits a tids list without using verifyUser. The request is signed from its own map of
        // udid, sign, nonce, timestamp, version and tids. The server's code and msg go to
        // onSuccess unchanged. A transport error reaches no listener method.
        feedMsgCallback = callback;
        try {
            TreeMap<String, String> map = new TreeMap<>();
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            String radom = StringUtil.getRadomString();
            map.put("udid", AppConfig.getUdid() + "");
            map.put("sign", AppConfig.getSign() + "");
            map.put("nonce", radom + "");
            map.put("timestamp", timeStamp);
            // The version here is the numeric version code. putDerviceInfo1 sends the version name
            // instead, and it is not called by this method.
            map.put("version", DeviceInfoUtils.getAppVersionCode() + "");
            map.put("tids", posuretids);
            PostRequest request = OkGo.post("https://api.newsportal.example/api/Posure.ashx");
            request.params("udid", AppConfig.getUdid() + "");
            request.params("sign", AppConfig.getSign() + "");
            request.params("nonce", radom);
            request.params("timestamp", timeStamp);
            request.params("version", DeviceInfoUtils.getAppVersionCode() + "");
            request.params("tids", posuretids);
            // The signature covers all six map entries, and each of them is repeated as a form
            // field with the same value.
            request.params("usersign", MD5Util.createSign(map));
            Log.e("firstVisibleItem", AppConfig.getUdid() + "sign=" + AppConfig.getSign());
            request.execute(new StringCallback() {

                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int back_code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            Log.e("firstVisibleItem", response.body());
                            feedMsgCallback.onSuccess(back_code, msg);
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
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送意见反馈
     *
     * @param content     反馈内容
     * @param receiver_id 对方ID
     * @param callback    回调
     */
    public void editFeedbackMsg(UserInfo user, int fid, int receiver_id, final String content, final String receiver_name, PostFeedMsg callback) {
        // Sends a feedback message from the given user to receiver_id within feedback thread fid.
        // Server code 1 gives onSuccess(200, msg), -1 gives onSuccess(-1, msg), and any other code
        // gives onFailure(msg). A missing "msg" makes the parse throw, which is only printed.
        feedMsgCallback = callback;
        try {
            TreeMap<String, String> map = new TreeMap<>();
            map.put("nickname", user.getUser_Name());
            map.put("fid", fid + "");
            map.put("receiver_id", receiver_id + "");
            map.put("receiver_name", receiver_name);
            map.put("content", content);
            PostRequest params = OkGo.post("https://passport.newsportal.example/v3/app/sendfeedbackinfo.ashx");
            // The map holds all five content fields before verifyUser sees it. The form gets the
            // same values, then the device fields from putDerviceInfo1.
            UserVerifyUtil.verifyUser(map, params);
            params.params("nickname", user.getUser_Name());
            params.params("fid", fid + "");
            params.params("receiver_id", receiver_id + "");
            params.params("receiver_name", receiver_name);
            params.params("content", content);
            putDerviceInfo1(params);
            params.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int back_code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            // Server code 1 is translated to 200 here, whereas changeUseName and
                            // postPosure pass the raw code.
                            if (back_code == 1) {
                                feedMsgCallback.onSuccess(200, msg);
                            } else if (back_code == -1) {
                                feedMsgCallback.onSuccess(-1, msg);
                            } else {
                                feedMsgCallback.onFailure(msg);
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
                    feedMsgCallback.onFailure(content);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送或删除私信
     *
     * @param type     1-发送 2-删除单条 3-删除会话
     * @param content  消息内容，删除单条时为消息ID
     * @param toUserId 对方ID
     * @param callback 回调
     */
    public void editMsg(UserInfo user, int type, int toUserId, final String content, final String toUserName, PostMsg callback) {
        // Sends or deletes private messages through the shared useroperation endpoint. type picks
        // the action: 1 sends content, 2 deletes the message whose id is in content, and 3 deletes
        // the whole conversation with toUserId. On code 1 a send reports the new message id from
        // "data", and the other types report 0.
        postMsgCallback = callback;
        try {
            TreeMap<String, String> map = new TreeMap<>();
            PostRequest params = OkGo.post("https://passport.newsportal.example/V2/app/useroperation.aspx?fr=2").tag(this).isMultipart(true)
                    .params("xaid", DeviceInfoUtils.getDevId())
                    .params("udid", AppConfig.getUdid())
                    .params("sign", AppConfig.getSign());
            // verifyUser gets an empty map here, and the action fields are added only after it
            // returns.
            UserVerifyUtil.verifyUser(map, params);
            // post submit key-value
            params.params("to_userid", toUserId);
            // URLEncoder turns the name into percent-encoded UTF-8, with a space becoming "+". For
            // example "a b" is sent as "a+b". A null name throws, and the outer catch drops the
            // request before it is sent.
            params.params("to_username", URLEncoder.encode(toUserName, "UTF-8"));
            // A type other than 1, 2 or 3 adds no action field, and the request is still sent.
            switch (type) {
                case 1:
                    params.params("message_content", URLEncoder.encode(content, "UTF-8"));
                    params.params("action", "sendmessage");
                    break;
                case 2:
                    // content must be a decimal integer here, for example "1057". Any other text
                    // throws NumberFormatException, and the outer catch drops the request unsent.
                    params.params("msgid", Integer.parseInt(content));
                    params.params("action", "delmessage");
                    break;
                case 3:
                    params.params("action", "delmessagelist");
                    break;
            }
            putDerviceInfo1(params);
            params.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int back_code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            // Only a send (type 1) reads "data" as an int message id. If it is
                            // missing the parse throws and no listener fires.
                            if (back_code == 1) {
                                if (type == 1) {
                                    int id = jsonObject.getInt("data");
                                    postMsgCallback.onSuccess(200, id);
                                } else {
                                    postMsgCallback.onSuccess(200, 0);
                                }
                            } else if (back_code == -1) {
                                postMsgCallback.onSuccess(-1, 0);
                            } else {
                                postMsgCallback.onFailure(msg);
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
                    postMsgCallback.onFailure("");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 远程获取用户信息
     *
     * @param type     0-用户名 1-电话号码登录
     * @param user     用户信息类
     * @param callback 回调
     */
    public void getUserInfo(int type, final UserInfo user, String code, GetUserInfo callback) {
        // Logs in either by account and password (type 0) or by phone number and verification code
        // (any other type). Each mode posts to its own endpoint and sends the matching credential
        // pair. Both modes add timestamp, nonce and a usersign computed over those four entries,
        // then the device fields.
        userInfoCallback = callback;
        String url;
        if (type == 0) {
            url = "https://passport.newsportal.example/v3/login/account.ashx";
        } else {
            url = "https://passport.newsportal.example/v3/login/indexv2.ashx";
        }
        try {
            PostRequest params = OkGo.post(url);
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            String radom = StringUtil.getRadomString();
            TreeMap<String, String> map = new TreeMap<>();
            // The map and the form must carry the same credential pair for the signature to match
            // the sent fields.
            if (type == 0) {
                map.put("account", user.getUser_account());
                map.put("password", user.getUser_Pwd());
            } else {
                map.put("tel", user.getUser_phone_number());
                map.put("yzm", code + "");
            }
            map.put("timestamp", timeStamp);
            map.put("nonce", radom);
            if (type == 0) {
                params.params("account", user.getUser_account());
                params.params("password", user.getUser_Pwd());
            } else {
                params.params("tel", user.getUser_phone_number());
                params.params("yzm", code);
            }
            params.params("timestamp", timeStamp);
            params.params("nonce", radom);
            params.params("usersign", MD5Util.createSign(map));
            putDerviceInfo1(params);
            params.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // A null body does not call onFailure. It calls onSuccess(0, user, null),
                    // handing back the caller's own UserInfo with no message.
                    if (response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int back_code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            // Code 1 delivers the parsed "data" object. Codes 0, 2 and -1010
                            // deliver an empty UserInfo with the server msg. Any other code calls
                            // no listener method.
                            switch (back_code) {
                                case 1:
                                    //先解析user_data
                                    UserInfo userInfo = parseUserInfoFromJSON(jsonObject.getJSONObject("data").toString());
                                    userInfoCallback.onSuccess(1, userInfo, msg);
                                    break;
                                case 0:
                                case 2:
                                    userInfoCallback.onSuccess(back_code, new UserInfo(), jsonObject.getString("msg"));
                                    break;
                                case -1010:
                                    userInfoCallback.onSuccess(back_code, new UserInfo(), jsonObject.getString("msg"));
                                    break;
                                default:
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The boolean returned by GetUserInfo.onSuccess is ignored here and in
                        // getTUserInfo.
                        userInfoCallback.onSuccess(0, user, null);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    userInfoCallback.onFailure();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用于除电话号码以外的第三方登录后用户信息的获取
     */

    public void getTUserInfo(final String qqnickname, final String qquid, final String unionodid, final String openid, final String accessToken, final int thirdpartyCode, final String qqemail, GetUserInfo callback) {
        // Completes a third-party login with the platform's identifiers and token. The request is
        // not signed, and qqemail is not sent; it is only copied into the UserInfo returned on
        // success. thirdpartyCode is sent as typeid, and it also decides where the 0/2/-1 and 4
        // replies take their ids from.
        userInfoCallback = callback;
        try {
            PostRequest params = OkGo.post("https://passport.newsportal.example/V4/otherlogin_app.ashx");
            // Only the nickname is percent-encoded; the ids and the access token are sent as
            // given. A null nickname throws, and the outer catch drops the request.
            params.params("qqnickname", URLEncoder.encode(qqnickname, "UTF-8"));
            params.params("uid", qquid);
            params.params("unionid", unionodid);
            params.params("openid", openid);
            params.params("ac", "login");
            params.params("typeid", thirdpartyCode + "");
            params.params("actoken", accessToken);
            params.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            Log.e("response", "response=" + response.body());
                            JSONObject jsonObject = new JSONObject(response.body().replace("http://", "https://"));
                            int back_code = jsonObject.getInt("code");
                            switch (back_code) {
                                // On code 1 the server's user data is extended with the platform
                                // token, email, platform uid and nickname. The avatar URL is then
                                // set from HttpUrls.getUserIconUrl and the parsed user id,
                                // replacing any avatar in the reply.
                                case 1:
                                    //先解析user_data
                                    UserInfo userInfo = parseUserInfoFromJSON(jsonObject.getJSONObject("data").toString());
                                    //转换网络地址
                                    userInfo.setUser_Platform_AccessToken(accessToken);
                                    userInfo.setUser_Email(qqemail);
                                    // Concatenation turns a null qquid into the text "null".
                                    userInfo.setUser_Platform_UUID(qquid + "");
                                    userInfo.setPlatform_name(qqnickname);
                                    userInfo.setUser_AvatarURL(HttpUrls.getUserIconUrl(userInfo.getUser_id()));
                                    userInfoCallback.onSuccess(back_code, userInfo, jsonObject.getString("msg"));
                                    break;
                                case 0:
                                case 2:
                                case -1:
                                    // For codes 0, 2 and -1, thirdpartyCode 5 reads uid from
                                    // data[0], 6 reads uid and oid, and other codes return an
                                    // empty UserInfo. getString and getJSONArray throw when the
                                    // key is missing. That exception is only printed, so no
                                    // listener fires.
                                    if (thirdpartyCode == 5) {
                                        JSONArray data = jsonObject.getJSONArray("data");
                                        JSONObject userJson = data.getJSONObject(0);
                                        String uid = userJson.getString("uid");
                                        UserInfo user = new UserInfo();
                                        user.setUid(uid);
                                        userInfoCallback.onSuccess(back_code, user, jsonObject.getString("msg"));
                                    } else if (thirdpartyCode == 6) {
                                        JSONArray data = jsonObject.getJSONArray("data");
                                        JSONObject userJson = data.getJSONObject(0);
                                        String uid = userJson.getString("uid");
                                        String oid = data.getJSONObject(0).getString("oid");
                                        UserInfo user = new UserInfo();
                                        user.setUid(uid);
                                        user.setOpenid(oid);
                                        userInfoCallback.onSuccess(back_code, user, jsonObject.getString("msg"));
                                    } else {
                                        userInfoCallback.onSuccess(back_code, new UserInfo(), jsonObject.getString("msg"));
                                    }
                                    break;
                                // Code 4 keeps the whole "data" value as JSON text in info and
                                // fills uid, openid and unionid. With thirdpartyCode 6 and data
                                // [{"uid":"42","oid":"x"}], uid becomes "42", openid "x" and
                                // unionid "42". Other platform codes copy the caller's own qquid,
                                // openid and unionodid.
                                case 4:
                                    if (thirdpartyCode == 5) {
                                        JSONArray data = jsonObject.getJSONArray("data");
                                        JSONObject userJson = data.getJSONObject(0);
                                        // optString returns "" for a missing key, so a reply
                                        // lacking uid yields empty ids rather than an exception.
                                        // That differs from the 0/2/-1 branch above.
                                        String drivers_uid = userJson.optString("uid");
                                        UserInfo user = new UserInfo();
                                        user.setInfo(toJsonText(jsonObject.opt("data")));
                                        user.setUid(drivers_uid);
                                        user.setOpenid(drivers_uid);
                                        user.setUnionid(drivers_uid);
                                        userInfoCallback.onSuccess(back_code, user, jsonObject.getString("msg"));
                                    } else if (thirdpartyCode == 6) {
                                        JSONArray data = jsonObject.getJSONArray("data");
                                        JSONObject userJson = data.getJSONObject(0);
                                        String drivers_uid = userJson.optString("uid");
                                        String oid = userJson.optString("oid");
                                        UserInfo user = new UserInfo();
                                        user.setInfo(toJsonText(jsonObject.opt("data")));
                                        user.setUid(drivers_uid);
                                        user.setOpenid(oid);
                                        user.setUnionid(drivers_uid);
                                        userInfoCallback.onSuccess(back_code, user, jsonObject.getString("msg"));
                                    } else {
                                        UserInfo user = new UserInfo();
                                        user.setInfo(toJsonText(jsonObject.opt("data")));
                                        user.setUid(qquid);
                                        user.setOpenid(openid);
                                        user.setUnionid(unionodid);
                                        userInfoCallback.onSuccess(back_code, user, jsonObject.getString("msg"));
                                    }
                                    break;
                                default:
                                    // Codes not listed still reach onSuccess, with an empty
                                    // UserInfo and the server msg.
                                    userInfoCallback.onSuccess(back_code, new UserInfo(), jsonObject.getString("msg"));
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        userInfoCallback.onFailure();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    userInfoCallback.onFailure();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 执行用户操作并返回状态码
     */
    public void getStaus(UserInfo user, int optionId, final int toUserId, long newsId, String toUserName, GetStaus callback) {
        // Performs a user operation identified by optionId on toUserId for news item newsId. The
        // server's code is passed unchanged as the second argument, always with 200 as the first.
        // A parse error is only printed, and a transport error calls onFailure.
        statusCallback = callback;
        try {
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            String radom = StringUtil.getRadomString();
            TreeMap<String, String> map = new TreeMap<>();
            PostRequest params = OkGo.post("https://passport.newsportal.example/V2/app/useroperation.aspx?fr=2").tag(this).isMultipart(true)
                    .params("xaid", DeviceInfoUtils.getDevId())
                    .params("udid", AppConfig.getUdid())
                    .params("sign", AppConfig.getSign());
            // compute user verify key
            UserVerifyUtil.verifyUser(map, params);
            // post submit key-value
            params.params("to_optionid", optionId);
            // None of these four fields is in the map, which reaches verifyUser empty.
            params.params("to_userid", toUserId);
            params.params("newsid", newsId);
            params.params("to_username", URLEncoder.encode(toUserName, "UTF-8"));
            putDerviceInfo1(params);
            params.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int back_code = jsonObject.getInt("code");
                            // Any code, including a failure code, arrives through onSuccess.
                            // Callers tell results apart by the second argument only.
                            statusCallback.onSuccess(200, back_code);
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
                    statusCallback.onFailure();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 删除评论回复
     */
    public void deleteCommentReply(int rid, PostMsg callback) {
        // Deletes a comment reply by id, sending type "2". Code 1 gives onSuccess(200, 0), -1
        // gives (-1, 0), and anything else gives (0, 0). A transport error calls onFailure with an
        // empty message.
        postMsgCallback = callback;
        try {
            PostRequest request = OkGo.post("https://passport.newsportal.example/V3/app/action.ashx");
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            String radom = StringUtil.getRadomString();
            UserInfo useinfo = UserInfoDBHelper.getUser();
            TreeMap<String, String> map = new TreeMap<>();
            map.put("id", rid + "");
            // The type value is put in both the map and the form, so it is covered along with the
            // id.
            map.put("type", "2");
            UserVerifyUtil.verifyUser(map, request);
            request.params("id", rid + "");
            request.params("type", "2");
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int back_code = jsonObject.getInt("code");
                            if (back_code == 1) {
                                postMsgCallback.onSuccess(200, 0);
                            } else if (back_code == -1) {
                                postMsgCallback.onSuccess(-1, 0);
                            } else {
                                postMsgCallback.onSuccess(0, 0);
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
                    postMsgCallback.onFailure("");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发表新闻
     *
     * @param title    标题
     * @param content  文内容
     * @param fileList 文件路径
     */
    public void postContributeArticle(String title, String content, UserInfo user, List<String> fileList, GetStaus callback) {
        // Uploads a contribution with a title, a body and image files as a multipart form with
        // action "tougao". Title and content are percent-encoded. Each path becomes a file field
        // named by its position, so two paths give File0 and File1, and an empty list sends no
        // file fields.
        statusCallback = callback;
        try {
            TreeMap<String, String> map = new TreeMap<>();
            PostRequest params = OkGo.post("https://passport.newsportal.example/V2/app/useroperation.aspx?fr=2").tag(this).isMultipart(true)
                    .params("xaid", DeviceInfoUtils.getDevId())
                    .params("udid", AppConfig.getUdid())
                    .params("sign", AppConfig.getSign());
            // compute user verify key
            UserVerifyUtil.verifyUser(map, params);
            // post submit key-value
            params.params("title", URLEncoder.encode(title, "UTF-8"));
            params.params("content", URLEncoder.encode(content, "UTF-8"));
            params.params("action", "tougao");
            // A null fileList throws here, and the outer catch drops the request unsent.
            for (int i = 0; i < fileList.size(); i++) {
                params.params("File" + i, new File(fileList.get(i)));
            }
            params.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int back_code = jsonObject.getInt("code");
                        // Codes 0, 1 and -1 are passed as both arguments, for example
                        // onSuccess(-1, -1). Any other code calls no listener method.
                        switch (back_code) {
                            case 0:
                                statusCallback.onSuccess(0, back_code);
                                break;
                            case 1:
                                statusCallback.onSuccess(1, back_code);
                                break;
                            case -1:
                                statusCallback.onSuccess(-1, back_code);
                                break;
                        }
                    } catch (Exception e) {
                        // A parse error is reported as onSuccess(0, 0), the same as server code 0,
                        // rather than as onFailure.
                        e.printStackTrace();
                        statusCallback.onSuccess(0, 0);
                    }

                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    statusCallback.onFailure();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取消息列表
     *
     * @param callback 回调
     */
    public void getMyMsg(Context context, int id, String time, GetMsg callback) {
        // Fetches the message list. When id is 2 it adds last_time to both the map and the form,
        // which makes it a follow-up page; other ids send no time. The network and cached replies
        // have different shapes and are parsed by separate handlers.
        msgCallback = callback;
        try {
            PostRequest request = OkGo.post("https://passport.newsportal.example/v3/app/getMessageList.ashx").params("xaid", DeviceInfoUtils.getDevId())
                    .params("udid", AppConfig.getUdid()).params("sign", AppConfig.getSign());
            TreeMap<String, String> map = new TreeMap<>();
            // last_time goes into the map before verifyUser runs and into the form after it.
            if (id == 2) {
                map.put("last_time", time);
            }
            UserVerifyUtil.verifyUser(map, request);
            if (id == 2) {
                request.params("last_time", time);
            }
            request.execute(new StringCallback() {

                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            switch (code) {
                                case 1:
                                    // A missing or non-array "data" makes getJSONArray throw,
                                    // which is only printed, so no listener fires.
                                    JSONArray arr = jsonObject.getJSONArray("data");
                                    if (arr != null) {
                                        Type listType = new TypeToken<List<ChatListModel>>() {
                                        }.getType();
                                        List dataList = new Gson().fromJson(arr.toString(), listType);
                                        // An empty list is reported as null with status 200, so
                                        // callers see the same thing for "no messages" and "no
                                        // data".
                                        if (dataList != null && dataList.size() > 0) {
                                            msgCallback.onSuccess(200, dataList);
                                        } else {
                                            msgCallback.onSuccess(200, null);
                                        }
                                    } else {
                                        msgCallback.onSuccess(200, null);
                                    }
                                    break;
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
                        MLog.i("登录返回值：：", "error");
                    }
                }

                // The cached body has a different layout from the network reply: status sits under
                // "staus" and the list under data.ds.
                @Override
                public void onCacheSuccess(Response<String> response) {
                    super.onCacheSuccess(response);
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("staus");
                            switch (code) {
                                case 1:
                                    JSONObject valuejson = jsonObject.getJSONObject("data");
                                    JSONArray array = valuejson.getJSONArray("ds");
                                    Type listType = new TypeToken<List<ChatListModel>>() {
                                    }.getType();
                                    List dataList = new Gson().fromJson(array.toString(), listType);
                                    msgCallback.onSuccess(200, dataList);
                                    break;
                                // Cached status -3 logs the user out through
                                // UserInfoDBHelper.logout2 and starts the login activity from the
                                // given context. msgCallback is not called in that case.
                                case -3:
                                    UserInfoDBHelper.logout2();
                                    Intent localIntent = new Intent(context,
                                            ActivityUserLogin.class);
                                    context.startActivity(localIntent);
                                    break;
                                default:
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
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取消息列表
     *
     * @param callback 回调
     */
    public void getChatMsg(Context context, String time, GetMsg callback) {
        // Fetches the conversation list through the useroperation endpoint with action
        // "getmessagelist". Replies are cached under a fixed key. Parsing matches getMyMsg, except
        // that the network body has http URLs rewritten to https first.
        msgCallback = callback;
        try {
            PostRequest request = OkGo.post("https://passport.newsportal.example/V2/app/useroperation.aspx?fr=2").tag(this).isMultipart(true)
                    .params("xaid", DeviceInfoUtils.getDevId())
                    .params("udid", AppConfig.getUdid())
                    .params("sign", AppConfig.getSign());
            TreeMap<String, String> map = new TreeMap<>();
            UserVerifyUtil.verifyUser(map, request);
            // A fixed cache key means every call shares one cached copy, whichever last_time it
            // was made with.
            request.cacheKey("chat_msg_list");
            request.params("action", "getmessagelist");
            // last_time is sent on every call but is not in the map that verifyUser receives.
            request.params("last_time", time);
            request.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    msgCallback.onFailure();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            // The rewrite applies only to the network reply; the cached handler
                            // below parses its body as stored.
                            String response_data = response.body().replace("http://", "https://");
                            JSONObject jsonObject = new JSONObject(response_data);
                            int code = jsonObject.getInt("code");
                            switch (code) {
                                case 1:
                                    JSONArray arr = jsonObject.getJSONArray("data");
                                    if (arr != null) {
                                        Type listType = new TypeToken<List<ChatListModel>>() {
                                        }.getType();
                                        List dataList = new Gson().fromJson(arr.toString(), listType);
                                        if (dataList != null && dataList.size() > 0) {
                                            msgCallback.onSuccess(200, dataList);
                                        } else {
                                            msgCallback.onSuccess(200, null);
                                        }
                                    } else {
                                        msgCallback.onSuccess(200, null);
                                    }
                                    break;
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
                        MLog.i("登录返回值：：", "error");
                    }
                }

                @Override
                public void onCacheSuccess(Response<String> response) {
                    super.onCacheSuccess(response);
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("staus");
                            switch (code) {
                                case 1:
                                    JSONObject valuejson = jsonObject.getJSONObject("data");
                                    JSONArray array = valuejson.getJSONArray("ds");
                                    Type listType = new TypeToken<List<ChatListModel>>() {
                                    }.getType();
                                    List dataList = new Gson().fromJson(array.toString(), listType);
                                    msgCallback.onSuccess(200, dataList);
                                    break;
                                case -3:
                                    UserInfoDBHelper.logout2();
                                    Intent localIntent = new Intent(context,
                                            ActivityUserLogin.class);
                                    context.startActivity(localIntent);
                                    break;
                                default:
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
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取聊天信息
     *
     * @param callback 回调
     */
    public void getWeChatMsg(UserInfo userInfo, int fromiId, int toId, GetWeMsg callback) {
        // Loads chat messages with toId, starting from message id fromiId. Code 1 gives (1, list),
        // 0 gives (0, null) and -1 gives (-1, null). Other codes call no listener method. The
        // userInfo argument is not read.
        weChatMsgCallback = callback;
        try {
            PostRequest request = OkGo.post("https://passport.newsportal.example/V2/app/useroperation.aspx?fr=2").tag(this).isMultipart(true)
                    .params("xaid", DeviceInfoUtils.getDevId())
                    .params("udid", AppConfig.getUdid())
                    .params("sign", AppConfig.getSign());
            TreeMap<String, String> map = new TreeMap<>();
            UserVerifyUtil.verifyUser(map, request);
            request.params("action", "getmessage");
            request.params("min_msg_id", fromiId);
            request.params("to_userid", toId);
            request.execute(new StringCallback() {

                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            String response_data = response.body().replace("http://", "https://");
                            JSONObject jsonObject = new JSONObject(response_data);
                            int code = jsonObject.getInt("code");
                            switch (code) {
                                case 1:
                                    // Any http URLs in the messages have already been rewritten to
                                    // https before this list is built.
                                    JSONArray array = jsonObject.getJSONArray("data");
                                    Type listType = new TypeToken<List<ChatModel>>() {
                                    }.getType();
                                    List dataList = new Gson().fromJson(array.toString(), listType);
                                    weChatMsgCallback.onSuccess(1, dataList);
                                    break;
                                case 0:
                                    weChatMsgCallback.onSuccess(0, null);
                                    break;
                                case -1:
                                    weChatMsgCallback.onSuccess(-1, null);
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
                    weChatMsgCallback.onFailure();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取投稿列表
     *
     * @param callback 回调
     */
    public void getContributeArticle(UserInfo user, int expect, GetMyContributions callback) {
        // Lists the user's contributions, paged by expect sent as minid, with action "tougaolist".
        // Code 0 gives (0, null) and code 1 gives (200, list). Code -1 hands over the
        // contributeList field. Other codes, and a parse error, call no listener method.
        contributionsCallback = callback;
        try {
            TreeMap<String, String> map = new TreeMap<>();
            PostRequest params = OkGo.post("https://passport.newsportal.example/V2/app/useroperation.aspx?fr=2").tag(this).isMultipart(true)
                    .params("xaid", DeviceInfoUtils.getDevId())
                    .params("udid", AppConfig.getUdid())
                    .params("sign", AppConfig.getSign());
            // compute user verify key
            UserVerifyUtil.verifyUser(map, params);
            // post submit key-value
            params.params("minid", expect);
            params.params("action", "tougaolist");
            params.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    contributionsCallback.onFailure();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int back_code = jsonObject.getInt("code");
                        switch (back_code) {
                            case 0:
                                contributionsCallback.onSuccess(0, null);
                                break;
                            case 1:
                                JSONArray array = jsonObject.getJSONArray("data");
                                Type listType = new TypeToken<List<MyContributions>>() {
                                }.getType();
                                List dataList = new Gson().fromJson(array.toString(), listType);
                                // Gson gives null only for a JSON null, so an empty "data" array
                                // still reports 200 with an empty list.
                                if (dataList != null) {
                                    contributionsCallback.onSuccess(200, dataList);
                                } else {
                                    contributionsCallback.onSuccess(0, null);
                                }
                                break;
                            case -1:
                                contributionsCallback.onSuccess(-1, contributeList);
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
     * 纠错
     *
     * @param callback 回调
     */
    public void getMyCorrectReply(int minId, int type, GetMyNotifcationReply callback) {
        // Fetches correction notices, paged by minId and filtered by type. Code 0 gives (0, null),
        // 1 gives (200, list) and -1 gives (-1, null). Other codes call no listener method, and a
        // transport error calls onFailure.
        notifReplyCallback = callback;
        try {
            PostRequest params = OkGo.post("https://passport.newsportal.example/v3/app/getSingleInformList.ashx").tag(this).isMultipart(true)
                    .params("xaid", DeviceInfoUtils.getDevId())
                    .params("udid", AppConfig.getUdid())
                    .params("sign", AppConfig.getSign());
            TreeMap<String, String> map = new TreeMap<>();
            map.put("minid", minId + "");
            map.put("type", type + "");
            UserVerifyUtil.verifyUser(map, params);
            // sort is sent only as a form field; minid and type are both in the map and in the
            // form.
            params.params("sort", "desc");
            params.params("minid", minId + "");
            params.params("type", type + "");
            params.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // response.body() on an error reply may be null, and logging it comes before
                    // onFailure.
                    Log.e("jsonObjectjsonObject11", "onSuccess: " + response.body());
                    notifReplyCallback.onFailure();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int back_code = jsonObject.getInt("code");
                            switch (back_code) {
                                case 0:
                                    notifReplyCallback.onSuccess(0, null);
                                    break;
                                case 1:
                                    JSONArray array = jsonObject.getJSONArray("data");
                                    Type listType = new TypeToken<List<BeanNotifactionDetail>>() {
                                    }.getType();
                                    List dataList = new Gson().fromJson(array.toString(), listType);
                                    notifReplyCallback.onSuccess(200, dataList);
                                    break;
                                case -1:
                                    notifReplyCallback.onSuccess(-1, null);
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
     * 意见反馈
     *
     * @param callback 回调
     */
    public void getMyFeedBackReply(int minId, int fid, GetFeedBack callback) {
        // Loads one feedback conversation (fid) from page minId. On code 1 it returns the messages
        // from data.ds together with the other party's id and name, read from data.todata[0].
        // Codes 0 and -1 report id 0 and an empty name.
        feedBackCallback = callback;
        try {
            PostRequest params = OkGo.post("https://passport.newsportal.example/v3/app/myfeedbackinfo.ashx").tag(this).isMultipart(true)
                    .params("xaid", DeviceInfoUtils.getDevId())
                    .params("udid", AppConfig.getUdid())
                    .params("sign", AppConfig.getSign());
            TreeMap<String, String> map = new TreeMap<>();
            map.put("minid", minId + "");
            map.put("fid", fid + "");
            UserVerifyUtil.verifyUser(map, params);
            params.params("minid", minId + "");
            params.params("fid", fid + "");
            params.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    feedBackCallback.onFailure();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int back_code = jsonObject.getInt("code");
                            switch (back_code) {
                                case 0:
                                    feedBackCallback.onSuccess(0, null, 0, "");
                                    break;
                                case 1:
                                    //data
                                    JSONObject dataObj = jsonObject.getJSONObject("data");
                                    // The list and the sender must both be present: a missing ds,
                                    // or an empty or missing todata, throws before the listener is
                                    // called, and the error is only printed.
                                    JSONArray array = dataObj.getJSONArray("ds");
                                    Type listType = new TypeToken<List<ChatModelList>>() {
                                    }.getType();
                                    List dataList = new Gson().fromJson(array.toString(), listType);
                                    //todata
                                    JSONArray todata = dataObj.getJSONArray("todata");

                                    int p_id = todata.getJSONObject(0).getInt("sendid");
                                    String p_name = todata.getJSONObject(0).getString("sendname");
                                    feedBackCallback.onSuccess(1, dataList, p_id, p_name);
                                    break;
                                case -1:
                                    feedBackCallback.onSuccess(-1, null, 0, "");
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
     * 删除消息提醒
     *
     * @param callback 回调
     */
    public void removeMsgPoint(int expect, PostMsg callback) {
        // Clears the unread marker for a comment notice, sending expect as commentkeyid and type
        // "2". Code 1 gives (1, 0), -1 gives (-1, 0) and anything else gives (0, 0). A transport
        // error calls onFailure with an empty message.
        postMsgCallback = callback;
        try {
            PostRequest params = OkGo.post("https://passport.newsportal.example/v3/action/resetuserinform.ashx")
                    .params("xaid", DeviceInfoUtils.getDevId())
                    .params("udid", AppConfig.getUdid())
                    .params("sign", AppConfig.getSign());
            TreeMap<String, String> map = new TreeMap<>();
            // Both fields go into the map before verifyUser and into the form after it.
            map.put("type", "2");
            map.put("commentkeyid", expect + "");
            UserVerifyUtil.verifyUser(map, params);
            params.params("commentkeyid", expect + "");
            params.params("type", "2");
            params.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    postMsgCallback.onFailure("");
                }

                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int back_code = jsonObject.getInt("code");
                            if (back_code == 1) {
                                postMsgCallback.onSuccess(1, 0);
                            } else if (back_code == -1) {
                                postMsgCallback.onSuccess(-1, 0);
                            } else {
                                postMsgCallback.onSuccess(0, 0);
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
     * 获取昵称提示
     *
     * @param callback 回调
     */
    public void userNickNameTips(PostFeedMsg callback) {
        // Fetches the nickname state. It sends no fields of its own beyond what verifyUser adds to
        // the request built from an empty map. The server's code and msg go to onSuccess
        // unchanged. A transport error reaches no listener method.
        feedMsgCallback = callback;
        try {
            TreeMap<String, String> map = new TreeMap<>();
            PostRequest params = OkGo.post("https://passport.newsportal.example/V2/app/getState.ashx");
            UserVerifyUtil.verifyUser(map, params);
            params.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            feedMsgCallback.onSuccess(code, msg);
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
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 扫码登录
     *
     * @param callback 回调
     */
    public void userSaoMa(String action, String key, PostFeedMsg callback) {
        // action and key go into both the map and the form. Only server code 1 reaches onSuccess.
        // Other codes go to onFailure with the server msg, and a transport error with "网络异常".
        feedMsgCallback = callback;
        try {
            TreeMap<String, String> map = new TreeMap<>();
            PostRequest params = OkGo.post("https://passport.newsportal.example/v3/scanqrcodelogin.ashx");
            map.put("action", action);
            map.put("key", key);
            params.params("action", action);
            params.params("key", key);
            // Here the form fields are added before verifyUser is called, unlike deleteComment and
            // removeMsgPoint.
            UserVerifyUtil.verifyUser(map, params);
            params.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int back_code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            if (back_code == 1) {
                                feedMsgCallback.onSuccess(back_code, msg);
                            } else {
                                feedMsgCallback.onFailure(msg);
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
                    feedMsgCallback.onFailure("网络异常");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取实名认证状态
     *
     * @param callback 回调
     */
    public void getUseVerifyInfo(GetUserVerifyStaus callback) {
        // Reads the real-name state. Whatever the code, it expects data.state[0] to hold
        // updateProfile and isavatarOrnickname, and passes them with the raw code. A reply without
        // that shape throws, and the error is only printed. A transport error calls no listener
        // method, and this method never calls onFailure.
        verifyStatusCallback = callback;
        try {
            TreeMap<String, String> map = new TreeMap<>();
            PostRequest params = OkGo.post("https://passport.newsportal.example/v2/app/getRealNameState.ashx");
            // action goes only into the form; the map stays empty.
            params.params("action", "getState");
            UserVerifyUtil.verifyUser(map, params);
            params.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int back_code = jsonObject.getInt("code");
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONArray state = data.getJSONArray("state");
                            JSONObject statead = state.getJSONObject(0);
                            int updateProfile = statead.getInt("updateProfile");
                            int isavatarOrnickname = statead.getInt("isavatarOrnickname");
                            verifyStatusCallback.onSuccess(back_code, updateProfile, isavatarOrnickname);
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
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传身份证
     *
     * @param callback 回调
     * @param filePath 图片路径
     */
    public void postUseVerifyInfo(File filePath, File filePathF, String name, String number, String phone, GetStausM callback) {
        // Uploads two ID images with name, ID number and phone. Code 1 gives onSuccess(200, msg);
        // every other code gives onSuccess(0, msg). A transport error calls onFailure.
        statusMCallback = callback;
        try {
            List<File> files = new ArrayList<>();
            files.add(filePath);
            files.add(filePathF);
            TreeMap<String, String> map = new TreeMap<>();
            PostRequest params = OkGo.post("https://passport.newsportal.example/v2/app/realNameVerification.ashx");
            params.params("realName", name);
            params.params("idCard", number);
            params.params("mobile", phone);
            // Both files go under the single field name "file1", front image first, in list order.
            params.addFileParams("file1", files);
            // verifyUser gets an empty map; none of the identity fields is in it.
            UserVerifyUtil.verifyUser(map, params);
            params.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int back_code = jsonObject.getInt("code");
                            if (back_code == 1) {
                                statusMCallback.onSuccess(200, jsonObject.getString("msg"));
                            } else {
                                statusMCallback.onSuccess(0, jsonObject.getString("msg"));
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
                    statusMCallback.onFailure();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 正脸识别
     *
     * @param callback 回调
     * @param filePath 图片路径
     */
    public void postUseFaceVerifyInfo(File filePath, String name, String number, GetStausM callback) {
        // Uploads one face photo under "file1" with name and ID number. Code 1 maps to 200 and
        // anything else to 0, in each case with the server msg.
        statusMCallback = callback;
        try {
            List<File> files = new ArrayList<>();
            files.add(filePath);
            TreeMap<String, String> map = new TreeMap<>();
            PostRequest params = OkGo.post("https://passport.newsportal.example/V2/app/face_v2_verify_selfie_idnumber.ashx");
            params.params("realName", name);
            params.params("idCard", number);
            params.addFileParams("file1", files);
            UserVerifyUtil.verifyUser(map, params);
            params.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int back_code = jsonObject.getInt("code");
                            if (back_code == 1) {
                                statusMCallback.onSuccess(200, jsonObject.getString("msg"));
                            } else {
                                statusMCallback.onSuccess(0, jsonObject.getString("msg"));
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
                    statusMCallback.onFailure();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 银行卡实名认证
     *
     * @param callback 回调
     */
    public void postUseBankVerifyInfo(String cardnumer, String phone, String name, String cardId, GetStausM callback) {
        // Submits bank-card verification with the card number, phone, name and ID number, none of
        // them in the map. Code 1 maps to 200 and anything else to 0, in each case with the server
        // msg. A transport error calls onFailure.
        statusMCallback = callback;
        try {
            TreeMap<String, String> map = new TreeMap<>();
            PostRequest params = OkGo.post("https://passport.newsportal.example/v2/app/verify_id_name_bankcard_phone.ashx");
            params.params("realName", name);
            params.params("idCard", cardId);
            params.params("mobile", phone);
            params.params("card_number", cardnumer);
            UserVerifyUtil.verifyUser(map, params);
            params.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int back_code = jsonObject.getInt("code");
                            if (back_code == 1) {
                                statusMCallback.onSuccess(200, jsonObject.getString("msg"));
                            } else {
                                statusMCallback.onSuccess(0, jsonObject.getString("msg"));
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
                    statusMCallback.onFailure();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取投稿新闻列表
     *
     * @param callback 回调
     */
    public void getUserContributePic(int uid, int minId, GetMyNewsContributions callback) {
        // Lists picture contributions for any uid from page minId. The request carries no
        // verification and no device fields. Code 1 with entries gives 200, code 1 with an empty
        // array gives 0 with an empty list, code 0 gives (0, null), and -1 hands over
        // contributeList.
        newsContributionsCallback = callback;
        try {
            PostRequest params = OkGo.post("https://api.newsportal.example/api/contents/listTuShang.ashx").tag(this);
            params.params("uid", uid);
            params.params("minid", minId);
            params.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    newsContributionsCallback.onFailure();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int back_code = jsonObject.getInt("code");
                        switch (back_code) {
                            case 0:
                                newsContributionsCallback.onSuccess(0, null);
                                break;
                            case 1:
                                JSONArray array = jsonObject.getJSONArray("data");
                                Type listType = new TypeToken<List<MyNewArticle>>() {
                                }.getType();
                                List dataList = new Gson().fromJson(array.toString(), listType);
                                // Status 0 can therefore come with either null or an empty list,
                                // depending on the server code.
                                if (dataList.size() > 0) {
                                    newsContributionsCallback.onSuccess(200, dataList);
                                } else {
                                    newsContributionsCallback.onSuccess(0, dataList);
                                }
                                break;
                            case -1:
                                newsContributionsCallback.onSuccess(-1, contributeList);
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
     * 获取我投稿的新闻列表
     *
     * @param callback 回调
     */
    public void getMyContributeNewArticle(int id, int expect, GetMyNewsContributions callback) {
        // Lists the current user's news contributions of the given articleType, paged by expect
        // sent as minid. ispass is fixed at 0. The status mapping is the same as in
        // getUserContributePic, and the two methods share newsContributionsCallback.
        newsContributionsCallback = callback;
        try {
            TreeMap<String, String> map = new TreeMap<>();
            PostRequest params = OkGo.post("https://passport.newsportal.example/V2/app/useroperation.aspx?fr=2").tag(this).isMultipart(true)
                    .params("xaid", DeviceInfoUtils.getDevId())
                    .params("udid", AppConfig.getUdid())
                    .params("sign", AppConfig.getSign());
            // compute user verify key
            UserVerifyUtil.verifyUser(map, params);
            // post submit key-value

            params.params("ispass", 0);
            params.params("articleType", id);
            params.params("minid", expect);
            params.params("action", "userArticle");
            params.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    newsContributionsCallback.onFailure();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int back_code = jsonObject.getInt("code");
                        switch (back_code) {
                            case 0:
                                newsContributionsCallback.onSuccess(0, null);
                                break;
                            case 1:
                                JSONArray array = jsonObject.getJSONArray("data");
                                Type listType = new TypeToken<List<MyNewArticle>>() {
                                }.getType();
                                List dataList = new Gson().fromJson(array.toString(), listType);
                                if (dataList.size() > 0) {
                                    newsContributionsCallback.onSuccess(200, dataList);
                                } else {
                                    newsContributionsCallback.onSuccess(0, dataList);
                                }

                                break;
                            case -1:
                                newsContributionsCallback.onSuccess(-1, contributeList);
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
     * Fetches one contribution's details by id via action "userArticleinfo". The request is not
     * multipart and carries no device fields. On code 1 it builds a MyContributionsContent from
     * data[0]. Codes 0 and -1 report null. A parse error, or any missing field, calls onFailure.
     */
    public void getContributeContent(UserInfo user, long id, GetMyContributionContent callback) {
        contributionContentCallback = callback;
        try {
            TreeMap<String, String> map = new TreeMap<>();
            PostRequest params = OkGo.post("https://passport.newsportal.example/V2/app/useroperation.aspx?fr=2");
            UserVerifyUtil.verifyUser(map, params);
            params.params("id", id);
            params.params("action", "userArticleinfo");
            params.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    contributionContentCallback.onFailure();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int back_code = jsonObject.getInt("code");
                        switch (back_code) {
                            case 1:
                                JSONArray array = jsonObject.getJSONArray("data");
                                // Each of the seven keys must be present, with "Content"
                                // capitalised, or getString throws and the catch calls onFailure.
                                JSONObject arrayUserInfo = array.getJSONObject(0);
                                MyContributionsContent infp = new MyContributionsContent(
                                        arrayUserInfo.getInt("id")
                                        , arrayUserInfo.getString("title")
                                        , arrayUserInfo.getString("time")
                                        , arrayUserInfo.getString("Content"));
                                infp.setTags(arrayUserInfo.getString("tags"));
                                infp.setTushangurl(arrayUserInfo.getString("tushangurl"));
                                infp.setTougaoicons(arrayUserInfo.getString("tougaoicons"));
                                contributionContentCallback.onSuccess(200, infp);
                                break;
                            case 0:
                                contributionContentCallback.onSuccess(0, null);
                                break;
                            case -1:
                                contributionContentCallback.onSuccess(-1, null);
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        contributionContentCallback.onFailure();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取我投稿的新闻列表内图（内容）
     *
     * @param nid      文章ID
     * @param callback 回调
     */
    public void getContributeContentPic(long nid, GetContributeContentPic callback) {
        // GETs the picture content of article nid with the device id and sign. On code 1, data[0]
        // is mapped onto ArticlePicContent by Gson field names. Codes 0 and -1 report null, and a
        // parse error calls onFailure.
        contributePicCallback = callback;
        try {
            GetRequest params = OkGo.get("https://api.newsportal.example/api/contents/detailes2.ashx");
            params.params("nids", nid);
            params.params("xaid", DeviceInfoUtils.getDevId());
            params.params("sign", AppConfig.getSign());
            params.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    contributePicCallback.onFailure();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int back_code = jsonObject.getInt("code");
                        switch (back_code) {
                            case 0:
                                contributePicCallback.onSuccess(0, null);
                                break;
                            case 1:
                                JSONArray array = jsonObject.getJSONArray("data");
                                JSONObject arrayUser = array.getJSONObject(0);
                                Gson gson = new Gson();
                                ArticlePicContent infp = gson.fromJson(arrayUser.toString(), ArticlePicContent.class);
                                contributePicCallback.onSuccess(200, infp);
                                break;
                            case -1:
                                contributePicCallback.onSuccess(-1, null);
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        contributePicCallback.onFailure();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户鲜花鸡蛋记录
     */
    public void getUserflowerInfo(int id, int uid, int back_id, GetUserFlowerInfo callback) {
        // Loads flower/egg history of type id from page back_id, for the current user or for user
        // uid. Unlike the other methods, setup is not inside a try, so an exception while building
        // the request reaches the caller. The signature covers uid (always the current user),
        // timestamp, minid, token, typeid and nonce.
        flowerInfoCallback = callback;
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String radom = StringUtil.getRadomString();
        TreeMap<String, String> map = new TreeMap<>();
        map.put("uid", String.valueOf(UserInfoDBHelper.getUser().getUser_id()));
        map.put("timestamp", timeStamp);
        map.put("minid", String.valueOf(back_id));
        map.put("token", UserInfoDBHelper.getUser().getUser_token());
        map.put("typeid", String.valueOf(id));
        map.put("nonce", radom + "");
        PostRequest params = OkGo.post("https://passport.newsportal.example/V2/app/getuserflowerseggsv2.aspx").tag(this);
        params.params("udid", AppConfig.getUdid());
        // tid, and touid when present, are sent but are not in the signed map.
        params.params("tid", 1);
        params.params("typeid", id);
        params.params("timestamp", timeStamp);
        params.params("token", UserInfoDBHelper.getUser().getUser_token());
        params.params("nonce", radom + "");
        params.params("minid", back_id);
        params.params("usersign", MD5Util.createSign(map));
        // When uid is the current user only uid is sent. Otherwise uid is the current user and
        // touid the viewed user. For example, with current id 10 and uid 25, the request sends
        // uid=10 and touid=25.
        if (UserInfoDBHelper.getUser().getUser_id() == uid) {
            params.params("uid", uid);
        } else {
            params.params("uid", UserInfoDBHelper.getUser().getUser_id());
            params.params("touid", uid);
        }

        // udid is set a second time here with the value forced to text.
        params.params("udid", "" + AppConfig.getUdid());
        params.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                flowerInfoCallback.onFailure();
            }

            @Override
            public void onSuccess(Response<String> response) {
                // A null body calls no listener method.
                if (response.body() != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int back_code = jsonObject.getInt("code");
                        // Status is 200 whether or not code is 1, so callers tell success from
                        // failure by whether the list is null.
                        if (back_code == 1) {
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            Gson gson = new Gson();
                            List<EggFlowerHistory> eggFlowerHistories = gson.fromJson(jsonArray.toString(), new TypeToken<List<EggFlowerHistory>>() {
                            }.getType());
                            flowerInfoCallback.onSuccess(200, eggFlowerHistories);
                        } else {
                            flowerInfoCallback.onSuccess(200, null);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Login result: status is the server code, or 0 for an empty body. For codes other than 1 the
     * UserInfo is empty or holds only ids, and the boolean result is ignored.
     */
    public interface GetUserInfo {
        boolean onSuccess(int status, UserInfo userInfo, String msg);

        void onFailure();
    }

    /**
     * The two ints differ by caller. checkPermit gives (200, 0 or 1), getStaus gives (200, server
     * code), and postContributeArticle repeats the server code in both.
     */
    public interface GetStaus {
        void onSuccess(int code, int status);

        void onFailure();
    }

    /**
     * code is 200 for server code 1 and 0 otherwise; status carries the server msg.
     */
    public interface GetStausM {
        void onSuccess(int code, String status);

        void onFailure();
    }

    /**
     * status 200 with a non-empty list or null, -1, or 0 with null.
     */
    public interface GetMsg {
        void onSuccess(int status, List<ChatListModel> chatList);

        void onFailure();
    }

    /**
     * status mirrors server codes 1, 0 and -1; only 1 carries a list.
     */
    public interface GetWeMsg {
        void onSuccess(int status, List<ChatModel> chatList);

        void onFailure();
    }

    /**
     * status 200 with the parsed list, 0 with null, or -1 with the contributeList field.
     */
    public interface GetMyContributions {
        void onSuccess(int status, List<MyContributions> stringList);

        void onFailure();
    }

    /**
     * status 200 only for a non-empty list; 0 may come with null or an empty list.
     */
    public interface GetMyNewsContributions {
        void onSuccess(int status, List<MyNewArticle> stringList);

        void onFailure();
    }

    /**
     * status 200 with notices, or 0 or -1 with null.
     */
    public interface GetMyNotifcationReply {
        void onSuccess(int status, List<BeanNotifactionDetail> stringList);

        void onFailure();
    }

    /**
     * p_id and p_name come from the first todata entry on status 1; otherwise they are 0 and "".
     */
    public interface GetFeedBack {
        void onSuccess(int status, List<ChatModelList> stringList, int p_id, String p_name);

        void onFailure();
    }

    /**
     * infp is non-null only with status 200.
     */
    public interface GetMyContributionContent {
        void onSuccess(int status, MyContributionsContent infp);

        void onFailure();
    }

    /**
     * infp is non-null only with status 200.
     */
    public interface GetContributeContentPic {
        void onSuccess(int status, ArticlePicContent infp);

        void onFailure();
    }

    /**
     * status is always 200; infp is null when the server code was not 1.
     */
    public interface GetUserFlowerInfo {
        void onSuccess(int status, List<EggFlowerHistory> infp);

        void onFailure();
    }

    /**
     * status is the raw server code, and userStaus and name carry updateProfile and
     * isavatarOrnickname from the first state entry.
     */
    public interface GetUserVerifyStaus {
        void onSuccess(int status, int userStaus, int name);

        void onFailure();
    }

    /**
     * code meanings differ by caller. deleteComment and removeMsgPoint use 1 for success, while
     * deleteCommentReply and editMsg use 200. msg_id is nonzero only after an editMsg send.
     */
    public interface PostMsg {
        void onSuccess(int code, int msg_id);

        void onFailure(String errorMsg);
    }

    /**
     * onFailure usually gets the server msg. The exceptions are transport errors: editFeedbackMsg
     * passes the unsent content instead, and userSaoMa passes "网络异常".
     */
    public interface PostFeedMsg {
        /**
         * code is the raw server code for changeUseName, postPosure, userNickNameTips and
         * userSaoMa. editFeedbackMsg sends 200 or -1 instead.
         */
        void onSuccess(int code, String msg);

        void onFailure(String errorMsg);
    }
}
