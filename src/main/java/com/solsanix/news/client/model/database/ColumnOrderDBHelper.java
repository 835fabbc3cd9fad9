/*
 * Stores the user's news column list in the SQLite table news_column and keeps two related flags
 * in shared preferences. Columns are upserted by column_id, and reads return them filtered by
 * column_status in ascending column_order_id. updateColumnOrderInfo rewrites order numbers and
 * status for a whole list by calling the single-row updates in turn. The instance methods that
 * take LOCK serialize access to the table through it. The static methods read and write only
 * preferences and do not touch the database.
 */
package com.solsanix.news.client.model.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.model.bean.NewsColumn;
import com.solsanix.news.client.model.database.base.DBHelper;
import com.solsanix.news.client.model.database.base.SPreferenceUtil;
import com.pelsaria.commonutils.log.MLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻类别的排序数据库类
 */
public class ColumnOrderDBHelper {
	private static final String TAG = "ColumnOrderDBHelper";
	private DBHelper dbHelper = null;
	/**
	 * Preference key for the flag that records whether the column table has been filled.
	 */
	private static final String COLUMN_ORDER_CREATE = "is_first_column_created1010";
	private static final String COLUMN_SOURCES_MODIFY_DATE = "column_sources_modify_date";// 类别默认源更新时间
	/**
	 * Zero-length array used only as the monitor for synchronized blocks in this instance.
	 */
	private final byte[] LOCK = new byte[0];

	public ColumnOrderDBHelper() {
		dbHelper = DBHelper.getInstance();
	}

	/**
	 * 删除表方法
	 */
	public void drop() {
		synchronized (LOCK) {
			try {
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				db.execSQL("DROP TABLE IF EXISTS news_column");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 删除表中所有数据
	 */
	public void delete() {
		// Clears all rows but keeps the table, unlike drop.
		synchronized (LOCK) {
			try {
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				db.execSQL("DELETE FROM news_column");
			} catch (Exception e) {
				MLog.e(TAG, e.toString());
			}
		}
	}

	/**
	 * 根据类别id删除类别
	 * 
	 * @param columnId
	 */
	public void deleteById(String columnId) {
		synchronized (LOCK) {
			try {
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				db.execSQL("delete from news_column where column_id = ?", new Object[] { columnId });
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取数据表中指定状态的类别数据，按排序号升序
	 * 
	 * @param column_status
	 * @return
	 */
	public List<NewsColumn> getColumnOrder(int column_status) {
		// Returns null, not an empty list, when no row has the status or the query throws, so
		// callers must check for null.
		synchronized (LOCK) {
			List<NewsColumn> listNewsColumn = null;
			Cursor c = null;
			try {
				SQLiteDatabase db = dbHelper.getReadableDatabase();
				c = db.query("news_column", new String[] { "column_id",
						"column_type_id", "column_title", "column_logo",
						"column_order_id", "column_status", "column_is_offline",
						"column_sources_ids", "last_refresh_time",
						"last_loadmore_time", "top_time", "bottom_time" },
						"column_status = ? ",
						new String[] { String.valueOf(column_status) }, null, null, "column_order_id ASC", null);

				if (null != c && c.getCount() > 0) {
					// The list is sized from the row count so the loop fills it without resizing.
					List<NewsColumn> columns = new ArrayList<NewsColumn>(c.getCount());
					c.moveToFirst();
					while (!c.isAfterLast()) {
						NewsColumn item = cursorToNewsColumn(c);
						columns.add(item);
						c.moveToNext();
					}
					listNewsColumn = columns;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (null != c) {
					// 关闭游标，释放资源
					c.close();
				}
			}
			return listNewsColumn;
		}
	}

	/**
	 * Any exception while saving is printed and swallowed, so the caller gets no sign of failure.
	 */
	public static void saveIsCreateColumnOrder(boolean isCreate) {
		try {
			SPreferenceUtil.getInstance(NewsApplication.getApp()).saveBooleanValue(COLUMN_ORDER_CREATE, isCreate);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void saveColumnSourcesModifyDate(String date) {
		try {
			SPreferenceUtil.getInstance(NewsApplication.getApp()).saveStringValue(COLUMN_SOURCES_MODIFY_DATE, date);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads false when the flag was never saved.
	 */
	public static boolean getIsCreateColumnOrder() {
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getBooleanValue(COLUMN_ORDER_CREATE, false);
	}

	public static String getColumnSourcesModifyDate() {
		// Returns the empty string when no date has been saved.
		return SPreferenceUtil.getInstance(NewsApplication.getApp()).getStringValue(COLUMN_SOURCES_MODIFY_DATE, "");
	}

	/**
	 * Reads by column name, so the cursor must include every column listed here, as the projection
	 * in getColumnOrder does.
	 */
	private NewsColumn cursorToNewsColumn(Cursor cursor) {
		NewsColumn item = new NewsColumn();
		item.setNewsColumnId(cursor.getInt(cursor.getColumnIndex("column_id")));
		item.setNewsColumnType(cursor.getInt(cursor.getColumnIndex("column_type_id")));
		item.setNewsColumnTitle(cursor.getString(cursor.getColumnIndex("column_title")));
		item.setNewsColumnLogo(cursor.getString(cursor.getColumnIndex("column_logo")));
		item.setNewsColumnOrderId(cursor.getInt(cursor.getColumnIndex("column_order_id")));
		item.setNewsColumnStatus(cursor.getInt(cursor.getColumnIndex("column_status")));
		item.setNewsColumnIsOffline(cursor.getInt(cursor.getColumnIndex("column_is_offline")));
		item.setNewsColumnSourcesId(cursor.getString(cursor.getColumnIndex("column_sources_ids")));
		item.setLastRefreshTime(cursor.getLong(cursor.getColumnIndex("last_refresh_time")));
		item.setLastTopTime(cursor.getLong(cursor.getColumnIndex("top_time")));
		item.setLastLoadMoreTime(cursor.getLong(cursor.getColumnIndex("last_loadmore_time")));
		item.setLastBottomTime(cursor.getLong(cursor.getColumnIndex("bottom_time")));
		return item;
	}

	/**
	 * 根据类别id判断记录是否存在
	 * 
	 * @return boolean
	 */
	public boolean Exist(SQLiteDatabase db, int column_id) {
		// Java monitors are reentrant, so Insert can call this while it already holds LOCK without
		// deadlocking.
		synchronized (LOCK) {
			Boolean result = false;
			Cursor c = null;
			try {
				c = db.query("news_column", new String[] { "column_id" },
						"column_id=?", new String[] { String.valueOf(column_id) }, null, null, null,
						null);
				// Only the row count matters, so the query selects just column_id.
				int ncount = c.getCount();
				if (ncount > 0) {
					result = true;
				}
				c.close();
			} catch (Exception e) {
				e.printStackTrace();
				result = false;
			}
			return result;
		}
	}

	/**
	 * 插入数据，已存在则更新（更新时返回0）
	 * 
	 * @param column
	 * @return
	 */
	public long Insert(NewsColumn column) {
		// Stays 0 when the row already exists, so callers cannot tell an update from a failed
		// insert by the result alone.
		long id = 0;
		synchronized (LOCK) {
			try {
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				// Only these seven fields are written, so on update the stored sources ids and
				// refresh and top or bottom times keep their old values.
				ContentValues parms = new ContentValues();
				parms.put("column_id", column.getNewsColumnId());
				parms.put("column_type_id", column.getNewsColumnType());
				parms.put("column_title", column.getNewsColumnTitle());
				parms.put("column_logo", column.getNewsColumnLogo());
				parms.put("column_order_id", column.getNewsColumnOrderId());
				parms.put("column_status", column.getNewsColumnStatus());
				parms.put("column_is_offline", column.getNewsColumnIsOffline());
				if (!Exist(db, column.getNewsColumnId())) {
					// SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
					id = db.insert("news_column", null, parms);// 执行插入操作
				} else {
					db.update("news_column", parms, "column_id = ?",
							new String[] { String.valueOf(column.getNewsColumnId()) });
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return id;
		}
	}

	/**
	 * 根据ID来更新状态
	 * 
	 * @param columnId
	 * @param column_status
	 * @return
	 */
	public long updateOrderStatus(int columnId, int column_status) {
		synchronized (LOCK) {
			long id = 0;
			try {
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				ContentValues parms = new ContentValues();
				parms.put("column_status", column_status);
				// update returns the number of rows changed, so 0 means no column has that id.
				id = db.update("news_column", parms, "column_id = ?",
						new String[] { String.valueOf(columnId) });// 执行更新操作
			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			}
			return id;
		}
	}

	/**
	 * Builds a comma-separated string of positive column ids in display order, for example rows 3,
	 * 7, 12 give "3,7,12".
	 */
	public String getSelectedColumnIds(int status) {
		StringBuffer id_str = null;
		Cursor c = null;
		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			c = db.query("news_column", new String[] { "column_id",
					"column_status", "column_order_id" },
					"column_status = ? ", new String[] { String.valueOf(status) }, null, null,
					"column_order_id ASC", null);

			if (null != c && c.getCount() > 0) {
				StringBuffer ids = new StringBuffer();
				c.moveToFirst();
				while (!c.isAfterLast()) {
					int id = 0;
					id = c.getInt(c.getColumnIndex("column_id"));
					// Ids of 0 or less are skipped, so they never appear in the string.
					if (id > 0) {
						ids.append(id + ",");
					}
					c.moveToNext();
				}
				// Removes the trailing comma. If no id was positive there is no comma, lastIndexOf
				// gives -1 and deleteCharAt throws; the catch then leaves id_str null and the
				// method returns "".
				ids.deleteCharAt(ids.lastIndexOf(","));
				id_str = ids;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != c) {
				c.close();
			}
		}
		// Returns the empty string when no rows match or on error.
		return null == id_str ? "" : id_str.toString();
	}

	/**
	 * 根据ID来更新排序号
	 * 
	 * @param columnId
	 * @param OrderID
	 */
	public long updateOrderNum(int columnId, int OrderID) {
		synchronized (LOCK) {
			long id = 0;
			try {
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				ContentValues parms = new ContentValues();
				parms.put("column_order_id", OrderID);
				id = db.update("news_column", parms, "column_id = ?",
						new String[] { String.valueOf(columnId) });// 执行更新操作
			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			}
			return id;
		}
	}

	/**
	 * 根据ID来更新来源
	 * 
	 * @param db
	 * @param columnId
	 * @param source_ids
	 * @return
	 */
	public long updateColumnSourcesId(SQLiteDatabase db, int columnId, String source_ids) {
		// Uses the database handle passed in and takes no lock, so the caller controls the
		// connection and any transaction.
		long id = 0;
		try {
			ContentValues parms = new ContentValues();
			parms.put("column_sources_ids", source_ids);
			id = db.update("news_column", parms, "column_id = ?",
					new String[] { String.valueOf(columnId) });// 执行更新操作
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		return id;
	}

	/**
	 * 按列表顺序更新栏目的排序号，并将状态设为与传入状态相反的值
	 * 
	 * @param m_selectedColumnList
	 * @param status
	 */
	public void updateColumnOrderInfo(List<NewsColumn> m_selectedColumnList, int status) {
		try {
			int order_id = 0;
			// Any nonzero status maps to 0 and 0 maps to 1. For example, status 1 with columns [A,
			// B, C] sets order ids 0, 1, 2 and status 0 on each.
			int new_status = status != 0 ? 0 : 1;
			// 更新选择栏目的顺序
			for (NewsColumn column : m_selectedColumnList) {
				// Position in the list becomes the order number, so the list order is what
				// getColumnOrder later returns.
				updateOrderNum(column.getNewsColumnId(), order_id);
				updateOrderStatus(column.getNewsColumnId(), new_status);
				order_id++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取类别id和类别名称
	 * 
	 * @return
	 */
	public List<NewsColumn> getColumnOrderTitles() {
		synchronized (LOCK) {
			List<NewsColumn> listNewsColumn = null;
			Cursor c = null;
			try {
				SQLiteDatabase db = dbHelper.getReadableDatabase();
				// Reads every row regardless of status, ordered by id rather than by display
				// order.
				c = db.query("news_column",
						new String[] { "column_id", "column_title" }, null, null, null, null,
						"column_id ASC", null);

				if (null != c && c.getCount() > 0) {
					List<NewsColumn> columns = new ArrayList<NewsColumn>(c.getCount());
					c.moveToFirst();
					while (!c.isAfterLast()) {
						int column_id = c.getInt(c.getColumnIndex("column_id"));
						String column_title = c.getString(c.getColumnIndex("column_title"));
						// Only id and title are filled in. The other fields of the returned items
						// keep NewsColumn's defaults.
						NewsColumn item = new NewsColumn();
						item.setNewsColumnId(column_id);
						item.setNewsColumnTitle(column_title);
						columns.add(item);
						c.moveToNext();
					}
					listNewsColumn = columns;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (null != c) {
					// 关闭游标，释放资源
					c.close();
				}
			}
			return listNewsColumn;
		}
	}

}
