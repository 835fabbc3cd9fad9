/*
 * ObjectBox cursor that turns a ComputerGraphicscard into native property writes. Property ids are
 * read once from ComputerGraphicscard_ into static ints. put sends the values in two collect calls
 * and writes the returned key back to the entity. Factory builds one cursor for each transaction
 * and native cursor handle it is given.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

final public class ComputerGraphicscardCursor extends Cursor<ComputerGraphicscard> {


    /**
     * getId reads the key through this getter, not by touching the entity's field.
     */
    private static final ComputerGraphicscard_.ComputerGraphicscardIdGetter ID_GETTER = ComputerGraphicscard_.__ID_GETTER;
    private static final int __ID_id = ComputerGraphicscard_.id.id;

    private static final int __ID_logo = ComputerGraphicscard_.logo.id;
    private static final int __ID_companyname = ComputerGraphicscard_.companyname.id;
    private static final int __ID_testtool = ComputerGraphicscard_.testtool.id;
    private static final int __ID_testplatform = ComputerGraphicscard_.testplatform.id;
    private static final int __ID_totalscore = ComputerGraphicscard_.totalscore.id;
    private static final int __ID_proname = ComputerGraphicscard_.proname.id;
    private static final int __ID_testtoolName = ComputerGraphicscard_.testtoolName.id;


    @Override
    public final long getId(ComputerGraphicscard entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * 添加 和更新
     * @param entity
     * @return
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public final long put(ComputerGraphicscard entity) {
        String logo = entity.getLogo();
        // A null string maps to property id 0, which the collect calls treat as no value, so a
        // null field is left out of the record.
        int __id1 = logo != null ? __ID_logo : 0;
        String companyname = entity.getCompanyname();
        int __id2 = companyname != null ? __ID_companyname : 0;
        String testplatform = entity.getTestplatform();
        int __id3 = testplatform != null ? __ID_testplatform : 0;
        String proname = entity.getProname();
        int __id4 = proname != null ? __ID_proname : 0;
        String testtoolName = entity.getTesttoolName();
        int __id5 = testtoolName != null ? __ID_testtoolName : 0;

        // The first call opens the put with PUT_FLAG_FIRST and key 0 and sends four strings; the
        // entity's key is passed only on the closing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, logo,

                __id2, companyname,
                __id3, testplatform,
                __id4, proname

        );

        // Arguments come in fixed type groups. First comes the remaining string with three unused
        // string and byte pairs, then numeric pairs, with the int id and testtool in the first two
        // slots and unused slots given as (0, 0). The double score comes last. PUT_FLAG_COMPLETE
        // ends the put and returns the key.
        long id = collect313311(cursor, entity.getTop_id(), PUT_FLAG_COMPLETE,
                __id5, testtoolName,
                0, null,
                0, null,
                0, null,
                __ID_id , entity.getId(),
                __ID_testtool, entity.getTesttool(),
                0,0,
                0,0,
                0,0,
                0,0,
                0,0,

                __ID_totalscore, entity.getTotalscore()

                );
        // Writing the key back before returning it keeps entity and store in step, so a second put
        // of this object targets the same row.
        entity.setTop_id(id);
        return id;
    }

    public ComputerGraphicscardCursor(Transaction tx, long cursor, BoxStore boxStore) {
        // Passes the entity info from ComputerGraphicscard_ to the base cursor, which uses it to
        // match the property ids above.
        super(tx, cursor, ComputerGraphicscard_.__INSTANCE, boxStore);
    }

    /**
     * ObjectBox calls this to get a cursor when a transaction reads or writes this entity.
     */
    @Internal
    static final class Factory implements CursorFactory<ComputerGraphicscard> {
        @Override
        public Cursor<ComputerGraphicscard> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ComputerGraphicscardCursor(tx, cursor, boxStore);

        }
    }
}
