/*
 * Shows a full-width comment input dialog pinned to the bottom of an activity. It is prefilled
 * either with a saved draft or with a hint naming the user being replied to. Every edit stores the
 * current text under the "content_comment" key via SPUtils, so a caller can pass that draft back
 * in later as initialContent. Tapping send hands the text, with the reply prefix removed, to the
 * caller's onBtnClickListener and closes the dialog. Tapping the rules link opens a fixed article
 * in ActivityArticleContent.
 */
package com.solsanix.news.client.view.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsanix.news.client.R;
import com.solsanix.news.client.db.UserInfoDBHelper;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.ui.ActivityArticleContent;
import com.solsanix.news.client.ui.ActivityMain;
import com.solsanix.news.client.util.SPUtils;
import com.solsanix.news.client.util.StringUtil;

public class DialogCommentInput extends Dialog implements View.OnClickListener {
    private Activity activity;

    private EditText messageInput;
    TextView rulesText;
    private String initialContent;
    private String replyUserName;
    RelativeLayout facechooseLayout;
    TextView userNameText;
    private Button sendButton;
    private onBtnClickListener listener;


    /**
     * Callbacks the host implements; this class only calls sendComment, once per send tap and just
     * before dismiss.
     */
    public interface onBtnClickListener {
        void showEmoji();

        void sendComment(String msgContent);
    }

    /**
     * Both strings must be non-null, because onCreate calls equals("") on them. An empty
     * initialContent means there is no draft, and an empty replyUserName means the comment is not
     * a reply.
     */
    public DialogCommentInput(Activity activity, String initialContent, String replyUserName, onBtnClickListener listener) {
        super(activity);

        this.activity = activity;
        this.initialContent = initialContent;
        this.replyUserName = replyUserName;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_content_bottom_edit);
        messageInput = (EditText) findViewById(R.id.et_sendmessage);
        facechooseLayout = (RelativeLayout) findViewById(R.id.ll_facechoose);

        userNameText = (TextView) findViewById(R.id.comments_user_name);
        rulesText = (TextView) findViewById(R.id.comments_rule);
        rulesText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        rulesText.getPaint().setAntiAlias(true);
        sendButton = (Button) findViewById(R.id.btn_send);
        // A draft takes precedence over any hint. With no draft, the hint is the generic string
        // resource unless a reply target is set; for example, replyUserName "abc" gives the reply
        // prefix followed by "abc:".
        if (initialContent.equals("")) {
            if (replyUserName.equals("")) {
                messageInput.setHint(activity.getResources().getString(R.string.comments_edit_hint));
            } else {
                messageInput.setHint("回复" + replyUserName + ":");
            }
        } else {
            // StringUtil.setRelaceEmojiString writes the draft into the EditText.
            StringUtil.setRelaceEmojiString(initialContent, messageInput);
        }
        messageInput.requestFocus();
        rulesText.setOnClickListener(this::onRulesClick);
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Restores the reply hint whenever the field is cleared while replying.
                if (!replyUserName.equals("") && editable.toString().equals("")) {
                    messageInput.setHint("回复" + replyUserName + ":");
                }
                // Runs on every change, including clearing to "", so the stored draft always
                // matches the field.
                SPUtils.put(activity, "content_comment", editable.toString());
            }
        });
        // Moves the cursor to the end of any prefilled draft.
        messageInput.setSelection(messageInput.getText().length());
        userNameText.setText(UserInfoDBHelper.getUserInfoName());
        sendButton.setOnClickListener(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
        // dimAmount is set after the earlier setAttributes call, so only the second setAttributes
        // call below applies it.
        lp.dimAmount = 0.4f;

        dialogWindow.setAttributes(lp);

    }

    /**
     * Bound to the rules text as a method reference in onCreate. It builds an article holding only
     * a fixed id and title.
     */
    private void onRulesClick(View v) {
        Intent intent = new Intent(activity, ActivityArticleContent.class);
        NewsArticle article = new NewsArticle();
        article.setArticle_id(662126L);

        article.setTitle_long("气球网站账号管理规范201912版");
        // The article goes in as an extra under the key taken from ActivityMain's companion.
        intent.putExtra(ActivityMain.Companion.getKEY_NEWSARTICLE(), article);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_send) {
            // Removes every occurrence of the reply prefix built from replyUserName, so text such
            // as the prefix plus "abc:hi" is sent as "hi".
            listener.sendComment(messageInput.getText().toString().replace("回复"+replyUserName+":",""));
            dismiss();
        }
    }
}
