/*
 * Caches preloaded comment content per column and article in the SQLite table
 * news_article_comments. Rows are keyed by the pair of article_cid and article_id and are
 * upserted. Each insert path first prunes the column so that, once it exceeds 100 rows, only the
 * 35 with the highest _id remain. Methods synchronize on one lock, and the nested calls between
 * them re-enter that lock.
 */
package com.solsanix.news.client.model.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solsanix.news.client.model.bean.CommentPreload;
import com.solsanix.news.client.model.database.base.DBHelper;
import com.pelsaria.commonutils.log.MLog;

import java.util.List;

/**
 * 预加载评论的数据库类
 */
public class CommentsPreloadDBHelper {

	private DBHelper mDBHelper = null;
	private final byte[] Lock = new byte[0];

	public CommentsPreloadDBHelper() {
		mDBHelper = DBHelper.getInstance();
	}

	/**
	 * 判断指定栏目下文章的预加载评论是否存在
	 *
	 * @param db
	 * @param columnId
	 * @param articleId
	 * @return
	 */
	private boolean isCommentExist(SQLiteDatabase db, int columnId, long articleId) {
		// Uses the handle passed in, so inside insertCommentPreload the check runs within the
		// caller's transaction.
		synchronized (Lock) {
			Boolean result = false;
			try {
				Cursor cursor = db.query("news_article_comments",
                        new String[] { "article_id" }, "article_cid = ? AND article_id = ? ",
                        new String[] { String.valueOf(columnId), String.valueOf(articleId) }, null,
                        null, null, null);
				if (cursor.getCount() > 0)
					result = true;
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
				result = false;
			}
			return result;
		}
	}

	/**
	 * The int article id widens to long for the lookup.
	 */
	public boolean commentContentIsExist(int columnId, int articleId) {
		return isCommentExist(mDBHelper.getReadableDatabase(), columnId, articleId);
	}

	/**
	 * 根据文章columnId删除预加载评论
	 *
	 * @param columnId
	 * @return
	 */
	public long deleteCommentPreloadByCid(int columnId) {
		synchronized (Lock) {
			int result = 0;
			try {
				SQLiteDatabase db = mDBHelper.getWritableDatabase();
				result = db.delete("news_article_comments", "article_cid = ? ",
						new String[] { String.valueOf(columnId) });
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	}

	/**
	 * 删除过期文章评论
	 *
	 * @param columnId
	 */
	public void deleteExpireByTid(int columnId) {
		synchronized (Lock) {
			try {
				SQLiteDatabase db = mDBHelper.getWritableDatabase();
				Cursor cursor = db
						.rawQuery(
								"SELECT count(1) FROM news_article_comments WHERE article_cid = ?",
								new String[] { String.valueOf(columnId) });
				int count = 0;
				// A count query always yields one row, so moveToFirst only guards against an empty
				// cursor.
				if (cursor.moveToFirst()) {
					count = cursor.getInt(0);
				}
				cursor.close();
				if (count > 100) {
					// Skips the 35 rows with the highest _id and deletes up to the column's max
					// _id rows after them. For example, with 120 rows and a max _id of 500 it
					// keeps 35 and deletes the other 85.
					db.execSQL("DELETE FROM news_article_comments WHERE _id IN (SELECT _id FROM news_article_comments WHERE article_cid = "
							+ columnId + " ORDER BY _id DESC  limit 35,"
							+ getMaxAutoIdBy(columnId) + ") ");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 根据column 和 articleId获取预加载评论
	 *
	 * @param columnId
	 * @param articleId
	 * @return
	 */
	public CommentPreload getCommentContentByArticleId(int columnId, long articleId) {
		synchronized (Lock) {
			CommentPreload commentPreload = null;
			try {
				Cursor cursor = mDBHelper.getReadableDatabase().query(
						"news_article_comments",
						new String[] { "_id", "article_cid",
								"article_id", "comments_content",
								"create_time" }, "article_cid = ? AND article_id = ? ",
						new String[] { String.valueOf(columnId), String.valueOf(articleId) }, null,
						null, null, null);
				// Only the first matching row is used. The method returns null if none exists or
				// the query throws.
				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();
					commentPreload = cursorToCommentPreload(cursor);
				}
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return commentPreload;
		}
	}

	private CommentPreload cursorToCommentPreload(Cursor cursor) {
		CommentPreload cp = new CommentPreload();
		cp.setAuto_id(cursor.getInt(cursor.getColumnIndexOrThrow("_id")));
		cp.setComment_cid(cursor.getInt(cursor.getColumnIndexOrThrow("article_cid")));
		cp.setArticle_id(cursor.getInt(cursor.getColumnIndexOrThrow("article_id")));
		cp.setComments_content(cursor.getString(cursor
				.getColumnIndexOrThrow("comments_content")));
		cp.setCreate_time(cursor.getLong(cursor.getColumnIndexOrThrow("create_time")));
		return cp;
	}

	/**
	 * 根据columnId获取最大自增位置
	 *
	 * @param columnId
	 */
	public int getMaxAutoIdBy(int columnId) {
		// Returns the largest _id for the column, or 0 if it has no rows. Here it serves as an
		// upper bound for the LIMIT count in deleteExpireByTid.
		synchronized (Lock) {
			int cid = 0;
			try {
				Cursor cursor = mDBHelper.getReadableDatabase().rawQuery(
						"SELECT _id,article_cid FROM news_article_comments WHERE ( article_cid = ? )ORDER BY _id DESC ",
						new String[] { String.valueOf(columnId) });
				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();
					cid = cursor.getInt(cursor.getColumnIndex("_id"));
				}
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return cid;
		}
	}

	/**
	 * 根据columnId插入预加载文章评论
	 *
	 * @param columnId
	 * @param item
	 * @return id
	 */
	public long insertCommentPreload(int columnId, CommentPreload item) {
		synchronized (Lock) {
			long id = 0;
			SQLiteDatabase db = null;
			try {
				if (item != null) {
					// Pruning runs before the transaction begins, so it is not rolled back if the
					// insert fails.
					deleteExpireByTid(columnId);
					db = mDBHelper.getWritableDatabase();
					db.beginTransaction();
					ContentValues parms = toContentValues(item, columnId);
					// The result is the new row id on insert, or the count of rows changed on
					// update.
					if (!isCommentExist(db, columnId, item.getArticle_id())) { // 不存在
						id = db.insert("news_article_comments", null, parms);
					} else { // 存在，更新
						id = db.update("news_article_comments", parms,
								"article_cid = ? AND article_id = ? ", new String[]{
										String.valueOf(columnId),
										String.valueOf(item.getArticle_id())});
					}
					// If an exception skips this call, endTransaction in finally rolls the changes
					// back.
					db.setTransactionSuccessful();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}finally {
				if(db != null)
					db.endTransaction();
			}
			return id;
		}
	}

	/**
	 * 根据columnId插入预加载文章评论
	 *
	 * @param columnId
	 * @param lists
	 * @return id
	 */
	public long insert(int columnId, List<CommentPreload> lists) {
		// lists must be non-null, since size() is called before anything else. Pruning runs only
		// when there is something to insert.
		if(lists.size() > 0){
			try {
				deleteExpireByTid(columnId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return insertCommentPreloadList(columnId, lists);
	}

	/**
	 * 根据columnId插入预加载文章评论
	 *
	 * @param columnId
	 * @param lists
	 * @return id
	 */
	private long insertCommentPreloadList(int columnId, List<CommentPreload> lists) {
		synchronized (Lock) {
			SQLiteDatabase db = null;
			// Starts at the list size and drops by one for each row updated rather than inserted.
			// For example, 5 items with 2 already present return 3. Inserts that fail still count.
			long current_id = lists.size();
			try {
				db = mDBHelper.getWritableDatabase();
				db.beginTransaction();
				for (CommentPreload item : lists) {
					ContentValues parms = toContentValues(item, columnId);
					if (!isCommentExist(db, columnId, item.getArticle_id())) { // 不存在
						long id = db.insert("news_article_comments", null, parms);
						if (id > 0) {
							MLog.i("insertCommentPreloadList:", item.getArticle_id()+"");
						}
					} else { // 存在，更新
						long uid = db
								.update("news_article_comments", parms,
										"article_cid = ? AND article_id = ? ",
										new String[]{
												String.valueOf(columnId),
												String.valueOf(item
														.getArticle_id())});
						if(uid > 0){
							current_id--;
						}
					}
				}
				// Every insert and update in the loop commits together. An exception anywhere
				// rolls back the whole batch.
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			}finally {
				if(db != null)
					db.endTransaction();
			}
			return current_id;
		}
	}

	private ContentValues toContentValues(CommentPreload item, int comment_cid) {
		ContentValues parms = new ContentValues();
		parms.put("article_cid", comment_cid);
		parms.put("article_id", item.getArticle_id());
		parms.put("comments_content", item.getComments_content());
		// create_time is always the current time, not the item's own value, so an update refreshes
		// the timestamp.
		parms.put("create_time", System.currentTimeMillis());

		return parms;
	}

}
