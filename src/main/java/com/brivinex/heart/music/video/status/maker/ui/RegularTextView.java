/*
 * Text view whose three constructors each end by setting the typeface that FontCache.getTypeface
 * returns for "regular_font1.ttf".
 */
package com.brivinex.heart.music.video.status.maker.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.brivinex.heart.music.video.status.maker.Extera.FontCache;

public class RegularTextView extends AppCompatTextView {
    public RegularTextView(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public RegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public RegularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    /**
     * Called after super so the font chosen here replaces any typeface the layout attributes set,
     * for every constructor path.
     */
    private void applyCustomFont(Context context) {
        setTypeface(FontCache.getTypeface("regular_font1.ttf", context));
    }

}
