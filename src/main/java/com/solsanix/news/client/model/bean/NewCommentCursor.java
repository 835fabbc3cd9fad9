/*
 * Writes NewComment objects into an ObjectBox store by turning each entity into a sequence of
 * native collect calls keyed by property IDs. The static __ID_ constants cache the property IDs
 * published by NewComment_. put() pairs each ID with the value read from the entity's getters and
 * hands the pairs to the native cursor in groups. ObjectBox gets instances through the nested
 * Factory, which NewComment_ exposes as its cursor factory, so each cursor is bound to one
 * transaction and one native cursor handle.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "NewComment".
 */
public final class NewCommentCursor extends Cursor<NewComment> {
    /**
     * Shared with NewComment_, so the cursor and the entity metadata read IDs through the same
     * getter; getId below only delegates to it.
     */
    private static final NewComment_.NewCommentIdGetter ID_GETTER = NewComment_.__ID_GETTER;

    /**
     * Each constant holds a property's ID, the third Property constructor argument, not its
     * ordinal. For example, itemType has ordinal 23 but ID 25, and bwimg has ordinal 27 but ID 31,
     * so these values cannot be replaced by positions.
     */
    private final static int __ID_titleid = NewComment_.titleid.id;
    private final static int __ID_revertid = NewComment_.revertid.id;
    private final static int __ID_userid = NewComment_.userid.id;
    private final static int __ID_support = NewComment_.support.id;
    private final static int __ID_oppose = NewComment_.oppose.id;
    private final static int __ID_floor = NewComment_.floor.id;
    private final static int __ID_content = NewComment_.content.id;
    private final static int __ID_postdate = NewComment_.postdate.id;
    private final static int __ID_ipadd = NewComment_.ipadd.id;
    private final static int __ID_ipaddcity = NewComment_.ipaddcity.id;
    private final static int __ID_cfrom = NewComment_.cfrom.id;
    private final static int __ID_city = NewComment_.city.id;
    private final static int __ID_model = NewComment_.model.id;
    private final static int __ID_username = NewComment_.username.id;
    private final static int __ID_ausername = NewComment_.ausername.id;
    private final static int __ID_replycount = NewComment_.replycount.id;
    private final static int __ID_rcontent = NewComment_.rcontent.id;
    private final static int __ID_rusername = NewComment_.rusername.id;
    private final static int __ID_rausername = NewComment_.rausername.id;
    private final static int __ID_userlevel = NewComment_.userlevel.id;
    private final static int __ID_isVote = NewComment_.isVote.id;
    private final static int __ID_isOppote = NewComment_.isOppote.id;
    private final static int __ID_itemType = NewComment_.itemType.id;
    private final static int __ID_ripadd = NewComment_.ripadd.id;
    private final static int __ID_ruserid = NewComment_.ruserid.id;
    private final static int __ID_rpostdate = NewComment_.rpostdate.id;
    private final static int __ID_bwimg = NewComment_.bwimg.id;
    private final static int __ID_istop = NewComment_.istop.id;
    private final static int __ID_ispass = NewComment_.ispass.id;
    private final static int __ID_login_user_id = NewComment_.login_user_id.id;
    private final static int __ID_type = NewComment_.type.id;
    private final static int __ID_simtitle = NewComment_.simtitle.id;
    private final static int __ID_rcount = NewComment_.rcount.id;
    private final static int __ID_revertcontent = NewComment_.revertcontent.id;
    private final static int __ID_piclist = NewComment_.piclist.id;

    @Override
    public final long getId(NewComment entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database and sets the resulting ID on the object.
     *
     * @return The ID of the inserted entity
     */
    @Override
    public final long put(NewComment entity) {
        // Each nullable value is paired with its property ID, or with 0 when it is null. An ID of
        // 0 marks the slot as unused, so a null string is not written to the record.
        String content = entity.getContent();
        int __id7 = content != null ? __ID_content : 0;
        String postdate = entity.getPostdate();
        int __id8 = postdate != null ? __ID_postdate : 0;
        String ipadd = entity.getIpadd();
        int __id9 = ipadd != null ? __ID_ipadd : 0;
        String ipaddcity = entity.getIpaddcity();
        int __id10 = ipaddcity != null ? __ID_ipaddcity : 0;
        String cfrom = entity.getCfrom();
        int __id11 = cfrom != null ? __ID_cfrom : 0;
        String city = entity.getCity();
        int __id12 = city != null ? __ID_city : 0;
        String model = entity.getModel();
        int __id13 = model != null ? __ID_model : 0;
        String username = entity.getUsername();
        int __id14 = username != null ? __ID_username : 0;
        String ausername = entity.getAusername();
        int __id15 = ausername != null ? __ID_ausername : 0;
        String rcontent = entity.getRcontent();
        int __id18 = rcontent != null ? __ID_rcontent : 0;
        String rusername = entity.getRusername();
        int __id19 = rusername != null ? __ID_rusername : 0;
        String rausername = entity.getRausername();
        int __id20 = rausername != null ? __ID_rausername : 0;
        String userlevel = entity.getUserlevel();
        int __id21 = userlevel != null ? __ID_userlevel : 0;
        String ripadd = entity.getRipadd();
        int __id26 = ripadd != null ? __ID_ripadd : 0;
        String rpostdate = entity.getRpostdate();
        int __id28 = rpostdate != null ? __ID_rpostdate : 0;
        String bwimg = entity.getBwimg();
        int __id31 = bwimg != null ? __ID_bwimg : 0;
        String simtitle = entity.getSimtitle();
        int __id35 = simtitle != null ? __ID_simtitle : 0;
        String revertcontent = entity.getRevertcontent();
        int __id37 = revertcontent != null ? __ID_revertcontent : 0;
        // The picture list follows the same rule: a null array gets ID 0 and is not written.
        String[] piclist = entity.getPiclist();
        int __id38 = piclist != null ? __ID_piclist : 0;

        // These calls build one record. The first passes flag 1 to open it, the middle ones pass
        // 0, and the last passes flag 2 together with the entity ID. Their order must therefore be
        // kept, with this string-array call first and collect004000 last.
        collectStringArray(cursor, 0, 1, __id38, piclist);
        // Strings go four per call; content through bwimg fill these four calls, which leaves
        // simtitle and revertcontent for the mixed call below.
        collect400000(cursor, 0, 0, __id7, content, __id8, postdate, __id9, ipadd,
                __id10, ipaddcity);
        collect400000(cursor, 0, 0, __id11, cfrom, __id12, city, __id13, model,
                __id14, username);
        collect400000(cursor, 0, 0, __id15, ausername, __id18, rcontent, __id19, rusername,
                __id20, rausername);
        collect400000(cursor, 0, 0, __id21, userlevel, __id26, ripadd, __id28, rpostdate,
                __id31, bwimg);
        // This mixed call takes the last two strings and sets the remaining string and byte-array
        // slots to 0/null. It writes six int properties; the trailing zero pairs are unused
        // numeric slots.
        collect313311(cursor, 0, 0, __id35, simtitle, __id37, revertcontent, 0, null, 0, null,
                __ID_titleid, entity.getTitleid(), __ID_revertid, entity.getRevertid(), __ID_userid, entity.getUserid(), __ID_support, entity.getSupport(), __ID_oppose, entity.getOppose(), __ID_floor, entity.getFloor(), 0, 0, 0, 0);
        // Carries no strings, only the other six int properties, so every int field is written on
        // each put whatever its value, including 0.
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null,
                __ID_replycount, entity.getReplycount(), __ID_itemType, entity.getItemType(), __ID_ruserid, entity.getRuserid(), __ID_istop, entity.getIstop(), __ID_ispass, entity.getIspass(), __ID_login_user_id, entity.getLogin_user_id(), 0, 0, 0, 0);
        // Booleans are stored as 1 or 0. The call returns the ID under which the record was
        // stored; an entity whose getId() is 0 is inserted as new and receives a newly assigned
        // ID.
        long __id2 = collect004000(cursor, entity.getId(), 2,
                        __ID_type, entity.getType(), __ID_rcount, entity.getRcount(), __ID_isVote, entity.isVote() ? 1 : 0, __ID_isOppote, entity.isOppote() ? 1 : 0);
        // Writing the ID back lets a later put of the same object update that record instead of
        // inserting another.
        entity.setId(__id2);
        return __id2;
    }

    /**
     * Binds the cursor to a transaction and a native handle and registers NewComment_.__INSTANCE
     * as its entity metadata; Factory calls this constructor.
     */
    public NewCommentCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, NewComment_.__INSTANCE, boxStore);
    }

    /**
     * Exposed as NewComment_.__CURSOR_FACTORY, through which the store creates NewComment cursors.
     */
    @Internal
    static final class Factory implements CursorFactory<NewComment> {
        @Override
        public Cursor<NewComment> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new NewCommentCursor(tx, cursor, boxStore);
        }
    }
}
