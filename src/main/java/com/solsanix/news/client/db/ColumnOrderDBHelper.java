/*
 * Stores the news column list in the SQLite table news_column and keeps two related markers in
 * shared preferences. Each instance takes the shared DBHelper and wraps most reads and writes in a
 * synchronized block on its own lock object. Insert calls Exist while already holding that lock,
 * which works because Java monitors are reentrant. Rows are upserted by column_id and reordered by
 * updateColumnOrderInfo, which rewrites the order and status of each row. They are read back
 * sorted by column_order_id for a given status. Exceptions are caught and printed, so callers get
 * 0, false, null or "" instead of an exception.
 */
package com.solsanix.news.client.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.db.base.DBHelper;
import com.solsanix.news.client.db.base.SPreferenceUtil;
import com.solsanix.news.client.model.bean.NewsColumn;
import com.solsanix.news.client.util.MLog;

import java.util.ArrayList;
import java.util.List;

public class ColumnOrderDBHelper {
    private final static String logTag = ColumnOrderDBHelper.class.getSimpleName();
    private DBHelper dbHelper;
    /**
     * A zero-length array used only as a monitor. It belongs to the instance, so two
     * ColumnOrderDBHelper objects do not block each other.
     */
    private final byte[] lock = new byte[0];

    /**
     * 获取频道是否修改后的日期
     */
    public static String getColumnSourcesModifyDate() {
        // Returns "" until saveColumnSourcesModifyDate has stored a value under the same key.
        return SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue("column_sources_modify_date", "");
    }

    /**
     * 获取是否创建了栏目排序数据
     */
    public static boolean getIsCreateColumnOrder() {
        // Defaults to false until saveIsCreateColumnOrder(true) writes this key.
        boolean IS_FIRST_COLUMN_CREATED5 = SPreferenceUtil.getInstance(NewsApplication.getApp()).
                getBooleanValue("is_first_column_created5", false);
        return IS_FIRST_COLUMN_CREATED5;
    }

    public ColumnOrderDBHelper() {
        // Every database call in this class goes through the helper obtained here.
        dbHelper = DBHelper.getInstance();
    }

    /**
     * 保存频道是否修改的日期
     */
    public static void saveColumnSourcesModifyDate(String date) {
        // A failure here is only printed, so the caller is not told and the old value stays in
        // place.
        try {
            SPreferenceUtil.getInstance(NewsApplication.getApp()).saveStringValue("column_sources_modify_date", date);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存是否创建了栏目排序的数据
     */
    public static void saveIsCreateColumnOrder(boolean flag) {
        try {
            SPreferenceUtil.getInstance(NewsApplication.getApp()).
                    saveBooleanValue("is_first_column_created5", flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断栏目是否存在
     */
    public boolean Exist(SQLiteDatabase db, int column_id) {
        // Insert already holds this lock when it calls in, and reentrancy lets it proceed.
        synchronized (lock) {
            Boolean isExist = false;
            try {
                // Only column_id is fetched, because the method only counts matching rows. A
                // failed query gives false, which makes Insert attempt a fresh insert.
                Cursor cursor = db.query("news_column",
                        new String[]{"column_id"},
                        "column_id=?", new String[]{String.valueOf(column_id)},
                        null, null, null, null);
                if (cursor.getCount() > 0) {
                    isExist = true;
                }
                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
                isExist = false;
            }
            return isExist;
        }
    }

    /**
     * 递增加入/更新 表里面新栏目
     */
    public long Insert(NewsColumn column) {
        // Upserts by column_id. The values are built from the bean, then the row is inserted if
        // absent or updated in place otherwise. column_sources_ids and the refresh and time
        // columns are not put into cv, so an update keeps their stored values. Returns the new row
        // id after an insert, and 0 after an update or on error.
        synchronized (lock) {
            long row = 0;
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put("column_id", column.getNewsColumnId());
                cv.put("column_type_id", column.getNewsColumnType());
                cv.put("column_title", column.getNewsColumnTitle());
                cv.put("column_logo", column.getNewsColumnLogo());
                cv.put("column_order_id", column.getNewsColumnOrderId());
                cv.put("column_status", column.getNewsColumnStatus());
                cv.put("column_is_offline", column.getNewsColumnIsOffline());

                // The existence check reuses the same writable handle, so it sees the table
                // exactly as the following insert or update will.
                if (!Exist(db, column.getNewsColumnId())) {
                    row = db.insert("news_column", null, cv);
                } else {
                    db.update("news_column", cv, "column_id = ?",
                            new String[]{String.valueOf(column.getNewsColumnId())});
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return row;
        }
    }

    /**
     * 删除表里面全部数据
     */
    public void delete() {
        synchronized (lock) {
            try {
                SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
                // Removes every row but keeps the table, unlike drop().
                String delete_sql = "DELETE FROM news_column";
                sqLiteDatabase.execSQL(delete_sql);
            } catch (Exception e) {
                MLog.e(logTag, e.toString());
            }
        }
    }

    public void deleteById(String id) {
        synchronized (lock) {
            try {
                SQLiteDatabase database = dbHelper.getWritableDatabase();
                // The id is bound as a parameter and compared with column_id.
                database.execSQL("delete from news_column where column_id = ?", new Object[]{id});
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 删除频道表
     */
    public void drop() {
        synchronized (lock) {
            try {
                SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
                // IF EXISTS makes repeat calls harmless. Afterwards, queries against news_column
                // throw, and the catch blocks turn that into null, 0 or false.
                String sql = "DROP TABLE IF EXISTS news_column";
                sqLiteDatabase.execSQL(sql);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 按状态从栏目表中得到栏目信息
     */
    public List<NewsColumn> getColumnOrder(int status) {
        // Returns null, not an empty list, when no row has this status or the query fails, so
        // callers must null-check.
        synchronized (lock) {
            List<NewsColumn> list = null;
            Cursor cursor = null;
            try {
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                // The projection must list every column that cursorToNewsColumn reads, and the ASC
                // order makes the list come out in display order.
                cursor = db.query("news_column", new String[]{
                                "column_id",
                                "column_type_id",
                                "column_title",
                                "column_logo",
                                "column_order_id",
                                "column_status",
                                "column_is_offline",
                                "column_sources_ids",
                                "last_refresh_time",
                                "last_loadmore_time",
                                "top_time",
                                "bottom_time"
                        }, "column_status = ? ",
                        new String[]{String.valueOf(status)},
                        null, null, "column_order_id ASC", null);
                if (cursor != null && cursor.getCount() > 0) {
                    list = new ArrayList<NewsColumn>(cursor.getCount());
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        NewsColumn column = cursorToNewsColumn(cursor);
                        list.add(column);
                        cursor.moveToNext();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return list;
        }
    }

    /**
     * 得到所有栏目标题
     */
    public List<NewsColumn> getColumnOrderTitles() {
        // Fills only id and title and sorts by column_id rather than display order. Other fields
        // keep their defaults, and the result is null when the table is empty.
        synchronized (lock) {
            List<NewsColumn> list = null;
            Cursor cursor = null;
            try {
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                cursor = db.query("news_column", new String[]{
                        "column_id",
                        "column_title"
                }, null, null, null, null, "column_id ASC", null);
                if (cursor != null && cursor.getCount() > 0) {
                    list = new ArrayList<NewsColumn>(cursor.getCount());
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        NewsColumn column = new NewsColumn();
                        column.setNewsColumnId(cursor.getInt(cursor.getColumnIndex("column_id")));
                        column.setNewsColumnTitle(cursor.getString(cursor.getColumnIndex("column_title")));
                        list.add(column);
                        cursor.moveToNext();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return list;
        }
    }

    /**
     * 得到栏目排序表的栏目id
     */
    public String getSelectedColumnIds(int status) {
        // Builds a comma-separated id string in display order for one status, without taking the
        // lock. Rows with ids 3, 0 and 7 build "3,7," and then "3,7", because ids of 0 or less are
        // skipped.
        StringBuffer ids = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase database = dbHelper.getReadableDatabase();
            cursor = database.query("news_column", new String[]{
                            "column_id",
                            "column_status",
                            "column_order_id"

                    }, "column_status = ? ",
                    new String[]{String.valueOf(status)},
                    null, null, "column_order_id ASC", null);
            if (cursor != null && cursor.getCount() > 0) {
                StringBuffer found = new StringBuffer();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    int id = cursor.getInt(cursor.getColumnIndex("column_id"));
                    if (id > 0) {
                        found.append(id + ",");
                    }
                    cursor.moveToNext();
                }
                // Strips the trailing comma. If every id was skipped, found is empty, lastIndexOf
                // gives -1 and deleteCharAt throws. The catch then leads to an "" result.
                found.deleteCharAt(found.lastIndexOf(","));
                ids = found;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Returns "" for no rows or any error.
        return ids == null ? "" : ids.toString();
    }

    /**
     * 更新栏目排序
     */
    public void updateColumnOrderInfo(List<NewsColumn> list, int source) {
        // source 0 gives status 1, and any other source gives status 0. Order numbers follow list
        // position from 0, so [A, B, C] with source 0 becomes A=0, B=1, C=2, all with status 1.
        // Each row takes two separately locked updates and no transaction, and each helper catches
        // its own errors, so the loop continues past a failed row.
        try {
            int status = 0;
            if (source == 0) {
                status = 1;
            }
            int order_id = 0;
            for (NewsColumn nc : list) {
                updateOrderNum(nc.getNewsColumnId(), order_id);
                updateOrderStatus(nc.getNewsColumnId(), status);
                order_id++;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 保存栏目的sources_ids
     */
    public long updateColumnSourcesId(SQLiteDatabase db, int column_id, String sources_ids) {
        // Runs on the caller's database handle without the lock. It returns the number of rows
        // updated, which is 0 if column_id is absent or the update fails.
        int ret = 0;
        try {
            ContentValues cv = new ContentValues();
            cv.put("column_sources_ids", sources_ids);
            ret = db.update("news_column", cv, "column_id = ?",
                    new String[]{String.valueOf(column_id)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 更新栏目顺序
     */
    public long updateOrderNum(int column_id, int order_id) {
        // Returns the number of rows changed. That is 0 when no row has this column_id.
        synchronized (lock) {
            int ret = 0;
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // 声明一个ContentValues类的对象cv，用于存放数据
                ContentValues cv = new ContentValues();

                cv.put("column_order_id", order_id);
                ret = db.update("news_column", cv, "column_id = ?",
                        new String[]{String.valueOf(column_id)});
            } catch (Exception e) {
                e.printStackTrace();
            }
            return ret;
        }
    }

    /**
     * 更新栏目状态，显示或隐藏
     */
    public long updateOrderStatus(int column_id, int status) {
        // The stored status is the value getColumnOrder and getSelectedColumnIds filter on.
        synchronized (lock) {
            int ret = 0;
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // 声明一个ContentValues类的对象cv，用于存放数据
                ContentValues cv = new ContentValues();

                cv.put("column_status", status);
                ret = db.update("news_column", cv, "column_id = ?",
                        new String[]{
                                String.valueOf(column_id)
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }

            return ret;
        }
    }

    /**
     * Reads all twelve columns by name, so it is only fit for cursors built with the full
     * projection in getColumnOrder.
     */
    private NewsColumn cursorToNewsColumn(Cursor cursor) {
        NewsColumn column = new NewsColumn();
        column.setNewsColumnId(cursor.getInt(cursor.getColumnIndex("column_id")));
        column.setNewsColumnType(cursor.getInt(cursor.getColumnIndex("column_type_id")));
        column.setNewsColumnTitle(cursor.getString(cursor.getColumnIndex("column_title")));
        column.setNewsColumnLogo(cursor.getString(cursor.getColumnIndex("column_logo")));
        column.setNewsColumnOrderId(cursor.getInt(cursor.getColumnIndex("column_order_id")));
        column.setNewsColumnStatus(cursor.getInt(cursor.getColumnIndex("column_status")));
        column.setNewsColumnIsOffline(cursor.getInt(cursor.getColumnIndex("column_is_offline")));
        column.setNewsColumnSourcesId(cursor.getString(cursor.getColumnIndex("column_sources_ids")));

        column.setLastRefreshTime(cursor.getLong(cursor.getColumnIndex("last_refresh_time")));
        column.setLastTopTime(cursor.getLong(cursor.getColumnIndex("top_time")));
        column.setLastLoadMoreTime(cursor.getLong(cursor.getColumnIndex("last_loadmore_time")));
        column.setLastBottomTime(cursor.getLong(cursor.getColumnIndex("bottom_time")));

        return column;
    }
}
