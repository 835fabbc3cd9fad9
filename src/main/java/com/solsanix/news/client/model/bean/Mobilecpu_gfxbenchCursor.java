/*
 * Writes Mobilecpu_gfxbench objects into the ObjectBox store. The Factory builds a cursor bound to
 * a transaction. put reads every field through the entity's getters, passes them to the native
 * store in four collect calls, then copies the returned id back into the entity. Property ids are
 * copied once from Mobilecpu_gfxbench_ into static ints, so writes use the schema's ids.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class Mobilecpu_gfxbenchCursor extends Cursor<Mobilecpu_gfxbench> {
    /**
     * The schema's shared id getter, used by getId so that the cursor and the EntityInfo read ids
     * the same way.
     */
    private static final Mobilecpu_gfxbench_.Mobilecpu_gfxbenchIdGetter ID_GETTER = Mobilecpu_gfxbench_.__ID_GETTER;


    /**
     * These cache property ids, not ordinals: name has ordinal 1 but id 2, and the collect calls
     * need the id.
     */
    private final static int __ID_name = Mobilecpu_gfxbench_.name.id;
    private final static int __ID_logo = Mobilecpu_gfxbench_.logo.id;
    private final static int __ID_companyname = Mobilecpu_gfxbench_.companyname.id;
    private final static int __ID_saiCheScoreLink = Mobilecpu_gfxbench_.saiCheScoreLink.id;
    private final static int __ID_manHaDun31ScoreLink = Mobilecpu_gfxbench_.manHaDun31ScoreLink.id;
    private final static int __ID_manHaDun30ScoreLink = Mobilecpu_gfxbench_.manHaDun30ScoreLink.id;
    private final static int __ID_baWangLongScoreLink = Mobilecpu_gfxbench_.baWangLongScoreLink.id;
    private final static int __ID_addUser = Mobilecpu_gfxbench_.addUser.id;
    private final static int __ID_addtime = Mobilecpu_gfxbench_.addtime.id;
    private final static int __ID_mobiletype = Mobilecpu_gfxbench_.mobiletype.id;
    private final static int __ID_mobilename = Mobilecpu_gfxbench_.mobilename.id;
    private final static int __ID_mobilecompany = Mobilecpu_gfxbench_.mobilecompany.id;
    private final static int __ID_sourceurl = Mobilecpu_gfxbench_.sourceurl.id;
    private final static int __ID_saichescore = Mobilecpu_gfxbench_.saichescore.id;
    private final static int __ID_manhadun31score = Mobilecpu_gfxbench_.manhadun31score.id;
    private final static int __ID_manhadun30score = Mobilecpu_gfxbench_.manhadun30score.id;
    private final static int __ID_bawanglongscore = Mobilecpu_gfxbench_.bawanglongscore.id;

    @Internal
    static final class Factory implements CursorFactory<Mobilecpu_gfxbench> {
        @Override
        public Cursor<Mobilecpu_gfxbench> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new Mobilecpu_gfxbenchCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    @Override
    public final long getId(Mobilecpu_gfxbench entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its box.
     *
     * @return The ID of the object within its box.
     */
    @Override
    public final long put(Mobilecpu_gfxbench entity) {
        // A null String is paired with property id 0, which makes the collect call skip that slot.
        // As a result, null fields are left unwritten instead of being stored as empty text.
        String name = entity.getName();
        int __id2 = name != null ? __ID_name : 0;
        String logo = entity.getLogo();
        int __id3 = logo != null ? __ID_logo : 0;
        String companyname = entity.getCompanyname();
        int __id4 = companyname != null ? __ID_companyname : 0;
        String saiCheScoreLink = entity.getSaiCheScoreLink();
        int __id6 = saiCheScoreLink != null ? __ID_saiCheScoreLink : 0;

        // Flag 1 marks the first collect call of this put, and the key argument only matters on
        // the completing call. This call carries four strings: name, logo, companyname and
        // saiCheScoreLink.
        collect400000(cursor, 0, 1, __id2, name, __id3, logo, __id4, companyname, __id6, saiCheScoreLink);

        String manHaDun31ScoreLink = entity.getManHaDun31ScoreLink();
        int __id7 = manHaDun31ScoreLink != null ? __ID_manHaDun31ScoreLink : 0;
        String manHaDun30ScoreLink = entity.getManHaDun30ScoreLink();
        int __id8 = manHaDun30ScoreLink != null ? __ID_manHaDun30ScoreLink : 0;
        String baWangLongScoreLink = entity.getBaWangLongScoreLink();
        int __id9 = baWangLongScoreLink != null ? __ID_baWangLongScoreLink : 0;
        String addUser = entity.getAddUser();
        int __id10 = addUser != null ? __ID_addUser : 0;
        // The middle calls pass flag 0 and only add values to the object being built. This one
        // carries the next four strings.
        collect400000(cursor, 0, 0, __id7, manHaDun31ScoreLink, __id8, manHaDun30ScoreLink, __id9, baWangLongScoreLink, __id10, addUser);
        String addtime = entity.getAddtime();
        int __id11 = addtime != null ? __ID_addtime : 0;
        String mobiletype = entity.getMobiletype();
        int __id12 = mobiletype != null ? __ID_mobiletype : 0;
        String mobilename = entity.getMobilename();
        int __id13 = mobilename != null ? __ID_mobilename : 0;
        String mobilecompany = entity.getMobilecompany();
        int __id14 = mobilecompany != null ? __ID_mobilecompany : 0;

        collect400000(cursor, 0, 0, __id11, addtime, __id12, mobiletype, __id13, mobilename, __id14, mobilecompany);

        String sourceurl = entity.getSourceurl();
        int __id15 = sourceurl != null ? __ID_sourceurl : 0;
        // Carries sourceurl and the single double slot, used here for saichescore. The other
        // string, byte, long, int and float slots are passed with id 0, so they are ignored.
        collect313311(cursor, 0, 0, __id15, sourceurl, 0, null, 0, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0.0F, __ID_saichescore, entity.getSaichescore());
        // Flag 2 completes the put with the entity's current id as key and adds the three
        // remaining doubles. The store returns the id it used, which is a new one when the key is
        // 0.
        long id = collect002033(cursor, entity.getId(), 2, 0, 0, 0,0,0, 0, 0,0,0, 0, __ID_manhadun31score, entity.getManhadun31score(), __ID_manhadun30score, entity.getManhadun30score(), __ID_bawanglongscore, entity.getBawanglongscore());
        // Writing the id back means a later put of the same object updates that record instead of
        // adding another.
        entity.setId(id);
        return id;
    }

    public Mobilecpu_gfxbenchCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Mobilecpu_gfxbench_.__INSTANCE, boxStore);
    }
}
