/*
 * Describes the Mobilecpu_geekbench entity's schema to ObjectBox. It holds the box name, the
 * entity id, a typed Property for each of its fourteen stored fields, the factory that builds
 * write cursors, and an id getter. Every member is a static constant built once when the class
 * loads, and the EntityInfo methods just hand them back. The store finds the cursor and id
 * property through the single __INSTANCE, and query code can name fields such as
 * Mobilecpu_geekbench_.name.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class Mobilecpu_geekbench_ implements EntityInfo<Mobilecpu_geekbench> {

    public static final String __DB_NAME = "Mobilecpu_geekbench";
    /**
     * Entity id 7 differs from the 8 used by Mobilecpu_gfxbench_.
     */
    public static final int __ENTITY_ID = 7;
    public static final String __ENTITY_NAME = "Mobilecpu_geekbench";
    public static final Class<Mobilecpu_geekbench> __ENTITY_CLASS = Mobilecpu_geekbench.class;
    public static final CursorFactory<Mobilecpu_geekbench> __CURSOR_FACTORY = new Mobilecpu_geekbenchCursor.Factory();
    @Internal
    static final Mobilecpu_geekbenchIdGetter __ID_GETTER = new Mobilecpu_geekbenchIdGetter();
    /**
     * Created before the Property fields below because each of them takes __INSTANCE as its owner.
     * Static fields initialise in textual order, so declaring this later would hand them null.
     */
    public static final Mobilecpu_geekbench_ __INSTANCE = new Mobilecpu_geekbench_();

    /**
     * The arguments are owner, ordinal (its position in __ALL_PROPERTIES), property id, Java type
     * and name. The extra true marks this as the id property, and the last string is its database
     * name. For example, name has ordinal 1 and id 2.
     */
    public static final Property<Mobilecpu_geekbench> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<Mobilecpu_geekbench> name = new Property<>(__INSTANCE, 1, 2, String.class, "name");
    public static final Property<Mobilecpu_geekbench> singlescore = new Property<>(__INSTANCE, 2, 3, int.class, "singlescore");
    public static final Property<Mobilecpu_geekbench> singleScoreLink = new Property<>(__INSTANCE, 3, 4, String.class, "singleScoreLink");
    public static final Property<Mobilecpu_geekbench> doublescore = new Property<>(__INSTANCE, 4, 5, int.class, "doublescore");
    public static final Property<Mobilecpu_geekbench> doubleScoreLink = new Property<>(__INSTANCE, 5, 6, String.class, "doubleScoreLink");
    public static final Property<Mobilecpu_geekbench> logo = new Property<>(__INSTANCE, 6, 7, String.class, "logo");
    public static final Property<Mobilecpu_geekbench> companyname = new Property<>(__INSTANCE, 7, 8, String.class, "companyname");
    public static final Property<Mobilecpu_geekbench> addUser = new Property<>(__INSTANCE, 8, 9, String.class, "addUser");
    public static final Property<Mobilecpu_geekbench> addtime = new Property<>(__INSTANCE, 9, 10, String.class, "addtime");
    public static final Property<Mobilecpu_geekbench> mobiletype = new Property<>(__INSTANCE, 10, 11, String.class, "mobiletype");
    public static final Property<Mobilecpu_geekbench> mobilename = new Property<>(__INSTANCE, 11, 12, String.class, "mobilename");
    public static final Property<Mobilecpu_geekbench> mobilecompany = new Property<>(__INSTANCE, 12, 13, String.class, "mobilecompany");
    public static final Property<Mobilecpu_geekbench> sourceurl = new Property<>(__INSTANCE, 13, 14, String.class, "sourceurl");

    /**
     * Listed in ordinal order, so __ALL_PROPERTIES[k] has ordinal k, from 0 for id to 13 for
     * sourceurl.
     */
    public static final Property<Mobilecpu_geekbench>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            singlescore,
            singleScoreLink,
            doublescore,
            doubleScoreLink,
            logo,
            companyname,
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
    public static final Property<Mobilecpu_geekbench> __ID_PROPERTY = id;

    @Override
    public Property<Mobilecpu_geekbench>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Mobilecpu_geekbench> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Mobilecpu_geekbench> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Mobilecpu_geekbench> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Mobilecpu_geekbench> getEntityClass() {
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
    static final class Mobilecpu_geekbenchIdGetter implements IdGetter<Mobilecpu_geekbench> {
        @Override
        public long getId(Mobilecpu_geekbench object) {
            return object.getId();
        }
    }

}
