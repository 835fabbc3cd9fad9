/*
 * Shows a centered confirmation popup before reporting, blocking or muting a commenter. mType
 * chooses both the tip text set in onCreate and the action the confirm button runs. Reporting goes
 * through NewCommentHelper.postReport. Blocking and muting go through postUserAction, which posts
 * an "add" action for the target user and shows a toast only when the server answers code 1.
 * Cancel only dismisses.
 */
package com.solsanix.news.client.view.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solsanix.news.client.R;
import com.solsanix.news.client.comment.logic.NewCommentHelper;
import com.solsanix.news.client.http.UserVerifyUtil;
import com.solsanix.news.client.view.ToastUtil;
import com.lxj.xpopup.core.CenterPopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用弹出框
 */
public class CustomPopupNormalDialog extends CenterPopupView {

    // 1表示举报，2表示拉黑，3表示屏蔽
    int mType;
    long mId;
    long mArticle_id;
    Context mContext;
    int mUserid;

    /**
     * commentId is kept in mId and articleId in mArticle_id. Case 1 passes them to postReport in that
     * order.
     */
    public CustomPopupNormalDialog(@NonNull Context context, int type, int userid, long commentId, long articleId) {
        super(context);
        mContext = context;
        mType = type;
        mUserid = userid;
        mId = commentId;
        mArticle_id = articleId;
    }


    @Override
    public int getImplLayoutId() {
        // Reuses the coin purchase layout; onCreate relabels its two buttons and replaces the tip
        // text.
        return R.layout.pop_buy_coins;
    }


    private void onCancelClick(View view) {
        dismiss();
    }


    /**
     * type, action and touid all go into the verify map, but type is added to the request only
     * after verifyUser has run. The reply is handled asynchronously, and a null response, any code
     * other than 1 or bad JSON produces no toast.
     */
    private void postUserAction(String action, int type, int userID) {
        TreeMap<String, String> verify = new TreeMap<String, String>();
        verify.put("type", type + "");
        verify.put("action", action);
        verify.put("touid", userID + "");
        PostRequest<String> postRequest = OkGo.<String>post("https://passport.mydrivers.com/v3/app/userBanCommentMessage.ashx")
                .params("action", action)
                .params("touid", userID + "");
        UserVerifyUtil.verifyUser(verify, postRequest);
        postRequest.params("type", type + "");
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (response != null) {
                        JSONObject jsonObject = new JSONObject(response.body());
                        if (jsonObject.getInt("code") == 1) {
                            // Type 1 shows the mute message. Any other type shows the block
                            // message.
                            if (type == 1)
                                ToastUtil.showToast(mContext, "你已经屏蔽该用户", 500);
                            else ToastUtil.showToast(mContext, "你已经拉黑该用户", 500);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView bt_buy = findViewById(R.id.bt_buy);
        TextView bt_cancle = findViewById(R.id.bt_cancle);
        // An mType outside 1 to 3 leaves the tip empty and makes the confirm button do nothing, so
        // the popup stays open until cancel is pressed.
        String tip = "";
        switch (mType) {
            case 1:
                tip = "我要举报该网友的违规言论，本次举报将扣除";
                break;
            case 2:
                tip = "你真的要拉黑这位惹到你的用户吗？";
                break;
            case 3:
                tip = "屏蔽该用户之后你将看不到其一切言论与文章";
                break;
            default:
                break;
        }
        TextView tv_tips = findViewById(R.id.tv_tips);
        tv_tips.setText(tip);
        bt_buy.setText("确定");
        bt_cancle.setText("取消");
        bt_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialog type 3 sends type 1 and type 2 sends type 2, so the numbers do not
                // match mType. In every case dismiss runs without waiting for the reply, so a
                // failure shows nothing.
                switch (mType) {
                    case 1:
                        Log.e("CustomPopupNormalDialog", "postReport");
                        NewCommentHelper helper = new NewCommentHelper(mContext);
                        // getContext() comes from the popup view, while the helper itself is built
                        // from mContext.
                        helper.postReport(getContext(), mId, mArticle_id);
                        dismiss();
                        break;

                    case 3:
                        // mUserid, the commenter being acted on, is sent as touid.
                        postUserAction("add", 1, mUserid);
                        dismiss();

                        break;

                    case 2:
                        postUserAction("add", 2, mUserid);

                        dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        // Cancel dismisses without sending any request.
        bt_cancle.setOnClickListener(this::onCancelClick);
    }
}
