package com.brivinex.heart.music.video.status.maker.objects;

import java.util.ArrayList;

/**
 * An album with its pictures. The pictures are the same Image objects as in the gallery list, so
 * picking one here marks it there too.
 */
public class Album extends AlbumModel {
    private ArrayList<Image> arrImage = new ArrayList<>();

    public Album(Image first) {
        super(first.getAlbumName(), first.getPath());
        arrImage.add(first);
    }

    public ArrayList<Image> getArrImage() {
        return arrImage;
    }
}
