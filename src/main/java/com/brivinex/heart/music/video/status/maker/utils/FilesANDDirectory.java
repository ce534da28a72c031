/*
 * Creates the app's working folders on external storage and publishes their absolute paths in
 * static fields for other code to read. createDirectories must run first: until then the path
 * fields are null and deleteTempDirectory does nothing. Each call also empties the temp image
 * folder.
 */
package com.brivinex.heart.music.video.status.maker.utils;

import android.os.Environment;

import java.io.File;

public class FilesANDDirectory {
    public static String aselectedAudioFile;
    public static String simages;
    public static String sorignalimages;
    public static String slyricsvideo;
    public static String screateVideo;
    public static String stempImages;

    public static void createDirectories() {
        // The leading dot makes the root a hidden folder; createVideo below sits directly under
        // external storage, outside it.
        File rootFolder = new File(Environment.getExternalStorageDirectory() + "/.com.brivinex.heart.music.video.status.maker/");
        File tempImages = new File(rootFolder, "tempImages");
        File images = new File(rootFolder, "images");
        File orignalImages = new File(rootFolder, "orignalimages");
        File lyricsVideo = new File(rootFolder, "lyricsvideo");
        File createVideo = new File(Environment.getExternalStorageDirectory(), "createVideo");

        createDirectory(rootFolder);
        createDirectory(tempImages);
        createDirectory(images);
        createDirectory(orignalImages);
        createDirectory(lyricsVideo);
        createDirectory(createVideo);

        // Paths are recorded before the cleanup call because deleteTempDirectory reads
        // stempImages.
        stempImages = tempImages.getAbsolutePath();
        simages = images.getAbsolutePath();
        sorignalimages = orignalImages.getAbsolutePath();
        slyricsvideo = lyricsVideo.getAbsolutePath();
        screateVideo = createVideo.getAbsolutePath();

        deleteTempDirectory();
    }

    public static void deleteTempDirectory() {
        try {
            if (FilesANDDirectory.stempImages != null) {
                File file = new File(stempImages);
                // listFiles returns null when the path is not a readable directory; the
                // NullPointerException from fileName.length is then caught below. Only direct
                // children are deleted, and a non-empty subfolder fails to delete without any
                // error.
                File[] fileName = file.listFiles();
                try {
                    for (int i = 0; i < fileName.length; i++) {
                        try {
                            fileName[i].delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void createDirectory(File directory) {
        // mkdirs also creates missing parent folders; a failed creation is not reported.
        if (!directory.exists()) {
            directory.mkdirs();
            directory.mkdir();
        }
    }
}
