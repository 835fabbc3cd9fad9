/*
 * Sends account requests with OkGo and turns each JSON reply into a call on the callback given
 * with that request. Most methods follow one path: build a POST form, add a seconds timestamp, a
 * random nonce and a usersign from MD5Util.createSign over a sorted map of the same values, then
 * report reply code 1 as 200 and other codes as 0 with the server's msg. A null response, an
 * unreadable body or a network error ends in onFailure. registerUserInfo and fightNewUser send
 * unsigned forms with an optional file, and fightOldUser alone parses a UserInfo and reports
 * through GetUserInfo1.
 */
package com.solsanix.news.client.logic;

import com.solsanix.news.client.model.HttpUrls;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.util.StringUtil;
import com.solsanix.news.client.util.encrypt.MD5Util;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Client for account endpoints: verification codes, password reset, registration and binding to a
 * third-party identity. Each request is tagged with this instance, and every reply goes through the
 * callback passed with its request.
 */
public class RegisterHelper {

    /**
     * Used by every method except fightOldUser. Each call replaces it, while each reply reports
     * to the callback passed with its own call.
     */
    GetUserInfo callback;

    /**
     * Set only by fightOldUser; each reply goes to the callback captured by its own call, not to
     * this field.
     */
    GetUserInfo1 userInfoCallback;

    /**
     * Asks the server to send a code to tel; type becomes the op query value and is not in the
     * signed map, so the sign covers only account, timestamp and nonce.
     */
    public void getVerifyCode(String type, String tel, final GetUserInfo callback) {

        this.callback = callback;
        try {

            // Whole seconds since the epoch, e.g. 1234567890123 ms becomes "1234567890"; the
            // signed map and the form carry this same string.
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);//秒
            String nonce = StringUtil.getRadomString();
            // TreeMap keeps keys in natural string order, so the map handed to createSign iterates
            // account, nonce, timestamp whatever the put order.
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("timestamp", timestamp);
            treeMap.put("nonce", nonce);
            treeMap.put("account", tel);

            // Tagging with this lets every request from this helper be cancelled together through
            // OkGo's tag.
            OkGo.<String>post("https://passport.newsapp.example/V2/action/sendtel.aspx?op=" + type)
                    .tag(this)
                    .params("account", tel)
                    .params("timestamp", timestamp)
                    .params("nonce", nonce)
                    .params("usersign", MD5Util.createSign(treeMap))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // A null response, or a body that is not JSON or lacks code or msg,
                            // goes to onFailure.
                            if (response != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());

                                    int code = jsonObject.getInt("code");

                                    // Only code 1 counts as success; any other integer, negatives
                                    // included, is reported as 0 with the server's msg rather than
                                    // as onFailure.
                                    if (code == 1) {
                                        callback.onSuccess(200, jsonObject.getString("msg"));
                                    } else {
                                        callback.onSuccess(0, jsonObject.getString("msg"));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callback.onFailure();
                                }
                            } else {
                                callback.onFailure();
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Network and HTTP errors reach the caller only as onFailure, which
                            // carries no message.
                            super.onError(response);
                            callback.onFailure();
                        }
                    });
        } catch (Exception E) {
            // Reached only if building or sending the request throws; no callback method is called
            // on this path, so the caller gets no reply.
            E.printStackTrace();
        }

    }

    /**
     * Saves a new password for tel using vCode; psd1 and psd2 go out as pwd and pwd2 and are
     * signed together with yzm, so any change to the form values needs the same change in the map.
     */
    public void resetPsd(String tel, String psd1, String psd2, String vCode, final GetUserInfo callback) {
        this.callback = callback;
        try {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);//秒
            String nonce = StringUtil.getRadomString();
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("timestamp", timestamp);
            treeMap.put("nonce", nonce);
            treeMap.put("account", tel);
            treeMap.put("pwd", psd1);
            treeMap.put("pwd2", psd2);
            treeMap.put("yzm", vCode);

            OkGo.<String>post("https://passport.newsapp.example/V2/action/savePwd.aspx")
                    .tag(this)
                    .params("account", tel)
                    .params("pwd", psd1)
                    .params("pwd2", psd2)
                    .params("yzm", vCode)
                    .params("timestamp", timestamp)
                    .params("nonce", nonce)
                    .params("usersign", MD5Util.createSign(treeMap))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            if (response != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());

                                    int code = jsonObject.getInt("code");

                                    if (code == 1) {
                                        callback.onSuccess(200, jsonObject.getString("msg"));
                                    } else {
                                        callback.onSuccess(0, jsonObject.getString("msg"));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callback.onFailure();
                                }
                            } else {
                                callback.onFailure();
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            callback.onFailure();
                        }
                    });
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    /**
     * Submits tel and vCode under the op given by type; the reply is reported as 200 with msg for
     * code 1 and as 0 with msg otherwise.
     */
    public void registerVerifyCode(String type, String tel, String vCode, final GetUserInfo callback) {
        this.callback = callback;
        try {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);//秒
            String nonce = StringUtil.getRadomString();
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("timestamp", timestamp);
            treeMap.put("nonce", nonce);
            treeMap.put("account", tel);
            // The map holds the same four values as the form apart from usersign, so the signed
            // set and the sent set match.
            treeMap.put("yzm", vCode);

            OkGo.<String>post("https://passport.newsapp.example/V2/action/savetel.aspx?op=" + type)
                    .tag(this)
                    .params("account", tel)
                    .params("yzm", vCode)
                    .params("timestamp", timestamp)
                    .params("nonce", nonce)
                    .params("usersign", MD5Util.createSign(treeMap))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            if (response != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());

                                    int code = jsonObject.getInt("code");

                                    if (code == 1) {
                                        callback.onSuccess(200, jsonObject.getString("msg"));
                                    } else {
                                        callback.onSuccess(0, jsonObject.getString("msg"));
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callback.onFailure();
                                }
                            } else {
                                callback.onFailure();
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            callback.onFailure();
                        }
                    });
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    /**
     * Registers an account from tel, vCode, psd, name and qq, optionally with a file; unlike the
     * methods above, no timestamp, nonce or usersign is sent.
     */
    public void registerUserInfo(String vCode, String tel, String psd, String name, String qq, File file, final GetUserInfo callback) {
        this.callback = callback;
        try {
            // The request is held in a variable so the file can be added conditionally before
            // execute.
            PostRequest request = OkGo.<String>post("https://passport.newsapp.example/V2/app/reg.aspx?op=reg")
                    .tag(this)
                    .params("tel", tel)
                    .params("yzm", vCode)
                    .params("password", psd)
                    .params("username", name)
                    .params("qq", qq);
            // A null file is left out entirely, so the form then carries only the text fields.
            if (file != null) {
                request.params("file", file);
            }

            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());

                            int code = jsonObject.getInt("code");

                            if (code == 1) {
                                callback.onSuccess(200, jsonObject.getString("msg"));
                            } else {
                                callback.onSuccess(0, jsonObject.getString("msg"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFailure();
                        }
                    } else {
                        callback.onFailure();
                    }

                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    callback.onFailure();
                }
            });
        } catch (Exception E) {
            E.printStackTrace();
        }
    }

    /**
     * Logs in with an existing account and binds it to a third-party identity given by token,
     * openid, unionid and typeId. Results go to the GetUserInfo1 callback passed here.
     */
    public void fightOldUser(String userName, String psd, String token, String openid, String unionid, int typeId, final GetUserInfo1 callback) {
        // Only userInfoCallback is set here; the GetUserInfo callback field keeps whatever an
        // earlier call stored.
        this.userInfoCallback = callback;
        try {
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);//秒
            String nonce = StringUtil.getRadomString();
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("timestamp", timestamp);
            treeMap.put("nonce", nonce);
            treeMap.put("token", token);
            // typeId enters the map as its decimal string, e.g. 3 becomes "3", while the form
            // receives the int through params.
            treeMap.put("typeid", String.valueOf(typeId));
            treeMap.put("username", userName);
            treeMap.put("password", psd);
            treeMap.put("openid", openid);
            treeMap.put("unionid", unionid);

            OkGo.<String>post("https://passport.newsapp.example/V2/action/userlogin_bind.aspx")
                    .tag(this)
                    .params("username", userName)
                    .params("password", psd)
                    .params("token", token)
                    .params("typeid", typeId)
                    .params("timestamp", timestamp)
                    .params("nonce", nonce)
                    .params("openid", openid)
                    .params("unionid", unionid)
                    .params("usersign", MD5Util.createSign(treeMap))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            if (response != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body().replace("http://", "https://"));

                                    int code = jsonObject.getInt("code");

                                    // 1 means a known user and -1 a new user with null userInfo;
                                    // both are reported as 200. 0 means verification failed. Any
                                    // other code goes to onFailure.
                                    switch (code) {
                                        case 1:
                                            // 用户
                                            UserInfo userInfo = UserHelper.parseUserInfoFromJSON(jsonObject.getJSONObject("data").toString());
                                            // The avatar URL from the reply is replaced by one
                                            // built from the user id through HttpUrls.
                                            userInfo.setUser_AvatarURL(HttpUrls.getUserIconUrl(userInfo.getUser_id()));
                                            callback.onSuccess(200, userInfo, jsonObject.getString("msg"));
                                            break;
                                        case -1:
                                            // 新用户
                                            callback.onSuccess(200, null, jsonObject.getString("msg"));
                                            break;
                                        case 0:
                                            // 验证失败
                                            callback.onSuccess(0, null, jsonObject.getString("msg"));
                                            break;
                                        default:
                                            callback.onFailure();
                                            break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    callback.onFailure();
                                }
                            } else {
                                callback.onFailure();
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            callback.onFailure();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates an account bound to a third-party identity from tel, verifyCode, username and
     * password plus that identity's token, openid, unionid and typeid. Like registerUserInfo it
     * sends no signature fields, and file is added only when non-null.
     */
    public void fightNewUser(String verifyCode, String tel, String qq, String username, String password, String token, String openid, String unionid, int typeid, File file, final GetUserInfo callback) {
        this.callback = callback;
        try {

            // token is sent twice, as token and as uid.
            PostRequest request = OkGo.<String>post("https://passport.newsapp.example/V2/app/reg.aspx?op=bind")
                    .tag(this)
                    .params("username", username)
                    .params("password", password)
                    .params("token", token)
                    .params("typeid", typeid)
                    .params("tel", tel)
                    .params("qq", qq)
                    .params("uid", token)
                    .params("openid", openid)
                    .params("unionid", unionid)
                    .params("yzm", verifyCode);
            if (file != null) {
                request.params("file", file);
            }

            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (response != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());

                            int code = jsonObject.getInt("code");

                            // Reported through GetUserInfo: 200 with msg for code 1, otherwise 0
                            // with msg.
                            if (code == 1) {
                                callback.onSuccess(200, jsonObject.getString("msg"));
                            } else {
                                callback.onSuccess(0, jsonObject.getString("msg"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onFailure();
                        }
                    } else {
                        callback.onFailure();
                    }

                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    callback.onFailure();
                }
            });
        } catch (Exception E) {
            E.printStackTrace();
        }
    }


    /**
     * Callback for every method here except fightOldUser; onFailure carries no detail, so server
     * messages reach callers only through onSuccess.
     */
    public interface GetUserInfo {
        void onFailure();

        /**
         * isReg is 200 when the reply code was 1 and 0 for any other code.
         */
        void onSuccess(int isReg, String msg);
    }

    /**
     * Callback for fightOldUser, whose replies may carry a parsed UserInfo.
     */
    public interface GetUserInfo1 {
        void onFailure();

        void onSuccess(int isFight, UserInfo userInfo, String msg);
    }
}
