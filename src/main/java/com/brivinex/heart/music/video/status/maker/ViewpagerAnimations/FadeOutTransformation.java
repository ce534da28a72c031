/*
 * Keeps each page fixed over the others and fades it by its distance from centre; at offset 0.25,
 * alpha is 0.75.
 */
package com.brivinex.heart.music.video.status.maker.ViewpagerAnimations;

import android.support.v4.view.ViewPager;
import android.view.View;

public class FadeOutTransformation implements ViewPager.PageTransformer {
    public void transformPage(View view, float position) {
        view.setTranslationX(-position * view.getWidth());
        view.setAlpha(1.0F - Math.abs(position));
    }
}
