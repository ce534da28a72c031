package com.brivinex.heart.music.video.status.maker.objects;

/**
 * What an album card shows: the album (bucket) name and the path of its first picture.
 */
public class AlbumModel {
    private String bucket;
    private String pathFirstImage;

    public AlbumModel(String bucket, String pathFirstImage) {
        this.bucket = bucket;
        this.pathFirstImage = pathFirstImage;
    }

    public String getBucket() {
        return bucket;
    }

    public String getPathFirstImage() {
        return pathFirstImage;
    }
}
