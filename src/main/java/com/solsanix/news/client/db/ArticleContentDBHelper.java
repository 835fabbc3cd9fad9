/*
 * Caches article bodies in the news_article_content table, one row per article id, tagged with a
 * category id (tid) and the time it was written. insert first trims a category that has grown past
 * 9000 rows down to its 6900 newest by _id, then inserts or updates each article in one
 * transaction. Each query and write runs inside synchronized(lock); hasArticleContent takes the
 * lock again, which Java's reentrant monitors allow while a caller already holds it. Failures are
 * printed and turned into a default result (0, false or null) rather than thrown.
 */
package com.solsanix.news.client.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solsanix.news.client.model.bean.ArticleContent;
import com.solsanix.news.client.model.database.base.DBHelper;
import com.solsanix.news.client.util.MLog;

import java.util.Iterator;
import java.util.List;

/**
 * 文章内容缓存数据库，某分类超过9000条后会删除较旧的数据
 * 
 */
public class ArticleContentDBHelper {

	/**
	 * A zero-length array used only as the monitor; it belongs to each instance, so helpers
	 * created separately do not exclude each other.
	 */
	private final byte lock[] = new byte[0];
	private DBHelper dbHelper;

	public ArticleContentDBHelper() {
		dbHelper = DBHelper.getInstance();
	}

	private ContentValues toContentValues(ArticleContent json, int tid) {
		ContentValues values = new ContentValues();
		values.put("article_tid", tid); 
		values.put("article_id", json.getArticle_id());
		values.put("article_content", json.getArticle_content());
		// Records when the row was written locally.
		values.put("content_create_time", System.currentTimeMillis());
		return values;
	}

	private ArticleContent cursorToArticleContent(Cursor c) {
		ArticleContent articleContent = new ArticleContent();
		articleContent.setAuto_id(c.getInt((c.getColumnIndexOrThrow("_id"))));
		articleContent.setArticle_tid((c.getInt((c.getColumnIndexOrThrow("article_tid")))));
		articleContent.setArticle_id((c.getInt((c.getColumnIndexOrThrow("article_id")))));
		articleContent.setArticle_content(c.getString(c.getColumnIndexOrThrow("article_content")));
		articleContent.setContent_create_time(c.getLong(c.getColumnIndexOrThrow("content_create_time")));
		return articleContent;
	}

	// check if the articleContent exist or not
	private boolean hasArticleContent(SQLiteDatabase db, int articleId) {
		synchronized (lock) {
			Boolean flag = false;
			try {
				Cursor c = db.query(
						"news_article_content",
						new String[] { "article_id" },
						"article_id = ? ", new String[] {String.valueOf(articleId)},
								null, null, null, null);
				// Only the row count matters; selecting a single column keeps the query small.
				flag = c.getCount() > 0 ? true : false;
				c.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return flag;
		}
	}

	// check if the articleContent exist or not
	public boolean articleContentIsExist( int articleId) {
		SQLiteDatabase db = null;
		db = dbHelper.getReadableDatabase();
		// getReadableDatabase is called outside the lock; only the lookup itself is locked.
		return hasArticleContent(db, articleId);
	}

	// delete all articleContent of the tid
	public long deleteArticleContentByCid(int tid) {
		long result = 0;
		synchronized (lock) {
			try {
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				result = db.delete(
						"news_article_content",
						"article_tid = ? ",
						new String[] {String.valueOf(tid)});
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	}

	// get the articleContent by articleId
	public ArticleContent getArticleContentByArticleId( int articleId) {
		synchronized (lock) {
			ArticleContent articleContent = null;
			SQLiteDatabase db = null;
			try {
				db = dbHelper.getReadableDatabase();
				String the_col[] = { "_id", "article_tid", "article_id", "article_content", "content_create_time" };
				String where_clause = "article_id = ? ";
				Cursor c = db.query("news_article_content",
						the_col, where_clause,
						new String[] { String.valueOf(articleId) }, null, null, null, null);
				// Only the first matching row is read into the result.
				if (c != null && c.getCount() > 0) {
					c.moveToFirst();
					articleContent = cursorToArticleContent(c);
				}
				if (c != null) {
					c.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return articleContent;
		}
	}
	
	// delete expired articleContent by article_tid
	public void deleteExpireByTid(int tid) {
		synchronized (lock) {
			SQLiteDatabase db = null;
			try {
				db = dbHelper.getWritableDatabase();

				Cursor cursor = db.rawQuery("SELECT count(1) FROM news_article_content WHERE article_tid = ?", new String[] {String.valueOf(tid)});
				int sumRecord = 0;
				if (cursor.moveToFirst()) {
					sumRecord = cursor.getInt(0);
				}
				cursor.close();
				/*
				 * 如果该分类的记录数大于9000，只保留最近插入的6900条，删除其余较旧的记录
				 */
				if (sumRecord > 9000) {
					// Skipping the 6900 highest _id values and deleting the rows after them
					// removes the older ones, with the tid's largest _id used as the row limit;
					// e.g. 9200 rows and a limit of at least 2300 leave 6900.
					db.execSQL("DELETE FROM news_article_content WHERE _id IN (SELECT _id FROM news_article_content WHERE article_tid = " + tid + " ORDER BY _id DESC  limit 6900," + getMaxAutoIdBy(tid) + ") ");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// get the max auto_id of the tid
	public int getMaxAutoIdBy(int  tid) {
		synchronized (lock) {
			int result = 0;
			SQLiteDatabase db = null;
			try {
				db = dbHelper.getReadableDatabase();
				// Rows come newest first, so the first row holds the largest _id; 0 is returned
				// when the tid has no rows.
				String aString = "SELECT _id,article_tid FROM news_article_content WHERE ( article_tid = ? )ORDER BY _id DESC ";
				
				Cursor cursor = db.rawQuery(aString, new String[] {String.valueOf(tid)});
				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();
					result = cursor.getInt(cursor.getColumnIndex("_id"));
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	}

	public long insert(List<ArticleContent> articleContentList,int tid) {
		// Trimming runs only for a non-empty batch, and before insertion, so the new rows can
		// never be among those it deletes.
		if (articleContentList.size() > 0) {
			try {
				deleteExpireByTid(tid);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return insertArticleContentList(tid, articleContentList);
	}

	// insert the data into the articleContent table
	public long insertArticleContent(int tid, ArticleContent data) {
		long result = 0;
		SQLiteDatabase db = null;
		synchronized (lock) {
			try {
				db = dbHelper.getWritableDatabase();
				// The existence check and the insert or update share one transaction;
				// endTransaction in finally commits only if setTransactionSuccessful was reached.
				db.beginTransaction();
				ContentValues newRecords = toContentValues(data, tid);

				// The upsert is keyed on article_id alone, so an existing row is overwritten,
				// including its tid.
				if (!hasArticleContent(db, data.getArticle_id())) {
					result = db.insert("news_article_content", null, newRecords);
				} else {
					String where = "article_id" + " = ? ";
					result = db.update("news_article_content", newRecords, where, new String[] {String.valueOf(data.getArticle_id())});
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			}finally{
				if(db != null){
					db.endTransaction();
				}
			}
			return result;
		}
	}

	// insert the data list into the articleContent table
	public long insertArticleContentList(int tid, List<ArticleContent> dataList) {
		// Result starts at the batch size and drops by one per successful update, so it counts the
		// items not updated; e.g. 5 items with 2 already stored gives 3. Any exception rolls back
		// the whole batch and returns 0.
		long result = dataList.size();
		SQLiteDatabase db = null;
		synchronized (lock) {
			try {
				db = dbHelper.getWritableDatabase();
				db.beginTransaction();
				Iterator<ArticleContent> iterator = dataList.iterator();
				while (iterator.hasNext()) {
					ArticleContent articleContentData = iterator.next();
					ContentValues newRecords = toContentValues(articleContentData,tid);
					if (!hasArticleContent(db, articleContentData.getArticle_id())) {
						long id = db.insert("news_article_content", null, newRecords);
						// insert returns -1 on failure, so only successful inserts are logged.
						if (id > 0) {
							MLog.i("insertArticleContent:",articleContentData.getArticle_id()+"");
						}
					} else {
						String where = "article_id = ? ";
						long id = db.update("news_article_content",newRecords, where,
								new String[] { String.valueOf(articleContentData.getArticle_id())});
						if (id > 0) {
							result--;
						}
					}
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
				result = 0;
			}finally{
				if(db != null){
					db.endTransaction();
				}
			}
			return result;
		}
	}
}
