/*
 * Sends signed POST requests through OkGo for the logged-in user's coin, purchase and payment
 * actions, and reports parsed results through callback interfaces. Most methods read the user from
 * UserInfoDBHelper and build a seconds-based timestamp and a random nonce. They put the signed
 * fields into a TreeMap and post them as plain form parameters together with usersign, the MD5Util
 * signature of that sorted map. The payment, purchase, change-list and balance requests keep their
 * callback in a field set at the start of each call, so a later call replaces the receiver for
 * responses still pending. In the request methods an exception thrown while building the request
 * is only printed, and no callback runs.
 */
package com.solsanix.news.client.http;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsanix.news.client.model.bean.CoinsChangeList;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.util.StringUtil;
import com.pelsaria.commonutils.encrypt.MD5Util;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state besides the callback fields, so a separate instance per concurrent request keeps
 * one call's callback from replacing another's.
 */
public class CoinsHelper {
    public CoinsHelper() {
    }

    /**
     * Both type branches send the same signed fields; type 0 selects the first endpoint and any
     * other value the second. On code 1 the whole response body, not just msg, goes to onSuccess,
     * and every other outcome calls onFailure with no detail.
     */
    public void CoinWechatMoney(final int m, final int type, PstBuyGood OnPstBuyGood) {
        // Shares buyGoodCallback with buyGood, so a purchase started before this payment's
        // response arrives redirects the payment result to the purchase callback.
        this.buyGoodCallback = OnPstBuyGood;
        try {
            UserInfo userInfo = UserInfoDBHelper.getUser();
            // Seconds since the epoch as text; for example, 1700000000123 ms becomes "1700000000".
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonce = StringUtil.getRadomString();
            // TreeMap keeps keys in sorted order, so the signature is computed over a fixed key
            // order; each signed entry carries the same value that is posted for that key.
            TreeMap<String, String> p = new TreeMap<String, String>();
            p.put("uid", String.valueOf(userInfo.getUser_id()));
            p.put("timestamp", timestamp);
            p.put("token", userInfo.getUser_token());
            p.put("nonce", nonce);
            p.put("m", "" + m);
            PostRequest postRequest;
            if (type == 0) {
                postRequest = (PostRequest) OkGo.post("https://passport.newsclient.example/pay/app/androidWx.ashx");
            } else {
                postRequest = (PostRequest) OkGo.post("https://passport.newsclient.example/pay/app/androidAli.ashx");
            }
            // new boolean[0] passes an empty varargs flag list, leaving OkGo's default handling of
            // repeated keys.
            postRequest.params("uid", userInfo.getUser_id(), new boolean[0])
                    .params("timestamp", timestamp, new boolean[0])
                    .params("token", userInfo.getUser_token(), new boolean[0])
                    .params("nonce", nonce, new boolean[0])
                    .params("m", "" + m, new boolean[0])
                    .params("usersign", MD5Util.createSign(p), new boolean[0]);
            // The handlers read the buyGoodCallback field rather than a captured reference, so
            // they notify whichever callback the latest call stored.
            postRequest.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    buyGoodCallback.onFailure();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    if (response.body() != null) {
                        // If the callback's onSuccess throws, the catch below also calls
                        // onFailure, so one response can reach both methods.
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int code = object.getInt("code");
                            if (code == 1) {
                                //1成功非1失败
                                buyGoodCallback.onSuccess(200, response.body());
                            } else {
                                buyGoodCallback.onFailure();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            buyGoodCallback.onFailure();
                        }
                    } else {
                        buyGoodCallback.onFailure();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //购买商品
    public interface PstBuyGood {
        /**
         * May throw JSONException; the response handlers catch it and call onFailure afterwards.
         */
        void onSuccess(int code, String msg) throws JSONException;

        void onFailure();
    }

    /**
     * Written by both CoinWechatMoney and buyGood, read by their response handlers.
     */
    PstBuyGood buyGoodCallback;

    /**
     * 购买商品，提交 uid、timestamp、token、nonce、oid、obid、ocid、sourcetype、n 及签名 usersign
     */
    public void buyGood(int oid, int obid, int ocid, int n, PstBuyGood OnPstBuyGood) {
        this.buyGoodCallback = OnPstBuyGood;
        try {
            UserInfo userInfo = UserInfoDBHelper.getUser();
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonce = StringUtil.getRadomString();
            // Only uid, timestamp, token, nonce and sourcetype are signed; oid, obid, ocid and n
            // are posted but not part of usersign.
            TreeMap<String, String> p = new TreeMap<String, String>();
            p.put("uid", String.valueOf(userInfo.getUser_id()));
            p.put("timestamp", timestamp);
            p.put("token", userInfo.getUser_token());
            p.put("nonce", nonce);
            // sourcetype is fixed at "1" both in the signed map and in the form.
            p.put("sourcetype", "1");
            PostRequest postRequest = (PostRequest) OkGo.post("https://passport.newsclient.example/V2/app/gogold.ashx");
            postRequest.params("uid", userInfo.getUser_id(), new boolean[0])
                    .params("timestamp", timestamp, new boolean[0])
                    .params("token", userInfo.getUser_token(), new boolean[0])
                    .params("nonce", nonce, new boolean[0])
                    .params("oid", "" + oid, new boolean[0])
                    .params("obid", "" + obid, new boolean[0])
                    .params("ocid", "" + ocid, new boolean[0])
                    .params("sourcetype", "1", new boolean[0])
                    .params("n", "" + n, new boolean[0])
                    .params("usersign", MD5Util.createSign(p), new boolean[0]);
            postRequest.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    buyGoodCallback.onFailure();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    if (response.body() != null) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int code = object.getInt("code");
                            // Unlike the payment call, a non-1 code still goes to onSuccess with
                            // the server's own code and msg; for example, code 3 with msg "x"
                            // gives onSuccess(3, "x") and code 1 gives onSuccess(200, msg). Only a
                            // null or unparsable body, a missing code or msg, or a request error
                            // calls onFailure.
                            if (code == 1) {
                                //1成功非1失败
                                buyGoodCallback.onSuccess(200, object.getString("msg"));
                            } else {
                                buyGoodCallback.onSuccess(code, object.getString("msg"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            buyGoodCallback.onFailure();
                        }
                    } else {
                        buyGoodCallback.onFailure();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Used by getCoinsChangeList, which stores it in a field, and by getCoinsTaskList, which uses
     * the passed reference directly.
     */
    public interface GetCoinsChangeList {
        boolean onSuccess(int code, List<CoinsChangeList> CoinsList, String msg);

        void onFailure();
    }

    GetCoinsChangeList coinsChangeCallback;

    /**
     * 获取金币变化列表
     */
    public void getCoinsChangeList(int minid, String action, GetCoinsChangeList OnGetTaskCoinsList) {
        // Replaced on every call, so overlapping list requests report to the most recently passed
        // callback.
        this.coinsChangeCallback = OnGetTaskCoinsList;
        try {
            UserInfo userInfo = UserInfoDBHelper.getUser();
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonce = StringUtil.getRadomString();
            TreeMap<String, String> p = new TreeMap<String, String>();
            p.put("uid", String.valueOf(userInfo.getUser_id()));
            p.put("timestamp", timestamp);
            p.put("token", userInfo.getUser_token());
            p.put("nonce", nonce);
            // minid and action are both signed and posted; touid is the user's own id, so the list
            // is requested for the current user.
            p.put("minid", "" + minid);
            p.put("action", action);
            p.put("touid", String.valueOf(userInfo.getUser_id()));
            PostRequest postRequest = (PostRequest) OkGo.post("https://passport.newsclient.example/V2/app/getusercenter.ashx");
            postRequest.params("uid", userInfo.getUser_id(), new boolean[0])
                    .params("timestamp", timestamp, new boolean[0])
                    .params("token", userInfo.getUser_token(), new boolean[0])
                    .params("nonce", nonce, new boolean[0])
                    .params("minid", "" + minid, new boolean[0])
                    .params("action", action, new boolean[0])
                    .params("touid", String.valueOf(userInfo.getUser_id()), new boolean[0])
                    .params("usersign", MD5Util.createSign(p), new boolean[0]);

            postRequest.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    coinsChangeCallback.onFailure();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    if (response.body() != null) {
                        try {
                            List<CoinsChangeList> response_data;
                            JSONObject object = new JSONObject(response.body());
                            int code = object.getInt("code");
                            // A missing msg key throws here, before the code is checked, and takes
                            // the onFailure path even when the code is 1.
                            String msg = object.getString("msg");
                            // On a non-1 code, or on a parse error, onFailure is called. A null
                            // body yields onSuccess(0, null, ""). The boolean that onSuccess
                            // returns is not read.
                            if (code == 1) {
                                // The list is read from data.list; the TypeToken preserves the
                                // ArrayList element type that erasure would otherwise drop, so
                                // Gson builds CoinsChangeList objects.
                                JSONArray jsonTAsk = object.getJSONObject("data").getJSONArray("list");
                                Type listType = new TypeToken<ArrayList<CoinsChangeList>>() {
                                }.getType();
                                response_data = new Gson().fromJson(jsonTAsk.toString(), listType);
                                coinsChangeCallback.onSuccess(200, response_data, msg);
                            } else {
                                coinsChangeCallback.onFailure();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            coinsChangeCallback.onFailure();
                        }
                    } else {
                        coinsChangeCallback.onSuccess(0, null, "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取金币任务列表
     */
    public void getCoinsTaskList(final GetCoinsChangeList OnGetTaskCoinsList) {
        try {
            UserInfo userInfo = UserInfoDBHelper.getUser();
            PostRequest postRequest = (PostRequest) OkGo.post("https://api.newsclient.example/api/coinstask.ashx")
                    .params("uid", userInfo.getUser_id(), new boolean[0])
                    .params("usertoken", userInfo.getUser_token(), new boolean[0]);
            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (response.body() != null) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            Log.e("response", response.body());
                            int code = object.getInt("code");
                            //1成功非1失败
                            if (code != 1) {
                                OnGetTaskCoinsList.onFailure();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            OnGetTaskCoinsList.onFailure();
                        }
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
     * 为请求加上 uid、timestamp、token、nonce 及签名 usersign
     */
    public void getUserVerify(PostRequest postRequest, TreeMap<String, String> p) {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = StringUtil.getRadomString();
        UserInfo userInfo = UserInfoDBHelper.getUser();
        p.put("uid", String.valueOf(userInfo.getUser_id()));
        p.put("timestamp", timestamp);
        p.put("token", userInfo.getUser_token());
        p.put("nonce", nonce);
        postRequest.params("uid", userInfo.getUser_id(), new boolean[0])
                .params("timestamp", timestamp, new boolean[0])
                .params("token", userInfo.getUser_token(), new boolean[0])
                .params("nonce", nonce, new boolean[0])
                .params("usersign", MD5Util.createSign(p), new boolean[0]);
    }


    /**
     * Sends the same signed request as getCoinsChangeList with minid 0 and action
     * "getusergoldcoin", but parses a different response shape.
     */
    public void getusergoldcoin(GetCoinNum OnGetCoinNum) {
        this.coinNumCallback = OnGetCoinNum;
        try {
            UserInfo userInfo = UserInfoDBHelper.getUser();
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonce = StringUtil.getRadomString();
            TreeMap<String, String> p = new TreeMap<String, String>();
            p.put("uid", String.valueOf(userInfo.getUser_id()));
            p.put("timestamp", timestamp);
            p.put("token", userInfo.getUser_token());
            p.put("nonce", nonce);
            p.put("minid", "0");
            p.put("action", "getusergoldcoin");
            p.put("touid", String.valueOf(userInfo.getUser_id()));
            PostRequest postRequest = (PostRequest) OkGo.post("https://passport.newsclient.example/V2/app/getusercenter.ashx");
            postRequest.params("uid", userInfo.getUser_id(), new boolean[0])
                    .params("timestamp", timestamp, new boolean[0])
                    .params("token", userInfo.getUser_token(), new boolean[0])
                    .params("nonce", nonce, new boolean[0])
                    .params("minid", "0", new boolean[0])
                    .params("action", "getusergoldcoin", new boolean[0])
                    .params("touid", String.valueOf(userInfo.getUser_id()), new boolean[0])
                    .params("usersign", MD5Util.createSign(p), new boolean[0]);
            postRequest.execute(new StringCallback() {
                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    coinNumCallback.onFailure();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    if (response.body() != null) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            int code = object.getInt("code");
                            if (code == 1) {
                                // Reads total and today from the first element of data, and
                                // countnum from the first element of MyPropnum. For example,
                                // {"code":1,"data":[{"total":50,"today":5}],"MyPropnum":[{"countnum":2}]}
                                // gives onSuccess(200, 50, 5, 2). An empty array or a missing key
                                // throws and becomes onFailure.
                                JSONArray data = object.getJSONArray("data");
                                int coins = data.getJSONObject(0).getInt("total");
                                int todaygold = data.getJSONObject(0).getInt("today");
                                JSONArray propNum = object.getJSONArray("MyPropnum");
                                int goodnum = propNum.getJSONObject(0).getInt("countnum");
                                coinNumCallback.onSuccess(200, coins, todaygold, goodnum);
                            } else {
                                coinNumCallback.onFailure();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            coinNumCallback.onFailure();
                        }
                    } else {
                        coinNumCallback.onFailure();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //金豆数量回调
    GetCoinNum coinNumCallback;

    //获取个人金豆，今日获取金豆
    public interface GetCoinNum {
        /**
         * Receives 200 and the three counts parsed in getusergoldcoin; onFailure carries no
         * reason.
         */
        void onSuccess(int code, int coins, int todaygold, int goodnum);

        void onFailure();
    }

    public interface GetStaus {
        void onSuccess(int code, int coin);

        void onFailure();
    }
}
