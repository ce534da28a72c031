// Stand-in for the com.xiaopo.flying sticker library: the icon mirrors the selected sticker.
package com.xiaopo.flying.sticker;

public class FlipHorizontallyEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView stickerView) {
        stickerView.flipCurrentSticker();
    }
}
