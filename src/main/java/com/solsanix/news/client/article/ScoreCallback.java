/*
 * Handles the reply to a score submission for ActivityArticleContent, keeping the submitted score
 * so it can be stored once the server accepts it.
 */
package com.solsanix.news.client.article;

import com.solsanix.news.client.http.UserActionHelper;

class ScoreCallback implements UserActionHelper.PostValueScore {
    final ActivityArticleContent activity;
    final int score;

    ScoreCallback(ActivityArticleContent activity, int score) {
      this.activity = activity;
      this.score = score;
    }

    @Override
    public void onSuccess(int resultCode, String resultString) {
      // Only code 200 counts: the score is saved on the article, the article's score is fetched
      // again and the server's message is shown. Other codes and failures change nothing.
      if (resultCode == 200) {    //提交成功
        activity.article.setValue(score);
        activity.getScore(activity.article.getArticle_id());
        activity.showToast(resultString);
      }
    }

    @Override
    public void onFailure(int resultCode) {
    }
}
