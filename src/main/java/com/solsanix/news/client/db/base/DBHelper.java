/*
 * Opens the app's single SQLite database, named solsanix_news at schema version 17, through
 * SQLiteOpenHelper. On a new database, onCreate runs every create statement from DBData. On an
 * older database, onUpgrade steps through each version above the stored one and applies that
 * step's changes.
 */
package com.solsanix.news.client.db.base;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solsanix.news.client.app.NewsApplication;
import com.solsanix.news.client.util.MLog;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {
    /**
     * The JVM initializes this holder class, and so builds the helper, once on the first
     * getInstance call. NewsApplication.getApp() must return the application by then.
     */
    private static class InstanceHolder {
        private static DBHelper instance = new DBHelper(NewsApplication.getApp().getApplicationContext());
    }

    public static DBHelper getInstance() {
        return InstanceHolder.instance;
    }

    private DBHelper(Context context) {
        // A null cursor factory gives the default cursors. Raising 17 makes SQLiteOpenHelper call
        // onUpgrade with the stored version the next time the database opens.
        super(context, "solsanix_news", null, 17);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
            // One try covers every statement, so a failure skips the tables after it. It is
            // rethrown, so the database is not marked as version 17 and onCreate runs again.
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
            }catch(Exception e){
                e.printStackTrace();
                throw new RuntimeException(e);
            }
    }

    // Applies the schema change for one version step; the returned list holds further statements to run
    private List<String> getUpgradeStatements(int upgradeVersion,
                                              SQLiteDatabase db) {
        List<String> list = new ArrayList<String>();
        // Version 16 creates db_note directly, and falling through to default adds nothing. An
        // SQLException here is not caught by onUpgrade's try, which wraps only the returned
        // statements.
        switch (upgradeVersion) {
            case 16:
                db.execSQL(DBData.SQL_CREATE_MY_ARTICLE);
            default:
                break;
        }
        return list;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Walks one version at a time: from 15 to 17 it calls step 16, which creates db_note, and
        // then step 17, which has no case.
        int currentVersion = oldVersion;
        while (currentVersion < newVersion) {
            currentVersion++;
            for (String statement : getUpgradeStatements(currentVersion, db)) {
                try {
                    // A failing listed statement is logged and skipped, so later statements and
                    // versions still run.
                    db.execSQL(statement);
                } catch (SQLException e) {
                    MLog.e(getClass().getSimpleName(),
                            "catch SQLException in onUpgrade() method", e);
                }
            }
        }
    }
}
