/*
 * Holds one live source's address, video and int type, all set together by the constructor, plus a
 * jump flag that starts false and changes only through setJump.
 */
package com.solsanix.news.client.model.bean;

/**
 * 直播视频源实体类
 */

public class ZhiboSource {
    private String address ;
    private String video;
    private int videotype;
    private boolean jump;

    /**
     * Takes no jump value. With no no-arg constructor, every instance must supply all three values
     * here.
     */
    public ZhiboSource ( String address , String video , int videotype){
        this.address = address;
        this.video = video;
        this.videotype = videotype;
    }
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getVideotype() {
        return videotype;
    }

    public void setVideotype(int videotype) {
        this.videotype = videotype;
    }

    public boolean isJump() {
        return jump;
    }

    public void setJump(boolean jump) {
        this.jump = jump;
    }

}
