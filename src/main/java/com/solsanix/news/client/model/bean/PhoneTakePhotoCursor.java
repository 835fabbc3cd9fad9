/*
 * Writes PhoneTakePhoto objects into the ObjectBox store. The Factory creates a cursor bound to a
 * transaction, getId reads the key through the entity info's id getter, and put sends every field
 * to native code. The column ids cached in the static fields come from PhoneTakePhoto_ and are
 * looked up once, when the class loads. put sends values in a fixed chain of collect calls. The
 * first call is flagged PUT_FLAG_FIRST and the middle calls carry flag 0. The last is flagged
 * PUT_FLAG_COMPLETE with the object's key and returns the key the store assigned.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class PhoneTakePhotoCursor extends Cursor<PhoneTakePhoto> {

    /**
     * The store calls this to get a cursor for a transaction and native handle. The entity
     * metadata always comes from PhoneTakePhoto_.__INSTANCE.
     */
    @Internal
    static final class Factory implements CursorFactory<PhoneTakePhoto> {
        @Override
        public Cursor<PhoneTakePhoto> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new PhoneTakePhotoCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    /**
     * This is the same getter instance the entity info exposes, so this cursor and the store agree
     * on which field is the key.
     */
    private static final PhoneTakePhoto_.PhoneTakePhotoIdGetter ID_GETTER = PhoneTakePhoto_.__ID_GETTER;

    /**
     * These numbers tell native code which column each value belongs to. A new property needs a
     * cached id here and a slot in one of the collect calls in put, or it is never written.
     */
    private static final int __ID_productname = PhoneTakePhoto_.productname.id;
    private static final int __ID_logo = PhoneTakePhoto_.logo.id;
    private static final int __ID_publishtime = PhoneTakePhoto_.publishtime.id;
    private static final int __ID_companyname = PhoneTakePhoto_.companyname.id;
    private static final int __ID_adduser = PhoneTakePhoto_.adduser.id;
    private static final int __ID_addtime = PhoneTakePhoto_.addtime.id;
    private static final int __ID_id = PhoneTakePhoto_.id.id;
    private static final int __ID_totalscore = PhoneTakePhoto_.totalscore.id;
    private static final int __ID_photototalscore = PhoneTakePhoto_.photototalscore.id;
    private static final int __ID_exposurecontrast = PhoneTakePhoto_.exposurecontrast.id;
    private static final int __ID_color = PhoneTakePhoto_.color.id;
    private static final int __ID_autofocus = PhoneTakePhoto_.autofocus.id;
    private static final int __ID_texture = PhoneTakePhoto_.texture.id;
    private static final int __ID_noise = PhoneTakePhoto_.noise.id;
    private static final int __ID_pseudolike = PhoneTakePhoto_.pseudolike.id;
    private static final int __ID_theflash = PhoneTakePhoto_.theflash.id;
    private static final int __ID_zoom = PhoneTakePhoto_.zoom.id;
    private static final int __ID_bokeh = PhoneTakePhoto_.bokeh.id;
    private static final int __ID_videototalscore = PhoneTakePhoto_.videototalscore.id;
    private static final int __ID_videoautofocus = PhoneTakePhoto_.videoautofocus.id;
    private static final int __ID_videocolor = PhoneTakePhoto_.videocolor.id;
    private static final int __ID_videoexposurecontrast = PhoneTakePhoto_.videoexposurecontrast.id;
    private static final int __ID_videotexture = PhoneTakePhoto_.videotexture.id;
    private static final int __ID_videonoise = PhoneTakePhoto_.videonoise.id;
    private static final int __ID_videopseudolike = PhoneTakePhoto_.videopseudolike.id;
    private static final int __ID_stabilization = PhoneTakePhoto_.stabilization.id;
    private static final int __ID_camera = PhoneTakePhoto_.camera.id;
    private static final int __ID_antishake = PhoneTakePhoto_.antishake.id;
    private static final int __ID_companyid = PhoneTakePhoto_.companyid.id;
    private static final int __ID_productid = PhoneTakePhoto_.productid.id;
    private static final int __ID_wideangle = PhoneTakePhoto_.wideangle.id;

    public PhoneTakePhotoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PhoneTakePhoto_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(PhoneTakePhoto entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(PhoneTakePhoto entity) {
        // A null string gets column id 0, which marks its slot as unused, so no value is written
        // for it. For example, if logo is null then __id2 is 0 and the logo pair is ignored.
        String productname = entity.getProductname();
        int __id1 = productname != null ? __ID_productname : 0;
        String logo = entity.getLogo();
        int __id2 = logo != null ? __ID_logo : 0;
        String publishtime = entity.getPublishtime();
        int __id3 = publishtime != null ? __ID_publishtime : 0;
        String companyname = entity.getCompanyname();
        int __id4 = companyname != null ? __ID_companyname : 0;

        // Opens the put with PUT_FLAG_FIRST and a key of 0. The real key is passed only on the
        // completing call.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, productname, __id2, logo, __id3, publishtime, __id4, companyname);

        String adduser = entity.getAdduser();
        int __id5 = adduser != null ? __ID_adduser : 0;
        String addtime = entity.getAddtime();
        int __id6 = addtime != null ? __ID_addtime : 0;

        // In each collect313311 call, the first four id/value pairs are object slots and the rest
        // are numeric slots. Unused slots carry id 0 with a null or 0 value. This call fills two
        // strings and six numbers, including the plain id field.
        collect313311(cursor, 0, 0, __id5, adduser, __id6, addtime, 0, null, 0, null, __ID_id, entity.getId(), __ID_totalscore, entity.getTotalscore(), __ID_photototalscore, entity.getPhotototalscore(), __ID_exposurecontrast, entity.getExposurecontrast(), __ID_color, entity.getColor(), __ID_autofocus, entity.getAutofocus(), 0, 0, 0, 0);
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_texture, entity.getTexture(), __ID_noise, entity.getNoise(), __ID_pseudolike, entity.getPseudolike(), __ID_theflash, entity.getTheflash(), __ID_zoom, entity.getZoom(), __ID_bokeh, entity.getBokeh(), 0, 0, 0, 0);
        collect313311(cursor, 0, 0, 0, null, 0, null, 0, null, 0, null, __ID_videototalscore, entity.getVideototalscore(), __ID_videoautofocus, entity.getVideoautofocus(), __ID_videocolor, entity.getVideocolor(), __ID_videoexposurecontrast, entity.getVideoexposurecontrast(), __ID_videotexture, entity.getVideotexture(), __ID_videonoise, entity.getVideonoise(), 0, 0, 0, 0);
        // With flags 0 and key 0, the middle calls only add values to the put that is still open.
        collect004000(cursor, 0, 0, __ID_videopseudolike, entity.getVideopseudolike(), __ID_stabilization, entity.getStabilization(), __ID_camera, entity.getCamera(), __ID_antishake, entity.getAntishake());

        // Finishes the put with the object's top_id as the key, and 0 makes the store assign a new
        // one. For example, if top_id is 0 and the store picks 5, both the entity's top_id and the
        // return value become 5.
        long __assignedId = collect004000(cursor, entity.getTop_id(), PUT_FLAG_COMPLETE, __ID_companyid, entity.getCompanyid(), __ID_productid, entity.getProductid(), __ID_wideangle, entity.getWideangle(), 0, 0);
        // Writing the key back means a second put of the same object updates its row instead of
        // adding another one.
        entity.setTop_id(__assignedId);

        return __assignedId;
    }
}
