/*
 * Writes NewsContribution objects into the ObjectBox store: put reads the five string fields,
 * sends them in two native collect calls and stores the id the database returns back on the
 * entity. The Factory creates one cursor per transaction and native cursor handle, and the
 * property ids come from NewsContribution_.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for the 'NewsContribution' entity.
 * Note: The Cursor class itself is used internally by objectbox, thus you should not use it directly neither modify this class.
 */
public final class NewsContributionCursor extends Cursor<NewsContribution> {

    private final static NewsContribution_.NewsContributionIdGetter ID_GETTER = NewsContribution_.__ID_GETTER;

    /**
     * Property ids are read once at class load, so put does not look them up on every call.
     */
    private final static int __ID_title = NewsContribution_.title.id;
    private final static int __ID_top_pic = NewsContribution_.top_pic.id;
    private final static int __ID_content = NewsContribution_.content.id;
    private final static int __ID_tagstr = NewsContribution_.tagstr.id;
    private final static int __ID_tagstrname = NewsContribution_.tagstrname.id;

    @Internal
    static final class Factory implements CursorFactory<NewsContribution> {
        @Override
        public Cursor<NewsContribution> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new NewsContributionCursor(tx, cursor, boxStore);
        }
    }

    @Override
    public final long getId(NewsContribution entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(NewsContribution entity) {
        String title = entity.getTitle();
        // A null string is sent with id 0 instead of its property id, so that slot carries no
        // value.
        int __id1 = title != null ? __ID_title : 0;
        String top_pic = entity.getTop_pic();
        int __id2 = top_pic != null ? __ID_top_pic : 0;
        String content = entity.getContent();
        int __id3 = content != null ? __ID_content : 0;
        String tagstr = entity.getTagstr();
        int __id4 = tagstr != null ? __ID_tagstr : 0;

        // PUT_FLAG_FIRST opens the multi-call put; this call has to come before the completing one
        // below.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, title, __id2, top_pic, __id3, content, __id4, tagstr);

        String tagstrname = entity.getTagstrname();
        int __id5 = tagstrname != null ? __ID_tagstrname : 0;

        // PUT_FLAG_COMPLETE ends the put; the unused slots are passed as zero, and the returned id
        // is written back so the entity carries the id the store gave it.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id5, tagstrname,
                0, null, 0, null, 0, null,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0.0f,
                0, 0);
        entity.setId(__assignedId);
        return __assignedId;
    }

    public NewsContributionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NewsContribution_.__INSTANCE, boxStore);
    }
}
