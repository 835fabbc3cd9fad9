/*
 * Describes the DeskCpu entity to ObjectBox: its database name, entity id 5, the entity class, a
 * cursor factory, an id getter and one Property per persisted field. Each Property pairs an
 * ordinal position with a property id, a Java type and a name, and DeskCpuCursor reads those ids
 * to place values when writing. top_id is the id property, and the interface methods at the bottom
 * just return the static values so the store can read this metadata through a single instance.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "DeskCpu". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DeskCpu_ implements EntityInfo<DeskCpu> {

    public static final String __DB_NAME = "DeskCpu";
    public static final int __ENTITY_ID = 5;
    public static final String __ENTITY_NAME = "DeskCpu";
    public static final Class<DeskCpu> __ENTITY_CLASS = DeskCpu.class;
    public static final CursorFactory<DeskCpu> __CURSOR_FACTORY = new DeskCpuCursor.Factory();
    @Internal
    static final DeskCpuIdGetter __ID_GETTER = new DeskCpuIdGetter();
    /**
     * Declared before the properties because static fields initialize in textual order; moved
     * below them, every Property would receive a null entity info.
     */
    public static final DeskCpu_ __INSTANCE = new DeskCpu_();
    /**
     * Ordinal 0 with property id 1; the extra true flag and db name mark top_id as the id
     * property, which __ID_PROPERTY and the id getter both rely on.
     */
    public static final Property<DeskCpu> top_id = new Property<>(__INSTANCE, 0, 1, long.class, "top_id", true, "top_id");
    /**
     * From here each property's id is its ordinal plus one, for example t3dmark_score has ordinal
     * 17 and id 18; top_id is long, id is int, the next four are strings and the remaining twelve
     * are doubles.
     */
    public static final Property<DeskCpu> id = new Property<>(__INSTANCE, 1, 2, int.class, "id");
    public static final Property<DeskCpu> name = new Property<>(__INSTANCE, 2, 3, String.class, "name");
    public static final Property<DeskCpu> longname = new Property<>(__INSTANCE, 3, 4, String.class, "longname");
    public static final Property<DeskCpu> logo = new Property<>(__INSTANCE, 4, 5, String.class, "logo");
    public static final Property<DeskCpu> companyname = new Property<>(__INSTANCE, 5, 6, String.class, "companyname");
    public static final Property<DeskCpu> zonghechengji = new Property<>(__INSTANCE, 6, 7, double.class, "zonghechengji");
    public static final Property<DeskCpu> superpi1m_singlescore = new Property<>(__INSTANCE, 7, 8, double.class, "superpi1m_singlescore");
    public static final Property<DeskCpu> wprime_m32score = new Property<>(__INSTANCE, 8, 9, double.class, "wprime_m32score");
    public static final Property<DeskCpu> wprime_m1024score = new Property<>(__INSTANCE, 9, 10, double.class, "wprime_m1024score");
    public static final Property<DeskCpu> cpuz_singlescore = new Property<>(__INSTANCE, 10, 11, double.class, "cpuz_singlescore");
    public static final Property<DeskCpu> cpuz_multiscore = new Property<>(__INSTANCE, 11, 12, double.class, "cpuz_multiscore");
    public static final Property<DeskCpu> cinebenchr15_singlescore = new Property<>(__INSTANCE, 12, 13, double.class, "cinebenchr15_singlescore");
    public static final Property<DeskCpu> cinebenchr15_multiscore = new Property<>(__INSTANCE, 13, 14, double.class, "cinebenchr15_multiscore");
    public static final Property<DeskCpu> passmark_singlescore = new Property<>(__INSTANCE, 14, 15, double.class, "passmark_singlescore");
    public static final Property<DeskCpu> passmark_allscore = new Property<>(__INSTANCE, 15, 16, double.class, "passmark_allscore");
    public static final Property<DeskCpu> fritchess_multiscore = new Property<>(__INSTANCE, 16, 17, double.class, "fritchess_multiscore");
    public static final Property<DeskCpu> t3dmark_score = new Property<>(__INSTANCE, 17, 18, double.class, "t3dmark_score");

    /**
     * Eighteen entries in ordinal order, so each property's position here equals the second
     * constructor argument it was built with.
     */
    public static final Property<DeskCpu>[] __ALL_PROPERTIES = new Property[]{
            top_id,
            id,
            name,
            longname,
            logo,
            companyname,
            zonghechengji,
            superpi1m_singlescore,
            wprime_m32score,
            wprime_m1024score,
            cpuz_singlescore,
            cpuz_multiscore,
            cinebenchr15_singlescore,
            cinebenchr15_multiscore,
            passmark_singlescore,
            passmark_allscore,
            fritchess_multiscore,
            t3dmark_score
    };
    public static final Property<DeskCpu> __ID_PROPERTY = top_id;

    @Override
    public Property<DeskCpu>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DeskCpu> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DeskCpu> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DeskCpu> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<DeskCpu> getEntityClass() {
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
    static final class DeskCpuIdGetter implements IdGetter<DeskCpu> {
        @Override
        public long getId(DeskCpu object) {
            return object.getTop_id();
        }
    }
}
