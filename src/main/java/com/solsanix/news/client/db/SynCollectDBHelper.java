/*
 * Keeps the offline-collect sync list in the news_syn_collect table, holding one row per article
 * id with a title and an add_or_del flag. The insert method upserts by calling Exist on the same
 * handle first. The list and count readers filter on that flag, and deleteById and drop remove one
 * article or the whole table. Every method locks on a per-instance monitor and prints exceptions
 * instead of throwing them, returning null, 0 or nothing instead.
 */
package com.solsanix.news.client.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solsanix.news.client.model.SynCollect;

import java.util.ArrayList;
import java.util.List;

public class SynCollectDBHelper {

    /**
     * Each instance has its own lock, so separate SynCollectDBHelper objects are not serialized
     * against each other. Reentrancy lets insert call Exist while holding the lock.
     */
    private final byte[] lock = new byte[0];
    private DBHelper dbHelper;

    public SynCollectDBHelper() {
        dbHelper = DBHelper.getInstance();
    }

    /**
     * 是否存在该ID
     */
    public boolean Exist(SQLiteDatabase db, int articleId) {
        synchronized (lock) {
            Boolean result = false;
            try {
                Cursor cursor = db.query(DBData.TABLE_SYN_COLLECT_NEWS,
                        new String[]{DBData.SYN_NEWS_ID}, DBData.SYN_NEWS_ID + " = ? ", new String[]{
                                String.valueOf(articleId)
                        }, null, null, null, null);
                result = cursor.getCount() > 0;
                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
                result = false;
            }

            return result;
        }
    }

    /**
     * Acts as an upsert keyed by article id: a new id yields its row id, and an existing id is
     * updated and yields 0. The flag is passed as a string, and the INTEGER affinity stores it as
     * a number; for example, "1" becomes 1.
     */
    public long insert(int articleId, String title, int addOrDel) {
        synchronized (lock) {
            long result = 0;
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(DBData.SYN_NEWS_ID, articleId);
                values.put(DBData.SYN_NEWS_TITLE, title);
                values.put(DBData.SYN_ADD_OR_DEL, String.valueOf(addOrDel));

                if (!Exist(db, articleId)) {
                    result = db.insert(DBData.TABLE_SYN_COLLECT_NEWS, null, values);
                } else {
                    values.put(DBData.SYN_ADD_OR_DEL, String.valueOf(addOrDel));
                    // Overwrites the title and flag on every row with this article id.
                    db.update(DBData.TABLE_SYN_COLLECT_NEWS, values, DBData.SYN_NEWS_ID + " = ?"
                            , new String[]{String.valueOf(articleId)});
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return result;
        }
    }

    /**
     * The id is bound as text. The column's INTEGER affinity converts it for the comparison, so
     * for example "5" matches a stored 5.
     */
    public void deleteById(String id) {
        synchronized (lock) {
            try {
                dbHelper.getWritableDatabase().execSQL("DELETE FROM "
                        + DBData.TABLE_SYN_COLLECT_NEWS + " WHERE "
                        + DBData.SYN_NEWS_ID + " = ?", new Object[]{id});
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void drop(Context context) {
        synchronized (lock) {
            try {
                // Removes the table together with every row. Nothing in this class creates it
                // again, and DBHelper.onCreate runs only for a new database file.
                dbHelper.getWritableDatabase().execSQL("DROP TABLE IF EXISTS " + DBData.TABLE_SYN_COLLECT_NEWS);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * Returns only rows whose flag equals addOrDel, newest first by _id; for example, _id 1, 2, 3
     * come back as 3, 2, 1. Each item's id is the article id, not the _id key. It returns null
     * when nothing matches or an error occurs.
     */
    public List<SynCollect> getCollectNews(int addOrDel) {
        synchronized (lock) {
            List<SynCollect> list = null;
            try {
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                Cursor cursor = db.query(DBData.TABLE_SYN_COLLECT_NEWS, new String[]{
                                DBData.SYN_COLLECT_AUTO_ID,
                                DBData.SYN_NEWS_ID,
                                DBData.SYN_NEWS_TITLE,
                                DBData.SYN_ADD_OR_DEL
                        }, DBData.SYN_ADD_OR_DEL + " = ? "
                        , new String[]{String.valueOf(addOrDel)}
                        , null, null
                        , DBData.SYN_COLLECT_AUTO_ID + " DESC", null);

                if (cursor != null && cursor.getCount() > 0) {
                    list = new ArrayList<SynCollect>(cursor.getCount());
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        SynCollect synCollect = new SynCollect();
                        synCollect.setId(cursor.getInt(cursor.getColumnIndex(DBData.SYN_NEWS_ID)));
                        synCollect.setTitle(cursor.getString(cursor.getColumnIndex(DBData.SYN_NEWS_TITLE)));
                        synCollect.setAdd_or_del(cursor.getInt(cursor.getColumnIndex(DBData.SYN_ADD_OR_DEL)));
                        list.add(synCollect);
                        cursor.moveToNext();
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                list = null;
            }
            return list;
        }
    }

    public int getLocalCollectNewsNum() {
        synchronized (lock) {
            int count = 0;
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                // COUNT yields exactly one row, so the loop below reads the count once. It counts
                // rows whose flag is 1, and an error leaves the result at 0.
                Cursor cursor = db.rawQuery("SELECT COUNT(1) FROM "
                        + DBData.TABLE_SYN_COLLECT_NEWS + " where " + DBData.SYN_ADD_OR_DEL + " = ? ", new String[]{"1"});
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    count = cursor.getInt(0);
                }
                cursor.moveToNext();
                cursor.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return count;
        }
    }
}
