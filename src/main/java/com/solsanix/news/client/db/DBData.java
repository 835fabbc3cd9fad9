/*
 * Holds the news client's SQLite schema as string constants: table names, column names, and the
 * CREATE TABLE and ALTER TABLE statements built from them. DBHelper runs the CREATE statements
 * when the database file is first made and the ALTER statements while upgrading. The per-table
 * helpers use the same name constants in their queries. Renaming a constant here therefore changes
 * both the schema and every query that uses it. No state is kept, and every member is a
 * compile-time constant built only from string literals and other constants.
 */
package com.solsanix.news.client.db;

public class DBData {

    /**
     * These two names are the only columns of the slider menu table, which SQL_CREATE_SILDER_MENU
     * assembles further down.
     */
    public static final String MENU_ID = "menu_id";
    public static final String MENU_TITLE = "menu_title";

    public static final String TABLE_USER = "user_info";

    //新闻文章表
    public static final String TABLE_NEWS_ARTICLE = "news_article";//文章表
    /**
     * The same "_id" string is also the key column name of the related, content, sync-collect,
     * column, column-sources and comments tables, each declared under its own constant.
     */
    public static final String NEWS_AUTO_ID = "_id";//表主键
    public static final String NEWS_TID = "tid";//类型
    public static final String NEWS_CID = "cid";//栏目
    public static final String NEWS_ARTICLE_ID = "article_id";//文章ID
    public static final String NEWS_TAG_ID = "tag_id";//标签ID
    public static final String NEWS_TITLE = "title";//标题
    public static final String NEWS_TITLE_LONG = "title_long";
    public static final String NEWS_SUMMARY = "summary";//文本摘要
    public static final String NEWS_IMGS = "imgs";//多图
    /**
     * The value range listed for this column is not enforced by the schema; the column only has
     * default 0, so any integer can be stored.
     */
    public static final String NEWS_FLAG = "flag";//是否置顶 0:不置顶 1:置顶 2.圖集
    public static final String NEWS_FROM_STREAM = "from_stream";//来源，是否流文章(后台导入的为0) 0,非流
    public static final String NEWS_SHOWTYPE = "showtype";//显示类型 0,普通文本，1,省略号+简短标题（即没摘要没图)  3单大图  4小图
    public static final String NEWS_ARTICLE_TYPE = "article_type";//图文，头条 0,普通文本，1,头条  3单大图  4小图
    public static final String NEWS_SOURCE = "source";//文章来源
    public static final String NEWS_BAN_REVIEW = "ban_review";//是否关闭评论,0,开启,1,关闭
    public static final String NEWS_DISPLAY_TITLE = "display_title";//显示字段
    public static final String NEWS_SHARE_URL = "share_url";//分享链接
    public static final String NEWS_SOURCE_URL = "source_url";//来源路径
    public static final String NEWS_ARTICLE_URL = "article_url";//文章连接
    public static final String NEWS_REVIEW_COUNT = "review_count";//评论总数
    public static final String NEWS_DIGG_COUNT = "digg_count";//点赞总数
    public static final String NEWS_BURY_COUNT = "bury_count";//踩总数
    public static final String NEWS_IS_DIGG = "is_digg";//是否赞
    public static final String NEWS_IS_BURY = "is_bury";//是否踩
    public static final String NEWS_IS_REPIN = "is_repin";//是否已关注
    public static final String NEWS_CONTENT = "content";//文章网页化端
    /**
     * All time columns in this table are declared LONG, which SQLite maps to NUMERIC affinity, so
     * integer values such as millisecond counts are kept as integers.
     */
    public static final String NEWS_PUB_TIME = "pub_time";//文章定向后的发布时间（真的发布时间)
    public static final String NEWS_SHOW_TIME = "show_time";//界面显示时间（根据edittime(本地和流为TAMP)）
    public static final String NEWS_TAMP_TIME = "tamp_time";//本地发布时间
    public static final String NEWS_EDIT_TIME = "edit_time";//编辑时间
    public static final String NEWS_LEVEL = "level";//权重
    public static final String NEWS_PRELOAD = "preload";//预加载 0，未加载 1，预加载 
    public static final String NEWS_ISREAD = "isread";//是否读过 0,未读,1,已读
    /**
     * The pair list is kept as one TEXT column, so reading single entries means splitting the
     * string; the separate news_related table holds id and title as distinct columns instead.
     */
    public static final String NEWS_RELATED = "related";//相关新闻 id1:simtitle1|id2:simtitle2:id3:simtitle3
    public static final String NEWS_SITETYPEID = "sitetype_id";//站点ID
    public static final String NEWS_RULEMD5 = "rule_md5";//规则MD5值
    public static final String NEWS_RULEID = "rule_id";//爆料ID
    public static final String NEWS_PIC_COUNT = "piccount"; //组图页数  
    public static final String NEWS_ISLIVE = "islive";//是否有效 0.有效(默认) 1.被删
    public static final String NEWS_ISTOP = "istop";//是否置顶 0.不置顶(默认) 1.置顶
    public static final String NEWS_EDITOR = "editor";//编辑人员

    /**
     * The table name is written out literally here rather than taken from TABLE_NEWS_ARTICLE, so
     * the two must stay equal for queries and the ALTER statements to hit this table. VARCHAR
     * columns get TEXT affinity and LONG columns NUMERIC affinity. Every fragment ends with a
     * comma except the last, so a column appended at the end needs a comma added to the editor
     * fragment. IF NOT EXISTS lets the statement run again without error on an existing table.
     */
    public static final String SQL_CREATE_NEWS = "CREATE TABLE IF NOT EXISTS news_article("
            + NEWS_AUTO_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + NEWS_TID + " INTEGER,"
            + NEWS_CID + " INTEGER,"
            + NEWS_ARTICLE_ID + " INTEGER,"
            + NEWS_TAG_ID + " INTEGER,"
            + NEWS_TITLE + " VARCHAR,"
            + NEWS_TITLE_LONG + " VARCHAR,"
            + NEWS_SUMMARY + " TEXT,"
            + NEWS_IMGS + " VARCHAR,"
            + NEWS_FLAG + " INTEGER default(0),"
            + NEWS_FROM_STREAM + " INTEGER default(0),"
            + NEWS_SHOWTYPE + " INTEGER default(0),"
            + NEWS_ARTICLE_TYPE + " INTEGER default(0),"//文章类型
            + NEWS_SOURCE + " VARCHAR,"
            + NEWS_BAN_REVIEW + " INTEGER default(0),"// 0 允许评论 1 关闭评论
            + NEWS_DISPLAY_TITLE + " VARCHAR,"
            + NEWS_SHARE_URL + " VARCHAR,"//分享链接
            + NEWS_SOURCE_URL + " VARCHAR,"//来源链接
            + NEWS_ARTICLE_URL + " VARCHAR,"//文章链接
            + NEWS_REVIEW_COUNT + " INTEGER default(0),"//评论总数
            + NEWS_DIGG_COUNT + " INTEGER default(0),"//赞总数
            + NEWS_BURY_COUNT + " INTEGER default(0),"//踩总数
            + NEWS_IS_DIGG + " INTEGER default(0)," // 1 赞 0 否
            + NEWS_IS_BURY + " INTEGER default(0)," // 1 是 0 否
            + NEWS_IS_REPIN + " INTEGER default(0),"//是否已关注
            + NEWS_CONTENT + " TEXT,"
            + NEWS_PUB_TIME + " LONG,"//定向后的发布时间（真的发布时间）
            + NEWS_SHOW_TIME + " LONG,"//界面显示时间（根据edittime(本地和流为TAMP)）
            + NEWS_TAMP_TIME + " LONG,"//本地发布时间
            + NEWS_EDIT_TIME + " LONG,"//编辑时间
            + NEWS_LEVEL + " INTEGER default(0),"
            + NEWS_PRELOAD + " INTEGER default(0),"
            + NEWS_ISREAD + " INTEGER default(0),"
            + NEWS_RELATED + " TEXT,"
            + NEWS_SITETYPEID + " INTEGER,"
            + NEWS_RULEMD5 + " VARCHAR,"
            + NEWS_RULEID + " INTEGER,"
            + NEWS_PIC_COUNT + " INTEGER,"//组图页数
            + NEWS_ISLIVE + " INTEGER default(0),"//是否有效 0.有效(默认) 1.被删
            + NEWS_ISTOP + " INTEGER default(0),"//是否置顶 0.不置顶(默认) 1.置顶
            + NEWS_EDITOR + " VARCHAR " //编辑人员
            + ")";

    /**
     * Rows here hold one related article each, as an id plus a similar title, keyed by its own
     * autoincrement _id.
     */
    public static final String TABLE_NEWS_RELATED = "news_related";//相关新闻表
    public static final String RELATED_AUTO_ID = "_id";//表主键
    public static final String RELATED_ID = "related_id";
    public static final String RELATED_TITLE = "news_simtitle";

    public static final String SQL_CREATE_NEWS_RELATED = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NEWS_RELATED + "("
            + RELATED_AUTO_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + RELATED_ID + " INTEGER,"
            + RELATED_TITLE + " VARCHAR "
            + ")";

    public static final String TABLE_ARTICLE_CONTENT = "news_article_content";//文章内容表
    public static final String CONTENT_AUTO_ID = "_id";//表主键
    /**
     * Same column name as NEWS_ARTICLE_ID, but it belongs to a separate table. Content rows are
     * matched to articles only by equal values, since no foreign key is declared.
     */
    public static final String CONTENT_ARTICLE_ID = "article_id";//文章ID
    public static final String CONTENT_ARTICLE_TID = "article_tid";
    public static final String CONTENT_ARTICLE_CONTENT = "article_content";//文章内容
    public static final String CONTENT_CREATE_TIME = "content_create_time";//创建时间

    /**
     * When an insert omits the creation time, the default strftime('%s','now') gives the current
     * UTC seconds since the epoch, and multiplying by 1000 turns that into milliseconds. For
     * example, 100 seconds is stored as 100000. NTEXT receives TEXT affinity in SQLite.
     */
    public static final String SQL_CREATE_ARTICLE_CONTENT = "CREATE TABLE IF NOT EXISTS "
            + TABLE_ARTICLE_CONTENT + "("
            + CONTENT_AUTO_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + CONTENT_ARTICLE_ID + " INTEGER,"
            + CONTENT_ARTICLE_TID + " INTEGER,"
            + CONTENT_ARTICLE_CONTENT + " NTEXT,"
            + CONTENT_CREATE_TIME + " LONG DEFAULT (strftime('%s','now')*1000)"
            + ")";

    //离线收藏 - 新闻表
    public static final String TABLE_SYN_COLLECT_NEWS = "news_syn_collect";//离线同步新闻
    public static final String SYN_COLLECT_AUTO_ID = "_id";//表主键
    /**
     * The sync table keys its rows by this article id in SynCollectDBHelper, which checks for an
     * existing row before inserting, because the schema itself allows duplicates.
     */
    public static final String SYN_NEWS_ID = "article_id";//ID
    public static final String SYN_NEWS_TITLE = "title";//新闻标题
    /**
     * SynCollectDBHelper writes this as a string, and the INTEGER affinity converts it. For
     * example, "1" is stored as 1. Its local count treats rows whose value is 1 as collected.
     */
    public static final String SYN_ADD_OR_DEL = "add_or_del";//是否添加

    public static final String SQL_CREATE_NEWS_SYN_COLLECT = "CREATE TABLE IF NOT EXISTS "
            + TABLE_SYN_COLLECT_NEWS + "("
            + SYN_COLLECT_AUTO_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + SYN_NEWS_ID + " INTEGER,"
            + SYN_NEWS_TITLE + " VARCHAR,"
            + SYN_ADD_OR_DEL + " INTEGER"
            + ")";


    /*** 栏目表 ****/
    public static final String TABLE_NEWS_COLUMN = "news_column";
    public static final String COLUMN_AUTO_ID = "_id";//表主键
    /**
     * COLUMN_ID_PK holds the same string as COLUMN_ID, so both constants name one and the same
     * column.
     */
    public static final String COLUMN_ID = "column_id";
    public static final String COLUMN_ID_PK = "column_id";
    public static final String COLUMN_TYPE_ID = "column_type_id";
    public static final String COLUMN_TITLE = "column_title";
    public static final String COLUMN_LOGO = "column_logo";
    public static final String COLUMN_ORDER_ID = "column_order_id";
    public static final String COLUMN_STATUS = "column_status";
    public static final String COLUMN_IS_OFFLINE = "column_is_offline";
    public static final String COLUMN_SOURCES_IDS = "column_sources_ids";
    /**
     * The four time columns default to 0, so a column that has never been refreshed or paged reads
     * 0 rather than NULL.
     */
    public static final String COLUMN_LAST_REFRESH_TIME = "last_refresh_time";
    public static final String COLUMN_LAST_LOADMORE_TIME = "last_loadmore_time";
    public static final String COLUMN_TOP_TIME = "top_time";
    public static final String COLUMN_BOTTOM_TIME = "bottom_time";

    /**
     * Column ids are ordinary INTEGER values with no unique constraint; only the _id key is unique
     * per row.
     */
    public static final String SQL_CREATE_NEWS_COLUMN = "CREATE TABLE IF NOT EXISTS "
            + TABLE_NEWS_COLUMN + "("
            + COLUMN_AUTO_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_ID + " INTEGER,"
            + COLUMN_TYPE_ID + " INTEGER default(0),"
            + COLUMN_TITLE + " VARCHAR,"
            + COLUMN_LOGO + " VARCHAR,"
            + COLUMN_ORDER_ID + " INTEGER,"
            + COLUMN_STATUS + " INTEGER default(0),"
            + COLUMN_IS_OFFLINE + " INTEGER default(0),"
            + COLUMN_SOURCES_IDS + " VARCHAR,"
            + COLUMN_LAST_REFRESH_TIME + " LONG default(0),"
            + COLUMN_LAST_LOADMORE_TIME + " LONG default(0),"
            + COLUMN_TOP_TIME + " LONG default(0),"
            + COLUMN_BOTTOM_TIME + " LONG default(0)"
            + ")";


    /**
     * Each source row belongs to a column through the column_id field that
     * SQL_CREATE_NEWS_COLUMN_SOURCES adds from COLUMN_ID.
     */
    public static final String TABLE_COLUMN_SOURCES = "news_column_sources";
    public static final String COLUMN_SOURCES_AUTO_ID = "_id";//表主键
    public static final String COLUMN_SOURCES_ID = "column_sources_id";
    public static final String COLUMN_SOURCES_TITLE = "column_sources_title";
    public static final String COLUMN_SOURCES_LOGO = "column_sources_logo";
    public static final String COLUMN_SOURCES_ORDER_ID = "column_sources_order_id";
    public static final String COLUMN_SOURCES_STATUS = "column_sources_status";
    public static final String COLUMN_SOURCES_DEFAULT = "column_sources_default";//是否默认

    /**
     * COLUMN_ID is reused here, so this table also carries a column_id field with the same name as
     * in news_column.
     */
    public static final String SQL_CREATE_NEWS_COLUMN_SOURCES = "CREATE TABLE IF NOT EXISTS "
            + TABLE_COLUMN_SOURCES + "("
            + COLUMN_SOURCES_AUTO_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_SOURCES_ID + " INTEGER,"
            + COLUMN_ID + " INTEGER,"
            + COLUMN_SOURCES_TITLE + " VARCHAR,"
            + COLUMN_SOURCES_LOGO + " VARCHAR,"
            + COLUMN_SOURCES_ORDER_ID + " INTEGER,"
            + COLUMN_SOURCES_STATUS + " INTEGER default(0),"
            + COLUMN_SOURCES_DEFAULT + " INTEGER default(0)"
            + ")";

    /**
     * This table has neither an autoincrement key nor a unique constraint on menu_id; one row per
     * id is kept only by the existence check in SliderMenuDBHelper.
     */
    public static final String TABLE_SILDER_MENU = "silder_menu";

    public static final String SQL_CREATE_SILDER_MENU = "CREATE TABLE IF NOT EXISTS "
            + TABLE_SILDER_MENU + "("
            + MENU_ID + " INTEGER,"
            + MENU_TITLE + " VARCHAR "
            + ")";


    /**
     * DBHelper runs this only while stepping an older database up to version 2. Tables created
     * fresh by SQL_CREATE_NEWS already contain istop, so this statement is not needed for them.
     * The square brackets quote the table name. Rows that already exist read the default 0.
     */
    public static final String SQL_ALTER_NEWS_1 = "ALTER TABLE ["
            + TABLE_NEWS_ARTICLE + "] add " + NEWS_ISTOP
            + " INTEGER default(0) ";

    /**
     * DBHelper runs this for the step to version 3. No default is given, so rows that already
     * exist read NULL for title_long.
     */
    public static final String SQL_ALTER_NEWS_2 = "ALTER TABLE ["
            + TABLE_NEWS_ARTICLE + "] add " + NEWS_TITLE_LONG
            + " VARCHAR ";

    /****************
     * 本地点赞*
     *******************/
    //表名
    public static final String ARTICLELIKE_TABLENAME = "articleLike_table";
    //字段
    public static final String ARTICLELIKE_ID = "id";
    /**
     * This table and the comment-like, collect and read-rule tables name their key "id" instead of
     * "_id", and they use camel-case column names; SQLite matches column names without regard to
     * case.
     */
    public static final String ARTICLELIKE_ARTICLEID = "articleId";
    /**
     * Defaults to 0 when an insert does not set it.
     */
    public static final String ARTICLELIKE_ISLIKE = "isLike";
    //创建表
    public static final String SQL_CREATE_ARTICLELIKE = "CREATE TABLE IF NOT EXISTS "
            + ARTICLELIKE_TABLENAME + "("
            + ARTICLELIKE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + ARTICLELIKE_ARTICLEID + " INTEGER,"
            + ARTICLELIKE_ISLIKE + " INTEGER default(0)"
            + ")";

    /****************
     *  评论点赞*
     *******************/
    //表名
    public static final String COMMENTSLIKE_TABLENAME = "commentsLike_table";
    //字段
    public static final String COMMENTSLIKE_ID = "id";
    public static final String COMMENTSLIKE_ARTICLEID = "articleId";
    /**
     * Each row pairs an article id with a comment id; nothing in the schema makes the pair unique.
     */
    public static final String COMMENTSLIKE_COMMENTSID = "commentsId";
    public static final String COMMENTSLIKE_ISLIKE = "isLike";
    //创建表
    public static final String SQL_CREATE_COMMENTS = "CREATE TABLE IF NOT EXISTS "
            + COMMENTSLIKE_TABLENAME + "("
            + COMMENTSLIKE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COMMENTSLIKE_ARTICLEID + " INTEGER,"
            + COMMENTSLIKE_COMMENTSID + " INTEGER,"
            + COMMENTSLIKE_ISLIKE + " INTEGER default(0)"
            + ")";

    /**
     * ***************离线文章收藏****************
     */
    //表名
    public static final String COLLECT_TABLENAME = "collect_table";
    //字段
    public static final String COLLECT_ID = "id";
    public static final String COLLECT_ARTICLEID = "articleId";
    /**
     * Defaults to 0, like the like flags above.
     */
    public static final String COLLECT_ISCOLLECT = "isCollect";
    //创建表
    public static final String SQL_CREATE_COLLECT = "CREATE TABLE IF NOT EXISTS "
            + COLLECT_TABLENAME + "("
            + COLLECT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLLECT_ARTICLEID + " INTEGER,"
            + COLLECT_ISCOLLECT + " INTEGER default(0)"
            + ")";
    /*********** 离线阅读规则  READRULE_ID ***********/
    //表名
    public static final String READRULE_TABLENAME = "readrule_table";
    //字段
    public static final String READRULE_ID = "id";
    public static final String READRULE_RULEID = "ruleId";
    /**
     * The rule content is stored as one TEXT value under the column name xmlContent.
     */
    public static final String READRULE_CONTENT = "xmlContent";
    //创建表
    public static final String SQL_CREATE_READRULE = "CREATE TABLE IF NOT EXISTS "
            + READRULE_TABLENAME + "("
            + READRULE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + READRULE_RULEID + " INTEGER,"
            + READRULE_CONTENT + " TEXT"
            + ")";
    //文章评论表
    public static final String TABLE_ARTICLE_COMMENTS = "news_article_comments";
    public static final String COMMENTS_AUTO_ID = "_id";//表主键
    public static final String COMMENTS_CID = "article_cid";//评论ID
    public static final String COMMENTS_ARTICLE_ID = "article_id";//文章ID
    public static final String COMMENTS_CONTENT = "comments_content";//评论内容
    /**
     * This uses the same millisecond default as content_create_time: current UTC epoch seconds
     * times 1000, applied only when the insert leaves the column out.
     */
    public static final String COMMENTS_CREATE_TIME = "create_time";//创建时间
    //创建表
    public static final String SQL_CREATE_ARTICLE_COMMENTS = "CREATE TABLE IF NOT EXISTS "
            + TABLE_ARTICLE_COMMENTS + "("
            + COMMENTS_AUTO_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COMMENTS_CID + " INTEGER,"
            + COMMENTS_ARTICLE_ID + " INTEGER,"
            + COMMENTS_CONTENT + " NTEXT,"
            + COMMENTS_CREATE_TIME + " LONG DEFAULT (strftime('%s','now')*1000)"
            + ")";


}
