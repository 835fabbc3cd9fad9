/*
 * Describes the NewComment entity to ObjectBox: its names, entity ID 14, its 36 stored properties,
 * the cursor factory and the ID getter. Each Property constant records an ordinal, a property ID,
 * a Java type and a name. NewCommentCursor reads those IDs to key the values it writes, and the
 * same constants serve as query conditions. The EntityInfo getters return these statics or
 * matching literals, so the two must stay consistent.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "NewComment". Can be used for QueryBuilder and for referencing DB names.
 */
public final class NewComment_ implements EntityInfo<NewComment> {

    /**
     * The database name equals the entity name. getDbName and getEntityName return the same
     * literal rather than this field, so a rename has to change both.
     */
    public static final String __DB_NAME = "NewComment";

    /**
     * Must match getEntityId, which returns the literal 14 instead of this constant.
     */
    public static final int __ENTITY_ID = 14;

    public static final String __ENTITY_NAME = "NewComment";

    public static final Class<NewComment> __ENTITY_CLASS = NewComment.class;

    /**
     * Returned by getCursorFactory; it creates a NewCommentCursor for a given transaction and
     * native cursor handle.
     */
    public static final CursorFactory<NewComment> __CURSOR_FACTORY = new NewCommentCursor.Factory();

    /**
     * Also copied into NewCommentCursor.ID_GETTER, so the cursor and the metadata read IDs the
     * same way.
     */
    @Internal
    static final NewCommentIdGetter __ID_GETTER = new NewCommentIdGetter();

    /**
     * Must be declared before any Property constant. Static fields initialize in textual order,
     * and each Property is built with __INSTANCE, which would still be null if this line came
     * later.
     */
    public static final NewComment_ __INSTANCE = new NewComment_();

    /**
     * Use in query conditions as
     * {@linkplain io.objectbox.query.QueryBuilder#equal(Property, long) q.equal(NewComment_.id, someValue)}.
     */
    public static final Property<NewComment> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * From here on the constructor arguments are owner, ordinal, property ID, Java type and name.
     * Only id above passes the extra true flag that marks it as the ID property, along with an
     * explicit database name.
     */
    public static final Property<NewComment> titleid =
            new Property<>(__INSTANCE, 1, 2, int.class, "titleid");

    public static final Property<NewComment> revertid =
            new Property<>(__INSTANCE, 2, 3, int.class, "revertid");

    public static final Property<NewComment> userid =
            new Property<>(__INSTANCE, 3, 4, int.class, "userid");

    public static final Property<NewComment> support =
            new Property<>(__INSTANCE, 4, 5, int.class, "support");

    public static final Property<NewComment> oppose =
            new Property<>(__INSTANCE, 5, 6, int.class, "oppose");

    public static final Property<NewComment> floor =
            new Property<>(__INSTANCE, 6, 7, int.class, "floor");

    /**
     * Strings are nullable; NewCommentCursor writes them only when they are non-null, while the
     * int properties are always written.
     */
    public static final Property<NewComment> content =
            new Property<>(__INSTANCE, 7, 8, String.class, "content");

    public static final Property<NewComment> postdate =
            new Property<>(__INSTANCE, 8, 9, String.class, "postdate");

    public static final Property<NewComment> ipadd =
            new Property<>(__INSTANCE, 9, 10, String.class, "ipadd");

    public static final Property<NewComment> ipaddcity =
            new Property<>(__INSTANCE, 10, 11, String.class, "ipaddcity");

    public static final Property<NewComment> cfrom =
            new Property<>(__INSTANCE, 11, 12, String.class, "cfrom");

    public static final Property<NewComment> city =
            new Property<>(__INSTANCE, 12, 13, String.class, "city");

    public static final Property<NewComment> model =
            new Property<>(__INSTANCE, 13, 14, String.class, "model");

    public static final Property<NewComment> username =
            new Property<>(__INSTANCE, 14, 15, String.class, "username");

    public static final Property<NewComment> ausername =
            new Property<>(__INSTANCE, 15, 16, String.class, "ausername");

    public static final Property<NewComment> replycount =
            new Property<>(__INSTANCE, 16, 17, int.class, "replycount");

    public static final Property<NewComment> rcontent =
            new Property<>(__INSTANCE, 17, 18, String.class, "rcontent");

    public static final Property<NewComment> rusername =
            new Property<>(__INSTANCE, 18, 19, String.class, "rusername");

    public static final Property<NewComment> rausername =
            new Property<>(__INSTANCE, 19, 20, String.class, "rausername");

    public static final Property<NewComment> userlevel =
            new Property<>(__INSTANCE, 20, 21, String.class, "userlevel");

    /**
     * NewCommentCursor writes booleans as 1 or 0 in a long slot.
     */
    public static final Property<NewComment> isVote =
            new Property<>(__INSTANCE, 21, 22, boolean.class, "isVote");

    public static final Property<NewComment> isOppote =
            new Property<>(__INSTANCE, 22, 23, boolean.class, "isOppote");

    /**
     * Ordinals stay consecutive but IDs do not. itemType jumps to 25, and no property uses ID 24
     * or 33, so IDs cannot be derived from ordinals.
     */
    public static final Property<NewComment> itemType =
            new Property<>(__INSTANCE, 23, 25, int.class, "itemType");

    public static final Property<NewComment> ripadd =
            new Property<>(__INSTANCE, 24, 26, String.class, "ripadd");

    public static final Property<NewComment> ruserid =
            new Property<>(__INSTANCE, 25, 27, int.class, "ruserid");

    public static final Property<NewComment> rpostdate =
            new Property<>(__INSTANCE, 26, 28, String.class, "rpostdate");

    /**
     * bwimg has ordinal 27 but ID 31, higher than IDs 29 and 30 of istop and ispass that follow
     * it. The ID, not the declaration order, identifies the stored field.
     */
    public static final Property<NewComment> bwimg =
            new Property<>(__INSTANCE, 27, 31, String.class, "bwimg");

    public static final Property<NewComment> istop =
            new Property<>(__INSTANCE, 28, 29, int.class, "istop");

    public static final Property<NewComment> ispass =
            new Property<>(__INSTANCE, 29, 30, int.class, "ispass");

    public static final Property<NewComment> login_user_id =
            new Property<>(__INSTANCE, 30, 32, int.class, "login_user_id");

    public static final Property<NewComment> type =
            new Property<>(__INSTANCE, 31, 34, int.class, "type");

    public static final Property<NewComment> simtitle =
            new Property<>(__INSTANCE, 32, 35, String.class, "simtitle");

    public static final Property<NewComment> rcount =
            new Property<>(__INSTANCE, 33, 36, int.class, "rcount");

    public static final Property<NewComment> revertcontent =
            new Property<>(__INSTANCE, 34, 37, String.class, "revertcontent");

    /**
     * The only array-typed property; NewCommentCursor writes it with a separate string-array call
     * at the start of each put.
     */
    public static final Property<NewComment> piclist =
            new Property<>(__INSTANCE, 35, 38, String[].class, "piclist");

    /**
     * Each entry's index equals its ordinal, from id at 0 through piclist at 35. The array must
     * also come after the Property constants, since otherwise static initialization would store
     * nulls in it.
     */
    @SuppressWarnings("unchecked")
    public static final Property<NewComment>[] __ALL_PROPERTIES = new Property[]{
            id,
            titleid,
            revertid,
            userid,
            support,
            oppose,
            floor,
            content,
            postdate,
            ipadd,
            ipaddcity,
            cfrom,
            city,
            model,
            username,
            ausername,
            replycount,
            rcontent,
            rusername,
            rausername,
            userlevel,
            isVote,
            isOppote,
            itemType,
            ripadd,
            ruserid,
            rpostdate,
            bwimg,
            istop,
            ispass,
            login_user_id,
            type,
            simtitle,
            rcount,
            revertcontent,
            piclist
    };

    /**
     * The ID property is id, ordinal 0, and it is the only one built with the ID flag.
     */
    public static final Property<NewComment> __ID_PROPERTY = id;

    @SuppressWarnings("unchecked")
    public Property<NewComment>[] getAllProperties() {
        // Returns the shared array itself, not a copy, so any change a caller makes to it changes
        // the metadata everywhere.
        return __ALL_PROPERTIES;
    }

    public Property<NewComment> getIdProperty() {
        return __ID_PROPERTY;
    }

    public String getEntityName() {
        return "NewComment";
    }

    public String getDbName() {
        return "NewComment";
    }

    public Class<NewComment> getEntityClass() {
        return __ENTITY_CLASS;
    }

    public int getEntityId() {
        return 14;
    }

    public CursorFactory<NewComment> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    public IdGetter<NewComment> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    static final class NewCommentIdGetter implements IdGetter<NewComment> {
        public long getId(NewComment object) {
            return object.getId();
        }
    }
}
