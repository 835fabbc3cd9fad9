/*
 * Describes the ExposeNews entity to ObjectBox with entity id 22 and two long properties, id and
 * time, and supplies the cursor factory and id getter the store uses. The interface methods return
 * these static values unchanged.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "ExposeNews". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ExposeNews_ implements EntityInfo<ExposeNews> {

    public static final String __DB_NAME = "ExposeNews";
    public static final int __ENTITY_ID = 22;
    public static final String __ENTITY_NAME = "ExposeNews";
    public static final Class<ExposeNews> __ENTITY_CLASS = ExposeNews.class;
    public static final CursorFactory<ExposeNews> __CURSOR_FACTORY = new ExposeNewsCursor.Factory();
    @Internal
    static final ExposeNewsIdGetter __ID_GETTER = new ExposeNewsIdGetter();
    /**
     * Must precede id and time, since static fields initialize in textual order and both
     * properties take this instance.
     */
    public static final ExposeNews_ __INSTANCE = new ExposeNews_();
    /**
     * Ordinal 0 with property id 1, marked as the id property by the true flag; time follows as
     * ordinal 1 with id 2.
     */
    public static final Property<ExposeNews> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<ExposeNews> time = new Property<>(__INSTANCE, 1, 2, long.class, "time");

    /**
     * Order matches the ordinals, so position in this array equals each property's ordinal.
     */
    public static final Property<ExposeNews>[] __ALL_PROPERTIES = new Property[]{
            id,
            time
    };
    public static final Property<ExposeNews> __ID_PROPERTY = id;

    @Override
    public Property<ExposeNews>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<ExposeNews> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ExposeNews> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ExposeNews> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<ExposeNews> getEntityClass() {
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
    static final class ExposeNewsIdGetter implements IdGetter<ExposeNews> {
        @Override
        public long getId(ExposeNews object) {
            // Reads the public id field, the same field that put writes the assigned id into.
            return object.id;
        }
    }
}
