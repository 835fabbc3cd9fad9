/*
 * Shows a centered popup that lets the current user give a flower or an egg to another user, or
 * sends them off to buy more when they have none. onCreate reads the locally stored count, fills
 * the labels and sets isSend. onSendClick then uses isSend to choose between sending a gift and
 * opening ActivityCoinsMain. sendGift posts the gift and, on server code 1, fetches the user's
 * profile again and writes the new score, coins, flower and egg counts back to UserInfoDBHelper.
 */
package com.solsanix.news.client.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solsanix.news.client.R;
import com.solsanix.news.client.coins.ActivityCoinsMain;
import com.solsanix.news.client.http.UserInfoEditorHelper;
import com.solsanix.news.client.http.UserVerifyUtil;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.view.ToastUtil;
import com.lxj.xpopup.core.CenterPopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomPopupGift extends CenterPopupView {
    /**
     * Gets onSure right after a send is started. It is used without a null check, so callers must
     * pass a listener.
     */
    private onBtnClickListener clickListener;
    // 4表示送鲜花，5表示送鸡蛋
    int mType;
    long mId;
    Context mContext;
    int mUserid;
    String mUsername;
    /**
     * Starts true and is cleared only in onCreate when the stored count is zero or less, which
     * turns the button into a purchase link.
     */
    boolean isSend = true;

    /**
     * ctype becomes mType, and the long named type is stored in mId. userid and username identify
     * the gift recipient.
     */
    public CustomPopupGift(@NonNull Context context, int ctype, int userid, String username, long type, onBtnClickListener onBtnClickListener) {
        super(context);
        mContext = context;
        mType = ctype;
        mUserid = userid;
        mId = type;
        mUsername = username;
        clickListener = onBtnClickListener;

    }


    @Override
    public int getImplLayoutId() {
        return R.layout.pop_gift_to_user;
    }



    /**
     * type is the server option id, 1 for flower and 2 for egg, not mType. The request goes
     * through UserVerifyUtil.verifyUser with an empty verify map before execute. The reply arrives
     * asynchronously, after the popup has already been dismissed.
     */
    private void sendGift(int type, String userName, int userId) {
        TreeMap<String, String> verify = new TreeMap<>();
        PostRequest<String> loginRequest = OkGo.post("https://passport.mydrivers.com/V2/app/useroperation.aspx?fr=2");
        loginRequest.params("to_optionid", type + "");
        loginRequest.params("to_userid", userId + "");
        loginRequest.params("to_username", userName);
        UserVerifyUtil.verifyUser(verify, loginRequest);
        loginRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response != null) {
                    try {
                        JSONObject obj = new JSONObject(response.body());
                        // Only code 1 counts as success, so its msg is shown and the counts are
                        // refreshed. A null response or any other code shows nothing, and
                        // unparsable JSON only prints a stack trace.
                        if (obj.getInt("code") == 1) {
                            ToastUtil.showToast(mContext, obj.getString("msg"), 500);
                            UserInfoEditorHelper editorHelper = new UserInfoEditorHelper();

                            // Refreshes the logged-in user's own profile, not the recipient's. A
                            // result other than code 200, or onFailure, leaves the stored values
                            // unchanged.
                            editorHelper.getUserInfo(mContext, UserInfoDBHelper.getUser().getUser_id(), new UserInfoEditorHelper.GetUserInFo() {
                                @Override
                                public void onSuccess(int code, UserInfo userInfo) {
                                    if (code == 200) {
                                        UserInfoDBHelper.saveUserTotalScore(userInfo.getUser_totalscore());
                                        UserInfoDBHelper.saveUserCoins(userInfo.getUser_goldcoin());
                                        UserInfoDBHelper.saveUserFlower(userInfo.getHave_Flowers());
                                        UserInfoDBHelper.saveUserEgg(userInfo.getHave_Eggs());
                                    }

                                }

                                @Override
                                public void onFailure(int code) {

                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    @Override
    public void onCreate() {
        super.onCreate();
        TextView bt_buy = findViewById(R.id.bt_buy);

        TextView tv_good_name = findViewById(R.id.tv_good_name);
        TextView tv_num = findViewById(R.id.tv_num);
        TextView tv_good_detail = findViewById(R.id.tv_good_detail);
        ImageView iv_good = findViewById(R.id.iv_good);
        //表示送鲜花
        if (mType == 4) {
            tv_good_name.setText("赠送鲜花");
            if (UserInfoDBHelper.getUserFlower() > 0) {
                tv_num.setText("X " + UserInfoDBHelper.getUserFlower());
                tv_good_detail.setText("送给你欣赏的他/她吧！");
                iv_good.setImageResource(R.drawable.flower_user);
            } else {
                tv_num.setText("X" + 0);
                iv_good.setImageResource(R.drawable.flower_user);
                tv_good_detail.setText("剩余库存不足，请购买后再次赠送");
                bt_buy.setText("去购买");
                isSend = false;
            }
        } else {
            tv_good_name.setText("赠送鸡蛋");
            if (UserInfoDBHelper.getUserEgg() > 0) {
                tv_num.setText("X " + UserInfoDBHelper.getUserEgg());
                tv_good_detail.setText("砸个鸡蛋给他/她吧！");
                iv_good.setImageResource(R.drawable.egg_user);
            } else {
                isSend = false;
                tv_num.setText("X" + 0);
                iv_good.setImageResource(R.drawable.egg_user);
                tv_good_detail.setText("剩余库存不足，请购买后再次赠送");
                bt_buy.setText("去购买");
            }
        }


        bt_buy.setOnClickListener(this::onSendClick);
    }

    /**
     * With stock, mType 4 sends option 1 and mType 5 sends option 2, then onSure and dismiss run
     * at once without waiting for the server. Any other mType does nothing and the popup stays
     * open. Without stock the click opens ActivityCoinsMain from mContext and dismisses.
     */
    private void onSendClick(View view) {
        if (isSend) {
            switch (mType) {
                case 4:
                    sendGift(1, mUsername, mUserid);
                    clickListener.onSure();
                    dismiss();
                    break;
                case 5:
                    sendGift(2, mUsername, mUserid);
                    clickListener.onSure();
                    dismiss();
                default:
                    break;
            }

        } else {
            Intent goldCoins = new Intent(mContext, ActivityCoinsMain.class);
            mContext.startActivity(goldCoins);
            dismiss();

        }

    }

    public interface onBtnClickListener {
        void onSure();

        void onExit();
    }
}
