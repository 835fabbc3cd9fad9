/*
 * Handles what happens when a user taps a commenter or acts on a comment. A tap on a commenter is
 * checked for visibility and login, then opens a dialog to message the user, view their profile,
 * send a flower or throw an egg. Gifts go through UserHelper and are judged by the returned
 * cntPoint. Private chat first asks the server, with a signed POST, whether the target blocks
 * messages. Drafts are kept per article in CommSendExcepDBHelper, and reports run on a worker
 * thread whose result toast is posted back to the main looper.
 */
package com.solsanix.news.client.comment.logic;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.hjq.toast.ToastUtils;
import com.solsanix.news.client.R;
import com.solsanix.news.client.http.UserHelper;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.model.bean.CommSendExcep;
import com.solsanix.news.client.model.bean.NewComment;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.model.database.CommSendExcepDBHelper;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.model.http.RetrofitUtils;
import com.solsanix.news.client.user.ActivityPersonInfo;
import com.solsanix.news.client.user.message.ActivityWeChat;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.solsanix.news.client.util.StringUtil;
import com.solsanix.news.client.view.dialog.DialogBuryOrEgg;
import com.pelsaria.commonutils.encrypt.EscapeUnescape;
import com.pelsaria.commonutils.encrypt.MD5Util;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NewCommentHelper {
    /**
     * Every startActivity call and the dialog use this context, and it is the only state the
     * helper keeps.
     */
    private Context context;



    /**
     * The second argument is not stored; only the context is kept.
     */
    public NewCommentHelper(Context context, Object commentsHelper) {
        this.context = context;

    }

    public NewCommentHelper(Context context) {
        this.context = context;
    }


    /**
     * Neither the second nor the third argument is stored.
     */
    public NewCommentHelper(Context context, Object commentsHelper, CommSendExcep commSendExcep) {
        this.context = context;
    }

    /**
     * When userId equals the logged-in user's id, this opens the user's own profile with startFrom
     * 0 and no user_id extra. Any other id shows the dialog. Callers from visitUser have already
     * checked login, so getUser is expected to return a user here.
     */
    public void sendPrivateBuryOrEgg(long tid, int userId, String username) {
        if (userId != UserInfoDBHelper.getUser().getUser_id()) {
            new DialogBuryOrEgg(context, new DialogBuryOrEgg.onBtnClickListener() {
                @Override
                public void onSendMsg() {
                    // Each button checks login again when it is pressed, so a session lost while
                    // the dialog is open sends the user to the login screen.
                    if (UserInfoDBHelper.isLogined()) {
                        openPrivateChat(userId, username);
                    } else {
                        context.startActivity(new Intent(context, ActivityUserLogin.class));
                    }
                }

                @Override
                public void onToHisInfo() {
                    if (!UserInfoDBHelper.isLogined()) {
                        context.startActivity(new Intent(context, ActivityUserLogin.class));
                    } else {
                        // An id of 0 is treated as a user that does not exist.
                        if (userId != 0) {
                            Intent intent = new Intent(context, ActivityPersonInfo.class);
                            intent.putExtra("user_id", userId);
                            // startFrom 1 marks another user's profile, unlike the 0 passed for
                            // one's own profile further down.
                            intent.putExtra("startFrom", 1);
                            context.startActivity(intent);
                        } else {
                            showToast( "该用户不存在");
                        }
                    }
                }

                @Override
                public void sendFlower() {
                    if (!UserInfoDBHelper.isLogined()) {
                        Toast.makeText(context, "登录之后才能送鲜花哦", Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(context, ActivityUserLogin.class));
                    } else {
                        // Type 1 is a flower and -1 an egg. The article id goes through as rid and
                        // the username as content.
                        sendGiftOrEgg(1, userId, tid, username);
                    }
                }

                @Override
                public void sendEgg() {
                    if (!UserInfoDBHelper.isLogined()) {
                        showToast( "登录之后才能砸鸡蛋哦");
                        context.startActivity(new Intent(context, ActivityUserLogin.class));
                    } else {
                        sendGiftOrEgg(-1, userId, tid, username);
                    }
                }

                @Override
                public void onExit() {
                    Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT).show();
                }
            }).show();
        } else {
            Intent intent = new Intent(context, ActivityPersonInfo.class);
            intent.putExtra("startFrom", 0);
            context.startActivity(intent);
        }
    }



    /**
     * Does nothing at all when no one is logged in. The dialog callbacks check login before
     * calling, so that branch only matters if the session ends in between.
     */
    private void sendGiftOrEgg( final int type, final int toUserId, long rid, String content) {
        if (UserInfoDBHelper.isLogined()){
            final UserInfo user = UserInfoDBHelper.getUser();
            UserHelper userHelper = new UserHelper();
            userHelper.getStaus(user, type, toUserId, rid, content, new UserHelper.GetStaus() {
                @Override
                public void onSuccess(int code, int cntPoint) {
                    // cntPoint 1 means success; the toast names a cost of 1 point for a flower and
                    // 2 for an egg. 0 means too few points. -1 means the session has expired, so
                    // the local login is cleared and the login screen opens. Any other value, and
                    // the code argument, produce no feedback.
                    if (cntPoint==1){
                        if (type==1){
                            showToast(  "送花成功，积分-1");
                        }else {
                            showToast( "砸蛋成功，积分-2");
                        }
                    }else if (cntPoint==0){
                        showToast("积分不足，赚点积分再来送吧");
                    }else if (cntPoint==-1){
                        UserInfoDBHelper.logout2();
                        showToast( "您的登录已过期，请重新登录!");
                        context.startActivity(new Intent(context, ActivityUserLogin.class));
                    }
                }

                @Override
                public void onFailure() {
                    showToast("网络异常，请检查网络");
                }
            });
        }
    }



    /**
     * Only a server reply that does not ban messages opens ActivityWeChat. An empty body, a ban,
     * or a JSON error stops here without opening the chat.
     */
    private void openPrivateChat(int userId, String username){
        UserInfo user = UserInfoDBHelper.getUser();

        // Uses a Unix timestamp in seconds: 1234567890123 ms becomes "1234567890".
        final String time = System.currentTimeMillis()/1000 + "";
        final String nonce = StringUtil.getRadomString();
        // The TreeMap keeps keys sorted, so the signature covers the same six values sent as
        // request parameters, in key order. usersign itself is not part of the map it signs.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("uid", user.getUser_id() + "");
        treeMap.put("nonce", nonce);
        treeMap.put("timestamp", time);
        treeMap.put("token", user.getUser_token());
        treeMap.put("action", "get");
        treeMap.put("touid", userId + "");

        String url = "https://passport.mydrivers.com/v3/app/userBanCommentMessage.ashx";
        PostRequest<String> request = OkGo.<String>post(url)
                .params("action", "get");
        request.params("uid", user.getUser_id() + "")
                .params("nonce", nonce)
                .params("timestamp", time)
                .params("token", user.getUser_token())
                .params("touid", userId + "")
                .params("usersign", MD5Util.createSign(treeMap));

        request.execute(new StringCallback() {
            public void onSuccess(Response<String> response) {
                try {
                    // A missing "data" object or "message" key throws JSONException, which is only
                    // printed, so the user gets no feedback.
                    if (!response.body().equals("")) {
                        JSONObject jsonObject = new JSONObject(response.body());
                        boolean messageNoEnable = jsonObject.getJSONObject("data").getBoolean("message");//false表示正常  true表示禁止聊天
                        if (messageNoEnable) {
                            showToast("该用户禁止私信哦");
                        } else {
                            Intent intent = new Intent(context, ActivityWeChat.class);
                            intent.putExtra("user_id", userId);
                            intent.putExtra("username", username);
                            context.startActivity(intent);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    public void visitUser(List<NewComment> listComment, int viewPosition, long tid) {
        // The dialog (or one's own profile) opens only when Ausername is non-null and empty. A null
        // or non-empty value shows the shy-user toast.
        if (listComment.get(viewPosition).getAusername()!=null&&listComment.get(viewPosition).getAusername().equals("")) {
            if (UserInfoDBHelper.isLogined()) {
                int userid = listComment.get(viewPosition).getUserid();
                // A listed commenter with userid 0 gets the not-found toast instead of the dialog.
                if (userid != 0) {
                    sendPrivateBuryOrEgg(tid, listComment.get(viewPosition).getUserid(), listComment.get(viewPosition).getUsername());
                } else {
                    showToast( "该用户不存在");
                }
            } else {
                showToast("登录之后才能查看别人主页哦！");
                context.startActivity(new Intent(context, ActivityUserLogin.class));
            }
        } else {
            showToast( "此人比较害羞，不想让你看到TA");

        }
    }
    public void visitUser1(List<NewComment> listComment, int viewPosition, long tid) {
        // Same checks and outcomes as visitUser, step for step.
        if (listComment.get(viewPosition).getAusername()!=null&&listComment.get(viewPosition).getAusername().equals("")) {
            if (UserInfoDBHelper.isLogined()) {
                int userid = listComment.get(viewPosition).getUserid();
                if (userid != 0) {
                    sendPrivateBuryOrEgg(tid, listComment.get(viewPosition).getUserid(), listComment.get(viewPosition).getUsername());
                } else {
                    showToast( "该用户不存在");
                }
            } else {
                showToast("登录之后才能查看别人主页哦！");
                context.startActivity(new Intent(context, ActivityUserLogin.class));
            }
        } else {
            showToast( "此人比较害羞，不想让你看到TA");

        }
    }


    /**
     * The commSendExcep argument is replaced by the stored record for articleId. With a record
     * holding "abc", "abc" is returned. With a record whose content is empty, the passed
     * commentContent comes back unchanged. With no record, "" is returned.
     */
    public String getCommSendExcep(CommSendExcep commSendExcep, String commentContent, long articleId) {
        commSendExcep = CommSendExcepDBHelper.getCommSend(articleId);
        if (commSendExcep != null){
            if (!TextUtils.isEmpty(commSendExcep.getCommentContent())){
                commentContent = commSendExcep.getCommentContent();
            }
        }else{
            commentContent = "";
        }
        return commentContent;
    }
    /**
     * Non-empty content is written into the caller's object, which is then saved under articleId.
     * Null or empty content deletes the article's stored draft instead, because TextUtils.isEmpty
     * counts null as empty.
     */
    public void saveCommSendExcep(CommSendExcep commSendException, String content, long articleId, long rid, String imageUrl) {
            if (!TextUtils.isEmpty(content)) {
                commSendException.setCommentArticleId(articleId);
                commSendException.setCommentRid(rid);
                commSendException.setCommentContent(content);
                commSendException.setImageUrl(imageUrl);
                CommSendExcepDBHelper.saveCommSend(commSendException);
            }else {
                CommSendExcepDBHelper.cleanCommSend(articleId);
            }
    }
    /**
     * The login redirect uses the context passed here, not the field. The report runs on a new
     * thread because reportComment makes a blocking network call.
     */
    public void postReport(Context context, long rid, long tid) {
        if (UserInfoDBHelper.isLogined()) {
            new Thread(() -> reportComment(rid,tid)).start();
        } else {
            context.startActivity(new Intent(context, ActivityUserLogin.class));
        }
    }
    private void reportComment(long commentId, long articleId) {
        try {
            HashMap<String, String> param = new HashMap<>();
            // The phone model is escaped before sending. version and cfrom identify the app build
            // and platform.
            param.put("model", EscapeUnescape.escape(DeviceInfoUtils.getPhoneModel()));
            param.put("version", DeviceInfoUtils.getAppVersionCode() + "");
            param.put("cfrom", "android");

            param.put("tid", articleId + "");
            param.put("rid", commentId + "");
            param.put("uid", UserInfoDBHelper.getUser().getUser_id() + "");
            // Every report is sent with the same fixed reason text.
            param.put("report_reason", "其他问题");
            String url = "https://kkjapi.mydrivers.com/api/comments/userreport.ashx";
            // A synchronous Retrofit execute, so this must stay off the main thread.
            retrofit2.Response<ResponseBody> returnResponse = RetrofitUtils.apis.postRaw(url, param).execute();
            if (returnResponse.isSuccessful()) {
                if (returnResponse.body() != null) {
                    String returnResponse_string = returnResponse.body().string();
                    JSONObject jsonObject = new JSONObject(returnResponse_string);
                    // If the reply has no "msg" field, a default success text is shown.
                    String message = jsonObject.optString("msg", "举报成功");
                    // The toast is posted to the main looper because showToast touches views, and
                    // this code runs on the worker thread. A failed HTTP status or an exception
                    // only prints a stack trace, so the user sees no toast.
                    new Handler(Looper.getMainLooper()).post(() -> showToastOnUi(message));
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showToastOnUi(String message) {
        showToast(message);
    }

    /**
     * Sets ToastUtils' global view and gravity on every call, so this custom layout, centred and
     * offset 200 on y, also applies to toasts shown elsewhere afterwards.
     */
    public void showToast(String msg){
        ToastUtils.setView(R.layout.toast_custom_view);
        ToastUtils.setGravity(Gravity.CENTER, 0, 200);
        ToastUtils.show(msg);
    }
}
