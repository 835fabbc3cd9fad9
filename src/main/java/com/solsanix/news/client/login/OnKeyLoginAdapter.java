/*
 * Replaces the FlyVerify one-key login page with a custom layout while still driving the SDK's own
 * controls. onCreate hides the SDK's title and body, inflates the custom view into the SDK
 * container, makes the status bar transparent and reads a preference flag. onResume then wires the
 * custom views each time the page shows: it copies the masked phone number, forwards login and
 * close actions to the SDK's hidden button and close image, and applies theme and
 * operator-specific text. The agreementChecked field is shared by both agreement toggles and is
 * mirrored into the SDK's agreement checkbox.
 */
package com.solsanix.news.client.login;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.solsanix.news.client.model.database.SettingDBHelper;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.util.StringUtil;

public class OnKeyLoginAdapter extends LoginAdapter {
    private RelativeLayout titleLayout;
    private Button loginButton;
    ImageView closeImage;
    /**
     * Starts unchecked on every new adapter and is flipped by either toggle method; each flip also
     * sets agreementCheckbox so the SDK's checkbox matches the custom button.
     */
    boolean agreementChecked = false;
    private Activity activity;
    private LinearLayout containerView;
    private ViewGroup bodyView;
    private TextView securityPhoneText;//本机号码
    private View oneKeyView;
    private CheckBox agreementCheckbox;
    /**
     * The default true is replaced in onCreate by the stored preference, whose default is false.
     * It is true only when the preference was set before the page opened.
     */
    boolean fromUserRegister = true;//从登录页还是从注册页进入

    /**
     * Builds the agreement sentence with the user-agreement and privacy links, then appends one
     * operator terms link for type 1, 2 or 3. Any other type appends nothing before the closing
     * tag. onResume passes the result through Html.fromHtml.
     */
    private String buildAgreementHtml() {
        int type = OperatorUtils.getCellularOperatorType();
        String strPrivacyTerms = "<p >我已阅读并同意《<a style=\"color:#0096F5;\" href=\"https://passport.example/about/userlicence.html\" target=\"_blank\">用户协议</a>》、《<a style=\"color:#0096F5;\" href=\"https://passport.example/about/private.html\" target=\"_blank\">隐私政策</a>》以及";
        if (type == 1) {
            strPrivacyTerms += "《<a style=\"color:#0096F5;\" href=\"https://wap.cmpassport.com/resources/html/contract.html\" target=\"_blank\">中国移动认证服务条款</a>》";
        } else if (OperatorUtils.getCellularOperatorType() == 2) {
            strPrivacyTerms += "《<a style=\"color:#0096F5;\" href=\"https://ms.zzx9.cn/html/oauth/protocol2.html\" target=\"_blank\">中国联通认证服务条款</a>》";
        } else if (OperatorUtils.getCellularOperatorType() == 3) {
            // Only the type 3 text also adds the note that an unregistered number gets an account
            // created automatically.
            strPrivacyTerms += "《<a style=\"color:#0096F5;\" href=\"https://e.189.cn/sdk/agreement/content.do?type=main&appKey=&hidetop=true&returnUrl=\" target=\"_blank\">中国电信认证服务条款</a>》，未注册的手机号将自动创建示例应用账号";
        }
        strPrivacyTerms += "</p>";
        return strPrivacyTerms;
    }

    /**
     * Must run before setupImmersiveStatusBar, which uses the activity and containerView set here.
     * The cast fails with ClassCastException if the SDK container is not a LinearLayout.
     */
    private void initViews() {
        bodyView = getBodyView();
        containerView = (LinearLayout) getContainerView();
        activity = getActivity();
        titleLayout = getTitlelayout();
        loginButton = getLoginBtn();
        closeImage = getLeftCloseImage();//按钮，返回按钮，左上角关闭按钮
        securityPhoneText = getSecurityPhoneText();//本机号码
        agreementCheckbox = getAgreementCheckbox();//默认同意按钮

        // With the SDK's title and body hidden, the inflated oneKeyView is the visible page. The
        // hidden SDK loginButton and closeImage stay usable through performClick.
        bodyView.setVisibility(View.GONE);//继承下来的，看要不要隐藏
        titleLayout.setVisibility(View.GONE);//标题，看要不要隐藏
        //初始化闪验登录布局
        oneKeyView = View.inflate(activity, R.layout.layout_one_key_login, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT in both directions makes the custom layout fill the whole container.
        containerView.addView(oneKeyView, layoutParams);
    }

    private void onBackClick(View view) {
        // Finishes the activity first and then clicks the SDK close image, so the SDK runs its own
        // close handling as well.
        getActivity().finish();
        closeImage.performClick();//按钮，返回按钮，左上角关闭按钮
    }

    /**
     * Used by the checkbox button. When the agreement is unchecked, the login button goes back to
     * the night or day style according to the current theme.
     */
    private void toggleAgreementNightTheme(Button loginButton, Button agreementView, View view) {
        // XOR with true inverts the flag, so successive clicks alternate false, true, false.
        agreementChecked ^= true;
        if (agreementChecked) {//如果选中了
            agreementCheckbox.setChecked(true);
            loginButton.setBackgroundResource(R.drawable.bg_login_bt_light);
            loginButton.setTextColor(getActivity().getResources().getColor(R.color.white));
            agreementView.setBackgroundResource(R.drawable.checkbox_checked);
        } else {
            if (SettingDBHelper.getIsNightTheme()) {
                loginButton.setBackgroundResource(R.drawable.bg_login_bt_night);
                loginButton.setTextColor(getActivity().getResources().getColor(R.color.white));
            } else {
                loginButton.setBackgroundResource(R.drawable.bg_login_bt);
                loginButton.setTextColor(getActivity().getResources().getColor(R.color.white));
            }
            agreementCheckbox.setChecked(false);
            agreementView.setBackgroundResource(R.drawable.checkbox_unchecked);
        }
    }

    /**
     * Used by the agreement text. It keeps the same shared flag as the checkbox handler, but the
     * unchecked state always uses the day button background.
     */
    private void toggleAgreementState(Button loginButton, Button agreementView, View view) {
        agreementChecked ^= true;
        if (agreementChecked) {//如果选中了
            agreementCheckbox.setChecked(true);
            loginButton.setBackgroundResource(R.drawable.bg_login_bt_light);
            loginButton.setTextColor(getActivity().getResources().getColor(R.color.white));
            agreementView.setBackgroundResource(R.drawable.checkbox_checked);
        } else {//没选中
            loginButton.setBackgroundResource(R.drawable.bg_login_bt);
            loginButton.setTextColor(getActivity().getResources().getColor(R.color.white));
            agreementCheckbox.setChecked(false);
            agreementView.setBackgroundResource(R.drawable.checkbox_unchecked);
        }
    }

    @SuppressLint("WrongConstant")
    private void setupImmersiveStatusBar() {

        //设置沉浸状态栏
        activity.getWindow().getDecorView().setSystemUiVisibility((View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN));
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);

        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.M) {
            // On M and above this replaces the flags set above, dropping LAYOUT_STABLE and adding
            // LIGHT_STATUS_BAR so status icons are dark on the transparent bar.
            activity.getWindow().getDecorView().setSystemUiVisibility((View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));//白色透明底黑色字体
        }

        // Lets the container draw under the transparent status bar instead of being padded below
        // it.
        containerView.setFitsSystemWindows(false);
        //异形屏适配
        if (version >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            // SHORT_EDGES lets the window extend into the display cutout area on P and above.
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(attributes);
        }
    }

    @Override
    public void onCreate() {
        // Order matters: initViews fills the fields that setupImmersiveStatusBar reads.
        super.onCreate();
        initViews();
        setupImmersiveStatusBar();
        fromUserRegister = (boolean) SPUtils.get(getActivity(), "isFromUserRegister", false);
    }

    @Override
    public void onDestroy() {
        // Clicks the SDK close image before the superclass teardown, so the SDK sees a close on
        // every destroy.
        closeImage.performClick();//按钮,返回按钮，左上角关闭按钮
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Views are looked up and listeners set again on each resume; setOnClickListener replaces
        // the previous listener, so handlers do not pile up.
        TextView tvPhone = oneKeyView.findViewById(R.id.phone);//手机号码
        TextView tvAgreement = oneKeyView.findViewById(R.id.agreement);//协议按钮
        Button cbPermittedLogin = oneKeyView.findViewById(R.id.cb_permitted_login);//同意按钮
        ImageView ivBack = oneKeyView.findViewById(R.id.ic_back);//返回按钮
        LinearLayout linPopReg = oneKeyView.findViewById(R.id.layout_one_key);//一键登录总布局
        Button btnBindToMobile = oneKeyView.findViewById(R.id.login_button);//登录按钮
        TextView tvServiceProvider = oneKeyView.findViewById(R.id.operator_type);//认证服务提供方
        TextView tvEntrance = oneKeyView.findViewById(R.id.user_other_action);//切换手机号登录

        // Copies the masked number that the SDK placed in its own hidden phone view.
        tvPhone.setText(getSecurityPhoneText().getText());
        tvPhone.setOnClickListener(OnKeyLoginAdapter::onFinishOAuthClick);
        // The custom login button only forwards to the SDK's hidden login button, which performs
        // the actual login.
        btnBindToMobile.setOnClickListener(this::onLoginClick);
        ivBack.setOnClickListener(this::onBackClick);

        // The posted runnable runs after the rest of onResume, so in day theme its background and
        // text color override the button styling set below.
        new Handler().post(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void run() {
                // Clearing the preference makes the next page creation read false. The value
                // already read into fromUserRegister in onCreate is kept for this showing.
                SPUtils.put(getActivity(), "isFromUserRegister", false);//用完就得释放
                if (fromUserRegister == true) {
                    btnBindToMobile.setText("本机号码一键注册");
                }
                if (!SettingDBHelper.getIsNightTheme()) {
                    btnBindToMobile.setBackgroundResource(R.drawable.bg_login_bt);
                    btnBindToMobile.setTextColor(getActivity().getResources().getColor(R.color.user_login_tv_color));
                }
            }
        });

        // The checkbox button and the agreement text use different toggles but flip the same
        // agreementChecked flag.
        cbPermittedLogin.setOnClickListener(v -> toggleAgreementNightTheme(btnBindToMobile, cbPermittedLogin, v));
        tvAgreement.setOnClickListener(v -> toggleAgreementState(btnBindToMobile, cbPermittedLogin, v));

        // In night theme the grey text colors and night button are applied only on M and above.
        // Below M, only the layout background and the back icon change.
        if (SettingDBHelper.getIsNightTheme()) {
            //设置Android M及以上版本的字体颜色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tvPhone.setTextColor(Color.parseColor("#DDDDDD"));
                tvServiceProvider.setTextColor(Color.parseColor("#515151"));
                tvAgreement.setTextColor(Color.parseColor("#515151"));
                btnBindToMobile.setTextColor(Color.parseColor("#515151"));
                btnBindToMobile.setBackgroundResource(R.drawable.bg_login_bt_night);
            }
            linPopReg.setBackgroundResource(R.drawable.bg_one_key_night);
            ivBack.setImageDrawable(getActivity().getDrawable(R.drawable.iv_back_white));//返回按钮
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tvPhone.setTextColor(getActivity().getColor(R.color.color_textcolor_normal));
            }
            btnBindToMobile.setBackgroundResource(R.drawable.bg_login_bt_night);
            linPopReg.setBackgroundResource(R.drawable.bg_one_key);
            ivBack.setImageDrawable(getActivity().getDrawable(R.drawable.iv_back));//返回按钮
        }

        // For any operator type other than 1, 2 or 3 the provider text keeps whatever the layout
        // defines.
        if (OperatorUtils.getCellularOperatorType() == 1) {
            tvServiceProvider.setText("认证服务由中国移动提供");
        } else if (OperatorUtils.getCellularOperatorType() == 2) {
            tvServiceProvider.setText("认证服务由中国联通提供");
        } else if (OperatorUtils.getCellularOperatorType() == 3) {
            tvServiceProvider.setText("认证服务由中国电信提供");
        }

        tvAgreement.setText(Html.fromHtml(buildAgreementHtml()));
        // Applied after the HTML text is set, so StringUtil.setALink works on the spans that
        // Html.fromHtml produced.
        StringUtil.setALink(getActivity(), tvAgreement);
        // Only finishes the activity. Unlike onBackClick, it does not click the SDK close image.
        tvEntrance.setOnClickListener(v -> onCancelClick(v));
    }

    /**
     * Static because it uses no adapter state. Tapping the phone number closes the SDK
     * authorization page.
     */
    private static void onFinishOAuthClick(View view) {
        FlyVerify.finishOAuthPage();//关闭授权页
    }

    private void onLoginClick(View view) {//触发SDK的登录按钮
        loginButton.performClick();
    }

    private void onCancelClick(View view) {
        getActivity().finish();
    }
}
