/*
 * Shows the images the user has picked as thumbnails, each with a cancel icon. A tap on the cancel
 * icon reports its bound position through OnClickCancel, and any exception while binding or in the
 * callback is printed and swallowed so one bad entry does not stop the list from rendering.
 */
package com.brivinex.heart.music.video.status.maker.adepter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivinex.heart.music.video.status.maker.R;
import com.brivinex.heart.music.video.status.maker.objects.Image;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class PickedImageAdapter extends RecyclerView.Adapter<PickedImageAdapter.ItemPickedImage> {


    private Context mContext;
    private ArrayList<Image> imageList;
    /**
     * Holds only the file of the most recently bound row; it is overwritten on each bind and not
     * read elsewhere in this class.
     */
    private File image;
    private OnClickCancel onClickCancel;

    public PickedImageAdapter(ArrayList<Image> imageList, Context mContext, OnClickCancel onClickCancel) {
        this.imageList = imageList;
        this.mContext = mContext;
        this.onClickCancel = onClickCancel;
    }

    @NonNull
    @Override
    public ItemPickedImage onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_picked_image_card, viewGroup, false);
        return new ItemPickedImage(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemPickedImage image, @SuppressLint("RecyclerView") final int position) {

        // The outer catch covers a failed lookup or path, for example a position past the end of
        // imageList, leaving that row without an image.
        try {
            this.image = new File(imageList.get(position).getPath());

            Glide.with(mContext).load(this.image).into(image.thumbnail);

            try {
                image.ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The position is the one captured at bind time, so the caller
                            // receives it as it was when this row was last bound.
                            onClickCancel.onClickCancel(position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an image's id changes whenever an earlier image is removed.
        return position;
    }

    class ItemPickedImage extends RecyclerView.ViewHolder {
        ImageView thumbnail, ivCancel;

        ItemPickedImage(View itemView) {
            super(itemView);

            this.ivCancel = itemView.findViewById(R.id.iv_cancel);
            this.thumbnail = itemView.findViewById(R.id.thumbnail);

        }
    }

    public interface OnClickCancel {
        void onClickCancel(int pos);
    }
}
