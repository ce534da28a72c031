/*
 * Cancels the pager's slide so pages stack in place, shrinks a page near centre by its offset (0.3
 * gives scale 0.7) and hides pages beyond half a page; at exactly 0.5 neither branch changes it.
 */
package com.brivinex.heart.music.video.status.maker.ViewpagerAnimations;

import android.support.v4.view.ViewPager;
import android.view.View;

public class PopTransformation implements ViewPager.PageTransformer {
    public void transformPage(View view, float position) {
        view.setTranslationX(-position * view.getWidth());
        if (Math.abs(position) < 0.5D) {
            view.setVisibility(View.VISIBLE);
            view.setScaleX(1.0F - Math.abs(position));
            view.setScaleY(1.0F - Math.abs(position));
        } else if (Math.abs(position) > 0.5D) {
            view.setVisibility(View.GONE);
        }

    }
}
