/*
 * Tests editing, saving and watching a lyric video under Robolectric, with native graphics so that
 * bitmaps carry real pixels. setUp resets the static editor state on Utils, VideoEditActivity and
 * Application, points StartActivity.sAudioFile at a sample track, and writes eight one-colour
 * JPEGs to a temporary folder; their paths reach VideoEditActivity as "ImagePaths". The tests then
 * drive the editor, SaveActivity, BackgroundService and VideoViewActivity by clicks. Time moves
 * only when the paused main looper is advanced with idle or idleFor, so timed steps run only on
 * demand. The rendered file is checked by running the external ffprobe tool.
 */
package com.brivinex.heart.music.video.status.maker;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivinex.heart.music.video.status.maker.Activity.SaveActivity;
import com.brivinex.heart.music.video.status.maker.Activity.StartActivity;
import com.brivinex.heart.music.video.status.maker.Activity.VideoEditActivity;
import com.brivinex.heart.music.video.status.maker.Activity.VideoViewActivity;
import com.brivinex.heart.music.video.status.maker.Dialogs.FontDialog;
import com.brivinex.heart.music.video.status.maker.Service.BackgroundService;
import com.brivinex.heart.music.video.status.maker.utils.FilesANDDirectory;
import com.brivinex.heart.music.video.status.maker.utils.LanguagePreferences;
import com.brivinex.heart.music.video.status.maker.utils.Utils;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.indiantiger.all.bank.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * One fill colour per picture, in path order; JPEG shifts colours slightly, so they are
     * compared with near, never exactly.
     */
    static final int[] PICTURES = {0xFF102040, 0xFF401020, 0xFF104020, 0xFF302050, 0xFF203030, 0xFF501010, 0xFF101050, 0xFF303010};
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The main looper's shadow; posted and delayed work runs only when the tests idle it.
     */
    final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    ArrayList<String> paths = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        FilesANDDirectory.createDirectories();
        // Newlines separate entries and commas split an entry into rows: the editor first shows
        // "Hello World" and "Second Row", and three seconds later "Third Line".
        Utils.lyrics = "Hello World,Second Row\nThird Line\nFourth,Fifth\nSixth Entry";
        // Called after Utils.lyrics is assigned, so that it works on these lyrics.
        Utils.setLyrics();
        // These statics outlive a single test, so each is reset: theme 0, direction 1, default
        // typeface and the background-service flag off.
        Utils.nextTopLeft = true;
        Utils.CAP_LATTER = false;
        VideoEditActivity.SthemeSelect = 0;
        VideoEditActivity.STextDirection = 1;
        VideoEditActivity.Stypeface = Typeface.DEFAULT;
        com.brivinex.heart.music.video.status.maker.Application.sisBackgroundServices = false;
        // The audio track that the render combines with the frames.
        StartActivity.sAudioFile = new File("stubs/standin/server/data/audio/song_a.mp3").getAbsolutePath();
        for (int i = 0; i < 8; i++) {
            // 360 by 640 pictures; the frames rendered from them are expected to be 720 wide.
            Bitmap bitmap = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(PICTURES[i]);
            File file = tmp.newFile("picture" + i + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            out.close();
            paths.add(file.getAbsolutePath());
        }
    }

    /**
     * Advances the clock by 20 ms, enough for posted work but well short of the three-second step
     * of the preview.
     */
    void idle() {
        looper.idleFor(Duration.ofMillis(20));
    }

    /**
     * The picture paths go in as "ImagePaths"; the idle lets first layout and posted work finish
     * before the test looks at views.
     */
    VideoEditActivity startEditor() {
        Intent intent = new Intent(app, VideoEditActivity.class).putStringArrayListExtra("ImagePaths", paths);
        VideoEditActivity activity = Robolectric.buildActivity(VideoEditActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Returns the first TapTargetView among the decor view's children, or null when no coach mark
     * is showing.
     */
    static TapTargetView coachMark(android.app.Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TapTargetView) return (TapTargetView) decor.getChildAt(i);
        }
        return null;
    }

    /**
     * True when each of red, green and blue differs by at most 23; alpha is not compared.
     */
    static boolean near(int color, int expected) {
        return Math.abs(Color.red(color) - Color.red(expected)) < 24 && Math.abs(Color.green(color) - Color.green(expected)) < 24
                && Math.abs(Color.blue(color) - Color.blue(expected)) < 24;
    }

    /**
     * Scrolling first binds the theme's holder, since findViewHolderForAdapterPosition returns
     * null for a position that is not laid out; the click must store the theme in SthemeSelect.
     */
    void chooseTheme(VideoEditActivity activity, int theme) {
        RecyclerView themes = activity.findViewById(R.id.rv_themes);
        themes.scrollToPosition(theme);
        idle();
        themes.findViewHolderForAdapterPosition(theme).itemView.findViewById(R.id.imageview).performClick();
        idle();
        assertEquals(theme, VideoEditActivity.SthemeSelect);
    }

    /**
     * Rows are the TextView children of lv_lyrics.
     */
    static TextView row(VideoEditActivity activity, int i) {
        return (TextView) ((LinearLayout) activity.findViewById(R.id.lv_lyrics)).getChildAt(i);
    }

    static int rows(VideoEditActivity activity) {
        return ((LinearLayout) activity.findViewById(R.id.lv_lyrics)).getChildCount();
    }

    @Test
    public void editorPreviewsLyricsAndStyles() {
        VideoEditActivity activity = startEditor();
        LinearLayout lyrics = activity.findViewById(R.id.lv_lyrics);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(0, pager.getCurrentItem());
        // The pager's first child holds picture 0, sampled near its corner.
        Bitmap shown = ((BitmapDrawable) ((ImageView) pager.getChildAt(0)).getDrawable()).getBitmap();
        assertTrue(near(shown.getPixel(10, 10), PICTURES[0]));
        // The first entry "Hello World,Second Row" splits at its comma into two rows.
        assertEquals(2, rows(activity));
        assertEquals("Hello World", row(activity, 0).getText().toString());
        assertEquals("Second Row", row(activity, 1).getText().toString());
        // Direction 1 from setUp lays the rows out at the top left.
        assertEquals(Gravity.LEFT | Gravity.TOP, lyrics.getGravity());

        // coach mark 9 is shown once
        TapTargetView mark = coachMark(activity);
        assertNotNull(mark);
        mark.performClick();
        assertFalse(LanguagePreferences.getuserHint(activity, "9"));

        // The position panel is opened first; its child 4 sets direction 4, which moves the rows
        // to the bottom right.
        activity.findViewById(R.id.lv_position).performClick();
        ((LinearLayout) activity.findViewById(R.id.lv_positions)).getChildAt(4).performClick();
        assertEquals(4, VideoEditActivity.STextDirection);
        assertEquals(Gravity.RIGHT | Gravity.BOTTOM, lyrics.getGravity());

        activity.findViewById(R.id.lv_text_color).performClick();
        ((LinearLayout) activity.findViewById(R.id.lv_colors)).getChildAt(2).performClick();
        assertEquals(Color.RED, row(activity, 0).getCurrentTextColor());
        assertEquals(Color.RED, LanguagePreferences.getPreferenceColor(activity));

        activity.findViewById(R.id.lv_style).performClick();
        // Caps uppercases the shown rows and saves the choice.
        activity.findViewById(R.id.tv_caps).performClick();
        assertEquals("HELLO WORLD", row(activity, 0).getText().toString());
        assertTrue(LanguagePreferences.getPreference_CapAll(activity));
        // The font dialog is found by its tag "FontDialog"; choosing its second font replaces
        // Stypeface and the rows' typeface.
        activity.findViewById(R.id.tv_font).performClick();
        idle();
        FontDialog fontDialog = (FontDialog) activity.getSupportFragmentManager().findFragmentByTag("FontDialog");
        ListView fonts = fontDialog.getDialog().findViewById(R.id.listview);
        fonts.getAdapter().getView(1, null, fonts).performClick();
        idle();
        assertNotSame(Typeface.DEFAULT, VideoEditActivity.Stypeface);
        assertEquals(VideoEditActivity.Stypeface, row(activity, 0).getTypeface());

        activity.findViewById(R.id.lv_theme).performClick();
        // Theme 3 keeps two rows but centres them along the bottom.
        chooseTheme(activity, 3);
        assertEquals(2, rows(activity));
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, lyrics.getGravity());
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // Theme 7 joins the entry's rows into one view with a newline and a width of 45% of the
        // screen; on a 1080-pixel-wide screen that is (int) 486.0 = 486.
        chooseTheme(activity, 7);
        assertEquals(1, rows(activity));
        assertEquals("HELLO WORLD\nSECOND ROW", row(activity, 0).getText().toString());
        assertEquals((int) (0.45 * width), row(activity, 0).getLayoutParams().width);
        // Theme 8 gives the row a GradientDrawable filled with STextBGColor.
        chooseTheme(activity, 8);
        GradientDrawable circle = (GradientDrawable) row(activity, 0).getBackground();
        assertEquals(VideoEditActivity.STextBGColor, circle.getColor().getDefaultColor());
        // Theme 11 uses one row whose height is width / 1.5 * 0.3, a fifth of the width, so 216 on
        // a 1080-pixel-wide screen; the red chosen earlier is kept.
        chooseTheme(activity, 11);
        assertEquals(1, rows(activity));
        assertEquals((int) (width / 1.5 * 0.3), row(activity, 0).getLayoutParams().height);
        assertEquals(Color.RED, row(activity, 0).getCurrentTextColor());

        // every 3 seconds the next picture with the next entry
        looper.idleFor(Duration.ofSeconds(3));
        // After three seconds the pager moves to picture 1 and the row shows the next entry, still
        // in capitals.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("THIRD LINE", row(activity, 0).getText().toString());

        // Save starts SaveActivity with the same picture paths.
        activity.findViewById(R.id.tv_save).performClick();
        Intent save = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), save.getComponent().getClassName());
        assertEquals(paths, save.getStringArrayListExtra("ImagePaths"));

        // A theme cell stays square in a vertical list too (exact width, unspecified height).
        View cell = LayoutInflater.from(activity).inflate(R.layout.adepter_themes, null);
        // Measured with an exact width of 300 and no height limit, a cell must come out 300 high.
        cell.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(300, cell.getMeasuredHeight());

        // The screen is recreated (rotation) while the font dialog shows: it comes back without it.
        ActivityController<VideoEditActivity> rotated = Robolectric.buildActivity(VideoEditActivity.class, activity.getIntent()).setup();
        rotated.get().findViewById(R.id.tv_font).performClick();
        idle();
        rotated.recreate();
        idle();
        assertNull(rotated.get().getSupportFragmentManager().findFragmentByTag("FontDialog"));
    }

    @Test
    public void saveRendersVideoThatOpensAndShares() throws Exception {
        VideoEditActivity editor = startEditor();
        // Colour option 3 has to pass the pixel test below (red and green over 150, blue under
        // 110), or no text pixels would be counted.
        editor.findViewById(R.id.lv_text_color).performClick();
        ((LinearLayout) editor.findViewById(R.id.lv_colors)).getChildAt(3).performClick();
        SaveActivity save = null;
        Intent service = null;
        // top left, then bottom right (single-line rows laid out to the right): the first frame shows the text
        for (int position : new int[]{1, 4}) {
            editor.findViewById(R.id.lv_position).performClick();
            ((LinearLayout) editor.findViewById(R.id.lv_positions)).getChildAt(position).performClick();
            editor.findViewById(R.id.tv_save).performClick();
            // SaveActivity is built from the intent the editor started; its first stage turns the
            // pictures into frames.
            save = Robolectric.buildActivity(SaveActivity.class, shadowOf(editor).getNextStartedActivity()).setup().get();
            idle();
            // After one idle the first stage is complete: progress 100, with frames Image-0 to
            // Image-7 (one per picture) and no Image-8.
            assertEquals("Photo Effects Applying (1/2)", ((TextView) save.findViewById(R.id.tv_stage)).getText().toString());
            assertEquals(100, ((ProgressBar) save.findViewById(R.id.progress)).getProgress());
            assertTrue(new File(FilesANDDirectory.stempImages, "Image-7.jpg").exists());
            assertFalse(new File(FilesANDDirectory.stempImages, "Image-8.jpg").exists());
            FileInputStream in = new FileInputStream(new File(FilesANDDirectory.stempImages, "Image-0.jpg"));
            Bitmap frame = BitmapFactory.decodeStream(in);
            in.close();
            assertEquals(720, frame.getWidth());
            // The text is looked for in a 300 by 200 window at (0, 0) for position 1 and at (420,
            // 1080) for position 4, and more than 30 matching pixels are needed.
            int left = position == 1 ? 0 : 420, top = position == 1 ? 0 : 1080, text = 0;
            for (int y = top; y < top + 200; y++) {
                for (int x = left; x < left + 300; x++) {
                    int c = frame.getPixel(x, y);
                    if (Color.red(c) > 150 && Color.green(c) > 150 && Color.blue(c) < 110) text++;
                }
            }
            assertTrue("position " + position + ", lyric text pixels: " + text, text > 30);
            // The opposite corner, (700, 1200) for position 1 or (280, 120) for position 4, must
            // still show picture 0.
            assertTrue(near(frame.getPixel(700 - left, 1200 - top), PICTURES[0]));
            // Each save also starts BackgroundService; the intent from the last pass is kept.
            service = shadowOf(app).getNextStartedService();
            assertEquals(BackgroundService.class.getName(), service.getComponent().getClassName());
        }

        // The service writes the video into the screateVideo directory.
        File output = new File(service.getStringExtra("OutputPath"));
        assertEquals(new File(FilesANDDirectory.screateVideo), output.getParentFile());
        // 8 frames give 0.27 frames a second, written with a point whatever the locale.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        // A service the system kills is restarted with this intent again.
        assertEquals(Service.START_REDELIVER_INTENT, Robolectric.buildService(BackgroundService.class, service).create().get().onStartCommand(service, 0, 1));
        looper.idleFor(Duration.ofSeconds(1));
        Locale.setDefault(locale);
        Intent video = null;
        // Rendering runs off the main looper, so this polls every 100 ms for up to two minutes,
        // idling the looper each time, until the service starts an activity.
        for (long end = System.currentTimeMillis() + 120000; video == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            looper.idle();
            video = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(video);
        assertEquals(VideoViewActivity.class.getName(), video.getComponent().getClassName());
        // The viewer gets the output file as "VideoPath", and the save screen now shows the second
        // stage.
        assertEquals(output.getAbsolutePath(), video.getStringExtra("VideoPath"));
        assertEquals("Video Rendering (2/2)", ((TextView) save.findViewById(R.id.tv_stage)).getText().toString());
        // ffprobe prints codec types and the duration one per line without keys; the lines are
        // joined with spaces and the last field is read as the duration.
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration:stream=codec_type",
                "-of", "default=nw=1:nk=1", output.getAbsolutePath()).start();
        BufferedReader reader = new BufferedReader(new InputStreamReader(probe.getInputStream()));
        StringBuilder info = new StringBuilder();
        for (String line; (line = reader.readLine()) != null; ) info.append(line).append(' ');
        String[] fields = info.toString().trim().split(" ");
        assertTrue(info.toString(), info.toString().contains("video") && info.toString().contains("audio"));
        double seconds = Double.parseDouble(fields[fields.length - 1]);
        // The rendered video must contain both a video and an audio stream and last between 28 and
        // 31.5 seconds.
        assertTrue(info.toString(), seconds > 28 && seconds < 31.5);

        // Registers a 30-second length for the output path, so that the shadow media player can
        // prepare the file for the viewer.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(output.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(30000, 0));
        VideoViewActivity viewer = Robolectric.buildActivity(VideoViewActivity.class, video).setup().get();
        idle();
        // With checkActivities on, an intent that no app handles fails to start, so the WhatsApp
        // button shows its toast; the check is turned off again before "more".
        shadowOf(app).checkActivities(true);
        viewer.findViewById(R.id.lv_whatsapp).performClick();
        assertEquals("Whatsapp Not installed..", ShadowToast.getTextOfLatestToast());
        shadowOf(app).checkActivities(false);
        viewer.findViewById(R.id.lv_more).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a send intent whose stream is a content URI from the app's share
        // authority.
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("com.brivinex.heart.music.video.status.maker.share", stream.getAuthority());
        assertEquals(2, ((JCVideoPlayerStandard) viewer.findViewById(R.id.videoplayer)).currentState);
    }

    @Test
    public void saveFromNotificationOnlyShowsProgressAndRunsInBackground() {
        // Progress 40 is set before the screen exists; opened with mBackBoolean false, the screen
        // must show the rendering stage and that progress.
        SaveActivity.notificationUpdate(false, 40);
        Intent intent = new Intent(app, SaveActivity.class).putExtra("mBackBoolean", false);
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, intent).setup().get();
        idle();
        TextView stage = save.findViewById(R.id.tv_stage);
        ProgressBar progress = save.findViewById(R.id.progress);
        assertEquals("Video Rendering (2/2)", stage.getText().toString());
        assertEquals(40, progress.getProgress());
        // This screen neither writes frames nor starts the service.
        assertEquals(0, new File(FilesANDDirectory.stempImages).list().length);
        assertEquals(null, shadowOf(app).getNextStartedService());
        // A later update reaches the open screen after one idle.
        SaveActivity.notificationUpdate(false, 75);
        idle();
        assertEquals(75, progress.getProgress());

        assertNotNull(coachMark(save));
        // The coach mark's button sets the background flag, opens StartActivity and finishes the
        // save screen.
        save.findViewById(R.id.tv_showcase).performClick();
        assertTrue(com.brivinex.heart.music.video.status.maker.Application.sisBackgroundServices);
        assertEquals(StartActivity.class.getName(), shadowOf(save).getNextStartedActivity().getComponent().getClassName());
        assertTrue(save.isFinishing());
    }
}
