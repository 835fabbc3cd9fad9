/*
 * Static metadata ObjectBox uses to map Mobilecpu_antutu to its stored data: the entity and
 * database names, the entity ID, the class, a cursor factory, an id getter and one Property per
 * field. Mobilecpu_antutuCursor reads its property IDs from here, and queries can reference these
 * Property constants. Static fields initialise top to bottom, so __INSTANCE must exist before the
 * Property constants that take it, and __ALL_PROPERTIES and __ID_PROPERTY must come after the
 * properties they reference.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Mobilecpu_antutu". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Mobilecpu_antutu_ implements EntityInfo<Mobilecpu_antutu> {

    public static final String __DB_NAME = "Mobilecpu_antutu";

    public static final int __ENTITY_ID = 6;

    public static final String __ENTITY_NAME = "Mobilecpu_antutu";

    public static final Class<Mobilecpu_antutu> __ENTITY_CLASS = Mobilecpu_antutu.class;

    /**
     * One shared Factory for the class; getCursorFactory hands it to the store whenever it needs a
     * Mobilecpu_antutuCursor.
     */
    public static final CursorFactory<Mobilecpu_antutu> __CURSOR_FACTORY = new Mobilecpu_antutuCursor.Factory();

    /**
     * Declared ahead of __INSTANCE and shared with Mobilecpu_antutuCursor, whose ID_GETTER field
     * copies this reference.
     */
    @Internal
    static final Mobilecpu_antutuIdGetter __ID_GETTER = new Mobilecpu_antutuIdGetter();

    // Must be initialized before the properties below, which reference it
    public static final Mobilecpu_antutu_ __INSTANCE = new Mobilecpu_antutu_();

    /**
     * Arguments are the owning entity info, the ordinal, the property ID used by the cursor, the
     * Java type and the name; the id property also passes true to mark it as the key, plus its
     * stored name. For instance, name has ordinal 1 and ID 2, so Mobilecpu_antutuCursor.__ID_name
     * is 2.
     */
    public static final Property<Mobilecpu_antutu> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<Mobilecpu_antutu> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");
    public static final Property<Mobilecpu_antutu> logo = new Property<>(__INSTANCE, 2, 3, String.class, "logo");
    public static final Property<Mobilecpu_antutu> allscore = new Property<>(__INSTANCE, 3, 4, int.class, "allscore");
    public static final Property<Mobilecpu_antutu> allScoreLink = new Property<>(__INSTANCE, 4, 5, String.class, "allScoreLink");
    public static final Property<Mobilecpu_antutu> t3dscore = new Property<>(__INSTANCE, 5, 6, int.class, "t3dscore");
    public static final Property<Mobilecpu_antutu> T3DScoreLink = new Property<>(__INSTANCE, 6, 7, String.class, "T3DScoreLink");
    public static final Property<Mobilecpu_antutu> cpuscore = new Property<>(__INSTANCE, 7, 8, int.class, "cpuscore");
    public static final Property<Mobilecpu_antutu> cpuScoreLink = new Property<>(__INSTANCE, 8, 9, String.class, "cpuScoreLink");
    public static final Property<Mobilecpu_antutu> uxscore = new Property<>(__INSTANCE, 9, 10, int.class, "uxscore");
    public static final Property<Mobilecpu_antutu> uxScoreLink = new Property<>(__INSTANCE, 10, 11, String.class, "uxScoreLink");
    public static final Property<Mobilecpu_antutu> ramscore = new Property<>(__INSTANCE, 11, 12, int.class, "ramscore");
    public static final Property<Mobilecpu_antutu> ramScoreLink = new Property<>(__INSTANCE, 12, 13, String.class, "ramScoreLink");
    public static final Property<Mobilecpu_antutu> addUser = new Property<>(__INSTANCE, 13, 14, String.class, "addUser");
    public static final Property<Mobilecpu_antutu> addtime = new Property<>(__INSTANCE, 14, 15, String.class, "addtime");
    public static final Property<Mobilecpu_antutu> mobiletype = new Property<>(__INSTANCE, 15, 16, String.class, "mobiletype");
    public static final Property<Mobilecpu_antutu> mobilename = new Property<>(__INSTANCE, 16, 17, String.class, "mobilename");
    public static final Property<Mobilecpu_antutu> companyname = new Property<>(__INSTANCE, 17, 18, String.class, "companyname");
    public static final Property<Mobilecpu_antutu> mobilecompany = new Property<>(__INSTANCE, 18, 19, String.class, "mobilecompany");
    public static final Property<Mobilecpu_antutu> sourceurl = new Property<>(__INSTANCE, 19, 20, String.class, "sourceurl");

    /**
     * Listed in ordinal order, from id at 0 through sourceurl at 19, so each property's index here
     * equals its ordinal; keep that order when adding fields.
     */
    public static final Property<Mobilecpu_antutu>[] __ALL_PROPERTIES = new Property[]{
        id,
        name,
        logo,
        allscore,
        allScoreLink,
        t3dscore,
        T3DScoreLink,
        cpuscore,
            cpuScoreLink,
            uxscore,
            uxScoreLink,
            ramscore,
            ramScoreLink,
    addUser, addtime, mobiletype,
            mobilename,
            companyname,
            mobilecompany,
            sourceurl
    };

    public static final Property<Mobilecpu_antutu> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    @Override
    public Property<Mobilecpu_antutu>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Mobilecpu_antutu> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Mobilecpu_antutu> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Mobilecpu_antutu> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        // Returns the same literal as __ENTITY_NAME rather than the constant, so a rename has to
        // change both.
        return "Mobilecpu_antutu";
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Mobilecpu_antutu> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class Mobilecpu_antutuIdGetter implements IdGetter<Mobilecpu_antutu> {

        @Override
        public long getId(Mobilecpu_antutu object) {
            return object.getId();
        }
    }


}
