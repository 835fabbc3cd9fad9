/*
 * Holds the table names, column names and CREATE TABLE statements for the app's SQLite database as
 * string constants. DBHelper runs all ten create statements when the database is first created.
 * Each statement is built by joining the name constants, so a rename changes the schema only for
 * new databases. Every statement except the db_note one uses IF NOT EXISTS, so tables already on a
 * device are left as they are.
 */
package com.solsanix.news.client.db.base;

/**
 * @desc  数据库字段保存
 */
public class DBData {

    /**
     * Only the table name is defined for user_info; no create statement is built for it here, so
     * DBHelper's onCreate does not create this table.
     */
    public static final String TABLE_USER="user_info";

    public static final String TABLE_ARTICLE_COMMENTS="news_article_comments";
    public static final String COMMENTS_AUTO_ID="_id";
    public static final String COMMENTS_ARTICLE_ID="article_id";
    public static final String COMMENTS_CONTENT="comments_content";
    public static final String COMMENTS_CID="article_cid";
    public static final String COMMENTS_CREATE_TIME="create_time";

    public static final String TABLE_SILDER_MENU="silder_menu";
    public static final String MENU_ID="menu_id";
    public static final String MENU_TITLE="menu_title";
    /**
     * The table has two columns and no primary key, so nothing stops two rows from having the same
     * menu_id.
     */
    public static final String SQL_CREATE_SILDER_MENU="CREATE TABLE IF NOT EXISTS "+TABLE_SILDER_MENU
            +"("+MENU_ID+" INTEGER,"+MENU_TITLE+" VARCHAR )";

    public static final String TABLE_NEWS_RELATED="news_related";
    public static final String RELATED_AUTO_ID="_id";
    public static final String RELATED_ID="related_id";
    public static final String RELATED_TITLE="news_simtitle";

    public static final String TABLE_COLUMN_SOURCES="news_column_sources";
    public static final String COLUMN_SOURCES_AUTO_ID="_id";
    public static final String COLUMN_SOURCES_ID="column_sources_id";
    public static final String COLUMN_SOURCES_TITLE="column_sources_title";
    public static final String COLUMN_SOURCES_LOGO="column_sources_logo";
    public static final String COLUMN_SOURCES_ORDER_ID="column_sources_order_id";
    public static final String COLUMN_SOURCES_STATUS="column_sources_status";
    public static final String COLUMN_SOURCES_DEFAULT="column_sources_default";

    public static final String TABLE_NEWS_COLUMN="news_column";
    public static final String COLUMN_AUTO_ID="_id";
    public static final String COLUMN_ID="column_id";
    /**
     * This is the same string as COLUMN_ID, so both constants name the one column_id column.
     */
    public static final String COLUMN_ID_PK="column_id";
    public static final String COLUMN_TYPE_ID="column_type_id";
    public static final String COLUMN_TITLE="column_title";
    public static final String COLUMN_LOGO="column_logo";
    public static final String COLUMN_ORDER_ID="column_order_id";
    public static final String COLUMN_STATUS="column_status";
    public static final String COLUMN_IS_OFFLINE="column_is_offline";
    public static final String COLUMN_SOURCES_IDS="column_sources_ids";

    /**
     * These four times are declared LONG, which SQLite gives NUMERIC affinity, so whole numbers
     * are stored as integers. Because of default(0), a new row reads 0 until a time is written.
     */
    public static final String COLUMN_LAST_REFRESH_TIME="last_refresh_time";
    public static final String COLUMN_LAST_LOADMORE_TIME="last_loadmore_time";
    public static final String COLUMN_TOP_TIME="top_time";
    public static final String COLUMN_BOTTOM_TIME="bottom_time";

    /**
     * The like, comments-like, collect and read-rule tables reuse the plain names id and
     * articleId. The constants are kept per table so each create statement refers only to its own
     * group.
     */
    public static final String ARTICLELIKE_ID="id";
    public static final String ARTICLELIKE_ARTICLEID="articleId";
    public static final String ARTICLELIKE_ISLIKE="isLike";
    public static final String ARTICLELIKE_TABLENAME="articleLike_table";

    public static final String COMMENTSLIKE_ID="id";
    public static final String COMMENTSLIKE_ARTICLEID="articleId";
    public static final String COMMENTSLIKE_COMMENTSID="commentsId";
    public static final String COMMENTSLIKE_ISLIKE="isLike";
    public static final String COMMENTSLIKE_TABLENAME="commentsLike_table";

    public static final String COLLECT_ID="id";
    public static final String COLLECT_ARTICLEID="articleId";
    public static final String COLLECT_ISCOLLECT="isCollect";
    public static final String COLLECT_TABLENAME="collect_table";

    public static final String READRULE_ID="id";
    public static final String READRULE_RULEID="ruleId";
    public static final String READRULE_CONTENT="xmlContent";
    public static final String READRULE_TABLENAME="readrule_table";

    //数据库创建语句
    public static final String SQL_CREATE_NEWS_RELATED="CREATE TABLE IF NOT EXISTS "+TABLE_NEWS_RELATED
                    +"("+RELATED_AUTO_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"+RELATED_ID+" INTEGER,"+RELATED_TITLE+" VARCHAR )";

    /**
     * _id is the autoincrement key. column_id is a plain INTEGER with no unique constraint, so the
     * same column id can be inserted twice.
     */
    public static final String SQL_CREATE_NEWS_COLUMN="CREATE TABLE IF NOT EXISTS "+TABLE_NEWS_COLUMN+"("
                    +COLUMN_AUTO_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                    +COLUMN_ID+" INTEGER,"
                    +COLUMN_TYPE_ID+" INTEGER default(0),"
                    +COLUMN_TITLE+" VARCHAR,"
                    +COLUMN_LOGO+" VARCHAR,"
                    +COLUMN_ORDER_ID+" INTEGER,"
                    +COLUMN_STATUS+" INTEGER default(0),"
                    +COLUMN_IS_OFFLINE+" INTEGER default(0),"
                    +COLUMN_SOURCES_IDS+" VARCHAR,"
                    +COLUMN_LAST_REFRESH_TIME+" LONG default(0),"
                    +COLUMN_LAST_LOADMORE_TIME+" LONG default(0),"
                    +COLUMN_TOP_TIME+" LONG default(0),"
                    +COLUMN_BOTTOM_TIME+" LONG default(0)"
                    +")";

    /**
     * This reuses COLUMN_ID, so this table also has a column named column_id, the same name used
     * in news_column.
     */
    public static final String SQL_CREATE_NEWS_COLUMN_SOURCES="CREATE TABLE IF NOT EXISTS "+TABLE_COLUMN_SOURCES
                    +"("+COLUMN_SOURCES_AUTO_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"
                    +COLUMN_SOURCES_ID+" INTEGER,"
                    +COLUMN_ID+" INTEGER,"
                    +COLUMN_SOURCES_TITLE+" VARCHAR,"
                    +COLUMN_SOURCES_LOGO+" VARCHAR,"
                    +COLUMN_SOURCES_ORDER_ID+" INTEGER,"
                    +COLUMN_SOURCES_STATUS+" INTEGER default(0),"
                    +COLUMN_SOURCES_DEFAULT+" INTEGER default(0)"
                    +")";

    /**
     * isLike defaults to 0, so a row inserted with only articleId reads isLike as 0.
     */
    public static final String SQL_CREATE_ARTICLELIKE = "CREATE TABLE IF NOT EXISTS "+ARTICLELIKE_TABLENAME+"("
            +ARTICLELIKE_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"
            +ARTICLELIKE_ARTICLEID+" INTEGER,"
            +ARTICLELIKE_ISLIKE+" INTEGER default(0)"
            +")";
    public static final String SQL_CREATE_COMMENTS = "CREATE TABLE IF NOT EXISTS "+COMMENTSLIKE_TABLENAME+"("
            +COMMENTSLIKE_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"
            +COMMENTSLIKE_ARTICLEID+" INTEGER,"
            +COMMENTSLIKE_COMMENTSID+" INTEGER,"
            +COMMENTSLIKE_ISLIKE+" INTEGER default(0)"
            +")";
    public static final String SQL_CREATE_COLLECT = "CREATE TABLE IF NOT EXISTS "+COLLECT_TABLENAME+"("
            +COLLECT_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"
            +COLLECT_ARTICLEID+" INTEGER,"
            +COLLECT_ISCOLLECT+" INTEGER default(0)"
            +")";
    public static final String SQL_CREATE_READRULE = "CREATE TABLE IF NOT EXISTS "+READRULE_TABLENAME+"("
            +READRULE_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"
            +READRULE_RULEID+" INTEGER,"
            +READRULE_CONTENT+" TEXT"
            +")";
    /**
     * This table has no _id key. NTEXT contains TEXT, so SQLite gives the content column text
     * affinity. strftime('%s','now') yields whole seconds since the Unix epoch, and multiplying by
     * 1000 turns them into milliseconds: a row inserted at second 1000 gets 1000000, so the value
     * always ends in 000.
     */
    public static final String SQL_CREATE_ARTICLE_COMMENTS="CREATE TABLE IF NOT EXISTS "+TABLE_ARTICLE_COMMENTS
            +"("
            +COMMENTS_CID+" INTEGER,"
            +COMMENTS_ARTICLE_ID+" LONG,"
            +COMMENTS_CONTENT+" NTEXT,"
            +COMMENTS_CREATE_TIME+" LONG DEFAULT (strftime('%s','now')*1000)"
            +")";

    /**
     * Unlike the other statements this one has no IF NOT EXISTS, so it must only run when db_note
     * is absent. DBHelper runs it from onCreate and from the version-16 upgrade step. The datetime
     * type gets NUMERIC affinity.
     */
    public static final String SQL_CREATE_MY_ARTICLE="create table db_note(" +
            "n_id integer primary key autoincrement, " +
            "n_title varchar, " +
            "n_content varchar,  " +
            "n_type integer, " +
            "n_create_time datetime)";

}
