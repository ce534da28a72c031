/*
 * Builds the on-screen caption views for one lyric line and adds them to a LinearLayout supplied
 * by the caller. It takes the shared lyrics text, picks the line at the given position and splits
 * it on commas. The theme and direction come from static fields of VideoEditActivity. They decide
 * whether each comma row becomes its own single-line view or the whole line becomes one multi-line
 * box, and where it sits. State is static and shared: the text, a snapshot list read only at index
 * 0, an uppercase switch, and nextTopLeft, which alternates corners between calls. Any exception
 * yields null.
 */
package com.brivinex.heart.music.video.status.maker.utils;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivinex.heart.music.video.status.maker.Activity.VideoEditActivity;
import com.brivinex.heart.music.video.status.maker.Direction.Bottom_Center_Direction;
import com.brivinex.heart.music.video.status.maker.Direction.Bottom_Left_Direction;
import com.brivinex.heart.music.video.status.maker.Direction.Bottom_Right_Direction;
import com.brivinex.heart.music.video.status.maker.Direction.Top_Left_Direction;
import com.brivinex.heart.music.video.status.maker.Direction.Top_Right_Direction;
import com.brivinex.heart.music.video.status.maker.R;

import java.util.ArrayList;

/**
 * Holds only static members, so every caller shares the same lyrics, snapshot list, uppercase
 * switch and alternation flag.
 */
public class Utils {

    /**
     * When true, every caption text goes through toUpperCase() before being set; the flag is read
     * each time a view is built, so changing it affects only views built afterwards.
     */
    public static boolean CAP_LATTER = false;

    /**
     * Snapshots of lyrics split into lines. getAllLyricsArray appends one on every call but reads
     * only index 0, so the first snapshot taken since the last setLyrics call decides which text
     * is shown.
     */
    public static ArrayList<String[]> arrayListLyrics = new ArrayList<>();
    public  static  String lyrics = "";

    /**
     * Replaces the snapshot list so the next getAllLyricsArray call splits the current lyrics and
     * stores the result at index 0. After lyrics changes this must run, or the old split keeps
     * being read.
     */
    public static void setLyrics() {

        // A new list object is assigned rather than the old one cleared, so a reference taken
        // earlier still holds the old snapshots.
        arrayListLyrics = new ArrayList<String[]>();
    }

    /**
     * Alternation flag for direction 0. A call that finds it true places the caption at top left
     * and sets it false; the next call places it at bottom right and sets it true. Other
     * directions leave it untouched, and setLyrics does not reset it.
     */
    public static Boolean nextTopLeft = true;

    /**
     * Builds the caption views for lyric line position and adds them to rlMain. textSize, in sp,
     * is used by theme 3, the default list theme, and theme 11, which forces 18 unless it is
     * exactly 12. Themes 6 to 10 use a fixed 16. Returns one view per comma row for list themes, a
     * one-element array for box themes, or null after any exception.
     */
    public static TextView[] getAllLyricsArray(final Activity activity, final LinearLayout rlMain, int position, float textSize) {
        // Everything runs inside one try, so an out-of-range position, a null lyrics or a failed
        // cast ends in a printed stack trace and a null return. Views already added or queued, and
        // a nextTopLeft already flipped, stay as they are.
        try {
            // The regex \n splits on newline characters only. With String.split's default limit,
            // trailing empty lines are dropped.
            String[] LYRICS = lyrics.split("\\n");
            // A new snapshot is appended on every call. With no setLyrics in between, index 0
            // stays the first snapshot and later entries are never read here.
            arrayListLyrics.add(LYRICS);
            // Rows come from splitting the chosen line on commas before any theme is checked, so
            // every theme fails on a bad position. Example: line "Stay,with me," gives ["Stay",
            // "with me"], because split drops the trailing empty field.
            final String[] arrayStringLyrics = arrayListLyrics.get(0)[position].split(",");
            // Sized for one view per row. The box themes below replace it with a one-element
            // array, so the returned length equals the row count only for theme 3 and the default
            // list theme.
            TextView[] textViews = new TextView[arrayStringLyrics.length];
            // Each branch creates its own params object, and within a branch that same instance is
            // set on every view it builds.
            LinearLayout.LayoutParams layoutParams = null;
            // Theme 3: each comma row becomes its own single-line view, and the rows are grouped
            // at the bottom centre of the container.
            if (VideoEditActivity.SthemeSelect == 3) {
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Gravity is set on the container itself, so it also moves children left from
                // earlier calls; this method only adds views and never removes them.
                rlMain.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

                for (int i = 0; i < arrayStringLyrics.length; i++) {
                    final TextView rowTextView = new TextView(activity);

                    // toUpperCase() without arguments uses the device's default locale.
                    if (CAP_LATTER) {
                        rowTextView.setText(arrayStringLyrics[i].toUpperCase());
                    } else {
                        rowTextView.setText(arrayStringLyrics[i]);
                    }

                    // Text colour, background colour and typeface are read from
                    // VideoEditActivity's static fields at the moment each view is built.
                    rowTextView.setTextColor(VideoEditActivity.STextColor);
                    rowTextView.setBackgroundColor(VideoEditActivity.STextBGColor);
                    rowTextView.setTypeface(VideoEditActivity.Stypeface);
                    // TextView.setTextSize(float) treats the value as sp.
                    rowTextView.setTextSize(textSize);
                    // Single-line mode keeps each comma row on one line instead of wrapping it.
                    rowTextView.setSingleLine(true);

                    // Both branches make the same call with 0, 0, 0, 10, so the first row and
                    // later rows are treated alike.
                    if (i == 0) {
                        Bottom_Center_Direction.getBottomCenterDirection(rowTextView, layoutParams, 0, 0, 0, 10);
                    } else  {
                        Bottom_Center_Direction.getBottomCenterDirection(rowTextView, layoutParams, 0, 0, 0, 10);
                    }

                    // The one params instance created for this theme is set on every row view.
                    rowTextView.setLayoutParams(layoutParams);

                    // runOnUiThread runs the add at once when already on the UI thread and
                    // otherwise queues it. Called from another thread, the view may not be
                    // attached yet when the array is returned.
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            rlMain.addView(rowTextView);
                        }
                    });

                    // The slot is filled straight away, whether or not the queued add has run.
                    textViews[i] = rowTextView;

                }

            } else if(VideoEditActivity.SthemeSelect == 6 || VideoEditActivity.SthemeSelect == 9){

                // Themes 6 and 9: commas become newlines so the whole line shows as one multi-line
                // view, and textViews shrinks to one slot. Example: "Stay,with me" shows as two
                // lines in one box.
                final String actualLyrics = arrayListLyrics.get(0)[position].replace(",","\n");
                textViews = new TextView[1];

                // Direction 0 alternates on nextTopLeft: this call goes top left and the next goes
                // bottom right.
                if(VideoEditActivity.STextDirection == 0){
                    // The flag is flipped before the view is built, so even if this call throws,
                    // the next call goes to the other corner.
                    if(nextTopLeft){
                        nextTopLeft = false;

                        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Only LEFT is given; LinearLayout fills a missing vertical gravity with
                        // TOP, so this places content like the LEFT | TOP used by direction 1.
                        rlMain.setGravity(Gravity.LEFT);

                        final TextView rowTextView1 = new TextView(activity);

                        if(CAP_LATTER){
                            rowTextView1.setText(actualLyrics.toUpperCase());
                        }else{
                            rowTextView1.setText(actualLyrics);
                        }

                        rowTextView1.setTextColor(VideoEditActivity.STextColor);
                        // Themes 6 and 9 use the fixed textview_bg_black drawable, so STextBGColor
                        // has no effect here, unlike in theme 3 and the default list.
                        rowTextView1.setBackgroundResource(R.drawable.textview_bg_black);
                        rowTextView1.setTypeface(VideoEditActivity.Stypeface);
                        // A fixed 16 sp; the textSize argument is not used in this theme.
                        rowTextView1.setTextSize(16);
                        // Multi-line mode is required so the newlines that replaced the commas
                        // actually break the text.
                        rowTextView1.setSingleLine(false);
                        rowTextView1.setGravity(Gravity.CENTER);
                        // Arguments for the top-left box are -30, 50, 0, 0; the bottom-right box
                        // uses 0, 0, -30, 10 instead.
                        Top_Left_Direction.getTopLeftDirection(rowTextView1,layoutParams,-30,50,0,0);
                        // Padding is in pixels. The wider 60 sits on the left for left-side boxes;
                        // right-side boxes use 30, 30, 60, 30.
                        rowTextView1.setPadding(60,30,30,30);

                        rowTextView1.setLayoutParams(layoutParams);

                        // In every branch of themes 6 and 9 the view is added directly on the
                        // calling thread, not through runOnUiThread.
                        rlMain.addView(rowTextView1);
                        textViews[0] = rowTextView1;

                    }else {
                        // Setting the flag back to true sends the following direction-0 call to
                        // top left again.
                        nextTopLeft = true;

                        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Bottom-right half of the alternation: container gravity RIGHT | BOTTOM,
                        // with the same black box and text rules as the top-left half.
                        rlMain.setGravity(Gravity.RIGHT | Gravity.BOTTOM);

                        final TextView rowTextView1 = new TextView(activity);

                        if(CAP_LATTER){
                            rowTextView1.setText(actualLyrics.toUpperCase());
                        }else{
                            rowTextView1.setText(actualLyrics);
                        }

                        rowTextView1.setTextColor(VideoEditActivity.STextColor);
                        rowTextView1.setBackgroundResource(R.drawable.textview_bg_black);
                        rowTextView1.setTypeface(VideoEditActivity.Stypeface);
                        rowTextView1.setTextSize(16);
                        rowTextView1.setGravity(Gravity.CENTER);
                        rowTextView1.setSingleLine(false);
                        Bottom_Right_Direction.getBottomRightDirection(rowTextView1,layoutParams,0,0,-30,10);
                        // Mirrors the top-left box, with 60 px of padding on the right instead of
                        // the left.
                        rowTextView1.setPadding(30,30,60,30);

                        rowTextView1.setLayoutParams(layoutParams);

                        rlMain.addView(rowTextView1);
                        textViews[0] = rowTextView1;


                    }
                }else if(VideoEditActivity.STextDirection == 1){

                    // Direction 1 ignores nextTopLeft and always places the view at top left, with
                    // the same padding as the top-left half of direction 0.
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    rlMain.setGravity(Gravity.LEFT | Gravity.TOP);

                    final TextView rowTextView1 = new TextView(activity);

                    if(CAP_LATTER){
                        rowTextView1.setText(actualLyrics.toUpperCase());
                    }else{
                        rowTextView1.setText(actualLyrics);
                    }

                    rowTextView1.setTextColor(VideoEditActivity.STextColor);
                    rowTextView1.setBackgroundResource(R.drawable.textview_bg_black);
                    rowTextView1.setTypeface(VideoEditActivity.Stypeface);
                    rowTextView1.setGravity(Gravity.CENTER);
                    rowTextView1.setTextSize(16);
                    rowTextView1.setSingleLine(false);
                    // Same arguments (-30, 50, 0, 0) and padding as the top-left half of direction
                    // 0, so both directions build the same top-left box.
                    Top_Left_Direction.getTopLeftDirection(rowTextView1,layoutParams,-30,50,0,0);
                    rowTextView1.setPadding(60,30,30,30);

                    rowTextView1.setLayoutParams(layoutParams);

                    rlMain.addView(rowTextView1);
                    textViews[0] = rowTextView1;

                }else if(VideoEditActivity.STextDirection == 2){
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Direction 2, top right: the only theme 6/9 placement that uses
                    // Top_Right_Direction, with arguments 0, 50, -30, 0.
                    rlMain.setGravity(Gravity.TOP | Gravity.RIGHT);

                    final TextView rowTextView1 = new TextView(activity);

                    if(CAP_LATTER){
                        rowTextView1.setText(actualLyrics.toUpperCase());
                    }else{
                        rowTextView1.setText(actualLyrics);
                    }

                    rowTextView1.setTextColor(VideoEditActivity.STextColor);
                    rowTextView1.setBackgroundResource(R.drawable.textview_bg_black);
                    rowTextView1.setTypeface(VideoEditActivity.Stypeface);
                    rowTextView1.setGravity(Gravity.CENTER);
                    rowTextView1.setTextSize(16);
                    rowTextView1.setSingleLine(false);
                    Top_Right_Direction.getTopRightDirection(rowTextView1,layoutParams,0,50,-30,0);
                    // Right-side padding, as for the bottom-right boxes: 60 px on the right.
                    rowTextView1.setPadding(30,30,60,30);

                    rowTextView1.setLayoutParams(layoutParams);

                    rlMain.addView(rowTextView1);
                    textViews[0] = rowTextView1;
                }else if(VideoEditActivity.STextDirection == 3){

                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Direction 3, bottom left: container gravity LEFT | BOTTOM.
                    rlMain.setGravity(Gravity.LEFT | Gravity.BOTTOM);

                    final TextView rowTextView1 = new TextView(activity);

                    if(CAP_LATTER){
                        rowTextView1.setText(actualLyrics.toUpperCase());
                    }else{
                        rowTextView1.setText(actualLyrics);
                    }

                    rowTextView1.setTextColor(VideoEditActivity.STextColor);
                    rowTextView1.setBackgroundResource(R.drawable.textview_bg_black);
                    rowTextView1.setTypeface(VideoEditActivity.Stypeface);
                    rowTextView1.setTextSize(16);
                    rowTextView1.setSingleLine(false);
                    rowTextView1.setGravity(Gravity.CENTER);
                    // Arguments -30, 0, 0, 10 with left-side padding, matching the other left-hand
                    // boxes.
                    Bottom_Left_Direction.getBottomLeftDirection(rowTextView1,layoutParams,-30,0,0,10);
                    rowTextView1.setPadding(60,30,30,30);

                    rowTextView1.setLayoutParams(layoutParams);

                    rlMain.addView(rowTextView1);
                    textViews[0] = rowTextView1;

                }else if(VideoEditActivity.STextDirection == 4){

                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Direction 4 builds the same view as the bottom-right half of direction 0 but
                    // never touches nextTopLeft. Any direction outside 0 to 4 builds nothing and
                    // returns the one slot as null.
                    rlMain.setGravity(Gravity.RIGHT | Gravity.BOTTOM);

                    final TextView rowTextView1 = new TextView(activity);

                    if(CAP_LATTER){
                        rowTextView1.setText(actualLyrics.toUpperCase());
                    }else{
                        rowTextView1.setText(actualLyrics);
                    }

                    rowTextView1.setTextColor(VideoEditActivity.STextColor);
                    rowTextView1.setBackgroundResource(R.drawable.textview_bg_black);
                    rowTextView1.setTypeface(VideoEditActivity.Stypeface);
                    rowTextView1.setTextSize(16);
                    rowTextView1.setSingleLine(false);
                    rowTextView1.setGravity(Gravity.CENTER);
                    Bottom_Right_Direction.getBottomRightDirection(rowTextView1,layoutParams,0,0,-30,10);
                    rowTextView1.setPadding(30,30,60,30);

                    rowTextView1.setLayoutParams(layoutParams);

                    rlMain.addView(rowTextView1);
                    textViews[0] = rowTextView1;
                }
            }else if(VideoEditActivity.SthemeSelect == 7){

                // Theme 7 sizes its box and padding from the screen width in pixels, scaled
                // against a 1080-pixel reference.
                int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
                // Used below only as padding. Example: width 1080 gives 25; width 720 gives 18000
                // / 1080 = 16 after integer division.
                int textSizeLatters = (25 * screenWidth)/1080;
                // Second padding value: 60 at width 1080, 40 at width 720.
                int marginLatters = (60 * screenWidth) / 1080;
                double textViewSize = screenWidth;
                // A square box 45 percent of the screen width: 486 by 486 px at width 1080, 324 by
                // 324 at 720; the cast to int truncates any fraction.
                layoutParams = new LinearLayout.LayoutParams((int)(0.45 * textViewSize),(int)(0.45*textViewSize));

                // Same comma-to-newline conversion as themes 6 and 9, so one box holds the whole
                // line.
                String actualyrics = arrayListLyrics.get(0)[position].replace(",","\n");  // to set sentence line wise
                textViews = new TextView[1];

                // Direction 0 again alternates through nextTopLeft, here between the
                // circle_top_left and circle_bottom_right backgrounds.
                if(VideoEditActivity.STextDirection == 0){

                    if(nextTopLeft){
                        nextTopLeft = false;
                        // Theme 7 calls no Direction helper; placement comes only from container
                        // gravity, the fixed box size and padding.
                        rlMain.setGravity(Gravity.LEFT | Gravity.TOP);
                        final TextView rowTextView = new TextView(activity);

                        if(CAP_LATTER) {
                            rowTextView.setText(actualyrics.toUpperCase());
                        }else{
                            rowTextView.setText(actualyrics);
                        }

                        rowTextView.setTextColor(VideoEditActivity.STextColor);
                        rowTextView.setTypeface(VideoEditActivity.Stypeface);
                        rowTextView.setTextSize(16);
                        rowTextView.setSingleLine(false);
                        // The background drawable changes with the corner, and STextBGColor is not
                        // applied anywhere in theme 7.
                        rowTextView.setBackgroundResource(R.drawable.circle_top_left);
                        rowTextView.setGravity(Gravity.CENTER);
                        // Left padding is textSizeLatters minus 3 and right padding is
                        // marginLatters, so at width 1080 it is 22 left and 60 right, which shifts
                        // the centred text left of the box's middle.
                        rowTextView.setPadding(textSizeLatters-3,0,marginLatters,0);
                        rowTextView.setLayoutParams(layoutParams);


                        // Every branch of themes 7, 8, 10 and 11 adds through runOnUiThread, so
                        // off the UI thread the returned view may not be attached yet.
                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                rlMain.addView(rowTextView);
                            }
                        });
                        textViews[0] = rowTextView;

                    }else{
                        nextTopLeft = true;
                        // Bottom-right half: gravity RIGHT | BOTTOM, and the flag is already back
                        // to true for the next call.
                        rlMain.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                        final TextView rowTextView1 = new TextView(activity);

                        if(CAP_LATTER) {
                            rowTextView1.setText(actualyrics.toUpperCase());
                        }else{
                            rowTextView1.setText(actualyrics);
                        }

                        rowTextView1.setTextColor(VideoEditActivity.STextColor);
                        rowTextView1.setTypeface(VideoEditActivity.Stypeface);
                        rowTextView1.setTextSize(16);
                        rowTextView1.setSingleLine(false);
                        // circle_bottom_right is the same background that direction 4 uses.
                        rowTextView1.setBackgroundResource(R.drawable.circle_bottom_right);
                        rowTextView1.setGravity(Gravity.CENTER);
                        // The padding sides swap and the minus 3 is gone: marginLatters on the
                        // left and textSizeLatters on the right, so 60 and 25 at width 1080.
                        rowTextView1.setPadding(marginLatters,0,textSizeLatters,0);
                        rowTextView1.setLayoutParams(layoutParams);

                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                rlMain.addView(rowTextView1);
                            }
                        });
                        textViews[0] = rowTextView1;

                    }

                }else if(VideoEditActivity.STextDirection == 1){

                    // Direction 1 repeats the top-left half of direction 0, including the minus-3
                    // padding, but leaves nextTopLeft alone.
                    rlMain.setGravity(Gravity.LEFT | Gravity.TOP);
                    final TextView rowTextView = new TextView(activity);

                    if(CAP_LATTER) {
                        rowTextView.setText(actualyrics.toUpperCase());
                    }else{
                        rowTextView.setText(actualyrics);
                    }

                    rowTextView.setTextColor(VideoEditActivity.STextColor);
                    rowTextView.setTypeface(VideoEditActivity.Stypeface);
                    rowTextView.setTextSize(16);
                    rowTextView.setSingleLine(false);
                    rowTextView.setBackgroundResource(R.drawable.circle_top_left);
                    rowTextView.setGravity(Gravity.CENTER);
                    rowTextView.setPadding(textSizeLatters-3,0,marginLatters,0);
                    rowTextView.setLayoutParams(layoutParams);


                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            rlMain.addView(rowTextView);
                        }
                    });

                    textViews[0] = rowTextView;


                }else if(VideoEditActivity.STextDirection == 2){
                    // Direction 2, top right, with the circle_top_right background.
                    rlMain.setGravity(Gravity.TOP | Gravity.RIGHT);
                    final TextView rowTextView = new TextView(activity);

                    if(CAP_LATTER) {
                        rowTextView.setText(actualyrics.toUpperCase());
                    }else{
                        rowTextView.setText(actualyrics);
                    }

                    rowTextView.setTextColor(VideoEditActivity.STextColor);
                    rowTextView.setTypeface(VideoEditActivity.Stypeface);
                    rowTextView.setTextSize(16);
                    rowTextView.setSingleLine(false);
                    rowTextView.setGravity(Gravity.CENTER);
                    rowTextView.setBackgroundResource(R.drawable.circle_top_right);
                    rowTextView.setGravity(Gravity.CENTER);
                    // Right-side padding order, as for the bottom-right boxes: marginLatters on
                    // the left, textSizeLatters on the right.
                    rowTextView.setPadding(marginLatters,0,textSizeLatters,0);
                    rowTextView.setLayoutParams(layoutParams);


                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            rlMain.addView(rowTextView);
                        }
                    });

                    textViews[0] = rowTextView;


                }else if(VideoEditActivity.STextDirection == 3){

                    // Direction 3, bottom left, with the circle_bottom_left background.
                    rlMain.setGravity(Gravity.LEFT | Gravity.BOTTOM);
                    final TextView rowTextView = new TextView(activity);


                    if(CAP_LATTER) {
                        rowTextView.setText(actualyrics.toUpperCase());
                    }else{
                        rowTextView.setText(actualyrics);
                    }

                    rowTextView.setTextColor(VideoEditActivity.STextColor);
                    rowTextView.setTypeface(VideoEditActivity.Stypeface);
                    rowTextView.setTextSize(16);
                    rowTextView.setSingleLine(false);
                    rowTextView.setBackgroundResource(R.drawable.circle_bottom_left);
                    rowTextView.setGravity(Gravity.CENTER);
                    // Left-side padding without the minus 3 used by the top-left box: 25 left and
                    // 60 right at width 1080.
                    rowTextView.setPadding(textSizeLatters,0,marginLatters,0);
                    rowTextView.setLayoutParams(layoutParams);

                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            rlMain.addView(rowTextView);
                        }
                    });

                    textViews[0] = rowTextView;

                }else if(VideoEditActivity.STextDirection == 4){

                    // Direction 4 matches the bottom-right half of direction 0 without touching
                    // nextTopLeft. Values outside 0 to 4 leave the single slot null.
                    rlMain.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                    final TextView rowTextView = new TextView(activity);

                    if(CAP_LATTER) {
                        rowTextView.setText(actualyrics.toUpperCase());
                    }else{
                        rowTextView.setText(actualyrics);
                    }

                    rowTextView.setTextColor(VideoEditActivity.STextColor);
                    rowTextView.setTypeface(VideoEditActivity.Stypeface);
                    rowTextView.setTextSize(16);
                    rowTextView.setSingleLine(false);
                    rowTextView.setBackgroundResource(R.drawable.circle_bottom_right);
                    rowTextView.setGravity(Gravity.CENTER);
                    rowTextView.setPadding(marginLatters,0,textSizeLatters,0);
                    rowTextView.setLayoutParams(layoutParams);

                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            rlMain.addView(rowTextView);
                        }
                    });

                    textViews[0] = rowTextView;

                }

            }else if(VideoEditActivity.SthemeSelect == 8){
                int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
                int textSizeLatters = (25 * screenWidth)/1080;
                int marginLatters = (60 * screenWidth) / 1080;
                double textViewSize = screenWidth;
                // Same 45-percent-of-width square as theme 7: 486 px per side at width 1080.
                layoutParams = new LinearLayout.LayoutParams((int)(0.45 * textViewSize),(int)(0.45*textViewSize));

                String actualyrics = arrayListLyrics.get(0)[position].replace(",","\n");  // to set sentence line wise
                textViews = new TextView[1];

                // Direction 0 alternates top left and bottom right through nextTopLeft. Both
                // corners use the same textview_bg_circle drawable, so only container gravity
                // tells them apart.
                if(VideoEditActivity.STextDirection == 0){

                    if(nextTopLeft){
                        nextTopLeft = false;
                        rlMain.setGravity(Gravity.LEFT | Gravity.TOP);
                        final TextView rowTextView = new TextView(activity);

                        if(CAP_LATTER) {
                            rowTextView.setText(actualyrics.toUpperCase());
                        }else{
                            rowTextView.setText(actualyrics);
                        }

                        rowTextView.setTextColor(VideoEditActivity.STextColor);
                        rowTextView.setTypeface(VideoEditActivity.Stypeface);
                        rowTextView.setTextSize(16);
                        rowTextView.setSingleLine(false);
                        // The line after the gravity call casts the current state of this
                        // background to GradientDrawable and fills it with STextBGColor. Any other
                        // drawable type throws ClassCastException, which ends in the catch block
                        // with a null return after nextTopLeft has already flipped.
                        rowTextView.setBackgroundResource(R.drawable.textview_bg_circle);
                        rowTextView.setGravity(Gravity.CENTER);
                        ((GradientDrawable)rowTextView.getBackground().getCurrent()).setColor(VideoEditActivity.STextBGColor);
                        // Theme 8 sets no explicit padding, unlike theme 7, so only the drawable
                        // itself can inset the text.
                        rowTextView.setLayoutParams(layoutParams);


                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                rlMain.addView(rowTextView);
                            }
                        });
                        textViews[0] = rowTextView;

                    }else{
                        // Flag back to true so the next direction-0 call returns to top left.
                        nextTopLeft = true;
                        rlMain.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                        final TextView rowTextView1 = new TextView(activity);

                        if(CAP_LATTER) {
                            rowTextView1.setText(actualyrics.toUpperCase());
                        }else{
                            rowTextView1.setText(actualyrics);
                        }

                        rowTextView1.setTextColor(VideoEditActivity.STextColor);
                        rowTextView1.setTypeface(VideoEditActivity.Stypeface);
                        rowTextView1.setTextSize(16);
                        rowTextView1.setSingleLine(false);
                        rowTextView1.setBackgroundResource(R.drawable.textview_bg_circle);
                        rowTextView1.setGravity(Gravity.CENTER);
                        // Params are set before the recolour here and after it in the top-left
                        // half. The two steps touch different objects, so their order does not
                        // change the result.
                        rowTextView1.setLayoutParams(layoutParams);
                        ((GradientDrawable)rowTextView1.getBackground().getCurrent()).setColor(VideoEditActivity.STextBGColor);


                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                rlMain.addView(rowTextView1);
                            }
                        });
                        textViews[0] = rowTextView1;

                    }

                }else if(VideoEditActivity.STextDirection == 1){

                    // Direction 1: always top left, with the same circle background and recolour
                    // as the top-left half of direction 0.
                    rlMain.setGravity(Gravity.LEFT | Gravity.TOP);
                    final TextView rowTextView = new TextView(activity);

                    if(CAP_LATTER) {
                        rowTextView.setText(actualyrics.toUpperCase());
                    }else{
                        rowTextView.setText(actualyrics);
                    }

                    rowTextView.setTextColor(VideoEditActivity.STextColor);
                    rowTextView.setTypeface(VideoEditActivity.Stypeface);
                    rowTextView.setTextSize(16);
                    rowTextView.setSingleLine(false);
                    rowTextView.setBackgroundResource(R.drawable.textview_bg_circle);
                    rowTextView.setGravity(Gravity.CENTER);
                    rowTextView.setLayoutParams(layoutParams);
                    ((GradientDrawable)rowTextView.getBackground().getCurrent()).setColor(VideoEditActivity.STextBGColor);


                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            rlMain.addView(rowTextView);
                        }
                    });

                    textViews[0] = rowTextView;


                }else if(VideoEditActivity.STextDirection == 2){
                    // Direction 2: container gravity RIGHT | TOP; everything else equals the other
                    // theme 8 directions.
                    rlMain.setGravity(Gravity.RIGHT | Gravity.TOP);
                    final TextView rowTextView = new TextView(activity);

                    if(CAP_LATTER) {
                        rowTextView.setText(actualyrics.toUpperCase());
                    }else{
                        rowTextView.setText(actualyrics);
                    }

                    rowTextView.setTextColor(VideoEditActivity.STextColor);
                    rowTextView.setTypeface(VideoEditActivity.Stypeface);
                    rowTextView.setTextSize(16);
                    rowTextView.setSingleLine(false);
                    rowTextView.setGravity(Gravity.CENTER);
                    rowTextView.setBackgroundResource(R.drawable.textview_bg_circle);
                    rowTextView.setGravity(Gravity.CENTER);
                    ((GradientDrawable)rowTextView.getBackground().getCurrent()).setColor(VideoEditActivity.STextBGColor);
                    rowTextView.setLayoutParams(layoutParams);


                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            rlMain.addView(rowTextView);
                        }
                    });

                    textViews[0] = rowTextView;


                }else if(VideoEditActivity.STextDirection == 3){

                    // Direction 3: container gravity LEFT | BOTTOM.
                    rlMain.setGravity(Gravity.LEFT | Gravity.BOTTOM);
                    final TextView rowTextView = new TextView(activity);


                    if(CAP_LATTER) {
                        rowTextView.setText(actualyrics.toUpperCase());
                    }else{
                        rowTextView.setText(actualyrics);
                    }

                    rowTextView.setTextColor(VideoEditActivity.STextColor);
                    rowTextView.setTypeface(VideoEditActivity.Stypeface);
                    rowTextView.setTextSize(16);
                    rowTextView.setSingleLine(false);
                    rowTextView.setBackgroundResource(R.drawable.textview_bg_circle);
                    rowTextView.setGravity(Gravity.CENTER);
                    rowTextView.setLayoutParams(layoutParams);
                    ((GradientDrawable)rowTextView.getBackground().getCurrent()).setColor(VideoEditActivity.STextBGColor);

                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            rlMain.addView(rowTextView);
                        }
                    });

                    textViews[0] = rowTextView;

                }else if(VideoEditActivity.STextDirection == 4){

                    // Direction 4: gravity RIGHT | BOTTOM, with nextTopLeft untouched. Any other
                    // direction returns a one-element array holding null.
                    rlMain.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                    final TextView rowTextView = new TextView(activity);

                    if(CAP_LATTER) {
                        rowTextView.setText(actualyrics.toUpperCase());
                    }else{
                        rowTextView.setText(actualyrics);
                    }

                    rowTextView.setTextColor(VideoEditActivity.STextColor);
                    rowTextView.setTypeface(VideoEditActivity.Stypeface);
                    rowTextView.setTextSize(16);
                    rowTextView.setSingleLine(false);
                    rowTextView.setBackgroundResource(R.drawable.textview_bg_circle);
                    rowTextView.setGravity(Gravity.CENTER);
                    rowTextView.setLayoutParams(layoutParams);
                    ((GradientDrawable)rowTextView.getBackground().getCurrent()).setColor(VideoEditActivity.STextBGColor);

                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            rlMain.addView(rowTextView);
                        }
                    });

                    textViews[0] = rowTextView;

                }
            }else if(VideoEditActivity.SthemeSelect == 10){
                int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
                int textSizeLatters = (25 * screenWidth)/1080;
                int marginLatters = (60 * screenWidth) / 1080;
                double textViewSize = screenWidth;
                // Theme 10 follows theme 8 step for step with the same square box; only the
                // drawable differs, and it is recoloured the same way.
                layoutParams = new LinearLayout.LayoutParams((int)(0.45 * textViewSize),(int)(0.45*textViewSize));

                String actualyrics = arrayListLyrics.get(0)[position].replace(",","\n");  // to set sentence line wise
                textViews = new TextView[1];

                // Direction 0 alternates through nextTopLeft, flipping it before the view is
                // built.
                if(VideoEditActivity.STextDirection == 0){

                    if(nextTopLeft){
                        nextTopLeft = false;
                        rlMain.setGravity(Gravity.LEFT | Gravity.TOP);
                        final TextView rowTextView = new TextView(activity);

                        if(CAP_LATTER) {
                            rowTextView.setText(actualyrics.toUpperCase());
                        }else{
                            rowTextView.setText(actualyrics);
                        }

                        rowTextView.setTextColor(VideoEditActivity.STextColor);
                        rowTextView.setTypeface(VideoEditActivity.Stypeface);
                        rowTextView.setTextSize(16);
                        rowTextView.setSingleLine(false);
                        // The cast that follows fails the same way as in theme 8 if the current
                        // state is not a GradientDrawable, leaving a null return.
                        rowTextView.setBackgroundResource(R.drawable.textview_bg_red_sq);
                        rowTextView.setGravity(Gravity.CENTER);
                        ((GradientDrawable)rowTextView.getBackground().getCurrent()).setColor(VideoEditActivity.STextBGColor);
                        rowTextView.setLayoutParams(layoutParams);


                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                rlMain.addView(rowTextView);
                            }
                        });
                        textViews[0] = rowTextView;

                    }else{
                        nextTopLeft = true;
                        // Second half of the alternation: gravity RIGHT | BOTTOM, and the flag is
                        // back to true.
                        rlMain.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                        final TextView rowTextView1 = new TextView(activity);

                        if(CAP_LATTER) {
                            rowTextView1.setText(actualyrics.toUpperCase());
                        }else{
                            rowTextView1.setText(actualyrics);
                        }

                        rowTextView1.setTextColor(VideoEditActivity.STextColor);
                        rowTextView1.setTypeface(VideoEditActivity.Stypeface);
                        rowTextView1.setTextSize(16);
                        rowTextView1.setSingleLine(false);
                        rowTextView1.setBackgroundResource(R.drawable.textview_bg_red_sq);
                        rowTextView1.setGravity(Gravity.CENTER);
                        ((GradientDrawable)rowTextView1.getBackground().getCurrent()).setColor(VideoEditActivity.STextBGColor);
                        rowTextView1.setLayoutParams(layoutParams);


                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                rlMain.addView(rowTextView1);
                            }
                        });
                        textViews[0] = rowTextView1;

                    }

                }else if(VideoEditActivity.STextDirection == 1){

                    // Direction 1: top left only, with the same drawable and recolour.
                    rlMain.setGravity(Gravity.LEFT | Gravity.TOP);
                    final TextView rowTextView = new TextView(activity);

                    if(CAP_LATTER) {
                        rowTextView.setText(actualyrics.toUpperCase());
                    }else{
                        rowTextView.setText(actualyrics);
                    }

                    rowTextView.setTextColor(VideoEditActivity.STextColor);
                    rowTextView.setTypeface(VideoEditActivity.Stypeface);
                    rowTextView.setTextSize(16);
                    rowTextView.setSingleLine(false);
                    rowTextView.setBackgroundResource(R.drawable.textview_bg_red_sq);
                    rowTextView.setGravity(Gravity.CENTER);
                    ((GradientDrawable)rowTextView.getBackground().getCurrent()).setColor(VideoEditActivity.STextBGColor);
                    rowTextView.setLayoutParams(layoutParams);


                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            rlMain.addView(rowTextView);
                        }
                    });

                    textViews[0] = rowTextView;


                }else if(VideoEditActivity.STextDirection == 2){
                    // Direction 2: top right.
                    rlMain.setGravity(Gravity.RIGHT | Gravity.TOP);
                    final TextView rowTextView = new TextView(activity);

                    if(CAP_LATTER) {
                        rowTextView.setText(actualyrics.toUpperCase());
                    }else{
                        rowTextView.setText(actualyrics);
                    }

                    rowTextView.setTextColor(VideoEditActivity.STextColor);
                    rowTextView.setTypeface(VideoEditActivity.Stypeface);
                    rowTextView.setTextSize(16);
                    rowTextView.setSingleLine(false);
                    rowTextView.setGravity(Gravity.CENTER);
                    rowTextView.setBackgroundResource(R.drawable.textview_bg_red_sq);
                    rowTextView.setGravity(Gravity.CENTER);
                    ((GradientDrawable)rowTextView.getBackground().getCurrent()).setColor(VideoEditActivity.STextBGColor);
                    rowTextView.setLayoutParams(layoutParams);


                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            rlMain.addView(rowTextView);
                        }
                    });

                    textViews[0] = rowTextView;


                }else if(VideoEditActivity.STextDirection == 3){

                    // Direction 3: bottom left.
                    rlMain.setGravity(Gravity.LEFT | Gravity.BOTTOM);
                    final TextView rowTextView = new TextView(activity);


                    if(CAP_LATTER) {
                        rowTextView.setText(actualyrics.toUpperCase());
                    }else{
                        rowTextView.setText(actualyrics);
                    }

                    rowTextView.setTextColor(VideoEditActivity.STextColor);
                    rowTextView.setTypeface(VideoEditActivity.Stypeface);
                    rowTextView.setTextSize(16);
                    rowTextView.setSingleLine(false);
                    rowTextView.setBackgroundResource(R.drawable.textview_bg_red_sq);
                    rowTextView.setGravity(Gravity.CENTER);
                    ((GradientDrawable)rowTextView.getBackground().getCurrent()).setColor(VideoEditActivity.STextBGColor);
                    rowTextView.setLayoutParams(layoutParams);

                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            rlMain.addView(rowTextView);
                        }
                    });

                    textViews[0] = rowTextView;

                }else if(VideoEditActivity.STextDirection == 4){

                    // Direction 4: bottom right. Out-of-range directions return a single null
                    // slot.
                    rlMain.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                    final TextView rowTextView = new TextView(activity);

                    if(CAP_LATTER) {
                        rowTextView.setText(actualyrics.toUpperCase());
                    }else{
                        rowTextView.setText(actualyrics);
                    }

                    rowTextView.setTextColor(VideoEditActivity.STextColor);
                    rowTextView.setTypeface(VideoEditActivity.Stypeface);
                    rowTextView.setTextSize(16);
                    rowTextView.setSingleLine(false);
                    rowTextView.setBackgroundResource(R.drawable.textview_bg_red_sq);
                    rowTextView.setGravity(Gravity.CENTER);
                    ((GradientDrawable)rowTextView.getBackground().getCurrent()).setColor(VideoEditActivity.STextBGColor);
                    rowTextView.setLayoutParams(layoutParams);

                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            rlMain.addView(rowTextView);
                        }
                    });

                    textViews[0] = rowTextView;

                }
            }else if(VideoEditActivity.SthemeSelect == 11){
                // Theme 11 always builds one box at the bottom centre and never looks at the
                // direction or nextTopLeft.
                int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
                double dScreenWidth = screenWidth;
                // Exact float comparison: only a textSize of exactly 12 keeps the smaller box, and
                // any other value, such as 12.5, falls through to 18 sp.
                if(textSize==12){
                    // Box based on two thirds of the width: at width 1080, 720 * 0.7 = 504 by 720
                    // * 0.3 = 216 px.
                    layoutParams = new LinearLayout.LayoutParams((int)((dScreenWidth/1.5)*0.7),(int)((dScreenWidth/1.5)*0.3));
                }else{
                    // Changes only the local parameter; the caller's variable is unaffected.
                    textSize = 18;
                    // Box based on the full width: at width 1080, 756 by 324 px.
                    layoutParams = new LinearLayout.LayoutParams((int)((dScreenWidth)*0.7),(int)((dScreenWidth)*0.3));
                }
                // A 15 px bottom margin lifts the box off the container's bottom edge.
                layoutParams.setMargins(0,0,0,15);
                String actualyrics = arrayListLyrics.get(0)[position].replace(",","\n");  // to set sentence line wise
                textViews = new TextView[1];

                // Unlike the box themes above, theme 11 centres horizontally at the bottom.
                rlMain.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                final TextView rowTextView = new TextView(activity);

                if(CAP_LATTER) {
                    rowTextView.setText(actualyrics.toUpperCase());
                }else{
                    rowTextView.setText(actualyrics);
                }

                rowTextView.setTextColor(VideoEditActivity.STextColor);
                rowTextView.setTypeface(VideoEditActivity.Stypeface);
                // At this point textSize is either 12 or 18.
                rowTextView.setTextSize(textSize);
                rowTextView.setSingleLine(false);
                // A fixed textview_bg_theme4 drawable that is not recoloured, so STextBGColor does
                // not apply here.
                rowTextView.setBackgroundResource(R.drawable.textview_bg_theme4);
                rowTextView.setGravity(Gravity.CENTER);
                rowTextView.setLayoutParams(layoutParams);

                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        rlMain.addView(rowTextView);
                    }
                });

                textViews[0] = rowTextView;

            }else{
                // Any theme value other than 3, 6, 7, 8, 9, 10 and 11 lands here. Rows stay
                // separate single-line views with STextBGColor as a plain background colour and
                // the caller's textSize.
                if (VideoEditActivity.STextDirection == 0)  // alternate list
                {
                    if (nextTopLeft)
                    {
                        // Top-left half: the flag is set false first, so the next direction-0 call
                        // takes the bottom-right half.
                        nextTopLeft = false;
                        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // LEFT alone; LinearLayout adds TOP, so the rows gather in the top-left
                        // corner.
                        rlMain.setGravity(Gravity.LEFT);

                        // One view per comma row, added in row order.
                        for (int i = 0; i < arrayStringLyrics.length; i++)
                        {
                            final TextView rowTextView = new TextView(activity);

                            if (CAP_LATTER)
                            {
                                rowTextView.setText(arrayStringLyrics[i].toUpperCase());

                            } else
                            {
                                rowTextView.setText(arrayStringLyrics[i]);
                            }


                            rowTextView.setTextColor(VideoEditActivity.STextColor);
                            // A plain background colour, unlike the drawable boxes of the box
                            // themes.
                            rowTextView.setBackgroundColor(VideoEditActivity.STextBGColor);
                            rowTextView.setTypeface(VideoEditActivity.Stypeface);
                            // The caller's textSize is used unchanged in every direction of this
                            // list theme.
                            rowTextView.setTextSize(textSize);
                            rowTextView.setSingleLine(true);

                            // The first row gets 0, 50, 0, 0 and the second 0, 10, 0, 0. From the
                            // third row on there is no Direction call, and those rows take the
                            // shared params as the earlier calls left them.
                            if (i == 0)
                            {
                                Top_Left_Direction.getTopLeftDirection(rowTextView, layoutParams, 0, 50, 0, 0);
                            }
                            else if (i == 1)
                            {
                                Top_Left_Direction.getTopLeftDirection(rowTextView, layoutParams, 0, 10, 0, 0);
                                // aBooleanLeftRight becomes true only when the line has a second
                                // row; a one-row line leaves it at its previous value.
                                VideoEditActivity.aBooleanLeftRight=true;
                            }

                            rowTextView.setLayoutParams(layoutParams);

                            // Queued adds run on the UI thread in the order they were posted, so
                            // the rows keep the loop's order.
                            activity.runOnUiThread(new Runnable()
                            {

                                @Override
                                public void run()
                                {
                                    rlMain.addView(rowTextView);
                                }
                            });

                            // The returned array index matches row index i.
                            textViews[i] = rowTextView;

                        }

                    }else {
                        // Bottom-right half: the flag goes back to true for the next call.
                        nextTopLeft = true;
                        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Rows gather at the right of the bottom edge.
                        rlMain.setGravity(Gravity.RIGHT | Gravity.BOTTOM);

                        for (int i = 0; i < arrayStringLyrics.length; i++) {
                            final TextView rowTextView1 = new TextView(activity);

                            if (CAP_LATTER) {
                                rowTextView1.setText(arrayStringLyrics[i].toUpperCase());
                            } else {
                                rowTextView1.setText(arrayStringLyrics[i]);
                            }

                            rowTextView1.setTextColor(VideoEditActivity.STextColor);
                            rowTextView1.setBackgroundColor(VideoEditActivity.STextBGColor);
                            rowTextView1.setTypeface(VideoEditActivity.Stypeface);
                            rowTextView1.setTextSize(textSize);
                            rowTextView1.setSingleLine(true);

                            // The first and second rows get the same 0, 0, 0, 10 arguments. The i
                            // == 1 case also sets aBooleanLeftRight to false, again only when a
                            // second row exists.
                            if (i == 0) {
                                Bottom_Right_Direction.getBottomRightDirection(rowTextView1, layoutParams, 0, 0, 0, 10);
                            } else if(i == 1) {
                                Bottom_Right_Direction.getBottomRightDirection(rowTextView1, layoutParams, 0, 0, 0, 10);
                                VideoEditActivity.aBooleanLeftRight=false;

                            }
                            // Third and later rows get no Direction call and take the shared
                            // params as the earlier calls left them.
                            rowTextView1.setLayoutParams(layoutParams);

                            activity.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    rlMain.addView(rowTextView1);
                                }
                            });

                            textViews[i] = rowTextView1;

                        }
                    }

                } else if (VideoEditActivity.STextDirection == 1) // left top
                {

                    // Direction 1 ignores nextTopLeft and always stacks rows at top left.
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Rows gather at top left. The first row gets 50 and later rows 10, and
                    // aBooleanLeftRight is not changed.
                    rlMain.setGravity(Gravity.LEFT | Gravity.TOP);

                    for (int i = 0; i < arrayStringLyrics.length; i++) {
                        final TextView rowTextView = new TextView(activity);

                        if (CAP_LATTER) {
                            rowTextView.setText(arrayStringLyrics[i].toUpperCase());
                        } else {
                            rowTextView.setText(arrayStringLyrics[i]);
                        }

                        rowTextView.setTextColor(VideoEditActivity.STextColor);
                        rowTextView.setBackgroundColor(VideoEditActivity.STextBGColor);
                        rowTextView.setTypeface(VideoEditActivity.Stypeface);
                        rowTextView.setTextSize(textSize);
                        rowTextView.setSingleLine(true);

                        // Unlike direction 0, every row from the second on gets the 10 call, not
                        // only the second.
                        if (i == 0) {
                            Top_Left_Direction.getTopLeftDirection(rowTextView, layoutParams, 0, 50, 0, 0);
                        } else {
                            Top_Left_Direction.getTopLeftDirection(rowTextView, layoutParams, 0, 10, 0, 0);
                        }
                        rowTextView.setLayoutParams(layoutParams);

                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                rlMain.addView(rowTextView);
                            }
                        });

                        textViews[i] = rowTextView;

                    }
                } else if (VideoEditActivity.STextDirection == 2) // right top
                {
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Direction 2, top right: the same 50-then-10 pattern through
                    // Top_Right_Direction.
                    rlMain.setGravity(Gravity.TOP | Gravity.RIGHT);

                    for (int i = 0; i < arrayStringLyrics.length; i++) {
                        final TextView rowTextView = new TextView(activity);

                        if (CAP_LATTER) {
                            rowTextView.setText(arrayStringLyrics[i].toUpperCase());
                        } else {
                            rowTextView.setText(arrayStringLyrics[i]);
                        }

                        rowTextView.setTextColor(VideoEditActivity.STextColor);
                        rowTextView.setBackgroundColor(VideoEditActivity.STextBGColor);
                        rowTextView.setTypeface(VideoEditActivity.Stypeface);
                        rowTextView.setTextSize(textSize);
                        rowTextView.setSingleLine(true);

                        if (i == 0) {
                            // The 50 for the first row and 10 for the rest mirror the top-left
                            // direction.
                            Top_Right_Direction.getTopRightDirection(rowTextView, layoutParams, 0, 50, 0, 0);
                        } else {
                            Top_Right_Direction.getTopRightDirection(rowTextView, layoutParams, 0, 10, 0, 0);
                        }
                        rowTextView.setLayoutParams(layoutParams);

                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                rlMain.addView(rowTextView);
                            }
                        });

                        textViews[i] = rowTextView;

                    }
                } else if (VideoEditActivity.STextDirection == 3) // left bottom
                {
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Direction 3, bottom left: every row gets the same 0, 0, 0, 10 arguments.
                    rlMain.setGravity(Gravity.LEFT | Gravity.BOTTOM);

                    for (int i = 0; i < arrayStringLyrics.length; i++) {
                        final TextView rowTextView = new TextView(activity);

                        if (CAP_LATTER) {
                            rowTextView.setText(arrayStringLyrics[i].toUpperCase());
                        } else {
                            rowTextView.setText(arrayStringLyrics[i]);
                        }

                        rowTextView.setTextColor(VideoEditActivity.STextColor);
                        rowTextView.setBackgroundColor(VideoEditActivity.STextBGColor);
                        rowTextView.setTypeface(VideoEditActivity.Stypeface);
                        rowTextView.setTextSize(textSize);
                        rowTextView.setSingleLine(true);

                        if (i == 0) {
                            Bottom_Left_Direction.getBottomLeftDirection(rowTextView, layoutParams, 0, 0, 0, 10);
                        } else {
                            Bottom_Left_Direction.getBottomLeftDirection(rowTextView, layoutParams, 0, 0, 0, 10);
                        }
                        rowTextView.setLayoutParams(layoutParams);

                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                rlMain.addView(rowTextView);
                            }
                        });

                        textViews[i] = rowTextView;
                    }
                } else if (VideoEditActivity.STextDirection == 4) // right bottom
                {
                    layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Direction 4, bottom right: every row gets 0, 0, 0, 10. With any other
                    // direction nothing is built, and the array keeps one null per row.
                    rlMain.setGravity(Gravity.RIGHT | Gravity.BOTTOM);

                    for (int i = 0; i < arrayStringLyrics.length; i++) {
                        final TextView rowTextView = new TextView(activity);


                        if (CAP_LATTER) {
                            rowTextView.setText(arrayStringLyrics[i].toUpperCase());
                        } else {
                            rowTextView.setText(arrayStringLyrics[i]);
                        }

                        rowTextView.setTextColor(VideoEditActivity.STextColor);
                        rowTextView.setBackgroundColor(VideoEditActivity.STextBGColor);
                        rowTextView.setTypeface(VideoEditActivity.Stypeface);
                        rowTextView.setTextSize(textSize);
                        rowTextView.setSingleLine(true);

                        if (i == 0) {
                            Bottom_Right_Direction.getBottomRightDirection(rowTextView, layoutParams, 0, 0, 0, 10);
                        } else {
                            Bottom_Right_Direction.getBottomRightDirection(rowTextView, layoutParams, 0, 0, 0, 10);
                        }
                        rowTextView.setLayoutParams(layoutParams);

                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                rlMain.addView(rowTextView);
                            }
                        });
                        textViews[i] = rowTextView;

                    }
                }
            }
            // The array can hold nulls when no direction branch matched, so callers that index it
            // by row need to allow for empty slots.
            return textViews;

        } catch (Exception e) {
            // The failure is only logged; no added view is removed and no static state is
            // restored.
            e.printStackTrace();
        }
        // Reached only after an exception; null means no caption set was returned, even if some
        // views were already added.
        return null;
    }
}
