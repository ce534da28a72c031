/*
 * A ViewPager that ignores touch input, so pages change only when code sets them, and that
 * animates every page change over one fixed duration. At construction it uses reflection to swap
 * ViewPager's private scroller field for a FixedSpeedScroller. If the lookup or assignment throws,
 * the exception is dropped and the pager keeps its stock scroller.
 */
package com.brivinex.heart.music.video.status.maker.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class CustomViewPager extends ViewPager {
    /**
     * Stays null if the reflective swap fails.
     */
    private FixedSpeedScroller mScroller = null;

    public CustomViewPager(Context context) {
        super(context);
        postInitViewPager();
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        postInitViewPager();
    }

    // Replaces ViewPager's private scroller with one that uses a fixed scroll duration
    private void postInitViewPager() {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);

            mScroller = new FixedSpeedScroller(getContext(), new DecelerateInterpolator());
            scroller.set(this, mScroller);
        } catch (Exception e) {
        }
    }

    /**
     * Returning false here and in onTouchEvent means swipes are neither intercepted nor consumed,
     * so the user cannot drag between pages.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    private class FixedSpeedScroller extends Scroller {

        /**
         * Duration in milliseconds given to every scroll this scroller starts.
         */
        private int mDuration = 3500;

        FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        /**
         * The duration ViewPager asks for is discarded: a request for 600 ms still scrolls for
         * 3500 ms.
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }


        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        /**
         * Changes the duration only for scrolls started after the call.
         */
        public void setScrollDuration(int duration) {
            mDuration = duration;
        }
    }
}
