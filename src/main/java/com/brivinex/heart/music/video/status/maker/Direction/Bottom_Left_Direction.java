/*
 * Left-aligns a TextView's text, writes the given margins into the supplied params, and pads the
 * view 10 px horizontally and 6 px vertically. It then sets the shared static
 * VideoEditActivity.aBooleanLeftRight to true, so the last direction applied decides that flag.
 */
package com.brivinex.heart.music.video.status.maker.Direction;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivinex.heart.music.video.status.maker.Activity.VideoEditActivity;

public class Bottom_Left_Direction {

    public static void getBottomLeftDirection(final TextView textView, LinearLayout.LayoutParams param, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        textView.setGravity(Gravity.LEFT);
        param.setMargins(leftMargin, topMargin,
                rightMargin, bottomMargin);
        textView.setPadding(10, 6, 10, 6);

        VideoEditActivity.aBooleanLeftRight = true;
    }
}
