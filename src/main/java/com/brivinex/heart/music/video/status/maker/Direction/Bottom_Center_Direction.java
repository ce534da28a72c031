/*
 * Centers a TextView's text, writes the given margins into the supplied params, and pads the view
 * 10 px left and right and 6 px top and bottom. The params are only modified here and must be
 * applied by the caller.
 */
package com.brivinex.heart.music.video.status.maker.Direction;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Bottom_Center_Direction {

    public static void getBottomCenterDirection(final TextView textView, LinearLayout.LayoutParams param, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        textView.setGravity(Gravity.CENTER);
        param.setMargins(leftMargin, topMargin,
                rightMargin, bottomMargin);
        textView.setPadding(10, 6, 10, 6);
    }
}
