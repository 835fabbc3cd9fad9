/*
 * Stores and reads slider menu entries in the silder_menu table of the shared DBHelper database,
 * keeping one row per menu id. Insert and delSliderMenuById both call Exist first on the handle
 * they opened: Insert chooses between insert and update, and delete runs only for an id that is
 * present. Every public method holds a per-instance lock, and errors are printed and turned into a
 * default return value instead of being thrown.
 */
package com.solsanix.news.client.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solsanix.news.client.model.SliderMenu;

import java.util.ArrayList;
import java.util.List;

public class SliderMenuDBHelper {
    /**
     * Each instance has its own lock, so two helper objects do not block each other. Java monitors
     * are reentrant, so Exist can take the lock again while Insert already holds it.
     */
    private final byte[] lock = new byte[0];
    private DBHelper dbHelper;

    public SliderMenuDBHelper() {
        dbHelper = DBHelper.getInstance();
    }

    /**
     * 是否存在该ID
     */
    public boolean Exist(SQLiteDatabase db, int typeId) {
        synchronized (lock) {
            Boolean result = false;
            try {
                Cursor cursor = db.query(DBData.TABLE_SILDER_MENU,
                        new String[]{DBData.MENU_ID}, DBData.MENU_ID + " = ? ", new String[]{
                                String.valueOf(typeId)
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
     * Returns the new row id after an insert. It returns 0 when an existing row was updated or an
     * exception occurred, and -1 if SQLiteDatabase.insert reports a failure.
     */
    public long Insert(int menuId, String menuTitle) {
        synchronized (lock) {
            long result = 0;
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(DBData.MENU_ID, menuId);
                values.put(DBData.MENU_TITLE, menuTitle);

                // The table has no unique constraint on menu_id, so this check is what keeps a
                // second Insert with the same id from adding a duplicate row.
                if (!Exist(db, menuId)) {
                    result = db.insert(DBData.TABLE_SILDER_MENU, null, values);
                } else {
                    db.update(DBData.TABLE_SILDER_MENU, values, DBData.MENU_ID + " = ?",
                            new String[]{String.valueOf(menuId)});
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            return result;
        }
    }

    /**
     * 删除ID
     */
    public void delSliderMenuById(int menuId) {
        synchronized (lock) {
            try {
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                if (Exist(db, menuId)) {
                    db.delete(DBData.TABLE_SILDER_MENU, " " + DBData.MENU_ID + " = ? ", new String[]{String.valueOf(menuId)});
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * 查询侧边栏数据
     */
    public List<SliderMenu> getSliderMenu() {
        // Returns null, not an empty list, both for an empty table and on error, so callers must
        // check for null. Rows come back sorted by menu id ascending; for example, ids 3, 1, 2 are
        // returned as 1, 2, 3.
        synchronized (lock) {
            List<SliderMenu> list = null;
            Cursor cursor = null;
            try {
                SQLiteDatabase db = dbHelper.getReadableDatabase();
                cursor = db.query(DBData.TABLE_SILDER_MENU, new String[]{DBData.MENU_ID, DBData.MENU_TITLE}
                        , null, null, null, null
                        , DBData.MENU_ID + " ASC", null);

                if (cursor != null && cursor.getCount() > 0) {
                    list = new ArrayList<SliderMenu>(cursor.getCount());
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        SliderMenu sliderMenu = new SliderMenu();
                        sliderMenu.setId(cursor.getInt(cursor.getColumnIndex(DBData.MENU_ID)));
                        sliderMenu.setTitle(cursor.getString(cursor.getColumnIndex(DBData.MENU_TITLE)));
                        list.add(sliderMenu);
                        cursor.moveToNext();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                list = null;
            } finally {
                // Closing in finally releases the cursor even when reading a row throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
            return list;
        }
    }

}
