/*
 * Asks a yes/no question in a centred modal whose title and both button labels come from the
 * caller. The constructor stores the texts and the callback, and onCreate applies them to the
 * layout and sizes the window. Confirm calls onSure and then closes the dialog, while cancel just
 * closes it.
 */
package com.solsanix.news.client.view.dialog.myinfoeditor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsanix.news.client.R;

public class DialogNormalSimple extends Dialog implements View.OnClickListener {

    private Context hostContext;
    private String titleText;
    private String cancelText;
    private String sureText;
    /**
     * Receives the confirm event; this dialog calls only onSure, and it does so before dismissing.
     */
    private onBtnClickListener callback;
    private TextView cancelButton;
    private TextView titleView;
    private TextView sureButton;
    private RelativeLayout tipLayout;

    public interface onBtnClickListener {
        public void onSure();

        public void onExit();
    }

    public DialogNormalSimple(Context context, String titleText, String cancelText,String sureText, onBtnClickListener btnClickListener) {
        super(context);
        this.hostContext = context;
        this.titleText = titleText;
        this.cancelText=cancelText;
        this.sureText=sureText;
        this.callback = btnClickListener;
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons registered in onCreate send clicks here.
        switch (v.getId()) {
            case R.id.bt_cancle:
                this.dismiss();
                break;
            case R.id.bt_sure:
                callback.onSure();
                this.dismiss();
                break;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because window features cannot be requested once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.setContentView(R.layout.dialog_simple_normal);
        titleView=(TextView)findViewById(R.id.tv_set_name_title);
        titleView.setText(titleText);
        sureButton = (TextView) findViewById(R.id.bt_sure);
        cancelButton = (TextView) findViewById(R.id.bt_cancle);
        // The stored texts are applied as given, so a null or empty label leaves that button
        // showing nothing.
        cancelButton.setText(cancelText);
        sureButton.setText(sureText);
        tipLayout = (RelativeLayout) findViewById(R.id.re_tip_dialog);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // An empty BitmapDrawable draws nothing, so the layout's own background is what appears
        // around the content.
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
        dialogWindow.setGravity(Gravity.CENTER);
        lp.dimAmount = 0.5f;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Writing the changed attributes back is what applies the half-strength dim and the
        // full-width size.
        dialogWindow.setAttributes(lp);
    }
}
