package com.solsanix.news.client.util.richtext;

/**
 * html 显示到 TextView，与 util.tools.richtext.EasyImageGetter 是同一个类
 */
public class EasyImageGetter extends com.solsanix.news.client.util.tools.richtext.EasyImageGetter {
}
