/*
 * Opens the app's SQLite database "solsanix_news" at schema version 17 through one shared
 * SQLiteOpenHelper. On a fresh install, onCreate builds the tables from the DBData statements.
 * onUpgrade moves an older database forward one version at a time.
 */
package com.solsanix.news.client.database.base;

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
     * The JVM initializes this holder on the first getInstance() call, which builds the helper
     * exactly once using the application context.
     */
    private static class SingletonHolder {
        private static DBHelper instance = new DBHelper(NewsApplication.getApp().getApplicationContext());
    }

    public static DBHelper getInstance() {
        return SingletonHolder.instance;
    }

	@Override
	public void onCreate(SQLiteDatabase db) {
		// One try covers all the statements, so the first failure skips the rest. It is rethrown,
		// so the database is not stamped version 17 and onCreate runs again on the next open.
		try {
            db.execSQL(DBData.SQL_CREATE_NEWS_RELATED);
            db.execSQL(DBData.SQL_CREATE_NEWS_COLUMN);
            db.execSQL(DBData.SQL_CREATE_NEWS_COLUMN_SOURCES);
            db.execSQL(DBData. SQL_CREATE_SILDER_MENU);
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
        // Steps through one version at a time: with oldVersion 15 and newVersion 17,
        // getUpgradeStatements is called with 16 and then with 17. An SQLException from any
        // returned statement is logged and skipped, so later statements still run.
        for (int i = oldVersion; i < newVersion;) {
            int versionTo = i + 1;
            List<String> statements = getUpgradeStatements(versionTo, db);
            for (String statement : statements) {
                try {
                    db.execSQL(statement);
                } catch (SQLException e) {
                    MLog.e(DBHelper.class.getSimpleName(), "catch SQLException in onUpgrade() method", e);
                }
            }
            i = versionTo;
        }
    }

    /**
     * Despite the parameter name, this receives the target version of the step. Only target 16 has
     * a case, so a step from 16 to 17 runs nothing.
     */
    private List<String> getUpgradeStatements(int oldVersion, SQLiteDatabase db) {
        List<String> statements = new ArrayList<String>();
        switch (oldVersion) {
            case 16:
                // executed directly rather than queued, so a failure is not swallowed
                db.execSQL(DBData.SQL_CREATE_MY_ARTICLE);
                break;
        }

        return statements;
    }

	private DBHelper(Context context) {
		// A null factory means the default cursors are used. SQLiteOpenHelper compares 17 with the
		// stored version to choose between onCreate and onUpgrade.
		super(context, "solsanix_news", null, 17);
	}
}
