/*
 * Shows a grid of images loaded from their file paths and marks the ones flagged as clicked. Taps
 * on either the thumbnail or the check icon go to the same OnClickImage callback with the bound
 * position, so the selection state itself lives in the Image objects, not in this adapter.
 */
package com.brivinex.heart.music.video.status.maker.adepter;

import android.app.Activity;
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

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ItemImage> {

    private Activity mContext;
    private ArrayList<Image> imageList;
    private OnClickImage onClickImage;

public ImageAdapter(ArrayList<Image> imageList, Activity mContext, OnClickImage onClickImage) {
      this.imageList = imageList;
      this.mContext  = mContext;
      this.onClickImage = onClickImage;

    }

    @NonNull
    @Override
    public ItemImage onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image_card, viewGroup, false);
        return new ItemImage(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemImage image, final int position) {
        // The path is wrapped in a File so Glide reads it as a local file.
        Glide.with(mContext).load(new File(imageList.get(position).getPath())).into(image.thumbnail);
        image.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickImage.onClickImage(position);
            }
        });

        // The check icon forwards to the same callback as the thumbnail, so tapping either one has
        // the same effect.
        image.isChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickImage.onClickImage(position);
            }
        });

        // Both branches set visibility because holders are reused; without the GONE branch a
        // recycled row would keep the mark of an earlier selected image.
        if (imageList.get(position).isClicked())
        {
            image.isChecked.setVisibility(View.VISIBLE);
            image.view.setVisibility(View.VISIBLE);
        }else {
            image.isChecked.setVisibility(View.GONE);
            image.view.setVisibility(View.GONE);

        }

    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    class ItemImage extends RecyclerView.ViewHolder {
        ImageView thumbnail, isChecked,view;

        ItemImage(View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.thumbnail);
            this.isChecked = itemView.findViewById(R.id.iv_checked);
            // The view field is an overlay shown and hidden together with the check icon for
            // clicked images.
            this.view = itemView.findViewById(R.id.view);

        }
    }

    public interface OnClickImage {

        void onClickImage(int pos);

    }
}
