/*
 * Renders a custom settings row for the account. It inflates its own layout and fills the avatar
 * and name from the locally stored user, or shows a fixed sign-in prompt. Taps on the header,
 * password and device areas go to their screens. Each tap handler checks
 * UserInfoDBHelper.isLogined() when tapped and falls back to ActivityUserLogin, so a login change
 * after binding is still respected. Each bind also posts a signed request carrying the device
 * brand and model; when the reply code is 1, the model text is replaced with the name the server
 * returns.
 */
package com.solsanix.news.client.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsanix.news.client.R;
import com.solsanix.news.client.about.ActivityUserPhone;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.login.ActivityUserSafe;
import com.solsanix.news.client.model.HttpUrls;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.user.userinfoeditor.ActivityMyInfoEditor;
import com.solsanix.news.client.util.DeviceInfoUtils;
import com.solsanix.news.client.util.StringUtil;
import com.solsanix.news.client.view.image.GlideUtil;
import com.pelsaria.commonutils.encrypt.MD5Util;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreferenceUserInfo extends Preference {

    /**
     * Kept from the constructor and used to start every activity launched from this row.
     */
    private Context context;

    public PreferenceUserInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Device area target: the phone screen when signed in, otherwise the login screen. The view
     * argument is not read.
     */
    private void openUserPhone(final View v) {
        if (UserInfoDBHelper.isLogined()) {
            Intent intent = new Intent(context, ActivityUserPhone.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, ActivityUserLogin.class);
            context.startActivity(intent);
        }
    }

    /**
     * Header area target, with the same login fallback as openUserPhone.
     */
    private void openUserInfoEditor(final View v) {
        if (UserInfoDBHelper.isLogined()) {
            Intent intent = new Intent(context, ActivityMyInfoEditor.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, ActivityUserLogin.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onBindView(View view) {

        super.onBindView(view);

        final ImageView userhead = (ImageView) view.findViewById(R.id.user_head);
        final TextView username = (TextView) view.findViewById(R.id.user_name);
        final TextView model = (TextView) view.findViewById(R.id.user_model);
        RelativeLayout headerLayout = (RelativeLayout) view.findViewById(R.id.user_header_layout);
        RelativeLayout pwdLayout = (RelativeLayout) view.findViewById(R.id.user_pwd_layout);
        RelativeLayout deviceLayout = (RelativeLayout) view.findViewById(R.id.user_device_layout);

        // Login state is read once here for what is displayed; the click handlers below read it
        // again at tap time.
        if (UserInfoDBHelper.isLogined()) {
            GlideUtil.loadUserhead(context, HttpUrls.getUserIconUrl(UserInfoDBHelper.getUser().getUser_id()), userhead);
            username.setText(UserInfoDBHelper.getUser().getUser_Name());
            pwdLayout.setVisibility(View.VISIBLE);
        } else {
            username.setText("登录示例资讯账号");
            userhead.setImageResource(R.drawable.user_head_default);
            // Guests don't see the password area, but its listener still keeps a login fallback.
            pwdLayout.setVisibility(View.GONE);
        }
        pwdLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserInfoDBHelper.isLogined()) {
                    Intent intent = new Intent(context, ActivityUserSafe.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ActivityUserLogin.class);
                    context.startActivity(intent);
                }
            }
        });

        deviceLayout.setOnClickListener(v -> openUserPhone(v));

        headerLayout.setOnClickListener(
                v -> openUserInfoEditor(v)
        );

        // Integer division drops the milliseconds, so 5999 ms becomes "5".
        String timestamp = System.currentTimeMillis() / 1000 + "";
        String nonce = StringUtil.getRadomString();
        // 签名所用的参数，按键排序
        TreeMap dataMap = new TreeMap();
        dataMap.put("timestamp", timestamp);
        dataMap.put("nonce", nonce);
        dataMap.put("model", DeviceInfoUtils.getBrand() + " " + DeviceInfoUtils.getPhoneModel());

        // The same three values are sent as form params alongside usersign, so they must match
        // what was signed. Because TreeMap orders its keys, the signed entries come out as model,
        // nonce, timestamp however they were put. The request runs on every bind, so each rebind
        // sends a new request with a fresh nonce.
        OkGo.<String>post("https://api.news.example/api/getMobileInfo.ashx")
                .params("model", DeviceInfoUtils.getBrand() + " " + DeviceInfoUtils.getPhoneModel())
                .params("nonce", nonce)
                .params("timestamp", timestamp)
                .params("usersign", MD5Util.createSign(dataMap))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            int code = json.getInt("code");
                            // Any other code leaves the model text as the layout set it.
                            if (code == 1) {
                                JSONArray jsonArray = json.getJSONArray("data");
                                // Only the first entry of data is used. An empty array throws
                                // JSONException, which is caught and only logged.
                                JSONObject jobject = jsonArray.getJSONObject(0);
                                String tranName = jobject.getString("tranName");
                                model.setText(tranName);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        // The view built by the superclass is discarded. The row's own layout is inflated instead
        // and returned unattached, so the caller adds it to the parent.
        super.onCreateView(parent);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        return layoutInflater.inflate(R.layout.preference_user_info, parent, false);
    }

}
