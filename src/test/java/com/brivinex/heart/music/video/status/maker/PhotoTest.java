package com.brivinex.heart.music.video.status.maker;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brivinex.heart.music.video.status.maker.Activity.ImagePickerActivity;
import com.brivinex.heart.music.video.status.maker.Activity.PhotoEditorActivity;
import com.brivinex.heart.music.video.status.maker.Activity.SwapAndEditActivity;
import com.brivinex.heart.music.video.status.maker.Activity.VideoEditActivity;
import com.brivinex.heart.music.video.status.maker.objects.Image;
import com.brivinex.heart.music.video.status.maker.utils.LanguagePreferences;
import com.getkeepsafe.taptargetview.TapTargetView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoTest {
    static final List<String[]> ROWS = new ArrayList<>();
    static boolean noCursor;
    final Application app = RuntimeEnvironment.getApplication();
    final List<String> paths = new ArrayList<>();

    /** The device gallery: one row (path, album) per picture file the test wrote. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String order) {
            if (noCursor) return null;
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : ROWS) {
                cursor.addRow(new Object[]{row[0], row[1]});
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() throws Exception {
        ROWS.clear();
        noCursor = false;
        File dir = new File(app.getCacheDir(), "pics");
        dir.mkdirs();
        // White pictures with a black left third: 6 in "Camera", 4 in "Downloads".
        for (int i = 0; i < 10; i++) {
            Bitmap bitmap = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            Canvas canvas = new Canvas(bitmap);
            canvas.clipRect(0, 0, 40, 160);
            canvas.drawColor(Color.BLACK);
            File file = new File(dir, "p" + i + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            out.close();
            paths.add(file.getAbsolutePath());
            ROWS.add(new String[]{file.getAbsolutePath(), i < 6 ? "Camera" : "Downloads"});
        }
        Robolectric.setupContentProvider(Gallery.class, "media");
    }

    static void settle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Runs the main looper until the condition holds (Glide decodes on its own threads). */
    static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            settle();
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }


    static RecyclerView grid(ImagePickerActivity a) {
        return (RecyclerView) ((FrameLayout) a.findViewById(R.id.frame_image_picker)).getChildAt(0);
    }

    static void tap(RecyclerView rv, int position, int id) {
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        settle();
    }

    static String selected(ImagePickerActivity a) {
        return ((TextView) a.findViewById(R.id.tv_count_selected_img)).getText().toString();
    }

    @Test
    public void pickerListsAlbumsPicksAndNeedsEightToGoOn() {
        ImagePickerActivity a = Robolectric.buildActivity(ImagePickerActivity.class).setup().get();
        settle();
        RecyclerView albums = grid(a);
        assertEquals(2, albums.getAdapter().getItemCount());
        assertEquals("Downloads", ((TextView) albums.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title)).getText().toString());

        tap(albums, 0, R.id.thumbnail);
        assertEquals("Picture", ((TextView) a.findViewById(R.id.title)).getText().toString());
        RecyclerView images = grid(a);
        assertEquals(6, images.getAdapter().getItemCount());
        tap(images, 0, R.id.thumbnail);
        assertEquals("Selected Images 1", selected(a));
        assertEquals(View.VISIBLE, images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_checked).getVisibility());
        tap(images, 0, R.id.iv_checked);
        assertEquals("Selected Images 0", selected(a));
        assertEquals(View.GONE, images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_checked).getVisibility());

        // 7 picks over both albums: Next shows the selection dialog and goes nowhere.
        for (int i = 0; i < 6; i++) tap(images, i, R.id.thumbnail);
        a.findViewById(R.id.iv_back).performClick();
        settle();
        tap(grid(a), 1, R.id.thumbnail);
        images = grid(a);
        assertEquals(4, images.getAdapter().getItemCount());
        tap(images, 0, R.id.thumbnail);
        assertEquals("Selected Images 7", selected(a));
        a.findViewById(R.id.tv_next).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_discription)).getText().toString().contains("8 Images"));
        dialog.findViewById(R.id.iv_button).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());

        // Clear unmarks every pick in both albums.
        a.findViewById(R.id.btn_clear).performClick();
        settle();
        assertEquals("Selected Images 0", selected(a));
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.rv_picked_image)).getAdapter().getItemCount());
        assertEquals(View.GONE, images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_checked).getVisibility());
        a.onBackPressed();
        settle();
        tap(grid(a), 0, R.id.thumbnail);
        images = grid(a);
        assertEquals(View.GONE, images.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_checked).getVisibility());

        // 8 picks; a 9th is refused; one is dropped from the strip and another taken.
        for (int i = 0; i < 6; i++) tap(images, i, R.id.thumbnail);
        a.findViewById(R.id.iv_back).performClick();
        settle();
        tap(grid(a), 1, R.id.thumbnail);
        images = grid(a);
        tap(images, 3, R.id.thumbnail);
        tap(images, 2, R.id.thumbnail);
        tap(images, 1, R.id.thumbnail);
        assertEquals("select only 8 photos", ShadowToast.getTextOfLatestToast());
        assertEquals("Selected Images 8", selected(a));
        RecyclerView strip = a.findViewById(R.id.rv_picked_image);
        strip.scrollToPosition(0);
        settle();
        tap(strip, 0, R.id.iv_cancel);
        assertEquals("Selected Images 7", selected(a));
        tap(images, 1, R.id.thumbnail);

        a.findViewById(R.id.tv_next).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SwapAndEditActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<Image> picked = next.getBundleExtra("IMAGE").getParcelableArrayList("IMAGE");
        List<String> got = new ArrayList<>();
        for (Image image : picked) got.add(image.getPath());
        assertEquals(Arrays.asList(paths.get(1), paths.get(2), paths.get(3), paths.get(4), paths.get(5),
                paths.get(9), paths.get(8), paths.get(7)), got);
    }

    private Intent swapIntent() {
        ArrayList<Image> images = new ArrayList<>();
        for (int i = 0; i < 8; i++) images.add(new Image(paths.get(i), "Camera"));
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("IMAGE", images);
        return new Intent(app, SwapAndEditActivity.class).putExtra("IMAGE", bundle);
    }

    static List<TapTargetView> marks(android.app.Activity a) {
        List<TapTargetView> found = new ArrayList<>();
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TapTargetView) found.add((TapTargetView) decor.getChildAt(i));
        }
        return found;
    }

    @Test
    public void editedPictureReplacesItsPlaceAndNextHandsTheEightPaths() throws Exception {
        SwapAndEditActivity.sSaveFlag = false;
        ActivityController<SwapAndEditActivity> swapController = Robolectric.buildActivity(SwapAndEditActivity.class, swapIntent()).setup();
        SwapAndEditActivity swap = swapController.get();
        settle();
        // Coach marks 5 and 8 show until tapped, and not again after.
        List<TapTargetView> marks = marks(swap);
        assertEquals(2, marks.size());
        for (TapTargetView mark : marks) mark.performClick();
        assertFalse(LanguagePreferences.getuserHint(swap, "5"));
        assertFalse(LanguagePreferences.getuserHint(swap, "8"));
        settle();
        assertEquals(0, marks(swap).size());
        SwapAndEditActivity again = Robolectric.buildActivity(SwapAndEditActivity.class, swapIntent()).setup().get();
        settle();
        assertEquals(0, marks(again).size());

        RecyclerView rv = swap.findViewById(R.id.rv_images);
        assertEquals(8, rv.getAdapter().getItemCount());
        tap(rv, 2, R.id.iv_image);
        Intent edit = shadowOf(swap).getNextStartedActivity();
        assertEquals(PhotoEditorActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(paths.get(2), edit.getStringExtra("FilePath"));
        assertEquals(2, edit.getIntExtra("position", -1));
        swapController.pause().stop();

        final PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, edit).setup().get();
        settle();
        final ImageView main = editor.findViewById(R.id.img_main);
        final ImageView blur = editor.findViewById(R.id.ivBackgroundBlur);
        await(() -> main.getDrawable() != null && blur.getDrawable() != null);
        ViewGroup rlMain = editor.findViewById(R.id.rlMain);
        assertTrue(rlMain.getWidth() > 0 && rlMain.getHeight() > 0);

        // Filter: the second overlay (red) is laid over the picture at 20%.
        editor.findViewById(R.id.iv_filter).performClick();
        settle();
        RecyclerView filters = (RecyclerView) ((ViewGroup) editor.findViewById(R.id.frame_filter)).getChildAt(0);
        filters.findViewHolderForAdapterPosition(1).itemView.performClick();
        final ImageView overlay = (ImageView) rlMain.getChildAt(2);
        await(() -> overlay.getDrawable() != null);
        assertEquals(View.VISIBLE, overlay.getVisibility());

        // Blur: the released slider blurs the black/white edge of the background picture.
        editor.findViewById(R.id.iv_blur).performClick();
        settle();
        SeekBar sbBlur = editor.findViewById(R.id.sb_blur);
        sbBlur.setProgress(6);
        shadowOf(sbBlur).getOnSeekBarChangeListener().onStopTrackingTouch(sbBlur);
        shadowOf(sbBlur).getOnSeekBarChangeListener().onStopTrackingTouch(sbBlur);
        Bitmap blurred = ((BitmapDrawable) blur.getDrawable()).getBitmap();
        int edge = Color.red(blurred.getPixel(blurred.getWidth() / 3, blurred.getHeight() / 2));
        assertTrue("edge " + edge, edge > 40 && edge < 215);

        // Text sticker: text, blue background, a font from FontDialog.
        editor.findViewById(R.id.iv_addtext).performClick();
        settle();
        ((TextView) editor.findViewById(R.id.et_text)).setText("Hello World");
        ((LinearLayout) editor.findViewById(R.id.ll_background_color)).getChildAt(5).performClick();
        editor.findViewById(R.id.tv_font).performClick();
        settle();
        DialogFragment fonts = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("Font");
        ListView list = fonts.getDialog().findViewById(R.id.listview);
        list.getAdapter().getView(3, null, list).performClick();
        settle();
        assertFalse(fonts.getDialog() != null && fonts.getDialog().isShowing());
        editor.findViewById(R.id.tv_done).performClick();
        settle();

        // Sticker: the first cell of the first page is stickers_1.
        editor.findViewById(R.id.iv_emoji).performClick();
        settle();
        ViewPager pager = editor.findViewById(R.id.vpSticker);
        GridView cells = (GridView) pager.getChildAt(0);
        cells.getAdapter().getView(0, null, cells).performClick();
        settle();
        // The two pages hold all 30 stickers.
        assertEquals(30, cells.getAdapter().getCount() + ((GridView) pager.getChildAt(1)).getAdapter().getCount());

        // An earlier saved picture, "1.jpeg" (after "0.jpeg" was deleted), is not overwritten.
        File saves = new File(Environment.getExternalStorageDirectory(), "com.brivinex.heart.music.video.status.maker");
        saves.mkdirs();
        File earlier = new File(saves, "1.jpeg");
        Files.write(earlier.toPath(), new byte[]{1, 2, 3});
        editor.findViewById(R.id.iv_save).performClick();
        assertTrue(editor.isFinishing());
        assertTrue(SwapAndEditActivity.sSaveFlag);
        assertEquals(3, earlier.length());
        assertEquals(new File(saves, "2.jpeg").getAbsolutePath(), SwapAndEditActivity.sFilePath);
        Bitmap saved = BitmapFactory.decodeStream(new FileInputStream(SwapAndEditActivity.sFilePath));
        assertEquals(rlMain.getWidth(), saved.getWidth());
        int cx = saved.getWidth() / 2, cy = saved.getHeight() / 2;
        int sticker = BitmapFactory.decodeResource(app.getResources(), R.drawable.stickers_1).getPixel(24, 24);
        assertClose(sticker, saved.getPixel(cx, cy));
        boolean blue = false;
        for (int x = 0; x < saved.getWidth(); x++) {
            int p = saved.getPixel(x, cy - 20);
            blue |= Color.blue(p) > 200 && Color.red(p) < 60 && Color.green(p) < 60;
        }
        assertTrue("text sticker background", blue);
        // White picture area under the red 20% filter.
        int white = saved.getPixel(saved.getWidth() * 3 / 4, saved.getHeight() / 5);
        assertTrue(Integer.toHexString(white), Color.red(white) > 235 && Color.green(white) < 225 && Color.green(white) > 180);

        swapController.restart().start().resume();
        swap.findViewById(R.id.tv_next).performClick();
        Intent video = shadowOf(swap).getNextStartedActivity();
        assertEquals(VideoEditActivity.class.getName(), video.getComponent().getClassName());
        ArrayList<String> expected = new ArrayList<>(paths.subList(0, 8));
        expected.set(2, SwapAndEditActivity.sFilePath);
        assertEquals(expected, video.getStringArrayListExtra("ImagePaths"));
        assertFalse(SwapAndEditActivity.sSaveFlag);

        // A save that cannot list its folder (a file stands there) closes without a saved edit.
        for (File f : saves.listFiles()) f.delete();
        saves.delete();
        Files.write(saves.toPath(), new byte[0]);
        PhotoEditorActivity failing = Robolectric.buildActivity(PhotoEditorActivity.class, edit).setup().get();
        settle();
        failing.findViewById(R.id.iv_save).performClick();
        assertTrue(failing.isFinishing());
        assertFalse(SwapAndEditActivity.sSaveFlag);
    }

    static void assertClose(int want, int got) {
        assertTrue(Integer.toHexString(want) + " vs " + Integer.toHexString(got),
                Math.abs(Color.red(want) - Color.red(got)) < 25 && Math.abs(Color.green(want) - Color.green(got)) < 25
                        && Math.abs(Color.blue(want) - Color.blue(got)) < 25);
    }

    @Test
    public void noGalleryGivesNoAlbumsAndAnUnreadablePictureIsRefused() throws Exception {
        noCursor = true;
        ImagePickerActivity a = Robolectric.buildActivity(ImagePickerActivity.class).setup().get();
        settle();
        assertEquals(0, grid(a).getAdapter().getItemCount());

        File broken = new File(app.getCacheDir(), "broken.jpg");
        FileOutputStream out = new FileOutputStream(broken);
        out.write("not a picture".getBytes());
        out.close();
        Intent edit = new Intent(app, PhotoEditorActivity.class).putExtra("FilePath", broken.getAbsolutePath()).putExtra("position", 0);
        PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, edit).setup().get();
        assertEquals("Images could not load", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.findViewById(R.id.iv_filter).isEnabled());
    }
}
