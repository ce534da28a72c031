/*
 * Generic RecyclerView adapter keyed to a holder type that adds a no-argument
 * setSelectedPositinVoid method; each method here has an empty body or returns null or zero.
 */
package com.brivinex.heart.music.video.status.maker.ui;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class MyRecylceAdapterBase<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public void setSelectedPositinVoid() {
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
