/*
 * Pops up a full-width panel offering one posting action: picture posting when type is 7 and
 * review posting otherwise. Taps on the panel background or the close icon only dismiss it. A tap
 * on the action opens the matching posting screen for a logged-in user, or the login screen
 * otherwise, and then dismisses the panel.
 */
package com.solsanix.news.client.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solsanix.news.client.R;
import com.solsanix.news.client.contributions.activity.ActivityNewArticlePic;
import com.solsanix.news.client.contributions.activity.ActivityNewArticleReview;
import com.solsanix.news.client.login.ActivityUserLogin;
import com.solsanix.news.client.model.database.UserInfoDBHelper;

public class ArticleWirtePopupWindow extends PopupWindow {
    private LayoutInflater inflater;

    @SuppressLint("InflateParams")
    public ArticleWirtePopupWindow(final Context context, final int type) {
        super(context);
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.popwindow_wirte, null);
        LinearLayout wirteArticle = view.findViewById(R.id.wirte_article);
        ImageView close = view.findViewById(R.id.iv_close);
        ImageView wirte = view.findViewById(R.id.iv_wirte_article);
        TextView wirte_article = view.findViewById(R.id.tv_pic);
        // Type 7 sets both the icon and the label here and the target screen in the click handler
        // below; every other value takes the review branch.
        if (type == 7) {
            wirte.setImageResource(R.drawable.write_pic);
            wirte_article.setText("发图赏");
        } else {
            wirte_article.setText("发体验评测");
            wirte.setImageResource(R.drawable.icon_wirte_article);
        }
        // The root view catches taps that miss the children with their own listeners, so tapping
        // empty space in the panel closes it.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        wirteArticle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (UserInfoDBHelper.isLogined()) {
                    Intent intent;
                    // The type extra is 1 for the picture screen and 2 for the review screen,
                    // which is separate from the type 7 passed in.
                    if (type == 7) {
                        intent = new Intent(context, ActivityNewArticlePic.class);
                        intent.putExtra("title", "发图赏");
                        intent.putExtra("type", 1);
                    } else {
                        intent = new Intent(context, ActivityNewArticleReview.class);
                        intent.putExtra("title", "发体验评测");
                        intent.putExtra("type", 2);
                    }

                    context.startActivity(intent);
                } else {
                    context.startActivity(new Intent(context, ActivityUserLogin.class));
                }
                // Dismissal follows either start, so the popup closes whether or not the user was
                // logged in.
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with focusable and outside-touchable lets a tap outside
        // the panel, or the back key, dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
    }
}
