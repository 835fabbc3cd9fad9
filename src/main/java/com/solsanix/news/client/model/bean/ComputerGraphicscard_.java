/*
 * Describes the ComputerGraphicscard entity to ObjectBox: entity id 3, nine Properties, top_id as
 * the key, an id getter and a cursor factory. It follows the same layout as
 * ComputerGraphicscardGame_, but has a single int code, testtool, with its name where the game
 * entity has four code and name pairs. The Properties need __INSTANCE, so the declaration order of
 * the static fields matters.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class ComputerGraphicscard_ implements EntityInfo<ComputerGraphicscard> {

    public static final String __DB_NAME = "ComputerGraphicscard";
    /**
     * getEntityId returns the literal 3 instead of this constant; the two must be changed together
     * and must match the store's model.
     */
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "ComputerGraphicscard";
    public static final Class<ComputerGraphicscard> __ENTITY_CLASS = ComputerGraphicscard.class;

    // Leave INSTANCE and static fields above other static fields or you'll get NPEs.
    public static final ComputerGraphicscard_ __INSTANCE = new ComputerGraphicscard_();

    /**
     * Key property: ordinal 0 and property id 1, flagged as the id, with database name top_id.
     */
    public static final Property<ComputerGraphicscard> top_id =
            new Property<>(__INSTANCE, 0, 1, long.class, "top_id",true, "top_id");
    public static final Property<ComputerGraphicscard> id =
            new Property<>(__INSTANCE, 1, 2, int.class, "id");
    public static final Property<ComputerGraphicscard> logo =
            new Property<>(__INSTANCE, 2, 3, String.class, "logo");
    public static final Property<ComputerGraphicscard> companyname =
            new Property<>(__INSTANCE, 3, 4, String.class, "companyname");
    /**
     * Int code; its display text is kept separately in testtoolName, which has property id 9.
     */
    public static final Property<ComputerGraphicscard> testtool =
            new Property<>(__INSTANCE, 4, 5, int.class, "testtool");
    public static final Property<ComputerGraphicscard> testplatform =
            new Property<>(__INSTANCE, 5, 6, String.class, "testplatform");
    public static final Property<ComputerGraphicscard> totalscore =
            new Property<>(__INSTANCE, 6, 7, double.class, "totalscore");
    public static final Property<ComputerGraphicscard> proname =
            new Property<>(__INSTANCE, 7, 8, String.class, "proname");
    public static final Property<ComputerGraphicscard> testtoolName =
            new Property<>(__INSTANCE, 8, 9, String.class, "testtoolName");

    /**
     * Nine entries in ordinal order 0 to 8, so each property's index equals its ordinal.
     */
    @SuppressWarnings("unchecked")
    public static final Property<ComputerGraphicscard>[] __ALL_PROPERTIES = new Property[] {
            top_id,
            id,
            logo,
            companyname,
            testtool,
            testplatform,
            totalscore,
            proname,
            testtoolName
    };

    public static final Property<ComputerGraphicscard> __ID_PROPERTY = top_id;
    @Override
    public Property<ComputerGraphicscard>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ComputerGraphicscard> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public Class<ComputerGraphicscard> getEntityClass() {
        return __ENTITY_CLASS;
    }

    /**
     * Returns literals that match __ENTITY_NAME and __DB_NAME rather than reading those constants.
     */
    @Override
    public String getEntityName() {
        return "ComputerGraphicscard";
    }

    @Override
    public String getDbName() {
        return "ComputerGraphicscard";
    }

    @Override
    public int getEntityId() {
        return 3;
    }

    @Override
    public CursorFactory<ComputerGraphicscard> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Internal
    final static ComputerGraphicscardIdGetter __ID_GETTER = new ComputerGraphicscardIdGetter();

    @Internal
    static final class ComputerGraphicscardIdGetter implements IdGetter<ComputerGraphicscard> {
        /**
         * Key reader the store reaches through getIdGetter to tell which row an object belongs to;
         * 0 means the object was never stored.
         */
        @Override
        public long getId(ComputerGraphicscard object) {
            return object.getTop_id();
        }
    }

    /**
     * The factory class comes from ComputerGraphicscardCursor; the store obtains it through
     * getCursorFactory.
     */
    public final static CursorFactory<ComputerGraphicscard> __CURSOR_FACTORY = new ComputerGraphicscardCursor.Factory();

    @Override
    public IdGetter<ComputerGraphicscard> getIdGetter() {
        return __ID_GETTER;
    }
}
