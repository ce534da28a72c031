/*
 * Shows a row of theme previews where each position maps to a pair of drawables, index 0 for the
 * normal look and 1 for the selected look. selectionPosition decides which image each row shows; a
 * tap on a theme other than the one in VideoEditActivity.SthemeSelect updates it, notifies
 * OnSelectThemeListener and rebinds every row so the old selection reverts.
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

import com.brivinex.heart.music.video.status.maker.Activity.VideoEditActivity;
import com.brivinex.heart.music.video.status.maker.R;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Objects;

public class ThemeAdepter extends RecyclerView.Adapter<ThemeAdepter.ViewHolder> {

    private Context context;
    /**
     * Keys must be the positions 0 to size minus 1, since rows look themselves up by position and
     * requireNonNull throws on a missing key.
     */
    private HashMap<Integer, Integer[]> integerHashMap = new HashMap<>();
    /**
     * Starts at 0, so the first theme shows as selected until another is tapped.
     */
    private int selectionPosition = 0;
    private OnSelectThemeListener onSelectThemeListener;

    public ThemeAdepter(HashMap<Integer, Integer[]> integerHashMap, Context context,
                        OnSelectThemeListener selectThemeListener) {
        this.integerHashMap = integerHashMap;
        this.context = context;
        this.onSelectThemeListener = selectThemeListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adepter_themes, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (selectionPosition == position) {
            Glide.with(context).load(Objects.requireNonNull(integerHashMap.get(position))[1]).into(holder.imageView);
            holder.iv_select.setVisibility(View.VISIBLE);
        } else {
            Glide.with(context).load(Objects.requireNonNull(integerHashMap.get(position))[0]).into(holder.imageView);
            holder.iv_select.setVisibility(View.GONE);
        }

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard reads the activity's static field, not selectionPosition, so a tap is
                // ignored only when the activity already records this theme.
                if (VideoEditActivity.SthemeSelect != position) {
                    selectionPosition = position;
                    Glide.with(context).load(Objects.requireNonNull(integerHashMap.get(position))[1]).into(holder.imageView);
                    holder.iv_select.setVisibility(View.VISIBLE);
                    onSelectThemeListener.OnSelectTheme(position);
                    // Rebinding every row is what switches the previously selected theme back to
                    // its index 0 image and hides its mark.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return integerHashMap.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView iv_select;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageview);
            iv_select = itemView.findViewById(R.id.iv_select);

        }
    }

    public interface OnSelectThemeListener {
        void OnSelectTheme(int position);
    }
}
