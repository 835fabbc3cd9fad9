/*
 * Adds signed user credentials to an outgoing OkGo POST or GET request. Each method loads the
 * stored user and builds a timestamp in seconds and a nonce. It writes uid, timestamp, token and
 * nonce into the caller's sorted map, signs the whole map with MD5Util.createSign, and sends those
 * four values plus the signature as request parameters. The two methods differ only in the request
 * type.
 */
package com.solsanix.news.client.http;

import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.util.StringUtil;
import com.pelsaria.commonutils.encrypt.MD5Util;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.TreeMap;

public class UserVerifyUtil {
    public static void verifyUser(TreeMap<String, String> arrayMap, PostRequest postRequest) {
        UserInfo userInfo = UserInfoDBHelper.getUser();
        // Milliseconds divided by 1000 give whole seconds, so 5,999 ms becomes "5". The map is
        // filled before signing so that the signature covers these four values together with any
        // entries the caller already put there. The caller's map is changed in place.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        String nonce = StringUtil.getRadomString() + Math.random();
        arrayMap.put("uid", String.valueOf(userInfo.getUser_id()));
        arrayMap.put("timestamp", timestamp);
        arrayMap.put("token", userInfo.getUser_token());
        arrayMap.put("nonce", nonce);
        postRequest.params("uid", userInfo.getUser_id())
                .params("token", userInfo.getUser_token())
                .params("nonce", nonce)
                .params("timestamp", timestamp)
                .params("usersign", MD5Util.createSign(arrayMap));
    }

    public static void verifyUserget(TreeMap<String, String> arrayMap, GetRequest getRequest) {
        UserInfo userInfo = UserInfoDBHelper.getUser();
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        String nonce = StringUtil.getRadomString() + Math.random();
        arrayMap.put("uid", String.valueOf(userInfo.getUser_id()));
        arrayMap.put("timestamp", timestamp);
        arrayMap.put("token", userInfo.getUser_token());
        arrayMap.put("nonce", nonce);
        getRequest.params("uid", userInfo.getUser_id())
                .params("token", userInfo.getUser_token())
                .params("nonce", nonce)
                .params("timestamp", timestamp)
                .params("usersign", MD5Util.createSign(arrayMap));
    }
}
