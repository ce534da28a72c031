// Stand-in for the com.xiaopo.flying sticker library: the icon removes the selected sticker.
package com.xiaopo.flying.sticker;

public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView stickerView) {
        stickerView.removeCurrentSticker();
    }
}
