/*
 * Holds the SQLite table and column names of the news client as constants, and builds each table's
 * CREATE TABLE statement by concatenating them, so SQL written elsewhere and the schema share one
 * spelling. DBHelper runs these statements when the database is first created or upgraded. All but
 * the note statement use IF NOT EXISTS, so running them against an existing table does nothing;
 * the db_note statement has no such guard. Several constants share the literal "_id" or "id"
 * because each table has its own auto-increment key under that name.
 */
package com.solsanix.news.client.model.database.base;

/**
 * Holds only static final String constants, so Java inlines each value into its callers. Changing
 * a name here needs every user to be rebuilt, and databases that already exist keep the old names
 * until an upgrade changes them.
 */
public class DBData {

    // 用户个人信息表及字段
    public static final String TABLE_USER = "user_info";

    // 订阅栏目表及字段
    public static final String TABLE_NEWS_COLUMN = "news_column";
    // 栏目类型id
    public static final String COLUMN_TYPE_ID = "column_type_id";
    // 栏目Id
    public static final String COLUMN_ID = "column_id";
    // 栏目标题
    public static final String COLUMN_TITLE = "column_title";
    // 栏目logo
    public static final String COLUMN_LOGO = "column_logo";
    // 栏目顺序ID
    public static final String COLUMN_ORDER_ID = "column_order_id";
    // 栏目状态
    public static final String COLUMN_STATUS = "column_status";
    // 是否离线状态
    public static final String COLUMN_IS_OFFLINE = "column_is_offline";
    // 栏目来源索引
    public static final String COLUMN_SOURCES_IDS = "column_sources_ids";
    // 上一次刷新时间
    public static final String COLUMN_LAST_REFRESH_TIME = "last_refresh_time";
    // 上一次加载更多时间
    public static final String COLUMN_LAST_LOADMORE_TIME = "last_loadmore_time";
    // 顶部时间
    public static final String COLUMN_TOP_TIME = "top_time";
    // 底部时间
    public static final String COLUMN_BOTTOM_TIME = "bottom_time";

    // 相关新闻表及字段
    public static final String TABLE_NEWS_RELATED = "news_related";
    // 相关新闻表ID
    public static final String RELATED_AUTO_ID = "_id";
    // 相关新闻id
    public static final String RELATED_ID = "related_id";
    // 相关新闻标题
    public static final String RELATED_TITLE = "news_simtitle";


    // 可订阅栏目来源表及字段
    public static final String TABLE_COLUMN_SOURCES = "news_column_sources";
    // 来源id
    public static final String COLUMN_SOURCES_ID = "column_sources_id";
    // 来源标题
    public static final String COLUMN_SOURCES_TITLE = "column_sources_title";
    // 来源logo
    public static final String COLUMN_SOURCES_LOGO = "column_sources_logo";
    // 来源顺序ID
    public static final String COLUMN_SOURCES_ORDER_ID = "column_sources_order_id";
    // 来源状态
    public static final String COLUMN_SOURCES_STATUS = "column_sources_status";
    // 是否默认
    public static final String COLUMN_SOURCES_DEFAULT = "column_sources_default";

    // 侧滑栏菜单表及字段
    public static final String TABLE_SILDER_MENU = "silder_menu";
    /**
     * The menu table is created with only menu_id and menu_title and no primary key, so nothing in
     * the schema stops two rows from having the same menu_id.
     */
    public static final String MENU_ID = "menu_id";
    public static final String MENU_TITLE = "menu_title";

    //数据表ID
    public static final String COLUMN_AUTO_ID = "_id";
    /**
     * Has the same literal as COLUMN_AUTO_ID. This one is the auto-increment key of
     * news_column_sources; COLUMN_AUTO_ID is the key of news_column.
     */
    public static final String COLUMN_SOURCES_AUTO_ID = "_id";
    /**
     * Has the same value as COLUMN_ID. The schema keys news_column on _id and does not make
     * column_id unique. news_column_sources also has a column_id column, so rows of the two tables
     * can be matched on it.
     */
    public static final String COLUMN_ID_PK = "column_id";

    //ArticleLike 表名
    public static final String ARTICLELIKE_TABLENAME = "articleLike_table";
    /**
     * This is the auto-increment key of articleLike_table. The schema does not make articleId
     * unique, so one article may have several rows.
     */
    public static final String ARTICLELIKE_ID = "id";
    public static final String ARTICLELIKE_ARTICLEID = "articleId";
    /**
     * SQLite has no boolean type, so the flag is stored in this INTEGER column, which is 0 when an
     * insert leaves it out.
     */
    public static final String ARTICLELIKE_ISLIKE = "isLike";

    // CommentsLike 表名
    public static final String COMMENTSLIKE_TABLENAME = "commentsLike_table";
    public static final String COMMENTSLIKE_ID = "id";
    public static final String COMMENTSLIKE_ARTICLEID = "articleId";
    /**
     * A row holds both the article id and the comment id, so the like state of one comment can be
     * looked up by filtering on both columns. Neither column is unique in the schema.
     */
    public static final String COMMENTSLIKE_COMMENTSID = "commentsId";
    public static final String COMMENTSLIKE_ISLIKE = "isLike";

    // Collect 表名
    public static final String COLLECT_TABLENAME = "collect_table";
    public static final String COLLECT_ID = "id";
    public static final String COLLECT_ARTICLEID = "articleId";
    /**
     * Declared INTEGER default(0), so a collect row inserted without this column reads as 0.
     */
    public static final String COLLECT_ISCOLLECT = "isCollect";

    // ReadRule 表名
    public static final String READRULE_TABLENAME = "readrule_table";
    public static final String READRULE_ID = "id";
    public static final String READRULE_RULEID = "ruleId";
    /**
     * Stored as TEXT, so the rule content has no declared length limit. The schema does not make
     * ruleId unique.
     */
    public static final String READRULE_CONTENT = "xmlContent";

    // Comments 表名
    public static final String TABLE_ARTICLE_COMMENTS = "news_article_comments";
    public static final String COMMENTS_AUTO_ID = "_id";
    /**
     * news_article_comments declares no primary key; it only has article_cid, article_id,
     * comments_content and create_time. Rows are told apart only by SQLite's implicit rowid.
     */
    public static final String COMMENTS_CID = "article_cid";
    /**
     * LONG is not a SQLite type name. It gets NUMERIC affinity, which still stores whole numbers
     * as 64-bit integers, so large ids keep their value.
     */
    public static final String COMMENTS_ARTICLE_ID = "article_id";
    public static final String COMMENTS_CONTENT = "comments_content";
    /**
     * Defaults to strftime('%s','now')*1000, which is Unix seconds turned into milliseconds. For
     * example, 5 seconds becomes 5000, so the last three digits of a default value are always 000.
     */
    public static final String COMMENTS_CREATE_TIME = "create_time";

    // 创建表名和字段
    // 订阅栏目
    public final static String SQL_CREATE_NEWS_COLUMN = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NEWS_COLUMN + "(" + COLUMN_AUTO_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_ID + " INTEGER," + COLUMN_TYPE_ID + " INTEGER default(0)," + COLUMN_TITLE + " VARCHAR," +
            COLUMN_LOGO + " VARCHAR," + COLUMN_ORDER_ID + " INTEGER," + COLUMN_STATUS + " INTEGER default(0)," + COLUMN_IS_OFFLINE + " INTEGER default(0)," + COLUMN_SOURCES_IDS + " VARCHAR,"
            + COLUMN_LAST_REFRESH_TIME + " LONG default(0)," + COLUMN_LAST_LOADMORE_TIME + " LONG default(0)" + "," + COLUMN_TOP_TIME + " LONG default(0)," + COLUMN_BOTTOM_TIME + " LONG default(0)" + ")";

    //相关新闻
    public final static String SQL_CREATE_NEWS_RELATED = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NEWS_RELATED + "(" + RELATED_AUTO_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + RELATED_ID + " INTEGER," + RELATED_TITLE + " VARCHAR )";

    // 可订阅栏目来源
    public final static String SQL_CREATE_NEWS_COLUMN_SOURCES = "CREATE TABLE IF NOT EXISTS "
            + TABLE_COLUMN_SOURCES + "(" + COLUMN_SOURCES_AUTO_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_SOURCES_ID + " INTEGER," + COLUMN_ID + " INTEGER," + COLUMN_SOURCES_TITLE + " VARCHAR," +
            COLUMN_SOURCES_LOGO + " VARCHAR," + COLUMN_SOURCES_ORDER_ID + " INTEGER," + COLUMN_SOURCES_STATUS + " INTEGER default(0)," + COLUMN_SOURCES_DEFAULT + " INTEGER default(0)" + ")";

    // 侧滑栏菜单
    public final static String SQL_CREATE_SILDER_MENU = "CREATE TABLE IF NOT EXISTS " + TABLE_SILDER_MENU + "(" + MENU_ID + " INTEGER," + MENU_TITLE + " VARCHAR )";

    // 新闻ID,是否喜欢
    public final static String SQL_CREATE_ARTICLELIKE = "CREATE TABLE IF NOT EXISTS " + ARTICLELIKE_TABLENAME + "(" +
            ARTICLELIKE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + ARTICLELIKE_ARTICLEID + " INTEGER," + ARTICLELIKE_ISLIKE + " " + "INTEGER default(0))";

    // 评论ID,是否喜欢
    public final static String SQL_CREATE_COMMENTS = "CREATE TABLE IF NOT EXISTS " + COMMENTSLIKE_TABLENAME + "(" +
            COMMENTSLIKE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + COMMENTSLIKE_ARTICLEID + " INTEGER,"+COMMENTSLIKE_COMMENTSID+" INTEGER," + COMMENTSLIKE_ISLIKE + " " + "INTEGER default(0))";

    // 收藏
    public final static String SQL_CREATE_COLLECT = "CREATE TABLE IF NOT EXISTS " + COLLECT_TABLENAME + "(" +
            COLLECT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + COLLECT_ARTICLEID + " INTEGER," + COLLECT_ISCOLLECT + " " + "INTEGER default(0))";

    // 阅读规则
    public final static String SQL_CREATE_READRULE = "CREATE TABLE IF NOT EXISTS " + READRULE_TABLENAME + "(" +
            READRULE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + READRULE_RULEID + " INTEGER," + READRULE_CONTENT + " " + "TEXT)";

    // 新闻评论
    public static final String SQL_CREATE_ARTICLE_COMMENTS = "CREATE TABLE IF NOT EXISTS "
            + TABLE_ARTICLE_COMMENTS + "(" + COMMENTS_CID + " INTEGER,"
            + COMMENTS_ARTICLE_ID+" LONG,"+COMMENTS_CONTENT + " NTEXT," + COMMENTS_CREATE_TIME
            + " LONG DEFAULT (strftime('%s','now')*1000))";



    // 笔记 字段
    public static final String SQL_CREATE_MY_ARTICLE = "create table db_note("
            + "n_id integer primary key autoincrement,"
            + " n_title varchar,"
            + " n_content varchar, "
            + " n_type integer,"
            + " n_create_time datetime)";


}
