/*
 * Writes Mobilecpu_antutu objects into the ObjectBox store. Factory builds a cursor for each
 * transaction handle, and put reads all nineteen non-id properties through the entity's getters,
 * then streams them to the native cursor in four collect calls: three collect400000 batches of
 * four strings each, the first flagged PUT_FLAG_FIRST, and a final collect313311 call that carries
 * the last two strings and the five integer scores, uses PUT_FLAG_COMPLETE and returns the key.
 * The property IDs are cached from Mobilecpu_antutu_ when the class loads.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class Mobilecpu_antutuCursor extends Cursor<Mobilecpu_antutu> {
    /**
     * Handed out through Mobilecpu_antutu_.__CURSOR_FACTORY; the store calls createCursor with the
     * transaction and native cursor handle it has opened.
     */
    @Internal
    static final class Factory implements CursorFactory<Mobilecpu_antutu> {
        @Override
        public Cursor<Mobilecpu_antutu> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new Mobilecpu_antutuCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final Mobilecpu_antutu_.Mobilecpu_antutuIdGetter ID_GETTER = Mobilecpu_antutu_.__ID_GETTER;

    /**
     * Each constant copies the property ID, the third Property argument in Mobilecpu_antutu_, for
     * example name has ID 2 and sourceurl ID 20; the collect calls use these IDs to tag each
     * value.
     */
    private final static int __ID_name = Mobilecpu_antutu_.name.id;
    private final static int __ID_logo = Mobilecpu_antutu_.logo.id;
    private final static int __ID_allscore = Mobilecpu_antutu_.allscore.id;
    private final static int __ID_allScoreLink = Mobilecpu_antutu_.allScoreLink.id;
    private final static int __ID_t3dscore = Mobilecpu_antutu_.t3dscore.id;
    private final static int __ID_T3DScoreLink = Mobilecpu_antutu_.T3DScoreLink.id;
    private final static int __ID_cpuscore = Mobilecpu_antutu_.cpuscore.id;
    private final static int __ID_cpuScoreLink = Mobilecpu_antutu_.cpuScoreLink.id;
    private final static int __ID_uxscore = Mobilecpu_antutu_.uxscore.id;
    private final static int __ID_uxScoreLink = Mobilecpu_antutu_.uxScoreLink.id;
    private final static int __ID_ramscore = Mobilecpu_antutu_.ramscore.id;
    private final static int __ID_ramScoreLink = Mobilecpu_antutu_.ramScoreLink.id;
    private final static int __ID_addUser = Mobilecpu_antutu_.addUser.id;
    private final static int __ID_addtime = Mobilecpu_antutu_.addtime.id;
    private final static int __ID_mobiletype = Mobilecpu_antutu_.mobiletype.id;
    private final static int __ID_mobilename = Mobilecpu_antutu_.mobilename.id;
    private final static int __ID_companyname = Mobilecpu_antutu_.companyname.id;
    private final static int __ID_mobilecompany = Mobilecpu_antutu_.mobilecompany.id;
    private final static int __ID_sourceurl = Mobilecpu_antutu_.sourceurl.id;

    public Mobilecpu_antutuCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // Passes the shared Mobilecpu_antutu_ instance so the base cursor knows this entity's
        // properties.
        super(tx, cursor, Mobilecpu_antutu_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Mobilecpu_antutu entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database table and also fills any IDs (e.g. relations).
     */
    @SuppressWarnings("unchecked")
    @Override
    public final long put(Mobilecpu_antutu entity) {
        String name = entity.getName();
        // A null string gets ID 0 instead of its property ID, which leaves that slot empty so
        // nothing is written for it.
        int __id1 = name != null ? __ID_name : 0;
        String logo = entity.getLogo();
        int __id2 = logo != null ? __ID_logo : 0;
        String allScoreLink = entity.getAllScoreLink();
        int __id5 = allScoreLink != null ? __ID_allScoreLink : 0;
        String t3DScoreLink = entity.getT3DScoreLink();
        int __id6 = t3DScoreLink != null ? __ID_T3DScoreLink : 0;

        // PUT_FLAG_FIRST opens a multi-call put; the key argument is 0 here because only the
        // completing call supplies the key.
        collect400000(cursor, 0, PUT_FLAG_FIRST,__id1, name, __id2, logo,
                __id5, allScoreLink, __id6, t3DScoreLink);

        String cpuScoreLink = entity.getCpuScoreLink();
        int __id7 = cpuScoreLink != null ? __ID_cpuScoreLink : 0;
        String uxScoreLink = entity.getUxScoreLink();
        int __id9 = uxScoreLink != null ? __ID_uxScoreLink : 0;
        String ramScoreLink = entity.getRamScoreLink();
        int __id11 = ramScoreLink != null ? __ID_ramScoreLink : 0;
        String addUser = entity.getAddUser();
        int __id12 = addUser != null ? __ID_addUser : 0;

        // Middle batches pass neither the first nor the complete flag, so they only add values to
        // the put already in progress.
        collect400000(cursor, 0,0, __id7, cpuScoreLink, __id9, uxScoreLink, __id11, ramScoreLink,
                __id12, addUser);

        String addtime = entity.getAddtime();
        int __id13 = addtime != null ? __ID_addtime : 0;
        String mobiletype = entity.getMobiletype();
        int __id14 = mobiletype != null ? __ID_mobiletype : 0;
        String mobilename = entity.getMobilename();
        int __id15 = mobilename != null ? __ID_mobilename : 0;
        String companyname = entity.getCompanyname();
        int __id16 = companyname != null ? __ID_companyname : 0;

        collect400000(cursor, 0, 0, __id13, addtime, __id14, mobiletype, __id15, mobilename, __id16,
                companyname);

        String mobilecompany = entity.getMobilecompany();
        int __id17 = mobilecompany != null ? __ID_mobilecompany : 0;
        String sourceurl = entity.getSourceurl();
        int __id18 = sourceurl != null ? __ID_sourceurl : 0;

        // Completes the put with the entity's current id as the key. The string slots take
        // mobilecompany, sourceurl and one empty pair, the byte-array slot is empty, the three
        // long slots take allscore, t3dscore and cpuscore, the int slots take uxscore and
        // ramscore, and the remaining int, float and double slots are zero-ID pairs. An entity
        // whose id is 0 is stored under a newly assigned key, and that key is what comes back.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_COMPLETE,
                __id17, mobilecompany, __id18, sourceurl,
                0, null, 0, null,
                __ID_allscore, entity.getAllscore(),
                __ID_t3dscore, entity.getT3dscore(),
                __ID_cpuscore,entity.getCpuscore(),
                __ID_uxscore,entity.getUxscore(),
                __ID_ramscore,entity.getRamscore(),
                 0, 0,
                 0, 0,
                 0, 0);

        // Writing the key back means a later put of the same object updates this row instead of
        // adding another.
        entity.setId(__assignedId);

        return __assignedId;
    }
}
