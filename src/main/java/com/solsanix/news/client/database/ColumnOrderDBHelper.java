/*
 * Stores the user's news columns in the news_column SQLite table and keeps two related flags in
 * shared preferences. Each instance wraps the shared DBHelper and serializes most reads and writes
 * on a private lock object. Insert adds or updates one column, updateColumnOrderInfo rewrites
 * order and status for a whole list, and the query methods return columns of one status sorted by
 * column_order_id. A column's status selects which list it belongs to, and its order id is its
 * position within that list.
 */
package com.solsanix.news.client.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.database.base.DBHelper;
import com.solsanix.news.client.database.base.SPreferenceUtil;
import com.solsanix.news.client.model.bean.NewsColumn;
import com.solsanix.news.client.util.MLog;

import java.util.ArrayList;
import java.util.List;

public class ColumnOrderDBHelper {
    private static final String TAG = "ColumnOrderDBHelper";
    /**
     * This zero-length array serves only as a monitor. It belongs to each instance, so two
     * ColumnOrderDBHelper objects do not exclude each other.
     */
    private final byte[] lock = new byte[0];
    private DBHelper dbHelper;

    public ColumnOrderDBHelper() {
        this.dbHelper = DBHelper.getInstance();
    }

    /**
     * Maps the current cursor row to a NewsColumn. The cursor must include every column read here,
     * including the sources ids and the four time columns, or getColumnIndex returns -1 and the
     * read throws.
     */
    private NewsColumn buildColumn(Cursor cursor) {
        NewsColumn newsColumn = new NewsColumn();
        newsColumn.setNewsColumnId(cursor.getInt(cursor.getColumnIndex("column_id")));
        newsColumn.setNewsColumnType(cursor.getInt(cursor.getColumnIndex("column_type_id")));
        newsColumn.setNewsColumnTitle(cursor.getString(cursor.getColumnIndex("column_title")));
        newsColumn.setNewsColumnLogo(cursor.getString(cursor.getColumnIndex("column_logo")));
        newsColumn.setNewsColumnOrderId(cursor.getInt(cursor.getColumnIndex("column_order_id")));
        newsColumn.setNewsColumnStatus(cursor.getInt(cursor.getColumnIndex("column_status")));
        newsColumn.setNewsColumnIsOffline(cursor.getInt(cursor.getColumnIndex("column_is_offline")));
        newsColumn.setNewsColumnSourcesId(cursor.getString(cursor.getColumnIndex("column_sources_ids")));
        newsColumn.setLastRefreshTime(cursor.getLong(cursor.getColumnIndex("last_refresh_time")));
        newsColumn.setLastTopTime(cursor.getLong(cursor.getColumnIndex("top_time")));
        newsColumn.setLastLoadMoreTime(cursor.getLong(cursor.getColumnIndex("last_loadmore_time")));
        newsColumn.setLastBottomTime(cursor.getLong(cursor.getColumnIndex("bottom_time")));
        return newsColumn;
    }

    /**
     * Falls back to an empty string when no modify date has been saved.
     */
    public static String getColumnSourcesModifyDate() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("column_sources_modify_date", "");
    }

    /**
     * Defaults to false until saveIsCreateColumnOrder stores true.
     */
    public static boolean getIsCreateColumnOrder() {
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue("is_first_column_created10", false);
    }

    /**
     * Write errors are printed and swallowed, so the caller cannot tell whether the value was
     * stored.
     */
    public static void saveColumnSourcesModifyDate(String modifyDate) {
        try {
            SPreferenceUtil.getInstance(NewsApplication.getApp()).saveStringValue("column_sources_modify_date", modifyDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveIsCreateColumnOrder(boolean isCreated) {
        try {
            SPreferenceUtil.getInstance(NewsApplication.getApp()).saveBooleanValue("is_first_column_created10", isCreated);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the caller's database handle so Insert can check and write on the same handle. It
     * re-enters the lock already held by Insert, which Java monitors allow. A query error is
     * reported as the column not existing.
     */
    public boolean Exist(SQLiteDatabase sQLiteDatabase, int columnId) {
        Boolean exists;
        synchronized (this.lock) {
            exists = Boolean.valueOf(false);
            try {
                Cursor query = sQLiteDatabase.query("news_column",
                        new String[]{"column_id"},
                        "column_id=?", new String[]{String.valueOf(columnId)},
                        null, null, null, null);
                if (query != null) {
                    if (query.getCount() > 0) {
                        exists = Boolean.valueOf(true);
                    }
                    query.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                exists = Boolean.valueOf(false);
            }
        }
        return exists.booleanValue();
    }

    /**
     * Inserts a new column_id and returns its SQLite row id, or updates an existing one and
     * returns 0. It also returns 0 after an exception, and -1 if the insert itself fails. Only the
     * seven fields put below are written, so an update keeps the row's sources ids and time
     * values.
     */
    public long Insert(NewsColumn newsColumn) {
        long j = 0;
        synchronized (this.lock) {
            try {
                SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("column_id", Integer.valueOf(newsColumn.getNewsColumnId()));
                contentValues.put("column_type_id", Integer.valueOf(newsColumn.getNewsColumnType()));
                contentValues.put("column_title", newsColumn.getNewsColumnTitle());
                contentValues.put("column_logo", newsColumn.getNewsColumnLogo());
                contentValues.put("column_order_id", Integer.valueOf(newsColumn.getNewsColumnOrderId()));
                contentValues.put("column_status", Integer.valueOf(newsColumn.getNewsColumnStatus()));
                contentValues.put("column_is_offline", Integer.valueOf(newsColumn.getNewsColumnIsOffline()));
                if (!Exist(writableDatabase, newsColumn.getNewsColumnId())) {
                    j = writableDatabase.insert("news_column", null, contentValues);
                } else {
                    writableDatabase.update("news_column", contentValues, "column_id = ?", new String[]{String.valueOf(newsColumn.getNewsColumnId())});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return j;
    }

    /**
     * Empties the table but keeps its definition, unlike drop.
     */
    public void delete() {
        synchronized (this.lock) {
            try {
                this.dbHelper.getWritableDatabase().execSQL("DELETE FROM news_column");
            } catch (Exception e) {
                MLog.e(TAG, e.toString());
            }
        }
    }

    /**
     * Removing an id that is not present changes nothing and raises no error.
     */
    public void deleteById(String columnId) {
        synchronized (this.lock) {
            try {
                this.dbHelper.getWritableDatabase().execSQL("delete from news_column where column_id = ?", new Object[]{columnId});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes the table itself. Afterwards every query in this class fails inside its try and
     * yields null, an empty string or 0 until the table exists again.
     */
    public void drop() {
        synchronized (this.lock) {
            try {
                this.dbHelper.getWritableDatabase().execSQL("DROP TABLE IF EXISTS news_column");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the columns whose column_status equals i, ordered by column_order_id ascending, with
     * every field filled by buildColumn. Returns null, not an empty list, when no row matches or
     * the query fails.
     */
    public List<NewsColumn> getColumnOrder(int i) {
        List<NewsColumn> list;
        synchronized (this.lock) {
            List<NewsColumn> columns = null;
            Cursor query = null;
            try {
                query = this.dbHelper.getReadableDatabase().query("news_column", new String[]{"column_id", "column_type_id", "column_title", "column_logo", "column_order_id", "column_status", "column_is_offline", "column_sources_ids", "last_refresh_time", "last_loadmore_time", "top_time", "bottom_time"}, "column_status = ? ", new String[]{String.valueOf(i)}, null, null, "column_order_id ASC", null);
                if (!(query == null || query.getCount() <= 0)) {
                    columns = new ArrayList(query.getCount());
                    query.moveToFirst();
                    while (!query.isAfterLast()) {
                        columns.add(buildColumn(query));
                        query.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally block closes the cursor on both the normal path and the exception
                // path.
                if (query != null) {
                    query.close();
                }
            }
            list = columns;
        }
        return list;
    }

    /**
     * Reads the id and title of every column regardless of status, sorted by column_id. Other
     * fields keep NewsColumn defaults, and null is returned when the table is empty or the read
     * fails.
     */
    public List<NewsColumn> getColumnOrderTitles() {
        List<NewsColumn> list;
        synchronized (this.lock) {
            List<NewsColumn> columns = null;
            Cursor query = null;
            try {
                query = this.dbHelper.getReadableDatabase().query("news_column", new String[]{"column_id", "column_title"}, null, null, null, null, "column_id ASC", null);
                if (!(query == null || query.getCount() <= 0)) {
                    columns = new ArrayList(query.getCount());
                    query.moveToFirst();
                    while (!query.isAfterLast()) {
                        NewsColumn newsColumn = new NewsColumn();
                        newsColumn.setNewsColumnId(query.getInt(query.getColumnIndex("column_id")));
                        newsColumn.setNewsColumnTitle(query.getString(query.getColumnIndex("column_title")));
                        columns.add(newsColumn);
                        query.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (query != null) {
                    query.close();
                }
            }
            list = columns;
        }
        return list;
    }

    /**
     * Builds a comma-separated string of the positive column ids with status i, in column_order_id
     * order. It does this without taking the lock.
     */
    public String getSelectedColumnIds(int i) {
        StringBuffer stringBuffer;
        StringBuffer stringBuffer2 = null;
        Cursor query = null;
        try {
            SQLiteDatabase readableDatabase = this.dbHelper.getReadableDatabase();
            query = readableDatabase.query("news_column",
                    new String[]{"column_id", "column_status", "column_order_id"},
                    "column_status = ? ", new String[]{String.valueOf(i)}, null, null, "column_order_id ASC", null);
            if (!(query == null || query.getCount() <= 0)) {
                stringBuffer2 = new StringBuffer();
                query.moveToFirst();
                while (!query.isAfterLast()) {
                    int columnId = query.getInt(query.getColumnIndex("column_id"));
                    // Ids of 0 or below are skipped. For example, ids 5, 0 and 12 build "5,12,",
                    // and removing the last comma leaves "5,12".
                    if (columnId > 0) {
                        stringBuffer2.append(columnId + ",");
                    }
                    query.moveToNext();
                }
                // If every id was skipped there is no comma, so lastIndexOf gives -1 and
                // deleteCharAt throws. The catch then makes the method return an empty string.
                stringBuffer2.deleteCharAt(stringBuffer2.lastIndexOf(","));
                stringBuffer = stringBuffer2;
            } else {
                stringBuffer = stringBuffer2;
            }
        } catch (Exception e) {
            e.printStackTrace();
            stringBuffer = null;
        } finally {
            if (query != null) {
                query.close();
            }
        }
        // No rows, an error, or the case above all end as an empty string rather than null.
        if (stringBuffer == null) {
            return "";
        }
        return stringBuffer.toString();
    }

    /**
     * Rewrites each listed column's position and status in list order. The new status is 1 when i
     * is 0 and 0 for any other i. For i = 0 and columns [A, B, C], A gets order 0, B gets 1 and C
     * gets 2, all with status 1. Each update takes the lock on its own, so other calls can run
     * between rows, and an exception stops the loop with the earlier rows already changed.
     */
    public void updateColumnOrderInfo(List<NewsColumn> list, int i) {
        int newStatus;
        try {
            int orderId = 0;
            if (i == 0) {
                newStatus = 1;
            } else {
                newStatus = 0;
            }
            for (NewsColumn newsColumn : list) {
                updateOrderNum(newsColumn.getNewsColumnId(), orderId);
                updateOrderStatus(newsColumn.getNewsColumnId(), newStatus);
                orderId++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets column_sources_ids on the caller's database without taking the lock. Returns the number
     * of rows changed, which is 0 when the id is absent or on error.
     */
    public long updateColumnSourcesId(SQLiteDatabase sQLiteDatabase, int columnId, String sourcesIds) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("column_sources_ids", sourcesIds);
            return sQLiteDatabase.update("news_column", contentValues, "column_id = ?", new String[]{String.valueOf(columnId)});
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Sets only column_order_id and returns the affected row count. That count is 0 if the id is
     * absent or the update throws.
     */
    public long updateOrderNum(int columnId, int orderId) {
        long j;
        synchronized (this.lock) {
            try {
                SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("column_order_id", Integer.valueOf(orderId));
                j = writableDatabase.update("news_column", contentValues, "column_id = ?", new String[]{String.valueOf(columnId)});
            } catch (Exception e) {
                e.printStackTrace();
                j = 0;
            }
        }
        return j;
    }

    /**
     * Follows the same pattern as updateOrderNum, applied to column_status.
     */
    public long updateOrderStatus(int columnId, int status) {
        long j;
        synchronized (this.lock) {
            try {
                SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("column_status", Integer.valueOf(status));
                j = writableDatabase.update("news_column", contentValues, "column_id = ?", new String[]{String.valueOf(columnId)});
            } catch (Exception e) {
                e.printStackTrace();
                j = 0;
            }
        }
        return j;
    }
}
