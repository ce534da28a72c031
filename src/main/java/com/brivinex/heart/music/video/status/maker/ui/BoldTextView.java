/*
 * Text view whose three constructors each end by setting the typeface that FontCache.getTypeface
 * returns for "bold_font.ttf".
 */
package com.brivinex.heart.music.video.status.maker.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.brivinex.heart.music.video.status.maker.Extera.FontCache;

public class BoldTextView extends AppCompatTextView {
    public BoldTextView(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public BoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    /**
     * Runs after the superclass constructor has applied the XML attributes, so this typeface
     * replaces any typeface set in the layout.
     */
    private void applyCustomFont(Context context) {
        setTypeface(FontCache.getTypeface("bold_font.ttf", context));
    }

}
