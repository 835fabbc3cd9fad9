/*
 * Replaces the FlyVerify one-key login page with a custom register layout. onCreate takes the SDK
 * page's views, hides its body and title, inflates the custom layout into its container and makes
 * the status bar transparent. Each onResume looks up the custom views, copies the SDK's masked
 * phone number into them, styles them for the night or day theme and the detected cellular
 * operator, and wires their clicks. Clicks are forwarded to the SDK's own views: register clicks
 * its login button and back clicks its close image. A shared agreementChecked flag tracks the
 * custom agreement toggle and is mirrored into the SDK's checkbox.
 */
package com.solsanix.news.client.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import cn.fly.verify.FlyVerify;
import cn.fly.verify.ui.component.LoginAdapter;

import com.solsanix.news.client.R;
import com.solsanix.news.client.login.logic.OperatorUtils;
import com.solsanix.news.client.login.register.ActivityUserRegister;
import com.solsanix.news.client.model.database.SettingDBHelper;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.util.StringUtil;

/**
 * Its onCreate, onResume and onDestroy overrides hook the SDK page lifecycle, and the inherited
 * getters return the SDK page views that this class hides or drives.
 */
public class OnKeyRegisterAdapter extends LoginAdapter {

    private Activity activity;
    private ViewGroup bodyView;
    private LinearLayout containerView;
    private TextView securityPhoneText;
    /**
     * The SDK's own login button, held so that onLoginClick can click it programmatically.
     */
    private Button loginBtn;
    /**
     * The SDK agreement checkbox, kept in step with agreementChecked by both toggle methods.
     */
    private CheckBox agreementCheckbox;

    private View oneKeyView;
    private RelativeLayout titleLayout;
    /**
     * The SDK close image, clicked programmatically from onCloseClick and onDestroy.
     */
    ImageView leftCloseImage;

    /**
     * Shared by toggleAgreementNight and toggleAgreementPlain, and each one flips it, so a click
     * on either view reverses the other's effect. It starts false for each new adapter, not on
     * each resume.
     */
    boolean agreementChecked = false;
    /**
     * The default of true is replaced in onCreate by the stored preference, whose own default is
     * false.
     */
    boolean isFromUserRegister = true;

    /**
     * Builds the agreement HTML as two app links followed by one operator terms link chosen by
     * getCellularOperatorType. Types 1 and 2 add only the link, and type 3 also adds a sentence
     * that unregistered numbers get an account automatically. Any other type gets no operator
     * link, so the text ends after the connective. The closing paragraph tag is added in every
     * case.
     */
    private String getAgreementHtml() {
        int operatorType = OperatorUtils.getCellularOperatorType();

        String accordText = "<p >我已阅读并同意《" +
                "<a style=\"color:#0096F5;\" href=\"https://passport.newsapp.example/about/userlicence.html\" target=\"_blank\">用户协议</a>》、《" +
                "<a style=\"color:#0096F5;\" href=\"https://passport.newsapp.example/about/private.html\" target=\"_blank\">隐私政策</a>》以及";

        if (operatorType == 1) {
            accordText = accordText + "《<a style=\"color:#0096F5;\" href=\"https://wap.cmpassport.com/resources/html/contract.html\" target=\"_blank\">中国移动认证服务条款</a>》";
        } else if (OperatorUtils.getCellularOperatorType() == 2) {
            accordText = accordText + "《<a style=\"color:#0096F5;\" href=\"https://ms.zzx9.cn/html/oauth/protocol2.html\" target=\"_blank\">中国联通认证服务条款</a>》";
        } else if (OperatorUtils.getCellularOperatorType() == 3) {
            accordText = accordText + "《<a style=\"color:#0096F5;\" href=\"https://e.189.cn/sdk/agreement/content.do?type=main&appKey=&hidetop=true&returnUrl=\" target=\"_blank\">中国电信认证服务条款</a>》，未注册的手机号将自动创建星云资讯账号";
        }
        return accordText + "</p>";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // initViews must run first because it sets activity and containerView, which
        // setupTransparentStatusBar dereferences.
        initViews();
        setupTransparentStatusBar();
        // The posted task in onResume resets this stored value to false after it has been read
        // here.
        isFromUserRegister = (boolean) SPUtils.get(getActivity(), "isFromUserRegister", false);
    }

    private void initViews() {
        bodyView = getBodyView();
        containerView = (LinearLayout) getContainerView();
        activity = getActivity();
        titleLayout = getTitlelayout();
        loginBtn = getLoginBtn();
        leftCloseImage = getLeftCloseImage();
        securityPhoneText = getSecurityPhoneText();
        agreementCheckbox = getAgreementCheckbox();

        // Hiding the SDK's default body and title leaves only the container for the custom layout.
        bodyView.setVisibility(View.GONE);
        titleLayout.setVisibility(View.GONE);

        // Inflated with a null parent, so the addView below supplies the MATCH_PARENT params that
        // fill the container.
        oneKeyView = View.inflate(activity, R.layout.layout_one_key_login, null);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        containerView.addView(oneKeyView, lp);
    }

    @SuppressLint("WrongConstant")
    private void setupTransparentStatusBar() {
        activity.getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);

        // On API 23+ this call replaces the flags set above, dropping LAYOUT_STABLE and adding
        // LIGHT_STATUS_BAR so the status icons are dark over the transparent bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Without this the container would pad itself below the status bar, undoing the
        // edge-to-edge layout.
        containerView.setFitsSystemWindows(false);

        // On API 28+ the short-edges cutout mode lets the layout extend into a display notch area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(attributes);
        }
    }

    @Override
    public void onDestroy() {
        // Clicks the SDK close image so its close handling runs whenever this page is destroyed,
        // before the superclass teardown.
        leftCloseImage.performClick();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Views are looked up and listeners rebound on every resume, so the styling follows the
        // current theme setting each time the page returns to the foreground.
        TextView phoneView = oneKeyView.findViewById(R.id.phone);
        TextView agreementView = oneKeyView.findViewById(R.id.agreement);
        Button permitButton = oneKeyView.findViewById(R.id.cb_permitted_login);
        ImageView backIcon = oneKeyView.findViewById(R.id.ic_back);
        LinearLayout oneKeyLayout = oneKeyView.findViewById(R.id.layout_one_key);
        Button loginButton = oneKeyView.findViewById(R.id.login_button);
        TextView operatorView = oneKeyView.findViewById(R.id.operator_type);
        TextView otherRegisterView = oneKeyView.findViewById(R.id.user_other_action);
        otherRegisterView.setText("其他手机号注册");
        loginButton.setText("本机号码一键注册");
        // Copies the masked number that the SDK placed in its own security phone view, since the
        // custom layout replaces the SDK's visible views.
        phoneView.setText(getSecurityPhoneText().getText());
        phoneView.setOnClickListener(OnKeyRegisterAdapter::onPhoneNumberClick);
        loginButton.setOnClickListener(v -> onLoginClick(v));
        backIcon.setOnClickListener(v -> onCloseClick(v));
        // Runs after the theme block below, so in day theme its button background and text color
        // override the ones set there. Clearing the preference makes the next opening default to
        // false.
        new Handler().post(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void run() {
                SPUtils.put(getActivity(), "isFromUserRegister", false);
                if (isFromUserRegister) {
                    loginButton.setText("本机号码一键注册");
                }
                if (!SettingDBHelper.getIsNightTheme()) {
                    loginButton.setBackgroundResource(R.drawable.bg_login_bt);
                    loginButton.setTextColor(getActivity().getResources().getColor(R.color.user_login_tv_color));
                }
            }
        });

        // The checkbox-style button uses the night-aware toggle. Tapping the agreement text uses
        // the plain toggle, which always restores the day background when unchecking.
        permitButton.setOnClickListener(v -> toggleAgreementNight(loginButton, permitButton, v));
        agreementView.setOnClickListener(v -> toggleAgreementPlain(loginButton, permitButton, v));

        if (SettingDBHelper.getIsNightTheme()) {
            // Text colors change only on API 23+, while the layout background and back icon below
            // are themed on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                phoneView.setTextColor(Color.parseColor("#DDDDDD"));
                operatorView.setTextColor(Color.parseColor("#515151"));
                agreementView.setTextColor(Color.parseColor("#515151"));
                loginButton.setTextColor(Color.parseColor("#515151"));
                loginButton.setBackgroundResource(R.drawable.bg_login_bt_night);
            }
            oneKeyLayout.setBackgroundResource(R.drawable.bg_one_key_night);
            backIcon.setImageDrawable(getActivity().getDrawable(R.drawable.iv_back_white));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                phoneView.setTextColor(getActivity().getColor(R.color.color_textcolor_normal));
            }
            // Set to the night drawable here, and the posted task above swaps it for the day
            // drawable and text color.
            loginButton.setBackgroundResource(R.drawable.bg_login_bt_night);
            oneKeyLayout.setBackgroundResource(R.drawable.bg_one_key);
            backIcon.setImageDrawable(getActivity().getDrawable(R.drawable.iv_back));
        }

        // Any type other than 1 to 3 leaves the operator label with the layout's own text.
        if (OperatorUtils.getCellularOperatorType() == 1) {
            operatorView.setText("认证服务由中国移动提供");
        } else if (OperatorUtils.getCellularOperatorType() == 2) {
            operatorView.setText("认证服务由中国联通提供");
        } else if (OperatorUtils.getCellularOperatorType() == 3) {
            operatorView.setText("认证服务由中国电信提供");
        }

        // Html.fromHtml turns the anchors into link spans, and StringUtil.setALink is then applied
        // to the same view.
        agreementView.setText(Html.fromHtml(getAgreementHtml()));
        StringUtil.setALink(getActivity(), agreementView);
        otherRegisterView.setOnClickListener(v -> onRegisterClick(v));
    }

    /**
     * Static so that it can be used as a method reference. Tapping the number closes the SDK
     * authorization page through FlyVerify.finishOAuthPage.
     */
    private static void onPhoneNumberClick(View v) {
        FlyVerify.
        finishOAuthPage();
    }

    /**
     * Flips agreementChecked and restyles the buttons. Checked shows the light login background
     * and the checked box. Unchecked picks the night or day background from the current theme. The
     * SDK checkbox is updated in both branches.
     */
    private void toggleAgreementNight(Button loginBtn, Button btn, View v) {
        agreementChecked = !agreementChecked;
        if (agreementChecked) {
            agreementCheckbox.setChecked(true);
            loginBtn.setBackgroundResource(R.drawable.bg_login_bt_light);
            loginBtn.setTextColor(getActivity().getResources().getColor(R.color.white));
            btn.setBackgroundResource(R.drawable.checkbox_checked);
        } else {
            if (SettingDBHelper.getIsNightTheme()) {
                loginBtn.setBackgroundResource(R.drawable.bg_login_bt_night);
                loginBtn.setTextColor(getActivity().getResources().getColor(R.color.white));
            } else {
                loginBtn.setBackgroundResource(R.drawable.bg_login_bt);
                loginBtn.setTextColor(getActivity().getResources().getColor(R.color.white));
            }
            agreementCheckbox.setChecked(false);
            btn.setBackgroundResource(R.drawable.checkbox_unchecked);
        }

    }

    /**
     * Works like toggleAgreementNight, except that unchecking always restores the day background
     * whatever the theme.
     */
    private void toggleAgreementPlain(Button loginBtn, Button btn, View v) {
        agreementChecked = !agreementChecked;
        if (agreementChecked) {
            agreementCheckbox.setChecked(true);
            loginBtn.setBackgroundResource(R.drawable.bg_login_bt_light);
            loginBtn.setTextColor(getActivity().getResources().getColor(R.color.white));
            btn.setBackgroundResource(R.drawable.checkbox_checked);
        } else {
            loginBtn.setBackgroundResource(R.drawable.bg_login_bt);
            loginBtn.setTextColor(getActivity().getResources().getColor(R.color.white));
            agreementCheckbox.setChecked(false);
            btn.setBackgroundResource(R.drawable.checkbox_unchecked);
        }

    }

    private void onRegisterClick(View v) {
        // The one-key page is finished first, and then the register activity is started with the
        // extra from=user.
        getActivity().finish();
        Intent intent = new Intent(getActivity(), ActivityUserRegister.class);
        intent.putExtra("from", "user");
        getActivity().startActivity(intent);
    }

    private void onLoginClick(View v) {
        // Delegates to the SDK login button so that the SDK performs the actual one-key login.
        loginBtn.performClick();
    }

    private void onCloseClick(View v) {
        // Finishes the host activity and then clicks the SDK close image. onDestroy clicks it
        // again during teardown.
        getActivity().finish();
        leftCloseImage.performClick();
    }
}
