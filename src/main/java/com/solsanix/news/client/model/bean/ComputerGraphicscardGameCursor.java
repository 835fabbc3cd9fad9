/*
 * Writes ComputerGraphicscardGame objects into the ObjectBox store through native collect calls.
 * Each value is read through the entity's getters and paired with the property id cached from
 * ComputerGraphicscardGame_, and the key the store returns is written back into the entity.
 * Factory lets the store create this cursor for a transaction.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class ComputerGraphicscardGameCursor extends Cursor<ComputerGraphicscardGame> {
    /**
     * Shared key reader taken from ComputerGraphicscardGame_; it returns the entity's top_id.
     */
    private final static ComputerGraphicscardGame_.ComputerGraphicscardGameIdGetter ID_GETTER = ComputerGraphicscardGame_.__ID_GETTER;

    /**
     * Property ids copied from ComputerGraphicscardGame_ so put can pass them directly; each
     * equals the id given there, e.g. logo is 3 and editionName is 15.
     */
    private final static int __ID_id = ComputerGraphicscardGame_.id.id;
    private final static int __ID_logo = ComputerGraphicscardGame_.logo.id;
    private final static int __ID_companyname = ComputerGraphicscardGame_.companyname.id;
    private final static int __ID_gametestitems = ComputerGraphicscardGame_.gametestitems.id;
    private final static int __ID_resolution = ComputerGraphicscardGame_.resolution.id;
    private final static int __ID_drawmass = ComputerGraphicscardGame_.drawmass.id;
    private final static int __ID_edition = ComputerGraphicscardGame_.edition.id;
    private final static int __ID_testplatform = ComputerGraphicscardGame_.testplatform.id;
    private final static int __ID_totalscore = ComputerGraphicscardGame_.totalscore.id;
    private final static int __ID_proname = ComputerGraphicscardGame_.proname.id;
    private final static int __ID_gameTestItemsName = ComputerGraphicscardGame_.gameTestItemsName.id;
    private final static int __ID_resolutionName = ComputerGraphicscardGame_.resolutionName.id;
    private final static int __ID_drawmassName = ComputerGraphicscardGame_.drawmassName.id;
    private final static int __ID_editionName = ComputerGraphicscardGame_.editionName.id;

    /**
     * Returns the key through the shared getter, which gives 0 for an entity that has never been
     * put.
     */
    @Override
    public long getId(ComputerGraphicscardGame entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Sends the entity in three calls. The first two carry four strings each, and a null string
     * gets property id 0 so that slot is skipped instead of written. The flag argument is 1 on the
     * opening call, 0 on the middle one and 2 on the closing one, so the calls must stay in this
     * order. The closing call carries the key, five ints and the double score, pads unused slots
     * with 0 or null, and returns the row key.
     */
    @Override
    public long put(ComputerGraphicscardGame entity) {
        String logo = entity.getLogo();
        int __id2 = logo != null ? __ID_logo : 0;
        String companyname = entity.getCompanyname();
        int __id3 = companyname != null ? __ID_companyname : 0;
        String testplatform = entity.getTestplatform();
        int __id9 = testplatform != null ? __ID_testplatform : 0;
        String proname = entity.getProname();
        int __id11 = proname != null ? __ID_proname : 0;

        collect400000(cursor, 0, 1, __id2, logo, __id3, companyname, __id9, testplatform,
                __id11, proname);

        String gameTestItemsName = entity.getGameTestItemsName();
        int __id12 = gameTestItemsName != null ? __ID_gameTestItemsName : 0;
        String resolutionName = entity.getResolutionName();
        int __id13 = resolutionName != null ? __ID_resolutionName : 0;
        String drawmassName = entity.getDrawmassName();
        int __id14 = drawmassName != null ? __ID_drawmassName : 0;
        String editionName = entity.getEditionName();
        int __id15 = editionName != null ? __ID_editionName : 0;

        collect400000(cursor, 0, 0,
                __id12, gameTestItemsName, __id13, resolutionName, __id14, drawmassName, __id15, editionName);

        long __id1 = collect313311(cursor, entity.getTop_id(), 2,
                0,
                null, 0, null, 0, null, 0, null,
                __ID_id, entity.getId(), __ID_gametestitems, entity.getGametestitems(), __ID_resolution, entity.getResolution(), __ID_drawmass, entity.getDrawmass(), __ID_edition, entity.getEdition(), 0, 0, 0, 0,
                __ID_totalscore, entity.getTotalscore());

        // For example, a new entity with top_id 0 gets the next free key, say 7; storing it here
        // makes later puts of the same object update row 7.
        entity.setTop_id(__id1);
        return __id1;
    }

    /**
     * Binds the native cursor handle to its transaction, using ComputerGraphicscardGame_'s entity
     * info.
     */
    public ComputerGraphicscardGameCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ComputerGraphicscardGame_.__INSTANCE, boxStore);
    }

    /**
     * Store-facing factory; ComputerGraphicscardGame_ exposes one instance of it as the entity's
     * cursor factory.
     */
    @Internal
    static final class Factory implements CursorFactory<ComputerGraphicscardGame> {
        @Override
        public Cursor<ComputerGraphicscardGame> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ComputerGraphicscardGameCursor(tx, cursor, boxStore);
        }
    }
}
