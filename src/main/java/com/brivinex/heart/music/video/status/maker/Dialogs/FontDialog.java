/*
 * Shows a title-less, transparent dialog that lists a fixed set of typefaces loaded from app
 * assets, with each row drawn in its own typeface, and reports the tapped typeface and the dialog
 * to a listener supplied by the caller. The two-argument constructor stores the context and the
 * listener. onCreateDialog sets up the window, calls getData to fill arrayList, and then attaches
 * CustomAdapter, whose row count and row typefaces both come from that list. A tap does not
 * dismiss the dialog here, so the listener decides what happens after a pick.
 */
package com.brivinex.heart.music.video.status.maker.Dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brivinex.heart.music.video.status.maker.R;

import java.util.ArrayList;
import java.util.Objects;

@SuppressLint("ValidFragment")
public class FontDialog extends DialogFragment {
    Dialog dialog;
    Context context;
    OnFontSelectListerer onFontSelectListerer;
    /**
     * Typefaces in display order, so row n shows and returns element n. getData replaces this
     * list, so it is empty until onCreateDialog runs.
     */
    ArrayList<Typeface> arrayList = new ArrayList<>();

    /** Used by the system to recreate the dialog after a rotation or a restored process. */
    public FontDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated dialog has no context or listener, so it closes instead of showing.
        if (onFontSelectListerer == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @SuppressLint("ValidFragment")
    public FontDialog(Context context, OnFontSelectListerer onFontSelectListerer) {
        this.context = context;
        this.onFontSelectListerer = onFontSelectListerer;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content, so the title is
        // removed first. The transparent background lets the layout's own shape show without the
        // default frame.
        dialog = super.onCreateDialog(savedInstanceState);
        try {
            Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_font);

            // Must run before the adapter is set, because getCount reads arrayList.size() and
            // would report zero rows otherwise.
            getData();

            ListView listView = dialog.findViewById(R.id.listview);
            listView.setAdapter(new CustomAdapter(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Builds a fresh list from assets through the stored context. A single try covers every load,
     * so if the fifth asset fails, the list keeps only the first four and the rest are skipped.
     */
    void getData() {
        try {
            arrayList = new ArrayList<>();
            arrayList.add(Typeface.createFromAsset(context.getAssets(), "fonts/default_font.ttf"));
            arrayList.add(Typeface.createFromAsset(context.getAssets(), "fonts/efonts (2).otf"));
            arrayList.add(Typeface.createFromAsset(context.getAssets(), "fonts/efonts (2).ttf"));
            arrayList.add(Typeface.createFromAsset(context.getAssets(), "fonts/efonts (3).otf"));
            arrayList.add(Typeface.createFromAsset(context.getAssets(), "fonts/efonts (3).ttf"));
            arrayList.add(Typeface.createFromAsset(context.getAssets(), "fonts/efonts (4).ttf"));
            arrayList.add(Typeface.createFromAsset(context.getAssets(), "fonts/efonts (5).ttf"));
            arrayList.add(Typeface.createFromAsset(context.getAssets(), "fonts/efonts (6).otf"));
            arrayList.add(Typeface.createFromAsset(context.getAssets(), "fonts/efonts (6).ttf"));
            arrayList.add(Typeface.createFromAsset(context.getAssets(), "fonts/efonts (7).otf"));
            arrayList.add(Typeface.createFromAsset(context.getAssets(), "fonts/efonts (8).otf"));
            arrayList.add(Typeface.createFromAsset(context.getAssets(), "fonts/efonts (8).TTF"));
            arrayList.add(Typeface.createFromAsset(context.getAssets(), "fonts/efonts (11).ttf"));
            arrayList.add(Typeface.createFromAsset(context.getAssets(), "fonts/efonts (12).TTF"));
            arrayList.add(Typeface.createFromAsset(context.getAssets(), "fonts/efonts (14).ttf"));
            arrayList.add(Typeface.createFromAsset(context.getAssets(), "fonts/efonts (15).ttf"));
            arrayList.add(Typeface.createFromAsset(context.getAssets(), "fonts/efonts (16).TTF"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The ArrayAdapter itself holds no strings. getCount is overridden so the row count comes from
     * arrayList rather than from the adapter's empty item list.
     */
    class CustomAdapter extends ArrayAdapter<String> {
        Context mContext;

        CustomAdapter(Context context) {
            super(context, R.layout.dialog_font_adepter);
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @NonNull
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View row = convertView;

            // A null convertView means no recycled row is available, so a new row is inflated and
            // its TextView is cached in a ViewHolder tag. Recycled rows reuse the cached view
            // instead of looking it up again.
            if (row == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(getContext());
                row = inflater.inflate(R.layout.dialog_font_adepter, parent, false);
                holder.txtName = row.findViewById(R.id.font);

                row.setTag(holder);
            } else {
                holder = (ViewHolder) row.getTag();
            }

            try {
                holder.txtName.setTypeface(arrayList.get(position));

                // The listener is set again on every bind, so a recycled row reports the typeface
                // of its current position and not the one it showed before.
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            onFontSelectListerer.OnSelectFont(dialog, arrayList.get(position));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            return row;
        }

        private class ViewHolder {
            TextView txtName;
        }
    }

    public interface OnFontSelectListerer {
        void OnSelectFont(Dialog dialog, Typeface typeface);
    }
}
