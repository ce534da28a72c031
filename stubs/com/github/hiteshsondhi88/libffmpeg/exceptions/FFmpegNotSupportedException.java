// Stand-in for FFmpegAndroid: thrown when ffmpeg cannot run on the device (never here: a missing
// ffmpeg is reported through onFailure).
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegNotSupportedException extends Exception {
}
