/*
 * Lets a reader give an article a star score. The constructor stores the article's rater count,
 * total score, preset rating and a callback. onCreate builds the view, fills in the summary line,
 * picks the button text color for night or day theme and ties the confirm button's look to the
 * rating. A confirm tap must pass two checks, a completed profile and a non-zero rating, before
 * the dialog closes and the callback receives the score. The close icon only dismisses.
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
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.solsanix.news.client.R;
import com.solsanix.news.client.login.verify.ActivityUserFaceCardInfoVerify;
import com.solsanix.news.client.model.database.SettingDBHelper;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.view.ToastUtil;

/**
 * 文章打分对话框
 */
public class DialogNewScore extends Dialog implements View.OnClickListener {

    private Context mContext;
    private onBtnClickListener listener;
    private TextView btSure;
    private RatingBar ratingBar;
    private ImageView ivClose;
    private RelativeLayout reTipDialog;
    private TextView tvScore;
    private RelativeLayout allLayout;
    /**
     * Rating shown when the dialog opens; only values above zero are applied to the bar.
     */
    private int initialRating;
    /**
     * raterCount and totalScore are only displayed; for example 12 and 40 give "当前12人打分，此文章总分40分".
     */
    private int raterCount;
    private int totalScore;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_sure://确认
                // A profile flag of 0 sends the user to ActivityUserFaceCardInfoVerify and returns
                // without dismissing, so the dialog stays open with the chosen rating.
                if (UserInfoDBHelper.getUser().getUpdateProfile() == 0) {
                    ToastUtil.showToast(mContext, "请先完善个人信息后打分", 1000);
                    Intent intent = new Intent(mContext, ActivityUserFaceCardInfoVerify.class);
                    mContext.startActivity(intent);
                    return;
                }
                // Needed because setOnClickListener makes the button clickable even when the bar
                // starts empty, so a tap before any rating still reaches this point.
                if (ratingBar.getRating() == 0) {
                    ToastUtil.showToast(mContext, "你还没有打分呢", 1000);
                    return;
                }
                // The dialog is closed first, so the callback runs with the dialog already
                // dismissed.
                dismiss();
                listener.onSure(ratingBar.getRating());
                break;
            case R.id.bt_cancle:
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public DialogNewScore(Context context, int raterCount, int totalScore, int initialRating, onBtnClickListener listener) {
        super(context);
        mContext = context;
        this.raterCount = raterCount;
        this.totalScore = totalScore;
        this.initialRating = initialRating;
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
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_news_score);
        btSure = (TextView) this.findViewById(R.id.bt_sure);
        allLayout = (RelativeLayout) this.findViewById(R.id.all_layout);
        // A tap on the outer layout closes the dialog without calling the listener.
        allLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogNewScore.this.dismiss();
            }
        });

        reTipDialog = (RelativeLayout) this.findViewById(R.id.re_tip_dialog);
        ratingBar = (RatingBar) this.findViewById(R.id.ratingBar);
        ivClose = (ImageView) this.findViewById(R.id.iv_close);
        tvScore = (TextView) this.findViewById(R.id.tv_score);
        btSure.setOnClickListener(this);
        tvScore.setText("当前" + raterCount + "人打分，此文章总分" + totalScore + "分");
        if (initialRating > 0) {
            ratingBar.setRating(initialRating);
        }

        //判断主题
        if (SettingDBHelper.getIsNightTheme()) {
            btSure.setTextColor(mContext.getResources().getColor(R.color.text_color_gray));
        }else{
            btSure.setTextColor(mContext.getResources().getColor(R.color.my_coins_white_text_color));
        }

        // This listener is registered after the preset rating is applied, so the preset does not
        // trigger it. From then on, any rating above zero makes the button clickable with its
        // active background, and zero makes it unclickable with the plain background.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (rating > 0) {
                    btSure.setClickable(true);
                    btSure.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.button_score_news_active));
                } else {
                    btSure.setClickable(false);
                    btSure.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.button_score_news));
                }

            }
        });
        ivClose.setOnClickListener(this);
        Window window = this.getWindow();
        // The edits below, half dimming behind the dialog and full screen width, take effect when
        // they are passed back through setAttributes.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.CENTER);
        lp.dimAmount = 0.5f;            //调节灰色背景透明度[0-1]
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);


    }


}
