package com.brivinex.heart.music.video.status.maker.utils;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;

import com.brivinex.heart.music.video.status.maker.R;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

/**
 * Shows the coach-mark overlays. Because cancelable is false, tapping outside does not close them.
 * Tapping the target stores the hint key given to setuserHint as false. Keys are the strings
 * passed to setuserHint, not the ids set on the targets. Only the 10, 11, 12 chain checks
 * getuserHint here; every other method shows its mark each time it is called.
 */
public class TapTargetClass {
    /**
     * Looks up R.id.iv_language in the activity's current layout, so that view has to be in the
     * layout already; a tap stores hint "1".
     */
    public static void gettapTargetView(final Activity activity) {
        TapTargetView.showFor(activity, TapTarget.forView(activity.findViewById(R.id.iv_language), "Language Setting", activity.getString(R.string.language_text))
                        // All options below are optional
                        .outerCircleColor(R.color.white)      // Specify a color for the outer circle
                        .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                        .targetCircleColor(R.color.black)   // Specify a color for the target circle
                        .titleTextSize(22)                  // Specify the size (in sp) of the title text
                        .textColor(R.color.red)            // Specify a color for both the title and description text
                        .descriptionTextColor(R.color.hintsubcolor)  // Specify a color for the description text
                        .descriptionTextSize(18)            // Specify the size (in sp) of the description text
                        .titleTypeface(Typeface.DEFAULT_BOLD)  // Specify a typeface for the text
                        .drawShadow(true)                   // Whether to draw a drop shadow or not
                        .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                        .tintTarget(false)                   // Whether to tint the target view's color
                        .transparentTarget(false)           // Specify whether the target is transparent (displays the content underneath)
                        .targetRadius(30)                   // Specify the target radius (in dp)
                        .id(1),                             // Specify an id for the target
                new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);   // This call is optional
                        // The hint is stored only in onTargetClick, because no other callback is
                        // overridden.
                        LanguagePreferences.setuserHint(activity,"1", false);
                    }


                });
    }

    /**
     * Looks up R.id.iv_search in the current layout; a tap stores hint "2".
     */
    public static void gettapTargetView2(final Activity activity) {
        TapTargetView.showFor(activity, TapTarget.forView(activity.findViewById(R.id.iv_search), "Search Song", activity.getString(R.string.search_text))
                        // All options below are optional
                        .outerCircleColor(R.color.white)      // Specify a color for the outer circle
                        .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                        .targetCircleColor(R.color.black)   // Specify a color for the target circle
                        .titleTextSize(22)                  // Specify the size (in sp) of the title text
                        .textColor(R.color.green)            // Specify a color for both the title and description text
                        .descriptionTextColor(R.color.hintsubcolor)  // Specify a color for the description text
                        .descriptionTextSize(18)            // Specify the size (in sp) of the description text
                        .titleTypeface(Typeface.DEFAULT_BOLD)  // Specify a typeface for the text
                        .drawShadow(true)                   // Whether to draw a drop shadow or not
                        .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                        .tintTarget(false)                   // Whether to tint the target view's color
                        .transparentTarget(false)           // Specify whether the target is transparent (displays the content underneath)
                        .targetRadius(30)                   // Specify the target radius (in dp)
                        .id(2),                             // Specify an id for the target
                new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);   // This call is optional
                        LanguagePreferences.setuserHint(activity,"2", false);
                    }


                });
    }

    /**
     * Looks up R.id.arrow in the current layout; a tap stores hint "3".
     */
    public static void gettapTargetView3(final Activity activity) {
        TapTargetView.showFor(activity, TapTarget.forView(activity.findViewById(R.id.arrow), "Select a song", activity.getString(R.string.song_text))
                        // All options below are optional
                        .outerCircleColor(R.color.white)      // Specify a color for the outer circle
                        .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                        .targetCircleColor(R.color.black)   // Specify a color for the target circle
                        .titleTextSize(22)                  // Specify the size (in sp) of the title text
                        .textColor(R.color.perple)            // Specify a color for both the title and description text
                        .descriptionTextColor(R.color.hintsubcolor)  // Specify a color for the description text
                        .descriptionTextSize(18)            // Specify the size (in sp) of the description text
                        .titleTypeface(Typeface.DEFAULT_BOLD)  // Specify a typeface for the text
                        .drawShadow(true)                   // Whether to draw a drop shadow or not
                        .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                        .tintTarget(false)                   // Whether to tint the target view's color
                        .transparentTarget(false)           // Specify whether the target is transparent (displays the content underneath)
                        .targetRadius(30)                   // Specify the target radius (in dp)
                        .id(3),                             // Specify an id for the target
                new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);   // This call is optional
                        LanguagePreferences.setuserHint(activity,"3", false);
                    }


                });
    }

    /**
     * Uses the view the caller passes instead of looking one up by id. The 83 dp radius and the
     * transparent target keep the view visible inside the ring. A tap stores hint "5".
     */
    public static void gettapTargetView5(final Activity activity, View view) {
        TapTargetView.showFor(activity, TapTarget.forView(view, "Pick Your Photo", "Click Here to Choose your photo from Gallery (Must be 8 Photo)")
                        // All options below are optional
                        .outerCircleColor(R.color.white)      // Specify a color for the outer circle
                        .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                        .targetCircleColor(R.color.app_tranparent)   // Specify a color for the target circle
                        .titleTextSize(22)                  // Specify the size (in sp) of the title text
                        .textColor(R.color.green_light)            // Specify a color for both the title and description text
                        .descriptionTextColor(R.color.hintsubcolor)  // Specify a color for the description text
                        .descriptionTextSize(18)            // Specify the size (in sp) of the description text
                        .titleTypeface(Typeface.DEFAULT_BOLD)  // Specify a typeface for the text
                        .drawShadow(true)                   // Whether to draw a drop shadow or not
                        .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                        .tintTarget(false)                   // Whether to tint the target view's color
                        .transparentTarget(true)           // Specify whether the target is transparent (displays the content underneath)
                        .targetRadius(83)                   // Specify the target radius (in dp)
                        .id(5),                             // Specify an id for the target
                new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);   // This call is optional
                        LanguagePreferences.setuserHint(activity, "5", false);
                    }


                });
    }

    /**
     * Uses the view the caller passes. Unlike the other marks it tints the target. A tap stores
     * hint "8".
     */
    public static void gettapTargetView8(final Activity activity, View view) {
        TapTargetView.showFor(activity, TapTarget.forView(view, "Edit Your Photo", "Click here to Set Sticker,blur effect to your photo")
                        // All options below are optional
                        .outerCircleColor(R.color.white)      // Specify a color for the outer circle
                        .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                        .targetCircleColor(R.color.black)   // Specify a color for the target circle
                        .titleTextSize(22)                  // Specify the size (in sp) of the title text
                        .textColor(R.color.orange)            // Specify a color for both the title and description text
                        .descriptionTextColor(R.color.hintsubcolor)  // Specify a color for the description text
                        .descriptionTextSize(18)            // Specify the size (in sp) of the description text
                        .titleTypeface(Typeface.DEFAULT_BOLD)  // Specify a typeface for the text
                        .drawShadow(true)                   // Whether to draw a drop shadow or not
                        .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                        .tintTarget(true)                   // Whether to tint the target view's color
                        .transparentTarget(true)           // Specify whether the target is transparent (displays the content underneath)
                        .targetRadius(30)                   // Specify the target radius (in dp)
                        .id(8),                             // Specify an id for the target
                new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);   // This call is optional
                        LanguagePreferences.setuserHint(activity, "8", false);
                    }

                });
    }

    /**
     * Looks up R.id.lv_theme in the current layout; a tap stores hint "9".
     */
    public static void gettapTargetView9(final Activity activity) {
        TapTargetView.showFor(activity, TapTarget.forView(activity.findViewById(R.id.lv_theme), "Choose Lyrical Theme", "Click here to set new lyrical theme to Create your video")
                        // All options below are optional
                        .outerCircleColor(R.color.white)      // Specify a color for the outer circle
                        .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                        .targetCircleColor(R.color.app_tranparent)   // Specify a color for the target circle
                        .titleTextSize(22)                  // Specify the size (in sp) of the title text
                        .textColor(R.color.blue)            // Specify a color for both the title and description text
                        .descriptionTextColor(R.color.brown)  // Specify a color for the description text
                        .descriptionTextSize(18)            // Specify the size (in sp) of the description text
                        .titleTypeface(Typeface.DEFAULT_BOLD)  // Specify a typeface for the text
                        .drawShadow(true)                   // Whether to draw a drop shadow or not
                        .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                        .tintTarget(false)                   // Whether to tint the target view's color
                        .transparentTarget(false)           // Specify whether the target is transparent (displays the content underneath)
                        .targetRadius(30)                   // Specify the target radius (in dp)
                        .id(10),                            // Specify an id for the target
                new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);   // This call is optional
                        LanguagePreferences.setuserHint(activity, "9",false);
                    }


                });
    }

    /**
     * Starts the chain: R.id.lv_text_color, then lv_style, then lv_position, each shown only after
     * the one before it is tapped.
     */
    public static void gettapTargetView10(final Activity activity) {
        TapTargetView.showFor(activity, TapTarget.forView(activity.findViewById(R.id.lv_text_color), "Choose text color", "Select your favourite text color")
                        // All options below are optional
                        .outerCircleColor(R.color.white)      // Specify a color for the outer circle
                        .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                        .targetCircleColor(R.color.app_tranparent)   // Specify a color for the target circle
                        .titleTextSize(22)                  // Specify the size (in sp) of the title text
                        .textColor(R.color.green_light)            // Specify a color for both the title and description text
                        .descriptionTextColor(R.color.hintsubcolor)  // Specify a color for the description text
                        .descriptionTextSize(18)            // Specify the size (in sp) of the description text
                        .titleTypeface(Typeface.DEFAULT_BOLD)  // Specify a typeface for the text
                        .drawShadow(true)                   // Whether to draw a drop shadow or not
                        .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                        .tintTarget(false)                   // Whether to tint the target view's color
                        .transparentTarget(false)           // Specify whether the target is transparent (displays the content underneath)
                        .targetRadius(30)                   // Specify the target radius (in dp)
                        .id(10),                            // Specify an id for the target
                new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);   // This call is optional
                        LanguagePreferences.setuserHint(activity, "10",false);
                        // Hint "10" is saved before hint "11" is checked. Mark 11 appears only if
                        // its hint is still true; if reading fails, getuserHint returns false and
                        // the chain stops.
                        if (LanguagePreferences.getuserHint(activity,"11")){
                            gettapTargetView11(activity);
                        }
                    }


                });
    }

    /**
     * Second mark in the chain, on R.id.lv_style; it can also be called directly, and then it
     * skips the check on hint "11".
     */
    public static void gettapTargetView11(final Activity activity) {
        TapTargetView.showFor(activity, TapTarget.forView(activity.findViewById(R.id.lv_style), "Set Text Effect", "Choose your Favourite text effect from here")
                        // All options below are optional
                        .outerCircleColor(R.color.white)      // Specify a color for the outer circle
                        .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                        .targetCircleColor(R.color.app_tranparent)   // Specify a color for the target circle
                        .titleTextSize(22)                  // Specify the size (in sp) of the title text
                        .textColor(R.color.red)            // Specify a color for both the title and description text
                        .descriptionTextColor(R.color.hintsubcolor)  // Specify a color for the description text
                        .descriptionTextSize(18)            // Specify the size (in sp) of the description text
                        .titleTypeface(Typeface.DEFAULT_BOLD)  // Specify a typeface for the text
                        .drawShadow(true)                   // Whether to draw a drop shadow or not
                        .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                        .tintTarget(false)                   // Whether to tint the target view's color
                        .transparentTarget(false)           // Specify whether the target is transparent (displays the content underneath)
                        .targetRadius(30)                   // Specify the target radius (in dp)
                        .id(11),                            // Specify an id for the target
                new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);   // This call is optional
                        LanguagePreferences.setuserHint(activity, "11",false);
                        // Hint "11" is stored first, then mark 12 appears only if hint "12" still
                        // reads true.
                        if (LanguagePreferences.getuserHint(activity,"12")){
                            gettapTargetView12(activity);
                        }
                    }


                });
    }

    /**
     * Last mark in the chain, on R.id.lv_position; tapping it stores hint "12" and opens nothing
     * further.
     */
    public static void gettapTargetView12(final Activity activity) {
        TapTargetView.showFor(activity, TapTarget.forView(activity.findViewById(R.id.lv_position), "Choose text position", "Click here to set lyrics position to your video")
                        // All options below are optional
                        .outerCircleColor(R.color.white)      // Specify a color for the outer circle
                        .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                        .targetCircleColor(R.color.app_tranparent)   // Specify a color for the target circle
                        .titleTextSize(22)                  // Specify the size (in sp) of the title text
                        .textColor(R.color.green)            // Specify a color for both the title and description text
                        .descriptionTextColor(R.color.hintsubcolor)  // Specify a color for the description text
                        .descriptionTextSize(18)            // Specify the size (in sp) of the description text
                        .titleTypeface(Typeface.DEFAULT_BOLD)  // Specify a typeface for the text
                        .drawShadow(true)                   // Whether to draw a drop shadow or not
                        .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                        .tintTarget(false)                   // Whether to tint the target view's color
                        .transparentTarget(false)           // Specify whether the target is transparent (displays the content underneath)
                        .targetRadius(30)                   // Specify the target radius (in dp)
                        .id(12),                            // Specify an id for the target
                new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);   // This call is optional
                        LanguagePreferences.setuserHint(activity, "12",false);
                    }
                });
    }
    /**
     * Looks up R.id.tv_showcase in the current layout. The colors are reversed here, with a black
     * outer circle and a white target. A tap stores hint "13".
     */
    public static void gettapTargetView13(final Activity activity) {
        TapTargetView.showFor(activity, TapTarget.forView(activity.findViewById(R.id.tv_showcase),"Run Background", "Tap here to move process in background")
                        // All options below are optional
                        .outerCircleColor(R.color.black)      // Specify a color for the outer circle
                        .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                        .targetCircleColor(R.color.white)   // Specify a color for the target circle
                        .titleTextSize(22)                  // Specify the size (in sp) of the title text
                        .textColor(R.color.colorAccent)            // Specify a color for both the title and description text
                        .descriptionTextColor(R.color.white)  // Specify a color for the description text
                        .descriptionTextSize(18)            // Specify the size (in sp) of the description text
                        .titleTypeface(Typeface.DEFAULT_BOLD)  // Specify a typeface for the text
                        .drawShadow(true)                   // Whether to draw a drop shadow or not
                        .cancelable(false)                  // Whether tapping outside the outer circle dismisses the view
                        .tintTarget(false)                   // Whether to tint the target view's color
                        .transparentTarget(true)           // Specify whether the target is transparent (displays the content underneath)
                        .targetRadius(60)                   // Specify the target radius (in dp)
                        .id(13),                            // Specify an id for the target
                new TapTargetView.Listener() {          // The listener can listen for regular clicks, long clicks or cancels
                    @Override
                    public void onTargetClick(TapTargetView view) {
                        super.onTargetClick(view);      // This call is optional
                        LanguagePreferences.setuserHint(activity, "13",false);
                    }


                });
    }
}
