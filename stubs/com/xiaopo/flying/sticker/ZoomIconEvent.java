// Stand-in for the com.xiaopo.flying sticker library: zooming needs dragging, which this
// stand-in does not do, so a tap on the icon changes nothing.
package com.xiaopo.flying.sticker;

public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView stickerView) {
    }
}
