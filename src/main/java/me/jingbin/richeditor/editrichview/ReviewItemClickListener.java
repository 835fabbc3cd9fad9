/*
 * Handles bottom-menu item clicks in the review editor. It calls setBold, logs the item id, and
 * returns what access$500 gives for that id.
 */
package me.jingbin.richeditor.editrichview;

import android.util.Log;

import me.jingbin.richeditor.bottomlayout.api.IBottomMenuItem;
import me.jingbin.richeditor.bottomlayout.logiclist.MenuItem;

class ReviewItemClickListener implements IBottomMenuItem.OnBottomItemClickListener {
    final SimpleRichEditorReview review;

    ReviewItemClickListener(SimpleRichEditorReview review) {
        this.review = review;
    }

    @Override
    public boolean onItemClick(MenuItem paramMenuItem, boolean paramBoolean) {
        // setBold runs for every clicked item, before the id is checked.
        this.review.setBold();
        Log.e("onItemClick", "" + paramMenuItem.getId());
        return SimpleRichEditorReview.access$500(this.review, paramMenuItem.getId());
    }
}
