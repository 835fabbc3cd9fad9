package com.solsanix.news.client.model.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.model.bean.NewsColumn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ColumnOrderDBHelperTest {

    @Test
    public void columnsAreStoredInSqliteAndReadBackInOrder() {
        // the manifest names NewsApplication, and the database helpers open their files through it
        assertTrue(RuntimeEnvironment.getApplication() instanceof NewsApplication);
        assertSame(RuntimeEnvironment.getApplication(), NewsApplication.getApp());

        ColumnOrderDBHelper helper = new ColumnOrderDBHelper();
        // the database and the preferences are one for the whole JVM: start from an empty table, and
        // leave the next app launched to store its own columns again
        helper.delete();
        ColumnOrderDBHelper.saveIsCreateColumnOrder(false);
        helper.Insert(new NewsColumn(7, 1, "Tech", "", 2, NewsColumn.COLUMNORDER_STATE_SHOW, 1));
        helper.Insert(new NewsColumn(3, 1, "Games", "", 1, NewsColumn.COLUMNORDER_STATE_SHOW, 1));
        helper.Insert(new NewsColumn(9, 1, "Cars", "", 3, NewsColumn.COLUMNORDER_STATE_GONE, 1));

        List<NewsColumn> shown = helper.getColumnOrder(NewsColumn.COLUMNORDER_STATE_SHOW);
        assertEquals(2, shown.size());
        assertEquals("Games", shown.get(0).getNewsColumnTitle());
        assertEquals("Tech", shown.get(1).getNewsColumnTitle());

        helper.updateOrderStatus(9, NewsColumn.COLUMNORDER_STATE_SHOW);
        assertEquals("3,7,9", helper.getSelectedColumnIds(NewsColumn.COLUMNORDER_STATE_SHOW));
    }
}
