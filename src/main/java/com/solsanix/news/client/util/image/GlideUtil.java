package com.solsanix.news.client.util.image;

/**
 * 图片加载工具，与 view.image.GlideUtil 是同一个类
 */
public class GlideUtil extends com.solsanix.news.client.view.image.GlideUtil {
}
