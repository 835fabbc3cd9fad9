/*
 * Shows a confirmation prompt stating that continuing means accepting the user agreement and the
 * privacy policy, both given as links. It uses its own layout, relabels the cancel button to
 * "我再想想" and makes the window background transparent. The buttons work as in the other agreement
 * dialogs: each calls the listener first and then dismisses, and outside taps are ignored.
 */
package com.solsanix.news.client.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
public class DialogUserAgreementSure extends Dialog {

    private RelativeLayout reTipDialog;
    private onBtnClickListener listener;
    private Context context;
    private TextView userAgreementText;

    public DialogUserAgreementSure(Context context, onBtnClickListener listener) {
        super(context);
        this.listener = listener;
        this.context = context;
    }

    public interface onBtnClickListener {
        void onExit();

        void onAgree();
    }

    private void onExitClicked(View view) {
        // onExit runs while the dialog is still showing, and dismiss follows it.
        listener.onExit();
        dismiss();
    }

    private void onAgreeClicked(View view) {
        listener.onAgree();
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.setContentView(R.layout.dialog_user_agreement_sure);
        // With this off, only the two buttons close the dialog, and both go through the listener.
        this.setCanceledOnTouchOutside(false);
        reTipDialog = (RelativeLayout) this.findViewById(R.id.re_tip_dialog);
        userAgreementText = (TextView) this.findViewById(R.id.user_agreement);
        userAgreementText.setText(Html.fromHtml("<p > "+ "请阅读并同意条款，继续表明您已同意 " + "《<a style=\"color:#09F;\" href=\"https://passport.newsapp.example/about/userlicence.html\"" + " target=\"_blank\">用户协议</a>》" + "及" + "《<a style=\"color:#09F;\" href=\"https://passport.newsapp.example/about/private.html\" " + "target=\"_blank\">隐私政策</a>》" + "相关条款。" + " " + "</p>"));
        // Runs after setText, so the helper gets the view that already holds the link spans.
        StringUtil.setALink(context,userAgreementText);
        ((TextView)findViewById(R.id.bt_cancle)).setText("我再想想");//设置新文字
        findViewById(R.id.bt_cancle).setOnClickListener(this::onExitClicked);//设置取消事件
        // The transparent window background leaves only the layout's own card visible.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置透明背景
        findViewById(R.id.bt_agree).setOnClickListener(this::onAgreeClicked);//设置确定事件
        // Height scales from 0 to 1 around the center with width fixed, so over 200 ms the card
        // unfolds from its middle.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        scaleAnimation.setDuration(200);
        reTipDialog.startAnimation(scaleAnimation);
    }


}
