// Stand-in for FFmpegAndroid (its Android binary cannot run on this host): runs the host's
// `ffmpeg` with the same arguments in a child process. Every callback is posted to the main
// looper; each line ffmpeg writes (split on \r and \n) goes to onProgress.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {
    private static FFmpeg instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Process process;

    public static FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    /**
     * The library installs its own bundled binary here. This stub only checks, on the calling
     * thread, that the host's ffmpeg -version exits with 0.
     */
    public void loadBinary(final LoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        boolean ok;
        try {
            Process p = new ProcessBuilder("ffmpeg", "-version").redirectErrorStream(true).start();
            while (p.getInputStream().read() != -1) {
            }
            ok = p.waitFor() == 0;
        } catch (IOException | InterruptedException e) {
            ok = false;
        }
        final boolean success = ok;
        post(new Runnable() {
            @Override
            public void run() {
                handler.onStart();
                if (success) {
                    handler.onSuccess();
                } else {
                    handler.onFailure();
                }
                handler.onFinish();
            }
        });
    }

    /**
     * The library throws FFmpegCommandAlreadyRunningException while a command runs; this stub
     * never checks. A second call starts another process, and the process field then holds only
     * the newer one.
     */
    public void execute(String[] cmd, final ExecuteBinaryResponseHandler handler) {
        // -y and -nostdin go ahead of the caller's arguments, which the library does not add.
        final List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-nostdin"));
        command.addAll(Arrays.asList(cmd));
        post(new Runnable() {
            @Override
            public void run() {
                handler.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final StringBuilder output = new StringBuilder();
                int exit;
                try {
                    Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
                    process = p;
                    InputStream in = p.getInputStream();
                    StringBuilder line = new StringBuilder();
                    int c;
                    while ((c = in.read()) != -1) {
                        if (c != '\r' && c != '\n') {
                            line.append((char) c);
                        } else if (line.length() > 0) {
                            progress(handler, line.toString(), output);
                            line.setLength(0);
                        }
                    }
                    if (line.length() > 0) {
                        progress(handler, line.toString(), output);
                    }
                    exit = p.waitFor();
                } catch (IOException | InterruptedException e) {
                    output.append(e).append('\n');
                    exit = -1;
                }
                final boolean success = exit == 0;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            handler.onSuccess(output.toString());
                        } else {
                            handler.onFailure(output.toString());
                        }
                        handler.onFinish();
                    }
                });
            }
        }).start();
    }

    private void progress(final ExecuteBinaryResponseHandler handler, final String line, StringBuilder output) {
        output.append(line).append('\n');
        post(new Runnable() {
            @Override
            public void run() {
                handler.onProgress(line);
            }
        });
    }

    public boolean killRunningProcesses() {
        Process p = process;
        if (p == null || !p.isAlive()) {
            return false;
        }
        p.destroy();
        return true;
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
