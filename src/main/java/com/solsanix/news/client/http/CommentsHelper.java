/*
 * Builds and sends the app's comment-related HTTP calls, and hands each result to a
 * caller-supplied callback interface declared at the bottom of the class. Comment lists, reply
 * lists, hot lists and the comment count go through Retrofit observables: they run on the io
 * scheduler and deliver on the Android main thread via NetObserver subclasses or Consumers. Votes,
 * reports, blocking and posting go through OkGo form POSTs with StringCallback handlers that parse
 * the JSON body by hand. Most request methods store their callback in an instance field, and the
 * handler reads that field when the response arrives. A later call of the same kind on the same
 * helper therefore replaces the callback that an earlier pending response will reach. User id and
 * token come from UserInfoDBHelper, and device fields come from DeviceInfoUtils and AppConfig.
 */
package com.solsanix.news.client.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.model.bean.Bean;
import com.solsanix.news.client.model.bean.MyCommentCount;
import com.solsanix.news.client.model.bean.NewComment;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.model.database.SettingDBHelper;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.model.http.NetObserver;
import com.solsanix.news.client.model.http.RetrofitUtils;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.solsanix.news.client.view.ToastUtil;
import com.pelsaria.commonutils.encrypt.EscapeUnescape;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-request state other than the callback and observable fields below, so one instance
 * can serve several screens as long as calls of the same kind don't overlap.
 */
public class CommentsHelper {
    /**
     * Resolved once, when the class is first loaded, from NewsApplication.sAppContext. That
     * context must be set before anything touches this class, or initialisation fails.
     */
    private static final String commentsErrorMessage = NewsApplication.sAppContext
            .getResources().getString(R.string.news_comments_get_error);
    /**
     * Each of these callback fields is overwritten by the matching request method and read later
     * inside its asynchronous handler, not captured at call time. getComment uses its parameter
     * directly instead.
     */
    GetComments getCommentsCallback;
    GetHotComment getHotCommentCallback;
    GetMyComments getMyCommentsCallback;
    PostNewsCommentsContent postNewsCommentsCallback;
    PostNewsCommentsContent0 postNewsCommentsCallback0;
    /**
     * Kept as fields only so getComment can zip them. They are reassigned on every getComment
     * call.
     */
    Observable<Bean<List<NewComment>>> newCommentsObservable;
    Observable<Bean<List<NewComment>>> commentListObservable;

    /**
     * Builds the shared query map for the news comment-list endpoints: device fields first, then
     * article id, user token, list type and paging id. Example, logged out with type 1, articleId
     * 42 and minId 0: article_id "42", usertoken "", type "1", minrid "0", and no userid key.
     */
    public static HashMap putData(int type, long articleId, long minId) {
        HashMap params = new HashMap<>();
        //公用
        params.put("xaid", DeviceInfoUtils.getDevId());
        // Appending "" turns the AppConfig values into strings, because the map is sent as string
        // query values.
        params.put("udid", AppConfig.getUdid() + "");
        params.put("sign", AppConfig.getSign() + "");
        params.put("version", EscapeUnescape.escape(DeviceInfoUtils.getAppVersionName()));
        params.put("brand", EscapeUnescape.escape(DeviceInfoUtils.getBrand()));
        params.put("model", EscapeUnescape.escape(DeviceInfoUtils.getPhoneModel()));
        params.put("sdk", DeviceInfoUtils.getSDKVersionNumber() + "");
        //逻辑独有
        long userID = 0;
        String token = "";
        if (UserInfoDBHelper.isLogined()) {
            UserInfo user = UserInfoDBHelper.getUser();
            token = user.getUser_token();
            // The userid key is added only when type is 3 and a user is logged in. Any other type
            // leaves it out even when logged in.
            if (type == 3) {//我的评论，这里必须传userid
                userID = user.getUser_id();
                params.put("userid", userID + "");
            }
        }
        params.put("article_id", articleId + "");
        params.put("usertoken", token);
        params.put("type", type + "");
        // minId is sent under the key "minrid" and is used for paging; 0 is passed for a first
        // page by callers such as getComment's.
        params.put("minrid", minId + "");
        return params;
    }

    /**
     * 屏蔽或拉黑指定用户
     *
     * @param context
     * @param type
     * @param touid
     */
    public void checkPermit(final Context context, final int type, int touid) {
        // Block or blacklist request. The TreeMap keeps its keys sorted and holds the fields
        // handed to UserVerifyUtil, while the same action and touid values also go onto the
        // request itself.
        TreeMap<String, String> upmap = new TreeMap<>();
        upmap.put("type", type + "");
        upmap.put("action", "add");
        upmap.put("touid", touid + "");
        PostRequest checkPermitRequest = OkGo.post("https://passport.newsapp.example/v3/app/userBanCommentMessage.ashx")
                .params("action", "add")
                .params("touid", touid + "");
        // verifyUser receives both the sorted map and the request. "type" is added to the request
        // only after this call, although it is already in upmap.
        UserVerifyUtil.verifyUser(upmap, checkPermitRequest);
        checkPermitRequest.params("type", type + "");

        checkPermitRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // A null response ends the handler quietly. JSON errors are only printed, so
                    // the caller sees no feedback in either case.
                    if (response == null) return;
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Only code 1 shows a toast, chosen by type: 1 gives the block message, and
                    // any other type gives the blacklist message. Other server codes produce no
                    // visible result.
                    if (jsonObject.getInt("code") == 1) {
                        if (type == 1) {
                            ToastUtil.showToast(context, "你已经屏蔽该用户", 500);
                        } else {
                            ToastUtil.showToast(context, "你已经拉黑该用户", 500);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads replies to one comment (rid) of article articleId, paged by minId. The article id is
     * sent as "tid", and unlike putData the user id is sent as "uid" whenever a user is logged in.
     */
    public void getArticleCommentsReplyList(long articleId, long minId, long rid, GetComments callback) {
        // Stored in the shared field so the observer below reaches this callback. A second
        // reply-list call before this one returns takes it over.
        getCommentsCallback = callback;
        HashMap map = new HashMap<>();
        map.put("xaid", DeviceInfoUtils.getDevId());
        map.put("udid", AppConfig.getUdid() + "");
        map.put("sign", AppConfig.getSign() + "");
        map.put("version", EscapeUnescape.escape(DeviceInfoUtils.getAppVersionName()));
        map.put("brand", EscapeUnescape.escape(DeviceInfoUtils.getBrand()));
        map.put("model", EscapeUnescape.escape(DeviceInfoUtils.getPhoneModel()));
        map.put("sdk", DeviceInfoUtils.getSDKVersionNumber() + "");
        long userID = 0;
        String token = "";
        // When logged out, uid is sent as "0" and usertoken as an empty string.
        if (UserInfoDBHelper.isLogined()) {
            UserInfo user = UserInfoDBHelper.getUser();
            userID = user.getUser_id();
            token = user.getUser_token();
        }
        map.put("rid", rid + "");
        map.put("minid", minId + "");
        map.put("uid", userID + "");
        map.put("usertoken", token);
        map.put("tid", articleId + "");
        RetrofitUtils.apis
                .getCommentReplyList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<List<NewComment>>() {
                    @Override
                    public void onNext(@NotNull Bean<List<NewComment>> listBean) {
                        // super.onNext runs NetObserver's own handling first. The code check below
                        // then adds an onFailure report for any code other than 1.
                        super.onNext(listBean);
                        if (listBean.getCode() != 1) {
                            getCommentsCallback.onFailure(0, listBean.getMsg());
                        }
                    }

                    @Override
                    public void success(List<NewComment> listBean) {
                        // A null or empty list is reported as code 0 with a new empty list, so
                        // callers never receive null. A non-empty list comes with code 200.
                        if (listBean != null && listBean.size() > 0) {
                            getCommentsCallback.onSuccess(200, listBean);
                        } else {
                            getCommentsCallback.onSuccess(0, new ArrayList<>());
                        }

                    }
                });
    }

    /**
     * 获取评论
     *
     * @param articleId
     * @param minId
     * @param callback
     */
    public void getComment(long articleId, long minId, GetComments callback) {
        // Two maps for the same article and page. Type 3 asks for the current user's own comments
        // and carries userid when logged in; type 1 asks for the general list.
        HashMap newCommentsMap = putData(3, articleId, minId);
        HashMap newMap = putData(1, articleId, minId);

        // Neither observable has a scheduler yet. subscribeOn on the zipped stream below puts both
        // subscriptions on the io scheduler.
        newCommentsObservable = RetrofitUtils.apis.getNewsCommentListNew(newCommentsMap);
        commentListObservable = RetrofitUtils.apis.getNewsCommentList(newMap);

        // zip emits once, only after both requests have returned, and pairs the first result of
        // each. An error from either source, or from the merge, goes to the Throwable consumer,
        // which reports it through onFailure.
        Observable
                .zip(newCommentsObservable, commentListObservable, new BiFunction<Bean<List<NewComment>>, Bean<List<NewComment>>, List<NewComment>>() {

                    @SuppressLint("CheckResult")
                    @Override
                    public @NonNull
                    List<NewComment> apply(@NonNull Bean<List<NewComment>> bean, @NonNull Bean<List<NewComment>> bean2) throws Exception {
                        // Only getData is read from each Bean here. Their code and msg fields are
                        // not looked at, so a Bean with null data simply adds nothing.
                        List<NewComment> myComment = bean.getData();
                        List<NewComment> list = new ArrayList<>();
                        List<NewComment> commentMore = bean2.getData();
                        // The user's own comments go first, filtered to ispass 0, and the general
                        // list is appended after them. Example: own [a(ispass 0), b(ispass 1)] and
                        // general [c, d] merge to [a, c, d].
                        if (myComment != null && myComment.size() > 0) {
                            //只保留ispass为0的评论
                            for (NewComment newComment : myComment) {
                                if (newComment.getIspass() == 0) {
                                    list.add(newComment);
                                }
                            }
                            // When the user's list is null or empty, the else branch below falls
                            // back to the general list alone. If both are null or empty, the
                            // result is an empty list.
                            if (commentMore != null && commentMore.size() > 0) {
                                list.addAll(commentMore);
                            }

                        } else if (commentMore != null) {
                            list.addAll(commentMore);
                        }
                        return list;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<NewComment>>() {
                    @Override
                    public void accept(List<NewComment> newsResult) throws Exception {

                        // Same 200 / 0 convention as the other list methods: non-empty gives 200,
                        // and empty gives 0 with a new empty list.
                        if (newsResult != null && newsResult.size() > 0) {
                            callback.onSuccess(200, newsResult);
                        } else {
                            callback.onSuccess(0, new ArrayList<>());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and merge errors lose their details for the caller, who only
                        // gets the fixed string loaded into commentsErrorMessage.
                        throwable.printStackTrace();
                        callback.onFailure(0, commentsErrorMessage);
                    }
                });
    }

    /**
     * 获取我的评论数量
     *
     * @param articleId
     * @param userId
     * @param callback
     */
    public void getMyCommentsNum(long articleId, int userId, final GetMyComments callback) {
        // Sends only article_id and userid, with none of the device or token fields that the list
        // requests carry.
        getMyCommentsCallback = callback;
        HashMap map = new HashMap<>();
        map.put("article_id", articleId + "");
        map.put("userid", userId + "");

        RetrofitUtils.apis
                .getMyCommentCount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetObserver<MyCommentCount>() {
            @Override
            public void success(MyCommentCount newsResult) {
                // Logged at error level on every success. The count object is passed on unchanged
                // with code 200.
                Log.e("onMessageEventcount", "count==" + newsResult.getNewCommentCount());
                getMyCommentsCallback.onSuccess(200, newsResult);
            }

            @Override
            public void onNext(@NotNull Bean<MyCommentCount> myCommentCountBean) {
                super.onNext(myCommentCountBean);
                // A Bean code other than 1 calls onFailure(0) after NetObserver's own handling in
                // super.onNext.
                if (myCommentCountBean.getCode() != 1) {
                    getMyCommentsCallback.onFailure(0);
                }

            }
        });


    }

    /**
     * 获取评论
     *
     * @param articleId
     * @param isMine
     * @param minId
     * @param callback
     */
    public void getNewsComments(long articleId, int isMine, long minId, final GetComments callback) {
        // isMine is passed to putData as the list type, so a value of 3 adds the logged-in user's
        // userid and any other value does not.
        getCommentsCallback = callback;
        HashMap map = putData(isMine, articleId, minId);
        RetrofitUtils.apis
                .getNewsCommentList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<List<NewComment>>() {
                    @Override
                    public void onNext(@NotNull Bean<List<NewComment>> tBean) {
                        super.onNext(tBean);
                        // A server code of 0 gives onFailure(100, msg) once. Any other code
                        // except 1 gets onFailure(0, msg).
                        if (tBean.getCode() == 0) {
                            getCommentsCallback.onFailure(100, tBean.getMsg());
                        } else if (tBean.getCode() != 1) {
                            getCommentsCallback.onFailure(0, tBean.getMsg());
                        }
                    }

                    @Override
                    public void success(List<NewComment> listBean) {
                        // listBean.size() is read without a null check, unlike in
                        // getArticleCommentsReplyList. An empty list is replaced by a new empty
                        // list with code 0.
                        if (listBean.size() == 0) {
                            getCommentsCallback.onSuccess(0, new ArrayList<>());
                        } else {
                            getCommentsCallback.onSuccess(200, listBean);
                        }
                    }
                });
    }

    /**
     * 产品库获取评论
     *
     * @param tagId
     * @param isMine
     * @param minId
     * @param callback
     */
    public void getProductNewsComments(String tagId, int isMine, long minId, final GetComments callback) {
        // Product-library variant. It builds its own map instead of using putData and sends no
        // user id or token, only device fields, tagid, type and minrid.
        getCommentsCallback = callback;
        HashMap upmap = new HashMap<>();
        upmap.put("xaid", DeviceInfoUtils.getDevId());
        upmap.put("udid", AppConfig.getUdid() + "");
        upmap.put("sign", AppConfig.getSign() + "");
        upmap.put("version", EscapeUnescape.escape(DeviceInfoUtils.getAppVersionName()));
        upmap.put("brand", EscapeUnescape.escape(DeviceInfoUtils.getBrand()));
        upmap.put("model", EscapeUnescape.escape(DeviceInfoUtils.getPhoneModel()));
        upmap.put("sdk", DeviceInfoUtils.getSDKVersionNumber() + "");

        // tagId is already a String; appending "" also turns a null tagId into the text "null"
        // rather than dropping the key.
        upmap.put("tagid", tagId + "");
        upmap.put("type", isMine + "");
        upmap.put("minrid", minId + "");
        RetrofitUtils.apis.getProductNewsCommentList(upmap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<List<NewComment>>() {
                    @Override
                    public void onNext(@NotNull Bean<List<NewComment>> tBean) {
                        super.onNext(tBean);
                        // As in getNewsComments, code 0 gives one onFailure(100). Other codes
                        // except 1 give one onFailure(0).
                        if (tBean.getCode() == 0) {
                            getCommentsCallback.onFailure(100, tBean.getMsg());
                        } else if (tBean.getCode() != 1) {
                            getCommentsCallback.onFailure(0, tBean.getMsg());
                        }
                    }

                    @Override
                    public void success(List<NewComment> listBean) {
                        // Same result mapping as getNewsComments: an empty list gives code 0 with
                        // a new list, anything else gives 200 with the list itself.
                        if (listBean.size() == 0) {
                            getCommentsCallback.onSuccess(0, new ArrayList<>());
                        } else {
                            getCommentsCallback.onSuccess(200, listBean);
                        }

                    }
                });
    }

    /**
     * 评论投票
     *
     * @param articleId
     * @param rid
     * @param act
     * @param callback
     */
    public void postVote(long articleId, long rid, String act, final GetNewsCommentsContent callback) {

        // For a logged-out user the vote is still sent, with uid 0 and an empty usertoken, and the
        // server decides how to handle it.
        long userID = 0;
        String token = "";
        if (UserInfoDBHelper.isLogined()) {
            UserInfo user = UserInfoDBHelper.getUser();
            userID = user.getUser_id();
            token = user.getUser_token();
        }

        // Sends to the vote endpoint with act passed through unchanged. uid goes in as a long
        // through OkGo's numeric params overload, not as a string.
        PostRequest postVoteRequest = OkGo
                .post("https://api.newsapp.example/api/comments/postvotev3.ashx")
                .params("xaid", DeviceInfoUtils.getDevId())
                .params("udid", AppConfig.getUdid() + "")
                .params("sign", AppConfig.getSign() + "")
                .params("article_id", articleId + "")
                .params("rid", rid + "")
                .params("act", act)
                .params("cfrom", "android")
                .params("uid", userID)
                .params("usertoken", token);

        // No caller-side callback field here: the anonymous StringCallback captures the final
        // callback parameter, so overlapping votes don't interfere.
        postVoteRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // A server code of 1 maps to onSuccess(200, msg), and any other code to
                    // onSuccess(0, msg). onFailure is used only for transport errors, through
                    // onError.
                    if (jsonObject.getInt("code") == 1) {
                        callback.onSuccess(200, jsonObject.getString("msg"));
                    } else {
                        callback.onSuccess(0, jsonObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // onError runs when OkGo reports a failed request. The caller gets code 0 with no
            // message.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                callback.onFailure(0);
            }
        });
    }

    /**
     * Sends a request identical to postVote's, to the same endpoint with the same fields, and maps
     * the result the same way.
     */
    public void postChildVote(long articleId, long rid, String act, final GetNewsCommentsContent callback) {

        long userID = 0;
        String token = "";
        if (UserInfoDBHelper.isLogined()) {
            UserInfo user = UserInfoDBHelper.getUser();
            userID = user.getUser_id();
            token = user.getUser_token();
        }

        // articleId and rid reach the server exactly as in postVote; nothing in this request tells
        // a reply vote apart from a comment vote.
        PostRequest postVoteRequest = OkGo
                .post("https://api.newsapp.example/api/comments/postvotev3.ashx")
                .params("xaid", DeviceInfoUtils.getDevId())
                .params("udid", AppConfig.getUdid() + "")
                .params("sign", AppConfig.getSign() + "")
                .params("article_id", articleId + "")
                .params("rid", rid + "")
                .params("act", act)
                .params("cfrom", "android")
                .params("uid", userID)
                .params("usertoken", token);

        postVoteRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Same mapping as postVote: 1 becomes 200, and every other server code becomes
                    // 0 with the server's msg.
                    if (jsonObject.getInt("code") == 1) {
                        callback.onSuccess(200, jsonObject.getString("msg"));
                    } else {
                        callback.onSuccess(0, jsonObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                callback.onFailure(0);
            }
        });
    }

    /**
     * 排行投票
     *
     * @param tagid
     * @param rid
     * @param act
     * @param callback
     */
    public void postVoteTag(long tagid, long rid, String act, final GetNewsCommentsContent callback) {
        // Ranking vote: the same login lookup as postVote, but the target is identified by tagid
        // instead of article_id.
        long userID = 0;
        String token = "";
        if (UserInfoDBHelper.isLogined()) {
            UserInfo user = UserInfoDBHelper.getUser();
            userID = user.getUser_id();
            token = user.getUser_token();
        }

        // Uses the ranking vote endpoint. Apart from tagid replacing article_id, the fields match
        // postVote's.
        PostRequest postVoteRequest = OkGo
                .post("https://api.newsapp.example/api/comments/rankpostvotev4.ashx")
                .params("xaid", DeviceInfoUtils.getDevId())
                .params("udid", AppConfig.getUdid() + "")
                .params("sign", AppConfig.getSign() + "")
                .params("tagid", tagid + "")
                .params("rid", rid + "")
                .params("act", act)
                .params("cfrom", "android")
                .params("uid", userID)
                .params("usertoken", token);

        postVoteRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The raw body is logged before parsing. The log tag is shared with other handlers
                // in this class.
                Log.e("CustomPopupNormalDialog", response.body());
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.getInt("code") == 1) {
                        callback.onSuccess(200, jsonObject.getString("msg"));
                    } else {
                        callback.onSuccess(0, jsonObject.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Logs the exception when OkGo attached one, and otherwise the HTTP status and
                // body, then reports onFailure(0) in both cases.
                Throwable exception = response.getException();
                if (exception != null) {
                    // 在这里进行捕获和处理异常
                    Log.e("CustomPopupNormalDialog", "Error: " + exception.getMessage(), exception);
                } else {
                    // 如果没有异常信息，可以尝试获取其他信息
                    Log.e("CustomPopupNormalDialog", "Unknown error, response code: " + response.code() +
                            ", body: " + response.body());
                }
                callback.onFailure(0);
            }

        });
    }

    /**
     * 评论精选热榜
     *
     * @param day
     * @param callback
     */
    public void getHotComment(int day, final GetHotComment callback) {
        // Stored in the shared field used by the observer below. Only the hot-list call writes it.
        getHotCommentCallback = callback;
        long userID = 0;
        String token = "";
        // isLogined and getUser are each called more than once here. Both values come from the
        // same stored user.
        if (UserInfoDBHelper.isLogined()) {
            userID = UserInfoDBHelper.getUser().getUser_id();
            token = UserInfoDBHelper.getUser().getUser_token();
        }

        HashMap map = new HashMap<>();
        map.put("day", day + "");
        map.put("uid", userID + "");
        // Unlike putData, the usertoken key is left out entirely for a logged-out user, while uid
        // is still sent as "0".
        if (UserInfoDBHelper.isLogined()) {
            map.put("usertoken", token);
        }

        RetrofitUtils.apis
                .getHotCommentList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<List<NewComment>>() {
                    @Override
                    public void success(List<NewComment> listBean) {
                        // The list is passed on as received with code 200, with no empty-list
                        // substitution, so it may be empty or null.
                        getHotCommentCallback.onSuccess(200, listBean);
                    }

                    @Override
                    public void onNext(@NotNull Bean<List<NewComment>> listBean) {
                        super.onNext(listBean);
                        // Any code other than 1 calls the argument-less onFailure after
                        // NetObserver's own handling.
                        if (listBean.getCode() != 1) {
                            getHotCommentCallback.onFailure();
                        }
                    }
                });
    }

    /**
     * 评论新闻
     *
     * @param articleId
     * @param rid
     * @param content
     * @param callback
     */
    public void postComments(long articleId, long rid, String content, final PostNewsCommentsContent callback) {
        // Field-based callback: a second postComments call before this response arrives sends both
        // results to the newer callback.
        postNewsCommentsCallback = callback;

        // Form POST for a new comment or a reply. rid identifies the comment being answered, and 0
        // is what callers pass for a top-level comment.
        Request postCommentsRequest = OkGo.post("https://api.newsapp.example/api/comments/postcommentsv3.ashx");
        postCommentsRequest.params("xaid", DeviceInfoUtils.getDevId());
        postCommentsRequest.params("sign", AppConfig.getSign() + "");
        postCommentsRequest.params("article_id", articleId + "");
        postCommentsRequest.params("rid", rid + "");
        postCommentsRequest.params("content", content);
        postCommentsRequest.params("brand", EscapeUnescape.escape(DeviceInfoUtils.getBrand()));
        postCommentsRequest.params("model", EscapeUnescape.escape(DeviceInfoUtils.getPhoneModel()));
        // "version" carries the numeric app version code here, while the list requests send the
        // escaped version name.
        postCommentsRequest.params("version", DeviceInfoUtils.getAppVersionCode() + "");
        postCommentsRequest.params("sdk", DeviceInfoUtils.getSDKVersionNumber() + "");

        postCommentsRequest.params("action", "android");

        // The "dev" field is sent only when the hide-tail setting is on. When the setting is off
        // the key is left out.
        if (SettingDBHelper.getHideTail()) {
            String dev = "";
            try {
                // SystemProperties is not public API, so it is reached by reflection. Any
                // reflection failure falls into the catch below.
                Class<?> clazz = Class.forName("android.os.SystemProperties");
                Method getMethod = clazz.getDeclaredMethod("get", new Class<?>[]{String.class});
                String devOs = String.valueOf(getMethod.invoke(clazz, new Object[]{"hw_sc.build.os.enable"}));
                // A property value of "true" appends " HarmonyOS" to the trimmed model name.
                // Example: model " ABC-1 " gives "ABC-1 HarmonyOS", while any other value,
                // including "null", gives "ABC-1".
                if (devOs.equals("true")) {

                    dev = DeviceInfoUtils.getPhoneModel().trim() + " HarmonyOS";
                } else {
                    dev = DeviceInfoUtils.getPhoneModel().trim();
                }
                postCommentsRequest.params("dev", dev);
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the trimmed plain model name is still sent, so with hide-tail on this
                // method sends a dev value on every path.
                dev = DeviceInfoUtils.getPhoneModel().trim();
                postCommentsRequest.params("dev", dev);

            }
        }

        postCommentsRequest.params("cfrom", "android");

        // The user is read with no isLogined check first. Callers must make sure a user is stored,
        // because its fields are dereferenced directly below.
        UserInfo user = UserInfoDBHelper.getUser();
        postCommentsRequest.params("ausername", "");
        postCommentsRequest.params("username", EscapeUnescape.escape(user.getUser_Name()));
        postCommentsRequest.params("type", user.getUser_Platform_Name());
        postCommentsRequest.params("usertoken", user.getUser_token());
        // The show-location setting is sent as the string flag "1" or "0".
        if (SettingDBHelper.getShowLocation()) {
            postCommentsRequest.params("location", "1");
        } else {
            postCommentsRequest.params("location", "0");
        }

        if (user.getUser_Platform_Name().equals("weixin")) {
            // For a weixin UUID of x|y, the part after the first pipe, "y", is sent as uuid. A UUID
            // without a pipe, or without a second segment, is sent whole.
            if (user.getUser_UUID().contains("|")) {
                String[] phone = user.getUser_UUID().split("\\|");
                if (phone.length > 1) {
                    postCommentsRequest.params("uuid", user.getUser_UUID().split("\\|")[1]);
                } else {
                    postCommentsRequest.params("uuid", user.getUser_UUID());
                }
            } else {
                postCommentsRequest.params("uuid", user.getUser_UUID());
            }
        } else {
            postCommentsRequest.params("uuid", user.getUser_UUID());
        }
        // uid is read from the same stored user as the other identity fields, so they all describe
        // one account.
        postCommentsRequest.params("uid", user.getUser_id() + "");
        postCommentsRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String jsonStr = response.body();
                    final JSONObject obj = new JSONObject(jsonStr);
                    // The callback gets the raw server code, not the 200/0 mapping used by votes.
                    // Only code 1 parses "data" into a NewComment with Gson.
                    if (obj.getInt("code") == 1) {
                        final NewComment newsComment = new Gson().fromJson(obj.getJSONObject("data").toString(), NewComment.class);
                        postNewsCommentsCallback.onSuccess(obj.getInt("code"), obj.getString("msg"), newsComment);
                    } else {
                        // Any other server code passes a null comment, so callers must check code
                        // or null before using the comment.
                        postNewsCommentsCallback.onSuccess(obj.getInt("code"), obj.getString("msg"), null);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 评论新闻
     *
     * @param articleId
     * @param rid
     * @param content
     * @param pictureList
     * @param callback
     */
    public void postComments0(long articleId, long rid, String content, String pictureList, final PostNewsCommentsContent0 callback) {
        // Same flow as postComments, plus a picture list, and the callback also receives the raw
        // response body.
        postNewsCommentsCallback0 = callback;

        Request postCommentsRequest = OkGo.post("https://api.newsapp.example/api/comments/postcommentsv3.ashx");
        postCommentsRequest.params("xaid", DeviceInfoUtils.getDevId());
        postCommentsRequest.params("sign", AppConfig.getSign() + "");
        postCommentsRequest.params("article_id", articleId + "");
        postCommentsRequest.params("rid", rid + "");
        postCommentsRequest.params("content", content);
        postCommentsRequest.params("brand", EscapeUnescape.escape(DeviceInfoUtils.getBrand()));
        postCommentsRequest.params("model", EscapeUnescape.escape(DeviceInfoUtils.getPhoneModel()));
        postCommentsRequest.params("version", DeviceInfoUtils.getAppVersionCode() + "");
        postCommentsRequest.params("sdk", DeviceInfoUtils.getSDKVersionNumber() + "");
        //action
        postCommentsRequest.params("action", "android");
        //piclist
        postCommentsRequest.params("piclist", pictureList);

        // Same HarmonyOS check as postComments. Here a reflection failure is only printed, and no
        // dev field is added on that path.
        if (SettingDBHelper.getHideTail()) {
            String dev = "";
            try {
                Class<?> clazz = Class.forName("android.os.SystemProperties");
                Method getMethod = clazz.getDeclaredMethod("get", new Class<?>[]{String.class});
                String devOs = String.valueOf(getMethod.invoke(clazz, new Object[]{"hw_sc.build.os.enable"}));
                if (devOs.equals("true")) {

                    dev = DeviceInfoUtils.getPhoneModel().trim() + " HarmonyOS";
                } else {
                    dev = DeviceInfoUtils.getPhoneModel().trim();
                }
                postCommentsRequest.params("dev", dev);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        postCommentsRequest.params("cfrom", "android");

        UserInfo user = UserInfoDBHelper.getUser();
        postCommentsRequest.params("ausername", "");
        postCommentsRequest.params("username", EscapeUnescape.escape(user.getUser_Name()));
        postCommentsRequest.params("type", user.getUser_Platform_Name());
        postCommentsRequest.params("usertoken", user.getUser_token());
        if (SettingDBHelper.getShowLocation()) {
            postCommentsRequest.params("location", "1");
        } else {
            postCommentsRequest.params("location", "0");
        }

        // Same pipe-split rule as in postComments: for weixin accounts whose UUID has a second
        // segment, only that segment is sent as uuid.
        if (user.getUser_Platform_Name().equals("weixin")) {
            if (user.getUser_UUID().contains("|")) {
                String[] phone = user.getUser_UUID().split("\\|");
                if (phone.length > 1) {
                    postCommentsRequest.params("uuid", user.getUser_UUID().split("\\|")[1]);
                } else {
                    postCommentsRequest.params("uuid", user.getUser_UUID());
                }
            } else {
                postCommentsRequest.params("uuid", user.getUser_UUID());
            }
        } else {
            postCommentsRequest.params("uuid", user.getUser_UUID());
        }
        postCommentsRequest.params("uid", user.getUser_id() + "");
        postCommentsRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String jsonStr = response.body();
                    final JSONObject obj = new JSONObject(jsonStr);
                    // The raw body is passed alongside the parsed fields so callers can read
                    // response fields that NewComment does not map.
                    if (obj.getInt("code") == 1) {
                        final NewComment newsComment = new Gson().fromJson(obj.getJSONObject("data").toString(), NewComment.class);
                        // code here is the server's own value, 1 on this path, not a mapped 200.
                        postNewsCommentsCallback0.onSuccess(obj.getInt("code"), obj.getString("msg"), newsComment, response.body());
                    } else {
                        postNewsCommentsCallback0.onSuccess(obj.getInt("code"), obj.getString("msg"), null, response.body());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 评论新闻
     *
     * @param articleId
     * @param rid
     * @param content
     * @param pictureList
     * @param callback
     */
    public void postComments2(long articleId, long rid, String content, String pictureList, final PostNewsCommentsContent0 callback) {
        // Same request as postComments0 with one extra flag; the shared callback field is also the
        // one postComments0 and postProductComments write.
        postNewsCommentsCallback0 = callback;

        Request postCommentsRequest = OkGo.post("https://api.newsapp.example/api/comments/postcommentsv3.ashx");
        postCommentsRequest.params("xaid", DeviceInfoUtils.getDevId());
        postCommentsRequest.params("sign", AppConfig.getSign() + "");
        postCommentsRequest.params("article_id", articleId + "");
        postCommentsRequest.params("rid", rid + "");
        postCommentsRequest.params("content", content);
        postCommentsRequest.params("brand", EscapeUnescape.escape(DeviceInfoUtils.getBrand()));
        postCommentsRequest.params("model", EscapeUnescape.escape(DeviceInfoUtils.getPhoneModel()));
        postCommentsRequest.params("version", DeviceInfoUtils.getAppVersionCode() + "");
        postCommentsRequest.params("sdk", DeviceInfoUtils.getSDKVersionNumber() + "");
        //action
        postCommentsRequest.params("action", "android");
        //piclist
        postCommentsRequest.params("piclist", pictureList);

        // The extra field that sets this request apart from postComments0; its value is the fixed
        // string "1".
        postCommentsRequest.params("myreview", "1");

        // As in postComments0, a reflection failure adds no dev field.
        if (SettingDBHelper.getHideTail()) {
            String dev = "";
            try {
                Class<?> clazz = Class.forName("android.os.SystemProperties");
                Method getMethod = clazz.getDeclaredMethod("get", new Class<?>[]{String.class});
                String devOs = String.valueOf(getMethod.invoke(clazz, new Object[]{"hw_sc.build.os.enable"}));
                if (devOs.equals("true")) {

                    dev = DeviceInfoUtils.getPhoneModel().trim() + " HarmonyOS";
                } else {
                    dev = DeviceInfoUtils.getPhoneModel().trim();
                }
                postCommentsRequest.params("dev", dev);
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        postCommentsRequest.params("cfrom", "android");

        UserInfo user = UserInfoDBHelper.getUser();
        postCommentsRequest.params("ausername", "");
        postCommentsRequest.params("username", EscapeUnescape.escape(user.getUser_Name()));
        postCommentsRequest.params("type", user.getUser_Platform_Name());
        postCommentsRequest.params("usertoken", user.getUser_token());
        if (SettingDBHelper.getShowLocation()) {
            postCommentsRequest.params("location", "1");
        } else {
            postCommentsRequest.params("location", "0");
        }

        if (user.getUser_Platform_Name().equals("weixin")) {
            if (user.getUser_UUID().contains("|")) {
                String[] phone = user.getUser_UUID().split("\\|");
                if (phone.length > 1) {
                    postCommentsRequest.params("uuid", user.getUser_UUID().split("\\|")[1]);
                } else {
                    postCommentsRequest.params("uuid", user.getUser_UUID());
                }
            } else {
                postCommentsRequest.params("uuid", user.getUser_UUID());
            }
        } else {
            postCommentsRequest.params("uuid", user.getUser_UUID());
        }
        postCommentsRequest.params("uid", user.getUser_id() + "");
        postCommentsRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String jsonStr = response.body();
                    final JSONObject obj = new JSONObject(jsonStr);
                    if (obj.getInt("code") == 1) {
                        final NewComment newsComment = new Gson().fromJson(obj.getJSONObject("data").toString(), NewComment.class);
                        postNewsCommentsCallback0.onSuccess(obj.getInt("code"), obj.getString("msg"), newsComment, response.body());
                    } else {
                        postNewsCommentsCallback0.onSuccess(obj.getInt("code"), obj.getString("msg"), null, response.body());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 评论产品
     *
     * @param typeid
     * @param tagid
     * @param rid
     * @param content
     * @param callback
     */
    public void postProductComments(int typeid, long tagid, long rid, String content, final PostNewsCommentsContent0 callback) {
        // Product comment: a different endpoint, keyed by tagid and "Cid" instead of article_id,
        // with no picture list.
        postNewsCommentsCallback0 = callback;

        Request postCommentsRequest = OkGo.post("https://api.newsapp.example/api9/comments/postcomments.ashx");
        postCommentsRequest.params("xaid", DeviceInfoUtils.getDevId());
        postCommentsRequest.params("sign", AppConfig.getSign() + "");
        postCommentsRequest.params("tagid", tagid + "");
        postCommentsRequest.params("rid", rid + "");
        // typeid goes through OkGo's int params overload under the capitalised key "Cid".
        postCommentsRequest.params("Cid", typeid);
        postCommentsRequest.params("content", content);
        postCommentsRequest.params("brand", EscapeUnescape.escape(DeviceInfoUtils.getBrand()));
        postCommentsRequest.params("model", EscapeUnescape.escape(DeviceInfoUtils.getPhoneModel()));
        postCommentsRequest.params("version", DeviceInfoUtils.getAppVersionCode() + "");
        postCommentsRequest.params("sdk", DeviceInfoUtils.getSDKVersionNumber() + "");
        postCommentsRequest.params("action", "android");

        // Like postComments, the catch below still adds the plain trimmed model as dev when
        // reflection fails.
        if (SettingDBHelper.getHideTail()) {
            String dev = "";
            try {
                Class<?> clazz = Class.forName("android.os.SystemProperties");
                Method getMethod = clazz.getDeclaredMethod("get", new Class<?>[]{String.class});
                String devOs = String.valueOf(getMethod.invoke(clazz, new Object[]{"hw_sc.build.os.enable"}));
                if (devOs.equals("true")) {

                    dev = DeviceInfoUtils.getPhoneModel().trim() + " HarmonyOS";
                } else {
                    dev = DeviceInfoUtils.getPhoneModel().trim();
                }
                postCommentsRequest.params("dev", dev);
            } catch (Exception e) {
                e.printStackTrace();
                dev = DeviceInfoUtils.getPhoneModel().trim();
                postCommentsRequest.params("dev", dev);

            }
        }

        postCommentsRequest.params("cfrom", "android");

        // Needs a stored user, as in the other post methods, because its fields are read without a
        // login check.
        UserInfo user = UserInfoDBHelper.getUser();
        postCommentsRequest.params("ausername", "");
        postCommentsRequest.params("username", EscapeUnescape.escape(user.getUser_Name()));
        postCommentsRequest.params("type", user.getUser_Platform_Name());
        postCommentsRequest.params("usertoken", user.getUser_token());
        if (SettingDBHelper.getShowLocation()) {
            postCommentsRequest.params("location", "1");
        } else {
            postCommentsRequest.params("location", "0");
        }

        if (user.getUser_Platform_Name().equals("weixin")) {
            if (user.getUser_UUID().contains("|")) {
                String[] phone = user.getUser_UUID().split("\\|");
                if (phone.length > 1) {
                    postCommentsRequest.params("uuid", user.getUser_UUID().split("\\|")[1]);
                } else {
                    postCommentsRequest.params("uuid", user.getUser_UUID());
                }
            } else {
                postCommentsRequest.params("uuid", user.getUser_UUID());
            }
        } else {
            postCommentsRequest.params("uuid", user.getUser_UUID());
        }
        postCommentsRequest.params("uid", user.getUser_id() + "");
        postCommentsRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String jsonStr = response.body();
                    final JSONObject obj = new JSONObject(jsonStr);
                    // Same response handling as postComments0: the server code is passed through,
                    // and the parsed comment is given only for code 1.
                    if (obj.getInt("code") == 1) {
                        final NewComment newsComment = new Gson().fromJson(obj.getJSONObject("data").toString(), NewComment.class);
                        postNewsCommentsCallback0.onSuccess(obj.getInt("code"), obj.getString("msg"), newsComment, response.body());
                    } else {
                        postNewsCommentsCallback0.onSuccess(obj.getInt("code"), obj.getString("msg"), null, response.body());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 评论举报
     *
     * @param tid
     * @param rid
     * @param content
     * @param callback
     */
    public void postUserReport(long tid, long rid, String content, final GetNewsCommentsContent callback) {

        // Sorted map of tid, rid and uid handed to UserVerifyUtil. The same three values are also
        // set on the request directly.
        TreeMap<String, String> upmap = new TreeMap<>();
        upmap.put("tid", tid + "");
        upmap.put("rid", rid + "");
        upmap.put("uid", UserInfoDBHelper.getUser().getUser_id() + "");

        // Tagged with this helper instance, which lets OkGo cancel it by tag together with any
        // other request that uses the same tag.
        PostRequest postReportRequest = OkGo
                .post("https://api.newsapp.example/api/comments/userreport.ashx")
                .tag(this)
                .params("model", EscapeUnescape.escape(DeviceInfoUtils.getPhoneModel()))
                .params("version", DeviceInfoUtils.getAppVersionCode() + "")
                .params("cfrom", "android")
                .params("tid", tid + "")
                .params("rid", rid + "")
                .params("uid", UserInfoDBHelper.getUser().getUser_id() + "")
                .params("report_reason", content);

        // verifyUser runs after all other params are set and before execute, receiving both the
        // sorted map and the request.
        UserVerifyUtil.verifyUser(upmap, postReportRequest);
        postReportRequest.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // String.valueOf keeps the log call from getting a null body on failure. The
                // caller then receives onFailure(0).
                Log.e("CustomPopupNormalDialog", String.valueOf(response.body()));
                callback.onFailure(0);
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Any parsable body is reported as code 200 with the server's msg, whatever
                    // its code field says. Only transport errors reach onFailure.
                    callback.onSuccess(200, jsonObject.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取评论回复
     */
    public interface GetComments {

        /**
         * code is 200 for a non-empty list and 0 for an empty one. The list passed is never null
         * in the methods that check for null.
         */
        void onSuccess(int code, List<NewComment> newsComments);

        /**
         * code 100 comes from the list methods when the server code is 0; other failures use 0,
         * and getComment passes the fixed error string.
         */
        void onFailure(int code, String errorMsg);
    }

    /**
     * 评论精选热榜回调接口
     */
    public interface GetHotComment {
        /**
         * code is 200 on every call from getHotComment, and the list is passed on unchanged.
         */
        void onSuccess(int code, List<NewComment> newsComments);

        /**
         * Called with no details when the hot-list Bean's code is not 1.
         */
        void onFailure();
    }


    /**
     * Callback for getMyCommentsNum only.
     */
    public interface GetMyComments {
        /**
         * Called with code 200 and the count object exactly as the server's Bean delivered it.
         */
        void onSuccess(int code, MyCommentCount count);

        /**
         * code is 0 whenever the Bean's code is not 1.
         */
        void onFailure(int code);
    }

    /**
     * 投票、举报结果回调
     */
    public interface GetNewsCommentsContent {

        /**
         * For the vote methods, code is 200 when the server said 1 and 0 otherwise. For
         * postUserReport it is 200 whenever the body parses.
         */
        void onSuccess(int code, String msg);

        /**
         * Used for OkGo transport errors, and always with code 0 from the shown methods.
         */
        void onFailure(int code);
    }

    /**
     * Callback for postComments only.
     */
    public interface PostNewsCommentsContent {

        /**
         * code is the server's raw value. Comment is filled only when that value is 1 and is null
         * otherwise.
         */
        void onSuccess(int code, String msg, NewComment Comment);

        void onFailure(int code);
    }

    /**
     * Callback shared by postComments0, postComments2 and postProductComments, all of which store
     * it in the same field.
     */
    public interface PostNewsCommentsContent0 {

        /**
         * Like PostNewsCommentsContent, with the full response body appended as responseStr.
         */
        void onSuccess(int code, String msg, NewComment Comment, String responseStr);

        void onFailure(int code);
    }
}
