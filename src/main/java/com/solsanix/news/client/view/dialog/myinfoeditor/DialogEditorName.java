/*
 * Edits one text value, a nickname or a real name depending on the label, in a centred modal and
 * passes the accepted text to the caller's onSure. The constructor only stores the label, the
 * starting text, the line count and the callback. onCreate builds the views from them, and onClick
 * checks the input when confirm is pressed. The confirm checks read the current user from
 * UserInfoDBHelper, so a stored user must exist for those comparisons. A rejected input shows a
 * toast and keeps the dialog open.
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solsanix.news.client.R;
import com.solsanix.news.client.model.database.UserInfoDBHelper;
import com.solsanix.news.client.view.ToastUtil;

/**
 * 姓名编辑
 */

public class DialogEditorName extends Dialog implements View.OnClickListener {

    private Context hostContext;
    EditText editName;
    private onBtnClickListener callback;
    private TextView cancelButton;
    private TextView titleView;
    private TextView sureButton;
    private RelativeLayout tipLayout;
    /**
     * The label is shown as the title and also chooses which stored name the new value is compared
     * against.
     */
    private String fieldLabel;
    private String initialText;
    /**
     * This value is passed to setLines, so it fixes the height of the field in text lines.
     */
    private int lineCount;

    public interface onBtnClickListener {
        public void onSure(String newName);

        public void onExit();
    }

    public DialogEditorName(Context context, String fieldLabel, String initialText,int lineCount, onBtnClickListener btnClickListener) {
        super(context);
        this.hostContext = context;
        this.fieldLabel = fieldLabel;
        this.initialText = initialText;
        this.lineCount=lineCount;
        this.callback = btnClickListener;
    }

    @Override
    public void onClick(View v) {
        // Only the cancel and confirm buttons have this dialog as their click listener.
        switch (v.getId()) {
            case R.id.bt_cancle:
                this.dismiss();
                break;
            case R.id.bt_sure:
                // Only exactly empty text is rejected here, so text made only of spaces goes on to
                // the next checks.
                if (editName.getText().toString().equals("")){
                    ToastUtil.showToast(hostContext,"请填入您的姓名",Toast.LENGTH_SHORT);
                    return;
                }
                // The label is tested with contains, so a label holding both words runs both
                // comparisons.
                if (fieldLabel.contains("昵称")&&editName.getText().toString().equals(UserInfoDBHelper.getUser().getUser_Name())){
                    ToastUtil.showToast(hostContext,"不要和现有名字相同哦", Toast.LENGTH_SHORT);
                    return;
                }
                if (fieldLabel.contains("姓名")&&editName.getText().toString().equals(UserInfoDBHelper.getUser().getUser_true_name())){
                    ToastUtil.showToast(hostContext,"不要和现有名字相同哦", Toast.LENGTH_SHORT);
                    return;
                }
                // The callback gets the raw, untrimmed text, even though the field was filled with
                // trimmed text.
                callback.onSure(editName.getText().toString());
                editName.clearFocus();
                editName.setFocusable(false);
                editName.setFocusableInTouchMode(false);
                this.dismiss();
                break;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView adds content, so this call
        // must stay ahead of it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.setContentView(R.layout.dialogchange_real_name);
        titleView=(TextView)findViewById(R.id.tv_set_name_title);
        titleView.setText(fieldLabel);
        sureButton = (TextView) findViewById(R.id.bt_sure);
        editName = (EditText) findViewById(R.id.new_real_name);
        editName.setLines(lineCount);
        cancelButton = (TextView) findViewById(R.id.bt_cancle);
        tipLayout = (RelativeLayout) findViewById(R.id.re_tip_dialog);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        // Leading and trailing spaces of the starting text are dropped, and the cursor is then
        // placed after the last character.
        editName.setText(initialText.trim());
        editName.requestFocus();
        editName.requestLayout();
        editName.setSelection(editName.length());

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // An empty BitmapDrawable draws nothing, so it replaces the default window background and
        // only the layout's own background shows.
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
        dialogWindow.setGravity(Gravity.CENTER);
        lp.dimAmount = 0.5f;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // lp is the window's own attributes object, but the new dim and width only take effect
        // once they are passed back through setAttributes.
        dialogWindow.setAttributes(lp);
    }
}
