/*
 * Builds the argument array for an FFmpeg run that joins an image sequence, read at the given
 * frame rate with numbering starting at 0, with an audio input into one output file.
 */
package com.brivinex.heart.music.video.status.maker.utils;

public class FFmpegCmdUtil {


    public static String[] cmdCreateVideo(String framerate, String inputFile, String sourceAudio, String outputFilename){

      // The output is fixed at 20 fps, cut at 30 seconds and scaled to 720x1280, with quality 23
      // on the fastest preset.
      return new String[]{
              "-framerate",
              String.valueOf(framerate),
                "-start_number",
              "0",
             "-i",
                inputFile,
              "-i",
                sourceAudio,
              "-vcodec",
              "mpeg4",
              "-q:v",
              "3",
              "-r",
              "20",
              "-t",
              "30",
              "-vf",
              "scale=720x1280",
              "-c:v",
              "libx264",
              "-crf",
              "23",
              "-preset",
              "ultrafast",
                outputFilename
        };
    }


}
