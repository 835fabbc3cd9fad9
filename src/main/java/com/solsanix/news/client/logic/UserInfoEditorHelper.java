/*
 * Sends signed requests to the passport service for the stored user. They update the avatar, the
 * background or the profile text, ask whether the nickname may be changed, and fetch a given
 * user's profile, which parseUserInfo turns into a UserInfo with Gson. Each request signs uid,
 * timestamp, token and nonce through a TreeMap passed to MD5Util.createSign, posts through OkGo,
 * and answers through one of the three callback interfaces. Each call writes its callback to a
 * field, but the response handlers differ in whether they read that field or the callback passed
 * with the call.
 */
package com.solsanix.news.client.logic;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsanix.news.client.db.UserInfoDBHelper;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.util.StringUtil;
import com.solsanix.news.client.util.encrypt.MD5Util;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新用户信息
 */

public class UserInfoEditorHelper {
    //获取用户信息接口
    GetUserInFo userInfoCallback;
    /**
     * This field is static, so it is shared by all instances. Each EditUserInfo request reports to
     * the callback passed with that call.
     */
    static UserIcon userIconCallback;

    /**
     * The nickname-state response handler reads this field when the response arrives, so the
     * result goes to the callback from the most recent getIsChangeName call.
     */
    GetIsChangeName isChangeNameCallback; //判断是否可更改昵称



    /**
     * 更新 个人中心用户信息
     *
     * @param actiontype 1:头像，2：背景，3：其他
     */
    public void EditUserInfo(final Context mcontext,
                             final UserInfo userInfo, final int actiontype, File picPath, final UserIcon userIconCallback) {
        this.userIconCallback = userIconCallback;
        // The stored user is read once, before the try, and supplies uid and token to both the
        // signed map and the params.
        final UserInfo user = UserInfoDBHelper.getUser();
        try {
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonce = StringUtil.getRadomString();
            TreeMap<String, String> parameters = new TreeMap<String, String>();
            parameters.put("uid", String.valueOf(user.getUser_id()));
            parameters.put("timestamp", timeStamp);
            parameters.put("token", user.getUser_token());
            parameters.put("nonce", nonce);
            //修改头像、背景或资料接口
            PostRequest<String> request = OkGo.<String>post("https://passport.newsapp.example/V2/app/useroperation.aspx?fr=2")
                    .tag(mcontext)
                    .isMultipart(true)
                    .params("uid", user.getUser_id())
                    .params("timestamp", timeStamp)
                    .params("token", user.getUser_token())
                    .params("nonce", nonce)
                    .params("usersign", MD5Util.createSign(parameters));
            // None of the action params are signed. Cases 1 and 2 send their action without File1
            // when picPath is null. Any other actiontype, for example 4, sends only the signed
            // params and whatever putDerviceInfo1 adds, with no action.
            switch (actiontype) {
                case 1://头像
                    request.params("action", "updatehead");
                    if (picPath != null) {
                        request.params("File1", picPath);
                    }
                    break;
                case 2://背景
                    request.params("action", "updatebg");
                    if (picPath != null) {
                        request.params("File1", picPath);
                    }
                    break;
                case 3://修改资料
                    request.params("action", "updateinfo");
                    // Free-text fields are URL-encoded as UTF-8 before they become form params.
                    // sex and shengri are sent as they are. If any encoded field is null, encode
                    // throws, the request is not sent, and onFailure runs.
                    request.params("name", URLEncoder.encode(userInfo.getUser_true_name(), "UTF-8"));
                    request.params("dizhi", URLEncoder.encode(userInfo.getUser_address(), "UTF-8"));
                    request.params("sex", userInfo.getUser_Gender());
                    request.params("shengri", userInfo.getUser_birthday());
                    request.params("suozaidi", URLEncoder.encode(userInfo.getUser_location(), "UTF-8"));
                    request.params("geren", URLEncoder.encode(userInfo.getUser_signature(), "UTF-8"));
                    break;
            }

            // UserHelper.putDerviceInfo1 gets the request after all action params are set and
            // before execute, so anything it adds goes out with this request.
            UserHelper.putDerviceInfo1(request);
            request.execute(new StringCallback() {

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    userIconCallback.onFailure();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        if (response.body() != null) {
                            JSONObject obj = new JSONObject(response.body());
                            int code = obj.getInt("code");
                            String msg = obj.getString("msg");
                            // Only codes 1 and -1 reach onSuccess. Any other code produces no
                            // callback at all; a missing "msg" is reported through onFailure.
                            if (code == 1) {
                                userIconCallback.onSuccess(1, msg);
                            } else if (code == -1) {
                                userIconCallback.onSuccess(-1, msg);
                            }
                        } else {
                            // A null body is reported through onFailure from a successful
                            // transport, as is a body that cannot be parsed.
                            userIconCallback.onFailure();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        userIconCallback.onFailure();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            userIconCallback.onFailure();
        }
    }

    /**
     * 判断用户昵称是否可修改接口
     */
    public void getIsChangeName(GetIsChangeName isChangeNameCallback) {
        this.isChangeNameCallback = isChangeNameCallback;
        try {
            final UserInfo user = UserInfoDBHelper.getUser();
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonce = StringUtil.getRadomString();
            TreeMap<String, String> parameters = new TreeMap<String, String>();
            // Only uid, timestamp, token and nonce are signed, and these are also the only params
            // sent.
            parameters.put("uid", String.valueOf(user.getUser_id()));
            parameters.put("timestamp", timeStamp);
            parameters.put("token", user.getUser_token());
            parameters.put("nonce", nonce);

            PostRequest<String> request = OkGo.<String>post("https://passport.newsapp.example/V2/app/getuserpersonaldata.ashx")
                    .params("uid", UserInfoDBHelper.getUser().getUser_id())
                    .params("timestamp", timeStamp)
                    .params("token", UserInfoDBHelper.getUser().getUser_token())
                    .params("nonce", nonce)
                    .params("usersign", MD5Util.createSign(parameters));
            request.execute(new StringCallback() {

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }

                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(response.body());

                        int code = obj.getInt("code");
                        if (code == 1) {
                            // All four values come from the first element of the "data" array. An
                            // empty array throws, which is reported as onFailure(0).
                            int Nickname = obj.getJSONArray("data").getJSONObject(0).getInt("user_NickNameState");
                            int RemainingNumber = obj.getJSONArray("data").getJSONObject(0).getInt("user_RemainingNumber");
                            String NickName = obj.getJSONArray("data").getJSONObject(0).getString("user_NickName");
                            int NickNameIsNormal = obj.getJSONArray("data").getJSONObject(0).getInt("user_NickNameIsNormal");
                            // The code reported is the constant 200, not the server's 1; the four
                            // values go to the callback in the order they were read.
                            UserInfoEditorHelper.this.isChangeNameCallback.onSuccess(200, Nickname, RemainingNumber, NickName, NickNameIsNormal);
                        } else {
                            // Every code other than 1 becomes onFailure(0), so the server's own
                            // code is not passed on.
                            UserInfoEditorHelper.this.isChangeNameCallback.onFailure(0);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        UserInfoEditorHelper.this.isChangeNameCallback.onFailure(0);
                    }

                }


            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取用户信息接口
     *
     * @param touid          被查询用户id
     */
    public void getUserInfo(int touid, final GetUserInFo userInfoCallback) {
        this.userInfoCallback = userInfoCallback;
        try {
            final UserInfo user = UserInfoDBHelper.getUser();
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonce = StringUtil.getRadomString();
            // The signed map matches the form params except tid, which is sent but not signed;
            // minid is fixed at "0" in both.
            TreeMap<String, String> parameters = new TreeMap<String, String>();
            parameters.put("uid", String.valueOf(user.getUser_id()));
            parameters.put("timestamp", timeStamp);
            parameters.put("action", "getuserinfo");
            parameters.put("minid", "0");
            parameters.put("token", user.getUser_token());
            parameters.put("touid", String.valueOf(touid));
            parameters.put("nonce", nonce);

            PostRequest<String> request = OkGo.<String>post("https://passport.newsapp.example/V2/app/getusercenter.ashx")
                    .params("uid", UserInfoDBHelper.getUser().getUser_id())
                    .params("touid", touid)
                    .params("tid", 1)
                    .params("action", "getuserinfo")
                    .params("minid", "0")
                    .params("timestamp", timeStamp)
                    .params("token", UserInfoDBHelper.getUser().getUser_token())
                    .params("nonce", nonce)
                    .params("usersign", MD5Util.createSign(parameters));
            request.execute(new StringCallback() {

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                }

                @Override
                public void onSuccess(Response<String> response) {
                    UserInfo userInfo = parseUserInfo(userInfoCallback, response.body());
                    if (userInfo != null) {
                        // Success goes through the field, which holds the callback from the most
                        // recent getUserInfo call, while failures use this call's parameter. When
                        // two calls overlap, the earlier call's success can therefore reach the
                        // later caller.
                        UserInfoEditorHelper.this.userInfoCallback.onSuccess(200, userInfo);
                    } else {
                        // A null result covers code -1, any other non-1 code, and unparsable JSON.
                        // For code -1, onFailure(-1) has already run inside parseUserInfo, so it
                        // is not repeated here.
                        try {
                            if (new JSONObject(response.body()).getInt("code") == -1) {
                                return;
                            }
                        } catch (Exception ignored) {
                        }
                        // Example: code 0 gives null from parseUserInfo with no callback, so the
                        // failure is reported here as onFailure(-1); code 1 with an empty "data"
                        // array ends the same way.
                        userInfoCallback.onFailure(-1);
                    }
                }


            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a UserInfo only for code 1, built from the first element of "data". Code -1 calls
     * onFailure(-1) and then returns null; any other code, or a JSONException such as an empty
     * array or a missing key, returns null with no callback.
     */
    private static UserInfo parseUserInfo(GetUserInFo userInfoCallback, String body) {
        UserInfo info = null;
        org.json.JSONObject obj;
        try {
            obj = new org.json.JSONObject(body);
            int code = obj.getInt("code");
            if (code == 1) {
                JSONObject objData = (JSONObject) obj.getJSONArray("data").get(0);
                Type type = new TypeToken<UserInfo>() {
                }.getType();
                Gson gson = new Gson();
                // Gson copies matching keys into UserInfo fields and ignores keys that have no
                // matching field.
                info = gson.fromJson(objData.toString(), type);
            } else if (code == -1) {
                userInfoCallback.onFailure(code);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }


    /**
     * 获取用户信息接口
     */
    public interface GetUserInFo {
        //成功
        void onSuccess(int code, UserInfo userInfo);

        //失败
        void onFailure(int code);
    }


    //判断是否可更改昵称接口
    public interface GetIsChangeName {
        //成功
        void onSuccess(int code, int Nickname, int RemainingNumber, String NickName, int NickNameIsNormal);

        //失败
        void onFailure(int code);
    }

    /**
     * 修改用户头像,背景等接口
     */
    public interface UserIcon {
        //成功
        void onSuccess(int code, String msg);

        //失败
        void onFailure();
    }
}
