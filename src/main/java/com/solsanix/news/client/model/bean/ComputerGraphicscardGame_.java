/*
 * Describes the ComputerGraphicscardGame entity to ObjectBox: its name, entity id 4, one Property
 * per field, which property is the key, how to read the key and how to build a cursor.
 * ComputerGraphicscardGameCursor copies the property ids from here and uses __ID_GETTER, and the
 * Property constants also serve as query fields. Static fields are initialised in declaration
 * order, so __INSTANCE has to exist before the Properties that take it. The overridden methods
 * below only return these static values.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ComputerGraphicscardGame_ implements EntityInfo<ComputerGraphicscardGame> {

    public static final String __DB_NAME = "ComputerGraphicscardGame";
    /**
     * getEntityId returns the literal 4 rather than reading this constant, so both must change
     * together and match the store's model.
     */
    public static final int __ENTITY_ID = 4;
    public static final String __ENTITY_NAME = "ComputerGraphicscardGame";
    public static final Class<ComputerGraphicscardGame> __ENTITY_CLASS = ComputerGraphicscardGame.class;

    // Leave INSTANCE and static fields above other static fields or you'll get NPEs.
    public static final ComputerGraphicscardGame_ __INSTANCE = new ComputerGraphicscardGame_();

    /**
     * Arguments are ordinal, property id, Java type and field name, followed, for the key only, by
     * the is-id flag and the database name; top_id is ordinal 0 with property id 1.
     */
    public static final Property<ComputerGraphicscardGame> top_id =
            new Property<>(__INSTANCE, 0, 1, long.class, "top_id", true, "top_id");
    /**
     * The entity's own int id is a plain column here, distinct from the key top_id.
     */
    public static final Property<ComputerGraphicscardGame> id =
            new Property<>(__INSTANCE, 1, 2, int.class, "id");
    public static final Property<ComputerGraphicscardGame> logo =
            new Property<>(__INSTANCE, 2, 3, String.class, "logo");
    public static final Property<ComputerGraphicscardGame> companyname =
            new Property<>(__INSTANCE, 3, 4, String.class, "companyname");
    public static final Property<ComputerGraphicscardGame> gametestitems =
            new Property<>(__INSTANCE, 4, 5, int.class, "gametestitems");
    public static final Property<ComputerGraphicscardGame> resolution =
            new Property<>(__INSTANCE, 5, 6, int.class, "resolution");
    public static final Property<ComputerGraphicscardGame> drawmass =
            new Property<>(__INSTANCE, 6, 7, int.class, "drawmass");
    public static final Property<ComputerGraphicscardGame> edition =
            new Property<>(__INSTANCE, 7, 8, int.class, "edition");
    public static final Property<ComputerGraphicscardGame> testplatform =
            new Property<>(__INSTANCE, 8, 9, String.class, "testplatform");
    public static final Property<ComputerGraphicscardGame> totalscore =
            new Property<>(__INSTANCE, 9, 10, double.class, "totalscore");
    public static final Property<ComputerGraphicscardGame> proname =
            new Property<>(__INSTANCE, 10, 11, String.class, "proname");
    public static final Property<ComputerGraphicscardGame> gameTestItemsName =
            new Property<>(__INSTANCE, 11, 12, String.class, "gameTestItemsName");
    public static final Property<ComputerGraphicscardGame> resolutionName =
            new Property<>(__INSTANCE, 12, 13, String.class, "resolutionName");
    public static final Property<ComputerGraphicscardGame> drawmassName =
            new Property<>(__INSTANCE, 13, 14, String.class, "drawmassName");
    public static final Property<ComputerGraphicscardGame> editionName =
            new Property<>(__INSTANCE, 14, 15, String.class, "editionName");

    /**
     * Lists every property in ordinal order from 0 to 14, so each entry's array index equals its
     * ordinal.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ComputerGraphicscardGame>[] __ALL_PROPERTIES = new Property[] {
            top_id,
            id,
            logo,
            companyname,
            gametestitems,
            resolution,
            drawmass,
            edition,
            testplatform,
            totalscore,
            proname,
            gameTestItemsName,
            resolutionName,
            drawmassName,
            editionName
    };

    public static final Property<ComputerGraphicscardGame> __ID_PROPERTY = top_id;

    @Override
    public Property<ComputerGraphicscardGame>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ComputerGraphicscardGame> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<ComputerGraphicscardGame> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * This method and getDbName return literals equal to __ENTITY_NAME and __DB_NAME; renaming the
     * entity means changing both places.
     */
    @Override
    public String getEntityName() {
        return "ComputerGraphicscardGame";
    }

    @Override
    public String getDbName() {
        return "ComputerGraphicscardGame";
    }

    @Override
    public int getEntityId() {
        return 4;
    }

    @Override
    public CursorFactory<ComputerGraphicscardGame> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * One shared instance, also read by ComputerGraphicscardGameCursor through its ID_GETTER.
     */
    @Internal
    final static ComputerGraphicscardGameIdGetter __ID_GETTER = new ComputerGraphicscardGameIdGetter();

    @Internal
    static final class ComputerGraphicscardGameIdGetter implements IdGetter<ComputerGraphicscardGame> {
        /**
         * Returns 0 for an entity that has not been put yet, since put writes the assigned key
         * back into top_id.
         */
        @Override
        public long getId(ComputerGraphicscardGame object) {
            return object.getTop_id();
        }
    }

    /**
     * The store gets this through getCursorFactory to create ComputerGraphicscardGameCursor
     * instances bound to a transaction.
     */
    public final static CursorFactory<ComputerGraphicscardGame> __CURSOR_FACTORY = new ComputerGraphicscardGameCursor.Factory();

    @Override
    public IdGetter<ComputerGraphicscardGame> getIdGetter() {
        return __ID_GETTER;
    }
}
