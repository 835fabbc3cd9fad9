/*
 * Caches preloaded comment content in the SQLite table news_article_comments, one row per
 * (article_cid, article_id) pair. The insert paths trim a cid's rows once there are more than 100,
 * then upsert each entry by that pair. Single entries are read back by the same pair. Every method
 * that touches the database, except commentContentIsExist itself, runs under one instance lock.
 * Nested calls such as commentExists and deleteExpireByTid inside the insert paths rely on the
 * lock being reentrant.
 */
package com.solsanix.news.client.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solsanix.news.client.db.base.DBHelper;
import com.solsanix.news.client.model.bean.CommentPreload;
import com.solsanix.news.client.util.MLog;

import java.util.List;

public class CommentsPreloadDBHelper {
    private DBHelper dbHelper;
    /**
     * Monitor shared by all methods of this instance. It is not shared across instances.
     */
    private final byte[] lock = new byte[0];

    public CommentsPreloadDBHelper() {
        dbHelper = DBHelper.getInstance();
    }

    /**
     * Returns false both when no row matches and when the query throws, so an insert path then
     * inserts.
     */
    private boolean commentExists(SQLiteDatabase db, int comment_cid, long comment_article_id) {
        synchronized (lock) {
            Boolean isExist = false;
            try {
                Cursor cursor = db.query("news_article_comments",
                        new String[]{"article_id"},
                        "article_cid = ? AND article_id = ? ",
                        new String[]{String.valueOf(comment_cid), String.valueOf(comment_article_id)},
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
     * getColumnIndexOrThrow throws if a column is absent from the projection, and the caller's
     * catch then yields null.
     */
    private CommentPreload cursorToCommentPreload(android.database.Cursor cursor) {
        CommentPreload comment = new CommentPreload();

        comment.setAuto_id(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));

        comment.setComment_cid(cursor.getInt(cursor.getColumnIndexOrThrow("article_cid")));
        comment.setArticle_id(cursor.getInt(cursor.getColumnIndexOrThrow("article_id")));
        comment.setComments_content(cursor.getString(cursor.getColumnIndexOrThrow("comments_content")));
        comment.setCreate_time(cursor.getLong(cursor.getColumnIndexOrThrow("create_time")));

        return comment;
    }

    private ContentValues buildContentValues(CommentPreload preload, int comment_cid) {
        ContentValues cv = new ContentValues();
        cv.put("article_cid", comment_cid);
        cv.put("article_id", preload.getArticle_id());
        cv.put("comments_content", preload.getComments_content());
        // create_time is stamped with the current time on every build, so an update also refreshes
        // it.
        cv.put("create_time", System.currentTimeMillis());

        return cv;
    }

    /**
     * The int article id is widened to long for the lookup.
     */
    public boolean commentContentIsExist(int comment_cid, int comment_article_id) {
        return commentExists(dbHelper.getReadableDatabase(), comment_cid, comment_article_id);
    }

    /**
     * Returns the number of rows deleted for this cid, or 0 on failure.
     */
    public long deleteCommentPreloadByCid(int comment_cid) {
        synchronized (lock) {
            long row = 0;
            try {
                SQLiteDatabase database = dbHelper.getWritableDatabase();
                row = database.delete(
                        "news_article_comments",
                        "article_cid = ? ",
                        new String[]{String.valueOf(comment_cid)});
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return row;
        }
    }

    /**
     * 清理过期无效的请求数据
     */
    public void deleteExpireByTid(int comment_cid) {
        synchronized (lock) {
            try {
                SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
                Cursor cursor = sqLiteDatabase.rawQuery("SELECT count(1) FROM news_article_comments WHERE article_cid = ?",
                        new String[]{String.valueOf(comment_cid)});
                // A cursor with no row counts as 0.
                int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
                cursor.close();
                // Trims only above 100 rows. The subquery orders newest first by _id, and "LIMIT
                // 35, N" skips the 35 newest rows and selects up to N after them. With 120 rows
                // and a max _id of 500, the 85 older rows are deleted.
                if (count > 100) {
                    // getMaxAutoIdBy locks the same monitor again, which the reentrant lock
                    // allows.
                    long delete_id = getMaxAutoIdBy(comment_cid);

                    // comment_cid is an int, so it is concatenated directly instead of being
                    // bound.
                    String delete_sql = "DELETE FROM news_article_comments WHERE _id IN (SELECT _id FROM news_article_comments WHERE article_cid = "
                            + comment_cid + " ORDER BY _id DESC  limit 35," + delete_id + ") ";
                    sqLiteDatabase.execSQL(delete_sql);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns the first matching row, or null when there is no match or on error.
     */
    public CommentPreload getCommentContentByArticleId(int comment_cid, long comment_article_id) {
        synchronized (lock) {
            CommentPreload preload = null;
            try {
                SQLiteDatabase database = dbHelper.getReadableDatabase();
                Cursor cursor = database.query(
                        "news_article_comments",
                        new String[]{
                                "_id",
                                "article_cid",
                                "article_id",
                                "comments_content",
                                "create_time"
                        },
                        "article_cid = ? AND article_id = ? ",
                        new String[]{String.valueOf(comment_cid), String.valueOf(comment_article_id)},
                        null, null, null, null
                );
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    preload = cursorToCommentPreload(cursor);
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return preload;
        }
    }

    /**
     * Returns the highest _id stored for the cid, or 0 when there are none or the query fails.
     */
    public int getMaxAutoIdBy(int cid) {
        synchronized (lock) {
            int id = 0;
            try {
                SQLiteDatabase database = dbHelper.getReadableDatabase();
                Cursor cursor = database.rawQuery("SELECT _id,article_cid FROM news_article_comments WHERE ( article_cid = ? )ORDER BY _id DESC ",
                        new String[]{String.valueOf(cid)});
                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    id = cursor.getInt(cursor.getColumnIndex("_id"));
                    cursor.close();
                }
            } catch (Exception ex) {
                id = 0;
                ex.printStackTrace();
            }
            return id;
        }
    }

    public long insert(int comment_cid, List<CommentPreload> list) {
        // Trimming runs before the batch is written, so a large batch can leave more than 100 rows
        // until the next call.
        if (list.size() > 0) {
            try {
                deleteExpireByTid(comment_cid);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return insertPreloadBatch(comment_cid, list);
    }

    /**
     * 批量插入数据库（包括update、insert）
     * @return 列表条数减去更新成功的条数
     */
    private long insertPreloadBatch(int comment_cid, List<CommentPreload> list) {
        SQLiteDatabase sqLiteDatabase = null;
        long row = list.size();
        synchronized (lock) {
            try {
                sqLiteDatabase = dbHelper.getWritableDatabase();
                sqLiteDatabase.beginTransaction();
                for (CommentPreload preload : list) {
                    ContentValues cv = buildContentValues(preload, comment_cid);
                    // The check uses the same connection inside the transaction, so it sees rows
                    // inserted earlier in this batch. A repeated article id in the list therefore
                    // becomes an update.
                    if (!commentExists(sqLiteDatabase, comment_cid, preload.getArticle_id())) {
                        long easyid = sqLiteDatabase.insert("news_article_comments", null, cv);
                        if (easyid > 0) {
                            MLog.i("insertCommentPreloadList:", "" + preload.getArticle_id());
                        }
                    } else { // update
                        int up = sqLiteDatabase.update("news_article_comments", cv,
                                "article_cid = ? AND article_id = ? ",
                                new String[]{String.valueOf(comment_cid), String.valueOf(preload.getArticle_id())});
                        if (up > 0) {
                            row--;
                        }
                    }
                }
                // Without this call, endTransaction in finally rolls the batch back instead of
                // committing it.
                sqLiteDatabase.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (sqLiteDatabase != null) {
                    sqLiteDatabase.endTransaction();
                }
            }
            return row;
        }
    }

    /**
     * 插入或更新单条数据
     * @return insert返回的行ID，或update影响的行数
     */
    public long insertCommentPreload(int comment_cid, CommentPreload preload) {
        SQLiteDatabase sqLiteDatabase = null;
        long row = 0;
        synchronized (lock) {
            try {
                // With a null preload nothing is trimmed or written, and 0 is returned.
                if (preload != null) {
                    // Trimming commits on its own before this transaction begins.
                    deleteExpireByTid(comment_cid);
                    sqLiteDatabase = dbHelper.getWritableDatabase();
                    sqLiteDatabase.beginTransaction();
                    ContentValues cv = buildContentValues(preload, comment_cid);
                    if (!commentExists(sqLiteDatabase, comment_cid, preload.getArticle_id())) {
                        row = sqLiteDatabase.insert("news_article_comments", null, cv);
                    } else { // update
                        row = sqLiteDatabase.update("news_article_comments", cv,
                                "article_cid = ? AND article_id = ? ",
                                new String[]{String.valueOf(comment_cid), String.valueOf(preload.getArticle_id())});
                    }
                    sqLiteDatabase.setTransactionSuccessful();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (sqLiteDatabase != null) {
                    sqLiteDatabase.endTransaction();
                }
            }
            return row;
        }
    }
}
