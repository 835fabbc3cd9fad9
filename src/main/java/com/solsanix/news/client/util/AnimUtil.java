package com.solsanix.news.client.util;

/**
 * 底部栏动画，与 com.pelsaria.commonutils.AnimUtil 是同一个类
 */
public class AnimUtil extends com.pelsaria.commonutils.AnimUtil {
}
