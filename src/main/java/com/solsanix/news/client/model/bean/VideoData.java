/*
 * Pairs two strings, shareCover and srcNoMark. The only constructor requires both, and they are
 * package-visible fields that same-package code can read directly.
 */
package com.solsanix.news.client.model.bean;

public class VideoData {
    String shareCover;
    String srcNoMark;

    public VideoData(String shareCover,String srcNoMark){
        this.shareCover = shareCover;
        this.srcNoMark = srcNoMark;
    }

    public String getShareCover() {
        return shareCover;
    }

    public void setShareCover(String shareCover) {
        this.shareCover = shareCover;
    }

    public String getSrcNoMark() {
        return srcNoMark;
    }

    public void setSrcNoMark(String srcNoMark) {
        this.srcNoMark = srcNoMark;
    }
}
