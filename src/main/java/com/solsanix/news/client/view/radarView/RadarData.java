/*
 * Holds one item of a RadarView chart: a title drawn past its spoke, an optional subtitle drawn
 * near it, and the value that RadarView divides by its maximum to place the item's vertex along
 * the spoke.
 */
package com.solsanix.news.client.view.radarView;

public class RadarData {

    /**
     * A raw value, not a 0 to 1 fraction: with a maximum of 100, a percent of 50 puts the vertex
     * halfway out along its spoke.
     */
    private double percent;

    private String title;

    private String  subTitle;

    public RadarData(){

    }

    public RadarData(String title, double percent) {
        this.title = title;
        this.percent = percent;
    }

    public RadarData(String title, String subTitle, double percent) {
        this.title = title;
        this.percent = percent;
        this.subTitle = subTitle;
    }

    public double getPercent() {
        return percent;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "RadarData{" +
                "title='" + title + '\'' +
                "subTitle='" + subTitle + '\'' +
                ", percent=" + percent +
                '}';
    }
}
