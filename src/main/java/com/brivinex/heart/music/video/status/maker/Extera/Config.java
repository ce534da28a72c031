/*
 * Both values are read once, when the class is first used, so later rotations do not change them.
 */
package com.brivinex.heart.music.video.status.maker.Extera;

import android.content.res.Resources;

/**
 * The screen's size in pixels.
 */
public class Config {
    public static int SCREENWIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int SCREENHEIGHT = Resources.getSystem().getDisplayMetrics().heightPixels;
}
