package com.solsanix.news.client.ui.adapter.news;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solsanix.news.client.R;
import com.solsanix.news.client.model.bean.NewsArticle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The news list gives every article a row, whatever its show type. */
@RunWith(RobolectricTestRunner.class)
public class AdapterNewListShowTest {

    @Test
    public void anArticleOfAShowTypeWithoutALayoutHereGetsATextRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // show type 6 is a review, which has no row layout of its own in this list
        NewsArticle review = new NewsArticle();
        review.setShowtype(6);
        List<NewsArticle> list = new ArrayList<>();
        list.add(review);
        AdapterNewListShow adapter = new AdapterNewListShow(activity, list);
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        assertNotNull(row.itemView.findViewById(R.id.news_title));
    }
}
