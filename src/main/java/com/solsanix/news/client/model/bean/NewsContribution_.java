/*
 * Describes the NewsContribution entity to ObjectBox: its stored name, its numeric entity id, six
 * persisted properties with their ordinals and property ids, a factory for NewsContributionCursor
 * instances, and an id getter. The EntityInfo methods at the bottom just return these static
 * fields. Declaration order matters here, because the Property fields pass __INSTANCE as their
 * owner while the class is being initialised.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class NewsContribution_ implements EntityInfo<NewsContribution> {

    public static final String __DB_NAME = "NewsContribution";

    /**
     * Numeric id of this entity in the store's model, returned by getEntityId.
     */
    public static final int __ENTITY_ID = 17;

    public static final String __ENTITY_NAME = "NewsContribution";

    public static final Class<NewsContribution> __ENTITY_CLASS = NewsContribution.class;

    /**
     * Creates the cursors the store uses to read and write this entity; handed out by
     * getCursorFactory.
     */
    public static final CursorFactory<NewsContribution> __CURSOR_FACTORY = new NewsContributionCursor.Factory();

    @Internal
    static final NewsContributionIdGetter __ID_GETTER = new NewsContributionIdGetter();

    /**
     * Must stay above the Property fields: static initialisers run top to bottom, so moving this
     * below them would pass null as each property's owner.
     */
    public final static NewsContribution_ __INSTANCE = new NewsContribution_();

    /**
     * Arguments are owner, ordinal 0, property id 1, Java type, name, the id flag set to true, and
     * the column name. This is the only property flagged as the id, and __ID_PROPERTY points at
     * it.
     */
    public static final Property<NewsContribution> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Each remaining property has an ordinal one less than its property id, for example title has
     * ordinal 1 and id 2. The five-argument form does not flag it as the id.
     */
    public static final Property<NewsContribution> title = new Property<>(__INSTANCE, 1, 2, String.class, "title");

    public static final Property<NewsContribution> top_pic = new Property<>(__INSTANCE, 2, 3, String.class, "top_pic");

    public static final Property<NewsContribution> content = new Property<>(__INSTANCE, 3, 4, String.class, "content");

    public static final Property<NewsContribution> tagstr = new Property<>(__INSTANCE, 4, 5, String.class, "tagstr");

    public static final Property<NewsContribution> tagstrname = new Property<>(__INSTANCE, 5, 6, String.class, "tagstrname");

    /**
     * Listed in ordinal order, so index n holds the property with ordinal n. The warning is
     * suppressed because a raw Property array is assigned to a generic array type.
     */
    @SuppressWarnings("unchecked")
    public static final Property<NewsContribution>[] __ALL_PROPERTIES = new Property[]{
            id,
            title,
            top_pic,
            content,
            tagstr,
            tagstrname
    };

    public static final Property<NewsContribution> __ID_PROPERTY = id;

    @Override
    public Property<NewsContribution>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<NewsContribution> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<NewsContribution> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<NewsContribution> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<NewsContribution> getEntityClass() {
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

    /**
     * Reads the key straight from the entity's own getId, so the object passed in must be
     * non-null.
     */
    @Internal
    static final class NewsContributionIdGetter implements IdGetter<NewsContribution> {
        @Override
        public long getId(NewsContribution object) {
            return object.getId();
        }
    }

}
