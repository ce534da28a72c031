// Stand-in for the jcvideoplayer_lib module: holds the one MediaPlayer the players share.
package com.indiantiger.all.bank.jcvideoplayer_lib;

import android.media.MediaPlayer;

public class JCMediaManager {
    private static final JCMediaManager INSTANCE = new JCMediaManager();
    public MediaPlayer mediaPlayer;

    public static JCMediaManager instance() {
        return INSTANCE;
    }
}
