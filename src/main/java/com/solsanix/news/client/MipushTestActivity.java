/*
 * Handles taps on push notifications through the Umeng notification-click activity and sends the
 * user to a screen chosen from the message payload. onMessage takes the JSON from the body extra
 * and runs handlePushData on the UI thread. handlePushData chooses a destination from
 * extra.pushType and passes the article id from extra.pushContent. It falls back to the main
 * screen when the body is empty, the type is unknown, the content is empty or parsing fails.
 */
package com.solsanix.news.client;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.news.ActivityArticleContent;
import com.solsanix.news.client.news.ActivityArticleContentLive;
import com.solsanix.news.client.user.message.ActivityMyMessage;
import com.umeng.message.UmengNotifyClickActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MipushTestActivity extends UmengNotifyClickActivity {

    private TextView textView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mipush);
        textView = findViewById(R.id.mipushTextView);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String message = intent.getStringExtra("body");
        // TextUtils.isEmpty treats a missing (null) and an empty body alike, so both skip parsing
        // and open the main screen.
        if (!TextUtils.isEmpty(message)) {
            // runOnUiThread runs the block at once if already on the main thread and otherwise
            // posts it there, so the activity starts happen on the main thread.
            runOnUiThread(() -> {
               handlePushData(message);
            });
        } else {
            startActivity(new Intent(this, ActivityMain.class));
            finish();
        }
    }

    private void handlePushData(final String json) {
        try {
            Log.e("JSONException",json);
            JSONObject jsonObject = new JSONObject(json);
            JSONObject msgObject = jsonObject.getJSONObject("extra");
            // If extra or pushType is absent, getInt throws JSONException, which the catch below
            // turns into the main screen. For example,
            // {"extra":{"pushType":1,"pushContent":"123"}} opens the article screen for article id
            // 123.
            int pushType = msgObject.getInt("pushType");
            switch (pushType) {
                case 1:
                    String pushCotent = msgObject.getString("pushContent");
                    if (pushCotent.equals("")) {
                        startActivity(new Intent(this, ActivityMain.class));
                        finish();
                    } else {
                        final Intent i = new Intent(this, ActivityArticleContent.class);
                        NewsArticle na = new NewsArticle();
                        na.setTid(7);
                        na.setCid(0);
                        // The content is read again and parsed as an int, so a non-numeric value
                        // such as "abc" throws NumberFormatException and ends on the main screen.
                        na.setArticle_id(Integer.parseInt(msgObject.getString("pushContent")));
                        i.putExtra("newsarticle", na);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("START_FROM", 10);
                        startActivity(i);
                        finish();
                    }
                    break;
                case 3:
                    // Same flow as type 1, but it opens the live article screen.
                    String livePushContent = msgObject.getString("pushContent");
                    if (livePushContent.equals("")) {
                        startActivity(new Intent(this, ActivityMain.class));
                        finish();
                    } else {
                        final Intent i = new Intent(this, ActivityArticleContentLive.class);
                        NewsArticle na = new NewsArticle();
                        na.setTid(7);
                        na.setCid(0);
                        na.setArticle_id(Integer.parseInt(msgObject.getString("pushContent")));
                        i.putExtra("newsarticle", na);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("START_FROM", 10);
                        startActivity(i);
                        finish();
                    }
                    break;
                case 4:
                    // Unlike the other branches this one does not call finish, so this activity
                    // stays in the back stack under the messages screen.
                    Intent i = new Intent(this, ActivityMyMessage.class);
                    startActivity(i);
                    break;

                default:
                    startActivity(new Intent(this, ActivityMain.class));
                    finish();
                    break;
            }

        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            startActivity(new Intent(this, ActivityMain.class));
            finish();
        }
    }
}
