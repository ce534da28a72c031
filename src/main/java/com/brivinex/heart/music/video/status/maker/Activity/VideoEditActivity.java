/*
 * Shows a live preview of the video: a pager steps through the pictures every 3 seconds while the
 * lyric rows from Utils.getAllLyricsArray move on one entry at a time. Each control writes a
 * public static style field (theme, colour, font, position or capitals) and calls showLyrics to
 * redraw. Colour and capitals are also saved in preferences and loaded back in onCreate. The timer
 * runs only between onResume and onPause. Save stops it and passes the picture paths to
 * SaveActivity, which draws its frames through the same Utils call.
 */
package com.brivinex.heart.music.video.status.maker.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivinex.heart.music.video.status.maker.Application;
import com.brivinex.heart.music.video.status.maker.Dialogs.FontDialog;
import com.brivinex.heart.music.video.status.maker.Extera.BitmapUtil;
import com.brivinex.heart.music.video.status.maker.R;
import com.brivinex.heart.music.video.status.maker.ViewpagerAnimations.FadeOutTransformation;
import com.brivinex.heart.music.video.status.maker.ViewpagerAnimations.PopTransformation;
import com.brivinex.heart.music.video.status.maker.adepter.ThemeAdepter;
import com.brivinex.heart.music.video.status.maker.utils.CustomViewPager;
import com.brivinex.heart.music.video.status.maker.utils.LanguagePreferences;
import com.brivinex.heart.music.video.status.maker.utils.TapTargetClass;
import com.brivinex.heart.music.video.status.maker.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Previews the 8 pictures with the lyric entries laid over them and sets the lyric style that
 * Utils reads from the static fields below.
 */
public class VideoEditActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Index of the chosen theme in the list built in onCreate, 0 to 11.
     */
    public static int SthemeSelect = 0;
    public static int STextColor = Color.WHITE;
    /**
     * Black at alpha 0x80, about half opacity.
     */
    public static int STextBGColor = Color.parseColor("#80000000");
    public static Typeface Stypeface = Typeface.DEFAULT;
    // 0 alternate, 1 top left, 2 top right, 3 bottom left, 4 bottom right
    public static int STextDirection = 0;
    public static boolean aBooleanLeftRight = true;

    /**
     * One swatch per colour is added to lv_colors, in this order.
     */
    static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA};
    /**
     * The index in this array is the value stored in STextDirection, so the order must match the
     * codes listed above.
     */
    static final String[] POSITIONS = {"Alternate", "Top Left", "Top Right", "Bottom Left", "Bottom Right"};

    ArrayList<String> imagePaths;
    CustomViewPager viewPager;
    LinearLayout lv_lyrics, lv_colors, lv_styles, lv_positions;
    RecyclerView rv_themes;
    TextView tv_caps;
    /**
     * Index of the lyric entry on show; it wraps at the line count of Utils.lyrics.
     */
    int entryIndex = 0;
    Handler handler = new Handler();
    /**
     * Moves the entry and the page on together. With 11 entries and 8 pictures, after 8 ticks the
     * page is back at 0 while the entry is at 8, so the pairing shifts each cycle. Reposts itself
     * every 3000 ms until it is removed.
     */
    Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            // The line count is read again on each tick, so a change to Utils.lyrics takes effect
            // at the next step.
            entryIndex = (entryIndex + 1) % Utils.lyrics.split("\\n").length;
            viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imagePaths.size(), true);
            showLyrics();
            handler.postDelayed(this, 3000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_edit);

        imagePaths = getIntent().getStringArrayListExtra("ImagePaths");
        // 0 means no colour was saved yet.
        int color = LanguagePreferences.getPreferenceColor(this);
        STextColor = color == 0 ? Color.WHITE : color;
        // Capitals also come from preferences, so the preview starts with the last choice.
        Utils.CAP_LATTER = LanguagePreferences.getPreference_CapAll(this);

        viewPager = findViewById(R.id.viewpager);
        lv_lyrics = findViewById(R.id.lv_lyrics);
        rv_themes = findViewById(R.id.rv_themes);
        lv_colors = findViewById(R.id.lv_colors);
        lv_styles = findViewById(R.id.lv_styles);
        lv_positions = findViewById(R.id.lv_positions);
        tv_caps = findViewById(R.id.tv_caps);

        viewPager.setAdapter(new ImagePagerAdapter());
        // The page transition depends on an app-wide flag.
        viewPager.setPageTransformer(true, Application.ViewpagerTransitionBoolean ? new PopTransformation() : new FadeOutTransformation());

        HashMap<Integer, Integer[]> themes = new HashMap<>();
        for (int i = 0; i < 12; i++) {
            // Theme i maps to the drawables theme_i and theme_i_select; getIdentifier returns 0
            // for a name that does not exist.
            themes.put(i, new Integer[]{getResources().getIdentifier("theme_" + i, "drawable", getPackageName()),
                    getResources().getIdentifier("theme_" + i + "_select", "drawable", getPackageName())});
        }
        rv_themes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_themes.setAdapter(new ThemeAdepter(themes, this, new ThemeAdepter.OnSelectThemeListener() {
            @Override
            public void OnSelectTheme(int position) {
                SthemeSelect = position;
                showLyrics();
            }
        }));

        for (int i = 0; i < COLORS.length; i++) {
            final int c = COLORS[i];
            View swatch = new View(this);
            swatch.setBackgroundColor(c);
            // Width 0 with weight 1 splits the row equally among the swatches.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.setMargins(4, 4, 4, 4);
            swatch.setLayoutParams(params);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    STextColor = c;
                    LanguagePreferences.setPreferenceColor(VideoEditActivity.this, c);
                    showLyrics();
                }
            });
            lv_colors.addView(swatch);
        }
        for (int i = 0; i < POSITIONS.length; i++) {
            // Copied into a final local so each listener keeps its own index.
            final int direction = i;
            TextView textView = new TextView(this);
            textView.setText(POSITIONS[i]);
            textView.setTextColor(Color.WHITE);
            textView.setPadding(12, 12, 12, 12);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    STextDirection = direction;
                    showLyrics();
                }
            });
            lv_positions.addView(textView);
        }
        tv_caps.setText(Utils.CAP_LATTER ? "Capitals: On" : "Capitals: Off");

        findViewById(R.id.lv_theme).setOnClickListener(this);
        findViewById(R.id.lv_text_color).setOnClickListener(this);
        findViewById(R.id.lv_style).setOnClickListener(this);
        findViewById(R.id.lv_position).setOnClickListener(this);
        findViewById(R.id.tv_font).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
        tv_caps.setOnClickListener(this);

        // First draw, before onResume starts the timer.
        showLyrics();

        // At most one hint shows per visit; hint 10 is checked only when hint 9 is not due.
        if (LanguagePreferences.getuserHint(this, "9")) {
            TapTargetClass.gettapTargetView9(this);
        } else if (LanguagePreferences.getuserHint(this, "10")) {
            TapTargetClass.gettapTargetView10(this);
        }
    }

    /**
     * Lays the current lyric entry over the pager, replacing the rows shown before.
     */
    void showLyrics() {
        // Cleared first, because getAllLyricsArray fills the given layout; without this, each
        // redraw would stack its rows on the old ones.
        lv_lyrics.removeAllViews();
        Utils.getAllLyricsArray(this, lv_lyrics, entryIndex, 12);
    }

    /**
     * Hides all four option panels and then shows the one given, so exactly one stays open.
     */
    void showPanel(View panel) {
        rv_themes.setVisibility(View.GONE);
        lv_colors.setVisibility(View.GONE);
        lv_styles.setVisibility(View.GONE);
        lv_positions.setVisibility(View.GONE);
        panel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lv_theme:
                showPanel(rv_themes);
                break;
            case R.id.lv_text_color:
                showPanel(lv_colors);
                break;
            case R.id.lv_style:
                showPanel(lv_styles);
                break;
            case R.id.lv_position:
                showPanel(lv_positions);
                break;
            case R.id.tv_font:
                // If the font dialog fails to open, the failure is logged and the screen stays as
                // it is.
                try {
                    new FontDialog(this, new FontDialog.OnFontSelectListerer() {
                        @Override
                        public void OnSelectFont(Dialog dialog, Typeface typeface) {
                            Stypeface = typeface;
                            showLyrics();
                            dialog.dismiss();
                        }
                    }).show(getSupportFragmentManager(), "FontDialog");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_caps:
                // Flips the shared flag, stores it and updates the label, so all three stay in
                // step.
                Utils.CAP_LATTER = !Utils.CAP_LATTER;
                LanguagePreferences.setPreference_CapAll(this, Utils.CAP_LATTER);
                tv_caps.setText(Utils.CAP_LATTER ? "Capitals: On" : "Capitals: Off");
                showLyrics();
                break;
            case R.id.tv_save:
                // Stops the slideshow before leaving; onResume starts it again on return.
                handler.removeCallbacks(nextRunnable);
                Intent intent = new Intent(VideoEditActivity.this, SaveActivity.class);
                intent.putStringArrayListExtra("ImagePaths", imagePaths);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing first keeps a single chain running, because each run reposts itself.
        handler.removeCallbacks(nextRunnable);
        handler.postDelayed(nextRunnable, 3000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(nextRunnable);
    }

    class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the ImageView returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(VideoEditActivity.this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String path = imagePaths.get(position);
            // Each page decodes its picture when the pager creates it; 720 matches the frame width
            // SaveActivity uses.
            imageView.setImageBitmap(BitmapUtil.getrealBitmap(path, BitmapUtil.resampleImage(path, 720)));
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Drops the page's view when the pager releases it.
            container.removeView((View) object);
        }
    }
}
