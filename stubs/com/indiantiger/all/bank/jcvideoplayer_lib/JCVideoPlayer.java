// Stand-in for the jcvideoplayer_lib module: plays a file with android.media.MediaPlayer (kept in
// JCMediaManager) on a SurfaceView, with the thumbnail shown until playback starts. A tap pauses
// or resumes. States: 0 normal, 1 preparing, 2 playing, 5 paused, 6 completed, 7 error.
package com.indiantiger.all.bank.jcvideoplayer_lib;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * One player plays at a time. startVideo first releases the shared MediaPlayer and resets
 * whichever player was started last (the static current), then makes a new player and prepares it
 * asynchronously. The display is attached at once if the surface is already valid, or later in
 * surfaceCreated. setUp only stores the URL and resets the state, ignoring screen and the extra
 * objects.
 */
public abstract class JCVideoPlayer extends FrameLayout implements SurfaceHolder.Callback {
    private static JCVideoPlayer current;
    public int currentState;
    public ImageView thumbImageView;
    private final SurfaceView surfaceView;
    private String url;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        thumbImageView = new ImageView(context);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayer player = JCMediaManager.instance().mediaPlayer;
                if (currentState == 2) {
                    player.pause();
                    onStatePause();
                } else if (currentState == 5) {
                    player.start();
                    onStatePlaying();
                } else if (currentState != 1) {
                    startVideo();
                }
            }
        });
    }

    public void setUp(String url, int screen, Object... objects) {
        this.url = url;
        currentState = 0;
    }

    public void startVideo() {
        releaseAllVideos();
        current = this;
        currentState = 1;
        MediaPlayer player = new MediaPlayer();
        JCMediaManager.instance().mediaPlayer = player;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                onStatePlaying();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                currentState = 6;
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                currentState = 7;
                return true;
            }
        });
        try {
            player.setDataSource(url);
            Surface surface = surfaceView.getHolder().getSurface();
            if (surface != null && surface.isValid()) {
                player.setDisplay(surfaceView.getHolder());
            }
            player.prepareAsync();
        } catch (Exception e) {
            currentState = 7;
        }
    }

    // Analytics hook in the library; nothing to do here.
    public void onEvent(int type) {
    }

    public void onStatePlaying() {
        currentState = 2;
        thumbImageView.setVisibility(GONE);
    }

    public void onStatePause() {
        currentState = 5;
    }

    // There is no full-screen mode, so back is never handled here.
    public static boolean backPress() {
        return false;
    }

    public static void releaseAllVideos() {
        MediaPlayer player = JCMediaManager.instance().mediaPlayer;
        if (player != null) {
            player.release();
            JCMediaManager.instance().mediaPlayer = null;
        }
        if (current != null) {
            current.currentState = 0;
            current.thumbImageView.setVisibility(VISIBLE);
            current = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (current == this && JCMediaManager.instance().mediaPlayer != null) {
            JCMediaManager.instance().mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
