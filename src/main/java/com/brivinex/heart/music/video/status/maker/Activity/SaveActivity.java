/*
 * Turns the chosen pictures and the lyric text into JPEG frames, then starts BackgroundService to
 * render the video. onCreate queues FrameRunnable(0) on the main-thread handler. Each run draws
 * one frame, reports progress through notificationUpdate and posts the next, and the last run
 * calls startRender. The progress is kept in static fields so a reopened screen shows the same
 * numbers, and saveActivity points at the open instance so updates reach its views.
 */
package com.brivinex.heart.music.video.status.maker.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivinex.heart.music.video.status.maker.Application;
import com.brivinex.heart.music.video.status.maker.Extera.BitmapUtil;
import com.brivinex.heart.music.video.status.maker.R;
import com.brivinex.heart.music.video.status.maker.Service.BackgroundService;
import com.brivinex.heart.music.video.status.maker.utils.FilesANDDirectory;
import com.brivinex.heart.music.video.status.maker.utils.LanguagePreferences;
import com.brivinex.heart.music.video.status.maker.utils.TapTargetClass;
import com.brivinex.heart.music.video.status.maker.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Stage 1 draws every frame (a picture with its lyric entry) into tempImages as Image-0.jpg,
 * Image-1.jpg, ...; stage 2 is BackgroundService rendering them into the video.
 */
public class SaveActivity extends AppCompatActivity {
    public static boolean FLAG_BackgroundService = false;
    /**
     * Size in pixels of every frame written: portrait, 720 by 1280.
     */
    static final int FRAME_WIDTH = 720, FRAME_HEIGHT = 1280;
    // The open screen, if any, and the last progress reported.
    static SaveActivity saveActivity;
    static boolean sStage1 = true;
    static int sPercent = 0;

    ProgressBar progressBar;
    TextView tv_stage, tv_percent;
    ArrayList<String> imagePaths;
    int entryCount, frameCount;
    Handler handler = new Handler();

    /**
     * Records the stage and percent first, then repaints on the UI thread only if a screen is
     * open; a screen opened later picks up the values through showProgress in onCreate. Copying
     * saveActivity into a local keeps the null check and the call on the same instance, even if
     * onDestroy clears the field between them.
     */
    public static void notificationUpdate(Boolean stage1, final int percent) {
        sStage1 = stage1;
        sPercent = percent;
        final SaveActivity activity = saveActivity;
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.showProgress();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        saveActivity = this;

        progressBar = findViewById(R.id.progress);
        tv_stage = findViewById(R.id.tv_stage);
        tv_percent = findViewById(R.id.tv_percent);

        findViewById(R.id.tv_showcase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The work goes on; the video opens by itself when it is done.
                Application.sisBackgroundServices = true;
                Intent intent = new Intent(SaveActivity.this, StartActivity.class);
                // CLEAR_TOP finishes the activities above an existing StartActivity instead of
                // stacking a new one on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        // false when opened from the render notification: only show the progress.
        if (getIntent().getBooleanExtra("mBackBoolean", true)) {
            imagePaths = getIntent().getStringArrayListExtra("ImagePaths");
            // Counts the lines of the lyrics; split drops trailing empty strings, so "a\nb\n"
            // gives 2.
            entryCount = Utils.lyrics.split("\\n").length;
            // Every picture and every lyric entry shows at least once.
            frameCount = Math.max(entryCount, imagePaths.size());
            FilesANDDirectory.deleteTempDirectory();
            notificationUpdate(true, 0);
            // Frames are drawn one per posted message rather than in a loop, so the main thread
            // can redraw the progress between frames.
            handler.post(new FrameRunnable(0));
        }
        // Runs in both cases, so a screen reopened from the notification shows the last reported
        // stage and percent.
        showProgress();

        if (LanguagePreferences.getuserHint(this, "13")) {
            TapTargetClass.gettapTargetView13(this);
        }
    }

    void showProgress() {
        progressBar.setProgress(sPercent);
        tv_percent.setText(sPercent + "%");
        tv_stage.setText(sStage1 ? "Photo Effects Applying (1/2)" : "Video Rendering (2/2)");
    }

    /**
     * Draws one frame per step on the main thread, then starts the render.
     */
    class FrameRunnable implements Runnable {
        int index;

        FrameRunnable(int index) {
            this.index = index;
        }

        @Override
        public void run() {
            try {
                // A frame that throws is logged and skipped; progress and the chain still go on to
                // the next frame.
                drawFrame(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Integer percent. With frameCount 8, index 2 reports 3*100/8 = 37, and the last index
            // reports 100.
            notificationUpdate(true, (index + 1) * 100 / frameCount);
            if (index + 1 < frameCount) {
                handler.post(new FrameRunnable(index + 1));
            } else {
                startRender();
            }
        }
    }

    /**
     * Builds the preview (picture and lyric rows) offscreen and writes it as Image-index.jpg.
     */
    void drawFrame(int index) throws Exception {
        FrameLayout frameLayout = new FrameLayout(this);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Pictures and lyric entries each cycle independently. With 8 pictures and 11 entries,
        // frame 9 uses picture 1 and entry 9.
        String path = imagePaths.get(index % imagePaths.size());
        imageView.setImageBitmap(BitmapUtil.getrealBitmap(path, BitmapUtil.resampleImage(path, FRAME_WIDTH)));
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        frameLayout.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        frameLayout.addView(linearLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The returned rows are kept for the pre-draw pass below; the array or its items may be
        // null, which the loop checks.
        TextView[] rows = Utils.getAllLyricsArray(this, linearLayout, index % entryCount, 18);

        // A view never attached to a window gets no size until it is measured and laid out by
        // hand, here at exactly the frame size.
        frameLayout.measure(View.MeasureSpec.makeMeasureSpec(FRAME_WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(FRAME_HEIGHT, View.MeasureSpec.EXACTLY));
        frameLayout.layout(0, 0, FRAME_WIDTH, FRAME_HEIGHT);
        // A single-line row scrolls its text into its box only in the pre-draw pass of a window,
        // and this layout has none.
        for (int i = 0; rows != null && i < rows.length; i++) {
            if (rows[i] != null) rows[i].onPreDraw();
        }
        // The bitmap matches the laid-out size, so the layout fills it with no scaling.
        Bitmap bitmap = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888);
        frameLayout.draw(new Canvas(bitmap));

        // Named by frame index, giving Image-0.jpg through Image-(frameCount-1).jpg in order,
        // written as JPEG at quality 90.
        FileOutputStream outputStream = new FileOutputStream(new File(FilesANDDirectory.stempImages, "Image-" + index + ".jpg"));
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
        outputStream.close();
        // Recycled at once, because one full-size bitmap is made for every frame.
        bitmap.recycle();
    }

    void startRender() {
        Intent intent = new Intent(getApplicationContext(), BackgroundService.class);
        // The current time in milliseconds names the output, so each render gets a new file; the
        // audio path comes from StartActivity's static field.
        intent.putExtra("OutputPath", new File(FilesANDDirectory.screateVideo, "Video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath());
        intent.putExtra("audiopath", StartActivity.sAudioFile);
        intent.putExtra("setSave", true);
        BackgroundService.BackgroundServiceIntent = true;
        startService(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points here, so a newer screen that already
        // replaced it keeps getting updates.
        if (saveActivity == this) {
            saveActivity = null;
        }
    }
}
