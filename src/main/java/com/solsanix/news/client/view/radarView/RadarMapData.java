/*
 * Carries the settings that RadarMapView.setData copies into the view in one call: axis count,
 * titles, values, an optional maximum, text size and main color. The view indexes titles and
 * values from 0 to count - 1, so both arrays need at least count entries.
 */
package com.solsanix.news.client.view.radarView;

public class RadarMapData {
    private int count;

    /**
     * Boxed so it can stay null; RadarMapView then keeps its current maximum, which is 100 unless
     * changed.
     */
    private Float maxValue;

    private int textSize;

    private String[] titles;

    private Double[] values;

    private int mainPaintColor;

    private int textPaintColor;

    private int valuePaintColor;



    public int getCount() {
        return count;
    }

    public int getMainPaintColor() {
        return mainPaintColor;
    }

    public Float getMaxValue() {
        return maxValue;
    }

    public int getTextPaintColor() {
        return textPaintColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public String[] getTitles() {
        return titles;
    }

    public int getValuePaintColor() {
        return valuePaintColor;
    }

    /**
     * Returns the per-axis values, which RadarMapView divides by the maximum to place each vertex.
     */
    public Double[] getValuse() {
        return values;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMainPaintColor(int mainPaintColor) {
        this.mainPaintColor = mainPaintColor;
    }

    public void setMaxValue(Float maxValue) {
        this.maxValue = maxValue;
    }

    public void setTextPaintColor(int textPaintColor) {
        this.textPaintColor = textPaintColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    public void setValuePaintColor(int valuePaintColor) {
        this.valuePaintColor = valuePaintColor;
    }

    public void setValuse(Double[] values) {
        this.values = values;
    }
}
