/*
 * Lists filter icons given as drawable resource ids and reports which one the user taps. One
 * adapter-wide click listener is set on every inflated row, and the tapped row's position is
 * looked up through the RecyclerView captured when the adapter was attached, then passed to the
 * CurrentCollageIndexChangedListener.
 */
package com.brivinex.heart.music.video.status.maker.adepter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivinex.heart.music.video.status.maker.R;
import com.brivinex.heart.music.video.status.maker.ui.MyRecylceAdapterBase;
import com.bumptech.glide.Glide;

public class FilterAdapter extends MyRecylceAdapterBase<FilterAdapter.ViewHolder> implements View.OnClickListener {

    private int[] iconList;
    private CurrentCollageIndexChangedListener currentIndexlistener;
    private Context context;
    private RecyclerView recylceView;

    public FilterAdapter(Context context, int[] iconList, CurrentCollageIndexChangedListener currentIndexlistener) {
        this.iconList = iconList;
        this.currentIndexlistener = currentIndexlistener;
        this.context = context;

    }
    @Override
    public int getItemCount() {
        return iconList.length;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Kept so onClick can map a tapped row view back to its position in this list.
        this.recylceView = recyclerView;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.setItem(iconList[position], context);
    }
    @Override
    public void onClick(View v) {
        // The clicked view is the row root, since that is where onCreateViewHolder registered this
        // listener.
        int positon = recylceView.getChildPosition(v);
        currentIndexlistener.onIndexChanged(positon);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycler_filter_florance, null);
        ViewHolder viewHolder = new ViewHolder(view);
        // The adapter itself handles clicks for every row, so no per-position listener is created
        // on bind.
        view.setOnClickListener(this);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        ImageView iv_image_alpha;
        private int item;

        public ViewHolder(View itemView) {
            super(itemView);
            this.imageView = itemView.findViewById(R.id.iv_image_recycler);
            this.iv_image_alpha = itemView.findViewById(R.id.iv_image_alpha);
        }

        void setItem(int i, Context context) {
            // The stored value is a drawable resource id, which Glide loads directly into the icon
            // view; iv_image_alpha is found but left untouched here.
            this.item = i;

            Glide.with(context).load(this.item).into(imageView);
        }
    }

    public interface CurrentCollageIndexChangedListener {
        void onIndexChanged(int i);

    }
}
