/*
 * Renders the numbered JPEG frames in a temporary folder, together with an audio track, into a
 * video with FFmpeg inside a started service, then opens the result in a player screen.
 * onStartCommand reads the output and audio paths from the intent, loads the FFmpeg binary and,
 * one second later, works out a frame rate and runs the command built by FFmpegCmdUtil. FFmpeg
 * progress lines are turned into a percentage, which textnotification shows in a progress
 * notification and forwards to SaveActivity. When FFmpeg finishes, the output is media-scanned and
 * an interstitial may be shown first. The player is then started, and the service removes its
 * notification and stops itself.
 */
package com.brivinex.heart.music.video.status.maker.Service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.brivinex.heart.music.video.status.maker.Activity.SaveActivity;
import com.brivinex.heart.music.video.status.maker.Activity.VideoViewActivity;
import com.brivinex.heart.music.video.status.maker.Application;
import com.brivinex.heart.music.video.status.maker.R;
import com.brivinex.heart.music.video.status.maker.utils.FFmpegCmdUtil;
import com.brivinex.heart.music.video.status.maker.utils.FacebookAds;
import com.brivinex.heart.music.video.status.maker.utils.FilesANDDirectory;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class BackgroundService extends Service {


    /**
     * Holds the service itself; textnotification uses it as the context for the PendingIntent that
     * opens SaveActivity.
     */
    public Context context = this;
    /**
     * The start intent is kept so that onFinish can pass it to stopService once rendering ends.
     */
    Intent Startintent;
    Boolean setSave = true;
    /**
     * Target video file. Any file already at this path is deleted before rendering, and onFailure
     * deletes a partial one.
     */
    File SaveFilePath;
    /**
     * Shared FFmpeg handle, set by loadFFMpegBinary. execFFmpegBinary and its callbacks use it to
     * execute the command and to kill running processes.
     */
    FFmpeg fFmpeg;
    /**
     * notificationManager and notificationBuilder are created together on the first
     * textnotification call. Later calls only update the builder, and a non-null builder is how
     * the code tells that the notification already exists.
     */
    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;
    /**
     * Static flag that onFinish sets to false when the render ends.
     */
    public static boolean BackgroundServiceIntent;
    /**
     * Path of the audio track from the "audiopath" extra; String.valueOf turns a missing extra
     * into the text "null", not a null reference.
     */
    String sAudioFile;
    InterstitialAd interstitialAd;
    /**
     * Chosen by checkAndrodiVersion at every start; textnotification uses it to pick between
     * startForeground and a plain notify.
     */
    Boolean isOreoOrLater = false;
    /**
     * Reads the job from the intent, prepares FFmpeg and the notification, then schedules the
     * render. The work runs asynchronously, so this returns right away.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            Startintent = intent;
            checkAndrodiVersion();
            // Tells SaveActivity that a background render is in progress; textnotification sets it
            // again on each update.
            SaveActivity.FLAG_BackgroundService = true;
            if (intent != null && intent.getExtras() != null) {
                SaveFilePath = new File(String.valueOf(intent.getExtras().get("OutputPath")));
                sAudioFile = String.valueOf(intent.getExtras().get("audiopath"));
                setSave = (Boolean) intent.getExtras().get("setSave");
                // A leftover file at the output path is removed first, so the new render never
                // meets an older file at the same path.
                if (SaveFilePath.exists()) {
                    SaveFilePath.delete();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Cant Get Data", Toast.LENGTH_SHORT).show();
            }

            loadFFMpegBinary();
            // Posts the notification at 0 percent with the second-stage title before any frame is
            // encoded.
            textnotification(0,false);
            // The Handler is created on the thread running onStartCommand, which for a service is
            // the main thread, so the render is launched there one second later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    File imagePath;
                    float frameRate = 0;
                    File[] imagae;
                    try {


                        // Not a real file: FFmpeg reads %d as the image number, so this pattern
                        // names the whole Image-<n>.jpg sequence in the folder.
                        imagePath = new File(FilesANDDirectory.stempImages, "Image-%d.jpg");
                        // Counts every file in the folder, whether an image or not. If the folder
                        // is missing, listFiles returns null and the outer catch ends the run with
                        // no render.
                        imagae = new File(FilesANDDirectory.stempImages).listFiles();
                        // Spreads the images over 30 seconds: 90 images give 3.0 frames per
                        // second, and 100 give 3.333..., which is formatted as "3.33" below.
                        frameRate = (float) ((double) imagae.length / 30);

                        try {
                            // "##.##" keeps at most two decimals, so 3.3333 becomes "3.33" and 3.0
                            // becomes "3". The decimal separator is always the point FFmpeg reads.
                            DecimalFormat df = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));
                            String s = df.format(frameRate);
                            Log.d("framerate ===>>>", imagae.length + "   Framerate" + frameRate + " get Value ==>>>" + s);
                            // Runs the command built from the formatted rate, the image pattern,
                            // the audio path and the output path. The output path is passed again
                            // so the callbacks can scan, delete or open that file.
                            execFFmpegBinary(FFmpegCmdUtil.cmdCreateVideo(s, imagePath.getAbsolutePath(), sAudioFile, SaveFilePath.getAbsolutePath()), SaveFilePath.getAbsolutePath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1000);
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A service the system kills is restarted with this intent again, so the render keeps its
        // paths.
        return START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Loads the FFmpeg binary for this device. Success and failure are only logged, so
     * execFFmpegBinary is still called later whatever the outcome.
     */
    private void loadFFMpegBinary() {
        try {
            fFmpeg = FFmpeg.getInstance(getApplicationContext());
            fFmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onFailure() {
                    Log.d("FFMPEG START", "EXception no controlada : ");
                }

                @Override
                public void onSuccess() {
                    Log.d("FFMPEG START", "ffmpeg : correct Loaded");
                }
            });
        } catch (FFmpegNotSupportedException e) {
            // The library reports a device it cannot serve with this exception; here it is only
            // printed.
            e.printStackTrace();
        } catch (Exception e) {
            Log.d("FFMPEG START", "EXception no controlada : " + e);
        }
    }


    /**
     * Starts FFmpeg with the given arguments and wires its callbacks to the progress notification,
     * to the cleanup and to the player screen for outputpath.
     */
    private void execFFmpegBinary(final String[] command, final String outputpath) {
        // The builder exists after the first textnotification call in onStartCommand; the guard
        // covers a build that failed there.
        if (notificationBuilder!=null){
            notificationBuilder.setContentTitle("Video Rendering (2/2)");
         }
        try {
            fFmpeg.execute(command, new ExecuteBinaryResponseHandler() {

                @Override
                public void onFailure(String s) {
                    // Stops any FFmpeg process still running and deletes the partial output, so no
                    // broken video is left at the path.
                    fFmpeg.killRunningProcesses();
                    Log.e("BackGround FFMPEG -->>>", "onFailure  ==>>" + s);
                    File fileCurrupt = new File(outputpath);
                    if (fileCurrupt.exists()) {
                        fileCurrupt.delete();
                    }
                }

                @Override
                public void onSuccess(String s) {
                    Log.e("BackGround FFMPEG -->>>", "onSuccess  ==>>" + s);
                }

                @Override
                public void onProgress(String s) {
                    Log.d("==>>>>>", s + "");
                    // FFmpeg progress lines look like "frame=  150 fps=25 ...". The 6 characters
                    // of "frame=" are skipped, and the text up to "fps" is the frame count; lines
                    // without "fps" are ignored.
                    int startValue = s.indexOf("fps");
                    if (startValue != -1) {
                        s = s.substring(6, startValue);
                        try {
                            // Example: "  150 " becomes 150, and 150 / 600 * 100 gives 25 percent.
                            // A parse error, or "fps" appearing before index 6, lands in the catch
                            // and skips the update.
                            float frame = Float.parseFloat(s.replace(" ", ""));
                            Log.e("s", String.valueOf(frame));
                            if (frame != 0) {
                                float percent = frame / 600 * 100;
                                Log.e("pervalue", String.valueOf(percent));
                                textnotification((int) percent,false);
                            }
                        } catch (Exception e) {
                            Log.e("error", e.getMessage());
                        }
                    }

                    // For lines containing "fps", this logs the cut frame text, because s was
                    // reassigned above.
                    Log.e("BackGround FFMPEG -->>>", "onProcess  ==>>" + s);
                }

                @Override
                public void onStart() {
                    Log.e("BackGround FFMPEG -->>>", "onStart  ==>>");
                }

                // Cleans up after FFmpeg ends, then hands the video to VideoViewActivity and shuts
                // the service down.
                @Override
                public void onFinish() {
                    fFmpeg.killRunningProcesses();
                    try {

                        // Registers the new file with the media scanner so that gallery apps can
                        // list it; the listener only logs the result.
                        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{outputpath}, null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    public void onScanCompleted(String path, Uri uri) {
                                        Log.v("MediaScanWork", "file " + path + " was scanned seccessfully: " + uri);
                                    }
                                });

                        System.gc();
                        BackgroundServiceIntent = false;
                        // When sisBackgroundServices is set, a preloaded interstitial is tried
                        // first and the player opens when the ad is closed; otherwise the player
                        // opens at once.
                        if (Application.sisBackgroundServices) {
                            //open interstitial ad
                            interstitialAd = FacebookAds.getpreloadFullAds1( getApplicationContext() );
                            interstitialAd.setAdListener(new AdListener(){
                                @Override
                                public void onAdClosed() {
                                    // NEW_TASK is required to start an activity from a service.
                                    // Combined with CLEAR_TASK, it clears the existing task, so
                                    // the player becomes the only screen in it.
                                    Intent videoIntent = new Intent(getApplicationContext(), VideoViewActivity.class);
                                    videoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    videoIntent.putExtra("VideoPath", outputpath);
                                    videoIntent.putExtra("adsBoolean", true);
                                    videoIntent.putExtra("rateas", true);
                                    startActivity(videoIntent);
                                }
                                @Override
                                public void onAdFailedToLoad(int i) {
                                }

                                @Override
                                public void onAdLeftApplication() {
                                    super.onAdLeftApplication();
                                }

                                @Override
                                public void onAdOpened() {
                                    super.onAdOpened();
                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                }

                                @Override
                                public void onAdClicked() {
                                    super.onAdClicked();
                                }

                                @Override
                                public void onAdImpression() {
                                    super.onAdImpression();
                                }
                            });
                            try {
                                // When no ad is ready, the listener's onAdClosed never fires, so
                                // the player is opened here directly.
                                if (interstitialAd != null && interstitialAd.isLoaded()) {
                                    try {
                                        interstitialAd.show();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    //open directly
                                    Intent videoIntent = new Intent(getApplicationContext(), VideoViewActivity.class);
                                    videoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    videoIntent.putExtra("VideoPath", outputpath);
                                    videoIntent.putExtra("adsBoolean", true);
                                    videoIntent.putExtra("rateas", true);
                                    startActivity(videoIntent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Intent videoIntent = new Intent(getApplicationContext(), VideoViewActivity.class);
                            videoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            videoIntent.putExtra("VideoPath", outputpath);
                            videoIntent.putExtra("adsBoolean", true);
                            videoIntent.putExtra("rateas", true);
                            startActivity(videoIntent);
                        }
                        // Removes the pre-Oreo notification posted with id 500; the Oreo
                        // foreground notification, id 501, is removed by stopForeground(true)
                        // below.
                        if (notificationBuilder!=null) {
                            notificationManager.cancel(500);
                        }
                        // Stops the service through its start intent and again through stopSelf;
                        // either call ends this started service.
                        if (Startintent != null) {
                            stopService(Startintent);
                        }

                        stopForeground(true);
                        stopSelf();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows progress from 0 to 100 in the notification and forwards it to
     * SaveActivity.notificationUpdate. firstStage only picks the title, either the photo-effects
     * stage or the rendering stage.
     */
    private void textnotification(int progress,Boolean firstStage) {
        try {
            SaveActivity.notificationUpdate(firstStage,progress);
        }catch (Exception e){
            e.printStackTrace();
        }
        // The app name serves as the notification channel ID.
        String CHANNEL_ID = getString(R.string.app_name);
        try {

            // Later calls reuse the builder and only update its title and progress, then post it
            // again under the same id.
            if (notificationBuilder != null) {
                try {
                    if(firstStage){
                        notificationBuilder.setContentTitle("Photo Effects Applying (1/2) ");
                    }else {
                        notificationBuilder.setContentTitle("Video Rendering (2/2)");
                    }
                    notificationBuilder.setProgress(100, progress, false);
                    SaveActivity.FLAG_BackgroundService=true;
                    // On Oreo and later the notification is bound to the service with
                    // startForeground under id 501. Earlier releases post it with notify under id
                    // 500, and onFinish cancels that id.
                    if (isOreoOrLater) {
                        try {
                            startForeground(501, notificationBuilder.getNotification());
                        }catch (Exception e){
                            try {
                                e.printStackTrace();
                            }catch (Exception w){

                            }
                        }

                    } else {
                        try {
                            notificationManager.notify(500, notificationBuilder.build());
                        }catch (Exception e){
                            try {
                                e.printStackTrace();
                            }catch (Exception w){

                            }
                        }
                    }
                }catch (Exception e){
                    try {
                        e.printStackTrace();
                    }catch (Exception w){

                        }

                }
            } else {
                try {
                    // Tapping the notification opens SaveActivity with mBackBoolean set to false.
                    Intent intend = new Intent(getApplicationContext(), SaveActivity.class);
                    intend.putExtra("mBackBoolean", false);
                    PendingIntent pending = PendingIntent.getActivity(context, 0, intend, 0);

                    // Oreo and later use ic_notification with a tint colour; older releases use
                    // the app icon.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        notificationBuilder =
                                new NotificationCompat.Builder(this, CHANNEL_ID)
                                        .setSmallIcon(R.drawable.ic_notification)
                                        .setAutoCancel(false)
                                        .setProgress(100, progress, false)
                                        .setContentIntent(pending)
                                        .setColor(ContextCompat.getColor(getApplicationContext(), R.color.notification_color))
                                        .setOngoing(true)
                                        .setPriority(NotificationCompat.PRIORITY_MAX);
                    } else {
                        notificationBuilder =
                                new NotificationCompat.Builder(this, CHANNEL_ID)
                                        .setSmallIcon(R.drawable.app_icon)
                                        .setAutoCancel(false)
                                        .setProgress(100, progress, false)
                                        .setContentIntent(pending)
                                        .setOngoing(true)
                                        .setPriority(NotificationCompat.PRIORITY_MAX);
                    }

                    if(firstStage){
                        notificationBuilder.setContentTitle("Photo Effects Applying (1/2) ");
                    }else {
                        notificationBuilder.setContentTitle("Video Rendering (2/2)");
                    }

                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                    // From Android O on, a notification needs a channel before it can be shown.
                    // Low importance keeps it silent, and creating a channel again with the same
                    // ID does not add a second one.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        int importance = NotificationManager.IMPORTANCE_LOW;
                        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "name", importance);
                        notificationManager.createNotificationChannel(channel);
                    }

                    if (isOreoOrLater) {
                        try {
                            startForeground(501, notificationBuilder.getNotification());
                        }catch (Exception e){
                            try {
                                e.printStackTrace();
                            }catch (Exception w){

                            }
                        }

                    } else {
                        try {
                            notificationManager.notify(500, notificationBuilder.build());
                        }catch (Exception e){
                            try {
                                e.printStackTrace();
                            }catch (Exception w){

                            }
                        }
                    }
                }catch (Exception e){
                    try {
                        e.printStackTrace();
                    }catch (Exception w){

                        }

                }


            }

        } catch (Exception e) {
            try {
                e.printStackTrace();
            }catch (Exception g){

                }

        }
    }

    /**
     * isOreoOrLater is true only on Android O (API 26) and later, and it decides how notifications
     * are posted.
     */
    public void checkAndrodiVersion() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            isOreoOrLater = true;
        } else {
            isOreoOrLater = false;
        }
    }


}
