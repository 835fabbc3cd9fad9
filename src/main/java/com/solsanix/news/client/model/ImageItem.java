/*
 * One chosen local image, kept only as its path string in a public field.
 */
package com.solsanix.news.client.model;

/**
 * 选中的一张本地图片
 */
public class ImageItem {
    public String path;
}
