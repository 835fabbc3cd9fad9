package com.solsanix.news.client.util;

/**
 * 软键盘，与 com.pelsaria.commonutils.input.InputUtils 是同一个类
 */
public class InputUtils extends com.pelsaria.commonutils.input.InputUtils {
}
