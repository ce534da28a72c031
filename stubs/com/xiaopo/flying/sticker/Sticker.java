// Stand-in for the com.xiaopo.flying sticker library: what StickerView draws.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;

public abstract class Sticker {
    boolean flipped;

    abstract int getWidth();

    abstract int getHeight();

    // Draws into (0, 0, getWidth(), getHeight()).
    abstract void draw(Canvas canvas);
}
