// Stand-in for the TapTargetView library (its release here needs androidx): the coach mark's
// target, texts and looks. Colours are colour resource ids; shadow, cancel, tint and id are ignored.
package com.getkeepsafe.taptargetview;

import android.graphics.Typeface;
import android.view.View;

public class TapTarget {
    final View view;
    final String title;
    final String description;
    int outerCircleColor = android.R.color.black;
    float outerCircleAlpha = 0.96f;
    int targetCircleColor = android.R.color.white;
    int textColor = android.R.color.white;
    int descriptionTextColor;
    int titleTextSize = 20;
    int descriptionTextSize = 18;
    Typeface titleTypeface;
    int targetRadius = 44;

    private TapTarget(View view, String title, String description) {
        this.view = view;
        this.title = title;
        this.description = description;
    }

    public static TapTarget forView(View view, String title, String description) {
        return new TapTarget(view, title, description);
    }

    public TapTarget outerCircleColor(int colorRes) {
        outerCircleColor = colorRes;
        return this;
    }

    public TapTarget outerCircleAlpha(float alpha) {
        outerCircleAlpha = alpha;
        return this;
    }

    public TapTarget targetCircleColor(int colorRes) {
        targetCircleColor = colorRes;
        return this;
    }

    public TapTarget titleTextSize(int sp) {
        titleTextSize = sp;
        return this;
    }

    public TapTarget textColor(int colorRes) {
        textColor = colorRes;
        return this;
    }

    public TapTarget descriptionTextColor(int colorRes) {
        descriptionTextColor = colorRes;
        return this;
    }

    public TapTarget descriptionTextSize(int sp) {
        descriptionTextSize = sp;
        return this;
    }

    public TapTarget titleTypeface(Typeface typeface) {
        titleTypeface = typeface;
        return this;
    }

    public TapTarget drawShadow(boolean draw) {
        return this;
    }

    public TapTarget cancelable(boolean cancelable) {
        return this;
    }

    public TapTarget tintTarget(boolean tint) {
        return this;
    }

    /**
     * The library's transparentTarget leaves the target circle unfilled so the view shows through;
     * this stub ignores the flag as well.
     */
    public TapTarget transparentTarget(boolean transparent) {
        return this;
    }

    public TapTarget targetRadius(int dp) {
        targetRadius = dp;
        return this;
    }

    public TapTarget id(int id) {
        return this;
    }
}
