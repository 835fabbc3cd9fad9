/*
 * Holds the SQLite table names, column names and CREATE TABLE statements that DBHelper runs to
 * build the database. Each CREATE string is assembled from the name constants, so renaming a
 * constant changes the schema that new installs get. Existing databases keep their old columns
 * until an upgrade step changes them. Most statements use IF NOT EXISTS and can be rerun; the
 * db_note statement is written out literally and lacks it.
 */
package com.solsanix.news.client.database.base;

public class DBData {

    public static  final String TABLE_SILDER_MENU = "silder_menu";

    public static  final String TABLE_USER = "user_info";

    public static  final String TABLE_NEWS_COLUMN = "news_column";

    public static  final String TABLE_COLUMN_SOURCES ="news_column_sources";

    public static final String TABLE_NEWS_RELATED ="news_related";

    public static final String TABLE_ARTICLE_COMMENTS = "news_article_comments";

    /**
     * RELATED_AUTO_ID, COLUMN_SOURCES_AUTO_ID and COMMENTS_AUTO_ID hold this same "_id" value, and
     * changing one alters only the tables built with it.
     */
    public static final String COLUMN_AUTO_ID = "_id";

    public static  final  String RELATED_AUTO_ID ="_id";

    public static final String COLUMN_SOURCES_AUTO_ID ="_id";

    /**
     * Holds the same string as COLUMN_ID, so news_column_sources has a column_id column matching
     * the one in news_column. No foreign key is declared, so nothing in the schema ties the two
     * together.
     */
    public static final String COLUMN_ID_PK = "column_id";

    public static  final  String RELATED_ID = "related_id";

    public static  final  String RELATED_TITLE = "news_simtitle";

    public static final String COMMENTS_AUTO_ID = "_id";

    public static final String COLUMN_ID = "column_id";

    public static final String COLUMN_SOURCES_ID = "column_sources_id";

    public static final String COMMENTS_ARTICLE_ID = "article_id";

    public static final String COLUMN_TYPE_ID = "column_type_id";

    public static final String COMMENTS_CID = "article_cid";

    public static final String COLUMN_TITLE = "column_title";

    public static final String COMMENTS_CONTENT = "comments_content";

    public static final String COLUMN_SOURCES_TITLE = "column_sources_title";

    public static final String COMMENTS_CREATE_TIME = "create_time";

    public static final String COLUMN_LOGO = "column_logo";

    public static final String COLUMN_SOURCES_LOGO = "column_sources_logo";

    public static final String COLUMN_ORDER_ID = "column_order_id";

    public static final String COLUMN_SOURCES_ORDER_ID = "column_sources_order_id";

    public static final String COLUMN_LAST_REFRESH_TIME = "last_refresh_time";

    public static final String COLUMN_STATUS = "column_status";

    public static final String COLUMN_SOURCES_STATUS = "column_sources_status";

    public static final String COLUMN_TOP_TIME = "top_time";

    public static final String COLUMN_SOURCES_DEFAULT = "column_sources_default";

    public static final String COLUMN_BOTTOM_TIME = "bottom_time";

    public static final String COLUMN_LAST_LOADMORE_TIME = "last_loadmore_time";

    public static final String COLUMN_IS_OFFLINE = "column_is_offline";

    public static final String COLUMN_SOURCES_IDS = "column_sources_ids";

    public static final String MENU_ID = "menu_id";

    public static final String MENU_TITLE = "menu_title";


    /**
     * With AUTOINCREMENT, SQLite never reuses an _id after a row is deleted. The status and
     * default columns read 0 when an insert leaves them out.
     */
    public static final String  SQL_CREATE_NEWS_COLUMN_SOURCES = "CREATE TABLE IF NOT EXISTS "+TABLE_COLUMN_SOURCES+"("
            +COLUMN_SOURCES_AUTO_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"
            +COLUMN_SOURCES_ID+" INTEGER,"
            +COLUMN_ID_PK+" INTEGER,"
            +COLUMN_SOURCES_TITLE+" VARCHAR,"
            +COLUMN_SOURCES_LOGO+" VARCHAR,"
            +COLUMN_SOURCES_ORDER_ID+" INTEGER,"
            +COLUMN_SOURCES_STATUS+" INTEGER default(0),"
            +COLUMN_SOURCES_DEFAULT+" INTEGER default(0))";

    /**
     * The four time columns are typed LONG. SQLite gives them NUMERIC affinity, because that type
     * name contains none of INT, CHAR, CLOB, TEXT, BLOB, REAL, FLOA or DOUB. They read 0 until a
     * value is written.
     */
    public static final String  SQL_CREATE_NEWS_COLUMN = "CREATE TABLE IF NOT EXISTS "+TABLE_NEWS_COLUMN+"("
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
            +COLUMN_BOTTOM_TIME+" LONG default(0))";

    public static final String  SQL_CREATE_NEWS_RELATED = "CREATE TABLE IF NOT EXISTS "+TABLE_NEWS_RELATED+"("
            +RELATED_AUTO_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"
            +RELATED_ID+" INTEGER,"
            +RELATED_TITLE+" VARCHAR )";

    /**
     * It must only run when db_note is absent, because without IF NOT EXISTS, execSQL throws an
     * SQLException if the table already exists. The datetime type gets NUMERIC affinity.
     */
    public static final String SQL_CREATE_MY_ARTICLE = "create table db_note(n_id integer primary key autoincrement, n_title varchar, n_content varchar,  n_type integer, n_create_time datetime)";

    /**
     * No primary key is declared, so rows are told apart only by SQLite's implicit rowid.
     * create_time defaults to strftime('%s','now'), which is the current Unix time in seconds as
     * text, multiplied by 1000. SQLite turns that into an integer in milliseconds: a clock reading
     * of 100 seconds is stored as 100000. NTEXT gets TEXT affinity.
     */
    public static final String  SQL_CREATE_ARTICLE_COMMENTS = "CREATE TABLE IF NOT EXISTS "+TABLE_ARTICLE_COMMENTS+"("
            +COMMENTS_CID+" INTEGER,"
            +COMMENTS_ARTICLE_ID+" LONG,"
            +COMMENTS_CONTENT+" NTEXT,"
            +COMMENTS_CREATE_TIME+" LONG DEFAULT (strftime('%s','now')*1000))";

    /**
     * The table has no key or unique constraint, so inserting the same menu_id twice keeps both
     * rows.
     */
    public static final String SQL_CREATE_SILDER_MENU = "CREATE TABLE IF NOT EXISTS "+TABLE_SILDER_MENU+"("
            +MENU_ID+" INTEGER,"
            +MENU_TITLE+" VARCHAR )";

    public static final String ARTICLELIKE_TABLENAME = "articleLike_table";
    public static final String ARTICLELIKE_ID = "id";
    public static final String ARTICLELIKE_ARTICLEID = "articleId";
    public static final String ARTICLELIKE_ISLIKE = "isLike";


    public static final String COMMENTSLIKE_TABLENAME = "commentsLike_table";
    public static final String COMMENTSLIKE_ID = "id";
    public static final String COMMENTSLIKE_ARTICLEID = "articleId";
    public static final String COMMENTSLIKE_COMMENTSID = "commentsId";
    public static final String COMMENTSLIKE_ISLIKE = "isLike";

    public static final String COLLECT_TABLENAME = "collect_table";
    public static final String COLLECT_ID = "id";
    public static final String COLLECT_ARTICLEID = "articleId";
    public static final String COLLECT_ISCOLLECT = "isCollect";

    public static final String READRULE_TABLENAME = "readrule_table";
    public static final String READRULE_ID = "id";
    public static final String READRULE_RULEID = "ruleId";
    public static final String READRULE_CONTENT = "xmlContent";


    public static final String  SQL_CREATE_ARTICLELIKE = "CREATE TABLE IF NOT EXISTS "+ARTICLELIKE_TABLENAME+"("
            +ARTICLELIKE_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"
            +ARTICLELIKE_ARTICLEID+" INTEGER,"
            +ARTICLELIKE_ISLIKE+" INTEGER default(0))";

    /**
     * This builds commentsLike_table, not a comments table: it stores one flag per articleId and
     * commentsId pair, and the comment text itself lives in news_article_comments. Nothing stops
     * duplicate pairs.
     */
    public static final String  SQL_CREATE_COMMENTS = "CREATE TABLE IF NOT EXISTS "+COMMENTSLIKE_TABLENAME+"("
            +COMMENTSLIKE_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"
            +COMMENTSLIKE_ARTICLEID+" INTEGER,"
            +COMMENTSLIKE_COMMENTSID+" INTEGER,"
            +COMMENTSLIKE_ISLIKE+" INTEGER default(0))";

    public static final String  SQL_CREATE_COLLECT = "CREATE TABLE IF NOT EXISTS "+COLLECT_TABLENAME+"("
            +COLLECT_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"
            +COLLECT_ARTICLEID+" INTEGER,"
            +COLLECT_ISCOLLECT+" INTEGER default(0))";

    /**
     * ruleId has no unique constraint, so several rows may share the same value.
     */
    public static final String  SQL_CREATE_READRULE = "CREATE TABLE IF NOT EXISTS "+READRULE_TABLENAME+"("
            +READRULE_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"
            +READRULE_RULEID+" INTEGER,"
            +READRULE_CONTENT+" TEXT)";
}
