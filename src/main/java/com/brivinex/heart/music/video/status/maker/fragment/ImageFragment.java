/*
 * Shows one album's pictures in a three-column grid that reports taps to the listener set by the
 * host. The list and listener must be set before the view is created; afterwards notifiData is the
 * way to show a new list.
 */
package com.brivinex.heart.music.video.status.maker.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivinex.heart.music.video.status.maker.R;
import com.brivinex.heart.music.video.status.maker.adepter.ImageAdapter;
import com.brivinex.heart.music.video.status.maker.objects.Image;

import java.util.ArrayList;

/**
 * Grid of the pictures of one album.
 */
public class ImageFragment extends Fragment {
    private ArrayList<Image> imagesAlbum = new ArrayList<>();
    private ImageAdapter.OnClickImage onClickImage;
    private RecyclerView recyclerView;

    public void setImagesAlbum(ArrayList<Image> imagesAlbum) {
        this.imagesAlbum = imagesAlbum;
    }

    public void setOnClickImage(ImageAdapter.OnClickImage onClickImage) {
        this.onClickImage = onClickImage;
    }

    /**
     * Shows the list again with the current picks; the scroll position is kept.
     */
    public void notifiData(ArrayList<Image> images) {
        imagesAlbum = images;
        // Before the view exists the new list is only stored, and onCreateView uses it.
        if (recyclerView != null) {
            // Passing false keeps the existing item views for reuse, so the grid does not jump
            // back to the top.
            recyclerView.swapAdapter(new ImageAdapter(imagesAlbum, getActivity(), onClickImage), false);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_grid, container, false);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(new ImageAdapter(imagesAlbum, getActivity(), onClickImage));
        return recyclerView;
    }
}
