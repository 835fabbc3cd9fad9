/*
 * Shows the agreement notice: an HTML-built paragraph that links to the user agreement and the
 * privacy policy, plus exit and agree buttons. Each button calls the listener's onExit or onAgree
 * and then closes the dialog, and a tap outside does nothing. onCreate finishes with a 200 ms
 * vertical unfold of the card, growing from height 0 around its center.
 */
package com.solsanix.news.client.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsanix.news.client.R;
import com.solsanix.news.client.util.StringUtil;

/**
 * 用户协议对话框
 */
public class DialogUserAgreement extends Dialog {

    private RelativeLayout reTipDialog;
    private onBtnClickListener listener;
    private Context context;
    private TextView userAgreementText;

    public DialogUserAgreement(Context context, onBtnClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    public interface onBtnClickListener {
        void onExit();

        void onAgree();
    }

    private void onExitClicked(View view) {
        listener.onExit();
        dismiss();
    }

    /**
     * onAgree runs before dismiss, so the listener acts while the dialog is still on screen.
     */
    private void onAgreeClicked(View view) {
        listener.onAgree();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before setContentView, which is why it comes first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.setContentView(R.layout.dialog_user_agreement);
        this.setCanceledOnTouchOutside(false);
        reTipDialog = (RelativeLayout) this.findViewById(R.id.re_tip_dialog);
        userAgreementText = (TextView) this.findViewById(R.id.user_agreement);
        // Html.fromHtml turns the two anchor tags into link spans inside the paragraph text.
        userAgreementText.setText(Html.fromHtml("<p >"+ "欢迎您使用示例资讯!" + "根据相关法律法规要求，请您仔细阅读" + "《<a style=\"color:#09F;\" href=\"https://passport.newsapp.example/about/userlicence.html\" " + "target=\"_blank\">用户协议</a>》" + "及" + "《<a style=\"color:#09F;\" href=\"https://passport.newsapp.example/about/private.html\" " + "target=\"_blank\">隐私政策</a>》" + "相关条款。" + "在您同意并接受后，将可以正常使用示例资讯为您提供的全部功能。 " + "</p>"));
        // Called after setText, so the helper receives the view with its link spans already in
        // place.
        StringUtil.setALink(context,userAgreementText);
        findViewById(R.id.bt_cancle).setOnClickListener(this::onExitClicked);
        findViewById(R.id.bt_agree).setOnClickListener(this::onAgreeClicked);
        // Width is held at scale 1 while height goes from 0 to 1 around the center.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setDuration(200);
        reTipDialog.startAnimation(scaleAnimation);
    }


}
