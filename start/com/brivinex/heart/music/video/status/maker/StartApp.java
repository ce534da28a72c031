package com.brivinex.heart.music.video.status.maker;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivinex.heart.music.video.status.maker.Activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import standin.server.StatusServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: Robolectric creates the Application, this runs the stand-in server on
 * 127.0.0.1, points StartActivity.JsonURL at it, starts StartActivity and prints what its screen
 * shows. Not a test: surefire does not pick it up; `mvn -q test-compile exec:exec@start` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The folder comes from the data system property; otherwise the default path resolves
        // against the working directory.
        StatusServer server = StatusServer.start(new File(System.getProperty("data", "stubs/standin/server/data")));
        try {
            StartActivity.JsonURL = server.url();
            System.out.println("Server stand-in: " + server.url());
            StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
            TextView name = activity.findViewById(R.id.tv_appname);
            // Polls for up to 15 s, sleeping 50 ms per round and idling the main looper so posted
            // work, such as the stubs' ad callbacks, can run. It stops early once tv_appname has
            // text or the activity is finishing, so text set after 300 ms ends it after about
            // seven rounds.
            for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end
                    && name.getText().length() == 0 && !activity.isFinishing(); Thread.sleep(50)) {
                shadowOf(Looper.getMainLooper()).idle();
            }
            // One last idle runs whatever was posted during the final sleep or after the 15 s ran
            // out.
            shadowOf(Looper.getMainLooper()).idle();
            if (activity.isFinishing()) {
                System.out.println("StartActivity finished and started: " + shadowOf(activity).getNextStartedActivity());
                return;
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("StartActivity shows:");
            print(root);
            // Width and height come from Robolectric's layout pass; createBitmap throws
            // IllegalArgumentException if either is 0.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start-screen.png");
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved as " + png.getPath());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Over it, a dialog shows:");
                print(dialog.getWindow().getDecorView());
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the tree depth first and prints each non-empty text, button labels included since
     * buttons are TextViews. Returning on a hidden view skips its whole subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
