package com.pelsaria.cutomwiget.pagetransformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages fold like an accordion: a page leaving to the left shrinks towards its right edge, a page
 * coming in from the right grows from its left edge.
 */
public class AccordionTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position < -1f || position > 1f) {
            page.setScaleX(1f);
            return;
        }
        page.setPivotY(page.getHeight() / 2f);
        page.setPivotX(position < 0f ? page.getWidth() : 0f);
        page.setScaleX(position < 0f ? 1f + position : 1f - position);
    }
}
