/*
 * Opens the app's single SQLite database through one lazily built SQLiteOpenHelper. A fresh
 * install runs every CREATE statement from DBData; a version bump passes each intermediate version
 * through getUpgradeSql. Callers reach it only through getInstance.
 */
package com.solsanix.news.client.model.database.base;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solsanix.news.client.app.NewsApplication;
import com.pelsaria.commonutils.log.MLog;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {

    private DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // onCreate do not do any version checking - it runs when the database is first created
    }

    private List<String> getUpgradeSql(int currentVersion, SQLiteDatabase database) {
        List<String> sqls = new ArrayList<String>();
        switch (currentVersion) {
            case 16:
                // Runs at once instead of going through the returned list, so onUpgrade's logging
                // does not catch a failure here. The step to 16 creates db_note.
                database.execSQL(DBData.SQL_CREATE_MY_ARTICLE);
                break;
        }
        return sqls;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // One try covers every statement, so a failure stops the remaining creates; it is printed
        // and rethrown, so the creation is rolled back and runs again on the next open.
        try {
            db.execSQL(DBData.SQL_CREATE_NEWS_RELATED);
            db.execSQL(DBData.SQL_CREATE_NEWS_COLUMN);
            db.execSQL(DBData.SQL_CREATE_NEWS_COLUMN_SOURCES);
            db.execSQL(DBData.SQL_CREATE_SILDER_MENU);
            db.execSQL(DBData.SQL_CREATE_ARTICLELIKE);
            db.execSQL(DBData.SQL_CREATE_COMMENTS);
            db.execSQL(DBData.SQL_CREATE_COLLECT);
            db.execSQL(DBData.SQL_CREATE_READRULE);
            db.execSQL(DBData.SQL_CREATE_ARTICLE_COMMENTS);

            db.execSQL(DBData.SQL_CREATE_MY_ARTICLE);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Steps one version at a time. From 15 to 17 it asks for 16 and then for 17, so each case
        // in between runs in order.
        while (oldVersion < newVersion) {
            ++oldVersion;
            List<String> sqls = getUpgradeSql(oldVersion, db);
            for (String sql : sqls) {
                try {
                    db.execSQL(sql);
                } catch (SQLException e) {
                    MLog.e(getClass().getSimpleName(), "catch SQLException in onUpgrade() method", e);
                }
            }
        }
    }

    private static final String DATABASE_NAME = "solsanix_news";
    /**
     * Raising this number makes the helper call onUpgrade on databases that already exist. Each
     * new version needs a case in getUpgradeSql.
     */
    private static final int DATABASE_VERSION = 17;

    private static class SingletonContainer {
        /**
         * Built when this holder class is first used. The JVM runs that initialisation once, even
         * with several threads. NewsApplication.getApp() must already be available at that point.
         */
        private static DBHelper instance = new DBHelper(NewsApplication.getApp().getApplicationContext());
    }

    public static DBHelper getInstance() {
        return SingletonContainer.instance;
    }

}
