/*
 * Sends signed POST requests on behalf of the user stored in UserInfoDBHelper: an action of a
 * given typeid aimed at another user, a paged list of UserFans, and a paged list of UserBlack.
 * Each method builds a TreeMap of some fields, with a timestamp in seconds and a random nonce, and
 * sends MD5Util.createSign of that map as usersign next to further unsigned form fields. OkGo
 * delivers the reply to an anonymous StringCallback. That callback reads the JSON "code" and, for
 * code 1 on the list calls, parses the list with Gson into the fansList or blackList field before
 * handing it on. Results reach callers only through the callback interfaces passed in.
 */
package com.solsanix.news.client.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsanix.news.client.model.bean.UserBlack;
import com.solsanix.news.client.model.bean.UserFans;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.solsanix.news.client.util.StringUtil;
import com.pelsaria.commonutils.encrypt.MD5Util;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取粉丝关注列表
 */
public class UserFansFollowHelper {

    /**
     * getUserBlack overwrites its callback field before sending. The response handler reads the
     * field only when the reply arrives, so overlapping calls to it on one instance send every
     * reply to the most recently passed callback.
     */
    LinkedList<UserFans> fansList;
    /**
     * Reassigned by each code-1 getUserBlack reply, and the same list object is the one handed to
     * the callback, so a later reply replaces the field but not a reference the caller already
     * holds.
     */
    LinkedList<UserBlack> blackList;
    GetUserBlack getBlackCallback;

    /**
     * onSuccess gets whatever code the server sent, which need not be 1. onFailure is only ever
     * called with 0, for an unparsable reply or a transport error.
     */
    public interface FollowUser {
        void onSuccess(int code);

        void onFailure(int code);
    }

    /**
     * 关注与取消
     */
    public void followUser(int typeid, int concernid, String name, final FollowUser callBack) {
        // The signed map holds uid, timestamp, tid, token, typeid and nonce. touid and both user
        // names travel in the query string, and xaid, sign and udid are form fields, all outside
        // the signed map.
        try {
            // The signed map reads the stored user once here, but the form fields call getUser()
            // again, so both agree only if the stored user does not change between the reads.
            UserInfo userInfo = UserInfoDBHelper.getUser();
            // Whole seconds, as in 12345678 ms giving "12345". The same string goes into the
            // signed map and the form.
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonce = StringUtil.getRadomString();
            // TreeMap keeps its keys sorted, so createSign sees the fields in key order whatever
            // order they are put in.
            TreeMap<String, String> params = new TreeMap<>();
            params.put("uid", String.valueOf(userInfo.getUser_id()));
            params.put("timestamp", timeStamp);
            params.put("tid", String.valueOf(1));
            params.put("token", userInfo.getUser_token());
            params.put("typeid", String.valueOf(typeid));
            params.put("nonce", nonce);
            // Both names are URL-encoded as UTF-8. A null name throws, and like any exception
            // while the request is built it is only logged by the outer catch, with no callback.
            OkGo.<String>post("https://passport.mydrivers.com/V2/app/action.aspx?touid=" + concernid + "&tousername=" + URLEncoder.encode(name, "UTF-8") + "&fromusername=" + URLEncoder.encode(UserInfoDBHelper.getUser().getUser_Name(), "UTF-8"))
                    .params("xaid", DeviceInfoUtils.getDevId())
                    .params("sign", AppConfig.getSign() + "")
                    .params("udid", AppConfig.getUdid())
                    .params("uid", UserInfoDBHelper.getUser().getUser_id())
                    .params("tid", 1)
                    .params("typeid", typeid)
                    .params("timestamp", timeStamp)
                    .params("token", UserInfoDBHelper.getUser().getUser_token())
                    .params("usersign", MD5Util.createSign(params))
                    .params("nonce", nonce)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // Links in the body are switched to https before parsing, and only
                                // "code" is read. A body that is not JSON, or lacks "code", is
                                // logged and reported through onFailure.
                                JSONObject jsonObject = new JSONObject(response.body().replace("http://", "https://"));
                                int code = jsonObject.getInt("code");
                                callBack.onSuccess(code);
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
            e.printStackTrace();
        }
    }


    /**
     * Any code other than 1, and also code 1 with an empty list, arrive as onSuccess with a null
     * list, so callers must check the list and not just which method ran. onFailure always gets 0.
     */
    public interface GetFollowUser {

        void onSuccess(int code, List<UserFans> fansList);

        void onFailure(int code);
    }

    /**
     * 获取粉丝/关注列表
     */
    public void getFansUser(final int type, final int uid, int minid, final GetFollowUser callBack) {
        try {
            UserInfo userInfo = UserInfoDBHelper.getUser();
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonce = StringUtil.getRadomString();
            // Unlike the form, the signed map always carries the logged-in user's id as uid and
            // leaves out tid and touid.
            TreeMap<String, String> params = new TreeMap<>();
            params.put("uid", String.valueOf(userInfo.getUser_id()));
            params.put("timestamp", timeStamp);
            params.put("minid", String.valueOf(minid));
            params.put("token", userInfo.getUser_token());
            params.put("typeid", String.valueOf(type));
            params.put("nonce", nonce);
            PostRequest<String> postRequest = OkGo.<String>post("https://passport.mydrivers.com/V2/app/getuserfollow.aspx")
                    .params("xaid", DeviceInfoUtils.getDevId())
                    .params("sign", AppConfig.getSign() + "")
                    .params("udid", AppConfig.getUdid())
                    .params("tid", 1)
                    .params("typeid", type)
                    .params("timestamp", timeStamp)
                    .params("token", userInfo.getUser_token())
                    .params("minid", String.valueOf(minid))
                    .params("nonce", nonce)
                    .params("usersign", MD5Util.createSign(params));
            // Asking for one's own list sends only uid. For another user, uid stays the logged-in
            // id and the target goes as touid. Logged in as 100, uid 100 sends uid=100, while uid
            // 250 sends uid=100 and touid=250.
            if (uid == UserInfoDBHelper.getUser().getUser_id())
                postRequest.params("uid", uid);
            else postRequest.params("uid", UserInfoDBHelper.getUser().getUser_id())
                    .params("touid", uid);

            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int code = jsonObject.getInt("code");
                        // Only code 1 is parsed further, and its list sits under data.followlist.
                        if (code == 1) {

                            JSONObject objTemp = jsonObject
                                    .getJSONObject("data");
                            // Inside this handler the local Type shadows the int parameter named
                            // type.
                            Type type = new TypeToken<LinkedList<UserFans>>() {
                            }.getType();

                            Gson gson = new Gson();
                            // Gson yields an empty list for "[]". A missing or non-array
                            // "followlist" throws JSONException, which is logged and reported
                            // through onFailure.
                            fansList = gson.fromJson(
                                    objTemp.getJSONArray(
                                            "followlist").toString(), type);

                            // The reply's list becomes the fansList field, and that same object is
                            // passed to the callback.
                            if (fansList.size() > 0) {
                                callBack.onSuccess(code, fansList);
                            } else {
                                callBack.onSuccess(code, null);
                            }
                        } else {
                            callBack.onSuccess(code, null);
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
            e.printStackTrace();
        }
    }

    /**
     * Mirrors GetFollowUser: a null list for an empty list or a code other than 1. onFailure comes
     * only from a transport error.
     */
    public interface GetUserBlack {

        void onSuccess(int code, List<UserBlack> blackList);

        void onFailure(int code);
    }

    /**
     * 获取黑名单列表
     */
    public void getUserBlack(String action, int minid, GetUserBlack callBack) {
        this.getBlackCallback = callBack;
        try {
            UserInfo userInfo = UserInfoDBHelper.getUser();
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonce = StringUtil.getRadomString();
            // The signed map holds action and minid but neither tid nor typeid, and its uid is a
            // string, as is the uid form field.
            TreeMap<String, String> params = new TreeMap<>();
            params.put("uid", String.valueOf(userInfo.getUser_id()));
            params.put("timestamp", timeStamp);
            params.put("minid", String.valueOf(minid));
            params.put("token", userInfo.getUser_token());
            params.put("nonce", nonce);
            params.put("action", action);
            // tag(this) lets the caller cancel this request with the helper instance as the tag.
            OkGo.<String>post("https://passport.mydrivers.com/v3/app/getMyBanCommentMessage.ashx")
                    .tag(this)
                    .params("xaid", DeviceInfoUtils.getDevId())
                    .params("sign", AppConfig.getSign() + "")
                    .params("udid", AppConfig.getUdid())
                    .params("tid", 1)
                    .params("action", action)
                    .params("timestamp", timeStamp)
                    .params("token", userInfo.getUser_token())
                    .params("minid", String.valueOf(minid))
                    .params("nonce", nonce)
                    .params("usersign", MD5Util.createSign(params))
                    .params("uid", String.valueOf(userInfo.getUser_id()))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                int code = jsonObject.getInt("code");
                                if (code == 1) {
                                    Type type = new TypeToken<LinkedList<UserBlack>>() {
                                    }.getType();
                                    Gson gson = new Gson();
                                    // Unlike getFansUser, the array is read straight from "data",
                                    // not from a nested object.
                                    blackList = gson.fromJson(jsonObject.getJSONArray("data").toString(), type);
                                    if (blackList.size() > 0) {
                                        getBlackCallback.onSuccess(code, blackList);
                                    } else {
                                        getBlackCallback.onSuccess(code, null);
                                    }
                                } else {
                                    getBlackCallback.onSuccess(code, null);
                                }
                            } catch (JSONException e) {
                                // A parse error here is only logged, and neither method of the
                                // callback is called.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            getBlackCallback.onFailure(0);
                        }
                    });

        } catch (Exception e) {
            // Only logged: the callback stored above is not told of the failure.
            e.printStackTrace();
        }
    }

}
