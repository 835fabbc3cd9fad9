/*
 * Asks the user to confirm one of three actions against another user and carries it out on
 * confirm. The constructor's type picks both the prompt in onCreate and the branch in
 * onConfirmClick. Type 1 reports the comment through NewCommentHelper, and types 2 and 3 call
 * banUser. banUser posts a request with OkGo after passing it to UserVerifyUtil.verifyUser. It
 * shows a toast only when the JSON reply has code 1. Cancel and outside taps just dismiss.
 */
package com.solsanix.news.client.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsanix.news.client.R;
import com.solsanix.news.client.comment.logic.NewCommentHelper;
import com.solsanix.news.client.http.UserVerifyUtil;
import com.solsanix.news.client.view.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论举报、拉黑、屏蔽用户的确认弹窗
 */
public class DialogCustom extends Dialog {
    /**
     * Selects prompt and action: 1 report, 2 blacklist, 3 block. Any other value leaves the prompt
     * empty and makes confirm only dismiss.
     */
    private int type;
    private Context context;
    private RelativeLayout tipLayout;
    long articleId;
    long commentId;
    private TextView tipsText;
    private TextView confirmButton;
    /**
     * Used only by types 2 and 3. commentId and articleId are used only by type 1.
     */
    int targetUserId;
    private TextView cancelButton;

    public DialogCustom(Context context, int type, int touid, long mCommentId, long mArticleId) {
        super(context);
        this.context = context;
        this.type = type;
        this.targetUserId = touid;
        this.commentId = mCommentId;
        this.articleId = mArticleId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pop_buy_coins);
        setCanceledOnTouchOutside(true);
        tipLayout = (RelativeLayout) findViewById(R.id.re_tip_dialog);
        tipsText = (TextView) findViewById(R.id.tv_tips);
        confirmButton = (TextView) findViewById(R.id.bt_confirm);
        cancelButton = (TextView) findViewById(R.id.bt_cancle);

        // Stays empty for a type outside 1 to 3, so the prompt shows no text.
        String text = "";
        switch (type) {
            case 1:
                text = "我要举报该网友的违规言论";
                break;
            case 2:
                text = "你真的要拉黑这位惹到你的用户吗？";
                break;
            case 3:
                text = "屏蔽该用户之后你将看不到其一切言论与文章";
                break;
        }

        tipsText.setText(text);
        confirmButton.setText("确定");
        cancelButton.setText("取消");


        findViewById(R.id.bt_cancle).setOnClickListener(view -> {
            onCancelClick(view);
        });


        findViewById(R.id.bt_confirm).setOnClickListener(view -> {
            onConfirmClick(view);

        });

        // 动画只创建，不启动
        ScaleAnimation mAnimation = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setDuration(200);

    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        // Dismisses first so the dialog closes at once while the request continues. The later
        // dismiss calls in each case then find the dialog already gone.
        dismiss();
        switch (type) {
            case 1:
                Log.e("CustomPopupNormalDialog", "postReport");
                NewCommentHelper newCommentHelper = new NewCommentHelper(context);
                newCommentHelper.postReport(getContext(), commentId, articleId);
                dismiss();
                //举报
                break;
            case 2:
                //拉黑这位伙伴
                banUser("add", 2, targetUserId);
                dismiss();
                break;
            case 3:
                //屏蔽这位用户
                banUser("add", 1, targetUserId);
                dismiss();
                break;
        }
    }

    /**
     * 屏蔽或者拉黑用户
     *
     * @param action    操作类型,add 为加入黑名单
     * @param type      1 是屏蔽,2 是拉黑
     * @param targetUid 要屏蔽或者拉黑的用户
     */
    private void banUser(String action, int type, int targetUid) {
        // The sorted map holds the same three fields the request sends, and it is handed to
        // UserVerifyUtil.verifyUser with the request.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("type", type + "");
        params.put("action", action);
        params.put("touid", targetUid + "");

        PostRequest<String> postRequest= OkGo.<String>post("https://passport.newsportal.example/v3/app/userBanCommentMessage.ashx")
                .params("action", action)
                .params("touid", targetUid + "");

        UserVerifyUtil.verifyUser(params, postRequest);

        // type is added to the request after verifyUser, while action and touid are added before.
        // The map given to verifyUser already holds all three.
        postRequest
                .params("type", type + "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // A null response or any code other than 1 gives no feedback. A body
                            // that is not JSON, or has no code key, is only logged.
                            if (response != null) {
                                JSONObject jsonObject = new JSONObject(response.body());
                                int code = jsonObject.getInt("code");
                                if (code == 1) {
                                    // This type is the parameter (1 block, 2 blacklist), which
                                    // shadows the field holding the dialog type. So a dialog of
                                    // type 3 reaches the block toast here.
                                    if (type == 1) {
                                        ToastUtil.showToast(context, "你已经屏蔽该用户", 500);
                                    } else {
                                        ToastUtil.showToast(context, "你已经拉黑该用户", 500);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    public interface onBtnClickListener {
        void onExit();

        void onAgree();
    }
}
