/*
 * Shows a centred popup where the logged-in user enters a phone number, asks the server to send a
 * verification code, and submits that code to save the number to their account. showPopupWindow
 * inflates the layout, wires one click listener to the three buttons and builds the popup, while
 * sendVerifyCode sends the request for a code. Both requests read the current user from
 * UserInfoDBHelper and sign uid, timestamp, token and nonce with MD5Util.createSign over a sorted
 * TreeMap. The popupWindow field is only assigned inside showPopupWindow, so the ignore and submit
 * paths rely on it having run first.
 */
package com.solsanix.news.client.view.verifyCode;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.solsanix.news.client.R;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.util.StringUtil;
import com.solsanix.news.client.util.encrypt.MD5Util;
import com.solsanix.news.client.view.dialog.CustomPopWindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.TreeMap;

import org.json.JSONObject;

public class VerifyPopupWindow {

    /**
     * Used for inflating the layout, showing toasts and building the popup, including from the
     * network callbacks.
     */
    private Context context;
    /**
     * Stays null until the end of showPopupWindow; the listener and the success callback call
     * dissmiss on it.
     */
    private CustomPopWindow popupWindow;
    private EditText phoneEditText;
    private EditText codeEditText;
    private Button submitButton;
    private Button ignoreButton;
    private Button getCodeButton;

    public VerifyPopupWindow(Context context) {
        this.context=context;
    }

    /**
     * Each call inflates a new view and creates a new timer and popup, replacing the view fields
     * and popupWindow.
     */
    public void showPopupWindow() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.activity_user_phone_number, null);
        phoneEditText = (EditText)contentView.findViewById(R.id.phone_number);
        codeEditText = (EditText)contentView.findViewById(R.id.input_code);
        submitButton = (Button)contentView.findViewById(R.id.user_verfiy_submit);
        ignoreButton = (Button)contentView.findViewById(R.id.ignore_verfiy_submit);
        getCodeButton = (Button)contentView.findViewById(R.id.get_verfiy_code);

         //获取验证码的倒计时
        android.os.CountDownTimer countDownTimer = new android.os.CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCodeButton.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // Re-enables the button that was disabled on click, so another code can be
                // requested.
                getCodeButton.setEnabled(true);
                getCodeButton.setText("获取验证码");
            }
        };

        // One listener serves all three buttons and picks the action by the clicked view's id.
        View.OnClickListener listener = view -> {
            switch (view.getId()) {
                case R.id.get_verfiy_code:
                    //获取手机验证码
                    if (!StringUtil.isPhone(phoneEditText.getText().toString())) {
                        Toast.makeText(context, "您输入的手机号码有误！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The code request runs asynchronously, so the countdown and the disabling
                    // start at once without waiting for the server reply, and the button stays
                    // locked for the full 30 seconds whatever the reply.
                    sendVerifyCode(phoneEditText.getText().toString());
                    countDownTimer.start();
                    // While disabled, further taps cannot restart the timer or send another code
                    // request before the countdown ends.
                    getCodeButton.setEnabled(false);
                    break;
                case R.id.ignore_verfiy_submit:
                    popupWindow.dissmiss();
                    break;
                case R.id.user_verfiy_submit:
                    //提交手机验证码
                    if (!StringUtil.isPhone(phoneEditText.getText().toString())) {
                        Toast.makeText(context, "您输入的手机号码有误！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (TextUtils.isEmpty(codeEditText.getText().toString())) {
                        Toast.makeText(context, "请您输入手机验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The user read here is dereferenced without a check, so this path needs a
                    // logged-in user in the database.
                    final UserInfo userInfo = UserInfoDBHelper.getUser();
                    final String tel = phoneEditText.getText().toString();
                    // The timestamp is in whole seconds, e.g. 12345678 ms becomes "12345".
                    String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                    String random = StringUtil.getRadomString();
                    // A TreeMap keeps its keys sorted (nonce, timestamp, token, uid), so the input
                    // to the signature has a fixed order no matter the order of the put calls. The
                    // same four values are also sent as separate params.
                    TreeMap<String, String> params=new TreeMap<>();
                    params.put("uid",String.valueOf(userInfo.getUser_id()));
                    params.put("timestamp",timeStamp);
                    params.put("token",userInfo.getUser_token());
                    params.put("nonce",random);
                    // save_telyzm=1 picks the submit action at the endpoint that sendVerifyCode
                    // also uses, and the token is read from the database again here.
                    OkGo.<String>post("https://passport.news.example/V2/app/useroperation.aspx?fr=2")
                            .params("save_telyzm", "1")
                            .params("tel", tel)
                            .params("uid", userInfo.getUser_id())
                            .params("timestamp", timeStamp)
                            .params("token", UserInfoDBHelper.getUser().getUser_token())
                            .params("usersign",MD5Util.createSign(params))
                            .params("nonce", random)
                            .params("telyzm", codeEditText.getText().toString())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        // A body that is not JSON, or one without "code" or "msg",
                                        // throws and falls into the catch, which only prints the
                                        // stack trace, so the user sees no message.
                                        JSONObject jsonObject = new JSONObject(response.body());
                                        int code = jsonObject.getInt("code");
                                        String msg = jsonObject.getString("msg");
                                        // A code of 1 is treated as success: the popup closes and
                                        // the number is stored locally.
                                        if (code == 1) {
                                            popupWindow.dissmiss();
                                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                            // The number saved is the one sent with the request,
                                            // written into the user read from the database at this
                                            // moment.
                                            UserInfo currentUser = UserInfoDBHelper.getUser();
                                            currentUser.setUser_phone_number(tel);
                                            UserInfoDBHelper.saveLoginUser(currentUser);
                                        } else if(msg != null) {
                                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                }
                            });

            }
        };
        submitButton.setOnClickListener(listener);
        ignoreButton.setOnClickListener(listener);
        getCodeButton.setOnClickListener(listener);
        // Touches outside do not close the popup, and the background is dimmed to alpha 0.7.
        popupWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableOutsideTouchableDissmiss(false)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .setOnDissmissListener(()->{
                    //监听
                })
                .create();
        // Anchored to the inflated view itself, centred with no offset.
        popupWindow.showAtLocation(contentView,
                Gravity.CENTER, 0, 0);


    }

    /**
     * Asks the server to text a code to the given number. The caller starts the countdown on its
     * own, and the reply only produces a toast.
     */
    private void sendVerifyCode(String number) {
        final UserInfo userInfo = UserInfoDBHelper.getUser();
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String random = StringUtil.getRadomString();
        TreeMap<String, String> params=new TreeMap<>();
        params.put("uid",String.valueOf(userInfo.getUser_id()));
        params.put("timestamp",timeStamp);
        params.put("token",userInfo.getUser_token());
        params.put("nonce",random);
        // get_telyzm=1 selects the send-code action, signed the same way as the submit request.
        OkGo.<String>post("https://passport.news.example/V2/app/useroperation.aspx?fr=2")
                .params("get_telyzm", "1")
                .params("uid", userInfo.getUser_id())
                .params("timestamp", timeStamp)
                .params("token", UserInfoDBHelper.getUser().getUser_token())
                .params("usersign",MD5Util.createSign(params))
                .params("nonce", random)
                .params("tel", number)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            String msg = jsonObject.getString("msg");
                            // Both branches show the server's message, so success and failure look
                            // the same to the user apart from the text.
                            if (code == 1) {
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            } else if(msg != null) {
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }
}
