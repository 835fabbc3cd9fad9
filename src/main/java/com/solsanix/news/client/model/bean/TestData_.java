/*
 * Metadata ObjectBox uses to store TestData: entity id 20, a long id and four string properties,
 * the id getter and the cursor factory. Static fields initialize from top to bottom, so __INSTANCE
 * is built before the Property fields that pass it in. The getters only return these statics, and
 * TestDataCursor reads each property's id from here.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class TestData_ implements EntityInfo<TestData> {
    public static final String __ENTITY_NAME = "TestData";
    public static final String __DB_NAME = "TestData";
    public static final int __ENTITY_ID = 20;
    public static final Class<TestData> __ENTITY_CLASS = TestData.class;
    public static final CursorFactory<TestData> __CURSOR_FACTORY = new TestDataCursor.Factory();
    @Internal
    static final TestDataIdGetter __ID_GETTER = new TestDataIdGetter();
    public static final TestData_ __INSTANCE = new TestData_();

    /**
     * Position 0 with model id 1; true marks it as the id property.
     */
    public static final Property<TestData> id =
            new Property<>(__INSTANCE, 0, 1, Long.TYPE, "id",
                    true, "id");
    /**
     * Each model id here is its position plus one; url, for example, is at position 4 with id 5.
     */
    public static final Property<TestData> title = new Property<>(__INSTANCE, 1, 2, String.class, "title");
    public static final Property<TestData> tag = new Property<>(__INSTANCE, 2, 3, String.class, "tag");
    public static final Property<TestData> pic = new Property<>(__INSTANCE, 3, 4, String.class, "pic");
    public static final Property<TestData> url = new Property<>(__INSTANCE, 4, 5, String.class, "url");

    /**
     * The array order matches each property's position argument.
     */
    @SuppressWarnings("unchecked")
    public static final Property<TestData>[] __ALL_PROPERTIES = new Property[]{
            id,
            title,
            tag,
            pic,
            url
    };

    public static final Property<TestData> __ID_PROPERTY = id;

    @Override
    public Property<TestData>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<TestData> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TestData> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TestData> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<TestData> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    /**
     * Returns the entity's own id field; TestDataCursor.getId calls it.
     */
    @Internal
    static final class TestDataIdGetter implements IdGetter<TestData> {
        @Override
        public long getId(TestData object) {
            return object.getId();
        }
    }
}
