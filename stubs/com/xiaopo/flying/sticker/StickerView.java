// Stand-in for the com.xiaopo.flying sticker library: a FrameLayout that draws its stickers over
// its children, each centred and scaled down to fit. The last added sticker is the selected
// one; while unlocked its corner icons are drawn and a tap on one runs the icon's event.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {
    private final List<Sticker> stickers = new ArrayList<>();
    private final RectF rect = new RectF();
    private List<BitmapStickerIcon> icons = new ArrayList<>();
    private boolean locked;

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    // Stickers are always kept inside the view.
    public void setConstrained(boolean constrained) {
    }

    public void addSticker(Sticker sticker) {
        addSticker(sticker, 1);
    }

    // Every position is drawn centred.
    public void addSticker(Sticker sticker, int position) {
        stickers.add(sticker);
        invalidate();
    }

    /**
     * The library removes the sticker last touched and returns false when there is none. This stub
     * always removes the last one added, and throws on an empty list.
     */
    void removeCurrentSticker() {
        stickers.remove(stickers.size() - 1);
        invalidate();
    }

    void flipCurrentSticker() {
        Sticker sticker = stickers.get(stickers.size() - 1);
        sticker.flipped = !sticker.flipped;
        invalidate();
    }

    private float place(Sticker sticker) {
        float scale = Math.min(1f, Math.min(getWidth() / (float) sticker.getWidth(), getHeight() / (float) sticker.getHeight()));
        float w = sticker.getWidth() * scale / 2, h = sticker.getHeight() * scale / 2;
        rect.set(getWidth() / 2f - w, getHeight() / 2f - h, getWidth() / 2f + w, getHeight() / 2f + h);
        return scale;
    }

    private boolean showIcons() {
        return !locked && !stickers.isEmpty();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            float scale = place(sticker);
            canvas.save();
            canvas.translate(rect.left, rect.top);
            canvas.scale(scale, scale);
            if (sticker.flipped) {
                canvas.scale(-1, 1, sticker.getWidth() / 2f, 0);
            }
            sticker.draw(canvas);
            canvas.restore();
        }
        if (showIcons()) {
            int r = (int) (12 * getResources().getDisplayMetrics().density);
            for (BitmapStickerIcon icon : icons) {
                int x = (int) (icon.gravity % 2 == 0 ? rect.left : rect.right);
                int y = (int) (icon.gravity < 2 ? rect.top : rect.bottom);
                icon.drawable.setBounds(x - r, y - r, x + r, y + r);
                icon.drawable.draw(canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (showIcons()) {
            for (BitmapStickerIcon icon : icons) {
                if (icon.iconEvent != null && icon.drawable.getBounds().contains((int) event.getX(), (int) event.getY())) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        icon.iconEvent.onActionUp(this);
                    }
                    return true;
                }
            }
        }
        // Touches off the icons go to FrameLayout, so stickers cannot be dragged, scaled or
        // rotated as the library allows.
        return super.onTouchEvent(event);
    }
}
