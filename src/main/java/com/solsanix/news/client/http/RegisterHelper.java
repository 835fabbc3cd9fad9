/*
 * Wraps the account server's phone-code, registration, account-binding, password-reset, appeal and
 * bind-conflict requests. Each is an asynchronous OkGo POST whose JSON reply is turned into a call
 * on a caller-supplied callback. Most methods follow one pattern. They take a timestamp in seconds
 * and a random nonce, and put the fields to be signed into a TreeMap. They send the fields as form
 * params together with a usersign from MD5Util.createSign over that map, then translate the
 * server's code field into a result code for the caller. The class holds no fields. fightNewUser
 * is the one method that also writes local state, saving the logged-in user and a preference after
 * a successful bind.
 */
package com.solsanix.news.client.http;

import android.text.TextUtils;
import android.util.Log;

import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.model.HttpUrls;
import com.solsanix.news.client.model.bean.UserBrief;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.util.StringUtil;
import com.pelsaria.commonutils.encrypt.MD5Util;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no instance state, so one helper can run several requests at once. Most requests are tagged
 * with the helper itself, so they share one OkGo tag. The callback interfaces below differ in what
 * onSuccess carries: a mapped code and message, a parsed UserInfo, a flag, or a structured result.
 */
public class RegisterHelper {

    /**
     * Receives the outcome of VerifyNewUser2, fightNewUser and fightNewUser2. onSuccess gets a
     * code chosen by the helper plus the server's msg. onFailure stands for an OkGo error, a null
     * response or a reply that could not be parsed.
     */
    public interface FitUser {
        public void onSuccess(int errorid, String msg);

        public void onFailure();
    }

    /**
     * Receives the outcome of fightOldUser. userInfo is non-null only when the server code was 1.
     * Codes -1 and 0 arrive with a null userInfo.
     */
    public interface GetUserInfo1 {
        public void onSuccess(int errorid, UserInfo userInfo, String msg);

        public void onFailure();
    }

    /**
     * Receives the outcome of getLoginRegisterVerifyCode. is_null_user is false only for server
     * code 1 whose first data item has a non-empty u field; every other path passes true.
     */
    public interface GetUserInfo2 {
        public void onSuccess(int errorid, String msg, boolean is_null_user);

        public void onFailure();
    }

    /**
     * The common callback for the request/verify methods. Most of them pass 200 for server code 1
     * and 0 for any other code. sendBindCodeV4 passes the server's own code instead.
     */
    public interface GetUserInfo {
        public void onSuccess(int errorid, String msg);

        public void onFailure();
    }

    /**
     * Runs the op=check step of the otherRegv2 endpoint with a phone code (yzm) and third-party
     * ids. Server code 1 is reported as 200 and -1010 as -1010. Any other code is reported as 0,
     * each with the server msg.
     */
    public void VerifyNewUser2(String yzm, String mobile, String uid, String openid, String unionid, int typeid, FitUser fitUser) {
        Log.d("RegisterHelper", "VerifyNewUser2() start phone=" + mobile + " uid=" + uid + " typeid=" + typeid);
        try {
            // Seconds since the epoch as a decimal string, for example 1700000000123 ms becomes
            // "1700000000". The same string goes into both the signed map and the params, so the
            // signature covers exactly what is sent.
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String noncestr = StringUtil.getRadomString();
            // TreeMap keeps the keys sorted, so the map is iterated alphabetically whatever order
            // the puts happen in. The signature covers only what is put here; ver is sent but not
            // signed.
            Map<String, String> map = new TreeMap<>();
            map.put("timestamp", timestamp);
            map.put("nonce", noncestr);
            map.put("tel", mobile);
            // Null uid, openid and unionid become "" both here and in the params below, so the
            // signed value and the sent value stay identical.
            map.put("uid", uid == null ? "" : uid);
            map.put("openid", openid == null ? "" : openid);
            map.put("unionid", unionid == null ? "" : unionid);
            map.put("typeid", String.valueOf(typeid));
            map.put("yzm", yzm);
            // Tagging with this helper groups the request under the helper's OkGo tag, shared with
            // the other tagged calls of the same instance.
            PostRequest<String> userInfoRequest = OkGo.<String>post("https://passport.portal.example/v3/app/otherRegv2.ashx?op=check")
                    .tag(this);
            userInfoRequest.params("tel", mobile);
            userInfoRequest.params("uid", uid == null ? "" : uid);
            userInfoRequest.params("openid", openid == null ? "" : openid);
            userInfoRequest.params("unionid", unionid == null ? "" : unionid);
            // typeid is sent through the int overload here, while the map signs
            // String.valueOf(typeid). For typeid 3 both carry the text 3.
            userInfoRequest.params("typeid", typeid);
            userInfoRequest.params("yzm", yzm);
            userInfoRequest.params("timestamp", timestamp);
            userInfoRequest.params("nonce", noncestr);
            // Computed after every map entry has been added. Adding a field to the map after this
            // line would leave it out of the signature.
            userInfoRequest.params("usersign", MD5Util.createSign(map));
            userInfoRequest.params("ver", DeviceInfoUtils.getAppVersionName());
            userInfoRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // A null response is treated like a network error and reported through
                    // onFailure, without reading a body.
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.optString("msg");
                            Log.d("RegisterHelper", "VerifyNewUser2() response code=" + code + " msg=" + msg);
                            // Callers test the translated value, 200, rather than the server's 1.
                            // -1010 is the one server code forwarded unchanged, so a caller can
                            // tell that case apart from a plain 0.
                            if (code == 1) {
                                fitUser.onSuccess(200, jsonObject.getString("msg"));
                            } else if (code == -1010) {
                                fitUser.onSuccess(-1010, jsonObject.getString("msg"));
                            } else {
                                fitUser.onSuccess(0, jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            // A body that is not JSON, or that lacks code or msg, ends here. It is
                            // logged and reported through onFailure.
                            Log.e("RegisterHelper", "VerifyNewUser2() exception parsing response", e);
                            fitUser.onFailure();
                        }
                    } else {
                        Log.e("RegisterHelper", "VerifyNewUser2() response null");
                        fitUser.onFailure();
                    }
                }

                // super.onError runs first. The exception carried by the response, if any, is then
                // logged and the caller is told through onFailure. A null response is logged as
                // the text null.
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    Log.e("RegisterHelper", "VerifyNewUser2() onError response=" + (response == null ? "null" : response.getException()), response != null ? response.getException() : null);
                    fitUser.onFailure();
                }
            });
        } catch (Exception e) {
            // An exception while building or sending the request is only logged here; fitUser
            // receives neither onSuccess nor onFailure.
            Log.e("RegisterHelper", "VerifyNewUser2() outer try exception", e);
        }
    }

    /**
     * Asks the sendtel endpoint for a code that can serve login or registration. Only timestamp,
     * nonce and account are signed; openId travels unsigned as t, along with the fixed sign param.
     * Server code 1 becomes 300, -1 becomes 400 and any other code becomes 0.
     */
    public void getLoginRegisterVerifyCode(String openId, String mobile, final GetUserInfo2 userInfo2) {
        Log.d("RegisterHelper", "getLoginRegisterVerifyCode() start type=" + openId + " phone=" + mobile);
        try {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String noncestr = StringUtil.getRadomString();
            Map<String, String> map = new TreeMap<>();
            map.put("timestamp", timestamp);
            map.put("nonce", noncestr);
            map.put("account", mobile);
            PostRequest<String> userInfoRequest = OkGo.<String>post("https://passport.portal.example/v3/login/sendtel.ashx")
                    .tag(this);
            userInfoRequest.params("account", mobile);
            userInfoRequest.params("timestamp", timestamp);
            userInfoRequest.params("nonce", noncestr);
            // t carries the openId argument as given; it is not in the map, so changing it does
            // not change usersign.
            userInfoRequest.params("t", openId);
            userInfoRequest.params("sign", "998");
            userInfoRequest.params("usersign", MD5Util.createSign(map));
            userInfoRequest.params("ver", DeviceInfoUtils.getAppVersionName());
            userInfoRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                // Starts as true and turns false only when data is a non-empty
                                // array whose first element is an object with a non-empty u. Data
                                // [{"u":"k1"}] gives false; a missing data, [], ["x"] or
                                // [{"u":""}] each give true.
                                boolean isNullUser = true;
                                JSONArray data = jsonObject.optJSONArray("data");
                                if (data != null && data.length() > 0) {
                                    JSONObject item0 = data.optJSONObject(0);
                                    if (item0 != null) {
                                        String u = item0.optString("u", "");
                                        isNullUser = (u == null || u.isEmpty());
                                    }
                                }
                                // msg is read with optString here, so a missing msg gives ""
                                // instead of aborting. The -1 and other branches use getString.
                                // Any parse error in this handler falls into the catch below,
                                // which reports onFailure.
                                userInfo2.onSuccess(300, jsonObject.optString("msg"), isNullUser);
                            } else if (code == -1) {
                                // Server code -1 is forwarded as 400. The last argument is fixed
                                // at true on this and the fallback branch, since no data is read
                                // there.
                                userInfo2.onSuccess(400, jsonObject.getString("msg"), true);
                            } else {
                                userInfo2.onSuccess(0, jsonObject.getString("msg"), true);
                            }
                        } catch (Exception e) {
                            // A body that is not JSON, a missing code, or a missing msg on the -1
                            // or fallback branch lands here.
                            userInfo2.onFailure();
                        }
                    } else {
                        userInfo2.onFailure();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    userInfo2.onFailure();
                }
            });
        } catch (Exception e) {
            // Failures while building the request only print a stack trace; userInfo2 is not
            // called.
            e.printStackTrace();
        }
    }

    /**
     * 获取登录验证码
     */
    public void getLoginVerifyCode(String mobile, GetUserInfo getUserInfo) {
        // Sends the same signed timestamp, nonce and account as getLoginRegisterVerifyCode,
        // without the t and sign params. Code 1 is reported as 200. Any other code is logged as a
        // warning and reported as 0.
        try {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String noncestr = StringUtil.getRadomString();
            Map<String, String> map = new TreeMap<>();
            map.put("timestamp", timestamp);
            map.put("nonce", noncestr);
            map.put("account", mobile);
            Log.d("RegisterHelper", "getLoginVerifyCode() request -> account=" + mobile
                    + ", timestamp=" + timestamp + ", nonce=" + noncestr);
            PostRequest<String> userInfoRequest = OkGo.<String>post("https://passport.portal.example/v3/login/sendtel.ashx")
                    .tag(this);
            userInfoRequest.params("account", mobile);
            userInfoRequest.params("timestamp", timestamp);
            userInfoRequest.params("nonce", noncestr);
            userInfoRequest.params("usersign", MD5Util.createSign(map));
            userInfoRequest.params("ver", DeviceInfoUtils.getAppVersionName());
            userInfoRequest.execute(new StringCallback() {

                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            // The raw body is logged before parsing, so a reply that then fails to
                            // parse can still be seen in the log.
                            Log.d("RegisterHelper", "getLoginVerifyCode() raw response -> " + response.body());
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.optString("msg");
                            // msg is read with optString only for this log line; the callback
                            // values below use getString, which throws when msg is missing.
                            Log.d("RegisterHelper", "getLoginVerifyCode() parsed response -> code=" + code + " msg=" + msg);
                            if (code == 1) {
                                getUserInfo.onSuccess(200, jsonObject.getString("msg"));
                            } else {
                                Log.w("RegisterHelper", "getLoginVerifyCode() server returned non-success code=" + code + " msg=" + msg);
                                getUserInfo.onSuccess(0, jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            // Parse failures are logged and reported through onFailure.
                            Log.e("RegisterHelper", "getLoginVerifyCode() parse response failed", e);
                            e.printStackTrace();
                            getUserInfo.onFailure();
                        }
                    } else {
                        Log.e("RegisterHelper", "getLoginVerifyCode() response null");
                        getUserInfo.onFailure();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // The exception may be null, either because the response itself is null or
                    // because it carries no exception. Log.e accepts a null throwable.
                    Throwable throwable = response != null ? response.getException() : null;
                    Log.e("RegisterHelper", "getLoginVerifyCode() network error, body="
                            + (response != null ? response.body() : "null"), throwable);
                    getUserInfo.onFailure();
                }
            });
        } catch (Exception e) {
            // Only logged and printed; getUserInfo is not called when the request could not be
            // built or sent.
            Log.e("RegisterHelper", "getLoginVerifyCode() unexpected exception", e);
            e.printStackTrace();
        }
    }

    /**
     * Posts the reg form with no timestamp, nonce or usersign, unlike the signed methods. The
     * arguments are sent under the server's field names exactly as mapped below. Server code 1 is
     * reported as 200 and anything else as 0 with msg.
     */
    public void registerUserInfo(String code, String user_id, String user_icon, String user_name, String user_gender, File file, GetUserInfo getUserInfo) {
        try {
            PostRequest<String> userInfoRequest = OkGo.<String>post("https://passport.portal.example/V2/app/reg.aspx?op=reg")
                    .tag(this);
            userInfoRequest.params("ver", DeviceInfoUtils.getAppVersionName());
            userInfoRequest.params("tel", user_id);
            userInfoRequest.params("yzm", code);
            userInfoRequest.params("password", user_icon);
            userInfoRequest.params("username", user_name);
            userInfoRequest.params("qq", user_gender);
            userInfoRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Inside this handler the local code is the server's reply code. It
                            // hides the method's code argument, which was already sent as yzm.
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                getUserInfo.onSuccess(200, jsonObject.getString("msg"));
                            } else {
                                getUserInfo.onSuccess(0, jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            // Parse errors, such as a non-JSON body or a missing code or msg, are
                            // printed and reported as onFailure.
                            e.printStackTrace();
                            getUserInfo.onFailure();
                        }
                    } else {
                        getUserInfo.onFailure();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // Network and HTTP errors from OkGo end here with onFailure, after the base
                    // class handler has run.
                    getUserInfo.onFailure();
                }
            });
        } catch (Exception e) {
            // An exception while building the request is printed only; the callback is never
            // reached.
            e.printStackTrace();
        }
    }

    /**
     * 获取短信验证码
     */
    public void getVerifyCode(String op, String mobile, GetUserInfo getUserInfo) {
        // op is appended to the query string as given and is not part of the signed map, which
        // holds timestamp, nonce and account. Code 1 is reported as 200; anything else as 0 with
        // the server msg.
        try {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String noncestr = StringUtil.getRadomString();
            Map<String, String> map = new TreeMap<>();
            map.put("timestamp", timestamp);
            map.put("nonce", noncestr);
            map.put("account", mobile);
            // The URL is built per call because op changes the endpoint's action. For op "reg" the
            // query ends with op=reg.
            PostRequest<String> userInfoRequest = OkGo.<String>post("https://passport.portal.example/V2/action/sendtel.aspx?op=" + op)
                    .tag(this);
            userInfoRequest.params("account", mobile);
            userInfoRequest.params("timestamp", timestamp);
            userInfoRequest.params("nonce", noncestr);
            userInfoRequest.params("usersign", MD5Util.createSign(map));
            userInfoRequest.params("ver", DeviceInfoUtils.getAppVersionName());
            userInfoRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            // Only a server code of 1 is treated as success; 0, -1 or any other
                            // value becomes 0 for the caller.
                            if (code == 1) {
                                getUserInfo.onSuccess(200, jsonObject.getString("msg"));
                            } else {
                                getUserInfo.onSuccess(0, jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getUserInfo.onFailure();
                        }
                    } else {
                        getUserInfo.onFailure();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    getUserInfo.onFailure();
                }
            });
        } catch (Exception e) {
            // As in the other methods, a failure before execute leaves getUserInfo uncalled.
            e.printStackTrace();
        }
    }

    /**
     * 注册验证码
     */
    public void registerVerifyCode(String op, String mobile, String code, GetUserInfo getUserInfo) {
        // Submits a received code to the savetel endpoint for the given op. The signed map holds
        // account and yzm besides timestamp and nonce, so both the number and the code are covered
        // by usersign.
        try {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String noncestr = StringUtil.getRadomString();
            Map<String, String> map = new TreeMap<>();
            map.put("timestamp", timestamp);
            map.put("nonce", noncestr);
            map.put("account", mobile);
            // The code argument is signed under the key yzm and sent as yzm below. The two must
            // keep the same key for the signature to match the params.
            map.put("yzm", code);
            PostRequest<String> userInfoRequest = OkGo.<String>post("https://passport.portal.example/V2/action/savetel.aspx?op=" + op)
                    .tag(this);
            userInfoRequest.params("account", mobile);
            userInfoRequest.params("yzm", code);
            userInfoRequest.params("timestamp", timestamp);
            userInfoRequest.params("nonce", noncestr);
            userInfoRequest.params("usersign", MD5Util.createSign(map));
            userInfoRequest.params("ver", DeviceInfoUtils.getAppVersionName());
            userInfoRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // This local holds the server's reply code and hides the method's code
                            // argument, the user's phone code, inside the handler.
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                getUserInfo.onSuccess(200, jsonObject.getString("msg"));
                            } else {
                                getUserInfo.onSuccess(0, jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getUserInfo.onFailure();
                        }
                    } else {
                        getUserInfo.onFailure();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    getUserInfo.onFailure();
                }
            });
        } catch (Exception e) {
            // Exceptions before execute are printed only; no callback fires.
            e.printStackTrace();
        }
    }

    /**
     * 重置密码
     */
    public void resetPsd(String account, String pwd, String pwd2, String yzm, GetUserInfo getUserInfo) {
        // Sends a password change for account with both password fields and the phone code. All
        // four are signed with timestamp and nonce. No ver param is added here, unlike most
        // methods. Server code 1 is reported as 200 and anything else as 0.
        try {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String noncestr = StringUtil.getRadomString();
            Map<String, String> map = new TreeMap<>();
            map.put("timestamp", timestamp);
            map.put("nonce", noncestr);
            map.put("account", account);
            map.put("pwd", pwd);
            map.put("pwd2", pwd2);
            map.put("yzm", yzm);
            PostRequest<String> userInfoRequest = OkGo.<String>post("https://passport.portal.example/v3/action/changingPwd.ashx")
                    .tag(this);
            userInfoRequest.params("account", account);
            userInfoRequest.params("pwd", pwd);
            userInfoRequest.params("pwd2", pwd2);
            userInfoRequest.params("yzm", yzm);
            userInfoRequest.params("timestamp", timestamp);
            userInfoRequest.params("nonce", noncestr);
            // usersign covers account, pwd, pwd2, yzm, timestamp and nonce; the params above send
            // the same six fields.
            userInfoRequest.params("usersign", MD5Util.createSign(map));
            userInfoRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                getUserInfo.onSuccess(200, jsonObject.getString("msg"));
                            } else {
                                getUserInfo.onSuccess(0, jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A reply without code or msg, or one that is not JSON, is reported
                            // through onFailure rather than as code 0.
                            getUserInfo.onFailure();
                        }
                    } else {
                        getUserInfo.onFailure();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    getUserInfo.onFailure();
                }
            });
        } catch (Exception e) {
            // Nothing is reported to getUserInfo if building the request throws.
            e.printStackTrace();
        }
    }

    /**
     * 老用户绑定
     */
    public void fightOldUser(String username, String password, String token, String openid, String unionid, int typeid, GetUserInfo1 getUserInfo1) {
        // Logs an existing account in with username and password and binds it to the third-party
        // token, openid and unionid. Unlike VerifyNewUser2, null ids are not replaced with "", so
        // the map and params get whatever the caller passes. The reply is translated into a
        // GetUserInfo1 call.
        try {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String noncestr = StringUtil.getRadomString();
            Map<String, String> map = new TreeMap<>();
            map.put("timestamp", timestamp);
            map.put("nonce", noncestr);
            map.put("token", token);
            // typeid is signed as its decimal text and sent through the int overload below, so the
            // signature and the sent value agree.
            map.put("typeid", String.valueOf(typeid));
            map.put("username", username);
            map.put("password", password);
            map.put("openid", openid);
            map.put("unionid", unionid);
            PostRequest<String> userInfoRequest = OkGo.<String>post("https://passport.portal.example/V2/action/userlogin_bind.aspx")
                    .tag(this);
            userInfoRequest.params("username", username);
            userInfoRequest.params("password", password);
            userInfoRequest.params("token", token);
            userInfoRequest.params("typeid", typeid);
            userInfoRequest.params("timestamp", timestamp);
            userInfoRequest.params("nonce", noncestr);
            userInfoRequest.params("openid", openid);
            userInfoRequest.params("unionid", unionid);
            userInfoRequest.params("ver", DeviceInfoUtils.getAppVersionName());
            // ver is added before usersign here but is still not in the map, so it stays unsigned.
            userInfoRequest.params("usersign", MD5Util.createSign(map));
            userInfoRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            String body = response.body().replace("http://", "https://");
                            JSONObject jsonObject = new JSONObject(body);
                            int code = jsonObject.getInt("code");
                            // Code -1 reports 200 with no UserInfo, so 200 alone does not mean a
                            // user came back. Any code other than -1, 0 or 1 is reported through
                            // onFailure.
                            switch (code) {
                                case -1:
                                    getUserInfo1.onSuccess(200, null, jsonObject.getString("msg"));
                                    return;
                                case 0:
                                    getUserInfo1.onSuccess(0, null, jsonObject.getString("msg"));
                                    return;
                                case 1:
                                    // For code 1, data must be a JSON object. If it is missing or
                                    // not an object, getJSONObject throws and the catch reports
                                    // onFailure. The avatar URL is then set from
                                    // HttpUrls.getUserIconUrl for the parsed user id, replacing
                                    // whatever the parse produced.
                                    UserInfo userInfo = UserHelper.parseUserInfoFromJSON(jsonObject.getJSONObject("data").toString());
                                    userInfo.setUser_AvatarURL(HttpUrls.getUserIconUrl(userInfo.getUser_id()));
                                    getUserInfo1.onSuccess(200, userInfo, jsonObject.getString("msg"));
                                    return;
                                default:
                                    getUserInfo1.onFailure();
                                    return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Also reached when parsing the UserInfo or building its avatar URL
                            // throws. In that case the caller sees onFailure even though the
                            // server answered with code 1.
                            getUserInfo1.onFailure();
                        }
                    } else {
                        getUserInfo1.onFailure();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    getUserInfo1.onFailure();
                }
            });
        } catch (Exception e) {
            // A failure before execute is printed only; getUserInfo1 is not called.
            e.printStackTrace();
        }
    }

    /**
     * A cheap shape test looking only at the first and last non-blank characters. "  {\"a\":1} "
     * passes, while "[1]", "ok", null and "" fail. It does not validate what lies between the
     * braces, so bindPhoneV4 still parses inside a try.
     */
    private boolean isJsonObject(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String trimmed = text.trim();
        return trimmed.startsWith("{") && trimmed.endsWith("}");
    }

    /**
     * Turns a JSON value into an int with a fallback. A Number is truncated through intValue, so
     * 3.9 gives 3. A string goes through Integer.parseInt, so "42" gives 42 and "+7" gives 7. "
     * 42", "4.5", "abc" and "2147483648" all throw NumberFormatException and give the default, as
     * do null and "".
     */
    private int parseIntOrDefault(Object value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        String text = value.toString();
        if (TextUtils.isEmpty(text)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Asks the V4 bindphone endpoint to bind mobile to userId using a phone code. Five fields are
     * signed: userid, mobile, code, timestamp and nonce. Every JSON-object reply is handed to
     * onResult with the server's raw code, whatever its value. Other outcomes give onFailure with
     * a fixed message. The callback may be null; every call to it is guarded.
     */
    public void bindPhoneV4(String userId, String mobile, String code, BindPhoneCallback callback) {
        try {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String noncestr = StringUtil.getRadomString();
            Map<String, String> params = new TreeMap<>();
            params.put("userid", userId);
            params.put("mobile", mobile);
            params.put("code", code);
            params.put("timestamp", timestamp);
            params.put("nonce", noncestr);
            Log.d("RegisterHelper", "bindPhoneV4 request => userId=" + userId + ", mobile=" + mobile);
            PostRequest<String> request = OkGo.<String>post("https://passport.portal.example/V4/bindphone.ashx")
                    .tag(this);
            request.params("userid", userId);
            request.params("mobile", mobile);
            request.params("code", code);
            request.params("timestamp", timestamp);
            request.params("nonce", noncestr);
            request.params("usersign", MD5Util.createSign(params));
            request.params("ver", DeviceInfoUtils.getAppVersionName());
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // A null response and an empty body are treated alike and both end in the
                    // network-error failure message below.
                    if (response != null && !TextUtils.isEmpty(response.body())) {
                        try {
                            String body = response.body();
                            Log.d("RegisterHelper", "bindPhoneV4 response => body=" + body);
                            // A body that is not brace-wrapped, such as an HTML error page or a
                            // JSON array, is rejected before parsing with the format-error
                            // message.
                            if (!RegisterHelper.this.isJsonObject(body)) {
                                if (callback != null) {
                                    callback.onFailure("返回格式异常");
                                }
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(body);
                            // optInt and optString do not throw: a missing code gives 0 and a
                            // missing msg gives "". Such a reply still reaches onResult rather
                            // than onFailure.
                            int code = jsonObject.optInt("code");
                            String msg = jsonObject.optString("msg");
                            String bindTicket = "";
                            int currentUserId = 0;
                            List<Integer> mobileUserIds = new ArrayList<>();
                            JSONObject data = jsonObject.optJSONObject("data");
                            if (data != null) {
                                // current_userid is read as text and then parsed. A JSON number 57
                                // is read as "57" and becomes 57; a missing field gives "" and so
                                // 0.
                                currentUserId = RegisterHelper.this.parseIntOrDefault(data.optString("current_userid"), 0);
                                bindTicket = data.optString("bindticket", "");
                                // Each id of mobile_userids is read. "57" yields [57] and a list
                                // such as "57,58" yields [57, 58]. A missing value or "0" yields
                                // an empty list.
                                String mobileUserIdText = data.optString("mobile_userids");
                                // split(",") keeps blanks around commas, and parseIntOrDefault
                                // does not trim. So "57, 58" yields [57], since " 58" falls back
                                // to 0 and is dropped.
                                for (String mobileUserIdPart : mobileUserIdText.split(",")) {
                                    int mobileUserId = RegisterHelper.this.parseIntOrDefault(mobileUserIdPart, 0);
                                    // Zero and negative ids are skipped, so "0,-3,12" yields [12]
                                    // and mobileUserIds holds only positive ids.
                                    if (mobileUserId > 0) {
                                        mobileUserIds.add(mobileUserId);
                                    }
                                }
                            }
                            Log.d("RegisterHelper", "bindPhoneV4 response => code=" + code
                                    + ", msg=" + msg
                                    + ", bindTicket=" + bindTicket
                                    + ", currentUserId=" + currentUserId
                                    + ", mobileUserIds=" + mobileUserIds);
                            // No code translation happens here. The caller reads getCode()
                            // directly, along with the ticket and ids gathered above, which
                            // default to "", 0 and an empty list when data is absent.
                            BindPhoneResult result = new BindPhoneResult(code, msg, bindTicket, currentUserId, mobileUserIds);
                            if (callback != null) {
                                callback.onResult(result);
                            }
                        } catch (Exception e) {
                            // Reached if the brace-wrapped body is still not valid JSON, or if the
                            // callback itself throws. The caller then gets the parse-failure
                            // message.
                            Log.e("RegisterHelper", "bindPhoneV4 parse error", e);
                            if (callback != null) {
                                callback.onFailure("数据解析失败");
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure("网络异常");
                        }
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // The callback is told before the exception is logged, so even a callback that
                    // throws has already been reached.
                    if (callback != null) {
                        callback.onFailure("网络异常");
                    }
                    Log.e("RegisterHelper", "bindPhoneV4 onError", response != null ? response.getException() : null);
                }
            });
        } catch (Exception e) {
            if (callback != null) {
                // Unlike the earlier methods, a failure while building or sending the request is
                // also reported to the caller, with its own fixed message.
                callback.onFailure("未知错误");
            }
            Log.e("RegisterHelper", "bindPhoneV4 exception", e);
        }
    }

    /**
     * 新用户绑定已有账号
     */
    public void fightNewUser(String yzm, String mobile, String uid, String openid, String unionid, int typeid, FitUser getUserInfo1) {
        // Runs the op=bind step with the phone code and third-party ids. The request carries no
        // timestamp, nonce or usersign and is not tagged. uid is sent twice, as token and as uid.
        // Server code 1 is reported as 200 and any other code as 0.
        try {
            PostRequest<String> userInfoRequest = OkGo.<String>post("https://passport.portal.example/v3/app/otherRegv2.ashx?op=bind");
            userInfoRequest.params("token", uid);
            userInfoRequest.params("typeid", typeid);
            userInfoRequest.params("tel", mobile);
            userInfoRequest.params("uid", uid);
            userInfoRequest.params("fr", "android");
            userInfoRequest.params("openid", openid);
            userInfoRequest.params("unionid", unionid);
            userInfoRequest.params("ver", DeviceInfoUtils.getAppVersionName());
            userInfoRequest.params("yzm", yzm);
            userInfoRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            Log.e("yzmyzm", response.body());
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            if (code == 1) {//绑定成功
                                // On success, data must be an object. It is parsed into a UserInfo
                                // and saved through UserInfoDBHelper.saveLoginUser1, and usercount
                                // is set to false before the callback fires. A caller receiving
                                // 200 can therefore read the stored login user. If any of these
                                // steps throws, the catch reports onFailure instead.
                                JSONObject data = jsonObject.getJSONObject("data");
                                UserInfo user_info = UserHelper.parseUserInfoFromJSON(data.toString());
                                UserInfoDBHelper.saveLoginUser1(user_info);
                                SPUtils.put(NewsApplication.getApp(), "usercount", false);
                                getUserInfo1.onSuccess(200, jsonObject.getString("msg"));
                            } else {
                                // A non-1 code leaves the local login state untouched and forwards
                                // the server msg with 0.
                                getUserInfo1.onSuccess(0, jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getUserInfo1.onFailure();
                        }
                    } else {
                        getUserInfo1.onFailure();
                    }
                }


                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    getUserInfo1.onFailure();
                }
            });
        } catch (Exception e) {
            // Failures before execute are printed only; getUserInfo1 is not called.
            e.printStackTrace();
        }
    }

    /**
     * Sends the same op=bind request together with profile fields, a password and an optional
     * avatar file. A timestamp and nonce are sent but no usersign, and the request is not tagged.
     * Nothing is stored locally on success. A null filePath, location or nickname throws before
     * execute and ends in the outer catch, with no callback.
     */
    public void fightNewUser2(String yzm, String mobile, String uid, String openid, String unionid, int typeid, String gender, String birthday, String location, String nickname, String password, String filePath, FitUser getUserInfo1) {
        try {
            String noncestr = StringUtil.getRadomString();
            PostRequest<String> userInfoRequest = OkGo.<String>post("https://passport.portal.example/v3/app/otherRegv2.ashx?op=bind");
            userInfoRequest.params("token", uid);
            userInfoRequest.params("typeid", typeid);
            userInfoRequest.params("tel", mobile);
            userInfoRequest.params("uid", uid);
            userInfoRequest.params("openid", openid);
            userInfoRequest.params("unionid", unionid);
            userInfoRequest.params("ver", DeviceInfoUtils.getAppVersionName());
            userInfoRequest.params("yzm", yzm);
            // The timestamp is sent as a long in seconds, so no string copy is kept; nothing here
            // is signed.
            userInfoRequest.params("timestamp", System.currentTimeMillis() / 1000);
            userInfoRequest.params("nonce", noncestr);
            userInfoRequest.params("fr", "Android");
            // Only the exact value "" means no file. Any other path is added as a file part
            // without checking that the file exists.
            if (!Objects.equals(filePath, "")) {
                userInfoRequest.params("file", new File(filePath));
            }
            userInfoRequest.params("Gender", gender);
            userInfoRequest.params("BirthDay", birthday);
            // Encoded with UTF-8 before being handed to OkGo. For example, "New York" becomes
            // "New+York" and a non-ASCII character becomes %XX bytes.
            userInfoRequest.params("Location", URLEncoder.encode(location, "UTF-8"));
            userInfoRequest.params("nickname", URLEncoder.encode(nickname, "UTF-8"));
            userInfoRequest.params("password", password);
            userInfoRequest.execute(new StringCallback() {

                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            Log.e("yzmyzm", response.body());
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            if (code == 1) {//绑定成功
                                // Unlike fightNewUser, success does not read data or save a user;
                                // the caller gets only 200 and msg.
                                getUserInfo1.onSuccess(200, jsonObject.getString("msg"));
                            } else {
                                getUserInfo1.onSuccess(0, jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getUserInfo1.onFailure();
                        }
                    } else {
                        getUserInfo1.onFailure();
                    }
                }


                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    getUserInfo1.onFailure();
                }
            });
        } catch (Exception e) {
            // Exceptions from building the request, including the null cases and the encoding
            // calls, are printed only.
            e.printStackTrace();
        }
    }

    /**
     * 提交申诉
     */
    public void postAppeal(int appealType, String oldPhone, String newContact, String verifyCode, String accountName, String lastDevice, String realName, String idCard, String lastLoginTime, String remark, GetUserInfo getUserInfo1) {
        // Submits an appeal form to a different host from the other methods. Only nonce and
        // timestamp are signed; every appeal field is sent unsigned. TypeId is fixed at 0 and no
        // ver param is sent. Server code 1 is reported as 200 and anything else as 0.
        try {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String noncestr = StringUtil.getRadomString();
            Map<String, String> map = new TreeMap<>();
            // The insertion order here differs from the other methods, but TreeMap sorts the keys,
            // so the order has no effect on the signature.
            map.put("nonce", noncestr);
            map.put("timestamp", timestamp);
            PostRequest<String> userInfoRequest = OkGo.<String>post("https://api.portal.example/api/2/user/appeal_submit.ashx")
                    .tag(this);
            userInfoRequest.params("timestamp", timestamp);
            userInfoRequest.params("nonce", noncestr);
            userInfoRequest.params("OldPhone", oldPhone);
            userInfoRequest.params("NewContact", newContact);
            userInfoRequest.params("AppealType", appealType);
            userInfoRequest.params("VerifyCode", verifyCode);
            userInfoRequest.params("AccountName", accountName);
            userInfoRequest.params("LastDevice", lastDevice);
            userInfoRequest.params("RealName", realName);
            userInfoRequest.params("IDCard", idCard);
            userInfoRequest.params("Remark", remark);
            // Sent through the int overload as 0 for every appeal; it is not a method argument.
            userInfoRequest.params("TypeId", 0);
            userInfoRequest.params("LastLoginTime", lastLoginTime);
            userInfoRequest.params("usersign", MD5Util.createSign(map));
            userInfoRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                getUserInfo1.onSuccess(200, jsonObject.getString("msg"));
                            } else {
                                getUserInfo1.onSuccess(0, jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A missing code or msg, or a body that is not JSON, ends as onFailure
                            // here.
                            getUserInfo1.onFailure();
                        }
                    } else {
                        getUserInfo1.onFailure();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    getUserInfo1.onFailure();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送申诉验证码
     */
    public void getAppealVerifyCode(String mobile, GetUserInfo getUserInfo) {
        // Requests an appeal verification code for mobile. The signed fields are timestamp, nonce
        // and account, as in getVerifyCode but with a fixed endpoint and no op. Code 1 is reported
        // as 200 and anything else as 0.
        try {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String noncestr = StringUtil.getRadomString();
            Map<String, String> map = new TreeMap<>();
            map.put("timestamp", timestamp);
            map.put("nonce", noncestr);
            map.put("account", mobile);
            PostRequest<String> userInfoRequest = OkGo.<String>post("https://passport.portal.example/V3/app/sendtelappeal_submit.ashx")
                    .tag(this);
            userInfoRequest.params("account", mobile);
            userInfoRequest.params("timestamp", timestamp);
            userInfoRequest.params("nonce", noncestr);
            // usersign covers exactly the three map entries; ver, added next, is unsigned.
            userInfoRequest.params("usersign", MD5Util.createSign(map));
            userInfoRequest.params("ver", DeviceInfoUtils.getAppVersionName());
            userInfoRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                getUserInfo.onSuccess(200, jsonObject.getString("msg"));
                            } else {
                                getUserInfo.onSuccess(0, jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getUserInfo.onFailure();
                        }
                    } else {
                        getUserInfo.onFailure();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    getUserInfo.onFailure();
                }
            });
        } catch (Exception e) {
            // A failure before execute is printed only and getUserInfo is not called.
            e.printStackTrace();
        }
    }

    public void getClarVerifyCode(String mobile, GetUserInfo getUserInfo) {
        // Reads the logged-in user from UserInfoDBHelper.getUser() before building anything. If
        // that returns null, the first getUser_id call throws, the outer catch prints it, and
        // getUserInfo is never called.
        try {
            UserInfo userInfo = UserInfoDBHelper.getUser();
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String noncestr = StringUtil.getRadomString();
            Map<String, String> map = new TreeMap<>();
            map.put("timestamp", timestamp);
            map.put("nonce", noncestr);
            map.put("account", mobile);
            // The user id is turned into its decimal text, and the same text is used in the map
            // and in the uid param, so the signed and sent values match.
            map.put("uid", String.valueOf(userInfo.getUser_id()));
            map.put("token", userInfo.getUser_token());
            PostRequest<String> userInfoRequest = OkGo.<String>post("https://passport.portal.example/V2/app/sendtelClearName.ashx")
                    .tag(this);
            userInfoRequest.params("tel", mobile);
            userInfoRequest.params("timestamp", timestamp);
            userInfoRequest.params("nonce", noncestr);
            userInfoRequest.params("uid", String.valueOf(userInfo.getUser_id()));
            userInfoRequest.params("token", userInfo.getUser_token());
            // The signature covers account, uid, token, timestamp and nonce from the map above.
            userInfoRequest.params("usersign", MD5Util.createSign(map));
            userInfoRequest.params("ver", DeviceInfoUtils.getAppVersionName());
            userInfoRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                getUserInfo.onSuccess(200, jsonObject.getString("msg"));
                            } else {
                                getUserInfo.onSuccess(0, jsonObject.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getUserInfo.onFailure();
                        }
                    } else {
                        getUserInfo.onFailure();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    getUserInfo.onFailure();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a V4 bind code for mobile, signing mobile, timestamp and nonce. Any parsed reply
     * goes to onSuccess with the server's raw code.
     */
    public void sendBindCodeV4(String mobile, GetUserInfo getUserInfo) {
        try {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String noncestr = StringUtil.getRadomString();
            Map<String, String> map = new TreeMap<>();
            map.put("mobile", mobile);
            map.put("timestamp", timestamp);
            map.put("nonce", noncestr);
            PostRequest<String> userInfoRequest = OkGo.<String>post("https://passport.portal.example/V4/sendbindcode.ashx")
                    .tag(this);
            userInfoRequest.params("mobile", mobile);
            userInfoRequest.params("timestamp", timestamp);
            userInfoRequest.params("nonce", noncestr);
            userInfoRequest.params("usersign", MD5Util.createSign(map));
            userInfoRequest.params("ver", DeviceInfoUtils.getAppVersionName());
            userInfoRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            // optString means a missing msg arrives as "" instead of failing; only
                            // a missing code or a non-JSON body reaches the catch.
                            String msg = jsonObject.optString("msg");
                            // The raw server code is passed on rather than mapped to 200 or 0, so
                            // callers of this method check for 1. A parse failure calls onFailure,
                            // as in the other GetUserInfo methods.
                            getUserInfo.onSuccess(code, msg);
                        } catch (Exception e) {
                            // This catch does not log the exception; the caller sees just
                            // onFailure.
                            getUserInfo.onFailure();
                        }
                    } else {
                        getUserInfo.onFailure();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    getUserInfo.onFailure();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used by bindPhoneV4. onResult fires for any reply parsed as a JSON object, whatever its
     * code, so the receiver must inspect getCode(). onFailure receives a short fixed message for
     * transport, format, parse or setup failures.
     */
    public interface BindPhoneCallback {
        void onResult(BindPhoneResult result);

        void onFailure(String message);
    }

    /**
     * Holds the parsed bindPhoneV4 reply. Its fields are final and set once by the constructor.
     * The list is kept and returned by reference as passed in, so changes to that list show
     * through the getter.
     */
    public static class BindPhoneResult {
        /**
         * The server's raw code, with no translation to 200 or 0; it is 0 when the reply has no
         * code.
         */
        private final int code;
        private final String msg;
        /**
         * The bindticket string from data, or "" when data or the field is absent.
         * resolveBindConflict sends it back as bindticket.
         */
        private final String bindTicket;
        /**
         * Parsed from data.current_userid, 0 when it is absent or not a plain integer string.
         */
        private final int currentUserId;
        /**
         * Positive ids parsed from the comma-separated data.mobile_userids; empty when none parse.
         * It can be passed to getUserBrief, which fails fast on an empty list.
         */
        private final List<Integer> mobileUserIds;

        public BindPhoneResult(int code, String msg, String bindTicket, int currentUserId, List<Integer> mobileUserIds) {
            this.code = code;
            this.msg = msg;
            this.bindTicket = bindTicket;
            this.currentUserId = currentUserId;
            this.mobileUserIds = mobileUserIds;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        public String getBindTicket() {
            return bindTicket;
        }

        public int getCurrentUserId() {
            return currentUserId;
        }

        public List<Integer> getMobileUserIds() {
            return mobileUserIds;
        }
    }

    /**
     * Tells the V4 resolvebindconflict endpoint which of two accounts to keep when a phone bind
     * collides. A null callback returns at once, without a request. keeper, both ids, mobile,
     * timestamp and nonce are signed. bindticket and the optional weibo_id are sent unsigned, and
     * no ver param is added.
     */
    public void resolveBindConflict(String keeper, int currentUserId, int mobileUserId, String mobile, String bindTicket, String weiboId, ResolveConflictCallback callback) {
        if (callback == null) {
            return;
        }
        try {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String noncestr = StringUtil.getRadomString();
            Map<String, String> map = new TreeMap<>();
            map.put("keeper", keeper);
            // The ids are signed as decimal text but sent through the int overload below, so 57 is
            // signed as "57" and sent as 57.
            map.put("current_userid", String.valueOf(currentUserId));
            map.put("mobile_userid", String.valueOf(mobileUserId));
            map.put("mobile", mobile);
            map.put("timestamp", timestamp);
            map.put("nonce", noncestr);
            PostRequest<String> request = OkGo.<String>post("https://passport.portal.example/V4/resolvebindconflict.ashx")
                    .tag(this);
            request.params("keeper", keeper);
            request.params("current_userid", currentUserId);
            request.params("mobile_userid", mobileUserId);
            request.params("mobile", mobile);
            request.params("bindticket", bindTicket);
            request.params("timestamp", timestamp);
            request.params("nonce", noncestr);
            request.params("usersign", MD5Util.createSign(map));
            // weibo_id is added only when weiboId is non-empty, so null and "" both leave the
            // field out entirely.
            if (!TextUtils.isEmpty(weiboId)) {
                request.params("weibo_id", weiboId);
            }
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // A null response or an empty body is reported with the network-error message,
                    // as in bindPhoneV4.
                    if (response != null && !TextUtils.isEmpty(response.body())) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // optInt makes a missing or non-numeric code 0, which falls into the
                            // failure branch rather than the catch.
                            int code = jsonObject.optInt("code");
                            String msg = jsonObject.optString("msg");
                            if (code == 1) {
                                // An empty server msg is replaced with a fixed success text, so
                                // onSuccess receives a non-empty message on this branch.
                                if (TextUtils.isEmpty(msg)) {
                                    msg = "操作成功";
                                }
                                callback.onSuccess(msg);
                            } else {
                                // The failure branch likewise swaps an empty msg for a fixed
                                // failure text before calling onFailure.
                                if (TextUtils.isEmpty(msg)) {
                                    msg = "操作失败";
                                }
                                callback.onFailure(msg);
                            }
                        } catch (Exception e) {
                            // A body that is not valid JSON ends here. So does an exception thrown
                            // by the callback's own onSuccess, which then also receives onFailure.
                            callback.onFailure("数据解析失败");
                        }
                    } else {
                        callback.onFailure("网络异常");
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    callback.onFailure("网络异常");
                }
            });
        } catch (Exception e) {
            // A failure while building the request is reported with its own message, because the
            // callback is known to be non-null at this point.
            callback.onFailure("请求失败");
        }
    }

    /**
     * Used by resolveBindConflict. Each message comes from the server msg or from a fixed text
     * chosen by the branch that failed or succeeded.
     */
    public interface ResolveConflictCallback {
        void onSuccess(String message);

        void onFailure(String message);
    }

    /**
     * Fetches brief profiles for a list of user ids. A null callback returns silently. A null or
     * empty list calls onFailure at once without a request. Code 1 yields a list of UserBrief, and
     * any other code yields onFailure with the server msg or a fallback text.
     */
    public void getUserBrief(List<Integer> userIds, GetUserBriefCallback callback) {
        if (callback == null) {
            return;
        }
        if (userIds == null || userIds.isEmpty()) {
            callback.onFailure("账号ID为空");
            return;
        }
        try {
            // Joins the ids with commas, so [57, 58] becomes "57,58". That one string is both
            // signed and sent as ids.
            String ids = TextUtils.join(",", userIds);
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String noncestr = StringUtil.getRadomString();
            Map<String, String> map = new TreeMap<>();
            map.put("ids", ids);
            map.put("timestamp", timestamp);
            map.put("nonce", noncestr);
            PostRequest<String> request = OkGo.<String>post("https://passport.portal.example/V4/getuserbrief.ashx")
                    .tag(this);
            request.params("ids", ids);
            request.params("timestamp", timestamp);
            request.params("nonce", noncestr);
            request.params("usersign", MD5Util.createSign(map));
            request.params("ver", DeviceInfoUtils.getAppVersionName());
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // getInt makes a missing or non-numeric code throw, which leads to the
                            // parse-failure message rather than the server-msg branch.
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                Log.e("bindbind", "json=" + response.body());
                                // A missing or non-array data is not an error here: the loop is
                                // skipped and onSuccess receives an empty list.
                                JSONArray data = jsonObject.optJSONArray("data");
                                List<UserBrief> list = new ArrayList<>();
                                if (data != null) {
                                    for (int i = 0; i < data.length(); i++) {
                                        // Array entries that are not objects are skipped, so
                                        // [{"userid":5}, 7] yields one brief.
                                        JSONObject item = data.optJSONObject(i);
                                        if (item == null) {
                                            continue;
                                        }
                                        UserBrief brief = new UserBrief();
                                        // Missing fields fall back to the opt defaults, 0 for the
                                        // numeric ones and "" for the text ones, so each brief is
                                        // filled even from a sparse item.
                                        brief.setUserid(item.optInt("userid"));
                                        brief.setNickname(item.optString("nickname"));
                                        brief.setUsername(item.optString("username"));
                                        brief.setAvatar(item.optString("avatar"));
                                        brief.setGoldcoin(item.optInt("goldcoin"));
                                        brief.setExperience(item.optInt("experience"));
                                        brief.setFans(item.optInt("fans"));
                                        brief.setIsdel(item.optInt("isdel"));
                                        list.add(brief);
                                    }
                                }
                                callback.onSuccess(list);
                            } else {
                                // The fallback text is used only when the msg key is absent.
                                callback.onFailure(jsonObject.optString("msg", "获取账号信息失败"));
                            }
                        } catch (Exception e) {
                            callback.onFailure("解析账号信息失败");
                        }
                    } else {
                        callback.onFailure("网络异常");
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    callback.onFailure("网络异常");
                }
            });
        } catch (Exception e) {
            // Any exception before execute, for example from the join or the signature, is
            // reported with the fallback failure message.
            callback.onFailure("获取账号信息失败");
        }
    }

    /**
     * Used by getUserBrief. onSuccess may receive an empty list when the server returns no usable
     * items; onFailure receives the server msg or a fixed message.
     */
    public interface GetUserBriefCallback {
        void onSuccess(List<UserBrief> list);

        void onFailure(String message);
    }
}
