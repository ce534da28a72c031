/*
 * Tests the song-choosing flow under Robolectric. Each test starts a local StatusServer over DATA,
 * points StartActivity.JsonURL at it and resets the chosen language. It then drives StartActivity,
 * LanguageActivity, SelectSongsActivity and AudioDialog by clicks. Expected songs are read
 * straight from data.json through song and names, and are compared with what the list adapters
 * render through tabList and shown. Screens load in the background, so waits go through waitFor,
 * which drains the main looper until a condition holds. The statics on StartActivity and Utils are
 * shared by all tests, so setUp and each test set the values they rely on before building an
 * activity.
 */
package com.brivinex.heart.music.video.status.maker;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brivinex.heart.music.video.status.maker.Activity.ImagePickerActivity;
import com.brivinex.heart.music.video.status.maker.Activity.LanguageActivity;
import com.brivinex.heart.music.video.status.maker.Activity.SelectSongsActivity;
import com.brivinex.heart.music.video.status.maker.Activity.StartActivity;
import com.brivinex.heart.music.video.status.maker.Dialogs.AudioDialog;
import com.brivinex.heart.music.video.status.maker.Dialogs.LoadingDialog;
import com.brivinex.heart.music.video.status.maker.utils.FilesANDDirectory;
import com.brivinex.heart.music.video.status.maker.utils.LanguagePreferences;
import com.brivinex.heart.music.video.status.maker.utils.Utils;
import com.getkeepsafe.taptargetview.TapTargetView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.server.StatusServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SongTest {
    /**
     * The server serves this directory; song and names read data.json from it, and downloaded
     * audio is compared byte for byte with files under it.
     */
    static final File DATA = new File("stubs/standin/server/data");
    StatusServer server;

    @Before
    public void setUp() throws Exception {
        // A new server for each test, stopped in tearDown; serverErrorEndsTheLoadingWithAToast
        // also stops it partway, so that requests get no answer.
        server = StatusServer.start(DATA);
        // Activities read the address from this static when they load, so it must be set before
        // any activity is built.
        StartActivity.JsonURL = server.url();
        // Resets the shared language so every test starts from the same value; openSongs and some
        // tests overwrite it before building a screen.
        StartActivity.sLanguageSelectionID = 0;
        // Creates the app's working directories, among them slyricsvideo, where downloaded audio
        // is saved.
        FilesANDDirectory.createDirectories();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls for up to 15 seconds in 50 ms steps, idling the main looper before each check so that
     * callbacks posted by background loads run; if the condition never holds it throws
     * AssertionError "timed out", and an exception from the condition itself propagates at once.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
        }
        throw new AssertionError("timed out");
    }

    /**
     * Returns the index-th song (counting from zero) of data.json whose language and category both
     * match, or null when fewer match; index drops only on matching entries, so with index 1 the
     * first match sees 1 and goes on and the second match sees 0 and is returned; the file is read
     * again on each call.
     */
    static JSONObject song(int language, int category, int index) throws Exception {
        JSONArray songs = new JSONObject(new String(Files.readAllBytes(new File(DATA, "data.json").toPath()), "UTF-8")).getJSONArray("songs");
        for (int i = 0; i < songs.length(); i++) {
            JSONObject s = songs.getJSONObject(i);
            if (s.getInt("language") == language && s.getInt("category") == category && index-- == 0) return s;
        }
        return null;
    }

    /**
     * Calls song with indexes 0, 1, 2 and so on until it returns null, keeping names whose
     * lowercased form contains filter, in file order; filter has to be lowercase to match anything
     * with capitals, and an empty filter keeps every name.
     */
    static List<String> names(int language, int category, String filter) throws Exception {
        List<String> out = new ArrayList<>();
        JSONObject s;
        for (int i = 0; (s = song(language, category, i)) != null; i++) {
            if (s.getString("name").toLowerCase().contains(filter)) out.add(s.getString("name"));
        }
        return out;
    }

    /**
     * Builds each row view from the adapter and reads its tv_lyrics_name text, giving the
     * displayed names in order; a list with no adapter yet gives an empty list.
     */
    static List<String> shown(ListView listView) {
        List<String> out = new ArrayList<>();
        for (int i = 0; listView.getAdapter() != null && i < listView.getAdapter().getCount(); i++) {
            out.add(((TextView) listView.getAdapter().getView(i, null, listView).findViewById(R.id.tv_lyrics_name)).getText().toString());
        }
        return out;
    }

    /**
     * Asks the pager's adapter for the fragment at index and takes its listview; the fragment's
     * view must already exist, or getView returns null and the lookup fails.
     */
    static ListView tabList(SelectSongsActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        return fragment.getView().findViewById(R.id.listview);
    }

    /**
     * The language is set before the activity is built so that its first load uses it; the method
     * returns only once the first tab's list has at least one row.
     */
    static SelectSongsActivity openSongs(int language) throws Exception {
        StartActivity.sLanguageSelectionID = language;
        final SelectSongsActivity activity = Robolectric.buildActivity(SelectSongsActivity.class).setup().get();
        final ListView listView = tabList(activity, 0);
        waitFor(() -> listView.getAdapter() != null && listView.getAdapter().getCount() > 0);
        return activity;
    }

    // Create without a language goes to LanguageActivity, whose choice is saved and
    // opens the songs; with a language saved, Create goes straight to the songs.
    @Test
    public void createChoosesLanguageOnceThenOpensSongs() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // With the language reset to 0 in setUp, Create opens the language picker instead of the
        // songs.
        start.findViewById(R.id.start).performClick();
        Intent intent = shadowOf(start).getNextStartedActivity();
        assertEquals(LanguageActivity.class.getName(), intent.getComponent().getClassName());

        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, intent).setup().get();
        ListView list = language.findViewById(R.id.lv_language);
        assertEquals(3, list.getAdapter().getCount());
        // The English row is at position 1 but stores ID 2, so the saved ID is not the list
        // position.
        assertEquals("English", list.getAdapter().getItem(1));
        // The arguments are view, position and id; no row view is needed to trigger the listener.
        list.performItemClick(null, 1, 1);
        assertEquals(2, LanguagePreferences.getPreference(language));
        assertEquals(2, StartActivity.sLanguageSelectionID);
        assertEquals(SelectSongsActivity.class.getName(), shadowOf(language).getNextStartedActivity().getComponent().getClassName());
        assertTrue(language.isFinishing());

        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        again.findViewById(R.id.start).performClick();
        assertEquals(SelectSongsActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    // A page per category, each listing the server's songs of the language and category,
    // search, the language button and the coach marks.
    @Test
    public void songsPerCategoryWithSearchLanguageAndHints() throws Exception {
        // Language 2 gives four category pages, whose fourth title is "Friendship".
        SelectSongsActivity activity = openSongs(2);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("Friendship", pager.getAdapter().getPageTitle(3));
        ListView love = tabList(activity, 0);
        // Page 0 lists category 1 and page 2 lists category 3, so page p shows category p + 1.
        assertEquals(names(2, 1, ""), shown(love));
        // LoadingDialog is a framework fragment, not a support one, so it is looked for in
        // getFragmentManager; once rows show, none may still be attached.
        for (android.app.Fragment f : activity.getFragmentManager().getFragments()) {
            assertFalse(f instanceof LoadingDialog && f.isAdded());
        }

        // Selecting page 2 has the pager create that page, whose list loads on its own, hence a
        // second wait.
        pager.setCurrentItem(2);
        final ListView romantic = tabList(activity, 2);
        waitFor(() -> romantic.getAdapter() != null && romantic.getAdapter().getCount() > 0);
        assertEquals(names(2, 3, ""), shown(romantic));

        pager.setCurrentItem(0);
        EditText search = activity.findViewById(R.id.et_search);
        activity.findViewById(R.id.iv_search).performClick();
        assertEquals(View.VISIBLE, search.getVisibility());
        // kept must be non-empty and shorter than the full list, so the check below proves that
        // filtering took place and is not passing by chance.
        search.setText("love");
        List<String> kept = names(2, 1, "love");
        assertTrue(kept.size() > 0 && kept.size() < names(2, 1, "").size());
        assertEquals(kept, shown(love));
        // Clearing the text brings back every song of the category.
        search.setText("");
        assertEquals(names(2, 1, ""), shown(love));

        // Coach marks are TapTargetView children added straight to the decor view; three are
        // expected to be showing at once.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        List<View> marks = new ArrayList<>();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TapTargetView) marks.add(decor.getChildAt(i));
        }
        assertEquals(3, marks.size());
        // After the third mark is clicked, hint key "1" reads false while key "2" still reads
        // true.
        marks.get(2).performClick();
        assertFalse(LanguagePreferences.getuserHint(activity, "1"));
        assertTrue(LanguagePreferences.getuserHint(activity, "2"));

        // The language button reopens LanguageActivity and finishes the song screen.
        activity.findViewById(R.id.iv_language).performClick();
        assertEquals(LanguageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    // A server's error answer ends the loading with a toast, not a new request.
    @Test
    public void serverErrorEndsTheLoadingWithAToast() throws Exception {
        // A path the server does not know makes it answer with an error.
        StartActivity.JsonURL = server.url() + "/missing";
        StartActivity.sLanguageSelectionID = 2;
        SelectSongsActivity activity = Robolectric.buildActivity(SelectSongsActivity.class).setup().get();
        waitFor(() -> "Please check your internet connection ...".equals(ShadowToast.getTextOfLatestToast()));
        for (android.app.Fragment f : activity.getFragmentManager().getFragments()) {
            assertFalse(f instanceof LoadingDialog && f.isAdded());
        }

        // A server that gives no answer gets three more tries, then the toast.
        server.stop();
        // Counting first means that only a toast from the new activity can end the wait below.
        int toasts = ShadowToast.shownToastCount();
        // The server is already stopped, so this activity's request gets no answer.
        Robolectric.buildActivity(SelectSongsActivity.class).setup();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
    }

    /**
     * AudioDialog is a support fragment, unlike LoadingDialog; returns the first one found, or
     * null when none is attached.
     */
    static AudioDialog audioDialog(SelectSongsActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof AudioDialog) return (AudioDialog) f;
        }
        return null;
    }

    // A tapped song's audio is downloaded; select hands on name, lyrics and
    // file, and the lyrics shown afterwards are the new song's, not the previous song's.
    @Test
    public void tappedSongDownloadsAndSelectHandsItOn() throws Exception {
        // Language 3, whose first page lists category 1.
        final SelectSongsActivity activity = openSongs(3);
        LinearLayout lyricsLayout = new LinearLayout(activity);
        // Leaves the rows of an earlier song in place, so that the check at the end can tell the
        // new lyrics from stale ones; by that check row 0 takes the first comma part of the first
        // line, "Earlier song" here.
        Utils.lyrics = "Earlier song,first row\nsecond";
        Utils.getAllLyricsArray(activity, lyricsLayout, 0, 14);

        ListView love = tabList(activity, 0);
        // Row 1 of page 0 is song(3, 1, 1), the second matching song in data.json.
        love.getAdapter().getView(1, null, love).performClick();
        // The dialog shows select only once the download has finished, so its visibility marks the
        // end of the transfer.
        waitFor(() -> audioDialog(activity) != null && audioDialog(activity).getDialog().findViewById(R.id.tv_select).getVisibility() == View.VISIBLE);
        Dialog dialog = audioDialog(activity).getDialog();
        JSONObject song = song(3, 1, 1);
        // The download is saved in slyricsvideo under the last name component of the song's audio
        // path.
        File file = new File(FilesANDDirectory.slyricsvideo, new File(song.getString("audio")).getName());
        assertArrayEquals(Files.readAllBytes(new File(DATA, song.getString("audio")).toPath()), Files.readAllBytes(file.toPath()));

        dialog.findViewById(R.id.tv_select).performClick();
        // Idling runs the dismissal and the activity start that select posts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(file.getAbsolutePath(), StartActivity.sAudioFile);
        assertEquals(song.getString("name"), StartActivity.selectedSongName);
        assertEquals(song.getString("lyrics"), Utils.lyrics);
        assertEquals(ImagePickerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());

        // Rebuilding the rows after select must show the new song's first entry, not "Earlier
        // song".
        TextView[] rows = Utils.getAllLyricsArray(activity, lyricsLayout, 0, 14);
        assertEquals(song.getString("lyrics").split("\n")[0].split(",")[0], rows[0].getText().toString());
    }

    // A download that fails says so and offers no select.
    @Test
    public void failedDownloadOffersNoSelect() throws Exception {
        // The dialog is built directly with an audio path the server lacks; the callback throws,
        // so any select would fail the test.
        final SelectSongsActivity activity = openSongs(1);
        new AudioDialog("Missing", 1000, "audio/missing.mp3", (dialog, lyrics, file) -> {
            throw new AssertionError("selected");
        }).show(activity.getSupportFragmentManager(), "");
        // Waits until the progress text reports the failure.
        waitFor(() -> audioDialog(activity) != null && ((TextView) audioDialog(activity).getDialog().findViewById(R.id.tv_progress)).getText().toString().contains("failed"));
        Dialog dialog = audioDialog(activity).getDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_select).getVisibility());
        // A failed download leaves no file behind.
        assertFalse(new File(FilesANDDirectory.slyricsvideo, "missing.mp3").exists());
        // Cancel must remove the dialog from the fragment manager once the looper has run.
        dialog.findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(audioDialog(activity));
    }

    // Rotation while a song's dialog shows: the screen comes back without it.
    @Test
    public void rotationWithTheAudioDialogOpenKeepsTheSongs() throws Exception {
        ActivityController<SelectSongsActivity> songs = Robolectric.buildActivity(SelectSongsActivity.class).setup();
        // The callback does nothing; only whether the dialog survives recreation is tested.
        new AudioDialog("Song", 1000, "audio/song_a.mp3", (dialog, lyrics, file) -> {
        }).show(songs.get().getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity with saved state; the rebuilt fragment
        // manager must hold no AudioDialog.
        songs.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(audioDialog(songs.get()));
    }
}
