// Stand-in for the com.xiaopo.flying sticker library: text in its colour, typeface and alpha
// over an optional background drawable; resizeText() fits the sticker to the text.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class TextSticker extends Sticker {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int padding;
    private String text = "";
    private int textColor = Color.BLACK;
    private int alpha = 255;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private Drawable drawable;
    private StaticLayout layout;

    public TextSticker(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32, metrics));
        padding = (int) (paint.getTextSize() / 3);
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Colour and alpha reach the paint only in resizeText(), unlike the library, whose setters
     * apply them to the paint at once.
     */
    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @SuppressWarnings("deprecation")
    public void resizeText() {
        paint.setColor(textColor);
        paint.setAlpha(alpha);
        // Width follows the text, whereas the library keeps the drawable's size and shrinks the
        // text to fit.
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        layout = new StaticLayout(text, paint, Math.max(width, 1), alignment, 1f, 0f, false);
    }

    private StaticLayout layout() {
        if (layout == null) {
            resizeText();
        }
        return layout;
    }

    @Override
    int getWidth() {
        return layout().getWidth() + 2 * padding;
    }

    @Override
    int getHeight() {
        return layout().getHeight() + 2 * padding;
    }

    @Override
    void draw(Canvas canvas) {
        if (drawable != null) {
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
        }
        canvas.translate(padding, padding);
        layout().draw(canvas);
    }
}
