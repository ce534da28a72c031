package com.brivinex.heart.music.video.status.maker.Extera;

import android.app.Activity;

import com.brivinex.heart.music.video.status.maker.R;

public class AnimationTranslate {

    // The next screen comes in from the right.
    public static void nextAnimation(Activity activity) {
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    // Going back, the earlier screen comes in from the left.
    public static void previewAnimation(Activity activity) {
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}
