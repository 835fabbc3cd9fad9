/*
 * Sends signed requests for the account: reading the nickname fields of the stored user, loading a
 * user profile, editing the profile or its images, and a post to reg.ashx carrying a phone number,
 * a code and profile fields. Each call signs a TreeMap of core fields with MD5Util.createSign and
 * sends it as usersign, with the remaining fields unsigned. It then maps the JSON reply onto a
 * callback interface. Most calls take uid and token from the user stored in UserInfoDBHelper,
 * while setUserInfo uses the phone number and code and getUserInfoChange uses the uid and token it
 * is given. Profile replies become a UserInfo through Gson, from the first element of "data".
 */
package com.solsanix.news.client.http;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.util.StringUtil;
import com.pelsaria.commonutils.encrypt.MD5Util;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Objects;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoEditorHelper {
    /**
     * onSuccess receives the server's code and msg for any parsed reply, not only code 1.
     * onFailure is for a null or unparsable body or a transport error.
     */
    public interface UserIcon {
        void onSuccess(int code, String msg);

        void onFailure();
    }

    public interface GetIsChangeName {
        void onSuccess(int code, int user_NickNameState, int user_RemainingNumber, String user_NickName, int user_NickNameIsNormal);

        void onFailure(int code);
    }

    /**
     * Reports 200, not the server's 1, on success, with all fields read from the first element of
     * "data". Any other code gives onFailure(0), as does a reply that fails to parse (including an
     * empty "data" array). A transport error reaches neither callback method.
     */
    public void getIsChangeName(GetIsChangeName callBack) {
        try {
            UserInfo userInfo = UserInfoDBHelper.getUser();
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonce = StringUtil.getRadomString();
            TreeMap<String, String> params = new TreeMap<>();
            params.put("uid", String.valueOf(userInfo.getUser_id()));
            params.put("timestamp", timeStamp);
            params.put("token", userInfo.getUser_token());
            params.put("nonce", nonce);
            // Only uid, timestamp, token, nonce and usersign are sent. The xaid, sign, udid and
            // tid fields that other requests add are absent here.
            OkGo.<String>post("https://passport.mydrivers.com/V2/app/getuserpersonaldata.ashx")
                    .params("uid", UserInfoDBHelper.getUser().getUser_id())
                    .params("timestamp", timeStamp)
                    .params("token", UserInfoDBHelper.getUser().getUser_token())
                    .params("nonce", nonce)
                    .params("usersign", MD5Util.createSign(params))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                int code = jsonObject.getInt("code");
                                if (code == 1) {
                                    // The first element of "data" is fetched again for each of the
                                    // four fields. If any field is missing, the call throws before
                                    // onSuccess, so the callback never receives a partial set.
                                    int user_NickNameState = jsonObject.getJSONArray("data").getJSONObject(0).getInt("user_NickNameState");
                                    int user_RemainingNumber = jsonObject.getJSONArray("data").getJSONObject(0).getInt("user_RemainingNumber");
                                    String user_NickName = jsonObject.getJSONArray("data").getJSONObject(0).getString("user_NickName");
                                    int user_NickNameIsNormal = jsonObject.getJSONArray("data").getJSONObject(0).getInt("user_NickNameIsNormal");
                                    callBack.onSuccess(200, user_NickNameState, user_RemainingNumber, user_NickName, user_NickNameIsNormal);
                                } else {
                                    callBack.onFailure(0);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callBack.onFailure(0);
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
     * Both getUserInfo and getUserInfoChange report success as 200 rather than the server's 1.
     */
    public interface GetUserInFo {
        void onSuccess(int code, UserInfo userInfo);

        void onFailure(int code);
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(Context context, int uid, GetUserInFo callBack) {
        try {
            UserInfo userInfo = UserInfoDBHelper.getUser();
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonce = StringUtil.getRadomString();
            // Signed: uid, timestamp, action, minid, token, touid and nonce. tid, AndroidOrIos and
            // devicetoken go unsigned.
            TreeMap<String, String> params = new TreeMap<>();
            params.put("uid", String.valueOf(userInfo.getUser_id()));
            params.put("timestamp", timeStamp);
            params.put("action", "getuserinfo");
            params.put("minid", "0");
            params.put("token", userInfo.getUser_token());
            params.put("touid", String.valueOf(uid));
            params.put("nonce", nonce);
            // devicetoken is read from SPUtils under "deviceToken" with "" as the default. This is
            // the only use of context in this method.
            OkGo.<String>post("https://passport.mydrivers.com/V2/app/getusercenter.ashx")
                    .params("uid", UserInfoDBHelper.getUser().getUser_id())
                    .params("touid", uid)
                    .params("tid", 1)
                    .params("action", "getuserinfo")
                    .params("minid", "0")
                    .params("AndroidOrIos", "1")
                    .params("devicetoken", (String) SPUtils.get(context, "deviceToken", ""))
                    .params("timestamp", timeStamp)
                    .params("token", UserInfoDBHelper.getUser().getUser_token())
                    .params("nonce", nonce)
                    .params("usersign", MD5Util.createSign(params))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // The whole body is logged before parsing.
                            Log.e("UploadParamsString", response.body());
                            // A null result becomes onFailure(-1) whatever code the server sent. A
                            // transport error gives onFailure(0), which callers do not read as an
                            // expired login.
                            UserInfo userInfo = parseUserInfoResult(response.body());
                            if (userInfo != null) {
                                callBack.onSuccess(200, userInfo);
                            } else {
                                callBack.onFailure(-1);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            callBack.onFailure(0);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Package-level entry to parseUserInfo, so other classes in this package can parse the same
     * reply shape.
     */
    static UserInfo parseUserInfoResult(String UpDataString) {

        return parseUserInfo(UpDataString);
    }

    /**
     * Returns a UserInfo only for code 1, mapped by Gson from the first element of "data". Any
     * other code, or a JSONException such as a missing code or an empty "data" array, gives null.
     * For example, {"code":1,"data":[{...}]} yields a UserInfo and {"code":0} yields null.
     */
    private static UserInfo parseUserInfo(String upDataString) {
        try {
            JSONObject jsonObject = new JSONObject(upDataString);
            int code = jsonObject.getInt("code");
            if (code == 1) {
                // get(0) on an empty array throws JSONException, which falls through to the null
                // return.
                JSONObject objTemp = (JSONObject) jsonObject
                        .getJSONArray("data").get(0);
                Type type = new TypeToken<UserInfo>() {
                }.getType();
                Gson gson = new Gson();
                UserInfo userInfo = gson.fromJson(objTemp
                        .toString(), type);
                return userInfo;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 用户编辑
     *
     * @param type    1 修改头像 2 修改背景 3 修改个人信息
     */
    public void EditUserInfo(Context context, UserInfo userInfo, int type, File file, UserIcon callBack) {
        UserInfo user = UserInfoDBHelper.getUser();
        try {
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonce = StringUtil.getRadomString();
            TreeMap<String, String> params = new TreeMap<>();
            // Only uid, timestamp, token and nonce are signed. action, the file and the profile
            // fields are not.
            params.put("uid", String.valueOf(user.getUser_id()));
            params.put("timestamp", timeStamp);
            params.put("token", user.getUser_token());
            params.put("nonce", nonce);
            // Multipart so that types 1 and 2 can attach a file. tag(context) lets pending
            // requests be cancelled by that context. fr is sent twice, as 2 in the query string
            // and as "Android" in the form.
            PostRequest<String> stringPostRequest = OkGo.<String>post("https://passport.mydrivers.com/V2/app/useroperation.aspx?fr=2")
                    .tag(context)
                    .isMultipart(true)
                    .params("uid", user.getUser_id())
                    .params("timestamp", timeStamp)
                    .params("token", user.getUser_token())
                    .params("nonce", nonce)
                    .params("fr", "Android")
                    .params("usersign", MD5Util.createSign(params));
            // type picks the action. 1 (updatehead) and 2 (updatebg) each attach file as File1
            // only when it is not null, and 3 sends the profile fields. Any other type adds no
            // action, and the request is still sent. userInfo is read only for type 3.
            switch (type) {
                case 1:
                    stringPostRequest.params("action", "updatehead");
                    if (file!=null){
                        stringPostRequest.params("File1", file);
                    }
                    break;
                case 2:
                    stringPostRequest.params("action", "updatebg");
                    if (file!=null){
                        stringPostRequest.params("File1", file);
                    }
                    break;
                case 3:
                    stringPostRequest.params("action", "updateinfo");
                    // Text fields are URL-encoded before being added, while sex and shengri go as
                    // they are. Any null text field throws; the outer catch logs it and calls
                    // onFailure.
                    stringPostRequest.params("name", URLEncoder.encode(userInfo.getUser_true_name(), "UTF-8"));
                    stringPostRequest.params("dizhi", URLEncoder.encode(userInfo.getUser_address(), "UTF-8"));
                    stringPostRequest.params("sex", userInfo.getUser_Gender());
                    stringPostRequest.params("shengri", userInfo.getUser_birthday());
                    stringPostRequest.params("suozaidi", URLEncoder.encode(userInfo.getUser_location(), "UTF-8"));
                    stringPostRequest.params("geren", URLEncoder.encode(userInfo.getUser_signature(), "UTF-8"));
                    break;
            }
            UserHelper.putDerviceInfo1(stringPostRequest);
            stringPostRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        if (response.body() != null) {
                            // The full body is logged before it is parsed.
                            Log.e("responseresponse",response.body());
                            JSONObject JsonObject = new JSONObject(response.body());
                            // Every parsed code, including 1 and -1, reaches onSuccess together
                            // with msg. A missing "code" or "msg" throws and gives onFailure.
                            int code = JsonObject.getInt("code");
                            String msg = JsonObject.getString("msg");
                            if (code ==1){
                                callBack.onSuccess(1,msg);
                            }else {
                                if (code ==-1){
                                    callBack.onSuccess(-1,msg);
                                }else {
                                    callBack.onSuccess(code,msg);
                                }
                            }
                        } else {
                            callBack.onFailure();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.onFailure();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    callBack.onFailure();
                }

            });
        } catch (Exception e) {
            // This outer catch reports through onFailure, unlike the outer catches of the other
            // methods here, which only log.
            e.printStackTrace();
            callBack.onFailure();
        }
    }

    /**
     * Reads no stored user. The signed map holds only tel, timestamp, yzm and nonce, and the
     * profile fields and password go unsigned.
     */
    public void setUserInfo(Context context, String phoneNum, String authPass, String sex, String birthday, String address, String UserTrueName,String pwd,String photoPath,UserIcon callBack) {
        try {
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonce = StringUtil.getRadomString();
            TreeMap<String, String> params = new TreeMap<>();
            params.put("tel", phoneNum);
            params.put("timestamp", timeStamp);
            params.put("yzm", authPass);
            params.put("nonce", nonce);
            PostRequest<String> stringPostRequest = OkGo.<String>post("https://passport.mydrivers.com/v3/login/reg.ashx")
                    .tag(context)
                    .isMultipart(true)
                    .params("tel",phoneNum)
                    .params("timestamp", timeStamp)
                    .params("yzm", authPass )
                    .params("nonce", nonce)
                    .params("fr", "Android")
                    .params("usersign", MD5Util.createSign(params));
            // The photo is attached only when photoPath is not equal to the empty string. A null
            // photoPath passes this check, and new File(null) then throws into the outer catch,
            // which only logs, so no callback runs.
            if (!Objects.equals(photoPath, "")){
                stringPostRequest.params("file", new File(photoPath));
            }
            stringPostRequest.params("Gender", sex);
            stringPostRequest.params("BirthDay", birthday);
            // Location and nickname are URL-encoded, while Gender, BirthDay and password go as
            // given. A null address or UserTrueName throws into the outer catch, with no callback.
            stringPostRequest.params("Location", URLEncoder.encode(address, "UTF-8"));
            stringPostRequest.params("nickname", URLEncoder.encode(UserTrueName, "UTF-8"));
            stringPostRequest.params("password", pwd);
            UserHelper.putDerviceInfo1(stringPostRequest);
            stringPostRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        // Same result mapping as EditUserInfo: any parsed code goes to onSuccess
                        // with msg, and a null or unparsable body goes to onFailure.
                        if (response.body() != null) {
                            JSONObject JsonObject = new JSONObject(response.body());
                            int code = JsonObject.getInt("code");
                            String msg = JsonObject.getString("msg");

                            if (code ==1){
                                callBack.onSuccess(1,msg);
                            }else {
                                if (code ==-1){
                                    callBack.onSuccess(-1,msg);
                                }else {
                                    callBack.onSuccess(code,msg);
                                }
                            }
                        } else {
                            callBack.onFailure();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callBack.onFailure();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    callBack.onFailure();
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same request as getUserInfo, but signs and sends the given uid and token instead
     * of reading UserInfoDBHelper. The same uid is used as both uid and touid.
     */
    public void getUserInfoChange(Context context, int uid, String token,GetUserInFo callBack) {
        try {
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonce = StringUtil.getRadomString();
            TreeMap<String, String> params = new TreeMap<>();
            params.put("uid", String.valueOf(uid));
            params.put("timestamp", timeStamp);
            params.put("action", "getuserinfo");
            params.put("minid", "0");
            params.put("token", token);
            params.put("touid", String.valueOf(uid));
            params.put("nonce", nonce);
            OkGo.<String>post("https://passport.mydrivers.com/V2/app/getusercenter.ashx")
                    .params("uid", uid)
                    .params("touid", uid)
                    .params("tid", 1)
                    .params("action", "getuserinfo")
                    .params("minid", "0")
                    .params("AndroidOrIos", "1")
                    .params("devicetoken", (String) SPUtils.get(context, "deviceToken", ""))
                    .params("timestamp", timeStamp)
                    .params("token", token)
                    .params("nonce", nonce)
                    .params("usersign", MD5Util.createSign(params))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                int code = jsonObject.getInt("code");
                                // Code 1 yields the first "data" element with 200, and any other
                                // code yields onFailure with that code. Parse errors and transport
                                // errors yield onFailure(0), which the caller does not read as an
                                // expired login.
                                if (code == 1) {
                                    // Parsed inline rather than through parseUserInfo, which
                                    // returns only null for a code other than 1. That is what lets
                                    // the server's code reach onFailure below. An empty "data"
                                    // array throws here and gives onFailure(0).
                                    JSONObject objTemp = (JSONObject) jsonObject
                                            .getJSONArray("data").get(0);
                                    Type type = new TypeToken<UserInfo>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    UserInfo userInfo = gson.fromJson(objTemp
                                            .toString(), type);
                                    callBack.onSuccess(200, userInfo);
                                } else {
                                    callBack.onFailure(code);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                callBack.onFailure(0);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            callBack.onFailure(0);
                        }
                    });
        } catch (Exception e) {
            // An exception while building the request is only logged, and no callback method is
            // called.
            e.printStackTrace();
        }
    }
}
