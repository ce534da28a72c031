/*
 * Runs a single-image editor that decodes a picture path from the launching intent, shows it over
 * a blurred copy, and lets the user pick one of four tool panels: filter, blur, emoji sticker and
 * text sticker. The tool panels are fragments that are all added at start-up, and each is later
 * found again by its tag. The panels call back into this activity's public methods to change the
 * filter overlay, re-blur the background or add stickers to the shared StickerView. The save
 * button locks the stickers, draws the whole content layout into a bitmap, writes it to external
 * storage, hands the saved path to SwapAndEditActivity through static fields and then leaves the
 * screen.
 */
package com.brivinex.heart.music.video.status.maker.Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Layout;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.brivinex.heart.music.video.status.maker.Extera.BitmapUtil;
import com.brivinex.heart.music.video.status.maker.Extera.Config;
import com.brivinex.heart.music.video.status.maker.Extera.LayoutUtil;
import com.brivinex.heart.music.video.status.maker.R;
import com.brivinex.heart.music.video.status.maker.fragment.BlurFragment;
import com.brivinex.heart.music.video.status.maker.fragment.FilterFragment;
import com.brivinex.heart.music.video.status.maker.fragment.StickerFragment;
import com.brivinex.heart.music.video.status.maker.fragment.TextFragment;
import com.bumptech.glide.Glide;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import java.io.File;
import java.util.Arrays;

public class PhotoEditorActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Read from the "position" intent extra in iniEditor; it is 0 when the extra is absent.
     */
    int position=0;

    private FilterFragment filterFragment;
    private StickerFragment stickerFragment;
    private BlurFragment blurFragment;
    private TextFragment textFragment;
    private RelativeLayout ivFilter;
    ImageView iv_save;
    private StickerView stickerView;
    ImageView mFlterImage,ivBackgroundBlur,imgMain;

    /**
     * Path of the picture being edited, taken from the "FilePath" extra. The blur methods decode
     * it again each time they run.
     */
    private String str_globalPath;

    /**
     * bitmapForMAIN first holds the decoded picture and later the most recent blurred result.
     * bitmapMain keeps the unblurred decode, because blurfast builds a new bitmap and never writes
     * to its input.
     */
    private Bitmap bitmapForMAIN, bitmapTmp,bitmapMain;

    public FrameLayout frameLayoutMirror;
    public FrameLayout.LayoutParams layoutMirrorParams;
    private RelativeLayout mContentMainALl;
    private RelativeLayout mContentRootView;


    /**
     * Used as the length of viewMenuBottomList and as the first child index given to the view
     * flipper in iniUI.
     */
    public static final int TAB_SIZE = 6;

    private ViewFlipper mViewFlipperEditor;
    /**
     * Filled lazily by setTabMenuBottom on its first call and left unchanged after that.
     */
    private View[] viewMenuBottomList;
    ImageView mBorderImage,iv_ic_addtext,iv_ic_filter,iv_ic_blur,iv_ic_emoji;
    private ImageView llBackMain;

    /**
     * The calls depend on their order. iniUI must run first because it looks up the flipper, root
     * layouts and sticker view that every later step uses. iniEditor needs mContentRootView and
     * the two image views before it can add the overlays.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);
        imgMain=findViewById(R.id.img_main);
        ivBackgroundBlur= findViewById(R.id.ivBackgroundBlur);
        iniUI();
        initBlurUI();
        iniEditor();
        initTextSticker();
        // initFilterUI runs last, so the filter panel ends up selected (flipper child 1, selection
        // 0). This overrides the changeSelection(2) made in iniUI.
        initEmojiUI();
        initFilterUI();
    }

    /**
     * Stores the intent extras and loads the picture. A missing "FilePath" extra passes null on to
     * addBackground and BitmapUtil.
     */
    private void iniEditor() {
        str_globalPath = getIntent().getStringExtra("FilePath");
        position=getIntent().getIntExtra("position",0);
        addBackground(str_globalPath);
    }


    /**
     * Finds the views and wires the save and back buttons. The outer content layout also gets a
     * click handler that collapses the tool panel.
     */
    private void iniUI() {

        iv_save = findViewById(R.id.iv_save);
        iv_save.setOnClickListener(this);
        llBackMain=findViewById(R.id.llBackMain);
        llBackMain.setOnClickListener(this);
        frameLayoutMirror = findViewById(R.id.frameLayoutMirror);
        mContentMainALl=findViewById(R.id.rlMainALl);
        mContentRootView=findViewById(R.id.rlMain);

        ivFilter = findViewById(R.id.iv_filter);
        mViewFlipperEditor = findViewById(R.id.view_flipper_editor);
        mViewFlipperEditor.setDisplayedChild(TAB_SIZE);

        iv_ic_filter=findViewById(R.id.iv_ic_filter);

        iv_ic_addtext=findViewById(R.id.iv_ic_addtext);
        iv_ic_blur=findViewById(R.id.iv_ic_blur);
        iv_ic_emoji=findViewById(R.id.iv_ic_emoji);
        // The icons must be looked up before this call, since changeSelection sets an image on
        // each of the four icon views.
        changeSelection(2);
        stickerView = findViewById(R.id.sticker_view);
        setStickerviewCotent();

        // A tap on the picture area hides the tool flipper and, through case 4, drops the
        // highlight from every tool icon.
        mContentMainALl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewFlipperEditor.setVisibility(View.GONE);
                changeSelection(4);
            }
        });
    }

    /**
     * Sets up the three corner handles shared by every sticker: delete at top left, scale at
     * bottom right and horizontal flip at top right. It also leaves the view unlocked so stickers
     * can be edited until a save locks it.
     */
    public void setStickerviewCotent() {
        final BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_close_white_18dp),
                BitmapStickerIcon.LEFT_TOP);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_scale_white_18dp),
                BitmapStickerIcon.RIGHT_BOTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        final BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.sticker_ic_flip_white_18dp),
                BitmapStickerIcon.RIGHT_TOP);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
    }


    /**
     * Decodes the picture at a size sampled for the screen width. On success it shows the picture
     * in both the main and background views and stacks two empty overlay views on
     * mContentRootView. On failure it only disables the filter control and shows a toast.
     */
    private void addBackground(String bg) {

        str_globalPath = bg;

        BitmapFactory.Options options = BitmapUtil.resampleImage(bg, Config.SCREENWIDTH);
        bitmapForMAIN = BitmapUtil.getrealBitmap(bg, options);

        if (bitmapForMAIN != null) {
            layoutMirrorParams = new FrameLayout.LayoutParams(Config.SCREENWIDTH, Config.SCREENHEIGHT);
            layoutMirrorParams.gravity = Gravity.CENTER;

            // Both fields point to the same bitmap here; the blur methods later replace only
            // bitmapForMAIN.
            bitmapMain = bitmapForMAIN;

            Glide.with(getApplicationContext()).load(bg).into(imgMain);

            Glide.with(getApplicationContext()).load(bg).into(ivBackgroundBlur);

            // The filter overlay covers the full screen size. The second overlay is square, with
            // both sides equal to the screen width. Because both are added after the existing
            // children, they are drawn above them.
            mFlterImage = LayoutUtil.createImageView(this, Config.SCREENWIDTH, Config.SCREENHEIGHT);
            mContentRootView.addView(mFlterImage);
            mBorderImage = LayoutUtil.createImageView(this, Config.SCREENWIDTH, Config.SCREENWIDTH);
            mContentRootView.addView(mBorderImage);
        } else {
            ivFilter.setEnabled(false);
            Toast.makeText(this, "Images could not load", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes a drawable resource id from the filter panel. The transparent colour id means no
     * filter and hides the overlay. Any other id is loaded by Glide into the overlay, which is
     * then drawn at 20% opacity above the picture.
     */
    public void updateFilter(int filter) {
        try {
            if (filter == android.R.color.transparent) {
                mFlterImage.setVisibility(View.GONE);
            } else {
                mFlterImage.setVisibility(View.VISIBLE);
                Glide.with(PhotoEditorActivity.this)
                        .load(filter)
                        .into(mFlterImage);
                mFlterImage.setAlpha(0.2f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Passing -1 puts the unblurred original bitmapMain back on the background view. Any other
     * value only shows a toast and leaves the background unchanged.
     */
    public void updateBackground(int background) {
        if (background == -1) {
            try {
                ivBackgroundBlur.setVisibility(View.VISIBLE);
                ivBackgroundBlur.setImageBitmap(bitmapMain);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Change Backgrounds ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike the other three panels, the filter fragment is added without a hide, so it is the
     * panel that shows first. The fragment tag "Filter" must match the lookups in the change
     * methods.
     */
    public void initFilterUI() {
        try {
            filterFragment = new FilterFragment();

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.add(R.id.frame_filter, filterFragment, "Filter");
            fragmentTransaction.commit();
            setTabMenuBottom();
            mViewFlipperEditor.setDisplayedChild(1);
            fragmentTransaction.show(filterFragment);
            changeSelection(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the text panel hidden under the tag "TextSticker"; the change methods and
     * cancletextSticker later find or hide it through that tag or this field.
     */
    public void initTextSticker() {
        try {
            textFragment = new TextFragment();

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.add(R.id.frame_text, textFragment, "TextSticker");
            fragmentTransaction.hide(textFragment);

            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Adds the emoji panel hidden under the tag "Emoji", then calls the fragment's getdata right
     * after the commit.
     */
    public void initEmojiUI() {
        try {
            stickerFragment = new StickerFragment();

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.add(R.id.frame_emoji, stickerFragment, "Emoji");
            fragmentTransaction.hide(stickerFragment);

            fragmentTransaction.commit();
            stickerFragment.getdata();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Adds the blur panel hidden under the tag "Blur", which changeBlurFragment uses to bring it
     * back.
     */
    public void initBlurUI() {
        try {
            blurFragment = new BlurFragment();

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.add(R.id.frame_blur, blurFragment, "Blur");
            fragmentTransaction.hide(blurFragment);

            fragmentTransaction.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the current bitmapForMAIN on the background view first. It then decodes a fresh copy
     * from str_globalPath and blurs that copy. The result is kept in bitmapForMAIN, where the next
     * blur call or updateBlurnull will put it on screen.
     */
    public void initBlur(int radius) {

        try {
            ivBackgroundBlur.setImageBitmap(bitmapForMAIN);

            BitmapFactory.Options options = BitmapUtil.resampleImage(str_globalPath, Config.SCREENWIDTH);
            Bitmap bmp = BitmapUtil.getrealBitmap(str_globalPath, options);

            // Each call starts from the freshly decoded picture, so blur strengths are not added
            // on top of earlier ones.
            bitmapForMAIN = blurfast(bmp, radius);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like initBlur, but it also makes the background view visible first, in case
     * updateBackground or the layout left it hidden.
     */
    public void updateBlur(int radius) {
        try {
            ivBackgroundBlur.setVisibility(View.VISIBLE);
            ivBackgroundBlur.setImageBitmap(bitmapForMAIN);

            BitmapFactory.Options options = BitmapUtil.resampleImage(str_globalPath, Config.SCREENWIDTH);
            Bitmap bmp = BitmapUtil.getrealBitmap(str_globalPath, options);
            bitmapForMAIN = blurfast(bmp, radius);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows whatever bitmapForMAIN holds now, which is the last blurred result or the original
     * decode if no blur has run yet.
     */
    public void updateBlurnull() {

        try {
            ivBackgroundBlur.setImageBitmap(bitmapForMAIN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each tool case follows the same steps: show the flipper, make sure the icon list exists,
     * switch the flipper child, swap the fragments, then highlight the icon. The flipper children
     * are 1 for filter, 3 for emoji, 4 for text and 5 for blur, while the changeSelection codes
     * are 0, 3, 1 and 2.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_addtext:
                try {
                    mViewFlipperEditor.setVisibility(View.VISIBLE);
                    setTabMenuBottom();
                    mViewFlipperEditor.setDisplayedChild(4);
                    changeTextFragment();
                    changeSelection(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.iv_blur:
                try {
                    mViewFlipperEditor.setVisibility(View.VISIBLE);
                    setTabMenuBottom();
                    mViewFlipperEditor.setDisplayedChild(5);
                    changeBlurFragment();
                    changeSelection(2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


            case R.id.iv_emoji:
                try {
                    mViewFlipperEditor.setVisibility(View.VISIBLE);
                    setTabMenuBottom();
                    mViewFlipperEditor.setDisplayedChild(3);
                    changeStickerFragment();
                    changeSelection(3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_filter:
                try {
                    mViewFlipperEditor.setVisibility(View.VISIBLE);
                    setTabMenuBottom();
                    mViewFlipperEditor.setDisplayedChild(1);
                    changeFilterState();
                    changeSelection(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;


            case R.id.iv_save:
                try {
                    // Locks the stickers against further editing before the layout is drawn into a
                    // bitmap.
                    stickerView.setLocked(true);
                    saveImage();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.llBackMain:
                onBackPressed();
                break;

        }
    }

    /**
     * Saves into a folder in the external storage root, creating it when it is absent. The capture
     * uses the root view's width and the outer layout's height. Any failure is caught and printed,
     * and the activity is closed by onBackPressed whether or not the save worked.
     */
    public void saveImage(){
        try {
            final File path = Environment.getExternalStorageDirectory();
            File file = new File(path, "com.brivinex.heart.music.video.status.maker/");
            if (!file.exists()) {               //check if file not exist
                file.mkdirs();
            }
            // Listed before the new file is written, so the count covers only the files already in
            // the folder.
            File[] checkarray = file.listFiles();
            try {
                // A width or height of zero, before layout has run, makes createBitmap throw. The
                // inner catch then skips the write and leaves both static fields as they were.
                Bitmap bitmap = Bitmap.createBitmap(mContentRootView.getWidth(), mContentMainALl.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                mContentMainALl.draw(canvas);


                // The file is named after the number of entries already in the folder, so with
                // three entries it is "3.jpeg", or the next free number when that name is taken.
                int number = checkarray.length;
                while (new File(file, number + ".jpeg").exists()) {
                    number++;
                }
                File file2 = new File(file.getAbsoluteFile() + "/" + number + ".jpeg");
                SwapAndEditActivity.sFilePath = BitmapUtil.saveBitmapToLocal(file2.getAbsolutePath(), bitmap);
                // Raised only once the picture is written, so a failed save hands on no path.
                SwapAndEditActivity.sSaveFlag =true;

            } catch (Exception o) {
                o.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs on every path, after a failed save as well, so the user always returns to the
        // previous screen.
        onBackPressed();


    }

    /**
     * Hides the text and emoji panels if they report being shown, then shows the filter panel if
     * it is hidden. Each fragment is fetched again by its tag before hide or show, so the field
     * always points to the instance the manager holds.
     */
    public void changeFilterState() {
        if (textFragment.getShowFragment()) {
            try {               // hide text fragmnent if not in hide state
                textFragment = (TextFragment) getSupportFragmentManager().findFragmentByTag("TextSticker");
                textFragment.hide();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (stickerFragment.getShowFragment()) {
            try {               // hide emoji fragmnent if not in hide state
                stickerFragment = (StickerFragment) getSupportFragmentManager().findFragmentByTag("Emoji");
                stickerFragment.hide();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // If the filter panel is already shown, nothing happens, so a second tap does not show it
        // twice.
        if (filterFragment.getShowFragment()) {
            //do nothing
        } else {
            try {            // show filter fragment
                filterFragment = (FilterFragment) getSupportFragmentManager().findFragmentByTag("Filter");
                filterFragment.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Hides the emoji, filter and text panels if they are shown, then brings up the blur panel. It
     * uses the same tag lookups as the other change methods.
     */
    public void changeBlurFragment() {
        if (stickerFragment.getShowFragment()) {
            try {           // hide emoji fragmnent if not in hide state
                stickerFragment = (StickerFragment) getSupportFragmentManager().findFragmentByTag("Emoji");
                stickerFragment.hide();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (filterFragment.getShowFragment()) {
            try {           // hide filter fragmnent if not in hide state
                filterFragment = (FilterFragment) getSupportFragmentManager().findFragmentByTag("Filter");
                filterFragment.hide();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (textFragment.getShowFragment()) {
            try {           // hide text fragmnent if not in hide state
                textFragment = (TextFragment) getSupportFragmentManager().findFragmentByTag("TextSticker");
                textFragment.hide();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (blurFragment.getShowFragment()) {
           //do nothing
        } else {
            try {               // show blur fragment
                blurFragment = (BlurFragment) getSupportFragmentManager().findFragmentByTag("Blur");
                blurFragment.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides the emoji, filter and blur panels if they are shown, then shows the text panel if it
     * is hidden.
     */
    public void changeTextFragment() {
        if (stickerFragment.getShowFragment()) {
            try {            // hide emoji fragmnent if not in hide state
                stickerFragment = (StickerFragment) getSupportFragmentManager().findFragmentByTag("Emoji");
                stickerFragment.hide();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (filterFragment.getShowFragment()) {
            try {           // hide filter fragmnent if not in hide state
                filterFragment = (FilterFragment) getSupportFragmentManager().findFragmentByTag("Filter");
                filterFragment.hide();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (blurFragment.getShowFragment()) {
            try {               // hide blur fragmnent if not in hide state
                blurFragment = (BlurFragment) getSupportFragmentManager().findFragmentByTag("Blur");
                blurFragment.hide();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (textFragment.getShowFragment()) {
        } else {
            try {           // show text fragment
                textFragment = (TextFragment) getSupportFragmentManager().findFragmentByTag("TextSticker");
                textFragment.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides the text, filter and blur panels if they are shown, then shows the emoji panel if it
     * is hidden.
     */
    public void changeStickerFragment() {
        if (textFragment.getShowFragment()) {
            try {               // hide text fragmnent if not in hide state
                textFragment = (TextFragment) getSupportFragmentManager().findFragmentByTag("TextSticker");
                textFragment.hide();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (filterFragment.getShowFragment()) {
            try {           // hide filter fragmnent if not in hide state
                filterFragment = (FilterFragment) getSupportFragmentManager().findFragmentByTag("Filter");
                filterFragment.hide();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (blurFragment.getShowFragment()) {
            try {           // hide blur fragmnent if not in hide state
                blurFragment = (BlurFragment) getSupportFragmentManager().findFragmentByTag("Blur");
                blurFragment.hide();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (stickerFragment.getShowFragment()) {
        } else {
            try {               // show emoji fragment
                stickerFragment = (StickerFragment) getSupportFragmentManager().findFragmentByTag("Emoji");
                stickerFragment.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Only the first call does any work. It stores the blur, filter, emoji and text buttons in
     * slots 0 to 3, in that order.
     */
    private void setTabMenuBottom() {
        if (viewMenuBottomList == null) {
            try {

                viewMenuBottomList = new View[TAB_SIZE];
                viewMenuBottomList[0] = findViewById(R.id.iv_blur);
                viewMenuBottomList[1] = findViewById(R.id.iv_filter);
                viewMenuBottomList[2] = findViewById(R.id.iv_emoji);
                viewMenuBottomList[3] = findViewById(R.id.iv_addtext);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Called when the text panel is dismissed. It hides the panel, moves the flipper to child 5
     * and clears every icon highlight.
     */
    public void cancletextSticker() {
        try {
            textFragment.hide();
            setTabMenuBottom();
            mViewFlipperEditor.setDisplayedChild(5);
            changeSelection(4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a centred text sticker and adds it to the sticker view. The sticker is resized to fit
     * its text only after the optional background drawable has been set.
     */
    public void addtextSticker(String text, int textColor,int backgroundColor,int alpha,Typeface typeface ) {
        TextSticker sticker = new TextSticker(this);
        sticker.setText(text);
        sticker.setTextColor(textColor);
        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        sticker.setAlpha(alpha);
        sticker.setTypeface(typeface);
        stickerView.addSticker(sticker);
        // Context.getDrawable(int) and Drawable.setTint need API 21, so on older devices the
        // sticker keeps no tinted background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Drawable drawable = getDrawable(R.drawable.tempdrawable);
            drawable.setTint(backgroundColor);
            sticker.setDrawable(drawable);
        }
        // Must come after setText and setTypeface so the size is worked out from the final text
        // and font.
        sticker.resizeText();
        textFragment.hide();
        setTabMenuBottom();
        mViewFlipperEditor.setDisplayedChild(5);
        changeSelection(4);
    }

    /**
     * source is a drawable resource id chosen in the emoji panel. After adding the sticker, it
     * hides the panel and moves the flipper to child 5.
     */
    public void addStickeremoji(Integer source) {
        Drawable drawable = ContextCompat.getDrawable(this, source);

        // Create new Sticker Object for the drawable and add to the sticker holder view
        stickerView.addSticker(new DrawableSticker(drawable),1);
        stickerFragment.hide();
        setTabMenuBottom();
        mViewFlipperEditor.setDisplayedChild(5);

    }


    /**
     * Codes 0 to 3 highlight the filter, text, blur or emoji icon and reset the other three. Code
     * 4 resets all four, and any other value leaves the icons unchanged.
     */
    public void changeSelection(int i){
        switch (i) {
            case 0:
                iv_ic_filter.setImageResource(R.drawable.ic_effect_hover);
                iv_ic_addtext.setImageResource(R.drawable.ic_text);
                iv_ic_blur.setImageResource(R.drawable.ic_blur);
                iv_ic_emoji.setImageResource(R.drawable.ic_sticker);
                break;
            case 1:
                iv_ic_filter.setImageResource(R.drawable.ic_effect);
                iv_ic_addtext.setImageResource(R.drawable.ic_text_hover);
                iv_ic_blur.setImageResource(R.drawable.ic_blur);
                iv_ic_emoji.setImageResource(R.drawable.ic_sticker);
                break;
            case 2:
                iv_ic_filter.setImageResource(R.drawable.ic_effect);
                iv_ic_addtext.setImageResource(R.drawable.ic_text);
                iv_ic_blur.setImageResource(R.drawable.ic_blur_hover);
                iv_ic_emoji.setImageResource(R.drawable.ic_sticker);
                break;
            case 3:
                iv_ic_filter.setImageResource(R.drawable.ic_effect);
                iv_ic_addtext.setImageResource(R.drawable.ic_text);
                iv_ic_blur.setImageResource(R.drawable.ic_blur);
                iv_ic_emoji.setImageResource(R.drawable.ic_sticker_hover);
                break;
            case 4:
                iv_ic_filter.setImageResource(R.drawable.ic_effect);
                iv_ic_addtext.setImageResource(R.drawable.ic_text);
                iv_ic_blur.setImageResource(R.drawable.ic_blur);
                iv_ic_emoji.setImageResource(R.drawable.ic_sticker);
                break;
            default:
                break;
        }
    }
    // Averages each pixel with its eight neighbours at distance r, halving r each pass
    private Bitmap blurfast(Bitmap bmp, int radius) {
       // The pixels are copied once into pix and blurred in place. The input bitmap is not
       // changed, and a new bitmap of the same config is returned.
       int w, h;
       w = bmp.getWidth();
       h = bmp.getHeight();

        int[] pix = new int[w * h];
        bmp.getPixels(pix, 0, w, 0, 0, w, h);

        // With radius 8 the passes use r = 8, 4, 2 and 1, and with radius 5 they use 5, 2 and 1. A
        // radius of 0 or less runs no pass and returns an unblurred copy.
        for (int r = radius; r >= 1; r /= 2) {
            // Rows and columns closer than r to an edge are skipped in that pass, so border strips
            // keep their values. An image smaller than 2r + 1 on a side is not changed by that
            // pass.
            for (int i = r; i < h - r; i++) {
                for (int j = r; j < w - r; j++) {
                    // pix is written during the pass, so the top and left neighbours read here
                    // have already been averaged in this same pass.
                    int tl = pix[(i - r) * w + j - r];
                    int tr = pix[(i - r) * w + j + r];
                    int tc = pix[(i - r) * w + j];
                    int bl = pix[(i + r) * w + j - r];
                    int br = pix[(i + r) * w + j + r];
                    int bc = pix[(i + r) * w + j];
                    int cl = pix[(i) * w + j - r];
                    int cr = pix[(i) * w + j + r];

                    // Each channel is masked in place, and its eight values are summed and shifted
                    // right by 3 to divide by 8. For blue values 10, 20, up to 80, the sum 360
                    // becomes 45. The largest red sum, 8 × 0xFF0000, still fits in an int. Alpha
                    // is always set to opaque.
                    pix[(i * w) + j] = 0xFF000000 |
                            (((tl & 0xFF) + (tr & 0xFF) + (tc & 0xFF)
                                    + (bl & 0xFF) + (br & 0xFF)
                                    + (bc & 0xFF) + (cl & 0xFF) + (cr & 0xFF)) >> 3) & 0xFF |
                            (((tl & 0xFF00) + (tr & 0xFF00) + (tc & 0xFF00)
                                    + (bl & 0xFF00) + (br & 0xFF00)
                                    + (bc & 0xFF00) + (cl & 0xFF00) + (cr & 0xFF00)) >> 3) & 0xFF00 |
                            (((tl & 0xFF0000) + (tr & 0xFF0000) + (tc & 0xFF0000)
                                    + (bl & 0xFF0000) + (br & 0xFF0000)
                                    + (bc & 0xFF0000) + (cl & 0xFF0000) + (cr & 0xFF0000)) >> 3) & 0xFF0000;
                }
            }
        }
        // getPixels and setPixels use w as the row stride, so a row in pix maps to the same row of
        // the new bitmap.
        Bitmap blurred = Bitmap.createBitmap(w, h, bmp.getConfig());
        blurred.setPixels(pix, 0, w, 0, 0, w, h);
        return blurred;
    }

}
