/*
 * Collects a phone number and an SMS code, checks them with the passport service, and stores the
 * number on the logged-in user. Get-code checks the number's format and posts a get_telyzm
 * request. On code 1 it starts a 30 s countdown that keeps the button disabled. Submit checks the
 * number and code and posts save_telyzm. On code 1 it saves the number through UserInfoDBHelper,
 * notifies the listener and dismisses. Both requests sign uid, timestamp, token and nonce with
 * MD5Util.createSign. onCreate must run before any click or onStop, because it creates the views
 * and the timer they use.
 */
package com.solsanix.news.client.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.solsanix.news.client.R;
import com.solsanix.news.client.model.bean.UserInfo;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.util.StringUtil;
import com.solsanix.news.client.util.encrypt.MD5Util;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * 手机号验证弹窗
 */
public class DialogVerifyPhone extends Dialog implements View.OnClickListener {

    private onBtnClickListener listener;
    /**
     * Created in onCreate. It counts 30 s in 1 s ticks and drives the get-code button's label and
     * enabled state.
     */
    CountDownTimer countDownTimer;
    private Context context;
    EditText phoneEdit;
    EditText codeEdit;
    Button submitButton;
    Button ignoreButton;
    Button getCodeButton;

    public DialogVerifyPhone(Context context, onBtnClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    private void requestVerifyCode(String phone) {
        UserInfo userInfo = UserInfoDBHelper.getUser();
        // Timestamp in whole seconds: 1700000000123 ms becomes "1700000000".
        String time = System.currentTimeMillis() / 1000 + "";
        String nonce = StringUtil.getRadomString();
        // Only uid, timestamp, token and nonce enter the signature, sorted by key. tel and
        // get_telyzm are sent but not signed.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("uid", userInfo.getUser_id() + "");
        params.put("timestamp", time);
        params.put("token", userInfo.getUser_token());
        params.put("nonce", nonce);

        OkGo.<String>post("https://passport.newsportal.example/V2/app/useroperation.aspx?fr=2")
                .params("get_telyzm", "1")
                .params("uid", userInfo.getUser_id())
                .params("timestamp", time)
                .params("token", UserInfoDBHelper.getUser().getUser_token())
                .params("usersign", MD5Util.createSign(params))
                .params("nonce", nonce)
                .params("tel", phone)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            // Any parse failure, including a missing code or msg key, is only
                            // logged. The button stays enabled and no countdown runs.
                            JSONObject jsonObject = new JSONObject(response.body());
                            int code = jsonObject.getInt("code");
                            final String message = jsonObject.getString("msg");
                            if (code == 1) {
                                // The countdown starts and the button is disabled only on success.
                                // The button is re-enabled in onFinish, or when the dialog stops.
                                listener.getverifycode();
                                countDownTimer.start();
                                getCodeButton.setEnabled(false);
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                            } else {
                                // On any other code the server's msg is shown and the countdown is
                                // not started, so the user can ask again at once.
                                if (message != null)
                                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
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


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_verfiy_code:
                //获取验证码
                if (StringUtil.isPhone(phoneEdit.getText().toString())) {
                    requestVerifyCode(phoneEdit.getText().toString());
                } else {
                    Toast.makeText(context, "您输入的手机号码有误！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.user_verfiy_submit:
                //提交验证
                if (!StringUtil.isPhone(phoneEdit.getText().toString())){
                    Toast.makeText(context, "您输入的手机号码有误！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // An empty code is rejected locally. Any non-empty text goes to the server as is.
                if (TextUtils.isEmpty(codeEdit.getText().toString())) {
                    Toast.makeText(context, "请您输入手机验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Builds the same four signed fields as requestVerifyCode. save_telyzm, tel and
                // telyzm are sent but left out of the signature.
                UserInfo userInfo = UserInfoDBHelper.getUser();
                String time = System.currentTimeMillis() / 1000 + "";
                String nonce = StringUtil.getRadomString();
                TreeMap<String, String> params = new TreeMap<>();
                params.put("uid", userInfo.getUser_id() + "");
                params.put("timestamp", time);
                params.put("token", userInfo.getUser_token());
                params.put("nonce", nonce);
                final String phone = phoneEdit.getText().toString();
                OkGo.<String>post("https://passport.newsportal.example/V2/app/useroperation.aspx?fr=2")
                        .params("save_telyzm", "1")
                        .params("tel", phone)
                        .params("uid", userInfo.getUser_id())
                        .params("timestamp", time)
                        .params("token", UserInfoDBHelper.getUser().getUser_token())
                        .params("usersign", MD5Util.createSign(params))
                        .params("nonce", nonce)
                        .params("telyzm", codeEdit.getText().toString())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    int code = jsonObject.getInt("code");
                                    final String message = jsonObject.getString("msg");
                                    if (code == 1) {
                                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                        UserInfo user = UserInfoDBHelper.getUser();
                                        // The number saved is the one that was submitted, so an
                                        // edit made while the request is pending is ignored.
                                        user.setUser_phone_number(phone);
                                        UserInfoDBHelper.saveLoginUser(user);
                                        listener.sumbitVerify();
                                        // The listener runs before dismiss. Dismissing then
                                        // triggers onStop, which cancels any running countdown.
                                        dismiss();
                                    } else {
                                        if (message != null)
                                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    // Unlike get-code, a parse failure here also shows a generic
                                    // retry toast.
                                    e.printStackTrace();
                                    Toast.makeText(context, "验证失败，请稍后重试", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                            }
                        });
                break;
            case R.id.ignore_verfiy_submit:
                // Dismisses before calling onExit, the reverse of submit's order.
                dismiss();
                listener.onExit();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_user_phone_number);
        phoneEdit = (EditText) findViewById(R.id.phone_number);
        codeEdit = (EditText) findViewById(R.id.input_code);
        submitButton = (Button) findViewById(R.id.user_verfiy_submit);
        ignoreButton = (Button) findViewById(R.id.ignore_verfiy_submit);
        getCodeButton = (Button) findViewById(R.id.get_verfiy_code);
        getCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        ignoreButton.setOnClickListener(this);

        // 30 * 1000 ms in total with 1000 ms ticks. The label shows truncated seconds: 29999 ms
        // remaining shows "29秒".
        countDownTimer = new CountDownTimer(30 * 1000, 1000) {
            @Override
            public void onFinish() {
                // The button is re-enabled once the full 30 s has elapsed, or in onStop.
                getCodeButton.setEnabled(true);
                getCodeButton.setText("获取验证码");
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so the label may skip or repeat a second
                // depending on tick timing.
                getCodeButton.setText(millisUntilFinished / 1000 + "秒");

            }
        };
    }

    @Override
    protected void onStop() {
        super.onStop();
        // dismiss also reaches onStop. Cancelling here keeps the timer from touching the button
        // after the dialog is gone, and the reset lets a reshown dialog request a code again.
        countDownTimer.cancel();
        getCodeButton.setEnabled(true);
        getCodeButton.setText("获取验证码");
    }

    /**
     * getverifycode fires after a code is sent, sumbitVerify after the number is saved, and onExit
     * when the user skips.
     */
    public interface onBtnClickListener {
        void onExit();

        void sumbitVerify();

        void getverifycode();
    }
}
