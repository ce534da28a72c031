// Stand-in for the com.xiaopo.flying sticker library: what a tap on a corner icon does.
package com.xiaopo.flying.sticker;

public interface StickerIconEvent {
    void onActionUp(StickerView stickerView);
}
