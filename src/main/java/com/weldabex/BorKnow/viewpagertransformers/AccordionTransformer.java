package com.weldabex.BorKnow.viewpagertransformers;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Folds the pages like an accordion: a page off to either side is scaled horizontally by
 * 1 - |position| about its outer edge, and the current page (position 0) is unscaled.
 */
public class AccordionTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        page.setPivotX(position < 0 ? 0 : page.getWidth());
        page.setScaleX(position < 0 ? 1f + position : 1f - position);
    }
}
