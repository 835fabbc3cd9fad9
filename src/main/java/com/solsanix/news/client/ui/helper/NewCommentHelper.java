/*
 * Handles actions on a news comment and its author for one screen's Context. The visitUser methods
 * check the author's Ausername and the login state. They then call sendPrivateBuryOrEgg or
 * sendPrivateBuryOrEgg2, which either open the viewer's own profile or show DialogBuryOrEgg. That
 * dialog's callbacks send a flower or egg through sendFlowerOrEgg and UserHelper, or open the
 * author's profile or chat screen. postReport confirms a report in DialogInformAgainst and sends
 * it through the stored CommentsHelper. getCommSendExcep and saveCommSendExcep read and write an
 * unsent comment draft per article in CommSendExcepDBHelper.
 */
package com.solsanix.news.client.ui.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.hjq.toast.ToastUtils;
import com.solsanix.news.client.R;
import com.solsanix.news.client.db.CommSendExcepDBHelper;
import com.solsanix.news.client.db.UserInfoDBHelper;
import com.solsanix.news.client.logic.CommentsHelper;
import com.solsanix.news.client.logic.UserHelper;
import com.solsanix.news.client.model.bean.CommSendExcep;
import com.solsanix.news.client.model.bean.NewComment;
import com.solsanix.news.client.model.bean.NewsComment;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.ui.ActivityPersonInfo;
import com.solsanix.news.client.ui.activityUser.ActivityWeChat;
import com.solsanix.news.client.ui.login.ActivityUserLogin;
import com.solsanix.news.client.util.speech.MySyntherizer;
import com.solsanix.news.client.view.dialog.DialogBuryOrEgg;
import com.solsanix.news.client.view.dialog.DialogInformAgainst;

import java.util.List;

public class NewCommentHelper {

    /**
     * Used to build every dialog and start every activity here; the intents carry no
     * FLAG_ACTIVITY_NEW_TASK, so this needs to be an Activity context.
     */
    private Context context;
    /**
     * Set only by the constructors that take a CommentsHelper; postReport's confirm button calls
     * it, so that path needs an instance built with one.
     */
    private CommentsHelper commentsHelper;

    public NewCommentHelper(Context context, CommentsHelper commentsHelper,
                            CommSendExcep commSendExcep) {
        this.context=context;
        this.commentsHelper=commentsHelper;
    }

    /**
     * 送花or踩蛋
     *
     * @param status 1:送花   -1:踩蛋
     * @param userId  对方userid
     * @param rid     评论ID
     */
    private void sendFlowerOrEgg(final int status, final int userId, final long rid, String userName) {
        //status 1:送花   -1:踩蛋
        if (UserInfoDBHelper.isLogined()) {
            // Reached only with a login; when logged out the method returns without any feedback,
            // which is why each dialog callback checks isLogined itself before calling it.
            UserInfo my = UserInfoDBHelper.getUser();
            new UserHelper().getStaus(my, status, userId, rid, userName, new UserHelper.GetStaus() {
                @Override
                public void onSuccess(int response, int result) {
                    // result is the server outcome: 1 success, 0 not enough points, -1 session
                    // expired; any other value shows nothing.
                    if (result == 1) {
                        if (status == 1) {
                            showToast("送花成功，积分-1");

                        } else {
                            showToast("砸蛋成功，积分-2");
                        }

                    } else if (result == 0) {
                        showToast("积分不足，赚点积分再来送吧");

                    } else if (result == -1) {
                        //没有登录
                        UserInfoDBHelper.logout2();   //数据库存储的登录信息，退出
                        showToast("您的登录已过期，请重新登录!");
                        // The stored login was cleared just before, so the login screen starts
                        // from a logged-out state and a fresh login replaces the expired one.
                        context.startActivity(new Intent(context, ActivityUserLogin.class));
                    }
                }

                @Override
                public void onFailure() {
                    // A failed request only shows a network warning; nothing is retried.
                    showToast("网络异常，请检查网络");
                }
            });
        }
    }

    /**
     * 评论，CommSend排除异常重发情况
     *
     * @param commSendExcep
     * @param SensutiveContent 输入的评论内容
     * @param aid              文章ID
     * @return 评论内容
     */
    public String getCommSendExcep(CommSendExcep commSendExcep, String SensutiveContent, long aid) {
        String commestr;
        // Reads the draft that saveCommSendExcep stored for article aid. The result is the stored
        // text if it is non-empty, else SensutiveContent when a record exists with empty text,
        // else an empty string. Example: with no record for aid 42 the result is "" even if
        // SensutiveContent is "hi".
        commSendExcep = CommSendExcepDBHelper.getCommSend(aid);
        if (commSendExcep != null) {
            if (!TextUtils.isEmpty(commSendExcep.getCommentContent()))
                commestr = commSendExcep.getCommentContent();
            else
                commestr = SensutiveContent;
        } else
            commestr = "";
        return commestr;
    }


    /**
     * Leaves commentsHelper null, so use this constructor only where postReport is not needed.
     */
    public NewCommentHelper(Context context) {
        this.context = context;
    }

    /**
     * 举报评论
     *
     * @param reportedUpid
     * @param articleId
     */
    public void postReport(Context context, long reportedUpid, String piaritycontent, long articleId) {
        // Logged-out users go straight to the login screen without seeing the dialog.
        if (UserInfoDBHelper.isLogined()) {
            final long upId = reportedUpid;
            final long id = articleId;
            // The reported content is concatenated onto an empty string, so a null value is shown
            // as the text null instead of failing.
            new DialogInformAgainst(context, new DialogInformAgainst.onBtnClickListener() {
                @Override
                public void onExit() {
                    //用户点击了“不举报了”，提示取消
                    showToast("取消举报");
                }

                @Override
                public void onSure() {
                    //用户点击了确定举报键
                    commentsHelper.postUserReport(id, upId, new CommentsHelper.GetNewsCommentsContent() {
                        @Override
                        public void onSuccess(int status, String msg) {
                            // The server's message is shown as-is whatever the status; a failed
                            // request shows nothing.
                            showToast(msg);
                        }

                        @Override
                        public void onFailure(int currentPage) {

                        }
                    });

                }
            }, "确定举报", "不举报了", "" + piaritycontent).show();

        } else {
            context.startActivity(new Intent(context, ActivityUserLogin.class));
        }
    }

    public NewCommentHelper(Context context, CommentsHelper commentsHelper) {
        this.context = context;
        this.commentsHelper = commentsHelper;
    }

    /**
     * 退出写评论存数据库
     */
    public void saveCommSendExcep(CommSendExcep commSendExcep, String commentContent,
                                  long id, long rid) {
        // TextUtils.isEmpty treats null and "" alike, so leaving with no text deletes the saved
        // draft for article id instead of storing an empty one.
        if (!TextUtils.isEmpty(commentContent)) {
            // Fills the caller's object in place before saving, so that instance carries the new
            // id, rid and text afterwards.
            commSendExcep.setCommentArticleId(id);
            commSendExcep.setCommentRid(rid);
            commSendExcep.setCommentContent(commentContent);
            CommSendExcepDBHelper.saveCommSend(commSendExcep);
        } else
            CommSendExcepDBHelper.cleanCommSend(id);
    }

    /**
     * 新闻文章评论点击三个点后私信
     *
     * @param rid
     * @param userid
     * @param username
     */
    public void sendPrivateBuryOrEgg(final long rid, final int userid,
                                     final String username) {
        // visitUser calls this only after isLogined, so getUser has a user to compare with;
        // matching ids skip the dialog and open the viewer's own profile.
        if (userid != UserInfoDBHelper.getUser().getUser_id()) {
            DialogBuryOrEgg d = new DialogBuryOrEgg(context, new DialogBuryOrEgg.onBtnClickListener() {
                @Override
                public void sendEgg() {
                    // Each callback checks the login itself and redirects to the login screen,
                    // since sendFlowerOrEgg would otherwise return silently.
                    if (!UserInfoDBHelper.isLogined()) {
                        showToast("登录之后才能砸鸡蛋哦");
                        context.startActivity(new Intent(context, ActivityUserLogin.class));
                    } else
                        sendFlowerOrEgg(-1, userid, rid, username);
                }

                @Override
                public void sendFlower() {
                    if (!UserInfoDBHelper.isLogined()) {
                        // Uses a plain Toast rather than showToast, so this message has the system
                        // look and position.
                        Toast.makeText(context, "登录之后才能送鲜花哦", Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(context, ActivityUserLogin.class));
                    } else
                        sendFlowerOrEgg(1, userid, rid, username);
                }

                @Override
                public void onExit() {
                    Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onToHisInfo() {
                    if(!UserInfoDBHelper.isLogined()) {
                        context.startActivity(new Intent(context, ActivityUserLogin.class));
                    } else if (userid != 0) {
                        // A userid of 0 is treated as no account and gets a notice instead of a
                        // profile. startFrom 1 is used for another user's profile; the own-profile
                        // branch below uses 0.
                        Intent intent2me = new Intent(context, ActivityPersonInfo.class);
                        intent2me.putExtra("user_id", userid);
                        intent2me.putExtra("startFrom", 1);
                        context.startActivity(intent2me);
                    } else {
                        showToast("该用户不存在");
                    }
                }

                @Override
                public void onSendMsg() {
                    if (!UserInfoDBHelper.isLogined()) {
                        context.startActivity(new Intent(context, ActivityUserLogin.class));
                    } else {
                        // Opens the chat screen with the author's id and name as the extras
                        // user_id and username.
                        Intent intent = new Intent(context, ActivityWeChat.class);
                        intent.putExtra("user_id", userid);
                        intent.putExtra("username", username);
                        context.startActivity(intent);
                    }
                }
            });
            d.show();
        } else  {
            //自己查看自己
            Intent intent3me = new Intent(context, ActivityPersonInfo.class);
            // No user_id extra is passed for the viewer's own profile; startFrom 0 marks this
            // case.
            intent3me.putExtra("startFrom", 0);
            context.startActivity(intent3me);
        }
    }

    /**
     * 新闻语音合成点击三个点后私信
     * @param rid
     * @param userid
     * @param username
     */
    public void sendPrivateBuryOrEgg2(final long rid, final int userid,
                                      final String username, final MySyntherizer mSynthesizer) {
        // Same flow as sendPrivateBuryOrEgg, except that opening the author's profile first
        // releases the given speech synthesizer.
        if (userid != UserInfoDBHelper.getUser().getUser_id()) {
            DialogBuryOrEgg d = new DialogBuryOrEgg(context, new DialogBuryOrEgg.onBtnClickListener() {
                @Override
                public void sendEgg() {
                    if (!UserInfoDBHelper.isLogined()) {
                        showToast("登录之后才能砸鸡蛋哦");
                        context.startActivity(new Intent(context, ActivityUserLogin.class));
                    } else
                        sendFlowerOrEgg(-1, userid, rid, username);
                }

                @Override
                public void sendFlower() {
                    if (!UserInfoDBHelper.isLogined()) {
                        Toast.makeText(context, "登录之后才能送鲜花哦", Toast.LENGTH_SHORT).show();
                        context.startActivity(new Intent(context, ActivityUserLogin.class));
                    } else
                        sendFlowerOrEgg(1, userid, rid, username);
                }

                @Override
                public void onExit() {
                    Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onToHisInfo() {
                    // Released even when the next step redirects to login instead; a null
                    // synthesizer is skipped, and the chat callback below does not release it.
                    if (mSynthesizer != null) {
                        mSynthesizer.release();
                    }

                    if(!UserInfoDBHelper.isLogined()) {
                        context.startActivity(new Intent(context, ActivityUserLogin.class));
                    } else if (userid != 0) {
                        Intent intent2me = new Intent(context, ActivityPersonInfo.class);
                        intent2me.putExtra("user_id", userid);
                        intent2me.putExtra("startFrom", 1);
                        context.startActivity(intent2me);
                    } else {
                        showToast("该用户不存在");
                    }
                }

                @Override
                public void onSendMsg() {
                    if (!UserInfoDBHelper.isLogined()) {
                        context.startActivity(new Intent(context, ActivityUserLogin.class));
                    } else {
                        Intent intent = new Intent(context, ActivityWeChat.class);
                        intent.putExtra("user_id", userid);
                        intent.putExtra("username", username);
                        context.startActivity(intent);
                    }
                }
            });
            d.show();
        } else  {
            //自己查看自己
            Intent intent3me = new Intent(context, ActivityPersonInfo.class);
            intent3me.putExtra("startFrom", 0);
            context.startActivity(intent3me);
        }
    }

    public void showToast(String message) {
        // Applies the custom layout and a bottom position offset by 200 before showing each
        // message.
        ToastUtils.setView(R.layout.toast_custom_view);
        ToastUtils.setGravity(Gravity.BOTTOM, 0, 200);
        ToastUtils.show(message);
    }

    /**
     * Opens the author menu only when the comment's Ausername is non-null and empty. A null or
     * non-empty value shows the hidden-profile notice, and logged-out viewers are sent to login.
     * position must index into the list. Example: Ausername "" with a login calls
     * sendPrivateBuryOrEgg(rid, userid, username).
     */
    public void visitUser(List<NewComment> newComment, int position, long rid) {
        if (newComment.get(position).getAusername() != null) {
            // The inner if/else is the whole body of this unbraced if, so the else that follows
            // belongs to the empty-name test, not to the login test.
            if (newComment.get(position).getAusername().equals(""))
                if (UserInfoDBHelper.isLogined()) { //私信
                    sendPrivateBuryOrEgg(rid, newComment.get(position).getUserid(), newComment.get(position).getUsername());
                } else {
                    showToast("登录之后才能查看别人主页哦！");
                    context.startActivity(new Intent(context, ActivityUserLogin.class));
                }
            else {
                showToast("此人比较害羞，不想让你看到TA");
            }
        } else {
            showToast("此人比较害羞，不想让你看到TA");
        }
    }

    public void visitUser1(List<NewsComment> newsComment, int position, long rid) {
        // Same checks as visitUser, for NewsComment items read through getAUserName.
        if (newsComment.get(position).getAUserName() != null) {
            if (newsComment.get(position).getAUserName().equals(""))
                if (UserInfoDBHelper.isLogined()) { //私信
                    sendPrivateBuryOrEgg(rid, newsComment.get(position).getUserid(), newsComment.get(position).getUsername());
                } else {
                    showToast("登录之后才能查看别人主页哦！");
                    context.startActivity(new Intent(context, ActivityUserLogin.class));
                }
            else {
                showToast("此人比较害羞，不想让你看到TA");
            }
        } else {
            showToast("此人比较害羞，不想让你看到TA");
        }
    }

    /**
     * 语音合成的监听事件
     * @param newComment
     * @param position
     * @param rid
     * @param mSynthesizer
     */
    public void visitUser2(List<NewComment> newComment, int position, long rid,
                           MySyntherizer mSynthesizer) {
        // Same as visitUser, but passes mSynthesizer on so sendPrivateBuryOrEgg2 can release it
        // before a profile opens.
        if (newComment.get(position).getAusername() != null) {
            if (newComment.get(position).getAusername().equals(""))
                if (UserInfoDBHelper.isLogined()) { // 私信
                    sendPrivateBuryOrEgg2(rid, newComment.get(position).getUserid(),
                            newComment.get(position).getUsername(), mSynthesizer);
                } else {
                    showToast("登录之后才能查看别人主页哦！");
                    context.startActivity(new Intent(context, ActivityUserLogin.class));
                }
            else {
                showToast("此人比较害羞，不想让你看到TA");
            }
        } else {
            showToast("此人比较害羞，不想让你看到TA");
        }
    }
}
