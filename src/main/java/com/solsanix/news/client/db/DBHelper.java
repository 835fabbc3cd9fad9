/*
 * Opens the app's SQLite database file and keeps its schema current. On first open it creates
 * every table defined in DBData. On an older file it applies the ALTER statements one version step
 * at a time until it reaches VERSION. Instances come from getInstance, which delegates to
 * DBHelperHolder, and the table helpers take their database handles from the instance it returns.
 */
package com.solsanix.news.client.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solsanix.news.client.util.MLog;

import java.util.ArrayList;
import java.util.List;

import unnamed.DBHelperHolder;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing files. Each new number
     * needs a matching case in getUpgradeStatements, otherwise that step applies nothing.
     */
    private static final int VERSION = 3;

    private DBHelper(Context context) {
        super(context, "solsanix_news", null, VERSION);
    }

    // Entry point for the singleton holder, which cannot reach the private constructor
    public DBHelper(Context context, DBHelper helper) {
        // The helper argument is not read; the call only forwards the context to the private
        // constructor.
        this(context);
    }

    public static DBHelper getInstance() {
        return DBHelperHolder.getInstance();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A failing statement skips every statement after it. The exception is printed and
        // rethrown, so the creation is rolled back and the database is not marked at VERSION.
        try {
            //创建新闻文章表
            db.execSQL(DBData.SQL_CREATE_NEWS);
            //相关新闻表
            db.execSQL(DBData.SQL_CREATE_NEWS_RELATED);
            //文章内容表
            db.execSQL(DBData.SQL_CREATE_ARTICLE_CONTENT);
            //离线收藏表
            db.execSQL(DBData.SQL_CREATE_NEWS_SYN_COLLECT);
            //栏目表
            db.execSQL(DBData.SQL_CREATE_NEWS_COLUMN);
            db.execSQL(DBData.SQL_CREATE_NEWS_COLUMN_SOURCES);
            //侧边栏
            db.execSQL(DBData.SQL_CREATE_SILDER_MENU);
            //加了赞
            db.execSQL(DBData.SQL_CREATE_ARTICLELIKE);
            //评论点赞
            db.execSQL(DBData.SQL_CREATE_COMMENTS);
            //文章离线储存
            db.execSQL(DBData.SQL_CREATE_COLLECT);
            //阅读规则
            db.execSQL(DBData.SQL_CREATE_READRULE);
            // 文章评论表
            db.execSQL(DBData.SQL_CREATE_ARTICLE_COMMENTS);
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Walks one version at a time. For example, with oldVersion 1 and newVersion 3, it applies
        // the statements for 2 and then those for 3, so a file that skipped versions still gets
        // every step in order.
        while (oldVersion < newVersion) {
            for (String statement : getUpgradeStatements(oldVersion + 1)) {
                try {
                    db.execSQL(statement);
                } catch (SQLException ex) {
                    MLog.e(getClass().getSimpleName(),
                            "catch SQLException in onUpgrade() method", ex);
                }
            }
            ++oldVersion;
        }
    }

    /**
     * The parameter is the target of a single step, not the final version. A number with no case
     * returns an empty list, and that step then runs no statements.
     */
    private List<String> getUpgradeStatements(int newVersion) {
        List<String> statements = new ArrayList<String>();
        switch (newVersion) {
            case 2:
                statements.add(DBData.SQL_ALTER_NEWS_1);
                break;
            case 3:
                statements.add(DBData.SQL_ALTER_NEWS_2);
                break;
        }
        return statements;
    }

}
