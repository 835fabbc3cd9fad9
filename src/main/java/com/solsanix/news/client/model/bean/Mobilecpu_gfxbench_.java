/*
 * Describes the Mobilecpu_gfxbench entity to ObjectBox. It holds the box name, entity id 8, a
 * typed Property for each of its eighteen stored fields, the cursor factory and an id getter.
 * Everything is a static constant built once. Mobilecpu_gfxbenchCursor copies the property ids
 * from here, the EntityInfo methods return the constants, and query code can name fields such as
 * Mobilecpu_gfxbench_.saichescore.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Mobilecpu_gfxbench_ implements EntityInfo<Mobilecpu_gfxbench> {

    public static final String __DB_NAME = "Mobilecpu_gfxbench";
    /**
     * Differs from the 7 used by Mobilecpu_geekbench_.
     */
    public static final int __ENTITY_ID = 8;
    public static final String __ENTITY_NAME = "Mobilecpu_gfxbench";
    public static final Class<Mobilecpu_gfxbench> __ENTITY_CLASS = Mobilecpu_gfxbench.class;
    /**
     * Each cursor this factory makes is a Mobilecpu_gfxbenchCursor, whose put holds the write
     * logic for this entity.
     */
    public static final CursorFactory<Mobilecpu_gfxbench> __CURSOR_FACTORY = new Mobilecpu_gfxbenchCursor.Factory();
    @Internal
    static final Mobilecpu_gfxbenchIdGetter __ID_GETTER = new Mobilecpu_gfxbenchIdGetter();
    /**
     * Must precede the Property fields, since each of them stores __INSTANCE as its owner. Static
     * fields run in textual order, so a later declaration would leave them holding null.
     */
    public static final Mobilecpu_gfxbench_ __INSTANCE = new Mobilecpu_gfxbench_();

    /**
     * The arguments are owner, ordinal, property id, type and name, then true for the id property
     * and its database name. Here every id equals its ordinal plus one; for example, sourceurl has
     * ordinal 17 and id 18.
     */
    public static final Property<Mobilecpu_gfxbench> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<Mobilecpu_gfxbench> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");
    public static final Property<Mobilecpu_gfxbench> logo = new Property<>(__INSTANCE, 2, 3, String.class, "logo");
    public static final Property<Mobilecpu_gfxbench> companyname = new Property<>(__INSTANCE, 3, 4, String.class, "companyname");
    /**
     * The score properties are typed double to match the entity fields, and the cursor writes them
     * through double slots.
     */
    public static final Property<Mobilecpu_gfxbench> saichescore = new Property<>(__INSTANCE, 4, 5, double.class, "saichescore");
    public static final Property<Mobilecpu_gfxbench> saiCheScoreLink = new Property<>(__INSTANCE, 5, 6, String.class, "saiCheScoreLink");
    public static final Property<Mobilecpu_gfxbench> manhadun31score = new Property<>(__INSTANCE, 6, 7, double.class, "manhadun31score");
    public static final Property<Mobilecpu_gfxbench> manHaDun31ScoreLink = new Property<>(__INSTANCE, 7, 8, String.class, "manHaDun31ScoreLink");
    public static final Property<Mobilecpu_gfxbench> manhadun30score = new Property<>(__INSTANCE, 8, 9, double.class, "manhadun30score");
    public static final Property<Mobilecpu_gfxbench> manHaDun30ScoreLink = new Property<>(__INSTANCE, 9, 10, String.class, "manHaDun30ScoreLink");
    public static final Property<Mobilecpu_gfxbench> bawanglongscore = new Property<>(__INSTANCE, 10, 11, double.class, "bawanglongscore");
    public static final Property<Mobilecpu_gfxbench> baWangLongScoreLink = new Property<>(__INSTANCE, 11, 12, String.class, "baWangLongScoreLink");
    public static final Property<Mobilecpu_gfxbench> addUser = new Property<>(__INSTANCE, 12, 13, String.class, "addUser");
    public static final Property<Mobilecpu_gfxbench> addtime = new Property<>(__INSTANCE, 13, 14, String.class, "addtime");
    public static final Property<Mobilecpu_gfxbench> mobiletype = new Property<>(__INSTANCE, 14, 15, String.class, "mobiletype");
    public static final Property<Mobilecpu_gfxbench> mobilename = new Property<>(__INSTANCE, 15, 16, String.class, "mobilename");
    public static final Property<Mobilecpu_gfxbench> mobilecompany = new Property<>(__INSTANCE, 16, 17, String.class, "mobilecompany");
    public static final Property<Mobilecpu_gfxbench> sourceurl = new Property<>(__INSTANCE, 17, 18, String.class, "sourceurl");

    /**
     * The order follows ordinals 0 to 17, so __ALL_PROPERTIES[k] has ordinal k.
     */
    public static final Property<Mobilecpu_gfxbench>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            logo,
            companyname,
            saichescore,
            saiCheScoreLink,
            manhadun31score,
            manHaDun31ScoreLink,
            manhadun30score,
            manHaDun30ScoreLink,
            bawanglongscore,
            baWangLongScoreLink,
            addUser,
            addtime,
            mobiletype,
            mobilename,
            mobilecompany,
            sourceurl
    };

    /**
     * Declared after id so that static initialisation does not read it as null.
     */
    public static final Property<Mobilecpu_gfxbench> __ID_PROPERTY = id;

    @Override
    public Property<Mobilecpu_gfxbench>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Mobilecpu_gfxbench> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Mobilecpu_gfxbench> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Mobilecpu_gfxbench> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Mobilecpu_gfxbench> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Internal
    static final class Mobilecpu_gfxbenchIdGetter implements IdGetter<Mobilecpu_gfxbench> {
        @Override
        public long getId(Mobilecpu_gfxbench object) {
            return object.getId();
        }
    }

}
