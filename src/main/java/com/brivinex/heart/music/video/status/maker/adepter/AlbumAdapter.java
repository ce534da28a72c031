/*
 * Shows one card per album in a RecyclerView, each with the album's first image, its bucket name
 * and a decorative frame drawable. Frames are assigned once in the constructor by cycling through
 * five drawables, so albumthumbs runs parallel to albumModels by position. Taps on a thumbnail are
 * handed to the OnClickAlbum callback with the bound position.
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
import android.widget.TextView;

import com.brivinex.heart.music.video.status.maker.R;
import com.brivinex.heart.music.video.status.maker.objects.AlbumModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.ItemAlbum> {

    private Context mContext;
    private ArrayList<AlbumModel> albumModels;
    /**
     * Frame drawable per album, indexed like albumModels; it is only built for the albums present
     * when the adapter is created, so any later growth of albumModels needs a new adapter.
     */
    private ArrayList<Integer> albumthumbs = new ArrayList<>();
    private int frameIndex = 0;
    private OnClickAlbum onClickAlbum;

    public AlbumAdapter(Context mContext, ArrayList<AlbumModel> albumModels, OnClickAlbum onClickAlbum) {
        this.mContext = mContext;
        this.albumModels = albumModels;
        this.onClickAlbum = onClickAlbum;
        albumthumbs = new ArrayList<>();

        // Walks the albums and assigns frames in a repeating cycle of five; with seven albums the
        // frames are album1, 2, 3, 4, 5, 1, 2.
        for (int i = 0; i < albumModels.size(); i++) {

            // Reset before choosing so frameIndex stays in 0..4 and the chain below always adds
            // exactly one entry per album.
            if (frameIndex == 5) {
                frameIndex = 0;
            }

            if (frameIndex == 0) {
                albumthumbs.add(R.drawable.ic_album1);
            } else if (frameIndex == 1) {
                albumthumbs.add(R.drawable.ic_album2);
            } else if (frameIndex == 2) {
                albumthumbs.add(R.drawable.ic_album3);
            } else if (frameIndex == 3) {
                albumthumbs.add(R.drawable.ic_album4);
            } else if (frameIndex == 4) {
                albumthumbs.add(R.drawable.ic_album5);
            }

            frameIndex++;
        }
    }

    @NonNull
    @Override
    public ItemAlbum onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_album_card, viewGroup, false);
        return new ItemAlbum(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemAlbum album, @SuppressLint("RecyclerView") final int position) {
        album.title.setText(albumModels.get(position).getBucket());

        // The cover comes from the path of the album's first image, while the frame layer uses the
        // precomputed drawable for the same position.
        Glide.with(mContext).load(albumModels.get(position).getPathFirstImage()).into(album.thumbnail);
        Glide.with(mContext).load(albumthumbs.get(position)).into(album.frame);
        album.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAlbum.onClickAlbum(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return albumModels.size();
    }

    class ItemAlbum extends RecyclerView.ViewHolder {
        ImageView thumbnail, frame;
        TextView title;

        ItemAlbum(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            frame = itemView.findViewById(R.id.frame);
            title = itemView.findViewById(R.id.title);

        }
    }

    public interface OnClickAlbum {
        void onClickAlbum(int position);
    }
}
