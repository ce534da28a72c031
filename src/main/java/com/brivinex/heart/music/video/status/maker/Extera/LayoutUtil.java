package com.brivinex.heart.music.video.status.maker.Extera;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class LayoutUtil {

    /**
     * An image view of the given size, centred in the RelativeLayout it is added to.
     */
    public static ImageView createImageView(Context context, int width, int height) {
        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
