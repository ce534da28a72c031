package com.brivinex.heart.music.video.status.maker.utils;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import com.brivinex.heart.music.video.status.maker.objects.Image;

import java.util.ArrayList;

/**
 * Reads every picture of the device from the media store, newest first.
 */
public class ManagerGalary {
    private Activity activity;

    public ManagerGalary(Activity activity) {
        this.activity = activity;
    }

    public ArrayList<Image> getArrImage() {
        ArrayList<Image> arrImage = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return arrImage;
        }
        int data = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        int bucket = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        while (cursor.moveToNext()) {
            arrImage.add(new Image(cursor.getString(data), cursor.getString(bucket)));
        }
        cursor.close();
        return arrImage;
    }
}
