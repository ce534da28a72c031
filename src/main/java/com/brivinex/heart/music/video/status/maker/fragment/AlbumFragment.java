/*
 * Groups gallery pictures into albums and shows them in a two-column grid whose taps go to the
 * listener the host set. setImagesAlbum and setOnClickAlbum must both be called before the view is
 * created, because the adapter receives the list and the listener only in onCreateView.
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
import com.brivinex.heart.music.video.status.maker.adepter.AlbumAdapter;
import com.brivinex.heart.music.video.status.maker.objects.Album;
import com.brivinex.heart.music.video.status.maker.objects.AlbumModel;
import com.brivinex.heart.music.video.status.maker.objects.Image;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Grid of the gallery's albums, one per album name, in the order the albums first appear.
 */
public class AlbumFragment extends Fragment {
    private ArrayList<AlbumModel> arrAlbum = new ArrayList<>();
    private AlbumAdapter.OnClickAlbum onClickAlbum;

    public void setOnClickAlbum(AlbumAdapter.OnClickAlbum onClickAlbum) {
        this.onClickAlbum = onClickAlbum;
    }

    public void setImagesAlbum(ArrayList<Image> images) {
        // The insertion-ordered map keeps albums in the order their first picture appears, and
        // pictures keep their order inside each album.
        LinkedHashMap<String, Album> albums = new LinkedHashMap<>();
        for (Image image : images) {
            Album album = albums.get(image.getAlbumName());
            if (album == null) {
                // The first picture of an album supplies the album's name and cover path; for
                // example pictures A/x, B/y and A/z give album A with x and z, then album B with
                // y.
                albums.put(image.getAlbumName(), new Album(image));
            } else {
                album.getArrImage().add(image);
            }
        }
        // Replaces the list outright; a grid already on screen keeps the old list.
        arrAlbum = new ArrayList<AlbumModel>(albums.values());
    }

    /**
     * Returns the live list, so changes made by a caller show up in the next adapter built from
     * it.
     */
    public ArrayList<AlbumModel> getArrAlbum() {
        return arrAlbum;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_grid, container, false);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(new AlbumAdapter(getActivity(), arrAlbum, onClickAlbum));
        return recyclerView;
    }
}
