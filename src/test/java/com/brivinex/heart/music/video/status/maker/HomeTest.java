package com.brivinex.heart.music.video.status.maker;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivinex.heart.music.video.status.maker.Activity.AdsManage;
import com.brivinex.heart.music.video.status.maker.Activity.CreationActivity1;
import com.brivinex.heart.music.video.status.maker.Activity.ExitActivity;
import com.brivinex.heart.music.video.status.maker.Activity.Notification1Activity;
import com.brivinex.heart.music.video.status.maker.Activity.StartActivity;
import com.brivinex.heart.music.video.status.maker.Activity.VideoViewActivity;
import com.brivinex.heart.music.video.status.maker.Dialogs.RewordAdsDialog;
import com.brivinex.heart.music.video.status.maker.utils.FilesANDDirectory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import standin.server.StatusServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private StatusServer server;
    private File data;

    @Before
    public void setUp() throws Exception {
        // A copy of the server data, so a test can change the update block.
        data = temp.newFolder("data");
        Path from = Paths.get("stubs/standin/server/data");
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                if (!p.equals(from)) Files.copy(p, data.toPath().resolve(from.relativize(p).toString()));
            }
        }
        server = StatusServer.start(data);
        StartActivity.JsonURL = server.url();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JSONObject readData() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(new File(data, "data.json").toPath()), StandardCharsets.UTF_8));
    }

    private void setUpdate(int status, int versionCode) throws Exception {
        JSONObject json = readData();
        json.getJSONObject("update").put("status", status).put("version_code", versionCode);
        Files.write(new File(data, "data.json").toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
        }
        fail("timed out");
    }

    /** Starts the home screen the launcher's way and waits until the server's answer is shown. */
    private StartActivity start() throws InterruptedException {
        StartActivity.appsModels.clear();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.tv_appname);
        waitFor(() -> name.getText().length() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Dialog updateDialog(Activity activity) {
        DialogFragment fragment = (DialogFragment) activity.getFragmentManager().findFragmentByTag("");
        return fragment == null ? null : fragment.getDialog();
    }

    @Test
    public void startShowsAnAppFromTheServerAndOpensItsLink() throws Exception {
        assertSame(RuntimeEnvironment.getApplication(), Application.sMyApp_context);
        StartActivity activity = start();
        String shown = ((TextView) activity.findViewById(R.id.tv_appname)).getText().toString();
        JSONArray apps = readData().getJSONArray("apps");
        assertEquals(apps.length(), StartActivity.appsModels.size());
        JSONObject app = null;
        for (int i = 0; i < 3; i++) {
            if (apps.getJSONObject(i).getString("name").equals(shown)) app = apps.getJSONObject(i);
        }
        assertNotNull("banner shows one of the first three apps: " + shown, app);
        assertEquals(app.getString("description"), ((TextView) activity.findViewById(R.id.tv_discription)).getText().toString());
        assertEquals(app.getString("rating"), ((TextView) activity.findViewById(R.id.tv_rating)).getText().toString());
        assertNull(next(activity));

        activity.findViewById(R.id.lv_root).performClick();
        Intent intent = next(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(app.getString("url"), intent.getDataString());

        // A server's error answer ends with a toast, not a new request.
        StartActivity.JsonURL = server.url() + "/missing";
        StartActivity.appsModels.clear();
        Robolectric.buildActivity(StartActivity.class).setup();
        waitFor(() -> "Please check your internet connection ...".equals(ShadowToast.getTextOfLatestToast()));

        // A server that gives no answer gets three more tries, then the toast.
        StatusServer gone = StatusServer.start(data);
        StartActivity.JsonURL = gone.url();
        gone.stop();
        int toasts = ShadowToast.shownToastCount();
        StartActivity.appsModels.clear();
        Robolectric.buildActivity(StartActivity.class).setup();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
    }

    @Test
    public void updateStatusOneAndTwoOpenTheNotice() throws Exception {
        setUpdate(1, 3);
        StartActivity activity = start();
        Intent notice = next(activity);
        assertEquals(Notification1Activity.class.getName(), notice.getComponent().getClassName());
        assertFalse(notice.getBooleanExtra("getNotificationType", true));
        assertTrue(activity.isFinishing());
        Notification1Activity screen = Robolectric.buildActivity(Notification1Activity.class, notice).setup().get();
        assertEquals("Important Notification", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(readData().getJSONObject("update").getString("message"),
                ((TextView) screen.findViewById(R.id.tv_subtext)).getText().toString());
        screen.findViewById(R.id.tv_updatebtn).performClick();
        assertEquals(readData().getJSONObject("update").getString("url"), next(screen).getDataString());
        // After a process restart the model is gone; the intent still carries the link.
        Application.updateModel = null;
        screen = Robolectric.buildActivity(Notification1Activity.class, notice).setup().get();
        screen.findViewById(R.id.tv_updatebtn).performClick();
        assertEquals(readData().getJSONObject("update").getString("url"), next(screen).getDataString());

        setUpdate(2, 3);
        Intent update = next(start());
        assertEquals(Notification1Activity.class.getName(), update.getComponent().getClassName());
        assertTrue(update.getBooleanExtra("getNotificationType", false));
        screen = Robolectric.buildActivity(Notification1Activity.class, update).setup().get();
        screen.findViewById(R.id.tv_updatebtn).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + screen.getPackageName(), next(screen).getDataString());

        // The installed version code is 2: no update to offer.
        setUpdate(2, 2);
        activity = start();
        assertNull(next(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void updateDialogDontShowAgainIsRememberedPerVersion() throws Exception {
        setUpdate(3, 5);
        Dialog dialog = updateDialog(start());
        assertTrue(dialog.isShowing());
        assertEquals(readData().getJSONObject("update").getString("message"),
                ((TextView) dialog.findViewById(R.id.tv_subtext)).getText().toString());
        dialog.findViewById(R.id.tv_dontshow).performClick();
        assertFalse(dialog.isShowing());

        assertNull(updateDialog(start()));

        setUpdate(3, 6);
        StartActivity activity = start();
        dialog = updateDialog(activity);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_update).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), next(activity).getDataString());
    }

    @Test
    public void homeButtonsSendTheirIntents() throws Exception {
        StartActivity activity = start();
        activity.findViewById(R.id.more).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", next(activity).getDataString());
        activity.findViewById(R.id.rate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), next(activity).getDataString());
        activity.findViewById(R.id.privacy).performClick();
        Intent privacy = next(activity);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getDataString().startsWith("https://sample-studio.example/privacy-policy.html"));
        activity.findViewById(R.id.share).performClick();
        Intent chooser = next(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + activity.getPackageName()));
    }

    @Test
    public void backOpensExitWhichLeavesOrReturns() throws Exception {
        StartActivity activity = start();
        activity.onBackPressed();
        Intent exit = next(activity);
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());

        ExitActivity no = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
        no.findViewById(R.id.tv_no).performClick();
        assertTrue(no.isFinishing());
        ExitActivity yes = Robolectric.buildActivity(ExitActivity.class, exit).setup().get();
        yes.findViewById(R.id.tv_yes).performClick();
        assertTrue(yes.isFinishing());
    }

    @Test
    public void myCreationsListsVideosAndOpensOne() throws Exception {
        StartActivity activity = start();
        activity.findViewById(R.id.album).performClick();
        Intent creations = next(activity);
        assertEquals(CreationActivity1.class.getName(), creations.getComponent().getClassName());

        CreationActivity1 empty = Robolectric.buildActivity(CreationActivity1.class, creations).setup().get();
        assertEquals(0, ((ListView) empty.findViewById(R.id.lv_videos)).getCount());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_novideo).getVisibility());

        File video = new File(FilesANDDirectory.screateVideo, "status_1.mp4");
        Files.write(video.toPath(), new byte[16]);
        Files.write(new File(FilesANDDirectory.screateVideo, "notes.txt").toPath(), new byte[16]);
        CreationActivity1 list = Robolectric.buildActivity(CreationActivity1.class, creations).setup().get();
        ListView listView = list.findViewById(R.id.lv_videos);
        assertEquals(1, listView.getCount());
        assertEquals(View.GONE, list.findViewById(R.id.tv_novideo).getVisibility());
        listView.performItemClick(null, 0, 0);
        Intent play = next(list);
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video.getAbsolutePath(), play.getStringExtra("VideoPath"));
        assertTrue(play.getBooleanExtra("FlagBoolean", false));

        // FlagBoolean: back from the player returns to the list.
        VideoViewActivity player = Robolectric.buildActivity(VideoViewActivity.class, play).setup().get();
        player.onBackPressed();
        assertTrue(player.isFinishing());
        assertNull(next(player));
    }

    @Test
    public void rewordAdsDialogHandsItsButtonsToTheListener() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        List<Dialog> dialogs = new ArrayList<>();
        RewordAdsDialog rewordAdsDialog = new RewordAdsDialog(new RewordAdsDialog.OnWatchRewordVideoAds() {
            @Override
            public void OnCancle(Dialog dialog) {
                calls.add("cancel");
                dialogs.add(dialog);
            }

            @Override
            public void OnWatch(Dialog dialog) {
                calls.add("watch");
                dialogs.add(dialog);
            }
        });
        rewordAdsDialog.show(host.getFragmentManager(), "reword");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = rewordAdsDialog.getDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.rl_cancle).performClick();
        dialog.findViewById(R.id.rl_watch).performClick();
        assertEquals(Arrays.asList("cancel", "watch"), calls);
        assertEquals(Arrays.asList(dialog, dialog), dialogs);
    }

    @Test
    public void fbNativeAdsLeavesTheContainerAsItWas() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout container = new LinearLayout(host);
        TextView placeholder = new TextView(host);
        container.addView(placeholder);
        AdsManage.fbNativeAds(host, container);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, container.getChildCount());
        assertSame(placeholder, container.getChildAt(0));
    }
}
