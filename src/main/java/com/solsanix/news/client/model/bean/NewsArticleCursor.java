/*
 * Writes NewsArticle entities into an ObjectBox store through a native cursor. put reads each
 * field from the entity and passes the values to the cursor in a fixed sequence of collect
 * batches. The first batch opens the record and the last one closes it and returns the stored id,
 * which put copies back onto the entity. Property ids are read once from the NewsArticle_ metadata
 * into static fields. getId goes through that metadata's id getter, and the nested factory lets
 * the store build a cursor for a given transaction and native cursor handle.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * CURSOR code for "NewsArticle" entity.
 */
public final class NewsArticleCursor extends Cursor<NewsArticle> {
    /**
     * The id getter is taken from the entity metadata, so getId reads the key the same way the
     * rest of the generated model does, without going to the store.
     */
    private final static NewsArticle_.NewsArticleIdGetter ID_GETTER = NewsArticle_.__ID_GETTER;

    /**
     * Each constant holds a property's id from NewsArticle_, resolved once when the class loads,
     * so put passes plain ints on every call. There are 82 of them: 34 text properties and 48
     * numeric ones. Each must match the metadata model, or values land in the wrong property.
     */
    private final static int __ID_tid = NewsArticle_.tid.id;
    private final static int __ID_cid = NewsArticle_.cid.id;
    private final static int __ID_tag_id = NewsArticle_.tag_id.id;
    private final static int __ID_title = NewsArticle_.title.id;
    private final static int __ID_title_long = NewsArticle_.title_long.id;
    private final static int __ID_summary = NewsArticle_.summary.id;
    private final static int __ID_imgs = NewsArticle_.imgs.id;
    private final static int __ID_TvTitlePic = NewsArticle_.TvTitlePic.id;
    private final static int __ID_flag = NewsArticle_.flag.id;
    private final static int __ID_showtype = NewsArticle_.showtype.id;
    private final static int __ID_article_type = NewsArticle_.article_type.id;
    private final static int __ID_ban_review = NewsArticle_.ban_review.id;
    private final static int __ID_display_title = NewsArticle_.display_title.id;
    private final static int __ID_share_url = NewsArticle_.share_url.id;
    private final static int __ID_source_url = NewsArticle_.source_url.id;
    private final static int __ID_article_url = NewsArticle_.article_url.id;
    private final static int __ID_review_count = NewsArticle_.review_count.id;
    private final static int __ID_digg_count = NewsArticle_.digg_count.id;
    private final static int __ID_bury_count = NewsArticle_.bury_count.id;
    private final static int __ID_is_digg = NewsArticle_.is_digg.id;
    private final static int __ID_is_share = NewsArticle_.is_share.id;
    private final static int __ID_is_comment = NewsArticle_.is_comment.id;
    private final static int __ID_is_bury = NewsArticle_.is_bury.id;
    private final static int __ID_is_repin = NewsArticle_.is_repin.id;
    private final static int __ID_content = NewsArticle_.content.id;
    private final static int __ID_pub_time = NewsArticle_.pub_time.id;
    private final static int __ID_translate_time = NewsArticle_.translate_time.id;
    private final static int __ID_edit_time = NewsArticle_.edit_time.id;
    private final static int __ID_show_time = NewsArticle_.show_time.id;
    private final static int __ID_tamp_time = NewsArticle_.tamp_time.id;
    private final static int __ID_level = NewsArticle_.level.id;
    private final static int __ID_preload = NewsArticle_.preload.id;
    private final static int __ID_isdel = NewsArticle_.isdel.id;
    private final static int __ID_ispass = NewsArticle_.ispass.id;
    private final static int __ID_isRead = NewsArticle_.isRead.id;
    private final static int __ID_related = NewsArticle_.related.id;
    private final static int __ID_sitetype_id = NewsArticle_.sitetype_id.id;
    private final static int __ID_rule_id = NewsArticle_.rule_id.id;
    private final static int __ID_rule_md5 = NewsArticle_.rule_md5.id;
    private final static int __ID_editor = NewsArticle_.editor.id;
    private final static int __ID_piccount = NewsArticle_.piccount.id;
    private final static int __ID_islive = NewsArticle_.islive.id;
    private final static int __ID_isTop = NewsArticle_.isTop.id;
    private final static int __ID_value = NewsArticle_.value.id;
    private final static int __ID_browsid = NewsArticle_.browsid.id;
    private final static int __ID_itemType = NewsArticle_.itemType.id;
    private final static int __ID_AdId = NewsArticle_.AdId.id;
    private final static int __ID_author = NewsArticle_.author.id;
    private final static int __ID_source = NewsArticle_.source.id;
    private final static int __ID_logo = NewsArticle_.logo.id;
    private final static int __ID_dutyeditor = NewsArticle_.dutyeditor.id;
    private final static int __ID_userid = NewsArticle_.userid.id;
    private final static int __ID_minid = NewsArticle_.minid.id;
    private final static int __ID_count_url = NewsArticle_.count_url.id;
    private final static int __ID_fabuhui_start = NewsArticle_.fabuhui_start.id;
    private final static int __ID_hits_count = NewsArticle_.hits_count.id;
    private final static int __ID_hits_count_v2 = NewsArticle_.hits_count_v2.id;
    private final static int __ID_sharecount = NewsArticle_.sharecount.id;
    private final static int __ID_collectcount = NewsArticle_.collectcount.id;
    private final static int __ID_article_marketid = NewsArticle_.article_marketid.id;
    private final static int __ID_ispicture = NewsArticle_.ispicture.id;
    private final static int __ID_isvideo = NewsArticle_.isvideo.id;
    private final static int __ID_imglist = NewsArticle_.imglist.id;
    private final static int __ID_article_videourl = NewsArticle_.article_videourl.id;
    private final static int __ID_article_tags = NewsArticle_.article_tags.id;
    private final static int __ID_article_simcontent = NewsArticle_.article_simcontent.id;
    private final static int __ID_author_id = NewsArticle_.author_id.id;
    private final static int __ID_Usersubmiss = NewsArticle_.Usersubmiss.id;
    private final static int __ID_realpricestr = NewsArticle_.realpricestr.id;
    private final static int __ID_url = NewsArticle_.url.id;
    private final static int __ID_salesnumstr = NewsArticle_.salesnumstr.id;
    private final static int __ID_nowpricestr = NewsArticle_.nowpricestr.id;
    private final static int __ID_article_tagids = NewsArticle_.article_tagids.id;
    private final static int __ID_isnormal = NewsArticle_.isnormal.id;
    private final static int __ID_pub_time_ms = NewsArticle_.pub_time_ms.id;
    private final static int __ID_buyurl = NewsArticle_.buyurl.id;
    private final static int __ID_mydrivers_anchor_ids = NewsArticle_.mydrivers_anchor_ids.id;
    private final static int __ID_mydrivers_anchor_titles = NewsArticle_.mydrivers_anchor_titles.id;
    private final static int __ID_fabuhui_start_ts = NewsArticle_.fabuhui_start_ts.id;
    private final static int __ID_tagType = NewsArticle_.tagType.id;
    private final static int __ID_isliveyuyue = NewsArticle_.isliveyuyue.id;
    private final static int __ID_livepic = NewsArticle_.livepic.id;

    @Override
    public final long getId(NewsArticle entity) {
        // Reads the key straight off the entity through the metadata getter, with no store access.
        return ID_GETTER.getId(entity);
    }

    /**
     * The calls must stay in order. Exactly one call carries PUT_FLAG_FIRST and comes first, the
     * middle calls pass 0, and exactly one call carries PUT_FLAG_COMPLETE and comes last. Each
     * property appears in exactly one call.
     */
    @Override
    public final long put(NewsArticle entity) {
        String title = entity.getTitle();
        // A null string is given property id 0 instead of its real id. That marks the slot as
        // unused, so no value is written for that property. The same pattern repeats for every
        // string below.
        int __id2 = title != null ? __ID_title : 0;

        String title_long = entity.getTitle_long();
        int __id3 = title_long != null ? __ID_title_long : 0;

        String summary = entity.getSummary();
        int __id4 = summary != null ? __ID_summary : 0;

        String imgs = entity.getImgs();
        int __id5 = imgs != null ? __ID_imgs : 0;

        // Opens the record with PUT_FLAG_FIRST. The key is 0 here because the real key is only
        // supplied in the completing call at the end.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id2, title, __id3, title_long, __id4, summary, __id5, imgs);

        String tvTitlePic = entity.getTvTitlePic();
        int __id6 = tvTitlePic != null ? __ID_TvTitlePic : 0;

        String display_title = entity.getDisplay_title();
        int __id7 = display_title != null ? __ID_display_title : 0;

        String share_url = entity.getShare_url();
        int __id8 = share_url != null ? __ID_share_url : 0;

        String source_url = entity.getSource_url();
        int __id9 = source_url != null ? __ID_source_url : 0;

        // Each collect400000 takes exactly four string id/value pairs, so the strings are grouped
        // in fours. Eight such calls carry 32 of the 34 strings, up to mydrivers_anchor_ids.
        collect400000(cursor, 0, 0,
                __id6, tvTitlePic, __id7, display_title, __id8, share_url, __id9, source_url);

        String article_url = entity.getArticle_url();
        int __id10 = article_url != null ? __ID_article_url : 0;

        String content = entity.getContent();
        int __id11 = content != null ? __ID_content : 0;

        String translate_time = entity.getTranslate_time();
        int __id12 = translate_time != null ? __ID_translate_time : 0;

        String related = entity.getRelated();
        int __id13 = related != null ? __ID_related : 0;

        collect400000(cursor, 0, 0,
                __id10, article_url, __id11, content, __id12, translate_time, __id13, related);

        String rule_md5 = entity.getRule_md5();
        int __id14 = rule_md5 != null ? __ID_rule_md5 : 0;

        String editor = entity.getEditor();
        int __id15 = editor != null ? __ID_editor : 0;

        String adId = entity.getAdId();
        int __id16 = adId != null ? __ID_AdId : 0;

        String author = entity.getAuthor();
        int __id17 = author != null ? __ID_author : 0;

        collect400000(cursor, 0, 0,
                __id14, rule_md5, __id15, editor, __id16, adId, __id17, author);

        String source = entity.getSource();
        int __id18 = source != null ? __ID_source : 0;

        String logo = entity.getLogo();
        int __id19 = logo != null ? __ID_logo : 0;

        String dutyeditor = entity.getDutyeditor();
        int __id20 = dutyeditor != null ? __ID_dutyeditor : 0;

        String count_url = entity.getCount_url();
        int __id21 = count_url != null ? __ID_count_url : 0;

        collect400000(cursor, 0, 0,
                __id18, source, __id19, logo, __id20, dutyeditor, __id21, count_url);

        String fabuhui_start = entity.getFabuhui_start();
        int __id22 = fabuhui_start != null ? __ID_fabuhui_start : 0;

        String imglist = entity.getImglist();
        int __id23 = imglist != null ? __ID_imglist : 0;

        String article_videourl = entity.getArticle_videourl();
        int __id24 = article_videourl != null ? __ID_article_videourl : 0;

        String article_tags = entity.getArticle_tags();
        int __id25 = article_tags != null ? __ID_article_tags : 0;

        collect400000(cursor, 0, 0,
                __id22, fabuhui_start, __id23, imglist, __id24, article_videourl, __id25, article_tags);

        String article_simcontent = entity.getArticle_simcontent();
        int __id26 = article_simcontent != null ? __ID_article_simcontent : 0;

        String realpricestr = entity.getRealpricestr();
        int __id27 = realpricestr != null ? __ID_realpricestr : 0;

        String url = entity.getUrl();
        int __id28 = url != null ? __ID_url : 0;

        String salesnumstr = entity.getSalesnumstr();
        int __id29 = salesnumstr != null ? __ID_salesnumstr : 0;

        collect400000(cursor, 0, 0,
                __id26, article_simcontent, __id27, realpricestr, __id28, url, __id29, salesnumstr);

        String nowpricestr = entity.getNowpricestr();
        int __id30 = nowpricestr != null ? __ID_nowpricestr : 0;

        String article_tagids = entity.getArticle_tagids();
        int __id31 = article_tagids != null ? __ID_article_tagids : 0;

        String buyurl = entity.getBuyurl();
        int __id32 = buyurl != null ? __ID_buyurl : 0;

        String mydrivers_anchor_ids = entity.getMydrivers_anchor_ids();
        int __id33 = mydrivers_anchor_ids != null ? __ID_mydrivers_anchor_ids : 0;

        collect400000(cursor, 0, 0,
                __id30, nowpricestr, __id31, article_tagids, __id32, buyurl, __id33, mydrivers_anchor_ids);

        String mydrivers_anchor_titles = entity.getMydrivers_anchor_titles();
        int __id34 = mydrivers_anchor_titles != null ? __ID_mydrivers_anchor_titles : 0;

        String livepic = entity.getLivepic();
        int __id35 = livepic != null ? __ID_livepic : 0;

        // The first collect313311 carries the last two strings, mydrivers_anchor_titles and
        // livepic, and pads its other two leading slots with 0 and null. It also carries six
        // numeric id/value pairs. The final two 0,0 pairs fill slots this entity never uses.
        collect313311(cursor, 0, 0,
                __id34, mydrivers_anchor_titles, __id35, livepic, 0, null, 0, null,
                __ID_pub_time, entity.getPub_time(), __ID_edit_time, entity.getEdit_time(), __ID_show_time, entity.getShow_time(), __ID_tid, entity.getTid(), __ID_cid, entity.getCid(), __ID_tag_id, entity.getTag_id(), 0, 0, 0, 0);

        // From here on, each batch leaves all four leading slots empty and carries six numeric
        // properties. Eight batches × 6 gives the 48 numeric properties.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_tamp_time, entity.getTamp_time(), __ID_pub_time_ms, entity.getPub_time_ms(), __ID_fabuhui_start_ts, entity.getFabuhui_start_ts(), __ID_flag, entity.getFlag(), __ID_showtype, entity.getShowtype(), __ID_article_type, entity.getArticle_type(), 0, 0, 0, 0);

        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_ban_review, entity.getBan_review(), __ID_review_count, entity.getReview_count(), __ID_digg_count, entity.getDigg_count(), __ID_bury_count, entity.getBury_count(), __ID_is_digg, entity.getIs_digg(), __ID_is_share, entity.getIs_share(), 0, 0, 0, 0);

        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_is_comment, entity.getIs_comment(), __ID_is_bury, entity.getIs_bury(), __ID_is_repin, entity.getIs_repin(), __ID_level, entity.getLevel(), __ID_preload, entity.getPreload(), __ID_isdel, entity.getIsdel(), 0, 0, 0, 0);

        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_ispass, entity.getIspass(), __ID_isRead, entity.getIsRead(), __ID_sitetype_id, entity.getSitetype_id(), __ID_rule_id, entity.getRule_id(), __ID_piccount, entity.getPiccount(), __ID_islive, entity.getIslive(), 0, 0, 0, 0);

        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_isTop, entity.getIsTop(), __ID_value, entity.getValue(), __ID_browsid, entity.getBrowsid(), __ID_itemType, entity.getItemType(), __ID_userid, entity.getUserid(), __ID_minid, entity.getMinid(), 0, 0, 0, 0);

        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0, null,
                __ID_hits_count, entity.getHits_count(), __ID_hits_count_v2, entity.getHits_count_v2(), __ID_sharecount, entity.getSharecount(), __ID_collectcount, entity.getCollectcount(), __ID_article_marketid, entity.getArticle_marketid(), __ID_author_id, entity.getAuthor_id(), 0, 0, 0, 0);

        // The completing call passes the entity's current article id as the key, together with
        // PUT_FLAG_COMPLETE, and returns the id the store used. The boolean fields go into numeric
        // slots, so true is written as 1 and false as 0. For example, an entity with ispicture
        // true stores 1 for that property.
        long __assignedId = collect313311(cursor, entity.getArticle_id(), PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                __ID_isnormal, entity.getIsnormal(), __ID_tagType, entity.getTagType(), __ID_isliveyuyue, entity.getIsliveyuyue(), __ID_ispicture, entity.isIspicture() ? 1 : 0, __ID_isvideo, entity.isIsvideo() ? 1 : 0, __ID_Usersubmiss, entity.isUsersubmiss() ? 1 : 0, 0, 0, 0, 0);

        // Writing the id back means a later put of the same object passes this id as its key
        // rather than the value it had before.
        entity.setArticle_id(__assignedId);
        return __assignedId;
    }

    public NewsArticleCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // NewsArticle_.__INSTANCE binds the cursor to this entity's metadata. The transaction and
        // native handle come from the caller, normally the factory below.
        super(tx, cursor, NewsArticle_.__INSTANCE, boxStore);
    }

    @Internal
    static final class Factory implements CursorFactory<NewsArticle> {
        @Override
        public Cursor<NewsArticle> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new NewsArticleCursor(tx, cursor, boxStore);
        }
    }
}
