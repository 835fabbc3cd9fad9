/*
 * Describes the NewsArticle entity to the ObjectBox store: its entity id and names, one Property
 * per persisted field, the id property, and the helpers the store uses to read an entity's id and
 * to create cursors. Static fields are initialised top to bottom, so the shared __INSTANCE exists
 * before any Property refers to it, and __ALL_PROPERTIES and __ID_PROPERTY are filled only after
 * the properties they hold. The instance getters at the end hand back these static values or
 * matching literals, so boxes and queries for NewsArticle all work from this one descriptor.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class NewsArticle_ implements EntityInfo<NewsArticle> {

    /**
     * __DB_NAME and __ENTITY_NAME hold the same text, but getDbName and getEntityName return it as
     * literals rather than reading these fields, so a rename has to touch both places.
     */
    public static final String __DB_NAME = "NewsArticle";

    /**
     * Same value that getEntityId returns as a literal 9; the two must stay equal.
     */
    public static final int __ENTITY_ID = 9;

    public static final String __ENTITY_NAME = "NewsArticle";

    public static final Class<NewsArticle> __ENTITY_CLASS = NewsArticle.class;

    /**
     * Handed out by getCursorFactory; the store calls it to build the NewsArticleCursor used for
     * this entity inside a transaction.
     */
    public static final CursorFactory<NewsArticle> __CURSOR_FACTORY = new NewsArticleCursor.Factory();

    @Internal
    static final NewsArticleIdGetter __ID_GETTER = new NewsArticleIdGetter();

    @SuppressWarnings("unchecked")
    public static final NewsArticle_ __INSTANCE = new NewsArticle_();

    /**
     * Arguments are the owning entity info, the ordinal (the position in __ALL_PROPERTIES), the
     * property id the store uses, the Java type and the field name; this one also passes true to
     * mark it as the id property and names its column explicitly. Its long value is what
     * NewsArticleIdGetter returns.
     */
    public static final Property<NewsArticle> article_id = new Property<>(__INSTANCE, 0, 1, long.class, "article_id", true, "article_id");

    /**
     * For many properties the id is the ordinal plus one, but not for all; the cursor passes the
     * id, not the ordinal, to the store, as NewsContributionCursor does with its .id constants.
     */
    public static final Property<NewsArticle> tid = new Property<>(__INSTANCE, 1, 2, int.class, "tid");

    public static final Property<NewsArticle> cid = new Property<>(__INSTANCE, 2, 3, int.class, "cid");

    public static final Property<NewsArticle> tag_id = new Property<>(__INSTANCE, 3, 4, int.class, "tag_id");

    public static final Property<NewsArticle> title = new Property<>(__INSTANCE, 4, 5, String.class, "title");

    public static final Property<NewsArticle> title_long = new Property<>(__INSTANCE, 5, 6, String.class, "title_long");

    public static final Property<NewsArticle> summary = new Property<>(__INSTANCE, 6, 7, String.class, "summary");

    public static final Property<NewsArticle> imgs = new Property<>(__INSTANCE, 7, 8, String.class, "imgs");

    /**
     * Ordinal and id part ways here: ordinal 8 puts it ninth in __ALL_PROPERTIES, but its id is
     * 55; flag after it is back to ordinal 9, id 9.
     */
    public static final Property<NewsArticle> TvTitlePic = new Property<>(__INSTANCE, 8, 55, String.class, "TvTitlePic");

    public static final Property<NewsArticle> flag = new Property<>(__INSTANCE, 9, 9, int.class, "flag");

    public static final Property<NewsArticle> showtype = new Property<>(__INSTANCE, 10, 10, int.class, "showtype");

    public static final Property<NewsArticle> article_type = new Property<>(__INSTANCE, 11, 11, int.class, "article_type");

    /**
     * Id 13, not 12: id 12 belongs to source further down at ordinal 49.
     */
    public static final Property<NewsArticle> ban_review = new Property<>(__INSTANCE, 12, 13, int.class, "ban_review");

    public static final Property<NewsArticle> display_title = new Property<>(__INSTANCE, 13, 14, String.class, "display_title");

    public static final Property<NewsArticle> share_url = new Property<>(__INSTANCE, 14, 15, String.class, "share_url");

    public static final Property<NewsArticle> source_url = new Property<>(__INSTANCE, 15, 16, String.class, "source_url");

    public static final Property<NewsArticle> article_url = new Property<>(__INSTANCE, 16, 17, String.class, "article_url");

    public static final Property<NewsArticle> review_count = new Property<>(__INSTANCE, 17, 18, int.class, "review_count");

    public static final Property<NewsArticle> digg_count = new Property<>(__INSTANCE, 18, 19, int.class, "digg_count");

    public static final Property<NewsArticle> bury_count = new Property<>(__INSTANCE, 19, 20, int.class, "bury_count");

    public static final Property<NewsArticle> is_digg = new Property<>(__INSTANCE, 20, 21, int.class, "is_digg");

    /**
     * is_share and is_comment sit between is_digg (id 21) and is_bury (id 22) by ordinal but carry
     * ids 86 and 87, so neighbouring ordinals say nothing about neighbouring ids.
     */
    public static final Property<NewsArticle> is_share = new Property<>(__INSTANCE, 21, 86, int.class, "is_share");

    public static final Property<NewsArticle> is_comment = new Property<>(__INSTANCE, 22, 87, int.class, "is_comment");

    public static final Property<NewsArticle> is_bury = new Property<>(__INSTANCE, 23, 22, int.class, "is_bury");

    public static final Property<NewsArticle> is_repin = new Property<>(__INSTANCE, 24, 23, int.class, "is_repin");

    public static final Property<NewsArticle> content = new Property<>(__INSTANCE, 25, 24, String.class, "content");

    public static final Property<NewsArticle> pub_time = new Property<>(__INSTANCE, 26, 25, long.class, "pub_time");

    /**
     * A String with id 54, even though the times around it are long values with ids 25 and 26.
     */
    public static final Property<NewsArticle> translate_time = new Property<>(__INSTANCE, 27, 54, String.class, "translate_time");

    public static final Property<NewsArticle> edit_time = new Property<>(__INSTANCE, 28, 26, long.class, "edit_time");

    public static final Property<NewsArticle> show_time = new Property<>(__INSTANCE, 29, 27, long.class, "show_time");

    public static final Property<NewsArticle> tamp_time = new Property<>(__INSTANCE, 30, 28, long.class, "tamp_time");

    public static final Property<NewsArticle> level = new Property<>(__INSTANCE, 31, 29, int.class, "level");

    public static final Property<NewsArticle> preload = new Property<>(__INSTANCE, 32, 30, int.class, "preload");

    public static final Property<NewsArticle> isdel = new Property<>(__INSTANCE, 33, 31, int.class, "isdel");

    public static final Property<NewsArticle> ispass = new Property<>(__INSTANCE, 34, 32, int.class, "ispass");

    public static final Property<NewsArticle> isRead = new Property<>(__INSTANCE, 35, 33, int.class, "isRead");

    public static final Property<NewsArticle> related = new Property<>(__INSTANCE, 36, 34, String.class, "related");

    public static final Property<NewsArticle> sitetype_id = new Property<>(__INSTANCE, 37, 35, int.class, "sitetype_id");

    public static final Property<NewsArticle> rule_id = new Property<>(__INSTANCE, 38, 36, int.class, "rule_id");

    public static final Property<NewsArticle> rule_md5 = new Property<>(__INSTANCE, 39, 37, String.class, "rule_md5");

    public static final Property<NewsArticle> editor = new Property<>(__INSTANCE, 40, 38, String.class, "editor");

    public static final Property<NewsArticle> piccount = new Property<>(__INSTANCE, 41, 39, int.class, "piccount");

    public static final Property<NewsArticle> islive = new Property<>(__INSTANCE, 42, 40, int.class, "islive");

    public static final Property<NewsArticle> isTop = new Property<>(__INSTANCE, 43, 41, int.class, "isTop");

    public static final Property<NewsArticle> value = new Property<>(__INSTANCE, 44, 42, int.class, "value");

    public static final Property<NewsArticle> browsid = new Property<>(__INSTANCE, 45, 43, int.class, "browsid");

    public static final Property<NewsArticle> itemType = new Property<>(__INSTANCE, 46, 44, int.class, "itemType");

    /**
     * AdId takes id 46 and author id 48; no property here uses 45 or 47.
     */
    public static final Property<NewsArticle> AdId = new Property<>(__INSTANCE, 47, 46, String.class, "AdId");

    public static final Property<NewsArticle> author = new Property<>(__INSTANCE, 48, 48, String.class, "author");

    /**
     * Ordinal 49 but id 12, the number skipped between article_type and ban_review.
     */
    public static final Property<NewsArticle> source = new Property<>(__INSTANCE, 49, 12, String.class, "source");

    public static final Property<NewsArticle> logo = new Property<>(__INSTANCE, 50, 49, String.class, "logo");

    public static final Property<NewsArticle> dutyeditor = new Property<>(__INSTANCE, 51, 50, String.class, "dutyeditor");

    public static final Property<NewsArticle> userid = new Property<>(__INSTANCE, 52, 51, int.class, "userid");

    public static final Property<NewsArticle> minid = new Property<>(__INSTANCE, 53, 52, int.class, "minid");

    public static final Property<NewsArticle> count_url = new Property<>(__INSTANCE, 54, 53, String.class, "count_url");

    public static final Property<NewsArticle> fabuhui_start = new Property<>(__INSTANCE, 55, 56, String.class, "fabuhui_start");

    public static final Property<NewsArticle> hits_count = new Property<>(__INSTANCE, 56, 57, int.class, "hits_count");

    /**
     * A separate int property with id 85; hits_count keeps its own id 57 and its own slot.
     */
    public static final Property<NewsArticle> hits_count_v2 = new Property<>(__INSTANCE, 57, 85, int.class, "hits_count_v2");

    public static final Property<NewsArticle> sharecount = new Property<>(__INSTANCE, 58, 58, int.class, "sharecount");

    public static final Property<NewsArticle> collectcount = new Property<>(__INSTANCE, 59, 59, int.class, "collectcount");

    public static final Property<NewsArticle> article_marketid = new Property<>(__INSTANCE, 60, 64, int.class, "article_marketid");

    /**
     * First of three boolean properties, with isvideo and Usersubmiss. No property uses ids 60 to
     * 63, and ids 64 to 70 are spread out of order over ordinals 60 to 66, for example isvideo has
     * id 68 while imglist after it has 66.
     */
    public static final Property<NewsArticle> ispicture = new Property<>(__INSTANCE, 61, 65, boolean.class, "ispicture");

    public static final Property<NewsArticle> isvideo = new Property<>(__INSTANCE, 62, 68, boolean.class, "isvideo");

    public static final Property<NewsArticle> imglist = new Property<>(__INSTANCE, 63, 66, String.class, "imglist");

    public static final Property<NewsArticle> article_videourl = new Property<>(__INSTANCE, 64, 67, String.class, "article_videourl");

    public static final Property<NewsArticle> article_tags = new Property<>(__INSTANCE, 65, 69, String.class, "article_tags");

    public static final Property<NewsArticle> article_simcontent = new Property<>(__INSTANCE, 66, 70, String.class, "article_simcontent");

    /**
     * Ids jump from 70 to 73 here; 71 and 72 are not used by any property.
     */
    public static final Property<NewsArticle> author_id = new Property<>(__INSTANCE, 67, 73, int.class, "author_id");

    public static final Property<NewsArticle> Usersubmiss = new Property<>(__INSTANCE, 68, 74, boolean.class, "Usersubmiss");

    public static final Property<NewsArticle> realpricestr = new Property<>(__INSTANCE, 69, 75, String.class, "realpricestr");

    public static final Property<NewsArticle> url = new Property<>(__INSTANCE, 70, 76, String.class, "url");

    public static final Property<NewsArticle> salesnumstr = new Property<>(__INSTANCE, 71, 77, String.class, "salesnumstr");

    public static final Property<NewsArticle> nowpricestr = new Property<>(__INSTANCE, 72, 78, String.class, "nowpricestr");

    public static final Property<NewsArticle> article_tagids = new Property<>(__INSTANCE, 73, 79, String.class, "article_tagids");

    public static final Property<NewsArticle> isnormal = new Property<>(__INSTANCE, 74, 80, int.class, "isnormal");

    /**
     * pub_time_ms (id 82) precedes buyurl (id 81) in ordinal order; the same swap occurs below
     * with fabuhui_start_ts (89) and tagType (88).
     */
    public static final Property<NewsArticle> pub_time_ms = new Property<>(__INSTANCE, 75, 82, long.class, "pub_time_ms");

    public static final Property<NewsArticle> buyurl = new Property<>(__INSTANCE, 76, 81, String.class, "buyurl");

    public static final Property<NewsArticle> mydrivers_anchor_ids = new Property<>(__INSTANCE, 77, 83, String.class, "mydrivers_anchor_ids");

    public static final Property<NewsArticle> mydrivers_anchor_titles = new Property<>(__INSTANCE, 78, 84, String.class, "mydrivers_anchor_titles");

    public static final Property<NewsArticle> fabuhui_start_ts = new Property<>(__INSTANCE, 79, 89, long.class, "fabuhui_start_ts");

    public static final Property<NewsArticle> tagType = new Property<>(__INSTANCE, 80, 88, int.class, "tagType");

    public static final Property<NewsArticle> isliveyuyue = new Property<>(__INSTANCE, 81, 90, int.class, "isliveyuyue");

    /**
     * Last property: ordinal 82, so there are 83 properties in all, and 91 is the highest id in
     * use; a new property takes the next ordinal, an id not taken above, and a place at the end of
     * __ALL_PROPERTIES.
     */
    public static final Property<NewsArticle> livepic = new Property<>(__INSTANCE, 82, 91, String.class, "livepic");

    @SuppressWarnings("unchecked")
    public static final Property<NewsArticle>[] __ALL_PROPERTIES = new Property[]{
            article_id,
            tid,
            cid,
            tag_id,
            title,
            title_long,
            summary,
            imgs,
            TvTitlePic,
            flag,
            showtype,
            article_type,
            ban_review,
            display_title,
            share_url,
            source_url,
            article_url,
            review_count,
            digg_count,
            bury_count,
            is_digg,
            is_share,
            is_comment,
            is_bury,
            is_repin,
            content,
            pub_time,
            translate_time,
            edit_time,
            show_time,
            tamp_time,
            level,
            preload,
            isdel,
            ispass,
            isRead,
            related,
            sitetype_id,
            rule_id,
            rule_md5,
            editor,
            piccount,
            islive,
            isTop,
            value,
            browsid,
            itemType,
            AdId,
            author,
            source,
            logo,
            dutyeditor,
            userid,
            minid,
            count_url,
            fabuhui_start,
            hits_count,
            hits_count_v2,
            sharecount,
            collectcount,
            article_marketid,
            ispicture,
            isvideo,
            imglist,
            article_videourl,
            article_tags,
            article_simcontent,
            author_id,
            Usersubmiss,
            realpricestr,
            url,
            salesnumstr,
            nowpricestr,
            article_tagids,
            isnormal,
            pub_time_ms,
            buyurl,
            mydrivers_anchor_ids,
            mydrivers_anchor_titles,
            fabuhui_start_ts,
            tagType,
            isliveyuyue,
            livepic
    };

    /**
     * Declared after article_id so it is not null when the class finishes initialising;
     * getIdProperty returns it.
     */
    public static final Property<NewsArticle> __ID_PROPERTY = article_id;

    @Internal
    static final class NewsArticleIdGetter implements IdGetter<NewsArticle> {
        @Override
        public long getId(NewsArticle object) {
            return object.getArticle_id();
        }
    }

    @Internal
    @Override
    public int getEntityId() {
        // Literal copy of __ENTITY_ID.
        return 9;
    }

    @Override
    public Class<NewsArticle> getEntityClass() {
        return NewsArticle.class;
    }

    @Override
    public String getEntityName() {
        return "NewsArticle";
    }

    @Override
    public String getDbName() {
        return "NewsArticle";
    }

    @Override
    public Property<NewsArticle>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<NewsArticle> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<NewsArticle> getIdGetter() {
        // The getter has no fields, so the one shared instance serves every call.
        return __ID_GETTER;
    }

    @Internal
    @Override
    public CursorFactory<NewsArticle> getCursorFactory() {
        // The factory the store asks for when a transaction needs a cursor on this entity.
        return __CURSOR_FACTORY;
    }

}
