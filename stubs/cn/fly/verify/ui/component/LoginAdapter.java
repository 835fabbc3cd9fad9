// Stand-in for the FlyVerify one-click login SDK (cn.fly.verify, not served by any registry): the
// base of the app's adapters for the SDK login page. That page never opens through the stand-in,
// so the views stay unset and the lifecycle calls do nothing of their own.
package cn.fly.verify.ui.component;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class LoginAdapter {
    private Activity activity;
    private ViewGroup bodyView;
    private View containerView;
    private RelativeLayout titlelayout;
    private Button loginBtn;
    private ImageView leftCloseImage;
    private TextView securityPhoneText;
    private CheckBox agreementCheckbox;

    public void onCreate() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public Activity getActivity() {
        return activity;
    }

    public ViewGroup getBodyView() {
        return bodyView;
    }

    public View getContainerView() {
        return containerView;
    }

    public RelativeLayout getTitlelayout() {
        return titlelayout;
    }

    public Button getLoginBtn() {
        return loginBtn;
    }

    public ImageView getLeftCloseImage() {
        return leftCloseImage;
    }

    public TextView getSecurityPhoneText() {
        return securityPhoneText;
    }

    public CheckBox getAgreementCheckbox() {
        return agreementCheckbox;
    }
}
