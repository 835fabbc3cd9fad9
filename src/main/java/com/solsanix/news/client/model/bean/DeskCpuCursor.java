/*
 * Writes DeskCpu objects into an ObjectBox store: the Factory hands the store a cursor per
 * transaction, and put copies the entity's fields into the native cursor by property id. The
 * property ids are read once from DeskCpu_ into static fields, and the id getter comes from there
 * too, so both classes must describe the same property set. A put is split over several collect
 * calls that together form one record, opened by the first flag and closed by the last.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * CRUD operations for DeskCpu entity.
 **/
public final class DeskCpuCursor extends Cursor<DeskCpu> {
    /**
     * Called by the store to build a cursor bound to a transaction and a native cursor handle; it
     * only forwards to the constructor.
     */
    @Internal
    static final class Factory implements CursorFactory<DeskCpu> {
        @Override
        public Cursor<DeskCpu> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new DeskCpuCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final DeskCpu_.DeskCpuIdGetter ID_GETTER = DeskCpu_.__ID_GETTER;

    private final static int __ID_id = DeskCpu_.id.id;
    private final static int __ID_name = DeskCpu_.name.id;
    private final static int __ID_longname = DeskCpu_.longname.id;
    private final static int __ID_logo = DeskCpu_.logo.id;
    private final static int __ID_companyname = DeskCpu_.companyname.id;
    private final static int __ID_zonghechengji = DeskCpu_.zonghechengji.id;
    private final static int __ID_superpi1m_singlescore = DeskCpu_.superpi1m_singlescore.id;
    private final static int __ID_wprime_m32score = DeskCpu_.wprime_m32score.id;
    private final static int __ID_wprime_m1024score = DeskCpu_.wprime_m1024score.id;
    private final static int __ID_cpuz_singlescore = DeskCpu_.cpuz_singlescore.id;
    private final static int __ID_cpuz_multiscore = DeskCpu_.cpuz_multiscore.id;
    private final static int __ID_cinebenchr15_singlescore = DeskCpu_.cinebenchr15_singlescore.id;
    private final static int __ID_cinebenchr15_multiscore = DeskCpu_.cinebenchr15_multiscore.id;
    private final static int __ID_passmark_singlescore = DeskCpu_.passmark_singlescore.id;
    private final static int __ID_passmark_allscore = DeskCpu_.passmark_allscore.id;
    private final static int __ID_fritchess_multiscore = DeskCpu_.fritchess_multiscore.id;
    private final static int __ID_t3dmark_score = DeskCpu_.t3dmark_score.id;

    @Override
    public final long getId(DeskCpu entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database representation and also returns the (new) ID.
     */
    @Override
    public final long put(DeskCpu entity) {
        String name = entity.getName();
        // A null string gets property id 0, which tells the collect call to skip that slot, so
        // nulls are left out rather than written.
        int __id2 = name != null ? __ID_name : 0;
        String longname = entity.getLongname();
        int __id3 = longname != null ? __ID_longname : 0;
        String logo = entity.getLogo();
        int __id4 = logo != null ? __ID_logo : 0;
        String companyname = entity.getCompanyname();
        int __id5 = companyname != null ? __ID_companyname : 0;

        // This first call carries all four strings and PUT_FLAG_FIRST; its key argument is 0
        // because the record is not finished yet.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id2, name, __id3, longname, __id4, logo, __id5, companyname);

        // Doubles go three per call, so the twelve score fields need four calls; the int id rides
        // in this first numeric call and every unused slot passes id 0.
        collect002033(cursor, 0, 0, __ID_id, entity.getId(), 0, 0, 0, 0, 0, 0, 0, 0, __ID_zonghechengji, entity.getZonghechengji(), __ID_superpi1m_singlescore, entity.getSuperpi1m_singlescore(), __ID_wprime_m32score, entity.getWprime_m32score());
        collect002033(cursor, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __ID_wprime_m1024score, entity.getWprime_m1024score(), __ID_cpuz_singlescore, entity.getCpuz_singlescore(), __ID_cpuz_multiscore, entity.getCpuz_multiscore());
        collect002033(cursor, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __ID_cinebenchr15_singlescore, entity.getCinebenchr15_singlescore(), __ID_cinebenchr15_multiscore, entity.getCinebenchr15_multiscore(), __ID_passmark_singlescore, entity.getPassmark_singlescore());
        // Only this last call passes the entity's top_id as key together with PUT_FLAG_COMPLETE,
        // and it returns the id the record was stored under.
        long __assignedId = collect002033(cursor, entity.getTop_id(), PUT_FLAG_COMPLETE, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, __ID_passmark_allscore, entity.getPassmark_allscore(), __ID_fritchess_multiscore, entity.getFritchess_multiscore(), __ID_t3dmark_score, entity.getT3dmark_score());
        // Writing the id back makes later puts of the same object address that stored record.
        entity.setTop_id(__assignedId);
        return __assignedId;
    }

    public DeskCpuCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DeskCpu_.__INSTANCE, boxStore);
    }
}
