/*
 * Shows a dialog with agreement and privacy text that contains two tappable links, and reports
 * acceptance through the listener. onCreate builds the view and unfolds the panel vertically.
 * Tapping R.id.imageView calls onAgree and then dismisses.
 */
package com.solsanix.news.client.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsanix.news.client.R;

/**
 * 用户协议与隐私政策提示弹窗
 */
public class DialogArticleVideo extends Dialog {

    private onBtnClickListener listener;
    private Context context;
    private RelativeLayout tipLayout;
    private TextView userAgreementText;

    public DialogArticleVideo(Context context, onBtnClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    /**
     * Calls onAgree before dismiss, so the listener runs while the dialog is still showing. A null
     * listener makes this throw.
     */
    private void agreeClick(View view) {
        listener.onAgree();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_user_agreement);
        // Outside taps cannot close the dialog. The back key still can, because cancelable keeps
        // the Dialog default.
        setCanceledOnTouchOutside(false);
        tipLayout = (RelativeLayout)findViewById(R.id.re_tip_dialog);

        userAgreementText = (TextView)findViewById(R.id.user_agreement);
        userAgreementText.setText(Html.fromHtml("<p >" + "欢迎您使用新知资讯!" + "根据相关法律法规要求，请您仔细阅读《<a style=\"color:#09F;\" href=\"http://passport.newsportal.example/about/userlicence.html\" target=\"_blank\">用户协议</a>》" +
                "及《<a style=\"color:#09F;\" href=\"http://passport.newsportal.example/about/private.html\" target=\"_blank\">隐私政策</a>》相关条款。" +
                "在您同意并接受后，将可以正常使用新知资讯为您提供的全部功能。 </p>"));
        // Without LinkMovementMethod the anchors from Html.fromHtml still render, but tapping them
        // does nothing.
        userAgreementText.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.imageView).setOnClickListener(v -> {
            agreeClick(v);
        });

        // X scale stays at 1 while Y grows from 0 to 1 about the view's centre, so the box opens
        // vertically over 200 ms.
        ScaleAnimation mAnimation = new ScaleAnimation(1f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mAnimation.setDuration(200);
        tipLayout.startAnimation(mAnimation);

    }

    public interface onBtnClickListener {
        void onExit();

        void onAgree();
    }
}
