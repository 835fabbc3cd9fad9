/*
 * Writes QuickNews objects into ObjectBox storage. The store gets instances through the nested
 * Factory, which QuickNews_ hands out as its cursor factory. put spreads each object's fields over
 * four native collect calls, which must run in order on one cursor. Property ids are read once
 * from QuickNews_ into static fields, and article_id serves as the object id through the id getter
 * both classes share.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class QuickNewsCursor extends Cursor<QuickNews> {
    /**
     * Same getter instance as QuickNews_ uses, so both resolve the object id from article_id.
     */
    private static final QuickNews_.QuickNewsIdGetter ID_GETTER = QuickNews_.__ID_GETTER;

    /**
     * Property ids come from QuickNews_ and not from field order, because the ids there are not
     * sequential: title is 24 and bury_count is 13.
     */
    private static final int __ID_AItitle = QuickNews_.AItitle.id;
    private static final int __ID_title = QuickNews_.title.id;
    private static final int __ID_addtime = QuickNews_.addtime.id;
    private static final int __ID_aicontent = QuickNews_.aicontent.id;
    private static final int __ID_posttime = QuickNews_.posttime.id;
    private static final int __ID_nokkj = QuickNews_.nokkj.id;
    private static final int __ID_source = QuickNews_.source.id;
    private static final int __ID_sourceName = QuickNews_.sourceName.id;
    private static final int __ID_PageUrl = QuickNews_.PageUrl.id;
    private static final int __ID_ispass = QuickNews_.ispass.id;
    private static final int __ID_review_count = QuickNews_.review_count.id;
    private static final int __ID_bury_count = QuickNews_.bury_count.id;
    private static final int __ID_goodnums = QuickNews_.goodnums.id;
    private static final int __ID_collectcount = QuickNews_.collectcount.id;
    private static final int __ID_recount = QuickNews_.recount.id;
    private static final int __ID_sharecount = QuickNews_.sharecount.id;
    private static final int __ID_is_goodnums = QuickNews_.is_goodnums.id;
    private static final int __ID_is_bury = QuickNews_.is_bury.id;
    private static final int __ID_is_comment = QuickNews_.is_comment.id;
    private static final int __ID_is_repin = QuickNews_.is_repin.id;
    private static final int __ID_is_share = QuickNews_.is_share.id;
    private static final int __ID_pub_time = QuickNews_.pub_time.id;
    private static final int __ID_isRead = QuickNews_.isRead.id;

    @Override
    public final long getId(QuickNews entity) {
        return ID_GETTER.getId(entity);
    }

    /** Puts an object into its box. */
    @Override
    public final long put(QuickNews entity) {
        // A null string gets id 0, which makes the native call skip that slot, so nothing is
        // stored for that property; for example, a null title is passed as 0 with null.
        String AItitle = entity.getAItitle();
        int __id2 = AItitle != null ? __ID_AItitle : 0;
        String title = entity.getTitle();
        int __id3 = title != null ? __ID_title : 0;
        String addtime = entity.getAddtime();
        int __id4 = addtime != null ? __ID_addtime : 0;
        String aicontent = entity.getAicontent();
        int __id5 = aicontent != null ? __ID_aicontent : 0;

        // Opening call of the four-part put, marked by flag 1 with a placeholder id of 0; it
        // carries only the first four strings.
        collect400000(cursor, 0, 1,
                __id2, AItitle, __id3, title,
                __id4, addtime, __id5, aicontent);

        String posttime = entity.getPosttime();
        int __id6 = posttime != null ? __ID_posttime : 0;
        String sourceName = entity.getSourceName();
        int __id8 = sourceName != null ? __ID_sourceName : 0;
        String PageUrl = entity.getPageUrl();
        int __id9 = PageUrl != null ? __ID_PageUrl : 0;

        // The long slots take pub_time plus nokkj and source, which are ints widened to long; the
        // 0,null pair fills the unused byte-array slot, and the trailing zeros fill the unused
        // float and double slots.
        collect313311(cursor, 0, 0,
                __id6, posttime, __id8, sourceName, __id9,
                PageUrl, 0, null,
                __ID_pub_time, entity.getPub_time(),
                __ID_nokkj, entity.getNokkj(),
                __ID_source, entity.getSource(),
                __ID_ispass, entity.getIspass(), __ID_review_count,
                entity.getReview_count(), __ID_bury_count, entity.getBury_count(), 0, 0, 0, 0);

        // Continues the same put with the remaining counter ints; every string and byte-array slot
        // is left empty with id 0.
        collect313311(cursor, 0, 0,
                0, null, 0, null, 0, null, 0,
                null, __ID_goodnums, entity.getGoodnums(),
                __ID_collectcount, entity.getCollectcount(),
                __ID_recount, entity.getRecount(), __ID_sharecount,
                entity.getSharecount(), __ID_is_goodnums, entity.getIs_goodnums(),
                __ID_is_bury, entity.getIs_bury(), 0, 0, 0, 0);

        // Closing call, marked by flag 2, passes the current article_id and returns the id the
        // store used; an id of 0 makes the store assign a new one.
        long __assignedId2 = collect004000(cursor, entity.getArticle_id(), 2,
                __ID_is_comment, entity.getIs_comment(),
                __ID_is_repin, entity.getIs_repin(),
                __ID_is_share, entity.getIs_share(), __ID_isRead, entity.getIsRead());
        // Writing the assigned id back means a later put of the same object updates it instead of
        // inserting a copy.
        entity.setArticle_id(__assignedId2);

        return __assignedId2;
    }

    public QuickNewsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, QuickNews_.__INSTANCE, boxStore);
    }

    /**
     * Lets the store create a cursor bound to a given transaction and native cursor handle.
     */
    @Internal
    static final class Factory implements CursorFactory<QuickNews> {
        @Override
        public Cursor<QuickNews> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new QuickNewsCursor(tx, cursor, boxStore);
        }
    }
}
