/*
 * Source-retained annotation for fields and parameters that hold a shadow side, whose int
 * constants 1 to 4 name the start, top, end and bottom edges.
 */
package com.solsanix.news.client.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.SOURCE)
@interface ShadowPosition {
    /**
     * 绘制阴影左边
     */
    int START = 1;
    /**
     * 绘制阴影顶部
     */
    int TOP = 2;
    /**
     * 绘制阴影右边
     */
    int END = 3;
    /**
     * 绘制阴影底部
     */
    int BOTTOM = 4;
}
