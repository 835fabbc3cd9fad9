/*
 * Handles a tap on a push notification delivered through Umeng's notification click activity.
 * onMessage takes the "body" extra and hands it to handlePushMessage on the UI thread, which
 * parses its "extra" object and, by pushType, opens the article screen (1), the live screen (3) or
 * the main screen, passing a NewsArticle that carries only the pushed id. Every branch that opens
 * a screen then finishes this activity, so it does not remain in the back stack.
 */
package com.solsanix.news.client.user.thirdpush;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.solsanix.news.client.ActivityMain;
import com.solsanix.news.client.R;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.news.ActivityArticleContent;
import com.solsanix.news.client.news.ActivityArticleContentLive;
import com.umeng.message.UmengNotifyClickActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MfrMessageActivity extends UmengNotifyClickActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mipush);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        // An empty or absent body opens the main screen instead.
        if (!TextUtils.isEmpty(body)) {
            runOnUiThread(() -> {
                handlePushMessage(body);
            });
        } else {
            startActivity(new Intent(MfrMessageActivity.this, ActivityMain.class));
            finish();
        }
    }

    /**
     * 处理推送消息
     */
    private void handlePushMessage(String body) {
        try {
            // A body that is not JSON, or has no "extra" object, throws JSONException and ends in
            // the catch below, which opens the main screen.
            JSONObject extraJSON = new JSONObject(body).getJSONObject("extra");
            //打开对应的Activity  1 文章，3 直播，其他打开首页
            int pushType = extraJSON.getInt("pushType");
            // org.json's getInt also accepts a numeric string, so pushType "1" works like 1; a
            // missing or non-numeric value throws JSONException.
            switch (pushType) {
                case 1:
                    //文章
                    String content = extraJSON.getString("pushContent");
                    // An empty pushContent opens the main screen; a missing one throws
                    // JSONException instead.
                    if (content.equals("")) {
                        startActivity(new Intent(MfrMessageActivity.this, ActivityMain.class));
                        finish();
                    } else {
                        Intent intent = new Intent(MfrMessageActivity.this, ActivityArticleContent.class);
                        NewsArticle newsArticle = new NewsArticle();
                        // Only the article id comes from the push; tid and cid are set to fixed
                        // values.
                        newsArticle.setTid(7);
                        newsArticle.setCid(0);
                        // An id that does not parse as an int falls back to the main screen.
                        newsArticle.setArticle_id(Integer.parseInt(extraJSON.getString("pushContent")));
                        intent.putExtra("newsarticle", newsArticle);
                        // The target screen receives NEW_TASK and the START_FROM extra of 10
                        // alongside the article.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("START_FROM", 10);
                        startActivity(intent);
                        finish();
                    }
                    break;
                // Same as case 1 apart from the target activity; a non-numeric id throws
                // NumberFormatException here too.
                case 3:
                    //直播
                    String content2 = extraJSON.getString("pushContent");
                    if (content2.equals("")) {
                        startActivity(new Intent(MfrMessageActivity.this, ActivityMain.class));
                        finish();
                    } else {
                        Intent intent = new Intent(MfrMessageActivity.this, ActivityArticleContentLive.class);
                        NewsArticle newsArticle = new NewsArticle();
                        newsArticle.setTid(7);
                        newsArticle.setCid(0);
                        newsArticle.setArticle_id(Integer.parseInt(extraJSON.getString("pushContent")));
                        intent.putExtra("newsarticle", newsArticle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("START_FROM", 10);
                        startActivity(intent);
                        finish();
                    }
                    break;
                default:
                    startActivity(new Intent(MfrMessageActivity.this, ActivityMain.class));
                    finish();
                    break;
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            startActivity(new Intent(MfrMessageActivity.this, ActivityMain.class));
            finish();
        }
    }
}
