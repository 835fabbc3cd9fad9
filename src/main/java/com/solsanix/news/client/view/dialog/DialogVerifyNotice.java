/*
 * Shows two setup steps, each with a button whose look follows a flag on the stored user. onCreate
 * reads getIsavatarOrnickname for the first step and getUpdateProfile for the second. A value of 1
 * marks the step done, with a light background, the text 已完成 and a disabled button. Any other
 * value leaves the button enabled; tapping it opens ActivityMyInfoEditor or ActivityUserVerifyMain
 * and closes the dialog. The close icon dismisses through onClick, and the window is centered,
 * full width and dimmed by half.
 */
package com.solsanix.news.client.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.solsanix.news.client.R;
import com.solsanix.news.client.login.verify.ActivityUserVerifyMain;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.user.userinfoeditor.ActivityMyInfoEditor;

/**
 * 完善资料与认证提示框
 */
public class DialogVerifyNotice extends Dialog implements View.OnClickListener {

    private Context context;
    private onBtnClickListener listener;
    private TextView toChange;
    private TextView toVerify;
    private RelativeLayout reTipDialog;
    private ImageView ivClose;
    private RelativeLayout allLayout;

    @Override
    public void onClick(View v) {
        // Both ids only dismiss the dialog; no listener method is called.
        switch (v.getId()) {
            case R.id.bt_cancle:
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public DialogVerifyNotice(Context context, onBtnClickListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    public interface onBtnClickListener {
        //确定
        void onSure(float score);

        //退出
        void onExit();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.P)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_verify_notice);
        allLayout = this.findViewById(R.id.all_layout);
        //拿控件
        toChange = this.findViewById(R.id.to_change);
        toVerify = this.findViewById(R.id.to_verify);
        //根据完善个人信息状态设置按钮
        if (UserInfoDBHelper.getUser().getIsavatarOrnickname() == 1) {
            toChange.setBackgroundResource(R.drawable.button_orange_light_tri);
            toChange.setText("已完成");
            toChange.setEnabled(false);
        } else {
            toChange.setBackgroundResource(R.drawable.button_orange_tri);
            toChange.setText("立即前往");
            toChange.setEnabled(true);
        }
        // This is the same flag DialogNewScore checks: while it is 0, that dialog refuses a score,
        // and here the verify button stays active.
        if (UserInfoDBHelper.getUser().getUpdateProfile() == 1) {
            toVerify.setBackgroundResource(R.drawable.button_orange_light_tri);
            toVerify.setText("已完成");
            toVerify.setEnabled(false);
        } else {
            toVerify.setBackgroundResource(R.drawable.button_orange_tri);
            toVerify.setText("立即前往");
            toVerify.setEnabled(true);
        }


        //到达完善个人信息
        toChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityMyInfoEditor.class);
                context.startActivity(intent);
                // dismiss follows startActivity, so the notice is already gone when the user comes
                // back.
                dismiss();
            }
        });
        //到达认证页面
        toVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityUserVerifyMain.class);
                context.startActivity(intent);
                dismiss();
            }
        });
        reTipDialog = (RelativeLayout) this.findViewById(R.id.re_tip_dialog);


        ivClose = (ImageView) this.findViewById(R.id.iv_close);


        ivClose.setOnClickListener(this);
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // An empty bitmap drawable replaces the window background so that only the layout's own
        // shape shows, and the gravity centers the dialog.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.CENTER);
        // Dims whatever is behind the dialog to half.
        lp.dimAmount = 0.5f;            //调节灰色背景透明度[0-1]
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Applies the edited attributes; changes to lp have no effect until this call.
        window.setAttributes(lp);


    }


}
