/*
 * Fetches, merges and posts article comments, and sends comment reports and votes, turning each
 * server reply into a call on one of the small callback interfaces at the bottom. Requests take
 * one of two paths: RetrofitUtils, either as RxJava observables zipped together or through a
 * NetObserver whose onNext checks the code, or direct OkGo requests whose JSON body is parsed by
 * hand. Most queries carry the same device fields (xaid, udid, sign, version, brand, model, sdk)
 * and add the login token only when UserInfoDBHelper reports a logged-in user. Many methods first
 * store their callback in an instance field that the response handler reads later. A second call
 * on the same instance therefore redirects an earlier request's pending reply. Lists are usually
 * delivered with code 200 when non-empty and code 0 when empty.
 */
package com.solsanix.news.client.logic;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solsanix.news.client.R;
import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.db.SettingDBHelper;
import com.solsanix.news.client.db.UserInfoDBHelper;
import com.solsanix.news.client.model.bean.Bean;
import com.solsanix.news.client.model.bean.CommentBack;
import com.solsanix.news.client.model.bean.MyCommentCount;
import com.solsanix.news.client.model.bean.NewComment;
import com.solsanix.news.client.model.bean.NewsComment;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.model.http.NetObserver;
import com.solsanix.news.client.model.http.RetrofitUtils;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.solsanix.news.client.util.encrypt.EscapeUnescape;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentsHelper {

    /**
     * Callback slots read by the response handlers at delivery time rather than captured per call;
     * each is overwritten by the next method that uses it.
     */
    PostNewsCommentsContent postContentCallback;
    GetNewsCommentsContent newsContentCallback;//举报 投票
    GetComments commentsCallback;
    GetHotComment hotCommentCallback;
    GetMyComments myCommentsCallback;

    /**
     * Resolved once when the class is initialised, so NewsApplication.sAppContext must already be
     * set before CommentsHelper is first touched. It is the single message given to every
     * list-fetch failure, whatever the cause.
     */
    private static final String commentsErrorMessage = NewsApplication.sAppContext.getResources().getString(R.string.news_comments_get_error);

    /**
     * Reassigned on every getComment call; the zip below subscribes to the values assigned just
     * before it, so these fields hold only the latest requests.
     */
    Observable<Bean<List<NewComment>>> commentsType3Observable;//精彩推荐评论
    Observable<Bean<List<NewComment>>> commentsType1Observable;//正常评论

    /**
     * Reassigned on every getArtcileComment call in the same way; type 3 uses the New list
     * endpoint, types 1 and 2 the plain one.
     */
    Observable<Bean<List<NewComment>>> articleCommentsType3Observable;//模块化精彩推荐评论
    Observable<Bean<List<NewComment>>> articleCommentsType1Observable;//模块化正常评论
    Observable<Bean<List<NewComment>>> articleCommentsType2Observable;//热门评论

    /**
     * Requests types 3, 1 and 2 for the same article and cursor and merges them into one list with
     * section marker entries. If any of the three requests fails, or the merge throws,
     * getComments.onFailure is called with code 0.
     */
    public void getArtcileComment(long articleId, long min, GetComments getComments) {


        // Each map is built separately because putData adds userid only for type 3, and only when
        // the user is logged in.
        HashMap map3 = putData(3, articleId, min);
        HashMap map1 = putData(1, articleId, min);
        HashMap map2 = putData(2, articleId, min);

        articleCommentsType3Observable = RetrofitUtils.apis.getNewsCommentListNew(map3);
        articleCommentsType1Observable = RetrofitUtils.apis.getNewsCommentList(map1);
        articleCommentsType2Observable = RetrofitUtils.apis.getNewsCommentList(map2);


        // zip calls apply once all three sources have each emitted one Bean; an error from any one
        // of them skips apply and goes to the error consumer.
        Observable.zip(articleCommentsType3Observable, articleCommentsType1Observable, articleCommentsType2Observable,
                new Function3<Bean<List<NewComment>>, Bean<List<NewComment>>
                        , Bean<List<NewComment>>, List<NewComment>>() {

                    @Override
                    public List<NewComment> apply(@NonNull Bean<List<NewComment>> bean
                            , @NonNull Bean<List<NewComment>> bean2
                            , @NonNull Bean<List<NewComment>> bean3) throws Exception {
                        List<NewComment> comments = bean.getData();
                        List<NewComment> normal = bean2.getData();
                        List<NewComment> hot = bean3.getData();

                        List<NewComment> dataList = new ArrayList<>();//最终要返回的数据
                        // Type 2 data is read with size() and no null check, so a null data field
                        // there throws inside apply and ends in onFailure. The hot section appears
                        // only when type 3 data is non-null. Example: hot has 2, type 3 has 3 of
                        // which one has ispass 1, normal has 4, giving [marker 1, h1, h2, marker
                        // 2, c1, c2, n1, n2, n3, n4], ten entries.
                        if (hot.size() > 0 && comments != null) {
                            // Index 0 on an empty list is the same as appending; the marker entry
                            // built with 1 heads the hot section.
                            dataList.add(0, new NewComment(1));
                            dataList.addAll(hot);
                        }
                        // A null data field in the type 3 response is treated like an empty list.
                        if (comments != null && comments.size() > 0) {//这个里面是精彩（推荐）评论
                            // A marker built with 2 is added in both branches, so the returned
                            // list always holds at least one entry.
                            dataList.add(new NewComment(2));//正常评论标志字符
                            for (NewComment comment : comments) {
                                // Only entries whose ispass is 0 are kept; all normal comments are
                                // appended without this filter.
                                if (comment.getIspass() == 0) {
                                    dataList.add(comment);
                                }
                            }
                            if (normal != null && normal.size() > 0) {//加上正常评论
                                dataList.addAll(normal);
                            }
                        } else {
                            dataList.add(new NewComment(2));
                            if (normal != null) {
                                dataList.addAll(normal);
                            }
                        }
                        return dataList;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//该方法执行在主线程
                .subscribe(new Consumer<List<NewComment>>() {

                    @Override
                    public void accept(List<NewComment> value) throws Exception {
                        if (value != null && value.size() > 0) {
                            getComments.onSuccess(200, value);
                        } else {
                            getComments.onSuccess(0, new ArrayList<>());
                        }

                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable value) throws Exception {
                        // The stack trace is printed, but the callback gets only the fixed
                        // resource message, not the exception text.
                        value.printStackTrace();
                        getComments.onFailure(0, commentsErrorMessage);
                    }
                });
    }


    /**
     * Loads replies under comment rid for one article, paging from minrid, which is sent as minid.
     */
    public void getArticleCommentsReplyList(long articleid, long minrid, long rid, GetComments getComments) {

        commentsCallback = getComments;
        HashMap data = new HashMap<String, String>();

        data.put("xaid", DeviceInfoUtils.getAndroidId());
        data.put("udid", AppConfig.getUdid() + "");
        data.put("sign", AppConfig.getSign() + "");
        data.put("version", EscapeUnescape.escape(DeviceInfoUtils.getAppVersionName()));
        data.put("brand", EscapeUnescape.escape(DeviceInfoUtils.getBrand()));
        data.put("model", EscapeUnescape.escape(DeviceInfoUtils.getMobileModel()));
        data.put("sdk", DeviceInfoUtils.getSDKVersionNumber() + "");

        // A logged-out user is sent as uid 0 with an empty token.
        int user_id = 0;
        String user_token = "";
        if (UserInfoDBHelper.isLogined()) {
            UserInfo userInfo = UserInfoDBHelper.getUser();
            user_id = userInfo.getUser_id();
            user_token = userInfo.getUser_token();
        }

        data.put("rid", rid + "");//评论ID
        data.put("minid", minrid + "");
        data.put("uid", user_id + "");
        data.put("usertoken", user_token);
        data.put("tid", articleid + "");
        // Non-1 codes are reported in onNext as onFailure(0) carrying the server message; success
        // maps a null or empty list to onSuccess(0) with a fresh list and a non-empty one to 200.
        RetrofitUtils.INSTANCE.getCommentReplyList(data,
                new NetObserver<List<NewComment>>() {

                    @Override
                    public void onNext(@NotNull Bean<List<NewComment>> t) {
                        super.onNext(t);

                        if (t.getCode() == 1) {
                        } else {
                            commentsCallback.onFailure(0, t.getMsg());
                        }
                    }

                    @Override
                    public void success(List<NewComment> t) {
                        if (t != null && t.size() > 0) {
                            commentsCallback.onSuccess(200, t);
                        } else {
                            commentsCallback.onSuccess(0, new ArrayList<>());
                        }
                    }
                }
        );

    }

    /**
     * Two-list variant without the type 2 list and without flag entries. Recommended comments with
     * ispass 0 come first, then normal comments. If either request fails, onFailure(0) is called.
     */
    public void getComment(long articleId, long min, GetComments getComments) {

        // Same request pair as getArtcileComment without type 2.
        HashMap map3 = putData(3, articleId, min);
        HashMap map1 = putData(1, articleId, min);

        commentsType3Observable = RetrofitUtils.apis.getNewsCommentListNew(map3);
        commentsType1Observable = RetrofitUtils.apis.getNewsCommentList(map1);

        Observable.zip(commentsType3Observable, commentsType1Observable,
                new BiFunction<Bean<List<NewComment>>, Bean<List<NewComment>>
                        , List<NewComment>>() {

                    @SuppressLint("CheckResult")
                    @Override
                    public List<NewComment> apply(@NonNull Bean<List<NewComment>> bean
                            , @NonNull Bean<List<NewComment>> bean2) throws Exception {
                        // Type 3 data is read with size() and no null check, so null data there
                        // throws and reaches onFailure(0). Example: three recommended comments
                        // with one ispass 1 plus two normal gives four entries; empty recommended
                        // data gives the normal list alone; both empty gives an empty list and
                        // onSuccess(0).
                        List<NewComment> hotComments = bean.getData();
                        List<NewComment> dataList = new ArrayList<>();
                        List<NewComment> normal = bean2.getData();
                        if (hotComments.size() > 0) {
                            for (NewComment comment : hotComments) {
                                if (comment.getIspass() == 0) {
                                    dataList.add(comment);
                                }
                            }
                            if (normal != null && normal.size() > 0) {
                                dataList.addAll(normal);
                            }
                        } else if (normal != null) {
                            dataList.addAll(normal);
                        }

                        return dataList;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//该方法执行在主线程
                .subscribe(new Consumer<List<NewComment>>() {

                    @Override
                    public void accept(List<NewComment> value) throws Exception {
                        if (value != null && value.size() > 0) {
                            getComments.onSuccess(200, value);
                        } else {
                            getComments.onSuccess(0, new ArrayList<>());
                        }
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable value) throws Exception {
                        value.printStackTrace();
                        getComments.onFailure(0, commentsErrorMessage);
                    }
                });

    }

    /**
     * Fetches one comment list of the given type through a NetObserver. Unlike getNewsCommentsAll,
     * it sends no uid field.
     */
    public void getNewsComments(long articleId, int type, long min, GetComments getComments) {
        commentsCallback = getComments;
        HashMap data = new HashMap<String, String>();

        data.put("xaid", DeviceInfoUtils.getAndroidId());
        data.put("udid", AppConfig.getUdid() + "");
        data.put("sign", AppConfig.getSign() + "");
        data.put("version", EscapeUnescape.escape(DeviceInfoUtils.getAppVersionName()));
        data.put("brand", EscapeUnescape.escape(DeviceInfoUtils.getBrand()));//品牌
        data.put("model", EscapeUnescape.escape(DeviceInfoUtils.getMobileModel()));//机型
        data.put("sdk", DeviceInfoUtils.getSDKVersionNumber() + "");

        String user_token = "";
        if (UserInfoDBHelper.isLogined()) {
            UserInfo userInfo = UserInfoDBHelper.getUser();
            user_token = userInfo.getUser_token();
            // userid is added only for type 3 with a logged-in user; for other types the token
            // alone identifies the user.
            if (type == 3) {
                data.put("userid", userInfo.getUser_id() + "");
            }
        }
        data.put("article_id", articleId + "");
        data.put("usertoken", user_token);
        data.put("type", type + "");
        data.put("minrid", min + "");


        RetrofitUtils.INSTANCE.getNewsCommentList(data,
                new NetObserver<List<NewComment>>() {
                    @Override
                    public void success(List<NewComment> t) {
                        // A non-empty list gives 200; an empty one gives code 0 with a fresh list
                        // rather than the server's list.
                        if (t.size() == 0) {
                            commentsCallback.onSuccess(0, new ArrayList<>());
                        } else {
                            commentsCallback.onSuccess(200, t);
                        }
                    }

                    @Override
                    public void onNext(@NotNull Bean<List<NewComment>> t) {
                        super.onNext(t);

                        // Every response code is logged under this tag before it is checked.
                        Log.e("helperhelper", "t.getCode()=" + t.getCode());
                        // A code of 0 reaches onFailure once, with 100. Any other code except 1
                        // gives onFailure(0).
                        if (t.getCode() == 0) {
                            commentsCallback.onFailure(100, t.getMsg());
                        } else if (t.getCode() == 1) {
                        } else {
                            commentsCallback.onFailure(0, t.getMsg());
                        }
                    }
                }
        );


    }

    /**
     * 新版精彩评论
     *
     * @param day
     * @param getComments
     */
    public void getHotComment(int day, GetHotComment getComments) {

        // Stored in a field like the others, so the latest getHotComment call owns the pending
        // reply.
        hotCommentCallback = getComments;

        // Logged-out users send uid 0 and an empty token; day is passed through as given.
        int user_id = 0;
        String user_token = "";

        if (UserInfoDBHelper.isLogined()) {
            UserInfo userInfo = UserInfoDBHelper.getUser();
            user_id = userInfo.getUser_id();
            user_token = userInfo.getUser_token();
        }


        HashMap data = new HashMap<String, String>();

        data.put("day", day + "");
        data.put("uid", user_id + "");
        data.put("usertoken", user_token);
        RetrofitUtils.INSTANCE.getHotCommentList(data,
                new NetObserver<List<NewsComment>>() {
                    @Override
                    public void success(List<NewsComment> t) {
                        // The list goes through unchanged with code 200, even when empty, unlike
                        // the other list methods.
                        hotCommentCallback.onSuccess(200, t);
                    }

                    @Override
                    public void onNext(@NotNull Bean<List<NewsComment>> t) {
                        super.onNext(t);
                        // Any code other than 1 gives onFailure(), which carries neither code nor
                        // message.
                        if (t.getCode() == 1) {
                        } else {
                            hotCommentCallback.onFailure();
                        }
                    }
                }
        );

    }


    /**
     * Same query as getNewsComments, plus uid, sent directly through OkGo. A non-1 code or an
     * empty array both become onSuccess(0) with an empty list. A network error or a JSON error
     * gives onFailure(0).
     */
    public void getNewsCommentsAll(long articleId, int type, long min, GetComments getComments) {
        // Built as a direct OkGo GET with its own fixed endpoint rather than through
        // RetrofitUtils, so the reply body is parsed by hand below.
        commentsCallback = getComments;
        String url = "https://comments-api.example/api8/comments/newscomments.ashx";

        com.lzy.okgo.request.GetRequest<String> requestParams =
                OkGo.get(url);

        requestParams.params("xaid", DeviceInfoUtils.getAndroidId())
                .params("udid", AppConfig.getUdid() + "")
                .params("sign", AppConfig.getSign() + "")
                .params("version", EscapeUnescape.escape(DeviceInfoUtils.getAppVersionName()))
                .params("brand", EscapeUnescape.escape(DeviceInfoUtils.getBrand()))//品牌
                .params("model", EscapeUnescape.escape(DeviceInfoUtils.getMobileModel()))//机型
                .params("sdk", DeviceInfoUtils.getSDKVersionNumber() + "");

        // uid is always sent, as 0 with an empty token when logged out; userid is added only for
        // type 3.
        int user_id = 0;
        String user_token = "";
        if (UserInfoDBHelper.isLogined()) {
            UserInfo userInfo = UserInfoDBHelper.getUser();
            user_id = userInfo.getUser_id();
            user_token = userInfo.getUser_token();
            if (type == 3) {
                requestParams.params("userid", "" + userInfo.getUser_id())
                ;
            }
        }
        requestParams.params("article_id", "" + articleId)
                .params("uid", "" + user_id)
                .params("usertoken", user_token)
                .params("type", "" + type)
                .params("minrid", "" + min);
        // The request runs asynchronously; exactly one of onSuccess or onError on this
        // StringCallback handles the result.
        requestParams.execute(
                new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            // data is read as an array before code is checked, so a response with
                            // no array under data throws JSONException and gets onFailure(0), even
                            // when code is not 1.
                            JSONArray ms = jsonObject.getJSONArray("data");
                            if (code == 1) {
                                // The anonymous TypeToken subclass keeps the generic element type
                                // so Gson builds NewComment objects rather than maps.
                                Type listtype = new TypeToken<ArrayList<NewComment>>() {
                                }.getType();
                                List<NewComment> list = (new Gson()).fromJson(ms.toString(), listtype);
                                if (list.size() > 0) {
                                    commentsCallback.onSuccess(200, list);
                                } else {
                                    commentsCallback.onSuccess(0, new ArrayList<>());
                                }
                            } else {
                                // A non-1 code is treated as an empty result, not a failure, so
                                // the caller cannot tell it apart from a truly empty page.
                                commentsCallback.onSuccess(0, new ArrayList<>());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            commentsCallback.onFailure(0, commentsErrorMessage);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network or HTTP errors give the same onFailure(0) as a parse error.
                        commentsCallback.onFailure(0, commentsErrorMessage);
                    }

                }
        );

    }

    /**
     * 原版我的评论
     *
     * @param articleId
     * @param type
     * @param min
     * @param getComments
     */
    public void getNewsCommentsAllmy(long articleId, int type, long min, GetComments getComments) {
        // Same parameters and reply handling as getNewsCommentsAll, sent to a different endpoint
        // path.
        commentsCallback = getComments;
        String url = "https://comments-api.example/api/comments/newscomments_my.ashx";
        com.lzy.okgo.request.GetRequest<String> requestParams =
                OkGo.get(url);

        requestParams.params("xaid", DeviceInfoUtils.getAndroidId())
                .params("udid", AppConfig.getUdid() + "")
                .params("sign", AppConfig.getSign() + "")
                .params("version", EscapeUnescape.escape(DeviceInfoUtils.getAppVersionName()))
                .params("brand", EscapeUnescape.escape(DeviceInfoUtils.getBrand()))//品牌
                .params("model", EscapeUnescape.escape(DeviceInfoUtils.getMobileModel()))//机型
                .params("sdk", DeviceInfoUtils.getSDKVersionNumber() + "");

        int user_id = 0;
        String user_token = "";
        if (UserInfoDBHelper.isLogined()) {
            UserInfo userInfo = UserInfoDBHelper.getUser();
            user_id = userInfo.getUser_id();
            user_token = userInfo.getUser_token();
            if (type == 3) {
                requestParams.params("userid", "" + userInfo.getUser_id())
                ;
            }
        }
        requestParams.params("article_id", "" + articleId)
                .params("uid", "" + user_id)
                .params("usertoken", user_token)
                .params("type", "" + type)
                .params("minrid", "" + min);
        requestParams.execute(
                new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            // As in getNewsCommentsAll, data is read as an array before code is
                            // checked, so a reply without a data array fails with onFailure(0)
                            // whatever its code.
                            JSONArray ms = jsonObject.getJSONArray("data");
                            if (code == 1) {
                                Type listtype = new TypeToken<ArrayList<NewComment>>() {
                                }.getType();
                                List<NewComment> list = (new Gson()).fromJson(ms.toString(), listtype);
                                if (list.size() > 0) {
                                    commentsCallback.onSuccess(200, list);
                                } else {
                                    commentsCallback.onSuccess(0, new ArrayList<>());
                                }
                            } else {
                                // Non-1 codes become an empty onSuccess(0), the same as an empty
                                // array.
                                commentsCallback.onSuccess(0, new ArrayList<>());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            commentsCallback.onFailure(0, commentsErrorMessage);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        commentsCallback.onFailure(0, commentsErrorMessage);
                    }

                }
        );

    }


    /**
     * 发表评论
     *
     * @param articleId
     */
    public void postComments(long articleId, long rid, String commentText, PostNewsCommentsContent getNewsCommentsContent) {
        // Posts a comment or, with a non-zero rid, presumably a reply; the result reaches the
        // callback only through onNext below.
        postContentCallback = getNewsCommentsContent;
        HashMap data = new HashMap<String, String>();
        data.put("xaid", DeviceInfoUtils.getAndroidId());
        data.put("sign", AppConfig.getSign() + "");
        data.put("article_id", articleId + "");
        data.put("rid", rid + "");
        // The comment text goes out unescaped, while username below is escaped.
        data.put("content", commentText);
        data.put("brand", EscapeUnescape.escape(DeviceInfoUtils.getBrand()));
        data.put("model", EscapeUnescape.escape(DeviceInfoUtils.getMobileModel()));
        // Here version is the numeric version code, not the escaped version name the query methods
        // send.
        data.put("version", DeviceInfoUtils.getAppVersionCode() + "");
        data.put("sdk", DeviceInfoUtils.getSDKVersionNumber() + "");
        data.put("action", "android");

        //鸿蒙
        if (SettingDBHelper.getHideTail()) {
            try {
                @SuppressLint("PrivateApi")
                // 创建 Class 类对象
                        Class<?> sp = Class.forName("android.os.SystemProperties");
                // 获取方法
                Method getMethod = sp.getDeclaredMethod("get", String.class);
                // 反射调用方法
                Object invoke = getMethod.invoke(sp, "hw_sc.build.os.enable");
                // String.valueOf turns a null result into "null", which fails the equals check and
                // gives the plain brand and model.
                String isHarmony = String.valueOf(invoke);
                if (isHarmony.equals("true")) {
                    // Only the model is trimmed; the brand is inserted as returned.
                    data.put("dev", DeviceInfoUtils.getBrand() + " " + DeviceInfoUtils.getMobileModel().trim() + " HarmonyOS");
                } else {
                    data.put("dev", DeviceInfoUtils.getBrand() + " " + DeviceInfoUtils.getMobileModel().trim());
                }
            } catch (Exception e) {
                // The exception is printed and swallowed, so posting continues without dev.
                e.printStackTrace();
            }
        }
        data.put("cfrom", "android");
        // There is no isLogined check here, unlike the query methods, so a stored user is a
        // precondition of posting.
        UserInfo userInfo = UserInfoDBHelper.getUser();
        data.put("ausername", "");
        data.put("username", EscapeUnescape.escape(userInfo.getUser_Name()));
        data.put("type", userInfo.getUser_Platform_Name());
        data.put("usertoken", userInfo.getUser_token());

        // location is "1" or "0" following the user's show-location setting.
        if (SettingDBHelper.getShowLocation()) {
            data.put("location", "1");
        } else {
            data.put("location", "0");
        }

        // For this platform, a UUID containing a pipe is cut to the part after the first pipe:
        // "a|b" and "a|b|c" both send "b". "a|" splits to one piece, so the whole "a|" is sent.
        if (userInfo.getUser_Platform_Name().equals("weixin") && userInfo.getUser_UUID().contains("|")) {
            String[] strs = userInfo.getUser_UUID().split("\\|");
            if (strs.length > 1) {
                data.put("uuid", userInfo.getUser_UUID().split("\\|")[1]);
            } else {
                data.put("uuid", userInfo.getUser_UUID());
            }
        } else {
            data.put("uuid", userInfo.getUser_UUID());
        }

        data.put("uid", userInfo.getUser_id() + "");
        RetrofitUtils.INSTANCE.postComment(data,
                new NetObserver<CommentBack>() {
                    // Left empty because the result, including the reply type, is taken from the
                    // full Bean in onNext.
                    @Override
                    public void success(CommentBack t) {

                    }

                    @Override
                    public void onNext(@NotNull Bean<CommentBack> t) {
                        super.onNext(t);
                        // Code 1 passes the server's type from data; any other code still calls
                        // onSuccess, with the server code and message and type 111. This method
                        // never calls postContentCallback.onFailure.
                        if (t.getCode() == 1) {
                            CommentBack commentBack_content = t.getData();
                            postContentCallback.onSuccess(t.getCode(), t.getMsg(), commentBack_content.getType());
                        } else {
                            postContentCallback.onSuccess(t.getCode(), t.getMsg(), 111);
                        }
                    }
                }
        );

    }

    /**
     * 提交新评论举报
     *
     * @param articleId
     * @param commentid
     */
    public void postUserReport(long articleId, long commentid, GetNewsCommentsContent getNewsCommentsContent) {
        // Reports comment commentid on one article; the user id comes from getUser without a login
        // check.
        newsContentCallback = getNewsCommentsContent;
        // tag(this) ties the request to this helper so OkGo can cancel it by that tag.
        com.lzy.okgo.request.PostRequest requestParams =
                OkGo.post("https://comments-api.example/api/2/comments/userreport").tag(this)
                        .params("xaid", DeviceInfoUtils.getAndroidId())
                        .params("udid", AppConfig.getUdid() + "")
                        .params("sign", AppConfig.getSign() + "");

        requestParams.params("article_id", "" + articleId);
        requestParams.params("rid", "" + commentid);
        requestParams.params("cfrom", "android");
        requestParams.params("userid", UserInfoDBHelper.getUser().getUser_id());
        requestParams.execute(new StringCallback() {

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                newsContentCallback.onFailure(0);
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Any parsable reply gives onSuccess(200) with its msg, whatever its code; a
                    // reply that is not JSON or has no msg only prints the exception and calls
                    // neither callback method.
                    newsContentCallback.onSuccess(1 * 200, jsonObject.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 投票
     *
     * @param articleId
     * @param commentid
     * @param act
     * @param getNewsCommentsContent
     */
    public void postVote(long articleId, long commentid, String act, GetNewsCommentsContent
            getNewsCommentsContent) {
        // Casts a vote of kind act on a comment; logged-out users are sent as uid 0 with an empty
        // token.
        newsContentCallback = getNewsCommentsContent;

        int user_id = 0;
        String user_token = "";
        if (UserInfoDBHelper.isLogined()) {
            UserInfo userInfo = UserInfoDBHelper.getUser();
            user_id = userInfo.getUser_id();
            user_token = userInfo.getUser_token();
        }

        OkGo.<String>post("https://comments-api" +
                ".example/api/comments/postvotev2.ashx")
                .params("xaid", DeviceInfoUtils.getAndroidId())
                .params("udid", AppConfig.getUdid() + "")
                .params("sign", AppConfig.getSign() + "")
                .params("article_id", "" + articleId)
                .params("rid", "" + commentid)
                .params("act", act)
                .params("cfrom", "android")
                .params("uid", user_id)
                .params("usertoken", user_token)
                .execute(
                        new StringCallback() {

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                newsContentCallback.onFailure(0);
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject jsonObject1;
                                    jsonObject1 = new JSONObject(response.body());
                                    int code = jsonObject1.getInt("code");
                                    // Code 1 maps to 200 and any other code to 0, both carrying
                                    // the server msg; a parse failure prints the exception and
                                    // calls no callback.
                                    if (code == 1) {
                                        newsContentCallback.onSuccess(1 * 200, jsonObject1.getString("msg"));
                                    } else {
                                        newsContentCallback.onSuccess(0, jsonObject1.getString("msg"));
                                    }
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }


                            }
                        }

                );

    }

    /**
     * The parameter shadows the field name, so it is copied into myCommentsCallback, which the
     * observer below reads.
     */
    public void getMyCommentsNum(long articleId, int userId, GetMyComments commentsCallback) {
        myCommentsCallback = commentsCallback;

        HashMap data = new HashMap<String, String>();
        data.put("article_id", articleId + "");
        data.put("userid", userId + "");
        RetrofitUtils.INSTANCE.getMyCommentCount(data,
                new NetObserver<MyCommentCount>() {

                    @Override
                    public void success(MyCommentCount t) {
                        // The count object goes through with 200 as delivered.
                        myCommentsCallback.onSuccess(200, t);
                    }

                    @Override
                    public void onNext(@NotNull Bean<MyCommentCount> t) {
                        super.onNext(t);
                        // Any code other than 1 gives onFailure(0).
                        if (t.getCode() == 1) {
                        } else {
                            myCommentsCallback.onFailure(0);
                        }
                    }
                }
        );

    }


    /**
     * Builds the query map shared by getArtcileComment and getComment. Example: logged out, type
     * 1, articleId 42, min 0 gives article_id "42", usertoken "", type "1", minrid "0" and no
     * userid. All values are strings, built by concatenation.
     */
    public static HashMap putData(int type, long articleId, long min) {
        HashMap data = new HashMap<String, String>();
        data.put("xaid", DeviceInfoUtils.getAndroidId());
        data.put("udid", AppConfig.getUdid() + "");
        data.put("sign", AppConfig.getSign() + "");
        data.put("version", EscapeUnescape.escape(DeviceInfoUtils.getAppVersionName()));
        data.put("brand", EscapeUnescape.escape(DeviceInfoUtils.getBrand()));
        data.put("model", EscapeUnescape.escape(DeviceInfoUtils.getMobileModel()));
        data.put("sdk", DeviceInfoUtils.getSDKVersionNumber() + "");

        String user_token = "";

        if (UserInfoDBHelper.isLogined()) {
            UserInfo userInfo = UserInfoDBHelper.getUser();
            user_token = userInfo.getUser_token();
            if (type == 3) {
                data.put("userid", userInfo.getUser_id() + "");
            }
        }
        data.put("article_id", articleId + "");
        data.put("usertoken", user_token);
        data.put("type", type + "");
        data.put("minrid", min + "");

        return data;
    }

    /**
     * 获取热门评论  精彩评论
     */
    public interface GetHotComment {
        /**
         * getHotComment always passes code 200 to onSuccess, and onFailure carries no detail.
         */
        void onSuccess(int code, List<NewsComment> comments);

        void onFailure();
    }

    /**
     * 获取评论回调
     */
    public interface GetComments {
        /**
         * onSuccess gets 200 for a non-empty list and 0 for an empty one; onFailure gets 0, or 100
         * when getNewsComments sees server code 0.
         */
        void onSuccess(int code, List<NewComment> comments);

        void onFailure(int code, String msg);
    }

    public interface GetMyComments {
        /**
         * Receives 200 with the count from getMyCommentsNum; onFailure receives 0.
         */
        void onSuccess(int code, MyCommentCount comments);

        void onFailure(int s);
    }

    /**
     * 发表评论返回
     */
    public interface PostNewsCommentsContent {
        /**
         * type is the server's value on code 1, or 111 for any other code, which also arrives here
         * rather than in onFailure.
         */
        void onSuccess(int code, String s, int type);

        void onFailure(int s);
    }

    /**
     * 反对，支持，举报返回
     */
    public interface GetNewsCommentsContent {
        /**
         * code is 200 on success and, for votes, 0 on a non-1 reply; onFailure gets 0 on network
         * errors.
         */
        void onSuccess(int code, String s);

        void onFailure(int s);
    }
}
