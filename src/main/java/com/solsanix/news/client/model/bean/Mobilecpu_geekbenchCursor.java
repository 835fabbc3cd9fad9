/*
 * Writes Mobilecpu_geekbench objects into ObjectBox. Factory creates one cursor per transaction
 * handle. put reads the eleven strings and two scores through the getters, sends eight strings in
 * two collect400000 calls, and finishes with collect313311, which carries the last three strings
 * and both scores, uses PUT_FLAG_COMPLETE and returns the stored key. The property IDs are cached
 * from Mobilecpu_geekbench_ when the class loads.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class Mobilecpu_geekbenchCursor extends Cursor<Mobilecpu_geekbench> {
    /**
     * Builds a Mobilecpu_geekbenchCursor around the transaction and native cursor handle passed
     * in.
     */
    @Internal
    static final class Factory implements CursorFactory<Mobilecpu_geekbench> {
        @Override
        public Cursor<Mobilecpu_geekbench> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new Mobilecpu_geekbenchCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final Mobilecpu_geekbench_.Mobilecpu_geekbenchIdGetter ID_GETTER = Mobilecpu_geekbench_.__ID_GETTER;

    /**
     * Copied once from the Property constants of Mobilecpu_geekbench_; each collect call uses
     * these IDs to tag the value beside it.
     */
    private final static int __ID_name = Mobilecpu_geekbench_.name.id;
    private final static int __ID_singlescore = Mobilecpu_geekbench_.singlescore.id;
    private final static int __ID_singleScoreLink = Mobilecpu_geekbench_.singleScoreLink.id;
    private final static int __ID_doublescore = Mobilecpu_geekbench_.doublescore.id;
    private final static int __ID_doubleScoreLink = Mobilecpu_geekbench_.doubleScoreLink.id;
    private final static int __ID_logo = Mobilecpu_geekbench_.logo.id;
    private final static int __ID_companyname = Mobilecpu_geekbench_.companyname.id;
    private final static int __ID_addUser = Mobilecpu_geekbench_.addUser.id;
    private final static int __ID_addtime = Mobilecpu_geekbench_.addtime.id;
    private final static int __ID_mobiletype = Mobilecpu_geekbench_.mobiletype.id;
    private final static int __ID_mobilename = Mobilecpu_geekbench_.mobilename.id;
    private final static int __ID_mobilecompany = Mobilecpu_geekbench_.mobilecompany.id;
    private final static int __ID_sourceurl = Mobilecpu_geekbench_.sourceurl.id;

    public Mobilecpu_geekbenchCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // Supplies the Mobilecpu_geekbench_ metadata instance to the base cursor.
        super(tx, cursor, Mobilecpu_geekbench_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Mobilecpu_geekbench entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table and also fills any IDs (e.g. relations).
     */
    @SuppressWarnings("unchecked")
    @Override
    public final long put(Mobilecpu_geekbench entity) {
        String name = entity.getName();
        // A null string gets ID 0 so its slot is skipped; a non-null value is sent under its
        // property ID.
        int __id1 = name != null ? __ID_name : 0;
        String singleScoreLink = entity.getSingleScoreLink();
        int __id4 = singleScoreLink != null ? __ID_singleScoreLink : 0;
        String doubleScoreLink = entity.getDoubleScoreLink();
        int __id6 = doubleScoreLink != null ? __ID_doubleScoreLink : 0;
        String logo = entity.getLogo();
        int __id7 = logo != null ? __ID_logo : 0;

        // PUT_FLAG_FIRST begins the multi-call put; the key argument stays 0 because only the
        // completing call passes the key.
        collect400000(cursor, 0, PUT_FLAG_FIRST,__id1, name, __id4, singleScoreLink,
                __id6, doubleScoreLink, __id7, logo);

        String companyname = entity.getCompanyname();
        int __id8 = companyname != null ? __ID_companyname : 0;
        String addUser = entity.getAddUser();
        int __id9 = addUser != null ? __ID_addUser : 0;
        String addtime = entity.getAddtime();
        int __id10 = addtime != null ? __ID_addtime : 0;
        String mobiletype = entity.getMobiletype();
        int __id11 = mobiletype != null ? __ID_mobiletype : 0;

        // No flag here, so this batch only adds companyname, addUser, addtime and mobiletype to
        // the put already open.
        collect400000(cursor, 0, 0, __id8, companyname, __id9, addUser, __id10, addtime, __id11,
                mobiletype);

        String mobilename = entity.getMobilename();
        int __id12 = mobilename != null ? __ID_mobilename : 0;
        String mobilecompany = entity.getMobilecompany();
        int __id13 = mobilecompany != null ? __ID_mobilecompany : 0;
        String sourceurl = entity.getSourceurl();
        int __id14 = sourceurl != null ? __ID_sourceurl : 0;

        // Finishes the put with the entity's current id as the key. The three string slots hold
        // mobilename, mobilecompany and sourceurl, the byte-array slot gets an empty pair, the
        // first two long slots hold singlescore and doublescore, and the six remaining numeric
        // pairs have ID 0. With an id of 0 the store assigns a fresh key, which is returned here.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id12, mobilename, __id13, mobilecompany,
                __id14, sourceurl, 0, null,
                __ID_singlescore, entity.getSinglescore(),
                __ID_doublescore, entity.getDoublescore(),
                0, 0,
                 0, 0,
                 0, 0,
                 0, 0,
                 0, 0,
                 0, 0);

        // Copying the key back lets a second put of the same object update its row rather than
        // insert another.
        entity.setId(__assignedId);

        return __assignedId;
    }
}
