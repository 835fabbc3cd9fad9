/*
 * Stores one phone's camera test result as an ObjectBox entity. It holds the product and company
 * identity, who added the record and when, and integer scores for still photos and for video. The
 * store keys each row by top_id. PhoneTakePhotoCursor.put reads every value through these getters
 * and writes the assigned key back through setTop_id, so renaming an accessor breaks that write
 * path. Apart from that write-back the class has no logic. The setters accept any value unchecked;
 * ints default to 0 and strings to null.
 */
package com.solsanix.news.client.model.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class PhoneTakePhoto {

    /**
     * Store key, kept separate from the int id field below. A key of 0 marks an object that has
     * not been stored yet; after put, this field holds the key the store chose.
     */
    @Id
    private long top_id;
    /**
     * A string left null gets column id 0 in the cursor's put, so it is saved as null rather than
     * as empty text.
     */
    private String addtime;
    private String adduser;
    /**
     * An ordinary int property saved with the others. The store neither sets nor checks it, so two
     * rows may share a value.
     */
    private int id;
    private String logo;
    private String productname;
    private String publishtime;
    private int productid;
    private String companyname;
    private int companyid;
    /**
     * The scores are plain ints, so a score that was never set is saved as 0 and cannot be told
     * apart from a real 0.
     */
    private int color;//彩色噪点
    private int noise;//黑色噪点
    private int camera;
    private int exposurecontrast;//曝光反差
    private int zoom;//变焦
    private int texture;//纹理还原
    private int totalscore;
    private int autofocus;//自动对焦
    private int bokeh;//背景虚化
    private int pseudolike;//伪色
    private int theflash;//闪光灯
    private int stabilization;//视频稳像
    private int antishake;//防抖
    private int photototalscore;
    /**
     * Each video score is its own column, so setting one leaves the photo score of the same kind
     * unchanged.
     */
    private int videopseudolike;
    private int videocolor;
    private int videoexposurecontrast;
    private int videonoise;
    private int videotexture;
    private int videoautofocus;
    private int videototalscore;
    private int wideangle;//广角

    public String getAddtime() {
        return addtime;
    }

    public String getAdduser() {
        return adduser;
    }

    public int getAntishake() {
        return antishake;
    }

    public int getAutofocus() {
        return autofocus;
    }

    public int getBokeh() {
        return bokeh;
    }

    public int getCamera() {
        return camera;
    }

    public int getColor() {
        return color;
    }

    public int getCompanyid() {
        return companyid;
    }

    public String getCompanyname() {
        return companyname;
    }

    public int getExposurecontrast() {
        return exposurecontrast;
    }

    /**
     * Returns the ordinary id field, not the store key. Looking up a stored row needs getTop_id.
     */
    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public int getNoise() {
        return noise;
    }

    public int getPhotototalscore() {
        return photototalscore;
    }

    public int getProductid() {
        return productid;
    }

    public String getProductname() {
        return productname;
    }

    public int getPseudolike() {
        return pseudolike;
    }

    public String getPublishtime() {
        return publishtime;
    }

    public int getStabilization() {
        return stabilization;
    }

    public int getTexture() {
        return texture;
    }

    public int getTheflash() {
        return theflash;
    }

    /**
     * The cursor passes this as the key when completing a put; a value of 0 asks the store for a
     * new key.
     */
    public long getTop_id() {
        return top_id;
    }

    public int getTotalscore() {
        return totalscore;
    }

    public int getVideoautofocus() {
        return videoautofocus;
    }

    public int getVideocolor() {
        return videocolor;
    }

    public int getVideoexposurecontrast() {
        return videoexposurecontrast;
    }

    public int getVideonoise() {
        return videonoise;
    }

    public int getVideopseudolike() {
        return videopseudolike;
    }

    public int getVideotexture() {
        return videotexture;
    }

    public int getVideototalscore() {
        return videototalscore;
    }

    public int getWideangle() {
        return wideangle;
    }

    public int getZoom() {
        return zoom;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAdduser(String adduser) {
        this.adduser = adduser;
    }

    public void setAntishake(int antishake) {
        this.antishake = antishake;
    }

    public void setAutofocus(int autofocus) {
        this.autofocus = autofocus;
    }

    public void setBokeh(int bokeh) {
        this.bokeh = bokeh;
    }

    public void setCamera(int camera) {
        this.camera = camera;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCompanyid(int companyid) {
        this.companyid = companyid;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setExposurecontrast(int exposurecontrast) {
        this.exposurecontrast = exposurecontrast;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setNoise(int noise) {
        this.noise = noise;
    }

    public void setPhotototalscore(int photototalscore) {
        this.photototalscore = photototalscore;
    }

    public void setProductid(int productid) {
        this.productid = productid;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public void setPseudolike(int pseudolike) {
        this.pseudolike = pseudolike;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public void setStabilization(int stabilization) {
        this.stabilization = stabilization;
    }

    public void setTexture(int texture) {
        this.texture = texture;
    }

    public void setTheflash(int theflash) {
        this.theflash = theflash;
    }

    /**
     * PhoneTakePhotoCursor.put calls this with the key the store assigned. A later put of the same
     * object then updates that row instead of inserting another one.
     */
    public void setTop_id(long top_id) {
        this.top_id = top_id;
    }

    public void setTotalscore(int totalscore) {
        this.totalscore = totalscore;
    }

    public void setVideoautofocus(int videoautofocus) {
        this.videoautofocus = videoautofocus;
    }

    public void setVideocolor(int videocolor) {
        this.videocolor = videocolor;
    }

    public void setVideoexposurecontrast(int videoexposurecontrast) {
        this.videoexposurecontrast = videoexposurecontrast;
    }

    public void setVideonoise(int videonoise) {
        this.videonoise = videonoise;
    }

    public void setVideopseudolike(int videopseudolike) {
        this.videopseudolike = videopseudolike;
    }

    public void setVideotexture(int videotexture) {
        this.videotexture = videotexture;
    }

    public void setVideototalscore(int videototalscore) {
        this.videototalscore = videototalscore;
    }

    public void setWideangle(int wideangle) {
        this.wideangle = wideangle;
    }

    public void setZoom(int zoom) {
        this.zoom = zoom;
    }
}
