/*
 * Writes TestData objects into ObjectBox. All four strings fit in one native call, so put marks
 * that call as both first and last with flag 3, and the call itself returns the object id. The
 * nested Factory is what TestData_ gives the store for creating cursors.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class TestDataCursor extends Cursor<TestData> {
    private static final TestData_.TestDataIdGetter ID_GETTER = TestData_.__ID_GETTER;

    private static final int __ID_title = TestData_.title.id;
    private static final int __ID_tag = TestData_.tag.id;
    private static final int __ID_pic = TestData_.pic.id;
    private static final int __ID_url = TestData_.url.id;

    @Override
    public final long getId(TestData entity) {
        return ID_GETTER.getId(entity);
    }

    /** Puts an object into its box. */
    @Override
    public final long put(TestData entity) {
        String title = entity.getTitle();
        // A null string gets id 0, so that property is skipped rather than written.
        int __id2 = title != null ? __ID_title : 0;
        String tag = entity.getTag();
        int __id3 = tag != null ? __ID_tag : 0;
        String pic = entity.getPic();
        int __id4 = pic != null ? __ID_pic : 0;
        String url = entity.getUrl();
        int __id5 = url != null ? __ID_url : 0;

        // Passing the current id lets an existing object be updated; with 0 the store assigns a
        // new id, which is then written back to the entity.
        long __assignedId = collect400000(cursor, entity.getId(), 3,
                __id2, title, __id3, tag,
                __id4, pic, __id5, url);
        entity.setId(__assignedId);
        return __assignedId;
    }

    public TestDataCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TestData_.__INSTANCE, boxStore);
    }

    /**
     * Creates a cursor for a given transaction and native cursor handle.
     */
    @Internal
    static final class Factory implements CursorFactory<TestData> {
        @Override
        public Cursor<TestData> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TestDataCursor(tx, cursor, boxStore);
        }
    }
}
