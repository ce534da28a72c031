/*
 * Image view that is measured as usual and then given a height equal to its measured width, so it
 * always lays out square.
 */
package com.brivinex.heart.music.video.status.maker.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareImageView extends AppCompatImageView {
    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Normal measuring runs first so the width obeys the parent's spec; for example a measured
        // 300x180 becomes 300x300 whatever the height spec allowed.
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);

        int width = getMeasuredWidth();
        // Set a square layout.
        setMeasuredDimension(width, width);
    }

}
