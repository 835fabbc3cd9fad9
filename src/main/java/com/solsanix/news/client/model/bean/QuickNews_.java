/*
 * Describes the QuickNews entity to ObjectBox: its name, entity id 26, each stored property with
 * its position and model id, which property is the id, and how to get the id and a cursor. Static
 * fields initialize from top to bottom, and every Property passes __INSTANCE, so __INSTANCE has to
 * be declared above them or they would receive null. The getters only return these statics, and
 * QuickNewsCursor reads its property ids from here.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class QuickNews_ implements EntityInfo<QuickNews> {
    public static final String __ENTITY_NAME = "QuickNews";
    public static final String __DB_NAME = "QuickNews";
    public static final int __ENTITY_ID = 26;
    public static final Class<QuickNews> __ENTITY_CLASS = QuickNews.class;
    public static final CursorFactory<QuickNews> __CURSOR_FACTORY = new QuickNewsCursor.Factory();
    @Internal
    static final QuickNewsIdGetter __ID_GETTER = new QuickNewsIdGetter();
    public static final QuickNews_ __INSTANCE = new QuickNews_();

    /**
     * The second and third arguments are the position in __ALL_PROPERTIES and the model id; true
     * marks article_id, a long, as the id property.
     */
    public static final Property<QuickNews> article_id =
            new Property<>(__INSTANCE, 0, 1, Long.TYPE, "article_id",
                    true, "article_id");
    public static final Property<QuickNews> AItitle = new Property<>(__INSTANCE, 1, 2, String.class, "AItitle");
    /**
     * Model ids do not follow positions: title sits at position 2 with id 24, and ids 12 and 18
     * appear nowhere, so code must use the id field rather than the position.
     */
    public static final Property<QuickNews> title = new Property<>(__INSTANCE, 2, 24, String.class, "title");
    public static final Property<QuickNews> addtime = new Property<>(__INSTANCE, 3, 3, String.class, "addtime");
    public static final Property<QuickNews> aicontent = new Property<>(__INSTANCE, 4, 4, String.class, "aicontent");
    public static final Property<QuickNews> posttime = new Property<>(__INSTANCE, 5, 5, String.class, "posttime");
    public static final Property<QuickNews> nokkj = new Property<>(__INSTANCE, 6, 6, Integer.TYPE, "nokkj");

    public static final Property<QuickNews> source = new Property<>(__INSTANCE, 7, 7, Integer.TYPE, "source");
    public static final Property<QuickNews> sourceName = new Property<>(__INSTANCE, 8, 8, String.class, "sourceName");
    public static final Property<QuickNews> PageUrl = new Property<>(__INSTANCE, 9, 9, String.class, "PageUrl");

    public static final Property<QuickNews> ispass = new Property<>(__INSTANCE, 10, 10, Integer.TYPE, "ispass");
    public static final Property<QuickNews> review_count = new Property<>(__INSTANCE, 11, 11, Integer.TYPE, "review_count");
    public static final Property<QuickNews> bury_count = new Property<>(__INSTANCE, 12, 13, Integer.TYPE, "bury_count");

    public static final Property<QuickNews> goodnums = new Property<>(__INSTANCE, 13, 14, Integer.TYPE, "goodnums");
    public static final Property<QuickNews> collectcount = new Property<>(__INSTANCE, 14, 15, Integer.TYPE, "collectcount");
    public static final Property<QuickNews> recount = new Property<>(__INSTANCE, 15, 16, Integer.TYPE, "recount");
    public static final Property<QuickNews> sharecount = new Property<>(__INSTANCE, 16, 17, Integer.TYPE, "sharecount");
    /**
     * Position 17 but model id 26, out of sequence with its neighbours 19 and 20.
     */
    public static final Property<QuickNews> is_goodnums = new Property<>(__INSTANCE, 17, 26, Integer.TYPE, "is_goodnums");
    public static final Property<QuickNews> is_bury = new Property<>(__INSTANCE, 18, 19, Integer.TYPE, "is_bury");
    public static final Property<QuickNews> is_comment = new Property<>(__INSTANCE, 19, 20, Integer.TYPE, "is_comment");
    public static final Property<QuickNews> is_repin = new Property<>(__INSTANCE, 20, 21, Integer.TYPE, "is_repin");
    public static final Property<QuickNews> is_share = new Property<>(__INSTANCE, 21, 22, Integer.TYPE, "is_share");
    public static final Property<QuickNews> pub_time = new Property<>(__INSTANCE, 22, 23, Long.TYPE, "pub_time");
    public static final Property<QuickNews> isRead = new Property<>(__INSTANCE, 23, 25, Integer.TYPE, "isRead");

    /**
     * Entry n here has position n in its constructor, so the array order and the position
     * arguments must change together.
     */
    @SuppressWarnings("unchecked")
    public static final Property<QuickNews>[] __ALL_PROPERTIES = new Property[]{
            article_id,
            AItitle,
            title,
            addtime,
            aicontent,
            posttime,
            nokkj,
            source,
            sourceName,
            PageUrl,
            ispass,
            review_count,
            bury_count,
            goodnums,
            collectcount,
            recount,
            sharecount,
            is_goodnums,
            is_bury,
            is_comment,
            is_repin,
            is_share,
            pub_time,
            isRead
    };

    /**
     * article_id is both the first listed property and the object id.
     */
    public static final Property<QuickNews> __ID_PROPERTY = article_id;

    @Override
    public Property<QuickNews>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<QuickNews> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<QuickNews> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<QuickNews> getCursorFactory() {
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
    public Class<QuickNews> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Internal
    static final class QuickNewsIdGetter implements IdGetter<QuickNews> {
        @Override
        public long getId(QuickNews object) {
            return object.getArticle_id();
        }
    }
}
