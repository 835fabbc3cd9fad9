/*
 * A centered popup for binding a phone number: the user enters a phone number, requests an SMS
 * code, types the code and submits, or closes it with the ignore button. Both network calls post
 * to the same user-operation endpoint with the stored user's uid and token, a timestamp in
 * seconds, a random nonce and an MD5 signature over a sorted map of those four values; they differ
 * only in the operation flag and the extra fields. Replies are parsed as JSON with code and msg,
 * and code 1 means success. showPopupWindow must run first, since it builds the views and the
 * popup that the click handlers and save callback use.
 */
package com.solsanix.news.client.view.dialog;

import android.content.Context;
import android.os.CountDownTimer;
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
import com.pelsaria.commonutils.encrypt.MD5Util;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.TreeMap;

import org.json.JSONObject;

public class VerifyPopupWindow {

    private Context context;
    private EditText phoneInput;
    private EditText codeInput;
    private Button submitButton;
    private Button ignoreButton;
    private Button sendCodeButton;
    /**
     * Created in showPopupWindow; dismissed by the ignore button and after a successful bind.
     */
    private CustomPopWindow popupWindow;

    public VerifyPopupWindow(Context context) {
        this.context = context;
    }


    /**
     * 获取验证码
     */
    private void requestSmsCode(String phone) {
        // Expects a stored logged-in user; its id and token feed both the signature and the
        // request parameters.
        UserInfo loginUser = UserInfoDBHelper.getUser();
        // Sent as the fr query parameter on the URL.
        int fr = 2;

        // Seconds, not milliseconds: e.g. 12345678 ms becomes "12345".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        String nonce = StringUtil.getRadomString();
        // TreeMap keeps keys sorted (nonce, timestamp, token, uid), so createSign always sees the
        // same order. The phone number and the operation flag are not part of the signature.
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("uid", String.valueOf(loginUser.getUser_id()));
        signMap.put("timestamp", timestamp);
        signMap.put("token", loginUser.getUser_token());
        signMap.put("nonce", nonce);
        OkGo.<String>post("https://passport.newsportal.example/V2/app/useroperation.aspx?fr=" + fr)
                        .params("get_telyzm", "1")
                        .params("uid", loginUser.getUser_id())
                        .params("timestamp", timestamp)
                        .params("token", UserInfoDBHelper.getUser().getUser_token())
                        .params("usersign", MD5Util.createSign(signMap))
                        .params("nonce", nonce)
                        .params("tel", phone)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject json = new JSONObject(response.body());
                                    int code = json.getInt("code");
                                    String message = json.getString("msg");
                                    // Both branches show the server's msg. A missing code or msg
                                    // key makes the JSON getters throw, which is caught and only
                                    // printed.
                                    if (code == 1) {
                                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (message != null) {
                                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Network errors go only to the base callback; no toast is shown.
                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                            }
                        });
    }

    /**
     * 绑定手机号
     */
    private void savePhoneNumber(String phone, String code) {
        //保存请求接口
        UserInfo loginUser = UserInfoDBHelper.getUser();
        int fr =2;

        String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        String nonce = StringUtil.getRadomString();
        TreeMap<String, String> signMap = new TreeMap<>();
        signMap.put("uid", String.valueOf(loginUser.getUser_id()));
        signMap.put("timestamp", timestamp);
        signMap.put("token", loginUser.getUser_token());
        signMap.put("nonce", nonce);
        // Same signing as requestSmsCode, with the save flag plus the phone number and the code
        // the user typed.
        OkGo.<String>post("https://passport.newsportal.example/V2/app/useroperation.aspx?fr=" + fr)
                        .params("save_telyzm", "1")
                        .params("tel", phone)
                        .params("uid", loginUser.getUser_id())
                        .params("timestamp", timestamp)
                        .params("token", UserInfoDBHelper.getUser().getUser_token())
                        .params("usersign", MD5Util.createSign(signMap))
                        .params("nonce", nonce)
                        .params("telyzm", code)
                         .execute(new StringCallback() {
                             @Override
                             public void onSuccess(Response<String> response) {
                                 try {
                                     JSONObject json = new JSONObject(response.body());
                                     int code = json.getInt("code");
                                     String message = json.getString("msg");
                                     // Only code 1 closes the popup and writes the phone number
                                     // into the locally stored user; any other code keeps the
                                     // popup open so the user can retry.
                                     if (code == 1) {
                                         popupWindow.dissmiss();
                                         Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                         UserInfo user = UserInfoDBHelper.getUser();
                                         // Stores the phone argument sent with the request.
                                         user.setUser_phone_number(phone);
                                         UserInfoDBHelper.saveLoginUser(user);
                                     } else {
                                         if (message != null) {
                                             Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                         }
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

    /**
     * 弹出绑定手机号窗口
     */
    public void showPopupWindow() {

        // Inflated with a null parent because the view becomes the popup's content.
        View contentView = LayoutInflater.from(context).inflate(R.layout.activity_user_phone_number, null);
        //输入的手机号
        phoneInput = contentView.findViewById(R.id.phone_number);
        codeInput = contentView.findViewById(R.id.input_code);
        //提交
        submitButton = contentView.findViewById(R.id.user_verfiy_submit);
        //以后再说
        ignoreButton = contentView.findViewById(R.id.ignore_verfiy_submit);
        //发送验证码按钮
        sendCodeButton = contentView.findViewById(R.id.get_verfiy_code);

        //验证码按钮倒计时
        CountDownTimer mTimeCount = new CountDownTimer(30 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendCodeButton.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // The send button becomes usable again only when the countdown ends.
                sendCodeButton.setEnabled(true);
                sendCodeButton.setText("获取验证码");
            }
        };


        // One listener serves all three buttons and dispatches on the clicked view's id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.get_verfiy_code) {
                        if (!StringUtil.isPhone(phoneInput.getText().toString())) {
                            Toast.makeText(context, "您输入的手机号码有误！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The countdown starts and the button is disabled right after the request
                        // is sent, whatever the server later replies.
                        requestSmsCode(phoneInput.getText().toString());
                        mTimeCount.start();
                        sendCodeButton.setEnabled(false);
                } else if (id == R.id.user_verfiy_submit) {
                        //绑定手机号
                        //判断手机号码合法性
                        if (!StringUtil.isPhone(phoneInput.getText().toString())) {
                            Toast.makeText(context, "您输入的手机号码有误！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The code is only checked for being non-empty; the server decides whether
                        // it is correct.
                        if (TextUtils.isEmpty(codeInput.getText().toString())) {
                            Toast.makeText(context, "请您输入手机验证码", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        savePhoneNumber(phoneInput.getText().toString(),codeInput.getText().toString());
                } else if (id == R.id.ignore_verfiy_submit) {
                        popupWindow.dissmiss();
                }
            }
        };

        submitButton.setOnClickListener(listener);
        ignoreButton.setOnClickListener(listener);
        sendCodeButton.setOnClickListener(listener);

        // Touching outside does not close the popup, and the background is dimmed to 0.7 alpha, so
        // only the ignore button or a successful bind dismisses it.
        popupWindow = new CustomPopWindow.PopupWindowBuilder(context).setView(contentView)
                .enableOutsideTouchableDissmiss(false).enableBackgroundDark(true).setBgDarkAlpha(0.7f)
                .setOnDissmissListener(VerifyPopupWindow::onPopupDismissed).create();
        popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);

    }

    /**
     * Passed as the dismiss listener; dismissal needs no extra work.
     */
    private static void onPopupDismissed() {
    }
}
