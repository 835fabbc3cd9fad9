package com.solsanix.news.client.news;

/**
 * 图片浏览页，与 ui.ActivityPhotoViews 是同一个页面
 */
public class ActivityPhotoViews extends com.solsanix.news.client.ui.ActivityPhotoViews {
}
