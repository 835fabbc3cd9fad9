/*
 * Writes ExposeNews objects to ObjectBox: the Factory creates a cursor per transaction, and put
 * stores the single time value together with the id read directly from the public id field.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * CRUD operations for ExposeNews entity.
 **/
public final class ExposeNewsCursor extends Cursor<ExposeNews> {
    @Internal
    static final class Factory implements CursorFactory<ExposeNews> {
        @Override
        public Cursor<ExposeNews> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new ExposeNewsCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final ExposeNews_.ExposeNewsIdGetter ID_GETTER = ExposeNews_.__ID_GETTER;

    /**
     * Resolved once from ExposeNews_, so the cursor and the metadata class agree on the time
     * property's id.
     */
    private final static int __ID_time = ExposeNews_.time.id;

    @Override
    public final long getId(ExposeNews entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database representation and also returns the (new) ID.
     */
    @Override
    public final long put(ExposeNews entity) {
        // One long property fits in one call, so it is flagged both first and complete, and the
        // returned id is written back into entity.id.
        long __assignedId = collect004000(cursor, entity.id, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __ID_time, entity.time, 0, 0, 0, 0, 0, 0);
        entity.id = __assignedId;
        return __assignedId;
    }

    public ExposeNewsCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ExposeNews_.__INSTANCE, boxStore);
    }
}
