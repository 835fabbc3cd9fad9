/*
 * Plain RelativeLayout subclass. Only the XML-inflation constructor exists, so code must pass an
 * AttributeSet.
 */
package com.solsanix.news.client.view.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 评论输入框的容器：输入框、发送按钮、表情与图片入口都放在这一层里。
 */
public class FaceRelativeLayout extends RelativeLayout {

    public FaceRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
