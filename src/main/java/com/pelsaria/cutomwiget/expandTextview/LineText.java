/*
 * Holds the measurements of one line of text: its string, width, index, height, vertical paddings
 * and offsets, baseline and start and end indices. Getters and setters only read and write the
 * fields.
 */
package com.pelsaria.cutomwiget.expandTextview;

public class LineText {

    private String text;//文本

    /**
     * The only floating-point field; every other measurement is stored as an int.
     */
    private float width;//当前宽度

    private int lineIndex;//当前行标

    private int height;

    private int paddingTop; //上间距

    private int paddingBottom; //下间距

    private int topOffset;

    private int bottomOffset;

    private int baseLine;

    /**
     * Neither index is checked against the other or against the text, so the caller must keep
     * startIndex and endIndex consistent.
     */
    private int startIndex;

    private int endIndex;


    public int getBaseLine() {
        return baseLine;
    }

    public int getBottomOffset() {
        return bottomOffset;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public int getHeight() {
        return height;
    }

    public int getLineIndex() {
        return lineIndex;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public String getText() {
        return text;
    }

    public int getTopOffset() {
        return topOffset;
    }

    public float getWidth() {
        return width;
    }


    public void setBaseLine(int baseLine) {
        this.baseLine = baseLine;
    }

    public void setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLineIndex(int lineIndex) {
        this.lineIndex = lineIndex;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
