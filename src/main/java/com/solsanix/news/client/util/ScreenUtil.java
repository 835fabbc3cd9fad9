/*
 * The private constructor passing a null context allows no instances, so only the static members
 * inherited from ScreenUtils are usable.
 */
package com.solsanix.news.client.util;

/**
 * 屏幕尺寸，与 ScreenUtils 是同一个类
 */
public class ScreenUtil extends ScreenUtils {
    private ScreenUtil() {
        super(null);
    }
}
