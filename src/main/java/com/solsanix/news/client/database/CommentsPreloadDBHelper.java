/*
 * Caches preloaded comment content per article in the news_article_comments table of the shared
 * SQLite database, keyed by a category id (article_cid) plus an article id. Writes go through
 * insert or insertCommentPreload. Each first prunes a category that has grown past 100 rows, then
 * inserts new rows or updates existing ones inside a transaction. Most public methods serialize on
 * one per-instance lock. Nested calls such as existsComment and getMaxAutoIdBy re-enter that lock
 * on the same thread, because Java monitors are reentrant.
 */
package com.solsanix.news.client.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solsanix.news.client.database.base.DBHelper;
import com.solsanix.news.client.model.bean.CommentPreload;
import com.solsanix.news.client.util.MLog;

import java.util.List;

public class CommentsPreloadDBHelper {

	private DBHelper dbHelper;

	/**
	 * Zero-length array used only as a monitor; because it belongs to the instance, it serializes
	 * calls made through the same helper object, not calls across separate instances.
	 */
	private final byte[] lock = new byte[0];

	public CommentsPreloadDBHelper() {
		dbHelper = DBHelper.getInstance();
	}

	/**
	 * 某分类缓存超过100条时,只保留最新的35条
	 */
	public void deleteExpireByTid(int article_cid) {
		synchronized (lock) {
			try {
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				Cursor cursor = db.rawQuery(
						"SELECT count(1) FROM news_article_comments WHERE article_cid = ?",
						new String[] { String.valueOf(article_cid) });
				int _num = cursor.moveToFirst() ? cursor.getInt(0) : 0;
				cursor.close();
				// Pruning runs only past 100 rows: the subquery skips the 35 newest rows by _id
				// and deletes up to the highest-_id number of rows after them, e.g. 120 rows with
				// max _id 500 gives LIMIT 35,500, deleting the 85 older rows and keeping 35.
				if (_num > 100) {
					String rawQuery = "DELETE FROM news_article_comments WHERE _id IN (SELECT _id FROM news_article_comments WHERE article_cid = "
							+article_cid+ " ORDER BY _id DESC  limit 35,"
							+ getMaxAutoIdBy(article_cid) + ") ";
					db.execSQL(rawQuery);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}//end lock
	}

	private boolean existsComment(SQLiteDatabase db, int contentcid, long contentid) {
		synchronized (lock) {
			Boolean ret = false;
			try {
				Cursor cursor = db
						.query("news_article_comments",
								new String[]{ "article_id" },
								"article_cid = ? AND article_id = ? ",
								new String[]{
										String.valueOf(contentcid),
										String.valueOf(contentid)
								}, null, null, null, null);
				ret = (cursor.getCount() > 0) ? true : false;
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return ret;
		}//end lock
	}

	private long insertPreloadList(int article_cid, List<CommentPreload> commentPreload) {
		synchronized (lock) {
			// Starts at the list size and drops by one for each row that an update changed, so the
			// result counts items that were not updated in place; e.g. 5 items of which 2 already
			// exist and update gives 3.
			long effectCount = commentPreload.size();
			SQLiteDatabase db = null;
			try {
				db = dbHelper.getWritableDatabase();
				db.beginTransaction();
				for (CommentPreload comment : commentPreload) {
					ContentValues values = toContentValues(comment, article_cid);

					//评论不存在,才插入
					if (!existsComment(db,article_cid,comment.getArticle_id())) {
						long row_id = db.insert("news_article_comments", null, values);
						if(row_id >0){
							MLog.i("insertCommentPreloadList:", ""+comment.getArticle_id());
						}
					}else{//如果已存在就更新数据
						int result = db.update("news_article_comments", values,
								"article_cid = ? AND article_id = ? ",
								new String[]{
										String.valueOf(article_cid),
										String.valueOf(comment.getArticle_id())
								});
						if (result > 0) {
							effectCount--;
						}
					}
				}
				// Without this call, endTransaction rolls back every insert and update made in the
				// loop.
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if(db != null){
					db.endTransaction();
				}
			}
			return effectCount;
		}//end lock
	}

	public long insert(int article_cid, List<CommentPreload> commentPreload) {
		// Pruning is skipped for an empty list, which then returns 0 from insertPreloadList.
		if (commentPreload.size() > 0) {
			try {
				deleteExpireByTid(article_cid);
			} catch (Exception e){
				e.printStackTrace();
			}
		}
		return insertPreloadList(article_cid, commentPreload);
	}

	/**
	 * 插入或更新单条预加载评论
	 */
	public long insertCommentPreload(int article_cid, CommentPreload commentPreload) {
		synchronized (lock) {
			long result = 0;
			if (commentPreload == null) {
				return result;
			}
			SQLiteDatabase db = null;
			try {
				// Pruning runs before the transaction begins, so its delete commits on its own
				// even if the insert or update below throws.
				deleteExpireByTid(article_cid);
				db = dbHelper.getWritableDatabase();
				db.beginTransaction();
				ContentValues values = toContentValues(commentPreload, article_cid);
				if (!existsComment(db, article_cid, commentPreload.getArticle_id())) {
					// Holds the new row id from insert, or the number of rows changed by update in
					// the other branch.
					result = db.insert("news_article_comments", null, values);
				} else {
					result = db.update("news_article_comments", values,
							"article_cid = ? AND article_id = ? ",
							new String[]{
									String.valueOf(article_cid),
									String.valueOf(commentPreload.getArticle_id())
							});
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (db != null) {
					db.endTransaction();
				}
			}
			return result;
		}//end lock
	}

	private ContentValues toContentValues(CommentPreload commentpreload, int article_cid) {
		ContentValues values = new ContentValues();
		values.put("article_cid", article_cid);
		values.put("article_id", commentpreload.getArticle_id());
		values.put("comments_content", commentpreload.getComments_content());
		// The timestamp is taken at write time rather than from the bean, so an update also
		// refreshes create_time.
		values.put("create_time", System.currentTimeMillis());
		return values;
	}

	/**
	 * 判断文章详细评论是否存在
	 */
	public boolean commentContentIsExist(int comment_cid ,int article_id){
		SQLiteDatabase db = null;
		db = dbHelper.getReadableDatabase();
		// Locking happens inside existsComment, not in this method.
		boolean isExist = existsComment(db, comment_cid, article_id);
		return isExist;
	}

	/**
	 * 根据comment_cid，删除所有预加载评论内容
	 */
	public long deleteCommentPreloadByCid(int comment_cid) {
		int row_count = 0;
		synchronized (lock) {
			try {
				SQLiteDatabase db = null;
				db = dbHelper.getWritableDatabase();
				// Returns the number of rows removed for that category, or 0 when the delete
				// throws.
				row_count = db.delete("news_article_comments",
						"article_cid = ? "
						,new String[]{String.valueOf(comment_cid)});

			} catch (Exception e) {
				e.printStackTrace();
			}
			return row_count;
		}//end lock
	}

	/**
	 * 根据article_cid  article_id 得到CommentPreload
	 */
	public CommentPreload getCommentContentByArticleId(int article_cid,long article_id) {
		synchronized (lock) {
			CommentPreload CommentPreload = null;
			try {
				SQLiteDatabase db = dbHelper.getReadableDatabase();
				Cursor cursor = db.query("news_article_comments", new String[] {
								"_id",
								"article_cid",
								"article_id",
								"comments_content",
								"create_time" },
						"article_cid = ? AND article_id = ? ",new String[]{
								String.valueOf(article_cid),String.valueOf(article_id)
						}, null, null, null, null);
				// Only the first matching row is mapped; the result stays null when no row matches
				// or the query throws.
				if(cursor != null && cursor.getCount()>0){
					cursor.moveToFirst();
					CommentPreload = cursorToPreload(cursor);
				}
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return CommentPreload;
		}//end lock
	}


	public int  getMaxAutoIdBy(int article_cid){
		synchronized (lock) {
			int auto_id = 0;
			try {
				SQLiteDatabase db = dbHelper.getReadableDatabase();
				// Sorting by _id descending puts the highest id in the first row; an empty
				// category returns 0, which deleteExpireByTid then uses as its LIMIT count.
				Cursor cursor = db.rawQuery("SELECT _id,article_cid FROM news_article_comments WHERE ( article_cid = ? )ORDER BY _id DESC " ,
						new String[]{String.valueOf(article_cid)});
				if(cursor != null && cursor.getCount()>0){
					cursor.moveToFirst();
					auto_id = cursor.getInt(cursor
							.getColumnIndex("_id"));
				}
				if (cursor != null) {
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return auto_id;
		}//end lock
	}

	/**
	 * Expects the cursor already positioned on a row; getColumnIndexOrThrow throws if a selected
	 * column is absent, and article_id is read as an int.
	 */
	private CommentPreload cursorToPreload(Cursor cursor) {
		CommentPreload preload = new CommentPreload();
		preload.setAuto_id(cursor.getInt(cursor.getColumnIndexOrThrow(
				"_id")));
		preload.setComment_cid(cursor.getInt(cursor.getColumnIndexOrThrow(
				"article_cid")));
		preload.setArticle_id(cursor.getInt(cursor.getColumnIndexOrThrow(
				"article_id")));
		preload.setComments_content(cursor.getString(cursor.getColumnIndexOrThrow(
				"comments_content")));
		preload.setCreate_time(cursor.getLong(cursor.getColumnIndexOrThrow(
				"create_time")));
		return preload;
	}
}
