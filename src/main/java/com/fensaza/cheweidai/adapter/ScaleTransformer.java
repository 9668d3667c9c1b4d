/*
 * Scales and fades ViewPager pages by their offset from the centre page. Pages to the right shrink
 * linearly to 0.7 at offset 1 and stay opaque. Pages to the left shrink the same way and fade.
 * Pages more than one page away are fixed at the minimum scale and alpha.
 */
package com.fensaza.cheweidai.adapter;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.common.library.utils.LogUtils;

public class ScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE_X = 2 / 3F;
    private static final float MIN_SCALE_Y = 0.7882353F;
    private static final float MIN_ALPHA = 0.5F;

    @Override
    public void transformPage(View page, float position) {
        LogUtils.d("--", "position=" + position);
        if (position < -1 || position > 1) {
            // Pages outside the visible range are shrunk and faded
            page.setAlpha(MIN_ALPHA);
            page.setScaleX(MIN_SCALE_X);
            page.setScaleY(MIN_SCALE_Y);
        } else if (position <= 1) {
            // scaleFactor only drives the alpha of left-hand pages. It reaches MIN_SCALE_X at
            // offset -1/3, so the fade is complete there. At -0.2: scale 0.94, scaleFactor 0.8,
            // alpha 0.5 + (0.8-0.667)/0.333*0.5 = 0.7. At -0.5 the alpha is already 0.5.
            float scaleFactor = Math.max(MIN_SCALE_X, 1 - Math.abs(position));
            if (position < 0) {
                float scaleX = 1 + 0.3f * position;
                Log.d("scale_transformer", "transformPage: scaleX:" + scaleX);
                page.setScaleX(scaleX);
                page.setScaleY(scaleX);
                page.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE_X) / (1 - MIN_SCALE_X) * (1 - MIN_ALPHA));
            } else {
                // At offset 1 the page is 0.7 in both directions and fully opaque.
                float scaleX = 1 - 0.3f * position;
                page.setScaleX(scaleX);
                page.setScaleY(scaleX);
                page.setAlpha(1);
            }
        }
    }
}
