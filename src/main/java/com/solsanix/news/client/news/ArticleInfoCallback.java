/*
 * Applies a fetched article's details to the article screen. It stores the article on the
 * activity, fills the bottom-bar counts, loads the author icon for some sources, shows or hides
 * the floating anchor menu, and wires that menu to a right-side drawer popup. It then sets up the
 * follow button, requests the score and records the digg flag. Every later step reads the article
 * back through the activity's static accessor, so setArticle must run first.
 */
package com.solsanix.news.client.news;

import android.view.View;

import com.solsanix.news.client.http.ArticleInfoHelper;
import com.solsanix.news.client.model.HttpUrls;
import com.solsanix.news.client.model.bean.NewsArticle;
import com.solsanix.news.client.view.dialog.content.CustomDrawerPopupView;
import com.solsanix.news.client.view.image.GlideUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

class ArticleInfoCallback implements ArticleInfoHelper.GetNewsArticleInfo {
    final ActivityArticleContent activity;

    /**
     * Copies the digg, comment, share and collect counts from the stored article into the bottom
     * bar.
     */
    private void updateBottomCounts() {
        this.activity.contentBinding.bottomLayout.contentDiggBtnNumber.setText(String.valueOf(ActivityArticleContent.getArticle(this.activity).getDigg_count()));
        // Caps the comment badge: a review count of 150 shows "99+", while 99 shows "99".
        if (ActivityArticleContent.getArticle(this.activity).getReview_count() > 99) {
            this.activity.contentBinding.bottomLayout.contentCommentBtnNumber.setText("99+");
        } else {
            this.activity.contentBinding.bottomLayout.contentCommentBtnNumber.setText(String.valueOf(ActivityArticleContent.getArticle(this.activity).getReview_count()));
        }

        this.activity.contentBinding.bottomLayout.contentShareBtnNumber.setText(String.valueOf(ActivityArticleContent.getArticle(this.activity).getSharecount()));
        this.activity.contentBinding.bottomLayout.contentCollectNumber.setText(String.valueOf(ActivityArticleContent.getArticle(this.activity).getCollectcount()));
    }

    /**
     * Opens a drawer from the right, built from the stored article and the content web view.
     */
    private void showDrawerPopup(View view) {
        (new XPopup.Builder(this.activity)).popupPosition(PopupPosition.Right).hasStatusBarShadow(true).asCustom(new CustomDrawerPopupView(this.activity, ActivityArticleContent.getArticle(this.activity), this.activity.contentBinding.contentWebView)).show();
    }

    @Override
    public void onSuccess(int code, NewsArticle article) {
        // A null article leaves the previously stored article and the counts untouched.
        if (article != null) {
            ActivityArticleContent.setArticle(this.activity, article);
            // Only the count update is posted to the UI thread; setArticle runs on whatever thread
            // delivered the callback.
            this.activity.runOnUiThread(() -> {
                ArticleInfoCallback.this.updateBottomCounts();
            });
        }

        this.activity.showToast("");
        // The toast above is shown even for a null article; every step after this return needs the
        // article.
        if (article == null) {
            return;
        }
        // The author icon is loaded only for the two source labels listed; for any other source
        // the icon view is left as it was.
        if (ActivityArticleContent.getArticle(this.activity).getSource().equals("原创新闻") || ActivityArticleContent.getArticle(this.activity).getSource().equals("快科技")) {
            GlideUtil.loadImg(this.activity, HttpUrls.getUserIconUrl(ActivityArticleContent.getArticle(this.activity).getAuthor_id()), this.activity.contentBinding.authorIcon);
        }

        this.activity.menuVisible = article.getMydrivers_anchor_ids().equals("") ? false : true;
        // An empty anchor-id string hides the floating menu; any other value shows it and sets
        // menuVisible to match.
        if (article.getMydrivers_anchor_ids().equals("")) {
            this.activity.menuVisible = false;
            this.activity.contentBinding.floatMenu.setVisibility(View.GONE);
        } else {
            this.activity.menuVisible = true;
            this.activity.contentBinding.floatMenu.setVisibility(View.VISIBLE);
        }

        this.activity.contentBinding.floatMenu.setOnClickListener((v) -> {
            ArticleInfoCallback.this.showDrawerPopup(v);
        });
        ActivityArticleContent.invokeSetupFollowButton(this.activity);
        this.activity.getScore(ActivityArticleContent.getArticle(this.activity).getArticle_id());
        // voiceGranted is true only when is_digg equals 1; any other value gives false.
        this.activity.voiceGranted = ActivityArticleContent.getArticle(this.activity).getIs_digg() == 1;

    }

    /**
     * A failed fetch leaves the stored article and every view as they were.
     */
    @Override
    public void onFailure(int code, String message) {
    }

    ArticleInfoCallback(ActivityArticleContent activity) {
        this.activity = activity;
    }
}
