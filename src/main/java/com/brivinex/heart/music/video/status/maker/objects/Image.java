/*
 * A gallery picture that can travel in a Parcel. writeToParcel and the Parcel constructor must
 * handle path, albumName and clicked in the same order. A new picture starts unpicked.
 */
package com.brivinex.heart.music.video.status.maker.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of the gallery: its file path, the album (bucket) it sits in and whether it is
 * picked.
 */
public class Image implements Parcelable {
    private String path;
    private String albumName;
    private boolean clicked;

    public Image(String path, String albumName) {
        this.path = path;
        this.albumName = albumName;
    }

    /**
     * Reads fields in the order writeToParcel writes them; a change to one must be mirrored in the
     * other.
     */
    private Image(Parcel in) {
        path = in.readString();
        albumName = in.readString();
        clicked = in.readByte() != 0;
    }

    public String getPath() {
        return path;
    }

    public String getAlbumName() {
        return albumName;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(albumName);
        // The flag travels as one byte, 1 or 0, and any nonzero byte reads back as picked.
        dest.writeByte((byte) (clicked ? 1 : 0));
    }

    /**
     * Parcelable requires this static CREATOR to rebuild pictures and arrays of them.
     */
    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
