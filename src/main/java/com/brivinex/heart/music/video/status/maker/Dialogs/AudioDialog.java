/*
 * Shows a song dialog and at once starts a background thread that downloads the song into the
 * lyrics video folder. The thread copies the file in 8 KB chunks and posts each running byte total
 * to the main thread through handler, which moves the progress bar and the KB label. On success,
 * the posted completion step sets aFile and reveals Play and Select. Play toggles a MediaPlayer on
 * that file, Select hands the path to the listener, and every way out goes through stopAudio so
 * the player is released.
 */
package com.brivinex.heart.music.video.status.maker.Dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivinex.heart.music.video.status.maker.Activity.StartActivity;
import com.brivinex.heart.music.video.status.maker.R;
import com.brivinex.heart.music.video.status.maker.utils.FilesANDDirectory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;

/**
 * Downloads the song's audio (path is relative to StartActivity.JsonURL) into the lyrics video
 * folder, lets the user play it, and hands the file on when Select is tapped. Select and Play
 * appear only after a complete download.
 */
@SuppressLint("ValidFragment")
public class AudioDialog extends DialogFragment {

    /**
     * The listener gets the dialog itself (so it can dismiss it), the song name as passed to the
     * constructor and the absolute path of the downloaded file.
     */
    public interface OnSelectAudio {
        void OnSelect(Dialog dialog, String sLyricsFile, String aFile);
    }

    /**
     * aFile stays null until the download completes and is only written on the main thread.
     */
    String name, path, aFile;
    /**
     * Expected length in bytes; it is both the progress bar's maximum and the total shown in the
     * KB label.
     */
    int size;
    OnSelectAudio onSelectAudio;
    Dialog dialog;
    ProgressBar mPb_download;
    TextView mTv_progress, mTv_play, mTv_select;
    MediaPlayer mediaPlayer;
    /**
     * Bound to the main looper so the download thread can hand view updates to the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    public AudioDialog(String name, int size, String path, OnSelectAudio onSelectAudio) {
        this.name = name;
        this.size = size;
        this.path = path;
        this.onSelectAudio = onSelectAudio;
    }

    /** Used by the system to recreate the dialog after a rotation or a restored process. */
    public AudioDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated dialog has no song or listener, so it closes instead of showing.
        if (onSelectAudio == null) {
            // Turning off dialog mode keeps a window from being built out of the empty fields of a
            // recreated instance.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the window rejects
        // it.
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_audio);

        ((TextView) dialog.findViewById(R.id.tv_song_name)).setText(name);
        mPb_download = dialog.findViewById(R.id.pb_download);
        mTv_progress = dialog.findViewById(R.id.tv_progress);
        mTv_play = dialog.findViewById(R.id.tv_play);
        mTv_select = dialog.findViewById(R.id.tv_select);
        // Progress is counted in bytes, the same unit as the totals the download thread posts.
        mPb_download.setMax(size);

        mTv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null player means nothing is playing, so the same button both starts and
                // stops.
                if (mediaPlayer == null) {
                    playAudio();
                } else {
                    stopAudio();
                }
            }
        });
        mTv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select is only visible after the download sets aFile, so the path stored and
                // passed on here is the finished file.
                stopAudio();
                FilesANDDirectory.aselectedAudioFile = aFile;
                onSelectAudio.OnSelect(dialog, name, aFile);
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // A new download starts every time the dialog is built.
        downloadAudio();
        return dialog;
    }

    /**
     * Runs on its own thread; the saved file keeps only the last segment of path, so "songs/a.mp3"
     * is fetched from JsonURL + "/songs/a.mp3" and written as a.mp3 in the lyrics video folder.
     */
    private void downloadAudio() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Builds the app folders first when the shared folder path has not been set yet.
                if (FilesANDDirectory.slyricsvideo == null) {
                    FilesANDDirectory.createDirectories();
                }
                final File file = new File(FilesANDDirectory.slyricsvideo, new File(path).getName());
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(StartActivity.JsonURL + "/" + path).openConnection();
                    // Any status other than 200 is turned into an exception so the catch block
                    // below deletes the file and shows the failure text.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + connection.getResponseCode());
                    }
                    InputStream inputStream = connection.getInputStream();
                    OutputStream outputStream = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    int count, total = 0;
                    while ((count = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, count);
                        total += count;
                        // The running total is copied to a final local for the posted task; after
                        // three full 8192-byte reads done is 24576 and the label reads
                        // "Downloading 24 KB", using integer division.
                        final int done = total;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                mPb_download.setProgress(done);
                                mTv_progress.setText("Downloading " + done / 1024 + " KB / " + size / 1024 + " KB");
                            }
                        });
                    }
                    outputStream.close();
                    inputStream.close();
                    connection.disconnect();
                    // Play and Select become usable only here, once aFile is set on the main
                    // thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            aFile = file.getAbsolutePath();
                            // Setting the bar to its maximum shows it full even when the bytes
                            // received differ from size.
                            mPb_download.setProgress(size);
                            mTv_progress.setText("Downloaded");
                            mTv_play.setVisibility(View.VISIBLE);
                            mTv_select.setVisibility(View.VISIBLE);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // Removes whatever part of the file was written, so a failed download leaves
                    // no partial copy under the song's name.
                    file.delete();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mTv_progress.setText("Download failed, please try again");
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Prepares synchronously from the local file; when playback ends the completion listener
     * releases the player and the label returns to Play.
     */
    private void playAudio() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(aFile);
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopAudio();
                }
            });
            mediaPlayer.start();
            mTv_play.setText("Stop");
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the half-built player is released, so the next tap starts over with a
            // new one.
            stopAudio();
        }
    }

    /**
     * Does nothing to the player when none exists; stop can throw when the player never started,
     * so it is caught and release still runs.
     */
    private void stopAudio() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The label is null when the dialog's views were never built.
        if (mTv_play != null) {
            mTv_play.setText("Play");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Cancel, Select followed by the caller's dismiss and outside taps all pass through here,
        // so playback never outlives the dialog.
        stopAudio();
        super.onDismiss(dialogInterface);
    }
}
